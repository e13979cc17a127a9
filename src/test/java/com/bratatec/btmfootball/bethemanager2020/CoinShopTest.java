/*
 * Runs the StoreCoins_Test2 shop against a coin balance seeded before each test. A pack click with
 * no billing store to confirm it must leave both the stored balance and the label at 32000, while
 * a rewarded video click must raise both to 32100, so a video is worth 100 coins. The label shows
 * the balance with a grouping comma.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The coin shop (StoreCoins_Test2): coin packs are sold through the Checkout billing library,
 * which has no store behind it here, and a rewarded video gives coins.
 */
@RunWith(RobolectricTestRunner.class)
public class CoinShopTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void seedCoins() {
        // Runs before each test, so each test starts from the stored starting balance.
        CoinsDatabase coins = new CoinsDatabase(context);
        coins.insertStartingCoins();
        coins.close();
    }

    @Test
    public void packThatBillingDoesNotConfirmAddsNoCoins() {
        StoreCoins_Test2 shop = Robolectric.buildActivity(StoreCoins_Test2.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Clicks the 180 pack; with no store behind billing, no purchase is confirmed.
        shop.findViewById(R.id.storeCoins_180).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Checks both the database and the on-screen label, so the label and the stored balance
        // must agree.
        assertEquals(32000, new CoinsDatabase(context).loadCoins());
        assertEquals("32,000", ((TextView) shop.findViewById(R.id.storeCoins_coins)).getText().toString());
    }

    @Test
    public void rewardedVideoAddsItsCoins() {
        StoreCoins_Test2 shop = Robolectric.buildActivity(StoreCoins_Test2.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The ad button's reward must reach the database and the label once the looper is idle.
        shop.findViewById(R.id.bt_ad).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(32100, new CoinsDatabase(context).loadCoins());
        assertEquals("32,100", ((TextView) shop.findViewById(R.id.storeCoins_coins)).getText().toString());
    }
}
