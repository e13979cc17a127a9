/*
 * Hosts two training tabs in a bottom navigation bar, swapping TrainingFragment or
 * TrainingProgressFragment into the container_training view. Both fragments receive the "id_user"
 * intent extra under the "team_id" argument key. The listener records the chosen tab in
 * selectedTab and uses it to pick which fragment to commit. onCreate ends by clicking the first
 * menu item, so the first tab loads at start.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class Training extends AppCompatActivity {

    /**
     * 1 means the training fragment and 2 the progress fragment. The listener reads it right after
     * its switch sets it.
     */
    private int selectedTab = 1;
    private int userId;
    private FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_training);

        Intent i = getIntent();
        // Falls back to 0 when the intent carries no "id_user" extra.
        userId = i.getIntExtra("id_user", 0);

        BottomNavigationView bottomNavigationView = findViewById(R.id.bottom_navigation);

        fragmentManager = getSupportFragmentManager();

        if ( bottomNavigationView != null) {

            bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {

                @Override
                public boolean onNavigationItemSelected(MenuItem item) {
                    Fragment userFragment = null;
                    Fragment adminFragment = null;
                    int id = item.getItemId();
                    switch (id) {
                        case R.id.action_training_straining:
                            userFragment = TrainingFragment.newInstance();
                            Bundle args1 = new Bundle();
                            args1.putInt("team_id", userId);
                            userFragment.setArguments(args1);
                            selectedTab = 1;
                            break;
                        case R.id.action_training_progress:
                            adminFragment = TrainingProgressFragment.newInstance();
                            Bundle args2 = new Bundle();
                            args2.putInt("team_id", userId);
                            adminFragment.setArguments(args2);
                            selectedTab = 2;
                            break;
                    }

                    // Show the fragment of the selected tab in the container
                    FragmentTransaction transaction = fragmentManager.beginTransaction();

                    // replace removes whatever fragment the container held, so only the selected
                    // tab's fragment stays attached.
                    if (selectedTab == 1) {
                        transaction.replace(R.id.container_training, userFragment);
                        transaction.commit();
                    } else {
                        transaction.replace(R.id.container_training, adminFragment);
                        transaction.commit();
                    }

                    return true;
                }


            });
        }

        // Select the first tab on start
        BottomNavigationMenuView viewRoot = (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);
        // performClick on the first item view runs the listener just as a tap would, loading
        // TrainingFragment. The bar's first child is its menu view, whose children are the item
        // views.
        viewRoot.getChildAt(0).performClick();

    }

}
