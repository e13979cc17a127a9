/*
 * Shows a team's players during a match as rows with a position badge, name, three
 * position-dependent ratings, skill, physical, pace and fitness. For the user's team, the badge
 * marks rows whose positions appear in indexLineUpChosen. newSelection swaps that list and redraws
 * through notifyDataSetChanged. Rows are recycled via a tagged ViewHolder, and every field,
 * including badge colours, is rewritten on each bind so reused rows reflect the current selection.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.text.NumberFormat;
import java.util.ArrayList;

public class Match_Changes_LineupAdapter extends ArrayAdapter<Player> {
    private final Context context;
    private ArrayList<Player> fieldplayers;
    /**
     * Holds adapter positions of the chosen rows, not player ids; each entry is compared against
     * getView's position argument.
     */
    private ArrayList<Integer> indexLineUpChosen;
    /**
     * When false, every row gets the unselected badge and indexLineUpChosen is never read.
     */
    private boolean isUserTeam;

    Match_Changes_LineupAdapter(Context context, ArrayList<Player> variable_players, ArrayList<Integer> indexLineUpChosen, boolean isUserTeam) {
        super(context, 0, variable_players);
        this.context = context;
        this.fieldplayers = variable_players;
        this.indexLineUpChosen = indexLineUpChosen;
        this.isUserTeam = isUserTeam;
    }

    private class ViewHolder {
        CircularTextView ball_pos;
        TextView name;
        TextView defend;
        TextView pass;
        TextView attack;
        TextView skill;
        TextView physical;
        TextView pace;
        TextView fitness;
    }

    @Override
    public int getCount() {
        return fieldplayers.size();
    }

    /**
     * Stores the caller's list reference rather than a copy, so later changes to that list appear
     * on the next redraw.
     */
    void newSelection(ArrayList<Integer> sel_units) {
        indexLineUpChosen = sel_units;
        notifyDataSetChanged();
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        NumberFormat simpleFormat = NumberFormat.getInstance();
        simpleFormat.setMaximumFractionDigits(0);
        simpleFormat.setMinimumFractionDigits(0);

        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.activity_squad_lineup_add_fp_listview, parent, false);
            holder = new ViewHolder();

            holder.ball_pos = convertView.findViewById(R.id.marketplace_circle);
            holder.name = convertView.findViewById(R.id.marketplace_name);
            holder.defend = convertView.findViewById(R.id.addfp_def);
            holder.pass = convertView.findViewById(R.id.addfp_pass);
            holder.attack = convertView.findViewById(R.id.marketplace_value);
            holder.skill = convertView.findViewById(R.id.addfp_skl);
            holder.physical = convertView.findViewById(R.id.addfp_phy);
            holder.pace = convertView.findViewById(R.id.addfp_pace);
            holder.fitness = convertView.findViewById(R.id.addfp_fit);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.ball_pos.setText(fieldplayers.get(position).getPositionShortLabel(getContext()));
        holder.name.setText(fieldplayers.get(position).getName());

        // A getPosicao_id above zero fills the three columns with defence, passing and attacking.
        // Zero or below reuses those columns for handling, concentration and aerial, so one layout
        // serves both kinds of row.
        if (fieldplayers.get(position).getPosicao_id() > 0) {
            holder.defend.setText(simpleFormat.format(fieldplayers.get(position).getDefence_now()));
            holder.pass.setText(simpleFormat.format(fieldplayers.get(position).getPassing_now()));
            holder.attack.setText(simpleFormat.format(fieldplayers.get(position).getAttacking_now()));
        } else {
            holder.defend.setText(simpleFormat.format(fieldplayers.get(position).getHandling_now()));
            holder.pass.setText(simpleFormat.format(fieldplayers.get(position).getConcentration_now()));
            holder.attack.setText(simpleFormat.format(fieldplayers.get(position).getAerial_now()));
        }

        holder.skill.setText(simpleFormat.format(fieldplayers.get(position).getSkill_now()));
        holder.physical.setText(simpleFormat.format(fieldplayers.get(position).getPhysical_now()));
        holder.pace.setText(simpleFormat.format(fieldplayers.get(position).getPace_now()));
        // Fitness is rounded to an int before formatting, e.g. 87.6 becomes 88 and shows as 88%.
        holder.fitness.setText(simpleFormat.format((int) Math.round(fieldplayers.get(position).getFitness())) + "%");

        if (isUserTeam) {
            boolean selected = false;
            // Linear scan over the chosen positions; a duplicate entry just sets selected again,
            // and an empty list leaves the row unselected. position is compared with the unboxed
            // Integer.
            for (int i = 0; i < indexLineUpChosen.size(); i++) {
                if (position == indexLineUpChosen.get(i)) {
                    selected = true;
                }
            }

            // Unselected and selected rows differ in text colour, fill and stroke colour; both use
            // stroke width 1, so the two states differ only in colour.
            if (!selected) {
                holder.ball_pos.setTextColor(ContextCompat.getColor(context, R.color.accent));
                holder.ball_pos.setSolidColor("#FEF5E3");
                holder.ball_pos.setStrokeColor("#C34928");
                holder.ball_pos.setStrokeWidth(1);
            } else {
                holder.ball_pos.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                holder.ball_pos.setSolidColor("#007800");
                holder.ball_pos.setStrokeColor("#007800");
                holder.ball_pos.setStrokeWidth(1);
            }

        } else {
            // Rows of the other team always reuse the unselected style, so they never appear
            // chosen.
            holder.ball_pos.setTextColor(ContextCompat.getColor(context, R.color.accent));
            holder.ball_pos.setSolidColor("#FEF5E3");
            holder.ball_pos.setStrokeColor("#C34928");
            holder.ball_pos.setStrokeWidth(1);
        }

        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
