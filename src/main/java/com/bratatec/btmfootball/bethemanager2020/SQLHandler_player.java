/*
 * Stores player records in one SQLite table through Android's SQLiteOpenHelper, and converts
 * between its rows and Player objects. Writers either insert whole Player objects or overwrite a
 * few columns on every row whose id_jog matches. Those columns include moral, fitness,
 * squad_harmony, id_team, salario and the _now attributes, and each batch runs inside one
 * transaction. Readers filter by id_team, id_jog, posicao_id, posicao_id_2 or attribute ranges,
 * then rebuild each Player by looking up its columns by name. Aggregate readers return per-team
 * sums, averages and counts keyed by id_team. The class holds no state beyond constant names, and
 * each call fetches the database from the helper.
 */
package com.bratatec.btmfootball.bethemanager2020;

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
 * Every query and ContentValues key goes through the constants below, with one exception:
 * getFieldPlayers_Lineup spells the table name as a literal. The aggregate aliases OVR and VALOR
 * are also literals that must match their later getColumnIndex lookups.
 */
public class SQLHandler_player extends SQLiteOpenHelper {

    /**
     * Passed to the helper together with the file name. Raising it makes the helper run onUpgrade
     * on the next open, which drops the player table and recreates it empty, discarding every
     * stored row.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * Name of the database file the helper opens in the app's database directory. Changing it
     * starts a new empty database instead of reading the old one.
     */
    private static final String DATABASE_NAME = "SQLHandler_player_db";
    /**
     * Concatenated into nearly every query here. The literal table name in getFieldPlayers_Lineup
     * has to be kept in step with it.
     */
    private static final String TABLE_PLAYER = "player";
    private static final String KEY_ID_TEAM = "id_team";
    /**
     * Match key for every update and every single-row read in this class. The schema gives it no
     * uniqueness, so one value can sit on several rows, and an update then changes them all.
     */
    private static final String KEY_ID_JOG = "id_jog";
    private static final String KEY_NAME = "name";
    private static final String KEY_POSICAO = "posicao";
    /**
     * Queries treat 0 and positive values as two groups, and they also count 1, 2 and 3
     * separately. getSearchPlayers compares this column against its own posicao_id argument minus
     * one.
     */
    private static final String KEY_POSICAO_ID = "posicao_id";
    private static final String KEY_VALOR = "valor";
    private static final String KEY_SALARIO = "salario";
    private static final String KEY_HANDLING = "handling";
    private static final String KEY_CONCENTRATION = "concentration";
    private static final String KEY_AERIAL = "aerial";
    private static final String KEY_DEFENCE = "defence";
    private static final String KEY_PASSING = "passing";
    private static final String KEY_ATTACKING = "attacking";
    private static final String KEY_SKILL = "skill";
    private static final String KEY_PHYSICAL = "physical";
    private static final String KEY_PACE = "pace";
    private static final String KEY_MORAL = "moral";
    private static final String KEY_FITNESS = "fitness";
    private static final String KEY_HANDLING_REAL = "handling_real";
    private static final String KEY_HANDLING_NOW = "handling_now";
    private static final String KEY_CONCENTRATION_REAL = "concentration_real";
    private static final String KEY_CONCENTRATION_NOW = "concentration_now";
    private static final String KEY_AERIAL_REAL = "aerial_real";
    private static final String KEY_AERIAL_NOW = "aerial_now";
    private static final String KEY_DEFENCE_REAL = "defence_real";
    private static final String KEY_DEFENCE_NOW = "defence_now";
    private static final String KEY_PASSING_REAL = "passing_real";
    private static final String KEY_PASSING_NOW = "passing_now";
    /**
     * The stored column is spelled atacking_real, while its _now partner is attacking_now.
     * Hand-written SQL must copy these strings exactly; code here only ever goes through the
     * constant.
     */
    private static final String KEY_ATTACKING_REAL = "atacking_real";
    private static final String KEY_ATTACKING_NOW = "attacking_now";
    private static final String KEY_SKILL_REAL = "skill_real";
    private static final String KEY_SKILL_NOW = "skill_now";
    private static final String KEY_PHYSICAL_REAL = "physical_real";
    private static final String KEY_PHYSICAL_NOW = "physical_now";
    private static final String KEY_PACE_REAL = "pace_real";
    private static final String KEY_PACE_NOW = "pace_now";
    /**
     * Written only by the two addPlayer methods. overallByTeam averages this column, and it is not
     * passed to the Player constructor when rows are read back.
     */
    private static final String KEY_OVERALL_NOW = "overall_now";
    private static final String KEY_DEFENSIVE_RATE = "defensive_rate";
    private static final String KEY_ATTACKING_RATE = "attacking_rate";
    /**
     * Declared TEXT but filled from a boolean, and read back with getInt(...) > 0. A row therefore
     * counts as flagged only when its stored value reads as a positive integer.
     */
    private static final String KEY_TRANSFERMARKET = "transferMarket";
    private static final String KEY_STARS = "stars";
    private static final String KEY_NACIONALITY = "nacionality";
    /**
     * Written by updatePlayersMatchFitnessHarmony and by setHarmony, which caps it at 100.
     * updateAfterTransfer sets it to 1.
     */
    private static final String KEY_SQUAD_HARMONY = "squad_harmony";
    /**
     * The counting methods split each of posicao_id 1, 2 and 3 by whether this column is 0 or 1.
     */
    private static final String KEY_POSICAO_ID_2 = "posicao_id_2";

    /**
     * Only records the file name and version with the helper. The file is opened on the first
     * getReadableDatabase or getWritableDatabase call, and onCreate runs then if the file has no
     * schema yet.
     */
    public SQLHandler_player(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Run by the helper when the database file is first created. The table has no primary key and
     * no unique constraint, so inserting an id_jog a second time adds another row instead of
     * replacing the first. DOUBLE is not a native SQLite type name, but it gives the column REAL
     * affinity, so integers written there are stored as floating-point values.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order in this statement does not matter elsewhere. Writers name each column
        // through ContentValues, and readers locate each column with getColumnIndex.
        String CREATE_PLAYER_TABLE = "CREATE TABLE " + TABLE_PLAYER + "("
                + KEY_ID_TEAM + " INTEGER," + KEY_ID_JOG + " INTEGER," + KEY_NAME + " TEXT,"
                + KEY_POSICAO + " TEXT," + KEY_POSICAO_ID + " INTEGER," + KEY_POSICAO_ID_2 + " INTEGER,"
                + KEY_VALOR + " INTEGER," + KEY_SALARIO + " INTEGER,"
                 + KEY_HANDLING + " INTEGER," + KEY_CONCENTRATION + " INTEGER,"
                + KEY_AERIAL + " INTEGER," + KEY_PACE + " INTEGER," + KEY_DEFENCE + " INTEGER," + KEY_PASSING + " INTEGER,"
                + KEY_ATTACKING + " INTEGER," + KEY_SKILL + " INTEGER," + KEY_PHYSICAL + " INTEGER,"
                + KEY_MORAL + " DOUBLE,"
                + KEY_FITNESS + " DOUBLE," + KEY_HANDLING_REAL + " DOUBLE," + KEY_CONCENTRATION_REAL + " DOUBLE,"
                + KEY_AERIAL_REAL + " DOUBLE," + KEY_DEFENCE_REAL + " DOUBLE," + KEY_PASSING_REAL + " DOUBLE,"
                + KEY_ATTACKING_REAL + " DOUBLE," + KEY_SKILL_REAL + " DOUBLE," + KEY_PHYSICAL_REAL + " DOUBLE,"
                + KEY_PACE_REAL + " DOUBLE," + KEY_HANDLING_NOW + " INTEGER," + KEY_CONCENTRATION_NOW + " INTEGER,"
                + KEY_AERIAL_NOW + " INTEGER," + KEY_DEFENCE_NOW + " INTEGER," + KEY_PASSING_NOW + " INTEGER,"
                + KEY_ATTACKING_NOW + " INTEGER," + KEY_SKILL_NOW + " INTEGER," + KEY_PHYSICAL_NOW + " INTEGER,"
                + KEY_PACE_NOW + " INTEGER," + KEY_OVERALL_NOW + " DOUBLE," + KEY_DEFENSIVE_RATE + " INTEGER,"
                + KEY_ATTACKING_RATE + " INTEGER," + KEY_TRANSFERMARKET + " TEXT," + KEY_STARS + " DOUBLE,"
                + KEY_SQUAD_HARMONY + " DOUBLE,"  + KEY_NACIONALITY + " TEXT" + ")";
        db.execSQL(CREATE_PLAYER_TABLE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PLAYER);

        // Creating tables again
        onCreate(db);
    }

    /**
     * Loads every column of every row into a cursor and takes its size, so the cost grows with the
     * whole table. An empty table gives 0.
     */
    public int getPlayersCount() {
        String countQuery = "SELECT * FROM " + TABLE_PLAYER;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        // Only the cursor is closed here; the database handle stays open and cached in the helper
        // for the next call.
        cursor.close();
        return count;
    }

    /**
     * The same row count, restricted to one id_team, with the number inlined into the SQL text. A
     * team with no rows gives 0.
     */
    int getPlayersCountByID(int id_team) {
        String countQuery = "SELECT * FROM " + TABLE_PLAYER + " WHERE " + KEY_ID_TEAM + " = " + id_team;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * A null where clause deletes every row but keeps the table and its schema, so later inserts
     * work without onCreate running again. This runs outside any explicit transaction.
     */
    void deleteAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_PLAYER, null, null);
    }

    /**
     * Writes only the moral column for each listed player, matching rows by id_jog; a player with
     * no row changes nothing. All updates share one transaction, which commits when endTransaction
     * follows setTransactionSuccessful, so the batch lands together.
     */
    public void updatePlayersWithArrayListMatchSubs(ArrayList<Player> playerArrayList) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        // One ContentValues object is reused across the loop. Every pass puts the same key, so
        // each update carries only the current player's value; a key put only on some passes would
        // linger into later rows.
        ContentValues values = new ContentValues();
        for (int i = 0; i < playerArrayList.size(); i++) {
            values.put(KEY_MORAL, playerArrayList.get(i).getMoral());
            // The where clause is the id_jog value inlined as text. Every row carrying that id_jog
            // receives the new moral.
            db.update(TABLE_PLAYER, values, KEY_ID_JOG + " = "+ playerArrayList.get(i).getId_jog(), null);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Map form of the moral-only update. Map keys are ignored, and each value's own id_jog selects
     * the row. An empty map just opens and commits an empty transaction.
     */
    public void updatePlayersWithArrayListMatch(HashMap<Integer, Player> playerStatsHome) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        for (Map.Entry<Integer, Player> entry : playerStatsHome.entrySet()) {
            values.put(KEY_MORAL, entry.getValue().getMoral());
            db.update(TABLE_PLAYER, values, KEY_ID_JOG + " = "+ entry.getValue().getId_jog(), null);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Writes moral for every player taking part in the given matches, all inside one transaction.
     * Matches are handled in list order; within each, it updates the home lineup, home subs, away
     * lineup, then away subs. A player appearing twice keeps the moral written last. Example: a
     * player in match 0's home subs with moral 60 and in match 1's away lineup with moral 55 ends
     * with 55.
     */
    public void updatePlayersWithArrayListMatch(ArrayList<Match> matches) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        for(int g = 0; g < matches.size(); g++) {
            // Lineup maps are read by their values only; the keys play no part in matching the
            // row.
            for (Map.Entry<Integer, Player> entry : matches.get(g).getActualLineup_home().entrySet()) {
                values.put(KEY_MORAL, entry.getValue().getMoral());
                db.update(TABLE_PLAYER, values, KEY_ID_JOG + " = "+ entry.getValue().getId_jog(), null);
            }
            // Subs lists are walked by index, and getSubs_home is called again on each access.
            for(int u = 0; u < matches.get(g).getSubs_home().size(); u++) {
                values.put(KEY_MORAL, matches.get(g).getSubs_home().get(u).getMoral());
                db.update(TABLE_PLAYER, values, KEY_ID_JOG + " = " + matches.get(g).getSubs_home().get(u).getId_jog(), null);
            }
            // The away side mirrors the home side: lineup first, then subs.
            for (Map.Entry<Integer, Player> entry : matches.get(g).getActualLineup_away().entrySet()) {
                values.put(KEY_MORAL, entry.getValue().getMoral());
                db.update(TABLE_PLAYER, values, KEY_ID_JOG + " = "+ entry.getValue().getId_jog(), null);
            }
            for(int u = 0; u < matches.get(g).getSubs_away().size(); u++) {
                values.put(KEY_MORAL, matches.get(g).getSubs_away().get(u).getMoral());
                db.update(TABLE_PLAYER, values, KEY_ID_JOG + " = " + matches.get(g).getSubs_away().get(u).getId_jog(), null);
            }
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Writes moral and fitness together for each map value, matched by id_jog. Both keys are put
     * on every pass, so neither carries over from one player to the next.
     */
    public void updatePlayersMatch(HashMap<Integer, Player> playerStats) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        for (Map.Entry<Integer, Player> entry : playerStats.entrySet()) {
            values.put(KEY_MORAL, entry.getValue().getMoral());
            values.put(KEY_FITNESS, entry.getValue().getFitness());
            db.update(TABLE_PLAYER, values, KEY_ID_JOG + " = "+ entry.getValue().getId_jog(), null);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Writes fitness and squad_harmony for each listed player in one transaction. No cap is
     * applied to squad_harmony here, unlike setHarmony, so a value above 100 is stored as given.
     */
    public void updatePlayersMatchFitnessHarmony(ArrayList<Player> playerArrayList) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        for (int a = 0; a < playerArrayList.size(); a++) {
            values.put(KEY_FITNESS, playerArrayList.get(a).getFitness());
            values.put(KEY_SQUAD_HARMONY, playerArrayList.get(a).getSquad_harmony());
            db.update(TABLE_PLAYER, values, KEY_ID_JOG + " = " + playerArrayList.get(a).getId_jog(), null);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    // Adding new players
    public void addPlayer(HashMap<Integer,Player> playerHashMap) {
        // Inserts one new row per map value, reading the map by keys 1, 2, up to size(). The map
        // must be keyed exactly 1 to n. With keys 0 to n-1, get(n) returns null and the first
        // getter call on it throws NullPointerException, and any key above size() is never read.
        // Example: a map of 20 players keyed 1 to 20 inserts rows for keys 1 through 20 in that
        // order.
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        // Every column is put on each pass, so the reused ContentValues never carries a field over
        // from the previous player.
        ContentValues values = new ContentValues();
        for (int t = 1; t <= playerHashMap.size(); t++) {
            values.put(KEY_ID_TEAM, playerHashMap.get(t).getId_team());
            values.put(KEY_ID_JOG, playerHashMap.get(t).getId_jog());
            values.put(KEY_NAME, playerHashMap.get(t).getName());
            values.put(KEY_POSICAO, playerHashMap.get(t).getPosicao());
            values.put(KEY_POSICAO_ID, playerHashMap.get(t).getPosicao_id());
            values.put(KEY_VALOR, playerHashMap.get(t).getValor());
            values.put(KEY_SALARIO, playerHashMap.get(t).getSalario());
            // The ...Base getters fill the plain-named attribute columns. The _real and _now
            // columns below take their own getters.
            values.put(KEY_HANDLING, playerHashMap.get(t).getHandlingBase());
            values.put(KEY_CONCENTRATION, playerHashMap.get(t).getConcentrationBase());
            values.put(KEY_AERIAL, playerHashMap.get(t).getAerialBase());
            values.put(KEY_DEFENCE, playerHashMap.get(t).getDefenceBase());
            values.put(KEY_PASSING, playerHashMap.get(t).getPassingBase());
            values.put(KEY_ATTACKING, playerHashMap.get(t).getAttackingBase());
            values.put(KEY_SKILL, playerHashMap.get(t).getSkillBase());
            values.put(KEY_PHYSICAL, playerHashMap.get(t).getPhysicalBase());
            values.put(KEY_PACE, playerHashMap.get(t).getPaceBase());
            values.put(KEY_MORAL, playerHashMap.get(t).getMoral());
            values.put(KEY_FITNESS, playerHashMap.get(t).getFitness());
            // The _real columns are filled only by the two addPlayer methods. No reader in this
            // class passes them back into a Player.
            values.put(KEY_HANDLING_REAL, playerHashMap.get(t).getHandling_real());
            values.put(KEY_CONCENTRATION_REAL, playerHashMap.get(t).getConcentration_real());
            values.put(KEY_AERIAL_REAL, playerHashMap.get(t).getAerial_real());
            values.put(KEY_DEFENCE_REAL, playerHashMap.get(t).getDefence_real());
            values.put(KEY_PASSING_REAL, playerHashMap.get(t).getPassing_real());
            values.put(KEY_ATTACKING_REAL, playerHashMap.get(t).getAtacking_real());
            values.put(KEY_SKILL_REAL, playerHashMap.get(t).getSkill_real());
            values.put(KEY_PHYSICAL_REAL, playerHashMap.get(t).getPhysical_real());
            values.put(KEY_PACE_REAL, playerHashMap.get(t).getPace_real());
            values.put(KEY_HANDLING_NOW, playerHashMap.get(t).getHandling_now());
            values.put(KEY_CONCENTRATION_NOW, playerHashMap.get(t).getConcentration_now());
            values.put(KEY_AERIAL_NOW, playerHashMap.get(t).getAerial_now());
            values.put(KEY_DEFENCE_NOW, playerHashMap.get(t).getDefence_now());
            values.put(KEY_PASSING_NOW, playerHashMap.get(t).getPassing_now());
            values.put(KEY_ATTACKING_NOW, playerHashMap.get(t).getAttacking_now());
            values.put(KEY_SKILL_NOW, playerHashMap.get(t).getSkill_now());
            values.put(KEY_PHYSICAL_NOW, playerHashMap.get(t).getPhysical_now());
            values.put(KEY_PACE_NOW, playerHashMap.get(t).getPace_now());
            values.put(KEY_OVERALL_NOW, playerHashMap.get(t).getOverall_now());
            // A boolean goes into the TEXT column; readers turn it back into a flag with
            // getInt(...) > 0.
            values.put(KEY_TRANSFERMARKET, playerHashMap.get(t).isTransferMarket());
            values.put(KEY_STARS, playerHashMap.get(t).getStars());
            values.put(KEY_NACIONALITY, playerHashMap.get(t).getNacionality());
            values.put(KEY_DEFENSIVE_RATE, playerHashMap.get(t).getDefensive_work_rate());
            values.put(KEY_ATTACKING_RATE, playerHashMap.get(t).getAttacking_work_rate());
            values.put(KEY_SQUAD_HARMONY, playerHashMap.get(t).getSquad_harmony());
            values.put(KEY_POSICAO_ID_2, playerHashMap.get(t).getPosicao_id_2());
            // Adds a new row whether or not this id_jog is already stored.
            db.insert(TABLE_PLAYER, null, values);
        }
        // Reached only after the loop finishes, so the commit covers every row taken from the map.
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Returns every stored row as a Player in cursor order, or an empty list for an empty table.
     * Each row goes through the long Player constructor, in the argument order every reader here
     * repeats. That order is: id_team, id_jog, name, posicao, the nine base attributes, fitness
     * then moral, the nine _now attributes, salario then valor, the transferMarket flag,
     * nacionality, the two work rates, posicao_id_2 and squad_harmony. The posicao_id, the _real
     * columns, overall_now and stars are not passed.
     */
    public ArrayList<Player> getPlayers() {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<Player> playerList = new ArrayList<>();
        Player playerJavaClass;
        // select * keeps every column available, since the constructor call looks each one up by
        // name.
        Cursor cursor = db.rawQuery("select * from " + TABLE_PLAYER, null);
        while (cursor.moveToNext()) {
            // Each column index is resolved by name, so adding or reordering schema columns does
            // not shift these reads.
            playerJavaClass = new Player(cursor.getInt(cursor
                    .getColumnIndex(KEY_ID_TEAM)), cursor.getInt(cursor
                    .getColumnIndex(KEY_ID_JOG)),
                    cursor.getString(cursor.getColumnIndex(KEY_NAME)),
                    cursor.getString(cursor.getColumnIndex(KEY_POSICAO)),
                    cursor.getInt(cursor.getColumnIndex(KEY_HANDLING)),
                    cursor.getInt(cursor.getColumnIndex(KEY_CONCENTRATION)),
                    cursor.getInt(cursor.getColumnIndex(KEY_AERIAL)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DEFENCE)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PASSING)),
                    cursor.getInt(cursor.getColumnIndex(KEY_ATTACKING)),
                    cursor.getInt(cursor.getColumnIndex(KEY_SKILL)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PHYSICAL)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PACE)),
                    cursor.getDouble(cursor.getColumnIndex(KEY_FITNESS)),
                    cursor.getDouble(cursor.getColumnIndex(KEY_MORAL)),
                    cursor.getInt(cursor.getColumnIndex(KEY_HANDLING_NOW)),
                    cursor.getInt(cursor.getColumnIndex(KEY_CONCENTRATION_NOW)),
                    cursor.getInt(cursor.getColumnIndex(KEY_AERIAL_NOW)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DEFENCE_NOW)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PASSING_NOW)),
                    cursor.getInt(cursor.getColumnIndex(KEY_ATTACKING_NOW)),
                    cursor.getInt(cursor.getColumnIndex(KEY_SKILL_NOW)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PHYSICAL_NOW)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PACE_NOW)),
                    cursor.getInt(cursor.getColumnIndex(KEY_SALARIO)),
                    cursor.getInt(cursor.getColumnIndex(KEY_VALOR)),
                    cursor.getInt(cursor.getColumnIndex(KEY_TRANSFERMARKET)) > 0,
                    cursor.getString(cursor.getColumnIndex(KEY_NACIONALITY)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DEFENSIVE_RATE)),
                    cursor.getInt(cursor.getColumnIndex(KEY_ATTACKING_RATE)),
                    cursor.getInt(cursor.getColumnIndex(KEY_POSICAO_ID_2)),
                    cursor.getDouble(cursor.getColumnIndex(KEY_SQUAD_HARMONY)));

            playerList.add(playerJavaClass);
        }
        // Closing the cursor releases its rows; the Player objects already built stay usable.
        cursor.close();
        return playerList;
    }

    /**
     * Same row-to-Player mapping as getPlayers(), limited to rows whose id_team equals the
     * argument. A team with no rows returns an empty list.
     */
    public ArrayList<Player> getPlayers(int id_team) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<Player> playerList = new ArrayList<>();
        Player playerJavaClass;
        // id_team is an int concatenated into the text, so only a number reaches the SQL.
        Cursor cursor = db.rawQuery("select * from " + TABLE_PLAYER + " where " + KEY_ID_TEAM + " = " + id_team, null);
        while (cursor.moveToNext()) {
            playerJavaClass = new Player(cursor.getInt(cursor
                    .getColumnIndex(KEY_ID_TEAM)), cursor.getInt(cursor
                    .getColumnIndex(KEY_ID_JOG)),
                    cursor.getString(cursor.getColumnIndex(KEY_NAME)),
                    cursor.getString(cursor.getColumnIndex(KEY_POSICAO)),
                    cursor.getInt(cursor.getColumnIndex(KEY_HANDLING)),
                    cursor.getInt(cursor.getColumnIndex(KEY_CONCENTRATION)),
                    cursor.getInt(cursor.getColumnIndex(KEY_AERIAL)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DEFENCE)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PASSING)),
                    cursor.getInt(cursor.getColumnIndex(KEY_ATTACKING)),
                    cursor.getInt(cursor.getColumnIndex(KEY_SKILL)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PHYSICAL)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PACE)),
                    cursor.getDouble(cursor.getColumnIndex(KEY_FITNESS)),
                    cursor.getDouble(cursor.getColumnIndex(KEY_MORAL)),
                    cursor.getInt(cursor.getColumnIndex(KEY_HANDLING_NOW)),
                    cursor.getInt(cursor.getColumnIndex(KEY_CONCENTRATION_NOW)),
                    cursor.getInt(cursor.getColumnIndex(KEY_AERIAL_NOW)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DEFENCE_NOW)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PASSING_NOW)),
                    cursor.getInt(cursor.getColumnIndex(KEY_ATTACKING_NOW)),
                    cursor.getInt(cursor.getColumnIndex(KEY_SKILL_NOW)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PHYSICAL_NOW)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PACE_NOW)),
                    cursor.getInt(cursor.getColumnIndex(KEY_SALARIO)),
                    cursor.getInt(cursor.getColumnIndex(KEY_VALOR)),
                    cursor.getInt(cursor.getColumnIndex(KEY_TRANSFERMARKET)) > 0,
                    cursor.getString(cursor.getColumnIndex(KEY_NACIONALITY)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DEFENSIVE_RATE)),
                    cursor.getInt(cursor.getColumnIndex(KEY_ATTACKING_RATE)),
                    cursor.getInt(cursor.getColumnIndex(KEY_POSICAO_ID_2)),
                    cursor.getDouble(cursor.getColumnIndex(KEY_SQUAD_HARMONY)));

            playerList.add(playerJavaClass);
        }
        cursor.close();
        return playerList;
    }

    /**
     * Runs one query per offer, matching the offer's player id against id_jog, and appends the
     * matches in offer order. An offer whose player has no row adds nothing. Two offers for the
     * same player add two separate Player objects built from the same row.
     */
    public ArrayList<Player> getPlayersByTransferCentre(ArrayList<TransferOffer> list) {
        SQLiteDatabase db = this.getReadableDatabase();
        Player playerJavaClass;
        ArrayList<Player> playerList = new ArrayList<>();

        for(int t = 0; t < list.size(); t++) {
            // A fresh cursor is opened for each offer and closed at the end of that pass, before
            // the next query runs.
            Cursor cursor = db.rawQuery("select * from " + TABLE_PLAYER + " where " + KEY_ID_JOG + " = " + list.get(t).getId_player(), null);
            while (cursor.moveToNext()) {
                playerJavaClass = new Player(cursor.getInt(cursor
                        .getColumnIndex(KEY_ID_TEAM)), cursor.getInt(cursor
                        .getColumnIndex(KEY_ID_JOG)),
                        cursor.getString(cursor.getColumnIndex(KEY_NAME)),
                        cursor.getString(cursor.getColumnIndex(KEY_POSICAO)),
                        cursor.getInt(cursor.getColumnIndex(KEY_HANDLING)),
                        cursor.getInt(cursor.getColumnIndex(KEY_CONCENTRATION)),
                        cursor.getInt(cursor.getColumnIndex(KEY_AERIAL)),
                        cursor.getInt(cursor.getColumnIndex(KEY_DEFENCE)),
                        cursor.getInt(cursor.getColumnIndex(KEY_PASSING)),
                        cursor.getInt(cursor.getColumnIndex(KEY_ATTACKING)),
                        cursor.getInt(cursor.getColumnIndex(KEY_SKILL)),
                        cursor.getInt(cursor.getColumnIndex(KEY_PHYSICAL)),
                        cursor.getInt(cursor.getColumnIndex(KEY_PACE)),
                        cursor.getDouble(cursor.getColumnIndex(KEY_FITNESS)),
                        cursor.getDouble(cursor.getColumnIndex(KEY_MORAL)),
                        cursor.getInt(cursor.getColumnIndex(KEY_HANDLING_NOW)),
                        cursor.getInt(cursor.getColumnIndex(KEY_CONCENTRATION_NOW)),
                        cursor.getInt(cursor.getColumnIndex(KEY_AERIAL_NOW)),
                        cursor.getInt(cursor.getColumnIndex(KEY_DEFENCE_NOW)),
                        cursor.getInt(cursor.getColumnIndex(KEY_PASSING_NOW)),
                        cursor.getInt(cursor.getColumnIndex(KEY_ATTACKING_NOW)),
                        cursor.getInt(cursor.getColumnIndex(KEY_SKILL_NOW)),
                        cursor.getInt(cursor.getColumnIndex(KEY_PHYSICAL_NOW)),
                        cursor.getInt(cursor.getColumnIndex(KEY_PACE_NOW)),
                        cursor.getInt(cursor.getColumnIndex(KEY_SALARIO)),
                        cursor.getInt(cursor.getColumnIndex(KEY_VALOR)),
                        cursor.getInt(cursor.getColumnIndex(KEY_TRANSFERMARKET)) > 0,
                        cursor.getString(cursor.getColumnIndex(KEY_NACIONALITY)),
                        cursor.getInt(cursor.getColumnIndex(KEY_DEFENSIVE_RATE)),
                        cursor.getInt(cursor.getColumnIndex(KEY_ATTACKING_RATE)),
                        cursor.getInt(cursor.getColumnIndex(KEY_POSICAO_ID_2)),
                        cursor.getDouble(cursor.getColumnIndex(KEY_SQUAD_HARMONY)));

                playerList.add(playerJavaClass);

            }
            cursor.close();
        }
        return playerList;
    }
    /**
     * A team's rows whose posicao_id is 0, built into Players with the shared constructor mapping.
     */
    ArrayList<Player> getGoalkeepers(int id_team) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<Player> playerList = new ArrayList<>();
        Player playerJavaClass;
        Cursor cursor = db.rawQuery("select * from " + TABLE_PLAYER + " where " + KEY_ID_TEAM + " = " + id_team + " AND " + KEY_POSICAO_ID + " = 0 ", null);
        while (cursor.moveToNext()) {
            playerJavaClass = new Player(cursor.getInt(cursor
                    .getColumnIndex(KEY_ID_TEAM)), cursor.getInt(cursor
                    .getColumnIndex(KEY_ID_JOG)),
                    cursor.getString(cursor.getColumnIndex(KEY_NAME)),
                    cursor.getString(cursor.getColumnIndex(KEY_POSICAO)),
                    cursor.getInt(cursor.getColumnIndex(KEY_HANDLING)),
                    cursor.getInt(cursor.getColumnIndex(KEY_CONCENTRATION)),
                    cursor.getInt(cursor.getColumnIndex(KEY_AERIAL)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DEFENCE)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PASSING)),
                    cursor.getInt(cursor.getColumnIndex(KEY_ATTACKING)),
                    cursor.getInt(cursor.getColumnIndex(KEY_SKILL)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PHYSICAL)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PACE)),
                    cursor.getDouble(cursor.getColumnIndex(KEY_FITNESS)),
                    cursor.getDouble(cursor.getColumnIndex(KEY_MORAL)),
                    cursor.getInt(cursor.getColumnIndex(KEY_HANDLING_NOW)),
                    cursor.getInt(cursor.getColumnIndex(KEY_CONCENTRATION_NOW)),
                    cursor.getInt(cursor.getColumnIndex(KEY_AERIAL_NOW)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DEFENCE_NOW)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PASSING_NOW)),
                    cursor.getInt(cursor.getColumnIndex(KEY_ATTACKING_NOW)),
                    cursor.getInt(cursor.getColumnIndex(KEY_SKILL_NOW)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PHYSICAL_NOW)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PACE_NOW)),
                    cursor.getInt(cursor.getColumnIndex(KEY_SALARIO)),
                    cursor.getInt(cursor.getColumnIndex(KEY_VALOR)),
                    cursor.getInt(cursor.getColumnIndex(KEY_TRANSFERMARKET)) > 0,
                    cursor.getString(cursor.getColumnIndex(KEY_NACIONALITY)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DEFENSIVE_RATE)),
                    cursor.getInt(cursor.getColumnIndex(KEY_ATTACKING_RATE)),
                    cursor.getInt(cursor.getColumnIndex(KEY_POSICAO_ID_2)),
                    cursor.getDouble(cursor.getColumnIndex(KEY_SQUAD_HARMONY)));

            playerList.add(playerJavaClass);
        }
        cursor.close();
        return playerList;
    }

    /**
     * Rows with posicao_id 0 across every team. They come back in the table's scan order, since no
     * ORDER BY is given.
     */
    public ArrayList<Player> getGoalkeepers() {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<Player> playerList = new ArrayList<>();
        Player playerJavaClass;
        Cursor cursor = db.rawQuery("select * from " + TABLE_PLAYER + " where " + KEY_POSICAO_ID + " = 0 ", null);
        while (cursor.moveToNext()) {
            playerJavaClass = new Player(cursor.getInt(cursor
                    .getColumnIndex(KEY_ID_TEAM)), cursor.getInt(cursor
                    .getColumnIndex(KEY_ID_JOG)),
                    cursor.getString(cursor.getColumnIndex(KEY_NAME)),
                    cursor.getString(cursor.getColumnIndex(KEY_POSICAO)),
                    cursor.getInt(cursor.getColumnIndex(KEY_HANDLING)),
                    cursor.getInt(cursor.getColumnIndex(KEY_CONCENTRATION)),
                    cursor.getInt(cursor.getColumnIndex(KEY_AERIAL)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DEFENCE)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PASSING)),
                    cursor.getInt(cursor.getColumnIndex(KEY_ATTACKING)),
                    cursor.getInt(cursor.getColumnIndex(KEY_SKILL)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PHYSICAL)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PACE)),
                    cursor.getDouble(cursor.getColumnIndex(KEY_FITNESS)),
                    cursor.getDouble(cursor.getColumnIndex(KEY_MORAL)),
                    cursor.getInt(cursor.getColumnIndex(KEY_HANDLING_NOW)),
                    cursor.getInt(cursor.getColumnIndex(KEY_CONCENTRATION_NOW)),
                    cursor.getInt(cursor.getColumnIndex(KEY_AERIAL_NOW)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DEFENCE_NOW)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PASSING_NOW)),
                    cursor.getInt(cursor.getColumnIndex(KEY_ATTACKING_NOW)),
                    cursor.getInt(cursor.getColumnIndex(KEY_SKILL_NOW)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PHYSICAL_NOW)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PACE_NOW)),
                    cursor.getInt(cursor.getColumnIndex(KEY_SALARIO)),
                    cursor.getInt(cursor.getColumnIndex(KEY_VALOR)),
                    cursor.getInt(cursor.getColumnIndex(KEY_TRANSFERMARKET)) > 0,
                    cursor.getString(cursor.getColumnIndex(KEY_NACIONALITY)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DEFENSIVE_RATE)),
                    cursor.getInt(cursor.getColumnIndex(KEY_ATTACKING_RATE)),
                    cursor.getInt(cursor.getColumnIndex(KEY_POSICAO_ID_2)),
                    cursor.getDouble(cursor.getColumnIndex(KEY_SQUAD_HARMONY)));

            playerList.add(playerJavaClass);
        }
        cursor.close();
        return playerList;
    }

    /**
     * A team's rows with posicao_id above 0. Together with getGoalkeepers(id_team), this splits
     * the team into posicao_id 0 versus positive. A row with a negative or NULL posicao_id lands
     * in neither list.
     */
    public ArrayList<Player> getFieldPlayers(int id_team) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<Player> playerList = new ArrayList<>();
        Player playerJavaClass;
        Cursor cursor = db.rawQuery("select * from " + TABLE_PLAYER + " where " + KEY_ID_TEAM + " = " + id_team + " AND " + KEY_POSICAO_ID + " > 0 ", null);
        while (cursor.moveToNext()) {
            playerJavaClass = new Player(cursor.getInt(cursor
                    .getColumnIndex(KEY_ID_TEAM)), cursor.getInt(cursor
                    .getColumnIndex(KEY_ID_JOG)),
                    cursor.getString(cursor.getColumnIndex(KEY_NAME)),
                    cursor.getString(cursor.getColumnIndex(KEY_POSICAO)),
                    cursor.getInt(cursor.getColumnIndex(KEY_HANDLING)),
                    cursor.getInt(cursor.getColumnIndex(KEY_CONCENTRATION)),
                    cursor.getInt(cursor.getColumnIndex(KEY_AERIAL)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DEFENCE)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PASSING)),
                    cursor.getInt(cursor.getColumnIndex(KEY_ATTACKING)),
                    cursor.getInt(cursor.getColumnIndex(KEY_SKILL)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PHYSICAL)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PACE)),
                    cursor.getDouble(cursor.getColumnIndex(KEY_FITNESS)),
                    cursor.getDouble(cursor.getColumnIndex(KEY_MORAL)),
                    cursor.getInt(cursor.getColumnIndex(KEY_HANDLING_NOW)),
                    cursor.getInt(cursor.getColumnIndex(KEY_CONCENTRATION_NOW)),
                    cursor.getInt(cursor.getColumnIndex(KEY_AERIAL_NOW)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DEFENCE_NOW)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PASSING_NOW)),
                    cursor.getInt(cursor.getColumnIndex(KEY_ATTACKING_NOW)),
                    cursor.getInt(cursor.getColumnIndex(KEY_SKILL_NOW)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PHYSICAL_NOW)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PACE_NOW)),
                    cursor.getInt(cursor.getColumnIndex(KEY_SALARIO)),
                    cursor.getInt(cursor.getColumnIndex(KEY_VALOR)),
                    cursor.getInt(cursor.getColumnIndex(KEY_TRANSFERMARKET)) > 0,
                    cursor.getString(cursor.getColumnIndex(KEY_NACIONALITY)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DEFENSIVE_RATE)),
                    cursor.getInt(cursor.getColumnIndex(KEY_ATTACKING_RATE)),
                    cursor.getInt(cursor.getColumnIndex(KEY_POSICAO_ID_2)),
                    cursor.getDouble(cursor.getColumnIndex(KEY_SQUAD_HARMONY)));

            playerList.add(playerJavaClass);
        }
        cursor.close();
        return playerList;
    }

    /**
     * Looks up each id in the list with its own query and returns Players in list order. Ids with
     * no row are skipped, and a repeated id yields a repeated Player.
     */
    public ArrayList<Player> getPlayers(ArrayList<Integer> actualLineup) {
        SQLiteDatabase db = this.getReadableDatabase();
        Player playerJavaClass;
        ArrayList<Player> playerList = new ArrayList<>();

        for(int t = 0; t < actualLineup.size(); t++) {
            // String.valueOf receives an Integer here, so a null element becomes the text null.
            // The condition id_jog = null matches no row, so that element is skipped rather than
            // throwing.
            Cursor cursor = db.rawQuery("select * from " + TABLE_PLAYER + " where " + KEY_ID_JOG + " = " + String.valueOf(actualLineup.get(t)), null);
            while (cursor.moveToNext()) {
                playerJavaClass = new Player(cursor.getInt(cursor
                        .getColumnIndex(KEY_ID_TEAM)), cursor.getInt(cursor
                        .getColumnIndex(KEY_ID_JOG)),
                        cursor.getString(cursor.getColumnIndex(KEY_NAME)),
                        cursor.getString(cursor.getColumnIndex(KEY_POSICAO)),
                        cursor.getInt(cursor.getColumnIndex(KEY_HANDLING)),
                        cursor.getInt(cursor.getColumnIndex(KEY_CONCENTRATION)),
                        cursor.getInt(cursor.getColumnIndex(KEY_AERIAL)),
                        cursor.getInt(cursor.getColumnIndex(KEY_DEFENCE)),
                        cursor.getInt(cursor.getColumnIndex(KEY_PASSING)),
                        cursor.getInt(cursor.getColumnIndex(KEY_ATTACKING)),
                        cursor.getInt(cursor.getColumnIndex(KEY_SKILL)),
                        cursor.getInt(cursor.getColumnIndex(KEY_PHYSICAL)),
                        cursor.getInt(cursor.getColumnIndex(KEY_PACE)),
                        cursor.getDouble(cursor.getColumnIndex(KEY_FITNESS)),
                        cursor.getDouble(cursor.getColumnIndex(KEY_MORAL)),
                        cursor.getInt(cursor.getColumnIndex(KEY_HANDLING_NOW)),
                        cursor.getInt(cursor.getColumnIndex(KEY_CONCENTRATION_NOW)),
                        cursor.getInt(cursor.getColumnIndex(KEY_AERIAL_NOW)),
                        cursor.getInt(cursor.getColumnIndex(KEY_DEFENCE_NOW)),
                        cursor.getInt(cursor.getColumnIndex(KEY_PASSING_NOW)),
                        cursor.getInt(cursor.getColumnIndex(KEY_ATTACKING_NOW)),
                        cursor.getInt(cursor.getColumnIndex(KEY_SKILL_NOW)),
                        cursor.getInt(cursor.getColumnIndex(KEY_PHYSICAL_NOW)),
                        cursor.getInt(cursor.getColumnIndex(KEY_PACE_NOW)),
                        cursor.getInt(cursor.getColumnIndex(KEY_SALARIO)),
                        cursor.getInt(cursor.getColumnIndex(KEY_VALOR)),
                        cursor.getInt(cursor.getColumnIndex(KEY_TRANSFERMARKET)) > 0,
                        cursor.getString(cursor.getColumnIndex(KEY_NACIONALITY)),
                        cursor.getInt(cursor.getColumnIndex(KEY_DEFENSIVE_RATE)),
                        cursor.getInt(cursor.getColumnIndex(KEY_ATTACKING_RATE)),
                        cursor.getInt(cursor.getColumnIndex(KEY_POSICAO_ID_2)),
                        cursor.getDouble(cursor.getColumnIndex(KEY_SQUAD_HARMONY)));

                playerList.add(playerJavaClass);

            }
            cursor.close();
        }
        return playerList;
    }

    /**
     * Rows with posicao_id above 0 from every team, with no ordering clause.
     */
    public ArrayList<Player> getFieldPlayers() {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<Player> playerList = new ArrayList<>();
        Player playerJavaClass;
        Cursor cursor = db.rawQuery("select * from " + TABLE_PLAYER + " where " + KEY_POSICAO_ID + " > 0 ", null);
        while (cursor.moveToNext()) {
            playerJavaClass = new Player(cursor.getInt(cursor
                    .getColumnIndex(KEY_ID_TEAM)), cursor.getInt(cursor
                    .getColumnIndex(KEY_ID_JOG)),
                    cursor.getString(cursor.getColumnIndex(KEY_NAME)),
                    cursor.getString(cursor.getColumnIndex(KEY_POSICAO)),
                    cursor.getInt(cursor.getColumnIndex(KEY_HANDLING)),
                    cursor.getInt(cursor.getColumnIndex(KEY_CONCENTRATION)),
                    cursor.getInt(cursor.getColumnIndex(KEY_AERIAL)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DEFENCE)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PASSING)),
                    cursor.getInt(cursor.getColumnIndex(KEY_ATTACKING)),
                    cursor.getInt(cursor.getColumnIndex(KEY_SKILL)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PHYSICAL)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PACE)),
                    cursor.getDouble(cursor.getColumnIndex(KEY_FITNESS)),
                    cursor.getDouble(cursor.getColumnIndex(KEY_MORAL)),
                    cursor.getInt(cursor.getColumnIndex(KEY_HANDLING_NOW)),
                    cursor.getInt(cursor.getColumnIndex(KEY_CONCENTRATION_NOW)),
                    cursor.getInt(cursor.getColumnIndex(KEY_AERIAL_NOW)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DEFENCE_NOW)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PASSING_NOW)),
                    cursor.getInt(cursor.getColumnIndex(KEY_ATTACKING_NOW)),
                    cursor.getInt(cursor.getColumnIndex(KEY_SKILL_NOW)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PHYSICAL_NOW)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PACE_NOW)),
                    cursor.getInt(cursor.getColumnIndex(KEY_SALARIO)),
                    cursor.getInt(cursor.getColumnIndex(KEY_VALOR)),
                    cursor.getInt(cursor.getColumnIndex(KEY_TRANSFERMARKET)) > 0,
                    cursor.getString(cursor.getColumnIndex(KEY_NACIONALITY)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DEFENSIVE_RATE)),
                    cursor.getInt(cursor.getColumnIndex(KEY_ATTACKING_RATE)),
                    cursor.getInt(cursor.getColumnIndex(KEY_POSICAO_ID_2)),
                    cursor.getDouble(cursor.getColumnIndex(KEY_SQUAD_HARMONY)));

            playerList.add(playerJavaClass);
        }
        cursor.close();
        return playerList;
    }

    /**
     * Starts from new Player(), so an id with no row returns that default object instead of null.
     * If several rows share the id, each one replaces the previous and the last row read is
     * returned.
     */
    public Player getPlayerByID(int playerID) {
        SQLiteDatabase db = this.getReadableDatabase();
        Player player_ = new Player();
        Cursor cursor = db.rawQuery("select * from " + TABLE_PLAYER + " where " + KEY_ID_JOG + " = " + playerID, null);
        // A loop is used rather than a single moveToFirst, so zero rows leaves the default Player
        // in place.
        while (cursor.moveToNext()) {
            player_ = new Player(cursor.getInt(cursor
                    .getColumnIndex(KEY_ID_TEAM)), cursor.getInt(cursor
                    .getColumnIndex(KEY_ID_JOG)),
                    cursor.getString(cursor.getColumnIndex(KEY_NAME)),
                    cursor.getString(cursor.getColumnIndex(KEY_POSICAO)),
                    cursor.getInt(cursor.getColumnIndex(KEY_HANDLING)),
                    cursor.getInt(cursor.getColumnIndex(KEY_CONCENTRATION)),
                    cursor.getInt(cursor.getColumnIndex(KEY_AERIAL)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DEFENCE)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PASSING)),
                    cursor.getInt(cursor.getColumnIndex(KEY_ATTACKING)),
                    cursor.getInt(cursor.getColumnIndex(KEY_SKILL)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PHYSICAL)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PACE)),
                    cursor.getDouble(cursor.getColumnIndex(KEY_FITNESS)),
                    cursor.getDouble(cursor.getColumnIndex(KEY_MORAL)),
                    cursor.getInt(cursor.getColumnIndex(KEY_HANDLING_NOW)),
                    cursor.getInt(cursor.getColumnIndex(KEY_CONCENTRATION_NOW)),
                    cursor.getInt(cursor.getColumnIndex(KEY_AERIAL_NOW)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DEFENCE_NOW)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PASSING_NOW)),
                    cursor.getInt(cursor.getColumnIndex(KEY_ATTACKING_NOW)),
                    cursor.getInt(cursor.getColumnIndex(KEY_SKILL_NOW)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PHYSICAL_NOW)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PACE_NOW)),
                    cursor.getInt(cursor.getColumnIndex(KEY_SALARIO)),
                    cursor.getInt(cursor.getColumnIndex(KEY_VALOR)),
                    cursor.getInt(cursor.getColumnIndex(KEY_TRANSFERMARKET)) > 0,
                    cursor.getString(cursor.getColumnIndex(KEY_NACIONALITY)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DEFENSIVE_RATE)),
                    cursor.getInt(cursor.getColumnIndex(KEY_ATTACKING_RATE)),
                    cursor.getInt(cursor.getColumnIndex(KEY_POSICAO_ID_2)),
                    cursor.getDouble(cursor.getColumnIndex(KEY_SQUAD_HARMONY)));

        }
        cursor.close();
        return player_;
    }

    /**
     * Builds one of three queries chosen by posicao_id. Each uses inclusive ranges on the _now
     * columns plus a valor range. minValue and maxValue are indexes into two fixed tables below,
     * not amounts. Results come back in scan order, built through the shared constructor mapping.
     */
    public ArrayList<Player> getSearchPlayers(int posicao_id, int handling_min, int handling_max, int concentration_min,
                                              int concentration_max, int aerial_min, int aerial_max, int defence_min, int defence_max,
                                              int passing_min, int passing_max, int attacking_min, int attacking_max, int skill_min, int skill_max,
                                              int physical_min, int physical_max, int pace_min, int pace_max, int minValue, int maxValue) {

        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<Player> playerList = new ArrayList<>();
        Player playerJavaClass;

        // Turns the lower-bound index into an amount: 0 stays 0, 1 becomes 2500000, and so on up
        // to 13, which becomes 100000000. Example: minValue 4 becomes 12500000. An index outside 0
        // to 13 matches no branch and is used as the amount itself.
        if(minValue == 0) {
            minValue = 0;
        } else if(minValue == 1) {
            minValue = 2500000;
        } else if(minValue == 2) {
            minValue = 5000000;
        } else if(minValue == 3) {
            minValue = 10000000;
        } else if(minValue == 4) {
            minValue = 12500000;
        } else if(minValue == 5) {
            minValue = 15000000;
        } else if(minValue == 6) {
            minValue = 17600000;
        } else if(minValue == 7) {
            minValue = 20000000;
        } else if(minValue == 8) {
            minValue = 25000000;
        } else if(minValue == 9) {
            minValue = 30000000;
        } else if(minValue == 10) {
            minValue = 40000000;
        } else if(minValue == 11) {
            minValue = 50000000;
        } else if(minValue == 12) {
            minValue = 75000000;
        } else if(minValue == 13) {
            minValue = 100000000;
        }

        // The upper-bound table runs one step ahead of the lower one, so the same index gives the
        // next threshold: maxValue 0 becomes 2500000 and 13 becomes 250000000. Example: minValue 3
        // and maxValue 3 search valor from 10000000 to 12500000, both ends included. Unlisted
        // indexes pass through unchanged.
        if(maxValue == 0) {
            maxValue = 2500000;
        } else if(maxValue == 1) {
            maxValue = 5000000;
        } else if(maxValue == 2) {
            maxValue = 10000000;
        } else if(maxValue == 3) {
            maxValue = 12500000;
        } else if(maxValue == 4) {
            maxValue = 15000000;
        } else if(maxValue == 5) {
            maxValue = 17600000;
        } else if(maxValue == 6) {
            maxValue = 20000000;
        } else if(maxValue == 7) {
            maxValue = 25000000;
        } else if(maxValue == 8) {
            maxValue = 30000000;
        } else if(maxValue == 9) {
            maxValue = 40000000;
        } else if(maxValue == 10) {
            maxValue = 50000000;
        } else if(maxValue == 11) {
            maxValue = 75000000;
        } else if(maxValue == 12) {
            maxValue = 100000000;
        } else if(maxValue == 13) {
            maxValue = 250000000;
        }

        // posicao_id 0 covers every row with a non-negative posicao_id and applies all nine
        // attribute ranges at once.
        if(posicao_id == 0) {
            // Every range uses >= and <=, so a bound equal to a player's value still matches. A
            // minimum above its maximum returns no rows.
            Cursor cursor = db.rawQuery("select * from " + TABLE_PLAYER + " where " + KEY_POSICAO_ID + " >= " + 0 + " " +
                    " and " + KEY_HANDLING_NOW + " >= " + handling_min + " and " + KEY_HANDLING_NOW + " <= " + handling_max + " and " + KEY_CONCENTRATION_NOW + " >= " + concentration_min +
                    " and " + KEY_CONCENTRATION_NOW + " <= " + concentration_max + " and " + KEY_AERIAL_NOW + " >= " + aerial_min + " and " + KEY_AERIAL_NOW + " <= " + aerial_max +
                    " and " + KEY_DEFENCE_NOW + " >= " + defence_min + " and " + KEY_DEFENCE_NOW + " <= " + defence_max + " and " + KEY_PASSING_NOW + " >= " + passing_min +
                    " and " + KEY_PASSING_NOW + " <= " + passing_max + " and " + KEY_ATTACKING_NOW + " >= " + attacking_min + " and " + KEY_ATTACKING_NOW + " <= " + attacking_max +
                    " and " + KEY_SKILL_NOW + " >= " + skill_min + " and " + KEY_SKILL_NOW + " <= " + skill_max + " and " + KEY_PHYSICAL_NOW + " >= " + physical_min +
                    " and " + KEY_PHYSICAL_NOW + " <= " + physical_max + " and " + KEY_PACE_NOW + " >= " + pace_min + " and " + KEY_PACE_NOW + "" +
                    " <= " + pace_max + " and " + KEY_VALOR + " >= " + minValue + " and " + KEY_VALOR + " <= " + maxValue, null);
            while (cursor.moveToNext()) {
                playerJavaClass = new Player(cursor.getInt(cursor
                        .getColumnIndex(KEY_ID_TEAM)), cursor.getInt(cursor
                        .getColumnIndex(KEY_ID_JOG)),
                        cursor.getString(cursor.getColumnIndex(KEY_NAME)),
                        cursor.getString(cursor.getColumnIndex(KEY_POSICAO)),
                        cursor.getInt(cursor.getColumnIndex(KEY_HANDLING)),
                        cursor.getInt(cursor.getColumnIndex(KEY_CONCENTRATION)),
                        cursor.getInt(cursor.getColumnIndex(KEY_AERIAL)),
                        cursor.getInt(cursor.getColumnIndex(KEY_DEFENCE)),
                        cursor.getInt(cursor.getColumnIndex(KEY_PASSING)),
                        cursor.getInt(cursor.getColumnIndex(KEY_ATTACKING)),
                        cursor.getInt(cursor.getColumnIndex(KEY_SKILL)),
                        cursor.getInt(cursor.getColumnIndex(KEY_PHYSICAL)),
                        cursor.getInt(cursor.getColumnIndex(KEY_PACE)),
                        cursor.getDouble(cursor.getColumnIndex(KEY_FITNESS)),
                        cursor.getDouble(cursor.getColumnIndex(KEY_MORAL)),
                        cursor.getInt(cursor.getColumnIndex(KEY_HANDLING_NOW)),
                        cursor.getInt(cursor.getColumnIndex(KEY_CONCENTRATION_NOW)),
                        cursor.getInt(cursor.getColumnIndex(KEY_AERIAL_NOW)),
                        cursor.getInt(cursor.getColumnIndex(KEY_DEFENCE_NOW)),
                        cursor.getInt(cursor.getColumnIndex(KEY_PASSING_NOW)),
                        cursor.getInt(cursor.getColumnIndex(KEY_ATTACKING_NOW)),
                        cursor.getInt(cursor.getColumnIndex(KEY_SKILL_NOW)),
                        cursor.getInt(cursor.getColumnIndex(KEY_PHYSICAL_NOW)),
                        cursor.getInt(cursor.getColumnIndex(KEY_PACE_NOW)),
                        cursor.getInt(cursor.getColumnIndex(KEY_SALARIO)),
                        cursor.getInt(cursor.getColumnIndex(KEY_VALOR)),
                        cursor.getInt(cursor.getColumnIndex(KEY_TRANSFERMARKET)) > 0,
                        cursor.getString(cursor.getColumnIndex(KEY_NACIONALITY)),
                        cursor.getInt(cursor.getColumnIndex(KEY_DEFENSIVE_RATE)),
                        cursor.getInt(cursor.getColumnIndex(KEY_ATTACKING_RATE)),
                        cursor.getInt(cursor.getColumnIndex(KEY_POSICAO_ID_2)),
                        cursor.getDouble(cursor.getColumnIndex(KEY_SQUAD_HARMONY)));


                playerList.add(playerJavaClass);
            }
            cursor.close();
        } else if(posicao_id == 1) {
            // posicao_id 1 searches stored posicao_id 0, because the argument is reduced by one.
            // Only handling, concentration and aerial are filtered, and the other six range
            // arguments are ignored.
            Cursor cursor = db.rawQuery("select * from " + TABLE_PLAYER + " where " + KEY_POSICAO_ID + " = " + (posicao_id - 1) +
                    " and " + KEY_HANDLING_NOW + " >= " + handling_min + " and " + KEY_HANDLING_NOW + " <= " + handling_max + " and " + KEY_CONCENTRATION_NOW + " >= " + concentration_min +
                    " and " + KEY_CONCENTRATION_NOW + " <= " + concentration_max + " and " + KEY_AERIAL_NOW + " >= " + aerial_min + " and " + KEY_AERIAL_NOW + "" +
                    " <= " + aerial_max + " and " + KEY_VALOR + " >= " + minValue + " and " + KEY_VALOR + " <= " + maxValue, null);
            while (cursor.moveToNext()) {
                playerJavaClass = new Player(cursor.getInt(cursor
                        .getColumnIndex(KEY_ID_TEAM)), cursor.getInt(cursor
                        .getColumnIndex(KEY_ID_JOG)),
                        cursor.getString(cursor.getColumnIndex(KEY_NAME)),
                        cursor.getString(cursor.getColumnIndex(KEY_POSICAO)),
                        cursor.getInt(cursor.getColumnIndex(KEY_HANDLING)),
                        cursor.getInt(cursor.getColumnIndex(KEY_CONCENTRATION)),
                        cursor.getInt(cursor.getColumnIndex(KEY_AERIAL)),
                        cursor.getInt(cursor.getColumnIndex(KEY_DEFENCE)),
                        cursor.getInt(cursor.getColumnIndex(KEY_PASSING)),
                        cursor.getInt(cursor.getColumnIndex(KEY_ATTACKING)),
                        cursor.getInt(cursor.getColumnIndex(KEY_SKILL)),
                        cursor.getInt(cursor.getColumnIndex(KEY_PHYSICAL)),
                        cursor.getInt(cursor.getColumnIndex(KEY_PACE)),
                        cursor.getDouble(cursor.getColumnIndex(KEY_FITNESS)),
                        cursor.getDouble(cursor.getColumnIndex(KEY_MORAL)),
                        cursor.getInt(cursor.getColumnIndex(KEY_HANDLING_NOW)),
                        cursor.getInt(cursor.getColumnIndex(KEY_CONCENTRATION_NOW)),
                        cursor.getInt(cursor.getColumnIndex(KEY_AERIAL_NOW)),
                        cursor.getInt(cursor.getColumnIndex(KEY_DEFENCE_NOW)),
                        cursor.getInt(cursor.getColumnIndex(KEY_PASSING_NOW)),
                        cursor.getInt(cursor.getColumnIndex(KEY_ATTACKING_NOW)),
                        cursor.getInt(cursor.getColumnIndex(KEY_SKILL_NOW)),
                        cursor.getInt(cursor.getColumnIndex(KEY_PHYSICAL_NOW)),
                        cursor.getInt(cursor.getColumnIndex(KEY_PACE_NOW)),
                        cursor.getInt(cursor.getColumnIndex(KEY_SALARIO)),
                        cursor.getInt(cursor.getColumnIndex(KEY_VALOR)),
                        cursor.getInt(cursor.getColumnIndex(KEY_TRANSFERMARKET)) > 0,
                        cursor.getString(cursor.getColumnIndex(KEY_NACIONALITY)),
                        cursor.getInt(cursor.getColumnIndex(KEY_DEFENSIVE_RATE)),
                        cursor.getInt(cursor.getColumnIndex(KEY_ATTACKING_RATE)),
                        cursor.getInt(cursor.getColumnIndex(KEY_POSICAO_ID_2)),
                        cursor.getDouble(cursor.getColumnIndex(KEY_SQUAD_HARMONY)));


                playerList.add(playerJavaClass);
            }
            cursor.close();
        } else {
            // Any other argument also searches posicao_id minus one, and checks only defence,
            // passing, attacking, skill, physical and pace. Example: posicao_id 3 searches stored
            // posicao_id 2, and a negative argument such as -1 searches -2.
            Cursor cursor = db.rawQuery("select * from " + TABLE_PLAYER + " where " + KEY_POSICAO_ID + " = " + (posicao_id - 1) + " and " +
                    KEY_DEFENCE_NOW + " >= " + defence_min + " and " + KEY_DEFENCE_NOW + " <= " + defence_max +
                    " and " + KEY_PASSING_NOW + " >= " + passing_min + " and " + KEY_PASSING_NOW + " <= " + passing_max + " and " + KEY_ATTACKING_NOW + " >= " + attacking_min +
                    " and " + KEY_ATTACKING_NOW + " <= " + attacking_max + " and " + KEY_SKILL_NOW + " >= " + skill_min + " and " + KEY_SKILL_NOW + " <= " + skill_max +
                    " and " + KEY_PHYSICAL_NOW + " >= " + physical_min + " and " + KEY_PHYSICAL_NOW + " <= " + physical_max +
                    " and " + KEY_PACE_NOW + " >= " + pace_min + " and " + KEY_PACE_NOW + " <= " + pace_max + "" +
                    " and " + KEY_VALOR + " >= " + minValue + " and " + KEY_VALOR + " <= " + maxValue, null);
            while (cursor.moveToNext()) {
                playerJavaClass = new Player(cursor.getInt(cursor
                        .getColumnIndex(KEY_ID_TEAM)), cursor.getInt(cursor
                        .getColumnIndex(KEY_ID_JOG)),
                        cursor.getString(cursor.getColumnIndex(KEY_NAME)),
                        cursor.getString(cursor.getColumnIndex(KEY_POSICAO)),
                        cursor.getInt(cursor.getColumnIndex(KEY_HANDLING)),
                        cursor.getInt(cursor.getColumnIndex(KEY_CONCENTRATION)),
                        cursor.getInt(cursor.getColumnIndex(KEY_AERIAL)),
                        cursor.getInt(cursor.getColumnIndex(KEY_DEFENCE)),
                        cursor.getInt(cursor.getColumnIndex(KEY_PASSING)),
                        cursor.getInt(cursor.getColumnIndex(KEY_ATTACKING)),
                        cursor.getInt(cursor.getColumnIndex(KEY_SKILL)),
                        cursor.getInt(cursor.getColumnIndex(KEY_PHYSICAL)),
                        cursor.getInt(cursor.getColumnIndex(KEY_PACE)),
                        cursor.getDouble(cursor.getColumnIndex(KEY_FITNESS)),
                        cursor.getDouble(cursor.getColumnIndex(KEY_MORAL)),
                        cursor.getInt(cursor.getColumnIndex(KEY_HANDLING_NOW)),
                        cursor.getInt(cursor.getColumnIndex(KEY_CONCENTRATION_NOW)),
                        cursor.getInt(cursor.getColumnIndex(KEY_AERIAL_NOW)),
                        cursor.getInt(cursor.getColumnIndex(KEY_DEFENCE_NOW)),
                        cursor.getInt(cursor.getColumnIndex(KEY_PASSING_NOW)),
                        cursor.getInt(cursor.getColumnIndex(KEY_ATTACKING_NOW)),
                        cursor.getInt(cursor.getColumnIndex(KEY_SKILL_NOW)),
                        cursor.getInt(cursor.getColumnIndex(KEY_PHYSICAL_NOW)),
                        cursor.getInt(cursor.getColumnIndex(KEY_PACE_NOW)),
                        cursor.getInt(cursor.getColumnIndex(KEY_SALARIO)),
                        cursor.getInt(cursor.getColumnIndex(KEY_VALOR)),
                        cursor.getInt(cursor.getColumnIndex(KEY_TRANSFERMARKET)) > 0,
                        cursor.getString(cursor.getColumnIndex(KEY_NACIONALITY)),
                        cursor.getInt(cursor.getColumnIndex(KEY_DEFENSIVE_RATE)),
                        cursor.getInt(cursor.getColumnIndex(KEY_ATTACKING_RATE)),
                        cursor.getInt(cursor.getColumnIndex(KEY_POSICAO_ID_2)),
                        cursor.getDouble(cursor.getColumnIndex(KEY_SQUAD_HARMONY)));

                playerList.add(playerJavaClass);
            }
            cursor.close();
        }
        // Each branch closes its own cursor. The list is empty when no row passes the filters.
        return playerList;
    }

    /**
     * Keeps only lineup entries whose key is below 12, preserving the keys. Each mapped id_jog
     * becomes a Player through getPlayerByID, one query per entry. Example: keys 0 to 17 give a
     * map with keys 0 to 11. A missing id_jog yields getPlayerByID's default Player.
     */
    public HashMap<Integer, Player> getLineup11PlayerHash(HashMap<Integer, Integer> lineup) {
        HashMap<Integer, Player> _lineupPlayer = new HashMap<>();
        SQLiteDatabase db = this.getReadableDatabase();
        for (Map.Entry<Integer, Integer> entry : lineup.entrySet()) {
            // Negative keys also pass this test. A null value would throw when unboxed for
            // getPlayerByID.
            if (entry.getKey() < 12)
                _lineupPlayer.put(entry.getKey(), getPlayerByID(entry.getValue()));
        }
        // Closes the handle fetched above; the helper opens a new one on the next
        // getReadableDatabase or getWritableDatabase call.
        db.close();
        return _lineupPlayer;
    }

    /**
     * Copies lineup keys 0 through 25 into a Player map, each through getPlayerByID, and drops
     * keys outside that range. Key 0 is read unconditionally, so the lineup must contain it:
     * without it, null is unboxed and NullPointerException is thrown. Keys 1 to 25 are copied only
     * when present.
     */
    public HashMap<Integer, Player> getLineup11PlayerHashFormation(HashMap<Integer, Integer> lineup) {
        HashMap<Integer, Player> _lineupPlayer = new HashMap<>();
        _lineupPlayer.put(0, getPlayerByID(lineup.get(0)));
        // Each check tests the mapped value, so a key present with a null value is skipped just
        // like an absent key.
        if(lineup.get(1) != null)
            _lineupPlayer.put(1, getPlayerByID(lineup.get(1)));
        if(lineup.get(2) != null)
            _lineupPlayer.put(2, getPlayerByID(lineup.get(2)));
        if(lineup.get(3) != null)
            _lineupPlayer.put(3, getPlayerByID(lineup.get(3)));
        if(lineup.get(4) != null)
            _lineupPlayer.put(4, getPlayerByID(lineup.get(4)));
        if(lineup.get(5) != null)
            _lineupPlayer.put(5, getPlayerByID(lineup.get(5)));
        if(lineup.get(6) != null)
            _lineupPlayer.put(6, getPlayerByID(lineup.get(6)));
        if(lineup.get(7) != null)
            _lineupPlayer.put(7, getPlayerByID(lineup.get(7)));
        if(lineup.get(8) != null)
            _lineupPlayer.put(8, getPlayerByID(lineup.get(8)));
        if(lineup.get(9) != null)
            _lineupPlayer.put(9, getPlayerByID(lineup.get(9)));
        if(lineup.get(10) != null)
            _lineupPlayer.put(10, getPlayerByID(lineup.get(10)));
        if(lineup.get(11) != null)
            _lineupPlayer.put(11, getPlayerByID(lineup.get(11)));
        if(lineup.get(12) != null)
            _lineupPlayer.put(12, getPlayerByID(lineup.get(12)));
        if(lineup.get(13) != null)
            _lineupPlayer.put(13, getPlayerByID(lineup.get(13)));
        if(lineup.get(14) != null)
            _lineupPlayer.put(14, getPlayerByID(lineup.get(14)));
        if(lineup.get(15) != null)
            _lineupPlayer.put(15, getPlayerByID(lineup.get(15)));
        if(lineup.get(16) != null)
            _lineupPlayer.put(16, getPlayerByID(lineup.get(16)));
        if(lineup.get(17) != null)
            _lineupPlayer.put(17, getPlayerByID(lineup.get(17)));
        if(lineup.get(18) != null)
            _lineupPlayer.put(18, getPlayerByID(lineup.get(18)));
        if(lineup.get(19) != null)
            _lineupPlayer.put(19, getPlayerByID(lineup.get(19)));
        if(lineup.get(20) != null)
            _lineupPlayer.put(20, getPlayerByID(lineup.get(20)));
        if(lineup.get(21) != null)
            _lineupPlayer.put(21, getPlayerByID(lineup.get(21)));
        if(lineup.get(22) != null)
            _lineupPlayer.put(22, getPlayerByID(lineup.get(22)));
        if(lineup.get(23) != null)
            _lineupPlayer.put(23, getPlayerByID(lineup.get(23)));
        if(lineup.get(24) != null)
            _lineupPlayer.put(24, getPlayerByID(lineup.get(24)));
        if(lineup.get(25) != null)
            _lineupPlayer.put(25, getPlayerByID(lineup.get(25)));


        return _lineupPlayer;
    }

    /**
     * Copies every lineup entry, whatever its key, into a Player map through getPlayerByID, one
     * query each. There is no null check, so a null value throws when unboxed.
     */
    public HashMap<Integer, Player> getLineup18PlayerHash(HashMap<Integer, Integer> lineup) {
        HashMap<Integer, Player> _lineupPlayer = new HashMap<>();
        for (Map.Entry<Integer, Integer> entry : lineup.entrySet()) {
            _lineupPlayer.put(entry.getKey(), getPlayerByID(entry.getValue()));
        }
        return _lineupPlayer;
    }

    /**
     * SUM of salario for one team. An aggregate without GROUP BY always returns exactly one row,
     * so the loop runs once. For a team with no players, that row holds NULL.
     */
    int getTotalWages(int id_team) {
        String selectQuery = "select SUM(" + KEY_SALARIO + ") from " + TABLE_PLAYER + " WHERE " + KEY_ID_TEAM + " = " + id_team;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        int total = 0;
        while (cursor.moveToNext()) {
            total = cursor.getInt(0);
        }
        cursor.close();
        return total;
    }

    /**
     * The same single-row aggregate over valor for one team, returned as an int.
     */
    public int getTotalValue(int id_team) {
        String selectQuery = "select SUM(" + KEY_VALOR + ") from " + TABLE_PLAYER + " WHERE " + KEY_ID_TEAM + " = " + id_team;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        int total = 0;
        while (cursor.moveToNext()) {
            total = cursor.getInt(0);
        }
        cursor.close();
        return total;
    }

    /**
     * One GROUP BY query returns a row for each id_team that has players. Teams without rows are
     * absent from the map rather than mapped to 0.
     */
    HashMap<Integer, Integer> getTotalTeamValueHash() {
        SQLiteDatabase db = this.getReadableDatabase();
        HashMap<Integer, Integer> hash = new HashMap<>();
        Cursor cursor = db.rawQuery("select " + KEY_ID_TEAM + ", SUM(" + KEY_VALOR + ") from " + TABLE_PLAYER + " GROUP BY " + KEY_ID_TEAM, null);

        while (cursor.moveToNext()) {
            // Read by position, because the SUM column has no alias: 0 is id_team and 1 is the
            // summed valor.
            int id_team = cursor.getInt(0);
            int total = cursor.getInt(1);
            hash.put(id_team, total);
        }
        cursor.close();
        return hash;
    }

    /**
     * Sum of salario over the whole table, across all teams, taken from the single aggregate row.
     */
    int getTotalWagesGame() {
        String selectQuery = "select SUM(" + KEY_SALARIO + ") from " + TABLE_PLAYER;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        int total = 0;
        while (cursor.moveToNext()) {
            total = cursor.getInt(0);
        }
        cursor.close();
        return total;
    }

    /**
     * Averages overall_now per team and reads the average, aliased OVR, with getInt, which drops
     * the fraction. Example: a team averaging 74.8 is stored as 74. Teams with no rows are absent.
     */
    HashMap<Integer, Integer> overallByTeam() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT " + KEY_ID_TEAM + ", AVG( " + KEY_OVERALL_NOW + ") as OVR FROM " + TABLE_PLAYER + " GROUP BY " + KEY_ID_TEAM, null);
        HashMap<Integer,Integer> hash = new HashMap<>();
        while (cursor.moveToNext()) {
            // id_team is looked up by its column name and the average by its alias OVR, so the
            // alias in the query must stay OVR.
            hash.put(cursor.getInt(cursor.getColumnIndex(KEY_ID_TEAM)), cursor.getInt(cursor.getColumnIndex("OVR")));
        }
        cursor.close();
        return hash;
    }

    /**
     * List form of the insert. It walks positions 0 to size-1, so unlike the map version it has no
     * key precondition. Rows go in list order within one transaction, each as a new row even if
     * its id_jog already exists.
     */
    public void addPlayer(ArrayList<Player> playerList) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        // Every column is set on each pass, including squad_harmony and posicao_id_2 at the end,
        // so no value carries over from the previous player.
        ContentValues values = new ContentValues();
        for (int t = 0; t < playerList.size(); t++) {
            values.put(KEY_ID_TEAM, playerList.get(t).getId_team());
            values.put(KEY_ID_JOG, playerList.get(t).getId_jog());
            values.put(KEY_NAME, playerList.get(t).getName());
            values.put(KEY_POSICAO, playerList.get(t).getPosicao());
            values.put(KEY_POSICAO_ID, playerList.get(t).getPosicao_id());
            values.put(KEY_VALOR, playerList.get(t).getValor());
            values.put(KEY_SALARIO, playerList.get(t).getSalario());
            values.put(KEY_HANDLING, playerList.get(t).getHandlingBase());
            values.put(KEY_CONCENTRATION, playerList.get(t).getConcentrationBase());
            values.put(KEY_AERIAL, playerList.get(t).getAerialBase());
            values.put(KEY_DEFENCE, playerList.get(t).getDefenceBase());
            values.put(KEY_PASSING, playerList.get(t).getPassingBase());
            values.put(KEY_ATTACKING, playerList.get(t).getAttackingBase());
            values.put(KEY_SKILL, playerList.get(t).getSkillBase());
            values.put(KEY_PHYSICAL, playerList.get(t).getPhysicalBase());
            values.put(KEY_PACE, playerList.get(t).getPaceBase());
            values.put(KEY_MORAL, playerList.get(t).getMoral());
            values.put(KEY_FITNESS, playerList.get(t).getFitness());
            values.put(KEY_HANDLING_REAL, playerList.get(t).getHandling_real());
            values.put(KEY_CONCENTRATION_REAL, playerList.get(t).getConcentration_real());
            values.put(KEY_AERIAL_REAL, playerList.get(t).getAerial_real());
            values.put(KEY_DEFENCE_REAL, playerList.get(t).getDefence_real());
            values.put(KEY_PASSING_REAL, playerList.get(t).getPassing_real());
            values.put(KEY_ATTACKING_REAL, playerList.get(t).getAtacking_real());
            values.put(KEY_SKILL_REAL, playerList.get(t).getSkill_real());
            values.put(KEY_PHYSICAL_REAL, playerList.get(t).getPhysical_real());
            values.put(KEY_PACE_REAL, playerList.get(t).getPace_real());
            values.put(KEY_HANDLING_NOW, playerList.get(t).getHandling_now());
            values.put(KEY_CONCENTRATION_NOW, playerList.get(t).getConcentration_now());
            values.put(KEY_AERIAL_NOW, playerList.get(t).getAerial_now());
            values.put(KEY_DEFENCE_NOW, playerList.get(t).getDefence_now());
            values.put(KEY_PASSING_NOW, playerList.get(t).getPassing_now());
            values.put(KEY_ATTACKING_NOW, playerList.get(t).getAttacking_now());
            values.put(KEY_SKILL_NOW, playerList.get(t).getSkill_now());
            values.put(KEY_PHYSICAL_NOW, playerList.get(t).getPhysical_now());
            values.put(KEY_PACE_NOW, playerList.get(t).getPace_now());
            values.put(KEY_OVERALL_NOW, playerList.get(t).getOverall_now());
            values.put(KEY_TRANSFERMARKET, playerList.get(t).isTransferMarket());
            values.put(KEY_STARS, playerList.get(t).getStars());
            values.put(KEY_NACIONALITY, playerList.get(t).getNacionality());
            values.put(KEY_DEFENSIVE_RATE, playerList.get(t).getDefensive_work_rate());
            values.put(KEY_ATTACKING_RATE, playerList.get(t).getAttacking_work_rate());
            values.put(KEY_SQUAD_HARMONY,  playerList.get(t).getSquad_harmony());
            values.put(KEY_POSICAO_ID_2,  playerList.get(t).getPosicao_id_2());
            db.insert(TABLE_PLAYER, null, values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Maps id_jog to name across the whole table. When two rows share an id_jog, the one read
     * later overwrites the earlier.
     */
    HashMap<Integer, String> getPlayerNamesHashMap() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM "  + TABLE_PLAYER , null);
        HashMap<Integer, String> playerNamesHashMap = new HashMap<>();
        while (cursor.moveToNext()) {
            playerNamesHashMap.put(cursor.getInt(cursor.getColumnIndex(KEY_ID_JOG)),
                    cursor.getString(cursor.getColumnIndex(KEY_NAME)));

        }
        cursor.close();
        return playerNamesHashMap;
    }

    /**
     * Maps id_jog to valor for every row, with the same query and mapping as
     * getPlayerValueHashMap.
     */
    HashMap<Integer, Integer> getPlayerValuesHashMap() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_PLAYER, null);
        HashMap<Integer, Integer> playerNamesHashMap = new HashMap<>();
        while (cursor.moveToNext()) {
            playerNamesHashMap.put(cursor.getInt(cursor.getColumnIndex(KEY_ID_JOG)),
                    cursor.getInt(cursor.getColumnIndex(KEY_VALOR)));
        }
        cursor.close();
        return playerNamesHashMap;
    }

    /**
     * Names of a team's rows in any posicao_id, ordered by SQLite's default binary collation. That
     * collation is case-sensitive, so uppercase letters sort before lowercase.
     */
    ArrayList<String> getPlayerNamesString_FP(int team) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<String> matchPlayerNames = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_PLAYER + " WHERE " + KEY_ID_TEAM + " = " + team + " ORDER BY " + KEY_NAME , null);
        while (cursor.moveToNext()) {
            matchPlayerNames.add(cursor.getString(cursor.getColumnIndex(KEY_NAME)));
        }
        cursor.close();
        return matchPlayerNames;
    }

    /**
     * Returns names of a team's rows with posicao_id above 0 whose id_jog appears among the lineup
     * values, then sorts them ignoring case. Each row is checked against every lineup entry, so an
     * id_jog listed under two keys adds its name twice.
     */
    ArrayList<String> getPlayerNamesString_Lineup(HashMap<Integer, Integer> lineup, int team) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<String> playerNamesStringLineup = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT * FROM "  + TABLE_PLAYER + " WHERE " + KEY_ID_TEAM + " = " + team + " AND " + KEY_POSICAO_ID + " > 0 ", null);
        while (cursor.moveToNext()) {
            for (Map.Entry<Integer, Integer> entry : lineup.entrySet()) {
                // entry.getValue() is an Integer compared with an int, so Java unboxes it and
                // compares numbers. A null value in the lineup throws NullPointerException here.
                if(entry.getValue() == cursor.getInt(cursor.getColumnIndex(KEY_ID_JOG))) {
                    playerNamesStringLineup.add(cursor.getString(cursor.getColumnIndex(KEY_NAME)));
                }
            }
        }
        cursor.close();
        // The sort runs after the cursor is closed and gives compareToIgnoreCase order, whatever
        // order SQLite returned the rows in.
        Collections.sort(playerNamesStringLineup, new Comparator<String>(){
            public int compare(String s1, String s2) {
                return s1.compareToIgnoreCase(s2);
            }
        });
        return playerNamesStringLineup;
    }

    /**
     * Players of one team with posicao_id above 0 whose id_jog is among the lineup values. They
     * come in cursor order, not lineup order, and an id listed under several keys produces several
     * Players.
     */
    public ArrayList<Player> getFieldPlayers_Lineup(HashMap<Integer, Integer> lineup, int id_team) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<Player> playerList = new ArrayList<>();
        Player playerJavaClass;
        // The table is named here as a literal rather than through TABLE_PLAYER, so renaming the
        // table means editing this query too.
        Cursor cursor = db.rawQuery("select * from player where " + KEY_POSICAO_ID + " > 0 " + " AND " + KEY_ID_TEAM + " = " + id_team, null);
        while (cursor.moveToNext()) {
            for (Map.Entry<Integer, Integer> entry : lineup.entrySet()) {
                // Same unboxed numeric comparison as in getPlayerNamesString_Lineup; a null lineup
                // value throws here as well.
                if(entry.getValue() == cursor.getInt(cursor.getColumnIndex(KEY_ID_JOG))) {
                    playerJavaClass = new Player(cursor.getInt(cursor
                            .getColumnIndex(KEY_ID_TEAM)), cursor.getInt(cursor
                            .getColumnIndex(KEY_ID_JOG)),
                            cursor.getString(cursor.getColumnIndex(KEY_NAME)),
                            cursor.getString(cursor.getColumnIndex(KEY_POSICAO)),
                            cursor.getInt(cursor.getColumnIndex(KEY_HANDLING)),
                            cursor.getInt(cursor.getColumnIndex(KEY_CONCENTRATION)),
                            cursor.getInt(cursor.getColumnIndex(KEY_AERIAL)),
                            cursor.getInt(cursor.getColumnIndex(KEY_DEFENCE)),
                            cursor.getInt(cursor.getColumnIndex(KEY_PASSING)),
                            cursor.getInt(cursor.getColumnIndex(KEY_ATTACKING)),
                            cursor.getInt(cursor.getColumnIndex(KEY_SKILL)),
                            cursor.getInt(cursor.getColumnIndex(KEY_PHYSICAL)),
                            cursor.getInt(cursor.getColumnIndex(KEY_PACE)),
                            cursor.getDouble(cursor.getColumnIndex(KEY_FITNESS)),
                            cursor.getDouble(cursor.getColumnIndex(KEY_MORAL)),
                            cursor.getInt(cursor.getColumnIndex(KEY_HANDLING_NOW)),
                            cursor.getInt(cursor.getColumnIndex(KEY_CONCENTRATION_NOW)),
                            cursor.getInt(cursor.getColumnIndex(KEY_AERIAL_NOW)),
                            cursor.getInt(cursor.getColumnIndex(KEY_DEFENCE_NOW)),
                            cursor.getInt(cursor.getColumnIndex(KEY_PASSING_NOW)),
                            cursor.getInt(cursor.getColumnIndex(KEY_ATTACKING_NOW)),
                            cursor.getInt(cursor.getColumnIndex(KEY_SKILL_NOW)),
                            cursor.getInt(cursor.getColumnIndex(KEY_PHYSICAL_NOW)),
                            cursor.getInt(cursor.getColumnIndex(KEY_PACE_NOW)),
                            cursor.getInt(cursor.getColumnIndex(KEY_SALARIO)),
                            cursor.getInt(cursor.getColumnIndex(KEY_VALOR)),
                            cursor.getInt(cursor.getColumnIndex(KEY_TRANSFERMARKET)) > 0,
                            cursor.getString(cursor.getColumnIndex(KEY_NACIONALITY)),
                            cursor.getInt(cursor.getColumnIndex(KEY_DEFENSIVE_RATE)),
                            cursor.getInt(cursor.getColumnIndex(KEY_ATTACKING_RATE)),
                            cursor.getInt(cursor.getColumnIndex(KEY_POSICAO_ID_2)),
                            cursor.getDouble(cursor.getColumnIndex(KEY_SQUAD_HARMONY)));

                    playerList.add(playerJavaClass);
                }
            }
        }
        cursor.close();
        return playerList;
    }

    /**
     * Re-reads the stored row of each lineup Player belonging to id_team, with no posicao_id
     * filter. The returned Players therefore hold stored values rather than the in-memory ones
     * passed in. Lineup Players from another team are left out.
     */
    public ArrayList<Player> getArrayPlayers_Lineup(HashMap<Integer, Player> lineup, int id_team) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<Player> playerList = new ArrayList<>();
        Player playerJavaClass;
        Cursor cursor = db.rawQuery("select * from "+ TABLE_PLAYER + " where " + KEY_ID_TEAM + " = " + id_team, null);
        while (cursor.moveToNext()) {
            for (Map.Entry<Integer, Player> entry : lineup.entrySet()) {
                // Compares each lineup Player's id_jog with the current row. The inner loop runs
                // over the whole map for every row of the team.
                if(entry.getValue().getId_jog() == cursor.getInt(cursor.getColumnIndex(KEY_ID_JOG))) {
                    playerJavaClass = new Player(cursor.getInt(cursor
                            .getColumnIndex(KEY_ID_TEAM)), cursor.getInt(cursor
                            .getColumnIndex(KEY_ID_JOG)),
                            cursor.getString(cursor.getColumnIndex(KEY_NAME)),
                            cursor.getString(cursor.getColumnIndex(KEY_POSICAO)),
                            cursor.getInt(cursor.getColumnIndex(KEY_HANDLING)),
                            cursor.getInt(cursor.getColumnIndex(KEY_CONCENTRATION)),
                            cursor.getInt(cursor.getColumnIndex(KEY_AERIAL)),
                            cursor.getInt(cursor.getColumnIndex(KEY_DEFENCE)),
                            cursor.getInt(cursor.getColumnIndex(KEY_PASSING)),
                            cursor.getInt(cursor.getColumnIndex(KEY_ATTACKING)),
                            cursor.getInt(cursor.getColumnIndex(KEY_SKILL)),
                            cursor.getInt(cursor.getColumnIndex(KEY_PHYSICAL)),
                            cursor.getInt(cursor.getColumnIndex(KEY_PACE)),
                            cursor.getDouble(cursor.getColumnIndex(KEY_FITNESS)),
                            cursor.getDouble(cursor.getColumnIndex(KEY_MORAL)),
                            cursor.getInt(cursor.getColumnIndex(KEY_HANDLING_NOW)),
                            cursor.getInt(cursor.getColumnIndex(KEY_CONCENTRATION_NOW)),
                            cursor.getInt(cursor.getColumnIndex(KEY_AERIAL_NOW)),
                            cursor.getInt(cursor.getColumnIndex(KEY_DEFENCE_NOW)),
                            cursor.getInt(cursor.getColumnIndex(KEY_PASSING_NOW)),
                            cursor.getInt(cursor.getColumnIndex(KEY_ATTACKING_NOW)),
                            cursor.getInt(cursor.getColumnIndex(KEY_SKILL_NOW)),
                            cursor.getInt(cursor.getColumnIndex(KEY_PHYSICAL_NOW)),
                            cursor.getInt(cursor.getColumnIndex(KEY_PACE_NOW)),
                            cursor.getInt(cursor.getColumnIndex(KEY_SALARIO)),
                            cursor.getInt(cursor.getColumnIndex(KEY_VALOR)),
                            cursor.getInt(cursor.getColumnIndex(KEY_TRANSFERMARKET)) > 0,
                            cursor.getString(cursor.getColumnIndex(KEY_NACIONALITY)),
                            cursor.getInt(cursor.getColumnIndex(KEY_DEFENSIVE_RATE)),
                            cursor.getInt(cursor.getColumnIndex(KEY_ATTACKING_RATE)),
                            cursor.getInt(cursor.getColumnIndex(KEY_POSICAO_ID_2)),
                            cursor.getDouble(cursor.getColumnIndex(KEY_SQUAD_HARMONY)));

                    playerList.add(playerJavaClass);
                }
            }
        }
        cursor.close();
        return playerList;
    }

    /**
     * Maps every id_jog to its posicao_id, across all teams; a duplicated id_jog keeps the last
     * row read.
     */
    public HashMap<Integer, Integer> getPlayerPosIdHashMap() {
        SQLiteDatabase db = this.getReadableDatabase();
        HashMap<Integer, Integer> playerPosIdHashMap = new HashMap<>();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_PLAYER, null);
        while (cursor.moveToNext()) {
            playerPosIdHashMap.put(cursor.getInt(cursor.getColumnIndex(KEY_ID_JOG)), cursor.getInt(cursor.getColumnIndex(KEY_POSICAO_ID)));
        }
        cursor.close();
        return playerPosIdHashMap;
    }

    /**
     * Maps every id_jog to its posicao_id_2, with the same last-row-wins rule for duplicates.
     */
    public HashMap<Integer, Integer> getPlayerPos2IdHashMap() {
        SQLiteDatabase db = this.getReadableDatabase();
        HashMap<Integer, Integer> playerPos2IdHashMap = new HashMap<>();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_PLAYER, null);
        while (cursor.moveToNext()) {
            playerPos2IdHashMap.put(cursor.getInt(cursor.getColumnIndex(KEY_ID_JOG)), cursor.getInt(cursor.getColumnIndex(KEY_POSICAO_ID_2)));
        }
        cursor.close();
        return playerPos2IdHashMap;
    }

    /**
     * Maps id_jog to valor for all rows; a duplicated id_jog keeps the last row read.
     */
    HashMap<Integer, Integer> getPlayerValueHashMap() {
        SQLiteDatabase db = this.getReadableDatabase();
        HashMap<Integer, Integer> playerValueHashMap = new HashMap<>();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_PLAYER, null);
        while (cursor.moveToNext()) {
            playerValueHashMap.put(cursor.getInt(cursor.getColumnIndex(KEY_ID_JOG)), cursor.getInt(cursor.getColumnIndex(KEY_VALOR)));
        }
        cursor.close();
        return playerValueHashMap;
    }

    /**
     * Computes an average, not a sum. For each team, it averages aerial_now + handling_now +
     * concentration_now over rows with posicao_id 0, then truncates through getInt. Example: two
     * such rows totalling 210 and 225 average 217.5, stored as 217.
     */
    HashMap<Integer, Integer> getSumGKStats_byTeam() {
        SQLiteDatabase db = this.getReadableDatabase();
        HashMap<Integer, Integer> GK = new HashMap<>();
        // The alias VALOR is the name getColumnIndex looks up below, so the two strings must stay
        // equal.
        Cursor cursor = db.rawQuery("SELECT " + KEY_ID_TEAM + ", AVG(" + KEY_AERIAL_NOW + " + " + KEY_HANDLING_NOW + " + " + KEY_CONCENTRATION_NOW + ") AS " + "VALOR" + " FROM " + TABLE_PLAYER + " WHERE " + KEY_POSICAO_ID + " = " + 0 + " GROUP BY " + KEY_ID_TEAM, null);
        while (cursor.moveToNext()) {
            GK.put(cursor.getInt(cursor.getColumnIndex(KEY_ID_TEAM)), cursor.getInt(cursor.getColumnIndex("VALOR")));
        }
        cursor.close();
        return GK;
    }

    /**
     * Per-team average of defence_now over rows with posicao_id above 0, truncated to int. Teams
     * without such rows are absent.
     */
    HashMap<Integer, Integer> getSumDEFStats_byTeam() {
        SQLiteDatabase db = this.getReadableDatabase();
        HashMap<Integer, Integer> DEF = new HashMap<>();
        Cursor cursor = db.rawQuery("SELECT " + KEY_ID_TEAM + ", AVG(" + KEY_DEFENCE_NOW + ") AS " + "VALOR" + " FROM " + TABLE_PLAYER + " WHERE " + KEY_POSICAO_ID + " > " + 0 + " GROUP BY " + KEY_ID_TEAM, null);
        while (cursor.moveToNext()) {
            DEF.put(cursor.getInt(cursor.getColumnIndex(KEY_ID_TEAM)), cursor.getInt(cursor.getColumnIndex("VALOR")));
        }
        cursor.close();
        return DEF;
    }

    /**
     * The same per-team averaging and truncation, applied to passing_now.
     */
    HashMap<Integer, Integer> getSumPASStats_byTeam() {
        SQLiteDatabase db = this.getReadableDatabase();
        HashMap<Integer, Integer> PAS = new HashMap<Integer, Integer>();
        Cursor cursor = db.rawQuery("SELECT " + KEY_ID_TEAM + ", AVG(" + KEY_PASSING_NOW + ") AS " + "VALOR" + " FROM " + TABLE_PLAYER + " WHERE " + KEY_POSICAO_ID + " > " + 0 + " GROUP BY " + KEY_ID_TEAM, null);
        while (cursor.moveToNext()) {
            PAS.put(cursor.getInt(cursor.getColumnIndex(KEY_ID_TEAM)), cursor.getInt(cursor.getColumnIndex("VALOR")));
        }
        cursor.close();
        return PAS;
    }

    /**
     * The same per-team averaging and truncation, applied to attacking_now.
     */
    HashMap<Integer, Integer> getSumATKStats_byTeam() {
        SQLiteDatabase db = this.getReadableDatabase();
        HashMap<Integer, Integer> ATK = new HashMap<>();
        Cursor cursor = db.rawQuery("SELECT " + KEY_ID_TEAM + ", AVG(" + KEY_ATTACKING_NOW + ") AS " + "VALOR" + " FROM " + TABLE_PLAYER + " WHERE " + KEY_POSICAO_ID + " > " + 0 + " GROUP BY " + KEY_ID_TEAM, null);
        while (cursor.moveToNext()) {
            ATK.put(cursor.getInt(cursor.getColumnIndex(KEY_ID_TEAM)), cursor.getInt(cursor.getColumnIndex("VALOR")));
        }
        cursor.close();
        return ATK;
    }

    /**
     * The same per-team averaging and truncation, applied to skill_now.
     */
    HashMap<Integer, Integer> getSumSKLStats_byTeam() {
        SQLiteDatabase db = this.getReadableDatabase();
        HashMap<Integer, Integer> SKL = new HashMap<>();
        Cursor cursor = db.rawQuery("SELECT " + KEY_ID_TEAM + ", AVG(" + KEY_SKILL_NOW + ") AS " + "VALOR" + " FROM " + TABLE_PLAYER + " WHERE " + KEY_POSICAO_ID + " > " + 0 + " GROUP BY " + KEY_ID_TEAM, null);
        while (cursor.moveToNext()) {
            SKL.put(cursor.getInt(cursor.getColumnIndex(KEY_ID_TEAM)), cursor.getInt(cursor.getColumnIndex("VALOR")));
        }
        cursor.close();
        return SKL;
    }

    /**
     * The same per-team averaging and truncation, applied to pace_now.
     */
    HashMap<Integer, Integer> getSumPACEStats_byTeam() {
        SQLiteDatabase db = this.getReadableDatabase();
        HashMap<Integer, Integer> PACE = new HashMap<>();
        Cursor cursor = db.rawQuery("SELECT " + KEY_ID_TEAM + ", AVG(" + KEY_PACE_NOW + ") AS " + "VALOR" + " FROM " + TABLE_PLAYER + " WHERE " + KEY_POSICAO_ID + " > " + 0 + " GROUP BY " + KEY_ID_TEAM, null);
        while (cursor.moveToNext()) {
            PACE.put(cursor.getInt(cursor.getColumnIndex(KEY_ID_TEAM)), cursor.getInt(cursor.getColumnIndex("VALOR")));
        }
        cursor.close();
        return PACE;
    }

    /**
     * The same per-team averaging and truncation, applied to physical_now.
     */
    HashMap<Integer, Integer> getSumPHYStats_byTeam() {
        SQLiteDatabase db = this.getReadableDatabase();
        HashMap<Integer, Integer> PHY = new HashMap<>();
        Cursor cursor = db.rawQuery("SELECT " + KEY_ID_TEAM + ", AVG(" + KEY_PHYSICAL_NOW + ") AS " + "VALOR" + " FROM " + TABLE_PLAYER + " WHERE " + KEY_POSICAO_ID + " > " + 0 + " GROUP BY " + KEY_ID_TEAM, null);
        while (cursor.moveToNext()) {
            PHY.put(cursor.getInt(cursor.getColumnIndex(KEY_ID_TEAM)), cursor.getInt(cursor.getColumnIndex("VALOR")));
        }
        cursor.close();
        return PHY;
    }

    /**
     * The id_jog values of one team in scan order; an unknown team gives an empty list.
     */
    ArrayList<Integer> getPlayerIdsByTeam(int team) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<Integer> playerIdsByTeam = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_PLAYER + " WHERE " + KEY_ID_TEAM + " = " + team, null);
        while (cursor.moveToNext()) {
            playerIdsByTeam.add(cursor.getInt(cursor.getColumnIndex(KEY_ID_JOG)));
        }
        cursor.close();
        return playerIdsByTeam;
    }

    /**
     * COUNT returns a single row, so gk ends up as that count. COUNT(id_jog) skips rows whose
     * id_jog is NULL.
     */
    int getNumGKbyTeamID(int team) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select COUNT(" + KEY_ID_JOG + ") from " + TABLE_PLAYER + " WHERE " + KEY_ID_TEAM + " = " + team + " AND " + KEY_POSICAO_ID + " = " + 0;
        Cursor cursor = db.rawQuery(selectQuery, null);
        int gk = 0;
        while (cursor.moveToNext()) {
            gk = cursor.getInt(0);
        }
        cursor.close();
        return gk;
    }

    /**
     * Counts a team's rows with posicao_id 1, whatever their posicao_id_2. This equals
     * getNumCBbyTeamID plus getNumFBbyTeamID only while every such row has posicao_id_2 of 0 or 1.
     */
    int getNumDEFbyTeamID(int team) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select COUNT(" + KEY_ID_JOG + ") from " + TABLE_PLAYER + " WHERE " + KEY_ID_TEAM + " = " + team + " AND " + KEY_POSICAO_ID + " = " + 1;
        Cursor cursor = db.rawQuery(selectQuery, null);
        int def = 0;
        while (cursor.moveToNext()) {
            def = cursor.getInt(0);
        }
        cursor.close();
        return def;
    }

    /**
     * Rows with posicao_id 1 and posicao_id_2 equal to 0.
     */
    int getNumCBbyTeamID(int team) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select COUNT(" + KEY_ID_JOG + ") from " + TABLE_PLAYER + " WHERE " + KEY_ID_TEAM + " = " + team + " AND " + KEY_POSICAO_ID + " = " + 1 + " AND " + KEY_POSICAO_ID_2 + " = " + 0;
        Cursor cursor = db.rawQuery(selectQuery, null);
        int cb = 0;
        while (cursor.moveToNext()) {
            cb = cursor.getInt(0);
        }
        cursor.close();
        return cb;
    }

    /**
     * Rows with posicao_id 1 and posicao_id_2 equal to 1.
     */
    int getNumFBbyTeamID(int team) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select COUNT(" + KEY_ID_JOG + ") from " + TABLE_PLAYER + " WHERE " + KEY_ID_TEAM + " = " + team + " AND " + KEY_POSICAO_ID + " = " + 1 + " AND " + KEY_POSICAO_ID_2 + " = " + 1;
        Cursor cursor = db.rawQuery(selectQuery, null);
        int fb = 0;
        while (cursor.moveToNext()) {
            fb = cursor.getInt(0);
        }
        cursor.close();
        return fb;
    }

    /**
     * Counts posicao_id 2 regardless of posicao_id_2. It matches getNumMCbyTeamID plus
     * getNumWMbyTeamID only when posicao_id_2 is always 0 or 1 for those rows.
     */
    int getNumMIDbyTeamID(int team) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select COUNT(" + KEY_ID_JOG + ") from " + TABLE_PLAYER + " WHERE " + KEY_ID_TEAM + " = " + team + " AND " + KEY_POSICAO_ID + " = " + 2;
        Cursor cursor = db.rawQuery(selectQuery, null);
        int mid = 0;
        while (cursor.moveToNext()) {
            mid = cursor.getInt(0);
        }
        cursor.close();
        return mid;
    }

    /**
     * Rows with posicao_id 2 and posicao_id_2 equal to 0.
     */
    int getNumMCbyTeamID(int team) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select COUNT(" + KEY_ID_JOG + ") from " + TABLE_PLAYER + " WHERE " + KEY_ID_TEAM + " = " + team + " AND " + KEY_POSICAO_ID + " = " + 2 + " AND " + KEY_POSICAO_ID_2 + " = " + 0;
        Cursor cursor = db.rawQuery(selectQuery, null);
        int mc = 0;
        while (cursor.moveToNext()) {
            mc = cursor.getInt(0);
        }
        cursor.close();
        return mc;
    }

    /**
     * Rows with posicao_id 2 and posicao_id_2 equal to 1.
     */
    int getNumWMbyTeamID(int team) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select COUNT(" + KEY_ID_JOG + ") from " + TABLE_PLAYER + " WHERE " + KEY_ID_TEAM + " = " + team + " AND " + KEY_POSICAO_ID + " = " + 2 + " AND " + KEY_POSICAO_ID_2 + " = " + 1;
        Cursor cursor = db.rawQuery(selectQuery, null);
        int wm = 0;
        while (cursor.moveToNext()) {
            wm = cursor.getInt(0);
        }
        cursor.close();
        return wm;
    }

    /**
     * Counts posicao_id 3 regardless of posicao_id_2. This is the total that getNumSTbyTeamID and
     * getNumWGbyTeamID split by posicao_id_2 0 and 1.
     */
    int getNumFORbyTeamID(int team) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select COUNT(" + KEY_ID_JOG + ") from " + TABLE_PLAYER + " WHERE " + KEY_ID_TEAM + " = " + team + " AND " + KEY_POSICAO_ID + " = " + 3;
        Cursor cursor = db.rawQuery(selectQuery, null);
        int forward = 0;
        while (cursor.moveToNext()) {
            forward = cursor.getInt(0);
        }
        cursor.close();
        return forward;
    }

    /**
     * Rows with posicao_id 3 and posicao_id_2 equal to 0.
     */
    int getNumSTbyTeamID(int team) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select COUNT(" + KEY_ID_JOG + ") from " + TABLE_PLAYER + " WHERE " + KEY_ID_TEAM + " = " + team + " AND " + KEY_POSICAO_ID + " = " + 3 + " AND " + KEY_POSICAO_ID_2 + " = " + 0;
        Cursor cursor = db.rawQuery(selectQuery, null);
        int st = 0;
        while (cursor.moveToNext()) {
            st = cursor.getInt(0);
        }
        cursor.close();
        return st;
    }

    /**
     * Rows with posicao_id 3 and posicao_id_2 equal to 1.
     */
    int getNumWGbyTeamID(int team) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select COUNT(" + KEY_ID_JOG + ") from " + TABLE_PLAYER + " WHERE " + KEY_ID_TEAM + " = " + team + " AND " + KEY_POSICAO_ID + " = " + 3 + " AND " + KEY_POSICAO_ID_2 + " = " + 1;
        Cursor cursor = db.rawQuery(selectQuery, null);
        int wg = 0;
        while (cursor.moveToNext()) {
            wg = cursor.getInt(0);
        }
        cursor.close();
        return wg;
    }

    /**
     * Returns the name for id_jog, or the empty string when no row matches. With duplicate rows,
     * the last one read wins.
     */
    String getPlayerName(int id_jog) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select * from " + TABLE_PLAYER + " WHERE " + KEY_ID_JOG + " = " + id_jog;
        Cursor cursor = db.rawQuery(selectQuery, null);
        String name = "";
        while (cursor.moveToNext()) {
            name = cursor.getString(cursor.getColumnIndex(KEY_NAME));
        }
        cursor.close();
        return name;
    }

    /**
     * Returns 0 when no row matches, which cannot be told apart from a row whose posicao_id really
     * is 0.
     */
    int getPlayerPosId(int id_jog) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select * from " + TABLE_PLAYER + " WHERE " + KEY_ID_JOG + " = " + id_jog;
        Cursor cursor = db.rawQuery(selectQuery, null);
        int posId = 0;
        while (cursor.moveToNext()) {
            posId = cursor.getInt(cursor.getColumnIndex(KEY_POSICAO_ID));
        }
        cursor.close();
        return posId;
    }

    /**
     * posicao_id_2 for one id_jog, also defaulting to 0 when the row is missing.
     */
    public int getPlayerPosId_2(int id_jog) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select * from " + TABLE_PLAYER + " WHERE " + KEY_ID_JOG + " = " + id_jog;
        Cursor cursor = db.rawQuery(selectQuery, null);
        int posId = 0;
        while (cursor.moveToNext()) {
            posId = cursor.getInt(cursor.getColumnIndex(KEY_POSICAO_ID_2));
        }
        cursor.close();
        return posId;
    }

    /**
     * valor for one id_jog. The result is 0 both for a missing row and for a stored 0.
     */
    int getPlayerValor(int id_jog) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select * from " + TABLE_PLAYER + " WHERE " + KEY_ID_JOG + " = " + id_jog;
        Cursor cursor = db.rawQuery(selectQuery, null);
        int valor = 0;
        while (cursor.moveToNext()) {
            valor = cursor.getInt(cursor.getColumnIndex(KEY_VALOR));
        }
        cursor.close();
        return valor;
    }

    //Metodo para atualizar o fitness de um player
    public void setFitness(int id_player, double fitness) {
        // A single fitness write wrapped in its own transaction, with no range check on the value.
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put(KEY_FITNESS, fitness);
        db.update(TABLE_PLAYER, values, KEY_ID_JOG + " = "+ id_player, null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Caps harmony at 100 before writing but sets no lower bound. For example, 120.5 is stored as
     * 100.0, while -5 is stored unchanged.
     */
    void setHarmony(int id_player, double harmony) {
        SQLiteDatabase db = this.getWritableDatabase();
        if (harmony > 100)
            harmony = 100.00;
        db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put(KEY_SQUAD_HARMONY, harmony);
        db.update(TABLE_PLAYER, values, KEY_ID_JOG + " = " + id_player, null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * A single moral write for one id_jog, with no bounds applied.
     */
    void setMoral(int id_player, double moral) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put(KEY_MORAL, moral);
        db.update(TABLE_PLAYER, values, KEY_ID_JOG + " = " + id_player, null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * For each completed deal, moves the player to the buyer's id_team, sets squad_harmony to 1
     * and sets salario to the signed salary, all in one transaction. Every other column, valor
     * included, stays as it was.
     */
    void updateAfterTransfer(ArrayList<TransferOffer> allTransferDealCompleted) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        for (int i = 0; i < allTransferDealCompleted.size(); i++) {
            values.put(KEY_ID_TEAM, allTransferDealCompleted.get(i).getId_team_buyer());
            // An int written into the DOUBLE column; REAL affinity stores it as 1.0.
            values.put(KEY_SQUAD_HARMONY, 1);
            values.put(KEY_SALARIO, allTransferDealCompleted.get(i).getSalarySigned());
            db.update(TABLE_PLAYER, values, KEY_ID_JOG + " = " + allTransferDealCompleted.get(i).getId_player(), null);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Moves one id_jog to a new id_team without touching salario or squad_harmony, unlike
     * updateAfterTransfer.
     */
    void setIdTeam(int id_jog, int id_team) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put(KEY_ID_TEAM, id_team);
        db.update(TABLE_PLAYER, values, KEY_ID_JOG + " = " + id_jog, null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Writes the nine _now attributes for each listed player in one transaction. The base, _real
     * and overall_now columns are left as stored, so overallByTeam's results do not change from
     * this call.
     */
    void updateAttributes(ArrayList<Player> allPlayersList) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        for (int u = 0; u < allPlayersList.size(); u++) {
            values.put(KEY_HANDLING_NOW, allPlayersList.get(u).getHandling_now());
            values.put(KEY_CONCENTRATION_NOW, allPlayersList.get(u).getConcentration_now());
            values.put(KEY_AERIAL_NOW, allPlayersList.get(u).getAerial_now());
            values.put(KEY_DEFENCE_NOW, allPlayersList.get(u).getDefence_now());
            values.put(KEY_PASSING_NOW, allPlayersList.get(u).getPassing_now());
            values.put(KEY_ATTACKING_NOW, allPlayersList.get(u).getAttacking_now());
            values.put(KEY_SKILL_NOW, allPlayersList.get(u).getSkill_now());
            values.put(KEY_PHYSICAL_NOW, allPlayersList.get(u).getPhysical_now());
            values.put(KEY_PACE_NOW, allPlayersList.get(u).getPace_now());
            // Each update targets the Player's own id_jog, so list order only matters when an
            // id_jog repeats; the later entry then wins.
            db.update(TABLE_PLAYER, values, KEY_ID_JOG + " = " + allPlayersList.get(u).getId_jog(), null);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }
}
