/*
 * Stores each team's yearly financial figures in a local SQLite database with a single
 * finances_history table, and turns rows back into Finances_History objects. The Android helper
 * creates the table on first open. On a version increase it drops and recreates the table, so
 * stored history does not survive an upgrade. Writes go through insertFinance for one season or
 * insertFinancesHistory for a batch, each inside its own transaction. Reads query by team, by team
 * and season, or the whole table, and build objects with the same argument order the single insert
 * takes. clearFinancesHistory empties the table and closes the helper.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The table has no primary key or unique constraint, so nothing stops two rows for the same team
 * and season; the readers below then return both, or for getSeasonFinances only the last one the
 * cursor yields.
 */
public class CompetitionRepository extends SQLiteOpenHelper {
	// All Static variables
	// Database Version
	private static final int DATABASE_VERSION = 1;
	// Database Name
	private static final String DATABASE_NAME = "SQLHandler_finances_history_db";
	// Finances history table name
	private static final String TABLE_FINANCES_HISTORY = "finances_history";
	// Finances history Table Columns names
	private static final String KEY_ID_TEAM = "id_team";
	/**
	 * Every column, this one included, is declared INTEGER, filled from Java int values and read
	 * back with getInt, so each figure lives in the int range on the Java side.
	 */
	private static final String KEY_SEASON = "season";
	private static final String KEY_TVPRIZESYEAR = "tvprizesYear";
	private static final String KEY_SPONSORPERFORMANCEYEAR = "sponsorperformanceYear";
	private static final String KEY_PRIZESYEAR = "prizesYear";
	private static final String KEY_UPGRADEYEAR = "upgradeYear";
	private static final String KEY_MERCHADISINGYEAR = "merchadisingYear";
	private static final String KEY_SPONSORYEAR = "sponsorYear";
	private static final String KEY_TVRIGHTSYEAR = "tvRightsYear";
	private static final String KEY_BILHETEIRAYEAR = "bilheteiraYear";
	private static final String KEY_TRANSFERIN = "transfersIn";
	private static final String KEY_TRANSFEROUT = "transfersOut";
	private static final String KEY_INJECTION_YEAR = "injectionYear";
	private static final String KEY_MAINTENANCEYEAR = "maintenanceYear";
	private static final String KEY_SPONSORSTADIUM = "sponsorStadium";
	private static final String KEY_SPONSORSHIRT = "sponsorShirt";
	private static final String KEY_SPONSOROTHER1 = "sponsorOther1";
	private static final String KEY_SPONSOROTHER2 = "sponsorOther2";
	private static final String KEY_SALARIESYEAR = "salariesYear";


	/**
	 * Package-private, so only classes in this package can build the helper; the database file is
	 * not opened here but on the first getReadableDatabase or getWritableDatabase call.
	 */
	CompetitionRepository(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
	
	// Upgrading database
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drop older table if existed
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_FINANCES_HISTORY);
		// Create tables again
		onCreate(db);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Column order here only fixes how rows are stored, since the readers look each column up
		// by name. A new column still needs a put in both insert methods and a constructor
		// argument in all three readers. DATABASE_VERSION must also rise, because onCreate runs
		// only when the database does not exist yet.
		String CREATE_fINANCES_HISTORY_TABLE = "CREATE TABLE " + TABLE_FINANCES_HISTORY + "(" +
				KEY_ID_TEAM + " INTEGER," +
				KEY_SEASON + " INTEGER," +
				KEY_TVPRIZESYEAR + " INTEGER," +
				KEY_SPONSORPERFORMANCEYEAR + " INTEGER," +
				KEY_PRIZESYEAR + " INTEGER," +
				KEY_UPGRADEYEAR + " INTEGER," +
				KEY_MERCHADISINGYEAR + " INTEGER," +
				KEY_SPONSORYEAR + " INTEGER," +
				KEY_TVRIGHTSYEAR + " INTEGER," +
				KEY_BILHETEIRAYEAR + " INTEGER," +
				KEY_TRANSFERIN + " INTEGER," +
				KEY_TRANSFEROUT + " INTEGER," +
				KEY_INJECTION_YEAR + " INTEGER," +
				KEY_MAINTENANCEYEAR + " INTEGER," +
				KEY_SPONSORSTADIUM + " INTEGER," +
				KEY_SPONSORSHIRT + " INTEGER," +
				KEY_SPONSOROTHER1 + " INTEGER," +
				KEY_SPONSOROTHER2 + " INTEGER," +
				KEY_SALARIESYEAR + " INTEGER"  + ")";
		db.execSQL(CREATE_fINANCES_HISTORY_TABLE);
	}

	// Getting Finances History Count
	public int getFinancesHistoryCount() {
		// The count comes from the cursor's row count over a full SELECT rather than from
		// COUNT(*), so an empty table gives 0.
		String countQuery = "SELECT * FROM " + TABLE_FINANCES_HISTORY;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		int count_history = cursor.getCount();
		// Unlike clearFinancesHistory, this leaves the database open.
		cursor.close();
		return count_history;
	}

	// code to get all finances history of a team in a list, ordered by season
	public ArrayList<Finances_History> getFinancesHistorySeasons_byTeam(int idTeam) {
		SQLiteDatabase db = this.getReadableDatabase();
		ArrayList<Finances_History> financesList = new ArrayList<>();
		// ORDER BY season has no direction and so sorts ascending, putting the earliest season at
		// index 0; a team with no stored rows yields an empty list rather than null.
		String selectQuery = "select * " +
				"from " + TABLE_FINANCES_HISTORY + " WHERE " + KEY_ID_TEAM + " = " + idTeam + " " +
				"ORDER BY " + KEY_SEASON;
		Cursor cursor = db.rawQuery(selectQuery, null);

		while (cursor.moveToNext()) {
			// The argument order differs from the column order: upgrade comes before prizes,
			// injection straight after prizes, salaries after transfersOut, and maintenance last.
			// It matches the parameter order of insertFinance(int...) and has to match the
			// Finances_History constructor; swapping two ints still compiles but puts values in
			// the wrong fields.
			Finances_History finances = new Finances_History(cursor.getInt(cursor
					.getColumnIndex(KEY_ID_TEAM)), cursor.getInt(cursor
					.getColumnIndex(KEY_SEASON)), cursor.getInt(cursor
					.getColumnIndex(KEY_TVPRIZESYEAR)), cursor.getInt(cursor
					.getColumnIndex(KEY_SPONSORPERFORMANCEYEAR)), cursor.getInt(cursor
					.getColumnIndex(KEY_UPGRADEYEAR)), cursor.getInt(cursor
					.getColumnIndex(KEY_PRIZESYEAR)), cursor.getInt(cursor
					.getColumnIndex(KEY_INJECTION_YEAR)), cursor.getInt(cursor
					.getColumnIndex(KEY_MERCHADISINGYEAR)), cursor.getInt(cursor
					.getColumnIndex(KEY_SPONSORYEAR)), cursor.getInt(cursor
					.getColumnIndex(KEY_TVRIGHTSYEAR)), cursor.getInt(cursor
					.getColumnIndex(KEY_BILHETEIRAYEAR)), cursor.getInt(cursor
					.getColumnIndex(KEY_TRANSFERIN)), cursor.getInt(cursor
					.getColumnIndex(KEY_TRANSFEROUT)), cursor.getInt(cursor
					.getColumnIndex(KEY_SALARIESYEAR)), cursor.getInt(cursor
					.getColumnIndex(KEY_SPONSORSTADIUM)), cursor.getInt(cursor
					.getColumnIndex(KEY_SPONSORSHIRT)), cursor.getInt(cursor
					.getColumnIndex(KEY_SPONSOROTHER1)), cursor.getInt(cursor
					.getColumnIndex(KEY_SPONSOROTHER2)), cursor.getInt(cursor
					.getColumnIndex(KEY_MAINTENANCEYEAR)));
			// Adding finances to list
			financesList.add(finances);
		}
		// Only the cursor is closed; the database stays open and the next call reuses it.
		cursor.close();
		return financesList;
	}

	// code to get all finances history in a list
	ArrayList<Finances_History> getFinancesHistory() {
		SQLiteDatabase db = this.getReadableDatabase();
		ArrayList<Finances_History> financesList = new ArrayList<>();
		// Without WHERE or ORDER BY this returns every team's seasons in whatever order SQLite
		// yields them, so a caller that needs per-team or per-season order has to filter or sort
		// the list itself.
		String selectQuery = "select * " +
				"from " + TABLE_FINANCES_HISTORY;
		Cursor cursor = db.rawQuery(selectQuery, null);

		while (cursor.moveToNext()) {
			Finances_History finances = new Finances_History(cursor.getInt(cursor
					.getColumnIndex(KEY_ID_TEAM)), cursor.getInt(cursor
					.getColumnIndex(KEY_SEASON)), cursor.getInt(cursor
					.getColumnIndex(KEY_TVPRIZESYEAR)), cursor.getInt(cursor
					.getColumnIndex(KEY_SPONSORPERFORMANCEYEAR)), cursor.getInt(cursor
					.getColumnIndex(KEY_UPGRADEYEAR)), cursor.getInt(cursor
					.getColumnIndex(KEY_PRIZESYEAR)), cursor.getInt(cursor
					.getColumnIndex(KEY_INJECTION_YEAR)), cursor.getInt(cursor
					.getColumnIndex(KEY_MERCHADISINGYEAR)), cursor.getInt(cursor
					.getColumnIndex(KEY_SPONSORYEAR)), cursor.getInt(cursor
					.getColumnIndex(KEY_TVRIGHTSYEAR)), cursor.getInt(cursor
					.getColumnIndex(KEY_BILHETEIRAYEAR)), cursor.getInt(cursor
					.getColumnIndex(KEY_TRANSFERIN)), cursor.getInt(cursor
					.getColumnIndex(KEY_TRANSFEROUT)), cursor.getInt(cursor
					.getColumnIndex(KEY_SALARIESYEAR)), cursor.getInt(cursor
					.getColumnIndex(KEY_SPONSORSTADIUM)), cursor.getInt(cursor
					.getColumnIndex(KEY_SPONSORSHIRT)), cursor.getInt(cursor
					.getColumnIndex(KEY_SPONSOROTHER1)), cursor.getInt(cursor
					.getColumnIndex(KEY_SPONSOROTHER2)), cursor.getInt(cursor
					.getColumnIndex(KEY_MAINTENANCEYEAR)));
			// Adding finances to list
			financesList.add(finances);
		}
		cursor.close();
		return financesList;
	}
	
	// code to get the finances of a team in one season
	Finances_History getSeasonFinances(int id_team, int season) {
		SQLiteDatabase db = this.getReadableDatabase();
		// This default-constructed object is what the method returns when no row matches, so
		// callers get a non-null result built by the no-argument constructor instead of null.
		Finances_History finances = new Finances_History();
		String selectQuery = "select * " +
				"from " + TABLE_FINANCES_HISTORY + " WHERE " + KEY_ID_TEAM + " = " + id_team +
				" AND " + KEY_SEASON + " = " + season;
		Cursor cursor = db.rawQuery(selectQuery, null);
		// Prints the number of matching rows to standard output on every call.
		System.out.println(cursor.getCount());
		// Each matching row overwrites finances, so with duplicate rows for one team and season
		// the last row the cursor returns is the one handed back.
		while (cursor.moveToNext()) {
			finances = new Finances_History(cursor.getInt(cursor
					.getColumnIndex(KEY_ID_TEAM)), cursor.getInt(cursor
					.getColumnIndex(KEY_SEASON)), cursor.getInt(cursor
					.getColumnIndex(KEY_TVPRIZESYEAR)), cursor.getInt(cursor
					.getColumnIndex(KEY_SPONSORPERFORMANCEYEAR)), cursor.getInt(cursor
					.getColumnIndex(KEY_UPGRADEYEAR)), cursor.getInt(cursor
					.getColumnIndex(KEY_PRIZESYEAR)), cursor.getInt(cursor
					.getColumnIndex(KEY_INJECTION_YEAR)), cursor.getInt(cursor
					.getColumnIndex(KEY_MERCHADISINGYEAR)), cursor.getInt(cursor
					.getColumnIndex(KEY_SPONSORYEAR)), cursor.getInt(cursor
					.getColumnIndex(KEY_TVRIGHTSYEAR)), cursor.getInt(cursor
					.getColumnIndex(KEY_BILHETEIRAYEAR)), cursor.getInt(cursor
					.getColumnIndex(KEY_TRANSFERIN)), cursor.getInt(cursor
					.getColumnIndex(KEY_TRANSFEROUT)), cursor.getInt(cursor
					.getColumnIndex(KEY_SALARIESYEAR)), cursor.getInt(cursor
					.getColumnIndex(KEY_SPONSORSTADIUM)), cursor.getInt(cursor
					.getColumnIndex(KEY_SPONSORSHIRT)), cursor.getInt(cursor
					.getColumnIndex(KEY_SPONSOROTHER1)), cursor.getInt(cursor
					.getColumnIndex(KEY_SPONSOROTHER2)), cursor.getInt(cursor
					.getColumnIndex(KEY_MAINTENANCEYEAR)));
		}
		cursor.close();
		return finances;
	}

	// Adding new Finances
	void insertFinance(int id_team, int season, int tvprizesYear, int sponsorperformanceYear, int upgradeYear, int prizesYear, int injectionYear, int merchadisingYear, int sponsorYear, int tvRightsYear, int bilheteiraYear, int transfersIn, int transfersOut, int salariesYear, int sponsorstadiumYear, int sponsorshirtYear, int sponsorother1Year, int sponsorother2Year, int maintenanceYear) {
		// Each call wraps a single row in its own transaction, so calling it in a loop commits
		// once per row, whereas insertFinancesHistory commits a whole list in one go.
		SQLiteDatabase db = this.getWritableDatabase();
		db.beginTransaction();
		ContentValues values = new ContentValues();
		// Values are stored by column key, so parameter order matters only to callers; it mirrors
		// the constructor order used by the readers, e.g. the fifth argument is upgradeYear and
		// the sixth prizesYear.
		values.put(KEY_ID_TEAM, id_team);
		values.put(KEY_SEASON, season);
		values.put(KEY_TVPRIZESYEAR, tvprizesYear);
		values.put(KEY_SPONSORPERFORMANCEYEAR, sponsorperformanceYear);
		values.put(KEY_UPGRADEYEAR, upgradeYear);
		values.put(KEY_PRIZESYEAR, prizesYear);
		values.put(KEY_INJECTION_YEAR, injectionYear);
		values.put(KEY_MERCHADISINGYEAR, merchadisingYear);
		values.put(KEY_SPONSORYEAR, sponsorYear);
		values.put(KEY_TVRIGHTSYEAR, tvRightsYear);
		values.put(KEY_BILHETEIRAYEAR, bilheteiraYear);
		values.put(KEY_TRANSFERIN, transfersIn);
		values.put(KEY_TRANSFEROUT, transfersOut);
		values.put(KEY_SALARIESYEAR, salariesYear);
		values.put(KEY_SPONSORSTADIUM, sponsorstadiumYear);
		values.put(KEY_SPONSORSHIRT, sponsorshirtYear);
		values.put(KEY_SPONSOROTHER1, sponsorother1Year);
		values.put(KEY_SPONSOROTHER2, sponsorother2Year);
		values.put(KEY_MAINTENANCEYEAR, maintenanceYear);
		db.insert(TABLE_FINANCES_HISTORY, null, values);
		db.setTransactionSuccessful();
		db.endTransaction();
	}


	/**
	 * Inserts the whole list inside one transaction, which is committed at
	 * setTransactionSuccessful followed by endTransaction; an empty list just opens and commits an
	 * empty transaction.
	 */
	void insertFinancesHistory(ArrayList<Finances_History> finance_list) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.beginTransaction();
		// One ContentValues is reused for every element; this works because each pass puts all 19
		// keys again, overwriting the previous element's values, so a column added later must be
		// put on every pass or the prior element's value would be written again.
		ContentValues values = new ContentValues();
		for (int i = 0; i < finance_list.size(); i++) {
			values.put(KEY_ID_TEAM, finance_list.get(i).getId_team());
			values.put(KEY_SEASON, finance_list.get(i).getSeason());
			values.put(KEY_TVPRIZESYEAR, finance_list.get(i).getTvprizes());
			values.put(KEY_SPONSORPERFORMANCEYEAR, finance_list.get(i).getSponsorperformance());
			values.put(KEY_UPGRADEYEAR, finance_list.get(i).getUpgrade());
			values.put(KEY_PRIZESYEAR, finance_list.get(i).getPrizes());
			values.put(KEY_INJECTION_YEAR, finance_list.get(i).getInjection());
			values.put(KEY_MERCHADISINGYEAR, finance_list.get(i).getMerchadising());
			values.put(KEY_SPONSORYEAR, finance_list.get(i).getSponsor());
			values.put(KEY_TVRIGHTSYEAR, finance_list.get(i).getTvrights());
			values.put(KEY_BILHETEIRAYEAR, finance_list.get(i).getBilheteira());
			values.put(KEY_TRANSFERIN, finance_list.get(i).getTransferin());
			values.put(KEY_TRANSFEROUT, finance_list.get(i).getTransferout());
			values.put(KEY_SALARIESYEAR, finance_list.get(i).getSalaries());
			values.put(KEY_SPONSORSTADIUM, finance_list.get(i).getSponsorStadium());
			values.put(KEY_SPONSORSHIRT, finance_list.get(i).getSponsorShirt());
			values.put(KEY_SPONSOROTHER1, finance_list.get(i).getSponsorOther1());
			values.put(KEY_SPONSOROTHER2, finance_list.get(i).getSponsorOther2());
			values.put(KEY_MAINTENANCEYEAR, finance_list.get(i).getMaintenance());
			// The row is written at this point within the open transaction, so overwriting values
			// on the next pass does not change rows already inserted.
			db.insert(TABLE_FINANCES_HISTORY, null, values);
		}
		db.setTransactionSuccessful();
		db.endTransaction();

	}

	/**
	 * Deletes every row but keeps the table, then closes the helper's database; the next
	 * getReadableDatabase or getWritableDatabase call opens it again.
	 */
	void clearFinancesHistory() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_FINANCES_HISTORY, null, null);
		close();
	}


}
