/*
 * Keeps save-state rows per career id in a SQLite table holding player id, week, season, day and
 * game mode. insertSaveInfo deletes any row for the career before inserting, so writes made only
 * through it leave at most one row per career. updateSaveInfo rewrites matching rows in place.
 * Each getter reads one column from the matching rows and returns 0 when none match.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SaveInfoDatabase extends SQLiteOpenHelper {

	private static final String TABLE_INFO = "info_save";
	
	// Column names
	private static final String KEY_WEEK = "week";
	private static final String KEY_PLAYER = "id_Player";
	private static final String KEY_MODE = "game_mode";
	private static final String KEY_SEASON = "season";
	private static final String KEY_DAY = "day";
	private static final String KEY_CAREER = "id_savegame";

	SaveInfoDatabase(Context context) {
		// Version 1 with an empty onUpgrade, so raising the version would run no migration.
		super(context, "SQLHandler_info_save_db", null, 1);

	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE_INFO + "(" + KEY_PLAYER + " INTEGER,"
				+ KEY_WEEK + " INTEGER," + KEY_MODE +
				" INTEGER," + KEY_SEASON + " INTEGER,"+ KEY_DAY + " INTEGER,"+ KEY_CAREER + " INTEGER)");
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/**
	 * Removes every row for the career; insertSaveInfo calls this before writing.
	 */
	void deleteSaveInfo(int career_id) {
		SQLiteDatabase db = this.getReadableDatabase();
		db.delete(TABLE_INFO, KEY_CAREER + " = ? ", new String[]{Integer.toString(career_id)});
	}


	void updateSaveInfo(int player,int week, int season, int career, int game_mode, int day) {

		SQLiteDatabase db = this.getWritableDatabase();
		db.beginTransaction();
		ContentValues cVal = new ContentValues();

		cVal.put(KEY_MODE, game_mode);
		cVal.put(KEY_PLAYER, player);
		cVal.put(KEY_WEEK, week);
		cVal.put(KEY_SEASON, season);
		cVal.put(KEY_DAY, day);
		cVal.put(KEY_CAREER, career);

		// Only rows that already exist for the career are changed; with none, nothing is written.
		db.update(TABLE_INFO, cVal, KEY_CAREER + " = " + career, null);

		db.setTransactionSuccessful();
		db.endTransaction();
	}


	int getPlayerId(int career_id) {
		int player_id = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_INFO + " WHERE "
				+ KEY_CAREER + " = "
				+ Integer.toString(career_id), null);

		// When several rows match, the last one read wins; with none, 0 is returned.
		while (cursor.moveToNext()) {
			final int playerColumn = cursor.getColumnIndex(KEY_PLAYER);
			player_id = cursor.getInt(playerColumn);
		}
		cursor.close();
		return player_id;
	}

	public int getSeason(int career_id) {
		int season = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_INFO + " WHERE "
				+ KEY_CAREER + " = "
				+ career_id, null);

		while (cursor.moveToNext()) {
			final int seasonColumn = cursor.getColumnIndex(KEY_SEASON);
			season = cursor.getInt(seasonColumn);
		}
		cursor.close();
		return season;
	}

	public int getWeek(int career_id) {
		int week = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_INFO + " WHERE "
				+ KEY_CAREER + " = "
				+ Integer.toString(career_id), null);

		while (cursor.moveToNext()) {
			final int weekColumn = cursor.getColumnIndex(KEY_WEEK);
			week = cursor.getInt(weekColumn);
		}
		cursor.close();
		return week;
	}


    void insertSaveInfo(int player, int week, int season, int career, int game_mode, int day) {

        SQLiteDatabase db = this.getWritableDatabase();
        // Clearing first keeps one row per career even when this is called repeatedly.
        deleteSaveInfo(career);
        db.beginTransaction();

        ContentValues cVal = new ContentValues();

        cVal.put(KEY_MODE, game_mode);
        cVal.put(KEY_PLAYER, player);
        cVal.put(KEY_WEEK, week);
        cVal.put(KEY_SEASON, season);
        cVal.put(KEY_DAY, day);
        cVal.put(KEY_CAREER, career);

        db.insert(TABLE_INFO, null, cVal);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    int getDay(int career_id) {
        int day = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_INFO + " WHERE "
                + KEY_CAREER + " = "
                + career_id, null);

        // As in the other getters, the last matching row wins, or 0 is returned when none match.
        while (cursor.moveToNext()) {
            final int dayColumn = cursor.getColumnIndex(KEY_DAY);
            day = cursor.getInt(dayColumn);
        }
        cursor.close();
        return day;
    }

}
