/*
 * Fills the club-choice list with one row per team, showing a badge tinted in the team's colours,
 * the name, cash, team value, stadium capacity and a one-to-five star training rating. getView
 * builds each row with a cached ViewHolder and reads teams and stadiums at the same position, so
 * both lists must be in the same order and stadiums must be at least as long as teams. A row's
 * sign button opens showPopUp, and only a Yes there passes the team's id and name to the hosting
 * Choose_team through TeamSelectionListener.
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

public class Choose_teamAdapter extends ArrayAdapter<Team> {
	private final Context context;
	private ArrayList<Stadium> stadiums;
	private ArrayList<Team> teams;
	/**
	 * Set only when the context is a Choose_team; the adapter must be built from that screen for a
	 * confirmed choice to reach anything.
	 */
	private TeamSelectionListener appInterface;
	
	Choose_teamAdapter(Context context, int textViewResourceId,ArrayList<Team> teams,ArrayList<Stadium> stadiums) {
		super(context, textViewResourceId, teams);
		this.context = context;
		this.teams = teams;
		this.stadiums=stadiums;
        // A failed cast is caught and ignored, which leaves appInterface null for any other kind
        // of context.
        try {
            appInterface=  (Choose_team) context;
        } catch (Throwable ignored) {

        }

    }
	
	/**
	 * Keeps a row's child views in its tag so that a recycled row skips the findViewById lookups.
	 */
	static class ViewHolder {
        ImageView teamBadge;
        TextView teamCash;
        CustomCircleView secondcolor;
		TextView teamName;
		TextView teamValue;
		TextView teamStdCap;
		TextView teamTraining;
		Button bt_sign;
       
       
	}

	@Override
	public int getCount() {
		// The row count comes from teams alone, and stadiums is indexed by the same position, so
		// it needs at least this many entries.
		return teams.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		NumberFormat nf_out = NumberFormat.getInstance();
        nf_out.setMaximumFractionDigits(1);
        nf_out.setMinimumFractionDigits(1);
        // Whole numbers with locale grouping, used for cash, value and capacity; for example
        // 1500000 shows as 1,500,000 in an English locale.
        NumberFormat nf_int = NumberFormat.getInstance();
        nf_int.setMaximumFractionDigits(0);
        nf_int.setMinimumFractionDigits(0);

		// This icon font lets the star strings set on teamTraining show as glyphs; it is loaded
		// from assets on every getView call.
		Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/fontawesome-webfont.ttf");

	// Only a new row is inflated and given a holder; a recycled convertView already carries its
	// holder in its tag.
	if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.activity_choose_team_listview, parent,false);
		
			holder = new ViewHolder();

            holder.secondcolor = (CustomCircleView) convertView.findViewById(R.id.badgesecondcolor);
			holder.teamName = (TextView) convertView.findViewById(R.id.choose_team_TeamName);
			holder.teamValue = (TextView) convertView.findViewById(R.id.choose_team_teamvalue);
			holder.teamStdCap = (TextView) convertView.findViewById(R.id.choose_team_stadiumCapacity);
            holder.teamBadge = (ImageView) convertView.findViewById(R.id.choose_team_teamBadge);
			holder.teamTraining = (TextView) convertView.findViewById(R.id.choose_team_training);
			holder.teamCash = (TextView) convertView.findViewById(R.id.choose_team_cash);
			holder.bt_sign = (Button) convertView.findViewById(R.id.bt_sign);


			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

        // Badge types 0 and 2 tint the badge with the secondary colour and fill the circle with
        // the principal colour, while types 1 and 3 swap them. Any value other than 0, 1 or 2
        // falls through to the type-3 drawable. Color.parseColor throws IllegalArgumentException
        // for a colour string it cannot parse.
        if (teams.get(position).getBadge() == 0) {

            Drawable myIcon1 = context.getResources().getDrawable(R.drawable.badge100_type0);
            // mutate gives this drawable its own state, so the MULTIPLY filter tints this badge
            // alone and not other users of the same resource.
            myIcon1.mutate().setColorFilter(Color.parseColor((teams.get(position).getColorSecundary())), PorterDuff.Mode.MULTIPLY);
            holder.teamBadge.setImageDrawable(myIcon1);
            holder.secondcolor.setCircleColor( Color.parseColor((teams.get(position).getColorPrincipal())));
        } else if (teams.get(position).getBadge() == 1) {

            Drawable myIcon1 = context.getResources().getDrawable(R.drawable.badge100_type1);
            myIcon1.mutate().setColorFilter(Color.parseColor((teams.get(position).getColorPrincipal())), PorterDuff.Mode.MULTIPLY);
            holder.teamBadge.setImageDrawable(myIcon1);
            holder.secondcolor.setCircleColor(Color.parseColor((teams.get(position).getColorSecundary())));
        } else if (teams.get(position).getBadge() == 2) {

            Drawable myIcon1 = context.getResources().getDrawable(R.drawable.badge100_type2);
            myIcon1.mutate().setColorFilter(Color.parseColor((teams.get(position).getColorSecundary())), PorterDuff.Mode.MULTIPLY);
            holder.teamBadge.setImageDrawable(myIcon1);
            holder.secondcolor.setCircleColor(Color.parseColor((teams.get(position).getColorPrincipal())));
        } else {

            Drawable myIcon1 = context.getResources().getDrawable(R.drawable.badge100_type3);
            myIcon1.mutate().setColorFilter(Color.parseColor((teams.get(position).getColorPrincipal())), PorterDuff.Mode.MULTIPLY);
            holder.teamBadge.setImageDrawable(myIcon1);
            holder.secondcolor.setCircleColor(Color.parseColor((teams.get(position).getColorSecundary())));
        }


		holder.teamName.setText(teams.get(position).getName());
		holder.teamCash.setText(nf_int.format(teams.get(position).getCash()));
		holder.teamValue.setText(nf_int.format(teams.get(position).getTeamValue()));
		holder.teamStdCap.setText(nf_int.format(stadiums.get(position).getLotacao_max()));
		holder.teamTraining.setTypeface(font);
		// The listener is set again on every bind, so a recycled row confirms the team now at its
		// position, held by the final parameter.
		holder.bt_sign.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

                showPopUp(position);
				
			}
		});

		String st_e = context.getString(R.string.font_awesome_empty_stars_icon);
		String st_f = context.getString(R.string.font_awesome_full_stars_icon);
		// Despite its name this is the sum of seven training levels, not their mean; for example
		// 2+3+2+3+2+3+2 = 17, which is below 18 and so shows two full stars.
		int traningAvg = stadiums.get(position).getTraining_goalkeeping() + stadiums.get(position).getTraining_defending() + stadiums.get(position).getTraining_passing() + stadiums.get(position).getTraining_skill() + stadiums.get(position).getTraining_attacking() + stadiums.get(position).getTraining_physical() + stadiums.get(position).getTraining_pace();

		// Sum below 13 gives one full star, 13–17 two, 18–22 three, 23–29 four and 30 or more
		// five, so a row always shows at least one full star.
		if (traningAvg<13)
		    holder.teamTraining.setText(st_f + st_e + st_e + st_e + st_e);
		else if (traningAvg<18)
            holder.teamTraining.setText(st_f + st_f + st_e + st_e + st_e);
		else if (traningAvg<23)
            holder.teamTraining.setText(st_f + st_f + st_f + st_e+ st_e);
        else if (traningAvg<30)
            holder.teamTraining.setText(st_f + st_f + st_f + st_f+ st_e);
        else
            holder.teamTraining.setText(st_f + st_f + st_f + st_f + st_f);

		return convertView;
	}

    /**
     * With setCancelable(false) the back key and outside taps do not close the dialog; only No or
     * Yes do.
     */
    private void showPopUp(final int pos){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.Info));
        // The question is the team name placed between two string resources.
        builder.setMessage(context.getString(R.string.chooseteam_areyousure) + teams.get(pos).getName()+ context.getString(R.string.chooseteam_areyousure2));
        builder.setNegativeButton(context.getString(R.string.No), new android.content.DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int which) {
                dialog.cancel();
            }
        });

        builder.setCancelable(false);
        builder.setPositiveButton(context.getString(R.string.Yes), new android.content.DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int which) {
                // The choice goes to the host before the dialog is dismissed.
                appInterface.onTeamSelected(teams.get(pos).getId(),teams.get(pos).getName());
                dialog.dismiss();
            }
        });

        builder.create().show();
    }
}
