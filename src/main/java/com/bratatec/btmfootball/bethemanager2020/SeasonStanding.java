package com.bratatec.btmfootball.bethemanager2020;

/**
 * One match of a league or cup fixture list, a row of the result tables. Goals and attendance start
 * at -1 and the rest at 0 until they are set through a constructor.
 */
public class SeasonStanding {

    private boolean done = false;
    private int goalsHome = -1;
    private int goalsAway = -1;
    private int attendance = -1;
    private int id_home = 0;
    private int id_away = 0;
    private int season = 0;
    private int division = 0;
    private int week = 0;
    private int penaltiesHome = 0;
    private int penaltiesAway = 0;

    public SeasonStanding() {
        done = false;
        goalsHome = -1;
        goalsAway = -1;
        attendance = -1;
    }

    public boolean isDone() {return done;}
    public int getGoalsAway() {
        return goalsAway;
    }
    public int getGoalsHome() {
        return goalsHome;
    }
    public int getAttendance() {
        return attendance;
    }
    public int getId_home() {return id_home;}
    public int getId_away() {return id_away;}
    public int getSeason() {return season;}
    public int getDivision() {return division;}
    public int getWeek() {
        return week;
    }
    public int getPenaltiesHome() {
        return penaltiesHome;
    }
    public int getPenaltiesAway() {
        return penaltiesAway;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    /**
     * An unplayed match: penalties stay 0 here, and goals and attendance stay -1.
     */
    public SeasonStanding(int id_home, int id_away, int season, int division, int week) {
        this.done = false;
        this.id_home = id_home;
        this.id_away = id_away;
        this.season = season;
        this.division = division;
        this.goalsHome = -1;
        this.goalsAway=-1;
        this.attendance = -1;
        this.week = week;
    }

    /**
     * Only this constructor can set done, penaltiesHome or penaltiesAway without a later setDone
     * call.
     */
    public SeasonStanding(int id_home, int id_away, int season, int division, int week, int goalsHome, int goalsAway, int attendance, boolean done, int penaltiesHome, int penaltiesAway) {
        this.done = done;
        this.id_home = id_home;
        this.id_away = id_away;
        this.season = season;
        this.division = division;
        this.goalsHome = goalsHome;
        this.goalsAway = goalsAway;
        this.attendance = attendance;
        this.week = week;
        this.penaltiesHome = penaltiesHome;
        this.penaltiesAway = penaltiesAway;
    }
}
