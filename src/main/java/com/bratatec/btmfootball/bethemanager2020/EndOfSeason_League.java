/*
 * Shows the end-of-season league table for one division, with teams ordered by final place, and a
 * tab strip to switch divisions. The starting division comes from the "div_user" extra, and tab
 * index i shows division i+1. A tab change reloads the teams in onStartTabSelected, then
 * onEndTabSelected rebuilds the adapter. The continue button opens the rewards screen and closes
 * this one.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.gigamole.navigationtabstrip.NavigationTabStrip;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class EndOfSeason_League extends AppCompatActivity implements View.OnClickListener {

    protected Button continueButton;
    /**
     * 1-based division on screen; 0 when the extra is absent.
     */
    int division;

    LeagueTableAdapter adapter = null;
    ListView listView = null;
    private ArrayList<Team> leagueTeams = new ArrayList<>();

    private void loadLeagueTeams() {
        TeamDatabase database = new TeamDatabase(this);
        leagueTeams = database.getTeamsByDivision(division);
        Comparator positionComparator = new Comparator() {
            @Override
            public int compare(Object o, Object o2) {
                Team i = (Team) o;
                Team i2 = (Team) o2;
                // Ascending place, so the team in first place heads the table.
                return i.getPlace() - i2.getPlace();
            }
        };
        Collections.sort(leagueTeams, positionComparator);
        database.close();
    }

    @Override
    public void onClick(View view) {
        if (view == continueButton) {
            Intent pageIntent = new Intent(EndOfSeason_League.this, EndOfSeason_Rewards.class);
            startActivity(pageIntent);
            // Finishing removes this screen, so going back from the rewards screen does not return
            // here.
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_end_of_season_league);

        Intent intent = getIntent();
        division = intent.getIntExtra("div_user", 0);

        loadLeagueTeams();
        adapter = new LeagueTableAdapter(this, leagueTeams, division);

        continueButton = (Button) findViewById(R.id.bt_continue);
        continueButton.setOnClickListener(this);

        listView = (ListView) findViewById(R.id.listview_league);
        listView.setAdapter(adapter);
        NavigationTabStrip divisionsTabStrip = (NavigationTabStrip) findViewById(R.id.fixtures_league_tabstrip);
        // Tabs are zero-based, so division 3 selects tab 2; no listener is attached yet, so this
        // triggers no reload.
        divisionsTabStrip.setTabIndex(division-1, true);

        divisionsTabStrip.setOnTabStripSelectedIndexListener(new NavigationTabStrip.OnTabStripSelectedIndexListener() {
            @Override
            public void onStartTabSelected(String title, int index) {
                int newDiv= index+1;
                // Reselecting the division already shown skips the database read.
                if (newDiv!= division) {
                    division = newDiv;
                    loadLeagueTeams();
                }
            }

            @Override
            public void onEndTabSelected(String title, int index) {
                    // Runs even when no reload happened; a new adapter is needed because
                    // loadLeagueTeams assigns a new list that the old adapter does not hold.
                    adapter = new LeagueTableAdapter(EndOfSeason_League.this, leagueTeams, division);
                    listView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
            }
        });
    }

}
