/*
 * Writes Player rows into PlayerDatabase and reads them back under Robolectric on SDK 35. The
 * tests check that the fields survive the round trip, that an unknown id gives an empty Player
 * rather than null, and that the position-and-side count queries split players as expected. Every
 * player comes from one helper, so the base and current attributes differ and each stored value
 * can be checked separately.
 */
package com.bratatec.btmfootball.bethemanager2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PlayerDatabaseTest {

    /**
     * Base attributes are 60 to 68 and every current attribute is now, so base and current values
     * never coincide; salary and value add the id to 20,000 and 1,000,000.
     */
    private static Player player(int team, int id, String position, int side, int now) {
        return new Player(team, id, "Player " + id, position, 60, 61, 62, 63, 64, 65, 66, 67, 68, 90.0, 1.05,
                now, now, now, now, now, now, now, now, now, 20000 + id, 1000000 + id, false, "PT", 1, 2, side, 50.0);
    }

    @Test
    public void playersInsertedAreReadBackByTeam() {
        PlayerDatabase db = new PlayerDatabase(RuntimeEnvironment.getApplication());
        ArrayList<Player> players = new ArrayList<>();
        players.add(player(1, 10, "MED", 1, 70));
        players.add(player(2, 20, "DEF", 0, 55));
        players.add(player(1, 11, "FOR", 0, 72));
        db.insertPlayers(players);

        ArrayList<Player> team1 = db.getPlayersByTeam(1);
        assertEquals(2, team1.size());
        // Row order is not assumed; the player is picked by squad number.
        Player wide = team1.get(0).getSquadNumber() == 10 ? team1.get(0) : team1.get(1);
        // getId holds the team, 1 here, not the squad number.
        assertEquals(1, wide.getId());
        assertEquals("Player 10", wide.getName());
        // A midfielder is stored with position index 2.
        assertEquals(2, wide.getPositionIndex());
        assertEquals(1, wide.getSide());
        assertEquals(60, wide.getHandlingBase());
        // Handling reads back as the current value, 70, not the base value, 60.
        assertEquals(70, wide.getHandling());
        assertEquals(90.0, wide.getMorale(), 0);
        assertEquals(1.05, wide.getMoraleFactor(), 0);
        assertEquals(20010, wide.getSalary());
        assertEquals(1000010, wide.getMarketValue());
        assertEquals("PT", wide.getNationality());
        db.close();
    }

    @Test
    public void unknownPlayerIdGivesAnEmptyPlayer() {
        PlayerDatabase db = new PlayerDatabase(RuntimeEnvironment.getApplication());
        ArrayList<Player> players = new ArrayList<>();
        players.add(player(1, 10, "MED", 1, 70));
        db.insertPlayers(players);

        Player missing = db.getPlayerById(99);
        // The empty Player has a null name and squad number 0.
        assertNull(missing.getName());
        assertEquals(0, missing.getSquadNumber());
        db.close();
    }

    @Test
    public void forwardCountsSplitStrikersFromWingersAndWideMidfielders() {
        PlayerDatabase db = new PlayerDatabase(RuntimeEnvironment.getApplication());
        ArrayList<Player> players = new ArrayList<>();
        players.add(player(4, 1, "FOR", 0, 70));
        players.add(player(4, 2, "FOR", 0, 70));
        players.add(player(4, 3, "FOR", 1, 70));
        players.add(player(4, 4, "MED", 1, 70));
        db.insertPlayers(players);

        // Team 4 holds two forwards on side 0, one forward on side 1 and one midfielder on side 1,
        // so the three counts are 2, 1 and 1.
        assertEquals(2, db.countPosition3WithSecondary0(4));
        assertEquals(1, db.countPosition3WithSecondary1(4));
        assertEquals(1, db.countPosition2WithSecondary1(4));
        db.close();
    }
}
