/*
 * Shows a ranked list of players for the statistic chosen by the "player_opc" argument.
 * onCreateView loads three player lists from SQLHandler_player and the current season from
 * SQLHandler_info. It sorts the lists in getTeamStats, hands one of them to
 * Statistics_player_fragAdapter according to the option, and sets the heading with setLabel.
 * Options 0–7 leave the ranking to the adapter's history queries, while options 8 and 9 rely on
 * the descending sort done here.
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

public class Statistics_player_frag extends Fragment {

    protected ListView listView;
    private int statOption;
    private TextView stat_label;

    /**
     * players1 comes from getGoalkeepers, players2 from getFieldPlayers and players3 from
     * getPlayers; each one is reassigned on every onCreateView.
     */
    private ArrayList<Player> players1 = new ArrayList<>();
    private ArrayList<Player> players2 = new ArrayList<>();
    private ArrayList<Player> players3 = new ArrayList<>();
    private Statistics_player_fragAdapter myCustomAdapter = null;

    public static Statistics_player_frag newInstance() {
        Statistics_player_frag fragment = new Statistics_player_frag();
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        players1.clear();
        players2.clear();
        players3.clear();
        // The handler is closed right after its three queries, and the returned lists stay in
        // memory for the adapter.
        SQLHandler_player sqlHandler_player = new SQLHandler_player(getActivity());
        players1 = sqlHandler_player.getGoalkeepers();
        players2 = sqlHandler_player.getFieldPlayers();
        players3 = sqlHandler_player.getPlayers();
        sqlHandler_player.close();
        SQLHandler_info sqlHandler_info = new SQLHandler_info(getActivity());
        // The season goes to the adapter, which passes it on to its per-season history queries for
        // options 0, 2 and 4.
        int season = sqlHandler_info.getSeason();
        sqlHandler_info.close();

        Bundle bundle = getArguments();
        // The arguments must hold an int under "player_opc"; Bundle.getInt returns 0 when the key
        // is missing.
        statOption = bundle.getInt("player_opc");
        View rootView = inflater.inflate(R.layout.fragment_statistics_player_frag,  container, false);
        stat_label = (TextView) rootView.findViewById(R.id.stats_players_label);
        listView = (ListView) rootView.findViewById(R.id.listview_stats_players);


        /*
            sort the players before loading the list in the adapter
         */

        getTeamStats(statOption);

        // Options 4, 5 and 7 get the getGoalkeepers list, 8 and 9 get the getPlayers list sorted
        // by value or salary, and every other option gets the getFieldPlayers list.
        if (statOption == 4 || statOption == 5 || statOption == 7) {
            myCustomAdapter = new Statistics_player_fragAdapter(getActivity(), players1, statOption, season);
        } else {
            if (statOption == 8 || statOption == 9) {
                myCustomAdapter = new Statistics_player_fragAdapter(getActivity(), players3, statOption, season);

            } else {
                myCustomAdapter = new Statistics_player_fragAdapter(getActivity(), players2, statOption, season);

            }

        }

        listView.setAdapter(myCustomAdapter);
        setLabel();

        return rootView;
    }

    /**
     * Sorts players1 and players2 by name in ascending order, and sorts players3 in descending
     * order by getValor for option 8 and by getSalario otherwise. The comparators subtract r1 from
     * r2: with values 300 and 500 the result is 200, which puts 500 first.
     */
    private void getTeamStats(int option) {

        Comparator sortnationality1 = new Comparator() {
            @Override
            public int compare(Object r1, Object r2) {
                return ((Player)r2).getValor() - ((Player)r1).getValor();
            }
        };

        Comparator sortnationality2 = new Comparator() {
            @Override
            public int compare(Object r1, Object r2) {
                return ((Player)r2).getSalario() - ((Player)r1).getSalario();
            }
        };

        Comparator nameSorter = new Comparator() {
            @Override
            public int compare(Object r1, Object r2) {
                return ((Player) r1).getName().compareTo(((Player) r2).getName());
            }
        };
        Collections.sort(players1, nameSorter);
        Collections.sort(players2, nameSorter);

        // players3 is sorted for every option, but only options 8 and 9 hand it to the adapter.
        if (option == 8) {
            Collections.sort(players3, sortnationality1);
        } else {
            Collections.sort(players3, sortnationality2);
        }



    }

    /**
     * Maps each option to its heading string; 9 and any value not listed get the Salary heading,
     * which matches the adapter's else branch that shows getSalario.
     */
    private void setLabel() {
        if (statOption == 0) {
            stat_label.setText(getResources().getString(R.string.statistics_title_player_0));
        } else if (statOption == 1) {
            stat_label.setText(getResources().getString(R.string.statistics_title_player_1));
        } else if (statOption == 2) {
            stat_label.setText(getResources().getString(R.string.statistics_title_player_assists));
        } else if (statOption == 3) {
            stat_label.setText(getResources().getString(R.string.statistics_title_player_alltimeassists));
        } else if (statOption == 4) {
            stat_label.setText(getResources().getString(R.string.statistics_title_player_2));
        } else if (statOption == 5) {
            stat_label.setText(getResources().getString(R.string.statistics_title_player_3));
        } else if (statOption == 6) {
            stat_label.setText(getResources().getString(R.string.statistics_title_player_4));
        } else if (statOption == 7) {
            stat_label.setText(getResources().getString(R.string.statistics_title_player_5));
        } else if (statOption == 8) {
            stat_label.setText(getResources().getString(R.string.statistics_title_player_6));
        } else {
            stat_label.setText(getResources().getString(R.string.Salary));
        }
    }
}
