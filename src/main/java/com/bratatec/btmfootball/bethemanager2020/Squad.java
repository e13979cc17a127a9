/*
 * Runs a portrait squad screen made of a toolbar, a navigation drawer with one entry per team
 * sorted by name, and a bottom navigation bar whose tabs swap lineup, formation and strategy
 * fragments into one container. Clicking a drawer entry stores its identifier in userId, wires the
 * bottom bar listener, and clicks the first tab so the lineup fragment loads. onCreate ends by
 * selecting the drawer entry whose identifier equals userId, which by the library's default runs
 * that same click handler. On every resume the lineup tab gets a badge while the stored lineup is
 * incomplete and loses it once the lineup is complete.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.SectionDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

public class Squad extends AppCompatActivity {

    private Toolbar toolbar;

    /**
     * Assigned only inside the drawer click handler, just before the bottom bar listener that uses
     * it is installed.
     */
    private androidx.fragment.app.FragmentManager fragmentManager;

    /**
     * Starts as the "id_user" extra and is overwritten with the identifier of each clicked drawer
     * entry, so it ends up as the id of the team chosen in the drawer.
     */
    private int userId;
    /**
     * Match week from the intent; it decides which strategy fragment the strategy tab shows, with
     * 27 as the switch point.
     */
    private int week;
    private BottomNavigationView bottomNavigation;
    /**
     * 1, 2 or 3 after a tab is chosen; the commit step reads it to pick which of the three
     * fragment variables to show.
     */
    private int selectedTab = 0;
    /**
     * Copied once from the initial userId and never changed by drawer clicks, so every fragment's
     * "team_id" argument stays the user's own team.
     */
    private int teamId;
    /**
     * Null until onCreate builds the drawer; onBackPressed checks it before use.
     */
    private Drawer backPressHandler = null;

    /**
     * Counts lineup entries whose slot key is 1 to 11 (starters) or 12 to 18 (reserves) and whose
     * player id belongs to the team. The lineup is valid only with 11 starters and a bench of the
     * squad size minus 11, capped at 7. Example: 20 players with 11 starters and 6 reserves is
     * invalid, because 18 or more players needs 7 reserves; a squad under 16 players is never
     * valid.
     */
    private boolean isValidLineup() {
        // The player database is closed as soon as the team's ids are read, before the lineup
        // database is opened.
        PlayerDatabase db = new PlayerDatabase(Squad.this);

        ArrayList<Integer> teamPlayerIds = db.getPlayerIdsByTeam(teamId);
        db.close();

        LineupDatabaseHelper lineupDb = new LineupDatabaseHelper(this);
        // loadLineup takes no team argument; the map goes from slot number to player id, and only
        // slots 1 to 18 are counted.
        HashMap<Integer, Integer> lineup = lineupDb.loadLineup();

        int titulares = 0, reservas = 0;

        // Counts starters. Each id in the team list that equals the slot's player adds one, so a
        // player not in the team adds nothing.
        for (Map.Entry<Integer, Integer> entry : lineup.entrySet()) {
            int playerId = entry.getValue();

            if (entry.getKey() >= 1 && entry.getKey() <= 11) {
                for (int i = 0; i < teamPlayerIds.size(); i++) {
                    if (playerId == teamPlayerIds.get(i)) {
                        titulares++;
                    }
                }
            }
        }

        // Same scan as above for bench slots 12 to 18, giving at most 7 reserves when every id
        // matches once.
        for (Map.Entry<Integer, Integer> entry : lineup.entrySet()) {
            int playerId = entry.getValue();

            if (entry.getKey() >= 12 && entry.getKey() <= 18) {
                for (int i = 0; i < teamPlayerIds.size(); i++) {
                    if (playerId == teamPlayerIds.get(i)) {
                        reservas++;
                    }
                }
            }
        }

        boolean validLineup = false;


        // The three branches tie the bench size to the squad size: 16 players need 5 reserves, 17
        // need 6, and 18 or more need 7.
        if ((titulares == 11 && reservas == 5 && teamPlayerIds.size() == 16) ||
                (titulares == 11 && reservas == 6 && teamPlayerIds.size() == 17) ||
                (titulares == 11 && reservas == 7 && teamPlayerIds.size() >= 18)){
            validLineup = true;
        }

        // Closed only after both loops, since both read the map it loaded.
        lineupDb.close();
        return validLineup;
    }

    /**
     * Must run after the toolbar field is set in onCreate. The menu icon replaces the up arrow,
     * and the title and subtitle are cleared so the toolbar shows no text.
     */
    private void setupToolbar() {
        // set the toolbar as the activity's app bar
        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null, so the icon and title settings are applied only
        // when an action bar exists.
        if (actionBar != null){
            actionBar.setHomeAsUpIndicator(R.drawable.ic_menu_24dp);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        toolbar.setTitle("");
        toolbar.setSubtitle("");
    }

    @Override
    public void onBackPressed() {
        //If the drawer exists and is open, close it
        if(backPressHandler != null && backPressHandler.isDrawerOpen()) {
            backPressHandler.closeDrawer();
        } else {
            //Else navigate back like the user expects
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait before the layout is inflated.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_squad);

        Intent intent = getIntent();
        userId = intent.getIntExtra("id_user", 0);
        // The user id doubles as the user's team id, which is why the drawer selection below can
        // look up the user's team by it.
        teamId = userId;


        // Defaults to 0 when the extra is missing, which picks the strategy fragment for weeks
        // before 27.
        week = intent.getIntExtra("week", 0);

        toolbar = findViewById(R.id.toolbar);
        setupToolbar();

        // Closed right after the team list is read; the drawer uses only that in-memory list.
        TeamDatabase database = new TeamDatabase(Squad.this);
        // Get all teams
        ArrayList<Team> teams = database.getAllTeams();
        database.close();

        // Sort the list of teams by name
        Collections.sort(teams, new Comparator<Team>() {
            @Override
            public int compare(Team team1, Team team2) {
                // Compare team names ignoring case
                return team1.getName().toUpperCase().compareTo(team2.getName().toUpperCase());
            }
        });

        //Navigation drawer with one entry per team
        Drawer result = new DrawerBuilder()
                .withActivity(this)
                .withToolbar(toolbar)
                .addDrawerItems(new IDrawerItem[]{
                        new SectionDrawerItem().withName(getResources().getString(R.string.CHOOSEATEAM)),
                        new DividerDrawerItem(),
                        new PrimaryDrawerItem().withName(teams.get(0).getName()).withIdentifier(teams.get(0).getId()),
                        new PrimaryDrawerItem().withName(teams.get(1).getName()).withIdentifier(teams.get(1).getId()),
                        new PrimaryDrawerItem().withName(teams.get(2).getName()).withIdentifier(teams.get(2).getId()),
                        new PrimaryDrawerItem().withName(teams.get(3).getName()).withIdentifier(teams.get(3).getId()),
                        new PrimaryDrawerItem().withName(teams.get(4).getName()).withIdentifier(teams.get(4).getId()),
                        new PrimaryDrawerItem().withName(teams.get(5).getName()).withIdentifier(teams.get(5).getId()),
                        new PrimaryDrawerItem().withName(teams.get(6).getName()).withIdentifier(teams.get(6).getId()),
                        new PrimaryDrawerItem().withName(teams.get(7).getName()).withIdentifier(teams.get(7).getId()),
                        new PrimaryDrawerItem().withName(teams.get(8).getName()).withIdentifier(teams.get(8).getId()),
                        new PrimaryDrawerItem().withName(teams.get(9).getName()).withIdentifier(teams.get(9).getId()),
                        new PrimaryDrawerItem().withName(teams.get(10).getName()).withIdentifier(teams.get(10).getId()),
                        new PrimaryDrawerItem().withName(teams.get(11).getName()).withIdentifier(teams.get(11).getId()),
                        new PrimaryDrawerItem().withName(teams.get(12).getName()).withIdentifier(teams.get(12).getId()),
                        new PrimaryDrawerItem().withName(teams.get(13).getName()).withIdentifier(teams.get(13).getId()),
                        new PrimaryDrawerItem().withName(teams.get(14).getName()).withIdentifier(teams.get(14).getId()),
                        new PrimaryDrawerItem().withName(teams.get(15).getName()).withIdentifier(teams.get(15).getId()),
                        new PrimaryDrawerItem().withName(teams.get(16).getName()).withIdentifier(teams.get(16).getId()),
                        new PrimaryDrawerItem().withName(teams.get(17).getName()).withIdentifier(teams.get(17).getId()),
                        new PrimaryDrawerItem().withName(teams.get(18).getName()).withIdentifier(teams.get(18).getId()),
                        new PrimaryDrawerItem().withName(teams.get(19).getName()).withIdentifier(teams.get(19).getId()),
                        new PrimaryDrawerItem().withName(teams.get(20).getName()).withIdentifier(teams.get(20).getId()),
                        new PrimaryDrawerItem().withName(teams.get(21).getName()).withIdentifier(teams.get(21).getId()),
                        new PrimaryDrawerItem().withName(teams.get(22).getName()).withIdentifier(teams.get(22).getId()),
                        new PrimaryDrawerItem().withName(teams.get(23).getName()).withIdentifier(teams.get(23).getId()),
                        new PrimaryDrawerItem().withName(teams.get(24).getName()).withIdentifier(teams.get(24).getId()),
                        new PrimaryDrawerItem().withName(teams.get(25).getName()).withIdentifier(teams.get(25).getId()),
                        new PrimaryDrawerItem().withName(teams.get(26).getName()).withIdentifier(teams.get(26).getId()),
                        new PrimaryDrawerItem().withName(teams.get(27).getName()).withIdentifier(teams.get(27).getId()),
                        new PrimaryDrawerItem().withName(teams.get(28).getName()).withIdentifier(teams.get(28).getId()),
                        new PrimaryDrawerItem().withName(teams.get(29).getName()).withIdentifier(teams.get(29).getId()),
                        new PrimaryDrawerItem().withName(teams.get(30).getName()).withIdentifier(teams.get(30).getId()),
                        new PrimaryDrawerItem().withName(teams.get(31).getName()).withIdentifier(teams.get(31).getId()),
                        new PrimaryDrawerItem().withName(teams.get(32).getName()).withIdentifier(teams.get(32).getId()),
                        new PrimaryDrawerItem().withName(teams.get(33).getName()).withIdentifier(teams.get(33).getId()),
                        new PrimaryDrawerItem().withName(teams.get(34).getName()).withIdentifier(teams.get(34).getId()),
                        new PrimaryDrawerItem().withName(teams.get(35).getName()).withIdentifier(teams.get(35).getId()),
                        new PrimaryDrawerItem().withName(teams.get(36).getName()).withIdentifier(teams.get(36).getId()),
                        new PrimaryDrawerItem().withName(teams.get(37).getName()).withIdentifier(teams.get(37).getId()),
                        new PrimaryDrawerItem().withName(teams.get(38).getName()).withIdentifier(teams.get(38).getId()),
                        new PrimaryDrawerItem().withName(teams.get(39).getName()).withIdentifier(teams.get(39).getId()),
                        new PrimaryDrawerItem().withName(teams.get(40).getName()).withIdentifier(teams.get(40).getId()),
                        new PrimaryDrawerItem().withName(teams.get(41).getName()).withIdentifier(teams.get(41).getId()),
                        new PrimaryDrawerItem().withName(teams.get(42).getName()).withIdentifier(teams.get(42).getId()),
                        new PrimaryDrawerItem().withName(teams.get(43).getName()).withIdentifier(teams.get(43).getId()),
                        new PrimaryDrawerItem().withName(teams.get(44).getName()).withIdentifier(teams.get(44).getId()),
                        new PrimaryDrawerItem().withName(teams.get(45).getName()).withIdentifier(teams.get(45).getId()),
                        new PrimaryDrawerItem().withName(teams.get(46).getName()).withIdentifier(teams.get(46).getId()),
                        new PrimaryDrawerItem().withName(teams.get(47).getName()).withIdentifier(teams.get(47).getId()),
                        new PrimaryDrawerItem().withName(teams.get(48).getName()).withIdentifier(teams.get(48).getId()),
                        new PrimaryDrawerItem().withName(teams.get(49).getName()).withIdentifier(teams.get(49).getId()),
                        new PrimaryDrawerItem().withName(teams.get(50).getName()).withIdentifier(teams.get(50).getId()),
                        new PrimaryDrawerItem().withName(teams.get(51).getName()).withIdentifier(teams.get(51).getId()),
                        new PrimaryDrawerItem().withName(teams.get(52).getName()).withIdentifier(teams.get(52).getId()),
                        new PrimaryDrawerItem().withName(teams.get(53).getName()).withIdentifier(teams.get(53).getId()),
                        new PrimaryDrawerItem().withName(teams.get(54).getName()).withIdentifier(teams.get(54).getId()),
                        new PrimaryDrawerItem().withName(teams.get(55).getName()).withIdentifier(teams.get(55).getId()),
                        new PrimaryDrawerItem().withName(teams.get(56).getName()).withIdentifier(teams.get(56).getId()),
                        new PrimaryDrawerItem().withName(teams.get(57).getName()).withIdentifier(teams.get(57).getId()),
                        new PrimaryDrawerItem().withName(teams.get(58).getName()).withIdentifier(teams.get(58).getId()),
                        new PrimaryDrawerItem().withName(teams.get(59).getName()).withIdentifier(teams.get(59).getId()),
                        new PrimaryDrawerItem().withName(teams.get(60).getName()).withIdentifier(teams.get(60).getId()),
                        new PrimaryDrawerItem().withName(teams.get(61).getName()).withIdentifier(teams.get(61).getId()),
                        new PrimaryDrawerItem().withName(teams.get(62).getName()).withIdentifier(teams.get(62).getId()),
                        new PrimaryDrawerItem().withName(teams.get(63).getName()).withIdentifier(teams.get(63).getId()),
                        new PrimaryDrawerItem().withName(teams.get(64).getName()).withIdentifier(teams.get(64).getId()),
                        new PrimaryDrawerItem().withName(teams.get(65).getName()).withIdentifier(teams.get(65).getId()),
                        new PrimaryDrawerItem().withName(teams.get(66).getName()).withIdentifier(teams.get(66).getId()),
                        new PrimaryDrawerItem().withName(teams.get(67).getName()).withIdentifier(teams.get(67).getId()),
                        new PrimaryDrawerItem().withName(teams.get(68).getName()).withIdentifier(teams.get(68).getId()),
                        new PrimaryDrawerItem().withName(teams.get(69).getName()).withIdentifier(teams.get(69).getId()),
                })
                .withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                    @Override
                    public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
                        // The library keeps identifiers as long values; team ids fit in an int, so
                        // the cast keeps them unchanged.
                        userId = (int) drawerItem.getIdentifier();
                        //Navigation bar
                        bottomNavigation = findViewById(R.id.bottom_navigation);
                        // Looked up again on each drawer click, and the bottom bar listener is
                        // replaced each time, so only one listener is active.
                        fragmentManager = getSupportFragmentManager();
                        // Get OnNavigationItemSelectedListener object with an anonymous inner class
                        if (bottomNavigation != null) {
                            bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
                                @Override
                                public boolean onNavigationItemSelected(MenuItem item) {
                                    // Only one of these four is assigned per tab choice; the
                                    // others stay null, and the commit step reads the one that
                                    // matches selectedTab and week.
                                    Fragment fragment = null;
                                    Fragment _fragment2 = null;
                                    Fragment _fragment3 = null;
                                    SquadStrategyFragment2 lastWeekStrategyFragment = null;
                                    androidx.fragment.app.FragmentTransaction transaction;
                                    switch (item.getItemId()) {
                                        case R.id.action_squad_lineup:
                                            selectedTab = 1;
                                            fragment = LineupFragment.newInstance();
                                            Bundle args3 = new Bundle();
                                            args3.putInt("team_id", teamId);
                                            fragment.setArguments(args3);
                                            toolbar.setNavigationIcon(null);
                                            break;
                                        case R.id.action_squad_formation:
                                            selectedTab = 2;
                                            _fragment2 = SquadFormationFragment.newInstance();
                                            Bundle args = new Bundle();
                                            args.putInt("team_id", teamId);
                                            _fragment2.setArguments(args);
                                            toolbar.setNavigationIcon(null);
                                            break;
                                        case R.id.action_squad_strategy:
                                            selectedTab = 3;
                                            // Weeks 0 to 26 show SquadStrategyFragment with the
                                            // team id; from week 27 on, SquadStrategyFragment2 is
                                            // shown and gets no arguments.
                                            if (week < 27) {
                                                _fragment3 = SquadStrategyFragment.newInstance();
                                                Bundle args2 = new Bundle();
                                                args2.putInt("team_id", teamId);
                                                _fragment3.setArguments(args2);
                                                toolbar.setNavigationIcon(null);
                                            } else {
                                                lastWeekStrategyFragment = SquadStrategyFragment2.newInstance();
                                                toolbar.setNavigationIcon(null);
                                            }
                                            break;
                                    }
                                    // The fragment is committed only after the switch has set
                                    // selectedTab. For example, strategy in week 30 sets
                                    // selectedTab to 3, the else branch runs, and week >= 27 picks
                                    // lastWeekStrategyFragment.
                                    transaction = fragmentManager.beginTransaction();
                                    if (selectedTab == 1) {
                                        transaction.replace(R.id.container_squad, fragment);
                                        transaction.commit();
                                    } else if (selectedTab == 2) {
                                        transaction.replace(R.id.container_squad, _fragment2);
                                        transaction.commit();
                                    } else {
                                        // Uses the same 27 threshold as the strategy case, so the
                                        // variable it commits is the one that case assigned.
                                        if (week >= 27) {
                                            transaction.replace(R.id.container_squad, lastWeekStrategyFragment);
                                            transaction.commit();
                                        } else {
                                            transaction.replace(R.id.container_squad, _fragment3);
                                            transaction.commit();
                                        }
                                    }
                                    return true;
                                }
                            });
                        }
                        // The bottom bar's first child is its menu view, and that view's first
                        // child is the lineup tab. Clicking it runs the listener above, so each
                        // drawer choice opens the lineup fragment.
                        View tabLinup = ((com.google.android.material.bottomnavigation.BottomNavigationMenuView) bottomNavigation.getChildAt(0)).getChildAt(0);
                        tabLinup.performClick();
                        // Returning false means the click is not consumed, so the library's
                        // default handling, such as closing the drawer, still runs.
                        return false;
                    }
                })
                .build();
        // Kept so onBackPressed can close the drawer when it is open instead of leaving the
        // activity.
        backPressHandler = result;

        // Selects the entry whose identifier is the user's team id, which runs the click handler
        // above and loads the lineup tab on start.
        result.setSelection(userId);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.lineup_menu, menu);
        // Tints every icon in the inflated menu with the primary color; icons without a drawable
        // are skipped.
        for (int i = 0; i < menu.size(); i++) {
            Drawable drawable = menu.getItem(i).getIcon();
            if (drawable != null) {
                // mutate gives this drawable its own state, so the color filter does not spread to
                // other places that share the same icon resource.
                drawable.mutate();
                drawable.setColorFilter(getResources().getColor(R.color.primary), PorterDuff.Mode.SRC_ATOP);
            }
        }

        // Returning true makes the menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only the lineup action has a case; it opens the info dialog. Any other item falls
        // through, and the method still returns true.
        switch (id) {
            case R.id.action_lineup:

                LayoutInflater factory = LayoutInflater.from(Squad.this);

                // The dialog uses the inflated layout as its whole content, so only the layout's
                // own button can dismiss it from inside.
                final View infoView = factory.inflate(R.layout.info_strategy, null);
                final AlertDialog dialog = new AlertDialog.Builder(Squad.this).create();
                dialog.setView(infoView);

                //Close button
                infoView.findViewById(R.id.bt_info_dismiss).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
        }
        // Returning true reports every item as handled.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checks the lineup again on each resume, so the badge matches whatever lineup is stored
        // at that moment.
        updateLineupSelection();
    }

    /**
     * Uses bottomNavigation, which only the drawer click handler assigns, so that handler must run
     * before this method is reached with a positive userId.
     */
    public void updateLineupSelection() {
        // A userId of 0, the default when the extra is missing, skips the check and leaves the
        // badge as it is.
        if (userId > 0) {
            boolean lineupCompleta = isValidLineup();

            if (!lineupCompleta) {
                // getOrCreateBadge adds a badge to the lineup tab, or reuses the existing one,
                // while the lineup fails isValidLineup.
                bottomNavigation.getOrCreateBadge(R.id.action_squad_lineup);
            } else {
                bottomNavigation.removeBadge(R.id.action_squad_lineup);
            }
        }
    }
}
