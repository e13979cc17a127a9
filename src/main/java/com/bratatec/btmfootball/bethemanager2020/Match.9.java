package com.bratatec.btmfootball.bethemanager2020;

import android.content.Context;

public class Match {

    private int id_home, id_away, week, division;
    private String name_home, name_away;
    private boolean isHomeCPU;
    private boolean isAwayCPU;
    private int id_playingStyle_home;
    private int id_passingStyle_home;
    private int id_playingStyle_away;
    private int id_passingStyle_away;
    /**
     * Each call to runPossession adds exactly one to possHome or to one away zone counter, plus
     * one to a matching sides or centre counter.
     */
    private int possHome;
    private int possHome_def;
    private int possHome_mid;
    private int possHome_att;
    private int possAway_def;
    private int possAway_mid;
    private int possAway_att;
    private int possHome_center;
    private int possHome_sides;
    private int possAway_center;
    private int possAway_sides;

    /**
     * Opens and closes each handler in turn. Every (int) cast truncates, so rounding is always
     * downward at each step.
     */
    private int attendanceCalculus(Context context) {
        SQLHandler_stadium dbSQLHandler_stadium;
        dbSQLHandler_stadium = new SQLHandler_stadium(context);
        int TFcapacity = dbSQLHandler_stadium.getStadiumCapacityByID(id_home);
        int TFattendance = dbSQLHandler_stadium.getStadiumAVGattendanceByID(id_home);
        dbSQLHandler_stadium.close();

        SQLHandler_team dbSQLHandler_team;
        dbSQLHandler_team = new SQLHandler_team(context);
        int rank_home = dbSQLHandler_team.getTeamRankByID(id_home);
        int place_home = dbSQLHandler_team.getTeamPlaceByID(id_home);
        int rank_away = dbSQLHandler_team.getTeamRankByID(id_away);
        int place_away = dbSQLHandler_team.getTeamPlaceByID(id_away);
        dbSQLHandler_team.close();

        int attendance = 0;
        // rate is in [0, 1), so the factor (1 + rate/5) lies between 1.0 and just under 1.2. For
        // example, a 10000 average with rate 0.5 gives 11000.
        double rate = Math.random();
        // Division 99 starts from the randomised average. Only weeks 2, 4, 8, 12, 16, 20 and 26
        // rescale it; every other week keeps the base value.
        if (division == 99) {
            attendance = (int)(TFattendance * (1 + rate/5));
            if (week == 2) {
                attendance = (int) (0.67*attendance);
            } else if (week == 4) {
                // In the weeks 4 to 16 branches, a lower away rank raises attendance. The bands
                // are below 15, below 29, below 43, and the rest.
                if (rank_away < 15) {
                    attendance = (int) (1.25*attendance);
                } else if (rank_away < 29) {
                    attendance = (int) (1.1*attendance);
                } else if (rank_away < 43) {
                    attendance = (int) (0.9*attendance);
                } else {
                    attendance = (int) (0.85*attendance);
                }
            } else if (week == 8) {
                if (rank_away < 15) {
                    attendance = (int) (1.25*attendance);
                } else if (rank_away < 29) {
                    attendance = (int) (1.15*attendance);
                } else if (rank_away < 43) {
                    attendance = (int) (0.96*attendance);
                } else {
                    attendance = (int) (0.89*attendance);
                }
            } else if (week == 12) {
                if (rank_away < 15) {
                    attendance = (int) (1.35*attendance);
                } else if (rank_away < 29) {
                    attendance = (int) (1.15*attendance);
                } else if (rank_away < 43) {
                    attendance = (int) (1.08*attendance);
                } else {
                    attendance = (int) (1*attendance);
                }
            } else if (week == 16) {
                if (rank_away < 15) {
                    attendance = (int) (1.45*attendance);
                } else if (rank_away < 29) {
                    attendance = (int) (1.35*attendance);
                } else if (rank_away < 43) {
                    attendance = (int) (1.28*attendance);
                } else {
                    attendance = (int) (1.2*attendance);
                }
            } else if (week == 20) {
                // The floor is applied before the multiplier, so this match draws at least 31000
                // (20000 × 1.55) before the capacity cap.
                if (attendance < 20000) { attendance = 20000; }
                attendance = (int) (1.55*attendance);
            } else if (week == 26) {
                // The floor is applied before the multiplier, so this match draws at least 55500
                // (30000 × 1.85) before the capacity cap.
                if (attendance < 30000) { attendance = 30000; }
                attendance = (int) (1.85*attendance);
            }
        } else {
            // Weeks 1 and 2 take the flat ×1.3 branch. Weeks 3–13 use the rank sum only for
            // divisions 1 to 5, so any other division keeps 0 there. Weeks past 26 also stay at 0.
            if (week > 2) {
                // Up to week 13 the combined team rank decides, later the combined league place
                if ((week <= 13) && (division == 1)) {
                    // Worked example with a 10000 average, rate 0.5, a rank sum of 4 and home rank
                    // 1: 1.2 × 11000 = 13200, then ×1.4 = 18480, then capped at capacity.
                    if ((rank_home + rank_away) <= 5 ) {
                        attendance = (int) (1.2 * TFattendance * (1 + rate/5)); }
                    else if  ( ( (rank_home + rank_away) > 5) && ( (rank_home + rank_away) <= 12) ) {
                        attendance = (int) (1 * TFattendance * (1 + rate/5)); }
                    else if  ( ( (rank_home + rank_away) > 12) && ( (rank_home + rank_away) <= 17) ) {
                        attendance = (int) (TFattendance * (0.95 + rate/5)); }
                    else {
                        // The lowest band scales twice, so it ranges from about 0.81 to 0.99 of
                        // the average (0.9 × 0.9 up to 0.9 × 1.1).
                        attendance = (int) (0.9 * TFattendance * (0.9 + rate/5)); }
                } else if ((week <= 13) && (division == 2)) {
                    if ((rank_home + rank_away) <= 34 ) {
                        attendance = (int) (1.2 * TFattendance * (1 + rate/5)); }
                    else if  ( ( (rank_home + rank_away) > 34) && ( (rank_home + rank_away) <= 40) ) {
                        attendance = (int) (1 * TFattendance * (1 + rate/5)); }
                    else if  ( ( (rank_home + rank_away) > 40) && ( (rank_home + rank_away) <= 46) ) {
                        attendance = (int) (TFattendance * (0.95 + rate/5)); }
                    else {
                        attendance = (int) (0.9 * TFattendance * (0.9 + rate/5)); }
                } else if ((week <= 13) && (division == 3)) {
                    if ((rank_home + rank_away) <= 66 ) {
                        attendance = (int) (1.2 * TFattendance * (1 + rate/5)); }
                    else if  ( ( (rank_home + rank_away) > 66) && ( (rank_home + rank_away) <= 72) ) {
                        attendance = (int) (1 * TFattendance * (1 + rate/5)); }
                    else if  ( ( (rank_home + rank_away) > 72) && ( (rank_home + rank_away) <= 78) ) {
                        attendance = (int) (TFattendance * (0.95 + rate/5)); }
                    else {
                        attendance = (int) (0.9 * TFattendance * (0.9 + rate/5)); }
                } else if ((week <= 13) && (division == 4)) {
                    if ((rank_home + rank_away) <= 93 ) {
                        attendance = (int) (1.2 * TFattendance * (1 + rate/5)); }
                    else if  ( ( (rank_home + rank_away) > 93) && ( (rank_home + rank_away) <= 99) ) {
                        attendance = (int) (1 * TFattendance * (1 + rate/5)); }
                    else if  ( ( (rank_home + rank_away) > 99) && ( (rank_home + rank_away) <= 106) ) {
                        attendance = (int) (TFattendance * (0.95 + rate/5)); }
                    else {
                        attendance = (int) (0.9 * TFattendance * (0.9 + rate/5)); }
                } else if ((week <= 13) && (division == 5)) {
                    if ((rank_home + rank_away) <= 120 ) {
                        attendance = (int) (1.2 * TFattendance * (1 + rate/5)); }
                    else if  ( ( (rank_home + rank_away) > 120) && ( (rank_home + rank_away) <= 126) ) {
                        attendance = (int) (1 * TFattendance * (1 + rate/5)); }
                    else if  ( ( (rank_home + rank_away) > 126) && ( (rank_home + rank_away) <= 133) ) {
                        attendance = (int) (TFattendance * (0.95 + rate/5)); }
                    else {
                        attendance = (int) (0.9 * TFattendance * (0.9 + rate/5)); }
                } else if ((week > 13) && (week < 26)) {
                    if ((place_home + place_away) <= 5 ) {
                        attendance = (int) (1.5 * TFattendance * (1 + rate/5)); }
                    else if  ( ( (place_home + place_away) > 5) && ( (place_home + place_away) <= 12) ) {
                        attendance = (int) (1.2 * TFattendance * (1 + rate/5)); }
                    else if  ( ( (place_home + place_away) > 12) && ( (place_home + place_away) <= 19) ) {
                        attendance = (int) (TFattendance * (0.95 + rate/5)); }
                    else {
                        attendance = (int)(0.9 * TFattendance * (0.9 + rate/5)); }
                } else if (week == 26) {
                    if ((place_home + place_away) <= 5 ) {
                        attendance = (int) (1.5 * TFattendance * (1 + rate/5)); }
                    else if  ( ( (place_home + place_away) > 5) && ( (place_home + place_away) <= 12) ) {
                        attendance = (int) (1.2 * TFattendance * (1 + rate/5)); }
                    else if  ( ( (place_home + place_away) > 12) && ( (place_home + place_away) <= 19) ) {
                        attendance = (int) (TFattendance * (0.95 + rate/5)); }
                    else {
                        // Unlike weeks 14–25, the lowest band here starts from 0.95, so it ranges
                        // from about 0.855 to 1.035 of the average.
                        attendance = (int)(0.9 * TFattendance * (0.95 + rate/5)); }
                }
            } else {
                attendance = (int) (1.3 * TFattendance * (1 + rate/5));
            }
            // Division scaling is applied on top of the week result. In division 1 it depends on
            // the home rank alone: rank 1 gives ×1.4, ranks 2–3 give ×1.22 and all others give
            // ×1.2. Division 3 is left unscaled.
            if (division == 1) {
                if (rank_home == 1) {
                    attendance = (int) (1.4*attendance);
                } else if ((rank_home == 2) || (rank_home == 3)) {
                    attendance = (int) (1.22*attendance);
                } else {
                    attendance = (int) (1.2*attendance);
                }
            }
            if (division == 2) {
                attendance = (int) (1.1*attendance);
            }
            if (division == 4) {
                attendance = (int) (0.9*attendance);
            }
            if (division == 5) {
                attendance = (int) (0.8*attendance);
            }
        }
        // The cap comes last, so no multiplier or floor above can push attendance past stadium
        // capacity.
        if (attendance > TFcapacity) { attendance = TFcapacity; }
        return attendance;
    }

    /**
     * A comment is produced only when exactly one side is CPU-controlled. If both or neither are,
     * the result is the empty string.
     */
    String getCommentRivalTactic(Context context) {
        String R_gloss = context.getString(R.string.match_comment_0);
        String R_counter = context.getString(R.string.match_comment_1);
        String R_pragmatic = context.getString(R.string.match_comment_2);
        String R_possession = context.getString(R.string.match_comment_3);
        String R_normal = context.getString(R.string.match_comment_4);
        String initial_comment = "";

        if ((isAwayCPU) && (!isHomeCPU)) {
            // Rival with gloss tactic?
            if (id_playingStyle_away >= 75 ) {
                initial_comment = name_away + R_gloss;
            } else {
                // Rival with counter-attack tactic?
                if ((id_passingStyle_away <= 25) && (id_playingStyle_away >= 60) ) {
                    initial_comment = name_away + R_counter;
                } else {
                    // Rival with pragmatic tactic?
                    if (id_playingStyle_away <= 25) {
                        initial_comment = name_away + R_pragmatic;
                    } else {
                        // Rival with possession tactic?
                        if ((id_passingStyle_away >= 75) && (id_playingStyle_away < 60)) {
                            initial_comment = name_away + R_possession;
                        } else {
                            initial_comment = name_away + R_normal;
                        }
                    }
                }
            }
        } else {
            if ((isHomeCPU) && (!isAwayCPU)) {
                // Rival with gloss tactic?
                if (id_playingStyle_home >= 75) {
                    initial_comment = name_home + R_gloss;
                } else {
                    // Rival with counter-attack tactic?
                    if ((id_passingStyle_home <= 25) && (id_playingStyle_home >= 60)) {
                        initial_comment = name_home + R_counter;
                    } else {
                        // Rival with pragmatic tactic?
                        if (id_playingStyle_home <= 25) {
                            initial_comment = name_home + R_pragmatic;
                        } else {
                            // Rival with possession tactic?
                            if ((id_passingStyle_home >= 75) && (id_playingStyle_home < 60)) {
                                initial_comment = name_home + R_possession;
                            } else {
                                initial_comment = name_home + R_normal;
                            }
                        }
                    }
                }
            }
        }
        return initial_comment;
    }

    /**
     * Uses the same classification as getCommentRivalTactic but with the mid-game strings. When
     * the CPU-side condition fails, it returns the Nothingreport text instead of the empty string.
     */
    String getCommentRivalTactic_middleGame(Context context) {
        String R_gloss = context.getString(R.string.match_comment_5);
        String R_counter = context.getString(R.string.match_comment_6);
        String R_pragmatic = context.getString(R.string.match_comment_7);
        String R_possession = context.getString(R.string.match_comment_8);
        String R_normal = context.getString(R.string.match_comment_9);

        String initial_comment = context.getString(R.string.Nothingreport);

        if ((isAwayCPU) && (!isHomeCPU)) {
            // Rival with gloss tactic?
            if (id_playingStyle_away >= 75) {
                initial_comment = name_away + R_gloss;
            } else {
                // Rival with counter-attack tactic?
                if ((id_passingStyle_away <= 25) && (id_playingStyle_away >= 60)) {
                    initial_comment = name_away + R_counter;
                } else {
                    // Rival with pragmatic tactic?
                    if (id_playingStyle_away <= 25) {
                        initial_comment = name_away + R_pragmatic;
                    } else {
                        // Rival with possession tactic?
                        if ((id_passingStyle_away >= 75) && (id_playingStyle_away < 60)) {
                            initial_comment = name_away + R_possession;
                        } else {
                            initial_comment = name_away + R_normal;
                        }
                    }
                }
            }
        } else {
            if ((isHomeCPU) && (!isAwayCPU)) {
                // Rival with gloss tactic?
                if (id_playingStyle_home >= 75) {
                    initial_comment = name_home + R_gloss;
                } else {
                    // Rival with counter-attack tactic?
                    if ((id_passingStyle_home <= 25) && (id_playingStyle_home >= 60)) {
                        initial_comment = name_home + R_counter;
                    } else {
                        // Rival with pragmatic tactic?
                        if (id_playingStyle_home <= 25) {
                            initial_comment = name_home + R_pragmatic;
                        } else {
                            // Rival with possession tactic?
                            if ((id_passingStyle_home >= 75) && (id_playingStyle_home < 60)) {
                                initial_comment = name_home + R_possession;
                            } else {
                                initial_comment = name_home + R_normal;
                            }
                        }
                    }
                }
            }
        }
        return initial_comment;
    }

    private boolean homeHasTheBall;
    private int pos_WhereIsTheBall;

    private boolean isPossessionChanged, goal, freeckick, penalty;

    /**
     * Event flags are cleared on every call, so they only describe this possession.
     */
    public void runPossession() {
        goal = false;
        isPossessionChanged = false;
        penalty = false;
        freeckick = false;

        // possessionTeam sets homeHasTheBall and pos_WhereIsTheBall before the counters below read
        // them.
        possessionTeam();

        if (homeHasTheBall) {
            possHome++;
            // The field is read as five rows of five. Positions up to 5 are the home end and 21
            // and above are the away end, so the same position counts as defence for home and
            // attack for away.
            if (pos_WhereIsTheBall <= 5) {
                possHome_def++;
            }else {
                if (pos_WhereIsTheBall <= 20) {
                    possHome_mid++;
                } else {
                    possHome_att++;
                }
            }
            // Positions in the first and last columns (1, 6, …, 21 and 5, 10, …, 25) count as
            // sides; every other position counts as centre.
            if ( (pos_WhereIsTheBall == 1) || (pos_WhereIsTheBall == 6) || (pos_WhereIsTheBall == 11) || (pos_WhereIsTheBall == 16) || (pos_WhereIsTheBall == 21) ||
                    (pos_WhereIsTheBall == 5) || (pos_WhereIsTheBall == 10) || (pos_WhereIsTheBall == 15) || (pos_WhereIsTheBall == 20) || (pos_WhereIsTheBall == 25) ) {
                possHome_sides++;
            } else {
                possHome_center++;
            }
        } else {
            // The zones are mirrored for the away team: low positions are its attacking end.
            if (pos_WhereIsTheBall <= 5) {
                possAway_att++;
            } else {
                if (pos_WhereIsTheBall <= 20) {
                    possAway_mid++;
                } else {
                    possAway_def++;
                }
            }
            if ( (pos_WhereIsTheBall == 1) || (pos_WhereIsTheBall == 6) || (pos_WhereIsTheBall == 11) || (pos_WhereIsTheBall == 16) || (pos_WhereIsTheBall == 21) ||
                    (pos_WhereIsTheBall == 5) || (pos_WhereIsTheBall == 10) || (pos_WhereIsTheBall == 15) || (pos_WhereIsTheBall == 20) || (pos_WhereIsTheBall == 25) ) {
                possAway_sides++;
            } else {
                possAway_center++;
            }
        }
    }

}
