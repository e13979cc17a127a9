/*
 * Shows a team's training progress as two lists, one of goalkeepers and one of field players, read
 * from the database for the team id given in the fragment arguments. onCreateView loads both lists
 * through SQLHandler_player, sorts them by primary position, then secondary position, then name,
 * inflates the layout and binds each list to its own adapter. The queries and sorts run again on
 * every onCreateView call, so each new view is built from a fresh read.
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

public class Training_progress_frag extends Fragment {

    private ArrayList<Player> goalkeepers = new ArrayList<>();
    private ArrayList<Player> fieldplayers = new ArrayList<>();
    private Training_progress_fragAdapter myCustomAdapterGK = null;
    private Training_progress_fragAdapter2 myCustomAdapterFP = null;
    protected ExpandableHeightListView listView_gk;
    protected ExpandableHeightListView listView_fp;

    public Training_progress_frag() {
        // Required empty public constructor
    }

    /**
     * Sets no arguments, but onCreateView reads the int "team_id" from getArguments(), so the
     * caller must attach a Bundle holding that key before the fragment creates its view.
     */
    public static Training_progress_frag newInstance() {
        return new Training_progress_frag();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        int id_team = getArguments().getInt("team_id");

        //Obter a equipa e os seus jogadores
        goalkeepers.clear();
        fieldplayers.clear();
        // One handler serves both queries and is closed as soon as both lists are returned, before
        // any view work starts.
        SQLHandler_player sqlHandle_p = new SQLHandler_player(getActivity());
        goalkeepers = sqlHandle_p.getGoalkeepers(id_team);
        fieldplayers = sqlHandle_p.getFieldPlayers(id_team);
        sqlHandle_p.close();


        //ordenar para que os jogadores na mesma posição fiquem juntos
        Comparator<Player> compareByPosition = new Comparator<Player>() {
            @Override
            public int compare(Player p1, Player p2) {
                // Subtracting the ids gives a negative, zero or positive result, which sorts
                // ascending; for example, ids 3 and 5 give -2, so the player with id 3 comes
                // first.
                return (p1.getPosicao_id() - (p2.getPosicao_id()));
            }
        };
        Comparator<Player> compareBySecPosition = new Comparator<Player>() {
            @Override
            public int compare(Player p1, Player p2) {
                // Ties on primary position are broken by secondary position; otherwise the result
                // is the same as compareByPosition.
                if ((p1.getPosicao_id() - (p2.getPosicao_id())) == 0)
                    return (p1.getPosicao_id_2() - (p2.getPosicao_id_2()));
                return (p1.getPosicao_id() - (p2.getPosicao_id()));
            }
        };

        //e mais tarde, por ordem alfabettica de nome
        Comparator<Player> compareByName = new Comparator<Player>() {
            @Override
            public int compare(Player p1, Player p2) {
                if (((p1.getPosicao_id() - (p2.getPosicao_id())) == 0) &&
                        ((p1.getPosicao_id_2() - (p2.getPosicao_id_2())) == 0)) {
                    // Only when both position ids match does the name decide, through
                    // String.compareTo, which compares character codes, so every uppercase letter
                    // sorts before every lowercase one.
                    return p1.getName().compareTo(p2.getName());
                }
                return compareBySecPosition.compare(p1, p2);
            }
        };
        // Goalkeepers get only the name pass, which orders by primary position, then secondary
        // position, then name. Field players get three passes in this order. The later
        // comparators fall back to the earlier keys whenever those differ.
        Collections.sort(goalkeepers, compareByName);
        Collections.sort(fieldplayers, compareByPosition);
        Collections.sort(fieldplayers, compareBySecPosition);
        Collections.sort(fieldplayers, compareByName);


        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View myFragmentView = inflater.inflate(R.layout.fragment_training_progress_frag, container, false);
        listView_gk = (ExpandableHeightListView) myFragmentView.findViewById(R.id.progress_listview_gk);
        listView_fp = (ExpandableHeightListView) myFragmentView.findViewById(R.id.progress_listview_fp);
        myCustomAdapterGK= new Training_progress_fragAdapter(getActivity(),goalkeepers);
        listView_gk.setAdapter(myCustomAdapterGK);
        // Expanding makes the list measure to the full height of all its rows instead of scrolling
        // on its own; the field-player list is set the same way below.
        listView_gk.setExpanded(true);
        myCustomAdapterFP= new Training_progress_fragAdapter2(getActivity(),fieldplayers);
        listView_fp.setAdapter(myCustomAdapterFP);
        listView_fp.setExpanded(true);


        return myFragmentView;
    }

}
