package com.bratatec.btmfootball.bethemanager2020;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/**
 * Tactics: the strategy screen changes the stored row, and loading a save replaces it with the
 * slot's eight values in the order the save screens write them.
 */
@RunWith(RobolectricTestRunner.class)
public class TacticsDbHelperTest {

    @Test
    public void strategyChangesAndLoadedTacticsAreReadBack() {
        Context context = RuntimeEnvironment.getApplication();
        TacticsDbHelper db = new TacticsDbHelper(context);
        assertEquals(0, db.getPlayingStyle());

        db.insertDefaultRow();
        db.setExploreFlanks(1);
        db.setOffsideTrap(1);
        assertEquals(50, db.getPlayingStyle());
        assertEquals(1, db.getExploreFlanks());
        assertEquals(1, db.getOffsideTrap());

        db.clearTactics();
        db.insertTactics(60, 40, 70, 30, 1, 0, 9, 3);
        assertEquals(60, db.getPlayingStyle());
        assertEquals(40, db.getPassingStyle());
        assertEquals(70, db.getPressure());
        assertEquals(30, db.getShooting());
        assertEquals(1, db.getExploreFlanks());
        assertEquals(0, db.getOffsideTrap());
        assertEquals(9, db.getSetPieceTaker());
        assertEquals(3, db.getFormation());
        db.close();
    }
}
