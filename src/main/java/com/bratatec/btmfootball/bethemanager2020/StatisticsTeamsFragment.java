/*
 * Ranks every team by one statistic, chosen by the "team_opc" int argument. onCreateView loads all
 * teams from TeamDatabase and calls getTeamSalaries(Context) on each. It then sorts them and
 * passes the sorted list and the option to Statistics_squad_fragAdapter. Finally it sets a title
 * for the same option. Options 0 to 6 each pick their own statistic in both sort and updateTitle,
 * and any other value falls to the salaries ranking.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class StatisticsTeamsFragment extends Fragment {

    /**
     * Bound in onCreateView to the list that shows the sorted teams.
     */
    protected ListView teamsList;
    private TextView titleView;
    private Statistics_squad_fragAdapter adapter = null;
    private int teamOption;
    /**
     * Replaced by the database result in onCreateView; sort reorders it in place.
     */
    private ArrayList<Team> teams = new ArrayList<>();

    /**
     * The comparators subtract lhs from rhs, so the larger statistic sorts first.
     */
    private void sort(int opc){

        Comparator<Team> compareStat0 = new Comparator<Team>() {
            @Override
            public int compare(Team lhs, Team rhs) {
                return rhs.getChampionship_1div() - lhs.getChampionship_1div();
            }
        };

        Comparator<Team> compareStat1 = new Comparator<Team>() {
            @Override
            public int compare(Team lhs, Team rhs) {
                return rhs.getChampionship_2div() - lhs.getChampionship_2div();
            }
        };

        Comparator<Team> compareStat2 = new Comparator<Team>() {
            @Override
            public int compare(Team lhs, Team rhs) {
                return rhs.getChampionship_3div() - lhs.getChampionship_3div();
            }
        };

        Comparator<Team> compareStat3 = new Comparator<Team>() {
            @Override
            public int compare(Team lhs, Team rhs) {
                return rhs.getChampionship_4div() - lhs.getChampionship_4div();
            }
        };

        Comparator<Team> compareStat4 = new Comparator<Team>() {
            @Override
            public int compare(Team lhs, Team rhs) {
                return rhs.getChampionship_5div() - lhs.getChampionship_5div();
            }
        };

        Comparator<Team> compareStat5 = new Comparator<Team>() {
            @Override
            public int compare(Team lhs, Team rhs) {
                return rhs.getCups() - lhs.getCups();
            }
        };

        Comparator<Team> compareSquadValue = new Comparator<Team>() {
            @Override
            public int compare(Team lhs, Team rhs) {
                return rhs.getTeamValue() - lhs.getTeamValue();
            }
        };

        Comparator<Team> compareStat7 = new Comparator<Team>() {
            @Override
            public int compare(Team lhs, Team rhs) {
                return rhs.getTeamSalaries() - lhs.getTeamSalaries();
            }
        };

        Comparator<Team> compareName = new Comparator<Team>() {
            @Override
            public int compare(Team lhs, Team rhs) {
                // String compareTo is case-sensitive, so uppercase names sort before lowercase
                // ones.
                return lhs.getName().compareTo(rhs.getName());
            }
        };

        // Sorting by name first, then by the statistic, leaves ties in name order, because
        // Collections.sort is stable. For example, "Alpha" and "Beta" with 3 titles each stay as
        // Alpha, then Beta.
        Collections.sort(teams, compareName);

        // Options 0 to 4 use getChampionship_1div through getChampionship_5div, 5 uses getCups, 6
        // uses getTeamValue, and anything else uses getTeamSalaries.
        if (opc==0)
            Collections.sort(teams, compareStat0);
        else if (opc==1)
            Collections.sort(teams, compareStat1);
        else if (opc==2)
            Collections.sort(teams, compareStat2);
        else if (opc==3)
            Collections.sort(teams, compareStat3);
        else if (opc==4)
            Collections.sort(teams, compareStat4);
        else if (opc==5)
            Collections.sort(teams, compareStat5);
        else if (opc==6)
            Collections.sort(teams, compareSquadValue);
        else
            Collections.sort(teams, compareStat7);

    }

    /**
     * The caller must set an arguments Bundle, because onCreateView reads "team_opc" from
     * getArguments() without a null check.
     */
    public static StatisticsTeamsFragment newInstance() {
        return new StatisticsTeamsFragment();
    }

    /**
     * Needs titleView to be bound, so it is only called at the end of onCreateView.
     */
    private void updateTitle(){

        if (teamOption == 0)
            this.titleView.setText(this.getResources().getString(R.string.statistics_title_team_0));
        else if (teamOption == 1)
            this.titleView.setText(this.getResources().getString(R.string.statistics_title_team_1));
        else if (teamOption == 2)
            this.titleView.setText(this.getResources().getString(R.string.statistics_title_team_2));
        else if (teamOption == 3)
            this.titleView.setText(this.getResources().getString(R.string.statistics_title_team_3));
        else if (teamOption == 4)
            this.titleView.setText(this.getResources().getString(R.string.statistics_title_team_4));
        else if (teamOption == 5)
            this.titleView.setText(this.getResources().getString(R.string.statistics_title_team_5));
        else if (teamOption == 6)
            this.titleView.setText(this.getResources().getString(R.string.SquadValue));
        else
            this.titleView.setText(this.getResources().getString(R.string.statistics_title_team_7));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        teams.clear();
        TeamDatabase playerDb = new TeamDatabase(getActivity());
        teams = playerDb.getAllTeams();
        playerDb.close();

        // Runs on every team before sort, whose last comparator reads getTeamSalaries().
        for (int i=0; i<teams.size(); i++)
            teams.get(i).getTeamSalaries(getActivity());

        // Bundle.getInt returns 0 for a missing key, which selects the first ranking.
        teamOption = getArguments().getInt("team_opc");
        sort(teamOption);

        View v = inflater.inflate(R.layout.fragment_statistics_squad, container, false);

        titleView= (TextView) v.findViewById(R.id.stats_teams_label);
        teamsList = (ListView) v.findViewById(R.id.listview_stats_teams);
        // The adapter gets the same sorted list object and the option used to sort it.
        adapter = new Statistics_squad_fragAdapter(getActivity(), teams, teamOption);
        teamsList.setAdapter(adapter);

        updateTitle();

        return v;
    }

}
