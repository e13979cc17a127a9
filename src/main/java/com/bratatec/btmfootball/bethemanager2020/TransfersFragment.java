/*
 * Shows one team's transfer arrivals and departures for a chosen season in two full-height lists,
 * with back and next buttons to step between season 1 and the current season. onCreateView reads
 * the team id from the fragment arguments, the current season from the info database, and the
 * player and team name maps. It then binds a TransferFinancesAdapter to each list. Each button
 * press changes season, updates the label and both buttons, reloads both transfer lists from the
 * transfer history database and attaches new adapters to the lists.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.paolorotolo.expandableheightlistview.ExpandableHeightListView;

import java.util.ArrayList;
import java.util.HashMap;

public class TransfersFragment extends Fragment {

    private int season;
    /**
     * Upper bound for navigation: the season that was current when the view was created; season
     * never steps past it because next is disabled there.
     */
    private int max_season;
    private int team_id;

    protected Button bt_back, bt_next;

    private TextView season_textview;
    /**
     * Id-to-name lookups handed to both adapters; getInfo replaces them before any adapter is
     * built.
     */
    private HashMap<Integer, String> playersNames = new HashMap<>();
    private HashMap<Integer, String> teamNames = new HashMap<>();
    private ArrayList<TransferRecord> arrivals = new ArrayList<>();
    private ArrayList<TransferRecord> departures = new ArrayList<>();

    private ExpandableHeightListView listViewArrivals;
    private ExpandableHeightListView listViewDepartures;
    private TransferFinancesAdapter myCustomAdapterArrival = null;
    private TransferFinancesAdapter myCustomAdapterDeparture = null;


    public TransfersFragment() {}

    /**
     * Sets no arguments, so the caller must supply a "team_id" argument before the view is
     * created, since onCreateView reads it.
     */
    public static TransfersFragment newInstance() {
        TransfersFragment myFragment = new TransfersFragment();
        return myFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        team_id = getArguments().getInt("team_id");

        SQLHandler_info db_info = new SQLHandler_info(getActivity());
        season = db_info.getSeason();
        max_season = season;
        db_info.close();


        SQLHandler_transferHistory dbTransfers = new SQLHandler_transferHistory(getActivity());

        arrivals = dbTransfers.getAllTransfersArrivalsByTeamSeason(team_id,season);
        departures = dbTransfers.getAllTransfersDeparturesByTeamSeason(team_id,season);

        dbTransfers.close();

        // The bundled icon font lets the arrow string resources on the two buttons display as
        // glyphs.
        Typeface tf_fontawesome = Typeface.createFromAsset(getActivity().getAssets(),"fontawesome-webfont.ttf");

        // Must run before the adapters are created, because it replaces the name maps with new
        // instances and each adapter receives whatever maps the fields hold when it is
        // constructed.
        getInfo();

        View v = inflater.inflate(R.layout.fragment_finances_transfers_frag, container, false);



        season_textview = v.findViewById(R.id.transfers_season);
        bt_back = v.findViewById(R.id.bt_transfers_season_back);
        bt_next = v.findViewById(R.id.bt_transfers_season_next);

        listViewArrivals = (ExpandableHeightListView) v.findViewById(R.id.listView_transfers_arrivals);
        myCustomAdapterArrival = new TransferFinancesAdapter(getActivity(), arrivals, playersNames, teamNames, true);
        listViewArrivals.setAdapter(myCustomAdapterArrival);
        // Expanded so the list lays out all its rows at full height instead of scrolling on its
        // own.
        listViewArrivals.setExpanded(true);


        listViewDepartures = (ExpandableHeightListView) v.findViewById(R.id.listView_transfers_Departures);
        myCustomAdapterDeparture = new TransferFinancesAdapter(getActivity(), departures, playersNames, teamNames,false);
        listViewDepartures.setAdapter(myCustomAdapterDeparture);
        listViewDepartures.setExpanded(true);


        season_textview.setText(getResources().getString(R.string.seasonCAPS) + season);
        bt_back.setTypeface(tf_fontawesome);
        bt_next.setTypeface(tf_fontawesome);

        bt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {



                // Stepping back from season 2 reaches 1, where the back button below is blanked
                // and made unclickable, so this button never takes season below 1.
                season--;

                season_textview.setText(getResources().getString(R.string.seasonCAPS) + season);


                if (season == 1) {
                    bt_back.setText("");
                    bt_back.setClickable(false);
                } else {
                    bt_back.setText(R.string.font_awesome_backarrow_icon);
                    bt_back.setClickable(true);
                }

                // After any back press, season is below max_season, so next becomes visible again;
                // for example, with max_season 3, pressing back from 3 gives 2 with both buttons
                // active.
                if (season >= max_season) {
                    bt_next.setText("");
                    bt_next.setClickable(false);
                } else {
                    bt_next.setText(R.string.font_awesome_nextarrow_icon);
                    bt_next.setClickable(true);
                }

                // The old lists are emptied and then replaced by fresh query results; new adapters
                // are built on the new lists and replace the earlier ones on both list views.
                arrivals.clear();
                departures.clear();
                SQLHandler_transferHistory dbTransfers = new SQLHandler_transferHistory(getActivity());

                arrivals = dbTransfers.getAllTransfersArrivalsByTeamSeason(team_id,season);
                departures = dbTransfers.getAllTransfersDeparturesByTeamSeason(team_id,season);

                dbTransfers.close();

                myCustomAdapterArrival = new TransferFinancesAdapter(getActivity(), arrivals, playersNames, teamNames, true);
                listViewArrivals.setAdapter(myCustomAdapterArrival);
                listViewArrivals.setExpanded(true);

                myCustomAdapterDeparture = new TransferFinancesAdapter(getActivity(), departures, playersNames, teamNames, false);
                listViewDepartures.setAdapter(myCustomAdapterDeparture);
                listViewDepartures.setExpanded(true);


                myCustomAdapterArrival.notifyDataSetChanged();
                myCustomAdapterDeparture.notifyDataSetChanged();
            }
        });

        bt_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                season++;
                season_textview.setText(getResources().getString(R.string.seasonCAPS) + season);

                if (season == 1) {
                    bt_back.setText("");
                    bt_back.setClickable(false);
                } else {
                    bt_back.setText(R.string.font_awesome_backarrow_icon);
                    bt_back.setClickable(true);
                }

                // Reaching max_season hides and disables next, so the user cannot browse a season
                // beyond the current one.
                if (season >= max_season) {
                    bt_next.setText("");
                    bt_next.setClickable(false);
                } else {
                    bt_next.setText(R.string.font_awesome_nextarrow_icon);
                    bt_next.setClickable(true);
                }

                arrivals.clear();
                departures.clear();
                SQLHandler_transferHistory dbTransfers = new SQLHandler_transferHistory(getActivity());

                arrivals = dbTransfers.getAllTransfersArrivalsByTeamSeason(team_id,season);
                departures = dbTransfers.getAllTransfersDeparturesByTeamSeason(team_id,season);

                dbTransfers.close();

                myCustomAdapterArrival = new TransferFinancesAdapter(getActivity(), arrivals, playersNames, teamNames, true);
                listViewArrivals.setAdapter(myCustomAdapterArrival);
                listViewArrivals.setExpanded(true);

                myCustomAdapterDeparture = new TransferFinancesAdapter(getActivity(), departures, playersNames, teamNames, false);
                listViewDepartures.setAdapter(myCustomAdapterDeparture);
                listViewDepartures.setExpanded(true);


                myCustomAdapterArrival.notifyDataSetChanged();
                myCustomAdapterDeparture.notifyDataSetChanged();
            }
        });


        // Initial state: season equals max_season here, so next always starts hidden, and back is
        // hidden only when the current season is 1.
        if (season == 1) {
            bt_back.setText("");
            bt_back.setClickable(false);
        } else {
            bt_back.setText(R.string.font_awesome_backarrow_icon); //icon back
            bt_back.setClickable(true);
        }

        if (season >= max_season) {
            bt_next.setText("");
            bt_next.setClickable(false);
        } else {
            bt_next.setText(R.string.font_awesome_nextarrow_icon); //icon next
            bt_next.setClickable(true);
        }

        return v;
    }

    /**
     * Loads the player and team id-to-name maps, closing each database helper right after its
     * read.
     */
    private void getInfo() {
        SQLHandler_player dbplayers = new SQLHandler_player(getActivity());
        playersNames = dbplayers.getPlayerNamesHashMap();
        dbplayers.close();

        SQLHandler_team dbteams = new SQLHandler_team(getActivity());
        teamNames = dbteams.getTeamNamesHashMap();
        dbteams.close();
    }

}
