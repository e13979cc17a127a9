/*
 * Ranks transfer records by showing the player's name, the destination team's name and the
 * transfer value for each row. The constructor loads id-to-name maps for all teams and all players
 * once, and getView then turns each record's player and new-team ids into names through those
 * maps. The list must already be sorted by the caller, because the rank shown is position+1, and
 * getCount limits the rows shown so only the top of the sorted list is displayed.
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
import java.util.HashMap;

public class Statistics_transfer_fragAdapter3 extends ArrayAdapter<TransferRecord> {
	
	/**
	 * Filled once in the constructor from the database; a record whose team or player id is not in
	 * a map gets null from HashMap.get.
	 */
	private HashMap<Integer, String> teamNames = new HashMap<Integer, String>();
	private HashMap<Integer, String> playerNames = new HashMap<Integer, String>();
	private ArrayList<TransferRecord> transfers = new ArrayList<TransferRecord>();
	private final Context context;

    public Statistics_transfer_fragAdapter3(Context context, ArrayList<TransferRecord>st) {
        super(context, 0, st);
        this.context = context;
        this.transfers = st;
        
        // Each handler is closed right after its map is read, so no database handle stays open for
        // the adapter's lifetime.
        SQLHandler_team SQLHandler_team = new SQLHandler_team(context);
        teamNames = SQLHandler_team.getTeamNamesHashMap();
        SQLHandler_team.close();
        
        SQLHandler_player SQLHandler_player = new SQLHandler_player(context);
        playerNames = SQLHandler_player.getPlayerNamesHashMap();
        SQLHandler_player.close();
    }

    // shows at most the top 100 transfers
    @Override
    public int getCount() {
    	// With 250 records only rows 0 to 99 are requested; with 40 records all 40 are shown.
    	if (transfers.size()<100)
    		return transfers.size();
    	else
    		return 100;
    }

    private class ViewHolder {
    	TextView pos;
        TextView name;
    	TextView stat_opcional;
        TextView stat;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	
    	ViewHolder holder = null;
    	
    	// Whole numbers for both the rank and the transfer value, so a value of 1500000 prints as
    	// "1,500,000" in an English locale.
    	NumberFormat formatter = NumberFormat.getInstance();
    	formatter.setMaximumFractionDigits(0);
    	formatter.setMinimumFractionDigits(0);
        
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Shares the row layout with the team and manager adapters; here the optional column
            // carries the destination team name.
            convertView = inflater.inflate(R.layout.fragment_statistics_transfer_frag_listview, parent, false);
            
            holder = new ViewHolder();
            
            holder.pos = (TextView) convertView.findViewById(R.id.stats_transfers_rank);
            holder.name = (TextView) convertView.findViewById(R.id.stats_transfers_name);
            holder.stat_opcional = (TextView) convertView.findViewById(R.id.stats_transfers_result_optional);
            holder.stat = (TextView) convertView.findViewById(R.id.stats_transfers_result);
            
            convertView.setTag(holder);
        }else{
        	holder = (ViewHolder) convertView.getTag();
        }
        
        holder.pos.setText(formatter.format(position+1));
        // Each bind sets every text field, so a recycled row shows only this record's values.
        holder.stat_opcional.setText(teamNames.get(transfers.get(position).getNewTeamID()));
        holder.name.setText(playerNames.get(transfers.get(position).getPlayerID()));
        holder.stat.setText(formatter.format(transfers.get(position).getTransferValue()));
        
        return convertView;
    }

    @Override
    public long getItemId(int position){
    	
    	// Row ids are positions in the sorted list, not transfer ids.
    	return position;  	
    }
    
    
}
