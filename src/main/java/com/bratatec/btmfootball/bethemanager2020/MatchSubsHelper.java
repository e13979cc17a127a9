/*
 * Stores the home and away team names and their substitution counts for a match in a local SQLite
 * table, matchsubs. insertMatchSubs appends a row and clearMatchSubs deletes every row. Each
 * getter scans the whole table and returns its column from the last row read, or an empty string
 * or 0 when the table is empty.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MatchSubsHelper extends SQLiteOpenHelper {

    /**
     * Opens the database file under a fixed name at schema version 1. The table is built in
     * onCreate on first access, and a higher version number would run onUpgrade.
     */
    public MatchSubsHelper(Context context) {
        // Parent Constructor
        super(context, "SQLHandler_matchsubs_db", null, 1);
    }

    //clearMatchSubs
    void clearMatchSubs() {
        SQLiteDatabase db = getWritableDatabase();
        // A null where clause removes every row, so the getters fall back to "" and 0 until the
        // next insert.
        db.delete("matchsubs", null, null);
        db.close();
    }



    //getAwayName
    public String getAwayName() {
        String awaySelectQuery = "select * from matchsubs";
        //Read Table Data
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(awaySelectQuery, null);


        String AwayNameAsset = "";

        // Every row is visited and the value overwritten, so with several rows the result comes
        // from the last row the cursor returns. With no rows the empty-string default is returned.
        while (cursor.moveToNext()) {

            int indeX = cursor.getColumnIndex("away_name");
            AwayNameAsset = cursor.getString(indeX);



        }
        cursor.close();

        return AwayNameAsset;
    }

    //getHomeName
    public String getHomeName() {
        String HomeSelectQuery = "select * from matchsubs";
        //Read Table Data
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(HomeSelectQuery, null);


        String HomeNameAsset = "";

        while (cursor.moveToNext()) {

            int indeX = cursor.getColumnIndex("home_name");
            HomeNameAsset = cursor.getString(indeX);



        }
        cursor.close();

        return HomeNameAsset;
    }

    //getAwayNumSubs
    public int getAwayNumSubs() {
        String awaySelectQuery = "select * from matchsubs";
        //Read Table Data
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(awaySelectQuery, null);


        // Stays 0 when the table holds no row, which a caller cannot tell apart from a stored
        // zero.
        int awayNumSubsAsset = 0;

        while (cursor.moveToNext()) {

            int indeX = cursor.getColumnIndex("away_num_subs");
            awayNumSubsAsset = cursor.getInt(indeX);



        }
        cursor.close();

        return awayNumSubsAsset;
    }

    //getHomeNumSubs
    public int getHomeNumSubs() {
        String HomeSelectQuery = "select * from matchsubs";
        //Read Table Data
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(HomeSelectQuery, null);


        int HomeNumSubsAsset = 0;

        while (cursor.moveToNext()) {

            int indeX = cursor.getColumnIndex("home_num_subs");
            HomeNumSubsAsset = cursor.getInt(indeX);



        }
        cursor.close();

        return HomeNumSubsAsset;
    }





    @Override
    public void onCreate(SQLiteDatabase db) {
        // Names are TEXT and substitution counts are INTEGER. There is no key or constraint, so
        // duplicate rows are allowed.
        String CREATE_ASSET_TABLE = "CREATE TABLE " + "matchsubs" + "("
                + "home_name" + " TEXT," + "away_name"
                + " TEXT," + "home_num_subs" + " INTEGER," + "away_num_subs" + " INTEGER)";
        db.execSQL(CREATE_ASSET_TABLE);
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int arg1, int arg2) {
        // Any version change discards the stored match data and rebuilds an empty table.
        String upgradeQuery = "DROP TABLE IF EXISTS " + "matchsubs";
        db.execSQL(upgradeQuery);
        onCreate(db);
    }


    //insertMatchSubs
    public void insertMatchSubs(String home, String away, int numsH, int numsA) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put("home_name", home);
        values.put("away_name", away);
        values.put("home_num_subs", numsH);
        values.put("away_num_subs", numsA);


        // Appends rather than replaces: an earlier row stays unless clearMatchSubs ran first, and
        // the getters then report whichever row comes last.
        db.insert("matchsubs", null, values);
        // The insert is committed only because this runs before endTransaction; ending without it
        // would roll the row back.
        db.setTransactionSuccessful();
        db.endTransaction();
    }
}
