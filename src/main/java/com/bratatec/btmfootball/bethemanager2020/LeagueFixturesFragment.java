/*
 * Shows the teams of one division, read from TeamDatabase and ordered by place, in a ListView
 * through LeagueTableAdapter. The starting division comes from the "team_div" argument, and a tab
 * strip switches divisions. Tab index i stands for division i + 1. Picking a tab first records the
 * new division when the selection starts. When it ends, the list is reloaded and a new adapter is
 * built for that division.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.gigamole.navigationtabstrip.NavigationTabStrip;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class LeagueFixturesFragment extends Fragment {

    LeagueTableAdapter adapter = null;
    private ListView listView = null;
    private ArrayList<Team> fixtures = new ArrayList<Team>();
    private int selectedDivision;

    private void loadFixtures() {
        fixtures.clear();
        TeamDatabase db = new TeamDatabase(getActivity());
        fixtures = db.getTeamsByDivision(selectedDivision);
        db.close();

        // Subtracting places sorts in ascending order. Place 1 against place 3 gives -2, so the
        // leader comes first.
        Comparator c_position = new Comparator() {
            public int compare(Object team, Object otherTeam) {
                return ((Team) team).getPlace() - ((Team) otherTeam).getPlace();
            }
        };
        Collections.sort(fixtures, c_position);

    }

    public static LeagueFixturesFragment newInstance() {
        return new LeagueFixturesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fixtures_league_frag, container, false);

        Bundle args = getArguments();
        // With no arguments, or no "team_div" key, the fragment opens on division 1.
        selectedDivision = args != null ? args.getInt("team_div", 1) : 1;


        listView = (ListView) view.findViewById(R.id.listview_league);
        NavigationTabStrip navigationTabStrip = (NavigationTabStrip) view.findViewById(R.id.fixtures_league_tabstrip);
        // The tab strip counts from 0 and divisions count from 1, so division 2 selects tab 1.
        navigationTabStrip.setTabIndex(selectedDivision - 1, true);
        navigationTabStrip.setOnTabStripSelectedIndexListener(new NavigationTabStrip.OnTabStripSelectedIndexListener() {
            @Override
            public void onStartTabSelected(String title, int index) {
                // Only the field changes here. The reload waits for onEndTabSelected.
                int newSelectedDivision = index + 1;
                if (newSelectedDivision != selectedDivision) {
                    selectedDivision = newSelectedDivision;
                }

            }

            @Override
            public void onEndTabSelected(String s, int i) {
                // loadFixtures replaces the fixtures list, so a new adapter is built around the
                // new list and the current division rather than reusing the old one.
                loadFixtures();
                adapter = new LeagueTableAdapter(getActivity(), fixtures, selectedDivision);
                listView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        });


        return view;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new LeagueTableAdapter(getActivity(), fixtures, selectedDivision);
        loadFixtures();
        listView.setAdapter(adapter);
    }
}
