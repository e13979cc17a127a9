/*
 * Shows one team's fixtures as list rows, seen from the side of the team whose id is passed in.
 * getView inflates a row layout only when no recycled view is given, and keeps its six text views
 * in a ViewHolder stored as the row's tag. On every call it rewrites week, opponent, home or away,
 * result colour, attendance and score from the Result at that position. Opponent names are looked
 * up by team id, and a division value of 99 adds an extra string resource after the name.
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
import java.util.HashMap;

//-------------------------------------------------------
//	Fixtures team Page
//		Auxiliary class to 	fill listview


public class Fixtures_team_fragAdapter extends ArrayAdapter<Result> {

    /**
     * Id of the team whose viewpoint is used; every row compares it with the home id to pick the
     * opponent, the home/away label and which side's goals count as a win.
     */
    private int team_id;
    private final Context context;
    private ArrayList<Result> results = new ArrayList<Result>();
    /**
     * Opponent names keyed by team id; an id with no entry makes get return null.
     */
    private HashMap<Integer, String> teamNames = new HashMap<>();

    Fixtures_team_fragAdapter(Context context, ArrayList<Result> fixtures, HashMap<Integer, String> names,int id) {
        super(context, 0, fixtures);
        this.context = context;
        // Stores the caller's list reference itself, so getCount and getView read whatever that
        // list holds when the view is redrawn.
        this.results = fixtures;
        this.teamNames = names;
        this.team_id = id;
    }

    public int getCount() {
        // Get number of cells
        return results.size();
    }

    /**
     * The row position doubles as the item id, so ids follow list order rather than the match.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // create a new "Holder" with subviews
        NumberFormat df1 = NumberFormat.getInstance();
        // Whole numbers only, with the default locale's grouping; for example an attendance of
        // 12345 shows as "12,345" in a locale that groups with commas. A new formatter is built on
        // each getView call.
        df1.setMaximumFractionDigits(0);
        df1.setMinimumFractionDigits(0);

        View row = convertView;

        // reuse views
        if (convertView == null) {
            // Inflate and look up the sub-views only for a new row; recycled rows reuse the holder
            // from their tag, which skips the findViewById calls.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // attachToRoot is false because the list view adds the returned row itself.
            row = inflater.inflate(R.layout.fragment_fixtures_team_frag_listview, parent, false);
            // cria um holder
            holder = new ViewHolder();
            holder.week =  row.findViewById(R.id.fixtures_listview_week);
            holder.versus = row.findViewById(R.id.fixtures_listview_versus);
            holder.where =  row.findViewById(R.id.fixtures_listview_where);
            holder.attend = row.findViewById(R.id.fixtures_listview_attend);
            holder.result = row.findViewById(R.id.fixtures_listview_result);
            holder.ball   = row.findViewById(R.id.fixtures_ball);

            // set as tag
            row.setTag(holder);

        } else {
            // recicla a view
            holder = (ViewHolder) row.getTag();
        }
        
        holder.week.setText(df1.format(results.get(position).getWeek()));

        // Home case: the opponent is the away team, and the home goals must be higher for a win.
        if(results.get(position).getId_home() == team_id ){
            // Division 99 marks a match whose opponent name gets the extra cup4 text appended.
            if(results.get(position).getDivision() == 99)
                holder.versus.setText(teamNames.get(results.get(position).getId_away())+ context.getResources().getString(R.string.cup4));
            else
                holder.versus.setText(teamNames.get(results.get(position).getId_away()));
            holder.where.setText(context.getResources().getString(R.string.home));
            if(results.get(position).isDone()) {
                // At home, 2-1 gives the dark green circle, 1-1 the sub circle and 0-1 the red
                // one.
                if (results.get(position).getGoalsHome() > results.get(position).getGoalsAway())
                    holder.ball.setBackground(context.getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                else if (results.get(position).getGoalsHome() == results.get(position).getGoalsAway())
                    holder.ball.setBackground(context.getResources().getDrawable(R.drawable.circletextview_32dp_sub));
                else
                    holder.ball.setBackground(context.getResources().getDrawable(R.drawable.circletextview_32dp_red));
            }
            else{
                // An unplayed match always gets the plain circle, so a recycled row never keeps an
                // old result colour.
                holder.ball.setBackground(context.getResources().getDrawable(R.drawable.circletextview_32dp));
            }

        }
        else{
            // Away case, mirrored: the opponent is the home team, and a win needs fewer home
            // goals, so 1-3 is dark green.
            if(results.get(position).getDivision() == 99)
                holder.versus.setText(teamNames.get(results.get(position).getId_home())+ context.getResources().getString(R.string.cup4));
            else
                holder.versus.setText(teamNames.get(results.get(position).getId_home()));
            holder.where.setText(context.getResources().getString(R.string.away));
            if(results.get(position).isDone()) {
                if (results.get(position).getGoalsHome() < results.get(position).getGoalsAway())
                    holder.ball.setBackground(context.getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                else if (results.get(position).getGoalsHome() == results.get(position).getGoalsAway())
                    holder.ball.setBackground(context.getResources().getDrawable(R.drawable.circletextview_32dp_sub));
                else
                    holder.ball.setBackground(context.getResources().getDrawable(R.drawable.circletextview_32dp_red));
            }
            else{
                holder.ball.setBackground(context.getResources().getDrawable(R.drawable.circletextview_32dp));
            }
        }
        // The score is always written home goals first, whichever side the followed team played
        // on.
        if(results.get(position).isDone()){
            holder.attend.setText(df1.format(results.get(position).getAttendance()));
            holder.result.setText(df1.format(results.get(position).getGoalsHome()) +" - "+ df1.format(results.get(position).getGoalsAway()));
        }
        else{
            // Unplayed matches show " - " in both fields, which also overwrites any text left in a
            // recycled row.
            holder.attend.setText(" - ");
            holder.result.setText(" - ");
        }


        return row;
    }

    // classe "fixa" que é copiada para cada cell da lista
    private class ViewHolder {

        TextView week;

        TextView versus;

        TextView where;

        TextView attend;

        TextView result;

        /**
         * TextView whose background circle shows win, draw, loss or not played; its text is never
         * set here.
         */
        TextView ball;

    }
}
