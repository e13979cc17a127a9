/*
 * Shows the teams a user can pick from, one row per team. Each row has a badge tinted in the
 * team's colours, plus name, cash, team value, stadium capacity and a star rating. Capacity and
 * the rating come from the teamDetails entry at the same index as the team. Each row's sign button
 * opens a confirmation dialog, and Yes passes the team's id and name to the TeamSelectionListener
 * taken from the context in the constructor.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.ArrayList;

public class TeamChoiceAdapter extends ArrayAdapter<Team> {
    private final Context context;
    private ArrayList<Team> teams;
    private ArrayList<ManagerProfile> teamDetails;
    private TeamSelectionListener listener;

    TeamChoiceAdapter(Context context, int textviewResourceId, ArrayList<Team> teams, ArrayList<ManagerProfile> teamDetails) {
        super(context, textviewResourceId, teams);
        this.context = context;
        this.teams = teams;
        this.teamDetails = teamDetails;
        // The context must be a Choose_team for selections to be reported. Any failure in the cast
        // is swallowed, which leaves listener null for the Yes handler in confirmSelection.
        try {
            this.listener = (Choose_team) context;
        } catch (Throwable ignored) {}
    }

    @Override
    public int getCount() {
        return teams.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)

    {
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(1);
        formatter.setMinimumFractionDigits(1);

        NumberFormat formatterInt = NumberFormat.getInstance();
        formatterInt.setMaximumFractionDigits(0);
        formatterInt.setMinimumFractionDigits(0);

        Typeface roboto;
        // The font loaded here is the Font Awesome asset under fonts/. It is applied to the
        // training field so its star strings render as icons.
        roboto = Typeface.createFromAsset(context.getAssets(), "fonts/fontawesome-webfont.ttf");

        View rowView = convertView;
        TeamRowHolder holder;
        // Only a new row is inflated; its eight view lookups are cached in a TeamRowHolder kept in
        // the view tag.
        if (rowView == null) {
            LayoutInflater inflater;
            inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.activity_choose_team_listview, parent, false);

            // configure view holder
            holder = new TeamRowHolder();
            holder.badgeCircle = (CustomCircleView) rowView.findViewById(R.id.badgesecondcolor);
            holder.teamName = (TextView) rowView.findViewById(R.id.choose_team_TeamName);
            holder.teamValue = (TextView) rowView.findViewById(R.id.choose_team_teamvalue);
            holder.stadiumCapacity = (TextView) rowView.findViewById(R.id.choose_team_stadiumCapacity);
            holder.badgeImage = (ImageView) rowView.findViewById(R.id.choose_team_teamBadge);
            holder.training = (TextView) rowView.findViewById(R.id.choose_team_training);
            holder.cash = (TextView) rowView.findViewById(R.id.choose_team_cash);
            holder.signButton = (Button) rowView.findViewById(R.id.bt_sign);

            // store the holder with the view
            rowView.setTag(holder);
        } else {
            // get the holder out and do the assignment
            holder = (TeamRowHolder) rowView.getTag();
        }

        Drawable drawableType;

        // Badge types 0 and 2 tint the badge with the secondary colour and fill the circle with
        // the principal one. Type 1 and any other value do the reverse, and every value other than
        // 0, 1 or 2 falls to badge100_type3.
        if (teams.get(position).getBadge() == 0) {
            drawableType = context.getResources().getDrawable(R.drawable.badge100_type0);
            // mutate gives this drawable its own state, so the colour filter does not spread to
            // other uses of the same resource. Color.parseColor throws IllegalArgumentException if
            // the stored colour string is not in a recognised format.
            drawableType.mutate().setColorFilter(Color.parseColor(teams.get(position).getColorSecundary()), PorterDuff.Mode.MULTIPLY);
            holder.badgeImage.setImageDrawable(drawableType);
            holder.badgeCircle.setCircleColor(Color.parseColor(teams.get(position).getColorPrincipal()));
        } else
        if (teams.get(position).getBadge() == 1) {
            drawableType = context.getResources().getDrawable(R.drawable.badge100_type1);
            drawableType.mutate().setColorFilter(Color.parseColor(teams.get(position).getColorPrincipal()), PorterDuff.Mode.MULTIPLY);
            holder.badgeImage.setImageDrawable(drawableType);
            holder.badgeCircle.setCircleColor(Color.parseColor(teams.get(position).getColorSecundary()));
        } else
        if (teams.get(position).getBadge() == 2) {
            drawableType = context.getResources().getDrawable(R.drawable.badge100_type2);
            drawableType.mutate().setColorFilter(Color.parseColor(teams.get(position).getColorSecundary()), PorterDuff.Mode.MULTIPLY);
            holder.badgeImage.setImageDrawable(drawableType);
            holder.badgeCircle.setCircleColor(Color.parseColor(teams.get(position).getColorPrincipal()));
        }
        else {
            drawableType = context.getResources().getDrawable(R.drawable.badge100_type3);
            drawableType.mutate().setColorFilter(Color.parseColor(teams.get(position).getColorPrincipal()), PorterDuff.Mode.MULTIPLY);
            holder.badgeImage.setImageDrawable(drawableType);
            holder.badgeCircle.setCircleColor(Color.parseColor(teams.get(position).getColorSecundary()));
        }

        holder.teamName.setText(teams.get(position).getName());
        // Cash and team value are printed as whole numbers in the default locale, with grouping
        // separators where the locale uses them.
        holder.cash.setText(formatterInt.format(teams.get(position).getCash()));
        holder.teamValue.setText(formatterInt.format(teams.get(position).getTeamValue()));

        // The stadium capacity field is filled from getCapacity() of the matching details entry.
        // teamDetails must be index-aligned with teams and at least as long.
        holder.stadiumCapacity.setText(formatterInt.format(teamDetails.get(position).getCapacity()));
        holder.training.setTypeface(roboto);

        // actions for sign button
        holder.signButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmSelection(position);
            }
        });

        // stars font awesome icons
        String star_emptyIcon = context.getString(R.string.font_awesome_empty_stars_icon);
        String star_fullIcon = context.getString(R.string.font_awesome_full_stars_icon);

        // The rating sums the seven level values from the matching details entry. For example,
        // seven levels of 2 give 14, which falls in the two-star band.
        int teamLevel = teamDetails.get(position).getGoalkeepingLevel()
                + teamDetails.get(position).getDefendingLevel()
                + teamDetails.get(position).getPassingLevel()
                + teamDetails.get(position).getSkillLevel()
                + teamDetails.get(position).getAttackingLevel()
                + teamDetails.get(position).getPhysicalLevel()
                + teamDetails.get(position).getPaceLevel();

        // Bands: under 13 gives one star, 13 to 17 two, 18 to 22 three, 23 to 29 four, and 30 or
        // more five. Empty glyphs pad each rating to five icons.
        if (teamLevel < 13)
            holder.training.setText(star_fullIcon +
                    star_emptyIcon + star_emptyIcon + star_emptyIcon + star_emptyIcon);
        else if (teamLevel < 18)
            holder.training.setText(star_fullIcon + star_fullIcon +
                    star_emptyIcon + star_emptyIcon + star_emptyIcon);
        else if (teamLevel < 23)
            holder.training.setText(star_fullIcon + star_fullIcon + star_fullIcon +
                    star_emptyIcon + star_emptyIcon);
        else if (teamLevel < 30)
            holder.training.setText(star_fullIcon + star_fullIcon + star_fullIcon + star_fullIcon +
                    star_emptyIcon);
        else
            holder.training.setText(star_fullIcon + star_fullIcon + star_fullIcon + star_fullIcon +
                    star_fullIcon);

        return rowView;
    }

    /**
     * Shows a yes/no dialog naming the team, and only Yes reports the choice. setCancelable(false)
     * stops the back key or an outside tap from closing it, so one of the two buttons must be
     * pressed.
     */
    private void confirmSelection(final int position) {
        // 1. Instantiate an AlertDialog.Builder with its constructor
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(context.getString(R.string.Info));
        // The message joins two string resources around the team name, so any spacing must live in
        // those resources.
        builder.setMessage(context.getString(R.string.chooseteam_areyousure) + teams.get(position).getName() + context.getString(R.string.chooseteam_areyousure2));

        builder.setNegativeButton(context.getString(R.string.No), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder.setCancelable(false);
        builder.setPositiveButton(context.getString(R.string.Yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Reports the team's id and name through the listener, then closes the dialog.
                listener.onTeamSelected(teams.get(position).getId(), teams.get(position).getName());
                dialog.dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public long getItemId(int position) {
        // Ids are list positions rather than team ids.
        return position;
    }

    /**
     * Holds the eight row views found when a row is first inflated.
     */
    private class TeamRowHolder {
        CustomCircleView badgeCircle;
        TextView teamName;
        TextView stadiumCapacity;
        TextView teamValue;
        ImageView badgeImage;
        TextView training;
        TextView cash;
        Button signButton;
    }

}
