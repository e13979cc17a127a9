/*
 * Stores and restores a team's per-season finance records in one SQLite table, one row per
 * Finances_History item. Each row is tagged with a savegame id, so several saves share the table.
 * saveHistory writes a whole list in one transaction, loadHistory rebuilds the list for one
 * savegame, and deleteHistory removes every row of one savegame. onCreate builds the table when
 * the database is first opened, and the column names there must match the keys used for writing
 * and reading.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class FinancesHistoryDatabase extends SQLiteOpenHelper {

    FinancesHistoryDatabase(Context context) {
        // Opens the database file of that name at schema version 1; onCreate runs only when the
        // file does not yet exist.
        super(context,"SQLHandler_save_finances_history_db", null, 1);
    }

    /**
     * Only appends rows and never clears earlier rows for the savegame, so saving the same list
     * twice makes loadHistory return each record twice.
     */
    void saveHistory(ArrayList<Finances_History> financesHistoryItems, int id_savegame) {
        SQLiteDatabase database = this.getWritableDatabase();
        // All inserts share one transaction, so they are committed together instead of once per
        // row; an empty list just opens and commits an empty transaction.
        database.beginTransaction();

        // One ContentValues is reused for every row. No value from an earlier item carries over,
        // because each pass puts all twenty keys again.
        ContentValues contentValue = new ContentValues();

        for (int i=0; i<financesHistoryItems.size(); i++) {
            contentValue.put("id_team", financesHistoryItems.get(i).getId_team());
            contentValue.put("season", financesHistoryItems.get(i).getSeason());
            contentValue.put("tvprizesYear", financesHistoryItems.get(i).getTvprizes());
            contentValue.put("sponsorperformanceYear", financesHistoryItems.get(i).getSponsorperformance());
            contentValue.put("upgradeYear", financesHistoryItems.get(i).getUpgrade());
            contentValue.put("prizesYear", financesHistoryItems.get(i).getPrizes());
            contentValue.put("injectionYear", financesHistoryItems.get(i).getInjection());
            contentValue.put("merchadisingYear", financesHistoryItems.get(i).getMerchadising());
            contentValue.put("sponsorYear", financesHistoryItems.get(i).getSponsor());
            contentValue.put("tvRightsYear", financesHistoryItems.get(i).getTvrights());
            contentValue.put("bilheteiraYear", financesHistoryItems.get(i).getBilheteira());
            contentValue.put("transfersIn", financesHistoryItems.get(i).getTransferin());
            contentValue.put("transfersOut", financesHistoryItems.get(i).getTransferout());
            contentValue.put("salariesYear", financesHistoryItems.get(i).getSalaries());
            contentValue.put("sponsorStadium", financesHistoryItems.get(i).getSponsorStadium());
            contentValue.put("sponsorShirt", financesHistoryItems.get(i).getSponsorShirt());
            contentValue.put("sponsorOther1", financesHistoryItems.get(i).getSponsorOther1());
            contentValue.put("sponsorOther2", financesHistoryItems.get(i).getSponsorOther2());
            contentValue.put("maintenanceYear", financesHistoryItems.get(i).getMaintenance());
            contentValue.put("id_savegame", id_savegame);

            // insert matches values to columns by name, so the order of the puts above need not
            // follow the column order in onCreate.
            database.insert("save_finances_history", null, contentValue);
        }
        // Marking success before endTransaction is what commits; without it, endTransaction rolls
        // back every insert made by this call.
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    ArrayList<Finances_History> loadHistory(int id_savegame) {
        SQLiteDatabase database = this.getReadableDatabase();
        ArrayList<Finances_History> financesHistoryList = new ArrayList<>();
        // Reads every column of the rows for this savegame; with no ORDER BY, the list order is
        // whatever SQLite returns.
        Cursor cursor = database.rawQuery("select * from save_finances_history WHERE id_savegame = " + id_savegame, null);

        while (cursor.moveToNext()) {
            // Columns are looked up by name, but the constructor arguments are positional. Their
            // order here must follow the Finances_History constructor, not the table's column
            // order: upgradeYear comes before prizesYear here but after it in the table.
            Finances_History item = new Finances_History(
                    cursor.getInt(cursor.getColumnIndex("id_team")),
                    cursor.getInt(cursor.getColumnIndex("season")),
                    cursor.getInt(cursor.getColumnIndex("tvprizesYear")),
                    cursor.getInt(cursor.getColumnIndex("sponsorperformanceYear")),
                    cursor.getInt(cursor.getColumnIndex("upgradeYear")),
                    cursor.getInt(cursor.getColumnIndex("prizesYear")),
                    cursor.getInt(cursor.getColumnIndex("injectionYear")),
                    cursor.getInt(cursor.getColumnIndex("merchadisingYear")),
                    cursor.getInt(cursor.getColumnIndex("sponsorYear")),
                    cursor.getInt(cursor.getColumnIndex("tvRightsYear")),
                    cursor.getInt(cursor.getColumnIndex("bilheteiraYear")),
                    cursor.getInt(cursor.getColumnIndex("transfersIn")),
                    cursor.getInt(cursor.getColumnIndex("transfersOut")),
                    cursor.getInt(cursor.getColumnIndex("salariesYear")),
                    cursor.getInt(cursor.getColumnIndex("sponsorStadium")),
                    cursor.getInt(cursor.getColumnIndex("sponsorShirt")),
                    cursor.getInt(cursor.getColumnIndex("sponsorOther1")),
                    cursor.getInt(cursor.getColumnIndex("sponsorOther2")),
                    cursor.getInt(cursor.getColumnIndex("maintenanceYear")));

            financesHistoryList.add(item);
        }
        // Only the cursor is closed here; this method does not close the helper.
        cursor.close();
        return financesHistoryList;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every column is a plain INTEGER with no key or constraint, and a row belongs to a save
        // only through id_savegame.
        String sql = "CREATE TABLE save_finances_history" +
                "(" +
                "id_team INTEGER,"+
                "season INTEGER,"+
                "tvprizesYear INTEGER,"+
                "sponsorperformanceYear INTEGER,"+
                "prizesYear INTEGER,"+
                "upgradeYear INTEGER,"+
                "merchadisingYear INTEGER,"+
                "sponsorYear INTEGER,"+
                "tvRightsYear INTEGER,"+
                "bilheteiraYear INTEGER,"+
                "transfersIn INTEGER,"+
                "transfersOut INTEGER,"+
                "injectionYear INTEGER,"+
                "salariesYear INTEGER,"+
                "sponsorStadium INTEGER,"+
                "sponsorShirt INTEGER,"+
                "sponsorOther1 INTEGER,"+
                "sponsorOther2 INTEGER,"+
                "maintenanceYear INTEGER,"+
                "id_savegame INTEGER"+
                ")";

        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }


    /**
     * Deletes every row of one savegame using a bound argument, then closes the helper; a later
     * getWritableDatabase or getReadableDatabase call reopens it.
     */
    void deleteHistory(int id_savegame){
        this.getWritableDatabase().delete("save_finances_history","id_savegame = ? ", new String[]{Integer.toString(id_savegame)});
        this.close();
    }
}
