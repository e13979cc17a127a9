/*
 * Holds one stadium sponsor offer as integers: a contract id, base, goal and victory amounts, one
 * value for each of five divisions, and the division the offer belongs to. The five division
 * values, base and goal have setters, while id, victory and divisionOffer are fixed at
 * construction.
 */
package com.bratatec.btmfootball.bethemanager2020;

public class Contract_Sponsor_Stadium {
    
    private int id_contract;
    /**
     * division1 to division5 each hold one value per division, each with its own getter and
     * setter.
     */
    private int division1;
    private int division2;
    private int division3;
    private int division4;
    private int division5;
    private int base;
    private int goal;
    private int victory;
    private int divisionOffer;

    /**
     * The argument order differs from the field order: base, goal and victory come before
     * division1–division5, and divisionOffer comes last. Since all are int, a swapped argument
     * still compiles.
     */
    Contract_Sponsor_Stadium (int id_contract, int base,int goal,int victory,int division1, int division2, int division3, int division4, int division5, int divisionOffer) {
        
        this.id_contract = id_contract;
        this.division1 = division1;
        this.division2 = division2;
        this.division3 = division3;
        this.division4 = division4;
        this.division5 = division5;
        this.base = base;
        this.goal = goal;
        this.victory = victory;
        this.divisionOffer=divisionOffer;

    }

     public int getId_contract() {
        return id_contract;
    }
    
    public int getDivision1() {
        return division1;
    }

    public void setDivision1(int division1) {
        this.division1=division1;
    }
        public int getDivision2() {
        return division2;
    }

    public void setDivision2(int division2) {
        this.division2=division2;
    }
        public int getDivision3() {
        return division3;
    }

    public void setDivision3(int division3) {
        this.division3=division3;
    }
        public int getDivision4() {
        return division4;
    }

    public void setDivision4(int division4) {
        this.division4=division4;
    }
        public int getDivision5() {
        return division5;
    }

    public void setDivision5(int division5) {
        this.division5=division5;
    }

    /**
     * Package-private, like getVictory, so it can only be read from within this package.
     */
    int getDivisionOffer() {
        return divisionOffer;
    }

    public int getBase() {
        return base;
    }

    public void setBase(int base) {
        this.base=base;
    }

    public int getGoal() {
        return goal;
    }

    public void setGoal(int goal) {
        this.goal=goal;
    }

    int getVictory() {
        return victory;
    }
    
}
