/*
 * Builds the screen that precedes a cup tie, with the same flow as the league pre-match screen but
 * different sources and labels. onCreate reads the week and season, gets the user's tie for that
 * week from FixtureDatabase and labels the round from the week number. It fills both teams through
 * populateTeams and builds the Match before the first tab is clicked, since the tab fragments read
 * it through getMatchData or getMatchUser. Under each team it shows that team's division rather
 * than a table place. On Play, onClick empties and refills the strategy and substitution tables,
 * caches the Match, starts MatchCup and closes this screen.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Activity for the cup pre-match screen. It is its own click listener, and onClick acts only on
 * the Play button.
 */
public class PreMatchCup extends AppCompatActivity implements View.OnClickListener {

    protected TextView weekLabel;
    protected TextView homeNameLabel;
    protected TextView awayNameLabel;
    protected TextView homePlaceLabel;
    protected TextView awayPlaceLabel;
    protected ImageView homeBadge;
    protected ImageView awayBadge;
    protected CustomCircleView homeSecondColor;
    protected CustomCircleView awaySecondColor;
    protected Button playButton;
    protected ExpandableLayout expandableLayout;

    /**
     * The Match for this tie, created in onCreate, read by the tab fragments and read again by
     * onClick when Play is pressed, so the values it holds at that moment are the ones stored.
     */
    Match matchData;

    /**
     * Last selected tab: 1 lineups, 2 formations, 3 strength, 4 stats. It is 0 until the first tab
     * is clicked at the end of onCreate.
     */
    private int currentTab = 0;
    /**
     * Tracks what this class last told the header layout, so expand and collapse are called only
     * on a change; starts true.
     */
    private boolean expanded = true;

    private androidx.fragment.app.FragmentManager fragmentManager;

    /**
     * The user's tie for the current week, read from FixtureDatabase rather than the results table
     * the league screen uses.
     */
    private SeasonStanding fixture;

    /**
     * Set only when the home id equals userId; otherwise the user is taken to be the away side.
     */
    private boolean isUserHome = false;

    private int userId;
    private int week;


    /**
     * Fills names, badges, circles and division labels for both teams from TeamDatabase. It needs
     * fixture and all header views set, which onCreate does first. The database is closed only
     * after the division lookups.
     */
    private void populateTeams(){

        TeamDatabase db = new TeamDatabase(this);
        String homeName = db.getName(fixture.getId_home());
        String awayName = db.getName(fixture.getId_away());
        int badgeHome = db.getBadge(fixture.getId_home());
        String homeColor1 = db.getColorPrincipal(fixture.getId_home());
        String homeColor2 = db.getColorSecondary(fixture.getId_home());
        int badgeAway = db.getBadge(fixture.getId_away());
        String awayColor1 = db.getColorPrincipal(fixture.getId_away());
        String awayColor2 = db.getColorSecondary(fixture.getId_away());

        homeNameLabel.setText(homeName);
        awayNameLabel.setText(awayName);

        // Types 0 and 2 tint with the secondary colour and paint the circle with the principal;
        // type 1 and any other value reverse the two. A colour string that Color.parseColor cannot
        // read throws IllegalArgumentException.
        if (badgeHome==0){
            // mutate() gives this drawable its own state, so the filter does not carry over to
            // another badge loaded from the same resource.
            Drawable img = getResources().getDrawable(R.drawable.badge100_type0);
            img.mutate().setColorFilter(Color.parseColor(homeColor2), PorterDuff.Mode.MULTIPLY);
            this.homeBadge.setImageDrawable(img);
            homeSecondColor.setCircleColor(Color.parseColor(homeColor1));
        } else if (badgeHome==1){
            Drawable img = getResources().getDrawable(R.drawable.badge100_type1);
            img.mutate().setColorFilter(Color.parseColor(homeColor1), PorterDuff.Mode.MULTIPLY);
            this.homeBadge.setImageDrawable(img);
            homeSecondColor.setCircleColor(Color.parseColor(homeColor2));
        } else if (badgeHome==2){
            Drawable img = getResources().getDrawable(R.drawable.badge100_type2);
            img.mutate().setColorFilter(Color.parseColor(homeColor2), PorterDuff.Mode.MULTIPLY);
            this.homeBadge.setImageDrawable(img);
            homeSecondColor.setCircleColor(Color.parseColor(homeColor1));
        } else {
            Drawable img = getResources().getDrawable(R.drawable.badge100_type3);
            img.mutate().setColorFilter(Color.parseColor(homeColor1), PorterDuff.Mode.MULTIPLY);
            this.homeBadge.setImageDrawable(img);
            homeSecondColor.setCircleColor(Color.parseColor(homeColor2));
        }
        // Same colour rule for the away badge: types 0 and 2 tint with the secondary colour, all
        // others with the principal.
        if (badgeAway==0){
            Drawable img = getResources().getDrawable(R.drawable.badge100_type0);
            img.mutate().setColorFilter(Color.parseColor(awayColor2), PorterDuff.Mode.MULTIPLY);
            this.awayBadge.setImageDrawable(img);
            awaySecondColor.setCircleColor(Color.parseColor(awayColor1));
        } else if (badgeAway==1){
            Drawable img = getResources().getDrawable(R.drawable.badge100_type1);
            img.mutate().setColorFilter(Color.parseColor(awayColor1), PorterDuff.Mode.MULTIPLY);
            this.awayBadge.setImageDrawable(img);
            awaySecondColor.setCircleColor(Color.parseColor(awayColor2));
        } else if (badgeAway==2){
            Drawable img = getResources().getDrawable(R.drawable.badge100_type2);
            img.mutate().setColorFilter(Color.parseColor(awayColor2), PorterDuff.Mode.MULTIPLY);
            this.awayBadge.setImageDrawable(img);
            awaySecondColor.setCircleColor(Color.parseColor(awayColor1));
        } else {
            Drawable img = getResources().getDrawable(R.drawable.badge100_type3);
            img.mutate().setColorFilter(Color.parseColor(awayColor1), PorterDuff.Mode.MULTIPLY);
            this.awayBadge.setImageDrawable(img);
            awaySecondColor.setCircleColor(Color.parseColor(awayColor2));
        }

        // Despite the variable names, these hold each team's division from TeamDatabase, not a
        // table position.
        int placeHome = db.getDivision(fixture.getId_home());
        int placeAway = db.getDivision(fixture.getId_away());

        String homePlace,awayPlace;

        // Divisions 1 to 4 show as the Division string plus that digit. Every other value, whether
        // 5, 0 or 6, shows as division 5.
        if (placeHome ==1){
            homePlace = getResources().getString(R.string.Division)+"1";
        }else if(placeHome ==2){
            homePlace = getResources().getString(R.string.Division)+"2";
        }else if(placeHome ==3){
            homePlace = getResources().getString(R.string.Division)+"3";
        }else if(placeHome ==4){
            homePlace = getResources().getString(R.string.Division)+"4";
        }else{
            homePlace = getResources().getString(R.string.Division)+"5";
        }

        homePlaceLabel.setText(homePlace);

        if (placeAway ==1){
            awayPlace = getResources().getString(R.string.Division)+"1";
        }else if(placeAway ==2){
            awayPlace = getResources().getString(R.string.Division)+"2";
        }else if(placeAway ==3){
            awayPlace = getResources().getString(R.string.Division)+"3";
        }else if(placeAway ==4){
            awayPlace = getResources().getString(R.string.Division)+"4";
        }else{
            awayPlace = getResources().getString(R.string.Division)+"5";
        }

        awayPlaceLabel.setText(awayPlace);
        db.close();
    }

    /**
     * Only a toast; super is not called, so back does not close this screen.
     */
    @Override
    public void onBackPressed() {
        Toast.makeText(getApplicationContext(), getString(R.string.backpressed), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {

        if (v == playButton) {
            // Disabled first so a repeated tap cannot write the rows twice or start MatchCup twice
            // before finish() runs.
            playButton.setEnabled(false);

            MatchStrategyDatabase sdb = new MatchStrategyDatabase(this);
            // Emptied before the insert, leaving only this tie's strategy row.
            sdb.deleteAll();

            // Named by role but filled by side: user flags always come from the home team and
            // opponent flags from the away team, 1 when the option is on and 0 otherwise.
            int userFlag1=0,userFlag2=0,opponentFlag1=0,opponentFlag2=0;

            if(matchData.getExploreflanks_home()){
                userFlag1 = 1;
            }

            if(matchData.getExploreflanks_away()){
                opponentFlag1 = 1;
            }
            if(matchData.getOffsidetrap_home()){
                userFlag2 = 1;
            }

            if(matchData.getOffsidetrap_away()){
                opponentFlag2 = 1;
            }

            // The first id and the boolean give the user's side, and its settings come first. For
            // an away user, the away values, including the opponent-named flags, fill the user
            // slots, and the formation order swaps too.
            if (isUserHome){
                sdb.insertStrategy(matchData.getId_home(),true,matchData.getId_passingStyle_home(),matchData.getId_playingStyle_home(),matchData.getId_pressure_home(),userFlag1,matchData.getId_shooting_home(),userFlag2,matchData.getSetPieceTaker_home(),matchData.getId_passingStyle_away(),matchData.getId_playingStyle_away(),matchData.getId_pressure_away(),opponentFlag1,matchData.getId_shooting_away(),opponentFlag2,matchData.getSetPieceTaker_away(),matchData.getFormation_now_home(),matchData.getFormation_now_away());
            }else{
                sdb.insertStrategy(matchData.getId_away(),false,matchData.getId_passingStyle_away(),matchData.getId_playingStyle_away(),matchData.getId_pressure_away(),opponentFlag1,matchData.getId_shooting_away(),opponentFlag2,matchData.getSetPieceTaker_away(),matchData.getId_passingStyle_home(),matchData.getId_playingStyle_home(),matchData.getId_pressure_home(),userFlag1,matchData.getId_shooting_home(),userFlag2,matchData.getSetPieceTaker_home(),matchData.getFormation_now_away(),matchData.getFormation_now_home());
            }
            sdb.close();

            MatchSubsHelper msb = new MatchSubsHelper(this);
            // Old substitution rows are cleared before the rows for both teams are written.
            msb.clearMatchSubs();
            msb.insertMatchSubs(matchData.getName_home(),matchData.getName_away(),3,3);
            msb.close();

            Intent rc = new Intent(this, MatchCup.class);
            // The Match is passed by cache key. Unlike the league screen, no division extra
            // is sent to MatchCup.
            rc.putExtra("EXTRA_MY_OBJECT_KEY", ObjectCache.getInstance().store(matchData));
            rc.putExtra("week", week);
            rc.putExtra("id_user", userId);
            startActivity(rc);
            // Removes this screen from the back stack, so leaving MatchCup does not return here.
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Portrait is requested on every API level here, unlike the league screen.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_pre_match_cup);

        Intent i = getIntent();
        // userId defaults to 0 if the extra is absent; no division is read from the intent for cup
        // ties.
        userId = i.getIntExtra("id_user",0);
        expandableLayout = (ExpandableLayout) findViewById(R.id.LL1);

        weekLabel = (TextView) findViewById(R.id.prematchCup_week);
        homeNameLabel = (TextView) findViewById(R.id.prematchCup_homeName);
        awayNameLabel = (TextView) findViewById(R.id.prematchCup_AwayName);
        homePlaceLabel = (TextView) findViewById(R.id.prematchCup_homePlace);
        awayPlaceLabel = (TextView) findViewById(R.id.prematchCup_awayPlace);
        homeBadge = (ImageView) findViewById(R.id.prematchCup_badgeHome);
        awayBadge = (ImageView) findViewById(R.id.prematchCup_badgeAway);
        homeSecondColor = (CustomCircleView) findViewById(R.id.badgesecondcolorHome);
        awaySecondColor = (CustomCircleView) findViewById(R.id.badgesecondcolorAway);
        playButton = (Button) findViewById(R.id.bt_prematchCup);
        playButton.setOnClickListener(this);

        InfoDatabaseHelper csdb = new InfoDatabaseHelper(this);
        week = csdb.getWeek();
        int season = csdb.getSeason();
        csdb.close();

        FixtureDatabase fdb = new FixtureDatabase(this);
        // The code below calls the fixture's getters directly, so it relies on the user having a
        // tie in this week.
        fixture = fdb.getFixtureForWeekAndTeam(week,userId);
        fdb.close();

        String round1 = getResources().getString(R.string.endSeason_summary_round1);
        String round2 = getResources().getString(R.string.endSeason_summary_round2);
        String round3 = getResources().getString(R.string.endSeason_summary_round3);
        String round4 = getResources().getString(R.string.endSeason_summary_round4);
        String qf = getResources().getString(R.string.endSeason_summary_qf);
        String sf = getResources().getString(R.string.endSeason_summary_sf);
        String fn = getResources().getString(R.string.endSeason_summary_final);

        // Weeks 2, 4, 8, 12, 16 and 20 map in order to the round1 to round4, qf and sf strings;
        // any other week shows the final label.
        if(week ==2){
            weekLabel.setText(round1);
        }else if (week ==4){
            weekLabel.setText(round2);
        }else if (week ==8){
            weekLabel.setText(round3);
        }else if (week ==12){
            weekLabel.setText(round4);
        }else if (week == 16 ){
            weekLabel.setText(qf);
        }else if (week == 20){
            weekLabel.setText(sf);
        }else{
            weekLabel.setText(fn);
        }

        if (fixture.getId_home() == userId) {
            isUserHome = true;
        }

        populateTeams();

        if (isUserHome) {
            // The first argument is 1 for a home user and 2 for an away user. Where the league
            // screen passes the fixture's division, this screen passes the fixed value 99.
            matchData = new Match(1, fixture.getId_home(), fixture.getId_away(), season, fixture.getWeek(), 99, this);
        }else {
            matchData = new Match(2, fixture.getId_home(), fixture.getId_away(), season, fixture.getWeek(), 99, this);
        }

        BottomNavigationView bottomNavigationView = findViewById(R.id.bottom_navigation);
        this.fragmentManager = getSupportFragmentManager();

        if (bottomNavigationView != null) {
            // Set action to perform when any menu-item is selected.
            bottomNavigationView.setOnNavigationItemSelectedListener(
                    new BottomNavigationView.OnNavigationItemSelectedListener() {

                        @Override
                        public boolean onNavigationItemSelected(MenuItem item) {

                            androidx.fragment.app.Fragment selectedFragmentLineups = null, selectedFragmentFormations = null,selectedFragmentStats = null, selectedFragmentStrength = null;
                            // type is 1 here, where the league screen passes 0; it is the only
                            // difference in the arguments the shared fragments receive.
                            int type = 1;

                            switch (item.getItemId()) {

                                case R.id.action_prematch_lineups:
                                    selectedFragmentLineups = PreMatch_lineups_frag.newInstance();
                                    currentTab = 1;

                                    Bundle args1 = new Bundle();
                                    args1.putInt("type", type);

                                    selectedFragmentLineups.setArguments(args1);
                                    // Only formations collapses the header; the other tabs expand
                                    // it back.
                                    if (!expanded) {
                                        expandableLayout.expand();
                                        expanded = true;
                                    }
                                    break;
                                case R.id.action_prematch_formations:
                                    currentTab = 2;
                                    selectedFragmentFormations = PreMatch_formations_frag.newInstance();

                                    Bundle args2 = new Bundle();
                                    // The formations fragment alone also gets the user's team id.
                                    args2.putInt("team_id", userId);
                                    args2.putInt("type", type);

                                    selectedFragmentFormations.setArguments(args2);

                                    if (expanded) {
                                        expandableLayout.collapse();
                                        expanded = false;
                                    }
                                    break;
                                case R.id.action_prematch_strength:
                                    currentTab = 3;
                                    selectedFragmentStrength = PreMatchTeamsStrengthFragment.newInstance();

                                    Bundle args3 = new Bundle();
                                    args3.putInt("type", type);

                                    selectedFragmentStrength.setArguments(args3);

                                    if (!expanded) {
                                        expandableLayout.expand();
                                        expanded = true;
                                    }
                                    break;
                                case R.id.action_prematch_stats:
                                    currentTab = 4;
                                    selectedFragmentStats = PreMatchStatsFragment.newInstance();

                                    Bundle args4 = new Bundle();
                                    args4.putInt("type", type);

                                    selectedFragmentStats.setArguments(args4);
                                    if (!expanded) {
                                        expandableLayout.expand();
                                        expanded = true;
                                    }
                                    break;
                            }

                            // currentTab picks the fragment placed in the cup container; value 4
                            // reaches the last branch and the stats fragment.
                            androidx.fragment.app.FragmentTransaction transactionLineups = fragmentManager.beginTransaction();
                            if (currentTab == 1) {
                                {
                                    transactionLineups.replace(R.id.container_preMatchCup, selectedFragmentLineups);
                                    transactionLineups.commit();
                                }
                            } else if (currentTab == 2) {
                                {
                                    transactionLineups.replace(R.id.container_preMatchCup, selectedFragmentFormations);
                                    transactionLineups.commit();
                                }
                            } else if (currentTab == 3) {
                                {
                                    transactionLineups.replace(R.id.container_preMatchCup, selectedFragmentStrength);
                                    transactionLineups.commit();
                                }
                            } else {
                                {
                                    transactionLineups.replace(R.id.container_preMatchCup, selectedFragmentStats);
                                    transactionLineups.commit();
                                }
                            }


                            // Return true to display menu-item as selected.
                            return true;
                        }
                    });
        }

        // Select the first tab
        com.google.android.material.bottomnavigation.BottomNavigationMenuView menuView =
                (com.google.android.material.bottomnavigation.BottomNavigationMenuView) bottomNavigationView.getChildAt(0);
        // The navigation view's first child is its menu view, whose first child is the lineups
        // item. Clicking it runs the listener set above, so the screen opens with a fragment
        // loaded.
        View v = menuView.getChildAt(0);

        v.performClick();

    }

    /**
     * Returns the field itself, so every caller shares the one Match that onClick later caches and
     * stores.
     */
    public Match getMatchData(){
        return matchData;
    }
    // The older pre-match fragments ask for the match under this name.
    public Match getMatchUser(){ return getMatchData(); }
}
