package com.bratatec.btmfootball.bethemanager2020;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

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
 * average attendance, worked out from the season's spectators over its home games.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    private final Context context = RuntimeEnvironment.getApplication();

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
        db.close();

        Statistics screen = Robolectric.buildActivity(Statistics.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((BottomNavigationView) screen.findViewById(R.id.bottom_navigation))
                .setSelectedItemId(R.id.action_statistics_stadium);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(context.getString(R.string.AverageAttendance),
                ((TextView) screen.findViewById(R.id.stats_stadiums_label)).getText().toString());
        ListView list = screen.findViewById(R.id.listview_stats_stadiums);
        String[][] expected = {{"Full House", "15,000"}, {"Big Ground", "10,000"}, {"Quiet Park", "5,000"}};
        assertEquals(expected.length, list.getAdapter().getCount());
        for (int i = 0; i < expected.length; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(String.valueOf(i + 1), ((TextView) row.findViewById(R.id.stats_stadiums_rank)).getText().toString());
            assertEquals(expected[i][0], ((TextView) row.findViewById(R.id.stats_stadiums_name)).getText().toString());
            assertEquals(expected[i][1], ((TextView) row.findViewById(R.id.stats_stadiums_result)).getText().toString());
        }
    }
}
