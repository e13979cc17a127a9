package com.bratatec.btmfootball.bethemanager2020;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds the achievement flags as one row, with one INTEGER column per achievement: 0 while locked
 * and 1 once unlocked. Every unlock writes to all rows and every getter reads the last row, so the
 * class depends on there being exactly one row, made by insertInitialData.
 */
public class StadiumDatabase extends SQLiteOpenHelper {

    // All Static Values
    // Database Version
    private static final int DATABASE_VERSION = 1;
    // Database Name
    private static final String DATABASE_NAME = "SQLHandler_achievements_db";
    // Table name
    private static final String TABLE_ACHIEVEMENTS = "achievements";
    // Table Columns names

    private static final String KEY_DIV1_1 = "key_div1_1";
    private static final String KEY_DIV1_5 = "key_div1_5";
    private static final String KEY_DIV1_10 = "key_div1_10";
    private static final String KEY_CUP_1 = "key_cup_1";
    private static final String KEY_CUP_5 = "key_cup_5";

    private static final String KEY_VICTORIES_10 = "key_victories_10";
    private static final String KEY_VICTORIES_50 = "key_victories_50";
    private static final String KEY_VICTORIES_150 = "key_victories_150";
    private static final String KEY_VICTORIES_250 = "key_victories_250";
    private static final String KEY_VICTORIES_500 = "key_victories_500";


    private static final String KEY_MATCHES_30 = "key_matches_30";
    private static final String KEY_MATCHES_100 = "key_matches_100";
    private static final String KEY_MATCHES_250 = "key_matches_250";
    private static final String KEY_MATCHES_500 = "key_matches_500";
    private static final String KEY_MATCHES_1000 = "key_matches_1000";




    /**
     * The database file is opened or created on the first getReadableDatabase or
     * getWritableDatabase call, not here.
     */
    public StadiumDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs when the database file does not exist yet, and again from onUpgrade. It creates the
     * table but inserts no row.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        // No column has a default or a NOT NULL rule, so values come only from insertInitialData
        // and the unlock methods. Renaming a KEY_ constant renames the column only in newly
        // created files. Existing files keep the old column until DATABASE_VERSION is raised, and
        // raising it goes through onUpgrade and wipes the table.
        String CREATE_NOTES_TABLE = "CREATE TABLE " + TABLE_ACHIEVEMENTS + "("
                + KEY_DIV1_1 + " INTEGER,"
                + KEY_DIV1_5 + " INTEGER,"
                + KEY_DIV1_10 + " INTEGER,"

                + KEY_CUP_1 + " INTEGER,"
                + KEY_CUP_5 + " INTEGER,"

                + KEY_VICTORIES_10 + " INTEGER,"
                + KEY_VICTORIES_50 + " INTEGER,"
                + KEY_VICTORIES_150 + " INTEGER,"
                + KEY_VICTORIES_250 + " INTEGER,"
                + KEY_VICTORIES_500 + " INTEGER,"

                + KEY_MATCHES_30 + " INTEGER,"
                + KEY_MATCHES_100 + " INTEGER,"
                + KEY_MATCHES_250 + " INTEGER,"
                + KEY_MATCHES_500 + " INTEGER,"
                + KEY_MATCHES_1000 + " INTEGER" + ")";

        db.execSQL(CREATE_NOTES_TABLE);
    }

    /**
     * Dropping the table erases every unlocked flag. onCreate then recreates the table with no row
     * in it. Until insertInitialData runs again, the getters return 0 and the unlock methods
     * change nothing.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ACHIEVEMENTS);
        // Create tables again
        onCreate(db);
    }




    // Getting Count
    public int countRows() {
        // Loads every row just to count them. A result of 0 means insertInitialData has not run
        // since install, deleteAll or an upgrade. More than 1 means it ran more than once, because
        // the table has no key or uniqueness rule to stop a second insert.
        String countQuery = "SELECT * FROM " + TABLE_ACHIEVEMENTS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        // This closes the connection the helper hands out, and the next get*Database call opens it
        // again.
        db.close();

        // return count
        return count;
    }

    // Delete All
    void deleteAll(){

        // Get Database Instance
        SQLiteDatabase db = this.getWritableDatabase();
        //Delete All
        db.delete(TABLE_ACHIEVEMENTS, null, null);

        //Release Database
        db.close();
    }

    // Create achievements row
    void insertInitialData(){

        // Get Database Instance
        SQLiteDatabase db = this.getWritableDatabase();

        // Begin Transaction
        db.beginTransaction();
        //Insert Values in "values" ContentValues
        ContentValues values = new ContentValues();

        // Every column starts at 0. The unlock methods later set it to 1, and this 0 is also what
        // lets their ">= 0" filter match this row.
        values.put(KEY_DIV1_1, 0);
        values.put(KEY_DIV1_5, 0);
        values.put(KEY_DIV1_10,0);

        values.put(KEY_CUP_1, 0);
        values.put(KEY_CUP_5, 0);

        values.put(KEY_VICTORIES_10, 0);
        values.put(KEY_VICTORIES_50, 0);
        values.put(KEY_VICTORIES_150, 0);
        values.put(KEY_VICTORIES_250, 0);
        values.put(KEY_VICTORIES_500, 0);

        values.put(KEY_MATCHES_30, 0);
        values.put(KEY_MATCHES_100, 0);
        values.put(KEY_MATCHES_250, 0);
        values.put(KEY_MATCHES_500, 0);
        values.put(KEY_MATCHES_1000, 0);
        // Insert Values
        db.insert(TABLE_ACHIEVEMENTS, null, values);

        //Set Transaction Successful and End Transaction
        db.setTransactionSuccessful();
        // endTransaction commits only because setTransactionSuccessful ran before it. Without that
        // call the insert would be rolled back.
        db.endTransaction();
    }

    // Unlock Achievement Div1_1
    void unlockDiv1_1(){

        // Get Database Instance
        SQLiteDatabase db = this.getWritableDatabase();

        // Begin Transaction
        db.beginTransaction();
        //Insert Values in "values" ContentValues
        ContentValues values = new ContentValues();

        // The update's filter "column >= 0" matches every row whose value is 0 or 1. With several
        // rows, all of them are set. A row holding NULL in this column is not matched and keeps
        // its NULL. When the table has no row, nothing changes, so insertInitialData must have
        // run first.
        values.put(KEY_DIV1_1, 1);

        // Update Values
        db.update(TABLE_ACHIEVEMENTS, values, KEY_DIV1_1 + " >= 0", null);
        //Set Transaction Successful and End Transaction
        db.setTransactionSuccessful();
        // The unlock is committed only because setTransactionSuccessful ran before endTransaction.
        db.endTransaction();
    }

    // Unlock Achievement Div1_5
    void unlockDiv1_5(){

        // Get Database Instance
        SQLiteDatabase db = this.getWritableDatabase();

        // Begin Transaction
        db.beginTransaction();
        //Insert Values in "values" ContentValues
        ContentValues values = new ContentValues();

        // Same pattern as unlockDiv1_1: only this flag is written, the others are left as they
        // are, and a repeated call writes 1 again.
        values.put(KEY_DIV1_5, 1);

        // Update Values
        db.update(TABLE_ACHIEVEMENTS, values, KEY_DIV1_5 + " >= 0", null);
        //Set Transaction Successful and End Transaction
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    // Unlock Achievement Div1_10
    void unlockDiv1_10(){

        // Get Database Instance
        SQLiteDatabase db = this.getWritableDatabase();

        // Begin Transaction
        db.beginTransaction();
        //Insert Values in "values" ContentValues
        ContentValues values = new ContentValues();

        values.put(KEY_DIV1_10, 1);

        // Update Values
        db.update(TABLE_ACHIEVEMENTS, values, KEY_DIV1_10 + " >= 0", null);
        //Set Transaction Successful and End Transaction
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    // Unlock Achievement Cup_1
    public void awardCupWin1(){

        // Get Database Instance
        SQLiteDatabase db = this.getWritableDatabase();

        // Begin Transaction
        db.beginTransaction();
        //Insert Values in "values" ContentValues
        ContentValues values = new ContentValues();

        // Same pattern as unlockDiv1_1: it sets this flag in every row that holds 0 or 1 and does
        // nothing on an empty table.
        values.put(KEY_CUP_1, 1);

        // Update Values
        db.update(TABLE_ACHIEVEMENTS, values, KEY_CUP_1 + " >= 0", null);
        //Set Transaction Successful and End Transaction
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    // Unlock Achievement Cup_5
    public void awardCupWin5(){

        // Get Database Instance
        SQLiteDatabase db = this.getWritableDatabase();

        // Begin Transaction
        db.beginTransaction();
        //Insert Values in "values" ContentValues
        ContentValues values = new ContentValues();

        values.put(KEY_CUP_5, 1);

        // Update Values
        db.update(TABLE_ACHIEVEMENTS, values, KEY_CUP_5 + " >= 0", null);
        //Set Transaction Successful and End Transaction
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    // Unlock Achievement Victories_10
    public void awardVictories10(){

        // Get Database Instance
        SQLiteDatabase db = this.getWritableDatabase();

        // Begin Transaction
        db.beginTransaction();
        //Insert Values in "values" ContentValues
        ContentValues values = new ContentValues();

        // Same pattern as unlockDiv1_1, applied to the victories flag named here despite the
        // method's name.
        values.put(KEY_VICTORIES_10, 1);

        // Update Values
        db.update(TABLE_ACHIEVEMENTS, values, KEY_VICTORIES_10 + " >= 0", null);
        //Set Transaction Successful and End Transaction
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    // Unlock Achievement Cup_victories_50
    public void awardVictories50(){

        // Get Database Instance
        SQLiteDatabase db = this.getWritableDatabase();

        // Begin Transaction
        db.beginTransaction();
        //Insert Values in "values" ContentValues
        ContentValues values = new ContentValues();

        values.put(KEY_VICTORIES_50, 1);

        // Update Values
        db.update(TABLE_ACHIEVEMENTS, values, KEY_VICTORIES_50 + " >= 0", null);
        //Set Transaction Successful and End Transaction
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    // Unlock Achievement Cup_victories_150
    public void awardVictories150(){

        // Get Database Instance
        SQLiteDatabase db = this.getWritableDatabase();

        // Begin Transaction
        db.beginTransaction();
        //Insert Values in "values" ContentValues
        ContentValues values = new ContentValues();

        values.put(KEY_VICTORIES_150, 1);

        // Update Values
        db.update(TABLE_ACHIEVEMENTS, values, KEY_VICTORIES_150 + " >= 0", null);
        //Set Transaction Successful and End Transaction
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    // Unlock Achievement Cup_victories_250
    public void awardVictories250(){

        // Get Database Instance
        SQLiteDatabase db = this.getWritableDatabase();

        // Begin Transaction
        db.beginTransaction();
        //Insert Values in "values" ContentValues
        ContentValues values = new ContentValues();

        values.put(KEY_VICTORIES_250, 1);

        // Update Values
        db.update(TABLE_ACHIEVEMENTS, values, KEY_VICTORIES_250 + " >= 0", null);
        //Set Transaction Successful and End Transaction
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    // Unlock Achievement Cup_victories_500
    public void awardVictories500(){

        // Get Database Instance
        SQLiteDatabase db = this.getWritableDatabase();

        // Begin Transaction
        db.beginTransaction();
        //Insert Values in "values" ContentValues
        ContentValues values = new ContentValues();

        values.put(KEY_VICTORIES_500, 1);

        // Update Values
        db.update(TABLE_ACHIEVEMENTS, values, KEY_VICTORIES_500 + " >= 0", null);
        //Set Transaction Successful and End Transaction
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    // Unlock Achievement Cup_matches_30
    public void awardMatches30(){

        // Get Database Instance
        SQLiteDatabase db = this.getWritableDatabase();

        // Begin Transaction
        db.beginTransaction();
        //Insert Values in "values" ContentValues
        ContentValues values = new ContentValues();

        // Same pattern as unlockDiv1_1, applied to the matches flag named here despite the
        // method's name.
        values.put(KEY_MATCHES_30, 1);

        // Update Values
        db.update(TABLE_ACHIEVEMENTS, values, KEY_MATCHES_30 + " >= 0", null);
        //Set Transaction Successful and End Transaction
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    // Unlock Achievement Cup_matches_100
    public void awardMatches100(){

        // Get Database Instance
        SQLiteDatabase db = this.getWritableDatabase();

        // Begin Transaction
        db.beginTransaction();
        //Insert Values in "values" ContentValues
        ContentValues values = new ContentValues();

        values.put(KEY_MATCHES_100, 1);

        // Update Values
        db.update(TABLE_ACHIEVEMENTS, values, KEY_MATCHES_100 + " >= 0", null);
        //Set Transaction Successful and End Transaction
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    // Unlock Achievement Cup_matches_250
    public void awardMatches250(){

        // Get Database Instance
        SQLiteDatabase db = this.getWritableDatabase();

        // Begin Transaction
        db.beginTransaction();
        //Insert Values in "values" ContentValues
        ContentValues values = new ContentValues();

        values.put(KEY_MATCHES_250, 1);

        // Update Values
        db.update(TABLE_ACHIEVEMENTS, values, KEY_MATCHES_250 + " >= 0", null);
        //Set Transaction Successful and End Transaction
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    // Unlock Achievement Cup_matches_500
    public void awardMatches500(){

        // Get Database Instance
        SQLiteDatabase db = this.getWritableDatabase();

        // Begin Transaction
        db.beginTransaction();
        //Insert Values in "values" ContentValues
        ContentValues values = new ContentValues();

        values.put(KEY_MATCHES_500, 1);

        // Update Values
        db.update(TABLE_ACHIEVEMENTS, values, KEY_MATCHES_500 + " >= 0", null);
        //Set Transaction Successful and End Transaction
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    // Unlock Achievement Cup_matches_1000
    public void awardMatches1000(){

        // Get Database Instance
        SQLiteDatabase db = this.getWritableDatabase();

        // Begin Transaction
        db.beginTransaction();
        //Insert Values in "values" ContentValues
        ContentValues values = new ContentValues();

        values.put(KEY_MATCHES_1000, 1);

        // Update Values
        db.update(TABLE_ACHIEVEMENTS, values, KEY_MATCHES_1000 + " >= 0", null);
        //Set Transaction Successful and End Transaction
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    // GET Achievement Div1_1
    public int getDiv1_1(){
        // Selects every column and every row, though only one column of the last row is used
        // below.
        String query = "SELECT * FROM "+TABLE_ACHIEVEMENTS;

        // Get reference of readable DB
        SQLiteDatabase db = this.getReadableDatabase();
        // Stays 0 when the table has no rows, which reads the same as a locked achievement.
        int valor= 0;
        //Cursor point to a location in your results
        Cursor cursor = db.rawQuery(query, null);
        //Walk through all rows; the last one is kept
        while(cursor.moveToNext()){
            // The column is looked up by name, so column order in the CREATE statement does not
            // matter. Each pass overwrites valor, so only the last row's value is returned.
            valor = cursor.getInt(cursor.getColumnIndex(KEY_DIV1_1));
        }

        // Close Cursor
        cursor.close();

        // return achievement status
        return valor;
    }

    // GET Achievement Div1_5
    public int getDiv1_5(){
        String query = "SELECT * FROM "+TABLE_ACHIEVEMENTS;

        // Get reference of readable DB
        SQLiteDatabase db = this.getReadableDatabase();
        int valor= 0;
        //Cursor point to a location in your results
        Cursor cursor = db.rawQuery(query, null);
        //Walk through all rows; the last one is kept
        while(cursor.moveToNext()){
            // Read the same way as getDiv1_1: the last row wins, and the result is 0 on an empty
            // table.
            valor = cursor.getInt(cursor.getColumnIndex(KEY_DIV1_5));
        }

        // Close Cursor
        cursor.close();

        // return achievement status
        return valor;
    }

    // GET Achievement Div1_10
    public int getDiv1_10(){
        String query = "SELECT * FROM "+TABLE_ACHIEVEMENTS;

        // Get reference of readable DB
        SQLiteDatabase db = this.getReadableDatabase();
        int valor= 0;
        //Cursor point to a location in your results
        Cursor cursor = db.rawQuery(query, null);
        //Walk through all rows; the last one is kept
        while(cursor.moveToNext()){
            valor = cursor.getInt(cursor.getColumnIndex(KEY_DIV1_10));
        }

        // Close Cursor
        cursor.close();

        // return achievement status
        return valor;
    }

    // GET Achievement Cup_1
    public int getCup_1(){
        String query = "SELECT * FROM "+TABLE_ACHIEVEMENTS;

        // Get reference of readable DB
        SQLiteDatabase db = this.getReadableDatabase();
        int valor= 0;
        //Cursor point to a location in your results
        Cursor cursor = db.rawQuery(query, null);
        //Walk through all rows; the last one is kept
        while(cursor.moveToNext()){
            // Read the same way as getDiv1_1: the last row wins, and the result is 0 on an empty
            // table.
            valor = cursor.getInt(cursor.getColumnIndex(KEY_CUP_1));
        }

        // Close Cursor
        cursor.close();

        // return achievement status
        return valor;
    }

    // GET Achievement Cup_5
    public int getCup_5(){
        String query = "SELECT * FROM "+TABLE_ACHIEVEMENTS;

        // Get reference of readable DB
        SQLiteDatabase db = this.getReadableDatabase();
        int valor= 0;
        //Cursor point to a location in your results
        Cursor cursor = db.rawQuery(query, null);
        //Walk through all rows; the last one is kept
        while(cursor.moveToNext()){
            valor = cursor.getInt(cursor.getColumnIndex(KEY_CUP_5));
        }

        // Close Cursor
        cursor.close();

        // return achievement status
        return valor;
    }

    // GET Achievement Victories_10
    public int getVictories_10(){
        String query = "SELECT * FROM "+TABLE_ACHIEVEMENTS;

        // Get reference of readable DB
        SQLiteDatabase db = this.getReadableDatabase();
        int valor= 0;
        //Cursor point to a location in your results
        Cursor cursor = db.rawQuery(query, null);
        //Walk through all rows; the last one is kept
        while(cursor.moveToNext()){
            // Read the same way as getDiv1_1: the last row wins, and the result is 0 on an empty
            // table.
            valor = cursor.getInt(cursor.getColumnIndex(KEY_VICTORIES_10));
        }

        // Close Cursor
        cursor.close();

        // return achievement status
        return valor;
    }

    // GET Achievement Victories_50
    public int getVictories_50(){
        String query = "SELECT * FROM "+TABLE_ACHIEVEMENTS;

        // Get reference of readable DB
        SQLiteDatabase db = this.getReadableDatabase();
        int valor= 0;
        //Cursor point to a location in your results
        Cursor cursor = db.rawQuery(query, null);
        //Walk through all rows; the last one is kept
        while(cursor.moveToNext()){
            valor = cursor.getInt(cursor.getColumnIndex(KEY_VICTORIES_50));
        }

        // Close Cursor
        cursor.close();

        // return achievement status
        return valor;
    }

    // GET Achievement Victories_150
    public int getVictories_150(){
        String query = "SELECT * FROM "+TABLE_ACHIEVEMENTS;

        // Get reference of readable DB
        SQLiteDatabase db = this.getReadableDatabase();
        int valor= 0;
        //Cursor point to a location in your results
        Cursor cursor = db.rawQuery(query, null);
        //Walk through all rows; the last one is kept
        while(cursor.moveToNext()){
            valor = cursor.getInt(cursor.getColumnIndex(KEY_VICTORIES_150));
        }

        // Close Cursor
        cursor.close();

        // return achievement status
        return valor;
    }

    // GET Achievement Victories_250
    public int getVictories_250(){
        String query = "SELECT * FROM "+TABLE_ACHIEVEMENTS;

        // Get reference of readable DB
        SQLiteDatabase db = this.getReadableDatabase();
        int valor= 0;
        //Cursor point to a location in your results
        Cursor cursor = db.rawQuery(query, null);
        //Walk through all rows; the last one is kept
        while(cursor.moveToNext()){
            valor = cursor.getInt(cursor.getColumnIndex(KEY_VICTORIES_250));
        }

        // Close Cursor
        cursor.close();

        // return achievement status
        return valor;
    }

    // GET Achievement Victories_500
    public int getVictories_500(){
        String query = "SELECT * FROM "+TABLE_ACHIEVEMENTS;

        // Get reference of readable DB
        SQLiteDatabase db = this.getReadableDatabase();
        int valor= 0;
        //Cursor point to a location in your results
        Cursor cursor = db.rawQuery(query, null);
        //Walk through all rows; the last one is kept
        while(cursor.moveToNext()){
            valor = cursor.getInt(cursor.getColumnIndex(KEY_VICTORIES_500));
        }

        // Close Cursor
        cursor.close();

        // return achievement status
        return valor;
    }

    // GET Achievement Matches_30
    public int getMatches_30(){
        String query = "SELECT * FROM "+TABLE_ACHIEVEMENTS;

        // Get reference of readable DB
        SQLiteDatabase db = this.getReadableDatabase();
        int valor= 0;
        //Cursor point to a location in your results
        Cursor cursor = db.rawQuery(query, null);
        //Walk through all rows; the last one is kept
        while(cursor.moveToNext()){
            // Read the same way as getDiv1_1: the last row wins, and the result is 0 on an empty
            // table.
            valor = cursor.getInt(cursor.getColumnIndex(KEY_MATCHES_30));
        }

        // Close Cursor
        cursor.close();

        // return achievement status
        return valor;
    }

    // GET Achievement Matches_100
    public int getMatches_100(){
        String query = "SELECT * FROM "+TABLE_ACHIEVEMENTS;

        // Get reference of readable DB
        SQLiteDatabase db = this.getReadableDatabase();
        int valor= 0;
        //Cursor point to a location in your results
        Cursor cursor = db.rawQuery(query, null);
        //Walk through all rows; the last one is kept
        while(cursor.moveToNext()){
            valor = cursor.getInt(cursor.getColumnIndex(KEY_MATCHES_100));
        }

        // Close Cursor
        cursor.close();

        // return achievement status
        return valor;
    }

    // GET Achievement Matches_250
    public int getMatches_250(){
        String query = "SELECT * FROM "+TABLE_ACHIEVEMENTS;

        // Get reference of readable DB
        SQLiteDatabase db = this.getReadableDatabase();
        int valor= 0;
        //Cursor point to a location in your results
        Cursor cursor = db.rawQuery(query, null);
        //Walk through all rows; the last one is kept
        while(cursor.moveToNext()){
            valor = cursor.getInt(cursor.getColumnIndex(KEY_MATCHES_250));
        }

        // Close Cursor
        cursor.close();

        // return achievement status
        return valor;
    }

    // GET Achievement Matches_500
    public int getMatches_500(){
        String query = "SELECT * FROM "+TABLE_ACHIEVEMENTS;

        // Get reference of readable DB
        SQLiteDatabase db = this.getReadableDatabase();
        int valor= 0;
        //Cursor point to a location in your results
        Cursor cursor = db.rawQuery(query, null);
        //Walk through all rows; the last one is kept
        while(cursor.moveToNext()){
            valor = cursor.getInt(cursor.getColumnIndex(KEY_MATCHES_500));
        }

        // Close Cursor
        cursor.close();

        // return achievement status
        return valor;
    }

    // GET Achievement Matches_1000
    public int getMatches_1000(){
        String query = "SELECT * FROM "+TABLE_ACHIEVEMENTS;

        // Get reference of readable DB
        SQLiteDatabase db = this.getReadableDatabase();
        int valor= 0;
        //Cursor point to a location in your results
        Cursor cursor = db.rawQuery(query, null);
        //Walk through all rows; the last one is kept
        while(cursor.moveToNext()){
            valor = cursor.getInt(cursor.getColumnIndex(KEY_MATCHES_1000));
        }

        // Close Cursor
        cursor.close();

        // return achievement status
        return valor;
    }
}
