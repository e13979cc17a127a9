/*
 * Renders a ranked list of teams for one transfer statistic, showing a rank, the team name and a
 * value that statType selects. Rows follow the order of the list passed in and the rank is simply
 * the position plus one, so the caller's ordering sets the ranking. Row views are recycled through
 * a ViewHolder kept in the view's tag.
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

public class TransferStatsAdapter extends ArrayAdapter<Team> {
    private final Context context;
    private ArrayList<Team> teams;
    private int statType; //0 and 1 show amounts in millions, any other value shows a count

    public TransferStatsAdapter(Context context, ArrayList<Team> teams, int statType) {
        super(context, 0, teams);
        this.context = context;
        this.teams = teams;
        this.statType = statType;
    }

    @Override
    public int getCount() {
        // Read from the list on every call, so changes to the shared list are reflected the next
        // time the view refreshes.
        return teams.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View rowView = convertView;
        // f1 gives one decimal, e.g. 12.34 becomes "12.3" and then "12.3M"; f2 gives whole numbers
        // for the rank and the player counts.
        NumberFormat f1 = NumberFormat.getInstance();
        f1.setMaximumFractionDigits(1);
        f1.setMinimumFractionDigits(1);
        NumberFormat f2 = NumberFormat.getInstance();
        f2.setMaximumFractionDigits(0);
        f2.setMinimumFractionDigits(0);

        // Views are inflated and looked up only when no recycled row is given; otherwise the
        // holder in the tag is reused.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.fragment_statistics_transfer_frag_listview, parent, false);
            // configure view holder
            holder = new ViewHolder();
            holder.rank = rowView.findViewById(R.id.stats_transfers_rank);
            holder.name = rowView.findViewById(R.id.stats_transfers_name);
            holder.resultOptional = rowView.findViewById(R.id.stats_transfers_result_optional);
            holder.result = rowView.findViewById(R.id.stats_transfers_result);
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Position 0 is shown as rank 1.
        holder.rank.setText(f2.format(position + 1));
        holder.name.setText(teams.get(position).getName());

        // Blanked on every bind, so a recycled row never carries text over into this field.
        holder.resultOptional.setText("");

        if (statType == 0) {
            holder.result.setText(f1.format(teams.get(position).getAllTransferIn()) + "M");
        } else if (statType == 1) {
            holder.result.setText(f1.format(teams.get(position).getAllTransferOut()) + "M");
        } else if (statType == 2) {
            // statType 2 shows players bought; 3 or any other value falls through to players sold.
            holder.result.setText(f2.format(teams.get(position).getPlayersBought()));
        } else {
            holder.result.setText(f2.format(teams.get(position).getPlayersSold()));
        }

        return rowView;
    }

    private class ViewHolder {
        TextView rank;
        TextView name;
        TextView resultOptional;
        TextView result;
    }

}
