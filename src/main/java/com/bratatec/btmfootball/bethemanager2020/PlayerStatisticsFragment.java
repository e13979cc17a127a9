/*
 * Shows one ranked list of players, chosen by the integer stat type passed in the fragment's
 * arguments under "player_opc". onCreateView loads three player lists from PlayerDatabase and the
 * current season from InfoDatabaseHelper. It sorts the lists in place with sortPlayers, hands one
 * of them to a PlayerStatsAdapter, and sets the heading through updateTitle. The stat type decides
 * all three choices: the sort order, which list is shown and the heading text.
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

public class PlayerStatisticsFragment extends Fragment {
    public static PlayerStatisticsFragment newInstance() {
        PlayerStatisticsFragment fragment = new PlayerStatisticsFragment();
        return fragment;
    }

    /**
     * Filled from getUnassignedPlayers in onCreateView and shown for stat types 4, 5 and 7.
     */
    private ArrayList<Player> playersList = new ArrayList<Player>();
    /**
     * Filled from getOutfieldPlayers and shown for every stat type that is not routed to the other
     * two lists.
     */
    private ArrayList<Player> playersByName = new ArrayList<Player>();
    /**
     * Filled from getAllPlayers and shown for stat types 8 and 9.
     */
    private ArrayList<Player> playersByStat = new ArrayList<Player>();
    protected ListView statsListView;

    /**
     * playersList and playersByName are always sorted by name. For playersByStat, opt 8 sorts by
     * market value, highest first, and every other value, including 9, sorts by salary, highest
     * first.
     */
    private void sortPlayers(int opt) {
        Comparator<Player> MarketValueComparator = new Comparator<Player>() {
            @Override
            public int compare(final Player a, final Player b) {
                // Subtracting a from b gives descending order: with 300 for b and 100 for a the
                // result is 200, so b comes first.
                return b.getMarketValue() - a.getMarketValue();
            }
        };
        Comparator<Player> SalaryComparator = new Comparator<Player>() {
            @Override
            public int compare(final Player a, final Player b) {
                return b.getSalary() - a.getSalary();
            }
        };
        Comparator<Player> NameComparator = new Comparator<Player>() {
            @Override
            public int compare(final Player a, final Player b) {
                // String.compareTo orders by UTF-16 code unit, so uppercase letters sort before
                // lowercase ones.
                return a.getName().compareTo(b.getName());
            }
        };
        // The lists are sorted in place, so this must run after onCreateView has loaded them.
        Collections.sort(playersList, NameComparator);
        Collections.sort(playersByName, NameComparator);
        if (opt == 8) Collections.sort(playersByStat, MarketValueComparator);
        else Collections.sort(playersByStat, SalaryComparator);
    }

    private PlayerStatsAdapter statsAdapter = null;
    /**
     * Set from the "player_opc" argument; it selects the sort order, the list given to the adapter
     * and the heading.
     */
    private int statType;
    private TextView titleLabel;

    /**
     * Types 0 to 8 each pick their own heading string; any other value, such as 9 or a negative
     * number, gets the Salary heading. This needs titleLabel, which onCreateView assigns before
     * calling it.
     */
    private void updateTitle() {
        if (statType == 0) {
            titleLabel.setText(getResources().getString(R.string.statistics_title_player_0));
        } else if (statType == 1) {
            titleLabel.setText(getResources().getString(R.string.statistics_title_player_1));
        } else if (statType == 2) {
            titleLabel.setText(getResources().getString(R.string.statistics_title_player_assists));
        } else if (statType == 3) {
            titleLabel.setText(getResources().getString(R.string.statistics_title_player_alltimeassists));
        } else if (statType == 4) {
            titleLabel.setText(getResources().getString(R.string.statistics_title_player_2));
        } else if (statType == 5) {
            titleLabel.setText(getResources().getString(R.string.statistics_title_player_3));
        } else if (statType == 6) {
            titleLabel.setText(getResources().getString(R.string.statistics_title_player_4));
        } else if (statType == 7) {
            titleLabel.setText(getResources().getString(R.string.statistics_title_player_5));
        } else if (statType == 8) {
            titleLabel.setText(getResources().getString(R.string.statistics_title_player_6));
        } else {
            titleLabel.setText(getResources().getString(R.string.Salary));
        }

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        playersList.clear();
        playersByName.clear();
        playersByStat.clear();
        PlayerDatabase db = new PlayerDatabase(getActivity());
        playersList = db.getUnassignedPlayers();
        playersByName = db.getOutfieldPlayers();
        playersByStat = db.getAllPlayers();
        db.close();
        InfoDatabaseHelper db2 = new InfoDatabaseHelper(getActivity());
        int season = db2.getSeason();
        db2.close();
        // getArguments() must be non-null, but newInstance sets no arguments, so the caller has to
        // supply them; a Bundle without this key yields 0.
        statType = getArguments().getInt("player_opc");
        View root = inflater.inflate(R.layout.fragment_statistics_player_frag, container, false);
        titleLabel = (TextView) root.findViewById(R.id.stats_players_label);
        statsListView = (ListView) root.findViewById(R.id.listview_stats_players);
        // Sorting needs the lists loaded above; statType 8 orders playersByStat by market value
        // and 9 orders it by salary.
        sortPlayers(statType);
        // For example, type 9 shows playersByStat in salary order under the Salary heading, while
        // type 2 shows playersByName in name order.
        if (statType == 4 || statType == 5 || statType == 7)
            statsAdapter = new PlayerStatsAdapter(getActivity(), playersList, statType, season);
        else if (statType == 8 || statType == 9)
            statsAdapter = new PlayerStatsAdapter(getActivity(), playersByStat, statType, season);
        else
            statsAdapter = new PlayerStatsAdapter(getActivity(), playersByName, statType, season);

        statsListView.setAdapter(statsAdapter);
        updateTitle();

        return root;
    }

}
