/*
 * Stores and restores the manager records of save games in one SQLite table, manager_save, with
 * one row per manager per save and each row tagged by its save's id. Writes go through add,
 * usually by way of addManagers, which first removes the save's existing rows and then inserts the
 * given list inside a single transaction. Reads rebuild Manager objects by looking up each column
 * by name, either for a whole save or for one team in a save. A third read gets a name by team
 * across all saves, and deleteSave and deleteAll remove rows for one save or for all of them.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The table has no primary key or unique constraint, so one save and team can appear in several
 * rows; addManagers clears a save before rewriting it so that its rows are not doubled.
 */
public class SQLHandler_save_managers extends SQLiteOpenHelper
{
    //All static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;
    // Database Name
    private static final String DATABASE_NAME = "SQLHandler_manager_save_db";
    // Managers table name
    private static final String TABLE_MANAGER_SAVE = "manager_save";
    // Managers Table Columns names
    private static final String KEY_ID_TEAM = "id_team";
    /**
     * These column names are used in the CREATE statement and in every read and write. onCreate
     * only runs when the database file is new, so renaming a column means raising
     * DATABASE_VERSION, and onUpgrade then drops all saved managers.
     */
    private static final String KEY_NAME = "name";
    private static final String KEY_TYPE = "type";
    private static final String KEY_STARS = "stars";
    private static final String KEY_ACTIVE = "active";
    private static final String KEY_DIVISION = "division";
    private static final String KEY_M_MANOBRA = "m_manobra";
    private static final String KEY_CAMPEONATOS_1DIV = "campeonatos_1div";
    private static final String KEY_CAMPEONATOS_2DIV = "campeonatos_2div";
    private static final String KEY_CAMPEONATOS_3DIV = "campeonatos_3div";
    private static final String KEY_CAMPEONATOS_4DIV = "campeonatos_4div";
    private static final String KEY_CAMPEONATOS_5DIV = "campeonatos_5div";
    private static final String KEY_TACAS = "tacas";
    private static final String KEY_N_TEAMS = "n_teams";
    private static final String KEY_N_DESPROMOVIDO = "n_despromovido";
    private static final String KEY_N_PROMOVIDO = "n_promovido";
    private static final String KEY_N_VICTORIES = "n_victories";
    private static final String KEY_NACIONALITY = "nacionality";
    private static final String KEY_N_DRAWS = "n_draws";
    private static final String KEY_N_LOSSES = "n_losses";

    /**
     * The transfer totals, the star index and the win percentage are declared DOUBLE. The first
     * three are read back with getDouble.
     */
    private static final String KEY_ALLTRANSFERIN = "allTransferIn";
    private static final String KEY_ALLTRANSFEROUT = "allTransferOut";
    private static final String KEY_N_PLAYERSIN = "n_playersIn";
    private static final String KEY_N_PLAYERSOUT = "n_playersOut";
    private static final String KEY_STARS_INDICE = "stars_indice";
    private static final String KEY_N_FIRED = "n_fired";
    private static final String KEY_PERCENT_WINS = "percent_wins";
    private static final String KEY_FORMATION_STANDART = "formation_standart";
    private static final String KEY_FORMATION_DEFENSIVE = "formation_defensive";
    private static final String KEY_FORMATION_OFFENSIVE = "formation_offensive";
    /**
     * Every row carries the id of the save it belongs to, and this column is what lets many save
     * games share one table.
     */
    private static final String KEY_ID_SAVEGAME = "id_savegame";

    /**
     * The database file is opened or created on the first getReadableDatabase or
     * getWritableDatabase call, which is when onCreate runs for a new file.
     */
    SQLHandler_save_managers(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order here need not match the put calls or the Manager constructor, because all
        // reads and writes address columns by name; the numbered markers only count positions.
        // active is declared TEXT, while reads parse it as an int.
        String CREATE_MANAGERS_TABLE = "CREATE TABLE " + TABLE_MANAGER_SAVE + "("
                + KEY_NAME + " TEXT,"/*0*/ + KEY_TYPE + " INTEGER," + KEY_ID_TEAM + " INTEGER," + KEY_ACTIVE + " TEXT,"
                + KEY_DIVISION + " INTEGER," + KEY_M_MANOBRA + " INTEGER," + KEY_CAMPEONATOS_1DIV + " INTEGER,"/*6*/
                + KEY_CAMPEONATOS_2DIV + " INTEGER," + KEY_CAMPEONATOS_3DIV + " INTEGER," + KEY_CAMPEONATOS_4DIV + " INTEGER," + KEY_CAMPEONATOS_5DIV + " INTEGER,"
                + KEY_TACAS + " INTEGER," + KEY_N_TEAMS + " INTEGER," + KEY_N_PROMOVIDO + " INTEGER," + KEY_N_DESPROMOVIDO + " INTEGER,"
                + KEY_N_VICTORIES + " INTEGER," + KEY_NACIONALITY + " TEXT," + KEY_N_DRAWS + " INTEGER," + KEY_N_LOSSES + " INTEGER," +
                KEY_ALLTRANSFERIN + " DOUBLE," + KEY_ALLTRANSFEROUT + " DOUBLE," + KEY_N_PLAYERSIN + " INTEGER," + KEY_N_PLAYERSOUT + " INTEGER,"
                + KEY_STARS + " INTEGER," + KEY_STARS_INDICE + " DOUBLE," + KEY_N_FIRED + " INTEGER," + KEY_PERCENT_WINS + " DOUBLE,"
                + KEY_FORMATION_STANDART + " INTEGER," + KEY_FORMATION_OFFENSIVE + " INTEGER," + KEY_FORMATION_DEFENSIVE + " INTEGER,"
                + KEY_ID_SAVEGAME + " INTEGER" + ")";
        db.execSQL(CREATE_MANAGERS_TABLE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_MANAGER_SAVE);
        // Create tables again
        onCreate(db);
    }


    /**
     * Removes the rows of every save game, not just one; the table itself stays.
     */
    void deleteAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_MANAGER_SAVE, null, null);
        db.close();
    }

    // Adding the managers of a save game
    public void add(ArrayList<Manager> managers, int id_save) {
        SQLiteDatabase db = this.getWritableDatabase();

        // All inserts of one call run in one transaction, so they are committed together at
        // endTransaction because setTransactionSuccessful was reached first, rather than one
        // commit per row.
        db.beginTransaction();

        // A single ContentValues is reused for every manager. This works because each iteration
        // puts the same full set of keys and overwrites the previous manager's values. A key put
        // only in some iterations would carry one manager's value into the next row.
        ContentValues values = new ContentValues();

        for (int i = 0; i<managers.size(); i++)
        {
            values.put(KEY_NAME, managers.get(i).getName()); // Manager Name
            values.put(KEY_TYPE, managers.get(i).getType()); // Manager Type
            values.put(KEY_ID_TEAM,managers.get(i).getId_team()); //team
            values.put(KEY_ACTIVE,managers.get(i).getActive()); //está activo (boolean)
            values.put(KEY_DIVISION,managers.get(i).getDivision()); //division
            values.put(KEY_M_MANOBRA,managers.get(i).getM_manobra()); //manobra estadio
            values.put(KEY_CAMPEONATOS_1DIV,managers.get(i).getCampeonatos_1div()); //campeonats
            values.put(KEY_CAMPEONATOS_2DIV,managers.get(i).getCampeonatos_2div());
            values.put(KEY_CAMPEONATOS_3DIV,managers.get(i).getCampeonatos_3div());
            values.put(KEY_CAMPEONATOS_4DIV,managers.get(i).getCampeonatos_4div());
            values.put(KEY_CAMPEONATOS_5DIV,managers.get(i).getCampeonatos_5div());
            values.put(KEY_TACAS,managers.get(i).getTacas()); //taças
            values.put(KEY_N_TEAMS,managers.get(i).getN_teams()); //n de equipas treinadas
            values.put(KEY_N_PROMOVIDO,managers.get(i).getN_promovido()); //n promoveu
            values.put(KEY_N_DESPROMOVIDO,managers.get(i).getN_despromovido()); //n despromovido
            values.put(KEY_N_VICTORIES,managers.get(i).getN_wins()); //n victories
            values.put(KEY_NACIONALITY,managers.get(i).getNacionality()); //nacionalidade
            values.put(KEY_N_DRAWS,managers.get(i).getN_draws()); //ndraws
            values.put(KEY_N_LOSSES,managers.get(i).getN_losses()); //nloses

            values.put(KEY_ALLTRANSFERIN,managers.get(i).getAllTransferIn()); //transfer values in
            values.put(KEY_ALLTRANSFEROUT,managers.get(i).getAllTransferOut()); //transfer values out
            values.put(KEY_N_PLAYERSIN,managers.get(i).getN_playersIn());

            values.put(KEY_N_PLAYERSOUT,managers.get(i).getN_playersOut());
            values.put(KEY_STARS,managers.get(i).getStars());
            values.put(KEY_STARS_INDICE,managers.get(i).getStars_indice());
            values.put(KEY_N_FIRED,managers.get(i).getN_fired());

            values.put(KEY_PERCENT_WINS,managers.get(i).getPercent_wins());

            // The save id comes from the argument, not from the Manager, so the same list saved
            // under ids 1 and 2 gives two independent sets of rows.
            values.put(KEY_ID_SAVEGAME,id_save);

            values.put(KEY_FORMATION_STANDART,managers.get(i).getFormation_standart());
            values.put(KEY_FORMATION_OFFENSIVE,managers.get(i).getFormation_offensive());
            values.put(KEY_FORMATION_DEFENSIVE,managers.get(i).getFormation_defensive());
            // Inserting Row
            db.insert(TABLE_MANAGER_SAVE, null, values);

        }
        // With an empty list the transaction still commits, with nothing inserted.
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close(); // Closing database connection
    }

    // Getting all managers of a save game
    public ArrayList<Manager> getAllManagerData(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<Manager> managers = new ArrayList<>();
        Manager ma;
        // Select all managers of the save
        String selectQuery = "select * from " + TABLE_MANAGER_SAVE + " where " + KEY_ID_SAVEGAME + " = " + id;

        // The id is joined into the SQL text, so with id 3 the query reads "select * from
        // manager_save where id_savegame = 3". A save with no rows gives an empty list.
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        while (cursor.moveToNext()) {
            // Arguments follow the Manager constructor's parameter order, not the table's column
            // order: stars comes fourth and nationality comes after the star index, so this list
            // must stay in step with that constructor. The active value is read as an int, and any
            // value above zero becomes true.
            ma = new Manager(cursor.getString(cursor.getColumnIndex(KEY_NAME)),
                    cursor.getInt(cursor.getColumnIndex(KEY_TYPE)),
                    cursor.getInt(cursor.getColumnIndex(KEY_ID_TEAM)),
                    cursor.getInt(cursor.getColumnIndex(KEY_STARS)),
                    cursor.getInt(cursor.getColumnIndex(KEY_ACTIVE))>0,
                    cursor.getInt(cursor.getColumnIndex(KEY_DIVISION)),
                    cursor.getInt(cursor.getColumnIndex(KEY_M_MANOBRA)),
                    cursor.getInt(cursor.getColumnIndex(KEY_CAMPEONATOS_1DIV)),
                    cursor.getInt(cursor.getColumnIndex(KEY_CAMPEONATOS_2DIV)),
                    cursor.getInt(cursor.getColumnIndex(KEY_CAMPEONATOS_3DIV)),
                    cursor.getInt(cursor.getColumnIndex(KEY_CAMPEONATOS_4DIV)),
                    cursor.getInt(cursor.getColumnIndex(KEY_CAMPEONATOS_5DIV)),
                    cursor.getInt(cursor.getColumnIndex(KEY_TACAS)),
                    cursor.getInt(cursor.getColumnIndex(KEY_N_TEAMS)),
                    cursor.getInt(cursor.getColumnIndex(KEY_N_PROMOVIDO)),
                    cursor.getInt(cursor.getColumnIndex(KEY_N_DESPROMOVIDO)),
                    cursor.getInt(cursor.getColumnIndex(KEY_N_VICTORIES)),
                    cursor.getInt(cursor.getColumnIndex(KEY_N_DRAWS)),
                    cursor.getInt(cursor.getColumnIndex(KEY_N_LOSSES)),
                    cursor.getDouble(cursor.getColumnIndex(KEY_ALLTRANSFERIN)),
                    cursor.getDouble(cursor.getColumnIndex(KEY_ALLTRANSFEROUT)),
                    cursor.getInt(cursor.getColumnIndex(KEY_N_PLAYERSIN)),
                    cursor.getInt(cursor.getColumnIndex(KEY_N_PLAYERSOUT)),
                    cursor.getDouble(cursor.getColumnIndex(KEY_STARS_INDICE)),
                    cursor.getString(cursor.getColumnIndex(KEY_NACIONALITY)),
                    cursor.getInt(cursor.getColumnIndex(KEY_N_FIRED)),
                    cursor.getInt(cursor.getColumnIndex(KEY_FORMATION_STANDART)),
                    cursor.getInt(cursor.getColumnIndex(KEY_FORMATION_OFFENSIVE)),
                    cursor.getInt(cursor.getColumnIndex(KEY_FORMATION_DEFENSIVE)));
            // Rows are appended in cursor order, and the query has no ORDER BY, so the list order
            // is whatever SQLite returns.
            managers.add(ma);

        }
        cursor.close();

        // return manager list

        return managers;
    }

    /**
     * Rows must match both the save id and the team id, so save 2 with team 15 selects only rows
     * with id_savegame 2 and id_team 15. If no row matches, ma stays null and null is returned.
     */
    public Manager getManagerDataByID(int id_save, int id_team) {
        SQLiteDatabase db = this.getReadableDatabase();
        Manager ma=null;
        // Select the manager of the team in the save
        String selectQuery = "select * from " + TABLE_MANAGER_SAVE + " where " + KEY_ID_SAVEGAME + " = " + id_save + " AND " + KEY_ID_TEAM + " = " + id_team;

        Cursor cursor = db.rawQuery(selectQuery, null);

        // the last matching row is kept
        while (cursor.moveToNext()) {
            // Uses the same constructor argument order as getAllManagerData, so a change to one
            // must be mirrored in the other.
            ma=new Manager(cursor.getString(cursor.getColumnIndex(KEY_NAME)),
                    cursor.getInt(cursor.getColumnIndex(KEY_TYPE)),
                    cursor.getInt(cursor.getColumnIndex(KEY_ID_TEAM)),
                    cursor.getInt(cursor.getColumnIndex(KEY_STARS)),
                    cursor.getInt(cursor.getColumnIndex(KEY_ACTIVE))>0,
                    cursor.getInt(cursor.getColumnIndex(KEY_DIVISION)),
                    cursor.getInt(cursor.getColumnIndex(KEY_M_MANOBRA)),
                    cursor.getInt(cursor.getColumnIndex(KEY_CAMPEONATOS_1DIV)),
                    cursor.getInt(cursor.getColumnIndex(KEY_CAMPEONATOS_2DIV)),
                    cursor.getInt(cursor.getColumnIndex(KEY_CAMPEONATOS_3DIV)),
                    cursor.getInt(cursor.getColumnIndex(KEY_CAMPEONATOS_4DIV)),
                    cursor.getInt(cursor.getColumnIndex(KEY_CAMPEONATOS_5DIV)),
                    cursor.getInt(cursor.getColumnIndex(KEY_TACAS)),
                    cursor.getInt(cursor.getColumnIndex(KEY_N_TEAMS)),
                    cursor.getInt(cursor.getColumnIndex(KEY_N_PROMOVIDO)),
                    cursor.getInt(cursor.getColumnIndex(KEY_N_DESPROMOVIDO)),
                    cursor.getInt(cursor.getColumnIndex(KEY_N_VICTORIES)),
                    cursor.getInt(cursor.getColumnIndex(KEY_N_DRAWS)),
                    cursor.getInt(cursor.getColumnIndex(KEY_N_LOSSES)),
                    cursor.getDouble(cursor.getColumnIndex(KEY_ALLTRANSFERIN)),
                    cursor.getDouble(cursor.getColumnIndex(KEY_ALLTRANSFEROUT)),
                    cursor.getInt(cursor.getColumnIndex(KEY_N_PLAYERSIN)),
                    cursor.getInt(cursor.getColumnIndex(KEY_N_PLAYERSOUT)),
                    cursor.getDouble(cursor.getColumnIndex(KEY_STARS_INDICE)),
                    cursor.getString(cursor.getColumnIndex(KEY_NACIONALITY)),
                    cursor.getInt(cursor.getColumnIndex(KEY_N_FIRED)),
                    cursor.getInt(cursor.getColumnIndex(KEY_FORMATION_STANDART)),
                    cursor.getInt(cursor.getColumnIndex(KEY_FORMATION_OFFENSIVE)),
                    cursor.getInt(cursor.getColumnIndex(KEY_FORMATION_DEFENSIVE)));


        }
        cursor.close();

        return ma;
    }

    /**
     * Matches on team id alone, across every save in the table, and the loop keeps the name of the
     * last row returned. If nothing matches, the initial value of name is returned unchanged.
     */
    public String getManagerNameByID(int id_team)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        String name="";
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_MANAGER_SAVE + " WHERE " +
                KEY_ID_TEAM + " = " + Integer.toString(id_team), null);

        while (cursor.moveToNext()) {
            name = cursor.getString(cursor.getColumnIndex(KEY_NAME));
        }
        cursor.close();
        db.close();
        return name;
    }

    void deleteSave(int id_save) {
        SQLiteDatabase db = this.getReadableDatabase();

        // Only rows whose id_savegame equals the given id are removed, and the id is passed as a
        // bound argument; rows of other saves are untouched.
        db.delete(TABLE_MANAGER_SAVE, KEY_ID_SAVEGAME + " = ? ", new String[] { Integer.toString(id_save) });
    }

    /**
     * Deleting first makes this a replace, so calling it twice with the same id leaves one copy of
     * the list rather than two. The delete and the inserts are separate steps, so the delete is
     * already applied before add opens its transaction.
     */
    public void addManagers(ArrayList<Manager> managers, int id_save) {
        this.deleteSave(id_save);
        this.add(managers, id_save);
    }
}
