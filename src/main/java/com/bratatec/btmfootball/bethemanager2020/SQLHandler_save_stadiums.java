/*
 * Saves stadium records for each save slot in their own SQLite database, one row per Stadium, each
 * tagged with id_savegame. addStadiums replaces a slot's rows by calling deleteSave and then add,
 * and add inserts an ArrayList in one transaction. addStadium instead appends rows from a HashMap
 * keyed from 1 upward and removes nothing first. getAllStadiumData rebuilds Stadium objects for
 * one slot by looking up columns by name. getStadiumsCount and deleteAll act on the whole table,
 * covering every slot.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

//Save Stadiums table
public class SQLHandler_save_stadiums extends SQLiteOpenHelper {
	/**
	 * Raising this number makes the helper call onUpgrade, which drops and recreates the table and
	 * so discards every saved stadium.
	 */
	private static final int DATABASE_VERSION = 1;       
	private static final String DATABASE_NAME = "SQLHandler_stadium_save_db";
	private static final String TABLE_STADIUM_SAVE = "stadium_save";
	private static final String KEY_ID_E = "id_e";	
	private static final String KEY_NAME = "name";	
	private static final String KEY_LOTACAO_MAX = "lotacao_max";	
	private static final String KEY_NIVEL = "nivel";	
	private static final String KEY_MEDIA_ASSISTENCIA = "media_assistencia";	
	private static final String KEY_CONFORTO = "conforto";	
	private static final String KEY_N_ESPECTADORES_EPOCA = "n_espectatores_epoca";	
	private static final String KEY_JOGOS_CASA = "jogos_casa";		
	private static final String KEY_MANUTENCAO_WEEK = "manutencao_week";	
	private static final String KEY_MANUTENCAO_YEAR = "manutencao_year";	
	private static final String KEY_RECORDMINATTENDANCE = "recordMinAttendance";
	private static final String KEY_RECORDAVGATTENDANCE = "recordAvgAttendance";
	private static final String KEY_TRAININGFACILITIES = "trainingFacilities";
	private static final String KEY_TRAININGSEASONS = "trainingSeasons";
	private static final String KEY_CITY = "city";
	/**
	 * Declared DOUBLE, which SQLite treats as a real-number column; this makes it the only
	 * non-integer numeric column in the table.
	 */
	private static final String KEY_PERCENTFULL = "percentFull";
	private static final String KEY_MEDIA_ASSISTENCIA_SEASON = "media_assistencia_season";	
	private static final String KEY_TRAINING_GOALKEEPING = "training_goalkeeping";
	private static final String KEY_TRAINING_DEFENDING = "training_defending";
	private static final String KEY_TRAINING_PASSING = "training_passing";
	private static final String KEY_TRAINING_ATTACKING = "training_attacking";
	private static final String KEY_TRAINING_SKILL = "training_skill";
	private static final String KEY_TRAINING_PHYSICAL = "training_physical";
	private static final String KEY_TRAINING_PACE = "training_pace";
	private static final String KEY_TRAINING_GOALKEEPING_SEASONS = "training_goalkeeping_seasons";
	private static final String KEY_TRAINING_DEFENDING_SEASONS = "training_defending_seasons";
	private static final String KEY_TRAINING_PASSING_SEASONS = "training_passing_seasons";
	private static final String KEY_TRAINING_ATTACKING_SEASONS = "training_attacking_seasons";
	private static final String KEY_TRAINING_SKILL_SEASONS = "training_skill_seasons";
	private static final String KEY_TRAINING_PHYSICAL_SEASONS = "training_physical_seasons";
	private static final String KEY_TRAINING_PACE_SEASONS = "training_pace_seasons";
	/**
	 * Slot key that splits the single table between save games; getAllStadiumData and deleteSave
	 * filter on it.
	 */
	private static final String KEY_ID_SAVEGAME = "id_savegame";

	public SQLHandler_save_stadiums(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Dropping before onCreate is needed because CREATE TABLE would fail if the table still
		// existed.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_STADIUM_SAVE);
		onCreate(db);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Reads find each column by name, so the column order here need not match the put order in
		// the add methods or the Stadium constructor.
		String CREATE_TEAMS_TABLE = "CREATE TABLE " + TABLE_STADIUM_SAVE + "("
				+ KEY_ID_E + " INTEGER,"
				+ KEY_NAME + " TEXT,"
				+ KEY_LOTACAO_MAX + " INTEGER,"
				+ KEY_NIVEL + " INTEGER,"
				+ KEY_MEDIA_ASSISTENCIA + " INTEGER,"
				+ KEY_CONFORTO + " INTEGER,"
				+ KEY_N_ESPECTADORES_EPOCA + " INTEGER,"
				+ KEY_JOGOS_CASA + " INTEGER,"
				+ KEY_MANUTENCAO_WEEK + " INTEGER,"
				+ KEY_MANUTENCAO_YEAR + " INTEGER,"
				+ KEY_RECORDAVGATTENDANCE + " INTEGER,"
				+ KEY_RECORDMINATTENDANCE + " INTEGER,"
				+ KEY_TRAININGFACILITIES + " INTEGER,"
				+ KEY_TRAININGSEASONS + " INTEGER,"
				+ KEY_CITY + " TEXT,"
				+ KEY_PERCENTFULL + " DOUBLE,"
				+ KEY_MEDIA_ASSISTENCIA_SEASON + " INTEGER,"
				+ KEY_TRAINING_GOALKEEPING + " INTEGER,"
				+ KEY_TRAINING_DEFENDING + " INTEGER,"
				+ KEY_TRAINING_PASSING + " INTEGER,"
				+ KEY_TRAINING_ATTACKING + " INTEGER,"
				+ KEY_TRAINING_SKILL + " INTEGER,"
				+ KEY_TRAINING_PHYSICAL + " INTEGER,"
				+ KEY_TRAINING_PACE + " INTEGER,"
				+ KEY_TRAINING_GOALKEEPING_SEASONS + " INTEGER,"
				+ KEY_TRAINING_DEFENDING_SEASONS + " INTEGER,"
				+ KEY_TRAINING_PASSING_SEASONS + " INTEGER,"
				+ KEY_TRAINING_ATTACKING_SEASONS + " INTEGER,"
				+ KEY_TRAINING_SKILL_SEASONS + " INTEGER,"
				+ KEY_TRAINING_PHYSICAL_SEASONS + " INTEGER,"
				+ KEY_TRAINING_PACE_SEASONS + " INTEGER,"
				+ KEY_ID_SAVEGAME + " INTEGER)";	
		db.execSQL(CREATE_TEAMS_TABLE);
	}

		public int getStadiumsCount() {
			// Selects every row with no slot filter and counts them through the cursor, so the
			// result sums all save slots.
			String countQuery = "SELECT * FROM " + TABLE_STADIUM_SAVE;
			SQLiteDatabase db = this.getReadableDatabase();
			Cursor cursor = db.rawQuery(countQuery, null);
			int cnt = cursor.getCount();
			cursor.close();
			return cnt;
		}
		
		void deleteAll() {
			SQLiteDatabase db = this.getWritableDatabase();
			// A null where clause empties the table for every slot.
			db.delete(TABLE_STADIUM_SAVE, null, null);
		}
	   
		/**
		 * Writes id_savegame like add, so getAllStadiumData and deleteSave find these rows by slot.
		 */
		public void addStadium(HashMap<Integer, Stadium> stadiums, int id_savegame) {

			// Precondition: the map's keys must run from 1 to size() with no gaps, because the
			// loop fetches by those keys. For example, a 3-entry map is read at keys 1, 2 and 3.
			// Unlike addStadiums, no delete happens first, so calling this twice for one slot
			// stores each stadium twice, and getAllStadiumData then returns both copies.
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues values;
			db.beginTransaction();
			// One ContentValues object serves every row; reuse is possible because each pass puts
			// the same set of keys again, overwriting every value from the previous stadium.
			values = new ContentValues();
			
			// The loop starts at 1 and ends at size() inclusive, which matches keys that begin at
			// 1 rather than 0.
			for (int k = 1; k <= stadiums.size(); k++) {
				values.put(KEY_ID_E, stadiums.get(k).getId_e());
				values.put(KEY_NAME, stadiums.get(k).getName()); 
				values.put(KEY_LOTACAO_MAX, stadiums.get(k).getLotacao_max());
				values.put(KEY_NIVEL, stadiums.get(k).getNivel());
				values.put(KEY_MEDIA_ASSISTENCIA, stadiums.get(k).getMedia_assistencia());
				values.put(KEY_CONFORTO, stadiums.get(k).getConforto());
				values.put(KEY_N_ESPECTADORES_EPOCA, stadiums.get(k).getN_espectatores_epoca());
				values.put(KEY_JOGOS_CASA, stadiums.get(k).getJogos_casa());
				values.put(KEY_MANUTENCAO_WEEK, stadiums.get(k).getManutencao_week());
				values.put(KEY_MANUTENCAO_YEAR, stadiums.get(k).getManutencao_year());
				values.put(KEY_RECORDAVGATTENDANCE, stadiums.get(k).getRecordAvgAttendance());
				values.put(KEY_RECORDMINATTENDANCE, stadiums.get(k).getRecordMinAttendance());
				values.put(KEY_CITY, stadiums.get(k).getCity());
				values.put(KEY_PERCENTFULL, stadiums.get(k).getPercentFull());
				values.put(KEY_MEDIA_ASSISTENCIA_SEASON, stadiums.get(k).getMedia_assistencia_season());
				// The order of puts does not matter, since ContentValues is keyed by column name;
				// id_savegame can sit mid-list.
				values.put(KEY_ID_SAVEGAME, id_savegame);
				values.put(KEY_TRAINING_GOALKEEPING, stadiums.get(k).getTraining_goalkeeping());
				values.put(KEY_TRAINING_DEFENDING, stadiums.get(k).getTraining_defending());
				values.put(KEY_TRAINING_PASSING, stadiums.get(k).getTraining_passing());
				values.put(KEY_TRAINING_ATTACKING, stadiums.get(k).getTraining_attacking());
				values.put(KEY_TRAINING_SKILL, stadiums.get(k).getTraining_skill());
				values.put(KEY_TRAINING_PHYSICAL, stadiums.get(k).getTraining_physical());
				values.put(KEY_TRAINING_PACE, stadiums.get(k).getTraining_pace());
				values.put(KEY_TRAINING_GOALKEEPING_SEASONS, stadiums.get(k).getTraining_goalkeeping_seasons());
				values.put(KEY_TRAINING_DEFENDING_SEASONS, stadiums.get(k).getTraining_defending_seasons());
				values.put(KEY_TRAINING_PASSING_SEASONS, stadiums.get(k).getTraining_passing_seasons());
				values.put(KEY_TRAINING_ATTACKING_SEASONS, stadiums.get(k).getTraining_attacking_seasons());
				values.put(KEY_TRAINING_SKILL_SEASONS, stadiums.get(k).getTraining_skill_seasons());
				values.put(KEY_TRAINING_PHYSICAL_SEASONS, stadiums.get(k).getTraining_physical_seasons());
				values.put(KEY_TRAINING_PACE_SEASONS, stadiums.get(k).getTraining_pace_seasons());

				db.insert(TABLE_STADIUM_SAVE, null, values);
			}
			// All inserts commit as one unit here; without this mark, endTransaction would roll
			// every row back.
			db.setTransactionSuccessful();
			db.endTransaction();
		}
		
		//Slot By Slot
		public void add(ArrayList<Stadium> stadiums, int id_savegame) {
			// Walks the list in index order and inserts one row per element. An empty list still
			// opens and commits a transaction, but stores nothing.
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues values;
			db.beginTransaction();
			// One ContentValues object is reused, which works because each iteration puts the same
			// keys and replaces all the previous element's values.
			values = new ContentValues();
			
			for (int i = 0; i < stadiums.size(); i++) {
				values.put(KEY_ID_E, stadiums.get(i).getId_e());
				values.put(KEY_NAME, stadiums.get(i).getName());
				values.put(KEY_LOTACAO_MAX, stadiums.get(i).getLotacao_max());
				values.put(KEY_NIVEL, stadiums.get(i).getNivel());
				values.put(KEY_MEDIA_ASSISTENCIA, stadiums.get(i).getMedia_assistencia());
				values.put(KEY_CONFORTO, stadiums.get(i).getConforto());
				values.put(KEY_N_ESPECTADORES_EPOCA, stadiums.get(i).getN_espectatores_epoca());
				values.put(KEY_JOGOS_CASA, stadiums.get(i).getJogos_casa());
				values.put(KEY_MANUTENCAO_WEEK, stadiums.get(i).getManutencao_week());
				values.put(KEY_MANUTENCAO_YEAR, stadiums.get(i).getManutencao_year());
				values.put(KEY_RECORDAVGATTENDANCE, stadiums.get(i).getRecordAvgAttendance());
				values.put(KEY_RECORDMINATTENDANCE, stadiums.get(i).getRecordMinAttendance());
				values.put(KEY_CITY, stadiums.get(i).getCity());
				values.put(KEY_PERCENTFULL, stadiums.get(i).getPercentFull());
				values.put(KEY_MEDIA_ASSISTENCIA_SEASON, stadiums.get(i).getMedia_assistencia_season());
				// Every row of this call gets the same slot id, which lets deleteSave and
				// getAllStadiumData later treat the rows as one group.
				values.put(KEY_ID_SAVEGAME, id_savegame);
				values.put(KEY_TRAINING_GOALKEEPING, stadiums.get(i).getTraining_goalkeeping());
				values.put(KEY_TRAINING_DEFENDING, stadiums.get(i).getTraining_defending());
				values.put(KEY_TRAINING_PASSING, stadiums.get(i).getTraining_passing());
				values.put(KEY_TRAINING_ATTACKING, stadiums.get(i).getTraining_attacking());
				values.put(KEY_TRAINING_SKILL, stadiums.get(i).getTraining_skill());
				values.put(KEY_TRAINING_PHYSICAL, stadiums.get(i).getTraining_physical());
				values.put(KEY_TRAINING_PACE, stadiums.get(i).getTraining_pace());
				values.put(KEY_TRAINING_GOALKEEPING_SEASONS, stadiums.get(i).getTraining_goalkeeping_seasons());
				values.put(KEY_TRAINING_DEFENDING_SEASONS, stadiums.get(i).getTraining_defending_seasons());
				values.put(KEY_TRAINING_PASSING_SEASONS, stadiums.get(i).getTraining_passing_seasons());
				values.put(KEY_TRAINING_ATTACKING_SEASONS, stadiums.get(i).getTraining_attacking_seasons());
				values.put(KEY_TRAINING_SKILL_SEASONS, stadiums.get(i).getTraining_skill_seasons());
				values.put(KEY_TRAINING_PHYSICAL_SEASONS, stadiums.get(i).getTraining_physical_seasons());
				values.put(KEY_TRAINING_PACE_SEASONS, stadiums.get(i).getTraining_pace_seasons());
				
				db.insert(TABLE_STADIUM_SAVE, null, values);
			}
			// The success mark makes endTransaction commit the batch instead of rolling it back.
			db.setTransactionSuccessful();
			db.endTransaction();
		}

		//Get stadiums by Slot
		public ArrayList<Stadium> getAllStadiumData(int id_save) {

			Stadium player;
			// id_save is an int, so concatenating it gives a numeric filter such as "where
			// id_savegame = 3"; an unknown slot returns an empty list.
			String selectQuery = "select * from " + TABLE_STADIUM_SAVE + " where " + KEY_ID_SAVEGAME + " = " + id_save;
			SQLiteDatabase db = this.getReadableDatabase();
			ArrayList<Stadium> list = new ArrayList<Stadium>();
			Cursor c = db.rawQuery(selectQuery, null);
			while (c.moveToNext()) {
				// Arguments are positional: the seven training levels come right after conforto,
				// the season counters follow the attendance records, and city is last. Because
				// most of them are ints, a reordering would still compile but would put values
				// into the wrong Stadium fields.
				player = new Stadium
						(c.getInt(c.getColumnIndex("id_e")), 
						c.getString(c.getColumnIndex("name")), 
						c.getInt(c.getColumnIndex("lotacao_max")), 
						c.getInt(c.getColumnIndex("nivel")), 
						c.getInt(c.getColumnIndex("media_assistencia")), 
						c.getInt(c.getColumnIndex("conforto")), 
						
						c.getInt(c.getColumnIndex("training_goalkeeping")), 
						c.getInt(c.getColumnIndex("training_defending")), 
						c.getInt(c.getColumnIndex("training_passing")), 
						c.getInt(c.getColumnIndex("training_attacking")), 
						c.getInt(c.getColumnIndex("training_skill")), 
						c.getInt(c.getColumnIndex("training_physical")), 
						c.getInt(c.getColumnIndex("training_pace")), 							
						
						c.getInt(c.getColumnIndex("n_espectatores_epoca")), 
						c.getInt(c.getColumnIndex("jogos_casa")), 
						c.getInt(c.getColumnIndex("manutencao_week")), 
						c.getInt(c.getColumnIndex("manutencao_year")), 
						c.getInt(c.getColumnIndex("recordMinAttendance")), 
						c.getInt(c.getColumnIndex("recordAvgAttendance")), 
						c.getInt(c.getColumnIndex("training_goalkeeping_seasons")), 
						c.getInt(c.getColumnIndex("training_defending_seasons")), 
						c.getInt(c.getColumnIndex("training_passing_seasons")), 
						c.getInt(c.getColumnIndex("training_attacking_seasons")), 
						c.getInt(c.getColumnIndex("training_skill_seasons")), 
						c.getInt(c.getColumnIndex("training_physical_seasons")), 
						c.getInt(c.getColumnIndex("training_pace_seasons")), 
						c.getString(c.getColumnIndex("city")));
				list.add(player);
			}
			// Closing the cursor frees its window; the list already holds every row, so it stays
			// usable afterwards.
			c.close();
			return list;
		}
			
		void deleteSave(int id_save) {
			SQLiteDatabase db = this.getReadableDatabase();
			// The slot id is bound as a string to the "= ?" placeholder, so only that slot's rows
			// are removed, and an id with no rows changes nothing.
			db.delete(TABLE_STADIUM_SAVE, KEY_ID_SAVEGAME + " = ? ", new String[] { Integer.toString(id_save) });			
		}
		
		/**
		 * Delete-then-add gives replace semantics. For example, saving 20 stadiums to slot 1 twice
		 * leaves 20 rows for that slot, not 40.
		 */
		public void addStadiums(ArrayList<Stadium> list, int id_savegame) {
			deleteSave(id_savegame);
			add(list, id_savegame);
		}
		
}
