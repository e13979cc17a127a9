/*
 * Tests for the in-game store, run over a league built from the first data set. The info row makes
 * club 5 the player's club. Each test sets a coin balance, opens Store and clicks the bt_180 pack.
 * It then checks cash, coins and the saved slot by reading the databases directly. AsyncTask work
 * is run inline, so saving finishes before the asserts.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;


import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The in-game store: coins buy cash after a confirm, the slot is saved afterwards, and a balance
 * below the price buys nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    /**
     * The player's club, passed to insertInfo and used for every cash lookup.
     */
    private static final int CLUB = 5;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startGame() {
        // Runs each AsyncTask on the calling thread, so the slot save done by the purchase
        // completes inside the click.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        TestGame.leagueTables(context);
        InfoDatabaseHelper info = new InfoDatabaseHelper(context);
        info.insertInfo(CLUB, 5, 1, 1, 0, 0);
        info.close();
        // Starting coins make the coin row exist; each test then overwrites the balance.
        new CoinsDatabase(context).insertStartingCoins();
    }

    @Test
    public void cashPackWithEnoughCoinsAddsCashTakesCoinsAndSavesTheSlot() {
        new CoinsDatabase(context).saveCoins(2000);
        long cash = new TeamDatabase(context).getCash(CLUB);
        Store store = Robolectric.buildActivity(Store.class).setup().get();

        store.findViewById(R.id.bt_180).performClick();
        // The purchase only happens once the confirm dialog's positive button is pressed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The pack adds 15,000,000 to the club's cash.
        assertEquals(cash + 15000000L, new TeamDatabase(context).getCash(CLUB));
        // 2000 - 200 = 1800, the pack's price in coins.
        assertEquals(200, new CoinsDatabase(context).loadCoins());
        long saved = 0;
        // loadTeams(1) reads slot 1 back. If club 5 were missing, saved would stay 0 and the
        // assert would fail.
        for (Team team : new PlayerWriter(context).loadTeams(1)) {
            if (team.getId() == CLUB) saved = team.getCash();
        }
        assertEquals(cash + 15000000L, saved);
    }

    @Test
    public void tooFewCoinsOfferTheCoinShopAndChangeNothing() {
        // 1000 coins is below the 1800 price.
        new CoinsDatabase(context).saveCoins(1000);
        long cash = new TeamDatabase(context).getCash(CLUB);
        Store store = Robolectric.buildActivity(Store.class).setup().get();

        store.findViewById(R.id.bt_180).performClick();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The only dialog is the store_popup_8 message; no confirm step is offered.
        assertEquals(context.getString(R.string.store_popup_8), shadowOf(dialog).getMessage().toString());
        assertEquals(cash, new TeamDatabase(context).getCash(CLUB));
        assertEquals(1000, new CoinsDatabase(context).loadCoins());
    }
}
