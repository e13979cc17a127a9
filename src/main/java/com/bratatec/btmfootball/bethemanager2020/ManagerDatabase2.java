/*
 * Stores one row per manager in a single SQLite table named manager and converts between those
 * rows and ManagerInfo objects. insertAll and insertMap write whole collections inside one
 * transaction, getAll and getByTeam read them back, and deleteAll empties the table. Rows are
 * found by id_team throughout: the single-column getters and set methods read or write one field,
 * updateTransfers and updateResults rewrite groups of columns for many managers, and swapTeams
 * exchanges the team ids of two managers. The table declares no key or unique constraint, so
 * several rows may share an id_team; the readers then return the last row the cursor yields, and
 * the writers change every matching row.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class ManagerDatabase2 extends SQLiteOpenHelper {

    public ManagerDatabase2(Context context) {
        // The database file name and version 1 are fixed here. SQLiteOpenHelper calls onCreate
        // only when no database file exists yet, so changing the table definition does not alter a
        // table that is already on the device.
        super(context, "SQLHandler_manager_db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Builds the manager table with no primary key, no constraints and no defaults, so a row
        // can be inserted with any subset of columns and duplicate id_team values are accepted.
        // DOUBLE is not a native SQLite type; by SQLite's affinity rules it gets REAL affinity, so
        // those columns keep fractional values.
        String CREATE_RANKING_TABLE = "CREATE TABLE manager("
                + "name" + " TEXT,"
                + "type" + " INTEGER,"
                + "id_team" + " INTEGER,"
                + "active" + " TEXT,"
                + "division" + " INTEGER,"
                + "m_manobra" + " INTEGER,"
                + "campeonatos_1div" + " INTEGER,"
                + "campeonatos_2div" + " INTEGER,"
                + "campeonatos_3div" + " INTEGER,"
                + "campeonatos_4div" + " INTEGER,"
                + "campeonatos_5div" + " INTEGER,"

                + "tacas" + " INTEGER,"
                + "n_teams" + " INTEGER,"
                + "n_promovido" + " INTEGER,"

                + "n_despromovido" + " INTEGER,"
                + "n_victories" + " INTEGER,"
                + "nacionality" + " TEXT,"
                + "n_draws" + " INTEGER,"
                + "n_losses" + " INTEGER,"
                + "allTransferIn" + " DOUBLE,"
                + "allTransferOut" + " DOUBLE,"
                + "n_playersIn" + " INTEGER,"
                + "n_playersOut" + " INTEGER,"
                + "stars" + " INTEGER,"
                + "stars_indice" + " DOUBLE,"
                + "n_fired" + " INTEGER,"
                + "percent_wins" + " DOUBLE,"
                + "formation_standart" + " INTEGER,"
                + "formation_offensive" + " INTEGER,"
                + "formation_defensive" + " INTEGER"
                + ")";
        // Runs inside the transaction that SQLiteOpenHelper opens for onCreate, so the table
        // exists before any getReadableDatabase or getWritableDatabase call returns.
        db.execSQL(CREATE_RANKING_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    void deleteAll() {
        SQLiteDatabase db_delete = this.getWritableDatabase();
        // A null where clause deletes every row but keeps the table, so the insert methods can
        // refill it straight away.
        db_delete.delete("manager", null, null);
    }

    /**
     * Reads the map by index, calling get(i) for i from 0 to size-1, so it expects the keys to be
     * exactly 0, 1, 2 and so on. With keys {0, 1, 5}, size is 3, get(2) returns null and the
     * getName call on it throws. The column mapping is the same as in insertAll.
     */
    void insertMap(HashMap<Integer, ManagerInfo> queryValues) {
        SQLiteDatabase db = this.getWritableDatabase();
        // One transaction around the whole loop lets all rows be committed together, which is much
        // faster in SQLite than committing each insert on its own.
        db.beginTransaction();
        // A single ContentValues is reused for every row. This is sound only because every
        // iteration puts all the same keys, so each put replaces the previous manager's value and
        // nothing carries over.
        ContentValues values = new ContentValues();
        for (int i = 0; i < queryValues.size(); i++) {
            values.put("name", queryValues.get(i).getName());
            values.put("type", queryValues.get(i).getType());
            values.put("id_team", queryValues.get(i).getTeamId());
            // active is declared TEXT but getAll reads it with getInt and treats any value above
            // zero as true, so whatever is stored here must read back as a number for the flag to
            // hold.
            values.put("active", queryValues.get(i).isActive());
            values.put("division", queryValues.get(i).getDivision());
            values.put("m_manobra", queryValues.get(i).getBoardConfidence());
            values.put("campeonatos_1div", queryValues.get(i).getDivision1Titles());
            values.put("campeonatos_2div", queryValues.get(i).getDivision2Titles());
            values.put("campeonatos_3div", queryValues.get(i).getDivision3Titles());
            values.put("campeonatos_4div", queryValues.get(i).getDivision4Titles());
            values.put("campeonatos_5div", queryValues.get(i).getDivision5Titles());
            values.put("tacas", queryValues.get(i).getCupTitles());
            values.put("n_teams", queryValues.get(i).getClubsManaged());
            values.put("n_promovido", queryValues.get(i).getPromotions());
            values.put("n_despromovido", queryValues.get(i).getRelegations());
            values.put("n_victories", queryValues.get(i).getWins());
            values.put("nacionality", queryValues.get(i).getNationality());
            values.put("n_draws", queryValues.get(i).getDraws());
            values.put("n_losses", queryValues.get(i).getLosses());
            values.put("allTransferIn", queryValues.get(i).getTransferSpending());
            values.put("allTransferOut", queryValues.get(i).getTransferIncome());
            values.put("n_playersIn", queryValues.get(i).getPlayersBought());
            values.put("n_playersOut", queryValues.get(i).getPlayersSold());
            values.put("stars", queryValues.get(i).getRating());
            values.put("stars_indice", queryValues.get(i).getStarScore());
            values.put("n_fired", queryValues.get(i).getTimesFired());
            values.put("percent_wins", queryValues.get(i).getWinPercentage());
            // The three formation columns are filled from getMidfield, getAttack and getDefence
            // respectively, and getAll passes them back to the constructor in that same order.
            values.put("formation_standart", queryValues.get(i).getMidfield());
            values.put("formation_offensive", queryValues.get(i).getAttack());
            values.put("formation_defensive", queryValues.get(i).getDefence());
            // SQLiteDatabase.insert returns -1 instead of throwing when a row fails, so a failed
            // row is skipped and the loop goes on to the next one.
            db.insert("manager", null, values);
        }
        // Marking the transaction successful before endTransaction makes it commit; without this
        // call endTransaction would roll back every insert in the loop.
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Returns one ManagerInfo per table row, or an empty list when the table is empty. The query
     * has no ORDER BY, so the list order is whatever order SQLite returns the rows in.
     */
    public ArrayList<ManagerInfo> getAll() {
        SQLiteDatabase database = this.getReadableDatabase();
        ArrayList<ManagerInfo> wordList;
        wordList = new ArrayList<ManagerInfo>();
        String selectQuery = "select * from manager";
        ManagerInfo st;
        Cursor cursor = database.rawQuery(selectQuery, null);
        // Each pass of moveToNext advances to the next row, and the loop ends when it returns
        // false after the last row. Columns are looked up by name with getColumnIndex, so their
        // position in the table does not matter.
        while (cursor.moveToNext()) {
            // The argument order here follows the ManagerInfo constructor, not the column order. For
            // example, stars is read fourth. A change to either side must keep the two in step.
            st = new ManagerInfo(cursor.getString(cursor.getColumnIndex("name")),
                    cursor.getInt(cursor.getColumnIndex("type")),
                    cursor.getInt(cursor.getColumnIndex("id_team")),
                    cursor.getInt(cursor.getColumnIndex("stars")),
                    cursor.getInt(cursor.getColumnIndex("active")) > 0,
                    cursor.getInt(cursor.getColumnIndex("division")),
                    cursor.getInt(cursor.getColumnIndex("m_manobra")),
                    cursor.getInt(cursor.getColumnIndex("campeonatos_1div")),
                    cursor.getInt(cursor.getColumnIndex("campeonatos_2div")),
                    cursor.getInt(cursor.getColumnIndex("campeonatos_3div")),
                    cursor.getInt(cursor.getColumnIndex("campeonatos_4div")),
                    cursor.getInt(cursor.getColumnIndex("campeonatos_5div")),
                    cursor.getInt(cursor.getColumnIndex("tacas")),

                    cursor.getInt(cursor.getColumnIndex("n_teams")),
                    cursor.getInt(cursor.getColumnIndex("n_promovido")),
                    cursor.getInt(cursor.getColumnIndex("n_despromovido")),
                    cursor.getInt(cursor.getColumnIndex("n_victories")),
                    cursor.getInt(cursor.getColumnIndex("n_draws")),
                    cursor.getInt(cursor.getColumnIndex("n_losses")),
                    cursor.getDouble(cursor.getColumnIndex("allTransferIn")),
                    cursor.getDouble(cursor.getColumnIndex("allTransferOut")),
                    cursor.getInt(cursor.getColumnIndex("n_playersIn")),
                    cursor.getInt(cursor.getColumnIndex("n_playersOut")),
                    cursor.getDouble(cursor.getColumnIndex("stars_indice")),
                    cursor.getString(cursor.getColumnIndex("nacionality")),
                    cursor.getInt(cursor.getColumnIndex("n_fired")),

                    cursor.getInt(cursor.getColumnIndex("formation_standart")),
                    cursor.getInt(cursor.getColumnIndex("formation_offensive")),
                    cursor.getInt(cursor.getColumnIndex("formation_defensive"))

            );
            // The cursor is closed once the loop ends; the database itself stays open for later
            // calls.
            wordList.add(st);
        }
        cursor.close();
        return wordList;
    }

    /**
     * Returns the manager whose id_team equals id, or null when no row matches. When several rows
     * match, each one is built in turn and only the last survives.
     */
    ManagerInfo getByTeam(int id) {
        SQLiteDatabase database = this.getReadableDatabase();
        ManagerInfo wordList = null;
        ManagerInfo st;
        String selectQuery = "select * from manager WHERE id_team = " + id;
        Cursor cursor = database.rawQuery(selectQuery, null);
        while (cursor.moveToNext()) {
            // Builds the object with the same argument order as getAll, so a change to the
            // ManagerInfo constructor must be made in both places.
            st = new ManagerInfo(cursor.getString(cursor.getColumnIndex("name")),
                    cursor.getInt(cursor.getColumnIndex("type")),
                    cursor.getInt(cursor.getColumnIndex("id_team")),
                    cursor.getInt(cursor.getColumnIndex("stars")),
                    cursor.getInt(cursor.getColumnIndex("active")) > 0,
                    cursor.getInt(cursor.getColumnIndex("division")),
                    cursor.getInt(cursor.getColumnIndex("m_manobra")),
                    cursor.getInt(cursor.getColumnIndex("campeonatos_1div")),
                    cursor.getInt(cursor.getColumnIndex("campeonatos_2div")),
                    cursor.getInt(cursor.getColumnIndex("campeonatos_3div")),
                    cursor.getInt(cursor.getColumnIndex("campeonatos_4div")),
                    cursor.getInt(cursor.getColumnIndex("campeonatos_5div")),
                    cursor.getInt(cursor.getColumnIndex("tacas")),

                    cursor.getInt(cursor.getColumnIndex("n_teams")),
                    cursor.getInt(cursor.getColumnIndex("n_promovido")),
                    cursor.getInt(cursor.getColumnIndex("n_despromovido")),
                    cursor.getInt(cursor.getColumnIndex("n_victories")),
                    cursor.getInt(cursor.getColumnIndex("n_draws")),
                    cursor.getInt(cursor.getColumnIndex("n_losses")),
                    cursor.getDouble(cursor.getColumnIndex("allTransferIn")),
                    cursor.getDouble(cursor.getColumnIndex("allTransferOut")),
                    cursor.getInt(cursor.getColumnIndex("n_playersIn")),
                    cursor.getInt(cursor.getColumnIndex("n_playersOut")),
                    cursor.getDouble(cursor.getColumnIndex("stars_indice")),
                    cursor.getString(cursor.getColumnIndex("nacionality")),
                    cursor.getInt(cursor.getColumnIndex("n_fired")),

                    cursor.getInt(cursor.getColumnIndex("formation_standart")),
                    cursor.getInt(cursor.getColumnIndex("formation_offensive")),
                    cursor.getInt(cursor.getColumnIndex("formation_defensive"))

            );
            // Overwritten on every matching row, so with two rows for team 4 the result is the
            // second one the cursor returns.
            wordList = st;
        }
        cursor.close();
        return wordList;
    }

    /**
     * Same per-row mapping, reused ContentValues and single transaction as insertMap, but it walks
     * a list by position, so no key layout is required. Rows are appended and never replaced, so
     * calling it twice without deleteAll leaves two rows per team.
     */
    public void insertAll(ArrayList<ManagerInfo> queryValues) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        for (int i = 0; i < queryValues.size(); i++) {
            values.put("name", queryValues.get(i).getName());
            values.put("type", queryValues.get(i).getType());
            values.put("id_team", queryValues.get(i).getTeamId());
            values.put("active", queryValues.get(i).isActive());
            values.put("division", queryValues.get(i).getDivision());
            values.put("m_manobra", queryValues.get(i).getBoardConfidence());
            values.put("campeonatos_1div", queryValues.get(i).getDivision1Titles());
            values.put("campeonatos_2div", queryValues.get(i).getDivision2Titles());
            values.put("campeonatos_3div", queryValues.get(i).getDivision3Titles());
            values.put("campeonatos_4div", queryValues.get(i).getDivision4Titles());
            values.put("campeonatos_5div", queryValues.get(i).getDivision5Titles());
            values.put("tacas", queryValues.get(i).getCupTitles());
            values.put("n_teams", queryValues.get(i).getClubsManaged());
            values.put("n_promovido", queryValues.get(i).getPromotions());
            values.put("n_despromovido", queryValues.get(i).getRelegations());
            values.put("n_victories", queryValues.get(i).getWins());
            values.put("nacionality", queryValues.get(i).getNationality());
            values.put("n_draws", queryValues.get(i).getDraws());
            values.put("n_losses", queryValues.get(i).getLosses());
            values.put("allTransferIn", queryValues.get(i).getTransferSpending());
            values.put("allTransferOut", queryValues.get(i).getTransferIncome());
            values.put("n_playersIn", queryValues.get(i).getPlayersBought());
            values.put("n_playersOut", queryValues.get(i).getPlayersSold());
            values.put("stars", queryValues.get(i).getRating());
            values.put("stars_indice", queryValues.get(i).getStarScore());
            values.put("n_fired", queryValues.get(i).getTimesFired());
            values.put("percent_wins", queryValues.get(i).getWinPercentage());
            values.put("formation_standart", queryValues.get(i).getMidfield());
            values.put("formation_offensive", queryValues.get(i).getAttack());
            values.put("formation_defensive", queryValues.get(i).getDefence());
            db.insert("manager", null, values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Like every single-column getter below, this returns the column's value from the last row
     * whose id_team equals id, and the initial value (0 here) when no row matches. The id is an
     * int, so concatenating it into the SQL text can only produce a number.
     */
    public int getType(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "SELECT * FROM manager WHERE id_team = " + Integer.toString(id);
        Cursor cursor = db.rawQuery(query, null);
        int pss = 0;
        // A loop rather than a single moveToFirst means that with duplicate rows for a team, each
        // value is read and the last one is kept.
        while (cursor.moveToNext()) {
            pss = cursor.getInt(cursor.getColumnIndex("type"));
        }
        cursor.close();
        return pss;
    }

    public int getStars(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "SELECT * FROM manager WHERE id_team = " + Integer.toString(id);
        Cursor cursor = db.rawQuery(query, null);
        int pss = 0;
        while (cursor.moveToNext()) {
            pss = cursor.getInt(cursor.getColumnIndex("stars"));
        }
        cursor.close();
        return pss;
    }

    /**
     * Returns an empty string, not null, when no row has this id_team.
     */
    public String getName(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "SELECT * FROM manager WHERE id_team = " + Integer.toString(id);
        Cursor cursor = db.rawQuery(query, null);
        String pss = "";
        while (cursor.moveToNext()) {
            pss = cursor.getString(cursor.getColumnIndex("name"));
        }
        cursor.close();
        return pss;
    }

    public int getFormationDefensive(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "SELECT * FROM manager WHERE id_team = " + Integer.toString(id);
        Cursor cursor = db.rawQuery(query, null);
        int pss = 0;
        while (cursor.moveToNext()) {
            pss = cursor.getInt(cursor.getColumnIndex("formation_defensive"));
        }
        cursor.close();
        return pss;
    }

    public int getFormationOffensive(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "SELECT * FROM manager WHERE id_team = " + Integer.toString(id);
        Cursor cursor = db.rawQuery(query, null);
        int pss = 0;
        while (cursor.moveToNext()) {
            pss = cursor.getInt(cursor.getColumnIndex("formation_offensive"));
        }
        cursor.close();
        return pss;
    }

    public int getFormationStandart(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "SELECT * FROM manager WHERE id_team = " + Integer.toString(id);
        Cursor cursor = db.rawQuery(query, null);
        int pss = 0;
        while (cursor.moveToNext()) {
            pss = cursor.getInt(cursor.getColumnIndex("formation_standart"));
        }
        cursor.close();
        return pss;
    }

    public int getManobra(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "SELECT * FROM manager WHERE id_team = " + Integer.toString(id);
        Cursor cursor = db.rawQuery(query, null);
        int pss = 0;
        while (cursor.moveToNext()) {
            pss = cursor.getInt(cursor.getColumnIndex("m_manobra"));
        }
        cursor.close();
        return pss;
    }

    /**
     * Returns 0.0 when no row matches.
     */
    public double getTransferIn(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT * FROM manager WHERE id_team = " + Integer.toString(id);
        Cursor cursor = db.rawQuery(query, null);
        double pss = 0;
        while (cursor.moveToNext()) {
            // allTransferIn is a DOUBLE column; getDouble keeps its decimals.
            pss = cursor.getDouble(cursor.getColumnIndex("allTransferIn"));
        }
        cursor.close();
        return pss;
    }

    public double getTransferOut(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT * FROM manager WHERE id_team = " + Integer.toString(id);
        Cursor cursor = db.rawQuery(query, null);
        double pss = 0;
        while (cursor.moveToNext()) {
            pss = cursor.getDouble(cursor.getColumnIndex("allTransferOut"));
        }
        cursor.close();
        return pss;
    }

    public int getPlayersIn(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT * FROM manager WHERE id_team = " + Integer.toString(id);
        Cursor cursor = db.rawQuery(query, null);
        int pss = 0;
        while (cursor.moveToNext()) {
            pss = cursor.getInt(cursor.getColumnIndex("n_playersIn"));
        }
        cursor.close();
        return pss;
    }

    public int getPlayersOut(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT * FROM manager WHERE id_team = " + Integer.toString(id);
        Cursor cursor = db.rawQuery(query, null);
        int pss = 0;
        while (cursor.moveToNext()) {
            pss = cursor.getInt(cursor.getColumnIndex("n_playersOut"));
        }
        cursor.close();
        return pss;
    }

    /**
     * The first parameter carries the new name and the second is the team id that picks the rows.
     * Every row with that id_team is renamed, and none change when no row matches.
     */
    void setName(String id, int teams) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name", id);
        db.beginTransaction();
        // The where clause is built from an int, so it holds only a number; no selection arguments
        // are needed.
        db.update("manager", values, "id_team = " + teams, null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Same pattern as setName: the String parameter is the new nationality and teams picks the
     * rows.
     */
    void setNationality(String id, int teams) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("nacionality", id);
        db.beginTransaction();
        db.update("manager", values, "id_team = " + teams, null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Writes both star columns from one value: stars_indice keeps the full double and stars gets
     * it cast to int, which truncates toward zero. For example, 3.7 stores 3.7 and 3, and -2.5
     * stores -2.5 and -2.
     */
    void setStars(double id, int teams) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("stars_indice", id);
        // This cast is what keeps stars equal to the whole part of stars_indice; writing only
        // stars_indice would let the two drift apart.
        values.put("stars", (int) id);
        db.beginTransaction();
        db.update("manager", values, "id_team = " + teams, null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * The count arrives as a double but n_teams is an INTEGER column, so SQLite's affinity rules
     * store a whole value such as 5.0 as the integer 5, while a value such as 5.5 would stay a
     * real.
     */
    void setTeamsCount(double id, int teams) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("n_teams", id);
        db.beginTransaction();
        db.update("manager", values, "id_team = " + teams, null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * The double is stored in the INTEGER column n_playersIn under the same affinity rule as
     * setTeamsCount, so a whole number like 12.0 is kept as 12.
     */
    public void setPlayersIn(double id, int teams) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("n_playersIn", id);
        db.beginTransaction();
        db.update("manager", values, "id_team = " + teams, null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Same as setPlayersIn but for n_playersOut.
     */
    void setPlayersOut(double id, int teams) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("n_playersOut", id);
        db.beginTransaction();
        db.update("manager", values, "id_team = " + teams, null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * allTransferIn has REAL affinity, so the double is kept with its fraction.
     */
    public void setTransferIn(double id, int teams) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("allTransferIn", id);
        db.beginTransaction();
        db.update("manager", values, "id_team = " + teams, null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Same as setTransferIn but writes allTransferOut.
     */
    public void setTransferOut(double id, int teams) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("allTransferOut", id);
        db.beginTransaction();
        db.update("manager", values, "id_team = " + teams, null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Rewrites only the two transfer totals and the two player counts, for each row matching the
     * element's teamId as id_team. All other columns keep their values.
     */
    public void updateTransfers(ArrayList<ManagerInfo> queryValues) {
        // All the updates share one transaction, so they are committed together when it ends.
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        // Reuses one ContentValues, which is sound because every iteration puts the same four
        // keys.
        ContentValues values = new ContentValues();
        for (int i = 0; i < queryValues.size(); i++) {
            values.put("allTransferIn", queryValues.get(i).getTransferSpending());
            values.put("allTransferOut", queryValues.get(i).getTransferIncome());
            values.put("n_playersIn", queryValues.get(i).getPlayersBought());
            values.put("n_playersOut", queryValues.get(i).getPlayersSold());
            // The where clause takes the team id from each element, so an element whose team has
            // no row changes nothing, and one whose team has several rows changes them all.
            db.update("manager", values, "id_team = " + queryValues.get(i).getTeamId(), null);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        // Closes the helper's database once the transaction has ended. A later call reopens it
        // through getWritableDatabase or getReadableDatabase.
        db.close();
    }


    /**
     * For each element, rewrites m_manobra from getBoardConfidence and the win, draw and loss
     * counts on every row matching its team id. All other columns keep their values, and the
     * changes are committed together in one transaction.
     */
    public void updateResults(ArrayList<ManagerInfo> queryValues) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        for (int i = 0; i < queryValues.size(); i++) {

            // Like updateTransfers, the same four keys are put on every pass, so the shared
            // ContentValues never holds a value left over from the previous element.
            values.put("m_manobra", queryValues.get(i).getBoardConfidence());

            values.put("n_victories", queryValues.get(i).getWins());
            values.put("n_draws", queryValues.get(i).getDraws());
            values.put("n_losses", queryValues.get(i).getLosses());

            // An element whose team id matches no row is skipped without error.
            db.update("manager", values, "id_team = " + queryValues.get(i).getTeamId(), null);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }


    // Swaps the managers of two teams, using -1 and -2 as temporary ids
    void swapTeams(int teams1, int teams2) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The sentinels work only if no row already has id_team -1 or -2 and neither argument is
        // -1 or -2; otherwise unrelated rows would be moved along with the swapped ones.
        String swap1 = "UPDATE manager SET id_team = -1 WHERE id_team = " + teams2;
        String swap2 = "UPDATE manager SET id_team = -2 WHERE id_team = " + teams1;
        String swap3 = "UPDATE manager SET id_team = " + teams1 + " WHERE id_team = -1";
        String swap4 = "UPDATE manager SET id_team = " + teams2 + " WHERE id_team = -2";

        // The four statements must run in this order. With teams1 = 3 and teams2 = 7: team 7's
        // rows become -1, team 3's rows become -2, the -1 rows become 3, and the -2 rows become 7.
        // Setting 7 to 3 directly would mix both managers under team 3, and the second update
        // could no longer tell them apart. If teams1 equals teams2, the rows go to -1 and come
        // straight back, so nothing changes.
        db.execSQL(swap1);
        db.execSQL(swap2);
        db.execSQL(swap3);
        db.execSQL(swap4);
        // Closes the database after the four statements; the next call through the helper reopens
        // it.
        db.close();
    }
}
