/*
 * Lists a club's transfers for the finances screen, each row showing the week, the player, the
 * other club and the fee. When there are no transfers it shows one full-height placeholder row
 * instead. Player and team names come in as prebuilt id-to-name maps, and the incoming flag picks
 * which club id of each record is shown. Data rows are recycled through a holder kept as the view
 * tag.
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

public class TransferFinancesAdapter extends ArrayAdapter<TransferRecord> {

    private final Context context;
    private ArrayList<TransferRecord> items = new ArrayList<>();
    @SuppressLint("UseSparseArrays")
    private HashMap<Integer, String> playerNames = new HashMap<>();
    @SuppressLint("UseSparseArrays")
    private HashMap<Integer, String> teamNames = new HashMap<>();
    /**
     * True shows the club each player came from (old team id); false shows the club they went to
     * (new team id).
     */
    private boolean incoming;

    public TransferFinancesAdapter(Context context, ArrayList<TransferRecord> values, HashMap<Integer, String> playerNames, HashMap<Integer,
            String> teamNames, boolean incoming) {
        super(context, 0, values);
        this.context = context;
        this.items = values;
        this.playerNames = playerNames;
        this.teamNames = teamNames;
        this.incoming = incoming;
    }

    @Override
    public int getCount() {
        // Returns 1 for an empty list so getView is still called once and can draw the
        // placeholder.
        if(items.size()>0) return items.size();
        else return 1;
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View rowView;
        FinanceRowHolder holder;

        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(0);
        nf.setMinimumFractionDigits(0);

        if(items.size()>0) {
            // A recycled view with no tag is a placeholder row, which has no holder, so it is not
            // reused and a data row is inflated instead.
            if (convertView == null || convertView.getTag() == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                rowView = inflater.inflate(R.layout.fragment_finances_transfers_frag_listview, parent, false);

                holder = new FinanceRowHolder();
                holder.week = rowView.findViewById(R.id.finances_transfer_week);
                holder.player = rowView.findViewById(R.id.finances_transfer_name);
                holder.value = rowView.findViewById(R.id.finances_transfer_value);
                holder.toClub = rowView.findViewById(R.id.finances_transfer_to);

                rowView.setTag(holder);
            } else {
                rowView = convertView;
                holder = (FinanceRowHolder) rowView.getTag();
            }

            holder.week.setText(nf.format(items.get(position).getWeek()));

            if (incoming) {
                holder.toClub.setText(teamNames.get(items.get(position).getOldTeamID()));
            } else {
                holder.toClub.setText(teamNames.get(items.get(position).getNewTeamID()));
            }
            holder.player.setText(playerNames.get(items.get(position).getPlayerID()));
            holder.value.setText(nf.format(items.get(position).getTransferValue()));
        } else {
            // empty list: a single placeholder row filling the list height
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.fragment_finances_transfers_frag_listview2, parent, false);
            // getCount is 1 here, so the row takes the whole parent height: a 900-pixel list gives
            // a 900-pixel placeholder, and requestLayout applies the new height.
            rowView.getLayoutParams().height = parent.getHeight() / getCount();
            rowView.requestLayout();
        }
        return rowView;
    }

    /**
     * Caches the four text views found once at inflation so recycled rows skip findViewById.
     */
    private class FinanceRowHolder {			// holder class
        private TextView week;
        private TextView player;
        private TextView toClub;
        private TextView value;
    }
}
