/*
 * Fills one list row per cup result with both team names, goals, attendance, division labels, a
 * tinted badge with a circle in the other club colour, and a highlight on the side that went
 * through. Each SeasonStanding carries a home id and an away id, and those ids are looked up in
 * the teams map, so every id in the list must be a key of that map. Rows are recycled through a
 * ViewHolder kept as the view tag. Because of that, each call must reset every widget whose state
 * differs between rows; the badge, colour and penalty-label branches do this.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class PosMatchCupFixturesAdapter extends ArrayAdapter<SeasonStanding> {

    /**
     * Same list instance handed to super, so the ArrayAdapter and this class index the same data;
     * positions run from 0 to size minus one.
     */
    private  ArrayList<SeasonStanding> results;
    /**
     * Keyed by team id. getView dereferences each lookup at once, so an id missing from the map
     * throws NullPointerException while binding.
     */
    private  HashMap<Integer,Team> teams;
    private final Context context;
    private int week;


   /**
    * Passes 0 as the layout resource because getView inflates its own row layout and never relies
    * on the ArrayAdapter default view.
    */
   PosMatchCupFixturesAdapter (Context context, ArrayList<SeasonStanding> results, HashMap<Integer, Team> teams, int week) {
        super (context,0, results);
        this.context = context;
        this.results = results;
        this.teams = teams;
        this.week = week;
    }

    @Override
    public int getCount() {
        // Row count follows the results list directly, with no placeholder row for an empty list.
        return results.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Caches the findViewById lookups for one inflated row so a recycled row skips the view-tree
     * search.
     */
    private class ViewHolder {
        TextView resultHome, resultAway, nameHome, nameAway, attend,divHome, divAway, penaltiesHome, penaltiesAway;
        CustomCircleView secondcolorHome, secondcolorAway;
        ImageView badgeHome, badgeAway;
        LinearLayout penaltiesLabel;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // No fraction digits, so whole numbers print bare and fractional values are rounded;
        // grouping follows the default locale, e.g. attendance 12345 shows as 12,345 in an English
        // locale.
        NumberFormat myFormat = NumberFormat.getInstance();
        myFormat.setMaximumFractionDigits(0);
        myFormat.setMinimumFractionDigits(0);

        // Inflates only when the list offers no recycled row; attachToRoot is false so the parent
        // supplies layout params without the row being added twice.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.activity_pos_match_cup_fixtures_listview, parent, false);

            holder = new ViewHolder();
            holder.resultHome = (TextView) convertView.findViewById(R.id.posmatchcup_resultHome);
            holder.resultAway = (TextView) convertView.findViewById(R.id.posmatchcup_resultAway);
            holder.nameHome = (TextView) convertView.findViewById(R.id.posmatchcup_homeName);
            holder.nameAway = (TextView) convertView.findViewById(R.id.posmatchcup_AwayName);
            holder.badgeHome = (ImageView) convertView.findViewById(R.id.posmatchcup_badgeHome);
            holder.badgeAway = (ImageView) convertView.findViewById(R.id.posmatchcup_badgeAway);
            holder.attend = (TextView) convertView.findViewById(R.id.posmatchcup_attendance);
            holder.divHome = (TextView) convertView.findViewById(R.id.posmatchcup_homeDiv);
            holder.divAway = (TextView) convertView.findViewById(R.id.posmatchcup_AwayDiv);
            holder.secondcolorHome = (CustomCircleView) convertView.findViewById(R.id.badgesecondcolor_home);
            holder.secondcolorAway = (CustomCircleView) convertView.findViewById(R.id.badgesecondcolor_away);
            holder.penaltiesHome = (TextView) convertView.findViewById(R.id.posmatchcup_penH);
            holder.penaltiesAway = (TextView) convertView.findViewById(R.id.posmatchcup_penA);
            holder.penaltiesLabel = (LinearLayout) convertView.findViewById(R.id.posmatchcup_penalties_label);


            // Stores the holder on the row so the else branch can recover it when this view is
            // recycled.
            convertView.setTag(holder);

        }


        else {

            holder = (ViewHolder) convertView.getTag();

        }


        holder.nameHome.setText(teams.get(results.get(position).getId_home()).getName());
        holder.nameAway.setText(teams.get(results.get(position).getId_away()).getName());
        holder.resultHome.setText(myFormat.format(results.get(position).getGoalsHome()));
        holder.resultAway.setText(myFormat.format(results.get(position).getGoalsAway()));
        holder.attend.setText(myFormat.format(results.get(position).getAttendance()));


        // Division label is the localized prefix string followed directly by the team's division
        // value.
        holder.divHome.setText(context.getString(R.string.Division_a) + teams.get(results.get(position).getId_home()).getDivision());
        holder.divAway.setText(context.getString(R.string.Division_a) + teams.get(results.get(position).getId_away()).getDivision());


        //HOME TEAM BADGE


        if (teams.get(results.get(position).getId_home()).getBadge() == 0) {
            // Badge type picks the drawable and the colour roles: types 0 and 2 tint the badge
            // with the secondary colour and fill the circle with the principal colour, while type
            // 1 and any other value (3, negative, larger) do the reverse. mutate() gives this row
            // its own drawable state so the colour filter does not leak to other rows sharing the
            // resource. Color.parseColor throws IllegalArgumentException if a colour string is not
            // a parseable colour.
            Drawable drawable = context.getResources().getDrawable(R.drawable.badge100_type0).mutate();
            drawable.setColorFilter(Color.parseColor((teams.get(results.get(position).getId_home())).getColorSecundary()), PorterDuff.Mode.MULTIPLY);
            holder.badgeHome.setImageDrawable(drawable);
            String colorPrincipal =  teams.get(results.get(position).getId_home()).getColorPrincipal();
            holder.secondcolorHome.setCircleColor(Color.parseColor(colorPrincipal));
        } else if (teams.get(results.get(position).getId_home()).getBadge() == 1) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.badge100_type1).mutate();
            drawable.setColorFilter(Color.parseColor((teams.get(results.get(position).getId_home())).getColorPrincipal()), PorterDuff.Mode.MULTIPLY);
            holder.badgeHome.setImageDrawable(drawable);
            String colorSecundary =  teams.get(results.get(position).getId_home()).getColorSecundary();
            holder.secondcolorHome.setCircleColor(Color.parseColor(colorSecundary));
        } else if (teams.get(results.get(position).getId_home()).getBadge() == 2) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.badge100_type2).mutate();
            drawable.setColorFilter(Color.parseColor((teams.get(results.get(position).getId_home())).getColorSecundary()), PorterDuff.Mode.MULTIPLY);
            holder.badgeHome.setImageDrawable(drawable);
            String colorPrincipal =  teams.get(results.get(position).getId_home()).getColorPrincipal();
            holder.secondcolorHome.setCircleColor(Color.parseColor(colorPrincipal));
        } else {
            Drawable drawable = context.getResources().getDrawable(R.drawable.badge100_type3).mutate();
            drawable.setColorFilter(Color.parseColor((teams.get(results.get(position).getId_home())).getColorPrincipal()), PorterDuff.Mode.MULTIPLY);
            holder.badgeHome.setImageDrawable(drawable);
            String colorSecundary =  teams.get(results.get(position).getId_home()).getColorSecundary();
            holder.secondcolorHome.setCircleColor(Color.parseColor(colorSecundary));
        }

        //AWAY TEAM BADGE


        if (teams.get(results.get(position).getId_away()).getBadge() == 0) {
            // Away badge uses the same type-to-drawable and colour-role mapping as the home badge
            // above.
            Drawable drawable = context.getResources().getDrawable(R.drawable.badge100_type0).mutate();
            drawable.setColorFilter(Color.parseColor((teams.get(results.get(position).getId_away())).getColorSecundary()), PorterDuff.Mode.MULTIPLY);
            holder.badgeAway.setImageDrawable(drawable);
            String colorPrincipal =  teams.get(results.get(position).getId_away()).getColorPrincipal();
            holder.secondcolorAway.setCircleColor(Color.parseColor(colorPrincipal));
        } else if (teams.get(results.get(position).getId_away()).getBadge() == 1) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.badge100_type1).mutate();
            drawable.setColorFilter(Color.parseColor((teams.get(results.get(position).getId_away())).getColorPrincipal()), PorterDuff.Mode.MULTIPLY);
            holder.badgeAway.setImageDrawable(drawable);
            String colorSecundary =  teams.get(results.get(position).getId_away()).getColorSecundary();
            holder.secondcolorAway.setCircleColor(Color.parseColor(colorSecundary));
        } else if (teams.get(results.get(position).getId_away()).getBadge() == 2) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.badge100_type2).mutate();
            drawable.setColorFilter(Color.parseColor((teams.get(results.get(position).getId_away())).getColorSecundary()), PorterDuff.Mode.MULTIPLY);
            holder.badgeAway.setImageDrawable(drawable);
            String colorPrincipal =  teams.get(results.get(position).getId_away()).getColorPrincipal();
            holder.secondcolorAway.setCircleColor(Color.parseColor(colorPrincipal));
        } else {
            Drawable drawable = context.getResources().getDrawable(R.drawable.badge100_type3).mutate();
            drawable.setColorFilter(Color.parseColor((teams.get(results.get(position).getId_away())).getColorPrincipal()), PorterDuff.Mode.MULTIPLY);
            holder.badgeAway.setImageDrawable(drawable);
            String colorSecundary =  teams.get(results.get(position).getId_away()).getColorSecundary();
            holder.secondcolorAway.setCircleColor(Color.parseColor(colorSecundary));
        }


        // The winner's name gets primary_dark and the loser's gets colorBarDisable; the penalty
        // label is hidden when goals differ. Its text is left stale from any earlier row, but it
        // stays invisible. On level goals the label is shown and penalties decide. Only a strictly
        // lower home penalty count makes the away side the winner, so equal penalties fall to
        // home. Examples: 1-1 with 3-4 on penalties highlights away; 2-2 with 5-5 highlights home.
        if (results.get(position).getGoalsHome() > results.get(position).getGoalsAway()) {
            holder.penaltiesLabel.setVisibility(View.INVISIBLE);
            holder.nameAway.setTextColor(ContextCompat.getColor(context,R.color.colorBarDisable));
            holder.nameHome.setTextColor(ContextCompat.getColor(context,R.color.primary_dark));
        } else if (results.get(position).getGoalsHome() < results.get(position).getGoalsAway()) {
            holder.penaltiesLabel.setVisibility(View.INVISIBLE);
            holder.nameHome.setTextColor(ContextCompat.getColor(context,R.color.colorBarDisable));
            holder.nameAway.setTextColor(ContextCompat.getColor(context,R.color.primary_dark));
        }else{
            holder.penaltiesLabel.setVisibility(View.VISIBLE);

            if (results.get(position).getPenaltiesHome() < results.get(position).getPenaltiesAway()) {
                holder.nameHome.setTextColor(ContextCompat.getColor(context,R.color.colorBarDisable));
                holder.nameAway.setTextColor(ContextCompat.getColor(context,R.color.primary_dark));
                holder.penaltiesHome.setText(myFormat.format(results.get(position).getPenaltiesHome()));
                holder.penaltiesAway.setText(myFormat.format(results.get(position).getPenaltiesAway()));
            }else{
                holder.nameAway.setTextColor(ContextCompat.getColor(context,R.color.colorBarDisable));
                holder.nameHome.setTextColor(ContextCompat.getColor(context,R.color.primary_dark));
                holder.penaltiesHome.setText(myFormat.format(results.get(position).getPenaltiesHome()));
                holder.penaltiesAway.setText(myFormat.format(results.get(position).getPenaltiesAway()));
            }


        }


        // Returns the recycled or newly inflated row, now fully bound for this position.
        return convertView;
    }


}
