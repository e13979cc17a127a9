package com.bratatec.btmfootball.bethemanager2020;

import java.util.HashMap;
import java.util.Map;

public class Match {
    /**
     * Keys are the position numbers that the zone tables test. Keys missing from a table draw on
     * [0, 1).
     */
    private HashMap<Integer, Player> actualLineup_home;
    private HashMap<Integer, Player> actualLineup_away;
    /**
     * When true the away lineup is searched for the defender, otherwise the home lineup.
     */
    private boolean homeHasTheBall;
    /**
     * The pass zone, handled for 1 to 25 in both branches. Any other value makes
     * getPlayerToDefendAssist return -1.
     */
    private int fromWhereToPass;

    /**
     * Picks the position of the defending player who contests the pass from
     * fromWhereToPass. Positions closer to the pass get a larger random weight.
     * The zones of the two sides mirror each other. Returns -1 for an unknown zone.
     */
    private int getPlayerToDefendAssist(){
        // -1 survives if the lineup is empty, if the zone is outside 1 to 25, or if every draw
        // comes out exactly 0.0.
        int player=-1;
        // Because best starts at 0.0 and the test is a strict >, any positive draw beats the start
        // and a draw of exactly 0.0 never wins.
        double best=0.0;
        // Zone z with the home side in possession uses the same key table as zone 26 - z with the
        // away side in possession: 1 and 25, 5 and 21, 6 and 20, 12 and 14, and 13 with itself.
        // Only the zone numbers are mirrored; the defender keys in each table stay the same.
        // Changing a table in one branch means changing its mirror in the other branch.
        if (homeHasTheBall) {
            // HashMap iteration order is not defined, which matters only on an exact tie. If this
            // lineup is null, the call to entrySet throws a NullPointerException. Only the keys
            // are read; the Player values are never used.
            for (Map.Entry<Integer, Player> k: actualLineup_away.entrySet()) {
                int key = k.getKey();
                // Every case must either assign channel or continue, or Java rejects the read
                // below as not definitely assigned.
                double channel;
                switch (fromWhereToPass) {
                    // Each draw is uniform on [0, multiplier). A 1.5 key beats a single 1.0 key
                    // with probability 1 - 1/(2 * 1.5) = 2/3. A 0.75 key beats a 1.0 key with
                    // probability 0.75 / 2 = 0.375. Every extra defender in the lineup lowers each
                    // key's chance of being picked.
                    case 1:
                        // The groups are tested in order, so a key listed in two groups would get
                        // only the first group's multiplier. The groups in every case here are
                        // disjoint.
                        if (key == 25) {
                            channel = Math.random() * 1.5;
                        } else if (key == 20 || key == 19 || key == 24) {
                            channel = Math.random() * 1.4;
                        } else if (key == 14 || key == 15 || key == 13) {
                            channel = Math.random() * 1.15;
                        } else {
                            channel = Math.random();
                        }
                        break;
                    case 5:
                        if (key == 21) {
                            channel = Math.random() * 1.5;
                        } else if (key == 16 || key == 17 || key == 22) {
                            channel = Math.random() * 1.4;
                        } else if (key == 11 || key == 12 || key == 13) {
                            channel = Math.random() * 1.15;
                        } else {
                            channel = Math.random();
                        }
                        break;
                    case 6:
                    case 11:
                        if (key == 20 || key == 15) {
                            channel = Math.random() * 1.5;
                        } else if (key == 19 || key == 14 || key == 10 || key == 9) {
                            channel = Math.random() * 1.4;
                        } else if (key == 4 || key == 5) {
                            channel = Math.random() * 1.15;
                        } else if (key == 23 || key == 22 || key == 21 || key == 16 || key == 11 || key == 6) {
                            // A 0.75 factor puts these keys below unlisted keys, which draw on [0,
                            // 1).
                            channel = Math.random() * 0.75;
                        } else {
                            channel = Math.random();
                        }
                        break;
                    case 15:
                    case 10:
                        if (key == 11 || key == 16) {
                            channel = Math.random() * 1.5;
                        } else if (key == 17 || key == 12 || key == 6 || key == 7) {
                            channel = Math.random() * 1.4;
                        } else if (key == 2 || key == 1) {
                            channel = Math.random() * 1.15;
                        } else if (key == 23 || key == 24 || key == 25 || key == 20 || key == 15 || key == 10) {
                            channel = Math.random() * 0.75;
                        } else {
                            channel = Math.random();
                        }
                        break;
                    case 16:
                    case 21:
                        if (key == 10 || key == 5) {
                            channel = Math.random() * 1.5;
                        } else if (key == 19 || key == 4 || key == 15 || key == 3 || key == 8) {
                            channel = Math.random() * 1.4;
                        } else if (key == 14 || key == 13) {
                            channel = Math.random() * 1.15;
                        } else if (key == 22 || key == 23 || key == 24 || key == 21 || key == 16 || key == 11 || key == 6 || key == 17) {
                            channel = Math.random() * 0.75;
                        } else {
                            channel = Math.random();
                        }
                        break;
                    case 20:
                    case 25:
                        if (key == 6 || key == 1) {
                            channel = Math.random() * 1.5;
                        } else if (key == 7 || key == 2 || key == 11 || key == 3 || key == 8) {
                            channel = Math.random() * 1.4;
                        } else if (key == 12 || key == 13) {
                            channel = Math.random() * 1.15;
                        } else if (key == 22 || key == 23 || key == 24 || key == 25 || key == 20 || key == 15 || key == 10 || key == 17) {
                            channel = Math.random() * 0.75;
                        } else {
                            channel = Math.random();
                        }
                        break;
                    case 17:
                    case 18:
                    case 19:
                        // These multipliers are not in descending order. That is harmless because
                        // the key groups do not overlap, so branch order gives no priority.
                        if (key == 7 || key == 8 || key == 9) {
                            channel = Math.random() * 1.5;
                        } else if (key == 10 || key == 6 || key == 1 || key == 5) {
                            channel = Math.random() * 1.25;
                        } else if (key == 2 || key == 3 || key == 4) {
                            channel = Math.random() * 1.45;
                        } else if (key == 12 || key == 13 || key == 14) {
                            channel = Math.random() * 1.35;
                        } else if (key == 21 || key == 22 || key == 23 || key == 24 || key == 25 || key == 16 || key == 20) {
                            channel = Math.random() * 0.75;
                        } else {
                            channel = Math.random();
                        }
                        break;
                    case 22:
                    case 23:
                    case 24:
                        if (key==7||key==8||key==9) {
                            channel = Math.random() * 1.4;
                        } else if (key==1||key==5) {
                            channel = Math.random() * 1.35;
                        } else if (key==2||key==3||key==4) {
                            channel = Math.random() * 1.5;
                        } else if (key==6||key==10) {
                            channel = Math.random() * 1.15;
                        } else if (key==21||key==22||key==23||key==24||key==25||key==16||key==20) {
                            channel = Math.random() * 0.75;
                        } else {
                            channel = Math.random();
                        }
                        break;
                    case 12:
                    case 13:
                    case 14:
                        if (key==7||key==8||key==9) {
                            channel = Math.random() * 1.35;
                        } else if (key==11||key==15) {
                            channel = Math.random() * 1.25;
                        } else if (key==12||key==13||key==14) {
                            channel = Math.random() * 1.5;
                        } else if (key==2||key==3||key==4) {
                            channel = Math.random() * 1.25;
                        } else if (key==21||key==22||key==23||key==24||key==25) {
                            channel = Math.random() * 0.75;
                        } else {
                            channel = Math.random();
                        }
                        break;
                    case 7:
                    case 8:
                    case 9:
                        if (key==22||key==23||key==24) {
                            channel = Math.random() * 1.15;
                        } else if (key==17||key==18||key==19) {
                            channel = Math.random() * 1.5;
                        } else if (key==20||key==16||key==21||key==25) {
                            channel = Math.random() * 1.25;
                        } else if (key==12||key==13||key==14) {
                            channel = Math.random() * 1.35;
                        } else if (key==1||key==2||key==3||key==4||key==5||key==6||key==10) {
                            channel = Math.random() * 0.75;
                        } else {
                            channel = Math.random();
                        }
                        break;
                    case 2:
                    case 3:
                    case 4:
                        if (key==22||key==23||key==24) {
                            channel = Math.random() * 1.5;
                        } else if (key==25||key==19||key==18||key==17||key==21) {
                            channel = Math.random() * 1.4;
                        } else if (key==16||key==20) {
                            channel = Math.random() * 1.15;
                        } else if (key==12||key==13||key==14) {
                            channel = Math.random() * 1.3;
                        } else if (key==11||key==6||key==15||key==10||key==1||key==5) {
                            channel = Math.random() * 0.75;
                        } else {
                            channel = Math.random();
                        }
                        break;
                    default:
                        // The continue skips the comparison below. The zone is the same for every
                        // entry, so an unknown zone skips them all and the method returns -1.
                        continue;
                }
                // With a strict >, the entry seen first keeps the pick on an exact tie.
                if(channel>best) {
                    player = key;
                    best=channel;
                }
            }
        } else {
             // The home side defends here. The zones are the mirror of the branch above, and the
             // key groups are unchanged.
             for (Map.Entry<Integer, Player> k: actualLineup_home.entrySet()) {
                int key = k.getKey();
                    double channel;
                    switch (fromWhereToPass) {
                        // Mirror of case 1 in the branch above.
                        case 25:
                            if (key == 25) {
                                channel = Math.random() * 1.5;
                            } else if (key == 20 || key == 19 || key == 24) {
                                channel = Math.random() * 1.4;
                            } else if (key == 14 || key == 15 || key == 13) {
                                channel = Math.random() * 1.15;
                            } else {
                                channel = Math.random();
                            }
                            break;
                        // Mirror of case 5 in the branch above.
                        case 21:
                            if (key == 21) {
                                channel = Math.random() * 1.5;
                            } else if (key == 16 || key == 17 || key == 22) {
                                channel = Math.random() * 1.4;
                            } else if (key == 11 || key == 12 || key == 13) {
                                channel = Math.random() * 1.15;
                            } else {
                                channel = Math.random();
                            }
                            break;
                        case 20:
                        case 15:
                            if (key == 20 || key == 15) {
                                channel = Math.random() * 1.5;
                            } else if (key == 19 || key == 14 || key == 10 || key == 9) {
                                channel = Math.random() * 1.4;
                            } else if (key == 4 || key == 5) {
                                channel = Math.random() * 1.15;
                            } else if (key == 23 || key == 22 || key == 21 || key == 16 || key == 11 || key == 6) {
                                channel = Math.random() * 0.75;
                            } else {
                                channel = Math.random();
                            }
                            break;
                        case 11:
                        case 16:
                            if (key == 11 || key == 16) {
                                channel = Math.random() * 1.5;
                            } else if (key == 17 || key == 12 || key == 6 || key == 7) {
                                channel = Math.random() * 1.4;
                            } else if (key == 2 || key == 1) {
                                channel = Math.random() * 1.15;
                            } else if (key == 23 || key == 24 || key == 25 || key == 20 || key == 15 || key == 10) {
                                channel = Math.random() * 0.75;
                            } else {
                                channel = Math.random();
                            }
                            break;
                        case 10:
                        case 5:
                            if (key == 10 || key == 5) {
                                channel = Math.random() * 1.5;
                            } else if (key == 19 || key == 4 || key == 15 || key == 3 || key == 8) {
                                channel = Math.random() * 1.4;
                            } else if (key == 14 || key == 13) {
                                channel = Math.random() * 1.15;
                            } else if (key == 22 || key == 23 || key == 24 || key == 21 || key == 16 || key == 11 || key == 6 || key == 17) {
                                channel = Math.random() * 0.75;
                            } else {
                                channel = Math.random();
                            }
                            break;
                        case 6:
                        case 1:
                            if (key == 6 || key == 1) {
                                channel = Math.random() * 1.5;
                            } else if (key == 7 || key == 2 || key == 11 || key == 3 || key == 8) {
                                channel = Math.random() * 1.4;
                            } else if (key == 12 || key == 13) {
                                channel = Math.random() * 1.15;
                            } else if (key == 22 || key == 23 || key == 24 || key == 25 || key == 20 || key == 15 || key == 10 || key == 17) {
                                channel = Math.random() * 0.75;
                            } else {
                                channel = Math.random();
                            }
                            break;
                        case 2:
                        case 3:
                        case 4:
                            if (key==7||key==8||key==9) {
                                channel = Math.random() * 1.4;
                            } else if (key==1||key==5) {
                                channel = Math.random() * 1.35;
                            } else if (key==2||key==3||key==4) {
                                channel = Math.random() * 1.5;
                            } else if (key==6||key==10) {
                                channel = Math.random() * 1.15;
                            } else if (key==21||key==22||key==23||key==24||key==25||key==16||key==20) {
                                channel = Math.random() * 0.75;
                            } else {
                                channel = Math.random();
                            }
                            break;
                        case 7:
                        case 8:
                        case 9:
                            if (key==7||key==8||key==9) {
                                channel = Math.random() * 1.5;
                            } else if (key==10||key==6||key==1||key==5) {
                                channel = Math.random() * 1.25;
                            } else if (key==2||key==3||key==4) {
                                channel = Math.random() * 1.45;
                            } else if (key==12||key==13||key==14) {
                                channel = Math.random() * 1.35;
                            } else if (key==21||key==22||key==23||key==24||key==25||key==16||key==20) {
                                channel = Math.random() * 0.75;
                            } else {
                                channel = Math.random();
                            }
                            break;
                        case 12:
                        case 13:
                        case 14:
                            if (key==7||key==8||key==9) {
                                channel = Math.random() * 1.35;
                            } else if (key==11||key==15) {
                                channel = Math.random() * 1.25;
                            } else if (key==12||key==13||key==14) {
                                channel = Math.random() * 1.5;
                            } else if (key==2||key==3||key==4) {
                                channel = Math.random() * 1.25;
                            } else if (key==21||key==22||key==23||key==24||key==25) {
                                channel = Math.random() * 0.75;
                            } else {
                                channel = Math.random();
                            }
                            break;
                        case 17:
                        case 18:
                        case 19:
                            if (key==22||key==23||key==24) {
                                channel = Math.random() * 1.15;
                            } else if (key==17||key==18||key==19) {
                                channel = Math.random() * 1.5;
                            } else if (key==20||key==16||key==21||key==25) {
                                channel = Math.random() * 1.25;
                            } else if (key==12||key==13||key==14) {
                                channel = Math.random() * 1.35;
                            } else if (key==1||key==2||key==3||key==4||key==5||key==6||key==10) {
                                channel = Math.random() * 0.75;
                            } else {
                                channel = Math.random();
                            }
                            break;
                        case 22:
                        case 23:
                        case 24:
                            if (key==22||key==23||key==24) {
                                channel = Math.random() * 1.5;
                            } else if (key==25||key==19||key==18||key==17||key==21) {
                                channel = Math.random() * 1.4;
                            } else if (key==16||key==20) {
                                channel = Math.random() * 1.15;
                            } else if (key==12||key==13||key==14) {
                                channel = Math.random() * 1.3;
                            } else if (key==11||key==6||key==15||key==10||key==1||key==5) {
                                channel = Math.random() * 0.75;
                            } else {
                                channel = Math.random();
                            }
                            break;
                        default:
                            // The zone is unknown, so every entry is skipped and the method
                            // returns -1, as in the other branch.
                            continue;
                    }
                    if(channel>best) {
                        player = key;
                        best=channel;
                    }
            }
        }

        // The result is either a key of the defending lineup or -1.
        return player;
    }
}
