/*
 * Holds one fixture between two team ids in a given season, division and week, together with its
 * outcome once played. The constructors without a score mark the fixture not done and set goals
 * and attendance to -1. The constructors that take a score store exactly what they are given.
 * Penalty counts stay 0 unless the longest constructor or their setters supply them.
 */
package com.bratatec.btmfootball.bethemanager2020;

public class Result {

    /**
     * Team ids, week, season, division and penalty counts start at 0. Only the no-argument
     * constructor leaves the ids, week, season and division at that 0.
     */
    private int id_home = 0;
    private int id_away = 0;
    private int week = 0;
    private int season = 0;
    private int division = 0;
    private int penaltiesHome = 0;
    private int penaltiesAway = 0;

    private boolean isDone;

    /**
     * No initializer here; every constructor sets goals and attendance, with -1 used where the
     * fixture has no score yet.
     */
    private int goalsHome;
    private int goalsAway;
    private int attendance;


    /**
     * Builds an unplayed fixture: isDone false, goals and attendance -1, penalties 0.
     */
    public Result(int id_home, int id_away, int season, int division, int week) {
        this.isDone = false;
        this.id_home = id_home;
        this.id_away = id_away;
        this.week = week;
        this.season = season;
        this.goalsHome = -1;
        this.goalsAway = -1;
        this.attendance = -1;
        this.division = division;
    }

    /**
     * Builds a fixture with a known score; penalties stay 0.
     */
    public Result(int id_home, int id_away, int season, int division, int week, int goalsHome, int goalsAway, int attendance, boolean isDone) {
        this.isDone = isDone;
        this.id_home = id_home;
        this.id_away = id_away;
        this.week = week;
        this.season = season;
        this.goalsHome = goalsHome;
        this.goalsAway = goalsAway;
        this.attendance = attendance;
        this.division = division;
    }

    /**
     * Like the constructor above, but also stores the penalty-shootout counts.
     */
    public Result(int id_home, int id_away, int season, int division, int week, int goalsHome, int goalsAway, int attendance, boolean isDone, int penaltiesHome, int penaltiesAway) {
        this.isDone = isDone;
        this.id_home = id_home;
        this.id_away = id_away;
        this.week = week;
        this.season = season;
        this.goalsHome = goalsHome;
        this.goalsAway = goalsAway;
        this.attendance = attendance;
        this.division = division;
        this.penaltiesHome = penaltiesHome;
        this.penaltiesAway = penaltiesAway;
    }

    /**
     * Only the outcome is initialised: not done, with -1 goals and attendance. The ids, season,
     * division and week stay 0 until their setters run.
     */
    public Result() {
        this.isDone = false;
        this.goalsHome = -1;
        this.goalsAway = -1;
        this.attendance = -1;
    }

    public int getId_home() {
        return id_home;
    }

    public void setId_home(int id_home) {
        this.id_home = id_home;
    }

    public int getId_away() {
        return id_away;
    }

    public void setId_away(int id_away) {
        this.id_away = id_away;
    }

    public boolean isDone() {
        return isDone;
    }

    public void setDone(boolean done) {
        isDone = done;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public int getSeason() {
        return season;
    }

    public void setSeason(int season) {
        this.season = season;
    }

    public int getDivision() {
        return division;
    }

    public void setDivision(int division) {
        this.division = division;
    }

    public int getGoalsHome() {
        return goalsHome;
    }

    public void setGoalsHome(int goalsHome) {
        this.goalsHome = goalsHome;
    }

    public int getGoalsAway() {
        return goalsAway;
    }

    public void setGoalsAway(int goalsAway) {
        this.goalsAway = goalsAway;
    }

    public int getAttendance() {
        return attendance;
    }

    public void setAttendance(int attendance) {
        this.attendance = attendance;
    }

    public int getPenaltiesHome() {
        return penaltiesHome;
    }

    public void setPenaltiesHome(int penaltiesHome) {
        this.penaltiesHome = penaltiesHome;
    }

    public int getPenaltiesAway() {
        return penaltiesAway;
    }

    public void setPenaltiesAway(int penaltiesAway) {
        this.penaltiesAway = penaltiesAway;
    }
}
