/*
 * Stores fixtures and their results in one SQLite table, and turns rows into Result or
 * SeasonStanding objects and back. Writers insert whole lists inside a single transaction, or
 * overwrite the score fields of rows found by home team, week and division 99. Readers select rows
 * by week, team, division and the isDone flag, then build one object per row with the same
 * eleven-column mapping. The older methods splice their int arguments into raw SQL text; the
 * SeasonStanding methods share readFixtures, which binds arguments as parameters. Each method gets
 * the database from the helper itself, so the methods can be called in any order.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class FixtureDatabase extends SQLiteOpenHelper {

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on devices that already have the
     * file, and onUpgrade drops every stored row.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "SQLHandler_resultCup_db";

    private static final String TABLE_RESULTCUP = "resultcup";

    /**
     * These strings are the column names used by the ContentValues writes and the getColumnIndex
     * reads. The raw queries below also spell "id_home", "id_away", "week", "division" and
     * "isDone" literally, so renaming a constant alone leaves those queries on the old name.
     */
    private static final String KEY_ID_HOME = "id_home";
    private static final String KEY_ID_AWAY = "id_away";
    private static final String KEY_ISDONE = "isDone";
    private static final String KEY_WEEK = "week";
    private static final String KEY_SEASON = "season";
    private static final String KEY_DIVISION = "division";

    private static final String KEY_GOALSHOME = "goalsHome";
    private static final String KEY_GOALSAWAY = "goalsAway";
    private static final String KEY_ATTENDANCE = "attendance";

    private static final String KEY_PENALTIESHOME = "penaltiesHome";
    private static final String KEY_PENALTIESAWAY = "penaltiesAway";

    public FixtureDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops the table with all its rows and rebuilds the empty schema, whatever the old and
        // new versions are.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_RESULTCUP);
        onCreate(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // isDone is declared TEXT, unlike the other INTEGER columns; the queries below still
        // compare it with 1 and 0 and read it back with getInt. The table has no primary key or
        // unique constraint, so inserting the same fixture twice stores two rows, and every count
        // and list below includes both.
        String CREATE_RESULTCUP_TABLE = "CREATE TABLE " + TABLE_RESULTCUP + "(" +
                KEY_ID_HOME + " INTEGER," +
                KEY_ID_AWAY + " INTEGER," +
                KEY_ISDONE + " TEXT," +
                KEY_WEEK + " INTEGER," +
                KEY_SEASON + " INTEGER," +
                KEY_DIVISION + " INTEGER," +
                KEY_GOALSHOME + " INTEGER," +
                KEY_GOALSAWAY + " INTEGER," +
                KEY_ATTENDANCE + " INTEGER," +
                KEY_PENALTIESHOME + " INTEGER," +
                KEY_PENALTIESAWAY + " INTEGER" +
                ")";
        db.execSQL(CREATE_RESULTCUP_TABLE);
    }

    /////////////* Supprimer *////////////

    void deleteAll() {
        // Deletes every row with a null where clause but keeps the table, so later inserts need no
        // onCreate.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_RESULTCUP, null, null);
        db.close();
    }

    /////////////* Ajouter *////////////

    public void addResultCup(ArrayList<Result> list) {
        // Inserts one row per list element; an empty list still opens and commits a transaction
        // that inserts nothing.
        SQLiteDatabase db = this.getWritableDatabase();

        // Grouping the inserts in one transaction means SQLite commits them together instead of
        // once per row.
        db.beginTransaction();
        // One ContentValues is reused for every row; each pass overwrites all eleven keys, so no
        // value from the previous element carries over.
        ContentValues values = new ContentValues();

        for (int i = 0; i < list.size(); i++) {
            values.put(KEY_ID_HOME, list.get(i).getId_home());
            values.put(KEY_ID_AWAY, list.get(i).getId_away());
            values.put(KEY_ISDONE, list.get(i).isDone());
            values.put(KEY_WEEK, list.get(i).getWeek());
            values.put(KEY_SEASON, list.get(i).getSeason());
            values.put(KEY_DIVISION, list.get(i).getDivision());
            values.put(KEY_GOALSHOME, list.get(i).getGoalsHome());
            values.put(KEY_GOALSAWAY, list.get(i).getGoalsAway());
            values.put(KEY_ATTENDANCE, list.get(i).getAttendance());
            values.put(KEY_PENALTIESHOME, list.get(i).getPenaltiesHome());
            values.put(KEY_PENALTIESAWAY, list.get(i).getPenaltiesAway());

            db.insert(TABLE_RESULTCUP, null, values);

        }
        // endTransaction commits only because setTransactionSuccessful ran first; without it every
        // insert of the batch is rolled back.
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    /**
     * Writes the same eleven columns into the same table as addResultCup, but ends without closing
     * the database.
     */
    public void addResult(ArrayList<Result> list) {
        SQLiteDatabase db = this.getWritableDatabase();

        db.beginTransaction();
        ContentValues values = new ContentValues();

        for (int i = 0; i < list.size(); i++) {
            values.put(KEY_ID_HOME, list.get(i).getId_home());
            values.put(KEY_ID_AWAY, list.get(i).getId_away());
            values.put(KEY_ISDONE, list.get(i).isDone());
            values.put(KEY_WEEK, list.get(i).getWeek());
            values.put(KEY_SEASON, list.get(i).getSeason());
            values.put(KEY_DIVISION, list.get(i).getDivision());
            values.put(KEY_GOALSHOME, list.get(i).getGoalsHome());
            values.put(KEY_GOALSAWAY, list.get(i).getGoalsAway());
            values.put(KEY_ATTENDANCE, list.get(i).getAttendance());
            values.put(KEY_PENALTIESHOME, list.get(i).getPenaltiesHome());
            values.put(KEY_PENALTIESAWAY, list.get(i).getPenaltiesAway());

            db.insert(TABLE_RESULTCUP, null, values);

        }
        db.setTransactionSuccessful();
        db.endTransaction();

    }

    /////////////* Compter *////////////

    public int getResultsCupCount() {
        // Counts by selecting every row and reading the cursor's row count; an empty table gives
        // 0.
        String countQuery = "SELECT * FROM " + TABLE_RESULTCUP;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        db.close();
        return count;
    }

    public int getCupCountisDone(int id_team) {
        // Counts the rows where the team plays at home or away and isDone equals 1. A row with
        // both ids equal to the team is counted once, because the OR matches it once.
        String countQuery = "SELECT * FROM " + TABLE_RESULTCUP +
                " WHERE (id_home = " + id_team + " OR id_away = " + id_team + ") AND isDone = 1 ";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        db.close();
        return count;
    }

    public int getCupCountisNotDone(int id_team) {
        // The complement of getCupCountisDone for the same team, except that rows whose isDone is
        // NULL match neither query, since NULL != 1 is not true in SQL.
        String countQuery = "SELECT * FROM " + TABLE_RESULTCUP +
                " WHERE (id_home = " + id_team + " OR id_away = " + id_team + ") AND isDone != 1 ";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        db.close();
        return count;
    }

    /////////////* Lire et Retourner *////////////

    public Result getResult(int week, int teamID) {
        SQLiteDatabase db = this.getReadableDatabase();
        // The week and team ids are int values concatenated into the SQL text.
        String TEMPLATE = "select * from " + TABLE_RESULTCUP + " where week = " + week + " AND (id_home = " + teamID + " OR id_away = " + teamID + ")";
        Result result = null;
        Cursor cursor = db.rawQuery(TEMPLATE, null);
        // Each matching row replaces the previous result, so the last row the cursor returns wins;
        // with no match the method returns null.
        while (cursor.moveToNext()) {
            // getInt(...) > 0 turns the stored flag into a boolean, so any positive value reads as
            // played and 0 reads as not played.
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

    ArrayList<Result> getAllResultsCupDataByWeek(int week) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<Result> list = new ArrayList<>();
        // Filters on week only, so rows of every division for that week are returned, in the
        // cursor's row order; an unknown week gives an empty list.
        Cursor cursor = db.rawQuery("select * from " + TABLE_RESULTCUP + " WHERE week = " + week, null);
        Result result;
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
            list.add(result);
        }
        cursor.close();
        return list;
    }

    public ArrayList<Result> getAllResultsCupData() {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<Result> list = new ArrayList<>();
        // No where clause: one Result per stored row, an empty list for an empty table.
        Cursor cursor = db.rawQuery("select * from " + TABLE_RESULTCUP, null);
        Result result;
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
            list.add(result);
        }
        cursor.close();
        return list;
    }

    public ArrayList<Result> getAllResultsByRound(int week) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<Result> list = new ArrayList<>();
        // Keeps only rows of that week in division 99 whose isDone equals 0, that is, fixtures
        // still stored as not played.
        Cursor cursor = db.rawQuery("select * from " + TABLE_RESULTCUP +
                " where week = " + week + " AND division = 99 AND isDone  = 0 ", null);
        Result result;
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
            list.add(result);
        }
        cursor.close();
        return list;
    }

    public ArrayList<Result> getAllResultsByRoundTrue(int week) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<Result> list = new ArrayList<>();
        // Same filter as getAllResultsByRound but with isDone = 1, so for one week and division 99
        // the two methods return disjoint lists.
        Cursor cursor = db.rawQuery("select * from " + TABLE_RESULTCUP +
                " where week = " + week + " AND division = 99 AND isDone = 1 ", null);
        Result result;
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
            list.add(result);
        }
        cursor.close();
        return list;
    }


    /**
     * Appends to the caller's list rather than a new one and returns that same list, so earlier
     * contents stay first.
     */
    public ArrayList<Result> addCupResultsToaArray(ArrayList<Result> list, int team) {
        String selectQuery;
        SQLiteDatabase db = this.getReadableDatabase();

        // Away fixtures are read first, then home fixtures; a row whose home and away ids are both
        // the team is appended twice, once by each query.
        selectQuery = "select * from " + TABLE_RESULTCUP + " WHERE id_away = " + team;
        Cursor cursor = db.rawQuery(selectQuery, null);
        Result result;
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
            list.add(result);
        }
        cursor.close();

        // The second query reuses the same database handle after the first cursor is closed.
        selectQuery = "select * from " + TABLE_RESULTCUP + " WHERE id_home = " + team;
        Cursor cursor2 = db.rawQuery(selectQuery, null);
        while (cursor2.moveToNext()) {
            result = new Result(
                    cursor2.getInt(cursor2.getColumnIndex(KEY_ID_HOME)),
                    cursor2.getInt(cursor2.getColumnIndex(KEY_ID_AWAY)),
                    cursor2.getInt(cursor2.getColumnIndex(KEY_SEASON)),
                    cursor2.getInt(cursor2.getColumnIndex(KEY_DIVISION)),
                    cursor2.getInt(cursor2.getColumnIndex(KEY_WEEK)),
                    cursor2.getInt(cursor2.getColumnIndex(KEY_GOALSHOME)),
                    cursor2.getInt(cursor2.getColumnIndex(KEY_GOALSAWAY)),
                    cursor2.getInt(cursor2.getColumnIndex(KEY_ATTENDANCE)),
                    cursor2.getInt(cursor2.getColumnIndex(KEY_ISDONE)) > 0,
                    cursor2.getInt(cursor2.getColumnIndex(KEY_PENALTIESHOME)),
                    cursor2.getInt(cursor2.getColumnIndex(KEY_PENALTIESAWAY))
            );
            list.add(result);
        }

        cursor2.close();
        return list;
    }

    public ArrayList<Result> getAllisDoneResultsByID(int team) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<Result> list = new ArrayList<>();
        // Like addCupResultsToaArray but on a fresh list and only with isDone = 1; away rows come
        // first, then home rows.
        Cursor cursor = db.rawQuery("select * from " + TABLE_RESULTCUP + " where id_away = " + team + " AND isDone = 1 ", null);
        Result result;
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
            list.add(result);
        }
        cursor.close();
        Cursor cursor2 = db.rawQuery("select * from " + TABLE_RESULTCUP + " Where id_home = " + team + " AND isDone = 1 ", null);
        while (cursor2.moveToNext()) {
            result = new Result(
                    cursor2.getInt(cursor2.getColumnIndex(KEY_ID_HOME)),
                    cursor2.getInt(cursor2.getColumnIndex(KEY_ID_AWAY)),
                    cursor2.getInt(cursor2.getColumnIndex(KEY_SEASON)),
                    cursor2.getInt(cursor2.getColumnIndex(KEY_DIVISION)),
                    cursor2.getInt(cursor2.getColumnIndex(KEY_WEEK)),
                    cursor2.getInt(cursor2.getColumnIndex(KEY_GOALSHOME)),
                    cursor2.getInt(cursor2.getColumnIndex(KEY_GOALSAWAY)),
                    cursor2.getInt(cursor2.getColumnIndex(KEY_ATTENDANCE)),
                    cursor2.getInt(cursor2.getColumnIndex(KEY_ISDONE)) > 0,
                    cursor2.getInt(cursor2.getColumnIndex(KEY_PENALTIESHOME)),
                    cursor2.getInt(cursor2.getColumnIndex(KEY_PENALTIESAWAY))
            );
            list.add(result);
        }

        cursor2.close();
        return list;
    }

    /////////////* Mettre à jour *////////////

    public void updateResult(int week, int goalsHome, int goalsAway, int id_home, boolean isDone, int attendance, int penaltiesHome, int penaltiesAway) {
        // Overwrites the score fields, attendance, flag and penalties of every row in division 99
        // with that week and home team; the away team is not part of the match. When no row
        // matches, nothing changes and no error is raised.
        SQLiteDatabase db = this.getWritableDatabase();

        db.beginTransaction();
        ContentValues data = new ContentValues();

        data.put(KEY_GOALSHOME, goalsHome);
        data.put(KEY_GOALSAWAY, goalsAway);
        data.put(KEY_ATTENDANCE, attendance);
        // The isDone argument is stored as given, so passing false turns a played fixture back
        // into an unplayed one.
        data.put(KEY_ISDONE, isDone);
        data.put(KEY_PENALTIESHOME, penaltiesHome);
        data.put(KEY_PENALTIESAWAY, penaltiesAway);

        db.update(TABLE_RESULTCUP, data, "week = " + week + " AND division = 99 AND id_home = " + id_home, null);

        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Marks each listed match as played in one transaction, locating its row by home team, week
     * and division 99.
     */
    public void updateResultWithArrayMatch(ArrayList<Match> list) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        // data is reused across matches; all six keys are overwritten on each pass, so no previous
        // match's values leak into the next update.
        ContentValues data = new ContentValues();

        for (int i = 0; i < list.size(); i++) {
            data.put(KEY_GOALSHOME, list.get(i).getHome_goals());
            data.put(KEY_GOALSAWAY, list.get(i).getAway_goals());
            data.put(KEY_ATTENDANCE, list.get(i).getAttendance());
            // The flag is always set to true here, whatever the match holds.
            data.put(KEY_ISDONE, true);
            data.put(KEY_PENALTIESHOME, list.get(i).getPenaltiesHome());
            data.put(KEY_PENALTIESAWAY, list.get(i).getPenaltiesAway());

            // The count of updated rows returned by update is ignored, so a match with no stored
            // row is passed over silently.
            db.update(TABLE_RESULTCUP, data, "id_home = " + list.get(i).getId_home() + " AND week = " + list.get(i).getWeek() + " AND division = 99 ", null);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /////////////* Autres *////////////

    public boolean isDone(int week, int team) {
        // Starts at true, so a team with no fixture that week is reported as done.
        boolean presence = true;
        String selectQuery = "select * from " + TABLE_RESULTCUP + " where week = " + week + " AND (id_home = " + team + " OR id_away = " + team + ")";
        Cursor cursor = this.getReadableDatabase().rawQuery(selectQuery, null);
        // Each row overwrites presence, so only the last matching row decides. Example: rows with
        // isDone 1 then 0 give false; rows with 0 then 1 give true.
        while (cursor.moveToNext()) {
            if (cursor.getInt(cursor.getColumnIndex(KEY_ISDONE)) > 0) {
                presence = true;
            } else {
                presence = false;
            }
        }
        cursor.close();
        return presence;
    }


    /////////////* SeasonStanding *////////////

    private SeasonStanding readFixture(Cursor cursor) {
        // Same argument order as the Result rows above and ResultDatabase: home, away, season,
        // division, week, goals, attendance, done, penalties.
        return new SeasonStanding(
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
    }

    /**
     * Appends to the list it is given and returns that list, which lets fillFixtures chain two
     * reads into one list.
     */
    private ArrayList<SeasonStanding> readFixtures(ArrayList<SeasonStanding> list, String selection, String... selectionArgs) {
        // Null columns selects all columns, so every getColumnIndex in readFixture finds its key;
        // a null selection means no where clause.
        Cursor cursor = this.getReadableDatabase().query(TABLE_RESULTCUP, null, selection, selectionArgs, null, null, null);
        while (cursor.moveToNext()) {
            list.add(readFixture(cursor));
        }
        cursor.close();
        return list;
    }

    /**
     * Appends the fixtures in one transaction, as addResult does.
     */
    public void insertFixtures(ArrayList<SeasonStanding> list) {
        // Writes the same columns into the same table as addResult, from SeasonStanding getters
        // instead of Result getters.
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        // Reused across elements; every key is set again on each pass before the insert.
        ContentValues values = new ContentValues();
        for (int i = 0; i < list.size(); i++) {
            values.put(KEY_ID_HOME, list.get(i).getId_home());
            values.put(KEY_ID_AWAY, list.get(i).getId_away());
            values.put(KEY_ISDONE, list.get(i).isDone());
            values.put(KEY_WEEK, list.get(i).getWeek());
            values.put(KEY_SEASON, list.get(i).getSeason());
            values.put(KEY_DIVISION, list.get(i).getDivision());
            values.put(KEY_GOALSHOME, list.get(i).getGoalsHome());
            values.put(KEY_GOALSAWAY, list.get(i).getGoalsAway());
            values.put(KEY_ATTENDANCE, list.get(i).getAttendance());
            values.put(KEY_PENALTIESHOME, list.get(i).getPenaltiesHome());
            values.put(KEY_PENALTIESAWAY, list.get(i).getPenaltiesAway());
            db.insert(TABLE_RESULTCUP, null, values);
        }
        // The commit needs setTransactionSuccessful before endTransaction; the database is left
        // open afterwards.
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public ArrayList<SeasonStanding> getAllFixtures() {
        // A null selection with no arguments reads every row of the table.
        return readFixtures(new ArrayList<SeasonStanding>(), null);
    }

    /**
     * Every fixture of the week, played or not, in the cursor's row order.
     */
    public ArrayList<SeasonStanding> getFixturesForWeek(int week) {
        // selectionArgs are strings, so the week is passed through String.valueOf; the INTEGER
        // affinity of the week column makes SQLite compare the bound text as a number.
        return readFixtures(new ArrayList<SeasonStanding>(), KEY_WEEK + " = ?", String.valueOf(week));
    }

    /**
     * As getResult: the last matching row, or null when the team has no fixture that week.
     */
    public SeasonStanding getFixtureForWeekAndTeam(int week, int team) {
        // The team id is passed twice because each ? binds one argument, in order: week, then home
        // id, then away id.
        ArrayList<SeasonStanding> list = readFixtures(new ArrayList<SeasonStanding>(),
                KEY_WEEK + " = ? AND (" + KEY_ID_HOME + " = ? OR " + KEY_ID_AWAY + " = ?)",
                String.valueOf(week), String.valueOf(team), String.valueOf(team));
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /**
     * As addCupResultsToaArray: appends the team's away fixtures, then its home fixtures, to the
     * caller's list and returns that list.
     */
    public ArrayList<SeasonStanding> fillFixtures(ArrayList<SeasonStanding> list, int team) {
        // The first call appends away rows to the caller's list and the second appends home rows
        // to that same list, so its return value is the caller's list itself.
        readFixtures(list, KEY_ID_AWAY + " = ?", String.valueOf(team));
        return readFixtures(list, KEY_ID_HOME + " = ?", String.valueOf(team));
    }
}
