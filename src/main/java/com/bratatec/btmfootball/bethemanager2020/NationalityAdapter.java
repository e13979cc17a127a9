/*
 * Shows a pickable list of nationalities for one of four groups, chosen by type. Each group is a
 * pair of parallel arrays: one of names and one of flags at the same index. Each row shows the
 * name and flag at its position, with a radio button checked when the name equals selectedName.
 * The superclass is given no item list, so getCount and getView work only from these arrays.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

public class NationalityAdapter extends ArrayAdapter<ManagerInfo> {
    private final Context context;
    private String[] categoryNames0;
    private String[] categoryNames1;
    private String[] categoryNames2;
    private String[] categoryNames3;
    private Drawable[] flags0;
    private Drawable[] flags1;
    private Drawable[] flags2;
    private Drawable[] flags3;
    /**
     * Public so callers can change the selection. Rows compare against it only when getView runs,
     * so already drawn rows change only after a redraw.
     */
    public String selectedName;
    /**
     * Picks the group: 0, 1 and 2 select their own arrays, and any other value selects group 3.
     */
    private int type;

    NationalityAdapter(Context context, int t, String[] names0, String[] names1, String[] names2, String[] names3,
                       Drawable[] images_names0, Drawable[] images_names1, Drawable[] images_names2,
                       Drawable[] images_names3, String name) {
        super(context, 0);
        this.context = context;
        this.type=t;
        categoryNames0=names0;
        categoryNames1=names1;
        categoryNames2=names2;
        categoryNames3=names3;
        flags0=images_names0;
        flags1=images_names1;
        flags2=images_names2;
        flags3=images_names3;
        selectedName=name;
    }

    @Override
    public int getCount() {
        // Fixed counts per group: 50, 52, 44, and 53 for any other type. The chosen arrays need at
        // least that many entries, or getView throws ArrayIndexOutOfBoundsException.
        if (type==0)
            return 50;
        else if (type==1)
            return 52;
        else if (type==2)
            return 44;
        else
            return 53;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        NationalityViewHolder holder;
        // Inflates and caches the row views only when there is no recycled row.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.profile_nationality_dialog_listview, parent, false);
            holder = new NationalityViewHolder();

            holder.flag = (ImageView) convertView.findViewById(R.id.profile_flag);
            holder.nationality = (TextView) convertView.findViewById(R.id.profile_nationality);
            holder.radioButton = (RadioButton) convertView.findViewById(R.id.radioButton_nation);
            convertView.setTag(holder);
        }
        else
            holder = (NationalityViewHolder) convertView.getTag();


        if (type==0){
            holder.nationality.setText(categoryNames0[position]);
            holder.flag.setImageDrawable(flags0[position]);
        }
        else if (type==1){
            holder.nationality.setText(categoryNames1[position]);
            holder.flag.setImageDrawable(flags1[position]);
        }
        else if (type==2){
            holder.nationality.setText(categoryNames2[position]);
            holder.flag.setImageDrawable(flags2[position]);
        }
        else {
            holder.nationality.setText(categoryNames3[position]);
            holder.flag.setImageDrawable(flags3[position]);
        }



        // The check uses the text just shown, with exact, case-sensitive equals. Both branches set
        // the button, because a recycled row would otherwise keep its old checked state.
        if (holder.nationality.getText().toString().equals(selectedName)){
            holder.radioButton.setChecked(true);
        }
        else{
            holder.radioButton.setChecked(false);
        }

        return convertView;
    }

    /**
     * Cached row views, stored in the row's tag.
     */
    private class NationalityViewHolder {
        ImageView flag;
        TextView nationality;
        RadioButton radioButton;
    }
}
