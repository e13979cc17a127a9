/*
 * Stores per-savegame rows of player history in a separate SQLite table, each row tagged with the
 * savegame id. addPlayersHistory writes a list of PlayerAttributes2 in one transaction,
 * getAllPlayersHistory rebuilds that list for one savegame, and deleteSave or deleteAll clear
 * rows. Writing only appends, so replacing a savegame's history needs deleteSave before
 * addPlayersHistory.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class SQLHandler_save_players_history extends SQLiteOpenHelper {

    /**
     * A higher value triggers onUpgrade, which drops and recreates the table, losing all stored
     * history.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "SQLHandler_player_history_save_db";
    private static final String TABLE_PLAYER_HISTORY_SAVE = "player_history_save";
    private static final String KEY_ID = "id";
    private static final String KEY_ID_JOG = "id_jog";
    private static final String KEY_ID_TEAM = "id_team";
    private static final String KEY_SEASON = "season";
    private static final String KEY_APPEARANCES = "appearances";
    private static final String KEY_VALUE = "value";
    private static final String KEY_GOALS = "goals";
    private static final String KEY_ACTUAL = "actual";
    private static final String KEY_ID_POS = "id_pos";
    private static final String KEY_ASSISTS = "assists";
    private static final String KEY_CLEAN_SHEETS = "clean_sheets";

    private static final String KEY_ID_SAVEGAME = "id_savegame";

    SQLHandler_save_players_history(Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PLAYER_HISTORY_SAVE);
        // Create tables again
        onCreate(db);


    }

    /**
     * No key column is declared unique, so duplicate rows are accepted for the same savegame.
     */
    @Override
    public void onCreate(SQLiteDatabase db)
    {
        String CREATE_TABLE = "CREATE TABLE " + TABLE_PLAYER_HISTORY_SAVE + "("
                + KEY_ID + " INTEGER,"
                + KEY_ID_JOG + " INTEGER,"
                + KEY_ID_TEAM + " INTEGER,"
                + KEY_SEASON + " INTEGER,"
                + KEY_APPEARANCES + " INTEGER,"
                + KEY_VALUE + " INTEGER,"
                + KEY_GOALS + " INTEGER,"
                + KEY_ACTUAL + " INTEGER,"
                + KEY_ID_POS + " INTEGER,"
                + KEY_ASSISTS + " INTEGER,"
                + KEY_CLEAN_SHEETS + " INTEGER,"
                + KEY_ID_SAVEGAME + " INTEGER"
                + ")";
        db.execSQL(CREATE_TABLE);

    }

    /**
     * Inserts one row per list entry under id_savegame inside one transaction, committed by
     * setTransactionSuccessful followed by endTransaction.
     */
    void addPlayersHistory(ArrayList<PlayerAttributes2> list, int id_savegame){
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();

        ContentValues values = new ContentValues();

        for (int i = 0; i<list.size();i++) {
            // Each getter's value goes to the column named on its line; the shared ContentValues
            // is safe to reuse because every column is overwritten on each pass.
            values.put(KEY_ID_TEAM, list.get(i).getShooting());
            values.put(KEY_ID_JOG, list.get(i).getPassing());
            values.put(KEY_ID, list.get(i).getPace());
            values.put(KEY_SEASON, list.get(i).getStamina());
            values.put(KEY_VALUE, list.get(i).getGoalkeeping());
            values.put(KEY_GOALS,list.get(i).getTackling());
            values.put(KEY_APPEARANCES,list.get(i).getDribbling());
            values.put(KEY_ACTUAL, list.get(i).getHeading());
            values.put(KEY_ID_POS,list.get(i).getVision());
            values.put(KEY_ASSISTS,list.get(i).getStrength());
            values.put(KEY_CLEAN_SHEETS,list.get(i).getComposure());
            values.put(KEY_ID_SAVEGAME,id_savegame);
            // Inserting Row
            db.insert(TABLE_PLAYER_HISTORY_SAVE, null, values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }


    /**
     * Returns the history rows of savegame i, or an empty list if there are none.
     */
    ArrayList<PlayerAttributes2> getAllPlayersHistory(int i) {

        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<PlayerAttributes2> info = new ArrayList<>();
        String selectQuery = "select * from "+TABLE_PLAYER_HISTORY_SAVE+" where "+KEY_ID_SAVEGAME+" = "+i;

        Cursor cursor = db.rawQuery(selectQuery, null);
        while (cursor.moveToNext()) {

            // The constructor takes columns in the order id, season, id_jog, id_team, appearances,
            // goals, value, actual, id_pos, assists, clean_sheets, which differs from the put
            // order in addPlayersHistory; both must change together.
            info.add(new PlayerAttributes2(cursor.getInt(cursor.getColumnIndex(KEY_ID)),
                    cursor.getInt(cursor.getColumnIndex(KEY_SEASON)),
                    cursor.getInt(cursor.getColumnIndex(KEY_ID_JOG)),
                    cursor.getInt(cursor.getColumnIndex(KEY_ID_TEAM)),
                    cursor.getInt(cursor.getColumnIndex(KEY_APPEARANCES)),
                    cursor.getInt(cursor.getColumnIndex(KEY_GOALS)),
                    cursor.getInt(cursor.getColumnIndex(KEY_VALUE)),
                    cursor.getInt(cursor.getColumnIndex(KEY_ACTUAL)),
                    cursor.getInt(cursor.getColumnIndex(KEY_ID_POS)),
                    cursor.getInt(cursor.getColumnIndex(KEY_ASSISTS)),
                    cursor.getInt(cursor.getColumnIndex(KEY_CLEAN_SHEETS))
            ));

        }
        cursor.close();

        return info;

    }

    /**
     * Clears history for every savegame and closes the shared connection.
     */
    void deleteAll(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_PLAYER_HISTORY_SAVE,null,null);
        db.close();
    }

    /**
     * Removes only savegame i's rows, with the id bound as an argument.
     */
    void deleteSave(int i){
        SQLiteDatabase db = this.getWritableDatabase();
        // delete all rows of this savegame
        db.delete(TABLE_PLAYER_HISTORY_SAVE, KEY_ID_SAVEGAME + " = ? ",
                new String[] { Integer.toString(i) });
    }
}
