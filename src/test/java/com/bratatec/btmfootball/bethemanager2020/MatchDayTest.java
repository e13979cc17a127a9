/*
 * Robolectric tests of match day. startGame writes a new game's databases and a lineup for club 1,
 * and startedMatch presses play on PreMatch and takes the Match it hands on through ObjectCache.
 * Some tests call the Match's computer substitution and formation changes. They then compare
 * private line totals and slot strengths, read by reflection, with a fresh refreshFormationStrengh
 * recount. Other tests drive PosMatchNews with the AsyncTask executor held or discarded, and check
 * the news lists, the week advance and the reward coins. The last test checks that
 * PosMatchFixtures lists the round's ties.
 */
package com.bratatec.btmfootball.bethemanager2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 * Match day: the pre-match screen hands the live match its state, the post-match news reports the
 * week's injuries and training and moves the week on, and the news reward pays its coins.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchDayTest {

    /**
     * The application context, shared by every database helper and activity built below.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** The databases of a new game (February 2020 data), the user managing club 1 in the given week. */
    private void startGame(int week) {
        TestGame.leagueTables(context);
        PlayerDatabase players = new PlayerDatabase(context);
        // The squad is read before any other table is written, for use in the lineup below.
        ArrayList<Player> squad = players.getPlayersByTeam(1);
        players.close();
        InfoDatabaseHelper info = new InfoDatabaseHelper(context);
        info.insertInfo(1, week, 1, 1, 0, 8);
        info.close();
        TacticsDbHelper tactics = new TacticsDbHelper(context);
        tactics.insertDefaultRow();
        tactics.close();
        OptionsDatabaseHelper options = new OptionsDatabaseHelper(context);
        options.insertDefaults();
        options.close();
        CoinsDatabase coins = new CoinsDatabase(context);
        coins.insertStartingCoins();
        coins.close();
        // The squad screen's lineup: the goalkeeper in slot 1, then by position.
        Collections.sort(squad, new Comparator<Player>() {
            @Override
            public int compare(Player a, Player b) {
                return a.getPositionIndex() - b.getPositionIndex();
            }
        });
        HashMap<Integer, Integer> lineup = new HashMap<>();
        // Slots 1 to 18 take the squad numbers of the first 18 sorted players. Club 1 must have at
        // least 18 players, or get throws.
        for (int slot = 1; slot <= 18; slot++) {
            lineup.put(slot, squad.get(slot - 1).getSquadNumber());
        }
        LineupDatabaseHelper lineupDb = new LineupDatabaseHelper(context);
        lineupDb.saveLineup(lineup);
        lineupDb.close();
    }

    /** The live match that the pre-match screen starts for the user's club in the given week. */
    private Match startedMatch(int week) {
        startGame(week);
        TeamDatabase teams = new TeamDatabase(context);
        Intent intent = new Intent(context, PreMatch.class).putExtra("id_user", 1)
                .putExtra("div_user", teams.getDivision(1));
        teams.close();
        PreMatch preMatch = Robolectric.buildActivity(PreMatch.class, intent).setup().get();
        preMatch.findViewById(R.id.bt_prematch).performClick();
        Intent started = shadowOf(preMatch).getNextStartedActivity();
        // The Match is taken back from the cache by the key that the started intent carries.
        return (Match) ObjectCache.getInstance().take(started.getStringExtra("EXTRA_MY_OBJECT_KEY"));
    }

    @Test
    public void theComputerTakesOffItsExhaustedWeakestStarterForASubstitute() throws Exception {
        Match match = startedMatch(2);
        boolean cpuHome = match.isHomeCPU();
        Player weakest = null;
        // The weakest starter is the one with the lowest getOverall_real among the players whose
        // getPosicao_id is above 0.
        for (Player p : (cpuHome ? match.getActualLineup_home() : match.getActualLineup_away()).values()) {
            if (p.getPosicao_id() > 0 && (weakest == null || p.getOverall_real() < weakest.getOverall_real())) weakest = p;
        }
        // Drains the chosen player's fitness, so that it is the one the computer should replace.
        weakest.addFitness(-100);
        ArrayList<Integer> out = cpuHome ? match.getIdSubsHomeOut() : match.getIdSubsAwayOut();

        // Late in a level match a substitution is due on almost every call.
        for (int call = 0; call < 50 && out.isEmpty(); call++) {
            // The arguments are a goal difference of 0 at minute 80. The loop stops at the first
            // recorded substitution, after at most 50 calls.
            match.isCPUchangingSubs(cpuHome, 0, 80, context);
        }

        // Exactly one player went off, and it is the drained weakest starter.
        assertEquals(Collections.singletonList(weakest.getId_jog()), out);
        // The rebuilt side's slot strengths start from the same defaults as a recount.
        Field danger = Match.class.getDeclaredField("danger_defend" + (cpuHome ? "_home" : "_away"));
        danger.setAccessible(true);
        // Copies the map before the recount, so the values after the substitution are kept even if
        // the recount writes into the same map.
        HashMap<Integer, Double> afterSub = new HashMap<>((HashMap<Integer, Double>) danger.get(match));
        match.refreshFormationStrengh();
        for (int slot = 1; slot <= 25; slot++) {
            double value = ((HashMap<Integer, Double>) danger.get(match)).get(slot);
            // The tolerance is one millionth of each slot's value, across slots 1 to 25.
            assertEquals(value, afterSub.get(slot), 1e-6 * value);
        }
    }

    @Test
    public void aComputerFormationChangeCountsEachPlayerOnceInTheLineTotals() throws Exception {
        Match match = startedMatch(1);
        boolean cpuHome = match.isHomeCPU();
        String side = cpuHome ? "_home" : "_away";
        // Behind on 70 minutes the computer moves one step towards attack, at 6% a call.
        for (int call = 0; call < 1000 && !match.isCPUChangingFormation(); call++) {
            // The arguments are a goal difference of -1, the computer's side behind, at minute 70.
            match.isCPUchangingFormation(cpuHome, -1, 70, context);
        }
        // The six line totals as left by the formation change, before the recount.
        double[] afterChange = lineTotals(match, side);

        match.refreshFormationStrengh();

        double[] recounted = lineTotals(match, side);
        for (int i = 0; i < recounted.length; i++) {
            assertEquals(recounted[i], afterChange[i], 1e-6 * recounted[i]);
        }
    }

    @Test
    public void backFromTheChangeScreenTheUserSideCountsEachPlayerOnce() throws Exception {
        Match match = startedMatch(1);
        boolean userHome = !match.isHomeCPU();
        String side = userHome ? "_home" : "_away";
        Field danger = Match.class.getDeclaredField("danger_attack" + side);
        danger.setAccessible(true);

        // The change screen hands back the same eleven, as when only a tactic was changed.
        match.fillUserLineUpFromSubs(1, new HashMap<>(userHome ? match.getActualLineup_home() : match.getActualLineup_away()));
        double[] afterChange = lineTotals(match, side);
        // Copies the user side's danger_attack map before the recount.
        HashMap<Integer, Double> dangerAfterChange = new HashMap<>((HashMap<Integer, Double>) danger.get(match));

        match.refreshFormationStrengh();

        double[] recounted = lineTotals(match, side);
        for (int i = 0; i < recounted.length; i++) {
            assertEquals(recounted[i], afterChange[i], 1e-6 * recounted[i]);
        }
        for (int slot = 1; slot <= 25; slot++) {
            double value = ((HashMap<Integer, Double>) danger.get(match)).get(slot);
            assertEquals(value, dangerAfterChange.get(slot), 1e-6 * value);
        }
    }

    /**
     * Reads six private double fields by name plus side, such as "sumDefAllAround_DEF_home". The
     * order stays the same, so two arrays can be compared index by index.
     */
    private static double[] lineTotals(Match match, String side) throws Exception {
        String[] names = {"sumDefAllAround_DEF", "sumDefAllAround_MID", "sumDefAllAround_ATK",
                "sumOffAllAround_DEF", "sumOffAllAround_MID", "sumOffAllAround_ATK"};
        double[] totals = new double[names.length];
        for (int i = 0; i < names.length; i++) {
            Field total = Match.class.getDeclaredField(names[i] + side);
            total.setAccessible(true);
            totals[i] = total.getDouble(match);
        }
        return totals;
    }

    @Test
    public void playHandsTheLiveMatchBothLineupsAndStoresTheStrategy() {
        startGame(1);
        TeamDatabase teams = new TeamDatabase(context);
        Intent intent = new Intent(context, PreMatch.class).putExtra("id_user", 1)
                .putExtra("div_user", teams.getDivision(1));
        teams.close();
        PreMatch preMatch = Robolectric.buildActivity(PreMatch.class, intent).setup().get();

        preMatch.findViewById(R.id.bt_prematch).performClick();

        Intent started = shadowOf(preMatch).getNextStartedActivity();
        assertEquals(MatchDiv.class.getName(), started.getComponent().getClassName());
        Match match = (Match) ObjectCache.getInstance().take(started.getStringExtra("EXTRA_MY_OBJECT_KEY"));
        // Both sides have a full eleven and no empty slot.
        assertEquals(11, match.getActualLineup_home().size());
        assertEquals(11, match.getActualLineup_away().size());
        assertFalse(match.getActualLineup_home().containsValue(null));
        assertFalse(match.getActualLineup_away().containsValue(null));

        // One row, the user's side in the *_user columns and the opponent's in the *_rival ones.
        boolean userHome = match.getId_home() == 1;
        MatchStrategyDatabase strategy = new MatchStrategyDatabase(context);
        // Columns 0 to 3 follow the order of the SELECT list.
        Cursor row = strategy.getReadableDatabase().rawQuery(
                "SELECT id_team, formation_user, formation_rival, passingstyle_rival FROM matchstrategy", null);
        assertEquals(1, row.getCount());
        row.moveToFirst();
        assertEquals(1, row.getInt(0));
        assertEquals(userHome ? match.getFormation_now_home() : match.getFormation_now_away(), row.getInt(1));
        assertEquals(userHome ? match.getFormation_now_away() : match.getFormation_now_home(), row.getInt(2));
        // The rival's passing style comes from the side opposite the user's.
        assertEquals(userHome ? match.getId_passingStyle_away() : match.getId_passingStyle_home(), row.getInt(3));
        row.close();
        strategy.close();
    }

    @Test
    public void newsListsAnInjuryAndATrainingChangeAndContinueAdvancesTheWeek() {
        startGame(3);
        // Every player in the user's club: with 3% a player, some injury and some training change
        // are certain.
        PlayerDatabase players = new PlayerDatabase(context);
        // Moves every player to club 1, so the news screen's injury and training rolls cover the
        // whole database.
        players.getWritableDatabase().execSQL("UPDATE player SET id_team = ?", new Object[]{1});
        players.close();
        // The background tasks are held: only the week's advance is run below.
        ArrayList<Runnable> background = new ArrayList<>();
        // Queued tasks go into the list instead of running.
        ShadowPausedAsyncTask.overrideExecutor(background::add);

        PosMatchNews news = Robolectric.buildActivity(PosMatchNews.class).setup().get();

        ListView injuries = news.findViewById(R.id.listView_news_injuries);
        // Row 0 of each list must exist. A title that ends with the resource text but does not
        // start with "null" has its leading name filled in.
        View injury = injuries.getAdapter().getView(0, null, injuries);
        String injuryTitle = ((TextView) injury.findViewById(R.id.news_injury_title)).getText().toString();
        assertTrue(injuryTitle.endsWith(context.getString(R.string.news_injury_title)));
        assertFalse(injuryTitle.startsWith("null"));
        ListView training = news.findViewById(R.id.listView_news_training);
        View change = training.getAdapter().getView(0, null, training);
        assertTrue(((TextView) change.findViewById(R.id.news_training_title)).getText().toString()
                .endsWith(context.getString(R.string.news_training_title)));

        news.findViewById(R.id.bt_posMatch_news).performClick();
        // Runs only the last queued task, the one that the continue click queued, to move the week
        // from 3 to 4.
        background.get(background.size() - 1).run();
        shadowOf(Looper.getMainLooper()).idle();

        InfoDatabaseHelper info = new InfoDatabaseHelper(context);
        assertEquals(4, info.getWeek());
        info.close();
        assertTrue(news.isFinishing());
    }

    @Test
    public void watchingTheRewardVideoPaysTenAndAHundredAndFiftyCoins() {
        startGame(3);
        // Tasks are added to a list that nothing runs, so no background work changes the coins.
        ShadowPausedAsyncTask.overrideExecutor(new ArrayList<Runnable>()::add);
        CoinsDatabase coins = new CoinsDatabase(context);
        int before = coins.loadCoins();

        Robolectric.buildActivity(PosMatchNews.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Taps the ad button in the dialog that the news screen shows.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_show_ads).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The reward pays 10 + 150 = 160 coins.
        assertEquals(before + 160, coins.loadCoins());
        coins.close();
        // The reward also starts the ad counter again.
        OptionsDatabaseHelper options = new OptionsDatabaseHelper(context);
        // The counter read by getPub is back at 0.
        assertEquals(0, options.getPub());
        options.close();
    }

    @Test
    public void theRoundResultsListTheTiesOfTheWeekPlayed() {
        startGame(14);
        // The fixtures screen for division 1, week 14.
        Intent intent = new Intent(context, PosMatchFixtures.class).putExtra("div_user", 1).putExtra("week", 14);
        PosMatchFixtures screen = Robolectric.buildActivity(PosMatchFixtures.class, intent).setup().get();

        ArrayList<String> ties = new ArrayList<>();
        ResultDatabase results = new ResultDatabase(context);
        TeamDatabase teams = new TeamDatabase(context);
        // Builds the expected "home-away" names for every division-1 tie of week 14 from the
        // stored results.
        for (SeasonStanding tie : results.getResultsForWeek(14)) {
            if (tie.getDivision() == 1) ties.add(teams.getName(tie.getId_home()) + "-" + teams.getName(tie.getId_away()));
        }
        teams.close();
        results.close();
        ListView list = screen.findViewById(R.id.posMatch_listview);
        // Each of seven rows removes one matching entry from the list. An empty list at the end
        // means exactly seven division-1 ties exist and every one is shown.
        for (int row = 0; row < 7; row++) {
            View tie = list.getAdapter().getView(row, null, list);
            ties.remove(((TextView) tie.findViewById(R.id.fix_champ_homeName)).getText() + "-"
                    + ((TextView) tie.findViewById(R.id.fix_champ_awayName)).getText());
        }
        assertTrue(ties.isEmpty());
    }
}
