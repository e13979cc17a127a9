package com.bratatec.btmfootball.bethemanager2020;

/**
 * Holds each side's current formation code and one active flag per numbered position, 1 to 25 per
 * side. setPositionsActive derives every flag from the two codes. Change a code and that method
 * must run again before the flags match it.
 */
public class Match {
    /**
     * Every code from 0 to 49 has its own shape in setPositionsActive. Any other value falls
     * through to the final branches, which leaves four active positions: defenders 2, 3 and 4, no
     * midfielders, and attacker 23.
     */
    private int formation_now_home,formation_now_away;

    /**
     * These are Boolean wrappers, so each one is null until setPositionsActive first runs.
     * Unboxing a flag into a boolean before then throws a NullPointerException. After the first
     * call, every one of the fifty flags is either true or false.
     */
    private Boolean pos_1_active_home,pos_2_active_home,pos_3_active_home,pos_4_active_home,pos_5_active_home,pos_6_active_home,pos_7_active_home,
            pos_8_active_home,pos_9_active_home,pos_10_active_home,pos_11_active_home,pos_12_active_home,pos_13_active_home,pos_14_active_home,
            pos_15_active_home,pos_16_active_home,pos_17_active_home,pos_18_active_home,pos_19_active_home,pos_20_active_home,pos_21_active_home,
            pos_22_active_home,pos_23_active_home,pos_24_active_home,pos_25_active_home,
            pos_1_active_away,pos_2_active_away,pos_3_active_away,pos_4_active_away,pos_5_active_away,pos_6_active_away,pos_7_active_away,
            pos_8_active_away,pos_9_active_away,pos_10_active_away,pos_11_active_away,pos_12_active_away,pos_13_active_away,pos_14_active_away,
            pos_15_active_away,pos_16_active_away,pos_17_active_away,pos_18_active_away,pos_19_active_away,pos_20_active_away,pos_21_active_away,
            pos_22_active_away,pos_23_active_away,pos_24_active_away,pos_25_active_away;

    /* Resets the active flags of all home and away positions, then sets them from each side's formation. */
    public void setPositionsActive(){
            /* Home Pos Active */
            pos_1_active_home=false;
            // The reset has to come before the formation branches, because those branches only
            // ever set flags to true. Without it, positions from an earlier formation would stay
            // active after the code changes.
            pos_2_active_home=false;
            pos_3_active_home=false;
            pos_4_active_home=false;
            pos_5_active_home=false;
            pos_6_active_home=false;
            pos_7_active_home=false;
            pos_8_active_home=false;
            pos_9_active_home=false;
            pos_10_active_home=false;
            pos_11_active_home=false;
            pos_12_active_home=false;
            pos_13_active_home=false;
            pos_14_active_home=false;
            pos_15_active_home=false;
            pos_16_active_home=false;
            pos_17_active_home=false;
            pos_18_active_home=false;
            pos_19_active_home=false;
            pos_20_active_home=false;
            pos_21_active_home=false;
            pos_22_active_home=false;
            pos_23_active_home=false;
            pos_24_active_home=false;
            pos_25_active_home=false;
            /* End Home Pos Active */

            /* Away Pos Active */
            pos_1_active_away=false;
            // The away reset covers all 25 positions, the same as the home one, so neither side
            // keeps stale flags.
            pos_2_active_away=false;
            pos_3_active_away=false;
            pos_4_active_away=false;
            pos_5_active_away=false;
            pos_6_active_away=false;
            pos_7_active_away=false;
            pos_8_active_away=false;
            pos_9_active_away=false;
            pos_10_active_away=false;
            pos_11_active_away=false;
            pos_12_active_away=false;
            pos_13_active_away=false;
            pos_14_active_away=false;
            pos_15_active_away=false;
            pos_16_active_away=false;
            pos_17_active_away=false;
            pos_18_active_away=false;
            pos_19_active_away=false;
            pos_20_active_away=false;
            pos_21_active_away=false;
            pos_22_active_away=false;
            pos_23_active_away=false;
            pos_24_active_away=false;
            pos_25_active_away=false;
            /* End Away Pos Active */
        /* Defense positions */
        if(formation_now_home==0 || formation_now_home==1 || formation_now_home==2 || formation_now_home==3 || formation_now_home==4 ||
                formation_now_home==5 || formation_now_home==6 || formation_now_home==7 || formation_now_home==8 || formation_now_home==9 ||
                formation_now_home==10 || formation_now_home==11 || formation_now_home==12 || formation_now_home==13 || formation_now_home==14 ||
                formation_now_home==15 || formation_now_home==16 || formation_now_home==17 || formation_now_home==18 || formation_now_home==19 || formation_now_home==20
                || formation_now_home==49){
            // Codes 0 to 20 and 49 use four defenders at positions 1, 2, 4 and 5.
            pos_1_active_home=true;
            pos_2_active_home=true;
            pos_4_active_home=true;
            pos_5_active_home=true;
        }else if(formation_now_home==21 || formation_now_home==22 || formation_now_home==23 || formation_now_home==24 ||
                formation_now_home==25 || formation_now_home==26 || formation_now_home==27 || formation_now_home==28 || formation_now_home==29 ||
                formation_now_home==30 || formation_now_home==31 || formation_now_home==32 || formation_now_home==33 || formation_now_home==34){
            // Codes 21 to 34 use all five defender positions. Each of these codes keeps the
            // midfield of the code 21 lower, and has one attacker fewer than it, so the total
            // still comes to ten.
            pos_1_active_home=true;
            pos_2_active_home=true;
            pos_3_active_home=true;
            pos_4_active_home=true;
            pos_5_active_home=true;
        }else{
            // Codes 35 to 48 land here with three defenders at 2, 3 and 4. So does any code
            // outside 0 to 49, since this is the catch-all branch.
            pos_2_active_home=true;
            pos_3_active_home=true;
            pos_4_active_home=true;
        }
        /* End Defense positions */

        /* Major Midfielders positions */
        if(formation_now_home==49){
            // Each code from 0 to 49 appears in exactly one midfield branch, so reordering these
            // branches does not change the result. A code outside that range matches none of them
            // and activates no midfielders. Code 49 has the smallest midfield, only two, and makes
            // up for it with four attackers.
            pos_12_active_home=true;
            pos_14_active_home=true;
        }else if(formation_now_home==35){
            pos_6_active_home=true;
            pos_7_active_home=true;
            pos_18_active_home=true;
            pos_9_active_home=true;
            pos_10_active_home=true;
        }else if(formation_now_home==36){
            pos_6_active_home=true;
            pos_12_active_home=true;
            pos_18_active_home=true;
            pos_14_active_home=true;
            pos_10_active_home=true;
        }else if(formation_now_home==37){
            pos_6_active_home=true;
            pos_12_active_home=true;
            pos_8_active_home=true;
            pos_14_active_home=true;
            pos_10_active_home=true;
        }else if(formation_now_home==38){
            pos_6_active_home=true;
            pos_17_active_home=true;
            pos_8_active_home=true;
            pos_19_active_home=true;
            pos_10_active_home=true;
        }else if(formation_now_home==39 || formation_now_home==18){
            pos_11_active_home=true;
            pos_12_active_home=true;
            pos_18_active_home=true;
            pos_14_active_home=true;
            pos_15_active_home=true;
        }else if(formation_now_home==40){
            pos_11_active_home=true;
            pos_7_active_home=true;
            pos_18_active_home=true;
            pos_9_active_home=true;
            pos_15_active_home=true;
        }else if(formation_now_home==41 || formation_now_home==20){
            pos_11_active_home=true;
            pos_17_active_home=true;
            pos_8_active_home=true;
            pos_19_active_home=true;
            pos_15_active_home=true;
        }else if(formation_now_home==14){
            pos_16_active_home=true;
            pos_7_active_home=true;
            pos_18_active_home=true;
            pos_9_active_home=true;
            pos_20_active_home=true;
        }else if(formation_now_home==15){
            pos_16_active_home=true;
            pos_12_active_home=true;
            pos_18_active_home=true;
            pos_14_active_home=true;
            pos_20_active_home=true;
        }else if(formation_now_home==16){
            pos_16_active_home=true;
            pos_12_active_home=true;
            pos_8_active_home=true;
            pos_14_active_home=true;
            pos_20_active_home=true;
        }else if(formation_now_home==17){
            pos_11_active_home=true;
            pos_12_active_home=true;
            pos_8_active_home=true;
            pos_14_active_home=true;
            pos_15_active_home=true;
        }else if(formation_now_home==19){
            pos_11_active_home=true;
            pos_7_active_home=true;
            pos_18_active_home=true;
            pos_9_active_home=true;
            pos_15_active_home=true;
        }else if(formation_now_home==42 || formation_now_home==0 || formation_now_home==21){
            // For n from 0 to 13, codes n and n+21 share a midfield branch. The extra defender in
            // n+21 is always balanced by one attacker fewer. For example, code 7 gives 4+3+3 and
            // code 28 gives 5+3+2. Codes 42, 44, 47 and 48 reuse the midfields of 0, 2, 5 and 6
            // with three defenders and three attackers.
            pos_11_active_home=true;
            pos_12_active_home=true;
            pos_14_active_home=true;
            pos_15_active_home=true;
        }else if(formation_now_home==43){
            pos_17_active_home=true;
            pos_7_active_home=true;
            pos_9_active_home=true;
            pos_19_active_home=true;
        }else if(formation_now_home==44 || formation_now_home==2 || formation_now_home==23){
            pos_11_active_home=true;
            pos_8_active_home=true;
            pos_18_active_home=true;
            pos_15_active_home=true;
        }else if(formation_now_home==45){
            pos_6_active_home=true;
            pos_8_active_home=true;
            pos_18_active_home=true;
            pos_10_active_home=true;
        }else if(formation_now_home==46){
            pos_6_active_home=true;
            pos_12_active_home=true;
            pos_14_active_home=true;
            pos_10_active_home=true;
        }else if(formation_now_home==47 || formation_now_home==5 || formation_now_home==26){
            pos_11_active_home=true;
            pos_7_active_home=true;
            pos_9_active_home=true;
            pos_15_active_home=true;
        }else if(formation_now_home==48 || formation_now_home==6 || formation_now_home==27){
            pos_12_active_home=true;
            pos_8_active_home=true;
            pos_18_active_home=true;
            pos_14_active_home=true;
        }else if(formation_now_home==1 || formation_now_home==22){
            pos_16_active_home=true;
            pos_7_active_home=true;
            pos_9_active_home=true;
            pos_20_active_home=true;
        }else if(formation_now_home==3 || formation_now_home==24){
            pos_16_active_home=true;
            pos_8_active_home=true;
            pos_18_active_home=true;
            pos_20_active_home=true;
        }else if(formation_now_home==4 || formation_now_home==25){
            pos_16_active_home=true;
            pos_12_active_home=true;
            pos_14_active_home=true;
            pos_20_active_home=true;
        }else if(formation_now_home==7 || formation_now_home==28){
            pos_12_active_home=true;
            pos_13_active_home=true;
            pos_14_active_home=true;
        }else if(formation_now_home==8 || formation_now_home==29){
            // Midfield counts run from two to five. The three-player sets (codes 7 to 13 and 28 to
            // 34) always pair with four or five defenders, so the full count holds.
            pos_12_active_home=true;
            pos_8_active_home=true;
            pos_14_active_home=true;
        }else if(formation_now_home==9 || formation_now_home==30){
            pos_12_active_home=true;
            pos_18_active_home=true;
            pos_14_active_home=true;
        }else if(formation_now_home==10 || formation_now_home==31){
            pos_7_active_home=true;
            pos_18_active_home=true;
            pos_9_active_home=true;
        }else if(formation_now_home==11 || formation_now_home==32){
            pos_7_active_home=true;
            pos_13_active_home=true;
            pos_9_active_home=true;
        }else if(formation_now_home==12 || formation_now_home==33){
            pos_17_active_home=true;
            pos_13_active_home=true;
            pos_19_active_home=true;
        }else if(formation_now_home==13 || formation_now_home==34){
            pos_17_active_home=true;
            pos_8_active_home=true;
            pos_19_active_home=true;
        }
        /* End Major Midfielders positions */

        /* Major Attackers positions */
        if(formation_now_home==49){
            // Across the three blocks, every code from 0 to 49 activates exactly ten positions for
            // its side. For example, code 0 gives 4+4+2, code 21 gives 5+4+1, code 35 gives 3+5+2
            // and code 49 gives 4+2+4. Adding a code or moving one between lists has to keep this
            // sum, in all three blocks.
            pos_21_active_home=true;
            pos_22_active_home=true;
            pos_24_active_home=true;
            pos_25_active_home=true;
        }else if(formation_now_home==0 || formation_now_home==1 || formation_now_home==2 || formation_now_home==3 || formation_now_home==4
                || formation_now_home==5 || formation_now_home==6 || formation_now_home==28 || formation_now_home==29 || formation_now_home==30
                || formation_now_home==31 || formation_now_home==32 || formation_now_home==33 || formation_now_home==34 || formation_now_home==35
                || formation_now_home==36 || formation_now_home==37 || formation_now_home==38 || formation_now_home==39 || formation_now_home==40
                || formation_now_home==41){
            // Codes 0 to 6 and 28 to 41 use two attackers at positions 22 and 24.
            pos_22_active_home=true;
            pos_24_active_home=true;
        }else if(formation_now_home==7 || formation_now_home==8 || formation_now_home==9 || formation_now_home==10 || formation_now_home==11
                || formation_now_home==12 || formation_now_home==13 || formation_now_home==42 || formation_now_home==43 || formation_now_home==44
                || formation_now_home==45 || formation_now_home==46 || formation_now_home==47 || formation_now_home==48){
            // Codes 7 to 13 and 42 to 48 use three attackers at positions 21, 23 and 25.
            pos_21_active_home=true;
            pos_23_active_home=true;
            pos_25_active_home=true;
        }else{
            // This is the catch-all branch. It covers codes 14 to 27 and any code outside 0 to 49,
            // each with attacker 23 alone.
            pos_23_active_home=true;
        }
        /* End Major Attackers positions */

        /* Away positions*/
                    /* Defense positions */
        if(formation_now_away==0 || formation_now_away==1 || formation_now_away==2 || formation_now_away==3 || formation_now_away==4 ||
                formation_now_away==5 || formation_now_away==6 || formation_now_away==7 || formation_now_away==8 || formation_now_away==9 ||
                formation_now_away==10 || formation_now_away==11 || formation_now_away==12 || formation_now_away==13 || formation_now_away==14 ||
                formation_now_away==15 || formation_now_away==16 || formation_now_away==17 || formation_now_away==18 || formation_now_away==19 || formation_now_away==20
                || formation_now_away==49){
            // The away blocks repeat the home code lists and position sets exactly, with only the
            // suffix changed. If one side is edited without the other, the same code produces a
            // different shape depending on which side uses it.
            pos_1_active_away=true;
            pos_2_active_away=true;
            pos_4_active_away=true;
            pos_5_active_away=true;
        }else if(formation_now_away==21 || formation_now_away==22 || formation_now_away==23 || formation_now_away==24 ||
                formation_now_away==25 || formation_now_away==26 || formation_now_away==27 || formation_now_away==28 || formation_now_away==29 ||
                formation_now_away==30 || formation_now_away==31 || formation_now_away==32 || formation_now_away==33 || formation_now_away==34){
            pos_1_active_away=true;
            pos_2_active_away=true;
            pos_3_active_away=true;
            pos_4_active_away=true;
            pos_5_active_away=true;
        }else{
            // As with the home side, codes 35 to 48 and any out-of-range code reach this
            // three-defender branch.
            pos_2_active_away=true;
            pos_3_active_away=true;
            pos_4_active_away=true;
        }
        /* End Defense positions */

        /* Major Midfielders positions */
        if(formation_now_away==49){
            // As with the home side, each away code from 0 to 49 matches exactly one branch here.
            // Out-of-range codes leave every away midfield flag false.
            pos_12_active_away=true;
            pos_14_active_away=true;
        }else if(formation_now_away==35){
            pos_6_active_away=true;
            pos_7_active_away=true;
            pos_18_active_away=true;
            pos_9_active_away=true;
            pos_10_active_away=true;
        }else if(formation_now_away==36){
            pos_6_active_away=true;
            pos_12_active_away=true;
            pos_18_active_away=true;
            pos_14_active_away=true;
            pos_10_active_away=true;
        }else if(formation_now_away==37){
            pos_6_active_away=true;
            pos_12_active_away=true;
            pos_8_active_away=true;
            pos_14_active_away=true;
            pos_10_active_away=true;
        }else if(formation_now_away==38){
            pos_6_active_away=true;
            pos_17_active_away=true;
            pos_8_active_away=true;
            pos_19_active_away=true;
            pos_10_active_away=true;
        }else if(formation_now_away==39 || formation_now_away==18){
            pos_11_active_away=true;
            pos_12_active_away=true;
            pos_18_active_away=true;
            pos_14_active_away=true;
            pos_15_active_away=true;
        }else if(formation_now_away==40){
            pos_11_active_away=true;
            pos_7_active_away=true;
            pos_18_active_away=true;
            pos_9_active_away=true;
            pos_15_active_away=true;
        }else if(formation_now_away==41 || formation_now_away==20){
            pos_11_active_away=true;
            pos_17_active_away=true;
            pos_8_active_away=true;
            pos_19_active_away=true;
            pos_15_active_away=true;
        }else if(formation_now_away==14){
            pos_16_active_away=true;
            pos_7_active_away=true;
            pos_18_active_away=true;
            pos_9_active_away=true;
            pos_20_active_away=true;
        }else if(formation_now_away==15){
            pos_16_active_away=true;
            pos_12_active_away=true;
            pos_18_active_away=true;
            pos_14_active_away=true;
            pos_20_active_away=true;
        }else if(formation_now_away==16){
            pos_16_active_away=true;
            pos_12_active_away=true;
            pos_8_active_away=true;
            pos_14_active_away=true;
            pos_20_active_away=true;
        }else if(formation_now_away==17){
            pos_11_active_away=true;
            pos_12_active_away=true;
            pos_8_active_away=true;
            pos_14_active_away=true;
            pos_15_active_away=true;
        }else if(formation_now_away==19){
            pos_11_active_away=true;
            pos_7_active_away=true;
            pos_18_active_away=true;
            pos_9_active_away=true;
            pos_15_active_away=true;
        }else if(formation_now_away==42 || formation_now_away==0 || formation_now_away==21){
            pos_11_active_away=true;
            pos_12_active_away=true;
            pos_14_active_away=true;
            pos_15_active_away=true;
        }else if(formation_now_away==43){
            pos_17_active_away=true;
            pos_7_active_away=true;
            pos_9_active_away=true;
            pos_19_active_away=true;
        }else if(formation_now_away==44 || formation_now_away==2 || formation_now_away==23){
            pos_11_active_away=true;
            pos_8_active_away=true;
            pos_18_active_away=true;
            pos_15_active_away=true;
        }else if(formation_now_away==45){
            pos_6_active_away=true;
            pos_8_active_away=true;
            pos_18_active_away=true;
            pos_10_active_away=true;
        }else if(formation_now_away==46){
            pos_6_active_away=true;
            pos_12_active_away=true;
            pos_14_active_away=true;
            pos_10_active_away=true;
        }else if(formation_now_away==47 || formation_now_away==5 || formation_now_away==26){
            pos_11_active_away=true;
            pos_7_active_away=true;
            pos_9_active_away=true;
            pos_15_active_away=true;
        }else if(formation_now_away==48 || formation_now_away==6 || formation_now_away==27){
            pos_12_active_away=true;
            pos_8_active_away=true;
            pos_18_active_away=true;
            pos_14_active_away=true;
        }else if(formation_now_away==1 || formation_now_away==22){
            pos_16_active_away=true;
            pos_7_active_away=true;
            pos_9_active_away=true;
            pos_20_active_away=true;
        }else if(formation_now_away==3 || formation_now_away==24){
            pos_16_active_away=true;
            pos_8_active_away=true;
            pos_18_active_away=true;
            pos_20_active_away=true;
        }else if(formation_now_away==4 || formation_now_away==25){
            pos_16_active_away=true;
            pos_12_active_away=true;
            pos_14_active_away=true;
            pos_20_active_away=true;
        }else if(formation_now_away==7 || formation_now_away==28){
            pos_12_active_away=true;
            pos_13_active_away=true;
            pos_14_active_away=true;
        }else if(formation_now_away==8 || formation_now_away==29){
            pos_12_active_away=true;
            pos_8_active_away=true;
            pos_14_active_away=true;
        }else if(formation_now_away==9 || formation_now_away==30){
            pos_12_active_away=true;
            pos_18_active_away=true;
            pos_14_active_away=true;
        }else if(formation_now_away==10 || formation_now_away==31){
            pos_7_active_away=true;
            pos_18_active_away=true;
            pos_9_active_away=true;
        }else if(formation_now_away==11 || formation_now_away==32){
            pos_7_active_away=true;
            pos_13_active_away=true;
            pos_9_active_away=true;
        }else if(formation_now_away==12 || formation_now_away==33){
            pos_17_active_away=true;
            pos_13_active_away=true;
            pos_19_active_away=true;
        }else if(formation_now_away==13 || formation_now_away==34){
            pos_17_active_away=true;
            pos_8_active_away=true;
            pos_19_active_away=true;
        }
        /* End Major Midfielders positions */

        /* Major Attackers positions */
        if(formation_now_away==49){
            pos_21_active_away=true;
            pos_22_active_away=true;
            pos_24_active_away=true;
            pos_25_active_away=true;
        }else if(formation_now_away==0 || formation_now_away==1 || formation_now_away==2 || formation_now_away==3 || formation_now_away==4
                || formation_now_away==5 || formation_now_away==6 || formation_now_away==28 || formation_now_away==29 || formation_now_away==30
                || formation_now_away==31 || formation_now_away==32 || formation_now_away==33 || formation_now_away==34 || formation_now_away==35
                || formation_now_away==36 || formation_now_away==37 || formation_now_away==38 || formation_now_away==39 || formation_now_away==40
                || formation_now_away==41){
            pos_22_active_away=true;
            pos_24_active_away=true;
        }else if(formation_now_away==7 || formation_now_away==8 || formation_now_away==9 || formation_now_away==10 || formation_now_away==11
                || formation_now_away==12 || formation_now_away==13 || formation_now_away==42 || formation_now_away==43 || formation_now_away==44
                || formation_now_away==45 || formation_now_away==46 || formation_now_away==47 || formation_now_away==48){
            pos_21_active_away=true;
            pos_23_active_away=true;
            pos_25_active_away=true;
        }else{
            // As with the home side, this catch-all covers codes 14 to 27 and any out-of-range
            // code.
            pos_23_active_away=true;
        }
        /* End Major Attackers positions */
    }
}
