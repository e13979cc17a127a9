/*
 * Stores tactic settings for each savegame as integer columns in one SQLite table and reads them
 * back one column at a time. The helper creates the table on first open and rebuilds it empty on a
 * version change. Writers add a full row with insertFinances and remove rows with deleteFinances
 * or deleteAll. Each getter runs its own query filtered by id_savegame and returns 0 when no row
 * matches. The table has no key, so several rows can share an id, and the getters then report the
 * last row the cursor returns.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class FinanceSaveRepository extends SQLiteOpenHelper {
    /**
     * Raising this number makes the framework call onUpgrade on the next open, which drops the
     * table along with every saved row.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * Database file name passed to the helper; changing it opens a separate, empty database
     * instead of carrying the existing rows over.
     */
    private static final String DATABASE_NAME = "SQLHandler_save_tactics_db";

    private static final String TABLE_SAVE_TACTICS = "save_tactics";

    private static final String KEY_PLAYINGSTYLE = "playingStyle";
    private static final String KEY_PASSINGSTYLE = "passingStyle";
    /**
     * Links a row to its savegame; every getter and deleteFinances filter on this column.
     */
    private static final String KEY_ID_SAVEGAME = "id_savegame";
    private static final String KEY_PRESSURE = "pressure";
    private static final String KEY_SHOOTING = "shooting";
    private static final String KEY_EXPLOREFLANKS = "exploreflanks";
    private static final String KEY_OFFSIDETRAP = "offsidetrap";
    private static final String KEY_SETPIECETAKER = "setpiecetaker";
    /**
     * Second set-piece column; insertFinances fills it from the same setPieceTaker argument as the
     * first column.
     */
    private static final String KEY_SETPIECETAKER_2 = "setpiecetaker_2";
    private static final String KEY_FORMATION = "formation";

    /**
     * The database file is not opened here; SQLiteOpenHelper opens it lazily on the first
     * getReadableDatabase or getWritableDatabase call.
     */
    FinanceSaveRepository(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // All ten columns are INTEGER with no primary key or unique constraint, so nothing stops
        // several rows from sharing one savegame id.
        String CREATE_SAVE_TACTICS =
                "CREATE TABLE " + TABLE_SAVE_TACTICS + "("
                        + KEY_PLAYINGSTYLE + " INTEGER," + KEY_PASSINGSTYLE + " INTEGER,"+ KEY_PRESSURE + " INTEGER," + KEY_SHOOTING + " INTEGER,"
                        + KEY_EXPLOREFLANKS + " INTEGER," + KEY_OFFSIDETRAP + " INTEGER," + KEY_SETPIECETAKER + " INTEGER,"
                        + KEY_SETPIECETAKER_2 + " INTEGER,"+ KEY_FORMATION + " INTEGER," + KEY_ID_SAVEGAME + " INTEGER" + ")";

        db.execSQL(CREATE_SAVE_TACTICS);
    }

    /**
     * Runs when DATABASE_VERSION is higher than the stored version; no data is migrated, so saved
     * tactics are discarded and the table comes back empty.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SAVE_TACTICS);

        // Create tables again
        onCreate(db);
    }

    /**
     * Counts rows across all savegames by fetching the full result set and taking the cursor's row
     * count; duplicate rows for one id each add to the total.
     */
    public int getTacticsCount() {
        SQLiteDatabase db = this.getReadableDatabase();

        String countQuery = "SELECT * FROM " + TABLE_SAVE_TACTICS;
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        db.close();
        return count;
    }

    /**
     * Empties the table for every savegame, because the null where clause matches all rows.
     */
    void deleteAll() {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        sqLiteDatabase.delete(TABLE_SAVE_TACTICS,null,null);
        sqLiteDatabase.close();

    }

    //add tactic
    public void insertFinances(int playingStyle,int passingStyle,int pressure,int shooting,int exploreFlanks,int offsideTrap,int setPieceTaker,int formation,int idSavegame){
        //Open connection to write data
        SQLiteDatabase db = this.getWritableDatabase();
        // The single insert runs inside a transaction; setTransactionSuccessful must be called
        // before endTransaction, or the insert is rolled back.
        db.beginTransaction();

        ContentValues values = new ContentValues();

        values.put(KEY_PLAYINGSTYLE, playingStyle);
        values.put(KEY_PASSINGSTYLE, passingStyle);
        values.put(KEY_PRESSURE, pressure);
        values.put(KEY_SHOOTING, shooting);
        values.put(KEY_EXPLOREFLANKS, exploreFlanks);
        values.put(KEY_OFFSIDETRAP, offsideTrap);
        values.put(KEY_SETPIECETAKER, setPieceTaker);
        // Takes the same value as setpiecetaker, so for rows written here getSetPieces_2 returns
        // what getTactic7 returns; for example, setPieceTaker 7 stores 7 in both columns.
        values.put(KEY_SETPIECETAKER_2, setPieceTaker);
        values.put(KEY_FORMATION, formation);
        values.put(KEY_ID_SAVEGAME, idSavegame);

        // Inserting Row
        db.insert(TABLE_SAVE_TACTICS, null, values);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Reads playingStyle for the savegame id. The loop overwrites value on each matching row, so
     * no match gives 0. With two rows holding 2 and then 5, the result is 5 if the cursor returns
     * them in that order.
     */
    public int getTactic1(int id){
        SQLiteDatabase db = this.getWritableDatabase();
        // The id is an int converted to text, so the concatenated query holds only digits and an
        // optional minus sign.
        String countQuery = "SELECT  * FROM " + TABLE_SAVE_TACTICS + " WHERE " + KEY_ID_SAVEGAME + " = " + Integer.toString(id);
        Cursor cursor = db.rawQuery(countQuery, null);
        int value = 0;
        while (cursor.moveToNext()) {
            int index = cursor.getColumnIndex(KEY_PLAYINGSTYLE);
            value = cursor.getInt(index);
        }
        cursor.close();
        return value;
    }

    /**
     * Same lookup pattern as getTactic1, reading passingStyle instead; it returns 0 when no row
     * matches.
     */
    public int getTactic2(int id){
        SQLiteDatabase db = this.getWritableDatabase();
        String countQuery = "SELECT  * FROM " + TABLE_SAVE_TACTICS + " WHERE " + KEY_ID_SAVEGAME + " = " + Integer.toString(id);
        Cursor cursor = db.rawQuery(countQuery, null);
        int value = 0;
        while (cursor.moveToNext()) {
            int index = cursor.getColumnIndex(KEY_PASSINGSTYLE);
            value = cursor.getInt(index);
        }
        cursor.close();
        return value;
    }

    /**
     * Same lookup pattern, reading the pressure column for the savegame id.
     */
    public int getTactic3(int id){
        SQLiteDatabase db = this.getWritableDatabase();
        String countQuery = "SELECT  * FROM " + TABLE_SAVE_TACTICS + " WHERE " + KEY_ID_SAVEGAME + " = " + Integer.toString(id);
        Cursor cursor = db.rawQuery(countQuery, null);
        int value = 0;
        while (cursor.moveToNext()) {
            int index = cursor.getColumnIndex(KEY_PRESSURE);
            value = cursor.getInt(index);
        }
        cursor.close();
        return value;
    }

    /**
     * Same lookup pattern, reading the shooting column for the savegame id.
     */
    public int getTactic4(int id){
        SQLiteDatabase db = this.getWritableDatabase();
        String countQuery = "SELECT  * FROM " + TABLE_SAVE_TACTICS + " WHERE " + KEY_ID_SAVEGAME + " = " + Integer.toString(id);
        Cursor cursor = db.rawQuery(countQuery, null);
        int value = 0;
        while (cursor.moveToNext()) {
            int index = cursor.getColumnIndex(KEY_SHOOTING);
            value = cursor.getInt(index);
        }
        cursor.close();
        return value;
    }

    /**
     * Same lookup pattern, reading the exploreflanks column for the savegame id.
     */
    public int getTactic5(int id){
        SQLiteDatabase db = this.getWritableDatabase();
        String countQuery = "SELECT  * FROM " + TABLE_SAVE_TACTICS + " WHERE " + KEY_ID_SAVEGAME + " = " + Integer.toString(id);
        Cursor cursor = db.rawQuery(countQuery, null);
        int value = 0;
        while (cursor.moveToNext()) {
            int index = cursor.getColumnIndex(KEY_EXPLOREFLANKS);
            value = cursor.getInt(index);
        }
        cursor.close();
        return value;
    }

    /**
     * Same lookup pattern, reading the offsidetrap column for the savegame id.
     */
    public int getTactic6(int id){
        SQLiteDatabase db = this.getWritableDatabase();
        String countQuery = "SELECT  * FROM " + TABLE_SAVE_TACTICS + " WHERE " + KEY_ID_SAVEGAME + " = " + Integer.toString(id);
        Cursor cursor = db.rawQuery(countQuery, null);
        int value = 0;
        while (cursor.moveToNext()) {
            int index = cursor.getColumnIndex(KEY_OFFSIDETRAP);
            value = cursor.getInt(index);
        }
        cursor.close();
        return value;
    }

    /**
     * Same lookup pattern, reading the first set-piece column for the savegame id.
     */
    public int getTactic7(int id){
        SQLiteDatabase db = this.getWritableDatabase();
        String countQuery = "SELECT  * FROM " + TABLE_SAVE_TACTICS + " WHERE " + KEY_ID_SAVEGAME + " = " + Integer.toString(id);
        Cursor cursor = db.rawQuery(countQuery, null);
        int value = 0;
        while (cursor.moveToNext()) {
            int index = cursor.getColumnIndex(KEY_SETPIECETAKER);
            value = cursor.getInt(index);
        }
        cursor.close();
        return value;
    }

    /**
     * Reads the second set-piece column, which insertFinances fills with the same value as the
     * first one.
     */
    public int getSetPieces_2(int id){
        SQLiteDatabase db = this.getWritableDatabase();
        String countQuery = "SELECT  * FROM " + TABLE_SAVE_TACTICS + " WHERE " + KEY_ID_SAVEGAME + " = " + Integer.toString(id);
        Cursor cursor = db.rawQuery(countQuery, null);
        int value = 0;
        while (cursor.moveToNext()) {
            int index = cursor.getColumnIndex(KEY_SETPIECETAKER_2);
            value = cursor.getInt(index);
        }
        cursor.close();
        return value;
    }

    /**
     * Same lookup pattern, reading the formation column for the savegame id.
     */
    public int getTactic8(int id){
        SQLiteDatabase db = this.getWritableDatabase();
        String countQuery = "SELECT  * FROM " + TABLE_SAVE_TACTICS + " WHERE " + KEY_ID_SAVEGAME + " = " + Integer.toString(id);
        Cursor cursor = db.rawQuery(countQuery, null);
        int value = 0;
        while (cursor.moveToNext()) {
            int index = cursor.getColumnIndex(KEY_FORMATION);
            value = cursor.getInt(index);
        }
        cursor.close();
        return value;
    }

    /**
     * Removes every row for this savegame id, including duplicates left by repeated
     * insertFinances calls. Call it before insertFinances when overwriting, or the getters may
     * keep reading an older row.
     */
    void deleteFinances(int id) {
        // The id is passed as a bound argument to the ? placeholder, and the count of removed rows
        // returned by delete is not used.
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        sqLiteDatabase.delete(TABLE_SAVE_TACTICS, KEY_ID_SAVEGAME + " = ? ", new String[]{Integer.toString(id)});
    }

}
