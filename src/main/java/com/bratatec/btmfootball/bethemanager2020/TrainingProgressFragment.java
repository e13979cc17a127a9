/*
 * Builds a screen of two player lists for one team: the team id comes from the fragment's
 * arguments, the players come from PlayerDatabase, and each list is sorted and then handed to its
 * own adapter. The first list holds what the database returns as the team's unassigned players and
 * is shown through TrainingProgressAdapter. The second holds the active players and is shown
 * through TrainingProgressAdapter2. All of this work happens in onCreateView, so the lists are
 * read and sorted again each time the view is rebuilt.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.github.paolorotolo.expandableheightlistview.ExpandableHeightListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class TrainingProgressFragment extends Fragment {

    private ArrayList<Player> goalkeepers = new ArrayList<>();
    private ArrayList<Player> fieldPlayers = new ArrayList<>();

    protected ExpandableHeightListView goalkeeperListView;
    protected ExpandableHeightListView fieldPlayerListView;

    private TrainingProgressAdapter goalkeeperAdapter = null;
    private TrainingProgressAdapter2 fieldPlayerAdapter = null;


    public TrainingProgressFragment() {
    }

    public static TrainingProgressFragment newInstance() {

        TrainingProgressFragment fragment = new TrainingProgressFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The arguments Bundle must be set before the view is created. A Bundle without "team_id"
        // gives 0 from getInt.
        int teamId = getArguments().getInt("team_id");

        goalkeepers.clear();
        fieldPlayers.clear();

        // The database is opened only for these two reads and closed right after, since both lists
        // are complete by then.
        PlayerDatabase db = new PlayerDatabase(getActivity());
        goalkeepers = db.getUnassignedPlayersByTeam(teamId);
        fieldPlayers = db.getActivePlayersByTeam(teamId);

        db.close();


        Comparator positionGroupComparator = new Comparator() {
            public int compare(Object emp1, Object emp2) {
                return ((Player) emp1).getPositionIndex() -

                        ((Player) emp2).getPositionIndex();
            }
        };

        Comparator positionDepthComparator = new Comparator() {
            public int compare(Object emp1, Object emp2) {
                if (((Player) emp1).getPositionIndex() == ((Player) emp2).getPositionIndex()) {
                    return ((Player) emp1).getSide() -

                            ((Player) emp2).getSide();
                }
                return ((Player) emp1).getPositionIndex() - ((Player) emp2).getPositionIndex();
            }
        };

        // Orders by position index, then side, then name, so it decides the order of any two
        // players on its own. Example: (1, 0, "Zed") comes before (2, 0, "Al"), and between (2, 1,
        // "Bo") and (2, 1, "Al") the one named "Al" goes first.
        Comparator playerNameComparator = new Comparator() {
            public int compare(Object emp1, Object emp2) {
                if (((Player) emp1).getPositionIndex() == ((Player) emp2).getPositionIndex() && ((Player) emp1).getSide() == ((Player) emp2).getSide()) {
                    return ((Player) emp1).getName().compareTo(

                            ((Player) emp2).getName());
                }
                if (((Player) emp1).getPositionIndex() != ((Player) emp2).getPositionIndex()) {
                    return ((Player) emp1).getPositionIndex() - ((Player) emp2).getPositionIndex();
                }
                return ((Player) emp1).getSide() - ((Player) emp2).getSide();
            }
        };

        // This comparator orders players by group, then by order within the group, and names only
        // among players with the same group and order. Because of that, the goalkeeper list is not
        // sorted by name overall.
        Collections.sort(goalkeepers, playerNameComparator);
        Collections.sort(fieldPlayers, positionGroupComparator);
        Collections.sort(fieldPlayers, positionDepthComparator);
        Collections.sort(fieldPlayers, playerNameComparator);

        View rootView = inflater.inflate(R.layout.fragment_training_progress_frag, container, false);

        goalkeeperListView = rootView.findViewById(R.id.progress_listview_gk);
        fieldPlayerListView = rootView.findViewById(R.id.progress_listview_fp);

        goalkeeperAdapter = new TrainingProgressAdapter(getActivity(), goalkeepers);
        goalkeeperListView.setAdapter(goalkeeperAdapter);
        // setExpanded(true) makes the list measure the height of all its rows instead of scrolling
        // by itself, so both lists can sit one after the other in the same layout.
        goalkeeperListView.setExpanded(true);

        fieldPlayerAdapter = new TrainingProgressAdapter2(getActivity(), fieldPlayers);
        fieldPlayerListView.setAdapter(fieldPlayerAdapter);
        fieldPlayerListView.setExpanded(true);

        return rootView;

    }


}
