/*
 * Robolectric tests for the transfer window. Each test seeds the team, player, info and
 * transfer-centre tables, then drives Marketplace_main or Marketplace_news. Advancing a day opens
 * Marketplace_news, and its background task settles the pending offers.
 * ShadowPausedAsyncTask.overrideExecutor(Runnable::run) makes that task run inline, so results can
 * be checked right after the looper idles. The assertions read back player clubs, club cash, the
 * transfer table and the squad counts.
 */
package com.bratatec.btmfootball.bethemanager2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * The transfer window hub: advancing a day settles the offers the clubs made.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MarketWindowTest {

    /**
     * The application context, shared by every database helper and activity in these tests.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Every helper player is a "DEF" valued at 1,000,000 with the same stats. Only the team and
     * the id vary.
     */
    private static Player player(int team, int id) {
        return new Player(team, id, "Player " + id, "DEF", 60, 61, 62, 63, 64, 65, 66, 67, 68, 90.0, 1.0,
                70, 70, 70, 70, 70, 70, 70, 70, 70, 20000, 1000000, true, "PT", 2, 2, 0, 50.0);
    }

    @Test
    public void advancingADaySettlesThePendingOffers() {
        ArrayList<Team> teams = new ArrayList<>();
        // Five clubs with ids 1 to 5, each holding 20,000,000 in cash.
        for (int id = 1; id <= 5; id++) teams.add(new Team(id, "Club " + id, "C" + id, "#1F3A93", "#FFFFFF", id, 20000000L, 0));
        TeamDatabase teamDb = new TeamDatabase(context);
        teamDb.insertTeams(teams);
        teamDb.close();
        ArrayList<Player> players = new ArrayList<>();
        players.add(player(3, 8));
        players.add(player(3, 9));
        PlayerDatabase playerDb = new PlayerDatabase(context);
        playerDb.insertPlayers(players);
        playerDb.close();
        InfoDatabaseHelper info = new InfoDatabaseHelper(context);
        info.insertInfo(1, 0);
        info.updatePlayerId(1);
        // Day 7, so one advance is expected to reach day 8, as checked after the click.
        info.updateDay(7);
        info.close();
        // player, buyer, offer, seller, rejected, asked, wage: club 4 bids for both players; club 5
        // bids more for player 8, but the player turned its wage down, which blocks the lower bid.
        TransferCentreDbHelper centre = new TransferCentreDbHelper(context);
        centre.insertTransfer(8, 4, 2000000, 3, 0, 1000000, 30000);
        centre.insertTransfer(8, 5, 3000000, 3, 1, 1000000, 30000);
        centre.insertTransfer(9, 4, 1500000, 3, 0, 1000000, 30000);
        centre.insertTransfer(9, 1, 1200000, 3, 0, 1000000, 40000); // the user's lower bid
        centre.close();

        Intent open = new Intent(context, Marketplace_main.class);
        open.putExtra("id_user", 1);
        Marketplace_main hub = Robolectric.buildActivity(Marketplace_main.class, open).setup().get();
        // The day-advance button is expected to open Marketplace_news and to store the next day.
        hub.findViewById(R.id.bt_advance).performClick();
        Intent news = shadowOf(hub).getNextStartedActivity();
        assertEquals(Marketplace_news.class.getName(), news.getComponent().getClassName());
        info = new InfoDatabaseHelper(context);
        assertEquals(8, info.getDay());
        info.close();

        // From here on, the news screen's task runs on the calling thread, so the offers are
        // settled during setup and idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ListView rows = Robolectric.buildActivity(Marketplace_news.class, news).setup().get().findViewById(R.id.listview_transfernews);
        shadowOf(Looper.getMainLooper()).idle();
        // Row 1 of the news list is expected to report player 9. There, club 4's 1,500,000 beat
        // the user's 1,200,000, and the fee is formatted in the default locale.
        TextView note = rows.getAdapter().getView(1, null, rows).findViewById(R.id.news_transfer_body);
        assertTrue(note.getText().toString().contains("Club 4 outbid Club 1, whose offered fee was " + NumberFormat.getInstance().format(1200000) + "."));

        playerDb = new PlayerDatabase(context);
        // Player 8 stays at club 3, because club 5's bid was turned down and it blocks club 4's
        // lower bid. Player 9 moves to club 4.
        assertEquals(3, playerDb.getPlayerById(8).getId());
        assertEquals(4, playerDb.getPlayerById(9).getId());
        playerDb.close();
        teamDb = new TeamDatabase(context);
        // Club 3's cash is 20,000,000 + 1,500,000 = 21,500,000, so only player 9's sale was paid.
        assertEquals(21500000L, teamDb.getCash(3));
        teamDb.close();
        centre = new TransferCentreDbHelper(context);
        // All four offers are cleared, both the settled and the blocked ones.
        assertEquals(0, centre.getAllTransfers().size());
        centre.close();
    }

    @Test
    public void twoOutbidOffersInARowAreBothLeftUnsettled() {
        ArrayList<Team> teams = new ArrayList<>();
        for (int id = 1; id <= 5; id++) teams.add(new Team(id, "Club " + id, "C" + id, "#1F3A93", "#FFFFFF", id, 20000000L, 0));
        new TeamDatabase(context).insertTeams(teams);
        ArrayList<Player> players = new ArrayList<>();
        players.add(player(3, 8));
        players.add(player(3, 9));
        new PlayerDatabase(context).insertPlayers(players);
        InfoDatabaseHelper info = new InfoDatabaseHelper(context);
        info.insertInfo(1, 0);
        info.updatePlayerId(1);
        info.updateDay(8);
        info.close();
        // Club 4's offers for both players are outbid by club 5's, whose wage talks failed.
        TransferCentreDbHelper centre = new TransferCentreDbHelper(context);
        centre.insertTransfer(8, 4, 2000000, 3, 0, 1000000, 30000);
        centre.insertTransfer(9, 4, 1500000, 3, 0, 1000000, 30000);
        centre.insertTransfer(8, 5, 3000000, 3, 1, 1000000, 30000);
        centre.insertTransfer(9, 5, 2500000, 3, 1, 1000000, 30000);
        centre.close();

        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Builds the news screen directly, without an intent, to run the settlement without going
        // through the hub.
        Robolectric.buildActivity(Marketplace_news.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        PlayerDatabase playerDb = new PlayerDatabase(context);
        assertEquals(3, playerDb.getPlayerById(9).getId());
        playerDb.close();
        // Neither sale was paid, so club 3's cash stays at 20,000,000.
        assertEquals(20000000L, new TeamDatabase(context).getCash(3));
    }

    @Test
    public void advancingToTheEndShowsTheArrivalsInTheSquadCounts() throws Exception {
        // A full new game, so that the hub has real squads to count.
        TestGame.newGame(context);
        InfoDatabaseHelper info = new InfoDatabaseHelper(context);
        info.updatePlayerId(1);
        info.updateDay(7);
        info.close();
        PlayerDatabase playerDb = new PlayerDatabase(context);
        Player target = null;
        // Keeps the last player of club 2 with position index 1, the defender position, as the
        // target.
        for (Player p : playerDb.getPlayersByTeam(2)) if (p.getPositionIndex() == 1) target = p;
        playerDb.close();
        // The user's agreed bid (player, buyer, offer, seller, rejected, asked, wage).
        TransferCentreDbHelper centre = new TransferCentreDbHelper(context);
        // The user's club 1 offers 2,000,000 to seller club 2 for the target, which is keyed by
        // its squad number. The rejected flag is 0.
        centre.insertTransfer(target.getSquadNumber(), 1, 2000000, 2, 0, 1000000, 30000);
        centre.close();

        Intent open = new Intent(context, Marketplace_main.class);
        open.putExtra("id_user", 1);
        Marketplace_main hub = Robolectric.buildActivity(Marketplace_main.class, open).setup().get();
        TextView defenders = hub.findViewById(R.id.market_numDEF);
        // The defender count shown before advancing.
        int before = Integer.parseInt(defenders.getText().toString());
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // This button asks for confirmation first. The positive button confirms, and the idle lets
        // the inline settlement refresh the counts.
        hub.findViewById(R.id.bt_advance_week).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The bought defender adds exactly one to the shown count.
        assertEquals(before + 1, Integer.parseInt(defenders.getText().toString()));
    }
}
