/*
 * Shows the transfer news screen and moves the game's transfer market forward in one pass.
 * onCreate reads the stored bids from the transfer centre, keeps the highest bid per listed
 * player, builds per-player bid summaries and passes them to the list adapter. It then starts
 * LoadTask, which settles the stored bids (cash, histories, team and manager stats, the user's
 * lineup) and clears the transfer centre. When the value read from getDay is 7 or less, the task
 * also picks players for computer teams to list, prices them, filters possible buyers through
 * several random and need-based stages, and stores a new bid per player. Many Integer-keyed maps
 * on the activity carry per-team data between these steps.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * Suppresses the Android lint suggestion to replace the Integer-keyed HashMap fields below with
 * SparseArray.
 */
@SuppressLint("UseSparseArrays")
public class Marketplace_news extends AppCompatActivity implements View.OnClickListener {
    /**
     * The only control that closes the screen; LoadTask makes it unclickable while its work runs
     * and clickable again afterwards.
     */
    protected Button transferButton;
    /**
     * Progress indicator shown by LoadTask.onPreExecute and hidden again by onPostExecute.
     */
    protected LinearLayout progressLayout;
    /**
     * currentSeason, currentMonth and currentWindow are read in onCreate from getSeason, getWeek
     * and getDay; the first two are passed to the history inserts in processTransfers, and
     * currentWindow decides whether LoadTask generates new offers.
     */
    private int currentSeason;
    private int currentMonth;
    private int currentWindow;
    /**
     * Read from InfoDatabaseHelper.getPlayerId in onCreate; it marks the user's team in the bid
     * summaries and the lineup update, and generateOffers removes that team from the lists of
     * sellers and buyers.
     */
    private int userTeamId;
    /**
     * Filled in loadClubData from PlayerDatabase.getPlayerNamesById and handed to
     * TransferNewsAdapter.
     */
    private HashMap<Integer, String> clubNames = new HashMap<>();
    /**
     * Filled in loadClubData from TeamDatabase.getTeamNames and handed to TransferNewsAdapter.
     */
    private HashMap<Integer, String> clubBadges = new HashMap<>();
    /**
     * Team id to the value of PlayerDatabase.getAverageOverallByTeam, loaded by loadSeasons;
     * matchOffers divides a listed player's overall score by the buyer's entry, so it must be
     * loaded before generateOffers runs.
     */
    private HashMap<Integer, Integer> playerSeasons = new HashMap<>();
    /**
     * Team id to the result of Team.bankruptIndex, set in generateOffers for every team except the
     * user's; its sign and size decide which teams list a player, how pickBestOffer scores
     * players, each buyer's affordability and bid, and calculateFee's multiplier.
     */
    private HashMap<Integer, Double> playerValues = new HashMap<>();
    /**
     * goalkeeperRating through strikerRating hold, per team id, the counts that the PlayerDatabase
     * count methods return for each position index and side pairing; generateOffers fills them,
     * and pickBestOffer only considers a position whose count is above its threshold.
     */
    private HashMap<Integer, Integer> goalkeeperRating = new HashMap<>();
    private HashMap<Integer, Integer> centreBackRating = new HashMap<>();
    private HashMap<Integer, Integer> fullBackRating = new HashMap<>();
    private HashMap<Integer, Integer> centralMidRating = new HashMap<>();
    private HashMap<Integer, Integer> wideMidRating = new HashMap<>();
    private HashMap<Integer, Integer> forwardRating = new HashMap<>();
    private HashMap<Integer, Integer> strikerRating = new HashMap<>();
    /**
     * Filled in generateOffers; teams whose entry is 18 or less list no player, and calculateFee
     * picks its multiplier branch from it.
     */
    private HashMap<Integer, Integer> playerAges = new HashMap<>();
    /**
     * Rows from getDistinctPlayerSales, read in onCreate; each row's player id is matched against
     * candidates to build bestOffers and the bid summaries.
     */
    private ArrayList<TransferOffer> targets = new ArrayList<>();
    /**
     * Every stored bid from getAllTransfers, read in onCreate before LoadTask clears the transfer
     * centre.
     */
    private ArrayList<TransferOffer> candidates = new ArrayList<>();
    /**
     * Player id to the value of getValuesByPlayerId, handed to the adapter.
     */
    private HashMap<Integer, Integer> playerSquadIds = new HashMap<>();
    /**
     * Per player id, the user's bid (0 when the user made none), written only when the user is not
     * the top bidder.
     */
    private HashMap<Integer, Integer> userBidAmounts = new HashMap<>();
    /**
     * topBidTeams and topBidAmounts give, per player id, the buyer and size of the highest bid
     * above 0; both are 0 when no bid exceeds 0.
     */
    private HashMap<Integer, Integer> topBidTeams = new HashMap<>();
    private HashMap<Integer, Integer> topBidAmounts = new HashMap<>();

    @Override
    public void onClick(View v) {
        if (v == transferButton) {
            finish();
        }
    }

    /**
     * Back never leaves this screen: the method shows a toast and does not call super, so
     * transferButton is the only way out.
     */
    @Override
    public void onBackPressed() {
        Toast.makeText(getApplicationContext(), getString(R.string.backpressed),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_marketplace_news);

        if (Build.VERSION.SDK_INT != 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        TransferCentreDbHelper transferCentreDbHelper;
        ListView transferNewsListView;

        transferButton = findViewById(R.id.bt_transfer_news);
        transferButton.setOnClickListener(this);

        transferCentreDbHelper = new TransferCentreDbHelper(this);

        // Stored bids are read here, before LoadTask's processTransfers settles and clears them,
        // so the list reflects the transfer centre as it stood before this settlement.
        targets = transferCentreDbHelper.getDistinctPlayerSales();
        candidates = transferCentreDbHelper.getAllTransfers();
        transferCentreDbHelper.close();

        // selectBestOffers needs both lists loaded; it fills bestOffers, which the adapter
        // receives below.
        selectBestOffers();

        InfoDatabaseHelper infoDatabaseHelper = new InfoDatabaseHelper(this);
        // The user's team id has to be known before computeBidSummaries runs, because it separates
        // the user's bid from the others.
        userTeamId = infoDatabaseHelper.getPlayerId();

        // Season and week are kept on the activity because processTransfers, which runs later in
        // the background, writes them into the histories.
        currentSeason = infoDatabaseHelper.getSeason();
        currentMonth = infoDatabaseHelper.getWeek();
        currentWindow = infoDatabaseHelper.getDay();

        infoDatabaseHelper.close();

        loadClubData();

        if (targets.size() > 0) {
            computeBidSummaries();
        }

        transferNewsListView = findViewById(R.id.listview_transfernews);

        // LoadTask changes none of the collections passed here, so the list keeps showing the data
        // gathered above while the background work runs.
        TransferNewsAdapter transferNewsAdapter = new TransferNewsAdapter(this, bestOffers, clubNames, clubBadges, topBidTeams, topBidAmounts, userBidAmounts, userTeamId, playerSquadIds);
        transferNewsListView.setAdapter(transferNewsAdapter);
        progressLayout = findViewById(R.id.linlaHeaderProgress);
        // The task runs only on a fresh start, not when the activity is rebuilt from saved state,
        // so settlement and offer generation are not repeated for the same visit.
        if (savedInstanceState == null) {
            LoadTask loadTask = new LoadTask(this);
            loadTask.execute();
        }
    }

    /**
     * Runs settlement and offer generation off the main thread; it holds the activity through a
     * WeakReference so a pending task does not keep a destroyed activity reachable, and each
     * callback skips its work when the activity is gone or finishing.
     */
    private static class LoadTask extends AsyncTask<Void, Void, Void> {
        private WeakReference<Marketplace_news> activityRef;
        LoadTask(Marketplace_news context) {
            activityRef = new WeakReference<>(context);
        }
        @Override
        protected void onPreExecute() {
            Marketplace_news activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                activity.progressLayout.setVisibility(View.VISIBLE);
                activity.transferButton.setClickable(false);
            }
        }
        @Override
        protected Void doInBackground(Void... voids) {
            Marketplace_news activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                activity.processTransfers();
                if (activity.currentWindow <= 7) {
                    // loadSeasons must come before generateOffers because matchOffers reads
                    // playerSeasons for every candidate buyer.
                    activity.loadSeasons();
                    activity.generateOffers();
                }
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void unused) {
            // Both clock readings are taken inside this callback; the printed figure is their
            // difference in nanoseconds divided by 10,000,000.
            long startTime = System.nanoTime();
            Marketplace_news activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                long endTime = System.nanoTime();
                long took = endTime - startTime;
                System.out.println("------------");
                System.out.println("------------");
                System.out.println(took / 10000000);
                activity.progressLayout.setVisibility(View.GONE);
                activity.transferButton.setClickable(true);
            }
        }
    }

    /**
     * Settles the stored bids: adjusts every team's cash, moves the sold players and records each
     * deal in player, transfer, team and manager data, clears sold players from the user's lineup,
     * then empties the transfer centre. All helpers are opened at the start and closed at the end.
     */
    private void processTransfers() {
        PlayerDatabase playerDatabase = new PlayerDatabase(this);
        TeamDatabase teamDatabase = new TeamDatabase(this);
        LineupDatabaseHelper lineupDatabaseHelper = new LineupDatabaseHelper(this);
        ManagerDatabase2 manager1Database = new ManagerDatabase2(this);
        TransferHistoryDatabase transferHistoryDb = new TransferHistoryDatabase(this);
        TransferCentreDbHelper transferCentreDbHelper = new TransferCentreDbHelper(this);
        PlayerHistoryDatabase playerHistoryDatabase = new PlayerHistoryDatabase(this);
        // generateOffers subtracts each bid it stores from the bidder's cash; here each buyer's
        // total from getBuyerTotals is added to its cash before any sale is charged.
        HashMap<Integer, Long> teamCashes = teamDatabase.getCashByTeamIdMap();
        HashMap<Integer, Long> transferCentreBuyingFees = transferCentreDbHelper.getBuyerTotals();

        // Replacing the value of an existing key is not a structural change, so calling put inside
        // the entrySet loop does not break the iteration.
        for (Map.Entry<Integer, Long> cash : teamCashes.entrySet()) {
            int teamId = cash.getKey();
            for (Map.Entry<Integer, Long> fee : transferCentreBuyingFees.entrySet()) {
                if (fee.getKey() == teamId) {
                    teamCashes.put(teamId, cash.getValue() + fee.getValue());
                }
            }
        }
        // offers come from getMaxOfferTransfers; any offer for a player who also has a
        // higher-valued offer in getRejectedHighOffers is removed and not settled.
        ArrayList<TransferOffer> offers = transferCentreDbHelper.getMaxOfferTransfers();
        ArrayList<TransferOffer> finalizedOffers = transferCentreDbHelper.getRejectedHighOffers();
        // remove(i--) steps the index back so the element shifted into slot i is still checked.
        // Example: offers for players 7 (value 100) and 9 (value 200) with a rejected 150 for
        // player 7 drop the first, and i returns to 0 for player 9's offer.
        for (int i = 0; i < offers.size(); i++) {
            for (int j = 0; j < finalizedOffers.size(); j++) {
                if (finalizedOffers.get(j).getId_player() == offers.get(i).getId_player()) {
                    if (finalizedOffers.get(j).getofferValue() > offers.get(i).getofferValue()) {
                        offers.remove(i--);
                        break;
                    }
                }
            }
        }
        // The seller gains each remaining offer's value and, in the next loop, the buyer pays it;
        // a team on several deals gets the net of all of them.
        for (int i = 0; i < offers.size(); i++) {
            for (Map.Entry<Integer, Long> cash : teamCashes.entrySet()) {
                int teamId = cash.getKey();
                if (offers.get(i).getId_team_seller() == teamId) {
                    teamCashes.put(teamId, cash.getValue() + offers.get(i).getofferValue());
                }
            }
        }
        for (int i = 0; i < offers.size(); i++) {
            for (Map.Entry<Integer, Long> cash : teamCashes.entrySet()) {
                int teamId = cash.getKey();
                if (offers.get(i).getId_team_buyer() == teamId) {
                    teamCashes.put(teamId, cash.getValue() - offers.get(i).getofferValue());
                }
            }
        }

        teamDatabase.updateCashes(teamCashes);

        // The player, roster, transfer and assignment records are all written from the same
        // filtered offers list, so they hold the same deals that were charged above.
        playerHistoryDatabase.deactivatePlayers(offers);
        playerHistoryDatabase.insertRosterPlayers(offers, currentSeason, this);
        transferHistoryDb.insertTransfers(currentSeason, currentMonth, offers, this);

        playerDatabase.updateTeamAssignments(offers);

        // Read after updateCashes, so the rows rewritten by deleteAllTeams/insertTeams carry the new
        // cash.
        ArrayList<Team> teams = teamDatabase.getAllTeams();

        // Adds each deal to the seller's out totals and the buyer's in totals. The All totals use
        // millions with one decimal: Math.round(value / 100000) / 10 turns 2,345,000 into
        // round(23.45) = 23 and then 2.3. The top transfer and its player id change only for a
        // strictly larger value.
        for (int i = 0; i < offers.size(); i++) {
            for (int j = 0; j < teams.size(); j++) {
                if (teams.get(j).getId() == offers.get(i).getId_team_seller()) {
                    teams.get(j).setTransfersOut(teams.get(j).getTransfersOut() + offers.get(i).getofferValue());
                    teams.get(j).setAllTransferOut(teams.get(j).getAllTransferOut() + Math.round((double) offers.get(i).getofferValue() / 100000.0) / 10.0);
                    if (offers.get(i).getofferValue() > teams.get(j).getTopTransferOut()) {
                        teams.get(j).setTopTransferOut(offers.get(i).getofferValue());
                        teams.get(j).setTopTransferOut_id(offers.get(i).getId_player());
                    }
                }
                if (teams.get(j).getId() == offers.get(i).getId_team_buyer()) {
                    teams.get(j).setTransfersIn(teams.get(j).getTransfersIn() + offers.get(i).getofferValue());
                    teams.get(j).setAllTransferIn(teams.get(j).getAllTransferIn() + Math.round((double) offers.get(i).getofferValue() / 100000.0) / 10.0);
                    if (offers.get(i).getofferValue() > teams.get(j).getTopTransferIn()) {
                        teams.get(j).setTopTransferIn(offers.get(i).getofferValue());
                        teams.get(j).setTopTransferIn_id(offers.get(i).getId_player());
                    }
                }
            }
        }
        // The team table is replaced wholesale: every row is deleted and the edited in-memory list
        // is written back.
        teamDatabase.deleteAllTeams();
        teamDatabase.insertTeams(teams);
        teams.clear();

        // Manager rows get the same rounded millions as income or spending, plus one sold or
        // bought per deal, and are rewritten wholesale like the teams.
        ArrayList<ManagerInfo> leagueRows = manager1Database.getAll();

        for (int i = 0; i < offers.size(); i++) {
            for (int j = 0; j < leagueRows.size(); j++) {
                if (leagueRows.get(j).getTeamId() == offers.get(i).getId_team_seller()) {
                    leagueRows.get(j).setTransferIncome(leagueRows.get(j).getTransferIncome() + Math.round((double) offers.get(i).getofferValue() / 100000.0) / 10.0);
                    leagueRows.get(j).setPlayersSold(leagueRows.get(j).getPlayersSold() + 1);
                }
                if (leagueRows.get(j).getTeamId() == offers.get(i).getId_team_buyer()) {
                    leagueRows.get(j).setTransferSpending(leagueRows.get(j).getTransferSpending() + Math.round((double) offers.get(i).getofferValue() / 100000.0) / 10.0);
                    leagueRows.get(j).setPlayersBought(leagueRows.get(j).getPlayersBought() + 1);
                }
            }
        }

        manager1Database.deleteAll();
        manager1Database.insertAll(leagueRows);
        leagueRows.clear();

        // Players sold by the user's team are removed from its lineup
        for (int i = 0; i < offers.size(); i++) {
            if (offers.get(i).getId_team_seller() == userTeamId) {
                // The lineup is loaded and saved once per sale by the user's team, so several
                // sales each start from the previous save; every slot holding the sold player id
                // is set to 0.
                HashMap<Integer, Integer> squad = lineupDatabaseHelper.loadLineup();
                for (Map.Entry<Integer, Integer> player : squad.entrySet()) {
                    if (player.getValue() == offers.get(i).getId_player()) {
                        player.setValue(0);
                    }
                }
                lineupDatabaseHelper.saveLineup(squad);
            }
        }

        // Clearing comes after all records are written; the bids shown on screen were already
        // copied in onCreate.
        transferCentreDbHelper.clearTransfers();

        playerHistoryDatabase.close();
        transferHistoryDb.close();
        lineupDatabaseHelper.close();
        manager1Database.close();
        playerDatabase.close();
        teamDatabase.close();
        transferCentreDbHelper.close();
    }

    /**
     * One entry per targets row, built by selectBestOffers before the adapter is created.
     */
    private ArrayList<TransferOffer> bestOffers = new ArrayList<>();

    /**
     * For each target, scans every candidate with the same player id and keeps the one with the
     * highest offer value; highestBid starts at -1 so an offer of 0 still counts, and on equal
     * values the earliest candidate wins.
     */
    private void selectBestOffers() {
        for (int i = 0; i < targets.size(); i++) {
            int highestBid = -1;
            int highestBidIndex = 0;
            for (int j = 0; j < candidates.size(); j++) {
                if (candidates.get(j).getId_player() == targets.get(i).getId_player()) {
                    if (candidates.get(j).getofferValue() > highestBid) {
                        highestBid = candidates.get(j).getofferValue();
                        highestBidIndex = j;
                    }
                }
            }
            bestOffers.add(candidates.get(highestBidIndex));
        }
    }

    /**
     * Loads playerSeasons; called from the background task just before generateOffers.
     */
    private void loadSeasons() {
        PlayerDatabase playerDatabase = new PlayerDatabase(this);
        playerSeasons = playerDatabase.getAverageOverallByTeam();
        playerDatabase.close();
    }

    /**
     * Reads the adapter's name and value maps in onCreate, closing each helper right after its
     * read.
     */
    private void loadClubData() {
        PlayerDatabase playerDatabase = new PlayerDatabase(this);
        clubNames = playerDatabase.getPlayerNamesById();
        playerSquadIds = playerDatabase.getValuesByPlayerId();
        playerDatabase.close();

        TeamDatabase teamDatabase = new TeamDatabase(this);
        clubBadges = teamDatabase.getTeamNames();
        teamDatabase.close();
    }

    /**
     * For each target, scans the candidates for that player: the leading bid is the first strictly
     * larger value starting from 0, and the user's bid is the last candidate whose buyer is the
     * user. Example: bids of 300 by team 4, 500 by team 9 and 200 by the user give a top bid of
     * 500 by team 9 and a user entry of 200.
     */
    private void computeBidSummaries() {
        for (int j = 0; j < targets.size(); j++) {
            int leadingAmount = 0;
            int leadingBidderId = 0;
            int userBidAmount = 0;
            for (int k = 0; k < candidates.size(); k++) {
                if (targets.get(j).getId_player() == candidates.get(k).getId_player()) {
                    if (candidates.get(k).getofferValue() > leadingAmount) {
                        leadingAmount = candidates.get(k).getofferValue();
                        leadingBidderId = candidates.get(k).getId_team_buyer();
                    }
                    if (candidates.get(k).getId_team_buyer() == userTeamId) {
                        userBidAmount = candidates.get(k).getofferValue();
                    }
                }
            }
            // When the user leads, no userBidAmounts entry is written for that player.
            if (userTeamId != leadingBidderId) {
                userBidAmounts.put(targets.get(j).getId_player(), userBidAmount);
            }
            topBidTeams.put(targets.get(j).getId_player(), leadingBidderId);
            topBidAmounts.put(targets.get(j).getId_player(), leadingAmount);
        }
    }

    /**
     * Builds this round of computer sales: drops the user's team, records per-team position
     * counts, squad size and assessment, picks which teams list a player, then hands the chosen
     * players to matchOffers together with the remaining teams.
     */
    private void generateOffers() {
        ArrayList<Player> targetsForTransfer = new ArrayList<>();
        TeamDatabase teamDatabase = new TeamDatabase(this);
        ArrayList<Team> teams = teamDatabase.getAllTeams();
        teamDatabase.close();
        PlayerDatabase playerDatabase = new PlayerDatabase(this);

        // Removing the user's team here keeps it out of the sellers below and out of the buyers in
        // matchOffers, which receives this same list.
        for (int i = 0; i < teams.size(); i++) {
            if (teams.get(i).getId() == userTeamId) {
                teams.remove(i);
            }
        }

        for (int i = 0; i < teams.size(); i++) {
            int GKRating = playerDatabase.countUnassignedInTeam(teams.get(i).getId());
            int CBRating = playerDatabase.countPosition1WithSecondary0(teams.get(i).getId());
            int FBRating = playerDatabase.countPosition1WithSecondary1(teams.get(i).getId());
            int CMRating = playerDatabase.countPosition2WithSecondary0(teams.get(i).getId());
            int WMRating = playerDatabase.countPosition2WithSecondary1(teams.get(i).getId());
            int FWRating = playerDatabase.countPosition3WithSecondary0(teams.get(i).getId());
            int STRating = playerDatabase.countPosition3WithSecondary1(teams.get(i).getId());
            // playerAges holds this countPlayersInTeam value per team id.
            int teamAvgAge = playerDatabase.countPlayersInTeam(teams.get(i).getId());
            // bankruptIndex is stored in playerValues as the team's assessment, read later by
            // calculateFee, pickBestOffer and the affordability and bid stages.
            double teamAssessment = teams.get(i).bankruptIndex(this);
            playerValues.put(teams.get(i).getId(), teamAssessment);
            goalkeeperRating.put(teams.get(i).getId(), GKRating);
            centreBackRating.put(teams.get(i).getId(), CBRating);
            fullBackRating.put(teams.get(i).getId(), FBRating);
            centralMidRating.put(teams.get(i).getId(), CMRating);
            wideMidRating.put(teams.get(i).getId(), WMRating);
            forwardRating.put(teams.get(i).getId(), FWRating);
            strikerRating.put(teams.get(i).getId(), STRating);
            playerAges.put(teams.get(i).getId(), teamAvgAge);
        }

        playerDatabase.close();

        for (int i = 0; i < teams.size(); i++) {
            // randomSeed lies in [0, 1/2.7), so the chance a team lists a player is 2.7 times the
            // threshold. An assessment of 0 gives a threshold of 0.1, about 27 percent; -1,950,000
            // adds 1,950,000 / 15,000,000 / 1.95 = 0.0667, about 45 percent; 2,925,000 or more
            // leaves no chance.
            double randomSeed = Math.random() / 2.7;
            if (teams.get(i).getId() != userTeamId) {
                if (randomSeed < 0.1 - (playerValues.get(teams.get(i).getId()) / 15000000.0 / 1.95) && playerAges.get(teams.get(i).getId()) > 18) {
                    // pickBestOffer reads the rating maps and playerValues for this team, so the
                    // loop above must run first; a null result means no player qualified.
                    Player player = pickBestOffer(teams.get(i).getId());
                    if (player != null) {
                        targetsForTransfer.add(player);
                    }
                }
            }
        }

        matchOffers(targetsForTransfer, teams);
    }

    /**
     * For each listed player, narrows the buying teams through five filter stages, each writing
     * its output into whichever of teams2 and teams3 is empty, then computes a bid from each
     * remaining team, keeps at most five bids at random, stores the highest as a transfer and
     * charges it to the buyer. targets here is the parameter, not the field.
     */
    private void matchOffers(ArrayList<Player> targets, ArrayList<Team> teams) {
        TransferCentreDbHelper transferCentreDbHelper = new TransferCentreDbHelper(this);
        HashMap<Integer, Integer> teamSizes = new HashMap<>();
        ArrayList<Integer> bids = new ArrayList<>();
        ArrayList<Team> suitableTeams = new ArrayList<>();
        PlayerDatabase playerDatabase = new PlayerDatabase(this);

        // Squad sizes are read once before the loop and are not updated as bids are placed in this
        // run.
        for (int i = 0; i < teams.size(); i++) {
            int teamSize = playerDatabase.countPlayersInTeam(teams.get(i).getId());
            teamSizes.put(teams.get(i).getId(), teamSize);
        }

        playerDatabase.close();

        for (int i = 0; i < targets.size(); i++) {
            // teams2 copies the list but shares the Team objects, so the cash deducted from a
            // winning bidder at the end carries into the stages for later players.
            ArrayList<Team> teams2 = new ArrayList<>(teams);
            ArrayList<Team> teams3 = new ArrayList<>();
            HashMap<Integer, Integer> adjustedSalaries = new HashMap<>();
            int targetReputation = 1;
            // The listed player's getId() is compared with team ids: the matching team is the
            // seller, its rank is kept as targetReputation, and it is taken out of the buyers;
            // targetReputation stays 1 if no team matches.
            for (int j = 0; j < teams2.size(); j++) {
                if (teams2.get(j).getId() == targets.get(i).getId()) {
                    targetReputation = teams2.get(j).getRank();
                    teams2.remove(j);
                    break;
                }
            }
            // The asking price is drawn once per player and is the floor every bid has to meet.
            int askedFee = calculateFee(targets.get(i));
            // Each stage keeps the teams that pass its filter; if none pass, all candidates are kept
            if (askedFee >= targets.get(i).getMarketValue()) {
                for (int j = 0; j < teams2.size(); j++) {
                    if (teams2.get(j).getId() != targets.get(i).getId()) {
                        double randomSeed = Math.random();
                        // value is the premium over market value, and offerMade true drops the
                        // team. Example: a price of 1.3 times market gives 0.3 and a threshold of
                        // 0.3 * 0.5 + 0.15 = 0.30, so each team is dropped with a 30 percent
                        // chance; at exactly market value the threshold is 0 and no team is
                        // dropped.
                        double value = (double) askedFee / (double) targets.get(i).getMarketValue();
                        value -= 1;
                        boolean offerMade;
                        if (value < 0.1) {
                            offerMade = randomSeed < (value * 2);
                        } else if (value < 0.7) {
                            offerMade = randomSeed < (value * 0.5 + 0.15);
                        } else if (value < 1.3) {
                            offerMade = randomSeed < (value * 0.3 + 0.29);
                        } else if (value < 2.0) {
                            offerMade = randomSeed < (value * 0.2 + 0.42);
                        } else {
                            offerMade = value > 0.2 && randomSeed < (value * 0.1 + 0.62);
                        }
                        if (!offerMade) {
                            teams3.add(teams2.get(j));
                        }
                    } else {
                        targetReputation = teams2.get(j).getRank();
                    }
                }
            }
            if (teams3.size() > 0) {
                teams2.clear();
            } else {
                teams3.addAll(teams2);
                teams2.clear();
            }
            // Affordability filter
            for (int j = 0; j < teams3.size(); j++) {
                // adjustedSalaries is filled only here, for every team still in the running; the
                // bid stage later looks up each remaining team's entry, so this loop has to keep
                // covering every team that later stages can pass on.
                adjustedSalaries.put(teams3.get(j).getId(), targets.get(i).calculateAdjustedSalary(targetReputation, teams3.get(j).getRank()));
                double teamValue = playerValues.get(teams3.get(j).getId());
                double valueBundle = teamValue - (double) adjustedSalaries.get(teams3.get(j).getId());
                // cash1 and cash2 add 26 or 52 times the assessment minus the adjusted salary to
                // the team's cash, then subtract the asked fee. Example: cash 10,000,000, a
                // difference of -500,000 and a fee of 3,000,000 give -6,000,000 and -19,000,000;
                // with a market value of 2,000,000 the first rule drops the team.
                double cash1 = ((double) teams3.get(j).getCash() + 26 * valueBundle - (double) askedFee);
                double cash2 = ((double) teams3.get(j).getCash() + 52 * valueBundle - (double) askedFee);
                double randomSeed = Math.random();
                boolean offerMade = false;
                // The rules are checked in order and the first match decides: drop for sure, drop
                // with a 75 or 50 percent chance, or keep the team when no rule matches.
                if (cash1 < targets.get(i).getMarketValue() && cash2 < 0) {
                    offerMade = true;
                } else if (cash1 > -targets.get(i).getMarketValue() && cash2 < 0) {
                    offerMade = randomSeed < 0.75;
                } else if (cash1 > 0 && cash2 < 0) {
                    offerMade = randomSeed < 0.5;
                } else if (cash1 < targets.get(i).getMarketValue() && cash2 > 0) {
                    offerMade = randomSeed < 0.5;
                }
                if (!offerMade) {
                    teams2.add(teams3.get(j));
                }
            }
            if (teams2.size() > 0) {
                teams3.clear();
            } else {
                teams2.addAll(teams3);
                teams3.clear();
            }
            // Squad size and positional need filter
            for (int j = 0; j < teams2.size(); j++) {
                double randomSeed = Math.random();
                double randomSeed2 = Math.random();
                int teamSize = teamSizes.get((teams2.get(j).getId()));
                if (teams2.get(j).getId() != userTeamId) {
                    // Odds of dropping by squad size: none below 21, 18 percent at 21, rising to
                    // 80 percent at 25, certain above 25.
                    double probability = teamSize == 21 ? 0.18 : 0;
                    probability = teamSize == 22 ? 0.35 : probability;
                    probability = teamSize == 23 ? 0.45 : probability;
                    probability = teamSize == 24 ? 0.55 : probability;
                    probability = teamSize == 25 ? 0.8 : probability;
                    probability = teamSize > 25 ? 1 : probability;
                    boolean offerMade = randomSeed < probability;
                    // A crowded position overrides the size draw and drops the team: more than 2
                    // in the goalkeeper count, or more than 5 elsewhere, with 50 percent at
                    // exactly 5 and, except for position 1 side 0, 30 percent at exactly 4.
                    // randomSeed2 is one draw reused for these chances, and the last branch also
                    // takes any pairing not listed.
                    if (targets.get(i).getPositionIndex() == 0) {
                        if (playerDatabase.countUnassignedInTeam(teams2.get(j).getId()) > 2) {
                            offerMade = true;
                        }
                    } else if (targets.get(i).getPositionIndex() == 1 && targets.get(i).getSide() == 0) {
                        int teamRating = playerDatabase.countPosition1WithSecondary0(teams2.get(j).getId());
                        if (teamRating > 5) {
                            offerMade = true;
                        }
                        if (teamRating == 5 && randomSeed2 < 0.5) {
                            offerMade = true;
                        }
                    } else if (targets.get(i).getPositionIndex() == 1 && targets.get(i).getSide() == 1) {
                        int teamRating = playerDatabase.countPosition1WithSecondary1(teams2.get(j).getId());
                        if (teamRating > 5) {
                            offerMade = true;
                        }
                        if (teamRating == 5 && randomSeed2 < 0.5) {
                            offerMade = true;
                        }
                        if (teamRating == 4 && randomSeed2 < 0.3) {
                            offerMade = true;
                        }
                    } else if (targets.get(i).getPositionIndex() == 2 && targets.get(i).getSide() == 0) {
                        int teamRating = playerDatabase.countPosition2WithSecondary0(teams2.get(j).getId());
                        if (teamRating > 5) {
                            offerMade = true;
                        }
                        if (teamRating == 5 && randomSeed2 < 0.5) {
                            offerMade = true;
                        }
                        if (teamRating == 4 && randomSeed2 < 0.3) {
                            offerMade = true;
                        }
                    } else if (targets.get(i).getPositionIndex() == 2 && targets.get(i).getSide() == 1) {
                        int teamRating = playerDatabase.countPosition2WithSecondary1(teams2.get(j).getId());
                        if (teamRating > 5) {
                            offerMade = true;
                        }
                        if (teamRating == 5 && randomSeed2 < 0.5) {
                            offerMade = true;
                        }
                        if (teamRating == 4 && randomSeed2 < 0.3) {
                            offerMade = true;
                        }
                    } else if (targets.get(i).getPositionIndex() == 3 && targets.get(i).getSide() == 0) {
                        int teamRating = playerDatabase.countPosition3WithSecondary0(teams2.get(j).getId());
                        if (teamRating > 5) {
                            offerMade = true;
                        }
                        if (teamRating == 5 && randomSeed2 < 0.5) {
                            offerMade = true;
                        }
                        if (teamRating == 4 && randomSeed2 < 0.3) {
                            offerMade = true;
                        }
                    } else {
                        int teamRating = playerDatabase.countPosition3WithSecondary1(teams2.get(j).getId());
                        if (teamRating > 5) {
                            offerMade = true;
                        }
                        if (teamRating == 5 && randomSeed2 < 0.5) {
                            offerMade = true;
                        }
                        if (teamRating == 4 && randomSeed2 < 0.3) {
                            offerMade = true;
                        }
                    }
                    if (!offerMade) {
                        teams3.add(teams2.get(j));
                    }
                }
            }
            if (teams3.size() > 0) {
                teams2.clear();
            } else {
                teams3.addAll(teams2);
                teams2.clear();
            }
            // Highly rated players are rarely bought by low tier teams
            if (targets.get(i).getStars() > 3) {
                // One draw serves every team for this player, so all teams in the same division
                // get the same outcome; teams outside divisions 3 to 5, and division 3 for
                // 3.5-star players, are always kept.
                double randomSeed = Math.random();
                for (int j = 0; j < teams3.size(); j++) {
                    boolean offerMade = false;
                    if (targets.get(i).getStars() == 5) {
                        if (teams3.get(j).getDivision() == 5) {
                            offerMade = randomSeed < 0.9;
                        } else if (teams3.get(j).getDivision() == 4) {
                            offerMade = randomSeed < 0.8;
                        } else if (teams3.get(j).getDivision() == 3) {
                            offerMade = randomSeed < 0.5;
                        }
                    } else if (targets.get(i).getStars() == 4.5) {
                        if (teams3.get(j).getDivision() == 5) {
                            offerMade = randomSeed < 0.8;
                        } else if (teams3.get(j).getDivision() == 4) {
                            offerMade = randomSeed < 0.6;
                        } else if (teams3.get(j).getDivision() == 3) {
                            offerMade = randomSeed < 0.3;
                        }
                    } else if (targets.get(i).getStars() == 4) {
                        if (teams3.get(j).getDivision() == 5) {
                            offerMade = randomSeed < 0.65;
                        } else if (teams3.get(j).getDivision() == 4) {
                            offerMade = randomSeed < 0.5;
                        } else if (teams3.get(j).getDivision() == 3) {
                            offerMade = randomSeed < 0.15;
                        }
                    } else if (targets.get(i).getStars() == 3.5) {
                        if (teams3.get(j).getDivision() == 5) {
                            offerMade = randomSeed < 0.45;
                        } else if (teams3.get(j).getDivision() == 4) {
                            offerMade = randomSeed < 0.2;
                        }
                    }
                    if (!offerMade) {
                        teams2.add(teams3.get(j));
                    }
                }
            }
            if (teams2.size() > 0) {
                teams3.clear();
            } else {
                teams2.addAll(teams3);
                teams3.clear();
            }
            // Low rated players are rarely bought by high tier teams
            double randomSeed = Math.random();
            // Again one shared draw per player; division 1 teams always drop 1-star players, and
            // players above 3 stars pass this stage unchanged.
            for (int j = 0; j < teams2.size(); j++) {
                boolean offerMade = false;
                if (targets.get(i).getStars() == 1) {
                    if (teams2.get(j).getDivision() == 1) {
                        offerMade = true;
                    } else if (teams2.get(j).getDivision() == 2) {
                        offerMade = randomSeed < 0.9;
                    } else if (teams2.get(j).getDivision() == 3) {
                        offerMade = randomSeed < 0.5;
                    }
                } else if (targets.get(i).getStars() == 1.5) {
                    if (teams2.get(j).getDivision() == 1) {
                        offerMade = randomSeed < 0.95;
                    } else if (teams2.get(j).getDivision() == 2) {
                        offerMade = randomSeed < 0.85;
                    } else if (teams2.get(j).getDivision() == 3) {
                        offerMade = randomSeed < 0.3;
                    }
                } else if (targets.get(i).getStars() == 2) {
                    if (teams2.get(j).getDivision() == 1) {
                        offerMade = randomSeed < 0.9;
                    } else if (teams2.get(j).getDivision() == 2) {
                        offerMade = randomSeed < 0.75;
                    }
                } else if (targets.get(i).getStars() == 2.5) {
                    if (teams2.get(j).getDivision() == 1) {
                        offerMade = randomSeed < 0.85;
                    } else if (teams2.get(j).getDivision() == 2) {
                        offerMade = randomSeed < 0.55;
                    }
                } else if (targets.get(i).getStars() == 3) {
                    if (teams2.get(j).getDivision() == 1) {
                        offerMade = randomSeed < 0.6;
                    } else if (teams2.get(j).getDivision() == 2) {
                        offerMade = randomSeed < 0.3;
                    }
                }
                if (!offerMade) {
                    teams3.add(teams2.get(j));
                }
            }
            if (teams3.size() > 0) {
                teams2.clear();
            } else {
                teams3.addAll(teams2);
                teams2.clear();
            }
            // Each remaining team computes its bid
            for (int j = 0; j < teams3.size(); j++) {
                // Each remaining team's bid starts from a multiplier built from its surplus tier,
                // the talent ratio and bonuses, and is then scaled from the market value and the
                // asked fee.
                double teamValue = playerValues.get(teams3.get(j).getId());
                double randomSeed2 = Math.random() / 5;
                // The scaled difference is (assessment − adjusted salary) × 26 / 50,000,000. A
                // difference of 1,000,000 gives 0.52.
                double adjustedOverall = (teamValue - adjustedSalaries.get(teams3.get(j).getId())) * 26 / 50000000;
                // talent is the player's overall score divided by the buying team's playerSeasons
                // average; 1.0 means equal to that average.
                double talent = (targets.get(i).getOverallScore() / (double) playerSeasons.get(teams3.get(j).getId()));
                double value = 0;
                // Below -0.12 value stays 0, so the multiplier reduces to randomSeed2 - 0.1 plus
                // any star bonus; the tiers peak at 1.3 for scaled surpluses from 0.03 up to 0.1.
                if (!(adjustedOverall < -0.12)) {
                    if (adjustedOverall >= -0.12 && adjustedOverall < -0.05) {
                        value = 0.4;
                    } else if (adjustedOverall >= -0.05 && adjustedOverall < 0) {
                        value = 0.5;
                    } else if (adjustedOverall >= 0 && adjustedOverall < 0.03) {
                        value = 0.8;
                    } else if (adjustedOverall >= 0.03 && adjustedOverall < 0.06) {
                        value = 1.3;
                    } else if (adjustedOverall >= 0.06 && adjustedOverall < 0.1) {
                        value = 1.3;
                    } else if (adjustedOverall >= 0.1 && adjustedOverall < 0.15) {
                        value = 1.15;
                    } else if (adjustedOverall >= 0.15 && adjustedOverall < 0.25) {
                        value = 1.15;
                    } else if (adjustedOverall >= 0.25 && adjustedOverall < 0.35) {
                        value = 1.1;
                    } else if (adjustedOverall >= 0.35 && adjustedOverall < 0.5) {
                        value = 1.03;
                    } else if (adjustedOverall >= 0.5) {
                        value = 1;
                    }
                }
                // talentFactor peaks at 1.35 for a ratio from 1.0 up to 1.05 and falls on either
                // side, then gains talent / 4.5.
                double talentFactor = 0;
                if (talent < 0.6) {
                    talentFactor = 0.4;
                } else if (talent >= 0.6 && talent < 0.8) {
                    talentFactor = 0.6;
                } else if (talent >= 0.8 && talent < 0.9) {
                    talentFactor = 0.75;
                } else if (talent >= 0.9 && talent < 0.93) {
                    talentFactor = 0.85;
                } else if (talent >= 0.93 && talent < 0.96) {
                    talentFactor = 1;
                } else if (talent >= 0.96 && talent < 1.0) {
                    talentFactor = 1.1;
                } else if (talent >= 1.0 && talent < 1.05) {
                    talentFactor = 1.35;
                } else if (talent >= 1.05 && talent < 1.08) {
                    talentFactor = 1.15;
                } else if (talent >= 1.08 && talent < 1.1) {
                    talentFactor = 1;
                } else if (talent >= 1.1 && talent < 1.2) {
                    talentFactor = 0.9;
                } else if (talent >= 1.2) {
                    talentFactor = 0.85;
                }
                talentFactor += talent / 4.5;
                // Example: tier 0.8 and talent 1.02 give talentFactor 1.35 + 0.227 = 1.577 and 0.8
                // * 1.577 * 0.9 = 1.135; subtracting 0.1 and adding a draw of 0.1 leaves 1.135.
                adjustedOverall = value * talentFactor * 0.9;
                adjustedOverall -= 0.1;
                adjustedOverall += randomSeed2;
                // Players of 4, 4.5 and 5 stars add 0.2, 0.35 and 0.45 to the multiplier.
                if (targets.get(i).getStars() == 4) {
                    adjustedOverall += 0.2;
                } else if (targets.get(i).getStars() == 4.5) {
                    adjustedOverall += 0.35;
                } else if (targets.get(i).getStars() == 5) {
                    adjustedOverall += 0.45;
                }
                // Squad size scales the multiplier: up 5 percent below 19, up 2 percent at 19,
                // down 5 and 15 percent at 24 and 25, and to 0 at 26 or more; the 0.35 bonus below
                // needs fewer than 21 players, so it cannot lift a zeroed multiplier.
                if (teamSizes.get((teams3.get(j).getId())) < 19) {
                    adjustedOverall *= 1.05;
                }
                if (teamSizes.get((teams3.get(j).getId())) == 19) {
                    adjustedOverall *= 1.02;
                }
                if (teamSizes.get((teams3.get(j).getId())) == 24) {
                    adjustedOverall *= 0.95;
                }
                if (teamSizes.get((teams3.get(j).getId())) == 25) {
                    adjustedOverall *= 0.85;
                }
                if (teamSizes.get((teams3.get(j).getId())) >= 26) {
                    adjustedOverall = 0;
                }
                // Teams with cash above 180,000,000, fewer than 21 players and a talentFactor
                // above 1.025 add 0.35.
                if (teams3.get(j).getCash() > 180000000 && teamSizes.get((teams3.get(j).getId())) < 21 && talentFactor > 1.025) {
                    adjustedOverall += 0.35;
                }
                // Above market value, the midpoint of market value and asked fee is also scaled by
                // market / asked. Example: market 2,000,000, asked 2,400,000 and multiplier 1.135
                // give 2,200,000 * 0.833 * 1.135, about 2,081,000, below the asked fee, so no bid;
                // with both at 2,000,000 the bid is 2,270,000.
                long actualFee = askedFee;
                if (askedFee > targets.get(i).getMarketValue()) {
                    actualFee = Math.round(((targets.get(i).getMarketValue() + askedFee) / 2.0 * (((double) targets.get(i).getMarketValue() / (double) askedFee)) * (adjustedOverall)));
                } else {
                    actualFee = Math.round(((targets.get(i).getMarketValue() + actualFee) / 2.0 * (adjustedOverall)));
                }
                double value2 = (double) actualFee;
                // A bid above 82 percent of the team's cash is replaced by 80 percent of cash
                // times 1 + randomSeed2, which lands between 80 and 96 percent of cash.
                if (value2 > teams3.get(j).getCash() * 0.82) {
                    actualFee = (int) Math.round(teams3.get(j).getCash() * 0.8 * (randomSeed2 + 1));
                }
                // actualFee is a long, so actualFee / 1000 is integer division and drops the
                // remainder before rounding: 2,270,440 becomes 2,270,000.
                actualFee = Math.round(actualFee / 1000) * 1000;
                // Only bids at or above the asked fee enter bids and suitableTeams, which are
                // always added to together so their indexes stay aligned.
                if (actualFee >= askedFee) {
                    bids.add((int) actualFee);
                    suitableTeams.add(teams3.get(j));
                }
            }
            if (bids.size() > 0) {
                if (bids.size() == suitableTeams.size()) {
                    // While more than five remain, each pass removes the index with the largest
                    // fresh random draw, a uniformly random entry, from both lists.
                    if (bids.size() > 5) {
                        while (bids.size() > 5) {
                            double highestVal = 0;
                            int highestValIndex = 0;
                            for (int j = 0; j < bids.size(); j++) {
                                double value = Math.random();
                                if (value > highestVal) {
                                    highestVal = value;
                                    highestValIndex = j;
                                }
                            }
                            bids.remove(highestValIndex);
                            suitableTeams.remove(highestValIndex);
                        }
                    }
                    // The highest bid wins; on equal bids the earlier entry keeps the lead.
                    if (bids.size() > 1) {
                        int highestBid = bids.get(0);
                        Team highestBidder = suitableTeams.get(0);
                        for (int j = 0; j < bids.size(); j++) {
                            if (bids.get(j) > highestBid) {
                                highestBid = bids.get(j);
                                highestBidder = suitableTeams.get(j);
                            }
                        }
                        bids.clear();
                        suitableTeams.clear();
                        bids.add(highestBid);
                        suitableTeams.add(highestBidder);
                    }
                    // This int holds calculateAdjustedSalary for the seller's and the winner's
                    // ranks and is stored with the transfer.
                    int adjustedOverall = targets.get(i).calculateAdjustedSalary(targetReputation, suitableTeams.get(0).getRank());
                    if (bids.get(0) >= askedFee) {
                        // The stored flag is 0 when isAcceptable returns true and 1 otherwise.
                        int accepted = 1;
                        if (isAcceptable(targets.get(i), suitableTeams.get(0))) {
                            accepted = 0;
                        }
                        transferCentreDbHelper.insertTransfer(targets.get(i).getSquadNumber(), suitableTeams.get(0).getId(), bids.get(0), targets.get(i).getId(), accepted, askedFee, adjustedOverall);
                    }
                    // The bid is charged to the winner both in memory, which later players in this
                    // run see through the shared Team object, and in TeamDatabase at once;
                    // processTransfers adds the buyer totals back at the next settlement.
                    suitableTeams.get(0).setCash(suitableTeams.get(0).getCash() - bids.get(0));
                    TeamDatabase teamDatabase = new TeamDatabase(this);
                    teamDatabase.setCash(suitableTeams.get(0).getCash(), suitableTeams.get(0).getId());
                    teamDatabase.close();
                    bids.clear();
                    suitableTeams.clear();
                }
            }
        }
        transferCentreDbHelper.close();
    }

    /**
     * Chooses the player team i puts up for sale, or null. Only positions whose count for the team
     * passes its threshold are eligible, each eligible player gets a random score, and the highest
     * score wins. A team with a negative assessment and fewer than 21 players multiplies the draw
     * by salary, so higher earners are likelier; otherwise the score is the draw alone. The maps
     * must already hold team i.
     */
    private Player pickBestOffer(int i) {
        PlayerDatabase playerDatabase = new PlayerDatabase(this);

        ArrayList<Player> player = playerDatabase.getPlayersByTeam(i);

        playerDatabase.close();

        // Sorted by salary, highest first; because only a strictly larger score replaces the
        // leader, this order decides ties.
        Collections.sort(player, new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                Player ppLhs = (Player) lhs;
                Player ppRhs = (Player) rhs;
                return ppRhs.getSalary() - ppLhs.getSalary();
            }
        });

        int indexer = -1;
        double value = 0;

        if (playerValues.get(i) < 0 && player.size() < 21) {
            for (int j = 0; j < player.size(); j++) {
                double value2 = 0;
                // Thresholds: more than 2 for position 0, both sides of position 1 and position 3
                // side 0; more than 3 for position 2 side 0; more than 1 for position 2 side 1 and
                // position 3 side 1. Goalkeepers' draws are multiplied by 1.13.
                if (player.get(j).getPositionIndex() == 0 && goalkeeperRating.get(i) > 2) {
                    double randomSeed = Math.random();
                    randomSeed *= 1.13;
                    value2 = randomSeed * player.get(j).getSalary();
                } else if (player.get(j).getPositionIndex() == 1 && player.get(j).getSide() == 0 && centreBackRating.get(i) > 2) {
                    double randomSeed = Math.random();
                    value2 = randomSeed * player.get(j).getSalary();
                } else if (player.get(j).getPositionIndex() == 1 && player.get(j).getSide() == 1 && fullBackRating.get(i) > 2) {
                    double randomSeed = Math.random();
                    value2 = randomSeed * player.get(j).getSalary();
                } else if (player.get(j).getPositionIndex() == 2 && player.get(j).getSide() == 0 && centralMidRating.get(i) > 3) {
                    double randomSeed = Math.random();
                    value2 = randomSeed * player.get(j).getSalary();
                } else if (player.get(j).getPositionIndex() == 2 && player.get(j).getSide() == 1 && wideMidRating.get(i) > 1) {
                    double randomSeed = Math.random();
                    value2 = randomSeed * player.get(j).getSalary();
                } else if (player.get(j).getPositionIndex() == 3 && player.get(j).getSide() == 0 && forwardRating.get(i) > 2) {
                    double randomSeed = Math.random();
                    value2 = randomSeed * player.get(j).getSalary();
                } else if (player.get(j).getPositionIndex() == 3 && player.get(j).getSide() == 1 && strikerRating.get(i) > 1) {
                    double randomSeed = Math.random();
                    value2 = randomSeed * player.get(j).getSalary();
                }
                if (value2 > value) {
                    value = value2;
                    indexer = j;
                }
            }
        } else {
            for (int j = 0; j < player.size(); j++) {
                double value2 = 0;
                if (player.get(j).getPositionIndex() == 0 && goalkeeperRating.get(i) > 2) {
                    double randomSeed = Math.random();
                    randomSeed *= 1.13;
                    value2 = randomSeed;
                } else if (player.get(j).getPositionIndex() == 1 && player.get(j).getSide() == 0 && centreBackRating.get(i) > 2) {
                    double randomSeed = Math.random();
                    value2 = randomSeed;
                } else if (player.get(j).getPositionIndex() == 1 && player.get(j).getSide() == 1 && fullBackRating.get(i) > 2) {
                    double randomSeed = Math.random();
                    value2 = randomSeed;
                } else if (player.get(j).getPositionIndex() == 2 && player.get(j).getSide() == 0 && centralMidRating.get(i) > 3) {
                    double randomSeed = Math.random();
                    value2 = randomSeed;
                } else if (player.get(j).getPositionIndex() == 2 && player.get(j).getSide() == 1 && wideMidRating.get(i) > 1) {
                    double randomSeed = Math.random();
                    value2 = randomSeed;
                    // Only in this branch, position 2 side 1 players get their draw multiplied by
                    // 1.08.
                    value2 *= 1.08;
                } else if (player.get(j).getPositionIndex() == 3 && player.get(j).getSide() == 0 && forwardRating.get(i) > 2) {
                    double randomSeed = Math.random();
                    value2 = randomSeed;
                } else if (player.get(j).getPositionIndex() == 3 && player.get(j).getSide() == 1 && strikerRating.get(i) > 1) {
                    double randomSeed = Math.random();
                    value2 = randomSeed;
                }
                if (value2 > value) {
                    value = value2;
                    indexer = j;
                }
            }
        }
        // indexer stays -1 when no player scored above 0.
        if (indexer > -1) {
            return player.get(indexer);
        } else {
            return null;
        }
    }

    /**
     * Decides a deal's flag at random from the player's stars and the buyer's rank: it returns
     * false with a chance that grows with stars and with the rank number, and true otherwise. Star
     * values without a branch, such as 1 or 1.5, always return true. Example: a 4-star player and
     * rank 45 return false with a 25 percent chance.
     */
    private boolean isAcceptable(Player player, Team team) {
        double randomSeed = Math.random();
        boolean offerMade = true;
        if (player.getStars() == 2) {
            if (team.getRank() > 65) {
                offerMade = !(randomSeed < 0.1);
            } else {
                offerMade = true;
            }
        } else if (player.getStars() == 2.5) {
            if (team.getRank() > 60) {
                offerMade = !(randomSeed < 0.15);
            } else if (team.getRank() > 55) {
                offerMade = !(randomSeed < 0.1);
            } else {
                offerMade = true;
            }
        } else if (player.getStars() == 3) {
            if (team.getRank() > 60) {
                offerMade = !(randomSeed < 0.25);
            } else if (team.getRank() > 55) {
                offerMade = !(randomSeed < 0.15);
            } else if (team.getRank() > 50) {
                offerMade = !(randomSeed < 0.1);
            } else {
                offerMade = true;
            }
        } else if (player.getStars() == 3.5) {
            if (team.getRank() > 60) {
                offerMade = !(randomSeed < 0.45);
            } else if (team.getRank() > 50) {
                offerMade = !(randomSeed < 0.3);
            } else if (team.getRank() > 40) {
                offerMade = !(randomSeed < 0.15);
            } else {
                offerMade = true;
            }
        } else if (player.getStars() == 4) {
            if (team.getRank() > 60) {
                offerMade = !(randomSeed < 0.65);
            } else if (team.getRank() > 50) {
                offerMade = !(randomSeed < 0.5);
            } else if (team.getRank() > 40) {
                offerMade = !(randomSeed < 0.25);
            } else if (team.getRank() > 30) {
                offerMade = !(randomSeed < 0.15);
            } else {
                offerMade = true;
            }
        } else if (player.getStars() == 4.5) {
            if (team.getRank() > 60) {
                offerMade = !(randomSeed < 0.85);
            } else if (team.getRank() > 50) {
                offerMade = !(randomSeed < 0.75);
            } else if (team.getRank() > 40) {
                offerMade = !(randomSeed < 0.55);
            } else if (team.getRank() > 28) {
                offerMade = !(randomSeed < 0.25);
            } else if (team.getRank() > 24) {
                offerMade = !(randomSeed < 0.2);
            } else if (team.getRank() > 20) {
                offerMade = !(randomSeed < 0.1);
            } else {
                offerMade = true;
            }
        } else if (player.getStars() == 5) {
            if (team.getRank() > 60) {
                offerMade = !(randomSeed < 0.95);
            } else if (team.getRank() > 50) {
                offerMade = !(randomSeed < 0.85);
            } else if (team.getRank() > 40) {
                offerMade = !(randomSeed < 0.75);
            } else if (team.getRank() > 28) {
                offerMade = !(randomSeed < 0.5);
            } else if (team.getRank() > 24) {
                offerMade = !(randomSeed < 0.3);
            } else if (team.getRank() > 20) {
                offerMade = !(randomSeed < 0.15);
            } else {
                offerMade = true;
            }
        }

        return offerMade;
    }

    /**
     * Sets the asking price as market value times a multiplier picked from the playerValues and
     * playerAges entries keyed by the player's getId(), plus a star bonus, rounded to the nearest
     * thousand.
     */
    private int calculateFee(Player player) {
        // randomSeed ends in [-0.05, 0.05) and nudges most base multipliers.
        double randomSeed = Math.random();
        randomSeed /= 10;
        randomSeed += -0.05;

        double value = 0;

        // Assessment plus salary below 0: entries of 19 or less ask 1.18, 20 asks 1.12, 24 asks
        // 0.95, 21 to 23 ask 1 with a 10 percent chance of 1 plus the nudge, and above 24 ask 0.9.
        if (playerValues.get(player.getId()) + player.getSalary() < 0) {
            if (playerAges.get(player.getId()) <= 19) {
                value = 1.18 + randomSeed;
            } else if (playerAges.get(player.getId()) == 20) {
                value = 1.12 + randomSeed;
            } else {
                if (playerAges.get(player.getId()) != 24) {
                    if (playerAges.get(player.getId()) <= 24) {
                        double randomSeed2 = Math.random();
                        if (randomSeed2 > 0.9) {
                            value = 1 + randomSeed;
                        } else {
                            value = 1;
                        }
                    } else {
                        value = 0.9 + randomSeed;
                    }
                } else {
                    value = 0.95 + randomSeed;
                }
            }
        } else if (playerValues.get(player.getId()) + player.getSalary() > 0 && playerValues.get(player.getId()) < 0) {
            if (playerAges.get(player.getId()) <= 19) {
                value = 0.8 + randomSeed;
            } else if (playerAges.get(player.getId()) == 20) {
                value = 0.85 + randomSeed;
            } else if (playerAges.get(player.getId()) == 21) {
                value = 0.9 + randomSeed;
            } else if (playerAges.get(player.getId()) >= 24) {
                double randomSeed2 = Math.random();
                if (randomSeed2 > 0.9) {
                    value = 1 + randomSeed;
                } else {
                    value = 1;
                }
            } else {
                value = 0.94 + randomSeed;
            }
        } else if (playerValues.get(player.getId()) > 5000000 && playerValues.get(player.getId()) < 10000000) {
            if (playerAges.get(player.getId()) <= 19) {
                value = 1.38 + randomSeed;
            } else if (playerAges.get(player.getId()) == 20) {
                value = 1.45 + randomSeed;
            } else if (playerAges.get(player.getId()) == 21) {
                value = 1.5 + randomSeed;
            } else if (playerAges.get(player.getId()) == 22) {
                value = 1.55 + randomSeed;
            } else {
                value = 1.6 + randomSeed;
            }
        } else if (playerValues.get(player.getId()) > 10000000) {
            if (playerAges.get(player.getId()) <= 19) {
                value = 1.45 + randomSeed;
            } else if (playerAges.get(player.getId()) == 20) {
                value = 1.55 + randomSeed;
            } else if (playerAges.get(player.getId()) == 21) {
                value = 1.65 + randomSeed;
            } else if (playerAges.get(player.getId()) == 22) {
                value = 1.75 + randomSeed;
            } else {
                value = 1.86 + randomSeed;
            }
        } else {
            double randomSeed2 = Math.random();
            if (randomSeed2 < 0.15) {
                value = 1 + randomSeed;
            } else {
                value = 1;
            }
        }

        // Multipliers close to 1 are rounded to exactly 1
        if (value < 1.025 && value > 0.975) {
            value = 1;
        }

        // 4-star players add 0.1 and anything above 4 adds 0.22, applied after the snap to 1.
        if (player.getStars() == 4) {
            value += 0.1;
        } else if (player.getStars() > 4) {
            value += 0.22;
        }

        // Example: market 3,000,000 with base 1.45, a nudge of 0.01 and 4 stars gives 1.56, so the
        // fee is 4,680,000.
        return (int) Math.round((double) player.getMarketValue() * value / 1000) * 1000;
    }
}
