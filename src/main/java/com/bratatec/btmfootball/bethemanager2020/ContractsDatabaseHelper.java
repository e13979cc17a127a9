/*
 * Stores TV contract records in one SQLite table and rebuilds them as TvContract objects. Each row
 * holds an id, five division columns, fourteen place columns and an offer division, all integers,
 * passed to the TvContract constructor in that order. saveContracts bulk-inserts rows inside a
 * single transaction, and the three query methods read rows back in full, filtered by offer
 * division, or by id. countContracts and clearContracts report on and wipe the table. The table
 * has no primary key or uniqueness constraint, so saving the same list twice stores duplicate rows
 * unless clearContracts runs first.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class ContractsDatabaseHelper extends SQLiteOpenHelper {

    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "SQLHandler_contracts_tv_db";

    // Contracts table name
    private static final String TABLE_CONTRACTS = "contracts_tv";

    /**
     * Opening the helper does not touch the database file; the first getWritableDatabase or
     * getReadableDatabase call creates it and runs onCreate if the file does not exist yet.
     */
    public ContractsDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column names here must match the keys used in saveContracts and the names passed to
        // getColumnIndex in the readers, because every read and write addresses columns by name
        // rather than by position.
        String CREATE_GAME_TABLE = "CREATE TABLE " + TABLE_CONTRACTS + "("
                + "id_contract" + " INTEGER,"
                + "division1" + " INTEGER,"
                + "division2" + " INTEGER,"
                + "division3" + " INTEGER,"
                + "division4" + " INTEGER,"
                + "division5" + " INTEGER,"
                + "place_1" + " INTEGER,"
                + "place_2" + " INTEGER,"
                + "place_3" + " INTEGER,"
                + "place_4" + " INTEGER,"
                + "place_5" + " INTEGER,"
                + "place_6" + " INTEGER,"
                + "place_7" + " INTEGER,"
                + "place_8" + " INTEGER,"
                + "place_9" + " INTEGER,"
                + "place_10" + " INTEGER,"
                + "place_11" + " INTEGER,"
                + "place_12" + " INTEGER,"
                + "place_13" + " INTEGER,"
                + "place_14" + " INTEGER,"
                + "divisionOffer" + " INTEGER"
                + ")";
        db.execSQL(CREATE_GAME_TABLE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTRACTS);

        // Create tables again
        onCreate(db);
    }

    /**
     * Appends the given contracts without removing existing rows, so callers wanting a fresh set
     * call clearContracts first. An empty list still opens and commits an empty transaction.
     */
    void saveContracts(ArrayList<TvContract> contracts) {
        SQLiteDatabase db = this.getWritableDatabase();

        db.beginTransaction();
        // One ContentValues object is reused for every row; this is sound only because each pass
        // overwrites all 21 keys, so no value from the previous contract survives into the next
        // insert.
        ContentValues values = new ContentValues();
        for(int i = 0; i < contracts.size(); i++) {

            values.put("id_contract", contracts.get(i).getId_contract());
            values.put("division1", contracts.get(i).getDivision1());
            values.put("division2", contracts.get(i).getDivision2());
            values.put("division3", contracts.get(i).getDivision3());
            values.put("division4", contracts.get(i).getDivision4());
            values.put("division5", contracts.get(i).getDivision5());
            values.put("place_1", contracts.get(i).getPlace_1());
            values.put("place_2", contracts.get(i).getPlace_2());
            values.put("place_3", contracts.get(i).getPlace_3());
            values.put("place_4", contracts.get(i).getPlace_4());
            values.put("place_5", contracts.get(i).getPlace_5());
            values.put("place_6", contracts.get(i).getPlace_6());
            values.put("place_7", contracts.get(i).getPlace_7());
            values.put("place_8", contracts.get(i).getPlace_8());
            values.put("place_9", contracts.get(i).getPlace_9());
            values.put("place_10", contracts.get(i).getPlace_10());
            values.put("place_11", contracts.get(i).getPlace_11());
            values.put("place_12", contracts.get(i).getPlace_12());
            values.put("place_13", contracts.get(i).getPlace_13());
            values.put("place_14", contracts.get(i).getPlace_14());
            values.put("divisionOffer", contracts.get(i).getDivisionOffer());

            // Inserting Row
            db.insert(TABLE_CONTRACTS, null, values);
        }
        // Marking the transaction successful before endTransaction is what commits the inserts;
        // endTransaction alone would roll every row of this call back.
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Returns one TvContract per stored row, or an empty list when the table is empty. Because the
     * query has no ORDER BY, the list order is whatever SQLite returns.
     */
    ArrayList<TvContract> getAllContracts() {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<TvContract> contracts = new ArrayList<>();

        // Select query
        String selectQuery = "SELECT * FROM " + TABLE_CONTRACTS;

        Cursor cursor = db.rawQuery(selectQuery, null);

        // A fresh cursor starts before the first row, so moveToNext both advances and stops the
        // loop once the rows run out.
        while (cursor.moveToNext()) {
            TvContract contract = new TvContract(
                    cursor.getInt(cursor.getColumnIndex("id_contract")),
                    cursor.getInt(cursor.getColumnIndex("division1")),
                    cursor.getInt(cursor.getColumnIndex("division2")),
                    cursor.getInt(cursor.getColumnIndex("division3")),
                    cursor.getInt(cursor.getColumnIndex("division4")),
                    cursor.getInt(cursor.getColumnIndex("division5")),
                    cursor.getInt(cursor.getColumnIndex("place_1")),
                    cursor.getInt(cursor.getColumnIndex("place_2")),
                    cursor.getInt(cursor.getColumnIndex("place_3")),
                    cursor.getInt(cursor.getColumnIndex("place_4")),
                    cursor.getInt(cursor.getColumnIndex("place_5")),
                    cursor.getInt(cursor.getColumnIndex("place_6")),
                    cursor.getInt(cursor.getColumnIndex("place_7")),
                    cursor.getInt(cursor.getColumnIndex("place_8")),
                    cursor.getInt(cursor.getColumnIndex("place_9")),
                    cursor.getInt(cursor.getColumnIndex("place_10")),
                    cursor.getInt(cursor.getColumnIndex("place_11")),
                    cursor.getInt(cursor.getColumnIndex("place_12")),
                    cursor.getInt(cursor.getColumnIndex("place_13")),
                    cursor.getInt(cursor.getColumnIndex("place_14")),
                    cursor.getInt(cursor.getColumnIndex("divisionOffer")));
            contracts.add(contract);
        }
        cursor.close();
        return contracts;
    }

    /**
     * The division number is written straight into the SQL, so for example division 2 runs "WHERE
     * divisionOffer = 2". When no contract carries that offer division, the result is an empty
     * list.
     */
    ArrayList<TvContract> getContractsByDivisionOffer(int division) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<TvContract> contracts = new ArrayList<>();

        // Select query
        String selectQuery = "SELECT * FROM " + TABLE_CONTRACTS + " WHERE " + "divisionOffer" + " = " + division;

        Cursor cursor = db.rawQuery(selectQuery, null);

        while (cursor.moveToNext()) {
            TvContract contract = new TvContract(
                    cursor.getInt(cursor.getColumnIndex("id_contract")),
                    cursor.getInt(cursor.getColumnIndex("division1")),
                    cursor.getInt(cursor.getColumnIndex("division2")),
                    cursor.getInt(cursor.getColumnIndex("division3")),
                    cursor.getInt(cursor.getColumnIndex("division4")),
                    cursor.getInt(cursor.getColumnIndex("division5")),
                    cursor.getInt(cursor.getColumnIndex("place_1")),
                    cursor.getInt(cursor.getColumnIndex("place_2")),
                    cursor.getInt(cursor.getColumnIndex("place_3")),
                    cursor.getInt(cursor.getColumnIndex("place_4")),
                    cursor.getInt(cursor.getColumnIndex("place_5")),
                    cursor.getInt(cursor.getColumnIndex("place_6")),
                    cursor.getInt(cursor.getColumnIndex("place_7")),
                    cursor.getInt(cursor.getColumnIndex("place_8")),
                    cursor.getInt(cursor.getColumnIndex("place_9")),
                    cursor.getInt(cursor.getColumnIndex("place_10")),
                    cursor.getInt(cursor.getColumnIndex("place_11")),
                    cursor.getInt(cursor.getColumnIndex("place_12")),
                    cursor.getInt(cursor.getColumnIndex("place_13")),
                    cursor.getInt(cursor.getColumnIndex("place_14")),
                    cursor.getInt(cursor.getColumnIndex("divisionOffer")));
            contracts.add(contract);
        }
        cursor.close();
        return contracts;
    }

    /**
     * Returns null when no row has this id. When several rows share the id, each pass of the loop
     * replaces the previous object, so the last row read is the one returned.
     */
    TvContract getContractById(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        TvContract contract = null;

        // Select query
        String selectQuery = "SELECT * FROM " + TABLE_CONTRACTS + " WHERE " + "id_contract" + " = " + id;

        Cursor cursor = db.rawQuery(selectQuery, null);

        while (cursor.moveToNext()) {
            contract = new TvContract(
                    cursor.getInt(cursor.getColumnIndex("id_contract")),
                    cursor.getInt(cursor.getColumnIndex("division1")),
                    cursor.getInt(cursor.getColumnIndex("division2")),
                    cursor.getInt(cursor.getColumnIndex("division3")),
                    cursor.getInt(cursor.getColumnIndex("division4")),
                    cursor.getInt(cursor.getColumnIndex("division5")),
                    cursor.getInt(cursor.getColumnIndex("place_1")),
                    cursor.getInt(cursor.getColumnIndex("place_2")),
                    cursor.getInt(cursor.getColumnIndex("place_3")),
                    cursor.getInt(cursor.getColumnIndex("place_4")),
                    cursor.getInt(cursor.getColumnIndex("place_5")),
                    cursor.getInt(cursor.getColumnIndex("place_6")),
                    cursor.getInt(cursor.getColumnIndex("place_7")),
                    cursor.getInt(cursor.getColumnIndex("place_8")),
                    cursor.getInt(cursor.getColumnIndex("place_9")),
                    cursor.getInt(cursor.getColumnIndex("place_10")),
                    cursor.getInt(cursor.getColumnIndex("place_11")),
                    cursor.getInt(cursor.getColumnIndex("place_12")),
                    cursor.getInt(cursor.getColumnIndex("place_13")),
                    cursor.getInt(cursor.getColumnIndex("place_14")),
                    cursor.getInt(cursor.getColumnIndex("divisionOffer")));
        }
        cursor.close();
        return contract;
    }

    /**
     * COUNT(*) always yields exactly one row, so moveToFirst and getInt(0) succeed even on an
     * empty table and return 0. This method closes the database before returning.
     */
    int countContracts() {
        SQLiteDatabase db = this.getReadableDatabase();
        int amount = 0;
        String countQuery = "SELECT COUNT(*) FROM " + TABLE_CONTRACTS;
        Cursor cursor = db.rawQuery(countQuery, null);
        cursor.moveToFirst();
        amount = cursor.getInt(0);
        cursor.close();
        db.close();
        return amount;
    }

    /**
     * A null where-clause makes delete remove every row while keeping the table, then the database
     * is closed.
     */
    void clearContracts() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_CONTRACTS, null, null);
        db.close();
    }

}
