/*
 * Shows an end-of-season list of clubs the user can pick from, in a portrait screen with one tab
 * per division. On creation it reads the user's division and starts from the division numbered one
 * above it, capped at 5. It builds tab titles from that division through 5 and fills the list from
 * two database reads: the teams of the selected division and all stadium entries. The stadium
 * entries are loaded once into jobTeams. Each tab change reloads the division's teams, filters the
 * stadium entries by matching id, and installs a fresh adapter over both lists.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.gigamole.navigationtabstrip.NavigationTabStrip;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class EndOfSeason_Jobs_ChooseTeam extends AppCompatActivity {

    /**
     * Read from the "id_user" extra, 0 when absent; used for the division lookup and passed to
     * every adapter.
     */
    private int userId;
    private ArrayList<Team> leagueTeams = new ArrayList<>();
    private ArrayList<com.bratatec.btmfootball.bethemanager2020.ManagerProfile> jobTeams = new ArrayList<>();
    private ArrayList<com.bratatec.btmfootball.bethemanager2020.ManagerProfile> filteredJobTeams = new ArrayList<>();
    private String[] divisionTitles;
    NavigationTabStrip tabStrip;
    ChooseTeamAdapter adapter = null;
    ListView listView = null;
    /**
     * Division whose teams are listed; loadLeagueTeams(true) overwrites this initial 5 in
     * onCreate, and the tab listener sets it before each later reload.
     */
    int divisionFilter = 5;

    /**
     * Replaces jobTeams with the list the database returns, sorted ascending by
     * getId, which filterJobsByDivision uses to assign each entry to a division.
     */
    private void loadJobs() {
        jobTeams.clear();
        StadiumDatabase2 database = new StadiumDatabase2(this);
        // Assigns a new list object rather than refilling the old one, so the clear above only
        // empties the previous list.
        jobTeams = database.getAllStadiums();
        Comparator jobComparator = new Comparator() {
            @Override
            public int compare(Object o, Object o2) {
                com.bratatec.btmfootball.bethemanager2020.ManagerProfile i = (com.bratatec.btmfootball.bethemanager2020.ManagerProfile) o;
                com.bratatec.btmfootball.bethemanager2020.ManagerProfile i2 = (com.bratatec.btmfootball.bethemanager2020.ManagerProfile) o2;
                return i.getId() - i2.getId();
            }
        };
        Collections.sort(jobTeams, jobComparator);
        database.close();
    }

    private void filterJobsByDivision() {
        filteredJobTeams.clear();

        // A stadium is kept when its team plays in the chosen division (leagueTeams), so both
        // lists hold the same clubs in the same id order.
        for (int i = 0; i < jobTeams.size(); i++) {
            // Stadiums with no team in the current division are dropped; a stadium is added once
            // per leagueTeams entry with its id, so a repeated id would add it again.
            for (int j = 0; j < leagueTeams.size(); j++) {
                if (leagueTeams.get(j).getId() == jobTeams.get(i).getId()) filteredJobTeams.add(jobTeams.get(i));
            }
        }

        Comparator filteredComparator = new Comparator() {
            @Override
            public int compare(Object o, Object o2) {
                com.bratatec.btmfootball.bethemanager2020.ManagerProfile i = (com.bratatec.btmfootball.bethemanager2020.ManagerProfile) o;
                ManagerProfile i2 = (com.bratatec.btmfootball.bethemanager2020.ManagerProfile) o2;
                return i.getId() - i2.getId();
            }
        };
        // The outer loop walks jobTeams in ascending id order, so the result is already ascending
        // and the sort keeps that order.
        Collections.sort(filteredJobTeams, filteredComparator);
    }

    @Override
    public void onBackPressed() {
        // Without a call to super, the back key never leaves this screen; it only shows the
        // backpressed message.
        Context context = getApplicationContext();
        Toast toast = Toast.makeText(context, getString(R.string.backpressed), Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_end_of_season__jobs__choose_team);
        Intent intent = getIntent();
        userId = intent.getIntExtra("id_user",0);

        tabStrip = (NavigationTabStrip) findViewById(R.id.EOS_choose_team_tabstrip);
        // Selects the fifth tab before the titles are set; no listener is attached yet, so no
        // reload runs here.
        tabStrip.setTabIndex(4, true);
        loadLeagueTeams(true);
        // Tabs cover the divisions from divisionFilter down to division 5
        int remainingDivisions = 5 - (divisionFilter - 1);

        // Example: a user in division 1 gives divisionFilter 2, so remainingDivisions is 6 - 2 = 4
        // and the tabs are DIV 2 to DIV 5.
        if (remainingDivisions==4) {
            divisionTitles = new String[]{"DIV 2", "DIV 3", "DIV 4", "DIV 5"};
        }
        else if (remainingDivisions==3) {
            divisionTitles = new String[]{"DIV 3", "DIV 4", "DIV 5"};
        }
        else if (remainingDivisions==2) {
            divisionTitles = new String[]{"DIV 4", "DIV 5"};
        }
        else {
            divisionTitles = new String[]{"DIV 5"};
        }

        tabStrip.setTitles(divisionTitles);
        // Tab 0 is the division that loadLeagueTeams(true) just loaded, so the first list matches
        // the first tab.
        tabStrip.setTabIndex(0, true);

        loadJobs();
        filterJobsByDivision();
        // The adapter gets both the division's teams and their stadium entries, each in ascending
        // id order.
        adapter = new ChooseTeamAdapter(this, 1, leagueTeams, filteredJobTeams, userId);
        listView = (ListView) findViewById(R.id.listview_EOS_choose_team);
        listView.setAdapter(adapter);

        tabStrip.setOnTabStripSelectedIndexListener(new NavigationTabStrip.OnTabStripSelectedIndexListener() {
            @Override
            public void onStartTabSelected(String title, int index) {
                // Maps a tab to its division as index + 6 - number of tabs: with three tabs, index
                // 1 gives 4; the last tab is always 5.
                if (divisionTitles.length==1) {
                    divisionFilter = 5;
                }
                else if (divisionTitles.length==2) {
                    if (index==0) {
                        divisionFilter = 4;
                    }
                    else {
                        divisionFilter = 5;
                    }
                }
                else if (divisionTitles.length==3) {
                    if (index==0) {
                        divisionFilter = 3;
                    }
                    else if (index==1) {
                        divisionFilter = 4;
                    }
                    else {
                        divisionFilter = 5;
                    }
                }
                else {
                    if (index==0) {
                        divisionFilter = 2;
                    }
                    else if (index==1) {
                        divisionFilter = 3;
                    }
                    else if (index==2) {
                        divisionFilter = 4;
                    }
                    else {
                        divisionFilter = 5;
                    }
                }
            }

            @Override
            public void onEndTabSelected(String title, int index) {
                // false keeps the divisionFilter chosen in onStartTabSelected instead of
                // recomputing it from the user's division; jobTeams is not reloaded.
                loadLeagueTeams(false);
                filterJobsByDivision();
                // loadLeagueTeams assigns a new leagueTeams list that the old adapter does not
                // hold, so a new adapter is built over the current lists.
                adapter = new ChooseTeamAdapter(EndOfSeason_Jobs_ChooseTeam.this, 1, leagueTeams, filteredJobTeams, userId);
                listView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }


        });
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    private void loadLeagueTeams(boolean firstPage) {
        // Empties the list the current adapter still holds, before the reference is replaced
        // below.
        leagueTeams.clear();
        TeamDatabase database = new TeamDatabase(this);

        if (firstPage) {
            // The user's division plus one: division 2 gives 3, division 5 gives 6, which is
            // clamped to 5.
            divisionFilter = database.getDivision(userId) + 1;
            if (divisionFilter > 5) {
                divisionFilter = 5;
            }
        }
        leagueTeams = database.getTeamsByDivision(divisionFilter);
        Comparator idComparator = new Comparator() {
            @Override
            public int compare(Object o, Object o2) {
                Team team = (Team) o;
                Team team2 = (Team) o2;
                return team.getId() - team2.getId();
            }
        };
        // Ascending id order, the order of the stadiums filterJobsByDivision keeps.
        Collections.sort(leagueTeams, idComparator);
        database.close();
    }

}
