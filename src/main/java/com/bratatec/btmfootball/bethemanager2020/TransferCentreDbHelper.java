/*
 * Stores transfer offers in a single SQLite table, transferCentre, one row per offer with player,
 * buying team, selling team, fee, a rejected flag, an asked value and a signed salary. Rows have
 * no key: writers find an offer by the pair of player id and buyer id. Readers either list rows,
 * total or count fees above 1000, or find the highest fee per player and then return the rows that
 * carry it. Every reader builds TransferOffer objects in the constructor order player, seller,
 * fee, buyer, rejected, asked, salary, which differs from the parameter order of insertTransfer.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TransferCentreDbHelper extends SQLiteOpenHelper {

    /**
     * This is version 1 of the database file. Raising the number runs onUpgrade, which drops the
     * table and so discards every stored offer.
     */
    public TransferCentreDbHelper(Context context) {
        super(context, "SQLHandler_transferCentre_db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {

        // The table has no primary key or unique constraint, so the same player and buyer can
        // appear in several rows. This is why insertNegotiation checks before it inserts, and why
        // the update methods change every matching row.
        String CREATE_TRANSFERCENTRE = "CREATE TABLE transferCentre" + "("
                + "id_player" + " INTEGER," + "id_team_buyer" + " INTEGER,"
                + "offerValue" + " INTEGER," + "isRejected" + " INTEGER,"
                + "valueAsked" + " INTEGER," + "salarySigned" + " INTEGER,"
                + "id_team_seller" + " INTEGER"
                + ")";

        database.execSQL(CREATE_TRANSFERCENTRE);



    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        database.execSQL("DROP TABLE IF EXISTS transferCentre");
// Creating tables again
        onCreate(database);
    }

    /**
     * The parameters come in the order player, buyer, fee, seller, rejected, asked, salary. All of
     * them are ints, so swapping seller and fee would still compile and store wrong values. The
     * single insert runs in its own transaction.
     */
    public void insertTransfer(int id_player, int id_team_buyer, int offerValue, int id_team_seller, int isRejected, int valueAsked, int salarySigned) {


        SQLiteDatabase database = this.getWritableDatabase();

        database.beginTransaction();

        ContentValues values = new ContentValues();
        values.put("id_player", id_player);
        values.put("id_team_buyer", id_team_buyer);
        values.put("offerValue", offerValue);
        values.put("isRejected", isRejected);
        values.put("valueAsked", valueAsked);
        values.put("salarySigned", salarySigned);
        values.put("id_team_seller", id_team_seller);
        database.insert("transferCentre", null, values);

        database.setTransactionSuccessful();
        database.endTransaction();
    }

    /**
     * Removes every row but keeps the table.
     */
    void clearTransfers() {
        SQLiteDatabase database = this.getWritableDatabase();
        database.delete("transferCentre", null, null);
    }

    public ArrayList<TransferOffer> getAllTransfers() {
        SQLiteDatabase database = this.getReadableDatabase();
        ArrayList<TransferOffer> offers = new ArrayList<>();
        String query = "select * from " + "transferCentre";
        Cursor cursor = database.rawQuery(query, null);
        while (cursor.moveToNext()) {
            // Columns are read in TransferOffer's constructor order: player, seller, fee, buyer,
            // rejected, asked, salary.
            offers.add(new TransferOffer(
                    cursor.getInt(cursor.getColumnIndex("id_player")),
                    cursor.getInt(cursor.getColumnIndex("id_team_seller")),
                    cursor.getInt(cursor.getColumnIndex("offerValue")),
                    cursor.getInt(cursor.getColumnIndex("id_team_buyer")),
                    cursor.getInt(cursor.getColumnIndex("isRejected")),
                    cursor.getInt(cursor.getColumnIndex("valueAsked")),
                    cursor.getInt(cursor.getColumnIndex("salarySigned"))));
        }
        cursor.close();
        return offers;
    }

    ArrayList<TransferOffer> getDistinctPlayerSales() {
        SQLiteDatabase database = this.getReadableDatabase();
        ArrayList<TransferOffer> offers = new ArrayList<>();
        String query = "select DISTINCT id_player, id_team_seller from " + "transferCentre";
        Cursor cursor = database.rawQuery(query, null);
        // Gives one entry for each distinct (player, seller) pair. The other five fields are zero,
        // so only the two ids carry data.
        while (cursor.moveToNext()) {
            offers.add(new TransferOffer(
                    (cursor.getInt(cursor.getColumnIndex("id_player"))),
                    (cursor.getInt(cursor.getColumnIndex("id_team_seller"))), 0, 0, 0, 0, 0));
        }
        cursor.close();
        return offers;
    }

    ArrayList<TransferOffer> getMaxOfferTransfers() {
        SQLiteDatabase database = this.getReadableDatabase();
        ArrayList<TransferOffer> offers = new ArrayList<>();
        HashMap<Integer, Integer> myHash = new HashMap<>();

        // First pass: for each player, finds the highest fee among unrejected offers above 1000,
        // keyed by player id. Example: unrejected fees of 800, 3000 and 5000 for player 7 give 7
        // -> 5000, while a single fee of 800 gives no entry for that player.
        String query = "select id_player as id , MAX(offerValue) as price from " + "transferCentre" + " WHERE offerValue > 1000 AND isRejected = 0 GROUP BY id_player";
        Cursor cursor = database.rawQuery(query, null);

        while (cursor.moveToNext()) {

            myHash.put(cursor.getInt(cursor.getColumnIndex("id")), cursor.getInt(cursor.getColumnIndex("price")));

        }
        cursor.close();

        // This second pass re-reads the unrejected rows, so a rejected row carrying the same value
        // as the maximum is not returned.
        String query1 = "select * from " + "transferCentre" + " WHERE isRejected = 0";
        Cursor cursor1 = database.rawQuery(query1, null);
        while (cursor1.moveToNext()) {
            // Map keys are distinct players, so a row can match at most one entry. A row is
            // returned when its player and fee equal that player's maximum. So two unrejected
            // offers of 5000 for player 7 from different buyers both come back.
            for (Map.Entry me : myHash.entrySet()) {
                int id_player = (int) me.getKey();
                int offerValue = (int) me.getValue();
                if (id_player == cursor1.getInt(cursor1.getColumnIndex("id_player")) && offerValue == cursor1.getInt(cursor1.getColumnIndex("offerValue"))) {
                    offers.add(new TransferOffer(
                            (cursor1.getInt(cursor1.getColumnIndex("id_player"))),
                            (cursor1.getInt(cursor1.getColumnIndex("id_team_seller"))),
                            (cursor1.getInt(cursor1.getColumnIndex("offerValue"))),
                            (cursor1.getInt(cursor1.getColumnIndex("id_team_buyer"))),
                            (cursor1.getInt(cursor1.getColumnIndex("isRejected"))),
                            (cursor1.getInt(cursor1.getColumnIndex("valueAsked"))),
                            (cursor1.getInt(cursor1.getColumnIndex("salarySigned"))))
                    );
                }
            }
        }
        cursor1.close();


        return offers;
    }

    ArrayList<TransferOffer> getRejectedHighOffers() {
        SQLiteDatabase database = this.getReadableDatabase();
        ArrayList<TransferOffer> offers = new ArrayList<>();
        // Returns every rejected offer above 1000 as its own entry, with no grouping by player.
        String query = "select * from " + "transferCentre" + " WHERE offerValue > 1000 AND isRejected = 1";
        Cursor cursor = database.rawQuery(query, null);
        while (cursor.moveToNext()) {
            offers.add(new TransferOffer(
                    (cursor.getInt(cursor.getColumnIndex("id_player"))),
                    (cursor.getInt(cursor.getColumnIndex("id_team_seller"))),
                    (cursor.getInt(cursor.getColumnIndex("offerValue"))),
                    (cursor.getInt(cursor.getColumnIndex("id_team_buyer"))),
                    (cursor.getInt(cursor.getColumnIndex("isRejected"))),
                    (cursor.getInt(cursor.getColumnIndex("valueAsked"))),
                    (cursor.getInt(cursor.getColumnIndex("salarySigned"))))
            );
        }
        cursor.close();
        return offers;
    }


    ArrayList<Integer> getPlayerIdsForSeller(int teamid) {
        SQLiteDatabase database = this.getReadableDatabase();
        ArrayList<Integer> ids = new ArrayList<>();
        // The team id is an int joined into the SQL text. Each player is listed once, however many
        // offers name this seller.
        String query = "select DISTINCT id_player from " + "transferCentre" + " WHERE id_team_seller = " + teamid;
        Cursor cursor = database.rawQuery(query, null);
        while (cursor.moveToNext()) {
            ids.add((cursor.getInt(cursor.getColumnIndex("id_player"))));

        }
        cursor.close();
        return ids;
    }

    /**
     * Changes every row for this player and buyer. valueDemanded is written to salarySigned and
     * wagesDemanded to valueAsked, and offerValue keeps its old value.
     */
    void updateTransferTerms(int id_player, int id_team_buyer, int valueDemanded, int wagesDemanded, int isRejected) {
        SQLiteDatabase database = this.getWritableDatabase();
        database.beginTransaction();
        ContentValues values = new ContentValues();
        values.put("salarySigned", valueDemanded);
        values.put("isRejected", isRejected);
        values.put("valueAsked", wagesDemanded);
        database.update("transferCentre", values, "id_player = " + id_player + " and id_team_buyer = " + id_team_buyer, null);
        database.setTransactionSuccessful();
        database.endTransaction();

    }


    ArrayList<Integer> getPlayerIdsForBuyer(int teamid) {
        SQLiteDatabase database = this.getReadableDatabase();
        ArrayList<Integer> ids = new ArrayList<>();
        String query = "select DISTINCT id_player from " + "transferCentre" + " WHERE id_team_buyer = " + teamid;
        Cursor cursor = database.rawQuery(query, null);
        while (cursor.moveToNext()) {
            ids.add((cursor.getInt(cursor.getColumnIndex("id_player"))));

        }
        cursor.close();
        return ids;
    }

    int getBuyerMoneySpent(int teamid) {
        SQLiteDatabase database = this.getReadableDatabase();
        int result = 0;
        // An aggregate query always returns exactly one row, so the loop runs once. Only the fee
        // limit filters rows, so rejected offers above 1000 are added in as well, while offers of
        // 1000 or less are left out.
        String query = "select SUM( offerValue) as money from " + "transferCentre" + " WHERE id_team_buyer = " + teamid + " AND offerValue > 1000";
        Cursor cursor = database.rawQuery(query, null);
        while (cursor.moveToNext()) {
            result = cursor.getInt(cursor.getColumnIndex("money"));
        }
        cursor.close();
        return result;
    }


    @SuppressLint("UseSparseArrays")
    public void insertTransfers(ArrayList<TransferOffer> offers) {


        SQLiteDatabase database = this.getWritableDatabase();

        database.beginTransaction();
        // One ContentValues object is reused for all offers. Each pass puts all seven keys, so no
        // value from the previous offer is carried over. All inserts share one transaction, which
        // is committed once after the loop.
        ContentValues values = new ContentValues();
        for (int i = 0; i < offers.size(); i++) {


            values.put("id_player", offers.get(i).getId_player());
            values.put("id_team_buyer", offers.get(i).getId_team_buyer());
            values.put("offerValue", offers.get(i).getofferValue());

            values.put("id_team_seller", offers.get(i).getId_team_seller());
            values.put("isRejected", offers.get(i).getIsRejected());
            values.put("valueAsked", offers.get(i).getValueAsked());
            values.put("salarySigned", offers.get(i).getSalarySigned());

            database.insert("transferCentre", null, values);


        }
        database.setTransactionSuccessful();
        database.endTransaction();


    }

    int countBuyerPlayers(int teamid) {
        SQLiteDatabase database = this.getReadableDatabase();
        int result = 0;
        // Counts the distinct players this team offered more than 1000 for, using the cursor's row
        // count rather than COUNT().
        String query = "select DISTINCT id_player from " + "transferCentre" + " WHERE id_team_buyer = " + teamid + " AND offerValue > 1000";
        Cursor cursor = database.rawQuery(query, null);
        result = cursor.getCount();

        cursor.close();


        return result;
    }


    @SuppressLint("UseSparseArrays")
    ArrayList<TransferOffer> getMaxOffersForTeam(int teamid) {
        SQLiteDatabase database = this.getReadableDatabase();
        ArrayList<TransferOffer> offers = new ArrayList<>();
        HashMap<Integer, Integer> myHash = new HashMap<>();

        // The maximum is taken over rows where the team is either seller or buyer. The second pass
        // reads the same team's rows only, so rows between other teams are left out.
        String query = "select id_player as id , MAX(offerValue) as price from " + "transferCentre"
                + " WHERE offerValue > 1000 AND (id_team_seller = " + teamid + " OR  id_team_buyer = "
                + teamid + ") GROUP BY id_player";
        Cursor cursor = database.rawQuery(query, null);

        while (cursor.moveToNext()) {

            myHash.put(cursor.getInt(cursor.getColumnIndex("id")), cursor.getInt(cursor.getColumnIndex("price")));

        }
        cursor.close();

        // Here the team id is bound as two arguments, one for each placeholder. Ties work as in
        // getMaxOfferTransfers: every row of this team at a player's maximum is returned. Rejected
        // rows are included, because neither pass filters on isRejected.
        String query1 = "select * from " + "transferCentre" + " WHERE id_team_seller = ? OR id_team_buyer = ?";
        Cursor cursor1 = database.rawQuery(query1, new String[]{Integer.toString(teamid), Integer.toString(teamid)});
        while (cursor1.moveToNext()) {
            for (Map.Entry me : myHash.entrySet()) {
                int id_player = (int) me.getKey();
                int offerValue = (int) me.getValue();
                if (id_player == cursor1.getInt(cursor1.getColumnIndex("id_player")) && offerValue == cursor1.getInt(cursor1.getColumnIndex("offerValue"))) {
                    offers.add(new TransferOffer(
                            (cursor1.getInt(cursor1.getColumnIndex("id_player"))),
                            (cursor1.getInt(cursor1.getColumnIndex("id_team_seller"))),
                            (cursor1.getInt(cursor1.getColumnIndex("offerValue"))),
                            (cursor1.getInt(cursor1.getColumnIndex("id_team_buyer"))),
                            (cursor1.getInt(cursor1.getColumnIndex("isRejected"))),
                            (cursor1.getInt(cursor1.getColumnIndex("valueAsked"))),
                            (cursor1.getInt(cursor1.getColumnIndex("salarySigned"))))
                    );
                }
            }
        }
        cursor1.close();


        return offers;
    }

    TransferOffer getTransferByPlayer(int id_player) {
        SQLiteDatabase database = this.getReadableDatabase();
        // Starts with a zero-filled offer for the player, so a player with no rows gets that
        // instead of null. When there are several rows, the last row the cursor gives replaces the
        // earlier ones, and the query has no ORDER BY.
        TransferOffer result = new TransferOffer(id_player, 0, 0, 0, 0, 0, 0);
        String query = "select * from " + "transferCentre" + " WHERE id_player = " + id_player;
        Cursor cursor = database.rawQuery(query, null);

        while (cursor.moveToNext()) {
            result = (new TransferOffer(
                    (cursor.getInt(cursor.getColumnIndex("id_player"))),
                    (cursor.getInt(cursor.getColumnIndex("id_team_seller"))),
                    (cursor.getInt(cursor.getColumnIndex("offerValue"))),
                    (cursor.getInt(cursor.getColumnIndex("id_team_buyer"))),
                    (cursor.getInt(cursor.getColumnIndex("isRejected"))),
                    (cursor.getInt(cursor.getColumnIndex("valueAsked"))),
                    (cursor.getInt(cursor.getColumnIndex("salarySigned"))))
            );
        }
        cursor.close();
        return result;
    }


    /**
     * Opens the player's negotiation row with this buyer. A row the fee talk wrote is kept as it
     * is, so its agreed fee stays what leaving the talks gives back.
     */
    void insertNegotiation(int id_player, int id_team_buyer, int offerValue, int id_team_seller, int isRejected, int valueAsked, int salarySigned) {
        // queryNumEntries counts rows for this player and buyer using bound arguments. Any count
        // above zero skips the insert, so calling again adds no second row for the pair.
        if (DatabaseUtils.queryNumEntries(this.getReadableDatabase(), "transferCentre", "id_player = ? AND id_team_buyer = ?",
                new String[]{String.valueOf(id_player), String.valueOf(id_team_buyer)}) == 0) {
            insertTransfer(id_player, id_team_buyer, offerValue, id_team_seller, isRejected, valueAsked, salarySigned);
        }
    }

    int getOfferValue(int id_player, int id_team_buyer) {
        SQLiteDatabase database = this.getReadableDatabase();
        int result = 0;
        // Returns the fee of the last matching row, or 0 when this player and buyer have no row.
        String myQuery = "select * from transferCentre WHERE" + " id_player = " + id_player + " AND " + "id_team_buyer = " + id_team_buyer;
        Cursor c = database.rawQuery(myQuery, null);
        while (c.moveToNext()) {
            result = (c.getInt(c.getColumnIndex("offerValue")));
        }
        c.close();
        return result;
    }

    /**
     * Unlike updateTransferTerms, this writes valueDemanded into offerValue. wagesDemanded again
     * goes to valueAsked, and salarySigned is not changed.
     */
    void updateOffer(int id_player, int id_team_buyer, int valueDemanded, int wagesDemanded, int isRejected) {
        SQLiteDatabase database = this.getWritableDatabase();
        database.beginTransaction();
        ContentValues values = new ContentValues();
        values.put("offerValue", valueDemanded);
        values.put("isRejected", isRejected);
        values.put("valueAsked", wagesDemanded);
        database.update("transferCentre", values, "id_player = " + id_player + " and id_team_buyer = " + id_team_buyer, null);
        database.setTransactionSuccessful();
        database.endTransaction();

    }

    ArrayList<TransferOffer> getPlayersNotSoldBy(int id_team_seller) {
        SQLiteDatabase database = this.getReadableDatabase();


        ArrayList<TransferOffer> offers = new ArrayList<>();
        // DISTINCT covers all three columns, so a player appears more than once when its rows with
        // the same seller carry different asked values. Example: rows (9, seller 2, asked 100) and
        // (9, seller 2, asked 150) give two entries whenever the excluded seller is not 2.
        String query = "select DISTINCT id_player, id_team_seller, valueAsked from " + "transferCentre" + " WHERE id_team_seller != " + id_team_seller;
        Cursor cursor = database.rawQuery(query, null);
        while (cursor.moveToNext()) {
            offers.add(new TransferOffer((cursor.getInt(cursor.getColumnIndex("id_player"))),
                    (cursor.getInt(cursor.getColumnIndex("id_team_seller"))), 0, 0, 0,
                    cursor.getInt(cursor.getColumnIndex("valueAsked")), 0));

        }
        cursor.close();
        return offers;
    }


    @SuppressLint("UseSparseArrays")
    HashMap<Integer, Long> getBuyerTotals() {
        HashMap<Integer, Long> buyerTotals = new HashMap<>();
        SQLiteDatabase db = this.getReadableDatabase();
        // For each buyer, sums the fees above 1000 and reads the total as a long, so large totals
        // are not cut to int. Buyers with no such fee get no key.
        Cursor c = db.rawQuery("select id_team_buyer, SUM( offerValue) as money from transferCentre WHERE offerValue > 1000 GROUP BY" +
                " id_team_buyer", null);

        while (c.moveToNext()) {
            buyerTotals.put(c.getInt(c.getColumnIndex("id_team_buyer")), c.getLong(c.getColumnIndex("money")));

        }
        c.close();
        // The database is closed before returning, once the map is already filled.
        db.close();

        return buyerTotals;
    }

}
