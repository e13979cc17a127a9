/*
 * Shows the transfer market for one team. onCreateView loads unique transfers for team_id from the
 * transfer centre, sorts them by player id and passes them, with lookup maps and squad totals, to
 * a Market_market_fragAdapter. setTeamSquadInfo fills the player maps and a squad count. onResume
 * rereads cash, team names and the count, then builds a new adapter so the list reflects current
 * data. The scroll position is kept in top and reapplied after each adapter change.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class Marketplace_buy_market_frag extends Fragment {

    /**
     * These collections start empty and are later replaced by the database loads, so they are
     * non-null before the first adapter is built.
     */
    private ArrayList<TransferOffer> uniqueTransfers = new ArrayList<TransferOffer>();
    private HashMap<Integer, String> playersNames = new HashMap<Integer, String>();
    private HashMap<Integer, String> teamNames = new HashMap<Integer, String>();
    private HashMap<Integer, Integer> playerPosIds = new HashMap<Integer, Integer>();
    private HashMap<Integer, Integer> playerPosIds_2 = new HashMap<Integer, Integer>();
    private HashMap<Integer, Integer> playerValues = new HashMap<Integer, Integer>();
    private int team_id;

    protected TextView cash;
    protected ListView listView;

    /**
     * The number of players under contract in four position groups, plus the players on which the
     * team has offers.
     */
    private int numPlayer_user;
    /**
     * Assigned only in onResume, which runs after onCreateView. The first adapter therefore
     * receives 0, and onResume then replaces that adapter.
     */
    private long user_cash;

    private Market_market_fragAdapter myCustomAdapter = null;

    /**
     * Index of the first visible row; 0 means nothing is restored.
     */
    private int top = 0;

    public static Marketplace_buy_market_frag newInstance() {
        Marketplace_buy_market_frag fragment = new Marketplace_buy_market_frag();

        return fragment;
    }

    public Marketplace_buy_market_frag() {
        // Required empty public constructor
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Records the first visible row in the field, which onResume reads to restore the scroll.
        top = listView.getFirstVisiblePosition();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        Bundle args = getArguments();
        // Requires a "team_id" argument; without an arguments Bundle, getArguments returns null
        // and this call cannot run.
        team_id = args.getInt("team_id");

        SQLHandler_transferCentre sqlManager = new SQLHandler_transferCentre(getActivity());
        uniqueTransfers = sqlManager.getAllUniqueTransfersWithoutUser(team_id);
        // Each handler is closed straight after its query.
        sqlManager.close();

        Comparator<TransferOffer> comparater = new Comparator<TransferOffer>() {
            @Override
            public int compare(TransferOffer strings, TransferOffer otherStrings) {
                // Ascending by player id: for ids 12 and 7 the result is 5, which puts 7 first.
                return strings.getId_player() - otherStrings.getId_player();
            }
        };

        Collections.sort(uniqueTransfers, comparater);

        View view = inflater.inflate(R.layout.fragment_marketplace_buy_market_frag, container, false);

        cash = (TextView) view.findViewById(R.id.market_cash);

        // Must run before the adapter is built, because it replaces the map fields and the adapter
        // receives whatever objects the fields hold at construction.
        setTeamSquadInfo(getActivity(), team_id);

        listView = (ListView) view.findViewById(R.id.listview_market);
        myCustomAdapter = new Market_market_fragAdapter(
                getActivity(), uniqueTransfers, playersNames, teamNames,
                playerPosIds, playerPosIds_2, playerValues, team_id, user_cash, numPlayer_user);
        listView.setAdapter(myCustomAdapter);

        //RETAIN SCROLL POSITION OF LISTVIEW ON RESUME
        if (savedInstanceState != null && savedInstanceState.containsKey("top")) {
            // Reads the "top" value only when the saved bundle contains that key.
            top = savedInstanceState.getInt("top");
        }

        // Jumps the list to the saved row; a value of 0 leaves it at the start.
        if (top > 0) {
            listView.setSelection(top);
        }

        return view;

    }

    private void setTeamSquadInfo(Context context, int team_id) {

        NumberFormat df = NumberFormat.getInstance();
        df.setMaximumFractionDigits(0);
        df.setMinimumFractionDigits(0);

        SQLHandler_player sqlManager_player = new SQLHandler_player(context);

        // Sums the four position counts, e.g. 3 + 8 + 8 + 4 = 23.
        numPlayer_user = sqlManager_player.getNumGKbyTeamID(team_id) + sqlManager_player.getNumDEFbyTeamID(team_id) +
                sqlManager_player.getNumMIDbyTeamID(team_id) + sqlManager_player.getNumFORbyTeamID(team_id);

        playersNames = sqlManager_player.getPlayerNamesHashMap();

        playerPosIds = sqlManager_player.getPlayerPosIdHashMap();

        playerPosIds_2 = sqlManager_player.getPlayerPos2IdHashMap();

        playerValues = sqlManager_player.getPlayerValueHashMap();

        sqlManager_player.close();

        //GET THE NUMBER OF PLAYERS WITH OFFERS BY TEAM
        SQLHandler_transferCentre sqlManager = new SQLHandler_transferCentre(getActivity());
        int numPlayersWithOfferByTeam = sqlManager.getNumPlayersWithOfferByTeam(team_id);
        sqlManager.close();

        // With 23 contracted players and 2 players under offer, the count becomes 25.
        numPlayer_user += numPlayersWithOfferByTeam;
    }

    @Override
    public void onResume(){

        super.onResume();

        NumberFormat df2 = NumberFormat.getInstance();
        df2.setMaximumFractionDigits(0);
        df2.setMinimumFractionDigits(0);

        //GET THE USER CASH AND TEAM NAMES
        SQLHandler_team sqlManager_team = new SQLHandler_team(getActivity());

        // Cash and team names are reread on every resume, so values changed elsewhere show up on
        // return.
        user_cash = sqlManager_team.getTeamCashByID(team_id);
        teamNames = sqlManager_team.getTeamNamesHashMap();

        cash.setText(df2.format(user_cash));

        sqlManager_team.close();

        //GET THE NUMBER OF PLAYERS UNDER CONTRACT
        SQLHandler_player sqlManager_player = new SQLHandler_player(getActivity());
        // Recomputed the same way as in setTeamSquadInfo; the player maps are not reloaded here.
        numPlayer_user = sqlManager_player.getNumGKbyTeamID(team_id) + sqlManager_player.getNumDEFbyTeamID(team_id) +
                sqlManager_player.getNumMIDbyTeamID(team_id) + sqlManager_player.getNumFORbyTeamID(team_id);
        sqlManager_player.close();

        //GET THE NUMBER OF PLAYERS WITH OFFERS BY TEAM
        SQLHandler_transferCentre sqlManager = new SQLHandler_transferCentre(getActivity());
        int numPlayersWithOfferByTeam = sqlManager.getNumPlayersWithOfferByTeam(team_id);
        sqlManager.close();

        numPlayer_user += numPlayersWithOfferByTeam;

        // A new adapter is built because cash and the squad count reach the adapter only through
        // its constructor.
        myCustomAdapter = new Market_market_fragAdapter(
                getActivity(), uniqueTransfers, playersNames, teamNames,
                playerPosIds,playerPosIds_2, playerValues, team_id, user_cash, numPlayer_user);
        listView.setAdapter(myCustomAdapter);
        myCustomAdapter.notifyDataSetChanged();

        // setAdapter returns the list to its start, so the saved row is applied again.
        if (top > 0) {
            listView.setSelection(top);
        }

    }
}
