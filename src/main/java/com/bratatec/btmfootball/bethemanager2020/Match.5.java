package com.bratatec.btmfootball.bethemanager2020;
import java.util.HashMap;

/**
 * Per-match state for both sides: which of the 25 slot flags are active, how many active slots
 * fall in each line, and the lineup map keyed by slot number.
 */
public class Match {

    // Variáveis TIME HOME
    private int numDEF_home, numMED_home, numATK_home;

    /**
     * Boxed flags: each must be non-null before fillUserLineUpFromSubs runs, since the if tests
     * unbox them and a null throws NullPointerException.
     */
    private Boolean pos_1_active_home, pos_2_active_home, pos_3_active_home, pos_4_active_home, pos_5_active_home, pos_6_active_home, pos_7_active_home;
    private Boolean pos_8_active_home, pos_9_active_home, pos_10_active_home, pos_11_active_home, pos_12_active_home, pos_13_active_home, pos_14_active_home;
    private Boolean pos_15_active_home, pos_16_active_home, pos_17_active_home, pos_18_active_home, pos_19_active_home, pos_20_active_home, pos_21_active_home;
    private Boolean pos_22_active_home, pos_23_active_home, pos_24_active_home, pos_25_active_home;
    /**
     * Keys are slot numbers 0 to 25; only key 0 and the keys whose flag is active are filled by
     * fillUserLineUpFromSubs.
     */
    private HashMap<Integer, Player> actualLineup_home;

    // Variáveis TIME AWAY
    private int numDEF_away, numMED_away, numATK_away;

    private Boolean pos_1_active_away, pos_2_active_away, pos_3_active_away, pos_4_active_away, pos_5_active_away, pos_6_active_away, pos_7_active_away;
    private Boolean pos_8_active_away, pos_9_active_away, pos_10_active_away, pos_11_active_away, pos_12_active_away, pos_13_active_away, pos_14_active_away;
    private Boolean pos_15_active_away, pos_16_active_away, pos_17_active_away, pos_18_active_away, pos_19_active_away, pos_20_active_away, pos_21_active_away;
    private Boolean pos_22_active_away, pos_23_active_away, pos_24_active_away, pos_25_active_away;
    private HashMap<Integer, Player> actualLineup_away;

    /**
     * Any team ID other than this one is treated as the away side in fillUserLineUpFromSubs.
     */
    private int id_home;


    /**
     * Rebuilds one side's lineup from suppliedLU and recounts its lines. Entries of suppliedLU
     * whose slot flag is off, or whose key is outside 0 to 25, are ignored. A key missing from
     * suppliedLU puts null into that slot. The map stores the same Player references as
     * suppliedLU, not copies. Example: flags 1-4, 6-9 and 21-22 on gives DEF 4, MED 4, ATK 2 and a
     * lineup of 11 entries (keys 0,1,2,3,4,6,7,8,9,21,22).
     */
    public void fillUserLineUpFromSubs(int teamID, HashMap<Integer, Player> suppliedLU){
        // Only an exact match on id_home selects the home branch; an unknown ID falls through to
        // the away side.
        if(teamID == this.id_home){
            // Counters are reset before counting so repeated calls do not add onto the previous
            // totals.
            numDEF_home = 0; numMED_home = 0; numATK_home = 0;

            // Cleared first so a slot that was active before but is off now keeps no stale player;
            // actualLineup_home must be non-null.
            actualLineup_home.clear();
            // Key 0 is always copied, whatever the flags, and is neither counted in any line nor
            // passed to setStrenghAttributes.
            actualLineup_home.put(0,suppliedLU.get(0));

            // Slots 1 to 5 count as DEF, so numDEF_home ends between 0 and 5.
            if(pos_1_active_home){
                actualLineup_home.put(1,suppliedLU.get(1));
                // The third argument true marks the home side; the away branch passes false for
                // the same slots.
                setStrenghAttributes(1,suppliedLU.get(1),true);
                this.numDEF_home += 1;
            }

            if(pos_2_active_home){
                actualLineup_home.put(2,suppliedLU.get(2));
                setStrenghAttributes(2,suppliedLU.get(2),true);
                this.numDEF_home += 1;
            }

            if(pos_3_active_home){
                actualLineup_home.put(3,suppliedLU.get(3));
                setStrenghAttributes(3,suppliedLU.get(3),true);
                this.numDEF_home += 1;
            }

            if(pos_4_active_home){
                actualLineup_home.put(4,suppliedLU.get(4));
                setStrenghAttributes(4,suppliedLU.get(4),true);
                this.numDEF_home += 1;
            }

            if(pos_5_active_home){
                actualLineup_home.put(5,suppliedLU.get(5));
                setStrenghAttributes(5,suppliedLU.get(5),true);
                this.numDEF_home += 1;
            }

            // Slots 6 to 20 count as MED, so numMED_home ends between 0 and 15.
            if(pos_6_active_home){
                actualLineup_home.put(6, suppliedLU.get(6));
                setStrenghAttributes(6,suppliedLU.get(6),true);
                this.numMED_home += 1;
            }

            if(pos_7_active_home){
                actualLineup_home.put(7, suppliedLU.get(7));
                setStrenghAttributes(7,suppliedLU.get(7),true);
                this.numMED_home += 1;
            }

            if(pos_8_active_home){
                actualLineup_home.put(8, suppliedLU.get(8));
                setStrenghAttributes(8,suppliedLU.get(8),true);
                this.numMED_home += 1;
            }

            if(pos_9_active_home){
                actualLineup_home.put(9, suppliedLU.get(9));
                setStrenghAttributes(9,suppliedLU.get(9),true);
                this.numMED_home += 1;
            }

            if(pos_10_active_home){
                actualLineup_home.put(10, suppliedLU.get(10));
                setStrenghAttributes(10,suppliedLU.get(10),true);
                this.numMED_home += 1;
            }

            if(pos_11_active_home){
                actualLineup_home.put(11, suppliedLU.get(11));
                setStrenghAttributes(11,suppliedLU.get(11),true);
                this.numMED_home += 1;
            }

            if(pos_12_active_home){
                actualLineup_home.put(12, suppliedLU.get(12));
                setStrenghAttributes(12,suppliedLU.get(12),true);
                this.numMED_home += 1;
            }

            if(pos_13_active_home){
                actualLineup_home.put(13, suppliedLU.get(13));
                setStrenghAttributes(13,suppliedLU.get(13),true);
                this.numMED_home += 1;
            }

            if(pos_14_active_home){
                actualLineup_home.put(14, suppliedLU.get(14));
                setStrenghAttributes(14,suppliedLU.get(14),true);
                this.numMED_home += 1;
            }

            if(pos_15_active_home){
                actualLineup_home.put(15, suppliedLU.get(15));
                setStrenghAttributes(15,suppliedLU.get(15),true);
                this.numMED_home += 1;
            }

            if(pos_16_active_home){
                actualLineup_home.put(16, suppliedLU.get(16));
                setStrenghAttributes(16,suppliedLU.get(16),true);
                this.numMED_home += 1;
            }

            if(pos_17_active_home){
                actualLineup_home.put(17, suppliedLU.get(17));
                setStrenghAttributes(17,suppliedLU.get(17),true);
                this.numMED_home += 1;
            }

            if(pos_18_active_home){
                actualLineup_home.put(18, suppliedLU.get(18));
                setStrenghAttributes(18,suppliedLU.get(18),true);
                this.numMED_home += 1;
            }

            if(pos_19_active_home){
                actualLineup_home.put(19, suppliedLU.get(19));
                setStrenghAttributes(19,suppliedLU.get(19),true);
                this.numMED_home += 1;
            }

            if(pos_20_active_home){
                actualLineup_home.put(20, suppliedLU.get(20));
                setStrenghAttributes(20,suppliedLU.get(20),true);
                this.numMED_home += 1;
            }

            // Slots 21 to 25 count as ATK, so numATK_home ends between 0 and 5.
            if(pos_21_active_home){
                actualLineup_home.put(21, suppliedLU.get(21));
                setStrenghAttributes(21,suppliedLU.get(21),true);
                this.numATK_home += 1;
            }

            if(pos_22_active_home){
                actualLineup_home.put(22, suppliedLU.get(22));
                setStrenghAttributes(22,suppliedLU.get(22),true);
                this.numATK_home += 1;
            }

            if(pos_23_active_home){
                actualLineup_home.put(23, suppliedLU.get(23));
                setStrenghAttributes(23,suppliedLU.get(23),true);
                this.numATK_home += 1;
            }

            if(pos_24_active_home){
                actualLineup_home.put(24, suppliedLU.get(24));
                setStrenghAttributes(24,suppliedLU.get(24),true);
                this.numATK_home += 1;
            }

            if(pos_25_active_home){
                actualLineup_home.put(25, suppliedLU.get(25));
                setStrenghAttributes(25,suppliedLU.get(25),true);
                this.numATK_home += 1;
            }

        }else{
            // Mirror of the home branch with the away fields: same slot-to-line split, same reset,
            // and key 0 always copied and never counted.
            numDEF_away = 0; numMED_away = 0; numATK_away = 0;

            // Cleared first for the same reason as the home map; actualLineup_away must be
            // non-null.
            actualLineup_away.clear();
            actualLineup_away.put(0,suppliedLU.get(0));

            if(pos_1_active_away){
                actualLineup_away.put(1,suppliedLU.get(1));
                setStrenghAttributes(1,suppliedLU.get(1),false);
                this.numDEF_away += 1;
            }

            if(pos_2_active_away){
                actualLineup_away.put(2,suppliedLU.get(2));
                setStrenghAttributes(2,suppliedLU.get(2),false);
                this.numDEF_away += 1;
            }

            if(pos_3_active_away){
                actualLineup_away.put(3,suppliedLU.get(3));
                setStrenghAttributes(3,suppliedLU.get(3),false);
                this.numDEF_away += 1;
            }

            if(pos_4_active_away){
                actualLineup_away.put(4,suppliedLU.get(4));
                setStrenghAttributes(4,suppliedLU.get(4),false);
                this.numDEF_away += 1;
            }

            if(pos_5_active_away){
                actualLineup_away.put(5,suppliedLU.get(5));
                setStrenghAttributes(5,suppliedLU.get(5),false);
                this.numDEF_away += 1;
            }

            if(pos_6_active_away){
                actualLineup_away.put(6, suppliedLU.get(6));
                setStrenghAttributes(6,suppliedLU.get(6),false);
                this.numMED_away += 1;
            }

            if(pos_7_active_away){
                actualLineup_away.put(7, suppliedLU.get(7));
                setStrenghAttributes(7,suppliedLU.get(7),false);
                this.numMED_away += 1;
            }

            if(pos_8_active_away){
                actualLineup_away.put(8, suppliedLU.get(8));
                setStrenghAttributes(8,suppliedLU.get(8),false);
                this.numMED_away += 1;
            }

            if(pos_9_active_away){
                actualLineup_away.put(9, suppliedLU.get(9));
                setStrenghAttributes(9,suppliedLU.get(9),false);
                this.numMED_away += 1;
            }

            if(pos_10_active_away){
                actualLineup_away.put(10, suppliedLU.get(10));
                setStrenghAttributes(10,suppliedLU.get(10),false);
                this.numMED_away += 1;
            }

            if(pos_11_active_away){
                actualLineup_away.put(11, suppliedLU.get(11));
                setStrenghAttributes(11,suppliedLU.get(11),false);
                this.numMED_away += 1;
            }

            if(pos_12_active_away){
                actualLineup_away.put(12, suppliedLU.get(12));
                setStrenghAttributes(12,suppliedLU.get(12),false);
                this.numMED_away += 1;
            }

            if(pos_13_active_away){
                actualLineup_away.put(13, suppliedLU.get(13));
                setStrenghAttributes(13,suppliedLU.get(13),false);
                this.numMED_away += 1;
            }

            if(pos_14_active_away){
                actualLineup_away.put(14, suppliedLU.get(14));
                setStrenghAttributes(14,suppliedLU.get(14),false);
                this.numMED_away += 1;
            }

            if(pos_15_active_away){
                actualLineup_away.put(15, suppliedLU.get(15));
                setStrenghAttributes(15,suppliedLU.get(15),false);
                this.numMED_away += 1;
            }

            if(pos_16_active_away){
                actualLineup_away.put(16, suppliedLU.get(16));
                setStrenghAttributes(16,suppliedLU.get(16),false);
                this.numMED_away += 1;
            }

            if(pos_17_active_away){
                actualLineup_away.put(17, suppliedLU.get(17));
                setStrenghAttributes(17,suppliedLU.get(17),false);
                this.numMED_away += 1;
            }

            if(pos_18_active_away){
                actualLineup_away.put(18, suppliedLU.get(18));
                setStrenghAttributes(18,suppliedLU.get(18),false);
                this.numMED_away += 1;
            }

            if(pos_19_active_away){
                actualLineup_away.put(19, suppliedLU.get(19));
                setStrenghAttributes(19,suppliedLU.get(19),false);
                this.numMED_away += 1;
            }

            if(pos_20_active_away){
                actualLineup_away.put(20, suppliedLU.get(20));
                setStrenghAttributes(20,suppliedLU.get(20),false);
                this.numMED_away += 1;
            }

            if(pos_21_active_away){
                actualLineup_away.put(21, suppliedLU.get(21));
                setStrenghAttributes(21,suppliedLU.get(21),false);
                this.numATK_away += 1;
            }

            if(pos_22_active_away){
                actualLineup_away.put(22, suppliedLU.get(22));
                setStrenghAttributes(22,suppliedLU.get(22),false);
                this.numATK_away += 1;
            }

            if(pos_23_active_away){
                actualLineup_away.put(23, suppliedLU.get(23));
                setStrenghAttributes(23,suppliedLU.get(23),false);
                this.numATK_away += 1;
            }

            if(pos_24_active_away){
                actualLineup_away.put(24, suppliedLU.get(24));
                setStrenghAttributes(24,suppliedLU.get(24),false);
                this.numATK_away += 1;
            }

            if(pos_25_active_away){
                actualLineup_away.put(25, suppliedLU.get(25));
                setStrenghAttributes(25,suppliedLU.get(25),false);
                this.numATK_away += 1;
            }
        }
    }
}
