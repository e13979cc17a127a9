package com.bratatec.btmfootball.bethemanager2020;
import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * Match screen for division games. updateGames carries one round's results into players, season
 * stats, stadiums, managers and the team table.
 */
public class MatchDiv extends AppCompatActivity implements View.OnClickListener {

    /**
     * The round number under which this round's results are saved.
     */
    private int week = 0;
    protected TextView homeAssistsLabel;
    protected TextView awayAttackText;
    protected TextView awayGoals;
    MatchState matchState = new MatchState();
    /**
     * Every entry is flagged simulated after the round. The first entry's season selects the
     * player stats that are loaded.
     */
    private ArrayList<SeasonStanding> clubs = new ArrayList<>();
    private ArrayList<MatchState> matchStates = new ArrayList<>();
    private String homePrimaryColor;

    /**
     * Applies one round's results in a fixed order: save results, update player fitness and
     * experience, record appearances and season stats, credit stadium income, update manager
     * records, apply team points and finances, then recompute positions. Each later step reads
     * totals written by the earlier ones.
     */
    @SuppressLint("UseSparseArrays")
    private void updateGames() {
        System.out.println("----------------------------------_> UDPATE GAMES  <-----------------------------------");
        // Despite its name, this map collects each club's total wage bill, keyed by club id. It is
        // charged against the budget as the round's wages at the team step.
        HashMap<Integer, Integer> numberofgoals = new HashMap<>();
        HashMap<Integer, Integer> sumofrating = new HashMap<>();
        // Holds the match income credited to each team's stadium balance: ticket income for the
        // home side, away-match income for the away side. The same amount is later subtracted from
        // that team's budget.
        HashMap<Integer, Integer> paidTaxes = new HashMap<>();

        // matchStates is a field, so each call appends the current match to whatever the list
        // already holds. Every later loop walks the whole list.
        matchStates.add(matchState);

        // Seeding ids 1 to 70 with zero lets the get() calls below add to a value without unboxing
        // null. That is 5 divisions of 14 teams. A player or team whose club id falls outside
        // 1..70 throws NullPointerException at the first lookup.
        for (int i = 1; i <= 70; i++) {
            numberofgoals.put(i, 0);
            sumofrating.put(i, 0);
        }

        // Every club in the round is flagged simulated before results are written.
        for (int t = 0; t < clubs.size(); t++) {
            clubs.get(t).setSimulated(true);
        }

        // This round's results are stored under week before any player, stadium or team totals
        // change.
        ResultDatabase resultDb = new ResultDatabase(this);
        resultDb.saveResults(week, matchStates);
        resultDb.close();

        // Contract and standing lists are only read in this method, so each database is closed
        // straight after loading.
        ContractsDatabaseHelper game = new ContractsDatabaseHelper(this);
        ArrayList<TvContract> tvContracts = game.getTvContracts();
        game.close();

        SponsorStadiumContractDb game3 = new SponsorStadiumContractDb(this);
        ArrayList<TeamStanding> standings = game3.getTeamStandings();
        game3.close();

        SponsorContractDatabase game2 = new SponsorContractDatabase(this);
        ArrayList<SponsorContract2> stadiumSponsorContracts = game2.getStadiumSponsorContracts();
        ArrayList<SponsorContract2> getClubSponsorContracts = game2.getClubSponsorContracts();
        game2.close();

        PlayerHistoryDatabase historyDb = new PlayerHistoryDatabase(this);
        // The season is taken from the first club, so clubs must not be empty when this runs.
        // attrs may later be replaced by a reload in the appearance loops, and whichever map is
        // current is the one saved.
        HashMap<Integer, PlayerAttributes2> attrs = historyDb.getSeasonStats(clubs.get(0).getSeason());

        // Kept open until after updateMatchPlayers, because both player writes go through this
        // instance.
        PlayerDatabase games = new PlayerDatabase(this);
        ArrayList<Player> amount = games.getPlayers();
        // Read once, before any player change, and passed unchanged to every team's bonus
        // calculation.
        int totalWage = games.getTotalWage();

        // Sums wages per club. For example, two players of club 3 on 1,000 and 2,500 give
        // numberofgoals[3] = 3,500.
        for (int i = 0; i < amount.size(); i++) {
            numberofgoals.put(amount.get(i).getClubId(), numberofgoals.get(amount.get(i).getClubId()) + amount.get(i).getWage());
        }

        // Lineup players in matchStates are separate objects from those loaded here and are
        // matched by id. Their end-of-match fitness is copied over and 1.5 experience added,
        // before the general recovery below.
        for (int i = 0; i < matchStates.size(); i++) {
            for (Map.Entry<Integer, Player> entry : matchStates.get(i).getHomeLineup().entrySet()) {

                for (int j = 0; j < amount.size(); j++) {
                    if (amount.get(j).getId() == entry.getValue().getId()) {
                        amount.get(j).setFitness(entry.getValue().getFitness());
                        amount.get(j).addExperience(1.5);
                    }
                }

            }

            for (Map.Entry<Integer, Player> entry : matchStates.get(i).getAwayLineup().entrySet()) {
                for (int j = 0; j < amount.size(); j++) {

                    if (amount.get(j).getId() == entry.getValue().getId()) {
                        amount.get(j).setFitness(entry.getValue().getFitness());
                        amount.get(j).addExperience(1.5);

                    }
                }
            }
        }

        // Orders players by club id ascending. Ids are within 1..70, so the subtraction cannot
        // overflow.
        Comparator comp = (Comparator<Player>) (o1, o2) -> o1.getClubId() - o2.getClubId();

        Comparator comp2 = new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                Player e1 = (Player) o1;
                Player e2 = (Player) o2;
                if (e1.getClubId() == e2.getClubId()) {
                    return e2.getRating() - e1.getRating();
                }
                return 0;
            }
        };

        // Sorting by club id puts each club's players in one contiguous run, which the top-three
        // loop depends on.
        Collections.sort(amount, comp);
        Collections.sort(amount, comp2);

        // all counts how many players of the current club have been added to its rating sum.
        // zommer holds the club id of the previous player and starts at 1, the lowest seeded id.
        int all = 0;
        int zommer = 1;

        // sum of the three best ratings of each club
        for (int i = 0; i < amount.size(); i++) {

            // A change of club id means a new group has started, so the counter is reset. This
            // only works while players of one club sit next to each other in the list.
            if (!(zommer == amount.get(i).getClubId())) {
                all = 0;
            }

            // Only the first three players of each club group count. For example, ratings 80, 75,
            // 70, 60 in that order give a sum of 225.
            if (all < 3) {
                sumofrating.put(amount.get(i).getClubId(), sumofrating.get(amount.get(i).getClubId()) + amount.get(i).getRating());
                all++;
            }
            zommer = amount.get(i).getClubId();
        }

        // Every player recovers 5.4 fitness and gains 0.5 experience, whether they played or not.
        // This runs after the lineup pass, so a starter ends the round with 1.5 + 0.5 = 2.0
        // experience and a non-playing squad member with 0.5.
        for (int i = 0; i < amount.size(); i++) {

            amount.get(i).recoverFitness(5.4);
            amount.get(i).addExperience(.5);

        }

        // Writes fitness and experience for the whole squad list. The win and loss effects below
        // act on the match lineup objects, which updateMatchPlayers saves separately.
        games.updatePlayers(amount);

        /* ADD PLAYER APPERANCES */
        for (int l = 0; l < matchStates.size(); l++) {
            for (Map.Entry<Integer, Player> entry : matchStates.get(l).getHomeLineup().entrySet()) {

                // The goal margin is passed, and true marks the home side. For example, 3-1 gives
                // applyWin(2, true). A draw calls neither method.
                if (matchStates.get(l).getHomeGoals() > matchStates.get(l).getAwayGoals()) {
                    entry.getValue().applyWin((matchStates.get(l).getHomeGoals() - matchStates.get(l).getAwayGoals()), true);
                } else if (matchStates.get(l).getHomeGoals() < matchStates.get(l).getAwayGoals()) {
                    entry.getValue().applyLoss(matchStates.get(l).getAwayGoals() - matchStates.get(l).getHomeGoals(), true);
                }

                // an incomplete stats map is reloaded for the current season
                if (entry.getValue().getId() > 0 && attrs.size() == 1540) {

                    if (attrs.get(entry.getValue().getId()).getAppearances() >= 0 && attrs.get(entry.getValue().getId()) != null) {
                        attrs.get(entry.getValue().getId()).setAppearances(attrs.get(entry.getValue().getId()).getAppearances() + 1);
                    } else {
                        InfoDatabaseHelper infoDb = new InfoDatabaseHelper(this);
                        int noSeason = infoDb.getSeason();
                        infoDb.close();
                        attrs = historyDb.getSeasonStats(noSeason);
                        attrs.get(entry.getValue().getId()).setAppearances(attrs.get(entry.getValue().getId()).getAppearances() + 1);
                    }
                } else if (attrs.size() < 1540) {
                    // A map smaller than 1540 entries is replaced by the stats of the season read
                    // from InfoDatabaseHelper before incrementing. The player's id must exist in
                    // the reloaded map.
                    InfoDatabaseHelper infoDb = new InfoDatabaseHelper(this);
                    int noSeason = infoDb.getSeason();
                    infoDb.close();
                    attrs = historyDb.getSeasonStats(noSeason);
                    attrs.get(entry.getValue().getId()).setAppearances(attrs.get(entry.getValue().getId()).getAppearances() + 1);
                }

            }

        }

        /* HOME BENCH */

        for (int l = 0; l < matchStates.size(); l++) {

            // Home bench players record only the result, with no margin. A draw records nothing.
            for (int k = 0; k < matchStates.get(l).getHomeBench().size(); k++) {
                if (matchStates.get(l).getHomeGoals() > matchStates.get(l).getAwayGoals()) {
                    ((Player) matchStates.get(l).getHomeBench().get(k)).registerBenchWin();
                } else if (matchStates.get(l).getHomeGoals() < matchStates.get(l).getAwayGoals()) {
                    ((Player) matchStates.get(l).getHomeBench().get(k)).registerBenchLoss();
                }
            }
        }

        /* AWAY LINEUP */
        for (int l = 0; l < matchStates.size(); l++) {
            // Mirror of the home lineup with false for the away side. For example, a 0-2 away win
            // gives applyWin(2, false).
            for (Map.Entry<Integer, Player> entry : matchStates.get(l).getAwayLineup().entrySet()) {

                if (matchStates.get(l).getAwayGoals() > matchStates.get(l).getHomeGoals()) {
                    entry.getValue().applyWin((matchStates.get(l).getAwayGoals() - matchStates.get(l).getHomeGoals()), false);
                } else if (matchStates.get(l).getAwayGoals() < matchStates.get(l).getHomeGoals()) {
                    entry.getValue().applyLoss(matchStates.get(l).getHomeGoals() - matchStates.get(l).getAwayGoals(), false);
                }

                // Unlike the home side, away appearances do not check the map size. Any positive
                // id must already be a key in attrs.
                if (entry.getValue().getId() > 0) {

                    // A negative appearance count causes the stats for the current season to be
                    // reloaded before the increment.
                    if (attrs.get(entry.getValue().getId()).getAppearances() >= 0) {
                        attrs.get(entry.getValue().getId()).setAppearances(attrs.get(entry.getValue().getId()).getAppearances() + 1);
                    } else {
                        InfoDatabaseHelper infoDb = new InfoDatabaseHelper(this);
                        int noSeason = infoDb.getSeason();
                        infoDb.close();
                        attrs = historyDb.getSeasonStats(noSeason);
                        attrs.get(entry.getValue().getId()).setAppearances(attrs.get(entry.getValue().getId()).getAppearances() + 1);
                    }

                }

            }

        }

        /* AWAY BENCH*/
        for (int l = 0; l < matchStates.size(); l++) {
            // Away bench players receive the margin-based updates with the away flag.
            for (int k = 0; k < matchStates.get(l).getAwayBench().size(); k++) {
                if (matchStates.get(l).getAwayGoals() > matchStates.get(l).getHomeGoals()) {
                    ((Player) matchStates.get(l).getAwayBench().get(k)).applyWin((matchStates.get(l).getAwayGoals() - matchStates.get(l).getHomeGoals()), false);
                } else if (matchStates.get(l).getAwayGoals() < matchStates.get(l).getHomeGoals()) {
                    ((Player) matchStates.get(l).getAwayBench().get(k)).applyLoss(matchStates.get(l).getHomeGoals() - matchStates.get(l).getAwayGoals(), false);
                }
            }
        }

        // This must run after all four lineup and bench passes so that their win and loss effects
        // are included in what is saved.
        games.updateMatchPlayers(matchStates);

        /* PLAYER SEASON STATS */
        for (int l = 0; l < matchStates.size(); l++) {

            // Each id in the scorer list adds one goal, so every id must be a key in attrs.
            for (int k = 0; k < matchStates.get(l).getHomeGoalScorers().size(); k++) {
                attrs.get(matchStates.get(l).getHomeGoalScorers().get(k)).setGoals(attrs.get(matchStates.get(l).getHomeGoalScorers().get(k)).getGoals() + 1);
            }

            for (int k = 0; k < matchStates.get(l).getAwayGoalScorers().size(); k++) {
                attrs.get(matchStates.get(l).getAwayGoalScorers().get(k)).setGoals(attrs.get(matchStates.get(l).getAwayGoalScorers().get(k)).getGoals() + 1);
            }

            for (int k = 0; k < matchStates.get(l).getHomeAssistProviders().size(); k++) {
                attrs.get(matchStates.get(l).getHomeAssistProviders().get(k)).setAssists(attrs.get(matchStates.get(l).getHomeAssistProviders().get(k)).getAssists() + 1);
            }

            for (int k = 0; k < matchStates.get(l).getAwayAssistProviders().size(); k++) {
                attrs.get(matchStates.get(l).getAwayAssistProviders().get(k)).setAssists(attrs.get(matchStates.get(l).getAwayAssistProviders().get(k)).getAssists() + 1);
            }

            // Penalty scorers also add to goals; they have no separate counter here.
            for (int k = 0; k < matchStates.get(l).getHomePenaltyScorers().size(); k++) {
                attrs.get(matchStates.get(l).getHomePenaltyScorers().get(k)).setGoals(attrs.get(matchStates.get(l).getHomePenaltyScorers().get(k)).getGoals() + 1);
            }

            for (int k = 0; k < matchStates.get(l).getAwayPenaltyScorers().size(); k++) {
                attrs.get(matchStates.get(l).getAwayPenaltyScorers().get(k)).setGoals(attrs.get(matchStates.get(l).getAwayPenaltyScorers().get(k)).getGoals() + 1);
            }

        }

        // Saved once after all increments. historyDb stays open until here because the appearance
        // loops may reload stats through it.
        historyDb.saveSeasonStats(attrs);

        games.close();
        historyDb.close();

        StadiumDatabase2 mom = new StadiumDatabase2(this);
        ArrayList<ManagerProfile> com = mom.getStadiums();

        for (int i = 0; i < matchStates.size(); i++) {

            for (int j = 0; j < com.size(); j++) {
                int oid, proid, homeAttendance, debt, ticketIncome, awayMatchIncome;
                if (com.get(j).getTeamId() == matchStates.get(i).getHomeTeamId()) {

                    oid = com.get(j).getHomeGames();
                    proid = com.get(j).getTotalAttendance();
                    homeAttendance = com.get(j).getLowestAttendance();
                    debt = com.get(j).getBalance();
                    // Ticket income is computed from this match's attendance and added to the
                    // stadium balance and the round income.
                    ticketIncome = com.get(j).computeTicketIncome(matchStates.get(i).getAttendance());
                    debt = debt + ticketIncome;

                    com.get(j).setHomeGames(oid + 1);
                    com.get(j).setTotalAttendance(proid + matchStates.get(i).getAttendance());


                    // A lowest attendance of 0 means no home game has been recorded yet, so the
                    // first attendance becomes the lowest. After that, only a smaller attendance
                    // replaces it.
                    if (homeAttendance == 0) {
                        com.get(j).setLowestAttendance(matchStates.get(i).getAttendance());
                    } else if (matchStates.get(i).getAttendance() < homeAttendance) {
                        com.get(j).setLowestAttendance(matchStates.get(i).getAttendance());
                    }

                    // put() replaces rather than adds, so a team appearing in more than one match
                    // keeps only the last amount. Every home and away team must have an entry in
                    // com; otherwise the paidTaxes lookup at the budget update unboxes null and
                    // throws.
                    paidTaxes.put(matchStates.get(i).getHomeTeamId(), ticketIncome);
                    com.get(j).setBalance(debt);
                    com.get(j).setRoundIncome(ticketIncome);
                }

                // The away team's stadium earns its fixed away-match income, regardless of the
                // result.
                if (com.get(j).getTeamId() == matchStates.get(i).getAwayTeamId()) {
                    debt = com.get(j).getBalance();
                    awayMatchIncome = com.get(j).getAwayMatchIncome();
                    paidTaxes.put(matchStates.get(i).getAwayTeamId(), awayMatchIncome);
                    debt = debt + awayMatchIncome;
                    com.get(j).setBalance(debt);
                    com.get(j).setRoundIncome(awayMatchIncome);
                }

            }
        }

        // All stadium changes for every match are written in one call after the loop.
        mom.updateStadiums(com);
        mom.close();

        ManagerDatabase2 managerDb = new ManagerDatabase2(this);
        ArrayList<ManagerInfo> managerInfos = managerDb.getManagers();

        for (int i = 0; i < matchStates.size(); i++) {

            for (int j = 0; j < managerInfos.size(); j++) {

                // Each manager is matched by team id. A manager whose team plays at home is never
                // also checked as away for the same match.
                if (managerInfos.get(j).getTeamId() == matchStates.get(i).getHomeTeamId()) {

                    if (matchStates.get(i).getHomeGoals() > matchStates.get(i).getAwayGoals()) {
                        managerInfos.get(j).setWins(managerInfos.get(j).getWins() + 1);
                        // A home win adds 1 reputation only while it is below 45. A home loss
                        // always subtracts 2 and has no floor.
                        if (managerInfos.get(j).getReputation() < 45) {
                            managerInfos.get(j).setReputation(managerInfos.get(j).getReputation() + 1);
                        }
                    } else if (matchStates.get(i).getHomeGoals() == matchStates.get(i).getAwayGoals()) {
                        managerInfos.get(j).setDraws(managerInfos.get(j).getDraws() + 1);
                    } else {
                        managerInfos.get(j).setLosses(managerInfos.get(j).getLosses() + 1);
                        managerInfos.get(j).setReputation(managerInfos.get(j).getReputation() - 2);
                    }

                } else if (managerInfos.get(j).getTeamId() == matchStates.get(i).getAwayTeamId()) {

                    if (matchStates.get(i).getHomeGoals() < matchStates.get(i).getAwayGoals()) {
                        managerInfos.get(j).setWins(managerInfos.get(j).getWins() + 1);
                        // An away win adds 2 while reputation is below 45, so a manager at 44
                        // reaches 46. An away loss subtracts 1 and a draw leaves reputation
                        // unchanged.
                        if (managerInfos.get(j).getReputation() < 45) {
                            managerInfos.get(j).setReputation(managerInfos.get(j).getReputation() + 2);
                        }
                    } else if (matchStates.get(i).getHomeGoals() == matchStates.get(i).getAwayGoals()) {
                        managerInfos.get(j).setDraws(managerInfos.get(j).getDraws() + 1);
                    } else {
                        managerInfos.get(j).setLosses(managerInfos.get(j).getLosses() + 1);
                        managerInfos.get(j).setReputation(managerInfos.get(j).getReputation() - 1);
                    }
                }
            }
        }

        // Manager records are written only after all matches have been applied.
        managerDb.updateManagers(managerInfos);
        managerDb.close();

        TeamDatabase cnt = new TeamDatabase(this);
        ArrayList<Team> pro = cnt.getTeams();

        int q;

        for (int i = 0; i < matchStates.size(); i++) {

            for (int j = 0; j < pro.size(); j++) {

                if (matchStates.get(i).getHomeTeamId() == pro.get(j).getId()) {

                    // Round income fields are cleared before this match's income is added, so they
                    // describe only the current round. Round ticket income is then set directly
                    // below.
                    pro.get(j).setRoundMiscIncome(0);
                    pro.get(j).setRoundSponsorIncome(0);
                    pro.get(j).setRoundBonusIncome(0);

                    // ticket price depends on the division
                    if (pro.get(j).getDivision() == 1) {
                        // For example, 20,000 spectators in division 1 bring 20,000 × 60 =
                        // 1,200,000 to the budget, the round ticket income and the season ticket
                        // total.
                        pro.get(j).setBudget((pro.get(j).getBudget() + matchStates.get(i).getAttendance() * 60));
                        pro.get(j).setRoundTicketIncome((matchStates.get(i).getAttendance() * 60));
                        pro.get(j).setTicketIncome(matchStates.get(i).getAttendance() * 60 + pro.get(j).getTicketIncome());
                    } else if (pro.get(j).getDivision() == 2) {
                        pro.get(j).setBudget((pro.get(j).getBudget() + matchStates.get(i).getAttendance() * 44));
                        pro.get(j).setRoundTicketIncome((matchStates.get(i).getAttendance() * 44));
                        pro.get(j).setTicketIncome(matchStates.get(i).getAttendance() * 44 + pro.get(j).getTicketIncome());
                    } else if (pro.get(j).getDivision() == 3) {
                        pro.get(j).setBudget((pro.get(j).getBudget() + matchStates.get(i).getAttendance() * 38));
                        pro.get(j).setRoundTicketIncome((matchStates.get(i).getAttendance() * 38));
                        pro.get(j).setTicketIncome(matchStates.get(i).getAttendance() * 38 + pro.get(j).getTicketIncome());
                    } else if (pro.get(j).getDivision() == 4) {
                        pro.get(j).setBudget((pro.get(j).getBudget() + matchStates.get(i).getAttendance() * 30));
                        pro.get(j).setRoundTicketIncome((matchStates.get(i).getAttendance() * 30));
                        pro.get(j).setTicketIncome(matchStates.get(i).getAttendance() * 30 + pro.get(j).getTicketIncome());
                    } else {
                        pro.get(j).setBudget((pro.get(j).getBudget() + matchStates.get(i).getAttendance() * 20));
                        pro.get(j).setRoundTicketIncome((matchStates.get(i).getAttendance() * 20));
                        pro.get(j).setTicketIncome(matchStates.get(i).getAttendance() * 20 + pro.get(j).getTicketIncome());
                    }

                    if (matchStates.get(i).getHomeGoals() > matchStates.get(i).getAwayGoals()) {
                        pro.get(j).setPoints(pro.get(j).getPoints() + 3);
                        pro.get(j).setWins(pro.get(j).getWins() + 1);

                    } else if (matchStates.get(i).getHomeGoals() == matchStates.get(i).getAwayGoals()) {
                        pro.get(j).setPoints(pro.get(j).getPoints() + 1);
                        pro.get(j).setDraws(pro.get(j).getDraws() + 1);
                    } else {
                        pro.get(j).setLosses(pro.get(j).getLosses() + 1);
                    }

                    // The bonus uses the club's top-three rating sum and the league-wide wage
                    // total read before the player updates.
                    int obseravbleBonus = pro.get(j).computeBonus( sumofrating.get(pro.get(j).getId()),totalWage);

                    pro.get(j).setGoalsFor(matchStates.get(i).getHomeGoals() + pro.get(j).getGoalsFor());
                    pro.get(j).setGoalsAgainst(matchStates.get(i).getAwayGoals() + pro.get(j).getGoalsAgainst());

                    // Net budget change for the round: minus the club's wage bill, plus the bonus,
                    // minus the stadium income recorded in paidTaxes. For example, budget
                    // 5,000,000, wages 300,000, bonus 50,000 and paidTaxes 400,000 give 4,350,000.
                    pro.get(j).setBudget(pro.get(j).getBudget() - numberofgoals.get(pro.get(j).getId()) + obseravbleBonus - paidTaxes.get(pro.get(j).getId()));

                    // The season bonus accumulates, while the round bonus and round wages are
                    // overwritten with this match's values.
                    pro.get(j).setTotalBonus(pro.get(j).getTotalBonus() + obseravbleBonus);
                    pro.get(j).setRoundBonus(obseravbleBonus);
                    pro.get(j).setRoundOtherIncome(0);
                    pro.get(j).setRoundWages(numberofgoals.get(pro.get(j).getId()));
                    pro.get(j).setTotalWages(numberofgoals.get(pro.get(j).getId()) + pro.get(j).getTotalWages());

                    // The TV contract pays on every match, home or away, at the rate for the
                    // team's division. setBonusGain keeps only the latest payment.
                    for (int l = 0; l < tvContracts.size(); l++) {
                        if (tvContracts.get(l).getId() == pro.get(j).getTvContractId()) {
                            if (pro.get(j).getDivision() == 1) {
                                // Contract amounts are stored in thousands. For example, a
                                // first-division amount of 250 adds 250,000.
                                pro.get(j).setBudget(pro.get(j).getBudget() + tvContracts.get(l).getFirstDivisionAmount() * 1000);
                                pro.get(j).setHomeBonus(pro.get(j).getHomeBonus() + tvContracts.get(l).getFirstDivisionAmount() * 1000);
                                pro.get(j).setBonusGain(tvContracts.get(l).getFirstDivisionAmount() * 1000);
                            } else if (pro.get(j).getDivision() == 2) {
                                pro.get(j).setBudget(pro.get(j).getBudget() + tvContracts.get(l).getSecondDivisionAmount() * 1000);
                                pro.get(j).setHomeBonus(pro.get(j).getHomeBonus() + tvContracts.get(l).getSecondDivisionAmount() * 1000);
                                pro.get(j).setBonusGain(tvContracts.get(l).getSecondDivisionAmount() * 1000);

                            } else if (pro.get(j).getDivision() == 3) {
                                pro.get(j).setBudget(pro.get(j).getBudget() + tvContracts.get(l).getThirdDivisionAmount() * 1000);
                                pro.get(j).setHomeBonus(pro.get(j).getHomeBonus() + tvContracts.get(l).getThirdDivisionAmount() * 1000);
                                pro.get(j).setBonusGain(tvContracts.get(l).getThirdDivisionAmount() * 1000);

                            } else if (pro.get(j).getDivision() == 4) {
                                pro.get(j).setBudget(pro.get(j).getBudget() + tvContracts.get(l).getFourthDivisionAmount() * 1000);
                                pro.get(j).setHomeBonus(pro.get(j).getHomeBonus() + tvContracts.get(l).getFourthDivisionAmount() * 1000);
                                pro.get(j).setBonusGain(tvContracts.get(l).getFourthDivisionAmount() * 1000);

                            } else {
                                pro.get(j).setBudget(pro.get(j).getBudget() + tvContracts.get(l).getFifthDivisionAmount() * 1000);
                                pro.get(j).setHomeBonus(pro.get(j).getHomeBonus() + tvContracts.get(l).getFifthDivisionAmount() * 1000);
                                pro.get(j).setBonusGain(tvContracts.get(l).getFifthDivisionAmount() * 1000);

                            }
                        }
                    }

                    int l;

                    // The standing contract pays a fixed amount, plus a bonus per goal scored,
                    // plus a win bonus, plus a division amount. For example, a goal bonus of 10
                    // with 3 home goals adds 30,000.
                    for (l = 0; l < standings.size(); l++) {
                        if (standings.get(l).getId() == pro.get(j).getTeamStandingId()) {
                            pro.get(j).setBudget(pro.get(j).getBudget() + standings.get(l).getFixedAmount() * 1000);
                            pro.get(j).setSponsorIncome(pro.get(j).getSponsorIncome() + standings.get(l).getFixedAmount() * 1000);
                            pro.get(j).setRoundSponsorIncome(pro.get(j).getRoundSponsorIncome() + standings.get(l).getFixedAmount() * 1000);
                            pro.get(j).setStandingIncome(pro.get(j).getStandingIncome() + standings.get(l).getFixedAmount() * 1000);
                            pro.get(j).setBudget(pro.get(j).getBudget() + standings.get(l).getGoalBonus() * matchStates.get(i).getHomeGoals() * 1000);
                            pro.get(j).setStandingIncome(pro.get(j).getStandingIncome() + standings.get(l).getGoalBonus() * matchStates.get(i).getHomeGoals() * 1000);
                            pro.get(j).setRoundBonusIncome(pro.get(j).getRoundBonusIncome() + standings.get(l).getGoalBonus() * matchStates.get(i).getHomeGoals() * 1000);
                            pro.get(j).setBonusIncome(pro.get(j).getBonusIncome() + standings.get(l).getGoalBonus() * matchStates.get(i).getHomeGoals() * 1000);
                            // Only a home win earns the win bonus; a draw earns none.
                            if (matchStates.get(i).getHomeGoals() > matchStates.get(i).getAwayGoals()) {
                                pro.get(j).setStandingIncome(pro.get(j).getStandingIncome() + standings.get(l).getWinBonus() * 1000);
                                pro.get(j).setBudget(pro.get(j).getBudget() + standings.get(l).getWinBonus() * 1000);
                                pro.get(j).setRoundBonusIncome(pro.get(j).getRoundBonusIncome() + standings.get(l).getWinBonus() * 1000);
                                pro.get(j).setBonusIncome(pro.get(j).getBonusIncome() + standings.get(l).getWinBonus() * 1000);
                            }
                            if (pro.get(j).getDivision() == 1) {
                                pro.get(j).setStandingIncome(pro.get(j).getStandingIncome() + standings.get(l).getFirstDivisionAmount() * 1000);
                                pro.get(j).setBudget(pro.get(j).getBudget() + standings.get(l).getFirstDivisionAmount() * 1000);
                                pro.get(j).setSponsorIncome(pro.get(j).getSponsorIncome() + standings.get(l).getFirstDivisionAmount() * 1000);
                                pro.get(j).setRoundSponsorIncome(pro.get(j).getRoundSponsorIncome() + standings.get(l).getFirstDivisionAmount() * 1000);
                            } else if (pro.get(j).getDivision() == 2) {
                                pro.get(j).setStandingIncome(pro.get(j).getStandingIncome() + standings.get(l).getSecondDivisionAmount() * 1000);
                                pro.get(j).setBudget(pro.get(j).getBudget() + standings.get(l).getSecondDivisionAmount() * 1000);
                                pro.get(j).setSponsorIncome(pro.get(j).getSponsorIncome() + standings.get(l).getSecondDivisionAmount() * 1000);
                                pro.get(j).setRoundSponsorIncome(pro.get(j).getRoundSponsorIncome() + standings.get(l).getSecondDivisionAmount() * 1000);
                            } else if (pro.get(j).getDivision() == 3) {
                                pro.get(j).setBudget(pro.get(j).getBudget() + standings.get(l).getThirdDivisionAmount() * 1000);
                                pro.get(j).setSponsorIncome(pro.get(j).getSponsorIncome() + standings.get(l).getThirdDivisionAmount() * 1000);
                                pro.get(j).setRoundSponsorIncome(pro.get(j).getRoundSponsorIncome() + standings.get(l).getThirdDivisionAmount() * 1000);
                                pro.get(j).setStandingIncome(pro.get(j).getStandingIncome() + standings.get(l).getThirdDivisionAmount() * 1000);

                            } else if (pro.get(j).getDivision() == 4) {
                                pro.get(j).setStandingIncome(pro.get(j).getStandingIncome() + standings.get(l).getFourthDivisionAmount() * 1000);
                                pro.get(j).setBudget(pro.get(j).getBudget() + standings.get(l).getFourthDivisionAmount() * 1000);
                                pro.get(j).setSponsorIncome(pro.get(j).getSponsorIncome() + standings.get(l).getFourthDivisionAmount() * 1000);
                                pro.get(j).setRoundSponsorIncome(pro.get(j).getRoundSponsorIncome() + standings.get(l).getFourthDivisionAmount() * 1000);

                            } else {
                                pro.get(j).setStandingIncome(pro.get(j).getStandingIncome() + standings.get(l).getFifthDivisionAmount() * 1000);
                                pro.get(j).setBudget(pro.get(j).getBudget() + standings.get(l).getFifthDivisionAmount() * 1000);
                                pro.get(j).setSponsorIncome(pro.get(j).getSponsorIncome() + standings.get(l).getFifthDivisionAmount() * 1000);
                                pro.get(j).setRoundSponsorIncome(pro.get(j).getRoundSponsorIncome() + standings.get(l).getFifthDivisionAmount() * 1000);
                            }


                        }

                    }

                    // The stadium sponsor pays a fixed amount, plus a per-goal bonus, plus a win
                    // bonus on a home win, all in thousands.
                    for (q = 0; q < stadiumSponsorContracts.size(); q++) {
                        if (stadiumSponsorContracts.get(q).getId() == pro.get(j).getStadiumSponsorId()) {

                            pro.get(j).setStadiumSponsorIncome(pro.get(j).getStadiumSponsorIncome() + stadiumSponsorContracts.get(q).getFixedAmount() * 1000);
                            pro.get(j).setBudget(pro.get(j).getBudget() + stadiumSponsorContracts.get(q).getFixedAmount() * 1000);
                            pro.get(j).setSponsorIncome(pro.get(j).getSponsorIncome() + stadiumSponsorContracts.get(q).getFixedAmount() * 1000);
                            pro.get(j).setRoundSponsorIncome(pro.get(j).getRoundSponsorIncome() + stadiumSponsorContracts.get(q).getFixedAmount() * 1000);


                            pro.get(j).setStadiumSponsorIncome(pro.get(j).getStadiumSponsorIncome() + stadiumSponsorContracts.get(q).getGoalBonus() * matchStates.get(i).getHomeGoals() * 1000);
                            pro.get(j).setBudget(pro.get(j).getBudget() + stadiumSponsorContracts.get(q).getGoalBonus() * matchStates.get(i).getHomeGoals() * 1000);
                            pro.get(j).setRoundBonusIncome(pro.get(j).getRoundBonusIncome() + stadiumSponsorContracts.get(q).getGoalBonus() * matchStates.get(i).getHomeGoals() * 1000);
                            pro.get(j).setBonusIncome(pro.get(j).getBonusIncome() + stadiumSponsorContracts.get(q).getGoalBonus() * matchStates.get(i).getHomeGoals() * 1000);
                            if (matchStates.get(i).getHomeGoals() > matchStates.get(i).getAwayGoals()) {
                                pro.get(j).setStadiumSponsorIncome(pro.get(j).getStadiumSponsorIncome() + stadiumSponsorContracts.get(q).getWinBonus() * 1000);
                                pro.get(j).setBudget(pro.get(j).getBudget() + stadiumSponsorContracts.get(q).getWinBonus() * 1000);
                                pro.get(j).setRoundBonusIncome(pro.get(j).getRoundBonusIncome() + stadiumSponsorContracts.get(q).getWinBonus() * 1000);
                                pro.get(j).setBonusIncome(pro.get(j).getBonusIncome() + stadiumSponsorContracts.get(q).getWinBonus() * 1000);
                            }
                        }
                    }


                    // Each club sponsor contract is checked against both sponsor slots. A contract
                    // whose id matches both slots pays twice.
                    for (q = 0; q < getClubSponsorContracts.size(); q++) {
                        if (getClubSponsorContracts.get(q).getId() == pro.get(j).getFirstClubSponsorId()) {


                            pro.get(j).setFirstClubSponsorIncome(pro.get(j).getFirstClubSponsorIncome() + getClubSponsorContracts.get(q).getFixedAmount() * 1000);
                            pro.get(j).setBudget(pro.get(j).getBudget() + getClubSponsorContracts.get(q).getFixedAmount() * 1000);
                            pro.get(j).setSponsorIncome(pro.get(j).getSponsorIncome() + getClubSponsorContracts.get(q).getFixedAmount() * 1000);
                            pro.get(j).setRoundSponsorIncome(pro.get(j).getRoundSponsorIncome() + getClubSponsorContracts.get(q).getFixedAmount() * 1000);

                            pro.get(j).setFirstClubSponsorIncome(pro.get(j).getFirstClubSponsorIncome() + getClubSponsorContracts.get(q).getGoalBonus() * matchStates.get(i).getHomeGoals() * 1000);
                            pro.get(j).setBudget(pro.get(j).getBudget() + getClubSponsorContracts.get(q).getGoalBonus() * matchStates.get(i).getHomeGoals() * 1000);
                            pro.get(j).setRoundBonusIncome(pro.get(j).getRoundBonusIncome() + getClubSponsorContracts.get(q).getGoalBonus() * matchStates.get(i).getHomeGoals() * 1000);
                            pro.get(j).setBonusIncome(pro.get(j).getBonusIncome() + getClubSponsorContracts.get(q).getGoalBonus() * matchStates.get(i).getHomeGoals() * 1000);
                            if (matchStates.get(i).getHomeGoals() > matchStates.get(i).getAwayGoals()) {
                                pro.get(j).setFirstClubSponsorIncome(pro.get(j).getFirstClubSponsorIncome() + getClubSponsorContracts.get(q).getWinBonus() * 1000);
                                pro.get(j).setBudget(pro.get(j).getBudget() + getClubSponsorContracts.get(q).getWinBonus() * 1000);
                                pro.get(j).setRoundBonusIncome(pro.get(j).getRoundBonusIncome() + getClubSponsorContracts.get(q).getWinBonus() * 1000);
                                pro.get(j).setBonusIncome(pro.get(j).getBonusIncome() + getClubSponsorContracts.get(q).getWinBonus() * 1000);
                            }
                        }

                        if (getClubSponsorContracts.get(q).getId() == pro.get(j).getSecondClubSponsorId()) {

                            pro.get(j).setSecondClubSponsorIncome(pro.get(j).getSecondClubSponsorIncome() + getClubSponsorContracts.get(q).getFixedAmount() * 1000);
                            pro.get(j).setBudget(pro.get(j).getBudget() + getClubSponsorContracts.get(q).getFixedAmount() * 1000);
                            pro.get(j).setSponsorIncome(pro.get(j).getSponsorIncome() + getClubSponsorContracts.get(q).getFixedAmount() * 1000);
                            pro.get(j).setRoundSponsorIncome(pro.get(j).getRoundSponsorIncome() + getClubSponsorContracts.get(q).getFixedAmount() * 1000);

                            pro.get(j).setSecondClubSponsorIncome(pro.get(j).getSecondClubSponsorIncome() + getClubSponsorContracts.get(q).getGoalBonus() * matchStates.get(i).getHomeGoals() * 1000);
                            pro.get(j).setBudget(pro.get(j).getBudget() + getClubSponsorContracts.get(q).getGoalBonus() * matchStates.get(i).getHomeGoals() * 1000);
                            pro.get(j).setRoundBonusIncome(pro.get(j).getRoundBonusIncome() + getClubSponsorContracts.get(q).getGoalBonus() * matchStates.get(i).getHomeGoals() * 1000);
                            pro.get(j).setBonusIncome(pro.get(j).getBonusIncome() + getClubSponsorContracts.get(q).getGoalBonus() * matchStates.get(i).getHomeGoals() * 1000);
                            if (matchStates.get(i).getHomeGoals() > matchStates.get(i).getAwayGoals()) {
                                pro.get(j).setSecondClubSponsorIncome(pro.get(j).getSecondClubSponsorIncome() + getClubSponsorContracts.get(q).getWinBonus() * 1000);
                                pro.get(j).setBudget(pro.get(j).getBudget() + getClubSponsorContracts.get(q).getWinBonus() * 1000);
                                pro.get(j).setRoundBonusIncome(pro.get(j).getRoundBonusIncome() + getClubSponsorContracts.get(q).getWinBonus() * 1000);
                                pro.get(j).setBonusIncome(pro.get(j).getBonusIncome() + getClubSponsorContracts.get(q).getWinBonus() * 1000);
                            }

                        }
                    }

                }

                int w;
                // The away team is checked separately for each entry, so a team listed as both
                // home and away in one match would be credited by both branches.
                if (matchStates.get(i).getAwayTeamId() == pro.get(j).getId()) {

                    // The away side earns no ticket income from this match, so round ticket income
                    // is cleared along with the other round figures.
                    pro.get(j).setRoundTicketIncome(0);
                    pro.get(j).setRoundMiscIncome(0);
                    pro.get(j).setRoundSponsorIncome(0);
                    pro.get(j).setRoundBonusIncome(0);


                    if (matchStates.get(i).getAwayGoals() > matchStates.get(i).getHomeGoals()) {
                        pro.get(j).setPoints(pro.get(j).getPoints() + 3);
                        pro.get(j).setWins(pro.get(j).getWins() + 1);
                    } else if (matchStates.get(i).getAwayGoals() == matchStates.get(i).getHomeGoals()) {
                        pro.get(j).setPoints(pro.get(j).getPoints() + 1);
                        pro.get(j).setDraws(pro.get(j).getDraws() + 1);
                    } else {
                        pro.get(j).setLosses(pro.get(j).getLosses() + 1);
                    }
                    // Same bonus rule as for the home side, using the away team's own top-three
                    // sum.
                    int obseravbleBonus = pro.get(j).computeBonus(sumofrating.get(pro.get(j).getId()), totalWage);
                    pro.get(j).setGoalsFor(matchStates.get(i).getAwayGoals() + pro.get(j).getGoalsFor());
                    pro.get(j).setGoalsAgainst(matchStates.get(i).getHomeGoals() + pro.get(j).getGoalsAgainst());
                    // Same net change as for the home side. paidTaxes here holds the away-match
                    // income credited at the stadium step.
                    pro.get(j).setBudget(pro.get(j).getBudget() - numberofgoals.get(pro.get(j).getId()) + obseravbleBonus - paidTaxes.get(pro.get(j).getId()));

                    pro.get(j).setTotalBonus(pro.get(j).getTotalBonus() + obseravbleBonus);
                    pro.get(j).setRoundBonus(obseravbleBonus);
                    pro.get(j).setRoundOtherIncome(0);
                    pro.get(j).setRoundWages(numberofgoals.get(pro.get(j).getId()));
                    pro.get(j).setTotalWages(numberofgoals.get(pro.get(j).getId()) + pro.get(j).getTotalWages());


                    // TV money is paid to the away side at the same division rates as to the home
                    // side.
                    for (q = 0; q < tvContracts.size(); q++) {
                        if (tvContracts.get(q).getId() == pro.get(j).getTvContractId()) {
                            if (pro.get(j).getDivision() == 1) {
                                pro.get(j).setBudget(pro.get(j).getBudget() + tvContracts.get(q).getFirstDivisionAmount() * 1000);
                                pro.get(j).setHomeBonus(pro.get(j).getHomeBonus() + tvContracts.get(q).getFirstDivisionAmount() * 1000);
                                pro.get(j).setBonusGain(tvContracts.get(q).getFirstDivisionAmount() * 1000);

                            } else if (pro.get(j).getDivision() == 2) {
                                pro.get(j).setBudget(pro.get(j).getBudget() + tvContracts.get(q).getSecondDivisionAmount() * 1000);
                                pro.get(j).setHomeBonus(pro.get(j).getHomeBonus() + tvContracts.get(q).getSecondDivisionAmount() * 1000);
                                pro.get(j).setBonusGain(tvContracts.get(q).getSecondDivisionAmount() * 1000);

                            } else if (pro.get(j).getDivision() == 3) {
                                pro.get(j).setBudget(pro.get(j).getBudget() + tvContracts.get(q).getThirdDivisionAmount() * 1000);
                                pro.get(j).setHomeBonus(pro.get(j).getHomeBonus() + tvContracts.get(q).getThirdDivisionAmount() * 1000);
                                pro.get(j).setBonusGain(tvContracts.get(q).getThirdDivisionAmount() * 1000);

                            } else if (pro.get(j).getDivision() == 4) {
                                pro.get(j).setBudget(pro.get(j).getBudget() + tvContracts.get(q).getFourthDivisionAmount() * 1000);
                                pro.get(j).setHomeBonus(pro.get(j).getHomeBonus() + tvContracts.get(q).getFourthDivisionAmount() * 1000);
                                pro.get(j).setBonusGain(tvContracts.get(q).getFourthDivisionAmount() * 1000);

                            } else {
                                pro.get(j).setBudget(pro.get(j).getBudget() + tvContracts.get(q).getFifthDivisionAmount() * 1000);
                                pro.get(j).setHomeBonus(pro.get(j).getHomeBonus() + tvContracts.get(q).getFifthDivisionAmount() * 1000);
                                pro.get(j).setBonusGain(tvContracts.get(q).getFifthDivisionAmount() * 1000);

                            }
                        }
                    }

                    // Standing contract payments for the away side are based on away goals. The
                    // win bonus is paid only when away goals exceed home goals.
                    for (w = 0; w < standings.size(); w++) {
                        if (standings.get(w).getId() == pro.get(j).getTeamStandingId()) {
                            pro.get(j).setStandingIncome(pro.get(j).getStandingIncome() + standings.get(w).getFixedAmount() * 1000);
                            pro.get(j).setBudget(pro.get(j).getBudget() + standings.get(w).getFixedAmount() * 1000);
                            pro.get(j).setSponsorIncome(pro.get(j).getSponsorIncome() + standings.get(w).getFixedAmount() * 1000);
                            pro.get(j).setRoundSponsorIncome(pro.get(j).getRoundSponsorIncome() + standings.get(w).getFixedAmount() * 1000);

                            pro.get(j).setStandingIncome(pro.get(j).getStandingIncome() + standings.get(w).getGoalBonus() * matchStates.get(i).getAwayGoals() * 1000);
                            pro.get(j).setBudget(pro.get(j).getBudget() + standings.get(w).getGoalBonus() * matchStates.get(i).getAwayGoals() * 1000);
                            pro.get(j).setRoundBonusIncome(standings.get(w).getGoalBonus() * matchStates.get(i).getAwayGoals() * 1000);
                            pro.get(j).setBonusIncome(pro.get(j).getBonusIncome() + standings.get(w).getGoalBonus() * matchStates.get(i).getAwayGoals() * 1000);

                            if (matchStates.get(i).getHomeGoals() < matchStates.get(i).getAwayGoals()) {
                                pro.get(j).setStandingIncome(pro.get(j).getStandingIncome() + standings.get(w).getWinBonus() * 1000);
                                pro.get(j).setBudget(pro.get(j).getBudget() + standings.get(w).getWinBonus() * 1000);
                                pro.get(j).setRoundBonusIncome(pro.get(j).getRoundBonusIncome() + standings.get(w).getWinBonus() * 1000);
                                pro.get(j).setBonusIncome(pro.get(j).getBonusIncome() + standings.get(w).getWinBonus() * 1000);
                            }
                            if (pro.get(j).getDivision() == 1) {
                                pro.get(j).setStandingIncome(pro.get(j).getStandingIncome() + standings.get(w).getFirstDivisionAmount() * 1000);
                                pro.get(j).setBudget(pro.get(j).getBudget() + standings.get(w).getFirstDivisionAmount() * 1000);
                                pro.get(j).setSponsorIncome(pro.get(j).getSponsorIncome() + standings.get(w).getFirstDivisionAmount() * 1000);
                                pro.get(j).setRoundSponsorIncome(pro.get(j).getRoundSponsorIncome() + standings.get(w).getFirstDivisionAmount() * 1000);
                            } else if (pro.get(j).getDivision() == 2) {
                                pro.get(j).setStandingIncome(pro.get(j).getStandingIncome() + standings.get(w).getSecondDivisionAmount() * 1000);
                                pro.get(j).setBudget(pro.get(j).getBudget() + standings.get(w).getSecondDivisionAmount() * 1000);
                                pro.get(j).setSponsorIncome(pro.get(j).getSponsorIncome() + standings.get(w).getSecondDivisionAmount() * 1000);
                                pro.get(j).setRoundSponsorIncome(pro.get(j).getRoundSponsorIncome() + standings.get(w).getSecondDivisionAmount() * 1000);
                            } else if (pro.get(j).getDivision() == 3) {
                                pro.get(j).setStandingIncome(pro.get(j).getStandingIncome() + standings.get(w).getThirdDivisionAmount() * 1000);
                                pro.get(j).setBudget(pro.get(j).getBudget() + standings.get(w).getThirdDivisionAmount() * 1000);
                                pro.get(j).setSponsorIncome(pro.get(j).getSponsorIncome() + standings.get(w).getThirdDivisionAmount() * 1000);
                                pro.get(j).setRoundSponsorIncome(pro.get(j).getRoundSponsorIncome() + standings.get(w).getThirdDivisionAmount() * 1000);
                            } else if (pro.get(j).getDivision() == 4) {
                                pro.get(j).setStandingIncome(pro.get(j).getStandingIncome() + standings.get(w).getFourthDivisionAmount() * 1000);
                                pro.get(j).setBudget(pro.get(j).getBudget() + standings.get(w).getFourthDivisionAmount() * 1000);
                                pro.get(j).setSponsorIncome(pro.get(j).getSponsorIncome() + standings.get(w).getFourthDivisionAmount() * 1000);
                                pro.get(j).setRoundSponsorIncome(pro.get(j).getRoundSponsorIncome() + standings.get(w).getFourthDivisionAmount() * 1000);
                            } else {
                                pro.get(j).setStandingIncome(pro.get(j).getStandingIncome() + standings.get(w).getFifthDivisionAmount() * 1000);
                                pro.get(j).setBudget(pro.get(j).getBudget() + standings.get(w).getFifthDivisionAmount() * 1000);
                                pro.get(j).setSponsorIncome(pro.get(j).getSponsorIncome() + standings.get(w).getFifthDivisionAmount() * 1000);
                                pro.get(j).setRoundSponsorIncome(pro.get(j).getRoundSponsorIncome() + standings.get(w).getFifthDivisionAmount() * 1000);
                            }

                        }
                    }

                    for (q = 0; q < stadiumSponsorContracts.size(); q++) {
                        if (stadiumSponsorContracts.get(q).getId() == pro.get(j).getStadiumSponsorId()) {
                            pro.get(j).setStadiumSponsorIncome(pro.get(j).getStadiumSponsorIncome() + stadiumSponsorContracts.get(q).getFixedAmount() * 1000);
                            pro.get(j).setBudget(pro.get(j).getBudget() + stadiumSponsorContracts.get(q).getFixedAmount() * 1000);
                            pro.get(j).setSponsorIncome(pro.get(j).getSponsorIncome() + stadiumSponsorContracts.get(q).getFixedAmount() * 1000);
                            pro.get(j).setRoundSponsorIncome(pro.get(j).getRoundSponsorIncome() + stadiumSponsorContracts.get(q).getFixedAmount() * 1000);

                            pro.get(j).setStadiumSponsorIncome(pro.get(j).getStadiumSponsorIncome() + stadiumSponsorContracts.get(q).getGoalBonus() * matchStates.get(i).getAwayGoals() * 1000);
                            pro.get(j).setBudget(pro.get(j).getBudget() + stadiumSponsorContracts.get(q).getGoalBonus() * matchStates.get(i).getAwayGoals() * 1000);
                            pro.get(j).setRoundBonusIncome(pro.get(j).getRoundBonusIncome() + stadiumSponsorContracts.get(q).getGoalBonus() * matchStates.get(i).getAwayGoals() * 1000);
                            pro.get(j).setBonusIncome(pro.get(j).getBonusIncome() + stadiumSponsorContracts.get(q).getGoalBonus() * matchStates.get(i).getAwayGoals() * 1000);

                            if (matchStates.get(i).getHomeGoals() < matchStates.get(i).getAwayGoals()) {
                                pro.get(j).setStadiumSponsorIncome(pro.get(j).getStadiumSponsorIncome() + stadiumSponsorContracts.get(q).getWinBonus() * 1000);
                                pro.get(j).setBudget(pro.get(j).getBudget() + stadiumSponsorContracts.get(q).getWinBonus() * 1000);
                                pro.get(j).setRoundBonusIncome(pro.get(j).getRoundBonusIncome() + stadiumSponsorContracts.get(q).getWinBonus() * 1000);
                                pro.get(j).setBonusIncome(pro.get(j).getBonusIncome() + stadiumSponsorContracts.get(q).getWinBonus() * 1000);
                            }
                        }
                    }


                    for (q = 0; q < getClubSponsorContracts.size(); q++) {
                        if (getClubSponsorContracts.get(q).getId() == pro.get(j).getFirstClubSponsorId()) {
                            pro.get(j).setFirstClubSponsorIncome(pro.get(j).getFirstClubSponsorIncome() + getClubSponsorContracts.get(q).getFixedAmount() * 1000);
                            pro.get(j).setBudget(pro.get(j).getBudget() + getClubSponsorContracts.get(q).getFixedAmount() * 1000);
                            pro.get(j).setSponsorIncome(pro.get(j).getSponsorIncome() + getClubSponsorContracts.get(q).getFixedAmount() * 1000);
                            pro.get(j).setRoundSponsorIncome(pro.get(j).getRoundSponsorIncome() + getClubSponsorContracts.get(q).getFixedAmount() * 1000);

                            pro.get(j).setFirstClubSponsorIncome(pro.get(j).getFirstClubSponsorIncome() + getClubSponsorContracts.get(q).getGoalBonus() * matchStates.get(i).getAwayGoals() * 1000);
                            pro.get(j).setBudget(pro.get(j).getBudget() + getClubSponsorContracts.get(q).getGoalBonus() * matchStates.get(i).getAwayGoals() * 1000);
                            pro.get(j).setRoundBonusIncome(pro.get(j).getRoundBonusIncome() + getClubSponsorContracts.get(q).getGoalBonus() * matchStates.get(i).getAwayGoals() * 1000);
                            pro.get(j).setBonusIncome(pro.get(j).getBonusIncome() + getClubSponsorContracts.get(q).getGoalBonus() * matchStates.get(i).getAwayGoals() * 1000);

                            if (matchStates.get(i).getHomeGoals() < matchStates.get(i).getAwayGoals()) {
                                pro.get(j).setFirstClubSponsorIncome(pro.get(j).getFirstClubSponsorIncome() + getClubSponsorContracts.get(q).getWinBonus() * 1000);
                                pro.get(j).setBudget(pro.get(j).getBudget() + getClubSponsorContracts.get(q).getWinBonus() * 1000);
                                pro.get(j).setRoundBonusIncome(pro.get(j).getRoundBonusIncome() + getClubSponsorContracts.get(q).getWinBonus() * 1000);
                                pro.get(j).setBonusIncome(pro.get(j).getBonusIncome() + getClubSponsorContracts.get(q).getWinBonus() * 1000);
                            }
                        }

                        if (getClubSponsorContracts.get(q).getId() == pro.get(j).getSecondClubSponsorId()) {
                            pro.get(j).setSecondClubSponsorIncome(pro.get(j).getSecondClubSponsorIncome() + getClubSponsorContracts.get(q).getFixedAmount() * 1000);
                            pro.get(j).setBudget(pro.get(j).getBudget() + getClubSponsorContracts.get(q).getFixedAmount() * 1000);
                            pro.get(j).setSponsorIncome(pro.get(j).getSponsorIncome() + getClubSponsorContracts.get(q).getFixedAmount() * 1000);
                            pro.get(j).setRoundSponsorIncome(pro.get(j).getRoundSponsorIncome() + getClubSponsorContracts.get(q).getFixedAmount() * 1000);

                            pro.get(j).setSecondClubSponsorIncome(pro.get(j).getSecondClubSponsorIncome() + getClubSponsorContracts.get(q).getGoalBonus() * matchStates.get(i).getAwayGoals() * 1000);
                            pro.get(j).setBudget(pro.get(j).getBudget() + getClubSponsorContracts.get(q).getGoalBonus() * matchStates.get(i).getAwayGoals() * 1000);
                            pro.get(j).setRoundBonusIncome(pro.get(j).getRoundBonusIncome() + getClubSponsorContracts.get(q).getGoalBonus() * matchStates.get(i).getAwayGoals() * 1000);
                            pro.get(j).setBonusIncome(pro.get(j).getBonusIncome() + getClubSponsorContracts.get(q).getGoalBonus() * matchStates.get(i).getAwayGoals() * 1000);

                            if (matchStates.get(i).getHomeGoals() < matchStates.get(i).getAwayGoals()) {
                                pro.get(j).setSecondClubSponsorIncome(pro.get(j).getSecondClubSponsorIncome() + getClubSponsorContracts.get(q).getWinBonus() * 1000);
                                pro.get(j).setBudget(pro.get(j).getBudget() + getClubSponsorContracts.get(q).getWinBonus() * 1000);
                                pro.get(j).setRoundBonusIncome(pro.get(j).getRoundBonusIncome() + getClubSponsorContracts.get(q).getWinBonus() * 1000);
                                pro.get(j).setBonusIncome(pro.get(j).getBonusIncome() + getClubSponsorContracts.get(q).getWinBonus() * 1000);
                            }


                        }
                    }

                }

            }

        }

        Comparator comp5 = new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                Team e1 = (Team) o1;
                Team e2 = (Team) o2;

                return e1.getDivision() - e2.getDivision();

            }
        };

        Comparator comp7 = Collections.reverseOrder(new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                Team e1 = (Team) o1;
                Team e2 = (Team) o2;
                if (e1.getDivision() == e2.getDivision()) {
                    return e1.getPoints() - e2.getPoints();
                }
                return 0;
            }
        });


        Comparator comp8 = Collections.reverseOrder(new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                Team e1 = (Team) o1;
                Team e2 = (Team) o2;
                if (e1.getPoints() == e2.getPoints() && e1.getDivision() == e2.getDivision()) {
                    return e1.getGoalsFor() - e1.getGoalsAgainst() - (e2.getGoalsFor() - e2.getGoalsAgainst());
                }
                return 0;
            }
        });

        Comparator comp9 = Collections.reverseOrder(new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                Team e1 = (Team) o1;
                Team e2 = (Team) o2;
                if (e1.getDivision() == e2.getDivision() && e1.getPoints() == e2.getPoints() && e1.getGoalsFor() - e1.getGoalsAgainst() == e2.getGoalsFor() - e2.getGoalsAgainst()) {
                    return e1.getGoalsFor() - e2.getGoalsFor();
                }
                return 0;
            }
        });

        // Sorting by division ascending groups the divisions into consecutive index blocks, which
        // the position loop below relies on.
        Collections.sort(pro, comp5);
        Collections.sort(pro, comp7);
        Collections.sort(pro, comp8);
        Collections.sort(pro, comp9);


        // each division holds 14 teams
        for (int z = 0; z < pro.size(); z++) {

            if (pro.get(z).getDivision() == 1) {


                // Position is derived from the list index, so each division must fill one block of
                // 14 entries, in division order. For example, the team at index 20 in division 2
                // gets 21 - 14 = 7.
                pro.get(z).setPosition(z + 1);
            } else if (pro.get(z).getDivision() == 2) {
                pro.get(z).setPosition(z + 1 - 14);
            } else if (pro.get(z).getDivision() == 3) {
                pro.get(z).setPosition(z + 1 - 28);
            } else if (pro.get(z).getDivision() == 4) {
                pro.get(z).setPosition(z + 1 - 42);
            } else {
                // Any division number other than 1 to 4 is treated as the fifth, at indices 56 to
                // 69.
                pro.get(z).setPosition(z + 1 - 56);
            }

        }
        // All team results, finances and positions are written in one call after sorting.
        cnt.updateTeams(pro);
        cnt.close();
        // Both lists are emptied after their data has been written.
        pro.clear();
        amount.clear();

    }
}
