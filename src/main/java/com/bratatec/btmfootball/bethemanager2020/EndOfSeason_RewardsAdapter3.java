/*
 * Shows one list row for a single player reward: the player's name, goals and matches, a fixed
 * prize, and the badge of the team found at index id_team in teams. All values come from the
 * constructor, so getView draws the same content whatever position it is asked for. The badge
 * drawable and its two tint colours are chosen from the team's badge type, and the row is recycled
 * through a ViewHolder kept in the view's tag.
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
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.ArrayList;

public class EndOfSeason_RewardsAdapter3 extends ArrayAdapter<Player> {

    private final Context context;
    private int id_team;
    private int goals;
    private int matches;
    private String name;
    private ArrayList<Team> teams;

    /**
     * The id argument is stored as id_team and used as the index into teams for the team name,
     * badge and colours. It must be a valid index, or teams.get throws IndexOutOfBoundsException.
     * No list is handed to super, since getCount and getView do not read one.
     */
    EndOfSeason_RewardsAdapter3(Context context, int id, String name, int goals, int matches, ArrayList<Team> teams) {
        super(context, id);
        this.context = context;
        this.id_team = id;
        this.name = name;
        this.goals = goals;
        this.matches = matches;
        this.teams = teams;
    }

    private class ViewHolder {
        TextView goals;
        TextView games;
        TextView teamName;
        ImageView badge;
        TextView prize;
        TextView playerName;
        CustomCircleView secondcolor;
    }

    @Override
    public int getCount() {
        // Exactly one row, and getView ignores position.
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Format the decimal places...
        NumberFormat f = NumberFormat.getInstance();
        // With both fraction limits at 0, numbers print as whole numbers with the default locale's
        // grouping separators.
        f.setMaximumFractionDigits(0);
        f.setMinimumFractionDigits(0);

        final ViewHolder holder;
        // A new row is inflated and its seven views are cached in a ViewHolder set as the tag. A
        // recycled row reads that holder back.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.activity_end_of_season__rewards_listview3, parent, false);
            holder = new ViewHolder();

            holder.goals = (TextView) convertView.findViewById(R.id.eos_reward_goal_goals);
            holder.games = (TextView) convertView.findViewById(R.id.eos_reward_goal_matchs);
            holder.teamName = (TextView) convertView.findViewById(R.id.eos_reward_goal_teamname);
            holder.badge = (ImageView) convertView.findViewById(R.id.eos_reward_goal_badge);
            holder.prize = (TextView) convertView.findViewById(R.id.eos_reward_goal_money);
            holder.playerName = (TextView) convertView.findViewById(R.id.eos_reward_goal_name);
            holder.secondcolor = convertView.findViewById(R.id.badgesecondcolor);
            convertView.setTag(holder);


        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Example: 25 goals and 30 matches give "25 " + match_goals2 text and "30 " + Matches2
        // text.
        holder.goals.setText(f.format(goals) + " " + context.getString(R.string.match_goals2));
        holder.games.setText(f.format(matches) + " " + context.getString(R.string.Matches2));
        holder.teamName.setText(teams.get(this.id_team).getName());
        // The prize is a fixed 7000000, shown as "7,000,000" in an English locale.
        holder.prize.setText(f.format(7000000));
        holder.playerName.setText(this.name);

        // Set Badge
        if (teams.get(this.id_team).getBadge() == 0) {
            Drawable drawable = this.context.getResources().getDrawable(R.drawable.badge100_type0);
            // mutate() keeps this tint from spreading to other drawables loaded from the same
            // resource. Color.parseColor throws IllegalArgumentException on a colour string it
            // cannot parse.
            drawable.mutate().setColorFilter(Color.parseColor(teams.get(this.id_team).getColorSecundary()), PorterDuff.Mode.MULTIPLY);
            holder.badge.setImageDrawable(drawable);
            holder.secondcolor.setCircleColor(Color.parseColor(teams.get(this.id_team).getColorPrincipal()));
        } else if (teams.get(this.id_team).getBadge() == 1) {
            Drawable drawable = this.context.getResources().getDrawable(R.drawable.badge100_type1);
            drawable.mutate().setColorFilter(Color.parseColor(teams.get(this.id_team).getColorPrincipal()), PorterDuff.Mode.MULTIPLY);
            holder.badge.setImageDrawable(drawable);
            holder.secondcolor.setCircleColor(Color.parseColor(teams.get(this.id_team).getColorSecundary()));
        } else if (teams.get(this.id_team).getBadge() == 2) {
            Drawable drawable = this.context.getResources().getDrawable(R.drawable.badge100_type2);
            drawable.mutate().setColorFilter(Color.parseColor(teams.get(this.id_team).getColorSecundary()), PorterDuff.Mode.MULTIPLY);
            holder.badge.setImageDrawable(drawable);
            holder.secondcolor.setCircleColor(Color.parseColor(teams.get(this.id_team).getColorPrincipal()));
        } else {
            // Any badge value other than 0, 1 and 2 falls through to the type3 drawable.
            Drawable drawable = this.context.getResources().getDrawable(R.drawable.badge100_type3);
            drawable.mutate().setColorFilter(Color.parseColor(teams.get(this.id_team).getColorPrincipal()), PorterDuff.Mode.MULTIPLY);
            holder.badge.setImageDrawable(drawable);
            holder.secondcolor.setCircleColor(Color.parseColor(teams.get(this.id_team).getColorSecundary()));
        }

        return convertView;
    }

}
