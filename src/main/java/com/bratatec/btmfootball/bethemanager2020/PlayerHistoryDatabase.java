/*
 * Stores per-player, per-team, per-season rows of appearances, goals, assists, clean sheets,
 * market value and position in one SQLite table, and answers the game's career and season
 * statistics queries from it. Most insert methods add rows with zeroed stats and the active flag
 * set to 1. The deactivate methods and replaceSeasonPlayers clear that flag, and stat updates
 * match only rows whose flag is 1, so a player's current row is the one that changes. Several
 * inserters take row ids from getRowCount plus one, so the count must be read before inserting.
 * Read methods aggregate with SUM, COUNT and GROUP BY, and return the results either as names
 * resolved through findPlayerName or as PlayerAttributes2 objects.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * None of the methods close the database they open; SQLiteOpenHelper caches the handle and reuses
 * it across calls.
 */
public class PlayerHistoryDatabase extends SQLiteOpenHelper {
    // Table name
    private static final String TABLE_PLAYERHISTORY = "player_history";

    // Table column names
    private static final String KEY_ID = "id";
    /**
     * Player key. findPlayerName matches it against Player.getSquadNumber, and several inserters
     * fill it from getSquadNumber.
     */
    private static final String KEY_PLAYERID = "id_jog";
    /**
     * Team column; the Player-based inserters fill it from Player.getId.
     */
    private static final String KEY_TEAMID = "id_team";
    private static final String KEY_SEASON = "season";
    private static final String KEY_APPEARANCES = "appearances";
    private static final String KEY_CLEANSHEETS = "clean_sheets";
    private static final String KEY_GOALS = "goals";
    private static final String KEY_ASSISTS = "assists";
    private static final String KEY_VALUE = "value";
    /**
     * Active flag: 1 marks the row that stat updates and season lookups target, and 0 marks rows
     * kept only as history.
     */
    private static final String KEY_ACTUAL = "actual";
    /**
     * Queries split on this column: values above 0 feed the scorer, assister and goal-rate
     * rankings, and value 0 feeds the ZeroPos variants.
     */
    private static final String KEY_POSITIONID = "id_pos";


    /**
     * Opens or creates the database file named here at schema version 1, with the default cursor
     * factory.
     */
    public PlayerHistoryDatabase(Context context) {
        super(context, "SQLHandler_player_history_db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // No column is a primary key and id carries no constraint, so the schema accepts duplicate
        // ids; callers choose every id themselves.
        String CREATE_PLAYERS_TABLE = "CREATE TABLE " + TABLE_PLAYERHISTORY + "(" + KEY_ID + " INTEGER," + KEY_PLAYERID
                + " INTEGER," + KEY_TEAMID + " INTEGER," + KEY_SEASON + " INTEGER," + KEY_APPEARANCES + " INTEGER," +
                KEY_VALUE + " INTEGER," + KEY_ACTUAL + " INTEGER," + KEY_GOALS + " INTEGER," + KEY_CLEANSHEETS + " INTEGER," +
                KEY_ASSISTS + " INTEGER," + KEY_POSITIONID + " INTEGER" + ")";
        db.execSQL(CREATE_PLAYERS_TABLE);
    }

    /**
     * Empty, so raising the version passed to the constructor would run this without changing the
     * table.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) { }


    /**
     * Writes one active season-1 row per player with zeroed stats. The loop reads keys 1 to
     * players.size(), so the map must hold exactly those consecutive keys; a missing key makes get
     * return null and the call throws. The map key becomes the row id, getId fills the team column
     * and getSquadNumber fills the player column.
     */
    void insertInitialPlayers(HashMap<Integer, Player> players){

        SQLiteDatabase writableDatabase  = this.getWritableDatabase();
        writableDatabase.beginTransaction();

        // One ContentValues object is reused, but every key is put again on each pass, so no value
        // carries over from the previous player.
        ContentValues values = new ContentValues();

        Integer def_value = 0;

        Integer season = 1;

                    // With three players keyed 1, 2 and 3, this inserts rows with ids 1, 2 and 3,
                    // all for season 1.
                    for (int i =1; i <= players.size(); i++ ) {

                        values.put(KEY_ID, i);
                        values.put(KEY_TEAMID, players.get(i).getId());
                        values.put(KEY_PLAYERID, players.get(i).getSquadNumber());
                        values.put(KEY_SEASON, season);
                        values.put(KEY_GOALS, def_value);
                        values.put(KEY_ASSISTS, def_value);
                        values.put(KEY_CLEANSHEETS, def_value);
                        values.put(KEY_ACTUAL, 1);
                        values.put(KEY_APPEARANCES, def_value);
                        values.put(KEY_VALUE, players.get(i).getMarketValue());
                        values.put(KEY_POSITIONID, players.get(i).getPositionIndex());

                        writableDatabase.insert(TABLE_PLAYERHISTORY, null, values);

                    }
        // Marking success before endTransaction commits all rows at once; without it,
        // endTransaction would roll them back.
        writableDatabase.setTransactionSuccessful();
        writableDatabase.endTransaction();
    }

    /**
     * Adds an active row for each transfer offer under the buying team, taking the player's value
     * and position from PlayerDatabase by player id. Ids continue from the current row count: with
     * 40 rows and 3 offers the new ids are 41, 42 and 43.
     */
    void insertRosterPlayers(ArrayList<TransferOffer> offers, int current_season, Context context){

        // A second helper is opened for the value and position lookups and closed after the
        // transaction ends.
        PlayerDatabase SQLRosterHandler = new PlayerDatabase(context);

        SQLiteDatabase writableDatabase  = this.getWritableDatabase();

        // Counted before beginTransaction and advanced by hand in the loop, because the table is
        // not counted again while rows are added.
        int count = getRowCount();

        writableDatabase.beginTransaction();

        ContentValues values = new ContentValues();

        int player_value;

        Integer def_value = 0;

        for (int i =0; i < offers.size(); i++ ) {

            player_value = SQLRosterHandler.getPlayerValue(offers.get(i).getId_player());

            values.put(KEY_ID, count + 1);
            values.put(KEY_TEAMID, offers.get(i).getId_team_buyer());
            values.put(KEY_PLAYERID, offers.get(i).getId_player());
            values.put(KEY_SEASON, current_season);
            values.put(KEY_GOALS, def_value);
            values.put(KEY_ASSISTS, def_value);
            values.put(KEY_CLEANSHEETS, def_value);
            values.put(KEY_ACTUAL, 1);
            values.put(KEY_APPEARANCES, def_value);
            values.put(KEY_VALUE, player_value);
            values.put(KEY_POSITIONID, SQLRosterHandler.getPlayerPosition(offers.get(i).getId_player()));

            writableDatabase.insert(TABLE_PLAYERHISTORY, null, values);
            count++;
        }
        writableDatabase.setTransactionSuccessful();
        writableDatabase.endTransaction();

        SQLRosterHandler.close();
    }

    /**
     * Copies each PlayerAttributes2 straight into a row, using its getters as column carriers.
     * getPace gives the id, getStamina the season, getPassing the player, getShooting the team,
     * getDribbling appearances, getTackling goals, getStrength assists, getComposure clean sheets,
     * getGoalkeeping value, getHeading the active flag and getVision the position.
     * updatePlayerStats reads these same getters for the same columns.
     */
    void insertHistoryRecords(ArrayList<PlayerAttributes2> playerAttributes2){

        SQLiteDatabase writableDatabase  = this.getWritableDatabase();
        writableDatabase.beginTransaction();
        ContentValues values = new ContentValues();

        for (int i =0; i < playerAttributes2.size(); i++ ) {

            values.put(KEY_TEAMID, playerAttributes2.get(i).getShooting());
            values.put(KEY_PLAYERID, playerAttributes2.get(i).getPassing());
            values.put(KEY_ID, playerAttributes2.get(i).getPace());
            values.put(KEY_SEASON, playerAttributes2.get(i).getStamina());
            values.put(KEY_VALUE, playerAttributes2.get(i).getGoalkeeping());
            values.put(KEY_GOALS, playerAttributes2.get(i).getTackling());
            values.put(KEY_ASSISTS, playerAttributes2.get(i).getStrength());
            values.put(KEY_CLEANSHEETS, playerAttributes2.get(i).getComposure());
            values.put(KEY_APPEARANCES, playerAttributes2.get(i).getDribbling());
            values.put(KEY_ACTUAL, playerAttributes2.get(i).getHeading());
            values.put(KEY_POSITIONID, playerAttributes2.get(i).getVision());


            writableDatabase.insert(TABLE_PLAYERHISTORY, null, values);
        }
        writableDatabase.setTransactionSuccessful();
        writableDatabase.endTransaction();

    }


    /**
     * Inserts a single active row with zeroed stats for one player at one team and season. Its id
     * is the current row count plus one, so with 120 rows the new id is 121.
     */
    void insertPlayerHistory(int team_id, int player_id, int season, int market_value, int position_id){


        SQLiteDatabase writableDatabase  = this.getWritableDatabase();
        writableDatabase.beginTransaction();
        ContentValues values = new ContentValues();

        Integer def_value = 0;
        int count = getRowCount();

            values.put(KEY_ID, count + 1);
            values.put(KEY_TEAMID, team_id);
            values.put(KEY_PLAYERID, player_id);
            values.put(KEY_SEASON, season);
            values.put(KEY_GOALS, def_value);
            values.put(KEY_ASSISTS, def_value);
            values.put(KEY_CLEANSHEETS, def_value);
            values.put(KEY_ACTUAL, 1);
            values.put(KEY_APPEARANCES, def_value);
            values.put(KEY_VALUE, market_value);
            values.put(KEY_POSITIONID, position_id);

            writableDatabase.insert(TABLE_PLAYERHISTORY, null, values);

        writableDatabase.setTransactionSuccessful();
        writableDatabase.endTransaction();

    }

    /**
     * Inserts an active row per player for the given season with zeroed stats. The squad number
     * serves both as row id and as player id, unlike the count-based ids of the other inserters.
     */
    void insertSeasonPlayers(ArrayList<Player> players, int season){

        SQLiteDatabase writableDatabase  = this.getWritableDatabase();

        writableDatabase.beginTransaction();

        ContentValues values = new ContentValues();

        Integer def_value = 0;

        for (int i =0; i < players.size(); i++ ) {

            values.put(KEY_ID, players.get(i).getSquadNumber());
            values.put(KEY_TEAMID, players.get(i).getId());
            values.put(KEY_PLAYERID, players.get(i).getSquadNumber());
            values.put(KEY_SEASON, season);
            values.put(KEY_GOALS, def_value);
            values.put(KEY_ASSISTS, def_value);
            values.put(KEY_CLEANSHEETS, def_value);
            values.put(KEY_ACTUAL, 1);
            values.put(KEY_APPEARANCES, def_value);
            values.put(KEY_VALUE, players.get(i).getMarketValue());
            values.put(KEY_POSITIONID, players.get(i).getPositionIndex());

            writableDatabase.insert(TABLE_PLAYERHISTORY, null, values);
        }

        writableDatabase.setTransactionSuccessful();
        writableDatabase.endTransaction();

    }

    /**
     * Starts a new season. First every active row is set to 0, then a fresh active row is inserted
     * for each listed player. Ids follow the count taken at the start, so with 200 rows and 25
     * players they run from 201 to 225.
     */
    void replaceSeasonPlayers(ArrayList<Player> players, int season){

        SQLiteDatabase writableDatabase  = this.getWritableDatabase();
        // Counted once before any change; adding i gives each row its id without counting again.
        int count = getRowCount();

        writableDatabase.beginTransaction();
        ContentValues entries = new ContentValues();
        entries.put(KEY_ACTUAL, 0);
        // The where clause matches every active row of every player, not only those in the list.
        writableDatabase.update(TABLE_PLAYERHISTORY, entries, KEY_ACTUAL + " = " + 1 + " ", null);

        // This deactivation commits on its own, before the insert transaction begins.
        writableDatabase.setTransactionSuccessful();
        writableDatabase.endTransaction();

        writableDatabase.beginTransaction();
        ContentValues values = new ContentValues();
        Integer def_value = 0;

        for (int i =0; i < players.size(); i++ ) {

            values.put(KEY_ID, count + i + 1);
            values.put(KEY_TEAMID, players.get(i).getId());
            values.put(KEY_PLAYERID, players.get(i).getSquadNumber());
            values.put(KEY_SEASON, season);
            values.put(KEY_GOALS, def_value);
            values.put(KEY_ASSISTS, def_value);
            values.put(KEY_CLEANSHEETS, def_value);
            values.put(KEY_ACTUAL, 1);
            values.put(KEY_APPEARANCES, def_value);
            values.put(KEY_VALUE, players.get(i).getMarketValue());
            values.put(KEY_POSITIONID, players.get(i).getPositionIndex());

            writableDatabase.insert(TABLE_PLAYERHISTORY, null, values);
        }

        writableDatabase.setTransactionSuccessful();
        writableDatabase.endTransaction();
    }

    /**
     * Writes goals, assists and appearances into each player's active row. The values come from
     * getTackling, getStrength and getDribbling, and the row is found by getPassing, matching the
     * mapping insertHistoryRecords uses; the map keys only locate each entry. Only these three
     * keys are put, so the other columns keep their values.
     */
    void updatePlayerStats(HashMap<Integer, PlayerAttributes2> players) {

        SQLiteDatabase writableDatabase  = this.getWritableDatabase();
        writableDatabase.beginTransaction();
        ContentValues values = new ContentValues();

        // Raw Map.Entry; each value is fetched again through get(key) rather than from the entry
        // itself.
        for (Map.Entry entry : players.entrySet() ) {

            values.put(KEY_GOALS, players.get(entry.getKey()).getTackling());
            values.put(KEY_ASSISTS, players.get(entry.getKey()).getStrength());
            values.put(KEY_APPEARANCES, players.get(entry.getKey()).getDribbling());

        // Every active row with that player id is updated; if none is active, nothing changes.
        writableDatabase.update(TABLE_PLAYERHISTORY, values, KEY_PLAYERID + " = " + players.get(entry.getKey()).getPassing() + " AND " + KEY_ACTUAL + " = " + 1 + " ", null);
        }
        writableDatabase.setTransactionSuccessful();
        writableDatabase.endTransaction();

    }

    /**
     * Adds one to the appearances of the player's active row by reading the stored count and
     * writing it back plus one. With 5 stored appearances, the row becomes 6.
     */
    public void incrementAppearances(int id_jog){

        SQLiteDatabase writableDatabase  = this.getWritableDatabase();
        String selectQuery = "select " + KEY_APPEARANCES + " from " + TABLE_PLAYERHISTORY + " WHERE " + KEY_PLAYERID + " = " + id_jog
                + " AND " + KEY_ACTUAL + " = 1";
        Cursor cursor = writableDatabase.rawQuery(selectQuery, null);

        // Defaults to 1 when the player has no active record
        int appearances = 1;
        // If several active rows exist, the last one read wins, and the update below sets all of
        // them to that value plus one.
        while (cursor.moveToNext()) {
            appearances = cursor.getInt(0);
        }
        cursor.close();

        writableDatabase.beginTransaction();
        ContentValues values = new ContentValues();
        values.put(KEY_APPEARANCES, appearances + 1);
        // With no active row this update matches nothing, so the default value never reaches
        // storage.
        writableDatabase.update(TABLE_PLAYERHISTORY, values, KEY_PLAYERID + " = " + id_jog + " AND "
                + KEY_ACTUAL + " = " + 1 + " ", null);
        writableDatabase.setTransactionSuccessful();
        writableDatabase.endTransaction();
    }

    /**
     * Career goal ranking over rows with season above 0 and position above 0. Goals are summed per
     * player id and the 60 highest are kept, keyed by name in descending order, which the
     * LinkedHashMap preserves.
     */
    LinkedHashMap<String, Integer> getTopScorerNamesPositive(ArrayList<Player> players){

        SQLiteDatabase db = this.getReadableDatabase();
        LinkedHashMap<String, Integer> data = new LinkedHashMap<String, Integer>();

        String selectQuery = "select " + KEY_PLAYERID + ", SUM(" + KEY_GOALS + ") AS GOALS" + " from " + TABLE_PLAYERHISTORY
        + " WHERE " + KEY_SEASON + " > 0 AND " + KEY_POSITIONID + " > 0 " + "GROUP BY " + KEY_PLAYERID + " ORDER BY GOALS DESC LIMIT 60";
        Cursor cursor = db.rawQuery(selectQuery, null);
        while (cursor.moveToNext()) {
            // Putting a name that is already present keeps its first position and replaces its
            // count. Ids that resolve to the same name, including unmatched ids that all map to
            // error, therefore leave a single entry.
            data.put(findPlayerName(players, cursor.getInt((cursor.getColumnIndex("id_jog")))), cursor.getInt((cursor.getColumnIndex("GOALS"))));
        }
        cursor.close();
        return data;

    }

    /**
     * Same ranking as getTopScorerNamesPositive, but only for rows whose position is exactly 0.
     */
    LinkedHashMap<String, Integer> getTopScorerNamesZeroPos(ArrayList<Player> players){

        SQLiteDatabase db = this.getReadableDatabase();
        LinkedHashMap<String, Integer> data = new LinkedHashMap<String, Integer>();

        String selectQuery = "select " + KEY_PLAYERID + ", SUM(" + KEY_GOALS + ") AS GOALS" + " from " + TABLE_PLAYERHISTORY
                + " WHERE " + KEY_SEASON + " > 0 AND " + KEY_POSITIONID + " = 0 " + "GROUP BY " + KEY_PLAYERID + " ORDER BY GOALS DESC LIMIT 60";
        Cursor cursor = db.rawQuery(selectQuery, null);
        while (cursor.moveToNext()) {
            data.put(findPlayerName(players, cursor.getInt((cursor.getColumnIndex("id_jog")))), cursor.getInt((cursor.getColumnIndex("GOALS"))));
        }
        cursor.close();
        return data;

    }

    /**
     * Career assist ranking with the same filters as getTopScorerNamesPositive. The sum is aliased
     * GOALS, so the cursor reads the same column name as the scorer queries.
     */
    LinkedHashMap<String, Integer> getTopAssisterNames(ArrayList<Player> players){

        SQLiteDatabase db = this.getReadableDatabase();
        LinkedHashMap<String, Integer> data = new LinkedHashMap<String, Integer>();

        String selectQuery = "select " + KEY_PLAYERID + ", SUM(" + KEY_ASSISTS + ") AS GOALS" + " from " + TABLE_PLAYERHISTORY
                + " WHERE " + KEY_SEASON + " > 0 AND " + KEY_POSITIONID + " > 0 " + "GROUP BY " + KEY_PLAYERID + " ORDER BY GOALS DESC LIMIT 60";
        Cursor cursor = db.rawQuery(selectQuery, null);
        while (cursor.moveToNext()) {
            data.put(findPlayerName(players, cursor.getInt((cursor.getColumnIndex("id_jog")))), cursor.getInt((cursor.getColumnIndex("GOALS"))));
        }
        cursor.close();
        return data;

    }

    /**
     * Clears the active flag on the current row of every player named in the offers, inside one
     * transaction; players with no active row are left as they are.
     */
    void deactivatePlayers(ArrayList<TransferOffer> offers){

        SQLiteDatabase writableDatabase  = this.getWritableDatabase();

        writableDatabase.beginTransaction();
        ContentValues entries = new ContentValues();
        for (int i =0; i < offers.size(); i++ ) {
            // The value is the same on every pass; only the where clause changes per offer.
            entries.put(KEY_ACTUAL, 0);
            writableDatabase.update(TABLE_PLAYERHISTORY, entries, KEY_PLAYERID + " = " + offers.get(i).getId_player() + " AND "
                    + KEY_ACTUAL + " = " + 1 + " ", null);
        }
        writableDatabase.setTransactionSuccessful();
        writableDatabase.endTransaction();

    }

    /**
     * Single-player form of deactivatePlayers.
     */
    void deactivatePlayer(int player_id){

        SQLiteDatabase writableDatabase  = this.getWritableDatabase();

        writableDatabase.beginTransaction();
        ContentValues entries = new ContentValues();
        entries.put(KEY_ACTUAL, 0);
        writableDatabase.update(TABLE_PLAYERHISTORY, entries, KEY_PLAYERID + " = " + player_id + " AND "
                + KEY_ACTUAL + " = " + 1 + " ", null);

        writableDatabase.setTransactionSuccessful();
        writableDatabase.endTransaction();

    }

    /**
     * Linear search for the first player whose squad number equals id_jog; the loop condition
     * stops once a name is found. Returns the literal error when no player matches or the list is
     * empty.
     */
    private String findPlayerName(ArrayList<Player> players, int id_jog){

        String name = "error";
        for (int i =0; i < players.size() && name.equals("error"); i++ ){

            if (players.get(i).getSquadNumber() == id_jog){
                name = players.get(i).getName();
            }
        }
       return name;
    }

    /**
     * Total number of rows in the table. COUNT(*) always yields one row, so moveToFirst succeeds
     * even on an empty table and the result is 0. Several inserters base new ids on this count.
     */
    int getRowCount() {
        String countQuery = "SELECT COUNT(*) FROM " + TABLE_PLAYERHISTORY;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }

    /**
     * Returns one season's active rows keyed by player id. If a player has two active rows in that
     * season, the row read later replaces the earlier one.
     */
    @SuppressLint("UseSparseArrays")
    HashMap<Integer, PlayerAttributes2> getSeasonStats(int season){

        SQLiteDatabase db = this.getReadableDatabase();

        HashMap<Integer, PlayerAttributes2> buffer = new HashMap<Integer, PlayerAttributes2>();

        String selectQuery = "select * from " + TABLE_PLAYERHISTORY + " WHERE " + KEY_SEASON + " = " + season + " AND " + KEY_ACTUAL + " = 1";
        Cursor cursor = db.rawQuery(selectQuery, null);
        while (cursor.moveToNext()) {

            // Constructor arguments in order: id, season, player, team, appearances, goals, value,
            // active flag, position, assists, clean sheets.
            buffer.put(cursor.getInt((cursor.getColumnIndex("id_jog"))), new PlayerAttributes2(cursor.getInt((cursor.getColumnIndex("id"))),
                    cursor.getInt((cursor.getColumnIndex("season"))), cursor.getInt((cursor.getColumnIndex("id_jog"))),
                    cursor.getInt((cursor.getColumnIndex("id_team"))), cursor.getInt((cursor.getColumnIndex("appearances"))),
                    cursor.getInt((cursor.getColumnIndex("goals"))), cursor.getInt((cursor.getColumnIndex("value"))),
                    cursor.getInt((cursor.getColumnIndex("actual"))), cursor.getInt((cursor.getColumnIndex("id_pos"))),
                    cursor.getInt((cursor.getColumnIndex("assists"))), cursor.getInt((cursor.getColumnIndex("clean_sheets")))));
        }
        cursor.close();
        return buffer;
    }

    /**
     * Top three scorers of one season among rows with position above 0, as player id to goal sum
     * in descending order. SQLite decides the order of players with equal sums at the cut.
     */
    LinkedHashMap<Integer, Integer> getSeasonTopScorers(int season){

        SQLiteDatabase db = this.getReadableDatabase();

        LinkedHashMap<Integer, Integer> buffer = new LinkedHashMap<Integer, Integer>();

        String selectQuery = "select " + KEY_PLAYERID + ", SUM(" + KEY_GOALS + ") AS GOALS from " + TABLE_PLAYERHISTORY +
                " WHERE " + KEY_SEASON + " = " + season + " AND " + KEY_POSITIONID + " > 0 " + "GROUP BY " + KEY_PLAYERID
                + " ORDER BY GOALS DESC LIMIT 3";

        Cursor cursor = db.rawQuery(selectQuery, null);

        while (cursor.moveToNext()) {

            // Positional columns: 0 is the player id and 1 is the GOALS sum.
            buffer.put(cursor.getInt(0), cursor.getInt(1));
        }
        cursor.close();

        return buffer;
    }

    /**
     * Deletes every row but keeps the table, so later inserts need no onCreate.
     */
    void clearHistory() {

        this.getWritableDatabase().delete(TABLE_PLAYERHISTORY, null, null);
    }

    /**
     * All rows of one player, collapsed to one per season and team pair and ordered by id. Columns
     * outside the grouping are not aggregated, so SQLite fills them from a single row of each
     * group rather than summing.
     */
    ArrayList<PlayerAttributes2> getPlayerHistory(int id_jog) {

        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<PlayerAttributes2> history = new ArrayList<>();
        String selectQuery = "select * from " + TABLE_PLAYERHISTORY + " WHERE " + KEY_PLAYERID + " = " + id_jog + " GROUP BY " + KEY_SEASON +
                ", " + KEY_TEAMID + " ORDER BY " + KEY_ID;
        Cursor cursor = db.rawQuery(selectQuery, null);

        while (cursor.moveToNext()) {

            history.add(new PlayerAttributes2(cursor.getInt((cursor.getColumnIndex("id"))), cursor.getInt((cursor.getColumnIndex("season"))),
            cursor.getInt((cursor.getColumnIndex("id_jog"))), cursor.getInt((cursor.getColumnIndex("id_team"))), cursor.getInt((cursor.getColumnIndex("appearances"))),
            cursor.getInt((cursor.getColumnIndex("goals"))), cursor.getInt((cursor.getColumnIndex("value"))), cursor.getInt((cursor.getColumnIndex("actual"))),
            cursor.getInt((cursor.getColumnIndex("id_pos"))), cursor.getInt((cursor.getColumnIndex("assists"))), cursor.getInt((cursor.getColumnIndex("clean_sheets")))));
        }
        cursor.close();
        return history;
    }

    /**
     * Per-season form of getTopScorerNamesPositive: the season must equal the argument instead of
     * being above 0.
     */
    LinkedHashMap<String, Integer> getSeasonTopScorerNamesPositive(int season, ArrayList<Player> players){

        SQLiteDatabase db = this.getReadableDatabase();
        LinkedHashMap<String, Integer> data = new LinkedHashMap<String, Integer>();

        String selectQuery = "select " + KEY_PLAYERID + ", SUM(" + KEY_GOALS + ") AS GOALS" + " from " + TABLE_PLAYERHISTORY
                + " WHERE " + KEY_SEASON + " = " + season + " AND " + KEY_POSITIONID + " > 0 " + "GROUP BY " + KEY_PLAYERID + " ORDER BY GOALS DESC LIMIT 60";
        Cursor cursor = db.rawQuery(selectQuery, null);
        while (cursor.moveToNext()) {
            data.put(findPlayerName(players, cursor.getInt((cursor.getColumnIndex("id_jog")))), cursor.getInt((cursor.getColumnIndex("GOALS"))));
        }
        cursor.close();
        return data;

    }

    /**
     * Per-season form of getTopScorerNamesZeroPos, limited to rows of that season with position
     * exactly 0.
     */
    LinkedHashMap<String, Integer> getSeasonTopScorerNamesZeroPos(int season, ArrayList<Player> players){

        SQLiteDatabase db = this.getReadableDatabase();
        LinkedHashMap<String, Integer> data = new LinkedHashMap<String, Integer>();

        String selectQuery = "select " + KEY_PLAYERID + ", SUM(" + KEY_GOALS + ") AS GOALS" + " from " + TABLE_PLAYERHISTORY
                + " WHERE " + KEY_SEASON + " = " + season + " AND " + KEY_POSITIONID + " = 0 " + "GROUP BY " + KEY_PLAYERID +
                " ORDER BY GOALS DESC LIMIT 60";

        Cursor cursor = db.rawQuery(selectQuery, null);
        while (cursor.moveToNext()) {
            data.put(findPlayerName(players, cursor.getInt((cursor.getColumnIndex("id_jog")))), cursor.getInt((cursor.getColumnIndex("GOALS"))));
        }
        cursor.close();
        return data;

    }

    /**
     * Per-season form of getTopAssisterNames, limited to rows of that season with position above
     * 0.
     */
    LinkedHashMap<String, Integer> getSeasonTopAssisterNames(int season, ArrayList<Player> players){

        SQLiteDatabase db = this.getReadableDatabase();
        LinkedHashMap<String, Integer> data = new LinkedHashMap<String, Integer>();

        String selectQuery = "select " + KEY_PLAYERID + ", SUM(" + KEY_ASSISTS + ") AS GOALS" + " from " + TABLE_PLAYERHISTORY
                + " WHERE " + KEY_SEASON + " = " + season + " AND " + KEY_POSITIONID + " > 0 " + "GROUP BY " + KEY_PLAYERID + " ORDER BY GOALS DESC LIMIT 60";
        Cursor cursor = db.rawQuery(selectQuery, null);
        while (cursor.moveToNext()) {
            data.put(findPlayerName(players, cursor.getInt((cursor.getColumnIndex("id_jog")))), cursor.getInt((cursor.getColumnIndex("GOALS"))));
        }
        cursor.close();
        return data;

    }

    /**
     * Goals per appearance over all seasons for players with position above 0, keyed by name with
     * the highest 60 first. Only rows with appearances above 0 are summed, so the divisor is never
     * zero.
     */
    LinkedHashMap<String, Double> getGoalRatesByName(ArrayList<Player> players){

        SQLiteDatabase db = this.getReadableDatabase();
        LinkedHashMap<String, Double> data = new LinkedHashMap<String, Double>();

        // Both sums are cast to float so the division is not integer division: 7 goals in 10
        // appearances gives 0.7 instead of 0.
        String selectQuery = "select " + KEY_PLAYERID + ", CAST(SUM(" + KEY_GOALS + ") AS float) / CAST(SUM(" + KEY_APPEARANCES + ") AS float) AS GOALS " +
        "from " + TABLE_PLAYERHISTORY + " WHERE " + KEY_APPEARANCES + " > 0 " + " AND " + KEY_POSITIONID + " > 0 GROUP BY " + KEY_PLAYERID +
        " ORDER BY GOALS DESC LIMIT 60";
        Cursor cursor = db.rawQuery(selectQuery, null);

        while (cursor.moveToNext()) {
            data.put(findPlayerName(players, cursor.getInt((cursor.getColumnIndex("id_jog")))), cursor.getDouble((cursor.getColumnIndex("GOALS"))));
        }
        cursor.close();
        return data;
    }

    /**
     * Same goal-rate ranking, for rows with position exactly 0.
     */
    LinkedHashMap<String, Double> getGoalRatesZeroPos(ArrayList<Player> players){

        SQLiteDatabase db = this.getReadableDatabase();
        LinkedHashMap<String, Double> data = new LinkedHashMap<String, Double>();

        String selectQuery = "select " + KEY_PLAYERID + ", CAST(SUM(" + KEY_GOALS + ") AS float) / CAST(SUM(" + KEY_APPEARANCES + ") AS float) AS GOALS " +
                "from " + TABLE_PLAYERHISTORY + " WHERE " + KEY_APPEARANCES + " > 0 " + " AND " + KEY_POSITIONID + " = 0 GROUP BY " + KEY_PLAYERID +
                " ORDER BY GOALS DESC LIMIT 60";
        Cursor cursor = db.rawQuery(selectQuery, null);

        while (cursor.moveToNext()) {
            data.put(findPlayerName(players, cursor.getInt((cursor.getColumnIndex("id_jog")))), cursor.getDouble((cursor.getColumnIndex("GOALS"))));
        }
        cursor.close();
        return data;
    }

    /**
     * Player id with the most summed goals over all rows with position above 0, regardless of
     * season or active flag. Returns 0 when no row qualifies.
     */
    int getCareerTopScorerId(){

        SQLiteDatabase db = this.getReadableDatabase();

        int buffer = 0;

        String selectQuery = "select " + KEY_PLAYERID + ", SUM(" + KEY_GOALS + ") AS GOALS from " + TABLE_PLAYERHISTORY
                + " WHERE " + KEY_POSITIONID + " > 0 "  + "GROUP BY " + KEY_PLAYERID + " ORDER BY GOALS DESC LIMIT 1";
        Cursor cursor = db.rawQuery(selectQuery, null);

        while (cursor.moveToNext()) {

            buffer = cursor.getInt(0);
        }
        cursor.close();

        return buffer;
    }

    /**
     * Goal total of the top row of the same query used by getCareerTopScorerId, read from column
     * 1. Returns 0 when no row qualifies.
     */
    int getCareerTopScorerGoals(){

        SQLiteDatabase db = this.getReadableDatabase();
        int buffer = 0;
        String selectQuery = "select " + KEY_PLAYERID + ", SUM(" + KEY_GOALS + ") AS GOALS from " + TABLE_PLAYERHISTORY
                + " WHERE " + KEY_POSITIONID + " > 0 "  + "GROUP BY " + KEY_PLAYERID + " ORDER BY GOALS DESC LIMIT 1 ";

        Cursor cursor = db.rawQuery(selectQuery, null);

        while (cursor.moveToNext()) {
            buffer = cursor.getInt(1);
        }
        cursor.close();
        return buffer;
    }

    /**
     * Sum of appearances for one player in one season across all teams and active states. The
     * aggregate returns one row, so the loop body runs once.
     */
    int getAppearancesForSeason(int id_jog, int season){

        SQLiteDatabase db = this.getReadableDatabase();
        int buffer = 0;
        String selectQuery = "select SUM(" + KEY_APPEARANCES + ") from " + TABLE_PLAYERHISTORY + " WHERE " +
                KEY_PLAYERID + " = " + id_jog + " AND " + KEY_SEASON + " = " + season;
        Cursor cursor = db.rawQuery(selectQuery, null);

        while (cursor.moveToNext()) {
            buffer = cursor.getInt(0);
        }
        cursor.close();
        return buffer;
    }

    /**
     * Career appearances for one player, summed over every row regardless of season, team or
     * active flag.
     */
    int getAppearancesForPlayer(int id_jog){

        SQLiteDatabase db = this.getReadableDatabase();
        int buffer = 0;
        String selectQuery = "select SUM(" + KEY_APPEARANCES + ") from " + TABLE_PLAYERHISTORY + " WHERE " + KEY_PLAYERID + " = " + id_jog;
        Cursor cursor = db.rawQuery(selectQuery, null);

        while (cursor.moveToNext()) {
            buffer = cursor.getInt(0);
        }
        cursor.close();
        return buffer;
    }

    /**
     * Career goals for one player, summed over every row regardless of position, so it can differ
     * from the ranking totals that require position above 0.
     */
    int getGoalsForPlayer(int id_jog){

        SQLiteDatabase db = this.getReadableDatabase();
        int buffer = 0;
        String selectQuery = "select SUM(" + KEY_GOALS + ") from " + TABLE_PLAYERHISTORY + " WHERE " + KEY_PLAYERID + " = " + id_jog;
        Cursor cursor = db.rawQuery(selectQuery, null);

        while (cursor.moveToNext()) {
            buffer = cursor.getInt(0);
        }
        cursor.close();
        return buffer;
    }

    /**
     * Career assists for one player, summed over every row.
     */
    int getAssistsForPlayer(int id_jog){

        SQLiteDatabase db = this.getReadableDatabase();

        int buffer = 0;

        String selectQuery = "select SUM(" + KEY_ASSISTS + ") from " + TABLE_PLAYERHISTORY + " WHERE " + KEY_PLAYERID + " = " + id_jog;
        Cursor cursor = db.rawQuery(selectQuery, null);


        while (cursor.moveToNext()) {

            buffer = cursor.getInt(0);
        }
        cursor.close();
        return buffer;

    }

    /**
     * Goals for one player while at one team, summed over all seasons.
     */
    int getGoalsForPlayerTeam(int id_jog, int id_team){

        SQLiteDatabase db = this.getReadableDatabase();

        int buffer = 0;

        String selectQuery = "select SUM(" + KEY_GOALS + ") from " + TABLE_PLAYERHISTORY + " WHERE " + KEY_PLAYERID + " = " + id_jog + " AND " + KEY_TEAMID + " = " + id_team;
        Cursor cursor = db.rawQuery(selectQuery, null);


        while (cursor.moveToNext()) {

            buffer = cursor.getInt(0);
        }
        cursor.close();
        return buffer;

    }

    /**
     * Appearances for one player while at one team, summed over all seasons.
     */
    int getAppearancesForPlayerTeam(int id_jog, int id_team){

        SQLiteDatabase db = this.getReadableDatabase();

        int buffer = 0;

        String selectQuery = "select SUM(" + KEY_APPEARANCES + ") from " + TABLE_PLAYERHISTORY + " WHERE " + KEY_PLAYERID + " = " + id_jog + " AND " + KEY_TEAMID + " = " + id_team;
        Cursor cursor = db.rawQuery(selectQuery, null);


        while (cursor.moveToNext()) {

            buffer = cursor.getInt(0);
        }
        cursor.close();
        return buffer;

    }

    /**
     * Assists for one player while at one team, summed over all seasons.
     */
    int getAssistsForPlayerTeam(int id_jog, int id_team){

        SQLiteDatabase db = this.getReadableDatabase();

        int buffer = 0;

        String selectQuery = "select SUM(" + KEY_ASSISTS + ") from " + TABLE_PLAYERHISTORY + " WHERE " + KEY_PLAYERID + " = " + id_jog + " AND " + KEY_TEAMID + " = " + id_team;
        Cursor cursor = db.rawQuery(selectQuery, null);


        while (cursor.moveToNext()) {

            buffer = cursor.getInt(0);
        }
        cursor.close();
        return buffer;

    }

    /**
     * Number of distinct teams the player has any row for, so a move back to an earlier team does
     * not raise the count.
     */
    int countPlayerTeams(int playerId){

        SQLiteDatabase db = this.getReadableDatabase();
        int count = 0;
        String selectQuery = "select COUNT( distinct " + KEY_TEAMID + ") from " + TABLE_PLAYERHISTORY + " WHERE " +
                KEY_PLAYERID + " = " + playerId;
        Cursor cursor = db.rawQuery(selectQuery, null);

        while (cursor.moveToNext()) {

            count = cursor.getInt(0);
        }
        cursor.close();
        return count;

    }

    /**
     * Number of distinct seasons in which the player has a row with this team; two rows in the
     * same season count once.
     */
    int countPlayerSeasonsForTeam(int playerId, int teamId){

        SQLiteDatabase db = this.getReadableDatabase();
        int count = 0;
        String selectQuery = "select COUNT( distinct " + KEY_SEASON + ") from " + TABLE_PLAYERHISTORY + " WHERE " +
                KEY_PLAYERID + " = " + playerId + " AND " + KEY_TEAMID + " = " + teamId;
        Cursor cursor = db.rawQuery(selectQuery, null);

        while (cursor.moveToNext()) {

            count = cursor.getInt(0);
        }
        cursor.close();
        return count;

    }

    /**
     * Every row of the table with no filter or ORDER BY, converted to PlayerAttributes2 with the
     * same argument order as getSeasonStats.
     */
    ArrayList<PlayerAttributes2> getAllHistory(){

        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<PlayerAttributes2> history = new ArrayList<>();

        String selectQuery = "select * from " + TABLE_PLAYERHISTORY;

        Cursor cursor = db.rawQuery(selectQuery, null);
        while (cursor.moveToNext()) {

            history.add(new PlayerAttributes2(cursor.getInt((cursor.getColumnIndex("id"))), cursor.getInt((cursor.getColumnIndex("season"))),
                    cursor.getInt((cursor.getColumnIndex("id_jog"))), cursor.getInt((cursor.getColumnIndex("id_team"))), cursor.getInt((cursor.getColumnIndex("appearances"))),
                    cursor.getInt((cursor.getColumnIndex("goals"))), cursor.getInt((cursor.getColumnIndex("value"))), cursor.getInt((cursor.getColumnIndex("actual"))),
                    cursor.getInt((cursor.getColumnIndex("id_pos"))), cursor.getInt((cursor.getColumnIndex("assists"))), cursor.getInt((cursor.getColumnIndex("clean_sheets")))));
        }
        cursor.close();
        return history;

    }

    /**
     * Like getSeasonStats but restricted to one team's active rows in that season, keyed by player
     * id.
     */
    @SuppressLint("UseSparseArrays")
    HashMap<Integer, PlayerAttributes2> getSeasonTeamStats(int season, int team_id){

        SQLiteDatabase db = this.getReadableDatabase();

        HashMap<Integer, PlayerAttributes2> buffer = new HashMap<Integer, PlayerAttributes2>();

        String selectQuery = "select * from " + TABLE_PLAYERHISTORY + " WHERE " + KEY_SEASON + " = " + season + " AND "
                + KEY_ACTUAL + " = 1 AND " + KEY_TEAMID + " = " + team_id;
        Cursor cursor = db.rawQuery(selectQuery, null);
        while (cursor.moveToNext()) {

            buffer.put(cursor.getInt((cursor.getColumnIndex("id_jog"))), new PlayerAttributes2(cursor.getInt((cursor.getColumnIndex("id"))),
                    cursor.getInt((cursor.getColumnIndex("season"))), cursor.getInt((cursor.getColumnIndex("id_jog"))),
                    cursor.getInt((cursor.getColumnIndex("id_team"))), cursor.getInt((cursor.getColumnIndex("appearances"))),
                    cursor.getInt((cursor.getColumnIndex("goals"))), cursor.getInt((cursor.getColumnIndex("value"))),
                    cursor.getInt((cursor.getColumnIndex("actual"))), cursor.getInt((cursor.getColumnIndex("id_pos"))),
                    cursor.getInt((cursor.getColumnIndex("assists"))), cursor.getInt((cursor.getColumnIndex("clean_sheets")))));
        }
        cursor.close();
        return buffer;
    }

    /**
     * Player id with the highest summed appearances at one team. ORDER BY is ascending and the
     * loop keeps the last row, so the largest sum wins: sums of 3, 8 and 12 return the id with 12.
     * Returns 0 when the team has no rows.
     */
    int getTopAppearancePlayerId(int id_team){

        SQLiteDatabase db = this.getReadableDatabase();
        int buffer = 0;

        String selectQuery = "select " + KEY_PLAYERID + ", SUM(" + KEY_APPEARANCES + ") AS APPS from " + TABLE_PLAYERHISTORY + " WHERE " +
                KEY_TEAMID + " = " + id_team + " GROUP BY " + KEY_PLAYERID + " ORDER BY APPS ";

        Cursor cursor = db.rawQuery(selectQuery, null);

        while (cursor.moveToNext()) {
            buffer = cursor.getInt(0);
        }
        cursor.close();
        return buffer;
    }

    /**
     * Appearance count from the same query: column 1 of the last row, which holds the largest sum.
     */
    int getTopAppearanceCount(int id_team){

        SQLiteDatabase db = this.getReadableDatabase();
        int buffer = 0;

        String selectQuery = "select " + KEY_PLAYERID + ", SUM(" + KEY_APPEARANCES + ") AS APPS from " + TABLE_PLAYERHISTORY + " WHERE " +
                KEY_TEAMID + " = " + id_team + " GROUP BY " + KEY_PLAYERID + " ORDER BY APPS ";

        Cursor cursor = db.rawQuery(selectQuery, null);

        while (cursor.moveToNext()) {
            buffer = cursor.getInt(1);
        }
        cursor.close();
        return buffer;
    }

    /**
     * The team's all-time top scorer among rows with position above 0, chosen by the same
     * ascending-order, last-row pattern as getTopAppearancePlayerId; returns 0 when nothing
     * matches.
     */
    int getTopScorerId(int id_team){

        SQLiteDatabase db = this.getReadableDatabase();
        int buffer = 0;

        String selectQuery = "select " + KEY_PLAYERID + ", SUM(" + KEY_GOALS + ") AS GOALS from " + TABLE_PLAYERHISTORY + " WHERE " +
        KEY_TEAMID + " = " + id_team + " AND " + KEY_POSITIONID + " > 0 " + " GROUP BY " + KEY_PLAYERID + " ORDER BY GOALS ";

        Cursor cursor = db.rawQuery(selectQuery, null);

        while (cursor.moveToNext()) {
            buffer = cursor.getInt(0);
        }
        cursor.close();
        return buffer;
    }

    /**
     * Goal sum of that same top row, read from column 1; returns 0 when nothing matches.
     */
    int getTopScorerGoals(int id_team){

        SQLiteDatabase db = this.getReadableDatabase();
        int buffer = 0;

        String selectQuery = "select " + KEY_PLAYERID + ", SUM(" + KEY_GOALS + ") AS GOALS from " + TABLE_PLAYERHISTORY + " WHERE " +
                KEY_TEAMID + " = " + id_team + " AND " + KEY_POSITIONID + " > 0 " + " GROUP BY " + KEY_PLAYERID + " ORDER BY GOALS ";

        Cursor cursor = db.rawQuery(selectQuery, null);

        while (cursor.moveToNext()) {
            buffer = cursor.getInt(1);
        }
        cursor.close();
        return buffer;
    }

}
