package com.bratatec.btmfootball.bethemanager2020;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

public class Match {

    /**
     * Line counts per side. Each is raised once per active position filled in fillUserLineUp, and
     * the goalkeeper is in none of them.
     */
    private int numATK_away;
    private int numATK_home;
    private int numDEF_away;
    private int numDEF_home;
    private int numMED_away;
    private int numMED_home;
    private int id_home;

    //positions active
    private Boolean pos_1_active_home, pos_2_active_home, pos_3_active_home, pos_4_active_home, pos_5_active_home, pos_6_active_home, pos_7_active_home,
            pos_8_active_home, pos_9_active_home, pos_10_active_home, pos_11_active_home, pos_12_active_home, pos_13_active_home, pos_14_active_home,
            pos_15_active_home, pos_16_active_home, pos_17_active_home, pos_18_active_home, pos_19_active_home, pos_20_active_home, pos_21_active_home,
            pos_22_active_home, pos_23_active_home, pos_24_active_home, pos_25_active_home;
    /**
     * Each flag read in fillUserLineUp must be non-null, because unboxing a null Boolean in the if
     * throws NullPointerException.
     */
    private Boolean pos_1_active_away, pos_2_active_away, pos_3_active_away, pos_4_active_away, pos_5_active_away, pos_6_active_away, pos_7_active_away,
            pos_8_active_away, pos_9_active_away, pos_10_active_away, pos_11_active_away, pos_12_active_away, pos_13_active_away, pos_14_active_away,
            pos_15_active_away, pos_16_active_away, pos_17_active_away, pos_18_active_away, pos_19_active_away, pos_20_active_away, pos_21_active_away,
            pos_22_active_away, pos_23_active_away, pos_24_active_away, pos_25_active_away;

    /**
     * Maps slot number to player. Slot 0 is the goalkeeper and 1 to 25 are the outfield positions.
     * Only active slots get an entry.
     */
    private HashMap<Integer, Player> actualLineup_home;
    private ArrayList<Player> subs_home;


    private HashMap<Integer, Player> actualLineup_away;
    private ArrayList<Player> subs_away;

    /**
     * Fills one side's starting slots and bench from the stored lineup. Of playersTeam only its
     * size is read. Any id other than id_home fills the away side, and both branches read the same
     * stored lineup.
     */
    private void fillUserLineUp(Context context, int id, ArrayList<Player> playersTeam){
        SQLHandler_lineup sqlHandler_lineup= new SQLHandler_lineup(context);
        HashMap<Integer, Integer> lineup = sqlHandler_lineup.getLineup();
        // The handler is closed as soon as the lineup is read. Only the returned map is used after
        // this.
        sqlHandler_lineup.close();

        SQLHandler_player sqlHandler_player= new SQLHandler_player(context);
        // For a key it does not hold, get returns null, and that null is stored as is in the
        // lineup or bench.
        HashMap<Integer, Player> p = sqlHandler_player.getLineup18PlayerHash(lineup);
        sqlHandler_player.close();

        // Keys of p are taken in ascending order from 1. Key 1 is always the goalkeeper, and each
        // active position, checked from 1 to 25, takes the next key. For example, if positions 2,
        // 3, 4 and 6 are the first active ones, they get keys 2, 3, 4 and 5.
        int countPlayer = 1;

        if(id == id_home){
            // The lineup is emptied before refilling so slots left inactive this time hold no
            // player. subs_home is not emptied and is only appended to.
            actualLineup_home.clear();
            //GK
            actualLineup_home.put(0, p.get(countPlayer));
            countPlayer++;

            // Positions 1 to 5 count as defenders, 6 to 20 as midfielders and 21 to 25 as
            // attackers. The counters are not reset here, so they add to whatever the fields
            // already hold.
            if(pos_1_active_home){
                actualLineup_home.put(1, p.get(countPlayer));
                // Passes the same player just placed in the slot. The flag is true in this branch
                // and false in the away branch.
                setStrenghAttributes(1, p.get(countPlayer), true);
                countPlayer++; numDEF_home++;
            }
            if(pos_2_active_home){
                actualLineup_home.put(2, p.get(countPlayer));
                setStrenghAttributes(2, p.get(countPlayer), true);
                countPlayer++; numDEF_home++;
            }
            if(pos_3_active_home){
                actualLineup_home.put(3, p.get(countPlayer));
                setStrenghAttributes(3, p.get(countPlayer), true);
                countPlayer++; numDEF_home++;
            }
            if(pos_4_active_home){
                actualLineup_home.put(4, p.get(countPlayer));
                setStrenghAttributes(4, p.get(countPlayer), true);
                countPlayer++; numDEF_home++;
            }
            if(pos_5_active_home){
                actualLineup_home.put(5, p.get(countPlayer));
                setStrenghAttributes(5, p.get(countPlayer), true);
                countPlayer++; numDEF_home++;
            }
            if(pos_6_active_home){
                actualLineup_home.put(6, p.get(countPlayer));
                setStrenghAttributes(6, p.get(countPlayer), true);
                countPlayer++; numMED_home++;
            }
            if(pos_7_active_home){
                actualLineup_home.put(7, p.get(countPlayer));
                setStrenghAttributes(7, p.get(countPlayer), true);
                countPlayer++; numMED_home++;
            }
            if(pos_8_active_home){
                actualLineup_home.put(8, p.get(countPlayer));
                setStrenghAttributes(8, p.get(countPlayer), true);
                countPlayer++; numMED_home++;
            }
            if(pos_9_active_home){
                actualLineup_home.put(9, p.get(countPlayer));
                setStrenghAttributes(9, p.get(countPlayer), true);
                countPlayer++; numMED_home++;
            }
            if(pos_10_active_home){
                actualLineup_home.put(10, p.get(countPlayer));
                setStrenghAttributes(10, p.get(countPlayer), true);
                countPlayer++; numMED_home++;
            }
            if(pos_11_active_home){
                actualLineup_home.put(11, p.get(countPlayer));
                setStrenghAttributes(11, p.get(countPlayer), true);
                countPlayer++; numMED_home++;
            }
            if(pos_12_active_home){
                actualLineup_home.put(12, p.get(countPlayer));
                setStrenghAttributes(12, p.get(countPlayer), true);
                countPlayer++; numMED_home++;
            }
            if(pos_13_active_home){
                actualLineup_home.put(13, p.get(countPlayer));
                setStrenghAttributes(13, p.get(countPlayer), true);
                countPlayer++; numMED_home++;
            }
            if(pos_14_active_home){
                actualLineup_home.put(14, p.get(countPlayer));
                setStrenghAttributes(14, p.get(countPlayer), true);
                countPlayer++; numMED_home++;
            }
            if(pos_15_active_home){
                actualLineup_home.put(15, p.get(countPlayer));
                setStrenghAttributes(15, p.get(countPlayer), true);
                countPlayer++; numMED_home++;
            }
            if(pos_16_active_home){
                actualLineup_home.put(16, p.get(countPlayer));
                setStrenghAttributes(16, p.get(countPlayer), true);
                countPlayer++; numMED_home++;
            }
            if(pos_17_active_home){
                actualLineup_home.put(17, p.get(countPlayer));
                setStrenghAttributes(17, p.get(countPlayer), true);
                countPlayer++; numMED_home++;
            }
            if(pos_18_active_home){
                actualLineup_home.put(18, p.get(countPlayer));
                setStrenghAttributes(18, p.get(countPlayer), true);
                countPlayer++; numMED_home++;
            }
            if(pos_19_active_home){
                actualLineup_home.put(19, p.get(countPlayer));
                setStrenghAttributes(19, p.get(countPlayer), true);
                countPlayer++; numMED_home++;
            }
            if(pos_20_active_home){
                actualLineup_home.put(20, p.get(countPlayer));
                setStrenghAttributes(20, p.get(countPlayer), true);
                countPlayer++; numMED_home++;
            }
            if(pos_21_active_home){
                actualLineup_home.put(21, p.get(countPlayer));
                setStrenghAttributes(21, p.get(countPlayer), true);
                countPlayer++; numATK_home++;
            }
            if(pos_22_active_home){
                actualLineup_home.put(22, p.get(countPlayer));
                setStrenghAttributes(22, p.get(countPlayer), true);
                countPlayer++; numATK_home++;
            }
            if(pos_23_active_home){
                actualLineup_home.put(23, p.get(countPlayer));
                setStrenghAttributes(23, p.get(countPlayer), true);
                countPlayer++; numATK_home++;
            }
            if(pos_24_active_home){
                actualLineup_home.put(24, p.get(countPlayer));
                setStrenghAttributes(24, p.get(countPlayer), true);
                countPlayer++; numATK_home++;
            }
            if(pos_25_active_home){
                actualLineup_home.put(25, p.get(countPlayer));
                setStrenghAttributes(25, p.get(countPlayer), true);
                countPlayer++; numATK_home++;
            }

            // Counts only the subs added in this call. The list itself may already hold entries.
            int numSubs = 0;

            // Adds at most seven substitutes and at most size minus eleven. For example, 15
            // players give 4 subs (keys 12 to 15), 20 players give 7 (keys 12 to 18), and 11 or
            // fewer give none.
            for(int i=0; (i < playersTeam.size()- 11) && (numSubs < 7); i++){
                // Bench keys always start at 12, whatever countPlayer reached above. This relies
                // on the starters being the goalkeeper plus ten active positions, which take keys
                // 1 to 11.
                subs_home.add(p.get(11+numSubs +1));
                numSubs++;
            }

        } else {
            //away
            actualLineup_away.clear();
            //GK
            actualLineup_away.put(0, p.get(countPlayer));
            countPlayer++;

            if(pos_1_active_away){
                actualLineup_away.put(1, p.get(countPlayer));
                setStrenghAttributes(1, p.get(countPlayer), false);
                countPlayer++; numDEF_away++;
            }
            if(pos_2_active_away){
                actualLineup_away.put(2, p.get(countPlayer));
                setStrenghAttributes(2, p.get(countPlayer), false);
                countPlayer++; numDEF_away++;
            }
            if(pos_3_active_away){
                actualLineup_away.put(3, p.get(countPlayer));
                setStrenghAttributes(3, p.get(countPlayer), false);
                countPlayer++; numDEF_away++;
            }
            if(pos_4_active_away){
                actualLineup_away.put(4, p.get(countPlayer));
                setStrenghAttributes(4, p.get(countPlayer), false);
                countPlayer++; numDEF_away++;
            }
            if(pos_5_active_away){
                actualLineup_away.put(5, p.get(countPlayer));
                setStrenghAttributes(5, p.get(countPlayer), false);
                countPlayer++; numDEF_away++;
            }
            if(pos_6_active_away){
                actualLineup_away.put(6, p.get(countPlayer));
                setStrenghAttributes(6, p.get(countPlayer), false);
                countPlayer++; numMED_away++;
            }
            if(pos_7_active_away){
                actualLineup_away.put(7, p.get(countPlayer));
                setStrenghAttributes(7, p.get(countPlayer), false);
                countPlayer++; numMED_away++;
            }
            if(pos_8_active_away){
                actualLineup_away.put(8, p.get(countPlayer));
                setStrenghAttributes(8, p.get(countPlayer), false);
                countPlayer++; numMED_away++;
            }
            if(pos_9_active_away){
                actualLineup_away.put(9, p.get(countPlayer));
                setStrenghAttributes(9, p.get(countPlayer), false);
                countPlayer++; numMED_away++;
            }
            if(pos_10_active_away){
                actualLineup_away.put(10, p.get(countPlayer));
                setStrenghAttributes(10, p.get(countPlayer), false);
                countPlayer++; numMED_away++;
            }
            if(pos_11_active_away){
                actualLineup_away.put(11, p.get(countPlayer));
                setStrenghAttributes(11, p.get(countPlayer), false);
                countPlayer++; numMED_away++;
            }
            if(pos_12_active_away){
                actualLineup_away.put(12, p.get(countPlayer));
                setStrenghAttributes(12, p.get(countPlayer), false);
                countPlayer++; numMED_away++;
            }
            if(pos_13_active_away){
                actualLineup_away.put(13, p.get(countPlayer));
                setStrenghAttributes(13, p.get(countPlayer), false);
                countPlayer++; numMED_away++;
            }
            if(pos_14_active_away){
                actualLineup_away.put(14, p.get(countPlayer));
                setStrenghAttributes(14, p.get(countPlayer), false);
                countPlayer++; numMED_away++;
            }
            if(pos_15_active_away){
                actualLineup_away.put(15, p.get(countPlayer));
                setStrenghAttributes(15, p.get(countPlayer), false);
                countPlayer++; numMED_away++;
            }
            if(pos_16_active_away){
                actualLineup_away.put(16, p.get(countPlayer));
                setStrenghAttributes(16, p.get(countPlayer), false);
                countPlayer++; numMED_away++;
            }
            if(pos_17_active_away){
                actualLineup_away.put(17, p.get(countPlayer));
                setStrenghAttributes(17, p.get(countPlayer), false);
                countPlayer++; numMED_away++;
            }
            if(pos_18_active_away){
                actualLineup_away.put(18, p.get(countPlayer));
                setStrenghAttributes(18, p.get(countPlayer), false);
                countPlayer++; numMED_away++;
            }
            if(pos_19_active_away){
                actualLineup_away.put(19, p.get(countPlayer));
                setStrenghAttributes(19, p.get(countPlayer), false);
                countPlayer++; numMED_away++;
            }
            if(pos_20_active_away){
                actualLineup_away.put(20, p.get(countPlayer));
                setStrenghAttributes(20, p.get(countPlayer), false);
                countPlayer++; numMED_away++;
            }
            if(pos_21_active_away){
                actualLineup_away.put(21, p.get(countPlayer));
                setStrenghAttributes(21, p.get(countPlayer), false);
                countPlayer++; numATK_away++;
            }
            if(pos_22_active_away){
                actualLineup_away.put(22, p.get(countPlayer));
                setStrenghAttributes(22, p.get(countPlayer), false);
                countPlayer++; numATK_away++;
            }
            if(pos_23_active_away){
                actualLineup_away.put(23, p.get(countPlayer));
                setStrenghAttributes(23, p.get(countPlayer), false);
                countPlayer++; numATK_away++;
            }
            if(pos_24_active_away){
                actualLineup_away.put(24, p.get(countPlayer));
                setStrenghAttributes(24, p.get(countPlayer), false);
                countPlayer++; numATK_away++;
            }
            if(pos_25_active_away){
                actualLineup_away.put(25, p.get(countPlayer));
                setStrenghAttributes(25, p.get(countPlayer), false);
                countPlayer++; numATK_away++;
            }

            int numSubs = 0;
            for(int i=0; (i < playersTeam.size()- 11) && (numSubs < 7); i++){
                subs_away.add(p.get(11+numSubs +1));
                numSubs++;
            }
        }
    }
}
