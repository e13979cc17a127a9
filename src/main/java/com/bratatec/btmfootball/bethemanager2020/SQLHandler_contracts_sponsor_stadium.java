/*
 * Keeps stadium sponsor contracts in a separate SQLite database of their own, in one ten-column
 * integer table, and rebuilds rows as Contract_Sponsor_Stadium objects. addContracts appends a
 * list in one transaction, and deleteAll clears the table. The reads return every row, the row for
 * one id_contract, or the rows whose divisionOffer equals a given value. The three reads map
 * columns by name in table order, so adding a column means changing onCreate, addContracts and all
 * three readers together.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Being a SQLiteOpenHelper, the table is created by onCreate on the first request for a readable
 * or writable database.
 */
public class SQLHandler_contracts_sponsor_stadium extends SQLiteOpenHelper {

    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "SQLHandler_contracts_sponsor_stadium_db";

    // Contracts table name
    private static final String TABLE_CONTRACTS_SPONSOR = "contracts_sponsor_stadium";

    // Contracts Table Columns names
    private static final String KEY_ID_CONTRACT = "id_contract";
    private static final String KEY_BASE= "base";
    private static final String KEY_GOAL = "goal";
    private static final String KEY_VICTORY = "victory";
    /**
     * The five per-division columns are only stored and copied into the objects. No query in this
     * class filters on them.
     */
    private static final String KEY_DIVISION1 = "division1";
    private static final String KEY_DIVISION2 = "division2";
    private static final String KEY_DIVISION3 = "division3";
    private static final String KEY_DIVISION4 = "division4";
    private static final String KEY_DIVISION5 = "division5";
    /**
     * The only column besides id_contract that any read filters on, compared by exact equality.
     */
    private static final String KEY_DIVISIONOFFER = "divisionOffer";

    /**
     * Does no disk work. The file is opened or created only when a database is first requested.
     */
    public SQLHandler_contracts_sponsor_stadium(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs only when DATABASE_VERSION rises above the stored version. It drops the table and
     * recreates it empty, discarding every stored contract.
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
        // No primary key or UNIQUE constraint, so the same id_contract can appear on several rows.
        String CREATE_CONTRACTS_TABLE = "CREATE TABLE " + TABLE_CONTRACTS_SPONSOR + "("
                + KEY_ID_CONTRACT + " INTEGER,"
                + KEY_BASE + " INTEGER,"
                + KEY_GOAL + " INTEGER,"
                + KEY_VICTORY + " INTEGER,"
                + KEY_DIVISION1 + " INTEGER,"
                + KEY_DIVISION2 + " INTEGER,"
                + KEY_DIVISION3 + " INTEGER,"
                + KEY_DIVISION4 + " INTEGER,"
                + KEY_DIVISION5 + " INTEGER,"
                + KEY_DIVISIONOFFER + " INTEGER" +
                ")";
        db.execSQL(CREATE_CONTRACTS_TABLE);
    }

    //Getting contract Count
    int getContractsCount() {
        // Counts by loading all rows and reading the cursor size. An empty table gives 0.
        String countQuery = "SELECT  * FROM " + TABLE_CONTRACTS_SPONSOR;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        // The helper reopens the database on the next get*Database call, so later reads still work
        // after this close.
        db.close();
        return count;
    }

    void deleteAll(){
        SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause removes every row while keeping the table.
        db.delete(TABLE_CONTRACTS_SPONSOR, null, null);
        db.close();
    }

    // Adding a list of contracts
    void addContracts(ArrayList<Contract_Sponsor_Stadium> contractList){
        SQLiteDatabase db = this.getWritableDatabase();
        // All inserts share one transaction, so the batch commits together rather than row by row.
        db.beginTransaction();

        // Reused across rows. All ten keys are put on every pass, so no value from the previous
        // contract survives into the next insert.
        ContentValues values = new ContentValues();

        for (int i=0; i<contractList.size(); i++){
            values.put(KEY_ID_CONTRACT, contractList.get(i).getId_contract());
            values.put(KEY_BASE, contractList.get(i).getBase());
            values.put(KEY_GOAL, contractList.get(i).getGoal());
            values.put(KEY_VICTORY, contractList.get(i).getVictory());
            values.put(KEY_DIVISION1, contractList.get(i).getDivision1());
            values.put(KEY_DIVISION2, contractList.get(i).getDivision2());
            values.put(KEY_DIVISION3, contractList.get(i).getDivision3());
            values.put(KEY_DIVISION4, contractList.get(i).getDivision4());
            values.put(KEY_DIVISION5, contractList.get(i).getDivision5());
            values.put(KEY_DIVISIONOFFER, contractList.get(i).getDivisionOffer());
            // Inserting Row
            db.insert(TABLE_CONTRACTS_SPONSOR, null, values);
        }

        // Without this call, endTransaction would roll back every insert in the batch.
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    // Getting single contract
    Contract_Sponsor_Stadium getSponsorContract(int id_contract_param) {

        SQLiteDatabase db = this.getReadableDatabase();
        // Returned as null when no row has the requested id.
        Contract_Sponsor_Stadium contract = null;

        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_CONTRACTS_SPONSOR +
                " WHERE " + KEY_ID_CONTRACT + " = " + id_contract_param, null);

        // Several rows may share an id. Each match overwrites the previous object, so the last row
        // the cursor returns is the one kept.
        while (cursor.moveToNext()) {
            // Arguments follow table column order: id, base, goal, victory, division1 to
            // division5, then divisionOffer.
            contract = new Contract_Sponsor_Stadium(
                    cursor.getInt(cursor.getColumnIndex(KEY_ID_CONTRACT)),
                    cursor.getInt(cursor.getColumnIndex(KEY_BASE)),
                    cursor.getInt(cursor.getColumnIndex(KEY_GOAL)),
                    cursor.getInt(cursor.getColumnIndex(KEY_VICTORY)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DIVISION1)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DIVISION2)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DIVISION3)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DIVISION4)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DIVISION5)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DIVISIONOFFER))
                    );
        }
        cursor.close();
        // return contract
        return contract;
    }

    // Getting All contracts
    ArrayList<Contract_Sponsor_Stadium> getAllContracts_sponsor() {

        SQLiteDatabase db = this.getReadableDatabase();
        // Stays empty, not null, when the table has no rows.
        ArrayList<Contract_Sponsor_Stadium> contractList = new ArrayList();

        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_CONTRACTS_SPONSOR , null);

        while (cursor.moveToNext()) {
            Contract_Sponsor_Stadium contract = new Contract_Sponsor_Stadium(
                    cursor.getInt(cursor.getColumnIndex(KEY_ID_CONTRACT)),
                    cursor.getInt(cursor.getColumnIndex(KEY_BASE)),
                    cursor.getInt(cursor.getColumnIndex(KEY_GOAL)),
                    cursor.getInt(cursor.getColumnIndex(KEY_VICTORY)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DIVISION1)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DIVISION2)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DIVISION3)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DIVISION4)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DIVISION5)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DIVISIONOFFER))
                    );
            contractList.add(contract);
        }
        cursor.close();

        // return contract list
        return contractList;
    }

    // Getting all contracts offered for a division
    ArrayList<Contract_Sponsor_Stadium> getAllContractsbyDiv(int divisionoffer) {

        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<Contract_Sponsor_Stadium> contractList = new ArrayList();

        // For example, 2 returns only rows stored with divisionOffer 2; the division1 to division5
        // values play no part in the match.
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_CONTRACTS_SPONSOR +
                " WHERE " + KEY_DIVISIONOFFER + " = " + divisionoffer , null);

        while (cursor.moveToNext()) {
            Contract_Sponsor_Stadium contract = new Contract_Sponsor_Stadium(
                    cursor.getInt(cursor.getColumnIndex(KEY_ID_CONTRACT)),
                    cursor.getInt(cursor.getColumnIndex(KEY_BASE)),
                    cursor.getInt(cursor.getColumnIndex(KEY_GOAL)),
                    cursor.getInt(cursor.getColumnIndex(KEY_VICTORY)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DIVISION1)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DIVISION2)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DIVISION3)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DIVISION4)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DIVISION5)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DIVISIONOFFER))
            );
            contractList.add(contract);
        }
        // An empty match returns an empty list, never null.
        cursor.close();

        // return contract list
        return contractList;
    }
}
