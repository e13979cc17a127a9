/*
 * Feeds a list view with one news row per manager sacked at season end, built from three lists
 * that share an index: entry i of each holds the hired manager, the sacked manager and the team
 * for the same event. When the sacked list is empty, the list shows a single placeholder row from
 * a separate layout instead. Row text is put together from localized string pieces placed around
 * the names.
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

public class EndOfSeasonNewsAdapter2 extends ArrayAdapter<String> {

    private final Context context;
    private ArrayList<String> hiredTeams = new ArrayList<>();
    private ArrayList<String> hiredManagers = new ArrayList<>();
    private ArrayList<String> sackedManagers = new ArrayList<>();

    private class NewsViewHolder {
        TextView titleView;
        TextView bodyView;
    }

    public EndOfSeasonNewsAdapter2(Context context, ArrayList<String> hteama, ArrayList<String> hmngna, ArrayList<String> smngra) {

        // The hired-teams list goes to ArrayAdapter, but getCount below takes the row count from
        // the sacked-managers list instead.
        super(context, 0, hteama);
        this.context = context;
        this.hiredTeams = hteama;
        this.hiredManagers = hmngna;
        this.sackedManagers = smngra;
    }

    @Override
    public int getCount() {

        // An empty sacked list still gives 1, so the placeholder row appears; getView makes the
        // same size check to choose the layout for that row.
        if (sackedManagers.size()>0) {
            return sackedManagers.size();
        }else{
            return 1;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View sacked;

        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);

        // position indexes all three lists, so hiredManagers and hiredTeams need at least as many
        // entries as sackedManagers.
        if (sackedManagers.size()>0) {
            // Manager change view

            if (convertView == null) {
                final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                sacked = inflater.inflate(R.layout.activity_end_of_season__news_listview, parent, false);

                NewsViewHolder holder = new NewsViewHolder();

                holder.titleView = (TextView) sacked.findViewById(R.id.eos_news_sacked_title);
                holder.bodyView = (TextView) sacked.findViewById(R.id.eos_news_sacked_body);
                sacked.setTag(holder);
            } else {
                sacked = convertView;
            }

            NewsViewHolder holder = (NewsViewHolder) sacked.getTag();

            String titletext = sackedManagers.get(position) + context.getString(R.string.endSeason_news_title0_2);
            holder.titleView.setText(titletext);

            // Example: sacked "X", hired "Y" and team "Z" give the text Y + hire0 + X + hire1 + Z
            // + hire2, in that order.
            String converter = hiredManagers.get(position) + context.getString(R.string.endSeason_news_hire0)
                    + sackedManagers.get(position) + context.getString(R.string.endSeason_news_hire1)
                    + hiredTeams.get(position) + context.getString(R.string.endSeason_news_hire2);
            holder.bodyView.setText(converter);

        } else {
            // Empty View

            final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The placeholder is inflated anew on each call; convertView is not reused here and no
            // holder is attached.
            sacked = inflater.inflate(R.layout.activity_end_of_season__news_listview_empty, parent, false);

        }

        return sacked;
    }
}
