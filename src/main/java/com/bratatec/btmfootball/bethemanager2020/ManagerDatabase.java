/*
 * Stores manager records in one SQLite table, one row per manager, each row tagged with a save
 * slot number so several saved games share the table. saveManagers writes a list in one
 * transaction, while loadManagers and loadManager turn rows back into ManagerInfo objects.
 * deleteManagers clears a slot, and replaceManagers runs a delete and then a save. The schema in
 * onCreate, the columns written on insert and the column sequence in both read paths must be kept
 * in step by hand. The reads hand columns to the ManagerInfo constructor by position.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class ManagerDatabase extends SQLiteOpenHelper {

    /**
     * Schema version 1: the helper calls onCreate when the database does not exist yet, and would
     * call onUpgrade only for a higher version number.
     */
    ManagerDatabase(Context context) {
        super(context, "SQLHandler_manager_save_db", null, 1);
    }

    /**
     * Inserts one row per manager, each tagged with slot, inside a single transaction so the rows
     * are committed together. Existing rows for the slot are not removed, so calling this twice
     * for the same slot leaves two copies; replaceManagers deletes first for that reason. An empty
     * list commits an empty transaction.
     */
    public void saveManagers(ArrayList<ManagerInfo> managerList, int slot) {
        SQLiteDatabase managerDatabase = getWritableDatabase();
        managerDatabase.beginTransaction();
        // One ContentValues is reused for every row. This works because each pass puts every
        // column again, overwriting the previous manager's values.
        ContentValues managerData = new ContentValues();
        for (int i = 0; i < managerList.size(); i++) {

            managerData.put(TableData.managerTable.MANAGER_NAME, managerList.get(i).getName());
            managerData.put(TableData.managerTable.TYPE, managerList.get(i).getType());
            managerData.put(TableData.managerTable.TEAM, managerList.get(i).getTeamId());
            // The boolean is bound as 1 or 0 although the column is declared TEXT; the loaders
            // read it back with getInt > 0.
            managerData.put(TableData.managerTable.ACTIVE, managerList.get(i).isActive());
            managerData.put(TableData.managerTable.DIVISION, managerList.get(i).getDivision());
            managerData.put(TableData.managerTable.M_MANOBRA, managerList.get(i).getBoardConfidence());
            managerData.put(TableData.managerTable.CAMPEONATOS_1DIV, managerList.get(i).getDivision1Titles());
            managerData.put(TableData.managerTable.CAMPEONATOS_2DIV, managerList.get(i).getDivision2Titles());
            managerData.put(TableData.managerTable.CAMPEONATOS_3DIV, managerList.get(i).getDivision3Titles());
            managerData.put(TableData.managerTable.CAMPEONATOS_4DIV, managerList.get(i).getDivision4Titles());
            managerData.put(TableData.managerTable.CAMPEONATOS_5DIV, managerList.get(i).getDivision5Titles());
            managerData.put(TableData.managerTable.TACAS, managerList.get(i).getCupTitles());
            managerData.put(TableData.managerTable.N_TEAMS, managerList.get(i).getClubsManaged());
            managerData.put(TableData.managerTable.N_PROMOVIDO, managerList.get(i).getPromotions());
            managerData.put(TableData.managerTable.N_DESPROMOVIDO, managerList.get(i).getRelegations());
            managerData.put(TableData.managerTable.N_VICTORIES, managerList.get(i).getWins());
            managerData.put(TableData.managerTable.NACIONALITY, managerList.get(i).getNationality());
            managerData.put(TableData.managerTable.N_DRAWS, managerList.get(i).getDraws());
            managerData.put(TableData.managerTable.N_LOSSES, managerList.get(i).getLosses());
            managerData.put(TableData.managerTable.ALLTRANSFERIN, managerList.get(i).getTransferSpending());
            managerData.put(TableData.managerTable.ALLTRANSFEROUT, managerList.get(i).getTransferIncome());
            managerData.put(TableData.managerTable.PLAYERSIN, managerList.get(i).getPlayersBought());
            managerData.put(TableData.managerTable.PLAYERSOUT, managerList.get(i).getPlayersSold());
            managerData.put(TableData.managerTable.STARS, managerList.get(i).getRating());
            managerData.put(TableData.managerTable.STARS_INDICE, managerList.get(i).getStarScore());
            managerData.put(TableData.managerTable.NFIRED, managerList.get(i).getTimesFired());
            // The win percentage is written here, but neither loader reads this column back.
            managerData.put(TableData.managerTable.PERCENT_WINS, managerList.get(i).getWinPercentage());
            managerData.put(TableData.managerTable.SLOT, slot);
            // The three formation columns take getAttack, getMidfield and getDefence in that
            // order. The loaders pass the same three columns back in that order, so both sides
            // must stay aligned.
            managerData.put(TableData.managerTable.FORMATION_STANDART, managerList.get(i).getAttack());
            managerData.put(TableData.managerTable.FORMATION_OFFENSIVE, managerList.get(i).getMidfield());
            managerData.put(TableData.managerTable.FORMATION_DEFENSIVE, managerList.get(i).getDefence());

            managerDatabase.insert(ManagerDatabase.TableData.managerTable.TABLE_NAME, null, managerData);
        }
        // Calling setTransactionSuccessful before endTransaction is what commits the inserts;
        // endTransaction without it rolls them back.
        managerDatabase.setTransactionSuccessful();
        managerDatabase.endTransaction();
        // Closing here means the next call through the helper reopens the database.
        managerDatabase.close();
    }

    /**
     * Returns every manager saved under slot, in whatever order SQLite yields the rows since the
     * query has no ORDER BY. A slot with no rows gives an empty list.
     */
    public ArrayList<ManagerInfo> loadManagers(int slot) {
        SQLiteDatabase managerDatabase = this.getReadableDatabase();
        ArrayList<ManagerInfo> managerList = new ArrayList<>();

        // slot is an int, so the concatenated query is a plain numeric comparison against
        // id_savegame.
        Cursor cursor = managerDatabase.rawQuery("select * from " + ManagerDatabase.TableData.managerTable.TABLE_NAME + " where " + ManagerDatabase.TableData.managerTable.SLOT + " = " + slot, null);
        ManagerInfo newManager;
        while (cursor.moveToNext()) {
            // The argument order differs from the insert order: STARS is read fourth, and
            // NACIONALITY comes after STARS_INDICE. It must match the ManagerInfo constructor's
            // parameter order, and loadManager repeats the same sequence.
            newManager = new ManagerInfo(
                    cursor.getString(cursor.getColumnIndex(ManagerDatabase.TableData.managerTable.MANAGER_NAME)),
                    cursor.getInt(cursor.getColumnIndex(ManagerDatabase.TableData.managerTable.TYPE)),
                    cursor.getInt(cursor.getColumnIndex(ManagerDatabase.TableData.managerTable.TEAM)),
                    cursor.getInt(cursor.getColumnIndex(TableData.managerTable.STARS)),
                    cursor.getInt(cursor.getColumnIndex(ManagerDatabase.TableData.managerTable.ACTIVE)) > 0,
                    cursor.getInt(cursor.getColumnIndex(ManagerDatabase.TableData.managerTable.DIVISION)),
                    cursor.getInt(cursor.getColumnIndex(ManagerDatabase.TableData.managerTable.M_MANOBRA)),
                    cursor.getInt(cursor.getColumnIndex(ManagerDatabase.TableData.managerTable.CAMPEONATOS_1DIV)),
                    cursor.getInt(cursor.getColumnIndex(ManagerDatabase.TableData.managerTable.CAMPEONATOS_2DIV)),
                    cursor.getInt(cursor.getColumnIndex(ManagerDatabase.TableData.managerTable.CAMPEONATOS_3DIV)),
                    cursor.getInt(cursor.getColumnIndex(ManagerDatabase.TableData.managerTable.CAMPEONATOS_4DIV)),
                    cursor.getInt(cursor.getColumnIndex(ManagerDatabase.TableData.managerTable.CAMPEONATOS_5DIV)),
                    cursor.getInt(cursor.getColumnIndex(ManagerDatabase.TableData.managerTable.TACAS)),
                    cursor.getInt(cursor.getColumnIndex(ManagerDatabase.TableData.managerTable.N_TEAMS)),
                    cursor.getInt(cursor.getColumnIndex(ManagerDatabase.TableData.managerTable.N_PROMOVIDO)),
                    cursor.getInt(cursor.getColumnIndex(ManagerDatabase.TableData.managerTable.N_DESPROMOVIDO)),
                    cursor.getInt(cursor.getColumnIndex(ManagerDatabase.TableData.managerTable.N_VICTORIES)),
                    cursor.getInt(cursor.getColumnIndex(ManagerDatabase.TableData.managerTable.N_DRAWS)),
                    cursor.getInt(cursor.getColumnIndex(ManagerDatabase.TableData.managerTable.N_LOSSES)),
                    cursor.getDouble(cursor.getColumnIndex(ManagerDatabase.TableData.managerTable.ALLTRANSFERIN)),
                    cursor.getDouble(cursor.getColumnIndex(ManagerDatabase.TableData.managerTable.ALLTRANSFEROUT)),
                    cursor.getInt(cursor.getColumnIndex(ManagerDatabase.TableData.managerTable.PLAYERSIN)),
                    cursor.getInt(cursor.getColumnIndex(ManagerDatabase.TableData.managerTable.PLAYERSOUT)),
                    cursor.getDouble(cursor.getColumnIndex(TableData.managerTable.STARS_INDICE)),
                    cursor.getString(cursor.getColumnIndex(ManagerDatabase.TableData.managerTable.NACIONALITY)),
                    cursor.getInt(cursor.getColumnIndex(ManagerDatabase.TableData.managerTable.NFIRED)),
                    cursor.getInt(cursor.getColumnIndex(ManagerDatabase.TableData.managerTable.FORMATION_STANDART)),
                    cursor.getInt(cursor.getColumnIndex(ManagerDatabase.TableData.managerTable.FORMATION_OFFENSIVE)),
                    cursor.getInt(cursor.getColumnIndex(ManagerDatabase.TableData.managerTable.FORMATION_DEFENSIVE)));
            managerList.add(newManager);
        }
        // Only the cursor is closed here; the database handle stays open.
        cursor.close();
        return managerList;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The table has no primary key or unique constraint. Rows are told apart only by
        // id_savegame and id_team, and nothing stops duplicates. Every column that saveManagers
        // writes must exist here, or insert returns -1 for that row.
        db.execSQL("CREATE TABLE " + TableData.managerTable.TABLE_NAME + "(" + TableData.managerTable.MANAGER_NAME + " TEXT," +
                TableData.managerTable.TYPE + " INTEGER," +
                TableData.managerTable.TEAM + " INTEGER," +
                TableData.managerTable.ACTIVE + " TEXT," +
                TableData.managerTable.DIVISION + " INTEGER," +
                TableData.managerTable.M_MANOBRA + " INTEGER," +
                TableData.managerTable.CAMPEONATOS_1DIV + " INTEGER," +
                TableData.managerTable.CAMPEONATOS_2DIV + " INTEGER," +
                TableData.managerTable.CAMPEONATOS_3DIV + " INTEGER," +
                TableData.managerTable.CAMPEONATOS_4DIV + " INTEGER," +
                TableData.managerTable.CAMPEONATOS_5DIV + " INTEGER," +
                TableData.managerTable.TACAS + " INTEGER," +
                TableData.managerTable.N_TEAMS + " INTEGER," +
                TableData.managerTable.N_PROMOVIDO + " INTEGER," +
                TableData.managerTable.N_DESPROMOVIDO + " INTEGER," +
                TableData.managerTable.N_VICTORIES + " INTEGER," +
                TableData.managerTable.NACIONALITY + " TEXT," +
                TableData.managerTable.N_DRAWS + " INTEGER," +
                TableData.managerTable.N_LOSSES + " INTEGER," +
                TableData.managerTable.ALLTRANSFERIN + " DOUBLE," +
                TableData.managerTable.ALLTRANSFEROUT + " DOUBLE," +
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
     * Deletes the slot's rows and then inserts the new list, so the slot ends up holding exactly
     * managerList. The delete runs outside the insert transaction, so the two steps commit
     * separately.
     */
    public void replaceManagers(ArrayList<ManagerInfo> managerList, int slot) {
        deleteManagers(slot);
        saveManagers(managerList, slot);
    }

    /**
     * Table and column names shared by the schema, the inserts and the queries. TEAM maps to
     * id_team and SLOT to id_savegame, the two columns that loadManager filters on.
     */
    static class TableData {
        static class managerTable {
            static final String TABLE_NAME = "manager_save";
            static final String MANAGER_NAME = "name";
            static final String TYPE = "type";
            static final String TEAM = "id_team";
            static final String M_MANOBRA = "m_manobra";
            static final String ACTIVE = "active";
            static final String DIVISION = "division";
            static final String CAMPEONATOS_1DIV = "campeonatos_1div";
            static final String CAMPEONATOS_2DIV = "campeonatos_2div";
            static final String CAMPEONATOS_3DIV = "campeonatos_3div";
            static final String CAMPEONATOS_4DIV = "campeonatos_4div";
            static final String CAMPEONATOS_5DIV = "campeonatos_5div";
            static final String TACAS = "tacas";
            static final String N_TEAMS = "n_teams";
            static final String N_PROMOVIDO = "n_promovido";
            static final String N_DESPROMOVIDO = "n_despromovido";
            static final String N_VICTORIES = "n_victories";
            static final String NACIONALITY = "nacionality";
            static final String N_DRAWS = "n_draws";
            static final String N_LOSSES = "n_losses";
            static final String ALLTRANSFERIN = "allTransferIn";
            static final String ALLTRANSFEROUT = "allTransferOut";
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
     * Returns the manager saved under savegameId for teamId, or null if no row matches. The loop
     * overwrites newManager on every row, so when rows are duplicated the last one the cursor
     * returns wins.
     */
    public ManagerInfo loadManager(int savegameId, int teamId) {
        SQLiteDatabase managerDatabase = this.getReadableDatabase();
        ManagerInfo newManager = null;

        Cursor cursor = managerDatabase.rawQuery("select * from " + TableData.managerTable.TABLE_NAME + " where "
                + TableData.managerTable.SLOT + " = " + savegameId + " AND " + TableData.managerTable.TEAM + " = " + teamId, null);
        while (cursor.moveToNext()) {
            newManager = new ManagerInfo(
                    cursor.getString(cursor.getColumnIndex(TableData.managerTable.MANAGER_NAME)),
                    cursor.getInt(cursor.getColumnIndex(TableData.managerTable.TYPE)),
                    cursor.getInt(cursor.getColumnIndex(TableData.managerTable.TEAM)),
                    cursor.getInt(cursor.getColumnIndex(TableData.managerTable.STARS)),
                    cursor.getInt(cursor.getColumnIndex(TableData.managerTable.ACTIVE)) > 0,
                    cursor.getInt(cursor.getColumnIndex(TableData.managerTable.DIVISION)),
                    cursor.getInt(cursor.getColumnIndex(TableData.managerTable.M_MANOBRA)),
                    cursor.getInt(cursor.getColumnIndex(TableData.managerTable.CAMPEONATOS_1DIV)),
                    cursor.getInt(cursor.getColumnIndex(TableData.managerTable.CAMPEONATOS_2DIV)),
                    cursor.getInt(cursor.getColumnIndex(TableData.managerTable.CAMPEONATOS_3DIV)),
                    cursor.getInt(cursor.getColumnIndex(TableData.managerTable.CAMPEONATOS_4DIV)),
                    cursor.getInt(cursor.getColumnIndex(TableData.managerTable.CAMPEONATOS_5DIV)),
                    cursor.getInt(cursor.getColumnIndex(TableData.managerTable.TACAS)),
                    cursor.getInt(cursor.getColumnIndex(TableData.managerTable.N_TEAMS)),
                    cursor.getInt(cursor.getColumnIndex(TableData.managerTable.N_PROMOVIDO)),
                    cursor.getInt(cursor.getColumnIndex(TableData.managerTable.N_DESPROMOVIDO)),
                    cursor.getInt(cursor.getColumnIndex(TableData.managerTable.N_VICTORIES)),
                    cursor.getInt(cursor.getColumnIndex(TableData.managerTable.N_DRAWS)),
                    cursor.getInt(cursor.getColumnIndex(TableData.managerTable.N_LOSSES)),
                    cursor.getDouble(cursor.getColumnIndex(TableData.managerTable.ALLTRANSFERIN)),
                    cursor.getDouble(cursor.getColumnIndex(TableData.managerTable.ALLTRANSFEROUT)),
                    cursor.getInt(cursor.getColumnIndex(TableData.managerTable.PLAYERSIN)),
                    cursor.getInt(cursor.getColumnIndex(TableData.managerTable.PLAYERSOUT)),
                    cursor.getDouble(cursor.getColumnIndex(TableData.managerTable.STARS_INDICE)),
                    cursor.getString(cursor.getColumnIndex(TableData.managerTable.NACIONALITY)),
                    cursor.getInt(cursor.getColumnIndex(TableData.managerTable.NFIRED)),
                    cursor.getInt(cursor.getColumnIndex(TableData.managerTable.FORMATION_STANDART)),
                    cursor.getInt(cursor.getColumnIndex(TableData.managerTable.FORMATION_OFFENSIVE)),
                    cursor.getInt(cursor.getColumnIndex(TableData.managerTable.FORMATION_DEFENSIVE)));
        }

        cursor.close();
        return newManager;
    }

    void deleteManagers(int slot) {
        SQLiteDatabase gameDatabase = this.getReadableDatabase();
        // The slot is bound as a string to the ? placeholder, so only rows of that slot are
        // removed. The database handle is left open.
        gameDatabase.delete(ManagerDatabase.TableData.managerTable.TABLE_NAME, ManagerDatabase.TableData.managerTable.SLOT + " = ? ", new String[]{Integer.toString(slot)});
    }
}
