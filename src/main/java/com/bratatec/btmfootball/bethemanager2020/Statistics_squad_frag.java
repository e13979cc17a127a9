/*
 * Shows all teams ranked by one statistic chosen by the "team_opc" argument. onCreateView loads
 * every team from SQLHandler_team, calls getTeamSalaries(Context) on each one and sorts the list
 * in getTeamStats. Only after that does it build Statistics_squad_fragAdapter, whose ranks are
 * just row positions, so the sort must finish before the adapter is created. setLabel sets the
 * matching heading once the layout has been inflated.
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

public class Statistics_squad_frag extends Fragment {

    protected ListView listView;
    private int statOption;
    protected TextView stat_label;

    /**
     * Replaced by the handler's list on each onCreateView; this same list object is sorted in
     * place and then given to the adapter.
     */
    private ArrayList<Team> teams1 = new ArrayList<>();
    private Statistics_squad_fragAdapter myCustomAdapter = null;

    public static Statistics_squad_frag newInstance() {
        Statistics_squad_frag fragment = new Statistics_squad_frag();
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        teams1.clear();
        SQLHandler_team sqlHandlerPlayer = new SQLHandler_team(getActivity());
        teams1 = sqlHandlerPlayer.getAllTeamData();
        sqlHandlerPlayer.close();

        // Called on each team before sorting. Its return value is discarded, so only what it
        // changes on the Team is used; option 7 then sorts and displays the no-argument
        // getTeamSalaries.
        for (int i = 0; i < teams1.size(); i++) {
            teams1.get(i).getTeamSalaries(getActivity());

        }


        Bundle bundle = getArguments();
        // Bundle.getInt returns 0 when "team_opc" is missing, which selects the
        // getChampionship_1div ranking.
        statOption = bundle.getInt("team_opc");


        getTeamStats(statOption);

        // Inflation comes after sorting but before setLabel, which needs stat_label to be found
        // first.
        View rootView = inflater.inflate(R.layout.fragment_statistics_squad,  container, false);
        stat_label = (TextView) rootView.findViewById(R.id.stats_teams_label);
        listView = (ListView) rootView.findViewById(R.id.listview_stats_teams);
        myCustomAdapter = new Statistics_squad_fragAdapter(getActivity(), teams1, statOption);

        listView.setAdapter(myCustomAdapter);
        setLabel();

        return rootView;
    }

    /**
     * Every comparator subtracts r1's value from r2's, which gives descending order: with 2 and 5
     * cups, compare returns 3 and the team with 5 goes first. The subtraction relies on the
     * difference fitting in an int.
     */
    private void getTeamStats(int option) {

        Comparator sortChampionship1Div = new Comparator() {
            @Override
            public int compare(Object r1, Object r2) {
                return ((Team)r2).getChampionship_1div() - ((Team)r1).getChampionship_1div();
            }
        };

        Comparator sortChampionship2Div = new Comparator() {
            @Override
            public int compare(Object r1, Object r2) {
                return ((Team)r2).getChampionship_2div() - ((Team)r1).getChampionship_2div();
            }
        };

        Comparator sortChampionship3Div = new Comparator() {
            @Override
            public int compare(Object r1, Object r2) {
                return ((Team)r2).getChampionship_3div() - ((Team)r1).getChampionship_3div();
            }
        };

        Comparator sortChampionship4Div = new Comparator() {
            @Override
            public int compare(Object r1, Object r2) {
                return ((Team)r2).getChampionship_4div() - ((Team)r1).getChampionship_4div();
            }
        };

        Comparator sortChampionship5Div = new Comparator() {
            @Override
            public int compare(Object r1, Object r2) {
                return ((Team)r2).getChampionship_5div() - ((Team)r1).getChampionship_5div();
            }
        };

        Comparator sortCups = new Comparator() {
            @Override
            public int compare(Object r1, Object r2) {
                return ((Team)r2).getCups() - ((Team)r1).getCups();
            }
        };

        Comparator sortTeamValue = new Comparator() {
            @Override
            public int compare(Object r1, Object r2) {
                return ((Team)r2).getTeamValue() - ((Team)r1).getTeamValue();
            }
        };

        Comparator sortTeamSalaries = new Comparator() {
            @Override
            public int compare(Object r1, Object r2) {
                return ((Team)r2).getTeamSalaries() - ((Team)r1).getTeamSalaries();
            }
        };

        Comparator nameSorter = new Comparator() {
            @Override
            public int compare(Object r1, Object r2) {
                return ((Team) r1).getName().compareTo(((Team) r2).getName());
            }
        };
        // Collections.sort is stable, so sorting by name first keeps teams with equal values in
        // alphabetical order after the second sort: two teams with 3 cups each stay in name order.
        Collections.sort(teams1, nameSorter);

        // Options 0–6 each pick one comparator; 7 and any other value, including a negative one,
        // sort by getTeamSalaries.
        if (option == 0) {
            Collections.sort(teams1, sortChampionship1Div);
        } else if (option == 1) {
            Collections.sort(teams1, sortChampionship2Div);
        } else if (option == 2) {
            Collections.sort(teams1, sortChampionship3Div);
        } else if (option == 3) {
            Collections.sort(teams1, sortChampionship4Div);
        } else if (option == 4) {
            Collections.sort(teams1, sortChampionship5Div);
        } else if (option == 5) {
            Collections.sort(teams1, sortCups);
        } else if (option == 6) {
            Collections.sort(teams1, sortTeamValue);
        } else {
            Collections.sort(teams1, sortTeamSalaries);
        }



    }

    /**
     * One heading per option, with the same fall-through as the sort: any value outside 0–6 gets
     * statistics_title_team_7.
     */
    private void setLabel() {
        if (statOption == 0) {
            stat_label.setText(getResources().getString(R.string.statistics_title_team_0));
        } else if (statOption == 1) {
            stat_label.setText(getResources().getString(R.string.statistics_title_team_1));
        } else if (statOption == 2) {
            stat_label.setText(getResources().getString(R.string.statistics_title_team_2));
        } else if (statOption == 3) {
            stat_label.setText(getResources().getString(R.string.statistics_title_team_3));
        } else if (statOption == 4) {
            stat_label.setText(getResources().getString(R.string.statistics_title_team_4));
        } else if (statOption == 5) {
            stat_label.setText(getResources().getString(R.string.statistics_title_team_5));
        } else if (statOption == 6) {
            stat_label.setText(getResources().getString(R.string.SquadValue));
        } else {
            stat_label.setText(getResources().getString(R.string.statistics_title_team_7));
        }
    }

}
