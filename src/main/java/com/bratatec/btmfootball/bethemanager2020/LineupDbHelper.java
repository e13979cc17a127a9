/*
 * Keeps saved lineups in a separate SQLite database, one row per lineup. Each row holds 18 player
 * ids in slots 1 to 18 and the id of the save game it belongs to. saveLineup inserts a row from a
 * map keyed 1 to 18, and loadLineup reads the rows of a save game back into a map with the same
 * keys. deleteLineup removes every row of a save game. Each method opens the database and closes
 * it before it returns.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;

public class LineupDbHelper extends SQLiteOpenHelper {

    /**
     * The database file name, separate from the other game databases, so this helper creates and
     * versions only its own table.
     */
    private static final String DB_NAME = "SQLHandler_save_lineup_db";
    private static final String TABLE = "save_lineup";
    private static final int DB_VERSION = 1;

    /**
     * The columns are 18 player slots plus the save-game id, with no key or uniqueness rule, so
     * several rows may share one id_savegame.
     */
    private static final String KEY_CREATE = "CREATE TABLE " + TABLE + "("
            + "id_player_1 INTEGER,"
            + "id_player_2 INTEGER,"
            + "id_player_3 INTEGER,"
            + "id_player_4 INTEGER,"
            + "id_player_5 INTEGER,"
            + "id_player_6 INTEGER,"
            + "id_player_7 INTEGER,"
            + "id_player_8 INTEGER,"
            + "id_player_9 INTEGER,"
            + "id_player_10 INTEGER,"
            + "id_player_11 INTEGER,"
            + "id_player_12 INTEGER,"
            + "id_player_13 INTEGER,"
            + "id_player_14 INTEGER,"
            + "id_player_15 INTEGER,"
            + "id_player_16 INTEGER,"
            + "id_player_17 INTEGER,"
            + "id_player_18 INTEGER,"
            + "id_savegame INTEGER"
            + ")";


    LineupDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Only runs if DB_VERSION is raised above 1, and as written it leaves the table unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper calls this once, when the database file does not exist yet.
        db.execSQL(KEY_CREATE);
    }

    /**
     * The map is keyed by slot number 1 to 18. A missing key gives a null Integer, which
     * ContentValues stores as SQL NULL.
     */
    public void saveLineup(HashMap<Integer, Integer> lineup, int idGame) {
        SQLiteDatabase db = this.getWritableDatabase();


        // The transaction commits only because setTransactionSuccessful runs before
        // endTransaction. Without that call, endTransaction would roll the insert back.
        db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put("id_player_1", lineup.get(1));
        values.put("id_player_2", lineup.get(2));
        values.put("id_player_3", lineup.get(3));
        values.put("id_player_4", lineup.get(4));
        values.put("id_player_5", lineup.get(5));
        values.put("id_player_6", lineup.get(6));
        values.put("id_player_7", lineup.get(7));
        values.put("id_player_8", lineup.get(8));
        values.put("id_player_9", lineup.get(9));
        values.put("id_player_10", lineup.get(10));
        values.put("id_player_11", lineup.get(11));
        values.put("id_player_12", lineup.get(12));
        values.put("id_player_13", lineup.get(13));
        values.put("id_player_14", lineup.get(14));
        values.put("id_player_15", lineup.get(15));
        values.put("id_player_16", lineup.get(16));
        values.put("id_player_17", lineup.get(17));
        values.put("id_player_18", lineup.get(18));

        values.put("id_savegame", idGame);


        // A plain insert adds a row and never replaces one, so rows already saved for the same
        // idGame stay in the table.
        db.insert(TABLE, null, values);
        db.setTransactionSuccessful();
        db.endTransaction();

        db.close();
    }

    /**
     * Returns an empty map when no row matches gameId. A slot stored as NULL reads back as 0
     * through getInt.
     */
    public HashMap<Integer, Integer> loadLineup(int gameId) {
        HashMap<Integer, Integer> lineup = new HashMap<Integer, Integer>();
        SQLiteDatabase db = this.getReadableDatabase();

        // gameId is an int, so concatenating it into the query text can only add a number.
        Cursor cursor = db.rawQuery("select * from " + TABLE + " where id_savegame = " + gameId, null);
        // Each matching row writes the same 18 keys, so when several rows share the save game, the
        // map keeps the values of the last row the cursor returns.
        while (cursor.moveToNext()) {

            lineup.put(1, cursor.getInt(cursor.getColumnIndex("id_player_1")));
            lineup.put(2, cursor.getInt(cursor.getColumnIndex("id_player_2")));
            lineup.put(3, cursor.getInt(cursor.getColumnIndex("id_player_3")));
            lineup.put(4, cursor.getInt(cursor.getColumnIndex("id_player_4")));
            lineup.put(5, cursor.getInt(cursor.getColumnIndex("id_player_5")));
            lineup.put(6, cursor.getInt(cursor.getColumnIndex("id_player_6")));
            lineup.put(7, cursor.getInt(cursor.getColumnIndex("id_player_7")));
            lineup.put(8, cursor.getInt(cursor.getColumnIndex("id_player_8")));
            lineup.put(9, cursor.getInt(cursor.getColumnIndex("id_player_9")));
            lineup.put(10, cursor.getInt(cursor.getColumnIndex("id_player_10")));
            lineup.put(11, cursor.getInt(cursor.getColumnIndex("id_player_11")));
            lineup.put(12, cursor.getInt(cursor.getColumnIndex("id_player_12")));
            lineup.put(13, cursor.getInt(cursor.getColumnIndex("id_player_13")));
            lineup.put(14, cursor.getInt(cursor.getColumnIndex("id_player_14")));
            lineup.put(15, cursor.getInt(cursor.getColumnIndex("id_player_15")));
            lineup.put(16, cursor.getInt(cursor.getColumnIndex("id_player_16")));
            lineup.put(17, cursor.getInt(cursor.getColumnIndex("id_player_17")));
            lineup.put(18, cursor.getInt(cursor.getColumnIndex("id_player_18")));


        }
        cursor.close();
        db.close();

        return lineup;
    }

    /**
     * Removes every row whose id_savegame matches. If none match, nothing changes.
     */
    void deleteLineup(int savegame) {
        SQLiteDatabase db = this.getWritableDatabase();


        db.delete(TABLE, "id_savegame = ? ",
                new String[]{Integer.toString(savegame)});

        db.close();
    }
}
