package com.bratatec.btmfootball.bethemanager2020;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * Club facility rules the end-of-season run rests on: each season a facility's timer counts down,
 * a level is lost when it runs out (never below 1), and an upgrade restarts the timer, scouting
 * being capped at level 5.
 */
public class ManagerProfileTest {

    // Restoring constructor: levels scouting..marketing, then timers scouting..marketing.
    private static ManagerProfile club(int level, int timer) {
        return new ManagerProfile(7, "Arena", 30000, 1, 20000, 3,
                level, level, level, level, level, level, level,
                0, 0, 0, 0, 0, 0,
                timer, timer, timer, timer, timer, timer, timer, "Town");
    }

    @Test
    public void facilityLosesALevelWhenItsTimerRunsOutButNeverDropsBelowOne() {
        ManagerProfile profile = club(2, 1);

        profile.decaySponsorship();
        assertEquals(1, profile.getSponsorshipLevel());
        assertEquals(5, profile.getSponsorshipTimer());

        for (int season = 0; season < 5; season++) {
            profile.decaySponsorship();
        }
        assertEquals(1, profile.getSponsorshipLevel());
        assertEquals(5, profile.getSponsorshipTimer());
    }

    @Test
    public void scoutingUpgradeRestartsTheTimerAndStopsAtLevelFive() {
        ManagerProfile profile = club(5, 2);

        profile.upgradeScouting();

        assertEquals(5, profile.getScoutingLevel());
        assertEquals(5, profile.getScoutingTimer());
    }
}
