/*
 * Holds one team's money figures for one season as plain int fields, with a getter and a setter
 * for each. A record starts either all zero, through the no-argument constructor, or fully filled,
 * through the nineteen-argument one. Nothing here computes totals or checks values, so negative or
 * inconsistent figures are stored exactly as given.
 */
package com.bratatec.btmfootball.bethemanager2020;

public class Finances_History {

    private int id_team;
    private int season;
    /**
     * Every amount is an int, so a single figure tops out at 2,147,483,647, and totals that
     * callers build from these fields can overflow.
     */
    private int tvprizes;
    private int tvrights;
    private int sponsorperformance;
    private int sponsor;
    private int salaries;
    private int upgrade;
    private int prizes;
    private int injection;
    private int merchadising;
    private int bilheteira;
    private int transferin;
    private int transferout;
    /**
     * The four sponsor fields get 0 from their declarations. That is how the no-argument
     * constructor, which does not list them, still leaves them at zero.
     */
    private int sponsorStadium = 0;
    private int sponsorShirt = 0;
    private int sponsorOther1 = 0;
    private int sponsorOther2 = 0;
    private int maintenance;

    /**
     * Creates an all-zero record. The id_team and season fields are also 0 until setId_team and
     * setSeason are called.
     */
    Finances_History() {
        this.id_team = 0;
        this.season = 0;
        this.tvprizes = 0;
        this.tvrights = 0;
        this.sponsorperformance = 0;
        this.sponsor = 0;
        this.salaries=0;
        this.upgrade = 0;
        this.prizes = 0;
        this.injection = 0;
        this.merchadising = 0;
        this.bilheteira = 0;
        this.transferin = 0;
        this.transferout = 0;
        this.maintenance = 0;
    }

    /**
     * The parameters follow a different order from the fields: sponsorperformance is fourth,
     * tvrights tenth and salaries fourteenth. All are int, so a caller passing values in field
     * order still compiles and silently stores figures in the wrong fields.
     */
    Finances_History(int id_team,int season,int tvprizes,int sponsorperformance,int upgrade,int prizes,int injection, int merchadising, int sponsor,int tvrights, int bilheteira, int transferin, int transferout, int salaries, int sponsorStadium, int sponsorShirt, int sponsorOther1, int sponsorOther2, int maintenance) {
        this.id_team = id_team;
        this.season = season;
        this.tvprizes = tvprizes;
        this.tvrights = tvrights;
        this.sponsorperformance = sponsorperformance;
        this.sponsor = sponsor;
        this.salaries=salaries;
        this.upgrade = upgrade;
        this.prizes = prizes;
        this.injection = injection;
        this.merchadising = merchadising;
        this.bilheteira = bilheteira;
        this.transferin = transferin;
        this.transferout = transferout;
        this.sponsorStadium = sponsorStadium;
        this.sponsorShirt = sponsorShirt;
        this.sponsorOther1 = sponsorOther1;
        this.sponsorOther2 = sponsorOther2;
        this.maintenance = maintenance;
    }

    public int getId_team() {
        return id_team;
    }

    public void setId_team(int id_team) {
        this.id_team = id_team;
    }

    public int getSeason() {
        return season;
    }

    public void setSeason(int season) {
        this.season = season;
    }

    /**
     * This getter is package-private, as are getSponsorperformance and getInjection, so only
     * classes in this package can read these three values.
     */
    int getTvprizes() {
        return tvprizes;
    }

    public void setTvprizes(int tvprizes) {
        this.tvprizes = tvprizes;
    }

    int getSponsorperformance() {
        return sponsorperformance;
    }

    public void setSponsorperformance(int sponsorperformance) {
        this.sponsorperformance = sponsorperformance;
    }

    public int getUpgrade() {
        return upgrade;
    }

    public void setUpgrade(int upgrade) {
        this.upgrade = upgrade;
    }

    int getInjection() {
        return injection;
    }

    public void setInjection(int injection) {
        this.injection = injection;
    }

    public int getMerchadising() {
        return merchadising;
    }

    public void setMerchadising(int merchadising) {
        this.merchadising = merchadising;
    }

    public int getPrizes() {
        return prizes;
    }

    public void setPrizes(int prizes) {
        this.prizes = prizes;
    }

    public int getSponsor() {
        return sponsor;
    }

    public void setSponsor(int sponsor) {
        this.sponsor = sponsor;
    }

    public int getTvrights() {
        return tvrights;
    }

    public void setTvrights(int tvrights) {
        this.tvrights = tvrights;
    }

    public int getBilheteira() {
        return bilheteira;
    }

    public void setBilheteira(int bilheteira) {
        this.bilheteira = bilheteira;
    }

    public int getTransferin() {
        return transferin;
    }

    public void setTransferin(int transferin) {
        this.transferin = transferin;
    }

    public int getTransferout() {
        return transferout;
    }

    public void setTransferout(int transferout) {
        this.transferout = transferout;
    }

    public int getSalaries() {
        return salaries;
    }

    public void setSalaries(int salaries) {
        this.salaries = salaries;
    }

    public int getSponsorShirt() {
        return sponsorShirt;
    }

    public void setSponsorShirt(int sponsorShirt) {
        this.sponsorShirt = sponsorShirt;
    }

    public int getSponsorStadium() {
        return sponsorStadium;
    }

    public void setSponsorStadium(int sponsorStadium) {
        this.sponsorStadium = sponsorStadium;
    }

    public int getSponsorOther1() {
        return sponsorOther1;
    }

    public void setSponsorOther1(int sponsorOther1) {
        this.sponsorOther1 = sponsorOther1;
    }

    public int getSponsorOther2() {
        return sponsorOther2;
    }

    public void setSponsorOther2(int sponsorOther2) {
        this.sponsorOther2 = sponsorOther2;
    }

    public int getMaintenance() {
        return maintenance;
    }

    public void setMaintenance(int maintenance) {
        this.maintenance = maintenance;
    }
}
