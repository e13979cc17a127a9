/*
 * Holds one club's mutable state for a football management game: its league table figures, trophy
 * counts and cash, its weekly and yearly income and spending ledgers, and the ids and seasons left
 * of its TV and sponsorship contracts. The full constructor rebuilds a team from stored values.
 * calculusValue and bankruptIndex each open SQL handlers through a Context, read the players,
 * stadium and contract tables for this team's id, and return one estimate. merchadising supplies
 * one of bankruptIndex's terms. reset is the season rollover: it zeros the season counters and
 * counts every contract down one season, which the contract-id getters then read.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.Context;

import java.util.ArrayList;

/**
 * Methods that take a Context open SQL handlers on demand and close them before returning; every
 * other method only reads or writes fields of this object.
 */
public class Team {

    /**
     * id is the key that every handler lookup in this class passes, and countTransfers compares it
     * to transfer records. In merchadising, a smaller rank earns a larger factor. bankruptIndex
     * uses division to pick the contract tier: 1 to 4 each have their own branch, and any other
     * value takes the fifth.
     */
    private int rank, place = 0, division = 0, goalScored = 0, goalConceded = 0, championship_1div = 0, championship_2div = 0, championship_3div = 0, championship_4div = 0, championship_5div = 0, cups = 0, points = 0, wins = 0, draws = 0, losses = 0, id;
    /**
     * reset zeros every field on this line. getIncomeWeek and getIncomeSeason add up some of them,
     * and neither sum includes the salaries fields or transfersIn.
     */
    private int merchadisingWeek = 0, merchadisingYear = 0, sponsorWeek = 0, sponsorYear = 0, tvRightsWeek = 0, tvRightsYear = 0, bilheteiraWeek = 0, bilheteiraYear = 0, transfersIn = 0, transfersOut = 0, salariesWeek = 0, salariesYear = 0, injectionWeek = 0, injectionYear = 0;
    /**
     * reset zeros all of these except prizesWeek, which carries over from one season to the next.
     */
    private int sponsorWeek_performance = 0, sponsorYear_performance = 0, tvRightsWeek_prizes = 0, tvRightsYear_prizes = 0, prizesWeek = 0, prizesYear = 0, upgradesWeek = 0, upgradesYear = 0;
    /**
     * These are the per-slot sponsor totals; reset zeros them, and neither income sum reads them.
     */
    private int sponsorStadiumYear = 0, sponsorShirtYear = 0, sponsorOther1Year = 0, sponsorOther2Year = 0;
    /**
     * bankruptIndex matches these raw ids against the contract tables and does not check the
     * seasons-left counters below.
     */
    private int id_sponsorship_stadium = 0, id_sponsorship_shirt = 0, id_sponsorship_other1 = 0, id_sponsorship_other2 = 0;
    /**
     * A slot's id counts as active only while its counter here is above zero. reset lowers each
     * counter by one, so 0 becomes -1, which still reads as having no contract.
     */
    private int numSeasonsLeft_sponsorship_stadium = 0, numSeasonsLeft_sponsorship_shirt = 0, numSeasonsLeft_sponsorship_other1 = 0, numSeasonsLeft_sponsorship_other2 = 0;
    /**
     * These are amounts paired with ids; reset does not clear them.
     */
    private int topTransferIn = 0, topTransferIn_id = 0, topTransferOut = 0, topTransferOut_id = 0;
    /**
     * Running transfer totals are kept as double, unlike the int transfersIn and transfersOut, and
     * reset leaves them untouched.
     */
    private double allTransferIn = 0, allTransferOut = 0;
    /**
     * Only countTransfers fills these; no constructor takes them, so they start at 0 on every new
     * instance.
     */
    private int playersBought = 0, playersSold = 0;
    private int id_tvRights = 0, numSeasonsLeft_tvRights = 0;
    /**
     * calculusValue returns a figure without writing teamValue, so setTeamValue is the only way to
     * store it. Only getTeamSalaries(Context) or setTeamSalaries fill teamSalaries.
     */
    private int teamValue = 0, teamSalaries = 0;
    private String name, colorPrincipal, colorSecundary;
    private long cash;
    private int badge_type;
    private String shortName;

    /**
     * This field has package access and no accessor in this class; it stays true unless the full
     * constructor passes false.
     */
    boolean isCPU = true;
    /**
     * reset sets this back to true at every season rollover.
     */
    private boolean isCup = true;


    /**
     * Builds a fresh team. Every counter, ledger and contract field starts at its zero default,
     * and both flags start true.
     */
    public Team(int id, String name, String shortName, String colorPrincipal, String colorSecundary, int rank, long cash, int badge_type) {
        this.id = id;
        this.name = name;
        this.colorPrincipal = colorPrincipal;
        this.colorSecundary = colorSecundary;
        this.rank = rank;
        this.cash = cash;
        this.badge_type = badge_type;
        this.shortName = shortName;
    }

    //CONSTRUCTOR GET ALL DATA
    public Team(int id, String name, String shortName, String colorPrincipal, String colorSecundary, int rank, long cash, int place, int division, int goalScored, int goalConceded, int championship_1div, int championship_2div, int championship_3div, int championship_4div, int championship_5div, int cups, int points, int wins, int draws, int losses, boolean isCPU, boolean isCup, int merchadisingWeek, int merchadisingYear, int tvRightsWeek, int tvRightsYear, int bilheteiraWeek, int bilheteiraYear, int id_tvRights, int id_sponsorship_stadium, int id_sponsorship_shirt, int id_sponsorship_other1, int id_sponsorship_other2, int transfersIn, int transfersOut, int salariesWeek, int salariesYear, int topTransferIn, int topTransferIn_id, int topTransferOut, int topTransferOut_id, double allTransferIn, double allTransferOut, int numSeasonsLeft_sponsorship_stadium, int numSeasonsLeft_sponsorship_shirt, int numSeasonsLeft_sponsorship_other1, int numSeasonsLeft_sponsorship_other2, int numSeasonsLeft_tvRights, int teamValue, int sponsorWeek, int sponsorYear, int badge_type, int injectionWeek, int injectionYear, int sponsorWeek_performance, int sponsorYear_performance, int tvRightsWeek_prizes, int tvRightsYear_prizes, int prizesWeek, int prizesYear, int upgradesWeek, int upgradesYear, int sponsorStadiumYear, int sponsorShirtYear, int sponsorOther1Year, int sponsorOther2Year) {
        // The arguments are positional and almost all are int, so two swapped arguments compile
        // without error; the sponsor and TV parameters do not follow the field order.
        // playersBought, playersSold and teamSalaries are not parameters, so they start at 0.
        this.id = id;
        this.name = name;
        this.colorPrincipal = colorPrincipal;
        this.colorSecundary = colorSecundary;
        this.rank = rank;
        this.cash = cash;
        this.place = place;
        this.division = division;
        this.goalScored = goalScored;
        this.goalConceded = goalConceded;
        this.championship_1div = championship_1div;
        this.championship_2div = championship_2div;
        this.championship_3div = championship_3div;
        this.championship_4div = championship_4div;
        this.championship_5div = championship_5div;
        this.cups = cups;
        this.points = points;
        this.wins = wins;
        this.draws = draws;
        this.losses = losses;
        this.isCPU = isCPU;
        this.isCup = isCup;
        this.merchadisingWeek = merchadisingWeek;
        this.merchadisingYear = merchadisingYear;
        this.tvRightsWeek = tvRightsWeek;
        this.tvRightsYear = tvRightsYear;
        this.bilheteiraWeek = bilheteiraWeek;
        this.bilheteiraYear = bilheteiraYear;
        this.transfersIn = transfersIn;
        this.transfersOut = transfersOut;
        this.salariesWeek = salariesWeek;
        this.salariesYear = salariesYear;
        this.topTransferIn = topTransferIn;
        this.topTransferIn_id = topTransferIn_id;
        this.topTransferOut = topTransferOut;
        this.topTransferOut_id = topTransferOut_id;
        this.allTransferIn = allTransferIn;
        this.allTransferOut = allTransferOut;
        this.id_sponsorship_stadium = id_sponsorship_stadium;
        this.id_sponsorship_shirt = id_sponsorship_shirt;
        this.id_sponsorship_other1 = id_sponsorship_other1;
        this.id_sponsorship_other2 = id_sponsorship_other2;
        this.id_tvRights = id_tvRights;
        this.numSeasonsLeft_sponsorship_stadium = numSeasonsLeft_sponsorship_stadium;
        this.numSeasonsLeft_sponsorship_shirt = numSeasonsLeft_sponsorship_shirt;
        this.numSeasonsLeft_sponsorship_other1 = numSeasonsLeft_sponsorship_other1;
        this.numSeasonsLeft_sponsorship_other2 = numSeasonsLeft_sponsorship_other2;
        this.numSeasonsLeft_tvRights = numSeasonsLeft_tvRights;
        this.teamValue = teamValue;
        this.sponsorWeek = sponsorWeek;
        this.sponsorYear = sponsorYear;
        this.badge_type = badge_type;
        this.injectionWeek = injectionWeek;
        this.injectionYear = injectionYear;
        this.sponsorWeek_performance = sponsorWeek_performance;
        this.sponsorYear_performance = sponsorYear_performance;
        this.tvRightsWeek_prizes = tvRightsWeek_prizes;
        this.tvRightsYear_prizes = tvRightsYear_prizes;
        this.prizesWeek = prizesWeek;
        this.prizesYear = prizesYear;
        this.upgradesYear = upgradesYear;
        this.upgradesWeek = upgradesWeek;
        this.shortName = shortName;
        //Sponsors Year Data
        this.sponsorStadiumYear = sponsorStadiumYear;
        this.sponsorShirtYear = sponsorShirtYear;
        this.sponsorOther1Year = sponsorOther1Year;
        this.sponsorOther2Year = sponsorOther2Year;
    }

    public int getId() {
        return id;
    }

    int getRank() {
        return rank;
    }

    void setRank(int rank) {
        this.rank = rank;
    }

    public int getDivision() {
        return division;
    }

    public void setDivision(int division) {
        this.division = division;
    }

    public int getPlace() {
        return place;
    }

    public void setPlace(int place) {
        this.place = place;
    }

    /**
     * After construction this is the only writer of teamValue.
     */
    void setTeamValue(int teamValue) {
        this.teamValue = teamValue;
    }

    int getGoalScored() {
        return goalScored;
    }

    void setGoalScored(int goalScored) {
        this.goalScored = goalScored;
    }

    int getGoalConceded() {
        return goalConceded;
    }

    public void setGoalConceded(int goalConceded) {
        this.goalConceded = goalConceded;
    }

    int getChampionship_1div() {
        return championship_1div;
    }

    void setChampionship_1div(int championship_1div) {
        this.championship_1div = championship_1div;
    }

    int getChampionship_2div() {
        return championship_2div;
    }

    void setChampionship_2div(int championship_2div) {
        this.championship_2div = championship_2div;
    }

    public int getChampionship_3div() {
        return championship_3div;
    }

    public void setChampionship_3div(int championship_3div) {
        this.championship_3div = championship_3div;
    }

    public int getChampionship_4div() {
        return championship_4div;
    }

    public void setChampionship_4div(int championship_4div) {
        this.championship_4div = championship_4div;
    }

    public int getChampionship_5div() {
        return championship_5div;
    }

    public void setChampionship_5div(int championship_5div) {
        this.championship_5div = championship_5div;
    }

    public int getCups() {
        return cups;
    }

    public void setCups(int cups) {
        this.cups = cups;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getWins() {
        return wins;
    }

    public void setWins(int wins) {
        this.wins = wins;
    }

    public int getDraws() {
        return draws;
    }

    public void setDraws(int draws) {
        this.draws = draws;
    }

    public int getLosses() {
        return losses;
    }

    public void setLosses(int losses) {
        this.losses = losses;
    }

    public boolean isCup() {
        return isCup;
    }

    /**
     * This writes the same flag as setIsCup.
     */
    public void setCup(boolean cup) {
        isCup = cup;
    }

    public long getCash() {
        return cash;
    }

    /**
     * Any value is accepted, including a negative balance. No method in this class changes cash by
     * itself.
     */
    public void setCash(long cash) {
        this.cash = cash;
    }

    public int getMerchadisingWeek() {
        return merchadisingWeek;
    }

    public void setMerchadisingWeek(int merchadisingWeek) {
        this.merchadisingWeek = merchadisingWeek;
    }

    public int getMerchadisingYear() {
        return merchadisingYear;
    }

    public void setMerchadisingYear(int merchadisingYear) {
        this.merchadisingYear = merchadisingYear;
    }

    public int getSponsorWeek() {
        return sponsorWeek;
    }

    public void setSponsorWeek(int sponsorWeek) {
        this.sponsorWeek = sponsorWeek;
    }

    public int getSponsorYear() {
        return sponsorYear;
    }

    public void setSponsorYear(int sponsorYear) {
        this.sponsorYear = sponsorYear;
    }

    public int getTvRightsWeek() {
        return tvRightsWeek;
    }

    public void setTvRightsWeek(int tvRightsWeek) {
        this.tvRightsWeek = tvRightsWeek;
    }

    public int getTvRightsYear() {
        return tvRightsYear;
    }

    public void setTvRightsYear(int tvRightsYear) {
        this.tvRightsYear = tvRightsYear;
    }

    public int getBilheteiraWeek() {
        return bilheteiraWeek;
    }

    public void setBilheteiraWeek(int bilheteiraWeek) {
        this.bilheteiraWeek = bilheteiraWeek;
    }

    public int getBilheteiraYear() {
        return bilheteiraYear;
    }

    public void setBilheteiraYear(int bilheteiraYear) {
        this.bilheteiraYear = bilheteiraYear;
    }

    public int getTransfersIn() {
        return transfersIn;
    }

    public void setTransfersIn(int transfersIn) {
        this.transfersIn = transfersIn;
    }

    public int getTransfersOut() {
        return transfersOut;
    }

    public void setTransfersOut(int transfersOut) {
        this.transfersOut = transfersOut;
    }

    public int getSalariesWeek() {
        return salariesWeek;
    }

    public void setSalariesWeek(int salariesWeek) {
        this.salariesWeek = salariesWeek;
    }

    public int getSalariesYear() {
        return salariesYear;
    }

    public void setSalariesYear(int salariesYear) {
        this.salariesYear = salariesYear;
    }

    public int getTopTransferIn() {
        return topTransferIn;
    }

    public void setTopTransferIn(int topTransferIn) {
        this.topTransferIn = topTransferIn;
    }

    public int getTopTransferIn_id() {
        return topTransferIn_id;
    }

    public void setTopTransferIn_id(int topTransferIn_id) {
        this.topTransferIn_id = topTransferIn_id;
    }

    public int getTopTransferOut() {
        return topTransferOut;
    }

    public void setTopTransferOut(int topTransferOut) {
        this.topTransferOut = topTransferOut;
    }

    public int getTopTransferOut_id() {
        return topTransferOut_id;
    }

    public void setTopTransferOut_id(int topTransferOut_id) {
        this.topTransferOut_id = topTransferOut_id;
    }

    public double getAllTransferIn() {
        return allTransferIn;
    }

    public void setAllTransferIn(double allTransferIn) {
        this.allTransferIn = allTransferIn;
    }

    public double getAllTransferOut() {
        return allTransferOut;
    }

    public void setAllTransferOut(double allTransferOut) {
        this.allTransferOut = allTransferOut;
    }

    public int getPlayersBought() {
        return playersBought;
    }

    public int getPlayersSold() {
        return playersSold;
    }

    /**
     * Counts the players this club bought and sold in the given transfer records (the transfer
     * history); the counts are not stored in the teams table.
     */
    void countTransfers(ArrayList<TransferRecord> transfers) {
        // The counts add onto the existing totals, and reset does not clear them, so passing the
        // same list twice doubles both. A record whose old and new team are both this id raises
        // both counts.
        for (TransferRecord transfer : transfers) {
            if (transfer.getNewTeamID() == id) playersBought++;
            if (transfer.getOldTeamID() == id) playersSold++;
        }
    }

    public int getId_tvRights() {
        return id_tvRights;
    }

    /**
     * Changing the id leaves numSeasonsLeft_tvRights as it is, so getTvContractId still returns 0
     * unless that counter is above zero.
     */
    public void setId_tvRights(int id_tvRights) {
        this.id_tvRights = id_tvRights;
    }

    public int getNumSeasonsLeft_tvRights() {
        return numSeasonsLeft_tvRights;
    }

    /**
     * reset lowers this by one each season; at 0 or below, getTvContractId returns 0.
     */
    public void setNumSeasonsLeft_tvRights(int numSeasonsLeft_tvRights) {
        this.numSeasonsLeft_tvRights = numSeasonsLeft_tvRights;
    }

    /**
     * The contract in force in each slot: its id while it has seasons left, 0 once reset has
     * counted them down, so the end of season signs a new one (or the user does).
     */
    public int getTvContractId() {
        return numSeasonsLeft_tvRights > 0 ? id_tvRights : 0;
    }

    public int getStadiumContractId() {
        return numSeasonsLeft_sponsorship_stadium > 0 ? id_sponsorship_stadium : 0;
    }

    public int getShirtContractId() {
        return numSeasonsLeft_sponsorship_shirt > 0 ? id_sponsorship_shirt : 0;
    }

    public int getOtherContractOneId() {
        return numSeasonsLeft_sponsorship_other1 > 0 ? id_sponsorship_other1 : 0;
    }

    public int getOtherContractTwoId() {
        return numSeasonsLeft_sponsorship_other2 > 0 ? id_sponsorship_other2 : 0;
    }

    /**
     * This returns the stored figure and does not run calculusValue.
     */
    public int getTeamValue() {

        return teamValue;
    }

    /**
     * Stays 0 until getTeamSalaries(Context) or setTeamSalaries has run.
     */
    public int getTeamSalaries() {
        return teamSalaries;
    }

    public void setTeamSalaries(int teamSalaries) {
        this.teamSalaries = teamSalaries;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColorPrincipal() {
        return colorPrincipal;
    }

    public void setColorPrincipal(String colorPrincipal) {
        this.colorPrincipal = colorPrincipal;
    }

    public String getColorSecundary() {
        return colorSecundary;
    }

    public void setColorSecundary(String colorSecundary) {
        this.colorSecundary = colorSecundary;
    }

    public int getBadge() {
        return badge_type;
    }

    public void setBadge(int badge_type) {
        this.badge_type = badge_type;
    }

    int getInjectionWeek() {
        return injectionWeek;
    }

    void setInjectionWeek(int injectionWeek) {
        this.injectionWeek = injectionWeek;
    }

    int getInjectionYear() {
        return injectionYear;
    }

    public void setInjectionYear(int injectionYear) {
        this.injectionYear = injectionYear;
    }

    /**
     * This has the same effect as setCup but with package access.
     */
    void setIsCup(boolean isCup) {
        this.isCup = isCup;
    }

    /**
     * Estimates the club's worth as the sum of squad value, a capacity term, an attendance term,
     * one amount for each of seven training areas and a comfort amount. The player handler and the
     * stadium handler are each opened, queried and closed before any arithmetic starts. The result
     * is returned, not stored.
     */
    int calculusValue(Context context) {

        int totalValue, stadium_attendance, capacity_value;
        int level, capacity, avg_capacity, facilities;
        int training_goalkeeping, training_defending, training_passing, training_attacking, training_skill, training_pace, training_physical;
        int comfortValue;

        // Gets the summed value of this team's players from the players table.
        SQLHandler_player handler_players = new SQLHandler_player(context);
        totalValue = handler_players.getTotalValue(id);
        handler_players.close();

        SQLHandler_stadium handler_stadium = new SQLHandler_stadium(context);
        capacity = handler_stadium.getStadiumCapacityByID(id);
        level = handler_stadium.getStadiumNivelByID(id);
        avg_capacity = handler_stadium.getStadiumAVGattendanceByID(id);
        training_goalkeeping = handler_stadium.getStadiumTrainingStarsByID_goalkeeping(id);
        training_defending = handler_stadium.getStadiumTrainingStarsByID_defending(id);
        training_passing = handler_stadium.getStadiumTrainingStarsByID_passing(id);
        training_attacking = handler_stadium.getStadiumTrainingStarsByID_attacking(id);
        training_skill = handler_stadium.getStadiumTrainingStarsByID_skill(id);
        training_pace = handler_stadium.getStadiumTrainingStarsByID_pace(id);
        training_physical = handler_stadium.getStadiumTrainingStarsByID_physical(id);
        facilities = handler_stadium.getStadiumComfortByID(id);
        handler_stadium.close();


        // Capacity is priced per unit according to stadium level. Levels 4 and below use 790,
        // levels 5 to 8 each have their own rate, and anything above 8 uses 3097. Attendance is
        // always avg_capacity × level × 100. Example: level 6, capacity 20000 and an average of
        // 15000 give 22,440,000 and 9,000,000.
        if (level <= 4) {
            capacity_value = capacity * 790;
            stadium_attendance = avg_capacity * level * 100;
        } else if (level == 5) {
            capacity_value = capacity * 850;
            stadium_attendance = avg_capacity * level * 100;
        } else if (level == 6) {
            capacity_value = capacity * 1122;
            stadium_attendance = avg_capacity * level * 100;
        } else if (level == 7) {
            capacity_value = capacity * 1724;
            stadium_attendance = avg_capacity * level * 100;
        } else if (level == 8) {
            capacity_value = capacity * 2235;
            stadium_attendance = avg_capacity * level * 100;
        } else {
            capacity_value = capacity * 3097;
            stadium_attendance = avg_capacity * level * 100;
        }


        // Star ratings 2 to 5 become fixed amounts of 300,000, 1,000,000, 2,500,000 and 6,000,000.
        // Any other rating, such as 0 or 1, stays as the raw number and is added unchanged. The
        // same ladder repeats for all seven training areas.
        if (training_goalkeeping == 2) {
            training_goalkeeping = 300000;
        } else if (training_goalkeeping == 3) {
            training_goalkeeping = 1000000;
        } else if (training_goalkeeping == 4) {
            training_goalkeeping = 2500000;
        } else if (training_goalkeeping == 5) {
            training_goalkeeping = 6000000;
        }
        if (training_defending == 2) {
            training_defending = 300000;
        } else if (training_defending == 3) {
            training_defending = 1000000;
        } else if (training_defending == 4) {
            training_defending = 2500000;
        } else if (training_defending == 5) {
            training_defending = 6000000;
        }
        if (training_passing == 2) {
            training_passing = 300000;
        } else if (training_passing == 3) {
            training_passing = 1000000;
        } else if (training_passing == 4) {
            training_passing = 2500000;
        } else if (training_passing == 5) {
            training_passing = 6000000;
        }
        if (training_attacking == 2) {
            training_attacking = 300000;
        } else if (training_attacking == 3) {
            training_attacking = 1000000;
        } else if (training_attacking == 4) {
            training_attacking = 2500000;
        } else if (training_attacking == 5) {
            training_attacking = 6000000;
        }
        if (training_skill == 2) {
            training_skill = 300000;
        } else if (training_skill == 3) {
            training_skill = 1000000;
        } else if (training_skill == 4) {
            training_skill = 2500000;
        } else if (training_skill == 5) {
            training_skill = 6000000;
        }
        if (training_pace == 2) {
            training_pace = 300000;
        } else if (training_pace == 3) {
            training_pace = 1000000;
        } else if (training_pace == 4) {
            training_pace = 2500000;
        } else if (training_pace == 5) {
            training_pace = 6000000;
        }
        if (training_physical == 2) {
            training_physical = 300000;
        } else if (training_physical == 3) {
            training_physical = 1000000;
        } else if (training_physical == 4) {
            training_physical = 2500000;
        } else if (training_physical == 5) {
            training_physical = 6000000;
        }

        // Comfort has its own ladder, from 1,200,000 at rating 2 up to 25,000,000 at 5. Any other
        // rating falls through unchanged, so a rating of 1 adds just 1.
        if (facilities == 2) {
            comfortValue = 1200000;
        } else if (facilities == 3) {
            comfortValue = 4000000;
        } else if (facilities == 4) {
            comfortValue = 10000000;
        } else if (facilities == 5) {
            comfortValue = 25000000;
        } else {
            comfortValue = facilities;
        }


        // Example: players at 50,000,000, plus the stadium figures above (22,440,000 and
        // 9,000,000), comfort 3 (4,000,000) and all seven training areas at 2 (2,100,000) give
        // 87,540,000.
        return totalValue + capacity_value + comfortValue + training_goalkeeping + training_defending + training_passing + training_attacking + training_skill + training_physical + training_pace + stadium_attendance;
    }

    /**
     * Estimates a net figure for this team: TV and sponsor income from its contracts, plus average
     * ticket income and merchadising, minus its total wages and average stadium maintenance. A
     * negative result means these costs exceed these incomes. All handlers stay open until the sum
     * is computed.
     */
    int bankruptIndex(Context context) {

        SQLHandler_player handler_player = new SQLHandler_player(context);
        ArrayList<Player> players = handler_player.getPlayers(id);
        // totalWagesGame takes no team id and feeds only merchadising; totalWages is this team's
        // own wage bill.
        int totalWagesGame = handler_player.getTotalWagesGame();
        int totalWages = handler_player.getTotalWages(id);

        SQLHandler_stadium handler_stadium = new SQLHandler_stadium(context);
        // Only element 0 of this list is used below, so the team needs at least one stadium row or
        // get(0) throws.
        ArrayList<Stadium> stadiumArrayList = handler_stadium.getStadiumData(id);

        SQLHandler_contracts_tv handler_contracts_tv = new SQLHandler_contracts_tv(context);
        // These contract lists hold whole tables; the loops below pick out the rows whose id
        // equals one of the team's stored ids.
        ArrayList<TvContract> arrayList_contracts_tv = handler_contracts_tv.getAllContracts();

        SQLHandler_contracts_sponsor_stadium handler_contracts_sponsor_stadium = new SQLHandler_contracts_sponsor_stadium(context);
        ArrayList<Contract_Sponsor_Stadium> arrayList_contracts_sponsor_stadium = handler_contracts_sponsor_stadium.getAllContracts_sponsor();

        SQLHandler_contracts_sponsor_other handler_contracts_sponsor_other = new SQLHandler_contracts_sponsor_other(context);
        ArrayList<Contract_Sponsor_Other> arrayList_contracts_shirt = handler_contracts_sponsor_other.getAllShirtContracts();
        ArrayList<Contract_Sponsor_Other> arrayList_contracts_other = handler_contracts_sponsor_other.getAllOtherContracts();


        // Players Top Skills ----------------PLAYERS CALC STATUS-------------------
        int maxSkill1 = 0;
        int maxSkill2 = 0;
        int maxSkill3 = 0;
        // Keeps the three largest distinct heading values, so a value equal to one already held is
        // skipped. Example: headings 70, 80, 75, 60 leave 80, 75, 70, giving a skillTop of 225.
        // With fewer than three players, the empty places stay 0.
        for (int i = 0; i < players.size(); i++) {

            int skill_aux = players.get(i).getHeading();

            if (skill_aux > maxSkill1) {
                maxSkill3 = maxSkill2;
                maxSkill2 = maxSkill1;
                maxSkill1 = skill_aux;
            } else if (skill_aux > maxSkill2 && skill_aux < maxSkill1) {
                maxSkill3 = maxSkill2;
                maxSkill2 = skill_aux;
            } else if (skill_aux > maxSkill3 && skill_aux < maxSkill1 && skill_aux < maxSkill2) {
                maxSkill3 = skill_aux;
            }
        }
        int skillTop = maxSkill1 + maxSkill2 + maxSkill3;
        //-----------------------------------------------------------------------------------------

        int avgBilheteiraValue = stadiumArrayList.get(0).bilheteiraAVG(division);
        // Both stadium figures come from the first stadium row. bilheteiraAVG takes the division,
        // so ticket income depends on the tier.
        int maintenanceStadiumAVG = stadiumArrayList.get(0).maintenanceStadiumAVG();
        int tvProfit = 0, sponsorProfit = 0;


        // CONTRATOS TV
        for (int j = 0; j < arrayList_contracts_tv.size(); j++) {

            // Matches on id_tvRights directly, without the seasons-left check that getTvContractId
            // makes, so a counted-down contract still adds here. If no row matches, tvProfit stays
            // 0.
            if (arrayList_contracts_tv.get(j).getId_contract() == id_tvRights) {

                // Each tier adds its own division payment and one 26th of the place_7 figure, both
                // multiplied by 1000; only the division getter differs between branches. Example:
                // a payment of 900 and a place_7 of 2600 add 900,000 + 100,000 = 1,000,000.
                if (division == 1) {

                    int divisionPayment = arrayList_contracts_tv.get(j).getDivision1();
                    int prizesAVG = Math.round(arrayList_contracts_tv.get(j).getPlace_7() / 26);
                    tvProfit = tvProfit + Math.round(divisionPayment * 1000);
                    tvProfit = tvProfit + Math.round(prizesAVG * 1000);

                } else if (division == 2) {

                    int divisionPayment = arrayList_contracts_tv.get(j).getDivision2();
                    int prizesAVG = Math.round(arrayList_contracts_tv.get(j).getPlace_7() / 26);
                    tvProfit = tvProfit + Math.round(divisionPayment * 1000);
                    tvProfit = tvProfit + Math.round(prizesAVG * 1000);

                    //terceira
                } else if (division == 3) {

                    int divisionPayment = arrayList_contracts_tv.get(j).getDivision3();
                    int prizesAVG = Math.round(arrayList_contracts_tv.get(j).getPlace_7() / 26);
                    tvProfit = tvProfit + Math.round(divisionPayment * 1000);
                    tvProfit = tvProfit + Math.round(prizesAVG * 1000);

                } else if (division == 4) {

                    int divisionPayment = arrayList_contracts_tv.get(j).getDivision4();
                    int prizesAVG = Math.round(arrayList_contracts_tv.get(j).getPlace_7() / 26);
                    tvProfit = tvProfit + Math.round(divisionPayment * 1000);
                    tvProfit = tvProfit + Math.round(prizesAVG * 1000);

                    //quinta camada
                } else {

                    int divisionPayment = arrayList_contracts_tv.get(j).getDivision5();
                    int prizesAVG = Math.round(arrayList_contracts_tv.get(j).getPlace_7() / 26);
                    tvProfit = tvProfit + Math.round(divisionPayment * 1000);
                    tvProfit = tvProfit + Math.round(prizesAVG * 1000);
                }
            }
        }

        // CONTRATOS STADIUM
        for (int j = 0; j < arrayList_contracts_sponsor_stadium.size(); j++) {

            // Stadium sponsorship adds the tier amount, the base, a third of the victory figure
            // and twice the goal figure, all multiplied by 1000. Example: tier 100, base 200,
            // victory 30 and goal 10 give (100 + 200 + 10 + 20) × 1000 = 330,000.
            if (arrayList_contracts_sponsor_stadium.get(j).getId_contract() == id_sponsorship_stadium) {

                if (division == 1) {
                    //primeira camada
                    sponsorProfit = sponsorProfit + Math.round(((arrayList_contracts_sponsor_stadium.get(j).getDivision1() + arrayList_contracts_sponsor_stadium.get(j).getBase()) + (Math.round((arrayList_contracts_sponsor_stadium.get(j).getVictory() / 3) + ((arrayList_contracts_sponsor_stadium.get(j).getGoal()) * 2)))) * 1000);

                } else if (division == 2) {
                    //segunda camada
                    sponsorProfit = sponsorProfit + Math.round(((arrayList_contracts_sponsor_stadium.get(j).getDivision2() + arrayList_contracts_sponsor_stadium.get(j).getBase()) + (Math.round((arrayList_contracts_sponsor_stadium.get(j).getVictory() / 3) + ((arrayList_contracts_sponsor_stadium.get(j).getGoal()) * 2)))) * 1000);

                    //terceira
                } else if (division == 3) {

                    sponsorProfit = sponsorProfit + Math.round(((arrayList_contracts_sponsor_stadium.get(j).getDivision3() + arrayList_contracts_sponsor_stadium.get(j).getBase()) + (Math.round(arrayList_contracts_sponsor_stadium.get(j).getVictory() / 3) + (arrayList_contracts_sponsor_stadium.get(j).getGoal()) * 2)) * 1000);

                } else if (division == 4) {

                    sponsorProfit = sponsorProfit + Math.round(((arrayList_contracts_sponsor_stadium.get(j).getDivision4() + arrayList_contracts_sponsor_stadium.get(j).getBase()) + (Math.round(arrayList_contracts_sponsor_stadium.get(j).getVictory() / 3) + (arrayList_contracts_sponsor_stadium.get(j).getGoal()) * 2)) * 1000);

                    //quinta camada
                } else {

                    sponsorProfit = sponsorProfit + Math.round(((arrayList_contracts_sponsor_stadium.get(j).getDivision5() + arrayList_contracts_sponsor_stadium.get(j).getBase()) + (Math.round(arrayList_contracts_sponsor_stadium.get(j).getVictory() / 3) + (arrayList_contracts_sponsor_stadium.get(j).getGoal()) * 2)) * 1000);
                }
            }
        }

        // CONTRATOS SHIRT
        for (int j = 0; j < arrayList_contracts_shirt.size(); j++) {

            // Shirt contracts have no tier term. All five branches compute (base + victory/3 +
            // goal × 2) × 1000, so the division does not change the amount.
            if (arrayList_contracts_shirt.get(j).getId_contract() == id_sponsorship_shirt) {

                if (division == 1) {
                    //primeira camada
                    sponsorProfit = sponsorProfit + Math.round((arrayList_contracts_shirt.get(j).getBase() + (Math.round((arrayList_contracts_shirt.get(j).getVictory() / 3) + (arrayList_contracts_shirt.get(j).getGoal()) * 2))) * 1000);

                } else if (division == 2) {
                    //segunda camada
                    sponsorProfit = sponsorProfit + Math.round((arrayList_contracts_shirt.get(j).getBase() + (Math.round((arrayList_contracts_shirt.get(j).getVictory() / 3) + (arrayList_contracts_shirt.get(j).getGoal()) * 2))) * 1000);

                    //terceira
                } else if (division == 3) {

                    sponsorProfit = sponsorProfit + Math.round((arrayList_contracts_shirt.get(j).getBase() + (Math.round(arrayList_contracts_shirt.get(j).getVictory() / 3) + (arrayList_contracts_shirt.get(j).getGoal()) * 2)) * 1000);

                } else if (division == 4) {

                    sponsorProfit = sponsorProfit + Math.round((arrayList_contracts_shirt.get(j).getBase() + (Math.round(arrayList_contracts_shirt.get(j).getVictory() / 3) + (arrayList_contracts_shirt.get(j).getGoal()) * 2)) * 1000);

                    //quinta camada
                } else {

                    sponsorProfit = sponsorProfit + Math.round((arrayList_contracts_shirt.get(j).getBase() + (Math.round(arrayList_contracts_shirt.get(j).getVictory() / 3) + (arrayList_contracts_shirt.get(j).getGoal()) * 2)) * 1000);
                }
            }
        }

        // CONTRATOS OTHERS
        for (int j = 0; j < arrayList_contracts_other.size(); j++) {

            // One list serves both other slots: each row is checked against other1 here and
            // against other2 below, so an id held in both slots is added twice.
            if (arrayList_contracts_other.get(j).getId_contract() == id_sponsorship_other1) {

                if (division == 1) {
                    //primeira camada
                    sponsorProfit = sponsorProfit + Math.round((arrayList_contracts_other.get(j).getBase() + (Math.round((arrayList_contracts_other.get(j).getVictory() / 3) + (arrayList_contracts_other.get(j).getGoal()) * 2))) * 1000);

                } else if (division == 2) {
                    //segunda camada
                    sponsorProfit = sponsorProfit + Math.round((arrayList_contracts_other.get(j).getBase() + (Math.round((arrayList_contracts_other.get(j).getVictory() / 3) + (arrayList_contracts_other.get(j).getGoal()) * 2))) * 1000);

                    //terceira
                } else if (division == 3) {

                    sponsorProfit = sponsorProfit + Math.round((arrayList_contracts_other.get(j).getBase() + (Math.round(arrayList_contracts_other.get(j).getVictory() / 3) + (arrayList_contracts_other.get(j).getGoal()) * 2)) * 1000);

                } else if (division == 4) {

                    sponsorProfit = sponsorProfit + Math.round((arrayList_contracts_other.get(j).getBase() + (Math.round(arrayList_contracts_other.get(j).getVictory() / 3) + (arrayList_contracts_other.get(j).getGoal()) * 2)) * 1000);

                    //quinta camada
                } else {

                    sponsorProfit = sponsorProfit + Math.round((arrayList_contracts_other.get(j).getBase() + (Math.round(arrayList_contracts_other.get(j).getVictory() / 3) + (arrayList_contracts_other.get(j).getGoal()) * 2)) * 1000);
                }
            }

            // This is the second slot, using the same formula as the first.
            if (arrayList_contracts_other.get(j).getId_contract() == id_sponsorship_other2) {

                if (division == 1) {
                    //primeira camada
                    sponsorProfit = sponsorProfit + Math.round((arrayList_contracts_other.get(j).getBase() + (Math.round((arrayList_contracts_other.get(j).getVictory() / 3) + (arrayList_contracts_other.get(j).getGoal()) * 2))) * 1000);

                } else if (division == 2) {
                    //segunda camada
                    sponsorProfit = sponsorProfit + Math.round((arrayList_contracts_other.get(j).getBase() + (Math.round((arrayList_contracts_other.get(j).getVictory() / 3) + (arrayList_contracts_other.get(j).getGoal()) * 2))) * 1000);

                    //terceira
                } else if (division == 3) {

                    sponsorProfit = sponsorProfit + Math.round((arrayList_contracts_other.get(j).getBase() + (Math.round(arrayList_contracts_other.get(j).getVictory() / 3) + (arrayList_contracts_other.get(j).getGoal()) * 2)) * 1000);

                } else if (division == 4) {

                    sponsorProfit = sponsorProfit + Math.round((arrayList_contracts_other.get(j).getBase() + (Math.round(arrayList_contracts_other.get(j).getVictory() / 3) + (arrayList_contracts_other.get(j).getGoal()) * 2)) * 1000);

                    //quinta camada
                } else {

                    sponsorProfit = sponsorProfit + Math.round((arrayList_contracts_other.get(j).getBase() + (Math.round(arrayList_contracts_other.get(j).getVictory() / 3) + (arrayList_contracts_other.get(j).getGoal()) * 2)) * 1000);
                }
            }
        }


        // merchadising calls Math.random, so two runs on the same data can return different
        // results.
        int maiorParte = tvProfit + sponsorProfit - totalWages - maintenanceStadiumAVG + avgBilheteiraValue + merchadising(skillTop, totalWagesGame);


        // The handlers are closed only after every read and the sum are done.
        handler_player.close();
        handler_stadium.close();
        handler_contracts_tv.close();
        handler_contracts_sponsor_stadium.close();
        handler_contracts_sponsor_other.close();
        players.clear();
        arrayList_contracts_tv.clear();
        stadiumArrayList.clear();

        return maiorParte;
    }

    /**
     * Returns a merchadising estimate in whole thousands, never below 10,000. One part cubes
     * media, divides it by a rank-based divisor and scales it by a random factor from 1.0 up to
     * 1.2. The other part scales the wage excess by a rank factor. Reads rank and writes no field.
     */
    public int merchadising(int media, int totalWagesGame) {

        double betailProfitAVG, randomness, factor;
        double merchadisingProfit;

        // This is the wage total above 265,000,000, divided by 70. Only values over 50,000,
        // meaning totals above 268,500,000, earn the rank-scaled part.
        double avgProfit = (totalWagesGame - 265000000.0) / 70;
        randomness = Math.random();

        // The rank bands are: below 8 gets ×1.25, 8–14 ×1.15, 15–21 ×1.09, 22–28 ×1.02, 29–47
        // ×0.97, 48–56 ×0.90, 57–70 ×0.85, and 71 or above gets 0.
        if (avgProfit > 50000) {
            if (rank < 8)
                merchadisingProfit = avgProfit * 1.25;
            else if (rank < 15) {
                factor = (double) 1.15;
                merchadisingProfit = avgProfit * factor;
            } else if (rank < 22) {
                factor = (double) 1.09;
                merchadisingProfit = avgProfit * factor;
            } else if (rank < 29) {
                factor = (double) 1.02;
                merchadisingProfit = avgProfit * factor;
            } else if (rank < 48) {
                factor = (double) 0.97;
                merchadisingProfit = avgProfit * factor;
            } else if (rank < 57) {
                factor = (double) 0.90;
                merchadisingProfit = avgProfit * factor;
            } else if (rank >= 71)
                merchadisingProfit = 0;
            else {
                factor = (double) 0.85;
                merchadisingProfit = avgProfit * factor;
            }
        } else
            merchadisingProfit = 0;

        // This divisor ladder uses different cut points from the one above (36 and 45 instead of
        // 29 and 48). A lower rank gets a smaller divisor and so a larger share from media.
        if (rank < 8) {
            betailProfitAVG = (double) 1.1;
        } else if (rank < 15) {
            betailProfitAVG = (double) 1.4;
        } else if (rank < 22) {
            betailProfitAVG = (double) 2;
        } else if (rank < 36) {
            betailProfitAVG = (double) 2.2;
        } else if (rank < 45) {
            betailProfitAVG = (double) 2.4;
        } else if (rank < 57) {
            betailProfitAVG = (double) 2.6;
        } else if (rank < 71) {
            betailProfitAVG = (double) 2.9;
        } else {
            betailProfitAVG = (double) 0;
        }

        // A wage excess below -250,000 raises the divisor by a quarter (100 / 80 = 1.25), which
        // lowers the media part. The ×20 below applies in every case.
        if (avgProfit < -250000) {
            factor = (double) 100 / 80;
            betailProfitAVG = betailProfitAVG * factor;
        }

        betailProfitAVG = betailProfitAVG * 20;

        // Example: media 150, rank 10 and a wage total of 300,000,000. avgProfit is 500,000, so
        // the wage part is 575,000. The divisor is 1.4 × 20 = 28, and 3,375,000 / 28 ≈ 120,536,
        // which at randomness 0 rounds to 121,000. The result is 696,000.
        double media3 = media * media * media;
        int bilet = (int) (Math.round(media3 / betailProfitAVG * ((randomness / 5) + 1) / 1000) * 1000);

        int result = bilet + (int) Math.round(merchadisingProfit / 1000) * 1000;

        // Any smaller result, including 0 or a negative one, becomes 10,000.
        return result < 10000 ? 10000 : result;
    }

    /**
     * Queries the count for this id on every call; nothing is cached.
     */
    int getNumPlayer(Context context) {
        int count;

        SQLHandler_player handler_players = new SQLHandler_player(context);
        count = handler_players.getPlayersCountByID(id);
        handler_players.close();

        return count;
    }

    /**
     * Reloads teamSalaries from the players table and returns it. The no-argument getter returns
     * the stored value without querying.
     */
    int getTeamSalaries(Context context) {
        SQLHandler_player handler_players = new SQLHandler_player(context);
        teamSalaries = handler_players.getTotalWages(id);
        handler_players.close();
        return teamSalaries;
    }

    //------OTHER METHODS
    long getIncomeSeason() {

        // Season income adds nine yearly fields, including transfersOut and tvRightsYear_prizes.
        // salariesYear, upgradesYear and transfersIn are not included.
        return merchadisingYear + bilheteiraYear + tvRightsYear + sponsorYear + transfersOut + injectionYear + prizesYear + sponsorYear_performance + tvRightsYear_prizes;
    }

    long getIncomeWeek() {
        // Weekly income has seven terms. It leaves out the transfer fields and
        // tvRightsWeek_prizes, although the season sum does include tvRightsYear_prizes.
        return merchadisingWeek + bilheteiraWeek + tvRightsWeek + sponsorWeek + injectionWeek + prizesWeek + sponsorWeek_performance;
    }

    /**
     * This is the season rollover. It clears points, results, goals, every weekly and yearly
     * ledger except prizesWeek, and the per-slot sponsor totals, and it sets isCup back to true.
     * Place, division, trophy counts, cash, transfer records and transfer counts are kept.
     */
    void reset() {
        points = 0;
        losses = 0;
        draws = 0;
        wins = 0;
        bilheteiraWeek = 0;
        bilheteiraYear = 0;
        merchadisingWeek = 0;
        merchadisingYear = 0;
        transfersIn = 0;
        transfersOut = 0;
        tvRightsWeek = 0;
        tvRightsYear = 0;
        sponsorWeek = 0;
        sponsorYear = 0;
        salariesWeek = 0;
        salariesYear = 0;
        injectionWeek = 0;
        injectionYear = 0;
        upgradesWeek = 0;
        upgradesYear = 0;
        tvRightsWeek_prizes = 0;
        tvRightsYear_prizes = 0;
        prizesYear = 0;
        sponsorYear_performance = 0;
        sponsorWeek_performance = 0;
        isCup = true;
        goalConceded = 0;
        goalScored = 0;

        sponsorStadiumYear = 0;
        sponsorShirtYear = 0;
        sponsorOther1Year = 0;
        sponsorOther2Year = 0;

        // Counts each contract down by one season. At 0 or below, the matching contract-id getter
        // returns 0. There is no floor, so a counter that is never renewed keeps falling below
        // zero and still reads as expired.
        numSeasonsLeft_sponsorship_stadium--;
        numSeasonsLeft_sponsorship_shirt--;
        numSeasonsLeft_sponsorship_other1--;
        numSeasonsLeft_sponsorship_other2--;
        numSeasonsLeft_tvRights--;
    }


    //-------------------------------------GETTERS SETTERS------------------------


    int getUpgradesYear() {
        // The getter has package access while its setter is public; reset zeros both upgrade
        // fields.
        return upgradesYear;
    }

    public void setUpgradesYear(int upgradesYear) {
        this.upgradesYear = upgradesYear;
    }

    public int getUpgradesWeek() {
        return upgradesWeek;
    }

    public void setUpgradesWeek(int upgradesWeek) {
        this.upgradesWeek = upgradesWeek;
    }

    public int getSponsorWeek_performance() {
        return sponsorWeek_performance;
    }

    public void setSponsorWeek_performance(int sponsorWeek_performance) {
        this.sponsorWeek_performance = sponsorWeek_performance;
    }

    /**
     * Both performance fields count toward income, weekly in getIncomeWeek and yearly in
     * getIncomeSeason.
     */
    public int getSponsorYear_performance() {
        return sponsorYear_performance;
    }

    public void setSponsorYear_performance(int sponsorYear_performance) {
        this.sponsorYear_performance = sponsorYear_performance;
    }

    public int getTvRightsYear_prizes() {
        return tvRightsYear_prizes;
    }

    public void setTvRightsYear_prizes(int tvRightsYear_prizes) {
        this.tvRightsYear_prizes = tvRightsYear_prizes;
    }

    public int getTvRightsWeek_prizes() {
        return tvRightsWeek_prizes;
    }

    public void setTvRightsWeek_prizes(int tvRightsWeek_prizes) {
        this.tvRightsWeek_prizes = tvRightsWeek_prizes;
    }

    public int getPrizesYear() {
        return prizesYear;
    }

    public void setPrizesYear(int prizesYear) {
        this.prizesYear = prizesYear;
    }

    /**
     * Unlike the other weekly fields, prizesWeek survives reset and still counts in getIncomeWeek.
     */
    public int getPrizesWeek() {
        return prizesWeek;
    }

    public void setPrizesWeek(int prizesWeek) {
        this.prizesWeek = prizesWeek;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }


    /**
     * reset zeros the four per-slot totals, and no income sum in this class reads them.
     */
    public int getSponsorStadiumYear() {
        return sponsorStadiumYear;
    }

    public void setSponsorStadiumYear(int sponsorStadiumYear) {
        this.sponsorStadiumYear = sponsorStadiumYear;
    }

    public int getSponsorOther1Year() {
        return sponsorOther1Year;
    }

    public void setSponsorOther1Year(int sponsorOther1Year) {
        this.sponsorOther1Year = sponsorOther1Year;
    }

    public int getSponsorShirtYear() {
        return sponsorShirtYear;
    }

    public void setSponsorShirtYear(int sponsorShirtYear) {
        this.sponsorShirtYear = sponsorShirtYear;
    }

    public int getSponsorOther2Year() {
        return sponsorOther2Year;
    }

    public void setSponsorOther2Year(int sponsorOther2Year) {
        this.sponsorOther2Year = sponsorOther2Year;
    }

    public int getId_sponsorship_stadium() {
        return id_sponsorship_stadium;
    }

    /**
     * Setting a new id leaves the seasons-left counter unchanged, so set both or
     * getStadiumContractId may keep returning 0.
     */
    public void setId_sponsorship_stadium(int id_sponsorship_stadium) {
        this.id_sponsorship_stadium = id_sponsorship_stadium;
    }

    public int getId_sponsorship_other1() {
        return id_sponsorship_other1;
    }

    public void setId_sponsorship_other1(int id_sponsorship_other1) {
        this.id_sponsorship_other1 = id_sponsorship_other1;
    }

    public int getId_sponsorship_other2() {
        return id_sponsorship_other2;
    }

    public void setId_sponsorship_other2(int id_sponsorship_other2) {
        this.id_sponsorship_other2 = id_sponsorship_other2;
    }

    public int getId_sponsorship_shirt() {
        return id_sponsorship_shirt;
    }

    public void setId_sponsorship_shirt(int id_sponsorship_shirt) {
        this.id_sponsorship_shirt = id_sponsorship_shirt;
    }

    public int getNumSeasonsLeft_sponsorship_stadium() {
        return numSeasonsLeft_sponsorship_stadium;
    }

    /**
     * At 0 or below, getStadiumContractId returns 0 whatever id is stored.
     */
    public void setNumSeasonsLeft_sponsorship_stadium(int numSeasonsLeft_sponsorship_stadium) {
        this.numSeasonsLeft_sponsorship_stadium = numSeasonsLeft_sponsorship_stadium;
    }

    public int getNumSeasonsLeft_sponsorship_shirt() {
        return numSeasonsLeft_sponsorship_shirt;
    }

    /**
     * The shirt slot follows the same rule through getShirtContractId.
     */
    public void setNumSeasonsLeft_sponsorship_shirt(int numSeasonsLeft_sponsorship_shirt) {
        this.numSeasonsLeft_sponsorship_shirt = numSeasonsLeft_sponsorship_shirt;
    }

    public int getNumSeasonsLeft_sponsorship_other1() {
        return numSeasonsLeft_sponsorship_other1;
    }

    /**
     * The first other slot follows the same rule through getOtherContractOneId.
     */
    public void setNumSeasonsLeft_sponsorship_other1(int numSeasonsLeft_sponsorship_other1) {
        this.numSeasonsLeft_sponsorship_other1 = numSeasonsLeft_sponsorship_other1;
    }

    public int getNumSeasonsLeft_sponsorship_other2() {
        return numSeasonsLeft_sponsorship_other2;
    }

    /**
     * The second other slot follows the same rule through getOtherContractTwoId.
     */
    public void setNumSeasonsLeft_sponsorship_other2(int numSeasonsLeft_sponsorship_other2) {
        this.numSeasonsLeft_sponsorship_other2 = numSeasonsLeft_sponsorship_other2;
    }
}
