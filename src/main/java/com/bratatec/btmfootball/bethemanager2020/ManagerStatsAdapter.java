/*
 * Turns a list of ManagerInfo into ListView rows that show a rank, a manager's name and one
 * statistic picked by the stat code given to the constructor. getView inflates a row layout only
 * when no recycled row is passed in, keeps the row's three TextViews in a StatsViewHolder stored
 * as the row's tag, and then fills them for the requested position. The rank comes from the list
 * position, so the order of the caller's list decides the ranking.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.ArrayList;

public class ManagerStatsAdapter extends ArrayAdapter<ManagerInfo> {

    private final Context context;
    /**
     * The constructor replaces this with the caller's list, which is the same list handed to
     * ArrayAdapter, so the count and the rows read the caller's list directly.
     */
    private ArrayList<ManagerInfo> managers = new ArrayList<>();
    /**
     * Set once in the constructor, so one adapter shows a single statistic for as long as it
     * lives.
     */
    private int statType;

    /**
     * stat 0 to 11 picks the column, as in the branches below, and -4 to -7 the Transfers tab's
     * manager lists 4 to 7; any other value shows relegations.
     */
    public ManagerStatsAdapter(Context context, ArrayList<ManagerInfo> values, int stat) {
        // Resource 0 is passed because getView inflates its own layout and never relies on
        // ArrayAdapter's default row creation.
        super(context, 0, values);
        this.context = context;
        this.managers = values;
        this.statType = stat;
    }

    @Override
    public int getCount() {
        // Reads the size of the caller's list at each call, so the row count follows that list as
        // it is now.
        return this.managers.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        //FIRST INITIALIZATION
        View row = convertView;
        StatsViewHolder svh;

        //NUMBER FORMAT
        NumberFormat formatter3 = NumberFormat.getInstance();
        formatter3.setMaximumFractionDigits(0);
        formatter3.setMinimumFractionDigits(0);

        // One decimal, for win percentage and transfer money. For example, 84.27 shows as "84.3%".
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(1);
        formatter.setMinimumFractionDigits(1);

        //FILL LISTVIEW ROWS
        if (row == null) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // attachToRoot is false because the ListView adds the returned row to itself.
            row = inflater.inflate(R.layout.fragment_statistics_manager_frag_listview, parent, false);

            svh = new StatsViewHolder();

            svh.rankView = row.findViewById(R.id.stats_managers_rank);
            svh.nameView = row.findViewById(R.id.stats_managers_name);
            svh.resultView = row.findViewById(R.id.stats_managers_result);

            // Storing the holder lets a recycled row skip the findViewById lookups on later calls.
            row.setTag(svh);

        } else {
            svh = (StatsViewHolder) row.getTag();
        }

        //FULFILL
        svh.rankView.setText(formatter3.format(position + 1));
        svh.nameView.setText(managers.get(position).getName());

        // Picks the shown value from statType. Counts use formatter3, while win percentage and the
        // two transfer money values use the one-decimal formatter with a "%" or "M" suffix, so
        // spending of 12.34 shows as "12.3M".
        if (statType == 0) //DIVISION 1 TITLES
            svh.resultView.setText(formatter3.format(managers.get(position).getDivision1Titles()));
        else if (statType == 1) //DIVISION 2 TITLES
            svh.resultView.setText(formatter3.format(managers.get(position).getDivision2Titles()));
        else if (statType == 2) //DIVISION 3 TITLES
            svh.resultView.setText(formatter3.format(managers.get(position).getDivision3Titles()));
        else if (statType == 3) //DIVISION 4 TITLES
            svh.resultView.setText(formatter3.format(managers.get(position).getDivision4Titles()));
        else if (statType == 4) //DIVISION 5 TITLES
            svh.resultView.setText(formatter3.format(managers.get(position).getDivision5Titles()));
        else if (statType == 5) //CUP TITLES
            svh.resultView.setText(formatter3.format(managers.get(position).getCupTitles()));
        else if (statType == 6) //WINS
            svh.resultView.setText(formatter3.format(managers.get(position).getWins()));
        else if (statType == 7) //DRAWS
            svh.resultView.setText(formatter3.format(managers.get(position).getDraws()));
        else if (statType == 8) //LOSSES
            svh.resultView.setText(formatter3.format(managers.get(position).getLosses()));
        else if (statType == 9) //WIN PERCENTAGE
            svh.resultView.setText(formatter.format(managers.get(position).getWinPercentage()) + "%");
        else if (statType == 10) //TIMES FIRED
            svh.resultView.setText(formatter3.format(managers.get(position).getTimesFired()));
        else if (statType == 11) //PROMOTIONS
            svh.resultView.setText(formatter3.format(managers.get(position).getPromotions()));
        else if (statType == -4) //TRANSFER SPENDING
            svh.resultView.setText(formatter.format(managers.get(position).getTransferSpending()) + "M");
        else if (statType == -5) //TRANSFER INCOME
            svh.resultView.setText(formatter.format(managers.get(position).getTransferIncome()) + "M");
        else if (statType == -6) //PLAYERS BOUGHT
            svh.resultView.setText(formatter3.format(managers.get(position).getPlayersBought()));
        else if (statType == -7) //PLAYERS SOLD
            svh.resultView.setText(formatter3.format(managers.get(position).getPlayersSold()));
        else //RELEGATIONS
            svh.resultView.setText(formatter3.format(managers.get(position).getRelegations()));

        return row;
    }

    private class StatsViewHolder {
        TextView rankView;
        TextView nameView;
        TextView resultView;
    }


}
