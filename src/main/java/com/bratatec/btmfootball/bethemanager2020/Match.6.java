package com.bratatec.btmfootball.bethemanager2020;
import java.util.HashMap;

/**
 * Accumulates per-slot possession and danger weights and per-line totals for both sides of a
 * match. setStrenghAttributes only adds to the eight maps and twelve sums, so every key it touches
 * must hold a starting value before it runs. The totals keep growing until they are reset.
 */
public class Match {
    /**
     * Formation ids select the factors in setStrenghAttributes, and ids with no entry there change
     * nothing. Playing-style ids enter the defending factor as (100 − id) raised to a fractional
     * power. They must stay at or below 100, or the factor becomes NaN.
     */
    private int formation_now_away, formation_now_home, id_playingStyle_home, id_playingStyle_away;
    /**
     * Keyed by pitch slot: possession maps use keys 1-25, danger_defend maps 1-10 and
     * danger_attack maps 16-25. Every key in those ranges must hold a value before
     * setStrenghAttributes runs, because it unboxes the result of get.
     */
    private HashMap<Integer, Double> possession_attack_home, possession_defend_home, possession_attack_away, possession_defend_away, danger_attack_home, danger_defend_home, danger_attack_away, danger_defend_away;
    /**
     * Running totals per line: DEF from slots 1-5, MID from 6-20, ATK from 21-25. The Def sums add
     * the formation-scaled defensive-danger score and the Off sums the formation-scaled attacking
     * score. Neither includes the position penalty.
     */
    private double sumDefAllAround_DEF_home, sumDefAllAround_MID_home, sumDefAllAround_ATK_home, sumOffAllAround_DEF_home, sumOffAllAround_MID_home, sumOffAllAround_ATK_home;
    private double sumDefAllAround_DEF_away, sumDefAllAround_MID_away, sumDefAllAround_ATK_away, sumOffAllAround_DEF_away, sumOffAllAround_MID_away, sumOffAllAround_ATK_away;

    /**
     * Adds one player's contribution at slot posicao_now to the home maps and sums when casa is
     * true, otherwise to the away ones. Slots run 1-25, and the default branches treat any other
     * value as 25. The steps run in a fixed order: base scores, slot factors, playing style,
     * position penalty, work-rate spreads, then the formation factors and the switch. Each step
     * reads what the earlier ones left, so moving a step changes which factors a value includes.
     */
    private void setStrenghAttributes(int posicao_now, Player p, boolean casa) {

        // Squared attributes with per-skill weights: passing 0.1, skill 0.04, physical and pace
        // 0.02 each. Each term is squared, so raising an attribute from 40 to 80 quadruples its
        // term. Example: passing 80, skill 70, physical 60 and pace 60 give 640 + 196 + 72 + 72 =
        // 980.
        double tipoDeJogo_pass_naturais = p.getPassing_real()*0.1*p.getPassing_real() + p.getSkill_real()*0.04*p.getSkill_real() + p.getPhysical_real()*0.02*p.getPhysical_real() + p.getPace_real()*0.02*p.getPace_real();
        // Defence 0.1, physical 0.06 and pace 0.02, squared. The result feeds possession_defend
        // through the _1 and _18 values, never the danger maps. Example: defence 80, physical 60
        // and pace 60 give 640 + 216 + 72 = 928.
        double tipoDeJogo_def_naturais = p.getDefence_real()*0.1*p.getDefence_real() + p.getPhysical_real()*0.06*p.getPhysical_real() + p.getPace_real()*0.02*p.getPace_real();

        // Attacking 0.12, skill 0.04, physical and pace 0.02, squared. The result feeds
        // danger_attack and the sumOff totals. Example: attacking 80, skill 70, physical 60 and
        // pace 60 give 768 + 196 + 72 + 72 = 1108.
        double tipoDeJogo_att_naturais = p.getAtacking_real()*0.12*p.getAtacking_real() + p.getSkill_real()*0.04*p.getSkill_real() + p.getPhysical_real()*0.02*p.getPhysical_real() + p.getPace_real()*0.02*p.getPace_real();
        // Half of the raw attacking score, used for the neighbour entries of danger_attack. It is
        // fixed here and then scaled on its own. Slots 17/19 multiply it by 1.5, the same as the
        // main value. Slots 11/15 give it 1.2 while the main value gets 1.35, and formations 6, 7,
        // 8, 9 and 41 apply their own factors to it. It is never recomputed from
        // tipoDeJogo_att_naturais, so a change to one multiplier does not carry over to the other.
        // Example: attacking 80, skill 70, physical 60 and pace 60 give 1108, so this starts at
        // 554.
        double tipoDeJogo_att_naturais_ATACANTE = 0.5*tipoDeJogo_att_naturais;

        // Defence 0.12, physical 0.05 and pace 0.03, squared. It feeds danger_defend and the
        // sumDef totals, while tipoDeJogo_def_naturais feeds possession. Example: defence 80,
        // physical 60 and pace 60 give 768 + 180 + 108 = 1056.
        double tipoDeJogo_defat_naturais = p.getDefence_real()*0.12*p.getDefence_real() + p.getPhysical_real()*0.05*p.getPhysical_real() + p.getPace_real()*0.03*p.getPace_real();
        // The penalty table compares posicaoNatural2 only with 0 and 1; any other value falls
        // through to its last branch.
        int posicaoNatural = p.getPosicao_id(), posicaoNatural2 = p.getPosicao_id_2();
        // This half-weight comes from the raw defensive-attacking score. It is taken before the
        // slot multipliers for slots 7-9 and 11/15 and before any formation factor, and nothing
        // scales it later. So the neighbour entries in danger_defend never see those multipliers;
        // only the player's own-slot entry and the sumDef totals do. Example: defence 80, physical
        // 60 and pace 60 give 1056 above and 528 here. The 528 stays 528 even when formation 20
        // later cuts the main value to 765.6.
        double tipoDeJogo_defat_naturais_ATACANTE = 0.5*tipoDeJogo_defat_naturais;

        // *_1 values count for the slot itself, *_18 values for the neighbouring slots
        double tipoDeJogo_pass_naturais_18, tipoDeJogo_def_naturais_1, tipoDeJogo_def_naturais_18;

        // Slots 12-14 raise the player's own defending and passing by 1.48 and the neighbour
        // values by 1.2. Example: defending 928 becomes 1373.44 for the slot and 1113.6 for
        // neighbours.
        if(posicao_now==12||posicao_now==13||posicao_now==14){
            tipoDeJogo_def_naturais_1 = 1.48*tipoDeJogo_def_naturais;
            // The neighbour passing value is taken from the unscaled score before the next line
            // raises it. That gives it 1.2 and not 1.2 × 1.48; swapping the two lines would
            // compound both factors. Example: passing 980 becomes 1176 for neighbours and 1450.4
            // for the slot itself.
            tipoDeJogo_pass_naturais_18 = tipoDeJogo_pass_naturais*1.2;
            tipoDeJogo_pass_naturais *= 1.48;
            tipoDeJogo_def_naturais_18 = tipoDeJogo_def_naturais*1.2;
        }
        else{
            // Outside slots 12-14 the slot and neighbour values start equal; the slot blocks below
            // may then scale them apart.
            tipoDeJogo_def_naturais_18 = tipoDeJogo_def_naturais;
            tipoDeJogo_def_naturais_1 = tipoDeJogo_def_naturais;
            tipoDeJogo_pass_naturais_18 = tipoDeJogo_pass_naturais;
        }

        if(posicao_now==18){
            tipoDeJogo_pass_naturais *= 1;
            tipoDeJogo_pass_naturais_18 *= 1;
            tipoDeJogo_att_naturais *= 1;
        }
        // Slots 16 and 20 get slightly more passing and less defending. The neighbour defending
        // cut (0.85) is harder than the slot's own (0.9).
        if(posicao_now==20||posicao_now==16) {
            tipoDeJogo_pass_naturais *= 1.05;
            tipoDeJogo_def_naturais_1 *= 0.9;
            tipoDeJogo_pass_naturais_18 *= 1.05;
            tipoDeJogo_def_naturais_18 *= 0.85;
        }
        // Slots 17 and 19 raise passing and both attacking values by 1.5 and leave defending
        // unchanged.
        if(posicao_now==17||posicao_now==19) {
            tipoDeJogo_pass_naturais *= 1.5;
            tipoDeJogo_pass_naturais_18 *= 1.5;
            tipoDeJogo_att_naturais *= 1.5;
            tipoDeJogo_att_naturais_ATACANTE *= 1.5;
        }

        // Slots 7-9 double both defending values and raise the defensive-danger score by 1.5. The
        // ATACANTE half of that score was fixed earlier and does not get the 1.5.
        if(posicao_now==7||posicao_now==8||posicao_now==9){
            tipoDeJogo_def_naturais_1 *= 2;
            tipoDeJogo_def_naturais_18 *= 2;
            tipoDeJogo_defat_naturais *= 1.5;
        }
        // Slots 11 and 15 give the slot's own value and the neighbour value different factors:
        // passing 2 vs 1.5, defending 2 vs 1.75, attacking 1.35 vs 1.2 for the ATACANTE half. The
        // defensive-danger score gets 1.75, and its half again gets nothing.
        if(posicao_now==11||posicao_now==15){
            tipoDeJogo_pass_naturais *= 2;
            tipoDeJogo_def_naturais_1 *= 2;
            tipoDeJogo_pass_naturais_18 *= 1.5;
            tipoDeJogo_def_naturais_18 *= 1.75;
            tipoDeJogo_att_naturais *= 1.35;
            tipoDeJogo_att_naturais_ATACANTE *= 1.2;
            tipoDeJogo_defat_naturais *= 1.75;
        }

        // the team's playing style scales the defensive contribution
        if(!casa){
            // The playing-style factor for the defending values is 0.65 + (100 − style)^1.025 /
            // 350. Style 100 gives 0.65, style 50 about 0.81 and style 0 about 0.97, so a higher
            // style id means less defending. A style above 100 makes the base negative. Math.pow
            // returns NaN for a negative base with a fractional exponent, and that NaN would then
            // carry into possession_defend through both defending values.
            tipoDeJogo_def_naturais_1 *= (0.65+((Math.pow((100-id_playingStyle_away),1.025))/350));
            tipoDeJogo_def_naturais_18 *= (0.65+((Math.pow((100-id_playingStyle_away),1.025))/350));
        }
        else{
            tipoDeJogo_def_naturais_1 *= (0.65+((Math.pow((100-id_playingStyle_home),1.025))/350));
            tipoDeJogo_def_naturais_18 *= (0.65+((Math.pow((100-id_playingStyle_home),1.05))/350));
        }

        // penalty for playing a slot that doesn't fit the natural position
        double indice_posicao=1;

        // indice_posicao multiplies only the own-slot passing, attacking-danger and
        // defensive-danger entries. A natural position of 0 or below skips the table, so that
        // player gets 1 in any slot. Within each group the checks are else-if, so the first match
        // sets the factor, and 0.7 is the fallback for any slot in no listed group. Example:
        // natural 1 with second 0 in slot 12 gives 0.83, so an own-slot passing value of 1450.4
        // becomes about 1203.8.
        if(posicaoNatural>0) {
            // Natural 1 with second 0: no penalty on slots 2-4. 0.9 on 1 and 5, 0.85 on 7-9, 0.83
            // on 12-14, 0.81 on 17-19, and 0.7 anywhere else.
            if (posicaoNatural == 1 && posicaoNatural2 == 0) {
                if (posicao_now==1||posicao_now==5)
                    indice_posicao *= 0.9;
                else if (posicao_now==7||posicao_now==8||posicao_now==9)
                    indice_posicao *= 0.85;
                else if (posicao_now==12||posicao_now==13||posicao_now==14)
                    indice_posicao *= 0.83;
                else if (posicao_now==17||posicao_now==18||posicao_now==19)
                    indice_posicao *= 0.81;
                else if (!(posicao_now==2||posicao_now==3||posicao_now==4))
                    indice_posicao *= 0.7;
            }
            else if (posicaoNatural == 1 && posicaoNatural2 == 1) {
                // Natural 1 with second 1: no penalty on 1 and 5. 0.9 on 2-4 and on 6, 10, 11, 15,
                // 16 and 20, and 0.7 anywhere else.
                if (posicao_now==2||posicao_now==3||posicao_now==4||posicao_now==6||posicao_now==11||posicao_now==16||posicao_now==10||posicao_now==15||posicao_now==20)
                    indice_posicao *= 0.9;
                else if (!(posicao_now==1||posicao_now==5))
                    indice_posicao *= 0.7;
            }
            else if (posicaoNatural == 2 && posicaoNatural2 == 0) {
                // Natural 2 with second 0: no penalty on 7-9, 12-14 and 17-19. 0.83 on 2-4 and
                // 22-24, 0.9 on 6, 10, 11, 15, 16 and 20, and 0.7 anywhere else.
                if (posicao_now==2||posicao_now==3||posicao_now==4||posicao_now==22||posicao_now==23||posicao_now==24)
                    indice_posicao *= 0.83;
                else if (posicao_now==6||posicao_now==11||posicao_now==16||posicao_now==20||posicao_now==15||posicao_now==10)
                    indice_posicao *= 0.9;
                else if (!(posicao_now==7||posicao_now==8||posicao_now==9||posicao_now==12||posicao_now==13||posicao_now==14||posicao_now==17||posicao_now==18||posicao_now==19))
                    indice_posicao *= 0.7;
            }
            else if (posicaoNatural == 2 && posicaoNatural2 == 1) {
                // Natural 2 with second 1: no penalty on 6, 10, 11, 15, 16 and 20. 0.9 on 7-9,
                // 12-14 and 17-19, 0.83 on 1, 5, 21 and 25, and 0.7 anywhere else.
                if (posicao_now==7||posicao_now==8||posicao_now==9||posicao_now==12||posicao_now==13||posicao_now==14||posicao_now==17||posicao_now==18||posicao_now==19)
                    indice_posicao *= 0.9;
                else if (posicao_now==21||posicao_now==25||posicao_now==1||posicao_now==5)
                    indice_posicao *= 0.83;
                else if (!(posicao_now==6||posicao_now==11||posicao_now==16||posicao_now==20||posicao_now==15||posicao_now==10))
                    indice_posicao *= 0.7;
            }
            else if (posicaoNatural == 3 && posicaoNatural2 == 0) {
                // Natural 3 with second 0: no penalty on 22-24. 0.9 on 21 and 25, 0.81 on 7-9,
                // 0.83 on 12-14, 0.85 on 17-19, and 0.7 anywhere else.
                if (posicao_now==21||posicao_now==25)
                    indice_posicao *= 0.9;
                else if (posicao_now==7||posicao_now==8||posicao_now==9)
                    indice_posicao *= 0.81;
                else if (posicao_now==12||posicao_now==13||posicao_now==14)
                    indice_posicao *= 0.83;
                else if (posicao_now==17||posicao_now==18||posicao_now==19)
                    indice_posicao *= 0.85;
                else if (!(posicao_now==22||posicao_now==23||posicao_now==24))
                    indice_posicao *= 0.7;
            }
            else {
                // Every other combination lands here. That includes natural 3 with second 1, any
                // natural above 3, and natural 1 or 2 with a second value other than 0 or 1. No
                // penalty on 21 and 25. 0.9 on 22-24, 0.81 on 6 and 10, 0.83 on 11 and 15, 0.85 on
                // 16 and 20, and 0.7 anywhere else.
                if (posicao_now==22||posicao_now==23||posicao_now==24)
                    indice_posicao *= 0.9;
                else if (posicao_now==6||posicao_now==10)
                    indice_posicao *= 0.81;
                else if (posicao_now==11||posicao_now==15)
                    indice_posicao *= 0.83;
                else if (posicao_now==16||posicao_now==20)
                    indice_posicao *= 0.85;
                else if (!(posicao_now==21||posicao_now==25))
                    indice_posicao *= 0.7;
            }
        }

        // The passing spread to neighbours depends on attacking work rate. 1 gives half of the
        // neighbour passing value, 2 gives 0.7, and any other value, including 0 or 3, gives 0.9.
        // Example: 980 gives 490, 686 or 882.
        double tipoDeJogo_att_naturais_passar;

        if(p.getAttacking_work_rate()==1)
            tipoDeJogo_att_naturais_passar = tipoDeJogo_pass_naturais_18*0.5;
        else if(p.getAttacking_work_rate()==2)
            tipoDeJogo_att_naturais_passar = tipoDeJogo_pass_naturais_18*0.7;
        else
            tipoDeJogo_att_naturais_passar = tipoDeJogo_pass_naturais_18*0.9;

        // Keys two steps away get 70% of the near spread. Example: 686 gives 480.2, so one
        // player's whole possession spread is 3 × 686 + 2 × 480.2 = 3018.4.
        double tipoDeJogo_att_naturais_passar_longe = 0.7*tipoDeJogo_att_naturais_passar;
        double tipoDeJogo_att_naturais_eliminar;

        // This reads the neighbour defending value after the playing-style factor, so it must stay
        // after that step. The work-rate mapping matches the attacking one: 1 gives 0.5, 2 gives
        // 0.7, and any other value gives 0.9. Example: a neighbour defending value of 1113.6 with
        // work rate 2 gives 779.52.
        if(p.getDefensive_work_rate()==1)
            tipoDeJogo_att_naturais_eliminar = tipoDeJogo_def_naturais_18*0.5;
        else if(p.getDefensive_work_rate()==2)
            tipoDeJogo_att_naturais_eliminar = tipoDeJogo_def_naturais_18*0.7;
        else
            tipoDeJogo_att_naturais_eliminar = tipoDeJogo_def_naturais_18*0.9;

        // The same 0.7 reduction applies to defending at the keys two steps away.
        double tipoDeJogo_att_naturais_eliminar_longe = 0.7*tipoDeJogo_att_naturais_eliminar;

        // The formation factors below run after the passing and elimination spreads were derived,
        // so a formation never changes possession_attack or possession_defend. They only scale
        // tipoDeJogo_att_naturais, its ATACANTE half and tipoDeJogo_defat_naturais, which feed the
        // danger maps and the all-around sums. Each check is a separate if, but formation_now_home
        // holds one value, so at most one applies. Ids not listed leave every value unchanged. The
        // same table is repeated for the away side, and the two must be kept in step. Example: a
        // defensive-danger score of 1056 becomes 765.6 under formation 20 and 1478.4 under
        // formation 45.
        if(casa){
            // Formation 6 trims only the attacking half that goes to neighbours, not the player's
            // own attacking danger or the sumOff total.
            if(formation_now_home == 6) tipoDeJogo_att_naturais_ATACANTE *= 0.825;
            if(formation_now_home == 7) {
                tipoDeJogo_att_naturais *= 0.885;
                tipoDeJogo_att_naturais_ATACANTE *= 0.885;
            }
            if(formation_now_home == 8) {
                tipoDeJogo_att_naturais *= 0.825;
                tipoDeJogo_att_naturais_ATACANTE *= 0.825;
            }
            if(formation_now_home == 9) {
                tipoDeJogo_att_naturais *= 0.85;
                tipoDeJogo_att_naturais_ATACANTE *= 0.825;
            }
            if(formation_now_home == 11) {
                tipoDeJogo_defat_naturais *= 0.89;
            }
            if(formation_now_home == 14) tipoDeJogo_defat_naturais *= 0.9;
            if(formation_now_home == 16) tipoDeJogo_defat_naturais *= 0.845;
            if(formation_now_home == 17) tipoDeJogo_defat_naturais *= 0.845;
            if(formation_now_home == 19) tipoDeJogo_defat_naturais *= 0.9;
            // Formation 20 makes the largest defensive cut in the table, 0.725.
            if(formation_now_home == 20) tipoDeJogo_defat_naturais *= 0.725;
            if(formation_now_home == 23) tipoDeJogo_defat_naturais *= 0.95;
            if(formation_now_home == 28) tipoDeJogo_defat_naturais *= 0.955;
            if(formation_now_home == 29) tipoDeJogo_defat_naturais *= 0.89;
            if(formation_now_home == 30) tipoDeJogo_defat_naturais *= 0.97;
            if(formation_now_home == 31) tipoDeJogo_defat_naturais *= 0.945;
            if(formation_now_home == 32) tipoDeJogo_defat_naturais *= 0.9;
            if(formation_now_home == 33) tipoDeJogo_defat_naturais *= 0.915;
            if(formation_now_home == 34) {
                tipoDeJogo_defat_naturais *= 0.88;
                tipoDeJogo_att_naturais *= 0.95;
            }
            if(formation_now_home == 38) {
                tipoDeJogo_defat_naturais *= 0.92;
                tipoDeJogo_att_naturais *= 0.9;
            }
            if(formation_now_home == 39){
                tipoDeJogo_defat_naturais *= 0.875;
                tipoDeJogo_att_naturais *= 0.92;
            }

            if(formation_now_home == 40) {
                tipoDeJogo_defat_naturais *= 0.825;
                tipoDeJogo_att_naturais *= 0.95;
            }

            if(formation_now_home == 41) {
                tipoDeJogo_defat_naturais *= 0.825;
                tipoDeJogo_att_naturais *= 0.825;
                tipoDeJogo_att_naturais_ATACANTE *= 0.88;
            }
            // Formations 43-49 raise the defensive-danger score instead of cutting it, and 45 also
            // raises attacking by 1.1.
            if(formation_now_home == 43) tipoDeJogo_defat_naturais *= 1.2;
            if(formation_now_home == 44) tipoDeJogo_defat_naturais *= 1.3;
            if(formation_now_home == 45) {
                tipoDeJogo_defat_naturais *= 1.4;
                tipoDeJogo_att_naturais *= 1.1;
            }
            if(formation_now_home == 46) tipoDeJogo_defat_naturais *= 1.25;
            if(formation_now_home == 47) tipoDeJogo_defat_naturais *= 1.2;
            if(formation_now_home == 48) tipoDeJogo_defat_naturais *= 1.33;
            if(formation_now_home == 49) tipoDeJogo_defat_naturais *= 1.25;


            // Each slot adds its own weighted value to its own key and spreads smaller values to
            // nearby keys. The neighbour lists read as rows of five (1-5, 6-10, 11-15, 16-20,
            // 21-25). In the possession maps, three near keys get the full spread value and two
            // keys further off get the _longe value. Slots 1-10 write danger only to
            // danger_defend, slots 16-25 only to danger_attack, and slots 11-15 to both. Only the
            // own-slot entries in possession_attack and the danger maps carry indice_posicao.
            switch (posicao_now) {
                case 1:
                    // Every put reads the current total with get and adds to it. Each map must
                    // therefore already hold a Double for every key touched; a missing key makes
                    // get return null, and unboxing that throws NullPointerException. Keys used
                    // are 1-25 in both possession maps, 1-10 in danger_defend and 16-25 in
                    // danger_attack. The method only ever adds, so calling it twice for the same
                    // player counts that player twice.
                    possession_attack_home.put(1, possession_attack_home.get(1) + tipoDeJogo_pass_naturais*indice_posicao);
                    // Slot 1 passes to 2, 6 and 7 at the full spread and to 11 and 16 at the
                    // reduced one. Each receiving key also collects from every other nearby
                    // player, so a key's total is the sum over all players around it.
                    possession_attack_home.put(2, possession_attack_home.get(2) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(6, possession_attack_home.get(6) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(7, possession_attack_home.get(7) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(11, possession_attack_home.get(11) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_home.put(16, possession_attack_home.get(16) + tipoDeJogo_att_naturais_passar_longe);

                    // The own-slot defending entry uses tipoDeJogo_def_naturais_1 without
                    // indice_posicao, so a player out of position keeps full defending in
                    // possession_defend.
                    possession_defend_home.put(1, possession_defend_home.get(1) + tipoDeJogo_def_naturais_1);
                    possession_defend_home.put(2, possession_defend_home.get(2) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(6, possession_defend_home.get(6) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(7, possession_defend_home.get(7) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(11, possession_defend_home.get(11) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_home.put(16, possession_defend_home.get(16) + tipoDeJogo_att_naturais_eliminar_longe);

                    // Slots 1, 5, 6 and 10 spread to three neighbours at 1.66 each, about 4.98
                    // halves in all. Slots 2-4 and 7-9 spread a total weight of 5 halves over five
                    // keys. A corner slot thus hands out about the same total as a central one.
                    // Example: with the half at 528, each neighbour here gets 876.48.
                    danger_defend_home.put(1, danger_defend_home.get(1) + tipoDeJogo_defat_naturais*indice_posicao);
                    danger_defend_home.put(6, danger_defend_home.get(6) + tipoDeJogo_defat_naturais_ATACANTE*1.66);
                    danger_defend_home.put(3, danger_defend_home.get(3) + tipoDeJogo_defat_naturais_ATACANTE*1.66);
                    danger_defend_home.put(2, danger_defend_home.get(2) + tipoDeJogo_defat_naturais_ATACANTE*1.66);

                    // The all-around sums take the full formation-scaled scores without
                    // indice_posicao. An out-of-position player therefore lowers only their
                    // own-slot entries, not these totals. Slots 1-5 feed the DEF sums, 6-20 the
                    // MID sums, and 21-25 plus anything caught by the default branch feed the ATK
                    // sums.
                    sumDefAllAround_DEF_home += tipoDeJogo_defat_naturais;
                    sumOffAllAround_DEF_home += tipoDeJogo_att_naturais;
                    break;
                case 2:
                    possession_attack_home.put(2, possession_attack_home.get(2) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_home.put(1, possession_attack_home.get(1) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(7, possession_attack_home.get(7) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(3, possession_attack_home.get(3) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(4, possession_attack_home.get(4) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_home.put(8, possession_attack_home.get(8) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_home.put(2, possession_defend_home.get(2) + tipoDeJogo_def_naturais_1);
                    possession_defend_home.put(1, possession_defend_home.get(1) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(7, possession_defend_home.get(7) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(3, possession_defend_home.get(3) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(4, possession_defend_home.get(4) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_home.put(8, possession_defend_home.get(8) + tipoDeJogo_att_naturais_eliminar_longe);

                    danger_defend_home.put(2, danger_defend_home.get(2) + tipoDeJogo_defat_naturais*indice_posicao);
                    danger_defend_home.put(1, danger_defend_home.get(1) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_home.put(4, danger_defend_home.get(4) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_home.put(7, danger_defend_home.get(7) + tipoDeJogo_defat_naturais_ATACANTE);
                    // The ×2 on key 3 brings the spread to 1 + 1 + 1 + 2 = 5 halves, matching the
                    // corner slots' three × 1.66.
                    danger_defend_home.put(3, danger_defend_home.get(3) + tipoDeJogo_defat_naturais_ATACANTE*2);

                    sumDefAllAround_DEF_home += tipoDeJogo_defat_naturais;
                    sumOffAllAround_DEF_home += tipoDeJogo_att_naturais;
                    break;
                case 3:
                    possession_attack_home.put(3, possession_attack_home.get(3) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_home.put(2, possession_attack_home.get(2) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(4, possession_attack_home.get(4) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(8, possession_attack_home.get(8) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(1, possession_attack_home.get(1) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_home.put(5, possession_attack_home.get(5) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_home.put(3, possession_defend_home.get(3) + tipoDeJogo_def_naturais_1);
                    possession_defend_home.put(2, possession_defend_home.get(2) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(4, possession_defend_home.get(4) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(8, possession_defend_home.get(8) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(1, possession_defend_home.get(1) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_home.put(5, possession_defend_home.get(5) + tipoDeJogo_att_naturais_eliminar_longe);

                    danger_defend_home.put(3, danger_defend_home.get(3) + tipoDeJogo_defat_naturais*indice_posicao);
                    // 2 + 1 + 2 = 5 halves, the same total as the other defensive slots.
                    danger_defend_home.put(2, danger_defend_home.get(2) + tipoDeJogo_defat_naturais_ATACANTE*2);
                    danger_defend_home.put(7, danger_defend_home.get(7) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_home.put(4, danger_defend_home.get(4) + tipoDeJogo_defat_naturais_ATACANTE*2);

                    sumDefAllAround_DEF_home += tipoDeJogo_defat_naturais;
                    sumOffAllAround_DEF_home += tipoDeJogo_att_naturais;
                    break;
                case 4:
                    possession_attack_home.put(4, possession_attack_home.get(4) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_home.put(5, possession_attack_home.get(5) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(9, possession_attack_home.get(9) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(3, possession_attack_home.get(3) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(2, possession_attack_home.get(2) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_home.put(8, possession_attack_home.get(8) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_home.put(4, possession_defend_home.get(4) + tipoDeJogo_def_naturais_1);
                    possession_defend_home.put(5, possession_defend_home.get(5) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(9, possession_defend_home.get(9) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(3, possession_defend_home.get(3) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(2, possession_defend_home.get(2) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_home.put(8, possession_defend_home.get(8) + tipoDeJogo_att_naturais_eliminar_longe);

                    danger_defend_home.put(4, danger_defend_home.get(4) + tipoDeJogo_defat_naturais*indice_posicao);
                    danger_defend_home.put(5, danger_defend_home.get(5) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_home.put(9, danger_defend_home.get(9) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_home.put(2, danger_defend_home.get(2) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_home.put(3, danger_defend_home.get(3) + tipoDeJogo_defat_naturais_ATACANTE*2);

                    sumDefAllAround_DEF_home += tipoDeJogo_defat_naturais;
                    sumOffAllAround_DEF_home += tipoDeJogo_att_naturais;
                    break;
                case 5:
                    possession_attack_home.put(5, possession_attack_home.get(5) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_home.put(4, possession_attack_home.get(4) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(6, possession_attack_home.get(6) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(10, possession_attack_home.get(10) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(15, possession_attack_home.get(15) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_home.put(20, possession_attack_home.get(20) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_home.put(5, possession_defend_home.get(5) + tipoDeJogo_def_naturais_1);
                    possession_defend_home.put(4, possession_defend_home.get(4) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(6, possession_defend_home.get(6) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(10, possession_defend_home.get(10) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(15, possession_defend_home.get(15) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_home.put(20, possession_defend_home.get(20) + tipoDeJogo_att_naturais_eliminar_longe);

                    danger_defend_home.put(5, danger_defend_home.get(5) + tipoDeJogo_defat_naturais*indice_posicao);
                    // Slot 5 uses the same three-key × 1.66 spread as slot 1.
                    danger_defend_home.put(10, danger_defend_home.get(10) + tipoDeJogo_defat_naturais_ATACANTE*1.66);
                    danger_defend_home.put(3, danger_defend_home.get(3) + tipoDeJogo_defat_naturais_ATACANTE*1.66);
                    danger_defend_home.put(4, danger_defend_home.get(4) + tipoDeJogo_defat_naturais_ATACANTE*1.66);

                    sumDefAllAround_DEF_home += tipoDeJogo_defat_naturais;
                    sumOffAllAround_DEF_home += tipoDeJogo_att_naturais;
                    break;

                case 6:
                    possession_attack_home.put(6, possession_attack_home.get(6) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_home.put(1, possession_attack_home.get(1) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(11, possession_attack_home.get(11) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(7, possession_attack_home.get(7) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(16, possession_attack_home.get(16) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_home.put(21, possession_attack_home.get(21) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_home.put(6, possession_defend_home.get(6) + tipoDeJogo_def_naturais_1);
                    possession_defend_home.put(1, possession_defend_home.get(1) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(11, possession_defend_home.get(11) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(7, possession_defend_home.get(7) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(16, possession_defend_home.get(16) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_home.put(21, possession_defend_home.get(21) + tipoDeJogo_att_naturais_eliminar_longe);

                    // Slot 6 also spreads to three keys at 1.66.
                    danger_defend_home.put(6, danger_defend_home.get(6) + tipoDeJogo_defat_naturais*indice_posicao);
                    danger_defend_home.put(7, danger_defend_home.get(7) + tipoDeJogo_defat_naturais_ATACANTE*1.66);
                    danger_defend_home.put(2, danger_defend_home.get(2) + tipoDeJogo_defat_naturais_ATACANTE*1.66);
                    danger_defend_home.put(1, danger_defend_home.get(1) + tipoDeJogo_defat_naturais_ATACANTE*1.66);

                    // From slot 6 on, the totals go to the MID sums. Slots 6-10 count as MID even
                    // though their danger goes only to danger_defend.
                    sumDefAllAround_MID_home += tipoDeJogo_defat_naturais;
                    sumOffAllAround_MID_home += tipoDeJogo_att_naturais;
                    break;
                case 7:
                    possession_attack_home.put(7, possession_attack_home.get(7) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_home.put(2, possession_attack_home.get(2) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(6, possession_attack_home.get(6) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(8, possession_attack_home.get(8) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(12, possession_attack_home.get(12) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_home.put(13, possession_attack_home.get(13) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_home.put(7, possession_defend_home.get(7) + tipoDeJogo_def_naturais_1);
                    possession_defend_home.put(2, possession_defend_home.get(2) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(6, possession_defend_home.get(6) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(8, possession_defend_home.get(8) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(12, possession_defend_home.get(12) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_home.put(13, possession_defend_home.get(13) + tipoDeJogo_att_naturais_eliminar_longe);

                    // Slots 7-9 spread to five keys at × 1 each, again 5 halves in all.
                    danger_defend_home.put(7, danger_defend_home.get(7) + tipoDeJogo_defat_naturais*indice_posicao);
                    danger_defend_home.put(6, danger_defend_home.get(6) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_home.put(8, danger_defend_home.get(8) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_home.put(1, danger_defend_home.get(1) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_home.put(2, danger_defend_home.get(2) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_home.put(3, danger_defend_home.get(3) + tipoDeJogo_defat_naturais_ATACANTE);

                    sumDefAllAround_MID_home += tipoDeJogo_defat_naturais;
                    sumOffAllAround_MID_home += tipoDeJogo_att_naturais;
                    break;
                case 8:
                    possession_attack_home.put(8, possession_attack_home.get(8) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_home.put(7, possession_attack_home.get(7) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(9, possession_attack_home.get(9) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(13, possession_attack_home.get(13) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(18, possession_attack_home.get(18) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_home.put(3, possession_attack_home.get(3) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_home.put(8, possession_defend_home.get(8) + tipoDeJogo_def_naturais_1);
                    possession_defend_home.put(7, possession_defend_home.get(7) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(9, possession_defend_home.get(9) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(13, possession_defend_home.get(13) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(18, possession_defend_home.get(18) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_home.put(3, possession_defend_home.get(3) + tipoDeJogo_att_naturais_eliminar_longe);

                    danger_defend_home.put(8, danger_defend_home.get(8) + tipoDeJogo_defat_naturais*indice_posicao);
                    danger_defend_home.put(7, danger_defend_home.get(7) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_home.put(9, danger_defend_home.get(9) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_home.put(4, danger_defend_home.get(4) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_home.put(2, danger_defend_home.get(2) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_home.put(3, danger_defend_home.get(3) + tipoDeJogo_defat_naturais_ATACANTE);

                    sumDefAllAround_MID_home += tipoDeJogo_defat_naturais;
                    sumOffAllAround_MID_home += tipoDeJogo_att_naturais;
                    break;
                case 9:
                    possession_attack_home.put(9, possession_attack_home.get(9) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_home.put(4, possession_attack_home.get(4) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(10, possession_attack_home.get(10) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(8, possession_attack_home.get(8) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(14, possession_attack_home.get(14) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_home.put(13, possession_attack_home.get(13) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_home.put(9, possession_defend_home.get(9) + tipoDeJogo_def_naturais_1);
                    possession_defend_home.put(4, possession_defend_home.get(4) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(10, possession_defend_home.get(10) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(8, possession_defend_home.get(8) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(14, possession_defend_home.get(14) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_home.put(13, possession_defend_home.get(13) + tipoDeJogo_att_naturais_eliminar_longe);

                    danger_defend_home.put(9, danger_defend_home.get(9) + tipoDeJogo_defat_naturais*indice_posicao);
                    danger_defend_home.put(10, danger_defend_home.get(10) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_home.put(8, danger_defend_home.get(8) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_home.put(4, danger_defend_home.get(4) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_home.put(5, danger_defend_home.get(5) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_home.put(3, danger_defend_home.get(3) + tipoDeJogo_defat_naturais_ATACANTE);

                    sumDefAllAround_MID_home += tipoDeJogo_defat_naturais;
                    sumOffAllAround_MID_home += tipoDeJogo_att_naturais;
                    break;
                case 10:
                    possession_attack_home.put(10, possession_attack_home.get(10) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_home.put(9, possession_attack_home.get(9) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(5, possession_attack_home.get(5) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(15, possession_attack_home.get(15) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(20, possession_attack_home.get(20) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_home.put(25, possession_attack_home.get(25) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_home.put(10, possession_defend_home.get(10) + tipoDeJogo_def_naturais_1);
                    possession_defend_home.put(9, possession_defend_home.get(9) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(5, possession_defend_home.get(5) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(15, possession_defend_home.get(15) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(20, possession_defend_home.get(20) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_home.put(25, possession_defend_home.get(25) + tipoDeJogo_att_naturais_eliminar_longe);

                    // Slot 10 uses the same three-key × 1.66 spread as slot 6.
                    danger_defend_home.put(10, danger_defend_home.get(10) + tipoDeJogo_defat_naturais*indice_posicao);
                    danger_defend_home.put(9, danger_defend_home.get(9) + tipoDeJogo_defat_naturais_ATACANTE*1.66);
                    danger_defend_home.put(4, danger_defend_home.get(4) + tipoDeJogo_defat_naturais_ATACANTE*1.66);
                    danger_defend_home.put(5, danger_defend_home.get(5) + tipoDeJogo_defat_naturais_ATACANTE*1.66);

                    sumDefAllAround_MID_home += tipoDeJogo_defat_naturais;
                    sumOffAllAround_MID_home += tipoDeJogo_att_naturais;
                    break;
                case 11:
                    possession_attack_home.put(11, possession_attack_home.get(11) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_home.put(12, possession_attack_home.get(12) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(6, possession_attack_home.get(6) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(16, possession_attack_home.get(16) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(21, possession_attack_home.get(21) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_home.put(1, possession_attack_home.get(1) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_home.put(11, possession_defend_home.get(11) + tipoDeJogo_def_naturais_1);
                    possession_defend_home.put(12, possession_defend_home.get(12) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(6, possession_defend_home.get(6) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(16, possession_defend_home.get(16) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(21, possession_defend_home.get(21) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_home.put(1, possession_defend_home.get(1) + tipoDeJogo_att_naturais_eliminar_longe);

                    // Slots 11-15 have no key of their own in the danger maps. Their attacking
                    // danger lands on slot + 5 (here 16) and their defensive danger on slot − 5
                    // (here 6). Two puts in a row to the same key both count, because the second
                    // get reads the total the first put just stored. Key 16 therefore receives the
                    // weighted score plus one ATACANTE half. These slots spread 3 halves on each
                    // map, not the 5 used by slots that write to only one map.
                    danger_attack_home.put(16, danger_attack_home.get(16) + tipoDeJogo_att_naturais*indice_posicao);
                    danger_attack_home.put(16, danger_attack_home.get(16) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_home.put(17, danger_attack_home.get(17) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_home.put(21, danger_attack_home.get(21) + tipoDeJogo_att_naturais_ATACANTE);

                    // Defensive danger for slot 11 goes to key 6, five lower: first the
                    // penalty-weighted score, then one more half on the same key.
                    danger_defend_home.put(6, danger_defend_home.get(6) + tipoDeJogo_defat_naturais*indice_posicao);
                    danger_defend_home.put(6, danger_defend_home.get(6) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_home.put(7, danger_defend_home.get(7) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_home.put(1, danger_defend_home.get(1) + tipoDeJogo_defat_naturais_ATACANTE);

                    sumDefAllAround_MID_home += tipoDeJogo_defat_naturais;
                    sumOffAllAround_MID_home += tipoDeJogo_att_naturais;
                    break;


                case 12:
                    possession_attack_home.put(12, possession_attack_home.get(12) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_home.put(17, possession_attack_home.get(17) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(7, possession_attack_home.get(7) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(13, possession_attack_home.get(13) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(18, possession_attack_home.get(18) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_home.put(8, possession_attack_home.get(8) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_home.put(12, possession_defend_home.get(12) + tipoDeJogo_def_naturais_1);
                    possession_defend_home.put(17, possession_defend_home.get(17) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(7, possession_defend_home.get(7) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(13, possession_defend_home.get(13) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(18, possession_defend_home.get(18) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_home.put(8, possession_defend_home.get(8) + tipoDeJogo_att_naturais_eliminar_longe);

                    // Slot 12 writes its attacking danger to key 17, and the put to key 17 two
                    // lines down adds one more half.
                    danger_attack_home.put(17, danger_attack_home.get(17) + tipoDeJogo_att_naturais*indice_posicao);
                    danger_attack_home.put(16, danger_attack_home.get(16) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_home.put(17, danger_attack_home.get(17) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_home.put(18, danger_attack_home.get(18) + tipoDeJogo_att_naturais_ATACANTE);

                    // Key 7 receives the weighted score here and one more half in the last put of
                    // this group; both add up.
                    danger_defend_home.put(7, danger_defend_home.get(7) + tipoDeJogo_defat_naturais*indice_posicao);
                    danger_defend_home.put(8, danger_defend_home.get(8) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_home.put(6, danger_defend_home.get(6) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_home.put(7, danger_defend_home.get(7) + tipoDeJogo_defat_naturais_ATACANTE);

                    sumDefAllAround_MID_home += tipoDeJogo_defat_naturais;
                    sumOffAllAround_MID_home += tipoDeJogo_att_naturais;
                    break;
                case 13:
                    possession_attack_home.put(13, possession_attack_home.get(13) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_home.put(18, possession_attack_home.get(18) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(12, possession_attack_home.get(12) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(14, possession_attack_home.get(14) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(8, possession_attack_home.get(8)*2 + tipoDeJogo_att_naturais_passar_longe*2);

                    possession_defend_home.put(13, possession_defend_home.get(13) + tipoDeJogo_def_naturais_1);
                    possession_defend_home.put(18, possession_defend_home.get(18) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(12, possession_defend_home.get(12) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(14, possession_defend_home.get(14) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(8, possession_defend_home.get(8)*2 + tipoDeJogo_att_naturais_eliminar_longe*2);

                    // Slot 13 writes its attacking danger to key 18, and key 18 gets one more half
                    // below.
                    danger_attack_home.put(18, danger_attack_home.get(18) + tipoDeJogo_att_naturais*indice_posicao);
                    danger_attack_home.put(19, danger_attack_home.get(19) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_home.put(17, danger_attack_home.get(17) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_home.put(18, danger_attack_home.get(18) + tipoDeJogo_att_naturais_ATACANTE);

                    // Two puts to key 8 in a row both count: the weighted score, then one half.
                    danger_defend_home.put(8, danger_defend_home.get(8) + tipoDeJogo_defat_naturais*indice_posicao);
                    danger_defend_home.put(8, danger_defend_home.get(8) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_home.put(9, danger_defend_home.get(9) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_home.put(7, danger_defend_home.get(7) + tipoDeJogo_defat_naturais_ATACANTE);

                    sumDefAllAround_MID_home += tipoDeJogo_defat_naturais;
                    sumOffAllAround_MID_home += tipoDeJogo_att_naturais;
                    break;
                case 14:
                    possession_attack_home.put(14, possession_attack_home.get(14) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_home.put(19, possession_attack_home.get(19) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(9, possession_attack_home.get(9) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(13, possession_attack_home.get(13) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(18, possession_attack_home.get(18) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_home.put(8, possession_attack_home.get(8) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_home.put(14, possession_defend_home.get(14) + tipoDeJogo_def_naturais_1);
                    possession_defend_home.put(19, possession_defend_home.get(19) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(9, possession_defend_home.get(9) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(13, possession_defend_home.get(13) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(18, possession_defend_home.get(18) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_home.put(8, possession_defend_home.get(8) + tipoDeJogo_att_naturais_eliminar_longe);

                    // Slot 14 maps to key 19 for attacking danger and key 9 for defensive danger,
                    // each with one extra half.
                    danger_attack_home.put(19, danger_attack_home.get(19) + tipoDeJogo_att_naturais*indice_posicao);
                    danger_attack_home.put(19, danger_attack_home.get(19) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_home.put(20, danger_attack_home.get(20) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_home.put(18, danger_attack_home.get(18) + tipoDeJogo_att_naturais_ATACANTE);

                    danger_defend_home.put(9, danger_defend_home.get(9) + tipoDeJogo_defat_naturais*indice_posicao);
                    danger_defend_home.put(8, danger_defend_home.get(8) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_home.put(9, danger_defend_home.get(9) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_home.put(10, danger_defend_home.get(10) + tipoDeJogo_defat_naturais_ATACANTE);

                    sumDefAllAround_MID_home += tipoDeJogo_defat_naturais;
                    sumOffAllAround_MID_home += tipoDeJogo_att_naturais;
                    break;
                case 15:
                    possession_attack_home.put(15, possession_attack_home.get(15) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_home.put(10, possession_attack_home.get(10) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(20, possession_attack_home.get(20) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(14, possession_attack_home.get(14) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(25, possession_attack_home.get(25) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_home.put(5, possession_attack_home.get(5) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_home.put(15, possession_defend_home.get(15) + tipoDeJogo_def_naturais_1);
                    possession_defend_home.put(10, possession_defend_home.get(10) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(20, possession_defend_home.get(20) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(14, possession_defend_home.get(14) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(25, possession_defend_home.get(25) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_home.put(5, possession_defend_home.get(5) + tipoDeJogo_att_naturais_eliminar_longe);

                    // Slot 15 maps to key 20 for attacking danger and key 10 for defensive danger,
                    // each with one extra half.
                    danger_attack_home.put(20, danger_attack_home.get(20) + tipoDeJogo_att_naturais*indice_posicao);
                    danger_attack_home.put(20, danger_attack_home.get(20) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_home.put(19, danger_attack_home.get(19) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_home.put(25, danger_attack_home.get(25) + tipoDeJogo_att_naturais_ATACANTE);

                    danger_defend_home.put(10, danger_defend_home.get(10) + tipoDeJogo_defat_naturais*indice_posicao);
                    danger_defend_home.put(10, danger_defend_home.get(10) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_home.put(9, danger_defend_home.get(9) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_home.put(5, danger_defend_home.get(5) + tipoDeJogo_defat_naturais_ATACANTE);

                    sumDefAllAround_MID_home += tipoDeJogo_defat_naturais;
                    sumOffAllAround_MID_home += tipoDeJogo_att_naturais;
                    break;

                case 16:
                    possession_attack_home.put(16, possession_attack_home.get(16) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_home.put(21, possession_attack_home.get(21) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(22, possession_attack_home.get(22) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(11, possession_attack_home.get(11) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(6, possession_attack_home.get(6) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_home.put(17, possession_attack_home.get(17) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_home.put(16, possession_defend_home.get(16) + tipoDeJogo_def_naturais_1);
                    possession_defend_home.put(21, possession_defend_home.get(21) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(22, possession_defend_home.get(22) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(11, possession_defend_home.get(11) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(6, possession_defend_home.get(6) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_home.put(17, possession_defend_home.get(17) + tipoDeJogo_att_naturais_eliminar_longe);

                    // Slots 16 and 20 spread to four neighbours at 1.25, 5 halves in all. Example:
                    // with the half at 554, each of keys 21, 17, 22 and 18 gets 692.5.
                    danger_attack_home.put(16, danger_attack_home.get(16) + tipoDeJogo_att_naturais*indice_posicao);
                    danger_attack_home.put(21, danger_attack_home.get(21) + tipoDeJogo_att_naturais_ATACANTE*1.25);
                    danger_attack_home.put(17, danger_attack_home.get(17) + tipoDeJogo_att_naturais_ATACANTE*1.25);
                    danger_attack_home.put(22, danger_attack_home.get(22) + tipoDeJogo_att_naturais_ATACANTE*1.25);
                    danger_attack_home.put(18, danger_attack_home.get(18) + tipoDeJogo_att_naturais_ATACANTE*1.25);

                    // Slots 16-20 still count as MID, though their danger goes only to
                    // danger_attack.
                    sumDefAllAround_MID_home += tipoDeJogo_defat_naturais;
                    sumOffAllAround_MID_home += tipoDeJogo_att_naturais;
                    break;
                case 17:
                    possession_attack_home.put(17, possession_attack_home.get(17) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_home.put(22, possession_attack_home.get(22) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(18, possession_attack_home.get(18) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(12, possession_attack_home.get(12) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(23, possession_attack_home.get(23) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_home.put(13, possession_attack_home.get(13) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_home.put(17, possession_defend_home.get(17) + tipoDeJogo_def_naturais_1);
                    possession_defend_home.put(22, possession_defend_home.get(22) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(18, possession_defend_home.get(18) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(12, possession_defend_home.get(12) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(23, possession_defend_home.get(23) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_home.put(13, possession_defend_home.get(13) + tipoDeJogo_att_naturais_eliminar_longe);

                    danger_attack_home.put(17, danger_attack_home.get(17) + tipoDeJogo_att_naturais*indice_posicao);
                    // Slots 17-19 spread to five keys at × 1, 5 halves in all.
                    danger_attack_home.put(24, danger_attack_home.get(24) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_home.put(21, danger_attack_home.get(21) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_home.put(22, danger_attack_home.get(22) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_home.put(23, danger_attack_home.get(23) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_home.put(18, danger_attack_home.get(18) + tipoDeJogo_att_naturais_ATACANTE);

                    sumDefAllAround_MID_home += tipoDeJogo_defat_naturais;
                    sumOffAllAround_MID_home += tipoDeJogo_att_naturais;
                    break;
                case 18:
                    possession_attack_home.put(18, possession_attack_home.get(18) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_home.put(23, possession_attack_home.get(23) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(17, possession_attack_home.get(17) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(19, possession_attack_home.get(19) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(12, possession_attack_home.get(12) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_home.put(14, possession_attack_home.get(14) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_home.put(18, possession_defend_home.get(18) + tipoDeJogo_def_naturais_1);
                    possession_defend_home.put(23, possession_defend_home.get(23) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(17, possession_defend_home.get(17) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(19, possession_defend_home.get(19) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(12, possession_defend_home.get(12) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_home.put(14, possession_defend_home.get(14) + tipoDeJogo_att_naturais_eliminar_longe);

                    danger_attack_home.put(18, danger_attack_home.get(18) + tipoDeJogo_att_naturais*indice_posicao);
                    danger_attack_home.put(17, danger_attack_home.get(17) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_home.put(24, danger_attack_home.get(24) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_home.put(22, danger_attack_home.get(22) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_home.put(23, danger_attack_home.get(23) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_home.put(19, danger_attack_home.get(19) + tipoDeJogo_att_naturais_ATACANTE);

                    sumDefAllAround_MID_home += tipoDeJogo_defat_naturais;
                    sumOffAllAround_MID_home += tipoDeJogo_att_naturais;
                    break;
                case 19:
                    possession_attack_home.put(19, possession_attack_home.get(19) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_home.put(24, possession_attack_home.get(24) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(18, possession_attack_home.get(18) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(14, possession_attack_home.get(14) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(23, possession_attack_home.get(23) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_home.put(13, possession_attack_home.get(13) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_home.put(19, possession_defend_home.get(19) + tipoDeJogo_def_naturais_1);
                    possession_defend_home.put(24, possession_defend_home.get(24) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(18, possession_defend_home.get(18) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(14, possession_defend_home.get(14) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(23, possession_defend_home.get(23) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_home.put(13, possession_defend_home.get(13) + tipoDeJogo_att_naturais_eliminar_longe);

                    danger_attack_home.put(19, danger_attack_home.get(19) + tipoDeJogo_att_naturais*indice_posicao);
                    danger_attack_home.put(18, danger_attack_home.get(18) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_home.put(24, danger_attack_home.get(24) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_home.put(25, danger_attack_home.get(25) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_home.put(23, danger_attack_home.get(23) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_home.put(22, danger_attack_home.get(22) + tipoDeJogo_att_naturais_ATACANTE);

                    sumDefAllAround_MID_home += tipoDeJogo_defat_naturais;
                    sumOffAllAround_MID_home += tipoDeJogo_att_naturais;
                    break;
                case 20:
                    possession_attack_home.put(20, possession_attack_home.get(20) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_home.put(25, possession_attack_home.get(25) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(24, possession_attack_home.get(24) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(15, possession_attack_home.get(15) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(19, possession_attack_home.get(19) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_home.put(10, possession_attack_home.get(10) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_home.put(20, possession_defend_home.get(20) + tipoDeJogo_def_naturais_1);
                    possession_defend_home.put(25, possession_defend_home.get(25) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(24, possession_defend_home.get(24) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(15, possession_defend_home.get(15) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(19, possession_defend_home.get(19) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_home.put(10, possession_defend_home.get(10) + tipoDeJogo_att_naturais_eliminar_longe);

                    danger_attack_home.put(20, danger_attack_home.get(20) + tipoDeJogo_att_naturais*indice_posicao);
                    danger_attack_home.put(19, danger_attack_home.get(19) + tipoDeJogo_att_naturais_ATACANTE*1.25);
                    danger_attack_home.put(24, danger_attack_home.get(24) + tipoDeJogo_att_naturais_ATACANTE*1.25);
                    danger_attack_home.put(25, danger_attack_home.get(25) + tipoDeJogo_att_naturais_ATACANTE*1.25);
                    danger_attack_home.put(18, danger_attack_home.get(18) + tipoDeJogo_att_naturais_ATACANTE*1.25);

                    sumDefAllAround_MID_home += tipoDeJogo_defat_naturais;
                    sumOffAllAround_MID_home += tipoDeJogo_att_naturais;
                    break;

                case 21:
                    possession_attack_home.put(21, possession_attack_home.get(21) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_home.put(22, possession_attack_home.get(22) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(23, possession_attack_home.get(23) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(16, possession_attack_home.get(16) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(11, possession_attack_home.get(11) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_home.put(17, possession_attack_home.get(17) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_home.put(21, possession_defend_home.get(21) + tipoDeJogo_def_naturais_1);
                    possession_defend_home.put(22, possession_defend_home.get(22) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(23, possession_defend_home.get(23) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(16, possession_defend_home.get(16) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(11, possession_defend_home.get(11) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_home.put(17, possession_defend_home.get(17) + tipoDeJogo_att_naturais_eliminar_longe);

                    // 1.67 + 1.67 + 1.66 = 5.00 halves over three neighbours. Example: a half of
                    // 554 gives 925.18, 925.18 and 919.64.
                    danger_attack_home.put(21, danger_attack_home.get(21) + tipoDeJogo_att_naturais*indice_posicao);
                    danger_attack_home.put(22, danger_attack_home.get(22) + tipoDeJogo_att_naturais_ATACANTE*1.67);
                    danger_attack_home.put(23, danger_attack_home.get(23) + tipoDeJogo_att_naturais_ATACANTE*1.67);
                    danger_attack_home.put(24, danger_attack_home.get(24) + tipoDeJogo_att_naturais_ATACANTE*1.66);

                    // From slot 21 on, the totals go to the ATK sums.
                    sumDefAllAround_ATK_home += tipoDeJogo_defat_naturais;
                    sumOffAllAround_ATK_home += tipoDeJogo_att_naturais;
                    break;
                case 22:
                    possession_attack_home.put(22, possession_attack_home.get(22) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_home.put(24, possession_attack_home.get(24) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(23, possession_attack_home.get(23) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(21, possession_attack_home.get(21) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(17, possession_attack_home.get(17) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_home.put(18, possession_attack_home.get(18) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_home.put(22, possession_defend_home.get(22) + tipoDeJogo_def_naturais_1);
                    possession_defend_home.put(24, possession_defend_home.get(24) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(23, possession_defend_home.get(23) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(21, possession_defend_home.get(21) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(17, possession_defend_home.get(17) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_home.put(18, possession_defend_home.get(18) + tipoDeJogo_att_naturais_eliminar_longe);

                    danger_attack_home.put(22, danger_attack_home.get(22) + tipoDeJogo_att_naturais*indice_posicao);
                    danger_attack_home.put(21, danger_attack_home.get(21) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_home.put(24, danger_attack_home.get(24) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_home.put(17, danger_attack_home.get(17) + tipoDeJogo_att_naturais_ATACANTE);
                    // 1 + 1 + 1 + 2 = 5 halves, with the double weight on key 23.
                    danger_attack_home.put(23, danger_attack_home.get(23) + tipoDeJogo_att_naturais_ATACANTE*2);

                    sumDefAllAround_ATK_home += tipoDeJogo_defat_naturais;
                    sumOffAllAround_ATK_home += tipoDeJogo_att_naturais;
                    break;
                case 23:
                    possession_attack_home.put(23, possession_attack_home.get(23) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_home.put(22, possession_attack_home.get(22) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(24, possession_attack_home.get(24) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(18, possession_attack_home.get(18) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(21, possession_attack_home.get(21) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_home.put(25, possession_attack_home.get(25) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_home.put(23, possession_defend_home.get(23) + tipoDeJogo_def_naturais_1);
                    possession_defend_home.put(22, possession_defend_home.get(22) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(24, possession_defend_home.get(24) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(18, possession_defend_home.get(18) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(21, possession_defend_home.get(21) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_home.put(25, possession_defend_home.get(25) + tipoDeJogo_att_naturais_eliminar_longe);

                    danger_attack_home.put(23, danger_attack_home.get(23) + tipoDeJogo_att_naturais*indice_posicao);
                    // Slot 23 spreads to only two keys at 2.5 each, so the total stays at 5
                    // halves. Example: a half of 554 gives 1385 to each.
                    danger_attack_home.put(22, danger_attack_home.get(22) + tipoDeJogo_att_naturais_ATACANTE*2.5);
                    danger_attack_home.put(24, danger_attack_home.get(24) + tipoDeJogo_att_naturais_ATACANTE*2.5);

                    sumDefAllAround_ATK_home += tipoDeJogo_defat_naturais;
                    sumOffAllAround_ATK_home += tipoDeJogo_att_naturais;
                    break;
                case 24:
                    possession_attack_home.put(24, possession_attack_home.get(24) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_home.put(22, possession_attack_home.get(22) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(23, possession_attack_home.get(23) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(25, possession_attack_home.get(25) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(19, possession_attack_home.get(19) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_home.put(18, possession_attack_home.get(18) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_home.put(24, possession_defend_home.get(24) + tipoDeJogo_def_naturais_1);
                    possession_defend_home.put(22, possession_defend_home.get(22) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(23, possession_defend_home.get(23) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(25, possession_defend_home.get(25) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(19, possession_defend_home.get(19) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_home.put(18, possession_defend_home.get(18) + tipoDeJogo_att_naturais_eliminar_longe);

                    danger_attack_home.put(24, danger_attack_home.get(24) + tipoDeJogo_att_naturais*indice_posicao);
                    // 2 + 1 + 1 + 1 = 5 halves, with the double weight on key 23.
                    danger_attack_home.put(23, danger_attack_home.get(23) + tipoDeJogo_att_naturais_ATACANTE*2);
                    danger_attack_home.put(22, danger_attack_home.get(22) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_home.put(25, danger_attack_home.get(25) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_home.put(19, danger_attack_home.get(19) + tipoDeJogo_att_naturais_ATACANTE);

                    sumDefAllAround_ATK_home += tipoDeJogo_defat_naturais;
                    sumOffAllAround_ATK_home += tipoDeJogo_att_naturais;
                    break;
                default:
                    // slot 25 (and any slot outside 1-24)
                    possession_attack_home.put(25, possession_attack_home.get(25) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_home.put(24, possession_attack_home.get(24) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(23, possession_attack_home.get(23) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(20, possession_attack_home.get(20) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(15, possession_attack_home.get(15) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_home.put(19, possession_attack_home.get(19) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_home.put(25, possession_defend_home.get(25) + tipoDeJogo_def_naturais_1);
                    possession_defend_home.put(24, possession_defend_home.get(24) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(23, possession_defend_home.get(23) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(20, possession_defend_home.get(20) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(15, possession_defend_home.get(15) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_home.put(19, possession_defend_home.get(19) + tipoDeJogo_att_naturais_eliminar_longe);

                    // Slot 25 mirrors slot 21: three neighbours at 1.67, 1.67 and 1.66.
                    danger_attack_home.put(25, danger_attack_home.get(25) + tipoDeJogo_att_naturais*indice_posicao);
                    danger_attack_home.put(24, danger_attack_home.get(24) + tipoDeJogo_att_naturais_ATACANTE*1.67);
                    danger_attack_home.put(23, danger_attack_home.get(23) + tipoDeJogo_att_naturais_ATACANTE*1.67);
                    danger_attack_home.put(22, danger_attack_home.get(22) + tipoDeJogo_att_naturais_ATACANTE*1.66);

                    sumDefAllAround_ATK_home += tipoDeJogo_defat_naturais;
                    sumOffAllAround_ATK_home += tipoDeJogo_att_naturais;
                    break;

            }

        }
        else{
            // The away side uses the same formation table, read from formation_now_away; keep the
            // two in step. As on the home side, it runs after the spreads and never touches
            // possession.
            if(formation_now_away == 6) tipoDeJogo_att_naturais_ATACANTE *= 0.825;
            if(formation_now_away == 7) {
                tipoDeJogo_att_naturais *= 0.885;
                tipoDeJogo_att_naturais_ATACANTE *= 0.885;
            }
            if(formation_now_away == 8) {
                tipoDeJogo_att_naturais *= 0.825;
                tipoDeJogo_att_naturais_ATACANTE *= 0.825;
            }
            if(formation_now_away == 9) {
                tipoDeJogo_att_naturais *= 0.85;
                tipoDeJogo_att_naturais_ATACANTE *= 0.825;
            }
            if(formation_now_away == 11) {
                tipoDeJogo_defat_naturais *= 0.89;
            }
            if(formation_now_away == 14) tipoDeJogo_defat_naturais *= 0.9;
            if(formation_now_away == 16) tipoDeJogo_defat_naturais *= 0.845;
            if(formation_now_away == 17) tipoDeJogo_defat_naturais *= 0.845;
            if(formation_now_away == 19) tipoDeJogo_defat_naturais *= 0.9;
            if(formation_now_away == 20) tipoDeJogo_defat_naturais *= 0.725;
            if(formation_now_away == 23) tipoDeJogo_defat_naturais *= 0.95;
            if(formation_now_away == 28) tipoDeJogo_defat_naturais *= 0.955;
            if(formation_now_away == 29) tipoDeJogo_defat_naturais *= 0.89;
            if(formation_now_away == 30) tipoDeJogo_defat_naturais *= 0.97;
            if(formation_now_away == 31) tipoDeJogo_defat_naturais *= 0.945;
            if(formation_now_away == 32) tipoDeJogo_defat_naturais *= 0.9;
            if(formation_now_away == 33) tipoDeJogo_defat_naturais *= 0.915;
            if(formation_now_away == 34) {
                tipoDeJogo_defat_naturais *= 0.88;
                tipoDeJogo_att_naturais *= 0.95;
            }
            if(formation_now_away == 38) {
                tipoDeJogo_defat_naturais *= 0.92;
                tipoDeJogo_att_naturais *= 0.9;
            }
            if(formation_now_away == 39){
                tipoDeJogo_defat_naturais *= 0.875;
                tipoDeJogo_att_naturais *= 0.92;
            }
            if(formation_now_away == 40) {
                tipoDeJogo_defat_naturais *= 0.825;
                tipoDeJogo_att_naturais *= 0.95;
            }
            if(formation_now_away == 41) {
                tipoDeJogo_defat_naturais *= 0.825;
                tipoDeJogo_att_naturais *= 0.825;
                tipoDeJogo_att_naturais_ATACANTE *= 0.88;
            }
            if(formation_now_away == 43) tipoDeJogo_defat_naturais *= 1.2;
            if(formation_now_away == 44) tipoDeJogo_defat_naturais *= 1.3;
            if(formation_now_away == 45) {
                tipoDeJogo_defat_naturais *= 1.4;
                tipoDeJogo_att_naturais *= 1.1;
            }
            if(formation_now_away == 46) tipoDeJogo_defat_naturais *= 1.25;
            if(formation_now_away == 47) tipoDeJogo_defat_naturais *= 1.2;
            if(formation_now_away == 48) tipoDeJogo_defat_naturais *= 1.33;
            if(formation_now_away == 49) tipoDeJogo_defat_naturais *= 1.25;

            // Away writes use the same slot layout and weights as the home switch, into the *_away
            // maps and sums. The same key preconditions apply to the away maps.
            switch (posicao_now) {
                case 1:
                    possession_attack_away.put(1, possession_attack_away.get(1) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_away.put(2, possession_attack_away.get(2) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(6, possession_attack_away.get(6) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(7, possession_attack_away.get(7) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(11, possession_attack_away.get(11) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_away.put(16, possession_attack_away.get(16) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_away.put(1, possession_defend_away.get(1) + tipoDeJogo_def_naturais_1);
                    possession_defend_away.put(2, possession_defend_away.get(2) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(6, possession_defend_away.get(6) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(7, possession_defend_away.get(7) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(11, possession_defend_away.get(11) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_away.put(16, possession_defend_away.get(16) + tipoDeJogo_att_naturais_eliminar_longe);

                    danger_defend_away.put(1, danger_defend_away.get(1) + tipoDeJogo_defat_naturais*indice_posicao);
                    danger_defend_away.put(6, danger_defend_away.get(6) + tipoDeJogo_defat_naturais_ATACANTE*1.66);
                    danger_defend_away.put(3, danger_defend_away.get(3) + tipoDeJogo_defat_naturais_ATACANTE*1.66);
                    danger_defend_away.put(2, danger_defend_away.get(2) + tipoDeJogo_defat_naturais_ATACANTE*1.66);

                    // Away totals follow the same split as home: slots 1-5 DEF, 6-20 MID, 21-25
                    // ATK.
                    sumDefAllAround_DEF_away += tipoDeJogo_defat_naturais;
                    sumOffAllAround_DEF_away += tipoDeJogo_att_naturais;
                    break;
                case 2:
                    possession_attack_away.put(2, possession_attack_away.get(2) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_away.put(1, possession_attack_away.get(1) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(7, possession_attack_away.get(7) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(3, possession_attack_away.get(3) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(4, possession_attack_away.get(4) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_away.put(8, possession_attack_away.get(8) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_away.put(2, possession_defend_away.get(2) + tipoDeJogo_def_naturais_1);
                    possession_defend_away.put(1, possession_defend_away.get(1) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(7, possession_defend_away.get(7) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(3, possession_defend_away.get(3) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(4, possession_defend_away.get(4) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_away.put(8, possession_defend_away.get(8) + tipoDeJogo_att_naturais_eliminar_longe);

                    danger_defend_away.put(2, danger_defend_away.get(2) + tipoDeJogo_defat_naturais*indice_posicao);
                    danger_defend_away.put(1, danger_defend_away.get(1) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_away.put(4, danger_defend_away.get(4) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_away.put(7, danger_defend_away.get(7) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_away.put(3, danger_defend_away.get(3) + tipoDeJogo_defat_naturais_ATACANTE*2);

                    sumDefAllAround_DEF_away += tipoDeJogo_defat_naturais;
                    sumOffAllAround_DEF_away += tipoDeJogo_att_naturais;
                    break;
                case 3:
                    possession_attack_away.put(3, possession_attack_away.get(3) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_away.put(2, possession_attack_away.get(2) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(4, possession_attack_away.get(4) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(8, possession_attack_away.get(8) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(1, possession_attack_away.get(1) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_away.put(5, possession_attack_away.get(5) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_away.put(3, possession_defend_away.get(3) + tipoDeJogo_def_naturais_1);
                    possession_defend_away.put(2, possession_defend_away.get(2) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(4, possession_defend_away.get(4) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(8, possession_defend_away.get(8) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(1, possession_defend_away.get(1) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_away.put(5, possession_defend_away.get(5) + tipoDeJogo_att_naturais_eliminar_longe);

                    danger_defend_away.put(3, danger_defend_away.get(3) + tipoDeJogo_defat_naturais*indice_posicao);
                    danger_defend_away.put(2, danger_defend_away.get(2) + tipoDeJogo_defat_naturais_ATACANTE*2);
                    danger_defend_away.put(8, danger_defend_away.get(8) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_away.put(4, danger_defend_away.get(4) + tipoDeJogo_defat_naturais_ATACANTE*2);

                    sumDefAllAround_DEF_away += tipoDeJogo_defat_naturais;
                    sumOffAllAround_DEF_away += tipoDeJogo_att_naturais;
                    break;
                case 4:
                    possession_attack_away.put(4, possession_attack_away.get(4) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_away.put(5, possession_attack_away.get(5) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(9, possession_attack_away.get(9) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(3, possession_attack_away.get(3) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(2, possession_attack_away.get(2) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_away.put(8, possession_attack_away.get(8) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_away.put(4, possession_defend_away.get(4) + tipoDeJogo_def_naturais_1);
                    possession_defend_away.put(5, possession_defend_away.get(5) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(9, possession_defend_away.get(9) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(3, possession_defend_away.get(3) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(2, possession_defend_away.get(2) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_away.put(8, possession_defend_away.get(8) + tipoDeJogo_att_naturais_eliminar_longe);

                    danger_defend_away.put(4, danger_defend_away.get(4) + tipoDeJogo_defat_naturais*indice_posicao);
                    danger_defend_away.put(5, danger_defend_away.get(5) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_away.put(9, danger_defend_away.get(9) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_away.put(2, danger_defend_away.get(2) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_away.put(3, danger_defend_away.get(3) + tipoDeJogo_defat_naturais_ATACANTE*2);

                    sumDefAllAround_DEF_away += tipoDeJogo_defat_naturais;
                    sumOffAllAround_DEF_away += tipoDeJogo_att_naturais;
                    break;
                case 5:
                    possession_attack_away.put(5, possession_attack_away.get(5) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_away.put(4, possession_attack_away.get(4) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(6, possession_attack_away.get(6) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(10, possession_attack_away.get(10) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(15, possession_attack_away.get(15) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_away.put(20, possession_attack_away.get(20) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_away.put(5, possession_defend_away.get(5) + tipoDeJogo_def_naturais_1);
                    possession_defend_away.put(4, possession_defend_away.get(4) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(6, possession_defend_away.get(6) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(10, possession_defend_away.get(10) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(15, possession_defend_away.get(15) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_away.put(20, possession_defend_away.get(20) + tipoDeJogo_att_naturais_eliminar_longe);

                    danger_defend_away.put(5, danger_defend_away.get(5) + tipoDeJogo_defat_naturais*indice_posicao);
                    danger_defend_away.put(10, danger_defend_away.get(10) + tipoDeJogo_defat_naturais_ATACANTE*1.66);
                    danger_defend_away.put(3, danger_defend_away.get(3) + tipoDeJogo_defat_naturais_ATACANTE*1.66);
                    danger_defend_away.put(4, danger_defend_away.get(4) + tipoDeJogo_defat_naturais_ATACANTE*1.66);

                    sumDefAllAround_DEF_away += tipoDeJogo_defat_naturais;
                    sumOffAllAround_DEF_away += tipoDeJogo_att_naturais;
                    break;

                case 6:
                    possession_attack_away.put(6, possession_attack_away.get(6) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_away.put(1, possession_attack_away.get(1) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(11, possession_attack_away.get(11) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(7, possession_attack_away.get(7) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(16, possession_attack_away.get(16) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_away.put(21, possession_attack_away.get(21) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_away.put(6, possession_defend_away.get(6) + tipoDeJogo_def_naturais_1);
                    possession_defend_away.put(1, possession_defend_away.get(1) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(11, possession_defend_away.get(11) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(7, possession_defend_away.get(7) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(16, possession_defend_away.get(16) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_away.put(21, possession_defend_away.get(21) + tipoDeJogo_att_naturais_eliminar_longe);

                    danger_defend_away.put(6, danger_defend_away.get(6) + tipoDeJogo_defat_naturais*indice_posicao);
                    danger_defend_away.put(7, danger_defend_away.get(7) + tipoDeJogo_defat_naturais_ATACANTE*1.66);
                    danger_defend_away.put(2, danger_defend_away.get(2) + tipoDeJogo_defat_naturais_ATACANTE*1.66);
                    danger_defend_away.put(1, danger_defend_away.get(1) + tipoDeJogo_defat_naturais_ATACANTE*1.66);

                    sumDefAllAround_MID_away += tipoDeJogo_defat_naturais;
                    sumOffAllAround_MID_away += tipoDeJogo_att_naturais;
                    break;
                case 7:
                    possession_attack_away.put(7, possession_attack_away.get(7) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_away.put(2, possession_attack_away.get(2) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(6, possession_attack_away.get(6) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(8, possession_attack_away.get(8) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(12, possession_attack_away.get(12) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_away.put(13, possession_attack_away.get(13) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_away.put(7, possession_defend_away.get(7) + tipoDeJogo_def_naturais_1);
                    possession_defend_away.put(2, possession_defend_away.get(2) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(6, possession_defend_away.get(6) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(8, possession_defend_away.get(8) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(12, possession_defend_away.get(12) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_away.put(13, possession_defend_away.get(13) + tipoDeJogo_att_naturais_eliminar_longe);

                    danger_defend_away.put(7, danger_defend_away.get(7) + tipoDeJogo_defat_naturais*indice_posicao);
                    danger_defend_away.put(6, danger_defend_away.get(6) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_away.put(8, danger_defend_away.get(8) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_away.put(1, danger_defend_away.get(1) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_away.put(2, danger_defend_away.get(2) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_away.put(3, danger_defend_away.get(3) + tipoDeJogo_defat_naturais_ATACANTE);

                    sumDefAllAround_MID_away += tipoDeJogo_defat_naturais;
                    sumOffAllAround_MID_away += tipoDeJogo_att_naturais;
                    break;
                case 8:
                    possession_attack_away.put(8, possession_attack_away.get(8) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_away.put(7, possession_attack_away.get(7) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(9, possession_attack_away.get(9) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(13, possession_attack_away.get(13) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(18, possession_attack_away.get(18) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_away.put(3, possession_attack_away.get(3) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_away.put(8, possession_defend_away.get(8) + tipoDeJogo_def_naturais_1);
                    possession_defend_away.put(7, possession_defend_away.get(7) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(9, possession_defend_away.get(9) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(13, possession_defend_away.get(13) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(18, possession_defend_away.get(18) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_away.put(3, possession_defend_away.get(3) + tipoDeJogo_att_naturais_eliminar_longe);

                    danger_defend_away.put(8, danger_defend_away.get(8) + tipoDeJogo_defat_naturais*indice_posicao);
                    danger_defend_away.put(7, danger_defend_away.get(7) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_away.put(9, danger_defend_away.get(9) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_away.put(4, danger_defend_away.get(4) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_away.put(2, danger_defend_away.get(2) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_away.put(3, danger_defend_away.get(3) + tipoDeJogo_defat_naturais_ATACANTE);

                    sumDefAllAround_MID_away += tipoDeJogo_defat_naturais;
                    sumOffAllAround_MID_away += tipoDeJogo_att_naturais;
                    break;
                case 9:
                    possession_attack_away.put(9, possession_attack_away.get(9) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_away.put(4, possession_attack_away.get(4) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(10, possession_attack_away.get(10) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(8, possession_attack_away.get(8) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(14, possession_attack_away.get(14) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_away.put(13, possession_attack_away.get(13) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_away.put(9, possession_defend_away.get(9) + tipoDeJogo_def_naturais_1);
                    possession_defend_away.put(4, possession_defend_away.get(4) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(10, possession_defend_away.get(10) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(8, possession_defend_away.get(8) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(14, possession_defend_away.get(14) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_away.put(13, possession_defend_away.get(13) + tipoDeJogo_att_naturais_eliminar_longe);

                    danger_defend_away.put(9, danger_defend_away.get(9) + tipoDeJogo_defat_naturais*indice_posicao);
                    danger_defend_away.put(10, danger_defend_away.get(10) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_away.put(8, danger_defend_away.get(8) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_away.put(4, danger_defend_away.get(4) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_away.put(5, danger_defend_away.get(5) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_away.put(3, danger_defend_away.get(3) + tipoDeJogo_defat_naturais_ATACANTE);

                    sumDefAllAround_MID_away += tipoDeJogo_defat_naturais;
                    sumOffAllAround_MID_away += tipoDeJogo_att_naturais;
                    break;
                case 10:
                    possession_attack_away.put(10, possession_attack_away.get(10) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_away.put(9, possession_attack_away.get(9) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(5, possession_attack_away.get(5) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(15, possession_attack_away.get(15) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(20, possession_attack_away.get(20) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_away.put(25, possession_attack_away.get(25) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_away.put(10, possession_defend_away.get(10) + tipoDeJogo_def_naturais_1);
                    possession_defend_away.put(9, possession_defend_away.get(9) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(5, possession_defend_away.get(5) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(15, possession_defend_away.get(15) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(20, possession_defend_away.get(20) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_away.put(25, possession_defend_away.get(25) + tipoDeJogo_att_naturais_eliminar_longe);

                    danger_defend_away.put(10, danger_defend_away.get(10) + tipoDeJogo_defat_naturais*indice_posicao);
                    danger_defend_away.put(9, danger_defend_away.get(9) + tipoDeJogo_defat_naturais_ATACANTE*1.66);
                    danger_defend_away.put(4, danger_defend_away.get(4) + tipoDeJogo_defat_naturais_ATACANTE*1.66);
                    danger_defend_away.put(5, danger_defend_away.get(5) + tipoDeJogo_defat_naturais_ATACANTE*1.66);

                    sumDefAllAround_MID_away += tipoDeJogo_defat_naturais;
                    sumOffAllAround_MID_away += tipoDeJogo_att_naturais;
                    break;
                case 11:
                    possession_attack_away.put(11, possession_attack_away.get(11) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_away.put(12, possession_attack_away.get(12) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(6, possession_attack_away.get(6) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(16, possession_attack_away.get(16) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(21, possession_attack_away.get(21) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_away.put(1, possession_attack_away.get(1) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_away.put(11, possession_defend_away.get(11) + tipoDeJogo_def_naturais_1);
                    possession_defend_away.put(12, possession_defend_away.get(12) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(6, possession_defend_away.get(6) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(16, possession_defend_away.get(16) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(21, possession_defend_away.get(21) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_away.put(1, possession_defend_away.get(1) + tipoDeJogo_att_naturais_eliminar_longe);

                    // As on the home side, slot 11's attacking danger goes to key 16, and both
                    // puts there add up.
                    danger_attack_away.put(16, danger_attack_away.get(16) + tipoDeJogo_att_naturais*indice_posicao);
                    danger_attack_away.put(16, danger_attack_away.get(16) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_away.put(17, danger_attack_away.get(17) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_away.put(21, danger_attack_away.get(21) + tipoDeJogo_att_naturais_ATACANTE);

                    // Key 6 collects the weighted score and one more half, as on the home side.
                    danger_defend_away.put(6, danger_defend_away.get(6) + tipoDeJogo_defat_naturais*indice_posicao);
                    danger_defend_away.put(6, danger_defend_away.get(6) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_away.put(7, danger_defend_away.get(7) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_away.put(1, danger_defend_away.get(1) + tipoDeJogo_defat_naturais_ATACANTE);

                    sumDefAllAround_MID_away += tipoDeJogo_defat_naturais;
                    sumOffAllAround_MID_away += tipoDeJogo_att_naturais;
                    break;


                case 12:
                    possession_attack_away.put(12, possession_attack_away.get(12) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_away.put(17, possession_attack_away.get(17) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(7, possession_attack_away.get(7) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(13, possession_attack_away.get(13) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(18, possession_attack_away.get(18) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_away.put(8, possession_attack_away.get(8) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_away.put(12, possession_defend_away.get(12) + tipoDeJogo_def_naturais_1);
                    possession_defend_away.put(17, possession_defend_away.get(17) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(7, possession_defend_away.get(7) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(13, possession_defend_away.get(13) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(18, possession_defend_away.get(18) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_away.put(8, possession_defend_away.get(8) + tipoDeJogo_att_naturais_eliminar_longe);

                    danger_attack_away.put(17, danger_attack_away.get(17) + tipoDeJogo_att_naturais*indice_posicao);
                    danger_attack_away.put(16, danger_attack_away.get(16) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_away.put(17, danger_attack_away.get(17) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_away.put(18, danger_attack_away.get(18) + tipoDeJogo_att_naturais_ATACANTE);

                    danger_defend_away.put(7, danger_defend_away.get(7) + tipoDeJogo_defat_naturais*indice_posicao);
                    danger_defend_away.put(8, danger_defend_away.get(8) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_away.put(6, danger_defend_away.get(6) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_away.put(7, danger_defend_away.get(7) + tipoDeJogo_defat_naturais_ATACANTE);

                    sumDefAllAround_MID_away += tipoDeJogo_defat_naturais;
                    sumOffAllAround_MID_away += tipoDeJogo_att_naturais;
                    break;
                case 13:
                    possession_attack_away.put(13, possession_attack_away.get(13) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_away.put(18, possession_attack_away.get(18) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(12, possession_attack_away.get(12) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(14, possession_attack_away.get(14) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(8, possession_attack_away.get(8)*2 + tipoDeJogo_att_naturais_passar_longe*2);

                    possession_defend_away.put(13, possession_defend_away.get(13) + tipoDeJogo_def_naturais_1);
                    possession_defend_away.put(18, possession_defend_away.get(18) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(12, possession_defend_away.get(12) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(14, possession_defend_away.get(14) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(8, possession_defend_away.get(8)*2 + tipoDeJogo_att_naturais_eliminar_longe*2);

                    danger_attack_away.put(18, danger_attack_away.get(18) + tipoDeJogo_att_naturais*indice_posicao);
                    danger_attack_away.put(19, danger_attack_away.get(19) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_away.put(17, danger_attack_away.get(17) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_away.put(18, danger_attack_away.get(18) + tipoDeJogo_att_naturais_ATACANTE);

                    danger_defend_away.put(8, danger_defend_away.get(8) + tipoDeJogo_defat_naturais*indice_posicao);
                    danger_defend_away.put(8, danger_defend_away.get(8) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_away.put(9, danger_defend_away.get(9) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_away.put(7, danger_defend_away.get(7) + tipoDeJogo_defat_naturais_ATACANTE);

                    sumDefAllAround_MID_away += tipoDeJogo_defat_naturais;
                    sumOffAllAround_MID_away += tipoDeJogo_att_naturais;
                    break;
                case 14:
                    possession_attack_away.put(14, possession_attack_away.get(14) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_away.put(19, possession_attack_away.get(19) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(9, possession_attack_away.get(9) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(13, possession_attack_away.get(13) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(18, possession_attack_away.get(18) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_away.put(8, possession_attack_away.get(8) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_away.put(14, possession_defend_away.get(14) + tipoDeJogo_def_naturais_1);
                    possession_defend_away.put(19, possession_defend_away.get(19) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(9, possession_defend_away.get(9) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(13, possession_defend_away.get(13) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(18, possession_defend_away.get(18) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_away.put(8, possession_defend_away.get(8) + tipoDeJogo_att_naturais_eliminar_longe);

                    danger_attack_away.put(19, danger_attack_away.get(19) + tipoDeJogo_att_naturais*indice_posicao);
                    danger_attack_away.put(19, danger_attack_away.get(19) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_away.put(20, danger_attack_away.get(20) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_away.put(18, danger_attack_away.get(18) + tipoDeJogo_att_naturais_ATACANTE);

                    danger_defend_away.put(9, danger_defend_away.get(9) + tipoDeJogo_defat_naturais*indice_posicao);
                    danger_defend_away.put(8, danger_defend_away.get(8) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_away.put(9, danger_defend_away.get(9) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_away.put(10, danger_defend_away.get(10) + tipoDeJogo_defat_naturais_ATACANTE);

                    sumDefAllAround_MID_away += tipoDeJogo_defat_naturais;
                    sumOffAllAround_MID_away += tipoDeJogo_att_naturais;
                    break;
                case 15:
                    possession_attack_away.put(15, possession_attack_away.get(15) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_away.put(10, possession_attack_away.get(10) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(20, possession_attack_away.get(20) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(14, possession_attack_away.get(14) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(25, possession_attack_away.get(25) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_away.put(5, possession_attack_away.get(5) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_away.put(15, possession_defend_away.get(15) + tipoDeJogo_def_naturais_1);
                    possession_defend_away.put(10, possession_defend_away.get(10) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(20, possession_defend_away.get(20) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(14, possession_defend_away.get(14) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(25, possession_defend_away.get(25) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_away.put(5, possession_defend_away.get(5) + tipoDeJogo_att_naturais_eliminar_longe);

                    danger_attack_away.put(20, danger_attack_away.get(20) + tipoDeJogo_att_naturais*indice_posicao);
                    danger_attack_away.put(25, danger_attack_away.get(25) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_away.put(20, danger_attack_away.get(20) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_away.put(19, danger_attack_away.get(19) + tipoDeJogo_att_naturais_ATACANTE);

                    danger_defend_away.put(10, danger_defend_away.get(10) + tipoDeJogo_defat_naturais*indice_posicao);
                    danger_defend_away.put(10, danger_defend_away.get(10) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_away.put(9, danger_defend_away.get(9) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_away.put(5, danger_defend_away.get(5) + tipoDeJogo_defat_naturais_ATACANTE);

                    sumDefAllAround_MID_away += tipoDeJogo_defat_naturais;
                    sumOffAllAround_MID_away += tipoDeJogo_att_naturais;
                    break;

                case 16:
                    possession_attack_away.put(16, possession_attack_away.get(16) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_away.put(21, possession_attack_away.get(21) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(22, possession_attack_away.get(22) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(11, possession_attack_away.get(11) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(6, possession_attack_away.get(6) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_away.put(17, possession_attack_away.get(17) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_away.put(16, possession_defend_away.get(16) + tipoDeJogo_def_naturais_1);
                    possession_defend_away.put(21, possession_defend_away.get(21) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(22, possession_defend_away.get(22) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(11, possession_defend_away.get(11) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(6, possession_defend_away.get(6) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_away.put(17, possession_defend_away.get(17) + tipoDeJogo_att_naturais_eliminar_longe);

                    danger_attack_away.put(16, danger_attack_away.get(16) + tipoDeJogo_att_naturais*indice_posicao);
                    danger_attack_away.put(21, danger_attack_away.get(21) + tipoDeJogo_att_naturais_ATACANTE*1.25);
                    danger_attack_away.put(17, danger_attack_away.get(17) + tipoDeJogo_att_naturais_ATACANTE*1.25);
                    danger_attack_away.put(22, danger_attack_away.get(22) + tipoDeJogo_att_naturais_ATACANTE*1.25);
                    danger_attack_away.put(18, danger_attack_away.get(18) + tipoDeJogo_att_naturais_ATACANTE*1.25);

                    sumDefAllAround_MID_away += tipoDeJogo_defat_naturais;
                    sumOffAllAround_MID_away += tipoDeJogo_att_naturais;
                    break;
                case 17:
                    possession_attack_away.put(17, possession_attack_away.get(17) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_away.put(22, possession_attack_away.get(22) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(18, possession_attack_away.get(18) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(12, possession_attack_away.get(12) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(23, possession_attack_away.get(23) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_away.put(13, possession_attack_away.get(13) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_away.put(17, possession_defend_away.get(17) + tipoDeJogo_def_naturais_1);
                    possession_defend_away.put(22, possession_defend_away.get(22) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(18, possession_defend_away.get(18) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(12, possession_defend_away.get(12) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(23, possession_defend_away.get(23) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_away.put(13, possession_defend_away.get(13) + tipoDeJogo_att_naturais_eliminar_longe);

                    danger_attack_away.put(17, danger_attack_away.get(17) + tipoDeJogo_att_naturais*indice_posicao);
                    danger_attack_away.put(24, danger_attack_away.get(24) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_away.put(21, danger_attack_away.get(21) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_away.put(22, danger_attack_away.get(22) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_away.put(23, danger_attack_away.get(23) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_away.put(18, danger_attack_away.get(18) + tipoDeJogo_att_naturais_ATACANTE);

                    sumDefAllAround_MID_away += tipoDeJogo_defat_naturais;
                    sumOffAllAround_MID_away += tipoDeJogo_att_naturais;
                    break;
                case 18:
                    possession_attack_away.put(18, possession_attack_away.get(18) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_away.put(23, possession_attack_away.get(23) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(17, possession_attack_away.get(17) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(19, possession_attack_away.get(19) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(12, possession_attack_away.get(12) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_away.put(14, possession_attack_away.get(14) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_away.put(18, possession_defend_away.get(18) + tipoDeJogo_def_naturais_1);
                    possession_defend_away.put(23, possession_defend_away.get(23) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(17, possession_defend_away.get(17) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(19, possession_defend_away.get(19) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(12, possession_defend_away.get(12) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_away.put(14, possession_defend_away.get(14) + tipoDeJogo_att_naturais_eliminar_longe);

                    danger_attack_away.put(18, danger_attack_away.get(18) + tipoDeJogo_att_naturais*indice_posicao);
                    danger_attack_away.put(17, danger_attack_away.get(17) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_away.put(24, danger_attack_away.get(24) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_away.put(22, danger_attack_away.get(22) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_away.put(23, danger_attack_away.get(23) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_away.put(19, danger_attack_away.get(19) + tipoDeJogo_att_naturais_ATACANTE);

                    sumDefAllAround_MID_away += tipoDeJogo_defat_naturais;
                    sumOffAllAround_MID_away += tipoDeJogo_att_naturais;
                    break;
                case 19:
                    possession_attack_away.put(19, possession_attack_away.get(19) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_away.put(24, possession_attack_away.get(24) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(18, possession_attack_away.get(18) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(14, possession_attack_away.get(14) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(23, possession_attack_away.get(23) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_away.put(13, possession_attack_away.get(13) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_away.put(19, possession_defend_away.get(19) + tipoDeJogo_def_naturais_1);
                    possession_defend_away.put(24, possession_defend_away.get(24) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(18, possession_defend_away.get(18) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(14, possession_defend_away.get(14) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(23, possession_defend_away.get(23) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_away.put(13, possession_defend_away.get(13) + tipoDeJogo_att_naturais_eliminar_longe);

                    danger_attack_away.put(19, danger_attack_away.get(19) + tipoDeJogo_att_naturais*indice_posicao);
                    danger_attack_away.put(18, danger_attack_away.get(18) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_away.put(24, danger_attack_away.get(24) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_away.put(25, danger_attack_away.get(25) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_away.put(23, danger_attack_away.get(23) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_away.put(22, danger_attack_away.get(22) + tipoDeJogo_att_naturais_ATACANTE);

                    sumDefAllAround_MID_away += tipoDeJogo_defat_naturais;
                    sumOffAllAround_MID_away += tipoDeJogo_att_naturais;
                    break;
                case 20:
                    possession_attack_away.put(20, possession_attack_away.get(20) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_away.put(25, possession_attack_away.get(25) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(24, possession_attack_away.get(24) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(15, possession_attack_away.get(15) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(19, possession_attack_away.get(19) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_away.put(10, possession_attack_away.get(10) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_away.put(20, possession_defend_away.get(20) + tipoDeJogo_def_naturais_1);
                    possession_defend_away.put(25, possession_defend_away.get(25) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(24, possession_defend_away.get(24) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(15, possession_defend_away.get(15) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(19, possession_defend_away.get(19) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_away.put(10, possession_defend_away.get(10) + tipoDeJogo_att_naturais_eliminar_longe);

                    danger_attack_away.put(20, danger_attack_away.get(20) + tipoDeJogo_att_naturais*indice_posicao);
                    danger_attack_away.put(19, danger_attack_away.get(19) + tipoDeJogo_att_naturais_ATACANTE*1.25);
                    danger_attack_away.put(24, danger_attack_away.get(24) + tipoDeJogo_att_naturais_ATACANTE*1.25);
                    danger_attack_away.put(25, danger_attack_away.get(25) + tipoDeJogo_att_naturais_ATACANTE*1.25);
                    danger_attack_away.put(18, danger_attack_away.get(18) + tipoDeJogo_att_naturais_ATACANTE*1.25);

                    sumDefAllAround_MID_away += tipoDeJogo_defat_naturais;
                    sumOffAllAround_MID_away += tipoDeJogo_att_naturais;
                    break;

                case 21:
                    possession_attack_away.put(21, possession_attack_away.get(21) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_away.put(22, possession_attack_away.get(22) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(23, possession_attack_away.get(23) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(16, possession_attack_away.get(16) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(11, possession_attack_away.get(11) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_away.put(17, possession_attack_away.get(17) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_away.put(21, possession_defend_away.get(21) + tipoDeJogo_def_naturais_1);
                    possession_defend_away.put(22, possession_defend_away.get(22) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(23, possession_defend_away.get(23) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(16, possession_defend_away.get(16) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(11, possession_defend_away.get(11) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_away.put(17, possession_defend_away.get(17) + tipoDeJogo_att_naturais_eliminar_longe);

                    // 1.67 + 1.67 + 1.66 = 5.00 halves, as on the home side.
                    danger_attack_away.put(21, danger_attack_away.get(21) + tipoDeJogo_att_naturais*indice_posicao);
                    danger_attack_away.put(22, danger_attack_away.get(22) + tipoDeJogo_att_naturais_ATACANTE*1.67);
                    danger_attack_away.put(23, danger_attack_away.get(23) + tipoDeJogo_att_naturais_ATACANTE*1.67);
                    danger_attack_away.put(24, danger_attack_away.get(24) + tipoDeJogo_att_naturais_ATACANTE*1.66);

                    sumDefAllAround_ATK_away += tipoDeJogo_defat_naturais;
                    sumOffAllAround_ATK_away += tipoDeJogo_att_naturais;
                    break;
                case 22:
                    possession_attack_away.put(22, possession_attack_away.get(22) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_away.put(24, possession_attack_away.get(24) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(23, possession_attack_away.get(23) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(21, possession_attack_away.get(21) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(17, possession_attack_away.get(17) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_away.put(18, possession_attack_away.get(18) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_away.put(22, possession_defend_away.get(22) + tipoDeJogo_def_naturais_1);
                    possession_defend_away.put(24, possession_defend_away.get(24) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(23, possession_defend_away.get(23) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(21, possession_defend_away.get(21) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(17, possession_defend_away.get(17) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_away.put(18, possession_defend_away.get(18) + tipoDeJogo_att_naturais_eliminar_longe);

                    danger_attack_away.put(22, danger_attack_away.get(22) + tipoDeJogo_att_naturais*indice_posicao);
                    danger_attack_away.put(21, danger_attack_away.get(21) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_away.put(24, danger_attack_away.get(24) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_away.put(17, danger_attack_away.get(17) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_away.put(23, danger_attack_away.get(23) + tipoDeJogo_att_naturais_ATACANTE*2);

                    sumDefAllAround_ATK_away += tipoDeJogo_defat_naturais;
                    sumOffAllAround_ATK_away += tipoDeJogo_att_naturais;
                    break;
                case 23:
                    possession_attack_away.put(23, possession_attack_away.get(23) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_away.put(22, possession_attack_away.get(22) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(24, possession_attack_away.get(24) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(18, possession_attack_away.get(18) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(21, possession_attack_away.get(21) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_away.put(25, possession_attack_away.get(25) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_away.put(23, possession_defend_away.get(23) + tipoDeJogo_def_naturais_1);
                    possession_defend_away.put(22, possession_defend_away.get(22) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(24, possession_defend_away.get(24) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(18, possession_defend_away.get(18) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(21, possession_defend_away.get(21) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_away.put(25, possession_defend_away.get(25) + tipoDeJogo_att_naturais_eliminar_longe);

                    danger_attack_away.put(23, danger_attack_away.get(23) + tipoDeJogo_att_naturais*indice_posicao);
                    // Two keys at 2.5 each keep slot 23 at 5 halves.
                    danger_attack_away.put(22, danger_attack_away.get(22) + tipoDeJogo_att_naturais_ATACANTE*2.5);
                    danger_attack_away.put(24, danger_attack_away.get(24) + tipoDeJogo_att_naturais_ATACANTE*2.5);

                    sumDefAllAround_ATK_away += tipoDeJogo_defat_naturais;
                    sumOffAllAround_ATK_away += tipoDeJogo_att_naturais;
                    break;
                case 24:
                    possession_attack_away.put(24, possession_attack_away.get(24) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_away.put(22, possession_attack_away.get(22) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(23, possession_attack_away.get(23) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(25, possession_attack_away.get(25) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(19, possession_attack_away.get(19) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_away.put(18, possession_attack_away.get(18) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_away.put(24, possession_defend_away.get(24) + tipoDeJogo_def_naturais_1);
                    possession_defend_away.put(22, possession_defend_away.get(22) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(23, possession_defend_away.get(23) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(25, possession_defend_away.get(25) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(19, possession_defend_away.get(19) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_away.put(18, possession_defend_away.get(18) + tipoDeJogo_att_naturais_eliminar_longe);

                    danger_attack_away.put(24, danger_attack_away.get(24) + tipoDeJogo_att_naturais*indice_posicao);
                    danger_attack_away.put(23, danger_attack_away.get(23) + tipoDeJogo_att_naturais_ATACANTE*2);
                    danger_attack_away.put(19, danger_attack_away.get(19) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_away.put(22, danger_attack_away.get(22) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_away.put(25, danger_attack_away.get(25) + tipoDeJogo_att_naturais_ATACANTE);

                    sumDefAllAround_ATK_away += tipoDeJogo_defat_naturais;
                    sumOffAllAround_ATK_away += tipoDeJogo_att_naturais;
                    break;
                default:
                    // slot 25 (and any slot outside 1-24)
                    possession_attack_away.put(25, possession_attack_away.get(25) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_away.put(24, possession_attack_away.get(24) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(23, possession_attack_away.get(23) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(20, possession_attack_away.get(20) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(15, possession_attack_away.get(15) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_away.put(19, possession_attack_away.get(19) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_away.put(25, possession_defend_away.get(25) + tipoDeJogo_def_naturais_1);
                    possession_defend_away.put(24, possession_defend_away.get(24) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(23, possession_defend_away.get(23) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(20, possession_defend_away.get(20) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(15, possession_defend_away.get(15) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_away.put(19, possession_defend_away.get(19) + tipoDeJogo_att_naturais_eliminar_longe);

                    danger_attack_away.put(25, danger_attack_away.get(25) + tipoDeJogo_att_naturais*indice_posicao);
                    danger_attack_away.put(24, danger_attack_away.get(24) + tipoDeJogo_att_naturais_ATACANTE*1.67);
                    danger_attack_away.put(23, danger_attack_away.get(23) + tipoDeJogo_att_naturais_ATACANTE*1.67);
                    danger_attack_away.put(22, danger_attack_away.get(22) + tipoDeJogo_att_naturais_ATACANTE*1.66);

                    sumDefAllAround_ATK_away += tipoDeJogo_defat_naturais;
                    sumOffAllAround_ATK_away += tipoDeJogo_att_naturais;
                    break;

            }

        }


    }

}
