/*
 * Runs the end-of-season step of a league simulation. On creation it loads managers, teams,
 * stadium rows and squad values from several databases, then works only in memory. It dismisses
 * managers whose board confidence has run out, fills open clubs first by poaching employed
 * managers and then with unattached ones, and expands the stadiums of non-user clubs that fill
 * them and can pay. Each event goes into parallel lists that three adapters show. The button
 * starts SeasonProcessingTask, which in the background writes managers, stadiums and team
 * spending, moves the season counter on, copies players into history, builds the new fixtures,
 * simulates transfer bids and fills empty sponsorship slots, then opens EndOfSeason_End. The steps
 * share the fields below, so each relies on the earlier ones having run in the order shown.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.github.paolorotolo.expandableheightlistview.ExpandableHeightListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 * The suppressed lint check is the one that suggests SparseArray for maps keyed by Integer. It
 * covers the HashMap<Integer, ...> fields and locals used all through this class.
 */
@SuppressLint("UseSparseArrays")
public class EndOfSeason_News extends AppCompatActivity implements View.OnClickListener {

    /**
     * This is the only control that starts SeasonProcessingTask. The task makes it unclickable in
     * onPreExecute and clickable again in onPostExecute, so a second run cannot start while one is
     * in progress.
     */
    private Button newsButton;
    /**
     * This is the progress indicator. onCreate hides it, onPreExecute shows it while the
     * background work runs, and onPostExecute hides it again. The nested task class reaches it
     * through the activity reference.
     */
    protected LinearLayout progressLayout;


    /**
     * A manager's teamId is the team he manages, or 0 when unattached.
     */
    private ArrayList<ManagerInfo> managers = new ArrayList<>();
    /**
     * Despite the name, this list holds Team objects. loadSeasonData fills it, adjustBudget
     * changes the cash of entries in it, scheduleFixtures re-sorts it by division and rank, and
     * refreshPlayerRatings replaces it with a fresh load from TeamDatabase.
     */
    private ArrayList<Team> players = new ArrayList<>();
    /**
     * Loaded from StadiumDatabase2. getId() is used throughout as the owning team's id.
     */
    private ArrayList<ManagerProfile> clubs = new ArrayList<>();
    /**
     * generateFixtures fills this list: 5 divisions × 26 rounds × 7 matches gives 910 entries,
     * which scheduleFixtures then hands to ResultDatabase.saveResults.
     */
    private ArrayList<SeasonStanding> fixtures = new ArrayList<>();

    /**
     * sackedClubIds and sackedManagerNames are parallel lists. Entry k of one belongs with entry k
     * of the other. sackManagers adds to both in the same step, and the first adapter turns each
     * id into a name through teamNames.
     */
    private ArrayList<Integer> sackedClubIds = new ArrayList<>();
    private ArrayList<String> sackedManagerNames = new ArrayList<>();
    /**
     * newJobClubNames, newJobManagerNames and newJobClubNamesList grow together, one entry each
     * per hire. The first holds the club the manager left, or a fixed string for an unattached
     * manager. The last holds the club he joined.
     */
    private ArrayList<String> newJobManagerNames = new ArrayList<>();
    private ArrayList<String> newJobClubNames = new ArrayList<>();
    private ArrayList<String> newJobClubNamesList = new ArrayList<>();
    /**
     * The four stadium lists are parallel. processStadiumExpansions adds one entry to each per
     * expansion, and NewsAdapter reads them by the same index.
     */
    private ArrayList<String> stadiumClubNames = new ArrayList<>();
    private ArrayList<String> stadiumNames = new ArrayList<>();
    private ArrayList<Integer> stadiumOldCapacities = new ArrayList<>();
    private ArrayList<Integer> stadiumNewCapacities = new ArrayList<>();

    /**
     * This map is filled in runAiClubDecisions with each team's bankruptIndex, keyed by team id. A
     * training upgrade there needs the club's value above 550,000.
     */
    HashMap<Integer, Double> playerValues = new HashMap<>();

    /**
     * This map is read from TeamDatabase and resolves team ids to display names for every news
     * list. A missing id gives a null name.
     */
    private HashMap<Integer, String> teamNames;
    /**
     * This map comes from PlayerDatabase.getTotalValueByTeam and is keyed by team id.
     * hireManagerForClub compares the values of two clubs from it to decide whether a manager
     * moves.
     */
    private HashMap<Integer, Integer> clubReputations;
    /**
     * Cash by team id at load time. Only processStadiumExpansions lowers it, while adjustBudget changes
     * the Team objects instead.
     */
    private HashMap<Integer, Long> clubBudgets;


    /**
     * This is the id of the club the user runs, read once in onCreate. Stadium expansion, training
     * upgrades, poaching from a club, transfers and random sponsorship all leave this club out.
     * openEndActivity passes it on.
     */
    private int userClubId;
    /**
     * This stays 0 until advanceSeason stores the new season number here. The background task
     * therefore calls advanceSeason before updateClubRecords and scheduleFixtures, which both read
     * it.
     */
    private int seasonYear;


    /**
     * Each click builds a new task, because an AsyncTask instance can execute only once. The
     * comparison is by reference to the stored button.
     */
    @Override
    public void onClick(View v) {
        // This is a reference check against newsButton, the only view this activity registers as a
        // listener.
        if (v == newsButton) {
            SeasonProcessingTask task = new SeasonProcessingTask(this);
            task.execute();
        }
    }

    /**
     * Not calling super means the back key only shows a toast. The screen can be left only through
     * openEndActivity, so the end-of-season processing cannot be skipped halfway.
     */
    @Override
    public void onBackPressed() {
        Toast.makeText(getApplicationContext(), getString(R.string.backpressed), Toast.LENGTH_SHORT).show();
    }

    /**
     * The order here matters: read the user's club, load all data, run the four in-memory steps,
     * then bind the adapters to the lists those steps filled. Nothing is written to storage until
     * the button runs the task.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the orientation fixed, rotating the device does not recreate the activity. A
        // recreation would run loadSeasonData and the four processing steps again.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_end_of_season__news);
        newsButton = (Button) findViewById(R.id.bt_eos_news);
        newsButton.setOnClickListener(this);
        progressLayout = (LinearLayout) findViewById(R.id.linlaHeaderProgress);
        // The indicator stays hidden until the task's onPreExecute shows it.
        progressLayout.setVisibility(View.GONE);

        // userClubId must be known before the processing calls, because stadium expansion and
        // poaching test against it.
        InfoDatabaseHelper db = new InfoDatabaseHelper(this);
        userClubId = db.getPlayerId();
        db.close();

        // Every step below reads managers, players, clubs, clubBudgets, teamNames or
        // clubReputations, so this load has to come first.
        loadSeasonData();

        // Dismissal comes first so its clubs count as open and its managers become unattached.
        // Poaching then fills open clubs. The fallback covers clubs still open, including those
        // that poaching emptied. Stadium work is last and does not depend on managers.
        sackManagers();
        hireManagersForVacancies();
        appointFallbackManagers();
        processStadiumExpansions();

        // setExpanded(true) makes the list take the full height of its rows, so all entries show
        // inside the page rather than in a nested scroll area.
        ExpandableHeightListView lv = findViewById(R.id.listView_eos_sacked);
        EndOfSeasonNewsAdapter adapterSacked = new EndOfSeasonNewsAdapter(this, sackedClubIds, sackedManagerNames, teamNames);
        lv.setAdapter(adapterSacked);
        lv.setExpanded(true);

        ExpandableHeightListView lv2 = findViewById(R.id.listView_eos_gotjob);
        // The arguments are, in order: former club names, new club names, then manager names.
        EndOfSeasonNewsAdapter2 adapterNewJobs = new EndOfSeasonNewsAdapter2(this, newJobClubNames, newJobClubNamesList, newJobManagerNames);
        lv2.setAdapter(adapterNewJobs);
        lv2.setExpanded(true);

        ExpandableHeightListView lv3 = findViewById(R.id.listView_eos_stadium);
        // These four lists are filled only by processStadiumExpansions, so an empty list simply
        // means no club qualified.
        NewsAdapter adapterStadiums = new NewsAdapter(this, stadiumClubNames, stadiumNames, stadiumOldCapacities, stadiumNewCapacities);
        lv3.setAdapter(adapterStadiums);
        lv3.setExpanded(true);
    }

    /**
     * Fills the shared fields from four stores and closes each helper right after reading. After
     * it returns, managers are ordered by division and then by board confidence.
     */
    private void loadSeasonData() {
        ManagerDatabase2 manDatabase = new ManagerDatabase2(this);
        // This replaces the initial empty list. Everything later works on the ManagerInfo objects
        // loaded here.
        managers = manDatabase.getAll();
        manDatabase.close();

        TeamDatabase tmdatabase2 = new TeamDatabase(this);
        players = tmdatabase2.getAllTeams();
        teamNames = tmdatabase2.getTeamNames();
        // This is a cash snapshot keyed by team id. The 25% affordability checks in
        // processStadiumExpansions and runAiClubDecisions read it.
        clubBudgets = tmdatabase2.getCashByTeamId();
        tmdatabase2.close();

        StadiumDatabase2 stadDatabase = new StadiumDatabase2(this);
        clubs = stadDatabase.getAllStadiums();
        stadDatabase.close();

        PlayerDatabase playerDb = new PlayerDatabase(this);
        // Each team's total from PlayerDatabase is what hireManagerForClub calls reputation.
        clubReputations = playerDb.getTotalValueByTeam();
        playerDb.close();

        // Sorts by division in ascending order. Subtracting the two values works because division
        // numbers are small.
        Comparator<ManagerInfo> divisionComparator = new Comparator<ManagerInfo>() {
            public int compare(ManagerInfo o1, ManagerInfo o2) {
                return o1.getDivision() - o2.getDivision();
            }
        };
        // Worked example: for two division-2 managers with confidence 40 (o1) and 10 (o2), the
        // inner comparator returns 10 − 40 = −30, which would put 40 first. reverseOrder turns
        // that into +30, so 10 comes before 40.
        Comparator<ManagerInfo> confidenceComparator = Collections.reverseOrder(new Comparator<ManagerInfo>() {
            public int compare(ManagerInfo o1, ManagerInfo o2) {
                if (o1.getDivision() == o2.getDivision()) {
                    return o2.getBoardConfidence() - o1.getBoardConfidence();
                } else {
                    return 0;
                }
            }
        });
        // Collections.sort is stable. The second pass treats managers of different division as
        // equal, so they keep the ascending-division order from the first pass, and same-division
        // managers end up in ascending getBoardConfidence() order.
        Collections.sort(managers, divisionComparator);
        Collections.sort(managers, confidenceComparator);

        // A second, separate load of all teams that the two comparators below order.
        TeamDatabase tmDb2 = new TeamDatabase(this);
        ArrayList<Team> alt1 = tmDb2.getAllTeams();
        tmDb2.close();

        // Sorts by division in ascending order.
        Comparator<Team> promotedComparator = new Comparator<Team>() {
            @Override
            public int compare(Team o1, Team o2) {
                return o1.getDivision() - o2.getDivision();
            }
        };
        // Within one division the inner comparator puts the higher getRank() first. reverseOrder
        // flips that, so ranks 70 and 55 end up as 55 then 70.
        Comparator<Team> relegatedComparator = Collections.reverseOrder(new Comparator<Team>() {
            @Override
            public int compare(Team o1, Team o2) {
                if (o1.getDivision() == o2.getDivision()) {
                    return o2.getRank() - o1.getRank();
                } else {
                    return 0;
                }
            }
        });

        // This is the same two-pass stable sort used for managers above.
        Collections.sort(alt1, promotedComparator);
        Collections.sort(alt1, relegatedComparator);
    }

    /**
     * The table is rewritten as a whole: deleteAll, then insertAll of the in-memory list. Every
     * dismissal and hire made in onCreate reaches storage only here.
     */
    private void saveManagers() {
        ManagerDatabase2 manDatabase = new ManagerDatabase2(this);
        manDatabase.deleteAll();
        manDatabase.insertAll(managers);
        manDatabase.close();
    }

    /**
     * Hands every current player row, together with seasonYear, to PlayerHistoryDatabase. The task
     * calls this after advanceSeason, so seasonYear already holds the new season number.
     */
    private void updateClubRecords() {
        PlayerDatabase playerDb = new PlayerDatabase(this);
        ArrayList<Player> allPlayers = playerDb.getAllPlayers();
        playerDb.close();

        PlayerHistoryDatabase historyDb = new PlayerHistoryDatabase(this);
        historyDb.replaceSeasonPlayers(allPlayers, seasonYear);
        historyDb.close();
    }

    /**
     * runAiClubDecisions goes first, so decay, upgrades and spending are in the club objects
     * before archiveSeason and the save.
     */
    private void persistClubs() {
        runAiClubDecisions();

        for (int i = 0; i < clubs.size(); i++) {
            // archiveSeason is called on every club row, including the user's, before the rows are
            // written.
            clubs.get(i).archiveSeason();
        }

        // The stadium table is cleared and then refilled from clubs. Any row not in this list is
        // gone after the save.
        StadiumDatabase2 stadDatabase2 = new StadiumDatabase2(this);
        stadDatabase2.clearStadiums();
        stadDatabase2.saveStadiums(clubs);
        stadDatabase2.close();
    }

    /**
     * Writes the Team objects that adjustBudget changed during stadium expansion and training
     * upgrades. The task calls this after persistClubs so the upgrade spending is included.
     */
    private void savePlayers() {
        TeamDatabase tmDb = new TeamDatabase(this);
        tmDb.updateTeamsUpgradeYear(players);
        tmDb.close();
    }

    /**
     * Resets the week to 1, reads the stored season and writes it back plus one. Example: a stored
     * season of 3 becomes 4 in the database, and seasonYear ends as 4.
     */
    private void advanceSeason() {
        InfoDatabaseHelper idb = new InfoDatabaseHelper(this);
        idb.updateWeek(1);
        seasonYear = idb.getSeason();
        idb.updateSeason(seasonYear + 1);
        // This keeps the field equal to the value just written rather than the old one.
        seasonYear++;
        idb.close();
    }

    /**
     * Passes userClubId to the next screen under the "user_id" extra. finish() removes this
     * activity, so back from the next screen does not return here.
     */
    private void openEndActivity() {
        Intent int2 = new Intent(EndOfSeason_News.this, EndOfSeason_End.class);
        int2.putExtra("user_id", userClubId);
        startActivity(int2);
        finish();
    }

    /**
     * Clears the old results and fixture tables, orders players into division blocks, then builds
     * and saves the new fixture list. resdb stays open from the clear to the save.
     */
    private void scheduleFixtures() {
        ResultDatabase resdb = new ResultDatabase(this);
        resdb.clearResults();

        FixtureDatabase fixdb = new FixtureDatabase(this);
        fixdb.deleteAll();
        fixdb.close();

        // The primary key: ascending division, so division 1 teams come first.
        Comparator<Team> divComp = new Comparator<Team>() {

            @Override
            public int compare(Team lhs, Team rhs) {
                return lhs.getDivision() - rhs.getDivision();
            }
        };

        // Within a division the inner comparator gives ascending getRank(), and reverseOrder turns
        // it to descending. With ranks 70 and 55, the 70 team takes the lower index.
        Comparator<Team> ratingComp = Collections
                .reverseOrder(new Comparator<Team>() {
                    public int compare(Team lhs, Team rhs) {
                        if (lhs.getDivision() == rhs.getDivision()) {
                            return lhs.getRank() - rhs.getRank();
                        } else {
                            return 0;
                        }
                    }
                });

        // After the two stable sorts, indices 0–13 hold division 1, 14–27 division 2 and so on,
        // each block from highest to lowest rank. generateFixtures depends on exactly this layout.
        Collections.sort(players, divComp);
        Collections.sort(players, ratingComp);

        // generateFixtures reads players and seasonYear, and seasonYear has already been advanced
        // by this point.
        generateFixtures();
        resdb.saveResults(fixtures);
        resdb.close();
    }

    // Five divisions of 14 teams each, 26 rounds of 7 matches per division
    private void generateFixtures() {
        // i is both the division number written into each entry and the block selector. The offset
        // (i − 1) × 14 picks the block, so division 3 uses indices 28 to 41. The list must hold at
        // least 70 teams, with each division filling its 14 slots.
        for (int i = 1; i <= 5; i++) {
            // j is the round number passed as the last constructor argument. Each round lists
            // seven pairs that use all 14 slots of the block exactly once.
            for (int j = 1; j <= 26; j++) {
                // Rounds 14 to 26 repeat rounds 1 to 13 with the two ids swapped. For example,
                // round 1's pair (slot 4, slot 3) comes back in round 14 as (slot 3, slot 4).
                if (j == 1) {
                    // The arguments are the first team id, the second team id, the season, the
                    // division and the round. For division 1, slot 4 is index 4; for division 2 it
                    // is index 18.
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 4).getId(), players.get((i - 1) * 14 + 3).getId(), seasonYear, i, 1));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 11).getId(), players.get((i - 1) * 14 + 13).getId(), seasonYear, i, 1));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 9).getId(), players.get((i - 1) * 14 + 2).getId(), seasonYear, i, 1));
                    // Slot 0 is written without "+ 0". In division 1 it is the highest-ranked team
                    // after the sort in scheduleFixtures.
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14).getId(), players.get((i - 1) * 14 + 6).getId(), seasonYear, i, 1));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 5).getId(), players.get((i - 1) * 14 + 7).getId(), seasonYear, i, 1));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 10).getId(), players.get((i - 1) * 14 + 8).getId(), seasonYear, i, 1));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 1).getId(), players.get((i - 1) * 14 + 12).getId(), seasonYear, i, 1));
                } else if (j == 2) {
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 13).getId(), players.get((i - 1) * 14 + 4).getId(), seasonYear, i, 2));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 2).getId(), players.get((i - 1) * 14 + 3).getId(), seasonYear, i, 2));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 6).getId(), players.get((i - 1) * 14 + 11).getId(), seasonYear, i, 2));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 7).getId(), players.get((i - 1) * 14 + 9).getId(), seasonYear, i, 2));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 8).getId(), players.get((i - 1) * 14).getId(), seasonYear, i, 2));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 12).getId(), players.get((i - 1) * 14 + 5).getId(), seasonYear, i, 2));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 1).getId(), players.get((i - 1) * 14 + 10).getId(), seasonYear, i, 2));
                } else if (j == 3) {
                    // Slot 4 appears in the first pair of every round, as the first id in odd
                    // rounds 1 to 13 and as the second id in even ones.
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 4).getId(), players.get((i - 1) * 14 + 2).getId(), seasonYear, i, 3));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 13).getId(), players.get((i - 1) * 14 + 6).getId(), seasonYear, i, 3));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 3).getId(), players.get((i - 1) * 14 + 7).getId(), seasonYear, i, 3));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 11).getId(), players.get((i - 1) * 14 + 8).getId(), seasonYear, i, 3));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 9).getId(), players.get((i - 1) * 14 + 12).getId(), seasonYear, i, 3));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14).getId(), players.get((i - 1) * 14 + 1).getId(), seasonYear, i, 3));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 5).getId(), players.get((i - 1) * 14 + 10).getId(), seasonYear, i, 3));
                } else if (j == 4) {
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 6).getId(), players.get((i - 1) * 14 + 4).getId(), seasonYear, i, 4));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 7).getId(), players.get((i - 1) * 14 + 2).getId(), seasonYear, i, 4));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 8).getId(), players.get((i - 1) * 14 + 13).getId(), seasonYear, i, 4));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 12).getId(), players.get((i - 1) * 14 + 3).getId(), seasonYear, i, 4));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 1).getId(), players.get((i - 1) * 14 + 11).getId(), seasonYear, i, 4));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 10).getId(), players.get((i - 1) * 14 + 9).getId(), seasonYear, i, 4));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 5).getId(), players.get((i - 1) * 14).getId(), seasonYear, i, 4));
                } else if (j == 5) {
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 4).getId(), players.get((i - 1) * 14 + 7).getId(), seasonYear, i, 5));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 6).getId(), players.get((i - 1) * 14 + 8).getId(), seasonYear, i, 5));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 2).getId(), players.get((i - 1) * 14 + 12).getId(), seasonYear, i, 5));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 13).getId(), players.get((i - 1) * 14 + 1).getId(), seasonYear, i, 5));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 3).getId(), players.get((i - 1) * 14 + 10).getId(), seasonYear, i, 5));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 11).getId(), players.get((i - 1) * 14 + 5).getId(), seasonYear, i, 5));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 9).getId(), players.get((i - 1) * 14).getId(), seasonYear, i, 5));
                } else if (j == 6) {
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 8).getId(), players.get((i - 1) * 14 + 4).getId(), seasonYear, i, 6));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 12).getId(), players.get((i - 1) * 14 + 7).getId(), seasonYear, i, 6));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 1).getId(), players.get((i - 1) * 14 + 6).getId(), seasonYear, i, 6));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 10).getId(), players.get((i - 1) * 14 + 2).getId(), seasonYear, i, 6));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 5).getId(), players.get((i - 1) * 14 + 13).getId(), seasonYear, i, 6));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14).getId(), players.get((i - 1) * 14 + 3).getId(), seasonYear, i, 6));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 9).getId(), players.get((i - 1) * 14 + 11).getId(), seasonYear, i, 6));
                } else if (j == 7) {
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 4).getId(), players.get((i - 1) * 14 + 12).getId(), seasonYear, i, 7));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 8).getId(), players.get((i - 1) * 14 + 1).getId(), seasonYear, i, 7));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 7).getId(), players.get((i - 1) * 14 + 10).getId(), seasonYear, i, 7));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 6).getId(), players.get((i - 1) * 14 + 5).getId(), seasonYear, i, 7));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 2).getId(), players.get((i - 1) * 14).getId(), seasonYear, i, 7));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 13).getId(), players.get((i - 1) * 14 + 9).getId(), seasonYear, i, 7));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 3).getId(), players.get((i - 1) * 14 + 11).getId(), seasonYear, i, 7));
                } else if (j == 8) {
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 1).getId(), players.get((i - 1) * 14 + 4).getId(), seasonYear, i, 8));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 10).getId(), players.get((i - 1) * 14 + 12).getId(), seasonYear, i, 8));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 5).getId(), players.get((i - 1) * 14 + 8).getId(), seasonYear, i, 8));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14).getId(), players.get((i - 1) * 14 + 7).getId(), seasonYear, i, 8));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 9).getId(), players.get((i - 1) * 14 + 6).getId(), seasonYear, i, 8));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 11).getId(), players.get((i - 1) * 14 + 2).getId(), seasonYear, i, 8));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 3).getId(), players.get((i - 1) * 14 + 13).getId(), seasonYear, i, 8));
                } else if (j == 9) {
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 4).getId(), players.get((i - 1) * 14 + 10).getId(), seasonYear, i, 9));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 1).getId(), players.get((i - 1) * 14 + 5).getId(), seasonYear, i, 9));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 12).getId(), players.get((i - 1) * 14).getId(), seasonYear, i, 9));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 8).getId(), players.get((i - 1) * 14 + 9).getId(), seasonYear, i, 9));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 7).getId(), players.get((i - 1) * 14 + 11).getId(), seasonYear, i, 9));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 6).getId(), players.get((i - 1) * 14 + 3).getId(), seasonYear, i, 9));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 2).getId(), players.get((i - 1) * 14 + 13).getId(), seasonYear, i, 9));
                } else if (j == 10) {
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 5).getId(), players.get((i - 1) * 14 + 4).getId(), seasonYear, i, 10));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14).getId(), players.get((i - 1) * 14 + 10).getId(), seasonYear, i, 10));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 9).getId(), players.get((i - 1) * 14 + 1).getId(), seasonYear, i, 10));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 11).getId(), players.get((i - 1) * 14 + 12).getId(), seasonYear, i, 10));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 3).getId(), players.get((i - 1) * 14 + 8).getId(), seasonYear, i, 10));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 13).getId(), players.get((i - 1) * 14 + 7).getId(), seasonYear, i, 10));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 2).getId(), players.get((i - 1) * 14 + 6).getId(), seasonYear, i, 10));
                } else if (j == 11) {
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 4).getId(), players.get((i - 1) * 14).getId(), seasonYear, i, 11));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 5).getId(), players.get((i - 1) * 14 + 9).getId(), seasonYear, i, 11));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 10).getId(), players.get((i - 1) * 14 + 11).getId(), seasonYear, i, 11));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 1).getId(), players.get((i - 1) * 14 + 3).getId(), seasonYear, i, 11));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 12).getId(), players.get((i - 1) * 14 + 13).getId(), seasonYear, i, 11));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 8).getId(), players.get((i - 1) * 14 + 2).getId(), seasonYear, i, 11));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 7).getId(), players.get((i - 1) * 14 + 6).getId(), seasonYear, i, 11));
                } else if (j == 12) {
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 9).getId(), players.get((i - 1) * 14 + 4).getId(), seasonYear, i, 12));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 11).getId(), players.get((i - 1) * 14).getId(), seasonYear, i, 12));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 3).getId(), players.get((i - 1) * 14 + 5).getId(), seasonYear, i, 12));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 13).getId(), players.get((i - 1) * 14 + 10).getId(), seasonYear, i, 12));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 2).getId(), players.get((i - 1) * 14 + 1).getId(), seasonYear, i, 12));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 6).getId(), players.get((i - 1) * 14 + 12).getId(), seasonYear, i, 12));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 7).getId(), players.get((i - 1) * 14 + 8).getId(), seasonYear, i, 12));
                } else if (j == 13) {
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 4).getId(), players.get((i - 1) * 14 + 11).getId(), seasonYear, i, 13));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 9).getId(), players.get((i - 1) * 14 + 3).getId(), seasonYear, i, 13));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14).getId(), players.get((i - 1) * 14 + 13).getId(), seasonYear, i, 13));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 5).getId(), players.get((i - 1) * 14 + 2).getId(), seasonYear, i, 13));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 10).getId(), players.get((i - 1) * 14 + 6).getId(), seasonYear, i, 13));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 1).getId(), players.get((i - 1) * 14 + 7).getId(), seasonYear, i, 13));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 12).getId(), players.get((i - 1) * 14 + 8).getId(), seasonYear, i, 13));
                } else if (j == 14) {
                    // Round 14 opens the second half. Every pair from round 1 appears here with
                    // the ids in the opposite order.
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 3).getId(), players.get((i - 1) * 14 + 4).getId(), seasonYear, i, 14));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 13).getId(), players.get((i - 1) * 14 + 11).getId(), seasonYear, i, 14));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 2).getId(), players.get((i - 1) * 14 + 9).getId(), seasonYear, i, 14));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 6).getId(), players.get((i - 1) * 14).getId(), seasonYear, i, 14));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 7).getId(), players.get((i - 1) * 14 + 5).getId(), seasonYear, i, 14));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 8).getId(), players.get((i - 1) * 14 + 10).getId(), seasonYear, i, 14));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 12).getId(), players.get((i - 1) * 14 + 1).getId(), seasonYear, i, 14));
                } else if (j == 15) {
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 4).getId(), players.get((i - 1) * 14 + 13).getId(), seasonYear, i, 15));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 3).getId(), players.get((i - 1) * 14 + 2).getId(), seasonYear, i, 15));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 11).getId(), players.get((i - 1) * 14 + 6).getId(), seasonYear, i, 15));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 9).getId(), players.get((i - 1) * 14 + 7).getId(), seasonYear, i, 15));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14).getId(), players.get((i - 1) * 14 + 8).getId(), seasonYear, i, 15));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 5).getId(), players.get((i - 1) * 14 + 12).getId(), seasonYear, i, 15));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 10).getId(), players.get((i - 1) * 14 + 1).getId(), seasonYear, i, 15));
                } else if (j == 16) {
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 2).getId(), players.get((i - 1) * 14 + 4).getId(), seasonYear, i, 16));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 6).getId(), players.get((i - 1) * 14 + 13).getId(), seasonYear, i, 16));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 7).getId(), players.get((i - 1) * 14 + 3).getId(), seasonYear, i, 16));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 8).getId(), players.get((i - 1) * 14 + 11).getId(), seasonYear, i, 16));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 12).getId(), players.get((i - 1) * 14 + 9).getId(), seasonYear, i, 16));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 1).getId(), players.get((i - 1) * 14).getId(), seasonYear, i, 16));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 10).getId(), players.get((i - 1) * 14 + 5).getId(), seasonYear, i, 16));
                } else if (j == 17) {
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 4).getId(), players.get((i - 1) * 14 + 6).getId(), seasonYear, i, 17));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 2).getId(), players.get((i - 1) * 14 + 7).getId(), seasonYear, i, 17));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 13).getId(), players.get((i - 1) * 14 + 8).getId(), seasonYear, i, 17));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 3).getId(), players.get((i - 1) * 14 + 12).getId(), seasonYear, i, 17));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 11).getId(), players.get((i - 1) * 14 + 1).getId(), seasonYear, i, 17));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 9).getId(), players.get((i - 1) * 14 + 10).getId(), seasonYear, i, 17));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14).getId(), players.get((i - 1) * 14 + 5).getId(), seasonYear, i, 17));
                } else if (j == 18) {
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 7).getId(), players.get((i - 1) * 14 + 4).getId(), seasonYear, i, 18));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 8).getId(), players.get((i - 1) * 14 + 6).getId(), seasonYear, i, 18));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 12).getId(), players.get((i - 1) * 14 + 2).getId(), seasonYear, i, 18));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 1).getId(), players.get((i - 1) * 14 + 13).getId(), seasonYear, i, 18));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 10).getId(), players.get((i - 1) * 14 + 3).getId(), seasonYear, i, 18));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 5).getId(), players.get((i - 1) * 14 + 11).getId(), seasonYear, i, 18));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14).getId(), players.get((i - 1) * 14 + 9).getId(), seasonYear, i, 18));
                } else if (j == 19) {
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 4).getId(), players.get((i - 1) * 14 + 8).getId(), seasonYear, i, 19));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 7).getId(), players.get((i - 1) * 14 + 12).getId(), seasonYear, i, 19));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 6).getId(), players.get((i - 1) * 14 + 1).getId(), seasonYear, i, 19));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 2).getId(), players.get((i - 1) * 14 + 10).getId(), seasonYear, i, 19));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 13).getId(), players.get((i - 1) * 14 + 5).getId(), seasonYear, i, 19));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 3).getId(), players.get((i - 1) * 14).getId(), seasonYear, i, 19));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 11).getId(), players.get((i - 1) * 14 + 9).getId(), seasonYear, i, 19));
                } else if (j == 20) {
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 12).getId(), players.get((i - 1) * 14 + 4).getId(), seasonYear, i, 20));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 1).getId(), players.get((i - 1) * 14 + 8).getId(), seasonYear, i, 20));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 10).getId(), players.get((i - 1) * 14 + 7).getId(), seasonYear, i, 20));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 5).getId(), players.get((i - 1) * 14 + 6).getId(), seasonYear, i, 20));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14).getId(), players.get((i - 1) * 14 + 2).getId(), seasonYear, i, 20));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 9).getId(), players.get((i - 1) * 14 + 13).getId(), seasonYear, i, 20));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 11).getId(), players.get((i - 1) * 14 + 3).getId(), seasonYear, i, 20));
                } else if (j == 21) {
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 4).getId(), players.get((i - 1) * 14 + 1).getId(), seasonYear, i, 21));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 12).getId(), players.get((i - 1) * 14 + 10).getId(), seasonYear, i, 21));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 8).getId(), players.get((i - 1) * 14 + 5).getId(), seasonYear, i, 21));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 7).getId(), players.get((i - 1) * 14).getId(), seasonYear, i, 21));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 6).getId(), players.get((i - 1) * 14 + 9).getId(), seasonYear, i, 21));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 2).getId(), players.get((i - 1) * 14 + 11).getId(), seasonYear, i, 21));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 13).getId(), players.get((i - 1) * 14 + 3).getId(), seasonYear, i, 21));
                } else if (j == 22) {
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 10).getId(), players.get((i - 1) * 14 + 4).getId(), seasonYear, i, 22));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 5).getId(), players.get((i - 1) * 14 + 1).getId(), seasonYear, i, 22));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14).getId(), players.get((i - 1) * 14 + 12).getId(), seasonYear, i, 22));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 9).getId(), players.get((i - 1) * 14 + 8).getId(), seasonYear, i, 22));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 11).getId(), players.get((i - 1) * 14 + 7).getId(), seasonYear, i, 22));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 3).getId(), players.get((i - 1) * 14 + 6).getId(), seasonYear, i, 22));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 13).getId(), players.get((i - 1) * 14 + 2).getId(), seasonYear, i, 22));
                } else if (j == 23) {
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 4).getId(), players.get((i - 1) * 14 + 5).getId(), seasonYear, i, 23));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 10).getId(), players.get((i - 1) * 14).getId(), seasonYear, i, 23));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 1).getId(), players.get((i - 1) * 14 + 9).getId(), seasonYear, i, 23));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 12).getId(), players.get((i - 1) * 14 + 11).getId(), seasonYear, i, 23));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 8).getId(), players.get((i - 1) * 14 + 3).getId(), seasonYear, i, 23));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 7).getId(), players.get((i - 1) * 14 + 13).getId(), seasonYear, i, 23));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 6).getId(), players.get((i - 1) * 14 + 2).getId(), seasonYear, i, 23));
                } else if (j == 24) {
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14).getId(), players.get((i - 1) * 14 + 4).getId(), seasonYear, i, 24));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 9).getId(), players.get((i - 1) * 14 + 5).getId(), seasonYear, i, 24));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 11).getId(), players.get((i - 1) * 14 + 10).getId(), seasonYear, i, 24));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 3).getId(), players.get((i - 1) * 14 + 1).getId(), seasonYear, i, 24));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 13).getId(), players.get((i - 1) * 14 + 12).getId(), seasonYear, i, 24));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 2).getId(), players.get((i - 1) * 14 + 8).getId(), seasonYear, i, 24));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 6).getId(), players.get((i - 1) * 14 + 7).getId(), seasonYear, i, 24));
                } else if (j == 25) {
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 4).getId(), players.get((i - 1) * 14 + 9).getId(), seasonYear, i, 25));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14).getId(), players.get((i - 1) * 14 + 11).getId(), seasonYear, i, 25));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 5).getId(), players.get((i - 1) * 14 + 3).getId(), seasonYear, i, 25));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 10).getId(), players.get((i - 1) * 14 + 13).getId(), seasonYear, i, 25));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 1).getId(), players.get((i - 1) * 14 + 2).getId(), seasonYear, i, 25));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 12).getId(), players.get((i - 1) * 14 + 6).getId(), seasonYear, i, 25));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 8).getId(), players.get((i - 1) * 14 + 7).getId(), seasonYear, i, 25));
                } else if (j == 26) {
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 11).getId(), players.get((i - 1) * 14 + 4).getId(), seasonYear, i, 26));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 3).getId(), players.get((i - 1) * 14 + 9).getId(), seasonYear, i, 26));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 13).getId(), players.get((i - 1) * 14).getId(), seasonYear, i, 26));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 2).getId(), players.get((i - 1) * 14 + 5).getId(), seasonYear, i, 26));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 6).getId(), players.get((i - 1) * 14 + 10).getId(), seasonYear, i, 26));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 7).getId(), players.get((i - 1) * 14 + 1).getId(), seasonYear, i, 26));
                    fixtures.add(new SeasonStanding(players.get((i - 1) * 14 + 8).getId(), players.get((i - 1) * 14 + 12).getId(), seasonYear, i, 26));
                }
            }
        }
    }

    /**
     * A manager is dismissed when teamId is above 0 (he holds the club with that id) and
     * getBoardConfidence() is below 1. His club id and name go into the two parallel news lists and
     * his timesFired rises by one. teamId 0 marks him unattached, which makes him a candidate for
     * hireDefaultManagerForClub.
     */
    private void sackManagers() {
        for (int i = 0; i < managers.size(); i++) {
            // Example: a manager with teamId 7 and confidence 0 is dismissed, while confidence 1
            // keeps him. Unattached managers (teamId 0) are never touched.
            if (managers.get(i).getTeamId() > 0 && managers.get(i).getBoardConfidence() < 1) {
                sackedClubIds.add(managers.get(i).getTeamId());
                sackedManagerNames.add(managers.get(i).getName());
                // The manager is flagged inactive and his dismissal count goes up by one before
                // the club link is cleared.
                managers.get(i).setActive(false);
                managers.get(i).setTimesFired(managers.get(i).getTimesFired() + 1);
                // The club id is cleared last because the two news entries above read getTeamId()
                // and must still see the old club.
                managers.get(i).setTeamId(0);
            }
        }
    }

    /**
     * A club is vacant when no manager's team id equals its id. Vacancies are collected before
     * any hire, so clubs emptied by poaching in this pass are not refilled here.
     * appointFallbackManagers recomputes the list afterwards.
     */
    private void hireManagersForVacancies() {
        ArrayList<Integer> availableClubIds = new ArrayList<>();
        boolean managerFound;
        // A club counts as held when any manager's teamId matches its id. Every team is checked
        // against every manager.
        for (int i = 0; i < players.size(); i++) {
            managerFound = false;
            for (int m = 0; m < managers.size(); m++) {
                if (players.get(i).getId() == managers.get(m).getTeamId()) {
                    managerFound = true;
                }
            }
            if (!managerFound) {
                availableClubIds.add(players.get(i).getId());
            }
        }
        // Hiring follows the order of the players list. An earlier club can take a manager who
        // would have suited a later one, because each hireManagerForClub call changes teamIds.
        for (int i : availableClubIds) {
            hireManagerForClub(i);
        }
    }

    /**
     * This second vacancy pass recomputes open clubs from the current teamIds. It catches clubs
     * that poaching could not fill and clubs emptied when their manager was poached. It runs after
     * hireManagersForVacancies for that reason.
     */
    private void appointFallbackManagers() {
        ArrayList<Integer> availableClubIds = new ArrayList<>();
        boolean managerFound;
        for (int i = 0; i < players.size(); i++) {
            managerFound = false;
            for (int m = 0; m < managers.size(); m++) {
                if (players.get(i).getId() == managers.get(m).getTeamId()) {
                    managerFound = true;
                }
            }
            if (!managerFound) {
                availableClubIds.add(players.get(i).getId());
            }
        }
        // Each open club is offered the best-rated unattached manager left at that moment. If the
        // pool runs dry, the remaining clubs stay open.
        for (int i : availableClubIds) {
            hireDefaultManagerForClub(i);
        }
    }

    /**
     * One uniform roll picks the length: below 0.40 gives 3, 0.40 to 0.70 gives 4, 0.70 to 0.85
     * gives 5, and anything else keeps 2. That is 40%, 30%, 15% and 15%. Example: a roll of 0.72
     * gives 5.
     */
    private int randomContractYears() {
        int val = 2;
        double roll = Math.random();
        if (roll < 0.40) {
            val = 3;
        } else if (roll >= 0.40 && roll < 0.70) {
            val = 4;
        } else if (roll >= 0.70 && roll < 0.85) {
            val = 5;
        }
        return val;
    }

    /**
     * Non-user clubs with getCapacityLevel() below 10 become candidates when
     * getAverageAttendance() is above 93% of getCapacity() or less than 2,500 below it. For
     * example, 95,000 against 100,000 qualifies by ratio. The ratio uses double division, so a 0
     * denominator gives infinity or NaN rather than an exception.
     */
    private void processStadiumExpansions() {
        for (int i = 0; i < clubs.size(); i++) {
            boolean clubExpands = false;
            // Worked example for the gap test: capacity 20,000 with average 18,000 fails the ratio
            // (0.90) but passes the gap (2,000 < 2,500), so the club qualifies. Clubs at capacity
            // level 10 or higher are skipped.
            if (clubs.get(i).getCapacityLevel() < 10 && clubs.get(i).getId() != userClubId &&
                    (((double) clubs.get(i).getAverageAttendance() / (double) clubs.get(i).getCapacity() > 0.93) ||
                            ((double) clubs.get(i).getCapacity() - (double) clubs.get(i).getAverageAttendance() < 2500))) {
                clubExpands = true;
            }
            if (clubExpands) {
                // This id is used both as the clubBudgets key and as the Team id in adjustBudget.
                int clubId = clubs.get(i).getId();
                // The expansion goes ahead only when computeExpansionCost() is under a quarter of the
                // owner's cash; 4,000,000 cash allows costs below 1,000,000. The cost comes off
                // both clubBudgets and the Team object.
                if (clubs.get(i).computeExpansionCost() < clubBudgets.get(clubId) * 0.25) {
                    stadiumClubNames.add(teamNames.get(clubId));
                    stadiumNames.add(clubs.get(i).getName());
                    // stadiumOldCapacities reads getCapacity() before expandCapacity() and
                    // stadiumNewCapacities after it, so keep this order.
                    stadiumOldCapacities.add(clubs.get(i).getCapacity());
                    // The cost is read three times, always before expandCapacity(), so all three
                    // reads see the stadium at its old level. Lowering clubBudgets here means
                    // runAiClubDecisions later checks training upgrades against the reduced cash.
                    clubBudgets.put(clubId, clubBudgets.get(clubId) - clubs.get(i).computeExpansionCost());
                    adjustBudget(clubId, clubs.get(i).computeExpansionCost());
                    // The new capacity is read only after this call. Together with the earlier
                    // read, this gives the before and after figures in the news row.
                    clubs.get(i).expandCapacity();
                    stadiumNewCapacities.add(clubs.get(i).getCapacity());
                }
            }
        }
    }

    /**
     * Adds to every Team in players whose id matches. Example: cash 2,000,000 and amount 300,000
     * give cash 1,700,000, and upgradesYear grows by 300,000, so upgradesYear sums the season's
     * spending.
     */
    private void adjustBudget(int clubId, int amount) {
        for (int j = 0; j < players.size(); j++) {
            if (players.get(j).getId() == clubId) {
                players.get(j).setCash(players.get(j).getCash() - amount);
                players.get(j).setUpgradesYear(players.get(j).getUpgradesYear() + amount);
            }
        }
    }

    /**
     * First stores every team's bankruptIndex in playerValues. Then, for each club row, it lowers
     * all seven training levels and offers each level one upgrade, if the club is not the user's,
     * the level is below 5, the value exceeds 550,000 and the cost is under a quarter of
     * clubBudgets.
     */
    private void runAiClubDecisions() {
        for (int i = 0; i < players.size(); i++) {
            // bankruptIndex takes this activity as its context argument. Every Team is evaluated,
            // because the loop below looks up each club row's id in playerValues.
            double clubValue = players.get(i).bankruptIndex(EndOfSeason_News.this);
            playerValues.put(players.get(i).getId(), clubValue);
        }
        // Decay runs before the levels are read, so both eligibility and upgrade prices use the
        // decayed levels.
        for (int i = 0; i < clubs.size(); i++) {
            clubs.get(i).decayGoalkeeping();
            clubs.get(i).decayPassing();
            clubs.get(i).decayDefending();
            clubs.get(i).decayAttacking();
            clubs.get(i).decaySkill();
            clubs.get(i).decayPhysical();
            clubs.get(i).decayPace();
            int goalkeepingLevel = clubs.get(i).getGoalkeepingLevel();
            int defendingLevel = clubs.get(i).getDefendingLevel();
            int passingLevel = clubs.get(i).getPassingLevel();
            int attackingLevel = clubs.get(i).getAttackingLevel();
            int skillLevel = clubs.get(i).getSkillLevel();
            int physicalLevel = clubs.get(i).getPhysicalLevel();
            int paceLevel = clubs.get(i).getPaceLevel();
            // Each flag needs the level below 5 and a club other than the user's, so the user's
            // training levels only decay here.
            boolean goalkeepingEligible = (goalkeepingLevel < 5 && clubs.get(i).getId() != userClubId);
            boolean defendingEligible = (defendingLevel < 5 && clubs.get(i).getId() != userClubId);
            boolean passingEligible = (passingLevel < 5 && clubs.get(i).getId() != userClubId);
            boolean attackingEligible = (attackingLevel < 5 && clubs.get(i).getId() != userClubId);
            boolean skillEligible = (skillLevel < 5 && clubs.get(i).getId() != userClubId);
            boolean physicalEligible = (physicalLevel < 5 && clubs.get(i).getId() != userClubId);
            boolean paceEligible = (paceLevel < 5 && clubs.get(i).getId() != userClubId);
            if (goalkeepingEligible) {
                int ownerTeamId = clubs.get(i).getId();
                // Each lookup needs an entry for this club id. The club rows must therefore share
                // ids with the teams in players.
                if (playerValues.get(ownerTeamId) > 550_000) {
                    int price = clubs.get(i).getTrainingUpgradeCost(goalkeepingLevel);
                    // clubBudgets is not lowered by these upgrades, so each of the seven checks
                    // compares its price with the same figure. Example: level 3, price 400,000,
                    // cash 2,000,000: 400,000 < 500,000, so the upgrade goes ahead.
                    if (price < clubBudgets.get(ownerTeamId) * 0.25) {
                        // The price is computed again from the same pre-upgrade level. Taking the
                        // money before upgradeGoalkeeping() keeps the charge at the old level's
                        // price.
                        adjustBudget(ownerTeamId, clubs.get(i).getTrainingUpgradeCost(goalkeepingLevel));
                        clubs.get(i).upgradeGoalkeeping();
                    }
                }
            }

            if (defendingEligible) {
                int ownerTeamId = clubs.get(i).getId();
                if (playerValues.get(ownerTeamId) > 550_000) {
                    int price = clubs.get(i).getTrainingUpgradeCost(defendingLevel);
                    if (price < clubBudgets.get(ownerTeamId) * 0.25) {
                        adjustBudget(ownerTeamId, clubs.get(i).getTrainingUpgradeCost(defendingLevel));
                        clubs.get(i).upgradeDefending();
                    }
                }
            }

            if (passingEligible) {
                int ownerTeamId = clubs.get(i).getId();
                if (playerValues.get(ownerTeamId) > 550_000) {
                    int price = clubs.get(i).getTrainingUpgradeCost(passingLevel);
                    if (price < clubBudgets.get(ownerTeamId) * 0.25) {
                        adjustBudget(ownerTeamId, clubs.get(i).getTrainingUpgradeCost(passingLevel));
                        clubs.get(i).upgradePassing();
                    }
                }
            }

            if (attackingEligible) {
                int ownerTeamId = clubs.get(i).getId();
                if (playerValues.get(ownerTeamId) > 550_000) {
                    int price = clubs.get(i).getTrainingUpgradeCost(attackingLevel);
                    if (price < clubBudgets.get(ownerTeamId) * 0.25) {
                        // This writes a console line naming the club whenever an attacking upgrade
                        // is bought.
                        System.out.println("atk----> " + clubs.get(i).getName());
                        adjustBudget(ownerTeamId, clubs.get(i).getTrainingUpgradeCost(attackingLevel));
                        clubs.get(i).upgradeAttacking();
                    }
                }
            }

            if (skillEligible) {
                int ownerTeamId = clubs.get(i).getId();
                if (playerValues.get(ownerTeamId) > 550_000) {
                    int price = clubs.get(i).getTrainingUpgradeCost(skillLevel);
                    if (price < clubBudgets.get(ownerTeamId) * 0.25) {
                        // This writes a console line for each skill upgrade bought, the same way
                        // as for attacking.
                        System.out.println("skl----> " + clubs.get(i).getName());
                        adjustBudget(ownerTeamId, clubs.get(i).getTrainingUpgradeCost(skillLevel));
                        clubs.get(i).upgradeSkill();
                    }
                }
            }


            if (physicalEligible) {
                int ownerTeamId = clubs.get(i).getId();
                if (playerValues.get(ownerTeamId) > 550_000) {
                    int price = clubs.get(i).getTrainingUpgradeCost(physicalLevel);
                    if (price < clubBudgets.get(ownerTeamId) * 0.25) {
                        adjustBudget(ownerTeamId, clubs.get(i).getTrainingUpgradeCost(physicalLevel));
                        clubs.get(i).upgradePhysical();
                    }
                }
            }

            if (paceEligible) {
                int ownerTeamId = clubs.get(i).getId();
                if (playerValues.get(ownerTeamId) > 550_000) {
                    int price = clubs.get(i).getTrainingUpgradeCost(paceLevel);
                    if (price < clubBudgets.get(ownerTeamId) * 0.25) {
                        adjustBudget(ownerTeamId, clubs.get(i).getTrainingUpgradeCost(paceLevel));
                        clubs.get(i).upgradePace();
                    }
                }
            }
        }
    }

    /**
     * Each contract offered for this division gets its own Math.random() draw and the highest draw
     * wins, so every matching contract has the same chance. If none match, the result stays 0,
     * which leaves the TV slot without a contract id.
     */
    private int pickTvContractId(int maxDivision) {
        ContractsDatabaseHelper cdb = new ContractsDatabaseHelper(this);
        ArrayList<TvContract> allContracts = cdb.getAllContracts();
        cdb.close();
        double bestChance = 0;
        int divisionMatch = 0;
        for (int i = 0; i < allContracts.size(); i++) {
            // Callers pass the team's own division here, not a maximum.
            if (allContracts.get(i).getDivisionOffer() == maxDivision) {
                double test = Math.random();
                if (bestChance < test) {
                    bestChance = test;
                    divisionMatch = allContracts.get(i).getId_contract();
                }
            }
        }
        return divisionMatch;
    }

    /**
     * Same selection, over the stadium sponsor contracts.
     */
    private int pickStadiumContractId(int maxDivision) {
        SponsorStadiumContractDb cdb = new SponsorStadiumContractDb(this);
        ArrayList<TeamStanding> allContracts = cdb.getAllContracts();
        cdb.close();
        double bestChance = 0;
        int divisionMatch = 0;
        for (int i = 0; i < allContracts.size(); i++) {
            if (allContracts.get(i).getDivisionOffer() == maxDivision) {
                double test = Math.random();
                if (bestChance < test) {
                    bestChance = test;
                    divisionMatch = allContracts.get(i).getId_contract();
                }
            }
        }
        return divisionMatch;
    }

    /**
     * Type-zero sponsor rows come back as PlayerAttributes. Each row's getDribbling() value is
     * matched against the division and its getDefending() value is what is returned, using the
     * same highest-random-draw choice as the TV picker.
     */
    private int pickShirtContractId(int maxDivision) {
        SponsorContractDatabase cdb = new SponsorContractDatabase(this);
        ArrayList<PlayerAttributes> allContracts = cdb.loadTypeZeroContracts();
        cdb.close();
        double bestChance = 0;
        int divisionMatch = 0;
        for (int i = 0; i < allContracts.size(); i++) {
            if (allContracts.get(i).getDribbling() == maxDivision) {
                double test = Math.random();
                if (bestChance < test) {
                    bestChance = test;
                    divisionMatch = allContracts.get(i).getDefending();
                }
            }
        }
        return divisionMatch;
    }

    /**
     * Same draw over the type-one rows. refreshPlayerRatings calls it for both "other" slots with
     * separate draws, so the two slots can receive the same id.
     */
    private int pickOtherContractId(int maxDivision) {
        SponsorContractDatabase cdb = new SponsorContractDatabase(this);
        ArrayList<PlayerAttributes> allContracts = cdb.loadTypeOneContracts();
        cdb.close();
        double bestChance = 0;
        int divisionMatch = 0;
        for (int i = 0; i < allContracts.size(); i++) {
            if (allContracts.get(i).getDribbling() == maxDivision) {
                double test = Math.random();
                if (bestChance < test) {
                    bestChance = test;
                    divisionMatch = allContracts.get(i).getDefending();
                }
            }
        }
        return divisionMatch;
    }

    /**
     * Returns getDivision() of the first Team in players whose id matches, or 3 when no team
     * matches. The hiring methods use the result both for the rating limits and as the manager's
     * new division.
     */
    private int getPlayerPosition(int playerId) {
        int division = 3;
        for (int i = 0; i < players.size(); i++) {
            if (players.get(i).getId() == playerId) {
                division = players.get(i).getDivision();
                break;
            }
        }
        return division;
    }

    /**
     * Takes at most one employed manager from another club for this open club, trying the
     * highest-rated manager first. The manager must fit the division's rating limit, must not work
     * for the user's club, and his current club's value from clubReputations must be below 80% of
     * this club's.
     */
    private void hireManagerForClub(int playerId) {
        int clubDivision = getPlayerPosition(playerId);
        int hired = 0;

        // Sorts by rating, highest first.
        Comparator<ManagerInfo> ratingComp = new Comparator<ManagerInfo>() {
            public int compare(ManagerInfo o1, ManagerInfo o2) {
                return o2.getRating() - o1.getRating();
            }
        };
        // When ratings are equal, the inner comparator gives descending confidence and
        // reverseOrder makes it ascending.
        Comparator<ManagerInfo> ratingComp2 = Collections.reverseOrder(new Comparator<ManagerInfo>() {
            public int compare(ManagerInfo o1, ManagerInfo o2) {
                if (o1.getRating() == o2.getRating()) {
                    return o2.getBoardConfidence() - o1.getBoardConfidence();
                } else {
                    return 0;
                }
            }
        });

        // Sorts by highest rating first, then ascending getBoardConfidence() among equal ratings through the
        // reversed tie-breaker. Re-sorting managers here does not disturb callers, which loop over
        // club ids, not managers.
        Collections.sort(managers, ratingComp);
        Collections.sort(managers, ratingComp2);

        for (int i = 0; i < managers.size(); i++) {
            // hired stops further hires once one manager has moved. The loop still walks the rest
            // of the list without changing anything.
            if (hired == 0) {
                // Division 1 accepts any rating from 1 up, while division 5 accepts only 1 or
                // below. Example: for a division 3 club, ratings 3 and lower qualify, so a
                // rating-5 manager can only be poached by a division 1 club. A division outside
                // 1–5 matches nobody.
                if (((clubDivision == 1 && managers.get(i).getRating() >= 1) ||
                        (clubDivision == 2 && managers.get(i).getRating() <= 4) || (clubDivision == 3 && managers.get(i).getRating() <= 3) || (clubDivision == 4 && managers.get(i).getRating() <= 2) || (clubDivision == 5 && managers.get(i).getRating() <= 1))) {
                    // Unattached managers (teamId 0) are skipped here. They are left for
                    // hireDefaultManagerForClub.
                    if (managers.get(i).getTeamId() > 0) {
                        if (managers.get(i).getTeamId() != userClubId) {
                            // Worked example: the open club is worth 1,000,000, so the threshold
                            // is 800,000. A manager whose club is worth 750,000 moves, while one
                            // at 850,000 stays.
                            if (clubReputations.get(managers.get(i).getTeamId()) < clubReputations.get(playerId) * 0.8) {
                                newJobClubNames.add(teamNames.get(managers.get(i).getTeamId()));
                                // The old club's name is recorded before teamId is overwritten.
                                // Taking the manager leaves his old club open, and
                                // appointFallbackManagers fills it afterwards.
                                managers.get(i).setTeamId(playerId);
                                managers.get(i).setClubsManaged(managers.get(i).getClubsManaged() + 1);
                                // A poached manager starts at board confidence 20 in the new
                                // club's division and is marked active again.
                                managers.get(i).setBoardConfidence(20);
                                managers.get(i).setActive(true);
                                managers.get(i).setDivision(clubDivision);
                                newJobManagerNames.add(managers.get(i).getName());
                                // This reads getTeamId() after the reassignment, so it records the
                                // new club's name.
                                newJobClubNamesList.add(teamNames.get(managers.get(i).getTeamId()));
                                hired++;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills a still-open club with the first unattached manager (teamId 0) in rating order, with
     * no division or reputation test. The news row shows a fixed string in place of a former club.
     * With no unattached manager left, the club stays open.
     */
    private void hireDefaultManagerForClub(int playerId) {
        int clubDivision = getPlayerPosition(playerId);
        int hired = 0;

        // The same two-pass sort as in hireManagerForClub: rating descending, then confidence
        // ascending among equal ratings.
        Comparator<ManagerInfo> ratingComp = new Comparator<ManagerInfo>() {
            public int compare(ManagerInfo o1, ManagerInfo o2) {
                return o2.getRating() - o1.getRating();
            }
        };
        Comparator<ManagerInfo> ratingComp2 = Collections.reverseOrder(new Comparator<ManagerInfo>() {
            public int compare(ManagerInfo o1, ManagerInfo o2) {
                if (o1.getRating() == o2.getRating()) {
                    return o2.getBoardConfidence() - o1.getBoardConfidence();
                } else {
                    return 0;
                }
            }
        });

        Collections.sort(managers, ratingComp);
        Collections.sort(managers, ratingComp2);

        // The first manager with teamId 0 in this order is chosen. Because of the sort, that is
        // the highest-rated one left.
        for (int i = 0; i < managers.size(); i++) {
            if (hired == 0) {
                if (managers.get(i).getTeamId() == 0) {
                    // The fixed resource string fills the former-club column, because an
                    // unattached manager has no club name to show.
                    newJobClubNames.add(getString(R.string.endSeason_news_hire3));
                    managers.get(i).setTeamId(playerId);
                    managers.get(i).setClubsManaged(managers.get(i).getClubsManaged() + 1);
                    // getBoardConfidence() is set to 15 here, against 20 for a poached manager; sackManagers
                    // dismisses at a value below 1.
                    managers.get(i).setBoardConfidence(15);
                    managers.get(i).setActive(true);
                    // The manager takes the open club's division, which getPlayerPosition gives as
                    // 3 when the id is not found.
                    managers.get(i).setDivision(clubDivision);
                    newJobManagerNames.add(managers.get(i).getName());
                    // This reads teamId after it was set to the open club, so it records the new
                    // club's name.
                    newJobClubNamesList.add(teamNames.get(managers.get(i).getTeamId()));
                    hired++;
                }
            }
        }
    }

    /**
     * Picks one squad member of teamId to put up for sale, or returns null. A player in a position
     * and side group only gets a random score when the team has more than a set number of that
     * group. The highest score wins, so crowded groups give up players. valueMap gives the squad
     * count, playerMap the team value, and the remaining maps the counts for each group.
     */
    private Player getPlayerBasedOnDemand(int teamId, HashMap<Integer, Integer> valueMap, HashMap<Integer, Double> playerMap,
                                          HashMap<Integer, Integer> unassignedMap, HashMap<Integer, Integer> posSideMap1,
                                          HashMap<Integer, Integer> posSideMap2, HashMap<Integer, Integer> posSideMap3,
                                          HashMap<Integer, Integer> posSideMap4, HashMap<Integer, Integer> posSideMap5,
                                          HashMap<Integer, Integer> posSideMap6) {
        PlayerDatabase pldb = new PlayerDatabase(this);
        // This local list shadows the field and holds the team's Player rows, highest salary first.
        // The loops index up to the squad count from valueMap, so the list must hold at least that
        // many entries.
        ArrayList<Player> players = pldb.getPlayersByTeam(teamId);
        pldb.close();

        // chosenPlayer stays −1 when no player scores above zero, and that gives the null result.
        int chosenPlayer = -1;
        double highestChance = 0;

        Comparator<Player> idComp = new Comparator<Player>() {

            public int compare(Player lhs, Player rhs) {
                return rhs.getSalary() - lhs.getSalary();
            }
        };

        Collections.sort(players, idComp);

        // A negative team value with fewer than 21 players weights each roll by salary,
        // favouring the best players; otherwise rolls ignore salary. Position index 0 gets a 1.13
        // boost in both branches, and index 2 side 1 gets a 1.08 boost in the unweighted one.
        if (playerMap.get(teamId) < 0 && valueMap.get(teamId) < 21) {

            // The loop bound is the squad count that PlayerDatabase reported for this team, which
            // indexes the list loaded above.
            for (int j = 0; j < valueMap.get(teamId); j++) {
                double test = 0;
                // Group limits: position index 0 needs more than 2 in unassignedMap; index 1 needs
                // more than 2 on either side; index 2 needs more than 3 on side 0 and more than 1
                // on side 1; index 3 needs more than 2 on side 0 and more than 1 on side 1.
                if (players.get(j).getPositionIndex() == 0 && unassignedMap.get(teamId) > 2) {
                    // Example: with salaries 50,000 and 10,000 in qualifying groups, the first
                    // player's expected score is five times the second's. A club that is short of
                    // money therefore tends to sell its best-paid player.
                    test = Math.random() * 1.13 * players.get(j).getSalary();
                } else if ((players.get(j).getPositionIndex() == 1 && players.get(j).getSide() == 0 && posSideMap1.get(teamId) > 2)) {
                    test = Math.random() * players.get(j).getSalary();
                } else if ((players.get(j).getPositionIndex() == 1 && players.get(j).getSide() == 1 && posSideMap2.get(teamId) > 2)) {
                    test = Math.random() * players.get(j).getSalary();
                } else if ((players.get(j).getPositionIndex() == 2 && players.get(j).getSide() == 0 && posSideMap3.get(teamId) > 3)) {
                    test = Math.random() * players.get(j).getSalary();
                } else if ((players.get(j).getPositionIndex() == 2 && players.get(j).getSide() == 1 && posSideMap4.get(teamId) > 1)) {
                    test = Math.random() * players.get(j).getSalary();
                } else if ((players.get(j).getPositionIndex() == 3 && players.get(j).getSide() == 0 && posSideMap5.get(teamId) > 2)) {
                    test = Math.random() * players.get(j).getSalary();
                } else if ((players.get(j).getPositionIndex() == 3 && players.get(j).getSide() == 1 && posSideMap6.get(teamId) > 1)) {
                    test = Math.random() * players.get(j).getSalary();
                } else {
                    test = 0;
                }
                // The test is a strict comparison, so a zero score never selects a player, and on
                // an exact tie the earlier, better-paid player stays chosen.
                if (test > highestChance) {
                    highestChance = test;
                    chosenPlayer = j;
                }
            }
        } else {
            for (int j = 0; j < valueMap.get(teamId); j++) {
                double test = 0;
                if (players.get(j).getPositionIndex() == 0 && unassignedMap.get(teamId) > 2) {
                    // Position index 0 gets the 1.13 boost here as well.
                    test = Math.random() * 1.13;
                } else if ((players.get(j).getPositionIndex() == 1 && players.get(j).getSide() == 0 && posSideMap1.get(teamId) > 2)) {
                    test = Math.random();
                } else if ((players.get(j).getPositionIndex() == 1 && players.get(j).getSide() == 1 && posSideMap2.get(teamId) > 2)) {
                    test = Math.random();
                } else if ((players.get(j).getPositionIndex() == 2 && players.get(j).getSide() == 0 && posSideMap3.get(teamId) > 3)) {
                    test = Math.random();
                } else if ((players.get(j).getPositionIndex() == 2 && players.get(j).getSide() == 1 && posSideMap4.get(teamId) > 1)) {
                    // Only this group has a boost besides position index 0: 1.08 for index 2 on
                    // side 1.
                    test = Math.random() * 1.08;
                } else if ((players.get(j).getPositionIndex() == 3 && players.get(j).getSide() == 0 && posSideMap5.get(teamId) > 2)) {
                    test = Math.random();
                } else if ((players.get(j).getPositionIndex() == 3 && players.get(j).getSide() == 1 && posSideMap6.get(teamId) > 1)) {
                    test = Math.random();
                } else {
                    test = 0;
                }
                if (test > highestChance) {
                    highestChance = test;
                    chosenPlayer = j;
                }
            }
        }

        Player targeted = null;
        if (chosenPlayer > -1) {
            targeted = players.get(chosenPlayer);
        }
        return targeted;
    }

    /**
     * Builds the asking price for a listed player. A multiplier is chosen from the team value band
     * (valueMap, looked up by the player's getId()) and the squad size (valueMap2). A star bonus
     * is added, values near 1 are snapped to 1.0, the result is multiplied by market value and
     * rounded to the nearest 1,000.
     */
    private int getOfferValue(Player targeted, HashMap<Integer, Double> valueMap, HashMap<Integer, Integer> valueMap2) {
        double val = 0;
        // This gives a uniform value in [−0.05, 0.05) that is added to the chosen base multiplier.
        double randomFactor = (Math.random() / 10) + (-0.05);
        // Bands, in order: value + salary below 0; value negative with value + salary above 0;
        // strictly between 5,000,000 and 10,000,000; above 10,000,000. Everything else falls to
        // the final else, including exactly 5,000,000 or 10,000,000 and values from 0 to
        // 5,000,000, which yields exactly 1.0 85% of the time.
        if (valueMap.get(targeted.getId()) + targeted.getSalary() < 0) {
            // Squad-size steps within this band: 19 or fewer gives 1.18, 20 gives 1.12, 24 gives
            // 0.95, over 24 gives 0.90, and 21 to 23 fall to the random case below.
            if (valueMap2.get(targeted.getId()) <= 19) {
                val = 1.18 + randomFactor;
            } else if (valueMap2.get(targeted.getId()) == 20) {
                val = 1.12 + randomFactor;
            } else if (valueMap2.get(targeted.getId()) == 24) {
                val = 0.95 + randomFactor;
            } else if (valueMap2.get(targeted.getId()) > 24) {
                val = 0.90 + randomFactor;
            } else {
                // With squads of 21 to 23, one time in ten the random spread is added. Otherwise
                // the multiplier is exactly 1.
                double test = Math.random();
                if (test > 0.9) {
                    val = 1.0 + randomFactor;
                } else {
                    val = 1 + 0;
                }
            }
        } else if ((valueMap.get(targeted.getId()) + targeted.getSalary() > 0 && valueMap.get(targeted.getId()) < 0)) {
            // Here the team value is negative but value plus salary is positive. Smaller squads
            // ask less: 0.80 at 19 or fewer, rising to 0.94 for 22 and 23.
            if (valueMap2.get(targeted.getId()) <= 19) {
                val = 0.80 + randomFactor;
            } else if (valueMap2.get(targeted.getId()) == 20) {
                val = 0.85 + randomFactor;
            } else if (valueMap2.get(targeted.getId()) == 21) {
                val = 0.90 + randomFactor;
            } else if (valueMap2.get(targeted.getId()) >= 24) {
                // Squads of 24 or more get the same 10% chance of a spread around 1.0.
                double test = Math.random();
                if (test > 0.9) {
                    val = 1.0 + randomFactor;
                } else {
                    val = 1 + 0;
                }
            } else {
                val = 0.94 + randomFactor;
            }
        } else if (valueMap.get(targeted.getId()) > 5000000 && valueMap.get(targeted.getId()) < 10000000) {
            // Richer teams ask more as their squad grows. Example: value 7,000,000 with 21 players
            // gives 1.50 ± 0.05.
            if (valueMap2.get(targeted.getId()) <= 19) {
                val = 1.38 + randomFactor;
            } else if (valueMap2.get(targeted.getId()) == 20) {
                val = 1.45 + randomFactor;
            } else if (valueMap2.get(targeted.getId()) == 21) {
                val = 1.50 + randomFactor;
            } else if (valueMap2.get(targeted.getId()) == 22) {
                val = 1.55 + randomFactor;
            } else {
                val = 1.6 + randomFactor;
            }
        } else if (valueMap.get(targeted.getId()) > 10000000) {
            // Above 10,000,000 the steps run from 1.45 at 19 or fewer up to 1.86 at 23 or more.
            if (valueMap2.get(targeted.getId()) <= 19) {
                val = 1.45 + randomFactor;
            } else if (valueMap2.get(targeted.getId()) == 20) {
                val = 1.55 + randomFactor;
            } else if (valueMap2.get(targeted.getId()) == 21) {
                val = 1.65 + randomFactor;
            } else if (valueMap2.get(targeted.getId()) == 22) {
                val = 1.75 + randomFactor;
            } else {
                val = 1.86 + randomFactor;
            }
        } else {
            double test = Math.random();
            if (test < 0.15) {
                val = 1.0 + randomFactor;
            } else {
                val = 1 + 0;
            }
        }

        // Stars are compared with exact values, so 4 adds 0.10, anything above 4 (such as 4.5 or
        // 5) adds 0.22, and 3.5 or below adds nothing.
        if (targeted.getStars() == 4) {
            val = val + 0.10;
        } else if (targeted.getStars() > 4) {
            val = val + 0.22;
        }

        // Snapping sends multipliers such as 0.98 or 1.02 to exactly 1.0, so a near-neutral roll
        // asks exactly the market value.
        if (val < 1.025 && val > 0.975) {
            val = 1.0;
        }

        // Worked example: multiplier 1.60 on a market value of 2,000,000 gives 3,200,000.
        // 1,234,567 would round to 1,235 thousands, which is 1,235,000.
        val = targeted.getMarketValue() * val;
        val = Math.round(val / 1000);
        val = val * 1000;

        return (int) val;
    }

    /**
     * Returns true when the player turns down the move. The chance of refusal rises with star
     * rating and with the buying team's getRank(). Star values other than 2, 2.5, 3, 3.5, 4, 4.5
     * and 5 never refuse, and neither does a rank at or below the lowest threshold for that star
     * value.
     */
    private boolean makeTransfer(Player candidate, Team team) {
        boolean rejects = false;
        // One draw is compared against the threshold of the first matching rank band. Example: a
        // 4-star player and a team at rank 55 fall in the "> 50" band, which refuses 50% of the
        // time.
        double randomFactor = Math.random();
        if (candidate.getStars() == 2) {
            if (team.getRank() > 65) {
                if (randomFactor < 0.10) {
                    rejects = true;
                } else {
                    rejects = false;
                }
            } else {
                rejects = false;
            }
        } else if (candidate.getStars() == 2.5) {
            if (team.getRank() > 60) {
                if (randomFactor < 0.15) {
                    rejects = true;
                } else {
                    rejects = false;
                }
            } else if (team.getRank() > 55) {
                if (randomFactor < 0.10) {
                    rejects = true;
                } else {
                    rejects = false;
                }
            } else {
                rejects = false;
            }
        } else if (candidate.getStars() == 3) {
            if (team.getRank() > 60) {
                if (randomFactor < 0.25) {
                    rejects = true;
                } else {
                    rejects = false;
                }
            } else if (team.getRank() > 55) {
                if (randomFactor < 0.15) {
                    rejects = true;
                } else {
                    rejects = false;
                }
            } else if (team.getRank() > 50) {
                if (randomFactor < 0.10) {
                    rejects = true;
                } else {
                    rejects = false;
                }
            } else {
                rejects = false;
            }
        } else if (candidate.getStars() == 3.5) {
            if (team.getRank() > 60) {
                if (randomFactor < 0.45) {
                    rejects = true;
                } else {
                    rejects = false;
                }
            } else if (team.getRank() > 50) {
                if (randomFactor < 0.30) {
                    rejects = true;
                } else {
                    rejects = false;
                }
            } else if (team.getRank() > 40) {
                if (randomFactor < 0.15) {
                    rejects = true;
                } else {
                    rejects = false;
                }
            } else {
                rejects = false;
            }
        } else if (candidate.getStars() == 4) {
            if (team.getRank() > 60) {
                if (randomFactor < 0.65) {
                    rejects = true;
                } else {
                    rejects = false;
                }
            } else if (team.getRank() > 50) {
                if (randomFactor < 0.50) {
                    rejects = true;
                } else {
                    rejects = false;
                }
            } else if (team.getRank() > 40) {
                if (randomFactor < 0.25) {
                    rejects = true;
                } else {
                    rejects = false;
                }
            } else if (team.getRank() > 30) {
                if (randomFactor < 0.15) {
                    rejects = true;
                } else {
                    rejects = false;
                }
            } else {
                rejects = false;
            }
        } else if (candidate.getStars() == 4.5) {
            if (team.getRank() > 60) {
                if (randomFactor < 0.85) {
                    rejects = true;
                } else {
                    rejects = false;
                }
            } else if (team.getRank() > 50) {
                if (randomFactor < 0.75) {
                    rejects = true;
                } else {
                    rejects = false;
                }
            } else if (team.getRank() > 40) {
                if (randomFactor < 0.55) {
                    rejects = true;
                } else {
                    rejects = false;
                }
            } else if (team.getRank() > 28) {
                if (randomFactor < 0.25) {
                    rejects = true;
                } else {
                    rejects = false;
                }
            } else if (team.getRank() > 24) {
                if (randomFactor < 0.20) {
                    rejects = true;
                } else {
                    rejects = false;
                }
            } else if (team.getRank() > 20) {
                if (randomFactor < 0.10) {
                    rejects = true;
                } else {
                    rejects = false;
                }
            } else {
                rejects = false;
            }
        } else if (candidate.getStars() == 5) {
            if (team.getRank() > 60) {
                if (randomFactor < 0.95) {
                    rejects = true;
                } else {
                    rejects = false;
                }
            } else if (team.getRank() > 50) {
                if (randomFactor < 0.85) {
                    rejects = true;
                } else {
                    rejects = false;
                }
            } else if (team.getRank() > 40) {
                if (randomFactor < 0.75) {
                    rejects = true;
                } else {
                    rejects = false;
                }
            } else if (team.getRank() > 28) {
                if (randomFactor < 0.50) {
                    rejects = true;
                } else {
                    rejects = false;
                }
            } else if (team.getRank() > 24) {
                if (randomFactor < 0.30) {
                    rejects = true;
                } else {
                    rejects = false;
                }
            } else if (team.getRank() > 20) {
                if (randomFactor < 0.15) {
                    rejects = true;
                } else {
                    rejects = false;
                }
            } else {
                rejects = false;
            }
        }
        return rejects;
    }

    /**
     * Collects per-team statistics for every club except the user's, lets some clubs put one
     * player up for sale, then hands the resulting targets to negotiateTransferOffers. Team
     * objects come fresh from TeamDatabase, not from the players field.
     */
    private void runTransfers() {
        ArrayList<Player> targets = new ArrayList<>();
        TeamDatabase tmDb = new TeamDatabase(this);
        ArrayList<Team> availableTeams = tmDb.getAllTeams();
        tmDb.close();

        PlayerDatabase pldb = new PlayerDatabase(this);

        // valueMap4 holds bankruptIndex, valueMap5 the squad count, and valueMap21 the
        // countUnassignedInTeam result. valueMap22 to valueMap27 hold, in order, position 1 with
        // secondary 0 and 1, position 2 with secondary 0 and 1, and position 3 with secondary 0
        // and 1.
        HashMap<Integer, Integer> valueMap = new HashMap<>();
        HashMap<Integer, Double> valueMap4 = new HashMap<>();
        HashMap<Integer, Integer> valueMap5 = new HashMap<>();
        HashMap<Integer, Integer> valueMap21 = new HashMap<>();
        HashMap<Integer, Integer> valueMap22 = new HashMap<>();
        HashMap<Integer, Integer> valueMap23 = new HashMap<>();
        HashMap<Integer, Integer> valueMap24 = new HashMap<>();
        HashMap<Integer, Integer> valueMap25 = new HashMap<>();
        HashMap<Integer, Integer> valueMap26 = new HashMap<>();
        HashMap<Integer, Integer> valueMap27 = new HashMap<>();

        // Removes the user's team, so no later step counts, lists or bids for it.
        for (int i = 0; i < availableTeams.size(); i++) {
            if (availableTeams.get(i).getId() == userClubId) {
                availableTeams.remove(i);
            }
        }

        // One PlayerDatabase helper serves every counting query and is closed after the loop.
        for (int i = 0; i < availableTeams.size(); i++) {
            int unassigned = pldb.countUnassignedInTeam(availableTeams.get(i).getId());
            int pos1sid0 = pldb.countPosition1WithSecondary0(availableTeams.get(i).getId());
            int pos1sid1 = pldb.countPosition1WithSecondary1(availableTeams.get(i).getId());
            int pos2sid0 = pldb.countPosition2WithSecondary0(availableTeams.get(i).getId());
            int pos2sid1copy = pldb.countPosition2WithSecondary1(availableTeams.get(i).getId());
            int pos2sid0copy = pldb.countPosition3WithSecondary0(availableTeams.get(i).getId());
            int pos2sid1 = pldb.countPosition3WithSecondary1(availableTeams.get(i).getId());
            int numPlayers = pldb.countPlayersInTeam(availableTeams.get(i).getId());
            // bankruptIndex returns an int here and is stored as a double, so later arithmetic
            // divides in floating point.
            int value = availableTeams.get(i).bankruptIndex(EndOfSeason_News.this);
            valueMap4.put(availableTeams.get(i).getId(), (double) value);
            valueMap21.put(availableTeams.get(i).getId(), unassigned);
            valueMap22.put(availableTeams.get(i).getId(), pos1sid0);
            valueMap23.put(availableTeams.get(i).getId(), pos1sid1);
            valueMap24.put(availableTeams.get(i).getId(), pos2sid0);
            valueMap25.put(availableTeams.get(i).getId(), pos2sid1copy);
            valueMap26.put(availableTeams.get(i).getId(), pos2sid0copy);
            valueMap27.put(availableTeams.get(i).getId(), pos2sid1);
            valueMap5.put(availableTeams.get(i).getId(), numPlayers);
        }
        pldb.close();

        for (int i = 0; i < availableTeams.size(); i++) {
            // This gives a uniform draw in [0, 0.370), because 1 / 2.7 ≈ 0.370.
            double chance = (Math.random() / 2.7);
            if (availableTeams.get(i).getId() != userClubId) {
                // Threshold = 0.10 − (value / 15,000,000) / 1.95. Value 0 gives 0.10, about a 27%
                // chance. Value 2,925,000 gives 0, which never lists a player. Value −5,850,000
                // gives 0.30, about 81%. The club also needs more than 18 players.
                if ((chance < 0.10 - ((valueMap4.get(availableTeams.get(i).getId()) / 15000000) / 1.95)) && valueMap5.get(availableTeams.get(i).getId()) > 18) {
                    // The maps are passed in the order getPlayerBasedOnDemand expects: squad
                    // count, value, then the seven group counts.
                    Player p = getPlayerBasedOnDemand(availableTeams.get(i).getId(), valueMap5, valueMap4, valueMap21, valueMap22, valueMap23, valueMap24, valueMap25, valueMap26, valueMap27);
                    if (p != null) {
                        targets.add(p);
                    }
                }
            }
        }

        negotiateTransferOffers(targets, availableTeams, valueMap4, valueMap5, valueMap21, valueMap22, valueMap23, valueMap24, valueMap25, valueMap26, valueMap27);
    }

    /**
     * For each target the candidate buyers pass through a chain of filters: markup, affordability,
     * squad fit, division pull for top players and division reluctance for weaker ones. Each
     * filter moves survivors between shortlistedTeams and refinementTeams. Surviving clubs bid,
     * the best of at most five is chosen, makeTransfer decides refusal, and the result is written
     * to TransferCentreDbHelper.
     */
    private void negotiateTransferOffers(ArrayList<Player> targets, ArrayList<Team> availableTeams, HashMap<Integer, Double> valueMap,
                                         HashMap<Integer, Integer> valueMap2, HashMap<Integer, Integer> valueMap21,
                                         HashMap<Integer, Integer> valueMap22, HashMap<Integer, Integer> valueMap23,
                                         HashMap<Integer, Integer> valueMap24, HashMap<Integer, Integer> valueMap25,
                                         HashMap<Integer, Integer> valueMap26, HashMap<Integer, Integer> valueMap27) {
        TransferCentreDbHelper tcdb = new TransferCentreDbHelper(this);

        ArrayList<Integer> offeredAmount = new ArrayList<>();
        ArrayList<Team> positiveResponses = new ArrayList<>();

        PlayerDatabase pldb = new PlayerDatabase(this);
        // The average overall rating per team is used below as the denominator of clubFitness.
        HashMap<Integer, Integer> valueMap3 = pldb.getAverageOverallByTeam();
        pldb.close();

        for (int i = 0; i < targets.size(); i++) {
            // Each target starts from a new list of all non-user teams. The Team objects are
            // shared, so cash changes made for one target are seen by the next.
            ArrayList<Team> shortlistedTeams = new ArrayList<>(availableTeams);
            ArrayList<Team> refinementTeams = new ArrayList<>();
            HashMap<Integer, Integer> offerDetails = new HashMap<>();
            // stadRep defaults to 1. It takes the selling team's getRank() when that team is
            // found, and the seller is then removed from its own buyers.
            int stadRep = 1;
            for (int j = 0; j < shortlistedTeams.size(); j++) {
                if (shortlistedTeams.get(j).getId() == targets.get(i).getId()) {
                    stadRep = shortlistedTeams.get(j).getRank();
                    shortlistedTeams.remove(j);
                    break;
                }
            }
            int offerValue = getOfferValue(targets.get(i), valueMap, valueMap2);
            // This first filter runs only when the asking price is at least the market value.
            // Otherwise refinementTeams stays empty and the fallback below keeps every team.
            if (offerValue >= targets.get(i).getMarketValue()) {
                for (int j = 0; j < shortlistedTeams.size(); j++) {
                    if (shortlistedTeams.get(j).getId() != targets.get(i).getId()) {
                        boolean rejects = false;
                        double randomFactor = Math.random();
                        // The markup over market value drives refusal. Example: 2,200,000 asked
                        // against 2,000,000 gives 0.10, which lands in the second band and rejects
                        // when the draw is below 0.15 + 0.05 = 0.20. A 0.05 markup rejects below
                        // 0.10.
                        double percentCheck = (((double) offerValue / (double) targets.get(i).getMarketValue()) - 1);
                        if (percentCheck < 0.10) {
                            if (randomFactor < percentCheck * 2) {
                                rejects = true;
                            } else {
                                rejects = false;
                            }
                        } else if (percentCheck >= 0.10 && percentCheck < 0.70) {
                            if (randomFactor < 0.15 + (percentCheck * 0.5)) {
                                rejects = true;
                            } else {
                                rejects = false;
                            }
                        } else if (percentCheck >= 0.70 && percentCheck < 1.30) {
                            if (randomFactor < 0.29 + (percentCheck * 0.3)) {
                                rejects = true;
                            } else {
                                rejects = false;
                            }
                        } else if (percentCheck >= 1.30 && percentCheck < 2.00) {
                            if (randomFactor < 0.42 + (percentCheck * 0.2)) {
                                rejects = true;
                            } else {
                                rejects = false;
                            }
                        } else if (percentCheck > 0.20) {
                            if (randomFactor < 0.62 + (percentCheck * 0.1)) {
                                rejects = true;
                            } else {
                                rejects = false;
                            }
                        }

                        if (!rejects) {
                            refinementTeams.add(shortlistedTeams.get(j));
                        }
                    } else {
                        stadRep = shortlistedTeams.get(j).getRank();
                    }
                }
            }
            // A filter that would remove every team is ignored: the previous set is carried
            // forward. The same rule follows every filter below, so the last stage always has at
            // least the teams that entered the first one.
            if (refinementTeams.size() > 0) {
                shortlistedTeams.clear();
            } else {
                refinementTeams.addAll(shortlistedTeams);
                shortlistedTeams.clear();
            }
            for (int j = 0; j < refinementTeams.size(); j++) {
                // calculateAdjustedSalary gets the seller's rank and this buyer's rank. The figure
                // is saved in offerDetails and used again in the bid formula.
                int adjCurrRep = targets.get(i).calculateAdjustedSalary(stadRep, refinementTeams.get(j).getRank());
                offerDetails.put(refinementTeams.get(j).getId(), adjCurrRep);
                // Worked example: cash 5,000,000, value minus salary 100,000, asking 3,000,000,
                // market 2,800,000. The two checks are 5,000,000 + 2,600,000 − 3,000,000 =
                // 4,600,000 and 7,200,000. The first three branches fail and 4,600,000 is not
                // below market, so the club can afford the player.
                double offerValue1 = valueMap.get(refinementTeams.get(j).getId()) - offerDetails.get(refinementTeams.get(j).getId());
                double financeCheck0 = refinementTeams.get(j).getCash() + (26 * offerValue1) - offerValue;
                double financeCheck1 = refinementTeams.get(j).getCash() + (offerValue1 * 52) - offerValue;
                boolean cannotAfford;
                double randomFactor = Math.random();
                // The branches are tested in order and the first true one decides. A negative
                // 52-multiple with a short 26-multiple always rules the club out.
                if ((financeCheck0 < targets.get(i).getMarketValue() && financeCheck1 < 0)) {
                    cannotAfford = true;
                } else if ((financeCheck0 > -targets.get(i).getMarketValue() && financeCheck1 < 0)) {
                    cannotAfford = (randomFactor < 0.75);
                } else if ((financeCheck0 > 0 && financeCheck1 < 0)) {
                    cannotAfford = (randomFactor < 0.50);
                } else {
                    cannotAfford = (financeCheck0 < targets.get(i).getMarketValue() && financeCheck1 > 0 && randomFactor < 0.50);
                }
                if (!cannotAfford) {
                    shortlistedTeams.add(refinementTeams.get(j));
                }
            }
            if (shortlistedTeams.size() > 0) {
                refinementTeams.clear();
            } else {
                shortlistedTeams.addAll(refinementTeams);
                refinementTeams.clear();
            }
            // Squad-size refusal: 21 players gives 18%, 22 gives 35%, 23 gives 45%, 24 gives 55%,
            // 25 gives 80%, and over 25 always refuses. Then any crowded position group refuses as
            // well, and these checks only ever set the flag to true.
            for (int j = 0; j < shortlistedTeams.size(); j++) {
                double randomFactor2 = Math.random();
                double randomFactor3 = Math.random();
                boolean notAttractive = false;
                int currentTeamPlayers = valueMap2.get(shortlistedTeams.get(j).getId());
                if (shortlistedTeams.get(j).getId() != userClubId) {
                    if (currentTeamPlayers == 21) {
                        notAttractive = (randomFactor2 < 0.18);
                    }
                    if (currentTeamPlayers == 22) {
                        notAttractive = (randomFactor2 < 0.35);
                    }
                    if (currentTeamPlayers == 23) {
                        notAttractive = (randomFactor2 < 0.45);
                    }
                    if (currentTeamPlayers == 24) {
                        notAttractive = (randomFactor2 < 0.55);
                    }
                    if (currentTeamPlayers == 25) {
                        notAttractive = (randomFactor2 < 0.80);
                    }
                    if (currentTeamPlayers > 25) {
                        notAttractive = true;
                    }
                    // Example: a buyer with 23 players and five already in the target's group
                    // refuses 45% of the time for size. If that passes, it still refuses when the
                    // second draw is below 0.50.
                    if (targets.get(i).getPositionIndex() == 0) {
                        if (valueMap21.get(shortlistedTeams.get(j).getId()) > 2) {
                            notAttractive = true;
                        }
                    } else if (targets.get(i).getPositionIndex() == 1 && targets.get(i).getSide() == 0) {
                        if (valueMap22.get(shortlistedTeams.get(j).getId()) > 5) {
                            notAttractive = true;
                        }
                        if (valueMap22.get(shortlistedTeams.get(j).getId()) == 5 && randomFactor3 < 0.50) {
                            notAttractive = true;
                        }
                    } else if (targets.get(i).getPositionIndex() == 1 && targets.get(i).getSide() == 1) {
                        if (valueMap23.get(shortlistedTeams.get(j).getId()) > 5) {
                            notAttractive = true;
                        }
                        if (valueMap23.get(shortlistedTeams.get(j).getId()) == 5 && randomFactor3 < 0.50) {
                            notAttractive = true;
                        }
                        if (valueMap23.get(shortlistedTeams.get(j).getId()) == 4 && randomFactor3 < 0.30) {
                            notAttractive = true;
                        }
                    } else if (targets.get(i).getPositionIndex() == 2 && targets.get(i).getSide() == 0) {
                        if (valueMap24.get(shortlistedTeams.get(j).getId()) > 5) {
                            notAttractive = true;
                        }
                        if (valueMap24.get(shortlistedTeams.get(j).getId()) == 5 && randomFactor3 < 0.50) {
                            notAttractive = true;
                        }
                        if (valueMap24.get(shortlistedTeams.get(j).getId()) == 4 && randomFactor3 < 0.30) {
                            notAttractive = true;
                        }
                    } else if (targets.get(i).getPositionIndex() == 2 && targets.get(i).getSide() == 1) {
                        if (valueMap25.get(shortlistedTeams.get(j).getId()) > 5) {
                            notAttractive = true;
                        }
                        if (valueMap25.get(shortlistedTeams.get(j).getId()) == 5 && randomFactor3 < 0.50) {
                            notAttractive = true;
                        }
                        if (valueMap25.get(shortlistedTeams.get(j).getId()) == 4 && randomFactor3 < 0.30) {
                            notAttractive = true;
                        }
                    } else if (targets.get(i).getPositionIndex() == 3 && targets.get(i).getSide() == 0) {
                        if (valueMap26.get(shortlistedTeams.get(j).getId()) > 5) {
                            notAttractive = true;
                        }
                        if (valueMap26.get(shortlistedTeams.get(j).getId()) == 5 && randomFactor3 < 0.50) {
                            notAttractive = true;
                        }
                        if (valueMap26.get(shortlistedTeams.get(j).getId()) == 4 && randomFactor3 < 0.30) {
                            notAttractive = true;
                        }
                    } else {
                        if (valueMap27.get(shortlistedTeams.get(j).getId()) > 5) {
                            notAttractive = true;
                        }
                        if (valueMap27.get(shortlistedTeams.get(j).getId()) == 5 && randomFactor3 < 0.50) {
                            notAttractive = true;
                        }
                        if (valueMap27.get(shortlistedTeams.get(j).getId()) == 4 && randomFactor3 < 0.30) {
                            notAttractive = true;
                        }
                    }
                    if (!notAttractive) {
                        refinementTeams.add(shortlistedTeams.get(j));
                    }
                }
            }
            if (refinementTeams.size() > 0) {
                shortlistedTeams.clear();
            } else {
                refinementTeams.addAll(shortlistedTeams);
                shortlistedTeams.clear();
            }
            // Only players with more than 3 stars go through this filter. For others,
            // shortlistedTeams stays empty and the fallback restores refinementTeams unchanged.
            if (targets.get(i).getStars() > 3) {
                // There is one draw per target, shared by all teams. Example: a 5-star player with
                // a draw of 0.6 drops every division 5 and 4 club but keeps division 3, because
                // 0.6 is not below 0.50.
                double randomFactor = Math.random();
                for (int j = 0; j < refinementTeams.size(); j++) {
                    boolean playClubUpg = false;
                    if (targets.get(i).getStars() == 5) {
                        if (refinementTeams.get(j).getDivision() == 5) {
                            playClubUpg = (randomFactor < 0.90);
                        } else if (refinementTeams.get(j).getDivision() == 4) {
                            playClubUpg = (randomFactor < 0.80);
                        } else if (refinementTeams.get(j).getDivision() == 3) {
                            playClubUpg = (randomFactor < 0.50);
                        }
                    } else if (targets.get(i).getStars() == 4.5) {
                        if (refinementTeams.get(j).getDivision() == 5) {
                            playClubUpg = (randomFactor < 0.80);
                        } else if (refinementTeams.get(j).getDivision() == 4) {
                            playClubUpg = (randomFactor < 0.60);
                        } else if (refinementTeams.get(j).getDivision() == 3) {
                            playClubUpg = (randomFactor < 0.30);
                        }
                    } else if (targets.get(i).getStars() == 4) {
                        if (refinementTeams.get(j).getDivision() == 5) {
                            playClubUpg = (randomFactor < 0.65);
                        } else if (refinementTeams.get(j).getDivision() == 4) {
                            playClubUpg = (randomFactor < 0.50);
                        } else if (refinementTeams.get(j).getDivision() == 3) {
                            playClubUpg = (randomFactor < 0.15);
                        }
                    } else if (targets.get(i).getStars() == 3.5) {
                        if (refinementTeams.get(j).getDivision() == 5) {
                            playClubUpg = (randomFactor < 0.45);
                        } else if (refinementTeams.get(j).getDivision() == 4) {
                            playClubUpg = (randomFactor < 0.20);
                        }
                    }
                    if (!playClubUpg) {
                        shortlistedTeams.add(refinementTeams.get(j));
                    }
                }
            }
            if (shortlistedTeams.size() > 0) {
                refinementTeams.clear();
            } else {
                shortlistedTeams.addAll(refinementTeams);
                refinementTeams.clear();
            }
            {
                // Again one draw per target. Low-rated players drop top-division clubs: a 1-star
                // player never goes to division 1. Players of 3.5 stars or more pass this filter
                // untouched.
                double randomFactor = Math.random();
                for (int j = 0; j < shortlistedTeams.size(); j++) {
                    boolean notInterested = false;
                    if (targets.get(i).getStars() == 1) {
                        if (shortlistedTeams.get(j).getDivision() == 1) {
                            notInterested = true;
                        } else if (shortlistedTeams.get(j).getDivision() == 2) {
                            notInterested = (randomFactor < 0.90);
                        } else if (shortlistedTeams.get(j).getDivision() == 3) {
                            notInterested = (randomFactor < 0.50);
                        }
                    } else if (targets.get(i).getStars() == 1.5) {
                        if (shortlistedTeams.get(j).getDivision() == 1) {
                            notInterested = (randomFactor < 0.95);
                        } else if (shortlistedTeams.get(j).getDivision() == 2) {
                            notInterested = (randomFactor < 0.85);
                        } else if (shortlistedTeams.get(j).getDivision() == 3) {
                            notInterested = (randomFactor < 0.30);
                        }
                    } else if (targets.get(i).getStars() == 2) {
                        if (shortlistedTeams.get(j).getDivision() == 1) {
                            notInterested = (randomFactor < 0.90);
                        } else if (shortlistedTeams.get(j).getDivision() == 2) {
                            notInterested = (randomFactor < 0.75);
                        }
                    } else if (targets.get(i).getStars() == 2.5) {
                        if (shortlistedTeams.get(j).getDivision() == 1) {
                            notInterested = (randomFactor < 0.85);
                        } else if (shortlistedTeams.get(j).getDivision() == 2) {
                            notInterested = (randomFactor < 0.55);
                        }
                    } else if (targets.get(i).getStars() == 3) {
                        if (shortlistedTeams.get(j).getDivision() == 1) {
                            notInterested = (randomFactor < 0.60);
                        } else if (shortlistedTeams.get(j).getDivision() == 2) {
                            notInterested = (randomFactor < 0.30);
                        }
                    }
                    if (!notInterested) {
                        refinementTeams.add(shortlistedTeams.get(j));
                    }
                }
            }
            if (refinementTeams.size() > 0) {
                shortlistedTeams.clear();
            } else {
                refinementTeams.addAll(shortlistedTeams);
                shortlistedTeams.clear();
            }
            // Each remaining club's bid is the average of asking and market value, scaled by
            // percentOffered. percentOffered comes from the club's spending room (playerValue),
            // how the player's overall compares with the club's average (clubFitness), the star
            // rating, the squad size and very large cash.
            for (int j = 0; j < refinementTeams.size(); j++) {
                double transferFee = valueMap.get(refinementTeams.get(j).getId());
                double randomFactor = Math.random() / 5;
                double subtraction = offerDetails.get(refinementTeams.get(j).getId());
                double subtraction2 = transferFee - subtraction;
                // This is the buyer's value minus the adjusted salary, taken 26 times and scaled
                // by 50,000,000. Example: a 77,000 margin gives 26 × 77,000 / 50,000,000 ≈ 0.04,
                // which falls in the 1.30 ageProf band.
                double playerValue = 26 * subtraction2 / 50_000_000;
                double ageProf = 0;
                // This is the ratio of the player's overall score to the buyer's average. Values
                // just above 1.0 earn the highest valBonus of 1.35.
                double clubFitness = targets.get(i).getOverallScore() / (double) valueMap3.get(refinementTeams.get(j).getId());
                double valBonus = 1.1;
                if (playerValue < -0.12) {
                    ageProf = 0;
                } else if (playerValue >= -0.12 && playerValue < -0.05) {
                    ageProf = 0.4;
                } else if (playerValue >= -0.05 && playerValue < 0) {
                    ageProf = 0.5;
                } else if (playerValue >= 0 && playerValue < 0.03) {
                    ageProf = 0.8;
                } else if (playerValue >= 0.03 && playerValue < 0.06) {
                    ageProf = 1.30;
                } else if (playerValue >= 0.06 && playerValue < 0.1) {
                    ageProf = 1.30;
                } else if (playerValue >= 0.1 && playerValue < 0.15) {
                    ageProf = 1.15;
                } else if (playerValue >= 0.15 && playerValue < 0.25) {
                    ageProf = 1.15;
                } else if (playerValue >= 0.25 && playerValue < 0.35) {
                    ageProf = 1.10;
                } else if (playerValue >= 0.35 && playerValue < 0.50) {
                    ageProf = 1.03;
                } else if (playerValue >= 0.5) {
                    ageProf = 1.0;
                }

                if (clubFitness < 0.60) {
                    valBonus = 0.4;
                } else if (clubFitness >= 0.60 && clubFitness < 0.80) {
                    valBonus = 0.6;
                } else if (clubFitness >= 0.80 && clubFitness < 0.90) {
                    valBonus = 0.75;
                } else if (clubFitness >= 0.90 && clubFitness < 0.93) {
                    valBonus = 0.85;
                } else if (clubFitness >= 0.93 && clubFitness < 0.96) {
                    valBonus = 1.0;
                } else if (clubFitness >= 0.96 && clubFitness < 1.0) {
                    valBonus = 1.1;
                } else if (clubFitness >= 1.0 && clubFitness < 1.05) {
                    valBonus = 1.35;
                } else if (clubFitness >= 1.05 && clubFitness < 1.08) {
                    valBonus = 1.15;
                } else if (clubFitness >= 1.08 && clubFitness < 1.10) {
                    valBonus = 1.0;
                } else if (clubFitness >= 1.10 && clubFitness < 1.20) {
                    valBonus = 0.90;
                } else if (clubFitness >= 1.20) {
                    valBonus = 0.85;
                } else {
                    valBonus = 0;
                }

                valBonus = valBonus + clubFitness / 4.5;

                // Worked example: clubFitness 1.02 gives valBonus 1.35 + 0.2267 = 1.5767. With
                // ageProf 1.30: 1.5767 × 1.30 × 0.9 − 0.1 = 1.7447, plus a draw of 0.1 gives about
                // 1.845.
                double percentOffered = (((valBonus * ageProf) * 0.90) - 0.1) + randomFactor;

                if (targets.get(i).getStars() == 4) {
                    percentOffered = percentOffered + 0.20;
                } else if (targets.get(i).getStars() == 4.5) {
                    percentOffered = percentOffered + 0.35;
                } else if (targets.get(i).getStars() == 5) {
                    percentOffered = percentOffered + 0.45;
                }

                if (valueMap2.get(refinementTeams.get(j).getId()) < 19) {
                    percentOffered = percentOffered * 1.05;
                }

                if (valueMap2.get(refinementTeams.get(j).getId()) == 19) {
                    percentOffered = percentOffered * 1.02;
                }

                if (valueMap2.get(refinementTeams.get(j).getId()) == 24) {
                    percentOffered = percentOffered * 0.95;
                }
                if (valueMap2.get(refinementTeams.get(j).getId()) == 25) {
                    percentOffered = percentOffered * 0.85;
                }
                // Squads of 26 or more bid zero, which cannot reach the asking price unless that
                // price is zero or below.
                if (valueMap2.get(refinementTeams.get(j).getId()) >= 26) {
                    percentOffered = 0;
                }

                // Clubs with more than 180,000,000 cash and fewer than 21 players, where valBonus
                // exceeds 1.025, add 0.35 more.
                if (refinementTeams.get(j).getCash() > 180000000 && valueMap2.get(refinementTeams.get(j).getId()) < 21) {
                    if (valBonus > 1.025) {
                        percentOffered = percentOffered + 0.35;
                    }
                }

                long newTransferValue;
                if (offerValue > targets.get(i).getMarketValue()) {
                    // Example: asking 3,000,000, market 2,000,000, percent 1.8. The average
                    // 2,500,000 × (2,000,000 / 3,000,000) × 1.8 = 3,000,000, which exactly meets
                    // the asking price.
                    newTransferValue = Math.round(((offerValue + targets.get(i).getMarketValue()) / 2.0) * (targets.get(i).getMarketValue() / (double) offerValue) * percentOffered);
                } else {
                    newTransferValue = Math.round(((offerValue + targets.get(i).getMarketValue()) / 2.0) * percentOffered);
                }
                int transferValue = (int) newTransferValue;

                // Bids above 82% of cash are reset to 80% × (1 + draw), and the draw lies in [0,
                // 0.2). Example: cash 10,000,000 gives between 8,000,000 and 9,600,000.
                if (transferValue > refinementTeams.get(j).getCash() * 0.82) {
                    transferValue = (int) Math.round(refinementTeams.get(j).getCash() * 0.80 * (1 + randomFactor));
                }

                // transferValue / 1000 divides integers, so the remainder is dropped before
                // rounding. Example: 3,456,789 becomes 3,456,000.
                transferValue = Math.round(transferValue / 1000);
                transferValue = transferValue * 1000;

                // Only bids at or above the asking price are kept, and each one goes into the two
                // parallel lists at the same index.
                if (transferValue >= offerValue) {
                    offeredAmount.add(transferValue);
                    positiveResponses.add(refinementTeams.get(j));
                }
            }
            if (offeredAmount.size() > 0 && offeredAmount.size() == positiveResponses.size()) {
                int rnks = 0;
                if (offeredAmount.size() > 5) {
                    // Every index gets a random draw and the highest is removed, so each bid is
                    // equally likely to go. This repeats until five remain.
                    while (offeredAmount.size() > 5) {
                        rnks = 0;
                        double highestRank = 0;
                        for (int s = 0; s < offeredAmount.size(); s++) {
                            double rng = Math.random();
                            if (rng > highestRank) {
                                highestRank = rng;
                                rnks = s;
                            }
                        }
                        offeredAmount.remove(rnks);
                        positiveResponses.remove(rnks);
                    }
                }
                // The highest bid wins. On equal amounts the earliest team in the list keeps the
                // place.
                if (offeredAmount.size() > 1) {
                    int bestOffer = offeredAmount.get(0);
                    Team selectedTeam = positiveResponses.get(0);
                    for (int s = 0; s < offeredAmount.size(); s++) {
                        if (offeredAmount.get(s) > bestOffer) {
                            bestOffer = offeredAmount.get(s);
                            selectedTeam = positiveResponses.get(s);
                        }
                    }
                    offeredAmount.clear();
                    positiveResponses.clear();
                    offeredAmount.add(bestOffer);
                    positiveResponses.add(selectedTeam);
                }

                int adjCurrRep = targets.get(i).calculateAdjustedSalary(stadRep, positiveResponses.get(0).getRank());
                if (offeredAmount.get(0) >= offerValue) {
                    boolean refuseTransfer = makeTransfer(targets.get(i), positiveResponses.get(0));
                    if (!refuseTransfer) {
                        // The arguments are squad number, buying team id, agreed fee, player's
                        // getId(), refusal flag (0 accepted, 1 refused by makeTransfer), asking
                        // price and the adjusted salary.
                        tcdb.insertTransfer(targets.get(i).getSquadNumber(), positiveResponses.get(0).getId(), offeredAmount.get(0), targets.get(i).getId(), 0, offerValue, adjCurrRep);
                    } else {
                        tcdb.insertTransfer(targets.get(i).getSquadNumber(), positiveResponses.get(0).getId(), offeredAmount.get(0), targets.get(i).getId(), 1, offerValue, adjCurrRep);
                    }
                }

                // The fee comes off the buyer's shared Team object and is written to TeamDatabase
                // at once. Later targets in this loop therefore see the lower cash in their
                // affordability check.
                positiveResponses.get(0).setCash(positiveResponses.get(0).getCash() - offeredAmount.get(0));
                TeamDatabase tddb = new TeamDatabase(EndOfSeason_News.this);
                tddb.setCash(positiveResponses.get(0).getCash(), positiveResponses.get(0).getId());
                tddb.close();

                offeredAmount.clear();
                positiveResponses.clear();
            } else {
                // A target with no qualifying bid is still recorded, with team 0, amount 0 and
                // salary 0, next to its asking price.
                tcdb.insertTransfer(targets.get(i).getSquadNumber(), 0, 0, targets.get(i).getId(), 0, offerValue, 0);
            }
        }

        tcdb.close();
    }

    /**
     * The task holds the activity through a WeakReference, so a finished activity can still be
     * collected. Each callback checks it for null or finishing before touching it.
     */
    private static class SeasonProcessingTask extends AsyncTask<Void, Void, Void> {
        private WeakReference<EndOfSeason_News> activityWeakRef;

        SeasonProcessingTask(EndOfSeason_News activity) {
            activityWeakRef = new WeakReference<EndOfSeason_News>(activity);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // This takes a start time for the elapsed seconds printed at the end.
            long startTime = System.nanoTime();
            EndOfSeason_News activity = activityWeakRef.get();
            if (activity == null || activity.isFinishing()) {
                return null;
            }
            // The order matters. Managers and clubs are saved first, and persistClubs spends money
            // on Team objects before savePlayers writes them. advanceSeason comes before the
            // history copy and fixture build that read seasonYear. Transfers and sponsorship run
            // last on data reloaded from storage.
            activity.saveManagers();

            // runAiClubDecisions runs inside this call and changes Team cash and upgradesYear
            // through adjustBudget. That is why savePlayers follows it.
            activity.persistClubs();
            activity.savePlayers();

            activity.advanceSeason();

            activity.updateClubRecords();

            // This re-sorts the players field into division blocks and writes the 910 new
            // fixtures.
            activity.scheduleFixtures();

            activity.runTransfers();

            activity.refreshPlayerRatings();
            long endTime = System.nanoTime() - startTime;
            System.out.println("------------");
            System.out.println("------------");
            // Integer division by 1,000,000,000 prints whole seconds and drops any fraction.
            System.out.println(endTime / 1000000000);
            return null;
        }

        @Override
        protected void onPreExecute() {
            EndOfSeason_News activity = activityWeakRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // Runs on the UI thread before the background work. The button is made unclickable and
            // the progress indicator is shown.
            activity.newsButton.setClickable(false);
            activity.progressLayout.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(Void result) {
            EndOfSeason_News activity = activityWeakRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            activity.newsButton.setClickable(true);
            activity.progressLayout.setVisibility(View.GONE);
            // openEndActivity calls finish(), so this screen does not come back after the work is
            // done.
            activity.openEndActivity();
        }
    }

    /**
     * Reloads all teams into the players field. Every empty or run-out contract slot (id ≤ 0) of a
     * computer-run team gets a randomly drawn contract for its division and a length from
     * randomContractYears. All teams are then written back through updateSponsorIds.
     */
    private void refreshPlayerRatings() {
        TeamDatabase tmdatabase = new TeamDatabase(EndOfSeason_News.this);
        this.players = tmdatabase.getAllTeams();
        for (int i = 0; i < this.players.size(); i++) {
            if (this.players.get(i).getId() != this.userClubId) {
                if (this.players.get(i).getTvContractId() <= 0) {
                    // pickTvContractId returns 0 when no contract matches the division. The slot
                    // then stays without an id but still receives a new season count.
                    this.players.get(i).setId_tvRights(this.pickTvContractId(this.players.get(i).getDivision()));
                    this.players.get(i).setNumSeasonsLeft_tvRights(randomContractYears());
                }
                if (this.players.get(i).getStadiumContractId() <= 0) {
                    this.players.get(i).setId_sponsorship_stadium(this.pickStadiumContractId(this.players.get(i).getDivision()));
                    this.players.get(i).setNumSeasonsLeft_sponsorship_stadium(randomContractYears());
                }
                if (this.players.get(i).getShirtContractId() <= 0) {
                    this.players.get(i).setId_sponsorship_shirt(this.pickShirtContractId(this.players.get(i).getDivision()));
                    this.players.get(i).setNumSeasonsLeft_sponsorship_shirt(randomContractYears());
                }
                if (this.players.get(i).getOtherContractOneId() <= 0) {
                    this.players.get(i).setId_sponsorship_other1(this.pickOtherContractId(this.players.get(i).getDivision()));
                    this.players.get(i).setNumSeasonsLeft_sponsorship_other1(randomContractYears());
                }
                if (this.players.get(i).getOtherContractTwoId() <= 0) {
                    // The second "other" slot uses the same type-one picker as the first, with its
                    // own draw.
                    this.players.get(i).setId_sponsorship_other2(this.pickOtherContractId(this.players.get(i).getDivision()));
                    this.players.get(i).setNumSeasonsLeft_sponsorship_other2(randomContractYears());
                }
            } else {
                // The user's club never gets a random contract; a run-out slot is cleared to 0.
                if (this.players.get(i).getTvContractId() <= 0) {
                    this.players.get(i).setId_tvRights(0);
                }
                if (this.players.get(i).getStadiumContractId() <= 0) {
                    this.players.get(i).setId_sponsorship_stadium(0);
                }
                if (this.players.get(i).getShirtContractId() <= 0) {
                    this.players.get(i).setId_sponsorship_shirt(0);
                }
                if (this.players.get(i).getOtherContractOneId() <= 0) {
                    this.players.get(i).setId_sponsorship_other1(0);
                }
                if (this.players.get(i).getOtherContractTwoId() <= 0) {
                    this.players.get(i).setId_sponsorship_other2(0);
                }
            }
        }
        // updateSponsorIds receives every team, the user's included, after the slot ids and
        // seasons-left values above have been set.
        tmdatabase.updateSponsorIds(this.players);
        tmdatabase.close();
    }
}
