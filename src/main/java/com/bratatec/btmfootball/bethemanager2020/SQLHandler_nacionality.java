package com.bratatec.btmfootball.bethemanager2020;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Maps a nation name to an id and an image name, in a database file of its own. id is the INTEGER
 * PRIMARY KEY, so it acts as the rowid and must be unique.
 */
public class SQLHandler_nacionality extends SQLiteOpenHelper {

    //Nom de la BBDD
    private static final String DATABASE_NAME = "SQLHandler_nacionality_db";

    //Versió de la BBDD
    private static final int DATABASE_VERSION = 1;

    /* -------------------------------------------------------------------------------------------------------------------------*/
    //Noms de les taules
    private static final String TABLE_NACIONALITY = "nacionality";
    /* -------------------------------------------------------------------------------------------------------------------------*/
    //Noms de les columnes de les taules
    private static final String KEY_ID = "id";
    private static final String KEY_NATION = "nation";
    private static final String KEY_IMAGE = "image";
    /* -------------------------------------------------------------------------------------------------------------------------*/
    //Constructor
    public SQLHandler_nacionality(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /* -------------------------------------------------------------------------------------------------------------------------*/
    //Crear el disseny de la BBDD
    @Override
    public void onCreate(SQLiteDatabase db) {
        //SQL query per a la taula de nacionalitats
        String CREATE_NACIONALITY_TABLE = "CREATE TABLE " + TABLE_NACIONALITY + "("
                + KEY_ID + " INTEGER PRIMARY KEY,"
                + KEY_NATION + " TEXT,"
                + KEY_IMAGE + " TEXT)";

        //Executem la query
        db.execSQL(CREATE_NACIONALITY_TABLE);
    }

    /* -------------------------------------------------------------------------------------------------------------------------*/
    // Metode que s'executa en el cas d'actualització de la BBDD
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //Esborrem les taules
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NACIONALITY);

        //Creem les taules
        onCreate(db);
    }

    /* -------------------------------------------------------------------------------------------------------------------------*/
    /* ====================================================== METODES   =================================================================*/
    /* -------------------------------------------------------------------------------------------------------------------------*/
    public void addNacionality(int idL, String countryL, String nacionalityNameL) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        //Obrim una transacció per a la BBDD
        db.beginTransaction();

        //Creem l'enllaç entre els camps de la taula i les variables d'aquest metode
        values.put(KEY_NATION, countryL);
        // The caller supplies the id; none is generated. Inserting an id that already exists makes
        // insert return -1 without throwing, and the earlier row stays.
        values.put(KEY_ID, idL);
        // The third argument goes to the image column, not to the nation column.
        values.put(KEY_IMAGE, nacionalityNameL);

        //Realitzar el insert de les dades
        db.insert(TABLE_NACIONALITY, null, values);

        //Fem commit per a que les escriptures realitzades tinguin efecte
        db.setTransactionSuccessful();
        //Tanquem la transacció
        db.endTransaction();
    }

    /* -------------------------------------------------------------------------------------------------------------------------*/
    public String getPNG(String country) {
        //Creem una variable per desar el nom de la bandera
        String name = "";

        //Creem una variable i afegim el paràmetre de la crida al metode
        String temp = country;

        //**********************************************************
        //Escapem les cometes simples per a la query
        if (temp.contains("'")){
            // country must not be null, because contains is called on it first. Doubling each
            // single quote keeps the name inside the quoted literal below; for example, d'Ivoire
            // becomes d''Ivoire.
            temp = temp.replaceAll("'","''");
        }
        //**********************************************************


        //SQL query per obtenir la ID de la nacionalitat
        String selectQueryNac = "select * from " + TABLE_NACIONALITY  + " WHERE " + KEY_NATION + " like '" + temp + "'";

        //Obrim la BBDD
        SQLiteDatabase db = this.getReadableDatabase();

        //Creem un wrapper pel resultat de la query que ha de treure el ID de la nacionalitat
        Cursor cursorId = db.rawQuery(selectQueryNac, null);

        //Creem una variable per desar el ID de la nacionalitat
        int idTeam = 1;

        //Mentre existeixin dades en el cursor
        while (cursorId.moveToNext()) {
            // LIKE without wildcards still matches ASCII letters regardless of case, and any % or
            // _ in the name acts as a wildcard. If nothing matches, idTeam stays 1 and the image
            // of row 1 is returned. If several rows match, the last id read wins.
            idTeam = cursorId.getInt(cursorId.getColumnIndex(KEY_ID));
        }
        //Tanquem el cursor
        cursorId.close();



        //SQL query per obtenir el nom de la bandera
        String selectQueryNacT = "select * from " + TABLE_NACIONALITY  + " WHERE " + KEY_ID + " = " + idTeam;

        //Creem un wrapper pel resultat de la query
        Cursor cursor = db.rawQuery(selectQueryNacT, null);

        //Mentre existeixin dades en el cursor
        while (cursor.moveToNext()) {
            // Returns the empty string only when no row has the chosen id, for example on an empty
            // table.
            name = cursor.getString(cursor.getColumnIndex(KEY_IMAGE));

        }
        //Tanquem el cursor
        cursor.close();

        //Retornem el resultat
        return name;
    }
    /* -------------------------------------------------------------------------------------------------------------------------*/
    //Metode per obtenir el numero de nacionalitats que hi ha a la BD
    public int getNAtionalitiesCount() {
        //SQL query per obtenir les dades de la taula
        String selectQuery = "SELECT * FROM " + TABLE_NACIONALITY;

        //Obrim la BBDD
        SQLiteDatabase db = this.getReadableDatabase();

        //Creem un wrapper pel resultat de la query
        Cursor cursor = db.rawQuery(selectQuery, null);

        //Calculem el numero de registres que hi ha en el cursor
        int numRegisters = cursor.getCount();

        //Tanquem el cursor i la connexió a la BD
        cursor.close();
        // Closing here means the next getReadableDatabase or getWritableDatabase call opens the
        // connection again.
        db.close();

        //Retornem el resultat
        return numRegisters;
    }
    /* -------------------------------------------------------------------------------------------------------------------------*/
    //Metode que esborra tots els registres

    void deleteAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NACIONALITY, null, null);
        db.close();
    }

    /* -------------------------------------------------------------------------------------------------------------------------*/


}//********************************* End ************************************ SQLHandler_nacionality *********************************************//
