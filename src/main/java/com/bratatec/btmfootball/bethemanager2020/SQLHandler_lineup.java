/*
 * Stores a match lineup as rows of 18 integer columns in its own database, with column n holding
 * the player id for position n and 0 marking an empty place. addLineup, changeLineup, clearLineup
 * and createLineup each append a new row. changeLineupStarters and changeLineupPlace instead
 * update chosen columns in every existing row, so they change nothing until some row exists.
 * getLineup rebuilds a position-to-id map from the last row read, and getLineupCount reports how
 * many rows have accumulated. Most of the writers and both readers close the connection when done,
 * so the next call reopens the database.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Every instance opens the same database file by name, so all instances share one lineup table.
 */
public class SQLHandler_lineup extends SQLiteOpenHelper {

    // ALL Static Variables
    // Database Name
    private static final String DATABASE_NAME = "SQLHandler_lineup_db";

    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Table name
    private static final String TABLE_LINEUP = "lineup";

    // lineupTable Columns names
    private static final String KEY_ID_PLAYER_1 = "id_player_1";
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
     * The database is not opened here; the file and onCreate come on the first get*Database call.
     */
    public SQLHandler_lineup(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LINEUP);

        // Create tables again
        onCreate(db);
    }


    /**
     * Runs once for a new database file and again after onUpgrade drops the table. In that second
     * case any stored lineup is lost, and a schema change here needs DATABASE_VERSION raised to
     * reach existing files.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        // There is no key or constraint, so inserts simply accumulate rows, and NULL is accepted
        // in any column.
        String CREATE_LINEUP_TABLE = "CREATE TABLE " + TABLE_LINEUP +
                "(" + KEY_ID_PLAYER_1 + " INTEGER,"
                + KEY_ID_PLAYER_2 + " INTEGER,"
                + KEY_ID_PLAYER_3 + " INTEGER,"
                + KEY_ID_PLAYER_4 + " INTEGER,"
                + KEY_ID_PLAYER_5 + " INTEGER,"
                + KEY_ID_PLAYER_6 + " INTEGER,"
                + KEY_ID_PLAYER_7 + " INTEGER,"
                + KEY_ID_PLAYER_8 + " INTEGER,"
                + KEY_ID_PLAYER_9 + " INTEGER,"
                + KEY_ID_PLAYER_10 + " INTEGER,"
                + KEY_ID_PLAYER_11 + " INTEGER,"
                + KEY_ID_PLAYER_12 + " INTEGER,"
                + KEY_ID_PLAYER_13 + " INTEGER,"
                + KEY_ID_PLAYER_14 + " INTEGER,"
                + KEY_ID_PLAYER_15 + " INTEGER,"
                + KEY_ID_PLAYER_16 + " INTEGER,"
                + KEY_ID_PLAYER_17 + " INTEGER,"
                + KEY_ID_PLAYER_18 + " INTEGER)";

        db.execSQL(CREATE_LINEUP_TABLE);
    }

    //getting count of rows
    public int getLineupCount() {
        // Counts by fetching every row and reading the cursor's size. The result is 0 when empty
        // and grows by one with each insert-based writer called without deleteAll.
        int count = 0;

        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM " + TABLE_LINEUP;

        Cursor cursor = db.rawQuery(selectQuery, null);

        count = cursor.getCount();
        cursor.close();
        // Closing here closes the helper's shared connection; the next get*Database call opens a
        // fresh one.
        db.close();

        return  count;
    }

    //remove all from table lineup
    void deleteAll() {
        // Removes every row, since the where-clause is null. Until a new row is inserted, the
        // UPDATE-based methods have nothing to change and getLineup returns an empty map.
        SQLiteDatabase db = this.getWritableDatabase();

        db.delete(TABLE_LINEUP, null, null);
        db.close();
    }

    //add new lineup
    public void addLineup(HashMap<Integer, Integer> lineup) {
        // Each position 1..18 is read with lineup.get, and a key missing from the map yields null,
        // which ContentValues stores as SQL NULL. Example: a map holding keys 1..11 produces a row
        // whose columns 12..18 are NULL. Keys above 18 are ignored.
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();

        ContentValues values = new ContentValues();
        values.put(KEY_ID_PLAYER_1, lineup.get(1)); // 1 position Id Player
        values.put(KEY_ID_PLAYER_2, lineup.get(2)); // 2 position Id Player
        values.put(KEY_ID_PLAYER_3, lineup.get(3)); // 3 position Id Player
        values.put(KEY_ID_PLAYER_4, lineup.get(4)); // 4 position Id Player
        values.put(KEY_ID_PLAYER_5, lineup.get(5)); // 5 position Id Player
        values.put(KEY_ID_PLAYER_6, lineup.get(6)); // 6 position Id Player
        values.put(KEY_ID_PLAYER_7, lineup.get(7)); // 7 position Id Player
        values.put(KEY_ID_PLAYER_8, lineup.get(8)); // 8 position Id Player
        values.put(KEY_ID_PLAYER_9, lineup.get(9)); // 9 position Id Player
        values.put(KEY_ID_PLAYER_10, lineup.get(10)); // 10 position Id Player
        values.put(KEY_ID_PLAYER_11, lineup.get(11)); // 11 position Id Player
        values.put(KEY_ID_PLAYER_12, lineup.get(12)); // 12 position Id Player
        values.put(KEY_ID_PLAYER_13, lineup.get(13)); // 13 position Id Player
        values.put(KEY_ID_PLAYER_14, lineup.get(14)); // 14 position Id Player
        values.put(KEY_ID_PLAYER_15, lineup.get(15)); // 15 position Id Player
        values.put(KEY_ID_PLAYER_16, lineup.get(16)); // 16 position Id Player
        values.put(KEY_ID_PLAYER_17, lineup.get(17)); // 17 position Id Player
        values.put(KEY_ID_PLAYER_18, lineup.get(18)); // 18 position Id Player

        // Inserting Row
        db.insert(TABLE_LINEUP, null, values);

        // Without setTransactionSuccessful, endTransaction would roll the insert back.
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close(); // Closing database connection
    }

    //changing lineup
    void changeLineup(HashMap<Integer, Integer> lineup) {
        // Builds the same eighteen values as addLineup and, like it, inserts them as an additional
        // row, leaving existing rows as they were. getLineup afterwards returns whichever row the
        // cursor reads last.
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();

        ContentValues values = new ContentValues();
        values.put(KEY_ID_PLAYER_1, lineup.get(1)); // 1 position Id Player
        values.put(KEY_ID_PLAYER_2, lineup.get(2)); // 2 position Id Player
        values.put(KEY_ID_PLAYER_3, lineup.get(3)); // 3 position Id Player
        values.put(KEY_ID_PLAYER_4, lineup.get(4)); // 4 position Id Player
        values.put(KEY_ID_PLAYER_5, lineup.get(5)); // 5 position Id Player
        values.put(KEY_ID_PLAYER_6, lineup.get(6)); // 6 position Id Player
        values.put(KEY_ID_PLAYER_7, lineup.get(7)); // 7 position Id Player
        values.put(KEY_ID_PLAYER_8, lineup.get(8)); // 8 position Id Player
        values.put(KEY_ID_PLAYER_9, lineup.get(9)); // 9 position Id Player
        values.put(KEY_ID_PLAYER_10, lineup.get(10)); // 10 position Id Player
        values.put(KEY_ID_PLAYER_11, lineup.get(11)); // 11 position Id Player
        values.put(KEY_ID_PLAYER_12, lineup.get(12)); // 12 position Id Player
        values.put(KEY_ID_PLAYER_13, lineup.get(13)); // 13 position Id Player
        values.put(KEY_ID_PLAYER_14, lineup.get(14)); // 14 position Id Player
        values.put(KEY_ID_PLAYER_15, lineup.get(15)); // 15 position Id Player
        values.put(KEY_ID_PLAYER_16, lineup.get(16)); // 16 position Id Player
        values.put(KEY_ID_PLAYER_17, lineup.get(17)); // 17 position Id Player
        values.put(KEY_ID_PLAYER_18, lineup.get(18)); // 18 position Id Player

        // Inserting Row
        db.insert(TABLE_LINEUP, null, values);

        db.setTransactionSuccessful();
        db.endTransaction();
        db.close(); // Closing database connection
    }

    //clearing lineup
    void clearLineup() {
        // Adds a row with 0 in all eighteen positions; earlier rows stay in the table alongside
        // it.
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        // 0 is the value this class writes for an empty place, the same value changeLineupPlace
        // sets.
        int id = 0;
        ContentValues values = new ContentValues();
        values.put(KEY_ID_PLAYER_1, id); // 1 position Id Player
        values.put(KEY_ID_PLAYER_2, id); // 2 position Id Player
        values.put(KEY_ID_PLAYER_3, id); // 3 position Id Player
        values.put(KEY_ID_PLAYER_4, id); // 4 position Id Player
        values.put(KEY_ID_PLAYER_5, id); // 5 position Id Player
        values.put(KEY_ID_PLAYER_6, id); // 6 position Id Player
        values.put(KEY_ID_PLAYER_7, id); // 7 position Id Player
        values.put(KEY_ID_PLAYER_8, id); // 8 position Id Player
        values.put(KEY_ID_PLAYER_9, id); // 9 position Id Player
        values.put(KEY_ID_PLAYER_10, id); // 10 position Id Player
        values.put(KEY_ID_PLAYER_11, id); // 11 position Id Player
        values.put(KEY_ID_PLAYER_12, id); // 12 position Id Player
        values.put(KEY_ID_PLAYER_13, id); // 13 position Id Player
        values.put(KEY_ID_PLAYER_14, id); // 14 position Id Player
        values.put(KEY_ID_PLAYER_15, id); // 15 position Id Player
        values.put(KEY_ID_PLAYER_16, id); // 16 position Id Player
        values.put(KEY_ID_PLAYER_17, id); // 17 position Id Player
        values.put(KEY_ID_PLAYER_18, id); // 18position Id Player

        // Inserting Row
        db.insert(TABLE_LINEUP, null, values);

        db.setTransactionSuccessful();
        db.endTransaction();
        db.close(); // Closing database connection
    }

    void changeLineupStarters(HashMap<Integer, Integer> lineup) {
        // Unlike the insert-based writers, this changes existing rows and opens no transaction.
        // Each UPDATE below commits on its own, and the connection stays open afterwards.
        SQLiteDatabase db = this.getWritableDatabase();
        // Values are collected in key order 1..25, skipping absent keys, so the list has no gaps.
        // Example: with keys 1, 3, 4 and so on, key 3's value lands at index 1.
        ArrayList<Integer> players = new ArrayList<Integer>();

        if (lineup.containsKey(1))
            players.add(lineup.get(1));
        if (lineup.containsKey(2))
            players.add(lineup.get(2));
        if (lineup.containsKey(3))
            players.add(lineup.get(3));
        if (lineup.containsKey(4))
            players.add(lineup.get(4));
        if (lineup.containsKey(5))
            players.add(lineup.get(5));
        if (lineup.containsKey(6))
            players.add(lineup.get(6));
        if (lineup.containsKey(7))
            players.add(lineup.get(7));
        if (lineup.containsKey(8))
            players.add(lineup.get(8));
        if (lineup.containsKey(9))
            players.add(lineup.get(9));
        if (lineup.containsKey(10))
            players.add(lineup.get(10));
        if (lineup.containsKey(11))
            players.add(lineup.get(11));
        if (lineup.containsKey(12))
            players.add(lineup.get(12));
        if (lineup.containsKey(13))
            players.add(lineup.get(13));
        if (lineup.containsKey(14))
            players.add(lineup.get(14));
        if (lineup.containsKey(15))
            players.add(lineup.get(15));
        if (lineup.containsKey(16))
            players.add(lineup.get(16));
        if (lineup.containsKey(17))
            players.add(lineup.get(17));
        if (lineup.containsKey(18))
            players.add(lineup.get(18));
        if (lineup.containsKey(19))
            players.add(lineup.get(19));
        if (lineup.containsKey(20))
            players.add(lineup.get(20));
        if (lineup.containsKey(21))
            players.add(lineup.get(21));
        if (lineup.containsKey(22))
            players.add(lineup.get(22));
        if (lineup.containsKey(23))
            players.add(lineup.get(23));
        if (lineup.containsKey(24))
            players.add(lineup.get(24));
        if (lineup.containsKey(25))
            players.add(lineup.get(25));

        // The first ten collected values go to columns 2..11, while column 1 and columns 12..18
        // keep their stored values. Example: with keys 1..11 present, column 2 gets key 1's value
        // and column 11 gets key 10's. If fewer than ten values were collected, players.get throws
        // IndexOutOfBoundsException before any statement runs.
        String selectQuery2 = "UPDATE " + TABLE_LINEUP + " SET " + KEY_ID_PLAYER_2 + " = " + players.get(0);
        String selectQuery3 = "UPDATE " + TABLE_LINEUP + " SET " + KEY_ID_PLAYER_3 + " = " + players.get(1);
        String selectQuery4 = "UPDATE " + TABLE_LINEUP + " SET " + KEY_ID_PLAYER_4 + " = " + players.get(2);
        String selectQuery5 = "UPDATE " + TABLE_LINEUP + " SET " + KEY_ID_PLAYER_5 + " = " + players.get(3);
        String selectQuery6 = "UPDATE " + TABLE_LINEUP + " SET " + KEY_ID_PLAYER_6 + " = " + players.get(4);
        String selectQuery7 = "UPDATE " + TABLE_LINEUP + " SET " + KEY_ID_PLAYER_7 + " = " + players.get(5);
        String selectQuery8 = "UPDATE " + TABLE_LINEUP + " SET " + KEY_ID_PLAYER_8 + " = " + players.get(6);
        String selectQuery9 = "UPDATE " + TABLE_LINEUP + " SET " + KEY_ID_PLAYER_9 + " = " + players.get(7);
        String selectQuery10 = "UPDATE " + TABLE_LINEUP + " SET " + KEY_ID_PLAYER_10 + " = " + players.get(8);
        String selectQuery11 = "UPDATE " + TABLE_LINEUP + " SET " + KEY_ID_PLAYER_11 + " = " + players.get(9);

        // Update table
        db.execSQL(selectQuery2);
        // No statement has a WHERE clause, so each column is set in every row. An empty table is
        // left empty without error.
        db.execSQL(selectQuery3);
        db.execSQL(selectQuery4);
        db.execSQL(selectQuery5);
        db.execSQL(selectQuery6);
        db.execSQL(selectQuery7);
        db.execSQL(selectQuery8);
        db.execSQL(selectQuery9);
        db.execSQL(selectQuery10);
        db.execSQL(selectQuery11);
    }

    /**
     * Writes the same row of zeros as clearLineup. On an empty table this creates the row that
     * changeLineupStarters and changeLineupPlace need, since both only update existing rows.
     */
    void createLineup() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        int id = 0;
        ContentValues values = new ContentValues();
        values.put(KEY_ID_PLAYER_1, id); // 1 position Id Player
        values.put(KEY_ID_PLAYER_2, id); // 2 position Id Player
        values.put(KEY_ID_PLAYER_3, id); // 3 position Id Player
        values.put(KEY_ID_PLAYER_4, id); // 4 position Id Player
        values.put(KEY_ID_PLAYER_5, id); // 5 position Id Player
        values.put(KEY_ID_PLAYER_6, id); // 6 position Id Player
        values.put(KEY_ID_PLAYER_7, id); // 7 position Id Player
        values.put(KEY_ID_PLAYER_8, id); // 8 position Id Player
        values.put(KEY_ID_PLAYER_9, id); // 9 position Id Player
        values.put(KEY_ID_PLAYER_10, id); // 10 position Id Player
        values.put(KEY_ID_PLAYER_11, id); // 11 position Id Player
        values.put(KEY_ID_PLAYER_12, id); // 12 position Id Player
        values.put(KEY_ID_PLAYER_13, id); // 13 position Id Player
        values.put(KEY_ID_PLAYER_14, id); // 14 position Id Player
        values.put(KEY_ID_PLAYER_15, id); // 15 position Id Player
        values.put(KEY_ID_PLAYER_16, id); // 16 position Id Player
        values.put(KEY_ID_PLAYER_17, id); // 17 position Id Player
        values.put(KEY_ID_PLAYER_18, id); // 18position Id Player

        // Inserting Row
        db.insert(TABLE_LINEUP, null, values);

        db.setTransactionSuccessful();
        db.endTransaction();
        db.close(); // Closing database connection
    }

    /**
     * Sets the column for position pos to 0 in every row. The column names are spelled out
     * literally here, so they must stay in step with the KEY_ID_PLAYER_N constants.
     */
    void changeLineupPlace(int pos, int id_player) {
        SQLiteDatabase db = this.getWritableDatabase();

        // The query stays null for any pos outside 1..18, such as 0 or 19.
        String selectQuery = null;
        if (pos == 1)
            selectQuery = "UPDATE " + TABLE_LINEUP + " SET id_player_1 = 0";
        else if(pos == 2)
            selectQuery = "UPDATE " + TABLE_LINEUP + " SET id_player_2 = 0";
        else if(pos == 3)
            selectQuery = "UPDATE " + TABLE_LINEUP + " SET id_player_3 = 0";
        else if(pos == 4)
            selectQuery = "UPDATE " + TABLE_LINEUP + " SET id_player_4 = 0";
        else if(pos == 5)
            selectQuery = "UPDATE " + TABLE_LINEUP + " SET id_player_5 = 0";
        else if(pos == 6)
            selectQuery = "UPDATE " + TABLE_LINEUP + " SET id_player_6 = 0";
        else if(pos == 7)
            selectQuery = "UPDATE " + TABLE_LINEUP + " SET id_player_7 = 0";
        else if(pos == 8)
            selectQuery = "UPDATE " + TABLE_LINEUP + " SET id_player_8 = 0";
        else if(pos == 9)
            selectQuery = "UPDATE " + TABLE_LINEUP + " SET id_player_9 = 0";
        else if(pos == 10)
            selectQuery = "UPDATE " + TABLE_LINEUP + " SET id_player_10 = 0";
        else if(pos == 11)
            selectQuery = "UPDATE " + TABLE_LINEUP + " SET id_player_11 = 0";
        else if(pos == 12)
            selectQuery = "UPDATE " + TABLE_LINEUP + " SET id_player_12 = 0";
        else if(pos == 13)
            selectQuery = "UPDATE " + TABLE_LINEUP + " SET id_player_13 = 0";
        else if(pos == 14)
            selectQuery = "UPDATE " + TABLE_LINEUP + " SET id_player_14 = 0";
        else if(pos == 15)
            selectQuery = "UPDATE " + TABLE_LINEUP + " SET id_player_15 = 0";
        else if(pos == 16)
            selectQuery = "UPDATE " + TABLE_LINEUP + " SET id_player_16 = 0";
        else if(pos == 17)
            selectQuery = "UPDATE " + TABLE_LINEUP + " SET id_player_17 = 0";
        else if(pos == 18)
            selectQuery = "UPDATE " + TABLE_LINEUP + " SET id_player_18 = 0";

        // A null query means an out-of-range pos, and the method returns without touching the
        // table.
        if (selectQuery != null)
            db.execSQL(selectQuery);
    }

    //return hashMap lineup - key like position, value like id player
    public HashMap<Integer, Integer> getLineup() {

        // The map starts empty, so an empty table yields an empty map rather than eighteen zeros.
        HashMap<Integer, Integer> lineup = new HashMap<Integer, Integer>();

        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select * from " + TABLE_LINEUP;

        Cursor cursor = db.rawQuery(selectQuery, null);

        // For every row all eighteen keys are put again, overwriting the previous row's values.
        // With several rows the map holds the last row the cursor yields, and the query has no
        // ORDER BY. Example: a zero row from createLineup followed by an addLineup row returns the
        // addLineup ids only if rows come back in insert order.
        while (cursor.moveToNext()) {
            lineup.put(1,cursor.getInt(cursor.getColumnIndex(KEY_ID_PLAYER_1)));
            lineup.put(2,cursor.getInt(cursor.getColumnIndex(KEY_ID_PLAYER_2)));
            lineup.put(3,cursor.getInt(cursor.getColumnIndex(KEY_ID_PLAYER_3)));
            lineup.put(4,cursor.getInt(cursor.getColumnIndex(KEY_ID_PLAYER_4)));
            lineup.put(5,cursor.getInt(cursor.getColumnIndex(KEY_ID_PLAYER_5)));
            lineup.put(6,cursor.getInt(cursor.getColumnIndex(KEY_ID_PLAYER_6)));
            lineup.put(7,cursor.getInt(cursor.getColumnIndex(KEY_ID_PLAYER_7)));
            lineup.put(8,cursor.getInt(cursor.getColumnIndex(KEY_ID_PLAYER_8)));
            lineup.put(9,cursor.getInt(cursor.getColumnIndex(KEY_ID_PLAYER_9)));
            lineup.put(10,cursor.getInt(cursor.getColumnIndex(KEY_ID_PLAYER_10)));
            lineup.put(11,cursor.getInt(cursor.getColumnIndex(KEY_ID_PLAYER_11)));
            lineup.put(12,cursor.getInt(cursor.getColumnIndex(KEY_ID_PLAYER_12)));
            lineup.put(13,cursor.getInt(cursor.getColumnIndex(KEY_ID_PLAYER_13)));
            lineup.put(14,cursor.getInt(cursor.getColumnIndex(KEY_ID_PLAYER_14)));
            lineup.put(15,cursor.getInt(cursor.getColumnIndex(KEY_ID_PLAYER_15)));
            lineup.put(16,cursor.getInt(cursor.getColumnIndex(KEY_ID_PLAYER_16)));
            lineup.put(17,cursor.getInt(cursor.getColumnIndex(KEY_ID_PLAYER_17)));
            lineup.put(18,cursor.getInt(cursor.getColumnIndex(KEY_ID_PLAYER_18)));
        }
        cursor.close();
        // Closes the shared connection, so the next call on this helper reopens the database.
        db.close();
        return lineup;
    }
}
