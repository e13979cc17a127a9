package com.bratatec.btmfootball.bethemanager2020;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The lineup: a new game starts with an empty lineup, the squad screen saves one and every screen
 * reads it back; a player taken out (sold, injured) leaves his slot at 0.
 */
@RunWith(RobolectricTestRunner.class)
public class LineupDatabaseHelperTest {

    @Test
    public void lineupSavedIsReadBackAndAClearedSlotReadsZero() {
        Context context = RuntimeEnvironment.getApplication();
        LineupDatabaseHelper db = new LineupDatabaseHelper(context);
        assertTrue(db.loadLineup().isEmpty());

        db.clearLineup();
        db.insertEmptyLineup();
        assertEquals(Integer.valueOf(0), db.loadLineup().get(18));

        HashMap<Integer, Integer> lineup = new HashMap<>();
        for (int slot = 1; slot <= 18; slot++) {
            lineup.put(slot, 100 + slot);
        }
        db.saveLineup(lineup);
        assertEquals(lineup, db.loadLineup());

        db.clearPlayerSlot(7, 107);
        HashMap<Integer, Integer> after = db.loadLineup();
        assertEquals(Integer.valueOf(0), after.get(7));
        assertEquals(Integer.valueOf(106), after.get(6));
        db.close();
    }
}
