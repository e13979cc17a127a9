/*
 * Saves, replaces and loads the match results of save games in the result_save table of an SQLite
 * database at version 1. Each SeasonStanding becomes one row tagged with id_savegame.
 * replaceResults deletes a save's rows before inserting the new list, and loadResults rebuilds the
 * list from the rows of one save.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class ResultSaveDatabaseHelper extends SQLiteOpenHelper {

    ResultSaveDatabaseHelper(Context context) {
        super(context, "SQLHandler_result_save_db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The table has no primary key; rows are grouped per save only by id_savegame, which the
        // delete and load queries filter on.
        String CREATE_RESULT_TABLE = "CREATE TABLE result_save(" +
                "id_home INTEGER," + "id_away INTEGER," + "isDone TEXT," + "week INTEGER,"
                + "season INTEGER," + "division INTEGER," + "goalsHome INTEGER," + "goalsAway INTEGER,"
                + "attendance INTEGER," + "penaltiesHome INTEGER," + "penaltiesAway INTEGER,"
                + "id_savegame INTEGER" + ")";
        db.execSQL(CREATE_RESULT_TABLE);
    }

    public void saveResults(ArrayList<SeasonStanding> results, int id_savegame) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        // One ContentValues is reused: each put overwrites the same key, so every row takes all
        // twelve columns from the current standing.
        ContentValues values = new ContentValues();
        for (int i = 0; i < results.size(); i++) {
            values.put("id_home", results.get(i).getId_home());
            values.put("id_away", results.get(i).getId_away());
            // A boolean goes into the TEXT column isDone; loadResults reads it back with getInt
            // and treats any value above 0 as done.
            values.put("isDone", results.get(i).isDone());
            values.put("week", results.get(i).getWeek());
            values.put("season", results.get(i).getSeason());
            values.put("division", results.get(i).getDivision());
            values.put("goalsHome", results.get(i).getGoalsHome());
            values.put("goalsAway", results.get(i).getGoalsAway());
            values.put("attendance", results.get(i).getAttendance());
            values.put("penaltiesHome", results.get(i).getPenaltiesHome());
            values.put("penaltiesAway", results.get(i).getPenaltiesAway());
            values.put("id_savegame", id_savegame);
            db.insert("result_save", null, values);
        }
        // All inserts commit together when endTransaction runs after setTransactionSuccessful; an
        // empty list commits no rows.
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    public void replaceResults(ArrayList<SeasonStanding> results, int id_savegame) {
        // Deleting first stops the save from holding both the old list and the new list.
        this.deleteResults(id_savegame);
        this.saveResults(results, id_savegame);
    }


    void deleteResults(int id_savegame) {
        SQLiteDatabase dba = this.getReadableDatabase();
        dba.delete("result_save", "id_savegame = ? ", new String[]{Integer.toString(id_savegame)});
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ArrayList<SeasonStanding> loadResults(int id_savegame) {
        SQLiteDatabase db = getReadableDatabase();
        ArrayList<SeasonStanding> returnList = new ArrayList<SeasonStanding>();
        // id_savegame is an int, so concatenating it yields a plain numeric filter.
        Cursor cursor = db.rawQuery("select * from result_save where id_savegame = " + id_savegame, null);
        while (cursor.moveToNext()) {
            // The constructor arguments follow the order home, away, season, division, week, which
            // differs from the table's column order, so a change to either must keep them matched.
            SeasonStanding temp = new SeasonStanding(cursor.getInt(
                    cursor.getColumnIndex("id_home")),
                    cursor.getInt(cursor.getColumnIndex("id_away")),
                    cursor.getInt(cursor.getColumnIndex("season")),
                    cursor.getInt(cursor.getColumnIndex("division")),
                    cursor.getInt(cursor.getColumnIndex("week")),
                    cursor.getInt(cursor.getColumnIndex("goalsHome")),
                    cursor.getInt(cursor.getColumnIndex("goalsAway")),
                    cursor.getInt(cursor.getColumnIndex("attendance")),
                    cursor.getInt(cursor.getColumnIndex("isDone")) > 0,
                    cursor.getInt(cursor.getColumnIndex("penaltiesHome")),
                    cursor.getInt(cursor.getColumnIndex("penaltiesAway")));
            returnList.add(temp);
        }
        // Only the cursor is closed here; the database stays open.
        cursor.close();
        return returnList;
    }
}
