/*
 * Shows one of ten transfer rankings, chosen by the transfer_opc argument: options 0 to 3 rank
 * teams, 4 to 7 rank managers, 8 lists this season's transfers, and any other value lists all
 * transfers. onCreateView loads transfer history, manager records and teams from their databases
 * and hands each team the transfer list. It then sorts the lists through sortRecords and picks the
 * adapter and labels, and updateTitle sets the heading for the same option. All of this happens
 * once, when the view is created.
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

public class TransferStatisticsFragment extends Fragment {

    protected ListView transfersListView;
    protected TextView titleLabel, optionalLabel, typeLabel;
    /**
     * Copied from the transfer_opc argument; it selects the sort in sortRecords, the adapter and
     * the title.
     */
    private int transferOption;
    private ArrayList<TransferRecord> allTransfers = new ArrayList<TransferRecord>();
    private ArrayList<TransferRecord> seasonTransfers = new ArrayList<TransferRecord>();
    private ArrayList<ManagerInfo> managerRecords = new ArrayList<ManagerInfo>();
    /**
     * Holds the Team objects ranked for options 0 to 3.
     */
    private ArrayList<Team> playerRecords = new ArrayList<Team>();
    /**
     * Only the adapter that matches the option is created; the other two stay null.
     */
    private TransferStatsAdapter teamAdapter = null;
    private ManagerStatsAdapter managerAdapter = null;
    private StatsTransferAdapter playerAdapter = null;

    /**
     * Sorts in place the list that the chosen option displays. The team and manager lists are
     * first sorted by name. Because Collections.sort is stable, the later descending sort keeps
     * entries with equal figures in name order; for example, two teams with 3 players bought
     * appear alphabetically.
     */
    private void sortRecords(int value){

        // Descending by getAllTransferIn: the team with the larger value comes first, and equal
        // values return 0.
        Comparator<Team> compare_team_rank = new Comparator<Team>() {
            @Override
            public int compare(Team arena_one, Team arena_two) {

                if(arena_two.getAllTransferIn() < arena_one.getAllTransferIn()){
                    return -1;
                }
                if(arena_two.getAllTransferIn() > arena_one.getAllTransferIn()){
                    return 1;
                }

                return 0;
            }
        };

        // Descending by getAllTransferOut.
        Comparator<Team> compare_team_tactic = new Comparator<Team>() {
            @Override
            public int compare(Team arena_one, Team arena_two) {

                if(arena_two.getAllTransferOut() < arena_one.getAllTransferOut()){
                    return -1;
                }
                if(arena_two.getAllTransferOut() > arena_one.getAllTransferOut()){
                    return 1;
                }

                return 0;
            }
        };

        // Descending by getPlayersBought, decided by the sign of the difference.
        Comparator<Team> compare_team_height = new Comparator<Team>() {
            @Override
            public int compare(Team arena_one, Team arena_two) {

                if(arena_two.getPlayersBought() - arena_one.getPlayersBought() < 0){
                    return -1;
                }
                if(arena_two.getPlayersBought() - arena_one.getPlayersBought() > 0){
                    return 1;
                }

                return 0;
            }
        };

        // Descending by getPlayersSold, decided by the sign of the difference.
        Comparator<Team> compare_team_average_age = new Comparator<Team>() {
            @Override
            public int compare(Team arena_one, Team arena_two) {

                if(arena_two.getPlayersSold() - arena_one.getPlayersSold() < 0){
                    return -1;
                }
                if(arena_two.getPlayersSold() - arena_one.getPlayersSold() > 0){
                    return 1;
                }

                return 0;
            }
        };

        // Managers in descending order of getTransferSpending; managers with equal spending keep
        // the earlier name order.
        Comparator<ManagerInfo> compare_manager_spending = new Comparator<ManagerInfo>() {
            @Override
            public int compare(ManagerInfo arena_one, ManagerInfo arena_two) {

                if(arena_two.getTransferSpending() < arena_one.getTransferSpending()){
                    return -1;
                }
                if(arena_two.getTransferSpending() > arena_one.getTransferSpending()){
                    return 1;
                }

                return 0;
            }
        };

        // Managers in descending order of getTransferIncome.
        Comparator<ManagerInfo> compare_manager_income = new Comparator<ManagerInfo>() {
            @Override
            public int compare(ManagerInfo arena_one, ManagerInfo arena_two) {

                if(arena_two.getTransferIncome() < arena_one.getTransferIncome()){
                    return -1;
                }
                if(arena_two.getTransferIncome() > arena_one.getTransferIncome()){
                    return 1;
                }

                return 0;
            }
        };

        // Managers in descending order of getPlayersBought.
        Comparator<ManagerInfo> compare_manager_bought = new Comparator<ManagerInfo>() {
            @Override
            public int compare(ManagerInfo arena_one, ManagerInfo arena_two) {

                if(arena_two.getPlayersBought() - arena_one.getPlayersBought() < 0){
                    return -1;
                }
                if(arena_two.getPlayersBought() - arena_one.getPlayersBought() > 0){
                    return 1;
                }

                return 0;
            }
        };

        // Managers in descending order of getPlayersSold.
        Comparator<ManagerInfo> compare_manager_sold = new Comparator<ManagerInfo>() {
            @Override
            public int compare(ManagerInfo arena_one, ManagerInfo arena_two) {

                if(arena_two.getPlayersSold() - arena_one.getPlayersSold() < 0){
                    return -1;
                }
                if(arena_two.getPlayersSold() - arena_one.getPlayersSold() > 0){
                    return 1;
                }

                return 0;
            }
        };

        // Descending by transfer value through subtraction. Comparing a 500 record with an 800
        // record returns 800 - 500 = 300, so the 800 record sorts ahead.
        Comparator<TransferRecord> compare_player_value = new Comparator<TransferRecord>() {
            @Override
            public int compare(TransferRecord arena_one, TransferRecord arena_two) {

                return (arena_two.getTransferValue() - arena_one.getTransferValue());
            }
        };

        // Alphabetical by name using String.compareTo, which is case-sensitive, so uppercase
        // letters sort before lowercase.
        Comparator<Team> compare_team_name =new Comparator<Team>() {
            @Override
            public int compare(Team arena_one, Team arena_two) {

                return arena_one.getName().compareTo(arena_two.getName());
            }
        };

        Comparator<ManagerInfo> compare_manager_name =new Comparator<ManagerInfo>() {
            @Override
            public int compare(ManagerInfo arena_one, ManagerInfo arena_two) {

                return arena_one.getName().compareTo(arena_two.getName());
            }
        };

        // These name sorts run for every option, including the player options, which never display
        // these lists.
        Collections.sort(playerRecords, compare_team_name);
        Collections.sort(managerRecords, compare_manager_name);

        //sort team data
        if(value == 0){
            Collections.sort(playerRecords, compare_team_rank);
        } else if(value == 1){
            Collections.sort(playerRecords, compare_team_tactic);
        } else if(value == 2){
            Collections.sort(playerRecords, compare_team_height);
        } else if(value == 3){
            Collections.sort(playerRecords, compare_team_average_age);
        }
        //sort manager data
        else if(value == 4){
            Collections.sort(managerRecords, compare_manager_spending);
        } else if(value == 5){
            Collections.sort(managerRecords, compare_manager_income);
        } else if(value == 6){
            Collections.sort(managerRecords, compare_manager_bought);
        } else if(value == 7){
            Collections.sort(managerRecords, compare_manager_sold);
        }
        //sort player data
        else {
            // Any value outside 0 to 7 sorts both transfer lists, because the choice between them
            // is made later in onCreateView.
            Collections.sort(allTransfers, compare_player_value);
            Collections.sort(seasonTransfers, compare_player_value);
        }
    }

    public static TransferStatisticsFragment newInstance() {
        return new TransferStatisticsFragment();
    }

    /**
     * Options 0 to 8 each have their own title string; every other value, 9 included, falls
     * through to the last one. titleLabel must already be bound, which onCreateView does before
     * calling this.
     */
    private void updateTitle(){
        if(transferOption == 0){
            titleLabel.setText(getResources().getString(R.string.statistics_title_transfer_0));
        } else if(transferOption == 1){
            titleLabel.setText(getResources().getString(R.string.statistics_title_transfer_1));
        } else if(transferOption == 2){
            titleLabel.setText(getResources().getString(R.string.statistics_title_transfer_2));
        } else if(transferOption == 3){
            titleLabel.setText(getResources().getString(R.string.statistics_title_transfer_3));
        } else if(transferOption == 4){
            titleLabel.setText(getResources().getString(R.string.statistics_title_transfer_4));
        } else if(transferOption == 5){
            titleLabel.setText(getResources().getString(R.string.statistics_title_transfer_5));
        } else if(transferOption == 6){
            titleLabel.setText(getResources().getString(R.string.statistics_title_transfer_6));
        } else if(transferOption == 7){
            titleLabel.setText(getResources().getString(R.string.statistics_title_transfer_7));
        } else if(transferOption == 8){
            titleLabel.setText(getResources().getString(R.string.statistics_title_transfer_8));
        } else {
            titleLabel.setText(getResources().getString(R.string.statistics_title_transfer_9));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // getInt returns 0 when the key is absent, which shows the first team ranking. The
        // arguments Bundle itself must be set, because newInstance attaches none.
        transferOption = getArguments().getInt("transfer_opc");

        InfoDatabaseHelper info_db = new InfoDatabaseHelper(getActivity());
        int season = info_db.getSeason();
        info_db.close();

        // The clear calls empty the lists held from any earlier view creation; the fields are then
        // replaced by the lists the databases return.
        seasonTransfers.clear();
        allTransfers.clear();

        TransferHistoryDatabase transferHistoryDb = new TransferHistoryDatabase(getActivity());
        allTransfers = transferHistoryDb.getAllTransfers();
        seasonTransfers = transferHistoryDb.getTransfersBySeason(season);
        transferHistoryDb.close();

        managerRecords.clear();
        ManagerDatabase2 managerDatabase2 = new ManagerDatabase2(getActivity());
        managerRecords = managerDatabase2.getAll();
        managerDatabase2.close();

        playerRecords.clear();
        TeamDatabase teamDatabase = new TeamDatabase(getActivity());
        playerRecords = teamDatabase.getAllTeams();
        teamDatabase.close();
        // Each team is handed the full transfer history, not only this season's transfers, before
        // sortRecords orders the teams.
        for (Team team : playerRecords) {
            team.countTransfers(allTransfers);
        }

        // Sorting happens before the adapters are created, so each adapter receives lists already
        // in ranking order.
        sortRecords(transferOption);

        View view = inflater.inflate(R.layout.fragment_statistics_transfer_frag, container, false);
        // Get instances of widgets in XML
        titleLabel = (TextView) view.findViewById(R.id.stats_transfer_label);
        optionalLabel = (TextView) view.findViewById(R.id.stats_transfer_label_optional);
        typeLabel = (TextView) view.findViewById(R.id.stats_type_label);
        transfersListView = (ListView) view.findViewById(R.id.listview_stats_transfers);

        // Team options clear the optional label and use the team heading.
        if(transferOption < 4){
            teamAdapter = new TransferStatsAdapter(getActivity(), playerRecords, transferOption);
            optionalLabel.setText("");
            typeLabel.setText(getResources().getString(R.string.team));
            transfersListView.setAdapter(teamAdapter);
        } else if(transferOption >= 4 && transferOption < 8){
            // The option is passed negated, so option 5 reaches ManagerStatsAdapter as -5.
            managerAdapter = new ManagerStatsAdapter(getActivity(), managerRecords, -transferOption);
            optionalLabel.setText("");
            typeLabel.setText(getResources().getString(R.string.Manager));
            transfersListView.setAdapter(managerAdapter);
        } else {
            typeLabel.setText(getResources().getString(R.string.Player));
            // Option 8 shows this season's transfers and every other player option shows the full
            // history; both use the same optional label.
            if(transferOption == 8){
                playerAdapter = new StatsTransferAdapter(getActivity(), seasonTransfers);
                optionalLabel.setText(getResources().getString(R.string.statistics_title_transfer_10));
                transfersListView.setAdapter(playerAdapter);
            } else {
                playerAdapter = new StatsTransferAdapter(getActivity(), allTransfers);
                optionalLabel.setText(getResources().getString(R.string.statistics_title_transfer_10));
                transfersListView.setAdapter(playerAdapter);
            }
        }

        // Called last because titleLabel is only assigned above.
        updateTitle();

        return view;
    }
}
