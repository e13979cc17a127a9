/*
 * Holds the pool of sponsor contract offers in a private SQLite table, using PlayerAttributes
 * objects to carry the six contract columns. saveContracts writes a batch, clearContracts empties
 * the table, and the load methods return contracts filtered by type (0 or 1), optionally by
 * division, or a single contract by id. The table has no save id column, so it holds one shared
 * set of contracts.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class SponsorContractDatabase extends SQLiteOpenHelper {

    /**
     * Deletes every row, since a null where clause matches all rows, and then closes the helper's
     * database; the next getWritableDatabase or getReadableDatabase call reopens it.
     */
    void clearContracts(){
        SQLiteDatabase db = getWritableDatabase();
        db.delete("contracts_sponsor_other",null,null);
        db.close();
    }

    /**
     * Returns only type 0 contracts offered to the given division, or an empty list when none
     * match. The arguments follow the PlayerAttributes constructor order: id, type, base, goal,
     * victory, division.
     */
    ArrayList<PlayerAttributes> loadTypeZeroContractsByDivision(int divisionNumber){
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor;
        ArrayList<PlayerAttributes> contracts = new ArrayList<PlayerAttributes>();

        cursor = db.rawQuery("SELECT * FROM contracts_sponsor_other WHERE divisionOffer = " + divisionNumber +
                " AND type = 0",null);
        while(cursor.moveToNext()){
            contracts.add(new PlayerAttributes(cursor.getInt(cursor.getColumnIndex("id_contract")),
                    cursor.getInt(cursor.getColumnIndex("type")),
                    cursor.getInt(cursor.getColumnIndex("base")),
                    cursor.getInt(cursor.getColumnIndex("goal")),
                    cursor.getInt(cursor.getColumnIndex("victory")),
                    cursor.getInt(cursor.getColumnIndex("divisionOffer"))));
        }
        cursor.close();

        return contracts;
    }

    /**
     * Returns null when no row has this id. If several rows share the id, the loop keeps
     * overwriting and returns the last row read.
     */
    PlayerAttributes loadContractById(int id){
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor;
        PlayerAttributes contract = null;

        cursor = db.rawQuery("SELECT * FROM contracts_sponsor_other WHERE id_contract = " + id,null);
        while(cursor.moveToNext()){
            contract = new PlayerAttributes(cursor.getInt(cursor.getColumnIndex("id_contract")),
                    cursor.getInt(cursor.getColumnIndex("type")),
                    cursor.getInt(cursor.getColumnIndex("base")),
                    cursor.getInt(cursor.getColumnIndex("goal")),
                    cursor.getInt(cursor.getColumnIndex("victory")),
                    cursor.getInt(cursor.getColumnIndex("divisionOffer")));
        }
        cursor.close();

        return contract;
    }

    SponsorContractDatabase(Context context){
        super(context, "SQLHandler_contracts_sponsor_other_db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db){
        // id_contract is a plain INTEGER with no key or uniqueness constraint, so the same id can
        // be stored more than once.
        String CREATE_SPONSOR_CONTRACTS_TABLE = "CREATE TABLE contracts_sponsor_other(id_contract INTEGER," +
                "base INTEGER,goal INTEGER,victory INTEGER,type INTEGER,divisionOffer INTEGER)";
        db.execSQL(CREATE_SPONSOR_CONTRACTS_TABLE);
    }

    /**
     * Drops and recreates the table, so every stored contract is lost when the version passed to
     * the constructor is raised above the one on the device.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int version_old, int current_version){
        String DROP_SPONSOR_CONTRACTS_TABLE = "DROP TABLE IF EXISTS contracts_sponsor_other";
        db.execSQL(DROP_SPONSOR_CONTRACTS_TABLE);
        onCreate(db);
    }

    /**
     * Maps getters onto columns as follows: getDefending to id_contract, getShooting to base,
     * getPace to goal, getStamina to victory, getPassing to type and getDribbling to
     * divisionOffer. Rows are appended, so existing contracts stay unless clearContracts ran
     * first. The single transaction commits the whole batch.
     */
    void saveContracts(ArrayList<PlayerAttributes> contracts){
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        // Reused for every contract; all six keys are overwritten on each pass.
        ContentValues contractData = new ContentValues();

        for(int i=0;i<contracts.size();i++) {
            contractData.put("id_contract", contracts.get(i).getDefending());
            contractData.put("base", contracts.get(i).getShooting());
            contractData.put("goal", contracts.get(i).getPace());
            contractData.put("victory", contracts.get(i).getStamina());
            contractData.put("type", contracts.get(i).getPassing());
            contractData.put("divisionOffer", contracts.get(i).getDribbling());
            db.insert("contracts_sponsor_other",null,contractData);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Returns every type 0 contract across all divisions, in table order, since the query has no
     * ORDER BY.
     */
    ArrayList<PlayerAttributes> loadTypeZeroContracts(){
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor;
        ArrayList<PlayerAttributes> contracts = new ArrayList<PlayerAttributes>();

        cursor = db.rawQuery("SELECT * FROM contracts_sponsor_other WHERE type = 0",null);
        while(cursor.moveToNext()){
            contracts.add(new PlayerAttributes(cursor.getInt(cursor.getColumnIndex("id_contract")),
                    cursor.getInt(cursor.getColumnIndex("type")),
                    cursor.getInt(cursor.getColumnIndex("base")),
                    cursor.getInt(cursor.getColumnIndex("goal")),
                    cursor.getInt(cursor.getColumnIndex("victory")),
                    cursor.getInt(cursor.getColumnIndex("divisionOffer"))));
        }
        cursor.close();

        return contracts;
    }

    /**
     * Same as loadTypeZeroContracts, but for type 1 contracts.
     */
    ArrayList<PlayerAttributes> loadTypeOneContracts(){
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor;
        ArrayList<PlayerAttributes> contracts = new ArrayList<PlayerAttributes>();

        cursor = db.rawQuery("SELECT * FROM contracts_sponsor_other WHERE type = 1",null);
        while(cursor.moveToNext()){
            contracts.add(new PlayerAttributes(cursor.getInt(cursor.getColumnIndex("id_contract")),
                    cursor.getInt(cursor.getColumnIndex("type")),
                    cursor.getInt(cursor.getColumnIndex("base")),
                    cursor.getInt(cursor.getColumnIndex("goal")),
                    cursor.getInt(cursor.getColumnIndex("victory")),
                    cursor.getInt(cursor.getColumnIndex("divisionOffer"))));
        }
        cursor.close();

        return contracts;
    }

    /**
     * Returns type 1 contracts whose divisionOffer equals the given division; with division 2 the
     * query ends in divisionOffer = 2 AND type = 1.
     */
    ArrayList<PlayerAttributes> loadTypeOneContractsByDivision(int division){
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor;
        ArrayList<PlayerAttributes> contracts = new ArrayList<PlayerAttributes>();

        cursor = db.rawQuery("SELECT * FROM contracts_sponsor_other WHERE divisionOffer = " + division +
                " AND type = 1",null);
        while(cursor.moveToNext()){
            contracts.add(new PlayerAttributes(cursor.getInt(cursor.getColumnIndex("id_contract")),
                    cursor.getInt(cursor.getColumnIndex("type")),
                    cursor.getInt(cursor.getColumnIndex("base")),
                    cursor.getInt(cursor.getColumnIndex("goal")),
                    cursor.getInt(cursor.getColumnIndex("victory")),
                    cursor.getInt(cursor.getColumnIndex("divisionOffer"))));
        }
        cursor.close();

        return contracts;
    }
}
