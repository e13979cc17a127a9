/*
 * Hosts two search fragments in one container and swaps them when a NavigationTabStrip tab is
 * chosen: index 0 shows MarketSearchFragment, and any other index shows MarketSearchFragment2.
 * onCreate registers the listener, selects tab 0 and attaches MarketSearchFragment directly, so
 * the container starts filled.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gigamole.navigationtabstrip.NavigationTabStrip;

public class Marketplace_Search extends AppCompatActivity {

    private FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marketplace__search);


        fragmentManager = getSupportFragmentManager();


        NavigationTabStrip navigationTabStrip = findViewById(R.id.marketplace_search_tabstrip);
        navigationTabStrip.setOnTabStripSelectedIndexListener(new NavigationTabStrip.OnTabStripSelectedIndexListener() {
            @Override
            public void onStartTabSelected(String title, int index) {
                if (index == 0) {
                    // replace removes whatever the container holds, so switching tabs does not
                    // stack fragments; a fresh instance is created on every selection.
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.container_SEARCHmarketplace, MarketSearchFragment.newInstance());
                    fragmentTransaction.commit(); // save the changes
                } else {
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.container_SEARCHmarketplace, MarketSearchFragment2.newInstance());
                    fragmentTransaction.commit(); // save the changes
                }
            }

            @Override
            public void onEndTabSelected(String title, int index) {
            }

        });

        navigationTabStrip.setTabIndex(0, true);

        // Attaches the first fragment here as well, so the container matches the selected tab 0
        // once onCreate returns.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.container_SEARCHmarketplace, MarketSearchFragment.newInstance());
        fragmentTransaction.commit(); // save the changes


    }
}
