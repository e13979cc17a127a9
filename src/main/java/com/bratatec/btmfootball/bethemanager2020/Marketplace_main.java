/*
 * Runs the transfer-market screen for the user's club: it shows squad counts by position, the
 * current day, the highest offers involving the club and seven day circles, and it simulates the
 * other clubs' market activity. Each visit to the screen reloads counts, offers and button state
 * from the databases through refreshCounts, which calls refreshScreen. Advancing one day stores
 * the new day and opens the news screen. Advancing to the end runs MarketSimulationTask, which
 * settles pending transfers and then, for each remaining day up to the eighth, lists players,
 * collects bids and settles them again. Settlement moves cash, ownership, statistics and history,
 * then clears the transfer centre.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class Marketplace_main extends AppCompatActivity implements View.OnClickListener {

    /**
     * Labels for the four position groups and six sub-positions, filled from the tallies in
     * refreshCounts.
     */
    protected TextView goalkeeperCountView;
    protected TextView defenderCountView;
    protected TextView midfielderCountView;
    protected TextView attackerCountView;
    protected TextView centreBackCountView;
    protected TextView fullBackCountView;
    protected TextView centreMidCountView;
    protected TextView wingMidCountView;
    protected TextView strikerCountView;
    protected TextView wingerCountView;

    /**
     * Shows the current day through the DayNum string; set in refreshScreen.
     */
    protected TextView dayText;

    /**
     * Id of the user's club, read from the id_user extra. It is passed to the sell and buy
     * screens, used to find the club's offers, and keeps the club out of listing and bidding.
     */
    private int userId;
    private Button sellButton;
    private Button buyButton;
    private Button advanceButton;
    private Button advanceWeekButton;
    private Button searchButton;
    private ListView marketListView;
    /**
     * Player names keyed by id, reloaded on each refreshCounts and handed to the list adapter;
     * refreshScreen relies on it being loaded first.
     */
    private HashMap<Integer, String> namesById;

    /**
     * Squad tallies rebuilt from zero on every refreshCounts; the defender, midfielder and
     * attacker totals are each the sum of their two sub-positions.
     */
    private int goalkeeperTotal;
    private int defenderTotal;
    private int midfielderTotal;
    private int attackerTotal;
    private int centreBackTotal;
    private int fullBackTotal;
    private int centreMidTotal;
    private int wingMidTotal;
    private int strikerTotal;
    private int wingerTotal;

    /**
     * currentDay is loaded from the info database in refreshScreen and raised by the advance
     * button; values of 8 or more mark the window as over. currentSeason is read once in onCreate
     * and stored with history and transfer records. currentStage comes from getWeek and decides
     * whether the buttons stay usable.
     */
    private int currentDay;
    private int currentSeason;
    private int currentStage;

    /**
     * One circle per market day; a day's circle gets the accent background once that day is
     * reached.
     */
    protected TextView firstNegotiationView;
    protected TextView secondNegotiationView;
    protected TextView thirdNegotiationView;
    protected TextView fourthNegotiationView;
    protected TextView fifthNegotiationView;
    protected TextView sixthNegotiationView;
    protected TextView seventhNegotiationView;

    /**
     * Progress header, hidden at start and shown only while MarketSimulationTask runs.
     */
    private LinearLayout progressLayout;

    /**
     * Binds views and listeners and reads the season once. currentDay and currentStage stay 0
     * here; onResume, which the lifecycle runs before any click can arrive, loads them through
     * refreshCounts.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marketplace);

        // Lock portrait orientation, except on API 26
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(0);
        nf.setMinimumFractionDigits(0);

        Intent intent = getIntent();
        // A missing extra gives 0, which then acts as the user's club id everywhere in this
        // screen.
        userId = intent.getIntExtra("id_user", 0);

        progressLayout = findViewById(R.id.linlaHeaderProgress);
        // Stays hidden until the simulation task shows it in onPreExecute.
        progressLayout.setVisibility(View.GONE);

        sellButton = findViewById(R.id.bt_sell_players);
        buyButton = findViewById(R.id.bt_buy_players);
        advanceButton = findViewById(R.id.bt_advance);
        advanceWeekButton = findViewById(R.id.bt_advance_week);
        searchButton = findViewById(R.id.bt_search);

        goalkeeperCountView = findViewById(R.id.market_numGK);
        defenderCountView = findViewById(R.id.market_numDEF);
        midfielderCountView = findViewById(R.id.market_numMID);
        attackerCountView = findViewById(R.id.market_numATK);
        centreBackCountView = findViewById(R.id.market_numCB);
        fullBackCountView = findViewById(R.id.market_numFB);
        centreMidCountView = findViewById(R.id.market_numCM);
        wingMidCountView = findViewById(R.id.market_numWM);
        strikerCountView = findViewById(R.id.market_numST);
        wingerCountView = findViewById(R.id.market_numWG);

        dayText = findViewById(R.id.day_txt);

        firstNegotiationView = findViewById(R.id.first_negotiation);
        secondNegotiationView = findViewById(R.id.second_negotiation);
        thirdNegotiationView = findViewById(R.id.third_negotiation);
        fourthNegotiationView = findViewById(R.id.fourth_negotiation);
        fifthNegotiationView = findViewById(R.id.fifth_negotiation);
        sixthNegotiationView = findViewById(R.id.sixth_negotiation);
        seventhNegotiationView = findViewById(R.id.seventh_negotiation);

        marketListView = findViewById(R.id.listview_market);

        // Tapping on one of the buttons triggers the onClick() method
        searchButton.setOnClickListener(this);
        sellButton.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        advanceButton.setOnClickListener(this);
        advanceWeekButton.setOnClickListener(this);

        // Get current season
        InfoDatabaseHelper idb = new InfoDatabaseHelper(this);
        // Read once per activity instance; settleTransfers uses this value for history and
        // transfer records even when it runs later on the background thread.
        currentSeason = idb.getSeason();
        idb.close();
    }

    /**
     * Runs after onCreate and again after returning from the sell, buy, news or search screens, so
     * every return shows data those screens may have changed.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshCounts();
    }

    /**
     * Counts the squad by position, then refreshes the offers and the day circles. Also run when
     * the window is advanced to its end, so the counts show the players that moved.
     */
    private void refreshCounts() {
        // Whole-number formatter for the count labels, with locale grouping.
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(0);
        nf.setMinimumFractionDigits(0);

        // Get data
        PlayerDatabase pdb = new PlayerDatabase(this);
        // Names are loaded here rather than in refreshScreen because refreshScreen builds the
        // adapter from this map.
        namesById = pdb.getPlayerNamesById();
        ArrayList<Player> allFp = pdb.getPlayersByTeam(userId);
        pdb.close();

        // Reset the counters
        goalkeeperTotal = 0;
        centreBackTotal = 0;
        fullBackTotal = 0;
        defenderTotal = 0;
        midfielderTotal = 0;
        attackerTotal = 0;
        centreMidTotal = 0;
        wingerTotal = 0;
        wingMidTotal = 0;
        strikerTotal = 0;

        // Each player lands in at most one bucket. Position index 0 counts as goalkeeper whatever
        // its side; indices 1 to 3 need side 0 or side 1. Any other index or side is left out of
        // all totals. Example: a player with index 2 and side 1 adds one to midfielderTotal and
        // one to wingMidTotal.
        for (int i = 0; i < allFp.size(); i++) {
            if (allFp.get(i).getPositionIndex() == 0) { // Goalkeepers
                goalkeeperTotal++;
            }
            if (allFp.get(i).getPositionIndex() == 1 && allFp.get(i).getSide() == 0) { // Centre backs
                defenderTotal++;
                centreBackTotal++;
            }
            if (allFp.get(i).getPositionIndex() == 1 && allFp.get(i).getSide() == 1) { // Full backs
                defenderTotal++;
                fullBackTotal++;
            }
            if (allFp.get(i).getPositionIndex() == 2 && allFp.get(i).getSide() == 0) { // Centre mids
                midfielderTotal++;
                centreMidTotal++;
            }
            if (allFp.get(i).getPositionIndex() == 2 && allFp.get(i).getSide() == 1) { //  Wing mids
                midfielderTotal++;
                wingMidTotal++;
            }
            if (allFp.get(i).getPositionIndex() == 3 && allFp.get(i).getSide() == 0) { // Strikers
                attackerTotal++;
                strikerTotal++;
            }
            if (allFp.get(i).getPositionIndex() == 3 && allFp.get(i).getSide() == 1) { // Wingers
                attackerTotal++;
                wingerTotal++;
            }
        }


        // UI changes
        goalkeeperCountView.setText(nf.format(goalkeeperTotal));
        defenderCountView.setText(nf.format(defenderTotal));
        midfielderCountView.setText(nf.format(midfielderTotal));
        attackerCountView.setText(nf.format(attackerTotal));
        centreBackCountView.setText(nf.format(centreBackTotal));
        fullBackCountView.setText(nf.format(fullBackTotal));
        centreMidCountView.setText(nf.format(centreMidTotal));
        wingMidCountView.setText(nf.format(wingMidTotal));
        strikerCountView.setText(nf.format(strikerTotal));
        wingerCountView.setText(nf.format(wingerTotal));

        // Order matters: refreshScreen reloads currentDay from the database and
        // highlightNegotiationDays reads that field, so swapping the two calls would light circles
        // for a stale day.
        refreshScreen();

        highlightNegotiationDays();
    }

    /**
     * Compares the clicked view with the stored buttons by reference; each click matches at most
     * one branch.
     */
    @Override
    public void onClick(View view) {
        // Sell button
        if (view == sellButton) {
            // The sell and buy screens get the user's club id so they work on the same club.
            Intent sell = new Intent(this, Marketplace_sell.class);
            sell.putExtra("id_user", userId);
            startActivity(sell);
        }
        // Buy button
        if (view == buyButton) {
            Intent buy = new Intent(this, Marketplace_buy.class);
            buy.putExtra("id_user", userId);
            startActivity(buy);
        }
        // Advance day button
        if (view == advanceButton) {
            // The new day is written before the news screen opens. When the user comes back,
            // onResume reloads it through refreshScreen, which locks the screen once the day
            // reaches 8.
            currentDay = currentDay + 1;
            InfoDatabaseHelper idb = new InfoDatabaseHelper(this);
            idb.updateDay(currentDay);
            idb.close();

            // Lights the circles for the new day at once, using the field just raised rather than
            // a fresh database read.
            highlightNegotiationDays();

            Intent news = new Intent(this, Marketplace_news.class);
            news.putExtra("id_user", userId);
            startActivity(news);
        }

        if (view == advanceWeekButton) {
            // The window is only simulated after the user confirms in the dialog.
            showAdvanceWeekDialog();
        }

        if (view == searchButton) {
            // Unlike the other screens, the search screen gets no id_user extra.
            Intent search = new Intent(this, Marketplace_Search.class);
            startActivity(search);
        }
    }

    /**
     * Reloads day and stage, rebuilds the offer list and then sets the buttons for the state of
     * the window. Neither lock branch re-enables anything, so buttons disabled earlier in this
     * activity instance stay disabled.
     */
    private void refreshScreen() {
        InfoDatabaseHelper idb = new InfoDatabaseHelper(this);
        currentDay = idb.getDay();
        currentStage = idb.getWeek();
        idb.close();

        dayText.setText(getResources().getString(R.string.DayNum, currentDay));

        TransferCentreDbHelper tdb = new TransferCentreDbHelper(this);
        // Offers involving the user's club, paired with the players they name so the adapter can
        // show player details beside each offer.
        ArrayList<TransferOffer> offers = tdb.getMaxOffersForTeam(userId);
        tdb.close();

        PlayerDatabase pdb = new PlayerDatabase(this);
        ArrayList<Player> playerList = pdb.loadPlayersByAssignments(offers);
        pdb.close();

        // A new adapter is set on every refresh, so the list reflects the transfer centre as it
        // stands after the last settlement.
        ArrayAdapter<TransferOffer> arrayAdapter = new MarketplaceAdapter(this, offers, namesById, userId, playerList);
        marketListView.setAdapter(arrayAdapter);
        arrayAdapter.notifyDataSetChanged();

        dayText.setText(getResources().getString(R.string.DayNum, currentDay));

        // Search stays hidden while the window is open; each lock branch below shows it again.
        searchButton.setVisibility(View.INVISIBLE);

        // Day 8 or later means the window is over: all seven circles are lit, sell and buy are
        // greyed out and made unclickable, both advance buttons are hidden, and search appears.
        // After a full MarketSimulationTask run the stored day is at least 8, so this branch
        // follows every advance to the end.
        if (currentDay >= 8) { // hardcoded value
            firstNegotiationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_accent));
            secondNegotiationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_accent));
            thirdNegotiationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_accent));
            fourthNegotiationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_accent));
            fifthNegotiationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_accent));
            sixthNegotiationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_accent));
            seventhNegotiationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_accent));

            sellButton.setClickable(false);
            sellButton.setBackgroundResource(R.drawable.bt_disabled);
            sellButton.setTextColor(getResources().getColor(R.color.colorTextDisabled));
            buyButton.setClickable(false);
            buyButton.setBackgroundResource(R.drawable.bt_disabled);
            buyButton.setTextColor(getResources().getColor(R.color.colorTextDisabled));
            advanceButton.setClickable(false);
            advanceButton.setVisibility(View.INVISIBLE);
            advanceWeekButton.setClickable(false);
            advanceWeekButton.setVisibility(View.INVISIBLE);
            searchButton.setVisibility(View.VISIBLE);
        } else if ((currentStage != 14 && currentStage != 1)) { // hardcoded value
            sellButton.setClickable(false);
            sellButton.setBackgroundResource(R.drawable.bt_disabled);
            sellButton.setTextColor(getResources().getColor(R.color.colorTextDisabled));
            buyButton.setClickable(false);
            buyButton.setBackgroundResource(R.drawable.bt_disabled);
            buyButton.setTextColor(getResources().getColor(R.color.colorTextDisabled));
            advanceButton.setClickable(false);
            advanceButton.setVisibility(View.INVISIBLE);
            advanceWeekButton.setClickable(false);
            advanceWeekButton.setVisibility(View.INVISIBLE);
            searchButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Lights the circles for days 1 up to currentDay; day 4, for example, lights the first four.
     * Days outside 1 to 7 change nothing here, and no branch resets a circle, so lit circles stay
     * lit while the views exist.
     */
    private void highlightNegotiationDays() {
        if (currentDay == 1) { // hardcoded value
            firstNegotiationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_accent));
        } else if (currentDay == 2) { // hardcoded value
            secondNegotiationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_accent));
            firstNegotiationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_accent));
        } else if (currentDay == 3) { // hardcoded value
            firstNegotiationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_accent));
            secondNegotiationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_accent));
            thirdNegotiationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_accent));
        } else if (currentDay == 4) { // hardcoded value
            firstNegotiationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_accent));
            secondNegotiationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_accent));
            thirdNegotiationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_accent));
            fourthNegotiationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_accent));
        } else if (currentDay == 5) { // hardcoded value
            firstNegotiationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_accent));
            secondNegotiationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_accent));
            thirdNegotiationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_accent));
            fourthNegotiationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_accent));
            fifthNegotiationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_accent));
        } else if (currentDay == 6) { // hardcoded value
            firstNegotiationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_accent));
            secondNegotiationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_accent));
            thirdNegotiationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_accent));
            fourthNegotiationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_accent));
            fifthNegotiationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_accent));
            sixthNegotiationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_accent));
        } else if (currentDay == 7) { // hardcoded value
            firstNegotiationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_accent));
            secondNegotiationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_accent));
            thirdNegotiationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_accent));
            fourthNegotiationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_accent));
            fifthNegotiationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_accent));
            sixthNegotiationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_accent));
            seventhNegotiationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_accent));
        }
    }

    /**
     * Asks for confirmation before the rest of the window is simulated. The dialog is not
     * cancelable, so back presses and outside touches do not close it and the user must choose Yes
     * or No.
     */
    public void showAdvanceWeekDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.Info));
        builder.setMessage(getResources().getString(R.string.mainmenu_transfernotdone));
        builder.setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder.setCancelable(false);
        builder.setPositiveButton(getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Yes starts the background simulation; the dialog closes on its own after a
                // button press.
                new MarketSimulationTask(Marketplace_main.this).execute();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Simulates the rest of the market window off the main thread. It holds the activity through a
     * WeakReference, so a finished or collected activity is skipped rather than kept alive, and
     * each callback checks this again.
     */
    private static class MarketSimulationTask extends AsyncTask<Void, Void, Void> {
        private WeakReference<Marketplace_main> activityRef;
        /**
         * Day reached by the simulation, set in doInBackground and stored in onPostExecute; it
         * stays 0 if doInBackground skipped the work.
         */
        private int endDay;

        MarketSimulationTask(Marketplace_main activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            Marketplace_main activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                // Offers already waiting in the transfer centre are settled first; then each loop
                // pass lists players, collects bids and settles them.
                activity.settleTransfers();
                int day = activity.currentDay;
                // The loop runs once for each day from currentDay up to 7 and stops at 8. Example:
                // currentDay 3 gives five passes and endDay 8; currentDay 8 or more skips the loop
                // and keeps the day as it is.
                while (day <= 7) { // hardcoded value
                    day += 1;
                    activity.simulateWeek();
                }
                endDay = day;
            }

            return null;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground, so the progress header appears before
            // any database work starts.
            Marketplace_main activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                activity.progressLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected void onPostExecute(Void result) {
            // Back on the main thread, the final day is stored and refreshCounts reloads counts
            // and offers. After a full run the day is at least 8, so refreshScreen applies the
            // end-of-window lock.
            Marketplace_main activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                InfoDatabaseHelper idb = new InfoDatabaseHelper(activity);
                // The day must be stored before refreshCounts, because refreshScreen reads it back
                // from the database rather than from endDay.
                idb.updateDay(endDay);
                idb.close();

                activity.refreshCounts();

                activity.progressLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * One simulated day: new bids are written to the transfer centre and then settled at once, so
     * each pass ends with clearTransfers.
     */
    private void simulateWeek() {
        generateOffers();
        settleTransfers();
    }

    /**
     * Applies the accepted offers in the transfer centre. It drops offers topped by a higher
     * rejected bid for the same player, moves cash, players and history, updates club and manager
     * transfer statistics, and clears sold players from the user's lineup. It finally calls
     * clearTransfers. Each database helper is opened here and closed at the end.
     */
    private void settleTransfers() {
        PlayerDatabase pdb = new PlayerDatabase(this);
        TeamDatabase tmdb = new TeamDatabase(this);
        LineupDatabaseHelper ldb = new LineupDatabaseHelper(this);
        ManagerDatabase2 mdb = new ManagerDatabase2(this);
        TransferHistoryDatabase tdb = new TransferHistoryDatabase(this);
        TransferCentreDbHelper tcdb = new TransferCentreDbHelper(this);
        PlayerHistoryDatabase hdb = new PlayerHistoryDatabase(this);

        // Team cash
        HashMap<Integer, Long> teamCash = tmdb.getCashByTeamId();
        HashMap<Integer, Long> bonus;
        bonus = tcdb.getBuyerTotals();

        // makeOffers already lowered each winning bidder's stored cash by its bid. Here the
        // getBuyerTotals amount is added to each matching team before the accepted offers are
        // charged below. A put on an existing key during entrySet iteration only replaces a value,
        // so the iteration stays valid.
        for (Map.Entry<Integer, Long> us : teamCash.entrySet()) {
            int key = us.getKey();
            for (Map.Entry<Integer, Long> them : bonus.entrySet()) {
                if (them.getKey() == key) {
                    teamCash.put(key, (us.getValue() + them.getValue()));
                }
            }
        }

        // Drop accepted offers that were outbid for the same player
        ArrayList<TransferOffer> acceptedOffers = tcdb.getMaxOfferTransfers();
        ArrayList<TransferOffer> acceptedOffersToDelete = tcdb.getRejectedHighOffers();

        // An offer is removed only when a rejected offer for the same player is strictly higher;
        // equal values keep it. After a removal, s steps back so the offer that shifted into slot
        // s is checked too, and break leaves the inner loop because that slot now holds a
        // different offer. Example: accepted 2,000,000 and rejected 2,100,000 for one player
        // removes the accepted offer.
        for (int s = 0; s < acceptedOffers.size(); s++) {
            for (int w = 0; w < acceptedOffersToDelete.size(); w++) {
                if (acceptedOffersToDelete.get(w).getId_player() == acceptedOffers.get(s).getId_player()) {
                    if (acceptedOffersToDelete.get(w).getofferValue() > acceptedOffers.get(s).getofferValue()) {
                        acceptedOffers.remove(s);
                        s--;
                        break;
                    }
                }
            }
        }

        // Seller cash
        for (int i = 0; i < acceptedOffers.size(); i++) {
            for (Map.Entry<Integer, Long> us : teamCash.entrySet()) {
                int key = us.getKey();
                if (acceptedOffers.get(i).getId_team_seller() == key) {
                    teamCash.put(key, (us.getValue() + acceptedOffers.get(i).getofferValue()));
                }
            }
        }

        // Buyer cash
        for (int i = 0; i < acceptedOffers.size(); i++) {
            for (Map.Entry<Integer, Long> us : teamCash.entrySet()) {
                int key = us.getKey();
                if (acceptedOffers.get(i).getId_team_buyer() == key) {
                    teamCash.put(key, (us.getValue() - acceptedOffers.get(i).getofferValue()));
                }
            }
        }

        // Writes the whole map built above in a single call.
        tmdb.updateCashes(teamCash);

        // Drop accepted offers that were outbid for the same player
        for (int s = 0; s < acceptedOffers.size(); s++) {
            for (int w = 0; w < acceptedOffersToDelete.size(); w++) {
                if (acceptedOffersToDelete.get(w).getId_player() == acceptedOffers.get(s).getId_player()) {
                    if (acceptedOffersToDelete.get(w).getofferValue() > acceptedOffers.get(s).getofferValue()) {
                        acceptedOffers.remove(s);
                        break;
                    }
                }
            }
        }

        // History, transfer records and team assignments are all driven by the same filtered list,
        // so the three records cover the same set of offers.
        hdb.deactivatePlayers(acceptedOffers);
        hdb.insertRosterPlayers(acceptedOffers, currentSeason, Marketplace_main.this);

        // currentStage comes from the last refreshScreen and is stored with each transfer
        // alongside the season.
        tdb.insertTransfers(currentSeason, currentStage, acceptedOffers, Marketplace_main.this);

        pdb.updateTeamAssignments(acceptedOffers);

        // Transfer activity
        ArrayList<Team> allTeams = tmdb.getAllTeams();
        for (int i = 0; i < acceptedOffers.size(); i++) {
            for (int j = 0; j < allTeams.size(); j++) {
                if (allTeams.get(j).getId() == acceptedOffers.get(i).getId_team_seller()) {
                    allTeams.get(j).setTransfersOut(allTeams.get(j).getTransfersOut() + acceptedOffers.get(i).getofferValue());

                    allTeams.get(j).setAllTransferOut((allTeams.get(j).getAllTransferOut() + (Math.round(acceptedOffers.get(i).getofferValue() / 100000.0)) / 10.0));
                    if (acceptedOffers.get(i).getofferValue() > allTeams.get(j).getTopTransferOut()) {
                        allTeams.get(j).setTopTransferOut(acceptedOffers.get(i).getofferValue());
                        allTeams.get(j).setTopTransferOut_id(acceptedOffers.get(i).getId_player());
                    }
                }
                if (allTeams.get(j).getId() == acceptedOffers.get(i).getId_team_buyer()) {
                    allTeams.get(j).setTransfersIn(allTeams.get(j).getTransfersIn() + acceptedOffers.get(i).getofferValue());

                    allTeams.get(j).setAllTransferIn((allTeams.get(j).getAllTransferIn() + (Math.round(acceptedOffers.get(i).getofferValue() / 100000.0)) / 10.0));
                    if (acceptedOffers.get(i).getofferValue() > allTeams.get(j).getTopTransferIn()) {
                        allTeams.get(j).setTopTransferIn(acceptedOffers.get(i).getofferValue());
                        allTeams.get(j).setTopTransferIn_id(acceptedOffers.get(i).getId_player());
                    }
                }
            }
        }

        tmdb.updateTransfers(allTeams);

        // The list is cleared only after updateTransfers has written it.
        allTeams.clear();

        // Managers are matched to clubs through getTeamId(), using the same rounding as the team
        // ratings.
        ArrayList<ManagerInfo> allManagers = mdb.getAll();

        // The seller's manager gains income and one player sold, and the buyer's manager gains
        // spending and one player bought, in the same one-decimal millions as the club totals. A
        // manager whose getTeamId matches neither club is untouched.
        for (int i = 0; i < acceptedOffers.size(); i++) {
            for (int j = 0; j < allManagers.size(); j++) {
                if (allManagers.get(j).getTeamId() == acceptedOffers.get(i).getId_team_seller()) {
                    allManagers.get(j).setTransferIncome(allManagers.get(j).getTransferIncome() + (Math.round(acceptedOffers.get(i).getofferValue() / 100000.0)) / 10.0);
                    allManagers.get(j).setPlayersSold(allManagers.get(j).getPlayersSold() + 1);
                }
                if (allManagers.get(j).getTeamId() == acceptedOffers.get(i).getId_team_buyer()) {
                    allManagers.get(j).setTransferSpending(allManagers.get(j).getTransferSpending() + (Math.round(acceptedOffers.get(i).getofferValue() / 100000.0)) / 10.0);
                    allManagers.get(j).setPlayersBought(allManagers.get(j).getPlayersBought() + 1);
                }
            }
        }

        mdb.updateTransfers(allManagers);

        allManagers.clear();

        // Remove sold players from the user's lineup
        for (int i = 0; i < acceptedOffers.size(); i++) {
            // Only the user's club has its lineup cleaned. Each sale by the user reloads the
            // lineup, sets every slot that held the sold player to 0 and saves it, so two sales in
            // one settlement are applied one after the other.
            if (acceptedOffers.get(i).getId_team_seller() == userId) {
                HashMap<Integer, Integer> allLineups = ldb.loadLineup();
                for (Map.Entry<Integer, Integer> oE : allLineups.entrySet()) {
                    if (oE.getValue() == acceptedOffers.get(i).getId_player()) {
                        oE.setValue(0);
                    }
                }
                ldb.saveLineup(allLineups);
            }
        }

        // Runs after every read of the transfer centre in this method; calling it earlier would
        // leave nothing to settle.
        tcdb.clearTransfers();

        hdb.close();
        tdb.close();
        ldb.close();
        mdb.close();
        pdb.close();
        tmdb.close();
        tcdb.close();
    }

    @SuppressLint("UseSparseArrays")
    private void generateOffers() {
        ArrayList<Player> playersToBuy = new ArrayList<>();

        // Get teams
        TeamDatabase tmdb = new TeamDatabase(this);
        ArrayList<Team> availableTeams = tmdb.getAllTeams();
        tmdb.close();

        // Get team analysis
        PlayerDatabase pdb = new PlayerDatabase(this);
        HashMap<Integer, Integer> scoreMap = new HashMap<>();
        HashMap<Integer, Double> teamValueMap = new HashMap<>();
        HashMap<Integer, Integer> goalkeeperMap = new HashMap<>();
        HashMap<Integer, Integer> centreBackMap = new HashMap<>();
        HashMap<Integer, Integer> fullBackMap = new HashMap<>();
        HashMap<Integer, Integer> centreMidMap = new HashMap<>();
        HashMap<Integer, Integer> wingMidMap = new HashMap<>();
        HashMap<Integer, Integer> strikerMap = new HashMap<>();
        HashMap<Integer, Integer> wingerMap = new HashMap<>();

        // Removes the user's club, so it neither lists nor bids and has no entries in the maps
        // below.
        for (int i = 0; i < availableTeams.size(); i++) {
            if (availableTeams.get(i).getId() == userId) {
                availableTeams.remove(i);
            }
        }

        // One pass per club fills the maps that pickPlayerToOffer and makeOffers read. scoreMap
        // holds countPlayersInTeam, teamValueMap holds bankruptIndex widened to double, and the
        // goalkeeper map is filled from countUnassignedInTeam.
        for (int i = 0; i < availableTeams.size(); i++) {
            int goalkeeperNum = pdb.countUnassignedInTeam(availableTeams.get(i).getId());
            int centreBackNum = pdb.countPosition1WithSecondary0(availableTeams.get(i).getId());
            int fullBackNum = pdb.countPosition1WithSecondary1(availableTeams.get(i).getId());
            int centreMidNum = pdb.countPosition2WithSecondary0(availableTeams.get(i).getId());
            int wingMidNum = pdb.countPosition2WithSecondary1(availableTeams.get(i).getId());
            int strikerNum = pdb.countPosition3WithSecondary0(availableTeams.get(i).getId());
            int wingerNum = pdb.countPosition3WithSecondary1(availableTeams.get(i).getId());
            int totalNum = pdb.countPlayersInTeam(availableTeams.get(i).getId());
            int teamValue = availableTeams.get(i).bankruptIndex(this);
            teamValueMap.put((availableTeams.get(i).getId()), (double) teamValue);
            goalkeeperMap.put((availableTeams.get(i).getId()), goalkeeperNum);
            centreBackMap.put((availableTeams.get(i).getId()), centreBackNum);
            fullBackMap.put((availableTeams.get(i).getId()), fullBackNum);
            centreMidMap.put((availableTeams.get(i).getId()), centreMidNum);
            wingMidMap.put((availableTeams.get(i).getId()), wingMidNum);
            strikerMap.put((availableTeams.get(i).getId()), strikerNum);
            wingerMap.put((availableTeams.get(i).getId()), wingerNum);
            scoreMap.put((availableTeams.get(i).getId()), totalNum);
        }

        pdb.close();

        double addTo;

        // Decide which clubs will put their players onto the market
        for (int i = 0; i < availableTeams.size(); i++) {
            // addTo lies in [0, 0.370), and a club lists a player when addTo is below 0.1 minus
            // teamValue/15,000,000/1.95. Example: teamValue -3,000,000 gives a threshold of about
            // 0.203, so about 55% of draws pass; teamValue 0 gives 0.1, about 27%. A value of
            // 2,925,000 or more gives a threshold of 0 or below, so that club never lists. Squads
            // of 18 or fewer never list.
            addTo = Math.random() / 2.7;
            if (availableTeams.get(i).getId() != userId &&
                    addTo < 0.1 - (teamValueMap.get(availableTeams.get(i).getId()) / 15000000.0) / 1.95 &&
                    scoreMap.get(availableTeams.get(i).getId()) > 18) { // hardcoded value
                // May return null when no position group has enough cover to spare a player; such
                // a club lists nothing this day.
                Player p = pickPlayerToOffer(availableTeams.get(i).getId(), scoreMap, teamValueMap, goalkeeperMap, centreBackMap, fullBackMap, centreMidMap, wingMidMap, strikerMap, wingerMap);
                if (p != null) {
                    playersToBuy.add(p);
                }
            }
        }

        // Let the other clubs bid for the listed players
        makeOffers(playersToBuy, availableTeams, teamValueMap, scoreMap, goalkeeperMap, centreBackMap, fullBackMap, centreMidMap, wingMidMap, strikerMap, wingerMap);
    }

    /**
     * Chooses one player of the club to list by giving every eligible player a random score and
     * keeping the highest. A player is eligible only when its position group holds more than a
     * minimum: goalkeepers, centre backs, full backs and strikers above 2, central mids above 3,
     * wing mids and wingers above 1. Ineligible players score 0 and can never be chosen, since the
     * best score starts at 0 and must be beaten strictly; null is returned when nobody is
     * eligible.
     */
    private Player pickPlayerToOffer(int teamId, HashMap<Integer, Integer> scoreMap,
                                     HashMap<Integer, Double> teamValueMap,
                                     HashMap<Integer, Integer> goalkeeperMap,
                                     HashMap<Integer, Integer> centreBackMap,
                                     HashMap<Integer, Integer> fullBackMap,
                                     HashMap<Integer, Integer> centreMidMap,
                                     HashMap<Integer, Integer> wingMidMap,
                                     HashMap<Integer, Integer> strikerMap,
                                     HashMap<Integer, Integer> wingerMap) {

        PlayerDatabase pdb = new PlayerDatabase(this);
        ArrayList<Player> allPlayers = pdb.getPlayersByTeam(teamId);
        pdb.close();

        // Sort by salary, highest first
        Collections.sort(allPlayers, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                Player p2 = (Player) o1;
                Player p3 = (Player) o2;
                // Descending order: highest salary first.
                return p3.getSalary() - p2.getSalary();
            }
        });

        double saleScore = 0.0;
        double bestSaleScore = 0.0;
        int bestPlayerIndex = -1;

        double dice;

        // Only squads with more than 18 players sell
        if (scoreMap.get(teamId) > 18) { // hardcoded value
            // In debt with 19 or 20 players, the roll is weighted by salary, so better-paid players
            // are more likely to be listed.
            if (teamValueMap.get(teamId) < 0.0 && scoreMap.get(teamId) < 21) { // hardcoded value
                // Example: a centre back earning 40,000 who rolls 0.5 scores 20,000 and beats a
                // striker earning 30,000 who rolls 0.6 and scores 18,000. Goalkeeper rolls are
                // stretched by 1.13, so their score can reach 1.13 times salary.
                for (int j = 0; j < scoreMap.get(teamId); j++) {
                    if (allPlayers.get(j).getPositionIndex() == 0 && goalkeeperMap.get(teamId) > 2) { // Goalkeepers, hardcoded value
                        dice = Math.random() * 1.13;
                        saleScore = dice * ((double) allPlayers.get(j).getSalary());
                    } else if (allPlayers.get(j).getPositionIndex() == 1 && allPlayers.get(j).getSide() == 0 && centreBackMap.get(teamId) > 2) { // Centre backs, hardcoded value
                        dice = Math.random();
                        saleScore = dice * ((double) allPlayers.get(j).getSalary());
                    } else if (allPlayers.get(j).getPositionIndex() == 1 && allPlayers.get(j).getSide() == 1 && fullBackMap.get(teamId) > 2) { // Full backs, hardcoded value
                        dice = Math.random();
                        saleScore = dice * ((double) allPlayers.get(j).getSalary());
                    } else if (allPlayers.get(j).getPositionIndex() == 2 && allPlayers.get(j).getSide() == 0 && centreMidMap.get(teamId) > 3) { // Central mids, hardcoded value
                        dice = Math.random();
                        saleScore = dice * ((double) allPlayers.get(j).getSalary());
                    } else if (allPlayers.get(j).getPositionIndex() == 2 && allPlayers.get(j).getSide() == 1 && wingMidMap.get(teamId) > 1) { // Wing mids, hardcoded value
                        dice = Math.random();
                        saleScore = dice * ((double) allPlayers.get(j).getSalary());
                    } else if (allPlayers.get(j).getPositionIndex() == 3 && allPlayers.get(j).getSide() == 0 && strikerMap.get(teamId) > 2) { // Strikers, hardcoded value
                        dice = Math.random();
                        saleScore = dice * ((double) allPlayers.get(j).getSalary());
                    } else if (allPlayers.get(j).getPositionIndex() == 3 && allPlayers.get(j).getSide() == 1 && wingerMap.get(teamId) > 1) { // Wingers, hardcoded value
                        dice = Math.random();
                        saleScore = dice * ((double) allPlayers.get(j).getSalary());
                    } else {
                        saleScore = 0.0;
                    }

                    if (saleScore > bestSaleScore) {
                        bestSaleScore = saleScore;
                        bestPlayerIndex = j;
                    }
                }
            } else {
                // Here salary plays no part: each eligible player gets a plain roll, stretched by
                // 1.13 for goalkeepers and 1.08 for wing mids, so those two groups are slightly
                // more likely to be picked.
                for (int j = 0; j < scoreMap.get(teamId); j++) {
                    if (allPlayers.get(j).getPositionIndex() == 0 && goalkeeperMap.get(teamId) > 2) { // Goalkeepers, hardcoded value
                        saleScore = Math.random() * 1.13;
                    } else if (allPlayers.get(j).getPositionIndex() == 1 && allPlayers.get(j).getSide() == 0 && centreBackMap.get(teamId) > 2) { // Centre backs, hardcoded value
                        saleScore = Math.random();
                    } else if (allPlayers.get(j).getPositionIndex() == 1 && allPlayers.get(j).getSide() == 1 && fullBackMap.get(teamId) > 2) { // Full backs, hardcoded value
                        saleScore = Math.random();
                    } else if (allPlayers.get(j).getPositionIndex() == 2 && allPlayers.get(j).getSide() == 0 && centreMidMap.get(teamId) > 3) { // Central mids, hardcoded value
                        saleScore = Math.random();
                    } else if (allPlayers.get(j).getPositionIndex() == 2 && allPlayers.get(j).getSide() == 1 && wingMidMap.get(teamId) > 1) { // Wing mids, hardcoded value
                        saleScore = Math.random() * 1.08;
                    } else if (allPlayers.get(j).getPositionIndex() == 3 && allPlayers.get(j).getSide() == 0 && strikerMap.get(teamId) > 2) { // Strikers, hardcoded value
                        saleScore = Math.random();
                    } else if (allPlayers.get(j).getPositionIndex() == 3 && allPlayers.get(j).getSide() == 1 && wingerMap.get(teamId) > 1) { // Wingers, hardcoded value
                        saleScore = Math.random();
                    } else {
                        saleScore = 0.0;
                    }

                    if (saleScore > bestSaleScore) {
                        bestSaleScore = saleScore;
                        bestPlayerIndex = j;
                    }
                }
            }
        }

        // return the object
        if (bestPlayerIndex > -1) {
            return allPlayers.get(bestPlayerIndex);
        } else {
            return null;
        }
    }

    /**
     * For each listed player, computes the asking price and narrows the buying clubs through up to
     * five random filters: overpricing, affordability, squad size and position cover, and two
     * star-versus-division checks. Each filter keeps its survivors, or all its candidates when
     * none survive, so a non-empty candidate set never empties. Bids below the ask are dropped, at
     * most five are kept by random removal, and the highest is written to the transfer centre with
     * the ask and the adjusted salary.
     */
    @SuppressLint("UseSparseArrays")
    private void makeOffers(ArrayList<Player> playersToBuy, ArrayList<Team> availableTeams,
                            HashMap<Integer, Double> teamValueMap,
                            HashMap<Integer, Integer> scoreMap,
                            HashMap<Integer, Integer> goalkeeperMap,
                            HashMap<Integer, Integer> centreBackMap,
                            HashMap<Integer, Integer> fullBackMap,
                            HashMap<Integer, Integer> centreMidMap,
                            HashMap<Integer, Integer> wingMidMap,
                            HashMap<Integer, Integer> strikerMap,
                            HashMap<Integer, Integer> wingerMap) {
        TransferCentreDbHelper tcdb = new TransferCentreDbHelper(this);
        // Parallel lists: index h of one belongs to index h of the other, so every add and remove
        // is done on both. They are emptied after each player that received a bid.
        ArrayList<Integer> bidArrayList = new ArrayList<>();
        ArrayList<Team> bidTeams = new ArrayList<>();

        PlayerDatabase pdb = new PlayerDatabase(this);
        // Team id to getAverageOverallByTeam value; the bid step divides the player's overall
        // score by it.
        HashMap<Integer, Integer> averageAgeMap = pdb.getAverageOverallByTeam();
        pdb.close();

        for (int i = 0; i < playersToBuy.size(); i++) {
            // A fresh list per player holding the same Team objects, so the cash lowered for a
            // winning bidder is seen by later players in this call.
            ArrayList<Team> teamsAvailable = new ArrayList<>(availableTeams);
            ArrayList<Team> teamsToBuyListCheck = new ArrayList<>();
            HashMap<Integer, Integer> teamsToBuyTalentListCheck = new HashMap<>();
            // Stays 1 when no club's id matches the player's getId().
            int sellerReputation = 1;
            // The selling club does not bid for its own player
            for (int h = 0; h < teamsAvailable.size(); h++) {
                // Takes the rank of the club whose id equals the player's getId() and removes that
                // club before any filter, so it cannot bid.
                if (teamsAvailable.get(h).getId() == playersToBuy.get(i).getId()) {
                    sellerReputation = teamsAvailable.get(h).getRank();
                    teamsAvailable.remove(h);
                    break;
                }
            }

            // Clubs may be put off when the asking price is above market value
            int offerTo = computeAskPrice(playersToBuy.get(i), teamValueMap, scoreMap);
            if (offerTo >= playersToBuy.get(i).getMarketValue()) {
                for (int h = 0; h < teamsAvailable.size(); h++) {
                    if (teamsAvailable.get(h).getId() != playersToBuy.get(i).getId()) {
                        boolean asking;
                        double dice = Math.random();
                        // Relative overpricing sets the chance that a club turns away, and each
                        // band adds to a base. Example: an ask of 2,400,000 on a value of
                        // 2,000,000 gives 0.2, in the second band, so a club leaves when dice <
                        // 0.25. An ask equal to the value gives 0, and no club leaves.
                        double overpricing = ((double) offerTo) / ((double) playersToBuy.get(i).getMarketValue()) - 1;
                        if (overpricing < 0.1) {
                            asking = dice < overpricing * 2;
                        } else if (overpricing < 0.7) {
                            asking = dice < (0.15 + overpricing * 0.5);
                        } else if (overpricing < 1.3) {
                            asking = dice < (0.29 + overpricing * 0.3);
                        } else if (overpricing < 2.0) {
                            asking = dice < (0.42 + overpricing * 0.2);
                        } else {
                            // In this band overpricing is at least 2, so the first test always
                            // holds and the chance is 0.82 or more, reaching certainty from 3.8
                            // up.
                            asking = overpricing > 0.2 && dice < (0.62 + overpricing * 0.1);
                        }
                        if (!asking && teamsAvailable.get(h).getId() != playersToBuy.get(i).getId()) {
                            teamsToBuyListCheck.add(teamsAvailable.get(h));
                        }
                    } else { // Own Team
                        sellerReputation = teamsAvailable.get(h).getRank();
                    }
                }
            }

            // Keep the filtered teams, or all of them if the filter left none
            if (teamsToBuyListCheck.size() > 0) {
                teamsAvailable.clear();
            } else {
                teamsToBuyListCheck.addAll(teamsAvailable);
                teamsAvailable.clear();
            }

            // Can the club afford the player?
            for (int h = 0; h < teamsToBuyListCheck.size(); h++) {
                // The adjusted salary stored here for each club is read again in the bid step
                // below. Every club that reaches the bid step passed through this loop, so that
                // later get() finds an entry. This loop must stay ahead of the bid calculation.
                teamsToBuyTalentListCheck.put((teamsToBuyListCheck.get(h).getId()), playersToBuy.get(i).calculateAdjustedSalary(sellerReputation, teamsToBuyListCheck.get(h).getRank()));
                // The club's balance minus the adjusted salary it would pay; both projections
                // below start from this figure.
                double cashCheck = (teamValueMap.get(teamsToBuyListCheck.get(h).getId())) - (teamsToBuyTalentListCheck.get(teamsToBuyListCheck.get(h).getId()));
                // Projected cash after paying the ask, counting 26 periods of balance minus the
                // player's adjusted salary; the Avg variant below counts 52.
                cashCheck = ((teamsToBuyListCheck.get(h).getCash() + 26.0 * cashCheck) - offerTo);
                double cashCheckAvg = (teamValueMap.get(teamsToBuyListCheck.get(h).getId())) - (teamsToBuyTalentListCheck.get(teamsToBuyListCheck.get(h).getId()));
                cashCheckAvg = ((teamsToBuyListCheck.get(h).getCash() + 52 * cashCheckAvg) - offerTo);
                double dice = Math.random();
                // A club drops out when asking is true. If the 26-week projection is below market
                // value and the 52-week projection is negative, it always drops out. Other mixes
                // drop out on a 75% or 50% roll. Example: cash 5,000,000, balance minus adjusted
                // salary 100,000, ask 6,000,000 and market value 2,000,000 give 1,600,000 and
                // 4,200,000, which falls to the last case, a 50% roll.
                boolean asking = (cashCheck < playersToBuy.get(i).getMarketValue() && cashCheckAvg < 0.0)
                        || (cashCheck > -playersToBuy.get(i).getMarketValue() && cashCheckAvg < 0.0 ? dice < 0.75
                        : cashCheck > 0.0 && cashCheckAvg < 0.0 ? dice < 0.5
                        : cashCheck < playersToBuy.get(i).getMarketValue() && cashCheckAvg > 0.0 && dice < 0.5);
                if (!asking) {
                    teamsAvailable.add(teamsToBuyListCheck.get(h));
                }
            }

            // Keep the filtered teams, or all of them if the filter left none
            if (teamsAvailable.size() > 0) {
                teamsToBuyListCheck.clear();
            } else {
                teamsAvailable.addAll(teamsToBuyListCheck);
                teamsToBuyListCheck.clear();
            }

            // Squad size and position check
            for (int h = 0; h < teamsAvailable.size(); h++) {
                double dice = Math.random();
                double dice2 = Math.random();
                int usefulCount = scoreMap.get(teamsAvailable.get(h).getId());
                if (teamsAvailable.get(h).getId() != userId) {
                    double buyChance;
                    if (usefulCount == 21) {  // hardcoded value
                        buyChance = 0.18;
                    } else if (usefulCount == 22) { // hardcoded value
                        buyChance = 0.35;
                    } else if (usefulCount == 23) { // hardcoded value
                        buyChance = 0.45;
                    } else if (usefulCount == 24) { // hardcoded value
                        buyChance = 0.55;
                    } else if (usefulCount == 25) { // hardcoded value
                        buyChance = 0.8;
                    } else if (usefulCount > 25) { // hardcoded value
                        buyChance = 1.0;
                    } else {
                        buyChance = 0.0;
                    }
                    boolean counterAsking = dice < buyChance;
                    // Check team positions
                    if (playersToBuy.get(i).getPositionIndex() == 0) { // Goalkeeper, hardcoded value
                        if (goalkeeperMap.get(teamsAvailable.get(h).getId()) > 2) {
                            counterAsking = true;
                        }
                    } else if (playersToBuy.get(i).getPositionIndex() == 1 && playersToBuy.get(i).getSide() == 0) { // Centre backs, hardcoded value
                        if (centreBackMap.get(teamsAvailable.get(h).getId()) > 5) {
                            counterAsking = true;
                        }
                        if (centreBackMap.get(teamsAvailable.get(h).getId()) == 5 && dice2 < 0.5) {
                            counterAsking = true;
                        }
                    } else if (playersToBuy.get(i).getPositionIndex() == 1 && playersToBuy.get(i).getSide() == 1) {  // Full backs, hardcoded value
                        if (fullBackMap.get(teamsAvailable.get(h).getId()) > 5) {
                            counterAsking = true;
                        }
                        if (fullBackMap.get(teamsAvailable.get(h).getId()) == 5 && dice2 < 0.5) {
                            counterAsking = true;
                        }
                        if (fullBackMap.get(teamsAvailable.get(h).getId()) == 4 && dice2 < 0.3) {
                            counterAsking = true;
                        }
                    } else if (playersToBuy.get(i).getPositionIndex() == 2 && playersToBuy.get(i).getSide() == 0) { // Central mids, hardcoded value
                        if (centreMidMap.get(teamsAvailable.get(h).getId()) > 5) {
                            counterAsking = true;
                        }
                        if (centreMidMap.get(teamsAvailable.get(h).getId()) == 5 && dice2 < 0.5) {
                            counterAsking = true;
                        }
                        if (centreMidMap.get(teamsAvailable.get(h).getId()) == 4 && dice2 < 0.3) {
                            counterAsking = true;
                        }
                    } else if (playersToBuy.get(i).getPositionIndex() == 2 && playersToBuy.get(i).getSide() == 1) { // Wing mids, hardcoded value
                        if (wingMidMap.get(teamsAvailable.get(h).getId()) > 5) {
                            counterAsking = true;
                        }
                        if (wingMidMap.get(teamsAvailable.get(h).getId()) == 5 && dice2 < 0.5) {
                            counterAsking = true;
                        }
                        if (wingMidMap.get(teamsAvailable.get(h).getId()) == 4 && dice2 < 0.3) { // hardcoded value
                            counterAsking = true;
                        }
                    } else if (playersToBuy.get(i).getPositionIndex() == 3 && playersToBuy.get(i).getSide() == 0) { // Strikers, hardcoded value
                        if (strikerMap.get(teamsAvailable.get(h).getId()) > 5) {
                            counterAsking = true;
                        }
                        if (strikerMap.get(teamsAvailable.get(h).getId()) == 5 && dice2 < 0.5) {
                            counterAsking = true;
                        }
                        if (strikerMap.get(teamsAvailable.get(h).getId()) == 4 && dice2 < 0.3) {
                            counterAsking = true;
                        }
                    } else { // Wingers, hardcoded value
                        if (wingerMap.get(teamsAvailable.get(h).getId()) > 5) {
                            counterAsking = true;
                        }
                        if (wingerMap.get(teamsAvailable.get(h).getId()) == 5 && dice2 < 0.5) {
                            counterAsking = true;
                        }
                        if (wingerMap.get(teamsAvailable.get(h).getId()) == 4 && dice2 < 0.3) {
                            counterAsking = true;
                        }
                    }
                    if (!counterAsking) {
                        teamsToBuyListCheck.add(teamsAvailable.get(h));
                    }
                }
            }

            // Keep the filtered teams, or all of them if the filter left none
            if (teamsToBuyListCheck.size() > 0) {
                teamsAvailable.clear();
            } else {
                teamsToBuyListCheck.addAll(teamsAvailable);
                teamsAvailable.clear();
            }

            // Value vs player stars for top end
            if (playersToBuy.get(i).getStars() > 3.0) { // hardcoded value
                double dice = Math.random();
                for (int h = 0; h < teamsToBuyListCheck.size(); h++) {
                    boolean counterAsking = false;
                    if (playersToBuy.get(i).getStars() == 5.0) { // hardcoded value
                        if (teamsToBuyListCheck.get(h).getDivision() == 5) { // hardcoded value
                            counterAsking = dice < 0.90;
                        } else if (teamsToBuyListCheck.get(h).getDivision() == 4) { // hardcoded value
                            counterAsking = dice < 0.80;
                        } else if (teamsToBuyListCheck.get(h).getDivision() == 3) { // hardcoded value
                            counterAsking = dice < 0.50;
                        }
                    } else if (playersToBuy.get(i).getStars() == 4.5) { // hardcoded value
                        if (teamsToBuyListCheck.get(h).getDivision() == 5) { // hardcoded value
                            counterAsking = dice < 0.80;
                        } else if (teamsToBuyListCheck.get(h).getDivision() == 4) { // hardcoded value
                            counterAsking = dice < 0.60;
                        } else if (teamsToBuyListCheck.get(h).getDivision() == 3) { // hardcoded value
                            counterAsking = dice < 0.30;
                        }
                    } else if (playersToBuy.get(i).getStars() == 4.0) { // hardcoded value
                        if (teamsToBuyListCheck.get(h).getDivision() == 5) { // hardcoded value
                            counterAsking = dice < 0.65;
                        } else if (teamsToBuyListCheck.get(h).getDivision() == 4) { // hardcoded value
                            counterAsking = dice < 0.50;
                        } else if (teamsToBuyListCheck.get(h).getDivision() == 3) { // hardcoded value
                            counterAsking = dice < 0.15;
                        }
                    } else if (playersToBuy.get(i).getStars() == 3.5) { // hardcoded value
                        if (teamsToBuyListCheck.get(h).getDivision() == 5) { // hardcoded value
                            counterAsking = dice < 0.45;
                        } else if (teamsToBuyListCheck.get(h).getDivision() == 4) { // hardcoded value
                            counterAsking = dice < 0.20;
                        }
                    }
                    if (!counterAsking) {
                        teamsAvailable.add(teamsToBuyListCheck.get(h));
                    }
                }
            }

            // Keep the filtered teams, or all of them if the filter left none
            if (teamsAvailable.size() > 0) {
                teamsToBuyListCheck.clear();
            } else {
                teamsAvailable.addAll(teamsToBuyListCheck);
                teamsToBuyListCheck.clear();
            }

            // Value vs player stars for low end
            double dice = Math.random();
            for (int h = 0; h < teamsAvailable.size(); h++) {
                boolean counterAsking = false;
                if (playersToBuy.get(i).getStars() == 1.0) { // hardcoded value
                    if (teamsAvailable.get(h).getDivision() == 1) {
                        counterAsking = true;
                    } else if (teamsAvailable.get(h).getDivision() == 2) { // hardcoded value
                        counterAsking = dice < 0.90;
                    } else if (teamsAvailable.get(h).getDivision() == 3) { // hardcoded value
                        counterAsking = dice < 0.50;
                    }
                } else if (playersToBuy.get(i).getStars() == 1.5) { // hardcoded value
                    if (teamsAvailable.get(h).getDivision() == 1) {
                        counterAsking = dice < 0.95;
                    } else if (teamsAvailable.get(h).getDivision() == 2) { // hardcoded value
                        counterAsking = dice < 0.85;
                    } else if (teamsAvailable.get(h).getDivision() == 3) { // hardcoded value
                        counterAsking = dice < 0.3;
                    }
                } else if (playersToBuy.get(i).getStars() == 2.0) { // hardcoded value
                    if (teamsAvailable.get(h).getDivision() == 1) {
                        counterAsking = dice < 0.9;
                    } else if (teamsAvailable.get(h).getDivision() == 2) { // hardcoded value
                        counterAsking = dice < 0.75;
                    }
                } else if (playersToBuy.get(i).getStars() == 2.5) { // hardcoded value
                    if (teamsAvailable.get(h).getDivision() == 1) {
                        counterAsking = dice < 0.85;
                    } else if (teamsAvailable.get(h).getDivision() == 2) { // hardcoded value
                        counterAsking = dice < 0.55;
                    }
                } else if (playersToBuy.get(i).getStars() == 3.0) { // hardcoded value
                    if (teamsAvailable.get(h).getDivision() == 1) {
                        counterAsking = dice < 0.6;
                    } else if (teamsAvailable.get(h).getDivision() == 2) { // hardcoded value
                        counterAsking = dice < 0.30;
                    }
                }
                if (!counterAsking) {
                    teamsToBuyListCheck.add(teamsAvailable.get(h));
                }
            }

            // Keep the filtered teams, or all of them if the filter left none
            if (teamsToBuyListCheck.size() > 0) {
                teamsAvailable.clear();
            } else {
                teamsToBuyListCheck.addAll(teamsAvailable);
                teamsAvailable.clear();
            }

            // Calculate bid value
            for (int h = 0; h < teamsToBuyListCheck.size(); h++) {
                // The club's bankruptIndex value from teamValueMap.
                double tableDifference = (teamValueMap.get(teamsToBuyListCheck.get(h).getId()));
                // rand lies in [0, 0.2) and is used both in bidCalc and in the cash cap below.
                double rand = Math.random() / 5;
                // Balance minus adjusted salary, over 26 periods, scaled by 50,000,000. Example:
                // a difference of 1,000,000 gives 0.52, which lands in the top band (tO 1.0).
                double monthlyDifference = 26.0 * (tableDifference - (teamsToBuyTalentListCheck.get(teamsToBuyListCheck.get(h).getId()))) / 50000000.0;
                // Player's overall score relative to the club's value in averageAgeMap; 1.0 means
                // equal.
                double fFC = (playersToBuy.get(i).getOverallScore() / ((double) averageAgeMap.get(teamsToBuyListCheck.get(h).getId())));
                double tO = 0.0;
                // Below -0.12 tO is 0, so bidCalc starts from rand minus 0.10, which is far below
                // the ask unless the bonuses below lift it.
                if (monthlyDifference < -0.12) { // hardcoded value
                    tO = 0.0;
                } else if (monthlyDifference >= -0.12 && monthlyDifference < -0.05) { // hardcoded value
                    tO = 0.4;
                } else if (monthlyDifference >= -0.05 && monthlyDifference < 0.0) { // hardcoded value
                    tO = 0.5;
                } else if (monthlyDifference >= 0.0 && monthlyDifference < 0.03) { // hardcoded value
                    tO = 0.8;
                } else if (monthlyDifference >= 0.03 && monthlyDifference < 0.06) { // hardcoded value
                    tO = 1.3;
                } else if (monthlyDifference >= 0.06 && monthlyDifference < 0.1) { // hardcoded value
                    tO = 1.3;
                } else if (monthlyDifference >= 0.1 && monthlyDifference < 0.15) { // hardcoded value
                    tO = 1.15;
                } else if (monthlyDifference >= 0.15 && monthlyDifference < 0.25) { // hardcoded value
                    tO = 1.15;
                } else if (monthlyDifference >= 0.25 && monthlyDifference < 0.35) { // hardcoded value
                    tO = 1.1;
                } else if (monthlyDifference >= 0.35 && monthlyDifference < 0.5) {// hardcoded value
                    tO = 1.03;
                } else if (monthlyDifference >= 0.5) { // hardcoded value
                    tO = 1.0;
                }

                double fT = 0.0;
                if (fFC < 0.6) { // hardcoded value
                    fT = 0.40;
                } else if (fFC >= 0.6 && fFC < 0.8) { // hardcoded value
                    fT = 0.60;
                } else if (fFC >= 0.8 && fFC < 0.9) { // hardcoded value
                    fT = 0.75;
                } else if (fFC >= 0.90 && fFC < 0.93) { // hardcoded value
                    fT = 0.85;
                } else if (fFC >= 0.93 && fFC < 0.96) { // hardcoded value
                    fT = 1.00;
                } else if (fFC >= 0.96 && fFC < 1.00) { // hardcoded value
                    fT = 1.10;
                } else if (fFC >= 1.00 && fFC < 1.05) { // hardcoded value
                    fT = 1.35;
                } else if (fFC >= 1.05 && fFC < 1.08) { // hardcoded value
                    fT = 1.15;
                } else if (fFC >= 1.08 && fFC < 1.10) { // hardcoded value
                    fT = 1.00;
                } else if (fFC >= 1.10 && fFC < 1.20) { // hardcoded value
                    fT = 0.90;
                } else if (fFC >= 1.20) {  // hardcoded value
                    fT = 0.85;
                }
                // fT peaks at 1.35 for fFC from 1.00 to 1.05; adding fFC/4.5 still raises the
                // factor for stronger players. Example: fFC 1.0 gives 1.35 + 0.222 = 1.572, and
                // with tO 1.0 and rand 0.1, bidCalc = 0.9 × 1.572 − 0.10 + 0.1 ≈ 1.415.
                fT = fT + (fFC / 4.50);
                double bidCalc = 0.9 * (tO * fT) - 0.10 + rand;
                double calculateMore;
                // Star bonus: 4 stars add 0.20, 4.5 add 0.35 and 5 add 0.45; the same ratings also
                // raise the ask in computeAskPrice.
                if (playersToBuy.get(i).getStars() == 4.0) { // hardcoded value
                    calculateMore = 0.20;
                    bidCalc += calculateMore;
                } else if (playersToBuy.get(i).getStars() == 4.5) { // hardcoded value
                    calculateMore = 0.35;
                    bidCalc += calculateMore;
                } else if (playersToBuy.get(i).getStars() == 5.0) { // hardcoded value
                    calculateMore = 0.45;
                    bidCalc += calculateMore;
                }
                // Squad size scales the bid: fewer than 19 players adds 5%, 19 adds 2%, 24 removes
                // 5%, 25 removes 15%, and 26 or more sets it to 0.
                if (scoreMap.get(teamsToBuyListCheck.get(h).getId()) < 19) { // hardcoded value
                    bidCalc = bidCalc * 1.05;
                }
                if (scoreMap.get(teamsToBuyListCheck.get(h).getId()) == 19) { // hardcoded value
                    bidCalc = bidCalc * 1.02;
                }
                if (scoreMap.get(teamsToBuyListCheck.get(h).getId()) == 24) { // hardcoded value
                    bidCalc = bidCalc * 0.95;
                }
                if (scoreMap.get(teamsToBuyListCheck.get(h).getId()) == 25) { // hardcoded value
                    bidCalc = bidCalc * 0.85;
                }
                if (scoreMap.get(teamsToBuyListCheck.get(h).getId()) >= 26) { // hardcoded value
                    bidCalc = 0.0;
                }
                // Clubs holding over 180,000,000 with fewer than 21 players add 0.35 when fT
                // exceeds 1.025.
                if (teamsToBuyListCheck.get(h).getCash() > 180000000L && scoreMap.get(teamsToBuyListCheck.get(h).getId()) < 21 && fT > 1.025) { // hardcoded value
                    bidCalc = bidCalc + 0.35;
                }
                int currentBid;

                // Above market value the midpoint is scaled by value over ask. Example: value
                // 2,000,000 and ask 3,000,000 give 2,500,000 × 0.667 ≈ 1,666,667 before bidCalc.
                // At or below value the plain midpoint is used.
                if (offerTo > playersToBuy.get(i).getMarketValue()) {
                    currentBid = (int) Math.round((playersToBuy.get(i).getMarketValue() + offerTo) / 2.0
                            * ((double) playersToBuy.get(i).getMarketValue() / (double) offerTo) * bidCalc);
                } else {
                    currentBid = (int) Math.round((playersToBuy.get(i).getMarketValue() + offerTo) / 2.0 * bidCalc);
                }

                // Bids above 82% of the club's cash are replaced by 80% of cash raised by rand, so
                // a capped bid lies between 80% and 96% of cash.
                if (((double) currentBid) > (teamsToBuyListCheck.get(h).getCash() * 0.82)) { // hardcoded value
                    currentBid = (int) Math.round((teamsToBuyListCheck.get(h).getCash() * 0.80) * (1.0 + rand)); // hardcoded value
                }

                // currentBid / 1000 is integer division, so the bid is cut down to whole thousands
                // before Math.round sees it. Example: 2,829,600 becomes 2,829,000.
                currentBid = Math.round(currentBid / 1000) * 1000;
                if (currentBid >= offerTo) {
                    bidArrayList.add(currentBid);
                    bidTeams.add(teamsToBuyListCheck.get(h));
                }
            }

            // Pick one bid if there are several
            if (bidArrayList.size() > 0 && bidArrayList.size() == bidTeams.size()) {
                // Drop random bids until at most five remain
                if (bidArrayList.size() > 5) { // hardcoded value
                    // Each pass gives every bid a fresh roll and removes the one with the highest
                    // roll, so each bid is equally likely to go; eight bids take three passes to
                    // reach five.
                    while (bidArrayList.size() > 5) { // hardcoded value
                        double highestRoll = 0.0;
                        int toDelete = 0;
                        for (int h = 0; h < bidArrayList.size(); h++) {
                            double roll = Math.random();
                            if (roll > highestRoll) {
                                highestRoll = roll;
                                toDelete = h;
                            }
                        }
                        bidArrayList.remove(toDelete);
                        bidTeams.remove(toDelete);
                    }
                }

                // Keep the highest bid
                if (bidArrayList.size() > 1) {
                    // The strict comparison keeps the first of equal bids. Both lists are then cut
                    // to that single entry, so index 0 below names the winner.
                    int bestBid = bidArrayList.get(0);
                    Team bestTeam = bidTeams.get(0);
                    for (int h = 0; h < bidArrayList.size(); h++) {
                        if (bidArrayList.get(h) > bestBid) {
                            bestBid = bidArrayList.get(h);
                            bestTeam = bidTeams.get(h);
                        }
                    }
                    bidArrayList.clear();
                    bidTeams.clear();
                    bidArrayList.add(bestBid);
                    bidTeams.add(bestTeam);
                }

                // Adjusted salary recomputed with the winner's rank and stored with the offer.
                int talentReport = playersToBuy.get(i).calculateAdjustedSalary(sellerReputation, bidTeams.get(0).getRank());

                // Feed to database
                if (bidArrayList.get(0) >= offerTo) {
                    if (!acceptsOffer(playersToBuy.get(i), bidTeams.get(0))) {
                        tcdb.insertTransfer(playersToBuy.get(i).getSquadNumber(), bidTeams.get(0).getId(),
                                (bidArrayList.get(0)), playersToBuy.get(i).getId(), 1, offerTo, talentReport);
                    } else {
                        tcdb.insertTransfer(playersToBuy.get(i).getSquadNumber(), bidTeams.get(0).getId(),
                                (bidArrayList.get(0)), playersToBuy.get(i).getId(), 0, offerTo, talentReport);
                    }
                }

                // Reduce cash from selected bidder
                bidTeams.get(0).setCash(bidTeams.get(0).getCash() - bidArrayList.get(0));
                // The winner's cash is lowered by its bid whichever flag was written, on the
                // shared Team object and in the database; settleTransfers later adds
                // getBuyerTotals and charges accepted offers.
                TeamDatabase tmdb = new TeamDatabase(this);
                tmdb.setCash(bidTeams.get(0).getCash(), bidTeams.get(0).getId());
                tmdb.close();

                bidArrayList.clear();
                bidTeams.clear();
            }
        }
        // One helper serves every player of this call and is closed once at the end.
        tcdb.close();
    }

    /**
     * Derives the ask as market value times a factor, plus a star bonus, rounded to whole
     * thousands. The factor depends on the teamValueMap and scoreMap entries found under
     * player.getId(). Both maps must hold that key, because unboxing a missing value throws.
     */
    private int computeAskPrice(Player player, HashMap<Integer, Double> teamValueMap, HashMap<Integer, Integer> scoreMap) {
        // variation lies in [-0.05, 0.05).
        double variation = Math.random() / 10 + -0.05;
        // Selling price
        double additionCompute;
        // When the balance stays negative even with the salary added, small squads ask more (1.18
        // at 19 or fewer) and large ones less (0.90 above 24). Squads of 21 to 23 ask plain value,
        // with a 10% chance of a varied one. A balance plus salary of exactly 0 reaches the last
        // branch.
        if ((teamValueMap.get(player.getId())) + player.getSalary() < 0) {
            if (scoreMap.get(player.getId()) <= 19) { // hardcoded value
                additionCompute = variation + 1.18; // hardcoded value
            } else if (scoreMap.get(player.getId()) == 20) {
                additionCompute = variation + 1.12; // hardcoded value
            } else if (scoreMap.get(player.getId()) == 24) {
                additionCompute = variation + 0.95; // hardcoded value
            } else if (scoreMap.get(player.getId()) > 24) {
                additionCompute = (variation) + 0.90; // hardcoded value
            } else if ((Math.random() > 0.9)) {
                additionCompute = variation + 1.0;
            } else {
                additionCompute = 1.0;
            }
        } else if ((teamValueMap.get(player.getId())) + player.getSalary() > 0 &&
                teamValueMap.get(player.getId()) < 0) {
            if (scoreMap.get(player.getId()) <= 19) { // hardcoded value
                additionCompute = (variation) + 0.80; // hardcoded value
            } else if (scoreMap.get(player.getId()) == 20) { // hardcoded value
                additionCompute = (variation) + 0.85; // hardcoded value
            } else if (scoreMap.get(player.getId()) == 21) { // hardcoded value
                additionCompute = (variation) + 0.90; // hardcoded value
            } else if (scoreMap.get(player.getId()) >= 24) {
                if (Math.random() > 0.9) {
                    additionCompute = (variation) + 1.0;
                } else {
                    additionCompute = 1.0;
                }
            } else {
                additionCompute = (variation) + 0.94;
            }
        } else if ((teamValueMap.get(player.getId())) > 5000000 && (teamValueMap.get(player.getId())) < 10000000) {
            if (scoreMap.get(player.getId()) <= 19) { // hardcoded value
                additionCompute = (variation) + 1.38; // hardcoded value
            } else if (scoreMap.get(player.getId()) == 20) {
                additionCompute = (variation) + 1.45; // hardcoded value
            } else if (scoreMap.get(player.getId()) == 21) {
                additionCompute = (variation) + 1.5; // hardcoded value
            } else if (scoreMap.get(player.getId()) == 22) {
                additionCompute = (variation) + 1.55; // hardcoded value
            } else {
                additionCompute = (variation) + 1.6;
            }
        } else if ((teamValueMap.get(player.getId())) > 10000000) {
            if (scoreMap.get(player.getId()) <= 19) {  // hardcoded value
                additionCompute = (variation) + 1.45; // hardcoded value
            } else if (scoreMap.get(player.getId()) == 20) {
                additionCompute = (variation) + 1.55; // hardcoded value
            } else if (scoreMap.get(player.getId()) == 21) {
                additionCompute = (variation) + 1.65; // hardcoded value
            } else if (scoreMap.get(player.getId()) == 22) {
                additionCompute = (variation) + 1.75; // hardcoded value
            } else {
                additionCompute = (variation) + 1.86;
            }
        } else if ((Math.random() < 0.15)) {
            additionCompute = variation + 1.0;
        } else {
            additionCompute = 1.0;
        }
        // Factors strictly between 0.975 and 1.025 snap to 1.0, so variation + 1.0 keeps its
        // variation only when variation is at least 0.025 or at most -0.025. The snap runs before
        // the star bonus.
        if (additionCompute < 1.025 && additionCompute > 0.975) {
            additionCompute = 1.0;
        }
        double calculateMore;
        // 4 stars add 0.10, and more than 4 add 0.22. Example: value 2,000,000, balance 7,000,000,
        // 21 players, 4 stars and variation 0.02 give 1.52 + 0.10 = 1.62, so the ask is 3,240,000.
        if (player.getStars() == 4.0) {
            calculateMore = 0.10; // hardcoded value
            additionCompute += calculateMore;
        } else if (player.getStars() > 4.0) { // hardcoded value
            calculateMore = 0.22; // hardcoded value
            additionCompute += calculateMore;
        }
        return (int) Math.round(player.getMarketValue() * additionCompute / 1000.0) * 1000;
    }

    /**
     * Returns true unless a roll succeeds for a player of 2 stars or more and a club whose rank
     * passes a cutoff. Higher ranks and more stars raise the chance of false, and ranks are
     * checked from the highest cutoff down, so only the first one passed applies. Example: a
     * 4-star player and rank 55 returns false when dice < 0.50. Players under 2 stars, star values
     * off these steps, and clubs below every cutoff always return true.
     */
    private boolean acceptsOffer(Player p, Team team) {
        double dice = Math.random();
        boolean counterAsking = true;
        if (p.getStars() == 2.0) { // hardcoded value
            if (team.getRank() > 65) { // hardcoded value
                counterAsking = !(dice < 0.10);
            }
        } else if (p.getStars() == 2.5) { // hardcoded value
            if (team.getRank() > 60) { // hardcoded value
                counterAsking = !(dice < 0.15);
            } else if (team.getRank() > 55) { // hardcoded value
                counterAsking = !(dice < 0.10);
            }
        } else if (p.getStars() == 3.0) { // hardcoded value
            if (team.getRank() > 60) { // hardcoded value
                counterAsking = !(dice < 0.25);
            } else if (team.getRank() > 55) { // hardcoded value
                counterAsking = !(dice < 0.15);
            } else if (team.getRank() > 50) { // hardcoded value
                counterAsking = !(dice < 0.10);
            }
        } else if (p.getStars() == 3.5) { // hardcoded value
            if (team.getRank() > 60) { // hardcoded value
                counterAsking = !(dice < 0.45);
            } else if (team.getRank() > 50) { // hardcoded value
                counterAsking = !(dice < 0.30);
            } else if (team.getRank() > 40) { // hardcoded value
                counterAsking = !(dice < 0.15);
            }
        } else if (p.getStars() == 4.0) { // hardcoded value
            if (team.getRank() > 60) { // hardcoded value
                counterAsking = !(dice < 0.65);
            } else if (team.getRank() > 50) { // hardcoded value
                counterAsking = !(dice < 0.50);
            } else if (team.getRank() > 40) { // hardcoded value
                counterAsking = !(dice < 0.25);
            } else if (team.getRank() > 30) {  // hardcoded value
                counterAsking = !(dice < 0.15);
            }
        } else if (p.getStars() == 4.5) { // hardcoded value
            if (team.getRank() > 60) { // hardcoded value
                counterAsking = !(dice < 0.85);
            } else if (team.getRank() > 50) { // hardcoded value
                counterAsking = !(dice < 0.75);
            } else if (team.getRank() > 40) { // hardcoded value
                counterAsking = !(dice < 0.55);
            } else if (team.getRank() > 28) { // hardcoded value
                counterAsking = !(dice < 0.25);
            } else if (team.getRank() > 24) { // hardcoded value
                counterAsking = !(dice < 0.20);
            } else if (team.getRank() > 20) { // hardcoded value
                counterAsking = !(dice < 0.10);
            }
        } else if (p.getStars() == 5.0) { // hardcoded value
            if (team.getRank() > 60) { // hardcoded value
                counterAsking = !(dice < 0.95);
            } else if (team.getRank() > 50) { // hardcoded value
                counterAsking = !(dice < 0.85);
            } else if (team.getRank() > 40) { // hardcoded value
                counterAsking = !(dice < 0.75);
            } else if (team.getRank() > 28) { // hardcoded value
                counterAsking = !(dice < 0.50);
            } else if (team.getRank() > 24) { // hardcoded value
                counterAsking = !(dice < 0.30);
            } else if (team.getRank() > 20) { // hardcoded value
                counterAsking = !(dice < 0.15);
            }
        }
        return counterAsking;
    }
}
