/*
 * Stores sponsor contracts as rows of a single six-column integer table in their own SQLite
 * database, and rebuilds those rows as Contract_Sponsor_Other objects. addContracts appends a list
 * in one transaction and deleteAll empties the table. Nothing removes duplicates, so inserting the
 * same list twice leaves two copies of every row. The list and single-row reads all run SELECT *
 * with an optional WHERE on id_contract, divisionOffer, type, or divisionOffer and type together.
 * They map each row by column name into the same constructor argument order.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * As a SQLiteOpenHelper, the database file and table are created lazily by onCreate on the first
 * getReadableDatabase or getWritableDatabase call, not when the object is built.
 */
public class SQLHandler_contracts_sponsor_other extends SQLiteOpenHelper {

    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "SQLHandler_contracts_sponsor_other_db";

    // Contracts table name
    private static final String TABLE_CONTRACTS_SPONSOR = "contracts_sponsor_other";

    // Contracts Table Columns names
    private static final String KEY_ID_CONTRACT = "id_contract";
    private static final String KEY_BASE= "base";
    private static final String KEY_GOAL = "goal";
    private static final String KEY_VICTORY = "victory";
    /**
     * Queries here filter only on type values 0 and 1. Rows with any other type are still returned
     * by the unfiltered, by-id and divisionOffer-only reads.
     */
    private static final String KEY_TYPE = "type";
    /**
     * Compared by exact integer equality in the by-division reads. A row with divisionOffer 2 is
     * not returned for 3.
     */
    private static final String KEY_DIVISIONOFFER = "divisionOffer";

    /**
     * Only records the name and version. No disk work happens until a database is requested.
     */
    SQLHandler_contracts_sponsor_other(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs only when DATABASE_VERSION is raised above the version stored in the file. It drops the
     * table and recreates it empty, so all stored contracts are discarded rather than migrated.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTRACTS_SPONSOR);
        // Create tables again
        onCreate(db);
    }

    //Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // All six columns are plain INTEGER with no primary key, UNIQUE or NOT NULL. Several rows
        // can therefore share an id_contract, which getSponsorContract has to cope with.
        String CREATE_CONTRACTS_TABLE = "CREATE TABLE " + TABLE_CONTRACTS_SPONSOR + "("
                + KEY_ID_CONTRACT + " INTEGER,"
                + KEY_BASE + " INTEGER,"
                + KEY_GOAL + " INTEGER,"
                + KEY_VICTORY + " INTEGER,"
                + KEY_TYPE + " INTEGER,"
                + KEY_DIVISIONOFFER + " INTEGER" +
                ")";
        db.execSQL(CREATE_CONTRACTS_TABLE);
    }

    //Getting contract Count
            public int getContractsCount() {
        // Counts by fetching every row and asking the cursor for its size, not with COUNT(*). An
        // empty table gives 0.
        String countQuery = "SELECT  * FROM " + TABLE_CONTRACTS_SPONSOR;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        // Closing here is harmless to later calls because the helper reopens the database on the
        // next get*Database request.
        db.close();
        return count;
    }

    void deleteAll(){
        SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause deletes every row but keeps the table, so addContracts can refill it
        // straight away.
        db.delete(TABLE_CONTRACTS_SPONSOR, null, null);
        db.close();
    }

    // Adding a list of contracts
    void addContracts(ArrayList<Contract_Sponsor_Other> contractList){
        SQLiteDatabase db = this.getWritableDatabase();
        // Wrapping all inserts in one transaction commits the batch together instead of once per
        // row.
        db.beginTransaction();

        // One ContentValues is reused for every row. Each pass puts all six keys, so every value
        // left from the previous contract is overwritten before that row is inserted.
        ContentValues values = new ContentValues();

        // An empty list commits an empty transaction and inserts nothing.
        for (int i=0; i<contractList.size(); i++){
            values.put(KEY_ID_CONTRACT, contractList.get(i).getId_contract());
            values.put(KEY_BASE, contractList.get(i).getBase());
            values.put(KEY_GOAL, contractList.get(i).getGoal());
            values.put(KEY_VICTORY, contractList.get(i).getVictory());
            values.put(KEY_TYPE, contractList.get(i).getType());
            values.put(KEY_DIVISIONOFFER, contractList.get(i).getDivisionOffer());
            // Inserting Row
            db.insert(TABLE_CONTRACTS_SPONSOR, null, values);
        }

        // endTransaction commits only because setTransactionSuccessful was called first. Without
        // that call every insert in the batch would be rolled back.
        db.setTransactionSuccessful();
        db.endTransaction();
    }


    /**
     * Filters on divisionOffer alone, with no condition on type. For example, 3 returns the type 0
     * and type 1 rows whose divisionOffer is 3.
     */
    public ArrayList<Contract_Sponsor_Other> getContractsByType(int pDivision){

        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<Contract_Sponsor_Other> contractList = new ArrayList();

        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_CONTRACTS_SPONSOR +
                " WHERE " + KEY_DIVISIONOFFER + " = " + pDivision , null);

        while (cursor.moveToNext()) {
            // Columns are read by name and passed as id, type, base, goal, victory, divisionOffer.
            // This differs from the table's column order, so the column list and the constructor
            // parameters must stay in step.
            Contract_Sponsor_Other contract = new Contract_Sponsor_Other(
                    cursor.getInt(cursor.getColumnIndex(KEY_ID_CONTRACT)),
                    cursor.getInt(cursor.getColumnIndex(KEY_TYPE)),
                    cursor.getInt(cursor.getColumnIndex(KEY_BASE)),
                    cursor.getInt(cursor.getColumnIndex(KEY_GOAL)),
                    cursor.getInt(cursor.getColumnIndex(KEY_VICTORY)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DIVISIONOFFER))
            );
            contractList.add(contract);
        }
        // An empty result yields an empty list, never null.
        cursor.close();
        return contractList;
    }

    // Getting single contract
    Contract_Sponsor_Other getSponsorContract(int id_contract_param) {

        SQLiteDatabase db = this.getReadableDatabase();
        // Stays null when no row has this id, so callers must check for null.
        Contract_Sponsor_Other contract = null;

        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_CONTRACTS_SPONSOR +
                " WHERE " + KEY_ID_CONTRACT + " = " + id_contract_param, null);

        // Since id_contract is not unique, each matching row replaces the previous object and the
        // last row the cursor returns wins.
        while (cursor.moveToNext()) {
            contract = new Contract_Sponsor_Other(
                    cursor.getInt(cursor.getColumnIndex(KEY_ID_CONTRACT)),
                    cursor.getInt(cursor.getColumnIndex(KEY_TYPE)),
                    cursor.getInt(cursor.getColumnIndex(KEY_BASE)),
                    cursor.getInt(cursor.getColumnIndex(KEY_GOAL)),
                    cursor.getInt(cursor.getColumnIndex(KEY_VICTORY)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DIVISIONOFFER))
            );
        }
        cursor.close();
        // return contract
        return contract;
    }

    // Getting All contracts
    ArrayList<Contract_Sponsor_Other> getAllContracts_sponsor() {

        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<Contract_Sponsor_Other> contractList = new ArrayList();

        // No WHERE clause, so every row is returned whatever its type or divisionOffer.
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_CONTRACTS_SPONSOR , null);

        while (cursor.moveToNext()) {
            Contract_Sponsor_Other contract = new Contract_Sponsor_Other(
                    cursor.getInt(cursor.getColumnIndex(KEY_ID_CONTRACT)),
                    cursor.getInt(cursor.getColumnIndex(KEY_TYPE)),
                    cursor.getInt(cursor.getColumnIndex(KEY_BASE)),
                    cursor.getInt(cursor.getColumnIndex(KEY_GOAL)),
                    cursor.getInt(cursor.getColumnIndex(KEY_VICTORY)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DIVISIONOFFER))
            );
            contractList.add(contract);
        }
        cursor.close();

        // return contract list
        return contractList;
    }

    ArrayList<Contract_Sponsor_Other> getAllOtherContractsbyDiv(int divisionOffer) {

        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<Contract_Sponsor_Other> contractList = new ArrayList();

        // Both conditions must hold: divisionOffer equal to the argument and type exactly 1.
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_CONTRACTS_SPONSOR +
                " WHERE " + KEY_DIVISIONOFFER + " = " + divisionOffer +
                " AND " + KEY_TYPE + " = 1" , null);

        while (cursor.moveToNext()) {
            Contract_Sponsor_Other contract = new Contract_Sponsor_Other(
                    cursor.getInt(cursor.getColumnIndex(KEY_ID_CONTRACT)),
                    cursor.getInt(cursor.getColumnIndex(KEY_TYPE)),
                    cursor.getInt(cursor.getColumnIndex(KEY_BASE)),
                    cursor.getInt(cursor.getColumnIndex(KEY_GOAL)),
                    cursor.getInt(cursor.getColumnIndex(KEY_VICTORY)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DIVISIONOFFER))

            );
            contractList.add(contract);
        }

        cursor.close();

        // return contract list
        return contractList;
    }

    ArrayList<Contract_Sponsor_Other> getAllShirtContractsbyDiv(int divisionOffer) {

        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<Contract_Sponsor_Other> contractList = new ArrayList();

        // Same as the type 1 query above, but matches type 0 with the given divisionOffer.
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_CONTRACTS_SPONSOR +
                " WHERE " + KEY_DIVISIONOFFER + " = " + divisionOffer +
                " AND " + KEY_TYPE + " = 0"  , null);

        while (cursor.moveToNext()) {
                    Contract_Sponsor_Other contract = new Contract_Sponsor_Other(
                            cursor.getInt(cursor.getColumnIndex(KEY_ID_CONTRACT)),
                            cursor.getInt(cursor.getColumnIndex(KEY_TYPE)),
                            cursor.getInt(cursor.getColumnIndex(KEY_BASE)),
                            cursor.getInt(cursor.getColumnIndex(KEY_GOAL)),
                            cursor.getInt(cursor.getColumnIndex(KEY_VICTORY)),
                            cursor.getInt(cursor.getColumnIndex(KEY_DIVISIONOFFER))

            );
            contractList.add(contract);
        }
        cursor.close();

        // return contract list
        return contractList;
    }

    ArrayList<Contract_Sponsor_Other> getAllShirtContracts() {

        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<Contract_Sponsor_Other> contractList = new ArrayList();

        // Type 0 rows from every divisionOffer.
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_CONTRACTS_SPONSOR +
                " WHERE " + KEY_TYPE + " = 0" , null);

        while (cursor.moveToNext()) {
            Contract_Sponsor_Other contract = new Contract_Sponsor_Other(
                    cursor.getInt(cursor.getColumnIndex(KEY_ID_CONTRACT)),
                    cursor.getInt(cursor.getColumnIndex(KEY_TYPE)),
                    cursor.getInt(cursor.getColumnIndex(KEY_BASE)),
                    cursor.getInt(cursor.getColumnIndex(KEY_GOAL)),
                    cursor.getInt(cursor.getColumnIndex(KEY_VICTORY)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DIVISIONOFFER))

            );
            contractList.add(contract);
        }
        cursor.close();

        // return contract list
        return contractList;
    }

    ArrayList<Contract_Sponsor_Other> getAllOtherContracts() {

        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<Contract_Sponsor_Other> contractList = new ArrayList();

        // Type 1 rows from every divisionOffer.
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_CONTRACTS_SPONSOR +
                " WHERE " + KEY_TYPE + " = 1" , null);

        while (cursor.moveToNext()) {
            Contract_Sponsor_Other contract = new Contract_Sponsor_Other(
                    cursor.getInt(cursor.getColumnIndex(KEY_ID_CONTRACT)),
                    cursor.getInt(cursor.getColumnIndex(KEY_TYPE)),
                    cursor.getInt(cursor.getColumnIndex(KEY_BASE)),
                    cursor.getInt(cursor.getColumnIndex(KEY_GOAL)),
                    cursor.getInt(cursor.getColumnIndex(KEY_VICTORY)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DIVISIONOFFER))

            );
            contractList.add(contract);
        }
        cursor.close();

        // return contract list
        return contractList;
    }


}
