/*
 * Keeps match fixtures and results in one SQLite table, one row per match, holding both club ids,
 * week, season, division, score, attendance, penalty counts and a done flag. saveResults
 * bulk-inserts SeasonStanding objects. updateResultScores later writes goals and attendance from
 * Match objects onto those rows and sets the done flag. The get and has methods read rows back as
 * SeasonStanding objects, filtered by division, week, club or done state. clearResults empties the
 * table. Both write methods wrap their batch in one transaction, so the batch commits at once.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class ResultDatabase extends SQLiteOpenHelper{

    /**
     * SQLiteOpenHelper runs onCreate when no database file exists yet. A value higher than the
     * stored version makes it call onUpgrade on an existing file instead.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "SQLHandler_result_db";
    private static final String TABLE_RESULT = "result";

    /**
     * These names are used for writes and in onCreate, but the read methods look columns up with
     * matching string literals. Renaming a key here therefore also needs those literals changed,
     * or getColumnIndex returns -1.
     */
    private static final String KEY_ID_HOME = "id_home";
    private static final String KEY_ID_AWAY = "id_away";
    private static final String KEY_WEEK = "week";
    private static final String KEY_ISDONE = "isDone";
    private static final String KEY_SEASON = "season";
    private static final String KEY_DIVISION = "division";
    private static final String KEY_GOALSHOME = "goalsHome";
    private static final String KEY_GOALSAWAY = "goalsAway";
    private static final String KEY_ATTENDANCE = "attendance";
    private static final String KEY_PENALTIESHOME = "penaltiesHome";
    private static final String KEY_PENALTIESAWAY = "penaltiesAway";

	/**
	 * No file is opened here; SQLiteOpenHelper opens or creates it on the first
	 * getReadableDatabase or getWritableDatabase call.
	 */
	public ResultDatabase(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);	
	}

    @Override
	public void onCreate(SQLiteDatabase db) {
		// The table has no primary key or unique constraint, so saving the same fixture twice
		// stores two rows. isDone is declared TEXT while every other column is INTEGER.
		String CREATE_CLUBS_TABLE = "CREATE TABLE " + TABLE_RESULT + "(" + KEY_ID_HOME
                + " INTEGER," + KEY_ID_AWAY +  " INTEGER," + KEY_ISDONE +  " TEXT," + KEY_WEEK +  " INTEGER,"
                + KEY_SEASON +  " INTEGER," + KEY_DIVISION +  " INTEGER," + KEY_GOALSHOME + " INTEGER,"
                + KEY_GOALSAWAY + " INTEGER," + KEY_ATTENDANCE + " INTEGER,"
                + KEY_PENALTIESHOME + " INTEGER," + KEY_PENALTIESAWAY + " INTEGER"+ ")";
        db.execSQL(CREATE_CLUBS_TABLE);
	}

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

    /**
     * A null where clause matches every row, so the whole table is emptied. The connection is then
     * closed, and the next getReadableDatabase or getWritableDatabase call opens it again.
     */
    void clearResults() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_RESULT, null, null);
        db.close();
    }

	/**
	 * Inserts one row per SeasonStanding in list order inside a single transaction, so a long list
	 * costs one commit rather than one per row. An empty list commits an empty transaction.
	 */
	void saveResults(ArrayList<SeasonStanding> results) {

		SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();

        // One ContentValues serves every row. This works because each pass puts all eleven keys
        // again, so no value from the previous row carries over.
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

                // insert reports a row it could not store by returning -1 rather than by throwing.
                db.insert(TABLE_RESULT, null, values);

		 }
		
		// This marks the batch for commit, and endTransaction then commits it. Without this call,
		// endTransaction would roll back every insert made here.
		db.setTransactionSuccessful();
        db.endTransaction();
	}

    /**
     * Columns are read by name, so their order in CREATE TABLE does not matter. The SeasonStanding
     * constructor takes season and division before week, and isDone after attendance.
     */
    public ArrayList<SeasonStanding> getAllResults() {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<SeasonStanding> list = new ArrayList<>();
        // With no WHERE or ORDER BY, rows come back in whatever order SQLite scans the table.
        Cursor cursor = db.rawQuery("select * from " + TABLE_RESULT, null);
        while (cursor.moveToNext()) {
            SeasonStanding f = new SeasonStanding(cursor.getInt(cursor.getColumnIndex("id_home")), cursor.getInt(cursor.getColumnIndex("id_away")), cursor.getInt(cursor.getColumnIndex("season")),
                    cursor.getInt(cursor.getColumnIndex("division")), cursor.getInt(cursor.getColumnIndex("week")), cursor.getInt(cursor.getColumnIndex("goalsHome")),
                    cursor.getInt(cursor.getColumnIndex("goalsAway")), cursor.getInt(cursor.getColumnIndex("attendance")), cursor.getInt(cursor.getColumnIndex("isDone")) > 0,
                    cursor.getInt(cursor.getColumnIndex("penaltiesHome")), cursor.getInt(cursor.getColumnIndex("penaltiesAway")));
            list.add(f);
        }
        cursor.close();
        return list;
    }

    public ArrayList<SeasonStanding> getResultsForDivision(int division) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<SeasonStanding> list = new ArrayList<>();
        // Returns the rows of one division, built the same way as in getAllResults. The int is
        // concatenated straight into the SQL text.
        Cursor cursor =db.rawQuery("select * from " + TABLE_RESULT + " where division = " + division, null);
        while (cursor.moveToNext()) {
            SeasonStanding f = new SeasonStanding(cursor.getInt(cursor.getColumnIndex("id_home")), cursor.getInt(cursor.getColumnIndex("id_away")), cursor.getInt(cursor.getColumnIndex("season")),
                    cursor.getInt(cursor.getColumnIndex("division")), cursor.getInt(cursor.getColumnIndex("week")), cursor.getInt(cursor.getColumnIndex("goalsHome")),
                    cursor.getInt(cursor.getColumnIndex("goalsAway")), cursor.getInt(cursor.getColumnIndex("attendance")), cursor.getInt(cursor.getColumnIndex("isDone")) > 0,
                    cursor.getInt(cursor.getColumnIndex("penaltiesHome")), cursor.getInt(cursor.getColumnIndex("penaltiesAway")));
            list.add(f);
        }
        cursor.close();
        return list;
    }

    public ArrayList<SeasonStanding> getResultsForWeek(int week) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<SeasonStanding> list = new ArrayList<>();
        // Returns the rows of the given week whose division is below 99; rows with division 99 or
        // more are left out. updateResultScores uses the same division filter.
        Cursor cursor =db.rawQuery("select * from " + TABLE_RESULT + " where week = " + week + " AND division < 99", null);
        while (cursor.moveToNext()) {
            SeasonStanding f = new SeasonStanding(cursor.getInt(cursor.getColumnIndex("id_home")), cursor.getInt(cursor.getColumnIndex("id_away")), cursor.getInt(cursor.getColumnIndex("season")),
                    cursor.getInt(cursor.getColumnIndex("division")), cursor.getInt(cursor.getColumnIndex("week")), cursor.getInt(cursor.getColumnIndex("goalsHome")),
                    cursor.getInt(cursor.getColumnIndex("goalsAway")), cursor.getInt(cursor.getColumnIndex("attendance")), cursor.getInt(cursor.getColumnIndex("isDone")) > 0,
                    cursor.getInt(cursor.getColumnIndex("penaltiesHome")), cursor.getInt(cursor.getColumnIndex("penaltiesAway")));
            list.add(f);
        }
        cursor.close();
        return list;
    }

    /**
     * Finds the row for a club in a week, whether the club is home or away. Each matching row
     * overwrites g, so the last row read is returned, and with no match the result is null.
     */
    public SeasonStanding getResultForWeekAndTeam(int week, int id_club) {

        SQLiteDatabase db = this.getReadableDatabase();
        SeasonStanding g = null;
        Cursor cursor =db.rawQuery("select * from " + TABLE_RESULT + " where week = " + week + " AND (id_home = " + id_club + " OR id_away = " + id_club + ")", null);
        while (cursor.moveToNext()) {
            g = new SeasonStanding(cursor.getInt(cursor.getColumnIndex("id_home")), cursor.getInt(cursor.getColumnIndex("id_away")), cursor.getInt(cursor.getColumnIndex("season")),
                    cursor.getInt(cursor.getColumnIndex("division")), cursor.getInt(cursor.getColumnIndex("week")), cursor.getInt(cursor.getColumnIndex("goalsHome")),
                    cursor.getInt(cursor.getColumnIndex("goalsAway")), cursor.getInt(cursor.getColumnIndex("attendance")), cursor.getInt(cursor.getColumnIndex("isDone")) > 0,
                    cursor.getInt(cursor.getColumnIndex("penaltiesHome")), cursor.getInt(cursor.getColumnIndex("penaltiesAway")));
        }
        cursor.close();
        return g;
    }

    /**
     * Gathers every row the club appears in, with no week or done filter. The rows where it is the
     * away side come first, then the rows where it is the home side, each group in the order
     * SQLite returns it.
     */
    ArrayList<SeasonStanding> getResultsForTeam(int club_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<SeasonStanding> list = new ArrayList<>();
        Cursor cursor =db.rawQuery("select * from " + TABLE_RESULT + " where id_away = " + club_id, null);
        while (cursor.moveToNext()) {
            SeasonStanding f = new SeasonStanding(cursor.getInt(cursor.getColumnIndex("id_home")), cursor.getInt(cursor.getColumnIndex("id_away")), cursor.getInt(cursor.getColumnIndex("season")),
                    cursor.getInt(cursor.getColumnIndex("division")), cursor.getInt(cursor.getColumnIndex("week")), cursor.getInt(cursor.getColumnIndex("goalsHome")),
                    cursor.getInt(cursor.getColumnIndex("goalsAway")), cursor.getInt(cursor.getColumnIndex("attendance")), cursor.getInt(cursor.getColumnIndex("isDone")) > 0,
                    cursor.getInt(cursor.getColumnIndex("penaltiesHome")), cursor.getInt(cursor.getColumnIndex("penaltiesAway")));
            list.add(f);
        }
        cursor.close();
        // The cursor variable is reused for the home-side query only after the away-side cursor
        // has been closed.
        cursor = db.rawQuery("select * from " + TABLE_RESULT + " Where id_home = "  + club_id, null);
        while (cursor.moveToNext()) {
            SeasonStanding f = new SeasonStanding(cursor.getInt(cursor.getColumnIndex("id_home")), cursor.getInt(cursor.getColumnIndex("id_away")), cursor.getInt(cursor.getColumnIndex("season")),
                    cursor.getInt(cursor.getColumnIndex("division")), cursor.getInt(cursor.getColumnIndex("week")), cursor.getInt(cursor.getColumnIndex("goalsHome")),
                    cursor.getInt(cursor.getColumnIndex("goalsAway")), cursor.getInt(cursor.getColumnIndex("attendance")), cursor.getInt(cursor.getColumnIndex("isDone")) > 0,
                    cursor.getInt(cursor.getColumnIndex("penaltiesHome")), cursor.getInt(cursor.getColumnIndex("penaltiesAway")));
            list.add(f);
        }
        cursor.close();
        return list;
    }

    public ArrayList<SeasonStanding> getPlayedResultsForTeam(int club_id) {
        SQLiteDatabase db = this.getReadableDatabase();

        ArrayList<SeasonStanding> list = new ArrayList<>();
        // Same away-then-home order as getResultsForTeam, but each query keeps only rows with
        // isDone = 1.
        Cursor cursor =db.rawQuery("select * from " + TABLE_RESULT + " where id_away = " + club_id +  " and isDone = 1 ", null);
        while (cursor.moveToNext()) {
            SeasonStanding f = new SeasonStanding(cursor.getInt(cursor.getColumnIndex("id_home")), cursor.getInt(cursor.getColumnIndex("id_away")), cursor.getInt(cursor.getColumnIndex("season")),
                    cursor.getInt(cursor.getColumnIndex("division")), cursor.getInt(cursor.getColumnIndex("week")), cursor.getInt(cursor.getColumnIndex("goalsHome")),
                    cursor.getInt(cursor.getColumnIndex("goalsAway")), cursor.getInt(cursor.getColumnIndex("attendance")), cursor.getInt(cursor.getColumnIndex("isDone")) > 0,
                    cursor.getInt(cursor.getColumnIndex("penaltiesHome")), cursor.getInt(cursor.getColumnIndex("penaltiesAway")));
            list.add(f);
        }
        cursor.close();
        cursor = db.rawQuery("select * from " + TABLE_RESULT + " Where id_home = "  + club_id +  " AND isDone = 1 " , null);
        while (cursor.moveToNext()) {
            SeasonStanding f = new SeasonStanding(cursor.getInt(cursor.getColumnIndex("id_home")), cursor.getInt(cursor.getColumnIndex("id_away")), cursor.getInt(cursor.getColumnIndex("season")),
                    cursor.getInt(cursor.getColumnIndex("division")), cursor.getInt(cursor.getColumnIndex("week")), cursor.getInt(cursor.getColumnIndex("goalsHome")),
                    cursor.getInt(cursor.getColumnIndex("goalsAway")), cursor.getInt(cursor.getColumnIndex("attendance")), cursor.getInt(cursor.getColumnIndex("isDone")) > 0,
                    cursor.getInt(cursor.getColumnIndex("penaltiesHome")), cursor.getInt(cursor.getColumnIndex("penaltiesAway")));
            list.add(f);
        }

        cursor.close();

        return list;
    }

    /**
     * Reports whether the club's row for that week is flagged done. When no row matches, the loop
     * never runs and the result stays false.
     */
    public boolean hasPlayedInWeekForTeam(int week, int id_club) {
        SQLiteDatabase db = this.getReadableDatabase();
        boolean savestatus = false;
        Cursor cursor =db.rawQuery("select * from " + TABLE_RESULT + " where week = " + week + " AND (id_home = " + id_club + " OR id_away = " + id_club + ")", null);
        // the last matching row decides the status
        while (cursor.moveToNext()) {
            // getInt(...) > 0 turns the stored flag into a boolean, as the read methods do.
            if (cursor.getInt(cursor.getColumnIndex("isDone")) > 0) {
                savestatus = true;
            } else {
                savestatus = false;
            }
        }
        cursor.close();
        return savestatus;
    }

    /**
     * Writes scores onto fixtures that are already saved. For each Match it sets goalsHome,
     * goalsAway, attendance and isDone on the rows of that week with division below 99 whose
     * id_home is the Match's home club. Away club, season, division and penalties stay as stored,
     * and a Match with no matching row changes nothing.
     */
    void updateResultScores(int week, ArrayList<Match> results) {

        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        // One ContentValues is reused across matches; all four keys are put again on each pass.
        ContentValues values = new ContentValues();
        for (int i = 0; i < results.size(); i++) {
            values.put(KEY_GOALSHOME, results.get(i).getHome_goals());
            values.put(KEY_GOALSAWAY, results.get(i).getAway_goals());
            values.put(KEY_ATTENDANCE, results.get(i).getAttendance());
            values.put(KEY_ISDONE, true);

            // Rows are picked by home club only. Example: for week 5, a Match with home id 12 and
            // a 2-1 score sets goalsHome 2 and goalsAway 1 on every week-5 row with id_home 12 and
            // division under 99.
            db.update(TABLE_RESULT, values, KEY_WEEK + " = " + week + " AND " + KEY_DIVISION + " < 99 AND " + KEY_ID_HOME + " = " + results.get(i).getId_home(), null);
        }

        // All updates made in this call commit together here.
        db.setTransactionSuccessful();
        db.endTransaction();

    }


}
