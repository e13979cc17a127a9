/*
 * Robolectric tests of the Fixtures screen's three bottom tabs, each fed only from databases the
 * test fills first. Before every test all clubs of data set 0 go into TeamDatabase. Each test then
 * stores the game info row for its week with week(), adds any results or cup ties, and opens the
 * screen for club 1 on one tab through open(). Rows are read by asking the list adapter for fresh
 * views, so the checks do not depend on which rows are laid out on screen. The main looper is
 * idled after each step that posts work and before any view is read.
 */
package com.bratatec.btmfootball.bethemanager2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mikepenz.materialdrawer.Drawer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * The Fixtures screen over a new game: the league table, the club's fixtures and the cup round,
 * each read from what the match days store.
 */
@RunWith(RobolectricTestRunner.class)
public class FixturesTest {

    /**
     * Club id passed both as the "id_user" extra and in the info row, so the screen and the stored
     * game agree on the user's club.
     */
    private static final int MY_TEAM = 1;
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * All clubs of data set 0 keyed by id, filled before every test and used to look up the
     * expected names and divisions.
     */
    private HashMap<Integer, Team> teams;

    @Before
    public void newGame() {
        teams = new GameDataLoader(context, 0).getTeams();
        TeamDatabase db = new TeamDatabase(context);
        // The screen reads clubs from TeamDatabase, so the loaded map has to be written there
        // before any screen opens.
        db.insertTeams(new ArrayList<>(teams.values()));
        db.close();
    }

    private void week(int week) {
        InfoDatabaseHelper info = new InfoDatabaseHelper(context);
        // Stores the game info row holding the user's club and the given week; the cup tab picks
        // its opening round from this week.
        info.insertInfo(MY_TEAM, week, 1, 0, 0, 0);
        info.close();
    }

    /** Opens Fixtures for the user's club and shows the given bottom tab. */
    private Fixtures open(int tab) {
        // setup() takes the activity through create, start and resume, so its first tab is built
        // before another is chosen.
        Fixtures screen = Robolectric.buildActivity(Fixtures.class,
                new Intent(context, Fixtures.class).putExtra("id_user", MY_TEAM)).setup().get();
        // Idles so work posted during setup runs before the tab changes.
        shadowOf(Looper.getMainLooper()).idle();
        ((BottomNavigationView) screen.findViewById(R.id.bottom_navigation)).setSelectedItemId(tab);
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /**
     * Throws a ClassCastException or NullPointerException if the id is not a TextView in that row,
     * so a wrong layout id fails the test at once.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * A null convert view makes the adapter inflate a new row for any position, including rows off
     * screen such as the last of the fourteen.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void leagueTableListsTheDivisionByPlaceWithPointsAndGoalDifference() {
        week(3);
        int division = teams.get(MY_TEAM).getDivision();
        TeamDatabase db = new TeamDatabase(context);
        ArrayList<Team> table = db.getTeamsByDivision(division);
        // After two match days two clubs are level on 6 points; the better goal difference is
        // placed first, as the match day stores the places.
        Team second = table.get(0);
        // The first two rows as stored become the two rivals; which of them ends on top is decided
        // only by the places written below.
        Team first = table.get(1);
        second.setPoints(6); second.setWins(2); second.setGoalScored(3); second.setGoalConceded(1);
        // Both clubs have 6 points from 2 wins; goal difference is 3 - 1 = 2 for one and 5 - 1 = 4
        // for the other.
        first.setPoints(6); first.setWins(2); first.setGoalScored(5); first.setGoalConceded(1);
        // Every other club takes the next place from 3 upward in list order, so the places stay
        // unique.
        int place = 3;
        for (Team team : table) {
            team.setPlace(team == first ? 1 : team == second ? 2 : place++);
        }
        // Writes back points, goals and places so the screen's query sees them.
        db.updateTeams(table);
        db.close();

        Fixtures screen = open(R.id.action_fixtures_league);
        ListView list = screen.findViewById(R.id.listview_league);

        View top = row(list, 0);
        assertEquals(first.getName(), text(top, R.id.league_team));
        assertEquals("6", text(top, R.id.league_pts));
        // 5 scored minus 1 conceded.
        assertEquals("4", text(top, R.id.league_gd));
        // Games played shows 2, matching the two wins, with no draws or losses set.
        assertEquals("2", text(top, R.id.league_GP));
        View next = row(list, 1);
        assertEquals(second.getName(), text(next, R.id.league_team));
        assertEquals("2", text(next, R.id.league_gd));
        // Row 13 is the last of the division's 14 clubs, none of which was given points.
        assertEquals("0", text(row(list, 13), R.id.league_pts));
    }

    @Test
    public void pickingAClubFromAnotherDivisionShowsThatDivisionsTable() throws Exception {
        week(3);
        Team other = null;
        // The loop keeps the last club found outside the user's division; any such club will do.
        for (Team team : teams.values()) {
            if (team.getDivision() != teams.get(MY_TEAM).getDivision()) {
                other = team;
            }
        }
        Fixtures screen = open(R.id.action_fixtures_league);
        // The club drawer sits in a private field, so the test reaches it through reflection.
        Field selector = Fixtures.class.getDeclaredField("mTeamSelector");
        selector.setAccessible(true);
        ((Drawer) selector.get(screen)).setSelection(other.getId());
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = screen.findViewById(R.id.listview_league);
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(text(row(list, i), R.id.league_team));
        }
        // Only membership is checked, not the order of the other division's table.
        assertTrue(names.contains(other.getName()));
    }

    @Test
    public void teamTabListsPlayedAndComingMatchesWithCupTies() {
        week(3);
        ResultDatabase results = new ResultDatabase(context);
        // The results are saved in reverse week order, so the order checked below shows the list
        // is sorted by week.
        results.saveResults(new ArrayList<>(Arrays.asList(
                // week 2 away, not played yet; week 1 at home, won 2-1 before 15,000
                new SeasonStanding(3, MY_TEAM, 1, 1, 2, 0, 0, 0, false, 0, 0),
                new SeasonStanding(MY_TEAM, 2, 1, 1, 1, 2, 1, 15000, true, 0, 0))));
        results.close();
        // The cup tie is kept in FixtureDatabase, apart from league results; the team tab lists
        // both.
        FixtureDatabase cup = new FixtureDatabase(context);
        cup.insertFixtures(new ArrayList<>(Arrays.asList(
                new SeasonStanding(MY_TEAM, 5, 1, 99, 4, 0, 0, 0, false, 0, 0))));
        cup.close();

        ListView list = open(R.id.action_fixtures_team).findViewById(R.id.listview_fixtures);

        // Two league matches plus the one cup tie.
        assertEquals(3, list.getAdapter().getCount());
        View played = row(list, 0);
        assertEquals("1", text(played, R.id.fixtures_listview_week));
        assertEquals(teams.get(2).getName(), text(played, R.id.fixtures_listview_versus));
        assertEquals(context.getString(R.string.home), text(played, R.id.fixtures_listview_where));
        // The user's club was at home, so its 2 goals come first.
        assertEquals("2 - 1", text(played, R.id.fixtures_listview_result));
        // An attendance of 15000 is shown with a grouping comma.
        assertEquals("15,000", text(played, R.id.fixtures_listview_attend));
        View coming = row(list, 1);
        assertEquals("2", text(coming, R.id.fixtures_listview_week));
        assertEquals(teams.get(3).getName(), text(coming, R.id.fixtures_listview_versus));
        assertEquals(context.getString(R.string.away), text(coming, R.id.fixtures_listview_where));
        // A match not yet played shows a dash with a space on each side and no goals.
        assertEquals(" - ", text(coming, R.id.fixtures_listview_result));
        // The cup tie's row shows the opponent, club 5, with the cup4 string appended.
        assertEquals(teams.get(5).getName() + context.getString(R.string.cup4),
                text(row(list, 2), R.id.fixtures_listview_versus));
    }

    @Test
    public void cupTabShowsTheCurrentRoundsTiesAndStepsToTheNextRound() {
        // Week 5 falls in the cup's third round, played in week 8.
        week(5);
        FixtureDatabase cup = new FixtureDatabase(context);
        // The first two ties are in week 8, the third in week 4.
        cup.insertFixtures(new ArrayList<>(Arrays.asList(
                new SeasonStanding(MY_TEAM, 20, 1, 99, 8, 3, 0, 9000, true, 0, 0),
                new SeasonStanding(30, 40, 1, 99, 8, 0, 0, 0, false, 0, 0),
                new SeasonStanding(50, 60, 1, 99, 4, 1, 0, 0, true, 0, 0))));
        cup.close();

        Fixtures screen = open(R.id.action_fixtures_cup);
        TextView round = screen.findViewById(R.id.fix_championship_round_textview);
        ListView list = screen.findViewById(R.id.listview_fixtures_cup);
        assertEquals(context.getString(R.string.round3), round.getText().toString());
        ListAdapter ties = list.getAdapter();
        // The week-4 tie belongs to another round, so only the two week-8 ties are listed.
        assertEquals(2, ties.getCount());
        View played = row(list, 0);
        assertEquals(teams.get(MY_TEAM).getName(), text(played, R.id.fix_cup_homeName));
        assertEquals(teams.get(20).getName(), text(played, R.id.fix_cup_AwayName));
        // The opponent's division shows as the Division_a string followed by its number.
        assertEquals(context.getString(R.string.Division_a) + teams.get(20).getDivision(),
                text(played, R.id.fix_cup_AwayDiv));
        // 3 is the home goals of the played tie.
        assertEquals("3", text(played, R.id.fix_cup_resultHome));
        // The unplayed tie shows "-" in place of goals.
        assertEquals("-", text(row(list, 1), R.id.fix_cup_resultHome));

        // Stepping to the next round changes the heading and the list without restarting the
        // screen.
        screen.findViewById(R.id.bt_fix_round_next).performClick();
        assertEquals(context.getString(R.string.round4), round.getText().toString());
        // No ties drawn for that round: the list holds the one placeholder row.
        assertEquals(1, list.getAdapter().getCount());

        // The cup tab offers the cup-fixture info.
        assertTrue(screen.onCreateOptionsMenu(new RoboMenu(context)));
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.action_lineup));
        // The latest dialog is the one the menu item just raised.
        AlertDialog info = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(info.isShowing());
        // The dialog's own dismiss button closes it.
        info.findViewById(R.id.bt_info_dismiss).performClick();
        assertFalse(info.isShowing());
    }
}
