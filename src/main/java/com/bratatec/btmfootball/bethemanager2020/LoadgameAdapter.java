/*
 * Shows saved games in a list, one row per SavegameInfo handed to the constructor. Each row shows
 * a slot label, the manager name, the team name and the season and week reached. getView inflates
 * the row layout only when no view can be reused, caches its text views in a ViewHolder stored as
 * the view's tag, and refills that holder for whatever position the list asks for, so a recycled
 * row always shows its new position's data.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class LoadgameAdapter extends ArrayAdapter<SavegameInfo> {
    private final Context context;
    /**
     * Same list passed to the ArrayAdapter superclass; getCount, getTeamName and getView all index
     * into it directly.
     */
    private ArrayList<SavegameInfo> saves;



    public LoadgameAdapter(Context context, ArrayList<SavegameInfo> saves) {

        super(context, 0, saves);
        this.context = context;
        this.saves = saves;
    }

    @Override
    public int getCount() {
        return saves.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Lets the caller read the team of a tapped row by its position; an out-of-range position
     * throws from the list.
     */
    public String getTeamName(int position) {
        return saves.get(position).getTeamName();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Typeface font;
        font = Typeface.createFromAsset(this.context.getAssets(), "fontawesome-webfont.ttf");

        final ViewHolder holder;
        // A null convertView means no row is available for reuse, so the layout is inflated and
        // its views looked up once; otherwise the holder saved in the tag is reused.
        if (convertView == null) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.activity_new_savegame_listview1, parent, false);

            holder = new ViewHolder();
            holder.disquete_tv = convertView.findViewById(R.id.disquete_tv);
            holder.savegameNum = convertView.findViewById(R.id.savegamename);
            holder.managerName = convertView.findViewById(R.id.managername);
            holder.teamName = convertView.findViewById(R.id.sponsors_seasonsleft);
            holder.seasonStatus = convertView.findViewById(R.id.timestatus);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();

        }

        holder.disquete_tv.setTypeface(font);
        // Slot numbers are 1-based, so position 0 is shown as the label followed by 1.
        holder.savegameNum.setText(this.context.getString(R.string.loadgame_savegame) + Integer.toString(position + 1));
        holder.managerName.setText(saves.get(position).getManagerName());
        holder.teamName.setText(saves.get(position).getTeamName());

        // Built by plain concatenation, e.g. season 3 and week 12 give the Season2 text, 3, the
        // Week2 text, then 12.
        String seasonsAndWeeks = this.context.getString(R.string.Season2) + saves.get(position).getSeason() + this.context.getString(R.string.Week2) + saves.get(position).getWeek();
        holder.seasonStatus.setText(seasonsAndWeeks);

        return convertView;
    }

    private class ViewHolder { //helper class for use in the getView method
        TextView disquete_tv;
        TextView savegameNum;
        TextView managerName;
        TextView teamName;
        TextView seasonStatus;
    }


}
