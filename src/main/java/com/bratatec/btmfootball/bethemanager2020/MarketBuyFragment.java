/*
 * Lists transfer offers for players not sold by the current team, sorted by offer value from
 * highest to lowest, and shows the team's cash. onCreateView reads the team id from the arguments,
 * loads and sorts the offers, fills the player lookup maps and squad total through loadSquadData,
 * and attaches an adapter. onResume runs after that and builds a fresh adapter with cash, club
 * names and the squad total re-read from the databases. The first visible list position is saved
 * under "top" and restored after each adapter swap.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.annotation.SuppressLint;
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

@SuppressWarnings("all")@SuppressLint("UseSparseArrays")
public class MarketBuyFragment extends Fragment {

	/**
	 * Loaded and sorted only in onCreateView. onResume hands the same list to its new adapter
	 * without reloading it.
	 */
	private ArrayList<TransferOffer> players = new ArrayList<TransferOffer>();
	/**
	 * The player lookup maps are filled by loadSquadData from PlayerDatabase. clubNames is
	 * replaced in onResume from TeamDatabase. All the maps go to the adapter as they are.
	 */
	private HashMap<Integer,String> playerNames = new HashMap<Integer,String>();
	private HashMap<Integer,String> clubNames = new HashMap<Integer,String>();
	private HashMap<Integer,Integer> firstValues= new HashMap<Integer,Integer>();
	private HashMap<Integer,Integer> secondValues= new HashMap<Integer,Integer>();
	private HashMap<Integer,Integer> thirdValues= new HashMap<Integer,Integer>();
	private MarketPlayersAdapter marketAdapter = null;
	private int teamId;
	/**
	 * First visible list position. Zero means no scroll is restored, because both restore points
	 * check scrollTop > 0.
	 */
	private int scrollTop = 0;
	private long cash;
	/**
	 * Sum of the four squad counts from PlayerDatabase plus countBuyerPlayers from the transfer
	 * database. For example, counts 3, 2, 5 and 4 plus 1 gives 15. It is computed the same way in
	 * loadSquadData and in onResume.
	 */
	private int marketTotal;
	protected ListView marketList;
    protected TextView marketCashView;
	
	public static MarketBuyFragment newInstance() {
		MarketBuyFragment f = new MarketBuyFragment();
	    return f;
	}
	
	/**
	 * Called after onCreateView, so marketList and marketCashView already exist. Setting a new
	 * adapter resets the list to the top, which is why setSelection runs afterwards.
	 */
	@Override
	public void onResume() {
		super.onResume();

		NumberFormat formatter1 = NumberFormat.getInstance();
		formatter1.setMaximumFractionDigits(0);
		formatter1.setMinimumFractionDigits(0);

		TeamDatabase teamDatabase = new TeamDatabase(getActivity());
		cash = teamDatabase.getCash(teamId);
		clubNames = teamDatabase.getTeamNames();
		marketCashView.setText(formatter1.format(cash));
		teamDatabase.close();

		PlayerDatabase playerDatabase = new PlayerDatabase(getActivity());
		int playerCount = playerDatabase.countUnassignedInTeam(teamId);
		int playerCount2 = playerDatabase.countPosition1PlayersInTeam(teamId);
		int playerCount3 = playerDatabase.countPosition2PlayersInTeam(teamId);
		int playerCount4 = playerDatabase.countPosition3PlayersInTeam(teamId);
		playerDatabase.close();
		marketTotal = playerCount + playerCount2 + playerCount3 + playerCount4;

		TransferCentreDbHelper transferDatabase = new TransferCentreDbHelper(getActivity());
		int count = transferDatabase.countBuyerPlayers(teamId);
		transferDatabase.close();
		marketTotal += count;

		marketAdapter = new MarketPlayersAdapter(getActivity(), players, playerNames, clubNames, firstValues, secondValues, thirdValues, teamId, cash, marketTotal);
		marketList.setAdapter(marketAdapter);
		marketAdapter.notifyDataSetChanged();

		if(scrollTop>0)
			marketList.setSelection(scrollTop);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Needs an arguments Bundle holding "team_id". Without arguments, getArguments() returns
		// null and this line throws.
		teamId = getArguments().getInt("team_id");

		TransferCentreDbHelper transferDatabase = new TransferCentreDbHelper(getActivity());
		players = transferDatabase.getPlayersNotSoldBy(teamId);
		transferDatabase.close();
		Comparator<TransferOffer> OrderIsdn = new Comparator<TransferOffer>() 
		{
			@Override
			public int compare(TransferOffer one, TransferOffer other)
			{
				// Sorts in descending order. For offers of 5 and 8, compare(five, eight) returns 8
				// - 5 = 3, which is positive, so the 8 offer comes first.
				return other.getofferValue() - one.getofferValue();
			}
		};
		Collections.sort(players, OrderIsdn);

		final View rootView = inflater.inflate(R.layout.fragment_marketplace_buy_market_frag, container, false);
		marketCashView = (TextView) rootView.findViewById(R.id.market_cash);		

		// Must run before the adapter is built, because it replaces the maps and sets marketTotal,
		// which the constructor call reads.
		loadSquadData(getActivity(), teamId);

		marketList = (ListView) rootView.findViewById(R.id.listview_market);

		marketAdapter = new MarketPlayersAdapter(getActivity(), players, playerNames, clubNames, firstValues, secondValues, thirdValues, teamId, cash, marketTotal);
		marketList.setAdapter(marketAdapter);

		// Restored before setSelection so that a rebuilt view returns to the row that was first
		// visible when the state was saved.
		if (savedInstanceState != null) {
			if (savedInstanceState.containsKey("top")) {
				scrollTop = savedInstanceState.getInt("top");
			}
		}

		if(scrollTop>0)
			marketList.setSelection(scrollTop);

		return rootView;
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Records the current first visible row, so a later onResume in the same instance can
		// restore it too.
		scrollTop = marketList.getFirstVisiblePosition();
		outState.putInt("top", scrollTop);
	}
	/**
	 * Fills the four player maps and marketTotal. The transfer count uses the field teamId, which
	 * onCreateView has already set to the same value as the parameter.
	 */
	private void loadSquadData(Context context, int teamId) {

		NumberFormat formatter = NumberFormat.getInstance();
		formatter.setMaximumFractionDigits(0);
		formatter.setMinimumFractionDigits(0);
		PlayerDatabase playerDatabase = new PlayerDatabase(context);
		int playerCount = playerDatabase.countUnassignedInTeam(teamId);
		int playerCount2 = playerDatabase.countPosition1PlayersInTeam(teamId);
		int playerCount3 = playerDatabase.countPosition2PlayersInTeam(teamId);
		int playerCount4 = playerDatabase.countPosition3PlayersInTeam(teamId);
		marketTotal = playerCount + playerCount2 + playerCount3 + playerCount4;
		playerNames = playerDatabase.getPlayerNamesById();
		firstValues = playerDatabase.getPlayerPositionMap();
		secondValues = playerDatabase.getPlayerPosition2Map();
		thirdValues = playerDatabase.getValuesByPlayerId();
		playerDatabase.close();

		TransferCentreDbHelper transferDatabase = new TransferCentreDbHelper(getActivity());
		int count = transferDatabase.countBuyerPlayers(MarketBuyFragment.this.teamId);
		transferDatabase.close();
		marketTotal += count;
	}

}
