/*
 * Drives the finances screens over a new game's seeded tables under Robolectric, idling the main
 * looper after each setup so queued work finishes before assertions. In the new game, club 1 has
 * no TV or stadium deal. signFirstOffer drives a contract chooser's Sign and Yes buttons. The
 * first test then checks that the stored deals match the club's division and that the sponsors
 * badge is gone after Finances resumes. The other tests read a TV contract screen's formatted
 * terms and a season expenditure total built from salaries, transfers in, stadium maintenance and
 * upgrades.
 */
package com.bratatec.btmfootball.bethemanager2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The finances screen over a new game's data: deals signed on the contract screens are stored on
 * the club and clear the sponsors badge, a signed contract's screen shows its terms, and the
 * season expenditure adds up from the club's counters.
 */
@RunWith(RobolectricTestRunner.class)
public class FinancesScreensTest {

    /**
     * Every test uses club id 1 as the user's club.
     */
    private static final int MY_TEAM = 1;
    private final Context context = RuntimeEnvironment.getApplication();
    private GameDataLoader data;

    /** A new game's tables; the user's club has shirt and other sponsors but no TV or stadium deal. */
    @Before
    public void newGame() {
        data = TestGame.leagueTables(context);
        TeamDatabase teams = new TeamDatabase(context);
        // Zero ids clear the TV and stadium deals. The sponsors badge count of 2 asserted later
        // matches these two cleared deals.
        teams.updateTvRights(MY_TEAM, 0, 0);
        teams.updateStadiumSponsorship(MY_TEAM, 0, 0);
        teams.updateShirtSponsorship(MY_TEAM, 1, 2);
        teams.updateOther1Sponsorship(MY_TEAM, 2, 2);
        teams.updateOther2Sponsorship(MY_TEAM, 3, 2);
        teams.close();
        // The contract tables are loaded after the team changes, from the same game data.
        TestGame.contractTables(context, data);
        InfoDatabaseHelper info = new InfoDatabaseHelper(context);
        info.insertInfo(MY_TEAM, 1, 1, 0, 0, 0);
        info.close();
    }

    private <T extends Activity> ActivityController<T> open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        // Idling delivers work the screen posted during setup, so callers see finished views.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Signs the first offer the contract screen shows: Sign, then Yes in the confirm dialog. */
    private void signFirstOffer(Class<? extends Activity> screen) {
        Activity chooser = open(screen, new Intent(context, screen)).get();
        // findViewById returns the first Sign button in the view tree, which belongs to the first
        // offer shown.
        chooser.findViewById(R.id.bt_sign).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.bt_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A confirmed signing must close the chooser.
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void signingTvAndStadiumDealsStoresThemAndClearsTheBadge() {
        ActivityController<Finances> finances = open(Finances.class,
                new Intent(context, Finances.class).putExtra("id_user", MY_TEAM));
        BottomNavigationView nav = finances.get().findViewById(R.id.bottom_navigation);
        assertEquals(2, nav.getBadge(R.id.action_finances_sponsors).getNumber());

        signFirstOffer(ChooseTVContract.class);
        signFirstOffer(ChooseSponsorStadiumContract.class);

        TeamDatabase teams = new TeamDatabase(context);
        Team club = teams.getTeam(MY_TEAM);
        int division = club.getDivision();
        // The contract id now stored on the club must resolve to a saved offer for the club's own
        // division, lasting 2 to 5 seasons.
        TvContract tv = new ContractsDatabaseHelper(context).getContractById(club.getId_tvRights());
        assertNotNull(tv);
        assertEquals(division, tv.getDivisionOffer());
        assertTrue(club.getNumSeasonsLeft_tvRights() >= 2 && club.getNumSeasonsLeft_tvRights() <= 5);
        TeamStanding sponsor = new SponsorStadiumContractDb(context).getContractById(club.getId_sponsorship_stadium());
        assertNotNull(sponsor);
        assertEquals(division, sponsor.getDivisionOffer());
        assertTrue(club.getNumSeasonsLeft_sponsorship_stadium() >= 2);

        // Pausing and resuming makes Finances recount its missing deals. A null badge means it was
        // removed rather than set to zero.
        finances.pause().resume();
        assertNull(nav.getBadge(R.id.action_finances_sponsors));
    }

    @Test
    public void aSignedTvContractsScreenShowsItsTerms() {
        // The screen is fed straight from loaded game data; no club needs to hold this contract.
        TvContract contract = data.getTvContracts().get(0);
        Finances_TV_contract screen = open(Finances_TV_contract.class,
                new Intent(context, Finances_TV_contract.class)
                        .putExtra("id_contract", contract.getId_contract()).putExtra("num_seasons", 3)).get();

        NumberFormat nf = NumberFormat.getInstance();
        // Stored figures are in thousands and are shown multiplied by 1000 with locale grouping.
        assertEquals(nf.format(contract.getDivision1() * 1000), text(screen, R.id.div1_payment));
        assertEquals(nf.format(contract.getPlace_14() * 1000), text(screen, R.id.pos14_payment));
        // The season count is placed between the two string resources, Contract_valid_2 first.
        assertEquals(context.getString(R.string.Contract_valid_2) + "3" + context.getString(R.string.Contract_valid_1),
                text(screen, R.id.tv_contract_seasons_txt));
    }

    @Test
    public void theSeasonExpenditureAddsUpFromTheClubsCounters() {
        TeamDatabase teams = new TeamDatabase(context);
        Team club = teams.getTeam(MY_TEAM);
        club.setSalariesYear(4000000);
        club.setUpgradesYear(1000000);
        // Salaries and upgrades are saved through updateTeams, and transfers in through their own
        // setter.
        teams.updateTeams(new ArrayList<>(Collections.singletonList(club)));
        teams.setTransfersIn(2500000, MY_TEAM);
        // Maintenance is read from the stadium table, so the expected total follows whatever the
        // seeded stadium holds.
        long maintenance = new StadiumDatabase2(context).getMaintenanceYear(MY_TEAM);

        Finances screen = open(Finances.class,
                new Intent(context, Finances.class).putExtra("id_user", MY_TEAM)).get();

        NumberFormat millions = NumberFormat.getInstance();
        millions.setMaximumFractionDigits(3);
        millions.setMinimumFractionDigits(3);
        // With maintenance of 500,000, for example, the total would be 8,000,000, shown as 8 with
        // three decimals followed by M.
        long expected = 4000000 + 2500000 + maintenance + 1000000;
        assertEquals(millions.format((double) expected / 1000000) + "M",
                text(screen, R.id.finances_expendituretotal_season));
        // 2,500,000 bought shows as 2.5 with three decimals followed by M.
        assertEquals(millions.format(2.5) + "M", text(screen, R.id.finances_playerbought_season));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
