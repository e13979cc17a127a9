/*
 * Checks that selling a player is refused when the sale would leave the squad without enough
 * goalkeepers. The test seeds one user club and 19 of its players, two of them goalkeepers. It
 * then opens Marketplace_sell for that club and taps the first goalkeeper. It expects a dialog
 * with the SellNow_1 message and no further screen.
 */
package com.bratatec.btmfootball.bethemanager2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

/**
 * Selling: the squad must keep its minimum per position.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MarketSellTest {

    /**
     * The application context, shared by the databases and the activity built from it.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void sellingBelowTheGoalkeeperMinimumIsRefused() {
        ArrayList<Team> teams = new ArrayList<>();
        // Club 1 matches the id_user passed to the sell screen below.
        teams.add(new Team(1, "User Club", "USR", "#1F3A93", "#FFFFFF", 1, 50000000L, 0));
        TeamDatabase teamDb = new TeamDatabase(context);
        teamDb.insertTeams(teams);
        teamDb.close();
        // 19 players, more than the 18 a squad keeps, but only two goalkeepers.
        ArrayList<Player> players = new ArrayList<>();
        for (int id = 1; id <= 19; id++) {
            // Ids 1 and 2 are "GK" and the other 17 are "DEF". All 19 belong to team 1, each with
            // a value of 1,000,000.
            players.add(new Player(1, id, "Player " + id, id <= 2 ? "GK" : "DEF", 60, 61, 62, 63, 64, 65, 66, 67, 68, 90.0, 1.0,
                    70, 70, 70, 70, 70, 70, 70, 70, 70, 20000, 1000000, false, "PT", 2, 2, 0, 50.0));
        }
        PlayerDatabase playerDb = new PlayerDatabase(context);
        playerDb.insertPlayers(players);
        playerDb.close();

        Intent open = new Intent(context, Marketplace_sell.class);
        // id_user selects which club's squad lists the screen shows. Here it is club 1, the only
        // club seeded.
        open.putExtra("id_user", 1);
        Marketplace_sell sell = Robolectric.buildActivity(Marketplace_sell.class, open).setup().get();
        ListView goalkeepers = sell.findViewById(R.id.listview_gk);
        // Taps row 0 of the goalkeeper list, the first of the two goalkeepers.
        goalkeepers.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        // The message is compared with the string resource, so the check does not depend on the
        // text's language.
        assertEquals(sell.getString(R.string.SellNow_1), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // No activity is started, so the sale did not go ahead.
        assertNull(shadowOf(sell).getNextStartedActivity());
    }
}
