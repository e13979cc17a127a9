/*
 * Holds six integer player ratings (defending, passing, shooting, pace, stamina and dribbling),
 * fixed by the constructor and read through getters, with no setters.
 */
package com.bratatec.btmfootball.bethemanager2020;

public class PlayerAttributes {

    private int defending;
    private int passing;
    private int shooting;
    private int pace;
    private int stamina;
    private int dribbling;

    /**
     * Argument order matters: all six are ints, so swapped arguments compile but store ratings
     * under the wrong attribute.
     */
    PlayerAttributes(int defending,
                     int passing,
                     int shooting,
                     int pace,
                     int stamina,
                     int dribbling) {

        this.defending = defending;
        this.passing = passing;
        this.shooting = shooting;
        this.pace = pace;
        this.stamina = stamina;
        this.dribbling = dribbling;

    }

    // int getters
    public int getShooting() {
        return shooting;
    }

    /**
     * Package-private, unlike the other getters, so only code in this package can read dribbling.
     */
    int getDribbling() {
        return dribbling;
    }

    public int getPace() {
        return pace;
    }

    public int getDefending() {
        return defending;
    }

    public int getPassing() {
        return passing;
    }

    public int getStamina() {
        return stamina;
    }
}
