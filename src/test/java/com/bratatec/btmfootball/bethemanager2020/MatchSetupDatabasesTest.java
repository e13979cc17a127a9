package com.bratatec.btmfootball.bethemanager2020;

import android.content.Context;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/**
 * Before kick-off the pre-match screen stores one strategy row and one substitutions row; the
 * in-match changes screen reads the names and sub counts and writes a new formation.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchSetupDatabasesTest {

    @Test
    public void strategyAndSubsStoredBeforeKickOffAreReadAndChanged() {
        Context context = RuntimeEnvironment.getApplication();

        MatchSubsHelper subs = new MatchSubsHelper(context);
        assertEquals("", subs.getHomeName());
        subs.clearMatchSubs();
        subs.insertMatchSubs("Home FC", "Away FC", 3, 2);
        assertEquals("Home FC", subs.getHomeName());
        assertEquals("Away FC", subs.getAwayName());
        assertEquals(3, subs.getHomeNumSubs());
        assertEquals(2, subs.getAwayNumSubs());
        subs.close();

        MatchStrategyDatabase strategy = new MatchStrategyDatabase(context);
        strategy.deleteAll();
        strategy.insertStrategy(4, true, 50, 50, 50, 0, 50, 1, 7, 40, 60, 50, 1, 50, 0, 8, 4, 2);
        strategy.updateFormation(6);
        Cursor cursor = strategy.getReadableDatabase().rawQuery(
                "SELECT formation_user, formation_rival, offsidetrap_user FROM matchstrategy", null);
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        assertEquals(6, cursor.getInt(0));
        assertEquals(2, cursor.getInt(1));
        assertEquals(1, cursor.getInt(2));
        cursor.close();
        strategy.close();
    }
}
