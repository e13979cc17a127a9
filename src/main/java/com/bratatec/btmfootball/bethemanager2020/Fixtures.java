/*
 * An Android screen for browsing fixtures: a side drawer lists the teams loaded from TeamDatabase,
 * sorted by name, and a bottom navigation bar swaps one of four fixture fragments (league, team,
 * championship, cup) into the fixtures container. onCreate reads the starting team id from the
 * intent, looks up that team's division, builds the drawer and selects the starting team in it.
 * Picking a team stores its id in teamId, recomputes teamDiv, installs the tab listener and clicks
 * the first tab. Each tab hands teamDiv or teamId to its fragment as arguments and records
 * currentTab, which onCreateOptionsMenu reads so the cup-info menu appears only on the cup tab.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.AbstractDrawerItem;
import com.mikepenz.materialdrawer.model.BaseDrawerItem;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.SectionDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class Fixtures extends AppCompatActivity {

    /**
     * Which bottom tab was last opened: 0 before any tab, then 1 league, 2 team, 3 championship, 4
     * cup. The tab listener writes it, and onCreateOptionsMenu and the fragment swap both read it.
     */
    private int currentTab = 0;

    /**
     * Stays null until the end of onCreate, which is why onBackPressed checks for null before
     * asking whether the drawer is open.
     */
    private Drawer mTeamSelector = null;

    /**
     * Starts as the "id_user" intent extra and is overwritten by each drawer pick. It is matched
     * against Team.getId(), not against a list position.
     */
    private int teamId;
    /**
     * Derived from teamId by loadTeamDivision, or set directly through setTeamDiv. If no team
     * matches, it keeps its old value, which is 0 at first.
     */
    private int teamDiv;
    /**
     * Replaced in onCreate by the database list and then sorted by name, so list positions follow
     * that order and not the database order.
     */
    private ArrayList<Team> teams = new ArrayList<>();
    /**
     * Only setDivisionLoaded changes it. While it is false, the championship tab recomputes
     * teamDiv from teamId before using it.
     */
    private boolean divisionLoaded = false;

    private Toolbar toolbar;
    /**
     * Taken from the toolbar in setupToolbar and may be null, so every use is guarded.
     */
    private ActionBar actionBar;

    /**
     * Assigned on every drawer pick, before the tab listener that uses it can run.
     */
    private FragmentManager fragmentManager;

    @Override
    public void onBackPressed() {
        // When mTeamSelector exists and its isDrawerOpen() returns true, back goes to mTeamSelector.closeDrawer()
        // instead of leaving the activity. Before the selector is built, back behaves as usual.
        if(mTeamSelector != null && mTeamSelector.isDrawerOpen()) {
            mTeamSelector.closeDrawer();
        }
        else {
            super.onBackPressed();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is locked to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_fixtures);

        Intent fixturesIntent = getIntent();
        // When the extra is missing, teamId is 0. It then matches only a team whose id is 0, if
        // any.
        teamId = fixturesIntent.getIntExtra("id_user", 0);

        // The database is opened only long enough to copy every team into the list, then closed.
        // The list keeps no link back to it.
        TeamDatabase db = new TeamDatabase(this);
        teams = db.getAllTeams();
        db.close();

        // Obtener la Toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        // Toolbar
        setupToolbar();

        // The lookup searches by id, so running it before the sort below gives the same teamDiv as
        // running it after.
        loadTeamDivision();


        // Comparador
        Comparator comp = new Comparator() {
            public int compare(Object o1, Object o2) {
                Team p = (Team)o1;
                Team q = (Team)o2;
                // Collections.sort is stable, so teams whose names differ only by case keep their
                // database order. toUpperCase uses the default locale.
                return p.getName().toUpperCase().compareTo(q.getName().toUpperCase());
            }
        };
        // Ordena por nombre ArrayList
        Collections.sort(teams,comp);

        // Selector de equipo
        DrawerBuilder dialogBuilder = new DrawerBuilder();
        // Passing the toolbar lets the drawer library attach its opener to it. The toolbar must
        // already be set as the action bar by setupToolbar.
        dialogBuilder.withActivity(this);
        dialogBuilder.withToolbar(toolbar);

        // The 72 slots are fixed. Slot 0 is the header, slot 1 is the divider item, and slots 2 to 71
        // hold teams 0 to 69. Team k always lands in slot k + 2. With fewer than 70 teams,
        // teams.get throws IndexOutOfBoundsException, and any team past index 69 is never listed.
        IDrawerItem[] drawerItems = new IDrawerItem[72];
        // The section header is a title row that does not represent a team and is given no team
        // identifier.
        SectionDrawerItem headerItem = new SectionDrawerItem();
        headerItem.withName(getResources().getString(R.string.CHOOSEATEAM));
        drawerItems[0] = headerItem;
        drawerItems[1] = new DividerDrawerItem();

        // Each team row takes the team's name as its label and the team's id as its identifier.
        // The click handler reads that identifier back, so what a row selects is tied to the id,
        // not to its position in the list.
        BaseDrawerItem teamItem0 = new PrimaryDrawerItem();
        teamItem0.withName(teams.get(0).getName());
        ((AbstractDrawerItem) teamItem0).withIdentifier(teams.get(0).getId());
        drawerItems[2] = (IDrawerItem) teamItem0;
        BaseDrawerItem teamItem1 = new PrimaryDrawerItem();
        teamItem1.withName(teams.get(1).getName());
        ((AbstractDrawerItem) teamItem1).withIdentifier(teams.get(1).getId());
        drawerItems[3] = (IDrawerItem) teamItem1;
        BaseDrawerItem teamItem2 = new PrimaryDrawerItem();
        teamItem2.withName(teams.get(2).getName());
        ((AbstractDrawerItem) teamItem2).withIdentifier(teams.get(2).getId());
        drawerItems[4] = (IDrawerItem) teamItem2;
        BaseDrawerItem teamItem3 = new PrimaryDrawerItem();
        teamItem3.withName(teams.get(3).getName());
        ((AbstractDrawerItem) teamItem3).withIdentifier(teams.get(3).getId());
        drawerItems[5] = (IDrawerItem) teamItem3;
        BaseDrawerItem teamItem4 = new PrimaryDrawerItem();
        teamItem4.withName(teams.get(4).getName());
        ((AbstractDrawerItem) teamItem4).withIdentifier(teams.get(4).getId());
        drawerItems[6] = (IDrawerItem) teamItem4;
        BaseDrawerItem teamItem5 = new PrimaryDrawerItem();
        teamItem5.withName(teams.get(5).getName());
        ((AbstractDrawerItem) teamItem5).withIdentifier(teams.get(5).getId());
        drawerItems[7] = (IDrawerItem) teamItem5;
        BaseDrawerItem teamItem6 = new PrimaryDrawerItem();
        teamItem6.withName(teams.get(6).getName());
        ((AbstractDrawerItem) teamItem6).withIdentifier(teams.get(6).getId());
        drawerItems[8] = (IDrawerItem) teamItem6;
        BaseDrawerItem teamItem7 = new PrimaryDrawerItem();
        teamItem7.withName(teams.get(7).getName());
        ((AbstractDrawerItem) teamItem7).withIdentifier(teams.get(7).getId());
        drawerItems[9] = (IDrawerItem) teamItem7;
        BaseDrawerItem teamItem8 = new PrimaryDrawerItem();
        teamItem8.withName(teams.get(8).getName());
        ((AbstractDrawerItem) teamItem8).withIdentifier(teams.get(8).getId());
        drawerItems[10] = (IDrawerItem) teamItem8;
        BaseDrawerItem teamItem9 = new PrimaryDrawerItem();
        teamItem9.withName(teams.get(9).getName());
        ((AbstractDrawerItem) teamItem9).withIdentifier(teams.get(9).getId());
        drawerItems[11] = (IDrawerItem) teamItem9;
        BaseDrawerItem teamItem10 = new PrimaryDrawerItem();
        teamItem10.withName(teams.get(10).getName());
        ((AbstractDrawerItem) teamItem10).withIdentifier(teams.get(10).getId());
        drawerItems[12] = (IDrawerItem) teamItem10;
        BaseDrawerItem teamItem11 = new PrimaryDrawerItem();
        teamItem11.withName(teams.get(11).getName());
        ((AbstractDrawerItem) teamItem11).withIdentifier(teams.get(11).getId());
        drawerItems[13] = (IDrawerItem) teamItem11;
        BaseDrawerItem teamItem12 = new PrimaryDrawerItem();
        teamItem12.withName(teams.get(12).getName());
        ((AbstractDrawerItem) teamItem12).withIdentifier(teams.get(12).getId());
        drawerItems[14] = (IDrawerItem) teamItem12;
        BaseDrawerItem teamItem13 = new PrimaryDrawerItem();
        teamItem13.withName(teams.get(13).getName());
        ((AbstractDrawerItem) teamItem13).withIdentifier(teams.get(13).getId());
        drawerItems[15] = (IDrawerItem) teamItem13;
        BaseDrawerItem teamItem14 = new PrimaryDrawerItem();
        teamItem14.withName(teams.get(14).getName());
        ((AbstractDrawerItem) teamItem14).withIdentifier(teams.get(14).getId());
        drawerItems[16] = (IDrawerItem) teamItem14;
        BaseDrawerItem teamItem15 = new PrimaryDrawerItem();
        teamItem15.withName(teams.get(15).getName());
        ((AbstractDrawerItem) teamItem15).withIdentifier(teams.get(15).getId());
        drawerItems[17] = (IDrawerItem) teamItem15;
        BaseDrawerItem teamItem16 = new PrimaryDrawerItem();
        teamItem16.withName(teams.get(16).getName());
        ((AbstractDrawerItem) teamItem16).withIdentifier(teams.get(16).getId());
        drawerItems[18] = (IDrawerItem) teamItem16;
        BaseDrawerItem teamItem17 = new PrimaryDrawerItem();
        teamItem17.withName(teams.get(17).getName());
        ((AbstractDrawerItem) teamItem17).withIdentifier(teams.get(17).getId());
        drawerItems[19] = (IDrawerItem) teamItem17;
        BaseDrawerItem teamItem18 = new PrimaryDrawerItem();
        teamItem18.withName(teams.get(18).getName());
        ((AbstractDrawerItem) teamItem18).withIdentifier(teams.get(18).getId());
        drawerItems[20] = (IDrawerItem) teamItem18;
        BaseDrawerItem teamItem19 = new PrimaryDrawerItem();
        teamItem19.withName(teams.get(19).getName());
        ((AbstractDrawerItem) teamItem19).withIdentifier(teams.get(19).getId());
        drawerItems[21] = (IDrawerItem) teamItem19;
        BaseDrawerItem teamItem20 = new PrimaryDrawerItem();
        teamItem20.withName(teams.get(20).getName());
        ((AbstractDrawerItem) teamItem20).withIdentifier(teams.get(20).getId());
        drawerItems[22] = (IDrawerItem) teamItem20;
        BaseDrawerItem teamItem21 = new PrimaryDrawerItem();
        teamItem21.withName(teams.get(21).getName());
        ((AbstractDrawerItem) teamItem21).withIdentifier(teams.get(21).getId());
        drawerItems[23] = (IDrawerItem) teamItem21;
        BaseDrawerItem teamItem22 = new PrimaryDrawerItem();
        teamItem22.withName(teams.get(22).getName());
        ((AbstractDrawerItem) teamItem22).withIdentifier(teams.get(22).getId());
        drawerItems[24] = (IDrawerItem) teamItem22;
        BaseDrawerItem teamItem23 = new PrimaryDrawerItem();
        teamItem23.withName(teams.get(23).getName());
        ((AbstractDrawerItem) teamItem23).withIdentifier(teams.get(23).getId());
        drawerItems[25] = (IDrawerItem) teamItem23;
        BaseDrawerItem teamItem24 = new PrimaryDrawerItem();
        teamItem24.withName(teams.get(24).getName());
        ((AbstractDrawerItem) teamItem24).withIdentifier(teams.get(24).getId());
        drawerItems[26] = (IDrawerItem) teamItem24;
        BaseDrawerItem teamItem25 = new PrimaryDrawerItem();
        teamItem25.withName(teams.get(25).getName());
        ((AbstractDrawerItem) teamItem25).withIdentifier(teams.get(25).getId());
        drawerItems[27] = (IDrawerItem) teamItem25;
        BaseDrawerItem teamItem26 = new PrimaryDrawerItem();
        teamItem26.withName(teams.get(26).getName());
        ((AbstractDrawerItem) teamItem26).withIdentifier(teams.get(26).getId());
        drawerItems[28] = (IDrawerItem) teamItem26;
        BaseDrawerItem teamItem27 = new PrimaryDrawerItem();
        teamItem27.withName(teams.get(27).getName());
        ((AbstractDrawerItem) teamItem27).withIdentifier(teams.get(27).getId());
        drawerItems[29] = (IDrawerItem) teamItem27;
        BaseDrawerItem teamItem28 = new PrimaryDrawerItem();
        teamItem28.withName(teams.get(28).getName());
        ((AbstractDrawerItem) teamItem28).withIdentifier(teams.get(28).getId());
        drawerItems[30] = (IDrawerItem) teamItem28;
        BaseDrawerItem teamItem29 = new PrimaryDrawerItem();
        teamItem29.withName(teams.get(29).getName());
        ((AbstractDrawerItem) teamItem29).withIdentifier(teams.get(29).getId());
        drawerItems[31] = (IDrawerItem) teamItem29;
        BaseDrawerItem teamItem30 = new PrimaryDrawerItem();
        teamItem30.withName(teams.get(30).getName());
        ((AbstractDrawerItem) teamItem30).withIdentifier(teams.get(30).getId());
        drawerItems[32] = (IDrawerItem) teamItem30;
        BaseDrawerItem teamItem31 = new PrimaryDrawerItem();
        teamItem31.withName(teams.get(31).getName());
        ((AbstractDrawerItem) teamItem31).withIdentifier(teams.get(31).getId());
        drawerItems[33] = (IDrawerItem) teamItem31;
        BaseDrawerItem teamItem32 = new PrimaryDrawerItem();
        teamItem32.withName(teams.get(32).getName());
        ((AbstractDrawerItem) teamItem32).withIdentifier(teams.get(32).getId());
        drawerItems[34] = (IDrawerItem) teamItem32;
        BaseDrawerItem teamItem33 = new PrimaryDrawerItem();
        teamItem33.withName(teams.get(33).getName());
        ((AbstractDrawerItem) teamItem33).withIdentifier(teams.get(33).getId());
        drawerItems[35] = (IDrawerItem) teamItem33;
        BaseDrawerItem teamItem34 = new PrimaryDrawerItem();
        teamItem34.withName(teams.get(34).getName());
        ((AbstractDrawerItem) teamItem34).withIdentifier(teams.get(34).getId());
        drawerItems[36] = (IDrawerItem) teamItem34;
        BaseDrawerItem teamItem35 = new PrimaryDrawerItem();
        teamItem35.withName(teams.get(35).getName());
        ((AbstractDrawerItem) teamItem35).withIdentifier(teams.get(35).getId());
        drawerItems[37] = (IDrawerItem) teamItem35;
        BaseDrawerItem teamItem36 = new PrimaryDrawerItem();
        teamItem36.withName(teams.get(36).getName());
        ((AbstractDrawerItem) teamItem36).withIdentifier(teams.get(36).getId());
        drawerItems[38] = (IDrawerItem) teamItem36;
        BaseDrawerItem teamItem37 = new PrimaryDrawerItem();
        teamItem37.withName(teams.get(37).getName());
        ((AbstractDrawerItem) teamItem37).withIdentifier(teams.get(37).getId());
        drawerItems[39] = (IDrawerItem) teamItem37;
        BaseDrawerItem teamItem38 = new PrimaryDrawerItem();
        teamItem38.withName(teams.get(38).getName());
        ((AbstractDrawerItem) teamItem38).withIdentifier(teams.get(38).getId());
        drawerItems[40] = (IDrawerItem) teamItem38;
        BaseDrawerItem teamItem39 = new PrimaryDrawerItem();
        teamItem39.withName(teams.get(39).getName());
        ((AbstractDrawerItem) teamItem39).withIdentifier(teams.get(39).getId());
        drawerItems[41] = (IDrawerItem) teamItem39;
        BaseDrawerItem teamItem40 = new PrimaryDrawerItem();
        teamItem40.withName(teams.get(40).getName());
        ((AbstractDrawerItem) teamItem40).withIdentifier(teams.get(40).getId());
        drawerItems[42] = (IDrawerItem) teamItem40;
        BaseDrawerItem teamItem41 = new PrimaryDrawerItem();
        teamItem41.withName(teams.get(41).getName());
        ((AbstractDrawerItem) teamItem41).withIdentifier(teams.get(41).getId());
        drawerItems[43] = (IDrawerItem) teamItem41;
        BaseDrawerItem teamItem42 = new PrimaryDrawerItem();
        teamItem42.withName(teams.get(42).getName());
        ((AbstractDrawerItem) teamItem42).withIdentifier(teams.get(42).getId());
        drawerItems[44] = (IDrawerItem) teamItem42;
        BaseDrawerItem teamItem43 = new PrimaryDrawerItem();
        teamItem43.withName(teams.get(43).getName());
        ((AbstractDrawerItem) teamItem43).withIdentifier(teams.get(43).getId());
        drawerItems[45] = (IDrawerItem) teamItem43;
        BaseDrawerItem teamItem44 = new PrimaryDrawerItem();
        teamItem44.withName(teams.get(44).getName());
        ((AbstractDrawerItem) teamItem44).withIdentifier(teams.get(44).getId());
        drawerItems[46] = (IDrawerItem) teamItem44;
        BaseDrawerItem teamItem45 = new PrimaryDrawerItem();
        teamItem45.withName(teams.get(45).getName());
        ((AbstractDrawerItem) teamItem45).withIdentifier(teams.get(45).getId());
        drawerItems[47] = (IDrawerItem) teamItem45;
        BaseDrawerItem teamItem46 = new PrimaryDrawerItem();
        teamItem46.withName(teams.get(46).getName());
        ((AbstractDrawerItem) teamItem46).withIdentifier(teams.get(46).getId());
        drawerItems[48] = (IDrawerItem) teamItem46;
        BaseDrawerItem teamItem47 = new PrimaryDrawerItem();
        teamItem47.withName(teams.get(47).getName());
        ((AbstractDrawerItem) teamItem47).withIdentifier(teams.get(47).getId());
        drawerItems[49] = (IDrawerItem) teamItem47;
        BaseDrawerItem teamItem48 = new PrimaryDrawerItem();
        teamItem48.withName(teams.get(48).getName());
        ((AbstractDrawerItem) teamItem48).withIdentifier(teams.get(48).getId());
        drawerItems[50] = (IDrawerItem) teamItem48;
        BaseDrawerItem teamItem49 = new PrimaryDrawerItem();
        teamItem49.withName(teams.get(49).getName());
        ((AbstractDrawerItem) teamItem49).withIdentifier(teams.get(49).getId());
        drawerItems[51] = (IDrawerItem) teamItem49;
        BaseDrawerItem teamItem50 = new PrimaryDrawerItem();
        teamItem50.withName(teams.get(50).getName());
        ((AbstractDrawerItem) teamItem50).withIdentifier(teams.get(50).getId());
        drawerItems[52] = (IDrawerItem) teamItem50;
        BaseDrawerItem teamItem51 = new PrimaryDrawerItem();
        teamItem51.withName(teams.get(51).getName());
        ((AbstractDrawerItem) teamItem51).withIdentifier(teams.get(51).getId());
        drawerItems[53] = (IDrawerItem) teamItem51;
        BaseDrawerItem teamItem52 = new PrimaryDrawerItem();
        teamItem52.withName(teams.get(52).getName());
        ((AbstractDrawerItem) teamItem52).withIdentifier(teams.get(52).getId());
        drawerItems[54] = (IDrawerItem) teamItem52;
        BaseDrawerItem teamItem53 = new PrimaryDrawerItem();
        teamItem53.withName(teams.get(53).getName());
        ((AbstractDrawerItem) teamItem53).withIdentifier(teams.get(53).getId());
        drawerItems[55] = (IDrawerItem) teamItem53;
        BaseDrawerItem teamItem54 = new PrimaryDrawerItem();
        teamItem54.withName(teams.get(54).getName());
        ((AbstractDrawerItem) teamItem54).withIdentifier(teams.get(54).getId());
        drawerItems[56] = (IDrawerItem) teamItem54;
        BaseDrawerItem teamItem55 = new PrimaryDrawerItem();
        teamItem55.withName(teams.get(55).getName());
        ((AbstractDrawerItem) teamItem55).withIdentifier(teams.get(55).getId());
        drawerItems[57] = (IDrawerItem) teamItem55;
        BaseDrawerItem teamItem56 = new PrimaryDrawerItem();
        teamItem56.withName(teams.get(56).getName());
        ((AbstractDrawerItem) teamItem56).withIdentifier(teams.get(56).getId());
        drawerItems[58] = (IDrawerItem) teamItem56;
        BaseDrawerItem teamItem57 = new PrimaryDrawerItem();
        teamItem57.withName(teams.get(57).getName());
        ((AbstractDrawerItem) teamItem57).withIdentifier(teams.get(57).getId());
        drawerItems[59] = (IDrawerItem) teamItem57;
        BaseDrawerItem teamItem58 = new PrimaryDrawerItem();
        teamItem58.withName(teams.get(58).getName());
        ((AbstractDrawerItem) teamItem58).withIdentifier(teams.get(58).getId());
        drawerItems[60] = (IDrawerItem) teamItem58;
        BaseDrawerItem teamItem59 = new PrimaryDrawerItem();
        teamItem59.withName(teams.get(59).getName());
        ((AbstractDrawerItem) teamItem59).withIdentifier(teams.get(59).getId());
        drawerItems[61] = (IDrawerItem) teamItem59;
        BaseDrawerItem teamItem60 = new PrimaryDrawerItem();
        teamItem60.withName(teams.get(60).getName());
        ((AbstractDrawerItem) teamItem60).withIdentifier(teams.get(60).getId());
        drawerItems[62] = (IDrawerItem) teamItem60;
        BaseDrawerItem teamItem61 = new PrimaryDrawerItem();
        teamItem61.withName(teams.get(61).getName());
        ((AbstractDrawerItem) teamItem61).withIdentifier(teams.get(61).getId());
        drawerItems[63] = (IDrawerItem) teamItem61;
        BaseDrawerItem teamItem62 = new PrimaryDrawerItem();
        teamItem62.withName(teams.get(62).getName());
        ((AbstractDrawerItem) teamItem62).withIdentifier(teams.get(62).getId());
        drawerItems[64] = (IDrawerItem) teamItem62;
        BaseDrawerItem teamItem63 = new PrimaryDrawerItem();
        teamItem63.withName(teams.get(63).getName());
        ((AbstractDrawerItem) teamItem63).withIdentifier(teams.get(63).getId());
        drawerItems[65] = (IDrawerItem) teamItem63;
        BaseDrawerItem teamItem64 = new PrimaryDrawerItem();
        teamItem64.withName(teams.get(64).getName());
        ((AbstractDrawerItem) teamItem64).withIdentifier(teams.get(64).getId());
        drawerItems[66] = (IDrawerItem) teamItem64;
        BaseDrawerItem teamItem65 = new PrimaryDrawerItem();
        teamItem65.withName(teams.get(65).getName());
        ((AbstractDrawerItem) teamItem65).withIdentifier(teams.get(65).getId());
        drawerItems[67] = (IDrawerItem) teamItem65;
        BaseDrawerItem teamItem66 = new PrimaryDrawerItem();
        teamItem66.withName(teams.get(66).getName());
        ((AbstractDrawerItem) teamItem66).withIdentifier(teams.get(66).getId());
        drawerItems[68] = (IDrawerItem) teamItem66;
        BaseDrawerItem teamItem67 = new PrimaryDrawerItem();
        teamItem67.withName(teams.get(67).getName());
        ((AbstractDrawerItem) teamItem67).withIdentifier(teams.get(67).getId());
        drawerItems[69] = (IDrawerItem) teamItem67;
        BaseDrawerItem teamItem68 = new PrimaryDrawerItem();
        teamItem68.withName(teams.get(68).getName());
        ((AbstractDrawerItem) teamItem68).withIdentifier(teams.get(68).getId());
        drawerItems[70] = (IDrawerItem) teamItem68;
        BaseDrawerItem teamItem69 = new PrimaryDrawerItem();
        teamItem69.withName(teams.get(69).getName());
        ((AbstractDrawerItem) teamItem69).withIdentifier(teams.get(69).getId());
        drawerItems[71] = (IDrawerItem) teamItem69;

        // Rows appear in array order: header, divider, then teams in sorted name order.
        dialogBuilder.addDrawerItems(drawerItems);
        // Runs when a drawer row is clicked. It makes the clicked team current and re-opens the
        // tabs for it.
        dialogBuilder.withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
            @Override
            public boolean onItemClick(View view, int i, IDrawerItem dialogResult) {

                // The library holds identifiers as long. Team ids were stored from int values, so
                // casting back to int returns the same id.
                teamId = (int) dialogResult.getIdentifier();
                // Refreshes teamDiv for the new team, so the league tab opened below gets that
                // team's division. Example: teams {id 5, division 2} and {id 7, division 1}, and
                // the click returns 7, so teamDiv becomes 1.
                loadTeamDivision();

                // The bottom bar is looked up again on each pick, and the tab listener below is
                // replaced each time. The new listener always reads the current fields.
                BottomNavigationView bottomNavigation = findViewById(R.id.bottom_navigation);
                //Manejador de Fragment
                fragmentManager = getSupportFragmentManager();

                // The listener is installed only when the layout has a bottom bar.
                if (bottomNavigation != null) {
                    // Controla Fragment Fixtures y su transacción
                    bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener(){

                        // Builds only the fragment for the chosen tab, records the tab number, and
                        // fixes the toolbar icon and options menu for that tab.
                        @Override
                        public boolean onNavigationItemSelected(MenuItem item) {

                            // All four start as null. The switch fills only the one for the chosen
                            // tab, and the if-chain below picks that one using currentTab.
                            LeagueFixturesFragment fragmentLeagueFixtures = null;
                            FixturesTeamFragment fragmentFixturesTeam = null;
                            FixturesChampFragment fragmentFixturesChamp = null;
                            FixturesCupFragment fragmentFixturesCup = null;

                            // Item ids come from the bottom navigation menu. Each case sets
                            // currentTab, which decides the replace branch below.
                            switch (item.getItemId()){
                                case R.id.action_fixtures_league:
                                    // The league fragment gets teamDiv as its "team_div" argument.
                                    fragmentLeagueFixtures = LeagueFixturesFragment.newInstance();
                                    // Argumentos para el fragment
                                    Bundle arguments0 = new Bundle();
                                    // The league tab passes teamDiv as it stands: the pick
                                    // above or the championship tab last set it.
                                    arguments0.putInt("team_div",teamDiv);
                                    fragmentLeagueFixtures.setArguments(arguments0);
                                    // Rebuilding the options menu makes onCreateOptionsMenu run
                                    // again and read currentTab, so the cup-info menu is hidden
                                    // here.
                                    invalidateOptionsMenu();
                                    currentTab = 1;
                                    // Clearing the navigation icon hides the drawer's menu icon on
                                    // this tab. Only the team tab puts it back.
                                    toolbar.setNavigationIcon(null);
                                    break;
                                case R.id.action_fixtures_team:
                                    fragmentFixturesTeam = FixturesTeamFragment.newInstance();
                                    // Argumentos para el fragment
                                    Bundle arguments = new Bundle();
                                    // The team tab is keyed by the team's id, not its division.
                                    arguments.putInt("team_id",teamId);
                                    fragmentFixturesTeam.setArguments(arguments);
                                    invalidateOptionsMenu();
                                    currentTab = 2;
                                    // The team tab restores the same menu icon and hidden title
                                    // that setupToolbar sets up.
                                    if(actionBar != null) {
                                        actionBar.setHomeAsUpIndicator(R.drawable.ic_menu_24dp);
                                        actionBar.setDisplayHomeAsUpEnabled(true);
                                        actionBar.setDisplayShowTitleEnabled(false);
                                    }
                                    break;
                                case R.id.action_fixtures_championship:
                                    // Built with a constructor rather than newInstance, then given
                                    // "team_div" like the league tab.
                                    fragmentFixturesChamp = new FixturesChampFragment();
                                    // Once setDivisionLoaded(true) has been called, teamDiv is
                                    // used as setTeamDiv left it instead of being derived from
                                    // teamId.
                                    if (!divisionLoaded) {
                                        loadTeamDivision();
                                    }
                                    Bundle arguments1 = new Bundle();
                                    arguments1.putInt("team_div",teamDiv);
                                    fragmentFixturesChamp.setArguments(arguments1);
                                    invalidateOptionsMenu();
                                    currentTab = 3;
                                    toolbar.setNavigationIcon(null);
                                    break;
                                case R.id.action_fixtures_cup:
                                    // The cup fragment gets no arguments, so it does not depend on
                                    // the picked team. This is the only tab whose options menu is
                                    // shown.
                                    fragmentFixturesCup = new FixturesCupFragment();
                                    toolbar.setNavigationIcon(null);
                                    invalidateOptionsMenu();
                                    currentTab = 4;
                                    break;
                            }

                            // Each tab change starts a new transaction that replaces whatever is
                            // in container_fixtures, so only one fixtures fragment is attached at
                            // a time.
                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

                            // By the time this chain runs, currentTab has already been set by the
                            // switch, so each branch commits the fragment that was just built.
                            if(currentTab == 1) {
                                // Se muestra el fragment de la liga
                                fragmentTransaction.replace(R.id.container_fixtures, fragmentLeagueFixtures);
                                fragmentTransaction.commit();

                            } else if(currentTab == 2) {
                                // Se muestra fragment con los próximos partidos del equipo seleccionado
                                fragmentTransaction.replace(R.id.container_fixtures, fragmentFixturesTeam);
                                fragmentTransaction.commit();
                            }  else if(currentTab == 3) {
                                // Se muestra fragment con los próximos partidos del campeonato
                                fragmentTransaction.replace(R.id.container_fixtures, fragmentFixturesChamp);
                                fragmentTransaction.commit();
                            } else {
                                // Se muestra fragment con los próximos partidos de la copa
                                fragmentTransaction.replace(R.id.container_fixtures, fragmentFixturesCup);
                                fragmentTransaction.commit();
                            }

                            // Returning true tells BottomNavigationView to show the tapped item as
                            // selected.
                            return true;
                        }
                    });

                }

                // Selecciona por defecto la primera pestaña
                BottomNavigationMenuView menuView = (BottomNavigationMenuView) bottomNavigation.getChildAt(0);
                // Clicking the first tab's view runs the listener installed just above, so each
                // team pick ends on the league tab with the new division. This step reads the
                // bottom bar without the null check used above.
                menuView.getChildAt(0).performClick();

                // Returning false leaves the click unconsumed, so the library's default handling
                // of the drawer row still applies.
                return false;
            }
        });

        // mTeamSelector is assigned only here. Until then, onBackPressed falls through to the
        // default behaviour.
        mTeamSelector = dialogBuilder.build();
        // Selects the drawer row whose identifier equals teamId, the id taken from the intent, so
        // the starting team is highlighted among the sorted rows.
        mTeamSelector.setSelection(teamId);

    }

    /**
     * Called again after each invalidateOptionsMenu in the tab listener, so the menu follows
     * currentTab.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Only the cup tab (4) has an options menu, the cup-fixture info. Returning false on the other tabs
        // means no menu is displayed.
        if(currentTab == 4) {
            getMenuInflater().inflate(R.menu.lineup_menu, menu);

            // Every icon in the inflated menu is tinted with the primary colour. Items without an
            // icon are skipped.
            for (int i=0; i<menu.size(); i++){
                Drawable drawable = menu.getItem(i).getIcon();
                if(drawable != null) {
                    // mutate() gives this drawable its own state, so the colour filter does not
                    // spread to other users of the same icon resource.
                    drawable.mutate();
                    drawable.setColorFilter(getResources().getColor(R.color.primary), PorterDuff.Mode.SRC_ATOP);
                }
            }

            return true;
        } else {
            return false;
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the cup-info item has its own action. Any other item, including the toolbar's home
        // button, falls through to returning true.
        int id = item.getItemId();

        // Builds a fresh dialog from the info_cup_fixture layout each time the item is tapped. Its
        // dismiss button closes that dialog.
        if (id == R.id.action_lineup) {
            View infoView = LayoutInflater.from(this).inflate(R.layout.info_cup_fixture, null);
            // Declared final so the click listener inside it can reference the dialog and dismiss
            // it.
            final AlertDialog infoDialog = new AlertDialog.Builder(this).create();
            infoDialog.setView(infoView);

            infoView.findViewById(R.id.bt_info_dismiss).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            infoDialog.dismiss();
                        }
                    });
            infoDialog.show();

        }

        // Returning true reports every selected item as handled by this activity.
        return true;
    }

    // Método para cargar toolbar
    private void setupToolbar() {
        // The toolbar must become the support action bar first. Until then, getSupportActionBar
        // has no toolbar-backed bar to return.
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        // The menu icon replaces the default up arrow and the title is hidden. The team tab
        // applies the same three settings again after other tabs clear the icon.
        if(actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_menu_24dp);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        // Both texts are cleared so no title or subtitle shows next to the icon.
        toolbar.setTitle("");
        toolbar.setSubtitle("");
    }

    /**
     * Sets teamDiv to the division of the team whose id equals teamId. Example: teams {id 3,
     * division 1} and {id 9, division 2} with teamId 9 give teamDiv 2. If no id matches, teamDiv
     * keeps its previous value.
     */
    private void loadTeamDivision() {

        // The loop has no break, so it always scans the whole list. If two teams shared an id, the
        // last one would decide teamDiv.
        for (int i=0; i<teams.size(); i++) {
            if (teams.get(i).getId() == teamId) {
                teamDiv = teams.get(i).getDivision();
            }
        }

    }

    // Método para setear división del equipo
    public void setTeamDiv(int teamDiv) {
        // Sets teamDiv directly. The league tab uses this value as it stands, and the championship
        // tab uses it too once divisionLoaded is true.
        this.teamDiv = teamDiv;
    }

    /**
     * Setting this to true stops the championship tab from recomputing teamDiv, so a value given
     * through setTeamDiv is kept. Setting it back to false makes that tab derive teamDiv from
     * teamId again.
     */
    public void setDivisionLoaded(boolean divisionLoaded) {
        this.divisionLoaded = divisionLoaded;
    }
}
