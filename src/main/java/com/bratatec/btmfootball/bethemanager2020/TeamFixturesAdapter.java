/*
 * Renders one team's fixture list, with every row seen from the team whose id was passed in. The
 * opponent is whichever side is not teamId, and the venue reads home or away to match. A coloured
 * ball marks a win, draw, loss or unplayed match from that team's side. Rows reuse a
 * TeamFixtureHolder stored in the tag, and the score always prints home goals first, whichever
 * side the team played on.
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

public class TeamFixturesAdapter extends ArrayAdapter<SeasonStanding> {
    private final Context context;
    /**
     * Replaced by the constructor with the same list given to the super constructor.
     */
    private ArrayList<SeasonStanding> fixtures = new ArrayList<>();
    @SuppressLint("UseSparseArrays")
    private  HashMap<Integer, String> teamNames = new HashMap<>();
    /**
     * A row whose home id equals this value is drawn as a home match, and any other row is drawn
     * as an away match.
     */
    private int teamId;

    TeamFixturesAdapter(Context context, ArrayList<SeasonStanding>  values, HashMap<Integer, String> teamNames, int teamId) {
        super(context, 0, values);
        this.context = context;
        this.fixtures = values;
        this.teamNames = teamNames;
        this.teamId = teamId;
    }
    /**
     * An empty list produces no rows; there is no placeholder here.
     */
    public int getCount()
    {
        return fixtures.size();
    }
    /**
     * The id is the position, so ids are only stable while the list order is unchanged.
     */
    public long getItemId(int position)
    {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {

        // Whole numbers grouped by the default locale, used for the week, attendance and both
        // scores.
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(0);
        numberFormat.setMinimumFractionDigits(0);

        TeamFixtureHolder holder;
        if(convertView==null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.fragment_fixtures_team_frag_listview, parent, false);
            holder = new TeamFixtureHolder();
            holder.week = (TextView) convertView.findViewById(R.id.fixtures_listview_week);
            holder.versus = (TextView) convertView.findViewById(R.id.fixtures_listview_versus);
            holder.venue = (TextView) convertView.findViewById(R.id.fixtures_listview_where);
            holder.attendance = (TextView) convertView.findViewById(R.id.fixtures_listview_attend);
            holder.result = (TextView) convertView.findViewById(R.id.fixtures_listview_result);
            holder.ball = convertView.findViewById(R.id.fixtures_ball);

            convertView.setTag(holder);
        } else {
            holder = (TeamFixtureHolder) convertView.getTag();
        }

        holder.week.setText(numberFormat.format(fixtures.get(position).getWeek()));

        if (fixtures.get(position).getId_home() == teamId) {
            // Fixtures whose division is 99 get the cup4 string appended to the opponent's name.
            if (fixtures.get(position).getDivision() == 99) {
                holder.versus.setText(teamNames.get(fixtures.get(position).getId_away()) + context.getResources().getString(R.string.cup4));
            } else {
                holder.versus.setText(teamNames.get(fixtures.get(position).getId_away()));
            }
            holder.venue.setText(context.getResources().getString(R.string.home));

            // For the home side, a win needs more home goals: 2-1 gives dark green, 1-1 gives the
            // sub colour and 0-2 gives red.
            if (fixtures.get(position).isDone()) {
                if (fixtures.get(position).getGoalsHome() > fixtures.get(position).getGoalsAway()) {
                    holder.ball.setBackground(context.getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else if (fixtures.get(position).getGoalsHome() == fixtures.get(position).getGoalsAway()) {
                    holder.ball.setBackground(context.getResources().getDrawable(R.drawable.circletextview_32dp_sub));
                } else {
                    holder.ball.setBackground(context.getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }
            } else {
                // Every branch sets a background, so a recycled row never keeps the previous
                // fixture's colour.
                holder.ball.setBackground(context.getResources().getDrawable(R.drawable.circletextview_32dp));
            }

        } else {

            // Mirror of the home branch, with the home team as the opponent.
            if (fixtures.get(position).getDivision() == 99) {
                holder.versus.setText(teamNames.get(fixtures.get(position).getId_home()) + context.getResources().getString(R.string.cup4));
            } else {
                holder.versus.setText(teamNames.get(fixtures.get(position).getId_home()));
            }

            holder.venue.setText(context.getResources().getString(R.string.away));

            if (fixtures.get(position).isDone()) {
                // For the away side the test flips: 1-3 gives dark green and 3-1 gives red.
                if (fixtures.get(position).getGoalsHome() < fixtures.get(position).getGoalsAway()) {
                    holder.ball.setBackground(context.getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else if (fixtures.get(position).getGoalsHome() == fixtures.get(position).getGoalsAway()) {
                    holder.ball.setBackground(context.getResources().getDrawable(R.drawable.circletextview_32dp_sub));
                } else {
                    holder.ball.setBackground(context.getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }
            } else {
                holder.ball.setBackground(context.getResources().getDrawable(R.drawable.circletextview_32dp));
            }
        }

        // A team that won 1-3 away still reads "1 - 3", with the green ball showing the win.
        if (fixtures.get(position).isDone()) {
            holder.attendance.setText(numberFormat.format(fixtures.get(position).getAttendance()));
            holder.result.setText(numberFormat.format(fixtures.get(position).getGoalsHome()) + " - " + numberFormat.format(fixtures.get(position).getGoalsAway()));
        } else {
            // " - " placeholders overwrite values left by a recycled row.
            holder.attendance.setText(" - ");
            holder.result.setText(" - ");
        }

        return convertView;
    }

    /**
     * Caches one row's views. ball is a TextView used only for its background colour.
     */
    private class TeamFixtureHolder {
        TextView week;
        TextView versus;
        TextView venue;
        TextView attendance;
        TextView result;
        TextView ball;
    }

}
