/*
 * Starts a new game, builds a Match from the first week-1 fixture and hands it to MatchDiv through
 * an intent, runs simulateMatch, then reads week 1 again from the same ResultDatabase and sums the
 * goals of every result to check the round's scoring rate.
 */
package com.bratatec.btmfootball.bethemanager2020;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SimulatedScoresTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** The engine weighs players steeply, so the data's quality ladder decides whether scores look like football. */
    @Test
    public void aSimulatedLeagueRoundEndsInFootballScores() throws Exception {
        TestGame.newGame(context);
        ResultDatabase results = new ResultDatabase(context);
        SeasonStanding fixture = results.getResultsForWeek(1).get(0);
        Match match = new Match(0, fixture.getId_home(), fixture.getId_away(), fixture.getSeason(), fixture.getWeek(), fixture.getDivision(), context);
        Intent intent = new Intent(context, MatchDiv.class);
        // The match travels as the key that ObjectCache.store returns, not as the object itself.
        intent.putExtra("EXTRA_MY_OBJECT_KEY", ObjectCache.getInstance().store(match));
        intent.putExtra("div_user", fixture.getDivision());
        intent.putExtra("id_user", fixture.getId_home());
        intent.putExtra("week", fixture.getWeek());
        // simulateMatch is called directly on the set-up activity rather than through a tap.
        Robolectric.buildActivity(MatchDiv.class, intent).setup().get().simulateMatch();

        int goals = 0, matches = 0;
        for (SeasonStanding result : results.getResultsForWeek(1)) {
            goals += result.getGoalsHome() + result.getGoalsAway();
            matches++;
        }
        results.close();
        // 35 matches between clubs of one division: about 2.5 to 3 goals a match, not 4.5 or more.
        assertTrue(goals + " goals in " + matches + " matches", goals < 3.8 * matches);
    }
}
