/*
 * Stores and restores the pending transfer offers of each save slot in a private SQLite table, one
 * row per offer, each row tagged with the save id. saveTransfers writes a list inside one
 * transaction, loadTransfers rebuilds TransferOffer objects for a save id, and deleteTransfers
 * clears the rows of one save.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class SaveTransferCentreDatabase extends SQLiteOpenHelper {

    /**
     * Rows are only appended, so saving the same list twice under one save id stores every offer
     * twice. An empty list commits an empty transaction.
     */
    public void saveTransfers(ArrayList<TransferOffer> transfers, int saveId){
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        // One ContentValues is reused for every row; each put overwrites the same eight keys, so
        // no value from a previous offer leaks into the next insert.
        ContentValues data = new ContentValues();

        for(int i = 0; i < transfers.size(); i++){
            data.put("id_player", transfers.get(i).getId_player());
            data.put("id_team_buyer", transfers.get(i).getId_team_buyer());
            data.put("offerValue", transfers.get(i).getofferValue());
            data.put("id_team_seller", transfers.get(i).getId_team_seller());
            data.put("isRejected", transfers.get(i).getIsRejected());
            data.put("valueAsked", transfers.get(i).getValueAsked());
            data.put("salarySigned", transfers.get(i).getSalarySigned());
            data.put("id_savegame", saveId);

            db.insert("save_transferCentre", null, data);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public ArrayList<TransferOffer> loadTransfers(int saveId){
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor;
        ArrayList<TransferOffer> transfers = new ArrayList<TransferOffer>();

        cursor = db.rawQuery("select * from save_transferCentre where id_savegame = " + saveId, null);
        while (cursor.moveToNext()){
            // Columns are read by name, so the table's column order does not matter. The arguments
            // follow the TransferOffer constructor order: player, seller, offer, buyer, rejected
            // flag, asked value, salary.
            transfers.add(new TransferOffer(cursor.getInt(cursor.getColumnIndex("id_player")),
                    cursor.getInt(cursor.getColumnIndex("id_team_seller")),
                    cursor.getInt(cursor.getColumnIndex("offerValue")),
                    cursor.getInt(cursor.getColumnIndex("id_team_buyer")),
                    cursor.getInt(cursor.getColumnIndex("isRejected")),
                    cursor.getInt(cursor.getColumnIndex("valueAsked")),
                    cursor.getInt(cursor.getColumnIndex("salarySigned"))));
        }
        cursor.close();

        return transfers;
    }

    /**
     * Removes only the rows whose id_savegame matches, leaving other save slots intact.
     */
    void deleteTransfers(int savegame_id){
        SQLiteDatabase db = this.getReadableDatabase();
        db.delete("save_transferCentre", "id_savegame = ? ",
                new String[]{Integer.toString(savegame_id)});
    }

    SaveTransferCentreDatabase(Context context){
        super(context, "SQLHandler_save_transferCentre_db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db_offers){
        db_offers.execSQL("CREATE TABLE save_transferCentre(id_player INTEGER,id_team_buyer INTEGER,offerValue INTEGER,valueAsked INTEGER," +
                "id_team_seller INTEGER,isRejected INTEGER,salarySigned INTEGER,id_savegame INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db_offers, int version_old, int current_version){

    }
}
