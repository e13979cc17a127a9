/*
 * Robolectric tests of the Training activity over the league tables of the first data set, with
 * club 1 made the player's club in the info row. openTraining starts the screen with an id_user
 * extra. Each test first sets stadium or player values, then clicks an upgrade and confirms, or
 * switches to the progress tab. Stadium and team rows are read back to check what the screen
 * stored.
 */
package com.bratatec.btmfootball.bethemanager2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The training screen over a new game's data: an area is bought after a confirm, and the
 * progress tab shows how a player's attribute moved from its base.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainingScreensTest {

    /**
     * The player's club, used both in the info row and in the id_user extra.
     */
    private static final int MY_TEAM = 1;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void newGame() {
        TestGame.leagueTables(context);
        InfoDatabaseHelper info = new InfoDatabaseHelper(context);
        info.insertInfo(MY_TEAM, 1, 1, 0, 0, 0);
        info.close();
    }

    private Training openTraining() {
        Training screen = Robolectric.buildActivity(Training.class,
                new Intent(context, Training.class).putExtra("id_user", MY_TEAM)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void anUpgradeTakesTheFeeAndStoresTheLevelAndTimer() {
        StadiumDatabase2 stadiums = new StadiumDatabase2(context);
        stadiums.setTrainingGoalkeeping(2, MY_TEAM);
        // The goalkeeping area starts at level 2, with 1 season on its timer.
        stadiums.setTrainingGoalkeepingSeasons(1, MY_TEAM);
        // The fee is taken from the model's cost for level 2 rather than hard-coded, so the
        // expected cash follows it.
        int fee = stadiums.getStadium(MY_TEAM).getTrainingUpgradeCost(2);
        TeamDatabase teams = new TeamDatabase(context);
        // Cash is the fee plus 1000, so a correct charge leaves exactly 1000.
        teams.setCash(fee + 1000L, MY_TEAM);

        Training screen = openTraining();
        screen.findViewById(R.id.bt_upg_gk).performClick();
        // Clicking the upgrade only opens a confirm dialog; nothing is bought yet.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ManagerProfile after = stadiums.getStadium(MY_TEAM);
        // The level goes from 2 to 3 and the timer is set to 5.
        assertEquals(3, after.getGoalkeepingLevel());
        assertEquals(5, after.getGoalkeepingTimer());
        assertEquals(1000L, teams.getCash(MY_TEAM));
        // The label is compared with the default-locale NumberFormat of 1000, so the check holds
        // in any locale.
        assertEquals(NumberFormat.getInstance().format(1000), ((TextView) screen.findViewById(R.id.training_cash)).getText().toString());
    }

    @Test
    public void anAreaAtTheTopLevelCannotBeBought() {
        StadiumDatabase2 stadiums = new StadiumDatabase2(context);
        // Level 5 is treated as the top; 50,000,000 cash is ample, so only the level can block the
        // purchase.
        stadiums.setTrainingGoalkeeping(5, MY_TEAM);
        TeamDatabase teams = new TeamDatabase(context);
        teams.setCash(50000000L, MY_TEAM);

        Training screen = openTraining();
        screen.findViewById(R.id.bt_upg_gk).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // At the top level, no confirm dialog opens at all.
        assertNull(ShadowAlertDialog.getLatestDialog());
        assertEquals(5, stadiums.getStadium(MY_TEAM).getGoalkeepingLevel());
        assertEquals(50000000L, teams.getCash(MY_TEAM));
    }

    @Test
    public void theProgressTabShowsAPlayersChangeAfterTraining() {
        PlayerDatabase players = new PlayerDatabase(context);
        // Takes the first active player of club 1, so the data set must give club 1 at least one
        // active player.
        Player trained = players.getActivePlayersByTeam(MY_TEAM).get(0);
        // Defence now three points above its base, as a week of training can leave it.
        trained.setTackling(trained.getDefenceBase() + 3);
        // saveNowStats stores the player's current attributes, which the progress tab compares
        // with the base values.
        players.saveNowStats(new ArrayList<>(Collections.singletonList(trained)));

        Training screen = openTraining();
        BottomNavigationView nav = screen.findViewById(R.id.bottom_navigation);
        nav.setSelectedItemId(R.id.action_training_progress);
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = screen.findViewById(R.id.progress_listview_fp);
        ListAdapter rows = list.getAdapter();
        // The row is found by squad number, not by position. If the player is not found, at stays
        // -1 and getView fails.
        int at = -1;
        for (int i = 0; i < rows.getCount(); i++) {
            if (((Player) rows.getItem(i)).getSquadNumber() == trained.getSquadNumber()) {
                at = i;
            }
        }
        View row = rows.getView(at, null, list);
        assertEquals(trained.getName(), ((TextView) row.findViewById(R.id.progress_fp_name)).getText().toString());
        // Tackling was set to the defence base plus 3, and the defending plus field must show
        // "+3".
        assertEquals("+3", ((TextView) row.findViewById(R.id.progress_defending_arrow_plus)).getText().toString());
    }
}
