/*
 * Lets the user adjust a match in progress through three tabs (line-up, formation and strategy),
 * then hands every value back to the calling activity. onCreate copies the match state from intent
 * extras into fields. Each tab selection builds a fresh fragment whose arguments are a snapshot of
 * those fields. The fragments report edits through three listener callbacks that overwrite the
 * fields, so a tab opened later sees earlier edits. On back press the formation of the user's side
 * is saved to MatchStrategyDatabase, and returnResult packs all fields into the result intent
 * before the activity finishes.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("UseSparseArrays")
public class Match_Changes extends AppCompatActivity implements MatchChangesFormationFragment.OnFormationChangeListener, MatchChangesLineupFragment.OnChangeLineupListener, MatchChangesStrategyFragment.OnChangeLineupListener {

    // Formations
    private int homeFormation;
    private int awayFormation;

    // names of substitutions
    private ArrayList<String> subsIn = new ArrayList<>();
    private ArrayList<String> subsOut = new ArrayList<>();

    // indexes of substitutes
    private ArrayList<Integer> homeSubIndexes = new ArrayList<>(); //index of substitutions (to know if already have changed)
    private ArrayList<Integer> awaySubIndexes = new ArrayList<>();

    // lineUps
    private HashMap<Integer, Integer> homeLineUp = new HashMap<>(); //HashMap positions of the starting players
    private HashMap<Integer, Integer> awayLineUp = new HashMap<>();

    // other parameteres
    private int currentTab = 0;
    /**
     * teamId comes from the "idPlayer" extra and reaches the strategy tab as "team_id"; minutes is
     * only forwarded to that tab and is not returned.
     */
    private int minutes, teamId;
    private int homePlayingStyle, homeShooting, homePassingStyle, homePressure, homeExploreFlanks, homeSetPieceTaker, homeOffsideTrap;
    private int awayPlayingStyle, awayShooting, awayPassingStyle, awayPressure, awayExploreFlanks, awaySetPieceTaker, awayOffsideTrap;
    private int homeGoals, awayGoals;
    /**
     * isHome decides which formation onBackPressed saves; changeMade stays false unless
     * onChangesConfirmed reports a change.
     */
    private boolean isHome, changeMade = false;

    private FragmentManager fragmentManager;

    @Override
    public void onBackPressed(){
        MatchStrategyDatabase matchStrategyDatabase = new MatchStrategyDatabase(this);
        // Only the user's side is stored: the home formation when isHome, otherwise the away one.
        // updateFormation takes no team id.
        if (this.isHome) {
            matchStrategyDatabase.updateFormation(homeFormation);
        }
        else {
            matchStrategyDatabase.updateFormation(awayFormation);
        }
        matchStrategyDatabase.close();
        returnResult();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_changes);

        //set the Activity to one layout (portrait) only if API is different than 26 (AndroidOreo)
        if (Build.VERSION.SDK_INT != 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Get parameters from previous activity
        Intent intent = getIntent();
        minutes = intent.getIntExtra("minutes", 0);
        // Unchecked casts of the serializable extras. An absent extra leaves the field null
        // instead of the empty map set at the declaration.
        homeLineUp = (HashMap)intent.getSerializableExtra("indexLineUpChosenHome");
        awayLineUp = (HashMap)intent.getSerializableExtra("indexLineUpChosenAway");
        // getIntegerArrayListExtra returns null when the key is absent, which also replaces the
        // empty lists from the declarations.
        homeSubIndexes = intent.getIntegerArrayListExtra("indexSubsChosenHome");
        awaySubIndexes = intent.getIntegerArrayListExtra("indexSubsChosenAway");


        teamId = intent.getIntExtra("idPlayer", 0);
        // Defaults to true, so a caller that omits the extra is treated as the home side.
        isHome = intent.getBooleanExtra("isHome", true);
        // Goals are passed only to the line-up tab and are not part of the result.
        homeGoals = intent.getIntExtra("goalsH", 0);
        awayGoals = intent.getIntExtra("goalsA", 0);

        homeFormation = intent.getIntExtra("formation_now_home", 0);
        awayFormation = intent.getIntExtra("formation_now_away", 0);

        homePassingStyle = intent.getIntExtra("passingStyle_home", 0);
        awayPassingStyle = intent.getIntExtra("passingStyle_away", 0);
        homePlayingStyle = intent.getIntExtra("playingStyle_home", 0);
        awayPlayingStyle = intent.getIntExtra("playingStyle_away", 0);
        homePressure = intent.getIntExtra("pressure_home", 0);
        awayPressure = intent.getIntExtra("pressure_away", 0);
        homeShooting = intent.getIntExtra("shooting_home", 0);
        awayShooting = intent.getIntExtra("shooting_away", 0);
        homeExploreFlanks = intent.getIntExtra("exploreFlanks_home", 0);
        awayExploreFlanks = intent.getIntExtra("exploreFlanks_away", 0);
        homeOffsideTrap = intent.getIntExtra("offsideTrap_home", 0);
        awayOffsideTrap = intent.getIntExtra("offsideTrap_away", 0);
        homeSetPieceTaker = intent.getIntExtra("setPieceTaker_home", 0);
        awaySetPieceTaker = intent.getIntExtra("setPieceTaker_away", 0);

        // Navigation
        BottomNavigationView bottomNavigationView = findViewById(R.id.bottom_navigation);
        fragmentManager = getSupportFragmentManager();
        if (bottomNavigationView != null) {
            //Click on the Bottom Navigation View
            bottomNavigationView.setOnNavigationItemSelectedListener(
                    new BottomNavigationView.OnNavigationItemSelectedListener() {
                        @Override
                        public boolean onNavigationItemSelected(final MenuItem item) {
                            // Fragments are rebuilt on every selection, so their arguments reflect
                            // whatever the callbacks have stored up to now.
                            Fragment lineUpFragment = null;
                            Fragment formationFragment = null;
                            Fragment strategyFragment = null;
                            switch (item.getItemId()) {
                                case R.id.action_changes_lineup:
                                    // Create the line-up fragment
                                    lineUpFragment = MatchChangesLineupFragment.newInstance();
                                    //get and Set data over fragment
                                    Bundle args1 = new Bundle();
                                    args1.putSerializable("LineUpHomeID", homeLineUp);
                                    args1.putSerializable("LineUpAwayID", awayLineUp);
                                    args1.putIntegerArrayList("indexSubsChosenHome", homeSubIndexes);
                                    args1.putIntegerArrayList("indexSubsChosenAway", awaySubIndexes);
                                    args1.putBoolean("isHome", isHome);
                                    args1.putInt("formation_now_home",homeFormation);
                                    args1.putInt("formation_now_away",awayFormation);
                                    args1.putInt("goalsH", homeGoals);
                                    args1.putInt("goalsA", awayGoals);
                                    lineUpFragment.setArguments(args1);
                                    // currentTab records which of the three locals holds the new
                                    // fragment for the replace step below.
                                    currentTab = 1;
                                    break;
                                case R.id.action_changes_formation:
                                    // Create the formation fragment
                                    formationFragment = MatchChangesFormationFragment.newInstance();
                                    //get and Set data over fragment
                                    Bundle args2 = new Bundle();
                                    args2.putBoolean("isHome", isHome);
                                    args2.putInt("formation_now_home", homeFormation);
                                    args2.putInt("formation_now_away", awayFormation);
                                    args2.putSerializable("LineUpHomeID", homeLineUp);
                                    args2.putSerializable("LineUpAwayID", awayLineUp);
                                    formationFragment.setArguments(args2);
                                    currentTab = 2;
                                    break;
                                case R.id.action_changes_strategy:
                                    // Create the strategy fragment
                                    strategyFragment = MatchChangesStrategyFragment.newInstance();
                                    //get and Set data over fragment
                                    Bundle args3 = new Bundle();
                                    args3.putSerializable("LineUpHomeID", homeLineUp);
                                    args3.putSerializable("LineUpAwayID", awayLineUp);
                                    args3.putBoolean("isHome", isHome);
                                    args3.putInt("team_id", teamId);
                                    args3.putInt("minutes", minutes);
                                    args3.putInt("passingStyle_home", homePassingStyle);
                                    args3.putInt("passingStyle_away", awayPassingStyle);
                                    args3.putInt("playingStyle_home", homePlayingStyle);
                                    args3.putInt("playingStyle_away", awayPlayingStyle);
                                    args3.putInt("pressure_home", homePressure);
                                    args3.putInt("pressure_away", awayPressure);
                                    args3.putInt("shooting_home", homeShooting);
                                    args3.putInt("shooting_away", awayShooting);
                                    args3.putInt("exploreFlanks_home", homeExploreFlanks);
                                    args3.putInt("exploreFlanks_away", awayExploreFlanks);
                                    args3.putInt("setPieceTaker_home", homeSetPieceTaker);
                                    args3.putInt("setPieceTaker_away", awaySetPieceTaker);
                                    args3.putInt("offsideTrap_home", homeOffsideTrap);
                                    args3.putInt("offsideTrap_away", awayOffsideTrap);
                                    strategyFragment.setArguments(args3);
                                    currentTab = 3;
                                    break;
                            }
                            // Put the selected fragment into the container
                            final FragmentTransaction transaction = fragmentManager.beginTransaction();
                            // replace removes whichever tab fragment is in container_changes and
                            // adds the new one. commit schedules the transaction instead of
                            // running it at once.
                            if (currentTab == 1) {
                                transaction.replace(R.id.container_changes, lineUpFragment);
                                transaction.commit();
                            }
                            else if (currentTab == 2) {
                                transaction.replace(R.id.container_changes, formationFragment);
                                transaction.commit();
                            }
                            else if (currentTab == 3) {
                                transaction.replace(R.id.container_changes, strategyFragment);
                                transaction.commit();
                            }
                            // Returning true tells the navigation bar to show the tapped item as
                            // selected.
                            return true;
                        }
                    });
        }
        ((BottomNavigationMenuView)bottomNavigationView.getChildAt(0)).getChildAt(0).performClick();
    }

    /**
     * Builds the result from the fields as they stand. Sub-index and formation keys differ from
     * the incoming ones, so the caller must read these names.
     */
    private void returnResult() {
        Intent returnIntent = new Intent();
        Bundle bundle = new Bundle();

        // filled by players that were substituted in (home and away)
        bundle.putSerializable("nameSubsIn", subsIn);

        // filled by players that were substituted out (home and away)
        bundle.putSerializable("nameSubsOut", subsOut);

        //--------LINE UPS-----------------

        bundle.putSerializable("LineUpHomeID", homeLineUp);
        bundle.putSerializable("LineUpAwayID", awayLineUp);

        // indexes of substitutes
        bundle.putSerializable("indexSubsChosenHomeInt", homeSubIndexes);
        bundle.putSerializable("indexSubsChosenAwayInt", awaySubIndexes);

        // strategy parameters
        bundle.putInt("passingStyle_home", homePassingStyle);
        bundle.putInt("passingStyle_away", awayPassingStyle);
        bundle.putInt("playingStyle_home", homePlayingStyle);
        bundle.putInt("playingStyle_away", awayPlayingStyle);
        bundle.putInt("pressure_home", homePressure);
        bundle.putInt("pressure_away", awayPressure);
        bundle.putInt("shooting_home", homeShooting);
        bundle.putInt("shooting_away", awayShooting);
        bundle.putInt("exploreFlanks_home", homeExploreFlanks);
        bundle.putInt("exploreFlanks_away", awayExploreFlanks);
        bundle.putInt("setPieceTaker_home", homeSetPieceTaker);
        bundle.putInt("setPieceTaker_away", awaySetPieceTaker);
        bundle.putInt("offsideTrap_home", homeOffsideTrap);
        bundle.putInt("offsideTrap_away", awayOffsideTrap);

        bundle.putInt("formation_chosed_home", homeFormation);
        bundle.putInt("formation_chosed_away", awayFormation);

        // Lets the caller tell whether substitutions were confirmed, because every other value is
        // returned even when it did not change.
        bundle.putBoolean("changeHasBeenMade", changeMade);
        returnIntent.putExtras(bundle);
        setResult(Activity.RESULT_OK, returnIntent);
    }

    /**
     * Replaces both line-ups and both index lists with what the fragment sends, but appends the
     * names. Example: two confirmations of one substitution each return two names in each list.
     */
    @Override
    public void onChangesConfirmed(boolean changeHasBeenMade, HashMap<Integer, Integer> homePlayersRule, HashMap<Integer, Integer> awayPlayersRule,
                                   ArrayList<Integer> homeSubsInt, ArrayList<Integer> awaySubsInt, ArrayList<String> subsInNames,
                                   ArrayList<String> subsOutNames) {
        changeMade = changeHasBeenMade;
        homeLineUp = homePlayersRule;
        awayLineUp = awayPlayersRule;
        homeSubIndexes = homeSubsInt;
        awaySubIndexes = awaySubsInt;
        subsIn.addAll(subsInNames);
        subsOut.addAll(subsOutNames);
    }

    /**
     * Replaces formations and line-ups together; a later onChangesConfirmed overwrites these maps
     * again.
     */
    @Override
    public void onFormationChanged(int formationHome, int formationAway,
                                   HashMap<Integer, Integer> playersHome,  HashMap<Integer, Integer> playersAway) {
        homeFormation = formationHome;
        awayFormation = formationAway;
        homeLineUp = playersHome;
        awayLineUp = playersAway;
    }

    /**
     * Receives the fourteen strategy values, home and away for seven settings. Each one overwrites
     * its field and leaves through returnResult under the same key name it arrived with.
     */
    @Override
    public void onLineupChanged(int passingStyleHome, int passingStyleAway, int playingStyleHome, int playingStyleAway,
                                  int pressureHome, int pressureAway, int shootingHome, int shootingAway,
                                  int exploreFlankHome, int exploreFlankAway, int offsideTrapHome, int offsideTrapAway,
                                  int setPieceHome, int setPieceAway) {

        homePassingStyle = passingStyleHome;
        awayPassingStyle = passingStyleAway;
        homePlayingStyle = playingStyleHome;
        awayPlayingStyle = playingStyleAway;
        homePressure = pressureHome;
        awayPressure = pressureAway;
        homeShooting = shootingHome;
        awayShooting = shootingAway;
        homeExploreFlanks = exploreFlankHome;
        awayExploreFlanks = exploreFlankAway;
        homeOffsideTrap = offsideTrapHome;
        awayOffsideTrap = offsideTrapAway;
        homeSetPieceTaker = setPieceHome;
        awaySetPieceTaker = setPieceAway;
    }
}
