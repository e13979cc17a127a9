/*
 * Builds end-of-season news rows, one for each stadium expansion, from four parallel lists read at
 * the same position: team name, city, old capacity and new capacity. When the team list is empty,
 * getCount reports one row and getView inflates an empty-state layout for it instead of a news
 * item. Title and body are put together from string resources, with the capacities formatted as
 * whole numbers.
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

public class NewsAdapter extends ArrayAdapter<String> {

    private final Context context;
    /**
     * All four lists are read at the same index, so each must hold at least as many entries as
     * teamNames.
     */
    private ArrayList<String> teamNames;
    private ArrayList<String> cityNames;
    private ArrayList<Integer> oldCapacities;
    private ArrayList<Integer> newCapacities;

    public NewsAdapter(Context context, ArrayList<String> teamNames, ArrayList<String> cityNames, ArrayList<Integer> oldCapacities,
                       ArrayList<Integer> newCapacities) {
        // Only teamNames is handed to ArrayAdapter; the other three lists are kept only in this
        // adapter.
        super(context, 0, teamNames);
        this.context = context;
        this.teamNames = teamNames;
        this.cityNames = cityNames;
        this.oldCapacities = oldCapacities;
        this.newCapacities = newCapacities;
    }

    @Override
    public int getCount() {
        // An empty list still yields one row, so that the empty-state layout can be shown in it.
        if (this.teamNames.size() > 0) {
            return teamNames.size();
        } else
            return 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        //FIRST INITIALIZATION
        View row = convertView;
        NewsViewHolder pvh;

        //NUMBER FORMAT
        NumberFormat formatter3 = NumberFormat.getInstance();
        formatter3.setMaximumFractionDigits(0);
        formatter3.setMinimumFractionDigits(0);

        //FILL LISTVIEW ROWS
        if (this.teamNames.size() > 0) {
            if (row == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                row = inflater.inflate(R.layout.activity_end_of_season__news_listview2, parent, false);

                pvh = new NewsViewHolder();
                pvh.titleView = row.findViewById(R.id.eos_news_stadium_title);
                pvh.bodyView = row.findViewById(R.id.eos_news_stadium_body);

                row.setTag(pvh);

            } else {
                pvh = (NewsViewHolder) row.getTag();
            }

            String titleText, bodyText;

            //TITLE
            titleText = cityNames.get(position) + context.getString(R.string.endSeason_news_title0_3);
            pvh.titleView.setText(titleText);

            //BODY
            bodyText = teamNames.get(position) + context.getString(R.string.endSeason_news_stad0) + cityNames.get(position)
                    + context.getString(R.string.endSeason_news_stad1) + formatter3.format(oldCapacities.get(position))
                    + context.getString(R.string.to) + formatter3.format(newCapacities.get(position)) + ".";

            pvh.bodyView.setText(bodyText);

        } else {
            // No holder or tag is set on this row, because nothing in it is filled from data.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.activity_end_of_season__news_listview_empty, parent, false);
        }

        return row;

    }

    private class NewsViewHolder {
        TextView titleView;
        TextView bodyView;
    }

}
