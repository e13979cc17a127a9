/*
 * Lists saved games for loading, with one extra row at the end for starting a new save. The row
 * count is the number of saves plus one. The last position is view type 0 with its own layout, and
 * every earlier position shows the SavegameInfo at the same index. Declaring two view types stops
 * the list from passing one layout's recycled view to the other, so the holder found by getTag
 * always matches the layout being filled.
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

public class SavegameListAdapter extends ArrayAdapter<SavegameInfo> {

    private final Context context;
    private ArrayList<SavegameInfo> savegames;

    SavegameListAdapter(Context context, ArrayList<SavegameInfo> values) {

        super(context, 0, values);
        this.context = context;
        this.savegames = values;
    }

    @Override
    public int getCount() {
        // Example: 3 saves give 4 rows, with positions 0 to 2 for the saves and 3 for the new-save
        // row. With no saves, the single row is the new-save row.
        if (savegames.size() > 0) {
            return savegames.size() + 1;
        } else {
            return 1;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {

        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The check uses getCount, so the new-save row stays last as saves are added. With no
        // saves, position 0 is that row and savegames is never read.
        if (position == getCount() - 1) {
            return 0;
        }
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        int type = getItemViewType(position);

        View savegame;

        // The font is loaded from assets on every call and set on the icon TextView in both row
        // types.
        Typeface FontAwesome = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");

        if (type == 0) {

            // New Save View

            if (convertView == null) {
                final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                savegame = inflater.inflate(R.layout.activity_new_savegame_listview2, parent, false);
                SavegameViewHolder holder = new SavegameViewHolder();
                holder.floppyIcon = (TextView) savegame.findViewById(R.id.savegameadd);
                savegame.setTag(holder);
            } else {
                savegame = convertView;
            }

            SavegameViewHolder holder = (SavegameViewHolder) savegame.getTag();
            holder.floppyIcon.setTypeface(FontAwesome);


        } else {
            // Normal View

            if (convertView == null) {
                final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                savegame = inflater.inflate(R.layout.activity_new_savegame_listview1, parent, false);
                SavegameViewHolder holder = new SavegameViewHolder();
                holder.floppyIcon = (TextView) savegame.findViewById(R.id.disquete_tv);
                holder.savegameName = (TextView) savegame.findViewById(R.id.savegamename);
                holder.managerName = (TextView) savegame.findViewById(R.id.managername);
                holder.seasonsLeft = (TextView) savegame.findViewById(R.id.sponsors_seasonsleft);
                holder.timeStatus = (TextView) savegame.findViewById(R.id.timestatus);
                savegame.setTag(holder);
            } else {
                savegame = convertView;
            }

            SavegameViewHolder holder = (SavegameViewHolder) savegame.getTag();
            holder.floppyIcon.setTypeface(FontAwesome);
            // Labels count from 1: position 0 shows the loadgame_savegame text followed by 1.
            holder.savegameName.setText(context.getString(R.string.loadgame_savegame)+(position+1));
            holder.managerName.setText(savegames.get(position).getManagerName());
            // seasonsLeft, found through the sponsors_seasonsleft id, is given the team name.
            holder.seasonsLeft.setText(savegames.get(position).getTeamName());
            // The season and week numbers follow their Season2 and Week2 labels in one string.
            holder.timeStatus.setText(context.getString(R.string.Season2) + savegames.get(position).getSeason() + context.getString(R.string.Week2) + savegames.get(position).getWeek());

        }
        return savegame;
    }

    /**
     * Caches a row's TextViews. The new-save row fills only floppyIcon, so the other fields stay
     * null in its holder.
     */
    private class SavegameViewHolder {
        TextView floppyIcon;
        TextView savegameName;
        TextView managerName;
        TextView seasonsLeft;
        TextView timeStatus;
    }
}
