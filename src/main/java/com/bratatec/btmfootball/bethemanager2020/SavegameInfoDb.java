/*
 * Keeps one row per save slot in a single SQLite table, holding the slot id, the current season
 * and week, and the team and manager names. insertSavegame creates a slot that starts at season 1,
 * week 1, and updateSavegame later rewrites every column of that slot. getAllSavegames and
 * countSavegames read the table back, and deleteSavegame removes one slot by id. Each method opens
 * the database through the helper, which runs onCreate to build the table the first time the file
 * is opened.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class SavegameInfoDb extends SQLiteOpenHelper {

    /**
     * Version handed to SQLiteOpenHelper; raising it makes the helper call onUpgrade on a file
     * created with a lower number.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String SAVEGAME_TABLE = "savegameInfo";
    /**
     * File name the helper opens; a different name would open a separate, empty database.
     */
    private static final String DATABASE_NAME = "SQLHandler_savagameInfo_db";
    // Table columns
    private static final String ID_SAVEGAME = "id_savegame";
    private static final String SEASON = "season";
    private static final String WEEK = "week";
    private static final String TEAM_NAME = "teamName";
    private static final String MANAGER_NAME = "managerName";

    SavegameInfoDb(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // id_savegame is the primary key, so two slots can never share an id.
        String CREATE_SAVEGAMEINFO_TABLE = "CREATE TABLE " + SAVEGAME_TABLE + "("
                + ID_SAVEGAME + " INTEGER PRIMARY KEY,"
                + SEASON + " INTEGER,"
                + WEEK + " INTEGER,"
                + TEAM_NAME + " TEXT,"
                + MANAGER_NAME + " TEXT"
                + ")";
        db.execSQL(CREATE_SAVEGAMEINFO_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    ArrayList<SavegameInfo> getAllSavegames() {

        SQLiteDatabase db = this.getWritableDatabase();
        ArrayList<SavegameInfo> savegamesArray = new ArrayList<>();
        String selectQuery = "select * from " + SAVEGAME_TABLE;
        // The query has no ORDER BY, so rows come back in the order SQLite yields them; an empty
        // table gives an empty list.
        Cursor cursor = db.rawQuery(selectQuery, null);
        while (cursor.moveToNext()) {
            // Each SavegameInfo is built positionally as id, season, week, team name, manager name. Keep
            // this order in step with the SavegameInfo constructor.
            SavegameInfo club2 = new SavegameInfo(cursor.getInt(cursor.getColumnIndex(ID_SAVEGAME)),
                    cursor.getInt(cursor.getColumnIndex(SEASON)),
                    cursor.getInt(cursor.getColumnIndex(WEEK)),
                    cursor.getString(cursor.getColumnIndex(TEAM_NAME)),
                    cursor.getString(cursor.getColumnIndex(MANAGER_NAME)));
            savegamesArray.add(club2);
        }
        cursor.close();

        return savegamesArray;
    }

    public int countSavegames() {
        String countQuery = "SELECT COUNT(*) FROM " + SAVEGAME_TABLE;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        // COUNT(*) always returns exactly one row, so moveToFirst succeeds and an empty table
        // yields 0.
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }

    void insertSavegame(int id_savegame, String teamName, String managerName) {
        SQLiteDatabase db = this.getWritableDatabase();

        db.beginTransaction();

        ContentValues values = new ContentValues();

        values.put(ID_SAVEGAME, id_savegame);
        // Week and season are both fixed at 1, so a new slot always begins at the first week of
        // the first season.
        values.put(WEEK, 1);
        values.put(SEASON, 1);
        values.put(TEAM_NAME, teamName);
        values.put(MANAGER_NAME, managerName);
        // Because id_savegame is the primary key, inserting an id that already exists makes insert
        // return -1 and leaves the existing slot unchanged.
        db.insert(SAVEGAME_TABLE, null, values);

        db.setTransactionSuccessful();

        db.endTransaction();

    }

    public void updateSavegame(int id_savegame, String teamName, String managerName, int week, int season) {
        SQLiteDatabase db = this.getWritableDatabase();

        db.beginTransaction();

        ContentValues values = new ContentValues();

        values.put(ID_SAVEGAME, id_savegame);
        values.put(WEEK, week);
        values.put(SEASON, season);
        values.put(TEAM_NAME, teamName);
        values.put(MANAGER_NAME, managerName);
        // The WHERE clause matches only the given id, so one slot at most is changed; if no row
        // has that id, nothing is written.
        db.update(SAVEGAME_TABLE, values, (ID_SAVEGAME + " = ") + id_savegame, null);

        db.setTransactionSuccessful();

        db.endTransaction();

    }

    void deleteSavegame(int id_savegame) {
        SQLiteDatabase db = this.getReadableDatabase();
        // The id is passed as a bound argument; an id with no row deletes nothing.
        db.delete(SAVEGAME_TABLE, ID_SAVEGAME + " = ? ",
                new String[]{Integer.toString(id_savegame)});
    }

}
