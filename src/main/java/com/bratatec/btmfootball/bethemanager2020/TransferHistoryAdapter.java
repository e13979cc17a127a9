/*
 * Lists a player's transfers, one row per TransferRecord, showing season, week, the destination
 * team's name and two money values in millions. The destination name comes from teamNames, keyed
 * by the record's new team id. Rows are recycled through a TransferRowHolder stored in the view
 * tag.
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

public class TransferHistoryAdapter extends ArrayAdapter<TransferRecord> {
    private final Context context;
    private ArrayList<TransferRecord> transfers;
    /**
     * Maps team id to display name; an id absent from the map yields null from get.
     */
    private HashMap<Integer, String> teamNames;

    public TransferHistoryAdapter(Context context, ArrayList<TransferRecord> transfers, HashMap<Integer, String> teamNames) {
        super(context, 0, transfers);
        this.context = context;
        this.transfers = transfers;
        this.teamNames = teamNames;
    }

    @Override
    public int getCount() {
        return transfers.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        NumberFormat formatter = NumberFormat.getInstance();
        // Whole-number formatter for season and week; formatter2 prints the money values with
        // exactly one decimal.
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);

        NumberFormat formatter2 = NumberFormat.getInstance();
        formatter2.setMaximumFractionDigits(1);
        formatter2.setMinimumFractionDigits(1);

        View rowView=convertView;
        TransferRowHolder holder;
        if(rowView==null){
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.activity_player__transfer_history_listview, parent, false);

            // configure view holder
            holder = new TransferRowHolder();

            holder.season = (TextView) rowView.findViewById(R.id.history_season);
            holder.week = (TextView) rowView.findViewById(R.id.history_week);
            holder.transferTo = (TextView) rowView.findViewById(R.id.history_tranferto);
            holder.baseValue = (TextView) rowView.findViewById(R.id.history_basevalue);
            holder.transferValue = (TextView) rowView.findViewById(R.id.history_transfervalue);

            // store the holder with the view
            rowView.setTag(holder);
        }
        else{
            // get the holders out and do the assignment
            holder= (TransferRowHolder) rowView.getTag();
        }

        // Values are rounded to the nearest 100,000 before display: 2,345,678 / 100,000.0 is
        // 23.45678, which rounds to 23. Dividing by a double keeps the fraction until Math.round.
        long baseValue = Math.round(transfers.get(position).getPlayerValue() / 100000.0);
        long transferValue = Math.round(transfers.get(position).getTransferValue() / 100000.0);

        holder.season.setText(formatter.format(transfers.get(position).getSeason()));
        holder.week.setText(formatter.format(transfers.get(position).getWeek()));
        holder.transferTo.setText(teamNames.get(transfers.get(position).getNewTeamID()));
        // Dividing the rounded count by 10 gives millions, so 23 shows as 2.3M. The cast to double
        // keeps the tenths digit, which long division would drop.
        holder.baseValue.setText(formatter2.format((double)baseValue/10) + "M");
        holder.transferValue.setText(formatter2.format((double)transferValue/10) + "M");

        return rowView;
    }

    @Override
    public long getItemId(int position) {
        // Ids are list positions, not transfer identifiers.
        return position;
    }

    /**
     * Caches the five row text views found when the row is inflated.
     */
    private class TransferRowHolder {
        TextView season;
        TextView week;
        TextView transferTo;
        TextView baseValue;
        TextView transferValue;
    }
}
