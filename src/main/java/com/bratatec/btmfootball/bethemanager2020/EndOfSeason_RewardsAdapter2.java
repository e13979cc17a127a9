/*
 * Fills a fixed two-row list with the cup winner in row 0 and the runner-up in row 1. Each row
 * shows a label, a team name, a fixed prize amount and the team's badge tinted in its colours. The
 * two team ids index directly into the teams list given to the constructor, and an id of zero or
 * below shows the text "Error" with the badge hidden. Rows are recycled through a ViewHolder kept
 * in each view's tag, and the separator line is shown only on the winner row.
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

public class EndOfSeason_RewardsAdapter2 extends ArrayAdapter<Team> {

    private final Context context;
    /**
     * These are positions in teams, not ids matched against Team objects. A value of 0 or below
     * means no team and produces the "Error" row.
     */
    private int id_cupWinner, id_cupRunnerUp;
    private ArrayList<Team> teams;

    /**
     * id goes to ArrayAdapter as its resource, but getView inflates its own layout. teams is both
     * the backing data and the lookup list for the two indexes.
     */
    EndOfSeason_RewardsAdapter2(Context context, int id, ArrayList<Team> teams, int id_cupWinner, int id_cupRunnerUp) {
        super(context,id, teams);
        this.context = context;
        this.teams = teams;
        this.id_cupWinner = id_cupWinner;
        this.id_cupRunnerUp = id_cupRunnerUp;
    }

    private class ViewHolder {
        TextView label;
        TextView teamName;
        ImageView badge;
        TextView prize;
        TextView textViewLine;
        CustomCircleView secondcolor;
    }

    @Override
    public int getCount() {
        // Always two rows, winner then runner-up, whatever the size of teams.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Format the decimal places...
        NumberFormat f = NumberFormat.getInstance();
        // With both fraction limits at 0, prizes print as whole numbers with the default locale's
        // grouping.
        f.setMaximumFractionDigits(0);
        f.setMinimumFractionDigits(0);

        View rowView;
        final ViewHolder holder;
        // A new row is inflated and its six views are cached in a ViewHolder stored as the tag. A
        // recycled row gets its holder back from that tag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.activity_end_of_season__rewards_listview, parent, false);
            holder = new ViewHolder();

            holder.label = rowView.findViewById(R.id.eos_reward_champ_label);
            holder.teamName = rowView.findViewById(R.id.eos_reward_champ_name);
            holder.badge = rowView.findViewById(R.id.eos_reward_champ_badge);
            holder.prize = rowView.findViewById(R.id.eos_reward_champ_money);
            holder.textViewLine = rowView.findViewById(R.id.textViewLine);
            holder.secondcolor = rowView.findViewById(R.id.badgesecondcolor);
            rowView.setTag(holder);

        } else {
            rowView = convertView;
            holder = (ViewHolder) rowView.getTag();
        }

        if (position == 0) {
            holder.label.setText(context.getResources().getString(R.string.CupWinner));

            // Only ids above 0 are looked up, so teams.get is never called with 0 or a negative
            // index. The prize is shown in both branches.
            if (id_cupWinner>0) {
                holder.teamName.setText(teams.get(id_cupWinner).getName());
                holder.badge.setVisibility(View.VISIBLE);
                // The winner's prize is a fixed 18000000, printed as "18,000,000" in an English
                // locale.
                holder.prize.setText(f.format(18000000));
                // The divider line is visible on the winner row and hidden on the runner-up row.
                holder.textViewLine.setVisibility(View.VISIBLE);

            } else {
                holder.teamName.setText("Error");
                holder.badge.setVisibility(View.INVISIBLE);
                holder.prize.setText(f.format(18000000));
                holder.textViewLine.setVisibility(View.VISIBLE);
            }

            // Set Badge
            if (id_cupWinner <= 0) {
                // No winner recorded, so the badge stays hidden.
            } else if (teams.get(id_cupWinner).getBadge() == 0) {
                // The team's badge type picks both the drawable and the colour roles. Types 0 and
                // 2 tint the badge with the secondary colour and fill the circle with the
                // principal one; type 1 and any other value do the reverse.
                Drawable drawable = this.context.getResources().getDrawable(R.drawable.badge100_type0);
                // mutate() gives this drawable its own state, so the colour filter does not tint
                // other badges loaded from the same resource. Color.parseColor throws
                // IllegalArgumentException if the stored colour string cannot be parsed.
                drawable.mutate().setColorFilter(Color.parseColor(teams.get(id_cupWinner).getColorSecundary()), PorterDuff.Mode.MULTIPLY);
                holder.badge.setImageDrawable(drawable);
                holder.secondcolor.setCircleColor(Color.parseColor(teams.get(id_cupWinner).getColorPrincipal()));
            } else if (teams.get(id_cupWinner).getBadge() == 1) {
                Drawable drawable = this.context.getResources().getDrawable(R.drawable.badge100_type1);
                drawable.mutate().setColorFilter(Color.parseColor(teams.get(id_cupWinner).getColorPrincipal()), PorterDuff.Mode.MULTIPLY);
                holder.badge.setImageDrawable(drawable);
                holder.secondcolor.setCircleColor(Color.parseColor(teams.get(id_cupWinner).getColorSecundary()));
            } else if (teams.get(id_cupWinner).getBadge() == 2) {
                Drawable drawable = this.context.getResources().getDrawable(R.drawable.badge100_type2);
                drawable.mutate().setColorFilter(Color.parseColor(teams.get(id_cupWinner).getColorSecundary()), PorterDuff.Mode.MULTIPLY);
                holder.badge.setImageDrawable(drawable);
                holder.secondcolor.setCircleColor(Color.parseColor(teams.get(id_cupWinner).getColorPrincipal()));
            } else {
                // Every badge value other than 0, 1 and 2 lands here, so out-of-range values still
                // draw the type3 badge.
                Drawable drawable = this.context.getResources().getDrawable(R.drawable.badge100_type3);
                drawable.mutate().setColorFilter(Color.parseColor(teams.get(id_cupWinner).getColorPrincipal()), PorterDuff.Mode.MULTIPLY);
                holder.badge.setImageDrawable(drawable);
                holder.secondcolor.setCircleColor(Color.parseColor(teams.get(id_cupWinner).getColorSecundary()));
            }
        }

        if (position == 1) {
            holder.label.setText(context.getResources().getString(R.string.CupRunnerup));

            // Same checks as the winner row, using id_cupRunnerUp as the index into teams.
            if (id_cupRunnerUp>0) {
                holder.teamName.setText(teams.get(id_cupRunnerUp).getName());
                holder.badge.setVisibility(View.VISIBLE);
                // The runner-up prize is a fixed 8500000, e.g. "8,500,000" in an English locale.
                holder.prize.setText(f.format(8500000));
                holder.textViewLine.setVisibility(View.INVISIBLE);

            } else {
                holder.teamName.setText("Error");
                holder.badge.setVisibility(View.INVISIBLE);
                holder.prize.setText(f.format(8500000));
                holder.textViewLine.setVisibility(View.INVISIBLE);
            }

            // Set Badge
            if (id_cupRunnerUp <= 0) {
                // No runner-up recorded, so the badge stays hidden.
            } else if (teams.get(id_cupRunnerUp).getBadge() == 0) {
                // Same colour rule as the winner: the secondary colour tints badge types 0 and 2,
                // and the principal colour fills their circle.
                Drawable drawable = this.context.getResources().getDrawable(R.drawable.badge100_type0);
                drawable.mutate().setColorFilter(Color.parseColor(teams.get(id_cupRunnerUp).getColorSecundary()), PorterDuff.Mode.MULTIPLY);
                holder.badge.setImageDrawable(drawable);
                holder.secondcolor.setCircleColor(Color.parseColor(teams.get(id_cupRunnerUp).getColorPrincipal()));
            } else if (teams.get(id_cupRunnerUp).getBadge() == 1) {
                Drawable drawable = this.context.getResources().getDrawable(R.drawable.badge100_type1);
                drawable.mutate().setColorFilter(Color.parseColor(teams.get(id_cupRunnerUp).getColorPrincipal()), PorterDuff.Mode.MULTIPLY);
                holder.badge.setImageDrawable(drawable);
                holder.secondcolor.setCircleColor(Color.parseColor(teams.get(id_cupRunnerUp).getColorSecundary()));
            } else if (teams.get(id_cupRunnerUp).getBadge() == 2) {
                Drawable drawable = this.context.getResources().getDrawable(R.drawable.badge100_type2);
                drawable.mutate().setColorFilter(Color.parseColor(teams.get(id_cupRunnerUp).getColorSecundary()), PorterDuff.Mode.MULTIPLY);
                holder.badge.setImageDrawable(drawable);
                holder.secondcolor.setCircleColor(Color.parseColor(teams.get(id_cupRunnerUp).getColorPrincipal()));
            } else {
                Drawable drawable = this.context.getResources().getDrawable(R.drawable.badge100_type3);
                drawable.mutate().setColorFilter(Color.parseColor(teams.get(id_cupRunnerUp).getColorPrincipal()), PorterDuff.Mode.MULTIPLY);
                holder.badge.setImageDrawable(drawable);
                holder.secondcolor.setCircleColor(Color.parseColor(teams.get(id_cupRunnerUp).getColorSecundary()));
            }
        }

        return rowView;
    }

}
