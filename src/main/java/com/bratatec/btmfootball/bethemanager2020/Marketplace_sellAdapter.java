/*
 * Binds a list of Player objects to ListView rows, one row per player, each showing a position
 * badge, the name and six current ratings. The constructor gives the same list to ArrayAdapter and
 * keeps its own reference, so getCount, getItem and getView all index one list. getView inflates a
 * row only when no recycled view is offered. It caches the row's child views in a ViewHolder
 * stored as the view's tag, then fills every field on each call so a reused row shows the current
 * player.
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

@SuppressWarnings({"CanBeFinal", "unused"})
public class Marketplace_sellAdapter extends ArrayAdapter<Player> {
    private final Context context;
    private ArrayList<Player> fieldplayers;

    // Resource id 0 goes to the superclass because getView inflates its own layout and never
    // relies on ArrayAdapter's default single-TextView binding.
    Marketplace_sellAdapter(Context context, ArrayList<Player> variable_players) {
        super(context, 0, variable_players);
        this.context = context;
        this.fieldplayers = variable_players;
    }

    // Cached child views of one row, built once per inflated row and fetched back from the tag
    // whenever that row is reused.
    private class ViewHolder {
        CircularTextView ball_pos;
        TextView name;
        TextView defend;
        TextView pass;
        TextView attack;
        TextView skill;
        TextView physical;
        TextView pace;
    }

    @Override
    public int getCount() {
        return fieldplayers.size();
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Zero fraction digits make each rating print as a whole number. NumberFormat rounds
        // half-even, so 72.5 shows as 72 and 73.5 as 74, with grouping marks from the default
        // locale.
        NumberFormat simpleFormat = NumberFormat.getInstance();
        simpleFormat.setMaximumFractionDigits(0);
        simpleFormat.setMinimumFractionDigits(0);

        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.activity_marketplace_sell_fp_listview, parent, false);
            holder = new ViewHolder();

            holder.ball_pos = convertView.findViewById(R.id.marketplace_circle);
            holder.name = convertView.findViewById(R.id.marketplace_name);
            holder.defend = convertView.findViewById(R.id.addfp_def);
            holder.pass = convertView.findViewById(R.id.addfp_pass);
            holder.attack = convertView.findViewById(R.id.marketplace_value);
            holder.skill = convertView.findViewById(R.id.addfp_skl);
            holder.physical = convertView.findViewById(R.id.addfp_phy);
            holder.pace = convertView.findViewById(R.id.addfp_pace);

            convertView.setTag(holder);
        } else {
            // Only views this adapter inflated carry a ViewHolder tag, so the cast depends on the
            // list recycling its own rows.
            holder = (ViewHolder) convertView.getTag();
        }

        holder.ball_pos.setText(fieldplayers.get(position).getPosicao_description_resume(getContext()));
        holder.name.setText(fieldplayers.get(position).getName());
        holder.defend.setText(simpleFormat.format(fieldplayers.get(position).getDefence_now()));
        holder.pass.setText(simpleFormat.format(fieldplayers.get(position).getPassing_now()));
        holder.attack.setText(simpleFormat.format(fieldplayers.get(position).getAttacking_now()));
        holder.skill.setText(simpleFormat.format(fieldplayers.get(position).getSkill_now()));
        holder.physical.setText(simpleFormat.format(fieldplayers.get(position).getPhysical_now()));
        holder.pace.setText(simpleFormat.format(fieldplayers.get(position).getPace_now()));

        // Badge colours are applied on every bind, not only at inflation, so each row gets accent
        // text on a primary fill with a zero-width stroke.
        holder.ball_pos.setTextColor(ContextCompat.getColor(context, R.color.accent));
        holder.ball_pos.setSolidColor(ContextCompat.getColor(context, R.color.primary));
        holder.ball_pos.setStrokeColor(ContextCompat.getColor(context, R.color.primary));
        holder.ball_pos.setStrokeWidth(0);

        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
