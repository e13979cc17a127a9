/*
 * Robolectric tests that write stadium, club, transfer and manager rows straight into their
 * databases and close each helper. Each test then starts the Statistics activity, picks a
 * bottom-navigation tab and, where needed, clicks a drawer row. It reads the ranked list back
 * through the list adapter. The main looper is idled after every step, because work posted to it
 * only runs when it is idled.
 */
package com.bratatec.btmfootball.bethemanager2020;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The Statistics screen ranks by the statistic its drawer option names; the stadium tab opens on
 * average attendance, worked out from the season's spectators over its home games; the clubs'
 * players bought are counted from the transfer history; the managers' transfer lists show the
 * managers' transfer totals; "Win percentage" ranks by the win percentage.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    /**
     * The activity runs in this same application, so its databases read what the tests wrote.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Only id, name, capacity, spectators and home games vary; every other argument is a fixed 0,
     * 1 or "City". Spectators divided by home games is the average the stadium tab ranks by.
     */
    private static ManagerProfile stadium(int id, String name, int capacity, int spectators, int homeGames) {
        return new ManagerProfile(id, name, capacity, 1, 0, 1, 1, 1, 1, 1, 1, 1, 1,
                spectators, homeGames, 0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 1, "City");
    }

    @Test
    public void stadiumTabRanksByAverageAttendanceOfTheStoredHomeGames() {
        StadiumDatabase2 db = new StadiumDatabase2(context);
        db.saveStadiums(new ArrayList<>(Arrays.asList(
                stadium(1, "Big Ground", 60000, 100000, 10),
                stadium(2, "Full House", 20000, 150000, 10),
                stadium(3, "Quiet Park", 30000, 40000, 8))));
        // Closed before the activity opens, so the rows are written before the screen queries
        // them.
        db.close();

        // setup() takes the activity through create, start and resume.
        Statistics screen = Robolectric.buildActivity(Statistics.class).setup().get();
        // Runs the work posted during start-up before the tab is switched.
        shadowOf(Looper.getMainLooper()).idle();
        ((BottomNavigationView) screen.findViewById(R.id.bottom_navigation))
                .setSelectedItemId(R.id.action_statistics_stadium);
        shadowOf(Looper.getMainLooper()).idle();

        // The stadium tab must open on average attendance without any drawer click.
        assertEquals(context.getString(R.string.AverageAttendance),
                ((TextView) screen.findViewById(R.id.stats_stadiums_label)).getText().toString());
        ListView list = screen.findViewById(R.id.listview_stats_stadiums);
        // Worked values: 150000/10 = 15000, 100000/10 = 10000 and 40000/8 = 5000. Big Ground has
        // the largest capacity but ranks second, so capacity does not set the order.
        String[][] expected = {{"Full House", "15,000"}, {"Big Ground", "10,000"}, {"Quiet Park", "5,000"}};
        // Exactly three rows, so nothing else from the database is listed.
        assertEquals(expected.length, list.getAdapter().getCount());
        for (int i = 0; i < expected.length; i++) {
            // A null convertView makes the adapter inflate a fresh row.
            View row = list.getAdapter().getView(i, null, list);
            // Ranks are 1-based: row index plus one.
            assertEquals(String.valueOf(i + 1), ((TextView) row.findViewById(R.id.stats_stadiums_rank)).getText().toString());
            assertEquals(expected[i][0], ((TextView) row.findViewById(R.id.stats_stadiums_name)).getText().toString());
            assertEquals(expected[i][1], ((TextView) row.findViewById(R.id.stats_stadiums_result)).getText().toString());
        }
    }

    @Test
    public void clubsPlayersBoughtCountsThePlayersInTheTransferHistory() {
        TeamDatabase teams = new TeamDatabase(context);
        teams.insertTeams(new ArrayList<>(Arrays.asList(new Team(2, "Avon", "AVO", "red", "white", 1, 0, 0),
                new Team(4, "Brent", "BRE", "red", "white", 2, 0, 0), new Team(5, "Clyde", "CLY", "red", "white", 3, 0, 0))));
        // Clubs 2, 4 and 5 are the ones the transfers below move players between.
        teams.close();
        TransferHistoryDatabase history = new TransferHistoryDatabase(context);
        // season, week, old team, new team, player value, fee, player: Brent pays the most, Clyde buys two
        history.insertTransfer(1, 1, 2, 5, 1000000, 9000000, 7);
        history.insertTransfer(1, 1, 4, 5, 1000000, 8000000, 8);
        // Clyde (5) is the new team in two rows and Brent (4) in one. The ranking counts rows and
        // does not sum fees.
        history.insertTransfer(1, 1, 5, 4, 1000000, 30000000, 9);
        history.close();

        // Drawer row 4 is "Clubs: players bought".
        ListView list = openTab(R.id.action_statistics_transfers, 4).findViewById(R.id.listview_stats_transfers);
        // Avon bought no one but is still listed, with 0, at the bottom.
        String[][] expected = {{"Clyde", "2"}, {"Brent", "1"}, {"Avon", "0"}};
        for (int i = 0; i < expected.length; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(expected[i][0], ((TextView) row.findViewById(R.id.stats_transfers_name)).getText().toString());
            assertEquals(expected[i][1], ((TextView) row.findViewById(R.id.stats_transfers_result)).getText().toString());
        }
    }

    // the win percentage is wins over all games
    private static ManagerInfo manager(String name, double spent, double got, int in, int out, int won, int lost) {
        // Only name, transfer spending, transfer income, players in, players out, wins and losses
        // vary; every other argument is fixed.
        return new ManagerInfo(name, 1, 1, 3, false, 1, 40, 0, 0, 0, 0, 0, 0, 0, 0, 0, won, 0, lost,
                spent, got, in, out, 0.5, "", 0, 1, 1, 1);
    }

    /**
     * Builds a fresh activity on each call, so every drawer row is checked against a screen that
     * has just loaded.
     */
    private Statistics openTab(int tab, int drawerRow) {
        Statistics screen = Robolectric.buildActivity(Statistics.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((BottomNavigationView) screen.findViewById(R.id.bottom_navigation)).setSelectedItemId(tab);
        shadowOf(Looper.getMainLooper()).idle();
        // The drawer's RecyclerView comes from the material drawer library's own resources.
        RecyclerView drawer = screen.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_recycler_view);
        // Robolectric does not lay out views by itself. Without measure and layout, the
        // RecyclerView binds no view holders and the lookup below returns null.
        drawer.measure(0, 0);
        // A height of 2000 leaves room for rows up to index 11 to be bound.
        drawer.layout(0, 0, 800, 2000);
        // Clicking the row's view runs the drawer listener that switches the ranked statistic.
        drawer.findViewHolderForAdapterPosition(drawerRow).itemView.performClick();
        // Lets the list update posted by the click run before the caller reads the adapter.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void managersTransferListsShowTheTransferTotals() {
        ManagerDatabase2 db = new ManagerDatabase2(context);
        // One manager: 12.5 spent, 3 received, 2 bought, 1 sold.
        db.insertAll(new ArrayList<>(Arrays.asList(manager("Bob", 12.5, 3, 2, 1, 7, 7))));
        db.close();
        // Money totals show one decimal and an M suffix, so 3 becomes "3.0M"; player counts show
        // as whole numbers.
        String[] expected = {"12.5M", "3.0M", "2", "1"};
        for (int i = 0; i < 4; i++) {
            // Drawer rows 6 to 9 are "Managers: transfer spending", "income", "players bought", "sold".
            ListView list = openTab(R.id.action_statistics_transfers, 6 + i).findViewById(R.id.listview_stats_transfers);
            // Row 0 is the only row, since one manager is stored.
            View row = list.getAdapter().getView(0, null, list);
            // Manager rows in the transfers list use the manager row layout, so the result is read
            // from that layout's id.
            assertEquals(expected[i], ((TextView) row.findViewById(R.id.stats_managers_result)).getText().toString());
        }
    }

    @Test
    public void winPercentageRanksByTheWinPercentage() {
        ManagerDatabase2 db = new ManagerDatabase2(context);
        // Ann has 1 win and 3 losses, 1/4 = 25.0%; Bob has 3 wins and 1 loss, 3/4 = 75.0%.
        db.insertAll(new ArrayList<>(Arrays.asList(manager("Ann", 0, 0, 5, 0, 1, 3), manager("Bob", 0, 0, 0, 0, 3, 1))));
        db.close();
        // Drawer row 11 is "Win percentage"; Ann bought more players, Bob wins more often.
        ListView list = openTab(R.id.action_statistics_manager, 11).findViewById(R.id.listview_stats_managers);
        // Row 0 is the top of the ranking.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Bob", ((TextView) row.findViewById(R.id.stats_managers_name)).getText().toString());
        assertEquals("75.0%", ((TextView) row.findViewById(R.id.stats_managers_result)).getText().toString());
    }
}
