/*
 * Runs cup rounds in bulk: onCreate reads the season and then calls createCupFixtures 5000 times.
 * Each call seeds six cup fixtures from twelve shuffled teams rated above 58 when the fixture
 * table is empty, then hands off to playCupRound. playCupRound turns eligible cup fixtures into
 * CupLogic matches and plays 93 minute steps. Matches still level get 31 more steps, and any still
 * level after that are settled with a penalty loop. Points and cup status are then applied to a
 * team list read from PlayerDatabase, and a count of teams in the cup other than 64 is printed.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Collections;

public class Teste_cup extends AppCompatActivity {

    /**
     * Set from SeasonDatabase in onCreate, before fixtures are built, and again in onResume.
     */
    private int season;

    /**
     * Needs at least twelve teams rated above 58: with fewer, the get calls below throw
     * IndexOutOfBoundsException, and teams after the twelfth in shuffled order get no fixture.
     * Creation happens only when getFixtureCount returns 0, so once fixtures are stored, later
     * calls go straight to playCupRound. Teams are read even when creation is skipped.
     */
    private void createCupFixtures() {
        FixtureDatabase fd = new FixtureDatabase(this);
        ArrayList<Team> cupTeams = new ArrayList<Team>();
        ArrayList<Fixture> fixtures = new ArrayList<Fixture>();
        PlayerDatabase pd = new PlayerDatabase(this);
        ArrayList<Team> teams = pd.getTeams();
        pd.close();
        if (fd.getFixtureCount() == 0) {
            // Pick the teams rated above 58
            for (int i = 0; i < teams.size(); i++) {
                // Strictly greater, so a team rated exactly 58 is left out.
                if (teams.get(i).getRating() > 58) {
                    cupTeams.add(teams.get(i));
                }
            }
            // Make sure teams are random
            Collections.shuffle(cupTeams);
            // Assign fixtures
            Fixture f1 = new Fixture(cupTeams.get(0).getId(),
                    cupTeams.get(1).getId(), season, 99, 2);
            // Pairs consecutive shuffled entries, 0 with 1 through 10 with 11; every fixture gets
            // the current season and the same trailing values 99 and 2.
            Fixture f2 = new Fixture(cupTeams.get(2).getId(),
                    cupTeams.get(3).getId(), season, 99, 2);
            Fixture f3 = new Fixture(cupTeams.get(4).getId(),
                    cupTeams.get(5).getId(), season, 99, 2);
            Fixture f4 = new Fixture(cupTeams.get(6).getId(),
                    cupTeams.get(7).getId(), season, 99, 2);
            Fixture f5 = new Fixture(cupTeams.get(8).getId(),
                    cupTeams.get(9).getId(), season, 99, 2);
            Fixture f6 = new Fixture(cupTeams.get(10).getId(),
                    cupTeams.get(11).getId(), season, 99, 2);
            fixtures.add(f1);
            fixtures.add(f2);
            fixtures.add(f3);
            fixtures.add(f4);
            fixtures.add(f5);
            fixtures.add(f6);
            // Delete all fixtures in database
            fd.deleteFixtures();
            // Save fixtures just created into database
            fd.addFixtures(fixtures);
        }
        // Closed before playCupRound, which opens its own FixtureDatabase.
        fd.close();
        playCupRound();
    }

    /**
     * Matches live in two lists: uncompleted holds those not yet decided, and each stage moves
     * decided ones into completed. If six or more fetched fixtures are active, nothing is played,
     * completed stays empty, and only the in-cup count at the end runs.
     */
    private void playCupRound() {
        ArrayList<CupLogic> completed = new ArrayList<CupLogic>(),
                uncompleted = new ArrayList<CupLogic>();
        FixtureDatabase fd = new FixtureDatabase(this);
        ArrayList<Fixture> fixtures = new ArrayList<Fixture>();
        // Retrieve cup fixtures for this round
        fixtures = fd.getFixtures(2);
        int completedFixtures = 0;
        // Determine how many cup fixtures are due to be played in this round
        for (int f = 0; f < fixtures.size(); f++) {
            if (fixtures.get(f).isActive()) {
                completedFixtures++;
            }
        }
        // The count is of active fixtures; with six or more the whole simulation block is skipped.
        if (completedFixtures < 6) {
            // Convert fixtures to CupLogic class
            for (int f = 0; f < fixtures.size(); f++) {
                // Only inactive fixtures whose played and won values are both other than 99 become
                // CupLogic matches, each built with 0, 2 and 99 plus this activity.
                if (fixtures.get(f).isActive() == false) {
                    if (fixtures.get(f).getPlayed() != 99 && fixtures.get(f).getWon() != 99) {
                        uncompleted.add(new CupLogic(0,
                                fixtures.get(f).getPlayed(),
                                fixtures.get(f).getWon(),
                                fixtures.get(f).getLost(), 2, 99, this));
                    }

                }
            }

            for (int f = 0; f < uncompleted.size(); f++) {
                // The minute only advances when the match state reaches 3
                int minute = 0;
                // Steps until minute reaches 93, so normal time is 93 increments from 0. Each step
                // can play midfield, a minute of play, and then exactly one of the hit,
                // no-incident or incident branches.
                while (minute < 93) {


                    /**-----------------------------------------
                     * PLAY MAIN TIME
                     -----------------------------------------**/

                    // Advance the minute and reset the state
                    if (uncompleted.get(f).getState() >= 3) {
                        minute += 1;
                        uncompleted.get(f).setState(0);
                    }
                    // Reset positions at minute 45
                    if (minute == 45 && uncompleted.get(f).getState() == 0) {
                        uncompleted.get(f).setLive(false);
                        uncompleted.get(f).setScorerPosition(13);
                        uncompleted.get(f).setDefenderPosition(13);
                        uncompleted.get(f).setMarkerPosition(13);
                    }

                    // Midfield play is skipped while a restart is pending; if it leaves an attack
                    // on, possession switches.
                    if (uncompleted.get(f).isRestart() == false) {
                        uncompleted.get(f).playMidfield();

                        if (uncompleted.get(f).isAttackOn()) {
                            uncompleted.get(f).switchPossession();
                        }

                    }

                    // Starts at 0, so when an attack is already on, playMinute is skipped and the
                    // hit branch still runs. Only a result below 0 from playMinute leads to the
                    // incident branches.
                    int hit = 0;
                    // Did an attack happen this turn
                    if (uncompleted.get(f).isAttackOn() == false) {
                        hit = uncompleted.get(f).playMinute(minute,
                                uncompleted.get(f).getHomeGoals(),
                                uncompleted.get(f).getAwayGoals());
                    }

                    // A restart left pending by playMinute is consumed here: the flag is cleared
                    // and possession switches, so the next step plays midfield again.
                    if (uncompleted.get(f).isRestart()) {
                        uncompleted.get(f).setRestart(false);
                        uncompleted.get(f).switchPossession();
                    }

                    /** ************************************************************
                     IF HIT
                     ********************************************************************/
                    if (hit > -1) {
                        // If a hit (home/away... specified) set attackingTeam
                        int teamType = uncompleted.get(f).pickAttackingPosition();
                        // Assign who the goal scorer might be in case there is one
                        uncompleted.get(f).setScorerPosition(teamType);

                        // Is the defender in the same position group as the attacker
                        int posExclusion = uncompleted.get(f).getDefendingPosition();
                        boolean potential = false;
                        // True when the defending position equals the attacking one or both are in
                        // the same group 2-4, 12-14 or 22-24; e.g. 13 against 12 counts as on
                        // target, and 13 against 23 as off target.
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
                        if (uncompleted.get(f).isAttackOn()) {
                            if (uncompleted.get(f).isAwayAttacking() == false) {
                                if (potential) {
                                    uncompleted.get(f).setHomeAttacks(uncompleted.get(f).getHomeAttacks() + 1);
                                    uncompleted.get(f).setHomeShotsOnTarget(uncompleted.get(f).getHomeShotsOnTarget() + 1);
                                } else {
                                    uncompleted.get(f).setHomeAttacks(uncompleted.get(f).getHomeAttacks() + 1);
                                    uncompleted.get(f).setHomeShotsOffTarget(uncompleted.get(f).getHomeShotsOffTarget() + 1);
                                }
                            } else if (potential) {
                                uncompleted.get(f).setAwayAttacks(uncompleted.get(f).getAwayAttacks() + 1);
                                uncompleted.get(f).setAwayShotsOnTarget(uncompleted.get(f).getAwayShotsOnTarget() + 1);
                            } else {
                                uncompleted.get(f).setAwayAttacks(uncompleted.get(f).getAwayAttacks() + 1);
                                uncompleted.get(f).setAwayShotsOffTarget(uncompleted.get(f).getAwayShotsOffTarget() + 1);
                            }
                        }

                    } else if (uncompleted.get(f).hasIncident() == false) {
                        uncompleted.get(f).clearIncident();
                    } else {
                        /** ************************************************************
                         MINOR COMPLICATION
                         ********************************************************************/
                        double numberYouMightHave = Math.random();
                        int attacker = uncompleted.get(f).getIncidentPosition();
                        // Red Card?
                        if (numberYouMightHave < .0153
                                && (attacker == 23 || attacker == 24
                                || attacker == 22 || attacker == 2
                                || attacker == 4 || attacker == 3)) {
                            uncompleted.get(f).setRedCard(true);
                            // With a sub available, the attacking side's booked player is
                            // substituted with 0 as the replacement at this minute and the sub is
                            // cleared; otherwise only the incident is cleared.
                            if (uncompleted.get(f).hasSubForRedCard()) {
                                if (uncompleted.get(f).isAwayAttacking()) {
                                    uncompleted.get(f).substitute(uncompleted.get(f).getAwayBookedPlayer(),
                                            0, minute);
                                } else {
                                    uncompleted.get(f).substitute(uncompleted.get(f).getHomeBookedPlayer(),
                                            0, minute);
                                }
                                // Unassign sub
                                uncompleted.get(f).clearSub();
                            } else {
                                uncompleted.get(f).clearIncident();
                            }
                        } else if (
                            // Yellow Card?
                                numberYouMightHave < .0850
                                        && (attacker == 17 || attacker == 18 || attacker == 19
                                        || attacker == 21 || attacker == 25 || attacker == 16
                                        || attacker == 20 || attacker == 7 || attacker == 8
                                        || attacker == 9 || attacker == 6 || attacker == 10)) {
                            // Reached whenever the red test fails, including a draw below .0153
                            // with a position outside the red group.
                            uncompleted.get(f).setYellowCard(true);
                            if (uncompleted.get(f).hasSubForYellowCard()) {
                                if (uncompleted.get(f).isAwayAttacking()) {
                                    uncompleted.get(f).substitute(uncompleted.get(f).getAwayBookedPlayer(),
                                            0, minute);
                                } else {
                                    uncompleted.get(f).substitute(uncompleted.get(f).getHomeBookedPlayer(),
                                            0, minute);
                                }
                                // Unassign sub
                                uncompleted.get(f).clearSub();
                            } else {
                                uncompleted.get(f).clearIncident();
                            }
                        } else {
                            /** ************************************************************
                             MINOR INJURY TO CHECK
                             ********************************************************************/

                            int injuredAttacker = uncompleted.get(f).pickInjuredPlayer();

                            // Was a player injured?
                            if (injuredAttacker < 1) {
                                uncompleted.get(f).clearIncident();
                            } else {
                                // Is a sub available to replace him?
                                if (uncompleted.get(f).isOutOfSubs() == false) {

                                    uncompleted.get(f).substitute(
                                            injuredAttacker,
                                            uncompleted.get(f).getSubPlayer(), minute);
                                    // Unassign sub
                                    uncompleted.get(f).clearSub();

                                } else {
                                    uncompleted.get(f).playOnInjured();
                                }
                            }
                        }

                    }

                    /** ********************************************************
                     * HALF TIME
                     ***********************************************************/
                    // Play half time
                    if (uncompleted.get(f).getState() == 1 &&
                            (minute != 0 && minute != 90)) {
                        uncompleted.get(f).playHalfTime();
                        uncompleted.get(f).setHalfTimeMinute(minute);
                    }
                }
            }

            /*###############
            Move matches that are not level after 90 minutes to the completed list.
             */

            for (int f = 0; f < uncompleted.size(); f++) {
                if (uncompleted.get(f).getAwayGoals() != uncompleted.get(f).getHomeGoals()) {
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
                // Extra time runs from 91 until minute reaches 122, which is 31 increments, using
                // the same per-step logic as normal time.
                while (minute < 122) {

                    /**-----------------------------------------
                     * PLAY MAIN TIME
                     -----------------------------------------**/

                    // Advance the minute and reset the state
                    if (uncompleted.get(f).getState() >= 3) {
                        minute += 1;
                        uncompleted.get(f).setState(0);
                    }
                    // Reset positions at minute 45
                    if (minute == 45 && uncompleted.get(f).getState() == 0) {
                        uncompleted.get(f).setLive(false);
                        uncompleted.get(f).setScorerPosition(13);
                        uncompleted.get(f).setDefenderPosition(13);
                        uncompleted.get(f).setMarkerPosition(13);
                    }

                    if (uncompleted.get(f).isRestart() == false) {
                        uncompleted.get(f).playMidfield();

                        if (uncompleted.get(f).isAttackOn()) {
                            uncompleted.get(f).switchPossession();
                        }

                    }

                    // As in normal time, hit stays 0 when an attack is already on, and 0 counts as
                    // a hit.
                    int hit = 0;
                    // Did an attack happen this turn
                    if (uncompleted.get(f).isAttackOn() == false) {
                        hit = uncompleted.get(f).playMinute(minute,
                                uncompleted.get(f).getHomeGoals(),
                                uncompleted.get(f).getAwayGoals());
                    }

                    if (uncompleted.get(f).isRestart()) {
                        uncompleted.get(f).setRestart(false);
                        uncompleted.get(f).switchPossession();
                    }

                    /** ************************************************************
                     IF HIT
                     ********************************************************************/
                    if (hit > -1) {
                        // If a hit (home/away... specified) set attackingTeam
                        int teamType = uncompleted.get(f).pickAttackingPosition();
                        // Assign who the goal scorer might be in case there is one
                        uncompleted.get(f).setScorerPosition(teamType);

                        // Is the defender in the same position group as the attacker
                        int posExclusion = uncompleted.get(f).getDefendingPosition();
                        boolean potential = false;
                        // The same position-group test as in normal time decides on or off target.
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
                        if (uncompleted.get(f).isAttackOn()) {
                            if (uncompleted.get(f).isAwayAttacking() == false) {
                                if (potential) {
                                    uncompleted.get(f).setHomeAttacks(uncompleted.get(f).getHomeAttacks() + 1);
                                    uncompleted.get(f).setHomeShotsOnTarget(uncompleted.get(f).getHomeShotsOnTarget() + 1);
                                } else {
                                    uncompleted.get(f).setHomeAttacks(uncompleted.get(f).getHomeAttacks() + 1);
                                    uncompleted.get(f).setHomeShotsOffTarget(uncompleted.get(f).getHomeShotsOffTarget() + 1);
                                }
                            } else if (potential) {
                                uncompleted.get(f).setAwayAttacks(uncompleted.get(f).getAwayAttacks() + 1);
                                uncompleted.get(f).setAwayShotsOnTarget(uncompleted.get(f).getAwayShotsOnTarget() + 1);
                            } else {
                                uncompleted.get(f).setAwayAttacks(uncompleted.get(f).getAwayAttacks() + 1);
                                uncompleted.get(f).setAwayShotsOffTarget(uncompleted.get(f).getAwayShotsOffTarget() + 1);
                            }
                        }

                    } else if (uncompleted.get(f).hasIncident() == false) {
                        uncompleted.get(f).clearIncident();
                    } else {
                        /** ************************************************************
                         MINOR COMPLICATION
                         ********************************************************************/
                        double numberYouMightHave = Math.random();
                        // Same thresholds as in normal time: below .0153 with position 2-4 or
                        // 22-24 gives a red, and below .0850 with a listed position gives a
                        // yellow.
                        int attacker = uncompleted.get(f).getIncidentPosition();
                        // Red Card?
                        if (numberYouMightHave < .0153
                                && (attacker == 23 || attacker == 24
                                || attacker == 22 || attacker == 2
                                || attacker == 4 || attacker == 3)) {
                            uncompleted.get(f).setRedCard(true);
                            if (uncompleted.get(f).hasSubForRedCard()) {
                                if (uncompleted.get(f).isAwayAttacking()) {
                                    uncompleted.get(f).substitute(uncompleted.get(f).getAwayBookedPlayer(),
                                            0, minute);
                                } else {
                                    uncompleted.get(f).substitute(uncompleted.get(f).getHomeBookedPlayer(),
                                            0, minute);
                                }
                                // Unassign sub
                                uncompleted.get(f).clearSub();
                            } else {
                                uncompleted.get(f).clearIncident();
                            }
                        } else if (
                            // Yellow Card?
                                numberYouMightHave < .0850
                                        && (attacker == 17 || attacker == 18 || attacker == 19
                                        || attacker == 21 || attacker == 25 || attacker == 16
                                        || attacker == 20 || attacker == 7 || attacker == 8
                                        || attacker == 9 || attacker == 6 || attacker == 10)) {
                            uncompleted.get(f).setYellowCard(true);
                            if (uncompleted.get(f).hasSubForYellowCard()) {
                                if (uncompleted.get(f).isAwayAttacking()) {
                                    uncompleted.get(f).substitute(uncompleted.get(f).getAwayBookedPlayer(),
                                            0, minute);
                                } else {
                                    uncompleted.get(f).substitute(uncompleted.get(f).getHomeBookedPlayer(),
                                            0, minute);
                                }
                                // Unassign sub
                                uncompleted.get(f).clearSub();
                            } else {
                                uncompleted.get(f).clearIncident();
                            }
                        } else {
                            /** ************************************************************
                             MINOR INJURY TO CHECK
                             ********************************************************************/

                            int injuredAttacker = uncompleted.get(f).pickInjuredPlayer();

                            // Was a player injured?
                            if (injuredAttacker < 1) {
                                uncompleted.get(f).clearIncident();
                            } else {
                                // Is a sub available to replace him?
                                if (uncompleted.get(f).isOutOfSubs() == false) {

                                    uncompleted.get(f).substitute(
                                            injuredAttacker,
                                            uncompleted.get(f).getSubPlayer(), minute);
                                    // Unassign sub
                                    uncompleted.get(f).clearSub();

                                } else {
                                    uncompleted.get(f).playOnInjured();
                                }
                            }
                        }

                    }

                    /** ********************************************************
                     * HALF TIME
                     ***********************************************************/
                    // Play half time
                    if (uncompleted.get(f).getState() == 1 &&
                            (minute != 0 && minute != 90)) {
                        uncompleted.get(f).playHalfTime();
                        uncompleted.get(f).setHalfTimeMinute(minute);
                    }
                }
            }
            /*################
            Move matches that are not level after extra time to the completed list.
             */

            for (int f = 0; f < uncompleted.size(); f++) {
                if (uncompleted.get(f).getAwayGoals() != uncompleted.get(f).getHomeGoals()) {
                    completed.add(uncompleted.get(f));
                    uncompleted.remove(f);
                    f--;
                }
            }
            /*##############
            Simulate penalties for the matches still level
             */

            for (int f = 0; f < uncompleted.size(); f++) {
                // a counts rounds from 1. Each round takes a home kick and then an away kick, and
                // each scores with probability .77.
                boolean result = false;
                int a = 1;
                while (result == false) {

                    if (Math.random() < .77) {
                        uncompleted.get(f).setHomePenalties(uncompleted.get(f).getHomePenalties() + 1);
                    }
                    // Checked after the home kick: a home lead above 2 in round 4, or above 1 in
                    // round 5, ends the shootout. Setting result does not stop the round, so the
                    // away kick and later checks still run; result is never set back to false, so
                    // the loop ends after this round.
                    if (a == 4 && (uncompleted.get(f).getHomePenalties() - uncompleted.get(f).getAwayPenalties() > 2)) {
                        result = true;
                    }
                    if (a == 5 && (uncompleted.get(f).getHomePenalties() - uncompleted.get(f).getAwayPenalties() > 1)) {
                        result = true;
                    }

                    if (Math.random() < .77) {
                        uncompleted.get(f).setAwayPenalties(uncompleted.get(f).getAwayPenalties() + 1);
                    }

                    // After the away kick, a lead above 2 for either side in round 3, or above 1
                    // in round 4, ends it; e.g. 3-0 after round 3.
                    if (a == 3 && (uncompleted.get(f).getHomePenalties() - uncompleted.get(f).getAwayPenalties() > 2)) {
                        result = true;
                    }
                    if (a == 3 && (uncompleted.get(f).getAwayPenalties() - uncompleted.get(f).getHomePenalties() > 2)) {
                        result = true;
                    }
                    if (a == 4 && (uncompleted.get(f).getHomePenalties() - uncompleted.get(f).getAwayPenalties() > 1)) {
                        result = true;
                    }
                    if (a == 4 && (uncompleted.get(f).getAwayPenalties() - uncompleted.get(f).getHomePenalties() > 1)) {
                        result = true;
                    }
                    // From round 5 on, any difference after both kicks ends it: 4-3 after round 5
                    // stops, and 4-4 goes to round 6. Every exit leaves the two penalty counts
                    // unequal, which the winner test below relies on.
                    if (a >= 5 && (uncompleted.get(f).getAwayPenalties() - uncompleted.get(f).getHomePenalties()) != 0) {
                        result = true;
                    }
                    a++;


                }
            }
            // Everything left has now been settled on penalties.
            completed.addAll(uncompleted);
        }

        fd.close();
        // Read home team and away team to distribute addedPoints
        PlayerDatabase pd = new PlayerDatabase(this);
        ArrayList<Team> tea = new ArrayList<Team>();
        // All teams are loaded, and each completed match updates every team whose id equals its
        // home or away id.
        tea = pd.getAllTeams();

        for (int f = 0; f < completed.size(); f++) {
            for (int g = 0; g < tea.size(); g++) {
                if (completed.get(f).getHomeTeamId() == tea.get(g).getId() ||
                        completed.get(f).getAwayTeamId() == tea.get(g).getId()) {
                    // Both sides of a completed match receive getRound() * 10 in points and season
                    // points; e.g. a round of 2 adds 20 to each.
                    tea.get(g).setPoints(tea.get(g).getPoints() + (completed.get(f).getRound() * 10));

                    tea.get(g).setSeasonPoints(tea.get(g).getSeasonPoints() + (completed.get(f).getRound() * 10));
                    // The winner stays in the cup
                    if (completed.get(f).getHomeGoals() > completed.get(f).getAwayGoals()) {
                        if (completed.get(f).getHomeTeamId() == tea.get(g).getId()) {
                            tea.get(g).setInCup(true);
                        } else {
                            tea.get(g).setInCup(false);
                        }
                    } else if (completed.get(f).getHomeGoals() < completed.get(f).getAwayGoals()) {
                        if (completed.get(f).getAwayTeamId() == tea.get(g).getId()) {
                            tea.get(g).setInCup(true);
                        } else {
                            tea.get(g).setInCup(false);
                        }
                    }
                    // If level aggregate, who won on pens...
                    else if (completed.get(f).getHomePenalties() > completed.get(f).getAwayPenalties()) {
                        if (completed.get(f).getHomeTeamId() == tea.get(g).getId()) {
                            tea.get(g).setInCup(true);
                        } else {
                            tea.get(g).setInCup(false);
                        }
                    } else {
                        if (completed.get(f).getAwayTeamId() == tea.get(g).getId()) {
                            tea.get(g).setInCup(true);
                        } else {
                            tea.get(g).setInCup(false);
                        }
                    }

                }
            }
        }
        pd.close();

        /*####### CHECK THAT THERE ARE 64 TEAMS IN TEAM ARRAY WHOSE isInCup() VALUE IS TRUE*/
        int inCupCount = 0;
        // Counts teams still in the cup; any total other than 64 is printed and this local list is
        // emptied.
        for (int x = 0; x < tea.size(); x++) {
            if (tea.get(x).isInCup()) {
                inCupCount += 1;
            }
        }
        if (inCupCount != 64) {
            System.out.println("-------------ISCUP " + inCupCount);
            tea.clear();
        }

    }

    /**
     * The season must be read before the loop because createCupFixtures passes it to each new
     * Fixture. All 5000 calls run inside onCreate on the main thread, printing a counter every 20
     * calls (0, 20, … 4980).
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teste_advance_to_end);
        SeasonDatabase sdb = new SeasonDatabase(this);
        season = sdb.getSeason();
        sdb.close();

        for (int fox = 0; fox < 5000; fox++) {
            if (fox % 20 == 0)
                System.out.println(fox);

            createCupFixtures();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        SeasonDatabase sdb = new SeasonDatabase(this);
        // Also read in onCreate; createCupFixtures passes this field to every Fixture it builds.
        season = sdb.getSeason();
        sdb.close();

    }


}
