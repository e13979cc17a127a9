/*
 * Saves and loads ManagerProfile records in a SQLite table named stadium_save, one row per
 * profile, each tagged with a savegame id. saveStadiums inserts a whole list inside one
 * transaction, and loadStadiums rebuilds the list for a single id. replaceStadiums deletes the
 * id's rows before saving, because the table has no key and a second save would add duplicate
 * rows. The schema is version 1, and onUpgrade does nothing.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class StadiumSaveHelper extends SQLiteOpenHelper {

    /**
     * The file name of the database that SQLiteOpenHelper opens or creates.
     */
    private static final String DATABASE = "SQLHandler_stadium_save_db";

    StadiumSaveHelper(Context context) {
        super(context, DATABASE, null, 1);
    }

    @Override
    public void onCreate (SQLiteDatabase s){
        // saveStadiums never writes trainingFacilities or trainingSeasons, so those columns stay
        // NULL. There is no primary key, so every insert adds a row.
        s.execSQL("CREATE TABLE "+"stadium_save"+
                "(" + "id_e" +" INTEGER,"+"name"+" TEXT,"+"lotacao_max"+" INTEGER,"+"nivel"+" INTEGER,"+"media_assistencia"+" INTEGER,"
                +"conforto"+" INTEGER,"+"n_espectatores_epoca"+" INTEGER,"+"jogos_casa"+" INTEGER,"+"manutencao_week"+" INTEGER,"
                +"manutencao_year"+" INTEGER,"+"recordAvgAttendance"+" INTEGER,"
                +"recordMinAttendance"+" INTEGER,"+"trainingFacilities"+" INTEGER,"
                +"trainingSeasons"+" INTEGER,"+"city"+" TEXT,"+"percentFull"+" DOUBLE,"
                +"media_assistencia_season"+" INTEGER,"
                +"training_goalkeeping"+" INTEGER,"+"training_defending"+" INTEGER,"+"training_passing"+" INTEGER,"
                +"training_attacking"+" INTEGER,"+"training_skill"+" INTEGER,"+"training_physical"+" INTEGER,"
                +"training_pace"+" INTEGER,"+"training_goalkeeping_seasons"+" INTEGER,"
                +"training_defending_seasons"+" INTEGER,"+"training_passing_seasons"+" INTEGER,"
                +"training_attacking_seasons"+" INTEGER,"+"training_skill_seasons"+" INTEGER,"
                +"training_physical_seasons"+" INTEGER,"+"training_pace_seasons"+" INTEGER,"
                +"id_savegame"+" INTEGER" +")");
    }

    /**
     * Empty, so raising the version in the constructor would leave the existing table unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    /**
     * Removes every row tagged with gameId. The id is passed as a bound argument, not concatenated
     * into the SQL.
     */
    void deleteStadiums(int gameId){
        SQLiteDatabase db = this.getReadableDatabase();
        db.delete("stadium_save", "id_savegame = ? ", new String[] {Integer.toString(gameId)});
    }

    /**
     * Deletion has to come first; otherwise the old rows for this id would stay beside the new
     * ones. The delete runs outside the save's transaction.
     */
    public void replaceStadiums(ArrayList<ManagerProfile> sin, int newSaveId){
        deleteStadiums(newSaveId);
        saveStadiums(sin, newSaveId);
    }

    public void saveStadiums(ArrayList<ManagerProfile> sin, int savegameID) {
        SQLiteDatabase db = getWritableDatabase();
        // Wraps all inserts in one transaction. Since setTransactionSuccessful runs after the
        // loop, endTransaction commits them together.
        db.beginTransaction();
        // One ContentValues is reused across the loop. Every iteration overwrites the same keys,
        // so no value carries over from the previous profile.
        ContentValues values = new ContentValues();
        for (int i=0; i < sin.size(); i++) {
            // Columns are filled from the ManagerProfile getters shown here. loadStadiums must read
            // the same columns back into the matching constructor arguments.
            values.put("id_e", sin.get(i).getId());
            values.put("name", sin.get(i).getName());
            values.put("lotacao_max", sin.get(i).getCapacity());
            values.put("nivel", sin.get(i).getCapacityLevel());
            values.put("media_assistencia", sin.get(i).getAttendance());
            values.put("conforto", sin.get(i).getComfort());
            values.put("n_espectatores_epoca", sin.get(i).getSeasonSpectators());
            values.put("jogos_casa", sin.get(i).getHomeGames());
            values.put("manutencao_week", sin.get(i).getMaintenanceWeek());
            values.put("manutencao_year", sin.get(i).getMaintenanceSeason());
            values.put("recordAvgAttendance", sin.get(i).getRecordAvgAttendance());
            values.put("recordMinAttendance", sin.get(i).getRecordMinAttendance());
            values.put("city", sin.get(i).getCity());
            // loadStadiums does not read percentFull or media_assistencia_season back.
            values.put("percentFull", sin.get(i).getPercentFull());
            values.put("media_assistencia_season", sin.get(i).getAverageAttendance());

            // The tag that deleteStadiums and loadStadiums filter on.
            values.put("id_savegame", savegameID);

            values.put("training_goalkeeping", sin.get(i).getGoalkeepingLevel());
            values.put("training_defending", sin.get(i).getDefendingLevel());
            values.put("training_passing", sin.get(i).getPassingLevel());
            values.put("training_attacking", sin.get(i).getAttackingLevel());
            values.put("training_skill", sin.get(i).getSkillLevel());
            values.put("training_physical", sin.get(i).getPhysicalLevel());
            values.put("training_pace", sin.get(i).getPaceLevel());

            values.put("training_goalkeeping_seasons", sin.get(i).getGoalkeepingTimer());
            values.put("training_defending_seasons", sin.get(i).getDefendingTimer());
            values.put("training_passing_seasons", sin.get(i).getPassingTimer());
            values.put("training_attacking_seasons", sin.get(i).getAttackingTimer());
            values.put("training_skill_seasons", sin.get(i).getSkillTimer());
            values.put("training_physical_seasons", sin.get(i).getPhysicalTimer());
            values.put("training_pace_seasons", sin.get(i).getPaceTimer());

            db.insert("stadium_save", null, values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();

    }

    public ArrayList<ManagerProfile> loadStadiums(int savegameID) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<ManagerProfile> sin = new ArrayList<ManagerProfile> ();
        // There is no ORDER BY, so SQLite does not promise the rows come back in the order they
        // were saved.
        String statement = "select * from "+"stadium_save"+" where id_savegame = "+savegameID;
        Cursor cursor = db.rawQuery(statement, null);
        while (cursor.moveToNext())
        {
            // The argument order is not the column order: the seven training levels follow
            // conforto, recordMinAttendance comes before recordAvgAttendance, and city is last.
            // Any change to the constructor must keep this order.
            ManagerProfile ev = new ManagerProfile(cursor.getInt(cursor.getColumnIndex("id_e")),cursor.getString(cursor.getColumnIndex("name")),cursor.getInt(cursor.getColumnIndex("lotacao_max")),cursor.getInt(cursor.getColumnIndex("nivel")),cursor.getInt(cursor.getColumnIndex("media_assistencia")),cursor.getInt(cursor.getColumnIndex("conforto")),cursor.getInt(cursor.getColumnIndex("training_goalkeeping")),cursor.getInt(cursor.getColumnIndex("training_defending")),cursor.getInt(cursor.getColumnIndex("training_passing")),cursor.getInt(cursor.getColumnIndex("training_attacking")),cursor.getInt(cursor.getColumnIndex("training_skill")),cursor.getInt(cursor.getColumnIndex("training_physical")),cursor.getInt(cursor.getColumnIndex("training_pace")),cursor.getInt(cursor.getColumnIndex("n_espectatores_epoca")),cursor.getInt(cursor.getColumnIndex("jogos_casa")),cursor.getInt(cursor.getColumnIndex("manutencao_week")),cursor.getInt(cursor.getColumnIndex("manutencao_year")),cursor.getInt(cursor.getColumnIndex("recordMinAttendance")),cursor.getInt(cursor.getColumnIndex("recordAvgAttendance")),cursor.getInt(cursor.getColumnIndex("training_goalkeeping_seasons")),cursor.getInt(cursor.getColumnIndex("training_defending_seasons")),cursor.getInt(cursor.getColumnIndex("training_passing_seasons")),cursor.getInt(cursor.getColumnIndex("training_attacking_seasons")),cursor.getInt(cursor.getColumnIndex("training_skill_seasons")),cursor.getInt(cursor.getColumnIndex("training_physical_seasons")),cursor.getInt(cursor.getColumnIndex("training_pace_seasons")),cursor.getString(cursor.getColumnIndex("city")));
            sin.add(ev);
        }
        // Closes the cursor only; the helper keeps its database open.
        cursor.close();
        return sin;
    }
}
