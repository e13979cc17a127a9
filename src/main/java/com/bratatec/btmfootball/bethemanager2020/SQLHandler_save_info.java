/*
 * Keeps one row of progress data per savegame (player id, week, day, season and game mode) in a
 * SQLite database file of its own. addInfo keeps that to one row by deleting any earlier row of
 * the savegame before inserting, while updateInfo only rewrites a row that already exists. Each
 * getter selects by id_savegame, reads one column, and falls back to 0 when the savegame has no
 * row.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQLHandler_save_info extends SQLiteOpenHelper {

   // db version
    private static final int DATABASE_VERSION = 1;


    private static final String DATABASE_NAME = "SQLHandler_info_save_db";

    private static final String TABLE_INFO_SAVE = "info_save";

    // table columns
    private static final String KEY_ID_PLAYER = "id_Player";
    private static final String KEY_WEEK = "week";
    private static final String KEY_DAY = "day";
    private static final String KEY_SEASON = "season";
    private static final String KEY_GAME_MODE  = "game_mode";
    private static final String KEY_ID_SAVEGAME = "id_savegame";


    SQLHandler_save_info(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_INFO_SAVE); // drop prev table
        onCreate(db); // create new table
    }


    // Creating Tables for this SQLHander
    @Override
    public void onCreate(SQLiteDatabase db) {


        // The column order differs from the order of the put calls in addInfo and updateInfo. This
        // is harmless, because values are bound to columns by name.
        String CREATE_INFO_SAVE_TABLE = "CREATE TABLE " + TABLE_INFO_SAVE + "("+
                //columns
                KEY_ID_PLAYER + " INTEGER," +
                KEY_WEEK + " INTEGER,"+
                KEY_GAME_MODE + " INTEGER,"+
                KEY_SEASON + " INTEGER,"+
                KEY_DAY + " INTEGER,"+
                KEY_ID_SAVEGAME + " INTEGER" + ")";

        //create Table
        db.execSQL(CREATE_INFO_SAVE_TABLE);
    }

    public int getInfoCount() {

        SQLiteDatabase db = this.getReadableDatabase();
        // Counts rows over every savegame. Since addInfo keeps one row per savegame, this is the
        // number of savegames stored.
        String countQuery = "SELECT * FROM " + TABLE_INFO_SAVE;

        Cursor cursor = db.rawQuery(countQuery, null);

        int count = cursor.getCount();
        cursor.close();

        // The database is closed after counting, so the next call on this helper reopens it.
        db.close();
        return count;
    }


    // Deleting all Itens in the list of savegames
    void deleteAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_INFO_SAVE, null, null);
    }

    // Delete one Info Save with id
    void deleteSave(int id_savegame){
        SQLiteDatabase db = this.getReadableDatabase();
        // Deletes through a bound argument; a savegame without a row leaves the table unchanged.
        db.delete(TABLE_INFO_SAVE, KEY_ID_SAVEGAME + " = ? ", new String[] {
                Integer.toString(id_savegame)
        });
    }

    // Inserting info, replacing any existing row of the savegame
    void addInfo(int id_player,int week, int season, int id_savegame,int game_mode,int day) {
        SQLiteDatabase db = this.getWritableDatabase();

        // Deleting first is what keeps one row per savegame: calling addInfo twice for savegame 2
        // leaves only the second call's values. The delete runs before the transaction opens, so
        // it is committed on its own.
        deleteSave(id_savegame);

        db.beginTransaction();

        ContentValues values = new ContentValues();
        values.put(KEY_GAME_MODE, game_mode);
        values.put(KEY_ID_PLAYER, id_player);
        values.put(KEY_WEEK, week);
        values.put(KEY_SEASON, season);
        values.put(KEY_DAY, day);
        values.put(KEY_ID_SAVEGAME, id_savegame);


        db.insert(TABLE_INFO_SAVE, null, values);
        db.setTransactionSuccessful();
        db.endTransaction();
    }


    // Updating info of a savegame
    void updateInfo(int id_player,int week, int season, int id_savegame,int game_mode,int day) {
        // Rewrites every column of the rows whose id_savegame matches. When no such row exists,
        // nothing is inserted and the call has no effect, so the first save of a savegame has to
        // go through addInfo.
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();

        ContentValues values = new ContentValues();
        values.put(KEY_GAME_MODE, game_mode);
        values.put(KEY_ID_PLAYER, id_player);
        values.put(KEY_WEEK, week);
        values.put(KEY_SEASON, season);
        values.put(KEY_DAY, day);
        values.put(KEY_ID_SAVEGAME, id_savegame);


        // updating row
        db.update(TABLE_INFO_SAVE, values, KEY_ID_SAVEGAME + " = " + id_savegame, null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    // Getting  id player
    int getIDplayer(int id_savegame){
        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "SELECT * FROM " + TABLE_INFO_SAVE + " WHERE " + KEY_ID_SAVEGAME + " = " + Integer.toString(id_savegame);
        Cursor cursor = db.rawQuery(selectQuery, null);

        // Returns 0 when the savegame has no row. If several rows matched, the loop would keep the
        // value from the last one read.
        int id_player = 0;

        while (cursor.moveToNext()) {
            id_player = cursor.getInt(cursor.getColumnIndex(KEY_ID_PLAYER));
        }
        cursor.close();
        return id_player;
    }

    // Getting  Week
    public int getWeek(int id_savegame){
        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "SELECT * FROM " + TABLE_INFO_SAVE + " WHERE " + KEY_ID_SAVEGAME + " = " + Integer.toString(id_savegame);
        Cursor cursor = db.rawQuery(selectQuery, null);

        // Same lookup as getIDplayer, but reading the week column; an unknown savegame gives week
        // 0.
        int week = 0;

        while (cursor.moveToNext()) {
            week= cursor.getInt(cursor.getColumnIndex(KEY_WEEK));
        }

        cursor.close();
        return week;
    }

    // Getting  Season
    public int getSeason(int id_savegame){
        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "SELECT * FROM " + TABLE_INFO_SAVE + " WHERE " + KEY_ID_SAVEGAME + " = " + id_savegame;
        Cursor cursor = db.rawQuery(selectQuery, null);

        // Same lookup pattern; an unknown savegame gives season 0.
        int season = 0;

        while (cursor.moveToNext()) {
            season = cursor.getInt(cursor.getColumnIndex(KEY_SEASON));
        }
        cursor.close();
        return season;
    }

    // Getting day

    int getDay(int id_savegame){
        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "SELECT * FROM " + TABLE_INFO_SAVE + " WHERE " + KEY_ID_SAVEGAME + " = " + id_savegame;
        Cursor cursor = db.rawQuery(selectQuery, null);

        // Same lookup pattern; an unknown savegame gives day 0.
        int day = 0;

        while (cursor.moveToNext()) {
            day = cursor.getInt(cursor.getColumnIndex(KEY_DAY));
        }

        cursor.close();
        return day;
    }

}
