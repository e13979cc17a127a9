/*
 * Shows a ranked list of stadiums for one statistic picked by the integer "stadium_opc" in the
 * fragment arguments. onCreateView loads every stadium from StadiumDatabase2 and reads the option.
 * getStadiumsStats then sorts the shared stadiums list in place. Only after that is the same list
 * handed to StadiumStatsAdapter, and setLabel writes the column heading. Option 0 ranks by average
 * attendance, 1 by capacity, and any other value by percent full, each from highest to lowest.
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

public class StatisticsStadiumFragment extends Fragment {
	
	/**
	 * Shared between the sort and the adapter, so the adapter shows whatever order
	 * getStadiumsStats left it in.
	 */
	private ArrayList<ManagerProfile> stadiums = new ArrayList<ManagerProfile>();

    protected ListView listView;
    protected TextView stat_label;
    private StadiumStatsAdapter myCustomAdapter = null;
    private int statOption;
    
	public static StatisticsStadiumFragment newInstance() {
	    return new StatisticsStadiumFragment();
	}
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
		
		// The list is replaced by the database result two lines down, so each onCreateView starts
		// from freshly loaded stadiums.
		stadiums.clear();
		StadiumDatabase2 SQLHandler_stadium = new StadiumDatabase2(getActivity());
		stadiums = SQLHandler_stadium.getAllStadiums();
		SQLHandler_stadium.close();
        
        // getArguments() returns null unless the caller set a Bundle, and newInstance sets none,
        // so the creator must supply one with "stadium_opc"; without it this line throws.
        statOption = getArguments().getInt("stadium_opc");
   	 	
        View v = inflater.inflate(R.layout.fragment_statistics_stadium_frag, container, false);
        
        // Sorting has to happen before the adapter is built, because the adapter numbers rows by
        // position, so position 0 becomes rank 1.
        getStadiumsStats(statOption);
        
        stat_label = (TextView) v.findViewById(R.id.stats_stadiums_label);
        listView = (ListView) v.findViewById(R.id.listview_stats_stadiums);
        
        myCustomAdapter = new StadiumStatsAdapter(getActivity(), stadiums, statOption);
        listView.setAdapter(myCustomAdapter);
    
		setLabel();
        
        return v;
    }
	
	private void getStadiumsStats(int StadiumOption){
		
		Comparator<ManagerProfile> LeagueNameComparator = new Comparator<ManagerProfile>() {
            @Override
            public int compare(ManagerProfile c1, ManagerProfile c2) {
                return c1.getName().compareTo(c2.getName());
            }
        };
        
        // Subtracting in reverse order sorts in descending order: for 30000 and 45000,
        // compare(30000, 45000) returns 15000, so the 45000 stadium comes first.
        Comparator<ManagerProfile> AverageStadiumComparator = new Comparator<ManagerProfile>() {
            @Override
            public int compare(ManagerProfile st1, ManagerProfile st2) {
                int sts1 = st1.getAverageAttendance();
                int sts2 = st2.getAverageAttendance();
            	return sts2 - sts1;
            }
        };
        
        Comparator<ManagerProfile> CapacityStadiumComparator = new Comparator<ManagerProfile>() {
            @Override
            public int compare(ManagerProfile st1, ManagerProfile st2) {
                int sts1 = st1.getCapacity();
                int sts2 = st2.getCapacity();
            	return sts2 - sts1;
            }
        };
        
        // Uses explicit comparisons instead of subtraction and returns -1 when st1 is fuller, so
        // 92.5 sorts ahead of 80.0; equal values return 0 and keep their name order.
        Comparator<ManagerProfile> PercentStadiumComparator = new Comparator<ManagerProfile>() {
            @Override
            public int compare(ManagerProfile st1, ManagerProfile st2) {
            	if (st2.getPercentFull() < st1.getPercentFull())
            		return -1;
                else if (st2.getPercentFull() > st1.getPercentFull())
                	return 1;
                else
                	return 0;
            }
        };
		
		// sort by name first so ties keep alphabetical order
		Collections.sort(stadiums, LeagueNameComparator);
        
        // Any option other than 0 or 1, including negatives, falls through to the percent-full
        // ordering.
        if (StadiumOption == 0)
            Collections.sort(stadiums, AverageStadiumComparator);
        else if (StadiumOption == 1)
            Collections.sort(stadiums, CapacityStadiumComparator);
        else
            Collections.sort(stadiums, PercentStadiumComparator);
	}
	
	 /**
	  * Must use the same option mapping as the sort and the adapter so the heading matches the
	  * numbers shown; it relies on stat_label having been found in onCreateView.
	  */
	 private void setLabel() {
	        if (statOption == 0)
				stat_label.setText(getResources().getString(R.string.AverageAttendance));
			else if (statOption == 1)
				stat_label.setText(getResources().getString(R.string.Capacity));
			else
				stat_label.setText(getResources().getString(R.string.percentFull));
	    }
	
}
