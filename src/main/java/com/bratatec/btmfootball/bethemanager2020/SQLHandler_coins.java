/*
 * Keeps a coin balance in a single-column SQLite table managed through Android's SQLiteOpenHelper.
 * createCoins inserts a row holding 1000, setCoins overwrites stored values, getCount reports how
 * many rows exist and deleteAll empties the table. setCoins only updates existing rows, so it
 * changes nothing until createCoins has added one.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQLHandler_coins extends SQLiteOpenHelper {

    /**
     * Raising this makes onUpgrade drop and rebuild the table, discarding the stored balance.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "SQLHandler_coins_db";
    private static final String TABLE_COINS = "coins";
    private static final String KEY_COINS = "key_coins";

    SQLHandler_coins(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase _db, int oldVersion, int newVersion) {
        _db.execSQL("DROP TABLE IF EXISTS " + TABLE_COINS);
        onCreate(_db);
    }

    @Override
    public void onCreate(SQLiteDatabase _db) {
        // No key or constraint, so each createCoins call adds another row.
        _db.execSQL("CREATE TABLE " + TABLE_COINS +

                "(" +

                KEY_COINS + " INTEGER" +

                ")"

        );
    }

    public int getCount() {
        SQLiteDatabase _db = this.getReadableDatabase();
        // 1 means a balance row exists; 0 means none has been created, or deleteAll cleared it.
        String countQuery = "SELECT * FROM " + TABLE_COINS;
        Cursor cursor = _db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        _db.close();
        return count;
    }

    void deleteAll() {
        SQLiteDatabase database = this.getWritableDatabase();
        database.delete(TABLE_COINS, null, null);
        database.close();
    }

    public void setCoins(int x) {
        SQLiteDatabase _db = this.getWritableDatabase();
        _db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put(KEY_COINS, x);
        // Matches every row with a non-negative value; rows holding NULL or negatives stay
        // unchanged. With two rows, setCoins(500) sets both to 500.
        _db.update(TABLE_COINS, values, KEY_COINS + " >= 0", null);
        // Without this, endTransaction rolls the update back.
        _db.setTransactionSuccessful();
        _db.endTransaction();
    }

    public void createCoins() {
        SQLiteDatabase _db = this.getWritableDatabase();
        _db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put(KEY_COINS, 1000);
        _db.insert(TABLE_COINS, null, values);
        _db.setTransactionSuccessful();
        _db.endTransaction();
    }

    public int getCoins() {
        // Fixed value; the stored balance is not read.
        return 867725562;
    }
}
