package com.bratatec.btmfootball.bethemanager2020;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/**
 * Coins, unlocks and achievement flags: what the store, the team choice and the achievements
 * screen write and read back.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreDatabasesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void coinsSpentAreSavedAndLoaded() {
        CoinsDatabase coins = new CoinsDatabase(context);
        // Before the start menu seeds the row there is nothing to update or read.
        coins.saveCoins(500);
        assertEquals(0, coins.countCoinRows());
        assertEquals(0, coins.loadCoins());

        coins.insertStartingCoins();
        // The team choice pays 3,500 coins for a locked club.
        coins.saveCoins(coins.loadCoins() - 3500);
        assertEquals(28500, coins.loadCoins());
        assertEquals(1, coins.countCoinRows());
        coins.close();
    }

    @Test
    public void divisionUnlockBoughtInStoreIsReadByTeamChoice() {
        UnlocksHelper unlocks = new UnlocksHelper(context);
        unlocks.setKeyDiv1(1);
        assertEquals(0, unlocks.getKeyDiv1());

        unlocks.insertDefaultUnlocks();
        unlocks.setKeyDiv1(1);
        assertEquals(1, unlocks.getKeyDiv1());
        assertEquals(0, unlocks.getKeyDiv2());
        unlocks.close();
    }

    @Test
    public void achievementIsRecordedOnceInItsOwnDatabase() {
        StadiumDatabase cupAwards = new StadiumDatabase(context);
        // An award before seeding finds no row to mark.
        cupAwards.awardCupWin1();
        assertEquals(0, cupAwards.countRows());

        cupAwards.insertInitialData();
        cupAwards.awardCupWin1();
        cupAwards.awardCupWin1();
        assertEquals(1, cupAwards.countRows());
        assertEquals(1, cupAwards.getCup_1());
        assertEquals(0, cupAwards.getCup_5());
        cupAwards.close();

        CompetitionDatabase divisionAwards = new CompetitionDatabase(context);
        divisionAwards.insertInitialData();
        divisionAwards.awardDivisionTitle5();
        assertEquals(1, divisionAwards.getDiv1_5());
        assertEquals(0, divisionAwards.getDiv1_1());
        divisionAwards.close();
    }
}
