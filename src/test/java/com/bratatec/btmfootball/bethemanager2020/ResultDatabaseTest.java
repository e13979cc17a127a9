package com.bratatec.btmfootball.bethemanager2020;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * League results: the season's fixtures are stored at a new game; the week's games are read
 * without cup rows, a team's form comes from its played games only, and a week the team has not
 * played reads as not played.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultDatabaseTest {

    @Test
    public void storedResultsAreReadByWeekAndTeam() {
        Context context = RuntimeEnvironment.getApplication();
        ResultDatabase db = new ResultDatabase(context);
        assertEquals(0, db.getAllResults().size());
        assertNull(db.getResultForWeekAndTeam(1, 5));
        assertFalse(db.hasPlayedInWeekForTeam(1, 5));

        ArrayList<SeasonStanding> fixtures = new ArrayList<>();
        fixtures.add(new SeasonStanding(5, 6, 1, 1, 1, 2, 1, 9000, true, 0, 0));
        fixtures.add(new SeasonStanding(7, 5, 1, 1, 2, 0, 0, 0, false, 0, 0));
        fixtures.add(new SeasonStanding(5, 8, 1, 99, 2, 0, 0, 0, false, 0, 0));
        db.saveResults(fixtures);

        assertTrue(db.hasPlayedInWeekForTeam(1, 5));
        assertFalse(db.hasPlayedInWeekForTeam(2, 7));
        assertEquals(1, db.getResultsForWeek(2).size());
        assertEquals(7, db.getResultsForWeek(2).get(0).getId_home());
        ArrayList<SeasonStanding> form = db.getPlayedResultsForTeam(5);
        assertEquals(1, form.size());
        assertEquals(2, form.get(0).getGoalsHome());
        db.close();
    }
}
