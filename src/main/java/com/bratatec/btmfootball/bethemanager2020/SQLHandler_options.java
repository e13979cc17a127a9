package com.bratatec.btmfootball.bethemanager2020;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Stores the game options in its own database file: sound, speed, two ad-related flags, and a
 * count kept in the column named pub. Every setter updates all rows, and every getter keeps the
 * last row read. The code therefore relies on the table holding exactly one row.
 */
public class SQLHandler_options extends SQLiteOpenHelper {

    //Nom de la BBDD
    private static final String DATABASE_NAME = "SQLHandler_options_db";

    //Versió de la BBDD
    private static final int DATABASE_VERSION = 1;

    /* -------------------------------------------------------------------------------------------------------------------------*/
    //Noms de les taules
    private static final String TABLE_OPTIONS = "options";
    /* -------------------------------------------------------------------------------------------------------------------------*/
    //Noms de les columnes de les taules
    private static final String KEY_SOUND = "sound";
    private static final String KEY_SPEED = "speed";
    private static final String KEY_NO_ADS = "no_ads";
    private static final String KEY_NO_ADS_UNLOCKED = "no_ads_unlocked";
    private static final String KEY_PUB_NOT_SEEN = "pub";

    /* -------------------------------------------------------------------------------------------------------------------------*/
    //Constructor
    SQLHandler_options(Context context) {
        // Raising DATABASE_VERSION makes onUpgrade drop the table. The table is recreated empty,
        // so no options row exists until createOptions or addInfo runs.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /* -------------------------------------------------------------------------------------------------------------------------*/
    // Metode que s'executa en el cas d'actualització de la BBDD
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //Esborrem les taules
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_OPTIONS);

        //Creem les taules
        onCreate(db);
    }


    /* -------------------------------------------------------------------------------------------------------------------------*/
    //Crear el disseny de la BBDD
    @Override
    public void onCreate(SQLiteDatabase db) {
        //SQL query per a la taula d'opcions
        String CREATE_OPTIONS_TABLE = "CREATE TABLE " + TABLE_OPTIONS + "("
                + KEY_SOUND + " INTEGER,"
                + KEY_SPEED + " INTEGER,"
                + KEY_NO_ADS + " INTEGER,"
                + KEY_NO_ADS_UNLOCKED + " INTEGER,"
                + KEY_PUB_NOT_SEEN + " INTEGER)";

        //Executem la query
        db.execSQL(CREATE_OPTIONS_TABLE);
    }

    /* -------------------------------------------------------------------------------------------------------------------------*/
    //Metode que crea el registre d'opcions amb els valors inicials
    public void createOptions() {
        // Calling createOptions or addInfo when a row already exists adds a second row. getCount
        // then returns 2, each setter changes both rows, and each getter returns whichever row the
        // cursor yields last.
        SQLiteDatabase db = this.getWritableDatabase();

        //Obrim una transacció per a la BBDD
        db.beginTransaction();

        ContentValues values = new ContentValues();
        // The defaults are 1 for sound and speed and 0 for the other three columns. Before any row
        // exists, getSound and getSpeed return 0 instead, because their fallback is 0.
        values.put(KEY_SOUND, 1);
        values.put(KEY_SPEED, 1);
        values.put(KEY_NO_ADS, 0);
        values.put(KEY_NO_ADS_UNLOCKED, 0);
        values.put(KEY_PUB_NOT_SEEN, 0);

        //Realitzem l'insert
        db.insert(TABLE_OPTIONS, null, values);

        //Fem commit per a que les escriptures realitzades tinguin efecte
        db.setTransactionSuccessful();
        //Tanquem la transacció
        db.endTransaction();
    }

    /* -------------------------------------------------------------------------------------------------------------------------*/
    /* =====================================================      METODES     ==============================================================*/
    /* -------------------------------------------------------------------------------------------------------------------------*/
    //Metode per obtenir el número de registres que tè la taula
    public int getCount() {
        //SQL query per obtenir les dades de la taula
        String selectQuery = "SELECT * FROM " + TABLE_OPTIONS;

        //Obrim la BBDD
        SQLiteDatabase db = this.getReadableDatabase();

        //Creem un wrapper pel resultat de la query
        Cursor cursor = db.rawQuery(selectQuery, null);

        //Calculem el numero de registres que hi ha en el cursor
        int numRegistres = cursor.getCount();

        //Tanquem el cursor i la connexió a la BD
        cursor.close();
        // Closing here means the next getReadableDatabase or getWritableDatabase call opens the
        // connection again. The getters below leave the connection open.
        db.close();

        //Retornem el resultat
        return numRegistres;
    }

    /* -------------------------------------------------------------------------------------------------------------------------*/
    //Metode que esborra tots els registres

    void deleteAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_OPTIONS, null, null);
        // After this, getters return 0 and setters store nothing until createOptions or addInfo
        // inserts a row again.
        db.close();
    }

    /* -------------------------------------------------------------------------------------------------------------------------*/
    //Metode que afegeix els registres
    void addInfo(int initSound, int initSpeed, int initNoAds,int initPub, int initNoAdsUnlock) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        //Obrim una transacció per a la BBDD
        db.beginTransaction();

        // The row is kept only because setTransactionSuccessful runs before endTransaction. Ending
        // without it rolls the insert back.
        values.put(KEY_SOUND, initSound);
        values.put(KEY_SPEED, initSpeed);
        values.put(KEY_NO_ADS, initNoAds);
        // The argument order is sound, speed, noAds, pub, noAdsUnlocked, which differs from the
        // order of these puts. Each value is routed by its column key, so callers must pass pub
        // fourth and noAdsUnlocked fifth.
        values.put(KEY_NO_ADS_UNLOCKED, initNoAdsUnlock);
        values.put(KEY_PUB_NOT_SEEN, initPub);

        //Realitzem l'insert
        db.insert(TABLE_OPTIONS, null, values);

        //Fem commit per a que les escriptures realitzades tinguin efecte
        db.setTransactionSuccessful();
        //Tanquem la transacció
        db.endTransaction();
    }

    /* -------------------------------------------------------------------------------------------------------------------------*/
    /* ====================================================== GETS   ==============================================================*/
    //Metode per obtenir el valor de los sonido
    public int getSound() {
        //SQL query per obtenir les dades de la taula
        String selectQuery = "SELECT * FROM " + TABLE_OPTIONS;

        //Obrim la BBDD
        SQLiteDatabase db = this.getReadableDatabase();

        //Creem un wrapper pel resultat de la query
        Cursor cursor = db.rawQuery(selectQuery, null);

        //Creem la variable que tindra el resultat
        int sound = 0;

        //Mentre existeixin dades en el cursor
        while (cursor.moveToNext()) {
            // Returns 0 on an empty table, which is not the default of 1 that createOptions
            // writes.
            sound = cursor.getInt(cursor.getColumnIndex(KEY_SOUND));
        }

        //Tanquem el cursor
        cursor.close();

        //Retornem el resultat
        return sound;
    }

    /* -------------------------------------------------------------------------------------------------------------------------*/
    public int getSpeed() {
        //SQL query per obtenir les dades de la taula
        String selectQuery = "SELECT * FROM " + TABLE_OPTIONS;

        //Obrim la BBDD
        SQLiteDatabase db = this.getReadableDatabase();

        //Creem un wrapper pel resultat de la query
        Cursor cursor = db.rawQuery(selectQuery, null);

        //Creem la variable que tindra el resultat
        int speed = 0;

        //Mentre existeixin dades en el cursor
        while (cursor.moveToNext()) {
            speed = cursor.getInt(cursor.getColumnIndex(KEY_SPEED));
        }

        //Tanquem el cursor
        cursor.close();

        //Retornem el resultat
        return speed;
    }
    /* -------------------------------------------------------------------------------------------------------------------------*/
    public int getNoAds() {
        //SQL query per obtenir les dades de la taula
        String selectQuery = "SELECT * FROM " + TABLE_OPTIONS;

        //Obrim la BBDD
        SQLiteDatabase db = this.getReadableDatabase();

        //Creem un wrapper pel resultat de la query
        Cursor cursor = db.rawQuery(selectQuery, null);

        //Creem la variable que tindra el resultat
        int no_ads = 0;

        //Mentre existeixin dades en el cursor
        while (cursor.moveToNext()) {
            no_ads = cursor.getInt(cursor.getColumnIndex(KEY_NO_ADS));
        }

        //Tanquem el cursor
        cursor.close();

        //Retornem el resultat
        return no_ads;

    }

    /* -------------------------------------------------------------------------------------------------------------------------*/
    public int getNAdsUnlocked() {
        //SQL query per obtenir les dades de la taula
        String selectQuery = "SELECT * FROM " + TABLE_OPTIONS;

        //Obrim la BBDD
        SQLiteDatabase db = this.getReadableDatabase();

        //Creem un wrapper pel resultat de la query
        Cursor cursor = db.rawQuery(selectQuery, null);

        //Creem la variable que tindra el resultat
        int no_adsUnlocked = 0;

        //Mentre existeixin dades en el cursor
        while (cursor.moveToNext()) {
            no_adsUnlocked = cursor.getInt(cursor.getColumnIndex(KEY_NO_ADS_UNLOCKED));
        }

        //Tanquem el cursor
        cursor.close();

        //Retornem el resultat
        return no_adsUnlocked;

    }

    /* -------------------------------------------------------------------------------------------------------------------------*/
    int getNumPubNotSeen() {
        //SQL query per obtenir les dades de la taula
        String selectQuery = "SELECT * FROM " + TABLE_OPTIONS;

        //Obrim la BBDD
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, null);

        //Creem la variable que tindra el resultat
        int numberPub = 0;

        //Mentre existeixin dades en el cursor
        while (cursor.moveToNext()) {
            // Returns the stored count unchanged. Nothing in this class increments it; a new value
            // arrives only through setIPubNotSeen or an insert.
            numberPub = cursor.getInt(cursor.getColumnIndex(KEY_PUB_NOT_SEEN));
        }

        //Tanquem el cursor
        cursor.close();

        //Retornem el resultat
        return numberPub;
    }

    /* -------------------------------------------------------------------------------------------------------------------------*/
    /* ====================================================== SETS   ==============================================================*/
    /* -------------------------------------------------------------------------------------------------------------------------*/
    //Metode per modificar el sonido
    public void setSound(int sound) {

        SQLiteDatabase db = this.getWritableDatabase();
        //Obrim una transacció per a la BBDD
        db.beginTransaction();

        ContentValues cValues = new ContentValues();
        cValues.put(KEY_SOUND, sound);
        // A null where clause updates every row. On an empty table nothing changes and the value
        // is not kept, so a row must exist first.
        db.update(TABLE_OPTIONS, cValues, null, null);

        //Fem commit per a que les escriptures realitzades tinguin efecte
        db.setTransactionSuccessful();
        //Tanquem la transacció
        db.endTransaction();

    }
    /* -------------------------------------------------------------------------------------------------------------------------*/
    //Metode per modificar la velocitat
    public void setSpeed(int speed) {

        SQLiteDatabase db = this.getWritableDatabase();
        //Obrim una transacció per a la BBDD
        db.beginTransaction();

        ContentValues cValues = new ContentValues();
        cValues.put(KEY_SPEED, speed);
        // As in setSound, every row gets the new speed, and nothing is stored while the table is
        // empty.
        db.update(TABLE_OPTIONS, cValues, null, null);

        //Fem commit per a que les escriptures realitzades tinguin efecte
        db.setTransactionSuccessful();
        //Tanquem la transacció
        db.endTransaction();

    }
    /* -------------------------------------------------------------------------------------------------------------------------*/
    //Metode per actialitzar la opcio de no veure los anuncis
    public void setNoAds(int no_ads) {

        SQLiteDatabase db = this.getWritableDatabase();
        //Obrim una transacció per a la BBDD
        db.beginTransaction();

        ContentValues cValues = new ContentValues();
        cValues.put(KEY_NO_ADS, no_ads);
        // Updates the flag on every row. On an empty table the value is not kept.
        db.update(TABLE_OPTIONS, cValues, null, null);

        //Fem commit per a que les escriptures realitzades tinguin efecte
        db.setTransactionSuccessful();
        //Tanquem la transacció
        db.endTransaction();
    }
    /* -------------------------------------------------------------------------------------------------------------------------*/
    //Metode per actialitzar la opcio de no veure los anuncis
    public void setNoAdsUnlocked(int no_adsUnlocked) {

        SQLiteDatabase db = this.getWritableDatabase();
        //Obrim una transacció per a la BBDD
        db.beginTransaction();

        ContentValues cValues = new ContentValues();
        cValues.put(KEY_NO_ADS_UNLOCKED, no_adsUnlocked);
        // Updates the flag on every row. On an empty table the value is not kept.
        db.update(TABLE_OPTIONS, cValues, null, null);

        //Fem commit per a que les escriptures realitzades tinguin efecte
        db.setTransactionSuccessful();
        //Tanquem la transacció
        db.endTransaction();
    }

    /* -------------------------------------------------------------------------------------------------------------------------*/
    void setIPubNotSeen(int pub) {
        SQLiteDatabase db = this.getWritableDatabase();

        //Obrim una transacció per a la BBDD
        db.beginTransaction();

        ContentValues cValues = new ContentValues();
        cValues.put(KEY_PUB_NOT_SEEN, pub);
        // Overwrites the count on every row; it does not add to it. On an empty table the value is
        // not kept.
        db.update(TABLE_OPTIONS, cValues, null, null);

        //Fem commit per a que les escriptures realitzades tinguin efecte
        db.setTransactionSuccessful();
        //Tanquem la transacció
        db.endTransaction();
    }
    /* -------------------------------------------------------------------------------------------------------------------------*/

}//************************************************** End ***************************************************** SQLHandler_options *********************************************//
