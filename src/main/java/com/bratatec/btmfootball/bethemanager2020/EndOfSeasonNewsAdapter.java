/*
 * Builds the rows of the end-of-season news list. There is one row for each entry in teamIds, or a
 * single placeholder row when teamIds is empty. Each news row reads names at the same position and
 * looks up namesById with that position's team id, so teamIds and names are used as parallel
 * lists. Data rows reuse recycled views through a holder kept in the view's tag.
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

public class EndOfSeasonNewsAdapter extends ArrayAdapter<Integer> {

    private final Context context;
    private ArrayList<Integer> teamIds;
    private ArrayList<String> names;
    private HashMap<Integer, String> namesById;

    public EndOfSeasonNewsAdapter(Context context, ArrayList<Integer> teamIds, ArrayList<String> names, HashMap<Integer, String> namesById) {
        super(context, 0, teamIds);
        this.context = context;
        this.teamIds = teamIds;
        this.names = names;
        this.namesById = namesById;
    }


    @Override
    public int getCount() {
        // Reporting 1 for an empty list makes the list ask for exactly one row, which getView
        // fills with the placeholder: 0 ids gives 1 row, 3 ids gives 3 rows.
        if (teamIds.size() > 0) return teamIds.size();
        else return 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        NewsViewHolder viewHolder;


        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(0);
        nf.setMinimumFractionDigits(0);

        if (teamIds.size() > 0) {

            // Finding the two text views only when a row is first inflated spares a findViewById
            // on every later bind of a recycled row.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.activity_end_of_season__news_listview, parent, false);

                viewHolder = new NewsViewHolder();

                viewHolder.titleView = (TextView) convertView.findViewById(R.id.eos_news_sacked_title);
                viewHolder.bodyView = (TextView) convertView.findViewById(R.id.eos_news_sacked_body);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (NewsViewHolder) convertView.getTag();
            }


            // names must hold at least as many entries as teamIds, because the same position
            // indexes both lists.
            String title = names.get(position) + context.getString(R.string.endSeason_news_title0_1);
            viewHolder.titleView.setText(title);
            // The body puts three resource fragments around two names: the one namesById gives for
            // this team id, and the one names gives at this position. A team id missing from
            // namesById yields null, which string concatenation prints as "null".
            String body = context.getString(R.string.endSeason_news_badResults0)
                    + namesById.get(teamIds.get(position))
                    + context.getString(R.string.endSeason_news_badResults1)
                    + names.get(position)
                    + context.getString(R.string.endSeason_news_badResults2);
            viewHolder.bodyView.setText(body);



        } else {
            // single placeholder row when there is no news
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The placeholder is inflated anew on each call and carries no holder tag.
            convertView = inflater.inflate(R.layout.activity_end_of_season__news_listview_empty, parent, false);

        }

        return convertView;
    }


    /**
     * Caches the title and body views of a news row so a recycled row skips the lookups.
     */
    private class NewsViewHolder {
        TextView titleView, bodyView;
    }
}
