package com.bratatec.btmfootball.bethemanager2020;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Match state used while a game is simulated. Home and away each keep four tactic values, a lineup
 * keyed by Integer, and parallel injury lists. The three one-shot flags for the CPU tactic changes
 * are shared by both sides.
 */
public class Match {
    private boolean isInjury_home;
    private boolean isInjury_away;
    //Strategy Player Home
    private int id_playingStyle_home;
    private int id_passingStyle_home;
    private int id_pressure_home;
    private int id_shooting_home;
    private HashMap<Integer, Player> actualLineup_home;
    private ArrayList<Integer> idInjuryPlayerHome;
    private ArrayList<Integer> minutesInjuryHome;
    private ArrayList<Integer> fitnessInjuryLostHome;
    //Strategy Player Away
    private int id_playingStyle_away;
    private int id_passingStyle_away;
    private int id_pressure_away;
    private int id_shooting_away;
    private HashMap<Integer, Player> actualLineup_away;
    private ArrayList<Integer> idInjuryPlayerAway;
    private ArrayList<Integer> minutesInjuryAway;
    private ArrayList<Integer> fitnessInjuryLostAway;
    private boolean isCPUchangingStrat_45;
    private boolean isCPUchangingStrat_65;
    private boolean isCPUchangingStrat_80;
    private ArrayList<String> nameInjuryPlayerHome;
    private ArrayList<String> nameInjuryPlayerAway;

    /**
     * Rolls for at most one injury in the given minute and records it for one side only. Each
     * lineup must be non-empty: otherwise player_injured stays 0 and the lookups below use key 0.
     */
    public void isInjuryFunc(int minute) {
        int player_injured = 0;
        double randomInjuryHome = 0.0;
        // Both flags are reset on every call, so after it returns they describe only this minute's
        // roll.
        this.isInjury_home = false;
        isInjury_away = false;
        //PLAYER HOME IS INJURED OR NOT
        boolean playerHomeHasInjury = Math.random() < 0.4;
        double randomHomeOrAway = Math.random();
        // The side is drawn before this check, so the overall injury chance per minute stays
        // 0.0025 whichever side is picked.
        if (randomHomeOrAway < 0.0025) {
            if (playerHomeHasInjury) {
                isInjury_home = true;
            } else {
                isInjury_away = true;
            }
        }

        if (isInjury_home) {
            double injuryValue = injuryValue();
            //DETERMINE WHOSE IS INJURED
            for (Map.Entry<Integer, Player> entry : actualLineup_home.entrySet()) {
                double randomInjury = Math.random();
                // Each player gets a fresh random number and the highest one wins, so every lineup
                // entry is equally likely to be chosen, whatever the map's iteration order.
                if (randomInjury > randomInjuryHome) {
                    randomInjuryHome = randomInjury;
                    player_injured = entry.getKey();

                }
            }
            // The name, id, minute and fitness-loss lists are appended together in the same order.
            // Index i in each list therefore refers to the same injury, and the lists must stay
            // the same length.
            nameInjuryPlayerHome.add(actualLineup_home.get(player_injured).getName());
            // The exact double is subtracted from fitness. Only the recorded value below is
            // rounded, so 12.6 removes 12.6 fitness but records 13.
            actualLineup_home.get(player_injured).addFitness(-injuryValue);
            idInjuryPlayerHome.add(actualLineup_home.get(player_injured).getId_jog());
            minutesInjuryHome.add(minute);
            fitnessInjuryLostHome.add((int) Math.round(injuryValue));

        } else if (isInjury_away) {
            double injuryValue = injuryValue();
            //DETERMINE WHOSE IS INJURED
            for (Map.Entry<Integer, Player> entry : actualLineup_away.entrySet()) {
                double randomInjury = Math.random();
                // The running maximum starts at 0.0 here as well because no home injury happened
                // in this call, so the away pick is also uniform over the away lineup.
                if (randomInjury > randomInjuryHome) {
                    randomInjuryHome = randomInjury;
                    player_injured = entry.getKey();

                }
            }
            nameInjuryPlayerAway.add(actualLineup_away.get(player_injured).getName());
            actualLineup_away.get(player_injured).addFitness(-injuryValue);
            idInjuryPlayerAway.add(actualLineup_away.get(player_injured).getId_jog());
            minutesInjuryAway.add(minute);
            fitnessInjuryLostAway.add((int) Math.round(injuryValue));
        }

    }

    /**
     * Returns the fitness an injury costs. The severity band is chosen first and then scaled by a
     * factor in [0.5, 1). Minor injuries (40%) cost [3.5, 7). Medium injuries (30%) cost [9.25,
     * 18.5). Major injuries (30%) cost [22.5, 45).
     */
    private double injuryValue() {
        //DETERMINE THE GRAVITY OF THE INJURY
        double injuryValue;
        double randominjury = Math.random();
        double mediumInjuryValue = 18.5;
        double maximumInjuryValue = 45.0;
        double minimumInjuryValue = 7;

        if (randominjury < 0.4) {
            randominjury = Math.random();
            // A second random draw sets the size within the band. Reusing the first draw would tie
            // the size to the band choice. For example, a minor roll is always below 0.4, which
            // would give a factor of at most 0.7.
            injuryValue = randominjury / 2.0 + 0.5;
            injuryValue = injuryValue * minimumInjuryValue;

        } else if (randominjury > 0.7) {
            randominjury = Math.random();
            injuryValue = randominjury / 2.0 + 0.5;
            injuryValue = injuryValue * maximumInjuryValue;
        } else {
            randominjury = Math.random();
            injuryValue = randominjury / 2.0 + 0.5;
            injuryValue = injuryValue * mediumInjuryValue;
        }


        return injuryValue;
    }

    /**
     * Lets the CPU side change tactics at most once in each window: minutes 46–64, 65–79 and
     * 80–87. Outside these windows nothing changes. Within a window the branch order matters,
     * because the first matching score branch wins even when its random roll fails.
     */
    public void isCPUchangingStrat(boolean isHome, int scorerDifference, int minute) {
        // The CPU may adjust its tactics once in each of three match periods,
        // depending on the goal difference

        double strat = Math.random();
        // One roll of strat is shared by the period check and every branch. In each window a
        // change happens only if strat falls under that branch's threshold.
        if (isHome) {
            int temp_STyleOffense = 60;


            if (minute > 45 && minute <= 64) {
                // WE CHANGE ONLY ONE TIME
                if (!isCPUchangingStrat_45) {
                    // Branch order in this window: -3 or lower, then 0, then -1 or -2, then 3 or
                    // higher. The last else catches +1 and +2.
                    if (scorerDifference <= -3) {
                        if (strat < 0.06) {
                            //DIFENSIVA
                            if (id_playingStyle_home > temp_STyleOffense - 25) {
                                // The guards only stop a change when the value is already past its
                                // threshold. They do not clamp the result. For example, a playing
                                // style of 36 passes the > 35 test and becomes 16.
                                id_playingStyle_home -= 20;

                            }
                            if (id_passingStyle_home > temp_STyleOffense - 20) {
                                id_passingStyle_home -= 20;

                            }
                            if (id_shooting_home > temp_STyleOffense - 20) {
                                id_shooting_home -= 20;

                            }
                            if (id_pressure_home > 75) {
                                id_pressure_home -= 20;

                            }
                            isCPUchangingStrat_45 = true;

                        }

                    } else if (scorerDifference == 0) {
                        // A level score can use up this window's single chance without changing
                        // any tactic.
                        if (strat < 0.06) {


                            isCPUchangingStrat_45 = true;

                        }
                    } else if (scorerDifference < 0) {
                        if (strat < 0.06) {
                            //offensiva
                            if (id_playingStyle_home < temp_STyleOffense) {
                                id_playingStyle_home += 15;

                            }
                            if (id_pressure_home < 75) {
                                id_pressure_home += 10;

                            }

                            isCPUchangingStrat_45 = true;

                        }
                    } else if (scorerDifference >= 3) {
                        if (strat < 0.06) {
                            //difensiva
                            if (id_playingStyle_home > temp_STyleOffense - 20) {
                                id_playingStyle_home -= 15;

                            }
                            if (id_passingStyle_home > temp_STyleOffense - 20) {
                                id_passingStyle_home -= 10;

                            }
                            if (id_pressure_home > temp_STyleOffense - 20) {
                                id_pressure_home -= 30;

                            }
                            if (id_shooting_home > temp_STyleOffense - 20) {
                                id_shooting_home -= 20;

                            }
                            isCPUchangingStrat_45 = true;

                        }
                    } else if (strat < 0.2) {

                        // This else uses a larger threshold (0.2) than the other branches and only
                        // marks the window as used.
                        isCPUchangingStrat_45 = true;

                    }
                }
            } else if (minute > 64 && minute <= 79) {
                //change only one time
                if (!isCPUchangingStrat_65) {

                    // In this window the tests are < -2 and > 3. A difference of exactly +3
                    // therefore skips the > 3 branch and falls to the final else.
                    if (scorerDifference < -2) {
                        //DIFENSIVA
                        if (strat < 0.095) {

                            if (id_playingStyle_home > temp_STyleOffense - 27) {
                                id_playingStyle_home -= 20;

                            }
                            if (id_passingStyle_home > temp_STyleOffense - 20) {
                                id_passingStyle_home -= 20;

                            }
                            if (id_pressure_home > temp_STyleOffense - 22) {
                                id_pressure_home -= 35;

                            }
                            isCPUchangingStrat_65 = true;

                        }

                    } else if (scorerDifference == 0) {
                        if (strat < 0.05) {
                            if (id_playingStyle_home < temp_STyleOffense + 6) {
                                id_playingStyle_home += 10;

                            }
                            if (id_pressure_home < 60) {
                                id_pressure_home += 25;

                            }
                            if (id_shooting_home < temp_STyleOffense - 10) {
                                id_shooting_home += 10;

                            }
                            isCPUchangingStrat_65 = true;

                        }
                    } else if (scorerDifference < 0) {
                        if (strat < 0.095) {
                            // attacco
                            if (id_playingStyle_home < temp_STyleOffense + 10) {
                                id_playingStyle_home += 16;

                            }
                            if (id_passingStyle_home < temp_STyleOffense + 6) {
                                id_passingStyle_home += 18;

                            }
                            if (id_pressure_home < temp_STyleOffense - 10) {
                                id_pressure_home += 20;

                            }
                            if (id_shooting_home < temp_STyleOffense - 10) {
                                id_shooting_home += 10;

                            }
                            isCPUchangingStrat_65 = true;

                        }
                    } else if (scorerDifference > 3) {
                        if (strat < 0.125) {

                            // Pressure is set to an absolute value instead of being shifted, so
                            // the result does not depend on the current setting.
                            if (id_pressure_home != 5) {

                                id_pressure_home = 5;

                            }
                            isCPUchangingStrat_65 = true;

                        }
                    } else if (strat < 0.11) {

                        isCPUchangingStrat_65 = true;

                    }
                }
            } else if (minute > 79 && minute <= 87) {
                //change only one time
                if (!isCPUchangingStrat_80) {

                    if (scorerDifference < -2) {
                        // The late window rolls against much higher thresholds (0.13–0.33) than
                        // the earlier ones, so a change here is far more likely.
                        if (strat < 0.33) {

                            if (id_playingStyle_home > temp_STyleOffense - 27) {
                                id_playingStyle_home -= 20;

                            }
                            if (id_pressure_home != 5) {
                                id_pressure_home = 5;


                            }

                            if (id_shooting_home != 5) {
                                id_shooting_home = 5;

                            }
                            isCPUchangingStrat_80 = true;

                        }

                    } else if (scorerDifference == 0) {
                        if (strat < 0.15) {
                            // little offensive
                            if (id_playingStyle_home < temp_STyleOffense + 15) {
                                id_playingStyle_home += 10;

                            }
                            if (id_pressure_home < 75) {
                                id_pressure_home += 20;

                            }
                            if (id_shooting_home < temp_STyleOffense + 5) {
                                id_shooting_home += 15;

                            }
                            isCPUchangingStrat_80 = true;

                        }
                    } else if (scorerDifference < 0) {
                        if (strat < 0.2) {

                            if (id_playingStyle_home < temp_STyleOffense + 15) {
                                id_playingStyle_home += 20;

                            }
                            if (id_passingStyle_home < temp_STyleOffense + 10) {
                                id_passingStyle_home += 20;

                            }
                            if (id_shooting_home < temp_STyleOffense + 5) {
                                id_shooting_home += 15;

                            }
                            if (id_pressure_home < 75) {
                                id_pressure_home += 25;

                            }
                            isCPUchangingStrat_80 = true;

                        }
                    } else if (scorerDifference > 2) {
                        // In this window > 2 already includes a difference of +3, unlike the 65–79
                        // window.
                        if (strat < 0.22) {

                            if (id_passingStyle_home > temp_STyleOffense - 10) {
                                id_passingStyle_home -= 25;

                            }
                            if (id_playingStyle_home > temp_STyleOffense - 20) {
                                id_playingStyle_home -= 25;

                            }
                            if (id_pressure_home != 1) {
                                id_pressure_home = 1;

                            }
                            // 1 + 4 is simply 5: shooting is set to 5 while pressure is set to 1.
                            if (id_shooting_home != 1 + 4) {
                                id_shooting_home = 1 + 4;

                            }
                            isCPUchangingStrat_80 = true;

                        }
                    } else if (strat < 0.13) {
                        //defensive
                        if (id_playingStyle_home > temp_STyleOffense) {
                            // This else covers a difference of +1 or +2. Its tactic changes sit
                            // directly under the strat test, with no nested score check.
                            id_playingStyle_home -= 20;

                        }
                        if (id_passingStyle_home > temp_STyleOffense - 5) {
                            id_passingStyle_home -= 20;

                        }
                        if (id_shooting_home > temp_STyleOffense - 20) {
                            id_shooting_home -= 25;

                        }
                        isCPUchangingStrat_80 = true;

                    }
                }
            }
        } else {

            // The away branch writes only the _away tactic values but uses the same three window
            // flags. A change by either side in a window closes that window for both sides.
            int temp_STyleOffense = 60;

            if (minute > 45 && minute <= 64) {
                //switch only one
                if (!isCPUchangingStrat_45) {
                    if (scorerDifference <= -3) {
                        //defensive
                        if (strat < 0.06) {

                            if (id_playingStyle_away > temp_STyleOffense - 25) {
                                id_playingStyle_away -= 20;

                            }
                            if (id_passingStyle_away > temp_STyleOffense - 20) {
                                id_passingStyle_away -= 20;

                            }
                            if (id_shooting_away > temp_STyleOffense - 20) {
                                id_shooting_away -= 20;

                            }
                            if (id_pressure_away > 75) {
                                id_pressure_away -= 20;

                            }
                            isCPUchangingStrat_45 = true;

                        }

                    } else if (scorerDifference == 0) {
                        // For away, a level score only uses up this window's chance. No tactic
                        // value is changed.
                        if (strat < 0.06) {
                            isCPUchangingStrat_45 = true;

                        }
                    } else if (scorerDifference < 0) {
                        if (strat < 0.06) {
                            //attack
                            if (id_playingStyle_away < temp_STyleOffense) {
                                id_playingStyle_away += 15;

                            }
                            if (id_pressure_away < 75) {
                                id_pressure_away += 10;

                            }

                            isCPUchangingStrat_45 = true;

                        }
                    } else if (scorerDifference >= 3) {
                        if (strat < 0.06) {
                            //defensive
                            if (id_playingStyle_away > temp_STyleOffense - 10) {
                                id_playingStyle_away -= 15;

                            }
                            if (id_passingStyle_away > temp_STyleOffense - 10) {
                                id_passingStyle_away -= 10;

                            }
                            if (id_pressure_away > temp_STyleOffense - 20) {
                                id_pressure_away -= 30;

                            }
                            if (id_shooting_away > temp_STyleOffense - 20) {
                                id_shooting_away -= 20;

                            }
                            isCPUchangingStrat_45 = true;

                        }
                    } else if (strat < 0.2) {
                        isCPUchangingStrat_45 = true;

                    }
                }
            } else if (minute > 64 && minute <= 79) {
                //switch one time only
                if (!isCPUchangingStrat_65) {

                    if (scorerDifference < -2) {

                        if (strat < 0.095) {
                            //defensive
                            if (id_playingStyle_away > temp_STyleOffense - 27) {
                                id_playingStyle_away -= 20;

                            }
                            if (id_passingStyle_away > temp_STyleOffense - 20) {
                                id_passingStyle_away -= 20;

                            }
                            if (id_pressure_away > temp_STyleOffense - 22) {
                                id_pressure_away -= 35;

                            }
                            isCPUchangingStrat_65 = true;

                        }

                    } else if (scorerDifference == 0) {
                        if (strat < 0.05) {
                            isCPUchangingStrat_65 = true;

                        }
                    } else if (scorerDifference < 0) {
                        if (strat < 0.095) {
                            //attack
                            if (id_playingStyle_away < temp_STyleOffense + 10) {
                                id_playingStyle_away += 16;

                            }
                            if (id_passingStyle_away < temp_STyleOffense + 6) {
                                id_passingStyle_away += 18;

                            }
                            if (id_pressure_away < temp_STyleOffense - 10) {
                                id_pressure_away += 20;

                            }
                            if (id_shooting_away < temp_STyleOffense - 10) {
                                id_shooting_away += 10;

                            }
                            isCPUchangingStrat_65 = true;

                        }
                    } else if (scorerDifference > 3) {
                        if (strat < 0.125) {
                            // allout defence

                            if (id_pressure_away != 5) {
                                id_pressure_away = 5;

                            }
                            isCPUchangingStrat_65 = true;

                        }
                    } else if (strat < 0.11) {

                        isCPUchangingStrat_65 = true;

                    }
                }
            } else if (minute > 79 && minute <= 87) {
                //one time only
                if (!isCPUchangingStrat_80) {

                    if (scorerDifference < -2) {
                        if (strat < 0.33) {

                            if (id_playingStyle_away > temp_STyleOffense - 27) {//difensiva
                                id_playingStyle_away -= 20;

                            }
                            if (id_pressure_away != 5) {
                                id_pressure_away = 5;

                            }

                            if (id_shooting_away != 5) {
                                id_shooting_away = 5;

                            }
                            isCPUchangingStrat_80 = true;

                        }

                    } else if (scorerDifference == 0) {
                        if (strat < 0.15) {
                            isCPUchangingStrat_80 = true;

                        }
                    } else if (scorerDifference < 0) {
                        if (strat < 0.2) {

                            if (id_playingStyle_away < temp_STyleOffense + 15) {
                                id_playingStyle_away += 20;

                            }
                            if (id_passingStyle_away < temp_STyleOffense + 10) {
                                id_passingStyle_away += 20;

                            }
                            if (id_shooting_away < temp_STyleOffense + 5) {
                                id_shooting_away += 15;

                            }
                            if (id_pressure_away < 75) {
                                id_pressure_away += 25;

                            }
                            isCPUchangingStrat_80 = true;

                        }
                    } else if (scorerDifference > 2) {
                        if (strat < 0.22) {

                            if (id_passingStyle_away > temp_STyleOffense - 10) {
                                id_passingStyle_away -= 25;

                            }
                            if (id_playingStyle_away > temp_STyleOffense - 20) {
                                id_playingStyle_away -= 25;

                            }
                            if (id_pressure_away != 1) {
                                id_pressure_away = 1;

                            }
                            if (id_shooting_away != 1 + 4) {
                                id_shooting_away = 1 + 4;

                            }
                            isCPUchangingStrat_80 = true;

                        }
                    } else if (strat < 0.13) {

                        // The away thresholds in this branch are higher than the home ones. Only a
                        // playing style above 70 or a passing style above 65 is reduced here.
                        if (id_playingStyle_away > temp_STyleOffense + 10) {
                            id_playingStyle_away -= 20;

                        }
                        if (id_passingStyle_away > temp_STyleOffense + 5) {
                            id_passingStyle_away -= 20;

                        }
                        if (id_shooting_away > temp_STyleOffense - 20) {
                            id_shooting_away -= 25;

                        }
                        isCPUchangingStrat_80 = true;

                    }
                }
            }
        }
    }
}
