/*
 * Robolectric tests of the club table. Clubs written through TeamDatabase.insertTeams are read
 * back through its getters, and missing ids give fixed defaults. Transfer totals are checked to
 * keep their decimals, both through TeamDatabase and through SQLHandler_team, which is fed a raw
 * row.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.ContentValues;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The club table: a new game stores the clubs and every screen reads them back.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamDatabaseTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The short name is the first three letters in upper case, so a name shorter than three
     * characters throws. The test below expects getBadge to return the trailing 2.
     */
    private Team club(int id, String name, int rank, long cash, int division, int place) {
        Team team = new Team(id, name, name.substring(0, 3).toUpperCase(), "#1F3A93", "#FFFFFF", rank, cash, 2);
        team.setDivision(division);
        team.setPlace(place);
        return team;
    }

    private ArrayList<Team> twoClubs() {
        ArrayList<Team> teams = new ArrayList<>();
        teams.add(club(1, "Northport", 1, 5000000L, 1, 1));
        // Eastvale is the only club in division 2, so getTeamsByDivision(2) returns one club.
        teams.add(club(2, "Eastvale", 15, 2000000L, 2, 1));
        return teams;
    }

    @Test
    public void storedClubsAreReadBackAndAMissingClubGivesTheDefaults() {
        TeamDatabase db = new TeamDatabase(context);
        db.insertTeams(twoClubs());

        assertEquals(2, db.getAllTeams().size());
        Team eastvale = db.getTeam(2);
        assertEquals("Eastvale", eastvale.getName());
        assertEquals(2000000L, eastvale.getCash());
        assertEquals(15, eastvale.getRank());
        assertEquals(2, eastvale.getDivision());
        assertEquals(2, eastvale.getBadge());
        // isCPU is not set here, yet a stored club is expected to read back with isCPU true.
        assertTrue(eastvale.isCPU);
        assertEquals(1, db.getTeamsByDivision(2).size());

        // For an absent id, getTeam gives null, getCash gives 0 and getName gives an empty string,
        // rather than throwing.
        assertNull(db.getTeam(99));
        assertEquals(0L, db.getCash(99));
        assertEquals("", db.getName(99));
        db.close();
    }

    @Test
    public void transferTotalsKeepTheirDecimals() {
        TeamDatabase db = new TeamDatabase(context);
        db.insertTeams(twoClubs());
        // Arguments are (total, club id); club 1 gets 3.1 in and 2.4 out.
        db.setAllTransferIn(3.1, 1);
        db.setAllTransferOut(2.4, 1);

        // The 0.001 tolerance fails if the value comes back as 3, as it would if the stored total
        // were truncated to a whole number.
        assertEquals(3.1, db.getAllTransferIn(1), 0.001);
        assertEquals(2.4, db.getAllTransferOut(1), 0.001);
        db.close();
    }

    @Test
    public void oldTeamHandlerKeepsTheTransferTotalsDecimals() {
        SQLHandler_team db = new SQLHandler_team(context);
        ContentValues row = new ContentValues();
        row.put("id", 1);
        row.put("allTransferIn", 3.1);
        row.put("allTransferOut", 2.4);
        // The raw insert fills only id and the two totals; every other column takes its table
        // default.
        db.getWritableDatabase().insert("team", null, row);

        assertEquals(3.1, db.getAllTransferIn(1), 0.001);
        assertEquals(2.4, db.getAllTransferOut(1), 0.001);
        db.close();
    }
}
