/*
 * Keeps a log of player transfers in one SQLite table, with one row per move: season, week,
 * selling and buying team IDs, player value, fee and player ID. Rows come in through addTransfer,
 * either as single values or as a list of TransferOffer whose player value is looked up in
 * SQLHandler_player at insert time, or through add with ready TransferRecord objects. The readers
 * return TransferRecord lists filtered by season, week, player or team, sum fees per club, and
 * derive per-team and overall records. Every query builds its SQL by concatenating integer
 * arguments and closes only its cursor, not the database.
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

public class SQLHandler_transferHistory extends SQLiteOpenHelper {

    /**
     * Raising this number makes onUpgrade run, and onUpgrade drops the table with every logged
     * transfer.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "SQLHandler_transferHistory_db";
    private static final String TABLE_TRANSFERHISTORY = "transferHistory";

    // Attributes
    private static final String KEY_SEASON = "season";
    private static final String KEY_WEEK = "week";
    private static final String KEY_OLDTEAMID = "oldTeamID";
    private static final String KEY_NEWTEAMID = "newTeamID";
    private static final String KEY_PLAYERVALUE = "playerValue";
    private static final String KEY_TRANSFERVALUE = "transferValue";
    /**
     * Some readers fetch columns by literal names such as "season", and others by position, so
     * renaming these keys or changing the order in onCreate affects both kinds of reader.
     */
    private static final String KEY_PLAYERID = "playerID";

    public SQLHandler_transferHistory(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops the history without migrating it, and onCreate then rebuilds the table empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TRANSFERHISTORY);
        // Create the tables again
        onCreate(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // Column positions follow this order: season 0, week 1, oldTeamID 2, newTeamID 3,
        // playerValue 4, transferValue 5, playerID 6. The getRecord*_byTeam methods read positions
        // 5 and 6 directly. The table has no key, so identical transfers are stored as separate
        // rows.
        String cretim = "CREATE TABLE " + TABLE_TRANSFERHISTORY + "(" + KEY_SEASON + " INTEGER," + KEY_WEEK + " INTEGER," + KEY_OLDTEAMID + " INTEGER," + KEY_NEWTEAMID + " INTEGER," + KEY_PLAYERVALUE + " INTEGER," + KEY_TRANSFERVALUE + " INTEGER," + KEY_PLAYERID + " INTEGER" + ")";
        db.execSQL(cretim);
    }

    public int getCount() {
        // Counts by fetching every row and asking the cursor for its size, which gives 0 for an
        // empty table.
        String countQuery = "SELECT * FROM " + TABLE_TRANSFERHISTORY;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int cnt = cursor.getCount();
        cursor.close();

        return cnt;
    }

    void deleteAll() {
        SQLiteDatabase database = this.getWritableDatabase();
        // Passing null for the where clause deletes every row but keeps the table itself.
        database.delete(TABLE_TRANSFERHISTORY, null, null);
    }

    /**
     * Inserts one transfer inside its own transaction. SQLiteDatabase.insert reports failure by
     * returning -1 rather than throwing, so the transaction is committed even when no row was
     * written.
     */
    public void addTransfer(int season, int week, int old_team_ID, int new_team_ID, int player_Value,int trans_Value, int player_ID ) {
        SQLiteDatabase database = this.getWritableDatabase();
        database.beginTransaction();
        ContentValues values = new ContentValues();

        values.put(KEY_SEASON, season);
        values.put(KEY_WEEK, week);
        values.put(KEY_OLDTEAMID, old_team_ID);
        values.put(KEY_NEWTEAMID, new_team_ID);
        values.put(KEY_PLAYERVALUE, player_Value);
        values.put(KEY_TRANSFERVALUE, trans_Value);
        values.put(KEY_PLAYERID, player_ID);
        database.insert(TABLE_TRANSFERHISTORY, null, values);

        database.setTransactionSuccessful();
        database.endTransaction();

    }

    /**
     * Logs a batch of accepted offers under one season and week. The playerValue column is not
     * taken from the offer: it is read from SQLHandler_player for each player at the moment of
     * logging. An empty list commits an empty transaction.
     */
    public void addTransfer(int season, int week, ArrayList<TransferOffer> pTransferHistory, Context context ) {
        SQLHandler_player db_player = new SQLHandler_player(context);
        SQLiteDatabase database = this.getWritableDatabase();
        database.beginTransaction();
        // One ContentValues is reused for every row. Each iteration puts all seven keys again, so
        // a row never carries values left over from the previous offer.
        ContentValues values = new ContentValues();

        for (int i = 0; i < pTransferHistory.size(); i++) {
            values.put(KEY_SEASON, season);
            values.put(KEY_WEEK, week);
            values.put(KEY_OLDTEAMID, pTransferHistory.get(i).getId_team_seller());
            values.put(KEY_NEWTEAMID, pTransferHistory.get(i).getId_team_buyer());
            // Performs one lookup in the player database per offer, inside this database's open
            // transaction.
            values.put(KEY_PLAYERVALUE, db_player.getPlayerValor(pTransferHistory.get(i).getId_player()));
            values.put(KEY_TRANSFERVALUE, pTransferHistory.get(i).getofferValue());
            values.put(KEY_PLAYERID, pTransferHistory.get(i).getId_player());
            database.insert(TABLE_TRANSFERHISTORY, null, values);

        }
        database.setTransactionSuccessful();
        database.endTransaction();
        // Closes the player helper only after this database's transaction has ended.
        db_player.close();

    }

    /**
     * Copies finished TransferRecord objects as they are, including each record's own season, week
     * and player value, so unlike addTransfer it does no player lookup.
     */
    public void add(ArrayList<TransferRecord> pTransferHistory) {

        SQLiteDatabase database = this.getWritableDatabase();
        database.beginTransaction();
        ContentValues values = new ContentValues();

        for (int i = 0; i < pTransferHistory.size(); i++) {

            values.put(KEY_SEASON, pTransferHistory.get(i).getSeason());
            values.put(KEY_WEEK, pTransferHistory.get(i).getWeek());
            values.put(KEY_OLDTEAMID, pTransferHistory.get(i).getOldTeamID());
            values.put(KEY_NEWTEAMID, pTransferHistory.get(i).getNewTeamID());
            values.put(KEY_PLAYERVALUE, pTransferHistory.get(i).getPlayerValue());
            values.put(KEY_TRANSFERVALUE, pTransferHistory.get(i).getTransferValue());
            values.put(KEY_PLAYERID, pTransferHistory.get(i).getPlayerID());
            database.insert(TABLE_TRANSFERHISTORY, null, values);

        }
        database.setTransactionSuccessful();
        database.endTransaction();

    }

    /**
     * Returns every logged transfer. There is no ORDER BY, so the list comes back in whatever
     * order SQLite returns the rows.
     */
    public ArrayList<TransferRecord> getAllTransfers() {
        SQLiteDatabase database = this.getReadableDatabase();
        ArrayList<TransferRecord> transferHistory = new ArrayList<>();

        String selectQuery = "select * from " + TABLE_TRANSFERHISTORY;
        Cursor cursor = database.rawQuery(selectQuery, null);
        while (cursor.moveToNext()) {

            // The TransferRecord constructor takes season, week, playerID, oldTeamID, newTeamID,
            // playerValue, transferValue, which is a different order from the table's columns.
            // Looking the columns up by name keeps each value in the right argument.
            TransferRecord mTH = new TransferRecord(cursor.getInt(cursor.getColumnIndex("season")),
                    cursor.getInt(cursor.getColumnIndex("week")),
                    cursor.getInt(cursor.getColumnIndex("playerID")),
                    cursor.getInt(cursor.getColumnIndex("oldTeamID")),
                    cursor.getInt(cursor.getColumnIndex("newTeamID")),
                    cursor.getInt(cursor.getColumnIndex("playerValue")),
                    cursor.getInt(cursor.getColumnIndex("transferValue")));


            transferHistory.add(mTH);
        }
        cursor.close();

        return transferHistory;
    }

    ArrayList<TransferRecord> getAllTransfersSeason(int pSeason) {
        SQLiteDatabase database = this.getReadableDatabase();
        ArrayList<TransferRecord> transferHistory = new ArrayList<>();

        // Filters only by season, so it returns every week of that season.
        String selectQuery = "select * from " + TABLE_TRANSFERHISTORY + " WHERE season = " + pSeason;
        Cursor cursor = database.rawQuery(selectQuery, null);
        while (cursor.moveToNext()) {

            TransferRecord mTH = new TransferRecord(cursor.getInt(cursor.getColumnIndex("season")),
                    cursor.getInt(cursor.getColumnIndex("week")),
                    cursor.getInt(cursor.getColumnIndex("playerID")),
                    cursor.getInt(cursor.getColumnIndex("oldTeamID")),
                    cursor.getInt(cursor.getColumnIndex("newTeamID")),
                    cursor.getInt(cursor.getColumnIndex("playerValue")),
                    cursor.getInt(cursor.getColumnIndex("transferValue")));


            transferHistory.add(mTH);
        }
        cursor.close();

        return transferHistory;
    }

    ArrayList<TransferRecord> getAllTransfersWeekAndSeason(int pSeason, int pWeek) {
        SQLiteDatabase database = this.getReadableDatabase();
        ArrayList<TransferRecord> transferHistory = new ArrayList<>();

        // Returns the transfers of a single week within a season.
        String selectQuery = "select * from " + TABLE_TRANSFERHISTORY + " WHERE season = " + pSeason + " AND week = " + pWeek;
        Cursor cursor = database.rawQuery(selectQuery, null);
        while (cursor.moveToNext()) {

            TransferRecord mTH = new TransferRecord(cursor.getInt(cursor.getColumnIndex("season")),
                    cursor.getInt(cursor.getColumnIndex("week")),
                    cursor.getInt(cursor.getColumnIndex("playerID")),
                    cursor.getInt(cursor.getColumnIndex("oldTeamID")),
                    cursor.getInt(cursor.getColumnIndex("newTeamID")),
                    cursor.getInt(cursor.getColumnIndex("playerValue")),
                    cursor.getInt(cursor.getColumnIndex("transferValue")));


            transferHistory.add(mTH);
        }
        cursor.close();

        return transferHistory;
    }

    ArrayList<TransferRecord> getAllTransfersWeekAndSeasonOrdered(int pSeason, int pWeek) {
        SQLiteDatabase database = this.getReadableDatabase();
        ArrayList<TransferRecord> transferHistory = new ArrayList<>();

        // Keeps the 20 highest fees of that week, largest first. The order of equal fees is not
        // fixed.
        String selectQuery = "select * from " + TABLE_TRANSFERHISTORY + " WHERE season = " + pSeason + " AND week = " + pWeek + " ORDER BY transferValue DESC LIMIT 20 ";
        Cursor cursor = database.rawQuery(selectQuery, null);
        while (cursor.moveToNext()) {

            TransferRecord mTH = new TransferRecord(cursor.getInt(cursor.getColumnIndex("season")),
                    cursor.getInt(cursor.getColumnIndex("week")),
                    cursor.getInt(cursor.getColumnIndex("playerID")),
                    cursor.getInt(cursor.getColumnIndex("oldTeamID")),
                    cursor.getInt(cursor.getColumnIndex("newTeamID")),
                    cursor.getInt(cursor.getColumnIndex("playerValue")),
                    cursor.getInt(cursor.getColumnIndex("transferValue")));


            transferHistory.add(mTH);
        }
        cursor.close();

        return transferHistory;
    }

    /**
     * Groups the week's transfers by selling club, sums their fees and keeps the eight largest
     * totals, largest first. LinkedHashMap keeps that insertion order. For example, club 3 selling
     * for 100 and 50 and club 7 selling for 120 gives {3=150, 7=120}.
     */
    LinkedHashMap<Integer,Long> getSumTransfersSellersByClubWeekAndSeason(int pSeason, int pWeek) {
        SQLiteDatabase database = this.getReadableDatabase();
        LinkedHashMap<Integer,Long> transferHistory = new LinkedHashMap<>();

        // GROUP BY 1 and ORDER BY 2 refer to the first and second columns of the select list,
        // oldTeamID and the sum.
        String selectQuery = "select oldTeamID, SUM(transferValue) from " + TABLE_TRANSFERHISTORY + " WHERE season = " + pSeason + " AND week = " + pWeek + " GROUP BY 1 ORDER BY 2 DESC LIMIT 8";
        Cursor cursor = database.rawQuery(selectQuery, null);
        while (cursor.moveToNext()) {

            transferHistory.put(cursor.getInt(0),cursor.getLong(1));
        }
        cursor.close();

        return transferHistory;
    }

    /**
     * Does the same for buying clubs but has no LIMIT, so every club that bought that week
     * appears, largest spend first.
     */
    LinkedHashMap<Integer,Long> getSumTransfersBuyersByClubWeekAndSeason(int pSeason, int pWeek) {
        SQLiteDatabase database = this.getReadableDatabase();
        LinkedHashMap<Integer,Long> transferHistory = new LinkedHashMap<>();

        String selectQuery = "select newTeamID, SUM(transferValue) from " + TABLE_TRANSFERHISTORY + " WHERE season = " + pSeason + " AND week = " + pWeek + " GROUP BY 1 ORDER BY 2 DESC";
        Cursor cursor = database.rawQuery(selectQuery, null);
        while (cursor.moveToNext()) {

            transferHistory.put(cursor.getInt(0),cursor.getLong(1));
        }
        cursor.close();

        return transferHistory;
    }

    ArrayList<TransferRecord> getAllTransfersByPlayer(int pPlayerID) {
        SQLiteDatabase database = this.getReadableDatabase();
        ArrayList<TransferRecord> transferHistory = new ArrayList<>();

        // Searches across all seasons. A player who moved twice gives two records in unspecified
        // order.
        String selectQuery = "select * from " + TABLE_TRANSFERHISTORY + " WHERE playerID = " + pPlayerID;
        Cursor cursor = database.rawQuery(selectQuery, null);
        while (cursor.moveToNext()) {

            TransferRecord mTH = new TransferRecord(cursor.getInt(cursor.getColumnIndex("season")),
                    cursor.getInt(cursor.getColumnIndex("week")),
                    cursor.getInt(cursor.getColumnIndex("playerID")),
                    cursor.getInt(cursor.getColumnIndex("oldTeamID")),
                    cursor.getInt(cursor.getColumnIndex("newTeamID")),
                    cursor.getInt(cursor.getColumnIndex("playerValue")),
                    cursor.getInt(cursor.getColumnIndex("transferValue")));


            transferHistory.add(mTH);
        }
        cursor.close();

        return transferHistory;
    }

    public ArrayList<TransferRecord> getAllTransfersArrivalsByTeamSeason(int pTeamID, int pSeason) {
        SQLiteDatabase database = this.getReadableDatabase();
        ArrayList<TransferRecord> transferHistory = new ArrayList<>();

        // Arrivals are matched on newTeamID, the buying side.
        String selectQuery = "select * from " + TABLE_TRANSFERHISTORY + " WHERE season = " + pSeason + " AND newTeamID = " + pTeamID;
        Cursor cursor = database.rawQuery(selectQuery, null);
        while (cursor.moveToNext()) {

            TransferRecord mTH = new TransferRecord(cursor.getInt(cursor.getColumnIndex("season")),
                    cursor.getInt(cursor.getColumnIndex("week")),
                    cursor.getInt(cursor.getColumnIndex("playerID")),
                    cursor.getInt(cursor.getColumnIndex("oldTeamID")),
                    cursor.getInt(cursor.getColumnIndex("newTeamID")),
                    cursor.getInt(cursor.getColumnIndex("playerValue")),
                    cursor.getInt(cursor.getColumnIndex("transferValue")));


            transferHistory.add(mTH);
        }
        cursor.close();

        return transferHistory;
    }

    public ArrayList<TransferRecord> getAllTransfersDeparturesByTeamSeason(int pTeamID, int pSeason) {
        SQLiteDatabase database = this.getReadableDatabase();
        ArrayList<TransferRecord> transferHistory = new ArrayList<>();

        // Departures are matched on oldTeamID, the selling side.
        String selectQuery = "select * from " + TABLE_TRANSFERHISTORY + " WHERE season = " + pSeason + " AND oldTeamID = " + pTeamID;
        Cursor cursor = database.rawQuery(selectQuery, null);
        while (cursor.moveToNext()) {

            TransferRecord mTH = new TransferRecord(cursor.getInt(cursor.getColumnIndex("season")),
                    cursor.getInt(cursor.getColumnIndex("week")),
                    cursor.getInt(cursor.getColumnIndex("playerID")),
                    cursor.getInt(cursor.getColumnIndex("oldTeamID")),
                    cursor.getInt(cursor.getColumnIndex("newTeamID")),
                    cursor.getInt(cursor.getColumnIndex("playerValue")),
                    cursor.getInt(cursor.getColumnIndex("transferValue")));


            transferHistory.add(mTH);
        }
        cursor.close();

        return transferHistory;
    }

    /************Team's transfer totals per season***************/

    public int getTotalValueSold(int pTeamID, int pSeason) {
        // Sums the stored player values, not the fees, of the team's departures in that season.
        // The aggregate produces a single row, so the loop reads it once.
        int iren = 0;
        SQLiteDatabase database = this.getReadableDatabase();

        String selectQuery = "select SUM(playerValue) from " + TABLE_TRANSFERHISTORY + " WHERE oldTeamID = " + pTeamID + " AND season = " + pSeason;

        Cursor cursor = database.rawQuery(selectQuery, null);
        while (cursor.moveToNext()) {

            iren = cursor.getInt(0);
        }

        cursor.close();

        return iren;
    }

    public int getNumSold(int pTeamID, int pSeason) {
        int num = 0;
        SQLiteDatabase database = this.getReadableDatabase();

        // COUNT returns 0 when the team sold nobody, so the result is 0 and not a missing row.
        String selectQuery = "select COUNT(playerID) from " + TABLE_TRANSFERHISTORY + " WHERE oldTeamID = " + pTeamID + " AND season = " + pSeason;

        Cursor cursor = database.rawQuery(selectQuery, null);
        while (cursor.moveToNext()) {

            num = cursor.getInt(0);
        }

        cursor.close();

        return num;
    }

    public int getTotalValueBought(int pTeamID, int pSeason) {
        int iren = 0;
        SQLiteDatabase database = this.getReadableDatabase();

        // Sums stored player values on the buying side, using newTeamID.
        String selectQuery = "select SUM(playerValue) from " + TABLE_TRANSFERHISTORY + " WHERE newTeamID = " + pTeamID + " AND season = " + pSeason;

        Cursor cursor = database.rawQuery(selectQuery, null);
        while (cursor.moveToNext()) {

            iren = cursor.getInt(0);
        }

        cursor.close();

        return iren;
    }

    public int getNumBought(int pTeamID, int pSeason) {
        int num = 0;
        SQLiteDatabase database = this.getReadableDatabase();

        // Counts the team's arrivals in that season. As with getNumSold, no arrivals gives 0.
        String selectQuery = "select COUNT(playerID) from " + TABLE_TRANSFERHISTORY + " WHERE newTeamID = " + pTeamID + " AND season = " + pSeason;

        Cursor cursor = database.rawQuery(selectQuery, null);
        while (cursor.moveToNext()) {

            num = cursor.getInt(0);
        }

        cursor.close();

        return num;
    }

    /************Get Records of Team***************/

    int getRecordArrivalPlayerID_byTeam(int pTeamID) {
        // Sorts the team's arrivals by fee in ascending order and overwrites playerID on every
        // row, so the last and most expensive row wins. Fees of 10, 30 and 20 sort to 10, 20, 30
        // and return the player of the 30 fee. A team with no arrivals returns 0.
        int playerID = 0;
        SQLiteDatabase database = this.getReadableDatabase();

        String selectQuery = "select * from " + TABLE_TRANSFERHISTORY + " WHERE newTeamID = " + pTeamID + " ORDER BY transferValue";

        Cursor cursor = database.rawQuery(selectQuery, null);
        while (cursor.moveToNext()) {

            // Position 6 is the playerID column in onCreate's column order.
            playerID = cursor.getInt(6);
        }

        cursor.close();

        return playerID;
    }

    /**
     * Runs the same ascending scan as the arrival player lookup but reads position 5,
     * transferValue, so it returns the team's highest fee paid, or 0.
     */
    int getRecordArrivalPlayerValue_byTeam(int pTeamID) {
        int valueArrival = 0;
        SQLiteDatabase database = this.getReadableDatabase();

        String selectQuery = "select * from " + TABLE_TRANSFERHISTORY + " WHERE newTeamID = " + pTeamID + " ORDER BY transferValue";

        Cursor cursor = database.rawQuery(selectQuery, null);
        while (cursor.moveToNext()) {
            valueArrival = cursor.getInt(5);
        }
        cursor.close();
        return valueArrival;

    }

    /**
     * Does the same for sales: it returns the player sold for the highest fee across all seasons,
     * or 0 if the team sold nobody.
     */
    int getRecordDeparturePlayerID_byTeam(int pTeamID) {
        int playerID = 0;
        SQLiteDatabase database = this.getReadableDatabase();

        String selectQuery = "select * from " + TABLE_TRANSFERHISTORY + " WHERE oldTeamID = " + pTeamID + " ORDER BY transferValue";

        Cursor cursor = database.rawQuery(selectQuery, null);
        while (cursor.moveToNext()) {

            playerID = cursor.getInt(6);
        }

        cursor.close();

        return playerID;
    }

    /**
     * Returns the highest fee the team received for a departing player, read from position 5 of
     * the last row.
     */
    public int getRecordDeparturePlayerValue_byTeam(int pTeamID) {
        int valueDeparture = 0;
        SQLiteDatabase database = this.getReadableDatabase();

        String selectQuery = "select * from " + TABLE_TRANSFERHISTORY + " WHERE oldTeamID = " + pTeamID + " ORDER BY transferValue";

        Cursor cursor = database.rawQuery(selectQuery, null);
        while (cursor.moveToNext()) {
            valueDeparture = cursor.getInt(5);
        }
        cursor.close();
        return valueDeparture;

    }

    /************Get overall records***************/

    public int getRecordTransfersValuesPlayerID() {
        // Adds up every fee paid for each player across all of their moves and keeps the player
        // with the largest total. For example, a player sold for 40 and then for 70 totals 110.
        // Returns 0 when the table is empty.
        int playerID = 0;
        SQLiteDatabase database = this.getReadableDatabase();

        String selectQuery = "select playerID, SUM(transferValue) AS TRANSFS from " + TABLE_TRANSFERHISTORY + " GROUP BY playerID ORDER BY TRANSFS DESC LIMIT 1 ";

        Cursor cursor = database.rawQuery(selectQuery, null);
        while (cursor.moveToNext()) {

            playerID = cursor.getInt(0);
        }

        cursor.close();

        return playerID;
    }

    /**
     * Runs the same query as getRecordTransfersValuesPlayerID but reads the summed fee in column 1
     * as a long.
     */
    public long getRecordTransfersValues() {
        long value = 0;
        SQLiteDatabase database = this.getReadableDatabase();

        String selectQuery = "select playerID, SUM(transferValue) AS TRANSFS from " + TABLE_TRANSFERHISTORY + " GROUP BY playerID ORDER BY TRANSFS DESC LIMIT 1 ";

        Cursor cursor = database.rawQuery(selectQuery, null);
        while (cursor.moveToNext()) {

            value = cursor.getLong(1);
        }

        cursor.close();

        return value;
    }

    /**
     * Counts how many transfers each team took part in, as seller plus buyer.
     */
    public HashMap<Integer,Integer> getRecordNumTransfs() {
        int team_ID = 0;
        HashMap<Integer,Integer> numTransfsMap = new HashMap<Integer, Integer>();
        SQLiteDatabase database = this.getReadableDatabase();

        // Seeds team IDs 0 through 70 inclusive, 71 keys in all, with 0 so that teams without
        // transfers still appear.
        while (team_ID <= 70 ){
            numTransfsMap.put(team_ID,0);
            team_ID++;
        }

        // COUNT(transferValue) counts the rows that have a non-null fee.
        String selectQuery = "select oldTeamID, COUNT(transferValue) AS TRANSFS from " + TABLE_TRANSFERHISTORY + " GROUP BY oldTeamID";

        Cursor cursor = database.rawQuery(selectQuery, null);
        while (cursor.moveToNext()) {
            // Seller counts replace the seeded zeros. A seller ID outside 0 to 70 is added as a
            // new key.
            numTransfsMap.put(cursor.getInt(0), cursor.getInt(1));
        }

        cursor.close();

        selectQuery = "select newTeamID, COUNT(transferValue) AS TRANSFS from " + TABLE_TRANSFERHISTORY + " GROUP BY newTeamID";

        cursor = database.rawQuery(selectQuery, null);
        while (cursor.moveToNext()) {
            // Adds the buyer count to the value already stored, so the key must already be
            // present. A buyer ID outside 0 to 70 that never sold makes get return null, and
            // unboxing that null throws NullPointerException. For example, a team with 2 sales and
            // 3 purchases ends at 5.
            numTransfsMap.put(cursor.getInt(0), numTransfsMap.get(cursor.getInt(0)) + cursor.getInt(1));
        }

        cursor.close();

        return numTransfsMap;
    }



}
