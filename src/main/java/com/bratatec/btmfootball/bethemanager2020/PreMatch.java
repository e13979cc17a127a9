/*
 * Builds the screen that precedes a league fixture and gathers what the match screen needs.
 * onCreate reads the week and season, looks up the user's fixture for that week, fills the header
 * through populateTeams and builds the shared Match. It then wires the bottom tabs and clicks the
 * first one, so a fragment shows at once. The tab fragments reach the Match through getMatchData
 * or getMatchUser, so it has to exist before that first click. On Play, onClick empties and
 * refills the strategy and substitution tables, puts the Match in ObjectCache, starts MatchDiv and
 * closes this screen.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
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
 * Screen shown before a league match. It reads the current week and season, finds the user's
 * fixture, and shows both teams with badge, colours and table place. When Play is pressed it
 * stores the strategy and substitution rows, then hands a Match to MatchDiv.
 */
public class PreMatch extends AppCompatActivity implements View.OnClickListener{


    protected TextView divisionLabel;
    protected TextView weekLabel;
    protected TextView homeNameLabel;
    protected TextView awayNameLabel;
    protected TextView homePlaceLabel;
    protected TextView awayPlaceLabel;
    protected ImageView badgeHome;
    protected ImageView badgeAway;
    protected CustomCircleView homeSecondColor;
    protected CustomCircleView awaySecondColor;
    protected Button playButton;
    protected ExpandableLayout expandableLayout;

    /**
     * The one Match for this fixture, created in onCreate and handed to the tab fragments and, on
     * Play, to the match screen. onClick reads its strategy values at the moment Play is pressed,
     * so those are the values that get stored.
     */
    Match matchState;

    /**
     * Which tab the bottom navigation last selected: 1 lineups, 2 formations, 3 strength, 4 stats.
     * It is 0 only until the first tab is clicked at the end of onCreate.
     */
    private int currentTab = 0;
    /**
     * Mirrors whether this class last expanded or collapsed the header layout, so expand and
     * collapse are called only on a real change; starts true.
     */
    private boolean expanded = true;

    private androidx.fragment.app.FragmentManager fragmentManager;

    /**
     * The user's row for the current week from ResultDatabase. Its home and away ids drive every
     * lookup in populateTeams and the Match constructor.
     */
    private SeasonStanding fixture;

    /**
     * True only when the fixture's home id equals userId; any other fixture is treated as the user
     * playing away.
     */
    private boolean isUserHome = false;

    private int userId;
    private int divisionId;
    private int week;





    /**
     * Fills names, badges, second colours and table places for both teams from TeamDatabase, keyed
     * by the fixture's home and away ids. It needs fixture and all header views set, so onCreate
     * calls it after both. The database is closed only after the place lookups at the end.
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

        // Badge types 0 and 2 tint the badge with the secondary colour and paint the circle in the
        // principal one. Type 1 and every other value, including 3 or a negative, do the reverse.
        // Color.parseColor throws IllegalArgumentException on a colour string it cannot parse.
        if (badgeHome==0){
            // mutate() gives this Drawable its own state, so the colour filter does not spread to
            // other drawables loaded from the same resource, such as an away badge of the same
            // type.
            Drawable img = getResources().getDrawable(R.drawable.badge100_type0);
            img.mutate().setColorFilter(Color.parseColor(homeColor2), PorterDuff.Mode.MULTIPLY);
            this.badgeHome.setImageDrawable(img);
            homeSecondColor.setCircleColor(Color.parseColor(homeColor1));
        } else if (badgeHome==1){
            Drawable img = getResources().getDrawable(R.drawable.badge100_type1);
            img.mutate().setColorFilter(Color.parseColor(homeColor1), PorterDuff.Mode.MULTIPLY);
            this.badgeHome.setImageDrawable(img);
            homeSecondColor.setCircleColor(Color.parseColor(homeColor2));
        } else if (badgeHome==2){
            Drawable img = getResources().getDrawable(R.drawable.badge100_type2);
            img.mutate().setColorFilter(Color.parseColor(homeColor2), PorterDuff.Mode.MULTIPLY);
            this.badgeHome.setImageDrawable(img);
            homeSecondColor.setCircleColor(Color.parseColor(homeColor1));
        } else {
            Drawable img = getResources().getDrawable(R.drawable.badge100_type3);
            img.mutate().setColorFilter(Color.parseColor(homeColor1), PorterDuff.Mode.MULTIPLY);
            this.badgeHome.setImageDrawable(img);
            homeSecondColor.setCircleColor(Color.parseColor(homeColor2));
        }
        // Same rule as the home badge: types 0 and 2 tint with the secondary colour, all other
        // types with the principal.
        if (badgeAway==0){
            Drawable img = getResources().getDrawable(R.drawable.badge100_type0);
            img.mutate().setColorFilter(Color.parseColor(awayColor2), PorterDuff.Mode.MULTIPLY);
            this.badgeAway.setImageDrawable(img);
            awaySecondColor.setCircleColor(Color.parseColor(awayColor1));
        } else if (badgeAway==1){
            Drawable img = getResources().getDrawable(R.drawable.badge100_type1);
            img.mutate().setColorFilter(Color.parseColor(awayColor1), PorterDuff.Mode.MULTIPLY);
            this.badgeAway.setImageDrawable(img);
            awaySecondColor.setCircleColor(Color.parseColor(awayColor2));
        } else if (badgeAway==2){
            Drawable img = getResources().getDrawable(R.drawable.badge100_type2);
            img.mutate().setColorFilter(Color.parseColor(awayColor2), PorterDuff.Mode.MULTIPLY);
            this.badgeAway.setImageDrawable(img);
            awaySecondColor.setCircleColor(Color.parseColor(awayColor1));
        } else {
            Drawable img = getResources().getDrawable(R.drawable.badge100_type3);
            img.mutate().setColorFilter(Color.parseColor(awayColor1), PorterDuff.Mode.MULTIPLY);
            this.badgeAway.setImageDrawable(img);
            awaySecondColor.setCircleColor(Color.parseColor(awayColor2));
        }

        int placeHome = db.getPlace(fixture.getId_home());
        int placeAway = db.getPlace(fixture.getId_away());

        String homePlace,awayPlace;

        // Places 1 to 3 use their own strings with no number prepended. Any other value, including
        // 0, gets the number in front of the generic suffix, so place 12 becomes "12" followed by
        // places_th.
        if (placeHome ==1){
            homePlace = getResources().getString(R.string.places_st);
        }else if(placeHome ==2){
            homePlace = getResources().getString(R.string.places_nd);
        }else if(placeHome ==3){
            homePlace = getResources().getString(R.string.places_rd);
        }else{
            homePlace = placeHome +getResources().getString(R.string.places_th);
        }

        homePlaceLabel.setText(homePlace);

        if (placeAway ==1){
            awayPlace = getResources().getString(R.string.places_st);
        }else if(placeAway ==2){
            awayPlace = getResources().getString(R.string.places_nd);
        }else if(placeAway ==3){
            awayPlace = getResources().getString(R.string.places_rd);
        }else{
            awayPlace = placeAway +getResources().getString(R.string.places_th);
        }

        awayPlaceLabel.setText(awayPlace);
        db.close();
    }

    /**
     * Shows a toast without calling super, so the back key does not leave this screen; the way
     * forward is Play.
     */
    @Override
    public void onBackPressed() {
        Toast.makeText(this, getString(R.string.backpressed), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {

        // Disabling the button first keeps a second tap, before finish() takes effect, from
        // writing the rows twice and starting a second match screen.
        if(v==playButton){
            playButton.setEnabled(false);
            Intent intent = new Intent(this,MatchDiv.class);

            MatchStrategyDatabase sdb = new MatchStrategyDatabase(this);
            // The table is emptied before the insert, so after Play it holds only the row for this
            // match.
            sdb.deleteAll();

            // These flags are named by role but filled by side. The user ones always come from the
            // home team and the opponent ones from the away team, each 1 when the option is on and
            // 0 otherwise.
            int userFlag1=0,userFlag2=0,opponentFlag1=0,opponentFlag2=0;

            if(matchState.getExploreflanks_home()){
                userFlag1 = 1;
            }

            if(matchState.getExploreflanks_away()){
                opponentFlag1 = 1;
            }
            if(matchState.getOffsidetrap_home()){
                userFlag2 = 1;
            }

            if(matchState.getOffsidetrap_away()){
                opponentFlag2 = 1;
            }

            // The first team id and the boolean say which side the user is on, and the user's
            // settings come before the opponent's. When the user is away, the away values,
            // including the opponent-named flags, go in the user slots, and the two formations
            // swap order the same way.
            if (isUserHome){
                sdb.insertStrategy(matchState.getId_home(),true,matchState.getId_passingStyle_home(),matchState.getId_playingStyle_home(),matchState.getId_pressure_home(),userFlag1,matchState.getId_shooting_home(),userFlag2,matchState.getSetPieceTaker_home(),matchState.getId_passingStyle_away(),matchState.getId_playingStyle_away(),matchState.getId_pressure_away(),opponentFlag1,matchState.getId_shooting_away(),opponentFlag2,matchState.getSetPieceTaker_away(),matchState.getFormation_now_home(),matchState.getFormation_now_away());
            }else{
                sdb.insertStrategy(matchState.getId_away(),false,matchState.getId_passingStyle_away(),matchState.getId_playingStyle_away(),matchState.getId_pressure_away(),opponentFlag1,matchState.getId_shooting_away(),opponentFlag2,matchState.getSetPieceTaker_away(),matchState.getId_passingStyle_home(),matchState.getId_playingStyle_home(),matchState.getId_pressure_home(),userFlag1,matchState.getId_shooting_home(),userFlag2,matchState.getSetPieceTaker_home(),matchState.getFormation_now_away(),matchState.getFormation_now_home());
            }
            sdb.close();

            MatchSubsHelper msb = new MatchSubsHelper(this);
            // As with the strategy table, old substitution rows are cleared before the rows for
            // both teams are written.
            msb.clearMatchSubs();
            msb.insertMatchSubs(matchState.getName_home(),matchState.getName_away(),3,3);
            msb.close();

            // Only the value returned by ObjectCache.store goes into the intent, not the
            // Match itself. The match screen must read it back from the same cache under this
            // key.
            intent.putExtra("EXTRA_MY_OBJECT_KEY", ObjectCache.getInstance().store(matchState));
            // The division sent to MatchDiv is the one from the incoming intent, not the one in
            // the fixture row.
            intent.putExtra("div_user",divisionId);
            intent.putExtra("id_user",userId);
            intent.putExtra("week",week);
            startActivity(intent);
            // Removes this screen from the back stack, so leaving the match screen does not return
            // here.
            finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pre_match);

        //Set Portrait orientation, except on API 26
        if (Build.VERSION.SDK_INT != 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        Intent i = getIntent();
        // Both ids default to 0 when the extra is absent; the fixture lookup below uses userId as
        // given.
        userId = i.getIntExtra("id_user",0);
        divisionId = i.getIntExtra("div_user",0);

        expandableLayout = (ExpandableLayout) findViewById(R.id.LL1);

        divisionLabel = (TextView) findViewById(R.id.prematch_div);
        weekLabel = (TextView) findViewById(R.id.prematch_week);
        homeNameLabel = (TextView) findViewById(R.id.prematch_homeName);
        awayNameLabel = (TextView) findViewById(R.id.prematch_AwayName);
        homePlaceLabel = (TextView) findViewById(R.id.prematch_homePlace);
        awayPlaceLabel = (TextView) findViewById(R.id.prematch_awayPlace);
        badgeHome = (ImageView) findViewById(R.id.prematch_badgeHome);
        badgeAway = (ImageView) findViewById(R.id.prematch_badgeAway);
        homeSecondColor = (CustomCircleView) findViewById(R.id.badgesecondcolorHome);
        awaySecondColor = (CustomCircleView) findViewById(R.id.badgesecondcolorAway);
        playButton = (Button) findViewById(R.id.bt_prematch);
        playButton.setOnClickListener(this);
        playButton.setEnabled(true);

        InfoDatabaseHelper csdb = new InfoDatabaseHelper(this);
        // The week read here selects the fixture and is forwarded to MatchDiv; the season only
        // goes into the Match.
        week = csdb.getWeek();
        int season = csdb.getSeason();
        csdb.close();

        ResultDatabase fdb = new ResultDatabase(this);
        // The code below calls the fixture's getters directly, so it relies on this lookup
        // returning a row for the user in this week.
        fixture = fdb.getResultForWeekAndTeam(week,userId);
        fdb.close();

        String div = getResources().getString(R.string.Division)+divisionId;
        String div_week = getResources().getString(R.string.Week4)+week;

        weekLabel.setText(div_week);
        divisionLabel.setText(div);

        if (fixture.getId_home() == userId) {
            isUserHome = true;
        }

        // populateTeams runs before the Match is built because it needs only the fixture and the
        // views, not the Match.
        populateTeams();

        // The first constructor argument is 1 when the user is home and 2 when away. The division
        // here comes from the fixture row, while the label above shows divisionId from the intent.
        if (isUserHome) {
            matchState = new Match(1, fixture.getId_home(), fixture.getId_away(), season, fixture.getWeek(), fixture.getDivision(), this);
        }else {
            matchState = new Match(2, fixture.getId_home(), fixture.getId_away(), season, fixture.getWeek(), fixture.getDivision(), this);
        }

        BottomNavigationView bottomNavigationView = findViewById(R.id.bottom_navigation);
        this.fragmentManager = getSupportFragmentManager();

        if (bottomNavigationView != null) {
            // Set action to perform when any menu-item is selected.
            bottomNavigationView.setOnNavigationItemSelectedListener(
                    new BottomNavigationView.OnNavigationItemSelectedListener() {

                        @Override
                        public boolean onNavigationItemSelected(MenuItem item) {

                            // A new fragment is made on every selection. Only the one for the
                            // chosen item is assigned; the other three stay null.
                            androidx.fragment.app.Fragment selectedFragmentLineups = null, selectedFragmentFormations = null,selectedFragmentStats = null, selectedFragmentStrength = null;
                            // The type argument is 0 on this league screen; the cup screen passes
                            // 1 to the same fragments.
                            int type = 0;

                            switch (item.getItemId()) {

                                case R.id.action_prematch_lineups:
                                    selectedFragmentLineups = PreMatch_lineups_frag.newInstance();
                                    currentTab = 1;

                                    Bundle args1 = new Bundle();
                                    args1.putInt("type", type);

                                    selectedFragmentLineups.setArguments(args1);
                                    // Formations is the only tab that collapses the header; the
                                    // other three expand it again if formations collapsed it.
                                    if (!expanded) {
                                        expandableLayout.expand();
                                        expanded = true;
                                    }
                                    break;
                                case R.id.action_prematch_formations:
                                    currentTab = 2;
                                    selectedFragmentFormations = PreMatch_formations_frag.newInstance();

                                    Bundle args2 = new Bundle();
                                    // Only the formations fragment also receives the user's team
                                    // id.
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

                            // currentTab picks which fragment replaces the container's contents;
                            // value 4 falls through to the last branch and the stats fragment.
                            androidx.fragment.app.FragmentTransaction transactionLineups = fragmentManager.beginTransaction();
                            if (currentTab == 1) {
                                {
                                    transactionLineups.replace(R.id.container_preMatch, selectedFragmentLineups);
                                    transactionLineups.commit();
                                }
                            } else if (currentTab == 2) {
                                {
                                    transactionLineups.replace(R.id.container_preMatch, selectedFragmentFormations);
                                    transactionLineups.commit();
                                }
                            } else if (currentTab == 3) {
                                {
                                    transactionLineups.replace(R.id.container_preMatch, selectedFragmentStrength);
                                    transactionLineups.commit();
                                }
                            } else {
                                {
                                    transactionLineups.replace(R.id.container_preMatch, selectedFragmentStats);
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
        // The BottomNavigationView's first child is its menu view, and that view's first child is
        // the first item, lineups. performClick on it runs the listener above, which must already
        // be set, so a fragment is loaded when the screen opens.
        View v = menuView.getChildAt(0);

        v.performClick();

    }

    /**
     * Returns the field itself, not a copy, so every caller shares the one Match that onClick
     * later stores.
     */
    public Match getMatchData(){
        return matchState;
    }


    // The older pre-match fragments ask for the match under this name.
    public Match getMatchUser(){ return getMatchData(); }
}
