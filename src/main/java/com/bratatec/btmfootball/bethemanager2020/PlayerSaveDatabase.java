/*
 * Stores every player of a savegame as one row in a single SQLite table, with the id_savegame
 * column marking which save a row belongs to, so several saves share the table. replacePlayers
 * swaps one save's rows inside a transaction: it deletes them and calls insertPlayers, which
 * writes one row per Player. loadPlayers reads one save's rows back into Player objects. The
 * column-to-getter pairing in insertPlayers and the column-to-argument pairing in loadPlayers must
 * stay in step, because both sides refer to columns only by name.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class PlayerSaveDatabase extends SQLiteOpenHelper {
    PlayerSaveDatabase(Context context){
        // onCreate runs only when the database file does not exist yet, so a changed CREATE
        // statement reaches an existing table only if this version number rises, which calls
        // onUpgrade.
        super(context,"SQLHandler_player_save_db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db){

        // Column names and Player's getters differ (fitness stores getMorale(), for example).
        // Each column must be written in insertPlayers and read in loadPlayers for the same Player
        // field.
        db.execSQL("CREATE TABLE player_save(id_team INTEGER,id_jog INTEGER,name TEXT,posicao TEXT," +
                "posicao_id INTEGER,posicao_id_2 INTEGER,valor INTEGER,salario INTEGER,handling INTEGER," +
                "concentration INTEGER,aerial INTEGER,pace INTEGER,defence INTEGER,passing INTEGER,attacking INTEGER," +
                "skill INTEGER,physical INTEGER,moral DOUBLE,fitness DOUBLE,handling_real DOUBLE,concentration_real DOUBLE," +
                "aerial_real DOUBLE,defence_real DOUBLE,passing_real DOUBLE,atacking_real DOUBLE,skill_real DOUBLE,physical_real DOUBLE,pace_real DOUBLE,overall_real DOUBLE," +
                "handling_now INTEGER,concentration_now INTEGER,aerial_now INTEGER,defence_now INTEGER,passing_now INTEGER,attacking_now INTEGER,skill_now INTEGER,physical_now INTEGER," +
                "pace_now INTEGER,overall_now DOUBLE,defensive_rate INTEGER,attacking_rate INTEGER,transferMarket TEXT,stars DOUBLE,nacionality TEXT,squad_harmony DOUBLE,id_savegame INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db,int oldversion,int newversion){

    }

    public ArrayList<Player> loadPlayers(int idsave) {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        ArrayList<Player> playersList = new ArrayList<>();
        // The int id is joined into the query text. There is no ORDER BY, so the list order is
        // whatever SQLite returns and may differ from insert order. An id with no rows gives an
        // empty list.
        Cursor readCursor = readableDatabase.rawQuery("select * from player_save where id_savegame = "+idsave, null);
        while (readCursor.moveToNext()) {

            // Columns are looked up by name on every row, so each name here must match a column
            // created in onCreate.
            int defensiverate = readCursor.getInt(readCursor.getColumnIndex("defensive_rate"));
            int attackingrate = readCursor.getInt(readCursor.getColumnIndex("attacking_rate"));
            // insertPlayers stores isTransferListed() in this TEXT column. A stored true reads back as a
            // number above zero.
            boolean isinjured = readCursor.getInt(readCursor.getColumnIndex("transferMarket")) > 0;
            String nac = readCursor.getString(readCursor.getColumnIndex("nacionality"));
            int posselect = readCursor.getInt(readCursor.getColumnIndex("posicao_id_2"));
            double predictedrating = readCursor.getDouble(readCursor.getColumnIndex("squad_harmony"));

            // Argument order follows the Player constructor: fitness is read before moral and
            // salario before valor, the reverse of the order insertPlayers writes them.
            Player player = new Player(readCursor.getInt(readCursor.getColumnIndex("id_team")),
                    readCursor.getInt(readCursor.getColumnIndex("id_jog")),
                    readCursor.getString(readCursor.getColumnIndex("name")),
                    readCursor.getString(readCursor.getColumnIndex("posicao")),
                    readCursor.getInt(readCursor.getColumnIndex("handling")),
                    readCursor.getInt(readCursor.getColumnIndex("concentration")),
                    readCursor.getInt(readCursor.getColumnIndex("aerial")),
                    readCursor.getInt(readCursor.getColumnIndex("defence")),
                    readCursor.getInt(readCursor.getColumnIndex("passing")),
                    readCursor.getInt(readCursor.getColumnIndex("attacking")),
                    readCursor.getInt(readCursor.getColumnIndex("skill")),
                    readCursor.getInt(readCursor.getColumnIndex("physical")),
                    readCursor.getInt(readCursor.getColumnIndex("pace")),
                    readCursor.getDouble(readCursor.getColumnIndex("fitness")),
                    readCursor.getDouble(readCursor.getColumnIndex("moral")),
                    readCursor.getInt(readCursor.getColumnIndex("handling_now")),
                    readCursor.getInt(readCursor.getColumnIndex("concentration_now")),
                    readCursor.getInt(readCursor.getColumnIndex("aerial_now")),
                    readCursor.getInt(readCursor.getColumnIndex("defence_now")),
                    readCursor.getInt(readCursor.getColumnIndex("passing_now")),
                    readCursor.getInt(readCursor.getColumnIndex("attacking_now")),
                    readCursor.getInt(readCursor.getColumnIndex("skill_now")),
                    readCursor.getInt(readCursor.getColumnIndex("physical_now")),
                    readCursor.getInt(readCursor.getColumnIndex("pace_now")),
                    readCursor.getInt(readCursor.getColumnIndex("salario")),
                    readCursor.getInt(readCursor.getColumnIndex("valor")),
                    isinjured, nac, defensiverate, attackingrate, posselect, predictedrating
            );
            playersList.add(player);
        }
        // Only the cursor is closed here; the database stays open in the helper for later calls.
        readCursor.close();
        return playersList;
    }

    void replacePlayers(int save,ArrayList<Player> player){

        SQLiteDatabase db = getWritableDatabase();
        // Only a list of exactly 1540 players is written. Any other size, including an empty list,
        // leaves the stored save as it was and reports nothing. Example: 1539 players means no
        // delete and no insert.
        if (player.size() == 1540) {
            try {
                // The delete and the insert share this transaction, so if insertPlayers throws
                // before setTransactionSuccessful, the delete is rolled back and the old rows
                // remain.
                db.beginTransaction();
                try {
                    db.delete("player_save", "id_savegame = ? ",
                            new String[]{Integer.toString(save)});
                    insertPlayers(player, save);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            } catch (SQLException e) {
                // The exception is only printed, so the caller cannot tell a failed replace from a
                // successful one.
                e.printStackTrace();
            }
        }

    }

    private void insertPlayers (ArrayList<Player> player, int idsave){
        // This is the same helper, so this is the same database object as in replacePlayers. Its
        // beginTransaction nests inside the outer one, and rows become permanent only when the
        // outer transaction commits.
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();

        // One ContentValues is reused for every player. Each pass sets the same keys, so no value
        // from the previous player is carried into the next row.
        ContentValues values = new ContentValues();

        for (int i =0;i<player.size();i++){

            values.put("id_team", player.get(i).getId());
            // id_team takes getId() and id_jog takes getSquadNumber(); loadPlayers passes these
            // back as the first two constructor arguments.
            values.put("id_jog",player.get(i).getSquadNumber());
            values.put("name",player.get(i).getName());
            values.put("posicao",player.get(i).getPositionCode());
            values.put("posicao_id",player.get(i).getPositionIndex());
            values.put("valor",player.get(i).getMarketValue());
            values.put("salario", player.get(i).getSalary());
            values.put("handling",player.get(i).getHandlingBase());
            values.put("concentration",player.get(i).getConcentrationBase());
            values.put("aerial",player.get(i).getAerialBase());
            values.put("defence",player.get(i).getDefenceBase());
            values.put("passing",player.get(i).getPassingBase());
            values.put("attacking",player.get(i).getAttackingBase());
            values.put("skill",player.get(i).getSkillBase());
            values.put("physical",player.get(i).getPhysicalBase());
            values.put("pace",player.get(i).getPaceBase());
            values.put("moral",player.get(i).getMoraleFactor());
            values.put("fitness",player.get(i).getMorale());
            values.put("handling_real",player.get(i).getStatValueA());
            values.put("concentration_real",player.get(i).getStatValueB());
            values.put("aerial_real",player.get(i).getStatValueG());
            values.put("defence_real",player.get(i).getStatValueC());
            values.put("passing_real",player.get(i).getStatValueD());
            values.put("atacking_real",player.get(i).getStatValueE());
            values.put("skill_real",player.get(i).getStatValueF());
            values.put("physical_real",player.get(i).getStatValueH());
            values.put("pace_real",player.get(i).getStatValueI());
            values.put("overall_real",player.get(i).getOverallValue());
            values.put("handling_now",player.get(i).getHandling());
            values.put("concentration_now",player.get(i).getReflexes());
            values.put("aerial_now",player.get(i).getFinishing());
            values.put("defence_now",player.get(i).getTackling());
            values.put("passing_now",player.get(i).getSpeed());
            values.put("attacking_now",player.get(i).getStrength());
            values.put("skill_now",player.get(i).getHeading());
            values.put("physical_now",player.get(i).getPassing());
            values.put("pace_now",player.get(i).getDefending());
            values.put("overall_now",player.get(i).getOverallScore());
            values.put("transferMarket",player.get(i).isTransferListed());
            values.put("stars",player.get(i).getStars());
            values.put("nacionality",player.get(i).getNationality());
            values.put("defensive_rate",player.get(i).getDefensiveWorkRate());
            values.put("attacking_rate",player.get(i).getAttackingWorkRate());
            // squad_harmony holds getCondition(), which loadPlayers passes back as the last
            // constructor argument.
            values.put("squad_harmony",player.get(i).getCondition());
            // posicao_id_2 holds getSide(), which loadPlayers reads back into posselect.
            values.put("posicao_id_2", player.get(i).getSide());
            // Every row is tagged with the save id. Both loadPlayers and the delete in
            // replacePlayers select one save's rows by this value.
            values.put("id_savegame",idsave);

            // When a row fails, insert returns -1 instead of throwing, so that row is skipped and
            // the loop goes on.
            db.insert("player_save", null, values);

        }
        // This marks only the inner level as successful; the outer transaction in replacePlayers
        // still decides the final commit.
        db.setTransactionSuccessful();
        db.endTransaction();
    }
}
