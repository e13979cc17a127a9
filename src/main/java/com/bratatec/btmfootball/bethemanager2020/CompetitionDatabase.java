/*
 * Keeps a table of 15 integer flag columns in SQLite. Only 0 and 1 are ever written to it.
 * insertInitialData adds a row with every flag at 0. Each award or unlock method then sets one
 * column to 1 in every existing row, and each getter reads one column back. Updates and reads
 * depend on a row already existing: on an empty table an update changes nothing and a getter
 * returns 0. Callers can use countRows to see whether the initial row is present before inserting,
 * and deleteAll empties the table.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CompetitionDatabase extends SQLiteOpenHelper {

    /**
     * Raising this makes the helper call onUpgrade on devices that hold an older file. onUpgrade
     * drops every flag.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * The name of the database file on the device. A different name opens a separate, empty
     * database.
     */
    private static final String DATABASE_NAME = "SQLHandler_achievements_giveway_db";
    /**
     * Every query, insert, update and delete below names this one table.
     */
    private static final String TABLE_ACHIEVEMENTS_GIVEWAY = "achievements_giveway";
    /**
     * The three division columns are created, zeroed, set and read by name in matching methods.
     */
    private static final String KEY_BT_DIV1_1 = "key_bt_div1_1";
    private static final String KEY_BT_DIV1_5 = "key_bt_div1_5";
    private static final String KEY_BT_DIV1_10 = "key_bt_div1_10";

    /**
     * The two cup columns follow the same pattern.
     */
    private static final String KEY_BT_CUP_1 = "key_bt_cup_1";
    private static final String KEY_BT_CUP_5 = "key_bt_cup_5";

    /**
     * The five victories columns follow the same pattern.
     */
    private static final String KEY_BT_VICTORIES_10 = "key_bt_victories_10";
    private static final String KEY_BT_VICTORIES_50 = "key_bt_victories_50";
    private static final String KEY_BT_VICTORIES_150 = "key_bt_victories_150";
    private static final String KEY_BT_VICTORIES_250 = "key_bt_victories_250";
    private static final String KEY_BT_VICTORIES_500 = "key_bt_victories_500";

    /**
     * The five matches columns follow the same pattern. A column missing from onCreate makes
     * getColumnIndex return -1, and the matching getter throws.
     */
    private static final String KEY_BT_MATCHES_30 = "key_bt_matches_30";
    private static final String KEY_BT_MATCHES_100 = "key_bt_matches_100";
    private static final String KEY_BT_MATCHES_250 = "key_bt_matches_250";
    private static final String KEY_BT_MATCHES_500 = "key_bt_matches_500";
    private static final String KEY_BT_MATCHES_1000 = "key_bt_matches_1000";

    /**
     * A null cursor factory means the default SQLiteCursor is used.
     */
    public CompetitionDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs only when the stored version is lower than DATABASE_VERSION. Recreating the table
     * leaves it with no rows, so insertInitialData must run again before any flag can be set.
     */
    @Override
    public void onUpgrade(SQLiteDatabase _db, int oldVersion, int newVersion) {
        _db.execSQL("DROP TABLE IF EXISTS " + TABLE_ACHIEVEMENTS_GIVEWAY);
        onCreate(_db);
    }

    /**
     * Runs once, when the file is first created. It makes the table but adds no row.
     */
    @Override
    public void onCreate(SQLiteDatabase _db) {
        // There is no key or uniqueness constraint, so nothing stops duplicate rows.
        _db.execSQL("CREATE TABLE " + TABLE_ACHIEVEMENTS_GIVEWAY +

                "(" +

                KEY_BT_DIV1_1 + " INTEGER," +
                KEY_BT_DIV1_5 + " INTEGER," +
                KEY_BT_DIV1_10 + " INTEGER," +

                KEY_BT_CUP_1 + " INTEGER," +
                KEY_BT_CUP_5 + " INTEGER," +

                KEY_BT_VICTORIES_10 + " INTEGER," +
                KEY_BT_VICTORIES_50 + " INTEGER," +
                KEY_BT_VICTORIES_150 + " INTEGER," +
                KEY_BT_VICTORIES_250 + " INTEGER," +
                KEY_BT_VICTORIES_500 + " INTEGER," +

                KEY_BT_MATCHES_30 + " INTEGER," +
                KEY_BT_MATCHES_100 + " INTEGER," +
                KEY_BT_MATCHES_250 + " INTEGER," +
                KEY_BT_MATCHES_500 + " INTEGER," +
                KEY_BT_MATCHES_1000 + " INTEGER" +

                ")"

        );
    }

    /**
     * Gets its count by selecting every row and asking the cursor for the row count. It returns 0
     * before the first insert, and 2 if insertInitialData ran twice.
     */
    public int countRows() {
        SQLiteDatabase _db = this.getReadableDatabase();
        String countQuery = "SELECT * FROM " + TABLE_ACHIEVEMENTS_GIVEWAY;
        Cursor cursor = _db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        // Closing here means the next call on this helper reopens the database.
        _db.close();
        return count;
    }

    /**
     * A null where clause removes every row but keeps the table. All getters then return 0 until
     * insertInitialData runs again.
     */
    void deleteAll() {
        SQLiteDatabase database = this.getWritableDatabase();
        database.delete(TABLE_ACHIEVEMENTS_GIVEWAY, null, null);
        database.close();
    }

    /**
     * Each call adds one more all-zero row. Calling it once per install relies on the caller
     * checking countRows first.
     */
    public void insertInitialData() {
        SQLiteDatabase _db = this.getWritableDatabase();
        // The changes are kept only because setTransactionSuccessful is called before
        // endTransaction. Without it, endTransaction rolls the insert back.
        _db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put(KEY_BT_DIV1_1, 0);
        values.put(KEY_BT_DIV1_5, 0);
        values.put(KEY_BT_DIV1_10, 0);

        values.put(KEY_BT_CUP_1, 0);
        values.put(KEY_BT_CUP_5, 0);

        values.put(KEY_BT_VICTORIES_10, 0);
        values.put(KEY_BT_VICTORIES_50, 0);
        values.put(KEY_BT_VICTORIES_150, 0);
        values.put(KEY_BT_VICTORIES_250, 0);
        values.put(KEY_BT_VICTORIES_500, 0);

        values.put(KEY_BT_MATCHES_30, 0);
        values.put(KEY_BT_MATCHES_100, 0);
        values.put(KEY_BT_MATCHES_250, 0);
        values.put(KEY_BT_MATCHES_500, 0);
        values.put(KEY_BT_MATCHES_1000, 0);

        // The returned row id is not checked, so a failed insert passes silently.
        _db.insert(TABLE_ACHIEVEMENTS_GIVEWAY, null, values);
        _db.setTransactionSuccessful();
        _db.endTransaction();
    }

    /**
     * The same steps as the other 14 setters: one column to 1, inside a transaction, for every row
     * that matches.
     */
    public void awardDivisionTitle1() {
        SQLiteDatabase _db = this.getWritableDatabase();
        _db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put(KEY_BT_DIV1_1, 1);
        // Every stored 0 or 1 satisfies ">= 0", so each row is updated and a repeat call leaves
        // the flag at 1. A NULL value does not satisfy the test and would stay NULL.
        _db.update(TABLE_ACHIEVEMENTS_GIVEWAY, values, KEY_BT_DIV1_1 + " >= 0", null);
        _db.setTransactionSuccessful();
        _db.endTransaction();
    }

    /**
     * Same pattern as awardDivisionTitle1, for KEY_BT_DIV1_5.
     */
    public void awardDivisionTitle5() {
        SQLiteDatabase _db = this.getWritableDatabase();
        _db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put(KEY_BT_DIV1_5, 1);
        _db.update(TABLE_ACHIEVEMENTS_GIVEWAY, values, KEY_BT_DIV1_5 + " >= 0", null);
        _db.setTransactionSuccessful();
        _db.endTransaction();
    }

    /**
     * Same pattern, for KEY_BT_DIV1_10.
     */
    public void awardDivisionTitle10() {
        SQLiteDatabase _db = this.getWritableDatabase();
        _db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put(KEY_BT_DIV1_10, 1);
        _db.update(TABLE_ACHIEVEMENTS_GIVEWAY, values, KEY_BT_DIV1_10 + " >= 0", null);
        _db.setTransactionSuccessful();
        _db.endTransaction();
    }

    /**
     * Same pattern, for KEY_BT_CUP_1. No method sets a flag back to 0 except deleteAll followed by
     * insertInitialData.
     */
    public void unlockCup_1() {
        SQLiteDatabase _db = this.getWritableDatabase();
        _db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put(KEY_BT_CUP_1, 1);
        _db.update(TABLE_ACHIEVEMENTS_GIVEWAY, values, KEY_BT_CUP_1 + " >= 0", null);
        _db.setTransactionSuccessful();
        _db.endTransaction();
    }

    /**
     * Same pattern, for KEY_BT_CUP_5.
     */
    public void unlockCup_5() {
        SQLiteDatabase _db = this.getWritableDatabase();
        _db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put(KEY_BT_CUP_5, 1);
        _db.update(TABLE_ACHIEVEMENTS_GIVEWAY, values, KEY_BT_CUP_5 + " >= 0", null);
        _db.setTransactionSuccessful();
        _db.endTransaction();
    }

    /**
     * Same pattern, for KEY_BT_VICTORIES_10.
     */
    public void unlockCup_victories_10() {
        SQLiteDatabase _db = this.getWritableDatabase();
        _db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put(KEY_BT_VICTORIES_10, 1);
        _db.update(TABLE_ACHIEVEMENTS_GIVEWAY, values, KEY_BT_VICTORIES_10 + " >= 0", null);
        _db.setTransactionSuccessful();
        _db.endTransaction();
    }

    /**
     * Same pattern, for KEY_BT_VICTORIES_50.
     */
    public void unlockCup_victories_50() {
        SQLiteDatabase _db = this.getWritableDatabase();
        _db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put(KEY_BT_VICTORIES_50, 1);
        _db.update(TABLE_ACHIEVEMENTS_GIVEWAY, values, KEY_BT_VICTORIES_50 + " >= 0", null);
        _db.setTransactionSuccessful();
        _db.endTransaction();
    }

    /**
     * Same pattern, for KEY_BT_VICTORIES_150.
     */
    public void unlockCup_victories_150() {
        SQLiteDatabase _db = this.getWritableDatabase();
        _db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put(KEY_BT_VICTORIES_150, 1);
        _db.update(TABLE_ACHIEVEMENTS_GIVEWAY, values, KEY_BT_VICTORIES_150 + " >= 0", null);
        _db.setTransactionSuccessful();
        _db.endTransaction();
    }

    /**
     * Same pattern, for KEY_BT_VICTORIES_250.
     */
    public void unlockCup_victories_250() {
        SQLiteDatabase _db = this.getWritableDatabase();
        _db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put(KEY_BT_VICTORIES_250, 1);
        _db.update(TABLE_ACHIEVEMENTS_GIVEWAY, values, KEY_BT_VICTORIES_250 + " >= 0", null);
        _db.setTransactionSuccessful();
        _db.endTransaction();
    }

    /**
     * Same pattern, for KEY_BT_VICTORIES_500.
     */
    public void unlockCup_victories_500() {
        SQLiteDatabase _db = this.getWritableDatabase();
        _db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put(KEY_BT_VICTORIES_500, 1);
        _db.update(TABLE_ACHIEVEMENTS_GIVEWAY, values, KEY_BT_VICTORIES_500 + " >= 0", null);
        _db.setTransactionSuccessful();
        _db.endTransaction();
    }

    /**
     * Same pattern, for KEY_BT_MATCHES_30.
     */
    public void unlockCup_matches_30() {
        SQLiteDatabase _db = this.getWritableDatabase();
        _db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put(KEY_BT_MATCHES_30, 1);
        _db.update(TABLE_ACHIEVEMENTS_GIVEWAY, values, KEY_BT_MATCHES_30 + " >= 0", null);
        _db.setTransactionSuccessful();
        _db.endTransaction();
    }

    /**
     * Same pattern, for KEY_BT_MATCHES_100.
     */
    public void unlockCup_matches_100() {
        SQLiteDatabase _db = this.getWritableDatabase();
        _db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put(KEY_BT_MATCHES_100, 1);
        _db.update(TABLE_ACHIEVEMENTS_GIVEWAY, values, KEY_BT_MATCHES_100 + " >= 0", null);
        _db.setTransactionSuccessful();
        _db.endTransaction();
    }

    /**
     * Same pattern, for KEY_BT_MATCHES_250.
     */
    public void unlockCup_matches_250() {
        SQLiteDatabase _db = this.getWritableDatabase();
        _db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put(KEY_BT_MATCHES_250, 1);
        _db.update(TABLE_ACHIEVEMENTS_GIVEWAY, values, KEY_BT_MATCHES_250 + " >= 0", null);
        _db.setTransactionSuccessful();
        _db.endTransaction();
    }

    /**
     * Same pattern, for KEY_BT_MATCHES_500.
     */
    public void unlockCup_matches_500() {
        SQLiteDatabase _db = this.getWritableDatabase();
        _db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put(KEY_BT_MATCHES_500, 1);
        _db.update(TABLE_ACHIEVEMENTS_GIVEWAY, values, KEY_BT_MATCHES_500 + " >= 0", null);
        _db.setTransactionSuccessful();
        _db.endTransaction();
    }

    /**
     * Same pattern, for KEY_BT_MATCHES_1000.
     */
    public void unlockCup_matches_1000() {
        SQLiteDatabase _db = this.getWritableDatabase();
        _db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put(KEY_BT_MATCHES_1000, 1);
        _db.update(TABLE_ACHIEVEMENTS_GIVEWAY, values, KEY_BT_MATCHES_1000 + " >= 0", null);
        _db.setTransactionSuccessful();
        _db.endTransaction();
    }

    /**
     * Returns the value in the last row the cursor visits, or 0 when the table is empty. The
     * update methods write the same value to every row, so with duplicate rows the result is still
     * that value.
     */
    public int getDiv1_1() {
        int x = 0;
        SQLiteDatabase database = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM " + TABLE_ACHIEVEMENTS_GIVEWAY;
        Cursor cursor = database.rawQuery(selectQuery, null);
        while (cursor.moveToNext()) {
            // The column index is looked up again on each row. With one row this happens once.
            x = (cursor.getInt(cursor.getColumnIndex(KEY_BT_DIV1_1)));
        }
        // Only the cursor is closed here. Unlike countRows, this method does not close the
        // database.
        cursor.close();
        return x;
    }

    /**
     * Same read pattern, for KEY_BT_DIV1_5.
     */
    public int getDiv1_5() {
        int x = 0;
        SQLiteDatabase database = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM " + TABLE_ACHIEVEMENTS_GIVEWAY;
        Cursor cursor = database.rawQuery(selectQuery, null);
        while (cursor.moveToNext()) {
            x = (cursor.getInt(cursor.getColumnIndex(KEY_BT_DIV1_5)));
        }
        cursor.close();
        return x;
    }

    /**
     * Same read pattern, for KEY_BT_DIV1_10.
     */
    public int getDiv1_10() {
        int x = 0;
        SQLiteDatabase database = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM " + TABLE_ACHIEVEMENTS_GIVEWAY;
        Cursor cursor = database.rawQuery(selectQuery, null);
        while (cursor.moveToNext()) {
            x = (cursor.getInt(cursor.getColumnIndex(KEY_BT_DIV1_10)));
        }
        cursor.close();
        return x;
    }

    /**
     * Same read pattern, for KEY_BT_CUP_1.
     */
    public int getCup_1() {
        int x = 0;
        SQLiteDatabase database = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM " + TABLE_ACHIEVEMENTS_GIVEWAY;
        Cursor cursor = database.rawQuery(selectQuery, null);
        while (cursor.moveToNext()) {
            x = (cursor.getInt(cursor.getColumnIndex(KEY_BT_CUP_1)));
        }
        cursor.close();
        return x;
    }

    /**
     * Same read pattern, for KEY_BT_CUP_5.
     */
    public int getCup_5() {
        int x = 0;
        SQLiteDatabase database = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM " + TABLE_ACHIEVEMENTS_GIVEWAY;
        Cursor cursor = database.rawQuery(selectQuery, null);
        while (cursor.moveToNext()) {
            x = (cursor.getInt(cursor.getColumnIndex(KEY_BT_CUP_5)));
        }
        cursor.close();
        return x;
    }

    /**
     * Same read pattern, for KEY_BT_VICTORIES_10.
     */
    public int getVictories_10() {
        int x = 0;
        SQLiteDatabase database = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM " + TABLE_ACHIEVEMENTS_GIVEWAY;
        Cursor cursor = database.rawQuery(selectQuery, null);
        while (cursor.moveToNext()) {
            x = (cursor.getInt(cursor.getColumnIndex(KEY_BT_VICTORIES_10)));
        }
        cursor.close();
        return x;
    }

    /**
     * Same read pattern, for KEY_BT_VICTORIES_50.
     */
    public int getVictories_50() {
        int x = 0;
        SQLiteDatabase database = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM " + TABLE_ACHIEVEMENTS_GIVEWAY;
        Cursor cursor = database.rawQuery(selectQuery, null);
        while (cursor.moveToNext()) {
            x = (cursor.getInt(cursor.getColumnIndex(KEY_BT_VICTORIES_50)));
        }
        cursor.close();
        return x;
    }

    /**
     * Same read pattern, for KEY_BT_VICTORIES_150.
     */
    public int getVictories_150() {
        int x = 0;
        SQLiteDatabase database = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM " + TABLE_ACHIEVEMENTS_GIVEWAY;
        Cursor cursor = database.rawQuery(selectQuery, null);
        while (cursor.moveToNext()) {
            x = (cursor.getInt(cursor.getColumnIndex(KEY_BT_VICTORIES_150)));
        }
        cursor.close();
        return x;
    }

    /**
     * Same read pattern, for KEY_BT_VICTORIES_250.
     */
    public int getVictories_250() {
        int x = 0;
        SQLiteDatabase database = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM " + TABLE_ACHIEVEMENTS_GIVEWAY;
        Cursor cursor = database.rawQuery(selectQuery, null);
        while (cursor.moveToNext()) {
            x = (cursor.getInt(cursor.getColumnIndex(KEY_BT_VICTORIES_250)));
        }
        cursor.close();
        return x;
    }

    /**
     * Same read pattern, for KEY_BT_VICTORIES_500.
     */
    public int getVictories_500() {
        int x = 0;
        SQLiteDatabase database = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM " + TABLE_ACHIEVEMENTS_GIVEWAY;
        Cursor cursor = database.rawQuery(selectQuery, null);
        while (cursor.moveToNext()) {
            x = (cursor.getInt(cursor.getColumnIndex(KEY_BT_VICTORIES_500)));
        }
        cursor.close();
        return x;
    }

    /**
     * Same read pattern, for KEY_BT_MATCHES_30.
     */
    public int getMatches_30() {
        int x = 0;
        SQLiteDatabase database = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM " + TABLE_ACHIEVEMENTS_GIVEWAY;
        Cursor cursor = database.rawQuery(selectQuery, null);
        while (cursor.moveToNext()) {
            x = (cursor.getInt(cursor.getColumnIndex(KEY_BT_MATCHES_30)));
        }
        cursor.close();
        return x;
    }

    /**
     * Same read pattern, for KEY_BT_MATCHES_100.
     */
    public int getMatches_100() {
        int x = 0;
        SQLiteDatabase database = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM " + TABLE_ACHIEVEMENTS_GIVEWAY;
        Cursor cursor = database.rawQuery(selectQuery, null);
        while (cursor.moveToNext()) {
            x = (cursor.getInt(cursor.getColumnIndex(KEY_BT_MATCHES_100)));
        }
        cursor.close();
        return x;
    }

    /**
     * Same read pattern, for KEY_BT_MATCHES_250.
     */
    public int getMatches_250() {
        int x = 0;
        SQLiteDatabase database = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM " + TABLE_ACHIEVEMENTS_GIVEWAY;
        Cursor cursor = database.rawQuery(selectQuery, null);
        while (cursor.moveToNext()) {
            x = (cursor.getInt(cursor.getColumnIndex(KEY_BT_MATCHES_250)));
        }
        cursor.close();
        return x;
    }

    /**
     * Same read pattern, for KEY_BT_MATCHES_500.
     */
    public int getMatches_500() {
        int x = 0;
        SQLiteDatabase database = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM " + TABLE_ACHIEVEMENTS_GIVEWAY;
        Cursor cursor = database.rawQuery(selectQuery, null);
        while (cursor.moveToNext()) {
            x = (cursor.getInt(cursor.getColumnIndex(KEY_BT_MATCHES_500)));
        }
        cursor.close();
        return x;
    }

    /**
     * Same read pattern, for KEY_BT_MATCHES_1000. It returns 1 only after unlockCup_matches_1000
     * has run on an existing row.
     */
    public int getMatches_1000() {
        int x = 0;
        SQLiteDatabase database = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM " + TABLE_ACHIEVEMENTS_GIVEWAY;
        Cursor cursor = database.rawQuery(selectQuery, null);
        while (cursor.moveToNext()) {
            x = (cursor.getInt(cursor.getColumnIndex(KEY_BT_MATCHES_1000)));
        }
        cursor.close();
        return x;
    }
}
