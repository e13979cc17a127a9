/*
 * Robolectric tests of MainMenu over a game stored as new games are, set in week 5 with club 5 as
 * the user's. startGameInWeekFive fills the databases and, if asked, a lineup; signAllContracts
 * fills the club's contracts; openMenu starts the screen with no extras, so it reads everything
 * from the stored game. Async tasks run on the calling thread, so a button click finishes its
 * background work, including the transfer window's settlement, before the checks read the
 * databases. The tests cover the dashboard text, the lineup check before a match and how the
 * window books fees and moves players.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main menu of a loaded game: the week's dashboard and the checks before a match.
 */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    /**
     * The user's club id, used for the info row, the lineup, the contracts and the expected intent
     * extras.
     */
    private static final int CLUB = 5;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void runTasksInline() {
        // Swaps the AsyncTask executor for one that runs each task on the calling thread; set
        // before every test.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void dashboardShowsWeekClubAndNextOpponent() {
        startGameInWeekFive(true);
        MainMenu menu = openMenu();

        SeasonStanding fixture = new ResultDatabase(context).getResultForWeekAndTeam(5, CLUB);
        // The rival is whichever side of the week-5 fixture is not the user's club.
        int rival = fixture.getId_home() == CLUB ? fixture.getId_away() : fixture.getId_home();
        TeamDatabase teams = new TeamDatabase(context);
        // endsWith leaves room for any text before the week.
        assertTrue(text(menu, R.id.main_week).endsWith("Week 5"));
        assertEquals(teams.getName(CLUB), text(menu, R.id.main_UserTeamName));
        // The rival's name is followed by " (" and more text the test does not check.
        assertTrue(text(menu, R.id.main_RivalName).startsWith(teams.getName(rival) + " ("));
    }

    @Test
    public void goToMatchWithoutLineupShowsTheLineupDialog() {
        startGameInWeekFive(false);
        MainMenu menu = openMenu();

        menu.findViewById(R.id.bt_gotomatch).performClick();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(context.getString(R.string.mainmenu_lineupnotok), shadowOf(dialog).getMessage().toString());
        // No activity is started, so a missing lineup stops the user before the match.
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void goToMatchWithLineupAndSponsorOpensThePreMatchScreen() {
        startGameInWeekFive(true);
        TeamDatabase teams = signAllContracts();
        MainMenu menu = openMenu();

        menu.findViewById(R.id.bt_gotomatch).performClick();

        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(PreMatch.class.getName(), next.getComponent().getClassName());
        // Both extras default to 0 here, so 0 would mean the extra was missing.
        assertEquals(CLUB, next.getIntExtra("id_user", 0));
        assertEquals(teams.getDivision(CLUB), next.getIntExtra("div_user", 0));
    }

    @Test
    public void theRestOfTheWindowBooksEachFeeAsTheBuyersSpendingAndTheSellersIncome() {
        startGameInWeekFive(true);
        InfoDatabaseHelper info = new InfoDatabaseHelper(context);
        // Week 1, day 1 puts the game inside the transfer window, so going to the match first runs
        // the rest of the window.
        info.updateWeek(1);
        info.updateDay(1);
        info.close();
        // A pending bid (player, buyer, offer, seller, rejected, asked, wage): club 4 for a player of club 3.
        TransferCentreDbHelper centre = new TransferCentreDbHelper(context);
        // The first player of club 3; the bid is 2,000,000 against 1,000,000 asked.
        centre.insertTransfer(new PlayerDatabase(context).getPlayerIdsByTeam(3).get(0), 4, 2000000, 3, 0, 1000000, 30000);
        centre.close();
        TeamDatabase teams = signAllContracts();
        MainMenu menu = openMenu();

        menu.findViewById(R.id.bt_gotomatch).performClick();
        // Confirms the dialog the click raised, which goes on to run the window.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        HashMap<Integer, Integer> spent = new HashMap<>(), earned = new HashMap<>();
        for (TransferRecord transfer : new TransferHistoryDatabase(context).getAllTransfers()) {
            // Other clubs' deals may be recorded too, so totals are built from every record,
            // summing several per club.
            spent.merge(transfer.getNewTeamID(), transfer.getTransferValue(), Integer::sum);
            earned.merge(transfer.getOldTeamID(), transfer.getTransferValue(), Integer::sum);
        }
        // Club 4's bid led to at least one recorded transfer.
        assertTrue(spent.containsKey(4));
        for (Team team : teams.getAllTeams()) {
            // A club with no record must show 0 in and 0 out.
            assertEquals(spent.getOrDefault(team.getId(), 0).intValue(), team.getTransfersIn());
            assertEquals(earned.getOrDefault(team.getId(), 0).intValue(), team.getTransfersOut());
        }
    }

    @Test
    public void twoSalesEachOutbidByARefusedHigherBidMoveNeitherMoneyNorPlayer() {
        startGameInWeekFive(true);
        InfoDatabaseHelper info = new InfoDatabaseHelper(context);
        info.updateWeek(1);
        info.updateDay(1);
        info.close();
        // Two of the user's players, each with an accepted bid and a higher refused one.
        ArrayList<Integer> squad = new PlayerDatabase(context).getPlayerIdsByTeam(CLUB);
        TransferCentreDbHelper centre = new TransferCentreDbHelper(context);
        for (int k = 0; k < 2; k++) {
            centre.insertTransfer(squad.get(k), 4, 2000000, CLUB, 0, 1000000, 30000);
            // For each player the accepted bid (rejected 0) comes from club 4 at 2,000,000 and the
            // refused one (rejected 1) from club 6 at 3,000,000.
            centre.insertTransfer(squad.get(k), 6, 3000000, CLUB, 1, 1000000, 30000);
        }
        centre.close();
        TeamDatabase teams = signAllContracts();
        // Cash read before the window runs, to compare after.
        long cash = teams.getCash(CLUB);
        MainMenu menu = openMenu();

        menu.findViewById(R.id.bt_gotomatch).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(cash, teams.getCash(CLUB));
        // Same ids in the same order, so neither player left.
        assertEquals(squad, new PlayerDatabase(context).getPlayerIdsByTeam(CLUB));
    }

    /**
     * Fills all five of the club's contract slots, which the go-to-match test needs to reach
     * PreMatch; returns the open TeamDatabase for later reads.
     */
    private TeamDatabase signAllContracts() {
        TeamDatabase teams = new TeamDatabase(context);
        teams.updateTvRights(CLUB, 1, 2);
        teams.updateStadiumSponsorship(CLUB, 1, 2);
        teams.updateShirtSponsorship(CLUB, 1, 2);
        teams.updateOther1Sponsorship(CLUB, 1, 2);
        teams.updateOther2Sponsorship(CLUB, 1, 2);
        return teams;
    }

    private MainMenu openMenu() {
        // No intent extras: the club and week shown come only from what startGameInWeekFive
        // stored.
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return menu;
    }

    private static String text(MainMenu menu, int id) {
        return ((TextView) menu.findViewById(id)).getText().toString();
    }

    /**
     * A game in slot 1 in the fifth week of its first season, built from the bundled data set as a
     * new game is, with or without the user's first eighteen players named in the lineup.
     */
    private void startGameInWeekFive(boolean withLineup) {
        // Fills the databases from the bundled data set as a new game does, before the squad is
        // read.
        TestGame.leagueTables(context);
        PlayerDatabase players = new PlayerDatabase(context);
        ArrayList<Integer> squad = players.getPlayerIdsByTeam(CLUB);
        players.close();
        if (withLineup) {
            HashMap<Integer, Integer> lineup = new HashMap<>();
            for (int slot = 1; slot <= 18; slot++) {
                // Slot k takes the squad's k-th player, so slots 1 to 18 get the first eighteen
                // ids.
                lineup.put(slot, squad.get(slot - 1));
            }
            LineupDatabaseHelper lineups = new LineupDatabaseHelper(context);
            lineups.saveLineup(lineup);
            lineups.close();
        }
        InfoDatabaseHelper info = new InfoDatabaseHelper(context);
        // The info row with club 5 in week 5.
        info.insertInfo(CLUB, 5, 1, 1, 0, 0);
        info.close();
    }
}
