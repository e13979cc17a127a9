/*
 * Turns four parallel lists into rows announcing stadium seat upgrades. For each position it reads
 * the team name, stadium name, old capacity and new capacity at that same index and joins them
 * with string resources into a title and a body. When the team list is empty, getCount still
 * reports one row, and getView inflates a separate empty layout so the list shows a placeholder
 * instead of nothing.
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

public class EndOfSeason_NewsAdapter3 extends ArrayAdapter<String> {

    private final Context context;
    private ArrayList<String> nameOfStadiumsSeatsUPG;
    private ArrayList<String> nameOfTeamsSeatsUPG;
    private ArrayList<Integer> oldCapacity;
    private ArrayList<Integer> newCapacity;

    /**
     * All four lists are read with the same position, so they must have the same length and the
     * same order. nameOfTeamsSeatsUPG alone decides the row count.
     */
    public EndOfSeason_NewsAdapter3(Context context, ArrayList<String> nameOfTeamsSeatsUPG, ArrayList<String> nameOfStadiumsSeatsUPG, ArrayList<Integer> oldCapacity, ArrayList<Integer> newCapacity) {
        // The team list becomes the ArrayAdapter's backing data, with 0 as the resource id, since
        // getView inflates its own layouts.
        super(context, 0, nameOfTeamsSeatsUPG);
        this.context = context;
        this.nameOfTeamsSeatsUPG = nameOfTeamsSeatsUPG;
        this.nameOfStadiumsSeatsUPG = nameOfStadiumsSeatsUPG;
        this.oldCapacity = oldCapacity;
        this.newCapacity = newCapacity;
    }

    private class ViewHolder {
        TextView title;
        TextView body;
    }

    @Override
    public int getCount() {
        // An empty list still reports one row so that the placeholder gets drawn. For example, 3
        // upgrades give 3 rows and 0 upgrades give 1.
        if (nameOfTeamsSeatsUPG.size()>0) { return nameOfTeamsSeatsUPG.size(); }
        else { return 1; }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Format the decimal places...
        NumberFormat f = NumberFormat.getInstance();
        // With both fraction limits at 0, capacities print as whole numbers with the default
        // locale's grouping, e.g. 15000 as "15,000" in an English locale.
        f.setMaximumFractionDigits(0);
        f.setMinimumFractionDigits(0);

        final ViewHolder holder;

        if (nameOfTeamsSeatsUPG.size()>0) {
            // A new row is inflated and its two text views are cached in a ViewHolder stored as
            // the view's tag, so recycled rows skip findViewById.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.activity_end_of_season__news_listview2, parent, false);
                holder = new ViewHolder();

                holder.title = convertView.findViewById(R.id.eos_news_stadium_title);
                holder.body = convertView.findViewById(R.id.eos_news_stadium_body);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            String title = nameOfStadiumsSeatsUPG.get(position)  + context.getString(R.string.endSeason_news_title0_3);
            holder.title.setText(title);

            // Example: team A, stadium B, 12000 to 15000 gives A + stad0 text + B + stad1 text +
            // "12,000" + to text + "15,000" + ".".
            String body = nameOfTeamsSeatsUPG.get(position) + context.getString(R.string.endSeason_news_stad0) + nameOfStadiumsSeatsUPG.get(position) + context.getString(R.string.endSeason_news_stad1) + f.format(oldCapacity.get(position)) + context.getString(R.string.to) + f.format(newCapacity.get(position)) +  "." ;
            holder.body.setText(body);

        } else {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The placeholder is inflated on every call, without reusing convertView, and carries
            // no ViewHolder tag.
            convertView = inflater.inflate(R.layout.activity_end_of_season__news_listview_empty, parent, false);
        }
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


}
