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

import androidx.appcompat.app.e_2;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import c.c.c.b_2;
import c.c.c.c_2;
import c.c.c.r.g_2;
import c.c.c.r.h_2;
import c.c.c.r.i_2;

public class Squad extends e_2 {

    private Toolbar toolbar;

    private androidx.fragment.app.i_2 fragmentManager;

    private int userId;
    private int week;
    private BottomNavigationView bottomNavigation;
    private int selectedTab = 0;
    private int teamId;
    private b_2 backPressHandler = null;

    /**
     * A lineup is valid when all of slots 1 to 11 and enough of slots 12 to 18 hold players from
     * this team. Each stored slot counts once for every matching entry in the team's id list, so
     * players from other teams add nothing.
     */
    private boolean isValidLineup() {
        PlayerDatabase db = new PlayerDatabase(Squad.this);

        ArrayList<Integer> teamPlayerIds = db.getPlayerIdsByTeam(teamId);
        // The player database is closed straight away because only the id list is needed
        // afterwards.
        db.close();

        LineupDatabaseHelper lineupDb = new LineupDatabaseHelper(this);
        HashMap<Integer, Integer> lineup = lineupDb.loadLineup();

        int titulares = 0, reservas = 0;

        for (Map.Entry<Integer, Integer> entry : lineup.entrySet()) {
            int playerId = entry.getValue();

            // Keys 1 to 11 are the starting slots and 12 to 18 are the bench. Keys outside 1 to 18
            // are ignored by both loops.
            if (entry.getKey() >= 1 && entry.getKey() <= 11) {
                for (int i = 0; i < teamPlayerIds.size(); i++) {
                    if (playerId == teamPlayerIds.get(i)) {
                        titulares++;
                    }
                }
            }
        }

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


        // The bench must be filled up to the squad size minus 11, capped at 7. A 16-player squad
        // needs 5 reserves, 17 needs 6, and 20 needs 7. A squad of 15 or fewer players never
        // passes.
        if ((titulares == 11 && reservas == 5 && teamPlayerIds.size() == 16) ||
                (titulares == 11 && reservas == 6 && teamPlayerIds.size() == 17) ||
                (titulares == 11 && reservas == 7 && teamPlayerIds.size() >= 18)){
            validLineup = true;
        }

        lineupDb.close();
        return validLineup;
    }

    private void setupToolbar() {
        // set the toolbar as the activity's app bar
        a(toolbar);
        androidx.appcompat.app.a_2 actionBar = m();
        if (actionBar != null){
            actionBar.b(R.drawable.ic_menu_24dp);
            actionBar.d(true);
            actionBar.e(false);
        }
        toolbar.setTitle("");
        toolbar.setSubtitle("");
    }

    @Override
    public void onBackPressed() {
        //If the drawer exists and is open, close it
        if(backPressHandler != null && backPressHandler.b()) {
            backPressHandler.a();
        } else {
            //Else navigate back like the user expects
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is locked to portrait, so the layout only has to fit one orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_squad);

        Intent intent = getIntent();
        // A missing extra gives 0. With a zero id, updateLineupSelection does nothing until a
        // positive id is set.
        userId = intent.getIntExtra("id_user", 0);
        // teamId keeps this value from the intent. The selection callback below changes only
        // userId, so the fragments still receive the intent's team id.
        teamId = userId;


        week = intent.getIntExtra("week", 0);

        toolbar = findViewById(R.id.toolbar);
        setupToolbar();

        // getAllTeams must return at least 70 teams. The builder below reads indices 0 to 69
        // directly and throws IndexOutOfBoundsException on a shorter list.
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
        b_2 result = new c_2()
                .a(this)
                .a(toolbar)
                .a(new c.c.c.r.j.a_2[]{
                        new i_2().a(getResources().getString(R.string.CHOOSEATEAM)),
                        new g_2(),
                        new h_2().a(teams.get(0).getName()).a(teams.get(0).getBadge()),
                        new h_2().a(teams.get(1).getName()).a(teams.get(1).getBadge()),
                        new h_2().a(teams.get(2).getName()).a(teams.get(2).getBadge()),
                        new h_2().a(teams.get(3).getName()).a(teams.get(3).getBadge()),
                        new h_2().a(teams.get(4).getName()).a(teams.get(4).getBadge()),
                        new h_2().a(teams.get(5).getName()).a(teams.get(5).getBadge()),
                        new h_2().a(teams.get(6).getName()).a(teams.get(6).getBadge()),
                        new h_2().a(teams.get(7).getName()).a(teams.get(7).getBadge()),
                        new h_2().a(teams.get(8).getName()).a(teams.get(8).getBadge()),
                        new h_2().a(teams.get(9).getName()).a(teams.get(9).getBadge()),
                        new h_2().a(teams.get(10).getName()).a(teams.get(10).getBadge()),
                        new h_2().a(teams.get(11).getName()).a(teams.get(11).getBadge()),
                        new h_2().a(teams.get(12).getName()).a(teams.get(12).getBadge()),
                        new h_2().a(teams.get(13).getName()).a(teams.get(13).getBadge()),
                        new h_2().a(teams.get(14).getName()).a(teams.get(14).getBadge()),
                        new h_2().a(teams.get(15).getName()).a(teams.get(15).getBadge()),
                        new h_2().a(teams.get(16).getName()).a(teams.get(16).getBadge()),
                        new h_2().a(teams.get(17).getName()).a(teams.get(17).getBadge()),
                        new h_2().a(teams.get(18).getName()).a(teams.get(18).getBadge()),
                        new h_2().a(teams.get(19).getName()).a(teams.get(19).getBadge()),
                        new h_2().a(teams.get(20).getName()).a(teams.get(20).getBadge()),
                        new h_2().a(teams.get(21).getName()).a(teams.get(21).getBadge()),
                        new h_2().a(teams.get(22).getName()).a(teams.get(22).getBadge()),
                        new h_2().a(teams.get(23).getName()).a(teams.get(23).getBadge()),
                        new h_2().a(teams.get(24).getName()).a(teams.get(24).getBadge()),
                        new h_2().a(teams.get(25).getName()).a(teams.get(25).getBadge()),
                        new h_2().a(teams.get(26).getName()).a(teams.get(26).getBadge()),
                        new h_2().a(teams.get(27).getName()).a(teams.get(27).getBadge()),
                        new h_2().a(teams.get(28).getName()).a(teams.get(28).getBadge()),
                        new h_2().a(teams.get(29).getName()).a(teams.get(29).getBadge()),
                        new h_2().a(teams.get(30).getName()).a(teams.get(30).getBadge()),
                        new h_2().a(teams.get(31).getName()).a(teams.get(31).getBadge()),
                        new h_2().a(teams.get(32).getName()).a(teams.get(32).getBadge()),
                        new h_2().a(teams.get(33).getName()).a(teams.get(33).getBadge()),
                        new h_2().a(teams.get(34).getName()).a(teams.get(34).getBadge()),
                        new h_2().a(teams.get(35).getName()).a(teams.get(35).getBadge()),
                        new h_2().a(teams.get(36).getName()).a(teams.get(36).getBadge()),
                        new h_2().a(teams.get(37).getName()).a(teams.get(37).getBadge()),
                        new h_2().a(teams.get(38).getName()).a(teams.get(38).getBadge()),
                        new h_2().a(teams.get(39).getName()).a(teams.get(39).getBadge()),
                        new h_2().a(teams.get(40).getName()).a(teams.get(40).getBadge()),
                        new h_2().a(teams.get(41).getName()).a(teams.get(41).getBadge()),
                        new h_2().a(teams.get(42).getName()).a(teams.get(42).getBadge()),
                        new h_2().a(teams.get(43).getName()).a(teams.get(43).getBadge()),
                        new h_2().a(teams.get(44).getName()).a(teams.get(44).getBadge()),
                        new h_2().a(teams.get(45).getName()).a(teams.get(45).getBadge()),
                        new h_2().a(teams.get(46).getName()).a(teams.get(46).getBadge()),
                        new h_2().a(teams.get(47).getName()).a(teams.get(47).getBadge()),
                        new h_2().a(teams.get(48).getName()).a(teams.get(48).getBadge()),
                        new h_2().a(teams.get(49).getName()).a(teams.get(49).getBadge()),
                        new h_2().a(teams.get(50).getName()).a(teams.get(50).getBadge()),
                        new h_2().a(teams.get(51).getName()).a(teams.get(51).getBadge()),
                        new h_2().a(teams.get(52).getName()).a(teams.get(52).getBadge()),
                        new h_2().a(teams.get(53).getName()).a(teams.get(53).getBadge()),
                        new h_2().a(teams.get(54).getName()).a(teams.get(54).getBadge()),
                        new h_2().a(teams.get(55).getName()).a(teams.get(55).getBadge()),
                        new h_2().a(teams.get(56).getName()).a(teams.get(56).getBadge()),
                        new h_2().a(teams.get(57).getName()).a(teams.get(57).getBadge()),
                        new h_2().a(teams.get(58).getName()).a(teams.get(58).getBadge()),
                        new h_2().a(teams.get(59).getName()).a(teams.get(59).getBadge()),
                        new h_2().a(teams.get(60).getName()).a(teams.get(60).getBadge()),
                        new h_2().a(teams.get(61).getName()).a(teams.get(61).getBadge()),
                        new h_2().a(teams.get(62).getName()).a(teams.get(62).getBadge()),
                        new h_2().a(teams.get(63).getName()).a(teams.get(63).getBadge()),
                        new h_2().a(teams.get(64).getName()).a(teams.get(64).getBadge()),
                        new h_2().a(teams.get(65).getName()).a(teams.get(65).getBadge()),
                        new h_2().a(teams.get(66).getName()).a(teams.get(66).getBadge()),
                        new h_2().a(teams.get(67).getName()).a(teams.get(67).getBadge()),
                        new h_2().a(teams.get(68).getName()).a(teams.get(68).getBadge()),
                        new h_2().a(teams.get(69).getName()).a(teams.get(69).getBadge()),
                })
                .a(new b_2.a_2() {
                    @Override
                    public boolean a(View view, int position, c.c.c.r.j.a_2 drawerItem) {
                        // The selected entry's id replaces userId. From then on,
                        // updateLineupSelection runs its check whenever the id is positive.
                        userId = (int) drawerItem.a();
                        //Navigation bar
                        bottomNavigation = findViewById(R.id.bottom_navigation);
                        fragmentManager = h();
                        // Get OnNavigationItemSelectedListener object with an anonymous inner class
                        if (bottomNavigation != null) {
                            bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.d_2() {
                                @Override
                                public boolean a(MenuItem item) {
                                    Fragment fragment = null;
                                    Fragment _fragment2 = null;
                                    Fragment _fragment3 = null;
                                    SquadStrategyFragment2 lastWeekStrategyFragment = null;
                                    androidx.fragment.app.n transaction;
                                    switch (item.getItemId()) {
                                        case R.id.action_squad_lineup:
                                            // selectedTab records which branch built a fragment,
                                            // so the commit below adds the matching one. The other
                                            // fragment variables stay null.
                                            selectedTab = 1;
                                            fragment = LineupFragment.newInstance();
                                            Bundle args3 = new Bundle();
                                            args3.putInt("team_id", teamId);
                                            fragment.m(args3);
                                            // The toolbar navigation icon is cleared on every tab.
                                            toolbar.setNavigationIcon(null);
                                            break;
                                        case R.id.action_squad_formation:
                                            selectedTab = 2;
                                            _fragment2 = SquadFormationFragment.newInstance();
                                            Bundle args = new Bundle();
                                            args.putInt("team_id", teamId);
                                            _fragment2.m(args);
                                            toolbar.setNavigationIcon(null);
                                            break;
                                        case R.id.action_squad_strategy:
                                            selectedTab = 3;
                                            // Before week 27 the strategy tab gets the team id.
                                            // From week 27 on a different fragment is built and
                                            // receives no arguments.
                                            if (week < 27) {
                                                _fragment3 = SquadStrategyFragment.newInstance();
                                                Bundle args2 = new Bundle();
                                                args2.putInt("team_id", teamId);
                                                _fragment3.m(args2);
                                                toolbar.setNavigationIcon(null);
                                            } else {
                                                lastWeekStrategyFragment = SquadStrategyFragment2.newInstance();
                                                toolbar.setNavigationIcon(null);
                                            }
                                            break;
                                    }
                                    transaction = fragmentManager.a();
                                    if (selectedTab == 1) {
                                        transaction.a(R.id.container_squad, fragment);
                                        transaction.a();
                                    } else if (selectedTab == 2) {
                                        transaction.a(R.id.container_squad, _fragment2);
                                        transaction.a();
                                    } else {
                                        if (week == 27) {
                                            transaction.a(R.id.container_squad, lastWeekStrategyFragment);
                                            transaction.a();
                                        } else {
                                            transaction.a(R.id.container_squad, _fragment3);
                                            transaction.a();
                                        }
                                    }
                                    return true;
                                }
                            });
                        }
                        // Tapping the first tab runs the listener above, so a tab is shown as soon
                        // as an entry is chosen. This depends on the lineup item being first in
                        // the bottom navigation menu.
                        View tabLinup = ((com.google.android.material.bottomnavigation.c_2) bottomNavigation.getChildAt(0)).getChildAt(0);
                        tabLinup.performClick();
                        return false;
                    }
                })
                .a();
        // Kept so onBackPressed can query and dismiss it before falling back to the default back
        // behaviour.
        backPressHandler = result;

        result.b(userId);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.lineup_menu, menu);
        // Every icon in the inflated menu is tinted with the primary colour. Items without an icon
        // are skipped.
        for (int i = 0; i < menu.size(); i++) {
            Drawable drawable = menu.getItem(i).getIcon();
            if (drawable != null) {
                // mutate() gives this icon its own drawable state, so the colour filter does not
                // tint other places that share the same resource.
                drawable.mutate();
                drawable.setColorFilter(getResources().getColor(R.color.primary), PorterDuff.Mode.SRC_ATOP);
            }
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_lineup:

                LayoutInflater factory = LayoutInflater.from(Squad.this);

                // The view is inflated with no parent because the dialog attaches it through
                // setView.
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
        // true is returned for every item, including ids not handled by the switch.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The lineup check runs on every resume, so changes made while the screen was away show up
        // on return.
        updateLineupSelection();
    }

    public void updateLineupSelection() {
        // The check runs only for a positive user id. This skips the default of 0 from the intent.
        if (userId > 0) {
            boolean lineupCompleta = isValidLineup();

            if (!lineupCompleta) {
                bottomNavigation.a(R.id.action_squad_lineup);
            } else {
                bottomNavigation.c(R.id.action_squad_lineup);
            }
        }
    }
}
