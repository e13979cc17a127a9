/*
 * Holds one non-stadium sponsor offer as integers: a contract id, a type, base, goal and victory
 * amounts, and the division the offer belongs to. Id, victory and divisionOffer have no setters
 * and stay as built, while type, base and goal can be changed later.
 */
package com.bratatec.btmfootball.bethemanager2020;

public class Contract_Sponsor_Other {
    
    private int id_contract;
    private int type;
    private int base;
     private int goal;
    private int victory;
    private int divisionOffer;

    /**
     * Package-private constructor; the arguments come in the order id, type, base, goal, victory,
     * divisionOffer.
     */
    Contract_Sponsor_Other (int id_contract,int type, int base,int goal, int victory, int divisionOffer) {
        
        this.id_contract = id_contract;
        this.type = type;
        this.base = base;
        this.goal = goal;
        this.victory = victory;
        this.divisionOffer=divisionOffer;

    }

     public int getId_contract() {
        return id_contract;
    }
    
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type=type;
    }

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

    public int getVictory() {
        return victory;
    }
    
}
