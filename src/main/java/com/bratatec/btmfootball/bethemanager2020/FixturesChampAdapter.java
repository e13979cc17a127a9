/*
 * Supplies the rows of a paged fixtures list, one home-versus-away match per row, taken from a
 * shared list of SeasonStanding entries. Each getView call turns its on-screen position into an
 * index in the whole list using the page number fixed at construction. It then looks both teams up
 * in the id-to-Team map and fills in the names, the tinted badges, and either the score and
 * attendance or placeholders. The map is shared with the caller: when it is empty during a getView
 * call, loadTeams refills it from TeamDatabase before the row is drawn, so later rows and the
 * caller see the loaded teams. Row views are recycled through a ViewHolder stored as each view's
 * tag.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

// getCount() always returns 7, so the list shows 7 items per page
@SuppressLint("UseSparseArrays")
public class FixturesChampAdapter extends ArrayAdapter<SeasonStanding> {

    /**
     * Used to reach the layout inflater, the drawable resources and the team database.
     */
    private final Context context;
    /**
     * Full list of fixtures for all pages, not only this page; rows index into it with the page
     * offset, so it must hold at least 7*page entries or get throws IndexOutOfBoundsException.
     */
    private ArrayList<SeasonStanding> fixtures;
    /**
     * Team lookup keyed by team id; every home and away id in the shown fixtures must be present,
     * since the name, badge and colour lookups use the result directly without a null check.
     */
    private HashMap<Integer, Team> teamsById;
    /**
     * One-based page number: page 1 covers fixtures 0 to 6, page 2 covers 7 to 13, and so on.
     */
    private int page;


    /**
     * Passes 0 as the layout resource to ArrayAdapter because getView inflates its own row layout
     * and never calls the base implementation.
     */
    FixturesChampAdapter(Context c, ArrayList<SeasonStanding> objects, HashMap<Integer, Team> teamsById, int page) {
        super(c, 0, objects);
        this.context = c;
        this.fixtures = objects;
        this.teamsById = teamsById;
        this.page = page;
    }

    /**
     * Empties the shared map and refills it with every team from a new TeamDatabase, closing the
     * database before the loop since the list is already in memory; a team id seen twice keeps the
     * later entry.
     */
    private void loadTeams() {
        teamsById.clear();
        TeamDatabase db = new TeamDatabase( context );
        ArrayList<Team> teams = db.getAllTeams();
        db.close();
        for ( int i = 0; i < teams.size(); i++ ) {
            teamsById.put(teams.get(i).getId(), teams.get(i));
        }
    }

    /**
     * Caches a row's child views after its first inflation so recycled rows skip findViewById.
     */
    private class ViewHolder {
        CustomCircleView badge_home_color;
        CustomCircleView badge_away_color;
        TextView fix_home;
        TextView fix_away;
        TextView homeName;
        TextView awayName;
        ImageView badgeHome;
        ImageView badgeAway;
        TextView attendance;
    }

    // map to the xml file for each row in list
    @Override
    public View getView(int position, View convertView, ViewGroup parent ) {

        // holds the children views of each row (images and texts)
        ViewHolder holder;

        // A null convertView means no recycled row is available; inflate with attachToRoot false
        // so the ListView adds the row itself, then look up every child once.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final int resource = R.layout.fragment_fixtures_champ_frag_listview;
            convertView = inflater.inflate(resource, parent, false);
            // get children of each item on the list
            holder = new ViewHolder();
            holder.fix_home = (TextView) convertView.findViewById(R.id.fix_champ_resultHome);
            holder.fix_away = (TextView) convertView.findViewById(R.id.fix_champ_resultAway);
            holder.homeName = (TextView) convertView.findViewById(R.id.fix_champ_homeName);
            holder.awayName = (TextView) convertView.findViewById(R.id.fix_champ_awayName);
            holder.badgeHome = (ImageView) convertView.findViewById(R.id.fix_champ_badgeHome);
            holder.badgeAway = (ImageView) convertView.findViewById(R.id.fix_champ_badgeAway);
            holder.badge_home_color = (CustomCircleView) convertView.findViewById(R.id.badgesecondcolor_home);
            holder.badge_away_color = (CustomCircleView) convertView.findViewById(R.id.badgesecondcolor_away);
            holder.attendance =  (TextView) convertView.findViewById(R.id.fix_champ_attendance);
            // save these children views
            convertView.setTag(holder);
        } else {
            // reuse this view
            holder = (ViewHolder) convertView.getTag();
        }

        // The number "7" is because there are 7 fixtures on each page
        // The variable "page" receives the value from the fragment that contains this listview

        // If the teams aren't loaded yet, they are loaded from the database first
        if (teamsById.size() > 0) {
            // The index into the full list is position + 7*(page - 1); for page 2 and position 3
            // that is 3 + 7 = 10, the eleventh fixture.
            holder.homeName.setText(teamsById.get(fixtures.get(position + 7*(page -1)).getId_home()).getName());
            holder.awayName.setText(teamsById.get(fixtures.get(position + 7*(page - 1)).getId_away()).getName());

            // Badge type picks the drawable and which club colour tints it: types 0 and 2 tint the
            // shield with the principal colour and fill the circle with the secondary one, types 1
            // and 3 swap the two, and any value other than 0, 1 or 2 falls through to type 3.
            // Color.parseColor throws IllegalArgumentException if a colour string is not in a form
            // it accepts.
            if (teamsById.get(fixtures.get(position + 7*(page - 1)).getId_home()).getBadge() == 0) {
                // mutate() gives this drawable its own state, so the colour filter does not carry
                // over to other badges loaded from the same resource.
                Drawable mDrawable = context.getResources().getDrawable(R.drawable.badge100_type0);
                mDrawable.mutate().setColorFilter(Color.parseColor(teamsById.get(fixtures.get(position + 7*(page - 1)).getId_home()).getColorPrincipal()), PorterDuff.Mode.MULTIPLY);
                holder.badgeHome.setImageDrawable(mDrawable);
                holder.badge_home_color.setCircleColor(Color.parseColor(teamsById.get(fixtures.get(position + 7*(page - 1)).getId_home()).getColorSecundary()));
            } else if (teamsById.get(fixtures.get(position + 7*(page - 1)).getId_home()).getBadge() == 1) {
                Drawable mDrawable = context.getResources().getDrawable(R.drawable.badge100_type1);
                mDrawable.mutate().setColorFilter(Color.parseColor(teamsById.get(fixtures.get(position + 7*(page - 1)).getId_home()).getColorSecundary()), PorterDuff.Mode.MULTIPLY);
                holder.badgeHome.setImageDrawable(mDrawable);
                holder.badge_home_color.setCircleColor(Color.parseColor(teamsById.get(fixtures.get(position + 7*(page - 1)).getId_home()).getColorPrincipal()));
            } else if (teamsById.get(fixtures.get(position + 7*(page - 1)).getId_home()).getBadge() == 2) {
                Drawable mDrawable = context.getResources().getDrawable(R.drawable.badge100_type2);
                mDrawable.mutate().setColorFilter(Color.parseColor(teamsById.get(fixtures.get(position + 7*(page - 1)).getId_home()).getColorPrincipal()), PorterDuff.Mode.MULTIPLY);
                holder.badgeHome.setImageDrawable(mDrawable);
                holder.badge_home_color.setCircleColor(Color.parseColor(teamsById.get(fixtures.get(position + 7*(page - 1)).getId_home()).getColorSecundary()));
            } else {
                Drawable mDrawable = context.getResources().getDrawable(R.drawable.badge100_type3);
                mDrawable.mutate().setColorFilter(Color.parseColor(teamsById.get(fixtures.get(position + 7*(page - 1)).getId_home()).getColorSecundary()), PorterDuff.Mode.MULTIPLY);
                holder.badgeHome.setImageDrawable(mDrawable);
                holder.badge_home_color.setCircleColor(Color.parseColor(teamsById.get(fixtures.get(position + 7*(page - 1)).getId_home()).getColorPrincipal()));
            }

            // Same badge and colour choice as for the home team, applied to the away team's views.
            if (teamsById.get(fixtures.get(position + 7*(page - 1)).getId_away()).getBadge() == 0) {
                Drawable mDrawable = context.getResources().getDrawable(R.drawable.badge100_type0);
                mDrawable.mutate().setColorFilter(Color.parseColor(teamsById.get(fixtures.get(position + 7*(page - 1)).getId_away()).getColorPrincipal()), PorterDuff.Mode.MULTIPLY);
                holder.badgeAway.setImageDrawable(mDrawable);
                holder.badge_away_color.setCircleColor(Color.parseColor(teamsById.get(fixtures.get(position + 7*(page - 1)).getId_away()).getColorSecundary()));
            } else if (teamsById.get(fixtures.get(position + 7*(page - 1)).getId_away()).getBadge() == 1) {
                Drawable mDrawable = context.getResources().getDrawable(R.drawable.badge100_type1);
                mDrawable.mutate().setColorFilter(Color.parseColor(teamsById.get(fixtures.get(position + 7*(page - 1)).getId_away()).getColorSecundary()), PorterDuff.Mode.MULTIPLY);
                holder.badgeAway.setImageDrawable(mDrawable);
                holder.badge_away_color.setCircleColor(Color.parseColor(teamsById.get(fixtures.get(position + 7*(page - 1)).getId_away()).getColorPrincipal()));
            } else if (teamsById.get(fixtures.get(position + 7*(page - 1)).getId_away()).getBadge() == 2) {
                Drawable mDrawable = context.getResources().getDrawable(R.drawable.badge100_type2);
                mDrawable.mutate().setColorFilter(Color.parseColor(teamsById.get(fixtures.get(position + 7*(page - 1)).getId_away()).getColorPrincipal()), PorterDuff.Mode.MULTIPLY);
                holder.badgeAway.setImageDrawable(mDrawable);
                holder.badge_away_color.setCircleColor(Color.parseColor(teamsById.get(fixtures.get(position + 7*(page - 1)).getId_away()).getColorSecundary()));
            } else {
                Drawable mDrawable = context.getResources().getDrawable(R.drawable.badge100_type3);
                mDrawable.mutate().setColorFilter(Color.parseColor(teamsById.get(fixtures.get(position + 7*(page - 1)).getId_away()).getColorSecundary()), PorterDuff.Mode.MULTIPLY);
                holder.badgeAway.setImageDrawable(mDrawable);
                holder.badge_away_color.setCircleColor(Color.parseColor(teamsById.get(fixtures.get(position + 7*(page - 1)).getId_away()).getColorPrincipal()));
            }

            // Formats numbers with no decimal places and with the default locale's grouping, so an
            // attendance of 12345 shows as 12,345 in a US locale.
            NumberFormat nr_format = NumberFormat.getInstance();
            nr_format.setMaximumFractionDigits(0);
            nr_format.setMinimumFractionDigits(0);

            // Whether scores show is decided by the first fixture of the page, index 7*(page - 1),
            // so all seven rows show results together or all show placeholders together.
            if (fixtures.get(7*(page - 1)).isDone()) {
                holder.fix_home.setText(nr_format.format(fixtures.get(position + 7*(page - 1)).getGoalsHome()));
                holder.fix_away.setText(nr_format.format(fixtures.get(position + 7*(page - 1)).getGoalsAway()));
                holder.attendance.setText(nr_format.format(fixtures.get(position + 7*(page - 1)).getAttendance()));
            } else {
                // Placeholders must be written explicitly, because a recycled row would otherwise
                // keep the score and attendance of the fixture it showed before.
                holder.fix_home.setText("-");
                holder.fix_away.setText("-");
                holder.attendance.setText("");
            }
        } else {
            // Fills the shared map before any lookup; the rest of this branch repeats the steps
            // above, and from the next call on the map is non-empty, so the first branch is taken.
            loadTeams();
            holder.homeName.setText(teamsById.get(fixtures.get(position + 7*(page - 1)).getId_home()).getName());
            holder.awayName.setText(teamsById.get(fixtures.get(position + 7*(page - 1)).getId_away()).getName());

            // Home badge colouring follows the same type rules as in the branch above.
            if (teamsById.get(fixtures.get(position + 7*(page - 1)).getId_home()).getBadge() == 0) {
                Drawable mDrawable = context.getResources().getDrawable(R.drawable.badge100_type0);
                mDrawable.mutate().setColorFilter(Color.parseColor(teamsById.get(fixtures.get(position + 7*(page - 1)).getId_home()).getColorPrincipal()), PorterDuff.Mode.MULTIPLY);
                holder.badgeHome.setImageDrawable(mDrawable);
                holder.badge_home_color.setCircleColor(Color.parseColor(teamsById.get(fixtures.get(position + 7*(page - 1)).getId_home()).getColorSecundary()));
            } else if (teamsById.get(fixtures.get(position + 7*(page - 1)).getId_home()).getBadge() == 1) {
                Drawable mDrawable = context.getResources().getDrawable(R.drawable.badge100_type1);
                mDrawable.mutate().setColorFilter(Color.parseColor(teamsById.get(fixtures.get(position + 7*(page - 1)).getId_home()).getColorSecundary()), PorterDuff.Mode.MULTIPLY);
                holder.badgeHome.setImageDrawable(mDrawable);
                holder.badge_home_color.setCircleColor(Color.parseColor(teamsById.get(fixtures.get(position + 7*(page - 1)).getId_home()).getColorPrincipal()));
            } else if (teamsById.get(fixtures.get(position + 7*(page - 1)).getId_home()).getBadge() == 2) {
                Drawable mDrawable = context.getResources().getDrawable(R.drawable.badge100_type2);
                mDrawable.mutate().setColorFilter(Color.parseColor(teamsById.get(fixtures.get(position + 7*(page - 1)).getId_home()).getColorPrincipal()), PorterDuff.Mode.MULTIPLY);
                holder.badgeHome.setImageDrawable(mDrawable);
                holder.badge_home_color.setCircleColor(Color.parseColor(teamsById.get(fixtures.get(position + 7*(page - 1)).getId_home()).getColorSecundary()));
            } else {
                Drawable mDrawable = context.getResources().getDrawable(R.drawable.badge100_type3);
                mDrawable.mutate().setColorFilter(Color.parseColor(teamsById.get(fixtures.get(position + 7*(page - 1)).getId_home()).getColorSecundary()), PorterDuff.Mode.MULTIPLY);
                holder.badgeHome.setImageDrawable(mDrawable);
                holder.badge_home_color.setCircleColor(Color.parseColor(teamsById.get(fixtures.get(position + 7*(page - 1)).getId_home()).getColorPrincipal()));
            }

            if (teamsById.get(fixtures.get(position + 7*(page - 1)).getId_away()).getBadge() == 0) {
                Drawable mDrawable = context.getResources().getDrawable(R.drawable.badge100_type0);
                mDrawable.mutate().setColorFilter(Color.parseColor(teamsById.get(fixtures.get(position + 7*(page - 1)).getId_away()).getColorPrincipal()), PorterDuff.Mode.MULTIPLY);
                holder.badgeAway.setImageDrawable(mDrawable);
                holder.badge_away_color.setCircleColor(Color.parseColor(teamsById.get(fixtures.get(position + 7*(page - 1)).getId_away()).getColorSecundary()));
            } else if (teamsById.get(fixtures.get(position + 7*(page - 1)).getId_away()).getBadge() == 1) {
                Drawable mDrawable = context.getResources().getDrawable(R.drawable.badge100_type1);
                mDrawable.mutate().setColorFilter(Color.parseColor(teamsById.get(fixtures.get(position + 7*(page - 1)).getId_away()).getColorSecundary()), PorterDuff.Mode.MULTIPLY);
                holder.badgeAway.setImageDrawable(mDrawable);
                holder.badge_away_color.setCircleColor(Color.parseColor(teamsById.get(fixtures.get(position + 7*(page - 1)).getId_away()).getColorPrincipal()));
            } else if (teamsById.get(fixtures.get(position + 7*(page - 1)).getId_away()).getBadge() == 2) {
                Drawable mDrawable = context.getResources().getDrawable(R.drawable.badge100_type2);
                mDrawable.mutate().setColorFilter(Color.parseColor(teamsById.get(fixtures.get(position + 7*(page - 1)).getId_away()).getColorPrincipal()), PorterDuff.Mode.MULTIPLY);
                holder.badgeAway.setImageDrawable(mDrawable);
                holder.badge_away_color.setCircleColor(Color.parseColor(teamsById.get(fixtures.get(position + 7*(page - 1)).getId_away()).getColorSecundary()));
            } else {
                Drawable mDrawable = context.getResources().getDrawable(R.drawable.badge100_type3);
                mDrawable.mutate().setColorFilter(Color.parseColor(teamsById.get(fixtures.get(position + 7*(page - 1)).getId_away()).getColorSecundary()), PorterDuff.Mode.MULTIPLY);
                holder.badgeAway.setImageDrawable(mDrawable);
                holder.badge_away_color.setCircleColor(Color.parseColor(teamsById.get(fixtures.get(position + 7*(page - 1)).getId_away()).getColorPrincipal()));
            }

            NumberFormat nr_format = NumberFormat.getInstance();
            nr_format.setMaximumFractionDigits(0);
            nr_format.setMinimumFractionDigits(0);

            // Same page-wide done check as in the first branch.
            if (fixtures.get(7*(page - 1)).isDone()) {
                holder.fix_home.setText(nr_format.format(fixtures.get(position + 7*(page - 1)).getGoalsHome()));
                holder.fix_away.setText(nr_format.format(fixtures.get(position + 7*(page - 1)).getGoalsAway()));
                holder.attendance.setText(nr_format.format(fixtures.get(position + 7*(page - 1)).getAttendance()));
            } else {
                holder.fix_home.setText("-");
                holder.fix_away.setText("-");
                holder.attendance.setText("");
            }
        }

        // Returns the filled view, either newly inflated or the recycled one.
        return convertView;
    }

    /**
     * Every page shows exactly seven rows whatever the size of the list, so the positions passed
     * to getView run from 0 to 6.
     */
    @Override
    public int getCount() {
        return 7;
    }

    /**
     * Returns the position within the page, not the index into the full fixture list, so the first
     * row of page 2 also has id 0.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

}
