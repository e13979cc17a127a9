/*
 * Lets the user pick a team from one division at a time, using a tab strip whose 0-based index
 * maps to division index + 1. Two lists feed the adapter. tabTeams holds the division's teams from
 * TeamDatabase, sorted by rank. visibleTeams holds the ManagerProfile entries whose ids fall in
 * that tab's band, filtered from allTeams, which is loaded once in onCreate. Divisions 1 and 2
 * need an unlock flag; choosing a locked one opens a coin dialog and falls back to division 3. A
 * pick arrives through onTeamSelected and goes back to the caller as the activity result.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.gigamole.navigationtabstrip.NavigationTabStrip;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class Choose_team extends Activity implements TeamSelectionListener {

	private ArrayList<Team> tabTeams = new ArrayList<Team>();
	private ArrayList<ManagerProfile> allTeams = new ArrayList<ManagerProfile>();
	
	private ArrayList<ManagerProfile> visibleTeams = new ArrayList<ManagerProfile>();
	
	TeamChoiceAdapter teamAdapter = null;
	ListView teamListView = null;
	
	private int teamId;
	private String teamName = "";

    /**
     * 1-based division on screen; 4 matches the strip index 3 set in onCreate.
     */
    int selectedTab = 4;
	/**
	 * Unlock flags for tabs 1 and 2, where 0 means locked. onResume re-reads them, so an unlock
	 * made in the store counts on return.
	 */
	int tab1Status = 0;
	int tab2Status = 0;
	NavigationTabStrip tabStrip;
	
	private UnlockCoinsDialog lockDialog;

	/**
	 * The result code is always 1. If no team was chosen, the extras carry an empty name and id 0.
	 */
	@Override
	public void onBackPressed() {
	    Intent data = new Intent();
	    data.putExtra("teamName", teamName);
	    data.putExtra("teamID", teamId);
	    setResult(1,data);
	    super.onBackPressed();
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_choose_team);
		
		UnlocksHelper helper = new UnlocksHelper(this);
		tab1Status = helper.getKeyDiv1();
		tab2Status = helper.getKeyDiv2();
		helper.close();

		// reloadTeams and loadAllTeams must run before filterVisibleTeams, which reads allTeams
		// and selectedTab; with selectedTab 4 the first list holds ids 43 to 56.
		reloadTeams();
		loadAllTeams();
		filterVisibleTeams();
		
		teamAdapter = new TeamChoiceAdapter(this, 1, tabTeams, visibleTeams);
		teamListView = (ListView) findViewById(R.id.listview_chooseTeam);
		teamListView.setAdapter(teamAdapter);
		
		// Index 3 is the fourth tab, which lines up with selectedTab 4 after the +1 mapping.
		tabStrip = (NavigationTabStrip) findViewById(R.id.choose_team_tabstrip);
		tabStrip.setTabIndex(3, true);
		tabStrip.setOnTabStripSelectedIndexListener(new NavigationTabStrip.OnTabStripSelectedIndexListener() {
			@Override
			public void onStartTabSelected(String title, int index) {
				// Converts the 0-based strip index to the 1-based division, so index 0 becomes tab
				// 1; onEndTabSelected then acts on this value.
				int tabSelectedIndex = index+1;
				if (tabSelectedIndex != selectedTab) {
				    selectedTab = tabSelectedIndex;
				}
			}

			@Override
			public void onEndTabSelected(String title, int index) {
				// Tabs 1 and 2 are locked until unlocked; a locked tab falls back to tab 3
				if (selectedTab == 1 && tab1Status == 0) {
					// The current coin count is read and passed to the unlock dialog.
					CoinsDatabase coins = new CoinsDatabase(Choose_team.this);
					int number_coins = coins.loadCoins();
					coins.close();
					
					lockDialog = new UnlockCoinsDialog(Choose_team.this, number_coins);
					lockDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
					lockDialog.show();
					lockDialog.setCancelable(false);
					
					Button closeButton = (Button) lockDialog.findViewById(R.id.bt_close);
					closeButton.setOnClickListener(new View.OnClickListener() {
					    @Override
					    public void onClick(View v) {
					    	// Both dialog buttons force the view back to tab 3 (strip index 2) and
					    	// rebuild the lists, so a locked division never stays on screen.
					    	selectedTab = 3;
							tabStrip.setTabIndex(2, true);
							reloadTeams();
							filterVisibleTeams();
							teamAdapter = new TeamChoiceAdapter(Choose_team.this, 1, tabTeams, visibleTeams);
							teamListView.setAdapter(teamAdapter);
							teamAdapter.notifyDataSetChanged();
							lockDialog.dismiss();
					    }
					});
					
					Button unlockButton = (Button) lockDialog.findViewById(R.id.bt_unlock);
					unlockButton.setOnClickListener(new View.OnClickListener() {
					    @Override
					    public void onClick(View v) {
					    	selectedTab = 3;
							tabStrip.setTabIndex(2, true);
							reloadTeams();
							filterVisibleTeams();
							teamAdapter = new TeamChoiceAdapter(Choose_team.this, 1, tabTeams, visibleTeams);
							teamListView.setAdapter(teamAdapter);
							teamAdapter.notifyDataSetChanged();
							// The store opens after tab 3 is loaded. On return, onResume refreshes
							// the flags, and the user has to pick the tab again.
							openStore();
							lockDialog.dismiss();
					    }
					});
				} else if (selectedTab == 2 && tab2Status == 0) {
					CoinsDatabase coins = new CoinsDatabase(Choose_team.this);
					int number_coins = coins.loadCoins();
					coins.close();
					
					lockDialog = new UnlockCoinsDialog(Choose_team.this, number_coins);
					lockDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
					lockDialog.show();
					lockDialog.setCancelable(false);
					Button closeButton = (Button) lockDialog.findViewById(R.id.bt_close);
					
					closeButton.setOnClickListener(new View.OnClickListener() {
					    @Override
					    public void onClick(View v) {
					    	selectedTab = 3;
							tabStrip.setTabIndex(2, true);
							reloadTeams();
							filterVisibleTeams();
							teamAdapter = new TeamChoiceAdapter(Choose_team.this, 1, tabTeams, visibleTeams);
							teamListView.setAdapter(teamAdapter);
							teamAdapter.notifyDataSetChanged();
							lockDialog.dismiss();
					    }
					});
					
					Button unlockButton = (Button) lockDialog.findViewById(R.id.bt_unlock);
					unlockButton.setOnClickListener(new View.OnClickListener() {
					    @Override
					    public void onClick(View v) {
					    	selectedTab = 3;
							tabStrip.setTabIndex(2, true);
							reloadTeams();
							filterVisibleTeams();
							teamAdapter = new TeamChoiceAdapter(Choose_team.this, 1, tabTeams, visibleTeams);
							teamListView.setAdapter(teamAdapter);
							teamAdapter.notifyDataSetChanged();
							openStore();
							lockDialog.dismiss();
					    }
					});
				} else {
					
				// For an unlocked tab or tabs 3 and above, reload that division and build a fresh
				// adapter, since reloadTeams gives tabTeams a new list.
				reloadTeams();
				filterVisibleTeams();
				teamAdapter = new TeamChoiceAdapter(Choose_team.this, 1, tabTeams, visibleTeams);
				teamListView.setAdapter(teamAdapter);
				teamAdapter.notifyDataSetChanged();
				
				}
			}
		});	 
	}
		
	@Override
	public void onResume () {
		super.onResume();
		
		UnlocksHelper helper = new UnlocksHelper(this);
		tab1Status = helper.getKeyDiv1();
		tab2Status = helper.getKeyDiv2();
		helper.close();
		
	}
	
	private void reloadTeams() {
		// The old list is cleared and then replaced by the list the database returns, so callers
		// rebuild the adapter afterwards.
		tabTeams.clear();
		TeamDatabase teams = new TeamDatabase(this);
		tabTeams = teams.getTeamsByDivision(selectedTab);
		Comparator<Team> comparator2 = new Comparator<Team>() {
            @Override
            public int compare(Team t1, Team t2) {
                // Ascending rank, so rank 1 comes first.
                return t1.getRank() - t2.getRank();
            }};
        Collections.sort(tabTeams, comparator2);
        teams.close();
	}
	
	private void openStore() {
		Intent i = new Intent(this, StoreOutside.class);
		startActivity(i);
	}
	
	// Each tab shows a band of 14 ids; the last tab shows everything above 56
	private void filterVisibleTeams() {
		// Cleared in place and refilled from allTeams, which is not reloaded after onCreate.
		visibleTeams.clear();

		for (int i=0; i<allTeams.size(); i++) {
			if (selectedTab == 1) {
				// An id of 0 or below appears in no tab. For example, id 15 lands in tab 2, and
				// id 57 in any tab numbered above 4.
				if (allTeams.get(i).getId() > 0 && allTeams.get(i).getId() <= 14) {
					visibleTeams.add(allTeams.get(i));
				}
			} else if (selectedTab == 2) {
				if (allTeams.get(i).getId() > 14 && allTeams.get(i).getId() <= 28) {
					visibleTeams.add(allTeams.get(i));
				}
			} else if (selectedTab == 3) {
				if (allTeams.get(i).getId() > 28 && allTeams.get(i).getId() <= 42) {
					visibleTeams.add(allTeams.get(i));
				}
			} else if (selectedTab == 4) {
				if (allTeams.get(i).getId() > 42 && allTeams.get(i).getId() <= 56) {
					visibleTeams.add(allTeams.get(i));
				}
			} else {
				if (allTeams.get(i).getId() > 56) {
					visibleTeams.add(allTeams.get(i));
				}
			}
		}
	
		// allTeams is already in id order, so this sort keeps the filtered order.
		Comparator<ManagerProfile> comparator = new Comparator<ManagerProfile>() {
            @Override
            public int compare(ManagerProfile t1, ManagerProfile t2) {
                // Ascending id, so id 1 is listed first.
                return t1.getId() - t2.getId();
            }};
        Collections.sort(visibleTeams, comparator);
	}
	
	/**
	 * Load all teams
	 */
	private void loadAllTeams() {
		allTeams.clear();

		// Profiles come from StadiumDatabase2; the helper is closed only after the list is sorted.
		StadiumDatabase2 squadsLoad = new StadiumDatabase2(this);
        allTeams = squadsLoad.getAllStadiums();
		
	    Comparator<ManagerProfile> comparator = new Comparator<ManagerProfile>() {
            @Override
            public int compare(ManagerProfile t1, ManagerProfile t2) {
                return t1.getId() - t2.getId();
            }};
        Collections.sort(allTeams, comparator);

        squadsLoad.close();

	}

	@Override
	public void onTeamSelected(int squadID, String teamName) {
		this.teamName = teamName;
		this.teamId = squadID;
		onBackPressed();
	}

}
