/*
 * Keeps the history of completed transfers for each savegame in a dedicated SQLite database. Each
 * row records season, week, the old and new team ids, the player's value, the fee paid and the
 * player id, tagged with the save's id. Saving goes through add for a list or addTransfer for one
 * record, loading goes through getAllTransfers, and deleteSave or deleteAll clear rows. There is
 * no key, so writing a history twice without deleting first duplicates every record.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class SQLHandler_save_transferHistory extends SQLiteOpenHelper {
    /**
     * Raising this version triggers onUpgrade, which drops the table and loses the stored history
     * of all saves.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "SQLHandler_save_transferHistory_db";
    private static final String TABLE_SAVE_TRANSFERHISTORY = "save_transferHistory";

    private static final String KEY_SEASON = "season";
    private static final String KEY_WEEK = "week";
    private static final String KEY_OLDTEAMID = "oldTeamID";
    private static final String KEY_NEWTEAMID = "newTeamID";
    private static final String KEY_PLAYERVALUE = "playerValue";
    private static final String KEY_TRANSFERVALUE = "transferValue";
    private static final String KEY_PLAYERID = "playerID";
    /**
     * This column links each record to a savegame; it is the only column that reads and per-save
     * deletes filter on.
     */
    private static final String KEY_ID_SAVEGAME = "id_savegame";

    SQLHandler_save_transferHistory(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The rows are not migrated: the old table is dropped and onCreate recreates it empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SAVE_TRANSFERHISTORY);

        onCreate(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // None of the columns is declared unique or key, so the same transfer can be stored many
        // times.
        String CREATE_SAVE_TRANSFERHISTORY_TABLE = "CREATE TABLE " + TABLE_SAVE_TRANSFERHISTORY +"("
                + KEY_SEASON + " INTEGER,"
                + KEY_WEEK + " INTEGER,"
                + KEY_OLDTEAMID + " INTEGER,"
                + KEY_NEWTEAMID + " INTEGER,"
                + KEY_PLAYERVALUE + " INTEGER,"
                + KEY_TRANSFERVALUE + " INTEGER,"
                + KEY_PLAYERID + " INTEGER,"
                + KEY_ID_SAVEGAME + " INTEGER" + ")";

        db.execSQL(CREATE_SAVE_TRANSFERHISTORY_TABLE);
    }

    /**
     * The count covers every savegame, because the select has no filter; it reads the cursor's row
     * count, giving 0 for an empty table.
     */
    public int getCount() { //GET ALL ROWS NUMBER
        String countQuery = "SELECT * FROM " + TABLE_SAVE_TRANSFERHISTORY;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        // return count
        return count;
    }

    /**
     * Clears the history of all saves at once; deleteSave removes one save's rows only.
     */
    void deleteAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_SAVE_TRANSFERHISTORY,null,null);
    }

    /**
     * The arguments follow the column order, with the save id passed last.
     */
    public void addTransfer (int season, int week, int oldTeamID, int newTeamID, int playerValue, int transferValue, int playerID, int id_savegame) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The single insert is wrapped in a transaction that is committed when endTransaction runs
        // after setTransactionSuccessful.
        db.beginTransaction();

        ContentValues values = new ContentValues();

        values.put(KEY_SEASON, season);
        values.put(KEY_WEEK, week);
        values.put(KEY_OLDTEAMID, oldTeamID);
        values.put(KEY_NEWTEAMID, newTeamID);
        values.put(KEY_PLAYERVALUE, playerValue);
        values.put(KEY_TRANSFERVALUE, transferValue);
        values.put(KEY_PLAYERID, playerID);
        values.put(KEY_ID_SAVEGAME, id_savegame);

        db.insert(TABLE_SAVE_TRANSFERHISTORY, null, values);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public void add(ArrayList<TransferRecord> transferlist, int id_savegame) {
        SQLiteDatabase db = this.getWritableDatabase();
        // One transaction for the whole list makes a large history a single commit; an empty list
        // writes nothing and still commits.
        db.beginTransaction();

        // The same ContentValues serves every record, and all eight keys are overwritten on each
        // pass, so no stale field reaches the next row.
        ContentValues values = new ContentValues();

        for (int i=0;i<transferlist.size();i++) {
            values.put(KEY_SEASON, transferlist.get(i).getSeason());
            values.put(KEY_WEEK, transferlist.get(i).getWeek());
            values.put(KEY_OLDTEAMID, transferlist.get(i).getOldTeamID());
            values.put(KEY_NEWTEAMID, transferlist.get(i).getNewTeamID());
            values.put(KEY_PLAYERVALUE, transferlist.get(i).getPlayerValue());
            values.put(KEY_TRANSFERVALUE, transferlist.get(i).getTransferValue());
            values.put(KEY_PLAYERID, transferlist.get(i).getPlayerID());
            // Every record of this call is stamped with the argument's save id, whatever save it
            // came from.
            values.put(KEY_ID_SAVEGAME, id_savegame);

            db.insert(TABLE_SAVE_TRANSFERHISTORY, null, values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public ArrayList<TransferRecord> getAllTransfers(int id_savegame) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<TransferRecord> transferlist = new ArrayList<>();

        // Select All Query
        String selectQuery = "select * from " + TABLE_SAVE_TRANSFERHISTORY + " where " + KEY_ID_SAVEGAME + " = " + id_savegame;

        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        while (cursor.moveToNext()) {
            // The constructor takes season, week, player id, old team, new team, player value and
            // transfer value, in that order, looked up by column name.
            TransferRecord transferHistory = new TransferRecord(cursor.getInt(cursor.getColumnIndex(KEY_SEASON)),
                                                                  cursor.getInt(cursor.getColumnIndex(KEY_WEEK)),
                                                                  cursor.getInt(cursor.getColumnIndex(KEY_PLAYERID)),
                                                                  cursor.getInt(cursor.getColumnIndex(KEY_OLDTEAMID)),
                                                                  cursor.getInt(cursor.getColumnIndex(KEY_NEWTEAMID)),
                                                                  cursor.getInt(cursor.getColumnIndex(KEY_PLAYERVALUE)),
                                                                  cursor.getInt(cursor.getColumnIndex(KEY_TRANSFERVALUE)));
            transferlist.add(transferHistory);
        }
        // The cursor is closed once every row is copied into the list, so the list stays valid
        // after the close.
        cursor.close();

        // return Transfer list
        return transferlist;
    }

    /**
     * Only the rows whose id_savegame matches are removed; the history of other saves stays in the
     * table.
     */
    void deleteSave(int id_savegame) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_SAVE_TRANSFERHISTORY, KEY_ID_SAVEGAME + " = ? ",  new String[] {Integer.toString(id_savegame)});
    }
}
