/*
 * Turns a list of ManagerProfile entries into ranked stadium statistic rows, each showing
 * position, name and one figure chosen by statType. Row views are recycled through a view holder
 * stored in each row's tag.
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

public class StadiumStatsAdapter extends ArrayAdapter<ManagerProfile> {

    private class StadiumViewHolder{
        TextView rankView;
        TextView nameView;
        TextView resultView;
    }

    private final Context context;
    private ArrayList<ManagerProfile> items;
    /**
     * 0 shows average attendance, 1 shows capacity, and any other value shows the percentage full.
     */
    private int statType;

    @Override
    public int getCount() {
        // Counts the list held here, which is the same list object given to the constructor.
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View viewTwo = convertView;
        StadiumStatsAdapter.StadiumViewHolder holder;
        // Both formats use the device's default locale. The whole-number format prints 12345 as
        // 12,345 in an English locale. The one-digit format always shows one decimal, so 92
        // becomes 92.0.
        final NumberFormat nfrZeroDigit = NumberFormat.getInstance ();
        nfrZeroDigit.setMaximumFractionDigits(0);
        nfrZeroDigit.setMinimumFractionDigits(0);
        final NumberFormat nfrOneDigit = NumberFormat.getInstance ();
        nfrOneDigit.setMaximumFractionDigits(1);
        nfrOneDigit.setMinimumFractionDigits(1);

        // A null convertView means no recycled row is available, so a new row is inflated and its
        // TextViews are cached in its tag; otherwise the cached holder is reused.
        if(viewTwo == null){
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            viewTwo = inflater.inflate(R.layout.fragment_statistics_stadium_listview, parent, false);

            holder = new StadiumStatsAdapter.StadiumViewHolder();
            holder.rankView = (TextView) viewTwo.findViewById(R.id.stats_stadiums_rank);
            holder.nameView = (TextView) viewTwo.findViewById(R.id.stats_stadiums_name);
            holder.resultView = (TextView) viewTwo.findViewById(R.id.stats_stadiums_result);

            viewTwo.setTag(holder);
        }
        else {
            holder = (StadiumStatsAdapter.StadiumViewHolder) viewTwo.getTag();
        }

        // Rank is position plus one, so the first item shows 1; the order of the list is the
        // ranking displayed.
        holder.rankView.setText(nfrZeroDigit.format(position + 1));
        holder.nameView.setText(items.get(position).getName());
        if (statType == 0) {
            holder.resultView.setText(nfrZeroDigit.format(items.get(position).getAverageAttendance()));
        } else if (statType == 1) {
            holder.resultView.setText(nfrZeroDigit.format(items.get(position).getCapacity()));
        } else {
            holder.resultView.setText(nfrOneDigit.format(items.get(position).getPercentFull()) + "%");
        }
        return viewTwo;
    }

    public StadiumStatsAdapter(Context context, ArrayList<ManagerProfile> items, int statType) {
        super(context, 0, items);
        this.context = context;
        this.items = items;
        this.statType = statType;
    }
}
