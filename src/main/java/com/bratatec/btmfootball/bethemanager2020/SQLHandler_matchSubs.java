package com.bratatec.btmfootball.bethemanager2020;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds the home and away team names and each side's substitution count, in a database file of its
 * own. Rows have no key, so each addSubs call appends a further row and does not replace the last
 * one.
 */
public class SQLHandler_matchSubs extends SQLiteOpenHelper {

    //Nom de la BBDD
    private static final String DATABASE_NAME = "SQLHandler_matchsubs_db";

    //Versió de la BBDD
    private static final int DATABASE_VERSION = 1;

    /* -------------------------------------------------------------------------------------------------------------------------*/
    //Noms de les taules
    private static final String TABLE_MATCHSUBS = "matchsubs";

    /* -------------------------------------------------------------------------------------------------------------------------*/
    //Noms de les columnes de les taules
    private static final String KEY_HOME_NAME = "home_name";
    private static final String KEY_AWAY_NAME = "away_name";
    private static final String KEY_HOME_NUM_SUBS = "home_num_subs";
    private static final String KEY_AWAY_NUM_SUBS = "away_num_subs";

    /* -------------------------------------------------------------------------------------------------------------------------*/
    //Constructor
    public SQLHandler_matchSubs(Context context) {
        // Raising DATABASE_VERSION makes onUpgrade drop this table, so every stored row is lost.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /* -------------------------------------------------------------------------------------------------------------------------*/
    // Metode que s'executa en el cas d'actualització de la BBDD
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //Esborrem les taules
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_MATCHSUBS);

        //Creem les taules
        onCreate(db);
    }

    /* -------------------------------------------------------------------------------------------------------------------------*/
    //Crear el disseny de la BBDD
    @Override
    public void onCreate(SQLiteDatabase db) {
        //SQL query per a la taula de substitucions dels partits
        String CREATE_STATS_GAME_TABLE = "CREATE TABLE " + TABLE_MATCHSUBS + "("
                + KEY_HOME_NAME + " TEXT,"
                + KEY_AWAY_NAME + " TEXT,"
                + KEY_HOME_NUM_SUBS + " INTEGER,"
                + KEY_AWAY_NUM_SUBS + " INTEGER)";

        //Executem la query
        db.execSQL(CREATE_STATS_GAME_TABLE);
    }

    /* -------------------------------------------------------------------------------------------------------------------------*/

    //Metode que esborra tots els registres
    void deleteAll() {
        // Closing here means the next getReadableDatabase or getWritableDatabase call opens the
        // connection again.
        SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause removes every row but keeps the table.
        db.delete(TABLE_MATCHSUBS, null, null);
        db.close();
    }

    /* -------------------------------------------------------------------------------------------------------------------------*/
    //Metode per afegir les dades dels subs a la BBDD
    public void addSubs(String homeName, String awayName, int homeSubs, int awaySubs) {

        //Obrim una transacció per a la BBDD
        SQLiteDatabase db = this.getWritableDatabase();
        // The row is kept only because setTransactionSuccessful runs before endTransaction. Ending
        // without it rolls the insert back.
        db.beginTransaction();

        //Creem un objecte ContentValues per a carregar-hi les dades
        ContentValues values = new ContentValues();
        // A null name is stored as SQL NULL. The name getters then return null instead of the
        // empty string.
        values.put(KEY_HOME_NAME, homeName);
        values.put(KEY_AWAY_NAME, awayName);
        values.put(KEY_HOME_NUM_SUBS, homeSubs);
        values.put(KEY_AWAY_NUM_SUBS, awaySubs);

        //Afegim les dades
        db.insert(TABLE_MATCHSUBS, null, values);

        //Fem commit per a que les escriptures realitzades tinguin efecte
        db.setTransactionSuccessful();
        //Tanquem la transacció
        db.endTransaction();
    }

    /* -------------------------------------------------------------------------------------------------------------------------*/
    /* ======================================================    GETS DE RESULTATS    ================================================================= */
    /* -------------------------------------------------------------------------------------------------------------------------*/
    //Metode per obtenir el nom del equip que juga com a local
    public String getHomeName() {
        //SQL query per obtenir les dades de la taula
        String selectQuery = "select * from " + TABLE_MATCHSUBS;

        //Obrim la BBDD
        SQLiteDatabase db = this.getReadableDatabase();

        //Creem un wrapper pel resultat de la query
        Cursor cursor = db.rawQuery(selectQuery, null);

        //Creem una variable per desar la dada que s'obte
        String team ="";

        //Mentre existeixin dades en el cursor
        while (cursor.moveToNext()) {
            // With several rows, the name from the last row the cursor yields wins. With no rows,
            // the empty string set above is returned.
            team = cursor.getString(cursor.getColumnIndex(KEY_HOME_NAME));
        }
        //Tanquem el cursor
        cursor.close();
        //Retornem el resultat
        return team;
    }

    /* -------------------------------------------------------------------------------------------------------------------------*/
    //Metode per obtenir el nom del equip que juga com a visitant
    public String getAwayName() {
        //SQL query per obtenir les dades de la taula
        String selectQuery = "select * from " + TABLE_MATCHSUBS;

        //Obrim la BBDD
        SQLiteDatabase db = this.getReadableDatabase();

        //Creem un wrapper pel resultat de la query
        Cursor cursor = db.rawQuery(selectQuery, null);

        //Creem una variable per desar la dada que s'obte
        String team = "";

        //Mentre existeixin dades en el cursor
        while (cursor.moveToNext()) {
            team = cursor.getString(cursor.getColumnIndex(KEY_AWAY_NAME));
        }

        //Tanquem el cursor
        cursor.close();
        //Retornem el resultat
        return team;
    }
    /* -------------------------------------------------------------------------------------------------------------------------*/
    //Metode per obtenir el nombre de subs que ha fet el equip que juga com a local
    public int getSubsHome() {
        //SQL query per obtenir les dades de la taula
        String selectQuery = "select * from " + TABLE_MATCHSUBS;

        //Obrim la BBDD
        SQLiteDatabase db = this.getReadableDatabase();

        //Creem un wrapper pel resultat de la query
        Cursor cursor = db.rawQuery(selectQuery, null);

        //Creem una variable per desar la dada que s'obte
        int homeSubs = 0;

        //Mentre existeixin dades en el cursor
        while (cursor.moveToNext()) {
            // Returns 0 on an empty table, which looks the same as a match with no substitutions
            // made.
            homeSubs = cursor.getInt(cursor.getColumnIndex(KEY_HOME_NUM_SUBS));
        }

        //Tanquem el cursor
        cursor.close();
        //Retornem el resultat
        return homeSubs;
    }

    /* -------------------------------------------------------------------------------------------------------------------------*/
    //Metode per obtenir el nombre de subs que ha fet el equip que juga com a visitant
    public int getSubsAway() {
        //SQL query per obtenir les dades de la taula
        String selectQuery = "select * from " + TABLE_MATCHSUBS;

        //Obrim la BBDD
        SQLiteDatabase db = this.getReadableDatabase();

        //Creem un wrapper pel resultat de la query
        Cursor cursor = db.rawQuery(selectQuery, null);

        //Creem una variable per desar la dada que s'obte
        int awaySubs = 0;

        //Mentre existeixin dades en el cursor
        while (cursor.moveToNext()) {
            // Each getter runs its own query. The four values therefore describe the same match
            // only while the table holds a single row.
            awaySubs = cursor.getInt(cursor.getColumnIndex(KEY_AWAY_NUM_SUBS));
        }

        //Tanquem el cursor
        cursor.close();
        //Retornem el resultat
        return awaySubs;
    }

    /* -------------------------------------------------------------------------------------------------------------------------*/


}//******************************* End *************************************** SQLHandler_matchSubs *********************************************//
