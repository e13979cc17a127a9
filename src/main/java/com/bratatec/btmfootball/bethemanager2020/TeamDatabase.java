/*
 * Keeps one row per team in a single SQLite table and converts between those rows and Team
 * objects, or single column values, for the rest of the game. The methods share no in-memory
 * state: each data method asks the helper for a database, runs one query or one batch of writes,
 * and closes any cursor it opened before returning, so the table on disk is what carries data from
 * one call to the next. Rows enter through insertTeam or insertTeams and can be wiped by
 * deleteAllTeams; every other write is an UPDATE keyed by team id, which changes nothing when the
 * id has no row. Readers either map whole rows to Team objects or pull one column for one id,
 * falling back to a default such as 0, 1, an empty string or null when nothing matches. Batch
 * writers loop over a list or map inside one transaction so that all their rows commit together.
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
import java.util.Map;

/**
 * Subclass of Android's SQLiteOpenHelper: the helper opens or creates the database file named
 * below on first use, calling onCreate only for a new file, and getReadableDatabase or
 * getWritableDatabase then hand that open database to each method.
 */
public class TeamDatabase extends SQLiteOpenHelper {

    /**
     * File name given to the helper; changing it points the app at a different, new file and
     * leaves teams already saved in the old one.
     */
    public static final String DATABASE_TEAM_NAME = "SQLHandler_team_db";
    /**
     * The only table here; every query and update below names it through this constant.
     */
    public static final String TABLE_TEAM_NAME = "team";

    /**
     * Public, and used by getTeamIdByName, which matches names against this column with LIKE
     * rather than exact equality.
     */
    public static final String TEAM_NAME = "name";
    private static final String TEAM_SHORTNAME = "shortname";
    /**
     * Primary key of the table; every single-team getter and setter selects its row by this value,
     * so a second row with the same id cannot be inserted.
     */
    private static final String TEAM_ID = "id";
    private static final String TEAM_COLOR_PRINCIPAL = "colorPrincipal";
    /**
     * Column strings are part of the stored schema and are used exactly as written, spelling
     * included; renaming one would not rename the column in a file that already exists, because
     * onCreate only runs for new files.
     */
    private static final String TEAM_COLOR_SECONDARY = "colorSecundary";
    private static final String TEAM_PLACE = "place";
    /**
     * Filtered on by getTeamsByDivision and read by getDivision, which falls back to 1 when the id
     * is missing.
     */
    private static final String TEAM_DIVISION = "division";
    private static final String TEAM_GOAL_SCORED = "goalScored";
    private static final String TEAM_GOAL_CONCEDED = "goalConceded";
    private static final String TEAM_CHAMPIONSHIP_1_DIVISION = "championship_1div";
    private static final String TEAM_CHAMPIONSHIP_2_DIVISION = "championship_2div";
    private static final String TEAM_CHAMPIONSHIP_3_DIVISION = "championship_3div";
    private static final String TEAM_CHAMPIONSHIP_4_DIVISION = "championship_4div";
    private static final String TEAM_CHAMPIONSHIP_5_DIVISION = "championship_5div";
    private static final String TEAM_CUPS = "cups";
    /**
     * Only the two insert methods write rank; none of the batch updaters include it, so it keeps
     * its inserted value and is read back by getRank and the row mappers.
     */
    private static final String TEAM_RANK = "rank";
    private static final String TEAM_LOSSES = "losses";
    private static final String TEAM_WINS = "wins";
    private static final String TEAM_DRAWS = "draws";
    private static final String TEAM_POINTS = "points";
    /**
     * Declared TEXT, but every writer puts a Java boolean, which Android binds as the number 1 or
     * 0 and SQLite then holds as text; the readers turn it back with getInt(...) > 0.
     */
    private static final String TEAM_IS_CPU_CONTROLLED = "isCPU";
    /**
     * Same storage as the isCPU column; getCupTeams selects rows where it equals 1, and
     * updateUpgradeAndCash and updateTeamFinances rewrite it from Team.isCup().
     */
    private static final String TEAM_IS_CUP = "isCup";


    /**
     * Ticket takings for the week and the year; the readers pass them to Team, and updateTeams,
     * updateUpgradeAndCash and insertTeams take them from getBilheteiraWeek and getBilheteiraYear.
     */
    private static final String TEAM_FINANCIAL_TICKET_WEEK = "bilheteiraWeek";
    private static final String TEAM_FINANCIAL_TICKET_YEAR = "bilheteiraYear";

    //TV rights id
    public static final String TEAM_TV_RIGHTS_ID = "id_tvRights";

    //Sponsorship variables
    public static final String TEAM_STADIUM_SPONSOR_ID = "id_sponsorship_stadium";
    /**
     * These sponsor ids and the tv-rights id form five contract slots that updateSponsorsFromMaps
     * and updateSponsorIds write as a group and getSponsorProductId multiplies together.
     */
    public static final String TEAM_SHIRT_SPONSOR_ID = "id_sponsorship_shirt";
    public static final String TEAM_OTHER1_SPONSOR_ID = "id_sponsorship_other1";
    public static final String TEAM_OTHER2_SPONSOR_ID = "id_sponsorship_other2";

    /**
     * Written from Team's getTvRightsWeek_prizes and getTvRightsYear_prizes by updateTeams and
     * insertTeams; setTvPrizesYear can rewrite the year column on its own.
     */
    private static final String TEAM_FINANCIAL_WEEKLY_TV_PRIZES_WEEK = "tvprizesWeek";
    private static final String TEAM_FINANCIAL_WEEKLY_TV_PRIZES_YEAR = "tvprizesYear";
    private static final String TEAM_FINANCIAL_SPONSOR_PERFORMANCE_WEEK = "sponsorperformanceWeek";
    private static final String TEAM_FINANCIAL_SPONSOR_PERFORMANCE_YEAR = "sponsorperformanceYear";
    private static final String TEAM_FINANCIAL_PRIZES_WEEK = "prizesWeek";
    private static final String TEAM_FINANCIAL_PRIZES_YEAR = "prizesYear";
    /**
     * Read one at a time by getUpgradeWeek and getUpgradeYear, set singly by setUpgradeWeek and
     * setUpgradeYear, and rewritten in bulk by updateTeams; updateTeamsUpgradeYear writes only the
     * year column.
     */
    private static final String TEAM_UPGRADE_WEEK = "upgradeWeek";
    private static final String TEAM_UPGRADE_YEAR = "upgradeYear";
    /**
     * Read by getBadge, which returns 1 when no row matches.
     */
    private static final String TEAM_BADGE = "badge";

    /**
     * Read by getInjectionWeek and getInjectionYear and set singly by setInjectionWeek and
     * setInjectionYear; among the batch writers, updateTeams writes only the week column.
     */
    public static final String TEAM_INJECTION_WEEK = "injectionWeek";
    public static final String TEAM_INJECTION_YEAR = "injectionYear";

    /**
     * The stored column string keeps the spelling shown, as do Team's getMerchadisingWeek and
     * getMerchadisingYear getters that feed it.
     */
    private static final String TEAM_FINANCIAL_MERCHANDISING_WEEK = "merchadisingWeek";
    private static final String TEAM_FINANCIAL_MERCHANDISING_YEAR = "merchadisingYear";

    private static final String TEAM_FINANCIAL_SPONSOR_WEEK = "sponsorWeek";
    private static final String TEAM_FINANCIAL_SPONSOR_YEAR = "sponsorYear";

    /**
     * One contract-year column per sponsor slot, written by updateTeams and both insert methods
     * and passed last to the Team constructor by the row mappers.
     */
    private static final String TEAM_STADIUM_SPONSOR_YEAR = "sponsor_stadium_year";
    private static final String TEAM_SHIRT_SPONSOR_YEAR = "sponsor_shirt_year";
    private static final String TEAM_OTHER1_SPONSOR_YEAR = "sponsor_other1_year";
    private static final String TEAM_OTHER2_SPONSOR_YEAR = "sponsor_other2_year";

    private static final String TEAM_FINANCIAL_TV_RIGHTS_WEEK = "tvRightsWeek";
    private static final String TEAM_FINANCIAL_TV_RIGHTS_YEAR = "tvRightsYear";

    private static final String TEAM_FINANCIAL_SALARIES_WEEK = "salariesWeek";
    private static final String TEAM_FINANCIAL_SALARIES_YEAR = "salariesYear";

    /**
     * Transfer counts, read by getTransfersIn and getTransfersOut, set singly by setTransfersIn
     * and setTransfersOut, and rewritten together with the other transfer columns by
     * updateTransfers.
     */
    public static final String TEAM_TRANSFERS_IN = "transfersIn";
    public static final String TEAM_TRANSFERS_OUT = "transfersOut";

    /**
     * Value of the single top transfer in each direction; the matching _id columns below hold the
     * id stored with it, and updateTransfers writes all four together.
     */
    public static final String TEAM_TOP_TRANSFER_IN = "topTransferIn";
    public static final String TEAM_TOP_TRANSFER_OUT = "topTransferOut";

    public static final String TEAM_TOP_TRANSFER_IN_ID = "topTransferIn_id";
    public static final String TEAM_TOP_TRANSFER_OUT_ID = "topTransferOut_id";

    /**
     * Declared DOUBLE, which gives them REAL affinity in SQLite, so these are the only columns
     * that keep a fractional part; both are read back with getDouble.
     */
    public static final String TEAM_ALL_TRANSFER_IN = "allTransferIn";
    public static final String TEAM_ALL_TRANSFER_OUT = "allTransferOut";

    /**
     * Declared INTEGER, which SQLite stores in up to 64 bits, and written and read as a Java long,
     * so balances beyond the int range survive a round trip.
     */
    public static final String TEAM_CASH = "cash";

    /**
     * Seasons left on each contract; updateSponsorsFromMaps fills them with random lengths from
     * randomSeasons, while the update*Sponsorship methods and updateSponsorIds store values given
     * by the caller.
     */
    public static final String TEAM_SPONSOR_STADIUM_SEASONS_LEFT = "numSeasonsLeft_sponsorship_stadium";
    public static final String TEAM_SPONSOR_SHIRT_SEASONS_LEFT = "numSeasonsLeft_sponsorship_shirt";
    public static final String TEAM_SPONSOR_OTHER1_SEASONS_LEFT = "numSeasonsLeft_sponsorship_other1";
    public static final String TEAM_SPONSOR_OTHER2_SEASONS_LEFT = "numSeasonsLeft_sponsorship_other2";
    public static final String TEAM_TV_RIGHTS_SEASONS_LEFT = "numSeasonsLeft_tvRights";
    /**
     * Set in bulk by updateTeamValues from an id-to-value map and read singly by getTeamValue.
     */
    public static final String TEAM_TEAM_VALUE = "teamValue";
    /**
     * Written by insertTeam and insertTeams.
     */
    public static final String TEAM_TEAM_SALARIES = "teamSalaries";

    //table creation structure
    private final String CREATE_TABLE_TEAM = "CREATE TABLE " + TABLE_TEAM_NAME + "("
            + TEAM_ID + " INTEGER PRIMARY KEY,"
            + TEAM_NAME + " TEXT,"
            + TEAM_SHORTNAME + " TEXT,"
            + TEAM_COLOR_PRINCIPAL + " TEXT,"
            + TEAM_COLOR_SECONDARY + " TEXT,"
            + TEAM_RANK + " INTEGER,"
            + TEAM_PLACE + " INTEGER,"
            + TEAM_DIVISION + " INTEGER,"
            + TEAM_GOAL_SCORED + " INTEGER,"
            + TEAM_GOAL_CONCEDED + " INTEGER,"
            + TEAM_CHAMPIONSHIP_1_DIVISION + " INTEGER,"
            + TEAM_CHAMPIONSHIP_2_DIVISION + " INTEGER,"
            + TEAM_CHAMPIONSHIP_3_DIVISION + " INTEGER,"
            + TEAM_CHAMPIONSHIP_4_DIVISION + " INTEGER,"
            + TEAM_CHAMPIONSHIP_5_DIVISION + " INTEGER,"
            + TEAM_CUPS + " INTEGER,"
            + TEAM_POINTS + " INTEGER,"
            + TEAM_WINS + " INTEGER,"
            + TEAM_DRAWS + " INTEGER,"
            + TEAM_LOSSES + " INTEGER,"
            + TEAM_IS_CPU_CONTROLLED + " TEXT,"
            + TEAM_IS_CUP + " TEXT,"
            + TEAM_CASH + " INTEGER,"
            + TEAM_INJECTION_WEEK + " INTEGER,"
            + TEAM_INJECTION_YEAR + " INTEGER,"
            + TEAM_FINANCIAL_WEEKLY_TV_PRIZES_WEEK + " INTEGER,"
            + TEAM_FINANCIAL_WEEKLY_TV_PRIZES_YEAR + " INTEGER,"
            + TEAM_FINANCIAL_SPONSOR_PERFORMANCE_WEEK + " INTEGER,"
            + TEAM_FINANCIAL_SPONSOR_PERFORMANCE_YEAR + " INTEGER,"
            + TEAM_FINANCIAL_PRIZES_WEEK + " INTEGER,"
            + TEAM_FINANCIAL_PRIZES_YEAR + " INTEGER,"
            + TEAM_UPGRADE_WEEK + " INTEGER,"
            + TEAM_UPGRADE_YEAR + " INTEGER,"
            + TEAM_FINANCIAL_MERCHANDISING_WEEK + " INTEGER,"
            + TEAM_FINANCIAL_MERCHANDISING_YEAR + " INTEGER,"
            + TEAM_FINANCIAL_SPONSOR_WEEK + " INTEGER,"
            + TEAM_FINANCIAL_SPONSOR_YEAR + " INTEGER,"
            + TEAM_FINANCIAL_TV_RIGHTS_WEEK + " INTEGER,"
            + TEAM_FINANCIAL_TV_RIGHTS_YEAR + " INTEGER,"
            + TEAM_FINANCIAL_TICKET_WEEK + " INTEGER,"
            + TEAM_FINANCIAL_TICKET_YEAR + " INTEGER,"
            + TEAM_TRANSFERS_IN + " INTEGER,"
            + TEAM_TRANSFERS_OUT + " INTEGER,"
            + TEAM_FINANCIAL_SALARIES_WEEK + " INTEGER,"
            + TEAM_FINANCIAL_SALARIES_YEAR + " INTEGER,"
            + TEAM_TOP_TRANSFER_IN + " INTEGER,"
            + TEAM_TOP_TRANSFER_OUT + " INTEGER,"
            + TEAM_TOP_TRANSFER_IN_ID + " INTEGER,"
            + TEAM_TOP_TRANSFER_OUT_ID + " INTEGER,"
            + TEAM_ALL_TRANSFER_IN + " DOUBLE,"
            + TEAM_ALL_TRANSFER_OUT + " DOUBLE,"
            + TEAM_TV_RIGHTS_ID + " INTEGER,"
            + TEAM_STADIUM_SPONSOR_ID + " INTEGER,"
            + TEAM_SHIRT_SPONSOR_ID + " INTEGER,"
            + TEAM_OTHER1_SPONSOR_ID + " INTEGER,"
            + TEAM_OTHER2_SPONSOR_ID + " INTEGER,"
            + TEAM_STADIUM_SPONSOR_YEAR + " INTEGER,"
            + TEAM_SHIRT_SPONSOR_YEAR + " INTEGER,"
            + TEAM_OTHER1_SPONSOR_YEAR + " INTEGER,"
            + TEAM_OTHER2_SPONSOR_YEAR + " INTEGER,"
            + TEAM_SPONSOR_STADIUM_SEASONS_LEFT + " INTEGER,"
            + TEAM_SPONSOR_SHIRT_SEASONS_LEFT + " INTEGER,"
            + TEAM_SPONSOR_OTHER1_SEASONS_LEFT + " INTEGER,"
            + TEAM_SPONSOR_OTHER2_SEASONS_LEFT + " INTEGER,"
            + TEAM_TV_RIGHTS_SEASONS_LEFT + " INTEGER,"
            + TEAM_TEAM_VALUE + " INTEGER,"
            + TEAM_TEAM_SALARIES + " INTEGER,"
            + TEAM_BADGE + " INTEGER)";


    /**
     * Version 1 and a null cursor factory; with a fixed version the helper calls onCreate for a
     * new file and simply opens an existing one as it is.
     */
    public TeamDatabase(Context context) {
        super(context, DATABASE_TEAM_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs the CREATE_TABLE_TEAM statement once, when the file is first created; every column
        // name the other methods use must appear in that statement, since getColumnIndex returns
        // -1 for a column the table lacks.
        db.execSQL(CREATE_TABLE_TEAM);

    }

    /**
     * The body is empty and the version above is 1, so an existing database keeps the table it was
     * created with; a column added to CREATE_TABLE_TEAM appears only in files created after that
     * change.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i1) {

    }

    /**
     * Selects the whole row for this id and keeps only its transfersOut value. The id is the
     * primary key, so the loop body runs at most once; with no matching row the method returns 0.
     */
    int getTransfersOut(int id){
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT * FROM " + TABLE_TEAM_NAME + " WHERE " + TEAM_ID + " = " + id;

        Cursor cursor = db.rawQuery(query, null);
        int count = 0;

        // moveToNext returns false straight away on an empty result, so a missing id leaves the
        // default in place instead of throwing; the same loop shape recurs in every single-column
        // getter below.
        while (cursor.moveToNext()) {

            count = cursor.getInt(cursor.getColumnIndex(TEAM_TRANSFERS_OUT));
        }

        //clean up
        cursor.close();
        db.close();
        return count;
    }

    /**
     * Returns the upgradeWeek column for one team, or 0 when the id has no row, using the same
     * select-the-row-then-pick-one-column pattern as getTransfersOut.
     */
    int getUpgradeWeek(int id){
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT * FROM " + TABLE_TEAM_NAME + " WHERE " + TEAM_ID + " = " + id;

        Cursor cursor = db.rawQuery(query, null);
        int week = 0;

        while (cursor.moveToNext()) {

            week = cursor.getInt(cursor.getColumnIndex(TEAM_UPGRADE_WEEK));
        }

        //clean up
        cursor.close();
        db.close();
        return week;
    }

    /**
     * Returns upgradeYear for one team, 0 if the id is absent.
     */
    int getUpgradeYear(int id){
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT * FROM " + TABLE_TEAM_NAME + " WHERE " + TEAM_ID + " = " + id;

        Cursor cursor = db.rawQuery(query, null);
        int year = 0;

        while (cursor.moveToNext()) {

            year = cursor.getInt(cursor.getColumnIndex(TEAM_UPGRADE_YEAR));
        }

        //clean up
        cursor.close();
        db.close();
        return year;
    }

    /**
     * Sets the tv-rights id of one team to the fixed value 20 and leaves its seasons-left count
     * untouched; an unknown teamId updates no row and raises no error.
     */
    void resetTvRights(int teamId) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put(TeamDatabase.TEAM_TV_RIGHTS_ID, 20);
        // Pattern used by every writer here: beginTransaction, the write,
        // setTransactionSuccessful, then endTransaction. endTransaction commits only if
        // setTransactionSuccessful ran after beginTransaction; without that call the write is
        // rolled back.
        db.beginTransaction();
        db.update(TABLE_TEAM_NAME, cv, TEAM_ID + " = " + teamId, null);

        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();

    }

    /**
     * Inserts one row from explicit values, one parameter per column except the
     * sponsor-performance, tv-prize, prize and upgrade columns, which have no parameter and start
     * as NULL. The parameter order differs from the order the readers pass to the Team
     * constructor, so callers must match values by name. If the id already exists, db.insert
     * returns -1 and the earlier row stays as it was.
     */
    void insertTeam(int id, String name, String shortname, String colorPrincipal, String colorSecondary,
                    int rank, int place, int division, int goal_scored, int goal_conceded, int champion1div,
                    int champion2div, int champion3div, int champion4div, int champion5div, int cups, int points,
                    int wins, int draws, int losses, boolean cpuControlled, boolean isCup,
                    long cash, int merchandisingWeek, int merchandisingYear, int sponsorWeek, int sponsorYear,
                    int tvRightsWeek, int tvRightsYear, int ticketWeek, int ticketYear, int tvRightsId,
                    int stadiumSponsorId, int shirtSponsorId, int other1SponsorId, int other2SponsorId,
                    int transfersIn, int transfersOut, int salariesWeek, int salariesYear, int top_transfer_in,
                    int top_transfer_in_id, int top_transfer_out, int top_transfer_out_id, double all_transfer_in,
                    double all_transfer_out, int stadiumSponsorSeasonsLeft, int shirtSponsorSeasonsLeft,
                    int other1SponsorSeasonsLeft, int other2SponsorSeasonsLeft, int tvRightsSeasonsLeft,
                    int teamValue, int teamSalaries, int teamBadge, int injectionWeek, int injectionYear,
                    int stadiumSponsorYear, int shirtSponsorYear, int other1SponsorYear, int other2SponsorYear){
        // Only db.insert touches the database, so the transaction wraps that single insert;
        // filling the ContentValues inside or outside it makes no difference.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        db.beginTransaction();
        cv.put(TeamDatabase.TEAM_NAME, name);
        cv.put(TeamDatabase.TEAM_SHORTNAME, shortname);
        cv.put(TeamDatabase.TEAM_ID, id);
        cv.put(TeamDatabase.TEAM_COLOR_PRINCIPAL, colorPrincipal);
        cv.put(TeamDatabase.TEAM_COLOR_SECONDARY, colorSecondary);
        cv.put(TeamDatabase.TEAM_RANK, rank);
        cv.put(TeamDatabase.TEAM_PLACE, place);
        cv.put(TeamDatabase.TEAM_DIVISION, division);
        cv.put(TeamDatabase.TEAM_GOAL_SCORED, goal_scored);
        cv.put(TeamDatabase.TEAM_GOAL_CONCEDED, goal_conceded);
        cv.put(TeamDatabase.TEAM_CHAMPIONSHIP_1_DIVISION, champion1div);
        cv.put(TeamDatabase.TEAM_CHAMPIONSHIP_2_DIVISION, champion2div);
        cv.put(TeamDatabase.TEAM_CHAMPIONSHIP_3_DIVISION, champion3div);
        cv.put(TeamDatabase.TEAM_CHAMPIONSHIP_4_DIVISION, champion4div);
        cv.put(TeamDatabase.TEAM_CHAMPIONSHIP_5_DIVISION, champion5div);
        cv.put(TeamDatabase.TEAM_CUPS, cups);
        cv.put(TeamDatabase.TEAM_POINTS, points);
        cv.put(TeamDatabase.TEAM_WINS, wins);
        cv.put(TeamDatabase.TEAM_DRAWS, draws);
        cv.put(TeamDatabase.TEAM_LOSSES, losses);
        // Java booleans go in as 1 or 0; getInt(...) > 0 in the readers turns them back into
        // booleans.
        cv.put(TeamDatabase.TEAM_IS_CPU_CONTROLLED, cpuControlled);
        cv.put(TeamDatabase.TEAM_IS_CUP, isCup);
        // cash is a long here and in the readers, which use getLong for it.
        cv.put(TeamDatabase.TEAM_CASH, cash);
        cv.put(TeamDatabase.TEAM_INJECTION_WEEK, injectionWeek);
        cv.put(TeamDatabase.TEAM_INJECTION_YEAR, injectionYear);
        cv.put(TeamDatabase.TEAM_FINANCIAL_MERCHANDISING_WEEK, merchandisingWeek);
        cv.put(TeamDatabase.TEAM_FINANCIAL_MERCHANDISING_YEAR, merchandisingYear);
        cv.put(TeamDatabase.TEAM_FINANCIAL_SPONSOR_WEEK, sponsorWeek);
        cv.put(TeamDatabase.TEAM_FINANCIAL_SPONSOR_YEAR, sponsorYear);
        cv.put(TeamDatabase.TEAM_FINANCIAL_TV_RIGHTS_WEEK, tvRightsWeek);
        cv.put(TeamDatabase.TEAM_FINANCIAL_TV_RIGHTS_YEAR, tvRightsYear);
        cv.put(TeamDatabase.TEAM_FINANCIAL_TICKET_WEEK, ticketWeek);
        cv.put(TeamDatabase.TEAM_FINANCIAL_TICKET_YEAR, ticketYear);
        cv.put(TeamDatabase.TEAM_TRANSFERS_IN, transfersIn);
        cv.put(TeamDatabase.TEAM_TRANSFERS_OUT, transfersOut);
        cv.put(TeamDatabase.TEAM_FINANCIAL_SALARIES_WEEK, salariesWeek);
        cv.put(TeamDatabase.TEAM_FINANCIAL_SALARIES_YEAR, salariesYear);
        cv.put(TeamDatabase.TEAM_TOP_TRANSFER_IN, top_transfer_in);
        cv.put(TeamDatabase.TEAM_TOP_TRANSFER_OUT, top_transfer_out);
        cv.put(TeamDatabase.TEAM_TOP_TRANSFER_IN_ID, top_transfer_in_id);
        cv.put(TeamDatabase.TEAM_TOP_TRANSFER_OUT_ID, top_transfer_out_id);
        cv.put(TeamDatabase.TEAM_ALL_TRANSFER_IN, all_transfer_in);
        cv.put(TeamDatabase.TEAM_ALL_TRANSFER_OUT, all_transfer_out);
        cv.put(TEAM_SPONSOR_STADIUM_SEASONS_LEFT,stadiumSponsorSeasonsLeft);
        cv.put(TEAM_SPONSOR_SHIRT_SEASONS_LEFT,shirtSponsorSeasonsLeft);
        cv.put(TEAM_SPONSOR_OTHER1_SEASONS_LEFT,other1SponsorSeasonsLeft);
        cv.put(TEAM_SPONSOR_OTHER2_SEASONS_LEFT,other2SponsorSeasonsLeft);
        cv.put(TEAM_TV_RIGHTS_SEASONS_LEFT,tvRightsSeasonsLeft);
        cv.put(TEAM_TEAM_VALUE,teamValue);
        cv.put(TEAM_TEAM_SALARIES,teamSalaries);
        cv.put(TEAM_BADGE,teamBadge);
        cv.put(TEAM_STADIUM_SPONSOR_YEAR, stadiumSponsorYear);
        cv.put(TEAM_SHIRT_SPONSOR_YEAR, shirtSponsorYear);
        cv.put(TEAM_OTHER1_SPONSOR_YEAR, other1SponsorYear);
        cv.put(TEAM_OTHER2_SPONSOR_YEAR, other2SponsorYear);

        cv.put(TEAM_STADIUM_SPONSOR_ID, stadiumSponsorId);
        cv.put(TEAM_SHIRT_SPONSOR_ID, shirtSponsorId);
        cv.put(TEAM_OTHER1_SPONSOR_ID, other1SponsorId);
        cv.put(TEAM_OTHER2_SPONSOR_ID, other2SponsorId);
        cv.put(TEAM_TV_RIGHTS_ID, tvRightsId);
        // ContentValues is keyed by column name, so the order of the put calls above does not
        // matter to the insert.
        db.insert(TABLE_TEAM_NAME, null, cv);
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    /**
     * Builds one Team per row of the whole table. The query has no ORDER BY, so the list order is
     * whatever SQLite returns; an empty table gives an empty list, never null.
     */
    public ArrayList<Team> getAllTeams() {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<Team> teams = new ArrayList<Team>();
        Team team;
        String query = "select * from " + TABLE_TEAM_NAME;
        Cursor cursor = db.rawQuery(query, null);
        while (cursor.moveToNext()) {
            // Constructor arguments are positional and must follow Team's parameter order exactly.
            // The order does not follow the table: cash comes right after rank, and the sponsor
            // week and year pair sits after team value, so moving or dropping a line shifts later
            // values into the wrong fields without a compile error when the types still match. The
            // teamSalaries column is not passed. The same list is repeated in getCupTeams, getTeam
            // and getTeamsByDivision and has to stay identical in all four.
            team = new Team(
                    cursor.getInt(cursor.getColumnIndex(TEAM_ID)),
                    cursor.getString(cursor.getColumnIndex(TEAM_NAME)),
                    cursor.getString(cursor.getColumnIndex(TEAM_SHORTNAME)),
                    cursor.getString(cursor.getColumnIndex(TEAM_COLOR_PRINCIPAL)),
                    cursor.getString(cursor.getColumnIndex(TEAM_COLOR_SECONDARY)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_RANK)),
                    cursor.getLong(cursor.getColumnIndex(TEAM_CASH)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_PLACE)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_DIVISION)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_GOAL_SCORED)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_GOAL_CONCEDED)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_CHAMPIONSHIP_1_DIVISION)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_CHAMPIONSHIP_2_DIVISION)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_CHAMPIONSHIP_3_DIVISION)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_CHAMPIONSHIP_4_DIVISION)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_CHAMPIONSHIP_5_DIVISION)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_CUPS)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_POINTS)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_WINS)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_DRAWS)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_LOSSES)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_IS_CPU_CONTROLLED)) > 0,
                    cursor.getInt(cursor.getColumnIndex(TEAM_IS_CUP)) > 0,
                    cursor.getInt(cursor.getColumnIndex(TEAM_FINANCIAL_MERCHANDISING_WEEK)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_FINANCIAL_MERCHANDISING_YEAR)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_FINANCIAL_TV_RIGHTS_WEEK)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_FINANCIAL_TV_RIGHTS_YEAR)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_FINANCIAL_TICKET_WEEK)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_FINANCIAL_TICKET_YEAR)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_TV_RIGHTS_ID)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_STADIUM_SPONSOR_ID)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_SHIRT_SPONSOR_ID)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_OTHER1_SPONSOR_ID)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_OTHER2_SPONSOR_ID)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_TRANSFERS_IN)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_TRANSFERS_OUT)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_FINANCIAL_SALARIES_WEEK)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_FINANCIAL_SALARIES_YEAR)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_TOP_TRANSFER_IN)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_TOP_TRANSFER_IN_ID)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_TOP_TRANSFER_OUT)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_TOP_TRANSFER_OUT_ID)),
                    cursor.getDouble(cursor.getColumnIndex(TEAM_ALL_TRANSFER_IN)),
                    cursor.getDouble(cursor.getColumnIndex(TEAM_ALL_TRANSFER_OUT)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_SPONSOR_STADIUM_SEASONS_LEFT)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_SPONSOR_SHIRT_SEASONS_LEFT)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_SPONSOR_OTHER1_SEASONS_LEFT)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_SPONSOR_OTHER2_SEASONS_LEFT)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_TV_RIGHTS_SEASONS_LEFT)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_TEAM_VALUE)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_FINANCIAL_SPONSOR_WEEK)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_FINANCIAL_SPONSOR_YEAR)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_BADGE)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_INJECTION_WEEK)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_INJECTION_YEAR)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_FINANCIAL_SPONSOR_PERFORMANCE_WEEK)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_FINANCIAL_SPONSOR_PERFORMANCE_YEAR)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_FINANCIAL_WEEKLY_TV_PRIZES_WEEK)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_FINANCIAL_WEEKLY_TV_PRIZES_YEAR)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_FINANCIAL_PRIZES_WEEK)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_FINANCIAL_PRIZES_YEAR)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_UPGRADE_WEEK)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_UPGRADE_YEAR)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_STADIUM_SPONSOR_YEAR)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_SHIRT_SPONSOR_YEAR)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_OTHER1_SPONSOR_YEAR)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_OTHER2_SPONSOR_YEAR)));
            // Each row gets its own Team object, since team is reassigned on every pass before it
            // is added.
            teams.add(team);
        }
        cursor.close();
        db.close();
        return teams;
    }



    /**
     * Returns the teams whose isCup column matches 1, mapped exactly as in getAllTeams; if no team
     * is flagged the list is empty.
     */
    ArrayList<Team> getCupTeams() {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<Team> teams = new ArrayList<Team>();
        Team team;
        // isCup has TEXT affinity and holds the text '1' or '0'; when SQLite compares that column
        // with the number 1 it first applies the column's text affinity to the literal, so rows
        // written with true match and rows written with false do not.
        String query = "select * from " + TABLE_TEAM_NAME + " WHERE " + TEAM_IS_CUP + " = 1 " ;
        Cursor cursor = db.rawQuery(query, null);
        while (cursor.moveToNext()) {
            team = new Team(
                    cursor.getInt(cursor.getColumnIndex(TEAM_ID)),
                    cursor.getString(cursor.getColumnIndex(TEAM_NAME)),
                    cursor.getString(cursor.getColumnIndex(TEAM_SHORTNAME)),
                    cursor.getString(cursor.getColumnIndex(TEAM_COLOR_PRINCIPAL)),
                    cursor.getString(cursor.getColumnIndex(TEAM_COLOR_SECONDARY)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_RANK)),
                    cursor.getLong(cursor.getColumnIndex(TEAM_CASH)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_PLACE)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_DIVISION)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_GOAL_SCORED)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_GOAL_CONCEDED)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_CHAMPIONSHIP_1_DIVISION)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_CHAMPIONSHIP_2_DIVISION)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_CHAMPIONSHIP_3_DIVISION)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_CHAMPIONSHIP_4_DIVISION)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_CHAMPIONSHIP_5_DIVISION)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_CUPS)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_POINTS)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_WINS)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_DRAWS)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_LOSSES)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_IS_CPU_CONTROLLED)) > 0,
                    cursor.getInt(cursor.getColumnIndex(TEAM_IS_CUP)) > 0,
                    cursor.getInt(cursor.getColumnIndex(TEAM_FINANCIAL_MERCHANDISING_WEEK)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_FINANCIAL_MERCHANDISING_YEAR)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_FINANCIAL_TV_RIGHTS_WEEK)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_FINANCIAL_TV_RIGHTS_YEAR)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_FINANCIAL_TICKET_WEEK)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_FINANCIAL_TICKET_YEAR)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_TV_RIGHTS_ID)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_STADIUM_SPONSOR_ID)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_SHIRT_SPONSOR_ID)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_OTHER1_SPONSOR_ID)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_OTHER2_SPONSOR_ID)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_TRANSFERS_IN)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_TRANSFERS_OUT)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_FINANCIAL_SALARIES_WEEK)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_FINANCIAL_SALARIES_YEAR)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_TOP_TRANSFER_IN)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_TOP_TRANSFER_IN_ID)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_TOP_TRANSFER_OUT)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_TOP_TRANSFER_OUT_ID)),
                    cursor.getDouble(cursor.getColumnIndex(TEAM_ALL_TRANSFER_IN)),
                    cursor.getDouble(cursor.getColumnIndex(TEAM_ALL_TRANSFER_OUT)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_SPONSOR_STADIUM_SEASONS_LEFT)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_SPONSOR_SHIRT_SEASONS_LEFT)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_SPONSOR_OTHER1_SEASONS_LEFT)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_SPONSOR_OTHER2_SEASONS_LEFT)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_TV_RIGHTS_SEASONS_LEFT)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_TEAM_VALUE)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_FINANCIAL_SPONSOR_WEEK)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_FINANCIAL_SPONSOR_YEAR)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_BADGE)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_INJECTION_WEEK)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_INJECTION_YEAR)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_FINANCIAL_SPONSOR_PERFORMANCE_WEEK)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_FINANCIAL_SPONSOR_PERFORMANCE_YEAR)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_FINANCIAL_WEEKLY_TV_PRIZES_WEEK)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_FINANCIAL_WEEKLY_TV_PRIZES_YEAR)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_FINANCIAL_PRIZES_WEEK)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_FINANCIAL_PRIZES_YEAR)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_UPGRADE_WEEK)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_UPGRADE_YEAR)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_STADIUM_SPONSOR_YEAR)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_SHIRT_SPONSOR_YEAR)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_OTHER1_SPONSOR_YEAR)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_OTHER2_SPONSOR_YEAR)));
            teams.add(team);
        }
        cursor.close();
        db.close();
        return teams;
    }

    /**
     * Stores a stadium sponsor id and its seasons-left count in one UPDATE, so both columns change
     * together. Argument order is team id, sponsor id, seasons, unlike the set* methods, which
     * take the value first and the team id last.
     */
    void updateStadiumSponsorship(int teamId, int id, int seasonsLeft){
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put(TEAM_STADIUM_SPONSOR_ID, id);
        cv.put(TEAM_SPONSOR_STADIUM_SEASONS_LEFT, seasonsLeft);
        db.beginTransaction();
        db.update(TABLE_TEAM_NAME, cv, TEAM_ID + " = " + teamId, null);

        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();

    }


    /**
     * COUNT(*) always yields exactly one row, so moveToFirst succeeds even on an empty table,
     * where the count read from column 0 is 0.
     */
    public int getTeamCount() {
        String countQuery = "SELECT COUNT(*) FROM " + TABLE_TEAM_NAME;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }

    /**
     * Maps every team id to its cash in one pass over the table; ids are unique, so no entry
     * overwrites another. updateCashes takes a map of this shape, so callers can read all
     * balances, change them in memory and write them back in one transaction.
     */
    HashMap<Integer, Long> getCashByTeamId() {
        HashMap<Integer, Long> idsAndCashes = new HashMap<>();
        SQLiteDatabase db = this.getReadableDatabase();

        String query = "SELECT * FROM " + TABLE_TEAM_NAME;
        Cursor cursor = db.rawQuery(query, null);

        while (cursor.moveToNext()) {
            idsAndCashes.put(cursor.getInt(cursor.getColumnIndex(TEAM_ID)),
                    cursor.getLong(cursor.getColumnIndex(TEAM_CASH)));
        }
        cursor.close();
        db.close();
        return idsAndCashes;
    }

    /**
     * Returns the division of one team; unlike most single-column getters, the fallback for a
     * missing id is 1, not 0.
     */
    public int getDivision(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT * FROM " + TABLE_TEAM_NAME + " WHERE " + TEAM_ID + " = " + id;

        Cursor cursor = db.rawQuery(query, null);
        // Default kept when no row matches; for example, asking for an id that is not in the table
        // returns 1.
        int newDivision = 1;

        while (cursor.moveToNext()) {

            newDivision = cursor.getInt(cursor.getColumnIndex(TEAM_DIVISION));
        }

        //clean up
        cursor.close();
        db.close();
        return newDivision;
    }

    /**
     * Goals conceded by one team, 0 when the id is absent.
     */
    int getGoalConceded(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT * FROM " + TABLE_TEAM_NAME + " WHERE " + TEAM_ID + " = " + id;

        Cursor cursor = db.rawQuery(query, null);
        int goal = 0;

        while (cursor.moveToNext()) {

            goal = cursor.getInt(cursor.getColumnIndex(TEAM_GOAL_CONCEDED));
        }

        //clean up
        cursor.close();
        db.close();
        return goal;
    }

    /**
     * Goals scored by one team, 0 when the id is absent.
     */
    int getGoalScored(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT * FROM " + TABLE_TEAM_NAME + " WHERE " + TEAM_ID + " = " + id;

        Cursor cursor = db.rawQuery(query, null);
        int goal = 0;

        while (cursor.moveToNext()) {

            goal = cursor.getInt(cursor.getColumnIndex(TEAM_GOAL_SCORED));
        }

        //clean up
        cursor.close();
        db.close();
        return goal;
    }

    /**
     * Writes one team's upgradeWeek. Like the other set* methods it takes the value first and the
     * team id second; swapping them writes to a different row or to none.
     */
    void setUpgradeWeek(int week, int id) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put(TeamDatabase.TEAM_UPGRADE_WEEK, week);
        db.beginTransaction();
        db.update(TeamDatabase.TABLE_TEAM_NAME, cv, TeamDatabase.TEAM_ID + " = " + id, null);

        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    /**
     * Writes one team's upgradeYear; an unknown id changes no row.
     */
    void setUpgradeYear(int year, int id){
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put(TeamDatabase.TEAM_UPGRADE_YEAR, year);
        db.beginTransaction();
        db.update(TeamDatabase.TABLE_TEAM_NAME, cv, TeamDatabase.TEAM_ID + " = " + id, null);

        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    /**
     * Shirt sponsor id of one team, or 0 when the id has no row, which is the same result a stored
     * 0 gives.
     */
    int getShirtSponsorId(int teamId){
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT * FROM " + TABLE_TEAM_NAME + " WHERE " + TEAM_ID + " = " + teamId;

        Cursor cursor = db.rawQuery(query, null);
        int sponsorId = 0;

        while (cursor.moveToNext()) {

            sponsorId = cursor.getInt(cursor.getColumnIndex(TEAM_SHIRT_SPONSOR_ID));
        }

        //clean up
        cursor.close();
        db.close();
        return sponsorId;
    }

    /**
     * Stadium sponsor id of one team, 0 when the id is absent.
     */
    int getStadiumSponsorId(int teamId){
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT * FROM " + TABLE_TEAM_NAME + " WHERE " + TEAM_ID + " = " + teamId;

        Cursor cursor = db.rawQuery(query, null);
        int sponsorId = 0;

        while (cursor.moveToNext()) {

            sponsorId = cursor.getInt(cursor.getColumnIndex(TEAM_STADIUM_SPONSOR_ID));
        }

        //clean up
        cursor.close();
        db.close();
        return sponsorId;
    }


    /**
     * Tv-rights id of one team; resetTvRights and updateTvRights change this column, and 0 comes
     * back when the team is missing.
     */
    int getTvRightsId(int teamId){
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT * FROM " + TABLE_TEAM_NAME + " WHERE " + TEAM_ID + " = " + teamId;

        Cursor cursor = db.rawQuery(query, null);
        int tvRightsId = 0;

        while (cursor.moveToNext()) {

            tvRightsId = cursor.getInt(cursor.getColumnIndex(TEAM_TV_RIGHTS_ID));
        }

        //clean up
        cursor.close();
        db.close();
        return tvRightsId;
    }

    /**
     * Injection week of one team, 0 when the id is absent; paired with setInjectionWeek.
     */
    int getInjectionWeek(int teamId){
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT * FROM " + TABLE_TEAM_NAME + " WHERE " + TEAM_ID + " = " + teamId;

        Cursor cursor = db.rawQuery(query, null);
        int week = 0;

        while (cursor.moveToNext()) {

            week = cursor.getInt(cursor.getColumnIndex(TEAM_INJECTION_WEEK));
        }

        //clean up
        cursor.close();
        db.close();
        return week;
    }

    /**
     * Injection year of one team, 0 when the id is absent; paired with setInjectionYear.
     */
    int getInjectionYear(int teamId){
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT * FROM " + TABLE_TEAM_NAME + " WHERE " + TEAM_ID + " = " + teamId;

        Cursor cursor = db.rawQuery(query, null);
        int year = 0;

        while (cursor.moveToNext()) {

            year = cursor.getInt(cursor.getColumnIndex(TEAM_INJECTION_YEAR));
        }

        //clean up
        cursor.close();
        db.close();
        return year;
    }


    /**
     * Badge of one team; when no row has the id the result is 1, not 0, the same fallback
     * getDivision uses.
     */
    public int getBadge(int teamId) {
        String query = "SELECT * FROM " + TABLE_TEAM_NAME + " WHERE " + TEAM_ID + " = " + teamId;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        int badge = 1;
        while (cursor.moveToNext()) {

            badge = cursor.getInt(cursor.getColumnIndex(TEAM_BADGE));
        }
        //clean up
        cursor.close();
        return badge;
    }


    /**
     * Returns the single Team with this id, or null when no row matches, so callers must check
     * before using the result. The mapping is the same as in getAllTeams.
     */
    Team getTeam(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        // Stays null unless the loop finds the row; with a primary-key lookup the loop runs at
        // most once.
        Team team = null;
        String query = "select * from " + TABLE_TEAM_NAME + " WHERE " + TEAM_ID + " = " + id;
        Cursor cursor = db.rawQuery(query, null);
        while (cursor.moveToNext()) {
            team = new Team(
                    cursor.getInt(cursor.getColumnIndex(TEAM_ID)),
                    cursor.getString(cursor.getColumnIndex(TEAM_NAME)),
                    cursor.getString(cursor.getColumnIndex(TEAM_SHORTNAME)),
                    cursor.getString(cursor.getColumnIndex(TEAM_COLOR_PRINCIPAL)),
                    cursor.getString(cursor.getColumnIndex(TEAM_COLOR_SECONDARY)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_RANK)),
                    cursor.getLong(cursor.getColumnIndex(TEAM_CASH)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_PLACE)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_DIVISION)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_GOAL_SCORED)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_GOAL_CONCEDED)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_CHAMPIONSHIP_1_DIVISION)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_CHAMPIONSHIP_2_DIVISION)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_CHAMPIONSHIP_3_DIVISION)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_CHAMPIONSHIP_4_DIVISION)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_CHAMPIONSHIP_5_DIVISION)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_CUPS)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_POINTS)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_WINS)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_DRAWS)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_LOSSES)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_IS_CPU_CONTROLLED)) > 0,
                    cursor.getInt(cursor.getColumnIndex(TEAM_IS_CUP)) > 0,
                    cursor.getInt(cursor.getColumnIndex(TEAM_FINANCIAL_MERCHANDISING_WEEK)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_FINANCIAL_MERCHANDISING_YEAR)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_FINANCIAL_TV_RIGHTS_WEEK)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_FINANCIAL_TV_RIGHTS_YEAR)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_FINANCIAL_TICKET_WEEK)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_FINANCIAL_TICKET_YEAR)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_TV_RIGHTS_ID)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_STADIUM_SPONSOR_ID)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_SHIRT_SPONSOR_ID)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_OTHER1_SPONSOR_ID)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_OTHER2_SPONSOR_ID)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_TRANSFERS_IN)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_TRANSFERS_OUT)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_FINANCIAL_SALARIES_WEEK)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_FINANCIAL_SALARIES_YEAR)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_TOP_TRANSFER_IN)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_TOP_TRANSFER_IN_ID)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_TOP_TRANSFER_OUT)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_TOP_TRANSFER_OUT_ID)),
                    cursor.getDouble(cursor.getColumnIndex(TEAM_ALL_TRANSFER_IN)),
                    cursor.getDouble(cursor.getColumnIndex(TEAM_ALL_TRANSFER_OUT)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_SPONSOR_STADIUM_SEASONS_LEFT)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_SPONSOR_SHIRT_SEASONS_LEFT)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_SPONSOR_OTHER1_SEASONS_LEFT)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_SPONSOR_OTHER2_SEASONS_LEFT)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_TV_RIGHTS_SEASONS_LEFT)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_TEAM_VALUE)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_FINANCIAL_SPONSOR_WEEK)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_FINANCIAL_SPONSOR_YEAR)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_BADGE)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_INJECTION_WEEK)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_INJECTION_YEAR)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_FINANCIAL_SPONSOR_PERFORMANCE_WEEK)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_FINANCIAL_SPONSOR_PERFORMANCE_YEAR)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_FINANCIAL_WEEKLY_TV_PRIZES_WEEK)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_FINANCIAL_WEEKLY_TV_PRIZES_YEAR)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_FINANCIAL_PRIZES_WEEK)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_FINANCIAL_PRIZES_YEAR)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_UPGRADE_WEEK)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_UPGRADE_YEAR)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_STADIUM_SPONSOR_YEAR)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_SHIRT_SPONSOR_YEAR)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_OTHER1_SPONSOR_YEAR)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_OTHER2_SPONSOR_YEAR)));
        }
        cursor.close();
        db.close();
        return team;
    }

    /**
     * Cash of one team as a long; 0 when the id is absent, which cannot be told apart from a team
     * whose balance is exactly 0.
     */
    public long getCash(int id) {
        SQLiteDatabase db = getReadableDatabase();
        String query = "SELECT * FROM " + TABLE_TEAM_NAME + " WHERE " + TEAM_ID + " = " + id;
        Cursor cursor = db.rawQuery(query, null);
        long cash = 0L;
        while (cursor.moveToNext()) {
            cash = cursor.getLong(cursor.getColumnIndex(TEAM_CASH));
        }
        cursor.close();
        return cash;
    }

    /**
     * Full name of one team; an empty string comes back when the id has no row.
     */
    public String getName(int id) {
        SQLiteDatabase db = this.getReadableDatabase();

        String query = "SELECT * FROM " + TABLE_TEAM_NAME + " WHERE " + TEAM_ID + " = " + id;
        Cursor cursor = db.rawQuery(query, null);

        String name = "";
        while (cursor.moveToNext()) {

            name = cursor.getString(cursor.getColumnIndex(TEAM_NAME));
        }
        cursor.close();


        db.close();
        return name;
    }

    /**
     * League place of one team, 0 when the id is absent.
     */
    public int getPlace(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT * FROM " + TABLE_TEAM_NAME + " WHERE " + TEAM_ID + " = " + id;

        Cursor cursor = db.rawQuery(query, null);
        int place = 0;

        while (cursor.moveToNext()) {

            place = cursor.getInt(cursor.getColumnIndex(TEAM_PLACE));
        }

        //clean up
        cursor.close();
        db.close();
        return place;
    }

    /**
     * Rank of one team, 0 when the id is absent.
     */
    public int getRank(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT * FROM " + TABLE_TEAM_NAME + " WHERE " + TEAM_ID + " = " + id;

        Cursor cursor = db.rawQuery(query, null);
        int rank = 0;

        while (cursor.moveToNext()) {
            rank = cursor.getInt(cursor.getColumnIndex(TEAM_RANK));
        }

        //clean up
        cursor.close();
        db.close();
        return rank;
    }

    /** The stored squad value (teamValue column) of one team, 0 when no row has this id. */
    public int getTeamValue(int id) {
        // The id is passed as a bound argument and only teamValue is selected, so column 0 of the
        // cursor is that value.
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT " + TEAM_TEAM_VALUE + " FROM " + TABLE_TEAM_NAME + " WHERE " + TEAM_ID + " = ?",
                new String[]{String.valueOf(id)});
        int value = 0;
        while (cursor.moveToNext()) {
            value = cursor.getInt(0);
        }
        cursor.close();
        db.close();
        return value;
    }

    /**
     * Short name of one team; an empty string when the id has no row.
     */
    public String getShortName(int id) {
        SQLiteDatabase db = this.getReadableDatabase();

        String query = "SELECT * FROM " + TABLE_TEAM_NAME + " WHERE " + TEAM_ID + " = " + id;
        Cursor cursor = db.rawQuery(query, null);

        String shortName = "";
        while (cursor.moveToNext()) {
            shortName = cursor.getString(cursor.getColumnIndex(TEAM_SHORTNAME));
        }

        //clean up
        cursor.close();
        db.close();
        return shortName;
    }

    /**
     * Top incoming transfer value of one team, 0 when absent; written by setTopTransferIn and
     * updateTransfers.
     */
    int getTopTransferIn(int id){
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT * FROM " + TABLE_TEAM_NAME + " WHERE " + TEAM_ID + " = " + id;

        Cursor cursor = db.rawQuery(query, null);
        int count = 0;

        while (cursor.moveToNext()) {

            count = cursor.getInt(cursor.getColumnIndex(TEAM_TOP_TRANSFER_IN));
        }

        //clean up
        cursor.close();
        db.close();
        return count;
    }

    /**
     * Top outgoing transfer value of one team, 0 when absent; written by setTopTransferOut and
     * updateTransfers.
     */
    int getTopTransferOut(int id){
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT * FROM " + TABLE_TEAM_NAME + " WHERE " + TEAM_ID + " = " + id;

        Cursor cursor = db.rawQuery(query, null);
        int count = 0;

        while (cursor.moveToNext()) {

            count = cursor.getInt(cursor.getColumnIndex(TEAM_TOP_TRANSFER_OUT));
        }

        //clean up
        cursor.close();
        db.close();
        return count;
    }

    /**
     * Count of incoming transfers of one team, 0 when absent; pairs with setTransfersIn.
     */
    int getTransfersIn(int id){
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT * FROM " + TABLE_TEAM_NAME + " WHERE " + TEAM_ID + " = " + id;

        Cursor cursor = db.rawQuery(query, null);
        int count = 0;

        while (cursor.moveToNext()) {

            count = cursor.getInt(cursor.getColumnIndex(TEAM_TRANSFERS_IN));
        }

        //clean up
        cursor.close();
        db.close();
        return count;
    }

    /**
     * Stores a tv-rights id and its seasons-left count for one team in one UPDATE; argument order
     * is team id first, as in the update*Sponsorship methods.
     */
    void updateTvRights(int teamId, int id, int seasonsLeft){
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put(TEAM_TV_RIGHTS_ID, id);
        cv.put(TEAM_TV_RIGHTS_SEASONS_LEFT, seasonsLeft);
        db.beginTransaction();
        db.update(TABLE_TEAM_NAME, cv, TEAM_ID + " = " + teamId, null);

        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();

    }


    /**
     * Draws a random contract length for updateSponsorsFromMaps, which calls it once per slot per
     * team, so the five slots of one team get independent lengths.
     */
    private int randomSeasons(){
        int seasons;
        double randomDoub = Math.random();
        // Math.random() gives a value in [0, 1): below 0.4 yields 3, 0.4 up to 0.7 yields 2, 0.7
        // up to 0.8 yields 5, and the rest yields 4. So 3 comes up 40% of the time, 2 30%, 4 20%
        // and 5 10%; a draw of 0.75 lands in the third band and returns 5. The result is always
        // between 2 and 5.
        if (randomDoub < 0.4)
            seasons = 3;
        else if (randomDoub >= 0.40 && randomDoub < 0.70)
            seasons = 2;
        else if(randomDoub >= 0.70 && randomDoub < 0.80)
            seasons = 5;
        else
            seasons = 4;
        return seasons;
    }

    /**
     * Writes topTransferOut_id for one team; teamIn is the team id that picks the row, and out_id
     * is the value written.
     */
    void setTopTransferOutId(int out_id, int teamIn){
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put(TEAM_TOP_TRANSFER_OUT_ID, out_id);
        db.beginTransaction();
        db.update(TABLE_TEAM_NAME, cv, TEAM_ID + " = " + teamIn, null);

        db.setTransactionSuccessful();
        db.endTransaction();

        db.close();
    }


    /**
     * Maps every team id to its full name in one pass; an empty table gives an empty map.
     */
    public HashMap<Integer, String> getTeamNames() {
        HashMap<Integer, String> teamIdsAndNames = new HashMap<>();
        SQLiteDatabase db = this.getReadableDatabase();

        String query = "SELECT * FROM " + TABLE_TEAM_NAME;
        Cursor cursor = db.rawQuery(query, null);

        while (cursor.moveToNext()) {
            teamIdsAndNames.put(cursor.getInt(cursor.getColumnIndex(TEAM_ID)),
                    cursor.getString(cursor.getColumnIndex(TEAM_NAME)));

        }
        cursor.close();
        db.close();
        return teamIdsAndNames;
    }

    /**
     * Writes the given value into the tvprizesYear column of one team, leaving the matching week
     * column as it was.
     */
    void setTvPrizesYear(int year, int id){
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put(TeamDatabase.TEAM_FINANCIAL_WEEKLY_TV_PRIZES_YEAR, year);
        db.beginTransaction();
        db.update(TeamDatabase.TABLE_TEAM_NAME, cv, TeamDatabase.TEAM_ID + " = " + id, null);

        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();

    }

    /**
     * Writes the outgoing transfer count of one team; value first, team id second.
     */
    void setTransfersOut(int count, int id) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put(TeamDatabase.TEAM_TRANSFERS_OUT, count);
        db.beginTransaction();
        db.update(TeamDatabase.TABLE_TEAM_NAME, cv, TeamDatabase.TEAM_ID + " = " + id, null);

        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    /**
     * Id in the first "other" sponsor slot of one team, 0 when absent.
     */
    int getSponsorOther1Id(int teamId){
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT * FROM " + TABLE_TEAM_NAME + " WHERE " + TEAM_ID + " = " + teamId;

        Cursor cursor = db.rawQuery(query, null);
        int sponsorId = 0;

        while (cursor.moveToNext()) {

            sponsorId = cursor.getInt(cursor.getColumnIndex(TEAM_OTHER1_SPONSOR_ID));
        }

        //clean up
        cursor.close();
        db.close();
        return sponsorId;
    }

    /**
     * Id in the second "other" sponsor slot of one team, 0 when absent.
     */
    int getSponsorOther2Id(int teamId){
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT * FROM " + TABLE_TEAM_NAME + " WHERE " + TEAM_ID + " = " + teamId;

        Cursor cursor = db.rawQuery(query, null);
        int sponsorId = 0;

        while (cursor.moveToNext()) {

            sponsorId = cursor.getInt(cursor.getColumnIndex(TEAM_OTHER2_SPONSOR_ID));
        }

        //clean up
        cursor.close();
        db.close();
        return sponsorId;
    }

    /**
     * Builds the same id-to-cash map as getCashByTeamId. The annotation only silences the lint
     * hint that suggests SparseArray for Integer keys and has no effect at run time.
     */
    @SuppressLint("UseSparseArrays")
    HashMap<Integer, Long> getCashByTeamIdMap(){
        HashMap<Integer, Long> idsAndCashes = new HashMap<>();
        SQLiteDatabase db = this.getReadableDatabase();

        String query = "SELECT * FROM " + TABLE_TEAM_NAME;
        Cursor cursor = db.rawQuery(query, null);

        while (cursor.moveToNext()) {
            idsAndCashes.put(cursor.getInt(cursor.getColumnIndex(TEAM_ID)),
                    cursor.getLong(cursor.getColumnIndex(TEAM_CASH)));
        }
        cursor.close();
        db.close();
        return idsAndCashes;
    }

    /**
     * Writes cash, both ticket-takings columns and the isCup flag for every team in the list; no
     * upgrade column is part of this update. All rows change in one transaction.
     */
    void updateUpgradeAndCash(ArrayList<Team> teams) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();

        // One ContentValues is reused across teams. That works only because every pass puts the
        // same keys, so each team's values replace the previous team's; a key put for some teams
        // only would be carried over into later rows.
        ContentValues cv = new ContentValues();

        for (int i = 0; i < teams.size(); i++) {


            cv.put(TeamDatabase.TEAM_CASH, teams.get(i).getCash());

            cv.put(TeamDatabase.TEAM_FINANCIAL_TICKET_WEEK, teams.get(i).getBilheteiraWeek());
            cv.put(TeamDatabase.TEAM_FINANCIAL_TICKET_YEAR, teams.get(i).getBilheteiraYear());
            cv.put(TeamDatabase.TEAM_IS_CUP, teams.get(i).isCup());


            // A team whose id has no row just updates zero rows; nothing is inserted and no error
            // is raised.
            db.update(TeamDatabase.TABLE_TEAM_NAME, cv, TeamDatabase.TEAM_ID + " = " + teams.get(i).getId(), null);

        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    /**
     * Writes the incoming transfer count of one team; value first, team id second.
     */
    void setTransfersIn(int count, int id){
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put(TeamDatabase.TEAM_TRANSFERS_IN, count);
        db.beginTransaction();
        db.update(TeamDatabase.TABLE_TEAM_NAME, cv, TeamDatabase.TEAM_ID + " = " + id, null);

        db.setTransactionSuccessful();
        db.endTransaction();

        db.close();
    }

    /**
     * Secondary colour string of one team; an empty string when the id is absent.
     */
    String getColorSecondary(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT * FROM " + TABLE_TEAM_NAME + " WHERE " + TEAM_ID + " = " + id;

        Cursor cursor = db.rawQuery(query, null);
        String color = "";

        while (cursor.moveToNext()) {

            color = cursor.getString(cursor.getColumnIndex(TEAM_COLOR_SECONDARY));
        }

        //clean up
        cursor.close();
        db.close();
        return color;
    }

    /**
     * Writes upgradeYear and cash for every team in one transaction, leaving all other columns as
     * stored.
     */
    void updateTeamsUpgradeYear(ArrayList<Team> teams) {
        SQLiteDatabase db = this.getWritableDatabase();

        // Prints a marker line, then one "name: upgradesYear" line per team, to standard output;
        // these prints do not affect what is stored.
        System.out.println(".......");

        db.beginTransaction();
        ContentValues cv = new ContentValues();

        for (int i = 0; i < teams.size(); i++) {
            System.out.println(teams.get(i).getName() + ": " + teams.get(i).getUpgradesYear());
            cv.put(TeamDatabase.TEAM_UPGRADE_YEAR, teams.get(i).getUpgradesYear());
            cv.put(TeamDatabase.TEAM_CASH, teams.get(i).getCash());

            db.update(TeamDatabase.TABLE_TEAM_NAME, cv, TeamDatabase.TEAM_ID + " = "
                    + teams.get(i).getId(), null);

        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    /**
     * Writes the state that changes as the season goes on for every team: place, points, results,
     * goals, cash, the week and year pairs of each income and expense column, upgrades and the
     * sponsor-contract years. Rank, division, trophies, transfer columns, sponsor ids and seasons
     * left are not included and keep their stored values; injection year is not in the set either,
     * and setInjectionYear writes it.
     */
    void updateTeams(ArrayList<Team> teams) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();

        // Reused across teams; it works only because every key is put on every pass, as in
        // updateUpgradeAndCash.
        ContentValues cv = new ContentValues();

        for (int i = 0; i < teams.size(); i++) {

            cv.put(TeamDatabase.TEAM_PLACE, teams.get(i).getPlace());
            cv.put(TeamDatabase.TEAM_POINTS, teams.get(i).getPoints());
            cv.put(TeamDatabase.TEAM_WINS, teams.get(i).getWins());
            cv.put(TeamDatabase.TEAM_DRAWS, teams.get(i).getDraws());
            cv.put(TeamDatabase.TEAM_LOSSES, teams.get(i).getLosses());
            cv.put(TeamDatabase.TEAM_CASH, teams.get(i).getCash());
            cv.put(TeamDatabase.TEAM_FINANCIAL_TICKET_WEEK, teams.get(i).getBilheteiraWeek());
            cv.put(TeamDatabase.TEAM_FINANCIAL_TICKET_YEAR, teams.get(i).getBilheteiraYear());
            cv.put(TeamDatabase.TEAM_GOAL_SCORED, teams.get(i).getGoalScored());
            cv.put(TeamDatabase.TEAM_GOAL_CONCEDED, teams.get(i).getGoalConceded());

            cv.put(TeamDatabase.TEAM_FINANCIAL_MERCHANDISING_WEEK, teams.get(i).getMerchadisingWeek());
            cv.put(TeamDatabase.TEAM_FINANCIAL_MERCHANDISING_YEAR, teams.get(i).getMerchadisingYear());
            cv.put(TeamDatabase.TEAM_FINANCIAL_SALARIES_WEEK, teams.get(i).getSalariesWeek());
            cv.put(TeamDatabase.TEAM_FINANCIAL_SALARIES_YEAR, teams.get(i).getSalariesYear());
            cv.put(TeamDatabase.TEAM_FINANCIAL_SPONSOR_WEEK, teams.get(i).getSponsorWeek());
            cv.put(TeamDatabase.TEAM_FINANCIAL_SPONSOR_YEAR, teams.get(i).getSponsorYear());
            cv.put(TeamDatabase.TEAM_FINANCIAL_TV_RIGHTS_WEEK, teams.get(i).getTvRightsWeek());
            cv.put(TeamDatabase.TEAM_FINANCIAL_TV_RIGHTS_YEAR, teams.get(i).getTvRightsYear());
            cv.put(TeamDatabase.TEAM_INJECTION_WEEK, teams.get(i).getInjectionWeek());
            cv.put(TeamDatabase.TEAM_FINANCIAL_PRIZES_WEEK, teams.get(i).getPrizesWeek());
            cv.put(TeamDatabase.TEAM_FINANCIAL_PRIZES_YEAR, teams.get(i).getPrizesYear());
            cv.put(TeamDatabase.TEAM_FINANCIAL_WEEKLY_TV_PRIZES_WEEK, teams.get(i).getTvRightsWeek_prizes());
            cv.put(TeamDatabase.TEAM_FINANCIAL_WEEKLY_TV_PRIZES_YEAR, teams.get(i).getTvRightsYear_prizes());
            cv.put(TeamDatabase.TEAM_FINANCIAL_SPONSOR_PERFORMANCE_WEEK, teams.get(i).getSponsorWeek_performance());
            cv.put(TeamDatabase.TEAM_FINANCIAL_SPONSOR_PERFORMANCE_YEAR, teams.get(i).getSponsorYear_performance());
            cv.put(TeamDatabase.TEAM_UPGRADE_WEEK, teams.get(i).getUpgradesWeek());
            cv.put(TeamDatabase.TEAM_UPGRADE_YEAR, teams.get(i).getUpgradesYear());
            cv.put(TEAM_STADIUM_SPONSOR_YEAR, teams.get(i).getSponsorStadiumYear());
            cv.put(TEAM_SHIRT_SPONSOR_YEAR, teams.get(i).getSponsorShirtYear());
            cv.put(TEAM_OTHER1_SPONSOR_YEAR, teams.get(i).getSponsorOther1Year());
            cv.put(TEAM_OTHER2_SPONSOR_YEAR, teams.get(i).getSponsorOther2Year());
            // Matches the row by the Team's id; a list entry whose id has no row changes nothing.
            db.update(TeamDatabase.TABLE_TEAM_NAME, cv, TeamDatabase.TEAM_ID + " = "
                    + teams.get(i).getId(), null);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    /**
     * Writes the top outgoing transfer value of one team; value first, team id second.
     */
    void setTopTransferOut(int count, int id){
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put(TeamDatabase.TEAM_TOP_TRANSFER_OUT, count);
        db.beginTransaction();
        db.update(TeamDatabase.TABLE_TEAM_NAME, cv, TeamDatabase.TEAM_ID + " = " + id, null);

        db.setTransactionSuccessful();
        db.endTransaction();

        db.close();
    }

    /**
     * Total of outgoing transfers for one team as a double, 0 when the id has no row.
     */
    public double getAllTransferOut(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT * FROM " + TABLE_TEAM_NAME + " WHERE " + TEAM_ID + " = " + id;

        Cursor cursor = db.rawQuery(query, null);
        double count = 0;

        while (cursor.moveToNext()) {

            // The column is DOUBLE and is read with getDouble: a stored 12.7 comes back as 12.7.
            count = cursor.getDouble(cursor.getColumnIndex(TEAM_ALL_TRANSFER_OUT));
        }

        //clean up
        cursor.close();
        db.close();
        return count;
    }

    /**
     * Principal colour string of one team; an empty string when the id is absent.
     */
    String getColorPrincipal(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT * FROM " + TABLE_TEAM_NAME + " WHERE " + TEAM_ID + " = " + id;

        Cursor cursor = db.rawQuery(query, null);
        String color = "";

        while (cursor.moveToNext()) {

            color = cursor.getString(cursor.getColumnIndex(TEAM_COLOR_PRINCIPAL));
        }

        //clean up
        cursor.close();
        db.close();
        return color;
    }

    /**
     * Writes topTransferIn_id for one team; teamIn picks the row and in_id is the value written.
     */
    void setTopTransferInId(int in_id, int teamIn){
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put(TEAM_TOP_TRANSFER_IN_ID, in_id);
        db.beginTransaction();
        db.update(TABLE_TEAM_NAME, cv, TEAM_ID + " = " + teamIn, null);

        db.setTransactionSuccessful();
        db.endTransaction();

        db.close();
    }

    /**
     * Removes every team row but keeps the table and its schema, so insertTeams can refill it
     * afterwards with the same ids without primary-key clashes.
     */
    void deleteAllTeams(){
        SQLiteDatabase db = this.getWritableDatabase();

        // A null where clause deletes all rows; this single statement runs without an explicit
        // transaction.
        db.delete(TABLE_TEAM_NAME,null,null);

        db.close();
    }

    /**
     * Inserts one row per Team inside a single transaction, taking the id from getId. An id
     * already in the table, or repeated in the list, makes that insert return -1 while the others
     * still go in; after deleteAllTeams no id can clash with an old row.
     */
    public void insertTeams(ArrayList<Team> teams) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();

        // Reused across teams; every column key is put on each pass, so no value leaks from one
        // team into the next.
        ContentValues cv = new ContentValues();

        for (int i = 0; i < teams.size(); i++) {

            cv.put(TeamDatabase.TEAM_ID, teams.get(i).getId());
            cv.put(TeamDatabase.TEAM_NAME, teams.get(i).getName());
            cv.put(TeamDatabase.TEAM_SHORTNAME, teams.get(i).getShortName());
            cv.put(TeamDatabase.TEAM_COLOR_PRINCIPAL, teams.get(i).getColorPrincipal());
            cv.put(TeamDatabase.TEAM_COLOR_SECONDARY, teams.get(i).getColorSecundary());
            cv.put(TeamDatabase.TEAM_PLACE, teams.get(i).getPlace());
            cv.put(TeamDatabase.TEAM_RANK, teams.get(i).getRank());
            cv.put(TeamDatabase.TEAM_DIVISION, teams.get(i).getDivision());
            cv.put(TeamDatabase.TEAM_GOAL_SCORED, teams.get(i).getGoalScored());
            cv.put(TeamDatabase.TEAM_GOAL_CONCEDED, teams.get(i).getGoalConceded());

            cv.put(TeamDatabase.TEAM_CHAMPIONSHIP_1_DIVISION, teams.get(i).getChampionship_1div());
            cv.put(TeamDatabase.TEAM_CHAMPIONSHIP_2_DIVISION, teams.get(i).getChampionship_2div());
            cv.put(TeamDatabase.TEAM_CHAMPIONSHIP_3_DIVISION, teams.get(i).getChampionship_3div());
            cv.put(TeamDatabase.TEAM_CHAMPIONSHIP_4_DIVISION, teams.get(i).getChampionship_4div());
            cv.put(TeamDatabase.TEAM_CHAMPIONSHIP_5_DIVISION, teams.get(i).getChampionship_5div());
            cv.put(TeamDatabase.TEAM_CUPS, teams.get(i).getCups());
            cv.put(TeamDatabase.TEAM_POINTS, teams.get(i).getPoints());
            cv.put(TeamDatabase.TEAM_WINS, teams.get(i).getWins());
            cv.put(TeamDatabase.TEAM_DRAWS, teams.get(i).getDraws());
            cv.put(TeamDatabase.TEAM_LOSSES, teams.get(i).getLosses());
            // The CPU flag is read from the isCPU field directly rather than through a getter, and
            // stored as 1 or 0.
            cv.put(TeamDatabase.TEAM_IS_CPU_CONTROLLED, teams.get(i).isCPU);
            cv.put(TeamDatabase.TEAM_IS_CUP, teams.get(i).isCup());
            cv.put(TeamDatabase.TEAM_CASH, teams.get(i).getCash());

            cv.put(TEAM_INJECTION_WEEK, teams.get(i).getInjectionWeek());
            cv.put(TEAM_INJECTION_YEAR, teams.get(i).getInjectionYear());
            cv.put(TeamDatabase.TEAM_FINANCIAL_MERCHANDISING_WEEK, teams.get(i).getMerchadisingWeek());
            cv.put(TeamDatabase.TEAM_FINANCIAL_MERCHANDISING_YEAR, teams.get(i).getMerchadisingYear());
            cv.put(TeamDatabase.TEAM_FINANCIAL_SPONSOR_WEEK, teams.get(i).getSponsorWeek());
            cv.put(TeamDatabase.TEAM_FINANCIAL_SPONSOR_YEAR, teams.get(i).getSponsorYear());
            cv.put(TeamDatabase.TEAM_FINANCIAL_TV_RIGHTS_WEEK, teams.get(i).getTvRightsWeek());
            cv.put(TeamDatabase.TEAM_FINANCIAL_TV_RIGHTS_YEAR, teams.get(i).getTvRightsYear());
            cv.put(TeamDatabase.TEAM_FINANCIAL_TICKET_WEEK, teams.get(i).getBilheteiraWeek());
            cv.put(TeamDatabase.TEAM_FINANCIAL_TICKET_YEAR, teams.get(i).getBilheteiraYear());

            cv.put(TeamDatabase.TEAM_TRANSFERS_IN, teams.get(i).getTransfersIn());
            cv.put(TeamDatabase.TEAM_TRANSFERS_OUT, teams.get(i).getTransfersOut());

            cv.put(TeamDatabase.TEAM_FINANCIAL_SALARIES_WEEK, teams.get(i).getSalariesWeek());
            cv.put(TeamDatabase.TEAM_FINANCIAL_SALARIES_YEAR, teams.get(i).getSalariesYear());

            cv.put(TeamDatabase.TEAM_TOP_TRANSFER_IN, teams.get(i).getTopTransferIn());
            cv.put(TeamDatabase.TEAM_TOP_TRANSFER_OUT, teams.get(i).getTopTransferOut());

            cv.put(TeamDatabase.TEAM_TOP_TRANSFER_IN_ID, teams.get(i).getTopTransferIn_id());
            cv.put(TeamDatabase.TEAM_TOP_TRANSFER_OUT_ID, teams.get(i).getTopTransferOut_id());

            cv.put(TeamDatabase.TEAM_ALL_TRANSFER_IN, teams.get(i).getAllTransferIn());
            cv.put(TeamDatabase.TEAM_ALL_TRANSFER_OUT, teams.get(i).getAllTransferOut());

            cv.put(TEAM_SPONSOR_SHIRT_SEASONS_LEFT, teams.get(i).getNumSeasonsLeft_sponsorship_shirt());
            cv.put(TEAM_SPONSOR_OTHER1_SEASONS_LEFT, teams.get(i).getNumSeasonsLeft_sponsorship_other1());
            cv.put(TEAM_SPONSOR_OTHER2_SEASONS_LEFT, teams.get(i).getNumSeasonsLeft_sponsorship_other2());
            cv.put(TEAM_SPONSOR_STADIUM_SEASONS_LEFT, teams.get(i).getNumSeasonsLeft_sponsorship_stadium());

            cv.put(TEAM_TV_RIGHTS_SEASONS_LEFT, teams.get(i).getNumSeasonsLeft_tvRights());

            cv.put(TEAM_TEAM_VALUE, teams.get(i).getTeamValue());
            cv.put(TEAM_TEAM_SALARIES, teams.get(i).getTeamSalaries());

            cv.put(TeamDatabase.TEAM_BADGE, teams.get(i).getBadge());

            cv.put(TeamDatabase.TEAM_FINANCIAL_PRIZES_WEEK, teams.get(i).getPrizesWeek());
            cv.put(TeamDatabase.TEAM_FINANCIAL_PRIZES_YEAR, teams.get(i).getPrizesYear());
            cv.put(TeamDatabase.TEAM_FINANCIAL_WEEKLY_TV_PRIZES_WEEK, teams.get(i).getTvRightsWeek_prizes());
            cv.put(TeamDatabase.TEAM_FINANCIAL_WEEKLY_TV_PRIZES_YEAR, teams.get(i).getTvRightsYear_prizes());
            cv.put(TeamDatabase.TEAM_FINANCIAL_SPONSOR_PERFORMANCE_WEEK, teams.get(i).getSponsorWeek_performance());
            cv.put(TeamDatabase.TEAM_FINANCIAL_SPONSOR_PERFORMANCE_YEAR, teams.get(i).getSponsorYear_performance());
            cv.put(TeamDatabase.TEAM_UPGRADE_WEEK, teams.get(i).getUpgradesWeek());
            cv.put(TeamDatabase.TEAM_UPGRADE_YEAR, teams.get(i).getUpgradesYear());
            cv.put(TEAM_STADIUM_SPONSOR_YEAR, teams.get(i).getSponsorStadiumYear());
            cv.put(TEAM_SHIRT_SPONSOR_YEAR, teams.get(i).getSponsorShirtYear());
            cv.put(TEAM_OTHER1_SPONSOR_YEAR, teams.get(i).getSponsorOther1Year());
            cv.put(TEAM_OTHER2_SPONSOR_YEAR, teams.get(i).getSponsorOther2Year());

            cv.put(TEAM_STADIUM_SPONSOR_ID, teams.get(i).getId_sponsorship_stadium());
            cv.put(TEAM_SHIRT_SPONSOR_ID, teams.get(i).getId_sponsorship_shirt());
            cv.put(TEAM_OTHER1_SPONSOR_ID, teams.get(i).getId_sponsorship_other1());
            cv.put(TEAM_OTHER2_SPONSOR_ID, teams.get(i).getId_sponsorship_other2());
            cv.put(TEAM_TV_RIGHTS_ID, teams.get(i).getId_tvRights());

            // Keys are column names, so the order of the puts above is irrelevant to the insert.
            db.insert(TeamDatabase.TABLE_TEAM_NAME, null, cv);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    /**
     * Returns the teams of one division, mapped as in getAllTeams; a division number with no teams
     * gives an empty list.
     */
    ArrayList<Team> getTeamsByDivision(int division) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<Team> teams = new ArrayList<Team>();
        Team team;
        // The int argument is appended as a numeric literal and compared with the INTEGER division
        // column.
        String query = "select * from " + TABLE_TEAM_NAME + " WHERE " + TEAM_DIVISION + " = " + division;
        Cursor cursor = db.rawQuery(query, null);
        while (cursor.moveToNext()) {
            team = new Team(
                    cursor.getInt(cursor.getColumnIndex(TEAM_ID)),
                    cursor.getString(cursor.getColumnIndex(TEAM_NAME)),
                    cursor.getString(cursor.getColumnIndex(TEAM_SHORTNAME)),
                    cursor.getString(cursor.getColumnIndex(TEAM_COLOR_PRINCIPAL)),
                    cursor.getString(cursor.getColumnIndex(TEAM_COLOR_SECONDARY)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_RANK)),
                    cursor.getLong(cursor.getColumnIndex(TEAM_CASH)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_PLACE)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_DIVISION)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_GOAL_SCORED)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_GOAL_CONCEDED)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_CHAMPIONSHIP_1_DIVISION)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_CHAMPIONSHIP_2_DIVISION)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_CHAMPIONSHIP_3_DIVISION)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_CHAMPIONSHIP_4_DIVISION)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_CHAMPIONSHIP_5_DIVISION)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_CUPS)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_POINTS)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_WINS)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_DRAWS)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_LOSSES)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_IS_CPU_CONTROLLED)) > 0,
                    cursor.getInt(cursor.getColumnIndex(TEAM_IS_CUP)) > 0,
                    cursor.getInt(cursor.getColumnIndex(TEAM_FINANCIAL_MERCHANDISING_WEEK)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_FINANCIAL_MERCHANDISING_YEAR)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_FINANCIAL_TV_RIGHTS_WEEK)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_FINANCIAL_TV_RIGHTS_YEAR)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_FINANCIAL_TICKET_WEEK)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_FINANCIAL_TICKET_YEAR)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_TV_RIGHTS_ID)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_STADIUM_SPONSOR_ID)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_SHIRT_SPONSOR_ID)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_OTHER1_SPONSOR_ID)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_OTHER2_SPONSOR_ID)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_TRANSFERS_IN)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_TRANSFERS_OUT)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_FINANCIAL_SALARIES_WEEK)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_FINANCIAL_SALARIES_YEAR)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_TOP_TRANSFER_IN)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_TOP_TRANSFER_IN_ID)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_TOP_TRANSFER_OUT)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_TOP_TRANSFER_OUT_ID)),
                    cursor.getDouble(cursor.getColumnIndex(TEAM_ALL_TRANSFER_IN)),
                    cursor.getDouble(cursor.getColumnIndex(TEAM_ALL_TRANSFER_OUT)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_SPONSOR_STADIUM_SEASONS_LEFT)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_SPONSOR_SHIRT_SEASONS_LEFT)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_SPONSOR_OTHER1_SEASONS_LEFT)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_SPONSOR_OTHER2_SEASONS_LEFT)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_TV_RIGHTS_SEASONS_LEFT)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_TEAM_VALUE)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_FINANCIAL_SPONSOR_WEEK)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_FINANCIAL_SPONSOR_YEAR)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_BADGE)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_INJECTION_WEEK)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_INJECTION_YEAR)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_FINANCIAL_SPONSOR_PERFORMANCE_WEEK)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_FINANCIAL_SPONSOR_PERFORMANCE_YEAR)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_FINANCIAL_WEEKLY_TV_PRIZES_WEEK)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_FINANCIAL_WEEKLY_TV_PRIZES_YEAR)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_FINANCIAL_PRIZES_WEEK)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_FINANCIAL_PRIZES_YEAR)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_UPGRADE_WEEK)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_UPGRADE_YEAR)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_STADIUM_SPONSOR_YEAR)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_SHIRT_SPONSOR_YEAR)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_OTHER1_SPONSOR_YEAR)),
                    cursor.getInt(cursor.getColumnIndex(TEAM_OTHER2_SPONSOR_YEAR)));
            teams.add(team);
        }
        cursor.close();
        db.close();
        return teams;
    }

    /**
     * Writes all eight transfer columns, counts, totals, top values and top ids in both
     * directions, for every team in one transaction; other columns are untouched.
     */
    void updateTransfers(ArrayList<Team> teams){

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();

        db.beginTransaction();

        for (int i = 0; i < teams.size(); i++) {
            cv.put(TEAM_TRANSFERS_OUT, teams.get(i).getTransfersOut());
            cv.put(TEAM_ALL_TRANSFER_OUT, teams.get(i).getAllTransferOut());
            cv.put(TEAM_TOP_TRANSFER_OUT, teams.get(i).getTopTransferOut());
            cv.put(TEAM_TOP_TRANSFER_OUT_ID, teams.get(i).getTopTransferOut_id());

            cv.put(TEAM_TRANSFERS_IN, teams.get(i).getTransfersIn());
            cv.put(TEAM_ALL_TRANSFER_IN, teams.get(i).getAllTransferIn());
            cv.put(TEAM_TOP_TRANSFER_IN, teams.get(i).getTopTransferIn());
            cv.put(TEAM_TOP_TRANSFER_IN_ID, teams.get(i).getTopTransferIn_id());


            db.update(TABLE_TEAM_NAME, cv, TEAM_ID + " = " + teams.get(i).getId(), null);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    /**
     * Stores a shirt sponsor id and its seasons-left count for one team in one UPDATE; the team id
     * comes first.
     */
    void updateShirtSponsorship(int teamId, int id, int seasonsLeft) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();

        cv.put(TEAM_SHIRT_SPONSOR_ID, id);
        cv.put(TEAM_SPONSOR_SHIRT_SEASONS_LEFT, seasonsLeft);

        db.beginTransaction();

        db.update(TABLE_TEAM_NAME, cv, TEAM_ID + " = " + teamId, null);

        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();

    }

    /**
     * Total of incoming transfers for one team as a double, 0 when the id has no row.
     */
    public double getAllTransferIn(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT * FROM " + TABLE_TEAM_NAME + " WHERE " + TEAM_ID + " = " + id;

        Cursor cursor = db.rawQuery(query, null);
        double count = 0;

        while (cursor.moveToNext()) {

            // Same as getAllTransferOut: a stored 12.7 returns 12.7.
            count = cursor.getDouble(cursor.getColumnIndex(TEAM_ALL_TRANSFER_IN));
        }

        //clean up
        cursor.close();
        db.close();
        return count;
    }

    /**
     * Writes the top incoming transfer value of one team; value first, team id second.
     */
    void setTopTransferIn(int count, int id){
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put(TeamDatabase.TEAM_TOP_TRANSFER_IN, count);
        db.beginTransaction();
        db.update(TeamDatabase.TABLE_TEAM_NAME, cv, TeamDatabase.TEAM_ID + " = " + id, null);

        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    /**
     * Stores the first "other" sponsor id and its seasons-left count for one team in one UPDATE;
     * the team id comes first.
     */
    void updateOther1Sponsorship(int teamId, int id, int seasonsLeft) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();

        cv.put(TEAM_OTHER1_SPONSOR_ID, id);
        cv.put(TEAM_SPONSOR_OTHER1_SEASONS_LEFT, seasonsLeft);

        db.beginTransaction();

        db.update(TABLE_TEAM_NAME, cv, TEAM_ID + " = " + teamId, null);

        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();

    }

    /**
     * Stores the second "other" sponsor id and its seasons-left count for one team in one UPDATE;
     * the team id comes first.
     */
    void updateOther2Sponsorship(int teamId, int id, int seasonsLeft){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();

        cv.put(TEAM_OTHER2_SPONSOR_ID, id);
        cv.put(TEAM_SPONSOR_OTHER2_SEASONS_LEFT, seasonsLeft);

        db.beginTransaction();

        db.update(TABLE_TEAM_NAME, cv, TEAM_ID + " = " + teamId, null);

        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    /**
     * Overwrites one team's cash with the given long; it does not add to the old balance, so a
     * caller adding income must read getCash first and pass the sum.
     */
    public void setCash(long value, int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();

        cv.put(TeamDatabase.TEAM_CASH, value);

        db.beginTransaction();
        db.update(TeamDatabase.TABLE_TEAM_NAME, cv, TeamDatabase.TEAM_ID + " = " + id, null);

        db.setTransactionSuccessful();
        db.endTransaction();

        db.close();

    }

    /**
     * Writes each entry's cash to the row whose id is the key. Each entry touches a different row,
     * so HashMap iteration order does not affect the result; an empty map commits an empty
     * transaction.
     */
    @SuppressLint("UseSparseArrays")
    void updateCashes(HashMap<Integer, Long> idsAndCashes) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        db.beginTransaction();

        for (Map.Entry<Integer, Long> entry : idsAndCashes.entrySet()) {
            cv.put(TEAM_CASH, entry.getValue());
            db.update(TABLE_TEAM_NAME, cv, TEAM_ID + " = " + entry.getKey(), null);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    /**
     * Reassigns all five contract slots for the teams keyed in teamIdsAndTvRights, looking up the
     * same key in the other four maps. Each slot gets a fresh length from randomSeasons, so one
     * team might end with tv rights for 3 seasons and a stadium deal for 5. Teams absent from the
     * tv-rights map are not touched even if they appear in the other maps.
     */
    void updateSponsorsFromMaps(HashMap<Integer, Integer> teamIdsAndTvRights,
                               HashMap<Integer, Integer> teamIdsAndStadiums,
                               HashMap<Integer,Integer> teamIdsAndShirt,
                               HashMap<Integer, Integer> teamIdsAndOther1,
                               HashMap<Integer, Integer> teamIdsAndOther2){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        db.beginTransaction();

        // Keys are unboxed to int for the loop and appended to the where clause of each update.
        for (int key: teamIdsAndTvRights.keySet()) {
            cv.put(TEAM_TV_RIGHTS_ID, teamIdsAndTvRights.get(key));
            // A separate randomSeasons call per slot, so the five seasons-left values of one team
            // are drawn independently.
            cv.put(TEAM_TV_RIGHTS_SEASONS_LEFT, randomSeasons());
            // Map.get returns null for a key this map lacks, and putting a null Integer sets that
            // column to NULL for the team.
            cv.put(TEAM_STADIUM_SPONSOR_ID, teamIdsAndStadiums.get(key));
            cv.put(TEAM_SPONSOR_STADIUM_SEASONS_LEFT, randomSeasons());

            cv.put(TEAM_SHIRT_SPONSOR_ID, teamIdsAndShirt.get(key));
            cv.put(TEAM_SPONSOR_SHIRT_SEASONS_LEFT, randomSeasons());
            cv.put(TEAM_OTHER1_SPONSOR_ID, teamIdsAndOther1.get(key));
            cv.put(TEAM_SPONSOR_OTHER1_SEASONS_LEFT, randomSeasons());
            cv.put(TEAM_OTHER2_SPONSOR_ID, teamIdsAndOther2.get(key));
            cv.put(TEAM_SPONSOR_OTHER2_SEASONS_LEFT, randomSeasons());

            db.update(TABLE_TEAM_NAME, cv, TEAM_ID + " = " + key, null);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    /**
     * Writes the five contract ids and their seasons-left counts from each Team; unlike
     * updateSponsorsFromMaps, the lengths come from the objects, not from randomSeasons.
     */
    void updateSponsorIds(ArrayList<Team> teams){
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();

        ContentValues cv = new ContentValues();

        for (int i = 0; i < teams.size(); i++) {

            cv.put(TEAM_TV_RIGHTS_ID, teams.get(i).getId_tvRights());
            cv.put(TEAM_STADIUM_SPONSOR_ID, teams.get(i).getId_sponsorship_stadium());
            cv.put(TEAM_SHIRT_SPONSOR_ID, teams.get(i).getId_sponsorship_shirt());
            cv.put(TEAM_OTHER1_SPONSOR_ID, teams.get(i).getId_sponsorship_other1());
            cv.put(TEAM_OTHER2_SPONSOR_ID, teams.get(i).getId_sponsorship_other2());

            cv.put(TEAM_TV_RIGHTS_SEASONS_LEFT, teams.get(i).getNumSeasonsLeft_tvRights());
            cv.put(TEAM_SPONSOR_STADIUM_SEASONS_LEFT, teams.get(i).getNumSeasonsLeft_sponsorship_stadium());
            cv.put(TEAM_SPONSOR_SHIRT_SEASONS_LEFT, teams.get(i).getNumSeasonsLeft_sponsorship_shirt());
            cv.put(TEAM_SPONSOR_OTHER1_SEASONS_LEFT, teams.get(i).getNumSeasonsLeft_sponsorship_other1());
            cv.put(TEAM_SPONSOR_OTHER2_SEASONS_LEFT, teams.get(i).getNumSeasonsLeft_sponsorship_other2());

            db.update(TeamDatabase.TABLE_TEAM_NAME, cv, TeamDatabase.TEAM_ID + " = "
                    + teams.get(i).getId(), null);

        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();

    }

    /**
     * Writes teamValue for each id in the map, all in one transaction; ids without a row change
     * nothing.
     */
    void updateTeamValues(HashMap<Integer, Integer> teams) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        db.beginTransaction();

        for (int key : teams.keySet()) {
            cv.put(TEAM_TEAM_VALUE, teams.get(key));
            db.update(TABLE_TEAM_NAME, cv, TEAM_ID + " = " + key, null);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    /**
     * Stored in the DOUBLE column as given. getAllTransferOut later reads it back with its
     * fractional part.
     */
    void setAllTransferOut(double count, int id){
        // Value first, team id second, like the other set* methods; an unknown id changes no row.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put(TEAM_ALL_TRANSFER_OUT, count);

        db.beginTransaction();
        db.update(TABLE_TEAM_NAME, cv, TEAM_ID + " = " + id, null);

        db.setTransactionSuccessful();
        db.endTransaction();

        db.close();
    }

    /**
     * Stored in the DOUBLE column as given. getAllTransferIn later reads it back with its
     * fractional part.
     */
    void setAllTransferIn(double count, int id){
        // Value first, team id second; the total is replaced, not added to.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put(TEAM_ALL_TRANSFER_IN, count);

        db.beginTransaction();
        db.update(TABLE_TEAM_NAME, cv, TEAM_ID + " = " + id, null);

        db.setTransactionSuccessful();
        db.endTransaction();

        db.close();
    }

    /**
     * Writes one team's injection year; value first, team id second.
     */
    void setInjectionYear(int year, int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();

        cv.put(TEAM_INJECTION_YEAR, year);
        db.beginTransaction();

        db.update(TABLE_TEAM_NAME, cv, TEAM_ID + " = " + id, null);

        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    /**
     * Stores the flag as 1 or 0 in the TEXT isCPU column; readers treat any stored value above 0
     * as true.
     */
    void setCpu(boolean cpuControlled, int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();

        cv.put(TEAM_IS_CPU_CONTROLLED, cpuControlled);
        db.beginTransaction();

        db.update(TABLE_TEAM_NAME, cv, TEAM_ID + " = " + id, null);

        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    /**
     * Writes one team's injection week; value first, team id second.
     */
    void setInjectionWeek(int week, int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();

        cv.put(TEAM_INJECTION_WEEK, week);
        db.beginTransaction();

        db.update(TABLE_TEAM_NAME, cv, TEAM_ID + " = " + id, null);

        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    /**
     * Reads all five contract ids of one team and returns their product rather than the ids
     * themselves, so the result is 0 when any slot holds 0 or when no row has the id.
     */
    int getSponsorProductId(int teamId) {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT * FROM " + TABLE_TEAM_NAME + " WHERE " + TEAM_ID + " = " + teamId;

        Cursor cursor = db.rawQuery(query, null);
        int tvRightsId = 0;
        int stadiumId = 0;
        int shirtId = 0;
        int other1Id = 0;
        int other2Id = 0;

        while (cursor.moveToNext()) {

            tvRightsId = cursor.getInt(cursor.getColumnIndex(TEAM_TV_RIGHTS_ID));
            stadiumId = cursor.getInt(cursor.getColumnIndex(TEAM_STADIUM_SPONSOR_ID));
            shirtId = cursor.getInt(cursor.getColumnIndex(TEAM_SHIRT_SPONSOR_ID));
            other1Id = cursor.getInt(cursor.getColumnIndex(TEAM_OTHER1_SPONSOR_ID));
            other2Id = cursor.getInt(cursor.getColumnIndex(TEAM_OTHER2_SPONSOR_ID));
        }

        //clean up
        cursor.close();
        db.close();
        // Example: ids 2, 3, 1, 4 and 5 give 120. The multiplication is in int and wraps on
        // overflow, and different id sets can give the same product, such as 6, 1, 1, 1, 1 and 2,
        // 3, 1, 1, 1.
        return tvRightsId * stadiumId * shirtId * other1Id * other2Id;
    }

    /**
     * Looks a team up by name with LIKE; SQLite's LIKE ignores case for ASCII letters by default
     * and treats % and _ in the name as wildcards. With several matches the id of the last row
     * returned wins; with none the result is 0.
     */
    int getTeamIdByName(String name) {
        String query = "SELECT * FROM " + TABLE_TEAM_NAME +
                " WHERE " + TEAM_NAME + " like ?";
        SQLiteDatabase db = this.getReadableDatabase();
        // The name is bound as an argument rather than pasted into the SQL, so quotes inside it
        // need no escaping.
        Cursor cursor = db.rawQuery(query, new String[]{name});
        int teamId = 0;
        while (cursor.moveToNext()) {
            teamId = cursor.getInt(cursor.getColumnIndex(TEAM_ID));
        }
        //clean up
        cursor.close();
        return teamId;
    }

    /**
     * Stores what a cup round changes for each team: cash, the round's and the season's cup
     * takings (the prize columns) and whether the team is still in the cup.
     */
    void updateTeamFinances(ArrayList<Team> teams) {
        // Uses the bound-argument form of update for the id; each pass puts the same four keys, so
        // the reused ContentValues carries nothing over from the previous team.
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues cv = new ContentValues();
        for (int i = 0; i < teams.size(); i++) {
            cv.put(TEAM_CASH, teams.get(i).getCash());
            cv.put(TEAM_FINANCIAL_PRIZES_WEEK, teams.get(i).getPrizesWeek());
            cv.put(TEAM_FINANCIAL_PRIZES_YEAR, teams.get(i).getPrizesYear());
            cv.put(TEAM_IS_CUP, teams.get(i).isCup());
            db.update(TABLE_TEAM_NAME, cv, TEAM_ID + " = ?", new String[]{String.valueOf(teams.get(i).getId())});
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }
}
