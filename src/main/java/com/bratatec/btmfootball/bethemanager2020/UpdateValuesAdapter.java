/*
 * Lists one line per entry in names, describing how that entry's value moves from currentValues to
 * targets at the same index. A rise, a fall and no change each pick their own string resources.
 * Only a changed value gets a "from to" part. A divider view is hidden on the first row only.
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

public class UpdateValuesAdapter extends ArrayAdapter<String> {
    private final Context context;
    /**
     * getCount reads this list, so targets and currentValues need at least as many entries.
     */
    private ArrayList<String> names;
    private ArrayList<Integer> targets;
    private ArrayList<Integer> currentValues;

    UpdateValuesAdapter(Context context, ArrayList<String> in, ArrayList<Integer> tar, ArrayList<Integer> curr) {
        super(context, 0 , in);
        this.context = context;
        names=in;
        targets=tar;
        currentValues=curr;
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NumberFormat numberFinal = NumberFormat.getInstance();
        numberFinal.setMaximumFractionDigits(0);
        numberFinal.setMinimumFractionDigits(0);
        UpdateValuesViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.activity_end_of_season_update_values_listview, parent, false);

            holder = new UpdateValuesViewHolder();

            holder.text = (TextView) convertView.findViewById(R.id.updateValues_textview);
            holder.line = (TextView) convertView.findViewById(R.id.textViewLine);

            convertView.setTag(holder);
        }
        else
            holder = (UpdateValuesViewHolder) convertView.getTag();

        // The first row hides its divider. Both branches set visibility because recycled rows keep
        // their last setting.
        if (position==0)
            holder.line.setVisibility(View.INVISIBLE);
        else
            holder.line.setVisibility(View.VISIBLE);

        String text="";
        String text2="";

        // Boxed Integer values unbox for < and >. For current 40 and target 55, the row reads
        // training1 + name + training2, followed by "40", the "to" string and "55".
        if (currentValues.get(position) < targets.get(position)){
            text = context.getString(R.string.endSeason_updateValues_training1) + names.get(position) + context.getString(R.string.endSeason_updateValues_training2);
            text2 = numberFinal.format(currentValues.get(position)) + context.getString(R.string.to) + numberFinal.format(targets.get(position));
        }
        else if (currentValues.get(position) > targets.get(position)) {
            text = context.getString(R.string.endSeason_updateValues_training4) + names.get(position) + context.getString(R.string.endSeason_updateValues_training5);
            text2 = numberFinal.format(currentValues.get(position)) + context.getString(R.string.to) + numberFinal.format(targets.get(position));
        }
        else{
            text = names.get(position) + context.getString(R.string.endSeason_updateValues_training6);
        }

        // Joined with no separator apart from whatever the string resources contain.
        String content = text + text2;
        holder.text.setText(content);

        return convertView;
    }

    private class UpdateValuesViewHolder {
        TextView text;
        TextView line;
    }

}
