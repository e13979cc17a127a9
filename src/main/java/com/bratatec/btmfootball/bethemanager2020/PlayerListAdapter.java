/*
 * Fills each row of a player list with name, salary, market value, a star rating and a position
 * badge. Each row's views are found once and cached in a ViewHolder stored as the row's tag, so
 * recycled rows skip the lookups. Every call to getView formats values from the Player at that
 * position and sets all of the row's text and badge colours. This overwrites anything left over
 * from the row's previous use.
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
import androidx.core.content.res.ResourcesCompat;

import java.text.NumberFormat;
import java.util.ArrayList;

public class PlayerListAdapter extends ArrayAdapter<Player> {

    private final Context context;
    /**
     * The same list is passed to super; getCount reads this reference directly.
     */
    private ArrayList<Player> players;

    // Constructor
    PlayerListAdapter(Context context, ArrayList<Player> players) {
        super(context, 0, players);
        this.context = context;
        this.players = players;
    }

    @Override
    public int getCount() {
        return players.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so it identifies a place in the list rather than a
        // particular player.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(2);
        formatter.setMinimumFractionDigits(2);

        NumberFormat formatterInt = NumberFormat.getInstance();
        formatterInt.setMaximumFractionDigits(0);
        formatterInt.setMinimumFractionDigits(0);

        // Create ViewHolder pattern
        ViewHolder holder;

        // Inflate a new row or reuse the recycled one
        if ( convertView == null) {

            // attachToRoot is false because the ListView adds the row itself; the parent is passed
            // only so the layout parameters resolve.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.activity_marketplace_sell_values_listview,parent,false);

            // ViewHolder pattern
            holder=new ViewHolder();
            holder.badge = (CircularTextView) convertView.findViewById(R.id.addgk_circle);
            holder.nameView = (TextView) convertView.findViewById(R.id.squad_listview_name);
            holder.salaryView = (TextView) convertView.findViewById(R.id.squad_listview_salary);
            holder.valueView = (TextView) convertView.findViewById(R.id.squad_listview_value);
            holder.overallView = (TextView) convertView.findViewById(R.id.squad_listview_overall);

            convertView.setTag(holder);

        } else {

            holder = (ViewHolder) convertView.getTag();
        }




        // Font Awesome typeface from resources
        Typeface font2 = ResourcesCompat.getFont(context, R.font.fontawesome_webfont);

        // Icon-font glyph strings for the star rating; they render only with the icon typeface set
        // below.
        String emptyStars = context.getString(R.string.font_awesome_empty_stars_icon);
        String fullStars = context.getString(R.string.font_awesome_full_stars_icon);
        String halfStars = context.getString(R.string.font_awesome_half_stars_icon);

        holder.valueView.setTypeface(font2);
        holder.overallView.setTypeface(font2);

        // Salary is a whole number with grouping, for example 12500 shown as "12,500" in English
        // locales.
        holder.salaryView.setText(formatterInt.format(players.get(position).getSalary()) );
        // Market value is in millions with two decimals. For example, 1,234,567 becomes 1.234567
        // and displays as "1.23M".
        holder.valueView.setText( formatter.format((double) players.get(position).getMarketValue()/1000000) + "M" );

        // Maps the rating, in half steps from 1 to 5, to five glyphs. For example, 3.5 gives three
        // full stars, one half star and one empty star.
        if (players.get(position).getStars() == 1) holder.overallView.setText(fullStars + emptyStars + emptyStars + emptyStars + emptyStars);
        else if (players.get(position).getStars() == 2) holder.overallView.setText(fullStars + fullStars + emptyStars + emptyStars + emptyStars);
        else if (players.get(position).getStars() == 3) holder.overallView.setText(fullStars + fullStars + fullStars + emptyStars + emptyStars);
        else if (players.get(position).getStars() == 4) holder.overallView.setText(fullStars + fullStars + fullStars + fullStars + emptyStars);
        else if (players.get(position).getStars() == 5) holder.overallView.setText(fullStars + fullStars + fullStars + fullStars + fullStars);
        else if (players.get(position).getStars() == 1.5) holder.overallView.setText(fullStars + halfStars + emptyStars + emptyStars + emptyStars);
        else if (players.get(position).getStars() == 2.5) holder.overallView.setText(fullStars + fullStars + halfStars + emptyStars + emptyStars);
        else if (players.get(position).getStars() == 3.5) holder.overallView.setText(fullStars + fullStars + fullStars + halfStars + emptyStars);
        else if (players.get(position).getStars() == 4.5) holder.overallView.setText(fullStars + fullStars + fullStars + fullStars + halfStars);

        // Badge text and colours are set on every bind, not only at inflation, so recycled rows
        // always show current values.
        holder.badge.setText(players.get(position).getPositionShortLabel(context) );
        holder.badge.setTextColor(ContextCompat.getColor(context, R.color.accent));
        holder.badge.setSolidColor(ContextCompat.getColor(context, R.color.primary));

        // Badge outline
        holder.badge.setStrokeColor(ContextCompat.getColor(context, R.color.primary));
        // A stroke width of 0 draws the badge without a visible outline.
        holder.badge.setStrokeWidth(0);

        holder.nameView.setText( players.get(position).getName() );

        return convertView;
    }

    /**
     * Caches one row's views, so findViewById runs only when a row is first inflated.
     */
    private class ViewHolder {

        CircularTextView badge;
        TextView valueView,nameView,overallView,salaryView;

    }

}
