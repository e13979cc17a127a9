/*
 * Holds one manager's career record, from identity, team and board confidence to title counts,
 * results, transfer totals, star score and three ratings, for the rest of the game to read and
 * update. It is built either from a full set of stored values, where win percentage is derived
 * from the results, or as a fresh entry whose counters start at zero. Two methods turn numbers
 * into resource text: board confidence chooses a confidence line, and type with rating chooses a
 * description. The other members read or overwrite single fields without checking ranges or
 * recomputing anything.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.Context;

public class ManagerInfo {
    private String name;
    /**
     * None of these counters is checked for negatives or overflow, and the setters store whatever
     * they are given.
     */
    private int type, teamId, boardConfidence, division1Titles, division2Titles, division3Titles, division4Titles,
            division5Titles, cupTitles, promotions, relegations, wins, draws, losses, clubsManaged,
            playersBought, playersSold, timesFired, division, rating, attack, midfield, defence;
    private boolean active = false;
    private String nationality;
    /**
     * starScore starts at 0.5. The long constructor always overwrites it, while the short one
     * keeps it for ratings outside 1 to 5.
     */
    private double transferSpending, transferIncome, starScore = 0.5, winPercentage;

    /**
     * Parameter order differs from field order: cupTitles comes before clubsManaged, promotions
     * comes after it, and division sits sixth. winPercentage is not passed in; it is derived below.
     */
    public ManagerInfo(String name, int type, int teamId, int rating, boolean active, int division, int boardConfidence,
                     int division1Titles, int division2Titles, int division3Titles, int division4Titles,
                     int division5Titles, int cupTitles, int clubsManaged, int promotions, int relegations,
                     int wins, int draws, int loss, double transferSpending, double transferIncome,
                     int playersBought, int playersSold, double starScore, String nationality, int timesFired,
                     int attack, int midfield, int defence){
        this.name = name;
        this.type = type;
        this.teamId = teamId;
        this.rating = rating;
        this.boardConfidence = boardConfidence;
        this.clubsManaged = clubsManaged;
        this.active = active;
        this.division1Titles = division1Titles;
        this.division2Titles = division2Titles;
        this.division3Titles = division3Titles;
        this.division4Titles = division4Titles;
        this.division5Titles = division5Titles;
        this.cupTitles = cupTitles;
        this.promotions = promotions;
        this.relegations = relegations;
        this.wins = wins;
        this.draws = draws;
        // The parameter is named loss but fills the losses field, which getLosses returns and the
        // win percentage below uses.
        this.losses = loss;
        this.transferSpending = transferSpending;
        this.transferIncome = transferIncome;
        this.playersBought = playersBought;
        this.playersSold = playersSold;
        this.starScore = starScore;
        this.nationality = nationality;
        this.timesFired = timesFired;
        this.division = division;
        this.attack = attack;
        this.midfield = midfield;
        this.defence = defence;

        // winPercentage is the share of wins among all games, as a percentage with one decimal. 3
        // wins in 8 games gives round(375.0) / 10 = 37.5, and 1 in 3 gives 33.3. With no games it
        // stays 0.0 instead of dividing by zero.
        int mGames = this.draws + this.wins + this.losses;

        if(mGames > 0) {
            // wins is copied into a double before dividing so the share is not cut to 0 by integer
            // division. For example, 2 wins in 3 games gives round(666.67) = 667, then 66.7.
            double accTemp = this.wins;
            accTemp = Math.round(accTemp / mGames * 1000.0);
            this.winPercentage = accTemp/10.0;
        }
    }

    /**
     * New entry: teamId 0 starts at board confidence 18 with clubsManaged 0, any other teamId at 22
     * with clubsManaged 1. active stays false, nationality null and division 0.
     */
    public ManagerInfo(String name, int type, int teamId, int rating, int attack, int midfield, int defence) {
        // Only name, type, team, rating and the three ratings come from the caller; every other
        // field is derived or zeroed below.
        this.name = name;
        this.type = type;
        this.teamId = teamId;
        this.rating = rating;
        this.attack = attack;
        this.midfield = midfield;
        this.defence = defence;
        if(teamId == 0) {
            boardConfidence = 18;
            clubsManaged = 0;
        } else {
            boardConfidence = 22;
            clubsManaged = 1;
        }
        // Ratings 1 to 5 set the star score equal to the rating; any other rating keeps the field
        // default of 0.5.
        if(this.rating == 1) {
            starScore = 1;
        } else if(this.rating == 2) {
            starScore = 2;
        } else if(this.rating == 3) {
            starScore = 3;
        } else if(this.rating == 4) {
            starScore = 4;
        } else if(this.rating == 5) {
            starScore = 5;
        }
        // Zeroing the counters gives a fresh entry no titles, results or transfers, and
        // winPercentage is 0 because there are no games to divide by.
        division1Titles = 0;
        division2Titles = 0;
        division3Titles = 0;
        division4Titles = 0;
        division5Titles = 0;
        cupTitles = 0;
        promotions = 0;
        relegations = 0;
        wins = 0;
        draws = 0;
        losses = 0;
        transferSpending = 0;
        transferIncome = 0;
        playersBought = 0;
        playersSold = 0;
        timesFired = 0;
        winPercentage = 0;
    }

    public int getRating() {
        return rating;
    }

    /**
     * For a fresh entry this is the rating when it is 1 to 5 and 0.5 otherwise, unless
     * setStarScore has replaced it.
     */
    double getStarScore() {
        return starScore;
    }

    public int getCupTitles() {
        return cupTitles;
    }

    /**
     * type chooses the description in getDescription, where 0 defers to the rating.
     */
    public int getType() {
        return type;
    }

    /**
     * Picks text by board confidence, not by type or rating. Under 8 gives the default, 8–13 the youth text,
     * and 14–29, 30–37 and 38 or more the three later texts.
     */
    String getConfidenceText(Context context) {
        // Every string is fetched on each call, and result starts at the default, so confidence
        // below 8, negatives included, needs no branch. Tracing the boundaries: 7 gives
        // Manager_confidence_0, 13 gives _1, 14 gives _2, 37 gives _3 and 38 gives _4.
        String result = context.getString(R.string.Manager_confidence_0);
        String lvlYouth = context.getString(R.string.Manager_confidence_1);
        String lvl0 = context.getString(R.string.Manager_confidence_2);
        String lvl1 = context.getString(R.string.Manager_confidence_3);
        String lvl2 = context.getString(R.string.Manager_confidence_4);
        if(boardConfidence >= 8) {
            if(boardConfidence < 14) {
                result = lvlYouth;
            } else {
                if (boardConfidence < 30) {
                    result = lvl0;
                } else {
                    if (boardConfidence < 38) {
                        result = lvl1;
                    } else {
                        result = lvl2;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Types 1 to 5 pick descriptions 0 to 4 directly. Type 0 uses ratings 1 to 5 for
     * descriptions 5 to 9. Any other combination returns an empty string, never null.
     */
    public String getDescription(Context context) {
        String result;
        // Types 1 to 5 ignore the rating entirely. Worked cases: type 4 gives
        // Manager_description_3, type 0 with rating 3 gives Manager_description_7, and type 0 with
        // rating 0, or type 6, gives the empty string.
        String lvl0 = context.getString(R.string.Manager_description_0);
        String lvlCountry = context.getString(R.string.Manager_description_1);
        String lvl1Div = context.getString(R.string.Manager_description_2);
        String lvl1Cup = context.getString(R.string.Manager_description_3);
        String lvl2Div = context.getString(R.string.Manager_description_4);
        String lvl2Cup = context.getString(R.string.Manager_description_5);
        String lvl3Div = context.getString(R.string.Manager_description_6);
        String lvl3Cup = context.getString(R.string.Manager_description_7);
        String lvl4Div = context.getString(R.string.Manager_description_8);
        String lvl5Div = context.getString(R.string.Manager_description_9);
        if(type == 1){
            result = lvl0;
        } else if (type == 2) {
            result = lvlCountry;
        } else if (type == 3) {
            result = lvl1Div;
        } else if (type == 4) {
            result = lvl1Cup;
        } else if (type == 5) {
            result = lvl2Div;
        } else if (type == 0 && rating == 1) {
            result = lvl2Cup;
        } else if (type == 0 && rating == 2) {
            result = lvl3Div;
        } else if (type == 0 && rating == 3) {
            result = lvl3Cup;
        } else if (type == 0 && rating == 4) {
            result = lvl4Div;
        } else if (type == 0 && rating == 5) {
            result = lvl5Div;
        } else {
            result = "";
        }
        return result;
    }

    void setDivision3Titles(int division3Titles) {
        this.division3Titles = division3Titles;
    }

    public String getName() {
        return name;
    }

    public int getDivision1Titles() {
        return division1Titles;
    }

    public int getDivision2Titles() {
        return division2Titles;
    }

    public int getDivision3Titles() {
        return division3Titles;
    }

    public int getDivision4Titles() {
        return division4Titles;
    }

    public int getDivision5Titles() {
        return division5Titles;
    }

    int getRelegations() {
        return relegations;
    }

    public int getWins() {
        return wins;
    }

    public int getDraws() {
        return draws;
    }

    public int getLosses() {
        return losses;
    }

    public double getTransferSpending() {
        return transferSpending;
    }

    public double getTransferIncome() {
        return transferIncome;
    }

    public int getPlayersBought() {
        return playersBought;
    }

    public int getPlayersSold() {
        return playersSold;
    }

    /**
     * Computed only in the long constructor; changing wins, draws or losses through the setters
     * does not update it.
     */
    double getWinPercentage() {
        return winPercentage;
    }

    public void setName(String name) {
        this.name = name;
    }

    void setDivision1Titles(int division1Titles) {
        this.division1Titles = division1Titles;
    }

    void setDivision2Titles(int division2Titles) {
        this.division2Titles = division2Titles;
    }

    void setDivision4Titles(int division4Titles) {
        this.division4Titles = division4Titles;
    }

    void setDivision5Titles(int division5Titles) {
        this.division5Titles = division5Titles;
    }

    void setRelegations(int relegations) {
        this.relegations = relegations;
    }

    void setWins(int wins) {
        this.wins = wins;
    }

    void setDraws(int draws) {
        this.draws = draws;
    }

    void setLosses(int losses) {
        this.losses = losses;
    }

    /**
     * Transfer totals are doubles, so spending and income may hold fractional amounts, and no sign
     * check is made.
     */
    public void setTransferSpending(double transferSpending) {
        this.transferSpending = transferSpending;
    }

    public void setTransferIncome(double transferIncome) {
        this.transferIncome = transferIncome;
    }

    public void setPlayersBought(int playersBought) {
        this.playersBought = playersBought;
    }

    public void setPlayersSold(int playersSold) {
        this.playersSold = playersSold;
    }

    /**
     * Overrides the value the short constructor derived from the rating, and accepts any double.
     */
    void setStarScore(double starScore) {
        this.starScore = starScore;
    }

    void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setTimesFired(int timesFired) {
        this.timesFired = timesFired;
    }

    void setCupTitles(int cupTitles) {
        this.cupTitles = cupTitles;
    }

    void setPromotions(int promotions) {
        this.promotions = promotions;
    }

    public String getNationality() {
        return nationality;
    }

    public int getTimesFired() {
        return timesFired;
    }

    public int getPromotions() {
        return promotions;
    }

    public int getTeamId() {
        return teamId;
    }

    /**
     * Changing team leaves board confidence and clubsManaged as they are; only the short
     * constructor derives those from teamId.
     */
    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    /**
     * The long constructor and this setter are the only ways active can become true.
     */
    void setActive(boolean active) {
        this.active = active;
    }

    void setClubsManaged(int clubsManaged) {
        this.clubsManaged = clubsManaged;
    }

    public int getBoardConfidence() {
        return boardConfidence;
    }

    /**
     * No range check is made: any value is stored, and getConfidenceText maps everything under 8
     * to the default text.
     */
    public void setBoardConfidence(int boardConfidence) {
        this.boardConfidence = boardConfidence;
    }

    public void setDivision(int division) {
        this.division = division;
    }

    boolean isActive() {
        return active;
    }

    int getClubsManaged() {
        return clubsManaged;
    }

    public int getDivision() {
        return division;
    }

    /**
     * Changing the rating does not touch starScore, which only the short constructor maps from it,
     * but getDescription reads the new rating at once for type 0.
     */
    public void setRating(int rating) {
        this.rating = rating;
    }

    /**
     * attack, midfield and defence have no setters, so they keep their constructor values.
     */
    int getAttack() {
        return attack;
    }

    int getMidfield() {
        return midfield;
    }

    int getDefence() {
        return defence;
    }
}
