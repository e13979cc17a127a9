package com.bratatec.btmfootball.bethemanager2020;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class SQLHandler_transferCentre extends SQLiteOpenHelper {
    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "SQLHandler_transferCentre_db";

    // Table name
    private static final String TABLE_TRANSFERCENTRE = "transferCentre";

    // Table Columns names
    private static final String KEY_ID_PLAYER = "id_player";
    private static final String KEY_ID_TEAM_BUYER = "id_team_buyer";
    private static final String KEY_OFFERVALUE = "offerValue";
    private static final String KEY_ISREJECTED = "isRejected";
    private static final String KEY_VALUEASKED = "valueAsked";
    private static final String KEY_SALARYSIGNED = "salarySigned";
    private static final String KEY_ID_TEAM_SELLER = "id_team_seller";

    public SQLHandler_transferCentre(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TRANSFERCENTRE);
        // Create tables again
        onCreate(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // There is no key or unique constraint. The same player, buyer and seller can be stored
        // more than once, and every reader must cope with duplicates.
        String CREATE_TABLE = "CREATE TABLE " + TABLE_TRANSFERCENTRE + "("
                + KEY_ID_PLAYER+ " INTEGER," +  KEY_ID_TEAM_BUYER+ " INTEGER," + KEY_OFFERVALUE+ " INTEGER,"  + KEY_ISREJECTED+ " INTEGER," + KEY_VALUEASKED+ " INTEGER,"+ KEY_SALARYSIGNED+" INTEGER,"+ KEY_ID_TEAM_SELLER+" INTEGER)";
        db.execSQL(CREATE_TABLE);

    }


    // Getting transfers count
    public int getTransfersCount(){
        // Loads every row only to count them. The result is the number of offer rows, not of
        // distinct players.
        String countQuery = "SELECT * FROM " + TABLE_TRANSFERCENTRE;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        // return count
        return count;
    }

    // delete actual table
    void deleteAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_TRANSFERCENTRE,null,null);

    }

    // delete transfer with Id player
    void deleteByIDplayer(int id_player) {
        // Removes every row for the player, whatever the buyer or seller.
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE from " + TABLE_TRANSFERCENTRE + " where " + KEY_ID_PLAYER+ " = "+ id_player);
    }

    /**
     * Parameter order is player, buyer, offer, seller, which differs from the TransferOffer
     * constructor. The single insert is wrapped in its own transaction.
     */
    public void addTransfer(int id_player,int id_buyer,int offerValue, int id_seller,int isRejected,int valueAsked, int salarySigned) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put(KEY_ID_PLAYER, id_player); // player id
        values.put(KEY_ID_TEAM_BUYER, id_buyer); // buyer team id
        values.put(KEY_OFFERVALUE, offerValue); // offer
        values.put(KEY_ISREJECTED, isRejected); // rejected (0 = not rejected, 1 = rejected)
        values.put(KEY_VALUEASKED, valueAsked); //asked value for the player
        values.put(KEY_SALARYSIGNED, salarySigned); // signed salary
        values.put(KEY_ID_TEAM_SELLER, id_seller); // seller team id
        db.insert(TABLE_TRANSFERCENTRE, null, values);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public void add(ArrayList<TransferOffer> transferList) {
        SQLiteDatabase db = this.getWritableDatabase();
        // All inserts share one transaction and commit together. An empty list commits nothing.
        db.beginTransaction();
        // One ContentValues object is reused for all rows. Every column is put again on each pass,
        // so no value carries over from the previous element.
        ContentValues values = new ContentValues();
        for (int i = 0; i < transferList.size(); i++) {
            /* Loop and get transfer details from list and
             * insert on table transferCentre */

            values.put(KEY_ID_PLAYER,transferList.get(i).getId_player());
            values.put(KEY_ID_TEAM_BUYER,transferList.get(i).getId_team_buyer());
            values.put(KEY_OFFERVALUE,transferList.get(i).getofferValue());
            values.put(KEY_ID_TEAM_SELLER,transferList.get(i).getId_team_seller());
            values.put(KEY_ISREJECTED,transferList.get(i).getIsRejected());
            values.put(KEY_VALUEASKED,transferList.get(i).getValueAsked());
            values.put(KEY_SALARYSIGNED,transferList.get(i).getSalarySigned());

            db.insert(TABLE_TRANSFERCENTRE, null, values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Returns one or more rows per player whose highest non-rejected offer is above 1000. Players
     * whose offers are all 1000 or less, or all rejected, are left out. Result order follows the
     * table scan, not the map.
     */
    ArrayList<TransferOffer> getMaxValueTransfers() {
        SQLiteDatabase db = this.getReadableDatabase();
        TransferOffer transferCentre;
        ArrayList<TransferOffer> transfersArray = new ArrayList<>();
        int max_value = 0;
        int id_player_offer = 0;
        Map<Integer, Integer> resultList = new HashMap<>();
        // Only offers above 1000 with isRejected exactly 0 take part in the maximum. HashMap keys
        // make each player appear once.
        String updateMY = "select id_player as id , MAX(offerValue) as price from transferCentre WHERE offerValue > 1000 AND isRejected = 0 GROUP BY id_player";

        Cursor cursor = db.rawQuery(updateMY,null);
        // looping through all rows and adding to list
        while (cursor.moveToNext()) {
            max_value = cursor.getInt(cursor.getColumnIndex("price"));
            id_player_offer = cursor.getInt(cursor.getColumnIndex("id"));

            // store the highest offer per player
            resultList.put(id_player_offer,max_value);
        }

        //Cursor closing, not to have Cursor Leak
        cursor.close();

        String updateReload = "select * from transferCentre WHERE isRejected = 0";
        Cursor cursor_maxValue = db.rawQuery(updateReload,null);
        // keep the rows matching each player's highest offer
        while (cursor_maxValue.moveToNext()) {
            // Every non-rejected row whose player and offer match that player's maximum is returned.
            // Example: player 7 has offers of 2000
            // (buyer 3), 5000 (buyer 4), 5000 (buyer 9, rejected) and 900. The first query gives
            // 5000, and only the buyer 4 row is returned.
            for (Map.Entry me : resultList.entrySet()) {
                int key = ((int) me.getKey());
                int value = ((int) me.getValue());

                if(key == cursor_maxValue.getInt(cursor_maxValue.getColumnIndex("id_player")) && value == cursor_maxValue.getInt(cursor_maxValue.getColumnIndex("offerValue")) ) {
                    // The constructor takes the seller second and the buyer fourth, which is the
                    // reverse of addTransfer's parameters. Keep this order in every reader, or the
                    // buyer and seller swap.
                    transferCentre = new TransferOffer(cursor_maxValue.getInt(cursor_maxValue.getColumnIndex("id_player")),
                            cursor_maxValue.getInt(cursor_maxValue.getColumnIndex("id_team_seller")),
                            cursor_maxValue.getInt(cursor_maxValue.getColumnIndex("offerValue")),
                            cursor_maxValue.getInt(cursor_maxValue.getColumnIndex("id_team_buyer")),
                            cursor_maxValue.getInt(cursor_maxValue.getColumnIndex("isRejected")),
                            cursor_maxValue.getInt(cursor_maxValue.getColumnIndex("valueAsked")),
                            cursor_maxValue.getInt(cursor_maxValue.getColumnIndex("salarySigned")));

                    transfersArray.add(transferCentre);
                }
            }
        }
        //Cursor closing, not to have Cursor Leak
        cursor_maxValue.close();
        return transfersArray;

    }

    ArrayList<TransferOffer> getRejectedTransfers() {
        SQLiteDatabase db = this.getReadableDatabase();
        TransferOffer transferCentre;
        ArrayList<TransferOffer> transfersArray = new ArrayList<>();
        // Matches isRejected equal to 1 only. Other non-zero values are not returned, and offers
        // of 1000 or less are skipped.
        String updateMY = "select * from transferCentre WHERE offerValue > 1000 AND isRejected = 1";

        Cursor cursor = db.rawQuery(updateMY,null);
        // looping through all rows and adding to list
        while (cursor.moveToNext()) {
            transferCentre = new TransferOffer(cursor.getInt(cursor.getColumnIndex("id_player")),
                    cursor.getInt(cursor.getColumnIndex("id_team_seller")),
                    cursor.getInt(cursor.getColumnIndex("offerValue")),
                    cursor.getInt(cursor.getColumnIndex("id_team_buyer")),
                    cursor.getInt(cursor.getColumnIndex("isRejected")),
                    cursor.getInt(cursor.getColumnIndex("valueAsked")),
                    cursor.getInt(cursor.getColumnIndex("salarySigned")));

            transfersArray.add(transferCentre);
        }

        //Cursor closing, not to have Cursor Leak
        cursor.close();
        return transfersArray;
    }

    ArrayList<TransferOffer> getTransfersByTeam(int id_team) {
        /* where buyer or seller is the given team,
           keeping the highest offer per player */
        SQLiteDatabase db = this.getReadableDatabase();
        TransferOffer transferCentre;
        ArrayList<TransferOffer> transfersArray = new ArrayList<>();
        int max_value = 0;
        int id_player_offer = 0;
        // Keyed by player id, so each player holds only their highest qualifying offer.
        Map<Integer, Integer> resultList = new HashMap<>();
        // Offers of 1000 or less are excluded. Rejected offers are included here, unlike
        // getMaxValueTransfers.
        String updateMY = "select id_player as id , MAX(offerValue) as price from transferCentre WHERE offerValue > 1000 AND (id_team_seller = " + id_team + " OR  id_team_buyer = " + id_team + ") GROUP BY id_player";

        Cursor cursor = db.rawQuery(updateMY,null);
        // looping through all rows and adding to list
        while (cursor.moveToNext()) {
            max_value = cursor.getInt(cursor.getColumnIndex("price"));
            id_player_offer = cursor.getInt(cursor.getColumnIndex("id"));

            // store the highest offer per player
            resultList.put(id_player_offer,max_value);
        }

        //Cursor closing, not to have Cursor Leak
        cursor.close();

        String updateReload = "select * from transferCentre WHERE id_team_seller = ? OR id_team_buyer = ?";
        Cursor cursor_maxValue = db.rawQuery(updateReload, new String[]{Integer.toString(id_team), Integer.toString(id_team)});
        // keep the rows matching each player's highest offer
        while (cursor_maxValue.moveToNext()) {
            // The second query reads only rows where this team is buyer or seller, so rows
            // between other teams are not kept.
            for (Map.Entry me : resultList.entrySet()) {
                int key = ((int) me.getKey());
                int value = ((int) me.getValue());

                if(key == cursor_maxValue.getInt(cursor_maxValue.getColumnIndex("id_player")) && value == cursor_maxValue.getInt(cursor_maxValue.getColumnIndex("offerValue")) ) {
                    transferCentre = new TransferOffer(cursor_maxValue.getInt(cursor_maxValue.getColumnIndex("id_player")),
                            cursor_maxValue.getInt(cursor_maxValue.getColumnIndex("id_team_seller")),
                            cursor_maxValue.getInt(cursor_maxValue.getColumnIndex("offerValue")),
                            cursor_maxValue.getInt(cursor_maxValue.getColumnIndex("id_team_buyer")),
                            cursor_maxValue.getInt(cursor_maxValue.getColumnIndex("isRejected")),
                            cursor_maxValue.getInt(cursor_maxValue.getColumnIndex("valueAsked")),
                            cursor_maxValue.getInt(cursor_maxValue.getColumnIndex("salarySigned")));

                    transfersArray.add(transferCentre);
                }
            }
        }
        //Cursor closing, not to have Cursor Leak
        cursor_maxValue.close();
        return transfersArray;

    }

    ArrayList<TransferOffer> getTransfersByTeam_Seller(int id_team) {
        /* where seller is the given team,
           keeping the highest offer per player */
        SQLiteDatabase db = this.getReadableDatabase();
        TransferOffer transferCentre;
        ArrayList<TransferOffer> transfersArray = new ArrayList<>();
        int max_value = 0;
        int id_player_offer = 0;
        Map<Integer, Integer> resultList = new HashMap<>();
        String updateMY = "select id_player as id , MAX(offerValue) as price from transferCentre WHERE offerValue > 1000 AND id_team_seller = " + id_team + " GROUP BY id_player";

        Cursor cursor = db.rawQuery(updateMY,null);
        // looping through all rows and adding to list
        while (cursor.moveToNext()) {
            max_value = cursor.getInt(cursor.getColumnIndex("price"));
            id_player_offer = cursor.getInt(cursor.getColumnIndex("id"));

            // store the highest offer per player
            resultList.put(id_player_offer,max_value);
        }

        //Cursor closing, not to have Cursor Leak
        cursor.close();

        String updateReload = "select * from transferCentre WHERE id_team_seller = ?";
        Cursor cursor_maxValue = db.rawQuery(updateReload, new String[]{Integer.toString(id_team)});
        // keep the rows matching each player's highest offer
        while (cursor_maxValue.moveToNext()) {
            // Only rows with this seller are read, so rows for the same player with another
            // seller are not kept.
            for (Map.Entry me : resultList.entrySet()) {
                int key = ((int) me.getKey());
                int value = ((int) me.getValue());

                if(key == cursor_maxValue.getInt(cursor_maxValue.getColumnIndex("id_player")) && value == cursor_maxValue.getInt(cursor_maxValue.getColumnIndex("offerValue")) ) {
                    transferCentre = new TransferOffer(cursor_maxValue.getInt(cursor_maxValue.getColumnIndex("id_player")),
                            cursor_maxValue.getInt(cursor_maxValue.getColumnIndex("id_team_seller")),
                            cursor_maxValue.getInt(cursor_maxValue.getColumnIndex("offerValue")),
                            cursor_maxValue.getInt(cursor_maxValue.getColumnIndex("id_team_buyer")),
                            cursor_maxValue.getInt(cursor_maxValue.getColumnIndex("isRejected")),
                            cursor_maxValue.getInt(cursor_maxValue.getColumnIndex("valueAsked")),
                            cursor_maxValue.getInt(cursor_maxValue.getColumnIndex("salarySigned")));

                    transfersArray.add(transferCentre);
                }
            }
        }
        //Cursor closing, not to have Cursor Leak
        cursor_maxValue.close();
        return transfersArray;

    }

    // Getting All transfers
    public ArrayList<TransferOffer> getAllTransfers() {
        SQLiteDatabase db = this.getReadableDatabase();
        TransferOffer transferCentre;
        ArrayList<TransferOffer> transfersArray = new ArrayList<TransferOffer>();
        // Select All Query
        String selectQuery = "select * from transferCentre";

        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        while (cursor.moveToNext()) {
            transferCentre = new TransferOffer(cursor.getInt(cursor.getColumnIndex("id_player")),
                    cursor.getInt(cursor.getColumnIndex("id_team_seller")), cursor.getInt(cursor.getColumnIndex("offerValue")),
                    cursor.getInt(cursor.getColumnIndex("id_team_buyer")), cursor.getInt(cursor.getColumnIndex("isRejected")), cursor.getInt(cursor.getColumnIndex("valueAsked")), cursor.getInt(cursor.getColumnIndex("salarySigned")));
            transfersArray.add(transferCentre);
        }

        //Cursor closing, not to have Cursor Leak
        cursor.close();

        // return transfers list
        return transfersArray;
    }

    // Getting transfers by id
    ArrayList<TransferOffer> getTransfersById(int id_player) {
        SQLiteDatabase db = this.getReadableDatabase();
        TransferOffer transferCentre;
        ArrayList<TransferOffer> transfersArray = new ArrayList<TransferOffer>();
        // Select player's transfers
        String selectQuery = "select * from transferCentre WHERE id_player = " + id_player;

        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        while (cursor.moveToNext()) {
            transferCentre = new TransferOffer(cursor.getInt(cursor.getColumnIndex("id_player")),
                    cursor.getInt(cursor.getColumnIndex("id_team_seller")),
                    cursor.getInt(cursor.getColumnIndex("offerValue")),
                    cursor.getInt(cursor.getColumnIndex("id_team_buyer")),
                    cursor.getInt(cursor.getColumnIndex("isRejected")),
                    cursor.getInt(cursor.getColumnIndex("valueAsked")),
                    cursor.getInt(cursor.getColumnIndex("salarySigned")));
            transfersArray.add(transferCentre);
        }

        //Cursor closing, not to have Cursor Leak
        cursor.close();

        // return transfers list
        return transfersArray;
    }

    // Getting transfer offer value by player and buyer team
    int getTransferValue(int id_player, int id_team) {
        SQLiteDatabase db = this.getReadableDatabase();
        int value = 0;
        // Select player's transfers from the buyer team
        String selectQuery = "select * from transferCentre WHERE id_player = " + id_player + " AND id_team_buyer = " + id_team;

        Cursor cursor = db.rawQuery(selectQuery, null);
        // the last matching row wins
        while (cursor.moveToNext()) {
            value = cursor.getInt(cursor.getColumnIndex("offerValue"));
        }

        //Cursor closing, not to have Cursor Leak
        cursor.close();

        // return transfer offer
        return value;
    }

    // Getting transfer by id
    TransferOffer getTransferById(int id_player) {
        SQLiteDatabase db = this.getReadableDatabase();
        // This placeholder, with the player id and zeros, is returned when the player has no row.
        TransferOffer transferCentre = new TransferOffer(id_player, 0, 0, 0, 0, 0, 0);
        // Select player's transfers
        String selectQuery = "select * from transferCentre WHERE id_player = " + id_player;

        Cursor cursor = db.rawQuery(selectQuery, null);
        // the last matching row wins
        while (cursor.moveToNext()) {
            transferCentre = new TransferOffer(cursor.getInt(cursor.getColumnIndex("id_player")),
                    cursor.getInt(cursor.getColumnIndex("id_team_seller")),
                    cursor.getInt(cursor.getColumnIndex("offerValue")),
                    cursor.getInt(cursor.getColumnIndex("id_team_buyer")),
                    cursor.getInt(cursor.getColumnIndex("isRejected")),
                    cursor.getInt(cursor.getColumnIndex("valueAsked")),
                    cursor.getInt(cursor.getColumnIndex("salarySigned")));
        }

        //Cursor closing, not to have Cursor Leak
        cursor.close();

        // return transfer
        return transferCentre;
    }

    // Updating offer value, asked value and rejection of a proposal
    void updateProposal(int id_player, int id_team, int offer, int asked, int isRejected) {
        SQLiteDatabase db = this.getWritableDatabase();

        db.beginTransaction();

        ContentValues values = new ContentValues();
        values.put(KEY_OFFERVALUE,offer );
        values.put(KEY_ISREJECTED,isRejected );
        values.put(KEY_VALUEASKED,asked);

        // update rows
        db.update(TABLE_TRANSFERCENTRE, values, KEY_ID_PLAYER+" = "+ id_player +" and "+KEY_ID_TEAM_BUYER +
                " = " +id_team , null);
        db.setTransactionSuccessful();

        db.endTransaction();
    }

    // Updating signed salary, asked value and rejection of a proposal
    void updateProposalSalary(int id_player, int id_team, int offer, int asked, int isRejected) {
        SQLiteDatabase db = this.getWritableDatabase();

        db.beginTransaction();

        ContentValues values = new ContentValues();
        values.put(KEY_SALARYSIGNED,offer );
        values.put(KEY_ISREJECTED,isRejected );
        values.put(KEY_VALUEASKED,asked);

        // update rows
        db.update(TABLE_TRANSFERCENTRE, values, KEY_ID_PLAYER+" = "+ id_player +" and "+KEY_ID_TEAM_BUYER +
                " = " +id_team , null);
        db.setTransactionSuccessful();

        db.endTransaction();
    }


    // Getting highest offer for a player
    int getMaxTransfersById(int id_player) {
        SQLiteDatabase db = this.getReadableDatabase();

        int price = 0;

        // Highest offer query
        String selectQuery = "select MAX(offerValue) as price from transferCentre WHERE id_player = " + id_player;

        Cursor cursor = db.rawQuery(selectQuery, null);
        while (cursor.moveToNext()) {
            price = cursor.getInt(cursor.getColumnIndex("price"));
        }

        //Cursor closing, not to have Cursor Leak
        cursor.close();

        // return highest offer
        return price;
    }

    // Getting distinct player/seller pairs
    ArrayList<TransferOffer> getAllUniqueTransfers() {
        SQLiteDatabase db = this.getReadableDatabase();
        TransferOffer transferCentre;
        ArrayList<TransferOffer> transfers_lists = new ArrayList<TransferOffer>();
        // Distinct pairs query
        String selectQuery = "select DISTINCT id_player, id_team_seller from transferCentre";

        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        while (cursor.moveToNext()) {
            // Only player and seller are filled. The other fields are 0, not stored values.
            transferCentre = new TransferOffer(cursor.getInt(cursor.getColumnIndex("id_player")),
                    cursor.getInt(cursor.getColumnIndex("id_team_seller")), 0, 0, 0, 0, 0);
            transfers_lists.add(transferCentre);
        }

        //Cursor closing, not to have Cursor Leak
        cursor.close();

        // return transfers list
        return transfers_lists;
    }

    // Getting distinct transfers whose seller is not the given team
    ArrayList<TransferOffer> getAllUniqueTransfersWithoutUser(int id_team) {
        SQLiteDatabase db = this.getReadableDatabase();
        TransferOffer transferCentre;
        ArrayList<TransferOffer> transfers_lists = new ArrayList<TransferOffer>();
        // Distinct transfers query
        String selectQuery = "select DISTINCT id_player, id_team_seller, valueAsked from transferCentre WHERE id_team_seller != " + id_team;

        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        while (cursor.moveToNext()) {
            transferCentre = new TransferOffer(cursor.getInt(cursor.getColumnIndex("id_player")),
                    cursor.getInt(cursor.getColumnIndex("id_team_seller")), 0, 0, 0, cursor.getInt(cursor.getColumnIndex("valueAsked")), 0);
            transfers_lists.add(transferCentre);
        }

        //Cursor closing, not to have Cursor Leak
        cursor.close();

        // return transfers list
        return transfers_lists;
    }

    // get ids of all players in offers
    ArrayList<Integer> getIDsOffers() {
        SQLiteDatabase db = this.getReadableDatabase();
        int id = 0;
        ArrayList<Integer> transfers_lists = new ArrayList<Integer>();
        // Distinct player ids query
        String selectQuery = "select DISTINCT id_player from transferCentre";

        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        while (cursor.moveToNext()) {
            id = cursor.getInt(cursor.getColumnIndex("id_player"));
            transfers_lists.add(id);
        }

        //Cursor closing, not to have Cursor Leak
        cursor.close();

        // return ids list
        return transfers_lists;
    }

    // get ids of all players in offers sold by the given team
    ArrayList<Integer> getUserPlayersSellingIds(int id_team) {
        SQLiteDatabase db = this.getReadableDatabase();
        int id = 0;
        ArrayList<Integer> transfers_lists = new ArrayList<Integer>();
        // Distinct player ids query
        String selectQuery = "select DISTINCT id_player from transferCentre WHERE id_team_seller = " + id_team;

        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        while (cursor.moveToNext()) {
            id = cursor.getInt(cursor.getColumnIndex("id_player"));
            transfers_lists.add(id);
        }

        //Cursor closing, not to have Cursor Leak
        cursor.close();

        // return ids list
        return transfers_lists;
    }

    // get ids of all players with offers from the given team
    ArrayList<Integer> getPlayersBuyingIds(int id_team) {
        SQLiteDatabase db = this.getReadableDatabase();
        int id = 0;
        ArrayList<Integer> transfers_lists = new ArrayList<Integer>();
        // Distinct player ids query
        String selectQuery = "select DISTINCT id_player from transferCentre WHERE id_team_buyer = " + id_team;

        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        while (cursor.moveToNext()) {
            id = cursor.getInt(cursor.getColumnIndex("id_player"));
            transfers_lists.add(id);
        }

        //Cursor closing, not to have Cursor Leak
        cursor.close();

        // return ids list
        return transfers_lists;
    }

    // get ids of all players with offers from the given team
    ArrayList<Integer> getTeamTransfersIdsWithUserOffers(int id_team) {
        SQLiteDatabase db = this.getReadableDatabase();
        int id = 0;
        ArrayList<Integer> transfers_lists = new ArrayList<Integer>();
        // Distinct player ids query
        String selectQuery = "select DISTINCT id_player from transferCentre WHERE id_team_buyer = " + id_team;

        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        while (cursor.moveToNext()) {
            id = cursor.getInt(cursor.getColumnIndex("id_player"));
            transfers_lists.add(id);
        }

        //Cursor closing, not to have Cursor Leak
        cursor.close();

        // return ids list
        return transfers_lists;
    }

    /*
     * number of distinct players with an offer above 1000 from the given team
     */
    int getNumPlayersWithOfferByTeam(int id_team) {
        SQLiteDatabase db = this.getReadableDatabase();

        // Distinct player ids query
        String selectQuery = "select DISTINCT id_player from transferCentre WHERE id_team_buyer = " + id_team +" AND offerValue > 1000";

        Cursor cursor = db.rawQuery(selectQuery, null);

        int count = cursor.getCount();

        //Cursor closing, not to have Cursor Leak
        cursor.close();

        // return count
        return count;
    }

    /*
     * sum of the given team's offers above 1000
     */
    int getMoneyInvestedOnMarketById(int id_team) {
        SQLiteDatabase db = this.getReadableDatabase();

        // Sum query
        String selectQuery = "select SUM( offerValue) as money from transferCentre WHERE id_team_buyer = " + id_team +" AND offerValue > 1000";

        Cursor cursor = db.rawQuery(selectQuery, null);
        int money = 0;
        while (cursor.moveToNext()) {
            // The sum is read as int, while SumofferValuesByIDbuyer reads the same kind of sum as
            // long. The query always yields one row, and with no match its value is NULL rather
            // than a missing row.
            money = cursor.getInt(cursor.getColumnIndex("money"));
        }

        //Cursor closing, not to have Cursor Leak
        cursor.close();

        // return money
        return money;
    }

    /* sum of non-rejected offers above 1000, per buyer team
    */
    HashMap<Integer, Long> SumofferValuesByIDbuyer() {
        HashMap<Integer, Long> idBuyerSumoffer = new HashMap<>();
        SQLiteDatabase db = this.getReadableDatabase();

        // Sum per buyer query
        String selectQuery = "select id_team_buyer, SUM( offerValue) as money from transferCentre WHERE offerValue > 1000 AND isRejected = 0 GROUP BY id_team_buyer";

        Cursor cursor = db.rawQuery(selectQuery, null);
        long money = 0;
        int id_team_buyer = 0;
        // looping through all rows and adding to the map
        while (cursor.moveToNext()) {
            id_team_buyer = cursor.getInt(cursor.getColumnIndex("id_team_buyer"));
            money = cursor.getLong(cursor.getColumnIndex("money"));
            // add to the map
            idBuyerSumoffer.put(id_team_buyer, money);
        }

        //Cursor closing, not to have Cursor Leak
        cursor.close();

        // Closing connection
        db.close();

        // return map
        return idBuyerSumoffer;
    }
}
