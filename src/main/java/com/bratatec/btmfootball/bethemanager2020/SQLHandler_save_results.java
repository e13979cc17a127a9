/*
 * Saves match results per savegame in a local SQLite table, one row per fixture tagged with the
 * savegame id. addResults replaces a savegame's results by calling deleteSave and then add, which
 * inserts the list in one transaction, and getAllResultsData rebuilds the Result list for one
 * savegame. getResultsCount and deleteAll act across every savegame.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class SQLHandler_save_results extends SQLiteOpenHelper
{

    /**
     * Increasing this makes onUpgrade drop and recreate the table, discarding all saved results.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "SQLHandler_result_save_db";
    private static final String TABLE_RESULT_SAVE = "result_save";
    private static final String KEY_ID_HOME = "id_home";
    private static final String KEY_ID_AWAY = "id_away";
    /**
     * TEXT column that receives the boolean from isDone; getAllResultsData treats any stored value
     * above 0 as done.
     */
    private static final String KEY_ISDONE = "isDone";
    private static final String KEY_WEEK = "week";
    private static final String KEY_SEASON = "season";
    private static final String KEY_DIVISION = "division";
    private static final String KEY_GOALSHOME = "goalsHome";
    private static final String KEY_GOALSAWAY = "goalsAway";
    private static final String KEY_ATTENDANCE = "attendance";
    private static final String KEY_PENALTIESHOME = "penaltiesHome";
    private static final String KEY_PENALTIESAWAY = "penaltiesAway";

    private static final String KEY_ID_SAVEGAME = "id_savegame";

    public SQLHandler_save_results(Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }


    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_RESULT_SAVE);
        // Create tables again
        onCreate(db);


    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        String CREATE_TABLE = "CREATE TABLE " + TABLE_RESULT_SAVE + "("
                + KEY_ID_HOME + " INTEGER,"
                + KEY_ID_AWAY + " INTEGER,"
                + KEY_ISDONE + " TEXT,"
                + KEY_WEEK + " INTEGER,"
                + KEY_SEASON + " INTEGER,"
                + KEY_DIVISION + " INTEGER,"
                + KEY_GOALSHOME + " INTEGER,"
                + KEY_GOALSAWAY + " INTEGER,"
                + KEY_ATTENDANCE + " INTEGER,"
                + KEY_PENALTIESHOME + " INTEGER,"
                + KEY_PENALTIESAWAY + " INTEGER,"
                + KEY_ID_SAVEGAME + " INTEGER"
                + ")";
        db.execSQL(CREATE_TABLE);
    }

    /**
     * Counts rows of all savegames together, since the query has no id_savegame filter.
     */
    public int getResultsCount() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_RESULT_SAVE, null);
        int count = cursor.getCount();
        cursor.close();
        db.close();
        return count;
    }

    /**
     * Deletes results of every savegame and closes the shared connection.
     */
    void deleteAll(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_RESULT_SAVE,null,null);
        db.close();
    }

    /**
     * Appends rows for id_savegame without removing old ones, so calling it alone twice duplicates
     * every fixture.
     */
    public void add(ArrayList<Result> list, int id_savegame){
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();

        ContentValues values = new ContentValues();

        for (int i = 0; i<list.size();i++) {

            values.put(KEY_ID_HOME, list.get(i).getId_home());
            values.put(KEY_ID_AWAY, list.get(i).getId_away());
            // Every column is put on each pass, so reusing one ContentValues never leaks a
            // previous result's value into the next row.
            values.put(KEY_ISDONE, list.get(i).isDone());
            values.put(KEY_WEEK, list.get(i).getWeek());
            values.put(KEY_SEASON, list.get(i).getSeason());
            values.put(KEY_DIVISION, list.get(i).getDivision());
            values.put(KEY_GOALSHOME, list.get(i).getGoalsHome());
            values.put(KEY_GOALSAWAY, list.get(i).getGoalsAway());
            values.put(KEY_ATTENDANCE, list.get(i).getAttendance());
            values.put(KEY_PENALTIESHOME, list.get(i).getPenaltiesHome());
            values.put(KEY_PENALTIESAWAY, list.get(i).getPenaltiesAway());
            values.put(KEY_ID_SAVEGAME,id_savegame);
            // Inserting Row
            db.insert(TABLE_RESULT_SAVE, null, values);
        }

        db.setTransactionSuccessful();
        db.endTransaction();
        // Unlike the player handlers, this closes the connection after committing, so the next
        // call reopens it.
        db.close();
    }

    /**
     * Removes only savegame i's rows, with the id bound as an argument.
     */
    void deleteSave(int i){

        SQLiteDatabase db = this.getReadableDatabase();

        // delete all rows of this savegame
        db.delete(TABLE_RESULT_SAVE, KEY_ID_SAVEGAME + " = ? ",
                new String[] { Integer.toString(i) });
    }

    /**
     * Delete-then-insert keeps one copy per save: 380 fixtures saved twice to savegame 1 stay 380
     * rows.
     */
    public void addResults(ArrayList<Result> list , int i) {

        deleteSave(i);
        add(list,i);

    }

    /**
     * Returns savegame i's results in cursor row order, or an empty list when none exist.
     */
    public ArrayList<Result> getAllResultsData(int i) {
        SQLiteDatabase db = this.getReadableDatabase();
        Result result;

        ArrayList<Result> info = new ArrayList<>();
        String selectQuery = "select * from "+TABLE_RESULT_SAVE+" where "+KEY_ID_SAVEGAME+" = "+i;

        Cursor cursor = db.rawQuery(selectQuery, null);
        while (cursor.moveToNext()) {
            // The arguments follow the Result constructor's order (season, division, week), not
            // the table's order (week, season, division), so the two must be kept in step.
            result = new Result(
                    cursor.getInt(cursor.getColumnIndex(KEY_ID_HOME)),
                    cursor.getInt(cursor.getColumnIndex(KEY_ID_AWAY)),
                    cursor.getInt(cursor.getColumnIndex(KEY_SEASON)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DIVISION)),
                    cursor.getInt(cursor.getColumnIndex(KEY_WEEK)),
                    cursor.getInt(cursor.getColumnIndex(KEY_GOALSHOME)),
                    cursor.getInt(cursor.getColumnIndex(KEY_GOALSAWAY)),
                    cursor.getInt(cursor.getColumnIndex(KEY_ATTENDANCE)),
                    cursor.getInt(cursor.getColumnIndex(KEY_ISDONE)) > 0,
                    cursor.getInt(cursor.getColumnIndex(KEY_PENALTIESHOME)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PENALTIESAWAY)));


            info.add(result);

        }
        cursor.close();
        return info;

    }

}
