package com.bratatec.btmfootball.bethemanager2020;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The transfer window: offers are recorded in the transfer centre, settled from the highest
 * offers, and the completed transfers are listed in the history.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferDatabasesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void offersAreRecordedAndTheHighestListedForSettlement() {
        TransferCentreDbHelper centre = new TransferCentreDbHelper(context);
        // player, buyer, offer, seller, isRejected, valueAsked, salary
        centre.insertTransfer(7, 3, 2000, 2, 0, 1500, 10);
        centre.insertTransfer(7, 4, 5000, 2, 0, 1500, 10);
        centre.insertTransfer(7, 9, 6000, 2, 1, 1500, 10);
        centre.insertTransfer(8, 5, 900, 6, 0, 800, 10);

        ArrayList<TransferOffer> best = centre.getMaxOfferTransfers();
        assertEquals(1, best.size());
        assertEquals(4, best.get(0).getId_team_buyer());
        assertEquals(5000, best.get(0).getofferValue());
        // The higher rejected offer is what makes the settlement drop player 7's deal.
        assertEquals(6000, centre.getRejectedHighOffers().get(0).getofferValue());

        // Bids held from each buyer's cash are given back before the settled fees are charged;
        // offers of 1000 or less were never held.
        HashMap<Integer, Long> refunds = centre.getBuyerTotals();
        assertEquals(Long.valueOf(5000), refunds.get(4));
        assertFalse(refunds.containsKey(5));

        centre.clearTransfers();
        assertEquals(0, centre.getAllTransfers().size());
        assertEquals(0, centre.getBuyerMoneySpent(4));
        centre.close();
    }

    @Test
    public void aRejectedOfferEqualToTheBestIsNotSettled() {
        TransferCentreDbHelper centre = new TransferCentreDbHelper(context);
        centre.insertTransfer(7, 4, 5000, 2, 0, 1500, 10);
        centre.insertTransfer(7, 9, 5000, 2, 1, 1500, 10);

        ArrayList<TransferOffer> best = centre.getMaxOfferTransfers();
        assertEquals(1, best.size());
        assertEquals(4, best.get(0).getId_team_buyer());
        centre.close();
    }

    @Test
    public void negotiationWithNoRowStartsFromAnEmptyOffer() {
        TransferCentreDbHelper centre = new TransferCentreDbHelper(context);
        TransferOffer none = centre.getTransferByPlayer(42);
        assertEquals(42, none.getId_player());
        assertEquals(0, none.getofferValue());
        assertEquals(0, centre.getOfferValue(42, 3));
        centre.close();
    }

    @Test
    public void completedTransferIsListedInTheHistory() {
        TransferHistoryDatabase history = new TransferHistoryDatabase(context);
        assertEquals(0, history.findLastIncomingValue(5));
        assertEquals(0, history.sumIncomingValue(5, 1));

        // season, week, old team, new team, player value, fee, player
        history.insertTransfer(1, 3, 2, 5, 1000000, 2500000, 7);

        ArrayList<TransferRecord> moves = history.getTransfersForPlayer(7);
        assertEquals(1, moves.size());
        assertEquals(2500000, moves.get(0).getTransferValue());
        assertEquals(1, history.countIncomingTransfers(5, 1));
        assertEquals(0, history.countIncomingTransfers(5, 2));
        assertEquals(2500000, history.findLastIncomingValue(5));
        assertEquals(7, history.findLastOutgoingPlayerId(2));
        history.close();
    }
}
