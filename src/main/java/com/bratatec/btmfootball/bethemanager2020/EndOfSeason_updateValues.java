/*
 * Shows how much the market value of one team's players will change at the end of a season, and
 * applies the season rollover to the stored game data once the user continues. onCreate reads an
 * id from InfoDatabaseHelper, loads that team's players and runs computeValueChanges. That method
 * recomputes each player's value from position-specific attribute formulas and fills three
 * parallel lists, which the ListView adapter shows. The continue button starts UpdateValuesTask,
 * which runs two methods off the UI thread. updatePlayerValues applies the same formulas to every
 * player in PlayerDatabase, then sortAndSaveTeams orders teams by division and place, moves two
 * teams each way between adjacent divisions, records each team's season finances and rewrites the
 * team table. When the task ends the activity opens EndOfSeason_Jobs with the same id and finishes
 * itself.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 * The preview lists, the id and the loaded players are instance state shared by onCreate, the
 * adapter and the background task. The back button is overridden, so the continue button is the
 * only way on from this screen.
 */
public class EndOfSeason_updateValues extends AppCompatActivity implements View.OnClickListener {

	/**
	 * newValues, oldValues and playerNames are parallel lists: entry k of each describes the same
	 * player (computed value, stored value, name). Only computeValueChanges appends to them,
	 * always to all three together, so their sizes match and row k of the adapter stays
	 * consistent.
	 */
	private ArrayList<Integer> newValues = new ArrayList<>();
	/**
	 * Stored market value read from Player.getMarketValue() while the preview is built, before any
	 * rewrite by updatePlayerValues.
	 */
	private ArrayList<Integer> oldValues = new ArrayList<>();

	/**
	 * Holds only players whose recomputed value differs from the stored one by more than 100,000
	 * in either direction; players inside that band get no row at all.
	 */
	private ArrayList<String> playerNames = new ArrayList<>();
	
	/**
	 * Read once in onCreate from InfoDatabaseHelper.getPlayerId(). loadTeams uses it as the team
	 * key, and openJobs forwards it as the "user_id" extra to EndOfSeason_Jobs.
	 */
	private int userId;

	/**
	 * Players of that team, filled by loadTeams and null until then, so computeValueChanges must
	 * run after it. Inside sortAndSaveTeams a local variable with the same name, holding Team
	 * objects, hides this field.
	 */
	private ArrayList<Player> teams;

	/**
	 * Kept as a field so onClick can recognise it by identity and UpdateValuesTask can block
	 * clicks on it while the rollover runs.
	 */
	protected Button continueButton;

	/**
	 * Progress header, hidden at start and shown by UpdateValuesTask only while the background
	 * work runs.
	 */
	protected LinearLayout progressLayout;

	/**
	 * Order matters here. The id must be read before loadTeams uses it, and loadTeams must fill
	 * teams before computeValueChanges iterates it. The preview lists are filled before the
	 * adapter is created, so the first layout already shows every listed change. All of these
	 * database reads run on the UI thread.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_end_of_season_update_values);

		progressLayout = findViewById(R.id.linlaHeaderProgress);
		// Hidden until UpdateValuesTask.onPreExecute makes it visible.
		progressLayout.setVisibility(View.GONE);

		InfoDatabaseHelper infodb = new InfoDatabaseHelper(this);
		userId = infodb.getPlayerId();
		// The helper is closed right after the single read; sortAndSaveTeams opens a new one later
		// for the season number.
		infodb.close();

		loadTeams();

		computeValueChanges();

		ListView teamUpdatesListView = findViewById(R.id.teamUpdate_listview);
		// The adapter receives the three field lists themselves, in matching index order, so row k
		// shows playerNames, newValues and oldValues at position k.
		UpdateValuesAdapter myAdapter = new UpdateValuesAdapter(this, this.playerNames, this.newValues, oldValues);
		teamUpdatesListView.setAdapter(myAdapter);

		continueButton = findViewById(R.id.bt_continue);
		// The activity is the listener itself; onClick tells views apart by comparing references.
		continueButton.setOnClickListener(this);

	}
	
	/**
	 * Each click on the continue button creates and starts a new UpdateValuesTask. Only the
	 * setClickable(false) in onPreExecute keeps a second rollover from being started while one is
	 * running.
	 */
	@Override
	public void onClick(View view) {
		
		if (view == continueButton) {
			// execute() returns at once, so the click handler does not wait for the rollover to
			// finish.
			new UpdateValuesTask(this).execute();
		}
		
	}

	/**
	 * Runs the season rollover off the UI thread. It holds the activity only through a
	 * WeakReference, so a pending task does not keep a closed activity alive, and each callback
	 * returns early if the activity is gone or finishing.
	 */
	private static class UpdateValuesTask extends AsyncTask<Void, Void, Void> {
		private WeakReference<EndOfSeason_updateValues> activityRef;

		UpdateValuesTask(EndOfSeason_updateValues context) {
			activityRef = new WeakReference<>(context);
		}

		/**
		 * Runs on a background thread. The null and finishing check is made once at the start, so
		 * if the activity starts finishing between the two calls below, both still run.
		 */
		@Override
		protected Void doInBackground(Void... voids) {
			EndOfSeason_updateValues activity = activityRef.get();
			// If the activity was collected or is closing, the rollover is skipped entirely and
			// nothing is written to any database.
			if (activity == null || activity.isFinishing()) {
				return null;
			}
			// Players are recomputed and saved first, then teams are reordered and saved; the two
			// methods work on different stores and neither reads what the other writes.
			activity.updatePlayerValues();
			activity.sortAndSaveTeams();
			return null;
		}

		/**
		 * Runs on the UI thread before doInBackground starts.
		 */
		@Override
		protected void onPreExecute() {
			EndOfSeason_updateValues activity = activityRef.get();
			if (activity == null || activity.isFinishing()) {
				return;
			}
			// Blocking further clicks keeps a second task from being started and the rollover from
			// running twice.
			activity.continueButton.setClickable(false);
			activity.progressLayout.setVisibility(View.VISIBLE);
		}

		/**
		 * Runs on the UI thread after doInBackground returns.
		 */
		@Override
		protected void onPostExecute(Void result) {
			EndOfSeason_updateValues activity = activityRef.get();
			if (activity == null || activity.isFinishing()) {
				return;
			}
			activity.progressLayout.setVisibility(View.GONE);
			// openJobs starts the next screen and calls finish(); the button is made clickable
			// again afterwards.
			activity.openJobs();
			activity.continueButton.setClickable(true);
		}
	}
	
	/**
	 * Passes the same id on as the "user_id" extra and then finishes this activity, so pressing
	 * back on the next screen does not return here.
	 */
	private void openJobs() {
		Intent intentJobs = new Intent(EndOfSeason_updateValues.this, EndOfSeason_Jobs.class);
		intentJobs.putExtra("user_id", userId);
		startActivity(intentJobs);

		finish();
	}
	
	/**
	 * Recomputes a market value for each player in teams without changing anything stored. Each
	 * branch picks attributes and weights by positionIndex and side, scales each attribute by a
	 * tier multiplier, sums weighted cubes, divides, floors to a multiple of 10,000 and compares
	 * the result with the stored value. updatePlayerValues repeats these formulas for every
	 * player, so the rows shown here preview what that method computes for this team.
	 */
	private void computeValueChanges() {
		int speed;
		int handling;
		int tackling;
		int passing;
		int strength;
		int heading;
		int finishing;
		int defending;
		double newSpeed;
		double newStrength;
		double newHeading;
		double newPassing;
		double newDefending;
		double newTackling;
		double newHandling;
		double newFinishing;
		int positionIndex;
		int side;
		int reflexes;
		double newReflexes;

		// An empty team list leaves all three preview lists empty, and the ListView then shows no
		// rows.
		for (int i = 0; i < this.teams.size(); i++) {

			 handling = teams.get(i).getHandling();
			 reflexes = teams.get(i).getReflexes();
			 tackling = teams.get(i).getTackling();
			 speed = teams.get(i).getSpeed();
			 strength = teams.get(i).getStrength();
			 heading= teams.get(i).getHeading();
			 finishing= teams.get(i).getFinishing();
			 passing= teams.get(i).getPassing();
			 defending= teams.get(i).getDefending();
			 // positionIndex and side together choose the branch below; any pair not matched by an
			 // explicit branch falls into the last else.
			 positionIndex= teams.get(i).getPositionIndex();
			 side= teams.get(i).getSide();

			// positionIndex 0 uses only handling, reflexes and finishing; the outfield attributes
			// read above are ignored for these players.
			if (teams.get(i).getPositionIndex() == 0) {
				newHandling = handling;
				newReflexes = reflexes;
				newFinishing = finishing;

				//multipliers
				if (handling < 40) {
					// The else-if order sets the tiers. Below 40 halves and truncates to a whole
					// number, 40 to 59 scales by 0.7, 75 to 79 by 1.1, 88 to 94 by 1.48, and 95
					// and up by 1.7. 80 to 87 gets 1.3 only after the higher tiers fail, and 60 to
					// 74 stays unchanged. For example 39 gives 19.0, not 19.5.
					newHandling = (int)(newHandling * 0.5 );	}
				else if (handling < 60) {newHandling = newHandling *0.7;  }
				else if (handling > 74 && handling < 80  ) {newHandling = newHandling *1.1; }
				else if (handling > 87 && handling < 95  ) {newHandling = newHandling *1.48; }
				else if (handling >94) {newHandling = newHandling *1.7; }
				else if (handling > 79  ) {newHandling = newHandling *1.3;}
				// Reflex tiers differ from handling: under 40 halves without truncation, 40 to 59
				// scales by 0.7, 73 to 77 by 1.1, 78 to 87 by 1.3, 88 to 94 by 1.48, 95 and up by
				// 1.7, and 60 to 72 is unchanged.
				if (reflexes < 40) {newReflexes = newReflexes *0.5; }
				else if (reflexes > 87 && reflexes < 95) {newReflexes = newReflexes *1.48; }
				else if (reflexes < 60) {newReflexes = newReflexes *0.7;  }
				else if (reflexes > 72 && reflexes < 78 ) {newReflexes = newReflexes *1.1; }
				else if (reflexes > 77 && reflexes < 88 ) {newReflexes = newReflexes *1.3; }
				else if (reflexes > 94) {newReflexes = newReflexes *1.7; }
				// Finishing uses exactly the handling tiers, including the truncation below 40.
				if (finishing < 40) {
					newFinishing = (int)(newFinishing * 0.5 ); }
				else if (finishing < 60) {newFinishing = newFinishing *0.7;  }
				else if (finishing > 74 && finishing < 80  ) {newFinishing = newFinishing *1.1; }
				else if (finishing > 87 && finishing < 95  ) {newFinishing = newFinishing *1.48; }
				else if (finishing >94) {newFinishing = newFinishing *1.7; }
				else if (finishing > 79  ) {newFinishing = newFinishing *1.3;}
				//MV calculation
				double marketValueDouble = (newHandling*newHandling*newHandling*25 + newReflexes*newReflexes*newReflexes*10 + newFinishing*newFinishing*newFinishing*20)*1.0833333333333333;
				// Worked example with handling, reflexes and finishing all at 80: each becomes
				// 104, and 104 cubed is 1,124,864. Times the weight total 55 that gives
				// 61,867,520, times 1.0833 about 67,023,147, and dividing by 6 gives about
				// 11,170,524.
				marketValueDouble = marketValueDouble / 6;
				// Math.round on a double returns a long; the cast narrows it to int.
				int marketValueInt =  (int) Math.round(marketValueDouble);
				// marketValueInt / 10000 is integer division, so the remainder is dropped before
				// Math.round sees it and the value is floored, not rounded, to 10,000. Continuing
				// the example, 11,170,524 becomes 1117 and then 11,170,000.
				marketValueInt= Math.round(marketValueInt /10000);
				marketValueInt=marketValueInt * 10000;

				// Both comparisons are strict, so a change of exactly 100,000 either way gets no
				// row. With a stored value of 11,000,000, the example's 11,170,000 is 170,000
				// higher and is listed.
				if (marketValueInt > teams.get(i).getMarketValue() + 100000) {
					this.playerNames.add(this.teams.get(i).getName());
					this.newValues.add(marketValueInt);
					this.oldValues.add(this.teams.get(i).getMarketValue());
				} else if (marketValueInt < teams.get(i).getMarketValue() - 100000) {
					this.playerNames.add(this.teams.get(i).getName());
					this.newValues.add(marketValueInt);
					this.oldValues.add(this.teams.get(i).getMarketValue());
				}
			} else if (positionIndex == 1 && side == 0) { //central defender
				// The six outfield attributes start from their raw values; an attribute that
				// matches no tier below keeps its raw value in the formula.
				newTackling = tackling;
				newSpeed = speed;
				newStrength = strength;
				newHeading = heading;
				newDefending = defending;
				// Tackling here uses six tiers: under 40 halves, 88 to 94 scales by 1.48, 40 to 59
				// by 0.7, 75 to 79 by 1.13, 80 to 87 by 1.35, 95 and up by 1.7, and 60 to 74 stays
				// unchanged.
				newPassing = passing;
				//multipliers
				if (tackling < 40) { newTackling = newTackling *0.5; }
				else if (tackling> 87 && tackling < 95  ) { newTackling = newTackling *1.48; }
				else if (tackling< 60) { newTackling = newTackling *0.7; }
				else if (tackling> 74 && tackling< 80) { newTackling = newTackling *1.13; }

				else if (tackling> 79 && tackling< 88) { newTackling = newTackling *1.35; }
				else if (tackling> 94) { newTackling = newTackling *1.7; }

				// Speed, strength and heading share a four-tier scale: under 40 halves, 88 and up
				// scales by 1.4, 40 to 59 by 0.7, 78 to 87 by 1.1, and 60 to 77 is unchanged.
				if (speed < 40) { newSpeed = newSpeed *0.5; }
				else if (speed > 87) { newSpeed = newSpeed *1.4; }
				else if (speed < 60) { newSpeed = newSpeed *0.7; }
				else if (speed> 77) { newSpeed = newSpeed *1.1; }
				if (strength < 40) { newStrength = newStrength *0.5; }
				else if (strength > 87) { newStrength = newStrength *1.4; }
				else if (strength < 60) { newStrength = newStrength *0.7; }
				else if (strength > 77) { newStrength = newStrength *1.1; }
				if (heading < 40) { newHeading = newHeading * 0.5; }
				else if (heading > 87) { newHeading = newHeading * 1.4; }
				else if (heading < 60) { newHeading = newHeading * 0.7; }
				else if (heading > 77) { newHeading = newHeading * 1.1; }
				// Defending and passing use a five-tier scale checked from the top: under 40
				// halves, 93 and up scales by 1.6, 86 to 92 by 1.3, 40 to 59 by 0.7, 78 to 85 by
				// 1.1, and 60 to 77 is unchanged.
				if (defending < 40) { newDefending = newDefending * 0.5; }
				else if (defending > 92) { newDefending = newDefending * 1.6; }
				else if (defending > 85) { newDefending = newDefending * 1.3; }
				else if (defending < 60) { newDefending = newDefending * 0.7; }
				else if (defending > 77) { newDefending = newDefending * 1.1; }
				if (passing < 40) { newPassing = newPassing * 0.5; }
				else if (passing > 92) { newPassing = newPassing * 1.6; }
				else if (passing > 85) { newPassing = newPassing * 1.3; }
				else if (passing < 60) { newPassing = newPassing * 0.7; }
				else if (passing > 77) { newPassing = newPassing * 1.1; }
				//MV calculation
				double marketValueDouble = (newStrength *newStrength * newStrength *60 + newSpeed *newSpeed * newSpeed *80 + newHeading *newHeading * newHeading *60 + newTackling *newTackling * newTackling *160 + newDefending *newDefending * newDefending *80 + newPassing *newPassing * newPassing * 100) *1.0;
				// The weights sum to 540, so equal attributes give cube × 540 / 24. Example: all
				// six at 70 sit in unchanged tiers, and 343,000 × 540 / 24 is 7,717,500, which
				// floors to 7,710,000.
				marketValueDouble = marketValueDouble / 24;
				int marketValueInt =  (int) Math.round(marketValueDouble);
				marketValueInt= Math.round(marketValueInt /10000);
				marketValueInt=marketValueInt * 10000;

				// Same strict 100,000 band as in the positionIndex 0 branch.
				if (marketValueInt > teams.get(i).getMarketValue() + 100000) {
					this.playerNames.add(this.teams.get(i).getName());
					this.newValues.add(marketValueInt);
					this.oldValues.add(this.teams.get(i).getMarketValue());
				} else if (marketValueInt < teams.get(i).getMarketValue() - 100000) {
					this.playerNames.add(this.teams.get(i).getName());
					this.newValues.add(marketValueInt);
					this.oldValues.add(this.teams.get(i).getMarketValue());
				}
			} else if (positionIndex == 1 && side== 1) {
				//full back
				newTackling= tackling;
				// Full backs use the central defender's multiplier tiers for all six attributes;
				// only the value formula differs.
				newSpeed= speed;
				newStrength= strength;
				newHeading= heading;
				newDefending= defending;
				newPassing= passing;
				//multipliers
				if (tackling < 40) {
					newTackling= newTackling * 0.5; }
				else if (tackling > 87 && tackling < 95  ) {newTackling= newTackling * 1.48; }
				else if (tackling < 60) {
					newTackling= newTackling * 0.7;  }
				else if (tackling > 74 && tackling < 80  ) {newTackling= newTackling * 1.13; }
				else if (tackling > 79 && tackling < 88  ) {newTackling= newTackling * 1.35;}
				else if (tackling >94  ) {newTackling= newTackling * 1.7; }

				if (speed < 40) {
					newSpeed= newSpeed * 0.5; }
				else if (speed > 87) {  newSpeed= newSpeed * 1.4; }
				else if (speed < 60) { newSpeed= newSpeed * 0.7;  }
				else if (speed > 77) { newSpeed= newSpeed * 1.1; }
				if (strength < 40) {
					newStrength= newStrength * 0.5; }
				else if (strength > 87) {  newStrength= newStrength * 1.4; }
				else if (strength < 60) {
					newStrength= newStrength * 0.7; }
				else if (strength > 77) { newStrength= newStrength * 1.1; }
				if (heading < 40) {
					newHeading = newHeading * 0.5; }
				else if (heading > 87) { newHeading= newHeading * 1.4; }
				else if (heading < 60) {
					newHeading= newHeading * 0.7;}
				else if (heading > 77) { newHeading= newHeading * 1.1; }
				if (defending < 40) {
					newDefending= newDefending * 0.5; }
				else if (defending > 92) { newDefending= newDefending * 1.6; }
				else if (defending > 85) { newDefending= newDefending * 1.3; }
				else if (defending < 60) { newDefending= newDefending * 0.7; }
				else if (defending > 77) { newDefending= newDefending * 1.1; }
				if (passing < 40) {
					newPassing= newPassing * 0.5; }
				else if (passing > 92) { newPassing= newPassing * 1.6; }
				else if (passing > 85) { newPassing= newPassing * 1.3; }
				else if (passing < 60) {
					newPassing= newPassing * 0.7; }
				else if (passing > 77) { newPassing= newPassing * 1.1; }

				//MV calculation (tackling term uses the raw tackling value once)
				double marketValueDouble = (newStrength*newStrength*newStrength*60 + newSpeed*newSpeed*newSpeed*80 + newHeading*newHeading*newHeading*60 + newTackling*newTackling*tackling*80*2 + newDefending*newDefending*newDefending*100 + newPassing*newPassing*newPassing * 60)*1.0;
				// The tackling weight is 160 and the others sum to 360, for a total of 520. With
				// every attribute at 70, 343,000 × 520 / 21 is about 8,493,333, floored to
				// 8,490,000. With tackling at 90, newTackling is 133.2 and its term is 133.2 ×
				// 133.2 × 90 × 160, about 255.5 million, instead of the 378.1 million that the
				// cube of 133.2 times 160 would give.
				marketValueDouble = marketValueDouble / 21;
				int marketValueInt =  (int) Math.round(marketValueDouble);
				marketValueInt= Math.round(marketValueInt /10000);
				marketValueInt=marketValueInt * 10000;

				if (marketValueInt > teams.get(i).getMarketValue() + 100000) {
					this.playerNames.add(this.teams.get(i).getName());
					this.newValues.add(marketValueInt);
					this.oldValues.add(this.teams.get(i).getMarketValue());
				} else if (marketValueInt < teams.get(i).getMarketValue() - 100000) {
					this.playerNames.add(this.teams.get(i).getName());
					this.newValues.add(marketValueInt);
					this.oldValues.add(this.teams.get(i).getMarketValue());
				}
			} else if (positionIndex == 2 && side== 0) {
				//defensive midfielder
				//assign variables
				newTackling= tackling;
				// Defensive and offensive midfielders share one set of tiers. Tackling, strength
				// and heading use the four-tier scale, speed uses the six-tier scale that
				// defenders apply to tackling, and defending and passing use the five-tier scale.
				newSpeed= speed;
				newStrength= strength;
				newHeading= heading;
				newDefending= defending;
				newPassing = passing;
				//multipliers
				if (tackling < 40) {
					newTackling= newTackling * 0.5; }
				else if (tackling > 87) {
					newTackling= newTackling *1.4; }
				else if (tackling < 60) { newTackling= newTackling * 0.7;}
				else if (tackling > 77) { newTackling= newTackling * 1.1;}
				// Example: speed 76 falls in 75 to 79 and becomes 85.88, speed 80 becomes 108, and
				// speed 60 to 74 stays as it is.
				if (speed < 40) {
					newSpeed= newSpeed * 0.5; }
				else if (speed > 87 && speed < 95  )  {newSpeed= newSpeed * 1.48; }
				else if (speed < 60) {
					newSpeed= newSpeed * 0.7;  }
				else if (speed > 74 && speed < 80) { newSpeed= newSpeed * 1.13; }
				else if (speed > 79 && speed < 88 ) {newSpeed= newSpeed * 1.35;  }
				else if (speed > 94 ) { newSpeed= newSpeed * 1.7; }
				if (strength < 40) {
					newStrength= newStrength * 0.5; }
				else if (strength > 87) {
					newStrength= newStrength *1.4; }
				else if (strength < 60) { newStrength= newStrength * 0.7;  }
				else if (strength > 77) { newStrength= newStrength * 1.1; }
				if (heading < 40) {
					newHeading= newHeading * 0.5; }
				else if (heading > 87) { newHeading= newHeading * 1.4; }
				else if (heading < 60) {
					newHeading= newHeading * 0.7; }
				else if (heading > 77) { newHeading= newHeading * 1.1;}
				if (defending < 40) {
					newDefending= newDefending * 0.5; }
				else if (defending > 92) { newDefending= newDefending * 1.6; }
				else if (defending > 85) { newDefending= newDefending * 1.3; }
				else if (defending < 60) { newDefending= newDefending * 0.7;  }
				else if (defending > 77) { newDefending= newDefending * 1.1;}
				if (passing < 40) { newPassing= newPassing * 0.5;}
				else if (passing > 92) {  newPassing= newPassing * 1.6; }
				else if (passing > 85) { newPassing= newPassing * 1.3; }
				else if (passing < 60) { newPassing= newPassing * 0.7;}
				else if (passing > 77) { newPassing= newPassing * 1.1; }

//MV calculation
				double marketValueDouble = (newStrength*newStrength*newStrength*110 + newSpeed*newSpeed*newSpeed*200 + newHeading*newHeading*newHeading*100 + newTackling*newTackling*newTackling*70 + newDefending*newDefending*newDefending*70 + newPassing*newPassing*newPassing*70);
				// The weights sum to 620 and the result is divided by 20; speed, at 200, carries
				// almost a third of the total. With everything at 70, 343,000 × 620 / 20 is
				// 10,633,000, floored to 10,630,000.
				marketValueDouble = marketValueDouble / 20;
				int marketValueInt =  (int) Math.round(marketValueDouble);
				marketValueInt= Math.round(marketValueInt /10000);
				marketValueInt=marketValueInt * 10000;

				if (marketValueInt > teams.get(i).getMarketValue() + 100000) {
					this.playerNames.add(this.teams.get(i).getName());
					this.newValues.add(marketValueInt);
					this.oldValues.add(this.teams.get(i).getMarketValue());
				} else if (marketValueInt < teams.get(i).getMarketValue() - 100000) {
					this.playerNames.add(this.teams.get(i).getName());
					this.newValues.add(marketValueInt);
					this.oldValues.add(this.teams.get(i).getMarketValue());
				}
			} else if (positionIndex == 2 && side== 1) {
				//offensive midfielder
				//assign variables
				newTackling= tackling;
				// Same tiers as the defensive midfielder; only the weights in the formula below
				// differ.
				newSpeed= speed;
				newStrength= strength;
				newHeading= heading;
				newDefending= defending;
				newPassing = passing;
				//multipliers
				if (tackling < 40) {
					newTackling= newTackling * 0.5; }
				else if (tackling > 87) {
					newTackling= newTackling *1.4; }
				else if (tackling < 60) { newTackling= newTackling * 0.7;}
				else if (tackling > 77) { newTackling= newTackling * 1.1;}
				if (speed < 40) {
					newSpeed= newSpeed * 0.5; }
				else if (speed > 87 && speed < 95  )  {newSpeed= newSpeed * 1.48; }
				else if (speed < 60) {
					newSpeed= newSpeed * 0.7;  }
				else if (speed > 74 && speed < 80) { newSpeed= newSpeed * 1.13; }
				else if (speed > 79 && speed < 88 ) {newSpeed= newSpeed * 1.35;  }
				else if (speed > 94 ) { newSpeed= newSpeed * 1.7; }
				if (strength < 40) {
					newStrength= newStrength * 0.5; }
				else if (strength > 87) {
					newStrength= newStrength *1.4; }
				else if (strength < 60) { newStrength= newStrength * 0.7;  }
				else if (strength > 77) { newStrength= newStrength * 1.1; }
				if (heading < 40) {
					newHeading= newHeading * 0.5; }
				else if (heading > 87) { newHeading= newHeading * 1.4; }
				else if (heading < 60) {
					newHeading= newHeading * 0.7; }
				else if (heading > 77) { newHeading= newHeading * 1.1;}
				if (defending < 40) {
					newDefending= newDefending * 0.5; }
				else if (defending > 92) { newDefending= newDefending * 1.6; }
				else if (defending > 85) { newDefending= newDefending * 1.3; }
				else if (defending < 60) { newDefending= newDefending * 0.7;  }
				else if (defending > 77) { newDefending= newDefending * 1.1;}
				if (passing < 40) {
					newPassing= newPassing * 0.5; }
				else if (passing > 92) {  newPassing= newPassing * 1.6; }
				else if (passing > 85) { newPassing= newPassing * 1.3; }
				else if (passing < 60) {
					newPassing= newPassing * 0.7; }
				else if (passing > 77) { newPassing= newPassing * 1.1; }


//MV calculation
				double marketValueDouble = (newStrength*newStrength*newStrength*100 + newSpeed*newSpeed*newSpeed*190 + newHeading*newHeading*newHeading*100 + newTackling*newTackling*newTackling*50 + newDefending*newDefending*newDefending*100 + newPassing*newPassing*newPassing*70);
				// The weights sum to 610 over 20, so all 70s give 343,000 × 610 / 20 = 10,461,500,
				// floored to 10,460,000.
				marketValueDouble = marketValueDouble / 20;
				int marketValueInt =  (int) Math.round(marketValueDouble);
				marketValueInt= Math.round(marketValueInt /10000);
				marketValueInt=marketValueInt * 10000;

				if (marketValueInt > teams.get(i).getMarketValue() + 100000) {
					this.playerNames.add(this.teams.get(i).getName());
					this.newValues.add(marketValueInt);
					this.oldValues.add(this.teams.get(i).getMarketValue());
				} else if (marketValueInt < teams.get(i).getMarketValue() - 100000) {
					this.playerNames.add(this.teams.get(i).getName());
					this.newValues.add(marketValueInt);
					this.oldValues.add(this.teams.get(i).getMarketValue());
				}
			} else if (positionIndex == 3 && side== 0) {
				//striker
				newTackling= tackling;
				// Tackling and speed use the four-tier scale, strength and heading have their own
				// tiers below, and defending and passing use the five-tier scale.
				newSpeed= speed;
				newStrength= strength;
				newHeading= heading;
				newDefending= defending;
				newPassing = passing;
				//multipliers
				if (tackling < 40) {
					newTackling= newTackling * 0.5; }
				else if (tackling > 87) {
					newTackling= newTackling *1.4; }
				else if (tackling < 60) { newTackling= newTackling * 0.7;}
				else if (tackling > 77) { newTackling= newTackling * 1.1;}
				if (speed < 40) {
					newSpeed= newSpeed * 0.5; }
				else if (speed > 87) {
					newSpeed= newSpeed *1.4; }
				else if (speed < 60) { newSpeed= newSpeed * 0.7;}
				else if (speed > 77) { newSpeed= newSpeed * 1.1;}
				// Strength tiers: under 40 halves, 88 to 94 scales by 1.48, 40 to 59 by 0.7, 75 to
				// 79 by 1.13, 80 to 87 by 1.35, 95 and up by 1.7, and 60 to 74 is unchanged.
				if (strength < 40) {
					newStrength= newStrength * 0.5; }
				else if (strength > 87 && strength < 95) {
					newStrength= newStrength *1.48; }
				else if (strength > 39 && strength < 60) { newStrength= newStrength * 0.7;}
				else if (strength > 74 && strength < 80) { newStrength= newStrength * 1.13;}
				else if (strength > 79 && strength < 88) { newStrength= newStrength * 1.35;}
				else if (strength > 94) { newStrength= newStrength * 1.7;}
				// Heading tiers: under 40 halves, 95 and up scales by 1.7, 88 to 94 by 1.4, 40 to
				// 59 by 0.7, 78 to 87 by 1.1, and 60 to 77 is unchanged.
				if (heading < 40) {
					newHeading= newHeading * 0.5; }
				else if (heading > 94) {
					newHeading= newHeading *1.7; }
				else if (heading > 87 && heading < 95) {
					newHeading= newHeading *1.4; }
				else if (heading > 39 && heading < 60) {
					newHeading= newHeading * 0.7;}
				else if (heading > 77 && heading < 88) { newHeading= newHeading * 1.1;}
				if (defending < 40) {
					newDefending= newDefending * 0.5; }
				else if (defending > 92) { newDefending= newDefending * 1.6; }
				else if (defending > 85) { newDefending= newDefending * 1.3; }
				else if (defending < 60) { newDefending= newDefending * 0.7; }
				else if (defending > 77) { newDefending= newDefending * 1.1; }
				if (passing < 40) {
					newPassing= newPassing * 0.5; }
				else if (passing > 92) { newPassing= newPassing * 1.6; }
				else if (passing > 85) { newPassing= newPassing * 1.3; }
				else if (passing < 60) {
					newPassing= newPassing * 0.7; }
				else if (passing > 77) { newPassing= newPassing * 1.1; }
//MV calculation
				double marketValueDouble = (newStrength*newStrength*newStrength*270 + newSpeed*newSpeed*newSpeed*80 + newHeading*newHeading*newHeading*160 + newTackling*newTackling*newTackling*10 + newDefending*newDefending*newDefending*80 + newPassing*newPassing*newPassing * 80);
				// The weights sum to 680 over 21, with strength at 270 and heading at 160 carrying
				// most of it. All 70s give 343,000 × 680 / 21, about 11,106,667, floored to
				// 11,100,000.
				marketValueDouble = marketValueDouble / 21;
				int marketValueInt =  (int) Math.round(marketValueDouble);
				marketValueInt= Math.round(marketValueInt /10000);
				marketValueInt=marketValueInt * 10000;

				if (marketValueInt > teams.get(i).getMarketValue() + 100000) {
					this.playerNames.add(this.teams.get(i).getName());
					this.newValues.add(marketValueInt);
					this.oldValues.add(this.teams.get(i).getMarketValue());
				} else if (marketValueInt < teams.get(i).getMarketValue() - 100000) {
					this.playerNames.add(this.teams.get(i).getName());
					this.newValues.add(marketValueInt);
					this.oldValues.add(this.teams.get(i).getMarketValue());
				}
			} else {
				//striker side 1
				newTackling= tackling;
				// Every positionIndex and side pair not matched above lands here, so besides
				// positionIndex 3 with side 1 this branch catches any other combination. The tiers
				// match the side 0 striker; the heading chain here has no upper bounds but gives
				// the same results, because the higher tiers are tested first.
				newSpeed= speed;
				newStrength= strength;
				newHeading= heading;
				newDefending= defending;
				newPassing = passing;
				//multipliers
				if (tackling < 40) {
					newTackling= newTackling * 0.5; }
				else if (tackling > 87) {
					newTackling= newTackling *1.4; }
				else if (tackling < 60) { newTackling= newTackling * 0.7;}
				else if (tackling > 77) { newTackling= newTackling * 1.1;}
				if (speed < 40) {
					newSpeed= newSpeed * 0.5; }
				else if (speed > 87) {
					newSpeed= newSpeed *1.4; }
				else if (speed < 60) { newSpeed= newSpeed * 0.7;}
				else if (speed > 77) { newSpeed= newSpeed * 1.1;}
				if (strength < 40) {
					newStrength= newStrength * 0.5; }
				else if (strength > 87 && strength < 95) {
					newStrength= newStrength *1.48; }
				else if (strength > 39 && strength < 60) { newStrength= newStrength * 0.7;}
				else if (strength > 74 && strength < 80) { newStrength= newStrength * 1.13;}
				else if (strength > 79 && strength < 88) { newStrength= newStrength * 1.35;}
				else if (strength > 94) { newStrength= newStrength * 1.7;}
				if (heading < 40) {
					newHeading= newHeading * 0.5; }
				else if (heading > 94) {
					newHeading= newHeading *1.7; }
				else if (heading > 87) {
					newHeading= newHeading *1.4; }
				else if (heading < 60) {
					newHeading= newHeading * 0.7;}
				else if (heading > 77) { newHeading= newHeading * 1.1;}
				if (defending < 40) {
					newDefending= newDefending * 0.5; }
				else if (defending > 92) { newDefending= newDefending * 1.6; }
				else if (defending > 85) { newDefending= newDefending * 1.3; }
				else if (defending < 60) { newDefending= newDefending * 0.7; }
				else if (defending > 77) { newDefending= newDefending * 1.1; }
				if (passing < 40) {
					newPassing= newPassing * 0.5; }
				else if (passing > 92) { newPassing= newPassing * 1.6; }
				else if (passing > 85) { newPassing= newPassing * 1.3; }
				else if (passing < 60) {
					newPassing= newPassing * 0.7; }
				else if (passing > 77) { newPassing= newPassing * 1.1; }
//MV calculation
				double marketValueDouble = (newStrength*newStrength*newStrength*270 + newSpeed*newSpeed*newSpeed*80 + newHeading*newHeading*newHeading*160 + newTackling*newTackling*newTackling*10 + newDefending*newDefending*newDefending*110 + newPassing*newPassing*newPassing * 50);
				// The weight total is the same 680 as for the side 0 striker, but defending counts
				// 110 and passing 50 instead of 80 each. Equal attributes therefore give the same
				// value, and strong defending raises it more than strong passing.
				marketValueDouble = marketValueDouble / 21;
				int marketValueInt =  (int) Math.round(marketValueDouble);
				marketValueInt= Math.round(marketValueInt /10000);
				marketValueInt=marketValueInt * 10000;

				// As in updatePlayerValues, a rise must exceed 100,000 to be listed.
				if (marketValueInt > teams.get(i).getMarketValue() + 100000) {
					this.playerNames.add(this.teams.get(i).getName());
					this.newValues.add(marketValueInt);
					this.oldValues.add(this.teams.get(i).getMarketValue());

				} else if (marketValueInt < teams.get(i).getMarketValue() - 100000) {
					this.playerNames.add(this.teams.get(i).getName());
					this.newValues.add(marketValueInt);
					this.oldValues.add(this.teams.get(i).getMarketValue());
				}
			}

		}
	}

	
	/**
	 * Loads the players whose team matches userId, so userId must be set first; the database is
	 * closed right after the read.
	 */
	private void loadTeams() {
		PlayerDatabase PlayerDB = new PlayerDatabase(this);
		teams = PlayerDB.getPlayersByTeam(userId);
		PlayerDB.close();
	}

	/**
	 * Applies the season's changes to every stored player. Each player goes through onTrainingDay
	 * and gets a new market value from the same position formulas as computeValueChanges; the
	 * stored value is replaced only when the two differ by more than 100,000. The whole table is
	 * then rewritten, but only when more than 1000 players were loaded. This runs on
	 * UpdateValuesTask's background thread.
	 */
	private void updatePlayerValues() {
		int speed;
		int handling;
		int tackling;
		int passing;
		int strength;
		int heading;
		int finishing;
		int defending;
		double newSpeed;
		double newStrength;
		double newHeading;
		double newPassing;
		double newDefending;
		double newTackling;
		double newHandling;
		double newFinishing;
		int positionIndex;
		int side;
		int reflexes;
		double newReflexes;

		PlayerDatabase PlayerDB = new PlayerDatabase(this);
		// Loads every player in the database, not just the user's team.
		ArrayList<Player> freeplayers = PlayerDB.getAllPlayers();
		for (int i = 0; i < freeplayers.size(); i++) {
			 handling = freeplayers.get(i).getHandling();
			 reflexes = freeplayers.get(i).getReflexes();
			 tackling = freeplayers.get(i).getTackling();
			 speed = freeplayers.get(i).getSpeed();
			 strength = freeplayers.get(i).getStrength();
			 heading= freeplayers.get(i).getHeading();
			 finishing= freeplayers.get(i).getFinishing();
			 passing= freeplayers.get(i).getPassing();
			 defending= freeplayers.get(i).getDefending();
			 positionIndex= freeplayers.get(i).getPositionIndex();
			 // Attributes and position are captured before onTrainingDay, so the new value comes
			 // from the pre-training figures, the same ones computeValueChanges used for its
			 // preview.
			 side= freeplayers.get(i).getSide();

			// onTrainingDay is called once per player; whatever it changes reaches the database
			// only through the rewrite at the end.
			freeplayers.get(i).onTrainingDay();

			 // Same positionIndex 0 formula as in computeValueChanges, including the truncating
			 // halving below 40 for handling and finishing.
			 if (freeplayers.get(i).getPositionIndex() == 0) {
				newHandling = handling;
				newReflexes = reflexes;
				newFinishing = finishing;

				//multipliers
				if (handling < 40) {
					// Example: handling 30 becomes 15.0, handling 90 becomes 133.2, and handling
					// 70 stays 70.
					newHandling = (int)(newHandling * 0.5 );	}
				else if (handling < 60) {newHandling = newHandling *0.7;  }
				else if (handling > 74 && handling < 80  ) {newHandling = newHandling *1.1; }
				else if (handling > 87 && handling < 95  ) {newHandling = newHandling *1.48; }
				else if (handling >94) {newHandling = newHandling *1.7; }
				else if (handling > 79  ) {newHandling = newHandling *1.3;}
				// Example: reflexes 75 and handling 75 both become 82.5, but reflexes 73 gets 1.1
				// while handling 73 stays 73, because the handling 1.1 tier starts at 75.
				if (reflexes < 40) {newReflexes = newReflexes *0.5; }
				else if (reflexes > 87 && reflexes < 95) {newReflexes = newReflexes *1.48; }
				else if (reflexes < 60) {newReflexes = newReflexes *0.7;  }
				else if (reflexes > 72 && reflexes < 78 ) {newReflexes = newReflexes *1.1; }
				else if (reflexes > 77 && reflexes < 88 ) {newReflexes = newReflexes *1.3; }
				else if (reflexes > 94) {newReflexes = newReflexes *1.7; }
				if (finishing < 40) {
					newFinishing = (int)(newFinishing * 0.5 ); }
				else if (finishing < 60) {newFinishing = newFinishing *0.7;  }
				else if (finishing > 74 && finishing < 80  ) {newFinishing = newFinishing *1.1; }
				else if (finishing > 87 && finishing < 95  ) {newFinishing = newFinishing *1.48; }
				else if (finishing >94) {newFinishing = newFinishing *1.7; }
				else if (finishing > 79  ) {newFinishing = newFinishing *1.3;}
				//MV calculation
				double marketValueDouble = (newHandling*newHandling*newHandling*25 + newReflexes*newReflexes*newReflexes*10 + newFinishing*newFinishing*newFinishing*20)*1.0833333333333333;
				// All three at 60 stay unchanged: 216,000 × 55 × 1.0833 / 6 is 2,145,000, which
				// floors to 2,140,000.
				marketValueDouble = marketValueDouble / 6;
				int marketValueInt =  (int) Math.round(marketValueDouble);
				marketValueInt= Math.round(marketValueInt /10000);
				marketValueInt=marketValueInt * 10000;

				// Inside the band nothing is set and the stored value stays. Example: a stored
				// 2,100,000 and a computed 2,140,000 differ by only 40,000, so 2,100,000 is kept.
				if (marketValueInt > freeplayers.get(i).getMarketValue() + 100000) {
					freeplayers.get(i).setMarketValue(marketValueInt);
				} else if (marketValueInt < freeplayers.get(i).getMarketValue() - 100000) {
					freeplayers.get(i).setMarketValue(marketValueInt);
				}

			} else if (positionIndex == 1 && side == 0) { //central defender
				// Central defender: same tiers, weight total 540 and divisor 24 as in
				// computeValueChanges.
				newTackling = tackling;
				newSpeed = speed;
				newStrength = strength;
				newHeading = heading;
				newDefending = defending;
				newPassing = passing;
				//multipliers
				if (tackling < 40) { newTackling = newTackling *0.5; }
				else if (tackling> 87 && tackling < 95  ) { newTackling = newTackling *1.48; }
				else if (tackling< 60) { newTackling = newTackling *0.7; }
				else if (tackling> 74 && tackling< 80) { newTackling = newTackling *1.13; }

				else if (tackling> 79 && tackling< 88) { newTackling = newTackling *1.35; }
				else if (tackling> 94) { newTackling = newTackling *1.7; }

				// Example at a tier edge: speed 88 becomes 123.2 while speed 87 becomes only 95.7.
				if (speed < 40) { newSpeed = newSpeed *0.5; }
				else if (speed > 87) { newSpeed = newSpeed *1.4; }
				else if (speed < 60) { newSpeed = newSpeed *0.7; }
				else if (speed> 77) { newSpeed = newSpeed *1.1; }
				if (strength < 40) { newStrength = newStrength *0.5; }
				else if (strength > 87) { newStrength = newStrength *1.4; }
				else if (strength < 60) { newStrength = newStrength *0.7; }
				else if (strength > 77) { newStrength = newStrength *1.1; }
				if (heading < 40) { newHeading = newHeading * 0.5; }
				else if (heading > 87) { newHeading = newHeading * 1.4; }
				else if (heading < 60) { newHeading = newHeading * 0.7; }
				else if (heading > 77) { newHeading = newHeading * 1.1; }
				// Example: defending 92 becomes 119.6 and defending 93 becomes 148.8.
				if (defending < 40) { newDefending = newDefending * 0.5; }
				else if (defending > 92) { newDefending = newDefending * 1.6; }
				else if (defending > 85) { newDefending = newDefending * 1.3; }
				else if (defending < 60) { newDefending = newDefending * 0.7; }
				else if (defending > 77) { newDefending = newDefending * 1.1; }
				if (passing < 40) { newPassing = newPassing * 0.5; }
				else if (passing > 92) { newPassing = newPassing * 1.6; }
				else if (passing > 85) { newPassing = newPassing * 1.3; }
				else if (passing < 60) { newPassing = newPassing * 0.7; }
				else if (passing > 77) { newPassing = newPassing * 1.1; }
				//MV calculation
				double marketValueDouble = (newStrength *newStrength * newStrength *60 + newSpeed *newSpeed * newSpeed *80 + newHeading *newHeading * newHeading *60 + newTackling *newTackling * newTackling *160 + newDefending *newDefending * newDefending *80 + newPassing *newPassing * newPassing * 100) *1.0;
				// Example with every attribute at 90: tackling becomes 133.2, speed, strength and
				// heading 126, and defending and passing 117. The sum is about 1,066,488,159,
				// divided by 24 about 44,437,007, and the integer division then gives 4443, so the
				// value is 44,430,000.
				marketValueDouble = marketValueDouble / 24;
				int marketValueInt = (int) Math.round(marketValueDouble);
				marketValueInt = Math.round(marketValueInt / 10000);
				marketValueInt = marketValueInt * 10000;

				if (marketValueInt > freeplayers.get(i).getMarketValue() + 100000) {
					freeplayers.get(i).setMarketValue(marketValueInt);
				} else if (marketValueInt < freeplayers.get(i).getMarketValue() - 100000) {
					freeplayers.get(i).setMarketValue(marketValueInt);
				}

			} else if (positionIndex == 1 && side== 1) {
				//full back
				newTackling= tackling;
				// Full back: defender tiers and the formula with the raw tackling factor, weight
				// total 520 and divisor 21, as in computeValueChanges.
				newSpeed= speed;
				newStrength= strength;
				newHeading= heading;
				newDefending= defending;
				newPassing= passing;
				//multipliers
				if (tackling < 40) {
					newTackling= newTackling * 0.5; }
				else if (tackling > 87 && tackling < 95  ) {newTackling= newTackling * 1.48; }
				else if (tackling < 60) {
					newTackling= newTackling * 0.7;  }
				else if (tackling > 74 && tackling < 80  ) {newTackling= newTackling * 1.13; }
				else if (tackling > 79 && tackling < 88  ) {newTackling= newTackling * 1.35;}
				else if (tackling >94  ) {newTackling= newTackling * 1.7; }

				if (speed < 40) {
					newSpeed= newSpeed * 0.5; }
				else if (speed > 87) {  newSpeed= newSpeed * 1.4; }
				else if (speed < 60) { newSpeed= newSpeed * 0.7;  }
				else if (speed > 77) { newSpeed= newSpeed * 1.1; }
				if (strength < 40) {
					newStrength= newStrength * 0.5; }
				else if (strength > 87) {  newStrength= newStrength * 1.4; }
				else if (strength < 60) {
					newStrength= newStrength * 0.7; }
				else if (strength > 77) { newStrength= newStrength * 1.1; }
				if (heading < 40) {
					newHeading = newHeading * 0.5; }
				else if (heading > 87) { newHeading= newHeading * 1.4; }
				else if (heading < 60) {
					newHeading= newHeading * 0.7;}
				else if (heading > 77) { newHeading= newHeading * 1.1; }
				if (defending < 40) {
					newDefending= newDefending * 0.5; }
				else if (defending > 92) { newDefending= newDefending * 1.6; }
				else if (defending > 85) { newDefending= newDefending * 1.3; }
				else if (defending < 60) { newDefending= newDefending * 0.7; }
				else if (defending > 77) { newDefending= newDefending * 1.1; }
				if (passing < 40) {
					newPassing= newPassing * 0.5; }
				else if (passing > 92) { newPassing= newPassing * 1.6; }
				else if (passing > 85) { newPassing= newPassing * 1.3; }
				else if (passing < 60) {
					newPassing= newPassing * 0.7; }
				else if (passing > 77) { newPassing= newPassing * 1.1; }

				//MV calculation (tackling term uses the raw tackling value once)
				double marketValueDouble = (newStrength*newStrength*newStrength*60 + newSpeed*newSpeed*newSpeed*80 + newHeading*newHeading*newHeading*60 + newTackling*newTackling*tackling*80*2 + newDefending*newDefending*newDefending*100 + newPassing*newPassing*newPassing * 60)*1.0;
				// Example with every attribute at 60: each stays 60, and 216,000 × 520 / 21 is
				// about 5,348,571, floored to 5,340,000.
				marketValueDouble = marketValueDouble / 21;
				int marketValueInt =  (int) Math.round(marketValueDouble);
				marketValueInt= Math.round(marketValueInt /10000);
				marketValueInt=marketValueInt * 10000;

				if (marketValueInt > freeplayers.get(i).getMarketValue() + 100000) {
					freeplayers.get(i).setMarketValue(marketValueInt);
				} else if (marketValueInt < freeplayers.get(i).getMarketValue() - 100000) {
					freeplayers.get(i).setMarketValue(marketValueInt);
				}
			} else if (positionIndex == 2 && side== 0) {
				//defensive midfielder
				//assign variables
				newTackling= tackling;
				// Defensive midfielder: midfield tiers and weight total 620 over 20.
				newSpeed= speed;
				newStrength= strength;
				newHeading= heading;
				newDefending= defending;
				newPassing = passing;
				//multipliers
				if (tackling < 40) {
					newTackling= newTackling * 0.5; }
				else if (tackling > 87) {
					newTackling= newTackling *1.4; }
				else if (tackling < 60) { newTackling= newTackling * 0.7;}
				else if (tackling > 77) { newTackling= newTackling * 1.1;}
				// Example: speed 80 becomes 108 and speed 95 becomes 161.5.
				if (speed < 40) {
					newSpeed= newSpeed * 0.5; }
				else if (speed > 87 && speed < 95  )  {newSpeed= newSpeed * 1.48; }
				else if (speed < 60) {
					newSpeed= newSpeed * 0.7;  }
				else if (speed > 74 && speed < 80) { newSpeed= newSpeed * 1.13; }
				else if (speed > 79 && speed < 88 ) {newSpeed= newSpeed * 1.35;  }
				else if (speed > 94 ) { newSpeed= newSpeed * 1.7; }
				if (strength < 40) {
					newStrength= newStrength * 0.5; }
				else if (strength > 87) {
					newStrength= newStrength *1.4; }
				else if (strength < 60) { newStrength= newStrength * 0.7;  }
				else if (strength > 77) { newStrength= newStrength * 1.1; }
				if (heading < 40) {
					newHeading= newHeading * 0.5; }
				else if (heading > 87) { newHeading= newHeading * 1.4; }
				else if (heading < 60) {
					newHeading= newHeading * 0.7; }
				else if (heading > 77) { newHeading= newHeading * 1.1;}
				if (defending < 40) {
					newDefending= newDefending * 0.5; }
				else if (defending > 92) { newDefending= newDefending * 1.6; }
				else if (defending > 85) { newDefending= newDefending * 1.3; }
				else if (defending < 60) { newDefending= newDefending * 0.7;  }
				else if (defending > 77) { newDefending= newDefending * 1.1;}
				if (passing < 40) { newPassing= newPassing * 0.5;}
				else if (passing > 92) {  newPassing= newPassing * 1.6; }
				else if (passing > 85) { newPassing= newPassing * 1.3; }
				else if (passing < 60) { newPassing= newPassing * 0.7;}
				else if (passing > 77) { newPassing= newPassing * 1.1; }

//MV calculation
				double marketValueDouble = (newStrength*newStrength*newStrength*110 + newSpeed*newSpeed*newSpeed*200 + newHeading*newHeading*newHeading*100 + newTackling*newTackling*newTackling*70 + newDefending*newDefending*newDefending*70 + newPassing*newPassing*newPassing*70);
				// Example with every attribute at 80: speed becomes 108 and the other five become
				// 88. The speed term is 1,259,712 × 200 = 251,942,400 and the rest is 681,472 ×
				// 420 = 286,218,240. Their sum divided by 20 is 26,908,032, floored to 26,900,000.
				marketValueDouble = marketValueDouble / 20;
				int marketValueInt =  (int) Math.round(marketValueDouble);
				marketValueInt= Math.round(marketValueInt /10000);
				marketValueInt=marketValueInt * 10000;

				if (marketValueInt > freeplayers.get(i).getMarketValue() + 100000) {
					freeplayers.get(i).setMarketValue(marketValueInt);
				} else if (marketValueInt < freeplayers.get(i).getMarketValue() - 100000) {
					freeplayers.get(i).setMarketValue(marketValueInt);
				}
			} else if (positionIndex == 2 && side== 1) {
				//offensive midfielder
				//assign variables
				newTackling= tackling;
				// Offensive midfielder: same tiers and weight total 610 over 20.
				newSpeed= speed;
				newStrength= strength;
				newHeading= heading;
				newDefending= defending;
				newPassing = passing;
				//multipliers
				if (tackling < 40) {
					newTackling= newTackling * 0.5; }
				else if (tackling > 87) {
					newTackling= newTackling *1.4; }
				else if (tackling < 60) { newTackling= newTackling * 0.7;}
				else if (tackling > 77) { newTackling= newTackling * 1.1;}
				if (speed < 40) {
					newSpeed= newSpeed * 0.5; }
				else if (speed > 87 && speed < 95  )  {newSpeed= newSpeed * 1.48; }
				else if (speed < 60) {
					newSpeed= newSpeed * 0.7;  }
				else if (speed > 74 && speed < 80) { newSpeed= newSpeed * 1.13; }
				else if (speed > 79 && speed < 88 ) {newSpeed= newSpeed * 1.35;  }
				else if (speed > 94 ) { newSpeed= newSpeed * 1.7; }
				if (strength < 40) {
					newStrength= newStrength * 0.5; }
				else if (strength > 87) {
					newStrength= newStrength *1.4; }
				else if (strength < 60) { newStrength= newStrength * 0.7;  }
				else if (strength > 77) { newStrength= newStrength * 1.1; }
				if (heading < 40) {
					newHeading= newHeading * 0.5; }
				else if (heading > 87) { newHeading= newHeading * 1.4; }
				else if (heading < 60) {
					newHeading= newHeading * 0.7; }
				else if (heading > 77) { newHeading= newHeading * 1.1;}
				if (defending < 40) {
					newDefending= newDefending * 0.5; }
				else if (defending > 92) { newDefending= newDefending * 1.6; }
				else if (defending > 85) { newDefending= newDefending * 1.3; }
				else if (defending < 60) { newDefending= newDefending * 0.7;  }
				else if (defending > 77) { newDefending= newDefending * 1.1;}
				if (passing < 40) {
					newPassing= newPassing * 0.5; }
				else if (passing > 92) {  newPassing= newPassing * 1.6; }
				else if (passing > 85) { newPassing= newPassing * 1.3; }
				else if (passing < 60) {
					newPassing= newPassing * 0.7; }
				else if (passing > 77) { newPassing= newPassing * 1.1; }


//MV calculation
				double marketValueDouble = (newStrength*newStrength*newStrength*100 + newSpeed*newSpeed*newSpeed*190 + newHeading*newHeading*newHeading*100 + newTackling*newTackling*newTackling*50 + newDefending*newDefending*newDefending*100 + newPassing*newPassing*newPassing*70);
				// Compared with the defensive midfielder, defending weighs 100 instead of 70,
				// tackling 50, speed 190 and strength 100.
				marketValueDouble = marketValueDouble / 20;
				int marketValueInt =  (int) Math.round(marketValueDouble);
				marketValueInt= Math.round(marketValueInt /10000);
				marketValueInt=marketValueInt * 10000;


				if (marketValueInt > freeplayers.get(i).getMarketValue() + 100000) {
					freeplayers.get(i).setMarketValue(marketValueInt);
				} else if (marketValueInt < freeplayers.get(i).getMarketValue() - 100000) {
					freeplayers.get(i).setMarketValue(marketValueInt);
				}
			} else if (positionIndex == 3 && side== 0) {
				//striker
				newTackling= tackling;
				// Striker on side 0: strength and heading use the striker tiers set out in
				// computeValueChanges.
				newSpeed= speed;
				newStrength= strength;
				newHeading= heading;
				newDefending= defending;
				newPassing = passing;
				//multipliers
				if (tackling < 40) {
					newTackling= newTackling * 0.5; }
				else if (tackling > 87) {
					newTackling= newTackling *1.4; }
				else if (tackling < 60) { newTackling= newTackling * 0.7;}
				else if (tackling > 77) { newTackling= newTackling * 1.1;}
				if (speed < 40) {
					newSpeed= newSpeed * 0.5; }
				else if (speed > 87) {
					newSpeed= newSpeed *1.4; }
				else if (speed < 60) { newSpeed= newSpeed * 0.7;}
				else if (speed > 77) { newSpeed= newSpeed * 1.1;}
				// Example: strength 95 becomes 161.5, strength 90 becomes 133.2, and strength 85
				// becomes 114.75.
				if (strength < 40) {
					newStrength= newStrength * 0.5; }
				else if (strength > 87 && strength < 95) {
					newStrength= newStrength *1.48; }
				else if (strength > 39 && strength < 60) { newStrength= newStrength * 0.7;}
				else if (strength > 74 && strength < 80) { newStrength= newStrength * 1.13;}
				else if (strength > 79 && strength < 88) { newStrength= newStrength * 1.35;}
				else if (strength > 94) { newStrength= newStrength * 1.7;}
				// Example: heading 95 becomes 161.5, 90 becomes 126, 80 becomes 88, and 70 stays
				// 70.
				if (heading < 40) {
					newHeading= newHeading * 0.5; }
				else if (heading > 94) {
					newHeading= newHeading *1.7; }
				else if (heading > 87 && heading < 95) {
					newHeading= newHeading *1.4; }
				else if (heading > 39 && heading < 60) {
					newHeading= newHeading * 0.7;}
				else if (heading > 77 && heading < 88) { newHeading= newHeading * 1.1;}
				if (defending < 40) {
					newDefending= newDefending * 0.5; }
				else if (defending > 92) { newDefending= newDefending * 1.6; }
				else if (defending > 85) { newDefending= newDefending * 1.3; }
				else if (defending < 60) { newDefending= newDefending * 0.7; }
				else if (defending > 77) { newDefending= newDefending * 1.1; }
				if (passing < 40) {
					newPassing= newPassing * 0.5; }
				else if (passing > 92) { newPassing= newPassing * 1.6; }
				else if (passing > 85) { newPassing= newPassing * 1.3; }
				else if (passing < 60) {
					newPassing= newPassing * 0.7; }
				else if (passing > 77) { newPassing= newPassing * 1.1; }
//MV calculation
				double marketValueDouble = (newStrength*newStrength*newStrength*270 + newSpeed*newSpeed*newSpeed*80 + newHeading*newHeading*newHeading*160 + newTackling*newTackling*newTackling*10 + newDefending*newDefending*newDefending*80 + newPassing*newPassing*newPassing * 80);
				// All 60s give 216,000 × 680 / 21, about 6,994,286, floored to 6,990,000.
				marketValueDouble = marketValueDouble / 21;
				int marketValueInt =  (int) Math.round(marketValueDouble);
				marketValueInt= Math.round(marketValueInt /10000);
				marketValueInt=marketValueInt * 10000;

				if (marketValueInt > freeplayers.get(i).getMarketValue() + 100000) {
					freeplayers.get(i).setMarketValue(marketValueInt);
				} else if (marketValueInt < freeplayers.get(i).getMarketValue() - 100000) {
					freeplayers.get(i).setMarketValue(marketValueInt);
				}
			} else { //striker side 1
				newTackling= tackling;
				// Fallback for any positionIndex and side pair not matched above, with the same
				// tiers and weights as the last branch of computeValueChanges.
				newSpeed= speed;
				newStrength= strength;
				newHeading= heading;
				newDefending= defending;
				newPassing = passing;
				//multipliers
				if (tackling < 40) {
					newTackling= newTackling * 0.5; }
				else if (tackling > 87) {
					newTackling= newTackling *1.4; }
				else if (tackling < 60) { newTackling= newTackling * 0.7;}
				else if (tackling > 77) { newTackling= newTackling * 1.1;}
				if (speed < 40) {
					newSpeed= newSpeed * 0.5; }
				else if (speed > 87) {
					newSpeed= newSpeed *1.4; }
				else if (speed < 60) { newSpeed= newSpeed * 0.7;}
				else if (speed > 77) { newSpeed= newSpeed * 1.1;}
				if (strength < 40) {
					newStrength= newStrength * 0.5; }
				else if (strength > 87 && strength < 95) {
					newStrength= newStrength *1.48; }
				else if (strength > 39 && strength < 60) { newStrength= newStrength * 0.7;}
				else if (strength > 74 && strength < 80) { newStrength= newStrength * 1.13;}
				else if (strength > 79 && strength < 88) { newStrength= newStrength * 1.35;}
				else if (strength > 94) { newStrength= newStrength * 1.7;}
				if (heading < 40) {
					newHeading= newHeading * 0.5; }
				else if (heading > 94) {
					newHeading= newHeading *1.7; }
				else if (heading > 87) {
					newHeading= newHeading *1.4; }
				else if (heading < 60) {
					newHeading= newHeading * 0.7;}
				else if (heading > 77) { newHeading= newHeading * 1.1;}
				if (defending < 40) {
					newDefending= newDefending * 0.5; }
				else if (defending > 92) { newDefending= newDefending * 1.6; }
				else if (defending > 85) { newDefending= newDefending * 1.3; }
				else if (defending < 60) { newDefending= newDefending * 0.7; }
				else if (defending > 77) { newDefending= newDefending * 1.1; }
				if (passing < 40) {
					newPassing= newPassing * 0.5; }
				else if (passing > 92) { newPassing= newPassing * 1.6; }
				else if (passing > 85) { newPassing= newPassing * 1.3; }
				else if (passing < 60) {
					newPassing= newPassing * 0.7; }
				else if (passing > 77) { newPassing= newPassing * 1.1; }
//MV calculation
				double marketValueDouble = (newStrength*newStrength*newStrength*270 + newSpeed*newSpeed*newSpeed*80 + newHeading*newHeading*newHeading*160 + newTackling*newTackling*newTackling*10 + newDefending*newDefending*newDefending*110 + newPassing*newPassing*newPassing * 50);
				// All 60s again give 6,990,000, because this weight set also totals 680.
				marketValueDouble = marketValueDouble / 21;
				int marketValueInt =  (int) Math.round(marketValueDouble);
				marketValueInt= Math.round(marketValueInt /10000);
				marketValueInt=marketValueInt * 10000;


				if (marketValueInt > freeplayers.get(i).getMarketValue() + 100000) {
					freeplayers.get(i).setMarketValue(marketValueInt);
				} else if (marketValueInt < freeplayers.get(i).getMarketValue() - 100000) {
					freeplayers.get(i).setMarketValue(marketValueInt);
				}
			}
		}
// update PlayerDB and close
		if (freeplayers.size() > 1000) {
			// The table is emptied and then refilled from the in-memory list, so every player
			// loaded above is written back, changed or not. With 1000 players or fewer this block
			// is skipped, and neither the training changes nor the new values are stored.
			PlayerDB.clearPlayers();
			PlayerDB.insertPlayers(freeplayers);
		}
		// Closed whether or not the rewrite ran.
		PlayerDB.close();
	}

    /**
     * Closes the season for all teams. It sorts them by division and place, swaps two teams
     * between each pair of adjacent divisions, saves each team's finance figures for the current
     * season, assigns an overall rank, resets each team and replaces the stored team table. The
     * local teams list here holds Team objects and hides the Player field of the same name.
     */
    private void sortAndSaveTeams() {
		TeamDatabase TeamDB = new TeamDatabase(this);

		ArrayList<Team> teams = TeamDB.getAllTeams();

		// Ascending by division.
		Comparator<Team> repComparator = new Comparator<Team>() {
			@Override
			public int compare(Team o1, Team o2) {
				// Negative when o1 is in a lower-numbered division, so division 1 comes first.
				return o1.getDivision() - o2.getDivision();
			}
		};

		// Returns 0 for teams of different divisions; within a division it orders by place.
		// After reverseOrder below, lower place comes first within a division.
		Comparator<Team> standingComparator = new Comparator<Team>() {
			@Override
			public int compare(Team o1, Team o2) {
				// Stays 0 for teams of different divisions.
				int x = 0;
				if (o1.getDivision() == o2.getDivision()) {
					// Example: places 3 and 5 in one division give 2 here; after reverseOrder the
					// team in place 3 sorts first.
					x = o2.getPlace() - o1.getPlace();
				}
				return x;
			}
		};

		// reverseOrder swaps the arguments, which turns o2 minus o1 into ascending place order.
		standingComparator = Collections.reverseOrder(standingComparator);

		// Collections.sort is stable, so the division order from this pass stays between any
		// pair the place comparator reports as equal.
		Collections.sort(teams, repComparator);
		// After both passes the list runs through division 1 from place 1 upward, then division 2,
		// and so on; the fixed indices below rely on this order.
		Collections.sort(teams, standingComparator);

		// Promotions and relegations
		teams.get(12).setDivision(2);
		// The indices assume fourteen teams per division in sorted order, so indices 12 and 13 are
		// places 13 and 14 of division 1, and 14 and 15 are places 1 and 2 of division 2. The
		// bottom two of each division drop as places 1 and 2, and the top two of the division
		// below rise as places 13 and 14, keeping places 1 to 14 in each. With fewer than 58
		// teams, get throws IndexOutOfBoundsException.
		teams.get(12).setPlace(1);

		// Index 13, last in division 1, takes place 2 in division 2.
		teams.get(13).setDivision(2);
		teams.get(13).setPlace(2);

		// Index 14, first in division 2, takes place 13 in division 1; index 15 takes place 14.
		teams.get(14).setDivision(1);
		teams.get(14).setPlace(13);

		teams.get(15).setDivision(1);
		teams.get(15).setPlace(14);

		// Division 2's bottom pair, indices 26 and 27, drop to division 3 as places 1 and 2.
		teams.get(26).setDivision(3);
		teams.get(26).setPlace(1);

		teams.get(27).setDivision(3);
		teams.get(27).setPlace(2);

		// Division 3's top pair, indices 28 and 29, rise to division 2 as places 13 and 14.
		teams.get(28).setDivision(2);
		teams.get(28).setPlace(13);

		teams.get(29).setDivision(2);
		teams.get(29).setPlace(14);

		// Division 3's bottom pair, indices 40 and 41, drop to division 4.
		teams.get(40).setDivision(4);
		teams.get(40).setPlace(1);

		teams.get(41).setDivision(4);
		teams.get(41).setPlace(2);

		// Division 4's top pair, indices 42 and 43, rise to division 3.
		teams.get(42).setDivision(3);
		teams.get(42).setPlace(13);

		teams.get(43).setDivision(3);
		teams.get(43).setPlace(14);

		// Division 4's bottom pair, indices 54 and 55, drop to division 5.
		teams.get(54).setDivision(5);
		teams.get(54).setPlace(1);

		teams.get(55).setDivision(5);
		teams.get(55).setPlace(2);

		// Division 5's top pair, indices 56 and 57, rise to division 4; no team from index 58
		// onward is moved.
		teams.get(56).setDivision(4);
		teams.get(56).setPlace(13);

		teams.get(57).setDivision(4);
		teams.get(57).setPlace(14);

		// Sorting again with the new division and place values moves the swapped teams into their
		// new blocks. Example: the team at index 13, now division 2 place 2, ends up at index 15.
		Collections.sort(teams, repComparator);
		Collections.sort(teams, standingComparator);

		StadiumDatabase2 stadiumDB = new StadiumDatabase2(this);
		// Keyed by team id. Each team's entry is unboxed with intValue below, so a team id without
		// an entry throws NullPointerException.
		HashMap<Integer, Integer> maintenanceCost = stadiumDB.getMaintenanceYears();
		stadiumDB.close();

		InfoDatabaseHelper infodb = new InfoDatabaseHelper(this);
		// Season number under which this season's finance rows are stored.
		int season = infodb.getSeason();
		infodb.close();

		CompetitionRepository repo = new CompetitionRepository(this);

		// Finances are stored before reset runs in the next loop, so the season's
		// figures are saved before they are cleared.
		for (int i = 0; i < teams.size(); i++) {
			// Seventeen figures per team are passed positionally after the id and season, with the
			// stadium maintenance cost from the map last.
			repo.insertFinance(teams.get(i).getId(), season,
					teams.get(i).getTvRightsYear_prizes(),
					teams.get(i).getSponsorYear_performance(),
					teams.get(i).getUpgradesYear(),
					teams.get(i).getPrizesYear(),
					teams.get(i).getInjectionYear(),
					teams.get(i).getMerchadisingYear(),
					teams.get(i).getSponsorYear(),
					teams.get(i).getTvRightsYear(),
					teams.get(i).getBilheteiraYear(),
					teams.get(i).getTransfersIn(),
					teams.get(i).getTransfersOut(),
					teams.get(i).getSalariesYear(),
					teams.get(i).getSponsorStadiumYear(),
					teams.get(i).getSponsorShirtYear(),
					teams.get(i).getSponsorOther1Year(),
					teams.get(i).getSponsorOther2Year(),
					maintenanceCost.get(teams.get(i).getId()).intValue()
			);
		}

		for (int i = 0; i < teams.size(); i++) {

				// Rank is the position in the sorted list, so it runs across divisions: division 1
				// place 1 gets rank 1 and, with fourteen teams per division, division 2 place 1
				// gets rank 15.
				teams.get(i).setRank(i + 1);
				// reset runs only after the rank is set and after every finance row has been
				// written in the loop above.
				teams.get(i).reset();

			}

		// The table is emptied and refilled from this list, so every team is stored with its new
		// division, place and rank.
		TeamDB.deleteAllTeams();
		TeamDB.insertTeams(teams);
		TeamDB.close();

		// Empties only this local list; the Player field of the same name is not touched.
		teams.clear();

}

	/**
	 * super is not called, so pressing back only shows a short message and the screen stays open;
	 * the continue button is the only way forward.
	 */
	@Override
	public void onBackPressed() {
		Toast toast =  	Toast.makeText(getApplicationContext(),getString(R.string.backpressed), Toast.LENGTH_SHORT);
		toast.show();	}


}
