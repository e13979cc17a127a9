/*
 * Builds the end-of-season review screen, where each text view gets a paragraph assembled from
 * localized string pieces and the managed team's season data. onCreate reads the team and season
 * ids, then showTeamBadge loads the Team record into teamSeasonStats. It then loads the manager's
 * name and board rating and the team's fixtures sorted latest week first. These shared fields must
 * be filled before the set*Text methods run, because every one of them reads them. The continue
 * button moves on to EndOfSeason_updateValues, and the back button is blocked.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class EndOfSeason_Summary extends AppCompatActivity implements View.OnClickListener{

    private int teamId;
    private int seasonId;
    /**
     * Loaded by showTeamBadge; setChampionText, setCupText, setFinancesText and setTransfersText
     * all read it, so they must be called after it.
     */
    private Team teamSeasonStats;
    private TextView championView;
    private TextView cupView;
    private TextView financesView;
    private TextView boardView;
    private TextView teamValueView;
    private TextView teamNameView;
    private String managerName;
    /**
     * Filled by loadManagerInfo from the manager database; getBoardMessage maps it to one of five
     * board messages.
     */
    private int boardRating;
    /**
     * Sorted by loadCupFixtures in descending week order, so element 0 is the team's last fixture;
     * setCupText relies on that order.
     */
    private ArrayList<SeasonStanding> cupFixtures;
    /**
     * Net transfer income for the season in whole millions, computed by loadTransferStats;
     * negative means more was spent than received.
     */
    private int transferBalance = 0;
    private int arrivalsCount = 0;
    private int departuresCount = 0;

    protected ImageView badgeImage;
    protected CustomCircleView badgeCircleView;
    protected Button continueButton;

    /**
     * Looks up the team's badge type and shirt colours, tints the badge drawable and the circle
     * behind it, shows the team name, and loads the Team record used by the rest of the screen.
     */
    private void showTeamBadge(Context context, int id){
        TeamDatabase database = new TeamDatabase(context);
        String teamName = database.getName(id);
        int selectedTeamBadge = database.getBadge(teamId);
        String colorTeamShirt1 = database.getColorPrincipal(teamId);
        String colorTeamShirt2 = database.getColorSecondary(teamId);

        // Badge types 0 and 2 tint the shape with the secondary colour and fill the circle with
        // the primary one; type 1 and every other value swap the two colours.
        if (selectedTeamBadge == 0) {
            Drawable d = getResources().getDrawable(R.drawable.badge100_type0);
            // mutate() gives this Drawable its own state, so the colour filter does not change
            // other uses of the same resource.
            d = (d.mutate());
            d.setColorFilter(Color.parseColor(colorTeamShirt2), PorterDuff.Mode.MULTIPLY);
            badgeImage.setImageDrawable(d);
            badgeCircleView.setCircleColor(Color.parseColor(colorTeamShirt1));
        } else if (selectedTeamBadge == 1){
            Drawable d = getResources().getDrawable(R.drawable.badge100_type1);
            d = (d.mutate());
            d.setColorFilter(Color.parseColor(colorTeamShirt1), PorterDuff.Mode.MULTIPLY);
            badgeImage.setImageDrawable(d);
            badgeCircleView.setCircleColor(Color.parseColor(colorTeamShirt2));
        } else if (selectedTeamBadge == 2){
            Drawable d = getResources().getDrawable(R.drawable.badge100_type2);
            d = (d.mutate());
            d.setColorFilter(Color.parseColor(colorTeamShirt2), PorterDuff.Mode.MULTIPLY);
            badgeImage.setImageDrawable(d);
            badgeCircleView.setCircleColor(Color.parseColor(colorTeamShirt1));
        } else {
            Drawable d = getResources().getDrawable(R.drawable.badge100_type3);
            d = (d.mutate());
            d.setColorFilter(Color.parseColor(colorTeamShirt1), PorterDuff.Mode.MULTIPLY);
            badgeImage.setImageDrawable(d);
            badgeCircleView.setCircleColor(Color.parseColor(colorTeamShirt2));
        }

        // Loading the Team here makes this method a precondition for every text-building method
        // that reads teamSeasonStats.
        teamSeasonStats = database.getTeam(teamId);

        database.close();

        teamNameView.setText(teamName);
    }

    /**
     * Thresholds on boardRating: below 8 gives board3, 8 to 13 board4, 14 to 29 board5, 30 to 37
     * board6, and 38 or more board7; boardRating must already be loaded by loadManagerInfo.
     */
    private String getBoardMessage() {

        String TempBoardMessage = "";

        if (boardRating < 8){
            TempBoardMessage = getString(R.string.endSeason_summary_board3);
        }
        else if (boardRating < 14){
            TempBoardMessage = getString(R.string.endSeason_summary_board4);
        }
        else if (boardRating < 30){
            TempBoardMessage = getString(R.string.endSeason_summary_board5);
        }
        else if (boardRating < 38){
            TempBoardMessage = getString(R.string.endSeason_summary_board6);
        }
        else {
            TempBoardMessage = getString(R.string.endSeason_summary_board7);
        }

        return TempBoardMessage;
    }

    /**
     * Chooses the league paragraph from the final place and division, checked in order: first
     * division champion, lower division champion, lower division runner-up, first division
     * runner-up, place below 12 in divisions 1 to 4, and every other combination.
     */
    private void setChampionText() {
        String rankingMessage = "";
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(0);
        nf.setMinimumFractionDigits(0);

        // The suffix is the ordinal ending for the number of first division titles: 1 gives "st",
        // 2 "nd", 3 "rd", and anything else "th".
        if (teamSeasonStats.getPlace() == 1 && teamSeasonStats.getDivision() == 1) {
            String suffix = getString(R.string.endSeason_summary_th);
            if (teamSeasonStats.getChampionship_1div() == 1) {
                suffix = getString(R.string.endSeason_summary_st);
            } else if (teamSeasonStats.getChampionship_1div() == 2) {
                suffix = getString(R.string.endSeason_summary_nd);
            } else if (teamSeasonStats.getChampionship_1div() == 3) {
                suffix = getString(R.string.endSeason_summary_rd);
            }

            rankingMessage = getString(R.string.endSeason_summary_champion0)
                    + teamSeasonStats.getName() + getString(R.string.endSeason_summary_champion1)
                    + teamSeasonStats.getPoints() + getString(R.string.endSeason_summary_champion2)
                    + nf.format(teamSeasonStats.getChampionship_1div()) + suffix + getString(R.string.endSeason_summary_champion3)
                    + nf.format(seasonId) + getString(R.string.endSeason_summary_champion4) + managerName
                    + getString(R.string.endSeason_summary_champion5);

            championView.setText(rankingMessage);

        } else if (teamSeasonStats.getPlace() == 1 && teamSeasonStats.getDivision() > 1) {

            // Champion of a lower division; the message names division minus one, so a division 3
            // winner is told about division 2.
            rankingMessage = getString(R.string.endSeason_summary_champion6)
                    + teamSeasonStats.getName() + getString(R.string.endSeason_summary_champion7) + managerName
                    + getString(R.string.endSeason_summary_champion8) + nf.format(teamSeasonStats.getDivision() - 1) + ".";

            championView.setText(rankingMessage);

        } else if (teamSeasonStats.getPlace() == 2 && teamSeasonStats.getDivision() > 1) {

            // Ordinal ending for division minus one, the division named in the message: division 2
            // gives "st" for 1, 3 gives "nd", 4 gives "rd", and others "th".
            String suffix = getString(R.string.endSeason_summary_th);
            if (teamSeasonStats.getDivision() == 2) {
                suffix = getString(R.string.endSeason_summary_st);
            } else if (teamSeasonStats.getDivision() == 3) {
                suffix = getString(R.string.endSeason_summary_nd);
            } else if (teamSeasonStats.getDivision() == 4) {
                suffix = getString(R.string.endSeason_summary_rd);
            }

            rankingMessage = nf.format(teamSeasonStats.getPoints()) + getString(R.string.endSeason_summary_champion9)
                    + teamSeasonStats.getName()
                    + getString(R.string.endSeason_summary_champion10) + nf.format(teamSeasonStats.getDivision()) + getString(R.string.endSeason_summary_champion11)
                    + nf.format(teamSeasonStats.getDivision() - 1) + suffix + getString(R.string.endSeason_summary_champion12);

            championView.setText(rankingMessage);

        } else if (teamSeasonStats.getPlace() == 2 && teamSeasonStats.getDivision() == 1) {

            // For a first division runner-up the text depends on getRank(): 1 gives champion13,
            // above 6 gives champion15, and 2 to 6 gives champion17 with points and manager name.
            if (teamSeasonStats.getRank() == 1) {
                rankingMessage = getString(R.string.endSeason_summary_champion13) + teamSeasonStats.getName()
                        + getString(R.string.endSeason_summary_champion14);
                championView.setText(rankingMessage);

            } else if (teamSeasonStats.getRank() > 6) {
                rankingMessage = getString(R.string.endSeason_summary_champion15) + teamSeasonStats.getName()
                        + getString(R.string.endSeason_summary_champion16);
                championView.setText(rankingMessage);

            } else {

                rankingMessage = getString(R.string.endSeason_summary_champion17)
                        + nf.format(teamSeasonStats.getPoints())
                        + getString(R.string.endSeason_summary_champion18) + teamSeasonStats.getName()
                        + getString(R.string.endSeason_summary_champion19) + managerName
                        + getString(R.string.endSeason_summary_champion20);

                championView.setText(rankingMessage);
            }

        } else if (teamSeasonStats.getPlace() > 12 && teamSeasonStats.getDivision() < 5) {
            //If team finished below 12th place

            if (teamSeasonStats.getRank() < (teamSeasonStats.getPlace() + (teamSeasonStats.getDivision() - 1) * 14) - 4 ) {
                // This branch runs when getRank() is more than 4 below the overall position place
                // + (division - 1) * 14. For example, division 2, place 13 gives 27, so any rank
                // below 23 lands here.
                rankingMessage = getString(R.string.endSeason_summary_champion21) + nf.format(seasonId)
                        + getString(R.string.endSeason_summary_champion22) + teamSeasonStats.getName()
                        + getString(R.string.endSeason_summary_champion23)
                        + nf.format(teamSeasonStats.getPoints()) + getString(R.string.endSeason_summary_champion18)
                        + teamSeasonStats.getName() + getString(R.string.endSeason_summary_champion25)
                        + nf.format(teamSeasonStats.getPlace()) + getString(R.string.endSeason_summary_champion26);

                championView.setText(rankingMessage);

            } else {
                // Ordinal ending for division + 1, the division named in the message: division 1
                // gives "nd" for 2, division 2 gives "rd" for 3, and others "th".
                String suffix = getString(R.string.endSeason_summary_th);
                if (teamSeasonStats.getDivision() == 1) {
                    suffix = getString(R.string.endSeason_summary_nd);
                } else if (teamSeasonStats.getDivision() == 2) {
                    suffix = getString(R.string.endSeason_summary_rd);
                }

                rankingMessage = getString(R.string.endSeason_summary_champion0) + teamSeasonStats.getName()
                        + getString(R.string.endSeason_summary_champion28) + nf.format(teamSeasonStats.getDivision() + 1) + suffix
                        + getString(R.string.endSeason_summary_champion29)
                        + nf.format(teamSeasonStats.getPoints()) + getString(R.string.endSeason_summary_champion30);

                championView.setText(rankingMessage);
            }

        } else {

            // Same overall position as above. For division 1, place 5 it is 5: rank below 1 takes
            // this branch, rank 7 or more takes the next one, and ranks 1 to 6 fall to the last
            // one.
            if (teamSeasonStats.getRank() < (teamSeasonStats.getPlace() + (teamSeasonStats.getDivision() - 1) * 14) - 4 ) {

                rankingMessage = getString(R.string.endSeason_summary_champion31)
                        + teamSeasonStats.getName() + getString(R.string.endSeason_summary_champion32)
                        + nf.format(teamSeasonStats.getPoints()) + getString(R.string.endSeason_summary_champion18)
                        + teamSeasonStats.getName() + getString(R.string.endSeason_summary_champion34)
                        + nf.format(teamSeasonStats.getPlace()) + getString(R.string.endSeason_summary_champion35);

                championView.setText(rankingMessage);

            } else if (teamSeasonStats.getRank() >= (teamSeasonStats.getPlace() + (teamSeasonStats.getDivision() - 1) * 14) + 2) {

                // Only place 3 gets "rd"; every other place reaching this branch, 4 to 12 or any
                // place in division 5 and below, gets "th".
                String position = getString(R.string.endSeason_summary_th);
                if (teamSeasonStats.getPlace() == 3) {
                    position = getString(R.string.endSeason_summary_rd);
                }
                rankingMessage = getString(R.string.endSeason_summary_champion36) + teamSeasonStats.getName()
                        + getString(R.string.endSeason_summary_champion37)
                        + nf.format(teamSeasonStats.getPoints()) + getString(R.string.endSeason_summary_champion18)
                        + teamSeasonStats.getName() + getString(R.string.endSeason_summary_champion39)
                        + teamSeasonStats.getPlace() + position + getString(R.string.endSeason_summary_champion40);

                championView.setText(rankingMessage);

            } else {

                String position = getString(R.string.endSeason_summary_th);
                if (teamSeasonStats.getPlace() == 3) {
                    position = getString(R.string.endSeason_summary_rd);
                }
                rankingMessage = getString(R.string.endSeason_summary_champion41)
                        + nf.format(teamSeasonStats.getPoints()) + getString(R.string.endSeason_summary_champion18)
                        + teamSeasonStats.getName() + getString(R.string.endSeason_summary_champion43)
                        + nf.format(teamSeasonStats.getPlace()) + position + getString(R.string.endSeason_summary_champion44);

                championView.setText(rankingMessage);
            }
        }
    }

    /**
     * Wraps getBoardMessage with the manager's name, so loadManagerInfo must run first.
     */
    private void setBoardText() {

        String boardMessage = getString(R.string.endSeason_summary_board0) + getBoardMessage()
                + getString(R.string.endSeason_summary_board1) + managerName + getString(R.string.endSeason_summary_board2);
        boardView.setText(boardMessage);
    }

    /**
     * Describes the cup run from the latest fixture only: the round reached, a phrase judged
     * against the team's rank, and the opponent; a won final replaces all of that with the winner
     * message.
     */
    private void setCupText() {
        String cupMessage = "";
        String cupRound = "";

        // No fixtures returned for the team gives a single fixed message, and no element 0 is
        // read.
        if (cupFixtures.size() == 0){ //if there are no cup fixtures

            cupMessage = getString(R.string.endSeason_summary_cup12);
            cupView.setText(cupMessage);

        } else { // If there are cup fixtures

            // The opponent is whichever side is not teamId, and its name and rank come from the
            // team database.
            boolean isHomeGame = cupFixtures.get(0).getId_home() == teamId;
            String opponentTeam="";
            int opponentRanking=0;

            if (isHomeGame) {
                TeamDatabase databaseTeams = new TeamDatabase(this);
                opponentTeam = databaseTeams.getName(cupFixtures.get(0).getId_away());
                opponentRanking = databaseTeams.getRank(cupFixtures.get(0).getId_away());
                databaseTeams.close();
            } else {
                TeamDatabase databaseTeams = new TeamDatabase(this);
                opponentTeam = databaseTeams.getName(cupFixtures.get(0).getId_home());
                opponentRanking = databaseTeams.getRank(cupFixtures.get(0).getId_home());
                databaseTeams.close();
            }

            // The week of the last fixture identifies the round: 2, 4 and 8 are rounds 1 to 3, 12
            // and 16 both give the qf string, 20 the semi-final, and any other week the final.
            if (cupFixtures.get(0).getWeek() == 2) {
                cupRound = getString(R.string.endSeason_summary_round1);
            } else if (cupFixtures.get(0).getWeek() == 4) {
                cupRound = getString(R.string.endSeason_summary_round2);
            } else if (cupFixtures.get(0).getWeek() == 8) {
                cupRound = getString(R.string.endSeason_summary_round3);
            } else if (cupFixtures.get(0).getWeek() == 12) {
                cupRound = getString(R.string.endSeason_summary_qf);
            } else if (cupFixtures.get(0).getWeek() == 16) {
                cupRound = getString(R.string.endSeason_summary_qf);
            } else if (cupFixtures.get(0).getWeek() == 20) {
                cupRound = getString(R.string.endSeason_summary_sf);
            } else {
                cupRound = getString(R.string.endSeason_summary_final);
            }

            //TO DECIDE IF PLAYER WON FINAL
            boolean isPlayerWinner = ((isHomeGame && cupFixtures.get(0).getWeek() == 26
                    && cupFixtures.get(0).getGoalsHome() > cupFixtures.get(0).getGoalsAway()) ||
                    (isHomeGame && cupFixtures.get(0).getWeek() == 26
                            && cupFixtures.get(0).getPenaltiesHome() > cupFixtures.get(0).getPenaltiesAway()) ||
                    (!isHomeGame && cupFixtures.get(0).getWeek() == 26
                            && cupFixtures.get(0).getGoalsHome() < cupFixtures.get(0).getGoalsAway()) ||
                    (!isHomeGame && cupFixtures.get(0).getWeek() == 26
                            && cupFixtures.get(0).getPenaltiesHome() < cupFixtures.get(0).getPenaltiesAway()));

            // Message depends on the team's ranking band and the last cup round reached.
            String droppedFromCupMessage = "";
            // Rank bands are 8 or better, 9 to 28, 29 to 42, and 43 or more. An exit within a
            // band's expected window gives cup0, a later one gives cup1, and anything else gives
            // cup2. For example, rank 30 out in week 12 gives cup0; out in week 20 it gives cup1.
            if (teamSeasonStats.getRank() <= 8 && cupFixtures.get(0).getWeek() > 12 && cupFixtures.get(0).getWeek() < 26){

                droppedFromCupMessage = getString(R.string.endSeason_summary_cup0);

            } else if (teamSeasonStats.getRank() > 8 && teamSeasonStats.getRank() < 29 && cupFixtures.get(0).getWeek() > 8 && cupFixtures.get(0).getWeek() < 20){

                droppedFromCupMessage = getString(R.string.endSeason_summary_cup0);

            } else if (teamSeasonStats.getRank() > 28 && teamSeasonStats.getRank() < 43 && cupFixtures.get(0).getWeek() > 4 && cupFixtures.get(0).getWeek() < 16){

                droppedFromCupMessage = getString(R.string.endSeason_summary_cup0);

            } else if (teamSeasonStats.getRank() >= 43 && cupFixtures.get(0).getWeek() > 2 && cupFixtures.get(0).getWeek() < 12){

                droppedFromCupMessage = getString(R.string.endSeason_summary_cup0);

            } else if (teamSeasonStats.getRank() > 28 && teamSeasonStats.getRank() < 43 && cupFixtures.get(0).getWeek() >= 16){

                droppedFromCupMessage = getString(R.string.endSeason_summary_cup1);

            } else if (teamSeasonStats.getRank() >= 43 && cupFixtures.get(0).getWeek() >= 12){

                droppedFromCupMessage = getString(R.string.endSeason_summary_cup1);

            } else if (teamSeasonStats.getRank() > 8 && teamSeasonStats.getRank() < 29 && cupFixtures.get(0).getWeek() >= 20){

                droppedFromCupMessage = getString(R.string.endSeason_summary_cup1);

            } else if (teamSeasonStats.getRank() <= 8 && cupFixtures.get(0).getWeek() == 26){

                droppedFromCupMessage = getString(R.string.endSeason_summary_cup1);

            } else {

                droppedFromCupMessage = getString(R.string.endSeason_summary_cup2);
            }

            //CREATE CUP STRING MESSAGE
            String introCupMessage = getString(R.string.endSeason_summary_cup3) + teamSeasonStats.getName()
                    + getString(R.string.endSeason_summary_cup4) + cupRound + droppedFromCupMessage;

            //GET THE PART OF STRING MESSAGE ABOUT THE OPPONENT WHEN THE LAST GAME WAS NOT THE FINAL
            String endOfCupMessage = "";
            // Week 20 or earlier means the last game was not the final, so the opponent and a
            // comparison phrase are added.
            if (cupFixtures.get(0).getWeek() <= 20){

                String tempOpponentMessage = isHomeGame ? getString(R.string.endSeason_summary_cup5) + opponentTeam + ", " : getString(R.string.endSeason_summary_cup6) + opponentTeam + ", ";
                // cup7 if the opponent's rank is more than 8 above ours, cup8 if ours is above the
                // opponent's minus 8. Otherwise home gives cup7 and away cup8, which happens only
                // when the ranks differ by exactly 8, e.g. our 10 against their 18.
                tempOpponentMessage = tempOpponentMessage + (teamSeasonStats.getRank() + 8 < opponentRanking ? getString(R.string.endSeason_summary_cup7) : teamSeasonStats.getRank() > opponentRanking - 8 ? getString(R.string.endSeason_summary_cup8) : isHomeGame ? getString(R.string.endSeason_summary_cup7) : getString(R.string.endSeason_summary_cup8));

                endOfCupMessage = tempOpponentMessage;
            }

            // isPlayerWinner is true only for a week-26 fixture in which the team's goals or
            // penalties exceed the opponent's.
            if (!isPlayerWinner) {
                cupMessage = introCupMessage + endOfCupMessage;
                cupView.setText(cupMessage);

            } else {

                cupMessage = getString(R.string.endSeason_summary_cup9) + managerName
                        + getString(R.string.endSeason_summary_cup10) + teamSeasonStats.getName() + getString(R.string.endSeason_summary_cup11);
                cupView.setText(cupMessage);

            }
        }
    }

    /**
     * Sums the season's income and spending into a balance shown in millions, then adds an outlook
     * built from cash and the weekly salary figure.
     */
    private void setFinancesText() {
        String financesMessage = "";
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(3);
        nf.setMinimumFractionDigits(3);

        //Get maintenance cost
        StadiumDatabase2 databaseStats = new StadiumDatabase2(this);
        // Maintenance comes from the stadium database rather than the Team record, so it is read
        // here and subtracted with the other costs.
        double annualMaintenance = databaseStats.getMaintenanceYear(teamId);
        databaseStats.close();

        //Get wages per week
        int playersWeeklyWages = teamSeasonStats.getTeamSalaries(this);

        // Income terms are ticketing, TV rights, sponsors, prizes, sales, performance sponsorship,
        // TV prizes and injection; salaries, transfers in, maintenance and upgrades are
        // subtracted.
        double balance = teamSeasonStats.getBilheteiraYear() + teamSeasonStats.getTvRightsYear() + teamSeasonStats.getSponsorYear() + teamSeasonStats.getPrizesYear()
                - teamSeasonStats.getSalariesYear() - teamSeasonStats.getTransfersIn() - annualMaintenance - teamSeasonStats.getUpgradesYear()
                + teamSeasonStats.getTransfersOut() + teamSeasonStats.getMerchadisingYear() + teamSeasonStats.getSponsorYear_performance() + teamSeasonStats.getTvRightsYear_prizes() + teamSeasonStats.getInjectionYear();
        // Rounds to thousands, then divides to show millions with three decimals. For example,
        // 2,345,678 becomes 2346, then 2.346, shown as "2.346M".
        balance = Math.round(balance/1000);
        double balanceA = balance/1000;

        // Bands are above 1M, below -1M, above 0 up to 1M, and -1M to 0; negative balances are
        // printed as positive numbers with a loss string.
        if (balanceA > 1){
            financesMessage = financesMessage + getString(R.string.endSeason_summary_finances0)
                    + teamSeasonStats.getName() + getString(R.string.endSeason_summary_finances1) + nf.format(balanceA) + "M. ";
        } else if (balanceA < -1){
            financesMessage = financesMessage + getString(R.string.endSeason_summary_finances0)
                    + teamSeasonStats.getName() + getString(R.string.endSeason_summary_finances2) + nf.format(-balanceA) + "M. ";

        } else if (balanceA <= 1 && balanceA > 0){
            financesMessage = financesMessage + getString(R.string.endSeason_summary_finances0)
                    + teamSeasonStats.getName() + getString(R.string.endSeason_summary_finances3)
                    + getString(R.string.endSeason_summary_finances4) + nf.format(balanceA) + "M. ";
        } else if (balanceA >= -1 && balanceA <= 0){
            financesMessage = financesMessage + getString(R.string.endSeason_summary_finances0)
                    + teamSeasonStats.getName() + getString(R.string.endSeason_summary_finances3)
                    + getString(R.string.endSeason_summary_finances5) + nf.format(-balanceA) + "M. ";
        }

        // The outlook depends on the cash projected after 26 and after 52 weeks of the weekly wage balance.
        if (teamSeasonStats.getCash() + (playersWeeklyWages * 26) > 0 && teamSeasonStats.getCash() + (playersWeeklyWages * 52) < 0){
            // Cash stays positive at 26 weeks but goes negative by 52. For example, cash 1000 and
            // weekly -30 gives 220 then -560. The order matters, because the next test catches any
            // case still positive at 52 weeks.
            financesMessage = financesMessage + getString(R.string.endSeason_summary_finances6);

        } else if (teamSeasonStats.getCash() + (playersWeeklyWages * 52) >= 0){
            financesMessage = financesMessage + getString(R.string.endSeason_summary_finances7);

        }else if (teamSeasonStats.getCash() + (playersWeeklyWages * 26) < 0 && teamSeasonStats.getCash() + (playersWeeklyWages * 52) > 0){
            financesMessage = financesMessage + getString(R.string.endSeason_summary_finances8);

        } else {
            financesMessage = financesMessage + getString(R.string.endSeason_summary_finances9);
        }

        financesView.setText(financesMessage);
    }

    /**
     * Must run before setChampionText, setCupText and setBoardText, which read managerName or
     * boardRating.
     */
    private void loadManagerInfo () {

        //access database with current manager data
        ManagerDatabase2 dbManager = new ManagerDatabase2(this);
        managerName = dbManager.getName(teamId);
        boardRating = dbManager.getManobra(teamId);
        dbManager.close();

    }

    /**
     * Loads this team's fixtures and sorts them so the latest week comes first, which setCupText
     * reads as the last cup match.
     */
    private void loadCupFixtures(){

        //access database with fixtures
        FixtureDatabase database = new FixtureDatabase(this);
        cupFixtures = database.fillFixtures(new ArrayList<>(), teamId);
        database.close();

        //Sort fixtures by Cup round, latest first
        Comparator compareWeek = new Comparator() {

            @Override
            public int compare(Object o1, Object o2) {
                SeasonStanding p1 = (SeasonStanding) o1;
                SeasonStanding p2 = (SeasonStanding) o2;
                // Subtracting p1 from p2 sorts in descending order of week, so week 26 comes
                // before week 20.
                return p2.getWeek()- p1.getWeek();
            }
        };
        Collections.sort(cupFixtures, compareWeek);

    }

    /**
     * Reads the season's transfer sums and counts for this team and season. The counts are used
     * directly; the net sum is reduced to whole millions.
     */
    private void loadTransferStats() {

        //access database with transfer history
        TransferHistoryDatabase database = new TransferHistoryDatabase(this);
        int temptransferExpenses = database.sumIncomingValue(teamId, seasonId);
        int temptransferIncomes = database.sumOutgoingValue(teamId, seasonId);
        arrivalsCount = database.countIncomingTransfers(teamId, seasonId);
        departuresCount = database.countOutgoingTransfers(teamId, seasonId);

        database.close();

        // Incomes minus expenses, rounded to thousands then to millions. For example, 3,400,000
        // becomes 3400, then 3.
        transferBalance = temptransferIncomes - temptransferExpenses;
        transferBalance = (int) Math.round(transferBalance/1000.0);
        transferBalance = (int) Math.round(transferBalance/1000.0);

    }

    /**
     * Builds the squad paragraph: team value in millions, net transfer result, then departures and
     * arrivals phrased by their counts.
     */
    private void setTransfersText() {
        String transfersMessage = "";
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(0);
        nf.setMinimumFractionDigits(0);

        //Get teamValue
        TeamDatabase database = new TeamDatabase(this);
        int tmpTeamValue = database.getTeamValue(teamId);
        database.close();

        // Same two-step rounding as the transfer balance; a value of 12,600,000 becomes 12600,
        // then 13.
        tmpTeamValue = (int) Math.round(tmpTeamValue / 1000.0);
        tmpTeamValue = (int) Math.round(tmpTeamValue / 1000.0);


        // Fills transferBalance, arrivalsCount and departuresCount, which the rest of this method
        // reads.
        loadTransferStats();

        transfersMessage = transfersMessage + teamSeasonStats.getName() + getString(R.string.endSeason_summary_transfer0) + nf.format(tmpTeamValue) + "M, ";

        String transfersBalance = "";
        if (transferBalance > 0) {
            transfersBalance = transfersBalance + getString(R.string.endSeason_summary_transfer1) + nf.format(transferBalance) + getString(R.string.endSeason_summary_transfer2);
        } else if (transferBalance == 0) {
            transfersBalance = transfersBalance + getString(R.string.endSeason_summary_transfer3);
        } else {
            transfersBalance = transfersBalance + getString(R.string.endSeason_summary_transfer4) + nf.format(-transferBalance) + getString(R.string.endSeason_summary_transfer2);
        }

        transfersMessage = transfersMessage + transfersBalance;

        String transfersDepartures = "";
        if (departuresCount > 1) {
            transfersDepartures = transfersDepartures + getString(R.string.endSeason_summary_transfer6) + teamSeasonStats.getName()
                    + getString(R.string.endSeason_summary_transfer7) +
                    nf.format(departuresCount) + getString(R.string.endSeason_summary_transfer8);
        } else if (departuresCount== 1) {
            transfersDepartures = transfersDepartures + getString(R.string.endSeason_summary_transfer6) + teamSeasonStats.getName() + getString(R.string.endSeason_summary_transfer9);
        } else {
            transfersDepartures = transfersDepartures + getString(R.string.endSeason_summary_transfer6) + teamSeasonStats.getName() + getString(R.string.endSeason_summary_transfer10);
        }

        String transfersArrivals = "";
        // With departures present, arrivals start a new sentence after ". "; without them,
        // transfer13 opens the arrivals phrase instead.
        if (arrivalsCount > 1 && departuresCount > 0) {
            transfersArrivals = transfersArrivals + ". " + nf.format(arrivalsCount) + getString(R.string.endSeason_summary_transfer11);
        } else if (arrivalsCount == 1 && departuresCount > 0) {
            transfersArrivals = transfersArrivals + ". " + nf.format(arrivalsCount) + getString(R.string.endSeason_summary_transfer12);
        } else if (arrivalsCount == 1 && departuresCount == 0) {
            transfersArrivals = transfersArrivals + getString(R.string.endSeason_summary_transfer13) + nf.format(arrivalsCount) + getString(R.string.endSeason_summary_transfer12);
        } else if (arrivalsCount > 1 && departuresCount == 0) {
            transfersArrivals = transfersArrivals + getString(R.string.endSeason_summary_transfer13) + nf.format(arrivalsCount) + getString(R.string.endSeason_summary_transfer11);
        } else if (arrivalsCount == 0 && departuresCount > 0) {
            transfersArrivals = transfersArrivals + getString(R.string.endSeason_summary_transfer14);
        } else if (arrivalsCount == 0 && departuresCount == 0) {
            // With no transfers either way, the departures text is replaced by a single transfer15
            // sentence, and arrivals stay empty.
            transfersDepartures = getString(R.string.endSeason_summary_transfer6) + teamSeasonStats.getName() + getString(R.string.endSeason_summary_transfer15);
        }

        transfersMessage = transfersMessage + transfersDepartures + transfersArrivals;

        teamValueView.setText(transfersMessage);

    }

    @Override
    public void onBackPressed(){
        // super is not called, so the back button only shows a toast and the screen stays open.
        Toast.makeText(getApplicationContext(), getString(R.string.backpressed), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {

        if (v == continueButton){

            //go to next screen
            startActivity(new Intent(this, EndOfSeason_updateValues.class));
            // finish() removes this screen, so going back from the next screen does not return
            // here.
            finish();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_end_of_season__summary);

        championView = (TextView) findViewById(R.id.review_champ);
        cupView = (TextView) findViewById(R.id.review_cup);
        financesView = (TextView) findViewById(R.id.review_finances);
        teamValueView = (TextView) findViewById(R.id.review_teamValue);

        teamNameView = (TextView) findViewById(R.id.review_TeamName);

        badgeImage = (ImageView) findViewById(R.id.review_teamBadge);
        badgeCircleView = (CustomCircleView) findViewById(R.id.badgesecondcolor);

        boardView = (TextView) findViewById(R.id.review_board);

        continueButton = (Button) findViewById(R.id.bt_continue);
        continueButton.setOnClickListener(this);

        // The team and season ids must be read before any database lookup below that is keyed by
        // them.
        InfoDatabaseHelper database = new InfoDatabaseHelper(this);
        teamId = database.getPlayerId();
        seasonId = database.getSeason();
        database.close();

        // Order matters: the badge call loads teamSeasonStats, manager info and fixtures follow,
        // and only then are the text views filled.
        showTeamBadge(this, teamId);
        loadManagerInfo();
        loadCupFixtures();
        setChampionText();
        setCupText();
        setFinancesText();
        setTransfersText();
        setBoardText();

    }
}
