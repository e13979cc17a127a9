package com.bratatec.btmfootball.bethemanager2020;

import java.util.HashMap;

/**
 * Holds one match's state. Danger rolls whether a chance converts, and DangerNotSucessed hands the
 * ball over after a miss.
 */
public class Match {

    private int numATK_away;
    private int numATK_home;
    private int numDEF_away;
    private int numDEF_home;
    private int numMED_away;
    private int numMED_home;
    private double percent_harmony_away;
    private double percent_harmony_home;
    private int home_goals;
    private int away_goals;
    private int attendance;
    private boolean isHomeCPU;
    private boolean isAwayCPU;

    private int pos_WhereIsTheBall;
    private int fromWhereToPass;

    private int id_playingStyle_home;
    private int id_shooting_home;
    private boolean id_exploreflanks_home;
    private int id_playingStyle_away;
    private int id_shooting_away;
    private boolean id_exploreflanks_away;

    private HashMap<Integer,Double> danger_attack_home;
    private HashMap<Integer,Double> danger_defend_home;
    private HashMap<Integer,Double> danger_attack_away;
    private HashMap<Integer,Double> danger_defend_away;

    private boolean homeHasTheBall; // true for home, false for away
    private boolean isShotMissedNow;

    private double sumDefAllAround_DEF_home;
    private double sumDefAllAround_MID_home;
    private double sumDefAllAround_ATK_home;
    private double sumOffAllAround_DEF_home;
    private double sumOffAllAround_MID_home;
    private double sumOffAllAround_ATK_home;
    private double sumDefAllAround_DEF_away;
    private double sumDefAllAround_MID_away;
    private double sumDefAllAround_ATK_away;
    private double sumOffAllAround_DEF_away;
    private double sumOffAllAround_MID_away;
    private double sumOffAllAround_ATK_away;

    private int nAttackingPlays_home;
    private int nAttackingPlays_away;

    private int possHome;
    private int possHome_def;
    private int possAway_def;
    private int possHome_center;
    private int possAway_center;


    //Danger not converted
    public void DangerNotSucessed()
    {
        isShotMissedNow=true;
        // Possession flips first, so the branch reads the new owner. True here means the away side
        // just missed, and its attacking plays are counted.
        homeHasTheBall=!homeHasTheBall;

        if(homeHasTheBall){
            nAttackingPlays_away++;

            //give the ball to the other team
            pos_WhereIsTheBall=3;
            // The ball restarts at 3 for home and at 23 for away, and the passing origin follows
            // it.
            fromWhereToPass=3;

            possHome++;
            possHome_def++;
            possHome_center++;
        }else{
            nAttackingPlays_home++;

            pos_WhereIsTheBall=23;
            fromWhereToPass=23;

            // Home also has a total possession counter; the away side updates only its def and
            // center counters.
            possAway_def++;
            possAway_center++;
        }

    }


    //function to calculate and return danger, return true only if convert
    public boolean Danger(){

        // GAP
        double gap=0.0;
        // gap is the absolute goal difference, and a draw leaves it at 0.
        if(home_goals > away_goals){ gap= (double) (home_goals-away_goals); }
        else if(home_goals < away_goals){ gap= (double) (away_goals-home_goals); }

        //create modifiers
        double home_modifier=1;

        // HOME
        if(homeHasTheBall){
            // The crowd bonus applies only while home attacks. For example, 30000 gives 1.14 and
            // 80000 gives 1.2.
            if(attendance<=35000){
                home_modifier=1.14;
            }else if(attendance<=50000){
                home_modifier=1.16;
            }else if(attendance<=67000){
                home_modifier=1.18;
            }else{
                home_modifier=1.2;
            }
        }

        // One draw is taken per call, before either branch runs.
        double xValue = Math.random();

        //C) Generate a danger
        double DangerAway=0.0;

        double Power_ATK=0.0;


        //F - explore flanks modifier
        double explore_flanks_modifier=1;
        // Any of the attacking side's four flank positions gives the same 1.07, so the paired if
        // chains never conflict.
        if(homeHasTheBall) {

            if (id_exploreflanks_home) {
                if (pos_WhereIsTheBall == 21) { //left
                    explore_flanks_modifier = 1.07;
                } else if (pos_WhereIsTheBall == 25) { //right
                    explore_flanks_modifier = 1.07;
                }
                if (pos_WhereIsTheBall == 16) { //left
                    explore_flanks_modifier = 1.07;
                } else if (pos_WhereIsTheBall == 20) { //right
                    explore_flanks_modifier = 1.07;
                }
            }
        }else{
            if (id_exploreflanks_away) {
                if (pos_WhereIsTheBall == 1) {
                    explore_flanks_modifier = 1.07;
                } else if (pos_WhereIsTheBall == 5) {
                    explore_flanks_modifier = 1.07;
                }
                if (pos_WhereIsTheBall == 6) {
                    explore_flanks_modifier = 1.07;
                } else if (pos_WhereIsTheBall == 10) {
                    explore_flanks_modifier = 1.07;
                }
            }
        }



        // HOME TEAM ATTACKING
        if(homeHasTheBall){

            // 1. own percentage
            Power_ATK=danger_attack_home.get(pos_WhereIsTheBall)*1.1;

            //pick the guy playing the ball
            int whichPlayer_home=whereIsTheBall_away();

            // 2. opponent percentage of defense
            double Power_DEF_res2 =0;

            // Map.get returns null for a missing key, and unboxing it throws NullPointerException,
            // so the defend maps need keys 1 to 5 plus every key read below.
            Power_DEF_res2= Power_DEF_res2 + ( (danger_defend_away.get(1)+danger_defend_away.get(2)+danger_defend_away.get(3)+danger_defend_away.get(4)+danger_defend_away.get(5)) * 0.45);// apply less defense percentages in formation

            //most of the times, the attack is frontal, focus the defense in where it is attacking
            if(pos_WhereIsTheBall<21){
                // The three-key window is built around whichPlayer_home, but its shape follows
                // pos_WhereIsTheBall: at 16 it reaches two keys down, at 20 two up, elsewhere one
                // each side. From 21 upward DangerAway stays 0.
                if(pos_WhereIsTheBall==16){
                    DangerAway=((danger_defend_away.get(whichPlayer_home)+danger_defend_away.get(whichPlayer_home-1)+danger_defend_away.get(whichPlayer_home-2))*0.28);
                }else if(pos_WhereIsTheBall==20){
                    DangerAway=((danger_defend_away.get(whichPlayer_home)+danger_defend_away.get(whichPlayer_home+1)+danger_defend_away.get(whichPlayer_home+2))*0.28);
                }else{
                    DangerAway=((danger_defend_away.get(whichPlayer_home)+danger_defend_away.get(whichPlayer_home+1)+danger_defend_away.get(whichPlayer_home-1))*0.28);
                }
            }

            Power_DEF_res2=Power_DEF_res2+DangerAway; //apply defense percentages in area attend

            Power_ATK=Power_ATK*explore_flanks_modifier;

            //playing styles of the attacking and the defending team
            double style_atk = id_playingStyle_home/5.0 + 30.0;
            // Style id 50 gives style_atk 40 and style_def 50. In the attacking lines, forwards
            // weigh most (divisor 286) and defenders least (960).
            double style_def = id_playingStyle_away/5.0 + 40.0;

            //attacking power of every line
            double attack_lines = (numDEF_home*style_atk*Power_ATK/960.0 + numMED_home*style_atk*Power_ATK/640.0 + numATK_home*style_atk*Power_ATK/286.0) * home_modifier * percent_harmony_home;

            //defending power of every line, five defenders count as four
            double opp_DEF = numDEF_away;
            if(opp_DEF==5){ opp_DEF=4; }
            // Three defenders weigh only 0.15 in the first term, while four and five both weigh 4.
            // With style_def 50 the outer style factors give 65 * 1.1 = 71.5.
            double defense_lines = (130.0 - 1.3*style_def) * ((opp_DEF==3 ? 0.15 : opp_DEF)*Power_DEF_res2/400.0 + numMED_away*Power_DEF_res2/700.0 + numATK_away*Power_DEF_res2/1150.0) * percent_harmony_away * ((120.0-style_def)/200.0 + 0.75);

            // This is double division, so a zero defense_lines yields Infinity, which always
            // converts, or NaN with a zero attack, which never passes the final check.
            Power_ATK = attack_lines / defense_lines;

            //bonus attack
            Power_ATK = Power_ATK * (((100.5 - id_shooting_home) / (1500) + 0.96)); //apply shooting modifier

            //finally compare offensive and defense line of both teams and make sure the team that is passing is well bonused
            double bonus_line_home=( this.sumOffAllAround_ATK_home + this.sumOffAllAround_MID_home + this.sumOffAllAround_DEF_home ) / (this.sumDefAllAround_ATK_away+this.sumDefAllAround_MID_away+this.sumDefAllAround_DEF_away);
            // The shooting factor above runs from about 1.027 at id 0 to about 0.960 at id 100.
            // This ratio then favours the side whose offensive all-around sums exceed the
            // opponent's defensive ones.
            Power_ATK= Power_ATK *bonus_line_home;

            //add home advantage bonus
            if(!isHomeCPU){ //if is not a CPU team playing at home, give a little advantage
                // Sides that are not CPU get a small edge: 1.03 when attacking at home, and the
                // away branch uses 1.02.
                Power_ATK=Power_ATK*1.03;
            }

        }

        //AWAY ATTACKING
        else{

            //pick the guy playing the ball
            int whichPlayer_home=whereIsTheBall_away();

            //get danger of the position playing it
            Power_ATK=danger_attack_away.get( whichPlayer_home );

            Power_ATK=Power_ATK*1.1; //increase power

            // 2. opponent percentage of defense
            double Power_DEF_res2=0;

            Power_DEF_res2=Power_DEF_res2+((danger_defend_home.get(1)+danger_defend_home.get(2)+danger_defend_home.get(3)+danger_defend_home.get(4)+danger_defend_home.get(5))*0.45); //apply less defense percentages in formation

            //most of the times, the attack is frontal, focus the defense in where it is attacking
            if(pos_WhereIsTheBall>5){
                // At 6 the window reaches two keys up, at 10 two down, elsewhere one each side. At
                // 5 and below DangerAway stays 0.
                if(pos_WhereIsTheBall==6){
                    DangerAway=((danger_defend_home.get(pos_WhereIsTheBall)+danger_defend_home.get(pos_WhereIsTheBall+1)+danger_defend_home.get(pos_WhereIsTheBall+2))*0.28);
                }else if(pos_WhereIsTheBall==10){
                    DangerAway=((danger_defend_home.get(pos_WhereIsTheBall)+danger_defend_home.get(pos_WhereIsTheBall-1)+danger_defend_home.get(pos_WhereIsTheBall-2))*0.28);
                }else{
                    DangerAway=((danger_defend_home.get(pos_WhereIsTheBall)+danger_defend_home.get(pos_WhereIsTheBall+1)+danger_defend_home.get(pos_WhereIsTheBall-1))*0.28);
                }
            }

            Power_DEF_res2=Power_DEF_res2+DangerAway; //apply defense percentages in area attend

            Power_ATK=Power_ATK*explore_flanks_modifier;

            //playing styles of the attacking and the defending team
            double style_atk = id_playingStyle_away/5.0 + 30.0;
            double style_def = id_playingStyle_home/5.0 + 40.0;

            //attacking power of every line
            double attack_lines = (numDEF_away*style_atk*Power_ATK/960.0 + numMED_away*style_atk*Power_ATK/640.0 + numATK_away*style_atk*Power_ATK/286.0) * percent_harmony_away;

            //defending power of every line, five defenders count as four
            double opp_DEF = numDEF_home;
            if(opp_DEF==5){ opp_DEF=4; }
            double defense_lines = (130.0 - 1.3*style_def) * ((opp_DEF==3 ? 0.15 : opp_DEF)*Power_DEF_res2/400.0 + numMED_home*Power_DEF_res2/700.0 + numATK_home*Power_DEF_res2/1150.0) * percent_harmony_home * ((120.0-style_def)/200.0 + 0.75);

            Power_ATK = attack_lines / defense_lines;

            //bonus attack
            Power_ATK = Power_ATK * ((100.5-(double)id_shooting_away)/(1500)+0.96); //apply shooting modifier

            //finally compare offensive and defense line of both teams and make sure the team that is passing is well bonused
            double bonus_line_away=( this.sumOffAllAround_ATK_away + this.sumOffAllAround_MID_away + this.sumOffAllAround_DEF_away ) / (this.sumDefAllAround_ATK_home+this.sumDefAllAround_MID_home+this.sumDefAllAround_DEF_home);
            Power_ATK= Power_ATK *bonus_line_away;


            //add AWAY advantage bonus
            if(!isAwayCPU){ //if is not a CPU team playing away, give a little advantage
                Power_ATK=Power_ATK*1.02;
            }


        }




        double Power_final=(Power_ATK*2.2);

        // Together with the line above, Power_ATK is scaled by 2.2 * 1.2 = 2.64.
        Power_final=Power_final*1.2; //c) little help to orient better the final results

        if((home_goals+away_goals)>6){Power_final=Power_final*0.8; } //fewer goals in high-scoring matches
        if((home_goals+away_goals)>7){Power_final=Power_final*0.7; }
        // These three cuts stack, so above eight total goals the chance is scaled by 0.8 * 0.7 *
        // 0.5 = 0.28.
        if((home_goals+away_goals)>8){Power_final=Power_final*0.5; }

        if(gap>2){ Power_final=Power_final/1.5; }
        if(gap>4){ Power_final=Power_final/2.0; }
        // These divisors stack as well, so a gap of 7 or more divides by 1.5 * 2.0 * 2.5 = 7.5.
        if(gap>6){ Power_final=Power_final/2.5; }

        // Math.random() is uniform in [0, 1), so Power_final acts as the conversion probability,
        // and any value of 1 or more always converts.
        if(xValue< Power_final){
            return true;
        }
        return false;

    }

}
