package com.bratatec.btmfootball.bethemanager2020;
import java.util.HashMap;

public class Match {

    /**
     * Positions run from 1 to 25. The home side attacks towards the high numbers and the away side
     * towards the low ones; the shooting and pass rules below mirror each other on that basis.
     */
    private int pos_WhereIsTheBall;
    private boolean chanceMissed;

    private boolean isOffside;
    private boolean freeckick;
    private boolean penalty;

    private int attendance;

    // how many plays in the minute
    private int numPlaysInMinute;
    // how many plays in the match
    private int numPlaysInMatch;


    // possession factor
    private HashMap<Integer, Double> possession_attack_home;
    private HashMap<Integer, Double> possession_defend_home;
    private HashMap<Integer, Double> possession_attack_away;
    private HashMap<Integer, Double> possession_defend_away;

    private int numMED_home;
    private int numMED_away;
    private double percent_harmony_home;
    private double percent_harmony_away;

    private int id_playingStyle_home;
    private int id_passingStyle_home;
    private int id_pressure_home;
    private int id_shooting_home;

    private int id_playingStyle_away;
    private int id_passingStyle_away;
    private int id_pressure_away;
    private int id_shooting_away;

    private boolean isPossessionChanged;


    /**
     * Flipped only in possessionTeam. Every branch there and in typeOfPass is chosen by this flag.
     */
    private boolean homeHasTheBall;

    // 1 - short
    // 2 - medium
    // 3 - long
    private int typeOfPass_length;

    /**
     * Set to 1, 2 or 3 by typeOfPass.
     */
    private int typeOfPass_where;

    /**
     * Plays one contest for the ball. The chance that the side in possession keeps it is attack /
     * (attack + defense).
     */
    private void possessionTeam() {

        // Per-play flags start cleared, so nothing carries over from the previous play.
        this.chanceMissed = false;
        this.isOffside = false;
        this.penalty = false;
        this.freeckick = false;

        double multiplier_crowd_presence;
        double multiplier_position_ball = 1;

        // Example: 40000 spectators gives 1.16. Only the home attack uses this value.
        if (this.attendance <= 35000){
            multiplier_crowd_presence = 1.14;
        }else if (this.attendance <= 50000){
            multiplier_crowd_presence = 1.16;
        }else if (this.attendance <= 67000){
            multiplier_crowd_presence = 1.18;
        }else{
            multiplier_crowd_presence = 1.2;
        }

        // The defending side gets 1.5 near its own goal, 0.67 near the opponent's goal, and 1 for
        // positions 6 to 20.
        if (!this.homeHasTheBall){

            if (this.pos_WhereIsTheBall <= 5){
                multiplier_position_ball = 1.5;
            }else if (this.pos_WhereIsTheBall > 20) {
                multiplier_position_ball = 0.67;
            }

        }else{

            if (this.pos_WhereIsTheBall <= 5){
                multiplier_position_ball = 0.67;
            }else if (this.pos_WhereIsTheBall > 20) {
                multiplier_position_ball = 1.5;
            }

        }


        double multiplier_defense_pressure_home;
        // Pressure 0 gives 0.93, 50 gives 1.11 and 100 gives 1.29.
        multiplier_defense_pressure_home = ((this.id_pressure_home / 50.0) * 0.18) + 0.93;
        double multiplier_defense_pressure_away;
        multiplier_defense_pressure_away = ((this.id_pressure_away / 50.0) * 0.18) + 0.93;

        // Must run before the table below, which reads the length and target it sets.
        typeOfPass();
        double multiplier_pass;
        if ((this.typeOfPass_length == 1) && (this.typeOfPass_where == 1 )){
            multiplier_pass = 1.4;
        }else if ((this.typeOfPass_length == 1) && (this.typeOfPass_where == 2 )){
            multiplier_pass = 1.75;
        }else if ((this.typeOfPass_length == 1) && (this.typeOfPass_where == 3 )){
            multiplier_pass = 2.5;
        }else if ((this.typeOfPass_length == 2) && (this.typeOfPass_where == 1 )){
            multiplier_pass = 0.8;
        }else if ((this.typeOfPass_length == 2) && (this.typeOfPass_where == 2 )){
            multiplier_pass = 1.55;
        }else if ((this.typeOfPass_length == 2) && (this.typeOfPass_where == 3 )){
            multiplier_pass = 3;
        }else if ((this.typeOfPass_length == 3) && (this.typeOfPass_where == 1 )){
            multiplier_pass = 0.45;
        }else if ((this.typeOfPass_length == 3) && (this.typeOfPass_where == 2 )){
            multiplier_pass = 1.25;
        }else{
            multiplier_pass = 4;
        }


        // adjust depends of Passing Style

        if (this.homeHasTheBall){

            // depends of length pass

            switch (typeOfPass_length){
                case 1:
                    // Style 0 gives 1.125, style 50 leaves the factor at 1.0, and style 100 gives
                    // 0.875. Long passes (case 3) move the opposite way. Medium passes are
                    // unaffected.
                    multiplier_pass = multiplier_pass * (1.125 - (((double) this.id_passingStyle_home) / 400.0));
                    break;
                case 2:
                    break;
                case 3:
                    multiplier_pass = multiplier_pass * (0.875 + (((double) this.id_passingStyle_home) / 400.0));
                    break;

            }

        }else{

            // depends of length pass

            switch (typeOfPass_length){
                case 1:
                    multiplier_pass = multiplier_pass * (1.125 - (((double) this.id_passingStyle_away) / 400.0));
                    break;
                case 2:
                    break;
                case 3:
                    multiplier_pass = multiplier_pass * (0.875 + (((double) this.id_passingStyle_away) / 400.0));
                    break;

            }
        }

        // calculate probability

        double probPossession_attack;
        double probPossession_defense;

        if (this.homeHasTheBall){

            // Every position reached must be a key in these maps. A missing key returns null, and
            // unboxing it throws NullPointerException.
            probPossession_attack = this.possession_attack_home.get(this.pos_WhereIsTheBall) * multiplier_pass;
            // Away-side tables are indexed by whereIsTheBall_away(), not by the raw position.
            probPossession_defense = this.possession_defend_away.get(whereIsTheBall_away()) * multiplier_position_ball ;

            // Example with three MED players: the attack is doubled, then scaled by 3 / 9 + 0.9 ≈
            // 1.233.
            probPossession_attack = (probPossession_attack + probPossession_attack) * (numMED_home / 9.0 + 0.9);
            probPossession_attack = probPossession_attack +  (probPossession_attack*multiplier_defense_pressure_home*multiplier_crowd_presence*percent_harmony_home);

            probPossession_defense = probPossession_defense +   (( (probPossession_defense*multiplier_defense_pressure_away) * percent_harmony_away*  ( numMED_away / 9.0 + 0.9) ));


            if (this.numMED_home == 5){
                probPossession_attack = probPossession_attack * 1.12;
            }

            if (this.numMED_away == 5){
                probPossession_defense = probPossession_defense * 1.15;
            }

        }else{

            probPossession_attack = this.possession_attack_away.get(whereIsTheBall_away()) * multiplier_pass;
            probPossession_defense = this.possession_defend_home.get(this.pos_WhereIsTheBall) * multiplier_position_ball;

            probPossession_attack = (probPossession_attack + probPossession_attack) * (numMED_away / 9.0 + 0.9);
            probPossession_attack = probPossession_attack + (probPossession_attack*multiplier_defense_pressure_away*percent_harmony_away);

            probPossession_defense = probPossession_defense + ((probPossession_defense*multiplier_defense_pressure_home*percent_harmony_home) *( numMED_home / 9.0 + 0.9 ));

            if (this.numMED_away == 5){
                probPossession_attack = probPossession_attack * 1.12;
            }

            if (this.numMED_home == 5){
                probPossession_defense = probPossession_defense * 1.15;
            }

        }


        double PossessionPercentage = probPossession_defense + probPossession_attack;
        // The draw is uniform in [0, attack + defense). Possession passes to the other side only
        // when the draw lands above the attack share.
        double changePossession = Math.random() * PossessionPercentage;
        // random number between 0 and percentage of possession

        this.numPlaysInMinute++;
        this.numPlaysInMatch++;


        if (this.homeHasTheBall){  // HOME TEAM
            if (changePossession > probPossession_attack){
                this.homeHasTheBall = false;
                this.isPossessionChanged = true;
            }
        } else { // AWAY TEAM
            if (changePossession > probPossession_attack){
                this.homeHasTheBall = true;
                this.isPossessionChanged = true;
            }
        }
    }

    // return 0 = move position -1 = shoot
    public int movePositionOrShoot(int current_min, int actualScore_Home, int actualScore_Away) {

        // Math.random() is below 1.0, so a probability of 1.0 always produces a shot.
        double rdm = Math.random();
        double probShoot;

        if (this.homeHasTheBall){
            // Example with shooting 50: positions 16 and 20 give 0.08, 21 and 25 give 0.28, and 17
            // to 19 give 0.225. Positions 22 to 24 are fixed at 0.6, whatever the shooting value.
            if (this.pos_WhereIsTheBall >= 16) {
                switch (this.pos_WhereIsTheBall) {
                    case 16:
                    case 20:
                        probShoot =0.0016 * this.id_shooting_home;
                        break;
                    case 21:
                    case 25:
                        probShoot =0.0056 * this.id_shooting_home;
                        break;
                    default:
                        if (this.pos_WhereIsTheBall < 21) {
                            probShoot =0.0045 * this.id_shooting_home;
                        } else {
                            probShoot =0.6;
                        }
                }
            }else{
                probShoot = 0;
            }
        } else {
            // Mirror of the home rules: 6 and 10, 1 and 5, 7 to 9, and 2 to 4 take those four
            // values.
            if (this.pos_WhereIsTheBall <= 10) {
                switch (this.pos_WhereIsTheBall) {
                    case 6:
                    case 10:
                        probShoot = 0.0016 * this.id_shooting_away;
                        break;
                    case 1:
                    case 5:
                        probShoot =0.0056 * this.id_shooting_away;
                        break;
                    default:
                        if (this.pos_WhereIsTheBall > 5) {
                            probShoot =0.0045 * this.id_shooting_away;
                        } else {
                            probShoot =0.6;
                        }
                }
            }else{
                probShoot = 0;
            }
        }

        // in the last minutes, a team losing by one or two goals always shoots from its attacking area

        if (this.homeHasTheBall && (  (actualScore_Home - actualScore_Away) > -3  &&  ((actualScore_Home - actualScore_Away) < 0) ) &&  (current_min > 85) ){
            if ( this.pos_WhereIsTheBall > 20 ){
                probShoot = 1.0d;
            }
        }else if (!this.homeHasTheBall && ( (actualScore_Home - actualScore_Away) > 0  &&  ((actualScore_Home - actualScore_Away) < 3) ) &&  (current_min > 85)){
            if ( this.pos_WhereIsTheBall <= 5 ){
                probShoot = 1.0d;
            }

        }

        if (rdm < probShoot){
            // try to shoot
            return -1;
        }else{
            return 0;
        }

    }

    public void typeOfPass() {

        double probabilityTypePassWhere1, probabilityTypePassWhere3;

        // where the pass goes
        double rdm_where = Math.random();

        // length of the pass
        double rdm_length = Math.random();
        // depending of playing style
        if (this.homeHasTheBall){
            // HOME
            probabilityTypePassWhere1 = 0.33 + ( 0.0026 * (double) this.id_playingStyle_home) ;
            probabilityTypePassWhere3 = 0.0015 * (100 - (double) this.id_playingStyle_home);
        }else{
            // AWAY
            probabilityTypePassWhere1 = 0.33 + ( 0.0026 * (double) this.id_playingStyle_away )  ;
            probabilityTypePassWhere3 = 0.0015 * (100 - (double) this.id_playingStyle_away) ;
        }

        probabilityTypePassWhere3 = probabilityTypePassWhere3 + 0.1;

        if (rdm_where < probabilityTypePassWhere1) this.typeOfPass_where = 1;
        else if (rdm_where < (probabilityTypePassWhere1 + probabilityTypePassWhere3)) this.typeOfPass_where = 3;
        else this.typeOfPass_where = 2;


        if (this.homeHasTheBall){

            // Only the first matching rule applies. Target 3 becomes 2 anywhere below position 11.
            if (this.typeOfPass_where == 1 && (this.pos_WhereIsTheBall >= 21)){
                this.typeOfPass_where = 2;
            }else if (this.typeOfPass_where == 3 && (this.pos_WhereIsTheBall <= 5)){   // in defense player cant throw long pass
                this.typeOfPass_where = 2;
            }else if (this.typeOfPass_where == 3 && (this.pos_WhereIsTheBall < 11)){   // in defense player cant throw long pass
                this.typeOfPass_where = 2;
            }

        }else{


            if (this.typeOfPass_where == 1 && (this.pos_WhereIsTheBall <= 5)){
                this.typeOfPass_where = 2;
            }else if (this.typeOfPass_where == 3 && (this.pos_WhereIsTheBall >= 21)){
                this.typeOfPass_where = 2;
            }else if (this.typeOfPass_where == 3 && (this.pos_WhereIsTheBall > 15)){
                this.typeOfPass_where = 2;
            }

        }

        double probabilityTypePass_cross;
        if (isHomeHasTheBall()){
            // This is the chance of length 1. Example with style 50: 0.6 for length 1, 0.35 for
            // length 2 and 0.05 for length 3. At style 25 or lower it reaches 0.7, so length 1 and
            // length 2 together cover the whole range and length 3 never occurs.
            probabilityTypePass_cross = 0.4 + ( 0.004 * (double) (100-this.id_passingStyle_home) );
        } else {
            probabilityTypePass_cross = 0.4 + ( 0.004 * (double) (100-this.id_passingStyle_away) );
        }


        // short
        // medium
        // long
        if (rdm_length < probabilityTypePass_cross) this.typeOfPass_length = 1;
        else if (rdm_length < (probabilityTypePass_cross + 0.35)) this.typeOfPass_length = 2;
        else this.typeOfPass_length = 3;




        if (isHomeHasTheBall()){


            // cant send long ball if player in attack

            if (typeOfPass_length >= 2 && this.pos_WhereIsTheBall >= 21){
                this.typeOfPass_length = 1;
            }else if (typeOfPass_length >= 2 && typeOfPass_where == 3 && this.pos_WhereIsTheBall <= 10){
                this.typeOfPass_length = 1;
                this.typeOfPass_where = 2;
            }else if (typeOfPass_length == 3 && typeOfPass_where == 3 && this.pos_WhereIsTheBall <= 15) {
                this.typeOfPass_length = 2;
            }else if (typeOfPass_length >= 2 && typeOfPass_where == 1 && this.pos_WhereIsTheBall >= 16) {
                this.typeOfPass_length = 1;
            }else if (typeOfPass_length == 3 && typeOfPass_where == 3){
                this.typeOfPass_length = 2;
            }else if (typeOfPass_length == 3 && typeOfPass_where == 1 && this.pos_WhereIsTheBall >= 11){  // if cross from side in attack
                this.typeOfPass_length = 2;
            }else if (typeOfPass_length == 3 && typeOfPass_where == 2 && (this.pos_WhereIsTheBall == 13 || this.pos_WhereIsTheBall == 8 || this.pos_WhereIsTheBall == 18  || this.pos_WhereIsTheBall == 3)){
                this.typeOfPass_length = 2;
            }else if (this.pos_WhereIsTheBall == 3){
                this.typeOfPass_where = 1;
            }

        }else{

            // cant send long ball if player in defense

            if (typeOfPass_length >= 2 && this.pos_WhereIsTheBall <= 5){
                this.typeOfPass_length = 1;
            }else if (typeOfPass_length >= 2 && typeOfPass_where == 3 && this.pos_WhereIsTheBall >= 16){
                this.typeOfPass_length = 1;
                this.typeOfPass_where = 2;
            }else if (typeOfPass_length == 3 && typeOfPass_where == 3 && this.pos_WhereIsTheBall >= 11) {
                this.typeOfPass_length = 2;
            }else if (typeOfPass_length >= 2 && typeOfPass_where == 1 && this.pos_WhereIsTheBall <= 10) {
                this.typeOfPass_length = 1;
            }else if (typeOfPass_length == 3 && typeOfPass_where == 3){
                this.typeOfPass_length = 2;
            }else if (typeOfPass_length == 3 && typeOfPass_where == 1 && this.pos_WhereIsTheBall <= 15){  // if cross from side in defense
                this.typeOfPass_length = 2;
            }else if (typeOfPass_length == 3 && typeOfPass_where == 2 && (this.pos_WhereIsTheBall == 13 || this.pos_WhereIsTheBall == 8 || this.pos_WhereIsTheBall == 23  || this.pos_WhereIsTheBall == 18)){
                this.typeOfPass_length = 2;
            }else if (this.pos_WhereIsTheBall == 23){
                this.typeOfPass_where = 1;
            }

        }

        // cant throw cross in middle field
        if ( (this.pos_WhereIsTheBall >= 11 && this.pos_WhereIsTheBall <= 15) && (this.typeOfPass_where == 3) && (this.typeOfPass_length > 1)){
            this.typeOfPass_length = 1;
        }

    }

}
