/*
 * Lists transfer offers as rows showing a direction arrow, the player's position, name and offer
 * value. When the user's team is the buyer the arrow is a green right arrow; otherwise it is a red
 * left arrow. With no transfers, one full-height placeholder is shown, and its layout depends on
 * the current week read through SQLHandler_info.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class Marketplace_mainAdapter extends ArrayAdapter<TransferOffer> {
    
    private ArrayList<TransferOffer> transfers;
    private final Context context;
    private HashMap<Integer, String> playersNames;
    private int id_user;
    /**
     * Read at the same index as transfers, so it must be in the same order and at least as long.
     */
    private ArrayList<Player> players;
    
    Marketplace_mainAdapter(Context context,
                             ArrayList<TransferOffer> transfers, HashMap<Integer, String> playersNames,
                             int id_user,
                             ArrayList<Player> players) {
        super(context, 0, transfers);
        this.context = context;
        this.transfers = transfers;
        this.playersNames = playersNames;
        this.id_user = id_user;
        this.players = players;
    }
    
    @Override
    public int getCount() {
        
        if(transfers.size()>0){
            return transfers.size();
        }
        
        // Reports one row for an empty list, and getView fills it with the placeholder.
        return 1;
    }
    
    private class ViewHolder {
        TextView arrow;
        TextView pos;
        TextView name;
        TextView value;
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        
        ViewHolder holder;
        
        NumberFormat df = NumberFormat.getInstance();
        df.setMaximumFractionDigits(0);
        df.setMinimumFractionDigits(0);
        
        // The typeface is loaded from assets on every getView call.
        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
        
        
        if (transfers.size() > 0) {
            
            // Also inflates when the recycled view carries no ViewHolder tag, as happens with a
            // placeholder row, which is inflated without a tag.
            if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.activity_marketplace_listview, parent, false);
                holder = new ViewHolder();
                
                holder.arrow = convertView.findViewById(R.id.marketplace_arrow);
                holder.name = convertView.findViewById(R.id.marketplace_name);
                holder.pos = convertView.findViewById(R.id.marketplace_circle);
                holder.value = convertView.findViewById(R.id.marketplace_value);
                
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            
            
            holder.arrow.setTypeface(myTypeface);
            
            // The user's team is the buyer here, so the row is an incoming player.
            if(transfers.get(position).getId_team_buyer()==id_user){
                holder.arrow.setText(context.getString(R.string.font_awesome_rightarrow_icon_long));
                holder.arrow.setTextColor(ContextCompat.getColor(context, R.color.ball_darkgreen));
            }
            else{
                holder.arrow.setText(context.getString(R.string.font_awesome_leftarrow_icon_long));
                holder.arrow.setTextColor(ContextCompat.getColor(context, R.color.ball_red));
                
            }
            
            // The position text comes from players at the same index, while the name is looked up
            // by the transfer's player id.
            holder.pos.setText(players.get(position).getPosicao_description_resume(context));
            holder.name.setText(playersNames.get(transfers.get(position).getId_player()));
            // The offer value is shown as a whole number with locale grouping.
            holder.value.setText(df.format(transfers.get(position).getofferValue()));
            
        }
        
        else{
            //CASO NÃO EXISTA TRANSFERENCIAS EM CURSO
    
            SQLHandler_info sqlManager2 = new SQLHandler_info(context);
            // The current week is read from the database each time the placeholder is bound.
            int actualWeek = sqlManager2.getWeek();
            sqlManager2.close();
    
            // Weeks above 14 use notransfer2, weeks 2 to 13 use notransfer1, and week 14 or week 1
            // and below use notransfer3; week 14 therefore shows notransfer3.
            if(actualWeek>14){
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.activity_marketplace_main_listview_notransfer2, parent, false);
                // getCount is 1 on this path, so the row takes the parent's full height.
                convertView.getLayoutParams().height = parent.getHeight()/getCount(); convertView.requestLayout();
            }
            else if(actualWeek>1 && actualWeek != 14){
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.activity_marketplace_main_listview_notransfer1, parent, false);
                convertView.getLayoutParams().height = parent.getHeight()/getCount(); convertView.requestLayout();
            }
            else{
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.activity_marketplace_main_listview_notransfer3, parent, false);
                convertView.getLayoutParams().height = parent.getHeight()/getCount(); convertView.requestLayout();
            }
        }
        
        return convertView;
    }
}
