package com.bratatec.btmfootball.bethemanager2020;
import java.util.HashMap;
import java.util.Map;

/**
 * Only the choice of a pass receiver is here. It reads which side has the ball and the number
 * fromWhereToPass, and returns the lineup key of the chosen receiver.
 */
public class Match {

    /**
     * Keyed by position number. Only keys above 0 can receive a pass. Keys 1 to 25 are scored by
     * the weight tables, and any larger key gets the default weight of 1.0.
     */
    private HashMap<Integer, Player> actualLineup_home;
    /**
     * Keyed like the home map, but the away tables give receiver x the home table's weight for 26
     * - x. So key 25 here takes the part that key 1 has at home.
     */
    private HashMap<Integer, Player> actualLineup_away;
    /**
     * Chooses which lineup supplies the candidates: true reads actualLineup_home, false reads
     * actualLineup_away.
     */
    private boolean homeHasTheBall;
    /**
     * Outer switch key for both sides, and not mirrored for the away side. Only values 1 to 25
     * match a case. Any other value leaves every candidate unscored, so getPlayerToAssist returns
     * -1.
     */
    private int fromWhereToPass;

    // Picks the receiver of a pass: every other positioned player draws a random score weighted by
    // his position relative to fromWhereToPass, and the highest score wins (-1 if none).
    private int getPlayerToAssist(int p) {
        // Holds the key of the candidate being scored. The same number picks his weight in the
        // inner switch.
        int where;
        // Stays -1 when no other key above 0 exists, when fromWhereToPass is outside 1 to 25, or
        // when every draw is exactly 0.0.
        int out = -1;
        // Starting at 0 with a strict > lets the first candidate with any positive draw take the
        // lead. A draw of exactly 0.0 never wins.
        double bestScores = (double) 0;
        if (this.homeHasTheBall) {
            // HashMap iteration order is unspecified. It matters only when two doubles tie
            // exactly, and then the earlier entry keeps the pick.
            for (Map.Entry<Integer, Player> en : this.actualLineup_home.entrySet()) {
                // getKey() is unboxed for the != against the int p, so this compares values, not
                // Integer references. The passer is skipped so he can't pass to himself. If p is
                // not a key, only keys of 0 and below are skipped.
                if (en.getKey() != p && en.getKey() > 0) {
                    where = (int) en.getKey();
                    double actRand;
                    // Each group of passer positions has its own multipliers. A score is
                    // Math.random(), which lies in [0, 1), times the multiplier, so weights shift
                    // the odds rather than decide the pick. Take two candidates at 1.5 and 1.0:
                    // the 1.5 one wins whenever his draw tops 1.0 (one third of the time), plus
                    // half of the remaining cases, which is two thirds in all. A 0.75 candidate
                    // against a 1.0 one wins 0.75 / 2 = 37.5% of the time, and he can never beat a
                    // 1.5 candidate whose draw is above 0.75.
                    switch (this.fromWhereToPass) {
                        // Receivers at 1 and 6 get the top weight, then 11 and 16, then 21, each
                        // step a little lower. Receivers at 5, 10, 15 and 20 are damped to 0.75.
                        // The away case for 1 and 6 is this table with each receiver read as 26 -
                        // x.
                        case 1:
                        case 6:
                            switch (where) {
                                case 1:
                                case 6:
                                    actRand = Math.random() * (double) 1.5;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 11:
                                case 16:
                                    actRand = Math.random() * (double) 1.4;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 21:
                                    actRand = Math.random() * (double) 1.35;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 12:
                                case 17:
                                    actRand = Math.random() * (double) 1.15;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 5:
                                case 10:
                                case 15:
                                case 20:
                                    actRand = Math.random() * (double) 0.75;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                // Any receiver not listed, including keys above 25, keeps an
                                // unscaled draw, which is weight 1.0.
                                default:
                                    actRand = Math.random();
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                            }
                            // Every outer case must end in break. Falling into the next group
                            // would give the same candidate a second draw against another table
                            // and raise his chance of being picked.
                            break;
                        // Same steps as the 1/6 group with 1, 6, 11, 16, 21 and 5, 10, 15, 20, 25
                        // swapped, and with 12 and 17 swapped for 14 and 19.
                        case 5:
                        case 10:
                            switch (where) {
                                case 5:
                                case 10:
                                    actRand = Math.random() * (double) 1.5;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 15:
                                case 20:
                                    actRand = Math.random() * (double) 1.4;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 25:
                                    actRand = Math.random() * (double) 1.35;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 14:
                                case 19:
                                    actRand = Math.random() * (double) 1.15;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 1:
                                case 6:
                                case 11:
                                case 16:
                                    actRand = Math.random() * (double) 0.75;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                default:
                                    actRand = Math.random();
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                            }
                            break;
                        // Unlike the 1/6 and 5/10 groups, this one also damps 2, 3 and 4 and lifts
                        // six keys to 1.15. Key 25 sits at 1.45, just below the group's own 15 and
                        // 20.
                        case 20:
                        case 15:
                            switch (where) {
                                case 10:
                                case 5:
                                    actRand = Math.random() * (double) 1.3;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 20:
                                case 15:
                                    actRand = Math.random() * (double) 1.5;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 25:
                                    actRand = Math.random() * (double) 1.45;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 22:
                                case 24:
                                case 19:
                                case 14:
                                case 18:
                                case 13:
                                    actRand = Math.random() * (double) 1.15;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 1:
                                case 6:
                                case 11:
                                case 16:
                                case 2:
                                case 3:
                                case 4:
                                    actRand = Math.random() * (double) 0.75;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                default:
                                    actRand = Math.random();
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                            }
                            break;
                        // Only 25 itself gets 1.5. Keys 5 and 10 get 1.2, below the 1.3 that the
                        // 15/20 group gives them.
                        case 25:
                            switch (where) {
                                case 5:
                                case 10:
                                    actRand = Math.random() * (double) 1.2;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 20:
                                case 15:
                                case 19:
                                case 24:
                                    actRand = Math.random() * (double) 1.35;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 25:
                                    actRand = Math.random() * (double) 1.5;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 14:
                                case 18:
                                case 13:
                                case 23:
                                case 22:
                                    actRand = Math.random() * (double) 1.15;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 1:
                                case 6:
                                case 11:
                                case 16:
                                case 2:
                                case 3:
                                case 4:
                                    actRand = Math.random() * (double) 0.75;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                default:
                                    actRand = Math.random();
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                            }
                            break;
                        // This group has no 0.75 entry, so no candidate is damped below the
                        // default. The lowest-weighted candidates are the unlisted ones at 1.0.
                        case 2:
                        case 3:
                        case 4:
                            switch (where) {
                                case 5:
                                case 10:
                                case 1:
                                case 6:
                                    actRand = Math.random() * (double) 1.15;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 2:
                                case 3:
                                case 4:
                                case 7:
                                case 8:
                                case 9:
                                    actRand = Math.random() * (double) 1.35;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 12:
                                case 13:
                                case 14:
                                    actRand = Math.random() * (double) 1.25;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                default:
                                    actRand = Math.random();
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                            }
                            break;
                        // No damped entries here either. Keys 7, 8 and 9 favour each other most,
                        // and 12 to 14 rank ahead of 17 to 19.
                        case 7:
                        case 8:
                        case 9:
                            switch (where) {
                                case 5:
                                case 10:
                                case 1:
                                case 6:
                                    actRand = Math.random() * (double) 1.15;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 7:
                                case 8:
                                case 9:
                                    actRand = Math.random() * (double) 1.5;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 17:
                                case 18:
                                case 19:
                                    actRand = Math.random() * (double) 1.25;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 12:
                                case 13:
                                case 14:
                                    actRand = Math.random() * (double) 1.35;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                default:
                                    actRand = Math.random();
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                            }
                            break;
                        // Keys 7, 8 and 9 get 1.1, only just above unlisted keys, while 17 to 19
                        // get 1.4. No key is damped below 1.0.
                        case 12:
                        case 13:
                        case 14:
                            switch (where) {
                                case 17:
                                case 18:
                                case 19:
                                    actRand = Math.random() * (double) 1.4;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 7:
                                case 8:
                                case 9:
                                    actRand = Math.random() * (double) 1.1;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 11:
                                case 15:
                                case 16:
                                case 20:
                                    actRand = Math.random() * (double) 1.15;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 12:
                                case 13:
                                case 14:
                                    actRand = Math.random() * (double) 1.5;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                default:
                                    actRand = Math.random();
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                            }
                            break;
                        // The blocks for 11/15/16/20, for 12 to 14 and for 21/25 are separate, but
                        // all use 1.25, so they act as one group. Changing one block leaves the
                        // others at 1.25.
                        case 17:
                        case 18:
                        case 19:
                            switch (where) {
                                case 22:
                                case 23:
                                case 24:
                                    actRand = Math.random() * (double) 1.2;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 17:
                                case 18:
                                case 19:
                                    actRand = Math.random() * (double) 1.5;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 11:
                                case 15:
                                case 16:
                                case 20:
                                    actRand = Math.random() * (double) 1.25;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 12:
                                case 13:
                                case 14:
                                    actRand = Math.random() * (double) 1.25;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 25:
                                case 21:
                                    actRand = Math.random() * (double) 1.25;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 4:
                                case 2:
                                case 3:
                                    actRand = Math.random() * (double) 0.75;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                default:
                                    actRand = Math.random();
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                            }
                            break;
                        // Keys 21/25 and 22 to 24 both get the top weight of 1.5 in separate
                        // blocks. Keys 2, 3 and 4 are damped.
                        case 22:
                        case 23:
                        case 24:
                            switch (where) {
                                case 17:
                                case 18:
                                case 19:
                                    actRand = Math.random() * (double) 1.35;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 25:
                                case 21:
                                    actRand = Math.random() * (double) 1.5;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 22:
                                case 23:
                                case 24:
                                    actRand = Math.random() * (double) 1.5;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 11:
                                case 15:
                                case 16:
                                case 20:
                                    actRand = Math.random() * (double) 1.25;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 12:
                                case 13:
                                case 14:
                                    actRand = Math.random() * (double) 1.15;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 4:
                                case 2:
                                case 3:
                                    actRand = Math.random() * (double) 0.75;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                default:
                                    actRand = Math.random();
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                            }
                            break;
                        // Key 21 at 1.45 sits just below 11 and 16 themselves. Keys 1 and 6 get
                        // 1.3.
                        case 11:
                        case 16:
                            switch (where) {
                                case 1:
                                case 6:
                                    actRand = Math.random() * (double) 1.3;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 11:
                                case 16:
                                    actRand = Math.random() * (double) 1.5;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 12:
                                case 17:
                                case 18:
                                case 13:
                                case 22:
                                case 23:
                                    actRand = Math.random() * (double) 1.15;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 21:
                                    actRand = Math.random() * (double) 1.45;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 5:
                                case 10:
                                case 15:
                                case 20:
                                case 2:
                                case 3:
                                case 4:
                                    actRand = Math.random() * (double) 0.75;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                default:
                                    actRand = Math.random();
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                            }
                            break;
                        // Only 21 itself reaches 1.5. The group damps both 5 to 20 and 2 to 4.
                        case 21:
                            switch (where) {
                                case 1:
                                case 6:
                                    actRand = Math.random() * (double) 1.2;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 11:
                                case 16:
                                case 17:
                                case 22:
                                    actRand = Math.random() * (double) 1.35;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 21:
                                    actRand = Math.random() * (double) 1.5;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 12:
                                case 18:
                                case 13:
                                case 23:
                                case 24:
                                    actRand = Math.random() * (double) 1.15;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 5:
                                case 10:
                                case 15:
                                case 20:
                                case 2:
                                case 3:
                                case 4:
                                    actRand = Math.random() * (double) 0.75;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                default:
                                    actRand = Math.random();
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                            }
                            break;
                    }
                }
            }
        } else {
            // Away side. For every fromWhereToPass, the table equals the home one with receiver x
            // scored as 26 - x. For example, from 1 or 6 the home side favours keys 1 and 6, while
            // the away side favours 25 and 20. A weight change on one side needs the mirrored
            // change on the other, or the two sides stop passing alike.
            for (Map.Entry<Integer, Player> en : this.actualLineup_away.entrySet()) {
                // Same filter as the home loop: no pass to p, and none to keys of 0 and below.
                if (en.getKey() != p && en.getKey() > 0) {
                    where = en.getKey();
                    double actRand;
                    switch (this.fromWhereToPass) {
                        // Home 1/6 mirrored. Home's 1 and 6 become 25 and 20, 11 and 16 become 15
                        // and 10, 21 becomes 5, 12 and 17 become 14 and 9, and the damped 5, 10,
                        // 15 and 20 become 21, 16, 11 and 6.
                        case 1:
                        case 6:
                            switch (where) {
                                case 20:
                                case 25:
                                    actRand = Math.random() * (double) 1.5;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 15:
                                case 10:
                                    actRand = Math.random() * (double) 1.4;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 5:
                                    actRand = Math.random() * (double) 1.35;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 9:
                                case 14:
                                    actRand = Math.random() * (double) 1.15;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 21:
                                case 16:
                                case 11:
                                case 6:
                                    actRand = Math.random() * (double) 0.75;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                // As at home, unlisted receivers and keys above 25 draw at weight
                                // 1.0.
                                default:
                                    actRand = Math.random();
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                            }
                            break;
                        // Home 5/10 mirrored. Home's favoured 5 and 10 become 21 and 16 here, and
                        // its damped 1, 6, 11 and 16 become 25, 20, 15 and 10.
                        case 5:
                        case 10:
                            switch (where) {
                                case 21:
                                case 16:
                                    actRand = Math.random() * (double) 1.5;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 11:
                                case 6:
                                    actRand = Math.random() * (double) 1.4;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 1:
                                    actRand = Math.random() * (double) 1.35;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 12:
                                case 7:
                                    actRand = Math.random() * (double) 1.15;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 25:
                                case 20:
                                case 15:
                                case 10:
                                    actRand = Math.random() * (double) 0.75;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                default:
                                    actRand = Math.random();
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                            }
                            break;
                        case 20:
                        case 15:
                            switch (where) {
                                case 21:
                                case 16:
                                    actRand = Math.random() * (double) 1.3;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 11:
                                case 6:
                                    actRand = Math.random() * (double) 1.5;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 1:
                                    actRand = Math.random() * (double) 1.45;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 7:
                                case 12:
                                case 8:
                                case 13:
                                case 2:
                                case 4:
                                    actRand = Math.random() * (double) 1.15;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 25:
                                case 20:
                                case 15:
                                case 10:
                                case 22:
                                case 23:
                                case 24:
                                    actRand = Math.random() * (double) 0.75;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                default:
                                    actRand = Math.random();
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                            }
                            break;
                        case 25:
                            switch (where) {
                                case 21:
                                case 16:
                                    actRand = Math.random() * (double) 1.2;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 11:
                                case 6:
                                case 7:
                                case 2:
                                    actRand = Math.random() * (double) 1.35;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 1:
                                    actRand = Math.random() * (double) 1.5;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 12:
                                case 8:
                                case 13:
                                case 3:
                                case 4:
                                    actRand = Math.random() * (double) 1.15;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 25:
                                case 20:
                                case 15:
                                case 10:
                                case 22:
                                case 23:
                                case 24:
                                    actRand = Math.random() * (double) 0.75;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                default:
                                    actRand = Math.random();
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                            }
                            break;
                        // Home 2/3/4 mirrored. As there, no entry is damped below 1.0. Keys 12 to
                        // 14 map onto themselves and keep 1.25.
                        case 2:
                        case 3:
                        case 4:
                            switch (where) {
                                case 25:
                                case 20:
                                case 21:
                                case 16:
                                    actRand = Math.random() * (double) 1.15;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 22:
                                case 23:
                                case 24:
                                case 17:
                                case 18:
                                case 19:
                                    actRand = Math.random() * (double) 1.35;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 12:
                                case 13:
                                case 14:
                                    actRand = Math.random() * (double) 1.25;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                default:
                                    actRand = Math.random();
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                            }
                            break;
                        // Here 7, 8 and 9 get 1.25 and 17 to 19 get 1.5, the reverse of the home
                        // 7/8/9 table, because 26 - x swaps those two rows.
                        case 7:
                        case 8:
                        case 9:
                            switch (where) {
                                case 25:
                                case 20:
                                case 21:
                                case 16:
                                    actRand = Math.random() * (double) 1.15;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 7:
                                case 8:
                                case 9:
                                    actRand = Math.random() * (double) 1.25;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 17:
                                case 18:
                                case 19:
                                    actRand = Math.random() * (double) 1.5;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 12:
                                case 13:
                                case 14:
                                    actRand = Math.random() * (double) 1.35;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                default:
                                    actRand = Math.random();
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                            }
                            break;
                        // Likewise 17 to 19 get 1.1 and 7 to 9 get 1.4, swapped from home. Keys 12
                        // to 14 map onto themselves and keep 1.5.
                        case 12:
                        case 13:
                        case 14:
                            switch (where) {
                                case 17:
                                case 18:
                                case 19:
                                    actRand = Math.random() * (double) 1.1;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 7:
                                case 8:
                                case 9:
                                    actRand = Math.random() * (double) 1.4;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 11:
                                case 15:
                                case 6:
                                case 10:
                                    actRand = Math.random() * (double) 1.15;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 12:
                                case 13:
                                case 14:
                                    actRand = Math.random() * (double) 1.5;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                default:
                                    actRand = Math.random();
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                            }
                            break;
                        // Keys 2, 3 and 4 at 1.2 stand where home has 22 to 24, and the damped 22
                        // to 24 stand where home damps 2 to 4.
                        case 17:
                        case 18:
                        case 19:
                            switch (where) {
                                case 2:
                                case 3:
                                case 4:
                                    actRand = Math.random() * (double) 1.2;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 7:
                                case 8:
                                case 9:
                                    actRand = Math.random() * (double) 1.5;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 11:
                                case 15:
                                case 6:
                                case 10:
                                    actRand = Math.random() * (double) 1.25;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 12:
                                case 13:
                                case 14:
                                    actRand = Math.random() * (double) 1.25;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 5:
                                case 1:
                                    actRand = Math.random() * (double) 1.25;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 24:
                                case 22:
                                case 23:
                                    actRand = Math.random() * (double) 0.75;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                default:
                                    actRand = Math.random();
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                            }
                            break;
                        // Keys 1/5 and 2 to 4 both get 1.5, mirroring home's 21/25 and 22 to 24.
                        case 22:
                        case 23:
                        case 24:
                            switch (where) {
                                case 7:
                                case 8:
                                case 9:
                                    actRand = Math.random() * (double) 1.35;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 5:
                                case 1:
                                    actRand = Math.random() * (double) 1.5;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 2:
                                case 3:
                                case 4:
                                    actRand = Math.random() * (double) 1.5;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 11:
                                case 15:
                                case 6:
                                case 10:
                                    actRand = Math.random() * (double) 1.25;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 12:
                                case 13:
                                case 14:
                                    actRand = Math.random() * (double) 1.15;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 24:
                                case 22:
                                case 23:
                                    actRand = Math.random() * (double) 0.75;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                default:
                                    actRand = Math.random();
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                            }
                            break;
                        // Home 11/16 mirrored. Key 5 at 1.45 takes the place of home's 21, and 15
                        // and 10 take the top weight of home's 11 and 16.
                        case 11:
                        case 16:
                            switch (where) {
                                case 25:
                                case 20:
                                    actRand = Math.random() * (double) 1.3;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 15:
                                case 10:
                                    actRand = Math.random() * (double) 1.5;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 14:
                                case 9:
                                case 8:
                                case 13:
                                case 4:
                                case 3:
                                    actRand = Math.random() * (double) 1.15;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 5:
                                    actRand = Math.random() * (double) 1.45;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 21:
                                case 16:
                                case 11:
                                case 6:
                                case 22:
                                case 23:
                                case 24:
                                    actRand = Math.random() * (double) 0.75;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                default:
                                    actRand = Math.random();
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                            }
                            break;
                        // Home 21 mirrored. Only 5 reaches 1.5, and the damped set is the mirror
                        // of home's 5 to 20 and 2 to 4.
                        case 21:
                            switch (where) {
                                case 25:
                                case 20:
                                    actRand = Math.random() * (double) 1.2;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 5:
                                    actRand = Math.random() * (double) 1.5;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 10:
                                case 15:
                                case 4:
                                case 9:
                                    actRand = Math.random() * (double) 1.35;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 3:
                                case 8:
                                case 2:
                                case 14:
                                case 13:
                                    actRand = Math.random() * (double) 1.15;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 21:
                                case 16:
                                case 24:
                                case 23:
                                case 22:
                                case 6:
                                case 11:
                                    actRand = Math.random() * (double) 0.75;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                default:
                                    actRand = Math.random();
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                            }
                            break;
                    }
                }
            }
        }
        // -1 is never a candidate key, because only keys above 0 are scored, so it can't be
        // mistaken for a real receiver.
        return out;
    }

}
