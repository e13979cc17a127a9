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
 * The cup: the first round is drawn into an empty table; a team with an unplayed tie is due to
 * play it that week, and once the tie is played the team has no cup game left.
 */
@RunWith(RobolectricTestRunner.class)
public class FixtureDatabaseTest {

    @Test
    public void drawnTieIsDueUntilPlayed() {
        Context context = RuntimeEnvironment.getApplication();
        FixtureDatabase db = new FixtureDatabase(context);
        assertEquals(0, db.getResultsCupCount());
        assertTrue(db.isDone(2, 5));
        assertNull(db.getFixtureForWeekAndTeam(2, 5));

        ArrayList<SeasonStanding> draw = new ArrayList<>();
        draw.add(new SeasonStanding(5, 6, 1, 99, 2, 0, 0, 0, false, 0, 0));
        draw.add(new SeasonStanding(7, 8, 1, 99, 2, 0, 0, 0, false, 0, 0));
        db.insertFixtures(draw);

        assertEquals(2, db.getResultsCupCount());
        assertEquals(2, db.getFixturesForWeek(2).size());
        assertEquals(1, db.getCupCountisNotDone(6));
        assertFalse(db.isDone(2, 6));
        assertEquals(5, db.getFixtureForWeekAndTeam(2, 6).getId_home());
        assertEquals(1, db.fillFixtures(new ArrayList<SeasonStanding>(), 6).size());

        db.updateResult(2, 1, 1, 5, true, 8000, 4, 3);
        assertTrue(db.isDone(2, 6));
        assertEquals(0, db.getCupCountisNotDone(6));
        assertEquals(4, db.getFixtureForWeekAndTeam(2, 6).getPenaltiesHome());
        db.close();
    }
}
