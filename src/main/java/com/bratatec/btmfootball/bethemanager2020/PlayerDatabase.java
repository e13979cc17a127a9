/*
 * Keeps the game's player table in a local SQLite database and converts between its rows and
 * Player objects. Rows enter in bulk through insertPlayers or insertPlayersFromMap. The save and
 * set methods then rewrite single columns, matching rows on id_jog and wrapping their updates in
 * one transaction. Readers either rebuild whole Player objects from rows, or return per-team
 * aggregates and id-keyed maps for callers to combine. The posicao_id column splits the data: rows
 * with 0 feed the queries named "unassigned" and the mental average, and rows above 0 feed the
 * outfield queries and most per-team averages.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * Every method gets its handle from getReadableDatabase or getWritableDatabase and never closes
 * it, because SQLiteOpenHelper caches the open database between calls. Only cursors are closed,
 * each after its loop ends. Since no method holds state of its own, the methods can be called in
 * any order once onCreate has built the table.
 */
public class PlayerDatabase extends SQLiteOpenHelper {

    /**
     * Opens or creates the database file named here at schema version 1 with the default cursor
     * factory. Changing the name would point the app at a new, empty file. Raising the version
     * would route existing installs through onUpgrade, which currently does nothing.
     */
    public PlayerDatabase(Context context) {
        super(context, "SQLHandler_player_db", null, 1);

    }

    /**
     * Removes every row from player but keeps the table and its columns. The insert methods can
     * then fill it again without recreating the schema.
     */
    void clearPlayers() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("player", null, null);
    }

    /**
     * Returns the number of rows in player across all teams, with no position filter.
     */
    public int countPlayers() {
        final String query = "SELECT COUNT(*) FROM player";
        int count;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(query, null);
        // COUNT(*) with no GROUP BY always yields exactly one row, even on an empty table (value
        // 0). Moving to the first row is therefore enough before reading column 0.
        c.moveToFirst();
        count = c.getInt(0);
        c.close();

        return count;
    }



    /**
     * Returns one Player for each stored row whose id_jog equals an offer's player id. The output
     * follows the order of the offers list. An offer whose id has no row adds nothing, and an id
     * listed twice is loaded twice. Player fields come from the database, not from the offer, so
     * any unsaved in-memory changes are not reflected.
     */
    ArrayList<Player> loadPlayersByAssignments(ArrayList<TransferOffer> transferOffers) {

        SQLiteDatabase db = this.getReadableDatabase();


        ArrayList<Player> players = new ArrayList<>();
        Player player;


        Cursor cursor;
        for (int i = 0; i < transferOffers.size(); i++) {
            // One query runs per offer, so the cost grows with the list length. The id is an int,
            // concatenated straight into the SQL text.
            cursor = db.rawQuery("select * from player where id_jog = " + transferOffers.get(i).getId_player(), null);

            while (cursor.moveToNext()) {
                // The Player constructor takes its arguments by position: team, id, name, position
                // text, nine base attributes, fitness, moral, nine _now attributes, salary, value,
                // transfer flag, nationality, the two work rates, posicao_id_2 and squad_harmony.
                // Every method in this class that builds a Player repeats this exact list. Any
                // change to the constructor's parameter order must be mirrored in each copy. The
                // columns posicao_id, the _real columns, overall_now and stars are not passed.
                player = new Player(cursor.getInt(cursor.getColumnIndex("id_team")), cursor.getInt(cursor.getColumnIndex("id_jog")),
                        cursor.getString(cursor.getColumnIndex("name")),
                        cursor.getString(cursor.getColumnIndex("posicao")),
                        cursor.getInt(cursor.getColumnIndex("handling")),
                        cursor.getInt(cursor.getColumnIndex("concentration")),
                        cursor.getInt(cursor.getColumnIndex("aerial")),
                        cursor.getInt(cursor.getColumnIndex("defence")),
                        cursor.getInt(cursor.getColumnIndex("passing")),
                        cursor.getInt(cursor.getColumnIndex("attacking")),
                        cursor.getInt(cursor.getColumnIndex("skill")),
                        cursor.getInt(cursor.getColumnIndex("physical")),
                        cursor.getInt(cursor.getColumnIndex("pace")),
                        cursor.getDouble(cursor.getColumnIndex("fitness")),
                        cursor.getDouble(cursor.getColumnIndex("moral")),
                        cursor.getInt(cursor.getColumnIndex("handling_now")),
                        cursor.getInt(cursor.getColumnIndex("concentration_now")),
                        cursor.getInt(cursor.getColumnIndex("aerial_now")),
                        cursor.getInt(cursor.getColumnIndex("defence_now")),
                        cursor.getInt(cursor.getColumnIndex("passing_now")),
                        cursor.getInt(cursor.getColumnIndex("attacking_now")),
                        cursor.getInt(cursor.getColumnIndex("skill_now")),
                        cursor.getInt(cursor.getColumnIndex("physical_now")),
                        cursor.getInt(cursor.getColumnIndex("pace_now")),
                        cursor.getInt(cursor.getColumnIndex("salario")),
                        cursor.getInt(cursor.getColumnIndex("valor")),
                        cursor.getInt(cursor.getColumnIndex("transferMarket")) > 0,
                        cursor.getString(cursor.getColumnIndex("nacionality")),
                        cursor.getInt(cursor.getColumnIndex("defensive_rate")),
                        cursor.getInt(cursor.getColumnIndex("attacking_rate")),
                        cursor.getInt(cursor.getColumnIndex("posicao_id_2")),
                        cursor.getDouble(cursor.getColumnIndex("squad_harmony")));
                players.add(player);
            }
            // The cursor is closed inside the loop, before the next offer's query reassigns the
            // variable. Otherwise each earlier cursor would stay open until garbage collection.
            cursor.close();
        }
        return players;
    }


    /**
     * Writes moral and fitness for each player in the map. Rows are matched on the player's
     * getSquadNumber value, and the map keys play no part. A player with no row changes nothing,
     * because update simply affects zero rows.
     */
    public void saveMoraleAndFitness(HashMap<Integer, Player> players){

        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        // One ContentValues is reused for every row. Each iteration overwrites the same keys, so
        // each update carries only the current player's values.
        ContentValues values = new ContentValues();
        for (Map.Entry<Integer, Player> player : players.entrySet()) {
            // Column moral is filled from getMoraleFactor and column fitness from getMorale.
            // insertPlayers and saveFitnessAndHarmony use the same pairing, so values written here
            // come back through the same columns when a Player is rebuilt.
            values.put("moral", player.getValue().getMoraleFactor());
            values.put("fitness",player.getValue().getMorale());
            db.update("player", values, "id_jog = " + player.getValue().getSquadNumber(), null);
        }
        // All updates commit together at endTransaction because setTransactionSuccessful was
        // called first. Batching them avoids a separate disk commit for each row.
        db.setTransactionSuccessful();
        db.endTransaction();
    }



    /**
     * Same loop as saveMoraleAndFitness, but only the moral column is written. Each row's fitness
     * keeps its stored value.
     */
    public void saveMorale(HashMap<Integer, Player> players){

        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        for (Map.Entry<Integer, Player> player : players.entrySet()) {
            values.put("moral", player.getValue().getMoraleFactor());
            db.update("player", values, "id_jog = " + player.getValue().getSquadNumber(), null);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }


    /**
     * For each player in list order, writes fitness (from getMorale) and squad_harmony (from
     * getCondition) to the row whose id_jog matches getSquadNumber.
     */
    public void saveFitnessAndHarmony(ArrayList<Player> players){


        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        for (int i = 0; i < players.size(); i++) {
            values.put("fitness", players.get(i).getMorale());
            // squad_harmony here takes getCondition. insertPlayers stores the same getter in this
            // column, so the pairing stays consistent across writes.
            values.put("squad_harmony",players.get(i).getCondition());
            db.update("player", values, "id_jog = " + players.get(i).getSquadNumber(), null);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }


    /**
     * Writes moral for every player appearing in the given matches. This covers home starters,
     * home substitutes, away starters and away substitutes, all inside one transaction. Only the
     * moral column changes; each row's fitness and other columns keep their stored values.
     */
    public void saveLineupMorale(ArrayList<Match> ms){


        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        // Within each match, the groups are written in the order home lineup, home subs, away
        // lineup, away subs. If a player appears in more than one group or match, the last write
        // wins. For example, a player listed in match 1's away subs and again in match 2's home
        // lineup ends up with the match 2 value.
        for (int i = 0; i < ms.size(); i++) {
            for (Map.Entry<Integer, Player> player : ms.get(i).getActualLineup_home().entrySet()) {
                values.put("moral", player.getValue().getMoraleFactor());
                db.update("player", values, "id_jog = " + player.getValue().getSquadNumber(), null);
            }
            for (int j = 0; j< ms.get(i).getSubs_home().size(); j++ ){
                values.put("moral", ms.get(i).getSubs_home().get(j).getMoraleFactor());
                db.update("player", values, "id_jog = " + ms.get(i).getSubs_home().get(j).getSquadNumber(), null);
            }
            for (Map.Entry<Integer, Player> player : ms.get(i).getActualLineup_away().entrySet()) {
                values.put("moral", player.getValue().getMoraleFactor());
                db.update("player", values, "id_jog = " + player.getValue().getSquadNumber(), null);
            }
            for (int j = 0; j< ms.get(i).getSubs_away().size(); j++ ){
                values.put("moral", ms.get(i).getSubs_away().get(j).getMoraleFactor());
                db.update("player", values, "id_jog = " + ms.get(i).getSubs_away().get(j).getSquadNumber(), null);
            }
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }


    /**
     * The list counterpart of saveMorale. It writes moral from getMoraleFactor for each player,
     * matched on getSquadNumber, in list order.
     */
    public void saveMoraleList(ArrayList<Player> players){


        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        for (int i = 0; i < players.size(); i++) {
            values.put("moral", players.get(i).getMoraleFactor());
            db.update("player", values, "id_jog = " + players.get(i).getSquadNumber(), null);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }



    /**
     * Builds a map from id_jog to valor across the whole table. It reads with SELECT *, so every
     * column is fetched even though only two are used.
     */
    @SuppressLint("UseSparseArrays")
    HashMap<Integer, Integer> getPlayerValues() {

        HashMap<Integer, Integer> playersStats = new HashMap<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT * FROM player";
        Cursor cursor = db.rawQuery(query, null);
        while (cursor.moveToNext()) {
            // If two rows share an id_jog, the later row read replaces the earlier one's entry.
            // Because the query has no ORDER BY, which one survives is not fixed.
            playersStats.put(cursor.getInt(cursor.getColumnIndex("id_jog")), cursor.getInt(cursor.getColumnIndex( "valor")));
        }
        cursor.close();

        return playersStats;

    }

    /**
     * Loads every row as a Player, across all teams and positions. The result can be large, since
     * nothing filters or limits it.
     */
    public ArrayList<Player> getAllPlayers() {

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor;
        ArrayList<Player> listPlayer = new ArrayList<>();
        Player player;

        // There is no ORDER BY, so callers should not depend on the order of the returned list.
        cursor = db.rawQuery("select * from player", null);

        while (cursor.moveToNext()) {
            player = new Player(cursor.getInt(cursor.getColumnIndex("id_team")), cursor.getInt(cursor.getColumnIndex("id_jog")),
                    cursor.getString(cursor.getColumnIndex("name")),
                    cursor.getString(cursor.getColumnIndex("posicao")),
                    cursor.getInt(cursor.getColumnIndex("handling")),
                    cursor.getInt(cursor.getColumnIndex("concentration")),
                    cursor.getInt(cursor.getColumnIndex("aerial")),
                    cursor.getInt(cursor.getColumnIndex("defence")),
                    cursor.getInt(cursor.getColumnIndex("passing")),
                    cursor.getInt(cursor.getColumnIndex("attacking")),
                    cursor.getInt(cursor.getColumnIndex("skill")),
                    cursor.getInt(cursor.getColumnIndex("physical")),
                    cursor.getInt(cursor.getColumnIndex("pace")),
                    cursor.getDouble(cursor.getColumnIndex("fitness")),
                    cursor.getDouble(cursor.getColumnIndex("moral")),
                    cursor.getInt(cursor.getColumnIndex("handling_now")),
                    cursor.getInt(cursor.getColumnIndex("concentration_now")),
                    cursor.getInt(cursor.getColumnIndex("aerial_now")),
                    cursor.getInt(cursor.getColumnIndex("defence_now")),
                    cursor.getInt(cursor.getColumnIndex("passing_now")),
                    cursor.getInt(cursor.getColumnIndex("attacking_now")),
                    cursor.getInt(cursor.getColumnIndex("skill_now")),
                    cursor.getInt(cursor.getColumnIndex("physical_now")),
                    cursor.getInt(cursor.getColumnIndex("pace_now")),
                    cursor.getInt(cursor.getColumnIndex("salario")),
                    cursor.getInt(cursor.getColumnIndex("valor")),
                    cursor.getInt(cursor.getColumnIndex("transferMarket")) > 0,
                    cursor.getString(cursor.getColumnIndex("nacionality")),
                    cursor.getInt(cursor.getColumnIndex("defensive_rate")),
                    cursor.getInt(cursor.getColumnIndex("attacking_rate")),
                    cursor.getInt(cursor.getColumnIndex("posicao_id_2")),
                    cursor.getDouble(cursor.getColumnIndex("squad_harmony")));
            listPlayer.add(player);

        }
        cursor.close();

        return listPlayer;
    }




    /**
     * Maps each team id to the average attacking_now of its rows with posicao_id above 0. Rows
     * with posicao_id 0 are left out. A team whose rows all have posicao_id 0 gets no entry, and
     * reading such a key from the map returns null.
     */
    @SuppressLint("UseSparseArrays")
    HashMap<Integer, Integer> getAverageAttackingByTeam() {

        HashMap<Integer, Integer> teamStats = new HashMap<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT id_team, AVG(attacking_now) AS VALOR FROM player WHERE posicao_id > 0 GROUP BY id_team";
        Cursor cursor = db.rawQuery(query, null);
        while (cursor.moveToNext()) {
            // AVG returns a real number, and getInt reads it truncated to an int. For example,
            // attacking_now values 70, 73 and 76 average to 73.0 and give 73, while 70 and 73
            // average to 71.5 and give 71. The sibling average methods read their values the same
            // way.
            teamStats.put(cursor.getInt(cursor.getColumnIndex("id_team")), cursor.getInt(cursor.getColumnIndex( "VALOR")));
        }
        cursor.close();

        return teamStats;

    }


    /**
     * Same grouping and posicao_id > 0 filter as getAverageAttackingByTeam, averaging defence_now
     * instead.
     */
    @SuppressLint("UseSparseArrays")
    HashMap<Integer, Integer> getAverageDefenceByTeam() {

        HashMap<Integer, Integer> teamStats = new HashMap<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT id_team, AVG(defence_now) AS VALOR FROM player WHERE posicao_id > 0 GROUP BY id_team";
        Cursor cursor = db.rawQuery(query, null);
        while (cursor.moveToNext()) {
            teamStats.put(cursor.getInt(cursor.getColumnIndex("id_team")), cursor.getInt(cursor.getColumnIndex( "VALOR")));
        }
        cursor.close();

        return teamStats;

    }


    /**
     * Returns the Player stored under playerId. If no row matches, it returns the object made by
     * the no-argument constructor, never null. Callers must test the returned fields rather than
     * null to detect a missing player.
     */
    public Player getPlayerById(int playerId) {

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor;
        Player player = new Player();

        cursor = db.rawQuery("select * from player where id_jog = " + playerId, null);

        // If several rows share this id_jog, each one replaces the previous object, so the last
        // row the cursor returns is the one kept.
        while (cursor.moveToNext()) {
            player = new Player(cursor.getInt(cursor.getColumnIndex("id_team")), cursor.getInt(cursor.getColumnIndex("id_jog")),
                    cursor.getString(cursor.getColumnIndex("name")),
                    cursor.getString(cursor.getColumnIndex("posicao")),
                    cursor.getInt(cursor.getColumnIndex("handling")),
                    cursor.getInt(cursor.getColumnIndex("concentration")),
                    cursor.getInt(cursor.getColumnIndex("aerial")),
                    cursor.getInt(cursor.getColumnIndex("defence")),
                    cursor.getInt(cursor.getColumnIndex("passing")),
                    cursor.getInt(cursor.getColumnIndex("attacking")),
                    cursor.getInt(cursor.getColumnIndex("skill")),
                    cursor.getInt(cursor.getColumnIndex("physical")),
                    cursor.getInt(cursor.getColumnIndex("pace")),
                    cursor.getDouble(cursor.getColumnIndex("fitness")),
                    cursor.getDouble(cursor.getColumnIndex("moral")),
                    cursor.getInt(cursor.getColumnIndex("handling_now")),
                    cursor.getInt(cursor.getColumnIndex("concentration_now")),
                    cursor.getInt(cursor.getColumnIndex("aerial_now")),
                    cursor.getInt(cursor.getColumnIndex("defence_now")),
                    cursor.getInt(cursor.getColumnIndex("passing_now")),
                    cursor.getInt(cursor.getColumnIndex("attacking_now")),
                    cursor.getInt(cursor.getColumnIndex("skill_now")),
                    cursor.getInt(cursor.getColumnIndex("physical_now")),
                    cursor.getInt(cursor.getColumnIndex("pace_now")),
                    cursor.getInt(cursor.getColumnIndex("salario")),
                    cursor.getInt(cursor.getColumnIndex("valor")),
                    cursor.getInt(cursor.getColumnIndex("transferMarket")) > 0,
                    cursor.getString(cursor.getColumnIndex("nacionality")),
                    cursor.getInt(cursor.getColumnIndex("defensive_rate")),
                    cursor.getInt(cursor.getColumnIndex("attacking_rate")),
                    cursor.getInt(cursor.getColumnIndex("posicao_id_2")),
                    cursor.getDouble(cursor.getColumnIndex("squad_harmony")));
        }

        cursor.close();

        return player;
    }

    /**
     * Per-team average of pace_now over rows with posicao_id above 0, truncated to an int when
     * read.
     */
    @SuppressLint("UseSparseArrays")
    HashMap<Integer, Integer> getAveragePaceByTeam() {

        HashMap<Integer, Integer> teamStats = new HashMap<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT id_team, AVG(pace_now) AS VALOR FROM player WHERE posicao_id > 0 GROUP BY id_team";
        Cursor cursor = db.rawQuery(query, null);
        while (cursor.moveToNext()) {
            teamStats.put(cursor.getInt(cursor.getColumnIndex("id_team")), cursor.getInt(cursor.getColumnIndex( "VALOR")));
        }
        cursor.close();

        return teamStats;

    }


    /**
     * Per-team average of passing_now over rows with posicao_id above 0, truncated to an int when
     * read.
     */
    @SuppressLint("UseSparseArrays")
    HashMap<Integer, Integer> getAveragePassingByTeam() {

        HashMap<Integer, Integer> teamStats = new HashMap<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT id_team, AVG(passing_now) AS VALOR FROM player WHERE posicao_id > 0 GROUP BY id_team";
        Cursor cursor = db.rawQuery(query, null);
        while (cursor.moveToNext()) {
            teamStats.put(cursor.getInt(cursor.getColumnIndex("id_team")), cursor.getInt(cursor.getColumnIndex( "VALOR")));
        }
        cursor.close();

        return teamStats;

    }

    /**
     * Runs once, when the database file is first created, and builds the single player table.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The table declares no primary key or UNIQUE constraint. Inserting the same player twice
        // therefore creates two rows with that id_jog, and every method that updates by id_jog
        // changes both. transferMarket is declared TEXT but is read back with getInt. The _real
        // columns, overall_now and stars are written by the insert methods but never read by this
        // class.
        String query = "CREATE TABLE " + "player" + "("
                + "id_team INTEGER," +
                "id_jog INTEGER," +
                "name TEXT," +
                "posicao TEXT," +
                "posicao_id INTEGER," +
                "posicao_id_2 INTEGER," +
                "valor INTEGER," +
                "salario INTEGER," +
                "handling INTEGER," +
                "concentration INTEGER," +
                "aerial INTEGER," +
                "pace INTEGER," +
                "defence INTEGER," +
                "passing INTEGER," +
                "attacking INTEGER," +
                "skill INTEGER," +
                "physical INTEGER," +
                "moral DOUBLE," +
                "fitness DOUBLE," +
                "handling_real DOUBLE," +
                "concentration_real DOUBLE," +
                "aerial_real DOUBLE," +
                "defence_real DOUBLE," +
                "passing_real DOUBLE," +
                "atacking_real DOUBLE," +
                "skill_real DOUBLE," +
                "physical_real DOUBLE," +
                "pace_real DOUBLE," +
                "handling_now INTEGER," +
                "concentration_now INTEGER," +
                "aerial_now INTEGER," +
                "defence_now INTEGER," +
                "passing_now INTEGER," +
                "attacking_now INTEGER," +
                "skill_now INTEGER," +
                "physical_now INTEGER," +
                "pace_now INTEGER," +
                "overall_now DOUBLE," +
                "defensive_rate INTEGER," +
                "attacking_rate INTEGER," +
                "transferMarket TEXT," +
                "stars DOUBLE," +
                "squad_harmony DOUBLE," +
                "nacionality TEXT)";

        db.execSQL(query);
    }

    /**
     * Left empty, so when the version number rises, existing tables and rows stay exactly as they
     * were. New columns would need code here, or existing users would keep the old schema.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Returns the names of all of a team's rows, whatever their posicao_id. This differs from
     * getPlayerNames, which keeps only rows with posicao_id above 0.
     */
    ArrayList<String> getPlayerNamesByTeam(int teamId) {

        ArrayList<String> players_names = new ArrayList<>();


        SQLiteDatabase db = this.getReadableDatabase();
        // ORDER BY name uses SQLite's default BINARY collation, which compares bytes. Uppercase
        // initials therefore sort before lowercase ones, so "Zico" comes before "alves".
        // getPlayerNamesByValueInTeam, by contrast, sorts ignoring case.
        String query = "SELECT * FROM player WHERE id_team = "+teamId+" ORDER BY name";
        Cursor c = db.rawQuery(query, null);
        while (c.moveToNext()) {

            String name = c.getString(c.getColumnIndex("name"));
            players_names.add(name);
        }

        c.close();

        return players_names;
    }

    /** Names of the team's outfield players (posicao_id above 0), the rows getActivePlayersByTeam reads. */
    ArrayList<String> getPlayerNames(int teamId) {
        ArrayList<String> names = new ArrayList<>();
        // The team id is bound through the ? placeholder instead of being concatenated. Since only
        // name is selected, column 0 is the name.
        Cursor c = this.getReadableDatabase().rawQuery("SELECT name FROM player WHERE id_team = ? AND posicao_id > 0 ORDER BY name",
                new String[]{String.valueOf(teamId)});
        while (c.moveToNext()) {
            names.add(c.getString(0));
        }
        c.close();
        return names;
    }

    /**
     * Per-team average of skill_now over rows with posicao_id above 0, truncated to an int when
     * read.
     */
    @SuppressLint("UseSparseArrays")
    HashMap<Integer, Integer> getAverageSkillByTeam() {

        HashMap<Integer, Integer> teamStats = new HashMap<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT id_team, AVG(skill_now) AS VALOR FROM player WHERE posicao_id > 0 GROUP BY id_team";
        Cursor cursor = db.rawQuery(query, null);
        while (cursor.moveToNext()) {
            teamStats.put(cursor.getInt(cursor.getColumnIndex("id_team")), cursor.getInt(cursor.getColumnIndex( "VALOR")));
        }
        cursor.close();

        return teamStats;

    }


    /**
     * Maps each team id to the sum of valor over all its rows, with no position filter.
     */
    @SuppressLint("UseSparseArrays")
    HashMap<Integer, Integer> getTotalValueByTeam() {
        SQLiteDatabase db = this.getReadableDatabase();

        HashMap<Integer, Integer> totalValueById = new HashMap<> ();
        String query = "select id_team, SUM(valor) from player GROUP BY id_team";
        Cursor cursor = db.rawQuery(query, null);
        while (cursor.moveToNext()) {
            // The SUM column has no alias, so both columns are read by position: index 0 is
            // id_team and index 1 is the sum. Reordering the SELECT list would swap them. A sum
            // above Integer.MAX_VALUE cannot be represented by the int returned from getInt.
            int teamId = cursor.getInt(0);
            int totalValue = cursor.getInt(1);
            totalValueById.put(teamId,totalValue);
        }

        cursor.close();

        return totalValueById;

    }



    /**
     * Loads all rows of one team as Players, including rows with posicao_id 0, in no fixed order.
     */
    public ArrayList<Player> getPlayersByTeam(int team) {

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor;
        ArrayList<Player> listPlayer = new ArrayList<>();
        Player player;

        cursor = db.rawQuery("select * from player where id_team = " + team, null);

        while (cursor.moveToNext()) {
            player = new Player(cursor.getInt(cursor.getColumnIndex("id_team")), cursor.getInt(cursor.getColumnIndex("id_jog")),
                    cursor.getString(cursor.getColumnIndex("name")),
                    cursor.getString(cursor.getColumnIndex("posicao")),
                    cursor.getInt(cursor.getColumnIndex("handling")),
                    cursor.getInt(cursor.getColumnIndex("concentration")),
                    cursor.getInt(cursor.getColumnIndex("aerial")),
                    cursor.getInt(cursor.getColumnIndex("defence")),
                    cursor.getInt(cursor.getColumnIndex("passing")),
                    cursor.getInt(cursor.getColumnIndex("attacking")),
                    cursor.getInt(cursor.getColumnIndex("skill")),
                    cursor.getInt(cursor.getColumnIndex("physical")),
                    cursor.getInt(cursor.getColumnIndex("pace")),
                    cursor.getDouble(cursor.getColumnIndex("fitness")),
                    cursor.getDouble(cursor.getColumnIndex("moral")),
                    cursor.getInt(cursor.getColumnIndex("handling_now")),
                    cursor.getInt(cursor.getColumnIndex("concentration_now")),
                    cursor.getInt(cursor.getColumnIndex("aerial_now")),
                    cursor.getInt(cursor.getColumnIndex("defence_now")),
                    cursor.getInt(cursor.getColumnIndex("passing_now")),
                    cursor.getInt(cursor.getColumnIndex("attacking_now")),
                    cursor.getInt(cursor.getColumnIndex("skill_now")),
                    cursor.getInt(cursor.getColumnIndex("physical_now")),
                    cursor.getInt(cursor.getColumnIndex("pace_now")),
                    cursor.getInt(cursor.getColumnIndex("salario")),
                    cursor.getInt(cursor.getColumnIndex("valor")),
                    cursor.getInt(cursor.getColumnIndex("transferMarket")) > 0,
                    cursor.getString(cursor.getColumnIndex("nacionality")),
                    cursor.getInt(cursor.getColumnIndex("defensive_rate")),
                    cursor.getInt(cursor.getColumnIndex("attacking_rate")),
                    cursor.getInt(cursor.getColumnIndex("posicao_id_2")),
                    cursor.getDouble(cursor.getColumnIndex("squad_harmony")));
            listPlayer.add(player);

        }
        cursor.close();

        return listPlayer;
    }

    /**
     * Counts a team's rows regardless of position. An unknown team yields 0, because COUNT always
     * returns one row.
     */
    int countPlayersInTeam(int teamId) {

        final String query = "SELECT COUNT(*) FROM player WHERE id_team = " + teamId;
        int count;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(query, null);

        c.moveToFirst();
        count = c.getInt(0);

        c.close();

        return count;
    }

    /**
     * Sums valor over one team's rows. With no matching rows, SUM yields a single NULL row rather
     * than no row, so the loop still runs once and reads that NULL.
     */
    public int sumValueByTeam(int teamId) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("select SUM(valor) from player WHERE id_team = " + teamId, null);
        int count = 0;
        while (c.moveToNext()){
            count = c.getInt(0);
        }
        c.close();
        return count;
    }

    /**
     * Sums salario over one team's rows, using the same single-row read as sumValueByTeam.
     */
    int sumSalaryByTeam(int teamId) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("select SUM(salario) from player WHERE id_team = " + teamId, null);
        int count = 0;
        while (c.moveToNext()){
            count = c.getInt(0);
        }
        c.close();
        return count;
    }

    /**
     * Inserts one row per map entry, with all columns filled from the Player's getters inside a
     * single transaction. Insertion order follows the integer keys, not the map's iteration order.
     */
    void insertPlayersFromMap(HashMap<Integer, Player> mapPlayers){

        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        // The loop asks for keys 1 through size(), so the map must be keyed with consecutive
        // integers starting at 1. Keys {1,2,3} insert three rows. Keys {0,1,2} also have size 3,
        // but the loop never visits key 0 and then finds nothing at key 3; get(3) returns null and
        // the next call on it throws NullPointerException.
        for (int i = 1; i <= mapPlayers.size(); i++) {
            values.put("id_team", mapPlayers.get(i).getId());
            values.put("id_jog", mapPlayers.get(i).getSquadNumber());
            values.put("name", mapPlayers.get(i).getName());
            values.put("posicao", mapPlayers.get(i).getPositionCode());
            values.put("posicao_id", mapPlayers.get(i).getPositionIndex());
            values.put("valor", mapPlayers.get(i).getMarketValue());
            values.put("salario",  mapPlayers.get(i).getSalary());
            values.put("handling", mapPlayers.get(i).getHandlingBase());
            values.put("concentration",  mapPlayers.get(i).getConcentrationBase());
            values.put("aerial",  mapPlayers.get(i).getAerialBase());
            values.put("defence",  mapPlayers.get(i).getDefenceBase());
            values.put("passing",  mapPlayers.get(i).getPassingBase());
            values.put("attacking",  mapPlayers.get(i).getAttackingBase());
            values.put("skill",  mapPlayers.get(i).getSkillBase());
            values.put("physical",  mapPlayers.get(i).getPhysicalBase());
            values.put("pace",  mapPlayers.get(i).getPaceBase());
            values.put("moral",  mapPlayers.get(i).getMoraleFactor());
            values.put("fitness",  mapPlayers.get(i).getMorale());
            values.put("handling_real", mapPlayers.get(i).getStatValueA());
            values.put("concentration_real",  mapPlayers.get(i).getStatValueB());
            values.put("aerial_real",  mapPlayers.get(i).getStatValueG());
            values.put("defence_real",  mapPlayers.get(i).getStatValueC());
            values.put("passing_real",  mapPlayers.get(i).getStatValueD());
            values.put("atacking_real",  mapPlayers.get(i).getStatValueE());
            values.put("skill_real",  mapPlayers.get(i).getStatValueF());
            values.put("physical_real",  mapPlayers.get(i).getStatValueH());
            values.put("pace_real",  mapPlayers.get(i).getStatValueI());
            values.put("handling_now", mapPlayers.get(i).getHandling());
            values.put("concentration_now",  mapPlayers.get(i).getReflexes());
            values.put("aerial_now",  mapPlayers.get(i).getFinishing());
            values.put("defence_now",  mapPlayers.get(i).getTackling());
            values.put("passing_now",  mapPlayers.get(i).getSpeed());
            values.put("attacking_now",  mapPlayers.get(i).getStrength());
            values.put("skill_now",  mapPlayers.get(i).getHeading());
            values.put("physical_now",  mapPlayers.get(i).getPassing());
            values.put("pace_now",  mapPlayers.get(i).getDefending());
            values.put("overall_now", mapPlayers.get(i).getOverallScore());
            // The boolean from isTransferListed is stored through ContentValues. Readers test the
            // column with getInt(...) > 0 to turn it back into the transfer-listed flag.
            values.put("transferMarket", mapPlayers.get(i).isTransferListed());
            values.put("stars", mapPlayers.get(i).getStars());
            values.put("nacionality", mapPlayers.get(i).getNationality());
            values.put("defensive_rate", mapPlayers.get(i).getDefensiveWorkRate());
            values.put("attacking_rate", mapPlayers.get(i).getAttackingWorkRate());
            values.put("squad_harmony", mapPlayers.get(i).getCondition());
            values.put("posicao_id_2", mapPlayers.get(i).getSide());
            // insert adds a row even if this id_jog already exists, because the table has no
            // uniqueness constraint.
            db.insert("player", null, values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Loads one team's rows with posicao_id equal to 0 as Players.
     */
    ArrayList<Player> getUnassignedPlayersByTeam(int team) {

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor;
        ArrayList<Player> listPlayer = new ArrayList<>();
        Player player;

        cursor = db.rawQuery("select * from player where id_team = " + team +" AND posicao_id = 0 ", null);

        while (cursor.moveToNext()) {
            player = new Player(cursor.getInt(cursor.getColumnIndex("id_team")), cursor.getInt(cursor.getColumnIndex("id_jog")),
                    cursor.getString(cursor.getColumnIndex("name")),
                    cursor.getString(cursor.getColumnIndex("posicao")),
                    cursor.getInt(cursor.getColumnIndex("handling")),
                    cursor.getInt(cursor.getColumnIndex("concentration")),
                    cursor.getInt(cursor.getColumnIndex("aerial")),
                    cursor.getInt(cursor.getColumnIndex("defence")),
                    cursor.getInt(cursor.getColumnIndex("passing")),
                    cursor.getInt(cursor.getColumnIndex("attacking")),
                    cursor.getInt(cursor.getColumnIndex("skill")),
                    cursor.getInt(cursor.getColumnIndex("physical")),
                    cursor.getInt(cursor.getColumnIndex("pace")),
                    cursor.getDouble(cursor.getColumnIndex("fitness")),
                    cursor.getDouble(cursor.getColumnIndex("moral")),
                    cursor.getInt(cursor.getColumnIndex("handling_now")),
                    cursor.getInt(cursor.getColumnIndex("concentration_now")),
                    cursor.getInt(cursor.getColumnIndex("aerial_now")),
                    cursor.getInt(cursor.getColumnIndex("defence_now")),
                    cursor.getInt(cursor.getColumnIndex("passing_now")),
                    cursor.getInt(cursor.getColumnIndex("attacking_now")),
                    cursor.getInt(cursor.getColumnIndex("skill_now")),
                    cursor.getInt(cursor.getColumnIndex("physical_now")),
                    cursor.getInt(cursor.getColumnIndex("pace_now")),
                    cursor.getInt(cursor.getColumnIndex("salario")),
                    cursor.getInt(cursor.getColumnIndex("valor")),
                    cursor.getInt(cursor.getColumnIndex("transferMarket")) > 0,
                    cursor.getString(cursor.getColumnIndex("nacionality")),
                    cursor.getInt(cursor.getColumnIndex("defensive_rate")),
                    cursor.getInt(cursor.getColumnIndex("attacking_rate")),
                    cursor.getInt(cursor.getColumnIndex("posicao_id_2")),
                    cursor.getDouble(cursor.getColumnIndex("squad_harmony")));
            listPlayer.add(player);
        }
        cursor.close();
        return listPlayer;
    }

    /**
     * Counts a team's rows with posicao_id 2. COUNT always returns exactly one row, so the loop
     * runs once and the starting 0 is always replaced.
     */
    int countPosition2PlayersInTeam(int teamId) {
        SQLiteDatabase db = this.getReadableDatabase();

        String query = "select COUNT(id_jog) from player WHERE id_team = " + teamId + " AND posicao_id = 2";
        Cursor cursor = db.rawQuery(query, null);
        int count = 0;
        while (cursor.moveToNext()) {
            count = cursor.getInt(0);
        }
        cursor.close();

        return count;
    }

    /**
     * Counts a team's rows that have posicao_id 2 and posicao_id_2 equal to 1.
     */
    int countPosition2WithSecondary1(int teamId) {
        SQLiteDatabase db = this.getReadableDatabase();

        String query = "select COUNT(id_jog) from player WHERE id_team = " + teamId + " AND posicao_id = 2 AND posicao_id_2 = 1";
        Cursor cursor = db.rawQuery(query, null);
        int count = 0;
        while (cursor.moveToNext()) {
            count = cursor.getInt(0);
        }
        cursor.close();

        return count;
    }

    /**
     * Counts a team's rows that have posicao_id 3 and posicao_id_2 equal to 1. Here the team id is
     * bound through a placeholder.
     */
    int countPosition3WithSecondary1(int teamId) {
        SQLiteDatabase db = this.getReadableDatabase();

        String query = "select COUNT(id_jog) from player WHERE id_team = ? AND posicao_id = 3 AND posicao_id_2 = 1";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(teamId)});
        int count = 0;
        while (cursor.moveToNext()) {
            count = cursor.getInt(0);
        }
        cursor.close();

        return count;
    }




    /**
     * Returns the id_jog of every row in a team, in no fixed order. A duplicated id appears once
     * per row.
     */
    ArrayList<Integer> getPlayerIdsByTeam(int teamId) {
        ArrayList<Integer> playerIds = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT * FROM player WHERE id_team = " + teamId;
        Cursor c = db.rawQuery(query, null);
        while (c.moveToNext()) {

            int id_jog = c.getInt(c.getColumnIndex("id_jog"));
            playerIds.add(id_jog);
        }
        c.close();

        return playerIds;
    }



    /**
     * Returns the name stored for playerId. If no row matches, it returns an empty string; if
     * several rows match, it returns the last one read.
     */
    String getPlayerName(int playerId) {

        String query;
        String name = "";

        SQLiteDatabase db = this.getReadableDatabase();
        query = "select * from player WHERE id_jog = " + playerId;
        Cursor c = db.rawQuery(query, null);
        while (c.moveToNext()) {
            name = c.getString(c.getColumnIndex("name"));
        }
        c.close();
        return name;
    }

    /**
     * Returns posicao_id for playerId. A missing player also yields 0, so this result alone cannot
     * tell a missing player apart from a stored posicao_id of 0.
     */
    int getPlayerPosition(int playerId) {

        String query;

        int posicao = 0;

        SQLiteDatabase db = this.getReadableDatabase();
        query = "select * from player WHERE id_jog = " + playerId;
        Cursor c = db.rawQuery(query, null);
        while (c.moveToNext()) {

            posicao = (c.getInt(c.getColumnIndex("posicao_id")));
        }
        c.close();
        return posicao;
    }



    /**
     * Maps each team id to the average overall_now of all its rows, with no posicao_id filter. The
     * average is truncated to an int when read, so 81.9 becomes 81.
     */
    @SuppressLint("UseSparseArrays")
    HashMap<Integer, Integer> getAverageOverallByTeam() {
        SQLiteDatabase db = this.getReadableDatabase();

        HashMap<Integer, Integer> averageById = new HashMap<> ();
        String query = "SELECT id_team, AVG( overall_now) as OVR FROM player GROUP BY id_team";
        Cursor cursor = db.rawQuery(query, null);
        while (cursor.moveToNext()) {
            int teamId = cursor.getInt(cursor.getColumnIndex("id_team"));
            int overall = cursor.getInt(cursor.getColumnIndex("OVR"));
            averageById.put(teamId,overall);
        }

        cursor.close();

        return averageById;

    }

    /**
     * Per-team average of physical_now over rows with posicao_id above 0, truncated to an int when
     * read.
     */
    @SuppressLint("UseSparseArrays")
    HashMap<Integer, Integer> getAveragePhysicalByTeam() {

        HashMap<Integer, Integer> teamStats = new HashMap<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT id_team, AVG(physical_now) AS VALOR FROM player WHERE posicao_id > 0 GROUP BY id_team";
        Cursor cursor = db.rawQuery(query, null);
        while (cursor.moveToNext()) {
            teamStats.put(cursor.getInt(cursor.getColumnIndex("id_team")), cursor.getInt(cursor.getColumnIndex( "VALOR")));
        }
        cursor.close();

        return teamStats;

    }

    /**
     * Maps every id_jog in the table to its name. If ids are duplicated, the later row read wins.
     */
    @SuppressLint("UseSparseArrays")
    HashMap<Integer, String> getPlayerNamesById(){

        HashMap<Integer, String> playersNamesById = new HashMap<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT * FROM player";
        Cursor cursor = db.rawQuery(query, null);
        while (cursor.moveToNext()) {
            playersNamesById.put(cursor.getInt(cursor.getColumnIndex("id_jog")), cursor.getString(cursor.getColumnIndex( "name")));
        }
        cursor.close();

        return playersNamesById;
    }
    /**
     * Maps every id_jog to its valor. It produces the same content as getPlayerValues.
     */
    @SuppressLint("UseSparseArrays")
    HashMap<Integer, Integer> getValuesByPlayerId(){

        HashMap<Integer, Integer> playersValuesById = new HashMap<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT * FROM player";
        Cursor cursor = db.rawQuery(query, null);
        while (cursor.moveToNext()) {
            playersValuesById.put(cursor.getInt(cursor.getColumnIndex("id_jog")), cursor.getInt(cursor.getColumnIndex( "valor")));
        }
        cursor.close();

        return playersValuesById;
    }

    /**
     * Returns valor for playerId, or 0 when no row matches. A stored value of 0 is therefore
     * indistinguishable from a missing player.
     */
    int getPlayerValue(int playerId) {

        String query;

        int value=0;

        SQLiteDatabase db = this.getReadableDatabase();
        query = "select * from player WHERE id_jog = " + playerId;
        Cursor c = db.rawQuery(query, null);
        while (c.moveToNext()) {
            value= c.getInt(c.getColumnIndex("valor"));
        }

        c.close();

        return value;
    }

    /**
     * Loads every row in the table with posicao_id 0 as a Player, across all teams.
     */
    public ArrayList<Player> getUnassignedPlayers() {

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor;
        ArrayList<Player> listPlayer = new ArrayList<>();
        Player player;

        cursor = db.rawQuery("select * from player where posicao_id = 0 ", null);

        while (cursor.moveToNext()) {
            player = new Player(cursor.getInt(cursor.getColumnIndex("id_team")), cursor.getInt(cursor.getColumnIndex("id_jog")),
                    cursor.getString(cursor.getColumnIndex("name")),
                    cursor.getString(cursor.getColumnIndex("posicao")),
                    cursor.getInt(cursor.getColumnIndex("handling")),
                    cursor.getInt(cursor.getColumnIndex("concentration")),
                    cursor.getInt(cursor.getColumnIndex("aerial")),
                    cursor.getInt(cursor.getColumnIndex("defence")),
                    cursor.getInt(cursor.getColumnIndex("passing")),
                    cursor.getInt(cursor.getColumnIndex("attacking")),
                    cursor.getInt(cursor.getColumnIndex("skill")),
                    cursor.getInt(cursor.getColumnIndex("physical")),
                    cursor.getInt(cursor.getColumnIndex("pace")),
                    cursor.getDouble(cursor.getColumnIndex("fitness")),
                    cursor.getDouble(cursor.getColumnIndex("moral")),
                    cursor.getInt(cursor.getColumnIndex("handling_now")),
                    cursor.getInt(cursor.getColumnIndex("concentration_now")),
                    cursor.getInt(cursor.getColumnIndex("aerial_now")),
                    cursor.getInt(cursor.getColumnIndex("defence_now")),
                    cursor.getInt(cursor.getColumnIndex("passing_now")),
                    cursor.getInt(cursor.getColumnIndex("attacking_now")),
                    cursor.getInt(cursor.getColumnIndex("skill_now")),
                    cursor.getInt(cursor.getColumnIndex("physical_now")),
                    cursor.getInt(cursor.getColumnIndex("pace_now")),
                    cursor.getInt(cursor.getColumnIndex("salario")),
                    cursor.getInt(cursor.getColumnIndex("valor")),
                    cursor.getInt(cursor.getColumnIndex("transferMarket")) > 0,
                    cursor.getString(cursor.getColumnIndex("nacionality")),
                    cursor.getInt(cursor.getColumnIndex("defensive_rate")),
                    cursor.getInt(cursor.getColumnIndex("attacking_rate")),
                    cursor.getInt(cursor.getColumnIndex("posicao_id_2")),
                    cursor.getDouble(cursor.getColumnIndex("squad_harmony")));
            listPlayer.add(player);
        }
        cursor.close();

        return listPlayer;
    }


    /**
     * Maps each id_jog to its posicao_id_2 value, across the whole table.
     */
    @SuppressLint("UseSparseArrays")
    public HashMap<Integer, Integer> getPlayerPosition2Map() {
        Cursor cursor;
        HashMap<Integer, Integer> playerpositions = new HashMap<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT * FROM player";
        cursor = db.rawQuery(query, null);

        while (cursor.moveToNext()) {
            playerpositions.put(cursor.getInt(cursor.getColumnIndex("id_jog")), cursor.getInt(cursor.getColumnIndex("posicao_id_2")));

        }
        cursor.close();
        return playerpositions;
    }

    int countPosition1WithSecondary1(int teamId) {
        SQLiteDatabase db = this.getReadableDatabase();

        String query = "select COUNT(id_jog) from player WHERE id_team = " + teamId + " AND posicao_id = 1 AND posicao_id_2 = 1";
        Cursor cursor = db.rawQuery(query, null);
        int count = 0;
        while (cursor.moveToNext()) {
            count = cursor.getInt(0);
        }
        cursor.close();

        return count;
    }

    int countPosition2WithSecondary0(int teamId) {
        SQLiteDatabase db = this.getReadableDatabase();

        String query = "select COUNT(id_jog) from player WHERE id_team = " + teamId + " AND posicao_id = 2 AND posicao_id_2 = 0";
        Cursor cursor = db.rawQuery(query, null);
        int count = 0;
        while (cursor.moveToNext()) {
            count = cursor.getInt(0);
        }
        cursor.close();

        return count;
    }

    int countPosition3PlayersInTeam(int teamId) {
        SQLiteDatabase db = this.getReadableDatabase();

        String query = "select COUNT(id_jog) from player WHERE id_team = " + teamId + " AND posicao_id = 3";
        Cursor cursor = db.rawQuery(query, null);
        int count = 0;
        while (cursor.moveToNext()) {
            count = cursor.getInt(0);
        }
        cursor.close();

        return count;
    }



    /**
     * Maps each id_jog to its posicao_id value, across the whole table.
     */
    @SuppressLint("UseSparseArrays")
    public HashMap<Integer, Integer> getPlayerPositionMap() {
        Cursor cursor;
        HashMap<Integer, Integer> playerpositions = new HashMap<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT * FROM player";
        cursor = db.rawQuery(query, null);

        while (cursor.moveToNext()) {
            playerpositions.put(cursor.getInt(cursor.getColumnIndex("id_jog")), cursor.getInt(cursor.getColumnIndex("posicao_id")));

        }
        cursor.close();
        return playerpositions;
    }


    /**
     * Rewrites the nine _now columns for each listed player, matched on getSquadNumber. It uses
     * the same column-to-getter pairing as insertPlayers, so saved values come back in the same
     * constructor positions. Base, _real and every other column keep their values.
     */
    void saveNowStats(ArrayList<Player> players) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        for (int i = 0; i < players.size(); i++) {
            values.put("handling_now", players.get(i).getHandling());
            values.put("concentration_now",players.get(i).getReflexes());
            values.put("aerial_now",players.get(i).getFinishing());
            values.put("defence_now",players.get(i).getTackling());
            values.put("passing_now",players.get(i).getSpeed());
            values.put("attacking_now",players.get(i).getStrength());
            values.put("skill_now",players.get(i).getHeading());
            values.put("physical_now",players.get(i).getPassing());
            values.put("pace_now",players.get(i).getDefending());

            db.update("player", values, "id_jog = " + players.get(i).getSquadNumber(), null);
        }
        db.setTransactionSuccessful();
        db.endTransaction();

    }

    /**
     * Counts a team's rows with posicao_id 0.
     */
    int countUnassignedInTeam(int teamId) {
        SQLiteDatabase db = this.getReadableDatabase();

        String query = "select COUNT(id_jog) from player WHERE id_team = " + teamId + " AND posicao_id = 0";
        Cursor cursor = db.rawQuery(query, null);
        int count = 0;
        while (cursor.moveToNext()) {
            count = cursor.getInt(0);
        }
        cursor.close();

        return count;
    }

    /**
     * Maps each team id to the average, over its rows with posicao_id 0, of aerial_now +
     * handling_now + concentration_now. This filter is the reverse of the other attribute
     * averages, which use posicao_id above 0.
     */
    @SuppressLint("UseSparseArrays")
    HashMap<Integer, Integer> getAverageMentalByTeam() {
        SQLiteDatabase db = this.getReadableDatabase();

        HashMap<Integer, Integer> averageById = new HashMap<> ();
        // The three columns are added per row before averaging. For example, rows with 60+70+80 =
        // 210 and 50+50+50 = 150 give AVG 180.0, read as 180. The result is therefore on a scale
        // up to three times a single attribute.
        String query = "SELECT id_team, AVG(aerial_now + handling_now + concentration_now) AS VALOR FROM player WHERE posicao_id = 0 GROUP BY id_team";

        Cursor cursor = db.rawQuery(query, null);
        while (cursor.moveToNext()) {
            int teamId = cursor.getInt(cursor.getColumnIndex("id_team"));
            int mental = cursor.getInt(cursor.getColumnIndex("VALOR"));
            averageById.put(teamId,mental);
        }

        cursor.close();

        return averageById;

    }

    /**
     * Counts a team's rows that have posicao_id 3 and posicao_id_2 equal to 0, binding the team id
     * as a parameter.
     */
    int countPosition3WithSecondary0(int teamId) {
        SQLiteDatabase db = this.getReadableDatabase();

        String query = "select COUNT(id_jog) from player WHERE id_team = ? AND posicao_id = 3 AND posicao_id_2 = 0";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(teamId)});
        int count = 0;
        while (cursor.moveToNext()) {
            count = cursor.getInt(0);
        }
        cursor.close();

        return count;
    }

    /**
     * Sums salario over the entire table, all teams included. On an empty table, SUM yields NULL.
     */
    int getTotalSalary() {
        SQLiteDatabase db = this.getReadableDatabase();

        String query = "select SUM(salario) from player";
        Cursor cursor = db.rawQuery(query, null);
        int count = 0;
        while (cursor.moveToNext()) {
            count = cursor.getInt(0);
        }
        cursor.close();

        return count;
    }

    /**
     * Loads every row in the table with posicao_id above 0 as a Player.
     */
    public ArrayList<Player> getOutfieldPlayers() {

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor;
        ArrayList<Player> listPlayer = new ArrayList<>();
        Player player;

        cursor = db.rawQuery("select * from player where posicao_id > 0 ", null);

        while (cursor.moveToNext()) {
            player = new Player(cursor.getInt(cursor.getColumnIndex("id_team")), cursor.getInt(cursor.getColumnIndex("id_jog")),
                    cursor.getString(cursor.getColumnIndex("name")),
                    cursor.getString(cursor.getColumnIndex("posicao")),
                    cursor.getInt(cursor.getColumnIndex("handling")),
                    cursor.getInt(cursor.getColumnIndex("concentration")),
                    cursor.getInt(cursor.getColumnIndex("aerial")),
                    cursor.getInt(cursor.getColumnIndex("defence")),
                    cursor.getInt(cursor.getColumnIndex("passing")),
                    cursor.getInt(cursor.getColumnIndex("attacking")),
                    cursor.getInt(cursor.getColumnIndex("skill")),
                    cursor.getInt(cursor.getColumnIndex("physical")),
                    cursor.getInt(cursor.getColumnIndex("pace")),
                    cursor.getDouble(cursor.getColumnIndex("fitness")),
                    cursor.getDouble(cursor.getColumnIndex("moral")),
                    cursor.getInt(cursor.getColumnIndex("handling_now")),
                    cursor.getInt(cursor.getColumnIndex("concentration_now")),
                    cursor.getInt(cursor.getColumnIndex("aerial_now")),
                    cursor.getInt(cursor.getColumnIndex("defence_now")),
                    cursor.getInt(cursor.getColumnIndex("passing_now")),
                    cursor.getInt(cursor.getColumnIndex("attacking_now")),
                    cursor.getInt(cursor.getColumnIndex("skill_now")),
                    cursor.getInt(cursor.getColumnIndex("physical_now")),
                    cursor.getInt(cursor.getColumnIndex("pace_now")),
                    cursor.getInt(cursor.getColumnIndex("salario")),
                    cursor.getInt(cursor.getColumnIndex("valor")),
                    cursor.getInt(cursor.getColumnIndex("transferMarket")) > 0,
                    cursor.getString(cursor.getColumnIndex("nacionality")),
                    cursor.getInt(cursor.getColumnIndex("defensive_rate")),
                    cursor.getInt(cursor.getColumnIndex("attacking_rate")),
                    cursor.getInt(cursor.getColumnIndex("posicao_id_2")),
                    cursor.getDouble(cursor.getColumnIndex("squad_harmony")));
            listPlayer.add(player);
        }
        cursor.close();

        return listPlayer;
    }

    /**
     * Returns Players for the given ids in list order, running one query per id. Ids with no row
     * add nothing, and repeated ids are loaded again each time they appear.
     */
    public ArrayList<Player> getPlayersByIds(ArrayList<Integer> playerIds) {

        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<Player> players = new ArrayList<>();
        Player player;


        Cursor cursor;
        for (int i=0; i < playerIds.size(); i++) {
            // String.valueOf receives an Integer here, so a null entry becomes the text "null".
            // The condition id_jog = null matches no row in SQL, and such an entry simply adds
            // nothing.
            cursor = db.rawQuery("select * from player where id_jog = " + String.valueOf(playerIds.get(i)), null);

            while (cursor.moveToNext()) {
                player = new Player(cursor.getInt(cursor.getColumnIndex("id_team")), cursor.getInt(cursor.getColumnIndex("id_jog")),
                        cursor.getString(cursor.getColumnIndex("name")),
                        cursor.getString(cursor.getColumnIndex("posicao")),
                        cursor.getInt(cursor.getColumnIndex("handling")),
                        cursor.getInt(cursor.getColumnIndex("concentration")),
                        cursor.getInt(cursor.getColumnIndex("aerial")),
                        cursor.getInt(cursor.getColumnIndex("defence")),
                        cursor.getInt(cursor.getColumnIndex("passing")),
                        cursor.getInt(cursor.getColumnIndex("attacking")),
                        cursor.getInt(cursor.getColumnIndex("skill")),
                        cursor.getInt(cursor.getColumnIndex("physical")),
                        cursor.getInt(cursor.getColumnIndex("pace")),
                        cursor.getDouble(cursor.getColumnIndex("fitness")),
                        cursor.getDouble(cursor.getColumnIndex("moral")),
                        cursor.getInt(cursor.getColumnIndex("handling_now")),
                        cursor.getInt(cursor.getColumnIndex("concentration_now")),
                        cursor.getInt(cursor.getColumnIndex("aerial_now")),
                        cursor.getInt(cursor.getColumnIndex("defence_now")),
                        cursor.getInt(cursor.getColumnIndex("passing_now")),
                        cursor.getInt(cursor.getColumnIndex("attacking_now")),
                        cursor.getInt(cursor.getColumnIndex("skill_now")),
                        cursor.getInt(cursor.getColumnIndex("physical_now")),
                        cursor.getInt(cursor.getColumnIndex("pace_now")),
                        cursor.getInt(cursor.getColumnIndex("salario")),
                        cursor.getInt(cursor.getColumnIndex("valor")),
                        cursor.getInt(cursor.getColumnIndex("transferMarket")) > 0,
                        cursor.getString(cursor.getColumnIndex("nacionality")),
                        cursor.getInt(cursor.getColumnIndex("defensive_rate")),
                        cursor.getInt(cursor.getColumnIndex("attacking_rate")),
                        cursor.getInt(cursor.getColumnIndex("posicao_id_2")),
                        cursor.getDouble(cursor.getColumnIndex("squad_harmony")));
                players.add(player);
            }
            cursor.close();
        }
        return players;
    }

    /**
     * Counts a team's rows with posicao_id 1.
     */
    int countPosition1PlayersInTeam(int teamId) {
        SQLiteDatabase db = this.getReadableDatabase();

        String query = "select COUNT(id_jog) from player WHERE id_team = " + teamId + " AND posicao_id = 1";
        Cursor cursor = db.rawQuery(query, null);
        int count = 0;
        while (cursor.moveToNext()) {
            count = cursor.getInt(0);
        }
        cursor.close();

        return count;
    }

    /**
     * Loads one team's rows with posicao_id above 0 as Players. This row set matches the one
     * getPlayerNames reads names from.
     */
    public ArrayList<Player> getActivePlayersByTeam(int team) {

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor;
        ArrayList<Player> listPlayer = new ArrayList<>();
        Player player;

        cursor = db.rawQuery("select * from player where id_team = " + team + " AND posicao_id > 0 ", null);

        while (cursor.moveToNext()) {
            player = new Player(cursor.getInt(cursor.getColumnIndex("id_team")), cursor.getInt(cursor.getColumnIndex("id_jog")),
                    cursor.getString(cursor.getColumnIndex("name")),
                    cursor.getString(cursor.getColumnIndex("posicao")),
                    cursor.getInt(cursor.getColumnIndex("handling")),
                    cursor.getInt(cursor.getColumnIndex("concentration")),
                    cursor.getInt(cursor.getColumnIndex("aerial")),
                    cursor.getInt(cursor.getColumnIndex("defence")),
                    cursor.getInt(cursor.getColumnIndex("passing")),
                    cursor.getInt(cursor.getColumnIndex("attacking")),
                    cursor.getInt(cursor.getColumnIndex("skill")),
                    cursor.getInt(cursor.getColumnIndex("physical")),
                    cursor.getInt(cursor.getColumnIndex("pace")),
                    cursor.getDouble(cursor.getColumnIndex("fitness")),
                    cursor.getDouble(cursor.getColumnIndex("moral")),
                    cursor.getInt(cursor.getColumnIndex("handling_now")),
                    cursor.getInt(cursor.getColumnIndex("concentration_now")),
                    cursor.getInt(cursor.getColumnIndex("aerial_now")),
                    cursor.getInt(cursor.getColumnIndex("defence_now")),
                    cursor.getInt(cursor.getColumnIndex("passing_now")),
                    cursor.getInt(cursor.getColumnIndex("attacking_now")),
                    cursor.getInt(cursor.getColumnIndex("skill_now")),
                    cursor.getInt(cursor.getColumnIndex("physical_now")),
                    cursor.getInt(cursor.getColumnIndex("pace_now")),
                    cursor.getInt(cursor.getColumnIndex("salario")),
                    cursor.getInt(cursor.getColumnIndex("valor")),
                    cursor.getInt(cursor.getColumnIndex("transferMarket")) > 0,
                    cursor.getString(cursor.getColumnIndex("nacionality")),
                    cursor.getInt(cursor.getColumnIndex("defensive_rate")),
                    cursor.getInt(cursor.getColumnIndex("attacking_rate")),
                    cursor.getInt(cursor.getColumnIndex("posicao_id_2")),
                    cursor.getDouble(cursor.getColumnIndex("squad_harmony")));
            listPlayer.add(player);
        }
        cursor.close();

        return listPlayer;
    }

    /**
     * Applies each offer to the row of its player. It sets id_team to the buyer, salario to the
     * signed salary, and squad_harmony to 1. All offers are applied in one transaction, in list
     * order, so if two offers name the same player, the later one wins.
     */
    void updateTeamAssignments(ArrayList<TransferOffer> transferOffers){

        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();

        for (int i = 0; i < transferOffers.size(); i++) {
             values.put("id_team", transferOffers.get(i).getId_team_buyer());
             // squad_harmony is reset to exactly 1 on every move, whatever the player had before.
             values.put("squad_harmony", 1);
             values.put("salario",transferOffers.get(i).getSalarySigned());

             db.update("player", values, "id_jog = " + transferOffers.get(i).getId_player(), null);
        }
        db.setTransactionSuccessful();
        db.endTransaction();

    }

    /**
     * Keeps each key of the input map and replaces its value, a player id, with the loaded Player.
     * Each entry costs one query through getPlayerById. An unknown id yields the default Player
     * rather than a missing entry.
     */
    @SuppressLint("UseSparseArrays")
    public HashMap<Integer, Player> getPlayersByIdMap(HashMap<Integer, Integer> playerIds) {
        HashMap<Integer, Player> playersMap = new HashMap<>();
        for (Map.Entry<Integer, Integer> playerId : playerIds.entrySet()) {
            playersMap.put(playerId.getKey(), getPlayerById(playerId.getValue()));
        }

        return playersMap;
    }

    /**
     * Loads the players for numbered slots 0 to 25 into a map under the same slot numbers. Keys
     * outside 0 to 25 are ignored.
     */
    @SuppressLint("UseSparseArrays")
    public HashMap<Integer, Player> getPlayersBySlot(HashMap<Integer, Integer> playerIds) {
        HashMap<Integer, Player> playersMap = new HashMap<>();

        // Slot 0 is required. If it is absent, get(0) returns null, and unboxing it into
        // getPlayerById's int parameter throws NullPointerException.
        playersMap.put(0, getPlayerById(playerIds.get(0)));
        // Slots 1 to 25 are optional. Each is loaded only if present, so gaps in the numbering are
        // kept as gaps in the result.
        if (playerIds.get(1)!=null) {playersMap.put(1, getPlayerById(playerIds.get(1)));}
        if (playerIds.get(2)!=null) playersMap.put(2, getPlayerById(playerIds.get(2)));
        if (playerIds.get(3)!=null) playersMap.put(3, getPlayerById(playerIds.get(3)));
        if (playerIds.get(4)!=null) playersMap.put(4, getPlayerById(playerIds.get(4)));
        if (playerIds.get(5)!=null) playersMap.put(5, getPlayerById(playerIds.get(5)));
        if (playerIds.get(6)!=null) playersMap.put(6, getPlayerById(playerIds.get(6)));
        if (playerIds.get(7)!=null) playersMap.put(7, getPlayerById(playerIds.get(7)));
        if (playerIds.get(8)!=null) playersMap.put(8, getPlayerById(playerIds.get(8)));
        if (playerIds.get(9)!=null) playersMap.put(9, getPlayerById(playerIds.get(9)));
        if (playerIds.get(10)!=null) playersMap.put(10, getPlayerById(playerIds.get(10)));
        if (playerIds.get(11)!=null) playersMap.put(11, getPlayerById(playerIds.get(11)));
        if (playerIds.get(12)!=null) playersMap.put(12, getPlayerById(playerIds.get(12)));
        if (playerIds.get(13)!=null) playersMap.put(13, getPlayerById(playerIds.get(13)));
        if (playerIds.get(14)!=null) playersMap.put(14, getPlayerById(playerIds.get(14)));
        if (playerIds.get(15)!=null) playersMap.put(15, getPlayerById(playerIds.get(15)));
        if (playerIds.get(16)!=null) playersMap.put(16, getPlayerById(playerIds.get(16)));
        if (playerIds.get(17)!=null) playersMap.put(17, getPlayerById(playerIds.get(17)));
        if (playerIds.get(18)!=null) playersMap.put(18, getPlayerById(playerIds.get(18)));
        if (playerIds.get(19)!=null) playersMap.put(19, getPlayerById(playerIds.get(19)));
        if (playerIds.get(20)!=null) playersMap.put(20, getPlayerById(playerIds.get(20)));
        if (playerIds.get(21)!=null) playersMap.put(21, getPlayerById(playerIds.get(21)));
        if (playerIds.get(22)!=null) playersMap.put(22, getPlayerById(playerIds.get(22)));
        if (playerIds.get(23)!=null) playersMap.put(23, getPlayerById(playerIds.get(23)));
        if (playerIds.get(24)!=null) playersMap.put(24, getPlayerById(playerIds.get(24)));
        if (playerIds.get(25)!=null) playersMap.put(25, getPlayerById(playerIds.get(25)));

        return playersMap;
    }

    /**
     * Counts a team's rows that have posicao_id 1 and posicao_id_2 equal to 0.
     */
    int countPosition1WithSecondary0(int teamId) {
        SQLiteDatabase db = this.getReadableDatabase();

        String query = "select COUNT(id_jog) from player WHERE id_team = " + teamId + " AND posicao_id = 1 AND posicao_id_2 = 0";
        Cursor cursor = db.rawQuery(query, null);
        int count = 0;
        while (cursor.moveToNext()) {
            count = cursor.getInt(0);
        }
        cursor.close();

        return count;
    }

    /**
     * Writes one moral value to the rows with this id_jog. The value is stored as given, with no
     * range check.
     */
    void setMoraleById(int id, double morale) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put("moral", morale);
        db.update("player", values, "id_jog = " + id, null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Filters players by position group, inclusive attribute ranges on the _now columns, and a
     * value band selected by index. It returns matching rows from any team in cursor order.
     * Attribute bounds are used as given, so a min above its max matches nothing.
     */
    public ArrayList<Player> searchPlayers(int position, int handlingMin, int handlingMax, int concentrationMin, int concentrationMax, int aerialMin,
                                           int aerialMax, int defenceMin,  int defenceMax, int passingMin, int passingMax, int attackingMin, int attackingMax,
                                           int skillMin, int skillMax, int physicalMin, int physicalMax, int paceMin, int paceMax, int minValue, int maxValue) {


        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor;
        ArrayList<Player> listPlayer = new ArrayList<>();
        Player player;

        // indices outside the known range are used as raw values
        int value1=minValue;
        int value2=maxValue;

        // A min index selects a lower value bound from this table. For example, index 3 becomes
        // 10,000,000 and index 13 becomes 100,000,000.
        if (minValue == 0) {value1 = 0;}
        else if (minValue == 1) {value1 = 2500000;}
        else if (minValue == 2) {value1 = 5000000;}
        else if (minValue == 3) {value1 = 10000000;}
        else if (minValue == 4) {value1 = 12500000 ;}
        else if (minValue == 5) {value1 = 15000000 ;}
        else if (minValue == 6) {value1 = 17600000;}
        else if (minValue == 7) {value1 = 20000000 ;}
        else if (minValue == 8) {value1 = 25000000 ;}
        else if (minValue == 9) {value1 = 30000000 ;}
        else if (minValue == 10) {value1 = 40000000 ;}
        else if (minValue == 11) {value1 = 50000000 ;}
        else if (minValue == 12) {value1 = 75000000 ;}
        else if (minValue == 13) {value1 = 100000000 ;}



        // The max table runs one step ahead of the min table: max index k equals min index k+1. So
        // min 2 with max 5 selects valor from 5,000,000 to 17,600,000. Max index 13 reaches
        // 250,000,000, which the min table never uses.
        if (maxValue == 0) {value2 = 2500000;}
        else if (maxValue == 1) {value2 = 5000000;}
        else if (maxValue == 2) {value2 = 10000000;}
        else if (maxValue == 3) {value2 = 12500000 ;}
        else if (maxValue == 4) {value2 = 15000000 ;}
        else if (maxValue == 5) {value2 = 17600000 ;}
        else if (maxValue == 6) {value2 = 20000000 ;}
        else if (maxValue == 7) {value2 = 25000000 ;}
        else if (maxValue == 8) {value2 = 30000000 ;}
        else if (maxValue == 9) {value2 = 40000000;}
        else if (maxValue == 10) {value2 = 50000000 ;}
        else if (maxValue == 11) {value2 = 75000000 ;}
        else if (maxValue == 12) {value2 = 100000000 ;}
        else if (maxValue == 13) {value2 = 250000000 ;}


        // Position 0 searches every row with posicao_id of 0 or more and applies all nine
        // attribute ranges plus the value band.
        if (position == 0) {
            cursor = db.rawQuery("select * from player where posicao_id >= 0  and " +
                    "handling_now >= "+ handlingMin + " and handling_now <= "+ handlingMax + " and " +
                    "concentration_now >= "+ concentrationMin + " and concentration_now <= "+ concentrationMax + " and " +
                    "aerial_now >= "+ aerialMin + " and aerial_now <= "+ aerialMax + " and " +
                    "defence_now >= "+ defenceMin + " and defence_now <= "+ defenceMax + " and " +
                    "passing_now >= "+ passingMin + " and passing_now <= "+ passingMax + " and " +
                    "attacking_now >= "+ attackingMin + " and attacking_now <= "+ attackingMax + " and " +
                    "skill_now >= "+ skillMin + " and skill_now <= "+ skillMax + " and " +
                    "physical_now >= "+ physicalMin + " and physical_now <= "+ physicalMax + " and " +
                    "pace_now >= "+ paceMin + " and pace_now <= "+ paceMax + " and " +
                    "valor >= "+ value1 + " and valor <= "+ value2, null);
            while (cursor.moveToNext()) {
                player = new Player(cursor.getInt(cursor.getColumnIndex("id_team")), cursor.getInt(cursor.getColumnIndex("id_jog")),
                        cursor.getString(cursor.getColumnIndex("name")),
                        cursor.getString(cursor.getColumnIndex("posicao")),
                        cursor.getInt(cursor.getColumnIndex("handling")),
                        cursor.getInt(cursor.getColumnIndex("concentration")),
                        cursor.getInt(cursor.getColumnIndex("aerial")),
                        cursor.getInt(cursor.getColumnIndex("defence")),
                        cursor.getInt(cursor.getColumnIndex("passing")),
                        cursor.getInt(cursor.getColumnIndex("attacking")),
                        cursor.getInt(cursor.getColumnIndex("skill")),
                        cursor.getInt(cursor.getColumnIndex("physical")),
                        cursor.getInt(cursor.getColumnIndex("pace")),
                        cursor.getDouble(cursor.getColumnIndex("fitness")),
                        cursor.getDouble(cursor.getColumnIndex("moral")),
                        cursor.getInt(cursor.getColumnIndex("handling_now")),
                        cursor.getInt(cursor.getColumnIndex("concentration_now")),
                        cursor.getInt(cursor.getColumnIndex("aerial_now")),
                        cursor.getInt(cursor.getColumnIndex("defence_now")),
                        cursor.getInt(cursor.getColumnIndex("passing_now")),
                        cursor.getInt(cursor.getColumnIndex("attacking_now")),
                        cursor.getInt(cursor.getColumnIndex("skill_now")),
                        cursor.getInt(cursor.getColumnIndex("physical_now")),
                        cursor.getInt(cursor.getColumnIndex("pace_now")),
                        cursor.getInt(cursor.getColumnIndex("salario")),
                        cursor.getInt(cursor.getColumnIndex("valor")),
                        cursor.getInt(cursor.getColumnIndex("transferMarket")) > 0,
                        cursor.getString(cursor.getColumnIndex("nacionality")),
                        cursor.getInt(cursor.getColumnIndex("defensive_rate")),
                        cursor.getInt(cursor.getColumnIndex("attacking_rate")),
                        cursor.getInt(cursor.getColumnIndex("posicao_id_2")),
                        cursor.getDouble(cursor.getColumnIndex("squad_harmony")));
                listPlayer.add(player);
            }
            cursor.close();

        }else if (position == 1) {
            // Position 1 maps to posicao_id 0 and filters only handling, concentration and aerial
            // plus value. The other six range arguments are ignored in this branch.
            cursor = db.rawQuery("select * from player where posicao_id = "+(position-1)+" and " +
                    "handling_now >= "+ handlingMin + " and handling_now <= "+ handlingMax + " and " +
                    "concentration_now >= "+ concentrationMin + " and concentration_now <= "+ concentrationMax + " and " +
                    "aerial_now >= "+ aerialMin + " and aerial_now <= "+ aerialMax + " and valor >= "
                                                    + value1 + " and valor <= "+ value2, null);
            while (cursor.moveToNext()) {
                player = new Player(cursor.getInt(cursor.getColumnIndex("id_team")), cursor.getInt(cursor.getColumnIndex("id_jog")),
                        cursor.getString(cursor.getColumnIndex("name")),
                        cursor.getString(cursor.getColumnIndex("posicao")),
                        cursor.getInt(cursor.getColumnIndex("handling")),
                        cursor.getInt(cursor.getColumnIndex("concentration")),
                        cursor.getInt(cursor.getColumnIndex("aerial")),
                        cursor.getInt(cursor.getColumnIndex("defence")),
                        cursor.getInt(cursor.getColumnIndex("passing")),
                        cursor.getInt(cursor.getColumnIndex("attacking")),
                        cursor.getInt(cursor.getColumnIndex("skill")),
                        cursor.getInt(cursor.getColumnIndex("physical")),
                        cursor.getInt(cursor.getColumnIndex("pace")),
                        cursor.getDouble(cursor.getColumnIndex("fitness")),
                        cursor.getDouble(cursor.getColumnIndex("moral")),
                        cursor.getInt(cursor.getColumnIndex("handling_now")),
                        cursor.getInt(cursor.getColumnIndex("concentration_now")),
                        cursor.getInt(cursor.getColumnIndex("aerial_now")),
                        cursor.getInt(cursor.getColumnIndex("defence_now")),
                        cursor.getInt(cursor.getColumnIndex("passing_now")),
                        cursor.getInt(cursor.getColumnIndex("attacking_now")),
                        cursor.getInt(cursor.getColumnIndex("skill_now")),
                        cursor.getInt(cursor.getColumnIndex("physical_now")),
                        cursor.getInt(cursor.getColumnIndex("pace_now")),
                        cursor.getInt(cursor.getColumnIndex("salario")),
                        cursor.getInt(cursor.getColumnIndex("valor")),
                        cursor.getInt(cursor.getColumnIndex("transferMarket")) > 0,
                        cursor.getString(cursor.getColumnIndex("nacionality")),
                        cursor.getInt(cursor.getColumnIndex("defensive_rate")),
                        cursor.getInt(cursor.getColumnIndex("attacking_rate")),
                        cursor.getInt(cursor.getColumnIndex("posicao_id_2")),
                        cursor.getDouble(cursor.getColumnIndex("squad_harmony")));
                listPlayer.add(player);
            }
            cursor.close();
        }else {
            // Any other position p maps to posicao_id p-1, so position 3 searches posicao_id 2.
            // Only the six outfield ranges plus value apply, and the handling, concentration and
            // aerial arguments are ignored.
            cursor = db.rawQuery("select * from player where posicao_id = "+(position-1)+" and " +
                    "defence_now >= "+ defenceMin + " and defence_now <= "+ defenceMax + " and " +
                    "passing_now >= "+ passingMin + " and passing_now <= "+ passingMax + " and " +
                    "attacking_now >= "+ attackingMin + " and attacking_now <= "+ attackingMax + " and " +
                    "skill_now >= "+ skillMin + " and skill_now <= "+ skillMax + " and " +
                    "physical_now >= "+ physicalMin + " and physical_now <= "+ physicalMax + " and " +
                    "pace_now >= "+ paceMin + " and pace_now <= "+ paceMax + " and valor >= " +
                    value1 + " and valor <= "+ value2, null);
            while (cursor.moveToNext()) {
                player = new Player(cursor.getInt(cursor.getColumnIndex("id_team")), cursor.getInt(cursor.getColumnIndex("id_jog")),
                        cursor.getString(cursor.getColumnIndex("name")),
                        cursor.getString(cursor.getColumnIndex("posicao")),
                        cursor.getInt(cursor.getColumnIndex("handling")),
                        cursor.getInt(cursor.getColumnIndex("concentration")),
                        cursor.getInt(cursor.getColumnIndex("aerial")),
                        cursor.getInt(cursor.getColumnIndex("defence")),
                        cursor.getInt(cursor.getColumnIndex("passing")),
                        cursor.getInt(cursor.getColumnIndex("attacking")),
                        cursor.getInt(cursor.getColumnIndex("skill")),
                        cursor.getInt(cursor.getColumnIndex("physical")),
                        cursor.getInt(cursor.getColumnIndex("pace")),
                        cursor.getDouble(cursor.getColumnIndex("fitness")),
                        cursor.getDouble(cursor.getColumnIndex("moral")),
                        cursor.getInt(cursor.getColumnIndex("handling_now")),
                        cursor.getInt(cursor.getColumnIndex("concentration_now")),
                        cursor.getInt(cursor.getColumnIndex("aerial_now")),
                        cursor.getInt(cursor.getColumnIndex("defence_now")),
                        cursor.getInt(cursor.getColumnIndex("passing_now")),
                        cursor.getInt(cursor.getColumnIndex("attacking_now")),
                        cursor.getInt(cursor.getColumnIndex("skill_now")),
                        cursor.getInt(cursor.getColumnIndex("physical_now")),
                        cursor.getInt(cursor.getColumnIndex("pace_now")),
                        cursor.getInt(cursor.getColumnIndex("salario")),
                        cursor.getInt(cursor.getColumnIndex("valor")),
                        cursor.getInt(cursor.getColumnIndex("transferMarket")) > 0,
                        cursor.getString(cursor.getColumnIndex("nacionality")),
                        cursor.getInt(cursor.getColumnIndex("defensive_rate")),
                        cursor.getInt(cursor.getColumnIndex("attacking_rate")),
                        cursor.getInt(cursor.getColumnIndex("posicao_id_2")),
                        cursor.getDouble(cursor.getColumnIndex("squad_harmony")));
                listPlayer.add(player);
            }
            cursor.close();
        }
        return listPlayer;
    }

    /**
     * Returns the names of a team's rows with posicao_id above 0 whose id_jog appears among the
     * map's values; the keys are ignored. The work is one nested pass over rows times map entries.
     * A name is added once per matching entry, so an id stored under two keys gives its name
     * twice.
     */
    ArrayList<String> getPlayerNamesByValueInTeam(HashMap<Integer, Integer> players, int teamId) {

        ArrayList<String> playerNames = new ArrayList<>();
        Cursor cursor;


        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT * FROM player WHERE id_team = "+teamId+" AND posicao_id > 0 ";
        cursor = db.rawQuery(query, null);
        while (cursor.moveToNext()) {

            for (Map.Entry<Integer, Integer> entry : players.entrySet()) {
                // One side is an int, so the Integer value is unboxed and compared by number
                // rather than by reference. A null value in the map would throw
                // NullPointerException at this comparison.
                if (entry.getValue()==(cursor.getInt(cursor.getColumnIndex("id_jog")))) {
                        playerNames.add(cursor.getString(cursor.getColumnIndex("name")));
                }
            }
        }
        cursor.close();
        // The cursor order does not matter, because the names are re-sorted here ignoring case.
        // For example, "alves" sorts before "Zico".
        Collections.sort(playerNames, new Comparator<String>() {
            public int compare(String a, String b) {
                return a.compareToIgnoreCase(b);
            }
        });
        return playerNames;
    }

    /**
     * Stores squad_harmony for one player after capping it at 100. There is no lower bound, so 120
     * is saved as 100 while -5 is saved unchanged.
     */
    void setSquadHarmonyCapped(int playerId, double harmony) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The cap is applied before the transaction, so the database never receives a value above
        // 100 through this method.
        if (harmony> 100) {harmony = 100;}
        db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put("squad_harmony", harmony);
        db.update("player", values, "id_jog = " + playerId, null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Inserts one row per list element inside one transaction. It fills the same columns from the
     * same getters as insertPlayersFromMap, but walks the list by index, so it has no key
     * requirement.
     */
    public void insertPlayers(ArrayList<Player> players){

        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        for (int i = 0; i < players.size(); i++) {
            values.put("id_team", players.get(i).getId());
            values.put("id_jog", players.get(i).getSquadNumber());
            values.put("name", players.get(i).getName());
            values.put("posicao", players.get(i).getPositionCode());
            values.put("posicao_id", players.get(i).getPositionIndex());
            values.put("valor", players.get(i).getMarketValue());
            values.put("salario",  players.get(i).getSalary());
            values.put("handling", players.get(i).getHandlingBase());
            values.put("concentration",  players.get(i).getConcentrationBase());
            values.put("aerial",  players.get(i).getAerialBase());
            values.put("defence",  players.get(i).getDefenceBase());
            values.put("passing",  players.get(i).getPassingBase());
            values.put("attacking",  players.get(i).getAttackingBase());
            values.put("skill",  players.get(i).getSkillBase());
            values.put("physical",  players.get(i).getPhysicalBase());
            values.put("pace",  players.get(i).getPaceBase());
            values.put("moral",  players.get(i).getMoraleFactor());
            values.put("fitness",  players.get(i).getMorale());
            values.put("handling_real", players.get(i).getStatValueA());
            values.put("concentration_real",  players.get(i).getStatValueB());
            values.put("aerial_real",  players.get(i).getStatValueG());
            values.put("defence_real",  players.get(i).getStatValueC());
            values.put("passing_real",  players.get(i).getStatValueD());
            values.put("atacking_real",  players.get(i).getStatValueE());
            values.put("skill_real",  players.get(i).getStatValueF());
            values.put("physical_real",  players.get(i).getStatValueH());
            values.put("pace_real",  players.get(i).getStatValueI());
            values.put("handling_now", players.get(i).getHandling());
            values.put("concentration_now",  players.get(i).getReflexes());
            values.put("aerial_now",  players.get(i).getFinishing());
            values.put("defence_now",  players.get(i).getTackling());
            values.put("passing_now",  players.get(i).getSpeed());
            values.put("attacking_now",  players.get(i).getStrength());
            values.put("skill_now",  players.get(i).getHeading());
            values.put("physical_now",  players.get(i).getPassing());
            values.put("pace_now",  players.get(i).getDefending());
            values.put("overall_now", players.get(i).getOverallScore());
            // Stores the transfer-listed boolean, which the readers turn back into a flag with
            // getInt(...) > 0.
            values.put("transferMarket", players.get(i).isTransferListed());
            values.put("stars", players.get(i).getStars());
            values.put("nacionality", players.get(i).getNationality());
            values.put("defensive_rate", players.get(i).getDefensiveWorkRate());
            values.put("attacking_rate", players.get(i).getAttackingWorkRate());
            values.put("squad_harmony", players.get(i).getCondition());
            values.put("posicao_id_2", players.get(i).getSide());
            db.insert("player", null, values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Loads a team's rows with posicao_id above 0 whose id_jog appears among the map's values. A
     * row matched by several entries is added once per match. The output follows cursor order,
     * which is not fixed because the query has no ORDER BY.
     */
    public ArrayList<Player> getPlayersByValueInTeam(HashMap<Integer, Integer> players, int team) {

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor;
        ArrayList<Player> listPlayer = new ArrayList<>();
        Player player;

        cursor = db.rawQuery("select * from player where posicao_id > 0  AND id_team = "+team, null);

        while (cursor.moveToNext()) {
            for (Map.Entry<Integer, Integer> entry : players.entrySet()) {
                // The Integer from the map is unboxed for this comparison, so ids are compared by
                // number. The constructor call below runs only for a matching row.
                if (entry.getValue()==(cursor.getInt(cursor.getColumnIndex("id_jog")))) {
                    player = new Player(cursor.getInt(cursor.getColumnIndex("id_team")), cursor.getInt(cursor.getColumnIndex("id_jog")),
                            cursor.getString(cursor.getColumnIndex("name")),
                            cursor.getString(cursor.getColumnIndex("posicao")),
                            cursor.getInt(cursor.getColumnIndex("handling")),
                            cursor.getInt(cursor.getColumnIndex("concentration")),
                            cursor.getInt(cursor.getColumnIndex("aerial")),
                            cursor.getInt(cursor.getColumnIndex("defence")),
                            cursor.getInt(cursor.getColumnIndex("passing")),
                            cursor.getInt(cursor.getColumnIndex("attacking")),
                            cursor.getInt(cursor.getColumnIndex("skill")),
                            cursor.getInt(cursor.getColumnIndex("physical")),
                            cursor.getInt(cursor.getColumnIndex("pace")),
                            cursor.getDouble(cursor.getColumnIndex("fitness")),
                            cursor.getDouble(cursor.getColumnIndex("moral")),
                            cursor.getInt(cursor.getColumnIndex("handling_now")),
                            cursor.getInt(cursor.getColumnIndex("concentration_now")),
                            cursor.getInt(cursor.getColumnIndex("aerial_now")),
                            cursor.getInt(cursor.getColumnIndex("defence_now")),
                            cursor.getInt(cursor.getColumnIndex("passing_now")),
                            cursor.getInt(cursor.getColumnIndex("attacking_now")),
                            cursor.getInt(cursor.getColumnIndex("skill_now")),
                            cursor.getInt(cursor.getColumnIndex("physical_now")),
                            cursor.getInt(cursor.getColumnIndex("pace_now")),
                            cursor.getInt(cursor.getColumnIndex("salario")),
                            cursor.getInt(cursor.getColumnIndex("valor")),
                            cursor.getInt(cursor.getColumnIndex("transferMarket")) > 0,
                            cursor.getString(cursor.getColumnIndex("nacionality")),
                            cursor.getInt(cursor.getColumnIndex("defensive_rate")),
                            cursor.getInt(cursor.getColumnIndex("attacking_rate")),
                            cursor.getInt(cursor.getColumnIndex("posicao_id_2")),
                            cursor.getDouble(cursor.getColumnIndex("squad_harmony")));
                    listPlayer.add(player);
                }
            }

        }
        cursor.close();

        return listPlayer;
    }

    /**
     * Writes one fitness value to the rows with this id_jog, unchecked and inside its own
     * transaction.
     */
    public void setFitnessById(int id, double fitness) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put("fitness", fitness);
        db.update("player", values, "id_jog = " + id, null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }


    /**
     * Moves the rows with this id_jog to team idTeam. Unlike updateTeamAssignments, it leaves
     * salario and squad_harmony unchanged.
     */
    void setTeamOfPlayer(int idJogador, int idTeam) {
        SQLiteDatabase db = this.getWritableDatabase();

        db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put("id_team", idTeam);
        db.update("player", values, "id_jog = " + idJogador, null);
        db.setTransactionSuccessful();
        db.endTransaction();

    }
}
