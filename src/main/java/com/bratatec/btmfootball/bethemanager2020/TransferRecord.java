/*
 * Stores one completed transfer: the season and week it happened, the player, the old and new team
 * ids, the player's value and the transfer fee, all as ints. The single constructor sets every
 * field and setters allow later changes; some getters have package access only.
 */
package com.bratatec.btmfootball.bethemanager2020;

public class TransferRecord {

    private int season;
    private int week;
    private int oldTeamID;
    private int newTeamID;
    private int playerValue;
    private int transferValue;
    private int playerID;

    /**
     * playerID is the third argument although it is declared last among the fields; old and new
     * team ids follow it, then player value and transfer value.
     */
    public TransferRecord(int season, int week , int playerID , int oldTeamID, int newTeamID, int playerValue, int transferValue ) {
        this.season = season;
        this.week = week;
        this.oldTeamID = oldTeamID;
        this.newTeamID = newTeamID;
        this.playerValue = playerValue;
        this.transferValue = transferValue;
        this.playerID = playerID;

    }

    public int getSeason() {
        return season;
    }

    public void setSeason(int season) {
        this.season = season;
    }

    public int getWeek() { return week; }

    public void setWeek(int week) { this.week = week; }

    /**
     * The team, value and player-id getters have package access, while season and week getters and
     * all setters are public.
     */
    int getOldTeamID() {
        return oldTeamID;
    }

    public void setOldTeamID(int oldTeamID) {
        this.oldTeamID = oldTeamID;
    }

    int getNewTeamID() {
        return newTeamID;
    }

    public void setNewTeamID(int newTeamID) {
        this.newTeamID = newTeamID;
    }

    int getPlayerValue() {
        return playerValue;
    }

    public void setPlayerValue(int playerValue) {
        this.playerValue = playerValue;
    }

    int getTransferValue() {
        return transferValue;
    }

    public void setTransferValue(int transferValue) {
        this.transferValue = transferValue;
    }

    int getPlayerID() {
        return playerID;
    }

    public void setPlayerID(int playerID) {
        this.playerID = playerID;
    }
}
