/*
 * Displays one end-of-season reward row for a single player's goal record. The constructor stores
 * the player name, goal and match counts, a team list and an index into that list. getCount always
 * reports one row. getView fills that row from the stored values, whatever row number it is given,
 * and adds a fixed money figure and a team badge tinted with the team's colours.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff.Mode;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.ArrayList;

@SuppressWarnings("all")public class GoalRewardAdapter extends ArrayAdapter<Player> {

	private String playerName;
	private int goals;
	private int matches;
	private final Context context;
	/**
	 * Index into teams that picks the team shown. getView ignores its own rank argument and always
	 * reads this index, so the row always shows the same team.
	 */
	private int position;
	private ArrayList<Team> teams;
	

	GoalRewardAdapter(Context context, int position, String playerName,
					  int goals, int matches, ArrayList<Team> teams) {
		super(context, position);
		this.context = context;
		this.position = position;
		this.playerName = playerName;
		this.goals = goals;
		this.matches = matches;
		this.teams = teams;

	}

	/**
	 * Holds the row's child views so that a recycled row skips the findViewById lookups. The
	 * holder is stored as the view's tag.
	 */
	private class RewardViewHolder {
		TextView goalsText;
		TextView matchesText;
		TextView teamNameText;
		ImageView badgeImage;
		TextView moneyText;
		TextView nameText;
		CustomCircleView badgeCircle;
	}

	@Override
	public View getView(int rank, View convertView, ViewGroup parent) {

        // Whole-number formatter that groups digits by the default locale. In an English locale,
        // 7000000 becomes "7,000,000" and 12 stays "12".
        NumberFormat formatter1 = NumberFormat.getInstance();
		formatter1.setMaximumFractionDigits(0);
		formatter1.setMinimumFractionDigits(0);

		RewardViewHolder rewardHolder = null;

		// A new row is inflated only when the list has no recycled view to hand back. Otherwise
		// the holder saved in the tag is reused.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.activity_end_of_season__rewards_listview3,parent, false);

			rewardHolder = new RewardViewHolder();
			rewardHolder.goalsText = (TextView) convertView.findViewById(R.id.eos_reward_goal_goals);
			rewardHolder.matchesText = (TextView) convertView.findViewById(R.id.eos_reward_goal_matchs);
			rewardHolder.teamNameText = (TextView) convertView.findViewById(R.id.eos_reward_goal_teamname);
			rewardHolder.badgeImage = (ImageView) convertView.findViewById(R.id.eos_reward_goal_badge);
			rewardHolder.moneyText = (TextView) convertView.findViewById(R.id.eos_reward_goal_money);
			rewardHolder.nameText = (TextView) convertView.findViewById(R.id.eos_reward_goal_name);
			rewardHolder.badgeCircle = (CustomCircleView) convertView.findViewById(R.id.badgesecondcolor);


			convertView.setTag(rewardHolder);

		} else {
			rewardHolder = (RewardViewHolder) convertView.getTag();
		}

		rewardHolder.goalsText.setText(formatter1.format(goals)+" "+context.getString(R.string.match_goals2));
		rewardHolder.matchesText.setText(formatter1.format(matches)+" "+context.getString(R.string.Matches2));

		rewardHolder.teamNameText.setText(teams.get(position).getName());
		// The reward amount is a constant, not derived from goals or matches, and is formatted the
		// same way as the counts.
		rewardHolder.moneyText.setText(formatter1.format(7000000));
		rewardHolder.nameText.setText(playerName);

		// The badge type picks the drawable and which team colour goes where. Types 0 and 2 tint
		// the badge with the principal colour and the circle with the secondary colour. Type 1 and
		// every other value swap the two colours. Color.parseColor throws IllegalArgumentException
		// on a colour string it cannot parse.
		if(teams.get(position).getBadge()==0) {
			Resources res = context.getResources();
			Drawable img = res.getDrawable( R.drawable.badge100_type0);
			// mutate() gives this drawable its own state, so the colour filter does not tint other
			// uses of the same resource drawable.
			img.mutate();
			img.setColorFilter(Color.parseColor(teams.get(position).getColorPrincipal()), Mode.MULTIPLY);
			rewardHolder.badgeImage.setImageDrawable(img);
			rewardHolder.badgeCircle.setCircleColor(Color.parseColor(teams.get(position).getColorSecundary()));

		}else if(teams.get(position).getBadge()==1) {
			// Same steps as the type-0 branch, with the principal and secondary colours swapped.
			Resources res = context.getResources();
			Drawable img = res.getDrawable( R.drawable.badge100_type1);
			img.mutate();
			img.setColorFilter(Color.parseColor(teams.get(position).getColorSecundary()), Mode.MULTIPLY);
			rewardHolder.badgeImage.setImageDrawable(img);
			rewardHolder.badgeCircle.setCircleColor(Color.parseColor(teams.get(position).getColorPrincipal()));

		}else if(teams.get(position).getBadge()==2){
			Resources res = context.getResources();
			Drawable img = res.getDrawable( R.drawable.badge100_type2);
			img.mutate();
			img.setColorFilter(Color.parseColor(teams.get(position).getColorPrincipal()), Mode.MULTIPLY);
			rewardHolder.badgeImage.setImageDrawable(img);
			rewardHolder.badgeCircle.setCircleColor(Color.parseColor(teams.get(position).getColorSecundary()));

		}else {
			// Any badge value other than 0, 1 or 2 falls through to the type-3 drawable.
			Resources res = context.getResources();
			Drawable img = res.getDrawable( R.drawable.badge100_type3);
			img.mutate();
			img.setColorFilter(Color.parseColor(teams.get(position).getColorSecundary()), Mode.MULTIPLY);
			rewardHolder.badgeImage.setImageDrawable(img);
			rewardHolder.badgeCircle.setCircleColor(Color.parseColor(teams.get(position).getColorPrincipal()));

		}

		return (convertView);
	}
	

	/**
	 * Fixing the count at 1 makes the list show exactly one row, whatever the ArrayAdapter's own
	 * item list holds.
	 */
	@Override
	public int getCount() {

		return 1;
	}

}
