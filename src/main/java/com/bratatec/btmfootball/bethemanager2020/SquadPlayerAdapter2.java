/*
 * Lists squad players as rows with position, name, market value, salary, a five-icon star rating
 * and an arrow, and supports name search through a Filter. players is the list on screen and
 * allPlayers the full squad; both start as the caller's list. Each filter run searches allPlayers,
 * swaps players for the matches and then tells the ListView to redraw. getCount, getItem and
 * getView all read players, so they follow the latest filter result. The icons come from a Font
 * Awesome font asset applied to the rating and button views.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.text.Normalizer;
import java.text.NumberFormat;
import java.util.ArrayList;

public class SquadPlayerAdapter2 extends ArrayAdapter<Player> implements Filterable {

    private final Context context;
    /**
     * The rows on screen. publishResults replaces this, so it may point to allPlayers or to a new
     * filtered list.
     */
    private ArrayList<Player> players;
    /**
     * The full list that every filter run searches. Nothing reassigns it after construction.
     */
    private ArrayList<Player> allPlayers;
    /**
     * Created on first use in getFilter and then reused, so one Filter handles each query that
     * follows.
     */
    private PlayerFilter filter;

    SquadPlayerAdapter2(Context context, ArrayList<Player> values) {
        // ArrayAdapter also holds values, but the count and item lookups are overridden to use
        // players instead.
        super(context, 0, values);
        this.context = context;
        this.players = values;
        this.allPlayers = values;
    }

    @Override
    public int getCount() {
        return this.players.size();
    }

    @Override
    public Player getItem(int position) {
        // Overridden so that positions refer to the filtered list, not to the list handed to
        // ArrayAdapter.
        return this.players.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        //FIRST INITIALIZATION
        View row = convertView;
        PlayerViewHolder pvh;

        //FONTS
        Typeface font = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");

        //NUMBER FORMAT
        NumberFormat playerValueFormat = NumberFormat.getInstance();
        // One decimal, so a salary of 25500 shows as "25.5k" and a market value of 3400000 as
        // "3.4M".
        playerValueFormat.setMaximumFractionDigits(1);
        playerValueFormat.setMinimumFractionDigits(1);

        //FILL LISTVIEW ROWS
        if (row == null) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.activity_squadplayers_listview, parent, false);

            pvh = new PlayerViewHolder();

            pvh.positionView = row.findViewById(R.id.squad_listview_pos);
            pvh.nameView = row.findViewById(R.id.squad_listview_name);
            pvh.valueView = row.findViewById(R.id.squad_listview_value);
            pvh.salaryView = row.findViewById(R.id.squad_listview_salary);
            pvh.overallView = row.findViewById(R.id.squad_listview_overall);
            pvh.buttonView = row.findViewById(R.id.squad_listview_button);

            row.setTag(pvh);

        } else {
            pvh = (PlayerViewHolder) row.getTag();
        }

        //STAR AND ARROW ICONS
        String emptyStars = context.getString(R.string.font_awesome_empty_stars_icon);
        String fullStars = context.getString(R.string.font_awesome_full_stars_icon);
        String halfStars = context.getString(R.string.font_awesome_half_stars_icon);
        String arrow = context.getString(R.string.font_awesome_rightarrow_icon);

        //FULFILL
        pvh.salaryView.setText(playerValueFormat.format((double) players.get(position).getSalary() / 1000) + "k");
        pvh.valueView.setText(playerValueFormat.format((double) players.get(position).getMarketValue() / 1000000) + "M");

        pvh.overallView.setTypeface(font);
        pvh.buttonView.setTypeface(font);

        // Star values are matched exactly, in whole and half steps from 1 to 5, and each builds
        // five icons from full, half and empty stars; for example, 3.5 gives three full, one half
        // and one empty.
        if (players.get(position).getStars() == 1) {
            String stringTemp = fullStars + emptyStars + emptyStars + emptyStars + emptyStars;
            pvh.overallView.setText(stringTemp);
        } else if (players.get(position).getStars() == 2) {
            String stringTemp = fullStars + fullStars + emptyStars + emptyStars + emptyStars;
            pvh.overallView.setText(stringTemp);
        } else if (players.get(position).getStars() == 3) {
            String stringTemp = fullStars + fullStars + fullStars + emptyStars + emptyStars;
            pvh.overallView.setText(stringTemp);
        } else if (players.get(position).getStars() == 4) {
            String stringTemp = fullStars + fullStars + fullStars + fullStars + emptyStars;
            pvh.overallView.setText(stringTemp);
        } else if (players.get(position).getStars() == 5) {
            String stringTemp = fullStars + fullStars + fullStars + fullStars + fullStars;
            pvh.overallView.setText(stringTemp);
        } else if (players.get(position).getStars() == 1.5) {
            String stringTemp = fullStars + halfStars + emptyStars + emptyStars + emptyStars;
            pvh.overallView.setText(stringTemp);
        } else if (players.get(position).getStars() == 2.5) {
            String stringTemp = fullStars + fullStars + halfStars + emptyStars + emptyStars;
            pvh.overallView.setText(stringTemp);
        } else if (players.get(position).getStars() == 3.5) {
            String stringTemp = fullStars + fullStars + fullStars + halfStars + emptyStars;
            pvh.overallView.setText(stringTemp);
        } else if (players.get(position).getStars() == 4.5) {
            String stringTemp = fullStars + fullStars + fullStars + fullStars + halfStars;
            pvh.overallView.setText(stringTemp);
        }

        pvh.positionView.setText(players.get(position).getPositionShortLabel(this.getContext()));
        pvh.nameView.setText(players.get(position).getName());
        pvh.buttonView.setText(arrow);

        return row;
    }

    private class PlayerViewHolder {

        TextView positionView;
        TextView nameView;
        TextView valueView;
        TextView salaryView;
        TextView overallView;
        TextView buttonView;

    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new PlayerFilter();
        }
        return filter;
    }

    // TO REMOVE ACCENTS FROM STRINGS
    static String removeAccents(String text) {

        // NFD splits each accented letter into a base letter plus combining marks, and the regex
        // removes the marks, so "José" becomes "Jose".
        text =
                Normalizer.normalize(text, Normalizer.Form.NFD)
                        .replaceAll("\\p{InCombiningDiacriticalMarks}+", "");

        return text;
    }

    private class PlayerFilter extends Filter {

        @Override
        protected Filter.FilterResults performFiltering(CharSequence constraint) {
            // Filter runs this on a background thread, so it reads only allPlayers and leaves
            // players and the views alone.
            FilterResults results = new FilterResults();
            // We implement here the filter logic

            if (constraint == null || constraint.length() <= 0) {
                // No filter implemented we return all the list
                results.values = allPlayers;
                // A null or empty query hands back the full list itself, not a copy of it.
                results.count = allPlayers.size();

            } else {

                // We perform filtering operation
                ArrayList<Player> nPlayerList = new ArrayList<>();

                // Each match is added as a new Player built from eight of the original's values,
                // not as the original object.
                for (int i = 0; i < allPlayers.size(); i++) {

                    // Case-insensitive substring match. Accents are removed from the name and the
                    // query, so "jose" and "josé" both match "José".
                    if (removeAccents(allPlayers.get(i).getName()).toUpperCase().contains(removeAccents(constraint.toString()).toUpperCase())) {
                        //ADD NEW PLAYER WITH THE SUBSTRING INCLUDED
                        nPlayerList.add(new Player(allPlayers.get(i).getId(), allPlayers.get(i).getSquadNumber(), allPlayers.get(i).getName(),
                                allPlayers.get(i).getPositionCode(), allPlayers.get(i).getSide(), allPlayers.get(i).getStars(),
                                allPlayers.get(i).getMarketValue(), allPlayers.get(i).getSalary()));
                    }

                }

                results.values = nPlayerList;
                results.count = nPlayerList.size();

            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Now we have to inform the adapter about the new list filtered
            players = (ArrayList<Player>) results.values;
            // Runs on the UI thread after players has been replaced, so the ListView redraws with
            // the new count and rows.
            notifyDataSetChanged();
        }

    }
}
