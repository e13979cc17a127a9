/*
 * Displays one row per Manager in a ranked list: a 1-based rank, the manager's name and one
 * statistic chosen by statOpt. The list order given to the constructor is the ranking, because the
 * rank is only the row position plus one. On each row, getView picks the getter that matches
 * statOpt. Row views are recycled through a ViewHolder kept in each view's tag.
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

public class Statistics_manager_fragAdapter extends ArrayAdapter<Manager> {

    private final Context context;
    /**
     * Holds the same list that is passed to super, so getCount and getView read the rows the
     * ArrayAdapter was built with; the empty initial list is replaced in the constructor.
     */
    private ArrayList<Manager> managers = new ArrayList<Manager>();
    /**
     * Values 0 to 11 each select one getter in getView; any other value, including a negative one,
     * falls through to getN_despromovido.
     */
    private int statOpt;

    public Statistics_manager_fragAdapter(Context context1, ArrayList<Manager> values1, int statOpt1) {
        super(context1, 0, values1);
        this.context = context1;
        this.managers = values1;
        this.statOpt = statOpt1;
    }

    @Override
    public int getCount() {
        return managers.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private class ViewHolder {
        TextView pos;
        TextView name;
        TextView stat;

    }

    public View getView(int position, View convertView, ViewGroup parent) {

        // Created with the default locale on each call, so whole numbers get that locale's
        // grouping: 1234 shows as 1,234 in an English locale.
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);

        // Keeps exactly one decimal and is used only for option 9, so 57.34 becomes 57.3 before
        // the % sign is appended.
        NumberFormat formatter1 = NumberFormat.getInstance();
        formatter1.setMaximumFractionDigits(1);
        formatter1.setMinimumFractionDigits(1);

        ViewHolder holder;

        // A null convertView means there is no recycled row to reuse, so the layout is inflated
        // and its three TextViews are looked up once; passing false to inflate takes the parent's
        // layout params without attaching the row, because the ListView adds it itself.
        if (convertView == null) {
            LayoutInflater inflater =  (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.fragment_statistics_manager_frag_listview, parent, false);
            // we'll set up the ViewHolder
            holder = new ViewHolder();

            holder.pos = (TextView) convertView.findViewById(R.id.stats_managers_rank);
            holder.name = (TextView) convertView.findViewById(R.id.stats_managers_name);
            holder.stat = (TextView) convertView.findViewById(R.id.stats_managers_result);

            convertView.setTag(holder);


        } else {
            // A recycled row carries its holder in the tag, which skips the findViewById lookups;
            // every TextView is overwritten below, so nothing from the old row survives.
            holder = (ViewHolder) convertView.getTag();
        }

        // The rank is the position plus one, so row 0 shows 1.
        holder.pos.setText(formatter.format((position + 1)));
        holder.name.setText(managers.get(position).getName());
        if (statOpt == 0) {
            holder.stat.setText(formatter.format(managers.get(position).getCampeonatos_1div()));
        } else if (statOpt == 1) {
            holder.stat.setText(formatter.format(managers.get(position).getCampeonatos_2div()));
        } else if (statOpt == 2) {
            holder.stat.setText(formatter.format(managers.get(position).getCampeonatos_3div()));
        } else if (statOpt == 3) {
            holder.stat.setText(formatter.format(managers.get(position).getCampeonatos_4div()));
        } else if (statOpt == 4) {
            holder.stat.setText(formatter.format(managers.get(position).getCampeonatos_5div()));
        } else if (statOpt == 5) {
            holder.stat.setText(formatter.format(managers.get(position).getTacas()));
        } else if (statOpt == 6) {
            holder.stat.setText(formatter.format(managers.get(position).getN_wins()));
        } else if (statOpt == 7) {
            holder.stat.setText(formatter.format(managers.get(position).getN_draws()));
        } else if (statOpt == 8) {
            holder.stat.setText(formatter.format(managers.get(position).getN_losses()));
        } else if (statOpt == 9) {
            holder.stat.setText(formatter1.format(managers.get(position).getPercent_wins()) + "%");
        } else if (statOpt == 10) {
            holder.stat.setText(formatter.format(managers.get(position).getN_fired()));
        } else if (statOpt == 11) {
            holder.stat.setText(formatter.format(managers.get(position).getN_promovido()));
        } else {
            holder.stat.setText(formatter.format(managers.get(position).getN_despromovido()));
        }


        return convertView;
    }
}
