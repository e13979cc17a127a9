package com.bratatec.btmfootball.bethemanager2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MatchCupTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aCupTieLevelAfterNinetyMinutesGoesToExtraTimeAndPenaltiesAndKeepsTheWinnerInTheCup() throws Exception {
        TestGame.newGame(context);
        // Both clubs' primary kit colour sorts below the secondary, which once made every kick score.
        int homeId = 1, awayId = 2, week = 2;
        Match match = new Match(0, homeId, awayId, 1, week, 99, context);
        Intent intent = new Intent(context, MatchCup.class);
        intent.putExtra("EXTRA_MY_OBJECT_KEY", ObjectCache.getInstance().store(match));
        intent.putExtra("id_user", homeId);
        intent.putExtra("week", week);
        MatchCup cup = Robolectric.buildActivity(MatchCup.class, intent).setup().get();

        // The tie stands 0-0 when normal time runs out: start the second half at minute 90 ...
        cup.minute = 90;
        cup.findViewById(R.id.bt_start).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // ... and let extra time run out at once, still level: the shoot-out is announced.
        cup.findViewById(R.id.bt_start).performClick();
        cup.minute = 120;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        cup.findViewById(R.id.bt_start).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(View.VISIBLE, cup.findViewById(R.id.penaltiesView).getVisibility());

        // The shoot-out is played kick by kick until one side cannot be caught: some thousands of
        // looper tasks. One that never ends fails here rather than running on.
        cup.findViewById(R.id.bt_start).performClick();
        for (int i = 0; i < 100000 && cup.findViewById(R.id.bt_advance).getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals(View.VISIBLE, cup.findViewById(R.id.bt_advance).getVisibility());
        assertEquals(cup.matchState.getHome_goals(), cup.matchState.getAway_goals());
        assertNotEquals(cup.matchState.getPenaltiesHome(), cup.matchState.getPenaltiesAway());

        // Continue stores the round: only the shoot-out winner stays in the cup.
        cup.findViewById(R.id.bt_advance).performClick();
        for (int i = 0; i < 600 && shadowOf(cup).getNextStartedActivity() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        boolean homeWon = cup.matchState.getPenaltiesHome() > cup.matchState.getPenaltiesAway();
        assertEquals(homeWon, TestGame.team(context, homeId).isCup());
        assertEquals(!homeWon, TestGame.team(context, awayId).isCup());
        assertTrue(cup.isFinishing());
        // The home ground keeps the tie's attendance as its lowest so far.
        assertEquals(cup.matchState.getAttendance(), new StadiumDatabase2(context).getStadium(homeId).getRecordMinAttendance());
    }
}
