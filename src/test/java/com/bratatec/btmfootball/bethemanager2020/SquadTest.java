/*
 * Each test starts from the state newGame writes (the user's club TEAM in its first league week,
 * an empty lineup and a default tactics row), opens Squad with openSquad, switches tabs with tab
 * and acts on the shown fragment's views. It then opens LineupDatabaseHelper or TacticsDbHelper
 * afresh to check what was stored. storedLineup and shownName read the stored slot map and the
 * name shown at a formation position, so a test can compare both before and after an action.
 */
package com.bratatec.btmfootball.bethemanager2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashMap;
import java.util.HashSet;

/**
 * The Tactics screen of a new game: lineup (auto-fill / clear and the tab badge), formation
 * (choice and swap) and strategy tabs, for the user's club, through the screen's own views.
 */
@RunWith(RobolectricTestRunner.class)
public class SquadTest {

    private static final int TEAM = 12;
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The earliest week in which TEAM has a league fixture, set by newGame; one test overrides it
     * before opening the screen.
     */
    private int week;

    /** The databases as a new game leaves them (InsertName), with the league schedule. */
    @Before
    public void newGame() {
        GameDataLoader data = TestGame.leagueTables(context);
        // Starts at Integer.MAX_VALUE so the first fixture of TEAM found lowers it; if TEAM had no
        // fixture the value would stay there. Example: fixtures in weeks 3 and 1 leave week at 1.
        week = Integer.MAX_VALUE;
        for (SeasonStanding match : new GameManager(data).getAll()) {
            if (match.getId_home() == TEAM || match.getId_away() == TEAM) week = Math.min(week, match.getWeek());
        }
        InfoDatabaseHelper info = new InfoDatabaseHelper(context);
        // The first two values come back from getPlayerId and getWeek, so the screen treats TEAM
        // as the user's club in that week.
        info.insertInfo(TEAM, week, 1, 0, 0, 0);
        info.close();
        LineupDatabaseHelper lineup = new LineupDatabaseHelper(context);
        // The lineup starts empty, which is why the lineup tab opens with its badge showing.
        lineup.insertEmptyLineup();
        lineup.close();
        TacticsDbHelper tactics = new TacticsDbHelper(context);
        tactics.insertDefaultRow();
        tactics.close();
    }

    private Squad openSquad() {
        // The club and week reach the screen only through the "id_user" and "week" extras.
        Intent intent = new Intent(context, Squad.class).putExtra("id_user", TEAM).putExtra("week", week);
        Squad squad = Robolectric.buildActivity(Squad.class, intent).setup().get();
        // Idling after setup lets work posted to the main looper during start-up run before the
        // test looks at views.
        shadowOf(Looper.getMainLooper()).idle();
        return squad;
    }

    private View tab(Squad squad, int item) {
        ((BottomNavigationView) squad.findViewById(R.id.bottom_navigation)).setSelectedItemId(item);
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the view of whichever fragment now sits in container_squad, after idling so the
        // tab change has taken place.
        return squad.getSupportFragmentManager().findFragmentById(R.id.container_squad).getView();
    }

    private HashMap<Integer, Integer> storedLineup() {
        LineupDatabaseHelper lineup = new LineupDatabaseHelper(context);
        HashMap<Integer, Integer> slots = lineup.loadLineup();
        lineup.close();
        return slots;
    }

    private String shownName(View formationTab, int position) {
        // Looks up the position view by its id, then the player_name label inside it.
        return ((TextView) formationTab.findViewById(position).findViewById(R.id.player_name)).getText().toString();
    }

    @Test
    public void autoFillMakesAValidLineupAndClearingMakesItInvalid() {
        Squad squad = openSquad();
        BottomNavigationView navigation = squad.findViewById(R.id.bottom_navigation);
        // No tab switch here: the lineup tab is the one shown on opening, as the next assertion
        // checks.
        View lineupTab = squad.getSupportFragmentManager().findFragmentById(R.id.container_squad).getView();
        assertTrue(squad.getSupportFragmentManager().findFragmentById(R.id.container_squad) instanceof LineupFragment);
        assertNotNull(navigation.getBadge(R.id.action_squad_lineup));

        lineupTab.findViewById(R.id.bt_lineup_autofill).performClick();
        HashMap<Integer, Integer> slots = storedLineup();
        HashSet<Integer> chosen = new HashSet<>(slots.values());
        // Counting a set proves the eighteen players are distinct: a duplicate would shrink it
        // below 18, and excluding 0 shows no slot was left empty.
        assertEquals(18, chosen.size());
        assertTrue(!chosen.contains(0));
        assertNull(navigation.getBadge(R.id.action_squad_lineup));

        lineupTab.findViewById(R.id.bt_lineup_clear).performClick();
        // Clearing puts 0 in every slot, so the stored values collapse to the single value 0 and
        // the badge returns.
        assertEquals(new HashSet<>(java.util.Collections.singletonList(0)), new HashSet<>(storedLineup().values()));
        assertNotNull(navigation.getBadge(R.id.action_squad_lineup));
    }

    @Test
    public void choosingAFormationIsStoredAndRepacksTheLineup() {
        Squad squad = openSquad();
        // The auto-fill button is found from the activity root because the lineup tab is the one
        // showing.
        squad.findViewById(R.id.bt_lineup_autofill).performClick();
        HashMap<Integer, Integer> before = storedLineup();
        View formationTab = tab(squad, R.id.action_squad_formation);
        // Formation 0 (4-4-2) holds position 11; formation 1 moves that player to position 7.
        String wideMidfielder = shownName(formationTab, R.id.pos_11);

        formationTab.findViewById(R.id.bt_formation_next).performClick();

        TacticsDbHelper tactics = new TacticsDbHelper(context);
        assertEquals(1, tactics.getFormation());
        tactics.close();
        assertEquals(wideMidfielder, shownName(formationTab, R.id.pos_7));
        assertEquals(View.INVISIBLE, formationTab.findViewById(R.id.pos_11).getVisibility());
        // The stored slot map is unchanged; only where its players are shown moves, with position
        // 11 hidden.
        assertEquals(before, storedLineup());
    }

    @Test
    public void aLongPressThenATapSwapsTheTwoPlayers() {
        Squad squad = openSquad();
        squad.findViewById(R.id.bt_lineup_autofill).performClick();
        HashMap<Integer, Integer> before = storedLineup();
        View formationTab = tab(squad, R.id.action_squad_formation);
        String first = shownName(formationTab, R.id.pos_1);
        String second = shownName(formationTab, R.id.pos_2);
        assertNotEquals(first, second);

        // A long press picks the first player and the following tap picks the second one to swap
        // with.
        formationTab.findViewById(R.id.pos_1).performLongClick();
        formationTab.findViewById(R.id.pos_2).performClick();

        assertEquals(second, shownName(formationTab, R.id.pos_1));
        assertEquals(first, shownName(formationTab, R.id.pos_2));
        HashMap<Integer, Integer> after = storedLineup();
        // The views pos_1 and pos_2 correspond to stored slots 2 and 3: the player stored in slot
        // 2 before ends up in slot 3 after, and the other way round.
        assertEquals(before.get(2), after.get(3));
        assertEquals(before.get(3), after.get(2));
    }

    @Test
    public void aStrategyChangeIsStored() {
        Squad squad = openSquad();
        View strategyTab = tab(squad, R.id.action_squad_strategy);
        assertTrue(squad.getSupportFragmentManager().findFragmentById(R.id.container_squad) instanceof SquadStrategyFragment);

        // One click on each switch; both values are expected to read 1 afterwards.
        strategyTab.findViewById(R.id.switch_offside).performClick();
        strategyTab.findViewById(R.id.switch_flanks).performClick();

        TacticsDbHelper tactics = new TacticsDbHelper(context);
        assertEquals(1, tactics.getOffsideTrap());
        assertEquals(1, tactics.getExploreFlanks());
        tactics.close();
    }

    @Test
    public void pastTheLastLeagueWeekTheStrategyTabOpensTheLastWeekPage() {
        // Set before openSquad so the intent carries 28, and the strategy tab then shows
        // SquadStrategyFragment2 instead of SquadStrategyFragment.
        week = 28;
        Squad squad = openSquad();
        tab(squad, R.id.action_squad_strategy);
        assertTrue(squad.getSupportFragmentManager().findFragmentById(R.id.container_squad) instanceof SquadStrategyFragment2);
    }

    @Test
    public void everySetPieceTakerListedIsStoredAndShownWhenTheTabReopens() {
        Squad squad = openSquad();
        TextView spinner = tab(squad, R.id.action_squad_strategy).findViewById(R.id.setpiece_spinner);
        PlayerDatabase players = new PlayerDatabase(context);
        TacticsDbHelper tactics = new TacticsDbHelper(context);
        // rows starts at 1 so the first pass runs; each pass opens the picker, reads its real
        // count into rows and picks row number row, so every listed name is chosen once and
        // checked against the stored taker. Example: 20 names run rows 0 to 19.
        for (int row = 0, rows = 1; row < rows; row++) {
            spinner.performClick();
            ListView names = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.setpiece_spinner);
            rows = names.getCount();
            names.performItemClick(null, row, row);
            assertEquals(spinner.getText().toString(), players.getPlayerById(tactics.getSetPieceTaker()).getName());
        }
        // Leaving for the lineup tab and coming back rebuilds the strategy view, so the name it
        // shows comes from storage, not from the last pick.
        tab(squad, R.id.action_squad_lineup);
        spinner = tab(squad, R.id.action_squad_strategy).findViewById(R.id.setpiece_spinner);
        assertEquals(players.getPlayerById(tactics.getSetPieceTaker()).getName(), spinner.getText().toString());
    }

    @Test
    public void editStartersSavesThePickedGoalkeeperIntoTheLineupOnBack() {
        Squad squad = openSquad();
        squad.findViewById(R.id.bt_lineup_editSTARTER).performClick();
        Intent edit = shadowOf(squad).getNextStartedActivity();
        assertEquals(TEAM, edit.getIntExtra("id_user", 0));
        // The edit screen is built from the very intent Squad started, so it receives the same
        // extras.
        Squad_lineup_addSTARTERS starters = Robolectric.buildActivity(Squad_lineup_addSTARTERS.class, edit).setup().get();
        ListView goalkeepers = starters.findViewById(R.id.listview_gk);
        Player keeper = (Player) goalkeepers.getAdapter().getItem(0);

        goalkeepers.performItemClick(goalkeepers.getChildAt(0), 0, 0);
        starters.onBackPressed();

        // Pressing back stores the choice: slot 1 is expected to hold the picked keeper's squad
        // number.
        assertEquals(keeper.getSquadNumber(), (int) storedLineup().get(1));
    }
}
