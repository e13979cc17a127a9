package com.bratatec.btmfootball.bethemanager2020;

import java.util.HashMap;
import java.util.Map;

/*
 * Picks which player tries a goal for the side in possession, based on the
 * current ball position and the team's playing style.
 */
public class Match {
    private boolean goal;
    /**
     * pos_WhereIsTheBall uses the same numbering as the lineup keys: the home branch favours a
     * slot when the ball is at that slot's number, the away branch when it is at 26 minus it.
     */
    private int id_playingStyle_away, id_playingStyle_home, pos_WhereIsTheBall;
    private boolean homeHasTheBall;
    /**
     * Lineup keys are slots: 1 to 5 are read as defenders, 6 to 20 as midfield, 21 and up as
     * strikers.
     */
    private HashMap<Integer, Player> actualLineup_away;
    private HashMap<Integer, Player> actualLineup_home;

    /**
     * Returns the lineup key of the player who scored, or -1 when no player was picked or isGoal
     * rejects the pick. The lineup of the side in possession must be non-null, since entrySet() is
     * called on it directly.
     */
    public int whoTriedGoal(){
        int idPlayer;
        // The role is drawn before the 75% check, so the wastage branch still uses up one random
        // draw and ignores the result.
        int role_positionGoalScorer = getPositionGoalScorer();

            // 75% of the time the shooter comes from the role drawn above; the other 25% any
            // lineup slot above 0 has an equal chance.
            if(Math.random() < 0.75){
                if (homeHasTheBall){
                    idPlayer = -1;
                    switch (role_positionGoalScorer){
                        case 1:
                            //choose which defender
                            double max = 0;
                            // Every eligible slot draws Math.random() times its weight and the
                            // highest draw wins, so a weight caps the range rather than setting
                            // the odds directly. With only slots 1 and 5 and the ball at 20, slot
                            // 1 draws from [0, 0.65) and slot 5 from [0, 1), so slot 5 wins 1 -
                            // 0.65/2 = 67.5% of the time.
                            for (Map.Entry<Integer,Player> entry : actualLineup_home.entrySet()) {
                                if(entry.getKey() >= 1 && entry.getKey() <= 5 ){//defenders
                                    double chanceER;
                                    switch (entry.getKey()){
                                        case 1:
                                            // Slot 1 is held back to 0.65 when the ball is at 25
                                            // or 20, slot 5 when it is at 21 or 16; slots 2 to 4
                                            // always draw with the full weight of 1.0.
                                            if((pos_WhereIsTheBall == 25 || pos_WhereIsTheBall==20)){
                                                chanceER = Math.random()*0.65;
                                            }else{
                                                chanceER = Math.random();
                                            }
                                            break;
                                        case 5:
                                            if((pos_WhereIsTheBall == 21 || pos_WhereIsTheBall==16)){
                                                chanceER = Math.random()*0.65;
                                            }else{
                                                chanceER = Math.random();
                                            }
                                            break;
                                        default:
                                            chanceER = Math.random();
                                    }
                                    if(chanceER > max){
                                        max = chanceER;
                                        idPlayer = entry.getKey();
                                    }
                                }


                            }
                            break;
                        case 2:
                            //choose wich AM
                            max = 0;
                            for (Map.Entry<Integer,Player> entry : actualLineup_home.entrySet()) {
                                if(entry.getKey() >= 6 && entry.getKey() <= 20 ){//AM
                                    double chanceER;
                                    switch (entry.getKey()){
                                        // The weight is 1.50 when the ball sits at this slot's own
                                        // number. Otherwise the wide slots 16 and 20 drop to 0.65
                                        // and slots 17 to 19 to 1.25.
                                        case 16:
                                            if(pos_WhereIsTheBall == 16){
                                                chanceER = Math.random()*1.50;
                                            }else{
                                                chanceER = Math.random()*0.65;
                                            }
                                            break;
                                        case 17:
                                            if(pos_WhereIsTheBall == 17){
                                                chanceER = Math.random()*1.50;
                                            }else{
                                                chanceER = Math.random()*1.25;
                                            }
                                            break;
                                        case 18:
                                            if(pos_WhereIsTheBall == 18){
                                                chanceER = Math.random()*1.50;
                                            }else{
                                                chanceER = Math.random()*1.25;
                                            }
                                            break;
                                        case 19:
                                            if(pos_WhereIsTheBall == 19){
                                                chanceER = Math.random()*1.50;
                                            }else{
                                                chanceER = Math.random()*1.25;
                                            }
                                            break;
                                        case 20:
                                            if(pos_WhereIsTheBall == 20){
                                                chanceER = Math.random()*1.50;
                                            }else{
                                                chanceER = Math.random()*0.65;
                                            }
                                            break;
                                        // Slots 11 and 15 always get 0.65, whatever the ball
                                        // position.
                                        case 11:
                                            chanceER = Math.random()*0.65;
                                            break;
                                        // Slots 6 and 10 get 0.95, cut to 0.65 when the ball is on
                                        // their own side (20 or 25 for slot 6, 21 or 16 for slot
                                        // 10).
                                        case 6:
                                            if((pos_WhereIsTheBall == 20 || pos_WhereIsTheBall==25)){
                                                chanceER = Math.random()*0.65;
                                            }else{
                                                chanceER = Math.random()*0.95;
                                            }
                                            break;
                                        case 15:
                                            chanceER = Math.random()*0.65;
                                            break;
                                        case 10:
                                            if((pos_WhereIsTheBall == 21 || pos_WhereIsTheBall==16)){
                                                chanceER = Math.random()*0.65;
                                            }else{
                                                chanceER = Math.random()*0.95;
                                            }
                                            break;
                                        // In this range only slots 7 to 9 and 12 to 14 reach here:
                                        // 7 to 9 get 0.95 and 12 to 14 get 1.05.
                                        default:
                                            if(entry.getKey()>=16){
                                                chanceER = Math.random()*1.25;
                                            }else if(entry.getKey()>=11){
                                                chanceER = Math.random()*1.05;
                                            }else{
                                                chanceER = Math.random()*0.95;
                                            }

                                    }
                                    if(chanceER > max){
                                        max = chanceER;
                                        idPlayer = entry.getKey();
                                    }
                                }


                            }
                            break;
                        case 3:
                            //choose wich striker
                            max = 0;
                            for (Map.Entry<Integer,Player> entry : actualLineup_home.entrySet()) {
                                // Home takes every key from 21 up, so a key above 25 joins with
                                // the default weight 1.0; the away branch stops at 25.
                                if(entry.getKey() >= 21 ){//strikers
                                    double chanceER;
                                    switch (entry.getKey()){
                                        // Slot 21 is favoured at 1.35 with the ball at 16 or 21
                                        // and held back to 0.85 at 25 or 20; slot 25 is the mirror
                                        // image.
                                        case 21:
                                            if((pos_WhereIsTheBall == 16 || pos_WhereIsTheBall==21) ){
                                                chanceER = Math.random()*1.35;
                                            }else if((pos_WhereIsTheBall == 25 || pos_WhereIsTheBall==20) ){
                                                chanceER = Math.random()*0.85;
                                            }else{
                                                chanceER = Math.random();
                                            }
                                            break;
                                        case 25:
                                            if((pos_WhereIsTheBall == 25 || pos_WhereIsTheBall==20) ){
                                                chanceER = Math.random()*1.35;
                                            }else if((pos_WhereIsTheBall == 21 || pos_WhereIsTheBall==16) ){
                                                chanceER = Math.random()*0.85;
                                            }else{
                                                chanceER = Math.random();
                                            }
                                            break;
                                        // Slots 22 and 23 always draw with 1.35, so they beat the
                                        // edge strikers more often whenever the ball is away from
                                        // the edges.
                                        case 22:case 23:
                                            chanceER = Math.random()*1.35;
                                            break;
                                        // Slot 24 gets 1.35 only when the ball is at 22, 23 or 24.
                                        case 24:
                                            if((pos_WhereIsTheBall == 22 || pos_WhereIsTheBall==23 || pos_WhereIsTheBall==24) ){
                                                chanceER = Math.random()*1.35;
                                            }else{
                                                chanceER = Math.random();
                                            }
                                            break;


                                        default:
                                            chanceER = Math.random();

                                    }
                                    if(chanceER > max){
                                        max = chanceER;
                                        idPlayer = entry.getKey();
                                    }
                                }


                            }
                            break;
                        default:
                            idPlayer = -1;
                            break;
                    }


                }else{
                    // The away side reads the ball position mirrored. Each number checked here is
                    // 26 minus the one the home branch uses for the same slot. For example, slot
                    // 16 is favoured at ball 10 here but at 16 for home, and slot 1 is held back
                    // at 1 or 6 here but at 25 or 20 for home. Keep both branches in step when
                    // changing a weight.
                    idPlayer = -1;
                    switch (role_positionGoalScorer){
                        case 1:
                            //choose which defender
                            double max = 0;
                            for (Map.Entry<Integer,Player> entry : actualLineup_away.entrySet()) {
                                if(entry.getKey() >= 1 && entry.getKey() <= 5 ){//defenders
                                    double chanceER;
                                    switch (entry.getKey()){
                                        case 1:
                                            if((pos_WhereIsTheBall == 1 || pos_WhereIsTheBall==6)){
                                                chanceER = Math.random()*0.65;
                                            }else{
                                                chanceER = Math.random();
                                            }
                                            break;
                                        case 5:
                                            if((pos_WhereIsTheBall == 5 || pos_WhereIsTheBall==10)){
                                                chanceER = Math.random()*0.65;
                                            }else{
                                                chanceER = Math.random();
                                            }
                                            break;
                                        default:
                                            chanceER = Math.random();
                                    }
                                    if(chanceER > max){
                                        max = chanceER;
                                        idPlayer = entry.getKey();
                                    }
                                }


                            }

                            break;
                        case 2:
                            //choose wich AM
                            max = 0;
                            for (Map.Entry<Integer,Player> entry : actualLineup_away.entrySet()) {
                                if(entry.getKey() >= 6 && entry.getKey() <= 20 ){//AM
                                    double chanceER;
                                    switch (entry.getKey()){
                                        case 16:
                                            if(pos_WhereIsTheBall == 10){
                                                chanceER = Math.random()*1.50;
                                            }else{
                                                chanceER = Math.random()*0.65;
                                            }
                                            break;
                                        case 17:
                                            if(pos_WhereIsTheBall == 9){
                                                chanceER = Math.random()*1.50;
                                            }else{
                                                chanceER = Math.random()*1.25;
                                            }
                                            break;
                                        case 18:
                                            if(pos_WhereIsTheBall == 8){
                                                chanceER = Math.random()*1.50;
                                            }else{
                                                chanceER = Math.random()*1.25;
                                            }
                                            break;
                                        case 19:
                                            if(pos_WhereIsTheBall == 7){
                                                chanceER = Math.random()*1.50;
                                            }else{
                                                chanceER = Math.random()*1.25;
                                            }
                                            break;
                                        case 20:
                                            if(pos_WhereIsTheBall == 6){
                                                chanceER = Math.random()*1.50;
                                            }else{
                                                chanceER = Math.random()*0.65;
                                            }
                                            break;
                                        case 11:
                                            chanceER = Math.random()*0.65;
                                            break;

                                        case 6:
                                            if((pos_WhereIsTheBall == 1 || pos_WhereIsTheBall==6)){
                                                chanceER = Math.random()*0.65;
                                            }else{
                                                chanceER = Math.random()*0.95;
                                            }
                                            break;
                                        case  15:
                                            chanceER = Math.random()*0.65;
                                            break;
                                        case 10:
                                            if((pos_WhereIsTheBall == 5 || pos_WhereIsTheBall==10)){
                                                chanceER = Math.random()*0.65;
                                            }else{
                                                chanceER = Math.random()*0.95;
                                            }
                                            break;
                                        default:
                                            if(entry.getKey()>=16){
                                                chanceER = Math.random()*1.25;
                                            }else if(entry.getKey()>=11){
                                                chanceER = Math.random()*1.05;
                                            }else{
                                                chanceER = Math.random()*0.95;
                                            }

                                    }
                                    if(chanceER > max){
                                        max = chanceER;
                                        idPlayer = entry.getKey();
                                    }
                                }


                            }

                            break;
                        case 3:
                            //choose wich striker
                            max = 0;
                            for (Map.Entry<Integer,Player> entry : actualLineup_away.entrySet()) {
                                // Away strikers are limited to keys 21 to 25.
                                if(entry.getKey() >= 21 && entry.getKey() <= 25){//strikers
                                    double chanceER;
                                    switch (entry.getKey()){
                                        case 21:
                                            if((pos_WhereIsTheBall == 5 || pos_WhereIsTheBall==10) ){
                                                chanceER = Math.random()*1.35;
                                            }else if((pos_WhereIsTheBall == 1 || pos_WhereIsTheBall==6) ){
                                                chanceER = Math.random()*0.85;
                                            }else{
                                                chanceER = Math.random();
                                            }
                                            break;
                                        case 25:
                                            if((pos_WhereIsTheBall == 1 || pos_WhereIsTheBall==6) ){
                                                chanceER = Math.random()*1.35;
                                            }else if((pos_WhereIsTheBall == 10 || pos_WhereIsTheBall==5) ){
                                                chanceER = Math.random()*0.85;
                                            }else{
                                                chanceER = Math.random();
                                            }
                                            break;
                                        case 22:case 23:
                                            chanceER = Math.random()*1.35;
                                            break;
                                        case 24:
                                            if((pos_WhereIsTheBall == 2 || pos_WhereIsTheBall==3 || pos_WhereIsTheBall==4) ){
                                                chanceER = Math.random()*1.35;
                                            }else{
                                                chanceER = Math.random();
                                            }
                                            break;


                                        default:
                                            chanceER = Math.random();

                                    }
                                    if(chanceER > max){
                                        max = chanceER;
                                        idPlayer = entry.getKey();
                                    }
                                }


                            }



                            break;
                        default:
                            idPlayer = -1;
                            break;
                    }


                }




            }else{//wastage

                // Every slot with a key above 0 draws an unweighted Math.random(), so each is
                // equally likely. Key 0 is never picked here or in the role branches.
                if (homeHasTheBall){
                    double max = 0;
                    idPlayer = -1;
                    for (Map.Entry<Integer,Player> entry : actualLineup_home.entrySet()) {
                        if(entry.getKey() > 0 ){
                            double chanceER = Math.random();
                            if(chanceER > max){
                                max = chanceER;
                                idPlayer = entry.getKey();
                            }
                        }
                    }
                }else{
                    double max = 0;
                    idPlayer = -1;
                    for (Map.Entry<Integer,Player> entry : actualLineup_away.entrySet()) {
                        if(entry.getKey() > 0 ){
                            double chanceER = Math.random();
                            if(chanceER > max){
                                max = chanceER;
                                idPlayer = entry.getKey();
                            }
                        }
                    }
                }
            }



        // isGoal runs before the idPlayer > 0 test, so it is also called with -1 when nobody was
        // picked; swapping the operands would skip that call. A pick that fails isGoal also
        // returns -1, so -1 means both "no shooter" and "no goal".
        if (isGoal(idPlayer) && idPlayer > 0){
            // This method only ever sets the flag to true; it never clears it.
            goal = true;
            return idPlayer;
        }else{
            return -1;
        }
    }

    /**
     * Returns 1, 2 or 3, matching the role cases in whoTriedGoal. The share of role 1 grows, and
     * role 3 shrinks, as the playing-style number rises.
     */
    private int getPositionGoalScorer(){//where from it was the goal - wil choose the role for select the player who made it
        double chance = Math.random();
        // The side in possession decides whose style is used; the away branch repeats the same
        // bands with id_playingStyle_away.
        if(homeHasTheBall){
            // Bands by style for roles 1 / 2 / 3: up to 25 gives 13% / 25% / 62%, up to 50 gives
            // 15% / 25% / 60%, up to 80 gives 17% / 30% / 53%, and above 80 gives 19% / 30% / 51%.
            if(id_playingStyle_home <= 25){
                if(chance < 0.13){
                    return 1;//means de dribluri la fundas
                }else if(chance > 0.75){
                    return 2;//means what he catch the ball it was with one of the other midfilders or defensor
                }else{
                    return 3;//striker made a cursa and catch it from what others had choose the ball
                }
            } else if(id_playingStyle_home <= 50){
                if(chance < 0.15){
                    return 1;//means de dribluri la fundas
                }else if(chance > 0.75){
                    return 2;//means what he catch the ball it was with one of the other midfilders or defensor
                }else{
                    return 3;//striker made a cursa and catch it from what others had choose the ball
                }
            }else if(id_playingStyle_home <= 80){
                if(chance < 0.17){
                    return 1;//means de dribluri la fundas
                }else if(chance > 0.7){
                    return 2;//means what he catch the ball it was with one of the other midfilders or defensor
                }else{
                    return 3;//striker made a cursa and catch it from what others had choose the ball
                }
            }else{
                if(chance < 0.19){
                    return 1;//means de dribluri la fundas
                }else if(chance > 0.7){
                    return 2;//means what he catch the ball it was with one of the other midfilders or defensor
                }else{
                    return 3;//striker made a cursa and catch it from what others had choose the ball
                }
            }
        }else{
            if(id_playingStyle_away <= 25){
                if(chance < 0.13){
                    return 1;//means de dribluri la fundas
                }else if(chance > 0.75){
                    return 2;//means what he catch the ball it was with one of the other midfilders or defensor
                }else{
                    return 3;//striker made a cursa and catch it from what others had choose the ball
                }
            } else if(id_playingStyle_away <= 50){
                if(chance < 0.15){
                    return 1;//means de dribluri la fundas
                }else if(chance > 0.75){
                    return 2;//means what he catch the ball it was with one of the other midfilders or defensor
                }else{
                    return 3;//striker made a cursa and catch it from what others had choose the ball
                }
            }else if(id_playingStyle_away <= 80){
                if(chance < 0.17){
                    return 1;//means de dribluri la fundas
                }else if(chance > 0.7){
                    return 2;//means what he catch the ball it was with one of the other midfilders or defensor
                }else{
                    return 3;//striker made a cursa and catch it from what others had choose the ball
                }
            }else{
                if(chance < 0.19){
                    return 1;//means de dribluri la fundas
                }else if(chance > 0.7){
                    return 2;//means what he catch the ball it was with one of the other midfilders or defensor
                }else{
                    return 3;//striker made a cursa and catch it from what others had choose the ball
                }
            }
        }


    }

}
