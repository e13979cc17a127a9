package com.bratatec.btmfootball.bethemanager2020;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds the state of one match. Each goal roll reads both lineups and, as a side effect, updates
 * the shared chance, danger and attacking-play counters and the missed-chance fields.
 */
public class Match {

    private boolean goal;
    private boolean chanceMissed;
    private String chanceMissedPlayerName;
    private boolean isOffside;

    private int typeOfPass_length;
    private int pos_WhereIsTheBall;

    private int id_passingStyle_home;
    private int id_passingStyle_away;
    private boolean homeHasTheBall;

    private String lastAssister;
    private int lastAssister_id;

    private HashMap<Integer, Player> actualLineup_home;
    private HashMap<Integer, Player> actualLineup_away;

    private double percent_harmony_home;
    private double percent_harmony_away;

    private int setPieceTaker_home;
    private int setPieceTaker_away;

    private boolean isHomeCPU;
    private boolean isAwayCPU;

    private double sumDefAllAround_DEF_home;
    private double sumDefAllAround_MID_home;
    private double sumDefAllAround_DEF_away;
    private double sumDefAllAround_MID_away;
    private int numDEF_home;
    private int numMED_home;
    private int numATK_home;
    private int numDEF_away;
    private int numMED_away;
    private int numATK_away;

    private int nAttackingPlays_home;
    private int nAttackingPlays_away;
    private int nChances_home;
    private int nChances_away;

    private int dangerHome_box;
    private int dangerHome_outside;
    private int dangerAway_box;
    private int dangerAway_outside;

    private boolean isGoal(int playerWhoHasTheBall) {


        double rolled_val = Math.random();
        int playerToAssist = getPlayerToAssist(playerWhoHasTheBall);
        int playerToDefendAssist = getPlayerToDefendAssist();
        int playerToUseToDefend = playerToDefendAssist;

        String scorerName = "";

        double assist_factor = 1;
        double atk_factor = 1;
        double def_factor = 1;

        if (homeHasTheBall && playerWhoHasTheBall > 0) {

            scorerName = actualLineup_home.get(playerWhoHasTheBall).getName();
            lastAssister = actualLineup_home.get(playerToAssist).getName();
            lastAssister_id = playerToAssist;

            double dist_coef = 1;

            // Pass length 3 scales the assist factor by 0.75 and length 1 by 1.25. Any other value
            // leaves it unchanged.
            if (typeOfPass_length == 3) dist_coef = (double) 0.75;
            else if (typeOfPass_length == 1) dist_coef = (double) 1.25;
            assist_factor = (double) (actualLineup_home.get(playerToAssist).getPassing_now() * actualLineup_home.get(playerToAssist).getPassing_now()) /
                    ((actualLineup_away.get(playerToUseToDefend).getDefence_now() * actualLineup_away.get(playerToUseToDefend).getDefence_now() / 2) +
                            (actualLineup_away.get(playerToUseToDefend).getPace_now() * actualLineup_away.get(playerToUseToDefend).getPhysical_now() / 2)) * dist_coef;
            atk_factor = (actualLineup_home.get(playerWhoHasTheBall).getAtacking_real() * 4.85 * actualLineup_home.get(playerWhoHasTheBall).getAtacking_real() +
                    actualLineup_home.get(playerWhoHasTheBall).getSkill_real() * 2.25 * actualLineup_home.get(playerWhoHasTheBall).getSkill_real() +
                    actualLineup_home.get(playerWhoHasTheBall).getPace_real() * actualLineup_home.get(playerWhoHasTheBall).getPace_real() +
                    actualLineup_home.get(playerWhoHasTheBall).getPhysical_real() * actualLineup_home.get(playerWhoHasTheBall).getPhysical_real());
            // Key 0 of the defending lineup supplies the handling, concentration and aerial terms,
            // so that key must be present.
            def_factor = (actualLineup_away.get(0).getHandling_real() * 3.0 * actualLineup_away.get(0).getHandling_real() +
                    actualLineup_away.get(0).getConcentration_real() * 1.85 * actualLineup_away.get(0).getConcentration_real() +
                    actualLineup_away.get(0).getAerial_real() * 2.5 * actualLineup_away.get(0).getAerial_real());
        } else if (!homeHasTheBall && playerWhoHasTheBall > 0) {
            scorerName = actualLineup_away.get(playerWhoHasTheBall).getName();
            lastAssister = actualLineup_away.get(playerToAssist).getName();
            lastAssister_id = playerToAssist;

            double dist_coef = 1;

            if (typeOfPass_length == 3) dist_coef = (double) 0.75;
            else if (typeOfPass_length == 1) dist_coef = (double) 1.25;
            assist_factor = (double) (actualLineup_away.get(playerToAssist).getPassing_now() * actualLineup_away.get(playerToAssist).getPassing_now()) /
                    ((actualLineup_home.get(playerToUseToDefend).getDefence_now() * actualLineup_home.get(playerToUseToDefend).getDefence_now() / 2) +
                            (actualLineup_home.get(playerToUseToDefend).getPace_now() * actualLineup_home.get(playerToUseToDefend).getPhysical_now() / 2)) * dist_coef;

            atk_factor = (actualLineup_away.get(playerWhoHasTheBall).getAtacking_real() * 4.85 * actualLineup_away.get(playerWhoHasTheBall).getAtacking_real() +
                    actualLineup_away.get(playerWhoHasTheBall).getSkill_real() * 2.25 * actualLineup_away.get(playerWhoHasTheBall).getSkill_real() +
                    actualLineup_away.get(playerWhoHasTheBall).getPace_real() * actualLineup_away.get(playerWhoHasTheBall).getPace_real() +
                    actualLineup_away.get(playerWhoHasTheBall).getPhysical_real() * actualLineup_away.get(playerWhoHasTheBall).getPhysical_real());
            def_factor = (actualLineup_home.get(0).getHandling_real() * 3.0 * actualLineup_home.get(0).getHandling_real() +
                    actualLineup_home.get(0).getConcentration_real() * 1.85 * actualLineup_home.get(0).getConcentration_real() +
                    actualLineup_home.get(0).getAerial_real() * 2.5 * actualLineup_home.get(0).getAerial_real());
        }

        // Both scalings reduce to constants: attack by about 0.004285 and defence by about
        // 0.001515. For example, a weighted sum of 10000 becomes about 42.85 for attack and 15.15
        // for defence.
        atk_factor = atk_factor * 680 / 66645;

        atk_factor = atk_factor * 0.42;

        def_factor = def_factor * 970 / 96050;
        def_factor = def_factor * 0.15;

        // When playerWhoHasTheBall is 0 or less, all three factors stay 1 and this gives 0.925
        // before the team terms. In that case scorerName stays empty and lastAssister keeps its
        // previous value.
        double virtual_random = (0.7 * atk_factor) + (atk_factor * (0.75 * assist_factor) * 0.3);

        // isOffside is stored on every attempt. The offside bonus is computed, and added below,
        // only when the play is not offside.
        isOffside = isPlayerOffside();
        double factorOffside = 0;

        if (!isOffside) {
            factorOffside = offsideFactor();
        }

        if (homeHasTheBall) {

            double factorW = 1;

            // Below position 21 the weight 0.75 is applied twice, leaving 0.5625 of the full
            // value.
            if (pos_WhereIsTheBall >= 21)
                factorW = 1;
            else
                factorW = 0.75;

            // id_passingStyle_away must stay at or below 150. Above that, Math.pow gets a negative
            // base with exponent 0.8 and returns NaN. Every later comparison with rolled_val is
            // then false, so the attack yields neither a chance nor a goal.
            virtual_random = virtual_random * percent_harmony_home * factorW * factorW * percent_harmony_home * (0.335 + ((double) Math.pow(id_passingStyle_home, 0.4) / 10) + ((double) numATK_home / 20))
                    / ((def_factor * percent_harmony_away * percent_harmony_away) + ((0.75 + ((double) Math.pow((150 - id_passingStyle_away), 0.8) / 40) * (numDEF_away * numMED_away) * 1 / 8) * (sumDefAllAround_DEF_away * 0.038 + sumDefAllAround_MID_away * 0.019)));

            virtual_random = virtual_random + factorOffside;

            // A non-CPU home side gets a 1.05 boost, while a non-CPU away side gets 1.035.
            if (!isHomeCPU)
                virtual_random = virtual_random * 1.05;
            // The cap comes after the offside bonus and the non-CPU boost, so both are lost once
            // the value reaches 0.7. After the 1.15 step the goal threshold peaks at 0.805 and the
            // chance window at 1.135. From a capped value of about 0.583 upward, every roll counts
            // as a chance.
            if (virtual_random > 0.7) virtual_random = 0.7;
            virtual_random = virtual_random * 1.15;

            // a chance is created below virtual_random + 0.33, a goal only below virtual_random
            if (rolled_val < (virtual_random + 0.33)) {

                // A miss is recorded only inside the window above virtual_random. A goal just
                // returns true without setting goal, and this method never changes
                // nAttackingPlays.
                if (rolled_val > virtual_random) {
                    chanceMissed = true;
                    chanceMissedPlayerName = scorerName;
                }
                nChances_home++;

                // Positions 22 to 24 count as box danger for the home side; positions 2 to 4 play
                // that role for the away side.
                if (pos_WhereIsTheBall == 22 || pos_WhereIsTheBall == 23 || pos_WhereIsTheBall == 24)
                    dangerHome_box++;
                else
                    dangerHome_outside++;

            }
            return rolled_val < virtual_random;

        } else {

            double factorW = 1;

            if (pos_WhereIsTheBall <= 5)
                factorW = 1;
            else
                factorW = 0.75;

            // Mirror of the home formula. An id_passingStyle_home above 150 likewise makes the
            // value NaN, so no chance and no goal are recorded.
            virtual_random = virtual_random * percent_harmony_away * factorW * factorW * percent_harmony_away * (0.335 + ((double) Math.pow(id_passingStyle_away, 0.4) / 10) + ((double) numATK_away / 20))
                    / ((def_factor * percent_harmony_home * percent_harmony_home) + ((0.75 + ((double) Math.pow((150 - id_passingStyle_home), 0.8) / 40) * (numDEF_home * numMED_home) * 1 / 8) * ((sumDefAllAround_DEF_home * 0.038) + (sumDefAllAround_MID_home * 0.019))));

            virtual_random = virtual_random + factorOffside;

            if (!isAwayCPU)
                virtual_random = virtual_random * 1.035;

            if (virtual_random > 0.7) virtual_random = 0.7;
            virtual_random = virtual_random * 1.15;

            if (rolled_val < (virtual_random + 0.33)) {

                if (rolled_val > virtual_random) {
                    chanceMissed = true;
                    chanceMissedPlayerName = scorerName;
                }

                nChances_away++;

                if (pos_WhereIsTheBall == 2 || pos_WhereIsTheBall == 3 || pos_WhereIsTheBall == 4)
                    dangerAway_box++;
                else
                    dangerAway_outside++;

            }

            return rolled_val < virtual_random;
        }
    }

    public boolean isGoalPenalty() {

        double rolled_val = Math.random();
        String scorerName = "";


        double atk_factor = 0;
        double def_factor = 0;

        if (homeHasTheBall) {

            int posPenTaker = 0;

            // The taker is matched by player id, not by lineup key. The last match wins, and with
            // no match key 0 is used.
            for (Map.Entry<Integer, Player> entry : actualLineup_home.entrySet()) {
                if (entry.getValue().getId_jog() == setPieceTaker_home)
                    posPenTaker = entry.getKey();
            }

            scorerName = actualLineup_home.get(posPenTaker).getName();
            atk_factor = (actualLineup_home.get(posPenTaker).getAtacking_real() * 2.5 * actualLineup_home.get(posPenTaker).getAtacking_real() +
                    actualLineup_home.get(posPenTaker).getSkill_real() * 5.55 * actualLineup_home.get(posPenTaker).getSkill_real() +
                    actualLineup_home.get(posPenTaker).getPassing_real() * 1.5 * actualLineup_home.get(posPenTaker).getPassing_real());

            def_factor = (actualLineup_away.get(0).getHandling_real() * actualLineup_away.get(0).getHandling_real() +
                    actualLineup_away.get(0).getAerial_real() * 1.5 * actualLineup_away.get(0).getAerial_real());
        } else {

            int posPenTaker = 0;

            for (Map.Entry<Integer, Player> entry : actualLineup_away.entrySet()) {
                if (entry.getValue().getId_jog() == setPieceTaker_away) posPenTaker = entry.getKey();
            }
            scorerName = actualLineup_away.get(posPenTaker).getName();
            atk_factor = (actualLineup_away.get(posPenTaker).getAtacking_real() * 2.5 * actualLineup_away.get(posPenTaker).getAtacking_real() +
                    actualLineup_away.get(posPenTaker).getSkill_real() * 5.55 * actualLineup_away.get(posPenTaker).getSkill_real() +
                    actualLineup_away.get(posPenTaker).getPassing_real() * 1.5 * actualLineup_away.get(posPenTaker).getPassing_real());

            def_factor = (actualLineup_home.get(0).getHandling_real() * actualLineup_home.get(0).getHandling_real() +
                    actualLineup_home.get(0).getAerial_real() * 1.5 * actualLineup_home.get(0).getAerial_real());
        }

        double raw_atk_factor = atk_factor;

        // A zero attack sum is replaced by 1 to avoid dividing by zero, so the ratio then equals
        // def_factor.
        if (raw_atk_factor == 0) raw_atk_factor = 1;

        double factor = def_factor / ((double) raw_atk_factor);

        // A lower defence-to-attack ratio gives a larger factor, from 0 above 1.3 up to 0.6 at
        // 0.35 or below.
        if (factor > 1.3) {
            factor = 0;
        } else if (factor > 1.2) {
            factor = 0.05;
        } else if (factor > 1.15) {
            factor = 0.08;
        } else if (factor > 1.1) {
            factor = 0.11;
        } else if (factor > 1) {
            factor = 0.15;
        } else if (factor > 0.95) {
            factor = 0.19;
        } else if (factor > 0.9) {
            factor = 0.23;
        } else if (factor > 0.85) {
            factor = 0.27;
        } else if (factor > 0.8) {
            factor = 0.32;
        } else if (factor > 0.75) {
            factor = 0.35;
        } else if (factor > 0.65) {
            factor = 0.4;
        } else if (factor > 0.55) {
            factor = 0.44;
        } else if (factor > 0.5) {
            factor = 0.47;
        } else if (factor > 0.45) {
            factor = 0.49;
        } else if (factor > 0.40) {
            factor = 0.5;
        } else if (factor > 0.35) {
            factor = 0.52;
        } else
            factor = 0.6;


        double randomThatNeedsToBeExceeded;

        // The goal threshold runs from 0.3 to 0.9. For example, a ratio of 0.6 maps to 0.44, so a
        // goal needs a roll below 0.74.
        randomThatNeedsToBeExceeded = factor + ((double) 0.3);

        if (homeHasTheBall) {

            // Every penalty counts as a chance, but nAttackingPlays rises only on a goal.
            if (rolled_val > randomThatNeedsToBeExceeded) {
                chanceMissed = true;
                nChances_home++;
                chanceMissedPlayerName = scorerName;
            } else {
                goal = true;
                nChances_home++;
                nAttackingPlays_home++;
            }

            if (pos_WhereIsTheBall == 22 || pos_WhereIsTheBall == 23 || pos_WhereIsTheBall == 24)
                dangerHome_box++;
            else
                dangerHome_outside++;
        } else {

            if (rolled_val > randomThatNeedsToBeExceeded) {
                nChances_away++;
                chanceMissed = true;
                chanceMissedPlayerName = scorerName;
            } else {
                goal = true;
                nChances_away++;
                nAttackingPlays_away++;
            }

            if (pos_WhereIsTheBall == 2 || pos_WhereIsTheBall == 3 || pos_WhereIsTheBall == 4)
                dangerAway_box++;
            else
                dangerAway_outside++;
        }

        if (rolled_val < randomThatNeedsToBeExceeded)
            return true;
        return false;

    }

    public boolean isGoalFreekick() {
        double rolled_val = Math.random();
        double randomThatNeedsToBeExceeded = 0;
        String scorerName = "";

        double atk_factor = 0;
        double def_factor = 0;

        if (homeHasTheBall) {
            int posPenTaker = 0;

            for (Map.Entry<Integer, Player> entry : actualLineup_home.entrySet()) {
                if (entry.getValue().getId_jog() == setPieceTaker_home) {
                    posPenTaker = entry.getKey();
                }
            }

            if (posPenTaker == 0) {
                defineSetPiece(true);
            }

            scorerName = actualLineup_home.get(posPenTaker).getName();

            atk_factor = (actualLineup_home.get(posPenTaker).getAtacking_real() * 2.5 * actualLineup_home.get(posPenTaker).getAtacking_real() +
                    actualLineup_home.get(posPenTaker).getSkill_real() * 5.55 * actualLineup_home.get(posPenTaker).getSkill_real() +
                    actualLineup_home.get(posPenTaker).getPassing_real() * 1.5 * actualLineup_home.get(posPenTaker).getPassing_real());

            def_factor = (actualLineup_away.get(0).getHandling_real() * actualLineup_away.get(0).getHandling_real() +
                    actualLineup_away.get(0).getAerial_real() * 1.5 * actualLineup_away.get(0).getAerial_real());
        } else {

            int posPenTaker = 0;

            for (Map.Entry<Integer, Player> entry : actualLineup_away.entrySet()) {
                if (entry.getValue().getId_jog() == setPieceTaker_away) posPenTaker = entry.getKey();
            }

            if (posPenTaker == 0) {
                defineSetPiece(false);
            }

            scorerName = actualLineup_away.get(posPenTaker).getName();

            atk_factor = (actualLineup_away.get(posPenTaker).getAtacking_real() * 2.5 * actualLineup_away.get(posPenTaker).getAtacking_real() +
                    actualLineup_away.get(posPenTaker).getSkill_real() * 5.55 * actualLineup_away.get(posPenTaker).getSkill_real() +
                    actualLineup_away.get(posPenTaker).getPassing_real() * 1.5 * actualLineup_away.get(posPenTaker).getPassing_real());

            def_factor = (actualLineup_home.get(0).getHandling_real() * actualLineup_home.get(0).getHandling_real() +
                    actualLineup_home.get(0).getAerial_real() * 1.5 * actualLineup_home.get(0).getAerial_real());
        }

        double raw_atk_factor = atk_factor;

        if (raw_atk_factor == 0) raw_atk_factor = 1;

        double factor = def_factor / ((double) raw_atk_factor);

        // Free kicks use a flatter table, 0.03 to 0.25, so after the 0.02 below the goal threshold
        // spans 0.05 to 0.27.
        if (factor > 1.3) {
            factor = 0.03;
        } else if (factor > 1.2) {
            factor = 0.05;
        } else if (factor > 1.15) {
            factor = 0.06;
        } else if (factor > 1.1) {
            factor = 0.07;
        } else if (factor > 1) {
            factor = 0.08;
        } else if (factor > 0.95) {
            factor = 0.09;
        } else if (factor > 0.9) {
            factor = 0.1;
        } else if (factor > 0.85) {
            factor = 0.11;
        } else if (factor > 0.8) {
            factor = 0.12;
        } else if (factor > 0.7) {
            factor = 0.13;
        } else if (factor > 0.6) {
            factor = 0.14;
        } else if (factor > 0.45) {
            factor = 0.15;
        } else if (factor > 0.35) {
            factor = 0.17;
        } else if (factor > 0.3) {
            factor = 0.2;
        } else if (factor > 0.25) {
            factor = 0.21;
        } else if (factor > 0.2) {
            factor = 0.22;
        } else
            factor = 0.25;

        randomThatNeedsToBeExceeded = factor + ((double) 0.02);

        if (homeHasTheBall) {

            // A miss counts only in the 0.15 band above the goal threshold. For example, ratio 0.5
            // gives factor 0.15: a goal below 0.17, a missed chance from 0.17 to 0.32, and nothing
            // counted above that.
            if (rolled_val < (randomThatNeedsToBeExceeded + 0.15)) {
                if (rolled_val > randomThatNeedsToBeExceeded) {
                    nChances_home++;
                    chanceMissed = true;
                    chanceMissedPlayerName = scorerName;
                } else {
                    goal = true;
                    nChances_home++;
                }

                if (pos_WhereIsTheBall == 22 || pos_WhereIsTheBall == 23 || pos_WhereIsTheBall == 24)
                    dangerHome_box++;
                else
                    dangerHome_outside++;
            }

            // Unlike a penalty, every free kick counts as an attacking play whatever the roll.
            nAttackingPlays_home++;

        } else {

            if (rolled_val < (randomThatNeedsToBeExceeded + 0.15)) {
                if (rolled_val > randomThatNeedsToBeExceeded) {
                    nChances_away++;
                    chanceMissed = true;
                    chanceMissedPlayerName = scorerName;
                } else {
                    goal = true;
                    nChances_away++;
                }

                if (pos_WhereIsTheBall == 2 || pos_WhereIsTheBall == 3 || pos_WhereIsTheBall == 4)
                    dangerAway_box++;
                else
                    dangerAway_outside++;
            }

            nAttackingPlays_away++;
        }

        if (rolled_val < randomThatNeedsToBeExceeded)
            return true;
        return false;
    }

}
