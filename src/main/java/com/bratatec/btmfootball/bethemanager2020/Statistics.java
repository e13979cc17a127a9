package com.bratatec.btmfootball.bethemanager2020;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.SectionDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

/**
 * Statistics.java - Statistics are shown depending on what the menu selection is
 */
public class Statistics extends AppCompatActivity {

    private Toolbar toolbar;
    /**
     * This starts at 1 so the team list built in onCreate counts as current. The first drawer pick
     * then opens the team tab without a rebuild.
     */
    private int selectedTab = 1; // Tracks which statistics tab is currently display to avoid unnecessary menu refreshing
    protected BottomNavigationView bottomNavigation; // Allows access to the bottom navigation
    private FragmentManager fragmentManager; // Manages the fragments for the tabs
    /**
     * Set from the drawer item's identifier and read once by the next tab switch, which then
     * resets it to 0.
     */
    private int pendingOpc = 0; // Tracks which menu option was selected to open each new screen with the correct instructions
    private ActionBar actionBar; // Dictates the apps menu settings
    /**
     * This stays null until the end of onCreate.
     */
    private Drawer drawer = null;

    /**
     * This sets the toolbar as the action bar and shows the menu icon. getSupportActionBar can
     * return null, so the action bar calls are guarded.
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_menu_24dp); // Shows the three bars menu icon to activate the drawer
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        toolbar.setTitle("");
        toolbar.setSubtitle("");
    }

    @Override
    public void onBackPressed() {
        //handle the back press :D close the drawer first and if the drawer is closed close the activity
        if (drawer != null && drawer.isDrawerOpen()) {
            // This branch is taken only when the drawer exists and reports itself as open.
            // Otherwise the back press closes the activity.
            drawer.closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Orientation is fixed before the layout is set, so the screen is only ever built in
        // portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // Forces portrait orientation
        setContentView(R.layout.activity_statistics);

        // The toolbar must be found before setupToolbar, which passes it to setSupportActionBar.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setupToolbar();
        DrawerBuilder materialDrawerBuilder = new DrawerBuilder();
        // Initialise the materialDrawerBuilder array creating a starter drawer which is for statistics
        materialDrawerBuilder.withActivity(this);
        // The drawer is tied to this toolbar, whose icon is set in setupToolbar.
        materialDrawerBuilder.withToolbar(toolbar);
        // These items must match the team rebuild in the listener: same strings, identifiers 0L to
        // 7L, and the same order. That rebuild is skipped while selectedTab is still 1.
        materialDrawerBuilder.addDrawerItems(
                new SectionDrawerItem().withName(getResources().getString(R.string.CHOOSEASTATISTIC)),
                new DividerDrawerItem(),
                new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_team_0)).withIdentifier(0L),
                new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_team_1)).withIdentifier(1L),
                new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_team_2)).withIdentifier(2L),
                new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_team_3)).withIdentifier(3L),
                new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_team_4)).withIdentifier(4L),
                new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_team_5)).withIdentifier(5L),
                new PrimaryDrawerItem().withName(getResources().getString(R.string.SquadValue)).withIdentifier(6L),
                new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_team_7)).withIdentifier(7L)
        );
        // The drawer's listener sets up the bottom navigation listener on every pick and then
        // clicks the current tab, so a drawer choice always goes through the tab switch.
        materialDrawerBuilder.withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
            // The list logic is set which menu option is selected by the user within this drawer
            @Override
            public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
                // These lookups and the listener registration below repeat on every drawer pick.
                // They stay correct because each run replaces the previous listener.
                bottomNavigation = (BottomNavigationView) findViewById(R.id.bottom_navigation);
                fragmentManager = getSupportFragmentManager();
                // Drawer identifiers run from 0L to 12L, so the cast to int never truncates.
                pendingOpc = (int) drawerItem.getIdentifier(); // Casting the identifier of drawerItem as an integer to see what drawerItem was selected
                if (bottomNavigation != null) {
                    bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
                        @Override
                        public boolean onNavigationItemSelected(MenuItem item) {
                            // Only the variable for the chosen tab is assigned. The others stay
                            // null, and the transaction below reads only the one that matches
                            // selectedTab.
                            Fragment selectedFragment = null, secondFragment = null, thirdFragment = null, fourthFragment = null, fifthFragment = null;

                            switch (item.getItemId()) {
                                case R.id.action_statistics_squad:
                                    selectedFragment = StatisticsTeamsFragment.newInstance(); // First tab fragment
                                    // Each tab passes its statistic under its own key, and the
                                    // fragment receives it as its arguments.
                                    Bundle information = new Bundle(); // We pass the opc into the fragment so the fragment knows
                                    information.putInt("team_opc", pendingOpc); // which part it needs to display
                                    selectedFragment.setArguments(information);
                                    // This reset runs before the drawer rebuild below. A rebuilt
                                    // drawer is therefore always given identifier 0, the first
                                    // statistic of the new tab.
                                    pendingOpc = 0; // Reset the pending opc so it does not log through and confuse the logic

                                    // The list is rebuilt only when the tab changes. Picking the
                                    // same tab again keeps the current items and highlight.
                                    if (selectedTab != 1) { // selectedTab is what tab we are currently in, we are not currently
                                        // in tab 1 which means we should switch it to a team statistic
                                        // It tracks which options of the drawer to activate
                                        drawer.removeAllItems();
                                        // Position 0 holds the header and position 1 the divider.
                                        // Statistics start at position 2, so each position is its
                                        // identifier plus 2.
                                        drawer.addItemAtPosition(new SectionDrawerItem().withName(getResources().getString(R.string.CHOOSEASTATISTIC)), 0);
                                        drawer.addItemAtPosition(new DividerDrawerItem(), 1);
                                        drawer.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_team_0)).withIdentifier(0L), 2);
                                        drawer.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_team_1)).withIdentifier(1L), 3);
                                        drawer.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_team_2)).withIdentifier(2L), 4);
                                        drawer.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_team_3)).withIdentifier(3L), 5);
                                        drawer.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_team_4)).withIdentifier(4L), 6);
                                        drawer.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_team_5)).withIdentifier(5L), 7);
                                        drawer.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.SquadValue)).withIdentifier(6L), 8);
                                        drawer.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_team_7)).withIdentifier(7L), 9);
                                        // pendingOpc is 0 here, so the first statistic of the new
                                        // list is the one passed.
                                        drawer.setSelection(pendingOpc);
                                    }
                                    selectedTab = 1; // As we swapped from another tab or the same tab to the team tab
                                    // update the tracker

                                    if (actionBar != null) {
                                        // The same toolbar setup as setupToolbar runs again on
                                        // every tab switch.
                                        actionBar.setHomeAsUpIndicator(R.drawable.ic_menu_24dp);
                                        actionBar.setDisplayHomeAsUpEnabled(true);
                                        actionBar.setDisplayShowTitleEnabled(false);
                                    }
                                    break;
                                // The player list has ten statistics with identifiers 0L to 9L, at
                                // positions 2 to 11.
                                case R.id.action_statistics_player:
                                    secondFragment = PlayerStatisticsFragment.newInstance(); // Second tab fragment
                                    Bundle information2 = new Bundle(); // We pass the opc into the fragment so the fragment knows
                                    information2.putInt("player_opc", pendingOpc); // which part it needs to display
                                    secondFragment.setArguments(information2);
                                    pendingOpc = 0; // Reset the pending opc so it does not log through and confuse the logic

                                    // Tab 2 is the player tab.
                                    if (selectedTab != 2) {
                                        // selectedTab is what tab we are currently in, we are not currently in tab 2 which means
                                        // we should switch it to a player statistic.  It tracks which options of the drawer to activate
                                        drawer.removeAllItems();
                                        drawer.addItemAtPosition(new SectionDrawerItem().withName(getResources().getString(R.string.CHOOSEASTATISTIC)), 0);
                                        drawer.addItemAtPosition(new DividerDrawerItem(), 1);
                                        drawer.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_player_0)).withIdentifier(0L), 2);
                                        drawer.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_player_1)).withIdentifier(1L), 3);
                                        drawer.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_player_assists)).withIdentifier(2L), 4);
                                        drawer.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_player_alltimeassists)).withIdentifier(3L), 5);
                                        drawer.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_player_2)).withIdentifier(4L), 6);
                                        drawer.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_player_3)).withIdentifier(5L), 7);
                                        drawer.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_player_4)).withIdentifier(6L), 8);
                                        drawer.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_player_5)).withIdentifier(7L), 9);
                                        drawer.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_player_6)).withIdentifier(8L), 10);
                                        drawer.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.Salary)).withIdentifier(9L), 11);
                                        drawer.setSelection(pendingOpc);
                                    }
                                    selectedTab = 2;

                                    if (actionBar != null) {
                                        actionBar.setHomeAsUpIndicator(R.drawable.ic_menu_24dp);
                                        actionBar.setDisplayHomeAsUpEnabled(true);
                                        actionBar.setDisplayShowTitleEnabled(false);
                                    }
                                    break;
                                // The transfers fragment is kept in fourthFragment but is tab 5.
                                // The transaction below reaches it through the final else.
                                case R.id.action_statistics_transfers:
                                    fourthFragment = TransferStatisticsFragment.newInstance(); // Fifth tab fragment
                                    Bundle information4 = new Bundle(); // We pass the opc into the fragment so the fragment knows
                                    information4.putInt("transfer_opc", pendingOpc); // which part it needs to display
                                    fourthFragment.setArguments(information4);
                                    pendingOpc = 0; // Reset the pending opc so it does not log through and confuse the logic

                                    // Tab 5 is the transfers tab, and its list has identifiers 0L
                                    // to 9L at positions 2 to 11.
                                    if (selectedTab != 5) {
                                        // selectedTab is what tab we are currently in, we are not currently in tab 5 which means
                                        // we should switch it to a transfers statistic.  It tracks which options of the drawer to activate
                                        drawer.removeAllItems();
                                        drawer.addItemAtPosition(new SectionDrawerItem().withName(getResources().getString(R.string.CHOOSEASTATISTIC)), 0);
                                        drawer.addItemAtPosition(new DividerDrawerItem(), 1);
                                        drawer.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_transfer_0)).withIdentifier(0L), 2);
                                        drawer.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_transfer_1)).withIdentifier(1L), 3);
                                        drawer.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_transfer_2)).withIdentifier(2L), 4);
                                        drawer.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_transfer_3)).withIdentifier(3L), 5);
                                        drawer.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_transfer_4)).withIdentifier(4L), 6);
                                        drawer.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_transfer_5)).withIdentifier(5L), 7);
                                        drawer.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_transfer_6)).withIdentifier(6L), 8);
                                        drawer.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_transfer_7)).withIdentifier(7L), 9);
                                        drawer.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_transfer_8)).withIdentifier(8L), 10);
                                        drawer.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_transfer_9)).withIdentifier(9L), 11);
                                        drawer.setSelection(pendingOpc);
                                    }
                                    if (actionBar != null) {
                                        actionBar.setHomeAsUpIndicator(R.drawable.ic_menu_24dp);
                                        actionBar.setDisplayHomeAsUpEnabled(true);
                                        actionBar.setDisplayShowTitleEnabled(false);
                                    }
                                    selectedTab = 5;
                                    break;
                                // The manager list is the longest: identifiers 0L to 12L at
                                // positions 2 to 14.
                                case R.id.action_statistics_manager:
                                    thirdFragment = StatisticsManagerFragment.newInstance(); // Third tab fragment
                                    Bundle information3 = new Bundle(); // We pass the opc into the fragment
                                    information3.putInt("manager_opc", pendingOpc); // so the fragment knows which
                                    thirdFragment.setArguments(information3); // part it needs to display
                                    pendingOpc = 0; // Reset the pending opc so it does not log through and confuse the logic

                                    if (selectedTab != 3) {
                                        // selectedTab is what tab we are currently in, we are not currently in tab 3 which means
                                        // we should switch it to a manager statistic.  It tracks which options of the drawer to activate
                                        drawer.removeAllItems();
                                        drawer.addItemAtPosition(new SectionDrawerItem().withName(getResources().getString(R.string.CHOOSEASTATISTIC)), 0);
                                        drawer.addItemAtPosition(new DividerDrawerItem(), 1);
                                        drawer.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_manager_0)).withIdentifier(0L), 2);
                                        drawer.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_manager_1)).withIdentifier(1L), 3);
                                        drawer.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_manager_2)).withIdentifier(2L), 4);
                                        drawer.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_manager_3)).withIdentifier(3L), 5);
                                        drawer.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_manager_4)).withIdentifier(4L), 6);
                                        drawer.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_manager_5)).withIdentifier(5L), 7);
                                        drawer.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_manager_6)).withIdentifier(6L), 8);
                                        drawer.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_manager_7)).withIdentifier(7L), 9);
                                        drawer.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_manager_8)).withIdentifier(8L), 10);
                                        drawer.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_manager_9)).withIdentifier(9L), 11);
                                        drawer.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_manager_10)).withIdentifier(10L), 12);
                                        drawer.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_manager_11)).withIdentifier(11L), 13);
                                        drawer.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_manager_12)).withIdentifier(12L), 14);
                                        drawer.setSelection(pendingOpc);
                                    }
                                    if (actionBar != null) {
                                        actionBar.setHomeAsUpIndicator(R.drawable.ic_menu_24dp);
                                        actionBar.setDisplayHomeAsUpEnabled(true);
                                        actionBar.setDisplayShowTitleEnabled(false);
                                    }
                                    selectedTab = 3;
                                    break;
                                // The stadium fragment is kept in fifthFragment but is tab 4. Its
                                // list has only three statistics, identifiers 0L to 2L.
                                case R.id.action_statistics_stadium:
                                    fifthFragment = StatisticsStadiumFragment.newInstance(); // Fourth tab fragment
                                    Bundle information5 = new Bundle(); // We pass the opc into the fragment so the fragment knows
                                    information5.putInt("stadium_opc", pendingOpc); // which part it needs to display
                                    fifthFragment.setArguments(information5);
                                    pendingOpc = 0; // Reset the pending opc so it does not log through and confuse the logic

                                    if (selectedTab != 4) {
                                        // selectedTab is what tab we are currently in, we are not currently in tab 4 which means
                                        // we should switch it to a stadium statistic.  It tracks which options of the drawer to activate
                                        drawer.removeAllItems();
                                        drawer.addItemAtPosition(new SectionDrawerItem().withName(getResources().getString(R.string.CHOOSEASTATISTIC)), 0);
                                        drawer.addItemAtPosition(new DividerDrawerItem(), 1);
                                        drawer.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.AverageAttendance)).withIdentifier(0L), 2);
                                        drawer.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.Capacity)).withIdentifier(1L), 3);
                                        drawer.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.percentFull)).withIdentifier(2L), 4);
                                        drawer.setSelection(pendingOpc);
                                    }
                                    selectedTab = 4;
                                    if (actionBar != null) {
                                        actionBar.setHomeAsUpIndicator(R.drawable.ic_menu_24dp);
                                        actionBar.setDisplayHomeAsUpEnabled(true);
                                        actionBar.setDisplayShowTitleEnabled(false);
                                    }
                                    break;
                            }
                            // The switch above has just set selectedTab, so this chain picks the
                            // fragment built in that branch. Any value other than 1 to 4 falls
                            // through to the transfers fragment.
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            if (selectedTab == 1) {
                                // The new fragment replaces whatever is in the container, so only
                                // one statistics fragment is shown at a time.
                                transaction.replace(R.id.container_statistics, selectedFragment);
                                transaction.commit();
                            } else if (selectedTab == 2) {
                                transaction.replace(R.id.container_statistics, secondFragment);
                                transaction.commit();
                            } else if (selectedTab == 3) {
                                transaction.replace(R.id.container_statistics, thirdFragment);
                                transaction.commit();
                            } else if (selectedTab == 4) {
                                transaction.replace(R.id.container_statistics, fifthFragment);
                                transaction.commit();
                            } else {
                                transaction.replace(R.id.container_statistics, fourthFragment);
                                transaction.commit();
                            }
                            return true;
                        }
                    }); // When an item is selected the corresponding statistics fragment should open
                }
                BottomNavigationMenuView firstTabNav = (BottomNavigationMenuView) bottomNavigation.getChildAt(0);
                // selectedTab is 1-based and child views are 0-based, so tab 5 maps to child 4.
                // This only works while the bottom menu lists squad, player, manager, stadium and
                // transfers in that order.
                View firstTab = firstTabNav.getChildAt(selectedTab - 1);
                // Clicking the current tab runs the bottom navigation listener again. pendingOpc
                // still holds the drawer choice at that point, so the click is how that choice
                // reaches the new fragment.
                firstTab.performClick();
                // This value is what the drawer receives from its item listener after the tab
                // click has run.
                return false;
            }
        });
        // drawer is assigned only here. onBackPressed checks it for null, while the listeners
        // assume it was built before any item could be picked.
        drawer = materialDrawerBuilder.build();
        // pendingOpc is still 0 at this point, so the drawer opens on the first team statistic.
        drawer.setSelection(pendingOpc);
    }


}
