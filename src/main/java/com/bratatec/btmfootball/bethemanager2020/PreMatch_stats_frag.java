/*
 * Builds the pre-match statistics panel that compares the two teams of the user's upcoming match,
 * for either a league or a cup fixture. onCreateView gets the Match from the host activity and
 * reads both teams' goal totals through SQLHandler_team. It then calls getResults, which fills the
 * resultsHome and resultsAway fields with each team's last five finished results, oldest first.
 * After inflating the layout it writes squad value, salary and per-game goal averages. Finally it
 * colours up to five result circles per team by draw, win or loss. Because the colouring code
 * reads those two fields, getResults must run before it.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Fragment shown on the pre-match screen, holding one column of statistics for the home team and
 * one for the away team of the match returned by the host activity's getMatchUser().
 */
public class PreMatch_stats_frag extends Fragment {
    /**
     * View handles looked up in onCreateView; they are only valid after the layout has been
     * inflated there.
     */
    private TextView avgGoalScored_home;
    private TextView avgGoalScored_away;
    private TextView avgGoalConceded_home;
    private TextView avgGoalConceded_away;
    private TextView statersValue_home;
    private TextView statersValue_away;
    private TextView statersSalary_home;
    private TextView statersSalary_away;
    /**
     * Five result circles per team; slot 1 always receives the most recent finished result and
     * higher slots older ones, so with fewer than five results the highest slots keep their layout
     * background.
     */
    private TextView homeGame1, homeGame2, homeGame3, homeGame4, homeGame5;
    private TextView awayGame1, awayGame2, awayGame3, awayGame4, awayGame5;
    /**
     * Replaced wholesale by getResults with lists sorted by ascending week and trimmed to at most
     * five entries; the empty initial lists only matter if the colouring code runs without
     * getResults.
     */
    ArrayList<Result> resultsHome = new ArrayList<>();
    ArrayList<Result> resultsAway = new ArrayList<>();


    /**
     * Returns a fragment with no arguments attached; onCreateView reads the "type" integer from
     * getArguments(), so the caller must set a Bundle on it before it is shown.
     */
    public static PreMatch_stats_frag newInstance() {
        PreMatch_stats_frag fragment = new PreMatch_stats_frag();
        return fragment;
    }

    /**
     * Gathers all figures first, then inflates the view and fills it, returning the populated root
     * view; database reads and result loading happen before inflation, so no view is touched until
     * every value is known.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Match myMatch;
        // check if PreMatch is for league or cup (0 = league, otherwise cup)
        if (getArguments().getInt("type", 0) == 0){
            // The cast requires the host activity to be a PreMatch whenever "type" is 0 or absent;
            // any other host would throw ClassCastException here.
            myMatch = ((PreMatch)getActivity()).getMatchUser();
        } else {
            // Any non-zero "type" requires the host to be a PreMatchCup, which supplies the match
            // through its own getMatchUser().
            myMatch = ((PreMatchCup)getActivity()).getMatchUser();
        }

        // Format with 0 decimals
        NumberFormat formatGoals = NumberFormat.getInstance();
        // Minimum and maximum fraction digits are both set, so the formatter always prints whole
        // numbers.
        formatGoals.setMaximumFractionDigits(0);
        formatGoals.setMinimumFractionDigits(0);

        // Format squad values and goal averages to 1 decimal
        NumberFormat formatGrading = NumberFormat.getInstance();
        // Setting both bounds to 1 forces exactly one decimal, so 2 prints as "2.0" and 1.45 is
        // cut to one digit; NumberFormat.getInstance uses the default locale, so the decimal and
        // grouping separators follow the device language.
        formatGrading.setMaximumFractionDigits(1);
        formatGrading.setMinimumFractionDigits(1);

        // Format salaries to 2 decimals
        NumberFormat formatSalary = NumberFormat.getInstance();
        // Exactly two decimals, so a salary of 1.2 million prints as "1.20" before the "M" suffix.
        formatSalary.setMaximumFractionDigits(2);
        formatSalary.setMinimumFractionDigits(2);

        // Get goals scored and conceded from DB
        int id_home = myMatch.getId_home();
        int id_away = myMatch.getId_away();
        // One handler serves all four goal queries and is closed right after, so no database
        // connection stays open while the view is built.
        SQLHandler_team handler_team = new SQLHandler_team(getActivity());
        // These are season totals per team; they are turned into per-game averages further down by
        // dividing by the number of games played.
        int goalsHomeScored = handler_team.getGoalsScoredByID(id_home);
        int goalsAwayScored = handler_team.getGoalsScoredByID(id_away);
        int goalsHomeConceded = handler_team.getGoalsConcededByID(id_home);
        int goalsAwayConceded = handler_team.getGoalsConcededByID(id_away);
        // Closed only after all four queries have returned their values, since the handler is not
        // used again in this method.
        handler_team.close();

        // Get match results in DB
        getResults(myMatch);

        // Retrieve current week (games played = week - 1)
        int gamesPlayed = myMatch.getWeek();

        // Initialize PreMatch_stats Fragment
        View view = inflater.inflate(R.layout.fragment_pre_match_stats_frag, container, false);

        // Set TextViews' handlers
        avgGoalScored_home = view.findViewById(R.id.prematch_avg_goals_scored_home);
        // The lookups assume every id exists in fragment_pre_match_stats_frag; a missing id
        // returns null and the later setText or setBackground call would throw.
        avgGoalScored_away = view.findViewById(R.id.prematch_avg_goals_scored_away);
        avgGoalConceded_home = view.findViewById(R.id.prematch_avg_goals_conceded_home);
        avgGoalConceded_away = view.findViewById(R.id.prematch_avg_goals_conceded_away);
        statersValue_home = view.findViewById(R.id.prematch_value_home);
        statersValue_away = view.findViewById(R.id.prematch_value_away);
        statersSalary_home = view.findViewById(R.id.prematch_salary_home);
        statersSalary_away = view.findViewById(R.id.prematch_salary_away);
        // The home circle views; which one receives which result depends on how many results
        // getResults kept.
        homeGame1 = view.findViewById(R.id.home_game1);
        homeGame2 = view.findViewById(R.id.home_game2);
        homeGame3 = view.findViewById(R.id.home_game3);
        homeGame4 = view.findViewById(R.id.home_game4);
        homeGame5 = view.findViewById(R.id.home_game5);
        // The away circles follow the same slot order as the home ones, with slot 1 for the most
        // recent result.
        awayGame1 = view.findViewById(R.id.away_game1);
        awayGame2 = view.findViewById(R.id.away_game2);
        awayGame3 = view.findViewById(R.id.away_game3);
        awayGame4 = view.findViewById(R.id.away_game4);
        awayGame5 = view.findViewById(R.id.away_game5);


        // Set squad players values and salaries
        statersValue_home.setText(formatGrading.format((double) Math.round(myMatch.getPlayersValues_home() / 100000) / 10) + "M");
        // The value is divided by 100000, rounded to whole hundred-thousands, then divided by 10.0
        // via the double cast, giving millions with one decimal; for example 12,345,678 becomes
        // 123, then 12.3, shown as "12.3M".
        statersValue_away.setText(formatGrading.format((double) Math.round(myMatch.getPlayersValues_away() / 100000) / 10) + "M");
        // Salaries use a finer scale: divide by 10000, round to whole ten-thousands, then divide
        // by 100 for millions with two decimals; for example 1,234,567 becomes 123, then 1.23,
        // shown as "1.23M".
        statersSalary_home.setText(formatSalary.format((double) Math.round(myMatch.getPlayersSalaries_home() / 10000) / 100) + "M");
        statersSalary_away.setText(formatSalary.format((double) Math.round(myMatch.getPlayersSalaries_away() / 10000) / 100) + "M");


        // Set squad goals average
        if (gamesPlayed > 1) {
            // Games played is week minus one, and the guard above keeps the divisor at least 1.
            // Multiplying by 10.0 before rounding keeps one decimal: 10 goals after 7 games gives
            // 100 / 7 = 14.29, rounded to 14, divided by 10 to 1.4.
            avgGoalScored_home.setText(formatGrading.format((double) Math.round(goalsHomeScored * 10.0 / (gamesPlayed - 1)) / 10));
            avgGoalScored_away.setText(formatGrading.format((double) Math.round(goalsAwayScored * 10.0 / (gamesPlayed - 1)) / 10));
            // Conceded averages use the same week-minus-one divisor and one-decimal rounding; for
            // example 14 conceded in week 8 gives 140 / 7 = 20, shown as "2.0".
            avgGoalConceded_home.setText(formatGrading.format((double) Math.round(goalsHomeConceded * 10.0 / (gamesPlayed - 1)) / 10));
            avgGoalConceded_away.setText(formatGrading.format((double) Math.round(goalsAwayConceded * 10.0 / (gamesPlayed - 1)) / 10));
        } else {
            // In week 1 or earlier no games have been played, so a fixed placeholder is shown
            // instead of dividing by zero.
            avgGoalScored_home.setText("0.0");
            avgGoalScored_away.setText("0.0");
            avgGoalConceded_home.setText("0.0");
            avgGoalConceded_away.setText("0.0");
        }

        // Change TextView background color for last five home games
        if (resultsHome.size() != 0) {
            // Each size branch maps list index i to slot size minus i. Index 0 is the oldest kept
            // result and lands in the highest slot used, while the last index always lands in
            // homeGame1.
            if (resultsHome.size() == 1) {
                // Equal scores count as a draw whatever side the team was on, so draws are tested
                // before ownership of the result is checked.
                if (resultsHome.get(0).getGoalsHome() == resultsHome.get(0).getGoalsAway()) { // Draw
                    homeGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
                } else if (resultsHome.get(0).getGoalsHome() > resultsHome.get(0).getGoalsAway()
                        && resultsHome.get(0).getId_home() == myMatch.getId_home()) { // Win
                    // Win when the home side of the past result scored more and that home side was
                    // this match's home team.
                    homeGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else if (resultsHome.get(0).getGoalsHome() < resultsHome.get(0).getGoalsAway()
                        && resultsHome.get(0).getId_away() == myMatch.getId_home()) { // Win
                    // Win when the away side of the past result scored more and that away side was
                    // this match's home team.
                    homeGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else { // Loss
                    // Anything not caught above is shown as a loss, covering both a home defeat
                    // and an away defeat of the team.
                    homeGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }
            } else if (resultsHome.size() == 2) {
                // Two results: the older one at index 0 goes to homeGame2 and the newer one at
                // index 1 to homeGame1.
                if (resultsHome.get(0).getGoalsHome() == resultsHome.get(0).getGoalsAway()) { // Draw
                    homeGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
                } else if (resultsHome.get(0).getGoalsHome() > resultsHome.get(0).getGoalsAway()
                        && resultsHome.get(0).getId_home() == myMatch.getId_home()) { // Win
                    homeGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else if (resultsHome.get(0).getGoalsHome() < resultsHome.get(0).getGoalsAway()
                        && resultsHome.get(0).getId_away() == myMatch.getId_home()) { // Win
                    homeGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else { // Loss
                    homeGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }

                // Index 1 is the later week after sorting, so this newest result fills slot 1.
                if (resultsHome.get(1).getGoalsHome() == resultsHome.get(1).getGoalsAway()) { // Draw
                    homeGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
                } else if (resultsHome.get(1).getGoalsHome() > resultsHome.get(1).getGoalsAway()
                        && resultsHome.get(1).getId_home() == myMatch.getId_home()) { // Win
                    homeGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else if (resultsHome.get(1).getGoalsHome() < resultsHome.get(1).getGoalsAway()
                        && resultsHome.get(1).getId_away() == myMatch.getId_home()) { // Win
                    homeGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else { // Loss
                    homeGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }
            } else if (resultsHome.size() == 3) {
                // Three results, for example weeks 4, 5 and 6: week 4 goes to homeGame3, week 5 to
                // homeGame2 and week 6 to homeGame1.
                if (resultsHome.get(0).getGoalsHome() == resultsHome.get(0).getGoalsAway()) { // Draw
                    homeGame3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
                } else if (resultsHome.get(0).getGoalsHome() > resultsHome.get(0).getGoalsAway()
                        && resultsHome.get(0).getId_home() == myMatch.getId_home()) { // Win
                    homeGame3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else if (resultsHome.get(0).getGoalsHome() < resultsHome.get(0).getGoalsAway()
                        && resultsHome.get(0).getId_away() == myMatch.getId_home()) { // Win
                    homeGame3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else { // Loss
                    homeGame3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }

                // The middle result of three fills slot 2, using the same draw, home-win,
                // away-win, loss order of tests.
                if (resultsHome.get(1).getGoalsHome() == resultsHome.get(1).getGoalsAway()) { // Draw
                    homeGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
                } else if (resultsHome.get(1).getGoalsHome() > resultsHome.get(1).getGoalsAway()
                        && resultsHome.get(1).getId_home() == myMatch.getId_home()) { // Win
                    homeGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else if (resultsHome.get(1).getGoalsHome() < resultsHome.get(1).getGoalsAway()
                        && resultsHome.get(1).getId_away() == myMatch.getId_home()) { // Win
                    homeGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else { // Loss
                    homeGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }

                if (resultsHome.get(2).getGoalsHome() == resultsHome.get(2).getGoalsAway()) { // Draw
                    homeGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
                } else if (resultsHome.get(2).getGoalsHome() > resultsHome.get(2).getGoalsAway()
                        && resultsHome.get(2).getId_home() == myMatch.getId_home()) { // Win
                    homeGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else if (resultsHome.get(2).getGoalsHome() < resultsHome.get(2).getGoalsAway()
                        && resultsHome.get(2).getId_away() == myMatch.getId_home()) { // Win
                    homeGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else { // Loss
                    homeGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }
            } else if (resultsHome.size() == 4) {
                // Four results: index 0 to homeGame4 down to index 3 in homeGame1, leaving
                // homeGame5 with its layout background.
                if (resultsHome.get(0).getGoalsHome() == resultsHome.get(0).getGoalsAway()) { // Draw
                    homeGame4.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
                } else if (resultsHome.get(0).getGoalsHome() > resultsHome.get(0).getGoalsAway()
                        && resultsHome.get(0).getId_home() == myMatch.getId_home()) { // Win
                    homeGame4.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else if (resultsHome.get(0).getGoalsHome() < resultsHome.get(0).getGoalsAway()
                        && resultsHome.get(0).getId_away() == myMatch.getId_home()) { // Win
                    homeGame4.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else { // Loss
                    homeGame4.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }

                if (resultsHome.get(1).getGoalsHome() == resultsHome.get(1).getGoalsAway()) { // Draw
                    homeGame3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
                } else if (resultsHome.get(1).getGoalsHome() > resultsHome.get(1).getGoalsAway()
                        && resultsHome.get(1).getId_home() == myMatch.getId_home()) { // Win
                    homeGame3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else if (resultsHome.get(1).getGoalsHome() < resultsHome.get(1).getGoalsAway()
                        && resultsHome.get(1).getId_away() == myMatch.getId_home()) { // Win
                    homeGame3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else { // Loss
                    homeGame3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }

                if (resultsHome.get(2).getGoalsHome() == resultsHome.get(2).getGoalsAway()) { // Draw
                    homeGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
                } else if (resultsHome.get(2).getGoalsHome() > resultsHome.get(2).getGoalsAway()
                        && resultsHome.get(2).getId_home() == myMatch.getId_home()) { // Win
                    homeGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else if (resultsHome.get(2).getGoalsHome() < resultsHome.get(2).getGoalsAway()
                        && resultsHome.get(2).getId_away() == myMatch.getId_home()) { // Win
                    homeGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else { // Loss
                    homeGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }

                if (resultsHome.get(3).getGoalsHome() == resultsHome.get(3).getGoalsAway()) { // Draw
                    homeGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
                } else if (resultsHome.get(3).getGoalsHome() > resultsHome.get(3).getGoalsAway()
                        && resultsHome.get(3).getId_home() == myMatch.getId_home()) { // Win
                    homeGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else if (resultsHome.get(3).getGoalsHome() < resultsHome.get(3).getGoalsAway()
                        && resultsHome.get(3).getId_away() == myMatch.getId_home()) { // Win
                    homeGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else { // Loss
                    homeGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }
            } else if (resultsHome.size() == 5) {
                // Five results, the most getResults keeps: index 0, the oldest of the five, goes
                // to homeGame5, and each later index moves one slot down.
                if (resultsHome.get(0).getGoalsHome() == resultsHome.get(0).getGoalsAway()) { // Draw
                    homeGame5.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
                } else if (resultsHome.get(0).getGoalsHome() > resultsHome.get(0).getGoalsAway()
                        && resultsHome.get(0).getId_home() == myMatch.getId_home()) { // Win
                    homeGame5.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else if (resultsHome.get(0).getGoalsHome() < resultsHome.get(0).getGoalsAway()
                        && resultsHome.get(0).getId_away() == myMatch.getId_home()) { // Win
                    homeGame5.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else { // Loss
                    homeGame5.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }

                if (resultsHome.get(1).getGoalsHome() == resultsHome.get(1).getGoalsAway()) { // Draw
                    homeGame4.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
                } else if (resultsHome.get(1).getGoalsHome() > resultsHome.get(1).getGoalsAway()
                        && resultsHome.get(1).getId_home() == myMatch.getId_home()) { // Win
                    homeGame4.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else if (resultsHome.get(1).getGoalsHome() < resultsHome.get(1).getGoalsAway()
                        && resultsHome.get(1).getId_away() == myMatch.getId_home()) { // Win
                    homeGame4.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else { // Loss
                    homeGame4.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }

                // The middle of five results fills homeGame3.
                if (resultsHome.get(2).getGoalsHome() == resultsHome.get(2).getGoalsAway()) { // Draw
                    homeGame3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
                } else if (resultsHome.get(2).getGoalsHome() > resultsHome.get(2).getGoalsAway()
                        && resultsHome.get(2).getId_home() == myMatch.getId_home()) { // Win
                    homeGame3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else if (resultsHome.get(2).getGoalsHome() < resultsHome.get(2).getGoalsAway()
                        && resultsHome.get(2).getId_away() == myMatch.getId_home()) { // Win
                    homeGame3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else { // Loss
                    homeGame3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }

                if (resultsHome.get(3).getGoalsHome() == resultsHome.get(3).getGoalsAway()) { // Draw
                    homeGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
                } else if (resultsHome.get(3).getGoalsHome() > resultsHome.get(3).getGoalsAway()
                        && resultsHome.get(3).getId_home() == myMatch.getId_home()) { // Win
                    homeGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else if (resultsHome.get(3).getGoalsHome() < resultsHome.get(3).getGoalsAway()
                        && resultsHome.get(3).getId_away() == myMatch.getId_home()) { // Win
                    homeGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else { // Loss
                    homeGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }

                // The newest result always ends up in homeGame1, whichever size branch ran.
                if (resultsHome.get(4).getGoalsHome() == resultsHome.get(4).getGoalsAway()) { // Draw
                    homeGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
                } else if (resultsHome.get(4).getGoalsHome() > resultsHome.get(4).getGoalsAway()
                        && resultsHome.get(4).getId_home() == myMatch.getId_home()) { // Win
                    homeGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else if (resultsHome.get(4).getGoalsHome() < resultsHome.get(4).getGoalsAway()
                        && resultsHome.get(4).getId_away() == myMatch.getId_home()) { // Win
                    homeGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else { // Loss
                    homeGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }
            }
        }

        // Change TextView background color for last five away games
        if (resultsAway.size() != 0) {
            // Same slot mapping as the home block, but wins are judged for this match's away team,
            // so the goal comparisons are mirrored relative to the home checks.
            if (resultsAway.size() == 1) {
                // A draw is decided on the scores alone, before checking which side the away team
                // played.
                if (resultsAway.get(0).getGoalsAway() == resultsAway.get(0).getGoalsHome()) { // Draw
                    awayGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
                } else if (resultsAway.get(0).getGoalsAway() > resultsAway.get(0).getGoalsHome()
                        && resultsAway.get(0).getId_away() == myMatch.getId_away()) { // Win
                    // Win when the away side of the past result outscored the home side and that
                    // away side was this match's away team.
                    awayGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else if (resultsAway.get(0).getGoalsHome() > resultsAway.get(0).getGoalsAway()
                        && resultsAway.get(0).getId_home() == myMatch.getId_away()) { // Win
                    // Win when the home side of the past result scored more and that home side was
                    // this match's away team.
                    awayGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else { // Loss
                    // Every remaining case is drawn as a loss.
                    awayGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }
            } else if (resultsAway.size() == 2) {
                // Two results: the older at index 0 to awayGame2, the newer at index 1 to
                // awayGame1.
                if (resultsAway.get(0).getGoalsAway() == resultsAway.get(0).getGoalsHome()) { // Draw
                    awayGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
                } else if (resultsAway.get(0).getGoalsAway() > resultsAway.get(0).getGoalsHome()
                        && resultsAway.get(0).getId_away() == myMatch.getId_away()) { // Win
                    awayGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else if (resultsAway.get(0).getGoalsHome() > resultsAway.get(0).getGoalsAway()
                        && resultsAway.get(0).getId_home() == myMatch.getId_away()) { // Win
                    awayGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else { // Loss
                    awayGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }

                if (resultsAway.get(1).getGoalsAway() == resultsAway.get(1).getGoalsHome()) { // Draw
                    awayGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
                } else if (resultsAway.get(1).getGoalsAway() > resultsAway.get(1).getGoalsHome()
                        && resultsAway.get(1).getId_away() == myMatch.getId_away()) { // Win
                    awayGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else if (resultsAway.get(1).getGoalsHome() > resultsAway.get(1).getGoalsAway()
                        && resultsAway.get(1).getId_home() == myMatch.getId_away()) { // Win
                    awayGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else { // Loss
                    awayGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }
            } else if (resultsAway.size() == 3) {
                // Three results: index 0 to awayGame3, index 1 to awayGame2, index 2 to awayGame1.
                if (resultsAway.get(0).getGoalsAway() == resultsAway.get(0).getGoalsHome()) { // Draw
                    awayGame3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
                } else if (resultsAway.get(0).getGoalsAway() > resultsAway.get(0).getGoalsHome()
                        && resultsAway.get(0).getId_away() == myMatch.getId_away()) { // Win
                    awayGame3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else if (resultsAway.get(0).getGoalsHome() > resultsAway.get(0).getGoalsAway()
                        && resultsAway.get(0).getId_home() == myMatch.getId_away()) { // Win
                    awayGame3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else { // Loss
                    awayGame3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }

                if (resultsAway.get(1).getGoalsAway() == resultsAway.get(1).getGoalsHome()) { // Draw
                    awayGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
                } else if (resultsAway.get(1).getGoalsAway() > resultsAway.get(1).getGoalsHome()
                        && resultsAway.get(1).getId_away() == myMatch.getId_away()) { // Win
                    awayGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else if (resultsAway.get(1).getGoalsHome() > resultsAway.get(1).getGoalsAway()
                        && resultsAway.get(1).getId_home() == myMatch.getId_away()) { // Win
                    awayGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else { // Loss
                    awayGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }

                if (resultsAway.get(2).getGoalsAway() == resultsAway.get(2).getGoalsHome()) { // Draw
                    awayGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
                } else if (resultsAway.get(2).getGoalsAway() > resultsAway.get(2).getGoalsHome()
                        && resultsAway.get(2).getId_away() == myMatch.getId_away()) { // Win
                    awayGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else if (resultsAway.get(2).getGoalsHome() > resultsAway.get(2).getGoalsAway()
                        && resultsAway.get(2).getId_home() == myMatch.getId_away()) { // Win
                    awayGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else { // Loss
                    awayGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }
            } else if (resultsAway.size() == 4) {
                // Four results fill awayGame4 down to awayGame1, leaving awayGame5 untouched.
                if (resultsAway.get(0).getGoalsAway() == resultsAway.get(0).getGoalsHome()) { // Draw
                    awayGame4.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
                } else if (resultsAway.get(0).getGoalsAway() > resultsAway.get(0).getGoalsHome()
                        && resultsAway.get(0).getId_away() == myMatch.getId_away()) { // Win
                    awayGame4.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else if (resultsAway.get(0).getGoalsHome() > resultsAway.get(0).getGoalsAway()
                        && resultsAway.get(0).getId_home() == myMatch.getId_away()) { // Win
                    awayGame4.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else { // Loss
                    awayGame4.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }

                if (resultsAway.get(1).getGoalsAway() == resultsAway.get(1).getGoalsHome()) { // Draw
                    awayGame3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
                } else if (resultsAway.get(1).getGoalsAway() > resultsAway.get(1).getGoalsHome()
                        && resultsAway.get(1).getId_away() == myMatch.getId_away()) { // Win
                    awayGame3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else if (resultsAway.get(1).getGoalsHome() > resultsAway.get(1).getGoalsAway()
                        && resultsAway.get(1).getId_home() == myMatch.getId_away()) { // Win
                    awayGame3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else { // Loss
                    awayGame3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }

                if (resultsAway.get(2).getGoalsAway() == resultsAway.get(2).getGoalsHome()) { // Draw
                    awayGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
                } else if (resultsAway.get(2).getGoalsAway() > resultsAway.get(2).getGoalsHome()
                        && resultsAway.get(2).getId_away() == myMatch.getId_away()) { // Win
                    awayGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else if (resultsAway.get(2).getGoalsHome() > resultsAway.get(2).getGoalsAway()
                        && resultsAway.get(2).getId_home() == myMatch.getId_away()) { // Win
                    awayGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else { // Loss
                    awayGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }

                if (resultsAway.get(3).getGoalsAway() == resultsAway.get(3).getGoalsHome()) { // Draw
                    awayGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
                } else if (resultsAway.get(3).getGoalsAway() > resultsAway.get(3).getGoalsHome()
                        && resultsAway.get(3).getId_away() == myMatch.getId_away()) { // Win
                    awayGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else if (resultsAway.get(3).getGoalsHome() > resultsAway.get(3).getGoalsAway()
                        && resultsAway.get(3).getId_home() == myMatch.getId_away()) { // Win
                    awayGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else { // Loss
                    awayGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }
            } else if (resultsAway.size() == 5) {
                // Five results fill every away circle, the oldest in awayGame5.
                if (resultsAway.get(0).getGoalsAway() == resultsAway.get(0).getGoalsHome()) { // Draw
                    awayGame5.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
                } else if (resultsAway.get(0).getGoalsAway() > resultsAway.get(0).getGoalsHome()
                        && resultsAway.get(0).getId_away() == myMatch.getId_away()) { // Win
                    awayGame5.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else if (resultsAway.get(0).getGoalsHome() > resultsAway.get(0).getGoalsAway()
                        && resultsAway.get(0).getId_home() == myMatch.getId_away()) { // Win
                    awayGame5.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else { // Loss
                    awayGame5.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }

                if (resultsAway.get(1).getGoalsAway() == resultsAway.get(1).getGoalsHome()) { // Draw
                    awayGame4.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
                } else if (resultsAway.get(1).getGoalsAway() > resultsAway.get(1).getGoalsHome()
                        && resultsAway.get(1).getId_away() == myMatch.getId_away()) { // Win
                    awayGame4.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else if (resultsAway.get(1).getGoalsHome() > resultsAway.get(1).getGoalsAway()
                        && resultsAway.get(1).getId_home() == myMatch.getId_away()) { // Win
                    awayGame4.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else { // Loss
                    awayGame4.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }

                if (resultsAway.get(2).getGoalsAway() == resultsAway.get(2).getGoalsHome()) { // Draw
                    awayGame3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
                } else if (resultsAway.get(2).getGoalsAway() > resultsAway.get(2).getGoalsHome()
                        && resultsAway.get(2).getId_away() == myMatch.getId_away()) { // Win
                    awayGame3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else if (resultsAway.get(2).getGoalsHome() > resultsAway.get(2).getGoalsAway()
                        && resultsAway.get(2).getId_home() == myMatch.getId_away()) { // Win
                    awayGame3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else { // Loss
                    awayGame3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }

                if (resultsAway.get(3).getGoalsAway() == resultsAway.get(3).getGoalsHome()) { // Draw
                    awayGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
                } else if (resultsAway.get(3).getGoalsAway() > resultsAway.get(3).getGoalsHome()
                        && resultsAway.get(3).getId_away() == myMatch.getId_away()) { // Win
                    awayGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else if (resultsAway.get(3).getGoalsHome() > resultsAway.get(3).getGoalsAway()
                        && resultsAway.get(3).getId_home() == myMatch.getId_away()) { // Win
                    awayGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else { // Loss
                    awayGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }

                // The most recent result, last after the ascending sort, fills awayGame1.
                if (resultsAway.get(4).getGoalsAway() == resultsAway.get(4).getGoalsHome()) { // Draw
                    awayGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
                } else if (resultsAway.get(4).getGoalsAway() > resultsAway.get(4).getGoalsHome()
                        && resultsAway.get(4).getId_away() == myMatch.getId_away()) { // Win
                    awayGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else if (resultsAway.get(4).getGoalsHome() > resultsAway.get(4).getGoalsAway()
                        && resultsAway.get(4).getId_home() == myMatch.getId_away()) { // Win
                    awayGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else { // Loss
                    awayGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }
            }
        }

        // Returned with every text and background already set; nothing in this fragment updates
        // the views later.
        return view;
    }


    // Loads both teams' finished results, sorted by week, keeping only the last five
    private void getResults(Match match) {
        // One handler serves both queries and is closed as soon as both lists have been returned.
        SQLHandler_result dbHandler_result = new SQLHandler_result(getActivity());
        // Each team's finished results are fetched separately by team id, so a result can belong
        // to one or both lists depending on what the query returns.
        ArrayList<Result> resultsHomeTemp = dbHandler_result.getAllisDoneResultsByID(match.getId_home());
        ArrayList<Result> resultsAwayTemp = dbHandler_result.getAllisDoneResultsByID(match.getId_away());
        // Closing happens before sorting, since sorting and trimming work only on the lists
        // already returned.
        dbHandler_result.close();

        // Orders results by ascending week: a negative difference puts r1 first, so the earliest
        // week moves to index 0 and the latest to the end.
        Comparator<Result> comparator = new Comparator<Result>(){
            @Override
            public int compare(Result r1, Result r2){
                return (r1.getWeek() - r2.getWeek());
            }
        };
        // Collections.sort is stable, so results with the same week keep the order the query
        // returned them in.
        Collections.sort(resultsHomeTemp, comparator);
        Collections.sort(resultsAwayTemp, comparator);
        // The sorted lists replace the fields, so any previous contents are discarded rather than
        // merged.
        resultsHome = resultsHomeTemp;
        resultsAway = resultsAwayTemp;

        // Trimming removes from index 0, the earliest week, until five remain; for example weeks 1
        // to 8 lose weeks 1, 2 and 3, leaving weeks 4 to 8.
        if (resultsHome.size() > 5){
            while (resultsHome.size()>5){
                resultsHome.remove(0);
            }
        }

        // The away list is trimmed the same way; lists of five or fewer are left unchanged,
        // including empty ones, which skip all colouring.
        if (resultsAway.size() > 5){
            while (resultsAway.size()>5){
                resultsAway.remove(0);
            }
        }

    }

}
