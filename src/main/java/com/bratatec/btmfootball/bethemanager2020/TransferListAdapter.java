/*
 * Renders each TransferRecord as a list row showing the player, the old team, the new team, the
 * transfer value and an arrow glyph. Player and team names come from the two id-keyed maps passed
 * in. The value is formatted as a whole number, and the arrow text is drawn with a font from the
 * app's assets. Rows reuse recycled views through a holder kept in the view's tag.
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

public class TransferListAdapter extends ArrayAdapter<TransferRecord> {

    private ArrayList<TransferRecord> transfers;
    private HashMap<Integer, String> teamNames;
    private HashMap<Integer, String> playerNames;
    private final Context context;

    TransferListAdapter(Context context, ArrayList<TransferRecord> transfers, HashMap<Integer, String> teamNames, HashMap<Integer, String> playerNames) {
        super(context, 0, transfers);
        this.context = context;
        this.transfers = transfers;
        this.teamNames = teamNames;
        this.playerNames = playerNames;
    }


    @Override
    public int getCount() {
        // An empty transfer list gives zero rows. There is no placeholder row.
        return transfers.size();

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TransferViewHolder viewHolder;


        // Formats using the default locale's grouping with no fraction digits, so 1500000 shows as
        // "1,500,000" in a US English locale.
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(0);
        nf.setMinimumFractionDigits(0);

        // The typeface is loaded from the asset file on every getView call.
        Typeface fontAwesomeFont = Typeface.createFromAsset(context.getAssets(),// Font is
                "fontawesome-webfont.ttf");// located in the assets

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.activity_pre_match_after_market2_listview, parent, false);

            viewHolder = new TransferViewHolder();

            viewHolder.playerView = (TextView) convertView.findViewById(R.id.aftertranferplayer);
            viewHolder.arrowView = (TextView) convertView.findViewById(R.id.aftertransfer_arrow);
            viewHolder.toView = (TextView) convertView.findViewById(R.id.aftertransferto);
            viewHolder.fromView = (TextView) convertView.findViewById(R.id.aftertranferfrom);
            viewHolder.valueView = (TextView) convertView.findViewById(R.id.aftertransfer_transfervalue);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TransferViewHolder) convertView.getTag();
        }

        // The font is set on every bind, so the arrow string resource, drawn as a glyph of that
        // font, shows correctly on new and recycled rows alike.
        viewHolder.arrowView.setTypeface(fontAwesomeFont);
        // An id missing from playerNames gives null, and TextView shows null as empty text. The
        // same holds for the team lookups below.
        viewHolder.playerView.setText(playerNames.get(transfers.get(position).getPlayerID()));
        viewHolder.valueView.setText(nf.format(transfers.get(position).getTransferValue()));
        viewHolder.fromView.setText(teamNames.get(transfers.get(position).getOldTeamID()));
        viewHolder.toView.setText(teamNames.get(transfers.get(position).getNewTeamID()));
        viewHolder.arrowView.setText(context.getResources().getString(R.string.font_awesome_rightarrow_icon_long));

        return convertView;
    }


    /**
     * Caches the five text views of a transfer row so recycled rows skip findViewById.
     */
    private class TransferViewHolder {
        TextView arrowView, playerView, valueView, toView, fromView;
    }
}
