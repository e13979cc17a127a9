/*
 * Keeps the running game state in a single SQLite table named info: player id, week, season, day,
 * game mode and savegame id. Rows are added by insertInfo. Every update method rewrites its column
 * in all rows, because none passes a where clause. Every getter scans the whole table and returns
 * the value from the last row the cursor reaches, or 0 when the table is empty.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class InfoDatabaseHelper extends SQLiteOpenHelper {
    public InfoDatabaseHelper(Context context) {
        // The database file name and schema version 1 are fixed here; onCreate builds the table
        // only when the file does not exist yet.
        super(context, "SQLHandler_info_db", null, 1);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // The table has no primary key or uniqueness rule, so nothing stops several rows from
        // existing at once.
        String infoQuery = "CREATE TABLE info(id_Player INTEGER,week INTEGER,season INTEGER,game_mode INTEGER," +
                "day INTEGER,id_savegame INTEGER)";
        db.execSQL(infoQuery);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Seeds a fresh state for the given savegame and game mode: player id 0, and week, season and
     * day all set to 1.
     */
    void insertInfo(int savegameId, int gameMode) {

        SQLiteDatabase db = this.getWritableDatabase();
        // The insert is committed only because setTransactionSuccessful is called before
        // endTransaction; without that call the row would be rolled back.
        db.beginTransaction();
        ContentValues infoValues = new ContentValues();
        infoValues.put("game_mode", gameMode);
        infoValues.put("id_Player", 0);
        infoValues.put("week", 1);
        infoValues.put("season", 1);
        infoValues.put("day", 1);
        infoValues.put("id_savegame", savegameId);
        db.insert("info", null, infoValues);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    void insertInfo(int playerId, int week, int season, int savegameId, int gameMode, int day) {


        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues infoValues = new ContentValues();
        infoValues.put("game_mode", gameMode);
        infoValues.put("id_Player", playerId);
        infoValues.put("week", week);
        infoValues.put("season", season);
        infoValues.put("day", day);
        infoValues.put("id_savegame", savegameId);
        db.insert("info", null, infoValues);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    void clearInfo() {
        SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause deletes every row. The connection is then closed, which the other
        // methods here do not do.
        db.delete("info", null, null);
        db.close();
    }

    public int getPlayerId() {
        String infoQuery = "SELECT * FROM info";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(infoQuery, null);
        int playerId = 0;
        // Looping to the end keeps the value of the last row, so with several rows only the final
        // one is reported. With no rows, 0 is returned.
        while (cursor.moveToNext()) {
            playerId = cursor.getInt(cursor.getColumnIndex("id_Player"));
        }
        cursor.close();
        return playerId;
    }

    public void updatePlayerId(int id_player) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues infoValues = new ContentValues();
        infoValues.put("id_Player", id_player);
        // A null where clause updates id_Player in every row of the table.
        db.update("info", infoValues, null, null);
        db.setTransactionSuccessful();
        db.endTransaction();

    }

    void updatePlayerIdDirect(int id_player) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Has the same effect as updatePlayerId, but runs raw SQL with no transaction, and the int
        // is placed directly into the statement text.
        db.execSQL("UPDATE info SET id_Player = "+id_player);
    }


    public int getWeek() {
        String infoQuery = "SELECT * FROM info";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(infoQuery, null);
        int week = 0;
        while (cursor.moveToNext()) {
            week = cursor.getInt(cursor.getColumnIndex("week"));
        }
        cursor.close();
        return week;
    }

    public void updateWeek(int week) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues infoValues = new ContentValues();
        infoValues.put("week", week);
        db.update("info", infoValues, null, null);
        db.setTransactionSuccessful();
        db.endTransaction();

    }

    /**
     * Works like getWeek and getSeason: the last row wins, and 0 is returned when the table is
     * empty.
     */
    public int getDay() {
        String infoQuery = "SELECT * FROM info";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(infoQuery, null);
        int day = 0;
        while (cursor.moveToNext()) {
            day = cursor.getInt(cursor.getColumnIndex("day"));
        }
        cursor.close();
        return day;
    }

    public void updateDay(int day) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues infoValues = new ContentValues();
        infoValues.put("day", day);
        db.update("info", infoValues, null, null);
        db.setTransactionSuccessful();
        db.endTransaction();

    }

    public int getSeason() {
        String infoQuery = "SELECT * FROM info";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(infoQuery, null);
        int season = 0;
        while (cursor.moveToNext()) {
            season = cursor.getInt(cursor.getColumnIndex("season"));
        }
        cursor.close();
        return season;
    }

    public void updateSeason(int season) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues infoValues = new ContentValues();
        infoValues.put("season", season);
        db.update("info", infoValues, null, null);
        db.setTransactionSuccessful();
        db.endTransaction();

    }

    /**
     * Unlike the other getters this one is package-private. It returns id_savegame from the last
     * row, or 0 if there are no rows.
     */
    int getSavegameId() {
        String infoQuery = "SELECT * FROM info";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(infoQuery, null);
        int savegame = 0;
        while (cursor.moveToNext()) {
            savegame = cursor.getInt(cursor.getColumnIndex("id_savegame"));
        }
        cursor.close();
        return savegame;
    }


}
