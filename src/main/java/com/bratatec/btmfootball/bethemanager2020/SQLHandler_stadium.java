package com.bratatec.btmfootball.bethemanager2020;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class is for interacting with the database SQL for the Stadium game
 */
public class SQLHandler_stadium extends SQLiteOpenHelper {

    // DB:
    // database version
    private static final int DATABASE_VERSION = 1;
    /**
     * This is the database file name on the device. A different name opens a new, empty database
     * and leaves the old file where it is.
     */
    private static final String DATABASE_NAME = "SQLHandler_stadium_db";
    private static final String TABLE_STADIUM = "stadium";
    // Stadium Table Columns names
    private static final String KEY_ID_E = "id_e";
    private static final String KEY_NAME = "name";
    private static final String KEY_LOTACAO_MAX = "lotacao_max";
    private static final String KEY_NIVEL = "nivel";
    private static final String KEY_MEDIA_ASSISTENCIA = "media_assistencia";
    private static final String KEY_CONFORTO = "conforto";
    /**
     * The stored column name is this string, spelled differently from the constant. Existing
     * tables were created with this exact text, so changing it without a version bump leaves every
     * query pointing at a column that does not exist.
     */
    private static final String KEY_N_ESPECTADORES_EPOCA = "n_espectatores_epoca";
    private static final String KEY_JOGOS_CASA = "jogos_casa";
    private static final String KEY_MANUTENCAO_WEEK = "manutencao_week";
    private static final String KEY_MANUTENCAO_YEAR = "manutencao_year";
    private static final String KEY_RECORDMINATTENDANCE = "recordMinAttendance";
    private static final String KEY_RECORDAVGATTENDANCE = "recordAvgAttendance";
    private static final String KEY_TRAINING_GOALKEEPING = "training_goalkeeping";
    private static final String KEY_TRAINING_DEFENDING = "training_defending";
    private static final String KEY_TRAINING_PASSING = "training_passing";
    private static final String KEY_TRAINING_ATTACKING = "training_attacking";
    private static final String KEY_TRAINING_SKILL = "training_skill";
    private static final String KEY_TRAINING_PHYSICAL = "training_physical";
    private static final String KEY_TRAINING_PACE = "training_pace";
    private static final String KEY_TRAINING_GOALKEEPING_SEASONS = "training_goalkeeping_seasons";
    private static final String KEY_TRAINING_DEFENDING_SEASONS = "training_defending_seasons";
    private static final String KEY_TRAINING_PASSING_SEASONS = "training_passing_seasons";
    private static final String KEY_TRAINING_ATTACKING_SEASONS = "training_attacking_seasons";
    private static final String KEY_TRAINING_SKILL_SEASONS = "training_skill_seasons";
    private static final String KEY_TRAINING_PHYSICAL_SEASONS = "training_physical_seasons";
    private static final String KEY_TRAINING_PACE_SEASONS = "training_pace_seasons";
    private static final String KEY_CITY = "city";
    /**
     * Declared DOUBLE, which SQLite stores with REAL affinity; this is the only non-integer
     * numeric column.
     */
    private static final String KEY_PERCENTFULL = "percentFull";
    private static final String KEY_MEDIA_ASSISTENCIA_SEASON = "media_assistencia_season";

    /**
     * Constructor
     *  @param context The context class used to run the database
     *
     */
    public SQLHandler_stadium(Context context) {
        // Raising DATABASE_VERSION makes the helper run onUpgrade, which drops the stadium table
        // with all saved data and recreates it empty.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * On Upgrade, if someone change the database
     *  @param db The database property
     * @param oldVersion The oldVersion number of the database
     * @param newVersion The newVersion number of the database
     *
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_STADIUM);
        // Create tables again
        onCreate(db);
    }

    /**
     * Create the table for each entity
     *  @param db The database property
     */
    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Stadium Table Create Statements
        String CREATE_STADIUM_TABLE = "CREATE TABLE " + TABLE_STADIUM + "("
                + KEY_ID_E + " INTEGER PRIMARY KEY," + KEY_NAME + " TEXT,"
                + KEY_LOTACAO_MAX + " INTEGER," + KEY_NIVEL + " INTEGER," + KEY_MEDIA_ASSISTENCIA + " INTEGER,"
                + KEY_CONFORTO + " INTEGER," + KEY_N_ESPECTADORES_EPOCA + " INTEGER,"
                + KEY_JOGOS_CASA + " INTEGER," + KEY_MANUTENCAO_WEEK + " INTEGER,"
                + KEY_MANUTENCAO_YEAR + " INTEGER,"
                + KEY_RECORDAVGATTENDANCE + " INTEGER,"
                + KEY_RECORDMINATTENDANCE + " INTEGER,"
                + KEY_TRAINING_GOALKEEPING + " INTEGER,"
                + KEY_TRAINING_DEFENDING + " INTEGER,"
                + KEY_TRAINING_PASSING + " INTEGER,"
                + KEY_TRAINING_ATTACKING + " INTEGER,"
                + KEY_TRAINING_SKILL + " INTEGER,"
                + KEY_TRAINING_PHYSICAL + " INTEGER,"
                + KEY_TRAINING_PACE + " INTEGER,"
                + KEY_TRAINING_GOALKEEPING_SEASONS + " INTEGER,"
                + KEY_TRAINING_DEFENDING_SEASONS + " INTEGER,"
                + KEY_TRAINING_PASSING_SEASONS + " INTEGER,"
                + KEY_TRAINING_ATTACKING_SEASONS + " INTEGER,"
                + KEY_TRAINING_SKILL_SEASONS + " INTEGER,"
                + KEY_TRAINING_PHYSICAL_SEASONS + " INTEGER,"
                + KEY_TRAINING_PACE_SEASONS + " INTEGER,"
                + KEY_CITY + " TEXT," + KEY_PERCENTFULL + " DOUBLE,"
                + KEY_MEDIA_ASSISTENCIA_SEASON + " INTEGER" + ")";

        // creating required tables
        db.execSQL(CREATE_STADIUM_TABLE);
    }

    public int getStadiumsCount() {
        // Counts by fetching every row of the table; an empty table gives 0.
        String countQuery = "SELECT * FROM " + TABLE_STADIUM;
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        // return count
        return count;
    }

    /**
     * Removes every row but keeps the table, so later inserts need no onCreate. The null where
     * clause is what selects all rows.
     */
    void deleteAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_STADIUM,null,null);
    }

    void addStadium(HashMap<Integer, Stadium> stadiums) {

        SQLiteDatabase db = this.getWritableDatabase();
        // One transaction around the whole loop makes all the inserts a single commit instead of
        // one per row.
        db.beginTransaction();

        // One ContentValues is reused for every row. This works only because each pass puts every
        // column again, so no value from the previous stadium carries over. A new column needs a
        // put in both insert loops.
        ContentValues contentValues = new ContentValues();

        // Keys must run without gaps from 1 to stadiums.size(), because the loop looks each
        // stadium up by number. A map keyed from 0, or one with a missing number, gives null at
        // get(i), and the getter call on it throws. A key above size() is never written.
        for (int i=1; i<=stadiums.size();i++){
            contentValues.put(KEY_ID_E, stadiums.get(i).getId_e());
            contentValues.put(KEY_NAME, stadiums.get(i).getName());
            contentValues.put(KEY_LOTACAO_MAX, stadiums.get(i).getLotacao_max());
            contentValues.put(KEY_NIVEL, stadiums.get(i).getNivel());
            contentValues.put(KEY_MEDIA_ASSISTENCIA, stadiums.get(i).getMedia_assistencia());
            contentValues.put(KEY_CONFORTO, stadiums.get(i).getConforto());
            contentValues.put(KEY_N_ESPECTADORES_EPOCA, stadiums.get(i).getN_espectatores_epoca());
            contentValues.put(KEY_JOGOS_CASA, stadiums.get(i).getJogos_casa());
            contentValues.put(KEY_MANUTENCAO_WEEK, stadiums.get(i).getManutencao_week());
            contentValues.put(KEY_MANUTENCAO_YEAR, stadiums.get(i).getManutencao_year());
            contentValues.put(KEY_RECORDAVGATTENDANCE, stadiums.get(i).getRecordAvgAttendance());
            contentValues.put(KEY_RECORDMINATTENDANCE, stadiums.get(i).getRecordMinAttendance());
            contentValues.put(KEY_CITY, stadiums.get(i).getCity());
            contentValues.put(KEY_PERCENTFULL, stadiums.get(i).getPercentFull());
            contentValues.put(KEY_MEDIA_ASSISTENCIA_SEASON, stadiums.get(i).getMedia_assistencia_season());
            contentValues.put(KEY_TRAINING_GOALKEEPING, stadiums.get(i).getTraining_goalkeeping());
            contentValues.put(KEY_TRAINING_DEFENDING, stadiums.get(i).getTraining_defending());
            contentValues.put(KEY_TRAINING_PASSING, stadiums.get(i).getTraining_passing());
            contentValues.put(KEY_TRAINING_ATTACKING, stadiums.get(i).getTraining_attacking());
            contentValues.put(KEY_TRAINING_SKILL, stadiums.get(i).getTraining_skill());
            contentValues.put(KEY_TRAINING_PHYSICAL, stadiums.get(i).getTraining_physical());
            contentValues.put(KEY_TRAINING_PACE, stadiums.get(i).getTraining_pace());
            contentValues.put(KEY_TRAINING_GOALKEEPING_SEASONS, stadiums.get(i).getTraining_goalkeeping_seasons());
            contentValues.put(KEY_TRAINING_DEFENDING_SEASONS, stadiums.get(i).getTraining_defending_seasons());
            contentValues.put(KEY_TRAINING_PASSING_SEASONS, stadiums.get(i).getTraining_passing_seasons());
            contentValues.put(KEY_TRAINING_ATTACKING_SEASONS, stadiums.get(i).getTraining_attacking_seasons());
            contentValues.put(KEY_TRAINING_SKILL_SEASONS, stadiums.get(i).getTraining_skill_seasons());
            contentValues.put(KEY_TRAINING_PHYSICAL_SEASONS, stadiums.get(i).getTraining_physical_seasons());
            contentValues.put(KEY_TRAINING_PACE_SEASONS, stadiums.get(i).getTraining_pace_seasons());

            // id_e is INTEGER PRIMARY KEY, so inserting an id that is already stored violates the
            // key. insert returns -1 instead of throwing, the loop goes on, and the other rows are
            // still committed.
            db.insert(TABLE_STADIUM, null, contentValues);
        }
        // The rows become visible together when endTransaction runs after
        // setTransactionSuccessful.
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public void addStadiums(ArrayList<Stadium> stadiums) {

        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();

        ContentValues contentValues = new ContentValues();

        // Unlike addStadium, this walks the list by position from 0, so any order of stadiums and
        // any ids are accepted.
        for (int i=0; i<stadiums.size();i++){
            contentValues.put(KEY_ID_E, stadiums.get(i).getId_e());
            contentValues.put(KEY_NAME, stadiums.get(i).getName());
            contentValues.put(KEY_LOTACAO_MAX, stadiums.get(i).getLotacao_max());
            contentValues.put(KEY_NIVEL, stadiums.get(i).getNivel());
            contentValues.put(KEY_MEDIA_ASSISTENCIA, stadiums.get(i).getMedia_assistencia());
            contentValues.put(KEY_CONFORTO, stadiums.get(i).getConforto());
            contentValues.put(KEY_N_ESPECTADORES_EPOCA, stadiums.get(i).getN_espectatores_epoca());
            contentValues.put(KEY_JOGOS_CASA, stadiums.get(i).getJogos_casa());
            contentValues.put(KEY_MANUTENCAO_WEEK, stadiums.get(i).getManutencao_week());
            contentValues.put(KEY_MANUTENCAO_YEAR, stadiums.get(i).getManutencao_year());
            contentValues.put(KEY_RECORDAVGATTENDANCE, stadiums.get(i).getRecordAvgAttendance());
            contentValues.put(KEY_RECORDMINATTENDANCE, stadiums.get(i).getRecordMinAttendance());
            contentValues.put(KEY_CITY, stadiums.get(i).getCity());
            contentValues.put(KEY_PERCENTFULL, stadiums.get(i).getPercentFull());
            contentValues.put(KEY_MEDIA_ASSISTENCIA_SEASON, stadiums.get(i).getMedia_assistencia_season());
            contentValues.put(KEY_TRAINING_GOALKEEPING, stadiums.get(i).getTraining_goalkeeping());
            contentValues.put(KEY_TRAINING_DEFENDING, stadiums.get(i).getTraining_defending());
            contentValues.put(KEY_TRAINING_PASSING, stadiums.get(i).getTraining_passing());
            contentValues.put(KEY_TRAINING_ATTACKING, stadiums.get(i).getTraining_attacking());
            contentValues.put(KEY_TRAINING_SKILL, stadiums.get(i).getTraining_skill());
            contentValues.put(KEY_TRAINING_PHYSICAL, stadiums.get(i).getTraining_physical());
            contentValues.put(KEY_TRAINING_PACE, stadiums.get(i).getTraining_pace());
            contentValues.put(KEY_TRAINING_GOALKEEPING_SEASONS, stadiums.get(i).getTraining_goalkeeping_seasons());
            contentValues.put(KEY_TRAINING_DEFENDING_SEASONS, stadiums.get(i).getTraining_defending_seasons());
            contentValues.put(KEY_TRAINING_PASSING_SEASONS, stadiums.get(i).getTraining_passing_seasons());
            contentValues.put(KEY_TRAINING_ATTACKING_SEASONS, stadiums.get(i).getTraining_attacking_seasons());
            contentValues.put(KEY_TRAINING_SKILL_SEASONS, stadiums.get(i).getTraining_skill_seasons());
            contentValues.put(KEY_TRAINING_PHYSICAL_SEASONS, stadiums.get(i).getTraining_physical_seasons());
            contentValues.put(KEY_TRAINING_PACE_SEASONS, stadiums.get(i).getTraining_pace_seasons());

            // A duplicate id_e makes this insert return -1 without throwing; the remaining
            // stadiums are still inserted and committed.
            db.insert(TABLE_STADIUM, null, contentValues);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Get the yearly maintenance values, keyed by stadium id
     *
     */
    public HashMap<Integer,Integer> getMaintenanceByIDHash() {
        SQLiteDatabase db = this.getReadableDatabase();

        HashMap<Integer,Integer> hashStadium = new HashMap<>();
        // Maps stadium id to manutencao_year. An empty table gives an empty map, and since ids are
        // unique no entry overwrites another.
        Cursor cc = db.rawQuery("select * from " + TABLE_STADIUM, null);

        while(cc.moveToNext()) {
            // getColumnIndex returns -1 for a name that is not a column, so a misspelt key
            // constant fails here when the row is read, not at compile time.
            hashStadium.put(cc.getInt(cc.getColumnIndex(KEY_ID_E)),cc.getInt(cc.getColumnIndex(KEY_MANUTENCAO_YEAR)));
        }
        cc.close();
        return hashStadium;
    }

    /**
     * Get all the stadiums data
     *
     */
    public ArrayList<Stadium> getAllStadiumData() {
        SQLiteDatabase db = this.getReadableDatabase();

        ArrayList<Stadium> team = new ArrayList<>();
        String selectQuery = "select * from " + TABLE_STADIUM;

        Cursor c = db.rawQuery(selectQuery, null);

        while (c.moveToNext()) {
            // Columns are read by name, so their order in the CREATE statement does not matter.
            // The argument order here must match the Stadium constructor's parameter order,
            // though, and with so many int arguments a shift by one still compiles. percentFull
            // and media_assistencia_season are not read into the object here.
            team.add(new Stadium(c.getInt(c.getColumnIndex(KEY_ID_E)),
                    c.getString(c.getColumnIndex(KEY_NAME)),
                    c.getInt(c.getColumnIndex(KEY_LOTACAO_MAX)),
                    c.getInt(c.getColumnIndex(KEY_NIVEL)),
                    c.getInt(c.getColumnIndex(KEY_MEDIA_ASSISTENCIA)),
                    c.getInt(c.getColumnIndex(KEY_CONFORTO)),
                    c.getInt(c.getColumnIndex(KEY_TRAINING_GOALKEEPING)),
                    c.getInt(c.getColumnIndex(KEY_TRAINING_DEFENDING)),
                    c.getInt(c.getColumnIndex(KEY_TRAINING_PASSING)),
                    c.getInt(c.getColumnIndex(KEY_TRAINING_ATTACKING)),
                    c.getInt(c.getColumnIndex(KEY_TRAINING_SKILL)),
                    c.getInt(c.getColumnIndex(KEY_TRAINING_PHYSICAL)),
                    c.getInt(c.getColumnIndex(KEY_TRAINING_PACE)),
                    c.getInt(c.getColumnIndex(KEY_N_ESPECTADORES_EPOCA)),
                    c.getInt(c.getColumnIndex(KEY_JOGOS_CASA)),
                    c.getInt(c.getColumnIndex(KEY_MANUTENCAO_WEEK)),
                    c.getInt(c.getColumnIndex(KEY_MANUTENCAO_YEAR)),
                    c.getInt(c.getColumnIndex(KEY_RECORDMINATTENDANCE)),
                    c.getInt(c.getColumnIndex(KEY_RECORDAVGATTENDANCE)),
                    c.getInt(c.getColumnIndex(KEY_TRAINING_GOALKEEPING_SEASONS)),
                    c.getInt(c.getColumnIndex(KEY_TRAINING_DEFENDING_SEASONS)),
                    c.getInt(c.getColumnIndex(KEY_TRAINING_PASSING_SEASONS)),
                    c.getInt(c.getColumnIndex(KEY_TRAINING_ATTACKING_SEASONS)),
                    c.getInt(c.getColumnIndex(KEY_TRAINING_SKILL_SEASONS)),
                    c.getInt(c.getColumnIndex(KEY_TRAINING_PHYSICAL_SEASONS)),
                    c.getInt(c.getColumnIndex(KEY_TRAINING_PACE_SEASONS)),
                    c.getString(c.getColumnIndex(KEY_CITY))
            ));
        }
        c.close();
        return team;
    }

    /**
     * Get a stadium data
     *  @param id_e The id of the stadium
     *
     */
    public ArrayList<Stadium> getStadiumData(int id_e) {
        SQLiteDatabase db = this.getReadableDatabase();

        ArrayList<Stadium> team = new ArrayList<>();
        // id_e is an int concatenated into the SQL, so the where clause always compares against a
        // plain number.
        String selectQuery = "select * from " + TABLE_STADIUM + " where " + KEY_ID_E + " = " + id_e;

        // id_e is the primary key, so the returned list holds zero or one stadium.
        Cursor c = db.rawQuery(selectQuery, null);

        while (c.moveToNext()) {
            // The argument order must match the Stadium constructor exactly, as in
            // getAllStadiumData.
            team.add(new Stadium(c.getInt(c.getColumnIndex(KEY_ID_E)),
                    c.getString(c.getColumnIndex(KEY_NAME)),
                    c.getInt(c.getColumnIndex(KEY_LOTACAO_MAX)),
                    c.getInt(c.getColumnIndex(KEY_NIVEL)),
                    c.getInt(c.getColumnIndex(KEY_MEDIA_ASSISTENCIA)),
                    c.getInt(c.getColumnIndex(KEY_CONFORTO)),
                    c.getInt(c.getColumnIndex(KEY_TRAINING_GOALKEEPING)),
                    c.getInt(c.getColumnIndex(KEY_TRAINING_DEFENDING)),
                    c.getInt(c.getColumnIndex(KEY_TRAINING_PASSING)),
                    c.getInt(c.getColumnIndex(KEY_TRAINING_ATTACKING)),
                    c.getInt(c.getColumnIndex(KEY_TRAINING_SKILL)),
                    c.getInt(c.getColumnIndex(KEY_TRAINING_PHYSICAL)),
                    c.getInt(c.getColumnIndex(KEY_TRAINING_PACE)),
                    c.getInt(c.getColumnIndex(KEY_N_ESPECTADORES_EPOCA)),
                    c.getInt(c.getColumnIndex(KEY_JOGOS_CASA)),
                    c.getInt(c.getColumnIndex(KEY_MANUTENCAO_WEEK)),
                    c.getInt(c.getColumnIndex(KEY_MANUTENCAO_YEAR)),
                    c.getInt(c.getColumnIndex(KEY_RECORDMINATTENDANCE)),
                    c.getInt(c.getColumnIndex(KEY_RECORDAVGATTENDANCE)),
                    c.getInt(c.getColumnIndex(KEY_TRAINING_GOALKEEPING_SEASONS)),
                    c.getInt(c.getColumnIndex(KEY_TRAINING_DEFENDING_SEASONS)),
                    c.getInt(c.getColumnIndex(KEY_TRAINING_PASSING_SEASONS)),
                    c.getInt(c.getColumnIndex(KEY_TRAINING_ATTACKING_SEASONS)),
                    c.getInt(c.getColumnIndex(KEY_TRAINING_SKILL_SEASONS)),
                    c.getInt(c.getColumnIndex(KEY_TRAINING_PHYSICAL_SEASONS)),
                    c.getInt(c.getColumnIndex(KEY_TRAINING_PACE_SEASONS)),
                    c.getString(c.getColumnIndex(KEY_CITY))
            ));
        }
        c.close();
        return team;
    }

    public Stadium getStadiumByID(int id_e) {
        SQLiteDatabase db = this.getReadableDatabase();

        // Stays null when no row has this id, so callers get null for an unknown stadium.
        Stadium team = null;
        String selectQuery = "select * from " + TABLE_STADIUM + " where " + KEY_ID_E + " = " + id_e;

        Cursor c = db.rawQuery(selectQuery, null);

        while (c.moveToNext()) {
            // The argument order must match the Stadium constructor exactly, as in
            // getAllStadiumData.
            team = new Stadium(c.getInt(c.getColumnIndex(KEY_ID_E)),
                    c.getString(c.getColumnIndex(KEY_NAME)),
                    c.getInt(c.getColumnIndex(KEY_LOTACAO_MAX)),
                    c.getInt(c.getColumnIndex(KEY_NIVEL)),
                    c.getInt(c.getColumnIndex(KEY_MEDIA_ASSISTENCIA)),
                    c.getInt(c.getColumnIndex(KEY_CONFORTO)),
                    c.getInt(c.getColumnIndex(KEY_TRAINING_GOALKEEPING)),
                    c.getInt(c.getColumnIndex(KEY_TRAINING_DEFENDING)),
                    c.getInt(c.getColumnIndex(KEY_TRAINING_PASSING)),
                    c.getInt(c.getColumnIndex(KEY_TRAINING_ATTACKING)),
                    c.getInt(c.getColumnIndex(KEY_TRAINING_SKILL)),
                    c.getInt(c.getColumnIndex(KEY_TRAINING_PHYSICAL)),
                    c.getInt(c.getColumnIndex(KEY_TRAINING_PACE)),
                    c.getInt(c.getColumnIndex(KEY_N_ESPECTADORES_EPOCA)),
                    c.getInt(c.getColumnIndex(KEY_JOGOS_CASA)),
                    c.getInt(c.getColumnIndex(KEY_MANUTENCAO_WEEK)),
                    c.getInt(c.getColumnIndex(KEY_MANUTENCAO_YEAR)),
                    c.getInt(c.getColumnIndex(KEY_RECORDMINATTENDANCE)),
                    c.getInt(c.getColumnIndex(KEY_RECORDAVGATTENDANCE)),
                    c.getInt(c.getColumnIndex(KEY_TRAINING_GOALKEEPING_SEASONS)),
                    c.getInt(c.getColumnIndex(KEY_TRAINING_DEFENDING_SEASONS)),
                    c.getInt(c.getColumnIndex(KEY_TRAINING_PASSING_SEASONS)),
                    c.getInt(c.getColumnIndex(KEY_TRAINING_ATTACKING_SEASONS)),
                    c.getInt(c.getColumnIndex(KEY_TRAINING_SKILL_SEASONS)),
                    c.getInt(c.getColumnIndex(KEY_TRAINING_PHYSICAL_SEASONS)),
                    c.getInt(c.getColumnIndex(KEY_TRAINING_PACE_SEASONS)),
                    c.getString(c.getColumnIndex(KEY_CITY))
            );
        }
        c.close();
        return team;
    }

    /**
     * Get stadium name by id stadium
     *  @return The string (name) of the stadium
     *
     */
    public String getStadiumNameByID(int id) {

        SQLiteDatabase dbr = getWritableDatabase();

        // Each single-column getter below reads the whole row and keeps the value from the last
        // matching row. With id_e as primary key there is at most one.
        Cursor cursor = dbr.rawQuery("SELECT * FROM " + TABLE_STADIUM + " WHERE " + KEY_ID_E + " = " + Integer.toString(id), null);
        // Returned unchanged when no stadium has this id, so an unknown id gives an empty string.
        // A stored NULL name comes back as null.
        String name = "";
        while (cursor.moveToNext()) {
            name = cursor.getString(cursor.getColumnIndex(KEY_NAME));
        }
        cursor.close();
        return name;
    }

    /**
     * Get stadium city by id stadium
     *  @return The string (city) of the stadium
     *
     */
    public String getStadiumCityByID(int id) {

        SQLiteDatabase dbr = getWritableDatabase();

        Cursor cursor = dbr.rawQuery("SELECT * FROM " + TABLE_STADIUM + " WHERE " + KEY_ID_E + " = " + Integer.toString(id), null);
        // An unknown id gives an empty string; a stored NULL city comes back as null.
        String name = "";
        while (cursor.moveToNext()) {
            name = cursor.getString(cursor.getColumnIndex(KEY_CITY));
        }
        cursor.close();
        return name;
    }

    /**
     * Get Max capacity of some stadium
     *  @return The int (lotacao_max) of the stadium
     *
     */
    public int getStadiumCapacityByID(int id) {

        SQLiteDatabase dbr = getWritableDatabase();

        Cursor cursor = dbr.rawQuery("SELECT * FROM " + TABLE_STADIUM + " WHERE " + KEY_ID_E + " = " + Integer.toString(id), null);
        // 0 comes back both for an unknown id and for a stored capacity of 0, and callers cannot
        // tell these apart.
        int n_spectator=0;

        while (cursor.moveToNext()) {
            n_spectator = cursor.getInt(cursor.getColumnIndex(KEY_LOTACAO_MAX));
        }
        cursor.close();

        return n_spectator;
    }

    /**
     * Get the yearly maintenance value
     *  @return The int (manutencao_year) of the stadium
     *
     */
    int getMaintenanceYear(int id) {

        SQLiteDatabase dbr = getWritableDatabase();

        Cursor cursor = dbr.rawQuery("SELECT * FROM " + TABLE_STADIUM + " WHERE " + KEY_ID_E + " = " + Integer.toString(id), null);
        // 0 comes back for an unknown id as well as for a stored yearly value of 0.
        int n_maintenance=0;

        while (cursor.moveToNext()) {
            n_maintenance = cursor.getInt(cursor.getColumnIndex(KEY_MANUTENCAO_YEAR));
        }
        cursor.close();

        return n_maintenance;
    }

    /**
     * Get the Average per match of some stadium
     *  @return The int (media_assistencia) of the stadium
     *
     */
    public int getStadiumAVGattendanceByID(int id) {

        SQLiteDatabase dbr = getWritableDatabase();

        Cursor cursor = dbr.rawQuery("SELECT * FROM " + TABLE_STADIUM + " WHERE " + KEY_ID_E + " = " + Integer.toString(id), null);
        int n_spectator=0;

        while (cursor.moveToNext()) {
            n_spectator = cursor.getInt(cursor.getColumnIndex(KEY_MEDIA_ASSISTENCIA));
        }
        cursor.close();

        return n_spectator;
    }

    /**
     * Get the comfort level of some stadium
     *  @return The int (conforto) of the stadium
     *
     */
    int getStadiumComfortByID(int id) {

        SQLiteDatabase dbr = getWritableDatabase();

        Cursor cursor = dbr.rawQuery("SELECT * FROM " + TABLE_STADIUM + " WHERE " + KEY_ID_E + " = " + Integer.toString(id), null);
        int n_comfort=0;

        while (cursor.moveToNext()) {
            n_comfort = cursor.getInt(cursor.getColumnIndex(KEY_CONFORTO));
        }
        cursor.close();
        return n_comfort;
    }

    /**
     * Get the nivel level of some stadium
     *  @return The int (nivel) of the stadium
     *
     */
    int getStadiumNivelByID(int id) {

        SQLiteDatabase dbr = getWritableDatabase();

        Cursor cursor = dbr.rawQuery("SELECT * FROM " + TABLE_STADIUM + " WHERE " + KEY_ID_E + " = " + Integer.toString(id), null);
        int n_comfort=0;

        while (cursor.moveToNext()) {
            n_comfort = cursor.getInt(cursor.getColumnIndex(KEY_NIVEL));
        }
        cursor.close();
        return n_comfort;
    }

    /**
     * Get the goalkeeping training level of some stadium
     *  @return The int (training_goalkeeping) of the stadium
     *
     */
    int getStadiumTrainingStarsByID_goalkeeping(int id) {

        SQLiteDatabase dbr = getWritableDatabase();

        Cursor cursor = dbr.rawQuery("SELECT * FROM " + TABLE_STADIUM + " WHERE " + KEY_ID_E + " = " + Integer.toString(id), null);
        // 0 comes back for an unknown id, the same as a stored training level of 0.
        int n_spectator=0;

        while (cursor.moveToNext()) {
            n_spectator = cursor.getInt(cursor.getColumnIndex(KEY_TRAINING_GOALKEEPING));
        }
        cursor.close();

        return n_spectator;
    }

    /**
     * Get the defending training level of some stadium
     *  @return The int (training_defending) of the stadium
     *
     */
    int getStadiumTrainingStarsByID_defending(int id) {

        SQLiteDatabase dbr = getWritableDatabase();

        Cursor cursor = dbr.rawQuery("SELECT * FROM " + TABLE_STADIUM + " WHERE " + KEY_ID_E + " = " + Integer.toString(id), null);
        int n_spectator=0;

        while (cursor.moveToNext()) {
            n_spectator = cursor.getInt(cursor.getColumnIndex(KEY_TRAINING_DEFENDING));
        }
        cursor.close();

        return n_spectator;
    }

    /**
     * Get the passing training level of some stadium
     *  @return The int (training_passing) of the stadium
     *
     */
    int getStadiumTrainingStarsByID_passing(int id) {

        SQLiteDatabase dbr = getWritableDatabase();

        Cursor cursor = dbr.rawQuery("SELECT * FROM " + TABLE_STADIUM + " WHERE " + KEY_ID_E + " = " + Integer.toString(id), null);
        int n_spectator=0;

        while (cursor.moveToNext()) {
            n_spectator = cursor.getInt(cursor.getColumnIndex(KEY_TRAINING_PASSING));
        }
        cursor.close();

        return n_spectator;
    }

    /**
     * Get the attacking training level of some stadium
     *  @return The int (training_attacking) of the stadium
     *
     */
    int getStadiumTrainingStarsByID_attacking(int id) {

        SQLiteDatabase dbr = getWritableDatabase();

        Cursor cursor = dbr.rawQuery("SELECT * FROM " + TABLE_STADIUM + " WHERE " + KEY_ID_E + " = " + Integer.toString(id), null);
        int n_spectator=0;

        while (cursor.moveToNext()) {
            n_spectator = cursor.getInt(cursor.getColumnIndex(KEY_TRAINING_ATTACKING));
        }
        cursor.close();

        return n_spectator;
    }

    /**
     * Get the skill training level of some stadium
     *  @return The int (training_skill) of the stadium
     *
     */
    int getStadiumTrainingStarsByID_skill(int id) {

        SQLiteDatabase dbr = getWritableDatabase();

        Cursor cursor = dbr.rawQuery("SELECT * FROM " + TABLE_STADIUM + " WHERE " + KEY_ID_E + " = " + Integer.toString(id), null);
        int n_spectator=0;

        while (cursor.moveToNext()) {
            n_spectator = cursor.getInt(cursor.getColumnIndex(KEY_TRAINING_SKILL));
        }
        cursor.close();

        return n_spectator;
    }

    /**
     * Get the physical training level of some stadium
     *  @return The int (training_physical) of the stadium
     *
     */
    public int getStadiumTrainingStarsByID_physical(int id) {

        SQLiteDatabase dbr = getWritableDatabase();

        Cursor cursor = dbr.rawQuery("SELECT * FROM " + TABLE_STADIUM + " WHERE " + KEY_ID_E + " = " + Integer.toString(id), null);
        int n_spectator=0;

        while (cursor.moveToNext()) {
            n_spectator = cursor.getInt(cursor.getColumnIndex(KEY_TRAINING_PHYSICAL));
        }
        cursor.close();

        return n_spectator;
    }

    /**
     * Get the pace training level of some stadium
     *  @return The int (training_pace) of the stadium
     *
     */
    public int getStadiumTrainingStarsByID_pace(int id) {

        SQLiteDatabase dbr = getWritableDatabase();

        Cursor cursor = dbr.rawQuery("SELECT * FROM " + TABLE_STADIUM + " WHERE " + KEY_ID_E + " = " + Integer.toString(id), null);
        int n_spectator=0;

        while (cursor.moveToNext()) {
            n_spectator = cursor.getInt(cursor.getColumnIndex(KEY_TRAINING_PACE));
        }
        cursor.close();

        return n_spectator;
    }

    /**
     * Set the goalkeeping training level of some stadium
     *  @param n_training level to set
     *  @param id_e of the stadium
     *
     */
    public void setTraining_goalkeeping(int n_training,int id_e) {
        // Get writable database as we want to write data
        SQLiteDatabase db = this.getWritableDatabase();

        // Only this one column is put, so the update leaves every other column of the row as it
        // was.
        ContentValues values = new ContentValues();
        values.put(KEY_TRAINING_GOALKEEPING, n_training);

        // Begin Transaction
        db.beginTransaction();

        // An id with no row updates nothing, and nothing reports it. The transaction wraps this
        // single statement and commits just this update.
        db.update(TABLE_STADIUM, values, KEY_ID_E + " = " + id_e, null);

        //done
        db.setTransactionSuccessful();

        //ends the transaction
        db.endTransaction();
    }

    /**
     * Set the defending training level of some stadium
     *  @param n_training level to set
     *  @param id_e of the stadium
     *
     */
    public void setTraining_defending(int n_training,int id_e) {
        // Get writable database as we want to write data
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_TRAINING_DEFENDING, n_training);

        // Begin Transaction
        db.beginTransaction();

        db.update(TABLE_STADIUM, values, KEY_ID_E + " = " + id_e, null);

        //done
        db.setTransactionSuccessful();

        //ends the transaction
        db.endTransaction();
    }

    /**
     * Set the passing training level of some stadium
     *  @param n_training level to set
     *  @param id_e of the stadium
     *
     */
    public void setTraining_passing(int n_training,int id_e) {
        // Get writable database as we want to write data
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_TRAINING_PASSING, n_training);

        // Begin Transaction
        db.beginTransaction();

        db.update(TABLE_STADIUM, values, KEY_ID_E + " = " + id_e, null);

        //done
        db.setTransactionSuccessful();

        //ends the transaction
        db.endTransaction();
    }

    /**
     * Set the attacking training level of some stadium
     *  @param n_training level to set
     *  @param id_e of the stadium
     *
     */
    public void setTraining_attacking(int n_training,int id_e) {
        // Get writable database as we want to write data
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_TRAINING_ATTACKING, n_training);

        // Begin Transaction
        db.beginTransaction();

        db.update(TABLE_STADIUM, values, KEY_ID_E + " = " + id_e, null);

        //done
        db.setTransactionSuccessful();

        //ends the transaction
        db.endTransaction();
    }

    /**
     * Set the skill training level of some stadium
     *  @param n_training level to set
     *  @param id_e of the stadium
     *
     */
    public void setTraining_skill(int n_training,int id_e) {
        // Get writable database as we want to write data
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_TRAINING_SKILL, n_training);

        // Begin Transaction
        db.beginTransaction();

        db.update(TABLE_STADIUM, values, KEY_ID_E + " = " + id_e, null);

        //done
        db.setTransactionSuccessful();

        //ends the transaction
        db.endTransaction();
    }

    /**
     * Set the physical training level of some stadium
     *  @param n_training level to set
     *  @param id_e of the stadium
     *
     */
    public void setTraining_physical(int n_training,int id_e) {
        // Get writable database as we want to write data
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_TRAINING_PHYSICAL, n_training);

        // Begin Transaction
        db.beginTransaction();

        db.update(TABLE_STADIUM, values, KEY_ID_E + " = " + id_e, null);

        //done
        db.setTransactionSuccessful();

        //ends the transaction
        db.endTransaction();
    }

    /**
     * Set the pace training level of some stadium
     *  @param n_training level to set
     *  @param id_e of the stadium
     *
     */
    public void setTraining_pace(int n_training,int id_e) {
        // Get writable database as we want to write data
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_TRAINING_PACE, n_training);

        // Begin Transaction
        db.beginTransaction();

        db.update(TABLE_STADIUM, values, KEY_ID_E + " = " + id_e, null);

        //done
        db.setTransactionSuccessful();

        //ends the transaction
        db.endTransaction();
    }

    /**
     * Set the goalkeeping training seasons of some stadium
     *  @param n_seasons to set
     *  @param id_e of the stadium
     *
     */
    public void setSeasons_goalkeeping(int n_seasons,int id_e) {
        // Get writable database as we want to write data
        SQLiteDatabase db = this.getWritableDatabase();

        // Each seasons setter writes only its own column; the matching training level is not
        // changed here.
        ContentValues values = new ContentValues();
        values.put(KEY_TRAINING_GOALKEEPING_SEASONS, n_seasons);

        // Begin Transaction
        db.beginTransaction();

        db.update(TABLE_STADIUM, values, KEY_ID_E + " = " + id_e, null);

        //done
        db.setTransactionSuccessful();

        //ends the transaction
        db.endTransaction();
    }

    /**
     * Set the defending training seasons of some stadium
     *  @param n_seasons to set
     *  @param id_e of the stadium
     *
     */
    public void setSeasons_defending(int n_seasons,int id_e) {
        // Get writable database as we want to write data
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_TRAINING_DEFENDING_SEASONS, n_seasons);

        // Begin Transaction
        db.beginTransaction();

        db.update(TABLE_STADIUM, values, KEY_ID_E + " = " + id_e, null);

        //done
        db.setTransactionSuccessful();

        //ends the transaction
        db.endTransaction();
    }

    /**
     * Set the passing training seasons of some stadium
     *  @param n_seasons to set
     *  @param id_e of the stadium
     *
     */
    public void setSeasons_passing(int n_seasons,int id_e) {
        // Get writable database as we want to write data
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_TRAINING_PASSING_SEASONS, n_seasons);

        // Begin Transaction
        db.beginTransaction();

        db.update(TABLE_STADIUM, values, KEY_ID_E + " = " + id_e, null);

        //done
        db.setTransactionSuccessful();

        //ends the transaction
        db.endTransaction();
    }

    /**
     * Set the attacking training seasons of some stadium
     *  @param n_seasons to set
     *  @param id_e of the stadium
     *
     */
    public void setSeasons_attacking(int n_seasons,int id_e) {
        // Get writable database as we want to write data
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_TRAINING_ATTACKING_SEASONS, n_seasons);

        // Begin Transaction
        db.beginTransaction();

        db.update(TABLE_STADIUM, values, KEY_ID_E + " = " + id_e, null);

        //done
        db.setTransactionSuccessful();

        //ends the transaction
        db.endTransaction();
    }

    /**
     * Set the skill training seasons of some stadium
     *  @param n_seasons to set
     *  @param id_e of the stadium
     *
     */
    public void setSeasons_skill(int n_seasons,int id_e) {
        // Get writable database as we want to write data
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_TRAINING_SKILL_SEASONS, n_seasons);

        // Begin Transaction
        db.beginTransaction();

        db.update(TABLE_STADIUM, values, KEY_ID_E + " = " + id_e, null);

        //done
        db.setTransactionSuccessful();

        //ends the transaction
        db.endTransaction();
    }

    /**
     * Set the physical training seasons of some stadium
     *  @param n_seasons to set
     *  @param id_e of the stadium
     *
     */
    public void setSeasons_physical(int n_seasons,int id_e) {
        // Get writable database as we want to write data
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_TRAINING_PHYSICAL_SEASONS, n_seasons);

        // Begin Transaction
        db.beginTransaction();

        db.update(TABLE_STADIUM, values, KEY_ID_E + " = " + id_e, null);

        //done
        db.setTransactionSuccessful();

        //ends the transaction
        db.endTransaction();
    }

    /**
     * Set the pace training seasons of some stadium
     *  @param n_seasons to set
     *  @param id_e of the stadium
     *
     */
    public void setSeasons_pace(int n_seasons,int id_e) {
        // Get writable database as we want to write data
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_TRAINING_PACE_SEASONS, n_seasons);

        // Begin Transaction
        db.beginTransaction();

        db.update(TABLE_STADIUM, values, KEY_ID_E + " = " + id_e, null);

        //done
        db.setTransactionSuccessful();

        //ends the transaction
        db.endTransaction();
    }

    /**
     * Set the weekly maintenance of some stadium
     *  @param n_maintenance to set
     *  @param id_e of the stadium to set maintenance
     *
     */
    public void setMaintenanceWeek(int n_maintenance,int id_e) {
        // Get writable database as we want to write data
        SQLiteDatabase db = this.getWritableDatabase();

        // Replaces the stored weekly value; addMaintenanceWeek adds to it instead.
        ContentValues values = new ContentValues();
        values.put(KEY_MANUTENCAO_WEEK, n_maintenance);

        // Begin Transaction
        db.beginTransaction();

        db.update(TABLE_STADIUM, values, KEY_ID_E + " = " + id_e, null);

        //done
        db.setTransactionSuccessful();

        //ends the transaction
        db.endTransaction();

    }

    /**
     * Set the yearly maintenance of some stadium
     *  @param n_maintenance to set
     *  @param id_e of the stadium to set maintenance
     *
     */
    public void setMaintenanceYear(int n_maintenance,int id_e) {
        // Get writable database as we want to write data
        SQLiteDatabase db = this.getWritableDatabase();

        // Replaces the stored yearly value; addMaintenanceYear adds to it instead.
        ContentValues values = new ContentValues();
        values.put(KEY_MANUTENCAO_YEAR, n_maintenance);

        // Begin Transaction
        db.beginTransaction();

        db.update(TABLE_STADIUM, values, KEY_ID_E + " = " + id_e, null);

        //done
        db.setTransactionSuccessful();

        //ends the transaction
        db.endTransaction();

    }

    /**
     * Set the confort level in some stadium
     *  @param n_comfort to set
     *  @param id_e of the stadium to set confort
     *
     */
    public void setComfort(int n_comfort,int id_e) {
        // Get writable database as we want to write data
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_CONFORTO, n_comfort);

        // Begin Transaction
        db.beginTransaction();

        db.update(TABLE_STADIUM, values, KEY_ID_E + " = " + id_e, null);

        //done
        db.setTransactionSuccessful();

        //ends the transaction
        db.endTransaction();

    }

    /**
     * Set the nivel level in some stadium
     *  @param n_comfort nivel to set
     *  @param id_e of the stadium to set nivel
     *
     */
    public void setNivel(int n_comfort,int id_e) {
        // Get writable database as we want to write data
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // The parameter named n_comfort here is the value written to the nivel column.
        values.put(KEY_NIVEL, n_comfort);

        // Begin Transaction
        db.beginTransaction();

        db.update(TABLE_STADIUM, values, KEY_ID_E + " = " + id_e, null);

        //done
        db.setTransactionSuccessful();

        //ends the transaction
        db.endTransaction();

    }

    /**
     * Set the stadium max capacity
     *  @param n_lotacao to set
     *  @param id_e of the stadium to set maximum capacity
     *
     */
    public void setLotacaoMax(int n_lotacao,int id_e) {
        // Get writable database as we want to write data
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // Only the capacity changes; stored attendance figures and percentFull are left as they
        // were.
        values.put(KEY_LOTACAO_MAX, n_lotacao);

        // Begin Transaction
        db.beginTransaction();

        db.update(TABLE_STADIUM, values, KEY_ID_E + " = " + id_e, null);

        //done
        db.setTransactionSuccessful();

        //ends the transaction
        db.endTransaction();

    }

    /**
     * Add to the weekly stadium maintenance
     *  @param n_maintenance of sum
     *  @param id_e of the stadium
     *
     */
    public void addMaintenanceWeek(int n_maintenance,int id_e) {
        // Get writable database as we want to write data
        SQLiteDatabase db = this.getWritableDatabase();

        // Stays 0 when no row has this id; the update below then matches no row and nothing
        // changes.
        int medias = 0;
        Cursor c = db.rawQuery("select * from stadium where " + KEY_ID_E + " = " + id_e, null);

        while (c.moveToNext()) {
            medias=c.getInt(c.getColumnIndex(KEY_MANUTENCAO_WEEK));
        }

        ContentValues values = new ContentValues();
        // The new total is the stored value plus the increment. For example, stored 1500 and
        // n_maintenance 250 give 1750. A negative n_maintenance lowers the total, and an int sum
        // past Integer.MAX_VALUE wraps to a negative number.
        values.put(KEY_MANUTENCAO_WEEK, n_maintenance+medias);

        // Begin Transaction
        db.beginTransaction();

        db.update(TABLE_STADIUM, values, KEY_ID_E + " = " + id_e, null);

        //done
        db.setTransactionSuccessful();

        //ends the transaction
        db.endTransaction();

        // Release cursor
        c.close();
    }

    /**
     * Add to the yearly stadium maintenance
     *  @param n_maintenance of sum
     *  @param id_e of the stadium
     *
     */
    public void addMaintenanceYear(int n_maintenance,int id_e) {
        // Get writable database as we want to write data
        SQLiteDatabase db = this.getWritableDatabase();

        // Stays 0 when no row has this id; the update below then matches no row and nothing
        // changes.
        int medias = 0;
        Cursor c = db.rawQuery("select * from stadium where " + KEY_ID_E + " = " + id_e, null);

        while (c.moveToNext()) {
            medias=c.getInt(c.getColumnIndex(KEY_MANUTENCAO_YEAR));
        }

        ContentValues values = new ContentValues();
        // The stored yearly value plus the increment. For example, stored 40000 and n_maintenance
        // 5000 give 45000. The int sum wraps if it passes Integer.MAX_VALUE.
        values.put(KEY_MANUTENCAO_YEAR, n_maintenance+medias);

        // Begin Transaction
        db.beginTransaction();

        db.update(TABLE_STADIUM, values, KEY_ID_E + " = " + id_e, null);

        //done
        db.setTransactionSuccessful();

        //ends the transaction
        db.endTransaction();

        // Release cursor
        c.close();
    }

    /**
     * Update the match-related data of the given stadiums
     *  @param stadiums to update
     *
     */
    public void updateStadiumsWithArrayMatch(ArrayList<Stadium> stadiums) {

        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();

        ContentValues contentValues = new ContentValues();

        // Only these five columns are written. Name, capacity, comfort, nivel, training levels and
        // seasons, media_assistencia, recordAvgAttendance, percentFull and the rest keep their
        // stored values. The shared ContentValues is sound because every pass sets the same five
        // keys.
        for (int i=0; i<stadiums.size();i++){
            contentValues.put(KEY_N_ESPECTADORES_EPOCA, stadiums.get(i).getN_espectatores_epoca());
            contentValues.put(KEY_MANUTENCAO_WEEK, stadiums.get(i).getManutencao_week());
            contentValues.put(KEY_MANUTENCAO_YEAR, stadiums.get(i).getManutencao_year());
            contentValues.put(KEY_JOGOS_CASA, stadiums.get(i).getJogos_casa());
            contentValues.put(KEY_RECORDMINATTENDANCE, stadiums.get(i).getRecordMinAttendance());

            // A stadium whose id has no row matches nothing and is skipped without error. All
            // updates share one transaction and are committed together at the end.
            db.update(TABLE_STADIUM, contentValues, KEY_ID_E + " = " + stadiums.get(i).getId_e(), null);
        }

        db.setTransactionSuccessful();
        db.endTransaction();
    }
}
