/*
 * Shows a player's transfer history, or a separate no-transfer layout when the player has none. It
 * reads the player id from the fragment arguments and loads every transfer record for that player.
 * It sorts the records by season and then by week within each season. The sorted list and an
 * id-to-name team map are handed to PlayerTransferHistoryAdapter for the list.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class PlayerProfile_frag3 extends Fragment {

    public PlayerProfile_frag3() {
        // Required empty public constructor
    }

    public static PlayerProfile_frag3 newInstance() {
        PlayerProfile_frag3 fragment = new PlayerProfile_frag3();

        return fragment;
    }

    protected ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Needs arguments holding "id_player", read without a null check.
        Bundle bundle_id = this.getArguments();

        int id_player = bundle_id.getInt("id_player");

        /* READ IF PLAYER TRANSFER HISTORIC*/
        SQLHandler_transferHistory sqlHandler_transferHistory = new SQLHandler_transferHistory(getActivity());
        // Loaded before a layout is chosen, because the record count decides which layout is
        // inflated.
        ArrayList<TransferRecord> transferHistory = sqlHandler_transferHistory.getAllTransfersByPlayer(id_player);
        sqlHandler_transferHistory.close();

        // Only with at least one record is the list layout inflated and the team map loaded;
        // otherwise the empty layout is returned with no further database access.
        if(transferHistory.size() > 0 ){
            // Inflate the layout for this fragment

            View fragment =  inflater.inflate(R.layout.fragment_player_profile_frag3, container, false);

            NumberFormat numberFormat_0 = NumberFormat.getInstance();
            numberFormat_0.setMaximumFractionDigits(0);
            numberFormat_0.setMinimumFractionDigits(0);

            NumberFormat numberFormat_2 = NumberFormat.getInstance();
            numberFormat_2.setMaximumFractionDigits(2);
            numberFormat_2.setMinimumFractionDigits(2);


            SQLHandler_team sqlHandler_team = new SQLHandler_team(getActivity());
            HashMap<Integer,String> teams = sqlHandler_team.getTeamNamesHashMap();
            sqlHandler_team.close();

            // Orders by season ascending, so season 1 sorts before season 2.
            Comparator<TransferRecord> seasonComparator_2 = new Comparator<TransferRecord>() {
                @Override
                public int compare(TransferRecord left, TransferRecord right) {
                    int scoreLeft = left.getSeason();
                    int scoreRight = right.getSeason();
                    return scoreLeft - scoreRight;
                }
            };

            // The inner comparator orders by week descending within one season and returns 0
            // across seasons; reverseOrder flips this to week ascending.
            Comparator<TransferRecord> weekComparator_3 = Collections.reverseOrder(new Comparator<TransferRecord>() {
                        @Override
                        public int compare(TransferRecord left, TransferRecord right) {


                            if(left.getSeason() == right.getSeason())
                                return right.getWeek() - left.getWeek();
                            else
                                return 0;
                        }

            });

            // The second pass relies on the stable sort keeping the season order wherever its
            // comparator returns 0. Example: (season 2, week 5), (1, 30), (1, 3) first becomes (1,
            // 30), (1, 3), (2, 5), then (1, 3), (1, 30), (2, 5).
            Collections.sort(transferHistory, seasonComparator_2);
            Collections.sort(transferHistory, weekComparator_3);

            listView = fragment.findViewById(R.id.listview_transferhistory);
            // The adapter shows rows in the list's current order, so the sorts must finish before
            // this point.
            PlayerTransferHistoryAdapter adapter = new PlayerTransferHistoryAdapter(getActivity(), transferHistory, teams);
            listView.setAdapter(adapter);

            return fragment;

        } else {
            // Inflated when the player has no transfer records; no list or adapter is set up.
            View fragment =  inflater.inflate(R.layout.fragment_player_profile_frag3_no_transfer, container, false);
            return fragment;
        }


    }
}
