/*
 * Turns a list of transfer offers into list rows. When both the offers and the clubs list are
 * non-empty, each row shows a direction arrow, a position label, a name and the offer value. When
 * either list is empty, getView instead inflates one of three placeholder layouts, picked by the
 * week read from InfoDatabaseHelper. It then stretches that placeholder to fill the parent's
 * height. Entries of clubs are read at the same position as the offers, so the two lists are
 * paired index by index.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class MarketplaceAdapter extends ArrayAdapter<TransferOffer> {
    /**
     * Kept to inflate layouts, load the font asset and resolve strings and colors in getView.
     */
    private final Context context;
    /**
     * The same list passed to the ArrayAdapter superclass; getCount and getView read it directly.
     */
    private ArrayList<TransferOffer> items;
    /**
     * Looked up by the offer's player id to get the row's name text.
     */
    private HashMap<Integer, String> teamNames;
    private ArrayList<Player> clubs;
    /**
     * Compared with each offer's buyer id to decide the arrow direction and color.
     */
    private int myTeamId;

    MarketplaceAdapter(Context context, ArrayList<TransferOffer> in, HashMap<Integer, String> teamNames, int myId, ArrayList<Player> clubs) {
        super(context, 0 , in);
        this.context = context;
        items=in;
        this.teamNames=teamNames;
        this.myTeamId=myId;
        this.clubs=clubs;
    }

    @Override
    public int getCount() {

        // With no offers this still reports one row, so getView can draw the placeholder. A list
        // of 3 offers reports 3.
        if (items.size() > 0)
            return items.size();
        else
            return 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Rounds the offer value to a whole number in the device locale, with grouping separators.
        NumberFormat numberFinal = NumberFormat.getInstance();
        numberFinal.setMaximumFractionDigits(0);
        numberFinal.setMinimumFractionDigits(0);

        // Loaded on every getView call. It is applied to the arrow so the icon strings render in
        // this font.
        Typeface font = Typeface.createFromAsset(context.getAssets(),"fontawesome-webfont.ttf" );

        // Rows are only filled when both lists are non-empty. With offers present but clubs empty,
        // getCount still returns the offer count and every row gets a placeholder.
        if (items.size() > 0 && clubs.size() > 0) {

            MarketplaceViewHolder holder;
            // Reuses the recycled row and its cached views. Only a fresh inflate pays for the
            // findViewById lookups.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.activity_marketplace_listview, parent, false);
                holder = new MarketplaceViewHolder();

                holder.arrow = (TextView) convertView.findViewById(R.id.marketplace_arrow);
                holder.name = (TextView) convertView.findViewById(R.id.marketplace_name);
                holder.circle = (TextView) convertView.findViewById(R.id.marketplace_circle);
                holder.value = (TextView) convertView.findViewById(R.id.marketplace_value);

                convertView.setTag(holder);
            } else
                holder = (MarketplaceViewHolder) convertView.getTag();

            holder.arrow.setTypeface(font);

            // An offer whose buyer is myTeamId gets the right arrow in green. Every other offer
            // gets the left arrow in red.
            if (items.get(position).getId_team_buyer() == myTeamId) {
                holder.arrow.setText(context.getString(R.string.font_awesome_rightarrow_icon_long));
                holder.arrow.setTextColor(ContextCompat.getColor(context, R.color.ball_darkgreen));
            } else {
                holder.arrow.setText(context.getString(R.string.font_awesome_leftarrow_icon_long));
                holder.arrow.setTextColor(ContextCompat.getColor(context, R.color.ball_red));
            }

            // clubs is read at the same index as items, so it needs at least as many entries as
            // there are offers.
            holder.circle.setText(clubs.get(position).getPositionShortLabel(context));

            // The key is the offer's player id, not a team id.
            holder.name.setText(teamNames.get(items.get(position).getId_player()));
            holder.value.setText(numberFinal.format(items.get(position).getofferValue()));
        }
        else{

            // The week only matters for choosing which empty-state layout to show.
            InfoDatabaseHelper db = new InfoDatabaseHelper(context);
            int num_week = db.getWeek();
            db.close();

            // Weeks above 14 use layout 2, and weeks 2 to 13 use layout 1. Week 14 and weeks of 1
            // or less fall to layout 3: for example, 14 fails both "> 14" and "!= 14".
            if (num_week > 14) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.activity_marketplace_main_listview_notransfer2, parent, false);

                // The height is divided by getCount(), which is 1 with no offers, so the
                // placeholder fills the whole list. The placeholder is always freshly inflated;
                // convertView is never reused here.
                int newHeight = parent.getHeight() / getCount();
                ViewGroup.LayoutParams params = convertView.getLayoutParams();

                params.height = newHeight;
                convertView.requestLayout();
            }
            else if (num_week > 1 && num_week !=14) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.activity_marketplace_main_listview_notransfer1, parent, false);

                int newHeight = parent.getHeight() / getCount();
                ViewGroup.LayoutParams params = convertView.getLayoutParams();

                params.height = newHeight;
                convertView.requestLayout();
            }
            else{
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.activity_marketplace_main_listview_notransfer3, parent, false);

                int newHeight = parent.getHeight() / getCount();
                ViewGroup.LayoutParams params = convertView.getLayoutParams();

                params.height = newHeight;
                convertView.requestLayout();
            }
        }

        return convertView;
    }

    /**
     * Caches the four row views in the row's tag so recycled rows skip the lookups.
     */
    private class MarketplaceViewHolder {
        TextView arrow;
        TextView name;
        TextView circle;
        TextView value;
    }
}
