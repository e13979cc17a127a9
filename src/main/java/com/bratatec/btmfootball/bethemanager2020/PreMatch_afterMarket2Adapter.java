/*
 * Lists completed transfers, one row per TransferRecord. A row shows the player's name, the old
 * and new team names looked up by id in two maps, a right-arrow glyph, and the transfer fee. The
 * arrow is a string resource rendered with an icon font loaded from the app assets, so it draws as
 * a glyph rather than as plain characters. Rows are recycled through a ViewHolder stored as the
 * view tag.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class PreMatch_afterMarket2Adapter extends ArrayAdapter<TransferRecord> {

    private  ArrayList<TransferRecord> transfers;
    private  HashMap<Integer, String> playerNames;
    private HashMap<Integer, String> teamNames;
    private final Context context;

    /**
     * Passes 0 as the layout resource because getView inflates its own row layout.
     */
    PreMatch_afterMarket2Adapter(Context context, ArrayList<TransferRecord> transfers, HashMap<Integer, String> teamNames, HashMap<Integer, String> playerNames){
        super(context,0, transfers);
        this.context = context;
        this.transfers = transfers;
        this.teamNames = teamNames;
        this.playerNames = playerNames;
    }


    @Override
    public int getCount() {
        // No placeholder row: an empty transfer list shows nothing.
        return transfers.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private class ViewHolder{
        TextView name, arrow, transferto, transferfrom, transferValue;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // No fraction digits with locale grouping, e.g. a fee of 2500000 shows as 2,500,000 in an
        // English locale.
        NumberFormat myFormat = NumberFormat.getInstance();
        myFormat.setMaximumFractionDigits(0);
        myFormat.setMinimumFractionDigits(0);

        // Loads the icon font from the assets file on every getView call; createFromAsset throws a
        // RuntimeException if that file is absent.
        final Typeface font = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");


        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.activity_pre_match_after_market2_listview, parent, false);

            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.aftertranferplayer);
            holder.arrow = (TextView) convertView.findViewById(R.id.aftertransfer_arrow);
            holder.transferto = (TextView) convertView.findViewById(R.id.aftertransferto);
            holder.transferfrom = (TextView) convertView.findViewById(R.id.aftertranferfrom);
            holder.transferValue = (TextView) convertView.findViewById(R.id.aftertransfer_transfervalue);



            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        // The typeface is applied on every bind, whether the row is new or recycled, so the arrow
        // text at the end of getView always renders as an icon glyph.
        holder.arrow.setTypeface(font);


        holder.name.setText(playerNames.get(transfers.get(position).getPlayerID()));
        holder.transferValue.setText(myFormat.format(transfers.get(position).getTransferValue()));
        // Old and new team names come from the same id-to-name map, keyed by the record's old and
        // new team ids.
        holder.transferfrom.setText(teamNames.get(transfers.get(position).getOldTeamID()));
        holder.transferto.setText(teamNames.get(transfers.get(position).getNewTeamID()));
        holder.arrow.setText(context.getResources().getString(R.string.font_awesome_rightarrow_icon_long));







        return convertView;
    }


}
