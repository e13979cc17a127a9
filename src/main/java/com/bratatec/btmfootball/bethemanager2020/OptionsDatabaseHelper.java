/*
 * Stores app options (sound, speed, two ad flags and pub) in one SQLite table that is meant to
 * hold a single row. insertDefaults adds that row, each getter reads one column, and each setter
 * overwrites one column. Getters scan every row and keep the last value, returning 0 when the
 * table is empty. Setters pass no where clause, so they update every row and keep any duplicate
 * rows in step.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class OptionsDatabaseHelper extends SQLiteOpenHelper {

    OptionsDatabaseHelper(Context context) {
        super(context, "SQLHandler_options_db", null, 1);
    }
    /**
     * Writes sound 1, speed 2 and 0 for both ad flags and pub. Each call adds another row rather
     * than replacing one.
     */
    void insertDefaults() {
        int sound = 1;
        int speed = 2;
        int ads = 0;
        int ads_unlocked = 0;
        int pub = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put("sound", sound);
        values.put("speed", speed);
        values.put("no_ads", ads);
        values.put("no_ads_unlocked", ads_unlocked);
        values.put("pub", pub);
        db.insert("options", null, values);
        db.setTransactionSuccessful();
        db.endTransaction();
    }
    /**
     * Unlike the getters, this closes the database after counting, so the next call reopens it.
     */
    public int getRowCount() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM options", null);
        int rows = cursor.getCount();
        cursor.close();
        db.close();
        return rows;
    }

    /**
     * Loops over all rows and keeps the last one. For example, rows with pub 0 and then 1 return
     * 1, and an empty table returns the initial 0.
     */
    int getPub() {
        int pub = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM options", null);
        while (cursor.moveToNext()) {
            pub = cursor.getInt(cursor.getColumnIndex("pub"));
        }
        cursor.close();
        return pub;
    }

    public int getSound() {
        int sound = 0;
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM options", null);
        while (cursor.moveToNext()) {
            sound = cursor.getInt(cursor.getColumnIndex("sound"));
        }
        cursor.close();
        return sound;
    }

    public int getSpeed() {
        int speed = 0;
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM options", null);
        while (cursor.moveToNext()) {
            speed = cursor.getInt(cursor.getColumnIndex("speed"));
        }
        cursor.close();
        return speed;
    }

/**
 * Runs only when the database file is first created.
 */
@Override
public void onCreate(SQLiteDatabase db) {
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + "options" + "(" +
        "sound INTEGER,"
        + "speed INTEGER,"
        + "no_ads INTEGER,"
        + "no_ads_unlocked INTEGER,"
        + "pub INTEGER)";
        db.execSQL(CREATE_CONTACTS_TABLE);
        }

/**
 * Dropping the table loses every stored option, and the table stays empty until insertDefaults is
 * called again.
 */
@Override
public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        db.execSQL("DROP TABLE IF EXISTS " + "options");
        // Creating tables again
        onCreate(db);
        }
    /**
     * On an empty table the update matches no rows, so the value is not stored.
     */
    public void setSound(int sound) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put("sound", sound);
        db.update("options", values, null, null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }
    public void setSpeed(int speed) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put("speed", speed);
        db.update("options", values, null, null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    void setPub(int pub) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put("pub", pub);
        db.update("options", values, null, null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

}
