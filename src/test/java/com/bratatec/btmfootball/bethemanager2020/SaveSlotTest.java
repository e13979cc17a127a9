package com.bratatec.btmfootball.bethemanager2020;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.HashMap;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Save slots: the main menu's Save copies the running game into its slot, and Load Game lists the
 * saved slots and copies the chosen one back into the live game before opening the main menu.
 */
@RunWith(RobolectricTestRunner.class)
public class SaveSlotTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void runTasksInline() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void gameSavedFromTheMainMenuLoadsBack() {
        int club = 5;
        startGameInSlotOne(club);
        ActivityController<MainMenu> menu = Robolectric.buildActivity(MainMenu.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        menu.get().findViewById(R.id.bt_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        menu.pause().stop().destroy();

        // What the slot has to bring back: the live game as it stood when it was saved.
        InfoDatabaseHelper info = new InfoDatabaseHelper(context);
        int week = info.getWeek();
        TeamDatabase teams = new TeamDatabase(context);
        long cash = teams.getCash(club);
        PlayerDatabase players = new PlayerDatabase(context);
        ArrayList<Integer> squad = players.getPlayerIdsByTeam(club);
        LineupDatabaseHelper lineups = new LineupDatabaseHelper(context);
        HashMap<Integer, Integer> lineup = lineups.loadLineup();
        CompetitionRepository finances = new CompetitionRepository(context);
        int financeSeasons = finances.getFinancesHistory().size();
        ResultDatabase results = new ResultDatabase(context);
        int fixtures = results.getAllResults().size();

        // The live game moves on after the save.
        info.clearInfo();
        info.insertInfo(club, week + 3, 1, 1, 0, 0);
        teams.setCash(0, club);
        players.clearPlayers();
        lineups.clearLineup();
        finances.clearFinancesHistory();
        results.clearResults();
        TacticsDbHelper tactics = new TacticsDbHelper(context);
        tactics.clearTactics();

        Loadgame screen = Robolectric.buildActivity(Loadgame.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = screen.findViewById(R.id.loadgame_listview);
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(club, info.getPlayerId());
        assertEquals(week, info.getWeek());
        assertEquals(cash, teams.getCash(club));
        assertEquals(squad, players.getPlayerIdsByTeam(club));
        assertEquals(lineup, lineups.loadLineup());
        assertEquals(financeSeasons, finances.getFinancesHistory().size());
        assertEquals(fixtures, results.getAllResults().size());
        // The eight tactic values come back in their places.
        int[] loaded = {tactics.getPlayingStyle(), tactics.getPassingStyle(), tactics.getPressure(), tactics.getShooting(),
                tactics.getExploreFlanks(), tactics.getOffsideTrap(), tactics.getSetPieceTaker(), tactics.getFormation()};
        assertArrayEquals(new int[]{60, 40, 70, 30, 1, 0, 9, 3}, loaded);
        assertEquals(MainMenu.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void onlySavedSlotsAreOffered() {
        SavegameInfoDb slots = new SavegameInfoDb(context);
        slots.insertSavegame(1, "Club", "Manager");
        slots.close();

        Loadgame screen = Robolectric.buildActivity(Loadgame.class).setup().get();
        ListView list = screen.findViewById(R.id.loadgame_listview);

        // One saved game, one row: the slots after it are empty and not listed.
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void stadiumsSavedFromAMapLoadInTheirSlot() {
        HashMap<Integer, Stadium> stadiums = new HashMap<>();
        stadiums.put(1, new Stadium(7, "Park", 9000, 1, 4000, 2, "Virholm", 1, 1, 1, 1, 1, 1, 1));
        SQLHandler_save_stadiums save = new SQLHandler_save_stadiums(context);
        save.addStadium(stadiums, 2);

        assertEquals(7, save.getAllStadiumData(2).get(0).getId_e());
        save.close();
    }

    /**
     * A game in its fifth week in slot 1, built from the bundled data set as a new game is: the
     * slot's rows exist, the user's club plays its first eighteen players and one season of
     * finances is on record.
     */
    private void startGameInSlotOne(int club) {
        TestGame.leagueTables(context);
        PlayerDatabase players = new PlayerDatabase(context);
        ArrayList<Integer> squad = players.getPlayerIdsByTeam(club);
        players.close();
        CompetitionRepository finances = new CompetitionRepository(context);
        finances.insertFinance(club, 1, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26);
        finances.close();
        HashMap<Integer, Integer> lineup = new HashMap<>();
        for (int slot = 1; slot <= 18; slot++) {
            lineup.put(slot, squad.get(slot - 1));
        }
        LineupDatabaseHelper lineups = new LineupDatabaseHelper(context);
        lineups.saveLineup(lineup);
        lineups.close();
        TacticsDbHelper tactics = new TacticsDbHelper(context);
        tactics.insertTactics(60, 40, 70, 30, 1, 0, 9, 3);
        tactics.close();
        InfoDatabaseHelper info = new InfoDatabaseHelper(context);
        info.insertInfo(club, 5, 1, 1, 0, 0);
        info.close();
        SaveInfoDatabase slotInfo = new SaveInfoDatabase(context);
        slotInfo.insertSaveInfo(club, 1, 1, 1, 0, 1);
        slotInfo.close();
        SavegameInfoDb slots = new SavegameInfoDb(context);
        slots.insertSavegame(1, "Club", "Manager");
        slots.close();
    }
}
