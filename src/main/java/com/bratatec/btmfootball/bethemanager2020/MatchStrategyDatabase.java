/*
 * Stores match strategy settings in a single SQLite table. Each insertStrategy call adds one row
 * holding a team id, a home flag, and matching sets of style, set-piece and formation values for
 * the user's side and the rival's side. onCreate defines the columns, insertStrategy writes rows
 * inside a transaction, updateFormation changes the user formation on the stored rows, and
 * deleteAll empties the table. No query method is defined in this class.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MatchStrategyDatabase extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "SQLHandler_matchstrategy_db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade, which drops the table together
     * with its rows.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_STRATEGY = "matchstrategy";

    private static final String KEY_IDTEAM = "id_team";
    private static final String KEY_ISHOME = "ishome";
    private static final String KEY_PASSING_USER = "passingstyle_user";
    private static final String KEY_PLAYING_USER = "playingstyle_user";
    private static final String KEY_PRESSING_USER = "pressure_user";
    private static final String KEY_FLANKS_USER = "exploreflanks_user";
    private static final String KEY_SHOOTING_USER = "shooting_user";
    private static final String KEY_OFFSIDE_USER = "offsidetrap_user";
    private static final String KEY_PENALTY_USER = "setpiecetaker_user";
    private static final String KEY_FORMATION_USER = "formation_user";
    private static final String KEY_PASSING_RIVAL = "passingstyle_rival";
    private static final String KEY_PLAYING_RIVAL = "playingstyle_rival";
    private static final String KEY_PRESSING_RIVAL = "pressure_rival";
    private static final String KEY_FLANKS_RIVAL = "exploreflanks_rival";
    private static final String KEY_SHOOTING_RIVAL = "shooting_rival";
    private static final String KEY_OFFSIDE_RIVAL = "offsidetrap_rival";
    private static final String KEY_PENALTY_RIVAL = "setpiecetaker_rival";
    private static final String KEY_FORMATION_RIVAL = "formation_rival";

    /**
     * The table is created by onCreate the first time a readable or writable database is requested
     * from this helper.
     */
    MatchStrategyDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Parameter order differs from column order: the two formation values come last, after all the
     * rival settings, so callers must pass them in that position. Nothing in the table is unique,
     * so repeated calls for the same team add further rows.
     */
    public void insertStrategy(
            int idTeam,
            boolean ishome,
            int passing_user,
            int playing_user,
            int pressing_user,
            int flanks_user,
            int shooting_user,
            int offside_user,
            int penalty_user,
            int passing_rival,
            int playing_rival,
            int pressing_rival,
            int flanks_rival,
            int shooting_rival,
            int offside_rival,
            int penalty_rival,
            int formation_user,
            int formation_rival) {

        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put(KEY_IDTEAM, idTeam);
        values.put(KEY_ISHOME, ishome);
        values.put(KEY_PASSING_USER, passing_user);
        values.put(KEY_PLAYING_USER, playing_user);
        values.put(KEY_PRESSING_USER, pressing_user);
        values.put(KEY_FLANKS_USER, flanks_user);
        values.put(KEY_SHOOTING_USER, shooting_user);
        values.put(KEY_OFFSIDE_USER, offside_user);
        values.put(KEY_PENALTY_USER, penalty_user);
        values.put(KEY_FORMATION_USER, formation_user);
        values.put(KEY_PASSING_RIVAL, passing_rival);
        values.put(KEY_PLAYING_RIVAL, playing_rival);
        values.put(KEY_PRESSING_RIVAL, pressing_rival);
        values.put(KEY_FLANKS_RIVAL, flanks_rival);
        values.put(KEY_SHOOTING_RIVAL, shooting_rival);
        values.put(KEY_OFFSIDE_RIVAL, offside_rival);
        values.put(KEY_PENALTY_RIVAL, penalty_rival);
        values.put(KEY_FORMATION_RIVAL, formation_rival);
        db.insert(TABLE_STRATEGY, null, values);
        // Marking the transaction successful before endTransaction commits the insert; without
        // this call, endTransaction would roll the row back.
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // No column is a primary key and none is declared NOT NULL, so the table accepts any
        // number of rows per team.
        String CREATE_PLAYERS_TABLE = "CREATE TABLE " + TABLE_STRATEGY + "("
                + KEY_IDTEAM + " INTEGER," + KEY_ISHOME + " TEXT,"
                + KEY_PASSING_USER + " INTEGER,"
                + KEY_PLAYING_USER + " INTEGER,"
                + KEY_PRESSING_USER + " INTEGER,"
                + KEY_FLANKS_USER + " INTEGER,"
                + KEY_SHOOTING_USER + " INTEGER,"
                + KEY_OFFSIDE_USER + " INTEGER,"
                + KEY_PENALTY_USER + " INTEGER,"
                + KEY_FORMATION_USER + " INTEGER,"
                + KEY_PASSING_RIVAL + " INTEGER,"
                + KEY_PLAYING_RIVAL + " INTEGER,"
                + KEY_PRESSING_RIVAL + " INTEGER,"
                + KEY_FLANKS_RIVAL + " INTEGER,"
                + KEY_SHOOTING_RIVAL + " INTEGER,"
                + KEY_OFFSIDE_RIVAL + " INTEGER,"
                + KEY_PENALTY_RIVAL + " INTEGER,"
                + KEY_FORMATION_RIVAL + " INTEGER" + ")";
        db.execSQL(CREATE_PLAYERS_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade discards all stored strategies rather than migrating them.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_STRATEGY);
        onCreate(db);
    }

    /**
     * Removes every row and closes the connection; the next getWritableDatabase call opens it
     * again.
     */
    void deleteAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_STRATEGY, null, null);
        db.close();
    }


    public void updateFormation(int formation) {

        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put(KEY_FORMATION_USER, formation);
        // The clause id_team >= 0 matches every row whose team id is zero or more, so all of those
        // rows get the same user formation. Rows with a NULL or negative id are skipped, and rival
        // formations are not changed.
        db.update(TABLE_STRATEGY, values, KEY_IDTEAM + " >= 0", null);
        db.setTransactionSuccessful();
        db.endTransaction();

    }


}
