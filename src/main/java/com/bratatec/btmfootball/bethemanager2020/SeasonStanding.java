package com.bratatec.btmfootball.bethemanager2020;

/**
 * Standings row for one team. Ranks start at -1 and the counters at 0 until they are set through a
 * constructor.
 */
public class SeasonStanding {

    private boolean active = false;
    private int rank = -1;
    private int previousRank = -1;
    private int lastRank = -1;
    private int played = 0;
    private int won = 0;
    private int drawn = 0;
    private int lost = 0;
    private int goalsFor = 0;
    private int points = 0;
    private int goalsAgainst = 0;

    public SeasonStanding() {
        active = false;
        rank = -1;
        previousRank = -1;
        lastRank = -1;
    }

    public boolean isActive() {return active;}
    public int getRank() {
        return previousRank;
    }
    public int getPreviousRank() {
        return rank;
    }
    public int getLastRank() {
        return lastRank;
    }
    public int getPlayed() {return played;}
    public int getWon() {return won;}
    public int getDrawn() {return drawn;}
    public int getLost() {return lost;}
    public int getGoalsFor() {
        return goalsFor;
    }
    public int getPoints() {
        return points;
    }
    public int getGoalsAgainst() {
        return goalsAgainst;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Points and goalsAgainst stay 0 here, and all ranks stay -1.
     */
    public SeasonStanding(int played, int won, int drawn, int lost, int goalsFor) {
        this.active = false;
        this.played = played;
        this.won = won;
        this.drawn = drawn;
        this.lost = lost;
        this.rank = -1;
        this.previousRank=-1;
        this.lastRank = -1;
        this.goalsFor = goalsFor;
    }

    /**
     * currentRank is stored in rank and previousRank in previousRank. Only this constructor can
     * set active, points or goalsAgainst without a later setActive call.
     */
    public SeasonStanding(int played, int won, int drawn, int lost, int goalsFor, int currentRank, int previousRank, int lastRank, boolean active, int points, int goalsAgainst) {
        this.active = active;
        this.played = played;
        this.won = won;
        this.drawn = drawn;
        this.lost = lost;
        this.rank = currentRank;
        this.previousRank = previousRank;
        this.lastRank = lastRank;
        this.goalsFor = goalsFor;
        this.points = points;
        this.goalsAgainst = goalsAgainst;
    }

    // The cup fixture values under the names the cup results adapter reads: home and away ids,
    // goals, attendance and penalties.
    public int getId_home() {return getPlayed();}
    public int getId_away() {return getWon();}
    public int getGoalsHome() {return getPreviousRank();}
    public int getGoalsAway() {return getRank();}
    public int getAttendance() {return getLastRank();}
    public int getPenaltiesHome() {return getPoints();}
    public int getPenaltiesAway() {return getGoalsAgainst();}
}
