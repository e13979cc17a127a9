/*
 * Shows the market screen with a bottom navigation bar that swaps two fragments in one container,
 * passing each the team id from the starting Intent. The listener builds a MarketBuyFragment or a
 * MarketSearchFragment3 with a "team_id" argument, records the choice in selectedTab and replaces
 * the container's contents. onCreate ends by clicking the bar's first item, so the container is
 * filled without user input.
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

public class Marketplace_buy extends AppCompatActivity {

    private FragmentManager fragmentManager;
    /**
     * 1 for the marketplace item and 2 for search; the listener sets it before building the
     * transaction.
     */
    private int selectedTab = 1;
    private int teamId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_market);

        Intent intent = getIntent();
        // Read from the "id_user" extra, with 0 when the extra is absent; it is forwarded
        // unchanged as "team_id" to whichever fragment is created.
        teamId = intent.getIntExtra("id_user", 0);

        BottomNavigationView bottomNavigationView = findViewById(R.id.bottom_navigation);

        fragmentManager = getSupportFragmentManager();

        if (bottomNavigationView != null) {
            bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(MenuItem item) {
                    Fragment selectedFragment = null;

                    // Arguments are set on each new instance before the transaction adds it,
                    // because a fragment's arguments must be supplied before it is attached.
                    switch (item.getItemId()) {
                        case R.id.action_market_marketplace:
                            selectedFragment = MarketBuyFragment.newInstance();
                            Bundle MarketBuyFragment = new Bundle();
                            MarketBuyFragment.putInt("team_id", teamId);
                            selectedFragment.setArguments(MarketBuyFragment);

                            selectedTab = 1;
                            break;


                        case R.id.action_market_search:
                            selectedFragment = MarketSearchFragment3.newInstance();
                            Bundle bundle = new Bundle();
                            bundle.putInt("team_id", teamId);
                            selectedFragment.setArguments(bundle);
                            selectedTab = 2;
                            break;

                    }

                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    if (selectedTab == 1) {
                        fragmentTransaction.replace(R.id.container_market, selectedFragment);
                        fragmentTransaction.commit(); // save the changes
                    } else {
                        fragmentTransaction.replace(R.id.container_market, selectedFragment);
                        fragmentTransaction.commit(); // save the changes
                    }
                    return true;
                }
            });
        }
        // select the first tab
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);
        // The bar's first child is its menu view, and that view's first child is the first item;
        // performClick simulates a tap on it, so the container starts filled.
        View itemView = menuView.getChildAt(0);
        itemView.performClick();
    }
}
