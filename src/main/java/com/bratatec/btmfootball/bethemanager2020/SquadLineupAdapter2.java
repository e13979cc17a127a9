/*
 * Renders each squad player as a row with a position badge, name, six attribute numbers and
 * morale, tinting every number by band and the badge by the player's lineup role. slotAssignments
 * maps slot numbers to squad numbers: slots up to 11 form the starting lineup and higher slots the
 * bench. For a starter, getPositionStatus compares the player's position index with the slot,
 * using the defender, midfielder and forward counts fixed at construction. setSlotAssignments
 * swaps the map and asks the list to redraw, so every visible row recomputes its badge.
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

public class SquadLineupAdapter2 extends ArrayAdapter<Player> {
    private ArrayList<Player> players;
    /**
     * The key is the slot number and the value is the squad number of the player placed there; a
     * player absent from every value counts as not selected.
     */
    private HashMap<Integer, Integer> slotAssignments;
    private final Context context;
    /**
     * getPositionStatus uses def+1 and def+mid+1 as slot boundaries; with 4-4-2 they are 5 and 9.
     */
    private int defenders, midfielders, forwards;

    /**
     * The list is passed to ArrayAdapter and also kept here, so both refer to the same players.
     */
    SquadLineupAdapter2(Context context, ArrayList<Player> players, HashMap<Integer, Integer> slotAssignments, int def, int mid, int fwd){
        super(context, 0, players);
        this.context = context;
        this.players = players;
        this.slotAssignments = slotAssignments;
        this.defenders = def;
        this.midfielders = mid;
        this.forwards = fwd;
    }

    /**
     * The new map replaces the old reference, and notifyDataSetChanged makes the list call getView
     * again so every badge reflects it.
     */
    public void setSlotAssignments(HashMap<Integer, Integer> slotAssignments) {
        this.slotAssignments = slotAssignments;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // There is one row per player and no placeholder, so an empty squad shows an empty list.
        return players.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SquadViewHolder holder;
        View rowView = null;
        // A fresh formatter is made per row; with zero fraction digits each attribute shows as a
        // whole number in the default locale.
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(0);
        nf.setMinimumFractionDigits(0);
        // Every row uses the same layout, and each inflated row gets its holder as tag, so a
        // recycled view can be cast directly.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.activity_squad_lineup_add_fp_listview, parent, false);
            holder = new SquadViewHolder();
            holder.circle = (CircularTextView) rowView.findViewById(R.id.marketplace_circle);
            holder.nameText = (TextView) rowView.findViewById(R.id.marketplace_name);
            holder.defText = (TextView) rowView.findViewById(R.id.addfp_def);
            holder.passText = (TextView) rowView.findViewById(R.id.addfp_pass);
            holder.valueText = (TextView) rowView.findViewById(R.id.marketplace_value);
            holder.skillText = (TextView) rowView.findViewById(R.id.addfp_skl);
            holder.physText = (TextView) rowView.findViewById(R.id.addfp_phy);
            holder.paceText = (TextView) rowView.findViewById(R.id.addfp_pace);
            holder.fitText = (TextView) rowView.findViewById(R.id.addfp_fit);
            rowView.setTag(holder);
        } else {
            rowView = convertView;
            holder = (SquadViewHolder)rowView.getTag();
        }

        int posLineup = 2; //0 = in lineup, 1 = substitute (slot above 11), 2 = not selected
        // posAtLineup stays 0 unless the player holds a slot of 11 or less.
        int posAtLineup = 0;
        // Field names differ from what they show: defText holds tackling, passText speed,
        // valueText strength, skillText heading, physText passing and paceText defending.
        holder.circle.setText(players.get(position).getPositionShortLabel(getContext()));
        holder.nameText.setText(players.get(position).getName());
        holder.defText.setText(nf.format(players.get(position).getTackling()));
        holder.passText.setText(nf.format(players.get(position).getSpeed()));
        holder.valueText.setText(nf.format(players.get(position).getStrength()));
        holder.skillText.setText(nf.format(players.get(position).getHeading()));
        holder.physText.setText(nf.format(players.get(position).getPassing()));
        holder.paceText.setText(nf.format(players.get(position).getDefending()));
        // Morale is rounded half up to a whole number before formatting, so 72.5 shows as 73%.
        holder.fitText.setText(nf.format((int) Math.round(players.get(position).getMorale())) + "%");

        // Every entry is checked, not just the first match. If the same squad number sits in more
        // than one slot, the last one visited decides, and HashMap visits entries in no guaranteed
        // order.
        for (Map.Entry<Integer,Integer> entry : slotAssignments.entrySet()) {
            if(entry.getValue() == players.get(position).getSquadNumber() && entry.getKey() > 11){
                posLineup = 1;
            }else if(entry.getValue() == players.get(position).getSquadNumber() && entry.getKey() <= 11){
                posLineup = 0;
                posAtLineup = entry.getKey();
            }
        }

        // Each attribute uses the same six bands: up to 25 ball_red, above 25 to 45 ball_lessred,
        // above 45 to 65 ball_lessgreen, above 65 to 79 ball_green, above 79 and below 90
        // ball_lessdarkgreen, and 90 or more ball_darkgreen. For example, tackling 70 gives
        // ball_green. Each branch sets a colour because recycled rows keep the colour from their
        // last use.
        if(players.get(position).getTackling() <= 25){
            holder.defText.setTextColor(ContextCompat.getColor(context, R.color.ball_red));
        }else if(players.get(position).getTackling() > 25 && players.get(position).getTackling() <= 45){
            holder.defText.setTextColor(ContextCompat.getColor(context, R.color.ball_lessred));
        }else if(players.get(position).getTackling() > 45 && players.get(position).getTackling() <= 65){
            holder.defText.setTextColor(ContextCompat.getColor(context, R.color.ball_lessgreen));
        }else if(players.get(position).getTackling() > 65 && players.get(position).getTackling() <= 79){
            holder.defText.setTextColor(ContextCompat.getColor(context, R.color.ball_green));
        }else if(players.get(position).getTackling() > 79 && players.get(position).getTackling() < 90){
            holder.defText.setTextColor(ContextCompat.getColor(context, R.color.ball_lessdarkgreen));
        }else{
            holder.defText.setTextColor(ContextCompat.getColor(context, R.color.ball_darkgreen));
        }

        // Speed drives passText with the same bands; 46 lands in ball_lessgreen.
        if(players.get(position).getSpeed() <= 25){
            holder.passText.setTextColor(ContextCompat.getColor(context, R.color.ball_red));
        }else if(players.get(position).getSpeed() > 25 && players.get(position).getSpeed() <= 45){
            holder.passText.setTextColor(ContextCompat.getColor(context, R.color.ball_lessred));
        }else if(players.get(position).getSpeed() > 45 && players.get(position).getSpeed() <= 65){
            holder.passText.setTextColor(ContextCompat.getColor(context, R.color.ball_lessgreen));
        }else if(players.get(position).getSpeed() > 65 && players.get(position).getSpeed() <= 79){
            holder.passText.setTextColor(ContextCompat.getColor(context, R.color.ball_green));
        }else if(players.get(position).getSpeed() > 79 && players.get(position).getSpeed() < 90){
            holder.passText.setTextColor(ContextCompat.getColor(context, R.color.ball_lessdarkgreen));
        }else{
            holder.passText.setTextColor(ContextCompat.getColor(context, R.color.ball_darkgreen));
        }

        // Strength colours valueText with the same bands; 25 is still ball_red because the first
        // test is inclusive.
        if(players.get(position).getStrength() <= 25){
            holder.valueText.setTextColor(ContextCompat.getColor(context, R.color.ball_red));
        }else if(players.get(position).getStrength() > 25 && players.get(position).getStrength() <= 45){
            holder.valueText.setTextColor(ContextCompat.getColor(context, R.color.ball_lessred));
        }else if(players.get(position).getStrength() > 45 && players.get(position).getStrength() <= 65){
            holder.valueText.setTextColor(ContextCompat.getColor(context, R.color.ball_lessgreen));
        }else if(players.get(position).getStrength() > 65 && players.get(position).getStrength() <= 79){
            holder.valueText.setTextColor(ContextCompat.getColor(context, R.color.ball_green));
        }else if(players.get(position).getStrength() > 79 && players.get(position).getStrength() < 90){
            holder.valueText.setTextColor(ContextCompat.getColor(context, R.color.ball_lessdarkgreen));
        }else{
            holder.valueText.setTextColor(ContextCompat.getColor(context, R.color.ball_darkgreen));
        }

        // Heading colours skillText; 90 and above falls to the final else, which gives
        // ball_darkgreen.
        if(players.get(position).getHeading() <= 25){
            holder.skillText.setTextColor(ContextCompat.getColor(context, R.color.ball_red));
        }else if(players.get(position).getHeading() > 25 && players.get(position).getHeading() <= 45){
            holder.skillText.setTextColor(ContextCompat.getColor(context, R.color.ball_lessred));
        }else if(players.get(position).getHeading() > 45 && players.get(position).getHeading() <= 65){
            holder.skillText.setTextColor(ContextCompat.getColor(context, R.color.ball_lessgreen));
        }else if(players.get(position).getHeading() > 65 && players.get(position).getHeading() <= 79){
            holder.skillText.setTextColor(ContextCompat.getColor(context, R.color.ball_green));
        }else if(players.get(position).getHeading() > 79 && players.get(position).getHeading() < 90){
            holder.skillText.setTextColor(ContextCompat.getColor(context, R.color.ball_lessdarkgreen));
        }else{
            holder.skillText.setTextColor(ContextCompat.getColor(context, R.color.ball_darkgreen));
        }

        if(players.get(position).getPassing() <= 25){
            holder.physText.setTextColor(ContextCompat.getColor(context, R.color.ball_red));
        }else if(players.get(position).getPassing() > 25 && players.get(position).getPassing() <= 45){
            holder.physText.setTextColor(ContextCompat.getColor(context, R.color.ball_lessred));
        }else if(players.get(position).getPassing() > 45 && players.get(position).getPassing() <= 65){
            holder.physText.setTextColor(ContextCompat.getColor(context, R.color.ball_lessgreen));
        }else if(players.get(position).getPassing() > 65 && players.get(position).getPassing() <= 79){
            holder.physText.setTextColor(ContextCompat.getColor(context, R.color.ball_green));
        }else if(players.get(position).getPassing() > 79 && players.get(position).getPassing() < 90){
            holder.physText.setTextColor(ContextCompat.getColor(context, R.color.ball_lessdarkgreen));
        }else{
            holder.physText.setTextColor(ContextCompat.getColor(context, R.color.ball_darkgreen));
        }

        // Defending colours paceText; 79 is the top of ball_green and 80 starts
        // ball_lessdarkgreen.
        if(players.get(position).getDefending() <= 25){
            holder.paceText.setTextColor(ContextCompat.getColor(context, R.color.ball_red));
        }else if(players.get(position).getDefending() > 25 && players.get(position).getDefending() <= 45){
            holder.paceText.setTextColor(ContextCompat.getColor(context, R.color.ball_lessred));
        }else if(players.get(position).getDefending() > 45 && players.get(position).getDefending() <= 65){
            holder.paceText.setTextColor(ContextCompat.getColor(context, R.color.ball_lessgreen));
        }else if(players.get(position).getDefending() > 65 && players.get(position).getDefending() <= 79){
            holder.paceText.setTextColor(ContextCompat.getColor(context, R.color.ball_green));
        }else if(players.get(position).getDefending() > 79 && players.get(position).getDefending() < 90){
            holder.paceText.setTextColor(ContextCompat.getColor(context, R.color.ball_lessdarkgreen));
        }else{
            holder.paceText.setTextColor(ContextCompat.getColor(context, R.color.ball_darkgreen));
        }

        // Lineup rows take their fill from the slot fit: 1 red, 2 subscolor2, 3 darkgreen. Status
        // -1 is drawn darkgreen like 3, so every lineup row sets its circle colours.
        // Bench rows are filled darkgray. Unpicked rows get an accent outline on a primary
        // fill.
        if(posLineup == 0){
            if(getPositionStatus(position, posAtLineup) == 1){
                holder.circle.setTextColor(ContextCompat.getColor(context, R.color.primary));
                holder.circle.setSolidColor(ContextCompat.getColor(context, R.color.ball_red));
                holder.circle.setStrokeColor(ContextCompat.getColor(context, R.color.ball_red));
                holder.circle.setStrokeWidth(1);
            }else if(getPositionStatus(position, posAtLineup) == 2){
                holder.circle.setTextColor(ContextCompat.getColor(context, R.color.primary));
                holder.circle.setSolidColor(ContextCompat.getColor(context, R.color.subscolor2));
                holder.circle.setStrokeColor(ContextCompat.getColor(context, R.color.subscolor2));
                holder.circle.setStrokeWidth(1);
            }else{
                holder.circle.setTextColor(ContextCompat.getColor(context, R.color.primary));
                holder.circle.setSolidColor(ContextCompat.getColor(context, R.color.ball_darkgreen));
                holder.circle.setStrokeColor(ContextCompat.getColor(context, R.color.ball_darkgreen));
                holder.circle.setStrokeWidth(1);
            }
        }else if(posLineup == 1){
            holder.circle.setTextColor(ContextCompat.getColor(context, R.color.primary));
            holder.circle.setSolidColor(ContextCompat.getColor(context, R.color.darkgray));
            holder.circle.setStrokeColor(ContextCompat.getColor(context, R.color.darkgray));
            holder.circle.setStrokeWidth(1);
        }else{
            holder.circle.setTextColor(ContextCompat.getColor(context, R.color.accent));
            holder.circle.setSolidColor(ContextCompat.getColor(context, R.color.primary));
            holder.circle.setStrokeColor(ContextCompat.getColor(context, R.color.accent));
            holder.circle.setStrokeWidth(1);
        }

        return rowView;
    }

    // Rates how the player's role fits the given lineup slot; 1, 2 and 3 pick the circle colour, -1 is drawn like 3
    private int getPositionStatus(int position, int pos){
        // Status starts at 3, so any slot that no branch below matches returns 3.
        int status = 3;
        int playerPos = players.get(position).getPositionIndex();
        // With index 1 and four defenders, slots 1 to 5 give 1 and slot 6 gives 2 through
        // defenders <= 4. With two forwards, slots 8 and 9 give 2, while slots 10 and 11 match
        // nothing and stay 3.
        if(playerPos == 1){
            if(pos <= defenders + 1) {
                status = 1;
            } else if((defenders == 3 && pos == 5) || (defenders <= 4 && pos == 6) || (defenders <= 5 && pos == 7)
                    || (forwards <= 3 && pos == 8) || (forwards <= 2 && pos == 9) || (forwards <= 1 && pos == 10)){
                status = 2;
            } else if((forwards == 4 && pos == 8) || (forwards >= 3 && pos == 9)){
                //status stays unchanged
            } else if(forwards > 0){
                //status stays unchanged
            }
        } else if(players.get(position).getPositionIndex() == 2){
            // Index 2 gets 2 for slots after def+1 up to def+mid+1, and 1 for slots 2 to 4 and the
            // slot 5 and slot 6 cases. With 4-4-2 that is 2 for slots 6 to 9, 1 for slots 2 to 5,
            // and 3 for slots 1, 10 and 11.
            if(pos <= (defenders + midfielders + 1) && pos > (defenders + 1)){
                status = 2;
            } else if(pos == 2 || pos == 3 || pos == 4){
                status = 1;
            } else if((defenders <=5 && defenders >= 4 && pos == 5) || (defenders == 5 && pos == 6)){
                status = 1;
            } else if((forwards == 4 && pos == 8) || (forwards >= 3 && pos == 9)){
                //status stays unchanged
            }
        } else {
            // Any other index returns 3 beyond slot def+mid+1. Inside that range it uses the same
            // test for 2 as index 1 and the same tests for 1 as index 2, and every remaining slot,
            // slot 1 included, gives -1. With 4-4-2: slots 6 to 9 give 2, slots 2 to 5 give 1,
            // slot 1 gives -1, and slots 10 and 11 give 3.
            if(pos <= (defenders + midfielders + 1)){
                if((defenders == 3 && pos == 5) || (defenders <= 4 && pos == 6) || (defenders <= 5 && pos == 7)
                        || (forwards <= 3 && pos == 8) || (forwards <= 2 && pos == 9) || (forwards <= 1 && pos == 10)){
                    status = 2;
                }else if(pos == 2 || pos == 3 || pos == 4){
                    status = 1;
                }else if((defenders >=4 && defenders <= 5 && pos == 5) || (defenders == 5 && pos == 6)){
                    status = 1;
                }else{
                    status = -1;
                }
            }
        }
        return status;
    }

    /**
     * Holds the row's views so recycled rows skip findViewById; it is stored as the row tag.
     */
    private class SquadViewHolder {
        TextView nameText;
        TextView defText;
        TextView passText;
        TextView valueText;
        TextView skillText;
        TextView physText;
        TextView paceText;
        TextView fitText;
        CircularTextView circle;
    }
}
