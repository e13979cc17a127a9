/*
 * Keeps unlock counters in a single-table SQLite database with three integer columns: num_ads,
 * key_div1 and key_div2. insertDefaultUnlocks adds an all-zero row and getUnlockCount reports how
 * many rows exist. setKeyDiv1 and setKeyDiv2 overwrite their column on every row, and the getters
 * return the value from the last row read, or 0 when the table is empty. The setters have no
 * effect until a row has been inserted.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

//Add Unlocks
public class UnlocksHelper extends SQLiteOpenHelper {


    /**
     * Package-private constructor at schema version 1. onUpgrade does nothing, so a version bump
     * would leave the existing table untouched.
     */
    UnlocksHelper(Context context) {
        // Parent Constructor
        super(context, "SQLHandler_unlocks_db", null, 1);
    }


    //insertDefaultUnlocks
    public void insertDefaultUnlocks() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        // Each counter starts at 0. Calling this again adds another zero row rather than resetting
        // the existing one.
        values.put("num_ads", 0);
        values.put("key_div1", 0);
        values.put("key_div2", 0);


        // Committed only because setTransactionSuccessful follows before endTransaction.
        db.insert("unlocks", null, values);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    //getUnlockCount
    public int getUnlockCount() {
        String countQuery = "SELECT * FROM unlocks";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        // Counts rows by fetching them all; 0 means no default row has been inserted yet.
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    //getKeyDiv1
    public int getKeyDiv1() {
        String Query = "SELECT * FROM unlocks";
        //Read Table Data
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(Query, null);


        int AssetName = 0;

        // Reads every row and keeps the last value; with no rows the result stays 0.
        while (cursor.moveToNext()) {

            int indeX = cursor.getColumnIndex("key_div1");
            AssetName = cursor.getInt(indeX);



        }
        cursor.close();

        return AssetName;
    }

    //getKeyDiv2
    public int getKeyDiv2() {
        String Query = "SELECT * FROM unlocks";
        //Read Table Data
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(Query, null);


        int AssetName = 0;

        while (cursor.moveToNext()) {

            int indeX = cursor.getColumnIndex("key_div2");
            AssetName = cursor.getInt(indeX);



        }
        cursor.close();

        return AssetName;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Three nullable INTEGER columns with no key, so nothing prevents duplicate rows.
        String CREATE_ASSET_TABLE = "CREATE TABLE " + "unlocks" + "("
                + "num_ads" + " INTEGER, " + "key_div1"
                + " INTEGER, " + "key_div2" + " INTEGER" + ")";
        db.execSQL(CREATE_ASSET_TABLE);
    }


    /**
     * Left empty: a version change keeps the current schema and data.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int arg1, int arg2) {

    }


    //setKeyDiv2
    public void setKeyDiv2(int newDiv2) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();

        values.put("key_div2", newDiv2);

        // A null where clause updates every row. On an empty table it changes nothing and
        // getKeyDiv2 keeps returning 0.
        db.update("unlocks", values, null, null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    //setKeyDiv1
    public void setKeyDiv1(int newDiv1) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();

        values.put("key_div1", newDiv1);

        // Same all-rows update as setKeyDiv2, applied to key_div1.
        db.update("unlocks", values, null, null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }


}
