package com.bratatec.btmfootball.bethemanager2020;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/**
 * The save's progress row: a new game starts at week, season and day 1, the chosen club is written
 * in, and the week and day move on as the game is played.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoDatabaseHelperTest {

    @Test
    public void newGameRowIsWrittenAndAdvanced() {
        Context context = RuntimeEnvironment.getApplication();
        InfoDatabaseHelper db = new InfoDatabaseHelper(context);
        assertEquals(0, db.getWeek());
        assertEquals(0, db.getPlayerId());

        db.clearInfo();
        db.insertInfo(0, 0);
        db.updatePlayerIdDirect(12);
        assertEquals(12, db.getPlayerId());
        assertEquals(1, db.getWeek());
        assertEquals(1, db.getSeason());
        assertEquals(1, db.getDay());

        db.updateWeek(2);
        db.updateDay(5);
        assertEquals(2, db.getWeek());
        assertEquals(5, db.getDay());
        assertEquals(12, db.getPlayerId());
        db.close();
    }
}
