/*
 * Keeps a game's stadium records in a single SQLite table, one row per stadium keyed by id_e, with
 * capacity, attendance, comfort, maintenance, seven training-facility levels and seven matching
 * "seasons" counters. The save methods turn ManagerProfile objects into rows, and the read methods
 * (getAllStadiums, getStadiumsById, getStadium) turn rows back into ManagerProfile objects. The
 * many single-column getters and setters read or change one value for one stadium id. Every method
 * opens the database through the inherited SQLiteOpenHelper, and each row is found by its numeric
 * id_e. The bulk writes put all their rows in one transaction.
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
 * Extends SQLiteOpenHelper, so the table is created lazily the first time getReadableDatabase or
 * getWritableDatabase opens a database file that does not exist yet.
 */
public class StadiumDatabase2 extends SQLiteOpenHelper {

    public StadiumDatabase2(Context context) {
        // Opens the database file named by the string at schema version 1. The null argument
        // selects the default cursor factory. Any instance built with this name shares the same
        // file on disk.
        super(context, "SQLHandler_stadium_db", null, 1);
     }

    /**
     * Runs once, when the helper first creates the database file. The statement below defines all
     * 29 columns that the other methods read and write by name.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // id_e is declared INTEGER PRIMARY KEY, so SQLite makes it the rowid alias and it is
        // unique. This is why each "WHERE id_e = n" query below matches zero or one row.
        // percentFull gets REAL affinity from the DOUBLE type name.
        db.execSQL("CREATE TABLE stadium("
                + "id_e INTEGER PRIMARY KEY,name TEXT,lotacao_max INTEGER,nivel INTEGER,"
                + "media_assistencia INTEGER,conforto INTEGER,n_espectatores_epoca INTEGER,"
                + "jogos_casa INTEGER,manutencao_week INTEGER,manutencao_year INTEGER,"
                + "recordAvgAttendance INTEGER,recordMinAttendance INTEGER,training_goalkeeping INTEGER,"
                + "training_defending INTEGER,training_passing INTEGER,training_attacking INTEGER,"
                + "training_skill INTEGER,training_physical INTEGER,training_pace INTEGER,"
                + "training_goalkeeping_seasons INTEGER,training_defending_seasons INTEGER,"
                + "training_passing_seasons INTEGER,training_attacking_seasons INTEGER,"
                + "training_skill_seasons INTEGER,training_physical_seasons INTEGER,"
                + "training_pace_seasons INTEGER,city TEXT,percentFull DOUBLE,media_assistencia_season INTEGER)");
    }

    /**
     * The version passed to the constructor is 1 and this body is empty. A change to the CREATE
     * statement above therefore only shows up in a database file that is created after the change.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // do nothing
    }


    /**
     * Removes every stadium row but keeps the table. With a null where clause, delete matches all
     * rows.
     */
    void clearStadiums() {
        SQLiteDatabase database = this.getWritableDatabase();
        // Clearing matters before saveStadiums or saveStadiumsMap. insert does not replace a row
        // whose id_e already exists, so without this step the old row would stay.
        database.delete("stadium", null, null);
    }

    /**
     * Builds one ManagerProfile for each row, in whatever order SQLite returns the rows. Returns
     * an empty list when the table is empty.
     */
    public ArrayList<ManagerProfile> getAllStadiums() {
        ArrayList<ManagerProfile> stadiums = new ArrayList<>();
        String query = "select * from stadium";
        SQLiteDatabase database = this.getReadableDatabase();
        // select * returns all 29 columns. Each value below is then looked up by column name, so
        // the column order in the schema does not matter.
        Cursor cursor = database.rawQuery(query, null);
        // moveToNext returns false as soon as the cursor passes the last row, and on the first
        // call when there are no rows, so the loop runs once per row.
        while (cursor.moveToNext()) {
            // getColumnIndex returns -1 for a name the table does not have. getInt or getString
            // with that index throws, so each name here must match a column in onCreate exactly.
            int id_l = cursor.getInt(cursor.getColumnIndex("id_e"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            int capacity = cursor.getInt(cursor.getColumnIndex("lotacao_max"));
            int capacityLevel = cursor.getInt(cursor.getColumnIndex("nivel"));
            int attendance = cursor.getInt(cursor.getColumnIndex("media_assistencia"));
            int comfort = cursor.getInt(cursor.getColumnIndex("conforto"));

            int goalkeepingLevel = cursor.getInt(cursor.getColumnIndex("training_goalkeeping"));
            int defendingLevel = cursor.getInt(cursor.getColumnIndex("training_defending"));
            int passingLevel = cursor.getInt(cursor.getColumnIndex("training_passing"));

            int attackingLevel = cursor.getInt(cursor.getColumnIndex("training_attacking"));
            int skillLevel = cursor.getInt(cursor.getColumnIndex("training_skill"));

            int physicalLevel = cursor.getInt(cursor.getColumnIndex("training_physical"));
            int paceLevel = cursor.getInt(cursor.getColumnIndex("training_pace"));

            int seasonSpectators = cursor.getInt(cursor.getColumnIndex("n_espectatores_epoca"));
            int homeGames = cursor.getInt(cursor.getColumnIndex("jogos_casa"));
            int maintenanceWeek = cursor.getInt(cursor.getColumnIndex("manutencao_week"));
            int maintenanceSeason = cursor.getInt(cursor.getColumnIndex("manutencao_year"));
            int recordMinAttendance = cursor.getInt(cursor.getColumnIndex("recordMinAttendance"));
            int recordAvgAttendance = cursor.getInt(cursor.getColumnIndex("recordAvgAttendance"));
            // The seven "_seasons" columns are read into the timer variables, which the
            // constructor takes after the seven level values.
            int goalkeepingTimer = cursor.getInt(cursor.getColumnIndex("training_goalkeeping_seasons"));

            int defendingTimer = cursor.getInt(cursor.getColumnIndex("training_defending_seasons"));
            int passingTimer = cursor.getInt(cursor.getColumnIndex("training_passing_seasons"));
            int attackingTimer = cursor.getInt(cursor.getColumnIndex("training_attacking_seasons"));
            int skillTimer = cursor.getInt(cursor.getColumnIndex("training_skill_seasons"));
            int physicalTimer = cursor.getInt(cursor.getColumnIndex("training_physical_seasons"));
            int paceTimer = cursor.getInt(cursor.getColumnIndex("training_pace_seasons"));


            // percentFull and media_assistencia_season are written by the save methods but not
            // read here. The constructor takes only the 27 values gathered above.
            String city = cursor.getString(cursor.getColumnIndex("city"));

            // Argument order matters: id, name, capacity, level, attendance, comfort, then the
            // seven levels, then spectators, home games, maintenance week and season, then
            // recordMin before recordAvg, then the seven timers and city. Swapping two int
            // arguments would still compile but would put values into the wrong fields.
            ManagerProfile stadium = new ManagerProfile(id_l, name,capacity,capacityLevel,attendance,comfort,
                    goalkeepingLevel,defendingLevel,passingLevel,attackingLevel,skillLevel,physicalLevel,paceLevel,
                    seasonSpectators,homeGames,maintenanceWeek,maintenanceSeason,recordMinAttendance,recordAvgAttendance,
                    goalkeepingTimer,defendingTimer,passingTimer,attackingTimer,skillTimer,physicalTimer,
                    paceTimer,city);
            stadiums.add(stadium);


        }
        // The cursor is closed only after the loop has copied every value into the list, so the
        // returned objects do not depend on it.
        cursor.close();
        return stadiums;
    }



    /**
     * Maps each stadium id_e to its manutencao_year value, for example {3 -> 2, 7 -> 0} for two
     * rows. Returns an empty map when the table is empty.
     */
    public HashMap<Integer, Integer> getMaintenanceYears() {
        HashMap<Integer, Integer> stadiums = new HashMap<>();
        String query = "select * from stadium";
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery(query, null);
        while (cursor.moveToNext()) {
            int idEstadium = cursor.getInt(cursor.getColumnIndex("id_e"));
            int ManutencaoAno = cursor.getInt(cursor.getColumnIndex("manutencao_year"));
            // Because id_e is unique, no put here overwrites an earlier entry.
            stadiums.put(idEstadium, ManutencaoAno);
        }
        cursor.close();
        return stadiums;
    }

    /**
     * Returns lotacao_max for the stadium with this id_e, or 0 when no row matches, because the
     * default is kept when the loop never runs.
     */
    public int getCapacity(int id) {
        int leagueid = 0;
        // The id is an int turned into text, so the WHERE clause always holds a plain number, for
        // example "SELECT * FROM stadium WHERE id_e = 12".
        String query = "SELECT * FROM stadium WHERE id_e = " + Integer.toString(id);
        // The connection is only used to read here. getWritableDatabase and getReadableDatabase
        // hand back the helper's same open database in normal use.
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery(query, null);
        // Because id_e is unique, this loop runs at most once. If it did not, the value from the
        // last row read would be returned.
        while (cursor.moveToNext()) {
            leagueid = cursor.getInt(cursor.getColumnIndex("lotacao_max"));

        }
        cursor.close();
        return leagueid;
    }

    /**
     * Returns the city text of one stadium, or the empty string when the id matches no row.
     */
    public String getCity(int id) {
        String leagueName = "";
        String query = "SELECT * FROM stadium WHERE id_e = " + Integer.toString(id);
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery(query, null);
        while (cursor.moveToNext()) {
            leagueName = cursor.getString(cursor.getColumnIndex("city"));
        }
        cursor.close();
        return leagueName;
    }

    /**
     * Returns the conforto column for one stadium, or 0 when the id matches no row.
     */
    int getComfort(int id) {
        int lastSeasonForm = 0;
        String query = "SELECT * FROM stadium WHERE id_e = " + Integer.toString(id);
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery(query, null);
        while (cursor.moveToNext()) {
            lastSeasonForm = cursor.getInt(cursor.getColumnIndex("conforto"));
        }
        cursor.close();
        return lastSeasonForm;
    }

    /**
     * Does the same row-to-object mapping as getAllStadiums, but limited to one id_e. The list
     * therefore has one element when the id exists and is empty when it does not.
     */
    public ArrayList<ManagerProfile> getStadiumsById(int id) {
        ArrayList<ManagerProfile> stadiums = new ArrayList<>();
        String query = "select * from stadium where id_e = " + id;
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery(query, null);
        while (cursor.moveToNext()) {
            int id_l = cursor.getInt(cursor.getColumnIndex("id_e"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            int capacity = cursor.getInt(cursor.getColumnIndex("lotacao_max"));
            int capacityLevel = cursor.getInt(cursor.getColumnIndex("nivel"));
            int attendance = cursor.getInt(cursor.getColumnIndex("media_assistencia"));
            int comfort = cursor.getInt(cursor.getColumnIndex("conforto"));

            int goalkeepingLevel = cursor.getInt(cursor.getColumnIndex("training_goalkeeping"));
            int defendingLevel = cursor.getInt(cursor.getColumnIndex("training_defending"));
            int passingLevel = cursor.getInt(cursor.getColumnIndex("training_passing"));

            int attackingLevel = cursor.getInt(cursor.getColumnIndex("training_attacking"));
            int skillLevel = cursor.getInt(cursor.getColumnIndex("training_skill"));

            int physicalLevel = cursor.getInt(cursor.getColumnIndex("training_physical"));
            int paceLevel = cursor.getInt(cursor.getColumnIndex("training_pace"));

            int seasonSpectators = cursor.getInt(cursor.getColumnIndex("n_espectatores_epoca"));
            int homeGames = cursor.getInt(cursor.getColumnIndex("jogos_casa"));
            int maintenanceWeek = cursor.getInt(cursor.getColumnIndex("manutencao_week"));
            int maintenanceSeason = cursor.getInt(cursor.getColumnIndex("manutencao_year"));
            int recordMinAttendance = cursor.getInt(cursor.getColumnIndex("recordMinAttendance"));
            int recordAvgAttendance = cursor.getInt(cursor.getColumnIndex("recordAvgAttendance"));
            int goalkeepingTimer = cursor.getInt(cursor.getColumnIndex("training_goalkeeping_seasons"));

            int defendingTimer = cursor.getInt(cursor.getColumnIndex("training_defending_seasons"));
            int passingTimer = cursor.getInt(cursor.getColumnIndex("training_passing_seasons"));
            int attackingTimer = cursor.getInt(cursor.getColumnIndex("training_attacking_seasons"));
            int skillTimer = cursor.getInt(cursor.getColumnIndex("training_skill_seasons"));
            int physicalTimer = cursor.getInt(cursor.getColumnIndex("training_physical_seasons"));
            int paceTimer = cursor.getInt(cursor.getColumnIndex("training_pace_seasons"));


            String city = cursor.getString(cursor.getColumnIndex("city"));

            // Uses the same 27-argument order as in getAllStadiums. Any change to the constructor
            // has to be made in all three places that build a ManagerProfile.
            ManagerProfile stadium = new ManagerProfile(id_l, name, capacity, capacityLevel, attendance, comfort,
                    goalkeepingLevel, defendingLevel, passingLevel, attackingLevel, skillLevel, physicalLevel, paceLevel,
                    seasonSpectators, homeGames, maintenanceWeek, maintenanceSeason, recordMinAttendance, recordAvgAttendance,
                    goalkeepingTimer, defendingTimer, passingTimer, attackingTimer, skillTimer, physicalTimer,
                    paceTimer, city);
            stadiums.add(stadium);


        }
        cursor.close();
        return stadiums;
    }

    /**
     * Returns the stadium's name, or the empty string when no row has this id_e.
     */
    public String getName(int id) {
        String leagueName = "";
        String query = "SELECT * FROM stadium WHERE id_e = " + Integer.toString(id);
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery(query, null);
        while (cursor.moveToNext()) {
            leagueName = cursor.getString(cursor.getColumnIndex("name"));
        }
        cursor.close();
        return leagueName;
    }

    /**
     * Returns the nivel column, the value that setLevel writes and the save methods fill from
     * getCapacityLevel(). Returns 0 when the id is unknown.
     */
    int getLevel(int id) {
        int table = 0;
        String query = "SELECT * FROM stadium WHERE id_e = " + Integer.toString(id);
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery(query, null);
        while (cursor.moveToNext()) {
            table = cursor.getInt(cursor.getColumnIndex("nivel"));
        }
        cursor.close();
        return table;
    }

    /**
     * Returns training_attacking for one stadium, or 0 when the id matches no row.
     */
    int getTrainingAttacking(int id) {
        int averageWeek = 0;
        String query = "SELECT * FROM stadium WHERE id_e = " + Integer.toString(id);
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery(query, null);
        while (cursor.moveToNext()) {
            averageWeek = cursor.getInt(cursor.getColumnIndex("training_attacking"));
        }
        cursor.close();
        return averageWeek;
    }

    /**
     * Returns training_defending for one stadium, or 0 when the id matches no row.
     */
    int getTrainingDefending(int id) {
        int averageWeek = 0;
        String query = "SELECT * FROM stadium WHERE id_e = " + Integer.toString(id);
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery(query, null);
        while (cursor.moveToNext()) {
            averageWeek = cursor.getInt(cursor.getColumnIndex("training_defending"));
        }
        cursor.close();
        return averageWeek;
    }

    /**
     * Returns training_goalkeeping for one stadium, or 0 when the id matches no row.
     */
    int getTrainingGoalkeeping(int id) {
        int averageWeek = 0;
        String query = "SELECT * FROM stadium WHERE id_e = " + Integer.toString(id);
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery(query, null);
        while (cursor.moveToNext()) {
            averageWeek = cursor.getInt(cursor.getColumnIndex("training_goalkeeping"));
        }
        cursor.close();
        return averageWeek;
    }



    /**
     * Returns training_pace for one stadium, or 0 when the id matches no row.
     */
    public int getTrainingPace(int id) {
        int bestPosition = 0;
        String query = "SELECT * FROM stadium WHERE id_e = " + Integer.toString(id);
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery(query, null);
        while (cursor.moveToNext()) {
            bestPosition = cursor.getInt(cursor.getColumnIndex("training_pace"));
        }
        cursor.close();
        return bestPosition;
    }
    /**
     * Returns training_passing for one stadium, or 0 when the id matches no row.
     */
    int getTrainingPassing(int id) {
        int counterBorn = 0;
        String query = "SELECT * FROM stadium WHERE id_e = " + Integer.toString(id);
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery(query, null);
        while (cursor.moveToNext()) {
            counterBorn = cursor.getInt(cursor.getColumnIndex("training_passing"));
        }
        cursor.close();
        return counterBorn;
    }

    /**
     * Returns training_physical for one stadium, or 0 when the id matches no row.
     */
    public int getTrainingPhysical(int id) {
        int capacity_jump = 0;
        String query = "SELECT * FROM stadium WHERE id_e = " + Integer.toString(id);
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery(query, null);
        while (cursor.moveToNext()) {
            capacity_jump = cursor.getInt(cursor.getColumnIndex("training_physical"));
        }
        cursor.close();
        return capacity_jump;
    }




    /**
     * Returns training_skill for one stadium, or 0 when the id matches no row.
     */
    int getTrainingSkill(int id) {
        int countryCapacityJump = 0;
        String query = "SELECT * FROM stadium WHERE id_e = " + Integer.toString(id);
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery(query, null);
        while (cursor.moveToNext()) {
            countryCapacityJump = cursor.getInt(cursor.getColumnIndex("training_skill"));
        }
        cursor.close();
        return countryCapacityJump;
    }

    /**
     * Writes the value in manager into training_skill of the row whose id_e equals instance. No
     * other column changes. If no row has that id, nothing is changed and nothing is inserted.
     */
    public void setTrainingSkill(int manager,int instance) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("training_skill", manager);
        // update only becomes permanent when endTransaction runs after setTransactionSuccessful
        // has marked the transaction as successful.
        database.beginTransaction();
        database.update("stadium", cv, "id_e = "+instance, null);
        database.setTransactionSuccessful();
        database.endTransaction();
    }



    /**
     * Inserts one row per map entry, looking the entries up by keys 1 through size(). The map must
     * hold exactly those keys: with keys {1, 2, 3} all three rows are written, but with keys {1,
     * 2, 5} get(3) returns null and the getId() call on it throws.
     */
    void saveStadiumsMap(HashMap<Integer, ManagerProfile> stadiumHashMap) {
        SQLiteDatabase database = this.getWritableDatabase();
        database.beginTransaction();
        // One ContentValues object is reused for every row. This works because each pass puts
        // every written key again, so the previous stadium's values are all overwritten before the
        // next insert.
        ContentValues cv = new ContentValues();
        // The loop starts at 1, not 0, so an entry stored under key 0 is never written.
        for (int i = 1; i <= stadiumHashMap.size(); i++) {
            // The row id comes from getId(). The read methods pass id_e back as
            // the first constructor argument, so the two must stay paired.
            cv.put("id_e", stadiumHashMap.get(i).getId());
            cv.put("name", stadiumHashMap.get(i).getName());
            cv.put("lotacao_max", stadiumHashMap.get(i).getCapacity());
            cv.put("nivel", stadiumHashMap.get(i).getCapacityLevel());

            cv.put("media_assistencia", stadiumHashMap.get(i).getAttendance());
            cv.put("conforto", stadiumHashMap.get(i).getComfort());


            cv.put("n_espectatores_epoca", stadiumHashMap.get(i).getSeasonSpectators());
            cv.put("jogos_casa", stadiumHashMap.get(i).getHomeGames());
            cv.put("manutencao_week", stadiumHashMap.get(i).getMaintenanceWeek());
            cv.put("manutencao_year", stadiumHashMap.get(i).getMaintenanceSeason());
            cv.put("recordAvgAttendance", stadiumHashMap.get(i).getRecordAvgAttendance());
            cv.put("recordMinAttendance", stadiumHashMap.get(i).getRecordMinAttendance());

            cv.put("city", stadiumHashMap.get(i).getCity());
            // percentFull and media_assistencia_season are stored here and in saveStadiums, but
            // the row readers in this class do not load them.
            cv.put("percentFull", stadiumHashMap.get(i).getPercentFull());

            cv.put("media_assistencia_season", stadiumHashMap.get(i).getAverageAttendance());


            cv.put("training_goalkeeping", stadiumHashMap.get(i).getGoalkeepingLevel());
            cv.put("training_defending", stadiumHashMap.get(i).getDefendingLevel());
            cv.put("training_passing", stadiumHashMap.get(i).getPassingLevel());

            cv.put("training_attacking", stadiumHashMap.get(i).getAttackingLevel());
            cv.put("training_skill", stadiumHashMap.get(i).getSkillLevel());


            cv.put("training_physical", stadiumHashMap.get(i).getPhysicalLevel());
            cv.put("training_pace", stadiumHashMap.get(i).getPaceLevel());

            cv.put("training_goalkeeping_seasons", stadiumHashMap.get(i).getGoalkeepingTimer());
            cv.put("training_defending_seasons", stadiumHashMap.get(i).getDefendingTimer());
            cv.put("training_passing_seasons", stadiumHashMap.get(i).getPassingTimer());


            cv.put("training_attacking_seasons", stadiumHashMap.get(i).getAttackingTimer());
            cv.put("training_skill_seasons", stadiumHashMap.get(i).getSkillTimer());

            cv.put("training_physical_seasons", stadiumHashMap.get(i).getPhysicalTimer());
            cv.put("training_pace_seasons", stadiumHashMap.get(i).getPaceTimer());


            // insert does not throw on a duplicate id_e; it returns -1 and skips that row. Calling
            // clearStadiums first lets a full save replace the stored set.
            database.insert("stadium", null, cv);
        }
        // All inserts commit together when endTransaction runs after this mark, so a save is
        // stored as one unit rather than row by row.
        database.setTransactionSuccessful();
        database.endTransaction();
    }


    /**
     * Returns the stadium whose id_e equals id_nation, or null when no row matches. Callers
     * therefore need a null check before using the result.
     */
    public ManagerProfile getStadium(int id_nation) {

        // null is what the method returns when the loop never runs, that is, when no row has this
        // id.
        ManagerProfile stadium = null;
        String query = "select * from stadium where id_e = " + id_nation;
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery(query, null);
        // The object is assigned inside the loop, so if more than one row matched, the last one
        // read would be the one returned. The unique id_e allows at most one.
        while (cursor.moveToNext()) {
            int id_l = cursor.getInt(cursor.getColumnIndex("id_e"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            int capacity = cursor.getInt(cursor.getColumnIndex("lotacao_max"));
            int capacityLevel = cursor.getInt(cursor.getColumnIndex("nivel"));
            int attendance = cursor.getInt(cursor.getColumnIndex("media_assistencia"));
            int comfort = cursor.getInt(cursor.getColumnIndex("conforto"));

            int goalkeepingLevel = cursor.getInt(cursor.getColumnIndex("training_goalkeeping"));
            int defendingLevel = cursor.getInt(cursor.getColumnIndex("training_defending"));
            int passingLevel = cursor.getInt(cursor.getColumnIndex("training_passing"));

            int attackingLevel = cursor.getInt(cursor.getColumnIndex("training_attacking"));
            int skillLevel = cursor.getInt(cursor.getColumnIndex("training_skill"));

            int physicalLevel = cursor.getInt(cursor.getColumnIndex("training_physical"));
            int paceLevel = cursor.getInt(cursor.getColumnIndex("training_pace"));

            int seasonSpectators = cursor.getInt(cursor.getColumnIndex("n_espectatores_epoca"));
            int homeGames = cursor.getInt(cursor.getColumnIndex("jogos_casa"));
            int maintenanceWeek = cursor.getInt(cursor.getColumnIndex("manutencao_week"));
            int maintenanceSeason = cursor.getInt(cursor.getColumnIndex("manutencao_year"));
            int recordMinAttendance = cursor.getInt(cursor.getColumnIndex("recordMinAttendance"));
            int recordAvgAttendance = cursor.getInt(cursor.getColumnIndex("recordAvgAttendance"));
            int goalkeepingTimer = cursor.getInt(cursor.getColumnIndex("training_goalkeeping_seasons"));

            int defendingTimer = cursor.getInt(cursor.getColumnIndex("training_defending_seasons"));
            int passingTimer = cursor.getInt(cursor.getColumnIndex("training_passing_seasons"));
            int attackingTimer = cursor.getInt(cursor.getColumnIndex("training_attacking_seasons"));
            int skillTimer = cursor.getInt(cursor.getColumnIndex("training_skill_seasons"));
            int physicalTimer = cursor.getInt(cursor.getColumnIndex("training_physical_seasons"));
            int paceTimer = cursor.getInt(cursor.getColumnIndex("training_pace_seasons"));


            String city = cursor.getString(cursor.getColumnIndex("city"));

            // Uses the same 27-argument constructor order as the two list readers above.
            stadium = new ManagerProfile(id_l, name,capacity,capacityLevel,attendance,comfort,
                    goalkeepingLevel,defendingLevel,passingLevel,attackingLevel,skillLevel,physicalLevel,paceLevel,
                    seasonSpectators,homeGames,maintenanceWeek,maintenanceSeason,recordMinAttendance,recordAvgAttendance,
                    goalkeepingTimer,defendingTimer,passingTimer,attackingTimer,skillTimer,physicalTimer,
                    paceTimer,city);


        }
        cursor.close();
        return stadium;
    }


    /**
     * Sets training_attacking_seasons to manager on the row whose id_e is instance. An unknown id
     * changes nothing.
     */
    public void setTrainingAttackingSeasons(int manager,int instance) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("training_attacking_seasons", manager);
        database.beginTransaction();
        database.update("stadium", cv, "id_e = "+instance, null);
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    /**
     * Sets training_defending_seasons to manager on the row whose id_e is instance. An unknown id
     * changes nothing.
     */
    public void setTrainingDefendingSeasons(int manager,int instance) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("training_defending_seasons", manager);
        database.beginTransaction();
        database.update("stadium", cv, "id_e = "+instance, null);
        database.setTransactionSuccessful();
        database.endTransaction();
    }


    /**
     * Sets training_goalkeeping_seasons to manager on the row whose id_e is instance. An unknown
     * id changes nothing.
     */
    public void setTrainingGoalkeepingSeasons(int manager,int instance) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("training_goalkeeping_seasons", manager);
        database.beginTransaction();
        database.update("stadium", cv, "id_e = "+instance, null);
        database.setTransactionSuccessful();
        database.endTransaction();
    }


    /**
     * Sets training_passing_seasons to manager on the row whose id_e is instance. An unknown id
     * changes nothing.
     */
    public void setTrainingPassingSeasons(int manager,int instance) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("training_passing_seasons", manager);
        database.beginTransaction();
        database.update("stadium", cv, "id_e = "+instance, null);
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    /**
     * Sets training_physical_seasons to manager on the row whose id_e is instance. An unknown id
     * changes nothing.
     */
    public void setTrainingPhysicalSeasons(int manager,int instance) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("training_physical_seasons", manager);
        database.beginTransaction();
        database.update("stadium", cv, "id_e = "+instance, null);
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    /**
     * Sets training_skill_seasons to manager on the row whose id_e is instance. An unknown id
     * changes nothing.
     */
    public void setTrainingSkillSeasons(int manager,int instance) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("training_skill_seasons", manager);
        database.beginTransaction();
        database.update("stadium", cv, "id_e = "+instance, null);
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    /**
     * Sets the training_attacking level column, which getTrainingAttacking reads back. manager is
     * the value and instance the id_e.
     */
    public void setTrainingAttacking(int manager,int instance) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("training_attacking", manager);
        database.beginTransaction();
        database.update("stadium", cv, "id_e = "+instance, null);
        database.setTransactionSuccessful();
        database.endTransaction();
    }


    /**
     * Sets the training_defending level column, which getTrainingDefending reads back. manager is
     * the value and instance the id_e.
     */
    public void setTrainingDefending(int manager,int instance) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("training_defending", manager);
        database.beginTransaction();
        database.update("stadium", cv, "id_e = "+instance, null);
        database.setTransactionSuccessful();
        database.endTransaction();
    }


    /**
     * Sets the training_goalkeeping level column, which getTrainingGoalkeeping reads back. manager
     * is the value and instance the id_e.
     */
    public void setTrainingGoalkeeping(int manager,int instance) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("training_goalkeeping", manager);
        database.beginTransaction();
        database.update("stadium", cv, "id_e = "+instance, null);
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    /**
     * Sets the training_pace level column, which getTrainingPace reads back. manager is the value
     * and instance the id_e.
     */
    public void setTrainingPace(int manager,int instance) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("training_pace", manager);
        database.beginTransaction();
        database.update("stadium", cv, "id_e = "+instance, null);
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    /**
     * Sets the training_passing level column, which getTrainingPassing reads back. manager is the
     * value and instance the id_e.
     */
    public void setTrainingPassing(int manager,int instance) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("training_passing", manager);
        database.beginTransaction();
        database.update("stadium", cv, "id_e = "+instance, null);
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    /**
     * Sets the training_physical level column, which getTrainingPhysical reads back. manager is
     * the value and instance the id_e.
     */
    public void setTrainingPhysical(int manager,int instance) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("training_physical", manager);
        database.beginTransaction();
        database.update("stadium", cv, "id_e = "+instance, null);
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    /**
     * Sets training_pace_seasons to manager on the row whose id_e is instance. An unknown id
     * changes nothing.
     */
    public void setTrainingPaceSeasons(int manager,int instance) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("training_pace_seasons", manager);
        database.beginTransaction();
        database.update("stadium", cv, "id_e = "+instance, null);
        database.setTransactionSuccessful();
        database.endTransaction();
    }


    /**
     * Reads media_assistencia, the column the save methods fill from getAttendance(). It does not
     * read media_assistencia_season, which is filled from getAverageAttendance(). Returns 0 when
     * the id matches no row.
     */
    public int getAverageAttendance(int id) {
        int averageWeek = 0;
        String query = "SELECT * FROM stadium WHERE id_e = " + Integer.toString(id);
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery(query, null);
        while (cursor.moveToNext()) {
            averageWeek = cursor.getInt(cursor.getColumnIndex("media_assistencia"));
        }
        cursor.close();
        return averageWeek;
    }

    /**
     * Writes level into the nivel column of one row, the column that getLevel reads. Nothing
     * changes when no row has id_e equal to instance.
     */
    public void setLevel(int level,int instance) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("nivel", level);
        database.beginTransaction();
        database.update("stadium", cv, "id_e = "+instance, null);
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    /**
     * Does the same column-by-column mapping as saveStadiumsMap, but walks the list by index from
     * 0 to size()-1, so every element is written whatever its id. The inserts are committed
     * together at the end.
     */
    public void saveStadiums(ArrayList<ManagerProfile> stadiums) {

        SQLiteDatabase database = this.getWritableDatabase();
        database.beginTransaction();
        // The ContentValues object is shared across passes. It stays correct because every key is
        // put again for each stadium before its insert.
        ContentValues cv = new ContentValues();
        for (int i = 0; i < stadiums.size(); i++) {
            cv.put("id_e", stadiums.get(i).getId());
            cv.put("name", stadiums.get(i).getName());
            cv.put("lotacao_max", stadiums.get(i).getCapacity());
            cv.put("nivel", stadiums.get(i).getCapacityLevel());

            cv.put("media_assistencia", stadiums.get(i).getAttendance());
            cv.put("conforto", stadiums.get(i).getComfort());


            cv.put("n_espectatores_epoca", stadiums.get(i).getSeasonSpectators());
            cv.put("jogos_casa", stadiums.get(i).getHomeGames());
            cv.put("manutencao_week", stadiums.get(i).getMaintenanceWeek());
            cv.put("manutencao_year", stadiums.get(i).getMaintenanceSeason());
            cv.put("recordAvgAttendance", stadiums.get(i).getRecordAvgAttendance());
            cv.put("recordMinAttendance", stadiums.get(i).getRecordMinAttendance());

            cv.put("city", stadiums.get(i).getCity());
            cv.put("percentFull", stadiums.get(i).getPercentFull());

            cv.put("media_assistencia_season", stadiums.get(i).getAverageAttendance());


            cv.put("training_goalkeeping", stadiums.get(i).getGoalkeepingLevel());
            cv.put("training_defending", stadiums.get(i).getDefendingLevel());
            cv.put("training_passing", stadiums.get(i).getPassingLevel());

            cv.put("training_attacking", stadiums.get(i).getAttackingLevel());
            cv.put("training_skill", stadiums.get(i).getSkillLevel());


            cv.put("training_physical", stadiums.get(i).getPhysicalLevel());
            cv.put("training_pace", stadiums.get(i).getPaceLevel());

            cv.put("training_goalkeeping_seasons", stadiums.get(i).getGoalkeepingTimer());
            cv.put("training_defending_seasons", stadiums.get(i).getDefendingTimer());
            cv.put("training_passing_seasons", stadiums.get(i).getPassingTimer());


            cv.put("training_attacking_seasons", stadiums.get(i).getAttackingTimer());
            cv.put("training_skill_seasons", stadiums.get(i).getSkillTimer());

            cv.put("training_physical_seasons", stadiums.get(i).getPhysicalTimer());
            cv.put("training_pace_seasons", stadiums.get(i).getPaceTimer());


            // A stadium whose id_e is already in the table is skipped, because insert returns -1
            // on the key conflict instead of overwriting the row.
            database.insert("stadium", null, cv);
        }
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    /**
     * Writes capacity into lotacao_max of the row whose id_e is instance, which is the value
     * getCapacity later returns.
     */
    public void setCapacity(int capacity,int instance) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("lotacao_max", capacity);
        database.beginTransaction();
        database.update("stadium", cv, "id_e = "+instance, null);
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    /**
     * Rewrites only five per-season columns and leaves every other column as stored. The rows are
     * matched on getId(), the same value used as id_e on insert.
     */
    public void updateStadiums(ArrayList<ManagerProfile> stadiums) {
        // All the updates share one transaction, so they become permanent together at
        // endTransaction.
        SQLiteDatabase database = this.getWritableDatabase();
        database.beginTransaction();
        // The same five keys are put on every pass, so each update writes only the current
        // stadium's values. Columns never put here, such as name or the training levels, are left
        // as they are.
        ContentValues cv = new ContentValues();
        for (int i = 0; i < stadiums.size(); i++) {
            cv.put("n_espectatores_epoca", stadiums.get(i).getSeasonSpectators());
            cv.put("manutencao_week", stadiums.get(i).getMaintenanceWeek());
            cv.put("manutencao_year", stadiums.get(i).getMaintenanceSeason());
            cv.put("jogos_casa", stadiums.get(i).getHomeGames());
            cv.put("recordMinAttendance", stadiums.get(i).getRecordMinAttendance());
            // A stadium whose id is not in the table matches no row and is skipped. For example, a
            // list with ids 3 and 9 where only 3 is stored updates one row.
            database.update("stadium", cv, "id_e = "+stadiums.get(i).getId(), null);
        }
        database.setTransactionSuccessful();
        database.endTransaction();

    }

    /**
     * Returns manutencao_year for one stadium, the same value getMaintenanceYears gives for every
     * stadium at once. Returns 0 when the id matches no row.
     */
    int getMaintenanceYear(int id) {
        int sideBestPosition = 0;
        String query = "SELECT * FROM stadium WHERE id_e = " + Integer.toString(id);
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery(query, null);
        while (cursor.moveToNext()) {
            sideBestPosition = cursor.getInt(cursor.getColumnIndex("manutencao_year"));
        }
        cursor.close();
        return sideBestPosition;
    }

    /**
     * Writes manager into conforto for the row whose id_e is instance, the value that getComfort
     * reads back. An unknown id changes nothing.
     */
    public void setComfort(int manager,int instance) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("conforto", manager);
        database.beginTransaction();
        database.update("stadium", cv, "id_e = "+instance, null);
        database.setTransactionSuccessful();
        database.endTransaction();
    }
}
