/*
 * Keeps a single SQLite table of per-player statistics rows, each tied to a season and a team, and
 * gives the game its writes and queries over that table. Each inserted row starts with zero goals,
 * assists, clean sheets and appearances, and with actual = 1. A row stops being current when
 * endSeasonAddHistory or setActualToZero sets actual to 0, and a new row then takes its place for
 * the next season or after a transfer. Match-time changes (setAppearances, setGoals, setAssists,
 * updatePlayersHistoryWithHashMatch) touch only current rows, while the count, sum and ranking
 * queries aggregate over all of a player's, team's or season's rows. Row ids are not generated by
 * SQLite: the code computes them as the current row count plus one, two and so on. The ranking
 * methods turn player ids into names by scanning a player list that the caller supplies.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class SQLHandler_player_history extends SQLiteOpenHelper {

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade, which drops and recreates the
     * table, so all stored history is lost.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "SQLHandler_player_history_db";
    private static final String TABLE_PLAYER_HISTORY = "player_history";

    /**
     * Row number assigned by the insert methods. The table declares no primary key or
     * autoincrement, so any uniqueness comes only from the count-plus-offset numbering below.
     */
    private static final String KEY_ID = "id";
    private static final String KEY_ID_JOG = "id_jog";
    private static final String KEY_ID_TEAM = "id_team";
    /**
     * Position id stored per row; the record and ranking queries separate rows with id_pos 0 from
     * rows with id_pos above 0.
     */
    private static final String KEY_ID_POS = "id_pos";
    private static final String KEY_SEASON = "season";
    private static final String KEY_GOALS = "goals";
    private static final String KEY_ASSISTS = "assists";
    private static final String KEY_CLEAN_SHEETS = "clean_sheets";
    /**
     * Flag column: every insert here writes 1, retiring a row writes 0, and all per-match updates
     * target only rows where it is 1.
     */
    private static final String KEY_ACTUAL = "actual";
    private static final String KEY_APPEARANCES = "appearances";
    /**
     * Copied from the player's value when the row is inserted; no method here updates it
     * afterwards.
     */
    private static final String KEY_VALUE = "value";

    public SQLHandler_player_history(Context ctx)
    {
        // Opening is lazy: the file is created and onCreate runs on the first getReadableDatabase
        // or getWritableDatabase call, not in this constructor.
        super(ctx, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PLAYER_HISTORY);

        // Create tables again
        onCreate(db);
    }

    /**
     * SQLiteOpenHelper calls this only when the database file doesn't exist yet. All eleven
     * columns are plain INTEGER with no key, NOT NULL or default, and each insert method here
     * fills all eleven.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        // SQL statement to create player_history table
        String CREATE_SESSIONS_TABLE = "CREATE TABLE " + TABLE_PLAYER_HISTORY + "("+ KEY_ID + " INTEGER,"
                + KEY_ID_JOG + " INTEGER," + KEY_ID_TEAM + " INTEGER,"
                + KEY_SEASON + " INTEGER,"
                + KEY_APPEARANCES + " INTEGER,"
                + KEY_VALUE + " INTEGER,"
                + KEY_ACTUAL + " INTEGER,"
                + KEY_GOALS + " INTEGER,"
                + KEY_ASSISTS + " INTEGER,"
                + KEY_CLEAN_SHEETS + " INTEGER,"
                + KEY_ID_POS + " INTEGER"
                + ")";

        db.execSQL(CREATE_SESSIONS_TABLE);
    }

    /**
     * Counts by fetching every row and reading the cursor's size, so the cost grows with the
     * table. The result is the base for numbering new rows: with 500 existing rows, the next id is
     * 501.
     */
    private int getPlayersHistoryCount() {
        String q = "SELECT  * FROM " + TABLE_PLAYER_HISTORY;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(q, null);
        int i = cursor.getCount();
        cursor.close();
        return i;
    }

    //FUNÇÕES DE HISTORICO DO JOGADOR

    //quando começa um jogo novo
    void newGameAddHistory(HashMap<Integer,Player> players){

        // Writes one opening row per player, all in season 1 with zero stats and actual = 1.
        // Running the inserts in one transaction commits them together instead of committing once
        // per row.
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();

        // One ContentValues is reused for every row; each pass overwrites all eleven keys, so no
        // value carries over from the previous player.
        ContentValues values = new ContentValues();
        // Looks players up by keys 1 through size(), so the map must hold exactly the keys 1..n.
        // With keys 1, 2 and 4, get(3) returns null and the getter call on it throws.
        for(int m = 1; m <= players.size(); m++) {
            // The row id is the map key itself, not a value derived from getPlayersHistoryCount.
            values.put(KEY_ID, m);
            values.put(KEY_ID_TEAM, players.get(m).getId_team());
            values.put(KEY_ID_JOG, players.get(m).getId_jog());
            values.put(KEY_SEASON, 1);
            values.put(KEY_GOALS,0);
            values.put(KEY_ASSISTS,0);
            values.put(KEY_CLEAN_SHEETS,0);
            values.put(KEY_ACTUAL,1);
            values.put(KEY_APPEARANCES,0);
            values.put(KEY_VALUE, players.get(m).getValor());
            values.put(KEY_ID_POS, players.get(m).getPosicao_id());

            // Inserting Row
            db.insert(TABLE_PLAYER_HISTORY, null, values);

        }
        // Marking the transaction successful before endTransaction is what commits the inserts;
        // without it, endTransaction rolls them all back.
        db.setTransactionSuccessful();
        db.endTransaction();

    }

    //quando acaba a season
    void endSeasonAddHistory(ArrayList<Player> players, int season){

        SQLiteDatabase db = this.getWritableDatabase();
        // The count is read before anything changes, and the update below doesn't change how many
        // rows exist. With 300 rows and 20 players, the new ids are 301 to 320.
        int m = getPlayersHistoryCount();
        db.beginTransaction();
        ContentValues valores;
        valores = new ContentValues();
        valores.put(KEY_ACTUAL,0);
        // Retires every current row in the table, not only the rows of the players passed in. A
        // player missing from the list is therefore left with no actual = 1 row for the new
        // season.
        db.update(TABLE_PLAYER_HISTORY, valores, KEY_ACTUAL + " = 1 " , null);
        db.setTransactionSuccessful();
        db.endTransaction();

        // The clearing above is already committed at this point, so it stays in effect even if
        // this second transaction rolls back.
        db.beginTransaction();
        ContentValues values = new ContentValues();
        for(int i = 0; i < players.size(); i++) {
            values.put(KEY_ID, m + i + 1);
            values.put(KEY_ID_TEAM, players.get(i).getId_team());
            values.put(KEY_ID_JOG, players.get(i).getId_jog());
            // The season comes from the caller, unlike newGameAddHistory, which always writes
            // season 1.
            values.put(KEY_SEASON, season);
            values.put(KEY_GOALS,0);
            values.put(KEY_ASSISTS,0);
            values.put(KEY_CLEAN_SHEETS,0);
            values.put(KEY_ACTUAL,1);
            values.put(KEY_APPEARANCES,0);
            values.put(KEY_VALUE, players.get(i).getValor());
            values.put(KEY_ID_POS, players.get(i).getPosicao_id());

            // Inserting Row
            db.insert(TABLE_PLAYER_HISTORY, null, values);

        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    //adiciona nova linha de history depois  de fazer transferencia principal
    void addHistoryAfterTransfer(ArrayList<TransferOffer> transfer, int season, Context ctx){

        // Opens the player database to look up each player's current value and position; this
        // helper is closed once the loop ends.
        SQLHandler_player handler = new SQLHandler_player(ctx);

        SQLiteDatabase db = this.getWritableDatabase();
        int m = getPlayersHistoryCount();
        // This method only inserts. The player's previous actual = 1 row is left untouched here;
        // setActualToZero is what retires it.
        db.beginTransaction();
        ContentValues valores = new ContentValues();

        for(int i = 0; i < transfer.size(); i++) {
            // Value and position come from the player database at this moment, while the team is
            // the offer's buyer, so the new row starts the player's spell at the buying team.
            int valor = handler.getPlayerValor(transfer.get(i).getId_player());

            // With 1000 rows and three offers, the new ids are 1001, 1002 and 1003.
            int o = m + i + 1;

            valores.put(KEY_ID, o);
            valores.put(KEY_ID_TEAM, transfer.get(i).getId_team_buyer());
            valores.put(KEY_ID_JOG, transfer.get(i).getId_player());
            valores.put(KEY_SEASON, season);
            valores.put(KEY_GOALS,0);
            valores.put(KEY_ASSISTS,0);
            valores.put(KEY_CLEAN_SHEETS,0);
            valores.put(KEY_ACTUAL,1);
            valores.put(KEY_APPEARANCES,0);
            valores.put(KEY_VALUE,valor);
            valores.put(KEY_ID_POS, handler.getPlayerPosId(transfer.get(i).getId_player()));

            // Inserting Row
            db.insert(TABLE_PLAYER_HISTORY, null, valores);

        }
        db.setTransactionSuccessful();
        db.endTransaction();

        handler.close();
    }

    //adiciona nova linha de history depois  de fazer transferencia principal
    void addHistoryAfterTransfer(int id_team_transf, int id_jog_transf, int season, int valor, int pos){

        // Same row shape as the list version, but the caller supplies value and position directly
        // instead of a lookup. The single new row gets id row count + 1.
        SQLiteDatabase db = this.getWritableDatabase();
        int m = getPlayersHistoryCount();
        db.beginTransaction();
        ContentValues valores = new ContentValues();
        valores.put(KEY_ID, m + 1);
        valores.put(KEY_ID_TEAM, id_team_transf);
        valores.put(KEY_ID_JOG, id_jog_transf);
        valores.put(KEY_SEASON, season);
        valores.put(KEY_GOALS,0);
        valores.put(KEY_ASSISTS,0);
        valores.put(KEY_CLEAN_SHEETS,0);
        valores.put(KEY_ACTUAL,1);
        valores.put(KEY_APPEARANCES,0);
        valores.put(KEY_VALUE,valor);
        valores.put(KEY_ID_POS, pos);

        // Inserting Row
        db.insert(TABLE_PLAYER_HISTORY, null, valores);

        db.setTransactionSuccessful();
        db.endTransaction();

    }

    //Funçao para adicionar todas as estatisticas recebidas
    void addPlayersHistory(ArrayList<PlayerAttributes2> allPlayerHist){

        // Restores rows exactly as given, each with its own stored id. The PlayerAttributes2
        // getters carry the columns: getPace gives id, getPassing id_jog, getShooting id_team,
        // getStamina season, getGoalkeeping value, getTackling goals, getStrength assists,
        // getComposure clean_sheets, getDribbling appearances, getHeading actual and getVision
        // id_pos.
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();

        ContentValues values = new ContentValues();
        for(int m = 0; m < allPlayerHist.size(); m++) {
            values.put(KEY_ID_TEAM, allPlayerHist.get(m).getShooting());
            values.put(KEY_ID_JOG, allPlayerHist.get(m).getPassing());
            values.put(KEY_ID, allPlayerHist.get(m).getPace());
            values.put(KEY_SEASON, allPlayerHist.get(m).getStamina());
            values.put(KEY_VALUE, allPlayerHist.get(m).getGoalkeeping());
            values.put(KEY_GOALS, allPlayerHist.get(m).getTackling());
            values.put(KEY_ASSISTS, allPlayerHist.get(m).getStrength());
            values.put(KEY_CLEAN_SHEETS, allPlayerHist.get(m).getComposure());
            values.put(KEY_APPEARANCES, allPlayerHist.get(m).getDribbling());
            values.put(KEY_ACTUAL, allPlayerHist.get(m).getHeading());
            values.put(KEY_ID_POS, allPlayerHist.get(m).getVision());

            // Inserting Row
            db.insert(TABLE_PLAYER_HISTORY, null, values);

        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    //Funçao para ler todos
    ArrayList<PlayerAttributes2> getPlayersHistory() {
        // Reads every row with no ORDER BY, so the list follows whatever order SQLite returns; an
        // empty table gives an empty list.
        SQLiteDatabase db = this.getReadableDatabase();

        ArrayList<PlayerAttributes2> playerhist = new ArrayList<>();
        String selectQuery = "select * from " + TABLE_PLAYER_HISTORY;
        Cursor cursor = db.rawQuery(selectQuery, null);
        //get data
        while (cursor.moveToNext()) {
            // Columns are looked up by name on each row, so reading doesn't depend on the column
            // order set in onCreate.
            int line_id = cursor.getInt(cursor.getColumnIndex(KEY_ID));
            int season = cursor.getInt(cursor.getColumnIndex(KEY_SEASON));
            int id_jog = cursor.getInt(cursor.getColumnIndex(KEY_ID_JOG));
            int id_team = cursor.getInt(cursor.getColumnIndex(KEY_ID_TEAM));
            int apps = cursor.getInt(cursor.getColumnIndex(KEY_APPEARANCES));
            int goals = cursor.getInt(cursor.getColumnIndex(KEY_GOALS));
            int value = cursor.getInt(cursor.getColumnIndex(KEY_VALUE));
            int actual = cursor.getInt(cursor.getColumnIndex(KEY_ACTUAL));
            int pos = cursor.getInt(cursor.getColumnIndex(KEY_ID_POS));
            int assists = cursor.getInt(cursor.getColumnIndex(KEY_ASSISTS));
            int clean = cursor.getInt(cursor.getColumnIndex(KEY_CLEAN_SHEETS));

            // The constructor takes id, season, id_jog, id_team, appearances, goals, value,
            // actual, id_pos, assists and clean_sheets, in that order, which differs from the
            // table's column order.
            PlayerAttributes2 day = new PlayerAttributes2(line_id, season, id_jog, id_team, apps, goals, value, actual,pos,assists,clean);
            playerhist.add(day);
        }

        cursor.close();

        return playerhist;
    }

    //Funçao para ler historico do jogador
    ArrayList<PlayerAttributes2> getPlayerHistory_bySeasonTeam(int id_jog) {

        SQLiteDatabase db = this.getReadableDatabase();

        ArrayList<PlayerAttributes2> playerhist = new ArrayList<>();
        // GROUP BY season, id_team with select * collapses the player's rows to one per
        // season-and-team pair. SQLite fills the columns from one row of each group without adding
        // rows together: two rows for season 2 at team 5 come back as a single entry. Sorting by
        // id lists the spells in insert order.
        String selectQuery = "select * from " + TABLE_PLAYER_HISTORY + " WHERE " + KEY_ID_JOG + " = " + id_jog + " GROUP BY " + KEY_SEASON + ", " + KEY_ID_TEAM + " ORDER BY " + KEY_ID;
        Cursor cursor = db.rawQuery(selectQuery, null);
        //get data
        while (cursor.moveToNext()) {
            int line_id = cursor.getInt(cursor.getColumnIndex(KEY_ID));
            int season = cursor.getInt(cursor.getColumnIndex(KEY_SEASON));
            int id_jog_result = cursor.getInt(cursor.getColumnIndex(KEY_ID_JOG));
            int id_team = cursor.getInt(cursor.getColumnIndex(KEY_ID_TEAM));
            int apps = cursor.getInt(cursor.getColumnIndex(KEY_APPEARANCES));
            int goals = cursor.getInt(cursor.getColumnIndex(KEY_GOALS));
            int value = cursor.getInt(cursor.getColumnIndex(KEY_VALUE));
            int actual = cursor.getInt(cursor.getColumnIndex(KEY_ACTUAL));
            int pos = cursor.getInt(cursor.getColumnIndex(KEY_ID_POS));
            int assists = cursor.getInt(cursor.getColumnIndex(KEY_ASSISTS));
            int clean = cursor.getInt(cursor.getColumnIndex(KEY_CLEAN_SHEETS));

            PlayerAttributes2 day = new PlayerAttributes2(line_id, season, id_jog_result, id_team, apps, goals, value, actual,pos,assists,clean);
            playerhist.add(day);
        }
        cursor.close();

        return playerhist;
    }

    //Funçao para ler historico do jogador
    HashMap<Integer, PlayerAttributes2> getPlayerHistory_bySeasonActual(int season) {

        SQLiteDatabase db = this.getReadableDatabase();

        HashMap<Integer,PlayerAttributes2> playerhist = new HashMap<>();
        // Only current rows of one season are read. The map is keyed by id_jog, so if a player had
        // two such rows, the one read later replaces the earlier.
        String selectQuery = "select * from " + TABLE_PLAYER_HISTORY + " WHERE " + KEY_SEASON + " = " + season + " AND " + KEY_ACTUAL + " = 1";
        Cursor cursor = db.rawQuery(selectQuery, null);
        //get data
        while (cursor.moveToNext()) {
            int line_id = cursor.getInt(cursor.getColumnIndex(KEY_ID));
            int season_result = cursor.getInt(cursor.getColumnIndex(KEY_SEASON));
            int id_jog_result = cursor.getInt(cursor.getColumnIndex(KEY_ID_JOG));
            int id_team = cursor.getInt(cursor.getColumnIndex(KEY_ID_TEAM));
            int apps = cursor.getInt(cursor.getColumnIndex(KEY_APPEARANCES));
            int goals = cursor.getInt(cursor.getColumnIndex(KEY_GOALS));
            int value = cursor.getInt(cursor.getColumnIndex(KEY_VALUE));
            int actual = cursor.getInt(cursor.getColumnIndex(KEY_ACTUAL));
            int pos = cursor.getInt(cursor.getColumnIndex(KEY_ID_POS));
            int assists = cursor.getInt(cursor.getColumnIndex(KEY_ASSISTS));
            int clean = cursor.getInt(cursor.getColumnIndex(KEY_CLEAN_SHEETS));

            PlayerAttributes2 day = new PlayerAttributes2(line_id, season_result, id_jog_result, id_team, apps, goals, value, actual,pos,assists,clean);
            playerhist.put(id_jog_result,day);
        }
        cursor.close();

        return playerhist;
    }

    //Funçao para ler historico do jogador
    HashMap<Integer, PlayerAttributes2> getPlayerHistory_bySeasonActual(int season, int id_team) {

        SQLiteDatabase db = this.getReadableDatabase();

        HashMap<Integer,PlayerAttributes2> playerhist = new HashMap<>();
        // Same as the one-argument version, narrowed further to a single team.
        String selectQuery = "select * from " + TABLE_PLAYER_HISTORY + " WHERE " + KEY_SEASON + " = " + season + " AND " + KEY_ACTUAL + " = 1" + " AND " + KEY_ID_TEAM + " = " + id_team;
        Cursor cursor = db.rawQuery(selectQuery, null);
        //get data
        while (cursor.moveToNext()) {
            int line_id = cursor.getInt(cursor.getColumnIndex(KEY_ID));
            int season_result = cursor.getInt(cursor.getColumnIndex(KEY_SEASON));
            int id_jog_result = cursor.getInt(cursor.getColumnIndex(KEY_ID_JOG));
            int id_team_result = cursor.getInt(cursor.getColumnIndex(KEY_ID_TEAM));
            int apps = cursor.getInt(cursor.getColumnIndex(KEY_APPEARANCES));
            int goals = cursor.getInt(cursor.getColumnIndex(KEY_GOALS));
            int value = cursor.getInt(cursor.getColumnIndex(KEY_VALUE));
            int actual = cursor.getInt(cursor.getColumnIndex(KEY_ACTUAL));
            int pos = cursor.getInt(cursor.getColumnIndex(KEY_ID_POS));
            int assists = cursor.getInt(cursor.getColumnIndex(KEY_ASSISTS));
            int clean = cursor.getInt(cursor.getColumnIndex(KEY_CLEAN_SHEETS));

            PlayerAttributes2 day = new PlayerAttributes2(line_id, season_result, id_jog_result, id_team_result, apps, goals, value, actual,pos,assists,clean);
            playerhist.put(id_jog_result,day);
        }
        cursor.close();

        return playerhist;
    }

    //Funçao para ler historico do jogador
    public PlayerAttributes2 getPlayerHistory(int id_jog) {

        SQLiteDatabase db = this.getReadableDatabase();

        // Starts from a no-argument PlayerAttributes2, which is returned unchanged when the player
        // has no current row. If several current rows exist, the last one read wins.
        PlayerAttributes2 playerhist = new PlayerAttributes2();
        String selectQuery = "select * from " + TABLE_PLAYER_HISTORY + " WHERE " + KEY_ID_JOG + " = " + id_jog + " AND " + KEY_ACTUAL + " = 1";
        Cursor cursor = db.rawQuery(selectQuery, null);
        //get data
        while (cursor.moveToNext()) {
            int line_id = cursor.getInt(cursor.getColumnIndex(KEY_ID));
            int season_result = cursor.getInt(cursor.getColumnIndex(KEY_SEASON));
            int id_jog_result = cursor.getInt(cursor.getColumnIndex(KEY_ID_JOG));
            int id_team = cursor.getInt(cursor.getColumnIndex(KEY_ID_TEAM));
            int apps = cursor.getInt(cursor.getColumnIndex(KEY_APPEARANCES));
            int goals = cursor.getInt(cursor.getColumnIndex(KEY_GOALS));
            int value = cursor.getInt(cursor.getColumnIndex(KEY_VALUE));
            int actual = cursor.getInt(cursor.getColumnIndex(KEY_ACTUAL));
            int pos = cursor.getInt(cursor.getColumnIndex(KEY_ID_POS));
            int assists = cursor.getInt(cursor.getColumnIndex(KEY_ASSISTS));
            int clean = cursor.getInt(cursor.getColumnIndex(KEY_CLEAN_SHEETS));

            playerhist = new PlayerAttributes2(line_id, season_result, id_jog_result, id_team, apps, goals, value, actual,pos,assists,clean);

        }
        cursor.close();

        return playerhist;
    }

    //update player historico by HashMap
    void updatePlayersHistoryWithHashMatch(HashMap<Integer, PlayerAttributes2> allPlayerhist){

        // Writes goals, assists and appearances as absolute values, not increments, into each
        // player's current row. The player id comes from each value's getPassing, and the map keys
        // are never used. getTackling, getStrength and getDribbling carry goals, assists and
        // appearances, the same mapping that addPlayersHistory uses.
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();

        // Only three keys are ever put, so the reused ContentValues touches no other column, and
        // each entry overwrites all three.
        ContentValues values = new ContentValues();
        // An entry whose player has no current row matches nothing in the update and raises no
        // error.
        for (Map.Entry<Integer, PlayerAttributes2> pos : allPlayerhist.entrySet()) {

            values.put(KEY_GOALS, pos.getValue().getTackling());
            values.put(KEY_ASSISTS, pos.getValue().getStrength());
            values.put(KEY_APPEARANCES, pos.getValue().getDribbling());

            // Update
            db.update(TABLE_PLAYER_HISTORY, values, KEY_ID_JOG + " = " + pos.getValue().getPassing() + " AND " + KEY_ACTUAL + " = 1 ", null);

        }

        db.setTransactionSuccessful();
        db.endTransaction();
    }

    int getPlayerSeasons_byTeam(int id_jog, int id_team) {

        SQLiteDatabase db = this.getReadableDatabase();

        // COUNT(DISTINCT season) counts seasons, not rows: rows in seasons 1, 2 and 2 at one team
        // give 2. Without GROUP BY the aggregate always returns exactly one row, and a player who
        // never played for the team gives 0.
        String selectQuery = "select COUNT( distinct " + KEY_SEASON + ") from " + TABLE_PLAYER_HISTORY + " WHERE " + KEY_ID_JOG + " = " + id_jog + " AND " + KEY_ID_TEAM + " = " + id_team;
        Cursor cursor = db.rawQuery(selectQuery, null);
        //get data
        int seasons = 0;
        while (cursor.moveToNext()) {
            seasons = cursor.getInt(0);
        }
        cursor.close();

        return seasons;
    }

    int getPlayerAppearences_byTeam(int id_jog, int id_team) {

        SQLiteDatabase db = this.getReadableDatabase();

        // Sums appearances over the player's rows at one team across all seasons. When no row
        // matches, SUM yields NULL rather than 0.
        String selectQuery = "select SUM(" + KEY_APPEARANCES + ") from " + TABLE_PLAYER_HISTORY + " WHERE " + KEY_ID_JOG + " = " + id_jog + " AND " + KEY_ID_TEAM + " = " + id_team;
        Cursor cursor = db.rawQuery(selectQuery, null);
        //get data
        int seasons = 0;
        while (cursor.moveToNext()) {
            seasons = cursor.getInt(0);
        }
        cursor.close();

        return seasons;
    }

    int getRecordGoals_byTeam(int id_team) {

        SQLiteDatabase db = this.getReadableDatabase();

        // Sums goals per player at one team, counting only rows with id_pos above 0, and sorts
        // ascending. The loop keeps overwriting, so the value left is from the last row, the
        // highest total: sums 3, 7 and 12 leave 12. No rows leave 0.
        String selectQuery = "select " + KEY_ID_JOG + ", SUM(" + KEY_GOALS + ") AS GOALS from " + TABLE_PLAYER_HISTORY + " WHERE "  + KEY_ID_TEAM + " = " + id_team + " AND "+ KEY_ID_POS +" > 0 " + " GROUP BY " + KEY_ID_JOG + " ORDER BY GOALS ";
        Cursor cursor = db.rawQuery(selectQuery, null);
        //get data
        int goals = 0;
        while (cursor.moveToNext()) {
            goals = cursor.getInt(1);
        }
        cursor.close();

        return goals;
    }

    int getRecordGoalsPlayer_byTeam(int id_team) {

        SQLiteDatabase db = this.getReadableDatabase();

        // Same query and same walk to the last row, but reads column 0, so it returns the id of
        // the top scorer. Which of several tied players comes last is left to SQLite's sort.
        String selectQuery = "select " + KEY_ID_JOG + ", SUM(" + KEY_GOALS + ") AS GOALS from " + TABLE_PLAYER_HISTORY + " WHERE "  + KEY_ID_TEAM + " = " + id_team + " AND "+ KEY_ID_POS +" > 0 " + " GROUP BY " + KEY_ID_JOG + " ORDER BY GOALS ";
        Cursor cursor = db.rawQuery(selectQuery, null);
        //get data
        int goals = 0;
        while (cursor.moveToNext()) {
            goals = cursor.getInt(0);
        }
        cursor.close();

        return goals;
    }

    int getRecordGoals_World() {

        SQLiteDatabase db = this.getReadableDatabase();

        // Covers all teams. DESC LIMIT 1 returns only the top row, so the loop runs at most once,
        // and an empty result keeps 0.
        String selectQuery = "select " + KEY_ID_JOG + ", SUM(" + KEY_GOALS + ") AS GOALS from " + TABLE_PLAYER_HISTORY +  " WHERE "+ KEY_ID_POS +" > 0 " + " GROUP BY " + KEY_ID_JOG + " ORDER BY GOALS DESC LIMIT 1 ";
        Cursor cursor = db.rawQuery(selectQuery, null);
        //get data
        int goals = 0;
        while (cursor.moveToNext()) {
            goals = cursor.getInt(1);
        }
        cursor.close();

        return goals;
    }

    int getRecordGoalsPlayerID_World() {

        SQLiteDatabase db = this.getReadableDatabase();

        // Same query as getRecordGoals_World, reading the player id instead of the sum.
        String selectQuery = "select " + KEY_ID_JOG + ", SUM(" + KEY_GOALS + ") AS GOALS from " + TABLE_PLAYER_HISTORY + " WHERE "+ KEY_ID_POS +" > 0 " + " GROUP BY " + KEY_ID_JOG + " ORDER BY GOALS DESC LIMIT 1";
        Cursor cursor = db.rawQuery(selectQuery, null);
        //get data
        int goals = 0;
        while (cursor.moveToNext()) {
            goals = cursor.getInt(0);
        }
        cursor.close();

        return goals;
    }

    int getRecordAppearences_byTeam(int id_team) {

        SQLiteDatabase db = this.getReadableDatabase();

        // Finds the appearance record at one team the same way getRecordGoals_byTeam does, by
        // walking to the last row of an ascending sort. This query has no id_pos filter, so rows
        // with id_pos 0 count too.
        String selectQuery = "select " + KEY_ID_JOG + ", SUM(" + KEY_APPEARANCES + ") AS APPS from " + TABLE_PLAYER_HISTORY + " WHERE " + KEY_ID_TEAM + " = " + id_team + " GROUP BY " + KEY_ID_JOG + " ORDER BY APPS ";
        Cursor cursor = db.rawQuery(selectQuery, null);
        //get data
        int goals = 0;
        while (cursor.moveToNext()) {
            goals = cursor.getInt(1);
        }
        cursor.close();

        return goals;
    }

    int getRecordAppearencesPlayer_byTeam(int id_team) {

        SQLiteDatabase db = this.getReadableDatabase();

        // Returns the id of that appearance record holder, taken from the last row of the same
        // ascending sort.
        String selectQuery = "select " + KEY_ID_JOG + ", SUM(" + KEY_APPEARANCES + ") AS APPS from " + TABLE_PLAYER_HISTORY + " WHERE " + KEY_ID_TEAM + " = " + id_team + " GROUP BY " + KEY_ID_JOG + " ORDER BY APPS ";
        Cursor cursor = db.rawQuery(selectQuery, null);
        //get data
        int goals = 0;
        while (cursor.moveToNext()) {
            goals = cursor.getInt(0);
        }
        cursor.close();

        return goals;
    }

    int getPlayerAssists_byTeam(int id_jog, int id_team) {

        SQLiteDatabase db = this.getReadableDatabase();

        // Sums assists over all of the player's rows at one team, whether current or retired.
        String selectQuery = "select SUM(" + KEY_ASSISTS + ") from " + TABLE_PLAYER_HISTORY + " WHERE " + KEY_ID_JOG + " = " + id_jog + " AND " + KEY_ID_TEAM + " = " + id_team;
        Cursor cursor = db.rawQuery(selectQuery, null);
        //get data
        int assists = 0;
        while (cursor.moveToNext()) {
            assists = cursor.getInt(0);
        }
        cursor.close();

        return assists;
    }

    int getPlayerGoals_byTeam(int id_jog, int id_team) {

        SQLiteDatabase db = this.getReadableDatabase();

        String selectQuery = "select SUM(" + KEY_GOALS + ") from " + TABLE_PLAYER_HISTORY + " WHERE " + KEY_ID_JOG + " = " + id_jog + " AND " + KEY_ID_TEAM + " = " + id_team;
        Cursor cursor = db.rawQuery(selectQuery, null);
        //get data
        int goals = 0;
        while (cursor.moveToNext()) {
            goals = cursor.getInt(0);
        }
        cursor.close();

        return goals;
    }

    int getPlayerTeamsCareer(int id_jog) {

        SQLiteDatabase db = this.getReadableDatabase();

        // Counts distinct teams among all of the player's rows, in any season and with any actual
        // value, so the starting team counts as one.
        String selectQuery = "select COUNT( distinct " + KEY_ID_TEAM + ") from " + TABLE_PLAYER_HISTORY + " WHERE " + KEY_ID_JOG + " = " + id_jog;
        Cursor cursor = db.rawQuery(selectQuery, null);
        //get data
        int teams = 0;
        while (cursor.moveToNext()) {
            teams = cursor.getInt(0);
        }
        cursor.close();

        return teams;
    }

    int getPlayerAppearencesSeason(int id_jog, int season) {

        SQLiteDatabase db = this.getReadableDatabase();

        // Adds up every row the player has in that season, so a season split by a transfer sums
        // the appearances at both teams.
        String selectQuery = "select SUM(" + KEY_APPEARANCES + ") from " + TABLE_PLAYER_HISTORY + " WHERE " + KEY_ID_JOG + " = " + id_jog + " AND " + KEY_SEASON + " = " + season;
        Cursor cursor = db.rawQuery(selectQuery, null);
        //get data
        int teams = 0;
        while (cursor.moveToNext()) {
            teams = cursor.getInt(0);
        }
        cursor.close();

        return teams;
    }

    int getPlayerAppearencesCareer(int id_jog) {

        SQLiteDatabase db = this.getReadableDatabase();

        // Career total over every row the player has ever had; the goal and assist versions below
        // work the same way.
        String selectQuery = "select SUM(" + KEY_APPEARANCES + ") from " + TABLE_PLAYER_HISTORY + " WHERE " + KEY_ID_JOG + " = " + id_jog;
        Cursor cursor = db.rawQuery(selectQuery, null);
        //get data
        int teams = 0;
        while (cursor.moveToNext()) {
            teams = cursor.getInt(0);
        }
        cursor.close();

        return teams;
    }

    int getPlayerGoalsCareer(int id_jog) {

        SQLiteDatabase db = this.getReadableDatabase();

        String selectQuery = "select SUM(" + KEY_GOALS + ") from " + TABLE_PLAYER_HISTORY + " WHERE " + KEY_ID_JOG + " = " + id_jog;
        Cursor cursor = db.rawQuery(selectQuery, null);
        //get data
        int teams = 0;
        while (cursor.moveToNext()) {
            teams = cursor.getInt(0);
        }
        cursor.close();

        return teams;
    }

    int getPlayerAssistsCareer(int id_jog) {

        SQLiteDatabase db = this.getReadableDatabase();

        String selectQuery = "select SUM(" + KEY_ASSISTS + ") from " + TABLE_PLAYER_HISTORY + " WHERE " + KEY_ID_JOG + " = " + id_jog;
        Cursor cursor = db.rawQuery(selectQuery, null);
        //get data
        int teams = 0;
        while (cursor.moveToNext()) {
            teams = cursor.getInt(0);
        }
        cursor.close();

        return teams;
    }

    //atualiza os apps do jogador
    public void setAppearances(int id) {

        // The 1 here is only a placeholder. When the player has no current row, the update below
        // matches nothing, so this default is never written.
        int appearens = 1;

        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "select "+ KEY_APPEARANCES +" from " + TABLE_PLAYER_HISTORY + " WHERE " + KEY_ID_JOG + " = " + id + " AND " + KEY_ACTUAL + " = 1";
        // This read runs outside the transaction opened below, which covers only the update.
        Cursor cursor = db.rawQuery(selectQuery, null);
        //get data

        while (cursor.moveToNext()) {
            int apps = cursor.getInt(0);
            // With more than one current row, the value from the last row read wins, and the
            // update writes that value + 1 to all of them.
            appearens = apps;
        }
        cursor.close();

        db.beginTransaction();

        ContentValues valores;
        valores = new ContentValues();
        // For example, 4 stored appearances become 5.
        valores.put(KEY_APPEARANCES, appearens + 1);
        db.update(TABLE_PLAYER_HISTORY, valores, KEY_ID_JOG + " = " + id + " AND " + KEY_ACTUAL + " = 1 " , null);

        db.setTransactionSuccessful();
        db.endTransaction();

    }

    //põe actual a 0 nas linhas actuais dos jogadores transferidos
    void setActualToZero(ArrayList<TransferOffer> listTransf){

        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();

        ContentValues valores;
        for(int i = 0; i < listTransf.size(); i++) {
            valores = new ContentValues();
            valores.put(KEY_ACTUAL, 0);
            // Retires each transferred player's current row. A player listed twice is harmless,
            // because the second update finds no actual = 1 row.
            db.update(TABLE_PLAYER_HISTORY, valores, KEY_ID_JOG + " = " + listTransf.get(i).getId_player() + " AND " + KEY_ACTUAL + " = 1 " , null);
        }

        db.setTransactionSuccessful();
        db.endTransaction();

    }

    //põe actual a 0 na linha actual do jogador
    void setActualToZero(int id_jog){

        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();

        ContentValues valores;
        valores = new ContentValues();
        valores.put(KEY_ACTUAL, 0);
        // Retires a single player's current row; if the player has none, nothing changes.
        db.update(TABLE_PLAYER_HISTORY, valores, KEY_ID_JOG + " = " + id_jog + " AND " + KEY_ACTUAL + " = 1 " , null);

        db.setTransactionSuccessful();
        db.endTransaction();

    }

    //soma golos ao jogador
    public void setGoals(int id, int number) {

        // Same read-then-write pattern as setAppearances, adding number instead of 1: 2 stored
        // goals plus number 3 stores 5. Nothing checks the sign of number, so a negative value
        // lowers the count.
        int appearens = 1;

        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "select "+ KEY_GOALS +" from " + TABLE_PLAYER_HISTORY + " WHERE " + KEY_ID_JOG + " = " + id + " AND " + KEY_ACTUAL + " = 1";
        Cursor cursor = db.rawQuery(selectQuery, null);
        //get data

        while (cursor.moveToNext()) {
            int apps = cursor.getInt(0);
            appearens = apps;
        }
        cursor.close();

        db.beginTransaction();

        ContentValues valores;
        valores = new ContentValues();
        valores.put(KEY_GOALS, appearens + number);
        db.update(TABLE_PLAYER_HISTORY, valores, KEY_ID_JOG + " = " + id + " AND " + KEY_ACTUAL + " = 1 " , null);

        db.setTransactionSuccessful();
        db.endTransaction();

    }

    //soma assistências ao jogador
    public void setAssists(int id, int number) {

        // Same pattern again for assists: the current row's stored assists plus number are written
        // back.
        int appearens = 1;

        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "select "+ KEY_ASSISTS +" from " + TABLE_PLAYER_HISTORY + " WHERE " + KEY_ID_JOG + " = " + id + " AND " + KEY_ACTUAL + " = 1";
        Cursor cursor = db.rawQuery(selectQuery, null);
        //get data

        while (cursor.moveToNext()) {
            int apps = cursor.getInt(0);
            appearens = apps;
        }
        cursor.close();

        db.beginTransaction();

        ContentValues valores;
        valores = new ContentValues();
        valores.put(KEY_ASSISTS, appearens + number);
        db.update(TABLE_PLAYER_HISTORY, valores, KEY_ID_JOG + " = " + id + " AND " + KEY_ACTUAL + " = 1 " , null);

        db.setTransactionSuccessful();
        db.endTransaction();

    }

    LinkedHashMap<Integer, Integer> getTopGoalscorersIds(int season) {

        SQLiteDatabase db = this.getReadableDatabase();

        LinkedHashMap<Integer, Integer> scorers = new LinkedHashMap<>();
        // At most three entries, mapping player id to season goal total, kept in descending order
        // by the LinkedHashMap. Rows with id_pos 0 are left out, and ties at the cut-off follow
        // SQLite's sort.
        String selectQuery = "select " + KEY_ID_JOG + ", SUM(" + KEY_GOALS + ") AS GOALS from " + TABLE_PLAYER_HISTORY + " WHERE " + KEY_SEASON + " = " + season + " AND "+ KEY_ID_POS +" > 0 " + " GROUP BY " + KEY_ID_JOG + " ORDER BY GOALS DESC LIMIT 3";
        Cursor cursor = db.rawQuery(selectQuery, null);
        //get data
        while (cursor.moveToNext()) {

            scorers.put(cursor.getInt(0), cursor.getInt(1));
        }
        cursor.close();

        return scorers;
    }

    //Funçao para buscar assists Ranking
    LinkedHashMap<String, Integer> getRankingAssistsThisSeason(int actual_season, ArrayList<Player> allPlayers) {

        SQLiteDatabase db = this.getReadableDatabase();

        LinkedHashMap<String, Integer> ranking = new LinkedHashMap<>();
        // Up to 60 players by assist total in one season; the alias GOALS here names the assist
        // sum. Keys are names from getName, so two players sharing a name, or several ids missing
        // from allPlayers (all named "error"), merge into one key. The later value replaces the
        // earlier one but keeps the first position.
        String selectQuery = "select " + KEY_ID_JOG + ", SUM(" + KEY_ASSISTS + ") AS GOALS from " + TABLE_PLAYER_HISTORY + " WHERE " + KEY_SEASON + " = " + actual_season + " AND "+ KEY_ID_POS +" > 0 " + " GROUP BY " + KEY_ID_JOG + " ORDER BY GOALS DESC LIMIT 60";
        Cursor cursor = db.rawQuery(selectQuery, null);
        //get data
        while (cursor.moveToNext()) {

            ranking.put(getName(allPlayers,cursor.getInt(0)), cursor.getInt(1));
        }
        cursor.close();

        return ranking;
    }

    //Funçao para buscar assists Ranking
    LinkedHashMap<String, Integer> getRankingAssistssEver(ArrayList<Player> allPlayers) {

        SQLiteDatabase db = this.getReadableDatabase();

        LinkedHashMap<String, Integer> ranking = new LinkedHashMap<>();
        // Covers every season above 0 instead of a single season; rows with season 0 or below are
        // excluded.
        String selectQuery = "select " + KEY_ID_JOG + ", SUM(" + KEY_ASSISTS + ") AS GOALS from " + TABLE_PLAYER_HISTORY + " WHERE " + KEY_SEASON + " > 0 AND "+ KEY_ID_POS +" > 0 " + " GROUP BY " + KEY_ID_JOG + " ORDER BY GOALS DESC LIMIT 60";
        Cursor cursor = db.rawQuery(selectQuery, null);
        //get data
        while (cursor.moveToNext()) {

            ranking.put(getName(allPlayers,cursor.getInt(0)), cursor.getInt(1));
        }
        cursor.close();

        return ranking;
    }

    //Funçao para buscar goals Ranking
    LinkedHashMap<String, Integer> getRankingGoalsThisSeason(int actual_season, ArrayList<Player> allPlayers) {

        SQLiteDatabase db = this.getReadableDatabase();

        LinkedHashMap<String, Integer> ranking = new LinkedHashMap<>();
        // Goal ranking for one season over rows with id_pos above 0, with the same name-keyed
        // merging as the assist ranking.
        String selectQuery = "select " + KEY_ID_JOG + ", SUM(" + KEY_GOALS + ") AS GOALS from " + TABLE_PLAYER_HISTORY + " WHERE " + KEY_SEASON + " = " + actual_season + " AND "+ KEY_ID_POS +" > 0 " + " GROUP BY " + KEY_ID_JOG + " ORDER BY GOALS DESC LIMIT 60";
        Cursor cursor = db.rawQuery(selectQuery, null);
        //get data
        while (cursor.moveToNext()) {

            ranking.put(getName(allPlayers,cursor.getInt(0)), cursor.getInt(1));
        }
        cursor.close();

        return ranking;
    }

    //Funçao para buscar goals Ranking
    LinkedHashMap<String, Integer> getRankingGoalsThisSeason_GK(int actual_season, ArrayList<Player> allPlayers) {

        SQLiteDatabase db = this.getReadableDatabase();

        LinkedHashMap<String, Integer> ranking = new LinkedHashMap<>();
        // The same season ranking restricted to rows with id_pos exactly 0.
        String selectQuery = "select " + KEY_ID_JOG + ", SUM(" + KEY_GOALS + ") AS GOALS from " + TABLE_PLAYER_HISTORY + " WHERE " + KEY_SEASON + " = " + actual_season + " AND "+ KEY_ID_POS +" = 0 " + " GROUP BY " + KEY_ID_JOG + " ORDER BY GOALS DESC LIMIT 60";
        Cursor cursor = db.rawQuery(selectQuery, null);
        //get data
        while (cursor.moveToNext()) {

            ranking.put(getName(allPlayers,cursor.getInt(0)), cursor.getInt(1));
        }
        cursor.close();

        return ranking;
    }

    //Funçao para buscar goals Ranking
    LinkedHashMap<String, Integer> getRankingGoalsEver(ArrayList<Player> allPlayers) {

        SQLiteDatabase db = this.getReadableDatabase();

        LinkedHashMap<String, Integer> ranking = new LinkedHashMap<>();
        // All-time goal ranking over seasons above 0 and id_pos above 0.
        String selectQuery = "select " + KEY_ID_JOG + ", SUM(" + KEY_GOALS + ") AS GOALS from " + TABLE_PLAYER_HISTORY + " WHERE " + KEY_SEASON + " > 0 AND "+ KEY_ID_POS +" > 0 " + " GROUP BY " + KEY_ID_JOG + " ORDER BY GOALS DESC LIMIT 60";
        Cursor cursor = db.rawQuery(selectQuery, null);
        //get data
        while (cursor.moveToNext()) {

            ranking.put(getName(allPlayers,cursor.getInt(0)), cursor.getInt(1));
        }
        cursor.close();

        return ranking;
    }

    //Funçao para buscar goals Ranking
    LinkedHashMap<String, Integer> getRankingGoalsEver_GK(ArrayList<Player> allPlayers) {

        SQLiteDatabase db = this.getReadableDatabase();

        LinkedHashMap<String, Integer> ranking = new LinkedHashMap<>();
        // All-time goal ranking over rows with id_pos 0.
        String selectQuery = "select " + KEY_ID_JOG + ", SUM(" + KEY_GOALS + ") AS GOALS from " + TABLE_PLAYER_HISTORY + " WHERE " + KEY_SEASON + " > 0 AND "+ KEY_ID_POS +" = 0 " + " GROUP BY " + KEY_ID_JOG + " ORDER BY GOALS DESC LIMIT 60";
        Cursor cursor = db.rawQuery(selectQuery, null);
        //get data
        while (cursor.moveToNext()) {

            ranking.put(getName(allPlayers,cursor.getInt(0)), cursor.getInt(1));
        }
        cursor.close();

        return ranking;
    }

    //Funçao para buscar goals Ranking
    LinkedHashMap<String, Double> getRankingGoalsAVG(ArrayList<Player> allPlayers) {

        SQLiteDatabase db = this.getReadableDatabase();

        LinkedHashMap<String, Double> ranking = new LinkedHashMap<>();
        // Rows with zero appearances are dropped before grouping, so no group's denominator can be
        // zero. Casting to float keeps the fraction: seasons with 10 goals in 20 games and 5 in 10
        // give 15/30 = 0.5, where integer division would give 0.
        String selectQuery = "select " + KEY_ID_JOG + ", CAST(SUM(" + KEY_GOALS + ") AS float) / CAST(SUM(" + KEY_APPEARANCES + ") AS float) AS GOALS from " + TABLE_PLAYER_HISTORY + " WHERE " + KEY_APPEARANCES + " > 0  AND "+ KEY_ID_POS +" > 0 " + " GROUP BY " + KEY_ID_JOG + " ORDER BY GOALS DESC LIMIT 60";
        Cursor cursor = db.rawQuery(selectQuery, null);
        //get data
        while (cursor.moveToNext()) {

            ranking.put(getName(allPlayers,cursor.getInt(0)), cursor.getDouble(1));
        }
        cursor.close();

        return ranking;
    }

    //Funçao para buscar goals Ranking
    LinkedHashMap<String, Double> getRankingGoalsAVG_GK(ArrayList<Player> allPlayers) {

        SQLiteDatabase db = this.getReadableDatabase();

        LinkedHashMap<String, Double> ranking = new LinkedHashMap<>();
        // Same goals-per-appearance ratio, restricted to rows with id_pos 0.
        String selectQuery = "select " + KEY_ID_JOG + ", CAST(SUM(" + KEY_GOALS + ") AS float) / CAST(SUM(" + KEY_APPEARANCES + ") AS float) AS GOALS from " + TABLE_PLAYER_HISTORY + " WHERE " + KEY_APPEARANCES + " > 0  AND "+ KEY_ID_POS +" = 0 " + " GROUP BY " + KEY_ID_JOG + " ORDER BY GOALS DESC LIMIT 60";
        Cursor cursor = db.rawQuery(selectQuery, null);
        //get data
        while (cursor.moveToNext()) {

            ranking.put(getName(allPlayers,cursor.getInt(0)), cursor.getDouble(1));
        }
        cursor.close();

        return ranking;
    }

    //Delete all
    void deleteAll(){

        // Get a writable database
        SQLiteDatabase db = this.getWritableDatabase();

        String table = "player_history";
        // Removes every row but keeps the table. The row count drops to 0, so the next insert
        // method numbers its rows from 1 again.
        db.delete(table, null, null);

    }

    private String getName(ArrayList<Player> allPlayers, int id_jog){

        // Linear scan for the first player with that id. The loop stops once the name leaves the
        // sentinel "error", which is also what comes back when no player matches. Each ranking row
        // costs up to a full scan: 60 rows over 2000 players is up to 120000 comparisons.
        String name = "error";
        for(int j = 0; j < allPlayers.size() && name.equals("error");j++){
            if(allPlayers.get(j).getId_jog() == id_jog){
                name = allPlayers.get(j).getName();
            }

        }

        return name;
    }

}
