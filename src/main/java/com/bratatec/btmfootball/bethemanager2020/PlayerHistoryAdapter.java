/*
 * Fills rows of a player-history list from PlayerAttributes2 entries, one row per entry, reusing a
 * holder kept in each row's tag. The season, apps, goals and assists cells show the getStamina,
 * getDribbling, getTackling and getStrength values. The team cell shows the name that teamNames
 * maps to getShooting.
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

public class PlayerHistoryAdapter extends ArrayAdapter<PlayerAttributes2> {
    private final Context context;
    private ArrayList<PlayerAttributes2> entries;
    /**
     * Names looked up by the getShooting value of each entry, so that value must be a key of this
     * map for a name to appear.
     */
    private HashMap<Integer, String> teamNames = new HashMap<>();

    public PlayerHistoryAdapter(Context context, ArrayList<PlayerAttributes2> values, HashMap<Integer, String> teamNames) {
        super(context, 0, values);
        this.context = context;
        this.entries = values;
        this.teamNames = teamNames;
    }
    public int getCount()
    {
        return entries.size();
    }
    /**
     * The row's id is its position, so ids change when the list is reordered.
     */
    public long getItemId(int position)
    {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {

        // Drops fractional digits and groups by the default locale, so every number cell shows a
        // whole number.
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(0);
        numberFormat.setMinimumFractionDigits(0);

        PlayerHistoryHolder holder;
        // A recycled row keeps the holder set when it was first inflated, and only a fresh row
        // pays for inflation and the lookups.
        if(convertView==null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.fragment_player_profile_frag2_listview, parent, false);
            holder = new PlayerHistoryHolder();
            holder.seasonView = convertView.findViewById(R.id.season);
            holder.teamView = convertView.findViewById(R.id.team);
            holder.appsView = convertView.findViewById(R.id.apps);
            holder.goalsView = convertView.findViewById(R.id.goals);
            holder.assistsView = convertView.findViewById(R.id.assists);

            convertView.setTag(holder);
        } else{
            holder = (PlayerHistoryHolder) convertView.getTag();
        }

        holder.seasonView.setText(numberFormat.format(entries.get(position).getStamina()));

        holder.teamView.setText(teamNames.get(entries.get(position).getShooting()));

        holder.appsView.setText(numberFormat.format(entries.get(position).getDribbling()));
        holder.goalsView.setText(numberFormat.format(entries.get(position).getTackling()));
        holder.assistsView.setText(numberFormat.format(entries.get(position).getStrength()));

        return convertView;
    }

    /**
     * Caches the five text cells of one history row.
     */
    private class PlayerHistoryHolder {

        TextView seasonView;
        TextView teamView;
        TextView appsView;
        TextView goalsView;
        TextView assistsView;
    }

}
