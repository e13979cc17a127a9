/*
 * Runs 26 rounds of a season in one go when the activity is created, doing every step in memory
 * and through the database helpers, with no input from the user. For each round, onCreate loads
 * that week's rows into fixtures, and simulateMatches turns each row into a MatchState in teams
 * and plays it minute by minute. updateStatistics then writes the results to results, player,
 * history, stadium, manager and team tables and re-ranks the table. maybeGenerateFixtures adds new
 * pairings from getCupTeams when FixtureDatabase holds too few rows for the round, and on rounds
 * 2, 4, 8, 12, 16, 20 and 26 applyRoundResults plays those pairings, with extra time and a
 * shoot-out for draws, and applies their results. The fields carry state between these steps:
 * round and seasonId tag and select rows, fixtures feeds simulateMatches, and teams feeds
 * updateStatistics, so the order inside each round matters.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class Teste_advanceToEnd extends AppCompatActivity {
    /**
     * Rebuilt by simulateMatches every round, holding one MatchState per row of fixtures in the
     * same order. updateStatistics reads scores, scorers, starters and card and goal id lists from
     * it, and passes the whole list to updateResultScores and saveLineupMorale. applyRoundResults
     * declares a local Team list with this same name, so code inside that method never touches
     * this field.
     */
    private ArrayList<MatchState> teams = new ArrayList<>();
    /**
     * Replaced in onCreate by getResultsForWeek(round) at the start of each round. simulateMatches
     * reads the home id, away id, getDivision and getWeek of every row. updateStatistics marks the
     * rows played only in memory and uses getDivision of the first row as its first history key.
     */
    private ArrayList<SeasonStanding> fixtures = new ArrayList<>();
    /**
     * Incremented at the top of each onCreate pass, so it holds 1 to 26 while the helpers run. It
     * selects the fixture threshold bracket, the stage value given to new rows, the rows
     * applyRoundResults plays, and the per-goal income multiplier for those rows.
     */
    int round = 0;
    /**
     * Read from InfoDatabaseHelper before the first round and refreshed at the end of each round,
     * after that round's fixture generation has already used the current value.
     */
    int seasonId = 0;

    /**
     * Decides from the total stored row count whether this round needs new pairings. Each bracket
     * of rounds has a minimum total, and below it generateFixtures runs. Example: at round 3 with
     * 6 stored rows, 6 < 38 holds, so rows are generated; at round 3 with 38 rows nothing happens.
     * Rounds above 26 match no bracket, so they never generate.
     */
    private void maybeGenerateFixtures(){
        FixtureDatabase fixtureDatabase = new FixtureDatabase(this);
        int fixtureCount = fixtureDatabase.countFixtures();
        // Closed before generateFixtures, which opens its own FixtureDatabase for its count check
        // and its save.
        fixtureDatabase.close();
        boolean shouldGenerate = false;

        // The thresholds are 6, 38, 54, 62, 66, 68 and 69 for the brackets that end at rounds 2,
        // 4, 8, 12, 16, 20 and 26. Each is the one before it plus 32, 16, 8, 4, 2 and 1. A bracket
        // spans several rounds, so the check repeats on each of them until the stored count
        // reaches its threshold.
        if((round<=2 && fixtureCount<2*3) ||
                (round>2 && round<=4 && fixtureCount<38) ||
                (round>4 && round<=8 && fixtureCount<3*18) ||
                (round>8 && round<=12 && fixtureCount<62) ||
                (round>12 && round<=16 && fixtureCount<66) ||
                (round>16 && round<=20 && fixtureCount<68) ||
                (round>20 && round<=26 && fixtureCount<69)){
            shouldGenerate = true;
        }
        if(shouldGenerate) {
            generateFixtures();
        }
    }
    /**
     * Builds and saves new pairings from getCupTeams. Round 1 pairs six teams chosen from those
     * rated above 58, with 2 as the last SeasonStanding argument. Any later round pairs the whole
     * shuffled list and takes that last argument from a fixed round-to-stage table. Every row is
     * built from the two team ids, seasonId, the constant 99 and the stage.
     */
    private void generateFixtures() {
        FixtureDatabase fixtureDatabase = new FixtureDatabase(this);
        // This local Team list shadows the field of the same name. It only collects the rated
        // teams drawn on round 1.
        ArrayList<Team> fixtures = new ArrayList<>();
        ArrayList<SeasonStanding> fixturesActuais = new ArrayList<>();
        TeamDatabase teamDatabase2 = new TeamDatabase(this);
        ArrayList<Team> teamsNoCup = teamDatabase2.getCupTeams();
        teamDatabase2.close();

        if(round==1) {
            // Round 1 saves nothing when rows already exist, so running it again over a filled
            // table does not add a second set.
            if (fixtureDatabase.countFixtures() == 0) {

                for (int i = 0; i < teamsNoCup.size(); i++) {
                    // The test is strictly above 58, so a team rated exactly 58 is left out. At
                    // least 12 teams must pass, because the pairs below read indices 0 to 11; with
                    // fewer, get throws IndexOutOfBoundsException. Any team past the twelfth after
                    // the shuffle gets no row.
                    if (teamsNoCup.get(i).getRating() > 58) {
                        fixtures.add(teamsNoCup.get(i));
                    }
                }

                // Shuffling before taking the first twelve makes both the choice of teams and the
                // pairing random. The team at the even index of each pair is passed as the first
                // id.
                Collections.shuffle(fixtures);

                // Pairs are fixed by index: 0 with 1, 2 with 3, and so on up to 10 with 11. The 2
                // in the last argument equals the next round on which onCreate calls
                // applyRoundResults.
                SeasonStanding fixture1 = new SeasonStanding(
                        fixtures.get(0).getTeamId(),
                        fixtures.get(1).getTeamId(),
                        this.seasonId,
                        99,2
                );

                SeasonStanding fixture2 = new SeasonStanding(
                        fixtures.get(2).getTeamId(),
                        fixtures.get(3).getTeamId(),
                        this.seasonId,
                        99,2
                );
                SeasonStanding fixture3 = new SeasonStanding(
                        fixtures.get(4).getTeamId(),
                        fixtures.get(5).getTeamId(),
                        this.seasonId,
                        99,2
                );
                SeasonStanding fixture4 = new SeasonStanding(
                        fixtures.get(6).getTeamId(),
                        fixtures.get(7).getTeamId(),
                        this.seasonId,
                        99,2
                );
                SeasonStanding fixture5 = new SeasonStanding(
                        fixtures.get(8).getTeamId(),
                        fixtures.get(9).getTeamId(),
                        this.seasonId,
                        99,2
                );
                SeasonStanding fixture6 = new SeasonStanding(
                        fixtures.get(10).getTeamId(),
                        fixtures.get(11).getTeamId(),
                        this.seasonId,
                        99,2
                );

                // The six rows are saved as one batch. On an empty table this gives exactly the
                // count of 6 that maybeGenerateFixtures checks for rounds 1 and 2.
                fixturesActuais.add(fixture1);
                fixturesActuais.add(fixture2);
                fixturesActuais.add(fixture3);
                fixturesActuais.add(fixture4);
                fixturesActuais.add(fixture5);
                fixturesActuais.add(fixture6);
                fixtureDatabase.saveFixtures(fixturesActuais);
            }
        }
        else {
            // Maps the first round of each bracket to its last round: 3 to 4, 5 to 8, 9 to 12, 13
            // to 16, 17 to 20 and 21 to 26. Those targets are the rounds on which onCreate calls
            // applyRoundResults, which loads rows with getFixturesForRound(round). Any other
            // round, such as 2 or 4 when a count is still short, keeps stage 0.
            int stage = 0;
            if(round==3){
                stage=4;
            } else
            if(round==5){
                stage=8;
            } else
            if(round==9){
                stage=12;
            } else
            if(round==13){
                stage=16;
            }else
            if(round==17){
                stage=20;
            }else
            if(round==21){
                stage=26;
            }

            // Unlike round 1, no rating filter applies here, so every team that getCupTeams
            // returns is paired.
            Collections.shuffle(teamsNoCup);

            // Steps two at a time and reads i and i + 1, so the list must have an even size. With
            // an odd size the last step reads past the end and throws IndexOutOfBoundsException.
            // Example: 32 teams give 16 rows, each with the same seasonId and stage.
            for(int i=0; i<teamsNoCup.size(); i+=2){
                SeasonStanding fixture = new SeasonStanding(
                        teamsNoCup.get(i).getTeamId(),
                        teamsNoCup.get(i+1).getTeamId(),
                        this.seasonId,99,stage
                );
                fixturesActuais.add(fixture);
            }
            fixtureDatabase.saveFixtures(fixturesActuais);
        }
        // Closed after either branch, including the round-1 case where rows already existed and
        // nothing was saved.
        fixtureDatabase.close();
    }

    /**
     * Plays every row of fixtures in turn to the end, with no early exit. Results stay in the
     * MatchState objects held in teams, and updateStatistics stores them later. Each pass of the
     * inner loop is one step of a match. The minute advances only when MatchState reports phase 3
     * or more, so one minute takes as many passes as the phase needs.
     */
    private void simulateMatches() {
        // Cleared first so that the list holds only this round's matches, in the same order as
        // fixtures.
        teams.clear();
        for (int j = 0; j < fixtures.size(); j++) {
            // The fifth constructor argument is the constant 1 and the sixth is the row's week.
            // applyRoundResults passes round and 99 in those two places.
            MatchState state = new MatchState(0, fixtures.get(j).getId_home(), fixtures.get(j).getId_away(), fixtures.get(j).getDivision(), 1, fixtures.get(j).getWeek(), this);
            teams.add(state);
        }

        //Calling simulation for each game
        for (int i = 0; i < teams.size(); i++) {
            // There is no update clause, because minute changes only in the phase check below. The
            // test is made at the top, so the pass that raises minute from 91 to 92 still runs to
            // its end with minute 92 before the loop stops.
            for (int minute = 0; minute < 92; ) {

                // The phase is raised by MatchState calls later in the pass. Reaching 3 closes the
                // minute, and the reset to 0 starts the next one, so the loop depends on those
                // calls raising it over time.
                if (teams.get(i).getPhase() >= 3) {
                    minute++;
                    teams.get(i).setPhase(0);
                }

                // Runs on the pass that opens minute 45, where the phase has just been reset to 0,
                // and on any later pass at minute 45 whose phase is still 0. Setting the last,
                // next and pending event to 13 also means that a first event of type 12, 13 or 14
                // after this counts as a repeat below.
                if (minute == 45 && teams.get(i).getPhase() == 0) {
                    teams.get(i).setHalfTimeDone(false);
                    teams.get(i).setLastEvent(13);
                    teams.get(i).setNextEvent(13);
                    teams.get(i).setPendingEvent(13);
                }

                // tickClock runs only when the match is not paused. A paused pass skips it and is
                // unpaused further down, so a pause lasts a single pass.
                if (!teams.get(i).isPaused()) {
                    teams.get(i).tickClock();
                    if (teams.get(i).isInPlay()) {
                        teams.get(i).endPlay();
                    }
                }

                //Event roll
                int event = 0;
                // event starts at 0, which is above -1, so while the state is still in play no
                // roll is made and the event branch runs anyway. Only a rollEvent result of -1 or
                // less sends the pass to the idle or attack branches.
                if (!teams.get(i).isInPlay()) {
                    event = teams.get(i).rollEvent(minute, teams.get(i).getHomeGoals(), teams.get(i).getAwayGoals());
                }

                // A pause is cleared here, together with an endPlay call, only after the roll has
                // been decided for this pass.
                if (teams.get(i).isPaused()) {
                    teams.get(i).setPaused(false);
                    teams.get(i).endPlay();
                }

                // The type is stored as the last event right after previous is read. previous must
                // be taken first, or the repeat test would always compare the type with itself.
                if (event > -1) {
                    int type = teams.get(i).pickEventType();
                    int previous = teams.get(i).getLastEvent();
                    teams.get(i).setLastEvent(type);

                    // repeat is true when the type equals the previous one, or when both fall in
                    // the same group of {2, 3, 4}, {12, 13, 14} or {22, 23, 24}. Example: previous
                    // 3 and type 4 give true, while previous 13 and type 22 give false.
                    boolean repeat = false;
                    if (previous == type) {
                        repeat = true;
                    }

                    if ((type == 2 || type == 3 || type == 4) && (previous == 2 || previous == 3 || previous == 4)) {
                        repeat = true;
                    }
                    if ((type == 12 || type == 13 || type == 14) && (previous == 12 || previous == 13 || previous == 14)) {
                        repeat = true;
                    }
                    if ((type == 22 || type == 23 || type == 24) && (previous == 22 || previous == 23 || previous == 24)) {
                        repeat = true;
                    }

                    // Counters change only while the state is in play. When isHomeSide is false,
                    // home shots always rise and repeat decides whether home or away corners rise.
                    // When it is true, home fouls always rise and repeat picks home or away cards.
                    if (teams.get(i).isInPlay()) {
                        if (!teams.get(i).isHomeSide()) {
                            if (repeat) {
                                teams.get(i).setHomeShots(teams.get(i).getHomeShots() + 1);
                                teams.get(i).setHomeCorners(teams.get(i).getHomeCorners() + 1);
                            } else {
                                teams.get(i).setHomeShots(teams.get(i).getHomeShots() + 1);
                                teams.get(i).setAwayCorners(teams.get(i).getAwayCorners() + 1);
                            }
                        } else {
                            if (repeat) {
                                teams.get(i).setHomeFouls(teams.get(i).getHomeFouls() + 1);
                                teams.get(i).setHomeCards(teams.get(i).getHomeCards() + 1);
                            } else {
                                teams.get(i).setHomeFouls(teams.get(i).getHomeFouls() + 1);
                                teams.get(i).setAwayCards(teams.get(i).getAwayCards() + 1);
                            }
                        }
                    }
                } else if (!teams.get(i).isAttacking()) {

                    // A non-event pass with no attack only calls resolveIdle, with no substitution
                    // check.
                    teams.get(i).resolveIdle();
                } else {
                    // One uniform draw picks the outcome, and the two zone sets below share no
                    // value. A zone in the first set (2, 3, 4, 22, 23, 24) needs action below
                    // 0.0153, and a zone in the second set needs action below 0.085. Any other
                    // zone always goes to the final branch. Example: zone 3 with action 0.05 fails
                    // the first test and, not being in the second set, also falls to the final
                    // branch.
                    double action = Math.random();
                    int zone = teams.get(i).getZone();
                    if (action < 0.0153 && (zone == 23 || zone == 24 || zone == 22 || zone == 2 || zone == 4 || zone == 3)) {
                        // The flag is set before canShoot is asked, whatever its answer is.
                        teams.get(i).setShooting(true);
                        if (teams.get(i).canShoot()) {
                            if (teams.get(i).isHomeSide()) {
                                // The acting player is the best player of the side that isHomeSide
                                // names. The 0 fills the second argument, which the final branch
                                // fills with getFatigueBonus.
                                teams.get(i).resolveAction(teams.get(i).getBestHomePlayer(), 0, minute);
                            } else {
                                teams.get(i).resolveAction(teams.get(i).getBestAwayPlayer(), 0, minute);
                            }
                            // A shot that passes canShoot ends the pass here, without the
                            // substitution check that every other attack outcome runs.
                            teams.get(i).finishAction();
                        } else {

                            teams.get(i).resolveIdle();
                            // Substitutions are considered only from minute 34 to 89. Each side
                            // loops up to its squad count, which is read again on every step, and
                            // passes its own goal difference: at 2-1 the home call gets 1 and the
                            // away call gets -1. recordEffect(false) runs on every step, whether
                            // applySubstitution was called or not.
                            if (minute > 33 && minute < 90) {
                                //WHO WILL BE SUBSTITUTED?
                                for (int k = 0; k < teams.get(i).getHomeSquadCount(); k++) {
                                    if (teams.get(i).canAttackHome() && teams.get(i).getHomeSquadCount() > 0) {
                                        teams.get(i).applySubstitution(true, teams.get(i).getHomeGoals() - teams.get(i).getAwayGoals(), minute, this);
                                    }
                                    teams.get(i).recordEffect(false);
                                }
                                for (int k = 0; k < teams.get(i).getAwaySquadCount(); k++) {
                                    if (teams.get(i).canAttackAway() && teams.get(i).getAwaySquadCount() > 0) {
                                        teams.get(i).applySubstitution(false, teams.get(i).getAwayGoals() - teams.get(i).getHomeGoals(), minute, this);
                                    }
                                    teams.get(i).recordEffect(false);
                                }
                            }
                        }
                    } else if (action < 0.085 && (zone == 17 || zone == 18 || zone == 19 || zone == 21 || zone == 25 || zone == 16 || zone == 20 || zone == 7 || zone == 8 || zone == 9 || zone == 6 || zone == 10)) {
                        // As in the shot branch, the flag is set before canFoul decides the
                        // outcome.
                        teams.get(i).setFouling(true);

                        if (teams.get(i).canFoul()) {
                            if (teams.get(i).isHomeSide()) {
                                teams.get(i).resolveAction(teams.get(i).getBestHomePlayer(), 0, minute);
                            } else {
                                teams.get(i).resolveAction(teams.get(i).getBestAwayPlayer(), 0, minute);
                            }
                            teams.get(i).finishAction();
                            // After a foul, whether canFoul allowed it or not, the same
                            // substitution window check follows as in the other attack branches.
                            if (minute > 33 && minute < 90) {
                                for (int k = 0; k < teams.get(i).getHomeSquadCount(); k++) {
                                    if (teams.get(i).canAttackHome() && teams.get(i).getHomeSquadCount() > 0) {
                                        teams.get(i).applySubstitution(true, teams.get(i).getHomeGoals() - teams.get(i).getAwayGoals(), minute, this);
                                    }
                                    teams.get(i).recordEffect(false);
                                }
                                for (int k = 0; k < teams.get(i).getAwaySquadCount(); k++) {
                                    if (teams.get(i).canAttackAway() && teams.get(i).getAwaySquadCount() > 0) {
                                        teams.get(i).applySubstitution(false, teams.get(i).getAwayGoals() - teams.get(i).getHomeGoals(), minute, this);
                                    }
                                    teams.get(i).recordEffect(false);
                                }
                            }
                        } else {
                            teams.get(i).resolveIdle();

                            if (minute > 33 && minute < 90) {
                                for (int k = 0; k < teams.get(i).getHomeSquadCount(); k++) {
                                    if (teams.get(i).canAttackHome() && teams.get(i).getHomeSquadCount() > 0) {
                                        teams.get(i).applySubstitution(true, teams.get(i).getHomeGoals() - teams.get(i).getAwayGoals(), minute, this);
                                    }
                                    teams.get(i).recordEffect(false);
                                }
                                for (int k = 0; k < teams.get(i).getAwaySquadCount(); k++) {
                                    if (teams.get(i).canAttackAway() && teams.get(i).getAwaySquadCount() > 0) {
                                        teams.get(i).applySubstitution(false, teams.get(i).getAwayGoals() - teams.get(i).getHomeGoals(), minute, this);
                                    }
                                    teams.get(i).recordEffect(false);
                                }
                            }
                        }
                    } else {

                        // A value below 1 makes the pass idle. Otherwise the value is passed to
                        // resolveAction as its first argument, the place the shot and foul
                        // branches fill with getBestHomePlayer or getBestAwayPlayer.
                        int fatigue = teams.get(i).pickFatigueLevel();
                        if (fatigue < 1) {
                            teams.get(i).resolveIdle();

                            if (minute > 33 && minute < 90) {
                                for (int k = 0; k < teams.get(i).getHomeSquadCount(); k++) {
                                    if (teams.get(i).canAttackHome() && teams.get(i).getHomeSquadCount() > 0) {
                                        teams.get(i).applySubstitution(true, teams.get(i).getHomeGoals() - teams.get(i).getAwayGoals(), minute, this);
                                    }
                                    teams.get(i).recordEffect(false);
                                }
                                for (int k = 0; k < teams.get(i).getAwaySquadCount(); k++) {
                                    if (teams.get(i).canAttackAway() && teams.get(i).getAwaySquadCount() > 0) {
                                        teams.get(i).applySubstitution(false, teams.get(i).getAwayGoals() - teams.get(i).getHomeGoals(), minute, this);
                                    }
                                    teams.get(i).recordEffect(false);
                                }
                            }
                        } else {
                            // isFatigued chooses between acting, with getFatigueBonus as the
                            // second argument, and applyRecovery with no action. Both paths then
                            // run the substitution window check.
                            if (!teams.get(i).isFatigued()) {
                                teams.get(i).resolveAction(fatigue, teams.get(i).getFatigueBonus(), minute);
                                teams.get(i).finishAction();

                                if (minute > 33 && minute < 90) {
                                    for (int k = 0; k < teams.get(i).getHomeSquadCount(); k++) {
                                        if (teams.get(i).canAttackHome() && teams.get(i).getHomeSquadCount() > 0) {
                                            teams.get(i).applySubstitution(true, teams.get(i).getHomeGoals() - teams.get(i).getAwayGoals(), minute, this);
                                        }
                                        teams.get(i).recordEffect(false);
                                    }
                                    for (int k = 0; k < teams.get(i).getAwaySquadCount(); k++) {
                                        if (teams.get(i).canAttackAway() && teams.get(i).getAwaySquadCount() > 0) {
                                            teams.get(i).applySubstitution(false, teams.get(i).getAwayGoals() - teams.get(i).getHomeGoals(), minute, this);
                                        }
                                        teams.get(i).recordEffect(false);
                                    }
                                }
                            } else {
                                teams.get(i).applyRecovery();
                                if (minute > 33 && minute < 90) {
                                    for (int k = 0; k < teams.get(i).getHomeSquadCount(); k++) {
                                        if (teams.get(i).canAttackHome() && teams.get(i).getHomeSquadCount() > 0) {
                                            teams.get(i).applySubstitution(true, teams.get(i).getHomeGoals() - teams.get(i).getAwayGoals(), minute, this);
                                        }
                                        teams.get(i).recordEffect(false);
                                    }
                                    for (int k = 0; k < teams.get(i).getAwaySquadCount(); k++) {
                                        if (teams.get(i).canAttackAway() && teams.get(i).getAwaySquadCount() > 0) {
                                            teams.get(i).applySubstitution(false, teams.get(i).getAwayGoals() - teams.get(i).getHomeGoals(), minute, this);
                                        }
                                        teams.get(i).recordEffect(false);
                                    }
                                }
                            }
                        }
                    }
                }
                //Reseting game stats from last minute
                if (teams.get(i).getPhase() == 1 && minute != 0 && minute != 90) {
                    // Runs whenever a pass ends with phase 1, except at minutes 0 and 90. The
                    // per-minute stats are cleared and the minute is recorded, so with phase 1 on
                    // several passes of one minute this repeats.
                    teams.get(i).resetStats();
                    teams.get(i).recordMinute(minute);
                }

                if (minute % 3 == 0 && teams.get(i).getPhase() == 1 && minute != 0) {
                    // Morale decays on phase-1 passes at every third minute: 3, 6 and so on up to
                    // 90, which is not excluded here as it is in the reset above.
                    // applyRoundResults has no such step.
                    teams.get(i).decayMorale();

                }
            }
        }
    }

    /**
     * Plays the rows stored for this round and applies their results. Matches decided in normal
     * time move to prorrogation, draws get extra time, and the ones still level get a shoot-out on
     * the home and away counters, so that in the end every match sits in prorrogation. That list
     * replaces the stored rows and then drives the morale, season history, stadium, manager and
     * team money updates, with the income per goal taken from round.
     */
    private void applyRoundResults() {
        ArrayList<MatchState> state = new ArrayList<>();
        // Ends up holding every match that was played: first those decided in normal time, then
        // those decided in extra time, then the shoot-out ones.
        ArrayList<MatchState> prorrogation = new ArrayList<>();
        FixtureDatabase fixtureDatabase = new FixtureDatabase(this);
        // round is the same number that generateFixtures gave as stage; for example, round 4 asks
        // for the value given to rows drawn at round 3.
        ArrayList<SeasonStanding> instances = fixtureDatabase.getFixturesForRound(round);
        int performed = 0;
        // Counts only done rows, while every row of the round, done or not, is simulated
        // below.
        for (int j = 0; j < instances.size(); j++) {
            if (instances.get(j).isDone()) performed++;
        }
        boolean shouldGenerate = false;

        // Same bracket thresholds as maybeGenerateFixtures, but applied to done rows. For the
        // rounds this method runs in, the threshold is 6 at round 2, 38 at 4, 54 at 8, 62 at 12,
        // 66 at 16, 68 at 20 and 69 at 26. At or above it nothing is simulated and prorrogation
        // stays empty, so every later loop does nothing, but each database is still opened, read
        // and written back.
        if ((round <= 2 && performed < 2 * 3) ||
                (round > 2 && round <= 4 && performed < 38) ||
                (round > 4 && round <= 8 && performed < 3 * 18) ||
                (round > 8 && round <= 12 && performed < 62) ||
                (round > 12 && round <= 16 && performed < 66) ||
                (round > 16 && round <= 20 && performed < 68) ||
                (round > 20 && round <= 26 && performed < 69)) {
            shouldGenerate = true;
        }
        if (shouldGenerate) {

            for (int i = 0; i < instances.size(); i++) {
                // round and 99 fill the fifth and sixth constructor arguments here, where
                // simulateMatches passes 1 and the row's week.
                state.add(new MatchState(0, instances.get(i).getId_home(), instances.get(i).getId_away(), instances.get(i).getDivision(), round, 99, this));
            }

            for (int i = 0; i < state.size(); i++) {
                int minute = 0;
                // Normal time runs while minute is below 93, one minute more than simulateMatches,
                // so the last pass runs with minute 93. This loop has no substitution window and
                // no morale decay; every other step of a pass follows simulateMatches.
                while (minute < 93) {

                    if (state.get(i).getPhase() >= 3) {
                        minute = minute + 1;
                        state.get(i).setPhase(0);
                    }

                    if (minute == 45 && state.get(i).getPhase() == 0) {
                        state.get(i).setHalfTimeDone(false);
                        state.get(i).setLastEvent(13);
                        state.get(i).setNextEvent(13);
                        state.get(i).setPendingEvent(13);
                    }

                    if (!state.get(i).isPaused()) {

                        state.get(i).tickClock();

                        if (state.get(i).isInPlay()) {
                            state.get(i).endPlay();
                        }
                    }

                    //Event roll
                    int event = 0;
                    if (!state.get(i).isInPlay()) {
                        event = state.get(i).rollEvent(minute, state.get(i).getHomeGoals(), state.get(i).getAwayGoals());
                    }

                    if (state.get(i).isPaused()) {
                        state.get(i).setPaused(false);
                        state.get(i).endPlay();
                    }

                    if (event > -1) {

                        int type = state.get(i).pickEventType();
                        int previous = state.get(i).getLastEvent();
                        state.get(i).setLastEvent(type);

                        boolean repeat = false;
                        if (previous == type) {
                            repeat = true;
                        }

                        if ((type == 2 || type == 3 || type == 4) && (previous == 2 || previous == 3 || previous == 4)) {
                            repeat = true;
                        }
                        if ((type == 12 || type == 13 || type == 14) && (previous == 12 || previous == 13 || previous == 14)) {
                            repeat = true;
                        }
                        if ((type == 22 || type == 23 || type == 24) && (previous == 22 || previous == 23 || previous == 24)) {
                            repeat = true;
                        }

                        if (state.get(i).isInPlay()) {
                            if (!state.get(i).isHomeSide()) {
                                if (repeat) {
                                    state.get(i).setHomeShots(state.get(i).getHomeShots() + 1);
                                    state.get(i).setHomeCorners(state.get(i).getHomeCorners() + 1);
                                } else {
                                    state.get(i).setHomeShots(state.get(i).getHomeShots() + 1);
                                    state.get(i).setAwayCorners(state.get(i).getAwayCorners() + 1);
                                }
                            } else {
                                if (repeat) {
                                    state.get(i).setHomeFouls(state.get(i).getHomeFouls() + 1);
                                    state.get(i).setHomeCards(state.get(i).getHomeCards() + 1);
                                } else {
                                    state.get(i).setHomeFouls(state.get(i).getHomeFouls() + 1);
                                    state.get(i).setAwayCards(state.get(i).getAwayCards() + 1);
                                }
                            }
                        }
                    } else if (!state.get(i).isAttacking()) {
                        //Idle
                        state.get(i).resolveIdle();
                    } else {
                        double action = Math.random();
                        int zone = state.get(i).getZone();
                        // Same two zone sets and the same thresholds as in simulateMatches, 0.0153
                        // for the first set and 0.085 for the second.
                        if (action < 0.0153 && (zone == 23 || zone == 24 || zone == 22 || zone == 2 || zone == 4 || zone == 3)) {
                            state.get(i).setShooting(true);

                            if (state.get(i).canShoot()) {
                                if (state.get(i).isHomeSide()) {
                                    state.get(i).resolveAction(state.get(i).getBestHomePlayer(), 0, minute);
                                } else {
                                    state.get(i).resolveAction(state.get(i).getBestAwayPlayer(), 0, minute);
                                }
                                state.get(i).finishAction();
                            } else {

                                state.get(i).resolveIdle();
                            }
                        } else if (action < 0.085 && (zone == 17 || zone == 18 || zone == 19 || zone == 21 || zone == 25 || zone == 16 || zone == 20 || zone == 7 || zone == 8 || zone == 9 || zone == 6 || zone == 10)) {
                            state.get(i).setFouling(true);

                            if (state.get(i).canFoul()) {
                                if (state.get(i).isHomeSide()) {
                                    state.get(i).resolveAction(state.get(i).getBestHomePlayer(), 0, minute);
                                } else {
                                    state.get(i).resolveAction(state.get(i).getBestAwayPlayer(), 0, minute);
                                }
                                state.get(i).finishAction();

                            } else {
                                state.get(i).resolveIdle();
                            }
                        } else {

                            int fatigue = state.get(i).pickFatigueLevel();
                            if (fatigue < 1) {
                                state.get(i).resolveIdle();

                            } else {
                                if (!state.get(i).isFatigued()) {
                                    state.get(i).resolveAction(fatigue, state.get(i).getFatigueBonus(), minute);
                                    state.get(i).finishAction();

                                } else {
                                    state.get(i).applyRecovery();
                                }
                            }
                        }
                    }
                    //Reseting game stats from last minute
                    if (state.get(i).getPhase() == 1 && minute != 0 && minute != 90) {
                        state.get(i).resetStats();
                        state.get(i).recordMinute(minute);
                    }

                }
            }

            // Moves every match whose score differs out of state, leaving only draws there. The
            // i-- after remove makes the loop read the same index again, which now holds the next
            // element. Example: A 2-1, B 1-1 and C 0-3 leave state as [B] and prorrogation as [A,
            // C].
            for (int i = 0; i < state.size(); i++) {
                if (state.get(i).getAwayGoals() != state.get(i).getHomeGoals()) {
                    prorrogation.add(state.get(i));
                    state.remove(i);
                    i--;
                }
            }
            // Extra time for the drawn matches
            for (int i = 0; i < state.size(); i++) {
                // Extra time goes on with each drawn match's own MatchState from minute 91, so
                // goals, stats and phase carry over from normal time. The last pass runs with
                // minute 122.
                int minute = 91;
                while (minute < 122) {

                    // Phase handling is the same as in normal time: the minute moves on only once
                    // the phase reaches 3.
                    if (state.get(i).getPhase() >= 3) {
                        minute = minute + 1;
                        state.get(i).setPhase(0);
                    }

                    if (minute == 45 && state.get(i).getPhase() == 0) {
                        state.get(i).setHalfTimeDone(false);
                        state.get(i).setLastEvent(13);
                        state.get(i).setNextEvent(13);
                        state.get(i).setPendingEvent(13);
                    }

                    if (!state.get(i).isPaused()) {

                        state.get(i).tickClock();

                        if (state.get(i).isInPlay()) {
                            state.get(i).endPlay();
                        }
                    }

                    //Event roll
                    int event = 0;
                    if (!state.get(i).isInPlay()) {
                        event = state.get(i).rollEvent(minute, state.get(i).getHomeGoals(), state.get(i).getAwayGoals());
                    }

                    if (state.get(i).isPaused()) {
                        state.get(i).setPaused(false);
                        state.get(i).endPlay();
                    }

                    if (event > -1) {
                        int type = state.get(i).pickEventType();
                        int previous = state.get(i).getLastEvent();
                        state.get(i).setLastEvent(type);

                        boolean repeat = false;
                        if (previous == type) {
                            repeat = true;
                        }

                        if ((type == 2 || type == 3 || type == 4) && (previous == 2 || previous == 3 || previous == 4)) {
                            repeat = true;
                        }
                        if ((type == 12 || type == 13 || type == 14) && (previous == 12 || previous == 13 || previous == 14)) {
                            repeat = true;
                        }
                        if ((type == 22 || type == 23 || type == 24) && (previous == 22 || previous == 23 || previous == 24)) {
                            repeat = true;
                        }

                        if (state.get(i).isInPlay()) {
                            if (!state.get(i).isHomeSide()) {
                                if (repeat) {
                                    state.get(i).setHomeShots(state.get(i).getHomeShots() + 1);
                                    state.get(i).setHomeCorners(state.get(i).getHomeCorners() + 1);
                                } else {
                                    state.get(i).setHomeShots(state.get(i).getHomeShots() + 1);
                                    state.get(i).setAwayCorners(state.get(i).getAwayCorners() + 1);
                                }
                            } else {
                                if (repeat) {
                                    state.get(i).setHomeFouls(state.get(i).getHomeFouls() + 1);
                                    state.get(i).setHomeCards(state.get(i).getHomeCards() + 1);
                                } else {
                                    state.get(i).setHomeFouls(state.get(i).getHomeFouls() + 1);
                                    state.get(i).setAwayCards(state.get(i).getAwayCards() + 1);
                                }
                            }
                        }
                    } else if (!state.get(i).isAttacking()) {
                        //Idle
                        state.get(i).resolveIdle();

                    } else {
                        double action = Math.random();
                        int zone = state.get(i).getZone();
                        if (action < 0.0153 && (zone == 23 || zone == 24 || zone == 22 || zone == 2 || zone == 4 || zone == 3)) {
                            state.get(i).setShooting(true);

                            if (state.get(i).canShoot()) {
                                if (state.get(i).isHomeSide()) {
                                    state.get(i).resolveAction(state.get(i).getBestHomePlayer(), 0, minute);
                                } else {
                                    state.get(i).resolveAction(state.get(i).getBestAwayPlayer(), 0, minute);
                                }
                                state.get(i).finishAction();
                            } else {

                                state.get(i).resolveIdle();
                            }
                        } else if (action < 0.085 && (zone == 17 || zone == 18 || zone == 19 || zone == 21 || zone == 25 || zone == 16 || zone == 20 || zone == 7 || zone == 8 || zone == 9 || zone == 6 || zone == 10)) {
                            state.get(i).setFouling(true);

                            if (state.get(i).canFoul()) {
                                if (state.get(i).isHomeSide()) {
                                    state.get(i).resolveAction(state.get(i).getBestHomePlayer(), 0, minute);
                                } else {
                                    state.get(i).resolveAction(state.get(i).getBestAwayPlayer(), 0, minute);
                                }
                                state.get(i).finishAction();

                            } else {
                                state.get(i).resolveIdle();
                            }
                        } else {

                            int fatigue = state.get(i).pickFatigueLevel();
                            if (fatigue < 1) {
                                state.get(i).resolveIdle();

                            } else {
                                if (!state.get(i).isFatigued()) {
                                    state.get(i).resolveAction(fatigue, state.get(i).getFatigueBonus(), minute);
                                    state.get(i).finishAction();

                                } else {
                                    state.get(i).applyRecovery();
                                }
                            }
                        }
                    }
                    //Reseting game stats from last minute
                    if (state.get(i).getPhase() == 1 && minute != 0 && minute != 90) {
                        state.get(i).resetStats();
                        state.get(i).recordMinute(minute);
                    }

                }
            }

            // Same split after extra time. Matches won in extra time join prorrogation after the
            // normal-time ones, and only the still-drawn matches remain for the shoot-out.
            for (int i = 0; i < state.size(); i++) {
                if (state.get(i).getAwayGoals() != state.get(i).getHomeGoals()) {
                    prorrogation.add(state.get(i));
                    state.remove(i);
                    i--;
                }
            }

            // Penalty shoot-out for the matches still drawn
            for (int i = 0; i < state.size(); i++) {

                // minute counts shoot-out passes from 1. Each pass adds 1 to the home counter with
                // probability 0.77 and then 1 to the away counter with probability 0.77, starting
                // from whatever values the MatchState holds.
                int minute = 1;
                boolean stopMatch = false;

                while (!stopMatch) {

                    if (Math.random() < 0.77) {
                        state.get(i).setHomeCounter(state.get(i).getHomeCounter() + 1);
                    }
                    // The checks made after the home increment end the shoot-out only on a home
                    // lead: more than 2 at pass 4, or more than 1 at pass 5. No break follows, so
                    // the away increment still runs in that pass and can narrow the lead before
                    // the loop ends. Example: home 4, away 1 at pass 4 sets the flag, and the
                    // final counters may become 4-2.
                    if (minute == 4 && state.get(i).getHomeCounter() - state.get(i).getAwayCounter() > 2) {
                        stopMatch = true;
                    }
                    if (minute == 5 && state.get(i).getHomeCounter() - state.get(i).getAwayCounter() > 1) {
                        stopMatch = true;
                    }
                    if (Math.random() < 0.77) {
                        state.get(i).setAwayCounter(state.get(i).getAwayCounter() + 1);
                    }
                    // The checks made after the away increment stop on a lead of more than 2
                    // either way at pass 3, more than 1 at pass 4, and any difference from pass 5
                    // on. Example: 3-0 after pass 3 stops, while 4-4 after pass 5 goes on to pass
                    // 6.
                    if (minute == 3 && state.get(i).getHomeCounter() - state.get(i).getAwayCounter() > 2) {
                        stopMatch = true;
                    }
                    if (minute == 3 && state.get(i).getAwayCounter() - state.get(i).getHomeCounter() > 2) {
                        stopMatch = true;
                    }
                    if (minute == 4 && state.get(i).getHomeCounter() - state.get(i).getAwayCounter() > 1) {
                        stopMatch = true;
                    }
                    if (minute == 4 && state.get(i).getAwayCounter() - state.get(i).getHomeCounter() > 1) {
                        stopMatch = true;
                    }
                    if (minute >= 5 && state.get(i).getAwayCounter() - state.get(i).getHomeCounter() != 0) {
                        stopMatch = true;
                    }
                    minute++;
                }

            }

            // Shoot-out matches go last, so prorrogation holds normal-time results, then
            // extra-time results, then shoot-out results, each group in the order of instances.
            prorrogation.addAll(state);

            // The played MatchState list goes to replaceFixtures, and this happens only when
            // shouldGenerate held.
            fixtureDatabase.replaceFixtures(prorrogation);
        }
        fixtureDatabase.close();

        PlayerDatabase playerDatabase = new PlayerDatabase(this);
        PlayerHistoryDatabase playerHistoryDatabase = new PlayerHistoryDatabase(this);
        InfoDatabaseHelper infoDatabaseHelper = new InfoDatabaseHelper(this);
        HashMap<Integer, PlayerAttributes2> dbHistory;
        // History here is keyed by the current season read from InfoDatabaseHelper.
        // updateStatistics first keys it by getDivision of the first fixture row.
        int season = infoDatabaseHelper.getSeason();

        infoDatabaseHelper.close();
        dbHistory = playerHistoryDatabase.getSeasonStats(season);

        // For each scorer, the morale factor moves by the goal margin: up on a win, down on a loss
        // and unchanged on a draw. Every shoot-out match counts as a draw, because its goals are
        // level. Example: a 3-1 home win boosts each home scorer with 2 and drops each away scorer
        // with 2.
        for (int i = 0; i < prorrogation.size(); i++) {

            for (Map.Entry<Integer, Player> scorer : prorrogation.get(i).getHomeScorers().entrySet()) {
                if (prorrogation.get(i).getHomeGoals() > prorrogation.get(i).getAwayGoals()) {
                    scorer.getValue().boostMoraleFactor(prorrogation.get(i).getHomeGoals() - prorrogation.get(i).getAwayGoals(), true);
                } else {
                    if (prorrogation.get(i).getHomeGoals() < prorrogation.get(i).getAwayGoals()) {
                        scorer.getValue().dropMoraleFactor(prorrogation.get(i).getAwayGoals() - prorrogation.get(i).getHomeGoals(), true);
                    }
                }
                // Each scorer adds 1 to the dribbling value of the history row keyed by its squad
                // number. That row must exist, since a null from get makes the call throw
                // NullPointerException.
                dbHistory.get(scorer.getValue().getSquadNumber()).setDribbling(dbHistory.get(scorer.getValue().getSquadNumber()).getDribbling() + 1);
            }

            for (Map.Entry<Integer, Player> scorer : prorrogation.get(i).getAwayScorers().entrySet()) {
                if (prorrogation.get(i).getAwayGoals() > prorrogation.get(i).getHomeGoals()) {
                    scorer.getValue().boostMoraleFactor(prorrogation.get(i).getAwayGoals() - prorrogation.get(i).getHomeGoals(), false);
                } else {
                    if (prorrogation.get(i).getAwayGoals() < prorrogation.get(i).getHomeGoals()) {
                        scorer.getValue().dropMoraleFactor(prorrogation.get(i).getHomeGoals() - prorrogation.get(i).getAwayGoals(), false);
                    }
                }
                dbHistory.get(scorer.getValue().getSquadNumber()).setDribbling(dbHistory.get(scorer.getValue().getSquadNumber()).getDribbling() + 1);
            }
            // Both scorer maps are saved for each match after their factors change.
            playerDatabase.saveMorale(prorrogation.get(i).getHomeScorers());
            playerDatabase.saveMorale(prorrogation.get(i).getAwayScorers());
        }

        // Starters get the same margin-based factor as scorers, home and away in separate passes,
        // and each list is saved after its match.
        for (int i = 0; i < prorrogation.size(); i++) {
            for (int k = 0; k < prorrogation.get(i).getHomeStarters().size(); k++) {
                if (prorrogation.get(i).getHomeGoals() > prorrogation.get(i).getAwayGoals()) {

                    prorrogation.get(i).getHomeStarters().get(k).boostMoraleFactor(prorrogation.get(i).getHomeGoals() - prorrogation.get(i).getAwayGoals(), true);
                } else {
                    if (prorrogation.get(i).getHomeGoals() < prorrogation.get(i).getAwayGoals()) {

                        prorrogation.get(i).getHomeStarters().get(k).dropMoraleFactor(prorrogation.get(i).getAwayGoals() - prorrogation.get(i).getHomeGoals(), true);
                    }
                }
            }
            playerDatabase.saveMoraleList(prorrogation.get(i).getHomeStarters());
        }
        for (int i = 0; i < prorrogation.size(); i++) {
            for (int k = 0; k < prorrogation.get(i).getAwayStarters().size(); k++) {
                if (prorrogation.get(i).getAwayGoals() > prorrogation.get(i).getHomeGoals()) {

                    prorrogation.get(i).getAwayStarters().get(k).boostMoraleFactor(prorrogation.get(i).getAwayGoals() - prorrogation.get(i).getHomeGoals(), false);
                } else {
                    if (prorrogation.get(i).getAwayGoals() < prorrogation.get(i).getHomeGoals()) {

                        prorrogation.get(i).getAwayStarters().get(k).dropMoraleFactor(prorrogation.get(i).getHomeGoals() - prorrogation.get(i).getAwayGoals(), false);
                    }
                }
            }
            playerDatabase.saveMoraleList(prorrogation.get(i).getAwayStarters());
        }

        ArrayList<Player> db = playerDatabase.getAllPlayers();

        // Player getId is compared with the team ids, so every player of a team that played gets
        // +5.4 morale and +0.5 condition once for each match the team appears in. Players of other
        // teams are unchanged here, whereas updateStatistics gives all players the same change.
        for (int i = 0; i < db.size(); i++) {
            for (int k = 0; k < prorrogation.size(); k++) {
                if (db.get(i).getId() == prorrogation.get(k).getHomeTeamId()) {
                    db.get(i).adjustMorale(5.4);
                    db.get(i).adjustCondition(0.5);
                }
                if (db.get(i).getId() == prorrogation.get(k).getAwayTeamId()) {
                    db.get(i).adjustMorale(5.4);
                    db.get(i).adjustCondition(0.5);
                }
            }
        }

        // Morale and condition for all loaded players are saved together, then the history map
        // with its dribbling increments.
        playerDatabase.saveFitnessAndHarmony(db);
        playerHistoryDatabase.updatePlayerStats(dbHistory);

        playerDatabase.close();
        playerHistoryDatabase.close();

        StadiumDatabase2 stadiumDatabase2 = new StadiumDatabase2(this);
        ArrayList<ClubSquadInfo> team_finances = stadiumDatabase2.getAllStadiums();

        // Only the home club's stadium row, matched by getFormationOffensive, is updated.
        // Attendance keeps the smallest total-goals figure and reads 0 as unset: 0 then 3 gives 3,
        // then 5 keeps 3, then 1 gives 1. A match with 0 goals stores 0, so the next match sets
        // its own total.
        for (int i = 0; i < prorrogation.size(); i++) {
            for (int k = 0; k < team_finances.size(); k++) {
                if (team_finances.get(k).getFormationOffensive() == prorrogation.get(i).getHomeTeamId()) {
                    int attendance = team_finances.get(k).getAttendance();
                    if (attendance == 0) {
                        team_finances.get(k).setAttendance(prorrogation.get(i).getTotalGoals());
                    } else if (prorrogation.get(i).getTotalGoals() < attendance) {
                        team_finances.get(k).setAttendance(prorrogation.get(i).getTotalGoals());
                    }
                }
            }
        }

        // Every stadium row is written back, whether it changed or not.
        stadiumDatabase2.updateStadiums(team_finances);
        stadiumDatabase2.close();

        //CHECK MANAGER CHARM
        ManagerDatabase2 managerDatabase = new ManagerDatabase2(this);
        ArrayList<ManagerInfo> managers = managerDatabase.getAll();

        // Wins raise getBoardConfidence only while it is below 45, by 1 for a home win and by 2
        // for an away win. Losses always lower it, by 2 at home and by 1 away, and each new value
        // goes through setDivision2Titles. Example: 44 after a home win gives 45, and 45 after a
        // home win stays 45. Shoot-out matches count as draws because their goals are level.
        for (int i = 0; i < prorrogation.size(); i++) {
            for (int k = 0; k < managers.size(); k++) {
                // A manager is matched by getTeamId against the team ids, and the away check
                // runs only when the home check fails.
                if (managers.get(k).getTeamId() == prorrogation.get(i).getHomeTeamId()) {
                    if (prorrogation.get(i).getHomeGoals() > prorrogation.get(i).getAwayGoals()) {
                        managers.get(k).setWins(managers.get(k).getWins() + 1);
                        if (managers.get(k).getBoardConfidence() < 45) {
                            managers.get(k).setDivision2Titles(managers.get(k).getBoardConfidence() + 1);
                        }
                    } else if (prorrogation.get(i).getHomeGoals() == prorrogation.get(i).getAwayGoals()) {
                        managers.get(k).setDraws(managers.get(k).getDraws() + 1);
                    } else {
                        managers.get(k).setLosses(managers.get(k).getLosses() + 1);
                        managers.get(k).setDivision2Titles(managers.get(k).getBoardConfidence() - 2);
                    }

                } else if (managers.get(k).getTeamId() == prorrogation.get(i).getAwayTeamId()) {
                    if (prorrogation.get(i).getHomeGoals() < prorrogation.get(i).getAwayGoals()) {
                        managers.get(k).setWins(managers.get(k).getWins() + 1);
                        if (managers.get(k).getBoardConfidence() < 45) {
                            managers.get(k).setDivision2Titles(managers.get(k).getBoardConfidence() + 2);
                        }
                    } else if (prorrogation.get(i).getHomeGoals() == prorrogation.get(i).getAwayGoals()) {
                        managers.get(k).setDraws(managers.get(k).getDraws() + 1);
                    } else {
                        managers.get(k).setLosses(managers.get(k).getLosses() + 1);
                        managers.get(k).setDivision2Titles(managers.get(k).getBoardConfidence() - 1);
                    }
                }
            }
        }

        // All manager rows are written back in one call after every match has been applied.
        managerDatabase.updateResults(managers);
        managerDatabase.close();

        TeamDatabase teamDatabase = new TeamDatabase(this);
        ArrayList<Team> teams = teamDatabase.getAllTeams();

        // Every team in a match, home or away, gets total goals times an amount set by round: 10
        // at round 2, 15 at 4, 20 at 8, 30 at 12, 50 at 16, 75 at 20, and 100 at any other round,
        // which in onCreate is 26. Example: a 2-1 result at round 8 adds 60 to cash and to total
        // income for both teams, and match income is set to 60, not increased by it.
        for (int i = 0; i < prorrogation.size(); i++) {

            for (int k = 0; k < teams.size(); k++) {
                if (prorrogation.get(i).getHomeTeamId() == teams.get(k).getTeamId() || prorrogation.get(i).getAwayTeamId() == teams.get(k).getTeamId()) {
                    if (round == 2) {
                        teams.get(k).setCash(teams.get(k).getCash() + (prorrogation.get(i).getTotalGoals() * 10));
                        teams.get(k).setMatchIncome(prorrogation.get(i).getTotalGoals() * 10);
                        teams.get(k).setTotalIncome((prorrogation.get(i).getTotalGoals() * 10) + teams.get(k).getTotalIncome());

                    } else if (round == 4) {
                        teams.get(k).setCash(teams.get(k).getCash() + (prorrogation.get(i).getTotalGoals() * 15));
                        teams.get(k).setMatchIncome(prorrogation.get(i).getTotalGoals() * 15);
                        teams.get(k).setTotalIncome((prorrogation.get(i).getTotalGoals() * 15) + teams.get(k).getTotalIncome());

                    } else if (round == 8) {
                        teams.get(k).setCash(teams.get(k).getCash() + (prorrogation.get(i).getTotalGoals() * 20));
                        teams.get(k).setMatchIncome(prorrogation.get(i).getTotalGoals() * 20);
                        teams.get(k).setTotalIncome((prorrogation.get(i).getTotalGoals() * 20) + teams.get(k).getTotalIncome());

                    } else if (round == 12) {
                        teams.get(k).setCash(teams.get(k).getCash() + (prorrogation.get(i).getTotalGoals() * 30));
                        teams.get(k).setMatchIncome(prorrogation.get(i).getTotalGoals() * 30);
                        teams.get(k).setTotalIncome((prorrogation.get(i).getTotalGoals() * 30) + teams.get(k).getTotalIncome());

                    } else if (round == 16) {
                        teams.get(k).setCash(teams.get(k).getCash() + (prorrogation.get(i).getTotalGoals() * 50));
                        teams.get(k).setMatchIncome(prorrogation.get(i).getTotalGoals() * 50);
                        teams.get(k).setTotalIncome((prorrogation.get(i).getTotalGoals() * 50) + teams.get(k).getTotalIncome());

                    } else if (round == 20) {
                        teams.get(k).setCash(teams.get(k).getCash() + (prorrogation.get(i).getTotalGoals() * 75));
                        teams.get(k).setMatchIncome(prorrogation.get(i).getTotalGoals() * 75);
                        teams.get(k).setTotalIncome((prorrogation.get(i).getTotalGoals() * 75) + teams.get(k).getTotalIncome());

                    } else {
                        teams.get(k).setCash(teams.get(k).getCash() + (prorrogation.get(i).getTotalGoals() * 100));
                        teams.get(k).setMatchIncome(prorrogation.get(i).getTotalGoals() * 100);
                        teams.get(k).setTotalIncome((prorrogation.get(i).getTotalGoals() * 100) + teams.get(k).getTotalIncome());

                    }
                    // The clean-sheet flag marks the winner true and the loser false. The winner
                    // is decided by goals first and then by the shoot-out counters, and equal
                    // counters go to the away side.
                    if (prorrogation.get(i).getHomeGoals() > prorrogation.get(i).getAwayGoals()) {
                        if (prorrogation.get(i).getHomeTeamId() == teams.get(k).getTeamId()) {
                            teams.get(k).setCleanSheet(true);
                        } else {
                            teams.get(k).setCleanSheet(false);
                        }
                    } else if (prorrogation.get(i).getHomeGoals() < prorrogation.get(i).getAwayGoals()) {
                        if (prorrogation.get(i).getAwayTeamId() == teams.get(k).getTeamId()) {
                            teams.get(k).setCleanSheet(true);
                        } else {
                            teams.get(k).setCleanSheet(false);
                        }
                    } else if (prorrogation.get(i).getHomeCounter() > prorrogation.get(i).getAwayCounter()) {
                        if (prorrogation.get(i).getHomeTeamId() == teams.get(k).getTeamId()) {
                            teams.get(k).setCleanSheet(true);
                        } else {
                            teams.get(k).setCleanSheet(false);
                        }
                    } else {
                        if (prorrogation.get(i).getAwayTeamId() == teams.get(k).getTeamId()) {
                            teams.get(k).setCleanSheet(true);
                        } else {
                            teams.get(k).setCleanSheet(false);
                        }
                    }

                }
            }
        }

        // The whole team table is written back after the income and flag changes.
        teamDatabase.updateTeamFinances(teams);
        teamDatabase.close();

        // This clears the local Team list, which shadows the field teams, so the MatchState field
        // is left untouched.
        teams.clear();
        db.clear();
    }




    /**
     * Stores this round's results from teams in every affected table. The order matters: the
     * salary sums and top-three heading sums are built first, player morale and condition are
     * saved, and season history is updated and saved. Then stadium rows produce a per-team amount
     * in hashMap_sponsors_info, managers are updated, and finally each club's points, goals, cash
     * and sponsor income change before the whole table is re-ranked. It must run after
     * simulateMatches, whose MatchState list it reads.
     */
    @SuppressLint("UseSparseArrays")
    private void updateStatistics(){

        // The keys 1 to 70 of the first and third maps start at 0, so that later get calls with a
        // team id in that range return a number; an id outside it returns null, and unboxing that
        // throws NullPointerException. hashMap_sponsors_info is not pre-filled and gets an entry
        // only for teams whose stadium row matches below.
        HashMap<Integer,Integer> hashMap_current_transfer_value = new HashMap<>();
        HashMap<Integer,Integer> hashMap_sponsors_info = new HashMap<>();
        HashMap<Integer,Integer> hashMap_Leader_Bonus_Overall = new HashMap<>();

        for(int i=1; i<=70; i++){
            hashMap_current_transfer_value.put(i, 0);
            hashMap_Leader_Bonus_Overall.put(i, 0);
        }

        //MUDAR JOGOS PARA JOGADOS

        for (int i = 0; i < fixtures.size(); i++) {
            // Only the in-memory rows change here, since ResultDatabase is given the MatchState
            // list, not fixtures.
            fixtures.get(i).setPlayed(true);
        }

        ResultDatabase resultDatabase = new ResultDatabase(this);
        resultDatabase.updateResultScores(round, teams);
        resultDatabase.close();

        ContractsDatabaseHelper tv_sponsor = new ContractsDatabaseHelper(this);
        ArrayList<TvContract> tv_sponsor_list = tv_sponsor.getAllContracts();
        tv_sponsor.close();

        SponsorStadiumContractDb stadium_sponsor = new SponsorStadiumContractDb(this);

        ArrayList<StadiumSponsorContract> stadium_sponsor_list = stadium_sponsor.getAllContracts();
        stadium_sponsor.close();

        SponsorContractDatabase offensive_sponsor = new SponsorContractDatabase(this);

        // Type-zero contracts are matched against the offensive sponsor id, and type-one contracts
        // against both defensive sponsor ids below.
        ArrayList<OffensiveContract> offensive_sponsor_list = offensive_sponsor.loadTypeZeroContracts();
        ArrayList<OffensiveContract> defensive_sponsor_list = offensive_sponsor.loadTypeOneContracts();
        offensive_sponsor.close();

        PlayerHistoryDatabase playerHistoryDatabase = new PlayerHistoryDatabase(this);

        // The season key comes from the first row's getDivision value, so the round must have at least
        // one row. An empty list throws IndexOutOfBoundsException here.
        HashMap<Integer, PlayerAttributes2> playerHistoryByID = playerHistoryDatabase.getSeasonStats(fixtures.get(0).getDivision());

        PlayerDatabase playerDatabase = new PlayerDatabase(this);

        // In this method players are grouped into teams by getId and matched to match data by
        // getSquadNumber.
        ArrayList<Player> jogs = playerDatabase.getAllPlayers();
        // Read once and passed unchanged to every computeSeasonBonus call below.
        int jogs_sum_salary = playerDatabase.getTotalSalary();


        for (int i = 0; i < jogs.size(); i++) {
            // Sums getSalary per getId: three players with id 5 paid 60, 70 and 80 give 210 for
            // key 5. The sum is later subtracted from that team's cash and stored as its prize
            // income.
            hashMap_current_transfer_value.put(jogs.get(i).getId(), hashMap_current_transfer_value.get(jogs.get(i).getId()) + jogs.get(i).getSalary());
        }

        for (int i = 0; i < teams.size(); i++) {

            // Players listed as scorers take the morale held in the match data and gain 1.5
            // condition. Matching is by squad number, so a player present in several scorer maps
            // is updated each time.
            for (Map.Entry<Integer, Player> scorer : teams.get(i).getHomeScorers().entrySet()) {

                for (int k = 0; k < jogs.size(); k++) {
                    if (jogs.get(k).getSquadNumber() == scorer.getValue().getSquadNumber()) {
                        jogs.get(k).setMorale(scorer.getValue().getMorale());
                        jogs.get(k).adjustCondition(1.5);
                    }

                }
            }
            for (Map.Entry<Integer, Player> scorer : teams.get(i).getAwayScorers().entrySet()) {
                for (int k = 0; k < jogs.size(); k++) {
                    if (jogs.get(k).getSquadNumber() == scorer.getValue().getSquadNumber()) {
                        jogs.get(k).setMorale(scorer.getValue().getMorale());
                        jogs.get(k).adjustCondition(1.5);
                    }

                }
            }

        }

        // Ascending by getId, the value used as the team id throughout this method.
        Comparator<Player> byId = new Comparator<Player>() {
            @Override
            public int compare(Player w, Player w1) {

                return w.getId() - w1.getId();
            }
        };

        // Orders two players with the same getId by getHeading, highest first, and calls any two
        // players with different getId equal. Collections.sort is stable, and after the byId sort
        // the next loop reads the list as runs of equal getId and takes the first three of each
        // run.
        Comparator<Player> byAssists = new Comparator<Player>() {
            @Override
            public int compare(Player w, Player w1) {
                if (w.getId() == w1.getId())
                    return w1.getHeading() - w.getHeading();
                else
                    return 0;
            }
        };

        // byId must run before byAssists, because byAssists ranks only players with the same
        // getId.
        Collections.sort(jogs, byId);

        Collections.sort(jogs, byAssists);

        // Sum of the three best values per team
        int dumb2 = 0, dumb = 1;

        // dumb holds the previous getId and dumb2 the number of players already taken from the
        // current run; a new getId resets that number. The first three players of each run add
        // their getHeading to that team's total. Example: headings 80, 75, 70 and 60 for team 4
        // give 225.
        for (int i = 0; i < jogs.size(); i++) {
            if (dumb != jogs.get(i).getId()) {
                dumb2 = 0;
            }

            if (dumb2 < 3) {
                hashMap_Leader_Bonus_Overall.put(jogs.get(i).getId(), hashMap_Leader_Bonus_Overall.get(jogs.get(i).getId()) + jogs.get(i).getHeading());
                dumb2++;
            }

            dumb = jogs.get(i).getId();

        }

        // All players, whether their team played or not, get +5.4 morale and +0.5 condition after
        // the scorer updates above and before the save.
        for (int i = 0; i < jogs.size(); i++) {
            jogs.get(i).adjustMorale(5.4);
            jogs.get(i).adjustCondition(0.5);
        }

        playerDatabase.saveFitnessAndHarmony(jogs);

        for (int i = 0; i < teams.size(); i++) {
            for (Map.Entry<Integer, Player> scorer : teams.get(i).getHomeScorers().entrySet()) {
                if (teams.get(i).getHomeGoals() > teams.get(i).getAwayGoals()) {
                    scorer.getValue().boostMoraleFactor(teams.get(i).getHomeGoals() - teams.get(i).getAwayGoals(), true);
                } else {
                    if (teams.get(i).getHomeGoals() < teams.get(i).getAwayGoals()) {
                        scorer.getValue().dropMoraleFactor(teams.get(i).getAwayGoals() - teams.get(i).getHomeGoals(), true);
                    }
                }

                // Crashlytics.setString attaches these key-value pairs to any later crash report,
                // recording the history map size and the scorer's squad number just before the
                // lookup that may need a reload.
                Crashlytics.setString("playerHistoryByID_NUM", Integer.toString(playerHistoryByID.size()));

                Crashlytics.setString("entry.getValue().getId_jog()", Integer.toString(scorer.getValue().getSquadNumber()));

                // The increment needs a history row whose dribbling is 0 or more. Otherwise the
                // map is read again for the current season and the increment is made there, which
                // throws NullPointerException if the row is still absent. From that reload on,
                // playerHistoryByID refers to the new map, and that map is the one saved at the
                // end.
                if (playerHistoryByID.get(scorer.getValue().getSquadNumber()) != null && playerHistoryByID.get(scorer.getValue().getSquadNumber()).getDribbling() >= 0)
                    playerHistoryByID.get(scorer.getValue().getSquadNumber()).setDribbling(playerHistoryByID.get(scorer.getValue().getSquadNumber()).getDribbling() + 1);
                else {
                    //LOAD FROM DB
                    InfoDatabaseHelper infoDatabaseHelper = new InfoDatabaseHelper(this);
                    int season = infoDatabaseHelper.getSeason();

                    infoDatabaseHelper.close();
                    playerHistoryByID = playerHistoryDatabase.getSeasonStats(season);
                    playerHistoryByID.get(scorer.getValue().getSquadNumber()).setDribbling(playerHistoryByID.get(scorer.getValue().getSquadNumber()).getDribbling() + 1);
                }

            }
        }

        // A home win boosts each home starter's factor by the margin, and a home loss calls
        // decayMoraleFactor with no margin. Away starters below use dropMoraleFactor with the
        // margin instead.
        for (int i = 0; i < teams.size(); i++) {
            for (int k = 0; k < teams.get(i).getHomeStarters().size(); k++) {
                if (teams.get(i).getHomeGoals() > teams.get(i).getAwayGoals()) {

                    teams.get(i).getHomeStarters().get(k).boostMoraleFactor(teams.get(i).getHomeGoals() - teams.get(i).getAwayGoals(), true);
                } else {
                    if (teams.get(i).getHomeGoals() < teams.get(i).getAwayGoals()) {

                        teams.get(i).getHomeStarters().get(k).decayMoraleFactor();
                    }
                }
            }
        }

        for (int i = 0; i < teams.size(); i++) {
            for (Map.Entry<Integer, Player> scorer : teams.get(i).getAwayScorers().entrySet()) {

                if (teams.get(i).getAwayGoals() > teams.get(i).getHomeGoals()) {
                    scorer.getValue().boostMoraleFactor(teams.get(i).getAwayGoals() - teams.get(i).getHomeGoals(), false);
                } else {
                    if (teams.get(i).getAwayGoals() < teams.get(i).getHomeGoals()) {
                        scorer.getValue().dropMoraleFactor(teams.get(i).getHomeGoals() - teams.get(i).getAwayGoals(), false);
                    }
                }

                // As for home scorers, a missing entry or a negative value reloads the season map
                // before the increment.
                if (playerHistoryByID.get(scorer.getValue().getSquadNumber()) != null && playerHistoryByID.get(scorer.getValue().getSquadNumber()).getDribbling() >= 0)
                    playerHistoryByID.get(scorer.getValue().getSquadNumber()).setDribbling(playerHistoryByID.get(scorer.getValue().getSquadNumber()).getDribbling() + 1);
                else {
                    //LOAD FROM DB
                    InfoDatabaseHelper infoDatabaseHelper = new InfoDatabaseHelper(this);
                    int season = infoDatabaseHelper.getSeason();

                    infoDatabaseHelper.close();
                    playerHistoryByID = playerHistoryDatabase.getSeasonStats(season);
                    playerHistoryByID.get(scorer.getValue().getSquadNumber()).setDribbling(playerHistoryByID.get(scorer.getValue().getSquadNumber()).getDribbling() + 1);
                }

            }
        }

        for (int i = 0; i < teams.size(); i++) {
            for (int k = 0; k < teams.get(i).getAwayStarters().size(); k++) {

                if (teams.get(i).getAwayGoals() > teams.get(i).getHomeGoals()) {

                    teams.get(i).getAwayStarters().get(k).boostMoraleFactor(teams.get(i).getAwayGoals() - teams.get(i).getHomeGoals(), false);
                } else {
                    if (teams.get(i).getAwayGoals() < teams.get(i).getHomeGoals()) {

                        teams.get(i).getAwayStarters().get(k).dropMoraleFactor(teams.get(i).getHomeGoals() - teams.get(i).getAwayGoals(), false);
                    }
                }
            }
        }

        // The starters' new factors are saved in one call from the MatchState list.
        playerDatabase.saveLineupMorale(teams);

        // Each id in the goal and assist lists adds 1 to tackling, and each yellow id adds 1 to
        // strength, so an id listed twice adds 2. Every id must have a history row, since a null
        // from get makes the increment throw.
        for (int i = 0; i < teams.size(); i++) {

            int k = 0;

            while (k < teams.get(i).getHomeGoalScorerIds().size()) {

                playerHistoryByID.get(teams.get(i).getHomeGoalScorerIds().get(k)).setTackling(playerHistoryByID.get(teams.get(i).getHomeGoalScorerIds().get(k)).getTackling() + 1);

                k++;
            }

            k = 0;

            while (k < teams.get(i).getHomeAssistIds().size()) {

                playerHistoryByID.get(teams.get(i).getHomeAssistIds().get(k)).setTackling(playerHistoryByID.get(teams.get(i).getHomeAssistIds().get(k)).getTackling() + 1);

                k++;
            }

            k = 0;

            while (k < teams.get(i).getHomeYellowIds().size()) {

                playerHistoryByID.get(teams.get(i).getHomeYellowIds().get(k)).setStrength(playerHistoryByID.get(teams.get(i).getHomeYellowIds().get(k)).getStrength() + 1);

                k++;
            }

            k = 0;

            while (k < teams.get(i).getAwayYellowIds().size()) {

                playerHistoryByID.get(teams.get(i).getAwayYellowIds().get(k)).setStrength(playerHistoryByID.get(teams.get(i).getAwayYellowIds().get(k)).getStrength() + 1);

                k++;
            }

            k = 0;

            while (k < teams.get(i).getAwayGoalScorerIds().size()) {

                playerHistoryByID.get(teams.get(i).getAwayGoalScorerIds().get(k)).setTackling(playerHistoryByID.get(teams.get(i).getAwayGoalScorerIds().get(k)).getTackling() + 1);

                k++;
            }

            k = 0;

            while (k < teams.get(i).getAwayAssistIds().size()) {

                playerHistoryByID.get(teams.get(i).getAwayAssistIds().get(k)).setTackling(playerHistoryByID.get(teams.get(i).getAwayAssistIds().get(k)).getTackling() + 1);

                k++;
            }

        }

        // The history map in use at this point, which may be the reloaded one, is saved.
        playerHistoryDatabase.updatePlayerStats(playerHistoryByID);

        playerDatabase.close();
        playerHistoryDatabase.close();

        StadiumDatabase2 stadiumDatabase2 = new StadiumDatabase2(this);

        ArrayList<ClubSquadInfo> team_finances = stadiumDatabase2.getAllStadiums();

        // On the home stadium row, setGamesPlayed receives getWins() + 1, total goals accumulate,
        // and attendance keeps the smallest non-zero total, as in applyRoundResults.
        // computeTransferValue of the total goals gives the amount stored for the home team in
        // hashMap_sponsors_info, added to relegations and set as manoeuvres.
        for (int i = 0; i < teams.size(); i++) {
            for (int k = 0; k < team_finances.size(); k++) {
                if (team_finances.get(k).getFormationOffensive() == teams.get(i).getHomeTeamId()) {

                    int gamesPlayed = team_finances.get(k).getWins();
                    int totalGoals = team_finances.get(k).getTotalGoals();
                    int attendance = team_finances.get(k).getAttendance();
                    int relegations = team_finances.get(k).getRelegations();
                    int coupon = team_finances.get(k).computeTransferValue(teams.get(i).getTotalGoals());

                    team_finances.get(k).setGamesPlayed(gamesPlayed + 1);
                    team_finances.get(k).setTotalGoals(totalGoals + teams.get(i).getTotalGoals());

                    if (attendance == 0) {
                        team_finances.get(k).setAttendance(teams.get(i).getTotalGoals());
                    } else if (teams.get(i).getTotalGoals() < attendance) {
                        team_finances.get(k).setAttendance(teams.get(i).getTotalGoals());
                    }

                    hashMap_sponsors_info.put(teams.get(i).getHomeTeamId(), coupon);
                    team_finances.get(k).setRelegations(relegations + coupon);
                    team_finances.get(k).setManoeuvres(coupon);

                }

                // The away row uses computeRevenue() instead and has no goal or attendance change.
                // Every team that plays must match a stadium row here; otherwise its
                // hashMap_sponsors_info entry is absent and the cash update below throws
                // NullPointerException on unboxing.
                if (team_finances.get(k).getFormationOffensive() == teams.get(i).getAwayTeamId()) {

                    int relegations = team_finances.get(k).getRelegations();
                    int coupon = team_finances.get(k).computeRevenue();

                    hashMap_sponsors_info.put(teams.get(i).getAwayTeamId(), coupon);
                    team_finances.get(k).setRelegations(relegations + coupon);
                    team_finances.get(k).setManoeuvres(coupon);


                }


            }
        }

        stadiumDatabase2.updateStadiums(team_finances);
        stadiumDatabase2.close();

        //CHECK MANAGER CHARM
        ManagerDatabase2 managerDatabase = new ManagerDatabase2(this);

        ArrayList<ManagerInfo> managers = managerDatabase.getAll();

        // Same manager rules as in applyRoundResults, here applied to league results, where draws
        // are common.
        for (int i = 0; i < teams.size(); i++) {
            for (int k = 0; k < managers.size(); k++) {
                if (managers.get(k).getTeamId() == teams.get(i).getHomeTeamId()) {
                    if (teams.get(i).getHomeGoals() > teams.get(i).getAwayGoals()) {
                        managers.get(k).setWins(managers.get(k).getWins() + 1);
                        if (managers.get(k).getBoardConfidence() < 45) {
                            managers.get(k).setDivision2Titles(managers.get(k).getBoardConfidence() + 1);
                        }
                    } else if (teams.get(i).getHomeGoals() == teams.get(i).getAwayGoals()) {
                        managers.get(k).setDraws(managers.get(k).getDraws() + 1);
                    } else {
                        managers.get(k).setLosses(managers.get(k).getLosses() + 1);
                        managers.get(k).setDivision2Titles(managers.get(k).getBoardConfidence() - 2);
                    }

                } else if (managers.get(k).getTeamId() == teams.get(i).getAwayTeamId()) {
                    if (teams.get(i).getHomeGoals() < teams.get(i).getAwayGoals()) {
                        managers.get(k).setWins(managers.get(k).getWins() + 1);
                        if (managers.get(k).getBoardConfidence() < 45) {
                            managers.get(k).setDivision2Titles(managers.get(k).getBoardConfidence() + 2);
                        }
                    } else if (teams.get(i).getHomeGoals() == teams.get(i).getAwayGoals()) {
                        managers.get(k).setDraws(managers.get(k).getDraws() + 1);
                    } else {
                        managers.get(k).setLosses(managers.get(k).getLosses() + 1);
                        managers.get(k).setDivision2Titles(managers.get(k).getBoardConfidence() - 1);
                    }
                }
            }
        }

        managerDatabase.updateResults(managers);
        managerDatabase.close();

        TeamDatabase teamDatabase = new TeamDatabase(this);

        ArrayList<Team> teams_db = teamDatabase.getAllTeams();

        for (int i = 0; i < teams.size(); i++) {
            for (int k = 0; k < teams_db.size(); k++) {
                // The home club's ticket, merch and sponsor income start at 0 for this round,
                // before the goal income and the sponsor loops add to them.
                if (teams.get(i).getHomeTeamId() == teams_db.get(k).getTeamId()) {
                    teams_db.get(k).setTicketIncome(0);
                    teams_db.get(k).setMerchIncome(0);
                    teams_db.get(k).setSponsorIncome(0);
                    // Goal income per goal by division is 60 in division 1, 44 in 2, 38 in 3, 30
                    // in 4 and 20 otherwise. Example: a 3-1 home win in division 2 adds 4 × 44 =
                    // 176 to cash and sets match income to 176.
                    if (teams_db.get(k).getDivision() == 1) {
                        teams_db.get(k).setCash(teams_db.get(k).getCash() + (teams.get(i).getTotalGoals() * 60));
                        teams_db.get(k).setMatchIncome(teams.get(i).getTotalGoals() * 60);
                        teams_db.get(k).setTotalIncome((teams.get(i).getTotalGoals() * 60) + teams_db.get(k).getTotalIncome());

                    } else if (teams_db.get(k).getDivision() == 2) {
                        teams_db.get(k).setCash(teams_db.get(k).getCash() + (teams.get(i).getTotalGoals() * 44));
                        teams_db.get(k).setMatchIncome(teams.get(i).getTotalGoals() * 44);
                        teams_db.get(k).setTotalIncome((teams.get(i).getTotalGoals() * 44) + teams_db.get(k).getTotalIncome());

                    } else if (teams_db.get(k).getDivision() == 3) {
                        teams_db.get(k).setCash(teams_db.get(k).getCash() + (teams.get(i).getTotalGoals() * 38));
                        teams_db.get(k).setMatchIncome(teams.get(i).getTotalGoals() * 38);
                        teams_db.get(k).setTotalIncome((teams.get(i).getTotalGoals() * 38) + teams_db.get(k).getTotalIncome());

                    } else if (teams_db.get(k).getDivision() == 4) {
                        teams_db.get(k).setCash(teams_db.get(k).getCash() + (teams.get(i).getTotalGoals() * 30));
                        teams_db.get(k).setMatchIncome(teams.get(i).getTotalGoals() * 30);
                        teams_db.get(k).setTotalIncome((teams.get(i).getTotalGoals() * 30) + teams_db.get(k).getTotalIncome());

                    } else {
                        teams_db.get(k).setCash(teams_db.get(k).getCash() + (teams.get(i).getTotalGoals() * 20));
                        teams_db.get(k).setMatchIncome(teams.get(i).getTotalGoals() * 20);
                        teams_db.get(k).setTotalIncome((teams.get(i).getTotalGoals() * 20) + teams_db.get(k).getTotalIncome());

                    }
                    // League points are 3 for a win, 1 for a draw and 0 for a loss, with the
                    // matching counter raised.
                    if (teams.get(i).getHomeGoals() > teams.get(i).getAwayGoals()) {
                        teams_db.get(k).setPoints(teams_db.get(k).getPoints() + 3);
                        teams_db.get(k).setWins(teams_db.get(k).getWins() + 1);
                    } else if (teams.get(i).getHomeGoals() == teams.get(i).getAwayGoals()) {
                        teams_db.get(k).setPoints(teams_db.get(k).getPoints() + 1);
                        teams_db.get(k).setDraws(teams_db.get(k).getDraws() + 1);
                    } else {
                        teams_db.get(k).setLosses(teams_db.get(k).getLosses() + 1);
                    }

                    // The bonus takes the team's top-three heading sum and the salary total of all
                    // players.
                    int bonus = teams_db.get(k).computeSeasonBonus(hashMap_Leader_Bonus_Overall.get(teams_db.get(k).getTeamId()), jogs_sum_salary);
                    teams_db.get(k).setGoalsFor(teams.get(i).getHomeGoals() + teams_db.get(k).getGoalsFor());

                    teams_db.get(k).setGoalsAgainst(teams.get(i).getAwayGoals() + teams_db.get(k).getGoalsAgainst());

                    // Cash loses the team's salary sum and its stadium amount and gains the bonus.
                    // Example: cash 1000, salaries 210, bonus 50 and stadium amount 30 give 810.
                    teams_db.get(k).setCash( teams_db.get(k).getCash() -
                            hashMap_current_transfer_value.get(teams_db.get(k).getTeamId()) +
                            bonus -
                            hashMap_sponsors_info.get(teams_db.get(k).getTeamId()));

                    teams_db.get(k).setAccumulatedBonus(teams_db.get(k).getAccumulatedBonus() + bonus);
                    teams_db.get(k).setWeeklyBonus(bonus);

                    teams_db.get(k).setGoalsForRaw(0);

                    // Prize income is set to the salary sum, and prize bonus to that sum plus
                    // getSeasonBonus.
                    teams_db.get(k).setPrizeIncome(hashMap_current_transfer_value.get(teams_db.get(k).getTeamId()));

                    teams_db.get(k).setPrizeBonus((hashMap_current_transfer_value.get(teams_db.get(k).getTeamId()) + teams_db.get(k).getSeasonBonus()));

                    // Only the TV contract whose id matches pays, with its value for the club's
                    // division times 1000. TV income is overwritten, while its total accumulates.
                    for (int m = 0; m < tv_sponsor_list.size(); m++) {
                        if (tv_sponsor_list.get(m).getId() == teams_db.get(k).getTvContractId()) {
                            if (teams_db.get(k).getDivision() == 1) {
                                teams_db.get(k).setCash(teams_db.get(k).getCash() + tv_sponsor_list.get(m).getDivision1Value() * 1000);
                                teams_db.get(k).setTvIncomeTotal(teams_db.get(k).getTvIncomeTotal() + tv_sponsor_list.get(m).getDivision1Value() * 1000);
                                teams_db.get(k).setTvIncome(tv_sponsor_list.get(m).getDivision1Value() * 1000);
                            } else if (teams_db.get(k).getDivision() == 2) {
                                teams_db.get(k).setCash(teams_db.get(k).getCash() + tv_sponsor_list.get(m).getDivision2Value() * 1000);
                                teams_db.get(k).setTvIncomeTotal(teams_db.get(k).getTvIncomeTotal() + tv_sponsor_list.get(m).getDivision2Value() * 1000);
                                teams_db.get(k).setTvIncome(tv_sponsor_list.get(m).getDivision2Value() * 1000);
                            } else if (teams_db.get(k).getDivision() == 3) {
                                teams_db.get(k).setCash(teams_db.get(k).getCash() + tv_sponsor_list.get(m).getDivision3Value() * 1000);
                                teams_db.get(k).setTvIncomeTotal(teams_db.get(k).getTvIncomeTotal() + tv_sponsor_list.get(m).getDivision3Value() * 1000);
                                teams_db.get(k).setTvIncome(tv_sponsor_list.get(m).getDivision3Value() * 1000);
                            } else if (teams_db.get(k).getDivision() == 4) {
                                teams_db.get(k).setCash(teams_db.get(k).getCash() + tv_sponsor_list.get(m).getDivision4Value() * 1000);
                                teams_db.get(k).setTvIncomeTotal(teams_db.get(k).getTvIncomeTotal() + tv_sponsor_list.get(m).getDivision4Value() * 1000);
                                teams_db.get(k).setTvIncome(tv_sponsor_list.get(m).getDivision4Value() * 1000);
                            } else {
                                teams_db.get(k).setCash(teams_db.get(k).getCash() + tv_sponsor_list.get(m).getDivision5Value() * 1000);
                                teams_db.get(k).setTvIncomeTotal(teams_db.get(k).getTvIncomeTotal() + tv_sponsor_list.get(m).getDivision5Value() * 1000);
                                teams_db.get(k).setTvIncome(tv_sponsor_list.get(m).getDivision5Value() * 1000);
                            }
                        }
                    }

                    // A matching stadium contract pays its base, home goals times its goal value,
                    // its win value on a home win, and its value for the division, each times
                    // 1000. Example: base 2, goal value 1, 3 goals, win value 5 and division value
                    // 4 add 2000 + 3000 + 5000 + 4000 = 14000 to cash.
                    for (int m = 0; m < stadium_sponsor_list.size(); m++) {
                        if (stadium_sponsor_list.get(m).getId() == teams_db.get(k).getStadiumSponsorId()) {
                            teams_db.get(k).setCash(teams_db.get(k).getCash() + stadium_sponsor_list.get(m).getBaseValue() * 1000);
                            teams_db.get(k).setFixedIncome(teams_db.get(k).getFixedIncome() + stadium_sponsor_list.get(m).getBaseValue() * 1000);
                            teams_db.get(k).setMerchIncome(teams_db.get(k).getMerchIncome() + stadium_sponsor_list.get(m).getBaseValue() * 1000);
                            teams_db.get(k).setStadiumSponsorIncome(teams_db.get(k).getStadiumSponsorIncome() + stadium_sponsor_list.get(m).getBaseValue() * 1000);
                            teams_db.get(k).setCash(teams_db.get(k).getCash() + stadium_sponsor_list.get(m).getGoalValue() * teams.get(i).getHomeGoals() * 1000);
                            teams_db.get(k).setStadiumSponsorIncome(teams_db.get(k).getStadiumSponsorIncome() + stadium_sponsor_list.get(m).getGoalValue() * teams.get(i).getHomeGoals() * 1000);
                            teams_db.get(k).setSponsorIncome(teams_db.get(k).getSponsorIncome() + stadium_sponsor_list.get(m).getGoalValue() * teams.get(i).getHomeGoals() * 1000);
                            teams_db.get(k).setVariableIncome(teams_db.get(k).getVariableIncome() + stadium_sponsor_list.get(m).getGoalValue() * teams.get(i).getHomeGoals() * 1000);
                            if (teams.get(i).getHomeGoals() > teams.get(i).getAwayGoals()) {
                                teams_db.get(k).setStadiumSponsorIncome(teams_db.get(k).getStadiumSponsorIncome() + stadium_sponsor_list.get(m).getWinValue() * 1000);
                                teams_db.get(k).setCash(teams_db.get(k).getCash() + stadium_sponsor_list.get(m).getWinValue() * 1000);
                                teams_db.get(k).setSponsorIncome(teams_db.get(k).getSponsorIncome() + stadium_sponsor_list.get(m).getWinValue() * 1000);
                                teams_db.get(k).setVariableIncome(teams_db.get(k).getVariableIncome() + stadium_sponsor_list.get(m).getWinValue() * 1000);
                            }
                            if (teams_db.get(k).getDivision() == 1) {
                                teams_db.get(k).setStadiumSponsorIncome(teams_db.get(k).getStadiumSponsorIncome() + stadium_sponsor_list.get(m).getDivision1Value() * 1000);
                                teams_db.get(k).setCash(teams_db.get(k).getCash() + stadium_sponsor_list.get(m).getDivision1Value() * 1000);
                                teams_db.get(k).setFixedIncome(teams_db.get(k).getFixedIncome() + stadium_sponsor_list.get(m).getDivision1Value() * 1000);
                                teams_db.get(k).setMerchIncome(teams_db.get(k).getMerchIncome() + stadium_sponsor_list.get(m).getDivision1Value() * 1000);
                            } else if (teams_db.get(k).getDivision() == 2) {
                                teams_db.get(k).setStadiumSponsorIncome(teams_db.get(k).getStadiumSponsorIncome() + stadium_sponsor_list.get(m).getDivision2Value() * 1000);
                                teams_db.get(k).setCash(teams_db.get(k).getCash() + stadium_sponsor_list.get(m).getDivision2Value() * 1000);
                                teams_db.get(k).setFixedIncome(teams_db.get(k).getFixedIncome() + stadium_sponsor_list.get(m).getDivision2Value() * 1000);
                                teams_db.get(k).setMerchIncome(teams_db.get(k).getMerchIncome() + stadium_sponsor_list.get(m).getDivision2Value() * 1000);
                            } else if (teams_db.get(k).getDivision() == 3) {
                                teams_db.get(k).setCash(teams_db.get(k).getCash() + stadium_sponsor_list.get(m).getDivision3Value() * 1000);
                                teams_db.get(k).setFixedIncome(teams_db.get(k).getFixedIncome() + stadium_sponsor_list.get(m).getDivision3Value() * 1000);
                                teams_db.get(k).setMerchIncome(teams_db.get(k).getMerchIncome() + stadium_sponsor_list.get(m).getDivision3Value() * 1000);
                                teams_db.get(k).setStadiumSponsorIncome(teams_db.get(k).getStadiumSponsorIncome() + stadium_sponsor_list.get(m).getDivision3Value() * 1000);
                            } else if (teams_db.get(k).getDivision() == 4) {
                                teams_db.get(k).setStadiumSponsorIncome(teams_db.get(k).getStadiumSponsorIncome() + stadium_sponsor_list.get(m).getDivision4Value() * 1000);
                                teams_db.get(k).setCash(teams_db.get(k).getCash() + stadium_sponsor_list.get(m).getDivision4Value() * 1000);
                                teams_db.get(k).setFixedIncome(teams_db.get(k).getFixedIncome() + stadium_sponsor_list.get(m).getDivision4Value() * 1000);
                                teams_db.get(k).setMerchIncome(teams_db.get(k).getMerchIncome() + stadium_sponsor_list.get(m).getDivision4Value() * 1000);
                            } else {
                                teams_db.get(k).setStadiumSponsorIncome(teams_db.get(k).getStadiumSponsorIncome() + stadium_sponsor_list.get(m).getDivision5Value() * 1000);
                                teams_db.get(k).setCash(teams_db.get(k).getCash() + stadium_sponsor_list.get(m).getDivision5Value() * 1000);
                                teams_db.get(k).setFixedIncome(teams_db.get(k).getFixedIncome() + stadium_sponsor_list.get(m).getDivision5Value() * 1000);
                                teams_db.get(k).setMerchIncome(teams_db.get(k).getMerchIncome() + stadium_sponsor_list.get(m).getDivision5Value() * 1000);
                            }
                        }
                    }

                    // The offensive contract pays base, goal and win parts, each times 1000, with
                    // no division part.
                    for (int m = 0; m < offensive_sponsor_list.size(); m++) {
                        if (offensive_sponsor_list.get(m).getId() == teams_db.get(k).getOffensiveSponsorId()) {
                            teams_db.get(k).setOffensiveSponsorIncome(teams_db.get(k).getOffensiveSponsorIncome() + offensive_sponsor_list.get(m).getBaseValue() * 1000);
                            teams_db.get(k).setCash(teams_db.get(k).getCash() + offensive_sponsor_list.get(m).getBaseValue() * 1000);
                            teams_db.get(k).setFixedIncome(teams_db.get(k).getFixedIncome() + offensive_sponsor_list.get(m).getBaseValue() * 1000);
                            teams_db.get(k).setMerchIncome(teams_db.get(k).getMerchIncome() + offensive_sponsor_list.get(m).getBaseValue() * 1000);
                            teams_db.get(k).setOffensiveSponsorIncome(teams_db.get(k).getOffensiveSponsorIncome() + offensive_sponsor_list.get(m).getGoalValue() * teams.get(i).getHomeGoals() * 1000);
                            teams_db.get(k).setCash(teams_db.get(k).getCash() + offensive_sponsor_list.get(m).getGoalValue() * teams.get(i).getHomeGoals() * 1000);
                            teams_db.get(k).setSponsorIncome(teams_db.get(k).getSponsorIncome() + offensive_sponsor_list.get(m).getGoalValue() * teams.get(i).getHomeGoals() * 1000);
                            teams_db.get(k).setVariableIncome(teams_db.get(k).getVariableIncome() + offensive_sponsor_list.get(m).getGoalValue() * teams.get(i).getHomeGoals() * 1000);
                            if (teams.get(i).getHomeGoals() > teams.get(i).getAwayGoals()) {
                                teams_db.get(k).setOffensiveSponsorIncome(teams_db.get(k).getOffensiveSponsorIncome() + offensive_sponsor_list.get(m).getWinValue() * 1000);
                                teams_db.get(k).setCash(teams_db.get(k).getCash() + offensive_sponsor_list.get(m).getWinValue() * 1000);
                                teams_db.get(k).setSponsorIncome(teams_db.get(k).getSponsorIncome() + offensive_sponsor_list.get(m).getWinValue() * 1000);
                                teams_db.get(k).setVariableIncome(teams_db.get(k).getVariableIncome() + offensive_sponsor_list.get(m).getWinValue() * 1000);
                            }
                        }
                    }

                    // Both defensive ids are checked against the same type-one list with separate
                    // ifs, so a contract whose id is in both slots pays twice.
                    for (int m = 0; m < defensive_sponsor_list.size(); m++) {
                        if (defensive_sponsor_list.get(m).getId() == teams_db.get(k).getDefensiveSponsorId()) {
                            teams_db.get(k).setDefensiveSponsorIncome(teams_db.get(k).getDefensiveSponsorIncome() + defensive_sponsor_list.get(m).getBaseValue() * 1000);
                            teams_db.get(k).setCash(teams_db.get(k).getCash() + defensive_sponsor_list.get(m).getBaseValue() * 1000);
                            teams_db.get(k).setFixedIncome(teams_db.get(k).getFixedIncome() + defensive_sponsor_list.get(m).getBaseValue() * 1000);
                            teams_db.get(k).setMerchIncome(teams_db.get(k).getMerchIncome() + defensive_sponsor_list.get(m).getBaseValue() * 1000);
                            teams_db.get(k).setDefensiveSponsorIncome(teams_db.get(k).getDefensiveSponsorIncome() + defensive_sponsor_list.get(m).getGoalValue() * teams.get(i).getHomeGoals() * 1000);
                            teams_db.get(k).setCash(teams_db.get(k).getCash() + defensive_sponsor_list.get(m).getGoalValue() * teams.get(i).getHomeGoals() * 1000);
                            teams_db.get(k).setSponsorIncome(teams_db.get(k).getSponsorIncome() + defensive_sponsor_list.get(m).getGoalValue() * teams.get(i).getHomeGoals() * 1000);
                            teams_db.get(k).setVariableIncome(teams_db.get(k).getVariableIncome() + defensive_sponsor_list.get(m).getGoalValue() * teams.get(i).getHomeGoals() * 1000);
                            if (teams.get(i).getHomeGoals() > teams.get(i).getAwayGoals()) {
                                teams_db.get(k).setDefensiveSponsorIncome(teams_db.get(k).getDefensiveSponsorIncome() + defensive_sponsor_list.get(m).getWinValue() * 1000);
                                teams_db.get(k).setCash(teams_db.get(k).getCash() + defensive_sponsor_list.get(m).getWinValue() * 1000);
                                teams_db.get(k).setSponsorIncome(teams_db.get(k).getSponsorIncome() + defensive_sponsor_list.get(m).getWinValue() * 1000);
                                teams_db.get(k).setVariableIncome(teams_db.get(k).getVariableIncome() + defensive_sponsor_list.get(m).getWinValue() * 1000);
                            }
                        }
                        if (defensive_sponsor_list.get(m).getId() == teams_db.get(k).getSecondDefensiveSponsorId()) {
                            teams_db.get(k).setSecondDefensiveSponsorIncome(teams_db.get(k).getSecondDefensiveSponsorIncome() + defensive_sponsor_list.get(m).getBaseValue() * 1000);
                            teams_db.get(k).setCash(teams_db.get(k).getCash() + defensive_sponsor_list.get(m).getBaseValue() * 1000);
                            teams_db.get(k).setFixedIncome(teams_db.get(k).getFixedIncome() + defensive_sponsor_list.get(m).getBaseValue() * 1000);
                            teams_db.get(k).setMerchIncome(teams_db.get(k).getMerchIncome() + defensive_sponsor_list.get(m).getBaseValue() * 1000);
                            teams_db.get(k).setSecondDefensiveSponsorIncome(teams_db.get(k).getSecondDefensiveSponsorIncome() + defensive_sponsor_list.get(m).getGoalValue() * teams.get(i).getHomeGoals() * 1000);
                            teams_db.get(k).setCash(teams_db.get(k).getCash() + defensive_sponsor_list.get(m).getGoalValue() * teams.get(i).getHomeGoals() * 1000);
                            teams_db.get(k).setSponsorIncome(teams_db.get(k).getSponsorIncome() + defensive_sponsor_list.get(m).getGoalValue() * teams.get(i).getHomeGoals() * 1000);
                            teams_db.get(k).setVariableIncome(teams_db.get(k).getVariableIncome() + defensive_sponsor_list.get(m).getGoalValue() * teams.get(i).getHomeGoals() * 1000);
                            if (teams.get(i).getHomeGoals() > teams.get(i).getAwayGoals()) {
                                teams_db.get(k).setSecondDefensiveSponsorIncome(teams_db.get(k).getSecondDefensiveSponsorIncome() + defensive_sponsor_list.get(m).getWinValue() * 1000);
                                teams_db.get(k).setCash(teams_db.get(k).getCash() + defensive_sponsor_list.get(m).getWinValue() * 1000);
                                teams_db.get(k).setSponsorIncome(teams_db.get(k).getSponsorIncome() + defensive_sponsor_list.get(m).getWinValue() * 1000);
                                teams_db.get(k).setVariableIncome(teams_db.get(k).getVariableIncome() + defensive_sponsor_list.get(m).getWinValue() * 1000);
                            }
                        }
                    }
                }

                // The away club also has its match income set to 0, and it gets no per-goal
                // income, unlike the home club. The remaining steps mirror the home block, using
                // away goals and an away-win test.
                if (teams.get(i).getAwayTeamId() == teams_db.get(k).getTeamId()) {
                    teams_db.get(k).setMatchIncome(0);
                    teams_db.get(k).setTicketIncome(0);
                    teams_db.get(k).setTicketIncome(0);
                    teams_db.get(k).setMerchIncome(0);
                    teams_db.get(k).setSponsorIncome(0);
                    if (teams.get(i).getAwayGoals() > teams.get(i).getHomeGoals()) {
                        teams_db.get(k).setPoints(teams_db.get(k).getPoints() + 3);
                        teams_db.get(k).setWins(teams_db.get(k).getWins() + 1);
                    } else if (teams.get(i).getAwayGoals() == teams.get(i).getHomeGoals()) {
                        teams_db.get(k).setPoints(teams_db.get(k).getPoints() + 1);
                        teams_db.get(k).setDraws(teams_db.get(k).getDraws() + 1);
                    } else {
                        teams_db.get(k).setLosses(teams_db.get(k).getLosses() + 1);
                    }

                    int bonus = teams_db.get(k).computeSeasonBonus(hashMap_Leader_Bonus_Overall.get(teams_db.get(k).getTeamId()), jogs_sum_salary);
                    teams_db.get(k).setGoalsFor(teams.get(i).getAwayGoals() + teams_db.get(k).getGoalsFor());

                    teams_db.get(k).setGoalsAgainst(teams.get(i).getHomeGoals() + teams_db.get(k).getGoalsAgainst());

                    teams_db.get(k).setCash( teams_db.get(k).getCash() -
                            hashMap_current_transfer_value.get(teams_db.get(k).getTeamId()) +
                            bonus -
                            hashMap_sponsors_info.get(teams_db.get(k).getTeamId()));

                    teams_db.get(k).setAccumulatedBonus(teams_db.get(k).getAccumulatedBonus() + bonus);
                    teams_db.get(k).setWeeklyBonus(bonus);

                    teams_db.get(k).setGoalsForRaw(0);

                    teams_db.get(k).setPrizeIncome(hashMap_current_transfer_value.get(teams_db.get(k).getTeamId()));

                    teams_db.get(k).setPrizeBonus((hashMap_current_transfer_value.get(teams_db.get(k).getTeamId()) + teams_db.get(k).getSeasonBonus()));

                    for (int m = 0; m < tv_sponsor_list.size(); m++) {
                        if (tv_sponsor_list.get(m).getId() == teams_db.get(k).getTvContractId()) {
                            if (teams_db.get(k).getDivision() == 1) {
                                teams_db.get(k).setCash(teams_db.get(k).getCash() + tv_sponsor_list.get(m).getDivision1Value() * 1000);
                                teams_db.get(k).setTvIncomeTotal(teams_db.get(k).getTvIncomeTotal() + tv_sponsor_list.get(m).getDivision1Value() * 1000);
                                teams_db.get(k).setTvIncome(tv_sponsor_list.get(m).getDivision1Value() * 1000);
                            } else if (teams_db.get(k).getDivision() == 2) {
                                teams_db.get(k).setCash(teams_db.get(k).getCash() + tv_sponsor_list.get(m).getDivision2Value() * 1000);
                                teams_db.get(k).setTvIncomeTotal(teams_db.get(k).getTvIncomeTotal() + tv_sponsor_list.get(m).getDivision2Value() * 1000);
                                teams_db.get(k).setTvIncome(tv_sponsor_list.get(m).getDivision2Value() * 1000);
                            } else if (teams_db.get(k).getDivision() == 3) {
                                teams_db.get(k).setCash(teams_db.get(k).getCash() + tv_sponsor_list.get(m).getDivision3Value() * 1000);
                                teams_db.get(k).setTvIncomeTotal(teams_db.get(k).getTvIncomeTotal() + tv_sponsor_list.get(m).getDivision3Value() * 1000);
                                teams_db.get(k).setTvIncome(tv_sponsor_list.get(m).getDivision3Value() * 1000);
                            } else if (teams_db.get(k).getDivision() == 4) {
                                teams_db.get(k).setCash(teams_db.get(k).getCash() + tv_sponsor_list.get(m).getDivision4Value() * 1000);
                                teams_db.get(k).setTvIncomeTotal(teams_db.get(k).getTvIncomeTotal() + tv_sponsor_list.get(m).getDivision4Value() * 1000);
                                teams_db.get(k).setTvIncome(tv_sponsor_list.get(m).getDivision4Value() * 1000);
                            } else {
                                teams_db.get(k).setCash(teams_db.get(k).getCash() + tv_sponsor_list.get(m).getDivision5Value() * 1000);
                                teams_db.get(k).setTvIncomeTotal(teams_db.get(k).getTvIncomeTotal() + tv_sponsor_list.get(m).getDivision5Value() * 1000);
                                teams_db.get(k).setTvIncome(tv_sponsor_list.get(m).getDivision5Value() * 1000);
                            }
                        }
                    }

                    for (int m = 0; m < stadium_sponsor_list.size(); m++) {
                        if (stadium_sponsor_list.get(m).getId() == teams_db.get(k).getStadiumSponsorId()) {
                            teams_db.get(k).setStadiumSponsorIncome(teams_db.get(k).getStadiumSponsorIncome() + stadium_sponsor_list.get(m).getBaseValue() * 1000);
                            teams_db.get(k).setCash(teams_db.get(k).getCash() + stadium_sponsor_list.get(m).getBaseValue() * 1000);
                            teams_db.get(k).setFixedIncome(teams_db.get(k).getFixedIncome() + stadium_sponsor_list.get(m).getBaseValue() * 1000);
                            teams_db.get(k).setMerchIncome(teams_db.get(k).getMerchIncome() + stadium_sponsor_list.get(m).getBaseValue() * 1000);
                            teams_db.get(k).setStadiumSponsorIncome(teams_db.get(k).getStadiumSponsorIncome() + stadium_sponsor_list.get(m).getGoalValue() * teams.get(i).getAwayGoals() * 1000);
                            teams_db.get(k).setCash(teams_db.get(k).getCash() + stadium_sponsor_list.get(m).getGoalValue() * teams.get(i).getAwayGoals() * 1000);
                            teams_db.get(k).setSponsorIncome(stadium_sponsor_list.get(m).getGoalValue() * teams.get(i).getAwayGoals() * 1000);
                            teams_db.get(k).setVariableIncome(teams_db.get(k).getVariableIncome() + stadium_sponsor_list.get(m).getGoalValue() * teams.get(i).getAwayGoals() * 1000);
                            if (teams.get(i).getHomeGoals() < teams.get(i).getAwayGoals()) {
                                teams_db.get(k).setStadiumSponsorIncome(teams_db.get(k).getStadiumSponsorIncome() + stadium_sponsor_list.get(m).getWinValue() * 1000);
                                teams_db.get(k).setCash(teams_db.get(k).getCash() + stadium_sponsor_list.get(m).getWinValue() * 1000);
                                teams_db.get(k).setSponsorIncome(teams_db.get(k).getSponsorIncome() + stadium_sponsor_list.get(m).getWinValue() * 1000);
                                teams_db.get(k).setVariableIncome(teams_db.get(k).getVariableIncome() + stadium_sponsor_list.get(m).getWinValue() * 1000);
                            }
                            if (teams_db.get(k).getDivision() == 1) {
                                teams_db.get(k).setStadiumSponsorIncome(teams_db.get(k).getStadiumSponsorIncome() + stadium_sponsor_list.get(m).getDivision1Value() * 1000);
                                teams_db.get(k).setCash(teams_db.get(k).getCash() + stadium_sponsor_list.get(m).getDivision1Value() * 1000);
                                teams_db.get(k).setFixedIncome(teams_db.get(k).getFixedIncome() + stadium_sponsor_list.get(m).getDivision1Value() * 1000);
                                teams_db.get(k).setMerchIncome(teams_db.get(k).getMerchIncome() + stadium_sponsor_list.get(m).getDivision1Value() * 1000);
                            } else if (teams_db.get(k).getDivision() == 2) {
                                teams_db.get(k).setStadiumSponsorIncome(teams_db.get(k).getStadiumSponsorIncome() + stadium_sponsor_list.get(m).getDivision2Value() * 1000);
                                teams_db.get(k).setCash(teams_db.get(k).getCash() + stadium_sponsor_list.get(m).getDivision2Value() * 1000);
                                teams_db.get(k).setFixedIncome(teams_db.get(k).getFixedIncome() + stadium_sponsor_list.get(m).getDivision2Value() * 1000);
                                teams_db.get(k).setMerchIncome(teams_db.get(k).getMerchIncome() + stadium_sponsor_list.get(m).getDivision2Value() * 1000);
                            } else if (teams_db.get(k).getDivision() == 3) {
                                teams_db.get(k).setStadiumSponsorIncome(teams_db.get(k).getStadiumSponsorIncome() + stadium_sponsor_list.get(m).getDivision3Value() * 1000);
                                teams_db.get(k).setCash(teams_db.get(k).getCash() + stadium_sponsor_list.get(m).getDivision3Value() * 1000);
                                teams_db.get(k).setFixedIncome(teams_db.get(k).getFixedIncome() + stadium_sponsor_list.get(m).getDivision3Value() * 1000);
                                teams_db.get(k).setMerchIncome(teams_db.get(k).getMerchIncome() + stadium_sponsor_list.get(m).getDivision3Value() * 1000);
                            } else if (teams_db.get(k).getDivision() == 4) {
                                teams_db.get(k).setStadiumSponsorIncome(teams_db.get(k).getStadiumSponsorIncome() + stadium_sponsor_list.get(m).getDivision4Value() * 1000);
                                teams_db.get(k).setCash(teams_db.get(k).getCash() + stadium_sponsor_list.get(m).getDivision4Value() * 1000);
                                teams_db.get(k).setFixedIncome(teams_db.get(k).getFixedIncome() + stadium_sponsor_list.get(m).getDivision4Value() * 1000);
                                teams_db.get(k).setMerchIncome(teams_db.get(k).getMerchIncome() + stadium_sponsor_list.get(m).getDivision4Value() * 1000);
                            } else {
                                teams_db.get(k).setStadiumSponsorIncome(teams_db.get(k).getStadiumSponsorIncome() + stadium_sponsor_list.get(m).getDivision5Value() * 1000);
                                teams_db.get(k).setCash(teams_db.get(k).getCash() + stadium_sponsor_list.get(m).getDivision5Value() * 1000);
                                teams_db.get(k).setFixedIncome(teams_db.get(k).getFixedIncome() + stadium_sponsor_list.get(m).getDivision5Value() * 1000);
                                teams_db.get(k).setMerchIncome(teams_db.get(k).getMerchIncome() + stadium_sponsor_list.get(m).getDivision5Value() * 1000);
                            }
                        }
                    }

                    for (int m = 0; m < offensive_sponsor_list.size(); m++) {
                        if (offensive_sponsor_list.get(m).getId() == teams_db.get(k).getOffensiveSponsorId()) {
                            teams_db.get(k).setOffensiveSponsorIncome(teams_db.get(k).getOffensiveSponsorIncome() + offensive_sponsor_list.get(m).getBaseValue() * 1000);
                            teams_db.get(k).setCash(teams_db.get(k).getCash() + offensive_sponsor_list.get(m).getBaseValue() * 1000);
                            teams_db.get(k).setFixedIncome(teams_db.get(k).getFixedIncome() + offensive_sponsor_list.get(m).getBaseValue() * 1000);
                            teams_db.get(k).setMerchIncome(teams_db.get(k).getMerchIncome() + offensive_sponsor_list.get(m).getBaseValue() * 1000);
                            teams_db.get(k).setOffensiveSponsorIncome(teams_db.get(k).getOffensiveSponsorIncome() + offensive_sponsor_list.get(m).getGoalValue() * teams.get(i).getAwayGoals() * 1000);
                            teams_db.get(k).setCash(teams_db.get(k).getCash() + offensive_sponsor_list.get(m).getGoalValue() * teams.get(i).getAwayGoals() * 1000);
                            teams_db.get(k).setSponsorIncome(teams_db.get(k).getSponsorIncome() + offensive_sponsor_list.get(m).getGoalValue() * teams.get(i).getAwayGoals() * 1000);
                            teams_db.get(k).setVariableIncome(teams_db.get(k).getVariableIncome() + offensive_sponsor_list.get(m).getGoalValue() * teams.get(i).getAwayGoals() * 1000);
                            if (teams.get(i).getHomeGoals() < teams.get(i).getAwayGoals()) {
                                teams_db.get(k).setOffensiveSponsorIncome(teams_db.get(k).getOffensiveSponsorIncome() + offensive_sponsor_list.get(m).getWinValue() * 1000);
                                teams_db.get(k).setCash(teams_db.get(k).getCash() + offensive_sponsor_list.get(m).getWinValue() * 1000);
                                teams_db.get(k).setSponsorIncome(teams_db.get(k).getSponsorIncome() + offensive_sponsor_list.get(m).getWinValue() * 1000);
                                teams_db.get(k).setVariableIncome(teams_db.get(k).getVariableIncome() + offensive_sponsor_list.get(m).getWinValue() * 1000);
                            }
                        }
                    }

                    for (int m = 0; m < defensive_sponsor_list.size(); m++) {
                        if (defensive_sponsor_list.get(m).getId() == teams_db.get(k).getDefensiveSponsorId()) {
                            teams_db.get(k).setDefensiveSponsorIncome(teams_db.get(k).getDefensiveSponsorIncome() + defensive_sponsor_list.get(m).getBaseValue() * 1000);
                            teams_db.get(k).setCash(teams_db.get(k).getCash() + defensive_sponsor_list.get(m).getBaseValue() * 1000);
                            teams_db.get(k).setFixedIncome(teams_db.get(k).getFixedIncome() + defensive_sponsor_list.get(m).getBaseValue() * 1000);
                            teams_db.get(k).setMerchIncome(teams_db.get(k).getMerchIncome() + defensive_sponsor_list.get(m).getBaseValue() * 1000);
                            teams_db.get(k).setDefensiveSponsorIncome(teams_db.get(k).getDefensiveSponsorIncome() + defensive_sponsor_list.get(m).getGoalValue() * teams.get(i).getAwayGoals() * 1000);
                            teams_db.get(k).setCash(teams_db.get(k).getCash() + defensive_sponsor_list.get(m).getGoalValue() * teams.get(i).getAwayGoals() * 1000);
                            teams_db.get(k).setSponsorIncome(teams_db.get(k).getSponsorIncome() + defensive_sponsor_list.get(m).getGoalValue() * teams.get(i).getAwayGoals() * 1000);
                            teams_db.get(k).setVariableIncome(teams_db.get(k).getVariableIncome() + defensive_sponsor_list.get(m).getGoalValue() * teams.get(i).getAwayGoals() * 1000);
                            if (teams.get(i).getHomeGoals() < teams.get(i).getAwayGoals()) {
                                teams_db.get(k).setDefensiveSponsorIncome(teams_db.get(k).getDefensiveSponsorIncome() + defensive_sponsor_list.get(m).getWinValue() * 1000);
                                teams_db.get(k).setCash(teams_db.get(k).getCash() + defensive_sponsor_list.get(m).getWinValue() * 1000);
                                teams_db.get(k).setSponsorIncome(teams_db.get(k).getSponsorIncome() + defensive_sponsor_list.get(m).getWinValue() * 1000);
                                teams_db.get(k).setVariableIncome(teams_db.get(k).getVariableIncome() + defensive_sponsor_list.get(m).getWinValue() * 1000);
                            }
                        }
                        if (defensive_sponsor_list.get(m).getId() == teams_db.get(k).getSecondDefensiveSponsorId()) {
                            teams_db.get(k).setSecondDefensiveSponsorIncome(teams_db.get(k).getSecondDefensiveSponsorIncome() + defensive_sponsor_list.get(m).getBaseValue() * 1000);
                            teams_db.get(k).setCash(teams_db.get(k).getCash() + defensive_sponsor_list.get(m).getBaseValue() * 1000);
                            teams_db.get(k).setFixedIncome(teams_db.get(k).getFixedIncome() + defensive_sponsor_list.get(m).getBaseValue() * 1000);
                            teams_db.get(k).setMerchIncome(teams_db.get(k).getMerchIncome() + defensive_sponsor_list.get(m).getBaseValue() * 1000);
                            teams_db.get(k).setSecondDefensiveSponsorIncome(teams_db.get(k).getSecondDefensiveSponsorIncome() + defensive_sponsor_list.get(m).getGoalValue() * teams.get(i).getAwayGoals() * 1000);
                            teams_db.get(k).setCash(teams_db.get(k).getCash() + defensive_sponsor_list.get(m).getGoalValue() * teams.get(i).getAwayGoals() * 1000);
                            teams_db.get(k).setSponsorIncome(teams_db.get(k).getSponsorIncome() + defensive_sponsor_list.get(m).getGoalValue() * teams.get(i).getAwayGoals() * 1000);
                            teams_db.get(k).setVariableIncome(teams_db.get(k).getVariableIncome() + defensive_sponsor_list.get(m).getGoalValue() * teams.get(i).getAwayGoals() * 1000);
                            if (teams.get(i).getHomeGoals() < teams.get(i).getAwayGoals()) {
                                teams_db.get(k).setSecondDefensiveSponsorIncome(teams_db.get(k).getSecondDefensiveSponsorIncome() + defensive_sponsor_list.get(m).getWinValue() * 1000);
                                teams_db.get(k).setCash(teams_db.get(k).getCash() + defensive_sponsor_list.get(m).getWinValue() * 1000);
                                teams_db.get(k).setSponsorIncome(teams_db.get(k).getSponsorIncome() + defensive_sponsor_list.get(m).getWinValue() * 1000);
                                teams_db.get(k).setVariableIncome(teams_db.get(k).getVariableIncome() + defensive_sponsor_list.get(m).getWinValue() * 1000);
                            }
                        }
                    }
                }
            }
        }

        // Four stable sorts build the table: division ascending, then within a division points,
        // goal difference and goals scored, each highest first. Each later comparator returns 0
        // unless all earlier keys are equal, so stability keeps the earlier order between such
        // rows.
        Comparator<Team> byDivision = new Comparator<Team>() {
            @Override
            public int compare(Team v, Team v4) {
                return v.getDivision() - v4.getDivision();
            }
        };

        // reverseOrder puts the most points first. Rows from different divisions compare equal, so
        // the division order from the first sort stays.
        Comparator<Team> byPoints = Collections.reverseOrder(new Comparator<Team>() {
            @Override
            public int compare(Team v, Team v4) {
                if (v.getDivision() == v4.getDivision())
                    return v.getPoints() - v4.getPoints();
                else
                    return 0;
            }
        });

        // Compares the first team's goals for minus goals against with the second's, reversed so
        // that the larger difference comes first.
        Comparator<Team> byGoalDifference = Collections.reverseOrder(new Comparator<Team>() {
            @Override
            public int compare(Team v, Team v4) {
                if (v.getPoints() == v4.getPoints() && v.getDivision() == v4.getDivision())
                    return v.getGoalsFor() - v.getGoalsAgainst() - v4.getGoalsFor() + v4.getGoalsAgainst();
                else
                    return 0;
            }
        });

        Comparator<Team> byGoalsScored = Collections.reverseOrder(new Comparator<Team>() {
            @Override
            public int compare(Team v, Team v4) {
                if (v.getDivision() == v4.getDivision() && v.getPoints() == v4.getPoints()
                        && v.getGoalsFor() - v.getGoalsAgainst() == v4.getGoalsFor() - v4.getGoalsAgainst())
                    return v.getGoalsFor() - v4.getGoalsFor();
                else
                    return 0;
            }
        });

        // The order of these calls matters, because each sort only reorders rows the previous keys
        // left tied.
        Collections.sort(teams_db, byDivision);
        Collections.sort(teams_db, byPoints);
        Collections.sort(teams_db, byGoalDifference);
        Collections.sort(teams_db, byGoalsScored);

        // Position within each division
        for (int i = 0; i < teams_db.size(); i++) {
            // i counts across all divisions, so each division subtracts the rows before it, 14 per
            // division. Example: index 20 in division 2 gives position 21 - 14 = 7. Positions come
            // out right only when divisions 1 to 4 each hold exactly 14 rows; division 5 and any
            // other value share the offset 56.
            if (teams_db.get(i).getDivision() == 1) {
                teams_db.get(i).setPosition(i + 1);
            } else if (teams_db.get(i).getDivision() == 2) {
                teams_db.get(i).setPosition(i + 1 - 14);
            } else if (teams_db.get(i).getDivision() == 3) {
                teams_db.get(i).setPosition(i + 1 - 28);
            } else if (teams_db.get(i).getDivision() == 4) {
                teams_db.get(i).setPosition(i + 1 - 42);
            } else {
                teams_db.get(i).setPosition(i + 1 - 56);
            }
        }

        teamDatabase.saveStandings(teams_db);
        teamDatabase.close();

        teams_db.clear();

        jogs.clear();
    }



    /**
     * Reads the season once, then for each round loads its rows, simulates them, stores the
     * results, adds new pairings when the count is short, plays those pairings on their rounds,
     * and stores the next week.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teste_advance_to_end);

        InfoDatabaseHelper infoDatabaseHelper = new InfoDatabaseHelper(this);
        // Must be read before the loop, because generateFixtures tags round-1 rows with seasonId.
        seasonId = infoDatabaseHelper.getSeason();
        infoDatabaseHelper.close();

        //Advancing 26 rounds
        for(int i=0; i<26; i++){
            this.round += 1;

            ResultDatabase resultDatabase = new ResultDatabase(this);
            // Replacing fixtures must come before simulateMatches, which builds teams from it.
            fixtures = resultDatabase.getResultsForWeek(round);
            resultDatabase.close();

            //SIMULATE UNPLAYED
            simulateMatches();

            //UPDATE STATISTICS
            updateStatistics();

            //ADD MORE FIXTURES
            maybeGenerateFixtures();

            // These are the stage values generateFixtures gives, so rows drawn on an earlier round
            // are played here, after maybeGenerateFixtures has run for this same round.
            if(round == 2 || round == 4 || round == 8 || round == 12 || round == 16 || round == 20 || round == 26) {
                //UPDATE RANKING AND FINANCES
                applyRoundResults();
            }

            //SAVE DATA
            InfoDatabaseHelper infoDatabase = new InfoDatabaseHelper(this);
            // The stored week becomes round + 1 after each round, and seasonId is read again for
            // the next round's fixture generation.
            infoDatabase.updateWeek(round+1);
            seasonId = infoDatabase.getSeason();
            infoDatabase.close();

        }

    }

}
