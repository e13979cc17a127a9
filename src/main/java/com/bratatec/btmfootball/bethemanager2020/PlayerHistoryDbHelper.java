/*
 * Stores and reloads a save game's player history rows in a single SQLite table, keyed by
 * id_savegame. replaceRecords deletes a save's rows and writes the new list inside one transaction
 * by calling insertRecords, whose own transaction nests inside it. loadHistory and
 * countForSavegame read rows back for one save. Each PlayerAttributes2 getter is written to a
 * fixed column, and loadHistory passes the columns to the PlayerAttributes2 constructor in its own
 * order.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class PlayerHistoryDbHelper extends SQLiteOpenHelper {

    PlayerHistoryDbHelper(Context context) {
        // This is database version 1, and onUpgrade does nothing, so raising the version would
        // leave the existing table as it is.
        super(context, "SQLHandler_player_history_save_db", null, 1);
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //DO NOTHING - NO NEED TO CHANGE ANYTHING
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The table has no key or constraints, so the same rows can be inserted more than once for
        // a save; replaceRecords deletes first so that a save keeps one copy.
        db.execSQL("CREATE TABLE player_history_save(id INTEGER,id_jog INTEGER,id_team INTEGER,season INTEGER,appearances INTEGER,value INTEGER,goals INTEGER,actual INTEGER,id_pos INTEGER,assists INTEGER,clean_sheets INTEGER,id_savegame INTEGER)");
    }

    void insertRecords(ArrayList<PlayerAttributes2> playerHistory, int id_save) {

        SQLiteDatabase db = getWritableDatabase();

        // All inserts share one transaction and are committed together at
        // setTransactionSuccessful, or with the caller's enclosing transaction.
        db.beginTransaction();

        // One ContentValues object is reused for every row, and each row puts all twelve columns,
        // so no value from the previous player carries over.
        ContentValues valuesCV = new ContentValues();

        for (int i = 0; i < playerHistory.size(); i++) {

            // Each getter goes to the column named here, for example getShooting to id_team and
            // getPace to id.
            valuesCV.put("id_team", playerHistory.get(i).getShooting());
            valuesCV.put("id_jog", playerHistory.get(i).getPassing());
            valuesCV.put("id", playerHistory.get(i).getPace());
            valuesCV.put("season", playerHistory.get(i).getStamina());
            valuesCV.put("value", playerHistory.get(i).getGoalkeeping());
            valuesCV.put("goals", playerHistory.get(i).getTackling());
            valuesCV.put("appearances", playerHistory.get(i).getDribbling());
            valuesCV.put("actual", playerHistory.get(i).getHeading());
            valuesCV.put("id_pos", playerHistory.get(i).getVision());
            valuesCV.put("assists", playerHistory.get(i).getStrength());
            valuesCV.put("clean_sheets", playerHistory.get(i).getComposure());
            valuesCV.put("id_savegame", id_save);

            db.insert("player_history_save", null, valuesCV);

        }

        db.setTransactionSuccessful();
        db.endTransaction();

    }

    void replaceRecords(int id_save, ArrayList<PlayerAttributes2> playerHistory) {

        // An empty list leaves the save's existing rows untouched, because nothing gets deleted.
        if (playerHistory.size() > 0) {
            SQLiteDatabase db = getWritableDatabase();
            try {
                // The delete and the inserts commit together: if either throws, endTransaction
                // runs without success being set, and both are rolled back.
                db.beginTransaction();
                try {
                    //DELETE PREVIOUS SAVED PLAYER HISTORY IN THIS ID_SAVE
                    db.delete("player_history_save", "id_savegame = ? ",
                            new String[]{Integer.toString(id_save)});

                    //INSERT PLAYER HISTORY WITH NEW ID_SAVE INTO TABLE
                    insertRecords(playerHistory, id_save);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            } catch (SQLException e) {
                // An SQLException is only printed, and the caller gets no sign that the replace
                // failed.
                e.printStackTrace();
            }
        }
    }

    public int countForSavegame(int id_save) {

        String query = "SELECT COUNT(*) FROM player_history_save WHERE id_savegame = " + id_save;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);

        // COUNT(*) always returns one row, so moveToFirst succeeds even when the save has no
        // history, and the count is then 0.
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        return count;

    }

    ArrayList<PlayerAttributes2> loadHistory(int id_save) {

        SQLiteDatabase db = this.getReadableDatabase();

        ArrayList<PlayerAttributes2> playerHList = new ArrayList<>();

        String query = "select * from player_history_save where id_savegame = " + id_save;

        Cursor cur = db.rawQuery(query, null);

        // The query has no ORDER BY, so the rows come back in no set order.
        while (cur.moveToNext()) {

            // Columns are looked up by name and passed in the order id, season, id_jog, id_team,
            // appearances, goals, value, actual, id_pos, assists, clean_sheets.
            PlayerAttributes2 playerHRecord = new PlayerAttributes2(cur.getInt(cur.getColumnIndex("id")), cur.getInt(cur.getColumnIndex("season")),
                    cur.getInt(cur.getColumnIndex("id_jog")), cur.getInt(cur.getColumnIndex("id_team")), cur.getInt(cur.getColumnIndex("appearances")),
                    cur.getInt(cur.getColumnIndex("goals")), cur.getInt(cur.getColumnIndex("value")), cur.getInt(cur.getColumnIndex("actual")),
                    cur.getInt(cur.getColumnIndex("id_pos")), cur.getInt(cur.getColumnIndex("assists")), cur.getInt(cur.getColumnIndex("clean_sheets")));

            playerHList.add(playerHRecord);

        }

        cur.close();
        return playerHList;
    }

}
