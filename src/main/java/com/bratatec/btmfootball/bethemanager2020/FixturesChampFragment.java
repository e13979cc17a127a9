/*
 * Shows one division's fixtures for a single week and lets the user step through weeks 1 to 26 and
 * switch divisions with a tab strip. onCreateView reads the division from the fragment arguments
 * and the current week from InfoDatabaseHelper. It loads every team into teamsById and the
 * division's results into fixtures, then binds a FixturesChampAdapter built from both plus the
 * week. Every week or division change builds a new adapter, and a tab change also tells the
 * hosting Fixtures activity which division is loaded.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gigamole.navigationtabstrip.NavigationTabStrip;

import java.util.ArrayList;
import java.util.HashMap;

public class FixturesChampFragment extends Fragment{


	private int week;
	private int division;
	private ArrayList<SeasonStanding> fixtures = new ArrayList<>();
	
	/**
	 * Teams keyed by id so the adapter can look up each fixture's teams; filled once in
	 * onCreateView.
	 */
	@SuppressLint("UseSparseArrays")
	private HashMap<Integer, Team> teamsById = new HashMap<>();
	
	private FixturesChampAdapter fixturesAdapter = null;
	protected Button nextButton;
	protected Button backButton;
	private ListView listView;
	private TextView weekText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	
	private void loadTeams(Context context){
		TeamDatabase db = new TeamDatabase(context);
		ArrayList<Team>teams2 = db.getAllTeams();
		db.close();
		// If an id repeats, the later team replaces the earlier one.
		for(int i =0 ; i< teams2.size() ; i++)
			teamsById.put(teams2.get(i).getId(), teams2.get(i));
	
	}
	private void loadCurrentWeek(Context context){
		InfoDatabaseHelper db = new InfoDatabaseHelper(context);
		week = db.getWeek();
		db.close();
		// Weeks past 26 are clamped, so the page never opens beyond the last week the arrows
		// allow.
		if(week>26)
			week = 26;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		Bundle args = getArguments();
		// team_div is a division number starting at 1; the tab strip index is this value minus 1.
		division = args.getInt("team_div");
		loadCurrentWeek(getActivity());

		final View view = inflater.inflate(R.layout.fragment_fixtures_champ_frag, container, false);

		final NavigationTabStrip mNavigationTabStrip = (NavigationTabStrip) view.findViewById(R.id.market_search_tabstrip);

		backButton = (Button) view.findViewById(R.id.bt_fix_week_back);
		nextButton = (Button) view.findViewById(R.id.bt_fix_week_next);
		weekText = (TextView) view.findViewById(R.id.fix_championship_week_textview);
	
		// Loading font-awesome font
		Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fontawesome-webfont.ttf");
	
		backButton.setTypeface(font);
		nextButton.setTypeface(font);

		loadTeams(getActivity());
		loadFixtures(getActivity(), division);
		
		listView = (ListView) view.findViewById(R.id.listview_fixtures_champ);  
		fixturesAdapter = new FixturesChampAdapter(getActivity(), fixtures, teamsById, week);
		
		listView.setAdapter(fixturesAdapter);	
		weekText.setText(getResources().getString(R.string.Week4) + week);
		
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Week 1 is the lowest week; on reaching it the back arrow is blanked and made
				// unclickable.
				if(week != 1){
					week = week-1;
					weekText.setText(getResources().getString(R.string.Week4) + week);
					
					// The week is fixed when the adapter is built, so a new adapter is needed to
					// show the changed week.
					fixturesAdapter = new FixturesChampAdapter(getActivity(), fixtures, teamsById, week);
					listView.setAdapter(fixturesAdapter);
					fixturesAdapter.notifyDataSetChanged();
					
					if(week == 1){
						backButton.setText("");
						backButton.setClickable(false);
					}
					else if(week == 26){
						nextButton.setText("");
						nextButton.setClickable(false);
					}
					else{
						nextButton.setText(R.string.font_awesome_nextarrow_icon);
						backButton.setText(R.string.font_awesome_backarrow_icon);
						nextButton.setClickable(true);
						backButton.setClickable(true);		
					}	
				}

			}
		});
		
  
		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
		    public void onClick(View v) {
				if(week != 26){
					week = week+1;
					weekText.setText(getResources().getString(R.string.Week4) + week);

					fixturesAdapter = new FixturesChampAdapter(getActivity(), fixtures, teamsById, week);
					listView.setAdapter(fixturesAdapter);
					fixturesAdapter.notifyDataSetChanged();
					
					if(week == 1){
						backButton.setText("");
						backButton.setClickable(false);
					}
					else if(week == 26){
						nextButton.setText("");
						nextButton.setClickable(false);
					}
					else{
						nextButton.setText(R.string.font_awesome_nextarrow_icon);
						backButton.setText(R.string.font_awesome_backarrow_icon);
						nextButton.setClickable(true);
						backButton.setClickable(true);		
					}
				}

			}
		});
		
		// Sets the arrows for the starting week, as the click handlers do after each step; e.g.
		// opening at week 26 hides the next arrow and leaves the back arrow as laid out.
		if(week == 1){
			backButton.setText("");
			backButton.setClickable(false);
		}
		else if(week == 26){
			nextButton.setText("");
			nextButton.setClickable(false);
		}
		else{
			nextButton.setText(R.string.font_awesome_nextarrow_icon);
			backButton.setText(R.string.font_awesome_backarrow_icon);
			nextButton.setClickable(true);
			backButton.setClickable(true);		
		}

		mNavigationTabStrip.setTabIndex(division-1, true);
		mNavigationTabStrip.setOnTabStripSelectedIndexListener(new NavigationTabStrip.OnTabStripSelectedIndexListener() {
			@Override
			public void onStartTabSelected(String title, int index) {
				// Tab indices start at 0 and divisions at 1, so tab 0 is division 1. Fixtures are
				// reloaded only when the division actually changes, and the adapter is rebuilt in
				// onEndTabSelected.
				int index2 = index + 1;
				if(index2 != division){
					division = index2;
					loadFixtures(getActivity(), division);
				}
			}
			@Override
			public void onEndTabSelected(String title, int index) {
				fixturesAdapter = new FixturesChampAdapter(getActivity(), fixtures, teamsById, week);
				listView.setAdapter(fixturesAdapter);
				fixturesAdapter.notifyDataSetChanged();
				// The hosting activity must be Fixtures, or this cast throws ClassCastException.
				Fixtures a = (Fixtures) getActivity(); 
				a.setTeamDiv(division);
				a.setDivisionLoaded(true);
			}
		});

		return view;
	}
	
	private void loadFixtures(Context context, int division){
		// The field is replaced by a new list. Adapters built earlier keep the old list, so a new
		// adapter is always built afterwards.
		ResultDatabase db = new ResultDatabase(context);
		fixtures = db.getResultsForDivision(division);
		db.close();
	}
	
	
	
 
}
