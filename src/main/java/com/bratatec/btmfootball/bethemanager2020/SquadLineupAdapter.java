/*
 * Shows squad players in rows with a position circle, name, handling, reflexes, finishing and
 * morale. Each stat is coloured by the band its value falls in. The circle is coloured by where
 * the player's squad number sits in the lineup map loaded at construction: under a key of 11 or
 * less, under a key above 11, or nowhere. setPositions swaps in a new map and redraws. Rows reuse
 * their views through a SquadRowHolder kept in each row's tag.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.annotation.SuppressLint;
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
import java.util.Map;

public class SquadLineupAdapter extends ArrayAdapter<Player> {

    private final Context context;
    private ArrayList<Player> players;
    /**
     * getView treats each key of this map as a slot number and each value as a squad number.
     */
    private HashMap<Integer, Integer> positions;

	SquadLineupAdapter(Context context, ArrayList<Player> players) {
		super(context, 0, players);
		this.context = context;
		this.players = players;
		// The helper is closed straight after loadLineup. After construction this field is
		// reassigned only in setPositions.
		LineupDatabaseHelper lineupdb = new LineupDatabaseHelper(context);
		positions = lineupdb.loadLineup();
		lineupdb.close();
	}

	void setPositions(HashMap<Integer, Integer> positions1) {
		positions = positions1;
		// notifyDataSetChanged makes the list call getView again, so the circles are repainted
		// from the new map.
		this.notifyDataSetChanged();
	}
	
	 @Override
	    public int getCount() {
	        return players.size();
	    }
	 
	    @SuppressLint({"ViewHolder", "InflateParams"})
		@Override
	    public View getView(final int position, View convertView, ViewGroup parent) {

	        View rowView = convertView;

	        // A new formatter is made on each call; it prints whole numbers with default-locale
	        // grouping.
	        final NumberFormat nff = NumberFormat.getInstance();
			nff.setMaximumFractionDigits(0);
			nff.setMinimumFractionDigits(0);
	        
	        SquadRowHolder holder;
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                rowView = inflater.inflate(R.layout.activity_squad_lineup_add_gk_listview, parent, false);

                holder = new SquadRowHolder();
				holder.circleView = (CircularTextView) rowView.findViewById(R.id.addgk_circle);
				holder.nameView = (TextView) rowView.findViewById(R.id.addgk_name);
				holder.handView = (TextView) rowView.findViewById(R.id.addgk_hand);
				holder.concView = (TextView) rowView.findViewById(R.id.addgk_conc);
				holder.aerialView = (TextView) rowView.findViewById(R.id.addgk_aerial);
				holder.fitView = (TextView) rowView.findViewById(R.id.addgk_fit);
                rowView.setTag(holder);

			} else {
				holder = (SquadRowHolder) convertView.getTag();
			}
		    
	        holder.circleView.setText(players.get(position).getPositionShortLabel(getContext()));
	        holder.nameView.setText(players.get(position).getName());
	        // concView receives reflexes and aerialView receives finishing.
	        holder.handView.setText(nff.format(players.get(position).getHandling()));
	        holder.concView.setText(nff.format(players.get(position).getReflexes()));
	        holder.aerialView.setText(nff.format(players.get(position).getFinishing()));
	        // Morale is rounded to a whole number before formatting; a morale of 72.6 would show
	        // as 73%.
	        holder.fitView.setText(nff.format((int) Math.round(players.get(position).getMorale())) + "%");
	        
	        // The bands are: up to 25 ball_red, above 25 to 45 ball_lessred, above 45 to 65
	        // ball_lessgreen, above 65 to 79 ball_green, above 79 and below 90 ball_lessdarkgreen,
	        // and 90 or more ball_darkgreen. For example, handling 80 gets ball_lessdarkgreen and
	        // 90 gets ball_darkgreen. Every branch sets a colour, so a recycled row never keeps
	        // the previous player's colour.
	        if (players.get(position).getHandling() <= 25) { holder.handView.setTextColor(ContextCompat.getColor(context, R.color.ball_red)); }
		  	else if (players.get(position).getHandling() > 25 && players.get(position).getHandling() <= 45) {
                holder.handView.setTextColor(ContextCompat.getColor(context, R.color.ball_lessred));
            }
	        else if (players.get(position).getHandling() > 45 && players.get(position).getHandling() <= 65) {
                holder.handView.setTextColor(ContextCompat.getColor(context, R.color.ball_lessgreen));
            }
		  	else if (players.get(position).getHandling() > 65 && players.get(position).getHandling() <= 79) { holder.handView.setTextColor(ContextCompat.getColor(context, R.color.ball_green)); }
		  	else if (players.get(position).getHandling() > 79 && players.get(position).getHandling() < 90) { holder.handView.setTextColor(ContextCompat.getColor(context, R.color.ball_lessdarkgreen)); }
		  	else  { holder.handView.setTextColor(ContextCompat.getColor(context, R.color.ball_darkgreen)); }
		  	
		  	// The same bands are applied to reflexes.
		  	if (players.get(position).getReflexes() <= 25) { holder.concView.setTextColor(ContextCompat.getColor(context, R.color.ball_red)); }
		  	else if (players.get(position).getReflexes() > 25 && players.get(position).getReflexes() <= 45) { holder.concView.setTextColor(ContextCompat.getColor(context, R.color.ball_lessred)); }
		  	else if (players.get(position).getReflexes() > 45 && players.get(position).getReflexes() <= 65) { holder.concView.setTextColor(ContextCompat.getColor(context, R.color.ball_lessgreen)); }
		  	else if (players.get(position).getReflexes() > 65 && players.get(position).getReflexes() <= 79) { holder.concView.setTextColor(ContextCompat.getColor(context, R.color.ball_green)); }
		  	else if (players.get(position).getReflexes() > 79 && players.get(position).getReflexes() < 90) { holder.concView.setTextColor(ContextCompat.getColor(context, R.color.ball_lessdarkgreen)); }
		  	else { holder.concView.setTextColor(ContextCompat.getColor(context, R.color.ball_darkgreen)); }
		  	
		  	// The same bands are applied to finishing.
		  	if (players.get(position).getFinishing() <= 25) { holder.aerialView.setTextColor(ContextCompat.getColor(context, R.color.ball_red)); }
		  	else if (players.get(position).getFinishing() > 25 && players.get(position).getFinishing() <= 45) { holder.aerialView.setTextColor(ContextCompat.getColor(context, R.color.ball_lessred)); }
		  	else if (players.get(position).getFinishing() > 45 && players.get(position).getFinishing() <= 65) { holder.aerialView.setTextColor(ContextCompat.getColor(context, R.color.ball_lessgreen)); }
		  	else if (players.get(position).getFinishing() > 65 && players.get(position).getFinishing() <= 79) { holder.aerialView.setTextColor(ContextCompat.getColor(context, R.color.ball_green)); }
		  	else if (players.get(position).getFinishing() > 79 && players.get(position).getFinishing() < 90) { holder.aerialView.setTextColor(ContextCompat.getColor(context, R.color.ball_lessdarkgreen)); }
		  	else { holder.aerialView.setTextColor(ContextCompat.getColor(context, R.color.ball_darkgreen)); }

	        int status = 2; // 0 - titular, 1 - suplente, 2 - fora do eleven
	        
	        // Scans every lineup entry for this player's squad number: a key of 11 or less gives
	        // 0, a key above 11 gives 1, and no match leaves 2. For example, squad number 7 under
	        // key 3 gives 0, and under key 14 gives 1. If the number sits under several keys, the
	        // entry visited last wins, and HashMap iteration order is unspecified.
	        for (Map.Entry<Integer, Integer> entry : positions.entrySet()) {
			    // getValue() is unboxed for ==, so the comparison is numeric, not by Integer
			    // identity.
			    if (entry.getValue() == players.get(position).getSquadNumber() && entry.getKey() > 11) {
			        status = 1;
			    } else if (entry.getValue() == players.get(position).getSquadNumber() && entry.getKey() <= 11) {
					status = 0;
				}
			}
	        
	        // Every status sets the text, fill and stroke colours and the stroke width, so a
	        // recycled circle is fully repainted. Status 0 gets a bluegk fill and status 1 a
	        // darkgray fill, both with primary text. Status 2 gets a primary fill with accent text
	        // and stroke.
	        if (status == 0) {
			  	holder.circleView.setTextColor(ContextCompat.getColor(context, R.color.primary));
			  	holder.circleView.setSolidColor(ContextCompat.getColor(context, R.color.bluegk));
			  	holder.circleView.setStrokeColor(ContextCompat.getColor(context, R.color.bluegk));
				holder.circleView.setStrokeWidth(1);
		    }
		  	else if (status == 1) {
			  	holder.circleView.setTextColor(ContextCompat.getColor(context, R.color.primary));
			  	holder.circleView.setSolidColor(ContextCompat.getColor(context, R.color.darkgray));
			  	holder.circleView.setStrokeColor(ContextCompat.getColor(context, R.color.darkgray));
				holder.circleView.setStrokeWidth(1);
			}
			else {
			  	holder.circleView.setTextColor(ContextCompat.getColor(context, R.color.accent));
			  	holder.circleView.setSolidColor(ContextCompat.getColor(context, R.color.primary));
			  	holder.circleView.setStrokeColor(ContextCompat.getColor(context, R.color.accent));
				holder.circleView.setStrokeWidth(1);
		  	}
		    return rowView;
	    }
	    
	    @Override
	    public long getItemId(int position) { return position; }
	    
	    private class SquadRowHolder {
	        CircularTextView circleView;
	        TextView nameView;
	        TextView handView;
	        TextView concView;
	        TextView aerialView;
	        TextView fitView;
	    }
}
