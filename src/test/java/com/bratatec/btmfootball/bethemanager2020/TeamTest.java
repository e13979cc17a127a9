/*
 * Plain JUnit tests of Team's finance counters. Every counter is set to a distinct multiple of
 * ten, so each expected sum shows exactly which counters it includes, and whether reset() clears
 * them.
 */
package com.bratatec.btmfootball.bethemanager2020;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The club's finance counters that the finances screens and the end of season rest on.
 */
public class TeamTest {

    /**
     * Weekly counters run 10 to 80 and yearly counters 100 to 800; transfers out are 900 and
     * transfers in 5000.
     */
    private Team clubWithSeasonFigures() {
        Team team = new Team(3, "Harbour Town", "HAR", "#1F3A93", "#FFFFFF", 20, 4000000L, 1);
        team.setMerchadisingWeek(10);
        team.setMerchadisingYear(100);
        team.setBilheteiraWeek(20);
        team.setBilheteiraYear(200);
        team.setTvRightsWeek(30);
        team.setTvRightsYear(300);
        team.setSponsorWeek(40);
        team.setSponsorYear(400);
        team.setInjectionWeek(50);
        team.setInjectionYear(500);
        team.setPrizesWeek(60);
        team.setPrizesYear(600);
        team.setSponsorWeek_performance(70);
        team.setSponsorYear_performance(700);
        team.setTvRightsWeek_prizes(80);
        team.setTvRightsYear_prizes(800);
        team.setTransfersOut(900);
        team.setTransfersIn(5000);
        return team;
    }

    @Test
    public void seasonIncomeAddsSalesAndTvPrizesWhileWeeklyIncomeLeavesThemOut() {
        Team team = clubWithSeasonFigures();

        // The season total is 4500. It includes the TV prize 800 and transfers out 900, but not
        // transfers in 5000.
        assertEquals(100 + 200 + 300 + 400 + 500 + 600 + 700 + 800 + 900, team.getIncomeSeason());
        // The weekly total is 280: 10 to 70, leaving out the weekly TV prize of 80.
        assertEquals(10 + 20 + 30 + 40 + 50 + 60 + 70, team.getIncomeWeek());
    }

    @Test
    public void newSeasonClearsTheCountersKeepsCashAndShortensContracts() {
        Team team = clubWithSeasonFigures();
        team.setPoints(41);
        team.setCup(false);
        team.setNumSeasonsLeft_tvRights(2);
        team.setNumSeasonsLeft_sponsorship_shirt(1);

        // reset() zeros income and points, sets cup to true and keeps cash. It lowers each
        // contract's seasons left by one: 2 becomes 1 and 1 becomes 0.
        team.reset();

        assertEquals(0, team.getIncomeSeason());
        assertEquals(0, team.getPoints());
        assertTrue(team.isCup());
        assertEquals(4000000L, team.getCash());
        assertEquals(1, team.getNumSeasonsLeft_tvRights());
        assertEquals(0, team.getNumSeasonsLeft_sponsorship_shirt());
    }
}
