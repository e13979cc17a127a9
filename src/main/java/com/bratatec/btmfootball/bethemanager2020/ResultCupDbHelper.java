/*
 * Stores cup match results in a SQLite table "resultcup", tagged by savegame id. saveResults
 * inserts a batch inside one transaction. loadResults reads one savegame's rows back into
 * SeasonStanding objects. deleteResults removes one savegame's rows. replaceResults chains the
 * delete and the save.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

@SuppressWarnings("all")public class ResultCupDbHelper extends SQLiteOpenHelper {

	ResultCupDbHelper(Context context) {
		// Database name and schema version 1. onUpgrade does nothing, so raising the version would
		// not change the table.
		super(context, "SQLHandler_save_resultCup_db", null, 1);
	}
	
	public void saveResults(ArrayList<SeasonStanding> result, int savegameId) {
		SQLiteDatabase db = this.getWritableDatabase();
		// All inserts are committed together only after setTransactionSuccessful. If
		// endTransaction is reached without that call, the batch is rolled back.
		db.beginTransaction();
		for(int i=0; i<result.size(); i++) {
			ContentValues contentValues=new ContentValues();
			contentValues.put("id_home", result.get(i).getId_home());
			contentValues.put("id_away", result.get(i).getId_away());
			// The boolean is bound as 1 or 0 and stored in a TEXT column. loadResults reads it
			// back with getInt(...) > 0, so true comes back as true.
			contentValues.put("isDone", result.get(i).isDone());
			contentValues.put("week", result.get(i).getWeek());
			contentValues.put("season", result.get(i).getSeason());
			contentValues.put("division", result.get(i).getDivision());
			contentValues.put("goalsHome", result.get(i).getGoalsHome());
			contentValues.put("goalsAway", result.get(i).getGoalsAway());
			contentValues.put("attendance", result.get(i).getAttendance());
			contentValues.put("penaltiesHome", result.get(i).getPenaltiesHome());
			contentValues.put("penaltiesAway", result.get(i).getPenaltiesAway());
			contentValues.put("id_savegame", savegameId);
			db.insert("resultcup", null, contentValues);
		}
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();
	}
	
	/**
	 * Deletes all rows for the savegame first, so the saved set is exactly the given list. The
	 * delete and the insert batch run as separate operations, not inside one shared transaction.
	 */
	public void replaceResults(ArrayList<SeasonStanding> result, int savegameId) {
		deleteResults(savegameId);
		saveResults(result, savegameId);
	}


	@Override
	public void onCreate(SQLiteDatabase db) {
		// The table has no primary key or unique constraint. Duplicate rows are accepted, and the
		// rows for each savegame are told apart only by id_savegame.
		String CREATE_TABLE_TABLENAME = "CREATE TABLE resultcup"+ 
				"("
				+ "id_home INTEGER"
				+ ","
				+ "id_away INTEGER"
				+ ","
				+ "isDone TEXT"
				+ ","
				+ "week INTEGER"
				+ ","
				+ "season INTEGER"
				+ ","
				+ "division INTEGER"
				+ ","
				+ "goalsHome INTEGER"
				+ ","
				+ "goalsAway INTEGER"
				+ ","
				+ "attendance INTEGER"
				+ ","
				+ "penaltiesHome INTEGER"
				+ ","
				+ "penaltiesAway INTEGER"
				+ ","
				+ "id_savegame INTEGER"
				+ ")";
		db.execSQL(CREATE_TABLE_TABLENAME);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	public ArrayList<SeasonStanding> loadResults(int savegameId) {
		SQLiteDatabase db = this.getReadableDatabase();
		ArrayList<SeasonStanding> result = new ArrayList<SeasonStanding>();
		SeasonStanding dbResult = null;
		// There is no ORDER BY, so rows come back in whatever order SQLite returns them. An
		// unknown savegame id yields an empty list.
		Cursor s = db.rawQuery("select * from resultcup where id_savegame = " + savegameId, null);
		// Each row becomes one SeasonStanding. isDone is converted back to a boolean by testing
		// whether its integer value is above 0.
		while (s.moveToNext()) {
			// SeasonStanding takes season, division, week in that order, which differs from the table's
			// column order. Keep the two in step.
			dbResult = new SeasonStanding(s.getInt(s.getColumnIndex("id_home")),
					s.getInt(s.getColumnIndex("id_away")), 
					s.getInt(s.getColumnIndex("season")),
					s.getInt(s.getColumnIndex("division")),
					s.getInt(s.getColumnIndex("week")), 
					s.getInt(s.getColumnIndex("goalsHome")),
					s.getInt(s.getColumnIndex("goalsAway")),
					s.getInt(s.getColumnIndex("attendance")),
					s.getInt(s.getColumnIndex("isDone"))>0, 
					s.getInt(s.getColumnIndex("penaltiesHome")), 
					s.getInt(s.getColumnIndex("penaltiesAway")));
			result.add(dbResult);
		}
		s.close();
		return result;
	}
	void deleteResults(int id_savegame) {
		SQLiteDatabase db = this.getWritableDatabase();
		// The id is passed as a bound argument and matches every row of that savegame. It returns
		// without an error when no rows match.
		db.delete("resultcup", "id_savegame = ? ", new String[] { Integer.toString(id_savegame) });
	}
}
