/*
 * Shows a ranking of all managers by one statistic chosen through the "manager_opc" fragment
 * argument. Each time the view is created, the managers are loaded fresh from SQLHandler_manager.
 * They are sorted alphabetically first and then by the chosen statistic, and the sorted list is
 * handed to the list adapter. The same option number picks the header title. Sorting must finish
 * before the adapter is built, because the adapter receives this very list.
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

public class Statistics_manager_frag extends Fragment {

    private ArrayList<Manager> managers = new ArrayList<>();
    private Statistics_manager_fragAdapter myCustomAdapter = null;
    /**
     * Option number from 0 upward. It selects both the sort key and the title string, and any
     * value above 11 selects relegations and title 12.
     */
    private int statOption;

    protected TextView stat_label;
    protected ListView listView;

    public Statistics_manager_frag() {
        // Required empty public constructor
    }

    /**
     * No arguments are attached here. The caller must set a Bundle holding "manager_opc" before
     * the view is created, because onCreateView reads it.
     */
    public static Statistics_manager_frag newInstance() {


        return new Statistics_manager_frag();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        managers.clear();
        SQLHandler_manager sqlHandler = new SQLHandler_manager(getActivity());
        // The handler is closed right after reading, so this fragment keeps only the returned
        // list.
        managers = sqlHandler.getAllManagerData();
        sqlHandler.close();

        Bundle bundle = getArguments();
        // Bundle.getInt returns 0 when the key is absent, which ranks by first-division titles.
        statOption = bundle.getInt("manager_opc");
        getTeamStats(statOption); // sort before the adapter is created

        View rootView = inflater.inflate(R.layout.fragment_statistics_manager_frag, container, false);
        stat_label  = (TextView) rootView.findViewById(R.id.stats_managers_label);
        listView = (ListView) rootView.findViewById(R.id.listview_stats_managers);

        myCustomAdapter = new Statistics_manager_fragAdapter(getActivity(), managers, statOption );
        listView.setAdapter(myCustomAdapter);
        setLabel();

        return rootView;
    }

    private void getTeamStats(int opc){

        // Each count comparator subtracts m1 from m2, so larger counts come first.
        Comparator myComparator_ligues_1 = new Comparator() {
            public int compare(Object element1, Object element2) {
                Manager m1 = (Manager) element1;
                Manager m2 = (Manager) element2;
                return m2.getCampeonatos_1div() - m1.getCampeonatos_1div();
            }
        };

        Comparator myComparator_ligues_2 = new Comparator() {
            public int compare(Object element1, Object element2) {
                Manager m1 = (Manager) element1;
                Manager m2 = (Manager) element2;
                return m2.getCampeonatos_2div() - m1.getCampeonatos_2div();
            }
        };

        Comparator myComparator_ligues_3 = new Comparator() {
            public int compare(Object element1, Object element2) {
                Manager m1 = (Manager) element1;
                Manager m2 = (Manager) element2;
                return m2.getCampeonatos_3div() - m1.getCampeonatos_3div();
            }
        };

        Comparator myComparator_ligues_4 = new Comparator() {
            public int compare(Object element1, Object element2) {
                Manager m1 = (Manager) element1;
                Manager m2 = (Manager) element2;
                return m2.getCampeonatos_4div() - m1.getCampeonatos_4div();
            }
        };

        Comparator myComparator_ligues_5 = new Comparator() {
            public int compare(Object element1, Object element2) {
                Manager m1 = (Manager) element1;
                Manager m2 = (Manager) element2;
                return m2.getCampeonatos_5div() - m1.getCampeonatos_5div();
            }
        };

        Comparator myComparator_cups = new Comparator() {
            public int compare(Object element1, Object element2) {
                Manager m1 = (Manager) element1;
                Manager m2 = (Manager) element2;
                return m2.getTacas() - m1.getTacas();
            }
        };

        Comparator myComparator_victory = new Comparator() {
            public int compare(Object element1, Object element2) {
                Manager m1 = (Manager) element1;
                Manager m2 = (Manager) element2;
                return m2.getN_wins() - m1.getN_wins();
            }
        };

        Comparator myComparator_draws = new Comparator() {
            public int compare(Object element1, Object element2) {
                Manager m1 = (Manager) element1;
                Manager m2 = (Manager) element2;
                return m2.getN_draws() - m1.getN_draws();
            }
        };

        Comparator myComparator_defeats = new Comparator() {
            public int compare(Object element1, Object element2) {
                Manager m1 = (Manager) element1;
                Manager m2 = (Manager) element2;
                return m2.getN_losses() - m1.getN_losses();
            }
        };

        // Uses explicit comparisons instead of subtraction. A higher percentage for p1 returns -1,
        // so it sorts first, and equal percentages return 0 so the earlier alphabetical order is
        // kept.
        Comparator myComparator_winPercent = new Comparator() {
            public int compare(Object element1, Object element2) {
                Manager p1 = (Manager) element1;
                Manager p2 = (Manager) element2;
                if (p2.getPercent_wins() < p1.getPercent_wins())
                    return -1;
                if (p2.getPercent_wins() > p1.getPercent_wins()){
                    return 1;
                }
                return 0;
            }
        };

        Comparator myComparator_fired = new Comparator() {
            public int compare(Object element1, Object element2) {
                Manager p1 = (Manager) element1;
                Manager p2 = (Manager) element2;

                return p2.getN_fired() - p1.getN_fired() ;
            }
        };

        Comparator myComparator_promoted = new Comparator() {
            public int compare(Object element1, Object element2) {
                Manager p1 = (Manager) element1;
                Manager p2 = (Manager) element2;

                return p2.getN_promovido() - p1.getN_promovido() ;
            }
        };

        Comparator myComparator_relegated = new Comparator() {
            public int compare(Object element1, Object element2) {
                Manager p1 = (Manager) element1;
                Manager p2 = (Manager) element2;

                return p2.getN_despromovido()  - p1.getN_despromovido() ;
            }
        };

        // String.compareTo orders by character code, so uppercase letters sort before lowercase.
        Comparator myComparator_abc = new Comparator() {
            public int compare(Object element1, Object element2) {
                Manager p1 = (Manager) element1;
                Manager p2 = (Manager) element2;

                return  p1.getName().compareTo(p2.getName());
            }
        };

        // Collections.sort is stable, so the second sort keeps this alphabetical order among
        // managers with equal values. For example, managers named "A" and "B" with 3 titles each
        // stay as A, then B.
        Collections.sort(managers, myComparator_abc); //in order to put them according to alphabethical order

        // 0 to 4 are league titles for divisions 1 to 5, 5 is cups, 6 wins, 7 draws, 8 losses, 9
        // win percentage, 10 times fired and 11 promotions. Any other value ranks by relegations.
        if(opc == 0)
            Collections.sort(managers, myComparator_ligues_1);
        else if (opc == 1)
            Collections.sort(managers, myComparator_ligues_2);
        else if (opc == 2)
            Collections.sort(managers, myComparator_ligues_3);
        else if (opc == 3)
            Collections.sort(managers, myComparator_ligues_4);
        else if (opc == 4)
            Collections.sort(managers, myComparator_ligues_5);
        else if (opc == 5)
            Collections.sort(managers, myComparator_cups);
        else if (opc == 6)
            Collections.sort(managers, myComparator_victory);
        else if (opc == 7)
            Collections.sort(managers, myComparator_draws);
        else if (opc == 8)
            Collections.sort(managers, myComparator_defeats);
        else if (opc == 9)
            Collections.sort(managers, myComparator_winPercent);
        else if (opc == 10)
            Collections.sort(managers, myComparator_fired);
        else if (opc == 11)
            Collections.sort(managers, myComparator_promoted);
        else
            Collections.sort(managers, myComparator_relegated);

    }

    /**
     * Uses the same option numbering as getTeamStats. It must run after stat_label is bound in
     * onCreateView.
     */
    private void setLabel() {

        if(statOption == 0)
            stat_label.setText(getResources().getString(R.string.statistics_title_manager_0));
        else if (statOption == 1)
            stat_label.setText(getResources().getString(R.string.statistics_title_manager_1));
        else if (statOption == 2)
            stat_label.setText(getResources().getString(R.string.statistics_title_manager_2));
        else if (statOption == 3)
            stat_label.setText(getResources().getString(R.string.statistics_title_manager_3));
        else if (statOption == 4)
            stat_label.setText(getResources().getString(R.string.statistics_title_manager_4));
        else if (statOption == 5)
            stat_label.setText(getResources().getString(R.string.statistics_title_manager_5));
        else if (statOption == 6)
            stat_label.setText(getResources().getString(R.string.statistics_title_manager_6));
        else if (statOption == 7)
            stat_label.setText(getResources().getString(R.string.statistics_title_manager_7));
        else if (statOption == 8)
            stat_label.setText(getResources().getString(R.string.statistics_title_manager_8));
        else if (statOption == 9)
            stat_label.setText(getResources().getString(R.string.statistics_title_manager_9));
        else if (statOption == 10)
            stat_label.setText(getResources().getString(R.string.statistics_title_manager_10));
        else if (statOption == 11)
            stat_label.setText(getResources().getString(R.string.statistics_title_manager_11));
        else
            stat_label.setText(getResources().getString(R.string.statistics_title_manager_12));

    }
}
