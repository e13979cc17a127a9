package com.bratatec.btmfootball.bethemanager2020;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds both teams' tactics and lineups for one match. setStrategy fills the tactic fields and
 * then settles each side's set-piece taker.
 */
public class Match {

    //region Variaveis
    private boolean isHomeCPU;
    private boolean isAwayCPU;

    /**
     * Only the values 1 to 4 select a CPU tactic profile in setStrategy. Any other value leaves
     * the home tactic fields as they were.
     */
    private int managerType_home;

    private int id_playingStyle_home;
    private int id_passingStyle_home;
    private int id_pressure_home;
    private int id_shooting_home;
    /**
     * These flags are set only from stored user tactics, so a CPU side keeps whatever value the
     * field already had.
     */
    private boolean id_exploreflanks_home;
    private boolean offsidetrap_home;
    /**
     * Holds a player id matched against getId_jog. defineSetPiece replaces it when no lineup
     * player has that id.
     */
    private int setPieceTaker_home;
    /**
     * Both lineups are iterated in defineSetPiece, so they must be non-null before setStrategy
     * runs.
     */
    private HashMap<Integer, Player> actualLineup_home;
    /**
     * Divided by playersValues_away to choose the away CPU's defensive or attacking profile.
     */
    private int playersValues_home;

    private int managerType_away;

    private int id_playingStyle_away;
    private int id_passingStyle_away;
    private int id_pressure_away;
    private int id_shooting_away;
    private boolean id_exploreflanks_away;
    private boolean offsidetrap_away;
    private int setPieceTaker_away;
    private HashMap<Integer, Player> actualLineup_away;
    private int playersValues_away;

    //endregion

    /* ########## FUNCOES DO JOGO ################ */

        private void setStrategy(Context context){

        // The three draws are shared by home and away, so when both sides are CPU their branch
        // choices move together. For example, rndPSv2 = 0.15 sends both teams into their lowest
        // passing band.
        double rndPSv2 = Math.random();
        double rndPlay = Math.random();
        double pressure_rnd = Math.random();

        // CALCULAR ESTILOS PARA A CPU CASA //
        if(isHomeCPU){

            // STYLE
            if(managerType_home == 1){
                // Every band is round(random*width)+offset, which spans offset to offset+width
                // inclusive, with each endpoint half as likely as an inner value. For example,
                // *20+20 gives 20..40.
                if(rndPSv2 < 0.2){
                    // For type 1 this gives a 20% chance of 0..20 and otherwise 20..40.
                    id_passingStyle_home = (int) Math.round(Math.random()*20);
                }
                else{
                    id_passingStyle_home = (int) Math.round(Math.random()*20)+20;
                }
            }
            else if(managerType_home==2){
                if(rndPSv2 < 0.2){
                    id_passingStyle_home = (int) Math.round(Math.random()*20)+80;
                }
                else{
                    id_passingStyle_home = (int) Math.round(Math.random()*20)+60;
                }
            }
            else if(managerType_home==3){
                // Type 3 splits as follows: below 0.1 (10%) gives 20..40, above 0.7 (30%) gives
                // 60..80, and the remaining 60% gives 40..60.
                if(rndPSv2 < 0.1){
                    id_passingStyle_home = (int) Math.round(Math.random()*20)+20;
                }
                else if(rndPSv2 > 0.7){
                    id_passingStyle_home = (int) Math.round(Math.random()*20)+60;
                }
                else{
                    id_passingStyle_home = (int) Math.round(Math.random()*20)+40;
                }
            }
            else if(managerType_home==4){
                // Type 4 splits 30% / 40% / 30% across the same three bands.
                if(rndPSv2 < 0.3){
                    id_passingStyle_home = (int) Math.round(Math.random()*20)+20;
                }
                else if(rndPSv2 > 0.7){
                    id_passingStyle_home = (int) Math.round(Math.random()*20)+60;
                }
                else{
                    id_passingStyle_home = (int) Math.round(Math.random()*20)+40;
                }
            }

            if(managerType_home == 1){
                // Playing style uses its own draw. Type 1 gets 60..80 with 20% chance and 40..60
                // otherwise.
                if(rndPlay < 0.2){
                    id_playingStyle_home = (int) Math.round(Math.random()*20)+60;
                }
                else{
                    id_playingStyle_home = (int) Math.round(Math.random()*20)+40;
                }
            }
            else if(managerType_home==2){
                if(rndPlay < 0.1){
                    id_playingStyle_home = (int) Math.round(Math.random()*20)+60;
                }
                else{
                    id_playingStyle_home = (int) Math.round(Math.random()*20)+40;
                }
            }
            else if(managerType_home==3){
                // Type 3 leans high: 40..60 for 20% of draws and 60..80 for the other 80%.
                if(rndPlay < 0.2){
                    id_playingStyle_home = (int) Math.round(Math.random()*20)+40;
                }
                else{
                    id_playingStyle_home = (int) Math.round(Math.random()*20)+60;
                }
            }
            else if(managerType_home==4){
                if(rndPlay < 0.3){
                    id_playingStyle_home = (int) Math.round(Math.random()*20)+20;
                }
                else if(rndPlay > 0.7){
                    id_playingStyle_home = (int) Math.round(Math.random()*20)+60;
                }
                else{
                    id_playingStyle_home = (int) Math.round(Math.random()*20)+40;
                }
            }

            // DEFINIR PRESSURE
            if(managerType_home == 1){
                // Pressure bands use widths 23 or 33. For example, *33+45 gives 45..78 and *23+43
                // gives 43..66.
                if(pressure_rnd < 0.3){
                    id_pressure_home = (int) Math.round(Math.random()*33)+45;
                }
                else{
                    id_pressure_home = (int) Math.round(Math.random()*23)+43;
                }
            }
            else if(managerType_home==2){
                if(pressure_rnd < 0.3){
                    id_pressure_home = (int) Math.round(Math.random()*23)+45;
                }
                else{
                    id_pressure_home = (int) Math.round(Math.random()*23)+45;
                }
            }
            else if(managerType_home==3){
                if(pressure_rnd < 0.66){
                    id_pressure_home = (int) Math.round(Math.random()*23)+50;
                }
                else{
                    id_pressure_home = (int) Math.round(Math.random()*33)+50;
                }
            }
            else if(managerType_home==4){
                if(pressure_rnd < 0.35){
                    id_pressure_home = (int) Math.round(Math.random()*23)+45;
                }
                else if(pressure_rnd > 0.65){
                    id_pressure_home = (int) Math.round(Math.random()*33)+40;
                }
                else{
                    id_pressure_home = (int) Math.round(Math.random()*33)+50;
                }
            }

            // SHOOTING ATTITUDE
            if(managerType_home == 1){
                // Shooting reuses pressure_rnd instead of a fresh draw, so the pressure branch and
                // the shooting branch are always picked together. For type 3, a draw below 0.66
                // pairs pressure 50..73 with shooting 33..56.
                if(pressure_rnd < 0.3){
                    id_shooting_home = (int) Math.round(Math.random()*33);
                }
                else{
                    id_shooting_home = (int) Math.round(Math.random()*23);
                }
            }
            else if(managerType_home==2){
                if(pressure_rnd < 0.3){
                    id_shooting_home = (int) Math.round(Math.random()*23)+33;
                }
                else{
                    id_shooting_home = (int) Math.round(Math.random()*23)+43;
                }
            }
            else if(managerType_home==3){
                if(pressure_rnd < 0.66){
                    id_shooting_home = (int) Math.round(Math.random()*23)+33;
                }
                else{
                    id_shooting_home = (int) Math.round(Math.random()*33)+50;
                }
            }
            else if(managerType_home==4){
                if(pressure_rnd < 0.35){
                    id_shooting_home = (int) Math.round(Math.random()*23)+23;
                }
                else if(pressure_rnd > 0.65){
                    id_shooting_home = (int) Math.round(Math.random()*23)+33;
                }
                else{
                    id_shooting_home = (int) Math.round(Math.random()*33)+10;
                }
            }
        }

        // calcular estilos para a CPU
        if(isAwayCPU){
            // medir a força de cada equipa...
            if((double) playersValues_home/playersValues_away > 1.35){
                // jogar defensivamente, home é superior...
                if(managerType_away == 1){

                    // This branch runs when home's player value is more than 1.35 times away's,
                    // e.g. 1400/1000 = 1.4. The double cast makes it floating-point division, so
                    // an away value of 0 gives Infinity and lands here rather than throwing.
                    if(rndPSv2 < 0.2){
                        id_passingStyle_away = (int) Math.round(Math.random()*20)+20;
                    }
                    else{
                        id_passingStyle_away = (int) Math.round(Math.random()*20)+40;
                    }
                }
                else if(managerType_away==2){
                    if(rndPSv2 < 0.2){
                        id_passingStyle_away = (int) Math.round(Math.random()*20)+80;
                    }
                    else{
                        id_passingStyle_away = (int) Math.round(Math.random()*20)+60;
                    }
                }
                else if(managerType_away==3){
                    if(rndPSv2 < 0.1){
                        id_passingStyle_away = (int) Math.round(Math.random()*20)+40;
                    }
                    else if(rndPSv2 > 0.7){
                        id_passingStyle_away = (int) Math.round(Math.random()*20)+80;
                    }
                    else{
                        id_passingStyle_away = (int) Math.round(Math.random()*20)+60;
                    }
                }
                else if(managerType_away==4){
                    if(rndPSv2 < 0.3){
                        id_passingStyle_away = (int) Math.round(Math.random()*20)+40;
                    }
                    else if(rndPSv2 > 0.7){
                        id_passingStyle_away = (int) Math.round(Math.random()*20)+80;
                    }
                    else{
                        id_passingStyle_away = (int) Math.round(Math.random()*20)+60;
                    }
                }


                // The defensive playing bands sit 20 lower than the attacking ones below. For
                // example, type 1 mostly gets 20..40 here versus 40..60 in the attacking set.
                if(managerType_away == 1){
                    if(rndPlay < 0.2){
                        id_playingStyle_away = (int) Math.round(Math.random()*20)+40;
                    }
                    else{
                        id_playingStyle_away = (int) Math.round(Math.random()*20)+20;
                    }
                }
                else if(managerType_away==2){
                    if(rndPlay < 0.1){
                        id_playingStyle_away = (int) Math.round(Math.random()*20)+40;
                    }
                    else{
                        id_playingStyle_away = (int) Math.round(Math.random()*20)+20;
                    }
                }
                else if(managerType_away==3){
                    if(rndPlay < 0.2){
                        id_playingStyle_away = (int) Math.round(Math.random()*20)+20;
                    }
                    else{
                        id_playingStyle_away = (int) Math.round(Math.random()*20)+40;
                    }
                }
                else if(managerType_away==4){
                    if(rndPlay < 0.3){
                        id_playingStyle_away = (int) Math.round(Math.random()*20);
                    }
                    else if(rndPlay > 0.7){
                        id_playingStyle_away = (int) Math.round(Math.random()*20)+40;
                    }
                    else{
                        id_playingStyle_away = (int) Math.round(Math.random()*20)+20;
                    }
                }

                // DEFINIR PRESSURE
                if(managerType_away == 1){
                    if(pressure_rnd < 0.3){
                        id_pressure_away = (int) Math.round(Math.random()*33)+50;
                    }
                    else{
                        id_pressure_away = (int) Math.round(Math.random()*23)+40;
                    }
                }
                else if(managerType_away==2){
                    if(pressure_rnd < 0.3){
                        id_pressure_away = (int) Math.round(Math.random()*23)+33;
                    }
                    else{
                        id_pressure_away = (int) Math.round(Math.random()*23)+43;
                    }
                }
                else if(managerType_away==3){
                    // The type 3 pressure threshold here is 0.62, while shooting below still
                    // splits at 0.66. Draws between the two take the high pressure band with the
                    // low shooting band.
                    if(pressure_rnd < 0.62){
                        id_pressure_away = (int) Math.round(Math.random()*23)+33;
                    }
                    else{
                        id_pressure_away = (int) Math.round(Math.random()*33)+50;
                    }
                }
                else if(managerType_away==4){
                    if(pressure_rnd < 0.4){
                        id_pressure_away = (int) Math.round(Math.random()*23)+43;
                    }
                    else if(pressure_rnd > 0.7){
                        id_pressure_away = (int) Math.round(Math.random()*23)+33;
                    }
                    else{
                        id_pressure_away = (int) Math.round(Math.random()*33)+50;
                    }
                }

                // SHOOTING ATTITUDE
                if(managerType_away == 1){
                    if(pressure_rnd < 0.3){
                        id_shooting_away = (int) Math.round(Math.random()*33)+20;
                    }
                    else{
                        id_shooting_away = (int) Math.round(Math.random()*23)+15;
                    }
                }
                else if(managerType_away==2){
                    if(pressure_rnd < 0.3){
                        id_shooting_away = (int) Math.round(Math.random()*23)+38;
                    }
                    else{
                        id_shooting_away = (int) Math.round(Math.random()*23)+45;
                    }
                }
                else if(managerType_away==3){
                    if(pressure_rnd < 0.66){
                        id_shooting_away = (int) Math.round(Math.random()*23)+38;
                    }
                    else {
                        id_shooting_away = (int) Math.round(Math.random()*33)+50;
                    }
                }
                else if(managerType_away==4){
                    if(pressure_rnd < 0.35){
                        id_shooting_away = (int) Math.round(Math.random()*23)+43;
                    }
                    else if(pressure_rnd > 0.65){
                        id_shooting_away = (int) Math.round(Math.random()*23)+33;
                    }
                    else{
                        id_shooting_away = (int) Math.round(Math.random()*33)+10;
                    }
                }
            }
            else {// jogar atacante, home não é muito superior...
                // Reached when the ratio is at most 1.35, and also when both values are 0, since
                // 0.0/0 is NaN and NaN > 1.35 is false.
                if(managerType_away == 1){

                    // The attacking set raises type 1's chance of the low passing band to 40%,
                    // compared with 20% in the defensive set.
                    if(rndPSv2 < 0.4){
                        id_passingStyle_away = (int) Math.round(Math.random()*20)+20;
                    }
                    else{
                        id_passingStyle_away = (int) Math.round(Math.random()*20)+40;
                    }
                }
                else if(managerType_away==2){

                    if(rndPSv2 < 0.4){
                        id_passingStyle_away = (int) Math.round(Math.random()*20)+80;
                    }
                    else{
                        id_passingStyle_away = (int) Math.round(Math.random()*20)+60;
                    }
                }
                else if(managerType_away==3){

                    if(rndPSv2 < 0.1){
                        id_passingStyle_away = (int) Math.round(Math.random()*20)+20;
                    }
                    else if(rndPSv2 > 0.6){
                        id_passingStyle_away = (int) Math.round(Math.random()*20)+60;
                    }
                    else{
                        id_passingStyle_away = (int) Math.round(Math.random()*20)+40;
                    }
                }
                else if(managerType_away==4){

                    if(rndPSv2 < 0.3){
                        id_passingStyle_away = (int) Math.round(Math.random()*20)+20;
                    }
                    else if(rndPSv2 > 0.7){
                        id_passingStyle_away = (int) Math.round(Math.random()*20)+60;
                    }
                    else{
                        id_passingStyle_away = (int) Math.round(Math.random()*20)+40;
                    }
                }


                if(managerType_away == 1){
                    if(rndPlay < 0.3){
                        id_playingStyle_away = (int) Math.round(Math.random()*20)+60;
                    }
                    else{
                        id_playingStyle_away = (int) Math.round(Math.random()*20)+40;
                    }
                }
                else if(managerType_away==2){
                    if(rndPlay < 0.3){
                        id_playingStyle_away = (int) Math.round(Math.random()*20)+60;
                    }
                    else{
                        id_playingStyle_away = (int) Math.round(Math.random()*20)+40;
                    }
                }
                else if(managerType_away==3){
                    if(rndPlay < 0.5){
                        id_playingStyle_away = (int) Math.round(Math.random()*20)+40;
                    }
                    else{
                        id_playingStyle_away = (int) Math.round(Math.random()*20)+60;
                    }
                }
                else if(managerType_away==4){
                    if(rndPlay < 0.1){
                        id_playingStyle_away = (int) Math.round(Math.random()*20)+20;
                    }
                    else if(rndPlay > 0.6){
                        id_playingStyle_away = (int) Math.round(Math.random()*20)+60;
                    }
                    else{
                        id_playingStyle_away = (int) Math.round(Math.random()*20)+40;
                    }
                }

                // DEFINIR PRESSURE
                if(managerType_away == 1){
                    if(pressure_rnd < 0.3){
                        id_pressure_away = (int) Math.round(Math.random()*33)+50;
                    }
                    else{
                        id_pressure_away = (int) Math.round(Math.random()*23)+43;
                    }
                }
                else if(managerType_away==2){
                    if(pressure_rnd < 0.3){
                        id_pressure_away = (int) Math.round(Math.random()*23)+33;
                    }
                    else{
                        id_pressure_away = (int) Math.round(Math.random()*23)+43;
                    }
                }
                else if(managerType_away==3){
                    // The type 3 threshold is 0.63 here, against 0.66 for shooting, so the same
                    // split mismatch applies on a smaller range.
                    if(pressure_rnd < 0.63){
                        id_pressure_away = (int) Math.round(Math.random()*23)+33;
                    }
                    else{
                        id_pressure_away = (int) Math.round(Math.random()*33)+50;
                    }
                }
                else if(managerType_away==4){
                    if(pressure_rnd < 0.35){
                        id_pressure_away = (int) Math.round(Math.random()*23)+43;
                    }
                    else if(pressure_rnd > 0.65){
                        id_pressure_away = (int) Math.round(Math.random()*23)+33;
                    }
                    else{
                        id_pressure_away = (int) Math.round(Math.random()*33)+50;
                    }
                }

                // SHOOTING ATTITUDE
                if(managerType_away == 1){
                    if(pressure_rnd < 0.3){
                        id_shooting_away = (int) Math.round(Math.random()*33)+10;
                    }
                    else{
                        id_shooting_away = (int) Math.round(Math.random()*23)+5;
                    }
                }
                else if(managerType_away==2){
                    if(pressure_rnd < 0.3){
                        id_shooting_away = (int) Math.round(Math.random()*23)+28;
                    }
                    else{
                        id_shooting_away = (int) Math.round(Math.random()*23)+25;
                    }
                }
                else if(managerType_away==3){
                    if(pressure_rnd < 0.66){
                        id_shooting_away = (int) Math.round(Math.random()*23)+28;
                    }
                    else {
                        id_shooting_away = (int) Math.round(Math.random()*33)+40;
                    }
                }
                else if(managerType_away==4){
                    if(pressure_rnd < 0.35){
                        id_shooting_away = (int) Math.round(Math.random()*23)+33;
                    }
                    else if(pressure_rnd > 0.65){
                        id_shooting_away = (int) Math.round(Math.random()*23)+23;
                    }
                    else{
                        id_shooting_away = (int) Math.round(Math.random()*33);
                    }
                }
            }
        }
        // Stored tactics are loaded only when at least one side is human. When neither side is
        // CPU, only the home fields are filled from storage and the away fields keep their current
        // values.
        if(!isHomeCPU || !isAwayCPU){

            // buscar os estilos do utilizador como away/user...
            SQLHandler_tactics
                    handler = new SQLHandler_tactics(context);
            // When home is CPU, the human manages the away side.
            if(isHomeCPU){

                id_passingStyle_away = handler.getPassingStyle();
                id_playingStyle_away = handler.getPlayingStyle();
                id_pressure_away = handler.getPressure();
                // Stored as ints; any nonzero value counts as on.
                int exploitFlanks = handler.getExploreFlanks();
                int offsideTrap = handler.getOffsideTrap();
                id_shooting_away = handler.getShooting();
                setPieceTaker_away = handler.getSetPieces();

                if(exploitFlanks!=0){
                    id_exploreflanks_away = true;
                }
                else{
                    id_exploreflanks_away = false;
                }
                if(offsideTrap!=0){
                    offsidetrap_away = true;
                }
                else{
                    offsidetrap_away = false;
                }
            }
            else{
                id_passingStyle_home = handler.getPassingStyle();
                id_playingStyle_home = handler.getPlayingStyle();
                id_pressure_home = handler.getPressure();
                int exploitFlanks = handler.getExploreFlanks();
                int offsideTrap = handler.getOffsideTrap();
                id_shooting_home = handler.getShooting();
                setPieceTaker_home = handler.getSetPieces();

                if(exploitFlanks!=0){
                    id_exploreflanks_home = true;
                }
                else{
                    id_exploreflanks_home = false;
                }
                if(offsideTrap!=0){
                    offsidetrap_home = true;
                }
                else{
                    offsidetrap_home = false;
                }
            }
            // Closed after the last read, so every handler call must stay above this line.
            handler.close();
        }
        // Must run after the stored taker is loaded so that a taker absent from the lineup gets
        // replaced. A CPU side's taker is never set in setStrategy, so it survives only if it
        // already matches a lineup player.
        defineSetPiece();
    }

    /* ### DEFINIR QUEM BATE OS LIVRES ### */
        private void defineSetPiece(){

            // HOME //
            boolean isJOG_playing = false;
            // Keeps each side's set-piece taker if that id is in the lineup. Otherwise it picks
            // the lineup player with the highest skill + attacking + passing. A null lineup throws
            // NullPointerException here.
            for (Map.Entry<Integer, Player> entry : actualLineup_home.entrySet()) {

                if(setPieceTaker_home == entry.getValue().getId_jog()){
                    isJOG_playing = true;
                    break;
                }
            }

            // se nenhum guarda:
            if(!isJOG_playing){
                // Starting at 0 with a strict comparison means an empty lineup, or one where every
                // sum is 0, leaves the old taker id in place even though that player is not in the
                // lineup.
                int setP_MAX_points = 0;
                for (Map.Entry<Integer, Player> entry : actualLineup_home.entrySet()) {

                    int sum = entry.getValue().getSkill_now() +
                            entry.getValue().getAttacking_now() + entry.getValue().getPassing_now();

                    // The strict > keeps the first of tied players in HashMap iteration order. For
                    // example, 70 + 60 + 80 = 210 against a later 210 keeps the earlier player.
                    if(sum > setP_MAX_points){

                        setPieceTaker_home = entry.getValue().getId_jog();
                        setP_MAX_points = sum;
                    }
                }
            }

            // AWAY  //
            boolean isJOG2_playing = false;
            // The same membership check is applied to the away lineup.
            for (Map.Entry<Integer, Player> entry : actualLineup_away.entrySet()) {

                if(setPieceTaker_away == entry.getValue().getId_jog()){
                    isJOG2_playing = true;
                    break;
                }
            }

            // se nenhum guarda:
            if(!isJOG2_playing){
                // The same fallback applies: an empty away lineup or all-zero sums leaves
                // setPieceTaker_away unchanged.
                int setP_MAX_points = 0;
                for (Map.Entry<Integer, Player> entry : actualLineup_away.entrySet()) {

                    int sum = entry.getValue().getSkill_now() +
                            entry.getValue().getAttacking_now() + entry.getValue().getPassing_now();

                    if(sum > setP_MAX_points){

                        setPieceTaker_away = entry.getValue().getId_jog();
                        setP_MAX_points = sum;
                    }
                }
            }
    }
}
