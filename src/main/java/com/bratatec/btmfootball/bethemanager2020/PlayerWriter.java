/*
 * Keeps each save game's list of teams in one SQLite table, one row per team, with each row tagged
 * by the save-game id it belongs to. addTeams replaces a save's teams in two steps:
 * deletePlayerRatings removes the old rows, then writePlayerRatings inserts the whole list inside
 * a transaction. loadTeams reads a save's rows back and rebuilds each Team from its columns,
 * looked up by name. getTeamNameByID looks up one team name without regard to save game. Each
 * method opens its own database handle and closes it before returning, so callers share no open
 * connection with this class.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Save games - TEAMS

 * Save database system
 */

/**
 * SQL handler to works with database teams
 */
public class PlayerWriter extends SQLiteOpenHelper {

    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "SQLHandler_team_save_db";

    // teams table name
    private static final String TABLE_TEAM_SAVE = "team_save";

    // teams Table Columns names
    private static final String KEY_ID = "id";
    /**
     * Each KEY_ constant is the name of one column. onCreate, loadTeams and writePlayerRatings all
     * refer to columns only through these constants, so renaming a value here changes the schema
     * and both the read path and the write path together.
     */
    private static final String KEY_NAME = "name";
    private static final String KEY_SHORTNAME = "shortname";
    private static final String KEY_RANK = "rank";
    /**
     * Cash is created as an INTEGER column but read back with getLong, unlike most other numeric
     * columns, which are read with getInt.
     */
    private static final String KEY_CASH = "cash";
    private static final String KEY_PLACE = "place";
    private static final String KEY_WINS = "wins";
    private static final String KEY_DRAWS = "draws";
    private static final String KEY_LOSSES = "losses";
    private static final String KEY_DIVISION = "division";
    private static final String KEY_GOALSCONCEDED = "goalConceded";
    private static final String KEY_GOALSSCORED = "goalScored";
    /**
     * These five columns hold one counter per division, numbered 1 to 5. Each is written from its
     * own Team getter and read back into its own constructor position.
     */
    private static final String KEY_CHAMPIONSHIP_1DIV = "championship_1div";
    private static final String KEY_CHAMPIONSHIP_2DIV = "championship_2div";
    private static final String KEY_CHAMPIONSHIP_3DIV = "championship_3div";
    private static final String KEY_CHAMPIONSHIP_4DIV = "championship_4div";
    private static final String KEY_CHAMPIONSHIP_5DIV = "championship_5div";
    private static final String KEY_CUPS = "cups";
    /**
     * isCPU and isCup are declared TEXT in onCreate, but they are written from booleans and read
     * back with getInt, where any value above zero becomes true.
     */
    private static final String KEY_ISCPU = "isCPU";
    private static final String KEY_ISCUP = "isCup";
    private static final String KEY_POINTS = "points";
    private static final String KEY_COLORPRINCIPAL = "colorPrincipal";
    private static final String KEY_COLORSECUNDARY = "colorSecundary";
    private static final String KEY_UPGRADEWEEK = "upgradeWeek";
    private static final String KEY_UPGRADEYEAR = "upgradeYear";
    private static final String KEY_INJECTION_WEEK = "injectionWeek";
    private static final String KEY_INJECTION_YEAR = "injectionYear";
    private static final String KEY_PRIZESWEEK = "prizesWeek";
    private static final String KEY_PRIZESYEAR = "prizesYear";
    /**
     * The tvprizes columns are filled from getTvRightsWeek_prizes and getTvRightsYear_prizes, not
     * from the tvRights getters. The tvRights columns at 71 and 72 hold separate values.
     */
    private static final String KEY_TVPRIZESWEEK = "tvprizesWeek";
    private static final String KEY_TVPRIZESYEAR = "tvprizesYear";
    /**
     * The sponsorperformance columns are filled from the _performance getters, while the
     * sponsorWeek and sponsorYear columns at 69 and 70 come from getSponsorWeek and
     * getSponsorYear.
     */
    private static final String KEY_SPONSORPERFORMANCEYEAR = "sponsorperformanceYear";
    private static final String KEY_SPONSORPERFORMANCEWEEK = "sponsorperformanceWeek";
    private static final String KEY_MERCHADISINGWEEK = "merchadisingWeek";
    private static final String KEY_MERCHADISINGYEAR = "merchadisingYear";
    private static final String KEY_SPONSORWEEK = "sponsorWeek";
    private static final String KEY_SPONSORYEAR = "sponsorYear";
    private static final String KEY_TVRIGHTSWEEK = "tvRightsWeek";
    private static final String KEY_TVRIGHTSYEAR = "tvRightsYear";
    private static final String KEY_BILHETEIRAWEEK = "bilheteiraWeek";
    private static final String KEY_BILHETEIRAYEAR = "bilheteiraYear";
    private static final String KEY_TRANSFERIN = "transfersIn";
    private static final String KEY_TRANSFEROUT = "transfersOut";
    private static final String KEY_SALARIESWEEK = "salariesWeek";
    private static final String KEY_SALARIESYEAR = "salariesYear";
    /**
     * topTransferIn and topTransferOut each come with an _id column next to them.
     * writePlayerRatings and loadTeams handle every value and its _id as separate integers.
     */
    private static final String KEY_TOPTRANSFERIN = "topTransferIn";
    private static final String KEY_TOPTRANSFERIN_ID = "topTransferIn_id";
    private static final String KEY_TOPTRANSFEROUT = "topTransferOut";
    private static final String KEY_TOPTRANSFEROUT_ID = "topTransferOut_id";
    /**
     * These two columns are the only ones declared DOUBLE. They are read with getDouble, so
     * fractional values survive a round trip, unlike the INTEGER money columns.
     */
    private static final String KEY_ALLTRANSFERIN = "allTransferIn";
    private static final String KEY_ALLTRANSFEROUT = "allTransferOut";
    private static final String KEY_ID_SPONSORSHIP_STADIUM = "id_sponsorship_stadium";
    /**
     * The sponsorship slots (stadium, shirt, other1, other2) and TV rights each take an id column
     * and a numSeasonsLeft column. Stadium, shirt, other1 and other2 also take a _year column,
     * declared at 97 to 100.
     */
    private static final String KEY_NUMSEASONSLEFT_SPONSORSHIP_STADIUM = "numSeasonsLeft_sponsorship_stadium";
    private static final String KEY_ID_SPONSORSHIP_SHIRT = "id_sponsorship_shirt";
    private static final String KEY_NUMSEASONSLEFT_SPONSORSHIP_SHIRT = "numSeasonsLeft_sponsorship_shirt";
    private static final String KEY_ID_SPONSORSHIP_OTHER1 = "id_sponsorship_other1";
    private static final String KEY_NUMSEASONSLEFT_SPONSORSHIP_OTHER1 = "numSeasonsLeft_sponsorship_other1";
    private static final String KEY_ID_SPONSORSHIP_OTHER2 = "id_sponsorship_other2";
    private static final String KEY_NUMSEASONSLEFT_SPONSORSHIP_OTHER2 = "numSeasonsLeft_sponsorship_other2";
    private static final String KEY_ID_TVRIGHTS = "id_tvRights";
    private static final String KEY_NUMSEASONSLEFT_TVRIGHTS = "numSeasonsLeft_tvRights";
    private static final String KEY_TEAMVALUE = "teamValue";
    private static final String KEY_SALARIES = "teamSalaries";
    private static final String KEY_SPONSOROTHER1YEAR = "sponsor_other1_year";
    private static final String KEY_SPONSOROTHER2YEAR = "sponsor_other2_year";
    private static final String KEY_SPONSORSTADIUMYEAR = "sponsor_stadium_year";
    private static final String KEY_SPONSORSHIRTYEAR = "sponsor_shirt_year";
    private static final String KEY_BADGE = "badge";
    /**
     * Every row carries the save game it belongs to. loadTeams and deletePlayerRatings select on
     * this column.
     */
    private static final String KEY_ID_SAVEGAME = "id_savegame";


    /**
     * Package-private, so only classes in this package can build the helper. Building it does not
     * touch the file; the database is opened, or created through onCreate, on the first
     * getReadableDatabase or getWritableDatabase call.
     */
    PlayerWriter(Context context) {
        // A null CursorFactory makes rawQuery return the default cursor type. The name and version
        // passed here decide which file is opened and whether onUpgrade runs.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The table has no primary key and no unique constraint, so the same team id can occur
        // once in every save, and twice in one save if a list holds duplicates. A new column
        // reaches existing installs only when DATABASE_VERSION rises. That makes SQLiteOpenHelper
        // call onUpgrade, which drops the table and rebuilds it here, discarding every saved team.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_TEAM_SAVE + "("
                + KEY_ID + " INTEGER," +
                KEY_NAME + " TEXT," +
                KEY_SHORTNAME + " TEXT," +
                KEY_COLORPRINCIPAL + " TEXT," +
                KEY_COLORSECUNDARY + " TEXT," +
                KEY_RANK + " INTEGER," +
                KEY_PLACE + " INTEGER," +
                KEY_DIVISION + " INTEGER," +
                KEY_GOALSSCORED + " INTEGER," +
                KEY_GOALSCONCEDED + " INTEGER," +
                KEY_CHAMPIONSHIP_1DIV + " INTEGER," +
                KEY_CHAMPIONSHIP_2DIV + " INTEGER," +
                KEY_CHAMPIONSHIP_3DIV + " INTEGER," +
                KEY_CHAMPIONSHIP_4DIV + " INTEGER," +
                KEY_CHAMPIONSHIP_5DIV + " INTEGER," +
                KEY_CUPS + " INTEGER," +
                KEY_POINTS + " INTEGER," +
                KEY_WINS + " INTEGER," +
                KEY_DRAWS + " INTEGER," +
                KEY_LOSSES + " INTEGER," +
                KEY_ISCPU + " TEXT," +
                KEY_ISCUP + " TEXT," +
                KEY_CASH + " INTEGER," +
                KEY_TVPRIZESWEEK + " INTEGER," +
                KEY_TVPRIZESYEAR + " INTEGER," +
                KEY_SPONSORPERFORMANCEWEEK + " INTEGER," +
                KEY_SPONSORPERFORMANCEYEAR + " INTEGER," +
                KEY_PRIZESWEEK + " INTEGER," +
                KEY_PRIZESYEAR + " INTEGER," +
                KEY_UPGRADEWEEK + " INTEGER," +
                KEY_UPGRADEYEAR + " INTEGER," +
                KEY_INJECTION_WEEK + " INTEGER," +
                KEY_INJECTION_YEAR + " INTEGER," +
                KEY_MERCHADISINGWEEK + " INTEGER," +
                KEY_MERCHADISINGYEAR + " INTEGER," +
                KEY_SPONSORWEEK + " INTEGER," +
                KEY_SPONSORYEAR + " INTEGER," +
                KEY_TVRIGHTSWEEK + " INTEGER," +
                KEY_TVRIGHTSYEAR + " INTEGER," +
                KEY_BILHETEIRAWEEK + " INTEGER," +
                KEY_BILHETEIRAYEAR + " INTEGER," +
                KEY_TRANSFERIN + " INTEGER," +
                KEY_TRANSFEROUT + " INTEGER," +
                KEY_SALARIESWEEK + " INTEGER," +
                KEY_SALARIESYEAR + " INTEGER," +
                KEY_TOPTRANSFERIN + " INTEGER," +
                KEY_TOPTRANSFEROUT + " INTEGER," +
                KEY_TOPTRANSFERIN_ID + " INTEGER," +
                KEY_TOPTRANSFEROUT_ID + " INTEGER," +
                KEY_ALLTRANSFERIN + " DOUBLE," +
                KEY_ALLTRANSFEROUT + " DOUBLE," +
                KEY_ID_SPONSORSHIP_STADIUM + " INTEGER," +
                KEY_ID_SPONSORSHIP_SHIRT + " INTEGER," +
                KEY_ID_SPONSORSHIP_OTHER1 + " INTEGER," +
                KEY_ID_SPONSORSHIP_OTHER2 + " INTEGER," +
                KEY_ID_TVRIGHTS + " INTEGER," +
                KEY_SPONSORSTADIUMYEAR + " INTEGER," +
                KEY_SPONSORSHIRTYEAR + " INTEGER," +
                KEY_SPONSOROTHER1YEAR + " INTEGER," +
                KEY_SPONSOROTHER2YEAR + " INTEGER," +
                KEY_NUMSEASONSLEFT_SPONSORSHIP_STADIUM + " INTEGER," +
                KEY_NUMSEASONSLEFT_SPONSORSHIP_SHIRT + " INTEGER," +
                KEY_NUMSEASONSLEFT_SPONSORSHIP_OTHER1 + " INTEGER," +
                KEY_NUMSEASONSLEFT_SPONSORSHIP_OTHER2 + " INTEGER," +
                KEY_NUMSEASONSLEFT_TVRIGHTS + " INTEGER," +
                KEY_TEAMVALUE + " INTEGER," +
                KEY_SALARIES + " INTEGER," +
                KEY_BADGE + " INTEGER," +
                KEY_ID_SAVEGAME + " INTEGER)";

        // SQLiteOpenHelper runs this only when the database file is first created, or from
        // onUpgrade after the table has been dropped.
        db.execSQL(CREATE_CONTACTS_TABLE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TEAM_SAVE);

        // Create tables again
        onCreate(db);
    }

    // delete ALL table teams
    void deleteAll() {
        // Clears every save game's teams at once. Unlike deletePlayerRatings, no selection is
        // passed.
        SQLiteDatabase db = this.getWritableDatabase();
        // With a null whereClause, delete removes all rows but keeps the table and its columns.
        db.delete(TABLE_TEAM_SAVE, null, null);
        // The handle is closed right away, so each call pays the cost of reopening the database.
        db.close();
    }

    //Select ALL teams into array
    public ArrayList<Team> loadTeams(int id) {
        // A handle for reading is enough here, since loadTeams only runs a SELECT.
        SQLiteDatabase db = this.getReadableDatabase();
        // Comes back empty, not null, when the save has no rows or the id matches nothing.
        ArrayList<Team> MyArrList = new ArrayList<>();
        // The int save id is joined straight into the SQL text. The query has no ORDER BY, so the
        // list comes back in whatever order SQLite returns the rows, not sorted by team id or
        // place.
        Cursor cursor = db.rawQuery("select * from " + TABLE_TEAM_SAVE + " where id_savegame = " + id, null);
        // moveToNext starts before the first row, so one loop covers every row. For a save with,
        // say, 3 stored teams, the loop runs 3 times and the list ends with 3 Teams.
        while (cursor.moveToNext()) {
            Team objTeam;

            // Each value is found by column name, so the column order in onCreate doesn't matter.
            // The order of the arguments must still match the Team constructor's parameters, which
            // differs from both the table and the write order. Swapping two int arguments would
            // still compile and would silently put data in the wrong fields, so check a change
            // here against writePlayerRatings and the constructor.
            objTeam = new Team(
                    cursor.getInt(cursor.getColumnIndex(KEY_ID)),
                    cursor.getString(cursor.getColumnIndex(KEY_NAME)),
                    cursor.getString(cursor.getColumnIndex(KEY_SHORTNAME)),
                    cursor.getString(cursor.getColumnIndex(KEY_COLORPRINCIPAL)),
                    cursor.getString(cursor.getColumnIndex(KEY_COLORSECUNDARY)),
                    cursor.getInt(cursor.getColumnIndex(KEY_RANK)),
                    cursor.getLong(cursor.getColumnIndex(KEY_CASH)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PLACE)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DIVISION)),
                    cursor.getInt(cursor.getColumnIndex(KEY_GOALSSCORED)),
                    cursor.getInt(cursor.getColumnIndex(KEY_GOALSCONCEDED)),
                    cursor.getInt(cursor.getColumnIndex(KEY_CHAMPIONSHIP_1DIV)),
                    cursor.getInt(cursor.getColumnIndex(KEY_CHAMPIONSHIP_2DIV)),
                    cursor.getInt(cursor.getColumnIndex(KEY_CHAMPIONSHIP_3DIV)),
                    cursor.getInt(cursor.getColumnIndex(KEY_CHAMPIONSHIP_4DIV)),
                    cursor.getInt(cursor.getColumnIndex(KEY_CHAMPIONSHIP_5DIV)),
                    cursor.getInt(cursor.getColumnIndex(KEY_CUPS)),
                    cursor.getInt(cursor.getColumnIndex(KEY_POINTS)),
                    cursor.getInt(cursor.getColumnIndex(KEY_WINS)),
                    cursor.getInt(cursor.getColumnIndex(KEY_DRAWS)),
                    cursor.getInt(cursor.getColumnIndex(KEY_LOSSES)),
                    cursor.getInt(cursor.getColumnIndex(KEY_ISCPU)) > 0,
                    cursor.getInt(cursor.getColumnIndex(KEY_ISCUP)) > 0,
                    cursor.getInt(cursor.getColumnIndex(KEY_MERCHADISINGWEEK)),
                    cursor.getInt(cursor.getColumnIndex(KEY_MERCHADISINGYEAR)),
                    cursor.getInt(cursor.getColumnIndex(KEY_TVRIGHTSWEEK)),
                    cursor.getInt(cursor.getColumnIndex(KEY_TVRIGHTSYEAR)),
                    cursor.getInt(cursor.getColumnIndex(KEY_BILHETEIRAWEEK)),
                    cursor.getInt(cursor.getColumnIndex(KEY_BILHETEIRAYEAR)),
                    cursor.getInt(cursor.getColumnIndex(KEY_ID_TVRIGHTS)),
                    cursor.getInt(cursor.getColumnIndex(KEY_ID_SPONSORSHIP_STADIUM)),
                    cursor.getInt(cursor.getColumnIndex(KEY_ID_SPONSORSHIP_SHIRT)),
                    cursor.getInt(cursor.getColumnIndex(KEY_ID_SPONSORSHIP_OTHER1)),
                    cursor.getInt(cursor.getColumnIndex(KEY_ID_SPONSORSHIP_OTHER2)),
                    cursor.getInt(cursor.getColumnIndex(KEY_TRANSFERIN)),
                    cursor.getInt(cursor.getColumnIndex(KEY_TRANSFEROUT)),
                    cursor.getInt(cursor.getColumnIndex(KEY_SALARIESWEEK)),
                    cursor.getInt(cursor.getColumnIndex(KEY_SALARIESYEAR)),
                    cursor.getInt(cursor.getColumnIndex(KEY_TOPTRANSFERIN)),
                    cursor.getInt(cursor.getColumnIndex(KEY_TOPTRANSFERIN_ID)),
                    cursor.getInt(cursor.getColumnIndex(KEY_TOPTRANSFEROUT)),
                    cursor.getInt(cursor.getColumnIndex(KEY_TOPTRANSFEROUT_ID)),
                    cursor.getDouble(cursor.getColumnIndex(KEY_ALLTRANSFERIN)),
                    cursor.getDouble(cursor.getColumnIndex(KEY_ALLTRANSFEROUT)),
                    cursor.getInt(cursor.getColumnIndex(KEY_NUMSEASONSLEFT_SPONSORSHIP_STADIUM)),
                    cursor.getInt(cursor.getColumnIndex(KEY_NUMSEASONSLEFT_SPONSORSHIP_SHIRT)),
                    cursor.getInt(cursor.getColumnIndex(KEY_NUMSEASONSLEFT_SPONSORSHIP_OTHER1)),
                    cursor.getInt(cursor.getColumnIndex(KEY_NUMSEASONSLEFT_SPONSORSHIP_OTHER2)),
                    cursor.getInt(cursor.getColumnIndex(KEY_NUMSEASONSLEFT_TVRIGHTS)),
                    cursor.getInt(cursor.getColumnIndex(KEY_TEAMVALUE)),
                    cursor.getInt(cursor.getColumnIndex(KEY_SPONSORWEEK)),
                    cursor.getInt(cursor.getColumnIndex(KEY_SPONSORYEAR)),
                    cursor.getInt(cursor.getColumnIndex(KEY_BADGE)),
                    cursor.getInt(cursor.getColumnIndex(KEY_INJECTION_WEEK)),
                    cursor.getInt(cursor.getColumnIndex(KEY_INJECTION_YEAR)),
                    cursor.getInt(cursor.getColumnIndex(KEY_SPONSORPERFORMANCEWEEK)),
                    cursor.getInt(cursor.getColumnIndex(KEY_SPONSORPERFORMANCEYEAR)),
                    cursor.getInt(cursor.getColumnIndex(KEY_TVPRIZESWEEK)),
                    cursor.getInt(cursor.getColumnIndex(KEY_TVPRIZESYEAR)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PRIZESWEEK)),
                    cursor.getInt(cursor.getColumnIndex(KEY_PRIZESYEAR)),
                    cursor.getInt(cursor.getColumnIndex(KEY_UPGRADEWEEK)),
                    cursor.getInt(cursor.getColumnIndex(KEY_UPGRADEYEAR)),
                    cursor.getInt(cursor.getColumnIndex(KEY_SPONSORSTADIUMYEAR)),
                    cursor.getInt(cursor.getColumnIndex(KEY_SPONSORSHIRTYEAR)),
                    cursor.getInt(cursor.getColumnIndex(KEY_SPONSOROTHER1YEAR)),
                    cursor.getInt(cursor.getColumnIndex(KEY_SPONSOROTHER2YEAR)));
            // A new Team object is made for every row, so the returned list holds no shared
            // instances between rows.
            MyArrList.add(objTeam);
        }
        // The cursor is closed before the database it reads from.
        cursor.close();
        // The handle is closed before returning, so the Teams in the list keep no link to the
        // database.
        db.close();
        // The caller owns the list. Changing it does not change the table until the list is passed
        // back to addTeams or writePlayerRatings.
        return MyArrList;
    }


    //Delete all teams of a saveGame
    void deletePlayerRatings(int id) {
        // The id is bound as a string selection argument, so this removes every row whose
        // id_savegame equals it. If no row matches, the table is left unchanged.
        SQLiteDatabase eleteSave = this.getReadableDatabase();
        // Only the rows of the given save are removed. The teams of other saves stay in the shared
        // table.
        eleteSave.delete(TABLE_TEAM_SAVE, "id_savegame = ? ", new String[]{Integer.toString(id)});
        // The delete commits on its own here, outside any transaction that a later call opens.
        eleteSave.close();
    }

    //Select team by id
    public String getTeamNameByID(int id) {
        // Used only to run a SELECT; no rows are changed.
        SQLiteDatabase db = this.getWritableDatabase();
        // Returned as is when no row has this team id.
        String teamName = "";
        // The filter is on the team id alone, with no id_savegame condition, so rows from every
        // save game can match.
        String sql = "SELECT * FROM " + TABLE_TEAM_SAVE + " WHERE " + KEY_ID + " = " + id;
        Cursor cursor = db.rawQuery(sql, null);
        // When several rows match, for example the same team stored in two saves, each pass
        // overwrites teamName. The name from the last row the cursor returns is the one kept.
        while (cursor.moveToNext()) {
            teamName = cursor.getString(cursor.getColumnIndex(KEY_NAME));
        }
        cursor.close();
        db.close();
        // The result is the empty string, never null, when there is no match. Callers can't tell
        // "no such team" from a stored empty name.
        return teamName;
    }

    //Replace the teams of a saveGame
    void addTeams(ArrayList<Team> arrayList, int id) {
        // The old rows for this save are deleted and committed on their own, before
        // writePlayerRatings opens its transaction. An empty list therefore leaves the save with
        // no teams.
        deletePlayerRatings(id);
        // Inserts the new list under the same save id that was just cleared, so a save ends with
        // exactly the rows in arrayList.
        writePlayerRatings(arrayList,id);
    }

    //Insert all teams into the database
    public void writePlayerRatings(ArrayList<Team> list, int saveGame) {
        // A writable handle is needed for the inserts and the transaction.
        SQLiteDatabase db = this.getWritableDatabase();
        // All inserts join one transaction, so they are committed together at the end instead of
        // one disk commit per row.
        db.beginTransaction();
        // One ContentValues object is reused for every team. This works only because each pass
        // puts every column again, overwriting the previous team's values. A column set
        // conditionally would carry the last team's value into the next row.
        ContentValues values = new ContentValues();
        for (int i = 0; i < list.size(); i++) {

            // The team's own id goes into the plain id column. Because KEY_ID is not unique, the
            // same team id can be stored in other saves.
            values.put(KEY_ID, list.get(i).getId());
            values.put(KEY_NAME, list.get(i).getName());
            values.put(KEY_SHORTNAME, list.get(i).getShortName());
            values.put(KEY_COLORPRINCIPAL, list.get(i).getColorPrincipal());
            values.put(KEY_COLORSECUNDARY, list.get(i).getColorSecundary());
            values.put(KEY_PLACE, list.get(i).getPlace());
            values.put(KEY_RANK, list.get(i).getRank());
            values.put(KEY_DIVISION, list.get(i).getDivision());
            values.put(KEY_GOALSSCORED, list.get(i).getGoalScored());
            values.put(KEY_GOALSCONCEDED, list.get(i).getGoalConceded());
            values.put(KEY_CHAMPIONSHIP_1DIV, list.get(i).getChampionship_1div());
            values.put(KEY_CHAMPIONSHIP_2DIV, list.get(i).getChampionship_2div());
            values.put(KEY_CHAMPIONSHIP_3DIV, list.get(i).getChampionship_3div());
            values.put(KEY_CHAMPIONSHIP_4DIV, list.get(i).getChampionship_4div());
            values.put(KEY_CHAMPIONSHIP_5DIV, list.get(i).getChampionship_5div());
            values.put(KEY_CUPS, list.get(i).getCups());
            values.put(KEY_POINTS, list.get(i).getPoints());
            values.put(KEY_WINS, list.get(i).getWins());
            values.put(KEY_DRAWS, list.get(i).getDraws());
            values.put(KEY_LOSSES, list.get(i).getLosses());
            // isCPU is read as a field rather than through a getter. The boolean is stored and
            // later decoded by loadTeams as an int greater than zero.
            values.put(KEY_ISCPU, list.get(i).isCPU);
            values.put(KEY_ISCUP, list.get(i).isCup());
            // Cash goes in through the getter's type, and loadTeams reads it back with getLong.
            values.put(KEY_CASH, list.get(i).getCash());
            values.put(KEY_INJECTION_WEEK, list.get(i).getInjectionWeek());
            values.put(KEY_INJECTION_YEAR, list.get(i).getInjectionYear());
            values.put(KEY_MERCHADISINGWEEK, list.get(i).getMerchadisingWeek());
            values.put(KEY_MERCHADISINGYEAR, list.get(i).getMerchadisingYear());
            values.put(KEY_SPONSORWEEK, list.get(i).getSponsorWeek());
            values.put(KEY_SPONSORYEAR, list.get(i).getSponsorYear());
            values.put(KEY_TVRIGHTSWEEK, list.get(i).getTvRightsWeek());
            values.put(KEY_TVRIGHTSYEAR, list.get(i).getTvRightsYear());
            values.put(KEY_BILHETEIRAWEEK, list.get(i).getBilheteiraWeek());
            values.put(KEY_BILHETEIRAYEAR, list.get(i).getBilheteiraYear());
            values.put(KEY_TRANSFERIN, list.get(i).getTransfersIn());
            values.put(KEY_TRANSFEROUT, list.get(i).getTransfersOut());
            values.put(KEY_SALARIESWEEK, list.get(i).getSalariesWeek());
            values.put(KEY_SALARIESYEAR, list.get(i).getSalariesYear());
            values.put(KEY_TOPTRANSFERIN, list.get(i).getTopTransferIn());
            values.put(KEY_TOPTRANSFEROUT, list.get(i).getTopTransferOut());
            values.put(KEY_TOPTRANSFERIN_ID, list.get(i).getTopTransferIn_id());
            values.put(KEY_TOPTRANSFEROUT_ID, list.get(i).getTopTransferOut_id());
            // The all-transfer totals go into the DOUBLE columns and are read back with getDouble.
            values.put(KEY_ALLTRANSFERIN, list.get(i).getAllTransferIn());
            values.put(KEY_ALLTRANSFEROUT, list.get(i).getAllTransferOut());
            // The numSeasonsLeft values are put in a different order from the columns in onCreate.
            // Only the key names matter to ContentValues, so the order here has no effect on the
            // row.
            values.put(KEY_NUMSEASONSLEFT_SPONSORSHIP_SHIRT, list.get(i).getNumSeasonsLeft_sponsorship_shirt());
            values.put(KEY_NUMSEASONSLEFT_SPONSORSHIP_OTHER1, list.get(i).getNumSeasonsLeft_sponsorship_other1());
            values.put(KEY_NUMSEASONSLEFT_SPONSORSHIP_OTHER2, list.get(i).getNumSeasonsLeft_sponsorship_other2());
            values.put(KEY_NUMSEASONSLEFT_SPONSORSHIP_STADIUM, list.get(i).getNumSeasonsLeft_sponsorship_stadium());
            values.put(KEY_NUMSEASONSLEFT_TVRIGHTS, list.get(i).getNumSeasonsLeft_tvRights());
            values.put(KEY_TEAMVALUE, list.get(i).getTeamValue());
            values.put(KEY_SALARIES, list.get(i).getTeamSalaries());
            values.put(KEY_BADGE, list.get(i).getBadge());
            values.put(KEY_PRIZESWEEK, list.get(i).getPrizesWeek());
            values.put(KEY_PRIZESYEAR, list.get(i).getPrizesYear());
            // Only these two lines supply the tvprizes columns, using the _prizes getters.
            // loadTeams passes them back in the constructor positions just before prizesWeek and
            // prizesYear.
            values.put(KEY_TVPRIZESWEEK, list.get(i).getTvRightsWeek_prizes());
            values.put(KEY_TVPRIZESYEAR, list.get(i).getTvRightsYear_prizes());
            // The sponsorperformance columns take the _performance getters. loadTeams passes them
            // back just before the tvprizes pair.
            values.put(KEY_SPONSORPERFORMANCEWEEK, list.get(i).getSponsorWeek_performance());
            values.put(KEY_SPONSORPERFORMANCEYEAR, list.get(i).getSponsorYear_performance());
            // The upgrade columns come from getUpgradesWeek and getUpgradesYear. The getter names
            // differ from the column names by an added s.
            values.put(KEY_UPGRADEWEEK, list.get(i).getUpgradesWeek());
            values.put(KEY_UPGRADEYEAR, list.get(i).getUpgradesYear());
            values.put(KEY_SPONSORSTADIUMYEAR, list.get(i).getSponsorStadiumYear());
            values.put(KEY_SPONSORSHIRTYEAR, list.get(i).getSponsorShirtYear());
            values.put(KEY_SPONSOROTHER1YEAR, list.get(i).getSponsorOther1Year());
            values.put(KEY_SPONSOROTHER2YEAR, list.get(i).getSponsorOther2Year());
            // The sponsorship and TV-rights ids are the last team values written before the save
            // id.
            values.put(KEY_ID_SPONSORSHIP_STADIUM, list.get(i).getId_sponsorship_stadium());
            values.put(KEY_ID_SPONSORSHIP_SHIRT, list.get(i).getId_sponsorship_shirt());
            values.put(KEY_ID_SPONSORSHIP_OTHER1, list.get(i).getId_sponsorship_other1());
            values.put(KEY_ID_SPONSORSHIP_OTHER2, list.get(i).getId_sponsorship_other2());
            values.put(KEY_ID_TVRIGHTS, list.get(i).getId_tvRights());
            // The same saveGame value is put on every row, which is what ties this batch to one
            // save for later reads and deletes.
            values.put(KEY_ID_SAVEGAME,saveGame);
            // The row id that insert returns is not checked, and the loop goes on to the next team
            // whatever it returns.
            db.insert(TABLE_TEAM_SAVE, null, values);
        }
        // This marks the transaction so that endTransaction commits it and does not roll it back.
        db.setTransactionSuccessful();
        // Here the inserted rows become visible together to later reads such as loadTeams.
        db.endTransaction();
        // The handle is closed only after the transaction ends, as each method here closes its own
        // connection.
        db.close();
    }

}
