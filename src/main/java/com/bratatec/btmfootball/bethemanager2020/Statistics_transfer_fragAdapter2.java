/*
 * Binds a pre-sorted list of managers to rows showing a rank, the manager name, a blank optional
 * column and one transfer figure. Unlike the team adapter, it expects the fragment's manager
 * options: 4 is total money spent on incoming transfers and 5 is total money from outgoing
 * transfers, both with one decimal and an "M" suffix. 6 is the number of players brought in, and 7
 * or any other value is the number of players sent out, both as whole numbers. The rank is
 * position+1, so the order comes from the caller's sort.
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

public class Statistics_transfer_fragAdapter2 extends ArrayAdapter<Manager> {
	
	private final Context context;
	/**
	 * Shared with the ArrayAdapter superclass and read directly by getCount and getView.
	 */
	private ArrayList<Manager> managers;
	private int statOpt;

    public Statistics_transfer_fragAdapter2(Context context, ArrayList<Manager>st, int opt) {
        super(context, 0, st);
        this.context = context;
        this.managers = st;
        this.statOpt = opt;
    }

    @Override
    public int getCount() {
        return managers.size();
    }

    /**
     * Caches the row's four TextViews in the view tag so recycled rows skip findViewById.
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
    	
    	// Here the unsuffixed formatter is the whole-number one, the reverse of the team adapter,
    	// so position 0 prints rank "1" and 14 players prints "14".
    	NumberFormat formatter = NumberFormat.getInstance();
    	formatter.setMaximumFractionDigits(0);
    	formatter.setMinimumFractionDigits(0);
    	
    	// One fixed decimal for money, so 7.25 million prints as "7.3M" or "7.2M" depending on the
    	// formatter's rounding, and 8 prints as "8.0M".
    	NumberFormat formatter1 = NumberFormat.getInstance();
    	formatter1.setMaximumFractionDigits(1);
    	formatter1.setMinimumFractionDigits(1);
        
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Uses the same row layout and view ids as the team and transfer adapters.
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
        holder.name.setText(managers.get(position).getName());
        // Manager rows never fill the optional column, and clearing it on each bind keeps recycled
        // rows blank.
        holder.stat_opcional.setText("");
        
        // The option values match the fragment's own numbering, so 4 to 7 are tested here rather
        // than 0 to 3; anything else shows players out.
        if (statOpt == 4)
        	holder.stat.setText(formatter1.format(managers.get(position).getAllTransferIn()) + "M");
        else if (statOpt == 5)
        	holder.stat.setText(formatter1.format(managers.get(position).getAllTransferOut()) + "M");
        else if (statOpt == 6)
        	holder.stat.setText(formatter.format(managers.get(position).getN_playersIn()));
        else
        	holder.stat.setText(formatter.format(managers.get(position).getN_playersOut()));
        
        return convertView;
    }

    @Override
    public long getItemId(int position){
    	
    	// Row ids are positions, so they depend on the current sort.
    	return position;  	
    }
    
    
}
