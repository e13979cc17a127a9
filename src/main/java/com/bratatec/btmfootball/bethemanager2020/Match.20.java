package com.bratatec.btmfootball.bethemanager2020;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 * Holds the match state of both sides: who stands in each slot, which slots are in use, and the
 * strength values read per slot. Home and away keep separate copies of every field, and the
 * refresh method below touches only one side per call.
 */
public class Match {

    //integers who indicate the number of active defenders, midfielders and
    //attackers of each team during the match
    private int numDEF_home, numMED_home, numATK_home, numDEF_away, numMED_away, numATK_away;


    //Hashmaps with the necessary info of home/away team during the match
    private HashMap<Integer,Player> actualLineup_home, actualLineup_away;
    //each Hashmap.put will be made with:
    /*1   2   3
       6 7 8
     11 12 13
       16 17 18
     21 22 23*/

    private HashMap<Integer,Double> possession_attack_home, possession_attack_away,
    possession_defend_home, possession_defend_away;
    /**
     * Keyed by slot number 1 to 25, like the possession maps above. The refresh writes every key
     * back to its default (3000.0 for possession, 30000.0 for danger) before rewriting the active
     * slots. A slot left inactive therefore still has an entry holding the default, never a
     * missing key.
     */
    private HashMap<Integer,Double> danger_attack_home, danger_attack_away,
    danger_defend_home, danger_defend_away;

    //Values that indicate if we must take into account one slot in match calc or not
    private Boolean pos_1_active_home,pos_2_active_home,pos_3_active_home,pos_6_active_home,
            pos_7_active_home,pos_8_active_home,pos_11_active_home,pos_12_active_home,
            pos_13_active_home,pos_16_active_home,pos_17_active_home,pos_18_active_home,
            pos_21_active_home,pos_22_active_home,pos_23_active_home;
    /**
     * These flags, like the home ones above, are boxed Booleans read directly in if conditions.
     * Each must be set before a refresh, because a null flag throws NullPointerException on
     * unboxing. Paired flags also fill the mirror slot: pos_1 fills 1 and 5, pos_6 fills 6 and 10,
     * and so on. Slots 3, 8, 13, 18 and 23 are single central slots.
     */
    private Boolean pos_1_active_away,pos_2_active_away,pos_3_active_away,pos_6_active_away,
            pos_7_active_away,pos_8_active_away,pos_11_active_away,pos_12_active_away,
            pos_13_active_away,pos_16_active_away,pos_17_active_away,pos_18_active_away,
            pos_21_active_away,pos_22_active_away,pos_23_active_away;

    //ID's of clubs
    private int id_home, id_away;


    /** Rebuilds the lineup of one team from its best players for each active slot
     and recalculates the possession & danger strength values of those slots **/

    private void refreshFormationStrenghAfterChangingFormation(boolean home_team, Context context) {
//pos 1/5 fb
//pos 2/4 cb
//3 cb
//6/10 wm_defend
//7/9 cm_defend
//8 cm_defend
//11/15 wm_center
//12/14 cm_center
//13 cm_center
//16/20 wm_attack
//17/19 cm_attack
//18 cm_attack
//21/25 wg
//22/24 st
//23 st

        //arrayList comparators for every player position
        Comparator<Player> gkComparator = new Comparator<Player>() {
            @Override
            public int compare(Player o1, Player o2) {
                // Every comparator passes o2 before o1, so lists sort from highest to lowest
                // rating and index 0 is the best candidate for that role. Double.compare ranks NaN
                // above every number, so a NaN rating sorts to the front.
                return Double.compare(o2.getOverall_gk_real(), o1.getOverall_gk_real());
            }
        };
        // Shared by slots 2/4 and slot 3. Slot 3 sorts again after 2 and 4 have taken their pair,
        // so it gets the best centre-back rating still left.
        Comparator<Player> cbComparator = new Comparator<Player>() {
            @Override
            public int compare(Player o1, Player o2) {
                return Double.compare(o2.getOverall_cb_real(), o1.getOverall_cb_real());
            }
        };
        Comparator<Player> fbComparator = new Comparator<Player>() {
            @Override
            public int compare(Player o1, Player o2) {
                return Double.compare(o2.getOverall_fb_real(), o1.getOverall_fb_real());
            }
        };
        Comparator<Player> cmAttackComparator = new Comparator<Player>() {
            @Override
            public int compare(Player o1, Player o2) {
                return Double.compare(o2.getOverall_cm_attack_real(), o1.getOverall_cm_attack_real());
            }
        };
        Comparator<Player> cmCenterComparator = new Comparator<Player>() {
            @Override
            public int compare(Player o1, Player o2) {
                return Double.compare(o2.getOverall_cm_center_real(), o1.getOverall_cm_center_real());
            }
        };
        // Shared by slots 7/9 and slot 8. As with the centre backs, slot 8 only sees who is left
        // after 7 and 9 are filled.
        Comparator<Player> cmDefendComparator = new Comparator<Player>() {
            @Override
            public int compare(Player o1, Player o2) {
                return Double.compare(o2.getOverall_cm_defend_real(), o1.getOverall_cm_defend_real());
            }
        };
        Comparator<Player> wmAttackComparator = new Comparator<Player>() {
            @Override
            public int compare(Player o1, Player o2) {
                return Double.compare(o2.getOverall_wm_attack_real(), o1.getOverall_wm_attack_real());
            }
        };
        Comparator<Player> wmCenterComparator = new Comparator<Player>() {
            @Override
            public int compare(Player o1, Player o2) {
                return Double.compare(o2.getOverall_wm_center_real(), o1.getOverall_wm_center_real());
            }
        };
        Comparator<Player> wmDefendComparator = new Comparator<Player>() {
            @Override
            public int compare(Player o1, Player o2) {
                return Double.compare(o2.getOverall_wm_defend_real(), o1.getOverall_wm_defend_real());
            }
        };
        Comparator<Player> stComparator = new Comparator<Player>() {
            @Override
            public int compare(Player o1, Player o2) {
                return Double.compare(o2.getOverall_st_real(), o1.getOverall_st_real());
            }
        };
        Comparator<Player> wgComparator = new Comparator<Player>() {
            @Override
            public int compare(Player o1, Player o2) {
                return Double.compare(o2.getOverall_wg_real(), o1.getOverall_wg_real());
            }
        };

        //If we want to construct actual home team lineup
        if (home_team) {

            //creamos el objeto SQLHandler_player y lo conectamos con la bbdd
            SQLHandler_player dbHandler_player = new SQLHandler_player(context);
            //actualizamos los jugadores con la lineup actual
            dbHandler_player.updatePlayersMatch(actualLineup_home);
            // The list is read while actualLineup_home still holds the previous lineup, and that
            // map is passed to both database calls. Clearing it before these calls would hand them
            // an empty map. The list is then used up greedily. It must hold one keeper, plus two
            // players per active paired slot and one per active single slot, or a later get throws
            // IndexOutOfBoundsException.
            ArrayList<Player> arrayLineup_home = dbHandler_player.getArrayPlayers_Lineup(actualLineup_home,id_home);
            // The handler is closed before any sorting; everything after this works on the
            // in-memory list only.
            dbHandler_player.close();

            // Counters restart at zero and are rebuilt only from the active flags below. For
            // example, pos_1, pos_2 and pos_3 active gives numDEF_home = 5.
            numDEF_home = 0; numMED_home = 0; numATK_home = 0;
            //reset all strenght values to their defaults
            for (int i=1; i<=25; i++) {
                // Every slot 1 to 25 gets its default first, so a slot dropped by the new
                // formation does not keep the strength of the player who stood there before. Slot
                // 0, the keeper, is not reset here, and this method never calls
                // setStrenghAttributes for it.
                possession_attack_home.put(i,3000.0);
                possession_defend_home.put(i,3000.0);
                danger_attack_home.put(i,30000.0);
                danger_defend_home.put(i,30000.0);
            }


            //make sure that lineup Hashmap positions are cleared
            actualLineup_home.clear();

            //sort list by gk potential
            Collections.sort(arrayLineup_home, gkComparator); // Sort the array
            //Position #0: gk | Select the most suitable gk for the slot and save it
            actualLineup_home.put(0, arrayLineup_home.get(0));
            // Removing the keeper before any outfield sort means he can never be picked for a
            // field slot, even if one of his outfield ratings is the highest. The order of the
            // blocks below decides who gets a player rated best in two roles. Defence fills first,
            // then midfield from back to front, then attack, and each block only sees the players
            // still in the list.
            arrayLineup_home.remove(0);


            //position 1, 5
            if (pos_1_active_home) {
                //sort list by fb potential
                Collections.sort(arrayLineup_home, fbComparator); // Sort the array
                //Position #1: recogemos el 1º y 2º jugadores con más potencial de este tipo
                //Seleccionamos de la lista clasificada por el más habilidoso como fb_1 (left)
                actualLineup_home.put(1, arrayLineup_home.get(0));
                //Igual con el que está en 2º posición en la lista clasificada por fb_2 (right)
                actualLineup_home.put(5, arrayLineup_home.get(1));
                //Establecer los niveles de posesión y peligro
                setStrenghAttributes(1,arrayLineup_home.get(0),home_team);
                // Slot 1 always takes the higher fb rating of the pair and slot 5 the next one
                // down, both from the same sort.
                setStrenghAttributes(5,arrayLineup_home.get(1),home_team);
                //Borramos de la lista los elegidos y seguimos clasificando para las posiciones siguientes
                arrayLineup_home.remove(0);
                // Removing index 0 twice drops both picks: after the first removal the runner-up
                // has shifted from index 1 to index 0. Removing index 1 here instead would drop a
                // player who was never placed.
                arrayLineup_home.remove(0);
                // Each paired block adds two to its line's counter and each single block adds one,
                // matching the number of slots it fills.
                numDEF_home++; numDEF_home++;
            }

            //position 2, 4
            if (pos_2_active_home) {
                //sort list by cb potential
                Collections.sort(arrayLineup_home, cbComparator);  // Sort the array
                //Position #2: recogemos los 2 mejores de este tipo
                //Seleccionamos de la lista clasificada por el más habilidoso como cb_1 (left)
                actualLineup_home.put(2, arrayLineup_home.get(0));
                //Igual con el que está en 2º posición en la lista clasificada por cb_2 (right)
                actualLineup_home.put(4, arrayLineup_home.get(1));
                //Establecer los niveles de posesión y peligro
                setStrenghAttributes(2,arrayLineup_home.get(0),home_team);
                setStrenghAttributes(4,arrayLineup_home.get(1),home_team);
                //Borramos de la lista los elegidos y seguimos clasificando para las posiciones siguientes
                arrayLineup_home.remove(0);
                arrayLineup_home.remove(0);
                numDEF_home++; numDEF_home++;
            }

            //position 3
            if (pos_3_active_home) {
                //sort list by cb potential
                Collections.sort(arrayLineup_home, cbComparator);  // Sort the array
                //Position #3: recogemos el mejor de este tipo
                //Seleccionamos de la lista clasificada, cogemos el más habilidoso como cb
                actualLineup_home.put(3, arrayLineup_home.get(0));
                //Establecer los niveles de posesión y peligro
                setStrenghAttributes(3, arrayLineup_home.get(0), home_team);
                //Borramos de la lista los elegidos y seguimos clasificando para las posiciones siguientes
                arrayLineup_home.remove(0);
                numDEF_home++;
            }

            //position 6,10
            if (pos_6_active_home) {
                //sort list by wm_defend potential
                Collections.sort(arrayLineup_home, wmDefendComparator);  // Sort the array
                //Position #6: recogemos los 2 mejores de este tipo
                //Seleccionamos de la lista clasificada por el más habilidoso como wm_defend (left)
                actualLineup_home.put(6, arrayLineup_home.get(0));
                //Igual con el que está en 2ª posición de la lista clasificada por wm_defend (right)
                actualLineup_home.put(10, arrayLineup_home.get(1));
                //Establecer los niveles de posesión y peligro
                setStrenghAttributes(6,arrayLineup_home.get(0),home_team);
                setStrenghAttributes(10,arrayLineup_home.get(1),home_team);
                //Borramos de la lista los elegidos y seguimos clasificando para las posiciones siguientes
                arrayLineup_home.remove(0);
                arrayLineup_home.remove(0);
                // Every slot from 6 to 20 counts as midfield, including the advanced 16/20, 17/19
                // and 18. Only slots 21 to 25 count toward the attack counter.
                numMED_home++; numMED_home++;
            }

            //position 7,9
            if (pos_7_active_home) {
                //sort list by cm_defend potential
                Collections.sort(arrayLineup_home, cmDefendComparator);  // Sort the array
                //Position #7: recogemos los 2 mejores de este tipo
                //Seleccionamos de la lista clasificada por el más habilidoso como cm_defend (left)
                actualLineup_home.put(7, arrayLineup_home.get(0));
                //Igual con el que está en 2ª posición de la lista clasificada por cm_defend (right)
                actualLineup_home.put(9, arrayLineup_home.get(1));
                //Establecer los niveles de posesión y peligro
                setStrenghAttributes(7,arrayLineup_home.get(0),home_team);
                setStrenghAttributes(9,arrayLineup_home.get(1),home_team);
                //Borramos de la lista los elegidos y seguimos clasificando para las posiciones siguientes
                arrayLineup_home.remove(0);
                arrayLineup_home.remove(0);
                numMED_home++; numMED_home++;
            }

            //position 8
            if (pos_8_active_home) {
                //sort list by cm_defend potential
                Collections.sort(arrayLineup_home, cmDefendComparator);  // Sort the array
                //Position #8: recogemos el mejor de este tipo
                //Seleccionamos de la lista clasificada por el más habilidoso como cm_defend
                actualLineup_home.put(8, arrayLineup_home.get(0));
                //Establecer los niveles de posesión y peligro
                setStrenghAttributes(8,arrayLineup_home.get(0),home_team);
                //Borramos de la lista los elegidos y seguimos clasificando para las posiciones siguientes
                arrayLineup_home.remove(0);
                // One slot filled, one added.
                numMED_home++;
            }

            //position 11,15
            if (pos_11_active_home) {
                //sort list by wm_center potential
                Collections.sort(arrayLineup_home, wmCenterComparator);  // Sort the array
                //Position #11: recogemos los 2 mejores de este tipo
                //Seleccionamos de la lista clasificada por el más habilidoso como wm_center (left)
                actualLineup_home.put(11, arrayLineup_home.get(0));
                //Igual con el que está en 2ª posición de la lista clasificada por wm_center (right)
                actualLineup_home.put(15, arrayLineup_home.get(1));
                //Establecer los niveles de posesión y peligro
                setStrenghAttributes(11,arrayLineup_home.get(0),home_team);
                setStrenghAttributes(15,arrayLineup_home.get(1),home_team);
                //Borramos de la lista los elegidos y seguimos clasificando para las posiciones siguientes
                arrayLineup_home.remove(0);
                arrayLineup_home.remove(0);
                numMED_home++; numMED_home++;
            }

            //position 12,14
            if (pos_12_active_home) {
                //sort list by cm_center potential
                Collections.sort(arrayLineup_home, cmCenterComparator);  // Sort the array
                //Position #12: recogemos los 2 mejores de este tipo
                //Seleccionamos de la lista clasificada por el más habilidoso como cm_center (left)
                actualLineup_home.put(12, arrayLineup_home.get(0));
                //Igual con el que está en 2ª posición de la lista clasificada por cm_center (right)
                actualLineup_home.put(14, arrayLineup_home.get(1));
                //Establecer los niveles de posesión y peligro
                setStrenghAttributes(12,arrayLineup_home.get(0),home_team);
                setStrenghAttributes(14,arrayLineup_home.get(1),home_team);
                //Borramos de la lista los elegidos y seguimos clasificando para las posiciones siguientes
                arrayLineup_home.remove(0);
                arrayLineup_home.remove(0);
                numMED_home++; numMED_home++;
            }

            //position 13
            if (pos_13_active_home) {
                //sort list by cm_center potential
                Collections.sort(arrayLineup_home, cmCenterComparator);  // Sort the array
                //Position #13: recogemos el mejor de este tipo
                //Seleccionamos de la lista clasificada por el más habilidoso como cm_center
                actualLineup_home.put(13, arrayLineup_home.get(0));
                //Establecer los niveles de posesión y peligro
                setStrenghAttributes(13,arrayLineup_home.get(0),home_team);
                //Borramos de la lista los elegidos y seguimos clasificando para las posiciones siguientes
                arrayLineup_home.remove(0);
                numMED_home++;
            }

            //position 16,20
            if (pos_16_active_home) {
                //sort list by wm_attack potential
                Collections.sort(arrayLineup_home, wmAttackComparator);  // Sort the array
                //Position #16: recogemos los 2 mejores de este tipo
                //Seleccionamos de la lista clasificada por el más habilidoso como wm_attack (left)
                actualLineup_home.put(16, arrayLineup_home.get(0));
                //Igual con el que está en 2ª posición de la lista clasificada por wm_attack (right)
                actualLineup_home.put(20, arrayLineup_home.get(1));
                //Establecer los niveles de posesión y peligro
                setStrenghAttributes(16,arrayLineup_home.get(0),home_team);
                setStrenghAttributes(20,arrayLineup_home.get(1),home_team);
                //Borramos de la lista los elegidos y seguimos clasificando para las posiciones siguientes
                arrayLineup_home.remove(0);
                arrayLineup_home.remove(0);
                numMED_home++; numMED_home++;
            }

            //position 17,19
            if (pos_17_active_home) {
                //sort list by cm_attack potential
                Collections.sort(arrayLineup_home, cmAttackComparator);  // Sort the array
                //Position #17: recogemos los 2 mejores de este tipo
                //Seleccionamos de la lista clasificada por el más habilidoso como cm_attack (left)
                actualLineup_home.put(17, arrayLineup_home.get(0));
                //Igual con el que está en 2ª posición de la lista clasificada por cm_attack (right)
                actualLineup_home.put(19, arrayLineup_home.get(1));
                //Establecer los niveles de posesión y peligro
                setStrenghAttributes(17,arrayLineup_home.get(0),home_team);
                setStrenghAttributes(19,arrayLineup_home.get(1),home_team);
                //Borramos de la lista los elegidos y seguimos clasificando para las posiciones siguientes
                arrayLineup_home.remove(0);
                arrayLineup_home.remove(0);
                numMED_home++; numMED_home++;
            }

            //position 18
            if (pos_18_active_home) {
                //sort list by cm_attack potential
                Collections.sort(arrayLineup_home, cmAttackComparator);  // Sort the array
                //Position #18: recogemos el mejor de este tipo
                //Seleccionamos de la lista clasificada por el más habilidoso como cm_attack
                actualLineup_home.put(18, arrayLineup_home.get(0));
                //Establecer los niveles de posesión y peligro
                setStrenghAttributes(18,arrayLineup_home.get(0),home_team);
                //Borramos de la lista los elegidos y seguimos clasificando para las posiciones siguientes
                arrayLineup_home.remove(0);
                numMED_home++;
            }

            //position 21,25
            if (pos_21_active_home) {
                //sort list by wg potential
                Collections.sort(arrayLineup_home, wgComparator);  // Sort the array
                //Position #21: recogemos los 2 mejores de este tipo
                //Seleccionamos de la lista clasificada por el más habilidoso como wg (left)
                actualLineup_home.put(21, arrayLineup_home.get(0));
                //Igual con el que está en 2ª posición de la lista clasificada por wg (right)
                actualLineup_home.put(25, arrayLineup_home.get(1));
                //Establecer los niveles de posesión y peligro
                setStrenghAttributes(21,arrayLineup_home.get(0),home_team);
                setStrenghAttributes(25,arrayLineup_home.get(1),home_team);
                //Borramos de la lista los elegidos y seguimos clasificando para las posiciones siguientes
                arrayLineup_home.remove(0);
                arrayLineup_home.remove(0);
                // Wingers count as attackers here, unlike the wide slots 16/20, which count as
                // midfield.
                numATK_home++; numATK_home++;
            }

            //position 22,24
            if (pos_22_active_home) {
                //sort list by st potential
                Collections.sort(arrayLineup_home, stComparator);  // Sort the array
                //Position #22: recogemos los 2 mejores de este tipo
                //Seleccionamos de la lista clasificada por el más habilidoso como st (left)
                actualLineup_home.put(22, arrayLineup_home.get(0));
                //Igual con el que está en 2ª posición de la lista clasificada por st (right)
                actualLineup_home.put(24, arrayLineup_home.get(1));
                //Establecer los niveles de posesión y peligro
                setStrenghAttributes(22,arrayLineup_home.get(0),home_team);
                setStrenghAttributes(24,arrayLineup_home.get(1),home_team);
                //Borramos de la lista los elegidos y seguimos clasificando para las posiciones siguientes
                arrayLineup_home.remove(0);
                arrayLineup_home.remove(0);
                numATK_home++; numATK_home++;
            }

            //position 23
            if (pos_23_active_home) {
                //sort list by st potential
                Collections.sort(arrayLineup_home, stComparator);  // Sort the array
                //Position #23: recogemos el mejor de este tipo
                //Seleccionamos de la lista clasificada por el más habilidoso como st
                actualLineup_home.put(23, arrayLineup_home.get(0));
                //Establecer los niveles de posesión y peligro
                setStrenghAttributes(23,arrayLineup_home.get(0),home_team);
                //Borramos de la lista los elegidos
                arrayLineup_home.remove(0);
                // Players still in the list after this block get no slot and appear nowhere in
                // actualLineup_home.
                numATK_home++;
            }


        }





        //If we want to construct actual away team lineup
        else {

            //creamos el objeto SQLHandler_player y lo conectamos con la bbdd
            SQLHandler_player dbHandler_player = new SQLHandler_player(context);
            //actualizamos los jugadores con la lineup actual
            dbHandler_player.updatePlayersMatch(actualLineup_away);
            // As on the home side, the list is read while actualLineup_away still holds the
            // previous lineup, and the map is cleared only afterwards. The same size rule applies:
            // one keeper plus one player per active slot, or a get throws
            // IndexOutOfBoundsException.
            ArrayList<Player> arrayLineup_away = dbHandler_player.getArrayPlayers_Lineup(actualLineup_away,id_away);
            // The handler is closed before sorting; the rest of the branch works only on the
            // in-memory list.
            dbHandler_player.close();

            //make sure that lineup Hashmap positions are cleared
            actualLineup_away.clear();

            // Here the counters reset after the map is cleared, the reverse of the home branch.
            // The two steps do not depend on each other, so either order gives the same result.
            numDEF_away = 0; numMED_away = 0; numATK_away = 0;


            //reset all strenght values to their defaults
            for (int i=1; i<=25; i++) {
                // The defaults are written before any active slot is set, so an inactive slot
                // reads 3000.0 and 30000.0 rather than the value from the previous formation. Slot
                // 0 is left untouched, as on the home side.
                possession_attack_away.put(i,3000.0);
                possession_defend_away.put(i,3000.0);
                danger_attack_away.put(i,30000.0);
                danger_defend_away.put(i,30000.0);
            }

            //sort list by gk potential
            Collections.sort(arrayLineup_away, gkComparator); // Sort the array
            //Position #0: gk | Select the most suitable gk for the slot and save it
            actualLineup_away.put(0, arrayLineup_away.get(0));
            // The keeper leaves the list before any outfield sort, so he cannot also fill a field
            // slot.
            arrayLineup_away.remove(0);


            //position 1, 5
            if (pos_1_active_away) {
                //sort list by fb potential
                Collections.sort(arrayLineup_away, fbComparator); // Sort the array
                //Position #1: recogemos el 1º y 2º jugador con más potencial de este tipo
                //Seleccionamos de la lista clasificada por el más habilidoso como fb_1 (left)
                actualLineup_away.put(1, arrayLineup_away.get(0));
                //Igual con el que está en 2º posición en la lista clasificada por fb_2 (right)
                actualLineup_away.put(5, arrayLineup_away.get(1));
                //Establecer los niveles de posesión y peligro
                setStrenghAttributes(1,arrayLineup_away.get(0),home_team);
                // home_team is always false in this branch, so the side flag passed down matches
                // the away lineup being filled.
                setStrenghAttributes(5,arrayLineup_away.get(1),home_team);
                //Borramos de la lista los elegidos y seguimos clasificando para las posiciones siguientes
                arrayLineup_away.remove(0);
                // After the first removal the second pick has moved to index 0, so index 0 is
                // removed twice.
                arrayLineup_away.remove(0);
                // Counters rise by the number of slots filled: two for a pair, one for a single
                // slot.
                numDEF_away++; numDEF_away++;
            }

            //position 2, 4
            if (pos_2_active_away) {
                //sort list by cb potential
                Collections.sort(arrayLineup_away, cbComparator);  // Sort the array
                //Position #2: recogemos el 1º y 2º jugador con más potencial de este tipo
                //Seleccionamos de la lista clasificada por el más habilidoso como cb_1 (left)
                actualLineup_away.put(2, arrayLineup_away.get(0));
                //Igual con el que está en 2º posición en la lista clasificada por cb_2 (right)
                actualLineup_away.put(4, arrayLineup_away.get(1));
                //Establecer los niveles de posesión y peligro
                setStrenghAttributes(2,arrayLineup_away.get(0),home_team);
                setStrenghAttributes(4,arrayLineup_away.get(1),home_team);
                //Borramos de la lista los elegidos y seguimos clasificando para las posiciones siguientes
                arrayLineup_away.remove(0);
                arrayLineup_away.remove(0);
                numDEF_away++; numDEF_away++;
            }

            //position 3
            if (pos_3_active_away) {
                //sort list by cb potential
                Collections.sort(arrayLineup_away, cbComparator);  // Sort the array
                //Position #3: recogemos el mejor de este tipo
                //Seleccionamos de la lista clasificada por el más habilidoso como cb
                actualLineup_away.put(3, arrayLineup_away.get(0));
                //Establecer los niveles de posesión y peligro
                setStrenghAttributes(3,arrayLineup_away.get(0),home_team);
                //Borramos de la lista los elegidos y seguimos clasificando para las posiciones siguientes
                arrayLineup_away.remove(0);
                numDEF_away++;
            }

            //position 6,10
            if (pos_6_active_away) {
                //sort list by wm_defend potential
                Collections.sort(arrayLineup_away, wmDefendComparator);  // Sort the array
                //Position #6: recogemos los 2 mejores de este tipo
                //Seleccionamos de la lista clasificada por el más habilidoso como wm_defend (left)
                actualLineup_away.put(6, arrayLineup_away.get(0));
                //Igual con el que está en 2ª posición de la lista clasificada por wm_defend (right)
                actualLineup_away.put(10, arrayLineup_away.get(1));
                //Establecer los niveles de posesión y peligro
                setStrenghAttributes(6,arrayLineup_away.get(0),home_team);
                setStrenghAttributes(10,arrayLineup_away.get(1),home_team);
                //Borramos de la lista los elegidos y seguimos clasificando para las posiciones siguientes
                arrayLineup_away.remove(0);
                arrayLineup_away.remove(0);
                // Slots 6 to 20 all count as midfield on this side too.
                numMED_away++; numMED_away++;
            }

            //position 7,9
            if (pos_7_active_away) {
                //sort list by cm_defend potential
                Collections.sort(arrayLineup_away, cmDefendComparator);  // Sort the array
                //Position #7: recogemos los 2 mejores de este tipo
                //Seleccionamos de la lista clasificada por el más habilidoso como cm_defend (left)
                actualLineup_away.put(7, arrayLineup_away.get(0));
                //Igual con el que está en 2ª posición de la lista clasificada por cm_defend (right)
                actualLineup_away.put(9, arrayLineup_away.get(1));
                //Establecer los niveles de posesión y peligro
                setStrenghAttributes(7,arrayLineup_away.get(0),home_team);
                setStrenghAttributes(9,arrayLineup_away.get(1),home_team);
                //Borramos de la lista los elegidos y seguimos clasificando para las posiciones siguientes
                arrayLineup_away.remove(0);
                arrayLineup_away.remove(0);
                numMED_away++; numMED_away++;
            }

            //position 8
            if (pos_8_active_away) {
                //sort list by cm_defend potential
                Collections.sort(arrayLineup_away, cmDefendComparator);  // Sort the array
                //Position #8: recogemos el mejor de este tipo
                //Seleccionamos de la lista clasificada por el más habilidoso como cm_defend
                actualLineup_away.put(8, arrayLineup_away.get(0));
                //Establecer los niveles de posesión y peligro
                setStrenghAttributes(8,arrayLineup_away.get(0),home_team);
                //Borramos de la lista los elegidos y seguimos clasificando para las posiciones siguientes
                arrayLineup_away.remove(0);
                numMED_away++;
            }

            //position 11,15
            if (pos_11_active_away) {
                //sort list by wm_center potential
                Collections.sort(arrayLineup_away, wmCenterComparator);  // Sort the array
                //Position #11: recogemos los 2 mejores de este tipo
                //Seleccionamos de la lista clasificada por el más habilidoso como wm_center (left)
                actualLineup_away.put(11, arrayLineup_away.get(0));
                //Igual con el que está en 2ª posición de la lista clasificada por wm_center (right)
                actualLineup_away.put(15, arrayLineup_away.get(1));
                //Establecer los niveles de posesión y peligro
                setStrenghAttributes(11,arrayLineup_away.get(0),home_team);
                setStrenghAttributes(15,arrayLineup_away.get(1),home_team);
                //Borramos de la lista los elegidos y seguimos clasificando para las posiciones siguientes
                arrayLineup_away.remove(0);
                arrayLineup_away.remove(0);
                numMED_away++; numMED_away++;
            }

            //position 12,14
            if (pos_12_active_away) {
                //sort list by cm_center potential
                Collections.sort(arrayLineup_away, cmCenterComparator);  // Sort the array
                //Position #12: recogemos los 2 mejores de este tipo
                //Seleccionamos de la lista clasificada por el más habilidoso como cm_center (left)
                actualLineup_away.put(12, arrayLineup_away.get(0));
                //Igual con el que está en 2ª posición de la lista clasificada por cm_center (right)
                actualLineup_away.put(14, arrayLineup_away.get(1));
                //Establecer los niveles de posesión y peligro
                setStrenghAttributes(12,arrayLineup_away.get(0),home_team);
                setStrenghAttributes(14,arrayLineup_away.get(1),home_team);
                //Borramos de la lista los elegidos y seguimos clasificando para las posiciones siguientes
                arrayLineup_away.remove(0);
                arrayLineup_away.remove(0);
                numMED_away++; numMED_away++;
            }

            //position 13
            if (pos_13_active_away) {
                //sort list by cm_center potential
                Collections.sort(arrayLineup_away, cmCenterComparator);  // Sort the array
                //Position #13: recogemos el mejor de este tipo
                //Seleccionamos de la lista clasificada por el más habilidoso como cm_center
                actualLineup_away.put(13, arrayLineup_away.get(0));
                //Establecer los niveles de posesión y peligro
                setStrenghAttributes(13,arrayLineup_away.get(0),home_team);
                //Borramos de la lista los elegidos y seguimos clasificando para las posiciones siguientes
                arrayLineup_away.remove(0);
                numMED_away++;
            }

            //position 16,20
            if (pos_16_active_away) {
                //sort list by wm_attack potential
                Collections.sort(arrayLineup_away, wmAttackComparator);  // Sort the array
                //Position #16: recogemos los 2 mejores de este tipo
                //Seleccionamos de la lista clasificada por el más habilidoso como wm_attack (left)
                actualLineup_away.put(16, arrayLineup_away.get(0));
                //Igual con el que está en 2ª posición de la lista clasificada por wm_attack (right)
                actualLineup_away.put(20, arrayLineup_away.get(1));
                //Establecer los niveles de posesión y peligro
                setStrenghAttributes(16,arrayLineup_away.get(0),home_team);
                setStrenghAttributes(20,arrayLineup_away.get(1),home_team);
                //Borramos de la lista los elegidos y seguimos clasificando para las posiciones siguientes
                arrayLineup_away.remove(0);
                arrayLineup_away.remove(0);
                numMED_away++; numMED_away++;
            }

            //position 17,19
            if (pos_17_active_away) {
                //sort list by cm_attack potential
                Collections.sort(arrayLineup_away, cmAttackComparator);  // Sort the array
                //Position #17: recogemos los 2 mejores de este tipo
                //Seleccionamos de la lista clasificada por el más habilidoso como cm_attack (left)
                actualLineup_away.put(17, arrayLineup_away.get(0));
                //Igual con el que está en 2ª posición de la lista clasificada por cm_attack (right)
                actualLineup_away.put(19, arrayLineup_away.get(1));
                //Establecer los niveles de posesión y peligro
                setStrenghAttributes(17,arrayLineup_away.get(0),home_team);
                setStrenghAttributes(19,arrayLineup_away.get(1),home_team);
                //Borramos de la lista los elegidos y seguimos clasificando para las posiciones siguientes
                arrayLineup_away.remove(0);
                arrayLineup_away.remove(0);
                numMED_away++; numMED_away++;
            }

            //position 18
            if (pos_18_active_away) {
                //sort list by cm_attack potential
                Collections.sort(arrayLineup_away, cmAttackComparator);  // Sort the array
                //Position #18: recogemos el mejor de este tipo
                //Seleccionamos de la lista clasificada por el más habilidoso como cm_attack
                actualLineup_away.put(18, arrayLineup_away.get(0));
                //Establecer los niveles de posesión y peligro
                setStrenghAttributes(18,arrayLineup_away.get(0),home_team);
                //Borramos de la lista los elegidos y seguimos clasificando para las posiciones siguientes
                arrayLineup_away.remove(0);
                numMED_away++;
            }

            //position 21,25
            if (pos_21_active_away) {
                //sort list by wg potential
                Collections.sort(arrayLineup_away, wgComparator);  // Sort the array
                //Position #21: recogemos los 2 mejores de este tipo
                //Seleccionamos de la lista clasificada por el más habilidoso como wg (left)
                actualLineup_away.put(21, arrayLineup_away.get(0));
                //Igual con el que está en 2ª posición de la lista clasificada por wg (right)
                actualLineup_away.put(25, arrayLineup_away.get(1));
                //Establecer los niveles de posesión y peligro
                setStrenghAttributes(21,arrayLineup_away.get(0),home_team);
                setStrenghAttributes(25,arrayLineup_away.get(1),home_team);
                //Borramos de la lista los elegidos y seguimos clasificando para las posiciones siguientes
                arrayLineup_away.remove(0);
                arrayLineup_away.remove(0);
                // Only slots 21 to 25 add to numATK_away.
                numATK_away++; numATK_away++;
            }

            //position 22,24
            if (pos_22_active_away) {
                //sort list by st potential
                Collections.sort(arrayLineup_away, stComparator);  // Sort the array
                //Position #22: recogemos los 2 mejores de este tipo
                //Seleccionamos de la lista clasificada por el más habilidoso como st (left)
                actualLineup_away.put(22, arrayLineup_away.get(0));
                //Igual con el que está en 2ª posición de la lista clasificada por st (right)
                actualLineup_away.put(24, arrayLineup_away.get(1));
                //Establecer los niveles de posesión y peligro
                setStrenghAttributes(22,arrayLineup_away.get(0),home_team);
                setStrenghAttributes(24,arrayLineup_away.get(1),home_team);
                //Borramos de la lista los elegidos y seguimos clasificando para las posiciones siguientes
                arrayLineup_away.remove(0);
                arrayLineup_away.remove(0);
                numATK_away++; numATK_away++;
            }

            //position 23
            if (pos_23_active_away) {
                //sort list by st potential
                Collections.sort(arrayLineup_away, stComparator);  // Sort the array
                //Position #23: recogemos el mejor de este tipo
                //Seleccionamos de la lista clasificada por el más habilidoso como st
                actualLineup_away.put(23, arrayLineup_away.get(0));
                //Establecer los niveles de posesión y peligro
                setStrenghAttributes(23,arrayLineup_away.get(0),home_team);
                //Borramos de la lista los elegidos
                arrayLineup_away.remove(0);
                // Leftover players after this block are not placed in actualLineup_away.
                numATK_away++;
            }
        }
    }
}
