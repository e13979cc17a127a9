/*
 * Lists the save slots and, once the user confirms one, writes the whole running game into that
 * slot, then opens the main menu. onCreate loads the slot entries and the user's club id and
 * names. A click goes to confirmSave, which stores the position and starts SaveTask. The task
 * first changes live data: it draws TV and sponsor contracts for every team, lets AI clubs list
 * players and receive transfer offers, and inserts six fixtures. It then copies each live table
 * into slot position + 1. generateAiData fills the per-club maps that pickBestCandidate,
 * computeTransferFee and generateTransfers read, so it must run before them.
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
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 * Fields below keep the slot list and its views, plus per-club figures that exist only for the
 * length of one save. All the per-club maps are keyed by club id.
 */
@SuppressLint("UseSparseArrays")
public class newSavegame extends AppCompatActivity {

    /**
     * Replaced by the saved slot entries in onCreate and handed to the list adapter; its size
     * becomes clubCount.
     */
    private ArrayList<SavegameInfo> clubs = new ArrayList<SavegameInfo>();
    /**
     * SaveTask.onPreExecute removes this view's click listener, so a second save cannot start
     * while one is running.
     */
    ListView listView = null;
    SavegameListAdapter adapter = null;
    /**
     * confirmSave compares the clicked position with this count to choose which of two
     * confirmation messages to show.
     */
    private int clubCount = 0;
    /**
     * Read from InfoDatabaseHelper.getPlayerId; the names are looked up by it, AI transfer
     * generation skips it, and saveLeagueSettings writes it.
     */
    private int ownClubId;
    /**
     * Both names are set in onCreate and stored as the slot entry by saveRelations.
     */
    private String teamName;
    private String saveName;
    /**
     * Filled in onCreate from getAverageOverallByTeam; generateTransfers divides a player's
     * overall score by the buying club's entry.
     */
    private HashMap<Integer, Integer> seasonCounts = new HashMap<Integer, Integer>();
    /**
     * Holds countPlayersInTeam per club, which is squad size. pickBestCandidate and
     * computeTransferFee branch on it.
     */
    private HashMap<Integer, Integer> ages = new HashMap<Integer, Integer>();
    /**
     * Per-club result of Team.bankruptIndex. It sets the listing chance, the fee weight and each
     * buyer's funds score.
     */
    private HashMap<Integer, Double> values = new HashMap<Integer, Double>();
    /**
     * The seven count maps hold, per club, how many players each position and side group has.
     * pickBestCandidate only considers a group when its count passes a threshold.
     */
    private HashMap<Integer, Integer> goalkeeperCounts = new HashMap<Integer, Integer>();
    private HashMap<Integer, Integer> rightBackCounts = new HashMap<Integer, Integer>();
    private HashMap<Integer, Integer> leftBackCounts = new HashMap<Integer, Integer>();
    private HashMap<Integer, Integer> rightMidCounts = new HashMap<Integer, Integer>();
    private HashMap<Integer, Integer> leftMidCounts = new HashMap<Integer, Integer>();
    private HashMap<Integer, Integer> rightFwdCounts = new HashMap<Integer, Integer>();
    private HashMap<Integer, Integer> leftFwdCounts = new HashMap<Integer, Integer>();
    protected LinearLayout progressLayout;
    protected TextView progressText;
    /**
     * Clicked list position; every save method writes to slot number selectedIndex + 1.
     */
    int selectedIndex = 0;

    /**
     * Copies every stored result into slot i + 1. The slot's earlier rows are deleted first, so
     * saving over a slot replaces its results.
     */
    private void saveMatchResults(int i) {
        ResultDatabase resultDb = new ResultDatabase(this);
        ResultSaveDatabaseHelper resultSaveDb = new ResultSaveDatabaseHelper(this);
        ArrayList<SeasonStanding> allGames;
        allGames = resultDb.getAllResults();
        resultSaveDb.deleteResults(i + 1);
        resultSaveDb.saveResults(allGames, i + 1);
        resultDb.close();
        resultSaveDb.close();
    }

    /**
     * Copies every getAllStadiums record into slot i + 1 after deleting that slot's previous
     * records.
     */
    private void saveTeamStats(int i) {
        StadiumDatabase2 playerStatsDb = new StadiumDatabase2(this);
        StadiumSaveHelper saveStadiumDb = new StadiumSaveHelper(this);
        ArrayList<ManagerProfile> allHomeGames;
        allHomeGames = playerStatsDb.getAllStadiums();
        saveStadiumDb.deleteStadiums(i + 1);
        saveStadiumDb.saveStadiums(allHomeGames, i + 1);
        saveStadiumDb.close();
        playerStatsDb.close();
    }

    /**
     * Writes all teams, including cash and sponsor values changed earlier in the same save, into
     * slot i + 1. The team list is read and its database closed before the slot is cleared and
     * rewritten.
     */
    private void savePlayerStats(int i) {
        TeamDatabase teamDb = new TeamDatabase(this);
        PlayerWriter playerDb = new PlayerWriter(this);
        ArrayList<Team> allTeams;
        allTeams = teamDb.getAllTeams();
        teamDb.close();
        playerDb.deletePlayerRatings(i + 1);
        playerDb.writePlayerRatings(allTeams, i + 1);
        playerDb.close();
    }

    /**
     * Copies the full transfer history into slot i + 1, deleting the slot's earlier history first.
     */
    private void saveTransfers(int i) {
        TransferHistoryDatabase transferHistoryDb = new TransferHistoryDatabase(this);
        ArrayList<TransferRecord> allTransfers;
        allTransfers = transferHistoryDb.getAllTransfers();
        SaveTransferHistoryDatabase saveTransferDb = new SaveTransferHistoryDatabase(this);
        saveTransferDb.deleteTransferHistory(i + 1);
        saveTransferDb.saveTransferHistory(allTransfers, i + 1);
        saveTransferDb.close();
        transferHistoryDb.close();
    }

    /**
     * Swaps the clubs field for a fresh list of saved slot entries; onCreate reads its size right
     * after.
     */
    private void loadClubs() {
        SavegameInfoDb ormDb = new SavegameInfoDb(this);
        clubs = ormDb.getAllSavegames();
        ormDb.close();
    }

    /**
     * finish() removes this screen from the back stack, so Back from the main menu does not return
     * to a finished save.
     */
    private void goToMainMenu() {
        this.startActivity(new Intent(this, MainMenu.class));
        this.finish();
    }

    /**
     * replaceRecords receives the slot number and all history rows in one call, with no separate
     * delete step.
     */
    private void saveScouts(int i) {
        PlayerHistoryDatabase playerHistoryDb = new PlayerHistoryDatabase(this);
        PlayerHistoryDbHelper playerHistoryDbHelper = new PlayerHistoryDbHelper(this);
        playerHistoryDbHelper.replaceRecords(i + 1, playerHistoryDb.getAllHistory());
        playerHistoryDb.close();
        playerHistoryDbHelper.close();
    }

    /**
     * Copies the getFinancesHistory rows from CompetitionRepository into slot i + 1 of
     * FinancesHistoryDatabase.
     */
    private void saveSquads(int i) {
        CompetitionRepository competitionDb = new CompetitionRepository(this);
        FinancesHistoryDatabase finHistorydb = new FinancesHistoryDatabase(this);

        ArrayList<Finances_History> myChallengesC;
        myChallengesC = competitionDb.getFinancesHistory();
        finHistorydb.deleteHistory(i + 1);
        finHistorydb.saveHistory(myChallengesC, i + 1);
        competitionDb.close();
        finHistorydb.close();
    }

    /**
     * Builds six fixtures from clubs ranked above 58 and inserts them into the live fixture table.
     * At least twelve such clubs must exist, or one of the get calls throws
     * IndexOutOfBoundsException. All six fixtures share the same trailing arguments 1, 99, 2.
     */
    private void createFixtures() {
        ArrayList<Team> strongTeams = new ArrayList<Team>();
        ArrayList<SeasonStanding> fixtures = new ArrayList<SeasonStanding>();
        ArrayList<Team> teams;
        TeamDatabase tdb = new TeamDatabase(this);
        teams = tdb.getAllTeams();
        tdb.close();
        FixtureDatabase fdb = new FixtureDatabase(this);
            // Keeps only clubs whose rank is strictly above 58; a club ranked exactly 58 is left
            // out.
            int r=0;
            while(r<teams.size()){
                if(teams.get(r).getRank() > 58) {
                    strongTeams.add(teams.get(r));
                }
                r++;
            }
        // Pair twelve random teams rated above 58 into six fixtures
        Collections.shuffle(strongTeams);
        SeasonStanding f = new SeasonStanding(strongTeams.get(0).getId(), strongTeams.get(1).getId(), 1, 99, 2);
        SeasonStanding f2 = new SeasonStanding(strongTeams.get(2).getId(), strongTeams.get(3).getId(), 1, 99, 2);
        SeasonStanding f3 = new SeasonStanding(strongTeams.get(4).getId(), strongTeams.get(5).getId(), 1, 99, 2);
        SeasonStanding f4 = new SeasonStanding(strongTeams.get(6).getId(), strongTeams.get(7).getId(), 1, 99, 2);
        SeasonStanding f5 = new SeasonStanding(strongTeams.get(8).getId(), strongTeams.get(9).getId(), 1, 99, 2);
        SeasonStanding f6 = new SeasonStanding(strongTeams.get(10).getId(), strongTeams.get(11).getId(), 1, 99, 2);
        fixtures.add(f);
        fixtures.add(f2);
        fixtures.add(f3);
        fixtures.add(f4);
        fixtures.add(f5);
        fixtures.add(f6);
        // All six fixtures go in through one call. saveYouthPlayers later copies the fixture
        // table, these six included, into the slot.
        fdb.insertFixtures(fixtures);
        fdb.close();

    }

    /**
     * Holds the activity through a WeakReference, so the running task does not keep a closed
     * screen alive. Every callback gives up if the activity is gone or finishing.
     */
    private static class SaveTask extends AsyncTask<Void, Void, Void> {
        private WeakReference<newSavegame> activityRef;

        SaveTask(newSavegame context) {
            activityRef = new WeakReference<>(context);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Runs off the UI thread. Order matters: assignAiPreferences and generateAiData change
            // team rows and the transfer centre, and createFixtures adds fixtures. Only after that
            // do savePlayerStats, saveAwards and saveYouthPlayers copy those tables into the slot.
            newSavegame activity = activityRef.get();
            if(activity != null && !activity.isFinishing()){
                activity.assignAiPreferences();
                activity.generateAiData();
                activity.createFixtures();
                // selectedIndex was set by confirmSave before the task started, so every save call
                // below targets the same slot.
                int i = activity.getSelectedIndex();
                activity.saveRelations(i);
                activity.saveLeagueSettings(i);
                activity.saveFinances(i);
                activity.savePlayerStats(i);
                activity.saveCoaches(i);
                activity.saveTeamStats(i);
                activity.saveMatchResults(i);
                activity.saveYouthPlayers(i);
                activity.saveAwards(i);
                activity.saveTransfers(i);
                activity.saveMatchHistory(i);
                activity.saveOffers(i);
                activity.saveScouts(i);
                activity.saveSquads(i);
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before the work starts: it shows the progress panel and
            // detaches the list click handler.
            newSavegame activity = activityRef.get();
            if(activity != null && !activity.isFinishing()){
                activity.progressLayout.setVisibility(View.VISIBLE);
                activity.listView.setOnItemClickListener(null);
                activity.progressText.setText(activity.getResources().getString(R.string.Waitwhilesaving));
            }
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs on the UI thread once all saves finish; it hides the panel and leaves for the
            // main menu.
            newSavegame activity = activityRef.get();
            if(activity != null && !activity.isFinishing()){
                activity.progressLayout.setVisibility(View.GONE);
                activity.goToMainMenu();
            }
        }
    }

    /**
     * Both branches build the same dialog and differ only in the message string. "No" just closes
     * the dialog, and "Yes" starts a new SaveTask.
     */
    private void confirmSave(int position) {
        selectedIndex = position;
        AlertDialog.Builder alertDialog;
        // The message for a click whose position equals the number of loaded entries differs from
        // the one for any other row.
        if (position == clubCount) {
            alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle(getResources().getString(R.string.Info));
            alertDialog.setMessage(getResources().getString(R.string.savegame_areyousure));
            alertDialog.setNegativeButton(getResources().getString(R.string.No),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.cancel();
                        }
                    });
            // With setCancelable(false), Back or a touch outside cannot dismiss the dialog; only
            // one of its two buttons closes it.
            alertDialog.setCancelable(false);
            alertDialog.setPositiveButton(getResources().getString(R.string.Yes),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            new SaveTask(newSavegame.this).execute();
                        }
                    });
            alertDialog.create().show();
        } else {
            alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle(getResources().getString(R.string.Info));
            alertDialog.setMessage(getResources().getString(R.string.savegame_areyousure2));
            alertDialog.setNegativeButton(getResources().getString(R.string.No),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.cancel();
                        }
                    });
            alertDialog.setCancelable(false);
            alertDialog.setPositiveButton(getResources().getString(R.string.Yes),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            new SaveTask(newSavegame.this).execute();
                        }
                    }
            );
            alertDialog.create().show();
        }
    }

    /**
     * Reads eight settings from TacticsDbHelper, from playing style through formation, and writes
     * them as one call to insertFinances for slot i + 1. The slot's earlier data is deleted first.
     */
    public void saveOffers(int i) {
        TacticsDbHelper tacticsDb = new TacticsDbHelper(newSavegame.this);
        FinanceSaveRepository financesSaveRepo = new FinanceSaveRepository(newSavegame.this);
        financesSaveRepo.deleteFinances(i + 1);
        financesSaveRepo.insertFinances(tacticsDb.getPlayingStyle(), tacticsDb.getPassingStyle(), tacticsDb.getPressure(), tacticsDb.getShooting(), tacticsDb.getExploreFlanks(), tacticsDb.getOffsideTrap(), tacticsDb.getSetPieceTaker(), tacticsDb.getFormation(), i + 1);
        financesSaveRepo.close();
        tacticsDb.close();
    }

    /**
     * Must run before loadSaveName and loadTeamName, since both look up names by the ownClubId set
     * here.
     */
    private void loadSaveSlot() {
        InfoDatabaseHelper infodb = new InfoDatabaseHelper(this);
        this.ownClubId = infodb.getPlayerId();
        infodb.close();
    }

    /**
     * Copies the full manager list from ManagerDatabase2 into slot i + 1 of ManagerDatabase,
     * deleting that slot's managers first.
     */
    private void saveCoaches(int i) {
        ManagerDatabase2 managerDatabase2 = new ManagerDatabase2(this);
        ManagerDatabase managerDb = new ManagerDatabase(this);
        ArrayList<ManagerInfo> managers;
        managers = managerDatabase2.getAll();
        managerDb.deleteManagers(i + 1);
        managerDb.saveManagers(managers, i + 1);
        managerDb.close();
        managerDatabase2.close();
    }

    /**
     * Takes the manager name for the user's club; saveRelations stores it as the slot's save name.
     */
    private void loadSaveName() {
        ManagerDatabase2 mdb = new ManagerDatabase2(this);
        String compName;
        compName = mdb.getName(this.ownClubId);
        this.saveName = compName;
        mdb.close();
    }

    private void loadTeamName() {
        TeamDatabase teamDb = new TeamDatabase(this);
        String compName;
        compName = teamDb.getName(this.ownClubId);
        this.teamName = compName;
        teamDb.close();
    }

    /**
     * Copies all players from PlayerDatabase into slot i + 1 through one replacePlayers call.
     */
    private void saveFinances(int i) {
        PlayerDatabase playerDb = new PlayerDatabase(this);
        PlayerSaveDatabase playerSaveDatabase = new PlayerSaveDatabase(this);
        playerSaveDatabase.replacePlayers(i + 1, playerDb.getAllPlayers());
        playerDb.close();
        playerSaveDatabase.close();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_new_savegame);
        // The screen is locked to portrait on every API level except 26; on 26 the requested
        // orientation is left unchanged.
        if(android.os.Build.VERSION.SDK_INT!=26)
        {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        PlayerDatabase pdb = new PlayerDatabase(this);

        // loadSaveSlot must come before the two name lookups, which read ownClubId.
        loadClubs();
        loadSaveSlot();
        loadSaveName();
        loadTeamName();
        // Average overall per club, later used as the divisor when judging how a listed player
        // compares with a buyer's squad.
        seasonCounts = pdb.getAverageOverallByTeam();
        pdb.close();
        // Taken after loadClubs has replaced the list, so it matches what the adapter shows.
        clubCount = clubs.size();
        progressLayout = this.findViewById(R.id.linlaHeaderProgress);
        progressText = this.findViewById(R.id.progress_message);
        adapter = new SavegameListAdapter(this, clubs);
        listView = findViewById(R.id.newSavegame_listview);
        listView.setAdapter(adapter);
        // The panel starts hidden; SaveTask shows it only while saving.
        progressLayout.setVisibility(View.GONE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                confirmSave(position);
            }
        });
    }

    /**
     * Collects squad figures for every AI club, lets some clubs list one player each, then hands
     * the listed players to generateTransfers. The maps filled here must be complete before
     * pickBestCandidate and computeTransferFee read them.
     */
    private void generateAiData() {
        ArrayList<Player> transfers = new ArrayList<Player>();
        ArrayList<Team> teams;
        TeamDatabase tdb = new TeamDatabase(this);
        teams = tdb.getAllTeams();
        tdb.close();
        PlayerDatabase pdb = new PlayerDatabase(this);
        int t = 0;
        // Drops the list entry whose id equals the user's club, so later steps only handle AI
        // clubs.
        while(t<teams.size()){
            if(teams.get(t).getId() == this.ownClubId) {
                teams.remove(t);
            }
            t++;
        }
        int i = 0;
        while (i < teams.size()) {
            // probDivided lies in [0, 0.37), because Math.random() is below 1 and 1 / 2.7 ≈ 0.37.
            double probTransfers = Math.random();
            double probDivided = probTransfers / 2.7;
            int gk = pdb.countUnassignedInTeam(teams.get(i).getId());
            int rb = pdb.countPosition1WithSecondary0(teams.get(i).getId());
            int lb = pdb.countPosition1WithSecondary1(teams.get(i).getId());
            int rm = pdb.countPosition2WithSecondary0(teams.get(i).getId());
            int lm = pdb.countPosition2WithSecondary1(teams.get(i).getId());
            int rf = pdb.countPosition3WithSecondary0(teams.get(i).getId());
            int lf = pdb.countPosition3WithSecondary1(teams.get(i).getId());
            // Stores the squad's player count, later read through the ages map.
            int age = pdb.countPlayersInTeam(teams.get(i).getId());
            double calculatedValue = teams.get(i).bankruptIndex(this);
            values.put(teams.get(i).getId(), calculatedValue);
            goalkeeperCounts.put(teams.get(i).getId(), gk);
            rightBackCounts.put(teams.get(i).getId(), rb);
            leftBackCounts.put(teams.get(i).getId(), lb);
            rightMidCounts.put(teams.get(i).getId(), rm);
            leftMidCounts.put(teams.get(i).getId(), lm);
            rightFwdCounts.put(teams.get(i).getId(), rf);
            leftFwdCounts.put(teams.get(i).getId(), lf);
            ages.put(teams.get(i).getId(), age);
            if (teams.get(i).getId() != this.ownClubId) {
                // A club lists a player when probDivided falls under 0.10 − (value / 15,000,000) /
                // 1.95. With value 0 the threshold is 0.10, a 27% chance. With value −3,000,000 it
                // is about 0.2026, roughly 55%. From value 2,925,000 upward the threshold is 0 or
                // below, so the club never lists.
                if (probDivided < 0.10 - (calculatedValue / 15000000) / 1.95) {
                    Player candidate = pickBestCandidate(teams.get(i).getId());
                    // pickBestCandidate returns null when no player in the top 21 belongs to a
                    // surplus group, and then nothing is listed for that club.
                    if (candidate != null) {
                        transfers.add(candidate);
                    }
                }
            }
            i++;
        }
        pdb.close();
        // Receives the filtered club list, so the user's club is not among the potential buyers
        // built from it.
        generateTransfers(transfers, teams);
    }

    /**
     * Returns one player from the club's 21 best-paid, or null. Each eligible player gets a random
     * roll, and the highest roll wins.
     */
    private Player pickBestCandidate(int teamId) {
        Player bestCandidate;
        int candidateId = -1;
        double highestResult = 0;
        PlayerDatabase playerDb = new PlayerDatabase(this);
        ArrayList<Player> players = playerDb.getPlayersByTeam(teamId);
        playerDb.close();

        // Sorts by salary in descending order, so index 0 is the best-paid player.
        Collections.sort(players, new Comparator<Object>() {
            @Override
            public int compare(Object o1, Object o2) {
                // Subtracting o1 from o2 orders larger salaries first.
                return ((Player) o2).getSalary() -((Player) o1).getSalary();
            }
        });
        // Clubs with a negative value and a young average age weight each candidate by salary,
        // favouring the best-paid players. All other clubs draw purely at random, with goalkeepers
        // weighted 1.13 and left midfielders 1.08.
        if (values.get(teamId) < 0 && ages.get(teamId) < 21) {
            // Reads the 21 highest-paid players, so the club needs at least 21 players or get
            // throws.
            for (int i = 0; i < 21; i++) {
                // A player whose group fails its surplus test keeps a roll of 0. Because the
                // winner must beat highestResult, which starts at 0, such a player can never be
                // picked.
                double weightedRoll = 0;
                // Surplus thresholds per group: goalkeepers and both backs above 2, right midfield
                // above 3, left midfield and left forwards above 1, right forwards above 2.
                if (players.get(i).getPositionIndex() == 0 && goalkeeperCounts.get(teamId) > 2) {
                    // In this branch the roll scales with salary. A 50,000 salary with roll 0.4
                    // scores 20,000, which beats a 30,000 salary rolling 0.6 (18,000).
                    weightedRoll = Math.random() * 1.13 * ((double) players.get(i).getSalary());
                } else if (players.get(i).getPositionIndex() == 1 && players.get(i).getSide() == 0 && rightBackCounts.get(teamId) > 2) {
                    weightedRoll = Math.random() * ((double) players.get(i).getSalary());
                } else if (players.get(i).getPositionIndex() == 1 && players.get(i).getSide() == 1 && leftBackCounts.get(teamId) > 2) {
                    weightedRoll = Math.random() * ((double) players.get(i).getSalary());
                } else if (players.get(i).getPositionIndex() == 2 && players.get(i).getSide() == 0 && rightMidCounts.get(teamId) > 3) {
                    weightedRoll = Math.random() * ((double) players.get(i).getSalary());
                } else if (players.get(i).getPositionIndex() == 2 && players.get(i).getSide() == 1 && leftMidCounts.get(teamId) > 1) {
                    weightedRoll = Math.random() * ((double) players.get(i).getSalary());
                } else if (players.get(i).getPositionIndex() == 3 && players.get(i).getSide() == 0 && rightFwdCounts.get(teamId) > 2) {
                    weightedRoll = Math.random() * ((double) players.get(i).getSalary());
                } else if (players.get(i).getPositionIndex() == 3 && players.get(i).getSide() == 1 && leftFwdCounts.get(teamId) > 1) {
                    weightedRoll = Math.random() * ((double) players.get(i).getSalary());
                }
                // The comparison is strict, so on equal rolls the earlier, better-paid player
                // stays chosen.
                if (weightedRoll > highestResult) {
                    highestResult = weightedRoll;
                    candidateId = i;
                }
            }
        } else {
            for (int i = 0; i < 21; i++) {
                double weightedRoll = 0;
                if (players.get(i).getPositionIndex() == 0 && goalkeeperCounts.get(teamId) > 2) {
                    weightedRoll = Math.random() * 1.13;
                } else if (players.get(i).getPositionIndex() == 1 && players.get(i).getSide() == 0 && rightBackCounts.get(teamId) > 2) {
                    weightedRoll = Math.random() * 1;
                } else if (players.get(i).getPositionIndex() == 1 && players.get(i).getSide() == 1 && leftBackCounts.get(teamId) > 2) {
                    weightedRoll = Math.random() * 1;
                } else if (players.get(i).getPositionIndex() == 2 && players.get(i).getSide() == 0 && rightMidCounts.get(teamId) > 3) {
                    weightedRoll = Math.random() * 1;
                } else if (players.get(i).getPositionIndex() == 2 && players.get(i).getSide() == 1 && leftMidCounts.get(teamId) > 1) {
                    weightedRoll = Math.random() * 1.08;
                } else if (players.get(i).getPositionIndex() == 3 && players.get(i).getSide() == 0 && rightFwdCounts.get(teamId) > 2) {
                    weightedRoll = Math.random() * 1;
                } else if (players.get(i).getPositionIndex() == 3 && players.get(i).getSide() == 1 && leftFwdCounts.get(teamId) > 1) {
                    weightedRoll = Math.random() * 1;
                }
                if (weightedRoll > highestResult) {
                    highestResult = weightedRoll;
                    candidateId = i;
                }
            }
        }
        // If no player of the 21 met a surplus condition, candidateId is still -1 and no player
        // is offered.
        if (candidateId < 0) {
            return null;
        }
        bestCandidate = players.get(candidateId);
        return bestCandidate;
    }

    /**
     * For each listed player, sets an asking price and passes the candidate buyers through five
     * filter stages. It then prices an offer from each remaining club, keeps offers that reach the
     * asking price, and records the single highest one in the transfer centre. The buyer's cash is
     * then reduced.
     */
    private void generateTransfers(ArrayList<Player> transfers, ArrayList<Team> teams2) {
        TransferCentreDbHelper tr = new TransferCentreDbHelper(this);
        // Filled from countPlayersInTeam, so every later check of this map against 19 to 26 compares a
        // club's squad size.
        final HashMap<Integer, Integer> averageStrengths = new HashMap<Integer, Integer>();

        // Parallel lists, where index k in offers belongs to index k in targetTeams. Both are
        // emptied at the end of any player that produced offers, so they stay empty between
        // players.
        ArrayList<Integer> offers = new ArrayList<Integer>();
        ArrayList<Team> targetTeams = new ArrayList<Team>();
        PlayerDatabase pdb = new PlayerDatabase(this);
        // Squad size per candidate club, read by the size filter and by the offer multipliers.
        for (int i = 0; i < teams2.size(); i++) {
            int sq = pdb.countPlayersInTeam(teams2.get(i).getId());
            averageStrengths.put(teams2.get(i).getId(), sq);
        }
        pdb.close();

            for(int p=0; p< transfers.size(); p++){
                // Works on a copy, so removing clubs during one player's filtering leaves teams2
                // intact for the next player.
                ArrayList<Team> allClubs2 = new ArrayList<Team>(teams2);
                ArrayList<Team> arrList2 = new ArrayList<Team>();
                // Per buying club, the player's adjusted salary at that club; it is rebuilt for
                // each player.
                final HashMap<Integer, Integer> averageOffers = new HashMap<Integer, Integer>();

                int teamRating = 1;
                int l=0;
                // The player's getId() is compared with club ids here. A match gives the seller's
                // rank and removes the seller from the candidates. If nothing matches, teamRating
                // stays 1.
                while(l<allClubs2.size()){
                    if(allClubs2.get(l).getId() == transfers.get(p).getId()) {
                        teamRating = allClubs2.get(l).getRank();
                        allClubs2.remove(l);
                        break;
                    }
                    l++;
                }

                // Each stage keeps the clubs that are not filtered out; if none remain, all candidates stay
                int requestedPrice = computeTransferFee(transfers.get(p));
                // Clubs are filtered by price only when the asking price is at least the market
                // value. Otherwise arrList2 stays empty, and the fallback below carries every club
                // forward unfiltered.
                if (requestedPrice >= transfers.get(p).getMarketValue()) {
                    int i = 0;
                    while (i < allClubs2.size()) {
                        if (allClubs2.get(i).getId() != transfers.get(p).getId()) {
                                boolean sellToClub = false;
                                double probTeams = Math.random();
                                // weight is the markup over market value. Market 10,000,000 and
                                // price 13,000,000 give 0.3, so a club is dropped when its roll is
                                // under 0.15 + 0.15 = 0.30. A price equal to market value gives 0,
                                // and then no club is dropped.
                                double weight = ((double) requestedPrice) / ((double) transfers.get(p).getMarketValue()) - 1;
                                if (weight < 0.1) {
                                    sellToClub = probTeams < weight * 2;
                                } else if (weight < 0.7) {
                                    sellToClub = probTeams < 0.15 + weight * 0.5;
                                } else if (weight < 1.3) {
                                    sellToClub = probTeams < 0.29 + weight * 0.3;
                                } else if (weight < 2) {
                                    sellToClub = probTeams < 0.42 + weight * 0.2;
                                } else if (weight > 0.2) {
                                    sellToClub = probTeams < 0.62 + weight * 0.1;
                                }
                            // sellToClub true means the club is dropped; only clubs left false go
                            // on to the next stage.
                            if (!sellToClub) {
                                arrList2.add(allClubs2.get(i));
                            }
                        } else {
                            // Refreshes teamRating from the seller's entry if it is still in the
                            // list.
                            teamRating = allClubs2.get(i).getRank();
                        }
                        i++;
                    }
                }

                // The stages hand clubs back and forth between allClubs2 and arrList2. Each stage
                // reads one list and fills the other with survivors, and the source list is then
                // cleared or refilled.
                if (arrList2.size() > 0) {
                    allClubs2.clear();
                } else {
                    arrList2.addAll(allClubs2);
                    allClubs2.clear();
                }

                int b = 0;
                while(b < arrList2.size()){
                    // Stores the salary the player would cost this buyer; the same value is used
                    // again when the offer is priced.
                    averageOffers.put(arrList2.get(b).getId(), transfers.get(p).calculateAdjustedSalary(teamRating, arrList2.get(b).getRank()));
                    // Funds score is the club's value minus the player's adjusted salary, times
                    // 26. Value 200,000 and salary 50,000 give 3,900,000.
                    double fundsQuotient = (values.get(arrList2.get(b).getId()) - (averageOffers.get(arrList2.get(b).getId())))*26;
                    // Example: cash 5,000,000, funds score 3,900,000, price 10,000,000 give aScore
                    // −1,100,000 and bScore 2,800,000. With market value 8,000,000 the fourth case
                    // applies, and the club is dropped half the time.
                    double aScore = arrList2.get(b).getCash() + fundsQuotient - requestedPrice;
                    double bScore = arrList2.get(b).getCash() + fundsQuotient*2 - requestedPrice;
                    boolean sellToClub0 = false;
                    double probQty = Math.random();
                    // When aScore is below market value and bScore is negative the club is always
                    // dropped. When aScore is at least market value and bScore is at least 0 no
                    // case matches, and the club is always kept.
                    if (aScore < transfers.get(p).getMarketValue() && bScore < 0.0) {
                        sellToClub0 = true;
                    } else if (aScore > transfers.get(p).getMarketValue() && bScore < 0.0) {
                        sellToClub0 = probQty < 0.75;
                    } else if (aScore > 0.0 && bScore < 0.0) {
                        sellToClub0 = probQty < 0.5;
                    } else if (aScore < transfers.get(p).getMarketValue() && bScore > 0.0) {
                        sellToClub0 = probQty < 0.5;
                    }
                    if (!sellToClub0) {
                        allClubs2.add(arrList2.get(b));
                    }
                    b++;
                }
                if (allClubs2.size() > 0) {
                    arrList2.clear();
                } else {
                    allClubs2.addAll(arrList2);
                    arrList2.clear();
                }

                // Size and position filter. With 21 to 25 players a club is dropped with a chance
                // of 18% up to 80%. With more than 25 it is always dropped, since Math.random() is
                // below 1. With fewer than 21, size alone never drops it.
                int b2 = 0;
                while(b2 < allClubs2.size()){
                    double probTeams = Math.random();
                    double probQty = Math.random();
                    double ratingStrength = averageStrengths.get(allClubs2.get(b2).getId());
                    // The user's club is never added to arrList2 in this loop, so this stage
                    // removes it unless every club is removed and the fallback refills the list.
                    if (allClubs2.get(b2).getId() != this.ownClubId) {
                        boolean sellOverallClubs = false;
                        if (ratingStrength == 21) {
                            sellOverallClubs = probTeams < 0.18;
                        }
                        if (ratingStrength == 22) {
                            sellOverallClubs = probTeams < 0.35;
                        }
                        if (ratingStrength == 23) {
                            sellOverallClubs = probTeams < 0.45;
                        }
                        if (ratingStrength == 24) {
                            sellOverallClubs = probTeams < 0.55;
                        }
                        if (ratingStrength == 25) {
                            sellOverallClubs = probTeams < 0.8;
                        }
                        if (ratingStrength > 25) {
                            sellOverallClubs = probTeams < 1;
                        }

                        // The position check can only turn sellToClub to true, so a club dropped
                        // for squad size stays dropped.
                        boolean sellToClub = sellOverallClubs;

                        if (transfers.get(p).getPositionIndex() == 0) {
                            // A goalkeeper is refused by any club that already has more than two
                            // in that count.
                            if (pdb.countUnassignedInTeam(allClubs2.get(b2).getId()) > 2) {
                                sellToClub = true;
                            }
                        } else if (transfers.get(p).getPositionIndex() == 1 && transfers.get(p).getSide() == 0) {
                            // For right backs, a group count above 5 always drops the club and
                            // exactly 5 drops it half the time. There is no 30% case at 4, unlike
                            // the other outfield groups.
                            int plsc = pdb.countPosition1WithSecondary0(allClubs2.get(b2).getId());
                            if (plsc > 5) {
                                sellToClub = true;
                            }
                            if (plsc == 5) {
                                if (probQty < 0.50) {
                                    sellToClub = true;
                                }
                            }
                        } else if (transfers.get(p).getPositionIndex() == 1 && transfers.get(p).getSide() == 1) {
                            int plsc = pdb.countPosition1WithSecondary1(allClubs2.get(b2).getId());
                            if (plsc > 5) {
                                sellToClub = true;
                            }
                            if (plsc == 5) {
                                if (probQty < 0.50) {
                                    sellToClub = true;
                                }
                            }
                            if (plsc == 4) {
                                if (probQty < 0.30) {
                                    sellToClub = true;
                                }
                            }
                        } else if (transfers.get(p).getPositionIndex() == 2 && transfers.get(p).getSide() == 0) {
                            int plsc = pdb.countPosition2WithSecondary0(allClubs2.get(b2).getId());
                            if (plsc > 5) {
                                sellToClub = true;
                            }
                            if (plsc == 5) {
                                if (probQty < 0.50) {
                                    sellToClub = true;
                                }
                            }
                            if (plsc == 4) {
                                if (probQty < 0.30) {
                                    sellToClub = true;
                                }
                            }
                        } else if (transfers.get(p).getPositionIndex() == 2 && transfers.get(p).getSide() == 1) {
                            int plsc = pdb.countPosition2WithSecondary1(allClubs2.get(b2).getId());
                            if (plsc > 5) {
                                sellToClub = true;
                            }
                            if (plsc == 5) {
                                if (probQty < 0.50) {
                                    sellToClub = true;
                                }
                            }
                            if (plsc == 4) {
                                if (probQty < 0.30) {
                                    sellToClub = true;
                                }
                            }
                        } else if (transfers.get(p).getPositionIndex() == 3 && transfers.get(p).getSide() == 0) {
                            int plsc = pdb.countPosition3WithSecondary0(allClubs2.get(b2).getId());
                            if (plsc > 5) {
                                sellToClub = true;
                            }
                            if (plsc == 5) {
                                if (probQty < 0.50) {
                                    sellToClub = true;
                                }
                            }
                            if (plsc == 4) {
                                if (probQty < 0.30) {
                                    sellToClub = true;
                                }
                            }
                        } else {
                            // Covers positionIndex 3 with side 1, and any player matched by none
                            // of the branches above.
                            int plsc = pdb.countPosition3WithSecondary1(allClubs2.get(b2).getId());
                            if (plsc > 5) {
                                sellToClub = true;
                            }
                            if (plsc == 5) {
                                if (probQty < 0.50) {
                                    sellToClub = true;
                                }
                            }
                            if (plsc == 4) {
                                if (probQty < 0.30) {
                                    sellToClub = true;
                                }
                            }
                        }
                        if (!sellToClub) {
                            arrList2.add(allClubs2.get(b2));
                        }
                    }
                    b2++;
                }
                if (arrList2.size() > 0) {
                    allClubs2.clear();
                } else {
                    arrList2.addAll(allClubs2);
                    allClubs2.clear();
                }
                // Only players rated above three stars go through this division filter. Otherwise
                // arrList2 keeps its clubs, allClubs2 stays empty, and the fallback below moves
                // them all back.
                if (transfers.get(p).getStars() > 3) {
                    // One roll serves every club in this stage. A 4-star player with roll 0.4 is
                    // dropped by every division 5 and division 4 club (0.4 < 0.65, 0.4 < 0.5) but
                    // kept by division 3 (0.4 ≥ 0.15).
                    double probTeams = Math.random();
                        int b3 = 0;
                        while(b3 < arrList2.size()){
                            boolean sellToClub = false;
                            if(transfers.get(p).getStars()==3.5){
                                if(arrList2.get(b3).getDivision() == 5){
                                    sellToClub = probTeams < 0.45;
                                }
                                else if(arrList2.get(b3).getDivision() == 4){
                                    sellToClub = probTeams < 0.2;
                                }
                            }
                            else if(transfers.get(p).getStars()==4){
                                if(arrList2.get(b3).getDivision() == 5){
                                    sellToClub = probTeams < 0.65;
                                }
                                else if(arrList2.get(b3).getDivision() == 4){
                                    sellToClub = probTeams < 0.5;
                                }
                                else if(arrList2.get(b3).getDivision() == 3){
                                    sellToClub = probTeams < 0.15;
                                }
                            }
                            else if(transfers.get(p).getStars()==4.5){
                                if(arrList2.get(b3).getDivision() == 5){
                                    sellToClub = probTeams < 0.8;
                                }
                                else if(arrList2.get(b3).getDivision() == 4){
                                    sellToClub = probTeams < 0.6;
                                }
                                else if(arrList2.get(b3).getDivision() == 3){
                                    sellToClub = probTeams < 0.3;
                                }
                            }
                            else if(transfers.get(p).getStars()==5){
                                if(arrList2.get(b3).getDivision() == 5){
                                    sellToClub = probTeams < 0.9;
                                }
                                else if(arrList2.get(b3).getDivision() == 4){
                                    sellToClub = probTeams < 0.8;
                                }
                                else if(arrList2.get(b3).getDivision() == 3){
                                    sellToClub = probTeams < 0.5;
                                }
                            }
                            if(!sellToClub) {
                                allClubs2.add(arrList2.get(b3));
                            }
                            b3++;
                        }
                    }
                if(allClubs2.size()>0){
                    arrList2.clear();
                }
                else {
                    allClubs2.addAll(arrList2);
                    arrList2.clear();
                }
                // Mirror of the stage above for players of three stars or fewer, dropping clubs in
                // divisions 1 to 3 with one shared roll. A 1-star player is always dropped by
                // division 1 clubs. Star values not listed leave every club in.
                double probStars = Math.random();
                int t = 0;
                while(t < allClubs2.size()){
                    boolean sellToClub = false;
                    if(transfers.get(p).getStars()==1){
                        if(allClubs2.get(t).getDivision() == 1){
                            sellToClub = true;
                        }
                        else if(allClubs2.get(t).getDivision() == 2){
                            sellToClub = probStars < 0.9;
                        }
                        else if(allClubs2.get(t).getDivision() == 3){
                            sellToClub = probStars < 0.5;
                        }
                    }
                    else if(transfers.get(p).getStars()==1.5){
                        if(allClubs2.get(t).getDivision() == 1){
                            sellToClub = probStars < 0.95;
                        }
                        else if(allClubs2.get(t).getDivision() == 2){
                            sellToClub = probStars < 0.85;
                        }
                        else if(allClubs2.get(t).getDivision() == 3){
                            sellToClub = probStars < 0.3;
                        }
                    }
                    else if(transfers.get(p).getStars()==2){
                        if(allClubs2.get(t).getDivision() == 1){
                            sellToClub = probStars < 0.9;
                        }
                        else if(allClubs2.get(t).getDivision() == 2){
                            sellToClub = probStars < 0.75;
                        }
                    }
                    else if(transfers.get(p).getStars()==2.5){
                        if(allClubs2.get(t).getDivision() == 1){
                            sellToClub = probStars < 0.85;
                        }
                        else if(allClubs2.get(t).getDivision() == 2){
                            sellToClub = probStars < 0.55;
                        }
                    }
                    else if(transfers.get(p).getStars()==3){
                        if(allClubs2.get(t).getDivision() == 1){
                            sellToClub = probStars < 0.6;
                        }
                        else if(allClubs2.get(t).getDivision() == 2){
                            sellToClub = probStars < 0.3;
                        }
                    }
                    if(!sellToClub) {
                        arrList2.add(allClubs2.get(t));
                    }
                    t++;
                }
                if(arrList2.size()>0){
                    allClubs2.clear();
                }
                else {
                    arrList2.addAll(allClubs2);
                    allClubs2.clear();
                }
                int c = 0;
                while(c < arrList2.size()){
                    // Same funds score as the earlier filter. Dividing by 50,000,000 turns
                    // 3,900,000 into 0.078, which lands in the 1.3 band for fundsBalance.
                    double fundsQuotient = (values.get(arrList2.get(c).getId()) - (averageOffers.get(arrList2.get(c).getId())))*26;
                    double calculatedResult = fundsQuotient / 50000000;
                    // Player overall over the club's average. Overall 72 against average 70 gives
                    // about 1.029, which lands in the peak lengthBalance band of 1.35.
                    double calculatedSeasons = transfers.get(p).getOverallScore()/((double)seasonCounts.get(arrList2.get(c).getId()));

                    double fundsBalance = 0;
                    if(calculatedResult < -0.12){
                        fundsBalance = 0;
                    }
                    else if(calculatedResult >= -0.12 && calculatedResult < -0.05){
                        fundsBalance = 0.4;
                    }
                    else if(calculatedResult >= -0.05 && calculatedResult < 0){
                        fundsBalance = 0.5;
                    }
                    else if(calculatedResult >= 0 && calculatedResult < 0.03){
                        fundsBalance = 0.8;

                    }
                    else if(calculatedResult >= 0.03 && calculatedResult < 0.06){
                        fundsBalance = 1.3;

                    }
                    else if(calculatedResult >= 0.06 && calculatedResult < 0.1){
                        fundsBalance = 1.3;

                    }
                    else if(calculatedResult >= 0.1 && calculatedResult < 0.15){
                        fundsBalance = 1.15;

                    }
                    else if(calculatedResult >= 0.15 && calculatedResult < 0.25){
                        fundsBalance = 1.15;

                    }
                    else if(calculatedResult >= 0.25 && calculatedResult < 0.35){
                        fundsBalance = 1.10;

                    }
                    else if(calculatedResult >= 0.35 && calculatedResult < 0.5){
                        fundsBalance = 1.03;

                    }
                    else if(calculatedResult >= 0.5){
                        fundsBalance = 1.00;
                    }


                    double lengthBalance = 0;
                    if(calculatedSeasons < 0.6){
                        lengthBalance = 0.4;
                    }
                    else if(calculatedSeasons >= 0.6 && calculatedSeasons < 0.8){
                        lengthBalance = 0.6;
                    }
                    else if(calculatedSeasons >=0.8 && calculatedSeasons <0.9){
                        lengthBalance = 0.75;
                    }
                    else if(calculatedSeasons >=0.9 && calculatedSeasons <0.93){
                        lengthBalance = 0.85;
                    }
                    else if(calculatedSeasons >=0.93 && calculatedSeasons <0.96){
                        lengthBalance = 1;
                    }
                    else if(calculatedSeasons >=0.96 && calculatedSeasons <1){
                        lengthBalance = 1.1;
                    }
                    else if(calculatedSeasons >=1 && calculatedSeasons <1.05){
                        lengthBalance = 1.35;
                    }
                    else if(calculatedSeasons >=1.05 && calculatedSeasons <1.08){
                        lengthBalance = 1.15;
                    }
                    else if(calculatedSeasons >=1.08 && calculatedSeasons <1.1){
                        lengthBalance = 1;
                    }
                    else if(calculatedSeasons >=1.1 && calculatedSeasons <1.2){
                        lengthBalance = 0.9;
                    }
                    else if(calculatedSeasons >=1.2){
                        lengthBalance = 0.85;
                    }

                    // Continuing the example, feeBalance = 1.35 + 1.029 / 4.5 ≈ 1.579. Then
                    // balancedValue = 1.3 × 1.579 × 0.9 − 0.1 ≈ 1.747, before the random and star
                    // additions.
                    double feeBalance = lengthBalance + calculatedSeasons / 4.5;
                    double balancedValue = fundsBalance * feeBalance *0.9 - 0.1;


                    double probQuotient = Math.random();
                    // probAge lies in [0, 0.2). It is added here and also lifts the cash-capped
                    // offer below.
                    double probAge = probQuotient / 5.0;
                    balancedValue += probAge;
                    if (transfers.get(p).getStars() == 4) {
                        balancedValue += 0.2;
                    } else if (transfers.get(p).getStars() == 4.5) {
                        balancedValue += 0.35;
                    } else if (transfers.get(p).getStars() == 5) {
                        balancedValue += 0.45;
                    }
                    // Squad-size multipliers: below 19 players ×1.05, exactly 19 ×1.02, exactly 24
                    // ×0.95, exactly 25 ×0.85. Sizes 20 to 23 are left unchanged.
                    if(averageStrengths.get(arrList2.get(c).getId())<19){
                        balancedValue *= 1.05;
                    }
                    if (averageStrengths.get(arrList2.get(c).getId()) == 19) {
                        balancedValue *= 1.02;
                    }
                    if (averageStrengths.get(arrList2.get(c).getId()) == 24) {
                        balancedValue *= 0.95;
                    }
                    if (averageStrengths.get(arrList2.get(c).getId()) == 25) {
                        balancedValue *= 0.85;
                    }
                    // This runs after the random and star bonuses, so a club with 26 players
                    // or more ends at 0. Its offer rounds to 0 and can never meet a positive
                    // asking price.
                    if (averageStrengths.get(arrList2.get(c).getId()) >= 26) {
                        balancedValue = 0;
                    }
                    // Clubs with over 180,000,000 cash, fewer than 21 players and feeBalance above
                    // 1.025 get +0.35. Because this comes after the zeroing above, it can also
                    // apply to a zeroed club.
                    if (arrList2.get(c).getCash() > 180000000) {
                        if (averageStrengths.get(arrList2.get(c).getId()) < 21) {
                            if (feeBalance > 1.025) {
                                balancedValue += 0.35;
                            }
                        }
                    }
                    int offerQty = 0;
                    // Above market value, the base is the mean of market value and price, scaled
                    // by market value over price. Market 8,000,000 and price 10,000,000 give
                    // 9,000,000 × 0.8 = 7,200,000; times 1.847 that is about 13,298,400.
                    if (requestedPrice > transfers.get(p).getMarketValue()) {
                        offerQty = (int) Math.round((((double) transfers.get(p).getMarketValue() + (double) requestedPrice) / 2.0) * ((double) transfers.get(p).getMarketValue() / (double) requestedPrice) * balancedValue);
                    } else {
                        offerQty = (int) Math.round((((double) transfers.get(p).getMarketValue() + (double) requestedPrice) / 2.0) * balancedValue);
                    }
                    // An offer above 82% of the club's cash is replaced by 80% of cash times (1 +
                    // probAge). Cash 5,000,000 and probAge 0.1 give 4,400,000, which is below a
                    // 10,000,000 price, so that club makes no offer.
                    if((double) offerQty > (arrList2.get(c).getCash()*0.82)){
                        offerQty = (int) Math.round(arrList2.get(c).getCash()*0.8 * (1+probAge));
                    }
                    // offerQty / 1000 is integer division, so the amount is cut down to a whole
                    // thousand; 13,298,400 becomes 13,298,000.
                    offerQty = Math.round(offerQty/1000) * 1000;
                    if (offerQty >= requestedPrice) {
                        offers.add(offerQty);
                        targetTeams.add(arrList2.get(c));
                    }
                    c++;
                }
                if (offers.size() > 0) {
                    if (offers.size() == targetTeams.size()) {
                        // Cuts the list to five. Each pass draws a number per offer and removes
                        // the offer with the largest draw, which amounts to a random removal.
                        if(offers.size()>5){
                            while(offers.size()>5){
                                int randomIndex = 0;
                                double randomValue = 0;
                                for(int k=0; k<offers.size(); k++){
                                    double randomVal = Math.random();
                                    if(randomVal > randomValue){
                                        randomIndex = k;
                                        randomValue = randomVal;
                                    }
                                }
                                offers.remove(randomIndex);
                                targetTeams.remove(randomIndex);
                            }
                        }
                        // Keeps the highest offer; on equal amounts the one listed earlier wins.
                        if(offers.size()>1){
                            int maxOffer = offers.get(0);
                            Team maxTeam = targetTeams.get(0);
                            for(int j=0; j < offers.size(); j++){
                                if(offers.get(j) > maxOffer){
                                    maxOffer = offers.get(j);
                                    maxTeam = targetTeams.get(j);
                                }
                            }
                            offers.clear();
                            targetTeams.clear();
                            offers.add(maxOffer);
                            targetTeams.add(maxTeam);
                        }

                        // The player's adjusted salary at the winning club, stored with the
                        // transfer record.
                        int rat = transfers.get(p).calculateAdjustedSalary(teamRating, targetTeams.get(0).getRank());
                        if(offers.get(0) >= requestedPrice){
                            // The two inserts differ only in the fifth argument: 1 when
                            // acceptsOffer returns false, 0 when it returns true.
                            if (!acceptsOffer(transfers.get(p),targetTeams.get(0))) {
                                tr.insertTransfer(transfers.get(p).getSquadNumber(), targetTeams.get(0).getId(), offers.get(0), transfers.get(p).getId(), 1, requestedPrice, rat);
                            } else {
                                tr.insertTransfer(transfers.get(p).getSquadNumber(), targetTeams.get(0).getId(), offers.get(0), transfers.get(p).getId(), 0, requestedPrice, rat);
                            }
                        }
                        // The offer is taken from the winning club's cash both in memory and in
                        // TeamDatabase. A club that wins again later is checked against its
                        // reduced in-memory cash.
                        targetTeams.get(0).setCash(targetTeams.get(0).getCash() - offers.get(0));
                        TeamDatabase tdb = new TeamDatabase(this);
                        tdb.setCash(targetTeams.get(0).getCash(), targetTeams.get(0).getId());
                        tdb.close();
                        offers.clear();
                        targetTeams.clear();
                    }
                }
            }
        tr.close();
        }

    /**
     * Copies the lineup map into slot i + 1, deleting that slot's previous lineup first.
     */
    public void saveMatchHistory(int i) {
        LineupDatabaseHelper smh2 = new LineupDatabaseHelper(this);
        LineupDbHelper scmdb = new LineupDbHelper(this);
        HashMap<Integer, Integer> smhs;
        smhs = smh2.loadLineup();
        scmdb.deleteLineup(i + 1);
        scmdb.saveLineup(smhs, i+1);
        scmdb.close();
        smh2.close();
    }

    /**
     * Uses one roll to decide whether the player agrees to join club b. Refusal grows more likely
     * with star level and with buyer rank. Example: a 5-star player and a club ranked 62 agree
     * only when the roll is at least 0.95. Star values without a branch, such as 1 or 1.5, always
     * agree.
     */
    private boolean acceptsOffer(Player player, Team b) {
        double probMotives = Math.random();
        boolean agreed = true;
        if(player.getStars()==2){
            // A 2-star player can refuse only clubs ranked above 65, and then with a 10% chance.
            agreed = b.getRank()<=65 || !(probMotives<0.1);
        }
        else if(player.getStars()==2.5){
            if(b.getRank()>60){
                agreed = !(probMotives<0.15);
            }
             else if(b.getRank()>55){
                agreed = !(probMotives<0.1);
             }
             else {
                 agreed = true;
            }
         }
         else if(player.getStars()==3){
            if(b.getRank()>60){
                agreed = !(probMotives<0.25);
            }
            else if(b.getRank()>55){
                agreed = !(probMotives<0.15);
            }
            else if(b.getRank()>50){
                agreed = !(probMotives<0.1);
            }
            else {
                agreed = true;
            }
         }
         else if(player.getStars()==3.5){
            if(b.getRank()>60){
                agreed = !(probMotives<0.45);
            }
            else if(b.getRank()>50){
                agreed = !(probMotives<0.3);
            }
            else if(b.getRank()>40){
                agreed = !(probMotives<0.15);
            }
            else {
                agreed = true;
            }
         }
         else if(player.getStars()==4){
            if(b.getRank()>60){
                agreed = !(probMotives<0.65);
            }
            else if(b.getRank()>50){
                agreed = !(probMotives<0.5);
            }
            else if(b.getRank()>40){
                agreed = !(probMotives<0.25);
            }
            else if(b.getRank()>30){
                agreed = !(probMotives<0.15);
            }
            else {
                agreed = true;
            }
        }
        else if(player.getStars()==4.5){
            if(b.getRank()>60){
                agreed = !(probMotives<0.85);
            }
            else if(b.getRank()>50){
                agreed = !(probMotives<0.75);
            }
            else if(b.getRank()>40){
                agreed = !(probMotives<0.55);
            }
            else if(b.getRank()>28){
                agreed = !(probMotives<0.25);
            }
            else if(b.getRank()>24){
                agreed = !(probMotives<0.2);
            }
            else if(b.getRank()>20){
                agreed = !(probMotives<0.1);
            }
            else {
                agreed = true;
            }
        }
        else if(player.getStars()==5){
            if(b.getRank()>60){
                agreed = !(probMotives<0.95);
            }
            else if(b.getRank()>50){
                agreed = !(probMotives<0.85);
            }
            else if(b.getRank()>40){
                agreed = !(probMotives<0.75);
            }
            else if(b.getRank()>28){
                agreed = !(probMotives<0.5);
            }
            else if(b.getRank()>24){
                agreed = !(probMotives<0.3);
            }
            else if(b.getRank()>20){
                agreed = !(probMotives<0.15);
            }
            else {
                agreed = true;
            }
        }
        return agreed;
    }

    /**
     * Asking price is market value times a weight, rounded to the nearest thousand. def adds a
     * random spread in [−0.05, 0.05). The seller's value and squad size are read from the maps
     * using the player's getId(), the same id generateTransfers matches against clubs.
     */
    private int computeTransferFee(Player player) {
        int offer;
        double prob = Math.random();
        double def = -0.05 + (prob/10);
        double weight = 0;
        // Bands are checked in order: value plus salary below 0; value plus salary above 0 with
        // value below 0; value strictly between 5,000,000 and 10,000,000; value above 10,000,000.
        // Anything else, including exactly 5,000,000 or 10,000,000, reaches the final 15% / 85%
        // split.
        if (values.get(player.getId())+player.getSalary() < 0) {
            if (ages.get(player.getId()) <= 19) {
                weight = def + 1.18;
            } else if (ages.get(player.getId()) == 20) {
                weight = def + 1.12;
            } else if (ages.get(player.getId()) == 24) {
                weight = def + 0.95;
            } else if(ages.get(player.getId()) <= 24) {
                if(Math.random()>0.9){
                    weight = def + 1;
                }
                else weight = 1;
            } else {
                weight = def + 0.9;
            }
        } else if (values.get(player.getId())+player.getSalary() > 0 && values.get(player.getId()) < 0) {
            if (ages.get(player.getId()) <= 19) {
                weight = def + 0.8;
            } else if (ages.get(player.getId()) == 20) {
                weight = def + 0.85;
            } else if (ages.get(player.getId()) == 21) {
                weight = def + 0.9;
            } else if (ages.get(player.getId()) >= 24) {
                if(Math.random()>0.9){
                    weight = def + 1;
                }
                else weight = 1;
            } else {
                weight = def + 0.94;
            }
        } else if (values.get(player.getId()) > 5000000 && values.get(player.getId()) < 10000000) {
            if (ages.get(player.getId()) <= 19) {
                weight = def + 1.38;
            } else if (ages.get(player.getId()) == 20) {
                weight = def + 1.45;
            } else if (ages.get(player.getId()) == 21) {
                weight = def + 1.5;
            } else if (ages.get(player.getId()) == 22) {
                weight = def + 1.55;
            } else {
                weight = def + 1.6;
            }
        }  else if (values.get(player.getId())>10000000) {
            if (ages.get(player.getId()) <= 19) {
                weight = def + 1.45;
            } else if (ages.get(player.getId()) == 20) {
                weight = def + 1.55;
            } else if (ages.get(player.getId()) == 21) {
                weight = def + 1.65;
            } else if (ages.get(player.getId()) == 22) {
                weight = def + 1.75;
            } else {
                weight = def + 1.86;
            }
        } else if(Math.random()<0.15){
            weight = def + 1;
        } else {
            weight = 1;
        }
        // Four stars add 0.1 and anything above four adds 0.22. These additions come before the
        // snap, so a boosted weight can still be pulled back to exactly 1.
        if(player.getStars()==4){
            weight += 0.1;
        }
        else if(player.getStars()>4){
            weight += 0.22;
        }
        // Any weight strictly between 0.975 and 1.025 is set to exactly 1, so near-market prices
        // equal market value.
        if(weight<1.025){
            if(weight>0.975){
                weight = 1;
            }
        }
        // Dividing by 1000 before Math.round and multiplying back gives the nearest thousand:
        // 8,000,000 × 1.2345 = 9,876,000 stays 9,876,000, and 9,876,400 would become 9,876,000.
        offer = (int) Math.round(player.getMarketValue() * weight / 1000) * 1000;
        return offer;
    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    /**
     * Writes the same six values for the user's club to the slot's info record and to the live
     * info table. The slot number i + 1 is the fourth value in both.
     */
    private void saveLeagueSettings(int i) {
        SaveInfoDatabase saveInfoDb = new SaveInfoDatabase(this);
        saveInfoDb.insertSaveInfo(this.ownClubId, 1, 1, i+1, 0,  1);
        saveInfoDb.close();
        InfoDatabaseHelper infodb = new InfoDatabaseHelper(this);
        infodb.insertInfo(this.ownClubId, 1, 1,  i+1, 0,  1);
        infodb.close();
    }

    /**
     * Replaces the slot's list entry with the current team and save names. loadClubs reads these
     * entries to fill the list.
     */
    private void saveRelations(int i) {
        SavegameInfoDb savegameInfoDb = new SavegameInfoDb(this);
        savegameInfoDb.deleteSavegame(i+1);
        savegameInfoDb.insertSavegame(i+1, teamName, saveName);
        savegameInfoDb.close();
    }

    /**
     * Picks, for every team, one TV contract, one stadium contract and three kit-sponsor values
     * among offers for the team's division. Each eligible offer gets a random draw and the highest
     * draw wins, so every eligible offer is equally likely. With no eligible offer the stored
     * value is 0. All teams are written in a single updateSponsorsFromMaps call.
     */
    private void assignAiPreferences() {
        ContractsDatabaseHelper tvCont = new ContractsDatabaseHelper(this);
        SponsorStadiumContractDb spCont = new SponsorStadiumContractDb(this);
        SponsorContractDatabase kitSponsorCont = new SponsorContractDatabase(this);
        ArrayList<TvContract> tvContracts;
        tvContracts = tvCont.getAllContracts();
        ArrayList<TeamStanding> stadContracts;
        stadContracts = spCont.getAllContracts();
        ArrayList<PlayerAttributes> kitContracts1a;
        kitContracts1a = kitSponsorCont.loadTypeZeroContracts();
        ArrayList<PlayerAttributes> kitContracts1b;
        kitContracts1b = kitSponsorCont.loadTypeOneContracts();
        // The three contract tables are read fully and closed before the per-team loop, so only
        // TeamDatabase stays open while choosing.
        tvCont.close();
        spCont.close();
        kitSponsorCont.close();
        TeamDatabase teamDb = new TeamDatabase(this);
        ArrayList<Team> teams;
        teams = teamDb.getAllTeams();
        HashMap<Integer, Integer> tvValues = new HashMap<Integer, Integer>();
        HashMap<Integer, Integer> stadiumValues = new HashMap<Integer, Integer>();
        HashMap<Integer, Integer> sponsor1aValues = new HashMap<Integer, Integer>();
        HashMap<Integer, Integer> sponsor1bValues = new HashMap<Integer, Integer>();
        HashMap<Integer, Integer> sponsor1cValues = new HashMap<Integer, Integer>();
        for (int i = 0; i < teams.size(); i++) {
            double tvProb = 0;
            int tvRecord = 0;
            int j = 0;
            while(j<tvContracts.size()){
                if (tvContracts.get(j).getDivisionOffer() == teams.get(i).getDivision()) {
                    double prob = Math.random();
                    if (tvProb < prob) {
                        tvRecord = tvContracts.get(j).getId_contract();
                        tvProb = prob;
                    }
                }
                j++;
            }
            double stadiumProb = 0;
            int stadiumRecord = 0;
            int k = 0;
            while(k<stadContracts.size()){
                if (stadContracts.get(k).getDivisionOffer() == teams.get(i).getDivision()) {
                    double prob = Math.random();
                    if (stadiumProb < prob) {
                        stadiumRecord = stadContracts.get(k).getId_contract();
                        stadiumProb = prob;
                    }
                }
                k++;
            }
            double sponsor1aProb = 0;
            int sponsor1aRecord = 0;
            int m = 0;
            while(m<kitContracts1a.size()){
                // These kit-sponsor rows are PlayerAttributes objects: getDribbling is matched
                // against the division, and getDefending is the value stored.
                if (kitContracts1a.get(m).getDribbling() == teams.get(i).getDivision()) {
                    double prob = Math.random();
                    if (sponsor1aProb < prob) {
                        sponsor1aRecord = kitContracts1a.get(m).getDefending();
                        sponsor1aProb = prob;
                    }
                }
                m++;
            }
            double sponsor1bProb = 0;
            int sponsor1bRecord = 0;
            m=0;
            while(m<kitContracts1b.size()){
                if (kitContracts1b.get(m).getDribbling() == teams.get(i).getDivision()) {
                    double prob = Math.random();
                    if (sponsor1bProb < prob) {
                        sponsor1bRecord = kitContracts1b.get(m).getDefending();
                        sponsor1bProb = prob;
                    }
                }
                m++;
            }
            double sponsor1cProb = 0;
            int sponsor1cRecord = 0;
            m=0;
            // Draws again from the same type-one list as the previous loop but with fresh rolls,
            // so the second and third sponsor values can coincide.
            while(m<kitContracts1b.size()){
                if (kitContracts1b.get(m).getDribbling() == teams.get(i).getDivision()) {
                    double prob = Math.random();
                    if (sponsor1cProb < prob) {
                        sponsor1cRecord = kitContracts1b.get(m).getDefending();
                        sponsor1cProb = prob;
                    }
                }
                m++;
            }
            tvValues.put(teams.get(i).getId(), tvRecord);
            stadiumValues.put(teams.get(i).getId(), stadiumRecord);
            sponsor1aValues.put(teams.get(i).getId(), sponsor1aRecord);
            sponsor1bValues.put(teams.get(i).getId(), sponsor1bRecord);
            sponsor1cValues.put(teams.get(i).getId(), sponsor1cRecord);
        }
        teamDb.updateSponsorsFromMaps(tvValues, stadiumValues, sponsor1aValues, sponsor1bValues, sponsor1cValues);
        teamDb.close();
    }

    /**
     * Copies every transfer-centre record into slot i + 1, including those generateTransfers
     * inserted earlier in this save, after deleting the slot's earlier records.
     */
    public void saveAwards(int i) {
        SaveTransferCentreDatabase helper = new SaveTransferCentreDatabase(this);
        TransferCentreDbHelper asdb = new TransferCentreDbHelper(this);
        ArrayList<TransferOffer> mhcs;
        mhcs = asdb.getAllTransfers();
        helper.deleteTransfers(i+1);
        helper.saveTransfers(mhcs, i+1);
        helper.close();
        asdb.close();
    }

    /**
     * Copies the live fixture list, including the six inserted by createFixtures in this save,
     * into slot i + 1 of ResultCupDbHelper, deleting that slot's earlier rows first.
     */
    private void saveYouthPlayers(int i) {
        FixtureDatabase fixtureDb = new FixtureDatabase(this);
        ResultCupDbHelper resCupDb = new ResultCupDbHelper(this);
        ArrayList<SeasonStanding> allGames1;
        allGames1 = fixtureDb.getAllFixtures();
        resCupDb.deleteResults(i+1);
        resCupDb.saveResults(allGames1,i+1);
        fixtureDb.close();
        resCupDb.close();
    }
}
