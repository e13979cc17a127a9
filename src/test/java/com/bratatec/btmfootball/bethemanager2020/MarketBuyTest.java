/*
 * Robolectric tests of buying a listed player: the fee talk, the wage talk and the settlement run
 * when Marketplace_news opens. Before each test the databases get two clubs, midfielder 7 of club
 * 2, the info row for user club 1 on day 8 and a listing asking 3,000,000; some tests add keeper 9
 * the same way. offerFor opens a talk screen, types an offer and submits it, and press answers
 * whichever dialog was shown last. Each test is a chain of clicks followed by reads of cash,
 * player club and transfer history.
 */
package com.bratatec.btmfootball.bethemanager2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;

/**
 * Buying from the transfer list: the fee talk, the wage talk, then the day's settlement.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MarketBuyTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void window() {
        ArrayList<Team> teams = new ArrayList<>();
        // The user's club starts with 50,000,000, the base for every cash check.
        teams.add(new Team(1, "User Club", "USR", "#1F3A93", "#FFFFFF", 1, 50000000L, 0));
        // The seller starts with 10,000,000.
        teams.add(new Team(2, "Seller Club", "SEL", "#800000", "#FFFFFF", 30, 10000000L, 1));
        TeamDatabase teamDb = new TeamDatabase(context);
        teamDb.insertTeams(teams);
        teamDb.close();
        ArrayList<Player> players = new ArrayList<>();
        // Player 7 belongs to club 2.
        players.add(new Player(2, 7, "Target", "MED", 60, 61, 62, 63, 64, 65, 66, 67, 68, 90.0, 1.0,
                70, 70, 70, 70, 70, 70, 70, 70, 70, 20000, 2500000, true, "PT", 1, 2, 0, 50.0));
        PlayerDatabase playerDb = new PlayerDatabase(context);
        playerDb.insertPlayers(players);
        playerDb.close();
        InfoDatabaseHelper info = new InfoDatabaseHelper(context);
        info.insertInfo(1, 0);
        info.updatePlayerId(1);
        info.updateDay(8); // the last day: the settlement makes no new club bids
        info.close();
        // The seller lists player 7 asking 3,000,000 (player, buyer, offer, seller, rejected, asked, wage).
        TransferCentreDbHelper centre = new TransferCentreDbHelper(context);
        centre.insertTransfer(7, 0, 0, 2, 0, 3000000, 0);
        centre.close();
    }

    /**
     * Acts on the most recent dialog only, so calls must follow the order in which the screens
     * raise dialogs.
     */
    private static void press(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T offerFor(Class<T> screen, int playerId, String amount) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("player_id", playerId);
        // The player_id extra tells the talk screen which listed player is being bought.
        T talk = Robolectric.buildActivity(screen, intent).setup().get();
        ((EditText) talk.findViewById(R.id.nego_editText)).setText(amount);
        talk.findViewById(R.id.bt_proposal).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return talk;
    }

    @Test
    public void purchaseAgreedOnFeeAndWageMovesPlayerAndMoneyAndIsRecorded() {
        Marketplace_PlayerNegotiations talk = offerFor(Marketplace_PlayerNegotiations.class, 7, "4000000");
        press(DialogInterface.BUTTON_POSITIVE); // make it the final offer
        talk.findViewById(R.id.bt_proposal).performClick(); // on to the wage talk
        Intent wageIntent = shadowOf(talk).getNextStartedActivity();
        // The second click on proposal opens the wage talk.
        assertEquals(Marketplace_PlayerNegotiations_salary.class.getName(), wageIntent.getComponent().getClassName());
        TeamDatabase teamDb = new TeamDatabase(context);
        assertEquals(46000000L, teamDb.getCash(1)); // the fee is held from the buyer at once

        // The best club (rank 1) gets a player with no refusal chance at the asked wage.
        Marketplace_PlayerNegotiations_salary wage = Robolectric.buildActivity(Marketplace_PlayerNegotiations_salary.class, wageIntent).setup().get();
        wage.findViewById(R.id.bt_proposal).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        press(DialogInterface.BUTTON_POSITIVE);

        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Opening the news screen runs the day's settlement, its background work inline from the
        // line before.
        Robolectric.buildActivity(Marketplace_news.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        PlayerDatabase playerDb = new PlayerDatabase(context);
        // getId gives the player's club, now the buyer.
        assertEquals(1, playerDb.getPlayerById(7).getId());
        playerDb.close();
        // The buyer still has 46,000,000, so the fee held earlier is not charged again.
        assertEquals(46000000L, teamDb.getCash(1));
        // The seller gets the full fee: 10,000,000 + 4,000,000.
        assertEquals(14000000L, teamDb.getCash(2));
        teamDb.close();
        TransferHistoryDatabase history = new TransferHistoryDatabase(context);
        ArrayList<TransferRecord> moves = history.getTransfersForPlayer(7);
        // Exactly one history record for the move.
        assertEquals(1, moves.size());
        assertEquals(4000000, moves.get(0).getTransferValue());
        history.close();
    }

    @Test
    public void feeTalkShowsThePlayersDefensiveWorkRate() {
        Intent intent = new Intent(context, Marketplace_PlayerNegotiations.class).putExtra("player_id", 7);
        Marketplace_PlayerNegotiations talk = Robolectric.buildActivity(Marketplace_PlayerNegotiations.class, intent).setup().get();
        TextView rate = talk.findViewById(R.id.neg_player_DEFWR);
        assertEquals(talk.getString(R.string.workrate_0), rate.getText().toString()); // defensive_rate 1
    }

    @Test
    public void leavingAGoalkeepersWageTalkGivesTheFeeBack() {
        ArrayList<Player> keepers = new ArrayList<>();
        keepers.add(new Player(2, 9, "Keeper", "GK", 60, 61, 62, 63, 64, 65, 66, 67, 68, 90.0, 1.0,
                70, 70, 70, 70, 70, 70, 70, 70, 70, 20000, 2500000, true, "PT", 2, 2, 0, 50.0));
        new PlayerDatabase(context).insertPlayers(keepers);
        new TransferCentreDbHelper(context).insertTransfer(9, 0, 0, 2, 0, 3000000, 0);
        Marketplace_PlayerNegotiations_GK talk = offerFor(Marketplace_PlayerNegotiations_GK.class, 9, "4000000");
        press(DialogInterface.BUTTON_POSITIVE); // make it the final offer
        talk.findViewById(R.id.bt_proposal).performClick();
        Intent wageIntent = shadowOf(talk).getNextStartedActivity();
        Marketplace_PlayerNegotiations_GK_salary wage = Robolectric.buildActivity(Marketplace_PlayerNegotiations_GK_salary.class, wageIntent).setup().get();
        // The fee is held: 50,000,000 - 4,000,000.
        assertEquals(46000000L, new TeamDatabase(context).getCash(1));

        // Leaving the wage talk first asks for confirmation.
        wage.onBackPressed();
        press(DialogInterface.BUTTON_POSITIVE);
        // The full fee comes back to the buyer.
        assertEquals(50000000L, new TeamDatabase(context).getCash(1));
    }

    @Test
    public void aGoalkeepersFeeTalkRatesTheSameOfferAlikeInEachRound() {
        ArrayList<Player> keepers = new ArrayList<>();
        keepers.add(new Player(2, 9, "Keeper", "GK", 60, 61, 62, 63, 64, 65, 66, 67, 68, 90.0, 1.0,
                70, 70, 70, 70, 70, 70, 70, 70, 70, 20000, 2500000, true, "PT", 2, 2, 0, 50.0));
        new PlayerDatabase(context).insertPlayers(keepers);
        new TransferCentreDbHelper(context).insertTransfer(9, 0, 0, 2, 0, 3000000, 0);
        for (int i = 0; i < 10; i++) { // each talk draws the keeper's own price at random
            Marketplace_PlayerNegotiations_GK talk = offerFor(Marketplace_PlayerNegotiations_GK.class, 9, "3000000");
            press(DialogInterface.BUTTON_NEUTRAL); // propose
            TextView chance = talk.findViewById(R.id.probability_success);
            // The chance shown after the first proposal.
            String first = chance.getText().toString();
            talk.findViewById(R.id.bt_proposal).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            press(DialogInterface.BUTTON_NEUTRAL); // the same offer again
            // Equal in all ten fresh talks, so the rating of one offer does not change between
            // rounds.
            assertEquals(first, chance.getText().toString());
        }
    }

    @Test
    public void anOfferTooLongForAnIntDoesNotCrashTheFeeTalk() {
        // 99,999,999,999 is above Integer.MAX_VALUE, 2,147,483,647.
        offerFor(Marketplace_PlayerNegotiations.class, 7, "99999999999");
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing()); // the talk goes on
    }

    @Test
    public void offerBelowTheAskingPriceIsRefused() {
        // 2,000,000 is below the 3,000,000 asked.
        Marketplace_PlayerNegotiations talk = offerFor(Marketplace_PlayerNegotiations.class, 7, "2000000");
        String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(message.startsWith(talk.getString(R.string.negotiations_popup_0)));
        TransferCentreDbHelper centre = new TransferCentreDbHelper(context);
        assertEquals(100, centre.getOfferValue(7, 1)); // only the opening marker, no fee
        centre.close();
        TeamDatabase teamDb = new TeamDatabase(context);
        // No fee is held for a refused offer.
        assertEquals(50000000L, teamDb.getCash(1));
        teamDb.close();
        talk.findViewById(R.id.bt_proposal).performClick();
        // With the offer refused, pressing proposal opens no wage talk.
        assertNull(shadowOf(talk).getNextStartedActivity());
    }
}
