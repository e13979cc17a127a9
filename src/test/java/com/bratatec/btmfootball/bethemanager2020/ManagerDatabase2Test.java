/*
 * Tests the "manager" table through two helpers, ManagerDatabase2 and SQLHandler_manager. Rows are
 * inserted with ContentValues straight into the writable database, then read back through each
 * helper's own getters, covering the row swap for a new game and transfer totals with decimals.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.ContentValues;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/**
 * A new game puts the player in charge of the chosen club: the manager rows of the chosen club
 * and of club 0 swap, and the player's name, stars and nationality go onto the chosen club's row.
 */
@RunWith(RobolectricTestRunner.class)
public class ManagerDatabase2Test {

    @Test
    public void chosenClubGetsThePlayersManagerRow() {
        Context context = RuntimeEnvironment.getApplication();
        ManagerDatabase2 db = new ManagerDatabase2(context);
        // On an empty table an absent club reads as an empty name, not null.
        assertEquals("", db.getName(5));
        assertEquals(0, db.getAll().size());

        // One ContentValues is reused; each later put overwrites its key for the second row.
        ContentValues row = new ContentValues();
        row.put("name", "Player slot");
        row.put("id_team", 0);
        row.put("stars", 0);
        db.getWritableDatabase().insert("manager", null, row);
        row.put("name", "Old boss");
        row.put("id_team", 5);
        row.put("stars", 4);
        db.getWritableDatabase().insert("manager", null, row);

        // After the swap club 5 holds the row first inserted for club 0, so the setters below
        // change that row.
        db.swapTeams(5, 0);
        db.setName("Me", 5);
        db.setStars(2.5, 5);
        assertEquals("Me", db.getName(5));
        // 2.5 stars read back as 2, the getter returning a whole number.
        assertEquals(2, db.getStars(5));
        assertEquals("Old boss", db.getName(0));
        assertEquals(4, db.getStars(0));
        // The swap changes team ids only, so there are still two rows.
        assertEquals(2, db.getAll().size());
        db.close();
    }

    @Test
    public void transferTotalsKeepTheirDecimals() {
        SQLHandler_manager db = new SQLHandler_manager(RuntimeEnvironment.getApplication());
        ContentValues row = new ContentValues();
        row.put("id_team", 3);
        row.put("allTransferIn", 3.1);
        row.put("allTransferOut", 2.4);
        db.getWritableDatabase().insert("manager", null, row);

        // The 0.001 delta fails if the total comes back whole, 3 instead of 3.1.
        assertEquals(3.1, db.getAllTransferIn(3), 0.001);
        assertEquals(2.4, db.getAllTransferOut(3), 0.001);
        db.close();
    }

    @Test
    public void managerTransferTotalsKeepTheirDecimals() {
        ManagerDatabase2 db = new ManagerDatabase2(RuntimeEnvironment.getApplication());
        ContentValues row = new ContentValues();
        row.put("id_team", 4);
        row.put("allTransferIn", 3.1);
        row.put("allTransferOut", 2.4);
        db.getWritableDatabase().insert("manager", null, row);

        assertEquals(3.1, db.getTransferIn(4), 0.001);
        assertEquals(2.4, db.getTransferOut(4), 0.001);
        db.close();
    }
}
