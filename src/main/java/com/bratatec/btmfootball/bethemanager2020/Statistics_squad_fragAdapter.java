/*
 * Displays each Team as a row with its 1-based rank, its name and the value chosen by statOpt.
 * Rows follow the order of the list passed in, which Statistics_squad_frag has already sorted. Row
 * views are recycled, with a ViewHolder in each view's tag caching the three TextViews.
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

public class Statistics_squad_fragAdapter extends ArrayAdapter<Team> {

    private final Context context;
    private ArrayList<Team> teams = new ArrayList<Team>();
    /**
     * Options 0–6 each choose one getter in getView; every other value shows getTeamSalaries.
     */
    private int statOpt;

    public Statistics_squad_fragAdapter(Context context1, ArrayList<Team> values1, int statOpt1) {
        super(context1, 0, values1);
        this.context = context1;
        this.teams = values1;
        this.statOpt = statOpt1;
    }

    @Override
    public int getCount() {
        return teams.size();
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

        // Zero decimals with default-locale grouping, so a team value of 1500000 shows as
        // 1,500,000 in an English locale.
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);

        ViewHolder holder;

        // With no recycled view, the row is inflated without being attached, because the ListView
        // attaches it itself, and the three lookups are cached in the tag.
        if (convertView == null) {
            LayoutInflater inflater =  (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.fragment_statistics_squad_listview, parent, false);
            // we'll set up the ViewHolder
            holder = new ViewHolder();

            holder.pos = (TextView) convertView.findViewById(R.id.stats_teams_rank);
            holder.name = (TextView) convertView.findViewById(R.id.stats_teams_name);
            holder.stat = (TextView) convertView.findViewById(R.id.stats_teams_result);

            convertView.setTag(holder);


        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The rank is the position plus one, so teams with equal values still get different ranks,
        // in the order the fragment's sort left them.
        holder.pos.setText(formatter.format((position + 1)));
        holder.name.setText(teams.get(position).getName());
        if (statOpt == 0) {
            holder.stat.setText(formatter.format(teams.get(position).getChampionship_1div()));
        } else  if (statOpt == 1) {
            holder.stat.setText(formatter.format(teams.get(position).getChampionship_2div()));
        } else  if (statOpt == 2) {
            holder.stat.setText(formatter.format(teams.get(position).getChampionship_3div()));
        } else  if (statOpt == 3) {
            holder.stat.setText(formatter.format(teams.get(position).getChampionship_4div()));
        } else if (statOpt == 4) {
            holder.stat.setText(formatter.format(teams.get(position).getChampionship_5div()));
        } else if (statOpt == 5) {
            holder.stat.setText(formatter.format(teams.get(position).getCups()));
        } else if (statOpt == 6) {
            holder.stat.setText(formatter.format(teams.get(position).getTeamValue()));
        } else {
            holder.stat.setText(formatter.format(teams.get(position).getTeamSalaries()));
        }



        return convertView;
    }
}
