/*
 * Hosts the finance screens: a bottom navigation bar swaps five fragments into one container, and
 * most of them receive the managed team's id as "team_id". The team id comes from the launching
 * Intent's "id_user" extra. onCreate simulates a tap on the first menu item so a fragment is shown
 * at once. Each onResume counts how many of the team's TV-rights and sponsor ids are zero and
 * shows that count as a badge on the sponsors tab.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class Finances extends AppCompatActivity {

    private BottomNavigationView bottomNavigation;
    private FragmentManager fragmentManager;
    /**
     * Tab codes set by the listener: 1 finances, 2 sponsors, 3 prizes, 4 wages, 5 transfers; the
     * value persists between selections.
     */
    private int selectedTab = 0;
    private int teamId = 0;
    private boolean isDataComplete = false;
    /**
     * Only ever incremented by updateDataStatus, so callers reset it to zero first.
     */
    private int missingDataCount = 0;

    /**
     * Reads the five TV-rights and sponsor ids for the team; a zero id counts as missing.
     */
    private void updateDataStatus() {

        //Update if all sponsors and TV rights are complete or not
        TeamDatabase databaseStadium = new TeamDatabase(this);
        int tvRights = databaseStadium.getTvRightsId(teamId);
        int stadSponsor = databaseStadium.getStadiumSponsorId(teamId);
        int shirtSponsor = databaseStadium.getShirtSponsorId(teamId);
        int otherSponsor1 = databaseStadium.getSponsorOther1Id(teamId);
        int otherSponsor2 = databaseStadium.getSponsorOther2Id(teamId);
        databaseStadium.close();

        // The product is zero when any id is zero, so isDataComplete means all five are set.
        int missingTmp = tvRights*stadSponsor*shirtSponsor*otherSponsor1*otherSponsor2;
        isDataComplete = missingTmp != 0;

        if (tvRights == 0) {
            missingDataCount = missingDataCount + 1;
        }
        if (stadSponsor == 0) {
            missingDataCount = missingDataCount + 1;
        }
        if (shirtSponsor == 0) {
            missingDataCount = missingDataCount + 1;
        }
        if (otherSponsor1 == 0) {
            missingDataCount = missingDataCount + 1;
        }
        if (otherSponsor2 == 0) {
            missingDataCount = missingDataCount + 1;
        }



    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_finances);

        bottomNavigation = (BottomNavigationView) findViewById(R.id.bottom_navigation);

        //Get the id of the team being managed
        if (teamId == 0) {
            // The field starts at 0, so the id is taken from the "id_user" extra, with 0 when the
            // extra is absent.
            Intent mIntent = getIntent();
            teamId = mIntent.getIntExtra("id_user", 0);
        }

        fragmentManager = getSupportFragmentManager();

        if(bottomNavigation != null) {
            bottomNavigation.setOnNavigationItemSelectedListener(
                    new BottomNavigationView.OnNavigationItemSelectedListener() {
                        @Override
                        public boolean onNavigationItemSelected(MenuItem item) {

                            Fragment transfersFragment = null;
                            Fragment sponsorsFragment = null;
                            Fragment financesFragment = null;
                            Fragment prizesFragment = null;
                            Fragment wagesFragment = null;

                            // Each case builds only its own fragment, leaving the other four null,
                            // and records which one in selectedTab.
                            switch (item.getItemId()) {

                                case R.id.action_finances_transfers:

                                    transfersFragment = TransfersFragment.newInstance();

                                    //Pass variables to fragment
                                    Bundle args3 = new Bundle();
                                    args3.putInt("team_id", teamId);
                                    transfersFragment.setArguments(args3);

                                    selectedTab = 5;
                                    break;

                                case R.id.action_finances_finances:

                                    financesFragment = FinancesFragment.newInstance();

                                    //Pass variables to fragment
                                    Bundle args = new Bundle();
                                    args.putInt("team_id", teamId);
                                    financesFragment.setArguments(args);

                                    selectedTab = 1;
                                    break;

                                case R.id.action_finances_wages:

                                    wagesFragment = FinancesWagesFragment.newInstance();

                                    //Pass variables to fragment
                                    Bundle args5 = new Bundle();
                                    args5.putInt("team_id", teamId);
                                    wagesFragment.setArguments(args5);

                                    selectedTab = 4;
                                    break;

                                case R.id.action_finances_prizes:

                                    // The prizes fragment is the only one created without a
                                    // "team_id" argument.
                                    prizesFragment = FinancesPrizesFragment.newInstance();

                                    selectedTab = 3;
                                    break;

                                case R.id.action_finances_sponsors:

                                    sponsorsFragment = SponsorsFragment.newInstance();

                                    //Pass variables to fragment
                                    Bundle args2 = new Bundle();
                                    args2.putInt("team_id", teamId);
                                    sponsorsFragment.setArguments(args2);

                                    selectedTab = 2;
                                    break;

                            }

                            // replace() removes whatever fragment is in container_finances, so
                            // only one tab's fragment is shown at a time.
                            FragmentTransaction transaction = fragmentManager.beginTransaction();

                            if (selectedTab == 1) {

                                transaction.replace(R.id.container_finances, financesFragment);
                                transaction.commit();

                            } else if (selectedTab == 2) {

                                transaction.replace(R.id.container_finances, sponsorsFragment);
                                transaction.commit();
                            } else if (selectedTab == 3) {

                                transaction.replace(R.id.container_finances, prizesFragment);
                                transaction.commit();
                            } else if (selectedTab == 4) {

                                transaction.replace(R.id.container_finances, wagesFragment);
                                transaction.commit();
                            } else {

                                // Reached for code 5, the transfers tab.
                                transaction.replace(R.id.container_finances, transfersFragment);
                                transaction.commit();
                            }

                            return true;
                        }
                    });
        }

        BottomNavigationView bottomNavigationView = bottomNavigation;

        // The menu view is the navigation bar's first child, and its first child is the first
        // item's view.
        BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);
        final View view = bottomNavigationMenuView.getChildAt(0);

        // Simulating the tap runs the listener above, so a fragment fills the container when the
        // screen opens.
        view.performClick();

    }

    @Override
    public void onResume(){
        super.onResume();

        // A team id of 0 means none was passed, so the badge is left unchanged.
        if (teamId > 0) {
            // Reset before each recount, since updateDataStatus only adds to it and onResume runs
            // on every return to the screen.
            missingDataCount = 0;
            updateDataStatus();

            if (!isDataComplete) {
                // The badge shows how many of the five ids are still zero, e.g. 2 when the shirt
                // sponsor and one other sponsor are unset.
                bottomNavigation.getOrCreateBadge(R.id.action_finances_sponsors).setNumber(missingDataCount);
            } else {
                bottomNavigation.removeBadge(R.id.action_finances_sponsors);
            }
        }
    }
}
