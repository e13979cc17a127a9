package com.bratatec.btmfootball.bethemanager2020;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Holds the state of one match between a home and an away side: lineups by slot, benches, per-slot
 * strength maps, tactics, score and event lists. Most fields come in home/away pairs that have to
 * be kept in step.
 */
public class Match {
    private int id_home, id_away, week, attendance,
            home_goals, away_goals,
            possHome,
            penaltiesAway, penaltiesHome,
            nSubs_home, nSubs_away,
            playersValues_home, playersValues_away,
            playersSalaries_home, playersSalaries_away,
            nAttackingPlays_home, nAttackingPlays_away,
            nChances_home, nChances_away,
            soma_defence_home_now, soma_defence_away_now,
            soma_passing_home_now, soma_passing_away_now,
            soma_attack_home_now, soma_attack_away_now,
            soma_skill_home_now, soma_skill_away_now,
            soma_physical_home_now, soma_physical_away_now,
            soma_pace_home_now, soma_pace_away_now,
            numDEF_home, numMED_home, numATK_home,
            numDEF_away, numMED_away, numATK_away,
            formation_now_home, formation_now_away,
            setPieceTaker_home, setPieceTaker_away;
    private int id_playingStyle_home, id_passingStyle_home, id_pressure_home, id_shooting_home,
            id_playingStyle_away, id_passingStyle_away, id_pressure_away;

    private String name_home, name_away;
    private boolean goal, isCPUChanging, isInjury_home, isInjury_away, offsidetrap_home;
    /**
     * Boxed rather than primitive, so an unset flag is null, not false. Only the slot numbers
     * listed here have flags; partner slots such as 5 or 4 follow the flag of their pair.
     */
    private Boolean pos_1_active_home, pos_1_active_away, pos_2_active_home, pos_2_active_away,
            pos_3_active_home, pos_3_active_away, pos_6_active_home, pos_6_active_away,
            pos_7_active_home, pos_7_active_away, pos_8_active_home, pos_8_active_away,
            pos_11_active_home, pos_11_active_away, pos_12_active_home, pos_12_active_away,
            pos_13_active_home, pos_13_active_away, pos_16_active_home, pos_16_active_away,
            pos_17_active_home, pos_17_active_away, pos_18_active_home, pos_18_active_away,
            pos_21_active_home, pos_21_active_away, pos_22_active_home, pos_22_active_away,
            pos_23_active_home,pos_23_active_away;
    /**
     * Keys run from 1 to 25. The flag blocks in refreshFormationStrengh read only the slots that
     * belong to their flag.
     */
    private HashMap<Integer, Player> actualLineup_home, actualLineup_away; // chave: slot, jog;
    /**
     * Keyed by slot 1 to 25. Every key is refilled with its default on each
     * refreshFormationStrengh call.
     */
    private HashMap<Integer, Double> possession_attack_home, possession_defend_home,
                                    possession_attack_away, possession_defend_away,
                                    danger_attack_home, danger_defend_home,
                                    danger_attack_away, danger_defend_away;
    private ArrayList<Player> subs_home, subs_away;
    private ArrayList<Integer> idSubsHomeIn, idSubsHomeOut, subsMinuteHome, idInjuryPlayerHome,
            minutesInjuryHome, fitnessInjuryLostHome,
            idSubsAwayIn, idSubsAwayOut, subsMinuteAway, idInjuryPlayerAway,
            minutesInjuryAway, fitnessInjuryLostAway;
    private double soma_fitness_home_now, soma_fitness_away_now;
    private double sumDefAllAround_DEF_home, sumDefAllAround_MID_home, sumDefAllAround_ATK_home,
                    sumOffAllAround_DEF_home, sumOffAllAround_MID_home, sumOffAllAround_ATK_home,
                    sumDefAllAround_DEF_away, sumDefAllAround_MID_away, sumDefAllAround_ATK_away,
                    sumOffAllAround_DEF_away, sumOffAllAround_MID_away, sumOffAllAround_ATK_away;
    private String lastScorer;
    private boolean isHomeCPU, isAwayCPU;

    /**
     * Rebuilds the per-slot strength maps, the position counts and the all-round sums for both
     * teams from the current lineups and active flags. Home is processed first, then away with the
     * same slot layout. The boolean argument passed to setStrenghAttributes selects the side.
     */
    public void refreshFormationStrengh() {
        //HOME TEAM
        numDEF_home = 0;
        numMED_home = 0;
        numATK_home = 0;
        // reset every slot (1..25) to its default strength values
        for (int key = 1; key <= 25; key++) {
            possession_attack_home.put(key, 3000.0);
            possession_defend_home.put(key, 3000.0);
            danger_attack_home.put(key, 30000.0);
            danger_defend_home.put(key, 30000.0);
        }
        // These sums are zeroed before any slot is processed, so the values left after this method
        // come only from the current lineup.
        sumDefAllAround_DEF_home = 0;
        sumDefAllAround_MID_home = 0;
        sumDefAllAround_ATK_home = 0;

        sumOffAllAround_DEF_home = 0;
        sumOffAllAround_MID_home = 0;
        sumOffAllAround_ATK_home = 0;

        // The position flags are boxed Booleans and are unboxed here, so each one must be set
        // before this method runs; a null flag throws NullPointerException. The same holds for
        // every away flag below.
        if (pos_1_active_home) {
            // A flag switches on mirrored slot pairs: flag 1 covers slots 1 and 5, and flag 2
            // covers slots 2 and 4. Flag 3 covers only the middle slot 3. Both slots of an active
            // pair are read from the lineup, so a pair is expected to be filled as a whole.
            setStrenghAttributes(1, actualLineup_home.get(1), true);
            setStrenghAttributes(5, actualLineup_home.get(5), true);
            // Slots 1 to 5 count as defenders, 6 to 20 as midfielders and 21 to 25 as attackers.
            // With flags 1, 2 and 3 on, numDEF_home is 2 + 2 + 1 = 5.
            numDEF_home = numDEF_home+2;
        }
        if (pos_2_active_home) {
            setStrenghAttributes(2, actualLineup_home.get(2), true);
            setStrenghAttributes(4, actualLineup_home.get(4), true);
            numDEF_home = numDEF_home+2;
        }
        if (pos_3_active_home) {
            setStrenghAttributes(3, actualLineup_home.get(3), true);
            numDEF_home = numDEF_home+1;
        }
        if (pos_6_active_home) {
            setStrenghAttributes(6, actualLineup_home.get(6), true);
            setStrenghAttributes(10, actualLineup_home.get(10), true);
            numMED_home = numMED_home+2;
        }
        if (pos_7_active_home) {
            setStrenghAttributes(7, actualLineup_home.get(7), true);
            setStrenghAttributes(9, actualLineup_home.get(9), true);
            numMED_home = numMED_home+2;
        }
        if (pos_8_active_home) {
            setStrenghAttributes(8, actualLineup_home.get(8), true);
            numMED_home = numMED_home+1;
        }
        if (pos_11_active_home) {
            setStrenghAttributes(11, actualLineup_home.get(11), true);
            setStrenghAttributes(15, actualLineup_home.get(15), true);
            numMED_home = numMED_home+2;
        }
        if (pos_12_active_home) {
            setStrenghAttributes(12, actualLineup_home.get(12), true);
            setStrenghAttributes(14, actualLineup_home.get(14), true);
            numMED_home = numMED_home+2;
        }
        if (pos_13_active_home) {
            setStrenghAttributes(13, actualLineup_home.get(13), true);
            numMED_home = numMED_home+1;
        }
        if (pos_16_active_home) {
            setStrenghAttributes(16, actualLineup_home.get(16), true);
            setStrenghAttributes(20, actualLineup_home.get(20), true);
            numMED_home = numMED_home+2;
        }
        if (pos_17_active_home) {
            setStrenghAttributes(17, actualLineup_home.get(17), true);
            setStrenghAttributes(19, actualLineup_home.get(19), true);
            numMED_home = numMED_home+2;
        }
        if (pos_18_active_home) {
            setStrenghAttributes(18, actualLineup_home.get(18), true);
            numMED_home = numMED_home+1;
        }
        if (pos_21_active_home) {
            setStrenghAttributes(21, actualLineup_home.get(21), true);
            setStrenghAttributes(25, actualLineup_home.get(25), true);
            numATK_home = numATK_home+2;
        }
        if (pos_22_active_home) {
            setStrenghAttributes(22, actualLineup_home.get(22), true);
            setStrenghAttributes(24, actualLineup_home.get(24), true);
            numATK_home = numATK_home+2;
        }
        if (pos_23_active_home) {
            setStrenghAttributes(23, actualLineup_home.get(23), true);
            numATK_home = numATK_home+1;
        }

        //AWAY TEAM
        numDEF_away = 0;
        numMED_away = 0;
        numATK_away = 0;
        for (int key = 1; key <= 25; key++) {
            possession_attack_away.put(key, 3000.0);
            possession_defend_away.put(key, 3000.0);
            danger_attack_away.put(key, 30000.0);
            danger_defend_away.put(key, 30000.0);
        }
        sumDefAllAround_DEF_away = 0;
        sumDefAllAround_MID_away = 0;
        sumDefAllAround_ATK_away = 0;

        sumOffAllAround_DEF_away = 0;
        sumOffAllAround_MID_away = 0;
        sumOffAllAround_ATK_away = 0;
        if (pos_1_active_away) {
            setStrenghAttributes(1, actualLineup_away.get(1), false);
            setStrenghAttributes(5, actualLineup_away.get(5), false);
            numDEF_away = numDEF_away+2;
        }
        if (pos_2_active_away) {
            setStrenghAttributes(2, actualLineup_away.get(2), false);
            setStrenghAttributes(4, actualLineup_away.get(4), false);
            numDEF_away = numDEF_away+2;
        }
        if (pos_3_active_away) {
            setStrenghAttributes(3, actualLineup_away.get(3), false);
            numDEF_away = numDEF_away+1;
        }
        if (pos_6_active_away) {
            setStrenghAttributes(6, actualLineup_away.get(6), false);
            setStrenghAttributes(10, actualLineup_away.get(10), false);
            numMED_away = numMED_away+2;
        }
        if (pos_7_active_away) {
            setStrenghAttributes(7, actualLineup_away.get(7), false);
            setStrenghAttributes(9, actualLineup_away.get(9), false);
            numMED_away = numMED_away+2;
        }
        if (pos_8_active_away) {
            setStrenghAttributes(8, actualLineup_away.get(8), false);
            numMED_away = numMED_away+1;
        }
        if (pos_11_active_away) {
            setStrenghAttributes(11, actualLineup_away.get(11), false);
            setStrenghAttributes(15, actualLineup_away.get(15), false);
            numMED_away = numMED_away+2;
        }
        if (pos_12_active_away) {
            setStrenghAttributes(12, actualLineup_away.get(12), false);
            setStrenghAttributes(14, actualLineup_away.get(14), false);
            numMED_away = numMED_away+2;
        }
        if (pos_13_active_away) {
            setStrenghAttributes(13, actualLineup_away.get(13), false);
            numMED_away = numMED_away+1;
        }
        if (pos_16_active_away) {
            setStrenghAttributes(16, actualLineup_away.get(16), false);
            setStrenghAttributes(20, actualLineup_away.get(20), false);
            numMED_away = numMED_away+2;
        }
        if (pos_17_active_away) {
            setStrenghAttributes(17, actualLineup_away.get(17), false);
            setStrenghAttributes(19, actualLineup_away.get(19), false);
            numMED_away = numMED_away+2;
        }
        if (pos_18_active_away) {
            setStrenghAttributes(18, actualLineup_away.get(18), false);
            numMED_away = numMED_away+1;
        }
        if (pos_21_active_away) {
            setStrenghAttributes(21, actualLineup_away.get(21), false);
            setStrenghAttributes(25, actualLineup_away.get(25), false);
            numATK_away = numATK_away+2;
        }
        if (pos_22_active_away) {
            setStrenghAttributes(22, actualLineup_away.get(22), false);
            setStrenghAttributes(24, actualLineup_away.get(24), false);
            numATK_away = numATK_away+2;
        }
        if (pos_23_active_away) {
            setStrenghAttributes(23, actualLineup_away.get(23), false);
            numATK_away = numATK_away+1;
        }
    }

    /**
     * Chooses the set piece taker for one side as the lineup player with the highest skill*2 +
     * attacking. The result is stored as that player's id, not the slot. Every lineup value must
     * be non-null.
     */
    private void defineSetPiece(boolean isHome) {
        HashMap.Entry<Integer, Player> entry;
        if (isHome) {
            int attrb = 0;
            int tempAttrb = 0;
            int id = 0;
            for (Iterator<HashMap.Entry<Integer, Player>> it = actualLineup_home.entrySet().iterator(); it.hasNext(); ) {
                entry = it.next();
                // The score weighs skill twice as much as attacking. For example, skill 10 and
                // attacking 15 give 10*2 + 15 = 35. A player with skill 12 and attacking 10 scores
                // 34 and loses to that player.
                tempAttrb = (entry.getValue().getSkill_now()*2) + entry.getValue().getAttacking_now();
                // The strict comparison keeps the first best score met on a tie. HashMap gives no
                // iteration order, so which tied player wins is not fixed. If the lineup is empty,
                // or no score is above 0, the taker id stays 0.
                if (tempAttrb > attrb) {
                    attrb = tempAttrb;
                    id = entry.getValue().getId_jog();
                }
            }
            // Stores a player id, not a lineup slot. A value of 0 means no lineup player scored
            // above 0.
            setPieceTaker_home = id;
        }else{
            int attrb = 0;
            int tempAttrb = 0;
            int id = 0;
            for (Iterator<HashMap.Entry<Integer, Player>> it = actualLineup_away.entrySet().iterator(); it.hasNext(); ) {
                entry = it.next();
                tempAttrb = (entry.getValue().getSkill_now()*2) + entry.getValue().getAttacking_now();
                if (tempAttrb > attrb) {
                    attrb = tempAttrb;
                    id = entry.getValue().getId_jog();
                }
            }
            setPieceTaker_away = id;
        }
    }

    public void refreshSubsMatch() {
        HashMap.Entry<Integer, Player> entry;
        // Drops from each bench every player whose id also appears in that side's current lineup,
        // so a player is not both on the pitch and on the bench. The check compares ids, not
        // object identity.
        for (Iterator<HashMap.Entry<Integer, Player>> it = actualLineup_home.entrySet().iterator(); it.hasNext(); ) {
            entry = it.next();
            for (int s = 0; s < subs_home.size(); s++) {
                // After remove(s) the later entries shift down one place while s still advances,
                // so the scan goes on from the next index.
                if (entry.getValue().getId_jog() == subs_home.get(s).getId_jog()) {
                    subs_home.remove(s);
                }
            }
        }
        for (Iterator<HashMap.Entry<Integer, Player>> it = actualLineup_away.entrySet().iterator(); it.hasNext(); ) {
            entry = it.next();
            for (int s = 0; s < subs_away.size(); s++) {
                if (entry.getValue().getId_jog() == subs_away.get(s).getId_jog()) {
                    subs_away.remove(s);
                }
            }
        }
    }

    /**
     * Counts bench players whose position id is above 0. Entries with a position id of 0 or below
     * are left out. Returns 0 when the bench is empty.
     */
    public int countFPSubs(boolean isHome){
        int quant = 0;
        if (isHome){
            for (int i = 0; i < subs_home.size(); i++){
                if (subs_home.get(i).getPosicao_id() > 0){
                    quant++;
                }
            }
        }else {
            for (int i = 0; i < subs_away.size(); i++){
                if (subs_away.get(i).getPosicao_id() > 0){
                    quant++;
                }
            }
        }
        return quant;
    }

    public int getId_home() {
        return id_home;
    }

    public int getId_away() {
        return id_away;
    }

    /**
     * Returns the live map, not a copy, so any change a caller makes alters this match's lineup.
     */
    public HashMap<Integer, Player> getActualLineup_home() {
        return actualLineup_home;
    }

    public HashMap<Integer, Player> getActualLineup_away() {
        return actualLineup_away;
    }

    /**
     * Returns the live list. Removing from it changes the bench used by refreshSubsMatch and
     * countFPSubs.
     */
    public ArrayList<Player> getSubs_home() {
        return subs_home;
    }

    public ArrayList<Player> getSubs_away() {
        return subs_away;
    }

    public int getSoma_defence_home_now() {
        return soma_defence_home_now;
    }

    public int getSoma_passing_home_now() {
        return soma_passing_home_now;
    }

    public int getSoma_attack_home_now() {
        return soma_attack_home_now;
    }

    public int getSoma_skill_home_now() {
        return soma_skill_home_now;
    }

    public double getSoma_fitness_home_now() {
        return soma_fitness_home_now;
    }

    public int getSoma_defence_away_now() {
        return soma_defence_away_now;
    }

    public int getSoma_passing_away_now() {
        return soma_passing_away_now;
    }

    public int getSoma_attack_away_now() {
        return soma_attack_away_now;
    }

    public int getSoma_skill_away_now() {
        return soma_skill_away_now;
    }

    public double getSoma_fitness_away_now() {
        return soma_fitness_away_now;
    }

    public int getPlayersValues_home() {
        return playersValues_home;
    }

    public int getPlayersValues_away() {
        return playersValues_away;
    }

    public int getPlayersSalaries_home() {
        return playersSalaries_home;
    }

    public int getPlayersSalaries_away() {
        return playersSalaries_away;
    }

    public int getWeek() {
        return week;
    }

    public int getAttendance() {
        return attendance;
    }

    public void setName_home(String name_home) {
        this.name_home = name_home;
    }

    public void setName_away(String name_away) {
        this.name_away = name_away;
    }

    public int getPossHome() {
        return possHome;
    }

    public int getHome_goals() {
        return home_goals;
    }

    public int getAway_goals() {
        return away_goals;
    }

    public boolean isGoal() {
        return goal;
    }

    public String getLastScorer() {
        return lastScorer;
    }

    public int getnAttackingPlays_home() {
        return nAttackingPlays_home;
    }

    public int getnAttackingPlays_away() {
        return nAttackingPlays_away;
    }

    public int getnChances_home() {
        return nChances_home;
    }

    public int getnChances_away() {
        return nChances_away;
    }

    public boolean isCPUChanging() {
        return isCPUChanging;
    }

    public void setCPUChanging(boolean CPUChanging) {
        isCPUChanging = CPUChanging;
    }

    public boolean isHomeCPU() {
        return isHomeCPU;
    }

    public boolean isAwayCPU() {
        return isAwayCPU;
    }

    /**
     * The substitution lists are returned live and are kept side by side: subsMinuteHome,
     * idSubsHomeIn and idSubsHomeOut.
     */
    public ArrayList<Integer> getSubsMinuteHome() {
        return subsMinuteHome;
    }

    public ArrayList<Integer> getSubsMinuteAway() {
        return subsMinuteAway;
    }

    public ArrayList<Integer> getIdSubsHomeIn() {
        return idSubsHomeIn;
    }

    public ArrayList<Integer> getIdSubsHomeOut() {
        return idSubsHomeOut;
    }

    public ArrayList<Integer> getIdSubsAwayIn() {
        return idSubsAwayIn;
    }

    public ArrayList<Integer> getIdSubsAwayOut() {
        return idSubsAwayOut;
    }

    public boolean isInjury_home() {
        return isInjury_home;
    }

    public boolean isInjury_away() {
        return isInjury_away;
    }

    public ArrayList<Integer> getMinutesInjuryHome() {
        return minutesInjuryHome;
    }

    public ArrayList<Integer> getMinutesInjuryAway() {
        return minutesInjuryAway;
    }

    /**
     * The injury lists are also returned live and belong together per side: player id, minute and
     * fitness lost.
     */
    public ArrayList<Integer> getIdInjuryPlayerHome() {
        return idInjuryPlayerHome;
    }

    public ArrayList<Integer> getIdInjuryPlayerAway() {
        return idInjuryPlayerAway;
    }

    public ArrayList<Integer> getFitnessInjuryLostHome() {
        return fitnessInjuryLostHome;
    }

    public ArrayList<Integer> getFitnessInjuryLostAway() {
        return fitnessInjuryLostAway;
    }

    public String getName_home() {
        return name_home;
    }

    public String getName_away() {
        return name_away;
    }

    public int getId_playingStyle_home() {
        return id_playingStyle_home;
    }

    public int getId_passingStyle_home() {
        return id_passingStyle_home;
    }

    public int getId_pressure_home() {
        return id_pressure_home;
    }

    public int getId_playingStyle_away() {
        return id_playingStyle_away;
    }

    public int getId_passingStyle_away() {
        return id_passingStyle_away;
    }

    public int getId_pressure_away() {
        return id_pressure_away;
    }

    public void setId_playingStyle_home(int id_playingStyle_home) {
        this.id_playingStyle_home = id_playingStyle_home;
    }

    public void setId_playingStyle_away(int id_playingStyle_away) {
        this.id_playingStyle_away = id_playingStyle_away;
    }

    public void setId_passingStyle_home(int id_passingStyle_home) {
        this.id_passingStyle_home = id_passingStyle_home;
    }

    public void setId_passingStyle_away(int id_passingStyle_away) {
        this.id_passingStyle_away = id_passingStyle_away;
    }

    public void setId_pressure_home(int id_pressure_home) {
        this.id_pressure_home = id_pressure_home;
    }

    public void setId_pressure_away(int id_pressure_away) {
        this.id_pressure_away = id_pressure_away;
    }

    public int getnSubs_home() {
        return nSubs_home;
    }

    public int getnSubs_away() {
        return nSubs_away;
    }

    public void setnSubs_home(int nSubs_home) {
        this.nSubs_home = nSubs_home;
    }

    public void setnSubs_away(int nSubs_away) {
        this.nSubs_away = nSubs_away;
    }

    public void setHome_goals(int home_goals) {
        this.home_goals = home_goals;
    }

    public void setPenaltiesHome(int penaltiesHome) {
        this.penaltiesHome = penaltiesHome;
    }

    public void setPenaltiesAway(int penaltiesAway) {
        this.penaltiesAway = penaltiesAway;
    }

    public int getPenaltiesHome() {
        return penaltiesHome;
    }

    public int getPenaltiesAway() {
        return penaltiesAway;
    }

    public int getFormation_now_home() {
        return formation_now_home;
    }

    public int getFormation_now_away() {
        return formation_now_away;
    }

    public void setFormation_now_home(int formation_now_home) {
        this.formation_now_home = formation_now_home;
    }

    public void setFormation_now_away(int formation_now_away) {
        this.formation_now_away = formation_now_away;
    }

    public int getSoma_physical_home_now() {
        return soma_physical_home_now;
    }

    public int getSoma_physical_away_now() {
        return soma_physical_away_now;
    }

    public int getSoma_pace_home_now() {
        return soma_pace_home_now;
    }

    public int getSoma_pace_away_now() {
        return soma_pace_away_now;
    }

    /**
     * Only the home side has a shooting style id.
     */
    public int getId_shooting_home() {
        return id_shooting_home;
    }

    public void setId_shooting_home(int id_shooting_home) {
        this.id_shooting_home = id_shooting_home;
    }

    /**
     * Only the home side has an offside trap flag.
     */
    public boolean getOffsidetrap_home() {
        return offsidetrap_home;
    }
}
