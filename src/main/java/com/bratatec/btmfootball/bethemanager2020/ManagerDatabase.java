package com.bratatec.btmfootball.bethemanager2020;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * SQLite helper keeping manager rows for every save game in one table. The SLOT column tells the
 * saves apart, and every read and delete filters on it.
 */
public class ManagerDatabase extends SQLiteOpenHelper {

    ManagerDatabase(Context context) {
        // Version 1 with an empty onUpgrade. Schema changes in onCreate reach only databases
        // created from scratch; existing files keep their old table.
        super(context, "SQLHandler_manager_save_db", null, 1);
    }

    /**
     * Appends rows and never clears the slot first, so calling it twice for one slot stores every
     * manager twice. Use replaceManagers to overwrite a slot. An empty list commits an empty
     * transaction.
     */
    public void saveManagers(ArrayList<ManagerInfo> managerList, int slot) {
        SQLiteDatabase managerDatabase = getWritableDatabase();
        // All inserts commit together when endTransaction runs after setTransactionSuccessful, so
        // a save is not left half-written row by row.
        managerDatabase.beginTransaction();
        // One ContentValues is reused for every row. Each pass overwrites every key, so no value
        // carries over. Any new column must be put on every pass, or the previous manager's value
        // would be written again.
        ContentValues managerData = new ContentValues();
        for (int i = 0; i < managerList.size(); i++) {

            managerData.put(TableData.managerTable.MANAGER_NAME, managerList.get(i).getName());
            managerData.put(TableData.managerTable.AGE, managerList.get(i).getLevel());
            managerData.put(TableData.managerTable.TEAM, managerList.get(i).getCategory());
            // The boolean is bound as 1 or 0. The column has TEXT affinity, so it is kept as text,
            // and getInt reads it back as a number for the > 0 test on load.
            managerData.put(TableData.managerTable.RETIRED, managerList.get(i).isRetired());
            managerData.put(TableData.managerTable.FITNESS_FACTOR, managerList.get(i).getFitnessLevel());
            managerData.put(TableData.managerTable.RATING, managerList.get(i).getAge());
            managerData.put(TableData.managerTable.GOALS, managerList.get(i).getGoals());
            managerData.put(TableData.managerTable.SELL_ON, managerList.get(i).getAssists());
            managerData.put(TableData.managerTable.MORALE, managerList.get(i).getMorale());
            managerData.put(TableData.managerTable.YELLOWCARDS, managerList.get(i).getYellowCards());
            managerData.put(TableData.managerTable.REDCARDS, managerList.get(i).getRedCards());
            managerData.put(TableData.managerTable.GOALS_FOR, managerList.get(i).getGoalsFor());
            managerData.put(TableData.managerTable.NYOUTH, managerList.get(i).getYouthFlag());
            managerData.put(TableData.managerTable.NAGAINSTG, managerList.get(i).getGoalsAgainst());
            managerData.put(TableData.managerTable.NPOINTS, managerList.get(i).getPoints());
            managerData.put(TableData.managerTable.NWORDS, managerList.get(i).getDraws());
            managerData.put(TableData.managerTable.FIXTURE, managerList.get(i).getNotes());
            managerData.put(TableData.managerTable.NFREE, managerList.get(i).getWins());
            managerData.put(TableData.managerTable.NMOVEIS, managerList.get(i).getLosses());
            managerData.put(TableData.managerTable.ALLWORDSIN, managerList.get(i).getTeamRating());
            managerData.put(TableData.managerTable.ALLWORDSOUT, managerList.get(i).getFormScore());
            managerData.put(TableData.managerTable.PLAYERSIN, managerList.get(i).getPasses());
            managerData.put(TableData.managerTable.PLAYERSOUT, managerList.get(i).getTackles());
            managerData.put(TableData.managerTable.STARS, managerList.get(i).getRating());
            managerData.put(TableData.managerTable.STARS_INDICE, managerList.get(i).getSalaryMultiplier());
            managerData.put(TableData.managerTable.NFIRED, managerList.get(i).getFouls());
            managerData.put(TableData.managerTable.PERCENT_WINS, managerList.get(i).getPassAccuracy());
            // The slot value is the only thing that ties the row to a save game.
            managerData.put(TableData.managerTable.SLOT, slot);
            managerData.put(TableData.managerTable.FORMATION_STANDART, managerList.get(i).getAttack());
            managerData.put(TableData.managerTable.FORMATION_OFFENSIVE, managerList.get(i).getMidfield());
            managerData.put(TableData.managerTable.FORMATION_DEFENSIVE, managerList.get(i).getDefence());

            // insert returns -1 on failure instead of throwing, so the loop goes on with the next
            // manager.
            managerDatabase.insert(ManagerDatabase.TableData.managerTable.TABLE_NAME, null, managerData);
        }
        managerDatabase.setTransactionSuccessful();
        managerDatabase.endTransaction();
        // Closing here means the next call to getWritableDatabase or getReadableDatabase reopens
        // the file.
        managerDatabase.close();
    }

    /**
     * Returns every manager stored under the slot, or an empty list when the slot has none.
     */
    public ArrayList<ManagerInfo> loadManagers(int slot) {
        SQLiteDatabase managerDatabase = this.getReadableDatabase();
        ArrayList<ManagerInfo> managerList = new ArrayList<>();

        // slot is an int, so concatenating it into the SQL needs no quoting.
        Cursor cursor = managerDatabase.rawQuery("select * from " + ManagerDatabase.TableData.managerTable.TABLE_NAME + " where " + ManagerDatabase.TableData.managerTable.SLOT + " = " + slot, null);
        ManagerInfo newManager;
        while (cursor.moveToNext()) {
            // Arguments are read by column name but matched to ManagerInfo by position. This order
            // differs from the put order in saveManagers, so keep it aligned with the
            // constructor's parameter list and not with the save loop.
            newManager = new ManagerInfo(
                    cursor.getString(cursor.getColumnIndex(ManagerDatabase.TableData.managerTable.MANAGER_NAME)),
                    cursor.getInt(cursor.getColumnIndex(ManagerDatabase.TableData.managerTable.AGE)),
                    cursor.getInt(cursor.getColumnIndex(ManagerDatabase.TableData.managerTable.TEAM)),
                    cursor.getInt(cursor.getColumnIndex(TableData.managerTable.STARS)),
                    cursor.getInt(cursor.getColumnIndex(ManagerDatabase.TableData.managerTable.RETIRED)) > 0,
                    cursor.getInt(cursor.getColumnIndex(ManagerDatabase.TableData.managerTable.FITNESS_FACTOR)),
                    cursor.getInt(cursor.getColumnIndex(ManagerDatabase.TableData.managerTable.RATING)),
                    cursor.getInt(cursor.getColumnIndex(ManagerDatabase.TableData.managerTable.GOALS)),
                    cursor.getInt(cursor.getColumnIndex(ManagerDatabase.TableData.managerTable.SELL_ON)),
                    cursor.getInt(cursor.getColumnIndex(ManagerDatabase.TableData.managerTable.MORALE)),
                    cursor.getInt(cursor.getColumnIndex(ManagerDatabase.TableData.managerTable.YELLOWCARDS)),
                    cursor.getInt(cursor.getColumnIndex(ManagerDatabase.TableData.managerTable.REDCARDS)),
                    cursor.getInt(cursor.getColumnIndex(ManagerDatabase.TableData.managerTable.GOALS_FOR)),
                    cursor.getInt(cursor.getColumnIndex(ManagerDatabase.TableData.managerTable.NYOUTH)),
                    cursor.getInt(cursor.getColumnIndex(ManagerDatabase.TableData.managerTable.NAGAINSTG)),
                    cursor.getInt(cursor.getColumnIndex(ManagerDatabase.TableData.managerTable.NPOINTS)),
                    cursor.getInt(cursor.getColumnIndex(ManagerDatabase.TableData.managerTable.NWORDS)),
                    cursor.getInt(cursor.getColumnIndex(ManagerDatabase.TableData.managerTable.NFREE)),
                    cursor.getInt(cursor.getColumnIndex(ManagerDatabase.TableData.managerTable.NMOVEIS)),
                    cursor.getDouble(cursor.getColumnIndex(ManagerDatabase.TableData.managerTable.ALLWORDSIN)),
                    cursor.getDouble(cursor.getColumnIndex(ManagerDatabase.TableData.managerTable.ALLWORDSOUT)),
                    cursor.getInt(cursor.getColumnIndex(ManagerDatabase.TableData.managerTable.PLAYERSIN)),
                    cursor.getInt(cursor.getColumnIndex(ManagerDatabase.TableData.managerTable.PLAYERSOUT)),
                    cursor.getDouble(cursor.getColumnIndex(TableData.managerTable.STARS_INDICE)),
                    cursor.getString(cursor.getColumnIndex(ManagerDatabase.TableData.managerTable.FIXTURE)),
                    cursor.getInt(cursor.getColumnIndex(ManagerDatabase.TableData.managerTable.NFIRED)),
                    cursor.getInt(cursor.getColumnIndex(ManagerDatabase.TableData.managerTable.FORMATION_STANDART)),
                    cursor.getInt(cursor.getColumnIndex(ManagerDatabase.TableData.managerTable.FORMATION_OFFENSIVE)),
                    cursor.getInt(cursor.getColumnIndex(ManagerDatabase.TableData.managerTable.FORMATION_DEFENSIVE)));
            managerList.add(newManager);
        }
        // Only the cursor is closed; the database stays open for the helper.
        cursor.close();
        return managerList;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created. Every column added here also needs a
        // put in saveManagers and a read in both load methods. DOUBLE gives the column REAL
        // affinity.
        db.execSQL("CREATE TABLE " + TableData.managerTable.TABLE_NAME + "(" + TableData.managerTable.MANAGER_NAME + " TEXT," +
                TableData.managerTable.AGE + " INTEGER," +
                TableData.managerTable.TEAM + " INTEGER," +
                TableData.managerTable.RETIRED + " TEXT," +
                TableData.managerTable.FITNESS_FACTOR + " INTEGER," +
                TableData.managerTable.RATING + " INTEGER," +
                TableData.managerTable.GOALS + " INTEGER," +
                TableData.managerTable.SELL_ON + " INTEGER," +
                TableData.managerTable.MORALE + " INTEGER," +
                TableData.managerTable.YELLOWCARDS + " INTEGER," +
                TableData.managerTable.REDCARDS + " INTEGER," +
                TableData.managerTable.GOALS_FOR + " INTEGER," +
                TableData.managerTable.NYOUTH + " INTEGER," +
                TableData.managerTable.NAGAINSTG + " INTEGER," +
                TableData.managerTable.NPOINTS + " INTEGER," +
                TableData.managerTable.NWORDS + " INTEGER," +
                TableData.managerTable.FIXTURE + " TEXT," +
                TableData.managerTable.NFREE + " INTEGER," +
                TableData.managerTable.NMOVEIS + " INTEGER," +
                TableData.managerTable.ALLWORDSIN + " DOUBLE," +
                TableData.managerTable.ALLWORDSOUT + " DOUBLE," +
                TableData.managerTable.PLAYERSIN + " INTEGER," +
                TableData.managerTable.PLAYERSOUT + " INTEGER," +
                TableData.managerTable.STARS + " INTEGER," +
                TableData.managerTable.STARS_INDICE + " DOUBLE," +
                TableData.managerTable.NFIRED + " INTEGER," +
                TableData.managerTable.PERCENT_WINS + " DOUBLE," +
                TableData.managerTable.FORMATION_STANDART + " INTEGER," +
                TableData.managerTable.FORMATION_OFFENSIVE + " INTEGER," +
                TableData.managerTable.FORMATION_DEFENSIVE + " INTEGER," +
                TableData.managerTable.SLOT + " INTEGER)");
    }

    /**
     * The slot's old rows are removed first so the following save does not add duplicates. The
     * delete and the save run as separate operations.
     */
    public void replaceManagers(ArrayList<ManagerInfo> managerList, int slot) {
        deleteManagers(slot);
        saveManagers(managerList, slot);
    }

    /**
     * The stored column names are the string values, not the Java field names. Changing a string
     * leaves rows already written under the old name unreachable.
     */
    static class TableData {
        static class managerTable {
            static final String TABLE_NAME = "manager_save";
            static final String MANAGER_NAME = "name";
            static final String AGE = "type";
            static final String TEAM = "id_team";
            static final String RATING = "m_manobra";
            static final String RETIRED = "active";
            static final String FITNESS_FACTOR = "division";
            static final String GOALS = "campeonatos_1div";
            static final String SELL_ON = "campeonatos_2div";
            static final String MORALE = "campeonatos_3div";
            static final String YELLOWCARDS = "campeonatos_4div";
            static final String REDCARDS = "campeonatos_5div";
            static final String GOALS_FOR = "tacas";
            static final String NYOUTH = "n_teams";
            static final String NAGAINSTG = "n_promovido";
            static final String NPOINTS = "n_despromovido";
            static final String NWORDS = "n_victories";
            static final String FIXTURE = "nacionality";
            static final String NFREE = "n_draws";
            static final String NMOVEIS = "n_losses";
            static final String ALLWORDSIN = "allTransferIn";
            static final String ALLWORDSOUT = "allTransferOut";
            static final String PLAYERSIN = "n_playersIn";
            static final String PLAYERSOUT = "n_playersOut";
            static final String STARS = "stars";
            static final String STARS_INDICE = "stars_indice";
            static final String NFIRED = "n_fired";
            static final String PERCENT_WINS = "percent_wins";
            static final String FORMATION_STANDART = "formation_standart";
            static final String FORMATION_OFFENSIVE = "formation_offensive"; //formação ofensiva
            static final String FORMATION_DEFENSIVE = "formation_defensive"; //formação defensiva
            static final String SLOT = "id_savegame";
        }
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Returns the manager for one team in one save. When several rows match, the loop keeps the
     * last one read; when none match it returns null.
     */
    public ManagerInfo loadManager(int savegameId, int teamId) {
        SQLiteDatabase managerDatabase = this.getReadableDatabase();
        ManagerInfo newManager = null;

        Cursor cursor = managerDatabase.rawQuery("select * from " + TableData.managerTable.TABLE_NAME + " where "
                + TableData.managerTable.SLOT + " = " + savegameId + " AND " + TableData.managerTable.TEAM + " = " + teamId, null);
        while (cursor.moveToNext()) {
            newManager = new ManagerInfo(
                    cursor.getString(cursor.getColumnIndex(TableData.managerTable.MANAGER_NAME)),
                    cursor.getInt(cursor.getColumnIndex(TableData.managerTable.AGE)),
                    cursor.getInt(cursor.getColumnIndex(TableData.managerTable.TEAM)),
                    cursor.getInt(cursor.getColumnIndex(TableData.managerTable.STARS)),
                    cursor.getInt(cursor.getColumnIndex(TableData.managerTable.RETIRED)) > 0,
                    cursor.getInt(cursor.getColumnIndex(TableData.managerTable.FITNESS_FACTOR)),
                    cursor.getInt(cursor.getColumnIndex(TableData.managerTable.RATING)),
                    cursor.getInt(cursor.getColumnIndex(TableData.managerTable.GOALS)),
                    cursor.getInt(cursor.getColumnIndex(TableData.managerTable.SELL_ON)),
                    cursor.getInt(cursor.getColumnIndex(TableData.managerTable.MORALE)),
                    cursor.getInt(cursor.getColumnIndex(TableData.managerTable.YELLOWCARDS)),
                    cursor.getInt(cursor.getColumnIndex(TableData.managerTable.REDCARDS)),
                    cursor.getInt(cursor.getColumnIndex(TableData.managerTable.GOALS_FOR)),
                    cursor.getInt(cursor.getColumnIndex(TableData.managerTable.NYOUTH)),
                    cursor.getInt(cursor.getColumnIndex(TableData.managerTable.NAGAINSTG)),
                    cursor.getInt(cursor.getColumnIndex(TableData.managerTable.NPOINTS)),
                    cursor.getInt(cursor.getColumnIndex(TableData.managerTable.NWORDS)),
                    cursor.getInt(cursor.getColumnIndex(TableData.managerTable.NFREE)),
                    cursor.getInt(cursor.getColumnIndex(TableData.managerTable.NMOVEIS)),
                    cursor.getDouble(cursor.getColumnIndex(TableData.managerTable.ALLWORDSIN)),
                    cursor.getDouble(cursor.getColumnIndex(TableData.managerTable.ALLWORDSOUT)),
                    cursor.getInt(cursor.getColumnIndex(TableData.managerTable.PLAYERSIN)),
                    cursor.getInt(cursor.getColumnIndex(TableData.managerTable.PLAYERSOUT)),
                    cursor.getDouble(cursor.getColumnIndex(TableData.managerTable.STARS_INDICE)),
                    cursor.getString(cursor.getColumnIndex(TableData.managerTable.FIXTURE)),
                    cursor.getInt(cursor.getColumnIndex(TableData.managerTable.NFIRED)),
                    cursor.getInt(cursor.getColumnIndex(TableData.managerTable.FORMATION_STANDART)),
                    cursor.getInt(cursor.getColumnIndex(TableData.managerTable.FORMATION_OFFENSIVE)),
                    cursor.getInt(cursor.getColumnIndex(TableData.managerTable.FORMATION_DEFENSIVE)));
        }

        cursor.close();
        return newManager;
    }

    /**
     * The slot is bound as a string. SLOT has INTEGER affinity, so SQLite converts the bound text
     * to a number before comparing, and "3" matches 3.
     */
    void deleteManagers(int slot) {
        SQLiteDatabase gameDatabase = this.getReadableDatabase();
        gameDatabase.delete(ManagerDatabase.TableData.managerTable.TABLE_NAME, ManagerDatabase.TableData.managerTable.SLOT + " = ? ", new String[]{Integer.toString(slot)});
    }
}
