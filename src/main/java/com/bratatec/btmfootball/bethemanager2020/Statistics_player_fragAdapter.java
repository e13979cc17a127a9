/*
 * Backs the player statistics list. For options 0 to 7, the constructor runs one
 * SQLHandler_player_history query and copies the returned LinkedHashMap into parallel lists of
 * names and values, indexed by row position. For 8 and above nothing is loaded, and getView reads
 * the name and the value straight from the player list. getCount and getView branch on the same
 * option, so each row is read from the list that was filled.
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
import java.util.LinkedHashMap;
import java.util.Map;

public class Statistics_player_fragAdapter extends ArrayAdapter<Player> {

    private final Context context;
    /**
     * names is filled together with stats for options 0–5, or with stats_double for options 6 and
     * 7, so index i in each list belongs to the same row; the value list an option does not use
     * stays empty.
     */
    private ArrayList<String> names = new ArrayList<String>();
    private ArrayList<Integer> stats = new ArrayList<Integer>();
    private ArrayList<Double> stats_double = new ArrayList<Double>();
    private int statOpt;
    /**
     * The same list that is given to super; it is passed to the history queries and, for options 8
     * and above, read directly in getView.
     */
    private ArrayList<Player> players;


    /**
     * Package-private and built by Statistics_player_frag; season is used only by the per-season
     * queries of options 0, 2 and 4.
     */
    Statistics_player_fragAdapter(Context context1, ArrayList<Player> players1, int statOpt1, int season) {
        super(context1, 0, players1);
        this.context = context1;
        this.players = players1;
        this.statOpt = statOpt1;

        // Each option opens its own history handler and closes it right after the query, before
        // the copy loop runs, because the returned map is already held in memory.
        if (statOpt1 == 0) {

            SQLHandler_player_history history = new SQLHandler_player_history(context1);
            LinkedHashMap<String, Integer> result = history.getRankingGoalsThisSeason(season, players);
            history.close();
            // A LinkedHashMap iterates in insertion order, so the order the query built becomes
            // the ranking: entries {A=12, B=9} become names [A, B] and stats [12, 9], shown as
            // ranks 1 and 2.
            for (Map.Entry<String, Integer> entry : result.entrySet()) {
                names.add(entry.getKey());
                stats.add(entry.getValue());
            }

        }

        if (statOpt1 == 1) {

            SQLHandler_player_history history = new SQLHandler_player_history(context1);
            LinkedHashMap<String, Integer> result = history.getRankingGoalsEver(players);
            history.close();
            for (Map.Entry<String, Integer> entry : result.entrySet()) {
                names.add(entry.getKey());
                stats.add(entry.getValue());
            }
        }

        if (statOpt1 == 2) {
            SQLHandler_player_history history = new SQLHandler_player_history(context1);
            LinkedHashMap<String, Integer> result = history.getRankingAssistsThisSeason(season, players);
            history.close();
            for (Map.Entry<String, Integer> entry : result.entrySet()) {
                names.add(entry.getKey());
                stats.add(entry.getValue());
            }
        }

        if (statOpt1 == 3) {
            SQLHandler_player_history history = new SQLHandler_player_history(context1);
            LinkedHashMap<String, Integer> result = history.getRankingAssistssEver(players);
            history.close();
            for (Map.Entry<String, Integer> entry : result.entrySet()) {
                names.add(entry.getKey());
                stats.add(entry.getValue());
            }
        }

        if (statOpt1 == 4) {
            SQLHandler_player_history history = new SQLHandler_player_history(context1);
            LinkedHashMap<String, Integer> result = history.getRankingGoalsThisSeason_GK(season, players);
            history.close();
            for (Map.Entry<String, Integer> entry : result.entrySet()) {
                names.add(entry.getKey());
                stats.add(entry.getValue());
            }
        }

        if (statOpt1 == 5) {
            SQLHandler_player_history history = new SQLHandler_player_history(context1);
            LinkedHashMap<String, Integer> result = history.getRankingGoalsEver_GK(players);
            history.close();
            for (Map.Entry<String, Integer> entry : result.entrySet()) {
                names.add(entry.getKey());
                stats.add(entry.getValue());
            }
        }

        if (statOpt1 == 6) {
            SQLHandler_player_history history = new SQLHandler_player_history(context1);
            // Options 6 and 7 return Double averages, so their values go into stats_double instead
            // of stats.
            LinkedHashMap<String, Double> result = history.getRankingGoalsAVG(players);
            history.close();
            for (Map.Entry<String, Double> entry : result.entrySet()) {
                names.add(entry.getKey());
                stats_double.add(entry.getValue());
            }
        }

        if (statOpt1 == 7) {
            SQLHandler_player_history history = new SQLHandler_player_history(context1);
            LinkedHashMap<String, Double> result = history.getRankingGoalsAVG_GK(players);
            history.close();
            for (Map.Entry<String, Double> entry : result.entrySet()) {
                names.add(entry.getKey());
                stats_double.add(entry.getValue());
            }
        }

    }


    @Override
    public int getCount() {

        // Below 8, the row count is the number of ranked names. From 8 on it is a fixed 60, so
        // getView reads positions 0 to 59 of players, and the list needs at least 60 entries.
        if (statOpt < 8) {
            return names.size();
        } else {
            return 60;
        }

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

        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);

        // Keeps exactly two decimals for the averages of options 6 and 7, so 0.456 shows as 0.46
        // in an English locale.
        NumberFormat formatter1 = NumberFormat.getInstance();
        formatter1.setMaximumFractionDigits(2);
        formatter1.setMinimumFractionDigits(2);

        ViewHolder holder;

        // The row is inflated only when no recycled view is offered, and the holder stored in the
        // tag saves the three lookups whenever the view is reused later.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.fragment_statistics_player_frag_listview, parent, false);
            // we'll set up the ViewHolder
            holder = new ViewHolder();

            holder.pos = (TextView) convertView.findViewById(R.id.stats_players_rank);
            holder.name = (TextView) convertView.findViewById(R.id.stats_players_name);
            holder.stat = (TextView) convertView.findViewById(R.id.stats_players_result);

            convertView.setTag(holder);


        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.pos.setText(formatter.format(position + 1));
        // Below 8, names come from the query result; from 8 on they come from the Player objects,
        // because nothing was loaded into names.
        if (statOpt < 8) {
            holder.name.setText(names.get(position));
        } else {
            holder.name.setText(players.get(position).getName());
        }



        // Options 0–5 read stats and 6–7 read stats_double. Option 8 shows getValor and every
        // other value shows getSalario, which mirrors the fragment's sort of players3.
        if (statOpt == 0) {
            holder.stat.setText(formatter.format(stats.get(position)));
        } else if (statOpt == 1) {
            holder.stat.setText(formatter.format(stats.get(position)));
        } else if (statOpt == 2) {
            holder.stat.setText(formatter.format(stats.get(position)));
        } else if (statOpt == 3) {
            holder.stat.setText(formatter.format(stats.get(position)));
        } else if (statOpt == 4) {
            holder.stat.setText(formatter.format(stats.get(position)));
        } else if (statOpt == 5) {
            holder.stat.setText(formatter.format(stats.get(position)));
        } else if (statOpt == 6) {
            holder.stat.setText(formatter1.format(stats_double.get(position)));
        } else if (statOpt == 7) {
            holder.stat.setText(formatter1.format(stats_double.get(position)));
        } else if (statOpt == 8) {
            holder.stat.setText(formatter.format(players.get(position).getValor()));
        } else {
            holder.stat.setText(formatter.format(players.get(position).getSalario()));
        }
        return convertView;
    }
}
