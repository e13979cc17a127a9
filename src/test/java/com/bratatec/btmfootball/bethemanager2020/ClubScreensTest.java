/*
 * Tests the Club, Stadiums and PlayerProfile screens against a new game built in newGame before
 * each test, with the user at club 1. Each screen is started with one int extra through start(),
 * and confirmation dialogs are accepted through confirm(). After the clicks, the tests read the
 * databases again to check the club shown, the capacity and level, the cash, the player's club and
 * the transfer record. AsyncTask work runs inline, so idling the main looper leaves every result
 * written before the assertions.
 */
package com.bratatec.btmfootball.bethemanager2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * The club screens over a new game's data: the club drawer switches the club shown, the stadium
 * screen sells a capacity upgrade only to a club that can pay for it, and a player bought from his
 * profile moves to the user's club with the transfer on record.
 */
@RunWith(RobolectricTestRunner.class)
public class ClubScreensTest {

    /**
     * The user's club id, used as the extra for the club screens and as the key for cash and
     * stadium reads.
     */
    private static final int MY_TEAM = 1;
    private final Context context = RuntimeEnvironment.getApplication();
    private GameDataLoader data;

    /** The tables a new game fills, with the user at club 1 in week 1 of season 1. */
    @Before
    public void newGame() {
        // Fills the league tables; the player history, the info row and one nationality row are
        // then added so the screens find the records they read on open.
        data = TestGame.leagueTables(context);
        PlayerHistoryDatabase history = new PlayerHistoryDatabase(context);
        history.insertInitialPlayers(data.getPlayers());
        history.close();
        InfoDatabaseHelper info = new InfoDatabaseHelper(context);
        info.insertInfo(MY_TEAM, 1, 1, 0, 0, 0);
        info.close();
        NationalityDatabase nations = new NationalityDatabase(context);
        nations.insertNationality(1, "Albania", "flag_albania");
        nations.close();
        // Runnable::run executes AsyncTask background work on the calling thread, so the database
        // writes are done by the time the main looper goes idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Puts id under key as an int extra, runs the activity through setup() and idles the main
     * looper so posted work finishes before the test looks at views.
     */
    private <T extends Activity> T start(Class<T> screen, String key, int id) {
        T activity = Robolectric.buildActivity(screen, new Intent(context, screen).putExtra(key, id))
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void confirm() {
        // Fails the test if no dialog was shown; otherwise the positive button is clicked and the
        // follow-up work is run by idling the looper.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theDrawerSwitchesTheClubShown() {
        ArrayList<Team> byName = new ArrayList<>(data.getTeams().values());
        // The sort compares upper-cased names, so first is the alphabetically first club and shown
        // the last; when the two names differ, a click on the first drawer club must change the
        // title.
        Collections.sort(byName, new Comparator<Team>() {
            public int compare(Team a, Team b) {
                return a.getName().toUpperCase().compareTo(b.getName().toUpperCase());
            }
        });
        Team first = byName.get(0);
        Team shown = byName.get(byName.size() - 1);
        Club club = start(Club.class, "id_user", shown.getId());
        TextView name = club.findViewById(R.id.club_teamname);
        assertEquals(shown.getName(), name.getText().toString());

        // Row 0 is the header and row 1 the divider; the clubs follow in name order.
        RecyclerView list = club.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_recycler_view);
        // Measuring and laying out the RecyclerView makes it bind view holders; without that,
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 800, 2000);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(first.getName(), name.getText().toString());
    }

    @Test
    public void aCapacityUpgradeTakesTheCostAndAddsTheSeats() {
        // Snapshot taken before the screen opens, so the assertions compare with the stadium as it
        // was.
        ManagerProfile before = new StadiumDatabase2(context).getStadium(MY_TEAM);
        TeamDatabase teams = new TeamDatabase(context);
        // Cash is the cost plus 1000, so a correct purchase leaves exactly 1000, as checked below.
        teams.setCash(before.computeExpansionCost() + 1000L, MY_TEAM);

        Stadiums screen = start(Stadiums.class, "id_user", MY_TEAM);
        screen.findViewById(R.id.bt_upg_capacity).performClick();
        confirm();

        StadiumDatabase2 stadiums = new StadiumDatabase2(context);
        // Capacity must grow by computeExpansionSeats and the level by one.
        assertEquals(before.getCapacity() + before.computeExpansionSeats(), stadiums.getCapacity(MY_TEAM));
        assertEquals(before.getCapacityLevel() + 1, stadiums.getStadium(MY_TEAM).getCapacityLevel());
        assertEquals(1000L, teams.getCash(MY_TEAM));
    }

    @Test
    public void aClubShortOfCashCannotBuyTheUpgrade() {
        ManagerProfile before = new StadiumDatabase2(context).getStadium(MY_TEAM);
        // One short of the cost: the button must not be clickable and the stored capacity must not
        // change.
        new TeamDatabase(context).setCash(before.computeExpansionCost() - 1L, MY_TEAM);

        Stadiums screen = start(Stadiums.class, "id_user", MY_TEAM);
        Button upgrade = screen.findViewById(R.id.bt_upg_capacity);

        assertFalse(upgrade.isClickable());
        assertEquals(before.getCapacity(), new StadiumDatabase2(context).getCapacity(MY_TEAM));
    }

    @Test
    public void buyingFromTheProfileMovesThePlayerAndRecordsTheTransfer() {
        // A defender of club 2, which keeps enough defenders and players to sell one.
        Player target = null;
        // Keeps the last player in map order whose getId() is 2 and whose getPositionIndex() is 1;
        // getSquadNumber() is the value the profile extra and the player and transfer lookups
        // take.
        for (Player p : data.getPlayers().values()) {
            if (p.getId() == 2 && p.getPositionIndex() == 1) target = p;
        }
        assertNotNull(target);
        TeamDatabase teams = new TeamDatabase(context);
        // A balance of 500,000,000 is set so that cash does not block the buy.
        teams.setCash(500000000L, MY_TEAM);

        PlayerProfile profile = start(PlayerProfile.class, "player_id", target.getSquadNumber());
        profile.findViewById(R.id.bt_buy_sell).performClick();
        confirm();

        // The profile finishes after the confirmed buy; the player's getId() must then be MY_TEAM,
        // with one transfer record from club 2 to MY_TEAM, and the cash must be lower by that
        // record's transfer value.
        assertTrue(profile.isFinishing());
        assertEquals(MY_TEAM, new PlayerDatabase(context).getPlayerById(target.getSquadNumber()).getId());
        ArrayList<TransferRecord> record = new TransferHistoryDatabase(context).getTransfersForPlayer(target.getSquadNumber());
        assertEquals(1, record.size());
        assertEquals(2, record.get(0).getOldTeamID());
        assertEquals(MY_TEAM, record.get(0).getNewTeamID());
        assertEquals(500000000L - record.get(0).getTransferValue(), teams.getCash(MY_TEAM));
    }

    @Test
    public void theProfileTellsAClubShortOfCashWhyItCannotBuy() {
        Player target = null;
        for (Player p : data.getPlayers().values()) {
            if (p.getId() == 2 && p.getPositionIndex() == 1) target = p;
        }
        // With zero cash, the buy button is not clickable and buySell_info shows the BuyNow_3
        // text.
        new TeamDatabase(context).setCash(0L, MY_TEAM);

        PlayerProfile profile = start(PlayerProfile.class, "player_id", target.getSquadNumber());

        assertFalse(profile.findViewById(R.id.bt_buy_sell).isClickable());
        TextView info = profile.findViewById(R.id.buySell_info);
        assertEquals(context.getString(R.string.BuyNow_3), info.getText().toString());
    }
}
