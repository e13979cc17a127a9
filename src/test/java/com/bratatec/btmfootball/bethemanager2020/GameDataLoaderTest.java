/*
 * Checks the bundled data sets the game loads, without any database or screen. Each set is counted
 * club by club, division by division and player by player, with squads, stadiums, managers and
 * contract offers tied back to club ids. A second test reloads a data set through GameManager and
 * checks the fixture list it builds as a double round-robin inside each division, with the rows in
 * week order.
 */
package com.bratatec.btmfootball.bethemanager2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class GameDataLoaderTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** 0, 1 and 2 are the February 2020, September and February data sets InsertName offers. */
    @Test
    public void everyDataSetHoldsFiveDivisionsOfFullyStaffedClubs() {
        // Values 0 to 2 are the three data sets, each checked by the same rules.
        for (int value = 0; value <= 2; value++) {
            GameDataLoader data = new GameDataLoader(context, value);

            // 70 clubs are 5 divisions of 14.
            assertEquals(70, data.getTeams().size());
            assertEquals(14, data.getGroup1Teams().size());
            assertEquals(14, data.getGroup2Teams().size());
            assertEquals(14, data.getGroup3Teams().size());
            assertEquals(14, data.getGroup4Teams().size());
            assertEquals(14, data.getGroup5Teams().size());

            // 1540 players, the season-stats count MatchDiv and the save slots expect, 22 a club.
            assertEquals(1540, data.getPlayers().size());
            HashMap<Integer, Integer> squads = new HashMap<>();
            for (Player player : data.getPlayers().values()) {
                // Player.getId holds the club's id here, so every player must belong to a loaded
                // club.
                assertTrue(data.getTeams().containsKey(player.getId()));
                Integer size = squads.get(player.getId());
                // A null count marks the club's first player, which starts its count at 1.
                squads.put(player.getId(), size == null ? 1 : size + 1);
            }
            // Club ids run 1 to 70 with no gaps, each with a 22-man squad, a stadium and a manager
            // of its own.
            for (int id = 1; id <= 70; id++) {
                assertEquals(22, (int) squads.get(id));
                assertNotNull(data.getStadiums().get(id));
                assertEquals(id, data.getManagers().get(id).getTeamId());
            }
            // Manager keys run 0..70: 0 is the slot the user's manager takes over.
            assertEquals(71, data.getManagers().size());
            assertNotNull(data.getManagers().get(0));

            // The contract screens show three offers of each kind for the club's division.
            for (int division = 1; division <= 5; division++) {
                int tv = 0, stadium = 0, shirt = 0, other = 0;
                for (TvContract c : data.getTvContracts()) if (c.getDivisionOffer() == division) tv++;
                for (TeamStanding c : data.getStadiumSponsorContracts()) if (c.getDivisionOffer() == division) stadium++;
                for (PlayerAttributes c : data.getOtherSponsorContracts()) {
                    // These offers are read as PlayerAttributes: getDribbling holds the division
                    // and getPassing 0 or 1 sorts them into shirt or other offers.
                    if (c.getDribbling() == division && c.getPassing() == 0) shirt++;
                    if (c.getDribbling() == division && c.getPassing() == 1) other++;
                }
                // At least three of each kind per division, not exactly three.
                assertTrue(tv >= 3 && stadium >= 3 && shirt >= 3 && other >= 3);
            }
        }
    }

    @Test
    public void anotherDataSetReloadsInPlaceAndGivesEachDivisionADoubleRoundRobin() throws Exception {
        GameDataLoader data = new GameDataLoader(context, 0);
        GameManager game = new GameManager(data);
        // Kept to show the reload replaces the contract list rather than adding to it.
        int tvContracts = data.getTvContracts().size();

        // Reloads into the same loader the GameManager holds, so the counts below are read from
        // data.
        game.loadSeptemberData(context);

        assertEquals(1540, data.getPlayers().size());
        assertEquals(tvContracts, data.getTvContracts().size());

        // 5 divisions x 26 rounds x 7 matches; every pairing once each way; one match a round.
        assertEquals(910, game.getAll().size());
        // Keys are ordered "home-away" strings, so A at home to B and B at home to A are distinct
        // and each may occur once; 14 clubs give 14 x 13 = 182 per division.
        HashSet<String> pairings = new HashSet<>();
        // A club may appear once a week, home or away, so both "club@week" keys of a fixture must
        // be new.
        HashSet<String> rounds = new HashSet<>();
        int row = 0;
        for (SeasonStanding f : game.getAll()) {
            // Each division's rows stand in week order, seven a week, as the weekly list reads them.
            assertEquals(row++ % 182 / 7 + 1, f.getWeek());
            Team home = data.getTeams().get(f.getId_home());
            Team away = data.getTeams().get(f.getId_away());
            assertTrue(f.getWeek() >= 1 && f.getWeek() <= 26);
            assertEquals(f.getDivision(), home.getDivision());
            assertEquals(f.getDivision(), away.getDivision());
            assertTrue(pairings.add(f.getId_home() + "-" + f.getId_away()));
            assertTrue(rounds.add(f.getId_home() + "@" + f.getWeek()));
            assertTrue(rounds.add(f.getId_away() + "@" + f.getWeek()));
        }
        // 910 fixtures x 2 clubs = 1820 = 70 x 26, so every club plays in each of the 26 weeks.
        assertEquals(70 * 26, rounds.size());
    }
}
