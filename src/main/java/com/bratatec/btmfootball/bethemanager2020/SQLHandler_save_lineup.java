/*
 * Saves a lineup as one row of eighteen player ids, slots 1 to 18, tagged with the savegame id, in
 * a SQLite database file of its own. addLineup flattens a HashMap keyed by slot number into those
 * columns, and getLineup rebuilds the same map from the row, so callers use keys 1 to 18 on both
 * sides. The count, add, get and delete methods each close the database at their end, so no
 * connection is kept open between them.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;

public class SQLHandler_save_lineup extends SQLiteOpenHelper {
    // All Static variables

    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "SQLHandler_save_lineup_db";

    private static final String TABLE_SAVE_LINEUP = "save_lineup";

    // table columns
    private static final String KEY_ID_PLAYER_1 = "id_player_1";
    /**
     * The number in each of the columns id_player_1 to id_player_18 is the HashMap key that
     * addLineup reads from and getLineup writes to.
     */
    private static final String KEY_ID_PLAYER_2 = "id_player_2";
    private static final String KEY_ID_PLAYER_3 = "id_player_3";
    private static final String KEY_ID_PLAYER_4 = "id_player_4";
    private static final String KEY_ID_PLAYER_5 = "id_player_5";
    private static final String KEY_ID_PLAYER_6 = "id_player_6";
    private static final String KEY_ID_PLAYER_7 = "id_player_7";
    private static final String KEY_ID_PLAYER_8 = "id_player_8";
    private static final String KEY_ID_PLAYER_9 = "id_player_9";
    private static final String KEY_ID_PLAYER_10 = "id_player_10";
    private static final String KEY_ID_PLAYER_11 = "id_player_11";
    private static final String KEY_ID_PLAYER_12 = "id_player_12";
    private static final String KEY_ID_PLAYER_13 = "id_player_13";
    private static final String KEY_ID_PLAYER_14 = "id_player_14";
    private static final String KEY_ID_PLAYER_15 = "id_player_15";
    private static final String KEY_ID_PLAYER_16 = "id_player_16";
    private static final String KEY_ID_PLAYER_17 = "id_player_17";
    private static final String KEY_ID_PLAYER_18 = "id_player_18";
    /**
     * Rows are looked up and deleted by this column, but nothing stops two rows from sharing the
     * same value.
     */
    private static final String KEY_ID_SAVEGAME = "id_savegame";

 public SQLHandler_save_lineup(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SAVE_LINEUP);

        // Create tables again
        onCreate(db);
    }

    // Creating Tables for this SQLHander
    @Override
    public void onCreate(SQLiteDatabase db) {
        // With no key or uniqueness constraint, the table accepts several lineups for one
        // savegame.
        String CREATE_SAVE_LINEUP_TABLE = "CREATE TABLE " + TABLE_SAVE_LINEUP + "(" +
                //columns
                KEY_ID_PLAYER_1+" INTEGER,"+
                KEY_ID_PLAYER_2+" INTEGER,"+
                KEY_ID_PLAYER_3+" INTEGER,"+
                KEY_ID_PLAYER_4+" INTEGER,"+
                KEY_ID_PLAYER_5+" INTEGER,"+
                KEY_ID_PLAYER_6+" INTEGER,"+
                KEY_ID_PLAYER_7+" INTEGER,"+
                KEY_ID_PLAYER_8+" INTEGER,"+
                KEY_ID_PLAYER_9+" INTEGER,"+
                KEY_ID_PLAYER_10+" INTEGER,"+
                KEY_ID_PLAYER_11+" INTEGER,"+
                KEY_ID_PLAYER_12+" INTEGER,"+
                KEY_ID_PLAYER_13+" INTEGER,"+
                KEY_ID_PLAYER_14+" INTEGER,"+
                KEY_ID_PLAYER_15+" INTEGER,"+
                KEY_ID_PLAYER_16+" INTEGER,"+
                KEY_ID_PLAYER_17+" INTEGER,"+
                KEY_ID_PLAYER_18+" INTEGER,"+
                KEY_ID_SAVEGAME + " INTEGER" + ")";

        //create Table
        db.execSQL(CREATE_SAVE_LINEUP_TABLE);
    }

    public int getLineupCount() {
        // Counts rows over every savegame by walking the full SELECT * result; an empty table
        // gives 0.
        String countQuery = "SELECT * FROM " + TABLE_SAVE_LINEUP;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        db.close();

        return count;
    }

    // Deleting all Itens in the list of savegames
    void deleteAll() {
        // A null where clause deletes every row of every savegame.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_SAVE_LINEUP, null, null);
        db.close();
    }

    // Insert Lineup
    public void addLineup(HashMap<Integer, Integer> hashMap, int id_savegame) {
        // Does not remove an earlier lineup of the same savegame, so calling it twice stores a
        // second row. Replacing a lineup therefore takes deleteSave followed by addLineup.
        SQLiteDatabase db = this.getWritableDatabase();

        db.beginTransaction();


        ContentValues values = new ContentValues();
        // hashMap.get returns null for a missing slot, and ContentValues keeps that null, so the
        // column is written as SQL NULL. For example, a map holding only keys 1 to 11 leaves
        // id_player_12 to id_player_18 NULL. A null map throws NullPointerException here.
        values.put(KEY_ID_PLAYER_1, hashMap.get(1));
        values.put(KEY_ID_PLAYER_2, hashMap.get(2));
        values.put(KEY_ID_PLAYER_3, hashMap.get(3));
        values.put(KEY_ID_PLAYER_4, hashMap.get(4));
        values.put(KEY_ID_PLAYER_5, hashMap.get(5));
        values.put(KEY_ID_PLAYER_6, hashMap.get(6));
        values.put(KEY_ID_PLAYER_7, hashMap.get(7));
        values.put(KEY_ID_PLAYER_8, hashMap.get(8));
        values.put(KEY_ID_PLAYER_9, hashMap.get(9));
        values.put(KEY_ID_PLAYER_10, hashMap.get(10));
        values.put(KEY_ID_PLAYER_11, hashMap.get(11));
        values.put(KEY_ID_PLAYER_12, hashMap.get(12));
        values.put(KEY_ID_PLAYER_13, hashMap.get(13));
        values.put(KEY_ID_PLAYER_14, hashMap.get(14));
        values.put(KEY_ID_PLAYER_15, hashMap.get(15));
        values.put(KEY_ID_PLAYER_16, hashMap.get(16));
        values.put(KEY_ID_PLAYER_17, hashMap.get(17));
        values.put(KEY_ID_PLAYER_18, hashMap.get(18));
        values.put(KEY_ID_SAVEGAME, id_savegame);

        db.insert(TABLE_SAVE_LINEUP, null, values);
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    // Get Lineup of a savegame from SQLite and put into HashMap
    public HashMap<Integer, Integer> getLineup(int id_savegame) {
        // Returns an empty map when the savegame has no row. Each matching row puts all eighteen
        // keys, so when there are several rows the map ends up holding the last row read.
        HashMap<Integer, Integer> hashMap = new HashMap<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select * from " + TABLE_SAVE_LINEUP + " where " + KEY_ID_SAVEGAME + " = " + id_savegame;
        Cursor cursor = db.rawQuery(selectQuery, null);
        while (cursor.moveToNext()) {
            hashMap.put(1,cursor.getInt(cursor.getColumnIndex(KEY_ID_PLAYER_1)));
            hashMap.put(2,cursor.getInt(cursor.getColumnIndex(KEY_ID_PLAYER_2)));
            hashMap.put(3,cursor.getInt(cursor.getColumnIndex(KEY_ID_PLAYER_3)));
            hashMap.put(4,cursor.getInt(cursor.getColumnIndex(KEY_ID_PLAYER_4)));
            hashMap.put(5,cursor.getInt(cursor.getColumnIndex(KEY_ID_PLAYER_5)));
            hashMap.put(6,cursor.getInt(cursor.getColumnIndex(KEY_ID_PLAYER_6)));
            hashMap.put(7,cursor.getInt(cursor.getColumnIndex(KEY_ID_PLAYER_7)));
            hashMap.put(8,cursor.getInt(cursor.getColumnIndex(KEY_ID_PLAYER_8)));
            hashMap.put(9,cursor.getInt(cursor.getColumnIndex(KEY_ID_PLAYER_9)));
            hashMap.put(10,cursor.getInt(cursor.getColumnIndex(KEY_ID_PLAYER_10)));
            hashMap.put(11,cursor.getInt(cursor.getColumnIndex(KEY_ID_PLAYER_11)));
            hashMap.put(12,cursor.getInt(cursor.getColumnIndex(KEY_ID_PLAYER_12)));
            hashMap.put(13,cursor.getInt(cursor.getColumnIndex(KEY_ID_PLAYER_13)));
            hashMap.put(14,cursor.getInt(cursor.getColumnIndex(KEY_ID_PLAYER_14)));
            hashMap.put(15,cursor.getInt(cursor.getColumnIndex(KEY_ID_PLAYER_15)));
            hashMap.put(16,cursor.getInt(cursor.getColumnIndex(KEY_ID_PLAYER_16)));
            hashMap.put(17,cursor.getInt(cursor.getColumnIndex(KEY_ID_PLAYER_17)));
            hashMap.put(18,cursor.getInt(cursor.getColumnIndex(KEY_ID_PLAYER_18)));
        }
        cursor.close();
        db.close();
        return hashMap;
    }

    // Delete Lineup
    void deleteSave(int id_savegame){
        // Deletes every lineup row of the savegame through a bound argument, then closes the
        // database.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_SAVE_LINEUP, KEY_ID_SAVEGAME + " = ? ", new String[] {
                Integer.toString(id_savegame)
        });
        db.close();
    }
}
