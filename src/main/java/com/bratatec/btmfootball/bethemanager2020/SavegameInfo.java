package com.bratatec.btmfootball.bethemanager2020;

/**
 * One save slot as listed on the load and new-game screens: slot id, season, week, club and
 * manager name.
 */
public class SavegameInfo {

    private int id;
    private int season;
    private int week;
    private String teamName;
    private String managerName;

    public SavegameInfo(int id, int season, int week, String teamName, String managerName) {
        this.id = id;
        this.season = season;
        this.week = week;
        this.teamName = teamName;
        this.managerName = managerName;
    }

    public int getId() {
        return id;
    }

    public int getSeason() {
        return season;
    }

    public int getWeek() {
        return week;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getManagerName() {
        return managerName;
    }
}
