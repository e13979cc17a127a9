/*
 * Shows goalkeepers in a ListView, one row each with a position badge, the name and three keeper
 * ratings. The constructor also reads the lineup map through SQLHandler_lineup into a field before
 * any row is drawn. Rows follow the recycle pattern. When convertView is null, a row is inflated
 * and its child views are cached in a tagged ViewHolder; otherwise the cached holder is reused.
 * Every field is then refilled.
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
import java.util.HashMap;

@SuppressWarnings({"CanBeFinal", "unused"})
public class Marketplace_sellGKAdapter extends ArrayAdapter<Player> {
    private final Context context;
    private ArrayList<Player> goalkeepers;
    // Filled once in the constructor from SQLHandler_lineup and not refreshed afterwards.
    private HashMap<Integer, Integer> lineup;

    Marketplace_sellGKAdapter(Context context, ArrayList<Player> variable_goalkeepers) {
        super(context, 0, variable_goalkeepers);
        this.context = context;
        this.goalkeepers = variable_goalkeepers;

        // The handler is closed right after getLineup returns, so only the returned map is kept
        // from the database.
        SQLHandler_lineup sqlHandler_lineup = new SQLHandler_lineup(context);
        lineup = sqlHandler_lineup.getLineup();
        sqlHandler_lineup.close();
    }

    private class ViewHolder {
        CircularTextView ball_pos;
        TextView name;
        TextView handling;
        TextView concentration;
        TextView aerial;
    }

    @Override
    public int getCount() {
        return goalkeepers.size();
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Whole-number format for handling, concentration and aerial; halves round to even, e.g.
        // 64.5 prints 64 and 65.5 prints 66.
        NumberFormat simpleFormat = NumberFormat.getInstance();
        simpleFormat.setMaximumFractionDigits(0);
        simpleFormat.setMinimumFractionDigits(0);

        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.activity_marketplace_sell_gk_listview, parent, false);
            holder = new ViewHolder();

            // These lookups run only for a freshly inflated row; recycled rows reuse the
            // references stored by setTag below.
            holder.ball_pos = convertView.findViewById(R.id.addgk_circle);
            holder.name = convertView.findViewById(R.id.addgk_name);
            holder.handling = convertView.findViewById(R.id.addgk_hand);
            holder.concentration = convertView.findViewById(R.id.addgk_conc);
            holder.aerial = convertView.findViewById(R.id.addgk_aerial);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.ball_pos.setText(goalkeepers.get(position).getPosicao_description_resume(context));
        holder.name.setText(goalkeepers.get(position).getName());
        holder.handling.setText(simpleFormat.format(goalkeepers.get(position).getHandling_now()));
        holder.concentration.setText(simpleFormat.format(goalkeepers.get(position).getConcentration_now()));
        holder.aerial.setText(simpleFormat.format(goalkeepers.get(position).getAerial_now()));

        // Badge colours are reapplied on each bind: accent text on a primary fill with a
        // zero-width stroke, matching the outfield list.
        holder.ball_pos.setTextColor(ContextCompat.getColor(context, R.color.accent));
        holder.ball_pos.setSolidColor(ContextCompat.getColor(context, R.color.primary));
        holder.ball_pos.setStrokeColor(ContextCompat.getColor(context, R.color.primary));
        holder.ball_pos.setStrokeWidth(0);

        return convertView;
    }

    // The row position doubles as its id, so ids follow list order rather than player identity.
    @Override
    public long getItemId(int position) {
        return position;
    }

}
