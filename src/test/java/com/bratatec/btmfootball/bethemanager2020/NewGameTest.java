/*
 * Runs the new-game flow and the locked club bands through real activities and dialogs under
 * Robolectric. Each step clicks a button, captures the intent started next, builds that activity
 * from it and, where a screen returns a result, feeds the result back. The chooseClub and pressYes
 * helpers are shared by the tests. The checks read the databases afterwards: info, manager,
 * tactics and save-slot rows for the flow, and the unlock key and coin balance for the store.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.gigamole.navigationtabstrip.NavigationTabStrip;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * New game: name and nationality, a club from Choose_team, Done, a save slot, then the main menu;
 * and the locked rank bands, which only coins open.
 */
@RunWith(RobolectricTestRunner.class)
public class NewGameTest {

    /**
     * Application context used to build the databases and read string resources.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void runTasksInline() {
        // AsyncTasks run on the calling thread, so their database work is done before the next
        // line asserts on it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void newGameFromNameToMainMenuWritesClubManagerAndSlot() {
        InsertName setup = Robolectric.buildActivity(InsertName.class).setup().get();

        setup.findViewById(R.id.bt_change_name).performClick();
        // The name dialog is the latest one shown, cast so its own views can be found.
        ProfileNameDialog nameDialog = (ProfileNameDialog) ShadowDialog.getLatestDialog();
        ((EditText) nameDialog.findViewById(R.id.profilename_editText)).setText("Ana Reis");
        nameDialog.findViewById(R.id.bt_close).performClick();

        setup.findViewById(R.id.bt_nationality).performClick();
        NationalityDialog nationDialog = (NationalityDialog) ShadowDialog.getLatestDialog();
        // Lets the nationality list fill before a row is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ListView nations = nationDialog.findViewById(R.id.listview_nationality);
        nations.performItemClick(nations.getAdapter().getView(2, null, nations), 2, 2);
        // The chosen nation is read back from the dialog so the stored manager can be compared
        // with it.
        String nation = nationDialog.selectedNation;
        nationDialog.findViewById(R.id.bt_close).performClick();

        Team club = chooseClub(setup, true);

        setup.findViewById(R.id.bt_done).performClick();
        Intent slots = shadowOf(setup).getNextStartedActivity();
        // Done opens the save-slot screen, newSavegame.
        assertEquals(newSavegame.class.getName(), slots.getComponent().getClassName());

        newSavegame save = Robolectric.buildActivity(newSavegame.class, slots).setup().get();
        ListView slotList = save.findViewById(R.id.newSavegame_listview);
        // Picking the first slot stores the game as slot id 1, as the checks below expect.
        slotList.performItemClick(slotList.getAdapter().getView(0, null, slotList), 0, 0);
        pressYes();

        assertEquals(MainMenu.class.getName(), shadowOf(save).getNextStartedActivity().getComponent().getClassName());
        InfoDatabaseHelper info = new InfoDatabaseHelper(context);
        assertEquals(club.getId(), info.getPlayerId());
        ManagerInfo manager = new ManagerDatabase2(context).getByTeam(club.getId());
        assertEquals("Ana Reis", manager.getName());
        assertEquals(nation, manager.getNationality());
        // The tactics row the strategy and formation setters update is there, at its defaults.
        assertEquals(50, new TacticsDbHelper(context).getPlayingStyle());
        ArrayList<SavegameInfo> saved = new SavegameInfoDb(context).getAllSavegames();
        assertEquals(1, saved.size());
        assertEquals(1, saved.get(0).getId());
        assertEquals(club.getName(), saved.get(0).getTeamName());
        assertEquals("Ana Reis", saved.get(0).getManagerName());
    }

    @Test
    public void emptyNameGivesTheDefaultManagerName() {
        InsertName setup = Robolectric.buildActivity(InsertName.class).setup().get();
        setup.findViewById(R.id.bt_change_name).performClick();
        ProfileNameDialog nameDialog = (ProfileNameDialog) ShadowDialog.getLatestDialog();
        EditText field = nameDialog.findViewById(R.id.profilename_editText);
        field.setText("Ana Reis");
        // Tapping the field empties it.
        field.performClick();
        nameDialog.findViewById(R.id.bt_close).performClick();

        assertEquals(context.getString(R.string.insertmanager_thenewmister),
                ((TextView) setup.findViewById(R.id.managerName)).getText().toString());
    }

    @Test
    public void leavingTheClubChooserWithoutAPickKeepsDoneOffOrTheEarlierPick() {
        InsertName setup = Robolectric.buildActivity(InsertName.class).setup().get();
        chooseClub(setup, false);
        assertEquals("", ((TextView) setup.findViewById(R.id.team_name)).getText().toString());
        // With no club signed, Done stays unclickable.
        assertEquals(false, setup.findViewById(R.id.bt_done).isClickable());

        Team club = chooseClub(setup, true);
        // Backing out after an earlier signing keeps that club's name on screen.
        chooseClub(setup, false);
        assertEquals(club.getName(), ((TextView) setup.findViewById(R.id.team_name)).getText().toString());
    }

    /** Opens Choose club, signs the first club listed or goes back, and hands the result back. */
    private static Team chooseClub(InsertName setup, boolean sign) {
        setup.findViewById(R.id.bt_choose_team).performClick();
        Intent chooser = shadowOf(setup).getNextStartedActivity();
        Choose_team choose = Robolectric.buildActivity(Choose_team.class, chooser).setup().get();
        ListView clubs = choose.findViewById(R.id.listview_chooseTeam);
        // The first club is read before signing or leaving, so the helper can return it either
        // way.
        Team club = (Team) clubs.getAdapter().getItem(0);
        if (sign) {
            clubs.getAdapter().getView(0, null, clubs).findViewById(R.id.bt_sign).performClick();
            pressYes();
        } else {
            choose.onBackPressed();
        }
        // Passes the chooser's result code and intent back to InsertName, as Android would on
        // return.
        shadowOf(setup).receiveResult(chooser, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        return club;
    }

    @Test
    public void lockedBandNeedsTheCoins() {
        // Seeds only what Choose_team and the store need: teams, stadiums, default unlocks and a
        // starting coin row set to 31,000.
        GameDataLoader data = new GameDataLoader(context, 0);
        TeamDatabase teams = new TeamDatabase(context);
        teams.insertTeams(new ArrayList<>(data.getTeams().values()));
        teams.close();
        StadiumDatabase2 stadiums = new StadiumDatabase2(context);
        stadiums.saveStadiums(new ArrayList<>(data.getStadiums().values()));
        stadiums.close();
        new UnlocksHelper(context).insertDefaultUnlocks();
        CoinsDatabase coins = new CoinsDatabase(context);
        coins.insertStartingCoins();
        coins.saveCoins(31000);

        Choose_team choose = Robolectric.buildActivity(Choose_team.class).setup().get();
        ((NavigationTabStrip) choose.findViewById(R.id.choose_team_tabstrip)).setTabIndex(0, false);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_unlock).performClick();

        // The list falls back to the third band and the store opens.
        ListView clubs = choose.findViewById(R.id.listview_chooseTeam);
        // The first club listed has rank 29.
        assertEquals(29, ((Team) clubs.getAdapter().getItem(0)).getRank());
        Intent store = shadowOf(choose).getNextStartedActivity();
        StoreOutside shop = Robolectric.buildActivity(StoreOutside.class, store).setup().get();
        shop.findViewById(R.id.bt_unlock_div1).performClick();
        assertEquals(context.getString(R.string.store_popup_8),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // With 31,000 coins the purchase is refused and the division 1 key stays 0.
        assertEquals(0, new UnlocksHelper(context).getKeyDiv1());

        // With the price in hand the band opens and the coins are spent.
        coins.saveCoins(40000);
        // The store is built again from the same intent so it reads the new balance.
        shop = Robolectric.buildActivity(StoreOutside.class, store).setup().get();
        shop.findViewById(R.id.bt_unlock_div1).performClick();
        pressYes();
        assertEquals(1, new UnlocksHelper(context).getKeyDiv1());
        // 40,000 minus the 8,000 left means opening the band cost 32,000, which is why 31,000 was
        // not enough.
        assertEquals(8000, coins.loadCoins());
    }

    /** The dialog hands a button press to its handler, so the main looper has to run it. */
    private static void pressYes() {
        // Presses the positive button of the most recent alert dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
