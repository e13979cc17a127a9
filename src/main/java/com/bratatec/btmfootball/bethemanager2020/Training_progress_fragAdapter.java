/*
 * Fills each row of a goalkeeper list with the player's position, name and three attribute groups,
 * each shown as a base value, a current value and a signed gain. getView reuses recycled rows
 * through a ViewHolder stored as the row's tag, reads every figure from the Player at that
 * position, formats it as a whole number and colours it: attribute values by six fixed bands,
 * gains by their sign. The list passed to the constructor is held both by ArrayAdapter and by the
 * field, and getCount reads the field, so changes to that list show up on the next layout pass.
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

public class Training_progress_fragAdapter extends ArrayAdapter<Player> {


    private final Context context;
    /**
     * Same list object handed to super, so the adapter and this field always see the same rows.
     */
    private ArrayList<Player> goalkeepers;

    public Training_progress_fragAdapter(Context context, ArrayList<Player> goalkeepers) {
        super(context, 0, goalkeepers);
        this.context = context;
        this.goalkeepers = goalkeepers;

    }

    @Override
    public int getCount() {
        return goalkeepers.size();
    }

    @Override
    public long getItemId(int pos) {
        // Row ids are just positions, so an id changes whenever the list order changes.
        return pos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Built on each getView call with the default locale, so numbers keep that locale's
        // grouping and minus sign but never show decimals.
        NumberFormat format = NumberFormat.getInstance();
        format.setMaximumFractionDigits(0);
        format.setMinimumFractionDigits(0);
        View rowView;
        ViewHolder holder;

        // Only a fresh row pays for inflation and the findViewById lookups; a recycled row gets
        // its holder back from the tag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.fragment_training_progress_frag_listview, parent, false);
            holder = new ViewHolder();
            holder.pos = (TextView) rowView.findViewById(R.id.progress_gk_pos);
            holder.name = (TextView) rowView.findViewById(R.id.progress_gk_name);
            holder.hand = (TextView) rowView.findViewById(R.id.progress_handling_base);
            holder.conc = (TextView) rowView.findViewById(R.id.progress_concentration_base);
            holder.aerial = (TextView) rowView.findViewById(R.id.progress_aerial_base);
            holder.hand_now = (TextView) rowView.findViewById(R.id.progress_handling_now);
            holder.conc_now = (TextView) rowView.findViewById(R.id.progress_concentration_now);
            holder.aerial_now = (TextView) rowView.findViewById(R.id.progress_aerial_now);
            holder.hand_plus = (TextView) rowView.findViewById(R.id.progress_handling_arrow_plus);
            holder.conc_plus = (TextView) rowView.findViewById(R.id.progress_concentration_arrow_plus);
            holder.aerial_plus = (TextView) rowView.findViewById(R.id.progress_aerial_arrow_plus);


            // Storing the holder on the row lets the else branch recover every TextView without
            // searching the view tree again.
            rowView.setTag(holder);
        } else {
            rowView = convertView;
            holder = (ViewHolder) rowView.getTag();
        }

        holder.pos.setText(goalkeepers.get(position).getPosicao_description(getContext()));
        holder.name.setText((goalkeepers.get(position).getName()));
        // Each gain is one getter minus a base getter; for example, getHandling 72 with
        // getHandlingBase 68 gives a handling gain of 4.
        int hand_plus = goalkeepers.get(position).getHandling() - goalkeepers.get(position).getHandlingBase();
        int conc_plus = goalkeepers.get(position).getReflexes() - goalkeepers.get(position).getConcentrationBase();
        int aerial_plus = goalkeepers.get(position).getFinishing() - goalkeepers.get(position).getAerialBase();

        // Current values are shown exactly as the Player returns them and are not part of the gain
        // arithmetic above.
        int handling_now = goalkeepers.get(position).getHandling_now();
        int concentration_now = goalkeepers.get(position).getConcentration_now();
        int aerial_now = goalkeepers.get(position).getAerial_now();


        int handling = goalkeepers.get(position).getHandlingBase();
        int concentration = goalkeepers.get(position).getConcentrationBase();
        int aerial = goalkeepers.get(position).getAerialBase();

        holder.aerial_now.setText(format.format(aerial_now));
        holder.hand_now.setText(format.format(handling_now));
        holder.conc_now.setText(format.format(concentration_now));


        holder.aerial.setText(format.format(aerial));
        holder.hand.setText(format.format(handling));
        holder.conc.setText(format.format(concentration));

        // Six colours for the value bands used below: up to 25 is bar0, 26 to 45 bar1, 46 to 65
        // bar2, 66 to 79 bar3, 80 to 90 bar4, and above 90 bar5; for example, 80 takes bar4 and 91
        // takes bar5.
        int bar0 = ContextCompat.getColor(context, R.color.ball_red);
        int bar1 = ContextCompat.getColor(context, R.color.ball_lessred);
        int bar2 = ContextCompat.getColor(context, R.color.ball_lessgreen);
        int bar3 = ContextCompat.getColor(context, R.color.ball_green);
        int bar4 = ContextCompat.getColor(context, R.color.ball_lessdarkgreen);
        int bar5 = ContextCompat.getColor(context, R.color.ball_darkgreen);

        //Atualizar a cor do texto dependendo do valor da estatística
        if (handling_now <= 25) holder.hand_now.setTextColor(bar0);
        else if (handling_now <= 45) holder.hand_now.setTextColor(bar1);
        else if (handling_now <= 65) holder.hand_now.setTextColor(bar2);
        else if (handling_now <= 79) holder.hand_now.setTextColor(bar3);
        else if (handling_now <= 90) holder.hand_now.setTextColor(bar4);
        else holder.hand_now.setTextColor(bar5);

        // Same bands for current concentration. Every branch sets a colour, so a recycled row
        // never keeps the colour of the player it showed before.
        if (concentration_now <= 25) holder.conc_now.setTextColor(bar0);
        else if (concentration_now <= 45) holder.conc_now.setTextColor(bar1);
        else if (concentration_now <= 65) holder.conc_now.setTextColor(bar2);
        else if (concentration_now <= 79) holder.conc_now.setTextColor(bar3);
        else if (concentration_now <= 90) holder.conc_now.setTextColor(bar4);
        else holder.conc_now.setTextColor(bar5);

        // Same bands for current aerial.
        if (aerial_now <= 25) holder.aerial_now.setTextColor(bar0);
        else if (aerial_now <= 45) holder.aerial_now.setTextColor(bar1);
        else if (aerial_now <= 65) holder.aerial_now.setTextColor(bar2);
        else if (aerial_now <= 79) holder.aerial_now.setTextColor(bar3);
        else if (aerial_now <= 90) holder.aerial_now.setTextColor(bar4);
        else holder.aerial_now.setTextColor(bar5);

        //Atualizar a cor do texto dependendo do valor da estatística
        if (handling <= 25) holder.hand.setTextColor(bar0);
        else if (handling <= 45) holder.hand.setTextColor(bar1);
        else if (handling <= 65) holder.hand.setTextColor(bar2);
        else if (handling <= 79) holder.hand.setTextColor(bar3);
        else if (handling <= 90) holder.hand.setTextColor(bar4);
        else holder.hand.setTextColor(bar5);

        // Base values use the same six bands as current values, so a base and a current figure in
        // the same band share a colour.
        if (concentration <= 25) holder.conc.setTextColor(bar0);
        else if (concentration <= 45) holder.conc.setTextColor(bar1);
        else if (concentration <= 65) holder.conc.setTextColor(bar2);
        else if (concentration <= 79) holder.conc.setTextColor(bar3);
        else if (concentration <= 90) holder.conc.setTextColor(bar4);
        else holder.conc.setTextColor(bar5);

        // Same bands for base aerial.
        if (aerial <= 25) holder.aerial.setTextColor(bar0);
        else if (aerial <= 45) holder.aerial.setTextColor(bar1);
        else if (aerial <= 65) holder.aerial.setTextColor(bar2);
        else if (aerial <= 79) holder.aerial.setTextColor(bar3);
        else if (aerial <= 90) holder.aerial.setTextColor(bar4);
        else holder.aerial.setTextColor(bar5);



        // Zero gain is shown greyed with colorBarDisable and negative gain in red, both without a
        // prefix because NumberFormat already writes the minus sign. Positive gain gets a "+" and
        // the moneygreen colour; for example, 4 shows as "+4" and -3 as "-3".
        if (hand_plus == 0) {
            holder.hand_plus.setText(format.format(hand_plus));
            holder.hand_plus.setTextColor(ContextCompat.getColor(context, R.color.colorBarDisable));
        } else if (hand_plus < 0){
            holder.hand_plus.setText(format.format(hand_plus));
            holder.hand_plus.setTextColor(ContextCompat.getColor(context, R.color.ball_red));
        } else {
            holder.hand_plus.setText("+" + format.format(hand_plus));
            holder.hand_plus.setTextColor(ContextCompat.getColor(context, R.color.moneygreen));
        }

        // Same sign rules for the concentration gain.
        if (conc_plus == 0) {
            holder.conc_plus.setText(format.format(conc_plus));
            holder.conc_plus.setTextColor(ContextCompat.getColor(context, R.color.colorBarDisable));
        } else if (conc_plus < 0){
            holder.conc_plus.setText(format.format(conc_plus));
            holder.conc_plus.setTextColor(ContextCompat.getColor(context, R.color.ball_red));
        } else {
             holder.conc_plus.setText("+" + format.format(conc_plus));
             holder.conc_plus.setTextColor(ContextCompat.getColor(context, R.color.moneygreen));
        }

        // Same sign rules for the aerial gain.
        if (aerial_plus == 0) {
            holder.aerial_plus.setText(format.format(aerial_plus));
            holder.aerial_plus.setTextColor(ContextCompat.getColor(context, R.color.colorBarDisable));
        } else if (aerial_plus < 0){
            holder.aerial_plus.setText(format.format(aerial_plus));
            holder.aerial_plus.setTextColor(ContextCompat.getColor(context, R.color.ball_red));
        } else {
            holder.aerial_plus.setText("+" + format.format(aerial_plus));
            holder.aerial_plus.setTextColor(ContextCompat.getColor(context, R.color.moneygreen));
        }



        // Returns the recycled or newly inflated row with every field rewritten for this position.
        return rowView;
    }
    /**
     * Caches one row's eleven TextViews: position, name, and a base, current and gain view for
     * each of handling, concentration and aerial.
     */
    private class ViewHolder {
        TextView pos;
        TextView name;
        TextView hand;
        TextView conc;
        TextView aerial;
        TextView hand_now;
        TextView conc_now;
        TextView aerial_now;
        TextView hand_plus;
        TextView conc_plus;
        TextView aerial_plus;
    }

}
