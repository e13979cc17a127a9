package com.bratatec.btmfootball.bethemanager2020;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds one match's state: score, scorers, ball position, possession counters and both lineups
 * keyed by slot. Every method works on the side given by homeHasTheBall or the home flag.
 */
public class Match {

	private double percent_harmony_home;
	private double percent_harmony_away;
	private int typeOfPass_length;

	private int home_goals;
	private int away_goals;

	private String lastScorer;

	private boolean freeckick, penalty;

	private int pos_WhereIsTheBall;

	private ArrayList<Integer> playersIDwhoScored_home;
	private ArrayList<Integer> playersIDwhoConceded_home;
	private ArrayList<Integer> playersIDwhoScored_away;
	private ArrayList<Integer> playersIDwhoConceded_away;
	private ArrayList<Integer> playersIDassists_home;
	private ArrayList<Integer> playersIDassists_away;
	private ArrayList<Integer> minutesScored_home;
	private ArrayList<Integer> minutesScored_away;

	private int id_pressure_home;
	private boolean offsidetrap_home;
	private int setPieceTaker_home;
	private HashMap<Integer,Player> actualLineup_home;
	private ArrayList<Player> subs_home;
	private int nSubs_home;
	private ArrayList<Integer> idSubsHomeIn;
	private int id_pressure_away;
	private boolean offsidetrap_away;
	private int setPieceTaker_away;
	private HashMap<Integer,Player> actualLineup_away;
	private ArrayList<Player> subs_away;
	private int nSubs_away;
	private ArrayList<Integer> idSubsAwayIn;

    private boolean goal;
	private boolean isCPUChanging;

	private boolean homeHasTheBall;
	private int fromWhereToPass, ToWhereToPass;

	private int numPlaysInMatch;

	private int nAttackingPlays_home;
	private int nAttackingPlays_away;

	private int possHome;
	private int possHome_def;
	private int possHome_mid;
	private int possAway_def;
	private int possAway_mid;
	private int possHome_center;
	private int possAway_center;

	private int goalsHome_box;
	private int goalsHome_outside;
	private int goalsAway_box;
	private int goalsAway_outside;

	// The chance grows with the defending side's harmony and is higher when that side plays the offside trap
	private boolean isPlayerOffside(){
		double harmony;
		double offside;
		if(homeHasTheBall) {
			// Harmony 0.97 maps to 0, and each 0.0006 above adds about 1. For example, 0.99 gives
			// 0.02 * 1666.6 ≈ 33.3, so the chance is 0.033 with the trap and 0.013 without.
			// Harmony below 0.97 gives a negative chance, which Math.random() never undercuts, so
			// no offside is called.
			harmony = (percent_harmony_away - 0.97);
			harmony*=1666.6;
			if(offsidetrap_away){
				offside = harmony/1000.0;
			} else {
				offside = harmony/2500.0;
			}
		} else{
			harmony = (percent_harmony_home - 0.97);
			harmony*=1666.6;
			if(offsidetrap_home){
				offside = harmony/1000.0;
			} else {
				offside = harmony/2500.0;
			}
		}
		// Pass length 1 halves the chance and 3 doubles it; any other value leaves it as is.
		switch (typeOfPass_length) {
			case 1:
				offside*=0.5;
				break;
			case 3:
				offside*=2;
				break;
		}
		if(Math.random()<offside){
			return true;
		} else{
			return false;
		}
	}

	private double offsideFactor(){
		double harmony;
		double offside = 0.01;
		if(homeHasTheBall) {
			harmony = (percent_harmony_away - 0.97);
			harmony*=1666.6;
			if(offsidetrap_away){
				offside = harmony/1650.0;
			}
		} else{
			harmony = (percent_harmony_home - 0.97);
			harmony*=1666.6;
			// With the trap on, the same harmony formula applies over 1650, so 0.99 harmony gives
			// 33.33 / 1650 ≈ 0.020. Without the trap the factor stays 0.01, and harmony below 0.97
			// makes it negative.
			if(offsidetrap_home){
				offside = harmony/1650.0;
			}
		}
		return offside;
	}

	public void updateMatchWithGoal(int indexGoal, int indexAssist, int minutes) {


		// The keys are recorded before any lineup lookup, so a crash on a missing key reports the
		// inputs.
		Crashlytics.setInt("KEY_UPDATEMATCHWITHGOAL_INDEXGOAL", indexGoal);
		Crashlytics.setInt("KEY_UPDATEMATCHWITHGOAL_INDEX_ASS", indexAssist);
		Crashlytics.setInt("KEY_UPDATEMATCHWITHGOAL_MINUTES", minutes);
		Crashlytics.setBool("KEY_UPDATEMATCHWITHGOAL_PENALTY", penalty);
		Crashlytics.setBool("KEY_UPDATEMATCHWITHGOAL_FREEKICK", freeckick);
	    // If the set piece taker is not in the lineup, indexGoal stays 0 and the goal goes to the
	    // player at key 0.
	    if(penalty || freeckick){
	    	// set pieces are scored by the set piece taker and carry no assist
	    	if (homeHasTheBall) {
				indexGoal = 0;
	    		for(Map.Entry<Integer, Player> entry : actualLineup_home.entrySet()){
					if(entry.getValue().getId_jog() == setPieceTaker_home){
						indexGoal = entry.getKey();
					}
				}
	    	} else{
				indexGoal = 0;
				for(Map.Entry<Integer, Player> entry : actualLineup_away.entrySet()){
					if(entry.getValue().getId_jog() == setPieceTaker_away){
						indexGoal = entry.getKey();
					}
				}
			}
			indexAssist = 0;
		}

		if (homeHasTheBall) {
		    nAttackingPlays_home++;
			++home_goals;
			// indexGoal must be a key in the lineup, or get returns null. The conceded goal always
			// goes to the player at key 0 of the other side.
			playersIDwhoScored_home.add(actualLineup_home.get(indexGoal).getId_jog());
			playersIDwhoConceded_away.add(actualLineup_away.get(0).getId_jog());
			actualLineup_home.get(indexGoal).addMoralGolo();
			lastScorer = actualLineup_home.get(indexGoal).getName();
			// Minutes are stored one higher than passed in.
			minutesScored_home.add(minutes + 1);
            // The home side scores from the box at positions 22 to 24 and the away side at 2 to 4;
            // any other position counts as outside.
            switch (pos_WhereIsTheBall){
				case 23:
				case 24:
				case 22:
					goalsHome_box++;
					break;
				default:
					goalsHome_outside++;
					break;
			}
			// An assist index of 0 means no assist, which is how set pieces skip it.
			if (indexAssist > 0) {
				playersIDassists_home.add(actualLineup_home.get(indexAssist).getId_jog());
				actualLineup_home.get(indexAssist).addMoralAssist();
			}

		} else {
            nAttackingPlays_away++;
			++away_goals;
			playersIDwhoScored_away.add(actualLineup_away.get(indexGoal).getId_jog());
			playersIDwhoConceded_home.add(actualLineup_home.get(0).getId_jog());
			actualLineup_away.get(indexGoal).addMoralGolo();
			lastScorer = actualLineup_away.get(indexGoal).getName();
			minutesScored_away.add(minutes + 1);
            switch (pos_WhereIsTheBall){
				case 3:
				case 4:
				case 2:
					goalsAway_box++;
					break;
				default:
					goalsAway_outside++;
					break;
			}
			if (indexAssist > 0) {
				playersIDassists_away.add(actualLineup_away.get(indexAssist).getId_jog());
				actualLineup_away.get(indexAssist).addMoralAssist();
			}
		}
		goal = true;
	}

	public void resetAfterGoal(){
		// The ball goes to the side that conceded. Pass endpoints stay at 13 while the ball is set
		// to 3 or 23.
		homeHasTheBall = !homeHasTheBall;
		pos_WhereIsTheBall = 13;
		fromWhereToPass = 13;
		ToWhereToPass = 13;
		numPlaysInMatch++;
        if (homeHasTheBall) {
            pos_WhereIsTheBall = 3;
            // Only home possession has a total counter; away has no matching field.
            possHome++;
            possHome_mid++;
            possHome_center++;
        } else {
            pos_WhereIsTheBall = 23;
            possAway_mid++;
            possAway_center++;
        }
	}
	/**
	 * This does not count a play, unlike resetAfterGoal. The zone is taken from the ball position
	 * before it is moved: home below 6 counts as defence, away above 20 counts as defence.
	 */
	public void resetAfterGoalOffside(){
		homeHasTheBall = !homeHasTheBall;
		if (homeHasTheBall) {
            possHome++;
            if(pos_WhereIsTheBall < 6){
                possHome_def++;
            } else{
                possHome_mid++;
            }
			possHome_center++;
			pos_WhereIsTheBall = 3;
            ToWhereToPass = 3;
            fromWhereToPass = 3;
		} else {
            if(pos_WhereIsTheBall > 20){
                possAway_def++;
            } else{
                possAway_mid++;
            }
			possAway_center++;
			pos_WhereIsTheBall = 23;
            ToWhereToPass = 23;
            fromWhereToPass = 23;
		}
	}

	public void updateFitness(){
		for(Map.Entry<Integer, Player> entry : actualLineup_home.entrySet()){
			// Keys below 1 are skipped here, and key 0 takes a flat 0.04 below, so a lineup
			// without key 0 throws. For example, physical 80 and pressure 50 give 20.5 / 3000 +
			// 0.0285 + 0.02 ≈ 0.055 lost per call.
			if(!(entry.getKey()<1)){
				actualLineup_home.get(entry.getKey()).addFitness(-((100.5 - actualLineup_home.get(entry.getKey()).getPhysical_now())/1500.0)/2.0-id_pressure_home/100.0*.057-0.02);
			}
		}
		for(Map.Entry<Integer, Player> entry : actualLineup_away.entrySet()){
			if(!(entry.getKey()<1)){
				actualLineup_away.get(entry.getKey()).addFitness(-((100.5 - actualLineup_away.get(entry.getKey()).getPhysical_now())/1500.0)/2.0-id_pressure_away/100.0*.057-0.02);
			}
		}
		actualLineup_home.get(0).addFitness(-0.04);
		actualLineup_away.get(0).addFitness(-0.04);

	}

	public void isCPUchangingSubs(boolean home, int tactic, int time, Context context){
		int trocas = 0;
		if(home){
			for(int n=0; n<nSubs_home; n++) {
				// probI = 0.9 * 120 * r / (time + 120) with r in [0, 1). The ceiling is 0.9 at
				// minute 0 and 0.6 at minute 60, so later thresholds pass more easily. Each sub
				// slot rolls once, but only whether any roll hit matters, and CPUsubs runs at most
				// once.
				double rand = Math.random()*120;
				rand/=time + 120;
				double probI = rand;
				probI *= 0.9;
				// Tactic bands are -1, then -2 and -3, then -4 and below, then 0, 1 and 2, with
				// every other value falling to the last branch. The home and away windows differ
				// slightly, for example tactic 1 away gets no roll from minute 72 to 74.
				if(tactic==-1){
					if (time >= 50 && time < 60) {
						if (probI < 0.02) {
							trocas++;
						}
					} else if (time >= 60 && time < 70) {
						if (probI < 0.04) {
							trocas++;
						}
					} else if (time >= 70 && time < 88) {
						if (probI < 0.2) {
							trocas++;
						}
					}
				} else if(tactic<-1 && tactic>-4) {
					if (time < 45) {
						if (probI < 0.005) {
							trocas++;
						}
					} else if (time < 60) {
						if (probI < 0.1) {
							trocas++;
						}
					} else if (time < 70) {
						if (probI < 0.18) {
							trocas++;
						}
					} else if (time < 88) {
						if (probI < 0.2) {
							trocas++;
						}
					}
				} else  if(tactic<-3) {
					if (time > 45) {
						if (probI < 0.1) {
							trocas++;
						}
					} else {
						if (probI < 0.05) {
							trocas++;
						}
					}
				} else  if(tactic==0) {
					if (time >= 55 && time < 73) {
						if (probI < 0.04) {
							trocas++;
						}
					} else if (time >= 73 && time < 88) {
						if (probI < 0.12) {
							trocas++;
						}
					}
				} else  if(tactic==1) {
					if (time < 65) {
						// probI is never negative, so tactic 1 makes no change before minute 65.
						if (probI < 0f) {
							trocas++;
						}
					} else if (time < 72) {
						if (probI < 0.04) {
							trocas++;
						}
					} else if (time < 87) {
						if (probI < 0.1) {
							trocas++;
						}
					}
				} else if(tactic==2){
					if (time < 50) {
						if (probI < 0.001) {
							trocas++;
						}
					} else if (time < 60) {
						if (probI < 0.04) {
							trocas++;
						}
					} else if (time < 70) {
						if (probI < 0.066) {
							trocas++;
						}
					} else if (time < 87) {
						if (probI < 0.15) {
							trocas++;
						}
					}
				} else {
					if (time > 35) {
						if (time < 65) {
							if (probI < 0.03) {
								trocas++;
							}
						} else if (time < 75) {
							if (probI < 0.12) {
								trocas++;
							}
						} else if (time < 88) {
							if (probI < .5f) {
								trocas++;
							}
						}
					}
				}
			}
		} else{
			for(int n=0; n<nSubs_away; n++) {
				double rand = Math.random()*120;
				rand/=time + 120;
				double probI = rand;
				probI *= 0.9;
				if(tactic==-1){
					if (time >= 50 && time < 60) {
						if (probI < 0.02) {
							trocas++;
						}
					} else if (time >= 60 && time < 70) {
						if (probI < 0.04) {
							trocas++;
						}
					} else if (time >= 70 && time < 88) {
						if (probI < 0.2) {
							trocas++;
						}
					}
				} else if(tactic<-1 && tactic>-4) {
					if (time < 50) {
						if (probI < 0.005) {
							trocas++;
						}
					} else if (time < 60) {
						if (probI < 0.1) {
							trocas++;
						}
					} else if (time < 70) {
						if (probI < 0.18) {
							trocas++;
						}
					} else if (time < 88) {
						if (probI < 0.2) {
							trocas++;
						}
					}
				} else  if(tactic<-3) {
					if (time > 45) {
						if (probI < 0.1) {
							trocas++;
						}
					} else {
						if (probI < 0.05) {
							trocas++;
						}
					}
				} else  if(tactic==0) {
					if (time >= 55 && time < 73) {
						if (probI < 0.04) {
							trocas++;
						}
					} else if (time >= 73 && time < 88) {
						if (probI < 0.12) {
							trocas++;
						}
					}
				} else  if(tactic==1) {
					if (time < 60) {
						if (probI < 0f) {
							trocas++;
						}
					} else if (time < 72) {
						if (probI < 0.04) {
							trocas++;
						}
					} else if (time >= 75 && time < 87) {
						if (probI < 0.15) {
							trocas++;
						}
					}
				} else if(tactic==2){
					if (time < 50) {
						if (probI < 0.001) {
							trocas++;
						}
					} else if (time < 60) {
						if (probI < 0.04) {
							trocas++;
						}
					} else if (time < 70) {
						if (probI < 0.066) {
							trocas++;
						}
					} else if (time < 87) {
						if (probI < 0.12) {
							trocas++;
						}
					}
				} else {
					if (time > 35) {
						if (time < 65) {
							if (probI < 0.03) {
								trocas++;
							}
						} else if (time < 75) {
							if (probI < 0.12) {
								trocas++;
							}
						} else if (time < 87) {
							if (probI < .5f) {
								trocas++;
							}
						}
					}
				}
			}

		}
		// isCPUChanging is cleared only when no slot hit. When one did, CPUsubs decides the flag,
		// and with nSubs at 0 the flag is always cleared.
		if(trocas==0){
			isCPUChanging = false;
		}
		if(trocas>0) {
			CPUsubs(home, tactic, time, context);
		}
	}

	private void CPUsubs(boolean home, int tactic, int time, Context context){
		int indexOut = 0, posSub = 0, oneWasReplaced = 0;
		double out = 99;
		if(home) {
			double cenas = 0;
			double cena2 = 0;
			double minKey = 9000;
			for (Map.Entry<Integer, Player> entry : actualLineup_home.entrySet()) {
				int key = entry.getKey();
				cenas += actualLineup_home.get(key).getOverall_real();
				if (actualLineup_home.get(key).getOverall_real() < minKey) {
					minKey = actualLineup_home.get(key).getOverall_real();
					cena2 = actualLineup_home.get(key).getId_jog();
				}
			}
			double cenas3 = 0;
			double cena3 = 0;
			for(int i=0; i<subs_home.size(); i++){
				if(subs_home.get(i).getPosicao_id()>0){
					cenas3+=subs_home.get(i).getOverall_real();
					cena3++;
				}
			}
			// The first rule replaces the weakest starter when he is under 80% of the lineup sum
			// divided by 10 and the bench average is over 1.2 times his rating. For example, a sum
			// of 770 gives 77; a weakest of 60 gives 0.78, and a bench average of 75 gives 1.25,
			// so he is chosen. If no bench player has a position id above 0, cena3 is 0, the
			// average is NaN and this rule never fires.
			if(minKey / (cenas / 10f)<0.80 && (cenas3/cena3)/minKey>1.2){

				for(Map.Entry<Integer, Player> entry : actualLineup_home.entrySet()) {
					int key = entry.getKey();
					if(actualLineup_home.get(key).getId_jog() == cena2){
						posSub = key;
						oneWasReplaced = 1;
					}
				}

			}
			// out starts at 99, so a player rated 99 or more is never taken as weakest. A strict
			// comparison keeps the first of equal ratings in HashMap order.
			if(oneWasReplaced == 0) {
				if (tactic > -3 && tactic < 3) {
					if (tactic <=0) {
						out = 99;
						// weakest player with position id below 3 who did not come on as a sub
						for (Map.Entry<Integer, Player> entry : actualLineup_home.entrySet()) {
							int key = entry.getKey();
							boolean isSubbed = false;
							for (int k = 0; k < idSubsHomeIn.size(); k++) {
								if (actualLineup_home.get(key).getId_jog() == idSubsHomeIn.get(k)) {
									isSubbed = true;
								}
							}
							if (actualLineup_home.get(key).getPosicao_id() < 3 && actualLineup_home.get(key).getOverall_real() < out && !isSubbed) {
								out = actualLineup_home.get(key).getOverall_real();
								indexOut = actualLineup_home.get(key).getPosicao_id();
								posSub = key;
								oneWasReplaced = 1;
							}
						}
					} else {
						out = 99;
						// weakest player with position id above 1 who did not come on as a sub
						for (Map.Entry<Integer, Player> entry : actualLineup_home.entrySet()) {
							int key = entry.getKey();
							boolean isSubbed = false;
							for (int k = 0; k < idSubsHomeIn.size(); k++) {
								if (actualLineup_home.get(key).getId_jog() == idSubsHomeIn.get(k)) {
									isSubbed = true;
								}
							}
							if (actualLineup_home.get(key).getPosicao_id() > 1 && actualLineup_home.get(key).getOverall_real() < out && !isSubbed) {
								out = actualLineup_home.get(key).getOverall_real();
								indexOut = actualLineup_home.get(key).getPosicao_id();
								posSub = key;
								oneWasReplaced = 1;
							}
						}
					}
				} else {
					// Tactics of 3 or more, or -3 or less, take off the strongest tired player
					// instead.
					out = 0;
					// best rated player whose fitness fell below 97 and who did not come on as a sub
					for (Map.Entry<Integer, Player> entry : actualLineup_home.entrySet()) {
						int key = entry.getKey();
						boolean isSubbed = false;
						for (int k = 0; k < idSubsHomeIn.size(); k++) {
							if (actualLineup_home.get(key).getId_jog() == idSubsHomeIn.get(k)) {
								isSubbed = true;
							}
						}
						if (actualLineup_home.get(key).getFitness() < 97 && actualLineup_home.get(key).getOverall_real() > out && !isSubbed) {
							out = actualLineup_home.get(key).getOverall_real();
							indexOut = actualLineup_home.get(key).getPosicao_id();
							posSub = key;
							oneWasReplaced = 1;
						}
					}
				}
			}
		} else{

			double cenas = 0;
			double cena2 = 0;
			double minKey = 9000;
			for (Map.Entry<Integer, Player> entry : actualLineup_away.entrySet()) {
				int key = entry.getKey();
				cenas += actualLineup_away.get(key).getOverall_real();
				if (actualLineup_away.get(key).getOverall_real() < minKey) {
					minKey = actualLineup_away.get(key).getOverall_real();
					cena2 = actualLineup_away.get(key).getId_jog();
				}
			}
			double cenas3 = 0;
			double cena3 = 0;
			for(int i=0; i<subs_away.size(); i++){
				if(subs_away.get(i).getPosicao_id()>0){
					cenas3+=subs_away.get(i).getOverall_real();
					cena3++;
				}
			}
			if(minKey / (cenas / 10f)<0.8 && (cenas3/cena3)/minKey>1.2){
				for(Map.Entry<Integer, Player> entry : actualLineup_away.entrySet()) {
					int key = entry.getKey();
					if(actualLineup_away.get(key).getId_jog() == cena2){
						posSub = key;
						oneWasReplaced = 1;
					}
				}

			}
			if(oneWasReplaced == 0) {
				if (tactic > -3 && tactic < 3) {
					if (tactic <=0) {
						out = 99;
						// weakest player with position id below 3 who did not come on as a sub
						for (Map.Entry<Integer, Player> entry : actualLineup_away.entrySet()) {
							int key = entry.getKey();
							boolean isSubbed = false;
							for (int k = 0; k < idSubsAwayIn.size(); k++) {
								if (actualLineup_away.get(key).getId_jog() == idSubsAwayIn.get(k)) {
									isSubbed = true;
								}
							}
							if (actualLineup_away.get(key).getPosicao_id() < 3 && actualLineup_away.get(key).getOverall_real() < out && !isSubbed) {
								out = actualLineup_away.get(key).getOverall_real();
								indexOut = actualLineup_away.get(key).getPosicao_id();
								posSub = key;
								oneWasReplaced = 1;
							}
						}
					} else {
						out = 99;
						// weakest player with position id above 1 who did not come on as a sub
						for (Map.Entry<Integer, Player> entry : actualLineup_away.entrySet()) {
							int key = entry.getKey();
							boolean isSubbed = false;
							for (int k = 0; k < idSubsAwayIn.size(); k++) {
								if (actualLineup_away.get(key).getId_jog() == idSubsAwayIn.get(k)) {
									isSubbed = true;
								}
							}
							if (actualLineup_away.get(key).getPosicao_id() > 1 && actualLineup_away.get(key).getOverall_real() < out && !isSubbed) {
								out = actualLineup_away.get(key).getOverall_real();
								indexOut = actualLineup_away.get(key).getPosicao_id();
								posSub = key;
								oneWasReplaced = 1;
							}
						}
					}
				} else {
					out = 0;
					// best rated player whose fitness fell below 97 and who did not come on as a sub
					for (Map.Entry<Integer, Player> entry : actualLineup_away.entrySet()) {
						int key = entry.getKey();
						boolean isSubbed = false;
						for (int k = 0; k < idSubsAwayIn.size(); k++) {
							if (actualLineup_away.get(key).getId_jog() == idSubsAwayIn.get(k)) {
								isSubbed = true;
							}
						}
						if (actualLineup_away.get(key).getFitness() < 97 && actualLineup_away.get(key).getOverall_real() > out && !isSubbed) {
							out = actualLineup_away.get(key).getOverall_real();
							indexOut = actualLineup_away.get(key).getPosicao_id();
							posSub = key;
							oneWasReplaced = 1;
						}
					}
				}
			}

		}
		// A change is made only for a non-zero key and a non-zero position id. Otherwise the CPU
		// change flag is cleared, so a caller waiting on it can go on.
		if(oneWasReplaced !=0 && posSub !=0 && indexOut != 0){
			gettingSub(home, posSub, tactic, time, context);
		} else{
			isCPUChanging = false;
		}

	}
}
