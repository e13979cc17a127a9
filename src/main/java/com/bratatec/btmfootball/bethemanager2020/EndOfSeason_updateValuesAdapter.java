/*
 * Builds one text row per player describing how that player's value changed. Names, new values and
 * old values are three parallel lists read at the same position. Comparing old with new picks one
 * of three sentences, for a rise, a fall or no change, and the first two end with both values
 * formatted as whole numbers.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.ArrayList;

public class EndOfSeason_updateValuesAdapter extends ArrayAdapter<String> {

    private final Context context;
    private ArrayList<String> namesOfPlayers;
    private ArrayList<Integer> newValOfPlayers;
    private ArrayList<Integer> oldValOfPlayers;

    /**
     * The three lists must have the same length and the same player order. namesOfPlayers sets the
     * row count and is the adapter's backing data.
     */
    EndOfSeason_updateValuesAdapter(Context context, ArrayList<String> namesOfPlayers, ArrayList<Integer> newValOfPlayers, ArrayList<Integer> oldValOfPlayers) {
        super(context, 0, namesOfPlayers);
        this.context = context;
        this.namesOfPlayers = namesOfPlayers;
        this.newValOfPlayers = newValOfPlayers;
        this.oldValOfPlayers = oldValOfPlayers;
    }

    private class ViewHolder {
        TextView line;
        TextView textView;
    }

    @Override
    public int getCount() {
        return namesOfPlayers.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Format the decimal places...
        NumberFormat f = NumberFormat.getInstance();
        // With both fraction limits at 0, values print as whole numbers with the default locale's
        // grouping separators.
        f.setMaximumFractionDigits(0);
        f.setMinimumFractionDigits(0);

        final ViewHolder holder;

        // A new row is inflated and its two text views are cached in a ViewHolder stored as the
        // tag. A recycled row reads that holder back.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.activity_end_of_season_update_values_listview, parent, false);
            holder = new ViewHolder();

            holder.textView = convertView.findViewById(R.id.updateValues_textview);
            holder.line = convertView.findViewById(R.id.textViewLine);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The divider line is hidden on the first row only. Visibility is set on every call
        // because a recycled view keeps whatever visibility it had last.
        if (position == 0) {holder.line.setVisibility(View.INVISIBLE);}
        else {holder.line.setVisibility(View.VISIBLE);}

        String line;

        // Both Integers are unboxed for the comparison. For example, old 1000000 and new 1200000
        // take this branch, and the line ends with "1,000,000" + to text + "1,200,000".
        if (oldValOfPlayers.get(position) < newValOfPlayers.get(position)) { // player's value INCREASES
            line = context.getString(R.string.endSeason_updateValues_training1) + namesOfPlayers.get(position) + context.getString(R.string.endSeason_updateValues_training2);
            String line2 = f.format(oldValOfPlayers.get(position)) + context.getString(R.string.to) + f.format(newValOfPlayers.get(position));
            line +=  line2;
        }

        else if (oldValOfPlayers.get(position) > newValOfPlayers.get(position)) { // player's value DECREASES
            // Example: old 900000 and new 750000 give training4 text + name + training5 text +
            // "900,000" + to text + "750,000".
            line = context.getString(R.string.endSeason_updateValues_training4) + namesOfPlayers.get(position) + context.getString(R.string.endSeason_updateValues_training5);
            String line2 = f.format(oldValOfPlayers.get(position)) + context.getString(R.string.to) + f.format(newValOfPlayers.get(position));
            line +=  line2;
        }

        else  {//player's value STAYS THE SAME
            // Equal values print only the name and the training6 text, with no numbers.
            line = namesOfPlayers.get(position) + context.getString(R.string.endSeason_updateValues_training6);
        }

        holder.textView.setText(line);

        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position itself, so an id matches a player only while the lists keep
        // their order.
        return position;
    }


}
