package com.bratatec.btmfootball.bethemanager2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MatchRulesTest {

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
        match.setSetPieceTaker_home(107);
        match.setFreeckick(true);

        match.updateMatchWithGoal(3, 5, 60);

        assertEquals(1, match.getHome_goals());
        assertEquals(0, match.getAway_goals());
        assertEquals(107, (int) match.getPlayersIDwhoScored_home().get(0));
        assertTrue(match.getPlayersIDassists_home().isEmpty());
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
        assertEquals(23, match.getPos_WhereIsTheBall());
        assertEquals(plays, match.getNumPlaysInMatch());
    }

    @Test
    public void anInjuryCostsThePlayerTheFitnessItRecords() {
        Match match = matchWithLineups();
        int minute = 0;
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
        assertEquals(100 - lost, injured.getMorale(), 0.5);
    }
}
