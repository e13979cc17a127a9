/*
 * Keeps each savegame's squad data in a local SQLite table of player rows, one row per player
 * tagged with the savegame id. addPlayers replaces a savegame's rows: deleteSave removes them,
 * then addPlayer inserts the new list in one transaction. getPlayers reads a savegame's rows back
 * into Player objects, and the count and delete-all helpers act on every savegame at once. All
 * methods share one database file opened through the SQLiteOpenHelper, which creates the table on
 * first use and recreates it on a version change.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class SQLHandler_save_players extends SQLiteOpenHelper
{

    /**
     * Raising this above 1 makes onUpgrade run on existing installs, which drops the table and
     * every stored player with it.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "SQLHandler_player_save_db";
    private static final String TABLE_PLAYER_SAVE = "player_save";
    private static final String KEY_ID_TEAM = "id_team";
    private static final String KEY_ID_JOG = "id_jog";
    private static final String KEY_NAME = "name";
    private static final String KEY_POSICAO = "posicao";
    private static final String KEY_POSICAO_ID = "posicao_id";

    private static final String KEY_POSICAO_ID_2 = "posicao_id_2";
    private static final String KEY_VALOR = "valor";
    private static final String KEY_SALARIO = "salario";

    private static final String KEY_HANDLING = "handling";
    private static final String KEY_CONCENTRATION = "concentration";
    private static final String KEY_AERIAL = "aerial";
    private static final String KEY_PACE = "pace";
    private static final String KEY_DEFENCE = "defence";
    private static final String KEY_PASSING = "passing";
    private static final String KEY_ATTACKING = "attacking";
    private static final String KEY_SKILL = "skill";
    private static final String KEY_PHYSICAL = "physical";
    private static final String KEY_MORAL = "moral";
    private static final String KEY_FITNESS = "fitness";

    private static final String KEY_HANDLING_REAL = "handling_real";
    private static final String KEY_CONCENTRATION_REAL = "concentration_real";
    private static final String KEY_AERIAL_REAL = "aerial_real";
    private static final String KEY_PACE_REAL = "pace_real";
    private static final String KEY_DEFENCE_REAL = "defence_real";
    private static final String KEY_PASSING_REAL = "passing_real";
    /**
     * The stored column name is the string here, not the constant's name; tables already created
     * keep this spelling, so editing the string would make getColumnIndex miss the column on those
     * devices.
     */
    private static final String KEY_ATTACKING_REAL = "atacking_real";
    private static final String KEY_SKILL_REAL = "skill_real";
    private static final String KEY_PHYSICAL_REAL = "physical_real";
    private static final String KEY_OVERALL_REAL = "overall_real";

    private static final String KEY_HANDLING_NOW = "handling_now";
    private static final String KEY_CONCENTRATION_NOW = "concentration_now";
    private static final String KEY_AERIAL_NOW = "aerial_now";
    private static final String KEY_PACE_NOW = "pace_now";
    private static final String KEY_DEFENCE_NOW = "defence_now";
    private static final String KEY_PASSING_NOW = "passing_now";
    private static final String KEY_ATTACKING_NOW = "attacking_now";
    private static final String KEY_SKILL_NOW = "skill_now";
    private static final String KEY_PHYSICAL_NOW = "physical_now";
    private static final String KEY_OVERALL_NOW = "overall_now";

    /**
     * Declared TEXT, yet it receives a boolean from addPlayer and is read back with getInt, so any
     * stored value above 0 counts as true.
     */
    private static final String KEY_TRANSFERMARKET = "transferMarket";
    private static final String KEY_STARS = "stars";
    private static final String KEY_NACIONALITY = "nacionality";
    private static final String KEY_DEFENSIVE_RATE = "defensive_rate";
    private static final String KEY_ATTACKING_RATE = "attacking_rate";
    private static final String KEY_SQUAD_HARMONY = "squad_harmony";

    /**
     * Partitions the table by savegame: every write tags rows with it and every filtered read or
     * delete selects on it.
     */
    private static final String KEY_ID_SAVEGAME = "id_savegame";
    public SQLHandler_save_players(Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }


    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PLAYER_SAVE);
        // Create tables again
        onCreate(db);


    }

    /**
     * The table has no primary key or unique constraint, so inserting the same player twice for
     * one savegame leaves two rows; addPlayers avoids this by deleting first.
     */
    @Override
    public void onCreate(SQLiteDatabase db)
    {
        String CREATE_TABLE = "CREATE TABLE " + TABLE_PLAYER_SAVE + "("
                + KEY_ID_TEAM + " INTEGER,"
                + KEY_ID_JOG + " INTEGER,"
                + KEY_NAME + " TEXT,"
                + KEY_POSICAO + " TEXT,"
                + KEY_POSICAO_ID + " INTEGER,"
                + KEY_POSICAO_ID_2 + " INTEGER,"
                + KEY_VALOR + " INTEGER,"
                + KEY_SALARIO + " INTEGER,"

                + KEY_HANDLING + " INTEGER,"
                + KEY_CONCENTRATION + " INTEGER,"
                + KEY_AERIAL + " INTEGER,"
                + KEY_DEFENCE + " INTEGER,"
                + KEY_PASSING + " INTEGER,"
                + KEY_ATTACKING + " INTEGER,"
                + KEY_SKILL + " INTEGER,"
                + KEY_PHYSICAL + " INTEGER,"
                + KEY_PACE + " INTEGER,"
                + KEY_MORAL + " DOUBLE,"
                + KEY_FITNESS + " DOUBLE,"
                + KEY_HANDLING_REAL + " DOUBLE,"
                + KEY_CONCENTRATION_REAL + " DOUBLE,"
                + KEY_AERIAL_REAL + " DOUBLE,"
                + KEY_DEFENCE_REAL + " DOUBLE,"
                + KEY_PASSING_REAL + " DOUBLE,"
                + KEY_ATTACKING_REAL + " DOUBLE,"
                + KEY_SKILL_REAL + " DOUBLE,"
                + KEY_PHYSICAL_REAL + " DOUBLE,"
                + KEY_PACE_REAL + " DOUBLE,"
                + KEY_OVERALL_REAL + " DOUBLE,"
                + KEY_HANDLING_NOW + " INTEGER,"
                + KEY_CONCENTRATION_NOW + " INTEGER,"
                + KEY_AERIAL_NOW + " INTEGER,"
                + KEY_DEFENCE_NOW + " INTEGER,"
                + KEY_PASSING_NOW + " INTEGER,"
                + KEY_ATTACKING_NOW + " INTEGER,"
                + KEY_SKILL_NOW + " INTEGER,"
                + KEY_PHYSICAL_NOW + " INTEGER,"
                + KEY_PACE_NOW + " INTEGER,"
                + KEY_OVERALL_NOW + " DOUBLE,"
                + KEY_DEFENSIVE_RATE + " INTEGER,"
                + KEY_ATTACKING_RATE + " INTEGER,"
                + KEY_TRANSFERMARKET + " TEXT,"
                + KEY_STARS + " DOUBLE,"
                + KEY_NACIONALITY + " TEXT,"
                + KEY_SQUAD_HARMONY + " DOUBLE,"
                + KEY_ID_SAVEGAME + " INTEGER"
                + ")";
        db.execSQL(CREATE_TABLE);
    }

    /**
     * Counts rows across all savegames, since the query has no savegame filter; two saves of 25
     * players each give 50.
     */
    public int getPlayersCount() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_PLAYER_SAVE, null);
        int count = cursor.getCount();
        cursor.close();
        // Closes the helper's shared connection, so later calls reopen it through
        // getReadableDatabase or getWritableDatabase.
        db.close();
        return count;
    }

    /**
     * Empties the table for every savegame, not just one.
     */
    void deleteAll(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_PLAYER_SAVE,null,null);
        db.close();
    }

    /**
     * Appends one row per list entry under id_savegame without removing earlier rows; an empty
     * list commits an empty transaction and changes nothing.
     */
    void addPlayer(ArrayList<Player> list, int id_savegame){
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();

        // One ContentValues is reused for every row; this works because each iteration puts all
        // columns again, overwriting the previous player's values, so a column left out here would
        // carry the last player's value forward.
        ContentValues values = new ContentValues();

        for (int i = 0; i<list.size();i++) {

            values.put(KEY_ID_TEAM, list.get(i).getId_team());
            values.put(KEY_ID_JOG, list.get(i).getId_jog());
            values.put(KEY_NAME, list.get(i).getName());
            values.put(KEY_POSICAO, list.get(i).getPosicao());
            values.put(KEY_POSICAO_ID, list.get(i).getPosicao_id());
            values.put(KEY_VALOR, list.get(i).getValor());
            values.put(KEY_SALARIO, list.get(i).getSalario());

            values.put(KEY_HANDLING, list.get(i).getHandlingBase());
            values.put(KEY_CONCENTRATION, list.get(i).getConcentrationBase());
            values.put(KEY_AERIAL, list.get(i).getAerialBase());
            values.put(KEY_DEFENCE, list.get(i).getDefenceBase());
            values.put(KEY_PASSING, list.get(i).getPassingBase());
            values.put(KEY_ATTACKING, list.get(i).getAttackingBase());
            values.put(KEY_SKILL, list.get(i).getSkillBase());
            values.put(KEY_PHYSICAL, list.get(i).getPhysicalBase());
            values.put(KEY_PACE, list.get(i).getPaceBase());
            values.put(KEY_MORAL, list.get(i).getMoral());
            values.put(KEY_FITNESS, list.get(i).getFitness());

            values.put(KEY_HANDLING_REAL, list.get(i).getHandling_real());
            values.put(KEY_CONCENTRATION_REAL, list.get(i).getConcentration_real());
            values.put(KEY_AERIAL_REAL, list.get(i).getAerial_real());
            values.put(KEY_DEFENCE_REAL, list.get(i).getDefence_real());
            values.put(KEY_PASSING_REAL, list.get(i).getPassing_real());
            values.put(KEY_ATTACKING_REAL, list.get(i).getAtacking_real());
            values.put(KEY_SKILL_REAL, list.get(i).getSkill_real());
            values.put(KEY_PHYSICAL_REAL, list.get(i).getPhysical_real());
            values.put(KEY_PACE_REAL, list.get(i).getPace_real());
            values.put(KEY_OVERALL_REAL, list.get(i).getOverall_real());

            values.put(KEY_HANDLING_NOW, list.get(i).getHandling_now());
            values.put(KEY_CONCENTRATION_NOW, list.get(i).getConcentration_now());
            values.put(KEY_AERIAL_NOW, list.get(i).getAerial_now());
            values.put(KEY_DEFENCE_NOW, list.get(i).getDefence_now());
            values.put(KEY_PASSING_NOW, list.get(i).getPassing_now());
            values.put(KEY_ATTACKING_NOW, list.get(i).getAttacking_now());
            values.put(KEY_SKILL_NOW, list.get(i).getSkill_now());
            values.put(KEY_PHYSICAL_NOW, list.get(i).getPhysical_now());
            values.put(KEY_PACE_NOW, list.get(i).getPace_now());
            values.put(KEY_OVERALL_NOW, list.get(i).getOverall_now());

            values.put(KEY_TRANSFERMARKET, list.get(i).isTransferMarket());
            values.put(KEY_STARS, list.get(i).getStars());
            values.put(KEY_NACIONALITY, list.get(i).getNacionality());

            values.put(KEY_DEFENSIVE_RATE, list.get(i).getDefensive_work_rate());
            values.put(KEY_ATTACKING_RATE, list.get(i).getAttacking_work_rate());
            values.put(KEY_SQUAD_HARMONY, list.get(i).getSquad_harmony());
            values.put(KEY_POSICAO_ID_2, list.get(i).getPosicao_id_2());

            // Written last but present in every row, which is what getPlayers and deleteSave
            // filter on.
            values.put(KEY_ID_SAVEGAME,id_savegame);
            // Inserting Row
            db.insert(TABLE_PLAYER_SAVE, null, values);
        }
        // Marking success before endTransaction is what commits the batch; endTransaction without
        // it would roll every insert back.
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Returns all players stored under savegame i, in the cursor's row order, or an empty list
     * when none match.
     */
    public ArrayList<Player> getPlayers(int i) {

        SQLiteDatabase db = this.getReadableDatabase();
        Player player;

        ArrayList<Player> info = new ArrayList<>();
        // i is an int, so concatenating it into the query yields only a number, for example "...
        // where id_savegame = 3".
        String selectQuery = "select * from "+TABLE_PLAYER_SAVE+" where "+KEY_ID_SAVEGAME+" = "+i;

        Cursor cursor = db.rawQuery(selectQuery, null);
        while (cursor.moveToNext()) {
            // Arguments follow the Player constructor's order, not the table's: fitness comes
            // before moral here, and the _real columns, overall_now, stars and posicao_id are
            // stored but not passed, so any reorder must match that constructor.
            player = new Player(
                    cursor.getInt(cursor.getColumnIndex(KEY_ID_TEAM)),
                    cursor.getInt(cursor.getColumnIndex(KEY_ID_JOG)),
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


            info.add(player);

        }
        cursor.close();

        return info;

    }

    /**
     * Removes only the rows of savegame i, passing the id as a bound argument; other saves are
     * untouched.
     */
    void deleteSave(int i){
        SQLiteDatabase db = this.getWritableDatabase();
        // delete all rows of this savegame
        db.delete(TABLE_PLAYER_SAVE, KEY_ID_SAVEGAME + " = ? ",
                new String[] { Integer.toString(i) });
    }

    /**
     * Deleting before inserting makes saving idempotent: saving 30 players twice to savegame 2
     * leaves 30 rows, where addPlayer alone would leave 60.
     */
    public void addPlayers(ArrayList<Player> list , int i) {

        deleteSave(i);
        addPlayer(list,i);

    }
}
