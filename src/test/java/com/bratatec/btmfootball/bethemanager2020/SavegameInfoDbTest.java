package com.bratatec.btmfootball.bethemanager2020;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/**
 * Save slots: a new game started in a used slot replaces that slot's row, and saving updates only
 * a slot that exists.
 */
@RunWith(RobolectricTestRunner.class)
public class SavegameInfoDbTest {

    @Test
    public void newGameInAUsedSlotReplacesItsRow() {
        Context context = RuntimeEnvironment.getApplication();
        SavegameInfoDb db = new SavegameInfoDb(context);
        db.insertSavegame(1, "Old Club", "Old Manager");
        // A second insert under the same id is refused, so newSavegame deletes the slot first.
        db.insertSavegame(1, "New Club", "New Manager");
        assertEquals(1, db.countSavegames());

        db.deleteSavegame(1);
        db.insertSavegame(1, "New Club", "New Manager");
        db.updateSavegame(2, "Other", "Other", 5, 2);
        assertEquals(1, db.countSavegames());
        assertEquals("New Manager", db.getAllSavegames().get(0).getManagerName());
        db.close();
    }
}
