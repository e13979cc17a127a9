package com.bratatec.btmfootball.bethemanager2020;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * Club facility rules the end-of-season run rests on: each season a facility's timer counts down,
 * a level is lost when it runs out (never below 1), and an upgrade restarts the timer, goalkeeping
 * being capped at level 5.
 */
public class ManagerProfileTest {

    // Restoring constructor: levels goalkeeping..pace, then timers goalkeeping..pace.
    private static ManagerProfile club(int level, int timer) {
        return new ManagerProfile(7, "Arena", 30000, 1, 20000, 3,
                level, level, level, level, level, level, level,
                0, 0, 0, 0, 0, 0,
                timer, timer, timer, timer, timer, timer, timer, "Town");
    }

    @Test
    public void facilityLosesALevelWhenItsTimerRunsOutButNeverDropsBelowOne() {
        ManagerProfile profile = club(2, 1);

        profile.decayDefending();
        assertEquals(1, profile.getDefendingLevel());
        assertEquals(5, profile.getDefendingTimer());

        for (int season = 0; season < 5; season++) {
            profile.decayDefending();
        }
        assertEquals(1, profile.getDefendingLevel());
        assertEquals(5, profile.getDefendingTimer());
    }

    @Test
    public void goalkeepingUpgradeRestartsTheTimerAndStopsAtLevelFive() {
        ManagerProfile profile = club(5, 2);

        profile.upgradeGoalkeeping();

        assertEquals(5, profile.getGoalkeepingLevel());
        assertEquals(5, profile.getGoalkeepingTimer());
    }
}
