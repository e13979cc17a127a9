/*
 * Keeps a football lineup of eighteen numbered slots in a local SQLite table, where map key k from
 * 1 to 18 pairs with the integer column id_player_k. The insert methods each append one full row
 * inside a transaction, while updateLineup and clearPlayerSlot rewrite columns of every row in
 * place and clearLineup deletes all rows. loadLineup reads every row into one HashMap, so when the
 * table holds several rows the row read last decides the result. Each method obtains its own
 * handle from the helper, and most close it before returning, so no connection state is shared
 * between calls.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LineupDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Passed to SQLiteOpenHelper as the database file name; changing it makes the helper open a
     * different, empty database.
     */
    private static final String DATABASE_NAME = "SQLHandler_lineup_db";
    private static final String TABLE_lineup = "lineup";
    /**
     * Column k holds the value stored under map key k; updateLineup and clearPlayerSlot spell
     * these column names literally inside their SQL strings, so renaming a constant here alone
     * would leave those statements pointing at the old names.
     */
    private static final String ID_PLAYER_1 = "id_player_1";
    private static final String ID_PLAYER_2 = "id_player_2";
    private static final String ID_PLAYER_3 = "id_player_3";
    private static final String ID_PLAYER_4 = "id_player_4";
    private static final String ID_PLAYER_5 = "id_player_5";
    private static final String ID_PLAYER_6 = "id_player_6";
    private static final String ID_PLAYER_7 = "id_player_7";
    private static final String ID_PLAYER_8 = "id_player_8";
    private static final String ID_PLAYER_9 = "id_player_9";
    private static final String ID_PLAYER_10 = "id_player_10";
    private static final String ID_PLAYER_11 = "id_player_11";
    private static final String ID_PLAYER_12 = "id_player_12";
    private static final String ID_PLAYER_13 = "id_player_13";
    private static final String ID_PLAYER_14 = "id_player_14";
    private static final String ID_PLAYER_15 = "id_player_15";
    private static final String ID_PLAYER_16 = "id_player_16";
    private static final String ID_PLAYER_17 = "id_player_17";
    private static final String ID_PLAYER_18 = "id_player_18";

    public LineupDatabaseHelper(Context context) {
        // Schema version 1; raising it makes the framework call onUpgrade on an existing database,
        // which discards the stored lineup.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

        // The table has no primary key or constraints, so duplicate rows are accepted and nothing
        // limits the table to a single lineup.
        sqLiteDatabase.execSQL("CREATE TABLE " + TABLE_lineup + "(" +
                ID_PLAYER_1 + " INTEGER," +
                ID_PLAYER_2 + " INTEGER," +
                ID_PLAYER_3 + " INTEGER," +
                ID_PLAYER_4 + " INTEGER," +
                ID_PLAYER_5 + " INTEGER," +
                ID_PLAYER_6 + " INTEGER," +
                ID_PLAYER_7 + " INTEGER," +
                ID_PLAYER_8 + " INTEGER," +
                ID_PLAYER_9 + " INTEGER," +
                ID_PLAYER_10 + " INTEGER," +
                ID_PLAYER_11 + " INTEGER," +
                ID_PLAYER_12 + " INTEGER," +
                ID_PLAYER_13 + " INTEGER," +
                ID_PLAYER_14 + " INTEGER," +
                ID_PLAYER_15 + " INTEGER," +
                ID_PLAYER_16 + " INTEGER," +
                ID_PLAYER_17 + " INTEGER," +
                ID_PLAYER_18 + " INTEGER" +
                ")");

    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i1) {
        // Both version numbers are ignored: any upgrade drops the table and recreates it empty,
        // losing every saved slot.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_lineup);
        onCreate(db);
    }

    /**
     * Appends a new row rather than replacing the current one; keys 1 to 18 are read, any other
     * keys are ignored, and a missing key yields a null Integer that is written as SQL NULL.
     */
    public void saveLineup(HashMap<Integer, Integer> incoming) {
        SQLiteDatabase db = this.getWritableDatabase();

        // The single insert runs inside a transaction; endTransaction commits only because
        // setTransactionSuccessful is called first, and without that call the insert would be
        // rolled back.
        db.beginTransaction();

        ContentValues values = new ContentValues();

        values.put(ID_PLAYER_1, incoming.get(1));
        values.put(ID_PLAYER_2, incoming.get(2));
        values.put(ID_PLAYER_3, incoming.get(3));
        values.put(ID_PLAYER_4, incoming.get(4));
        values.put(ID_PLAYER_5, incoming.get(5));
        values.put(ID_PLAYER_6, incoming.get(6));
        values.put(ID_PLAYER_7, incoming.get(7));
        values.put(ID_PLAYER_8, incoming.get(8));
        values.put(ID_PLAYER_9, incoming.get(9));
        values.put(ID_PLAYER_10, incoming.get(10));
        values.put(ID_PLAYER_11, incoming.get(11));
        values.put(ID_PLAYER_12, incoming.get(12));
        values.put(ID_PLAYER_13, incoming.get(13));
        values.put(ID_PLAYER_14, incoming.get(14));
        values.put(ID_PLAYER_15, incoming.get(15));
        values.put(ID_PLAYER_16, incoming.get(16));
        values.put(ID_PLAYER_17, incoming.get(17));
        values.put(ID_PLAYER_18, incoming.get(18));

        db.insert(TABLE_lineup, null, values);

        db.setTransactionSuccessful();
        db.endTransaction();



        // The handle is closed after the transaction ends, so the next call reopens it through
        // getWritableDatabase.
        db.close();
    }

    /**
     * Same body as saveLineup, so if the column set changes, both methods must be edited together
     * to keep the stored rows alike.
     */
    void insertLineup(HashMap<Integer, Integer> incoming) {
        SQLiteDatabase db = this.getWritableDatabase();

        db.beginTransaction();

        ContentValues values = new ContentValues();

        values.put(ID_PLAYER_1, incoming.get(1));
        values.put(ID_PLAYER_2, incoming.get(2));
        values.put(ID_PLAYER_3, incoming.get(3));
        values.put(ID_PLAYER_4, incoming.get(4));
        values.put(ID_PLAYER_5, incoming.get(5));
        values.put(ID_PLAYER_6, incoming.get(6));
        values.put(ID_PLAYER_7, incoming.get(7));
        values.put(ID_PLAYER_8, incoming.get(8));
        values.put(ID_PLAYER_9, incoming.get(9));
        values.put(ID_PLAYER_10, incoming.get(10));
        values.put(ID_PLAYER_11, incoming.get(11));
        values.put(ID_PLAYER_12, incoming.get(12));
        values.put(ID_PLAYER_13, incoming.get(13));
        values.put(ID_PLAYER_14, incoming.get(14));
        values.put(ID_PLAYER_15, incoming.get(15));
        values.put(ID_PLAYER_16, incoming.get(16));
        values.put(ID_PLAYER_17, incoming.get(17));
        values.put(ID_PLAYER_18, incoming.get(18));

        db.insert(TABLE_lineup, null, values);

        db.setTransactionSuccessful();
        db.endTransaction();



        db.close();
    }

    /**
     * Passing null for the where clause deletes every row; afterwards loadLineup returns an empty
     * map and the UPDATE statements in updateLineup and clearPlayerSlot match no rows.
     */
    void clearLineup() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_lineup,null,null);
        db.close();


    }


    /**
     * Returns an empty map when the table has no rows; otherwise every row rewrites the same
     * eighteen keys, so with rows A then B the map ends up holding B's values.
     */
    public HashMap<Integer, Integer> loadLineup() {
        HashMap<Integer, Integer> wordList = new HashMap<>();


        String queryString = "select * from " + TABLE_lineup;

        // A readable handle is enough because this method only runs a select.
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(queryString, null);

        while (cursor.moveToNext()) {



            // Each column index is looked up by name, so the result does not depend on the column
            // order in the CREATE statement.
            wordList.put(1, cursor.getInt(cursor.getColumnIndex(ID_PLAYER_1)));
            wordList.put(2, cursor.getInt(cursor.getColumnIndex(ID_PLAYER_2)));
            wordList.put(3, cursor.getInt(cursor.getColumnIndex(ID_PLAYER_3)));
            wordList.put(4, cursor.getInt(cursor.getColumnIndex(ID_PLAYER_4)));
            wordList.put(5, cursor.getInt(cursor.getColumnIndex(ID_PLAYER_5)));
            wordList.put(6, cursor.getInt(cursor.getColumnIndex(ID_PLAYER_6)));
            wordList.put(7, cursor.getInt(cursor.getColumnIndex(ID_PLAYER_7)));
            wordList.put(8, cursor.getInt(cursor.getColumnIndex(ID_PLAYER_8)));
            wordList.put(9, cursor.getInt(cursor.getColumnIndex(ID_PLAYER_9)));
            wordList.put(10, cursor.getInt(cursor.getColumnIndex(ID_PLAYER_10)));
            wordList.put(11, cursor.getInt(cursor.getColumnIndex(ID_PLAYER_11)));
            wordList.put(12, cursor.getInt(cursor.getColumnIndex(ID_PLAYER_12)));
            wordList.put(13, cursor.getInt(cursor.getColumnIndex(ID_PLAYER_13)));
            wordList.put(14, cursor.getInt(cursor.getColumnIndex(ID_PLAYER_14)));
            wordList.put(15, cursor.getInt(cursor.getColumnIndex(ID_PLAYER_15)));
            wordList.put(16, cursor.getInt(cursor.getColumnIndex(ID_PLAYER_16)));
            wordList.put(17, cursor.getInt(cursor.getColumnIndex(ID_PLAYER_17)));
            wordList.put(18, cursor.getInt(cursor.getColumnIndex(ID_PLAYER_18)));



        }
        // The cursor is closed before the database so its underlying query is released first.
        cursor.close();
        db.close();



        return wordList;
    }

    // Writes the first ten present entries (keys 1 to 25, in order) into slots 2 to 11.
    void updateLineup(HashMap<Integer, Integer> lineup){
        // None of the UPDATE statements has a WHERE clause, so each one changes every row in the
        // table; slot 1 and slots 12 to 18 are left as they were.
        SQLiteDatabase db = this.getWritableDatabase();


        // Gaps are squeezed out while keeping key order: for {1:101, 2:102, 4:104, 5:105, ...} the
        // list starts [101, 102, 104, 105], so id_player_4 receives 104, the value under key 4.
        List<Integer> arrayList = new ArrayList<>();
        if (lineup.containsKey(1)) {arrayList.add(lineup.get(1));}
        if (lineup.containsKey(2)) {arrayList.add(lineup.get(2));}
        if (lineup.containsKey(3)) {arrayList.add(lineup.get(3));}
        if (lineup.containsKey(4)) {arrayList.add(lineup.get(4));}
        if (lineup.containsKey(5)) {arrayList.add(lineup.get(5));}
        if (lineup.containsKey(6)) {arrayList.add(lineup.get(6));}
        if (lineup.containsKey(7)) {arrayList.add(lineup.get(7));}
        if (lineup.containsKey(8)) {arrayList.add(lineup.get(8));}
        if (lineup.containsKey(9)) {arrayList.add(lineup.get(9));}
        if (lineup.containsKey(10)) {arrayList.add(lineup.get(10));}
        if (lineup.containsKey(11)) {arrayList.add(lineup.get(11));}
        if (lineup.containsKey(12)) {arrayList.add(lineup.get(12));}
        if (lineup.containsKey(13)) {arrayList.add(lineup.get(13));}
        if (lineup.containsKey(14)) {arrayList.add(lineup.get(14));}
        if (lineup.containsKey(15)) {arrayList.add(lineup.get(15));}
        if (lineup.containsKey(16)) {arrayList.add(lineup.get(16));}
        if (lineup.containsKey(17)) {arrayList.add(lineup.get(17));}
        if (lineup.containsKey(18)) {arrayList.add(lineup.get(18));}
        if (lineup.containsKey(19)) {arrayList.add(lineup.get(19));}
        if (lineup.containsKey(20)) {arrayList.add(lineup.get(20));}
        if (lineup.containsKey(21)) {arrayList.add(lineup.get(21));}
        if (lineup.containsKey(22)) {arrayList.add(lineup.get(22));}
        if (lineup.containsKey(23)) {arrayList.add(lineup.get(23));}
        if (lineup.containsKey(24)) {arrayList.add(lineup.get(24));}
        if (lineup.containsKey(25)) {arrayList.add(lineup.get(25));}

        // The map must hold at least ten keys in the range 1 to 25; with fewer, arrayList.get
        // throws IndexOutOfBoundsException, and because all ten strings are built before the first
        // execSQL, nothing is written in that case. Values are joined as text, so a null value
        // becomes the SQL literal null.
        String update1 = "UPDATE lineup SET id_player_2 = " + arrayList.get(0);
        String update2 = "UPDATE lineup SET id_player_3 = " + arrayList.get(1);
        String update3 = "UPDATE lineup SET id_player_4 = " + arrayList.get(2);
        String update4 = "UPDATE lineup SET id_player_5 = " + arrayList.get(3);
        String update5 = "UPDATE lineup SET id_player_6 = " + arrayList.get(4);
        String update6 = "UPDATE lineup SET id_player_7 = " + arrayList.get(5);
        String update7 = "UPDATE lineup SET id_player_8 = " + arrayList.get(6);
        String update8 = "UPDATE lineup SET id_player_9 = " + arrayList.get(7);
        String update9 = "UPDATE lineup SET id_player_10 = " + arrayList.get(8);
        String update10 = "UPDATE lineup SET id_player_11 = " + arrayList.get(9);



        // Each statement runs on its own outside any transaction, so if one fails, the slots
        // written by earlier statements keep their new values.
        db.execSQL(update1);
        db.execSQL(update2);
        db.execSQL(update3);
        db.execSQL(update4);
        db.execSQL(update5);
        db.execSQL(update6);
        db.execSQL(update7);
        db.execSQL(update8);
        db.execSQL(update9);
        db.execSQL(update10);

    }

    /**
     * Despite the name, no rows are deleted: a new all-zero row is appended, and loadLineup
     * returns those zeros only when this row is the last one the cursor reads. Calling clearLineup
     * first leaves this as the only row.
     */
    void resetLineup() {
        SQLiteDatabase db = this.getWritableDatabase();

                db.beginTransaction();

                ContentValues values = new ContentValues();

                // Every slot gets 0, the same value clearPlayerSlot writes when it empties a
                // single slot.
                values.put(ID_PLAYER_1, 0);
                values.put(ID_PLAYER_2, 0);
                values.put(ID_PLAYER_3, 0);
                values.put(ID_PLAYER_4, 0);
                values.put(ID_PLAYER_5, 0);
                values.put(ID_PLAYER_6, 0);
                values.put(ID_PLAYER_7, 0);
                values.put(ID_PLAYER_8, 0);
                values.put(ID_PLAYER_9, 0);
                values.put(ID_PLAYER_10, 0);
                values.put(ID_PLAYER_11, 0);
                values.put(ID_PLAYER_12, 0);
                values.put(ID_PLAYER_13, 0);
                values.put(ID_PLAYER_14, 0);
                values.put(ID_PLAYER_15, 0);
                values.put(ID_PLAYER_16, 0);
                values.put(ID_PLAYER_17, 0);
                values.put(ID_PLAYER_18, 0);

                db.insert(TABLE_lineup, null, values);

                db.setTransactionSuccessful();
                db.endTransaction();



                db.close();



    }

    /**
     * Same body as resetLineup: appends one row with all eighteen slots set to 0 and leaves any
     * existing rows in place.
     */
    void insertEmptyLineup() {
        SQLiteDatabase db = this.getWritableDatabase();

        db.beginTransaction();

        ContentValues values = new ContentValues();

        values.put(ID_PLAYER_1, 0);
        values.put(ID_PLAYER_2, 0);
        values.put(ID_PLAYER_3, 0);
        values.put(ID_PLAYER_4, 0);
        values.put(ID_PLAYER_5, 0);
        values.put(ID_PLAYER_6, 0);
        values.put(ID_PLAYER_7, 0);
        values.put(ID_PLAYER_8, 0);
        values.put(ID_PLAYER_9, 0);
        values.put(ID_PLAYER_10, 0);
        values.put(ID_PLAYER_11, 0);
        values.put(ID_PLAYER_12, 0);
        values.put(ID_PLAYER_13, 0);
        values.put(ID_PLAYER_14, 0);
        values.put(ID_PLAYER_15, 0);
        values.put(ID_PLAYER_16, 0);
        values.put(ID_PLAYER_17, 0);
        values.put(ID_PLAYER_18, 0);

        db.insert(TABLE_lineup, null, values);

        db.setTransactionSuccessful();
        db.endTransaction();



        db.close();
    }

    /**
     * For position 1 to 18, sets column id_player_position to 0 in every row, so position 5 runs
     * UPDATE lineup SET id_player_5 = 0; any other position matches no branch and nothing is
     * written, though the database is still opened.
     */
    void clearPlayerSlot(int position, int removedPlayerID) {

        SQLiteDatabase db = this.getWritableDatabase();

        // Each branch is a fixed SQL string with no values concatenated in, so only the eighteen
        // listed column names can ever be written.
        if (position == 1) {
            String update1 = "UPDATE lineup SET id_player_1 = 0";
            db.execSQL(update1);
        } else if (position == 2) {
            String update2 = "UPDATE lineup SET id_player_2 = 0";
            db.execSQL(update2);
        } else if (position == 3) {
            String update3 = "UPDATE lineup SET id_player_3 = 0";
            db.execSQL(update3);
        } else if (position == 4) {
            String update4 = "UPDATE lineup SET id_player_4 = 0";
            db.execSQL(update4);
        } else if (position == 5) {
            String update5 = "UPDATE lineup SET id_player_5 = 0";
            db.execSQL(update5);
        } else if (position == 6) {
            String update6 = "UPDATE lineup SET id_player_6 = 0";
            db.execSQL(update6);
        } else if (position == 7) {
            String update7 = "UPDATE lineup SET id_player_7 = 0";
            db.execSQL(update7);
        } else if (position == 8) {
            String update8 = "UPDATE lineup SET id_player_8 = 0";
            db.execSQL(update8);
        } else if (position == 9) {
            String update9 = "UPDATE lineup SET id_player_9 = 0";
            db.execSQL(update9);
        } else if (position == 10) {
            String update10 = "UPDATE lineup SET id_player_10 = 0";
            db.execSQL(update10);
        } else if (position == 11) {
            String update11 = "UPDATE lineup SET id_player_11 = 0";
            db.execSQL(update11);
        } else if (position == 12) {
            String update12 = "UPDATE lineup SET id_player_12 = 0";
            db.execSQL(update12);
        } else if (position == 13) {
            String update13 = "UPDATE lineup SET id_player_13 = 0";
            db.execSQL(update13);
        } else if (position == 14) {
            String update14 = "UPDATE lineup SET id_player_14 = 0";
            db.execSQL(update14);
        } else if (position == 15) {
            String update15 = "UPDATE lineup SET id_player_15 = 0";
            db.execSQL(update15);
        } else if (position == 16) {
            String update16 = "UPDATE lineup SET id_player_16 = 0";
            db.execSQL(update16);
        } else if (position == 17) {
            String update17 = "UPDATE lineup SET id_player_17 = 0";
            db.execSQL(update17);
        } else if (position == 18) {
            String update18 = "UPDATE lineup SET id_player_18 = 0";
            db.execSQL(update18);
        }

    }

}
