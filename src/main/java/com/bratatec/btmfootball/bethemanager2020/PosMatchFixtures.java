/*
 * Shows one division's fixtures and results after a match week and, on weeks 2, 4, 8, 12, 16, 20
 * and 26, can simulate that week's other knockout fixtures before moving on to PosMatchNews.
 * onCreate reads the division, week and team id from the intent, fills a team map and the
 * division's results list, and binds both to a FixturesChampAdapter that the tab strip rebuilds
 * when another division is picked. The play button either opens the news screen at once or starts
 * SimulateWeekTask, which runs simulateWeek off the UI thread and then opens the news screen.
 * simulateWeek plays pending fixtures through normal time, extra time and a shootout as needed,
 * then writes results, morale, stats, records, takings and cup flags to their databases.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.gigamole.navigationtabstrip.NavigationTabStrip;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("UseSparseArrays")
public class PosMatchFixtures extends AppCompatActivity implements View.OnClickListener {

    /**
     * Match week from the "week" extra; it picks the band limit and takings multiplier in
     * simulateWeek and decides in onClick whether simulation can run at all.
     */
    private int week;
    /**
     * One-based division shown in the list, starting from the "div_user" extra; the tab strip is
     * zero-based, so onCreate and the tab listener shift by one.
     */
    private int division;
    protected TextView weekText;
    protected Button playButton;
    /**
     * Rows for the list adapter; loadFixtures assigns a new list here rather than filling this
     * one, so the adapter has to be rebuilt after each reload.
     */
    private ArrayList<SeasonStanding> fixtures = new ArrayList<SeasonStanding>();
    /**
     * Teams keyed by team id, filled once by loadTeams and handed to every adapter built in this
     * class.
     */
    private HashMap<Integer, Team> teams = new HashMap<Integer, Team>();
    private FixturesChampAdapter adapter = null;
    private ListView fixturesList;
    /**
     * Id from the "idPlayer" extra; simulateWeek compares it with fixture home and away ids to
     * leave those fixtures out, and canPlayCupMatches passes it to the rank and pending-count
     * queries.
     */
    private int playerId;
    /**
     * Progress panel hidden once the list is ready and shown by SimulateWeekTask while
     * simulateWeek runs.
     */
    protected LinearLayout progressLayout;
    protected TextView progressMessage;

    /**
     * Metodo para leer la base de datos de
     * equipos
     */
    private void loadTeams() {
        // The database is closed right after reading; the map keeps the Team objects read from it.
        TeamDatabase td = new TeamDatabase(this);
        ArrayList<Team> teams;
        teams = td.getAllTeams();
        td.close();
        // The local list shadows the field, so this.teams is needed for the map; when two teams
        // share an id, the one read last stays.
        for (int i = 0; i < teams.size(); i++) {
            this.teams.put(teams.get(i).getId(), teams.get(i));
        }
    }

    /**
     * finish() removes this screen, so backing out of the news screen does not return to the
     * fixtures.
     */
    private void openNewsScreen() {
        Intent intent = new Intent(PosMatchFixtures.this, PosMatchNews.class);
        startActivity(intent);
        finish();
    }
    /**
     * Returns true when getCupCountisNotDone reports more than zero for playerId, except that week
     * 2 with a rank under 59 always gives false. For example, a count of 3 in week 4 gives true; a
     * count of 3 in week 2 with rank 40 gives false; a count of 0 gives false in any week. onClick
     * skips the simulation when this is true.
     */
    private boolean canPlayCupMatches() {
        TeamDatabase teamDatabase = new TeamDatabase(PosMatchFixtures.this);
        int round = teamDatabase.getRank(playerId);
        teamDatabase.close();
        boolean match = false;
        FixtureDatabase fixtureDatabase = new FixtureDatabase(PosMatchFixtures.this);
        int idxx = fixtureDatabase.getCupCountisNotDone(playerId);
        fixtureDatabase.close();
        if(idxx > 0) {
            match = true;
        }
        if(week == 2 && round < 59) {
            match = false;
        }
        return match;
    }

    // AsyncTask to simulate the week in the background
    private static class SimulateWeekTask extends AsyncTask<Void, Void, Void> {
        /**
         * Held weakly so a running task does not keep a closed activity in memory; each callback
         * reads it again and does nothing when it is gone or finishing.
         */
        private WeakReference<PosMatchFixtures> activityReference;

        SimulateWeekTask(PosMatchFixtures context) {
            activityReference = new WeakReference<>(context);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Runs on a worker thread; if the activity has gone, no fixture is played and nothing
            // is saved.
            PosMatchFixtures fragment = activityReference.get();
            if (fragment != null && !fragment.isFinishing()) {
                fragment.simulateWeek();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread inside execute(), before doInBackground, so the button is
            // already unclickable when simulation starts and a second tap cannot launch another
            // task.
            PosMatchFixtures fragment = activityReference.get();
            if (fragment != null && !fragment.isFinishing()) {
                fragment.playButton.setClickable(false);
                fragment.progressLayout.setVisibility(View.VISIBLE);
                fragment.progressMessage.setText(fragment.getResources().getString(R.string.posmatch_cupmatchesbeingplayed));
            }
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Back on the UI thread once simulateWeek has returned, so the news screen opens only
            // after every database write below has finished.
            PosMatchFixtures fragment = activityReference.get();
            if (fragment != null && !fragment.isFinishing()) {
                fragment.playButton.setClickable(true);
                fragment.progressLayout.setVisibility(View.GONE);
                fragment.openNewsScreen();
            }
        }
    }
    // Method to simulate the week - must run in background thread
    private void simulateWeek() {
        // Holds 0 when each Match is built, since it only changes inside the minute loops; there
        // it carries the step result and then the pass target.
        int l = 0;
        ArrayList<Match> matches = new ArrayList<Match>();
        ArrayList<Match> finished = new ArrayList<Match>();
        FixtureDatabase fixtureDatabase = new FixtureDatabase(PosMatchFixtures.this);
        // Every fixture the database holds for this week, done or not; the done ones are counted
        // against the band limits and skipped when building matches.
        ArrayList<SeasonStanding> standings = fixtureDatabase.getFixturesForWeek(week);
        // Number of done fixtures this week, compared against the band limits below.
        int current = 0;
        for(int i = 0; i < standings.size(); i++) {
            if (standings.get(i).isDone()) {
                current += 1;
            }
        }
        // For instance, week 8 with 50 fixtures done sets play, while 54 done leaves it false and
        // goes straight to the updates below with no finished matches.
        boolean play = false;
        // The fixtures only run while fewer fixtures are done than the limit for the week band.
        // A week of 0 or below falls in the first band, and weeks above 26 never play.
        if(week <= 2 && current < 6) {
            play = true;
        } else if(week > 2 && week <= 4 && current < 38) {
            play = true;
        }else if(week > 4 && week <= 8 && current < 54) {
            play = true;
        }else if(week > 8 && week <= 12 && current < 62) {
            play = true;
        }else if(week > 12 && week <= 16 && current < 66) {
            play = true;
        }else if(week > 16 && week <= 20 && current < 68) {
            play = true;
        }else if(week > 20 && week <= 26 && current < 69) {
            play = true;
        }
        // When play stays false, finished remains empty, so the later passes change no morale,
        // records or cash for any match, yet clubPlayers, stadiums, managers and teams are still
        // loaded and saved back.
        if(play) {
            for(int i = 0; i < standings.size(); i++) {
                if(!standings.get(i).isDone()){
                    // Fixtures involving playerId are not built into matches, so this method
                    // leaves them undone.
                    if(standings.get(i).getId_home() != playerId && standings.get(i).getId_away() != playerId) {
                        matches.add(new Match(l, standings.get(i).getId_home(),
                                standings.get(i).getId_away(), standings.get(i).getDivision(), week, 99, this));
                    }
                }
            }
            // Each match is played to the end before the next one starts; j is the match minute,
            // local to each match.
            for(int i =0 ; i < matches.size(); i++) {
                // The minute only advances when the phase wraps around
                int j = 0;
                // The loop ends on the step in which j reaches 93, so that minute gets a single
                // step; how quickly numPlaysInMinute climbs to 3 is decided inside Match.
                while(j < 93) {
                    if(matches.get(i).getNumPlaysInMinute() >= 3) {
                        j++;
                        matches.get(i).setNumPlaysInMinute(0);
                    }
                    // At minute 45, on a step where the play count is 0, the away side gets the
                    // ball at position 13 with pass origin and target also set to 13, restarting
                    // play for the second half.
                    if(j == 45 && matches.get(i).getNumPlaysInMinute() == 0) {
                        matches.get(i).setHomeHasTheBall(false);
                        matches.get(i).setPos_WhereIsTheBall(13);
                        matches.get(i).setFromWhereToPass(13);
                        matches.get(i).setToWhereToPass(13);
                    }
                    // A missed shot from the previous step skips the possession roll; the flag is
                    // cleared further down once a new pass type is chosen.
                    if(!matches.get(i).isShotMissedNow()) {
                        matches.get(i).runPossession();
                        if(matches.get(i).isPossessionChanged()) {
                            matches.get(i).typeOfPass();
                        }
                    }
                    // Resetting l means a step where possession changed always takes the pass
                    // branch (0 > -1); only movePositionOrShoot can make it negative and send the
                    // step to the shot branch.
                    l = 0;
                    if(!matches.get(i).isPossessionChanged()) {
                        l = matches.get(i).movePositionOrShoot(j, matches.get(i).getHome_goals(), matches.get(i).getAway_goals());
                    }
                    if(matches.get(i).isShotMissedNow()) {
                        matches.get(i).setShotMissedNow(false);
                        matches.get(i).typeOfPass();
                    }
                    if(l > -1) {
                        l = matches.get(i).whereToPass();
                        matches.get(i).setPos_WhereIsTheBall(l);
                        // previous is the origin recorded in Match; comparing it with the new
                        // target decides how a recovery is counted.
                        int previous = matches.get(i).getFromWhereToPass();
                        // homecount is true when the ball lands on the position it came from or
                        // stays within one of the groups 2-4, 12-14 or 22-24; moving from 3 to 2
                        // counts, moving from 3 to 12 does not.
                        boolean homecount = false;
                        if(previous == l) {
                            homecount = true;
                        }else if((l == 2 || l == 3 || l == 4) && (previous == 2 || previous == 3 || previous == 4)) {
                            homecount = true;
                        }else if((l == 12 || l == 13 || l == 14) && (previous == 12 || previous == 13 || previous == 14)) {
                            homecount = true;
                        }else if((l == 22 || l == 23 || l == 24) && (previous == 22 || previous == 23 || previous == 24)) {
                            homecount = true;
                        }
                        // On a change of possession the side now holding the ball gets a recovery,
                        // recorded as a tackle when homecount is true and as an interception
                        // otherwise; the away side gaining the ball from 13 to 14 adds one to the
                        // away total and to away tackles.
                        if(matches.get(i).isPossessionChanged()) {
                            if(!matches.get(i).isHomeHasTheBall()) {
                                if(homecount) {
                                    matches.get(i).setRecoveryAway_total(matches.get(i).getRecoveryAway_total() + 1);
                                    matches.get(i).setRecoveryAway_tackling(matches.get(i).getRecoveryAway_tackling() + 1);
                                } else {
                                    matches.get(i).setRecoveryAway_total(matches.get(i).getRecoveryAway_total() + 1);
                                    matches.get(i).setRecoveryAway_interception(matches.get(i).getRecoveryAway_interception() + 1);
                                }
                            } else {
                                if(homecount) {
                                    matches.get(i).setRecoveryHome_total(matches.get(i).getRecoveryHome_total() + 1);
                                    matches.get(i).setRecoveryHome_tackling(matches.get(i).getRecoveryHome_tackling() + 1);
                                } else {
                                    matches.get(i).setRecoveryHome_total(matches.get(i).getRecoveryHome_total() + 1);
                                    matches.get(i).setRecoveryHome_interception(matches.get(i).getRecoveryHome_interception() + 1);
                                }
                            }
                        }

                    } else {
                        // A negative l marks an attempt on goal; when Danger returns false the
                        // move fails through DangerNotSucessed and no chance is rolled.
                        if(!matches.get(i).Danger()) {
                            matches.get(i).DangerNotSucessed();
                        } else {
                            double s;
                            // One roll picks the kind of chance by ball position: below 0.0153 at
                            // positions 2-4 or 22-24 it is a penalty, below 0.085 at the listed
                            // outer positions a free kick, and anything else an open-play attempt.
                            // With basis 3, s of 0.01 gives a penalty but 0.05 an open-play
                            // attempt; with basis 8, s of 0.01 gives a free kick because the
                            // penalty test fails on position.
                            s = Math.random();
                            int basis = matches.get(i).getPos_WhereIsTheBall();
                            if(s < 0.0153 && (basis == 23 || basis == 24 || basis == 22 || basis == 2 || basis == 4 || basis == 3)) {
                                matches.get(i).setPenalty(true);
                                // A scored penalty is credited to the set piece taker of the side
                                // in possession, with 0 as assister and j as the minute; a miss
                                // goes through DangerNotSucessed.
                                if(matches.get(i).isGoalPenalty()) {
                                    if(matches.get(i).isHomeHasTheBall()) {
                                        matches.get(i).updateMatchWithGoal(matches.get(i).getSetPieceTaker_home(), 0, j);
                                    } else {
                                        matches.get(i).updateMatchWithGoal(matches.get(i).getSetPieceTaker_away(), 0, j);
                                    }
                                    matches.get(i).resetAfterGoal();
                                } else {
                                    matches.get(i).DangerNotSucessed();
                                }
                            } else if(s < 0.085 && (basis == 17 || basis == 18 || basis == 19 || basis == 21 || basis == 25 || basis == 16
                                    || basis == 20 || basis == 7 || basis == 8 || basis == 9 || basis == 6 || basis == 10)) {
                                // Free kicks take the same path as penalties: the set piece taker
                                // of the side with the ball scores with no assister, or the chance
                                // fails.
                                matches.get(i).setFreeckick(true);
                                if(matches.get(i).isGoalFreekick()) {
                                    if(matches.get(i).isHomeHasTheBall()) {
                                        matches.get(i).updateMatchWithGoal(matches.get(i).getSetPieceTaker_home(), 0, j);
                                    } else {
                                        matches.get(i).updateMatchWithGoal(matches.get(i).getSetPieceTaker_away(), 0, j);
                                    }
                                    matches.get(i).resetAfterGoal();
                                } else {
                                    matches.get(i).DangerNotSucessed();
                                }
                            } else {
                                // A result under 1 is treated as a failed chance; otherwise an
                                // onside attempt becomes a goal for this player and the last
                                // assister, and an offside one is undone by resetAfterGoalOffside.
                                int eventPlayer = matches.get(i).whoTriedGoal();
                                if(eventPlayer < 1) {
                                    matches.get(i).DangerNotSucessed();
                                } else {
                                    if(!matches.get(i).isOffside()) {
                                        matches.get(i).updateMatchWithGoal(eventPlayer, matches.get(i).getLastAssister_id(), j);
                                        matches.get(i).resetAfterGoal();
                                    } else {
                                        matches.get(i).resetAfterGoalOffside();
                                    }
                                }
                            }
                        }

                    }
                    // Fitness and injury checks run on steps where the play count is 1 and are
                    // skipped at minutes 0 and 90.
                    if(matches.get(i).getNumPlaysInMinute() == 1 && (j != 0 && j != 90)) {
                        matches.get(i).updateFitness();
                        matches.get(i).isInjuryFunc(j);
                    }
                }
            }
            // Matches with a winner after normal time move to finished; i-- after remove keeps the
            // next match from being skipped, since removal shifts later entries left, leaving only
            // draws in matches.
            for(int i = 0; i < matches.size(); i++) {
                if(matches.get(i).getAway_goals() != matches.get(i).getHome_goals()) {
                    finished.add(matches.get(i));
                    matches.remove(i);
                    i--;
                }
            }
            for(int i =0 ; i < matches.size(); i++) {
                // Extra time, the minute only advances when the phase wraps around
                int j = 91;
                // Extra time runs j from 91 to 122 with the same step logic, on the same Match
                // objects, so goals from normal time carry over.
                while(j < 122) {
                    if(matches.get(i).getNumPlaysInMinute() >= 3) {
                        j++;
                        matches.get(i).setNumPlaysInMinute(0);
                    }
                    if(j == 45 && matches.get(i).getNumPlaysInMinute() == 0) {
                        matches.get(i).setHomeHasTheBall(false);
                        matches.get(i).setPos_WhereIsTheBall(13);
                        matches.get(i).setFromWhereToPass(13);
                        matches.get(i).setToWhereToPass(13);
                    }
                    if(!matches.get(i).isShotMissedNow()) {
                        matches.get(i).runPossession();
                        if(matches.get(i).isPossessionChanged()) {
                            matches.get(i).typeOfPass();
                        }
                    }
                    l = 0;
                    if(!matches.get(i).isPossessionChanged()) {
                        l = matches.get(i).movePositionOrShoot(j, matches.get(i).getHome_goals(), matches.get(i).getAway_goals());
                    }
                    if(matches.get(i).isShotMissedNow()) {
                        matches.get(i).setShotMissedNow(false);
                        matches.get(i).typeOfPass();
                    }
                    if(l > -1) {
                        l = matches.get(i).whereToPass();
                        matches.get(i).setPos_WhereIsTheBall(l);
                        int previous = matches.get(i).getFromWhereToPass();
                        boolean homecount = false;
                        if(previous == l) {
                            homecount = true;
                        }else if((l == 2 || l == 3 || l == 4) && (previous == 2 || previous == 3 || previous == 4)) {
                            homecount = true;
                        }else if((l == 12 || l == 13 || l == 14) && (previous == 12 || previous == 13 || previous == 14)) {
                            homecount = true;
                        }else if((l == 22 || l == 23 || l == 24) && (previous == 22 || previous == 23 || previous == 24)) {
                            homecount = true;
                        }
                        if(matches.get(i).isPossessionChanged()) {
                            if(!matches.get(i).isHomeHasTheBall()) {
                                if(homecount) {
                                    matches.get(i).setRecoveryAway_total(matches.get(i).getRecoveryAway_total() + 1);
                                    matches.get(i).setRecoveryAway_tackling(matches.get(i).getRecoveryAway_tackling() + 1);
                                } else {
                                    matches.get(i).setRecoveryAway_total(matches.get(i).getRecoveryAway_total() + 1);
                                    matches.get(i).setRecoveryAway_interception(matches.get(i).getRecoveryAway_interception() + 1);
                                }
                            } else {
                                if(homecount) {
                                    matches.get(i).setRecoveryHome_total(matches.get(i).getRecoveryHome_total() + 1);
                                    matches.get(i).setRecoveryHome_tackling(matches.get(i).getRecoveryHome_tackling() + 1);
                                } else {
                                    matches.get(i).setRecoveryHome_total(matches.get(i).getRecoveryHome_total() + 1);
                                    matches.get(i).setRecoveryHome_interception(matches.get(i).getRecoveryHome_interception() + 1);
                                }
                            }
                        }

                    } else {
                        if(!matches.get(i).Danger()) {
                            matches.get(i).DangerNotSucessed();
                        } else {
                            double s;
                            s = Math.random();
                            int basis = matches.get(i).getPos_WhereIsTheBall();
                            if(s < 0.0153 && (basis == 23 || basis == 24 || basis == 22 || basis == 2 || basis == 4 || basis == 3)) {
                                matches.get(i).setPenalty(true);
                                if(matches.get(i).isGoalPenalty()) {
                                    if(matches.get(i).isHomeHasTheBall()) {
                                        matches.get(i).updateMatchWithGoal(matches.get(i).getSetPieceTaker_home(), 0, j);
                                    } else {
                                        matches.get(i).updateMatchWithGoal(matches.get(i).getSetPieceTaker_away(), 0, j);
                                    }
                                    matches.get(i).resetAfterGoal();
                                } else {
                                    matches.get(i).DangerNotSucessed();
                                }
                            } else if(s < 0.085 && (basis == 17 || basis == 18 || basis == 19 || basis == 21 || basis == 25 || basis == 16
                                    || basis == 20 || basis == 7 || basis == 8 || basis == 9 || basis == 6 || basis == 10)) {
                                matches.get(i).setFreeckick(true);
                                if(matches.get(i).isGoalFreekick()) {
                                    if(matches.get(i).isHomeHasTheBall()) {
                                        matches.get(i).updateMatchWithGoal(matches.get(i).getSetPieceTaker_home(), 0, j);
                                    } else {
                                        matches.get(i).updateMatchWithGoal(matches.get(i).getSetPieceTaker_away(), 0, j);
                                    }
                                    matches.get(i).resetAfterGoal();
                                } else {
                                    matches.get(i).DangerNotSucessed();
                                }
                            } else {
                                int eventPlayer = matches.get(i).whoTriedGoal();
                                if(eventPlayer < 1) {
                                    matches.get(i).DangerNotSucessed();
                                } else {
                                    if(!matches.get(i).isOffside()) {
                                        matches.get(i).updateMatchWithGoal(eventPlayer, matches.get(i).getLastAssister_id(), j);
                                        matches.get(i).resetAfterGoal();
                                    } else {
                                        matches.get(i).resetAfterGoalOffside();
                                    }
                                }
                            }
                        }

                    }
                    if(matches.get(i).getNumPlaysInMinute() == 1 && (j != 0 && j != 90)) {
                        matches.get(i).updateFitness();
                        matches.get(i).isInjuryFunc(j);
                    }
                }
            }
            // Only matches still level after extra time remain for the shootout.
            for(int i = 0; i < matches.size(); i++) {
                if(matches.get(i).getAway_goals() != matches.get(i).getHome_goals()) {
                    finished.add(matches.get(i));
                    matches.remove(i);
                    i--;
                }
            }
            // Shootout: each round the home side scores with chance 0.77, then the away side, with
            // extra counting rounds from 1. It stops on a lead of more than 2 after round 3, more
            // than 1 after round 4, and any lead from round 5 on; 5-5 after five rounds continues,
            // and 6-5 after six stops.
            for(int i = 0; i < matches.size(); i++) {
                int extra = 1;
                boolean plus = false;
                // Every stop test needs unequal totals, so rounds repeat with no upper bound until
                // one side leads.
                while(!plus) {
                    if(Math.random() < 0.77) {
                        matches.get(i).setPenaltiesHome(matches.get(i).getPenaltiesHome() + 1);
                    }
                    // Tests after the home kick only mark the end; the away kick in that round
                    // still happens, and since it cuts the lead by at most one, the shootout
                    // cannot end level.
                    if(extra == 4 && matches.get(i).getPenaltiesHome() - matches.get(i).getPenaltiesAway() > 2) {
                        plus = true;
                    }
                    if(extra == 5 && matches.get(i).getPenaltiesHome() - matches.get(i).getPenaltiesAway() > 1) {
                        plus = true;
                    }
                    if(Math.random() < 0.77) {
                        matches.get(i).setPenaltiesAway(matches.get(i).getPenaltiesAway() + 1);
                    }
                    if(extra == 3 && matches.get(i).getPenaltiesHome() - matches.get(i).getPenaltiesAway() > 2) {
                        plus = true;
                    }
                    if(extra == 3 && matches.get(i).getPenaltiesAway() - matches.get(i).getPenaltiesHome() > 2) {
                        plus = true;
                    }
                    if(extra == 4 && matches.get(i).getPenaltiesHome() - matches.get(i).getPenaltiesAway() > 1) {
                        plus = true;
                    }
                    if(extra == 4 && matches.get(i).getPenaltiesAway() - matches.get(i).getPenaltiesHome() > 1) {
                        plus = true;
                    }
                    if(extra >= 5 && matches.get(i).getPenaltiesAway() - matches.get(i).getPenaltiesHome() != 0) {
                        plus = true;
                    }
                    extra += 1;
                }
            }
            // Shootout matches still have level goals; they join finished so that every result is
            // saved in one call.
            finished.addAll(matches);
            fixtureDatabase.updateResultWithArrayMatch(finished);
        }
        // Closed on both paths; everything below works from finished, which is empty when play was
        // false.
        fixtureDatabase.close();
        PlayerDatabase playerDatabase = new PlayerDatabase(PosMatchFixtures.this);
        PlayerHistoryDatabase playerHistoryDatabase = new PlayerHistoryDatabase(PosMatchFixtures.this);
        InfoDatabaseHelper infoDatabaseHelper = new InfoDatabaseHelper(PosMatchFixtures.this);
        int seasonId = infoDatabaseHelper.getSeason();
        infoDatabaseHelper.close();
        // Season stats keyed by squad number for the season read from InfoDatabaseHelper; changes
        // stay in this map until updatePlayerStats writes them once.
        HashMap<Integer, PlayerAttributes2> players2 = playerHistoryDatabase.getSeasonStats(seasonId);
        for(int i = 0; i < finished.size(); i++) {
            // Each starter's morale moves by the goal margin, up for a win and down for a loss,
            // unchanged on level goals, including shootout matches; the flag is true for home and
            // false for away. A 3-1 home win passes 2 to boostMoraleFactor for each home starter.
            for (Map.Entry<Integer, Player> entry : finished.get(i).getActualLineup_home().entrySet()) {
                if(finished.get(i).getHome_goals() > finished.get(i).getAway_goals()) {
                    entry.getValue().boostMoraleFactor(finished.get(i).getHome_goals() - finished.get(i).getAway_goals(), true);
                } else if(finished.get(i).getHome_goals() < finished.get(i).getAway_goals()) {
                    entry.getValue().dropMoraleFactor(finished.get(i).getAway_goals() - finished.get(i).getHome_goals(), true);
                }
                // Each starter adds one to the dribbling value of the stats entry under their
                // squad number.
                players2.get(entry.getValue().getSquadNumber()).setDribbling(
                        players2.get(entry.getValue().getSquadNumber()).getDribbling() + 1);
            }
            for (Map.Entry<Integer, Player> entry : finished.get(i).getActualLineup_away().entrySet()) {
                if(finished.get(i).getAway_goals() > finished.get(i).getHome_goals()) {
                    entry.getValue().boostMoraleFactor(finished.get(i).getAway_goals() - finished.get(i).getHome_goals(), false);
                } else if(finished.get(i).getAway_goals() < finished.get(i).getHome_goals()) {
                    entry.getValue().dropMoraleFactor(finished.get(i).getHome_goals() - finished.get(i).getAway_goals(), false);
                }
                players2.get(entry.getValue().getSquadNumber()).setDribbling(
                        players2.get(entry.getValue().getSquadNumber()).getDribbling() + 1);
            }
            // Each side's starters are saved right after both lineups of the match are processed.
            playerDatabase.saveMorale(finished.get(i).getActualLineup_home());
            playerDatabase.saveMorale(finished.get(i).getActualLineup_away());
        }
        // Substitutes get the same margin-based morale change as starters but no season stat
        // increment.
        for(int i = 0; i < finished.size(); i++) {
            for(int j = 0; j < finished.get(i).getSubs_home().size(); j++) {
                if(finished.get(i).getHome_goals() > finished.get(i).getAway_goals()) {
                    finished.get(i).getSubs_home().get(j).boostMoraleFactor(finished.get(i).getHome_goals() - finished.get(i).getAway_goals(), true);
                } else if(finished.get(i).getHome_goals() < finished.get(i).getAway_goals()){
                    finished.get(i).getSubs_home().get(j).dropMoraleFactor(finished.get(i).getAway_goals() - finished.get(i).getHome_goals(), true);
                }
            }
            playerDatabase.saveMoraleList(finished.get(i).getSubs_home());
        }
        for(int i = 0; i < finished.size(); i++) {
            for(int j = 0; j < finished.get(i).getSubs_away().size(); j++) {
                if(finished.get(i).getAway_goals() > finished.get(i).getHome_goals()) {
                    finished.get(i).getSubs_away().get(j).boostMoraleFactor(finished.get(i).getAway_goals() - finished.get(i).getHome_goals(), false);
                } else if(finished.get(i).getAway_goals() < finished.get(i).getHome_goals()) {
                    finished.get(i).getSubs_away().get(j).dropMoraleFactor(finished.get(i).getHome_goals() - finished.get(i).getAway_goals(), false);
                }
            }
            playerDatabase.saveMoraleList(finished.get(i).getSubs_away());
        }
        // Every stored player whose id equals either team id of a finished match gets +5.4 morale
        // and +0.5 condition once per such match; saveFitnessAndHarmony then writes the whole
        // list.
        ArrayList<Player> clubPlayers = playerDatabase.getAllPlayers();
        for(int i = 0; i < clubPlayers.size(); i++) {
            for(int j = 0; j < finished.size(); j++) {
                if(clubPlayers.get(i).getId() == finished.get(j).getId_home()) {
                    clubPlayers.get(i).adjustMorale(5.4);
                    clubPlayers.get(i).adjustCondition(0.5);
                }
                if(clubPlayers.get(i).getId() == finished.get(j).getId_away()) {
                    clubPlayers.get(i).adjustMorale(5.4);
                    clubPlayers.get(i).adjustCondition(0.5);
                }
            }
        }
        playerDatabase.saveFitnessAndHarmony(clubPlayers);
        playerHistoryDatabase.updatePlayerStats(players2);
        playerDatabase.close();
        playerHistoryDatabase.close();
        StadiumDatabase2 stadiumDatabase = new StadiumDatabase2(PosMatchFixtures.this);
        ArrayList<ManagerProfile> stadiumList = stadiumDatabase.getAllStadiums();
        // The record keeps the lowest attendance seen for the home team, with 0 taken as "no
        // value yet". Stored 0 and a 3,000 crowd gives 3,000; a later 1,000 lowers it to 1,000; a
        // crowd of 0 stores 0, which the next match then overwrites.
        for(int i = 0; i < finished.size(); i++) {
            for(int j = 0; j < stadiumList.size(); j++) {
                if(stadiumList.get(j).getId() == finished.get(i).getId_home()) {
                    int value = stadiumList.get(j).getRecordMinAttendance();
                    if(value == 0) {
                        stadiumList.get(j).setRecordMinAttendance(finished.get(i).getAttendance());
                    } else if(finished.get(i).getAttendance() < value){
                        stadiumList.get(j).setRecordMinAttendance(finished.get(i).getAttendance());
                    }
                }
            }
        }
        stadiumDatabase.updateStadiums(stadiumList);
        stadiumDatabase.close();
        ManagerDatabase2 managerDatabase2 = new ManagerDatabase2(PosMatchFixtures.this);
        ArrayList<ManagerInfo> managerInfoArrayList = managerDatabase2.getAll();
        // A manager is matched to a match by team id, home side checked first. Board confidence only
        // rises while it is under 45.
        for(int i = 0; i < finished.size(); i++) {
            for(int j = 0; j < managerInfoArrayList.size(); j++) {
                if(managerInfoArrayList.get(j).getTeamId() == finished.get(i).getId_home()) {
                    // Home and away results weigh differently: a home win adds 1 confidence and a
                    // home loss takes 2, while an away win adds 2 and an away loss takes 1; level
                    // goals, shootouts included, only add a draw. A manager at 44 whose team wins
                    // away ends at 46.
                    if(finished.get(i).getHome_goals() > finished.get(i).getAway_goals()) {
                        managerInfoArrayList.get(j).setWins(managerInfoArrayList.get(j).getWins() + 1);
                        if(managerInfoArrayList.get(j).getBoardConfidence() < 45) {
                            managerInfoArrayList.get(j).setBoardConfidence(managerInfoArrayList.get(j).getBoardConfidence() + 1);
                        }
                    } else if (finished.get(i).getHome_goals() == finished.get(i).getAway_goals()) {
                        managerInfoArrayList.get(j).setDraws(managerInfoArrayList.get(j).getDraws() + 1);
                    } else if(finished.get(i).getHome_goals() < finished.get(i).getAway_goals()) {
                        managerInfoArrayList.get(j).setLosses(managerInfoArrayList.get(j).getLosses() + 1);
                        managerInfoArrayList.get(j).setBoardConfidence(managerInfoArrayList.get(j).getBoardConfidence() - 2);
                    }
                } else if(managerInfoArrayList.get(j).getTeamId() == finished.get(i).getId_away()) {
                    if(finished.get(i).getHome_goals() < finished.get(i).getAway_goals()) {
                        managerInfoArrayList.get(j).setWins(managerInfoArrayList.get(j).getWins() + 1);
                        if(managerInfoArrayList.get(j).getBoardConfidence() < 45) {
                            managerInfoArrayList.get(j).setBoardConfidence(managerInfoArrayList.get(j).getBoardConfidence() + 2);
                        }
                    } else if (finished.get(i).getHome_goals() == finished.get(i).getAway_goals()) {
                        managerInfoArrayList.get(j).setDraws(managerInfoArrayList.get(j).getDraws() + 1);
                    } else if(finished.get(i).getHome_goals() > finished.get(i).getAway_goals()) {
                        managerInfoArrayList.get(j).setLosses(managerInfoArrayList.get(j).getLosses() + 1);
                        managerInfoArrayList.get(j).setBoardConfidence(managerInfoArrayList.get(j).getBoardConfidence() - 1);
                    }
                }
            }
        }
        managerDatabase2.updateResults(managerInfoArrayList);
        managerDatabase2.close();
        // Each finished match updates both of its teams; takings are the match attendance times a
        // multiplier chosen by week.
        TeamDatabase teamDatabase = new TeamDatabase(PosMatchFixtures.this);
        ArrayList<Team> teamArrayList = teamDatabase.getAllTeams();
        for(int i = 0; i < finished.size(); i++) {
            for(int j = 0; j < teamArrayList.size(); j++) {
                if(finished.get(i).getId_home() == teamArrayList.get(j).getId()
                        || finished.get(i).getId_away() == teamArrayList.get(j).getId()
                ) {
                    // The multiplier grows with the cup week: 2→10, 4→15, 8→20, 12→30, 16→50,
                    // 20→75, any other week →100. For example, a 3-goal match in week 8 adds 60 to
                    // the cash and the season ticket takings of both teams.
                    if(week == 2) {
                        teamArrayList.get(j).setCash(
                                teamArrayList.get(j).getCash() + (finished.get(i).getAttendance() * 10)
                        );
                        // Weekly takings are overwritten rather than added, so a team in more than
                        // one finished match keeps only the last figure, while cash and yearly
                        // takings accumulate.
                        teamArrayList.get(j).setBilheteiraWeek(
                                finished.get(i).getAttendance() * 10
                        );
                        teamArrayList.get(j).setBilheteiraYear(
                                (finished.get(i).getAttendance() * 10) + teamArrayList.get(j).getBilheteiraYear()
                        );
                    } else if(week == 4) {
                        teamArrayList.get(j).setCash(
                                teamArrayList.get(j).getCash() + (finished.get(i).getAttendance() * 15)
                        );
                        teamArrayList.get(j).setBilheteiraWeek(
                                finished.get(i).getAttendance() * 15
                        );
                        teamArrayList.get(j).setBilheteiraYear(
                                (finished.get(i).getAttendance() * 15) + teamArrayList.get(j).getBilheteiraYear()
                        );
                    } else if(week == 8) {
                        teamArrayList.get(j).setCash(
                                teamArrayList.get(j).getCash() + (finished.get(i).getAttendance() * 20)
                        );
                        teamArrayList.get(j).setBilheteiraWeek(
                                finished.get(i).getAttendance() * 20
                        );
                        teamArrayList.get(j).setBilheteiraYear(
                                (finished.get(i).getAttendance() * 20) + teamArrayList.get(j).getBilheteiraYear()
                        );
                    } else if(week == 12) {
                        teamArrayList.get(j).setCash(
                                teamArrayList.get(j).getCash() + (finished.get(i).getAttendance() * 30)
                        );
                        teamArrayList.get(j).setBilheteiraWeek(
                                finished.get(i).getAttendance() * 30
                        );
                        teamArrayList.get(j).setBilheteiraYear(
                                (finished.get(i).getAttendance() * 30) + teamArrayList.get(j).getBilheteiraYear()
                        );
                    } else if(week == 16) {
                        teamArrayList.get(j).setCash(
                                teamArrayList.get(j).getCash() + (finished.get(i).getAttendance() * 50)
                        );
                        teamArrayList.get(j).setBilheteiraWeek(
                                finished.get(i).getAttendance() * 50
                        );
                        teamArrayList.get(j).setBilheteiraYear(
                                (finished.get(i).getAttendance() * 50) + teamArrayList.get(j).getBilheteiraYear()
                        );
                    } else if(week == 20) {
                        teamArrayList.get(j).setCash(
                                teamArrayList.get(j).getCash() + (finished.get(i).getAttendance() * 75)
                        );
                        teamArrayList.get(j).setBilheteiraWeek(
                                finished.get(i).getAttendance() * 75
                        );
                        teamArrayList.get(j).setBilheteiraYear(
                                (finished.get(i).getAttendance() * 75) + teamArrayList.get(j).getBilheteiraYear()
                        );
                    } else {
                        teamArrayList.get(j).setCash(
                                teamArrayList.get(j).getCash() + (finished.get(i).getAttendance() * 100)
                        );
                        teamArrayList.get(j).setBilheteiraWeek(
                                finished.get(i).getAttendance() * 100
                        );
                        teamArrayList.get(j).setBilheteiraYear(
                                (finished.get(i).getAttendance() * 100) + teamArrayList.get(j).getBilheteiraYear()
                        );
                    }
                    // The winner gets setCup(true) and the loser setCup(false); with level goals
                    // the shootout totals decide, and equal totals would mark the away side.
                    if(finished.get(i).getHome_goals() > finished.get(i).getAway_goals()) {
                        if(finished.get(i).getId_home() == teamArrayList.get(j).getId()) {
                            teamArrayList.get(j).setCup(true);
                        } else {
                            teamArrayList.get(j).setCup(false);
                        }
                    } else if(finished.get(i).getHome_goals() < finished.get(i).getAway_goals()) {
                        if(finished.get(i).getId_away() == teamArrayList.get(j).getId()) {
                            teamArrayList.get(j).setCup(true);
                        } else {
                            teamArrayList.get(j).setCup(false);
                        }
                    } else {
                        if(finished.get(i).getPenaltiesHome() > finished.get(i).getPenaltiesAway()) {
                            if(finished.get(i).getId_home() == teamArrayList.get(j).getId()) {
                                teamArrayList.get(j).setCup(true);
                            } else {
                                teamArrayList.get(j).setCup(false);
                            }
                        } else {
                            if(finished.get(i).getId_away() == teamArrayList.get(j).getId()) {
                                teamArrayList.get(j).setCup(true);
                            } else {
                                teamArrayList.get(j).setCup(false);
                            }
                        }
                    }
                }
            }
        }
        // The full team list is passed back, including teams that had no finished match.
        teamDatabase.updateUpgradeAndCash(teamArrayList);
        teamDatabase.close();
        teamArrayList.clear();
        clubPlayers.clear();
    }

    @Override
    public void onBackPressed() {
        // Back press only shows a toast; super is not called, so the back key never leaves this
        // screen.
        Toast.makeText(getApplicationContext(),getString(R.string.backpressed),Toast.LENGTH_SHORT).show();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_pos_match_fixtures);

        // Get division and week from intent
        // Hold references to views
        Intent in = getIntent();
        // Missing extras default to 0.
        division = in.getIntExtra("div_user", 0);
        week = in.getIntExtra("week", 0);
        playerId = in.getIntExtra("idPlayer", 0);
        NavigationTabStrip mNavigationTabStrip =
                findViewById(R.id.posMatch_div_tabstrip);
        weekText = findViewById(R.id.posMatch_week);
        fixturesList = findViewById(R.id.posMatch_listview);
        playButton = findViewById(R.id.bt_posMatch);
        progressLayout = findViewById(R.id.linlaHeaderProgress);
        progressMessage = findViewById(R.id.progress_message);
        playButton.setOnClickListener(this);
        String weekInfo = getResources().getString(R.string.Week3) + week;
        weekText.setText(weekInfo);
        // Both loads must finish before the adapter below is built, since it receives the fixtures
        // list and team map as they are at that moment.
        loadTeams();
        loadFixtures(this, division);
        progressLayout.setVisibility(View.GONE);
        // Create list view
        adapter = new FixturesChampAdapter(PosMatchFixtures.this,
                fixtures, teams, week);
        fixturesList.setAdapter(adapter);
        // Tab strip that lets user choose division to display
        // Default position is the division being played
        mNavigationTabStrip.setTabIndex(division - 1, true);
        // Tab indices are zero-based, so onStartTabSelected adds one before comparing with
        // division.
        mNavigationTabStrip.setOnTabStripSelectedIndexListener(new NavigationTabStrip.OnTabStripSelectedIndexListener() {
            @Override
            public void onStartTabSelected(String title, int index) {
                index += 1;
                // Fixtures are reloaded only when a different division is picked; reselecting the
                // current tab keeps the list as is.
                if (index != division) {
                    division = index;
                    loadFixtures(getApplication().getApplicationContext(), division);
                }
            }
            @Override
            public void onEndTabSelected(String title, int index) {
                // Built anew on every tab selection because loadFixtures assigned a new list to
                // fixtures; it uses the application context rather than the activity.
                adapter = new FixturesChampAdapter(getApplication().getApplicationContext(),
                        fixtures, teams, week);
                fixturesList.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Method for loading fixtures and results
     * This is what makes the list of matches shown
     * @param context used to open the database
     * @param div to show
     */
    public void loadFixtures(Context context, int div) {
        // Replaces the fixtures field with the division's results; the list view only shows them
        // once a new adapter is built, as onEndTabSelected does.
        ResultDatabase rd = new ResultDatabase(context);
        fixtures = rd.getResultsForDivision(div);
        rd.close();
    }

    @Override
    public void onClick(View v) {
        // User clicked play week button
        // Simulate and show the news screen afterwards
        if(v == playButton) {
            // On weeks other than 2, 4, 8, 12, 16, 20 and 26 nothing is simulated and the news
            // screen opens at once.
            if (week != 2 && week != 4 && week != 8
                    && week != 12 && week != 16
                    && week != 20 && week != 26) {
                // Return to the news screen
                Intent intent = new Intent(PosMatchFixtures.this, PosMatchNews.class);
                startActivity(intent);
                finish();
            } else {
                // When canPlayCupMatches is true the news screen opens without simulating;
                // otherwise SimulateWeekTask simulates first and opens it when done.
                boolean check = canPlayCupMatches();
                if (check) {
                    Intent intent = new Intent(PosMatchFixtures.this, PosMatchNews.class);
                    startActivity(intent);
                    finish();
                } else {
                    // Execute AsyncTask
                    new SimulateWeekTask(this).execute();
                }
            }
        }
    }

}
