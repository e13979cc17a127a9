/*
 * Shows a ranked list of transfers, capped at the first 100, where each row gives the rank, the
 * player's name, the name of the team the player moved to and the transfer value. Team and player
 * names are loaded once into id-to-name maps when the adapter is built, so getView only does map
 * lookups. Rows are recycled through a holder stored as the view tag.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class StatsTransferAdapter extends ArrayAdapter<TransferRecord> {

    private final Context context;
    @SuppressLint("UseSparseArrays")
    private HashMap<Integer, String> teamNames = new HashMap<>();
    @SuppressLint("UseSparseArrays")
    private HashMap<Integer, String> playerNames = new HashMap<>();
    /**
     * Points at the same list handed to the superclass, so rows and ranks follow whatever order
     * the caller put the records in.
     */
    private ArrayList<TransferRecord> items = new ArrayList<>();

    public StatsTransferAdapter(Context context, ArrayList<TransferRecord> values) {
        super(context, 0, values);
        this.context = context;
        this.items = values;

        TeamDatabase myDB = new TeamDatabase(context);
        teamNames = myDB.getTeamNames();
        myDB.close();

        PlayerDatabase myDB2 = new PlayerDatabase(context);
        playerNames = myDB2.getPlayerNamesById();
        myDB2.close();
    }

    @Override
    public int getCount() {
        // Caps the rows at 100: with 250 records the list shows ranks 1 to 100 only, and with 40
        // records it shows all 40.
        if(items.size()<100) return items.size();
        else return 100;
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View rowView;
        StatsRowHolder holder;

        // A default-locale formatter with no fraction digits is used for both the rank and the
        // transfer value, so values show as whole numbers with the locale's grouping separators.
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(0);
        nf.setMinimumFractionDigits(0);

        if(convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.fragment_statistics_transfer_frag_listview, parent, false);

            holder = new StatsRowHolder();
            holder.rank = rowView.findViewById(R.id.stats_transfers_rank);
            holder.name = rowView.findViewById(R.id.stats_transfers_name);
            holder.resultOptional = rowView.findViewById(R.id.stats_transfers_result_optional);
            holder.result = rowView.findViewById(R.id.stats_transfers_result);

            rowView.setTag(holder);
        } else {
            rowView = convertView;
            holder = (StatsRowHolder) rowView.getTag();
        }

        // Rank is one-based, so position 0 shows 1.
        holder.rank.setText(nf.format(position + 1));
        holder.resultOptional.setText(teamNames.get(items.get(position).getNewTeamID()));
        holder.name.setText(playerNames.get(items.get(position).getPlayerID()));
        holder.result.setText(nf.format(items.get(position).getTransferValue()));

        return rowView;
    }

    private class StatsRowHolder {			// holder class
        TextView rank;
        TextView name;
        TextView resultOptional;
        TextView result;
    }
}
