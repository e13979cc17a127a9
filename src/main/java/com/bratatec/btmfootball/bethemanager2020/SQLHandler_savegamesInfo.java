/*
 * Records the savegame slots in their own SQLite database, one row per save holding its id,
 * season, week, team name and manager name. addSavegameFile creates a slot at week 1 of season 1,
 * addSavegame inserts one with given progress, and updateSavegameFile overwrites a slot as play
 * advances. getAllSaves lists every slot and deleteSave removes one. The id is the primary key, so
 * each id holds at most one row.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class SQLHandler_savegamesInfo extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "SQLHandler_savagameInfo_db";
    private static final String TABLE_SAVEGAMEINFO = "savegameInfo";

    private static final String KEY_SEASON = "season";
    private static final String KEY_WEEK = "week";
    private static final String KEY_TEAMNAME = "teamName";
    private static final String KEY_MANAGERNAME = "managerName";
    /**
     * This is the INTEGER PRIMARY KEY, so an id can appear only once in the table.
     */
    private static final String KEY_IDSAVEGAME = "id_savegame";

    SQLHandler_savegamesInfo(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops the table and recreates it, deleting every slot.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SAVEGAMEINFO);

        onCreate(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Declaring id_savegame as INTEGER PRIMARY KEY makes it the SQLite row id, so a second
        // insert with the same id is rejected.
        String CREATE_SAVEGAMEINFO_TABLE = "CREATE TABLE " + TABLE_SAVEGAMEINFO +"("
                + KEY_IDSAVEGAME + " INTEGER PRIMARY KEY,"
                + KEY_SEASON + " INTEGER,"
                + KEY_WEEK + " INTEGER,"
                + KEY_TEAMNAME + " TEXT,"
                + KEY_MANAGERNAME + " TEXT" + ")";

        db.execSQL(CREATE_SAVEGAMEINFO_TABLE);
    }

    /**
     * Counts all stored slots by running a full select and reading the cursor's row count; an
     * empty table gives 0.
     */
    public int getCount() { //GET ALL ROWS NUMBER
        String countQuery = "SELECT * FROM " + TABLE_SAVEGAMEINFO;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        // return count
        return count;
    }

    /**
     * Clears every slot; deleteSave removes a single slot.
     */
    void deleteAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_SAVEGAMEINFO,null,null);
    }

    /**
     * With an id that already exists, insert fails internally and returns -1 rather than throwing,
     * so the existing row stays unchanged and the transaction still commits.
     */
    public void addSavegame (int id_savegame, int season, int week, String teamName, String managerName) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();

        ContentValues values = new ContentValues();

        values.put(KEY_IDSAVEGAME, id_savegame);
        values.put(KEY_WEEK, week);
        values.put(KEY_SEASON, season);
        values.put(KEY_TEAMNAME, teamName);
        values.put(KEY_MANAGERNAME, managerName);

        db.insert(TABLE_SAVEGAMEINFO, null, values);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public void changePlayerID(int id_player) {
        SQLiteDatabase db = this.getWritableDatabase();

        String updateQuery = "UPDATE " + TABLE_SAVEGAMEINFO + " SET id_Player = " + id_player;
        db.execSQL(updateQuery);
    }

    ArrayList<SavegameInfo> getAllSaves() {
        SQLiteDatabase db = this.getWritableDatabase();
        ArrayList<SavegameInfo> savegameInfoList = new ArrayList<>();

        // Select All Query
        String selectQuery = "select * from " + TABLE_SAVEGAMEINFO;

        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        while (cursor.moveToNext()) {
            // Each row becomes a SavegameInfo built from id, season, week, team name and manager
            // name; an empty table returns an empty list.
            SavegameInfo savegameInfo = new SavegameInfo(cursor.getInt(cursor.getColumnIndex(KEY_IDSAVEGAME)),
                                                         cursor.getInt(cursor.getColumnIndex(KEY_SEASON)),
                                                         cursor.getInt(cursor.getColumnIndex(KEY_WEEK)),
                                                         cursor.getString(cursor.getColumnIndex(KEY_TEAMNAME)),
                                                         cursor.getString(cursor.getColumnIndex(KEY_MANAGERNAME)));
            savegameInfoList.add(savegameInfo);
        }
        cursor.close();

        // return savegame list
        return savegameInfoList;
    }

    /**
     * A new slot always starts at week 1 of season 1; the same duplicate-id rule as addSavegame
     * applies.
     */
    void addSavegameFile(int id_savegame, String teamName, String managerName) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();

        ContentValues values = new ContentValues();

        values.put(KEY_IDSAVEGAME, id_savegame);
        values.put(KEY_WEEK, 1);
        values.put(KEY_SEASON, 1);
        values.put(KEY_TEAMNAME, teamName);
        values.put(KEY_MANAGERNAME, managerName);

        db.insert(TABLE_SAVEGAMEINFO, null, values);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public void updateSavegameFile(int id_savegame, String teamName, String managerName, int week, int season) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();

        ContentValues values = new ContentValues();

        values.put(KEY_IDSAVEGAME, id_savegame);
        values.put(KEY_WEEK, week);
        values.put(KEY_SEASON, season);
        values.put(KEY_TEAMNAME, teamName);
        values.put(KEY_MANAGERNAME, managerName);

        // Only the row with this id changes; if no slot has it, update touches nothing and creates
        // no row, so the slot must already exist. Writing the id into itself leaves the key as it
        // was.
        db.update(TABLE_SAVEGAMEINFO, values, KEY_IDSAVEGAME + " = " + id_savegame, null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * The bound argument limits the delete to one slot, and the other saves remain listed.
     */
    void deleteSave(int id_savegame) {
        SQLiteDatabase db = this.getReadableDatabase();
        db.delete(TABLE_SAVEGAMEINFO, KEY_IDSAVEGAME + " = ? ",  new String[] {Integer.toString(id_savegame)});
    }

}
