/*
 * Keeps a team's tactic settings (playing style, passing style, pressure, shooting, flanks,
 * offside trap, two set-piece takers and formation) as integer columns of one SQLite table. A row
 * has to be inserted with an addTactic overload before the setters have any effect, because each
 * setter updates existing rows and never inserts one. Every setter runs an update with no where
 * clause, so it rewrites that column in all rows. Every getter scans all rows and returns the
 * value from the last row the cursor visits, or 0 when the table is empty.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opening the helper does not create the table. The table is created by onCreate the first time
 * getWritableDatabase is called.
 */
public class SQLHandler_tactics extends SQLiteOpenHelper {

	/**
	 * Raising this value makes onUpgrade run on existing installs, and that drops every stored
	 * tactic setting.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "SQLHandler_tactics_db";
	private static final String TABLE_TACTICS = "tactics";
	private static final String KEY_PLAYINGSTYLE = "playingStyle";
	private static final String KEY_PASSINGSTYLE = "passingStyle";
	private static final String KEY_PRESSURE = "pressure";
	private static final String KEY_SHOOTING = "shooting";
	private static final String KEY_EXPLOREFLANKS = "exploreflanks";
	private static final String KEY_OFFSIDETRAP = "offsidetrap";
	private static final String KEY_SETPIECETAKER = "setpiecetaker";
	private static final String KEY_SETPIECETAKER_2 = "setpiecetaker_2";
	private static final String KEY_FORMATION = "formation";


	public SQLHandler_tactics(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// There is no primary key or uniqueness constraint, so repeated addTactic calls leave
		// several rows side by side.
		String CREATE_TACTICS_TABLE = "CREATE TABLE " + TABLE_TACTICS + "("+ KEY_PLAYINGSTYLE + " INTEGER,"+ KEY_PASSINGSTYLE + " INTEGER," + KEY_PRESSURE + " INTEGER,"+KEY_SHOOTING + " INTEGER,"+KEY_EXPLOREFLANKS + " INTEGER,"+KEY_OFFSIDETRAP + " INTEGER,"+KEY_SETPIECETAKER + " INTEGER,"+KEY_SETPIECETAKER_2 + " INTEGER,"+KEY_FORMATION + " INTEGER" + ")";
		db.execSQL(CREATE_TACTICS_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Nothing is migrated here. Old rows are discarded and an empty table is recreated, so
		// callers must add a row again.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_TACTICS);
		onCreate(db);
	}

	/**
	 * After this runs the getters return 0 and the setters change nothing until a new row is
	 * added. Closing the database is harmless, because the next getWritableDatabase call reopens
	 * it.
	 */
	void deleteAll(){
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_TACTICS,null,null);
		db.close();
	}

	/**
	 * Inserts a default row: the first four settings are 50 and the remaining five are 0. Each
	 * call adds another row rather than replacing the existing one.
	 */
	void addTactic() {
		SQLiteDatabase db = this.getWritableDatabase();
		// The insert is committed only because setTransactionSuccessful is called before
		// endTransaction. Without that call, endTransaction would roll the insert back.
		db.beginTransaction();
		ContentValues values = new ContentValues();
		values.put(KEY_PLAYINGSTYLE, 50);
		values.put(KEY_PASSINGSTYLE, 50);
		values.put(KEY_PRESSURE, 50);
		values.put(KEY_SHOOTING, 50);
		values.put(KEY_EXPLOREFLANKS, 0);
		values.put(KEY_OFFSIDETRAP, 0);
		values.put(KEY_SETPIECETAKER, 0);
		values.put(KEY_SETPIECETAKER_2, 0);
		values.put(KEY_FORMATION, 0);
		db.insert(TABLE_TACTICS, null, values);
		db.setTransactionSuccessful();
		db.endTransaction();
	}

	/**
	 * Takes only eight values: pieceTaker is written to both set-piece columns. The second taker
	 * can differ only after a later setPieceTaker_2 call.
	 */
	public void addTactic(int playingstyle, int passingStyle, int pressure, int shooting, int flanks, int offsideTrap, int pieceTaker,int formation) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.beginTransaction();
		ContentValues values = new ContentValues();
		values.put(KEY_PLAYINGSTYLE, playingstyle);
		values.put(KEY_PASSINGSTYLE, passingStyle);
		values.put(KEY_PRESSURE, pressure);
		values.put(KEY_SHOOTING, shooting);
		values.put(KEY_EXPLOREFLANKS, flanks);
		values.put(KEY_OFFSIDETRAP,offsideTrap);
		values.put(KEY_SETPIECETAKER, pieceTaker);
		values.put(KEY_SETPIECETAKER_2, pieceTaker);
		values.put(KEY_FORMATION, formation);
		db.insert(TABLE_TACTICS, null, values);
		db.setTransactionSuccessful();
		db.endTransaction();
	}

	/**
	 * Each getter follows the same scan: option starts at 0 and is overwritten for every row. For
	 * example, if rows holding 50 and then 70 are visited, the method returns 70, and with no rows
	 * it returns 0.
	 */
	public int getPlayingStyle() { int option = 0;
		SQLiteDatabase database = this.getWritableDatabase();
		String selectQuery = "SELECT * FROM tactics";
		Cursor cursor= database.rawQuery(selectQuery, null);
		while(cursor.moveToNext()){
			// The column is looked up by name, so the column order of SELECT * does not matter
			// here.
			option =cursor.getInt(cursor.getColumnIndex(KEY_PLAYINGSTYLE));
			;}
		cursor.close();
		return option;
	}

    /**
     * Each setter follows this pattern. Passing a null where clause to update changes every row,
     * and on an empty table zero rows are affected, so the value is silently not stored.
     */
    public void setPlayingStyle(int playingStyle) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
		 ContentValues values = new ContentValues();
        values.put(KEY_PLAYINGSTYLE, playingStyle);
	    db.update(TABLE_TACTICS, values, null, null);
        db.setTransactionSuccessful();
        db.endTransaction();
	}

    /**
     * Uses the same last-row scan as getPlayingStyle, applied to the passing style column.
     */
    public int getPassingStyle() {
		int option = 0;
		SQLiteDatabase database = this.getWritableDatabase();
		String selectQuery = "SELECT * FROM tactics";
		Cursor cursor= database.rawQuery(selectQuery, null);
		while(cursor.moveToNext()){
			option =cursor.getInt(cursor.getColumnIndex(KEY_PASSINGSTYLE));
			;}
		cursor.close();
		return option;
	}

    /**
     * Like setPlayingStyle, this writes passingStyle into every row, and only commits because
     * setTransactionSuccessful precedes endTransaction.
     */
    public void setPassingStyle(int passingStyle) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put(KEY_PASSINGSTYLE, passingStyle);
        db.update(TABLE_TACTICS, values, null, null);
        db.setTransactionSuccessful();
        db.endTransaction();
	}

    /**
     * Returns the pressure column from the last visited row, or 0 when no row exists.
     */
    public int getPressure() { int option = 0;
        SQLiteDatabase database = this.getWritableDatabase();
        String selectQuery = "SELECT * FROM tactics";
        Cursor cursor= database.rawQuery(selectQuery, null);
        while(cursor.moveToNext()){
            option =cursor.getInt(cursor.getColumnIndex(KEY_PRESSURE));
            ;}
        cursor.close();
        return option;
	}

    /**
     * Returns the shooting column by the same scan. A freshly added default row gives 50.
     */
    public int getShooting() { int option = 0;
        SQLiteDatabase database = this.getWritableDatabase();
        String selectQuery = "SELECT * FROM tactics";
        Cursor cursor= database.rawQuery(selectQuery, null);
        while(cursor.moveToNext()){
            option =cursor.getInt(cursor.getColumnIndex(KEY_SHOOTING));
            ;}
        cursor.close();
        return option;

    }

    /**
     * Returns the offside trap value by the same scan. A default row from addTactic() gives 0.
     */
    public int getOffsideTrap() { int option = 0;
		SQLiteDatabase database = this.getWritableDatabase();
		String selectQuery = "SELECT * FROM tactics";
		Cursor cursor= database.rawQuery(selectQuery, null);
		while(cursor.moveToNext()){
			option =cursor.getInt(cursor.getColumnIndex(KEY_OFFSIDETRAP));
			;}
		cursor.close();
		return option;
	}

    /**
     * Returns the flanks value by the same scan. A default row from addTactic() gives 0.
     */
    public int getExploreFlanks() { int option = 0;
		SQLiteDatabase database = this.getWritableDatabase();
		String selectQuery = "SELECT * FROM tactics";
		Cursor cursor= database.rawQuery(selectQuery, null);
		while(cursor.moveToNext()){
			option =cursor.getInt(cursor.getColumnIndex(KEY_EXPLOREFLANKS));
			;}
		cursor.close();
		return option;}

    /**
     * Returns the formation value by the same scan. A default row from addTactic() gives 0.
     */
    public int getFormation() { int option = 0;
        SQLiteDatabase database = this.getWritableDatabase();
        String selectQuery = "SELECT * FROM tactics";
        Cursor cursor= database.rawQuery(selectQuery, null);
        while(cursor.moveToNext()){
            option =cursor.getInt(cursor.getColumnIndex(KEY_FORMATION));
            ;}
        cursor.close();
        return option;
	}

    /**
     * Reads only the first set-piece column. The second one is read by getSetPiece2.
     */
    public int getSetPieces() { int option = 0;
        SQLiteDatabase database = this.getWritableDatabase();
        String selectQuery = "SELECT * FROM tactics";
        Cursor cursor= database.rawQuery(selectQuery, null);
        while(cursor.moveToNext()){
            option =cursor.getInt(cursor.getColumnIndex(KEY_SETPIECETAKER));
            ;}
        cursor.close();
        return option;
	}

	/**
	 * Reads the second set-piece column, which the eight-argument addTactic fills with the same
	 * value as the first.
	 */
	public int getSetPiece2() { int option = 0;
		SQLiteDatabase database = this.getWritableDatabase();
		String selectQuery = "SELECT * FROM tactics";
		Cursor cursor= database.rawQuery(selectQuery, null);
		while(cursor.moveToNext()){
			option =cursor.getInt(cursor.getColumnIndex(KEY_SETPIECETAKER_2));
			;}
		cursor.close();
		return option;
	}

    /**
     * Overwrites pressure in all rows, following the setter pattern described at setPlayingStyle.
     */
    public void setPressure(int pressure) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put(KEY_PRESSURE, pressure);
        db.update(TABLE_TACTICS, values, null, null);
        db.setTransactionSuccessful();
        db.endTransaction();
	}

    /**
     * Overwrites shooting in all rows, following the same setter pattern.
     */
    public void setShooting(int shooting) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put(KEY_SHOOTING, shooting);
        db.update(TABLE_TACTICS, values, null, null);
        db.setTransactionSuccessful();
        db.endTransaction();
	}

    /**
     * Writes only the first set-piece column, whereas the eight-argument addTactic writes both
     * columns.
     */
    public void setPieceTaker(int pieceTaker) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put(KEY_SETPIECETAKER, pieceTaker);
        db.update(TABLE_TACTICS, values, null, null);
        db.setTransactionSuccessful();
        db.endTransaction();
	}

	/**
	 * Writes only the second set-piece column and leaves the first unchanged.
	 */
	public void setPieceTaker_2(int pieceTaker) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.beginTransaction();
		ContentValues values = new ContentValues();
		values.put(KEY_SETPIECETAKER_2, pieceTaker);
		db.update(TABLE_TACTICS, values, null, null);
		db.setTransactionSuccessful();
		db.endTransaction();
	}

    /**
     * Overwrites the offside trap value in every row. It has no effect while the table is empty.
     */
    public void setOffsideTrap(int offsideTrap) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
		ContentValues values = new ContentValues();
        values.put(KEY_OFFSIDETRAP, offsideTrap);
        db.update(TABLE_TACTICS, values, null, null);
        db.setTransactionSuccessful();
        db.endTransaction();
	}

    /**
     * Overwrites the flanks value in every row. It has no effect while the table is empty.
     */
    public void setExploreFlanks(int explore) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put(KEY_EXPLOREFLANKS, explore);
        db.update(TABLE_TACTICS, values, null, null);
        db.setTransactionSuccessful();
        db.endTransaction();
	}

    /**
     * Overwrites formation in every row and commits through the same begin, mark-successful and
     * end sequence as the other setters.
     */
    public void setFormation(int formation) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put(KEY_FORMATION, formation);
        db.update(TABLE_TACTICS, values, null, null);
        db.setTransactionSuccessful();
        db.endTransaction();
	}
}
