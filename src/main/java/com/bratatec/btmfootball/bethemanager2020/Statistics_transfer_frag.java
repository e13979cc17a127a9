/*
 * Builds a ranked transfer statistics screen whose content depends on the integer "transfer_opc"
 * in the fragment arguments. onCreateView reads the current season, then loads all transfer
 * records, this season's records, all managers and all teams, whatever the option. getTeamStats
 * then sorts these lists in place. The option also picks one of three adapters: options below 4
 * list teams, 4 to 7 list managers, 8 lists this season's transfers, and anything above 8 lists
 * all-time transfers. setLabel and the "type" heading are set to match that choice, so the option
 * mapping must stay the same in getTeamStats, the adapter selection, setLabel and each adapter's
 * own branches.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class Statistics_transfer_frag extends Fragment {
	
	/**
	 * All-time and current-season transfer records; both are sorted by value for options 8 and
	 * above, and one of them is shown.
	 */
	private ArrayList<TransferRecord> allTransferHistories = new ArrayList<TransferRecord>();
	private ArrayList<TransferRecord> seasonTransferHistories = new ArrayList<TransferRecord>();
	private ArrayList<Manager> managers = new ArrayList<Manager>();
	private ArrayList<Team> teams = new ArrayList<Team>();

    protected ListView listView;
    protected TextView stat_label;
    protected TextView stat_label_optional;
    protected TextView type;    
    private Statistics_transfer_fragAdapter myCustomAdapter = null;
    private Statistics_transfer_fragAdapter2 myCustomAdapter2 = null;
    private Statistics_transfer_fragAdapter3 myCustomAdapter3 = null;
    private int statOption;
    
	public static Statistics_transfer_frag newInstance() {
	    return new Statistics_transfer_frag();
	}
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        
        // getArguments() is null unless the creator set a Bundle, and newInstance sets none, so a
        // Bundle holding "transfer_opc" must be attached before this runs.
        statOption = getArguments().getInt("transfer_opc");
        
        //Loading SQL info
        SQLHandler_info SQLHandler_info = new SQLHandler_info(getActivity());
    	// The season is read first because the season-only transfer query below needs it.
    	int season = SQLHandler_info.getSeason();
    	SQLHandler_info.close();	
        
        seasonTransferHistories.clear();
		allTransferHistories.clear();
		// All four lists are loaded here for any option, even though only one is shown.
		SQLHandler_transferHistory SQLHandler_transferHistory = new SQLHandler_transferHistory(getActivity());
		allTransferHistories = SQLHandler_transferHistory.getAllTransfers();
		seasonTransferHistories = SQLHandler_transferHistory.getAllTransfersSeason(season);
		SQLHandler_transferHistory.close();
		
		managers.clear();
		SQLHandler_manager SQLHandler_manager = new SQLHandler_manager(getActivity());
		managers = SQLHandler_manager.getAllManagerData();
		SQLHandler_manager.close();
		
		teams.clear();
		SQLHandler_team SQLHandler_team = new SQLHandler_team(getActivity());
		teams = SQLHandler_team.getAllTeamData();
		SQLHandler_team.close();
        
        // Sorting happens before the adapters are created, because each adapter derives the rank
        // from list position.
        getTeamStats(statOption);
        
        View v = inflater.inflate(R.layout.fragment_statistics_transfer_frag, container, false);
        
        stat_label = (TextView) v.findViewById(R.id.stats_transfer_label);  
        stat_label_optional = (TextView) v.findViewById(R.id.stats_transfer_label_optional);
        type = (TextView) v.findViewById(R.id.stats_type_label);
        listView = (ListView) v.findViewById(R.id.listview_stats_transfers); 
        
        // Negative options also take this first branch, since they are below 4.
        if (statOption<4){
        	myCustomAdapter = new Statistics_transfer_fragAdapter(getActivity(), teams, statOption);
        	// Team and manager rows leave the optional column blank, so its heading is cleared to
        	// match.
        	stat_label_optional.setText("");
        	type.setText(getResources().getString(R.string.team));
            listView.setAdapter(myCustomAdapter);      	
        }else if (statOption>=4 && statOption<8){
        	myCustomAdapter2 = new Statistics_transfer_fragAdapter2(getActivity(), managers, statOption);
        	stat_label_optional.setText("");
        	type.setText(getResources().getString(R.string.Manager));
            listView.setAdapter(myCustomAdapter2);
        }else{
        	type.setText(getResources().getString(R.string.Player));
        	// Option 8 shows only this season's transfers; every option above 8 shows the all-time
        	// list. Both use the same optional heading, which sits over the column where
        	// Statistics_transfer_fragAdapter3 shows the destination team.
        	if (statOption==8){
        		myCustomAdapter3 = new Statistics_transfer_fragAdapter3(getActivity(), seasonTransferHistories);
        		stat_label_optional.setText(getResources().getString(R.string.statistics_title_transfer_10));
                listView.setAdapter(myCustomAdapter3);
        	}else{
        		myCustomAdapter3 = new Statistics_transfer_fragAdapter3(getActivity(), allTransferHistories);
        		stat_label_optional.setText(getResources().getString(R.string.statistics_title_transfer_10));
                listView.setAdapter(myCustomAdapter3);
        	}
        }
        
		setLabel();
        
        return v;
    }
	
	private void getTeamStats(int TransferOption){
		
		// Transfer money is compared as doubles with explicit tests instead of subtraction, giving
		// a descending order; equal totals return 0 and keep their alphabetical order.
		Comparator<Team> transferInComparator = new Comparator<Team>() {
            @Override
            public int compare(Team c1, Team c2) {
                double c1a = c1.getAllTransferIn();
                double c2a = c2.getAllTransferIn();
                if (c2a<c1a)
                	return -1;
                else if (c2a>c1a)
                	return 1;
                else
                	return 0;
            }
        };
        
        Comparator<Team> transferOutComparator = new Comparator<Team>() {
            @Override
            public int compare(Team c1, Team c2) {
                double c1a = c1.getAllTransferOut();
                double c2a = c2.getAllTransferOut();
                if (c2a<c1a)
                	return -1;
                else if (c2a>c1a)
                	return 1;
                else
                	return 0;
            }
        };
        
        // Counts are compared by reversed subtraction for a descending order: teams with 3 and 7
        // transfers in give compare(3, 7) = 4, so the team with 7 comes first.
        Comparator<Team> transfersInComparator = new Comparator<Team>() {
            @Override
            public int compare(Team c1, Team c2) {
                return c2.getTransfersIn() - c1.getTransfersIn();
            }
        };
        
        Comparator<Team> transfersOutComparator = new Comparator<Team>() {
            @Override
            public int compare(Team c1, Team c2) {
                return c2.getTransfersOut() - c1.getTransfersOut();
            }
        };
        
        // Same descending money ordering as the team comparators, applied to manager totals for
        // options 4 and 5.
        Comparator<Manager> transfersInComparator2 = new Comparator<Manager>() {
            @Override
            public int compare(Manager c1, Manager c2) {
            	double c1a = c1.getAllTransferIn();
                double c2a = c2.getAllTransferIn();
                if (c2a<c1a)
                	return -1;
                else if (c2a>c1a)
                	return 1;
                else
                	return 0;
            }
        };
        
        Comparator<Manager> transfersOutComparator2 = new Comparator<Manager>() {
            @Override
            public int compare(Manager c1, Manager c2) {
            	double c1a = c1.getAllTransferOut();
                double c2a = c2.getAllTransferOut();
                if (c2a<c1a)
                	return -1;
                else if (c2a>c1a)
                	return 1;
                else
                	return 0;
            }
        };
        
        Comparator<Manager> playersInComparator2 = new Comparator<Manager>() {
            @Override
            public int compare(Manager c1, Manager c2) {
                return c2.getN_playersIn() - c1.getN_playersIn();
            }
        };
        
        Comparator<Manager> playerOutComparator2 = new Comparator<Manager>() {
            @Override
            public int compare(Manager c1, Manager c2) {
                return c2.getN_playersOut() - c1.getN_playersOut();
            }
        };
        
        // Sorts transfer records by value, highest first; it is used for both transfer lists.
        Comparator<TransferRecord> all_time_value_comparator = new Comparator<TransferRecord>() {
            @Override
            public int compare(TransferRecord c1, TransferRecord c2) {
            	return c2.getTransferValue() - c1.getTransferValue();
            }
        };
        
		Comparator<Team> TeamComparator = new Comparator<Team>() {
            @Override
            public int compare(Team c1, Team c2) {
            	return c1.getName().compareTo(c2.getName());
            }
        };
        
        Comparator<Manager> ManagerComparator = new Comparator<Manager>() {
            @Override
            public int compare(Manager c1, Manager c2) {
            	return c1.getName().compareTo(c2.getName());
            }
        };
		
		// sort by name first so ties keep alphabetical order
		Collections.sort(teams, TeamComparator);
		// Managers are name-sorted for every option, but only options 4 to 7 re-sort them by a
		// statistic.
		Collections.sort(managers, ManagerComparator);
        
        // Options 0 to 3 sort teams, 4 to 7 sort managers, and any other value sorts both transfer
        // lists. A negative option therefore leaves teams in name order.
        if (TransferOption == 0)
            Collections.sort(teams, transferInComparator);
        else if (TransferOption == 1)
            Collections.sort(teams, transferOutComparator);
        else if (TransferOption == 2)
            Collections.sort(teams, transfersInComparator);
        else if (TransferOption == 3)
            Collections.sort(teams, transfersOutComparator);
        else if (TransferOption == 4)
            Collections.sort(managers, transfersInComparator2);
        else if (TransferOption == 5)
            Collections.sort(managers, transfersOutComparator2);
        else if (TransferOption == 6)
            Collections.sort(managers, playersInComparator2);
        else if (TransferOption == 7)
            Collections.sort(managers, playerOutComparator2);
        else  {
        	// Both lists are sorted, so whichever one option 8 or above displays is already ranked
        	// by value.
        	Collections.sort(allTransferHistories, all_time_value_comparator);
        	Collections.sort(seasonTransferHistories, all_time_value_comparator);
        }
	}
	
	/**
	 * Options 0 to 8 each have their own title string; any other value, including negatives, gets
	 * statistics_title_transfer_9.
	 */
	private void setLabel() {
        if (statOption == 0)
			stat_label.setText(getResources().getString(R.string.statistics_title_transfer_0));
		else if (statOption == 1)
			stat_label.setText(getResources().getString(R.string.statistics_title_transfer_1));
		else if (statOption == 2)
			stat_label.setText(getResources().getString(R.string.statistics_title_transfer_2));
        else if (statOption == 3)
        	stat_label.setText(getResources().getString(R.string.statistics_title_transfer_3));
        else if (statOption == 4)
        	stat_label.setText(getResources().getString(R.string.statistics_title_transfer_4));
        else if (statOption == 5)
        	stat_label.setText(getResources().getString(R.string.statistics_title_transfer_5));
        else if (statOption == 6)
        	stat_label.setText(getResources().getString(R.string.statistics_title_transfer_6));
        else if (statOption == 7)
        	stat_label.setText(getResources().getString(R.string.statistics_title_transfer_7));
        else if (statOption == 8)
        	stat_label.setText(getResources().getString(R.string.statistics_title_transfer_8));
        else
        	stat_label.setText(getResources().getString(R.string.statistics_title_transfer_9));
	}
	
}
