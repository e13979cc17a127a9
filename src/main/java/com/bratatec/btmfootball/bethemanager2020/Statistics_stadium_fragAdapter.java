/*
 * Binds a list of Stadium objects to list rows that show a rank, the stadium name and one
 * statistic. The option given at construction picks the statistic: 0 shows
 * getMedia_assistencia_season and 1 shows getLotacao_max, both as whole numbers; any other value
 * shows getPercentFull with one decimal and a "%" sign. The rank is simply position+1, so the list
 * must already be sorted by the caller. Row views are recycled through a ViewHolder stored in each
 * view's tag.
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

public class Statistics_stadium_fragAdapter extends ArrayAdapter<Stadium> {
	
	private final Context context;
	/**
	 * The same list passed to the ArrayAdapter superclass, read directly in getView and getCount.
	 */
	private ArrayList<Stadium> stadiums;
	private int statOpt;

    public Statistics_stadium_fragAdapter(Context context, ArrayList<Stadium>st, int opt) {
        super(context, 0, st);
        this.context = context;
        this.stadiums = st;
        this.statOpt = opt; 
    }

    @Override
    public int getCount() {
        return stadiums.size();
    }

    /**
     * Caches the row's three TextViews in the view tag, so recycled rows skip findViewById.
     */
    private class ViewHolder {
        TextView pos;
        TextView name;
        TextView stat;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	
    	ViewHolder holder = null;
    	
    	// Built on every getView call with the default locale. With zero fraction digits, 45000
    	// prints as "45,000" in an English locale and the rank for position 0 prints as "1".
    	NumberFormat formatter = NumberFormat.getInstance();
    	formatter.setMaximumFractionDigits(0);
    	formatter.setMinimumFractionDigits(0);
    	
    	// One fixed decimal for percentages, so 87.46 prints as "87.5" and 90 prints as "90.0".
    	NumberFormat formatter1 = NumberFormat.getInstance();
    	formatter1.setMaximumFractionDigits(1);
    	formatter1.setMinimumFractionDigits(1);
    	
        // Inflates a row only when the ListView offers no recycled view; otherwise the cached
        // holder is reused.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.fragment_statistics_stadium_listview, parent, false);
            
            holder = new ViewHolder();
            
            holder.pos = (TextView) convertView.findViewById(R.id.stats_stadiums_rank);
            holder.name = (TextView) convertView.findViewById(R.id.stats_stadiums_name);
            holder.stat = (TextView) convertView.findViewById(R.id.stats_stadiums_result);
            
            convertView.setTag(holder);
        }else{
        	holder = (ViewHolder) convertView.getTag();
        }
        
        holder.pos.setText(formatter.format(position+1));
        holder.name.setText(stadiums.get(position).getName());
        
        // Every branch overwrites stat text, so a recycled row never keeps a previous value.
        if (statOpt == 0)
        	holder.stat.setText(formatter.format(stadiums.get(position).getMedia_assistencia_season()));
        else if (statOpt == 1)
        	holder.stat.setText(formatter.format(stadiums.get(position).getLotacao_max()));
        else
        	holder.stat.setText(formatter1.format(stadiums.get(position).getPercentFull()) + "%");
        
        return convertView;
    }

    @Override
    public long getItemId(int position){
    	
    	// Row ids are positions, so an id changes when the list is re-sorted.
    	return position;  	
    }
}
