/*
 * Shows a player's transfer history. The player id comes from the "id_player" argument, and the
 * transfers and team names are read from their databases, each closed right after reading. The
 * records are sorted and handed to TransferHistoryAdapter. When the player has no transfers, a
 * separate no-transfer layout is returned and team names are never loaded.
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

public class PlayerTransferFragment extends Fragment {

    public static PlayerTransferFragment newInstance() {
        return new PlayerTransferFragment();
    }
    protected ListView transferList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Bundle bundle = getArguments();

        // Requires the fragment to have been given arguments, because getArguments() returns null
        // otherwise and getInt would then fail.
        int playerId = bundle.getInt("id_player");

        TransferHistoryDatabase transferHistoryDb = new TransferHistoryDatabase(getActivity());
        ArrayList<TransferRecord> transferHistory =
                transferHistoryDb.getTransfersForPlayer(playerId);
        transferHistoryDb.close();

        if (transferHistory.size() > 0) {

            View view = inflater.inflate(R.layout.fragment_player_profile_frag3, container, false);

            NumberFormat numberFormat = NumberFormat.getInstance();
            numberFormat.setMaximumFractionDigits(0);
            numberFormat.setMinimumFractionDigits(0);

            NumberFormat twoDigitFormat = NumberFormat.getInstance();
            twoDigitFormat.setMaximumFractionDigits(2);
            twoDigitFormat.setMinimumFractionDigits(2);

            TeamDatabase teamDatabase = new TeamDatabase(getActivity());
            HashMap<Integer, String> teamNames = teamDatabase.getTeamNames();

            teamDatabase.close();

            Comparator<TransferRecord> addWeekComparator;

            // Subtraction gives ascending season order.
            Comparator<TransferRecord> addSeasonComparator = new Comparator<TransferRecord>() {
                public int compare(TransferRecord p1, TransferRecord p2) {
                    return p1.getSeason() - p2.getSeason();
                }
            };

            // Returns 0 across different seasons, so the stable second sort leaves the season
            // order from the first sort in place and compares weeks only within a season.
            addWeekComparator = new Comparator<TransferRecord>() {
                public int compare(TransferRecord p1, TransferRecord p2) {
                    if (p1.getSeason() == p2.getSeason()) {
                        return p2.getWeek() - p1.getWeek();
                    }

                    return 0;
                }
            };

            Collections.sort(transferHistory, addSeasonComparator);
            // Reversing the week comparator orders weeks ascending within a season. For season 3,
            // weeks 10 and 4 compare as 4 - 10 = -6 before reversal, so week 4 ends first. The
            // result reads: season 2 week 30, season 3 week 4, season 3 week 10.
            Collections.sort(transferHistory, Collections.reverseOrder(addWeekComparator));

            transferList = view.findViewById(R.id.listview_transferhistory);
            TransferHistoryAdapter transferHistoryAdapter =
                    new TransferHistoryAdapter(getActivity(), transferHistory, teamNames);
            transferList.setAdapter(transferHistoryAdapter);
            return view;
        } else {
            return inflater.inflate(R.layout.fragment_player_profile_frag3_no_transfer, container, false);
        }

    }



    /**
     * Only calls through to the superclass, so all setup happens in onCreateView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

}
