/*
 * Lists end-of-season news about managers who moved clubs, one item per manager. The title is the
 * manager's name followed by a string resource, and the body names the new team, the manager and
 * the old team between string resources. The three lists are read at the same position, so they
 * must be the same length and order. When the manager list is empty, getCount reports one row and
 * getView shows a placeholder layout.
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

public class EndOfSeason_NewsAdapter2 extends ArrayAdapter<String> {

    private final Context context;
    /**
     * These empty lists are replaced by the constructor arguments, so the adapter shares the
     * caller's lists.
     */
    private ArrayList<String> namesOfManagersPromoted = new ArrayList<>();
    private ArrayList<String> namesOfNewTeamOfPromoted = new ArrayList<>();
    private ArrayList<String> namesOfOldTeamOfPromoted = new ArrayList<>();


    public EndOfSeason_NewsAdapter2(Context context, ArrayList<String> namesOfOldTeamOfPromoted,ArrayList<String> namesOfNewTeamOfPromoted, ArrayList<String> namesOfManagersPromoted) {
        // The superclass gets the old-team list, but getCount overrides the size and uses
        // namesOfManagersPromoted instead.
        super(context, 0, namesOfOldTeamOfPromoted);
        this.context = context;
        this.namesOfOldTeamOfPromoted=namesOfOldTeamOfPromoted;
        this.namesOfNewTeamOfPromoted=namesOfNewTeamOfPromoted;
        this.namesOfManagersPromoted=namesOfManagersPromoted;
    }

    static class ViewHolder {

        TextView title;
        TextView body;
    }



    @Override
    public int getCount() {
        // Returning 1 when empty lets the placeholder row appear.
        if(namesOfManagersPromoted.size()>0)
        return namesOfManagersPromoted.size();
        else
            return 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        String title_text;
        String content_text;

        NumberFormat nf_int = NumberFormat.getInstance();
        nf_int.setMaximumFractionDigits(0);
        nf_int.setMinimumFractionDigits(0);


        // Same test as getCount, so position 0 of an empty list is never read.
        if(namesOfManagersPromoted.size()>0) {

            if (convertView == null ) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // This reuses the sacked-news row layout and its view ids for the promotion items.
                convertView = inflater.inflate(R.layout.activity_end_of_season__news_listview, parent, false);

                holder = new ViewHolder();

                holder.title = (TextView) convertView.findViewById(R.id.eos_news_sacked_title);
                holder.body = (TextView) convertView.findViewById(R.id.eos_news_sacked_body);


                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            title_text=namesOfManagersPromoted.get(position)+ context.getString(R.string.endSeason_news_title0_2);
            holder.title.setText(title_text);

            // For example a manager moving from old team A to new team B reads: B, hire0, the
            // manager, hire1, A, hire2.
            content_text = namesOfNewTeamOfPromoted.get(position)+context.getString(R.string.endSeason_news_hire0)+namesOfManagersPromoted.get(position)+context.getString(R.string.endSeason_news_hire1)+namesOfOldTeamOfPromoted.get(position)+context.getString(R.string.endSeason_news_hire2);


            holder.body.setText(content_text);
        }else
        {
            // The placeholder is inflated fresh each time, ignoring convertView, and carries no
            // holder tag.
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.activity_end_of_season__news_listview_empty, parent, false);


        }




        return convertView;
    }

}
