/*
 * Binds a list of cup fixtures to list rows, looking up each side's name, division and badge
 * colours in the team map by the fixture's home and away ids. getCount and getView work together
 * on the empty case. An empty list still reports one row, and getView then inflates a separate
 * placeholder layout stretched to the list's full height. For real rows, a CupFixtureHolder cached
 * in the row's tag saves repeated view lookups. Scores and attendance appear only once a fixture
 * is done, and each badge drawable is tinted from the team's colour strings.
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

public class CupFixturesAdapter extends ArrayAdapter<SeasonStanding> {
    /**
     * Used both to inflate rows and to resolve the string and drawable resources drawn into them.
     */
    private final Context context;
    /**
     * The same list handed to the super constructor, so the base adapter and this class's count
     * and lookups read the same data.
     */
    private ArrayList<SeasonStanding> fixtures;
    /**
     * Team lookup keyed by team id. Every home and away id in the fixtures must have an entry,
     * because getName, getDivision, getBadge and the colour getters are called directly on the
     * result.
     */
    @SuppressLint("UseSparseArrays")
    private HashMap<Integer, Team> teams = new HashMap<>();

    CupFixturesAdapter(Context context, ArrayList<SeasonStanding>  values, HashMap<Integer, Team> teams) {
        super(context, 0, values);
        this.context = context;
        this.fixtures = values;
        this.teams = teams;

    }
    /**
     * Reports one row for an empty list so that getView can show the placeholder. For example, 0
     * fixtures gives 1 and 8 fixtures give 8.
     */
    public int getCount()
    {
        if (fixtures.size() > 0) {
            return fixtures.size();
        } else {
            return 1;
        }

    }

    public View getView(int position, View convertView, ViewGroup parent)
    {

        // No fraction digits, and grouping follows the default locale, so an attendance of 12500
        // shows as "12,500" under an English locale.
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(0);
        numberFormat.setMinimumFractionDigits(0);

        if (fixtures.size() > 0) {
            CupFixtureHolder holder;
            // The tag check matters because the placeholder row never gets a holder. A recycled
            // placeholder has no CupFixtureHolder tag, so casting it would fail, and a fresh
            // fixture row is inflated instead.
            if (convertView == null || !(convertView.getTag() instanceof CupFixtureHolder)) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.fragment_fixtures_cup_frag_listview, parent, false);
                holder = new CupFixtureHolder();
                holder.homeScore = (TextView) convertView.findViewById(R.id.fix_cup_resultHome);
                holder.awayScore = (TextView) convertView.findViewById(R.id.fix_cup_resultAway);
                holder.homeName = (TextView) convertView.findViewById(R.id.fix_cup_homeName);
                holder.awayName = (TextView) convertView.findViewById(R.id.fix_cup_AwayName);
                holder.homeBadge = (ImageView) convertView.findViewById(R.id.fix_cup_badgeHome);
                holder.awayBadge = (ImageView) convertView.findViewById(R.id.fix_cup_badgeAway);
                holder.attendance = (TextView) convertView.findViewById(R.id.fix_cup_attendance);
                holder.homeDivision = (TextView) convertView.findViewById(R.id.fix_cup_homeDiv);
                holder.awayDivision = (TextView) convertView.findViewById(R.id.fix_cup_AwayDiv);
                holder.homeCircle = (CustomCircleView) convertView.findViewById(R.id.badgesecondcolor_home);
                holder.awayCircle = (CustomCircleView) convertView.findViewById(R.id.badgesecondcolor_away);

                // The holder rides on the row so that a recycled row skips the eleven findViewById
                // calls above.
                convertView.setTag(holder);
            } else {
                holder = (CupFixtureHolder) convertView.getTag();
            }

            holder.homeName.setText(teams.get(fixtures.get(position).getId_home()).getName());
            holder.awayName.setText(teams.get(fixtures.get(position).getId_away()).getName());

            // The row shows the Division_a string followed directly by the team's division value,
            // with no separator added here.
            holder.homeDivision.setText(context.getResources().getString(R.string.Division_a) + teams.get(fixtures.get(position).getId_home()).getDivision());
            holder.awayDivision.setText(context.getResources().getString(R.string.Division_a) + teams.get(fixtures.get(position).getId_away()).getDivision());

            // Unplayed fixtures get "-" scores and a blank attendance, which also clears numbers
            // left over from a recycled row.
            if (fixtures.get(position).isDone()) {
                holder.homeScore.setText(numberFormat.format(fixtures.get(position).getGoalsHome()));
                holder.awayScore.setText(numberFormat.format(fixtures.get(position).getGoalsAway()));
                holder.attendance.setText(numberFormat.format(fixtures.get(position).getAttendance()));
            } else {
                holder.homeScore.setText("-");
                holder.awayScore.setText("-");
                holder.attendance.setText("");
            }

            // Badge types 0 and 2 tint the shape with the primary colour and paint the circle with
            // the secondary one, while type 1 and every other value swap the two. mutate() gives
            // this drawable its own state, so the colour filter does not carry over to other
            // drawables loaded from the same resource. MULTIPLY scales the image's pixels by the
            // colour, so white areas take the team colour. Color.parseColor throws
            // IllegalArgumentException for a colour string it cannot parse.
            if (teams.get(fixtures.get(position).getId_home()).getBadge() == 0){
                Drawable myFabSrc = context.getResources().getDrawable(R.drawable.badge100_type0);
                Drawable willBeWhite = myFabSrc.mutate();
                willBeWhite.setColorFilter(Color.parseColor(teams.get(fixtures.get(position).getId_home()).getColorPrincipal()), PorterDuff.Mode.MULTIPLY);
                holder.homeBadge.setImageDrawable(willBeWhite);
                holder.homeCircle.setCircleColor(Color.parseColor(teams.get(fixtures.get(position).getId_home()).getColorSecundary()));
            } else if (teams.get(fixtures.get(position).getId_home()).getBadge() == 1){
                Drawable myFabSrc = context.getResources().getDrawable(R.drawable.badge100_type1);
                Drawable willBeWhite = myFabSrc.mutate();
                willBeWhite.setColorFilter(Color.parseColor(teams.get(fixtures.get(position).getId_home()).getColorSecundary()), PorterDuff.Mode.MULTIPLY);
                holder.homeBadge.setImageDrawable(willBeWhite);
                holder.homeCircle.setCircleColor(Color.parseColor(teams.get(fixtures.get(position).getId_home()).getColorPrincipal()));
            } else if (teams.get(fixtures.get(position).getId_home()).getBadge() == 2){
                Drawable myFabSrc = context.getResources().getDrawable(R.drawable.badge100_type2);
                Drawable willBeWhite = myFabSrc.mutate();
                willBeWhite.setColorFilter(Color.parseColor(teams.get(fixtures.get(position).getId_home()).getColorPrincipal()), PorterDuff.Mode.MULTIPLY);
                holder.homeBadge.setImageDrawable(willBeWhite);
                holder.homeCircle.setCircleColor(Color.parseColor(teams.get(fixtures.get(position).getId_home()).getColorSecundary()));
            } else {
                Drawable myFabSrc = context.getResources().getDrawable(R.drawable.badge100_type3);
                Drawable willBeWhite = myFabSrc.mutate();
                willBeWhite.setColorFilter(Color.parseColor(teams.get(fixtures.get(position).getId_home()).getColorSecundary()), PorterDuff.Mode.MULTIPLY);
                holder.homeBadge.setImageDrawable(willBeWhite);
                holder.homeCircle.setCircleColor(Color.parseColor(teams.get(fixtures.get(position).getId_home()).getColorPrincipal()));
            }


            // The away badge follows the same type-to-colour scheme as the home badge above.
            if (teams.get(fixtures.get(position).getId_away()).getBadge() == 0){
                Drawable myFabSrc = context.getResources().getDrawable(R.drawable.badge100_type0);
                Drawable willBeWhite = myFabSrc.mutate();
                willBeWhite.setColorFilter(Color.parseColor(teams.get(fixtures.get(position).getId_away()).getColorPrincipal()), PorterDuff.Mode.MULTIPLY);
                holder.awayBadge.setImageDrawable(willBeWhite);
                holder.awayCircle.setCircleColor(Color.parseColor(teams.get(fixtures.get(position).getId_away()).getColorSecundary()));
            } else if (teams.get(fixtures.get(position).getId_away()).getBadge() == 1){
                Drawable myFabSrc = context.getResources().getDrawable(R.drawable.badge100_type1);
                Drawable willBeWhite = myFabSrc.mutate();
                willBeWhite.setColorFilter(Color.parseColor(teams.get(fixtures.get(position).getId_away()).getColorSecundary()), PorterDuff.Mode.MULTIPLY);
                holder.awayBadge.setImageDrawable(willBeWhite);
                holder.awayCircle.setCircleColor(Color.parseColor(teams.get(fixtures.get(position).getId_away()).getColorPrincipal()));
            } else if (teams.get(fixtures.get(position).getId_away()).getBadge() == 2){
                Drawable myFabSrc = context.getResources().getDrawable(R.drawable.badge100_type2);
                Drawable willBeWhite = myFabSrc.mutate();
                willBeWhite.setColorFilter(Color.parseColor(teams.get(fixtures.get(position).getId_away()).getColorPrincipal()), PorterDuff.Mode.MULTIPLY);
                holder.awayBadge.setImageDrawable(willBeWhite);
                holder.awayCircle.setCircleColor(Color.parseColor(teams.get(fixtures.get(position).getId_away()).getColorSecundary()));
            } else {
                Drawable myFabSrc = context.getResources().getDrawable(R.drawable.badge100_type3);
                Drawable willBeWhite = myFabSrc.mutate();
                willBeWhite.setColorFilter(Color.parseColor(teams.get(fixtures.get(position).getId_away()).getColorSecundary()), PorterDuff.Mode.MULTIPLY);
                holder.awayBadge.setImageDrawable(willBeWhite);
                holder.awayCircle.setCircleColor(Color.parseColor(teams.get(fixtures.get(position).getId_away()).getColorPrincipal()));
            }



        } else {
            // The placeholder is inflated fresh on every call rather than recycled. Its height is
            // the parent's height divided by getCount(), which is 1 here, so it fills the list.
            // requestLayout makes the new height take effect.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.fragment_fixtures_cup_frag_listview2, parent, false);
            convertView.getLayoutParams().height = parent.getHeight() / getCount();
            convertView.requestLayout();
        }

        return convertView;
    }

    /**
     * Holds the views of one fixture row: score, name and division text for each side, badge
     * images, the circles behind the badges, and attendance.
     */
    private class CupFixtureHolder {
        TextView homeScore,
                awayScore,
                homeName,
                awayName,
                attendance,
                homeDivision,
                awayDivision;
        CustomCircleView homeCircle, awayCircle;
        ImageView homeBadge;
        ImageView awayBadge;
    }

}
