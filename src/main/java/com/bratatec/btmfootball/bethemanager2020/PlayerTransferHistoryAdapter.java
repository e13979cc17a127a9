/*
 * Feeds the transfer history list, one row per TransferRecord, showing season, week, destination
 * team, player value and transfer value. Rows are recycled through a ViewHolder kept in the view
 * tag. The destination name comes from the supplied id-to-name map, and both amounts are shown in
 * millions with one decimal.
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
import java.util.HashMap;

public class PlayerTransferHistoryAdapter extends ArrayAdapter<TransferRecord> {

    private final Context context;
    /**
     * Same list given to the superclass, shown in whatever order the caller left it.
     */
    private ArrayList<TransferRecord> transfers;
    /**
     * Maps team id to display name; a new-team id missing from the map yields null from get.
     */
    private HashMap<Integer,String> teamNames;

    public PlayerTransferHistoryAdapter(Context context, ArrayList<TransferRecord>  transfers, HashMap<Integer,String> teamNames) {
        super(context,0,transfers);
        this.context = context;
        this.transfers = transfers;
        this.teamNames = teamNames;

    }

    @Override
    public int getCount() {
        return transfers.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds the row's text views, so recycled rows skip the findViewById lookups.
     */
    private class ViewHolder {
        TextView season;
        TextView week;
        TextView base;
        TextView transferValue;
        TextView transferto;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        // Whole numbers for season and week in the default locale.
        NumberFormat numberFormat_0 = NumberFormat.getInstance();
        numberFormat_0.setMaximumFractionDigits(0);
        numberFormat_0.setMinimumFractionDigits(0);

        // Exactly one decimal, for the millions figures, so 2 shows as 2.0.
        NumberFormat numberFormat_1 = NumberFormat.getInstance();
        numberFormat_1.setMaximumFractionDigits(1);
        numberFormat_1.setMinimumFractionDigits(1);

        ViewHolder holder = null;

        // The row is inflated and its holder cached only when no recycled view is passed in;
        // otherwise the holder comes from the view's tag.
        if (view == null) {
            LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = vi.inflate(R.layout.activity_player__transfer_history_listview, parent, false);
            holder = new ViewHolder();
            holder.season = view.findViewById(R.id.history_season);
            holder.week = view.findViewById(R.id.history_week);
            holder.transferto = view.findViewById(R.id.history_tranferto);
            holder.base = view.findViewById(R.id.history_basevalue);
            holder.transferValue = view.findViewById(R.id.history_transfervalue);

            view.setTag(holder);
        } else {
            holder = (ViewHolder)view.getTag();
        }

        // Dividing by 100,000 and rounding counts tenths of a million, and the later /10 turns
        // that count into millions. Example: 2,345,678 gives 23.45678, rounds to 23 and shows as
        // 2.3M; 2,350,000 gives 23.5, rounds half up to 24 and shows as 2.4M.
        double playerValue = Math.round((double) transfers.get(position).getPlayerValue() / 100000.0); // rounded to 0.1M
        double transferValue = Math.round((double) transfers.get(position).getTransferValue() / 100000.0); // rounded to 0.1M

        holder.season.setText(numberFormat_0.format(transfers.get(position).getSeason()));
        holder.week.setText(numberFormat_0.format(transfers.get(position).getWeek()));
        holder.transferto.setText(teamNames.get(transfers.get(position).getNewTeamID()));
        // Both amounts use the same tenths-to-millions step and the "M" suffix.
        holder.base.setText(numberFormat_1.format(playerValue/10) + "M");
        holder.transferValue.setText(numberFormat_1.format(transferValue/10) + "M");


        return view;
    }
}
