/*
 * Fills each row of a team-choice list with a team's badge, name, value, stadium capacity, cash
 * tier and five-star rating, and adds a sign button. Rows read two parallel lists, teams and
 * squadInfos, at the same position, so both must share order and length. Pressing sign opens a
 * confirmation dialog. Confirming runs chooseTeam, which rewrites the manager table, hands the
 * user's old team to the computer, takes over the chosen team and charges coins. It then starts
 * the news screen and finishes the hosting activity.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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

import androidx.core.content.ContextCompat;

import java.text.NumberFormat;
import java.util.ArrayList;

public class ChooseTeamAdapter extends ArrayAdapter<Team> {

    private final Context context;
	private ArrayList<Team> teams;
    private ArrayList<ManagerProfile> squadInfos;
	/**
	 * Id of the team the user manages now; chooseTeam moves whichever manager record holds this
	 * team id onto the chosen team.
	 */
	private int userTeamId;
	

    ChooseTeamAdapter(Context context, int layoutResourceId, ArrayList<Team> teams, ArrayList<ManagerProfile> squadInfos, int userTeamId){
		super(context, layoutResourceId, teams);
        this.context = context;
		this.teams = teams;
        this.squadInfos = squadInfos;
		this.userTeamId = userTeamId;
	}
	
	
	 @Override
	    public int getCount() {
	        // Only teams is counted, so squadInfos must have an entry for every team position.
	        return teams.size();
	    }

	    @Override
	    public long getItemId(int position) {
	        return position;
	    }
	
	@Override
    public View getView(final int position, View convertView, ViewGroup parent) {

		NumberFormat decimalFormat = NumberFormat.getInstance();
		decimalFormat.setMaximumFractionDigits(1);
		decimalFormat.setMinimumFractionDigits(1);
		// Whole-number format in the default locale with grouping; e.g. 1234567.8 is shown as
		// 1,234,568 in an English locale.
		NumberFormat decimalFormat1 = NumberFormat.getInstance();
		decimalFormat1.setMaximumFractionDigits(0);
		decimalFormat1.setMinimumFractionDigits(0);
		final ChooseTeamViewHolder holder;
		Typeface font = Typeface.createFromAsset(context.getAssets(),"fonts/fontawesome-webfont.ttf");
	    // A recycled row already carries its holder in its tag, so views are looked up only when a
	    // fresh row is inflated.
	    if (convertView == null) {
	       LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		   convertView = inflater.inflate(R.layout.activity_choose_team_listview, parent, false);
		   holder = new ChooseTeamViewHolder();
	       holder.badgeCircle = convertView.findViewById(R.id.badgesecondcolor);
	       holder.nameText = (TextView) convertView.findViewById(R.id.choose_team_TeamName);
	       holder.valueText = (TextView) convertView.findViewById(R.id.choose_team_teamvalue);
	       holder.capacityText = (TextView) convertView.findViewById(R.id.choose_team_stadiumCapacity);
	       holder.badgeImage = (ImageView) convertView.findViewById(R.id.choose_team_teamBadge);
		   holder.trainingText = (TextView) convertView.findViewById(R.id.choose_team_training);
		   holder.cashText = (TextView) convertView.findViewById(R.id.choose_team_cash);
		   holder.signButton = (Button) convertView.findViewById(R.id.bt_sign);

		   
	       convertView.setTag(holder);
	    } else {
	        holder = (ChooseTeamViewHolder) convertView.getTag();
	    }
	    
	    // Setting all values in listview
		if (teams.get(position).getBadge() == 0){
	        // Badge types 0 and 2 tint the badge with the principal color and fill the circle with
	        // the secondary one; type 1 and every other value swap the two colors, and any value
	        // other than 0, 1 or 2 uses the type-3 drawable. mutate() gives this row its own
	        // drawable state, so the tint does not spread to other users of the resource.
	        // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
	        Drawable badgeImage = context.getResources().getDrawable(R.drawable.badge100_type0);
	        badgeImage.mutate().setColorFilter(Color.parseColor(teams.get(position).getColorPrincipal()), PorterDuff.Mode.MULTIPLY);
	        holder.badgeImage.setImageDrawable(badgeImage);
			holder.badgeCircle.setCircleColor(Color.parseColor(teams.get(position).getColorSecundary()));
        }
        else if (teams.get(position).getBadge() == 1){
            Drawable badgeImage = context.getResources().getDrawable(R.drawable.badge100_type1);
            badgeImage.mutate().setColorFilter(Color.parseColor(teams.get(position).getColorSecundary()), PorterDuff.Mode.MULTIPLY);
            holder.badgeImage.setImageDrawable(badgeImage);
			holder.badgeCircle.setCircleColor(Color.parseColor(teams.get(position).getColorPrincipal()));
        }
        else if (teams.get(position).getBadge() == 2){
            Drawable badgeImage = context.getResources().getDrawable(R.drawable.badge100_type2);
            badgeImage.mutate().setColorFilter(Color.parseColor(teams.get(position).getColorPrincipal()), PorterDuff.Mode.MULTIPLY);
            holder.badgeImage.setImageDrawable(badgeImage);
			holder.badgeCircle.setCircleColor(Color.parseColor(teams.get(position).getColorSecundary()));
        }
        else{
            Drawable badgeImage = context.getResources().getDrawable(R.drawable.badge100_type3);
            badgeImage.mutate().setColorFilter(Color.parseColor(teams.get(position).getColorSecundary()), PorterDuff.Mode.MULTIPLY);
            holder.badgeImage.setImageDrawable(badgeImage);
			holder.badgeCircle.setCircleColor(Color.parseColor(teams.get(position).getColorPrincipal()));
        }
		
	    holder.nameText.setText(teams.get(position).getName());
	    holder.valueText.setText(decimalFormat1.format(teams.get(position).getTeamValue()));
	    // Capacity comes from squadInfos at the team's position, so the two lists must stay
	    // aligned.
	    holder.capacityText.setText(decimalFormat1.format(squadInfos.get(position).getCapacity()));
		holder.trainingText.setTypeface(font);

		// The listener is set on every bind, so a recycled row's button confirms the team at its
		// current position.
		holder.signButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirmSelection(position);
			}
		});

		String emptyStar = context.getString(R.string.font_awesome_empty_stars_icon);
		String fullStar = context.getString(R.string.font_awesome_full_stars_icon);

		// Cash tiers use upper bounds of 5,000,000, 40,000,000, 90,000,000 and 130,000,000, and
		// anything higher is the top tier; e.g. 60,000,000 fails the first two tests and shows Ok
		// in ball_lessgreen.
		if (teams.get(position).getCash() < 5000000){
			holder.cashText.setText(context.getString(R.string.VeryPoor));
			holder.cashText.setTextColor(ContextCompat.getColor(context, R.color.ball_red));
		}else if (teams.get(position).getCash() < 40000000){
			holder.cashText.setText(context.getString(R.string.Poor));
			holder.cashText.setTextColor(ContextCompat.getColor(context, R.color.accent));
		}else if (teams.get(position).getCash() < 90000000){
			holder.cashText.setText(context.getString(R.string.Ok));
			holder.cashText.setTextColor(ContextCompat.getColor(context, R.color.ball_lessgreen));
		}else if (teams.get(position).getCash() < 130000000){
			holder.cashText.setText(context.getString(R.string.Rich));
			holder.cashText.setTextColor(ContextCompat.getColor(context, R.color.ball_green));
		}else{
			holder.cashText.setText(context.getString(R.string.VeryRich));
			holder.cashText.setTextColor(ContextCompat.getColor(context, R.color.ball_darkgreen));
		}

		// The sum of the seven squad levels picks the stars: under 13 gives one, under 18 two,
		// under 23 three, under 30 four, otherwise five. For example, seven levels of 3 sum to 21
		// and show three full and two empty stars, drawn with the font set on trainingText.
		int rating = this.squadInfos.get(position).getGoalkeepingLevel() + this.squadInfos.get(position).getDefendingLevel() +
						this.squadInfos.get(position).getPassingLevel() + this.squadInfos.get(position).getSkillLevel()
				+ this.squadInfos.get(position).getAttackingLevel() + this.squadInfos.get(position).getPhysicalLevel()
				+ this.squadInfos.get(position).getPaceLevel();


		if (rating<13) {
			holder.trainingText.setText(fullStar + emptyStar + emptyStar + emptyStar + emptyStar);
		}else if (rating<18){
			holder.trainingText.setText(fullStar + fullStar + emptyStar + emptyStar + emptyStar);
		}else if (rating<23){
			holder.trainingText.setText(fullStar + fullStar + fullStar + emptyStar + emptyStar);
		}else if (rating<30){
			holder.trainingText.setText(fullStar + fullStar + fullStar + fullStar + emptyStar);
		}else{
			holder.trainingText.setText(fullStar + fullStar + fullStar + fullStar + fullStar);
		}
	    return convertView;
    }

	private void chooseTeam(int team_id) {
		ManagerDatabase2 manDB = new ManagerDatabase2(context);
		ArrayList<ManagerInfo> allManagers = manDB.getAll();

		for (int i = 0; i < allManagers.size(); i++) { // release the manager of the chosen team
			if (allManagers.get(i).getTeamId() == team_id) {
				allManagers.get(i).setTeamId(0);
				allManagers.get(i).setActive(false);
				allManagers.get(i).setBoardConfidence(13);
				allManagers.get(i).setTimesFired(allManagers.get(i).getTimesFired()+1);
				allManagers.get(i).setClubsManaged(allManagers.get(i).getClubsManaged()+1);
			}
		}
		// This pass must follow the release pass: if it ran first, the user's manager would
		// already hold team_id and would then be released as well.
		for (int i = 0; i < allManagers.size(); i++) { // move the user's manager to the chosen team
			if (allManagers.get(i).getTeamId() == userTeamId) {
				allManagers.get(i).setTeamId(team_id);
				allManagers.get(i).setActive(true);
				allManagers.get(i).setBoardConfidence(20);
				allManagers.get(i).setClubsManaged(allManagers.get(i).getClubsManaged()+1);
			}
		}

		// The whole table is cleared and rewritten from the edited list, so every manager, changed
		// or not, is stored again.
		manDB.deleteAll();
		manDB.insertAll(allManagers);
		manDB.close();

		InfoDatabaseHelper db = new InfoDatabaseHelper(context);
		// The old player id must be read before it is overwritten, because it names the team
		// handed back to computer control below.
		int oldPlayerId = db.getPlayerId();
		db.updatePlayerId(team_id);
		db.close();

		TeamDatabase team = new TeamDatabase(context);
		team.setCpu(true, oldPlayerId);
		team.setCpu(false, team_id);
		team.close();

		CoinsDatabase coins = new CoinsDatabase(context);
		int cash = coins.loadCoins();
		// The switch costs 3500 coins taken from the stored total; e.g. 5000 becomes 1500.
		coins.saveCoins(cash - 3500);
		coins.close();

		openNextScreen();
	}

	private void confirmSelection(final int selected_team){

		final AlertDialog.Builder builder = new AlertDialog.Builder((context));

		builder.setTitle(context.getString(R.string.Info));
		builder.setMessage(context.getString(R.string.chooseteam_areyousure)
				+ teams.get(selected_team).getName() + context.getString(R.string.chooseteam_areyousure2));

		builder.setNegativeButton(context.getString(R.string.No), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});

		// Back and outside taps do not close the dialog, so the user must press Yes or No.
		builder.setCancelable(false);

		builder.setPositiveButton(context.getString(R.string.Yes), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// Passes the team's stored id, not the list position.
				chooseTeam(teams.get(selected_team).getId());
			}
		});
		AlertDialog alert11 = builder.create();
		alert11.show();
	}


	private void openNextScreen(){

		Intent i = new Intent(context, EndOfSeason_News.class);

		// The context must be an EndOfSeason_Jobs_ChooseTeam activity, or this cast throws
		// ClassCastException; the news screen is started before that activity finishes.
		context.startActivity(i);
		((EndOfSeason_Jobs_ChooseTeam)context).finish();
	}

	//View Holder
	private class ChooseTeamViewHolder {
		/**
		 * Views of one row, found once when the row is inflated and kept in its tag for reuse.
		 */
		CustomCircleView badgeCircle;
		TextView nameText;
		TextView valueText;
		TextView capacityText;
		ImageView badgeImage;
		TextView trainingText;
		TextView cashText;
		Button signButton;
	}
	


}
