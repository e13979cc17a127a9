/*
 * Stores unlock state in a small SQLite table with a matches-without-ads count and two division
 * values. createUnlocks inserts a row with all three set to 0. The setters update every row in the
 * table, and the getters return the value from the last row read, or 0 if the table is empty.
 * createUnlocks therefore has to run before the setters can store anything, because an update on
 * an empty table changes nothing.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQLHandler_unlocks extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "SQLHandler_unlocks_db";
    private static final String TABLE_UNLOCKS = "unlocks";

    // Attributes
    private static final String KEY_NUM_MATCHES_WITHOUT_ADS = "num_ads";
    private static final String KEY_DIV1 = "key_div1";
    private static final String KEY_DIV2 = "key_div2";

    SQLHandler_unlocks(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The dropped table comes back empty, so createUnlocks must be called again before the
        // division values can be stored.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_UNLOCKS);
        // Create the tables again
        onCreate(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        String cretim = "CREATE TABLE " + TABLE_UNLOCKS + "(" + KEY_NUM_MATCHES_WITHOUT_ADS + " INTEGER," + KEY_DIV1 + " INTEGER," + KEY_DIV2 + " INTEGER" + ")";
        db.execSQL(cretim);
    }


    /**
     * Returns 0 before createUnlocks has run and 1 after a single call. Each further call to
     * createUnlocks adds another row.
     */
    public int getCount() {
        String countQuery = "SELECT * FROM " + TABLE_UNLOCKS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int cnt = cursor.getCount();
        cursor.close();

        return cnt;
    }

    void deleteAll() {
        SQLiteDatabase database = this.getWritableDatabase();
        database.delete(TABLE_UNLOCKS, null, null);
    }

    /**
     * Inserts the zeroed row. A second call adds another row, but since the setters update all
     * rows and the getters read the last one, the values stay consistent.
     */
    public void createUnlocks() {
        SQLiteDatabase database = this.getWritableDatabase();

        database.beginTransaction();
        ContentValues values = new ContentValues();

        values.put(KEY_NUM_MATCHES_WITHOUT_ADS, 0);
        values.put(KEY_DIV1, 0);
        values.put(KEY_DIV2, 0);

        database.insert(TABLE_UNLOCKS, null, values);
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    public void setDiv1(int div1) {
        SQLiteDatabase database = this.getWritableDatabase();

        database.beginTransaction();
        ContentValues values = new ContentValues();

        values.put(KEY_DIV1, div1);
        // A null where clause updates every row. With no row present nothing is stored, and no
        // error is raised.
        database.update(TABLE_UNLOCKS, values, null,null);
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    public void setDiv2(int div2) {
        SQLiteDatabase database = this.getWritableDatabase();

        database.beginTransaction();
        ContentValues values = new ContentValues();

        values.put(KEY_DIV2, div2);
        database.update(TABLE_UNLOCKS, values, null,null);
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    public int getDiv1() {
        int found = 0;
        SQLiteDatabase database = this.getReadableDatabase();

        String selectQuery = "SELECT * FROM " + TABLE_UNLOCKS ;

        Cursor cursor = database.rawQuery(selectQuery, null);
        // The loop keeps the value from the last row and leaves 0 when the table has no rows.
        while (cursor.moveToNext()) {

            found = cursor.getInt(cursor.getColumnIndex(KEY_DIV1));

        }
        cursor.close();

        return found;
    }

    public int getDiv2() {
        int found = 0;
        SQLiteDatabase database = this.getReadableDatabase();

        String selectQuery = "SELECT * FROM " + TABLE_UNLOCKS ;

        Cursor cursor = database.rawQuery(selectQuery, null);
        // Like getDiv1, this reads the last row's key_div2, or returns 0 before createUnlocks has
        // run.
        while (cursor.moveToNext()) {

            found = cursor.getInt(cursor.getColumnIndex(KEY_DIV2));

        }
        cursor.close();

        return found;
    }

}
