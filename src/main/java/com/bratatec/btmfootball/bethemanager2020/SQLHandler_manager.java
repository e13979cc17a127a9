/*
 * Stores football manager records in one SQLite table and converts them to and from Manager
 * objects. The bulk writers insert whole collections inside one transaction. getAllManagerData and
 * getManagerByID rebuild Manager objects from rows, and many small getters and setters read or
 * change one or two columns of the rows whose id_team equals a given number. id_team works as the
 * lookup key everywhere, but the schema declares no key or uniqueness. So a lookup that matches
 * several rows keeps the last row read, and an update changes every matching row. The table is
 * created on first open and rebuilt empty whenever the version number rises.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Extends SQLiteOpenHelper, so the framework calls onCreate the first time the database file is
 * opened and onUpgrade when DATABASE_VERSION is above the version stored in the file. Every method
 * gets its database handle from the helper on each call instead of keeping one in a field.
 */
public class SQLHandler_manager extends SQLiteOpenHelper {

    /**
     * Raising this number makes the helper run onUpgrade on the next open, which drops the table,
     * so every stored manager is discarded rather than migrated.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * File name the helper opens or creates in the app's private database directory.
     */
    private static final String DATABASE_NAME = "SQLHandler_manager_db";
    private static final String TABLE_MANAGER = "manager";

    private static final String KEY_TYPE = "type";

    private static final String KEY_NAME = "name";
    private static final String KEY_ID_TEAM = "id_team";
    /**
     * Declared as a TEXT column, yet both readers convert it with getInt and treat any value above
     * zero as true, so a stored 1 reads back as true and 0 as false.
     */
    private static final String KEY_ACTIVE = "active";

    private static final String KEY_CAMPEONATOS_1DIV = "campeonatos_1div";
    private static final String KEY_CAMPEONATOS_2DIV = "campeonatos_2div";
    private static final String KEY_CAMPEONATOS_3DIV = "campeonatos_3div";
    private static final String KEY_CAMPEONATOS_4DIV = "campeonatos_4div";
    private static final String KEY_CAMPEONATOS_5DIV = "campeonatos_5div";
    private static final String KEY_TACAS = "tacas";
    private static final String KEY_N_TEAMS = "n_teams";
    private static final String KEY_N_PROMOVIDO = "n_promovido";
    private static final String KEY_N_DESPROMOVIDO = "n_despromovido";


    private static final String KEY_NACIONALITY = "nacionality";
    private static final String KEY_ALLTRANSFERIN = "allTransferIn";
    private static final String KEY_ALLTRANSFEROUT = "allTransferOut";
    private static final String KEY_N_PLAYERSIN = "n_playersIn";
    private static final String KEY_N_PLAYERSOUT = "n_playersOut";

    private static final String KEY_STARS = "stars";
    /**
     * Holds the fractional rating. setStars writes it together with KEY_STARS, which receives the
     * same number truncated to an int.
     */
    private static final String KEY_STARS_INDICE = "stars_indice";


    /**
     * The column name differs from the accessor: writers fill it from getN_wins, and readers pass
     * it in the n_wins position of the Manager constructor.
     */
    private static final String KEY_N_VICTORIES = "n_victories";
    private static final String KEY_N_DRAWS = "n_draws";
    private static final String KEY_N_LOSSES = "n_losses";
    private static final String KEY_N_FIRED = "n_fired";

    private static final String KEY_PERCENT_WINS = "percent_wins";

    private static final String KEY_DIVISION = "division";
    private static final String KEY_M_MANOBRA = "m_manobra";

    private static final String KEY_FORMATION_STANDART = "formation_standart";
    private static final String KEY_FORMATION_OFFENSIVE = "formation_offensive";
    private static final String KEY_FORMATION_DEFENSIVE = "formation_defensive";

    /**
     * Passes a null CursorFactory, so the platform's default cursor is used. Nothing is opened
     * here; the file is created or opened on the first getReadableDatabase or getWritableDatabase
     * call.
     */
    public SQLHandler_manager(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    //Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_MANAGER);

        // Create tables again
        onCreate(db);
    }

    /**
     * Runs once, when the database file does not exist yet, and also from onUpgrade after the old
     * table is dropped.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {


        // Every reader fetches columns by name through getColumnIndex, so their order here has no
        // effect on reading. A column added here must also be added to the writers and readers by
        // name. The table has no primary key, so SQLite's implicit rowid is the only unique
        // identifier.
        String CREATE_MANAGER_TABLE = "CREATE TABLE " + TABLE_MANAGER + "("
                + KEY_NAME + " TEXT,"
                + KEY_TYPE + " INTEGER,"
                + KEY_ID_TEAM + " INTEGER,"
                + KEY_ACTIVE + " TEXT,"

                + KEY_DIVISION + " INTEGER,"
                + KEY_M_MANOBRA + " INTEGER,"
                + KEY_CAMPEONATOS_1DIV + " INTEGER,"
                + KEY_CAMPEONATOS_2DIV + " INTEGER,"
                + KEY_CAMPEONATOS_3DIV + " INTEGER,"
                + KEY_CAMPEONATOS_4DIV + " INTEGER,"
                + KEY_CAMPEONATOS_5DIV + " INTEGER,"
                + KEY_TACAS + " INTEGER,"
                + KEY_N_TEAMS + " INTEGER,"
                + KEY_N_PROMOVIDO + " INTEGER,"
                + KEY_N_DESPROMOVIDO + " INTEGER,"
                + KEY_N_VICTORIES + " INTEGER,"
                + KEY_NACIONALITY + " TEXT,"
                + KEY_N_DRAWS + " INTEGER,"
                + KEY_N_LOSSES + " INTEGER,"
                + KEY_ALLTRANSFERIN + " DOUBLE,"
                + KEY_ALLTRANSFEROUT + " DOUBLE,"
                + KEY_N_PLAYERSIN + " INTEGER,"
                + KEY_N_PLAYERSOUT + " INTEGER,"
                + KEY_STARS + " INTEGER,"
                + KEY_STARS_INDICE + " DOUBLE,"
                + KEY_N_FIRED + " INTEGER,"
                + KEY_PERCENT_WINS + " DOUBLE,"
                + KEY_FORMATION_STANDART + " INTEGER,"
                + KEY_FORMATION_OFFENSIVE + " INTEGER,"
                + KEY_FORMATION_DEFENSIVE + " INTEGER" + ")";

        // Any SQL error here leaves the helper without a table, and each later query on it fails.
        db.execSQL(CREATE_MANAGER_TABLE);
    }


    //delete all managers
    void deleteAll() {
        // getWritableDatabase opens the file on first use and may trigger onCreate or onUpgrade
        // before the delete runs.
        SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause removes every row but keeps the table and its schema, so addManager
        // or addManagers can refill it straight away.
        db.delete(TABLE_MANAGER,null, null);
    }

    /**
     * Inserts one row per map entry inside a single transaction, so the rows are committed
     * together in one write instead of one commit per insert.
     */
    public void addManager(HashMap<Integer,Manager> managers) {
        SQLiteDatabase db = this.getWritableDatabase();
        //INSERT OPTIMIZATION
        db.beginTransaction();
        // One ContentValues is reused for every manager. This works because each pass puts all
        // thirty columns again, overwriting every value from the previous manager.
        ContentValues values = new ContentValues();

        // The map is read by Integer keys 0 up to size minus one, so each manager must sit under
        // one of those keys. Entries under any other key are not visited; with three entries, only
        // keys 0, 1 and 2 are read.
        for (int i = 0; i < managers.size(); i++) {
            values.put(KEY_NAME, managers.get(i).getName());
            values.put(KEY_TYPE, managers.get(i).getType());
            values.put(KEY_ID_TEAM, managers.get(i).getId_team());
            values.put(KEY_ACTIVE, managers.get(i).getActive());
            values.put(KEY_DIVISION, managers.get(i).getDivision());
            values.put(KEY_M_MANOBRA, managers.get(i).getM_manobra());
            values.put(KEY_CAMPEONATOS_1DIV, managers.get(i).getCampeonatos_1div());
            values.put(KEY_CAMPEONATOS_2DIV, managers.get(i).getCampeonatos_2div());
            values.put(KEY_CAMPEONATOS_3DIV, managers.get(i).getCampeonatos_3div());
            values.put(KEY_CAMPEONATOS_4DIV, managers.get(i).getCampeonatos_4div());
            values.put(KEY_CAMPEONATOS_5DIV, managers.get(i).getCampeonatos_5div());
            values.put(KEY_TACAS, managers.get(i).getTacas());
            values.put(KEY_N_TEAMS, managers.get(i).getN_teams());
            values.put(KEY_N_PROMOVIDO, managers.get(i).getN_promovido());
            values.put(KEY_N_DESPROMOVIDO, managers.get(i).getN_despromovido());
            values.put(KEY_N_VICTORIES, managers.get(i).getN_wins());
            values.put(KEY_NACIONALITY, managers.get(i).getNacionality());
            values.put(KEY_N_DRAWS, managers.get(i).getN_draws());
            values.put(KEY_N_LOSSES, managers.get(i).getN_losses());
            values.put(KEY_ALLTRANSFERIN, managers.get(i).getAllTransferIn());
            values.put(KEY_ALLTRANSFEROUT, managers.get(i).getAllTransferOut());
            values.put(KEY_N_PLAYERSIN, managers.get(i).getN_playersIn());
            values.put(KEY_N_PLAYERSOUT, managers.get(i).getN_playersOut());
            values.put(KEY_STARS, managers.get(i).getStars());
            values.put(KEY_STARS_INDICE, managers.get(i).getStars_indice());
            values.put(KEY_N_FIRED, managers.get(i).getN_fired());
            values.put(KEY_PERCENT_WINS, managers.get(i).getPercent_wins());
            values.put(KEY_FORMATION_STANDART, managers.get(i).getFormation_standart());
            values.put(KEY_FORMATION_OFFENSIVE, managers.get(i).getFormation_offensive());
            values.put(KEY_FORMATION_DEFENSIVE, managers.get(i).getFormation_defensive());

           // No column is unique, so inserting a manager whose id_team already exists adds a
           // second row that the by-ID lookups will also match.
           db.insert(TABLE_MANAGER, null, values);
        }
        //INSERT OPTIMIZATION
        db.setTransactionSuccessful();
        // The inserts are committed only because setTransactionSuccessful was called first; ending
        // without that call rolls back every row of the batch.
        db.endTransaction();
    }

    /**
     * Same column mapping and single-transaction batching as addManager, but it walks the list by
     * position, so rows are inserted in list order.
     */
    public void addManagers(ArrayList<Manager> managers) {
        SQLiteDatabase db = this.getWritableDatabase();
        //INSERT OPTIMIZATION
        db.beginTransaction();

        // Shared across passes on purpose. Every key is put again for each manager, so no value
        // leaks from one row into the next.
        ContentValues values = new ContentValues();
        for (int i = 0; i < managers.size(); i++) {
            values.put(KEY_NAME, managers.get(i).getName());
            values.put(KEY_TYPE, managers.get(i).getType());
            values.put(KEY_ID_TEAM, managers.get(i).getId_team());
            values.put(KEY_ACTIVE, managers.get(i).getActive());
            values.put(KEY_DIVISION, managers.get(i).getDivision());
            values.put(KEY_M_MANOBRA, managers.get(i).getM_manobra());
            values.put(KEY_CAMPEONATOS_1DIV, managers.get(i).getCampeonatos_1div());
            values.put(KEY_CAMPEONATOS_2DIV, managers.get(i).getCampeonatos_2div());
            values.put(KEY_CAMPEONATOS_3DIV, managers.get(i).getCampeonatos_3div());
            values.put(KEY_CAMPEONATOS_4DIV, managers.get(i).getCampeonatos_4div());
            values.put(KEY_CAMPEONATOS_5DIV, managers.get(i).getCampeonatos_5div());
            values.put(KEY_TACAS, managers.get(i).getTacas());
            values.put(KEY_N_TEAMS, managers.get(i).getN_teams());
            values.put(KEY_N_PROMOVIDO, managers.get(i).getN_promovido());
            values.put(KEY_N_DESPROMOVIDO, managers.get(i).getN_despromovido());
            values.put(KEY_N_VICTORIES, managers.get(i).getN_wins());
            values.put(KEY_NACIONALITY, managers.get(i).getNacionality());
            values.put(KEY_N_DRAWS, managers.get(i).getN_draws());
            values.put(KEY_N_LOSSES, managers.get(i).getN_losses());
            values.put(KEY_ALLTRANSFERIN, managers.get(i).getAllTransferIn());
            values.put(KEY_ALLTRANSFEROUT, managers.get(i).getAllTransferOut());
            values.put(KEY_N_PLAYERSIN, managers.get(i).getN_playersIn());
            values.put(KEY_N_PLAYERSOUT, managers.get(i).getN_playersOut());
            values.put(KEY_STARS, managers.get(i).getStars());
            values.put(KEY_STARS_INDICE, managers.get(i).getStars_indice());
            values.put(KEY_N_FIRED, managers.get(i).getN_fired());
            values.put(KEY_PERCENT_WINS, managers.get(i).getPercent_wins());
            values.put(KEY_FORMATION_STANDART, managers.get(i).getFormation_standart());
            values.put(KEY_FORMATION_OFFENSIVE, managers.get(i).getFormation_offensive());
            values.put(KEY_FORMATION_DEFENSIVE, managers.get(i).getFormation_defensive());
            // Called once per manager within the open transaction, so nothing is visible to other
            // connections until the commit below.
            db.insert(TABLE_MANAGER, null, values);


        }



        // Marks the batch as good so that endTransaction commits it rather than rolling it back.
        db.setTransactionSuccessful();
        db.endTransaction();
    }


    //Get All data
    public ArrayList<Manager> getAllManagerData() {
        // A readable handle is enough here because the query only reads.
        SQLiteDatabase db = this.getReadableDatabase();
        // Stays empty, never null, when the table has no rows.
        ArrayList<Manager> allData = new ArrayList<>();
        // There is no ORDER BY, so the list follows whatever order SQLite returns the rows in, not
        // necessarily insertion order.
        Cursor cursor = db.rawQuery("select * from " + TABLE_MANAGER, null);

        while (cursor.moveToNext()) {
            // The arguments follow the Manager constructor's parameter order, not the column
            // order: stars comes fourth and nationality comes after stars_indice. Any change to
            // that constructor must be mirrored here and in getManagerByID.
            Manager hashMap = new Manager(
                    cursor.getString(cursor.getColumnIndex(KEY_NAME)),
                    cursor.getInt(cursor.getColumnIndex(KEY_TYPE)), // type
                    cursor.getInt(cursor.getColumnIndex(KEY_ID_TEAM)), // id_team
                    cursor.getInt(cursor.getColumnIndex(KEY_STARS)), // stars
                    cursor.getInt(cursor.getColumnIndex(KEY_ACTIVE)) > 0,
                    cursor.getInt(cursor.getColumnIndex(KEY_DIVISION)), // division
                    cursor.getInt(cursor.getColumnIndex(KEY_M_MANOBRA)), // m_manobra
                    cursor.getInt(cursor.getColumnIndex(KEY_CAMPEONATOS_1DIV)), // campeonatos_1div
                    cursor.getInt(cursor.getColumnIndex(KEY_CAMPEONATOS_2DIV)), // campeonatos_2div
                    cursor.getInt(cursor.getColumnIndex(KEY_CAMPEONATOS_3DIV)), // campeonatos_3div
                    cursor.getInt(cursor.getColumnIndex(KEY_CAMPEONATOS_4DIV)), // campeonatos_4div
                    cursor.getInt(cursor.getColumnIndex(KEY_CAMPEONATOS_5DIV)), // campeonatos_5div
                    cursor.getInt(cursor.getColumnIndex(KEY_TACAS)), // tacas
                    cursor.getInt(cursor.getColumnIndex(KEY_N_TEAMS)), // n_teams
                    cursor.getInt(cursor.getColumnIndex(KEY_N_PROMOVIDO)), // n_promovido
                    cursor.getInt(cursor.getColumnIndex(KEY_N_DESPROMOVIDO)), // n_despromovido
                    cursor.getInt(cursor.getColumnIndex(KEY_N_VICTORIES)), // n_wins
                    cursor.getInt(cursor.getColumnIndex(KEY_N_DRAWS)), // n_draws
                    cursor.getInt(cursor.getColumnIndex(KEY_N_LOSSES)), // n_lossess
                    cursor.getDouble(cursor.getColumnIndex(KEY_ALLTRANSFERIN)), // allTransferIn
                    cursor.getDouble(cursor.getColumnIndex(KEY_ALLTRANSFEROUT)), // allTransferOut
                    cursor.getInt(cursor.getColumnIndex(KEY_N_PLAYERSIN)), // n_playersIn
                    cursor.getInt(cursor.getColumnIndex(KEY_N_PLAYERSOUT)), // n_playersOut
                    cursor.getDouble(cursor.getColumnIndex(KEY_STARS_INDICE)), // stars_indice
                    cursor.getString(cursor.getColumnIndex(KEY_NACIONALITY)), // nationality
                    cursor.getInt(cursor.getColumnIndex(KEY_N_FIRED)), // n_fired
                    cursor.getInt(cursor.getColumnIndex(KEY_FORMATION_STANDART)), // formation_standart
                    cursor.getInt(cursor.getColumnIndex(KEY_FORMATION_OFFENSIVE)), // formation_offensive
                    cursor.getInt(cursor.getColumnIndex(KEY_FORMATION_DEFENSIVE)) // formation_defensive
                   );
            // Each row becomes its own Manager, so two rows with the same id_team both appear in
            // the list.
            allData.add(hashMap);
        }
        // Closed once the loop has consumed every row, releasing the cursor's window before
        // returning.
        cursor.close();

        return allData;
    }

    /**
     * Rebuilds the Manager whose id_team equals ID, with the same argument mapping as
     * getAllManagerData.
     */
    public Manager getManagerByID(int ID) {
        SQLiteDatabase db = this.getReadableDatabase();
        // Remains null when no row matches, so callers must handle a null result.
        Manager allData = null;
        Cursor cursor = db.rawQuery("select * from " + TABLE_MANAGER
                + " WHERE "
                + KEY_ID_TEAM + " = " + ID
                , null);

        // Each matching row replaces the previous object. With two rows for team 5, the one read
        // last is returned and the other is dropped.
        while (cursor.moveToNext()) {
            allData = new Manager(
                    cursor.getString(cursor.getColumnIndex(KEY_NAME)), // name
                    cursor.getInt(cursor.getColumnIndex(KEY_TYPE)), // type
                    cursor.getInt(cursor.getColumnIndex(KEY_ID_TEAM)), // id_team
                    cursor.getInt(cursor.getColumnIndex(KEY_STARS)), // stars
                    cursor.getInt(cursor.getColumnIndex(KEY_ACTIVE)) > 0,
                    cursor.getInt(cursor.getColumnIndex(KEY_DIVISION)), // division
                    cursor.getInt(cursor.getColumnIndex(KEY_M_MANOBRA)), // m_manobra
                    cursor.getInt(cursor.getColumnIndex(KEY_CAMPEONATOS_1DIV)), // campeonatos_1div
                    cursor.getInt(cursor.getColumnIndex(KEY_CAMPEONATOS_2DIV)), // campeonatos_2div
                    cursor.getInt(cursor.getColumnIndex(KEY_CAMPEONATOS_3DIV)), // campeonatos_3div
                    cursor.getInt(cursor.getColumnIndex(KEY_CAMPEONATOS_4DIV)), // campeonatos_4div
                    cursor.getInt(cursor.getColumnIndex(KEY_CAMPEONATOS_5DIV)), // campeonatos_5div
                    cursor.getInt(cursor.getColumnIndex(KEY_TACAS)), // tacas
                    cursor.getInt(cursor.getColumnIndex(KEY_N_TEAMS)), // n_teams
                    cursor.getInt(cursor.getColumnIndex(KEY_N_PROMOVIDO)), // n_promovido
                    cursor.getInt(cursor.getColumnIndex(KEY_N_DESPROMOVIDO)), // n_despromovido
                    cursor.getInt(cursor.getColumnIndex(KEY_N_VICTORIES)), // n_wins
                    cursor.getInt(cursor.getColumnIndex(KEY_N_DRAWS)), // n_draws
                    cursor.getInt(cursor.getColumnIndex(KEY_N_LOSSES)), // n_lossess
                    cursor.getDouble(cursor.getColumnIndex(KEY_ALLTRANSFERIN)), // allTransferIn
                    cursor.getDouble(cursor.getColumnIndex(KEY_ALLTRANSFEROUT)), // allTransferOut
                    cursor.getInt(cursor.getColumnIndex(KEY_N_PLAYERSIN)), // n_playersIn
                    cursor.getInt(cursor.getColumnIndex(KEY_N_PLAYERSOUT)), // n_playersOut
                    cursor.getDouble(cursor.getColumnIndex(KEY_STARS_INDICE)), // stars_indice
                    cursor.getString(cursor.getColumnIndex(KEY_NACIONALITY)), // nationality
                    cursor.getInt(cursor.getColumnIndex(KEY_N_FIRED)), // n_fired
                    cursor.getInt(cursor.getColumnIndex(KEY_FORMATION_STANDART)),// formation_standart
                    cursor.getInt(cursor.getColumnIndex(KEY_FORMATION_OFFENSIVE)), // formation_offensive
                    cursor.getInt(cursor.getColumnIndex(KEY_FORMATION_DEFENSIVE))); // formation_defensive


        }
        // Closed after the loop, so the cursor is released whether zero, one or many rows matched.
        cursor.close();

        return allData;
    }


    /**
     * Swaps managers between two teams: rows on id2 move to id1 and rows on id1 move to id2. The
     * values -1 and -2 serve as parking spots so the two groups don't merge.
     */
    public void changeTeamID(int id1, int id2){
        SQLiteDatabase db = this.getWritableDatabase();
        // Parks id2's rows first. If id1 were written directly, the two groups would become
        // indistinguishable. Example: A on team 3, B on team 7, changeTeamID(3, 7) turns B's 7
        // into -1.
        db.execSQL("UPDATE " + TABLE_MANAGER + " SET " + KEY_ID_TEAM + " = -1 WHERE " + KEY_ID_TEAM + " = " + id2);
        // A's 3 becomes -2. Any row already holding -1 or -2 before the call would be moved along
        // with these, so real teams must not use those ids.
        db.execSQL("UPDATE " + TABLE_MANAGER + " SET " + KEY_ID_TEAM + " = -2 WHERE " + KEY_ID_TEAM + " = " + id1);
        // B's -1 becomes 3, so B now manages team 3.
        db.execSQL("UPDATE " + TABLE_MANAGER + " SET " + KEY_ID_TEAM + " = " + id1 + " WHERE " + KEY_ID_TEAM + " = -1");
        // A's -2 becomes 7, completing the swap. When id1 equals id2, the rows go to -1, the
        // second step finds nothing, and the third restores them, so nothing changes.
        db.execSQL("UPDATE " + TABLE_MANAGER + " SET " + KEY_ID_TEAM + " = " + id2 + " WHERE " + KEY_ID_TEAM + " = -2");
        // Closes the shared connection. Later calls reopen it through getWritableDatabase.
        db.close();
    }


    /**
     * Returns the name of the manager on team id.
     */
    public String getManagerNameByID(int id) {
        // Returned unchanged when no row matches, so a missing manager is reported as an empty
        // name, not null.
        String name = "";
        SQLiteDatabase db = this.getWritableDatabase();
        // The id is an int, so the concatenated text is only digits and an optional minus sign.
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_MANAGER +" WHERE "+ KEY_ID_TEAM + " = " + Integer.toString(id), null);
        // With several matching rows, the name from the last row read wins.
        while (cursor.moveToNext()) {
            name = cursor.getString(cursor.getColumnIndex(KEY_NAME));
        }
        cursor.close();
        return name;
    }

    /**
     * Returns the whole-number stars value of the manager on team id, or 0 when no row matches.
     */
    public int getManagerStarsByID(int id) {
        int stars = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_MANAGER +" WHERE "+ KEY_ID_TEAM + " = " + Integer.toString(id), null);
        while (cursor.moveToNext()) {
            // Reads the truncated column that setStars fills, not the fractional stars_indice.
            stars = cursor.getInt(cursor.getColumnIndex(KEY_STARS));
        }
        cursor.close();
        return stars;
    }

    /**
     * Returns the stored standard formation code for team id. 0 means no row matched or the stored
     * value was 0; the code cannot tell these apart.
     */
    public int getManagerFormationStandartByID(int id) {
        int formation = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_MANAGER +" WHERE "+ KEY_ID_TEAM + " = " + Integer.toString(id), null);
        while (cursor.moveToNext()) {
            formation = cursor.getInt(cursor.getColumnIndex(KEY_FORMATION_STANDART));
        }
        cursor.close();
        return formation;
    }

    /**
     * Same lookup as the standard formation, reading the offensive formation column, with 0
     * returned when no row matches.
     */
    public int getManagerFormationOffensiveByID(int id) {
        int formation = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_MANAGER +" WHERE "+ KEY_ID_TEAM + " = " + Integer.toString(id), null);
        while (cursor.moveToNext()) {
            formation = cursor.getInt(cursor.getColumnIndex(KEY_FORMATION_OFFENSIVE));
        }
        cursor.close();
        return formation;
    }

    /**
     * Same lookup, reading the defensive formation column, with 0 returned when no row matches.
     */
    public int getManagerFormationDefensiveyID(int id) {
        int formation = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_MANAGER +" WHERE "+ KEY_ID_TEAM + " = " + Integer.toString(id), null);
        while (cursor.moveToNext()) {
            formation = cursor.getInt(cursor.getColumnIndex(KEY_FORMATION_DEFENSIVE));
        }
        cursor.close();
        return formation;
    }

    /**
     * Returns the m_manobra value for team id, or 0 when nothing matches.
     * updateManagerWithArrayMatch is one of the writers of this column.
     */
    public int getManagerManobraByID(int id) {
        int manobra = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_MANAGER +" WHERE "+ KEY_ID_TEAM + " = " + Integer.toString(id), null);
        while (cursor.moveToNext()) {
            manobra = cursor.getInt(cursor.getColumnIndex(KEY_M_MANOBRA));
        }
        cursor.close();
        return manobra;
    }

    /**
     * Returns the type value for team id, or 0 when no row matches.
     */
    public int getManagerTypeByID(int id) {
        int type = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_MANAGER +" WHERE "+ KEY_ID_TEAM + " = " + Integer.toString(id), null);
        while (cursor.moveToNext()) {
            type = cursor.getInt(cursor.getColumnIndex(KEY_TYPE));
        }
        cursor.close();
        return type;
    }

    /**
     * Writes only m_manobra and the win, draw and loss counts for each manager, matching rows by
     * id_team. All other columns keep their stored values.
     */
    public void updateManagerWithArrayMatch(ArrayList<Manager> managers) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        // Reused across managers, which is sound because the same four keys are put again on every
        // pass.
        ContentValues values = new ContentValues();

        // A manager whose id_team matches no row updates nothing, and no row is inserted for it.
        for (int i = 0; i < managers.size(); i++) {

            values.put(KEY_M_MANOBRA, managers.get(i).getM_manobra());
            values.put(KEY_N_VICTORIES, managers.get(i).getN_wins());
            values.put(KEY_N_DRAWS, managers.get(i).getN_draws());
            values.put(KEY_N_LOSSES, managers.get(i).getN_losses());



            // The where clause matches every row with that id_team, so duplicate rows all receive
            // the same four values.
            db.update(TABLE_MANAGER, values, KEY_ID_TEAM + " = " + managers.get(i).getId_team(), null);
        }
        // All updates commit together. Without this call, endTransaction would undo the whole
        // batch.
        db.setTransactionSuccessful();
        db.endTransaction();
    }


    /**
     * Returns the allTransferOut total stored for team id, or 0 when no row matches.
     */
    public double getAllTransferOut(int id) {
        double stars = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_MANAGER +" WHERE "+ KEY_ID_TEAM + " = " + Integer.toString(id), null);
        while (cursor.moveToNext()) {
            stars = cursor.getDouble(cursor.getColumnIndex(KEY_ALLTRANSFEROUT));
        }
        cursor.close();
        return stars;
    }
    /**
     * Overwrites allTransferOut for every row of team id with noneMatch. It sets the value and
     * does not add to it, so callers that accumulate must read with getAllTransferOut first.
     */
    public void setAllTransferOut(double noneMatch, int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_ALLTRANSFEROUT, noneMatch);
        db.beginTransaction();
        db.update(TABLE_MANAGER, values, KEY_ID_TEAM + " = " + id, null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Returns the allTransferIn total stored for team id, or 0 when no row matches.
     */
    public double getAllTransferIn(int id) {
        double stars = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_MANAGER +" WHERE "+ KEY_ID_TEAM + " = " + Integer.toString(id), null);
        while (cursor.moveToNext()) {
            stars = cursor.getDouble(cursor.getColumnIndex(KEY_ALLTRANSFERIN));
        }
        cursor.close();
        return stars;
    }
    /**
     * Overwrites allTransferIn for team id with noneMatch. As with the outgoing total, it replaces
     * the value rather than adding to it.
     */
    public void setAllTransferIn(double noneMatch, int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_ALLTRANSFERIN, noneMatch);
        db.beginTransaction();
        db.update(TABLE_MANAGER, values, KEY_ID_TEAM + " = " + id, null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Returns the n_playersIn count for team id, or 0 when no row matches.
     */
    public int getNPlayersIn(int id) {
        int n_playersIn = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_MANAGER +" WHERE "+ KEY_ID_TEAM + " = " + Integer.toString(id), null);
        while (cursor.moveToNext()) {
            n_playersIn = cursor.getInt(cursor.getColumnIndex(KEY_N_PLAYERSIN));
        }
        cursor.close();
        return n_playersIn;
    }

    /**
     * Returns the n_playersOut count for team id, or 0 when no row matches.
     */
    public int getNPlayersOut(int id) {
        int n_playersOut = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_MANAGER +" WHERE "+ KEY_ID_TEAM + " = " + Integer.toString(id), null);
        while (cursor.moveToNext()) {
            n_playersOut = cursor.getInt(cursor.getColumnIndex(KEY_N_PLAYERSOUT));
        }
        cursor.close();
        return n_playersOut;
    }
    /**
     * Takes a double but writes into an INTEGER column. SQLite's integer affinity stores 4.0 as 4,
     * while a fractional value such as 4.5 stays a real number and reads back through getInt as 4.
     */
    public void setNPlayersIn(double setNPlayersIn, int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_N_PLAYERSIN, setNPlayersIn);
        db.beginTransaction();
        db.update(TABLE_MANAGER, values, KEY_ID_TEAM + " = " + id, null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }
    /**
     * Overwrites n_playersOut for team id. The same integer-affinity conversion applies, so 2.0 is
     * stored as 2.
     */
    void setNPlayersOut(double setNPlayersOut, int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_N_PLAYERSOUT, setNPlayersOut);
        db.beginTransaction();
        db.update(TABLE_MANAGER, values, KEY_ID_TEAM + " = " + id, null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }
    /**
     * Overwrites n_teams for team id, converting a whole-number double to an integer the same way
     * as the player counts.
     */
    void setNteams(double setNteams, int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_N_TEAMS, setNteams);
        db.beginTransaction();
        db.update(TABLE_MANAGER, values, KEY_ID_TEAM + " = " + id, null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }
    /**
     * Renames every manager row on team id. A null name is stored as SQL NULL.
     */
    void setName(String setName, int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_NAME, setName);
        db.beginTransaction();
        db.update(TABLE_MANAGER, values, KEY_ID_TEAM + " = " + id, null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }
    /**
     * Stores the full value in stars_indice and the value cast to int in stars. For example, 3.7
     * gives stars_indice 3.7 and stars 3. The cast truncates toward zero, so -0.5 gives 0.
     */
    void setStars(double starsInt, int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_STARS_INDICE, starsInt);
        values.put(KEY_STARS, (int) starsInt);
        db.beginTransaction();
        db.update(TABLE_MANAGER, values, KEY_ID_TEAM + " = " + id, null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }
    /**
     * Overwrites the nationality text for every row of team id, in its own single-update
     * transaction like the other setters.
     */
    void setNationality(String nationality, int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_NACIONALITY, nationality);
        db.beginTransaction();
        db.update(TABLE_MANAGER, values, KEY_ID_TEAM + " = " + id, null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }
}
