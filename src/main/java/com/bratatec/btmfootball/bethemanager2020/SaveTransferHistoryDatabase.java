/*
 * Persists the transfer history of each save slot in a private SQLite table and reads it back, one
 * row per completed transfer, each row tagged with the save id. saveTransferHistory inserts a list
 * in one transaction, loadTransferHistory rebuilds TransferRecord objects for a save id, and
 * deleteTransferHistory drops the rows of one save.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class SaveTransferHistoryDatabase extends SQLiteOpenHelper {

    /**
     * Inserts are appended without clearing earlier rows, so the same save id written twice holds
     * duplicates. The transaction makes the whole batch commit together.
     */
    public void saveTransferHistory(ArrayList<TransferRecord> transfers, int saveId){
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        // Reused across iterations; all eight keys are put again for every record, so each insert
        // carries only the current record's values.
        ContentValues data = new ContentValues();

        for(int i = 0; i < transfers.size(); i++){
            data.put("season", transfers.get(i).getSeason());
            data.put("week", transfers.get(i).getWeek());
            data.put("oldTeamID", transfers.get(i).getOldTeamID());
            data.put("newTeamID", transfers.get(i).getNewTeamID());
            data.put("playerValue", transfers.get(i).getPlayerValue());
            data.put("transferValue", transfers.get(i).getTransferValue());
            data.put("playerID", transfers.get(i).getPlayerID());
            data.put("id_savegame", saveId);

            db.insert("save_transferHistory", null, data);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public ArrayList<TransferRecord> loadTransferHistory(int saveId){
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor;
        ArrayList<TransferRecord> transfers = new ArrayList<TransferRecord>();

        cursor = db.rawQuery("select * from save_transferHistory where id_savegame = " + saveId, null);
        while (cursor.moveToNext()){
            // The constructor takes season, week, playerID, oldTeamID, newTeamID, playerValue and
            // transferValue in that order, which differs from the table's column order; columns
            // are looked up by name.
            transfers.add(new TransferRecord(cursor.getInt(cursor.getColumnIndex("season")),
                    cursor.getInt(cursor.getColumnIndex("week")),
                    cursor.getInt(cursor.getColumnIndex("playerID")),
                    cursor.getInt(cursor.getColumnIndex("oldTeamID")),
                    cursor.getInt(cursor.getColumnIndex("newTeamID")),
                    cursor.getInt(cursor.getColumnIndex("playerValue")),
                    cursor.getInt(cursor.getColumnIndex("transferValue"))));
        }
        cursor.close();

        return transfers;
    }

    /**
     * Deletes by the save id, which is passed as a bound argument; rows of other saves are
     * untouched.
     */
    void deleteTransferHistory(int savegame_id){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("save_transferHistory", "id_savegame = ? ",
                new String[]{Integer.toString(savegame_id)});
    }

    SaveTransferHistoryDatabase(Context context){
        super(context, "SQLHandler_save_transferHistory_db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db){
        db.execSQL("CREATE TABLE save_transferHistory(season INTEGER,week INTEGER,oldTeamID INTEGER," +
                "newTeamID INTEGER,playerValue INTEGER,transferValue INTEGER,playerID INTEGER,id_savegame INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int version_old, int current_version){

    }
}
