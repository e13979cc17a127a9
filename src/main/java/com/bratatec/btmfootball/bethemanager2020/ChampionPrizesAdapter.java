/*
 * Turns a list of teams into the rows of a season-end prize list. ListView asks getCount for the
 * number of rows, then calls getView for each row. getView either inflates the row layout or
 * reuses a recycled row and its cached ViewHolder. It then fills in the label string, the team
 * name from a fixed list index, a prize formatted from an int literal, the line visibility, and a
 * badge tinted with the team's two colour strings. The constructor only stores the list and the
 * badge map, and getView reads from them on every call.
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
import java.util.HashMap;

/**
 * Shows the fixed end-of-season prize table of 11 rows. Each row picks one team from the list by a
 * hard-coded index, so this adapter depends on how the caller orders the list.
 */
public class ChampionPrizesAdapter extends ArrayAdapter<Team> {
    /**
     * Used for the layout inflater, the string resources and the badge drawables. Because it is
     * kept for the adapter's lifetime, it must be the Context the list lives in.
     */
    private final Context context;
    /**
     * The same list handed to ArrayAdapter in the constructor. getView reads it only by fixed
     * index, so its size matters only in that indices up to 57 must exist.
     */
    private ArrayList<Team> teams;
    /**
     * Keyed by team id. Only the third-place row reads it, and a missing id gives null, which
     * setImageDrawable accepts before the tinted image replaces it.
     */
    private HashMap<Integer, Drawable> teambadges;

    /**
     * The list must hold at least 58 teams, because getView reads indices up to 57. A shorter list
     * throws IndexOutOfBoundsException when that row is drawn. teambadges is keyed by team id and
     * is only looked up for the third-place row.
     */
    ChampionPrizesAdapter(Context context, int textViewResourceId, ArrayList<Team> teams, HashMap<Integer, Drawable> teambadges) {
        // textViewResourceId is handed only to ArrayAdapter. getView below never calls super and
        // inflates its own layout, so this id does not shape the rows.
        super(context, textViewResourceId, teams);
        this.context = context;
        this.teams = teams;
        this.teambadges = teambadges;
    }

    /**
     * Rows map to list indices 0, 1, 2, 14, 15, 28, 29, 42, 43, 56 and 57. The labels show that
     * index 0, 14, 28, 42 and 56 must hold the champion of the first to fifth division, and the
     * next index the runner-up. Index 2 must hold the first-division third place. Reordering the
     * list upstream silently puts the wrong names against each prize.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // convertView is null the first time a row slot is shown. After that, it is a row this
        // adapter built earlier for some other position.
        View rowView = convertView;
        NumberFormat decimalFormat;
        // A new formatter is built on every call. It uses the default locale's grouping with no
        // decimals, so 35000000 shows as "35,000,000" in an English locale.
        decimalFormat = NumberFormat.getInstance();
        // With the fraction limits at zero only whole numbers are printed. The prize arguments are
        // int literals, so nothing is rounded; for example 4250000 prints as "4,250,000" in an
        // English locale.
        decimalFormat.setMaximumFractionDigits(0);
        decimalFormat.setMinimumFractionDigits(0);

        // Filled either from a fresh inflate or from the recycled row's tag. Every branch below
        // writes through it.
        ViewHolder holder;

        // Rows are recycled. Every branch below must set each holder field itself, or a reused row
        // keeps the previous row's team, badge or line visibility.
        if (rowView == null) {
            // The inflater comes from the stored Context, so the row picks up that Context's
            // theme.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Passing parent with false gives the row the parent's layout parameters without
            // adding it. ListView adds rows itself, and AdapterView rejects addView, so true would
            // throw.
            rowView = inflater.inflate(R.layout.activity_end_of_season__rewards_listview, parent, false);
            holder = new ViewHolder();

            // These ids must exist in the row layout. A missing one leaves the field null, and the
            // first setText or setImageDrawable on it throws NullPointerException.
            holder.label = rowView.findViewById(R.id.eos_reward_champ_label);
            holder.teamName = rowView.findViewById(R.id.eos_reward_champ_name);
            holder.badge = rowView.findViewById(R.id.eos_reward_champ_badge);
            holder.prize = rowView.findViewById(R.id.eos_reward_champ_money);
            holder.textViewLine = rowView.findViewById(R.id.textViewLine);
            holder.secondcolor = rowView.findViewById(R.id.badgesecondcolor);
            // The tag is what lets the else branch get the same holder back when ListView hands
            // this row in again as convertView.
            rowView.setTag(holder);

        } else {
            // Only views inflated above carry a ViewHolder tag, so this cast holds as long as
            // every row comes from this adapter.
            holder = (ViewHolder) rowView.getTag();
        }


        // The badge drawing is repeated per row with the same rule. Badge 0 and 2 tint the image
        // with the secondary colour and fill the circle with the principal colour. Badge 1 and any
        // other value do the reverse. Any badge other than 0, 1 or 2 is drawn with the type 3
        // image.
        if (position == 0) {

            // Worked case: badge 0, principal "#FF0000" and secondary "#FFFFFF". MULTIPLY with
            // white leaves the image's own colours, and the circle behind it becomes red. Both
            // colour strings must be in a form Color.parseColor accepts, or it throws
            // IllegalArgumentException.
            if (teams.get(0).getBadge() == 0) {
                Drawable dr = context.getResources().getDrawable(R.drawable.badge100_type0);
                // mutate() gives this drawable its own state. Without it, the colour filter would
                // also apply to every other drawable loaded from the same resource, and the last
                // row drawn would recolour all badges.
                dr.mutate().setColorFilter(Color.parseColor(teams.get(0).getColorSecundary()), PorterDuff.Mode.MULTIPLY);
                // The tinted copy replaces whatever badge the recycled row last showed.
                holder.badge.setImageDrawable(dr);
                holder.secondcolor.setCircleColor(Color.parseColor(teams.get(0).getColorPrincipal()));
            } else if (teams.get(0).getBadge() == 1) {
                Drawable dr = context.getResources().getDrawable(R.drawable.badge100_type1);
                dr.mutate().setColorFilter(Color.parseColor(teams.get(0).getColorPrincipal()), PorterDuff.Mode.MULTIPLY);
                holder.badge.setImageDrawable(dr);
                holder.secondcolor.setCircleColor(Color.parseColor(teams.get(0).getColorSecundary()));
            } else if (teams.get(0).getBadge() == 2) {
                Drawable dr = context.getResources().getDrawable(R.drawable.badge100_type2);
                dr.mutate().setColorFilter(Color.parseColor(teams.get(0).getColorSecundary()), PorterDuff.Mode.MULTIPLY);
                holder.badge.setImageDrawable(dr);
                holder.secondcolor.setCircleColor(Color.parseColor(teams.get(0).getColorPrincipal()));
            } else {
                Drawable dr = context.getResources().getDrawable(R.drawable.badge100_type3);
                dr.mutate().setColorFilter(Color.parseColor(teams.get(0).getColorPrincipal()), PorterDuff.Mode.MULTIPLY);
                holder.badge.setImageDrawable(dr);
                holder.secondcolor.setCircleColor(Color.parseColor(teams.get(0).getColorSecundary()));
            }

            // Labels come from string resources, so they follow the device language while the
            // amounts follow the default locale's number format.
            holder.label.setText(context.getResources().getString(R.string.firsDivisionChampion));
            holder.teamName.setText(teams.get(0).getName());
            // Prize amounts are literals here and not read from the team. If the rewards paid
            // elsewhere change, these figures must be changed to match.
            holder.prize.setText(decimalFormat.format(35000000));
            // Every row sets the line's visibility explicitly, since a recycled last row would
            // otherwise leave it hidden here.
            holder.textViewLine.setVisibility(View.VISIBLE);
        }

        // Each position has its own if and no else. Exactly one block runs for positions 0 to 10.
        // Any other position leaves the row as it was, which getCount prevents by asking for only
        // 11 rows.
        if (position == 1) {
            holder.label.setText(context.getResources().getString(R.string.firstDivisionSecondplace));
            // Index 1 is the runner-up slot of the first 14-team block.
            holder.teamName.setText(teams.get(1).getName());
            holder.prize.setText(decimalFormat.format(15000000));
            holder.textViewLine.setVisibility(View.VISIBLE);


            // Same badge rule as row 0, applied to index 1.
            if (teams.get(1).getBadge() == 0) {
                Drawable dr = context.getResources().getDrawable(R.drawable.badge100_type0);
                dr.mutate().setColorFilter(Color.parseColor(teams.get(1).getColorSecundary()), PorterDuff.Mode.MULTIPLY);
                holder.badge.setImageDrawable(dr);
                holder.secondcolor.setCircleColor(Color.parseColor(teams.get(1).getColorPrincipal()));
            } else if (teams.get(1).getBadge() == 1) {
                Drawable dr = context.getResources().getDrawable(R.drawable.badge100_type1);
                dr.mutate().setColorFilter(Color.parseColor(teams.get(1).getColorPrincipal()), PorterDuff.Mode.MULTIPLY);
                holder.badge.setImageDrawable(dr);
                holder.secondcolor.setCircleColor(Color.parseColor(teams.get(1).getColorSecundary()));
            } else if (teams.get(1).getBadge() == 2) {
                Drawable dr = context.getResources().getDrawable(R.drawable.badge100_type2);
                dr.mutate().setColorFilter(Color.parseColor(teams.get(1).getColorSecundary()), PorterDuff.Mode.MULTIPLY);
                holder.badge.setImageDrawable(dr);
                holder.secondcolor.setCircleColor(Color.parseColor(teams.get(1).getColorPrincipal()));
            } else {
                Drawable dr = context.getResources().getDrawable(R.drawable.badge100_type3);
                dr.mutate().setColorFilter(Color.parseColor(teams.get(1).getColorPrincipal()), PorterDuff.Mode.MULTIPLY);
                holder.badge.setImageDrawable(dr);
                holder.secondcolor.setCircleColor(Color.parseColor(teams.get(1).getColorSecundary()));
            }

        }

        // Row 2 is the only podium row past second place, and only for the first division.
        if (position == 2) {
            holder.label.setText(context.getResources().getString(R.string.firstDivision3rdplace));
            holder.teamName.setText(teams.get(2).getName());
            // The image set here is replaced by the tinted drawable in the branch below, so
            // teambadges does not decide what this row finally shows.
            holder.badge.setImageDrawable(teambadges.get(teams.get(2).getId()));
            // 8,000,000 sits between the first-division runner-up (15,000,000) and the
            // second-division champion (12,000,000)? No: it is below both of those.
            holder.prize.setText(decimalFormat.format(8000000));
            holder.textViewLine.setVisibility(View.VISIBLE);

            if (teams.get(2).getBadge() == 0) {
                Drawable dr = context.getResources().getDrawable(R.drawable.badge100_type0);
                dr.mutate().setColorFilter(Color.parseColor(teams.get(2).getColorSecundary()), PorterDuff.Mode.MULTIPLY);
                holder.badge.setImageDrawable(dr);
                holder.secondcolor.setCircleColor(Color.parseColor(teams.get(2).getColorPrincipal()));
            } else if (teams.get(2).getBadge() == 1) {
                Drawable dr = context.getResources().getDrawable(R.drawable.badge100_type1);
                dr.mutate().setColorFilter(Color.parseColor(teams.get(2).getColorPrincipal()), PorterDuff.Mode.MULTIPLY);
                holder.badge.setImageDrawable(dr);
                holder.secondcolor.setCircleColor(Color.parseColor(teams.get(2).getColorSecundary()));
            } else if (teams.get(2).getBadge() == 2) {
                Drawable dr = context.getResources().getDrawable(R.drawable.badge100_type2);
                dr.mutate().setColorFilter(Color.parseColor(teams.get(2).getColorSecundary()), PorterDuff.Mode.MULTIPLY);
                holder.badge.setImageDrawable(dr);
                holder.secondcolor.setCircleColor(Color.parseColor(teams.get(2).getColorPrincipal()));
            } else {
                Drawable dr = context.getResources().getDrawable(R.drawable.badge100_type3);
                dr.mutate().setColorFilter(Color.parseColor(teams.get(2).getColorPrincipal()), PorterDuff.Mode.MULTIPLY);
                holder.badge.setImageDrawable(dr);
                holder.secondcolor.setCircleColor(Color.parseColor(teams.get(2).getColorSecundary()));
            }
        }

        // Row 3 starts the second block of the list.
        if (position == 3) {
            holder.label.setText(context.getResources().getString(R.string.secondDivisionChampion));
            // Index 14 is read as the second-division champion. This is the first index after the
            // 14-wide first block.
            holder.teamName.setText(teams.get(14).getName());
            // 12,000,000 is less than the first-division runner-up's 15,000,000 but more than the
            // first-division third place's 8,000,000.
            holder.prize.setText(decimalFormat.format(12000000));
            holder.textViewLine.setVisibility(View.VISIBLE);

            // Same badge rule, applied to index 14.
            if (teams.get(14).getBadge() == 0) {
                Drawable dr = context.getResources().getDrawable(R.drawable.badge100_type0);
                dr.mutate().setColorFilter(Color.parseColor(teams.get(14).getColorSecundary()), PorterDuff.Mode.MULTIPLY);
                holder.badge.setImageDrawable(dr);
                holder.secondcolor.setCircleColor(Color.parseColor(teams.get(14).getColorPrincipal()));
            } else if (teams.get(14).getBadge() == 1) {
                Drawable dr = context.getResources().getDrawable(R.drawable.badge100_type1);
                dr.mutate().setColorFilter(Color.parseColor(teams.get(14).getColorPrincipal()), PorterDuff.Mode.MULTIPLY);
                holder.badge.setImageDrawable(dr);
                holder.secondcolor.setCircleColor(Color.parseColor(teams.get(14).getColorSecundary()));
            } else if (teams.get(14).getBadge() == 2) {
                Drawable dr = context.getResources().getDrawable(R.drawable.badge100_type2);
                dr.mutate().setColorFilter(Color.parseColor(teams.get(14).getColorSecundary()), PorterDuff.Mode.MULTIPLY);
                holder.badge.setImageDrawable(dr);
                holder.secondcolor.setCircleColor(Color.parseColor(teams.get(14).getColorPrincipal()));
            } else {
                Drawable dr = context.getResources().getDrawable(R.drawable.badge100_type3);
                dr.mutate().setColorFilter(Color.parseColor(teams.get(14).getColorPrincipal()), PorterDuff.Mode.MULTIPLY);
                holder.badge.setImageDrawable(dr);
                holder.secondcolor.setCircleColor(Color.parseColor(teams.get(14).getColorSecundary()));
            }
        }

        // Row 4 reads the slot right after the second-division champion.
        if (position == 4) {
            holder.label.setText(context.getResources().getString(R.string.secondDivision2ndplace));
            holder.teamName.setText(teams.get(15).getName());
            // 7,500,000 is also the third-division champion's prize on row 5. The two literals are
            // separate and do not change together.
            holder.prize.setText(decimalFormat.format(7500000));
            holder.textViewLine.setVisibility(View.VISIBLE);

            // Same badge rule, applied to index 15.
            if (teams.get(15).getBadge() == 0) {
                Drawable dr = context.getResources().getDrawable(R.drawable.badge100_type0);
                dr.mutate().setColorFilter(Color.parseColor(teams.get(15).getColorSecundary()), PorterDuff.Mode.MULTIPLY);
                holder.badge.setImageDrawable(dr);
                holder.secondcolor.setCircleColor(Color.parseColor(teams.get(15).getColorPrincipal()));
            } else if (teams.get(15).getBadge() == 1) {
                Drawable dr = context.getResources().getDrawable(R.drawable.badge100_type1);
                dr.mutate().setColorFilter(Color.parseColor(teams.get(15).getColorPrincipal()), PorterDuff.Mode.MULTIPLY);
                holder.badge.setImageDrawable(dr);
                holder.secondcolor.setCircleColor(Color.parseColor(teams.get(15).getColorSecundary()));
            } else if (teams.get(15).getBadge() == 2) {
                Drawable dr = context.getResources().getDrawable(R.drawable.badge100_type2);
                dr.mutate().setColorFilter(Color.parseColor(teams.get(15).getColorSecundary()), PorterDuff.Mode.MULTIPLY);
                holder.badge.setImageDrawable(dr);
                holder.secondcolor.setCircleColor(Color.parseColor(teams.get(15).getColorPrincipal()));
            } else {
                Drawable dr = context.getResources().getDrawable(R.drawable.badge100_type3);
                dr.mutate().setColorFilter(Color.parseColor(teams.get(15).getColorPrincipal()), PorterDuff.Mode.MULTIPLY);
                holder.badge.setImageDrawable(dr);
                holder.secondcolor.setCircleColor(Color.parseColor(teams.get(15).getColorSecundary()));
            }
        }

        // Index 28 is 2 × 14, the first slot of the third block.
        if (position == 5) {
            holder.label.setText(context.getResources().getString(R.string.thirdDivisionChampion));
            holder.teamName.setText(teams.get(28).getName());
            // Same amount as the second-division runner-up on row 4.
            holder.prize.setText(decimalFormat.format(7500000));
            holder.textViewLine.setVisibility(View.VISIBLE);

            // Same badge rule, applied to index 28.
            if (teams.get(28).getBadge() == 0) {
                Drawable dr = context.getResources().getDrawable(R.drawable.badge100_type0);
                dr.mutate().setColorFilter(Color.parseColor(teams.get(28).getColorSecundary()), PorterDuff.Mode.MULTIPLY);
                holder.badge.setImageDrawable(dr);
                holder.secondcolor.setCircleColor(Color.parseColor(teams.get(28).getColorPrincipal()));
            } else if (teams.get(28).getBadge() == 1) {
                Drawable dr = context.getResources().getDrawable(R.drawable.badge100_type1);
                dr.mutate().setColorFilter(Color.parseColor(teams.get(28).getColorPrincipal()), PorterDuff.Mode.MULTIPLY);
                holder.badge.setImageDrawable(dr);
                holder.secondcolor.setCircleColor(Color.parseColor(teams.get(28).getColorSecundary()));
            } else if (teams.get(28).getBadge() == 2) {
                Drawable dr = context.getResources().getDrawable(R.drawable.badge100_type2);
                dr.mutate().setColorFilter(Color.parseColor(teams.get(28).getColorSecundary()), PorterDuff.Mode.MULTIPLY);
                holder.badge.setImageDrawable(dr);
                holder.secondcolor.setCircleColor(Color.parseColor(teams.get(28).getColorPrincipal()));
            } else {
                Drawable dr = context.getResources().getDrawable(R.drawable.badge100_type3);
                dr.mutate().setColorFilter(Color.parseColor(teams.get(28).getColorPrincipal()), PorterDuff.Mode.MULTIPLY);
                holder.badge.setImageDrawable(dr);
                holder.secondcolor.setCircleColor(Color.parseColor(teams.get(28).getColorSecundary()));
            }
        }

        // Index 29 is the runner-up slot of the third block.
        if (position == 6) {
            holder.label.setText(context.getResources().getString(R.string.thirdDivision2ndplace));
            holder.teamName.setText(teams.get(29).getName());
            // 4,500,000 is the only prize on the third-division rows that differs from the
            // second-division runner-up's amount.
            holder.prize.setText(decimalFormat.format(4500000));
            holder.textViewLine.setVisibility(View.VISIBLE);

            // Same badge rule, applied to index 29.
            if (teams.get(29).getBadge() == 0) {
                Drawable dr = context.getResources().getDrawable(R.drawable.badge100_type0);
                dr.mutate().setColorFilter(Color.parseColor(teams.get(29).getColorSecundary()), PorterDuff.Mode.MULTIPLY);
                holder.badge.setImageDrawable(dr);
                holder.secondcolor.setCircleColor(Color.parseColor(teams.get(29).getColorPrincipal()));
            } else if (teams.get(29).getBadge() == 1) {
                Drawable dr = context.getResources().getDrawable(R.drawable.badge100_type1);
                dr.mutate().setColorFilter(Color.parseColor(teams.get(29).getColorPrincipal()), PorterDuff.Mode.MULTIPLY);
                holder.badge.setImageDrawable(dr);
                holder.secondcolor.setCircleColor(Color.parseColor(teams.get(29).getColorSecundary()));
            } else if (teams.get(29).getBadge() == 2) {
                Drawable dr = context.getResources().getDrawable(R.drawable.badge100_type2);
                dr.mutate().setColorFilter(Color.parseColor(teams.get(29).getColorSecundary()), PorterDuff.Mode.MULTIPLY);
                holder.badge.setImageDrawable(dr);
                holder.secondcolor.setCircleColor(Color.parseColor(teams.get(29).getColorPrincipal()));
            } else {
                Drawable dr = context.getResources().getDrawable(R.drawable.badge100_type3);
                dr.mutate().setColorFilter(Color.parseColor(teams.get(29).getColorPrincipal()), PorterDuff.Mode.MULTIPLY);
                holder.badge.setImageDrawable(dr);
                holder.secondcolor.setCircleColor(Color.parseColor(teams.get(29).getColorSecundary()));
            }
        }

        // Index 42 is 3 × 14, the first slot of the fourth block.
        if (position == 7) {
            holder.label.setText(context.getResources().getString(R.string.fourthDivisionChampion));
            holder.teamName.setText(teams.get(42).getName());
            // 5,000,000 falls between the third-division runner-up (4,500,000) and the
            // third-division champion (7,500,000).
            holder.prize.setText(decimalFormat.format(5000000));
            holder.textViewLine.setVisibility(View.VISIBLE);

            // Same badge rule, applied to index 42.
            if (teams.get(42).getBadge() == 0) {
                Drawable dr = context.getResources().getDrawable(R.drawable.badge100_type0);
                dr.mutate().setColorFilter(Color.parseColor(teams.get(42).getColorSecundary()), PorterDuff.Mode.MULTIPLY);
                holder.badge.setImageDrawable(dr);
                holder.secondcolor.setCircleColor(Color.parseColor(teams.get(42).getColorPrincipal()));
            } else if (teams.get(42).getBadge() == 1) {
                Drawable dr = context.getResources().getDrawable(R.drawable.badge100_type1);
                dr.mutate().setColorFilter(Color.parseColor(teams.get(42).getColorPrincipal()), PorterDuff.Mode.MULTIPLY);
                holder.badge.setImageDrawable(dr);
                holder.secondcolor.setCircleColor(Color.parseColor(teams.get(42).getColorSecundary()));
            } else if (teams.get(42).getBadge() == 2) {
                Drawable dr = context.getResources().getDrawable(R.drawable.badge100_type2);
                dr.mutate().setColorFilter(Color.parseColor(teams.get(42).getColorSecundary()), PorterDuff.Mode.MULTIPLY);
                holder.badge.setImageDrawable(dr);
                holder.secondcolor.setCircleColor(Color.parseColor(teams.get(42).getColorPrincipal()));
            } else {
                Drawable dr = context.getResources().getDrawable(R.drawable.badge100_type3);
                dr.mutate().setColorFilter(Color.parseColor(teams.get(42).getColorPrincipal()), PorterDuff.Mode.MULTIPLY);
                holder.badge.setImageDrawable(dr);
                holder.secondcolor.setCircleColor(Color.parseColor(teams.get(42).getColorSecundary()));
            }
        }

        // Index 43 is the runner-up slot of the fourth block.
        if (position == 8) {
            holder.label.setText(context.getResources().getString(R.string.fourthDivision2ndplace));
            holder.teamName.setText(teams.get(43).getName());
            holder.prize.setText(decimalFormat.format(3250000));
            holder.textViewLine.setVisibility(View.VISIBLE);

            // Same badge rule, applied to index 43.
            if (teams.get(43).getBadge() == 0) {
                Drawable dr = context.getResources().getDrawable(R.drawable.badge100_type0);
                dr.mutate().setColorFilter(Color.parseColor(teams.get(43).getColorSecundary()), PorterDuff.Mode.MULTIPLY);
                holder.badge.setImageDrawable(dr);
                holder.secondcolor.setCircleColor(Color.parseColor(teams.get(43).getColorPrincipal()));
            } else if (teams.get(43).getBadge() == 1) {
                Drawable dr = context.getResources().getDrawable(R.drawable.badge100_type1);
                dr.mutate().setColorFilter(Color.parseColor(teams.get(43).getColorPrincipal()), PorterDuff.Mode.MULTIPLY);
                holder.badge.setImageDrawable(dr);
                holder.secondcolor.setCircleColor(Color.parseColor(teams.get(43).getColorSecundary()));
            } else if (teams.get(43).getBadge() == 2) {
                Drawable dr = context.getResources().getDrawable(R.drawable.badge100_type2);
                dr.mutate().setColorFilter(Color.parseColor(teams.get(43).getColorSecundary()), PorterDuff.Mode.MULTIPLY);
                holder.badge.setImageDrawable(dr);
                holder.secondcolor.setCircleColor(Color.parseColor(teams.get(43).getColorPrincipal()));
            } else {
                Drawable dr = context.getResources().getDrawable(R.drawable.badge100_type3);
                dr.mutate().setColorFilter(Color.parseColor(teams.get(43).getColorPrincipal()), PorterDuff.Mode.MULTIPLY);
                holder.badge.setImageDrawable(dr);
                holder.secondcolor.setCircleColor(Color.parseColor(teams.get(43).getColorSecundary()));
            }
        }

        // Index 56 is 4 × 14, the first slot of the fifth block. This row alone needs at least 57
        // teams.
        if (position == 9) {
            holder.label.setText(context.getResources().getString(R.string.fifthDivisionChampion));
            holder.teamName.setText(teams.get(56).getName());
            // 4,250,000 is below the fourth-division champion's 5,000,000 but above the
            // fourth-division runner-up's 3,250,000.
            holder.prize.setText(decimalFormat.format(4250000));
            holder.textViewLine.setVisibility(View.VISIBLE);

            // Same badge rule, applied to index 56.
            if (teams.get(56).getBadge() == 0) {
                Drawable dr = context.getResources().getDrawable(R.drawable.badge100_type0);
                dr.mutate().setColorFilter(Color.parseColor(teams.get(56).getColorSecundary()), PorterDuff.Mode.MULTIPLY);
                holder.badge.setImageDrawable(dr);
                holder.secondcolor.setCircleColor(Color.parseColor(teams.get(56).getColorPrincipal()));
            } else if (teams.get(56).getBadge() == 1) {
                Drawable dr = context.getResources().getDrawable(R.drawable.badge100_type1);
                dr.mutate().setColorFilter(Color.parseColor(teams.get(56).getColorPrincipal()), PorterDuff.Mode.MULTIPLY);
                holder.badge.setImageDrawable(dr);
                holder.secondcolor.setCircleColor(Color.parseColor(teams.get(56).getColorSecundary()));
            } else if (teams.get(56).getBadge() == 2) {
                Drawable dr = context.getResources().getDrawable(R.drawable.badge100_type2);
                dr.mutate().setColorFilter(Color.parseColor(teams.get(56).getColorSecundary()), PorterDuff.Mode.MULTIPLY);
                holder.badge.setImageDrawable(dr);
                holder.secondcolor.setCircleColor(Color.parseColor(teams.get(56).getColorPrincipal()));
            } else {
                Drawable dr = context.getResources().getDrawable(R.drawable.badge100_type3);
                dr.mutate().setColorFilter(Color.parseColor(teams.get(56).getColorPrincipal()), PorterDuff.Mode.MULTIPLY);
                holder.badge.setImageDrawable(dr);
                holder.secondcolor.setCircleColor(Color.parseColor(teams.get(56).getColorSecundary()));
            }
        }

        // Index 57 is the highest index this adapter reads, which sets the 58-team minimum.
        if (position == 10) {
            holder.label.setText(context.getResources().getString(R.string.fifthDivision2ndplace));
            holder.teamName.setText(teams.get(57).getName());
            // 3,000,000 is the smallest prize in the table.
            holder.prize.setText(decimalFormat.format(3000000));
            // Only the last row hides the line. INVISIBLE keeps its space, so this row stays the
            // same height as the others.
            holder.textViewLine.setVisibility(View.INVISIBLE);

            // Same badge rule, applied to index 57.
            if (teams.get(57).getBadge() == 0) {
                Drawable dr = context.getResources().getDrawable(R.drawable.badge100_type0);
                dr.mutate().setColorFilter(Color.parseColor(teams.get(57).getColorSecundary()), PorterDuff.Mode.MULTIPLY);
                holder.badge.setImageDrawable(dr);
                holder.secondcolor.setCircleColor(Color.parseColor(teams.get(57).getColorPrincipal()));
            } else if (teams.get(57).getBadge() == 1) {
                Drawable dr = context.getResources().getDrawable(R.drawable.badge100_type1);
                dr.mutate().setColorFilter(Color.parseColor(teams.get(57).getColorPrincipal()), PorterDuff.Mode.MULTIPLY);
                holder.badge.setImageDrawable(dr);
                holder.secondcolor.setCircleColor(Color.parseColor(teams.get(57).getColorSecundary()));
            } else if (teams.get(57).getBadge() == 2) {
                Drawable dr = context.getResources().getDrawable(R.drawable.badge100_type2);
                dr.mutate().setColorFilter(Color.parseColor(teams.get(57).getColorSecundary()), PorterDuff.Mode.MULTIPLY);
                holder.badge.setImageDrawable(dr);
                holder.secondcolor.setCircleColor(Color.parseColor(teams.get(57).getColorPrincipal()));
            } else {
                Drawable dr = context.getResources().getDrawable(R.drawable.badge100_type3);
                dr.mutate().setColorFilter(Color.parseColor(teams.get(57).getColorPrincipal()), PorterDuff.Mode.MULTIPLY);
                holder.badge.setImageDrawable(dr);
                holder.secondcolor.setCircleColor(Color.parseColor(teams.get(57).getColorSecundary()));
            }
        }

        // The same view object that came in as convertView is returned when one was given, now
        // refilled for this position.
        return rowView;
    }

    /**
     * Fixed at 11 whatever the list size, so ArrayAdapter's own count is ignored. Adding a row
     * means adding a position branch in getView too. A position with no branch would show stale
     * recycled content.
     */
    @Override
    public int getCount() {
        // ListView stops at position 10 because of this value, so positions past 10 never reach
        // getView.
        return 11;
    }

    /**
     * Caches the row's child views so that findViewById runs only when a row is first inflated.
     * secondcolor is the circle behind the badge and takes the colour not used for the badge tint.
     */
    private class ViewHolder {

        /**
         * Set on every row to the name read from the chosen list index.
         */
        TextView teamName;
        /**
         * Set on every row from a string resource.
         */
        TextView label;
        /**
         * Visible on rows 0 to 9 and invisible on row 10.
         */
        TextView textViewLine;
        /**
         * Holds the formatted prize literal.
         */
        TextView prize;
        /**
         * Shows the tinted badge drawable.
         */
        ImageView badge;
        /**
         * Its colour is set through setCircleColor on every row.
         */
        CustomCircleView secondcolor;

    }
}
