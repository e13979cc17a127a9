package com.bratatec.btmfootball.bethemanager2020;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds both sides of one match: lineups, benches, per-slot tables, attribute totals and harmony
 * factors. formation must run for a side before the sums are taken from it.
 */
public class Match {

    /**
     * Values and salaries count only the outfield players, because key 0 is skipped when summing.
     */
    private int playersValues_home, playersSalaries_home;
    /**
     * Filled by formation from the active slot blocks; each pair block adds two and each centre
     * slot adds one.
     */
    private int playersValues_away, playersSalaries_away, numDEF_home, numMED_home, numATK_home, numDEF_away, numMED_away, numATK_away;
    private Boolean pos_1_active_home, pos_2_active_home, pos_3_active_home, pos_6_active_home, pos_7_active_home, pos_8_active_home, pos_11_active_home,
            pos_12_active_home, pos_13_active_home, pos_16_active_home, pos_17_active_home, pos_18_active_home, pos_21_active_home, pos_22_active_home,
            pos_23_active_home;
    /**
     * Key 0 holds the keeper; keys 1 to 25 are the formation slots, and only slots whose block was
     * active get a player.
     */
    private HashMap<Integer, Player> actualLineup_home;
    /**
     * Filled by formation with at most seven outfield players plus any keepers its rules allow,
     * then kept in position-id order.
     */
    private ArrayList<Player> subs_home;
    private Boolean pos_1_active_away, pos_2_active_away, pos_3_active_away, pos_6_active_away, pos_7_active_away, pos_8_active_away, pos_11_active_away,
            pos_12_active_away, pos_13_active_away, pos_16_active_away, pos_17_active_away, pos_18_active_away, pos_21_active_away, pos_22_active_away,
            pos_23_active_away;
    private HashMap<Integer, Player> actualLineup_away;
    private ArrayList<Player> subs_away;
    private int soma_defence_home_now, soma_defence_away_now, soma_passing_home_now, soma_passing_away_now,
            soma_skill_home_now, soma_skill_away_now, soma_attack_home_now, soma_attack_away_now,
            soma_physical_home_now, soma_physical_away_now, soma_pace_home_now, soma_pace_away_now;
    private double soma_fitness_home_now, soma_fitness_away_now;
    private double percent_harmony_home, percent_harmony_away;

    /**
     * Keyed by slot 1 to 25. formation fills every key with 3000.0 before the lineup is placed.
     */
    private HashMap<Integer, Double> possession_attack_home, possession_defend_home, possession_attack_away, possession_defend_away;
    /**
     * Keyed by slot 1 to 25. formation fills every key with 30000.0 before the lineup is placed.
     */
    private HashMap<Integer, Double> danger_attack_home, danger_defend_home, danger_attack_away, danger_defend_away;

    /**
     * Builds one side's lineup and bench from players_selected. The list is sorted and emptied in
     * place, so the caller's list loses every starter and ends up holding only the leftovers in
     * overall order. It needs at least one player plus one per active slot, otherwise get() throws
     * IndexOutOfBoundsException. Neither the lineup map nor the bench list is cleared here, so
     * entries from an earlier call stay unless overwritten.
     */
    private void formation(boolean home, ArrayList<Player> players_selected){

        //sort player pairs methots
        Comparator<Player> comparator_gk = new Comparator<Player>() { //SORTING MEHOT TO ALL ARRAYS LIST
            @Override
            public int compare(Player lhs, Player rhs) {
                // rhs is compared against lhs, so every sort here is descending and the best-rated
                // player is at index 0. Collections.sort is stable, so ties keep the order left by
                // the previous sort.
                return Double.compare(rhs.getOverall_gk_real(), lhs.getOverall_gk_real());
            }
        };

        Comparator<Player> comparator_cb = new Comparator<Player>() { //SORTING MEHOT TO ALL ARRAYS LIST
            @Override
            public int compare(Player lhs, Player rhs) {
                return Double.compare(rhs.getOverall_cb_real(), lhs.getOverall_cb_real());
            }
        };

        Comparator<Player> comparator_fb = new Comparator<Player>() { //SORTING MEHOT TO ALL ARRAYS LIST
            @Override
            public int compare(Player lhs, Player rhs) {
                return Double.compare(rhs.getOverall_fb_real(), lhs.getOverall_fb_real());
            }
        };

        Comparator<Player> comparator_cm_cat = new Comparator<Player>() { //SORTING MEHOT TO ALL ARRAYS LIST
            @Override
            public int compare(Player lhs, Player rhs) {
                return Double.compare(rhs.getOverall_cm_attack_real(), lhs.getOverall_cm_attack_real());
            }
        };

        Comparator<Player> comparator_cm_cent = new Comparator<Player>() { //SORTING MEHOT TO ALL ARRAYS LIST
            @Override
            public int compare(Player lhs, Player rhs) {
                return Double.compare(rhs.getOverall_cm_center_real(), lhs.getOverall_cm_center_real());
            }
        };

        Comparator<Player> comparator_cm_dco = new Comparator<Player>() { //SORTING MEHOT TO ALL ARRAYS LIST
            @Override
            public int compare(Player lhs, Player rhs) {
                return Double.compare(rhs.getOverall_cm_defend_real(), lhs.getOverall_cm_defend_real());
            }
        };

        Comparator<Player> comparator_wm_cat = new Comparator<Player>() { //SORTING MEHOT TO ALL ARRAYS LIST
            @Override
            public int compare(Player lhs, Player rhs) {
                return Double.compare(rhs.getOverall_wm_attack_real(), lhs.getOverall_wm_attack_real());
            }
        };

        Comparator<Player> comparator_wm_cen = new Comparator<Player>() { //SORTING MEHOT TO ALL ARRAYS LIST
            @Override
            public int compare(Player lhs, Player rhs) {
                return Double.compare(rhs.getOverall_wm_center_real(), lhs.getOverall_wm_center_real());
            }
        };

        Comparator<Player> comparator_wm_dco = new Comparator<Player>() { //SORTING MEHOT TO ALL ARRAYS LIST
            @Override
            public int compare(Player lhs, Player rhs) {
                return Double.compare(rhs.getOverall_wm_defend_real(), lhs.getOverall_wm_defend_real());
            }
        };

        Comparator<Player> comparator_st = new Comparator<Player>() { //SORTING MEHOT TO ALL ARRAYS LIST
            @Override
            public int compare(Player lhs, Player rhs) {
                return Double.compare(rhs.getOverall_st_real(), lhs.getOverall_st_real());
            }
        };

        Comparator<Player> comparator_wg = new Comparator<Player>() { //SORTING MEHOT TO ALL ARRAYS LIST
            @Override
            public int compare(Player lhs, Player rhs) {
                return Double.compare(rhs.getOverall_wg_real(), lhs.getOverall_wg_real());
            }
        };

        //ORDER THE SUBS
        Comparator<Player> comparator_subs = new Comparator<Player>() { //SORTING MEHOT TO ALL ARRAYS LIST
            @Override
            public int compare(Player lhs, Player rhs) {
                return Double.compare(rhs.getOverall_real(), lhs.getOverall_real());
            }
        };

        if(home) {
            // The counters are fields that persist between calls, so they are zeroed before
            // counting. Slots 1 to 5 add to DEF, 6 to 20 to MED, and 21 to 25 to ATK.
            numDEF_home = numMED_home = numATK_home = 0;
            //Initializing de players stats do HashMaps
            for(int i = 1; i <= 25; i++){
                possession_attack_home.put(i, 3000.0);
                possession_defend_home.put(i, 3000.0);
                danger_attack_home.put(i, 30000.0);
                danger_defend_home.put(i, 30000.0);
            }

            //pick GK
            Collections.sort(players_selected, comparator_gk); //ORDENAR A LISTA PELO GK
            actualLineup_home.put(0, players_selected.get(0));
            players_selected.remove(0);

            // The pos_*_active flags are Boolean objects, so each one must be set before this
            // runs. Unboxing a null in an if throws NullPointerException.
            if (pos_1_active_home){ //ORDENAR A LISTA PELO LB
                Collections.sort(players_selected, comparator_fb);
                // Paired slots are filled in rows of five, slot i and slot i + 4, around a centre
                // slot i + 2 (1/5 around 3, 6/10 around 8 and so on up to 21/25 around 23). The
                // best player by this rating takes the lower slot.
                actualLineup_home.put(1, players_selected.get(0));
                actualLineup_home.put(5, players_selected.get(1));
                setStrenghAttributes(1, players_selected.get(0), true);
                setStrenghAttributes(5, players_selected.get(1), true);
                players_selected.remove(0);
                players_selected.remove(0);
                numDEF_home++; numDEF_home++;
            }

            // The blocks run in a fixed order and each picks only from what earlier blocks left.
            // Reordering them changes who plays where: here the centre-back pair is chosen after
            // the full-backs have been taken.
            if (pos_2_active_home){ //ORDENAR A LISTA PELO CB
                Collections.sort(players_selected, comparator_cb);
                actualLineup_home.put(2, players_selected.get(0));
                actualLineup_home.put(4, players_selected.get(1));
                setStrenghAttributes(2, players_selected.get(0), true);
                setStrenghAttributes(4, players_selected.get(1), true);
                players_selected.remove(0);
                players_selected.remove(0);
                numDEF_home++; numDEF_home++;
            }

            if (pos_3_active_home){ //ORDENAR A LISTA PELO CB
                Collections.sort(players_selected, comparator_cb);
                actualLineup_home.put(3, players_selected.get(0));
                setStrenghAttributes(3, players_selected.get(0), true);
                players_selected.remove(0);
                numDEF_home++;
            }

            if (pos_6_active_home){ //ORDENAR A LISTA PELO LM
                Collections.sort(players_selected, comparator_wm_dco);
                actualLineup_home.put(6, players_selected.get(0));
                actualLineup_home.put(10, players_selected.get(1));
                setStrenghAttributes(6, players_selected.get(0), true);
                setStrenghAttributes(10, players_selected.get(1), true);
                players_selected.remove(0);
                players_selected.remove(0);
                numMED_home++; numMED_home++;
            }

            if (pos_7_active_home){ //ORDENAR A LISTA PELO CM
                Collections.sort(players_selected, comparator_cm_dco);
                actualLineup_home.put(7, players_selected.get(0));
                actualLineup_home.put(9, players_selected.get(1));
                setStrenghAttributes(7, players_selected.get(0), true);
                setStrenghAttributes(9, players_selected.get(1), true);
                players_selected.remove(0);
                players_selected.remove(0);
                numMED_home++; numMED_home++;
            }

            if (pos_8_active_home){ //ORDENAR A LISTA PELO CM
                Collections.sort(players_selected, comparator_cm_dco);
                actualLineup_home.put(8, players_selected.get(0));
                setStrenghAttributes(8, players_selected.get(0), true);
                players_selected.remove(0);
                numMED_home++;
            }

            if (pos_11_active_home){ //ORDENAR A LISTA PELO LW
                Collections.sort(players_selected, comparator_wm_cen);
                actualLineup_home.put(11, players_selected.get(0));
                actualLineup_home.put(15, players_selected.get(1));
                setStrenghAttributes(11, players_selected.get(0), true);
                setStrenghAttributes(15, players_selected.get(1), true);
                players_selected.remove(0);
                players_selected.remove(0);
                numMED_home++; numMED_home++;
            }

            if (pos_12_active_home){ //ORDENAR A LISTA PELO CM
                Collections.sort(players_selected, comparator_cm_cent);
                actualLineup_home.put(12, players_selected.get(0));
                actualLineup_home.put(14, players_selected.get(1));
                setStrenghAttributes(12, players_selected.get(0), true);
                setStrenghAttributes(14, players_selected.get(1), true);
                players_selected.remove(0);
                players_selected.remove(0);
                numMED_home++; numMED_home++;
            }

            if (pos_13_active_home){ //ORDENAR A LISTA PELO CM
                Collections.sort(players_selected, comparator_cm_cent);
                actualLineup_home.put(13, players_selected.get(0));
                setStrenghAttributes(13, players_selected.get(0), true);
                players_selected.remove(0);
                numMED_home++;
            }

            if (pos_16_active_home){ //ORDENAR A LISTA PELO RW
                Collections.sort(players_selected, comparator_wm_cat);
                actualLineup_home.put(16, players_selected.get(0));
                actualLineup_home.put(20, players_selected.get(1));
                setStrenghAttributes(16, players_selected.get(0), true);
                setStrenghAttributes(20, players_selected.get(1), true);
                players_selected.remove(0);
                players_selected.remove(0);
                numMED_home++; numMED_home++;
            }

            if (pos_17_active_home){ //ORDENAR A LISTA PELO CM
                Collections.sort(players_selected, comparator_cm_cat);
                actualLineup_home.put(17, players_selected.get(0));
                actualLineup_home.put(19, players_selected.get(1));
                setStrenghAttributes(17, players_selected.get(0), true);
                setStrenghAttributes(19, players_selected.get(1), true);
                players_selected.remove(0);
                players_selected.remove(0);
                numMED_home++; numMED_home++;
            }

            if (pos_18_active_home){ //ORDENAR A LISTA PELO CM
                Collections.sort(players_selected, comparator_cm_cat);
                actualLineup_home.put(18, players_selected.get(0));
                setStrenghAttributes(18, players_selected.get(0), true);
                players_selected.remove(0);
                numMED_home++;
            }

            if (pos_21_active_home){ //ORDENAR A LISTA PELO LW
                // Slots 21 and 25 use the winger rating, while the centre slots 22 to 24 use the
                // striker rating.
                Collections.sort(players_selected, comparator_wg);
                actualLineup_home.put(21, players_selected.get(0));
                actualLineup_home.put(25, players_selected.get(1));
                setStrenghAttributes(21, players_selected.get(0), true);
                setStrenghAttributes(25, players_selected.get(1), true);
                players_selected.remove(0);
                players_selected.remove(0);
                numATK_home++; numATK_home++;
            }

            if (pos_22_active_home){ //ORDENAR A LISTA PELO ST
                Collections.sort(players_selected, comparator_st);
                actualLineup_home.put(22, players_selected.get(0));
                actualLineup_home.put(24, players_selected.get(1));
                setStrenghAttributes(22, players_selected.get(0), true);
                setStrenghAttributes(24, players_selected.get(1), true);
                players_selected.remove(0);
                players_selected.remove(0);
                numATK_home++; numATK_home++;
            }

            if (pos_23_active_home){ //ORDENAR A LISTA PELO ST
                Collections.sort(players_selected, comparator_st);
                actualLineup_home.put(23, players_selected.get(0));
                setStrenghAttributes(23, players_selected.get(0), true);
                players_selected.remove(0);
                numATK_home++;
            }

            //ORDER THE SUBS
            Collections.sort(players_selected, comparator_subs);
            int keeper = 0;
            for (int i = 0; i < players_selected.size(); i++){
                if (players_selected.get(i).getPosicao_id() == 0){ //if it is keeper
                    // This test has to stay ahead of the keeper == 0 test below. If the two were
                    // swapped, the first keeper would be counted up to 1 and then added a second
                    // time in the same pass whenever fewer than seven players are left over. A
                    // further keeper joins the bench only when the leftover pool itself holds
                    // fewer than seven players; the size of subs_home plays no part in this check.
                    if (keeper >=1 && players_selected.size() < 7){
                        subs_home.add(players_selected.get(i));
                        keeper++;
                    }
                    // The first keeper met is the best-rated one left over, because the list was
                    // just sorted by overall. It is always benched, and this branch has no
                    // bench-size check, so it joins even if seven outfield players are already in
                    // subs_home.
                    if (keeper == 0){
                        subs_home.add(players_selected.get(i));
                        keeper++;
                    }
                }else {
                    // The cap counts everything already in subs_home, including a keeper added
                    // earlier in this loop and anything left from a previous call.
                    if (subs_home.size() < 7){
                        subs_home.add(players_selected.get(i));
                    }
                }
            }
            // Reorders the chosen bench by position id, so keepers (id 0) come first. Subtraction
            // is used as the comparison, which is exact for small ids.
            Comparator<Player> comparator_subs2 = new Comparator<Player>() { //SORTING MEHOT TO ALL ARRAYS LIST
                @Override
                public int compare(Player lhs, Player rhs) {
                    return (lhs.getPosicao_id() - rhs.getPosicao_id());
                }
            };
            Collections.sort(subs_home, comparator_subs2);
        }

        // Mirrors the home branch step for step, writing to the away fields. Both branches must
        // keep the same slot order and rules so the two sides are built alike.
        if(!home) {
            numDEF_away = numMED_away = numATK_away = 0;
            //Initializing de players stats do HashMaps
            for(int i = 1; i <= 25; i++){
                possession_attack_away.put(i, 3000.0);
                possession_defend_away.put(i, 3000.0);
                danger_attack_away.put(i, 30000.0);
                danger_defend_away.put(i, 30000.0);
            }

            Collections.sort(players_selected, comparator_gk); //ORDENAR A LISTA PELO GK
            actualLineup_away.put(0, players_selected.get(0));
            players_selected.remove(0);

            if (pos_1_active_away){
                Collections.sort(players_selected, comparator_fb); //ORDENAR A LISTA PELO LB
                actualLineup_away.put(1, players_selected.get(0));
                actualLineup_away.put(5, players_selected.get(1));
                setStrenghAttributes(1, players_selected.get(0), false);
                setStrenghAttributes(5, players_selected.get(1), false);
                players_selected.remove(0);
                players_selected.remove(0);
                numDEF_away++; numDEF_away++;
            }

            if (pos_2_active_away){
                Collections.sort(players_selected, comparator_cb); //ORDENAR A LISTA PELO CB
                actualLineup_away.put(2, players_selected.get(0));
                actualLineup_away.put(4, players_selected.get(1));
                setStrenghAttributes(2, players_selected.get(0), false);
                setStrenghAttributes(4, players_selected.get(1), false);
                players_selected.remove(0);
                players_selected.remove(0);
                numDEF_away++; numDEF_away++;
            }

            if (pos_3_active_away){
                Collections.sort(players_selected, comparator_cb); //ORDENAR A LISTA PELO CB
                actualLineup_away.put(3, players_selected.get(0));
                setStrenghAttributes(3, players_selected.get(0), false);
                players_selected.remove(0);
                numDEF_away++;
            }

            if (pos_6_active_away){
                Collections.sort(players_selected, comparator_wm_dco); //ORDENAR A LISTA PELO LM
                actualLineup_away.put(6, players_selected.get(0));
                actualLineup_away.put(10, players_selected.get(1));
                setStrenghAttributes(6, players_selected.get(0), false);
                setStrenghAttributes(10, players_selected.get(1), false);
                players_selected.remove(0);
                players_selected.remove(0);
                numMED_away++; numMED_away++;
            }

            if (pos_7_active_away){
                Collections.sort(players_selected, comparator_cm_dco); //ORDENAR A LISTA PELO CM
                actualLineup_away.put(7, players_selected.get(0));
                actualLineup_away.put(9, players_selected.get(1));
                setStrenghAttributes(7, players_selected.get(0), false);
                setStrenghAttributes(9, players_selected.get(1), false);
                players_selected.remove(0);
                players_selected.remove(0);
                numMED_away++; numMED_away++;
            }

            if (pos_8_active_away){
                Collections.sort(players_selected, comparator_cm_dco); //ORDENAR A LISTA PELO CM
                actualLineup_away.put(8, players_selected.get(0));
                setStrenghAttributes(8, players_selected.get(0), false);
                players_selected.remove(0);
                numMED_away++;
            }

            if (pos_11_active_away){
                Collections.sort(players_selected, comparator_wm_cen); //ORDENAR A LISTA PELO LW
                actualLineup_away.put(11, players_selected.get(0));
                actualLineup_away.put(15, players_selected.get(1));
                setStrenghAttributes(11, players_selected.get(0), false);
                setStrenghAttributes(15, players_selected.get(1), false);
                players_selected.remove(0);
                players_selected.remove(0);
                numMED_away++; numMED_away++;
            }

            if (pos_12_active_away){
                Collections.sort(players_selected, comparator_cm_cent); //ORDENAR A LISTA PELO CM
                actualLineup_away.put(12, players_selected.get(0));
                actualLineup_away.put(14, players_selected.get(1));
                setStrenghAttributes(12, players_selected.get(0), false);
                setStrenghAttributes(14, players_selected.get(1), false);
                players_selected.remove(0);
                players_selected.remove(0);
                numMED_away++; numMED_away++;
            }

            if (pos_13_active_away){
                Collections.sort(players_selected, comparator_cm_cent); //ORDENAR A LISTA PELO CM
                actualLineup_away.put(13, players_selected.get(0));
                setStrenghAttributes(13, players_selected.get(0), false);
                players_selected.remove(0);
                numMED_away++;
            }

            if (pos_16_active_away){
                Collections.sort(players_selected, comparator_wm_cat); //ORDENAR A LISTA PELO RW
                actualLineup_away.put(16, players_selected.get(0));
                actualLineup_away.put(20, players_selected.get(1));
                setStrenghAttributes(16, players_selected.get(0), false);
                setStrenghAttributes(20, players_selected.get(1), false);
                players_selected.remove(0);
                players_selected.remove(0);
                numMED_away++; numMED_away++;
            }

            if (pos_17_active_away){
                Collections.sort(players_selected, comparator_cm_cat); //ORDENAR A LISTA PELO CM
                actualLineup_away.put(17, players_selected.get(0));
                actualLineup_away.put(19, players_selected.get(1));
                setStrenghAttributes(17, players_selected.get(0), false);
                setStrenghAttributes(19, players_selected.get(1), false);
                players_selected.remove(0);
                players_selected.remove(0);
                numMED_away++; numMED_away++;
            }

            if (pos_18_active_away){
                Collections.sort(players_selected, comparator_cm_cat); //ORDENAR A LISTA PELO CM
                actualLineup_away.put(18, players_selected.get(0));
                setStrenghAttributes(18, players_selected.get(0), false);
                players_selected.remove(0);
                numMED_away++;
            }

            if (pos_21_active_away){
                Collections.sort(players_selected, comparator_wg); //ORDENAR A LISTA PELO LW
                actualLineup_away.put(21, players_selected.get(0));
                actualLineup_away.put(25, players_selected.get(1));
                setStrenghAttributes(21, players_selected.get(0), false);
                setStrenghAttributes(25, players_selected.get(1), false);
                players_selected.remove(0);
                players_selected.remove(0);
                numATK_away++; numATK_away++;
            }

            if (pos_22_active_away){
                Collections.sort(players_selected, comparator_st); //ORDENAR A LISTA PELO ST
                actualLineup_away.put(22, players_selected.get(0));
                actualLineup_away.put(24, players_selected.get(1));
                setStrenghAttributes(22, players_selected.get(0), false);
                setStrenghAttributes(24, players_selected.get(1), false);
                players_selected.remove(0);
                players_selected.remove(0);
                numATK_away++; numATK_away++;
            }

            if (pos_23_active_away){
                Collections.sort(players_selected, comparator_st); //ORDENAR A LISTA PELO ST
                actualLineup_away.put(23, players_selected.get(0));
                setStrenghAttributes(23, players_selected.get(0), false);
                players_selected.remove(0);
                numATK_away++;
            }

            //ORDER THE SUBS
            Collections.sort(players_selected, comparator_subs);
            int keeper = 0;
            for (int i = 0; i < players_selected.size(); i++){
                if (players_selected.get(i).getPosicao_id() == 0){ //if it is keeper
                    // Same rule as the home side: this check stays ahead of keeper == 0 so one
                    // keeper is never added twice in a pass, and it tests the leftover pool size,
                    // not the size of subs_away.
                    if (keeper >=1 && players_selected.size() < 7){
                        subs_away.add(players_selected.get(i));
                        keeper++;
                    }
                    // The first, best-rated keeper left over is benched with no size check on
                    // subs_away.
                    if (keeper == 0){
                        subs_away.add(players_selected.get(i));
                        keeper++;
                    }
                }else {
                    if (subs_away.size() < 7){
                        subs_away.add(players_selected.get(i));
                    }
                }
            }
            Comparator<Player> comparator_subs2 = new Comparator<Player>() { //SORTING MEHOT TO ALL ARRAYS LIST
                @Override
                public int compare(Player lhs, Player rhs) {
                    return (lhs.getPosicao_id() - rhs.getPosicao_id());
                }
            };
            Collections.sort(subs_away, comparator_subs2);
        }
    }

    private void makeSomaAttributes(){
        // Key 0, the keeper, is left out of every sum. The totals are added onto the fields
        // without being reset here, so each call adds the lineup again; call this once per built
        // lineup.
        for (Map.Entry entry: actualLineup_home.entrySet()){//SOMA TEAM SQUAD
            if ((Integer)entry.getKey() > 0){
                // Value and salary are summed as int, so totals beyond Integer.MAX_VALUE wrap
                // around.
                playersValues_home += ((Player) entry.getValue()).getValor();
                playersSalaries_home += ((Player) entry.getValue()).getSalario();
                soma_defence_home_now += ((Player) entry.getValue()).getDefence_now();
                soma_passing_home_now += ((Player) entry.getValue()).getPassing_now();
                soma_attack_home_now += ((Player) entry.getValue()).getAttacking_now();
                soma_skill_home_now += ((Player) entry.getValue()).getSkill_now();
                soma_fitness_home_now += ((Player) entry.getValue()).getFitness();
                soma_pace_home_now += ((Player) entry.getValue()).getPace_now();
                soma_physical_home_now += ((Player) entry.getValue()).getPhysical_now();
            }
        }

        for (Map.Entry entry: actualLineup_away.entrySet()){//SOMA TEAM SQUAD
            if ((Integer)entry.getKey() > 0){
                playersValues_away += ((Player) entry.getValue()).getValor();
                playersSalaries_away += ((Player) entry.getValue()).getSalario();
                soma_defence_away_now += ((Player) entry.getValue()).getDefence_now();
                soma_passing_away_now += ((Player) entry.getValue()).getPassing_now();
                soma_attack_away_now += ((Player) entry.getValue()).getAttacking_now();
                soma_skill_away_now += ((Player) entry.getValue()).getSkill_now();
                soma_fitness_away_now += ((Player) entry.getValue()).getFitness();
                soma_pace_away_now += ((Player) entry.getValue()).getPace_now();
                soma_physical_away_now += ((Player) entry.getValue()).getPhysical_now();
            }
        }
    }

    /**
     * Recomputes both harmony factors from the current lineups. The factors are reset to 0 first,
     * so unlike makeSomaAttributes this can be called again safely.
     */
    public void makeAllSomas(){
        percent_harmony_home = 0.0; //% harmony
        percent_harmony_away = 0.0;

        // Unlike the attribute sums, harmony includes the keeper at key 0.
        for (Map.Entry entry: actualLineup_home.entrySet()){//SOMA TEAM SQUAD
            percent_harmony_home += ((Player) entry.getValue()).getSquad_harmony();
        }

        for (Map.Entry entry: actualLineup_away.entrySet()){//SOMA TEAM SQUAD
            percent_harmony_away += ((Player) entry.getValue()).getSquad_harmony();
        }

        // The divisor is a fixed 11 whatever the map holds, so a short lineup pulls the average
        // down. For example, ten players at 50 give 500 / 11, about 45.5, instead of 50.
        percent_harmony_home /= 11;
        percent_harmony_away /= 11;

        // This turns the average harmony into a factor around 1. An average of 0 gives 0.97, 50
        // gives 50 / 1666.6 + 0.97, about 1.000, and 100 gives about 1.030.
        percent_harmony_home = (percent_harmony_home / 1666.6) + 0.97;
        percent_harmony_away = (percent_harmony_away / 1666.6) + 0.97;
    }


}
