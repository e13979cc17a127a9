/*
 * Fills a list view with save-slot rows. Each new row is inflated once, and its five text views
 * are cached in a SaveGameRowHolder stored as the row's tag, so recycled rows skip findViewById.
 * getView writes the slot number, manager name, team name and a season/week line from the
 * SavegameInfo at that position. It also applies the fontawesome-webfont.ttf asset typeface to the
 * disk view.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Lists save slots, one SavegameInfo summary per slot, numbered by list position.
 */
public class SaveGameAdapter extends ArrayAdapter<SavegameInfo> {

    private final Context context;
    /**
     * This is the same list handed to super, and getCount and getView read it directly.
     */
    private ArrayList<SavegameInfo> saves;


	public SaveGameAdapter(Context context, ArrayList<SavegameInfo> saves) {
		super(context, 0, saves);
		this.context = context;
		this.saves = saves;
	}


	 @Override
	    public int getCount() {
	        return saves.size();
	    }


	    @SuppressLint("InflateParams")
		@Override
	    public View getView(int position, View convertView, ViewGroup parent) {

	        View rowView = convertView;

			// The typeface is loaded from assets on every getView call, for new and recycled rows
			// alike.
			Typeface tf = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");

	        SaveGameRowHolder holder;
	        if (convertView == null) {
	            LayoutInflater inflater = (LayoutInflater) context
	                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	            rowView = inflater.inflate(R.layout.activity_new_savegame_listview1, parent, false);

	            holder = new SaveGameRowHolder();

	            holder.diskView = (TextView) rowView.findViewById(R.id.disquete_tv);
	            holder.saveNameView = (TextView) rowView.findViewById(R.id.savegamename);
	            holder.managerView = (TextView) rowView.findViewById(R.id.managername);
	            holder.seasonsLeftView = (TextView) rowView.findViewById(R.id.sponsors_seasonsleft);
	            holder.timeStatusView = (TextView) rowView.findViewById(R.id.timestatus);
	                    rowView.setTag(holder);
	        } else {
	            holder = (SaveGameRowHolder) convertView.getTag();
	        }

	        holder.diskView.setTypeface(tf);
	        // Slots are numbered from one: position 0 shows the loadgame_savegame string followed
	        // by 1.
	        holder.saveNameView.setText(context.getString(R.string.loadgame_savegame) + Integer.toString(position + 1));
	        holder.managerView.setText(saves.get(position).getManagerName());
	        // seasonsLeftView is given the team name.
	        holder.seasonsLeftView.setText(saves.get(position).getTeamName());
	        // The Season2 and Week2 strings are joined directly to the numbers, so any spacing has
	        // to come from those strings.
	        holder.timeStatusView.setText(context.getString(R.string.Season2) + saves.get(position).getSeason() + context.getString(R.string.Week2) + saves.get(position).getWeek());

	        return rowView;
	    }

	    @Override
	    public long getItemId(int position) {
	        // The id is the position, so a row's id changes if the list order changes.
	        return position;
	    }

	    private class SaveGameRowHolder {
	        TextView diskView;
	        TextView saveNameView;
	        TextView managerView;
	        TextView seasonsLeftView;
	        TextView timeStatusView;
	    }

}
