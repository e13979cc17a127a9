/*
 * Checks single rules of the match engine on Match objects built without any database. Most tests
 * fill both lineups with eleven players, home squad numbers 100 to 110 and away 200 to 210, then
 * call one Match method and inspect the fields it changed. The rules covered are free-kick goal
 * credit, the offside restart, the morale cost of an injury, and whether a centre back gives both
 * sides the same defensive cover per square. That last test reads and sets private Match fields by
 * reflection.
 */
package com.bratatec.btmfootball.bethemanager2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MatchRulesTest {

    /**
     * Slot 0 is the goalkeeper, 1 to 4 defenders, 5 to 7 midfielders and 8 to 10 forwards; each
     * squad number is 100 or 200 plus the slot.
     */
    private static Match matchWithLineups() {
        Match match = new Match();
        for (int slot = 0; slot <= 10; slot++) {
            String position = slot == 0 ? "GK" : slot <= 4 ? "DEF" : slot <= 7 ? "MED" : "FOR";
            match.getActualLineup_home().put(slot, new Player(1, 100 + slot, "Home " + slot, position, 0, 3, 1000, 10));
            match.getActualLineup_away().put(slot, new Player(2, 200 + slot, "Away " + slot, position, 0, 3, 1000, 10));
        }
        return match;
    }

    @Test
    public void aFreeKickGoalGoesToTheSetPieceTakerWithNoAssist() {
        Match match = matchWithLineups();
        match.setHomeHasTheBall(true);
        // 107 is home slot 7's squad number, which is why the scorer's name is "Home 7".
        match.setSetPieceTaker_home(107);
        match.setFreeckick(true);

        match.updateMatchWithGoal(3, 5, 60);

        assertEquals(1, match.getHome_goals());
        assertEquals(0, match.getAway_goals());
        assertEquals(107, (int) match.getPlayersIDwhoScored_home().get(0));
        assertTrue(match.getPlayersIDassists_home().isEmpty());
        // 200 is the away goalkeeper in slot 0, recorded as the player who conceded.
        assertEquals(200, (int) match.getPlayersIDwhoConceded_away().get(0));
        assertEquals("Home 7", match.getLastScorer());
    }

    @Test
    public void anOffsideGivesTheBallToTheDefendersOnTheirOwnSquareWithoutCountingAPlay() {
        Match match = matchWithLineups();
        match.setHomeHasTheBall(true);
        match.setPos_WhereIsTheBall(18);
        int plays = match.getNumPlaysInMatch();

        match.resetAfterGoalOffside();

        assertFalse(match.isHomeHasTheBall());
        // With the home side attacking at square 18, the defending away side restarts from square
        // 23.
        assertEquals(23, match.getPos_WhereIsTheBall());
        assertEquals(plays, match.getNumPlaysInMatch());
    }

    @Test
    public void anInjuryCostsThePlayerTheFitnessItRecords() {
        Match match = matchWithLineups();
        int minute = 0;
        // Each call rolls for an injury at the next minute; the loop stops as soon as either side
        // records one.
        while (!match.isInjury_home() && !match.isInjury_away()) {
            match.isInjuryFunc(++minute);
        }
        boolean home = match.isInjury_home();
        int id = (home ? match.getIdInjuryPlayerHome() : match.getIdInjuryPlayerAway()).get(0);
        int lost = (home ? match.getFitnessInjuryLostHome() : match.getFitnessInjuryLostAway()).get(0);
        Player injured = null;
        for (Player p : (home ? match.getActualLineup_home() : match.getActualLineup_away()).values()) {
            if (p.getSquadNumber() == id) injured = p;
        }
        assertTrue(lost >= 4 && lost <= 45);
        // The injured player's morale is expected to read 100 minus the recorded loss, to within
        // half a point.
        assertEquals(100 - lost, injured.getMorale(), 0.5);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aCentreBackCoversTheSameSquaresForEitherSide() throws Exception {
        Match match = new Match();
        HashMap<Integer, Player> lineup = new HashMap<>();
        lineup.put(0, new Player(1, 1, "Keeper", "GK", 0, 70, 70, 40, 40, 50, 50, 50, 50, 40, 2, 2));
        lineup.put(3, new Player(1, 3, "Stopper", "DEF", 0, 30, 30, 40, 80, 60, 60, 50, 50, 80, 2, 2));
        for (String side : new String[] {"_home", "_away"}) {
            // Only slot 3 is switched on for each side, so the cover maps hold just the keeper and
            // the stopper.
            Field flag = Match.class.getDeclaredField("pos_3_active" + side);
            flag.setAccessible(true);
            flag.set(match, true);
        }
        match.fillUserLineUpFromSubs(0, lineup); // a new Match's id_home is 0
        // The second call, with an id other than id_home, fills the side whose map is compared as
        // danger_defend_away.
        match.fillUserLineUpFromSubs(1, lineup);

        Field home = Match.class.getDeclaredField("danger_defend_home");
        Field away = Match.class.getDeclaredField("danger_defend_away");
        home.setAccessible(true);
        away.setAccessible(true);
        // All 25 squares must match to within 1e-6.
        for (int slot = 1; slot <= 25; slot++) {
            double expected = ((HashMap<Integer, Double>) away.get(match)).get(slot);
            assertEquals("square " + slot, expected, ((HashMap<Integer, Double>) home.get(match)).get(slot), 1e-6);
        }
    }
}
