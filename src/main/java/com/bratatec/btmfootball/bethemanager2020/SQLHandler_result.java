/*
 * Stores football match results in one SQLite table, with one row per fixture holding both team
 * ids, week, season, division, goals, attendance, penalties and a done flag. The writers
 * (addResult and the two updateResult overloads) batch their changes inside a transaction on the
 * writable database. Every reader runs a raw SELECT, walks the cursor and rebuilds Result objects
 * with the same eleven-value constructor call. Rows carry no key, so the updates find a fixture by
 * week, home team id and a division below 99. The done flag is written as a Java boolean and read
 * back through getInt, with any value above zero meaning done.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Owns the database file and its single result table. The framework calls onCreate on the first
 * open and onUpgrade when DATABASE_VERSION is raised.
 */
public class SQLHandler_result extends SQLiteOpenHelper {

    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "SQLHandler_result_db";

    // Result table name
    private static final String TABLE_RESULT = "result";

    // Result Table Columns names
    private static final String KEY_ID_HOME = "id_home";
    private static final String KEY_ID_AWAY = "id_away";
    /**
     * Declared TEXT in onCreate, yet addResult and both updateResult overloads put a boolean into
     * it, and every reader maps it with getInt(...) > 0.
     */
    private static final String KEY_ISDONE = "isDone";
    private static final String KEY_WEEK = "week";
    private static final String KEY_SEASON = "season";
    /**
     * Several queries and both updates filter on division < 99, so rows with a division of 99 or
     * more never appear in the weekly fixture lists and are never touched by updateResult.
     */
    private static final String KEY_DIVISION = "division";
    private static final String KEY_GOALSHOME = "goalsHome";
    private static final String KEY_GOALSAWAY = "goalsAway";
    private static final String KEY_ATTENDANCE = "attendance";
    /**
     * Only addResult writes the two penalty columns; neither updateResult overload sets them, so
     * they keep the values given at insert time.
     */
    private static final String KEY_PENALTIESHOME = "penaltiesHome";
    private static final String KEY_PENALTIESAWAY = "penaltiesAway";


    /**
     * No database is opened here. The file is created or upgraded lazily, on the first
     * getReadableDatabase or getWritableDatabase call.
     */
    public SQLHandler_result(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_RESULT);

        // Create tables again
        onCreate(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // No primary key or unique constraint is declared. Inserting the same fixture twice
        // therefore stores two rows, and later lookups return both, or only the last one the
        // cursor yields, depending on the method.
        String CREATE_RESULT_TABLE = "CREATE TABLE " + TABLE_RESULT + "("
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
                + KEY_PENALTIESAWAY + " INTEGER" + ")";
        // Runs on the first open and again after onUpgrade drops the table, so raising
        // DATABASE_VERSION discards every stored result.
        db.execSQL(CREATE_RESULT_TABLE);
    }

    /**
     * Counts by fetching every row and reading the cursor's row count instead of using COUNT(*).
     * An empty table gives 0.
     */
    public int getResultsCount() {
        String countQuery = "SELECT * FROM " + TABLE_RESULT;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        // Closes this helper's open connection. The next getReadableDatabase or
        // getWritableDatabase call opens it again.
        db.close();

        return count;
    }

    void deleteAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause deletes every row but leaves the table in place.
        db.delete(TABLE_RESULT, null, null);
        db.close();
    }

    // Adding new results
    void addResult(ArrayList<Result> results) {
        // The inserts go in the list's order. An empty list begins and commits a transaction that
        // contains no inserts.
        SQLiteDatabase db = this.getWritableDatabase();

        // All inserts in the loop are committed together at endTransaction. If
        // setTransactionSuccessful were not reached, endTransaction would roll every one of them
        // back.
        db.beginTransaction();
        // One ContentValues object is reused for every row. That works because each pass
        // overwrites all eleven keys before the insert, so no value carries over from the previous
        // result.
        ContentValues values = new ContentValues();
        for (int i = 0; i < results.size(); i++) {
            values.put(KEY_ID_HOME, results.get(i).getId_home());
            values.put(KEY_ID_AWAY, results.get(i).getId_away());
            values.put(KEY_ISDONE, results.get(i).isDone());
            values.put(KEY_WEEK, results.get(i).getWeek());
            values.put(KEY_SEASON, results.get(i).getSeason());
            values.put(KEY_DIVISION, results.get(i).getDivision());
            values.put(KEY_GOALSHOME, results.get(i).getGoalsHome());
            values.put(KEY_GOALSAWAY, results.get(i).getGoalsAway());
            values.put(KEY_ATTENDANCE, results.get(i).getAttendance());
            values.put(KEY_PENALTIESHOME, results.get(i).getPenaltiesHome());
            values.put(KEY_PENALTIESAWAY, results.get(i).getPenaltiesAway());

            // Inserting Row
            db.insert(TABLE_RESULT, null, values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Collects a team's fixtures in two passes: first the rows where id is the away team, then the
     * rows where it is the home team. For example, rows (home 7, away 3) and (home 3, away 7) with
     * id 7 give [3 v 7, 7 v 3]. A row whose home and away ids both equal id is added twice.
     */
    ArrayList<Result> getAllResultsByID(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<Result> resultList = new ArrayList<>();
        Cursor cursor0 = db.rawQuery("select * from " + TABLE_RESULT + " where " + KEY_ID_AWAY + " = "
                + id, null);
        while (cursor0.moveToNext()) {
            // The constructor order differs from the column order: season and division come before
            // week, and the done flag comes after attendance. Every reader in this class passes
            // the values in this same order.
            Result result = new Result(
                    cursor0.getInt(cursor0.getColumnIndex(KEY_ID_HOME)),
                    cursor0.getInt(cursor0.getColumnIndex(KEY_ID_AWAY)),
                    cursor0.getInt(cursor0.getColumnIndex(KEY_SEASON)),
                    cursor0.getInt(cursor0.getColumnIndex(KEY_DIVISION)),
                    cursor0.getInt(cursor0.getColumnIndex(KEY_WEEK)),
                    cursor0.getInt(cursor0.getColumnIndex(KEY_GOALSHOME)),
                    cursor0.getInt(cursor0.getColumnIndex(KEY_GOALSAWAY)),
                    cursor0.getInt(cursor0.getColumnIndex(KEY_ATTENDANCE)),
                    cursor0.getInt(cursor0.getColumnIndex(KEY_ISDONE)) > 0,
                    cursor0.getInt(cursor0.getColumnIndex(KEY_PENALTIESHOME)),
                    cursor0.getInt(cursor0.getColumnIndex(KEY_PENALTIESAWAY))
            );
            resultList.add(result);
        }
        cursor0.close();

        // This is the second pass, appended after the away rows. The list keeps that
        // away-then-home grouping rather than any week order.
        Cursor cursor1 = db.rawQuery("select * from " + TABLE_RESULT + " Where " + KEY_ID_HOME + " = "
                + id, null);
        while (cursor1.moveToNext()) {
            Result result = new Result(
                    cursor1.getInt(cursor1.getColumnIndex(KEY_ID_HOME)),
                    cursor1.getInt(cursor1.getColumnIndex(KEY_ID_AWAY)),
                    cursor1.getInt(cursor1.getColumnIndex(KEY_SEASON)),
                    cursor1.getInt(cursor1.getColumnIndex(KEY_DIVISION)),
                    cursor1.getInt(cursor1.getColumnIndex(KEY_WEEK)),
                    cursor1.getInt(cursor1.getColumnIndex(KEY_GOALSHOME)),
                    cursor1.getInt(cursor1.getColumnIndex(KEY_GOALSAWAY)),
                    cursor1.getInt(cursor1.getColumnIndex(KEY_ATTENDANCE)),
                    cursor1.getInt(cursor1.getColumnIndex(KEY_ISDONE)) > 0,
                    cursor1.getInt(cursor1.getColumnIndex(KEY_PENALTIESHOME)),
                    cursor1.getInt(cursor1.getColumnIndex(KEY_PENALTIESAWAY))
            );
            resultList.add(result);
        }
        cursor1.close();
        return resultList;
    }

    // Getting results of a division in a week
    public ArrayList<Result> getAllResultsByDivWeek(int div, int week) {
        // Returns every row whose week and division both match, in the order SQLite yields them.
        // For example, div 2 and week 5 build "where week = 5 AND division = 2". No match gives an
        // empty list.
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<Result> resultData = new ArrayList<>();
        String selectQuery = "select * from " + TABLE_RESULT + " where "
                    + KEY_WEEK + " = " + week + " AND " + KEY_DIVISION + " = " + div;

        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        while (cursor.moveToNext()) {
            Result result = new Result(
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
                    cursor.getInt(cursor.getColumnIndex(KEY_PENALTIESAWAY))
            );
            resultData.add(result);
        }
        cursor.close();
        return resultData;
    }

    /**
     * Works like the division-and-week query, but spans every division below 99, which yields the
     * whole fixture list for one week.
     */
    public ArrayList<Result> getAllResultsChampWeek(int week) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<Result> resultData = new ArrayList<>();
        String selectQuery = "select * from " + TABLE_RESULT + " where "
                + KEY_WEEK + " = " + week + " AND " + KEY_DIVISION + " < 99";

        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        while (cursor.moveToNext()) {
            Result result = new Result(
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
                    cursor.getInt(cursor.getColumnIndex(KEY_PENALTIESAWAY))
            );
            resultData.add(result);
        }
        cursor.close();
        return resultData;
    }

    /**
     * Uses the same two passes and away-then-home ordering as getAllResultsByID. Each query also
     * requires isDone = 1, so fixtures not yet marked done are left out.
     */
    public ArrayList<Result> getAllisDoneResultsByID(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<Result> resultList = new ArrayList<>();
        Cursor cursor0 = db.rawQuery("select * from " + TABLE_RESULT + " where "
                        + KEY_ID_AWAY + " = " + id + " and " + KEY_ISDONE + " = 1 ",
                        null);
        while (cursor0.moveToNext()) {
            Result result = new Result(
                    cursor0.getInt(cursor0.getColumnIndex(KEY_ID_HOME)),
                    cursor0.getInt(cursor0.getColumnIndex(KEY_ID_AWAY)),
                    cursor0.getInt(cursor0.getColumnIndex(KEY_SEASON)),
                    cursor0.getInt(cursor0.getColumnIndex(KEY_DIVISION)),
                    cursor0.getInt(cursor0.getColumnIndex(KEY_WEEK)),
                    cursor0.getInt(cursor0.getColumnIndex(KEY_GOALSHOME)),
                    cursor0.getInt(cursor0.getColumnIndex(KEY_GOALSAWAY)),
                    cursor0.getInt(cursor0.getColumnIndex(KEY_ATTENDANCE)),
                    cursor0.getInt(cursor0.getColumnIndex(KEY_ISDONE)) > 0,
                    cursor0.getInt(cursor0.getColumnIndex(KEY_PENALTIESHOME)),
                    cursor0.getInt(cursor0.getColumnIndex(KEY_PENALTIESAWAY))
            );
            resultList.add(result);
        }
        cursor0.close();
        // Second pass for home rows. Its keyword case differs from the first query, but SQL
        // keywords are case-insensitive, so both passes behave the same.
        Cursor cursor1 = db.rawQuery("select * from " + TABLE_RESULT + " Where "
                        + KEY_ID_HOME + " = " + id + " AND " + KEY_ISDONE + " = 1 ",
                        null);
        while (cursor1.moveToNext()) {
            Result result = new Result(
                    cursor1.getInt(cursor1.getColumnIndex(KEY_ID_HOME)),
                    cursor1.getInt(cursor1.getColumnIndex(KEY_ID_AWAY)),
                    cursor1.getInt(cursor1.getColumnIndex(KEY_SEASON)),
                    cursor1.getInt(cursor1.getColumnIndex(KEY_DIVISION)),
                    cursor1.getInt(cursor1.getColumnIndex(KEY_WEEK)),
                    cursor1.getInt(cursor1.getColumnIndex(KEY_GOALSHOME)),
                    cursor1.getInt(cursor1.getColumnIndex(KEY_GOALSAWAY)),
                    cursor1.getInt(cursor1.getColumnIndex(KEY_ATTENDANCE)),
                    cursor1.getInt(cursor1.getColumnIndex(KEY_ISDONE)) > 0,
                    cursor1.getInt(cursor1.getColumnIndex(KEY_PENALTIESHOME)),
                    cursor1.getInt(cursor1.getColumnIndex(KEY_PENALTIESAWAY))
            );
            resultList.add(result);
        }
        cursor1.close();
        return resultList;
    }

    // Getting all results
    public ArrayList<Result> getAllResultsData() {
        // No WHERE or ORDER BY clause is used, so every season and division comes back, in
        // whatever order SQLite returns the rows.
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<Result> resultData = new ArrayList<>();
        String selectQuery = "select * from " + TABLE_RESULT;
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        while (cursor.moveToNext()) {
            Result result = new Result(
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
                    cursor.getInt(cursor.getColumnIndex(KEY_PENALTIESAWAY))
            );
            resultData.add(result);
        }
        cursor.close();
        return resultData;
    }

    // Getting all results of a division
    public ArrayList<Result> getAllResultsByDivision(int division) {
        // Filters only on division, so the result mixes all weeks and seasons stored for that
        // division.
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<Result> resultData = new ArrayList<>();
        String selectQuery = "select * from " + TABLE_RESULT + " where "
                + KEY_DIVISION + " = " + division;

        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        while (cursor.moveToNext()) {
            Result result = new Result(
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
                    cursor.getInt(cursor.getColumnIndex(KEY_PENALTIESAWAY))
            );
            resultData.add(result);
        }
        cursor.close();
        return resultData;
    }

    // Getting the unplayed championship results of a week
    public ArrayList<Result> getAllResultsByDivWeek(int week, boolean isDone) {
        // This overload differs from getAllResultsByDivWeek(int, int) only in its boolean
        // parameter, so a call with two ints selects the other one. Its query keeps rows of the
        // week with a division below 99 and isDone equal to 0.
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<Result> resultData = new ArrayList<>();
        String selectQuery = "select * from " + TABLE_RESULT + " where "
                + KEY_WEEK + " = " + week + " AND " + KEY_DIVISION + " < 99" + " AND " + KEY_ISDONE + " = 0 ";

        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        while (cursor.moveToNext()) {
            Result result = new Result(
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
                    cursor.getInt(cursor.getColumnIndex(KEY_PENALTIESAWAY))
            );
            resultData.add(result);
        }
        cursor.close();
        return resultData;
    }

    /**
     * Matches the team as either home or away, and returns false when it has no row that week. For
     * example, two matching rows, the first done and the second not, give false.
     */
    public boolean isDone(int week, int mTeamId) {
        SQLiteDatabase db = this.getReadableDatabase();
        boolean isDone = false;
        String selectQuery = "select * from " + TABLE_RESULT + " where "
                + KEY_WEEK + " = " + week + " AND (" + KEY_ID_HOME + " = " + mTeamId + " OR " + KEY_ID_AWAY + " = " + mTeamId + ")";

        Cursor cursor = db.rawQuery(selectQuery, null);
        // the state of the last matching row decides
        while (cursor.moveToNext()) {
            isDone = cursor.getInt(cursor.getColumnIndex(KEY_ISDONE)) > 0;
        }
        cursor.close();
        return isDone;
    }

    /**
     * Finds the team's fixture in a week, as either home or away side. It returns null when no row
     * matches; when several rows match, each one overwrites result and the last one is returned.
     */
    public Result getResult(int week, int mTeamId) {
        SQLiteDatabase db = this.getReadableDatabase();
        Result result = null;
        String selectQuery = "select * from " + TABLE_RESULT + " where "
                + KEY_WEEK + " = " + week + " AND (" + KEY_ID_HOME + " = " + mTeamId + " OR " + KEY_ID_AWAY + " = " + mTeamId + ")";

        Cursor cursor = db.rawQuery(selectQuery, null);
        while (cursor.moveToNext()) {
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
                    cursor.getInt(cursor.getColumnIndex(KEY_PENALTIESAWAY))
            );
        }
        cursor.close();
        return result;
    }


    // Update a specific result
    void updateResult(int week, int goalsHome, int goalsAway, int idHome, boolean isDone, int attendance) {
        // Sets goals, attendance and the done flag on every row of the week with a division below
        // 99 whose home id equals idHome. For example, week 12 and idHome 5 give "week = 12 AND
        // division < 99 AND id_home = 5". The away id, season and penalties are left as they were,
        // and no matching row means no change.
        SQLiteDatabase db = this.getWritableDatabase();
        // The single update commits only when setTransactionSuccessful runs before endTransaction.
        db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put(KEY_GOALSHOME, goalsHome);
        values.put(KEY_GOALSAWAY, goalsAway);
        values.put(KEY_ATTENDANCE, attendance);
        values.put(KEY_ISDONE, isDone);

        // updating row
        db.update(TABLE_RESULT, values, KEY_WEEK + " = " + week + " AND "
                + KEY_DIVISION + " < 99" + " AND "
                + KEY_ID_HOME + " = " + idHome, null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Writes each Match's goals and attendance into the row of that week whose home id is the
     * match's home id and whose division is below 99, and always marks it done. All updates commit
     * together at endTransaction, and an empty list changes nothing.
     */
    void updateResult(int week, ArrayList<Match> nonHumanMatches) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        // One ContentValues object is reused for every match. Each pass overwrites the same four
        // keys, so values never mix between matches.
        ContentValues values = new ContentValues();
        for (int i = 0; i < nonHumanMatches.size(); i++) {
            values.put(KEY_GOALSHOME, nonHumanMatches.get(i).getHome_goals());
            values.put(KEY_GOALSAWAY, nonHumanMatches.get(i).getAway_goals());
            values.put(KEY_ATTENDANCE, nonHumanMatches.get(i).getAttendance());
            // Rows written here are always flagged done, unlike the single-row overload, which
            // takes the flag as an argument.
            values.put(KEY_ISDONE, true);

            // updating row
            db.update(TABLE_RESULT, values, KEY_WEEK + " = " + week + " AND "
                    + KEY_DIVISION + " < 99" + " AND "
                    + KEY_ID_HOME + " = " + nonHumanMatches.get(i).getId_home(), null);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }
}
