/*
 * Builds the end-of-season prizes screen and, when the player continues, writes the season's prize
 * money, trophies, manager changes and stadium attendance back to the databases. onCreate loads
 * the teams sorted by division and then by place, so a team's position in myTeams stands for where
 * it finished. It then reads the cup final from the week-26 fixtures and the top scorer from
 * player history, and turns each into a position in that same list. Three list adapters show the
 * league, cup and scorer prizes from this shared state. The continue button starts a background
 * task that calls applySeasonRewards and then updateWages. Both methods read fixed positions in
 * the sorted list and replace whole database tables, and the task then opens the finances screen.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.github.paolorotolo.expandableheightlistview.ExpandableHeightListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Silences the lint hint that an Integer-keyed HashMap, as used for team_badges, could be a
 * SparseArray.
 */
@SuppressLint("UseSparseArrays")
public class EndOfSeason_Rewards extends AppCompatActivity implements View.OnClickListener {

	//List of all loaded teams:
	private ArrayList<Team> myTeams = new ArrayList<>();

	//Holds team badges:
	private HashMap<Integer, Drawable> team_badges = new HashMap<>();

	//Cup finalists and top scorer details:
	private int topScorerGoals, topScorerAppearances, cupWinnerIndex,
		cupRunnerUpIndex, topScorerIndex;

	//Top scorer name:
	private String topScorerName;

	//Adapters:
	ChampionPrizesAdapter championAdapter = null;
	/**
	 * The adapters get myTeams and the finalist and scorer positions as constructor arguments in
	 * onCreate. The ints are copied at that point, so changing the fields later does not reach an
	 * adapter that already exists.
	 */
	EndOfSeasonRewardsAdapter cupAdapter = null;
	GoalRewardAdapter goalscorerAdapter = null;

	//List views:
	ExpandableHeightListView championListView = null, cupListView = null, goalscorerListView = null;

	//Layouts:
	protected LinearLayout progressLayout;

	//Buttons:
	protected Button continueButton;

	/**
	 * Reads the fixtures for week 26 and treats the first row as the cup final. It then turns the
	 * winner and runner-up team ids into positions in myTeams, which is why loadSortedTeams has to
	 * run first. When no row exists, both fields start at -1. applySeasonRewards skips the cup
	 * prizes for negative values.
	 */
	private void locateCupFinalists() {
		FixtureDatabase dh = new FixtureDatabase(this);
		ArrayList<SeasonStanding> Team;
		// Only element 0 is read below, so any further rows for that week have no effect.
		Team = dh.getFixturesForWeek(26);
		dh.close();

		if (Team.size() > 0) {
			// The final's row holds both finalists' team ids in its id_home and id_away fields.
			// Comparing home goals with away goals decides which of the two is the winner.
			if (Team.get(0).getGoalsHome() > Team.get(0).getGoalsAway()) {
				cupWinnerIndex = Team.get(0).getId_home();
				cupRunnerUpIndex = Team.get(0).getId_away();
			} else if (Team.get(0).getGoalsHome() < Team.get(0).getGoalsAway()) {
				cupRunnerUpIndex = Team.get(0).getId_home();
				cupWinnerIndex = Team.get(0).getId_away();
			} else {
				// When the goals are equal, penaltiesHome below penaltiesAway makes the away id the winner.
				// Equality gives the win to the home id.
				if (Team.get(0).getPenaltiesHome() < Team.get(0).getPenaltiesAway()) {
					cupRunnerUpIndex = Team.get(0).getId_home();
					cupWinnerIndex = Team.get(0).getId_away();
				} else {
					cupWinnerIndex = Team.get(0).getId_home();
					cupRunnerUpIndex = Team.get(0).getId_away();
				}
			}
		} else {
			// These -1 values go through the lookup loops below unchanged unless a team has that
			// id.
			cupWinnerIndex = -1;
			cupRunnerUpIndex = -1;
		}

		// Replaces the winner's team id with the index of the first team in the sorted list that
		// has this id. The break stops the search at that first match.
		for (int i=0; i<myTeams.size(); i++){
			if (myTeams.get(i).getId() == cupWinnerIndex){
				cupWinnerIndex = i;
				break;
			}
		}
		// This search for the runner-up runs separately, after cupWinnerIndex has already been
		// turned into a position.
		for (int i=0; i<myTeams.size(); i++) {
			if (myTeams.get(i).getId() == cupRunnerUpIndex){
				cupRunnerUpIndex = i;
				break;
			}
		}
	}

	/**
	 * Finds the season's top scorer from the map returned by getSeasonTopScorers. Its keys are
	 * compared with outfield squad numbers and also passed to getAppearancesForSeason, and its
	 * values are used as goal counts. On a tie for most goals, the candidate with the fewest
	 * appearances wins. At the end, the topScorer fields hold the goals, the name, the appearances
	 * and a position in myTeams.
	 */
	private void findTopScorer() {
		// Counts entries whose goals equal the running maximum at the moment they are read. A
		// value of 0 afterwards means no entry matched a maximum already seen.
		int goalHigh=0;
		int goalCheck=0;
		// Starts high so that the first candidate with fewer than 1000 appearances replaces it in
		// the tie branch.
		int playerCheck=1000;
		final ArrayList<Integer> otherChecks = new ArrayList<>();

		InfoDatabaseHelper infoDB = new InfoDatabaseHelper(this);
		final int seasonNum = infoDB.getSeason();
		infoDB.close();

		PlayerDatabase playerDB = new PlayerDatabase(this);
		final ArrayList<Player> players = playerDB.getOutfieldPlayers();
		playerDB.close();

		PlayerHistoryDatabase playerHistoryDB = new PlayerHistoryDatabase(this);
		// A LinkedHashMap iterates in insertion order, and that order decides which tied entries
		// are read first and so land first in otherChecks.
		final LinkedHashMap<Integer, Integer> seasonTopScorers = playerHistoryDB.getSeasonTopScorers(seasonNum);

		// The equality test runs before the greater-than test, so an entry that raises the maximum
		// is not counted in goalHigh. Example with goals 9 then 9: the first 9 is greater than 0,
		// so goalCheck becomes 9 and its key is added. The second 9 is equal, so goalHigh becomes
		// 1 and its key is added too.
		for (Map.Entry<Integer, Integer> pair : seasonTopScorers.entrySet()) {
			if (pair.getValue().equals(goalCheck)) {
				goalHigh++;
				otherChecks.add(pair.getKey());
			}
			if (pair.getValue()>goalCheck) {
				goalCheck = pair.getValue();
				otherChecks.add(pair.getKey());
			}
		}
		// With goalHigh at 0, the scan picks out the entry holding the final maximum. Name and id
		// come from the outfield player whose squad number equals the key. The inner loop does not
		// break, so the last such player wins. With an empty map, neither branch assigns the
		// topScorer fields.
		if (goalHigh == 0) {
			for (Map.Entry<Integer, Integer> pair : seasonTopScorers.entrySet()) {
				if (pair.getValue().equals(goalCheck)) {
					topScorerGoals = goalCheck;
					for (int i=0; i<players.size(); i++) {
						if (players.get(i).getSquadNumber() == pair.getKey()){
							topScorerName = players.get(i).getName();
							topScorerIndex = players.get(i).getId();
						}
					}
					// Appearances are read for the same season number that the scorer map was
					// built from.
					topScorerAppearances = playerHistoryDB.getAppearancesForSeason(pair.getKey(), seasonNum);
				}
			}
		} else {
			// In the tie branch, each key in otherChecks is weighed by its appearances this
			// season, and a strictly smaller count replaces the current pick. Example: candidates
			// with 30 and then 28 appearances leave the 28-appearance player. With two equal
			// counts, the earlier key is kept.
			topScorerGoals = goalCheck;
			for (int i=0; i<otherChecks.size(); i++) {
				int temp = playerHistoryDB.getAppearancesForSeason(otherChecks.get(i), seasonNum);
				if (temp < playerCheck) {
					for (int j=0; j<players.size(); j++) {
						if (players.get(j).getSquadNumber() == otherChecks.get(i)) {
							topScorerName = players.get(j).getName();
							topScorerIndex = players.get(j).getId();
						}
					}
					// Lowering playerCheck to the winner's count means each later candidate has to
					// beat it to replace the pick.
					playerCheck = temp;
					topScorerAppearances = playerCheck;
				}
			}
		}
		// The history database stays open through both branches because getAppearancesForSeason is
		// called inside them. It is closed only after the last lookup.
		playerHistoryDB.close();

		// The value taken from the player's getId() is compared with team ids here. It is replaced
		// by the index of the first team with that id.
		for (int i=0; i<myTeams.size(); i++) {
			if (myTeams.get(i).getId() == topScorerIndex){
				topScorerIndex = i;
				break;
			}
		}
	}

	/**
	 * Loads the teams and orders them by division and then by ascending place within each
	 * division. Every fixed position that applySeasonRewards and updateWages read depends on this
	 * order. So do the finalist and scorer indexes.
	 */
	private void loadSortedTeams(){

		myTeams.clear();
		TeamDatabase TeamDB = new TeamDatabase(this);
		// myTeams now refers to the list that TeamDatabase returned, and every later index points
		// into this new list.
		myTeams = TeamDB.getAllTeams();
		TeamDB.close();

		// The first pass orders by division, ascending.
		Comparator<Team> POINTS_ORDER =
			(o1, o2) -> {
				// Negative when o1 is in the lower-numbered division, so division 1 sorts first.
				return o1.getDivision()-o2.getDivision();
			};

		// This comparator returns 0 for teams of different divisions, so it only ranks teams of
		// one division against each other by place.
		Comparator<Team> POINTS_ORDER2 =
			Collections.reverseOrder((o1, o2) -> {
				// reverseOrder swaps the arguments, giving o1.place minus o2.place. Example:
				// places 3 and 1 in the same division give 3 - 1 = 2 > 0, so the place-1 team
				// comes first.
				if (o1.getDivision()==o2.getDivision()){
					return o2.getPlace()-o1.getPlace();
				}
				return 0;
			});

		// This pass has to run before the place pass, because that pass gives 0 across divisions
		// and depends on this order being kept.
		Collections.sort(myTeams, POINTS_ORDER);
		// Collections.sort is stable, so this pass keeps the division order from the previous pass
		// for teams it treats as equal.
		Collections.sort(myTeams, POINTS_ORDER2);
	}

	/**
	 * finish() closes this screen once the finances activity starts, so it is not left on the back
	 * stack beneath it.
	 */
	private void openFinances(){
		Intent intent = new Intent(this, EndOfSeason_Finances.class);
		startActivity(intent);
		finish();
	}

	/**
	 * Adds prize money and yearly prize totals by league position, adds cup and top-scorer
	 * bonuses, and increments the champions' title counters, then saves every team. Next it
	 * adjusts each league manager by the final position of their team. A second pass corrects star
	 * scores against each manager's new division, and then all managers are saved. Every amount is
	 * added to the stored value, not set. ApplyRewardsTask calls this off the UI thread.
	 */
	private void applySeasonRewards() {

		//Give payouts:
		myTeams.get(0).setCash(myTeams.get(0).getCash() + 35000000);
		// Cash and the season prize total get the same amount at each position. Positions run in
		// groups of 14: 0, 14, 28, 42 and 56 open each group, and 12-13, 26-27 and so on close it. myTeams
		// must hold at least 58 teams here, and 70 once any manager exists, because positions 68
		// and 69 are read in the loop.
		myTeams.get(1).setCash(myTeams.get(1).getCash() + 15000000);
		myTeams.get(2).setCash(myTeams.get(2).getCash() + 8000000);
		myTeams.get(14).setCash(myTeams.get(14).getCash() + 12000000);
		myTeams.get(15).setCash(myTeams.get(15).getCash() + 7500000);
		myTeams.get(28).setCash(myTeams.get(28).getCash() + 7500000);
		myTeams.get(29).setCash(myTeams.get(29).getCash() + 4500000);
		myTeams.get(42).setCash(myTeams.get(42).getCash() + 5000000);
		myTeams.get(43).setCash(myTeams.get(43).getCash() + 3250000);
		myTeams.get(56).setCash(myTeams.get(56).getCash() + 4250000);
		myTeams.get(57).setCash(myTeams.get(57).getCash() + 3000000);
		myTeams.get(0).setPrizesYear(myTeams.get(0).getPrizesYear() + 35000000);
		myTeams.get(1).setPrizesYear(myTeams.get(1).getPrizesYear() + 15000000);
		myTeams.get(2).setPrizesYear(myTeams.get(2).getPrizesYear() + 8000000);
		myTeams.get(14).setPrizesYear(myTeams.get(14).getPrizesYear() + 12000000);
		myTeams.get(15).setPrizesYear(myTeams.get(15).getPrizesYear() + 7500000);
		myTeams.get(28).setPrizesYear(myTeams.get(28).getPrizesYear() + 7500000);
		myTeams.get(29).setPrizesYear(myTeams.get(29).getPrizesYear() + 4500000);
		myTeams.get(42).setPrizesYear(myTeams.get(42).getPrizesYear() + 5000000);
		myTeams.get(43).setPrizesYear(myTeams.get(43).getPrizesYear() + 3250000);
		myTeams.get(56).setPrizesYear(myTeams.get(56).getPrizesYear() + 4250000);
		myTeams.get(57).setPrizesYear(myTeams.get(57).getPrizesYear() + 3000000);
		// The positions come from locateCupFinalists. Example: if the league champion at position
		// 0 also wins the cup, it gets 35,000,000 + 18,000,000 = 53,000,000 added to both cash and
		// its season prize total.
		if (cupWinnerIndex >= 0) {
			myTeams.get(cupWinnerIndex).setCash(myTeams.get(cupWinnerIndex).getCash() + 18000000);
			myTeams.get(cupWinnerIndex).setPrizesYear(myTeams.get(cupWinnerIndex).getPrizesYear() + 18000000);
			myTeams.get(cupWinnerIndex).setCups(myTeams.get(cupWinnerIndex).getCups()+1);
		}
		if (cupRunnerUpIndex >= 0) {
			myTeams.get(cupRunnerUpIndex).setCash(myTeams.get(cupRunnerUpIndex).getCash() + 8500000);
			myTeams.get(cupRunnerUpIndex).setPrizesYear(myTeams.get(cupRunnerUpIndex).getPrizesYear() + 8500000);
		}
		// The golden boot money goes to the team at the scorer's position, not to the player.
		if (topScorerIndex >= 0) {
			myTeams.get(topScorerIndex).setCash(myTeams.get(topScorerIndex).getCash() + 7000000);
			myTeams.get(topScorerIndex).setPrizesYear(myTeams.get(topScorerIndex).getPrizesYear() + 7000000);
		}

		//Add trophies:
		myTeams.get(0).setChampionship_1div(myTeams.get(0).getChampionship_1div() + 1);
		// Each division's champion gets its division title counter incremented.
		myTeams.get(14).setChampionship_2div(myTeams.get(14).getChampionship_2div() + 1);
		myTeams.get(28).setChampionship_3div(myTeams.get(28).getChampionship_3div() + 1);
		myTeams.get(42).setChampionship_4div(myTeams.get(42).getChampionship_4div() + 1);
		myTeams.get(56).setChampionship_5div(myTeams.get(56).getChampionship_5div() + 1);

		//Save teams:
		TeamDatabase teamDB = new TeamDatabase(this);
		// The table is emptied before insertTeams writes myTeams back. Any team missing from
		// myTeams would therefore be gone from the database.
		teamDB.deleteAllTeams();
		teamDB.insertTeams(myTeams);
		teamDB.close();

		//Load league managers:
		ManagerDatabase2 manDB = new ManagerDatabase2(this);
		// Every manager is edited in memory here and written back in one step at the end of this
		// method.
		final ArrayList<ManagerInfo> managers = manDB.getAll();

		//Adjust manager wages:
		for (int i=0; i<managers.size(); i++) {

			// These checks are separate ifs, not else-ifs, so a manager whose team fits several of
			// them gets every matching change in turn. Each later block reads the star score an
			// earlier block has just written, for example when the team at position 0 is also the
			// cup winner.
			if (managers.get(i).getTeamId() == myTeams.get(0).getId()) {
				// Champion of division 1. Example: a star score of 3.6 + 1.2 = 4.8 gives 5 stars,
				// and 4.9 + 1.2 = 6.1 is capped to 5.5. Each band of width 1 around a whole
				// number, from 0.5 up to 4.5, maps to that number of stars, and 4.5 to 5.5 gives
				// 5.
				double temp_wage = managers.get(i).getStarScore() + 1.2;
				if (temp_wage > 5.50) {
					temp_wage = 5.50;
				}

				int stars;
				if (temp_wage >= 0.50 && temp_wage < 1.50) {
					stars = 1;
				} else if (temp_wage >= 1.50 && temp_wage < 2.50) {
					stars = 2;
				} else if (temp_wage >= 2.50 && temp_wage < 3.50) {
					stars = 3;
				} else if (temp_wage >= 3.50 && temp_wage < 4.50) {
					stars = 4;
				} else {
					stars = 5;
				}
				managers.get(i).setRating(stars);

				managers.get(i).setStarScore(temp_wage);

				// Only this block and the promoted division champions add 10 to board confidence.
				managers.get(i).setBoardConfidence(managers.get(i).getBoardConfidence()+10);

				managers.get(i).setDivision1Titles(managers.get(i).getDivision1Titles()+1);
			}
			// Runner-up in division 1: plus 0.6 and 5 board confidence, with no title counter.
			if (managers.get(i).getTeamId() == myTeams.get(1).getId()) {
				double temp_wage = managers.get(i).getStarScore() + 0.6;
				if (temp_wage > 5.50) {
					temp_wage = 5.50;
				}

				int stars;
				if (temp_wage >= 0.50 && temp_wage < 1.50) {
					stars = 1;
				} else if (temp_wage >= 1.50 && temp_wage < 2.50) {
					stars = 2;
				} else if (temp_wage >= 2.50 && temp_wage < 3.50) {
					stars = 3;
				} else if (temp_wage >= 3.50 && temp_wage < 4.50) {
					stars = 4;
				} else {
					stars = 5;
				}
				managers.get(i).setRating(stars);

				managers.get(i).setStarScore(temp_wage);

				managers.get(i).setBoardConfidence(managers.get(i).getBoardConfidence()+5);
			}
			// Third place changes only the star score and the rating, not board confidence or any
			// counter.
			if (managers.get(i).getTeamId() == myTeams.get(2).getId()) {
				double temp_wage = managers.get(i).getStarScore() + 0.2;
				if (temp_wage > 5.50) {
					temp_wage = 5.50;
				}

				int stars;
				if (temp_wage >= 0.50 && temp_wage < 1.50) {
					stars = 1;
				} else if (temp_wage >= 1.50 && temp_wage < 2.50) {
					stars = 2;
				} else if (temp_wage >= 2.50 && temp_wage < 3.50) {
					stars = 3;
				} else if (temp_wage >= 3.50 && temp_wage < 4.50) {
					stars = 4;
				} else {
					stars = 5;
				}
				managers.get(i).setRating(stars);

				managers.get(i).setStarScore(temp_wage);
			}
			// First of the two relegated places in division 1. Example: 1.2 - 1.0 = 0.2 is raised
			// to the 0.5 floor and gives 1 star. The manager moves to division 2, gains a
			// relegation and loses 8 board confidence.
			if (managers.get(i).getTeamId() == myTeams.get(12).getId()) {
				double temp_wage = managers.get(i).getStarScore() - 1.0;
				if (temp_wage < 0.50) {
					temp_wage = 0.50;
				}

				int stars;
				if (temp_wage >= 0.50 && temp_wage < 1.50) {
					stars = 1;
				} else if (temp_wage >= 1.50 && temp_wage < 2.50) {
					stars = 2;
				} else if (temp_wage >= 2.50 && temp_wage < 3.50) {
					stars = 3;
				} else if (temp_wage >= 3.50 && temp_wage < 4.50) {
					stars = 4;
				} else {
					stars = 5;
				}
				managers.get(i).setRating(stars);

				managers.get(i).setStarScore(temp_wage);

				managers.get(i).setDivision(2);

				managers.get(i).setRelegations(managers.get(i).getRelegations()+1);

				managers.get(i).setBoardConfidence(managers.get(i).getBoardConfidence()-8);
			}
			// Second relegated place from division 1, with the same changes as position 12.
			if (managers.get(i).getTeamId() == myTeams.get(13).getId()) {
				double temp_wage = managers.get(i).getStarScore() - 1.0;
				if (temp_wage < 0.50) {
					temp_wage = 0.50;
				}

				int stars;
				if (temp_wage >= 0.50 && temp_wage < 1.50) {
					stars = 1;
				} else if (temp_wage >= 1.50 && temp_wage < 2.50) {
					stars = 2;
				} else if (temp_wage >= 2.50 && temp_wage < 3.50) {
					stars = 3;
				} else if (temp_wage >= 3.50 && temp_wage < 4.50) {
					stars = 4;
				} else {
					stars = 5;
				}
				managers.get(i).setRating(stars);

				managers.get(i).setStarScore(temp_wage);

				managers.get(i).setDivision(2);

				managers.get(i).setRelegations(managers.get(i).getRelegations()+1);

				managers.get(i).setBoardConfidence(managers.get(i).getBoardConfidence()-8);
			}

			// Top of division 2: plus 1.0, moved up to division 1, plus 10 board confidence, one
			// promotion and one division-2 title.
			if (managers.get(i).getTeamId() == myTeams.get(14).getId()) {
				double temp_wage = managers.get(i).getStarScore() + 1.0;
				if (temp_wage > 5.50) {
					temp_wage = 5.50;
				}

				int stars;
				if (temp_wage >= 0.50 && temp_wage < 1.50) {
					stars = 1;
				} else if (temp_wage >= 1.50 && temp_wage < 2.50) {
					stars = 2;
				} else if (temp_wage >= 2.50 && temp_wage < 3.50) {
					stars = 3;
				} else if (temp_wage >= 3.50 && temp_wage < 4.50) {
					stars = 4;
				} else {
					stars = 5;
				}
				// The division set in these blocks is what the rating pass after this loop
				// reads: 1 for positions 14-15, 2 for 12-13 and 28-29, 3 for 26-27 and 42-43, 4
				// for 40-41 and 56-57, 5 for 54-55.
				managers.get(i).setDivision(1);
				managers.get(i).setRating(stars);

				managers.get(i).setStarScore(temp_wage);

				managers.get(i).setBoardConfidence(managers.get(i).getBoardConfidence()+10);

				managers.get(i).setPromotions(managers.get(i).getPromotions()+1);

				managers.get(i).setDivision2Titles(managers.get(i).getDivision2Titles()+1);
			}
			// Second in division 2: plus 0.75, moved up to division 1, plus 5 board confidence and
			// one promotion, but no title.
			if (managers.get(i).getTeamId() == myTeams.get(15).getId()) {
				double temp_wage = managers.get(i).getStarScore() + 0.75;
				if (temp_wage > 5.50) {
					temp_wage = 5.50;
				}

				int stars;
				if (temp_wage >= 0.50 && temp_wage < 1.50) {
					stars = 1;
				} else if (temp_wage >= 1.50 && temp_wage < 2.50) {
					stars = 2;
				} else if (temp_wage >= 2.50 && temp_wage < 3.50) {
					stars = 3;
				} else if (temp_wage >= 3.50 && temp_wage < 4.50) {
					stars = 4;
				} else {
					stars = 5;
				}
				managers.get(i).setDivision(1);
				managers.get(i).setRating(stars);

				managers.get(i).setStarScore(temp_wage);

				managers.get(i).setBoardConfidence(managers.get(i).getBoardConfidence()+5);

				managers.get(i).setPromotions(managers.get(i).getPromotions()+1);
			}
			// Third in division 2: a 0.25 star increase only, with the division unchanged.
			if (managers.get(i).getTeamId() == myTeams.get(16).getId()) {
				double temp_wage = managers.get(i).getStarScore() + 0.25;
				if (temp_wage > 5.50) {
					temp_wage = 5.50;
				}

				int stars;
				if (temp_wage >= 0.50 && temp_wage < 1.50) {
					stars = 1;
				} else if (temp_wage >= 1.50 && temp_wage < 2.50) {
					stars = 2;
				} else if (temp_wage >= 2.50 && temp_wage < 3.50) {
					stars = 3;
				} else if (temp_wage >= 3.50 && temp_wage < 4.50) {
					stars = 4;
				} else {
					stars = 5;
				}
				managers.get(i).setRating(stars);

				managers.get(i).setStarScore(temp_wage);
			}

			// Relegation from division 2 follows the position 12 and 13 pattern, with the
			// manager's division set to 3.
			if (managers.get(i).getTeamId() == myTeams.get(26).getId()) {
				double temp_wage = managers.get(i).getStarScore() - 1.0;
				if (temp_wage < 0.50) {
					temp_wage = 0.50;
				}

				int stars;
				if (temp_wage >= 0.50 && temp_wage < 1.50) {
					stars = 1;
				} else if (temp_wage >= 1.50 && temp_wage < 2.50) {
					stars = 2;
				} else if (temp_wage >= 2.50 && temp_wage < 3.50) {
					stars = 3;
				} else if (temp_wage >= 3.50 && temp_wage < 4.50) {
					stars = 4;
				} else {
					stars = 5;
				}
				managers.get(i).setRating(stars);

				managers.get(i).setStarScore(temp_wage);

				managers.get(i).setDivision(3);

				managers.get(i).setRelegations(managers.get(i).getRelegations()+1);

				managers.get(i).setBoardConfidence(managers.get(i).getBoardConfidence()-8);
			}
			if (managers.get(i).getTeamId() == myTeams.get(27).getId()) {
				double temp_wage = managers.get(i).getStarScore() - 1.0;
				if (temp_wage < 0.50) {
					temp_wage = 0.50;
				}

				int stars;
				if (temp_wage >= 0.50 && temp_wage < 1.50) {
					stars = 1;
				} else if (temp_wage >= 1.50 && temp_wage < 2.50) {
					stars = 2;
				} else if (temp_wage >= 2.50 && temp_wage < 3.50) {
					stars = 3;
				} else if (temp_wage >= 3.50 && temp_wage < 4.50) {
					stars = 4;
				} else {
					stars = 5;
				}
				managers.get(i).setRating(stars);

				managers.get(i).setStarScore(temp_wage);

				managers.get(i).setDivision(3);

				managers.get(i).setRelegations(managers.get(i).getRelegations()+1);

				managers.get(i).setBoardConfidence(managers.get(i).getBoardConfidence()-8);
			}

			// Top of division 3: promoted to division 2, with the same bonuses as position 14 and
			// a division-3 title.
			if (managers.get(i).getTeamId() == myTeams.get(28).getId()) {
				double temp_wage = managers.get(i).getStarScore() + 1.0;
				if (temp_wage > 5.50) {
					temp_wage = 5.50;
				}

				int stars;
				if (temp_wage >= 0.50 && temp_wage < 1.50) {
					stars = 1;
				} else if (temp_wage >= 1.50 && temp_wage < 2.50) {
					stars = 2;
				} else if (temp_wage >= 2.50 && temp_wage < 3.50) {
					stars = 3;
				} else if (temp_wage >= 3.50 && temp_wage < 4.50) {
					stars = 4;
				} else {
					stars = 5;
				}
				managers.get(i).setDivision(2);
				managers.get(i).setRating(stars);

				managers.get(i).setStarScore(temp_wage);

				managers.get(i).setBoardConfidence(managers.get(i).getBoardConfidence()+10);

				managers.get(i).setPromotions(managers.get(i).getPromotions()+1);

				managers.get(i).setDivision3Titles(managers.get(i).getDivision3Titles()+1);
			}
			if (managers.get(i).getTeamId() == myTeams.get(29).getId()) {
				double temp_wage = managers.get(i).getStarScore() + 0.75;
				if (temp_wage > 5.50) {
					temp_wage = 5.50;
				}

				int stars;
				if (temp_wage >= 0.50 && temp_wage < 1.50) {
					stars = 1;
				} else if (temp_wage >= 1.50 && temp_wage < 2.50) {
					stars = 2;
				} else if (temp_wage >= 2.50 && temp_wage < 3.50) {
					stars = 3;
				} else if (temp_wage >= 3.50 && temp_wage < 4.50) {
					stars = 4;
				} else {
					stars = 5;
				}
				managers.get(i).setDivision(2);
				managers.get(i).setRating(stars);

				managers.get(i).setStarScore(temp_wage);

				managers.get(i).setBoardConfidence(managers.get(i).getBoardConfidence()+5);

				managers.get(i).setPromotions(managers.get(i).getPromotions()+1);
			}
			// Third in division 3: plus 0.25 only.
			if (managers.get(i).getTeamId() == myTeams.get(30).getId()) {
				double temp_wage = managers.get(i).getStarScore() + 0.25;
				if (temp_wage > 5.50) {
					temp_wage = 5.50;
				}

				int stars;
				if (temp_wage >= 0.50 && temp_wage < 1.50) {
					stars = 1;
				} else if (temp_wage >= 1.50 && temp_wage < 2.50) {
					stars = 2;
				} else if (temp_wage >= 2.50 && temp_wage < 3.50) {
					stars = 3;
				} else if (temp_wage >= 3.50 && temp_wage < 4.50) {
					stars = 4;
				} else {
					stars = 5;
				}
				managers.get(i).setRating(stars);

				managers.get(i).setStarScore(temp_wage);
			}

			// Relegation from division 3 into division 4, following the same pattern.
			if (managers.get(i).getTeamId() == myTeams.get(40).getId()) {
				double temp_wage = managers.get(i).getStarScore() - 1.0;
				if (temp_wage < 0.50) {
					temp_wage = 0.50;
				}

				int stars;
				if (temp_wage >= 0.50 && temp_wage < 1.50) {
					stars = 1;
				} else if (temp_wage >= 1.50 && temp_wage < 2.50) {
					stars = 2;
				} else if (temp_wage >= 2.50 && temp_wage < 3.50) {
					stars = 3;
				} else if (temp_wage >= 3.50 && temp_wage < 4.50) {
					stars = 4;
				} else {
					stars = 5;
				}
				managers.get(i).setRating(stars);

				managers.get(i).setStarScore(temp_wage);

				managers.get(i).setDivision(4);

				managers.get(i).setRelegations(managers.get(i).getRelegations()+1);

				managers.get(i).setBoardConfidence(managers.get(i).getBoardConfidence()-8);
			}
			if (managers.get(i).getTeamId() == myTeams.get(41).getId()) {
				double temp_wage = managers.get(i).getStarScore() - 1.0;
				if (temp_wage < 0.50) {
					temp_wage = 0.50;
				}

				int stars;
				if (temp_wage >= 0.50 && temp_wage < 1.50) {
					stars = 1;
				} else if (temp_wage >= 1.50 && temp_wage < 2.50) {
					stars = 2;
				} else if (temp_wage >= 2.50 && temp_wage < 3.50) {
					stars = 3;
				} else if (temp_wage >= 3.50 && temp_wage < 4.50) {
					stars = 4;
				} else {
					stars = 5;
				}
				managers.get(i).setRating(stars);

				managers.get(i).setStarScore(temp_wage);

				managers.get(i).setDivision(4);

				managers.get(i).setRelegations(managers.get(i).getRelegations()+1);

				managers.get(i).setBoardConfidence(managers.get(i).getBoardConfidence()-8);
			}

			// Top of division 4: promoted to division 3 and credited with a division-4 title.
			if (managers.get(i).getTeamId() == myTeams.get(42).getId()) {
				double temp_wage = managers.get(i).getStarScore() + 1.0;
				if (temp_wage > 5.50) {
					temp_wage = 5.50;
				}

				int stars;
				if (temp_wage >= 0.50 && temp_wage < 1.50) {
					stars = 1;
				} else if (temp_wage >= 1.50 && temp_wage < 2.50) {
					stars = 2;
				} else if (temp_wage >= 2.50 && temp_wage < 3.50) {
					stars = 3;
				} else if (temp_wage >= 3.50 && temp_wage < 4.50) {
					stars = 4;
				} else {
					stars = 5;
				}
				managers.get(i).setDivision(3);
				managers.get(i).setRating(stars);

				managers.get(i).setStarScore(temp_wage);

				managers.get(i).setBoardConfidence(managers.get(i).getBoardConfidence()+10);

				managers.get(i).setPromotions(managers.get(i).getPromotions()+1);

				managers.get(i).setDivision4Titles(managers.get(i).getDivision4Titles()+1);
			}
			if (managers.get(i).getTeamId() == myTeams.get(43).getId()) {
				double temp_wage = managers.get(i).getStarScore() + 0.75;
				if (temp_wage > 5.50) {
					temp_wage = 5.50;
				}

				int stars;
				if (temp_wage >= 0.50 && temp_wage < 1.50) {
					stars = 1;
				} else if (temp_wage >= 1.50 && temp_wage < 2.50) {
					stars = 2;
				} else if (temp_wage >= 2.50 && temp_wage < 3.50) {
					stars = 3;
				} else if (temp_wage >= 3.50 && temp_wage < 4.50) {
					stars = 4;
				} else {
					stars = 5;
				}
				managers.get(i).setDivision(3);
				managers.get(i).setRating(stars);

				managers.get(i).setStarScore(temp_wage);

				managers.get(i).setBoardConfidence(managers.get(i).getBoardConfidence()+5);

				managers.get(i).setPromotions(managers.get(i).getPromotions()+1);
			}

			// Third in division 4: plus 0.25 only.
			if (managers.get(i).getTeamId() == myTeams.get(44).getId()) {
				double temp_wage = managers.get(i).getStarScore() + 0.25;
				if (temp_wage > 5.50) {
					temp_wage = 5.50;
				}

				int stars;
				if (temp_wage >= 0.50 && temp_wage < 1.50) {
					stars = 1;
				} else if (temp_wage >= 1.50 && temp_wage < 2.50) {
					stars = 2;
				} else if (temp_wage >= 2.50 && temp_wage < 3.50) {
					stars = 3;
				} else if (temp_wage >= 3.50 && temp_wage < 4.50) {
					stars = 4;
				} else {
					stars = 5;
				}
				managers.get(i).setRating(stars);

				managers.get(i).setStarScore(temp_wage);
			}

			// Relegation from division 4 into division 5.
			if (managers.get(i).getTeamId() == myTeams.get(54).getId()) {
				double temp_wage = managers.get(i).getStarScore() - 1.0;
				if (temp_wage < 0.50) {
					temp_wage = 0.50;
				}

				int stars;
				if (temp_wage >= 0.50 && temp_wage < 1.50) {
					stars = 1;
				} else if (temp_wage >= 1.50 && temp_wage < 2.50) {
					stars = 2;
				} else if (temp_wage >= 2.50 && temp_wage < 3.50) {
					stars = 3;
				} else if (temp_wage >= 3.50 && temp_wage < 4.50) {
					stars = 4;
				} else {
					stars = 5;
				}
				managers.get(i).setRating(stars);

				managers.get(i).setStarScore(temp_wage);

				managers.get(i).setDivision(5);

				managers.get(i).setRelegations(managers.get(i).getRelegations()+1);

				managers.get(i).setBoardConfidence(managers.get(i).getBoardConfidence()-8);
			}
			if (managers.get(i).getTeamId() == myTeams.get(55).getId()) {
				double temp_wage = managers.get(i).getStarScore() - 1.0;
				if (temp_wage < 0.50) {
					temp_wage = 0.50;
				}

				int stars;
				if (temp_wage >= 0.50 && temp_wage < 1.50) {
					stars = 1;
				} else if (temp_wage >= 1.50 && temp_wage < 2.50) {
					stars = 2;
				} else if (temp_wage >= 2.50 && temp_wage < 3.50) {
					stars = 3;
				} else if (temp_wage >= 3.50 && temp_wage < 4.50) {
					stars = 4;
				} else {
					stars = 5;
				}
				managers.get(i).setRating(stars);

				managers.get(i).setStarScore(temp_wage);

				managers.get(i).setDivision(5);

				managers.get(i).setRelegations(managers.get(i).getRelegations()+1);

				managers.get(i).setBoardConfidence(managers.get(i).getBoardConfidence()-8);
			}

			// Top of division 5: promoted to division 4 and credited with a division-5 title.
			if (managers.get(i).getTeamId() == myTeams.get(56).getId()) {
				double temp_wage = managers.get(i).getStarScore() + 1.0;
				if (temp_wage > 5.50) {
					temp_wage = 5.50;
				}

				int stars;
				if (temp_wage >= 0.50 && temp_wage < 1.50) {
					stars = 1;
				} else if (temp_wage >= 1.50 && temp_wage < 2.50) {
					stars = 2;
				} else if (temp_wage >= 2.50 && temp_wage < 3.50) {
					stars = 3;
				} else if (temp_wage >= 3.50 && temp_wage < 4.50) {
					stars = 4;
				} else {
					stars = 5;
				}
				managers.get(i).setDivision(4);
				managers.get(i).setRating(stars);

				managers.get(i).setStarScore(temp_wage);

				managers.get(i).setBoardConfidence(managers.get(i).getBoardConfidence()+10);

				managers.get(i).setPromotions(managers.get(i).getPromotions()+1);

				managers.get(i).setDivision5Titles(managers.get(i).getDivision5Titles()+1);
			}
			if (managers.get(i).getTeamId() == myTeams.get(57).getId()) {
				double temp_wage = managers.get(i).getStarScore() + 0.75;
				if (temp_wage > 5.50) {
					temp_wage = 5.50;
				}

				int stars;
				if (temp_wage >= 0.50 && temp_wage < 1.50) {
					stars = 1;
				} else if (temp_wage >= 1.50 && temp_wage < 2.50) {
					stars = 2;
				} else if (temp_wage >= 2.50 && temp_wage < 3.50) {
					stars = 3;
				} else if (temp_wage >= 3.50 && temp_wage < 4.50) {
					stars = 4;
				} else {
					stars = 5;
				}
				managers.get(i).setDivision(4);
				managers.get(i).setRating(stars);

				managers.get(i).setStarScore(temp_wage);

				managers.get(i).setBoardConfidence(managers.get(i).getBoardConfidence()+5);

				managers.get(i).setPromotions(managers.get(i).getPromotions()+1);
			}

			// Third in division 5: plus 0.25 only.
			if (managers.get(i).getTeamId() == myTeams.get(58).getId()) {
				double temp_wage = managers.get(i).getStarScore() + 0.25;
				if (temp_wage > 5.50) {
					temp_wage = 5.50;
				}

				int stars;
				if (temp_wage >= 0.50 && temp_wage < 1.50) {
					stars = 1;
				} else if (temp_wage >= 1.50 && temp_wage < 2.50) {
					stars = 2;
				} else if (temp_wage >= 2.50 && temp_wage < 3.50) {
					stars = 3;
				} else if (temp_wage >= 3.50 && temp_wage < 4.50) {
					stars = 4;
				} else {
					stars = 5;
				}
				managers.get(i).setRating(stars);

				managers.get(i).setStarScore(temp_wage);
			}

			// The last two places of the fifth group lose 0.5, floored at 0.5, and 8 board
			// confidence. Their division and relegation count are not changed.
			if (managers.get(i).getTeamId() == myTeams.get(68).getId()) {
				double temp_wage = managers.get(i).getStarScore() - 0.5;
				if (temp_wage < 0.50) {
					temp_wage = 0.50;
				}

				int stars;
				if (temp_wage >= 0.50 && temp_wage < 1.50) {
					stars = 1;
				} else if (temp_wage >= 1.50 && temp_wage < 2.50) {
					stars = 2;
				} else if (temp_wage >= 2.50 && temp_wage < 3.50) {
					stars = 3;
				} else if (temp_wage >= 3.50 && temp_wage < 4.50) {
					stars = 4;
				} else {
					stars = 5;
				}
				managers.get(i).setRating(stars);

				managers.get(i).setStarScore(temp_wage);

				managers.get(i).setBoardConfidence(managers.get(i).getBoardConfidence()-8);
			}
			if (managers.get(i).getTeamId() == myTeams.get(69).getId()) {
				double temp_wage = managers.get(i).getStarScore() - 0.5;
				if (temp_wage < 0.50) {
					temp_wage = 0.50;
				}

				int stars;
				if (temp_wage >= 0.50 && temp_wage < 1.50) {
					stars = 1;
				} else if (temp_wage >= 1.50 && temp_wage < 2.50) {
					stars = 2;
				} else if (temp_wage >= 2.50 && temp_wage < 3.50) {
					stars = 3;
				} else if (temp_wage >= 3.50 && temp_wage < 4.50) {
					stars = 4;
				} else {
					stars = 5;
				}
				managers.get(i).setRating(stars);

				managers.get(i).setStarScore(temp_wage);

				managers.get(i).setBoardConfidence(managers.get(i).getBoardConfidence()-8);
			}

			// The >= 0 test keeps myTeams.get from being called with -1 when no final was found.
			// The winner's manager gains 0.7, a cup title and 8 board confidence.
			if (cupWinnerIndex >= 0) {
				if (managers.get(i).getTeamId() == myTeams.get(cupWinnerIndex).getId()) {
					double temp_wage = managers.get(i).getStarScore() + 0.7;
					if (temp_wage > 5.50) {
						temp_wage = 5.50;
					}

					int stars;
					if (temp_wage >= 0.50 && temp_wage < 1.50) {
						stars = 1;
					} else if (temp_wage >= 1.50 && temp_wage < 2.50) {
						stars = 2;
					} else if (temp_wage >= 2.50 && temp_wage < 3.50) {
						stars = 3;
					} else if (temp_wage >= 3.50 && temp_wage < 4.50) {
						stars = 4;
					} else {
						stars = 5;
					}
					managers.get(i).setRating(stars);

					managers.get(i).setStarScore(temp_wage);

					managers.get(i).setCupTitles(managers.get(i).getCupTitles() + 1);

					managers.get(i).setBoardConfidence(managers.get(i).getBoardConfidence() + 8);
				}
			}

			// The cup runner-up's manager gains 0.3 and 4 board confidence, with no counter.
			if (cupRunnerUpIndex >= 0) {
				if (managers.get(i).getTeamId() == myTeams.get(cupRunnerUpIndex).getId()) {
					double temp_wage = managers.get(i).getStarScore() + 0.3;
					if (temp_wage > 5.50) {
						temp_wage = 5.50;
					}

					int stars;
					if (temp_wage >= 0.50 && temp_wage < 1.50) {
						stars = 1;
					} else if (temp_wage >= 1.50 && temp_wage < 2.50) {
						stars = 2;
					} else if (temp_wage >= 2.50 && temp_wage < 3.50) {
						stars = 3;
					} else if (temp_wage >= 3.50 && temp_wage < 4.50) {
						stars = 4;
					} else {
						stars = 5;
					}
					managers.get(i).setRating(stars);

					managers.get(i).setStarScore(temp_wage);

					managers.get(i).setBoardConfidence(managers.get(i).getBoardConfidence() + 4);
				}
			}
		}

		//Adjust manager ratings:
		for (int i=0; i<managers.size(); i++) {

			// Corrects the star score by 0.33 against the division set above. With whole-star
			// ratings, division 1 raises anything up to 4 stars and division 4 raises only 1 star. The
			// lowering test below reads the rating this step may have just set.
			if ((managers.get(i).getRating() < 4.60 && managers.get(i).getDivision() == 1) || (managers.get(i).getRating() < 3.60 && managers.get(i).getDivision() == 2) || (managers.get(i).getRating() < 2.60 && managers.get(i).getDivision() == 3) || (managers.get(i).getRating() < 1.60 && managers.get(i).getDivision() == 4)) {
				// Example: a division-1 manager with 3 stars and a star score of 3.2 gets 3.53,
				// which becomes 4 stars.
				double temp_wage = managers.get(i).getStarScore() + 0.33;
				if (temp_wage > 5.50) {
					temp_wage = 5.50;
				}

				int stars;
				if (temp_wage >= 0.50 && temp_wage < 1.50) {
					stars = 1;
				} else if (temp_wage >= 1.50 && temp_wage < 2.50) {
					stars = 2;
				} else if (temp_wage >= 2.50 && temp_wage < 3.50) {
					stars = 3;
				} else if (temp_wage >= 3.50 && temp_wage < 4.50) {
					stars = 4;
				} else {
					stars = 5;
				}
				managers.get(i).setRating(stars);

				managers.get(i).setStarScore(temp_wage);
			}

			// With whole-star ratings, division 2 lowers only 5 stars and division 5 lowers anything
			// from 2 stars up. Example: 2.9 - 0.33 = 2.57 keeps 3 stars.
			if ((managers.get(i).getRating() > 4.50 && managers.get(i).getDivision() == 2) || (managers.get(i).getRating() > 3.50 && managers.get(i).getDivision() == 3) || (managers.get(i).getRating() > 2.60 && managers.get(i).getDivision() == 4) || (managers.get(i).getRating() > 1.60 && managers.get(i).getDivision() == 5)) {
				// Example: a division-5 manager with 2 stars and a score of 1.7 drops to 1.37,
				// which becomes 1 star.
				double temp_wage = managers.get(i).getStarScore() - 0.33;
				if (temp_wage < 0.50) {
					temp_wage = 0.50;
				}

				int stars;
				if (temp_wage >= 0.50 && temp_wage < 1.50) {
					stars = 1;
				} else if (temp_wage >= 1.50 && temp_wage < 2.50) {
					stars = 2;
				} else if (temp_wage >= 2.50 && temp_wage < 3.50) {
					stars = 3;
				} else if (temp_wage >= 3.50 && temp_wage < 4.50) {
					stars = 4;
				} else {
					stars = 5;
				}
				managers.get(i).setRating(stars);

				managers.get(i).setStarScore(temp_wage);
			}
		}

		//Save league managers:
		manDB.deleteAll();
		// deleteAll ran just before, so this insert leaves the table holding exactly the edited
		// list.
		manDB.insertAll(managers);
		manDB.close();
	}

	/**
	 * Adjusts stadium attendance by league position: it raises it for the top three and lowers it
	 * for the bottom five of each group of 14. It then writes back the whole stadium list.
	 * Positions 3 to 9 of each group are left unchanged. The loop visits only positions below
	 * myTeams.size(), so it never reads past the end of the list.
	 */
	private void updateWages(){
		StadiumDatabase2 stadiumDB = new StadiumDatabase2(this);
		ArrayList<ManagerProfile> list = stadiumDB.getAllStadiums();

		for (int i=0; i<myTeams.size(); i++){
			// First of each group. Example: 20000 × 1.17 = 23400, which is below 25000, so 3500 is
			// added to make 26900.
			if (i == 0 || i == 14 || i == 28 || i == 42 || i == 56) {

				//Update stadium attendance:
				for (int i2=0; i2<list.size(); i2++){
					// A stadium belongs to a team when its getId() equals the team id.
					if (myTeams.get(i).getId() == list.get(i2).getId()){

						// The inner loop does not break, so every stadium record with a matching
						// id is updated.
						double stadium_attendance = list.get(i2).getAttendance();
						stadium_attendance = stadium_attendance * 1.17;
						if (stadium_attendance < 25000){
							stadium_attendance = stadium_attendance + 3500;
						}
						// The int cast drops any fraction after the multiply.
						list.get(i2).setAttendance((int)stadium_attendance);
					}
				}
			}
			// Second of each group. Example: 15000 × 1.11 = 16650, which is below 20000, so the
			// result is 18650.
			if (i == 1 || i == 15 || i == 29 || i == 43 || i == 57) {

				//Update stadium attendance:
				for (int i2=0; i2<list.size(); i2++){
					if (myTeams.get(i).getId() == list.get(i2).getId()){

						double stadium_attendance = list.get(i2).getAttendance();
						stadium_attendance = stadium_attendance * 1.11;
						if (stadium_attendance < 20000){
							stadium_attendance = stadium_attendance + 2000;
						}
						list.get(i2).setAttendance((int)stadium_attendance);
					}
				}
			}
			// Third of each group. Example: 12000 × 1.04 = 12480, plus 750 because it is below
			// 15000, giving 13230.
			if (i == 2 || i == 16 || i == 30 || i == 44 || i == 58) {

				//Update stadium attendance:
				for (int i2=0; i2<list.size(); i2++){
					if (myTeams.get(i).getId() == list.get(i2).getId()){

						double stadium_attendance = list.get(i2).getAttendance();
						stadium_attendance = stadium_attendance * 1.04;
						if (stadium_attendance < 15000){
							stadium_attendance = stadium_attendance + 750;
						}
						list.get(i2).setAttendance((int)stadium_attendance);
					}
				}
			}

			// Last place of each group. Example: 11000 × 0.88 = 9680 is raised to the 10000 floor.
			if (i == 13 || i == 27 || i == 41 || i == 55 || i == 69) {

				//Update stadium attendance:
				for (int i2=0; i2<list.size(); i2++){
					if (myTeams.get(i).getId() == list.get(i2).getId()){

						double stadium_attendance = list.get(i2).getAttendance();
						stadium_attendance = stadium_attendance * 0.88;
						if (stadium_attendance < 10000){
							stadium_attendance = 10000;
						}
						list.get(i2).setAttendance((int)stadium_attendance);
					}
				}
			}
			// Second-last place uses the same 12 percent cut and 10000 floor.
			if (i == 12 || i == 26 || i == 40 || i == 54 || i == 68) {

				//Update stadium attendance:
				for (int i2=0; i2<list.size(); i2++){
					if (myTeams.get(i).getId() == list.get(i2).getId()){

						double stadium_attendance = list.get(i2).getAttendance();
						stadium_attendance = stadium_attendance * 0.88;
						if (stadium_attendance < 10000){
							stadium_attendance = 10000;
						}
						list.get(i2).setAttendance((int)stadium_attendance);
					}
				}
			}

			// Third-last place loses 5.5 percent, floored at 10000.
			if (i == 11 || i == 25 || i == 39 || i == 53 || i == 67) {

				//Update stadium attendance:
				for (int i2=0; i2<list.size(); i2++){
					if (myTeams.get(i).getId() == list.get(i2).getId()){

						double stadium_attendance = list.get(i2).getAttendance();
						stadium_attendance = stadium_attendance * 0.945;
						if (stadium_attendance < 10000){
							stadium_attendance = 10000;
						}
						list.get(i2).setAttendance((int)stadium_attendance);
					}
				}
			}
			// Fourth-last place loses 2.5 percent, floored at 10000.
			if (i == 10 || i == 24 || i == 38 || i == 52 || i == 66) {

				//Update stadium attendance:
				for (int i2=0; i2<list.size(); i2++){
					if (myTeams.get(i).getId() == list.get(i2).getId()){

						double stadium_attendance = list.get(i2).getAttendance();
						stadium_attendance = stadium_attendance * 0.975;
						if (stadium_attendance < 10000){
							stadium_attendance = 10000;
						}
						list.get(i2).setAttendance((int)stadium_attendance);
					}
				}
			}
		}

		// The stadium table is cleared and refilled from list, including the records this method
		// left unchanged.
		stadiumDB.clearStadiums();
		stadiumDB.saveStadiums(list);
		stadiumDB.close();
	}

	/**
	 * Shows a toast and does not call the superclass, so the back key does not leave this screen.
	 */
	@Override
	public void onBackPressed() {
		Toast.makeText(getApplicationContext(), getString(R.string.backpressed), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onClick(View v) {
		if (v == continueButton){
			// Each tap builds a new task, because an AsyncTask instance can run only once.
			new ApplyRewardsTask(this).execute();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // Lock screen orientation Potrait
		setContentView(R.layout.activity_end_of_season__rewards);

		// loadSortedTeams must come first because the next two calls turn ids into positions in
		// myTeams. The adapters below read those fields, so they have to be built afterwards.
		loadSortedTeams();
		locateCupFinalists();
		findTopScorer();

		//Progress bar:
		progressLayout = findViewById(R.id.linlaHeaderProgress);
		// The progress bar stays hidden until ApplyRewardsTask shows it in onPreExecute.
		progressLayout.setVisibility(LinearLayout.GONE);

		//Buttons:
		continueButton = findViewById(R.id.bt_continue);
		continueButton.setOnClickListener(this);

		//Champion prizes:
		championAdapter = new ChampionPrizesAdapter(this, 1, myTeams, team_badges);
		// All three adapters get the same myTeams instance that the background task later edits.
		championListView = findViewById(R.id.listview_eos_prizes_champ);
		championListView.setAdapter(championAdapter);
		championListView.setExpanded(true);

		//Knockout cup prizes:
		cupAdapter = new EndOfSeasonRewardsAdapter(this, 1, myTeams, cupWinnerIndex, cupRunnerUpIndex);
		// This adapter receives the finalist positions, which are -1 when no final row was found.
		cupListView = findViewById(R.id.listview_eos_prizes_cup);
		cupListView.setAdapter(cupAdapter);
		cupListView.setExpanded(true);

		//Golden Boot:
		goalscorerAdapter = new GoalRewardAdapter(this, topScorerIndex, topScorerName, topScorerGoals, topScorerAppearances, myTeams);
		// The scorer adapter gets the team position plus the name, goals and appearances set by
		// findTopScorer.
		goalscorerListView = findViewById(R.id.listview_eos_prizes_goalscorer);
		goalscorerListView.setAdapter(goalscorerAdapter);
		goalscorerListView.setExpanded(true);
	}

	//Background task:
	private static class ApplyRewardsTask extends AsyncTask<Void, Void, Void> {

		/**
		 * A weak reference keeps the pending task from holding the activity alive. Each callback
		 * fetches it again and stops if it is gone or finishing.
		 */
		private WeakReference<EndOfSeason_Rewards> activityRef;

		ApplyRewardsTask(EndOfSeason_Rewards context) {
			activityRef = new WeakReference<>(context);
		}

		@Override
		protected Void doInBackground(Void... params) {
			EndOfSeason_Rewards activity = activityRef.get();
			// If the activity is gone at this point, nothing is written to any database.
			if (activity == null || activity.isFinishing()) return null;

			// Both calls run on a worker thread and read the sorted myTeams. Rewards are saved
			// before attendance.
			activity.applySeasonRewards();
			activity.updateWages();

			return null;
		}

		@Override
		protected void onPreExecute() {
			EndOfSeason_Rewards activity = activityRef.get();
			if (activity == null || activity.isFinishing()) return;

			// Runs on the UI thread before the background work. Turning clicks off keeps a second
			// tap from starting another task while this one writes.
			activity.continueButton.setClickable(false);
			activity.progressLayout.setVisibility(LinearLayout.VISIBLE);
		}

		@Override
		protected void onPostExecute(Void result) {
			EndOfSeason_Rewards activity = activityRef.get();
			if (activity == null || activity.isFinishing()) return;

			// Runs on the UI thread after both saves, then moves on to the finances screen.
			activity.continueButton.setClickable(true);
			activity.progressLayout.setVisibility(LinearLayout.GONE);
			activity.openFinances();
		}
	}
}
