/*
 * Shows one club's profile screen: its name, division, stadium, manager and title counts, and how
 * it ranks against the other teams in club value and seven per-team player averages. A side drawer
 * lists 70 teams by name. Picking one stores its id in userId and starts LoadClubTask. That task
 * disables the three navigation buttons, computes ranks and titles into fields off the UI thread,
 * then fills the views on the UI thread and re-enables the buttons. populateViews turns each rank
 * into an ordinal label and a bar target of 71 minus the rank, and a worker thread sends timed
 * messages to progressHandler, which grows each bar toward its target.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.AbstractDrawerItem;
import com.mikepenz.materialdrawer.model.BaseDrawerItem;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.SectionDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements the click listener itself, so the three navigation buttons share one onClick that
 * tells them apart by reference.
 */
public class Club extends AppCompatActivity implements View.OnClickListener {

    /**
     * Id of the team on screen. It starts from the "id_user" extra (0 if absent), is replaced by
     * the id of each drawer item picked, and is the team id handed to the other screens.
     */
    private int userId;
    /**
     * Both this and userDivision are written by computeValueRank on the background thread and read
     * on the UI thread; userDivision is also passed to Stadiums.
     */
    private String teamName;
    private int userDivision;

    private Button stadiumButton;
    private Button managerButton;
    private Button squadButton;
    private TextView teamNameView;
    private TextView teamDivisionView;
    private TextView stadiumNameView;
    private TextView stadiumCityView;
    private TextView managerNameView;
    private TextView managerStarsView;
    private TextView division1TitlesView;
    private TextView division2TitlesView;
    private TextView division3TitlesView;
    private TextView division4TitlesView;
    private TextView division5TitlesView;
    private TextView cupTitlesView;

    private RoundCornerProgressBar valueBar;
    private RoundCornerProgressBar goalkeepingBar;
    private RoundCornerProgressBar defenceBar;
    private RoundCornerProgressBar passingBar;
    private RoundCornerProgressBar attackBar;
    private RoundCornerProgressBar skillBar;
    private RoundCornerProgressBar paceBar;
    private RoundCornerProgressBar physicalBar;
    private TextView valuePositionView;
    private TextView goalkeepingPositionView;
    private TextView defencePositionView;
    private TextView passingPositionView;
    private TextView attackPositionView;
    private TextView skillPositionView;
    private TextView pacePositionView;
    private TextView physicalPositionView;

    /**
     * Ranks are 1-based, with 1 meaning no team scores higher. They are written in doInBackground
     * and read after onPostExecute starts, which AsyncTask orders after the background work.
     */
    private int goalkeepingRank = 0;
    private int defenceRank = 0;
    private int passingRank = 0;
    private int attackRank = 0;
    private int skillRank = 0;
    private int physicalRank = 0;
    private int paceRank = 0;
    private int valueRank = 0;

    /**
     * Current animated length of each bar, raised one unit per handler message and reset to 0 by
     * populateViews before each animation; animationSteps is the number of messages the animation
     * thread sends.
     */
    private int goalkeepingProgress = 0;
    private int defenceProgress = 0;
    private int passingProgress = 0;
    private int attackProgress = 0;
    private int skillProgress = 0;
    private int physicalProgress = 0;
    private int paceProgress = 0;
    private int valueProgress = 0;
    private int animationSteps = 0;

    /**
     * Title counts copied from the selected team's record by loadDivisionTitles and printed by
     * populateViews.
     */
    private int division1Titles = 0;
    private int division2Titles = 0;
    private int division3Titles = 0;
    private int division4Titles = 0;
    private int division5Titles = 0;
    private int cupTitles = 0;

    private Toolbar toolbar;

    /**
     * Built during field initialisation, which happens on the thread constructing the activity
     * (the main thread), so its callback runs there and may update the bars sent from the worker
     * thread.
     */
    private Handler progressHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {

            // Each message of type 0 moves every bar still below 71 minus its rank up by one, so
            // bars stop at different lengths: rank 1 stops at 70, rank 5 at 66, rank 70 at 1. A
            // bar at its target is left alone, so surplus messages change nothing.
            if (msg.what == 0) {
                if (valueProgress < 71 - valueRank) {
                    valueProgress++;
                    valueBar.setProgress(valueProgress);

                }
                if (goalkeepingProgress < 71 - goalkeepingRank) {
                    goalkeepingProgress++;
                    goalkeepingBar.setProgress(goalkeepingProgress);

                }
                if (defenceProgress < 71 - defenceRank) {
                    defenceProgress++;
                    defenceBar.setProgress(defenceProgress);

                }
                if (passingProgress < 71 - passingRank) {
                    passingProgress++;
                    passingBar.setProgress(passingProgress);

                }
                if (attackProgress < 71 - attackRank) {
                    attackProgress++;
                    attackBar.setProgress(attackProgress);

                }
                if (skillProgress < 71 - skillRank) {
                    skillProgress++;
                    skillBar.setProgress(skillProgress);

                }
                if (paceProgress < 71 - paceRank) {
                    paceProgress++;
                    paceBar.setProgress(paceProgress);

                }
                if (physicalProgress < 71 - physicalRank) {
                    physicalProgress++;
                    physicalBar.setProgress(physicalProgress);

                }
            }
            return true;
        }

    });

    @Override
    public void onClick(View v) {
        // Each branch opens a screen for the team in userId. The buttons are made non-clickable
        // for the whole of LoadClubTask, so no click lands while the fields are being rewritten.
        if (v == stadiumButton) {
            Intent intent = new Intent(this, Stadiums.class);
            intent.putExtra("id_user", userId);
            intent.putExtra("div_user", userDivision);
            startActivity(intent);
        }

        if (v == managerButton) {
            Intent intent = new Intent(this, userManager.class);
            intent.putExtra("id_user", userId);
            startActivity(intent);
        }

        // The squad screen takes the same team id, but under the key "id_team".
        if (v == squadButton) {
            Intent intent = new Intent(this, SquadPlayers.class);
            intent.putExtra("id_team", userId);
            startActivity(intent);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club);

        // Portrait is requested on every API level except exactly 26 (O), where the orientation
        // request is skipped.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        managerButton = findViewById(R.id.bt_club_manager);
        stadiumButton = findViewById(R.id.bt_club_stadium);
        squadButton = findViewById(R.id.bt_club_squad);

        teamNameView = findViewById(R.id.club_teamname);
        teamDivisionView = findViewById(R.id.club_teamdivision);

        stadiumNameView = findViewById(R.id.club_stadiumname);
        stadiumCityView = findViewById(R.id.club_stadiumcity);

        managerNameView = findViewById(R.id.club_managername);
        managerStarsView = findViewById(R.id.club_managerstars);

        division1TitlesView = findViewById(R.id.numDiv1);
        division2TitlesView = findViewById(R.id.numDiv2);
        division3TitlesView = findViewById(R.id.numDiv3);
        division4TitlesView = findViewById(R.id.numDiv4);
        division5TitlesView = findViewById(R.id.numDiv5);
        cupTitlesView = findViewById(R.id.numCup);

        valueBar = findViewById(R.id.progressBar_ClubValue_club);
        valuePositionView = findViewById(R.id.club_valuePosition);

        goalkeepingBar = findViewById(R.id.progressBar_Goalkeeping_club);
        defenceBar = findViewById(R.id.progressBar_Defending_club);
        passingBar = findViewById(R.id.progressBar_Passing_club);
        attackBar = findViewById(R.id.progressBar_Attacking_club);
        skillBar = findViewById(R.id.progressBar_Skill_club);
        paceBar = findViewById(R.id.progressBar_Pace_club);
        physicalBar = findViewById(R.id.progressBar_Physical_club);

        goalkeepingPositionView = findViewById(R.id.club_gkPosition);
        defencePositionView = findViewById(R.id.club_defPosition);
        passingPositionView = findViewById(R.id.club_passPosition);
        attackPositionView = findViewById(R.id.club_atkPosition);
        skillPositionView = findViewById(R.id.club_sklPosition);
        pacePositionView = findViewById(R.id.club_pacePosition);
        physicalPositionView = findViewById(R.id.club_phyPosition);

        stadiumButton.setOnClickListener(this);
        managerButton.setOnClickListener(this);
        squadButton.setOnClickListener(this);

        // Get the user id and the list of teams from the database
        userId = getIntent().getIntExtra("id_user", 0);

        // This list feeds only the drawer; it is read on the UI thread and the database is closed
        // as soon as it is fetched.
        TeamDatabase teamDatabase = new TeamDatabase(this);
        ArrayList<Team> teams = teamDatabase.getAllTeams();
        teamDatabase.close();

        // Sort alphabetically
        Collections.sort(teams, new Comparator<Team>() {
            @Override
            public int compare(Team t1, Team t2) {
                // Upper-casing both names makes the order case-insensitive; names equal apart from
                // case compare as 0 and keep their order, since Collections.sort is stable.
                return t1.getName().toUpperCase().compareTo(t2.getName().toUpperCase());
            }
        });

        // Setup toolbar
        toolbar = findViewById(R.id.toolbar);
        // Must run after toolbar is assigned, since setupToolbar installs it as the action bar.
        setupToolbar();

        // Create the drawer
        DrawerBuilder result = new DrawerBuilder();
        result.withActivity(this);
        result.withToolbar(toolbar);
        // 72 slots: a section header at 0, a divider at 1, and 70 team items at positions 2 to 71.
        IDrawerItem[] drawerItems = new IDrawerItem[72];
        SectionDrawerItem sectionItem = new SectionDrawerItem();
        sectionItem.withName(getResources().getString(R.string.CHOOSEATEAM));
        drawerItems[0] = sectionItem;
        drawerItems[1] = new DividerDrawerItem();
        // One item per team, identified by the team id
        for (int i = 0; i < 70; i++) {
            // Exactly the first 70 teams in sorted order get items; get(i) needs the list to hold
            // at least 70 teams, and teams past the 70th are not listed.
            BaseDrawerItem teamItem = new PrimaryDrawerItem();
            teamItem.withName(teams.get(i).getName());
            AbstractDrawerItem identifiedItem = (PrimaryDrawerItem) teamItem;
            // The identifier is the team id, which the click listener reads back into userId.
            identifiedItem.withIdentifier(teams.get(i).getId());
            drawerItems[i + 2] = (IDrawerItem) identifiedItem;
        }
        result.addDrawerItems(drawerItems);
        result.withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
            @Override
            public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
                // getIdentifier returns a long; the int cast gives back the int team id stored
                // above. userId must be set before the task starts, because the task reads it.
                userId = (int) drawerItem.getIdentifier();
                // A new task is started for every pick; it reaches this activity only through a
                // weak reference.
                new LoadClubTask(Club.this).execute();
                return false;
            }

        });
        // Highlights the drawer item whose identifier equals the starting team id.
        result.build().setSelection(userId);

    }

    /**
     * Static, holding only a WeakReference, so a pending task does not keep a closed activity
     * alive; each step returns early if the activity is gone or finishing.
     */
    private static class LoadClubTask extends AsyncTask<Void, Void, Void> {

        private WeakReference<Club> clubRef;

        LoadClubTask(Club context) {
            clubRef = new WeakReference<>(context);
        }

        @Override
        protected void onPreExecute() {
            Club activity = clubRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }

            // Disabled until onPostExecute, so the buttons cannot start a screen while the fields
            // are half updated.
            activity.stadiumButton.setClickable(false);
            activity.managerButton.setClickable(false);
            activity.squadButton.setClickable(false);
        }

        @Override
        protected Void doInBackground(Void... params) {

            Club activity = clubRef.get();
            if (activity == null || activity.isFinishing()) {
                return null;
            }

            // The three loaders only write fields and touch no views. computeValueRank also sets
            // teamName and userDivision, which populateViews and the stadium button use later.
            try {
                // Rank the club's value
                activity.computeValueRank();

                // Get the player averages
                activity.computePositionRanks();

                // Division & Cups Titles
                activity.loadDivisionTitles();

            } finally {
                System.out.println();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            Club activity = clubRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }

            // Runs on the UI thread after doInBackground, so it reads the fields just computed.
            // The buttons are re-enabled only after the views are filled.
            activity.populateViews();
            activity.stadiumButton.setClickable(true);
            activity.managerButton.setClickable(true);
            activity.squadButton.setClickable(true);
        }
    }

    // Compute the value rank
    private void computeValueRank() {

        // Also loads the team name and division for userId. Every team is valued with
        // calculusValue and the values are sorted high to low. The rank is the first position
        // holding the user's value, so tied teams share the better rank: values 900, 800, 800, 700
        // with the user at 800 give rank 2.
        ArrayList<Integer> valueList = new ArrayList<>();
        TeamDatabase teamDatabase = new TeamDatabase(this);
        teamName = teamDatabase.getName(userId);

        ArrayList<Team> teams = teamDatabase.getAllTeams();
        userDivision = teamDatabase.getDivision(userId);

        teamDatabase.close();
        // If userId matches no team, userValue stays 0. valueRank is then set only if some team is
        // valued exactly 0; otherwise it keeps its previous value.
        int userValue = 0;
        for (int i = 0; i < teams.size(); i++) {

            // Value the current team
            int value = teams.get(i).calculusValue(this);
            valueList.add(value);

            if (teams.get(i).getId() == userId) {
                userValue = value;
            }

        }

        // Sort in reverse order
        Collections.sort(valueList, Collections.<Integer>reverseOrder());
        for (int i = 0; i < valueList.size(); i++) {
            // The Integer from the list is unboxed against the int, so numbers are compared, not
            // object identity.
            if (valueList.get(i) == userValue) {
                valueRank = i + 1;
                break;
            }
        }

    }

    /**
     * Each of the seven ranks is reset to 1 first because the fields outlive a drawer pick;
     * without this, counts from the previous team would pile up.
     */
    private void computePositionRanks() {
        goalkeepingRank = 1;
        defenceRank = 1;
        passingRank = 1;
        attackRank = 1;
        skillRank = 1;
        paceRank = 1;
        physicalRank = 1;

        // Seven maps keyed by team id, all read before the database is closed; the rest of the
        // method only loops over them.
        PlayerDatabase playerDatabase = new PlayerDatabase(this);
        HashMap<Integer, Integer> teamAverageMental = playerDatabase.getAverageMentalByTeam();
        HashMap<Integer, Integer> teamAverageDefence = playerDatabase.getAverageDefenceByTeam();
        HashMap<Integer, Integer> teamAveragePassing =playerDatabase.getAveragePassingByTeam();
        HashMap<Integer, Integer> teamAverageAttack = playerDatabase.getAverageAttackingByTeam();
        HashMap<Integer, Integer> teamAverageSkill = playerDatabase.getAverageSkillByTeam();
        HashMap<Integer, Integer> teamAveragePace = playerDatabase.getAveragePaceByTeam();
        HashMap<Integer, Integer> teamAveragePhysical = playerDatabase.getAveragePhysicalByTeam();
        playerDatabase.close();

        // The first pass finds the user's average in the mental map, which drives goalkeepingRank.
        // If the id is absent, the value stays 0 and every other team above 0 counts against it.
        int userMental = 0;
        for (Map.Entry<Integer, Integer> entry : teamAverageMental.entrySet()) {
            if (entry.getKey() == userId) {
                userMental = entry.getValue();
            }
        }
        // The rank grows by one for each other team with a strictly greater average, so ties share
        // a rank: user 75 against others at 80, 75 and 70 gives rank 2.
        for (Map.Entry<Integer, Integer> entry : teamAverageMental.entrySet()) {
            if (entry.getKey() != userId) {
                if (entry.getValue() > userMental) {
                    goalkeepingRank++;
                }
            }
        }

        // Same two passes for defence: find the user's average, then count strictly higher teams.
        // Passing, attack, skill, pace and physical below follow the identical pattern.
        int userDefending = 0;
        for (Map.Entry<Integer, Integer> entry : teamAverageDefence.entrySet()) {
            if (entry.getKey() == userId) {
                userDefending = entry.getValue();
            }
        }
        for (Map.Entry<Integer, Integer> entry : teamAverageDefence.entrySet()) {
            if (entry.getKey() != userId) {
                if (entry.getValue() > userDefending) {
                    defenceRank++;
                }
            }
        }

        int userPassing = 0;
        for (Map.Entry<Integer, Integer> entry : teamAveragePassing.entrySet()) {
            if (entry.getKey() == userId) {
                userPassing = entry.getValue();
            }
        }
        for (Map.Entry<Integer, Integer> entry : teamAveragePassing.entrySet()) {
            if (entry.getKey() != userId) {
                if (entry.getValue() > userPassing) {
                    passingRank++;
                }
            }
        }

        int userAttacking = 0;
        for (Map.Entry<Integer, Integer> entry : teamAverageAttack.entrySet()) {
            if (entry.getKey() == userId) {
                userAttacking = entry.getValue();
            }
        }
        for (Map.Entry<Integer, Integer> entry : teamAverageAttack.entrySet()) {
            if (entry.getKey() != userId) {
                if (entry.getValue() > userAttacking) {
                    attackRank++;
                }
            }
        }

        int userSkill = 0;
        for (Map.Entry<Integer, Integer> entry : teamAverageSkill.entrySet()) {
            if (entry.getKey() == userId) {
                userSkill = entry.getValue();
            }
        }
        for (Map.Entry<Integer, Integer> entry : teamAverageSkill.entrySet()) {
            if (entry.getKey() != userId) {
                if (entry.getValue() > userSkill) {
                    skillRank++;
                }
            }
        }

        int userPace = 0;
        for (Map.Entry<Integer, Integer> entry : teamAveragePace.entrySet()) {
            if (entry.getKey() == userId) {
                userPace = entry.getValue();
            }
        }
        for (Map.Entry<Integer, Integer> entry : teamAveragePace.entrySet()) {
            if (entry.getKey() != userId) {
                if (entry.getValue() > userPace) {
                    paceRank++;
                }
            }
        }

        int userPhysical = 0;
        for (Map.Entry<Integer, Integer> entry : teamAveragePhysical.entrySet()) {
            if (entry.getKey() == userId) {
                userPhysical = entry.getValue();
            }
        }
        for (Map.Entry<Integer, Integer> entry : teamAveragePhysical.entrySet()) {
            if (entry.getKey() != userId) {
                if (entry.getValue() > userPhysical) {
                    physicalRank++;
                }
            }
        }
    }

    /**
     * Copies the selected team's five division title counts and cup count into fields on the
     * background thread; populateViews prints them later.
     */
    private void loadDivisionTitles() {

        TeamDatabase teamDatabase = new TeamDatabase(this);
        Team team = teamDatabase.getTeam(userId);
        teamDatabase.close();
        division1Titles = team.getChampionship_1div();
        division2Titles = team.getChampionship_2div();
        division3Titles = team.getChampionship_3div();
        division4Titles = team.getChampionship_4div();
        division5Titles = team.getChampionship_5div();
        cupTitles = team.getCups();
    }

    /**
     * Called from populateViews, so both lookups for userId run on the UI thread, each database
     * being closed after its reads.
     */
    private void populateStadiumAndManager() {

        //get the stadium database and populate name and city
        StadiumDatabase2 stadiumDB = new StadiumDatabase2(this);
        stadiumNameView.setText(stadiumDB.getName(userId));
        stadiumCityView.setText(stadiumDB.getCity(userId));
        stadiumDB.close();

        // Get the manager data
        ManagerDatabase2 managerDatabase = new ManagerDatabase2(this);
        managerNameView.setText(managerDatabase.getName(userId));
        int managerStars = managerDatabase.getStars(userId);
        managerDatabase.close();

        // Populate manager stars
        String icon1 = getString(R.string.font_awesome_empty_stars_icon);
        String icon2 = getString(R.string.font_awesome_full_stars_icon);
        // The icon strings are drawn with the FontAwesome typeface from the assets folder, set on
        // the view before its text.
        Typeface fontawesome = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
        managerStarsView.setTypeface(fontawesome);
        // Ratings 1 to 4 show that many full icons followed by empty ones up to five; any other
        // value, 0 and above 5 included, shows five full icons. A rating of 3 gives full, full,
        // full, empty, empty.
        if (managerStars == 1) {
            String resultString = icon2 + icon1 + icon1 + icon1 + icon1;
            managerStarsView.setText(resultString);
        } else if (managerStars == 2) {
            String resultString = icon2 + icon2 + icon1 + icon1 + icon1;
            managerStarsView.setText(resultString);
        } else if (managerStars == 3) {
            String resultString = icon2 + icon2 + icon2 + icon1 + icon1;
            managerStarsView.setText(resultString);
        } else if (managerStars == 4) {
            String resultString = icon2 + icon2 + icon2 + icon2 + icon1;
            managerStarsView.setText(resultString);
        } else {
            String resultString = icon2 + icon2 + icon2 + icon2 + icon2;
            managerStarsView.setText(resultString);
        }
    }

    /**
     * Installs the toolbar as the action bar, puts the menu drawable in the home slot and hides
     * the title; ab can be null, hence the check.
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setHomeAsUpIndicator(R.drawable.ic_menu_24dp);
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }
        // Blanks the toolbar's own title and subtitle as well, so no text shows whichever path
        // would display it.
        toolbar.setTitle("");
        toolbar.setSubtitle("");
    }


    /**
     * Runs on the UI thread from onPostExecute: resets the bars, fills the text views, starts the
     * bar animation, then writes the ordinal labels and title counts.
     */
    private void populateViews() {

        // Set a formatter
        NumberFormat formatter = NumberFormat.getInstance();
        // No fraction digits, so each count prints as a whole number in the default locale's
        // format.
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);

        // Reset all metre views
        paceBar.setProgress(0);
        valueBar.setProgress(0);
        attackBar.setProgress(0);
        defenceBar.setProgress(0);
        goalkeepingBar.setProgress(0);
        skillBar.setProgress(0);
        physicalBar.setProgress(0);
        passingBar.setProgress(0);
        // The counters are reset along with the bars, so the handler grows each bar from 0 again
        // instead of from the previous team's lengths.
        goalkeepingProgress = 0;
        defenceProgress = 0;
        passingProgress = 0;
        attackProgress = 0;
        skillProgress = 0;
        physicalProgress = 0;
        paceProgress = 0;
        valueProgress = 0;

        // Populate the team names etc
        teamNameView.setText(teamName);
        // The label is the Division_a string with the division number appended, so division 3 ends
        // in "3".
        String divisionName = getResources().getString(R.string.Division_a)+userDivision;
        teamDivisionView.setText(divisionName);

        // Reads stadium and manager data for the same userId the task just used.
        populateStadiumAndManager();

        // Enough steps for the bar with the best rank to fill up
        animationSteps = 71 - Math.min(Math.min(Math.min(Math.min(Math.min(Math.min(Math.min(goalkeepingRank, defenceRank),
                passingRank), attackRank), skillRank), physicalRank), paceRank), valueRank);

        // Start animation thread
        new Thread(new Runnable() {

            // Sends one message every 15 ms, animationSteps times in all: with a best rank of 3
            // that is 68 messages, about a second. Bars with worse ranks reach their lower targets
            // sooner and ignore the remaining messages.
            public void run() {
                for (int i = 0; i < animationSteps; i++) {
                    try {
                        Thread.sleep(15);
                        progressHandler.sendEmptyMessage(0);
                    } catch (InterruptedException e) {
                        // An interrupt during the sleep skips that iteration's message only; the
                        // loop carries on with the next step.
                        e.printStackTrace();
                    }
                }
            }
        }).start();

        // Populate value position
        String nth = getString(R.string.endSeason_summary_th);
        // Only ranks 1, 2 and 3 switch to the st, nd and rd strings; every other rank keeps the th
        // string set just above. The same choice repeats for each average below.
        if (valueRank == 1) {
            nth = getString(R.string.endSeason_summary_st);
            valuePositionView.setText(valueRank + nth);
        } else if (valueRank == 2) {
            nth = getString(R.string.endSeason_summary_nd);
            valuePositionView.setText(valueRank + nth);
        } else if (valueRank == 3) {
            nth = getString(R.string.endSeason_summary_rd);
            valuePositionView.setText(valueRank + nth);
        } else {
            valuePositionView.setText(valueRank + nth);
        }

        // Populate goalkeeping average
        nth = getString(R.string.endSeason_summary_th);
        if (goalkeepingRank == 1) {
            nth = getString(R.string.endSeason_summary_st);
            goalkeepingPositionView.setText(goalkeepingRank + nth);
        } else if (goalkeepingRank == 2) {
            nth = getString(R.string.endSeason_summary_nd);
            goalkeepingPositionView.setText(goalkeepingRank + nth);
        } else if (goalkeepingRank == 3) {
            nth = getString(R.string.endSeason_summary_rd);
            goalkeepingPositionView.setText(goalkeepingRank + nth);
        } else {
            goalkeepingPositionView.setText(goalkeepingRank + nth);
        }

        // Populate defence average
        nth = getString(R.string.endSeason_summary_th);
        if (defenceRank == 1) {
            nth = getString(R.string.endSeason_summary_st);
            defencePositionView.setText(defenceRank + nth);
        } else if (defenceRank == 2) {
            nth = getString(R.string.endSeason_summary_nd);
            defencePositionView.setText(defenceRank + nth);
        } else if (defenceRank == 3) {
            nth = getString(R.string.endSeason_summary_rd);
            defencePositionView.setText(defenceRank + nth);
        } else {
            defencePositionView.setText(defenceRank + nth);
        }

        // Populate passing average
        nth = getString(R.string.endSeason_summary_th);
        if (passingRank == 1) {
            nth = getString(R.string.endSeason_summary_st);
            passingPositionView.setText(passingRank + nth);
        } else if (passingRank == 2) {
            nth = getString(R.string.endSeason_summary_nd);
            passingPositionView.setText(passingRank + nth);
        } else if (passingRank == 3) {
            nth = getString(R.string.endSeason_summary_rd);
            passingPositionView.setText(passingRank + nth);
        } else {
            passingPositionView.setText(passingRank + nth);
        }

        // Populate attacking average
        nth = getString(R.string.endSeason_summary_th);
        if (attackRank == 1) {
            nth = getString(R.string.endSeason_summary_st);
            attackPositionView.setText(attackRank + nth);
        } else if (attackRank == 2) {
            nth = getString(R.string.endSeason_summary_nd);
            attackPositionView.setText(attackRank + nth);
        } else if (attackRank == 3) {
            nth = getString(R.string.endSeason_summary_rd);
            attackPositionView.setText(attackRank + nth);
        } else {
            attackPositionView.setText(attackRank + nth);
        }

        // Populate skill average
        nth = getString(R.string.endSeason_summary_th);
        if (skillRank == 1) {
            nth = getString(R.string.endSeason_summary_st);
            skillPositionView.setText(skillRank + nth);
        } else if (skillRank == 2) {
            nth = getString(R.string.endSeason_summary_nd);
            skillPositionView.setText(skillRank + nth);
        } else if (skillRank == 3) {
            nth = getString(R.string.endSeason_summary_rd);
            skillPositionView.setText(skillRank + nth);
        } else {
            skillPositionView.setText(skillRank + nth);
        }

        // Populate pace average
        nth = getString(R.string.endSeason_summary_th);
        if (paceRank == 1) {
            nth = getString(R.string.endSeason_summary_st);
            pacePositionView.setText(paceRank + nth);
        } else if (paceRank == 2) {
            nth = getString(R.string.endSeason_summary_nd);
            pacePositionView.setText(paceRank + nth);
        } else if (paceRank == 3) {
            nth = getString(R.string.endSeason_summary_rd);
            pacePositionView.setText(paceRank + nth);
        } else {
            pacePositionView.setText(paceRank + nth);
        }

        // Populate physical average
        nth = getString(R.string.endSeason_summary_th);
        if (physicalRank == 1) {
            nth = getString(R.string.endSeason_summary_st);
            physicalPositionView.setText(physicalRank + nth);
        } else if (physicalRank == 2) {
            nth = getString(R.string.endSeason_summary_nd);
            physicalPositionView.setText(physicalRank + nth);
        } else if (physicalRank == 3) {
            nth = getString(R.string.endSeason_summary_rd);
            physicalPositionView.setText(physicalRank + nth);
        } else {
            physicalPositionView.setText(physicalRank + nth);
        }

        // Division Titles
        division1TitlesView.setText(formatter.format(division1Titles));
        // The remaining division counts go through the same formatter as division 1.
        division2TitlesView.setText(formatter.format(division2Titles));
        division3TitlesView.setText(formatter.format(division3Titles));
        division4TitlesView.setText(formatter.format(division4Titles));
        division5TitlesView.setText(formatter.format(division5Titles));

        // Cup Titles
        cupTitlesView.setText(formatter.format(cupTitles));

    }
}
