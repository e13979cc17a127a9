/*
 * Shows a team's players in a list ordered by salary, highest first, and opens a player's profile
 * when a row is tapped. onCreateView reads team_id from the fragment arguments and calls
 * loadPlayers, which fills the players field from PlayerDatabase and sorts it. Only after that is
 * the WagesAdapter built over the list, so the load has to come before the adapter is created.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class FinancesWagesFragment extends Fragment {

    private ArrayList<Player> players = new ArrayList<Player>();
    private WagesAdapter wagesAdapter = null;

    public static FinancesWagesFragment newInstance() {
        FinancesWagesFragment fragment = new FinancesWagesFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        int team_id = getArguments().getInt("team_id");
        loadPlayers(getActivity(), team_id);

        View myFragmentView = inflater.inflate(R.layout.fragment_finances_wages_frag, container, false);

        ((ListView) myFragmentView.findViewById(R.id.listview_finances_wages)).setAdapter(
                wagesAdapter = new WagesAdapter(getActivity(), players)
        );

        ((ListView) myFragmentView.findViewById(R.id.listview_finances_wages)).setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        Intent intent = new Intent(getActivity(), PlayerProfile.class);
                        // The tapped row's squad number is what PlayerProfile receives as the
                        // player_id extra.
                        intent.putExtra("player_id", wagesAdapter.getItem(position).getSquadNumber());
                        startActivity(intent);
                    }
                });

        return myFragmentView;
    }

    public void loadPlayers(Context c, int team_id){
        //Clear list
        players.clear();

        PlayerDatabase pdb = new PlayerDatabase(c);
        // The list cleared above is replaced by the one the database returns, so the sort below
        // works on the fresh list.
        players = pdb.getPlayersByTeam(team_id);
        pdb.close();

        // Highest salary first
        Comparator comparator = new Comparator<Player>() {
            @Override
            public int compare(Player c1, Player c2) {
                // Subtracting the first salary from the second gives descending order. With
                // salaries 500 and 800, compare returns 800 - 500 = 300, so the 800 player sorts
                // first.
                return  c2.getSalary() - c1.getSalary() ;
            }
        };
        Collections.sort(players, comparator);
    }
}
