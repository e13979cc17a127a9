/*
 * Feeds the season-by-season history list of the player statistics screen, turning each
 * PlayerAttributes2 entry into a row of season, team, appearances, goals and assists. Rows are
 * recycled through a ViewHolder stored as the view tag. Team names are resolved from the
 * id-to-name map supplied by the fragment.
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

public class PlayerProfile_frag2Adapter extends ArrayAdapter<PlayerAttributes2> {

    private final Context context;
    /**
     * Same list handed to the superclass; getCount and getView read from it by position.
     */
    private ArrayList<PlayerAttributes2> history;

    /**
     * Maps team id to display name; an id missing from the map yields null from get.
     */
    private HashMap<Integer,String> teamNames;



    public PlayerProfile_frag2Adapter(Context context, ArrayList<PlayerAttributes2>  history, HashMap<Integer,String> teamNames) {
        super(context,0,history);
        this.context = context;
        this.history = history;
        this.teamNames = teamNames;

    }

    @Override
    public int getCount() {
        return history.size();
    }

    @Override
    public long getItemId(int position) {
        // Returns the position itself as the row id.
        return position;
    }

    /**
     * Caches the row's text views, so a recycled row skips the findViewById lookups.
     */
    private class ViewHolder {
        TextView season;
        TextView apps;
        TextView goals;
        TextView assists;
        TextView team;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        // Rebuilt on every call; formats each column as a whole number in the default locale.
        NumberFormat numberFormat_0 = NumberFormat.getInstance();
        numberFormat_0.setMaximumFractionDigits(0);
        numberFormat_0.setMinimumFractionDigits(0);

        ViewHolder holder = null;

        // A null view means no recycled row is available, so one is inflated, its fields are
        // looked up once and the holder is stored as the tag; otherwise the holder is taken from
        // the tag.
        if (view == null) {
            LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = vi.inflate(R.layout.fragment_player_profile_frag2_listview, parent, false);
            holder = new ViewHolder();
            holder.season = view.findViewById(R.id.season);
            holder.team = view.findViewById(R.id.team);

            holder.apps = view.findViewById(R.id.apps);
            holder.goals = view.findViewById(R.id.goals);
            holder.assists = view.findViewById(R.id.assists);

            view.setTag(holder);
        } else {
            holder = (ViewHolder)view.getTag();
        }


        // Columns are filled from fields with attribute names: season from getStamina, team id
        // from getShooting, appearances from getDribbling, goals from getTackling and assists from
        // getStrength.
        holder.season.setText(numberFormat_0.format(history.get(position).getStamina()));

        holder.team.setText(teamNames.get(history.get(position).getShooting()));

        holder.apps.setText(numberFormat_0.format(history.get(position).getDribbling()));
        holder.goals.setText(numberFormat_0.format(history.get(position).getTackling()));
        holder.assists.setText(numberFormat_0.format(history.get(position).getStrength()));


        return view;
    }
}
