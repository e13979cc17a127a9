package com.bratatec.btmfootball.bethemanager2020;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MatchCup extends AppCompatActivity implements View.OnClickListener{

    //Text views of the match stats, the round info and the team names
    protected TextView homePossessionTotalView, awayPossessionTotalView, homeGoalsText, awayGoalsText, divisionText,
            homePossessionAttackView, awayNameView, awayPossessionDefView, awayPossessionMidView, awayCornersText,
            attendanceView, awayStatLabelFour, awayFoulsText, awayPossessionCenterView, awayPossessionSidesView, foulsView,
            awayNameText;

    //Badges of both teams
    protected ImageView homeBadgeView, awayBadgeView;
    protected CustomCircleView homeCircleView, awayCircleView;

    //Progress bar colored with the colors of both teams
    protected RoundCornerProgressBar progressBar;

    protected TextView drawCountText, awayBattleTotalView, awayPasses, awayTacklingView, awayTackles, awayInterceptionView;

    protected CircularTextView circularText;
    protected TextView eventText;
    private String homeTeamName;
    protected RelativeLayout matchLayout;
    private String homeFirstName;
    private String awayColorPrimary;
    private String awayColorSecondary;

    private int week = 0;
    private int awaySide = 1;

    MatchState matchState = new MatchState();

    private ArrayList<Integer> eventQueue = new ArrayList<>();

    private ArrayList<MatchState> cupMatches = new ArrayList<>();


    private void updateGames() {

        System.out.println("----------------------------------_> UDPATE GAMES  <-----------------------------------");

        // The current match is appended on every call, so calling this twice would count it twice
        // in every loop below. All later steps walk cupMatches, which is why the add comes first.
        cupMatches.add(matchState);

        // Cup results are saved and this connection closed before the player databases are opened.
        FixtureDatabase fdb = new FixtureDatabase(MatchCup.this);
        fdb.updateCupMatches(cupMatches);
        fdb.close();

        //Keep track of the beginning time before database usage
        long startTime = System.nanoTime();

        //Database for access to the players
        PlayerDatabase pdb = new PlayerDatabase(MatchCup.this);
        // All players are loaded once and changed in memory before the bulk save of fitness and
        // harmony.
        ArrayList<Player> playerList = pdb.getAllPlayers();

        //---------------------------------------------------------------------------------------------------------------
        //Database that contains the player historical for the season
        PlayerHistoryDatabase phdb = new PlayerHistoryDatabase(MatchCup.this);
        //Season stats of the players, keyed by squad number
        HashMap<Integer, PlayerAttributes2> playerAttrList = phdb.getSeasonStats(awaySide);
        //---------------------------------------------------------------------------------------------------------------

        //Copying the match morale of both lineups back to the players
        for (int i = 0; i < cupMatches.size(); i++) {
            // Players are matched by squad number only, so every entry in playerList with that
            // number receives the lineup morale and 1.5 condition.
            for (Map.Entry<Integer, Player> entry :cupMatches.get(i).getHomePlayers().entrySet()) {
                for (int j = 0; j < playerList.size(); j++) {
                    if (playerList.get(j).getSquadNumber() == entry.getValue().getSquadNumber()) {
                        playerList.get(j).setMorale(entry.getValue().getMorale());
                        playerList.get(j).adjustCondition(1.5);
                    }
                }
            }
            for (Map.Entry<Integer, Player> entry :cupMatches.get(i).getAwayPlayers().entrySet()) {
                for (int j = 0; j < playerList.size(); j++) {
                    if (playerList.get(j).getSquadNumber() == entry.getValue().getSquadNumber()) {
                        playerList.get(j).setMorale(entry.getValue().getMorale());
                        playerList.get(j).adjustCondition(1.5);
                    }
                }
            }
        }

        //Adjusting morale and condition of the players of both teams
        for (int i = 0; i < cupMatches.size(); i++) {
            for (int j = 0; j < playerList.size(); j++) {
                // Every player whose getId equals either team id gets this adjustment. It runs
                // after the lineup copy above, so it applies on top of the copied match morale. A
                // lineup player ends with 1.5 plus 0.5 condition.
                if (playerList.get(j).getId() == cupMatches.get(i).getHomeTeamId() || playerList.get(j).getId() == cupMatches.get(i).getAwayTeamId()) {
                    playerList.get(j).adjustMorale(5.4);
                    playerList.get(j).adjustCondition(0.5);
                }
            }
        }

        //Save the players' morale and condition into the database
        pdb.saveFitnessAndHarmony(playerList);

        //Morale change of the lineups by goal difference, saved on database
        for (int i = 0; i < cupMatches.size(); i++) {
            for (Map.Entry<Integer, Player> entry :cupMatches.get(i).getHomePlayers().entrySet()) {
                // The factor is the positive goal difference and the flag is true for the home
                // side. For a 3-1 result, home gets boost(2, true) and away gets drop(2, false). A
                // draw changes no morale, but matches played still rises by one.
                if(cupMatches.get(i).getHomeGoals()>cupMatches.get(i).getAwayGoals()){
                    entry.getValue().boostMoraleFactor((cupMatches.get(i).getHomeGoals()-cupMatches.get(i).getAwayGoals()), true);
                }else if(cupMatches.get(i).getHomeGoals()<cupMatches.get(i).getAwayGoals()){
                    entry.getValue().dropMoraleFactor((cupMatches.get(i).getAwayGoals()-cupMatches.get(i).getHomeGoals()), true);
                }
                //Saving the number of Matches played
                playerAttrList.get(entry.getValue().getSquadNumber()).setMatchesPlayed( playerAttrList.get(entry.getValue().getSquadNumber()).getMatchesPlayed()+1);
            }
            // The lineup morale changes are made on the match's own Player objects, not on
            // playerList, so they reach the database only through this separate save after the
            // bulk save above.
            pdb.saveMorale(cupMatches.get(i).getHomePlayers());
            for (Map.Entry<Integer, Player> entry :cupMatches.get(i).getAwayPlayers().entrySet()) {
                if(cupMatches.get(i).getAwayGoals()>cupMatches.get(i).getHomeGoals()){
                    entry.getValue().boostMoraleFactor((cupMatches.get(i).getAwayGoals()-cupMatches.get(i).getHomeGoals()), false);
                }else if(cupMatches.get(i).getAwayGoals()<cupMatches.get(i).getHomeGoals()){
                    entry.getValue().dropMoraleFactor((cupMatches.get(i).getHomeGoals()-cupMatches.get(i).getAwayGoals()), false);
                }
                //Saving the number of Matches played
                playerAttrList.get(entry.getValue().getSquadNumber()).setMatchesPlayed(playerAttrList.get(entry.getValue().getSquadNumber()).getMatchesPlayed()+1);
            }
            pdb.saveMorale(cupMatches.get(i).getAwayPlayers());
        }

        //Morale change of the substitutes by goal difference, saved on database
        for (int i = 0; i < cupMatches.size(); i++) {
            // Substitutes follow the same goal-difference rule as the lineup, but their matches
            // played count is not increased.
            for(int j = 0; j<cupMatches.get(i).getHomeSubstitutes().size(); j++){
                if(cupMatches.get(i).getHomeGoals()>cupMatches.get(i).getAwayGoals()){
                    cupMatches.get(i).getHomeSubstitutes().get(j).boostMoraleFactor((cupMatches.get(i).getHomeGoals()-cupMatches.get(i).getAwayGoals()), true);
                }else if(cupMatches.get(i).getHomeGoals()<cupMatches.get(i).getAwayGoals()){
                    cupMatches.get(i).getHomeSubstitutes().get(j).dropMoraleFactor((cupMatches.get(i).getAwayGoals()-cupMatches.get(i).getHomeGoals()), true);
                }
            }
            pdb.saveMoraleList(cupMatches.get(i).getHomeSubstitutes());
            for(int j = 0; j<cupMatches.get(i).getAwaySubstitutes().size(); j++){
                if(cupMatches.get(i).getAwayGoals()>cupMatches.get(i).getHomeGoals()){
                    cupMatches.get(i).getAwaySubstitutes().get(j).boostMoraleFactor((cupMatches.get(i).getAwayGoals()-cupMatches.get(i).getHomeGoals()), false);
                }else if(cupMatches.get(i).getAwayGoals()<cupMatches.get(i).getHomeGoals()){
                    cupMatches.get(i).getAwaySubstitutes().get(j).dropMoraleFactor((cupMatches.get(i).getHomeGoals()-cupMatches.get(i).getAwayGoals()), false);
                }
            }
            pdb.saveMoraleList(cupMatches.get(i).getAwaySubstitutes());
        }

        //Saving Yellow and Red Card statistics
        for(int i = 0; i<cupMatches.size(); i++){
            for(int j = 0; j<cupMatches.get(i).getHomeRedCards().size(); j++){
                // Card lists hold squad numbers, which are the keys of playerAttrList. One map
                // serves both home and away lists.
                playerAttrList.get(cupMatches.get(i).getHomeRedCards().get(j)).setRedCards(playerAttrList.get(cupMatches.get(i).getHomeRedCards().get(j)).getRedCards()+1);
            }
            for(int j = 0; j<cupMatches.get(i).getAwayRedCards().size(); j++){
                playerAttrList.get(cupMatches.get(i).getAwayRedCards().get(j)).setRedCards(playerAttrList.get(cupMatches.get(i).getAwayRedCards().get(j)).getRedCards()+1);
            }
            for(int j = 0; j<cupMatches.get(i).getHomeYellowCards().size(); j++){
                playerAttrList.get(cupMatches.get(i).getHomeYellowCards().get(j)).setYellowCards(playerAttrList.get(cupMatches.get(i).getHomeYellowCards().get(j)).getYellowCards()+1);
            }
            for(int j = 0; j<cupMatches.get(i).getAwayYellowCards().size(); j++){
                playerAttrList.get(cupMatches.get(i).getAwayYellowCards().get(j)).setYellowCards(playerAttrList.get(cupMatches.get(i).getAwayYellowCards().get(j)).getYellowCards()+1);
            }
            // A second yellow is recorded as one more red card, not as a yellow.
            for(int j = 0; j<cupMatches.get(i).getHomeSecondYellows().size(); j++){
                playerAttrList.get(cupMatches.get(i).getHomeSecondYellows().get(j)).setRedCards(playerAttrList.get(cupMatches.get(i).getHomeSecondYellows().get(j)).getRedCards()+1);
            }
            for(int j = 0; j<cupMatches.get(i).getAwaySecondYellows().size(); j++){
                playerAttrList.get(cupMatches.get(i).getAwaySecondYellows().get(j)).setRedCards(playerAttrList.get(cupMatches.get(i).getAwaySecondYellows().get(j)).getRedCards()+1);
            }
        }
        // All match-count and card changes are written in this single call, after every match has
        // been processed.
        phdb.updatePlayerStats(playerAttrList);



        //Closing connections to database
        pdb.close();
        phdb.close();

        //Comparing beginning and ending time spent
        long endTime = System.nanoTime() - startTime;
        System.out.println("PLAYERS-----");
        System.out.println("------------");
        // The elapsed nanoseconds are divided by 10,000,000, so the printed unit is 10 ms;
        // 250,000,000 ns prints 25.
        System.out.println(endTime/10000000);

        //---------------------------------------------------------------------------------------------------------------
        //Database for access to the stadiums
        StadiumDatabase2 sdb = new StadiumDatabase2(MatchCup.this);
        //----------------------------------------------------
        ArrayList<ManagerProfile> stadiumInfoList = sdb.getStadiums();
        //----------------------------------------------------

        //Keeping the lowest attendance of the home team's stadium
        for (int i = 0; i < cupMatches.size(); i++) {
            for (int j = 0; j < stadiumInfoList.size(); j++) {
                if(stadiumInfoList.get(j).getTeamId() == cupMatches.get(i).getHomeTeamId()){
                    // A stored lowest attendance of 0 counts as unset, so the first match always
                    // sets it. After that, only a smaller attendance replaces it: 12000 then 9000
                    // keeps 9000, and a later 15000 leaves it.
                    if(stadiumInfoList.get(j).getLowestAttendance() == 0){
                        stadiumInfoList.get(j).setLowestAttendance(cupMatches.get(i).getAttendance());
                    }else if(cupMatches.get(i).getAttendance() < stadiumInfoList.get(j).getLowestAttendance()){
                        stadiumInfoList.get(j).setLowestAttendance(cupMatches.get(i).getAttendance());
                    }
                }
            }
        }

        sdb.updateStadiums(stadiumInfoList);
        sdb.close();

        //---------------------------------------------------------------------------------------------------------------
        //Database for access to the managers
        ManagerDatabase2 mdb = new ManagerDatabase2(MatchCup.this);
        //----------------------------------------------------
        ArrayList<ManagerInfo> managerList = mdb.getManagers();
        //----------------------------------------------------

        //Updating the managers' wins, draws, losses and morale
        for (int i = 0; i < cupMatches.size(); i++) {
            for (int j = 0; j < managerList.size(); j++) {
                // Home win adds 1 morale only while morale is below 45, so 44 becomes 45 and
                // stops. Away win adds 2 under the same test, so 44 becomes 46. Losses take 2
                // (home) or 1 (away) with no floor here. Draws leave morale unchanged.
                if(managerList.get(j).getTeamId() == cupMatches.get(i).getHomeTeamId()) {
                    if (cupMatches.get(i).getHomeGoals() > cupMatches.get(i).getAwayGoals()) {
                        //Increases the number of victories of a team and the morale of the team.
                        managerList.get(j).setWins((managerList.get(j).getWins())+1);
                        if (managerList.get(j).getMorale() < 45) {
                            managerList.get(j).setMorale((managerList.get(j).getMorale()) + 1);
                        }
                    } else if (cupMatches.get(i).getHomeGoals() == cupMatches.get(i).getAwayGoals()) {
                        //Increases the number of draws of a team
                        managerList.get(j).setDraws((managerList.get(j).getDraws())+1);
                    } else {
                        //Increases the number of losses of a team and lowers the morale of the team.
                        managerList.get(j).setLosses((managerList.get(j).getLosses())+1);
                        managerList.get(j).setMorale((managerList.get(j).getMorale()) - 2);
                    }
                }else if(managerList.get(j).getTeamId() == cupMatches.get(i).getAwayTeamId()){
                    if (cupMatches.get(i).getHomeGoals() < cupMatches.get(i).getAwayGoals()) {
                        //Increases the number of victories of a team and the morale of the team.
                        managerList.get(j).setWins(managerList.get(j).getWins()+1);
                        if (managerList.get(j).getMorale() < 45) {
                            managerList.get(j).setMorale((managerList.get(j).getMorale()) + 2);
                        }
                    } else if (cupMatches.get(i).getHomeGoals() == cupMatches.get(i).getAwayGoals()) {
                        //Increases the number of draws of a team
                        managerList.get(j).setDraws((managerList.get(j).getDraws())+1);
                    } else {
                        //Increases the number of losses of a team and lowers the morale of the team.
                        managerList.get(j).setLosses((managerList.get(j).getLosses())+1);
                        managerList.get(j).setMorale((managerList.get(j).getMorale()) - 1);
                    }
                }
            }
        }
        mdb.updateManagers(managerList);
        mdb.close();

        //---------------------------------------------------------------------------------------------------------------
        //Database for access to the teams
        TeamDatabase tdb = new TeamDatabase(MatchCup.this);
        //----------------------------------------------------
        ArrayList<Team> teamList = tdb.getAllTeams();
        //----------------------------------------------------

        //Updating the team finances with the games input
        for (int i = 0; i < cupMatches.size(); i++) {
            for (int j = 0; j < teamList.size(); j++) {
                // Both teams of a match get the same revenue: attendance times a multiplier chosen
                // by week. Week 2 gives 10, 4 gives 15, 8 gives 20, 12 gives 30, 16 gives 50, 20
                // gives 75, and any other week gives 100. For example, 20000 spectators in week 8
                // adds 400000 to each budget. The last revenue is replaced while the cup revenue
                // accumulates.
                if (cupMatches.get(i).getHomeTeamId() == teamList.get(j).getId() || cupMatches.get(i).getAwayTeamId() == teamList.get(j).getId()) {
                    // Updating the team finance in accordance with the Attendance Value

                    if(week == 2){
                        teamList.get(j).setBudget((teamList.get(j).getBudget()) + (cupMatches.get(i).getAttendance() * 10));
                        teamList.get(j).setLastCupRevenue(cupMatches.get(i).getAttendance() * 10);
                        teamList.get(j).setCupRevenue((cupMatches.get(i).getAttendance() * 10) + teamList.get(j).getCupRevenue());
                    }else if(week == 4){
                        teamList.get(j).setBudget((teamList.get(j).getBudget()) + (cupMatches.get(i).getAttendance() * 15));
                        teamList.get(j).setLastCupRevenue(cupMatches.get(i).getAttendance() * 15);
                        teamList.get(j).setCupRevenue((cupMatches.get(i).getAttendance() * 15) + teamList.get(j).getCupRevenue());
                    }else if(week == 8){
                        teamList.get(j).setBudget((teamList.get(j).getBudget()) + (cupMatches.get(i).getAttendance() * 20));
                        teamList.get(j).setLastCupRevenue(cupMatches.get(i).getAttendance() * 20);
                        teamList.get(j).setCupRevenue((cupMatches.get(i).getAttendance() * 20) + teamList.get(j).getCupRevenue());
                    }else if(week == 12){
                        teamList.get(j).setBudget((teamList.get(j).getBudget()) + (cupMatches.get(i).getAttendance() * 30));
                        teamList.get(j).setLastCupRevenue(cupMatches.get(i).getAttendance() * 30);
                        teamList.get(j).setCupRevenue((cupMatches.get(i).getAttendance() * 30) + teamList.get(j).getCupRevenue());
                    }else if(week == 16){
                        teamList.get(j).setBudget((teamList.get(j).getBudget()) + (cupMatches.get(i).getAttendance() * 50));
                        teamList.get(j).setLastCupRevenue(cupMatches.get(i).getAttendance() * 50);
                        teamList.get(j).setCupRevenue((cupMatches.get(i).getAttendance() * 50) + teamList.get(j).getCupRevenue());
                    }else if(week == 20){
                        teamList.get(j).setBudget((teamList.get(j).getBudget()) + (cupMatches.get(i).getAttendance() * 75));
                        teamList.get(j).setLastCupRevenue(cupMatches.get(i).getAttendance() * 75);
                        teamList.get(j).setCupRevenue((cupMatches.get(i).getAttendance() * 75) + teamList.get(j).getCupRevenue());
                    }else{
                        teamList.get(j).setBudget((teamList.get(j).getBudget()) + (cupMatches.get(i).getAttendance() * 100));
                        teamList.get(j).setLastCupRevenue(cupMatches.get(i).getAttendance() * 100);
                        teamList.get(j).setCupRevenue((cupMatches.get(i).getAttendance() * 100) + teamList.get(j).getCupRevenue());
                    }

                    //Marking which team stays in the cup
                    if (cupMatches.get(i).getHomeGoals() > cupMatches.get(i).getAwayGoals()) {
                        // Home team won
                        if (cupMatches.get(i).getHomeTeamId() == teamList.get(j).getId()) {
                            teamList.get(j).setInCup(true);
                        } else {
                            teamList.get(j).setInCup(false);
                        }
                    } else if (cupMatches.get(i).getHomeGoals() < cupMatches.get(i).getAwayGoals()) {
                        // Away team won
                        if (cupMatches.get(i).getAwayTeamId() == teamList.get(j).getId()) {
                            teamList.get(j).setInCup(true);
                        } else {
                            teamList.get(j).setInCup(false);
                        }
                    } else{
                        //Draw: decided on penalties
                        if (cupMatches.get(i).getHomePenalties() > cupMatches.get(i).getAwayPenalties()) {
                            if (cupMatches.get(i).getHomeTeamId() == teamList.get(j).getId()) {
                                teamList.get(j).setInCup(true);
                            } else {
                                teamList.get(j).setInCup(false);
                            }
                        } else {
                            if (cupMatches.get(i).getAwayTeamId() == teamList.get(j).getId()) {
                                teamList.get(j).setInCup(true);
                            } else {
                                teamList.get(j).setInCup(false);
                            }
                        }
                    }
                }
            }
        }

        // Counts every team still flagged in the cup across the whole team list. Together with the
        // match count, it is only reported as crash-report keys.
        int cupSize = 0;
        for(int i = 0; i<teamList.size(); i++){
            if(teamList.get(i).isInCup()){
                cupSize++;
            }
        }

        com.crashlytics.android.Crashlytics.setInt("KEY_MATCHESCUP_SIZE",cupMatches.size());
        com.crashlytics.android.Crashlytics.setInt("KEY_MATCHESCUP_NCUPSIZE",cupSize);


        //Connecting to the database to input the information about the match results
        tdb.updateTeamFinances(teamList);
        tdb.close();
        // Both lists are cleared only after their contents have been saved.
        teamList.clear();
        playerList.clear();

    }

    /*
   * This function will update the Stats for both teams.
   */

    final void updateStats() {

        //Calculating and using the analytics data on the match to inform the user
        int awayPossession = matchState.getTotalPossession() - matchState.getHomePossession();

        // Home possession is a share of the total. The per-possession rates below are guarded and
        // stay 0 when their side had no possession.
        float homePossessionF = ((float) matchState.getHomePossession() / (float) matchState.getTotalPossession());
        float homeShotsF = 0;
        float homeShotsOnTargetF = 0;
        float homeCrossesF = 0;
        float homeCrossesOnTargetF = 0;
        float homeSavesOnTargetF = 0;
        float awayPassesF = 0;
        float awayPassesCompletedF = 0;
        float awayInterceptionsF = 0;
        float awayBlockagesF = 0;
        float awayTacklingsF = 0;

        // Rates are per home possession: 4 shots over 50 possessions shows as 8.0%.
        if (matchState.getHomePossession() > 0) {
            homeShotsF = (float) matchState.getHomeShots() / (float) matchState.getHomePossession();
            homeShotsOnTargetF = (float) matchState.getHomeShotsOnTarget() / (float) matchState.getHomePossession();
            homeCrossesF = (float) matchState.getHomeCrosses() / (float) matchState.getHomePossession();
            homeCrossesOnTargetF = (float) matchState.getHomeCrossesOnTarget() / (float) matchState.getHomePossession();
            homeSavesOnTargetF = (float) matchState.getHomeSavesOnTarget() / (float) matchState.getHomePossession();
        }

        // Away possession is whatever part of the total the home side did not have.
        if (awayPossession > 0) {
            awayPassesF = (float) matchState.getAwayPasses() / (float) awayPossession;
            awayPassesCompletedF = (float) matchState.getAwayPassesCompleted() / (float) awayPossession;
            awayInterceptionsF = (float) matchState.getAwayInterceptions() / (float) awayPossession;
            awayBlockagesF = (float) matchState.getAwayBlockages() / (float) awayPossession;
            awayTacklingsF = (float) matchState.getAwayTacklings() / (float) awayPossession;
        }

        // Every rate is shown with exactly one decimal, using the device locale's separator.
        NumberFormat nf2 = NumberFormat.getInstance();
        nf2.setMaximumFractionDigits(1);
        nf2.setMinimumFractionDigits(1);

        homePossessionTotalView.setText(nf2.format((homePossessionF * 100)) + "%");
        // Away possession is shown as the complement of home, so the two labels always add up to
        // 100.0.
        awayPossessionTotalView.setText(nf2.format(100.0 - (homePossessionF * 100)) + "%");

        // The labels do not match their field names: homeGoalsText shows the home shot rate and
        // awayGoalsText the home shots-on-target rate.
        homeGoalsText.setText(nf2.format(homeShotsF * 100) + "%");
        awayGoalsText.setText(nf2.format(homeShotsOnTargetF * 100) + "%");

        homePossessionAttackView.setText(nf2.format(homeCrossesF * 100) + "%");
        awayPossessionDefView.setText(nf2.format(awayPassesF * 100) + "%");
        awayPossessionMidView.setText(nf2.format(awayPassesCompletedF * 100) + "%");

        awayCornersText.setText(nf2.format(awayInterceptionsF * 100) + "%");
        awayStatLabelFour.setText(nf2.format(homeCrossesOnTargetF * 100) + "%");
        awayPossessionCenterView.setText(nf2.format(awayBlockagesF * 100) + "%");

        awayFoulsText.setText(nf2.format(homeSavesOnTargetF * 100) + "%");
        awayPossessionSidesView.setText(nf2.format(awayTacklingsF * 100) + "%");


        //Progress bar value from the share of zero entries in the event queue
        int keeper = 0;
        for (int i = 0; i < eventQueue.size(); i++) {
            keeper = keeper + eventQueue.get(i);
        }

        // Progress is the share of queue entries not added to the sum. For [1,0,0,1,0] the sum is
        // 2, so (5-2)/5 = 0.6 and the bar shows 60.
        float valueKeeper = ((float) eventQueue.size() - (float) keeper) / (float) eventQueue.size();
        progressBar.setProgress(valueKeeper * 100);

        //Match counters of both teams
        drawCountText.setText(String.valueOf(matchState.getHomeFouls()));
        awayBattleTotalView.setText(String.valueOf(matchState.getAwayFouls()));
        awayPasses.setText(String.valueOf(matchState.getHomeCorners()));
        awayTacklingView.setText(String.valueOf(matchState.getAwayCorners()));
        awayTackles.setText(String.valueOf(matchState.getHomeOffsides()));
        awayInterceptionView.setText(String.valueOf(matchState.getAwayOffsides()));

    }

    /*
   * This section shows the names, badges and colors of both teams and the round info.
   */
    private void updateTeams() {

        NumberFormat nf1 = NumberFormat.getInstance();
        nf1.setMaximumFractionDigits(0);
        nf1.setMinimumFractionDigits(0);

        //================ HOME AND AWAY TEAM LABELS =====================
        //Accessing the database and retrieving the names, badge types and colors of both teams


        TeamDatabase tdb = new TeamDatabase(MatchCup.this);
        // Names, badge types and both colors for each team are read in one open connection, which
        // is closed before any view is touched.
        String homeTeam = tdb.getTeamName(matchState.getHomeTeamId());
        int homeTeamBadgeType = tdb.getBadgeType(matchState.getHomeTeamId());
        String homeTeamColor1 = tdb.getPrimaryColor(matchState.getHomeTeamId());
        String homeTeamColor2 = tdb.getSecondaryColor(matchState.getHomeTeamId());

        String awayTeam = tdb.getTeamName(matchState.getAwayTeamId());
        int awayTeamBadgeType = tdb.getBadgeType(matchState.getAwayTeamId());
        String awayTeamColor1 = tdb.getPrimaryColor(matchState.getAwayTeamId());
        String awayTeamColor2 = tdb.getSecondaryColor(matchState.getAwayTeamId());
        tdb.close();

        // From here, homeTeamName holds the home primary color and homeFirstName the home
        // secondary color, not names.
        homeTeamName = homeTeamColor1;
        awayColorPrimary = awayTeamColor1;
        homeFirstName = homeTeamColor2;
        awayColorSecondary = awayTeamColor2;

        //Similar or equal colors: the away team uses its secondary color
        if(homeTeamName.equals("#008000") && awayColorPrimary.equals("#3C6746")) {
            progressBar.setProgressColor(Color.parseColor(homeTeamName));
            progressBar.setSecondaryProgressColor(Color.parseColor(awayColorSecondary));
            awayColorPrimary=awayColorSecondary;
            awayColorSecondary=awayTeamColor1;

        } else if(homeTeamName.equals("#3C6746") && awayColorPrimary.equals("#008000")){
            progressBar.setProgressColor(Color.parseColor(homeTeamName));
            progressBar.setSecondaryProgressColor(Color.parseColor(awayColorSecondary));
            awayColorPrimary=awayColorSecondary;
            awayColorSecondary=awayTeamColor1;

        }else if(!homeTeamName.equals(awayColorPrimary)){
            progressBar.setProgressColor(Color.parseColor(homeTeamName));
            progressBar.setSecondaryProgressColor(Color.parseColor(awayColorPrimary));

        }else {
            progressBar.setProgressColor(Color.parseColor(homeTeamName));
            progressBar.setSecondaryProgressColor(Color.parseColor(awayColorSecondary));
            awayColorPrimary=awayColorSecondary;
            awayColorSecondary=awayTeamColor1;
        }



        // Badge types 0 and 2 tint the badge with the secondary color and fill the circle with the
        // primary. Type 1 and any other value do the reverse, and any value above 2 uses the type
        // 3 drawable.
        if (homeTeamBadgeType == 0) {
            Drawable teamBadge = getResources().getDrawable(R.drawable.badge100_type0);
            // mutate() keeps the color filter from changing other badge drawables loaded from the
            // same resource.
            teamBadge.mutate().setColorFilter(Color.parseColor(homeFirstName), PorterDuff.Mode.MULTIPLY);
            homeBadgeView.setImageDrawable(teamBadge);
            homeCircleView.setCircleColor(Color.parseColor(homeTeamColor1));
        } else if (homeTeamBadgeType == 1) {
            Drawable teamBadge = getResources().getDrawable(R.drawable.badge100_type1);
            teamBadge.mutate().setColorFilter(Color.parseColor(homeTeamColor1), PorterDuff.Mode.MULTIPLY);
            homeBadgeView.setImageDrawable(teamBadge);
            homeCircleView.setCircleColor(Color.parseColor(homeFirstName));
        } else if (homeTeamBadgeType == 2) {
            Drawable teamBadge = getResources().getDrawable(R.drawable.badge100_type2);
            teamBadge.mutate().setColorFilter(Color.parseColor(homeFirstName), PorterDuff.Mode.MULTIPLY);
            homeBadgeView.setImageDrawable(teamBadge);
            homeCircleView.setCircleColor(Color.parseColor(homeTeamColor1));
        } else{
            Drawable teamBadge = getResources().getDrawable(R.drawable.badge100_type3);
            teamBadge.mutate().setColorFilter(Color.parseColor(homeTeamColor1), PorterDuff.Mode.MULTIPLY);
            homeBadgeView.setImageDrawable(teamBadge);
            homeCircleView.setCircleColor(Color.parseColor(homeFirstName));
        }

        foulsView.setText(homeTeam);

        // The away badge uses the colors as loaded from the database, so a clash swap above
        // changes only the progress bar and the stored fields.
        if (awayTeamBadgeType == 0) {
            Drawable teamBadge = getResources().getDrawable(R.drawable.badge100_type0);
            teamBadge.mutate().setColorFilter(Color.parseColor(awayTeamColor2), PorterDuff.Mode.MULTIPLY);
            awayBadgeView.setImageDrawable(teamBadge);
            awayCircleView.setCircleColor(Color.parseColor(awayTeamColor1));
        } else if (awayTeamBadgeType == 1) {
            Drawable teamBadge = getResources().getDrawable(R.drawable.badge100_type1);
            teamBadge.mutate().setColorFilter(Color.parseColor(awayTeamColor1), PorterDuff.Mode.MULTIPLY);
            awayBadgeView.setImageDrawable(teamBadge);
            awayCircleView.setCircleColor(Color.parseColor(awayTeamColor2));
        } else if (awayTeamBadgeType == 2) {
            Drawable teamBadge = getResources().getDrawable(R.drawable.badge100_type2);
            teamBadge.mutate().setColorFilter(Color.parseColor(awayTeamColor2), PorterDuff.Mode.MULTIPLY);
            awayBadgeView.setImageDrawable(teamBadge);
            awayCircleView.setCircleColor(Color.parseColor(awayTeamColor1));
        } else{
            Drawable teamBadge = getResources().getDrawable(R.drawable.badge100_type3);
            teamBadge.mutate().setColorFilter(Color.parseColor(awayTeamColor1), PorterDuff.Mode.MULTIPLY);
            awayBadgeView.setImageDrawable(teamBadge);
            awayCircleView.setCircleColor(Color.parseColor(awayTeamColor2));
        }

        awayNameText.setText(awayTeam);

        // The division label always shows 0.
        String auxdivisionString = getResources().getString(R.string.Division) + nf1.format(0);
        divisionText.setText(auxdivisionString);

        // Week is shown with no decimals after the round label text.
        String auxawayString = getResources().getString(R.string.Week3) + nf1.format(week);
        awayNameView.setText(auxawayString);

        // Attendance is shown as a whole number with locale grouping.
        attendanceView.setText(nf1.format(matchState.getAttendance()));

        updateRoundLabel();

        showTeamNames();

        String str = getResources().getString(R.string.strategy_cooment_0);
        eventText.setText(str);
    }


}
