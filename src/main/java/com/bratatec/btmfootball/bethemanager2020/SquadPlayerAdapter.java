/*
 * Builds the rows of a squad list, one per player, each with a position label, name and arrow
 * icon. The other three columns depend on showStats. When it is off, they show salary in
 * thousands, market value in millions and a five-star rating drawn with Font Awesome glyphs. When
 * it is on, they show dribbling, tackling and strength numbers looked up in statsByPlayerId by the
 * player's squad number. Views are recycled through a PlayerRowHolder kept in each row's tag, and
 * the item id is simply the list position.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lint's UseSparseArrays hint is silenced because the stats lookup is a HashMap with Integer keys.
 */
@SuppressLint("UseSparseArrays")
public class SquadPlayerAdapter extends ArrayAdapter<Player> {
    private final Context context;
    private ArrayList<Player> players;
    /**
     * Set once at construction; it decides which values fill the salary, value and overall columns
     * for every row.
     */
    private boolean showStats;
    /**
     * Keyed by squad number, since getView looks entries up with getSquadNumber. When showStats is
     * true, every shown player needs an entry, or get returns null and the call on it throws
     * NullPointerException.
     */
    private HashMap<Integer, PlayerAttributes2> statsByPlayerId;

    SquadPlayerAdapter(Context context, ArrayList<Player> players, boolean showStats, HashMap<Integer, PlayerAttributes2> statsByPlayerId) {
        super(context, 0, players);
        this.context = context;
        this.players = players;
        this.showStats = showStats;
        this.statsByPlayerId = statsByPlayerId;

    }

    @Override
    public int getCount() {
        return players.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View rowView=convertView;

        // reference to font awesome
        Typeface fontAwesome;
        // The icon font is loaded from assets on every getView call. The value, overall and button
        // fields use it so the icon strings render as glyphs.
        fontAwesome = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");

        // Default-locale formatter fixed at one decimal place for the money columns; formatterInt
        // below prints the stat values with none.
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(1);
        formatter.setMinimumFractionDigits(1);

        NumberFormat formatterInt = NumberFormat.getInstance();
        formatterInt.setMaximumFractionDigits(0);
        formatterInt.setMinimumFractionDigits(0);

        PlayerRowHolder holder;
        if(rowView==null){
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.activity_squadplayers_listview, parent, false);
            // configure view holder
            holder = new PlayerRowHolder();
            holder.position = (TextView) rowView.findViewById(R.id.squad_listview_pos);
            holder.name= (TextView) rowView.findViewById(R.id.squad_listview_name);
            holder.salary = (TextView) rowView.findViewById(R.id.squad_listview_salary);
            holder.value = (TextView) rowView.findViewById(R.id.squad_listview_value);
            holder.overall = (TextView) rowView.findViewById(R.id.squad_listview_overall);
            holder.button = (TextView) rowView.findViewById(R.id.squad_listview_button);

            // store the holder with the view
            rowView.setTag(holder);
        }
        else{
            // get the holders out and do the assignment
            holder= (PlayerRowHolder) rowView.getTag();
        }

        // stars font awesome icons
        String star_emptyIcon = context.getString(R.string.font_awesome_empty_stars_icon);
        String star_fullIcon = context.getString(R.string.font_awesome_full_stars_icon);
        String star_halfIcon = context.getString(R.string.font_awesome_half_stars_icon);

        // icons font awesome
        String rightarrow = context.getString(R.string.font_awesome_rightarrow_icon);

        // these fields show font awesome icons
        holder.value.setTypeface(fontAwesome);
        holder.overall.setTypeface(fontAwesome);
        holder.button.setTypeface(fontAwesome);

        if (!showStats) {
            // Market value is shown in millions with one decimal: 2,500,000 becomes 2.5M. The cast
            // to double keeps the fraction that integer division would drop.
            holder.value.setText(formatter.format((double) players.get(position).getMarketValue() / 1000000) + "M");
            // Shows getSalary() in thousands with one decimal, e.g. 1500 becomes "1.5k".
            holder.salary.setText(formatter.format((double) players.get(position).getSalary() / 1000) + "k");

            // Each rating shows five glyphs: full ones first, then at most one half, then empty
            // ones. For example, 3.5 gives three full, one half and one empty. Only whole and half
            // values from 1 to 5 match; any other value sets no text here.
            if (players.get(position).getStars() == 1) {
                holder.overall.setText(star_fullIcon + star_emptyIcon + star_emptyIcon + star_emptyIcon + star_emptyIcon);
            } else if (players.get(position).getStars() == 2) {
                holder.overall.setText(star_fullIcon + star_fullIcon + star_emptyIcon + star_emptyIcon + star_emptyIcon);
            } else if (players.get(position).getStars() == 3) {
                holder.overall.setText(star_fullIcon + star_fullIcon + star_fullIcon + star_emptyIcon + star_emptyIcon);
            } else if (players.get(position).getStars() == 4) {
                holder.overall.setText(star_fullIcon + star_fullIcon + star_fullIcon + star_fullIcon + star_emptyIcon);
            } else if (players.get(position).getStars() == 5) {
                holder.overall.setText(star_fullIcon + star_fullIcon + star_fullIcon + star_fullIcon + star_fullIcon);
            } else if (players.get(position).getStars() == 1.5) {
                holder.overall.setText(star_fullIcon + star_halfIcon + star_emptyIcon + star_emptyIcon + star_emptyIcon);
            } else if (players.get(position).getStars() == 2.5) {
                holder.overall.setText(star_fullIcon + star_fullIcon + star_halfIcon + star_emptyIcon + star_emptyIcon);
            } else if (players.get(position).getStars() == 3.5) {
                holder.overall.setText(star_fullIcon + star_fullIcon + star_fullIcon + star_halfIcon + star_emptyIcon);
            } else if (players.get(position).getStars() == 4.5) {
                holder.overall.setText(star_fullIcon + star_fullIcon + star_fullIcon + star_fullIcon + star_halfIcon);
            }
        } else {
            // All three lookups use the squad number as key. The salary field shows dribbling,
            // overall shows tackling and value shows strength.
            holder.salary.setText(formatterInt.format(statsByPlayerId.get(players.get(position).getSquadNumber()).getDribbling()));
            holder.overall.setText(formatterInt.format(statsByPlayerId.get(players.get(position).getSquadNumber()).getTackling()));
            holder.value.setText(formatterInt.format(statsByPlayerId.get(players.get(position).getSquadNumber()).getStrength()));
        }

        // These fields are set in both modes, so every recycled row gets fresh position, name and
        // arrow text.
        holder.position.setText(players.get(position).getPositionShortLabel(getContext()));
        holder.name.setText(players.get(position).getName());
        holder.button.setText(rightarrow);

        return rowView;
    }

    @Override
    public long getItemId(int position) {
        // Ids are list positions, so they change when the list order changes and do not identify a
        // player.
        return position;
    }

    /**
     * Caches the six row text views found when the row is first inflated.
     */
    private class PlayerRowHolder {
        TextView position;
        TextView name;
        TextView salary;
        TextView value;
        TextView overall;
        TextView button;
    }
}
