/*
 * Stores per-team, per-season finance figures for each savegame in a SQLite database file of its
 * own, one row per team and season, with every amount held as an INTEGER column. Rows are written
 * either as a whole list of Finances_History objects inside one transaction or as a single row
 * built from twenty loose ints. Reads rebuild Finances_History objects for one id_savegame, and
 * deleteSave removes every row of a savegame. No uniqueness is enforced, so adding the same team,
 * season and savegame twice stores two rows, and getFinancesHistory returns both.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class SQLHandler_save_finances_history extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;

    /**
     * The file name belongs to this helper alone, so this table sits in a separate database from
     * the info and lineup tables, even though all three group their rows by id_savegame.
     */
    private static final String DATABASE_NAME = "SQLHandler_save_finances_history_db";

    private static final String TABLE_SAVE_FINANCES_HISTORY = "save_finances_history";

    // table columns
    private static final String KEY_ID_TEAM = "id_team";
    private static final String KEY_SEASON = "season";
    private static final String KEY_TVPRIZESYEAR = "tvprizesYear";
    private static final String KEY_SPONSORPERFORMANCEYEAR = "sponsorperformanceYear";
    private static final String KEY_UPGRADEYEAR = "upgradeYear";
    private static final String KEY_PRIZESYEAR = "prizesYear";
    private static final String KEY_INJECTION_YEAR = "injectionYear";
    private static final String KEY_MERCHADISINGYEAR = "merchadisingYear";
    private static final String KEY_SPONSORYEAR = "sponsorYear";
    private static final String KEY_TVRIGHTSYEAR = "tvRightsYear";
    private static final String KEY_BILHETEIRAYEAR = "bilheteiraYear";
    private static final String KEY_TRANSFERIN = "transfersIn";
    private static final String KEY_TRANSFEROUT = "transfersOut";
    private static final String KEY_SALARIESYEAR = "salariesYear";
    private static final String KEY_MAINTENANCEYEAR = "maintenanceYear";
    private static final String KEY_SPONSORSTADIUM = "sponsorStadium";
    private static final String KEY_SPONSORSHIRT = "sponsorShirt";
    private static final String KEY_SPONSOROTHER1 = "sponsorOther1";
    private static final String KEY_SPONSOROTHER2 = "sponsorOther2";
    /**
     * Every read and delete filters on this column, but getFinancesHistory does not pass it into
     * the objects it builds.
     */
    private static final String KEY_ID_SAVEGAME = "id_savegame";

    SQLHandler_save_finances_history(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Raising DATABASE_VERSION discards every stored finance row before the table is rebuilt.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SAVE_FINANCES_HISTORY); // drop prev table
        onCreate(db); // create new table
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // The column order here differs from the order used by the add methods, for example prizes
        // before upgrade and maintenance last. It does not matter, because inserts use
        // ContentValues keyed by name and reads look columns up with getColumnIndex. No primary
        // key or unique constraint is declared.
        String CREATE_SAVE_FINANCES_HISTORY_TABLE = "CREATE TABLE " + TABLE_SAVE_FINANCES_HISTORY + "(" +
                KEY_ID_TEAM +" INTEGER,"+
                KEY_SEASON +" INTEGER,"+
                KEY_TVPRIZESYEAR +" INTEGER,"+
                KEY_SPONSORPERFORMANCEYEAR +" INTEGER,"+
                KEY_PRIZESYEAR +" INTEGER,"+
                KEY_UPGRADEYEAR +" INTEGER,"+
                KEY_MERCHADISINGYEAR +" INTEGER,"+
                KEY_SPONSORYEAR +" INTEGER,"+
                KEY_TVRIGHTSYEAR +" INTEGER,"+
                KEY_BILHETEIRAYEAR +" INTEGER,"+
                KEY_TRANSFERIN +" INTEGER,"+
                KEY_TRANSFEROUT +" INTEGER,"+
                KEY_INJECTION_YEAR +" INTEGER,"+
                KEY_SALARIESYEAR +" INTEGER,"+
                KEY_SPONSORSTADIUM +" INTEGER,"+
                KEY_SPONSORSHIRT +" INTEGER,"+
                KEY_SPONSOROTHER1 +" INTEGER,"+
                KEY_SPONSOROTHER2 +" INTEGER,"+
                KEY_MAINTENANCEYEAR +" INTEGER,"+
                KEY_ID_SAVEGAME + " INTEGER" + ")";
        //create Table
        db.execSQL(CREATE_SAVE_FINANCES_HISTORY_TABLE);
    }

    //Get Rows Count
    public int getFinancesHistoryCount() {
        // Counts rows across all savegames, not just one, by walking the whole SELECT * result
        // with getCount. An empty table gives 0.
        String countQuery = "SELECT * FROM " + TABLE_SAVE_FINANCES_HISTORY;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        return count;
    }


    //Insert ArrayList to SQLite
    void addFinances(ArrayList<Finances_History> array, int id_savegame) {
        // All rows of the list go into one transaction, so they are committed together at
        // endTtransaction rather than one commit per insert.
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        // One ContentValues object is reused for every item. Each pass puts the same twenty keys,
        // so the previous item's values are all overwritten before the next insert. A list of
        // three teams yields three rows under the same id_savegame, and an empty list commits an
        // empty transaction with no rows.
        ContentValues values = new ContentValues();
        for (int i = 0; i < array.size(); i++) {


            values.put(KEY_ID_TEAM,array.get(i).getId_team());
            values.put(KEY_SEASON,array.get(i).getSeason());
            values.put(KEY_TVPRIZESYEAR,array.get(i).getTvprizes());
            values.put(KEY_SPONSORPERFORMANCEYEAR,array.get(i).getSponsorperformance());
            values.put(KEY_UPGRADEYEAR,array.get(i).getUpgrade());
            values.put(KEY_PRIZESYEAR,array.get(i).getPrizes());
            values.put(KEY_INJECTION_YEAR,array.get(i).getInjection());
            values.put(KEY_MERCHADISINGYEAR,array.get(i).getMerchadising());
            values.put(KEY_SPONSORYEAR,array.get(i).getSponsor());
            values.put(KEY_TVRIGHTSYEAR,array.get(i).getTvrights());
            values.put(KEY_BILHETEIRAYEAR,array.get(i).getBilheteira());
            values.put(KEY_TRANSFERIN,array.get(i).getTransferin());
            values.put(KEY_TRANSFEROUT,array.get(i).getTransferout());
            values.put(KEY_SALARIESYEAR,array.get(i).getSalaries());
            values.put(KEY_SPONSORSTADIUM,array.get(i).getSponsorStadium());
            values.put(KEY_SPONSORSHIRT,array.get(i).getSponsorShirt());
            values.put(KEY_SPONSOROTHER1,array.get(i).getSponsorOther1());
            values.put(KEY_SPONSOROTHER2,array.get(i).getSponsorOther2());
            values.put(KEY_MAINTENANCEYEAR,array.get(i).getMaintenance());

            // The savegame id comes from the argument, not from the item, so the whole list is
            // filed under one savegame.
            values.put(KEY_ID_SAVEGAME, id_savegame);


            db.insert(TABLE_SAVE_FINANCES_HISTORY, null, values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    // Insert Finances
    public void addFinances(int Int_id_team, int season, int tvprizes, int sposntorperformance, int upgrade, int prizes, int injection, int merchandising, int sponsor, int tvrights, int billeteria, int transferin, int transferout, int salaries, int sponsorstadium, int sponsorshirt, int sponsorother1, int sponsorother2, int maintenance, int id_savegame) {
        // Writes exactly one row, mapping the parameters one-to-one onto columns. Nothing checks
        // whether a row for this team, season and savegame already exists.
        SQLiteDatabase db = this.getWritableDatabase();

        db.beginTransaction();


        ContentValues values = new ContentValues();
        values.put(KEY_ID_TEAM,Int_id_team ); // id_team
        values.put(KEY_SEASON,season);
        values.put(KEY_TVPRIZESYEAR,tvprizes);
        values.put(KEY_SPONSORPERFORMANCEYEAR,sposntorperformance);
        values.put(KEY_UPGRADEYEAR, upgrade);
        values.put(KEY_PRIZESYEAR,prizes);
        values.put(KEY_INJECTION_YEAR,injection);
        values.put(KEY_MERCHADISINGYEAR,merchandising);
        values.put(KEY_SPONSORYEAR, sponsor);
        values.put(KEY_TVRIGHTSYEAR, tvrights);
        values.put(KEY_BILHETEIRAYEAR, billeteria);
        values.put(KEY_TRANSFERIN, transferin);
        values.put(KEY_TRANSFEROUT,transferout);
        values.put(KEY_SALARIESYEAR, salaries);
        values.put(KEY_MAINTENANCEYEAR,maintenance);
        values.put(KEY_SPONSORSTADIUM, sponsorstadium);
        values.put(KEY_SPONSORSHIRT, sponsorshirt);
        values.put(KEY_SPONSOROTHER1, sponsorother1);
        values.put(KEY_SPONSOROTHER2,sponsorother2);
        values.put(KEY_ID_SAVEGAME, id_savegame);




        db.insert(TABLE_SAVE_FINANCES_HISTORY, null, values);
        db.setTransactionSuccessful();
        db.endTransaction();
    }


    // get finances history of a savegame from SQLite and put into ArrayList
    ArrayList<Finances_History> getFinancesHistory(int id_savegame) {
        // Builds one Finances_History per matching row, in whatever order SQLite returns them,
        // since no ORDER BY is given. A savegame with no rows yields an empty list rather than
        // null.
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<Finances_History> arrayList = new ArrayList<>();
        String selectQuery = "select * from " + TABLE_SAVE_FINANCES_HISTORY +" WHERE "+KEY_ID_SAVEGAME+" = "+id_savegame;
        Cursor cursor = db.rawQuery(selectQuery, null);

        while (cursor.moveToNext()) {
            // Values are read by column name but passed to the constructor by position, in this
            // fixed order: team, season, tv prizes, sponsor performance, upgrade, prizes,
            // injection, merchandising, sponsor, tv rights, bilheteira, transfers in and out,
            // salaries, the four sponsor slots, and maintenance last. Every argument is an int, so
            // swapping two of them would compile and put one amount into the other's field.
            arrayList.add(new Finances_History(cursor.getInt(cursor.getColumnIndex(KEY_ID_TEAM)), cursor.getInt(cursor.getColumnIndex(KEY_SEASON)), cursor.getInt(cursor.getColumnIndex(KEY_TVPRIZESYEAR)), cursor.getInt(cursor.getColumnIndex(KEY_SPONSORPERFORMANCEYEAR)), cursor.getInt(cursor.getColumnIndex(KEY_UPGRADEYEAR)), cursor.getInt(cursor.getColumnIndex(KEY_PRIZESYEAR)), cursor.getInt(cursor.getColumnIndex(KEY_INJECTION_YEAR)), cursor.getInt(cursor.getColumnIndex(KEY_MERCHADISINGYEAR)), cursor.getInt(cursor.getColumnIndex(KEY_SPONSORYEAR)), cursor.getInt(cursor.getColumnIndex(KEY_TVRIGHTSYEAR)), cursor.getInt(cursor.getColumnIndex(KEY_BILHETEIRAYEAR)), cursor.getInt(cursor.getColumnIndex(KEY_TRANSFERIN)), cursor.getInt(cursor.getColumnIndex(KEY_TRANSFEROUT)), cursor.getInt(cursor.getColumnIndex(KEY_SALARIESYEAR)), cursor.getInt(cursor.getColumnIndex(KEY_SPONSORSTADIUM)), cursor.getInt(cursor.getColumnIndex(KEY_SPONSORSHIRT)), cursor.getInt(cursor.getColumnIndex(KEY_SPONSOROTHER1)), cursor.getInt(cursor.getColumnIndex(KEY_SPONSOROTHER2)), cursor.getInt(cursor.getColumnIndex(KEY_MAINTENANCEYEAR))));
        }
        cursor.close();
        return arrayList;
    }


    //Delete Save finances

    void deleteSave(int id_savegame){
        // Deletes every finance row of the savegame through a bound argument; a savegame with no
        // rows deletes nothing.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_SAVE_FINANCES_HISTORY, KEY_ID_SAVEGAME + " = ? ", new String[] {
                Integer.toString(id_savegame)
        });
        // Closes the helper's database. A later call on this helper reopens it through
        // getReadableDatabase or getWritableDatabase.
        this.close();
    }




}
