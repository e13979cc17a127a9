/*
 * Keeps a table of nationalities, each with an id, a name and an image string, and looks up a
 * nationality's image by its name. insertNationality adds rows. getNationalityImage resolves a
 * name to an id and then that id to an image. deleteAll clears the table.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class NationalityDatabase extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "SQLHandler_nacionality_db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_NATION = "nacionality";
    private static final String KEY_NATION_ID = "id";
    private static final String KEY_IMAGE = "image";
    private static final String KEY_NATION = "nation";


    NationalityDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * id is the primary key, so inserting an id that already exists makes insert fail and return
     * -1 without throwing, and the transaction is still committed.
     */
    void insertNationality(int id, String nation, String image) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        db.beginTransaction();
        values.put(KEY_NATION, nation);
        values.put(KEY_NATION_ID, id);
        values.put(KEY_IMAGE, image);
        db.insert(TABLE_NATION, null, values);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String CREATE_NATION_TABLE = "CREATE TABLE " + TABLE_NATION + "("
                + KEY_NATION_ID + " INTEGER PRIMARY KEY," + KEY_NATION + " TEXT,"
                + KEY_IMAGE + " TEXT" + ")";
        db.execSQL(CREATE_NATION_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NATION);
        onCreate(db);
    }

    /**
     * Returns the image of the last row whose name matches. If no row matches, it falls back to
     * the row with id 1, and it returns an empty string when that row is missing too.
     */
    String getNationalityImage(String nationality) {
        int id = 1;
        String image = "";
        // Doubling each single quote lets the name sit inside the quoted SQL literal; for example,
        // d'Ivoire becomes d''Ivoire.
        if (nationality.contains("\'")) {
            String nation = nationality.replaceAll("\'", "\'\'");
            nationality = nation;
        }

        SQLiteDatabase db = this.getReadableDatabase();
        // SQLite's LIKE ignores ASCII case by default, so the name matches regardless of
        // capitalisation.
        Cursor cursor = db.rawQuery("select * from " + TABLE_NATION + " WHERE nation like '" + nationality + "'", null);
        while (cursor.moveToNext()) {
            id = cursor.getInt(cursor.getColumnIndex(KEY_NATION_ID));
        }
        cursor.close();

        cursor = db.rawQuery("select * from " + TABLE_NATION + " WHERE id = " + id, null);
        while (cursor.moveToNext()) {
            image = cursor.getString(cursor.getColumnIndex(KEY_IMAGE));
        }
        cursor.close();

        return image;
    }


    void deleteAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NATION, null, null);
        db.close();
    }

}
