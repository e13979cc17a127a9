/*
 * Stores the team's tactic settings in a single SQLite table that is meant to hold one row, with
 * getters and setters for individual settings plus methods to add a full row or wipe the table.
 * The table has no key. Every setter updates all rows, and every getter reads all rows and keeps
 * the last one's value, returning 0 when the table is empty. So a row must exist before setters
 * have any effect. Inserting again without clearing first leaves several rows, which setters then
 * overwrite together.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TacticsDbHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "SQLHandler_tactics_db";

    public TacticsDbHelper(Context context) {
        // Schema version 1; raising it runs onUpgrade, which discards the stored tactics.
        super(context, DATABASE_NAME, null, 1);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Nine integer columns and no primary key; setpiecetaker_2 has no getter or setter here
        // and is written only by the two insert methods.
        String CREATE_TACTICS_TABLE = "CREATE TABLE tactics("
                + "playingStyle INTEGER,"
                + "passingStyle INTEGER,"
                + "pressure INTEGER,"
                + "shooting INTEGER,"
                + "exploreflanks INTEGER,"
                + "offsidetrap INTEGER,"
                + "setpiecetaker INTEGER,"
                + "setpiecetaker_2 INTEGER,"
                + "formation INTEGER)";
        db.execSQL(CREATE_TACTICS_TABLE);
    }

    /**
     * Adds a row of starting values: 50 for playing style, passing style, pressure and shooting,
     * and 0 for the rest. It does not clear the table first, so calling it when a row already
     * exists leaves two rows. Getters then return whichever row the query yields last, and setters
     * change both rows.
     */
    void insertDefaultRow() {
        SQLiteDatabase db = this.getWritableDatabase();
        // The transaction is marked successful before it ends so the insert is committed; ending
        // it without that mark would roll the insert back.
        db.beginTransaction();

        ContentValues values = new ContentValues();

        values.put("playingStyle", 50);
        values.put("passingStyle", 50);
        values.put("pressure", 50);
        values.put("shooting", 50);
        values.put("exploreflanks", 0);
        values.put("offsidetrap", 0);
        values.put("setpiecetaker", 0);
        values.put("setpiecetaker_2", 0);
        values.put("formation", 0);

        db.insert("tactics", null, values);

        db.setTransactionSuccessful();
        db.endTransaction();
    }

    void clearTactics() {
        SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause deletes every row; the database is then closed, and the next
        // getWritableDatabase call reopens it.
        db.delete("tactics", null, null);
        db.close();
    }

    public int getExploreFlanks() {
        // Stays 0 if the table has no rows, so an empty table reads as 0 rather than failing.
        int value = 0;
        String selectQuery = "SELECT * FROM tactics";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        // Loops over every row and keeps the value of the last one; with the single expected row,
        // this is just that row's value.
        while (c.moveToNext()) {
            value = c.getInt(c.getColumnIndex("exploreflanks"));
        }
        c.close();
        return value;
    }

    public void setPassingStyle(int passingStyle) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The update has no where clause, so it changes every row; on an empty table it changes
        // nothing, and later reads still return 0.
        db.beginTransaction();

        ContentValues values = new ContentValues();
        values.put("passingStyle", passingStyle);

        db.update("tactics", values, null, null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrade drops the table and rebuilds it empty, so a row must be inserted again before
        // the setters take effect.
        db.execSQL("DROP TABLE IF EXISTS tactics");
        onCreate(db);
    }

    public int getOffsideTrap() {
        int value = 0;
        String selectQuery = "SELECT * FROM tactics";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        while (c.moveToNext()) {
            value = c.getInt(c.getColumnIndex("offsidetrap"));
        }
        c.close();
        return value;
    }

    public void setPlayingStyle(int playingStyle) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();

        ContentValues values = new ContentValues();
        values.put("playingStyle", playingStyle);

        db.update("tactics", values, null, null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public void setFormation(int formation) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();

        ContentValues values = new ContentValues();
        values.put("formation", formation);

        db.update("tactics", values, null, null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public int getPlayingStyle() {
        int value = 0;
        String selectQuery = "SELECT * FROM tactics";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        while (c.moveToNext()) {
            value = c.getInt(c.getColumnIndex("playingStyle"));
        }
        c.close();
        return value;
    }

    public int getPressure() {
        int value = 0;
        String selectQuery = "SELECT * FROM tactics";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        while (c.moveToNext()) {
            value = c.getInt(c.getColumnIndex("pressure"));
        }
        c.close();
        return value;
    }

    /**
     * Reads only the first set-piece column; setpiecetaker_2 is never read here.
     */
    public int getSetPieceTaker() {
        int value = 0;
        String selectQuery = "SELECT * FROM tactics";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        while (c.moveToNext()) {
            value = c.getInt(c.getColumnIndex("setpiecetaker"));
        }
        c.close();
        return value;
    }

    public void setOffsideTrap(int offsidetrap) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();

        ContentValues values = new ContentValues();
        values.put("offsidetrap", offsidetrap);

        db.update("tactics", values, null, null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public void setSetPieceTaker(int setpiecetaker) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();

        ContentValues values = new ContentValues();
        values.put("setpiecetaker", setpiecetaker);

        db.update("tactics", values, null, null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }



    public int getShooting() {
        int value = 0;
        String selectQuery = "SELECT * FROM tactics";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        while (c.moveToNext()) {
            value = c.getInt(c.getColumnIndex("shooting"));
        }
        c.close();
        return value;
    }

    public void setPressure(int pressure) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();

        ContentValues values = new ContentValues();
        values.put("pressure", pressure);

        db.update("tactics", values, null, null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Returns the stored formation number as it is; 0 is both the default value and the
     * empty-table result, so the two cannot be told apart here.
     */
    public int getFormation() {
        int value = 0;
        String selectQuery = "SELECT * FROM tactics";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        while (c.moveToNext()) {
            value = c.getInt(c.getColumnIndex("formation"));
        }
        c.close();
        return value;
    }

    public int getPassingStyle() {
        int value = 0;
        String selectQuery = "SELECT * FROM tactics";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        while (c.moveToNext()) {
            value = c.getInt(c.getColumnIndex("passingStyle"));
        }
        c.close();
        return value;
    }

    public void setShooting(int shooting) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();

        ContentValues values = new ContentValues();
        values.put("shooting", shooting);

        db.update("tactics", values, null, null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Writes one complete row from the arguments without clearing the table, so callers replacing
     * tactics need clearTactics first to keep a single row.
     */
    public void insertTactics(int playingStyle, int passingStyle, int pressure, int shooting,
                       int exploreFlanks, int offsideTrap, int setPieceTaker, int formation) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();

        ContentValues values = new ContentValues();

        values.put("playingStyle", playingStyle);
        values.put("passingStyle", passingStyle);
        values.put("pressure", pressure);
        values.put("shooting", shooting);
        values.put("exploreflanks", exploreFlanks);
        values.put("offsidetrap", offsideTrap);
        values.put("setpiecetaker", setPieceTaker);
        // The single set-piece argument fills both set-piece columns.
        values.put("setpiecetaker_2", setPieceTaker);
        values.put("formation", formation);

        db.insert("tactics", null, values);

        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public void setExploreFlanks(int exploreflanks) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();

        ContentValues values = new ContentValues();
        values.put("exploreflanks", exploreflanks);

        db.update("tactics", values, null, null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }
}
