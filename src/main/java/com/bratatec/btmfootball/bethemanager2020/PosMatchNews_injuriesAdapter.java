/*
 * Builds injury news rows: each row takes a player id and a number from two parallel lists, shows
 * the player's name from an id-to-name map, and picks one of five body texts by the range of that
 * number. getCount follows the list of doubles, so the id list must be at least as long and stay
 * aligned with it by position. When the list of doubles is empty, getCount reports one row and
 * getView inflates a separate untagged layout, giving the list a single placeholder item.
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

public class PosMatchNews_injuriesAdapter extends ArrayAdapter<Integer> {

    private final Context context;
    /**
     * Id-to-name lookup. A missing id yields null, which string concatenation prints as the text
     * "null" in the title and body.
     */
    private HashMap<Integer, String> playersNames = new HashMap<Integer, String>();
    private ArrayList<Double> injuryUserPlayers = new ArrayList<Double>();
    private ArrayList<Integer> injuryUserPlayers_id = new ArrayList<Integer>();





    public PosMatchNews_injuriesAdapter(Context context, ArrayList<Integer> injuryUserPlayers_id_db, ArrayList<Double> injuryuser_db, HashMap<Integer, String> playersNames_db, int weeklySearch) {
        super(context, 0, injuryUserPlayers_id_db);
        this.context = context;
        this.injuryUserPlayers_id = injuryUserPlayers_id_db;
        this.injuryUserPlayers = injuryuser_db;
        this.playersNames = playersNames_db;

    }

    @Override
    public int getCount() {
        // Reports one row when the list is empty so the placeholder layout in getView gets drawn.
        if (injuryUserPlayers.size() > 0) {
            return injuryUserPlayers.size();
        } else {
            return 1;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private class ViewHolder {
       TextView title, body;

    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        NumberFormat myFormat = NumberFormat.getInstance();
        myFormat.setMaximumFractionDigits(0);
        myFormat.setMinimumFractionDigits(0);
        String text_body;

        if (injuryUserPlayers.size() > 0) {

            // Also checks the tag type, because a recycled placeholder row carries no ViewHolder;
            // casting its tag would fail, so such a view is replaced by a fresh inflation.
            if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.activity_pos_match_news_injuries_listview, parent, false);

                holder = new ViewHolder();
                holder.title = (TextView) convertView.findViewById(R.id.news_injury_title);
                holder.body = (TextView) convertView.findViewById(R.id.news_injury_body);


                convertView.setTag(holder);


            } else {
                holder = (ViewHolder) convertView.getTag();
            }


            String title = playersNames.get(injuryUserPlayers_id.get(position)) +
                    context.getString(R.string.news_injury_title);

            holder.title.setText(title);


            // Picks the opening text by range: below 6 uses news_injury_0, 6 up to below 13 uses
            // _1, 13 up to below 20 uses _2, 20 up to below 30 uses _3, and 30 or more (or NaN,
            // where every comparison is false) uses _4. For example, 14.5 selects news_injury_2.
            if (injuryUserPlayers.get(position) < 6) {
                text_body = context.getString(R.string.news_injury_0) +
                        playersNames.get(injuryUserPlayers_id.get(position));
            }else if (injuryUserPlayers.get(position) >= 6  && injuryUserPlayers.get(position) < 13){
                text_body = context.getString(R.string.news_injury_1) +
                        playersNames.get(injuryUserPlayers_id.get(position));
        }else if (injuryUserPlayers.get(position) >= 13  && injuryUserPlayers.get(position) < 20){
                text_body = context.getString(R.string.news_injury_2) +
                        playersNames.get(injuryUserPlayers_id.get(position));
    }else if (injuryUserPlayers.get(position) >= 20  && injuryUserPlayers.get(position) < 30) {
            text_body = context.getString(R.string.news_injury_3) +
                    playersNames.get(injuryUserPlayers_id.get(position));
        }else {
            text_body = context.getString(R.string.news_injury_4) +
                    playersNames.get(injuryUserPlayers_id.get(position));
        }

        // The number is printed with no fraction digits using NumberFormat's default half-even
        // rounding, so 14.5 displays as 14 even though it chose the 13-to-20 text.
        text_body = text_body + context.getString(R.string.news_injury_5) +
                myFormat.format(injuryUserPlayers.get(position)) +
                context.getString(R.string.news_injury_6);

            holder.body.setText(text_body);


        } else {
            // The placeholder row is inflated on every call, with no recycling and no tag, and
            // nothing in it is bound from data.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.activity_pos_match_news_injuries_listview2, parent, false);

        }

        return convertView;
    }
}
