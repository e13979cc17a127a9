package com.bratatec.btmfootball.bethemanager2020;

import android.content.Context;

/**
 * Holds one manager's details and season counters. The long constructor restores saved values; the
 * short one builds a new entry with defaults.
 */
public class ManagerInfo {
    private String name;
    private int level, category, age, goals, assists, morale, yellowCards, redCards,
            goalsFor, goalsAgainst, points, draws, wins, losses, youthFlag,
            passes, tackles, fouls, fitnessLevel, rating, attack, midfield, defence;
    private boolean retired = false;
    private String notes;
    private double teamRating, formScore, salaryMultiplier = 0.5, passAccuracy;

    /**
     * Parameter order differs from field order: goalsForA comes before youthFlag, goalsAgainstA
     * comes after it, and fitness sits sixth. passAccuracy is not passed in; it is derived below.
     */
    public ManagerInfo(String name, int level, int category, int rating, boolean retired, int fitness, int age,
                     int goals, int assists, int morale, int yellow, int red,
                     int goalsForA, int youthFlag, int goalsAgainstA, int pointsA, int draw,
                     int win, int loss, double teamRating, double formScore, int passes,
                     int tackles, double salaryMult, String notes, int fouls, int attack,
                     int midfield, int defence){
        this.name = name;
        this.level = level;
        this.category = category;
        this.rating = rating;
        this.age = age;
        this.youthFlag = youthFlag;
        this.retired = retired;
        this.goals = goals;
        this.assists = assists;
        this.morale = morale;
        this.yellowCards = yellow;
        this.redCards = red;
        this.goalsFor = goalsForA;
        this.goalsAgainst = goalsAgainstA;
        this.points = pointsA;
        this.draws = draw;
        this.wins = win;
        this.losses = loss;
        this.teamRating = teamRating;
        this.formScore = formScore;
        this.passes = passes;
        this.tackles = tackles;
        this.salaryMultiplier = salaryMult;
        this.notes = notes;
        this.fouls = fouls;
        this.fitnessLevel = fitness;
        this.attack = attack;
        this.midfield = midfield;
        this.defence = defence;

        // passAccuracy is the share of draws among all games, as a percentage with one decimal. 3
        // draws in 8 games gives round(375.0) / 10 = 37.5, and 1 in 3 gives 33.3. With no games it
        // stays 0.0 instead of dividing by zero.
        int mGames = this.wins + this.draws + this.losses;

        if(mGames > 0) {
            double accTemp = this.draws;
            accTemp = Math.round(accTemp / mGames * 1000.0);
            this.passAccuracy = accTemp/10.0;
        }
    }

    /**
     * New entry: category 0 starts at age 18 with youthFlag 0, any other category at 22 with
     * youthFlag 1. retired stays false, notes null and fitnessLevel 0.
     */
    public ManagerInfo(String name, int level, int category, int rating, int attack, int midfield, int defence) {
        this.name = name;
        this.level = level;
        this.category = category;
        this.rating = rating;
        this.attack = attack;
        this.midfield = midfield;
        this.defence = defence;
        if(category == 0) {
            age = 18;
            youthFlag = 0;
        } else {
            age = 22;
            youthFlag = 1;
        }
        // Ratings 1 to 5 set the multiplier equal to the rating; any other rating keeps the field
        // default of 0.5.
        if(this.rating == 1) {
            salaryMultiplier = 1;
        } else if(this.rating == 2) {
            salaryMultiplier = 2;
        } else if(this.rating == 3) {
            salaryMultiplier = 3;
        } else if(this.rating == 4) {
            salaryMultiplier = 4;
        } else if(this.rating == 5) {
            salaryMultiplier = 5;
        }
        goals = 0;
        assists = 0;
        morale = 0;
        yellowCards = 0;
        redCards = 0;
        goalsFor = 0;
        goalsAgainst = 0;
        points = 0;
        draws = 0;
        wins = 0;
        losses = 0;
        teamRating = 0;
        formScore = 0;
        passes = 0;
        tackles = 0;
        fouls = 0;
        passAccuracy = 0;
    }

    public int getRating() {
        return rating;
    }

    double getSalaryMultiplier() {
        return salaryMultiplier;
    }

    public int getGoalsFor() {
        return goalsFor;
    }

    public int getLevel() {
        return level;
    }

    /**
     * Picks text by age, not by level or rating. Under 8 gives the default, 8–13 the youth text,
     * and 14–29, 30–37 and 38 or more the three later texts.
     */
    String getConfidenceText(Context context) {
        String result = context.getString(R.string.Manager_confidence_0);
        String lvlYouth = context.getString(R.string.Manager_confidence_1);
        String lvl0 = context.getString(R.string.Manager_confidence_2);
        String lvl1 = context.getString(R.string.Manager_confidence_3);
        String lvl2 = context.getString(R.string.Manager_confidence_4);
        if(age >= 8) {
            if(age < 14) {
                result = lvlYouth;
            } else {
                if (age < 30) {
                    result = lvl0;
                } else {
                    if (age < 38) {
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
     * Levels 1 to 5 pick descriptions 0 to 4 directly. Level 0 uses ratings 1 to 5 for
     * descriptions 5 to 9. Any other combination returns an empty string, never null.
     */
    public String getDescription(Context context) {
        String result;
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
        if(level == 1){
            result = lvl0;
        } else if (level == 2) {
            result = lvlCountry;
        } else if (level == 3) {
            result = lvl1Div;
        } else if (level == 4) {
            result = lvl1Cup;
        } else if (level == 5) {
            result = lvl2Div;
        } else if (level == 0 && rating == 1) {
            result = lvl2Cup;
        } else if (level == 0 && rating == 2) {
            result = lvl3Div;
        } else if (level == 0 && rating == 3) {
            result = lvl3Cup;
        } else if (level == 0 && rating == 4) {
            result = lvl4Div;
        } else if (level == 0 && rating == 5) {
            result = lvl5Div;
        } else {
            result = "";
        }
        return result;
    }

    void setMorale(int morale) {
        this.morale = morale;
    }

    public String getName() {
        return name;
    }

    public int getGoals() {
        return goals;
    }

    public int getAssists() {
        return assists;
    }

    public int getMorale() {
        return morale;
    }

    public int getYellowCards() {
        return yellowCards;
    }

    public int getRedCards() {
        return redCards;
    }

    int getPoints() {
        return points;
    }

    public int getDraws() {
        return draws;
    }

    public int getWins() {
        return wins;
    }

    public int getLosses() {
        return losses;
    }

    public double getTeamRating() {
        return teamRating;
    }

    public double getFormScore() {
        return formScore;
    }

    public int getPasses() {
        return passes;
    }

    public int getTackles() {
        return tackles;
    }

    /**
     * Computed only in the long constructor; changing draws, wins or losses through the setters
     * does not update it.
     */
    double getPassAccuracy() {
        return passAccuracy;
    }

    public void setName(String name) {
        this.name = name;
    }

    void setGoals(int goals) {
        this.goals = goals;
    }

    void setAssists(int assists) {
        this.assists = assists;
    }

    void setYellowCards(int yellowCards) {
        this.yellowCards = yellowCards;
    }

    void setRedCards(int redCards) {
        this.redCards = redCards;
    }

    void setPoints(int points) {
        this.points = points;
    }

    void setDraws(int draws) {
        this.draws = draws;
    }

    void setWins(int wins) {
        this.wins = wins;
    }

    void setLosses(int losses) {
        this.losses = losses;
    }

    public void setTeamRating(double teamRating) {
        this.teamRating = teamRating;
    }

    public void setFormScore(double formScore) {
        this.formScore = formScore;
    }

    public void setPasses(int passes) {
        this.passes = passes;
    }

    public void setTackles(int tackles) {
        this.tackles = tackles;
    }

    void setSalaryMultiplier(double salaryMultiplier) {
        this.salaryMultiplier = salaryMultiplier;
    }

    void setNotes(String notes) {
        this.notes = notes;
    }

    public void setFouls(int fouls) {
        this.fouls = fouls;
    }

    void setGoalsFor(int goalsFor) {
        this.goalsFor = goalsFor;
    }

    void setGoalsAgainst(int goalsAgainst) {
        this.goalsAgainst = goalsAgainst;
    }

    public String getNotes() {
        return notes;
    }

    public int getFouls() {
        return fouls;
    }

    public int getGoalsAgainst() {
        return goalsAgainst;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    void setRetired(boolean retired) {
        this.retired = retired;
    }

    void setYouthFlag(int youthFlag) {
        this.youthFlag = youthFlag;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setFitnessLevel(int fitnessLevel) {
        this.fitnessLevel = fitnessLevel;
    }

    boolean isRetired() {
        return retired;
    }

    int getYouthFlag() {
        return youthFlag;
    }

    public int getFitnessLevel() {
        return fitnessLevel;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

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
