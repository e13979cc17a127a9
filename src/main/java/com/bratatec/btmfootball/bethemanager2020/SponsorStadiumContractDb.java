/*
 * Persists stadium sponsor offers in a table holding a contract id, a base amount, goal and win
 * bonuses, five per-division amounts and a division-offer value. insertContracts writes a whole
 * list inside one transaction, and clearContracts empties the table. getAllContracts,
 * getContractsByOffer and getContractById rebuild TeamStanding objects from the rows, always
 * passing the columns in the same fixed order. id_contract has no key or unique constraint, so the
 * table accepts several rows with the same id. Raising the version drops and recreates the table,
 * discarding every stored offer.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Stores stadium-naming sponsor offers in their own database file, one row per offer. Rows are
 * carried in TeamStanding objects.
 */
public class SponsorStadiumContractDb extends SQLiteOpenHelper {

    /**
     * Raising this number makes the helper run onUpgrade, which wipes and rebuilds the table.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "SQLHandler_contracts_sponsor_stadium_db";
    private static final String CONTRACTS_TABLE = "contracts_sponsor_stadium";

    // Table columns

    private static final String ID_CONTRACT = "id_contract";
    private static final String BASE = "base";
    private static final String GOAL = "goal";
    private static final String VICTORY = "victory";
    private static final String DIVISION1 = "division1";
    private static final String DIVISION2 = "division2";
    private static final String DIVISION3 = "division3";
    private static final String DIVISION4 = "division4";
    private static final String DIVISION5 = "division5";
    private static final String DIV_OFFER = "divisionOffer";


    public SponsorStadiumContractDb(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {

        // No column is declared as a key, so duplicate id_contract values are accepted;
        // getContractById has to cope with more than one matching row.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + CONTRACTS_TABLE + "("
                + ID_CONTRACT + " INTEGER,"
                + BASE + " INTEGER,"
                + GOAL + " INTEGER,"
                + VICTORY + " INTEGER,"
                + DIVISION1 + " INTEGER,"
                + DIVISION2 + " INTEGER,"
                + DIVISION3 + " INTEGER,"
                + DIVISION4 + " INTEGER,"
                + DIVISION5 + " INTEGER,"
                + DIV_OFFER + " INTEGER"
                + ")";
        db.execSQL(CREATE_CONTACTS_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping before recreating means every stored offer is lost on a version change; nothing
        // is migrated.
        db.execSQL("DROP TABLE IF EXISTS " + CONTRACTS_TABLE);

        onCreate(db);
    }

    void clearContracts() {

        SQLiteDatabase db = this.getWritableDatabase();

        // A null where clause deletes every row but keeps the table, so later inserts need no
        // onCreate.
        db.delete(CONTRACTS_TABLE, null, null);

        // Closing here is harmless for later calls, since getWritableDatabase and
        // getReadableDatabase reopen the helper's database when needed.
        db.close();
    }

    /**
     * Returns null when no row has the id; when several rows share it, each pass of the loop
     * replaces contract, so the last row SQLite returns wins.
     */
    TeamStanding getContractById(int id) {
        SQLiteDatabase db = this.getReadableDatabase();

        TeamStanding contract = null;

        // id is an int, so the text concatenated into the query can only be a number.
        String selectQuery = "SELECT * FROM " + CONTRACTS_TABLE + " WHERE " + ID_CONTRACT + " = " + id;
        Cursor cursor = db.rawQuery(selectQuery, null);

        while (cursor.moveToNext()) {
            contract = new TeamStanding(cursor.getInt(cursor.getColumnIndex(ID_CONTRACT)),
                    cursor.getInt(cursor.getColumnIndex(BASE)),
                    cursor.getInt(cursor.getColumnIndex(GOAL)),
                    cursor.getInt(cursor.getColumnIndex(VICTORY)),
                    cursor.getInt(cursor.getColumnIndex(DIVISION1)),
                    cursor.getInt(cursor.getColumnIndex(DIVISION2)),
                    cursor.getInt(cursor.getColumnIndex(DIVISION3)),
                    cursor.getInt(cursor.getColumnIndex(DIVISION4)),
                    cursor.getInt(cursor.getColumnIndex(DIVISION5)),
                    cursor.getInt(cursor.getColumnIndex(DIV_OFFER)));
        }
        cursor.close();

        return contract;
    }

    int countContracts() {
        String countQuery = "SELECT COUNT(*) FROM " + CONTRACTS_TABLE;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        // The count is copied into a local before the close, so the value survives the database
        // being closed.
        db.close();
        return count;
    }

    /**
     * Each getter is paired with a column here: getId_contract goes to id_contract, getFixedAmount
     * to base, and so on through getDivisionOffer to divisionOffer. The readers pass the columns
     * back to the TeamStanding constructor in this same order, so both must change together.
     */
    void insertContracts(ArrayList<TeamStanding> contracts) {
        SQLiteDatabase db = this.getWritableDatabase();

        // Every insert in the loop belongs to this one transaction, so they are committed together
        // when endTransaction follows setTransactionSuccessful.
        db.beginTransaction();

        // One ContentValues is reused on every pass; each pass puts the same ten keys, so all
        // values from the previous contract are replaced before the next insert. An empty list
        // commits an empty transaction and adds nothing.
        ContentValues values = new ContentValues();
        for (int i = 0; i < contracts.size(); i++) {
            values.put(ID_CONTRACT, contracts.get(i).getId_contract());
            values.put(BASE, contracts.get(i).getFixedAmount());
            values.put(GOAL, contracts.get(i).getGoalBonus());
            values.put(VICTORY, contracts.get(i).getWinBonus());
            values.put(DIVISION1, contracts.get(i).getFirstDivisionAmount());
            values.put(DIVISION2, contracts.get(i).getSecondDivisionAmount());
            values.put(DIVISION3, contracts.get(i).getThirdDivisionAmount());
            values.put(DIVISION4, contracts.get(i).getFourthDivisionAmount());
            values.put(DIVISION5, contracts.get(i).getFifthDivisionAmount());
            values.put(DIV_OFFER, contracts.get(i).getDivisionOffer());
            db.insert(CONTRACTS_TABLE, null, values);
        }

        db.setTransactionSuccessful();

        db.endTransaction();
    }

    /**
     * Returns every row in the order SQLite yields it, or an empty list for an empty table, never
     * null.
     */
    ArrayList<TeamStanding> getAllContracts() {

        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<TeamStanding> teamsArray = new ArrayList<>();
        String selectQuery = "SELECT * FROM " + CONTRACTS_TABLE;
        Cursor cursor = db.rawQuery(selectQuery, null);
        while (cursor.moveToNext()) {
            TeamStanding team = new TeamStanding(cursor.getInt(cursor.getColumnIndex(ID_CONTRACT)),
                    cursor.getInt(cursor.getColumnIndex(BASE)),
                    cursor.getInt(cursor.getColumnIndex(GOAL)),
                    cursor.getInt(cursor.getColumnIndex(VICTORY)),
                    cursor.getInt(cursor.getColumnIndex(DIVISION1)),
                    cursor.getInt(cursor.getColumnIndex(DIVISION2)),
                    cursor.getInt(cursor.getColumnIndex(DIVISION3)),
                    cursor.getInt(cursor.getColumnIndex(DIVISION4)),
                    cursor.getInt(cursor.getColumnIndex(DIVISION5)),
                    cursor.getInt(cursor.getColumnIndex(DIV_OFFER)));

            teamsArray.add(team);
        }
        cursor.close();

        return teamsArray;
    }

    /**
     * Keeps only rows whose divisionOffer equals offer; no match gives an empty list rather than
     * null.
     */
    ArrayList<TeamStanding> getContractsByOffer(int offer) {

        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<TeamStanding> teamsArray = new ArrayList<>();
        // offer is an int, so the concatenated WHERE value is always numeric.
        String selectQuery = "SELECT * FROM " + CONTRACTS_TABLE + " WHERE " + DIV_OFFER + " = " + offer;
        Cursor cursor = db.rawQuery(selectQuery, null);
        while (cursor.moveToNext()) {
            TeamStanding team = new TeamStanding(cursor.getInt(cursor.getColumnIndex(ID_CONTRACT)),
                    cursor.getInt(cursor.getColumnIndex(BASE)),
                    cursor.getInt(cursor.getColumnIndex(GOAL)),
                    cursor.getInt(cursor.getColumnIndex(VICTORY)),
                    cursor.getInt(cursor.getColumnIndex(DIVISION1)),
                    cursor.getInt(cursor.getColumnIndex(DIVISION2)),
                    cursor.getInt(cursor.getColumnIndex(DIVISION3)),
                    cursor.getInt(cursor.getColumnIndex(DIVISION4)),
                    cursor.getInt(cursor.getColumnIndex(DIVISION5)),
                    cursor.getInt(cursor.getColumnIndex(DIV_OFFER)));

            teamsArray.add(team);
        }
        cursor.close();

        return teamsArray;
    }

}
