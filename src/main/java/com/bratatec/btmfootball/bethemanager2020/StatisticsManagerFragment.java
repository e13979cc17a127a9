/*
 * Shows a ranking of all managers for one statistic, chosen by the integer argument "manager_opc".
 * onCreateView loads every manager from ManagerDatabase2 and sorts the list in place by that
 * option. It then passes the sorted list and the option to ManagerStatsAdapter and sets a title
 * for the same option. sortManagers and updateTitle each turn the option into a choice, and both
 * must agree on which index means which statistic.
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

public class StatisticsManagerFragment extends Fragment {

    /**
     * Assigned in onCreateView; it must be set before updateTitle runs, because updateTitle writes
     * into it.
     */
    protected TextView titleLabel;
    protected ListView managersList;
    /**
     * Read from the arguments: 0 to 11 each pick a statistic, and any other value, including
     * negatives, means relegations.
     */
    private int statisticsOption;
    /**
     * Replaced by a new list from the database on each onCreateView; sortManagers reorders
     * whatever list this field holds at that moment.
     */
    private ArrayList<ManagerInfo> managers = new ArrayList<ManagerInfo>();
    private ManagerStatsAdapter adapter = null;

    /**
     * Sorts managers in place. Indexes 0 to 11 pick a statistic and any other value sorts by
     * relegations, all in descending order.
     */
    private void sortManagers(int which) {

        // Each count comparator subtracts o1's value from o2's, so larger values come first.
        // Example: o1 with 5 titles and o2 with 3 give 3 - 5 = -2, so o1 is placed ahead.
        Comparator<ManagerInfo> Mdivision1Sort = new Comparator<ManagerInfo>() {
            public int compare(ManagerInfo o1, ManagerInfo o2) {
                return (o2.getDivision1Titles() - o1.getDivision1Titles());

            }
        };

        Comparator<ManagerInfo> Mdivision2Sort = new Comparator<ManagerInfo>() {
            public int compare(ManagerInfo o1, ManagerInfo o2) {
                return (o2.getDivision2Titles() - o1.getDivision2Titles());
            }
        };

        Comparator<ManagerInfo> Mdivision3Sort = new Comparator<ManagerInfo>() {
            public int compare(ManagerInfo o1, ManagerInfo o2) {
                return (o2.getDivision3Titles() - o1.getDivision3Titles());
            }
        };

        Comparator<ManagerInfo> Mdivision4Sort = new Comparator<ManagerInfo>() {
            public int compare(ManagerInfo o1, ManagerInfo o2) {
                return (o2.getDivision4Titles() - o1.getDivision4Titles());
            }
        };

        Comparator<ManagerInfo> Mdivision5Sort = new Comparator<ManagerInfo>() {
            public int compare(ManagerInfo o1, ManagerInfo o2) {
                return (o2.getDivision5Titles() - o1.getDivision5Titles());
            }
        };

        Comparator<ManagerInfo> McupsSort = new Comparator<ManagerInfo>() {
            public int compare(ManagerInfo o1, ManagerInfo o2) {
                return (o2.getCupTitles() - o1.getCupTitles());
            }
        };

        Comparator<ManagerInfo> MwinsSort = new Comparator<ManagerInfo>() {
            public int compare(ManagerInfo o1, ManagerInfo o2) {
                return (o2.getWins()-o1.getWins());
            }
        };

        Comparator<ManagerInfo> MdrawsSort = new Comparator<ManagerInfo>() {
            public int compare(ManagerInfo o1, ManagerInfo o2) {
                return (o2.getDraws()-o1.getDraws());

            }
        };

        Comparator<ManagerInfo> MlossesSort = new Comparator<ManagerInfo>() {
            public int compare(ManagerInfo o1, ManagerInfo o2) {
                return (o2.getLosses()-o1.getLosses());
            }
        };
        Comparator<ManagerInfo> MwinPercentageSort = new Comparator<ManagerInfo>() {
            public int compare(ManagerInfo o1, ManagerInfo o2) {
                // Uses < and > and returns -1, 1 or 0 instead of subtracting, which keeps the same
                // higher-first order.
                if (o2.getWinPercentage()<o1.getWinPercentage()){
                    return -1;
                } else if (o2.getWinPercentage()>o1.getWinPercentage()) {
                    return 1;
                }else {
                    return 0;
                }

            }
        };
        Comparator<ManagerInfo> MfiredSort = new Comparator<ManagerInfo>() {
            public int compare(ManagerInfo o1, ManagerInfo o2) {
                return (o2.getTimesFired()-o1.getTimesFired());
            }
        };
        Comparator<ManagerInfo> MpromotionsSort = new Comparator<ManagerInfo>() {
            public int compare(ManagerInfo o1, ManagerInfo o2) {
                return (o2.getPromotions() - o1.getPromotions());
            }
        };

        // Used for option 12 and every value outside 0 to 11.
        Comparator<ManagerInfo> MrelegationsSort = new Comparator<ManagerInfo>() {
            public int compare(ManagerInfo o1, ManagerInfo o2) {
                return (o2.getRelegations() - o1.getRelegations());
            }
        };

        Comparator<ManagerInfo> MnameSort = new Comparator<ManagerInfo>() {
            public int compare(ManagerInfo o1, ManagerInfo o2) {
                // String.compareTo orders by character code, so uppercase letters come before
                // lowercase ones and locale rules are not applied.
                return o1.getName().compareTo(o2.getName());
            }
        };

        // Name order first, so equal values keep an alphabetical order
        Collections.sort(managers, MnameSort);

        // This relies on Collections.sort being stable. Example: two managers with 4 wins each
        // stay in the name order from the first sort after the wins sort.
        if (which == 0)
            Collections.sort(managers, Mdivision1Sort);
        else if (which == 1)
            Collections.sort(managers, Mdivision2Sort);
        else if (which == 2)
            Collections.sort(managers, Mdivision3Sort);
        else if (which == 3)
            Collections.sort(managers, Mdivision4Sort);
        else if (which == 4)
            Collections.sort(managers, Mdivision5Sort);
        else if (which == 5)
            Collections.sort(managers, McupsSort);
        else if (which == 6)
            Collections.sort(managers, MwinsSort);
        else if (which == 7)
            Collections.sort(managers, MdrawsSort);
        else if (which == 8)
            Collections.sort(managers, MlossesSort);
        else if (which == 9)
            Collections.sort(managers, MwinPercentageSort);
        else if (which == 10)
            Collections.sort(managers, MfiredSort);
        else if (which == 11)
            Collections.sort(managers, MpromotionsSort);
        else
            Collections.sort(managers, MrelegationsSort);

    }

    /**
     * No arguments are set here, so the caller must attach a bundle holding "manager_opc" before
     * the fragment's view is created.
     */
    public static StatisticsManagerFragment newInstance() {
        StatisticsManagerFragment fragment = new StatisticsManagerFragment();
        return fragment;

    }

    /**
     * The index-to-title mapping must match sortManagers: 0 to 11 have their own title, and
     * anything else gets title 12, the one shown with the relegations sort.
     */
    private void updateTitle() {
        if (statisticsOption == 0)
            titleLabel.setText(getResources().getString(R.string.statistics_title_manager_0));
        else if (statisticsOption == 1)
            titleLabel.setText(getResources().getString(R.string.statistics_title_manager_1));
        else if (statisticsOption == 2)
            titleLabel.setText(getResources().getString(R.string.statistics_title_manager_2));
        else if (statisticsOption == 3)
            titleLabel.setText(getResources().getString(R.string.statistics_title_manager_3));
        else if (statisticsOption == 4)
            titleLabel.setText(getResources().getString(R.string.statistics_title_manager_4));
        else if (statisticsOption == 5)
            titleLabel.setText(getResources().getString(R.string.statistics_title_manager_5));
        else if (statisticsOption == 6)
            titleLabel.setText(getResources().getString(R.string.statistics_title_manager_6));
        else if (statisticsOption == 7)
            titleLabel.setText(getResources().getString(R.string.statistics_title_manager_7));
        else if (statisticsOption == 8)
            titleLabel.setText(getResources().getString(R.string.statistics_title_manager_8));
        else if (statisticsOption == 9)
            titleLabel.setText(getResources().getString(R.string.statistics_title_manager_9));
        else if (statisticsOption == 10)
            titleLabel.setText(getResources().getString(R.string.statistics_title_manager_10));
        else if (statisticsOption == 11)
            titleLabel.setText(getResources().getString(R.string.statistics_title_manager_11));
        else
            titleLabel.setText(getResources().getString(R.string.statistics_title_manager_12));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Empties the list left from an earlier view creation. The field is then pointed at a new
        // list read from the database, so each view shows the data as it is stored now.
        managers.clear();
        ManagerDatabase2 managerList = new ManagerDatabase2(getActivity());
        managers = managerList.getAll();
        // The helper is closed as soon as getAll has returned its list.
        managerList.close();

        // A bundle must be attached; a bundle without the key gives 0, the division-1 option.
        statisticsOption = getArguments().getInt("manager_opc");

        // Sorting happens before the adapter is built, so the list view shows ranked order from
        // its first draw.
        sortManagers(statisticsOption);
        View view = inflater.inflate(R.layout.fragment_statistics_manager_frag, container, false);

        titleLabel = (TextView) view.findViewById(R.id.stats_managers_label);

        managersList = (ListView) view.findViewById(R.id.listview_stats_managers);

        // The option goes to the adapter as well as to the sort and the title.
        adapter = new ManagerStatsAdapter(getActivity(), managers, statisticsOption);
        managersList.setAdapter(adapter);

        // This call comes after titleLabel is found, because updateTitle sets its text.
        updateTitle();

        return view;
    }


}
