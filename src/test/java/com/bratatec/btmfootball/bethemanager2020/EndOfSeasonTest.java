/*
 * Drives the end-of-season screens under Robolectric over a seeded league. The @Before step fixes
 * each division's final order by team id and records it in table, so tests can name clubs by
 * division and place. The main test clicks Continue through League, Rewards, Finances, Summary,
 * updateValues, Jobs, News and End, rebuilding each started screen from its intent. Between
 * screens it checks cash, titles, player values, promotions and the next season's fixtures in the
 * database. The other tests open single screens: TV money without a contract, a recreated Finances
 * screen, resigning with and without enough coins, taking a job offer and the club chooser.
 */
package com.bratatec.btmfootball.bethemanager2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 * End of season: from the final tables of a finished season to the first week of the next one,
 * and the resign offer that needs coins.
 */
@RunWith(RobolectricTestRunner.class)
public class EndOfSeasonTest {

    /**
     * Every database helper in these tests is built on this context, so rows written through one
     * helper are seen by the screens and helpers opened later.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /** Team ids by division (index 1-5) in final place order. */
    private final ArrayList<ArrayList<Integer>> table = new ArrayList<>();
    /** The user's club: 7th in division 1. */
    private int user;

    /** A new game (February 2020 data) in week 27; each table in id order, every club on TV contract 1. */
    @Before
    public void finishedSeason() {
        GameDataLoader data = TestGame.leagueTables(context);
        TeamDatabase teams = new TeamDatabase(context);
        // The null placeholder at index 0 lets table.get(division) take the division number, 1 to
        // 5, directly.
        table.add(null);
        for (int division = 1; division <= 5; division++) {
            ArrayList<Team> rows = teams.getTeamsByDivision(division);
            // Sorting by id makes the final order repeatable: place 1 is always the lowest id in
            // the division.
            Collections.sort(rows, new Comparator<Team>() {
                @Override
                public int compare(Team a, Team b) {
                    return a.getId() - b.getId();
                }
            });
            ArrayList<Integer> ids = new ArrayList<>();
            for (int place = 1; place <= rows.size(); place++) {
                ids.add(rows.get(place - 1).getId());
                // Place is index + 1, so the club at ids index 6 is stored with place 7. Giving
                // every club TV contract 1 makes each club's TV money come from one known
                // contract.
                teams.getWritableDatabase().execSQL("UPDATE team SET place = ?, id_tvRights = ? WHERE id = ?",
                        new Object[]{place, 1, rows.get(place - 1).getId()});
            }
            table.add(ids);
        }
        teams.close();
        // Index 6 of division 1 is place 7.
        user = table.get(1).get(6);
        // The contract tables are loaded from the same game data, and later reads of contract 1's
        // place payments come from them.
        TestGame.contractTables(context, data);
        NationalityDatabase nations = new NationalityDatabase(context);
        nations.insertNationality(1, "Albania", "flag_albania");
        nations.close();
        InfoDatabaseHelper info = new InfoDatabaseHelper(context);
        // The user's club is stored in week 27, after the week-26 cup final. The main test later
        // expects week 1 of season 2.
        info.insertInfo(user, 27, 1, 1, 0, 1);
        info.close();
        CoinsDatabase coins = new CoinsDatabase(context);
        // The resign tests overwrite this starting balance with saveCoins before opening the Jobs
        // screen.
        coins.insertStartingCoins();
        coins.close();
        // Background tasks run at once; their results are delivered when the main looper idles.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Returns a fresh snapshot of every team keyed by id. Tests take one before and one after a
     * screen and compare cash, titles, divisions and contracts club by club.
     */
    private HashMap<Integer, Team> teamsById() {
        TeamDatabase db = new TeamDatabase(context);
        HashMap<Integer, Team> map = new HashMap<>();
        for (Team team : db.getAllTeams()) {
            map.put(team.getId(), team);
        }
        db.close();
        return map;
    }

    /** Clicks the view, lets the screen's task finish and builds the screen it started. */
    private <T extends Activity> T next(Activity from, int buttonId, Class<T> expected) {
        // Because background tasks run inline, idling the main looper is enough to deliver the
        // click's task result and any startActivity it makes.
        from.findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so each call sees only what the
        // latest click started.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), started.getComponent().getClassName());
        // setup takes the new screen through create, start and resume, so its own loading work
        // runs before it is returned.
        return Robolectric.buildActivity(expected, started).setup().get();
    }

    @Test
    public void theSeasonEndsWithPrizesTvMoneyNewValuesPromotionsAndSeasonTwoFixtures() {
        // A cup final in week 26 won by the home side, and a top scorer at a mid-table club.
        int cupWinner = table.get(3).get(6), cupRunnerUp = table.get(4).get(6), scorerClub = table.get(2).get(7);
        ArrayList<SeasonStanding> finalMatch = new ArrayList<>();
        // This is the only cup row the test inserts. It is already marked done with cupWinner at
        // home, so the Rewards screen can credit the cup from it.
        finalMatch.add(new SeasonStanding(cupWinner, cupRunnerUp, 1, 99, 26, 2, 1, 20000, true, 0, 0));
        FixtureDatabase cup = new FixtureDatabase(context);
        cup.insertFixtures(finalMatch);
        cup.close();
        PlayerDatabase players = new PlayerDatabase(context);
        Player scorer = null;
        for (Player p : players.getPlayersByTeam(scorerClub)) {
            // The last player with position index 3 in the squad is used. The test needs the
            // scorer's club to have at least one such player.
            if (p.getPositionIndex() == 3) scorer = p;
        }
        // The scorer's season lifted all his current ratings to 95.
        players.getWritableDatabase().execSQL("UPDATE player SET handling_now = 95, concentration_now = 95, "
                + "aerial_now = 95, defence_now = 95, passing_now = 95, attacking_now = 95, skill_now = 95, "
                + "physical_now = 95, pace_now = 95 WHERE id_jog = ?", new Object[]{scorer.getSquadNumber()});
        // The count is kept so the revaluation step can be shown to neither add nor drop players.
        int playersBefore = players.getAllPlayers().size();
        players.close();
        PlayerHistoryDatabase history = new PlayerHistoryDatabase(context);
        // This season's history row for the scorer is raised to 25 goals in 26 appearances. That
        // is what earns his club the 7,000,000 credit asserted after Rewards.
        history.insertPlayerHistory(scorerClub, scorer.getSquadNumber(), 1, scorer.getMarketValue(), 3);
        history.getWritableDatabase().execSQL("UPDATE player_history SET goals = 25, appearances = 26");
        history.close();
        // TV contract 1 is in its last season everywhere but at the cup runner-up.
        new TeamDatabase(context).getWritableDatabase().execSQL(
                "UPDATE team SET numSeasonsLeft_tvRights = CASE id WHEN ? THEN 2 ELSE 1 END", new Object[]{cupRunnerUp});
        HashMap<Integer, Team> before = teamsById();

        // div_user is the user's division, 1 here.
        EndOfSeason_League league = Robolectric.buildActivity(EndOfSeason_League.class,
                new Intent(context, EndOfSeason_League.class).putExtra("div_user", 1)).setup().get();
        EndOfSeason_Rewards rewards = next(league, R.id.bt_continue, EndOfSeason_Rewards.class);
        EndOfSeason_Finances finances = next(rewards, R.id.bt_continue, EndOfSeason_Finances.class);

        HashMap<Integer, Team> prized = teamsById();
        int champion = table.get(1).get(0), fourthDivisionRunnerUp = table.get(4).get(1), midTable = table.get(5).get(7);
        // Each prize is checked as an exact cash difference, so any other credit to these clubs
        // during Rewards would change the result. The club 8th in division 5 is expected to
        // receive nothing.
        assertEquals(before.get(champion).getCash() + 35000000, prized.get(champion).getCash());
        assertEquals(before.get(champion).getChampionship_1div() + 1, prized.get(champion).getChampionship_1div());
        assertEquals(before.get(fourthDivisionRunnerUp).getCash() + 3250000, prized.get(fourthDivisionRunnerUp).getCash());
        assertEquals(before.get(cupWinner).getCash() + 18000000, prized.get(cupWinner).getCash());
        assertEquals(before.get(cupWinner).getCups() + 1, prized.get(cupWinner).getCups());
        assertEquals(before.get(cupRunnerUp).getCash() + 8500000, prized.get(cupRunnerUp).getCash());
        assertEquals(before.get(scorerClub).getCash() + 7000000, prized.get(scorerClub).getCash());
        assertEquals(before.get(midTable).getCash(), prized.get(midTable).getCash());

        // TV money by final place from contract 1: the user's on opening, the others on Continue.
        ContractsDatabaseHelper tv = new ContractsDatabaseHelper(context);
        TvContract contract = tv.getContractById(1);
        tv.close();
        // Contract figures are in thousands, so a place_7 of 1,200 would credit 1,200,000. The
        // user's share is paid as soon as Finances opens.
        assertEquals(before.get(user).getCash() + contract.getPlace_7() * 1000L, prized.get(user).getCash());
        EndOfSeason_Summary summary = next(finances, R.id.bt_continue, EndOfSeason_Summary.class);
        HashMap<Integer, Team> paid = teamsById();
        // The other clubs are paid on Continue: the club 8th in division 5 gets place_8 both in
        // cash and in its tvRightsYear_prizes. The user's unchanged cash shows the user is not
        // paid a second time.
        assertEquals(prized.get(midTable).getCash() + contract.getPlace_8() * 1000L, paid.get(midTable).getCash());
        assertEquals(contract.getPlace_8() * 1000, paid.get(midTable).getTvRightsYear_prizes());
        assertEquals(prized.get(user).getCash(), paid.get(user).getCash());

        EndOfSeason_updateValues values = next(summary, R.id.bt_continue, EndOfSeason_updateValues.class);
        EndOfSeason_Jobs jobs = next(values, R.id.bt_continue, EndOfSeason_Jobs.class);

        // Players are valued again from their current ratings, in steps of 10,000.
        players = new PlayerDatabase(context);
        // Revaluation must keep every player row.
        assertEquals(playersBefore, players.getAllPlayers().size());
        int newValue = players.getPlayerById(scorer.getSquadNumber()).getMarketValue();
        players.close();
        // Raising every rating to 95 must lift the value by more than 100,000, and the value must
        // stay a multiple of 10,000.
        assertTrue(newValue > scorer.getMarketValue() + 100000);
        assertEquals(0, newValue % 10000);
        // The last two of divisions 1-4 go down, the first two of divisions 2-5 go up.
        HashMap<Integer, Team> moved = teamsById();
        for (int division = 1; division <= 4; division++) {
            // Index 12 and 13 are places 13 and 14, and index 0 and 1 are places 1 and 2 of the
            // division below. Index 11, place 12, must stay put.
            assertEquals(division + 1, moved.get(table.get(division).get(12)).getDivision());
            assertEquals(division + 1, moved.get(table.get(division).get(13)).getDivision());
            assertEquals(division, moved.get(table.get(division + 1).get(0)).getDivision());
            assertEquals(division, moved.get(table.get(division + 1).get(1)).getDivision());
            assertEquals(division, moved.get(table.get(division).get(11)).getDivision());
        }

        // Keep the club: the news screen runs the new season.
        jobs.findViewById(R.id.bt_continue).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(jobs).getNextStartedActivity();
        assertEquals(EndOfSeason_News.class.getName(), started.getComponent().getClassName());
        EndOfSeason_News news = Robolectric.buildActivity(EndOfSeason_News.class, started).setup().get();
        // The News button runs the new-season work, which the looper idle inside next completes
        // before End is built.
        EndOfSeason_End end = next(news, R.id.bt_eos_news, EndOfSeason_End.class);

        InfoDatabaseHelper info = new InfoDatabaseHelper(context);
        assertEquals(1, info.getWeek());
        assertEquals(2, info.getSeason());
        info.close();
        // 26 rounds of 7 matches in each division, none played, between clubs of one division.
        ResultDatabase results = new ResultDatabase(context);
        ArrayList<SeasonStanding> fixtures = results.getAllResults();
        results.close();
        // Fourteen clubs per division meet 13 opponents twice, giving 26 rounds of 7 matches.
        // Across 5 divisions that is 5 × 26 × 7 = 910 fixtures.
        assertEquals(5 * 26 * 7, fixtures.size());
        for (SeasonStanding fixture : fixtures) {
            assertEquals(2, fixture.getSeason());
            assertFalse(fixture.isDone());
            // Divisions are compared with the post-promotion snapshot, so fixtures must be drawn
            // after clubs have moved.
            assertEquals(fixture.getDivision(), moved.get(fixture.getId_home()).getDivision());
            assertEquals(fixture.getDivision(), moved.get(fixture.getId_away()).getDivision());
        }
        assertTrue(((TextView) end.findViewById(R.id.eos_end_title_1)).getText().toString().contains("2"));
        // Run out: the user's slot is free and a computer club signs a new deal; the runner-up keeps its.
        HashMap<Integer, Team> renewed = teamsById();
        // The user's expired contract is cleared to 0, the champion's is replaced by a new one
        // lasting at least 2 seasons, and the runner-up's 2-season contract 1 remains.
        assertEquals(0, renewed.get(user).getId_tvRights());
        assertTrue(renewed.get(champion).getId_tvRights() > 0 && renewed.get(champion).getNumSeasonsLeft_tvRights() >= 2);
        assertEquals(1, renewed.get(cupRunnerUp).getTvContractId());
    }

    @Test
    public void aClubWithoutATvContractGetsNoTvMoney() {
        // This is the club 8th in division 5. Its contract id is set to 0 before Finances opens.
        int noContract = table.get(5).get(7);
        new TeamDatabase(context).getWritableDatabase().execSQL("UPDATE team SET id_tvRights = 0 WHERE id = ?", new Object[]{noContract});
        HashMap<Integer, Team> before = teamsById();
        // Finances is opened with no extras here. The user comes from the info row written in
        // @Before.
        EndOfSeason_Finances finances = Robolectric.buildActivity(EndOfSeason_Finances.class).setup().get();

        next(finances, R.id.bt_continue, EndOfSeason_Summary.class);

        // Continue pays the other clubs, but this club's cash must not move.
        assertEquals(before.get(noContract).getCash(), teamsById().get(noContract).getCash());
    }

    @Test
    public void theUsersTvMoneyIsPaidOnceWhenTheScreenIsRecreated() {
        HashMap<Integer, Team> before = teamsById();
        ContractsDatabaseHelper tv = new ContractsDatabaseHelper(context);
        long place7 = tv.getContractById(1).getPlace_7() * 1000L;
        tv.close();

        // recreate runs the screen's opening work a second time; the user's cash must still rise
        // by only one place-7 payment.
        Robolectric.buildActivity(EndOfSeason_Finances.class).setup().recreate();

        assertEquals(before.get(user).getCash() + place7, teamsById().get(user).getCash());
    }

    @Test
    public void resigningWithoutTheCoinsIsRefused() {
        CoinsDatabase coins = new CoinsDatabase(context);
        // With exactly 3,500 coins the resign dialog shows the balance with a grouping separator.
        coins.saveCoins(3500);
        coins.close();
        EndOfSeason_Jobs jobs = Robolectric.buildActivity(EndOfSeason_Jobs.class,
                new Intent(context, EndOfSeason_Jobs.class).putExtra("user_id", user)).setup().get();

        jobs.findViewById(R.id.bt_resign).performClick();
        CoinsDialog2 dialog = (CoinsDialog2) ShadowDialog.getLatestDialog();
        assertEquals("3,500", ((TextView) dialog.findViewById(R.id.coins_txt)).getText().toString());
        dialog.findViewById(R.id.bt_continue).performClick();

        // Continue leaves the dialog open and starts no screen.
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(jobs).getNextStartedActivity());
    }

    @Test
    public void resigningWithTheCoinsMovesTheUserToAPickedClubFor3500Coins() {
        CoinsDatabase coins = new CoinsDatabase(context);
        // With 4,000 coins the same path goes through. The coins helper stays open until the final
        // balance check.
        coins.saveCoins(4000);
        ManagerDatabase2 managers = new ManagerDatabase2(context);
        String manager = managers.getName(user);
        managers.close();
        EndOfSeason_Jobs jobs = Robolectric.buildActivity(EndOfSeason_Jobs.class,
                new Intent(context, EndOfSeason_Jobs.class).putExtra("user_id", user)).setup().get();

        jobs.findViewById(R.id.bt_resign).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_continue).performClick();
        Intent started = shadowOf(jobs).getNextStartedActivity();
        // Jobs receives the club under user_id but passes it on under id_user.
        assertEquals(user, started.getIntExtra("id_user", 0));
        EndOfSeason_Jobs_ChooseTeam choose = Robolectric.buildActivity(EndOfSeason_Jobs_ChooseTeam.class, started).setup().get();
        // The first club of division 2, the division below the user's, is picked.
        ListView clubs = choose.findViewById(R.id.listview_EOS_choose_team);
        // The chooser's first row is a division-2 club, the division below the user's.
        Team picked = (Team) clubs.getAdapter().getItem(0);
        assertEquals(2, picked.getDivision());
        // getView builds the row so its own Sign button can be clicked; the alert's positive
        // button confirms the move.
        clubs.getAdapter().getView(0, null, clubs).findViewById(R.id.bt_sign).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(EndOfSeason_News.class.getName(), shadowOf(choose).getNextStartedActivity().getComponent().getClassName());
        // 4,000 − 3,500 leaves 500 coins.
        assertEquals(500, coins.loadCoins());
        coins.close();
        InfoDatabaseHelper info = new InfoDatabaseHelper(context);
        // The info row's club id now points to the picked club, and the user's manager name moves
        // with it.
        assertEquals(picked.getId(), info.getPlayerId());
        info.close();
        managers = new ManagerDatabase2(context);
        assertEquals(manager, managers.getName(picked.getId()));
        managers.close();
    }

    @Test
    public void takingAJobOfferMovesTheUsersManagerAndReleasesTheOtherOne() {
        ManagerDatabase2 managers = new ManagerDatabase2(context);
        String manager = managers.getName(user);
        managers.close();
        EndOfSeason_Jobs jobs = Robolectric.buildActivity(EndOfSeason_Jobs.class,
                new Intent(context, EndOfSeason_Jobs.class).putExtra("user_id", user)).setup().get();
        // The second offer's club name is matched back to a team id by scanning every team.
        // offerId stays 0 if no name matches.
        String offer = ((TextView) jobs.findViewById(R.id.eos_jobs_TeamName2)).getText().toString();
        int offerId = 0;
        for (Team team : teamsById().values()) {
            if (team.getName().equals(offer)) offerId = team.getId();
        }
        managers = new ManagerDatabase2(context);
        // This is the offer club's current manager, whom the move should release.
        String released = managers.getName(offerId);
        managers.close();

        jobs.findViewById(R.id.bt_sign2).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        InfoDatabaseHelper info = new InfoDatabaseHelper(context);
        assertEquals(offerId, info.getPlayerId());
        info.close();
        managers = new ManagerDatabase2(context);
        assertEquals(manager, managers.getName(offerId));
        for (ManagerInfo m : managers.getAll()) {
            // Only managers whose names match are checked. The released one must have team id 0,
            // and the user's manager must show 0 division-1 titles after the move.
            if (m.getName().equals(released)) assertEquals(0, m.getTeamId());
            if (m.getName().equals(manager)) assertEquals(0, m.getDivision1Titles());
        }
        managers.close();
    }

    @Test
    public void theClubListShowsEachClubsOwnStadiumAfterARelegation() {
        // The last club of division 1 went down to division 2, the user's next division.
        int relegated = table.get(1).get(13);
        TeamDatabase teams = new TeamDatabase(context);
        teams.getWritableDatabase().execSQL("UPDATE team SET division = 2 WHERE id = ?", new Object[]{relegated});
        teams.close();
        EndOfSeason_Jobs_ChooseTeam choose = Robolectric.buildActivity(EndOfSeason_Jobs_ChooseTeam.class,
                new Intent(context, EndOfSeason_Jobs_ChooseTeam.class).putExtra("id_user", user)).setup().get();

        ListView clubs = choose.findViewById(R.id.listview_EOS_choose_team);
        // Division 2's 14 clubs plus the relegated club make 15 rows.
        assertEquals(15, clubs.getAdapter().getCount());
        StadiumDatabase2 stadiums = new StadiumDatabase2(context);
        for (int row = 0; row < 15; row++) {
            int club = ((Team) clubs.getAdapter().getItem(row)).getId();
            TextView capacity = clubs.getAdapter().getView(row, null, clubs).findViewById(R.id.choose_team_stadiumCapacity);
            // Each row must show its own club's capacity with grouping separators, read directly
            // from the stadium table.
            assertEquals(String.format("%,d", stadiums.getCapacity(club)), capacity.getText().toString());
        }
        stadiums.close();
    }
}
