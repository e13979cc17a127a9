/*
 * Binds a pre-sorted list of teams to rows showing a rank, the team name, a blank optional column
 * and one transfer figure. The option given at construction picks the figure: 0 is total money
 * spent on incoming transfers and 1 is total money from outgoing transfers, both with one decimal
 * and an "M" suffix. 2 is the number of incoming transfers, and any other value is the number of
 * outgoing transfers, both as whole numbers. The rank is position+1, so the order comes entirely
 * from the caller's sort.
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

public class Statistics_transfer_fragAdapter extends ArrayAdapter<Team> {
	
	private final Context context;
	/**
	 * The same list handed to the ArrayAdapter superclass; getCount and getView read it directly.
	 */
	private ArrayList<Team> teams;
	private int statOpt;

    public Statistics_transfer_fragAdapter(Context context, ArrayList<Team>st, int opt) {
        super(context, 0, st);
        this.context = context;
        this.teams = st;
        this.statOpt = opt;
    }

    @Override
    public int getCount() {
        return teams.size();
    }

    /**
     * Holds the four TextViews of a row in the view tag, so recycled rows avoid repeated
     * findViewById calls.
     */
    private class ViewHolder {
    	TextView pos;
        TextView name;
    	TextView stat_opcional;
        TextView stat;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	
    	ViewHolder holder = null;
    	
    	// One fixed decimal for money: 12.34 prints as "12.3" and then as "12.3M" with the suffix
    	// added below.
    	NumberFormat formatter = NumberFormat.getInstance();
    	formatter.setMaximumFractionDigits(1);
    	formatter.setMinimumFractionDigits(1);
    	
    	// Zero decimals for the rank and the counts, so position 4 shows rank "5".
    	NumberFormat formatter2 = NumberFormat.getInstance();
    	formatter2.setMaximumFractionDigits(0);
    	formatter2.setMinimumFractionDigits(0);
        
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // This row layout is shared with the manager and transfer adapters, so its view ids
            // must stay the same for all three.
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
        
        holder.pos.setText(formatter2.format(position+1));
        holder.name.setText(teams.get(position).getName());
        // Reset on every bind so a recycled row always shows the optional column empty for teams.
        holder.stat_opcional.setText("");
        
        // The final else covers option 3 and any value not matched above.
        if (statOpt == 0)
        	holder.stat.setText(formatter.format(teams.get(position).getAllTransferIn()) + "M");
        else if (statOpt == 1)
        	holder.stat.setText(formatter.format(teams.get(position).getAllTransferOut()) + "M");
        else if (statOpt == 2)
        	holder.stat.setText(formatter2.format(teams.get(position).getTransfersIn()));
        else
        	holder.stat.setText(formatter2.format(teams.get(position).getTransfersOut()));
        
        return convertView;
    }

    @Override
    public long getItemId(int position){
    	
    	// Row ids are positions, not team ids, so they follow the current sort order.
    	return position;  	
    }
    
    
}
