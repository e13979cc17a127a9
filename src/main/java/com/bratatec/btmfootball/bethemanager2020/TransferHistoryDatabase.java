/*
 * Keeps a history of player transfers in one SQLite table and answers lookups over it. Rows are
 * added by three insert methods, each inside a transaction: one takes a single transfer as raw
 * ids, one a list of TransferRecord objects, and one a list of TransferOffer objects whose player
 * value it reads from PlayerDatabase. Read methods build SQL from the column-name constants and
 * filter by season, week, team or player. They return TransferRecord lists, team-keyed totals,
 * counts or single aggregate numbers. The table has no key, so an identical transfer can be stored
 * more than once, and clearTransfers deletes every row.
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
import java.util.LinkedHashMap;

public class TransferHistoryDatabase extends SQLiteOpenHelper{

        // Database version
        private static final int DATABASE_VERSION = 1;

        // Database Name
        private static final String DATABASE_NAME = "SQLHandler_transferHistory_db";

        public TransferHistoryDatabase(Context context)
        {
            // The database file is opened lazily by the first getWritableDatabase or
            // getReadableDatabase call, and onCreate runs then if the file does not exist yet.
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        // Table
        private static final String TAG_TABLE_NAME = "transferHistory";

        // Season
        private static final String TAG_SEASON = "season";

        // Week
        private static final String TAG_WEEK = "week";

        // Old Team ID
        private static final String TAG_OLDTEAM_ID = "oldTeamID";

        // New Team ID
        private static final String TAG_NEWTEAM_ID = "newTeamID";

        // Player Value
        private static final String TAG_PLAYERVALUE = "playerValue";

        // Transfer Value
        private static final String TAG_TRANSFERVALUE = "transferValue";

        // Player ID
        private static final String TAG_PLAYERID = "playerID";



        /**
         * Column order here fixes the positions season 0, week 1, oldTeamID 2, newTeamID 3,
         * playerValue 4, transferValue 5, playerID 6; the findLast methods read by position, so
         * reordering these columns changes what they return.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {

            String sql = "CREATE TABLE " + TAG_TABLE_NAME  + "("
                    + TAG_SEASON + " INTEGER,"
                    + TAG_WEEK + " INTEGER,"
                    + TAG_OLDTEAM_ID + " INTEGER,"
                    + TAG_NEWTEAM_ID + " INTEGER,"
                    + TAG_PLAYERVALUE + " INTEGER,"
                    + TAG_TRANSFERVALUE + " INTEGER,"
                    + TAG_PLAYERID + " INTEGER" + ")";

            db.execSQL(sql);

        }

        /**
         * Called only when DATABASE_VERSION is raised above the version stored in the file; with
         * an empty body the existing table and rows stay exactly as they were.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }


        // Add transfer to database
        public void insertTransfer(int Season, int Week, int oldTeamID, int newTeamID, int playerValue, int transferValue, int playerID)
        {

            // One row per call, wrapped in its own transaction that is marked successful right
            // after the insert.
            SQLiteDatabase mDatabase = this.getWritableDatabase();
            mDatabase.beginTransaction();

            ContentValues values = new ContentValues();


            values.put(TAG_SEASON, Season);

            values.put(TAG_WEEK, Week);

            values.put(TAG_OLDTEAM_ID, oldTeamID);

            values.put(TAG_NEWTEAM_ID, newTeamID);

            values.put(TAG_PLAYERVALUE, playerValue);

            values.put(TAG_TRANSFERVALUE, transferValue);

            values.put(TAG_PLAYERID, playerID);

            mDatabase.insert(TAG_TABLE_NAME, null, values);

            mDatabase.setTransactionSuccessful();
            mDatabase.endTransaction();

        }




    // Add transfer records to database
    public void insertTransferRecords(ArrayList<TransferRecord> TransferRecords)
    {

        SQLiteDatabase mDatabase = this.getWritableDatabase();
        mDatabase.beginTransaction();

        // One ContentValues object is reused for every record; each iteration puts all seven keys
        // again, overwriting the previous record's values before the insert. An empty list commits
        // a transaction with no rows.
        ContentValues values = new ContentValues();

        for(int counterPlayerID = 0; counterPlayerID < TransferRecords.size(); counterPlayerID++) {

            values.put(TAG_SEASON, TransferRecords.get(counterPlayerID).getSeason());

            values.put(TAG_WEEK, TransferRecords.get(counterPlayerID).getWeek());

            values.put(TAG_OLDTEAM_ID, TransferRecords.get(counterPlayerID).getOldTeamID());

            values.put(TAG_NEWTEAM_ID, TransferRecords.get(counterPlayerID).getNewTeamID());

            values.put(TAG_PLAYERVALUE, TransferRecords.get(counterPlayerID).getPlayerValue());

            values.put(TAG_TRANSFERVALUE, TransferRecords.get(counterPlayerID).getTransferValue());

            values.put(TAG_PLAYERID, TransferRecords.get(counterPlayerID).getPlayerID());

            mDatabase.insert(TAG_TABLE_NAME, null, values);

        }

        mDatabase.setTransactionSuccessful();
        mDatabase.endTransaction();

    }




        // Add transfers to database
        public void insertTransfers(int Season, int Week, ArrayList<TransferOffer> Transfers, Context context)
        {

            // Opened here to look up each player's value at insert time, and closed only after the
            // transaction has ended.
            PlayerDatabase playerDatabase = new PlayerDatabase(context);

            SQLiteDatabase mDatabase = this.getWritableDatabase();
            mDatabase.beginTransaction();

            ContentValues values = new ContentValues();

            for(int counterPlayerID = 0; counterPlayerID < Transfers.size(); counterPlayerID++) {

                // Every offer in the batch gets the same season and week passed by the caller;
                // seller and buyer ids become the old and new team.
                values.put(TAG_SEASON, Season);

                values.put(TAG_WEEK, Week);

                values.put(TAG_OLDTEAM_ID, Transfers.get(counterPlayerID).getId_team_seller());

                values.put(TAG_NEWTEAM_ID, Transfers.get(counterPlayerID).getId_team_buyer());

                // The stored player value is whatever PlayerDatabase reports at the moment of
                // insertion, one lookup per offer, not the offer amount.
                values.put(TAG_PLAYERVALUE, playerDatabase.getPlayerValue(Transfers.get(counterPlayerID).getId_player()));

                values.put(TAG_TRANSFERVALUE, Transfers.get(counterPlayerID).getofferValue());

                values.put(TAG_PLAYERID, Transfers.get(counterPlayerID).getId_player());

                mDatabase.insert(TAG_TABLE_NAME, null, values);

            }

            mDatabase.setTransactionSuccessful();
            mDatabase.endTransaction();

            playerDatabase.close();

        }


        // Get transfers list by season
           ArrayList<TransferRecord> getTransfersBySeason(int season)
          {

              SQLiteDatabase mDatabase = this.getReadableDatabase();

              ArrayList<TransferRecord> transferRecords = new ArrayList<>();

              // The season is an int and is concatenated straight into the SQL text. An empty
              // result gives an empty list.
              Cursor cursor = mDatabase.rawQuery("select * from " + TAG_TABLE_NAME + " WHERE " +
                      TAG_SEASON + " = " + season,null);

              while (cursor.moveToNext())
                  {
                  // The constructor takes season, week, playerID, oldTeamID, newTeamID,
                  // playerValue, transferValue, which is not the table's column order, so columns
                  // are fetched by name and passed in that order.
                  TransferRecord transferRecord = new TransferRecord(cursor.getInt(cursor.getColumnIndex(TAG_SEASON)),
                          cursor.getInt(cursor.getColumnIndex(TAG_WEEK)),
                          cursor.getInt(cursor.getColumnIndex(TAG_PLAYERID)),
                          cursor.getInt(cursor.getColumnIndex(TAG_OLDTEAM_ID)),
                          cursor.getInt(cursor.getColumnIndex(TAG_NEWTEAM_ID)),
                          cursor.getInt(cursor.getColumnIndex(TAG_PLAYERVALUE)),
                          cursor.getInt(cursor.getColumnIndex(TAG_TRANSFERVALUE))
                                                                                        );

               transferRecords.add(transferRecord);

                  }

              cursor.close();

              return transferRecords;

          }





    public ArrayList<TransferRecord> getAllTransfers()
    {

        SQLiteDatabase mDatabase = this.getReadableDatabase();

        ArrayList<TransferRecord> transferRecords = new ArrayList<>();

        // No ORDER BY, so the list follows whatever order SQLite returns rows in.
        Cursor cursor = mDatabase.rawQuery("select * from " + TAG_TABLE_NAME, null);

        while (cursor.moveToNext())
        {

            TransferRecord transferRecord = new TransferRecord(cursor.getInt(cursor.getColumnIndex(TAG_SEASON)),
                    cursor.getInt(cursor.getColumnIndex(TAG_WEEK)),
                    cursor.getInt(cursor.getColumnIndex(TAG_PLAYERID)),
                    cursor.getInt(cursor.getColumnIndex(TAG_OLDTEAM_ID)),
                    cursor.getInt(cursor.getColumnIndex(TAG_NEWTEAM_ID)),
                    cursor.getInt(cursor.getColumnIndex(TAG_PLAYERVALUE)),
                    cursor.getInt(cursor.getColumnIndex(TAG_TRANSFERVALUE))
            );

            transferRecords.add(transferRecord);

        }

        cursor.close();

        return transferRecords;

    }






    void clearTransfers()
    {

        SQLiteDatabase mDatabase = this.getWritableDatabase();

        // Deletes every row but keeps the table, so later inserts need no onCreate.
        mDatabase.delete(TAG_TABLE_NAME,null,null);

    }


    ArrayList<TransferRecord> getTransfersByWeek(int season, int week)
    {

        SQLiteDatabase mDatabase = this.getReadableDatabase();

        ArrayList<TransferRecord> transferRecords = new ArrayList<>();

        Cursor cursor = mDatabase.rawQuery("select * from " + TAG_TABLE_NAME + " WHERE " +
                TAG_SEASON + " = " + season + " AND " +
                TAG_WEEK + " = " + week,null);

        while (cursor.moveToNext())
        {
            TransferRecord transferRecord = new TransferRecord(cursor.getInt(cursor.getColumnIndex(TAG_SEASON)),
                    cursor.getInt(cursor.getColumnIndex(TAG_WEEK)),
                    cursor.getInt(cursor.getColumnIndex(TAG_PLAYERID)),
                    cursor.getInt(cursor.getColumnIndex(TAG_OLDTEAM_ID)),
                    cursor.getInt(cursor.getColumnIndex(TAG_NEWTEAM_ID)),
                    cursor.getInt(cursor.getColumnIndex(TAG_PLAYERVALUE)),
                    cursor.getInt(cursor.getColumnIndex(TAG_TRANSFERVALUE))
            );

            transferRecords.add(transferRecord);

        }

        cursor.close();


        return transferRecords;

    }


    ArrayList<TransferRecord> getTopTransfersByWeek(int season, int week)
    {

        SQLiteDatabase mDatabase = this.getReadableDatabase();

        ArrayList<TransferRecord> transferRecords = new ArrayList<>();

        // At most 20 rows for that season and week, highest transfer value first.
        Cursor cursor = mDatabase.rawQuery("select * from " + TAG_TABLE_NAME + " WHERE " +
                TAG_SEASON + " = " + season + " AND " +
                TAG_WEEK + " = " + week + " ORDER BY " + TAG_TRANSFERVALUE + " DESC LIMIT 20 " , null);

        while (cursor.moveToNext())
        {
            TransferRecord transferRecord = new TransferRecord(cursor.getInt(cursor.getColumnIndex(TAG_SEASON)),
                    cursor.getInt(cursor.getColumnIndex(TAG_WEEK)),
                    cursor.getInt(cursor.getColumnIndex(TAG_PLAYERID)),
                    cursor.getInt(cursor.getColumnIndex(TAG_OLDTEAM_ID)),
                    cursor.getInt(cursor.getColumnIndex(TAG_NEWTEAM_ID)),
                    cursor.getInt(cursor.getColumnIndex(TAG_PLAYERVALUE)),
                    cursor.getInt(cursor.getColumnIndex(TAG_TRANSFERVALUE))
            );

            transferRecords.add(transferRecord);

        }

        cursor.close();


        return transferRecords;

    }



    public ArrayList<TransferRecord> getIncomingTransfers(int teamID, int season)
    {

        SQLiteDatabase mDatabase = this.getReadableDatabase();

        ArrayList<TransferRecord> transferRecords = new ArrayList<>();

        // Incoming means the given team is the new team.
        Cursor cursor = mDatabase.rawQuery("select * from " + TAG_TABLE_NAME + " WHERE " +
                TAG_SEASON + " = " + season + " AND " +
                TAG_NEWTEAM_ID + " = " + teamID , null);

        while (cursor.moveToNext())
        {
            TransferRecord transferRecord = new TransferRecord(cursor.getInt(cursor.getColumnIndex(TAG_SEASON)),
                    cursor.getInt(cursor.getColumnIndex(TAG_WEEK)),
                    cursor.getInt(cursor.getColumnIndex(TAG_PLAYERID)),
                    cursor.getInt(cursor.getColumnIndex(TAG_OLDTEAM_ID)),
                    cursor.getInt(cursor.getColumnIndex(TAG_NEWTEAM_ID)),
                    cursor.getInt(cursor.getColumnIndex(TAG_PLAYERVALUE)),
                    cursor.getInt(cursor.getColumnIndex(TAG_TRANSFERVALUE))
            );

            transferRecords.add(transferRecord);

        }

        cursor.close();


        return transferRecords;

    }


    public ArrayList<TransferRecord> getOutgoingTransfers(int teamID, int season)
    {

        SQLiteDatabase mDatabase = this.getReadableDatabase();

        ArrayList<TransferRecord> transferRecords = new ArrayList<>();

        // Outgoing means the given team is the old team.
        Cursor cursor = mDatabase.rawQuery("select * from " + TAG_TABLE_NAME + " WHERE " +
                TAG_SEASON + " = " + season + " AND " +
                TAG_OLDTEAM_ID + " = " + teamID , null);

        while (cursor.moveToNext())
        {
            TransferRecord transferRecord = new TransferRecord(cursor.getInt(cursor.getColumnIndex(TAG_SEASON)),
                    cursor.getInt(cursor.getColumnIndex(TAG_WEEK)),
                    cursor.getInt(cursor.getColumnIndex(TAG_PLAYERID)),
                    cursor.getInt(cursor.getColumnIndex(TAG_OLDTEAM_ID)),
                    cursor.getInt(cursor.getColumnIndex(TAG_NEWTEAM_ID)),
                    cursor.getInt(cursor.getColumnIndex(TAG_PLAYERVALUE)),
                    cursor.getInt(cursor.getColumnIndex(TAG_TRANSFERVALUE))
            );

            transferRecords.add(transferRecord);

        }

        cursor.close();


        return transferRecords;

    }




    ArrayList<TransferRecord> getTransfersForPlayer(int playerID)
    {

            SQLiteDatabase mDatabase = this.getReadableDatabase();

            ArrayList<TransferRecord> transferRecords = new ArrayList<>();

            // Filters on the player only, so the result spans every season stored.
            Cursor cursor = mDatabase.rawQuery("select * from " + TAG_TABLE_NAME + " WHERE " +
                    TAG_PLAYERID + " = " + playerID, null);

            while (cursor.moveToNext())
            {
                TransferRecord transferRecord = new TransferRecord(cursor.getInt(cursor.getColumnIndex(TAG_SEASON)),
                        cursor.getInt(cursor.getColumnIndex(TAG_WEEK)),
                        cursor.getInt(cursor.getColumnIndex(TAG_PLAYERID)),
                        cursor.getInt(cursor.getColumnIndex(TAG_OLDTEAM_ID)),
                        cursor.getInt(cursor.getColumnIndex(TAG_NEWTEAM_ID)),
                        cursor.getInt(cursor.getColumnIndex(TAG_PLAYERVALUE)),
                        cursor.getInt(cursor.getColumnIndex(TAG_TRANSFERVALUE))
                );

                transferRecords.add(transferRecord);

            }

            cursor.close();


            return transferRecords;

    }



    @SuppressLint("UseSparseArrays")
    LinkedHashMap<Integer, Long> getOutgoingTotals(int season, int week)
    {

        SQLiteDatabase mDatabase = this.getReadableDatabase();

        LinkedHashMap<Integer, Long> transferGrossValues = new LinkedHashMap<>();

        // Groups by the first selected column (old team) and orders by the second (summed transfer
        // value), keeping at most 8 teams; for example sales of 500 and 300 by team 4 and 1000 by
        // team 7 give {7=1000, 4=800}. The LinkedHashMap keeps that descending order.
        Cursor cursorOut = mDatabase.rawQuery("select " + TAG_OLDTEAM_ID + ", SUM(" + TAG_TRANSFERVALUE + ") from " + TAG_TABLE_NAME + " WHERE " + TAG_SEASON + " = " + season + " AND " + TAG_WEEK + " = " + week + " GROUP BY 1 ORDER BY 2 DESC LIMIT 8", null);

        while (cursorOut.moveToNext())
        {

            transferGrossValues.put(cursorOut.getInt(0), cursorOut.getLong(1));

        }

        cursorOut.close();

        return transferGrossValues;


    }


    @SuppressLint("UseSparseArrays")
    LinkedHashMap<Integer, Long> getIncomingTotals(int season, int week)
    {

        SQLiteDatabase mDatabase = this.getReadableDatabase();

        LinkedHashMap<Integer, Long> transferGrossValues = new LinkedHashMap<>();

        // Same as the outgoing totals but keyed by the buying team and without a row limit.
        Cursor cursorIn = mDatabase.rawQuery("select " + TAG_NEWTEAM_ID + ", SUM(" + TAG_TRANSFERVALUE + ") from " + TAG_TABLE_NAME + " WHERE " + TAG_SEASON + " = " + season + " AND " + TAG_WEEK + " = " + week + " GROUP BY 1 ORDER BY 2 DESC", null);

        while (cursorIn.moveToNext())
        {

            transferGrossValues.put(cursorIn.getInt(0), cursorIn.getLong(1));

        }

        cursorIn.close();

        return transferGrossValues;


    }




    public long getTopPlayerTransferTotal()
    {

        SQLiteDatabase mDatabase = this.getReadableDatabase();

        long integer = 0;

        // Sums transfer values per player across all seasons and keeps the single highest sum; an
        // empty table yields no row, so 0 is returned.
        Cursor cursor = mDatabase.rawQuery("select " + TAG_PLAYERID + ", SUM(" + TAG_TRANSFERVALUE + ") AS TRANSFS from " + TAG_TABLE_NAME + " GROUP BY " + TAG_PLAYERID + " ORDER BY TRANSFS DESC LIMIT 1 " ,null);

        while (cursor.moveToNext())
        {
            integer = cursor.getLong(1);
        }

        cursor.close();

        return integer;

    }


    public int getTopTransferPlayerId()
    {

        SQLiteDatabase mDatabase = this.getReadableDatabase();

        int integer = 0;

        // Same query as getTopPlayerTransferTotal but returns the player id column, again 0 when
        // the table is empty.
        Cursor cursor = mDatabase.rawQuery("select " + TAG_PLAYERID + ", SUM(" + TAG_TRANSFERVALUE + ") AS TRANSFS from " + TAG_TABLE_NAME + " GROUP BY " + TAG_PLAYERID + " ORDER BY TRANSFS DESC LIMIT 1 " ,null);

        while (cursor.moveToNext())
        {
            integer = cursor.getInt(0);
        }

        cursor.close();

        return integer;

    }


















    @SuppressLint("UseSparseArrays")
    public HashMap<Integer, Integer> getTransferCountsByTeam()
    {

        HashMap<Integer, Integer> transferCounts = new HashMap<>();

        // Seeds team ids 0 to 70 with zero so those teams appear in the map even with no
        // transfers.
        for (int counter1 = 0; counter1 <= 70; counter1++)
        {
            transferCounts.put(counter1, 0);
        }

        SQLiteDatabase mDatabase = this.getReadableDatabase();

        Cursor cursor = mDatabase.rawQuery("select " + TAG_OLDTEAM_ID + ", COUNT(" + TAG_TRANSFERVALUE + ") AS TRANSFS from " + TAG_TABLE_NAME + " GROUP BY " + TAG_OLDTEAM_ID ,null);

        while (cursor.moveToNext())
        {
            // First pass stores each team's count as the old team, replacing the seeded zero.
            transferCounts.put(cursor.getInt(0), cursor.getInt(1));
        }

        cursor.close();

        Cursor cursor2 = mDatabase.rawQuery("select " + TAG_NEWTEAM_ID + ", COUNT(" + TAG_TRANSFERVALUE + ") AS TRANSFS from " + TAG_TABLE_NAME + " GROUP BY " + TAG_NEWTEAM_ID ,null);

        while (cursor2.moveToNext())
        {
            // Second pass adds each team's count as the new team onto the stored value, so a team
            // that sold 2 and bought 3 ends with 5.
            transferCounts.put(cursor2.getInt(0), transferCounts.get(cursor2.getInt(0)) + cursor2.getInt(1));
        }

        cursor2.close();

        return transferCounts;

    }



    int findLastIncomingValue(int teamID)
    {

        SQLiteDatabase mDatabase = this.getReadableDatabase();

        int result = 0;

        // Rows come in ascending transfer value and the loop keeps overwriting, so the result is
        // column 5 (transferValue) of the last row, the largest incoming fee, or 0 when the team
        // has none.
        Cursor cursor = mDatabase.rawQuery("select * from " + TAG_TABLE_NAME + " WHERE " + TAG_NEWTEAM_ID + " = " + teamID + " ORDER BY " + TAG_TRANSFERVALUE,null);

        while (cursor.moveToNext())
        {
            result = cursor.getInt(5);
        }


        cursor.close();

        return result;

    }


    int findLastIncomingPlayerId(int teamID)
    {

        SQLiteDatabase mDatabase = this.getReadableDatabase();

        int result = 0;

        Cursor cursor = mDatabase.rawQuery("select * from " + TAG_TABLE_NAME + " WHERE " + TAG_NEWTEAM_ID + " = " + teamID + " ORDER BY " + TAG_TRANSFERVALUE,null);

        while (cursor.moveToNext())
        {
            // Same ordering as findLastIncomingValue, but takes column 6, the player id of the
            // highest incoming fee.
            result = cursor.getInt(6);
        }


        cursor.close();

        return result;

    }


    int findLastOutgoingPlayerId(int teamID)
    {

        SQLiteDatabase mDatabase = this.getReadableDatabase();

        int result = 0;

        // Takes the player id of the team's highest outgoing fee, or 0 when it has sold none.
        Cursor cursor = mDatabase.rawQuery("select * from " + TAG_TABLE_NAME + " WHERE " + TAG_OLDTEAM_ID + " = " + teamID + " ORDER BY " + TAG_TRANSFERVALUE,null);

        while (cursor.moveToNext())
        {
            result = cursor.getInt(6);
        }


        cursor.close();

        return result;

    }


    public int findLastOutgoingValue(int teamID)
    {

        SQLiteDatabase mDatabase = this.getReadableDatabase();

        int result = 0;

        // Column 5 of the last row in ascending order, so the largest outgoing fee for that team.
        Cursor cursor = mDatabase.rawQuery("select * from " + TAG_TABLE_NAME + " WHERE " + TAG_OLDTEAM_ID + " = " + teamID + " ORDER BY " + TAG_TRANSFERVALUE,null);

        while (cursor.moveToNext())
        {
            result = cursor.getInt(5);
        }


        cursor.close();

        return result;

    }




    public int countIncomingTransfers(int teamID, int season)
    {

        SQLiteDatabase mDatabase = this.getReadableDatabase();

        int numberTransfers = 0;

        // An aggregate without GROUP BY returns exactly one row, so the loop runs once; with no
        // matching transfers the count is 0.
        Cursor cursor = mDatabase.rawQuery("select COUNT(" + TAG_PLAYERID + ") from " + TAG_TABLE_NAME + " WHERE " + TAG_NEWTEAM_ID + " = " + teamID + " AND " + TAG_SEASON + " = " + season,null);

        while (cursor.moveToNext())
        {
            numberTransfers = cursor.getInt(0);
        }

        cursor.close();

        return numberTransfers;

    }


    public int countOutgoingTransfers(int teamID, int season)
    {

        SQLiteDatabase mDatabase = this.getReadableDatabase();

        int numberTransfers = 0;

        Cursor cursor = mDatabase.rawQuery("select COUNT(" + TAG_PLAYERID + ") from " + TAG_TABLE_NAME + " WHERE " + TAG_OLDTEAM_ID + " = " + teamID + " AND " + TAG_SEASON + " = " + season,null);

        while (cursor.moveToNext())
        {
            numberTransfers = cursor.getInt(0);
        }

        cursor.close();

        return numberTransfers;

    }


    public int sumIncomingValue(int teamID, int season)
    {

        SQLiteDatabase mDatabase = this.getReadableDatabase();

        int numberValue = 0;

        // Sums the stored player value, not the transfer fee, over the team's purchases in that
        // season.
        Cursor cursor = mDatabase.rawQuery("select SUM(" + TAG_PLAYERVALUE + ") from " + TAG_TABLE_NAME + " WHERE " + TAG_NEWTEAM_ID + " = " + teamID + " AND " + TAG_SEASON + " = " + season,null);

        while (cursor.moveToNext())
        {
            numberValue = cursor.getInt(0);
        }

        cursor.close();

        return numberValue;

    }


    public int sumOutgoingValue(int teamID, int season)
    {

        SQLiteDatabase mDatabase = this.getReadableDatabase();

        int numberValue = 0;

        // Mirror of sumIncomingValue for the team's sales, also summing player value rather than
        // fee.
        Cursor cursor = mDatabase.rawQuery("select SUM(" + TAG_PLAYERVALUE + ") from " + TAG_TABLE_NAME + " WHERE " + TAG_OLDTEAM_ID + " = " + teamID + " AND " + TAG_SEASON + " = " + season,null);

        while (cursor.moveToNext())
        {
            numberValue = cursor.getInt(0);
        }

        cursor.close();

        return numberValue;

    }





}
