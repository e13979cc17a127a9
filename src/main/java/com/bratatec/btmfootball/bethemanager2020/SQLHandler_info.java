/*
 * Keeps a small SQLite table of save-game state in its own database file: player id, week, season,
 * game mode, day and save-game id. The two addInfo overloads insert rows. The set* methods and
 * changePlayerID overwrite one column in every row. Each get* method scans all rows and returns
 * the value from the last row read, or 0 when the table is empty. Inserts add rows rather than
 * replace them, so the table holds a single state row only if deleteAll runs before addInfo.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Every instance opens the same database by name, so separate instances created from any Context
 * of the app share one table.
 */
public class SQLHandler_info extends SQLiteOpenHelper {

    // ALL Static Variables
    // Database Name
    private static final String DATABASE_NAME = "SQLHandler_info_db";

    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Table name
    private static final String TABLE_INFO = "info";

    // infoTable Columns names
    private static final String KEY_ID_PLAYER = "id_Player";
    private static final String KEY_WEEK = "week";
    private static final String KEY_SEASON = "season";
    private static final String KEY_GAME_MODE = "game_mode";
    private static final String KEY_DAY = "day";
    private static final String KEY_ID_SAVEGAME = "id_savegame";

    /**
     * Opening is lazy: the file is created, and onCreate runs, on the first getReadableDatabase or
     * getWritableDatabase call.
     */
    public SQLHandler_info(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_INFO);

        // Create tables again
        onCreate(db);
    }


    /**
     * Runs when the database file is first created, and again from onUpgrade after the drop. A
     * schema change made here reaches existing installs only if DATABASE_VERSION is raised, and
     * that path discards all stored rows.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        // All six columns are plain INTEGER with no primary key or unique constraint, so duplicate
        // rows are accepted.
        String CREATE_INFO_TABLE = "CREATE TABLE " + TABLE_INFO +
                "(" + KEY_ID_PLAYER + " INTEGER,"
                + KEY_WEEK + " INTEGER,"
                + KEY_SEASON + " INTEGER,"
                + KEY_GAME_MODE + " INTEGER,"
                + KEY_DAY + " INTEGER,"
                + KEY_ID_SAVEGAME + " INTEGER)";
        db.execSQL(CREATE_INFO_TABLE);

    }


    //remove all from table info
    void deleteAll() {
        // The where-clause is null, so every row goes; the connection is then closed, and the next
        // get*Database call opens a new one.
        SQLiteDatabase db = this.getWritableDatabase();

        db.delete(TABLE_INFO, null, null);
        db.close();

    }

    //add game mode and id save game
    void addInfo(int idSaveGame, int gameMode) {
        // Starts a fresh save at week 1, season 1, day 1 with player id 0. The row is appended, so
        // without a prior deleteAll the older row also stays in the table.
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();

        ContentValues values = new ContentValues();
        values.put(KEY_GAME_MODE, gameMode); // gameMode game mode
        values.put(KEY_ID_PLAYER, 0); // id of player
        values.put(KEY_WEEK, 1); //week
        values.put(KEY_SEASON, 1); //season
        values.put(KEY_DAY, 1);
        values.put(KEY_ID_SAVEGAME, idSaveGame); // id save game

        // Inserting Row
        db.insert(TABLE_INFO, null, values);

        // Marking the transaction successful is what commits the insert at endTransaction; ending
        // without it rolls the insert back.
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    //add all details infos
    void addInfo(int idPlayer, int week, int season, int idSaveGame, int gameMode, int day) {
        // The parameter order (player, week, season, save game, mode, day) differs from the column
        // order in onCreate, so callers must pass arguments by this signature.
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();

        ContentValues values = new ContentValues();
        values.put(KEY_GAME_MODE, gameMode); // gameMode game mode
        values.put(KEY_ID_PLAYER, idPlayer); // id of player
        values.put(KEY_WEEK, week); //week
        values.put(KEY_SEASON, season); //season
        values.put(KEY_DAY, day);
        values.put(KEY_ID_SAVEGAME, idSaveGame); // id save game

        // Inserting Row
        db.insert(TABLE_INFO, null, values);

        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Writes the player id into every row through raw SQL with no WHERE clause. The effect matches
     * setIdPlayer, but the int is concatenated into the statement text.
     */
    void changePlayerID(int idPlayer) {
        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "UPDATE " + TABLE_INFO + " SET " + KEY_ID_PLAYER + " = " + idPlayer;
        db.execSQL(selectQuery);
    }

    /**
     * Like each getter below, it overwrites the local value for every row the cursor returns, so
     * the result comes from the last row. Example: rows with save ids 3 then 5 return 5 if SQLite
     * yields them in that order, since the query has no ORDER BY.
     */
    int getIdSavegame() {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM " + TABLE_INFO;
        // With no rows the loop never runs, so 0 is returned; callers cannot tell an empty table
        // from a stored 0.
        int id_savegame = 0;

        Cursor cursor = db.rawQuery(selectQuery, null);
        while (cursor.moveToNext()) {
            id_savegame = cursor.getInt(cursor.getColumnIndex(KEY_ID_SAVEGAME));
        }
        cursor.close();
        return id_savegame;
    }

    public int getPlayerId() {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM " + TABLE_INFO;
        int player_id = 0;

        Cursor cursor = db.rawQuery(selectQuery, null);

        while (cursor.moveToNext()) {
            player_id = cursor.getInt(cursor.getColumnIndex(KEY_ID_PLAYER));
        }
        cursor.close();

        return player_id;
    }

    //getting current week of game
    public int getWeek() {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM " + TABLE_INFO;
        int week = 0;

        Cursor cursor = db.rawQuery(selectQuery, null);

        while (cursor.moveToNext()) {
            week = cursor.getInt(cursor.getColumnIndex(KEY_WEEK));
        }
        cursor.close();

        return week;
    }

    //getting current season
    public int getSeason() {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM " + TABLE_INFO;
        int season = 0;

        Cursor cursor = db.rawQuery(selectQuery, null);

        while (cursor.moveToNext()) {
            season = cursor.getInt(cursor.getColumnIndex(KEY_SEASON));
        }
        cursor.close();

        return season;
    }

    //getting current day
    public int getDay() {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM " + TABLE_INFO;
        int day = 0;

        Cursor cursor = db.rawQuery(selectQuery, null);

        while (cursor.moveToNext()) {
            day = cursor.getInt(cursor.getColumnIndex(KEY_DAY));
        }
        cursor.close();

        return day;
    }

    public int getGameMode() {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM " + TABLE_INFO;
        int gameMode = 0;

        Cursor cursor = db.rawQuery(selectQuery, null);

        while (cursor.moveToNext()) {
            gameMode = cursor.getInt(cursor.getColumnIndex(KEY_GAME_MODE));
        }
        cursor.close();

        return gameMode;
    }

    /**
     * The where-clause is null, so the week changes in every row. On an empty table nothing is
     * written, and getWeek still returns 0.
     */
    public void setWeek(int week) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();

        ContentValues values = new ContentValues();
        values.put(KEY_WEEK, week);

        // Update table
        db.update(TABLE_INFO, values, null, null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public void setSeason(int season) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();

        ContentValues values = new ContentValues();
        values.put(KEY_SEASON, season);

        // Update table
        db.update(TABLE_INFO, values, null, null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public void setDay(int day) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();

        ContentValues values = new ContentValues();
        values.put(KEY_DAY, day);

        // Update table
        db.update(TABLE_INFO, values, null, null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public void setIdPlayer(int idPlayer) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();

        ContentValues values = new ContentValues();
        values.put(KEY_ID_PLAYER, idPlayer);

        // Update table
        db.update(TABLE_INFO, values, null, null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }
}
