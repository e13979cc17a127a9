/*
 * Stores football teams in a single SQLite table through Android's SQLiteOpenHelper, one row per
 * team keyed by an integer id. Rows are created by addTeam, which takes one team as positional
 * arguments, or by add, which takes a list of Team objects. Whole-row readers turn rows back into
 * Team objects, and many narrow getters and setters read or overwrite one or a few columns for the
 * team with a given id. Most operations open the database, do their work and close it before
 * returning, so no cursor is kept between calls. Most writes run inside a transaction that is
 * marked successful before it ends.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * SQLiteOpenHelper calls onCreate the first time a readable or writable database is requested and
 * no database with this name exists yet. It calls onUpgrade when the stored version is lower than
 * DATABASE_VERSION. So the schema below reaches a device only on a fresh install or after the
 * version number is raised.
 */
public class SQLHandler_team extends SQLiteOpenHelper {

    // ### Database Version
    private static final int DATABASE_VERSION = 1;

    // ### Database Name
    private static final String DATABASE_NAME = "SQLHandler_team_db";

    // ### Table Name
    private static final String TABLE_TEAM = "team";

    // ### Team Table Columns Names
    private static final String KEY_ID = "id";
    /**
     * Every query looks its columns up by these names through getColumnIndex. Each string must
     * therefore match the text that onCreate puts into CREATE TABLE character for character, or
     * the lookup fails at read time.
     */
    private static final String KEY_NAME = "name";
    private static final String KEY_SHORTNAME="shortname";
    /**
     * Both colour columns are declared TEXT. They are written from and read back into strings with
     * getString, so the value a Team carries is stored without conversion.
     */
    private static final String KEY_COLORPRINCIPAL ="colorPrincipal";
    private static final String KEY_COLORSECUNDARY ="colorSecundary";
    /**
     * rank is written only when a row is created, by addTeam and add, and is read singly by
     * getTeamRankByID. place is also rewritten after play by updateTeamssWithArrayMatch and is
     * read by getTeamPlaceByID.
     */
    private static final String KEY_RANK = "rank";
    private static final String KEY_PLACE = "place";
    /**
     * division is the filter column for getAllTeamDataByDiv. It is also the value that getDivByID
     * and getTeamDivsHashMap return.
     */
    private static final String KEY_DIVISION = "division";
    private static final String KEY_GOALSSCORED = "goalScored";
    private static final String KEY_GOALSCONCEDED = "goalConceded";
    /**
     * There are five trophy counters, one per division level. Each is filled from its own argument
     * in addTeam and from its own getter in add, and none is changed by the update methods below.
     */
    private static final String KEY_CHAMPIONSHIP_1DIV = "championship_1div";
    private static final String KEY_CHAMPIONSHIP_2DIV = "championship_2div";
    private static final String KEY_CHAMPIONSHIP_3DIV = "championship_3div";
    private static final String KEY_CHAMPIONSHIP_4DIV = "championship_4div";
    private static final String KEY_CHAMPIONSHIP_5DIV = "championship_5div";
    private static final String KEY_CUPS = "cups";
    private static final String KEY_POINTS = "points";
    private static final String KEY_WINS= "wins";
    private static final String KEY_DRAWS = "draws";
    private static final String KEY_LOSSES = "losses";
    /**
     * isCPU and isCup are declared TEXT but are filled from Java booleans through ContentValues,
     * which sends them to SQLite as 1 or 0. Readers decode them with getInt(...) > 0, and
     * getAllTeamDataToCup selects rows with isCup = 1.
     */
    private static final String KEY_ISCPU="isCPU";
    private static final String KEY_ISCUP="isCup";
    /**
     * cash is written from a long and read with getLong. Balances beyond the int range therefore
     * survive a round trip, while most of the other money columns are read with getInt.
     */
    private static final String KEY_CASH = "cash";
    private static final String KEY_MERCHADISINGWEEK = "merchadisingWeek";
    private static final String KEY_MERCHADISINGYEAR = "merchadisingYear";
    private static final String KEY_SPONSORWEEK = "sponsorWeek";
    private static final String KEY_SPONSORYEAR = "sponsorYear";
    private static final String KEY_TVRIGHTSWEEK = "tvRightsWeek";
    private static final String KEY_TVRIGHTSYEAR = "tvRightsYear";
    private static final String KEY_BILHETEIRAWEEK = "bilheteiraWeek";
    private static final String KEY_BILHETEIRAYEAR = "bilheteiraYear";
    /**
     * The constant is named KEY_SALARIES but the stored column is teamSalaries. This is a
     * different column from salariesWeek and salariesYear, which hold the per-week and per-year
     * figures.
     */
    private static final String KEY_SALARIES = "teamSalaries";
    /**
     * Each contract id column has a matching numSeasonsLeft column. The updateTVcontract and
     * updateSponsorcontract_* methods, updateContracts and updateTeamsContractWithArrayMatch
     * always write an id and its seasons count together.
     */
    private static final String KEY_ID_TVRIGHTS = "id_tvRights";
    private static final String KEY_ID_SPONSORSHIP_STADIUM = "id_sponsorship_stadium";
    private static final String KEY_ID_SPONSORSHIP_SHIRT = "id_sponsorship_shirt";
    private static final String KEY_ID_SPONSORSHIP_OTHER1 = "id_sponsorship_other1";
    private static final String KEY_ID_SPONSORSHIP_OTHER2 = "id_sponsorship_other2";
    private static final String KEY_TRANSFERIN = "transfersIn";
    private static final String KEY_TRANSFEROUT = "transfersOut";
    private static final String KEY_SALARIESWEEK = "salariesWeek";
    private static final String KEY_SALARIESYEAR = "salariesYear";
    /**
     * The top transfer amounts and the ids that go with them sit in separate columns. They have
     * separate setters, so updating one of a pair leaves the other unchanged.
     */
    private static final String KEY_TOPTRANSFERIN = "topTransferIn";
    private static final String KEY_TOPTRANSFEROUT = "topTransferOut";
    private static final String KEY_TOPTRANSFERIN_ID = "topTransferIn_id";
    private static final String KEY_TOPTRANSFEROUT_ID = "topTransferOut_id";
    /**
     * The running transfer totals are DOUBLE columns read with getDouble. They sit beside the int
     * counters transfersIn and transfersOut, which are read with getInt.
     */
    private static final String KEY_ALLTRANSFERIN = "allTransferIn";
    private static final String KEY_ALLTRANSFEROUT = "allTransferOut";
    /**
     * The seasons-left values are either drawn at random by seasonCalculus inside updateContracts
     * or given as explicit numbers by the single-contract updaters and the bulk writers.
     */
    private static final String KEY_NUMSEASONSLEFT_SPONSORSHIP_STADIUM = "numSeasonsLeft_sponsorship_stadium";
    private static final String KEY_NUMSEASONSLEFT_SPONSORSHIP_SHIRT = "numSeasonsLeft_sponsorship_shirt";
    private static final String KEY_NUMSEASONSLEFT_SPONSORSHIP_OTHER1 = "numSeasonsLeft_sponsorship_other1";
    private static final String KEY_NUMSEASONSLEFT_SPONSORSHIP_OTHER2 = "numSeasonsLeft_sponsorship_other2";
    private static final String KEY_NUMSEASONSLEFT_TVRIGHTS = "numSeasonsLeft_tvRights";
    private static final String KEY_TEAMVALUE = "teamValue";
    private static final String KEY_BADGE = "badge";
    /**
     * The injection week and year columns each have their own getter and setter.
     * updateTeamssWithArrayMatch refreshes only the week column.
     */
    private static final String KEY_INJECTION_WEEK = "injectionWeek";
    private static final String KEY_INJECTION_YEAR = "injectionYear";

    /**
     * addTeam does not write these eight columns, and the table declares no DEFAULT. A row created
     * through addTeam therefore holds NULL here until add, updateTeamssWithArrayMatch or a
     * dedicated setter fills the column.
     */
    private static final String KEY_PRIZESWEEK= "prizesWeek";
    private static final String KEY_PRIZESYEAR= "prizesYear";
    private static final String KEY_TVPRIZESWEEK= "tvprizesWeek";
    private static final String KEY_TVPRIZESYEAR= "tvprizesYear";
    private static final String KEY_SPONSORPERFORMANCEWEEK= "sponsorperformanceWeek";
    private static final String KEY_SPONSORPERFORMANCEYEAR= "sponsorperformanceYear";
    private static final String KEY_UPGRADEWEEK= "upgradeWeek";
    private static final String KEY_UPGRADEYEAR= "upgradeYear";

    /**
     * The per-year sponsor columns are written by addTeam, add and updateTeamssWithArrayMatch.
     * Each whole-row reader passes them as the last four Team constructor arguments.
     */
    private static final String KEY_SPONSORSTADIUMYEAR= "sponsor_stadium_year";
    private static final String KEY_SPONSORSHIRTYEAR= "sponsor_shirt_year";
    private static final String KEY_SPONSOROTHER1YEAR= "sponsor_other1_year";
    private static final String KEY_SPONSOROTHER2YEAR= "sponsor_other2_year";

    /**
     * The factory argument is null, so the default cursor type is used. Only the name and version
     * are fixed here; nothing is opened until getReadableDatabase or getWritableDatabase is
     * called.
     */
    public SQLHandler_team(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {

        // No column has a NOT NULL or DEFAULT clause, so a column left out of an insert holds
        // NULL. id is declared INTEGER PRIMARY KEY, which makes it SQLite's rowid, so a second row
        // with an id already in use is rejected.
        String CREATE_TEAMS_TABLE = "CREATE TABLE " + TABLE_TEAM + "("
                + KEY_ID +" INTEGER PRIMARY KEY,"
                + KEY_NAME +" TEXT," + KEY_SHORTNAME +" TEXT,"
                + KEY_COLORPRINCIPAL + " TEXT,"
                + KEY_COLORSECUNDARY + " TEXT,"
                + KEY_RANK + " INTEGER,"
                + KEY_PLACE + " INTEGER,"
                + KEY_DIVISION + " INTEGER,"
                + KEY_GOALSSCORED + " INTEGER,"
                + KEY_GOALSCONCEDED + " INTEGER,"
                + KEY_CHAMPIONSHIP_1DIV + " INTEGER,"
                + KEY_CHAMPIONSHIP_2DIV + " INTEGER,"
                + KEY_CHAMPIONSHIP_3DIV + " INTEGER,"
                + KEY_CHAMPIONSHIP_4DIV + " INTEGER,"
                + KEY_CHAMPIONSHIP_5DIV + " INTEGER,"
                + KEY_CUPS + " INTEGER,"
                + KEY_POINTS + " INTEGER,"
                + KEY_WINS + " INTEGER,"
                + KEY_DRAWS + " INTEGER,"
                + KEY_LOSSES + " INTEGER,"
                + KEY_ISCPU + " TEXT,"
                + KEY_ISCUP + " TEXT,"
                + KEY_CASH + " INTEGER,"
                + KEY_INJECTION_WEEK + " INTEGER,"
                + KEY_INJECTION_YEAR + " INTEGER,"
                + KEY_TVPRIZESWEEK + " INTEGER,"
                + KEY_TVPRIZESYEAR + " INTEGER,"
                + KEY_SPONSORPERFORMANCEWEEK + " INTEGER,"
                + KEY_SPONSORPERFORMANCEYEAR + " INTEGER,"
                + KEY_PRIZESWEEK + " INTEGER,"
                + KEY_PRIZESYEAR + " INTEGER,"
                + KEY_UPGRADEWEEK + " INTEGER,"
                + KEY_UPGRADEYEAR + " INTEGER,"
                + KEY_MERCHADISINGWEEK + " INTEGER,"
                + KEY_MERCHADISINGYEAR + " INTEGER,"
                + KEY_SPONSORWEEK + " INTEGER,"
                + KEY_SPONSORYEAR + " INTEGER,"
                + KEY_TVRIGHTSWEEK + " INTEGER,"
                + KEY_TVRIGHTSYEAR + " INTEGER,"
                + KEY_BILHETEIRAWEEK + " INTEGER,"
                + KEY_BILHETEIRAYEAR + " INTEGER,"
                + KEY_TRANSFERIN + " INTEGER,"
                + KEY_TRANSFEROUT + " INTEGER,"
                + KEY_SALARIESWEEK + " INTEGER,"
                + KEY_SALARIESYEAR + " INTEGER,"
                + KEY_TOPTRANSFERIN + " INTEGER,"
                + KEY_TOPTRANSFEROUT + " INTEGER,"
                + KEY_TOPTRANSFERIN_ID + " INTEGER,"
                + KEY_TOPTRANSFEROUT_ID + " INTEGER,"
                + KEY_ALLTRANSFERIN + " DOUBLE,"
                + KEY_ALLTRANSFEROUT + " DOUBLE,"
                + KEY_ID_TVRIGHTS + " INTEGER,"
                + KEY_ID_SPONSORSHIP_STADIUM + " INTEGER,"
                + KEY_ID_SPONSORSHIP_SHIRT + " INTEGER,"
                + KEY_ID_SPONSORSHIP_OTHER1 + " INTEGER,"
                + KEY_ID_SPONSORSHIP_OTHER2 + " INTEGER,"
                + KEY_SPONSORSTADIUMYEAR + " INTEGER,"
                + KEY_SPONSORSHIRTYEAR + " INTEGER,"
                + KEY_SPONSOROTHER1YEAR + " INTEGER,"
                + KEY_SPONSOROTHER2YEAR + " INTEGER,"
                + KEY_NUMSEASONSLEFT_SPONSORSHIP_STADIUM + " INTEGER,"
                + KEY_NUMSEASONSLEFT_SPONSORSHIP_SHIRT + " INTEGER,"
                + KEY_NUMSEASONSLEFT_SPONSORSHIP_OTHER1 + " INTEGER,"
                + KEY_NUMSEASONSLEFT_SPONSORSHIP_OTHER2 + " INTEGER,"
                + KEY_NUMSEASONSLEFT_TVRIGHTS + " INTEGER,"
                + KEY_TEAMVALUE + " INTEGER,"
                + KEY_SALARIES + " INTEGER,"
                + KEY_BADGE + " INTEGER"
                + ")";
        // SQLiteOpenHelper runs onCreate inside its own transaction and records the version only
        // after it succeeds. If this statement throws, creation is rolled back and is attempted
        // again on the next open.
        db.execSQL(CREATE_TEAMS_TABLE);
    }

    // Upgrading database: drop the old table and create it again
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change discards every team row, including cash, contracts and records; no
        // data is carried over to the new table.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TEAM);
        // Calling onCreate again makes the rebuilt table identical to the one a fresh install
        // gets.
        onCreate(db);
    }

    // Adding single team
    void addTeam(int id,String name,String shortn,String strip_principal,String strip_secund, int rank,int place,int division,
                 int goalsScored,int goalsConceded,int championships_1st,int championships_2nd,int championships_3rd,int championships_4th,
                 int championships_5th,int cups,int points,int wins,int draws,int losses,boolean isCpu,boolean isCup,long cash,int merchadisingWeek,
                 int merchadisingYear,int sponsorWeek,int sponsorYear, int tvWeek,int tvYear,int bilheteiraWeek,int bilheteiraYear,
                 int id_tvcontract,int id_stadium,int id_shirt,int id_other1, int id_other2,int transferIn,int transferOut,int salariesWeek,int salariesYear,
                 int topTransferIn,int topTransferInId,int topTransferOut,int topTransferOutId,double allTransferIn,double allTransferOut,int seasonsLeftStadium,int seasonsLeftShirt,int seasonsLeftOther1,int seasonsLeftOther2,int seasonsLeftTV,int teamValue,int salaries,int badge,int injectionWeek,int injectionYear,int stadiumSponsorYear,int shirtSponsorYear,int other1SponsorYear,int other2SponsorYear){

        // Inserts one row built from the positional arguments. The argument order is not the
        // column order: cash, for example, comes after isCup, and the contract ids come before the
        // transfer figures. Callers must follow the signature exactly, since most parameters are
        // ints and a swapped pair still compiles. The prize, TV prize, sponsor performance and
        // upgrade columns are not written here.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        // The transaction begins before the values are filled, but only the insert touches the
        // database. Without the setTransactionSuccessful call further down, endTransaction would
        // roll the insert back.
        db.beginTransaction();

        values.put(KEY_NAME, name);
        values.put(KEY_SHORTNAME, shortn);
        // The id is supplied by the caller instead of letting SQLite assign a rowid, so ids here
        // line up with ids used elsewhere. If a row with this id already exists, the insert is
        // rejected and the table keeps the old row.
        values.put(KEY_ID, id);
        values.put(KEY_COLORPRINCIPAL,strip_principal);
        values.put(KEY_COLORSECUNDARY,strip_secund);
        values.put(KEY_RANK, rank);
        values.put(KEY_PLACE, place);
        values.put(KEY_DIVISION, division);
        values.put(KEY_GOALSSCORED, goalsScored);
        values.put(KEY_GOALSCONCEDED, goalsConceded);
        values.put(KEY_CHAMPIONSHIP_1DIV, championships_1st);
        values.put(KEY_CHAMPIONSHIP_2DIV, championships_2nd);
        values.put(KEY_CHAMPIONSHIP_3DIV, championships_3rd);
        values.put(KEY_CHAMPIONSHIP_4DIV, championships_4th);
        values.put(KEY_CHAMPIONSHIP_5DIV, championships_5th);
        values.put(KEY_CUPS, cups);
        values.put(KEY_POINTS, points);
        values.put(KEY_WINS, wins);
        values.put(KEY_DRAWS, draws);
        values.put(KEY_LOSSES, losses);
        // Both flags go in as Java booleans, which ContentValues passes to SQLite as 1 for true
        // and 0 for false. The readers expect exactly that when they test getInt(...) > 0.
        values.put(KEY_ISCPU, isCpu);
        values.put(KEY_ISCUP, isCup);
        // Cash is put as a long, matching the getLong used by every reader of this column.
        values.put(KEY_CASH, cash);
        values.put(KEY_INJECTION_WEEK, injectionWeek);
        values.put(KEY_INJECTION_YEAR, injectionYear);
        values.put(KEY_MERCHADISINGWEEK, merchadisingWeek);
        values.put(KEY_MERCHADISINGYEAR, merchadisingYear);
        values.put(KEY_SPONSORWEEK, sponsorWeek);
        values.put(KEY_SPONSORYEAR, sponsorYear);
        values.put(KEY_TVRIGHTSWEEK, tvWeek);
        values.put(KEY_TVRIGHTSYEAR, tvYear);
        values.put(KEY_BILHETEIRAWEEK, bilheteiraWeek);
        values.put(KEY_BILHETEIRAYEAR, bilheteiraYear);
        values.put(KEY_TRANSFERIN, transferIn);
        values.put(KEY_TRANSFEROUT, transferOut);
        values.put(KEY_SALARIESWEEK, salariesWeek);
        values.put(KEY_SALARIESYEAR, salariesYear);
        values.put(KEY_TOPTRANSFERIN, topTransferIn);
        values.put(KEY_TOPTRANSFEROUT, topTransferOut);
        values.put(KEY_TOPTRANSFERIN_ID, topTransferInId);
        values.put(KEY_TOPTRANSFEROUT_ID, topTransferOutId);
        // The running transfer totals are doubles, stored in the DOUBLE columns declared in
        // onCreate.
        values.put(KEY_ALLTRANSFERIN, allTransferIn);
        values.put(KEY_ALLTRANSFEROUT, allTransferOut);

        values.put(KEY_NUMSEASONSLEFT_SPONSORSHIP_STADIUM, seasonsLeftStadium);
        values.put(KEY_NUMSEASONSLEFT_SPONSORSHIP_SHIRT, seasonsLeftShirt);
        values.put(KEY_NUMSEASONSLEFT_SPONSORSHIP_OTHER1, seasonsLeftOther1);
        values.put(KEY_NUMSEASONSLEFT_SPONSORSHIP_OTHER2, seasonsLeftOther2);
        values.put(KEY_NUMSEASONSLEFT_TVRIGHTS, seasonsLeftTV);
        values.put(KEY_TEAMVALUE, teamValue);
        values.put(KEY_SALARIES, salaries);
        values.put(KEY_BADGE, badge);

        values.put(KEY_SPONSORSTADIUMYEAR, stadiumSponsorYear);
        values.put(KEY_SPONSORSHIRTYEAR, shirtSponsorYear);
        values.put(KEY_SPONSOROTHER1YEAR, other1SponsorYear);
        values.put(KEY_SPONSOROTHER2YEAR, other2SponsorYear);

        values.put(KEY_ID_SPONSORSHIP_STADIUM, id_stadium);
        values.put(KEY_ID_SPONSORSHIP_SHIRT, id_shirt);
        values.put(KEY_ID_SPONSORSHIP_OTHER1, id_other1);
        values.put(KEY_ID_SPONSORSHIP_OTHER2, id_other2);
        values.put(KEY_ID_TVRIGHTS, id_tvcontract);

        // SQLiteDatabase.insert reports a failure, such as a duplicate id, by returning -1 instead
        // of throwing. The result is ignored here, so a rejected row gives no signal to the
        // caller.
        db.insert(TABLE_TEAM, null, values);
        db.setTransactionSuccessful();
        // Because setTransactionSuccessful was called just before, endTransaction commits the
        // insert rather than rolling it back.
        db.endTransaction();

        // Closing database connection
        db.close();
    }

    // Getting teams count
    int getTeamsCount() {

        // Counts the rows by running a full SELECT * and reading the cursor's row count, so an
        // empty table returns 0. Every column of every row is selected even though only the count
        // is used.
        int countTeams = 0;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursorCountTeams = db.rawQuery("SELECT * FROM " + TABLE_TEAM, null);
        // getCount reports how many rows the query matched. With no WHERE clause, that is every
        // row in the table.
        countTeams = cursorCountTeams.getCount();

        cursorCountTeams.close();

        db.close();


        return countTeams;
    }

    // Deleting all teams
    void deleteAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause makes delete remove every row, while the table and its schema stay
        // in place. It is one statement, so it needs no explicit transaction.
        db.delete(TABLE_TEAM, null, null);
        db.close();
    }

    // Getting all teams
    public ArrayList<Team> getAllTeamData() {

        // Builds one Team per row, in whatever order SQLite returns the rows; there is no ORDER
        // BY, so callers must not rely on any order. An empty table yields an empty list rather
        // than null.
        SQLiteDatabase db;

        db = this.getReadableDatabase();

        ArrayList<Team> arrayTeam = new ArrayList<>();

        Team team;

        // Each column index is looked up by name for every row. Adding a column to the table
        // therefore does not shift what the code below reads.
        Cursor cursorTeams = db.rawQuery("select * from " + TABLE_TEAM,null);

        while (cursorTeams.moveToNext()){

            // The arguments follow the Team constructor's parameter order, which differs from the
            // table's column order. For example, cash is read seventh, right after rank, and
            // sponsorWeek and sponsorYear come after teamValue. The two flags are decoded with
            // getInt(...) > 0, so a stored 1 becomes true and 0 becomes false. The same block
            // appears in getAllTeamDataByDiv, getAllTeamDataToCup and getTeamByID, and all four
            // must be changed together.
            team = new Team(cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_ID)),
                    cursorTeams.getString(cursorTeams.getColumnIndex(KEY_NAME)),
                    cursorTeams.getString(cursorTeams.getColumnIndex(KEY_SHORTNAME)),
                    cursorTeams.getString(cursorTeams.getColumnIndex(KEY_COLORPRINCIPAL)),
                    cursorTeams.getString(cursorTeams.getColumnIndex(KEY_COLORSECUNDARY)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_RANK)),
                    cursorTeams.getLong(cursorTeams.getColumnIndex(KEY_CASH)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_PLACE)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_DIVISION)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_GOALSSCORED)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_GOALSCONCEDED)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_CHAMPIONSHIP_1DIV)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_CHAMPIONSHIP_2DIV)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_CHAMPIONSHIP_3DIV)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_CHAMPIONSHIP_4DIV)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_CHAMPIONSHIP_5DIV)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_CUPS)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_POINTS)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_WINS)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_DRAWS)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_LOSSES)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_ISCPU)) > 0,
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_ISCUP)) > 0,
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_MERCHADISINGWEEK)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_MERCHADISINGYEAR)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_TVRIGHTSWEEK)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_TVRIGHTSYEAR)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_BILHETEIRAWEEK)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_BILHETEIRAYEAR)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_ID_TVRIGHTS)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_ID_SPONSORSHIP_STADIUM)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_ID_SPONSORSHIP_SHIRT)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_ID_SPONSORSHIP_OTHER1)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_ID_SPONSORSHIP_OTHER2)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_TRANSFERIN)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_TRANSFEROUT)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_SALARIESWEEK)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_SALARIESYEAR)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_TOPTRANSFERIN)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_TOPTRANSFERIN_ID)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_TOPTRANSFEROUT)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_TOPTRANSFEROUT_ID)),
                    cursorTeams.getDouble(cursorTeams.getColumnIndex(KEY_ALLTRANSFERIN)),
                    cursorTeams.getDouble(cursorTeams.getColumnIndex(KEY_ALLTRANSFEROUT)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_NUMSEASONSLEFT_SPONSORSHIP_STADIUM)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_NUMSEASONSLEFT_SPONSORSHIP_SHIRT)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_NUMSEASONSLEFT_SPONSORSHIP_OTHER1)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_NUMSEASONSLEFT_SPONSORSHIP_OTHER2)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_NUMSEASONSLEFT_TVRIGHTS)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_TEAMVALUE)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_SPONSORWEEK)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_SPONSORYEAR)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_BADGE)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_INJECTION_WEEK)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_INJECTION_YEAR)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_SPONSORPERFORMANCEWEEK)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_SPONSORPERFORMANCEYEAR)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_TVPRIZESWEEK)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_TVPRIZESYEAR)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_PRIZESWEEK)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_PRIZESYEAR)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_UPGRADEWEEK)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_UPGRADEYEAR)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_SPONSORSTADIUMYEAR)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_SPONSORSHIRTYEAR)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_SPONSOROTHER1YEAR)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_SPONSOROTHER2YEAR)));
            // Each iteration creates a new Team, so the list holds independent objects, one per
            // row.
            arrayTeam.add(team);
        }

        // The cursor is closed before the database so that nothing is left reading from a closed
        // connection.
        cursorTeams.close();

        db.close();

        // The list is built fresh on each call and belongs to the caller, who can change it
        // without touching the database.
        return arrayTeam;
    }

    /**
     * Returns only the teams whose division equals div, using the same row-to-Team mapping as
     * getAllTeamData. A division with no teams, or a number no team uses, returns an empty list.
     */
    ArrayList<Team> getAllTeamDataByDiv(int div) {

        SQLiteDatabase db;

        db = this.getReadableDatabase();

        ArrayList<Team> arrayTeam = new ArrayList<>();

        Team team;

        // div is an int joined straight into the SQL text. For example, div = 2 produces select *
        // from team WHERE division = 2.
        Cursor cursorTeams = db.rawQuery("select * from " + TABLE_TEAM + " WHERE " + KEY_DIVISION +" = " + div,null);

        while (cursorTeams.moveToNext()){

            // Same mapping as getAllTeamData: constructor order, not column order, with cash
            // seventh and the flags decoded from 1 or 0.
            team = new Team(cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_ID)),
                    cursorTeams.getString(cursorTeams.getColumnIndex(KEY_NAME)),
                    cursorTeams.getString(cursorTeams.getColumnIndex(KEY_SHORTNAME)),
                    cursorTeams.getString(cursorTeams.getColumnIndex(KEY_COLORPRINCIPAL)),
                    cursorTeams.getString(cursorTeams.getColumnIndex(KEY_COLORSECUNDARY)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_RANK)),
                    cursorTeams.getLong(cursorTeams.getColumnIndex(KEY_CASH)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_PLACE)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_DIVISION)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_GOALSSCORED)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_GOALSCONCEDED)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_CHAMPIONSHIP_1DIV)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_CHAMPIONSHIP_2DIV)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_CHAMPIONSHIP_3DIV)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_CHAMPIONSHIP_4DIV)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_CHAMPIONSHIP_5DIV)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_CUPS)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_POINTS)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_WINS)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_DRAWS)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_LOSSES)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_ISCPU)) > 0,
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_ISCUP)) > 0,
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_MERCHADISINGWEEK)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_MERCHADISINGYEAR)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_TVRIGHTSWEEK)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_TVRIGHTSYEAR)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_BILHETEIRAWEEK)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_BILHETEIRAYEAR)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_ID_TVRIGHTS)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_ID_SPONSORSHIP_STADIUM)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_ID_SPONSORSHIP_SHIRT)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_ID_SPONSORSHIP_OTHER1)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_ID_SPONSORSHIP_OTHER2)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_TRANSFERIN)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_TRANSFEROUT)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_SALARIESWEEK)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_SALARIESYEAR)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_TOPTRANSFERIN)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_TOPTRANSFERIN_ID)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_TOPTRANSFEROUT)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_TOPTRANSFEROUT_ID)),
                    cursorTeams.getDouble(cursorTeams.getColumnIndex(KEY_ALLTRANSFERIN)),
                    cursorTeams.getDouble(cursorTeams.getColumnIndex(KEY_ALLTRANSFEROUT)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_NUMSEASONSLEFT_SPONSORSHIP_STADIUM)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_NUMSEASONSLEFT_SPONSORSHIP_SHIRT)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_NUMSEASONSLEFT_SPONSORSHIP_OTHER1)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_NUMSEASONSLEFT_SPONSORSHIP_OTHER2)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_NUMSEASONSLEFT_TVRIGHTS)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_TEAMVALUE)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_SPONSORWEEK)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_SPONSORYEAR)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_BADGE)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_INJECTION_WEEK)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_INJECTION_YEAR)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_SPONSORPERFORMANCEWEEK)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_SPONSORPERFORMANCEYEAR)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_TVPRIZESWEEK)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_TVPRIZESYEAR)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_PRIZESWEEK)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_PRIZESYEAR)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_UPGRADEWEEK)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_UPGRADEYEAR)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_SPONSORSTADIUMYEAR)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_SPONSORSHIRTYEAR)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_SPONSOROTHER1YEAR)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_SPONSOROTHER2YEAR)));
            arrayTeam.add(team);
        }

        cursorTeams.close();

        db.close();

        return arrayTeam;
    }

    /**
     * Returns only the rows whose isCup flag equals 1, which is how a true boolean from
     * ContentValues is stored. Teams last written with isCup false, for example by
     * updateTeamssWithArrayCup, are left out.
     */
    ArrayList<Team> getAllTeamDataToCup() {

        SQLiteDatabase db;

        db = this.getReadableDatabase();

        ArrayList<Team> arrayTeam = new ArrayList<>();

        Team team;

        // The trailing space after 1 does not change the query; the condition is simply isCup = 1.
        Cursor cursorTeams = db.rawQuery("select * from " + TABLE_TEAM + " WHERE " + KEY_ISCUP +" = 1 ",null);

        while (cursorTeams.moveToNext()){

            // Same mapping as getAllTeamData. isCup is decoded again here, and for every row that
            // passed the filter it comes out true.
            team = new Team(cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_ID)),
                    cursorTeams.getString(cursorTeams.getColumnIndex(KEY_NAME)),
                    cursorTeams.getString(cursorTeams.getColumnIndex(KEY_SHORTNAME)),
                    cursorTeams.getString(cursorTeams.getColumnIndex(KEY_COLORPRINCIPAL)),
                    cursorTeams.getString(cursorTeams.getColumnIndex(KEY_COLORSECUNDARY)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_RANK)),
                    cursorTeams.getLong(cursorTeams.getColumnIndex(KEY_CASH)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_PLACE)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_DIVISION)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_GOALSSCORED)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_GOALSCONCEDED)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_CHAMPIONSHIP_1DIV)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_CHAMPIONSHIP_2DIV)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_CHAMPIONSHIP_3DIV)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_CHAMPIONSHIP_4DIV)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_CHAMPIONSHIP_5DIV)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_CUPS)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_POINTS)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_WINS)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_DRAWS)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_LOSSES)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_ISCPU)) > 0,
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_ISCUP)) > 0,
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_MERCHADISINGWEEK)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_MERCHADISINGYEAR)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_TVRIGHTSWEEK)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_TVRIGHTSYEAR)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_BILHETEIRAWEEK)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_BILHETEIRAYEAR)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_ID_TVRIGHTS)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_ID_SPONSORSHIP_STADIUM)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_ID_SPONSORSHIP_SHIRT)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_ID_SPONSORSHIP_OTHER1)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_ID_SPONSORSHIP_OTHER2)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_TRANSFERIN)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_TRANSFEROUT)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_SALARIESWEEK)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_SALARIESYEAR)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_TOPTRANSFERIN)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_TOPTRANSFERIN_ID)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_TOPTRANSFEROUT)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_TOPTRANSFEROUT_ID)),
                    cursorTeams.getDouble(cursorTeams.getColumnIndex(KEY_ALLTRANSFERIN)),
                    cursorTeams.getDouble(cursorTeams.getColumnIndex(KEY_ALLTRANSFEROUT)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_NUMSEASONSLEFT_SPONSORSHIP_STADIUM)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_NUMSEASONSLEFT_SPONSORSHIP_SHIRT)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_NUMSEASONSLEFT_SPONSORSHIP_OTHER1)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_NUMSEASONSLEFT_SPONSORSHIP_OTHER2)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_NUMSEASONSLEFT_TVRIGHTS)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_TEAMVALUE)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_SPONSORWEEK)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_SPONSORYEAR)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_BADGE)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_INJECTION_WEEK)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_INJECTION_YEAR)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_SPONSORPERFORMANCEWEEK)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_SPONSORPERFORMANCEYEAR)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_TVPRIZESWEEK)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_TVPRIZESYEAR)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_PRIZESWEEK)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_PRIZESYEAR)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_UPGRADEWEEK)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_UPGRADEYEAR)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_SPONSORSTADIUMYEAR)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_SPONSORSHIRTYEAR)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_SPONSOROTHER1YEAR)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_SPONSOROTHER2YEAR)));
            arrayTeam.add(team);
        }

        cursorTeams.close();

        db.close();

        return arrayTeam;
    }

    /**
     * Returns null when no row has the given id, so callers must check the result before using it.
     * Because id is the primary key, the loop body runs at most once.
     */
    Team getTeamByID(int id){

        SQLiteDatabase db;

        db = this.getReadableDatabase();

        Team team = null;

        // The id is an int joined into the SQL text. For example, id = 12 selects WHERE id = 12.
        Cursor cursorTeams = db.rawQuery("select * from " + TABLE_TEAM + " WHERE " + KEY_ID + " = " + id,null);

        while (cursorTeams.moveToNext()) {
            // Same mapping as getAllTeamData. Each pass replaces team, so if several rows could
            // match, the last one would win.
            team = new Team(cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_ID)),
                    cursorTeams.getString(cursorTeams.getColumnIndex(KEY_NAME)),
                    cursorTeams.getString(cursorTeams.getColumnIndex(KEY_SHORTNAME)),
                    cursorTeams.getString(cursorTeams.getColumnIndex(KEY_COLORPRINCIPAL)),
                    cursorTeams.getString(cursorTeams.getColumnIndex(KEY_COLORSECUNDARY)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_RANK)),
                    cursorTeams.getLong(cursorTeams.getColumnIndex(KEY_CASH)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_PLACE)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_DIVISION)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_GOALSSCORED)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_GOALSCONCEDED)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_CHAMPIONSHIP_1DIV)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_CHAMPIONSHIP_2DIV)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_CHAMPIONSHIP_3DIV)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_CHAMPIONSHIP_4DIV)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_CHAMPIONSHIP_5DIV)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_CUPS)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_POINTS)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_WINS)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_DRAWS)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_LOSSES)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_ISCPU)) > 0,
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_ISCUP)) > 0,
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_MERCHADISINGWEEK)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_MERCHADISINGYEAR)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_TVRIGHTSWEEK)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_TVRIGHTSYEAR)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_BILHETEIRAWEEK)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_BILHETEIRAYEAR)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_ID_TVRIGHTS)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_ID_SPONSORSHIP_STADIUM)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_ID_SPONSORSHIP_SHIRT)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_ID_SPONSORSHIP_OTHER1)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_ID_SPONSORSHIP_OTHER2)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_TRANSFERIN)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_TRANSFEROUT)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_SALARIESWEEK)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_SALARIESYEAR)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_TOPTRANSFERIN)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_TOPTRANSFERIN_ID)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_TOPTRANSFEROUT)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_TOPTRANSFEROUT_ID)),
                    cursorTeams.getDouble(cursorTeams.getColumnIndex(KEY_ALLTRANSFERIN)),
                    cursorTeams.getDouble(cursorTeams.getColumnIndex(KEY_ALLTRANSFEROUT)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_NUMSEASONSLEFT_SPONSORSHIP_STADIUM)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_NUMSEASONSLEFT_SPONSORSHIP_SHIRT)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_NUMSEASONSLEFT_SPONSORSHIP_OTHER1)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_NUMSEASONSLEFT_SPONSORSHIP_OTHER2)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_NUMSEASONSLEFT_TVRIGHTS)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_TEAMVALUE)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_SPONSORWEEK)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_SPONSORYEAR)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_BADGE)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_INJECTION_WEEK)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_INJECTION_YEAR)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_SPONSORPERFORMANCEWEEK)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_SPONSORPERFORMANCEYEAR)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_TVPRIZESWEEK)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_TVPRIZESYEAR)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_PRIZESWEEK)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_PRIZESYEAR)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_UPGRADEWEEK)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_UPGRADEYEAR)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_SPONSORSTADIUMYEAR)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_SPONSORSHIRTYEAR)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_SPONSOROTHER1YEAR)),
                    cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_SPONSOROTHER2YEAR)));
        }

        cursorTeams.close();

        db.close();

        // This is still null if the cursor had no rows.
        return team;
    }

    /**
     * Inserts one row per Team in the list, all inside one transaction, so the whole batch is
     * committed together at endTransaction. An empty list skips the loop and commits nothing.
     * Unlike addTeam, this method also writes the prize, TV prize, sponsor performance and upgrade
     * columns.
     */
    public void add(ArrayList<Team> arrayList){

        // Get an instance of the Sqlite database
        SQLiteDatabase db = this.getWritableDatabase();

        // One transaction around the loop means SQLite commits the batch once, at the end, instead
        // of once per insert.
        db.beginTransaction();

        // A single ContentValues is reused for every team. This works only because every key is
        // put again on each pass, overwriting the previous team's value. If a put were made
        // conditional, the previous team's value would be inserted instead.
        ContentValues values = new ContentValues();

        for (int i=0; i < arrayList.size(); i++){

            // A duplicate id makes insert return -1 for that team only. The loop carries on, and
            // the other rows are still committed.
            values.put(KEY_ID, arrayList.get(i).getId());
            values.put(KEY_NAME, arrayList.get(i).getName());
            values.put(KEY_SHORTNAME, arrayList.get(i).getShortName());
            values.put(KEY_COLORPRINCIPAL, arrayList.get(i).getColorPrincipal());
            values.put(KEY_COLORSECUNDARY, arrayList.get(i).getColorSecundary());
            values.put(KEY_PLACE, arrayList.get(i).getPlace());
            values.put(KEY_RANK, arrayList.get(i).getRank());
            values.put(KEY_DIVISION, arrayList.get(i).getDivision());
            values.put(KEY_GOALSSCORED, arrayList.get(i).getGoalScored());
            values.put(KEY_GOALSCONCEDED, arrayList.get(i).getGoalConceded());
            values.put(KEY_CHAMPIONSHIP_1DIV, arrayList.get(i).getChampionship_1div());
            values.put(KEY_CHAMPIONSHIP_2DIV, arrayList.get(i).getChampionship_2div());
            values.put(KEY_CHAMPIONSHIP_3DIV, arrayList.get(i).getChampionship_3div());
            values.put(KEY_CHAMPIONSHIP_4DIV, arrayList.get(i).getChampionship_4div());
            values.put(KEY_CHAMPIONSHIP_5DIV, arrayList.get(i).getChampionship_5div());
            values.put(KEY_CUPS, arrayList.get(i).getCups());
            values.put(KEY_POINTS, arrayList.get(i).getPoints());
            values.put(KEY_WINS, arrayList.get(i).getWins());
            values.put(KEY_DRAWS, arrayList.get(i).getDraws());
            values.put(KEY_LOSSES, arrayList.get(i).getLosses());
            // This line reads the isCPU field directly instead of calling a getter, so the field
            // must stay accessible from this package.
            values.put(KEY_ISCPU, arrayList.get(i).isCPU);
            values.put(KEY_ISCUP, arrayList.get(i).isCup());
            values.put(KEY_CASH, arrayList.get(i).getCash());
            values.put(KEY_INJECTION_WEEK, arrayList.get(i).getInjectionWeek());
            values.put(KEY_INJECTION_YEAR, arrayList.get(i).getInjectionYear());
            values.put(KEY_MERCHADISINGWEEK, arrayList.get(i).getMerchadisingWeek());
            values.put(KEY_MERCHADISINGYEAR, arrayList.get(i).getMerchadisingYear());
            values.put(KEY_SPONSORWEEK, arrayList.get(i).getSponsorWeek());
            values.put(KEY_SPONSORYEAR, arrayList.get(i).getSponsorYear());
            values.put(KEY_TVRIGHTSWEEK, arrayList.get(i).getTvRightsWeek());
            values.put(KEY_TVRIGHTSYEAR, arrayList.get(i).getTvRightsYear());
            values.put(KEY_BILHETEIRAWEEK, arrayList.get(i).getBilheteiraWeek());
            values.put(KEY_BILHETEIRAYEAR, arrayList.get(i).getBilheteiraYear());
            values.put(KEY_TRANSFERIN, arrayList.get(i).getTransfersIn());
            values.put(KEY_TRANSFEROUT, arrayList.get(i).getTransfersOut());
            values.put(KEY_SALARIESWEEK, arrayList.get(i).getSalariesWeek());
            values.put(KEY_SALARIESYEAR, arrayList.get(i).getSalariesYear());
            values.put(KEY_TOPTRANSFERIN, arrayList.get(i).getTopTransferIn());
            values.put(KEY_TOPTRANSFEROUT, arrayList.get(i).getTopTransferOut());
            values.put(KEY_TOPTRANSFERIN_ID, arrayList.get(i).getTopTransferIn_id());
            values.put(KEY_TOPTRANSFEROUT_ID, arrayList.get(i).getTopTransferOut_id());
            // The transfer totals are read from the Team as doubles, matching the DOUBLE columns.
            values.put(KEY_ALLTRANSFERIN, arrayList.get(i).getAllTransferIn());
            values.put(KEY_ALLTRANSFEROUT, arrayList.get(i).getAllTransferOut());

            values.put(KEY_NUMSEASONSLEFT_SPONSORSHIP_SHIRT, arrayList.get(i).getNumSeasonsLeft_sponsorship_shirt());
            values.put(KEY_NUMSEASONSLEFT_SPONSORSHIP_OTHER1, arrayList.get(i).getNumSeasonsLeft_sponsorship_other1());
            values.put(KEY_NUMSEASONSLEFT_SPONSORSHIP_OTHER2, arrayList.get(i).getNumSeasonsLeft_sponsorship_other2());

            values.put(KEY_NUMSEASONSLEFT_SPONSORSHIP_STADIUM, arrayList.get(i).getNumSeasonsLeft_sponsorship_stadium());
            values.put(KEY_NUMSEASONSLEFT_TVRIGHTS, arrayList.get(i).getNumSeasonsLeft_tvRights());
            values.put(KEY_TEAMVALUE, arrayList.get(i).getTeamValue());
            values.put(KEY_SALARIES, arrayList.get(i).getTeamSalaries());
            values.put(KEY_BADGE, arrayList.get(i).getBadge());

            // These eight columns are exactly the ones addTeam leaves out, so rows created here
            // start with them filled.
            values.put(KEY_PRIZESWEEK, arrayList.get(i).getPrizesWeek());
            values.put(KEY_PRIZESYEAR, arrayList.get(i).getPrizesYear());
            values.put(KEY_TVPRIZESWEEK, arrayList.get(i).getTvRightsWeek_prizes());
            values.put(KEY_TVPRIZESYEAR, arrayList.get(i).getTvRightsYear_prizes());
            values.put(KEY_SPONSORPERFORMANCEWEEK, arrayList.get(i).getSponsorWeek_performance());
            values.put(KEY_SPONSORPERFORMANCEYEAR, arrayList.get(i).getSponsorYear_performance());
            values.put(KEY_UPGRADEWEEK, arrayList.get(i).getUpgradesWeek());
            values.put(KEY_UPGRADEYEAR, arrayList.get(i).getUpgradesYear());

            values.put(KEY_SPONSORSTADIUMYEAR, arrayList.get(i).getSponsorStadiumYear());
            values.put(KEY_SPONSORSHIRTYEAR, arrayList.get(i).getSponsorShirtYear());
            values.put(KEY_SPONSOROTHER1YEAR, arrayList.get(i).getSponsorOther1Year());
            values.put(KEY_SPONSOROTHER2YEAR, arrayList.get(i).getSponsorOther2Year());

            values.put(KEY_ID_SPONSORSHIP_STADIUM, arrayList.get(i).getId_sponsorship_stadium());
            values.put(KEY_ID_SPONSORSHIP_SHIRT, arrayList.get(i).getId_sponsorship_shirt());
            values.put(KEY_ID_SPONSORSHIP_OTHER1, arrayList.get(i).getId_sponsorship_other1());
            values.put(KEY_ID_SPONSORSHIP_OTHER2, arrayList.get(i).getId_sponsorship_other2());
            values.put(KEY_ID_TVRIGHTS, arrayList.get(i).getId_tvRights());

            // The return value of insert is ignored, so a rejected team is skipped without any
            // signal to the caller.
            db.insert(TABLE_TEAM, null, values);
        }

        // Marking the transaction successful after the loop makes endTransaction commit every row
        // that insert accepted.
        db.setTransactionSuccessful();
        db.endTransaction();

        db.close(); // Closing database connection

    }

    /**
     * Sets a team's TV-rights contract id and its seasons left with one UPDATE. If no row has
     * id_team, no row changes and no error is raised.
     */
    void updateTVcontract(int id_team, int id_tvcontract,int number){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        // The id and the seasons count are written together, so the two can never disagree about
        // which contract they describe.
        values.put(KEY_ID_TVRIGHTS, id_tvcontract);
        values.put(KEY_NUMSEASONSLEFT_TVRIGHTS, number);

        // The ContentValues are built before the transaction begins. Only the update inside it
        // touches the database.
        db.beginTransaction();

        // The where clause is built by joining strings. For example, id_team = 7 gives " id = 7";
        // the leading space is harmless.
        db.update(TABLE_TEAM,values," " + KEY_ID + " = "+ id_team,null);
        db.setTransactionSuccessful();
        db.endTransaction();

        db.close(); // Closing database connection
    }

    /**
     * Does the same as updateTVcontract for the stadium sponsor: it writes the contract id and its
     * seasons left to one team's row.
     */
    void updateSponsorcontract_stadium(int id_team, int id_sponsor,int number){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(KEY_ID_SPONSORSHIP_STADIUM, id_sponsor);
        values.put(KEY_NUMSEASONSLEFT_SPONSORSHIP_STADIUM, number);

        db.beginTransaction();

        db.update(TABLE_TEAM,values," " + KEY_ID + " = "+ id_team,null);
        db.setTransactionSuccessful();
        db.endTransaction();

        db.close(); // Closing database connection
    }

    /**
     * Does the same as updateTVcontract for the shirt sponsor: it writes the contract id and its
     * seasons left to one team's row.
     */
    void updateSponsorcontract_shirt(int id_team, int id_sponsor,int number){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(KEY_ID_SPONSORSHIP_SHIRT, id_sponsor);
        values.put(KEY_NUMSEASONSLEFT_SPONSORSHIP_SHIRT, number);

        db.beginTransaction();

        db.update(TABLE_TEAM,values," " + KEY_ID + " = "+ id_team,null);
        db.setTransactionSuccessful();
        db.endTransaction();

        db.close(); // Closing database connection
    }

    /**
     * Does the same as updateTVcontract for the first extra sponsor slot, other1.
     */
    void updateSponsorcontract_other1(int id_team, int id_sponsor, int number){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(KEY_ID_SPONSORSHIP_OTHER1, id_sponsor);
        values.put(KEY_NUMSEASONSLEFT_SPONSORSHIP_OTHER1, number);

        db.beginTransaction();

        db.update(TABLE_TEAM,values," " + KEY_ID + " = "+ id_team,null);
        db.setTransactionSuccessful();
        db.endTransaction();

        db.close(); // Closing database connection
    }

    /**
     * Does the same as updateTVcontract for the second extra sponsor slot, other2.
     */
    void updateSponsorcontract_other2(int id_team, int id_sponsor, int number){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(KEY_ID_SPONSORSHIP_OTHER2, id_sponsor);
        values.put(KEY_NUMSEASONSLEFT_SPONSORSHIP_OTHER2, number);

        db.beginTransaction();

        db.update(TABLE_TEAM,values," " + KEY_ID + " = "+ id_team,null);
        db.setTransactionSuccessful();
        db.endTransaction();

        db.close(); // Closing database connection
    }

    /**
     * Replaces the stored cash with the given amount; it does not add to it. To change a balance,
     * read it first, for example with getTeamCashByID, and pass the new total. The parameter order
     * here is amount first, then team id.
     */
    public void setCash(long cash, int teamID){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_CASH, cash);

        db.beginTransaction();

        db.update(TABLE_TEAM,values," " + KEY_ID + " = "+ teamID,null);
        db.setTransactionSuccessful();
        db.endTransaction();

        db.close(); // Closing database connection
    }

    /**
     * Gives each team listed in idTVcontracts a TV contract and four sponsor contracts, each with
     * its own random length from seasonCalculus. The keys of the TV map drive the loop, and the
     * same key is looked up in the four sponsor maps. A key missing from one of those maps yields
     * null from get for that column. Teams not in the TV map are not touched.
     */
    void updateContracts(HashMap<Integer,Integer> idTVcontracts, HashMap<Integer,Integer>idSponsor_stadiumContracts,HashMap<Integer,Integer>idSponsor_shirtContracts
                        ,HashMap<Integer,Integer>idSponsor_other1Contracts,HashMap<Integer,Integer>idSponsor_other2Contracts){

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        // All the updates share one transaction, so they are committed together at endTransaction.
        db.beginTransaction();

        // HashMap key order is unspecified. Since each team's lengths are drawn at random anyway,
        // the order changes nothing.
        for (Integer key : idTVcontracts.keySet()) {
            values.put(KEY_ID_TVRIGHTS, idTVcontracts.get(key));
            // Each seasonCalculus call is a separate draw. One team can end up with, say, 3
            // seasons of TV rights and 2 of stadium sponsorship.
            values.put(KEY_NUMSEASONSLEFT_TVRIGHTS, seasonCalculus());

            values.put(KEY_ID_SPONSORSHIP_STADIUM, idSponsor_stadiumContracts.get(key));
            values.put(KEY_NUMSEASONSLEFT_SPONSORSHIP_STADIUM, seasonCalculus());

            values.put(KEY_ID_SPONSORSHIP_SHIRT, idSponsor_shirtContracts.get(key));
            values.put(KEY_NUMSEASONSLEFT_SPONSORSHIP_SHIRT, seasonCalculus());

            values.put(KEY_ID_SPONSORSHIP_OTHER1, idSponsor_other1Contracts.get(key));
            values.put(KEY_NUMSEASONSLEFT_SPONSORSHIP_OTHER1, seasonCalculus());

            values.put(KEY_ID_SPONSORSHIP_OTHER2, idSponsor_other2Contracts.get(key));
            values.put(KEY_NUMSEASONSLEFT_SPONSORSHIP_OTHER2, seasonCalculus());

            // All ten columns are put on every pass, so reusing the ContentValues cannot carry a
            // value over from the previous team.
            db.update(TABLE_TEAM, values, " " + KEY_ID + " = " + key, null);
        }

        db.setTransactionSuccessful();
        db.endTransaction();

        db.close(); // Closing database connection
    }

    /**
     * Writes each map value into the teamValue column of the team whose id is the key, all in one
     * transaction. Teams not in the map keep their value, and a key with no matching row changes
     * nothing.
     */
    void setValueTeamsHash(HashMap<Integer,Integer> valueHashMap){

        // Get an instance of the Sqlite database
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        db.beginTransaction();

        // One UPDATE is run per key. An empty map runs none and commits an empty transaction.
        for(Integer key : valueHashMap.keySet()){
            values.put(KEY_TEAMVALUE, valueHashMap.get(key));

            db.update(TABLE_TEAM,values," " + KEY_ID + " = "+ key,null);
        }

        db.setTransactionSuccessful();
        db.endTransaction();

        db.close(); // Closing database connection
    }

    /**
     * Returns the short name of the team with this id. If there is no such row, it returns the
     * empty string it started with.
     */
    public String getTeamShortNameByID(int id){

        SQLiteDatabase db;

        db = this.getReadableDatabase();

        String teamName_short = "";

        // The whole row is selected, but only the shortname column is read from it.
        Cursor cursorTeams = db.rawQuery("SELECT * FROM " + TABLE_TEAM
                + " WHERE " + KEY_ID +" = " + id,null);

        while (cursorTeams.moveToNext()){
            teamName_short = cursorTeams.getString(cursorTeams.getColumnIndex(KEY_SHORTNAME));
        }

        cursorTeams.close();

        db.close();

        return teamName_short;

    }

    /**
     * Returns the full name of the team with this id, or the empty string when no row matches.
     */
    public String getTeamNameByID(int id){

        SQLiteDatabase db;

        db = this.getReadableDatabase();

        String teamName = "";

        Cursor cursorTeams = db.rawQuery("SELECT * FROM " + TABLE_TEAM
                + " WHERE " + KEY_ID +" = " + id,null);

        while (cursorTeams.moveToNext()){
            teamName = cursorTeams.getString(cursorTeams.getColumnIndex(KEY_NAME));
        }

        cursorTeams.close();

        db.close();

        return teamName;
    }

    /**
     * Returns the stored place, or 0 when no row has this id. A genuine place of 0 cannot be told
     * apart from a missing team.
     */
    public int getTeamPlaceByID(int id){

        SQLiteDatabase db;

        db = this.getReadableDatabase();

        int place = 0;

        Cursor cursorTeams = db.rawQuery("SELECT * FROM " + TABLE_TEAM + " WHERE " + KEY_ID + " = " + id,null);

        while (cursorTeams.moveToNext()) {
            place = cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_PLACE));
        }
        cursorTeams.close();

        db.close();

        return place;
    }

    /**
     * Returns the stored rank, or 0 when the id is unknown. Like the place getter, 0 doubles as
     * "not found".
     */
    public int getTeamRankByID(int id){

        SQLiteDatabase db;

        db = this.getReadableDatabase();

        int rank = 0;

        Cursor cursorTeams = db.rawQuery("SELECT * FROM " + TABLE_TEAM + " WHERE " + KEY_ID + " = " + id,null);

        while (cursorTeams.moveToNext()) {
            rank = cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_RANK));
        }
        cursorTeams.close();

        db.close();

        return rank;
    }

    /**
     * Maps every team id to its cash in one pass over the table. Ids are primary keys, so no entry
     * overwrites another; an empty table gives an empty map.
     */
    HashMap<Integer,Long> getCashHashMapTeams(){

        // Get an instance of the Sqlite database
        SQLiteDatabase db;

        db = this.getReadableDatabase();

        HashMap<Integer,Long> cashHashMapTeams = new HashMap<>();

        Cursor cursorTeams = db.rawQuery("SELECT * FROM " + TABLE_TEAM,null);
        int id;
        long cash;

        while (cursorTeams.moveToNext()){
            id = cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_ID));
            cash = cursorTeams.getLong(cursorTeams.getColumnIndex(KEY_CASH));
            // Cash is read with getLong and stored boxed as Long, so amounts beyond the int range
            // keep their full value.
            cashHashMapTeams.put(id,cash);
        }

        cursorTeams.close();

        db.close();

        return cashHashMapTeams;

    }
    /**
     * The write-back partner of getCashHashMapTeams. It stores each entry's cash on its team in
     * one transaction, so a caller can read the map, change amounts and write them all back at
     * once. Ids not in the map are left unchanged.
     */
    void updateCashHashMapTeams(HashMap<Integer,Long>cashValues){

        // Get an instance of the Sqlite database
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        db.beginTransaction();

        // Iterating entrySet gives the key and the value together, with no second map lookup.
        for (Map.Entry<Integer,Long> entry : cashValues.entrySet()){

            values.put(KEY_CASH, entry.getValue());
            // The put just above replaces the previous entry's cash in the shared ContentValues,
            // so each UPDATE carries only its own team's value.
            db.update(TABLE_TEAM,values," " + KEY_ID + " = " + entry.getKey(), null);
        }

        db.setTransactionSuccessful();
        db.endTransaction();

        db.close(); // Closing database connection

    }

    /**
     * Returns the team's cash as a long, or 0 when no row has this id.
     */
    public long getTeamCashByID(int id){

        SQLiteDatabase db;

        db = this.getReadableDatabase();

        long cash = 0;
        Cursor cursorTeams = db.rawQuery("SELECT * FROM " + TABLE_TEAM + " WHERE " + KEY_ID + " = " + id,null);

        while (cursorTeams.moveToNext()) {
            cash = cursorTeams.getLong(cursorTeams.getColumnIndex(KEY_CASH));
        }
        cursorTeams.close();

        db.close();

        return cash;
    }

    /**
     * Returns the team's division, or 1 when no row matches. An unknown id therefore reads as
     * division 1, not 0.
     */
    public int getDivByID(int id){

        SQLiteDatabase db;

        db = this.getReadableDatabase();

        int division  = 1;

        Cursor cursorTeams = db.rawQuery("SELECT * FROM " + TABLE_TEAM + " WHERE " + KEY_ID + " = " + id,null);

        while (cursorTeams.moveToNext()) {
            division = cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_DIVISION));
        }
        cursorTeams.close();

        db.close();

        return division;
    }

    /**
     * Returns the stored goals-scored total, or 0 for an unknown id.
     */
    int getGoalsScoredByID(int id){

        SQLiteDatabase db;

        db = this.getReadableDatabase();

        int goalsScored = 0;

        Cursor cursorTeams = db.rawQuery("SELECT * FROM " + TABLE_TEAM + " WHERE " + KEY_ID + " = " + id,null);

        while (cursorTeams.moveToNext()) {
            goalsScored = cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_GOALSSCORED));
        }
        cursorTeams.close();

        db.close();

        return goalsScored;

    }

    /**
     * Returns the stored goals-conceded total, or 0 for an unknown id.
     */
    int getGoalsConcededByID(int id){

        SQLiteDatabase db;

        db = this.getReadableDatabase();

        int goalsConceded = 0;

        Cursor cursorTeams = db.rawQuery("SELECT * FROM " + TABLE_TEAM + " WHERE " + KEY_ID + " = " + id,null);

        while (cursorTeams.moveToNext()) {
            goalsConceded = cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_GOALSCONCEDED));
        }
        cursorTeams.close();

        db.close();

        return goalsConceded;

    }

    /**
     * Returns the team's badge number, or 1 when no row has this id.
     */
    public int getTeamBadgeByID(int id){

        SQLiteDatabase db;

        db = this.getReadableDatabase();

        Cursor cursorTeams = db.rawQuery("SELECT * FROM " + TABLE_TEAM + " WHERE " + KEY_ID + " = " + id,null);

        // badgeID starts at 1, so a missing team still yields a usable badge number instead of 0.
        int badgeID = 1;

        while (cursorTeams.moveToNext()){
            badgeID = cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_BADGE));
        }

        cursorTeams.close();

        return badgeID;
    }

    /**
     * Maps every team id to its main colour string in one query over the whole table. An empty
     * table gives an empty map.
     */
    HashMap<Integer,String> getTeamPrincipalColorsHashMap(){

        // Get an instance of the Sqlite database
        SQLiteDatabase db;

        db = this.getReadableDatabase();

        HashMap<Integer,String> colorPrincipal = new HashMap<>();

        Cursor cursorTeams = db.rawQuery("SELECT * FROM " + TABLE_TEAM, null);
        int id;

        while (cursorTeams.moveToNext()){

            String prin = cursorTeams.getString(cursorTeams.getColumnIndex(KEY_COLORPRINCIPAL));

            id = cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_ID));

            colorPrincipal.put(id,prin);
        }

        cursorTeams.close();

        db.close();


        return colorPrincipal;

    }

    /**
     * Maps every team id to its full name. It lets a caller resolve many ids with one query
     * instead of calling getTeamNameByID for each.
     */
    public HashMap<Integer,String> getTeamNamesHashMap(){

        // Get an instance of the Sqlite database
        SQLiteDatabase db;

        db = this.getReadableDatabase();

        HashMap<Integer,String> teamHashMap = new HashMap<>();

        Cursor cursorTeams = db.rawQuery("SELECT * FROM " + TABLE_TEAM,null);
        int id;
        String name;

        while (cursorTeams.moveToNext()){

            id = cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_ID));

            name = cursorTeams.getString(cursorTeams.getColumnIndex(KEY_NAME));

            teamHashMap.put(id,name);
        }

        cursorTeams.close();

        db.close();


        return teamHashMap;


    }

    /**
     * Maps every team id to its division in one pass over the table.
     */
    HashMap<Integer,Integer> getTeamDivsHashMap(){
        // Get an instance of the Sqlite database
        SQLiteDatabase db;

        db = this.getReadableDatabase();

        HashMap<Integer,Integer> DivHashMap = new HashMap<>();

        Cursor cursorTeams = db.rawQuery("SELECT * FROM " + TABLE_TEAM,null);
        int id;
        int division;

        while (cursorTeams.moveToNext()){
            id = cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_ID));
            division = cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_DIVISION));
            DivHashMap.put(id,division);
        }

        cursorTeams.close();

        db.close();

        return DivHashMap;

    }

    /**
     * Builds the same id-to-cash map as getCashHashMapTeams, from the same query and the same
     * columns.
     */
    HashMap<Integer,Long> getTeamCashHashMap(){

        // Get an instance of the Sqlite database
        SQLiteDatabase db;

        db = this.getReadableDatabase();

        HashMap<Integer,Long> cashHashMapTeams = new HashMap<>();

        Cursor cursorTeams = db.rawQuery("SELECT * FROM " + TABLE_TEAM,null);
        int id;
        long cash;

        while (cursorTeams.moveToNext()){
            id = cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_ID));
            cash = cursorTeams.getLong(cursorTeams.getColumnIndex(KEY_CASH));
            cashHashMapTeams.put(id,cash);
        }

        cursorTeams.close();

        db.close();

        return cashHashMapTeams;

    }

    /**
     * Draws a contract length in seasons. The result is always 2, 3, 4 or 5, and the chances are
     * not equal, with an average near 3.1 seasons (0.4×3 + 0.3×2 + 0.1×5 + 0.2×4 = 3.1).
     */
    private int seasonCalculus(){

        double calculus;
        int season;

        // Math.random returns a double that is at least 0 and below 1. The bands below cover that
        // whole range, so every draw falls into exactly one of them.
        calculus = Math.random();

        // Below 0.4 gives 3 seasons, a 40% chance. From 0.4 up to 0.7 gives 2, a 30% chance. From
        // 0.7 up to 0.8 gives 5, a 10% chance. Anything from 0.8 on gives 4, a 20% chance. For
        // example, 0.75 returns 5, and exactly 0.8 returns 4.
        if (calculus < 0.4){
            season = 3;
        }

        else if (calculus >= 0.4 && calculus < 0.7){
            season = 2;
        }

        else if (calculus >= 0.7 && calculus < 0.8){
            season = 5;
        }

        else{
            season = 4;
        }

        return season;
    }

    /**
     * Copies the five contract ids and five seasons-left counts from each Team onto its row, in
     * one transaction. No other column changes. A Team whose id has no row updates nothing.
     */
    void updateTeamsContractWithArrayMatch(ArrayList<Team> teams){

        // Get an instance of the Sqlite database
        SQLiteDatabase db = this.getWritableDatabase();

        db.beginTransaction();

        // The shared ContentValues works here because all ten keys are put again for every team.
        ContentValues values = new ContentValues();

        for (int i=0; i < teams.size(); i++){

            values.put(KEY_ID_TVRIGHTS, teams.get(i).getId_tvRights());
            values.put(KEY_ID_SPONSORSHIP_STADIUM, teams.get(i).getId_sponsorship_stadium());
            values.put(KEY_ID_SPONSORSHIP_SHIRT, teams.get(i).getId_sponsorship_shirt());
            values.put(KEY_ID_SPONSORSHIP_OTHER1, teams.get(i).getId_sponsorship_other1());
            values.put(KEY_ID_SPONSORSHIP_OTHER2, teams.get(i).getId_sponsorship_other2());

            values.put(KEY_NUMSEASONSLEFT_TVRIGHTS, teams.get(i).getNumSeasonsLeft_tvRights());
            values.put(KEY_NUMSEASONSLEFT_SPONSORSHIP_STADIUM, teams.get(i).getNumSeasonsLeft_sponsorship_stadium());
            values.put(KEY_NUMSEASONSLEFT_SPONSORSHIP_SHIRT, teams.get(i).getNumSeasonsLeft_sponsorship_shirt());
            values.put(KEY_NUMSEASONSLEFT_SPONSORSHIP_OTHER1, teams.get(i).getNumSeasonsLeft_sponsorship_other1());
            values.put(KEY_NUMSEASONSLEFT_SPONSORSHIP_OTHER2, teams.get(i).getNumSeasonsLeft_sponsorship_other2());


            // The target row is chosen by the Team's own id, joined into the where clause as an
            // int.
            db.update(TABLE_TEAM, values, " " + KEY_ID + " = " + teams.get(i).getId(), null);

        }
        db.setTransactionSuccessful();
        db.endTransaction();

        db.close(); // Closing database connection

    }

    /**
     * After cup play, writes each listed team's cash, both gate-income figures and its isCup flag,
     * in one transaction. The other columns stay as they are.
     */
    void updateTeamssWithArrayCup(ArrayList<Team> teams){

        // Get an instance of the Sqlite database
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values;

        db.beginTransaction();

        values = new ContentValues();

        for (int i=0; i<teams.size(); i++){

            values.put(KEY_CASH, teams.get(i).getCash());
            values.put(KEY_BILHETEIRAWEEK, teams.get(i).getBilheteiraWeek());
            values.put(KEY_BILHETEIRAYEAR, teams.get(i).getBilheteiraYear());
            // Writing isCup false here is what drops a team from the result of
            // getAllTeamDataToCup, which selects only isCup = 1.
            values.put(KEY_ISCUP, teams.get(i).isCup());

            db.update(TABLE_TEAM, values, " " + KEY_ID + " = " + teams.get(i).getId(), null);

        }

        db.setTransactionSuccessful();
        db.endTransaction();

        db.close(); // Closing database connection

    }

    /**
     * Writes only the cash of each listed team, in one transaction. It leaves every other column
     * untouched, including isCup and the gate-income figures.
     */
    void updateTeamsCashWithArrayCup(ArrayList<Team> teams){

        // Get an instance of the Sqlite database
        SQLiteDatabase db = this.getWritableDatabase();

        db.beginTransaction();

        ContentValues values = new ContentValues();

        for (int i=0; i < teams.size(); i++){

            values.put(KEY_CASH, teams.get(i).getCash());

            db.update(TABLE_TEAM, values, " " + KEY_ID + " = " + teams.get(i).getId(), null);
        }

        db.setTransactionSuccessful();
        db.endTransaction();

        db.close(); // Closing database connection

    }

    /**
     * Writes each listed team's upgrade year and cash in one transaction. It also prints a
     * separator line and, for each team, its name and upgrade year to standard output.
     */
    void updateTeamsUpgradeYearAndCashWithArray(ArrayList<Team> teams){

        // Get an instance of the Sqlite database
        SQLiteDatabase db = this.getWritableDatabase();

        System.out.println(".......");

        db.beginTransaction();

        ContentValues values = new ContentValues();

        for (int i=0; i < teams.size(); i++){

            // The upgrade year printed here is the same value written to the table on the next
            // lines.
            System.out.println(teams.get(i).getName() + ": " + teams.get(i).getUpgradesYear());

            values.put(KEY_UPGRADEYEAR, teams.get(i).getUpgradesYear());
            values.put(KEY_CASH, teams.get(i).getCash());

            db.update(TABLE_TEAM, values, " " + KEY_ID + " = " + teams.get(i).getId(), null);
        }

        db.setTransactionSuccessful();
        db.endTransaction();

        db.close(); // Closing database connection

    }

    /**
     * Returns the team's top transfer-out amount, or 0 for an unknown id. The local named salaries
     * holds the topTransferOut value.
     */
    int getTopTransferOut(int id){

        SQLiteDatabase db;

        db = this.getReadableDatabase();

        int salaries = 0;

        Cursor cursorTeams = db.rawQuery("SELECT * FROM " + TABLE_TEAM + " WHERE " + KEY_ID + " = " + id,null);

        while (cursorTeams.moveToNext()) {
            salaries = cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_TOPTRANSFEROUT));
        }
        cursorTeams.close();

        db.close();

        return salaries;

    }

    /**
     * Returns the int transfersOut count, or 0 for an unknown id.
     */
    int getTransferOut(int id){

        SQLiteDatabase db;

        db = this.getReadableDatabase();

        int salaries = 0;

        Cursor cursorTeams = db.rawQuery("SELECT * FROM " + TABLE_TEAM + " WHERE " + KEY_ID + " = " + id,null);

        while (cursorTeams.moveToNext()) {
            salaries = cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_TRANSFEROUT));
        }
        cursorTeams.close();

        db.close();

        return salaries;

    }

    /**
     * Returns the running transfer-out total as a double, or 0 when no row matches.
     */
    public double getAllTransferOut(int id){

        SQLiteDatabase db;

        db = this.getReadableDatabase();

        double salaries = 0;

        Cursor cursorTeams = db.rawQuery("SELECT * FROM " + TABLE_TEAM + " WHERE " + KEY_ID + " = " + id,null);

        while (cursorTeams.moveToNext()) {
            salaries = cursorTeams.getDouble(cursorTeams.getColumnIndex(KEY_ALLTRANSFEROUT));
        }
        cursorTeams.close();

        db.close();

        return salaries;

    }

    /**
     * Overwrites transfersOut with hasToBe; it does not add to it. To raise the count, read it
     * first with getTransferOut.
     */
    void setTransferOut(int hasToBe, int id){
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_TRANSFEROUT, hasToBe);

        db.beginTransaction();

        db.update(TABLE_TEAM,values," " + KEY_ID + " = "+ id,null);
        db.setTransactionSuccessful();
        db.endTransaction();

        db.close(); // Closing database connection
    }

    void updateTeamAfterTransfer(ArrayList<TransferOffer> arrayList){

        // Get an instance of the Sqlite database
        SQLiteDatabase db = this.getWritableDatabase();

        db.beginTransaction();

        ContentValues values = new ContentValues();

        for (int i=0; i < arrayList.size(); i++){

            db.update(TABLE_TEAM, values, " " + KEY_ID + " = " + arrayList.get(i).getId_team_seller(), null);

        }

        db.setTransactionSuccessful();
        db.endTransaction();

        db.close(); // Closing database connection

    }

    /**
     * Overwrites the double allTransferOut total with hasToBe. To add to the total, read it first
     * with getAllTransferOut.
     */
    void setAllTransferOut(double hasToBe, int id){
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_ALLTRANSFEROUT, hasToBe);

        db.beginTransaction();

        db.update(TABLE_TEAM,values," " + KEY_ID + " = "+ id,null);
        db.setTransactionSuccessful();
        db.endTransaction();

        db.close(); // Closing database connection
    }

    /**
     * Overwrites the top transfer-out amount. The matching id column is written separately by
     * setTopTransferOut_id.
     */
    void setTopTransferOut(int hasToBe, int id){
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_TOPTRANSFEROUT, hasToBe);

        db.beginTransaction();

        db.update(TABLE_TEAM,values," " + KEY_ID + " = "+ id,null);
        db.setTransactionSuccessful();
        db.endTransaction();

        db.close(); // Closing database connection
    }

    /**
     * Overwrites the id that goes with the top transfer-out amount. Call setTopTransferOut too, or
     * the amount and the id will refer to different deals.
     */
    void setTopTransferOut_id(int hasToBe, int id){
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_TOPTRANSFEROUT_ID, hasToBe);

        db.beginTransaction();

        db.update(TABLE_TEAM,values," " + KEY_ID + " = "+ id,null);
        db.setTransactionSuccessful();
        db.endTransaction();

        db.close(); // Closing database connection
    }

    /**
     * Returns the top transfer-in amount, or 0 for an unknown id.
     */
    int getTopTransferIn(int id){

        SQLiteDatabase db;

        db = this.getReadableDatabase();

        int salaries = 0;

        Cursor cursorTeams = db.rawQuery("SELECT * FROM " + TABLE_TEAM + " WHERE " + KEY_ID + " = " + id,null);

        while (cursorTeams.moveToNext()) {
            salaries = cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_TOPTRANSFERIN));
        }
        cursorTeams.close();

        db.close();

        return salaries;

    }

    /**
     * Returns the int transfersIn count, or 0 for an unknown id.
     */
    int getTransferIn(int id){

        SQLiteDatabase db;

        db = this.getReadableDatabase();

        int salaries = 0;

        Cursor cursorTeams = db.rawQuery("SELECT * FROM " + TABLE_TEAM + " WHERE " + KEY_ID + " = " + id,null);

        while (cursorTeams.moveToNext()) {
            salaries = cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_TRANSFERIN));
        }
        cursorTeams.close();

        db.close();

        return salaries;

    }

    /**
     * Returns the running transfer-in total as a double, or 0 when no row matches.
     */
    public double getAllTransferIn(int id){

        SQLiteDatabase db;

        db = this.getReadableDatabase();

        double salaries = 0;

        Cursor cursorTeams = db.rawQuery("SELECT * FROM " + TABLE_TEAM + " WHERE " + KEY_ID + " = " + id,null);

        while (cursorTeams.moveToNext()) {
            salaries = cursorTeams.getDouble(cursorTeams.getColumnIndex(KEY_ALLTRANSFERIN));
        }
        cursorTeams.close();

        db.close();

        return salaries;

    }

    /**
     * Returns how many seasons the team's TV-rights contract has left, or 0 for an unknown id.
     */
    int getSeasonsTVLeft(int id){

        SQLiteDatabase db;

        db = this.getReadableDatabase();

        int salaries = 0;

        Cursor cursorTeams = db.rawQuery("SELECT * FROM " + TABLE_TEAM + " WHERE " + KEY_ID + " = " + id,null);

        while (cursorTeams.moveToNext()) {
            salaries = cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_NUMSEASONSLEFT_TVRIGHTS));
        }
        cursorTeams.close();

        db.close();

        return salaries;

    }

    /**
     * Reads only the stadium sponsorship's seasons left. The shirt and other sponsor lengths are
     * not consulted by this getter.
     */
    int getSeasonsSponsorLeft(int id){

        SQLiteDatabase db;

        db = this.getReadableDatabase();

        int salaries = 0;

        Cursor cursorTeams = db.rawQuery("SELECT * FROM " + TABLE_TEAM + " WHERE " + KEY_ID + " = " + id,null);

        while (cursorTeams.moveToNext()) {
            salaries = cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_NUMSEASONSLEFT_SPONSORSHIP_STADIUM));
        }
        cursorTeams.close();

        db.close();

        return salaries;

    }

    /**
     * Returns the main colour string, or the empty string when no row has this id.
     */
    String getColorPrincipal(int id){

        SQLiteDatabase db;

        db = this.getReadableDatabase();

        String salaries = "";

        Cursor cursorTeams = db.rawQuery("SELECT * FROM " + TABLE_TEAM + " WHERE " + KEY_ID + " = " + id,null);

        while (cursorTeams.moveToNext()) {
            salaries = cursorTeams.getString(cursorTeams.getColumnIndex(KEY_COLORPRINCIPAL));
        }
        cursorTeams.close();

        db.close();

        return salaries;

    }

    /**
     * Returns the second colour string, or the empty string when no row has this id.
     */
    String getColorSecundary(int id){

        SQLiteDatabase db;

        db = this.getReadableDatabase();

        String salaries = "";

        Cursor cursorTeams = db.rawQuery("SELECT * FROM " + TABLE_TEAM + " WHERE " + KEY_ID + " = " + id,null);

        while (cursorTeams.moveToNext()) {
            salaries = cursorTeams.getString(cursorTeams.getColumnIndex(KEY_COLORSECUNDARY));
        }
        cursorTeams.close();

        db.close();

        return salaries;

    }

    /**
     * Overwrites transfersIn with hasToBe. To add to it, read it first with getTransferIn.
     */
    void setTransferIn(int hasToBe, int id){
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_TRANSFERIN, hasToBe);

        db.beginTransaction();

        db.update(TABLE_TEAM,values," " + KEY_ID + " = "+ id,null);
        db.setTransactionSuccessful();
        db.endTransaction();

        db.close(); // Closing database connection
    }

    /**
     * Overwrites the double allTransferIn total with hasToBe. To add to it, read it first with
     * getAllTransferIn.
     */
    void setAllTransferIn(double hasToBe, int id){
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_ALLTRANSFERIN, hasToBe);

        db.beginTransaction();

        db.update(TABLE_TEAM,values," " + KEY_ID + " = "+ id,null);
        db.setTransactionSuccessful();
        db.endTransaction();

        db.close(); // Closing database connection
    }

    /**
     * Overwrites the top transfer-in amount. The id that goes with it is set separately by
     * setTopTransferIn_id.
     */
    void setTopTransferIn(int hasToBe, int id){
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_TOPTRANSFERIN, hasToBe);

        db.beginTransaction();

        db.update(TABLE_TEAM,values," " + KEY_ID + " = "+ id,null);
        db.setTransactionSuccessful();
        db.endTransaction();

        db.close(); // Closing database connection
    }

    /**
     * Overwrites the id that goes with the top transfer-in amount. Pair this call with
     * setTopTransferIn to keep the amount and the id consistent.
     */
    void setTopTransferIn_id(int hasToBe, int id){
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_TOPTRANSFERIN_ID, hasToBe);

        db.beginTransaction();

        db.update(TABLE_TEAM,values," " + KEY_ID + " = "+ id,null);
        db.setTransactionSuccessful();
        db.endTransaction();

        db.close(); // Closing database connection
    }

    /**
     * Sets the isCPU flag for one team. The boolean is stored as 1 or 0, which the readers decode
     * with getInt(...) > 0.
     */
    void setIsCPU(boolean option, int id){
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_ISCPU, option);

        db.beginTransaction();

        db.update(TABLE_TEAM,values," " + KEY_ID + " = "+ id,null);
        db.setTransactionSuccessful();
        db.endTransaction();

        db.close(); // Closing database connection
    }

    /**
     * Overwrites the team's injection-week figure with the given value.
     */
    void setInjectionWeek(int option, int id){
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_INJECTION_WEEK, option);

        db.beginTransaction();

        db.update(TABLE_TEAM,values," " + KEY_ID + " = "+ id,null);
        db.setTransactionSuccessful();
        db.endTransaction();

        db.close(); // Closing database connection
    }

    /**
     * Overwrites the team's injection-year figure. Unlike the week figure, this column is not
     * refreshed by updateTeamssWithArrayMatch.
     */
    void setInjectionYear(int option, int id){
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_INJECTION_YEAR, option);

        db.beginTransaction();

        db.update(TABLE_TEAM,values," " + KEY_ID + " = "+ id,null);
        db.setTransactionSuccessful();
        db.endTransaction();

        db.close(); // Closing database connection
    }

    /**
     * Returns the stored injection-week value, or 0 for an unknown id.
     */
    int getInjectionWeek(int id){

        SQLiteDatabase db;

        db = this.getReadableDatabase();

        int injectionWeek = 0;

        Cursor cursorTeams = db.rawQuery("SELECT * FROM " + TABLE_TEAM + " WHERE " + KEY_ID + " = " + id,null);

        while (cursorTeams.moveToNext()) {
            injectionWeek = cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_INJECTION_WEEK));
        }
        cursorTeams.close();

        db.close();

        return injectionWeek;

    }

    /**
     * Returns the stored injection-year value, or 0 for an unknown id.
     */
    int getInjectionYear(int id){

        SQLiteDatabase db;

        db = this.getReadableDatabase();

        int injectionYear = 0;

        Cursor cursorTeams = db.rawQuery("SELECT * FROM " + TABLE_TEAM + " WHERE " + KEY_ID + " = " + id,null);

        while (cursorTeams.moveToNext()) {
            injectionYear = cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_INJECTION_YEAR));
        }
        cursorTeams.close();

        db.close();

        return injectionYear;

    }

    /**
     * Returns the tvprizesWeek column, or 0 when no row matches. A row created by addTeam holds
     * NULL here until another writer fills it.
     */
    public int getTvRightsPrizesWeek(int id){

        SQLiteDatabase db;

        db = this.getReadableDatabase();

        int value = 0;

        Cursor cursorTeams = db.rawQuery("SELECT * FROM " + TABLE_TEAM + " WHERE " + KEY_ID + " = " + id,null);

        while (cursorTeams.moveToNext()) {
            value = cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_TVPRIZESWEEK));
        }
        cursorTeams.close();

        db.close();

        return value;

    }

    /**
     * Returns the tvprizesYear column, which setTvrightsyear writes, or 0 for an unknown id.
     */
    public int getTvRightsPrizesYear(int id){

        SQLiteDatabase db;

        db = this.getReadableDatabase();

        int value = 0;

        Cursor cursorTeams = db.rawQuery("SELECT * FROM " + TABLE_TEAM + " WHERE " + KEY_ID + " = " + id,null);

        while (cursorTeams.moveToNext()) {
            value = cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_TVPRIZESYEAR));
        }
        cursorTeams.close();

        db.close();

        return value;

    }

    /**
     * Returns the weekly sponsor-performance figure, or 0 when no row matches.
     */
    public int getSponsorPerformaceWeek(int id){

        SQLiteDatabase db;

        db = this.getReadableDatabase();

        int value = 0;

        Cursor cursorTeams = db.rawQuery("SELECT * FROM " + TABLE_TEAM + " WHERE " + KEY_ID + " = " + id,null);

        while (cursorTeams.moveToNext()) {
            value = cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_SPONSORPERFORMANCEWEEK));
        }
        cursorTeams.close();

        db.close();

        return value;

    }

    /**
     * Returns the yearly sponsor-performance figure, or 0 when no row matches.
     */
    public int getSponsorPerformaceYear(int id){

        SQLiteDatabase db;

        db = this.getReadableDatabase();

        int value = 0;

        Cursor cursorTeams = db.rawQuery("SELECT * FROM " + TABLE_TEAM + " WHERE " + KEY_ID + " = " + id,null);

        while (cursorTeams.moveToNext()) {
            value = cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_SPONSORPERFORMANCEYEAR));
        }
        cursorTeams.close();

        db.close();

        return value;

    }

    /**
     * Returns the prizesYear column, or 0 for an unknown id.
     */
    public int getPrizesYear(int id){

        SQLiteDatabase db;

        db = this.getReadableDatabase();

        int value = 0;

        Cursor cursorTeams = db.rawQuery("SELECT * FROM " + TABLE_TEAM + " WHERE " + KEY_ID + " = " + id,null);

        while (cursorTeams.moveToNext()) {
            value = cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_PRIZESYEAR));
        }
        cursorTeams.close();

        db.close();

        return value;

    }

    /**
     * Writes the tvprizesYear column, the one getTvRightsPrizesYear reads. The tvRightsYear column
     * is not changed by this setter.
     */
    void setTvrightsyear(int tvprizesYear, int id){
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_TVPRIZESYEAR, tvprizesYear);

        db.beginTransaction();

        db.update(TABLE_TEAM,values," " + KEY_ID + " = "+ id,null);
        db.setTransactionSuccessful();
        db.endTransaction();

        db.close(); // Closing database connection
    }

    /**
     * Overwrites the weekly upgrade figure for one team.
     */
    void setUpgradesWeek(int hasToBe, int id){
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_UPGRADEWEEK, hasToBe);

        db.beginTransaction();

        db.update(TABLE_TEAM,values," " + KEY_ID + " = "+ id,null);
        db.setTransactionSuccessful();
        db.endTransaction();

        db.close(); // Closing database connection
    }

    /**
     * Overwrites the yearly upgrade figure for one team. updateTeamsUpgradeYearAndCashWithArray
     * writes the same column for many teams at once.
     */
    void setUpgradesYear(int hasToBe, int id){
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_UPGRADEYEAR, hasToBe);

        db.beginTransaction();

        db.update(TABLE_TEAM,values," " + KEY_ID + " = "+ id,null);
        db.setTransactionSuccessful();
        db.endTransaction();

        db.close(); // Closing database connection
    }

    /**
     * Returns the weekly upgrade figure, or 0 for an unknown id.
     */
    int getUpgradesWeek(int id){

        SQLiteDatabase db;

        db = this.getReadableDatabase();

        int injectionWeek = 0;

        Cursor cursorTeams = db.rawQuery("SELECT * FROM " + TABLE_TEAM + " WHERE " + KEY_ID + " = " + id,null);

        while (cursorTeams.moveToNext()) {
            injectionWeek = cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_UPGRADEWEEK));
        }
        cursorTeams.close();

        db.close();

        return injectionWeek;

    }

    /**
     * Returns the yearly upgrade figure, or 0 for an unknown id.
     */
    int getUpgradesYear(int id){

        SQLiteDatabase db;

        db = this.getReadableDatabase();

        int injectionWeek = 0;

        Cursor cursorTeams = db.rawQuery("SELECT * FROM " + TABLE_TEAM + " WHERE " + KEY_ID + " = " + id,null);

        while (cursorTeams.moveToNext()) {
            injectionWeek = cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_UPGRADEYEAR));
        }
        cursorTeams.close();

        db.close();

        return injectionWeek;

    }

    /**
     * Returns the id of the team's TV-rights contract, or 0 when no row matches.
     */
    int getId_tvcontract(int id){

        SQLiteDatabase db;

        db = this.getReadableDatabase();

        int idContract = 0;

        Cursor cursorTeams = db.rawQuery("SELECT * FROM " + TABLE_TEAM + " WHERE " + KEY_ID + " = " + id,null);

        while (cursorTeams.moveToNext()) {
            idContract = cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_ID_TVRIGHTS));
        }
        cursorTeams.close();

        db.close();

        return idContract;

    }

    /**
     * Returns the id of the team's stadium sponsorship, or 0 when no row matches.
     */
    int getId_sponsorstadiumcontract(int id){

        SQLiteDatabase db;

        db = this.getReadableDatabase();

        int idContract = 0;

        Cursor cursorTeams = db.rawQuery("SELECT * FROM " + TABLE_TEAM + " WHERE " + KEY_ID + " = " + id,null);

        while (cursorTeams.moveToNext()) {
            idContract = cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_ID_SPONSORSHIP_STADIUM));
        }
        cursorTeams.close();

        db.close();

        return idContract;

    }

    /**
     * Returns the id of the team's shirt sponsorship, or 0 when no row matches.
     */
    int getId_sponsorshirtcontract(int id){

        SQLiteDatabase db;

        db = this.getReadableDatabase();

        int idContract = 0;

        Cursor cursorTeams = db.rawQuery("SELECT * FROM " + TABLE_TEAM + " WHERE " + KEY_ID + " = " + id,null);

        while (cursorTeams.moveToNext()) {
            idContract = cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_ID_SPONSORSHIP_SHIRT));
        }
        cursorTeams.close();

        db.close();

        return idContract;

    }

    /**
     * Returns the id of the team's first extra sponsorship, other1, or 0 when no row matches.
     */
    int getId_sponsorother1contract(int id){

        SQLiteDatabase db;

        db = this.getReadableDatabase();

        int idContract = 0;

        Cursor cursorTeams = db.rawQuery("SELECT * FROM " + TABLE_TEAM + " WHERE " + KEY_ID + " = " + id,null);

        while (cursorTeams.moveToNext()) {
            idContract = cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_ID_SPONSORSHIP_OTHER1));
        }
        cursorTeams.close();

        db.close();

        return idContract;

    }

    /**
     * Returns the id of the team's second extra sponsorship, other2, or 0 when no row matches.
     */
    int getId_sponsorother2contract(int id){

        SQLiteDatabase db;

        db = this.getReadableDatabase();

        int idContract = 0;

        Cursor cursorTeams = db.rawQuery("SELECT * FROM " + TABLE_TEAM + " WHERE " + KEY_ID + " = " + id,null);

        while (cursorTeams.moveToNext()) {
            idContract = cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_ID_SPONSORSHIP_OTHER2));
        }
        cursorTeams.close();

        db.close();

        return idContract;

    }

    void setId_tvcontract(int transferIn){
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_ID_TVRIGHTS, 20);

        db.beginTransaction();

        db.update(TABLE_TEAM,values," " + KEY_ID + " = "+ transferIn,null);
        db.setTransactionSuccessful();
        db.endTransaction();

        db.close(); // Closing database connection
    }

    /**
     * Writes back the figures that change as matches are played: place, points, results, goals,
     * cash and the weekly and yearly income and spending columns. Rank, division, trophies,
     * contracts and injectionYear keep their stored values. All teams are updated in one
     * transaction.
     */
    void updateTeamssWithArrayMatch(ArrayList<Team> teams){

        // Get an instance of the Sqlite database
        SQLiteDatabase db = this.getWritableDatabase();

        db.beginTransaction();

        // One ContentValues is shared across all teams. Every key is put again on each pass, so no
        // value from the previous team can carry over.
        ContentValues values = new ContentValues();

        for (int i=0; i < teams.size(); i++){

            values.put(KEY_PLACE, teams.get(i).getPlace());
            values.put(KEY_POINTS, teams.get(i).getPoints());
            values.put(KEY_WINS, teams.get(i).getWins());
            values.put(KEY_DRAWS, teams.get(i).getDraws());
            values.put(KEY_LOSSES, teams.get(i).getLosses());
            values.put(KEY_CASH, teams.get(i).getCash());
            values.put(KEY_BILHETEIRAWEEK, teams.get(i).getBilheteiraWeek());
            values.put(KEY_BILHETEIRAYEAR, teams.get(i).getBilheteiraYear());
            values.put(KEY_GOALSSCORED, teams.get(i).getGoalScored());
            values.put(KEY_GOALSCONCEDED, teams.get(i).getGoalConceded());
            values.put(KEY_MERCHADISINGWEEK, teams.get(i).getMerchadisingWeek());
            values.put(KEY_MERCHADISINGYEAR, teams.get(i).getMerchadisingYear());
            values.put(KEY_SALARIESWEEK, teams.get(i).getSalariesWeek());
            values.put(KEY_SALARIESYEAR, teams.get(i).getSalariesYear());
            values.put(KEY_SPONSORWEEK, teams.get(i).getSponsorWeek());
            values.put(KEY_SPONSORYEAR, teams.get(i).getSponsorYear());
            values.put(KEY_TVRIGHTSWEEK, teams.get(i).getTvRightsWeek());
            values.put(KEY_TVRIGHTSYEAR, teams.get(i).getTvRightsYear());
            // Only the injection week is refreshed here; the injection year is written only
            // through setInjectionYear or the bulk inserts.
            values.put(KEY_INJECTION_WEEK, teams.get(i).getInjectionWeek());
            values.put(KEY_PRIZESWEEK, teams.get(i).getPrizesWeek());
            values.put(KEY_PRIZESYEAR, teams.get(i).getPrizesYear());
            values.put(KEY_TVPRIZESWEEK, teams.get(i).getTvRightsWeek_prizes());
            values.put(KEY_TVPRIZESYEAR, teams.get(i).getTvRightsYear_prizes());
            values.put(KEY_SPONSORPERFORMANCEWEEK, teams.get(i).getSponsorWeek_performance());
            values.put(KEY_SPONSORPERFORMANCEYEAR, teams.get(i).getSponsorYear_performance());
            values.put(KEY_UPGRADEWEEK, teams.get(i).getUpgradesWeek());
            values.put(KEY_UPGRADEYEAR, teams.get(i).getUpgradesYear());

            values.put(KEY_SPONSORSTADIUMYEAR, teams.get(i).getSponsorStadiumYear());
            values.put(KEY_SPONSORSHIRTYEAR, teams.get(i).getSponsorShirtYear());
            values.put(KEY_SPONSOROTHER1YEAR, teams.get(i).getSponsorOther1Year());
            values.put(KEY_SPONSOROTHER2YEAR, teams.get(i).getSponsorOther2Year());

            // Each team's row is matched by its own id. A Team with no stored row changes nothing.
            db.update(TABLE_TEAM, values, " " + KEY_ID + " = " + teams.get(i).getId(), null);

        }

        db.setTransactionSuccessful();
        db.endTransaction();

        db.close(); // Closing database connection

    }

    /**
     * Finds a team's id by name. It returns 0 when nothing matches, and when several rows match it
     * returns the id of the last row the cursor gives.
     */
    int getId_byName(String name){

        // Get an instance of the Sqlite database
        SQLiteDatabase db;

        db = this.getReadableDatabase();

        int id = 0;

        // The name goes in as a bound argument, so quotes in it cannot change the SQL. LIKE still
        // treats % and _ in the name as wildcards. In SQLite it also ignores case for ASCII
        // letters, so "alpha" matches a stored "Alpha".
        Cursor cursorTeams = db.rawQuery("SELECT * FROM " + TABLE_TEAM  + " WHERE " + KEY_NAME + " like ?",
                new String[] { String.valueOf(name) });

        // The loop keeps only the last id it reads.
        while (cursorTeams.moveToNext()){
            id = cursorTeams.getInt(cursorTeams.getColumnIndex(KEY_ID)) ;
        }

        cursorTeams.close();

        // This is 0 if no name matched, the same value used for "not found" by the other id
        // getters.
        return id;
    }

}
