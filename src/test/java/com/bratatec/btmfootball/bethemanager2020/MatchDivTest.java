/*
 * Drives the league match screen MatchDiv under Robolectric on a newly created game. Each test
 * reads the first week-1 fixture, wraps it in a Match handed over through ObjectCache and intent
 * extras, then clicks the screen's buttons and advances the main looper's virtual clock. The tests
 * compare the full-time score, event log and attempt counters with the Match state, and the stored
 * result and table rows after simulateMatch. They also cover stoppage time, a substitution
 * round-tripped through Match_Changes, and the attendance figures the Stadiums screen shows
 * afterwards. Every test first calls TestGame.newGame, so the databases the fixture comes from
 * exist.
 */
package com.bratatec.btmfootball.bethemanager2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.NumberFormat;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MatchDivTest {

    /**
     * The application context, shared by the databases, the Match and the intents each test
     * builds.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Starts MatchDiv for a fixture with the user as the home club, and returns the controller
     * after setup() has run the create, start and resume steps.
     */
    private ActivityController<MatchDiv> openMatch(SeasonStanding fixture) {
        Match match = new Match(0, fixture.getId_home(), fixture.getId_away(), fixture.getSeason(), fixture.getWeek(), fixture.getDivision(), context);
        Intent intent = new Intent(context, MatchDiv.class);
        // The Match travels as the key ObjectCache.store returns, not as a serialized extra, so
        // the activity gets it back through the cache.
        intent.putExtra("EXTRA_MY_OBJECT_KEY", ObjectCache.getInstance().store(match));
        intent.putExtra("div_user", fixture.getDivision());
        intent.putExtra("id_user", fixture.getId_home());
        intent.putExtra("week", fixture.getWeek());
        return Robolectric.buildActivity(MatchDiv.class, intent).setup();
    }

    /**
     * Takes the first of week 1's results, which on a fresh game is an unplayed fixture, and
     * closes the database before returning it.
     */
    private static SeasonStanding firstFixture(Context context) {
        ResultDatabase results = new ResultDatabase(context);
        SeasonStanding fixture = results.getResultsForWeek(1).get(0);
        results.close();
        return fixture;
    }

    @Test
    public void aLeagueMatchPlaysToFullTimeAndContinueStoresTheResultAndBothTables() throws Exception {
        TestGame.newGame(context);
        SeasonStanding fixture = firstFixture(context);
        MatchDiv activity = openMatch(fixture).get();

        // Start plays both halves; the second half is started again after half time.
        activity.findViewById(R.id.bt_start).performClick();
        // Twenty minutes of virtual time lets every callback the match posts to the main looper
        // run until the half stops and waits for Start again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(20));
        activity.findViewById(R.id.bt_start).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(20));

        assertEquals(View.VISIBLE, activity.findViewById(R.id.bt_advance).getVisibility());
        // matchState is read directly, so these checks see the same Match object the screen
        // updated.
        Match match = activity.matchState;
        int home = match.getHome_goals(), away = match.getAway_goals();
        String log = ((TextView) activity.findViewById(R.id.events_textView)).getText().toString();
        String goal = context.getString(R.string.font_awesome_goal);
        // Counts goal glyphs in the log: splitting with limit -1 keeps trailing empty pieces, so
        // "x G y G" gives three pieces and two goals even though the text ends on the glyph. The
        // glyph is used as a regular expression.
        assertEquals(home + away, log.split(goal, -1).length - 1);
        // Missed chances show in the danger, outside and area attempts as goals do.
        int[] ids = {R.id.attempts_Danger_home, R.id.attempts_Danger_away, R.id.attempts_Outside_home, R.id.attempts_Outside_away, R.id.attempts_Area_home, R.id.attempts_Area_away};
        int[] counts = {match.getnChances_home(), match.getnChances_away(), match.getDangerHome_outside(), match.getDangerAway_outside(), match.getDangerHome_box(), match.getDangerAway_box()};
        // Each counter view must show its Match value as plain decimal text, pairing ids[i] with
        // counts[i].
        for (int i = 0; i < ids.length; i++) assertEquals(String.valueOf(counts[i]), ((TextView) activity.findViewById(ids[i])).getText().toString());
        assertEquals(String.valueOf(home), ((TextView) activity.findViewById(R.id.fix_champ_resultHome)).getText().toString());
        assertEquals(String.valueOf(away), ((TextView) activity.findViewById(R.id.fix_champ_resultAway)).getText().toString());

        // Both clubs' rows are read before Continue so the points and goal changes can be measured
        // as differences.
        Team homeBefore = TestGame.team(context, fixture.getId_home()), awayBefore = TestGame.team(context, fixture.getId_away());
        activity.simulateMatch();

        ResultDatabase results = new ResultDatabase(context);
        SeasonStanding stored = results.getResultForWeekAndTeam(1, fixture.getId_home());
        results.close();
        assertTrue(stored.isDone());
        assertEquals(home, stored.getGoalsHome());
        assertEquals(away, stored.getGoalsAway());

        Team homeAfter = TestGame.team(context, fixture.getId_home()), awayAfter = TestGame.team(context, fixture.getId_away());
        // League points: 2-1 gives the home side 3 and the away side 0, and 1-1 gives each side 1.
        int homePoints = home > away ? 3 : home == away ? 1 : 0;
        int awayPoints = away > home ? 3 : home == away ? 1 : 0;
        assertEquals(homeBefore.getPoints() + homePoints, homeAfter.getPoints());
        assertEquals(awayBefore.getPoints() + awayPoints, awayAfter.getPoints());
        assertEquals(homeBefore.getGoalScored() + home, homeAfter.getGoalScored());
        // The away side's goals conceded grow by the home side's goals.
        assertEquals(awayBefore.getGoalConceded() + home, awayAfter.getGoalConceded());
    }

    @Test
    public void theSecondHalfPlaysStoppageTimePastMinute90() throws Exception {
        TestGame.newGame(context);
        MatchDiv activity = openMatch(firstFixture(context)).get();

        activity.findViewById(R.id.bt_start).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(20));
        activity.findViewById(R.id.bt_start).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(20));

        // Stoppage time is at least one minute, so the clock stops at 91' or later.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bt_advance).getVisibility());
        assertTrue(activity.matchTimeInMinutes >= 91);
        // The minutes label shows the final minute followed by an apostrophe, for example 93'.
        assertEquals(activity.matchTimeInMinutes + "'", ((TextView) activity.findViewById(R.id.minutes_label)).getText().toString());
    }

    @Test
    public void aSubstitutionMadeInTheChangesScreenReachesTheMatchAndUsesOneOfTheThree() throws Exception {
        TestGame.newGame(context);
        SeasonStanding fixture = firstFixture(context);
        MatchDiv match = openMatch(fixture).get();
        int subsBefore = match.matchState.getnSubs_home();
        Player goingOff = null;
        // Keeps the last starter met outside slot 0 in the map's iteration order; any outfield
        // player will do.
        for (java.util.Map.Entry<Integer, Player> starter : match.matchState.getActualLineup_home().entrySet()) {
            if (starter.getKey() != 0) goingOff = starter.getValue();
        }

        match.findViewById(R.id.bt_change).performClick();
        // The change button starts Match_Changes; its intent is captured so the screen can be
        // built from it and its result fed back.
        Intent toChanges = shadowOf(match).getNextStartedActivity();
        ActivityController<Match_Changes> controller = Robolectric.buildActivity(Match_Changes.class, toChanges).setup();
        // Lets the changes screen finish the work it posted before its lists are read.
        shadowOf(Looper.getMainLooper()).idle();
        Match_Changes changes = controller.get();

        // An outfield starter makes way for the first outfield substitute on the bench.
        ListView starters = changes.findViewById(R.id.listview_changes_starter);
        ListView bench = changes.findViewById(R.id.listview_changes_sub);
        int starterRow = -1;
        for (int i = 0; i < starters.getAdapter().getCount(); i++) {
            if (((Player) starters.getAdapter().getItem(i)).getSquadNumber() == goingOff.getSquadNumber()) starterRow = i;
        }
        int benchRow = 0;
        while (((Player) bench.getAdapter().getItem(benchRow)).getPositionIndex() == 0) benchRow++;
        Player comingOn = (Player) bench.getAdapter().getItem(benchRow);
        starters.performItemClick(starters.getAdapter().getView(starterRow, null, starters), starterRow, starterRow);
        bench.performItemClick(bench.getAdapter().getView(benchRow, null, bench), benchRow, benchRow);
        changes.findViewById(R.id.bt_matchSub).performClick();
        // The substitution only goes through once its confirmation dialog is accepted and the
        // looper runs the handler.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Leaving the screen sets the result that is then delivered to MatchDiv as if Android
        // returned it.
        changes.onBackPressed();

        shadowOf(match).receiveResult(toChanges, Activity.RESULT_OK, shadowOf(changes).getResultIntent());

        // One substitution used: with three left beforehand, two remain.
        assertEquals(subsBefore - 1, match.matchState.getnSubs_home());
        boolean inLineup = false, outOfLineup = true;
        for (Player p : match.matchState.getActualLineup_home().values()) {
            if (p.getSquadNumber() == comingOn.getSquadNumber()) inLineup = true;
            if (p.getSquadNumber() == goingOff.getSquadNumber()) outOfLineup = false;
        }
        assertTrue(inLineup);
        assertTrue(outOfLineup);
    }

    @Test
    public void theStadiumPageShowsThePercentFullAndTheHomeMatchAsLowestAttendance() throws Exception {
        TestGame.newGame(context);
        SeasonStanding fixture = firstFixture(context);
        MatchDiv activity = openMatch(fixture).get();
        int attendance = activity.matchState.getAttendance();
        activity.simulateMatch();

        int home = fixture.getId_home();
        double capacity = new StadiumDatabase2(context).getCapacity(home);
        Stadiums page = Robolectric.buildActivity(Stadiums.class, new Intent(context, Stadiums.class).putExtra("id_user", home)).setup().get();
        NumberFormat format = NumberFormat.getInstance();
        // One home match: the average and the lowest attendance are that match's.
        assertEquals(format.format(Math.round(attendance / capacity * 1000) / 10.) + "%", ((TextView) page.findViewById(R.id.stadium_percent_full)).getText().toString());
        assertEquals(format.format(attendance), ((TextView) page.findViewById(R.id.stadium_min_attend_record)).getText().toString());
    }
}
