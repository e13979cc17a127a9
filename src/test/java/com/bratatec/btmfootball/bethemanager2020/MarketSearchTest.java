/*
 * Robolectric tests for the player search screen. Each test first writes players to the player
 * database and only then builds Marketplace_Search, so the screen reads the seeded rows. The first
 * test searches by filters: it opens the second tab, sets three spinners through the pick helper
 * and presses search. The second test types a name query and waits for the background filter, then
 * taps a result. Both tests read the answer from the search list's adapter.
 */
package com.bratatec.btmfootball.bethemanager2020;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SearchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/**
 * Searching all players outside the window, by name and by position and value.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MarketSearchTest {

    /**
     * The application context, shared by the database helpers and the activity so that both use
     * the same storage.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Only the id, the position and the market value vary; every other stat is fixed. The team
     * comes from id % 3 + 1, so id 1 goes to team 2, id 3 to team 1 and id 12 to team 1.
     */
    private static Player player(int id, String position, int value) {
        return new Player(id % 3 + 1, id, "Player " + id, position, 60, 61, 62, 63, 64, 65, 66, 67, 68, 90.0, 1.0,
                70, 70, 70, 70, 70, 70, 70, 70, 70, 20000, value, false, "PT", 2, 2, 0, 50.0);
    }

    /**
     * Clicking a spinner opens a dialog whose ListView has the spinner's own id. An item is
     * clicked by index, and the main looper is idled so that the selection reaches the screen
     * before the next step.
     */
    private static void pick(Marketplace_Search screen, int spinnerId, int position) {
        screen.findViewById(spinnerId).performClick();
        Dialog list = ShadowDialog.getLatestDialog();
        ListView items = list.findViewById(spinnerId);
        // No row view is passed, and the item id equals its position.
        items.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void searchByPositionAndValueReturnsOnlyMatchingPlayers() {
        ArrayList<Player> players = new ArrayList<>();
        players.add(player(1, "DEF", 3000000));   // defender in range
        players.add(player(2, "DEF", 9000000));   // defender in range
        players.add(player(3, "DEF", 12000000));  // defender above the range
        players.add(player(4, "MED", 4000000));   // midfielder in range
        players.add(player(5, "GK", 2000000));    // goalkeeper below the range
        PlayerDatabase playerDb = new PlayerDatabase(context);
        playerDb.insertPlayers(players);
        playerDb.close();

        Marketplace_Search screen = Robolectric.buildActivity(Marketplace_Search.class).setup().get();
        ((ViewGroup) screen.findViewById(R.id.marketplace_search_tabstrip)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pick(screen, R.id.positions_spinner, 2);   // Defender
        pick(screen, R.id.min_value_spinner, 1);   // from 2.5M
        pick(screen, R.id.max_value_spinner, 2);   // to 10.0M
        screen.findViewById(R.id.bt_search).performClick();

        ListAdapter found = ((ListView) screen.findViewById(R.id.search_listView)).getAdapter();
        // Of the five seeded players, only players 1 and 2 are defenders valued between 2.5M and
        // 10.0M. Player 3 is above the range, and players 4 and 5 have other positions.
        assertEquals(2, found.getCount());
        for (int i = 0; i < found.getCount(); i++) {
            Player p = (Player) found.getItem(i);
            // The "Defender" entry, spinner item 2, selects players whose position index is 1.
            assertEquals(1, p.getPositionIndex());
            assertEquals(true, p.getMarketValue() >= 2500000 && p.getMarketValue() <= 10000000);
        }
    }

    @Test
    public void searchByNameListsTheMatchingPlayersAndOpensTheProfile() throws Exception {
        ArrayList<Player> players = new ArrayList<>();
        players.add(player(1, "DEF", 3000000));
        players.add(player(12, "MED", 4000000));
        players.add(player(5, "GK", 2000000));
        PlayerDatabase playerDb = new PlayerDatabase(context);
        playerDb.insertPlayers(players);
        playerDb.close();

        Marketplace_Search screen = Robolectric.buildActivity(Marketplace_Search.class).setup().get();
        ((SearchView) screen.findViewById(R.id.searchView1)).setQuery("player 1", false);
        ListView list = screen.findViewById(R.id.search_listView);
        // Polls for at most 50 × 20 ms, about one second, and stops as soon as the adapter shows
        // two rows.
        for (int i = 0; i < 50 && list.getAdapter().getCount() != 2; i++) {
            Thread.sleep(20); // the filter runs on its own thread
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(2, list.getAdapter().getCount());
        // Row 1 is expected to be Player 12, because the started profile must carry player_id 12.
        list.performItemClick(null, 1, 1);
        Intent profile = shadowOf(screen).getNextStartedActivity();
        assertEquals(PlayerProfile.class.getName(), profile.getComponent().getClassName());
        assertEquals(12, profile.getIntExtra("player_id", 0));
    }
}
