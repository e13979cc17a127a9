/*
 * Stores the transfer offers of each savegame in an SQLite table in its own database file, with
 * one row per offer tagged with the save's id. Saving writes a whole list through add or a single
 * offer through addTransfer, loading reads one save's offers back through getAllTransfers, and
 * deleteSave or deleteAll clear rows. Rows carry no key, so saving the same list twice without
 * deleting first stores each offer twice, and getAllTransfers then returns both copies.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class SQLHandler_save_transferCentre extends SQLiteOpenHelper {
    /**
     * Raising this number makes Android call onUpgrade on devices that hold the older file, and
     * onUpgrade discards every stored offer.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "SQLHandler_save_transferCentre_db";
    private static final String TABLE_SAVE_TRANSFERCENTRE = "save_transferCentre";

    private static final String KEY_ID_PLAYER = "id_player";
    private static final String KEY_ID_TEAM_BUYER = "id_team_buyer";
    private static final String KEY_OFFERVALUE = "offerValue";
    private static final String KEY_VALUEASKED = "valueAsked";
    private static final String KEY_ID_TEAM_SELLER = "id_team_seller";
    private static final String KEY_ISREJECTED = "isRejected";
    private static final String KEY_SALARYSIGNED = "salarySigned";
    /**
     * Every row carries this id so that several savegames can share one table; reads and per-save
     * deletes filter on it.
     */
    private static final String KEY_ID_SAVEGAME = "id_savegame";

    SQLHandler_save_transferCentre(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The table is dropped, not migrated, so an upgrade loses all saved offers; onCreate then
        // rebuilds it empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SAVE_TRANSFERCENTRE);

        onCreate(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // All columns are plain INTEGER with no primary key or constraint, so the database itself
        // does not reject duplicate rows.
        String CREATE_SAVE_TRANSFERCENTRE_TABLE = "CREATE TABLE " + TABLE_SAVE_TRANSFERCENTRE +"("
                + KEY_ID_PLAYER + " INTEGER,"
                + KEY_ID_TEAM_BUYER + " INTEGER,"
                + KEY_OFFERVALUE + " INTEGER,"
                + KEY_VALUEASKED + " INTEGER,"
                + KEY_ID_TEAM_SELLER + " INTEGER,"
                + KEY_ISREJECTED + " INTEGER,"
                + KEY_SALARYSIGNED + " INTEGER,"
                + KEY_ID_SAVEGAME + " INTEGER" + ")";

        db.execSQL(CREATE_SAVE_TRANSFERCENTRE_TABLE);
    }

    /**
     * Counts rows across all savegames, not one save, by running a full select and reading the
     * cursor's row count; an empty table gives 0.
     */
    public int getTransfersCount() { //GET ALL ROWS NUMBER
        String countQuery = "SELECT * FROM " + TABLE_SAVE_TRANSFERCENTRE;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        // return count
        return count;
    }

    /**
     * Removes the offers of every savegame; deleteSave limits removal to one id.
     */
    void deleteAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_SAVE_TRANSFERCENTRE,null,null);
    }

    /**
     * The parameter order differs from the column order: valueAsked and salarySigned come after
     * id_savegame, so callers must pass those two last.
     */
    public void addTransfer (int id_player, int id_team_buyer, int offerValue, int id_team_seller, int isRejected, int id_savegame, int valueAsked, int salarySigned) {
        SQLiteDatabase db = this.getWritableDatabase();
        // A single insert runs inside a transaction that commits at endTransaction.
        db.beginTransaction();

        ContentValues values = new ContentValues();

        values.put(KEY_ID_PLAYER, id_player);
        values.put(KEY_ID_TEAM_BUYER, id_team_buyer);
        values.put(KEY_OFFERVALUE, offerValue);
        values.put(KEY_ID_TEAM_SELLER, id_team_seller);
        values.put(KEY_ISREJECTED, isRejected);
        values.put(KEY_VALUEASKED, valueAsked);
        values.put(KEY_SALARYSIGNED, salarySigned);
        values.put(KEY_ID_SAVEGAME, id_savegame);

        db.insert(TABLE_SAVE_TRANSFERCENTRE, null, values);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public void add(ArrayList<TransferOffer> transferCentres,int id_savegame) {
        SQLiteDatabase db = this.getWritableDatabase();
        // One transaction around the whole loop commits all offers at once instead of once per
        // insert; an empty list commits without writing anything.
        db.beginTransaction();

        // One ContentValues is reused for every offer; each pass puts all eight keys again, so no
        // value from the previous offer carries into the next row.
        ContentValues values = new ContentValues();

        for (int i=0;i<transferCentres.size();i++) {
            values.put(KEY_ID_PLAYER, transferCentres.get(i).getId_player());
            values.put(KEY_ID_TEAM_BUYER, transferCentres.get(i).getId_team_buyer());
            values.put(KEY_OFFERVALUE, transferCentres.get(i).getofferValue());
            values.put(KEY_ID_TEAM_SELLER, transferCentres.get(i).getId_team_seller());
            values.put(KEY_ISREJECTED, transferCentres.get(i).getIsRejected());
            values.put(KEY_VALUEASKED, transferCentres.get(i).getValueAsked());
            values.put(KEY_SALARYSIGNED, transferCentres.get(i).getSalarySigned());
            // The id comes from the argument and not from the offer, so every row of one call
            // belongs to the same save.
            values.put(KEY_ID_SAVEGAME, id_savegame);

            db.insert(TABLE_SAVE_TRANSFERCENTRE, null, values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public ArrayList<TransferOffer> getAllTransfers(int id_savegame) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<TransferOffer> transferlist = new ArrayList<>();

        // Select All Query
        String selectQuery = "select * from " + TABLE_SAVE_TRANSFERCENTRE + " where " + KEY_ID_SAVEGAME + " = " + id_savegame;

        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        while (cursor.moveToNext()) {
            // Columns are looked up by name, so their position in the table doesn't matter; the
            // constructor receives player, seller, offer, buyer, rejection flag, asked value and
            // salary in that order.
            TransferOffer trans = new TransferOffer(cursor.getInt(cursor.getColumnIndex(KEY_ID_PLAYER)),
                                                      cursor.getInt(cursor.getColumnIndex(KEY_ID_TEAM_SELLER)),
                                                      cursor.getInt(cursor.getColumnIndex(KEY_OFFERVALUE)),
                                                      cursor.getInt(cursor.getColumnIndex(KEY_ID_TEAM_BUYER)),
                                                      cursor.getInt(cursor.getColumnIndex(KEY_ISREJECTED)),
                                                      cursor.getInt(cursor.getColumnIndex(KEY_VALUEASKED)),
                                                      cursor.getInt(cursor.getColumnIndex(KEY_SALARYSIGNED)));
            transferlist.add(trans);
        }
        // Closing the cursor releases its row window, while the helper keeps the database open for
        // later calls.
        cursor.close();

        // return Transfer list
        return transferlist;
    }

    /**
     * The bound argument restricts the delete to one savegame, and the offers of other saves stay.
     */
    void deleteSave(int id_savegame) {
        SQLiteDatabase db = this.getReadableDatabase();
        db.delete(TABLE_SAVE_TRANSFERCENTRE, KEY_ID_SAVEGAME + " = ? ",  new String[] {Integer.toString(id_savegame)});
    }

}
