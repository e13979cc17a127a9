/*
 * Turns parallel lists of player keys and injury lengths into news rows, naming each player
 * through the match map. Row i pairs playerInt.get(i) with injury.get(i), and the injury list
 * alone sets the row count. With no injuries the adapter reports one row and inflates a separate
 * placeholder layout instead. Injury rows reuse recycled views through a holder stored as the view
 * tag.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class InjuryNewsAdapter extends ArrayAdapter<Integer> {
    @SuppressLint("UseSparseArrays")
    private HashMap<Integer, String> match;
    private ArrayList<Double> injury;
    private ArrayList<Integer> playerInt;
    private final Context context;
    
    public InjuryNewsAdapter(Context context, ArrayList<Integer> playerInt, ArrayList<Double> injury, HashMap<Integer, String> match, int curPlayer){
        super(context, 0, playerInt);
        // The empty collections are replaced at once by the arguments, so the adapter holds the
        // caller's lists and map by reference and later edits to them show on the next redraw.
        this.match = new HashMap<>();
        this.injury = new ArrayList<>();
        this.playerInt = new ArrayList<>();
        this.context = context;
        this.playerInt = playerInt;
        this.injury = injury;
        this.match = match;
    }
    
    @Override
    public int getCount() {
        // An empty injury list still returns 1, which gives the single placeholder row that
        // getView builds.
        if(injury.size() > 0) {
            return injury.size();
        } else {
            return 1;
        }
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView;
        InjuryViewHolder holder;
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(0);
        nf.setMinimumFractionDigits(0);
        if(injury.size() > 0) {

            
            // A recycled placeholder row carries no InjuryViewHolder tag, so it is inflated anew
            // rather than cast.
            if (null == convertView || !(convertView.getTag() instanceof InjuryViewHolder)) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                rowView = inflater.inflate(R.layout.activity_pos_match_news_injuries_listview, parent, false);
                holder = new InjuryViewHolder();
                holder.titleView = (TextView) rowView.findViewById(R.id.news_injury_title);
                holder.bodyView = (TextView) rowView.findViewById(R.id.news_injury_body);
                rowView.setTag(holder);
            } else {
                rowView = convertView;
                holder = (InjuryViewHolder)rowView.getTag();
            }
            String title = this.match.get(playerInt.get(position)) + context.getString(R.string.news_injury_title);
            holder.titleView.setText(title);
            String body;
            // Injury length picks one of five openings: under 6, 6 to under 13, 13 to under 20, 20
            // to under 30, and 30 or more. A length of 14.6 takes news_injury_2.
            if(injury.get(position) < 6.0) {
                body = context.getString(R.string.news_injury_0) + this.match.get(playerInt.get(position));
            } else if (injury.get(position) >= 6.0 && injury.get(position) < 13.0) {
                body = context.getString(R.string.news_injury_1) + this.match.get(playerInt.get(position));
            } else if (injury.get(position) >= 13.0 && injury.get(position) < 20.0) {
                body = context.getString(R.string.news_injury_2) + this.match.get(playerInt.get(position));
            } else if (injury.get(position) >= 20.0 && injury.get(position) < 30.0) {
                body = context.getString(R.string.news_injury_3) + this.match.get(playerInt.get(position));
            } else {
                body = context.getString(R.string.news_injury_4) + this.match.get(playerInt.get(position));
            }

            // The length is printed with no fraction digits, so 14.6 shows as 15.
            body += context.getString(R.string.news_injury_5) + nf.format(injury.get(position)) + context.getString(R.string.news_injury_6);
            holder.bodyView.setText(body);
        } else {
            // The placeholder shows no data, so it is inflated on every call and gets no holder.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.activity_pos_match_news_injuries_listview2, parent, false);
        }
        return rowView;
    }
    
    private class InjuryViewHolder {
        TextView titleView;
        TextView bodyView;
    }
}
