/*
 * Stores the player's coin balance in a one-column SQLite table and reads it back.
 * insertStartingCoins adds a row holding 32000, and saveCoins overwrites the value in rows that
 * already exist. loadCoins returns the value, and countCoinRows reports how many rows there are.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CoinsDatabase extends SQLiteOpenHelper {


    CoinsDatabase (Context context) {
        super(context, "SQLHandler_coins_db", null,1);
    }


    @Override
    public void onCreate (SQLiteDatabase db) {

        // The table has no primary key, so calling insertStartingCoins twice leaves two rows.
        String CREATE_DB = "CREATE TABLE coins(key_coins INTEGER)";
        db.execSQL(CREATE_DB);

    }

    @Override
    public void onUpgrade (SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public void insertStartingCoins() {

        SQLiteDatabase idb = this.getWritableDatabase();
        idb.beginTransaction();
        ContentValues values = new ContentValues();
        values.put("key_coins",32000);
        idb.insert("coins",null,values);
        idb.setTransactionSuccessful();
        idb.endTransaction();
    }

    /**
     * Updates only existing rows whose value is at least 0. On an empty table nothing is written,
     * so a row must have been inserted first.
     */
    public void saveCoins (int coins) {

        SQLiteDatabase uc = this.getWritableDatabase();
        uc.beginTransaction();
        ContentValues val = new ContentValues();
        val.put("key_coins",coins);
        uc.update("coins",val,"key_coins >= 0",null);
        uc.setTransactionSuccessful();
        uc.endTransaction();
    }

    /**
     * The loop keeps overwriting coins, so the result is the last row the cursor returns. With no
     * rows the result is 0.
     */
    public int loadCoins() {

        SQLiteDatabase db = this.getReadableDatabase();

        int coins = 0;

        String query = "SELECT * FROM coins";

        Cursor cursor = db.rawQuery(query, null);

        while (cursor.moveToNext()) {

            int column1 = cursor.getColumnIndex("key_coins");
            coins = cursor.getInt(column1);

        }
        cursor.close();

        return coins;
    }

    public int countCoinRows() {
        SQLiteDatabase db = this.getReadableDatabase();
        String countQuery = "SELECT * FROM coins";
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        // Unlike the other methods, this one also closes the database.
        db.close();
        return count;
    }

}
