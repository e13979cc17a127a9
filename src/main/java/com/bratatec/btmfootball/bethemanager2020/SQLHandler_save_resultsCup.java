/*
 * Stores cup match results for each save slot in their own SQLite database, one row per Result,
 * each tagged with id_savegame. addResultsCup replaces a slot's rows by calling deleteSave and
 * then add, and add inserts the whole list in one transaction. getAllResultsCupData rebuilds
 * Result objects for one slot by looking up columns by name. getResultsCupCount and deleteAll act
 * on the whole table, covering every slot at once.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class SQLHandler_save_resultsCup extends SQLiteOpenHelper {
	/**
	 * Raising this number makes the helper call onUpgrade, which drops the table and recreates it
	 * empty, so all saved cup results are lost.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "SQLHandler_save_resultCup_db";
	private static final String TABLE_SAVE_RESULTCUP = "resultcup";
	private static final String KEY_ID_HOME = "id_home";
	private static final String KEY_ID_AWAY = "id_away";
	private static final String KEY_SEASON = "season";
	private static final String KEY_DIVISION = "division";
	private static final String KEY_WEEK = "week";
	private static final String KEY_GOALSHOME = "goalsHome";
	private static final String KEY_GOALSAWAY = "goalsAway";
	private static final String KEY_ATTENDANCE = "attendance";
	private static final String KEY_ISDONE = "isDone";
	private static final String KEY_PENALTIESHOME = "penaltiesHome";
	private static final String KEY_PENALTIESAWAY = "penaltiesAway";
	/**
	 * Slot key that splits the single table between save games; per-slot reads and deletes filter
	 * on it.
	 */
	private static final String KEY_ID_SAVEGAME = "id_savegame";
	
	SQLHandler_save_resultsCup(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Reads look up each column by name, so the column order here need not match the put order
		// in add or the Result constructor.
		String CREATE_RESULTS_TABLE = "CREATE TABLE " + TABLE_SAVE_RESULTCUP + "(" + KEY_ID_HOME + " INTEGER," + KEY_ID_AWAY + " INTEGER," + KEY_ISDONE + " TEXT,"+ KEY_WEEK + " INTEGER," + KEY_SEASON + " INTEGER," + KEY_DIVISION + " INTEGER," + KEY_GOALSHOME + " INTEGER," + KEY_GOALSAWAY + " INTEGER," + KEY_ATTENDANCE + " INTEGER," + KEY_PENALTIESHOME + " INTEGER," + KEY_PENALTIESAWAY + " INTEGER," + KEY_ID_SAVEGAME + " INTEGER)";
		db.execSQL(CREATE_RESULTS_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_SAVE_RESULTCUP);
		onCreate(db);
	}
    
	public int getResultsCupCount() {
		// Selects every row with no slot filter and takes the cursor's row count, so the total
		// includes the rows of all save slots.
		String countQuery = "SELECT * FROM " + TABLE_SAVE_RESULTCUP;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		int cnt = cursor.getCount();
		cursor.close();
		db.close();
		return cnt;
	}
	
	void deleteAll() {
		SQLiteDatabase db = this.getWritableDatabase();
		// A null where clause removes the rows of every slot, not just one.
		db.delete(TABLE_SAVE_RESULTCUP, null, null);
		db.close();
	}
	
	public void add(ArrayList<Result> result, int id_savegame) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values;
		db.beginTransaction();
		// One ContentValues object serves every row; it can be reused because each pass puts all
		// twelve keys again, so no value from the previous result carries over.
		values = new ContentValues();
		for (int i = 0; i < result.size(); i++) {
			values.put(KEY_ID_HOME, result.get(i).getId_home());
			values.put(KEY_ID_AWAY, result.get(i).getId_away());
			values.put(KEY_ISDONE, result.get(i).isDone());
			values.put(KEY_WEEK, result.get(i).getWeek());
			values.put(KEY_SEASON, result.get(i).getSeason());
			values.put(KEY_DIVISION, result.get(i).getDivision());
			values.put(KEY_GOALSHOME, result.get(i).getGoalsHome());
			values.put(KEY_GOALSAWAY, result.get(i).getGoalsAway());
			values.put(KEY_ATTENDANCE, result.get(i).getAttendance());
			values.put(KEY_PENALTIESHOME, result.get(i).getPenaltiesHome());
			values.put(KEY_PENALTIESAWAY, result.get(i).getPenaltiesAway());
            values.put(KEY_ID_SAVEGAME, id_savegame);
			db.insert(TABLE_SAVE_RESULTCUP, null, values);
		}
		// Marking the transaction successful before endTransaction commits all inserts together;
		// endTransaction without this mark would roll them back.
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();
	}
	
	/**
	 * Deleting first makes a save replace the slot rather than append to it, e.g. saving 8 results
	 * to slot 2 twice leaves 8 rows, not 16.
	 */
	public void addResultsCup(ArrayList<Result> results, int id_savegame) {
		deleteSave(id_savegame);
		add(results, id_savegame);
	}
	
	public ArrayList<Result> getAllResultsCupData(int id_save) {
		Result player;
		// id_save is an int, so concatenating it yields a plain numeric filter such as "where
		// id_savegame = 3".
		String selectQuery = "select * from " + TABLE_SAVE_RESULTCUP + " where " + KEY_ID_SAVEGAME + " = " + id_save;
		SQLiteDatabase db = this.getReadableDatabase();
		ArrayList<Result> list = new ArrayList<Result>();
		Cursor c = db.rawQuery(selectQuery, null);
		while (c.moveToNext()) {
			// Values are passed by position to the Result constructor, so their order must match
			// its parameters; isDone is turned back into a boolean by testing whether the stored
			// integer is greater than zero.
			player = new Result(c.getInt(c
					.getColumnIndex("id_home")), c.getInt(c
					.getColumnIndex("id_away")), c.getInt(c
					.getColumnIndex("season")), c.getInt(c
					.getColumnIndex("division")), c.getInt(c
					.getColumnIndex("week")), c.getInt(c
					.getColumnIndex("goalsHome")), c.getInt(c
					.getColumnIndex("goalsAway")), c.getInt(c
					.getColumnIndex("attendance")), c.getInt(c
					.getColumnIndex("isDone")) > 0, c.getInt(c
					.getColumnIndex("penaltiesHome")), c.getInt(c
					.getColumnIndex("penaltiesAway")));
			list.add(player);
		}
		c.close();

		return list;
	}

	void deleteSave(int id_save) {
		SQLiteDatabase db = this.getWritableDatabase();
		// The slot id is bound as a string argument to the "= ?" placeholder; rows of other slots
		// are untouched, and an id with no rows deletes nothing.
		db.delete(TABLE_SAVE_RESULTCUP, KEY_ID_SAVEGAME + " = ? ", new String[] { Integer.toString(id_save) });
	}
}
