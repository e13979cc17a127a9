package com.bratatec.btmfootball.bethemanager2020;

import java.util.ArrayList;

/**
 * Mutable per-match state and tallies, kept as home/away pairs. No setter validates its value, so
 * negative or out-of-range numbers are stored as given, and unset ints read as zero.
 */
public class Match {
    private String shortname_home;
    private String shortname_away;
    private int season;
    private String chanceMissedPlayerName;
    private boolean chanceMissed;
    private boolean freeckick;
    private boolean penalty;
    private boolean isCPUChangingFormation;
    private boolean isCPUchangedAttackingFormation;
    private boolean isOffside;
    private int pos_WhereIsTheBall;
    private int numPlaysInMinute;
    /**
     * The list fields have no initializer. Their getters return null until a list is assigned, so
     * callers that iterate or add must allow for that.
     */
    private ArrayList<Integer> playersIDwhoScored_home;
    private ArrayList<Integer> playersIDwhoConceded_home;
    private ArrayList<Integer> playersIDwhoScored_away;
    private ArrayList<Integer> playersIDwhoConceded_away;
    private ArrayList<Integer> playersIDassists_home;
    private ArrayList<Integer> playersIDassists_away;
    private boolean id_exploreflanks_home;
    private boolean offsidetrap_home;
    private int setPieceTaker_home;
    private int id_shooting_away;
    private boolean id_exploreflanks_away;
    private boolean offsidetrap_away;
    private int setPieceTaker_away;

    /**
     * This flag is plain state with no link to the possession counters below. Flipping it changes
     * none of them.
     */
    private boolean homeHasTheBall;
    private String lastAssister;
    private int lastAssister_id;
    private boolean isPossessionChanged;
    private boolean isShotMissedNow;
    private int fromWhereToPass;
    private int ToWhereToPass;
    private int numPlaysInMatch;
    private int possHome;
    private int possHome_def;
    private int possHome_mid;
    private int possHome_att;
    private int possAway_def;
    private int possAway_mid;
    private int possAway_att;
    private int possHome_center;
    private int possHome_sides;
    private int possAway_center;
    private int possAway_sides;
    private int dangerHome_box;
    private int dangerHome_outside;
    private int dangerHome_penalties;
    private int dangerAway_box;
    private int dangerAway_outside;
    private int goalsHome_box;
    private int goalsHome_outside;
    private int goalsAway_box;
    private int goalsAway_outside;
    private int dangerAway_penalties;
    private int recoveryHome_total;
    private int recoveryAway_total;
    private int recoveryHome_tackling;
    private int recoveryAway_tackling;
    private int recoveryHome_interception;
    private int recoveryAway_interception;
    private ArrayList<String> nameSubsAwayIn;
    private ArrayList<String> nameSubsAwayOut;
    private ArrayList<String> nameSubsHomeIn;
    private ArrayList<String> nameSubsHomeOut;
    private ArrayList<String> nameInjuryPlayerHome;
    private ArrayList<String> nameInjuryPlayerAway;

    public void setOffsidetrap_home(boolean offsidetrap_home) {
        this.offsidetrap_home = offsidetrap_home;
    }

    /**
     * The accessor names drop the id_ prefix of the fields they read and write. Search by field
     * name when tracing where these flags change.
     */
    public boolean getExploreflanks_home() {
        return id_exploreflanks_home;
    }
    public void setExploreflanks_home(boolean id_exploreflanks_home) {
        this.id_exploreflanks_home = id_exploreflanks_home;
    }
    /**
     * This holds an int, not a flag. Any value is accepted and kept as given.
     */
    public int getId_shooting_away() {
        return id_shooting_away;
    }
    public void setId_shooting_away(int id_shooting_away) {
        this.id_shooting_away = id_shooting_away;
    }
    public boolean getExploreflanks_away() {
        return id_exploreflanks_away;
    }
    public void setExploreflanks_away(boolean id_exploreflanks_away) {
        this.id_exploreflanks_away = id_exploreflanks_away;
    }
    public boolean getOffsidetrap_away() {
        return offsidetrap_away;
    }
    public void setOffsidetrap_away(boolean offsidetrap_away) {
        this.offsidetrap_away = offsidetrap_away;
    }

    public int getPos_WhereIsTheBall() {
        return pos_WhereIsTheBall;
    }

    public void setPos_WhereIsTheBall(int pos_WhereIsTheBall) {
        this.pos_WhereIsTheBall = pos_WhereIsTheBall;
    }

    public boolean isHomeHasTheBall() {
        return homeHasTheBall;
    }




    public int getNumPlaysInMinute() {
        return numPlaysInMinute;
    }

    public void setNumPlaysInMinute(int numPlaysInMinute) {
        this.numPlaysInMinute = numPlaysInMinute;
    }

    public int getSeason() {
        return season;
    }

    public void setSeason(int season) {
        this.season = season;
    }



    /**
     * This flag and the missed player's name have getters but no setters in this class. They only
     * change from inside the class, and neither is tied to the other.
     */
    public boolean isChanceMissed() {
        return chanceMissed;
    }

    public String getChanceMissedPlayerName() {
        return chanceMissedPlayerName;
    }




    /**
     * Returns the live list, not a copy. Anything a caller adds or removes changes this match's
     * own record of scorers.
     */
    public ArrayList<Integer> getPlayersIDwhoScored_home() {
        return playersIDwhoScored_home;
    }

    public ArrayList<Integer> getPlayersIDwhoScored_away() {
        return playersIDwhoScored_away;
    }

    public ArrayList<Integer> getPlayersIDassists_home() {
        return playersIDassists_home;
    }

    public ArrayList<Integer> getPlayersIDassists_away() {
        return playersIDassists_away;
    }

    /**
     * The conceded lists are kept apart from the scored lists. A goal recorded in one side's
     * scored list is not mirrored here automatically.
     */
    public ArrayList<Integer> getPlayersIDwhoConceded_home() {
        return playersIDwhoConceded_home;
    }

    public ArrayList<Integer> getPlayersIDwhoConceded_away() {
        return playersIDwhoConceded_away;
    }

    public int getSetPieceTaker_home() {
        return setPieceTaker_home;
    }

    public void setSetPieceTaker_home(int setPieceTaker_home) {
        this.setPieceTaker_home = setPieceTaker_home;
    }

    public int getSetPieceTaker_away() {
        return setPieceTaker_away;
    }

    public void setSetPieceTaker_away(int setPieceTaker_away) {
        this.setPieceTaker_away = setPieceTaker_away;
    }

    /**
     * This flag and the formation-changing flag below are separate and only readable from outside.
     * One being true says nothing about the other.
     */
    public boolean isCPUchangedAttackingFormation() {
        return isCPUchangedAttackingFormation;
    }

    public boolean isCPUChangingFormation() {
        return isCPUChangingFormation;
    }

    public void setHomeHasTheBall(boolean homeHasTheBall) {
        this.homeHasTheBall = homeHasTheBall;
    }



    public boolean isOffside() {
        return isOffside;
    }

    /**
     * The setter name carries the "Is" prefix that the getter name lacks.
     */
    public void setIsOffside(boolean isOffside) {
        this.isOffside = isOffside;
    }

    public boolean isFreeckick() {
        return freeckick;
    }

    public void setFreeckick(boolean freeckick) {
        this.freeckick = freeckick;
    }

    public boolean isPenalty() {
        return penalty;
    }

    public void setPenalty(boolean penalty) {
        this.penalty = penalty;
    }


    /**
     * Total, tackling and interception recoveries are set independently. No setter recomputes the
     * total from the other two.
     */
    public int getRecoveryHome_total() {
        return recoveryHome_total;
    }

    public void setRecoveryHome_total(int recoveryHome_total) {
        this.recoveryHome_total = recoveryHome_total;
    }

    public int getRecoveryHome_tackling() {
        return recoveryHome_tackling;
    }

    public void setRecoveryHome_tackling(int recoveryHome_tackling) {
        this.recoveryHome_tackling = recoveryHome_tackling;
    }

    public int getRecoveryAway_tackling() {
        return recoveryAway_tackling;
    }

    public void setRecoveryAway_tackling(int recoveryAway_tackling) {
        this.recoveryAway_tackling = recoveryAway_tackling;
    }

    public int getRecoveryHome_interception() {
        return recoveryHome_interception;
    }

    public void setRecoveryHome_interception(int recoveryHome_interception) {
        this.recoveryHome_interception = recoveryHome_interception;
    }

    public int getRecoveryAway_interception() {
        return recoveryAway_interception;
    }

    public void setRecoveryAway_interception(int recoveryAway_interception) {
        this.recoveryAway_interception = recoveryAway_interception;
    }

    public int getRecoveryAway_total() {
        return recoveryAway_total;
    }

    public void setRecoveryAway_total(int recoveryAway_total) {
        this.recoveryAway_total = recoveryAway_total;
    }


    public void setNumPlaysInMatch(int numPlaysInMatch) {
        this.numPlaysInMatch = numPlaysInMatch;
    }

    public int getNumPlaysInMatch() {
        return numPlaysInMatch;
    }


    /**
     * The shot-danger and goal counters per area are exposed only through getters. Outside code
     * can read them but cannot reset them.
     */
    public int getDangerHome_box() {
        return dangerHome_box;
    }


    public int getDangerAway_box() {
        return dangerAway_box;
    }


    public int getDangerHome_outside() {
        return dangerHome_outside;
    }

    public int getDangerAway_outside() {
        return dangerAway_outside;
    }

    public int getGoalsHome_box() {
        return goalsHome_box;
    }

    public int getGoalsAway_box() {
        return goalsAway_box;
    }

    public int getGoalsHome_outside() {
        return goalsHome_outside;
    }

    public int getGoalsAway_outside() {
        return goalsAway_outside;
    }


    /**
     * Injury and substitution name lists are returned as live references, like the ID lists. Edits
     * by a caller persist in this match.
     */
    public ArrayList<String> getNameInjuryPlayerHome() {
        return nameInjuryPlayerHome;
    }

    public ArrayList<String> getNameInjuryPlayerAway() {
        return nameInjuryPlayerAway;
    }

    public ArrayList<String> getNameSubsAwayIn() {
        return nameSubsAwayIn;
    }

    public ArrayList<String> getNameSubsAwayOut() {
        return nameSubsAwayOut;
    }

    public ArrayList<String> getNameSubsHomeIn() {
        return nameSubsHomeIn;
    }

    public ArrayList<String> getNameSubsHomeOut() {
        return nameSubsHomeOut;
    }


    public void setFromWhereToPass(int fromWhereToPass) {
        this.fromWhereToPass = fromWhereToPass;
    }

    public int getFromWhereToPass() {
        return fromWhereToPass;
    }

    /**
     * The field starts with a capital letter, unlike its siblings. Assignment needs no
     * this-qualifier because the parameter name differs in case.
     */
    public void setToWhereToPass(int toWhereToPass) {
        ToWhereToPass = toWhereToPass;
    }

    public boolean isShotMissedNow() {
        return isShotMissedNow;
    }

    /**
     * The field name keeps the "is" prefix. The setter parameter drops it, so the two names
     * differ.
     */
    public void setShotMissedNow(boolean shotMissedNow) {
        isShotMissedNow = shotMissedNow;
    }

    public boolean isPossessionChanged() {
        return isPossessionChanged;
    }


    /**
     * The assister's ID and name are stored by separate setters. Updating one leaves the other
     * unchanged.
     */
    public int getLastAssister_id() {
        return lastAssister_id;
    }

    public void setLastAssister_id(int lastAssister_id) {
        this.lastAssister_id = lastAssister_id;
    }

    public String getLastAssister() {
        return lastAssister;
    }

    public void setLastAssister(String lastAssister) {
        this.lastAssister = lastAssister;
    }

    public int getDangerHome_penalties() {
        return dangerHome_penalties;
    }

    public void setDangerHome_penalties(int dangerHome_penalties) {
        this.dangerHome_penalties = dangerHome_penalties;
    }


    public int getDangerAway_penalties() {
        return dangerAway_penalties;
    }

    public void setDangerAway_penalties(int dangerAway_penalties) {
        this.dangerAway_penalties = dangerAway_penalties;
    }

    /**
     * The def/mid/att and center/sides possession counters are set one at a time. Nothing here
     * keeps them consistent with each other or with the overall home figure.
     */
    public int getPossHome_def() {
        return possHome_def;
    }

    public void setPossHome_def(int possHome_def) {
        this.possHome_def = possHome_def;
    }

    public int getPossHome_att() {
        return possHome_att;
    }

    public int getPossHome_mid() {
        return possHome_mid;
    }

    public int getPossHome_center() {
        return possHome_center;
    }

    public int getPossHome_sides() {
        return possHome_sides;
    }

    public void setPossHome_mid(int possHome_mid) {
        this.possHome_mid = possHome_mid;
    }

    public void setPossHome_att(int possHome_att) {
        this.possHome_att = possHome_att;
    }

    public void setPossHome_center(int possHome_center) {
        this.possHome_center = possHome_center;
    }

    public void setPossHome_sides(int possHome_sides) {
        this.possHome_sides = possHome_sides;
    }

    public int getPossAway_def() {
        return possAway_def;
    }

    public void setPossAway_def(int possAway_def) {
        this.possAway_def = possAway_def;
    }

    public int getPossAway_att() {
        return possAway_att;
    }

    public int getPossAway_mid() {
        return possAway_mid;
    }

    public int getPossAway_center() {
        return possAway_center;
    }

    public int getPossAway_sides() {
        return possAway_sides;
    }

    public void setPossAway_mid(int possAway_mid) {
        this.possAway_mid = possAway_mid;
    }

    public void setPossAway_att(int possAway_att) {
        this.possAway_att = possAway_att;
    }

    public void setPossAway_center(int possAway_center) {
        this.possAway_center = possAway_center;
    }

    public void setPossAway_sides(int possAway_sides) {
        this.possAway_sides = possAway_sides;
    }

    /**
     * Only the overall home possession is stored. No away counterpart is kept in this class.
     */
    public void setPossHome(int possHome) {
        this.possHome = possHome;
    }

    public String getShortname_home() {
        return shortname_home;
    }

    public void setShortname_home(String shortname_home) {
        this.shortname_home = shortname_home;
    }

    public String getShortname_away() {
        return shortname_away;
    }

    public void setShortname_away(String shortname_away) {
        this.shortname_away = shortname_away;
    }


}
