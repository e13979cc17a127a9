/*
 * Keeps a catalogue of TV contracts in a separate SQLite database with one contracts_tv table of
 * 21 integer columns: a contract id, five division values, fourteen place values and the division
 * the contract is offered in. A batch writer stores a list of TvContract objects in one
 * transaction. Readers rebuild them by id, for one offered division, or all at once, passing
 * columns in one fixed order to the TvContract constructor. deleteAll and getContractsCount close
 * the database afterwards, while the other readers leave it open. A version increase drops and
 * recreates the table, losing its rows.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The table has no primary key, so id_contract is not kept unique; calling addContracts again with
 * the same list without deleteAll first stores every contract twice.
 */
public class SQLHandler_contracts_tv extends SQLiteOpenHelper {
	
	// All Static variables
	// Database Version
	private static final int DATABASE_VERSION = 1;
	
	// Database Name
	private static final String DATABASE_NAME = "SQLHandler_contracts_tv_db";
	
	// Contracts table name
	private static final String TABLE_CONTRACTS_TV = "contracts_tv";
	
	// Contracts Table Columns names
	private static final String KEY_ID_CONTRACT = "id_contract";
	/**
	 * The five division columns and fourteen place columns each hold one int per contract; this
	 * class stores and returns them without interpreting them.
	 */
	private static final String KEY_DIVISION1 = "division1";
	private static final String KEY_DIVISION2 = "division2";
	private static final String KEY_DIVISION3 = "division3";
	private static final String KEY_DIVISION4 = "division4";
	private static final String KEY_DIVISION5 = "division5";
	private static final String KEY_PLACE_1 = "place_1";
	private static final String KEY_PLACE_2 = "place_2";
	private static final String KEY_PLACE_3 = "place_3";
	private static final String KEY_PLACE_4 = "place_4";
	private static final String KEY_PLACE_5 = "place_5";
	private static final String KEY_PLACE_6 = "place_6";
	private static final String KEY_PLACE_7 = "place_7";
	private static final String KEY_PLACE_8 = "place_8";
	private static final String KEY_PLACE_9 = "place_9";
	private static final String KEY_PLACE_10 = "place_10";
	private static final String KEY_PLACE_11 = "place_11";
	private static final String KEY_PLACE_12 = "place_12";
	private static final String KEY_PLACE_13 = "place_13";
	private static final String KEY_PLACE_14 = "place_14";
	/**
	 * Besides id_contract, this is the only column used in a WHERE clause, by
	 * getAllContractsbyDiv.
	 */
	private static final String KEY_DIVISIONOFFER = "divisionOffer";
	
	/**
	 * The database file is not opened here but on the first getReadableDatabase or
	 * getWritableDatabase call.
	 */
	public SQLHandler_contracts_tv(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
	
	// Upgrading database

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drop older table if existed
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTRACTS_TV);
		
		// Create tables again
		onCreate(db);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// All columns are INTEGER with no constraints; onCreate runs only when the database does
		// not exist, so a schema change reaches existing installs only through a higher
		// DATABASE_VERSION, and that upgrade discards the stored contracts.
		String CREATE_CONTRACTS_TABLE = "CREATE TABLE " + TABLE_CONTRACTS_TV + "(" +
				KEY_ID_CONTRACT + " INTEGER," +
				KEY_DIVISION1 + " INTEGER," +
				KEY_DIVISION2 + " INTEGER," +
				KEY_DIVISION3 + " INTEGER," +
				KEY_DIVISION4 + " INTEGER," +
				KEY_DIVISION5 + " INTEGER," +
				KEY_PLACE_1 + " INTEGER," +
				KEY_PLACE_2 + " INTEGER," +
				KEY_PLACE_3 + " INTEGER," +
				KEY_PLACE_4 + " INTEGER," +
				KEY_PLACE_5 + " INTEGER," +
				KEY_PLACE_6 + " INTEGER," +
				KEY_PLACE_7 + " INTEGER," +
				KEY_PLACE_8 + " INTEGER," +
				KEY_PLACE_9 + " INTEGER," +
				KEY_PLACE_10 + " INTEGER," +
				KEY_PLACE_11 + " INTEGER," +
				KEY_PLACE_12 + " INTEGER," +
				KEY_PLACE_13 + " INTEGER," +
				KEY_PLACE_14 + " INTEGER," +
				KEY_DIVISIONOFFER + " INTEGER" + ")";
		
		db.execSQL(CREATE_CONTRACTS_TABLE);
	}
	
	// Getting Contracts Count
	int getContractsCount() {
		// Counts by taking the row count of a full SELECT rather than COUNT(*); an empty table
		// gives 0.
		String countQuery = "SELECT * FROM " + TABLE_CONTRACTS_TV;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		int count_Contracts = cursor.getCount();
		
		cursor.close();
		// Closes the database after counting, unlike the readers below; the next
		// getReadableDatabase or getWritableDatabase call reopens it.
		db.close();
		// return count
		return count_Contracts;
	}
	
	void deleteAll() {
		SQLiteDatabase db = this.getWritableDatabase();
		// A null where clause deletes every row while keeping the table, so a following
		// addContracts starts from an empty catalogue.
		db.delete(TABLE_CONTRACTS_TV, null, null);
		db.close();
	}
	
	void addContracts(ArrayList<TvContract> contract_list) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.beginTransaction();
		// The single ContentValues is reused across contracts; each pass puts all 21 keys again,
		// so no value from the previous contract carries into the next insert.
		ContentValues values = new ContentValues();
		for (int i = 0; i < contract_list.size(); i++) {
			values.put(KEY_ID_CONTRACT, contract_list.get(i).getId_contract());
			values.put(KEY_DIVISION1, contract_list.get(i).getDivision1());
			values.put(KEY_DIVISION2, contract_list.get(i).getDivision2());
			values.put(KEY_DIVISION3, contract_list.get(i).getDivision3());
			values.put(KEY_DIVISION4, contract_list.get(i).getDivision4());
			values.put(KEY_DIVISION5, contract_list.get(i).getDivision5());
			values.put(KEY_PLACE_1, contract_list.get(i).getPlace_1());
			values.put(KEY_PLACE_2, contract_list.get(i).getPlace_2());
			values.put(KEY_PLACE_3, contract_list.get(i).getPlace_3());
			values.put(KEY_PLACE_4, contract_list.get(i).getPlace_4());
			values.put(KEY_PLACE_5, contract_list.get(i).getPlace_5());
			values.put(KEY_PLACE_6, contract_list.get(i).getPlace_6());
			values.put(KEY_PLACE_7, contract_list.get(i).getPlace_7());
			values.put(KEY_PLACE_8, contract_list.get(i).getPlace_8());
			values.put(KEY_PLACE_9, contract_list.get(i).getPlace_9());
			values.put(KEY_PLACE_10, contract_list.get(i).getPlace_10());
			values.put(KEY_PLACE_11, contract_list.get(i).getPlace_11());
			values.put(KEY_PLACE_12, contract_list.get(i).getPlace_12());
			values.put(KEY_PLACE_13, contract_list.get(i).getPlace_13());
			values.put(KEY_PLACE_14, contract_list.get(i).getPlace_14());
			values.put(KEY_DIVISIONOFFER, contract_list.get(i).getDivisionOffer());
			
			// The row is written now inside the open transaction, so the next pass overwriting
			// values does not affect it; nothing is committed until endTransaction runs after
			// setTransactionSuccessful.
			db.insert(TABLE_CONTRACTS_TV, null, values);
		}
		db.setTransactionSuccessful();
		db.endTransaction();
	}
	
	TvContract getTVcontract(int idContract) {
		SQLiteDatabase db = this.getReadableDatabase();
		
		String selectQuery = "SELECT * FROM " + TABLE_CONTRACTS_TV + " WHERE "
				+ KEY_ID_CONTRACT + " = " + idContract;
		// Starting from null means an unknown id returns null, unlike getSeasonFinances in the
		// finances helper which returns an empty object, so callers have to check for null.
		TvContract contract = null;
		Cursor cursor = db.rawQuery(selectQuery, null);
		// If several rows share the id, each one replaces contract and the last row the cursor
		// returns is kept.
		while (cursor.moveToNext()) {
			// Arguments go in the order id, division1 to division5, place_1 to place_14,
			// divisionOffer, which has to match the TvContract constructor.
			contract = new TvContract(cursor.getInt(cursor.getColumnIndex(KEY_ID_CONTRACT)), cursor.getInt(cursor.getColumnIndex(KEY_DIVISION1)), cursor.getInt(cursor.getColumnIndex(KEY_DIVISION2)), cursor.getInt(cursor.getColumnIndex(KEY_DIVISION3)), cursor.getInt(cursor.getColumnIndex(KEY_DIVISION4)), cursor.getInt(cursor.getColumnIndex(KEY_DIVISION5)), cursor.getInt(cursor.getColumnIndex(KEY_PLACE_1)), cursor.getInt(cursor.getColumnIndex(KEY_PLACE_2)), cursor.getInt(cursor.getColumnIndex(KEY_PLACE_3)), cursor.getInt(cursor.getColumnIndex(KEY_PLACE_4)), cursor.getInt(cursor.getColumnIndex(KEY_PLACE_5)), cursor.getInt(cursor.getColumnIndex(KEY_PLACE_6)), cursor.getInt(cursor.getColumnIndex(KEY_PLACE_7)), cursor.getInt(cursor.getColumnIndex(KEY_PLACE_8)), cursor.getInt(cursor.getColumnIndex(KEY_PLACE_9)), cursor.getInt(cursor.getColumnIndex(KEY_PLACE_10)), cursor.getInt(cursor.getColumnIndex(KEY_PLACE_11)), cursor.getInt(cursor.getColumnIndex(KEY_PLACE_12)), cursor.getInt(cursor.getColumnIndex(KEY_PLACE_13)), cursor.getInt(cursor.getColumnIndex(KEY_PLACE_14)), cursor.getInt(cursor.getColumnIndex(KEY_DIVISIONOFFER)));
		}
		
		cursor.close();
		return contract;
	}

	// code to get all contracts in a list
	ArrayList<TvContract> getAllContracts() {
		SQLiteDatabase db = this.getReadableDatabase();
		
		ArrayList<TvContract> contractsList = new ArrayList<>();
		// No ORDER BY, so the list comes back in whatever order SQLite yields; an empty table
		// gives an empty list.
		String selectQuery = "SELECT * FROM " + TABLE_CONTRACTS_TV;
		Cursor cursor = db.rawQuery(selectQuery, null);
		
		while (cursor.moveToNext()) {
			TvContract contract = new TvContract(cursor.getInt(cursor.getColumnIndex(KEY_ID_CONTRACT)), cursor.getInt(cursor.getColumnIndex(KEY_DIVISION1)), cursor.getInt(cursor.getColumnIndex(KEY_DIVISION2)), cursor.getInt(cursor.getColumnIndex(KEY_DIVISION3)), cursor.getInt(cursor.getColumnIndex(KEY_DIVISION4)), cursor.getInt(cursor.getColumnIndex(KEY_DIVISION5)), cursor.getInt(cursor.getColumnIndex(KEY_PLACE_1)), cursor.getInt(cursor.getColumnIndex(KEY_PLACE_2)), cursor.getInt(cursor.getColumnIndex(KEY_PLACE_3)), cursor.getInt(cursor.getColumnIndex(KEY_PLACE_4)), cursor.getInt(cursor.getColumnIndex(KEY_PLACE_5)), cursor.getInt(cursor.getColumnIndex(KEY_PLACE_6)), cursor.getInt(cursor.getColumnIndex(KEY_PLACE_7)), cursor.getInt(cursor.getColumnIndex(KEY_PLACE_8)), cursor.getInt(cursor.getColumnIndex(KEY_PLACE_9)), cursor.getInt(cursor.getColumnIndex(KEY_PLACE_10)), cursor.getInt(cursor.getColumnIndex(KEY_PLACE_11)), cursor.getInt(cursor.getColumnIndex(KEY_PLACE_12)), cursor.getInt(cursor.getColumnIndex(KEY_PLACE_13)), cursor.getInt(cursor.getColumnIndex(KEY_PLACE_14)), cursor.getInt(cursor.getColumnIndex(KEY_DIVISIONOFFER)));
			// Adding contract to list
			contractsList.add(contract);
		}
		
		cursor.close();
		
		return contractsList;
	}
	
	ArrayList<TvContract> getAllContractsbyDiv(int div) {
		SQLiteDatabase db = this.getReadableDatabase();
		
		ArrayList<TvContract> contractsList = new ArrayList<>();
		// Matches divisionOffer exactly: div 2 returns only rows stored with divisionOffer 2, and
		// a division with no contracts gives an empty list rather than null.
		String selectQuery = "SELECT * FROM " + TABLE_CONTRACTS_TV + " WHERE "
				+ KEY_DIVISIONOFFER + " = " + div;
		Cursor cursor = db.rawQuery(selectQuery, null);
		
		while (cursor.moveToNext()) {
			TvContract contract = new TvContract(cursor.getInt(cursor.getColumnIndex(KEY_ID_CONTRACT)), cursor.getInt(cursor.getColumnIndex(KEY_DIVISION1)), cursor.getInt(cursor.getColumnIndex(KEY_DIVISION2)), cursor.getInt(cursor.getColumnIndex(KEY_DIVISION3)), cursor.getInt(cursor.getColumnIndex(KEY_DIVISION4)), cursor.getInt(cursor.getColumnIndex(KEY_DIVISION5)), cursor.getInt(cursor.getColumnIndex(KEY_PLACE_1)), cursor.getInt(cursor.getColumnIndex(KEY_PLACE_2)), cursor.getInt(cursor.getColumnIndex(KEY_PLACE_3)), cursor.getInt(cursor.getColumnIndex(KEY_PLACE_4)), cursor.getInt(cursor.getColumnIndex(KEY_PLACE_5)), cursor.getInt(cursor.getColumnIndex(KEY_PLACE_6)), cursor.getInt(cursor.getColumnIndex(KEY_PLACE_7)), cursor.getInt(cursor.getColumnIndex(KEY_PLACE_8)), cursor.getInt(cursor.getColumnIndex(KEY_PLACE_9)), cursor.getInt(cursor.getColumnIndex(KEY_PLACE_10)), cursor.getInt(cursor.getColumnIndex(KEY_PLACE_11)), cursor.getInt(cursor.getColumnIndex(KEY_PLACE_12)), cursor.getInt(cursor.getColumnIndex(KEY_PLACE_13)), cursor.getInt(cursor.getColumnIndex(KEY_PLACE_14)), cursor.getInt(cursor.getColumnIndex(KEY_DIVISIONOFFER)));
			// Adding contract to list
			contractsList.add(contract);
		}
		
		// Only the cursor is closed, so the database stays open for the next call.
		cursor.close();
		
		return contractsList;
	}
	
}
