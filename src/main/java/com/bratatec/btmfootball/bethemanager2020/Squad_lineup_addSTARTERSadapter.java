/*
 * Feeds a list of field players while starters are being picked. getView inflates or recycles a
 * row, fills in the position label, name, six whole-number ratings and morale, then colours the
 * position badge. The colour comes from looking up the row's squad number in the lineup map: a
 * slot of 11 or below marks a starter, coloured by the line that getPositionID derives from the
 * formation counts; a higher slot marks a substitute; no match leaves the plain badge.
 * newSelection swaps in a new map and redraws.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Squad_lineup_addSTARTERSadapter extends ArrayAdapter<Player> {

    private final Context context;
    private ArrayList<Player> fieldplayers;
    /**
     * Keys are lineup slot numbers and values are squad numbers; keys up to 11 count as starting
     * slots and higher keys as substitute slots.
     */
    private HashMap<Integer, Integer> lineup;
    /**
     * Players per line in the formation; getPositionID uses them to split starting slots into
     * lines, e.g. with 4 defenders an index-1 player in slots up to 5 counts as defence.
     */
    private int nDEF_formation, nMID_formation, nFOR_formation;

    /**
     * Resource id 0 is passed because getView inflates its own row layout; the same list reference
     * goes to the base class and into fieldplayers.
     */
    Squad_lineup_addSTARTERSadapter(Context context, ArrayList<Player> fieldplayers, HashMap<Integer, Integer> lineup, int nDEF_formation, int nMID_formation, int nFOR_formation) {
        super(context,0, fieldplayers);
        this.context = context;
        this.fieldplayers = fieldplayers;
        this.lineup = lineup;
        this.nDEF_formation = nDEF_formation;
        this.nMID_formation = nMID_formation;
        this.nFOR_formation = nFOR_formation;
    }

    public int getCount() {
        return fieldplayers.size();
    }

    /**
     * Replaces the whole map instead of editing it, then has the list rebind its rows so badge
     * colours follow the new lineup.
     */
    public void newSelection(HashMap<Integer, Integer> lineup) {
        this.lineup = lineup;
        notifyDataSetChanged();
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        // A fresh formatter per row with no fraction digits, so ratings print as whole numbers in
        // the default locale's format.
        NumberFormat formatter = NumberFormat.getInstance(); formatter.setMaximumFractionDigits(0); formatter.setMinimumFractionDigits(0);

        // 1. Create inflater
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // 2. Get rowView from inflater
        View rowView = null;

        // With no row to recycle, inflate one and cache its child views in a ViewHolder tag so
        // later binds skip findViewById.
        if (convertView == null) {

            // Get a new instance of the row layout view
            rowView = inflater.inflate(R.layout.activity_squad_lineup_add_fp_listview, parent, false);

            // Hold the view objects in an object, that way the don't need to be "re-  finded"
            ViewHolder holder = new ViewHolder();

            holder.ball_pos = rowView.findViewById(R.id.marketplace_circle);
            holder.name = rowView.findViewById(R.id.marketplace_name);
            holder.defend = rowView.findViewById(R.id.addfp_def);
            holder.pass = rowView.findViewById(R.id.addfp_pass);
            holder.attack = rowView.findViewById(R.id.marketplace_value);
            holder.skill = rowView.findViewById(R.id.addfp_skl);
            holder.physical = rowView.findViewById(R.id.addfp_phy);
            holder.pace = rowView.findViewById(R.id.addfp_pace);
            holder.fitness = rowView.findViewById(R.id.addfp_fit);
            rowView.setTag(holder);

        } else {

            // Recycled rows were made by this adapter, so they already carry the ViewHolder tag
            // read below.
            rowView = convertView;
        }

        // Set text to each TextView of ListView item
        ViewHolder holder = (ViewHolder) rowView.getTag();

        holder.ball_pos.setText(fieldplayers.get(position).getPositionShortLabel(getContext()));
        holder.name.setText(fieldplayers.get(position).getName());
        holder.defend.setText(formatter.format(fieldplayers.get(position).getTackling()));
        holder.pass.setText(formatter.format(fieldplayers.get(position).getSpeed()));
        holder.attack.setText(formatter.format(fieldplayers.get(position).getStrength()));
        holder.skill.setText(formatter.format(fieldplayers.get(position).getHeading()));
        holder.physical.setText(formatter.format(fieldplayers.get(position).getPassing()));
        holder.pace.setText(formatter.format(fieldplayers.get(position).getDefending()));
        // Morale is rounded before formatting, e.g. 72.6 shows as "73%".
        holder.fitness.setText(formatter.format((int) Math.round(fieldplayers.get(position).getMorale())) + "%");

        // Change the badge colour based on whether the player is a starter, a substitute or not in the lineup
        int player_is_already_in_lineup = 2; int player_pos = 0;

        // The flag starts at 2 (not in lineup); each entry whose value equals the row's squad
        // number sets it to 1 (slot above 11) or to 0 (slot up to 11, kept in player_pos). If the
        // number sits under several keys, the last entry in HashMap iteration order wins.
        for (Map.Entry entry : lineup.entrySet()) {
            if (((Integer)entry.getValue()) == fieldplayers.get(position).getSquadNumber() && ((Integer)entry.getKey()) > 11) {
                player_is_already_in_lineup = 1;
            } else if (((Integer)entry.getValue()) == fieldplayers.get(position).getSquadNumber() && ((Integer)entry.getKey()) <= 11) {
                player_is_already_in_lineup = 0;
                player_pos = (Integer) entry.getKey();
            }
        }

        // Starters are coloured by the line of their slot: red for defence, subscolor2 for
        // midfield and dark green for attack or no matching line (-1).
        if (player_is_already_in_lineup == 0) {
            // Every branch sets text colour, fill, stroke colour and width, so a recycled row
            // never keeps the previous player's badge.
            if (getPositionID(position, player_pos) == 1) {
                holder.ball_pos.setTextColor(ContextCompat.getColor(context, R.color.primary));
                holder.ball_pos.setSolidColor(ContextCompat.getColor(context, R.color.ball_red));
                holder.ball_pos.setStrokeColor(ContextCompat.getColor(context, R.color.ball_red));
                holder.ball_pos.setStrokeWidth(1);
            } else if (getPositionID(position, player_pos) == 2) {
                holder.ball_pos.setTextColor(ContextCompat.getColor(context, R.color.primary));
                holder.ball_pos.setSolidColor(ContextCompat.getColor(context, R.color.subscolor2));
                holder.ball_pos.setStrokeColor(ContextCompat.getColor(context, R.color.subscolor2));
                holder.ball_pos.setStrokeWidth(1);
            } else {
                holder.ball_pos.setTextColor(ContextCompat.getColor(context, R.color.primary));
                holder.ball_pos.setSolidColor(ContextCompat.getColor(context, R.color.ball_darkgreen));
                holder.ball_pos.setStrokeColor(ContextCompat.getColor(context, R.color.ball_darkgreen));
                holder.ball_pos.setStrokeWidth(1);
            }
        } else if (player_is_already_in_lineup == 1) {
            holder.ball_pos.setTextColor(ContextCompat.getColor(context, R.color.primary));
            holder.ball_pos.setSolidColor(ContextCompat.getColor(context, R.color.darkgray));
            holder.ball_pos.setStrokeColor(ContextCompat.getColor(context, R.color.darkgray));
            holder.ball_pos.setStrokeWidth(1);
        } else {
            // Players outside the lineup get an outlined badge: accent text and ring on a primary
            // fill.
            holder.ball_pos.setTextColor(ContextCompat.getColor(context, R.color.accent));
            holder.ball_pos.setSolidColor(ContextCompat.getColor(context, R.color.primary));
            holder.ball_pos.setStrokeColor(ContextCompat.getColor(context, R.color.accent));
            holder.ball_pos.setStrokeWidth(1);
        }

        return rowView;
    }

    /**
     * Holds one row's child views; it is stored as the row's tag, so recycled rows are rebound
     * without new lookups.
     */
    private class ViewHolder {

        CircularTextView ball_pos;
        TextView name, fitness, defend, attack, pass, skill, physical, pace;

    }

    /**
     * Maps starting slot player_pos to 1 (defence), 2 (middle) or 3 (forward), based on the
     * player's position index and the formation counts. Only players whose index is neither 1 nor
     * 2 can get -1, and 0 is never returned because every branch overwrites it.
     */
    private int getPositionID(int position, int player_pos) {

        int position_id = 0;

        // Index 1: slots up to nDEF_formation + 1 are defence, the listed later slots are middle,
        // and everything else ends as 3. In 4-4-2, slot 5 gives 1; slot 7 matches nDEF_formation
        // <= 5 && player_pos == 7 and gives 2; slot 10 falls through to 3.
        if (fieldplayers.get(position).getPositionIndex() == 1) {

            if (player_pos <= nDEF_formation + 1)
                position_id = 1; // defense
            else if ((nDEF_formation == 3 && player_pos == 5) || (nDEF_formation <= 4 && player_pos == 6) || (nDEF_formation <= 5 && player_pos == 7) ||  (nFOR_formation <= 3 && player_pos == 8) || (nFOR_formation <= 2 && player_pos == 9) || (nFOR_formation <= 1 && player_pos == 10))
                position_id = 2; // middle
            else if ((nFOR_formation == 4 && player_pos == 8) || (nFOR_formation >= 3 && player_pos == 9))
                position_id = 3;
            else if ((nFOR_formation == 4 && player_pos == 9) || (nFOR_formation >= 3 && player_pos == 10))
                position_id = 3;
            // Forwards
            else
                position_id = 3; // forward

        } else if (fieldplayers.get(position).getPositionIndex() == 2) {

            // Index 2: the middle band runs from nDEF_formation + 2 to nDEF_formation +
            // nMID_formation + 1, e.g. slots 6 to 9 in 4-4-2. Slots 2 to 4, slot 5 with four or
            // five defenders and slot 6 with five count as defence; the rest give 3.
            if (player_pos <= nMID_formation + nDEF_formation + 1 && player_pos > nDEF_formation + 1)
                position_id = 2; // middle
            else if ((player_pos == 2) || (player_pos == 3) || (player_pos == 4))
                position_id = 1; // defense
            else if (((nDEF_formation <= 5 && nDEF_formation >= 4) && player_pos == 5) || (nDEF_formation == 5 && player_pos == 6))
                position_id = 1; // defense
            else if ((nFOR_formation == 4 && player_pos == 8) || (nFOR_formation >= 3 && player_pos == 9))
                position_id = 3;
            else if ((nFOR_formation == 4 && player_pos == 9) || (nFOR_formation >= 3 && player_pos == 10))
                position_id = 3;
            // Forwards
            else
                position_id = 3; // forward

        } else { // forwards
            // Other indices: slots past the middle band are forward, then the listed middle and
            // defence slots are checked; slot 1 matches none of them and gives -1.
            if (player_pos > nMID_formation + nDEF_formation + 1)
                position_id = 3; // forward
            else if ((nDEF_formation == 3 && player_pos == 5) || (nDEF_formation <= 4 && player_pos == 6) || (nDEF_formation <= 5 && player_pos == 7) ||  (nFOR_formation <= 3 && player_pos == 8) || (nFOR_formation <= 2 && player_pos == 9) || (nFOR_formation <= 1 && player_pos == 10))
                position_id = 2; // middle
            else if ((player_pos == 2) || (player_pos == 3) || (player_pos == 4))
                position_id = 1; // defence
            else if (((nDEF_formation <= 5 && nDEF_formation >= 4) && player_pos == 5) || (nDEF_formation == 5 && player_pos == 6))
                position_id = 1; // defence
            else
                position_id = -1;
        }

       return position_id;
    }


}
