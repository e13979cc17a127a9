/*
 * Lists players as rows showing position, name, market value in millions and a five-icon star
 * rating, and filters them by a name query that ignores accents and letter case. The adapter holds
 * two lists: players, which getCount, getItem and getView read, and mStringFilterList, the
 * constructor's list, which every filter pass searches. ValueFilter builds a list of matching
 * copies on a worker thread. publishResults then swaps that list into players and refreshes the
 * view, and an empty query restores the constructor's list.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.text.Normalizer;
import java.text.NumberFormat;
import java.util.ArrayList;

public class Market_search_fragAdapter_child1 extends ArrayAdapter<Player> implements Filterable {

    /**
     * Rows currently displayed. Each filter result replaces this list, so row positions always
     * refer to it and not to the constructor's list.
     */
    private ArrayList<Player> players;
    private final Context context;
    private ValueFilter valueFilter;
    /**
     * Searched by every filter pass and never reassigned, so each query starts from the full list;
     * "ma" typed after "mar" can find names that the "mar" result no longer held.
     */
    private ArrayList<Player> mStringFilterList;

    /**
     * Both fields start as the same list object, so until the first filter result arrives they are
     * one list.
     */
    Market_search_fragAdapter_child1(Context context,
                   ArrayList<Player> players) {
        super(context, 0, players);
        this.context = context;
        this.players = players;
        this.mStringFilterList = players;
    }

    @Override
    public int getCount() {

        // Counts the displayed list, so after filtering the ListView sees only the matches.
        return players.size();
    }

    @Override
    public Player getItem(int position) {

        return players.get(position);
    }

    private class ViewHolder {
        TextView pos;
        TextView name;
        TextView overall;
        TextView value;
        TextView bt_next;
    }

    @Override
    public Filter getFilter() {
        // Created on first request and then reused for all later queries.
        if(valueFilter==null) {

            valueFilter=new ValueFilter();
        }

        return valueFilter;
    }

    static String removeDiacriticalMarks(String string) {
        // NFD splits each accented letter into a base letter plus combining marks, which the regex
        // then deletes; "José" becomes "Jose".
        return Normalizer.normalize(string, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
    }

    private class ValueFilter extends Filter {

        //Invoked in a worker thread to filter the data according to the constraint.
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results=new FilterResults();
            // A null or empty constraint skips the search and returns the source list itself
            // rather than a copy.
            if(constraint!=null && constraint.length()>0){
                ArrayList<Player> filterList=new ArrayList<Player>();
                for (int i = 0; i < mStringFilterList.size(); i++) {

                    // Both the stored name and the query have their accents stripped and are
                    // upper-cased before comparing.
                    String name_no_bar = removeDiacriticalMarks(mStringFilterList.get(i).getName());

                    // Substring test, so the query "ose" matches "José Silva". The query is
                    // normalized again for each player.
                    if ((name_no_bar.toUpperCase()).contains(removeDiacriticalMarks(constraint.toString()).toUpperCase()))  {


                            // Each match is copied into a new Player built from eight fields, so
                            // the filtered list holds separate objects.
                            Player pl = new Player(mStringFilterList.get(i).getId(), mStringFilterList.get(i).getSquadNumber(),mStringFilterList.get(i).getName(),
                                    mStringFilterList.get(i).getPositionCode(),mStringFilterList.get(i).getSide(),mStringFilterList.get(i).getStars(),mStringFilterList.get(i).getMarketValue(),
                                    mStringFilterList.get(i).getSalary());
                            filterList.add(pl);

                    }
                }
                results.count = filterList.size();
                results.values = filterList;
            }else{
                results.count = mStringFilterList.size();
                results.values = mStringFilterList;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // Runs on the UI thread after performFiltering. The cast holds because both branches
            // store an ArrayList<Player>.
            players = (ArrayList<Player>)results.values;
            notifyDataSetChanged();
        }

    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids shift whenever the filter changes the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // The typeface is loaded from assets on every getView call, once for each bound row.
        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");

        // Exactly one fractional digit; the grouping and decimal separators follow the default
        // locale.
        NumberFormat df2 = NumberFormat.getInstance();
        df2.setMaximumFractionDigits(1);
        df2.setMinimumFractionDigits(1);

        // Recycled rows reuse the ViewHolder stored in their tag, which avoids repeating the
        // findViewById lookups.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.activity_squadplayers_listview,
                    parent, false);
            holder = new ViewHolder();

            holder.pos = convertView
                    .findViewById(R.id.squad_listview_pos);
            holder.name = convertView
                    .findViewById(R.id.squad_listview_name);
            holder.value = convertView
                    .findViewById(R.id.squad_listview_value);
            holder.overall = convertView
                    .findViewById(R.id.squad_listview_overall);
            holder.bt_next = convertView
                    .findViewById(R.id.squad_listview_button);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String fas_empty_star = context.getString(R.string.font_awesome_empty_stars_icon);
        String fas_full_star = context.getString(R.string.font_awesome_full_stars_icon);
        String fas_half_star = context.getString(R.string.font_awesome_half_stars_icon);
        String fas_right_arrow = context.getString(R.string.font_awesome_rightarrow_icon);

        // Divides by 1,000,000 as a double: 2,500,000 shows as "2.5M" and 12,340,000 as "12.3M".
        holder.value.setText(df2.format(players.get(position).getValor()/1000000.)+"M");

        holder.overall.setTypeface(myTypeface);
        holder.bt_next.setTypeface(myTypeface);

        // Stars map to five icons in the order full, half, empty: 3 gives three full and two
        // empty, and 3.5 gives three full, one half and one empty. A value outside the nine listed
        // cases leaves the text as it was before.
        if (players.get(position).getStars() == 1) {
            holder.overall.setText(fas_full_star + fas_empty_star + fas_empty_star + fas_empty_star + fas_empty_star);
        } else if (players.get(position).getStars() == 2) {
            holder.overall.setText(fas_full_star + fas_full_star + fas_empty_star + fas_empty_star + fas_empty_star);
        } else if (players.get(position).getStars() == 3) {
            holder.overall.setText(fas_full_star + fas_full_star + fas_full_star + fas_empty_star + fas_empty_star);
        } else if (players.get(position).getStars() == 4) {
            holder.overall.setText(fas_full_star + fas_full_star + fas_full_star + fas_full_star + fas_empty_star);
        } else if (players.get(position).getStars() == 5) {
            holder.overall.setText(fas_full_star + fas_full_star + fas_full_star + fas_full_star + fas_full_star);
        }else if (players.get(position).getStars() == (float)1.5) {
            holder.overall.setText(fas_full_star +fas_half_star+ fas_empty_star + fas_empty_star + fas_empty_star);
        }else if (players.get(position).getStars() == (float)2.5) {
            holder.overall.setText(fas_full_star + fas_full_star + fas_half_star + fas_empty_star + fas_empty_star);
        }else if (players.get(position).getStars() == (float)3.5) {
            holder.overall.setText(fas_full_star + fas_full_star + fas_full_star + fas_half_star + fas_empty_star);
        }else if (players.get(position).getStars() == (float)4.5) {
            holder.overall.setText(fas_full_star + fas_full_star + fas_full_star + fas_full_star + fas_half_star);
        }

        // The position abbreviation is produced by the Player itself, using the adapter's context.
        holder.pos.setText(players.get(position).getPosicao_description_resume(getContext()));
        holder.name.setText(players.get(position).getName());
        // The arrow glyph shows as an icon because bt_next was given the font-awesome typeface
        // above.
        holder.bt_next.setText(fas_right_arrow);

        return convertView;
    }

}
