package com.bratatec.btmfootball.bethemanager2020;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Test activity that builds cup fixtures, simulates a cup round and counts how many teams are
 * still flagged in the cup.
 */
public class Teste_cup extends AppCompatActivity {

    /**
     * Set from InfoDatabaseHelper in onResume, which Android runs after onCreate.
     */
    private int season;

    /**
     * Fixtures are built only when the fixture table is empty, so later calls reuse the stored
     * ones. A round is played either way.
     */
    private void createCupFixtures() {
        FixtureDatabase fd = new FixtureDatabase(this);
        ArrayList<Team> cupTeams = new ArrayList<Team>();
        ArrayList<SeasonStanding> fixtures = new ArrayList<SeasonStanding>();
        TeamDatabase pd = new TeamDatabase(this);
        ArrayList<Team> teams = pd.getCupTeams();
        pd.close();
        if (fd.getResultsCupCount() == 0) {
            // Pick the teams rated above 58
            for (int i = 0; i < teams.size(); i++) {
                // Strictly above 58, so a team rated exactly 58 is left out.
                if (teams.get(i).getRank() > 58) {
                    cupTeams.add(teams.get(i));
                }
            }
            // Make sure teams are random
            Collections.shuffle(cupTeams);
            // Assign fixtures
            SeasonStanding f1 = new SeasonStanding(cupTeams.get(0).getId(),
                    cupTeams.get(1).getId(), season, 99, 2);
            SeasonStanding f2 = new SeasonStanding(cupTeams.get(2).getId(),
                    cupTeams.get(3).getId(), season, 99, 2);
            SeasonStanding f3 = new SeasonStanding(cupTeams.get(4).getId(),
                    cupTeams.get(5).getId(), season, 99, 2);
            SeasonStanding f4 = new SeasonStanding(cupTeams.get(6).getId(),
                    cupTeams.get(7).getId(), season, 99, 2);
            SeasonStanding f5 = new SeasonStanding(cupTeams.get(8).getId(),
                    cupTeams.get(9).getId(), season, 99, 2);
            SeasonStanding f6 = new SeasonStanding(cupTeams.get(10).getId(),
                    cupTeams.get(11).getId(), season, 99, 2);
            // The six pairings come from the first 12 shuffled teams. With fewer than 12 teams
            // rated above 58, get throws IndexOutOfBoundsException, and teams beyond 12 get no
            // fixture. The last constructor argument 2 is the same value passed to getFixtures to
            // read these fixtures back.
            fixtures.add(f1);
            fixtures.add(f2);
            fixtures.add(f3);
            fixtures.add(f4);
            fixtures.add(f5);
            fixtures.add(f6);
            // Delete all fixtures in database
            fd.deleteAll();
            // Save fixtures just created into database
            fd.insertFixtures(fixtures);
            fd.close();
        }
        playCupRound();
    }

    /**
     * Plays 90 minutes, then extra time for level matches, then penalties for those still level.
     * It then sets each team's cup flag from the results. When six or more fixtures are active,
     * the whole simulation is skipped, completed stays empty and only the team count runs.
     */
    private void playCupRound() {
        ArrayList<Match> completed = new ArrayList<Match>(),
                uncompleted = new ArrayList<Match>();
        FixtureDatabase fd = new FixtureDatabase(this);
        ArrayList<SeasonStanding> fixtures = new ArrayList<SeasonStanding>();
        // Retrieve cup fixtures for this round
        fixtures = fd.getFixturesForWeek(2);
        // Despite its name, this counts fixtures whose isActive() is true.
        int completedFixtures = 0;
        // Determine how many cup fixtures are due to be played in this round
        for (int f = 0; f < fixtures.size(); f++) {
            if (fixtures.get(f).isActive()) {
                completedFixtures++;
            }
        }
        // Six is the number of fixtures createCupFixtures builds.
        if (completedFixtures < 6) {
            // Convert fixtures to Match class
            for (int f = 0; f < fixtures.size(); f++) {
                if (fixtures.get(f).isActive() == false) {
                    // Fixtures whose getPlayed or getWon is 99 are left out of the simulation.
                    if (fixtures.get(f).getPlayed() != 99 && fixtures.get(f).getWon() != 99) {
                        uncompleted.add(new Match(0,
                                fixtures.get(f).getPlayed(),
                                fixtures.get(f).getWon(),
                                fixtures.get(f).getLost(), 2, 99, this));
                    }

                }
            }

            // Loop passes are not minutes. The minute moves only when Match raises the state to
            // 3 or more, and the loop has no other exit. The pass that takes the minute to 93
            // still runs to the end.
            for (int f = 0; f < uncompleted.size(); f++) {
                // The minute only advances when the match state reaches 3
                int minute = 0;
                while (minute < 93) {


                    /**-----------------------------------------
                     * PLAY MAIN TIME
                     -----------------------------------------**/

                    // Advance the minute and reset the state
                    if (uncompleted.get(f).getNumPlaysInMinute() >= 3) {
                        minute += 1;
                        uncompleted.get(f).setNumPlaysInMinute(0);
                    }
                    // Reset positions at minute 45
                    if (minute == 45 && uncompleted.get(f).getNumPlaysInMinute() == 0) {
                        uncompleted.get(f).setHomeHasTheBall(false);
                        uncompleted.get(f).setPos_WhereIsTheBall(13);
                        uncompleted.get(f).setFromWhereToPass(13);
                        uncompleted.get(f).setToWhereToPass(13);
                    }

                    if (uncompleted.get(f).isShotMissedNow() == false) {
                        uncompleted.get(f).runPossession();

                        if (uncompleted.get(f).isPossessionChanged()) {
                            uncompleted.get(f).typeOfPass();
                        }

                    }

                    // hit defaults to 0, which passes the hit > -1 test. So the hit branch runs
                    // whenever an attack is already on, and only a negative return from playMinute
                    // leads to the incident checks.
                    int hit = 0;
                    // Did an attack happen this turn
                    if (uncompleted.get(f).isPossessionChanged() == false) {
                        hit = uncompleted.get(f).movePositionOrShoot(minute,
                                uncompleted.get(f).getHome_goals(),
                                uncompleted.get(f).getAway_goals());
                    }

                    // This runs after playMinute, so a restart raised during this pass switches
                    // possession before the pass ends.
                    if (uncompleted.get(f).isShotMissedNow()) {
                        uncompleted.get(f).setShotMissedNow(false);
                        uncompleted.get(f).typeOfPass();
                    }

                    /** ************************************************************
                     IF HIT
                     ********************************************************************/
                    if (hit > -1) {
                        // If a hit (home/away... specified) set attackingTeam
                        int teamType = uncompleted.get(f).whereToPass();
                        // Assign who the goal scorer might be in case there is one
                        uncompleted.get(f).setPos_WhereIsTheBall(teamType);

                        // Is the defender in the same position group as the attacker
                        int posExclusion = uncompleted.get(f).getFromWhereToPass();
                        // potential is true when the defender's position equals the attacker's or
                        // both fall in the same group: 2–4, 12–14 or 22–24. For example, 3 against
                        // 4 is true and 3 against 13 is false. It decides between a shot on target
                        // and a shot off target.
                        boolean potential = false;
                        if (posExclusion == teamType
                                || (
                                (teamType == 2 || teamType == 3 || teamType == 4)
                                        && (
                                        posExclusion == 2 || posExclusion == 3 || posExclusion == 4
                                )
                        )
                                || (
                                (teamType == 12 || teamType == 13 || teamType == 14)
                                        && (
                                        posExclusion == 12 || posExclusion == 13 || posExclusion == 14))
                                || (
                                (teamType == 22 || teamType == 23 || teamType == 24)
                                        && (
                                        posExclusion == 22 || posExclusion == 23 || posExclusion == 24))) {
                            potential = true;
                        }

                        // Who is attacking Home/Away...
                        if (uncompleted.get(f).isPossessionChanged()) {
                            if (uncompleted.get(f).isHomeHasTheBall()) {
                                if (potential) {
                                    uncompleted.get(f).setRecoveryHome_total(uncompleted.get(f).getRecoveryHome_total() + 1);
                                    uncompleted.get(f).setRecoveryHome_tackling(uncompleted.get(f).getRecoveryHome_tackling() + 1);
                                } else {
                                    uncompleted.get(f).setRecoveryHome_total(uncompleted.get(f).getRecoveryHome_total() + 1);
                                    uncompleted.get(f).setRecoveryHome_interception(uncompleted.get(f).getRecoveryHome_interception() + 1);
                                }
                            } else if (potential) {
                                uncompleted.get(f).setRecoveryAway_total(uncompleted.get(f).getRecoveryAway_total() + 1);
                                uncompleted.get(f).setRecoveryAway_tackling(uncompleted.get(f).getRecoveryAway_tackling() + 1);
                            } else {
                                uncompleted.get(f).setRecoveryAway_total(uncompleted.get(f).getRecoveryAway_total() + 1);
                                uncompleted.get(f).setRecoveryAway_interception(uncompleted.get(f).getRecoveryAway_interception() + 1);
                            }
                        }

                    } else if (uncompleted.get(f).Danger() == false) {
                        uncompleted.get(f).DangerNotSucessed();
                    } else {
                        /** ************************************************************
                         MINOR COMPLICATION
                         ********************************************************************/
                        double numberYouMightHave = Math.random();
                        // One draw serves both thresholds. Below .0153 gives a red card, but only
                        // for positions 2–4 and 22–24; below .0850 gives a yellow for the listed
                        // positions. A draw of 0.01 at position 8 misses red on position and gets
                        // yellow. Every other case, including a low draw at an unlisted position,
                        // falls through to the injury check.
                        int attacker = uncompleted.get(f).getPos_WhereIsTheBall();
                        // Red Card?
                        if (numberYouMightHave < .0153
                                && (attacker == 23 || attacker == 24
                                || attacker == 22 || attacker == 2
                                || attacker == 4 || attacker == 3)) {
                            uncompleted.get(f).setPenalty(true);
                            // The booked player replaced is taken from whichever side
                            // isAwayAttacking points to.
                            if (uncompleted.get(f).isGoalPenalty()) {
                                if (!uncompleted.get(f).isHomeHasTheBall()) {
                                    uncompleted.get(f).updateMatchWithGoal(uncompleted.get(f).getSetPieceTaker_away(),
                                            0, minute);
                                } else {
                                    uncompleted.get(f).updateMatchWithGoal(uncompleted.get(f).getSetPieceTaker_home(),
                                            0, minute);
                                }
                                // Unassign sub
                                uncompleted.get(f).resetAfterGoal();
                            } else {
                                uncompleted.get(f).DangerNotSucessed();
                            }
                        } else if (
                            // Yellow Card?
                                numberYouMightHave < .0850
                                        && (attacker == 17 || attacker == 18 || attacker == 19
                                        || attacker == 21 || attacker == 25 || attacker == 16
                                        || attacker == 20 || attacker == 7 || attacker == 8
                                        || attacker == 9 || attacker == 6 || attacker == 10)) {
                            uncompleted.get(f).setFreeckick(true);
                            if (uncompleted.get(f).isGoalFreekick()) {
                                if (!uncompleted.get(f).isHomeHasTheBall()) {
                                    uncompleted.get(f).updateMatchWithGoal(uncompleted.get(f).getSetPieceTaker_away(),
                                            0, minute);
                                } else {
                                    uncompleted.get(f).updateMatchWithGoal(uncompleted.get(f).getSetPieceTaker_home(),
                                            0, minute);
                                }
                                // Unassign sub
                                uncompleted.get(f).resetAfterGoal();
                            } else {
                                uncompleted.get(f).DangerNotSucessed();
                            }
                        } else {
                            /** ************************************************************
                             MINOR INJURY TO CHECK
                             ********************************************************************/

                            int injuredAttacker = uncompleted.get(f).whoTriedGoal();

                            // Was a player injured?
                            if (injuredAttacker < 1) {
                                uncompleted.get(f).DangerNotSucessed();
                            } else {
                                // Is a sub available to replace him?
                                if (uncompleted.get(f).isOffside() == false) {

                                    uncompleted.get(f).updateMatchWithGoal(
                                            injuredAttacker,
                                            uncompleted.get(f).getLastAssister_id(), minute);
                                    // Unassign sub
                                    uncompleted.get(f).resetAfterGoal();

                                } else {
                                    uncompleted.get(f).resetAfterGoalOffside();
                                }
                            }
                        }

                    }

                    /** ********************************************************
                     * HALF TIME
                     ***********************************************************/
                    // Play half time
                    if (uncompleted.get(f).getNumPlaysInMinute() == 1 &&
                            (minute != 0 && minute != 90)) {
                        uncompleted.get(f).updateFitness();
                        uncompleted.get(f).isInjuryFunc(minute);
                    }
                }
            }

            /*###############
            Move matches that are not level after 90 minutes to the completed list.
             */

            for (int f = 0; f < uncompleted.size(); f++) {
                if (uncompleted.get(f).getAway_goals() != uncompleted.get(f).getHome_goals()) {
                    completed.add(uncompleted.get(f));
                    uncompleted.remove(f);
                    f--;
                }
            }
            /*###############
            Play Extra Time
             */
            for (int f = 0; f < uncompleted.size(); f++) {
                // The minute only advances when the match state reaches 3
                int minute = 91;
                // These are the same per-pass steps as the main-time loop, so a change to one
                // usually belongs in the other.
                while (minute < 122) {

                    /**-----------------------------------------
                     * PLAY MAIN TIME
                     -----------------------------------------**/

                    // Advance the minute and reset the state
                    if (uncompleted.get(f).getNumPlaysInMinute() >= 3) {
                        minute += 1;
                        uncompleted.get(f).setNumPlaysInMinute(0);
                    }
                    // Reset positions at minute 45
                    if (minute == 45 && uncompleted.get(f).getNumPlaysInMinute() == 0) {
                        uncompleted.get(f).setHomeHasTheBall(false);
                        uncompleted.get(f).setPos_WhereIsTheBall(13);
                        uncompleted.get(f).setFromWhereToPass(13);
                        uncompleted.get(f).setToWhereToPass(13);
                    }

                    if (uncompleted.get(f).isShotMissedNow() == false) {
                        uncompleted.get(f).runPossession();

                        if (uncompleted.get(f).isPossessionChanged()) {
                            uncompleted.get(f).typeOfPass();
                        }

                    }

                    int hit = 0;
                    // Did an attack happen this turn
                    if (uncompleted.get(f).isPossessionChanged() == false) {
                        hit = uncompleted.get(f).movePositionOrShoot(minute,
                                uncompleted.get(f).getHome_goals(),
                                uncompleted.get(f).getAway_goals());
                    }

                    if (uncompleted.get(f).isShotMissedNow()) {
                        uncompleted.get(f).setShotMissedNow(false);
                        uncompleted.get(f).typeOfPass();
                    }

                    /** ************************************************************
                     IF HIT
                     ********************************************************************/
                    if (hit > -1) {
                        // If a hit (home/away... specified) set attackingTeam
                        int teamType = uncompleted.get(f).whereToPass();
                        // Assign who the goal scorer might be in case there is one
                        uncompleted.get(f).setPos_WhereIsTheBall(teamType);

                        // Is the defender in the same position group as the attacker
                        int posExclusion = uncompleted.get(f).getFromWhereToPass();
                        boolean potential = false;
                        if (posExclusion == teamType
                                || (
                                (teamType == 2 || teamType == 3 || teamType == 4)
                                        && (
                                        posExclusion == 2 || posExclusion == 3 || posExclusion == 4
                                )
                        )
                                || (
                                (teamType == 12 || teamType == 13 || teamType == 14)
                                        && (
                                        posExclusion == 12 || posExclusion == 13 || posExclusion == 14))
                                || (
                                (teamType == 22 || teamType == 23 || teamType == 24)
                                        && (
                                        posExclusion == 22 || posExclusion == 23 || posExclusion == 24))) {
                            potential = true;
                        }

                        // Who is attacking Home/Away...
                        if (uncompleted.get(f).isPossessionChanged()) {
                            if (uncompleted.get(f).isHomeHasTheBall()) {
                                if (potential) {
                                    uncompleted.get(f).setRecoveryHome_total(uncompleted.get(f).getRecoveryHome_total() + 1);
                                    uncompleted.get(f).setRecoveryHome_tackling(uncompleted.get(f).getRecoveryHome_tackling() + 1);
                                } else {
                                    uncompleted.get(f).setRecoveryHome_total(uncompleted.get(f).getRecoveryHome_total() + 1);
                                    uncompleted.get(f).setRecoveryHome_interception(uncompleted.get(f).getRecoveryHome_interception() + 1);
                                }
                            } else if (potential) {
                                uncompleted.get(f).setRecoveryAway_total(uncompleted.get(f).getRecoveryAway_total() + 1);
                                uncompleted.get(f).setRecoveryAway_tackling(uncompleted.get(f).getRecoveryAway_tackling() + 1);
                            } else {
                                uncompleted.get(f).setRecoveryAway_total(uncompleted.get(f).getRecoveryAway_total() + 1);
                                uncompleted.get(f).setRecoveryAway_interception(uncompleted.get(f).getRecoveryAway_interception() + 1);
                            }
                        }

                    } else if (uncompleted.get(f).Danger() == false) {
                        uncompleted.get(f).DangerNotSucessed();
                    } else {
                        /** ************************************************************
                         MINOR COMPLICATION
                         ********************************************************************/
                        double numberYouMightHave = Math.random();
                        int attacker = uncompleted.get(f).getPos_WhereIsTheBall();
                        // Red Card?
                        if (numberYouMightHave < .0153
                                && (attacker == 23 || attacker == 24
                                || attacker == 22 || attacker == 2
                                || attacker == 4 || attacker == 3)) {
                            uncompleted.get(f).setPenalty(true);
                            if (uncompleted.get(f).isGoalPenalty()) {
                                if (!uncompleted.get(f).isHomeHasTheBall()) {
                                    uncompleted.get(f).updateMatchWithGoal(uncompleted.get(f).getSetPieceTaker_away(),
                                            0, minute);
                                } else {
                                    uncompleted.get(f).updateMatchWithGoal(uncompleted.get(f).getSetPieceTaker_home(),
                                            0, minute);
                                }
                                // Unassign sub
                                uncompleted.get(f).resetAfterGoal();
                            } else {
                                uncompleted.get(f).DangerNotSucessed();
                            }
                        } else if (
                            // Yellow Card?
                                numberYouMightHave < .0850
                                        && (attacker == 17 || attacker == 18 || attacker == 19
                                        || attacker == 21 || attacker == 25 || attacker == 16
                                        || attacker == 20 || attacker == 7 || attacker == 8
                                        || attacker == 9 || attacker == 6 || attacker == 10)) {
                            uncompleted.get(f).setFreeckick(true);
                            if (uncompleted.get(f).isGoalFreekick()) {
                                if (!uncompleted.get(f).isHomeHasTheBall()) {
                                    uncompleted.get(f).updateMatchWithGoal(uncompleted.get(f).getSetPieceTaker_away(),
                                            0, minute);
                                } else {
                                    uncompleted.get(f).updateMatchWithGoal(uncompleted.get(f).getSetPieceTaker_home(),
                                            0, minute);
                                }
                                // Unassign sub
                                uncompleted.get(f).resetAfterGoal();
                            } else {
                                uncompleted.get(f).DangerNotSucessed();
                            }
                        } else {
                            /** ************************************************************
                             MINOR INJURY TO CHECK
                             ********************************************************************/

                            int injuredAttacker = uncompleted.get(f).whoTriedGoal();

                            // Was a player injured?
                            if (injuredAttacker < 1) {
                                uncompleted.get(f).DangerNotSucessed();
                            } else {
                                // Is a sub available to replace him?
                                if (uncompleted.get(f).isOffside() == false) {

                                    uncompleted.get(f).updateMatchWithGoal(
                                            injuredAttacker,
                                            uncompleted.get(f).getLastAssister_id(), minute);
                                    // Unassign sub
                                    uncompleted.get(f).resetAfterGoal();

                                } else {
                                    uncompleted.get(f).resetAfterGoalOffside();
                                }
                            }
                        }

                    }

                    /** ********************************************************
                     * HALF TIME
                     ***********************************************************/
                    // Play half time
                    if (uncompleted.get(f).getNumPlaysInMinute() == 1 &&
                            (minute != 0 && minute != 90)) {
                        uncompleted.get(f).updateFitness();
                        uncompleted.get(f).isInjuryFunc(minute);
                    }
                }
            }
            /*################
            Move matches that are not level after extra time to the completed list.
             */

            for (int f = 0; f < uncompleted.size(); f++) {
                // This uses the same removal-with-step-back as after main time.
                if (uncompleted.get(f).getAway_goals() != uncompleted.get(f).getHome_goals()) {
                    completed.add(uncompleted.get(f));
                    uncompleted.remove(f);
                    f--;
                }
            }
            /*##############
            Simulate penalties for the matches still level
             */

            for (int f = 0; f < uncompleted.size(); f++) {
                // Each round, home scores with chance .77 and then away with chance .77. a counts
                // rounds from 1. The shoot-out ends after round 3 on a lead of 3 or more. In round
                // 4 it ends on a home lead of 3 or more after the home kick, or a lead of 2 or
                // more either way after both kicks. In round 5 it ends on a home lead of 2 or more
                // after the home kick. From round 5 on, any difference after both kicks ends it.
                // For example, 3–0 after round 3 ends it. A level shoot-out keeps going until the
                // scores differ.
                boolean result = false;
                int a = 1;
                while (result == false) {

                    if (Math.random() < .77) {
                        uncompleted.get(f).setPenaltiesHome(uncompleted.get(f).getPenaltiesHome() + 1);
                    }
                    if (a == 4 && (uncompleted.get(f).getPenaltiesHome() - uncompleted.get(f).getPenaltiesAway() > 2)) {
                        result = true;
                    }
                    // Setting result does not skip the away kick below; the loop only stops once
                    // this round finishes.
                    if (a == 5 && (uncompleted.get(f).getPenaltiesHome() - uncompleted.get(f).getPenaltiesAway() > 1)) {
                        result = true;
                    }

                    if (Math.random() < .77) {
                        uncompleted.get(f).setPenaltiesAway(uncompleted.get(f).getPenaltiesAway() + 1);
                    }

                    if (a == 3 && (uncompleted.get(f).getPenaltiesHome() - uncompleted.get(f).getPenaltiesAway() > 2)) {
                        result = true;
                    }
                    if (a == 3 && (uncompleted.get(f).getPenaltiesAway() - uncompleted.get(f).getPenaltiesHome() > 2)) {
                        result = true;
                    }
                    if (a == 4 && (uncompleted.get(f).getPenaltiesHome() - uncompleted.get(f).getPenaltiesAway() > 1)) {
                        result = true;
                    }
                    if (a == 4 && (uncompleted.get(f).getPenaltiesAway() - uncompleted.get(f).getPenaltiesHome() > 1)) {
                        result = true;
                    }
                    if (a >= 5 && (uncompleted.get(f).getPenaltiesAway() - uncompleted.get(f).getPenaltiesHome()) != 0) {
                        result = true;
                    }
                    a++;


                }
            }
            // The matches left here were decided on penalties, so every simulated match ends up in
            // completed.
            completed.addAll(uncompleted);
        }

        fd.close();
        // Read home team and away team to distribute addedPoints
        TeamDatabase pd = new TeamDatabase(this);
        ArrayList<Team> tea = new ArrayList<Team>();
        // getAllTeams, unlike getTeams, is not limited to the cup entrants, so every team is
        // checked against the results.
        tea = pd.getAllTeams();

        for (int f = 0; f < completed.size(); f++) {
            for (int g = 0; g < tea.size(); g++) {
                if (completed.get(f).getId_home() == tea.get(g).getId() ||
                        completed.get(f).getId_away() == tea.get(g).getId()) {
                    tea.get(g).setPoints(tea.get(g).getPoints() + (completed.get(f).getWeek() * 10));
                    tea.get(g).setPoints(completed.get(f).getWeek() * 10);
                    // Season points grow by round * 10; a round-3 match adds 30 to both of its
                    // teams.
                    tea.get(g).setBilheteiraYear(tea.get(g).getBilheteiraYear() + (completed.get(f).getWeek() * 10));
                    // The winner stays in the cup
                    if (completed.get(f).getHome_goals() > completed.get(f).getAway_goals()) {
                        if (completed.get(f).getId_home() == tea.get(g).getId()) {
                            tea.get(g).setCup(true);
                        } else {
                            tea.get(g).setCup(false);
                        }
                    } else if (completed.get(f).getHome_goals() < completed.get(f).getAway_goals()) {
                        if (completed.get(f).getId_away() == tea.get(g).getId()) {
                            tea.get(g).setCup(true);
                        } else {
                            tea.get(g).setCup(false);
                        }
                    }
                    // If level aggregate, who won on pens...
                    else if (completed.get(f).getPenaltiesHome() > completed.get(f).getPenaltiesAway()) {
                        if (completed.get(f).getId_home() == tea.get(g).getId()) {
                            tea.get(g).setCup(true);
                        } else {
                            tea.get(g).setCup(false);
                        }
                    } else {
                        if (completed.get(f).getId_away() == tea.get(g).getId()) {
                            tea.get(g).setCup(true);
                        } else {
                            tea.get(g).setCup(false);
                        }
                    }

                }
            }
        }
        pd.close();

        /*####### CHECK THAT THERE ARE 64 TEAMS IN TEAM ARRAY WHOSE isInCup() VALUE IS TRUE*/
        int inCupCount = 0;
        for (int x = 0; x < tea.size(); x++) {
            if (tea.get(x).isCup()) {
                inCupCount += 1;
            }
        }
        // Any count other than 64 prints the count and empties this local list.
        if (inCupCount != 64) {
            System.out.println("-------------ISCUP " + inCupCount);
            tea.clear();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teste_advance_to_end);

        // Runs the whole build-and-play cycle 5000 times and prints the counter every 20th pass.
        // After the first pass builds fixtures, later passes reuse them.
        for (int fox = 0; fox < 5000; fox++) {
            if (fox % 20 == 0)
                System.out.println(fox);

            createCupFixtures();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        InfoDatabaseHelper sdb = new InfoDatabaseHelper(this);
        // Read here rather than in onCreate; createCupFixtures passes this field to every SeasonStanding
        // it builds.
        season = sdb.getSeason();
        sdb.close();

    }


}
