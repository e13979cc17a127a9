/*
 * Builds the pre-match statistics panel that compares the two teams of an upcoming league or cup
 * match. onCreateView gets the Match from the hosting activity and reads each side's goals scored
 * and conceded from TeamDatabase. It then calls loadRecentMatches, which fills the homeMatches and
 * awayMatches fields from ResultDatabase; this must happen before the form circles are painted.
 * Squad value and salary totals come straight from the Match and are shown in millions. Goal
 * averages are divided by the match week minus one, and up to five coloured circles per team show
 * draws, wins and losses, with the newest result always in box 1.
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
 * The TextView fields are assigned only inside onCreateView, so none of them can be used before
 * that callback has inflated the layout. The two result lists are replaced on every view creation
 * by loadRecentMatches.
 */
public class PreMatchStatsFragment extends Fragment {

    /**
     * Average goals scored per match for each side, shown with exactly one decimal. It shows the
     * literal "0.0" until the match week is greater than one.
     */
    private TextView avgGoalsScoredHome;
    private TextView avgGoalsScoredAway;
    /**
     * Average goals conceded for each side, computed with the same week-minus-one divisor and the
     * same one-decimal rounding as the scored averages.
     */
    private TextView avgGoalsConcededHome;
    private TextView avgGoalsConcededAway;
    /**
     * Total squad value of each side, shown in millions with one decimal and an "M" suffix.
     */
    private TextView valueHome;
    private TextView valueAway;
    /**
     * Total salaries of each side, shown in millions with two decimals and an "M" suffix.
     */
    private TextView salaryHome;
    private TextView salaryAway;
    /**
     * Recent-form circles for the home side. With n results, box 1 gets the newest result and box
     * n the oldest. Boxes above n are never touched, so they keep the background set by the
     * layout.
     */
    private TextView homeGame1;
    private TextView homeGame2;
    private TextView homeGame3;
    private TextView homeGame4;
    private TextView homeGame5;
    /**
     * Recent-form circles for the away side, filled in the same newest-first order as the home
     * boxes.
     */
    private TextView awayGame1;
    private TextView awayGame2;
    private TextView awayGame3;
    private TextView awayGame4;
    private TextView awayGame5;

    /**
     * Results involving this Match's home team. loadRecentMatches replaces the initial empty list
     * with at most five entries, sorted so the oldest week is at index 0.
     */
    ArrayList<SeasonStanding> homeMatches = new ArrayList<>();
    /**
     * Results involving this Match's away team, loaded, sorted and trimmed the same way as
     * homeMatches.
     */
    ArrayList<SeasonStanding> awayMatches = new ArrayList<>();

    /**
     * Creates the fragment without an arguments Bundle. onCreateView then finds getArguments()
     * null and chooses league or cup only by checking whether the hosting activity is a
     * PreMatchCup.
     */
    public static PreMatchStatsFragment newInstance() {

        return new PreMatchStatsFragment();
    }

    /**
     * Runs each time the fragment's view is created, so both database reads and the reload of the
     * result lists repeat on every recreation; nothing is kept from an earlier call. The method
     * reads data first, then inflates and fills the views, and the form-circle code depends on the
     * lists already being loaded.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        //get match data from the hosting activity (0 = league match, otherwise cup match)
        int type = getArguments() != null ? getArguments().getInt("type", 0)
                : (getActivity() instanceof PreMatchCup ? 1 : 0);

        // The player*Goals pair holds goals scored and the comp*Goals pair holds goals conceded.
        // Each is looked up by team id from TeamDatabase once the Match is known.
        int playerAwayGoals;
        int playerHomeGoals;
        int compAwayGoals;
        int compHomeGoals;

        // The starting zero is overwritten with the Match week before it is read. It is used only
        // to derive the divisor for the four goal averages.
        int matchesPlayed = 0;

        // The Match used by both the league and cup paths. Its home and away ids key every
        // database lookup below and every win-or-loss test on the form circles.
        Match cupLogic;

        // The cast has to match what getActivity() returns: type 0 expects a PreMatch and any other value a
        // PreMatchCup. A mismatch throws ClassCastException here. Both branches yield only a
        // Match, so everything below is shared by league and cup matches.
        if (type == 0) {
            PreMatch preMatch = (PreMatch) getActivity();

            cupLogic = preMatch.getMatchData();

        } else {
            PreMatchCup preMatchCup = (PreMatchCup) getActivity();

            cupLogic = preMatchCup.getMatchData();
        }

        //number formats
        NumberFormat noDecimal = NumberFormat.getInstance();
        noDecimal.setMaximumFractionDigits(0);
        noDecimal.setMinimumFractionDigits(0);
        // NumberFormat.getInstance() follows the device's default locale, so the decimal and
        // grouping separators can differ between devices. Setting the minimum and maximum fraction
        // digits to the same value forces a fixed count: for example, 2.0 prints as "2.0" rather
        // than "2".
        NumberFormat oneDecimal = NumberFormat.getInstance();
        oneDecimal.setMaximumFractionDigits(1);
        oneDecimal.setMinimumFractionDigits(1);
        // Forces two decimals, so 1.2 prints as "1.20". Of the values shown, only the two salary
        // fields use it.
        NumberFormat twoDecimal = NumberFormat.getInstance();
        twoDecimal.setMaximumFractionDigits(2);
        twoDecimal.setMinimumFractionDigits(2);

        //get stat data and set stat fields
        TeamDatabase gdb = new TeamDatabase(getActivity());
        // The team database helper is opened for just these four lookups and closed before
        // loadRecentMatches opens the result database, so the two helpers are never open at the
        // same time.
        playerHomeGoals = gdb.getGoalScored(cupLogic.getId_home());
        playerAwayGoals = gdb.getGoalScored(cupLogic.getId_away());
        // Conceded totals use the same two team ids as the scored totals, so a mix-up between
        // getId_home and getId_away here would swap the teams' rows on screen.
        compHomeGoals = gdb.getGoalConceded(cupLogic.getId_home());
        compAwayGoals = gdb.getGoalConceded(cupLogic.getId_away());
        gdb.close();

        // Must run before the form-circle code further down, because that code reads homeMatches
        // and awayMatches exactly as this call leaves them: sorted oldest first and at most five
        // long.
        loadRecentMatches(cupLogic);

        //whole team avgs
        matchesPlayed = cupLogic.getWeek();

        //get resources
        View view = inflater.inflate(R.layout.fragment_pre_match_stats_frag, container, false);
        // Each id must exist in fragment_pre_match_stats_frag. findViewById returns null for an id
        // that is not in the inflated layout, and the setText or setBackground calls below would
        // then throw NullPointerException.
        avgGoalsScoredHome = (TextView) view.findViewById(R.id.prematch_avg_goals_scored_home);
        avgGoalsScoredAway = (TextView) view.findViewById(R.id.prematch_avg_goals_scored_away);
        avgGoalsConcededHome = (TextView) view.findViewById(R.id.prematch_avg_goals_conceded_home);
        avgGoalsConcededAway = (TextView) view.findViewById(R.id.prematch_avg_goals_conceded_away);
        valueHome = (TextView) view.findViewById(R.id.prematch_value_home);
        valueAway = (TextView) view.findViewById(R.id.prematch_value_away);
        salaryHome = (TextView) view.findViewById(R.id.prematch_salary_home);
        salaryAway = (TextView) view.findViewById(R.id.prematch_salary_away);

        // All ten form circles are looked up even when a team has fewer than five results. Only as
        // many circles as there are results get a new background.
        homeGame1 = (TextView) view.findViewById(R.id.home_game1);
        homeGame2 = (TextView) view.findViewById(R.id.home_game2);
        homeGame3 = (TextView) view.findViewById(R.id.home_game3);
        homeGame4 = (TextView) view.findViewById(R.id.home_game4);
        homeGame5 = (TextView) view.findViewById(R.id.home_game5);
        awayGame1 = (TextView) view.findViewById(R.id.away_game1);
        awayGame2 = (TextView) view.findViewById(R.id.away_game2);
        awayGame3 = (TextView) view.findViewById(R.id.away_game3);
        awayGame4 = (TextView) view.findViewById(R.id.away_game4);
        awayGame5 = (TextView) view.findViewById(R.id.away_game5);

        // The total is first reduced to units of 100,000, then rounded and divided by 10.0 to give
        // millions. For example, 12,345,678 becomes 123, then 12.3, and it prints as "12.3M".
        // oneDecimal always prints one decimal, so 2,000,000 shows as "2.0M".
        valueHome.setText(oneDecimal.format(Math.round(cupLogic.getPlayersValues_home() / 100000) / 10.0) + "M");
        valueAway.setText(oneDecimal.format(Math.round(cupLogic.getPlayersValues_away() / 100000) / 10.0) + "M");

        // Salaries are reduced to units of 10,000, then divided by 100.0, which keeps two decimals
        // of millions. For example, 1,234,567 becomes 123, then 1.23, and it prints as "1.23M". A
        // total below 10,000 shows as "0.00M".
        salaryHome.setText(twoDecimal.format(Math.round(cupLogic.getPlayersSalaries_home() / 10000) / 100.0) + "M");
        salaryAway.setText(twoDecimal.format(Math.round(cupLogic.getPlayersSalaries_away() / 10000) / 100.0) + "M");

        // The divisor is the week minus one, so week 1 would divide by zero; week 1 and anything
        // lower therefore show the fixed "0.0". For example, in week 5 with 7 goals scored: 7 *
        // 10.0 / 4 = 17.5, Math.round gives 18, and dividing by 10.0 gives 1.8, shown as "1.8" or
        // with the locale's decimal separator.
        if (matchesPlayed > 1) {

            // Multiplying by 10.0 makes the division a double, so the fraction is kept. Rounding
            // and then dividing by 10.0 leaves exactly one decimal for oneDecimal to print.
            avgGoalsScoredHome.setText(oneDecimal.format(Math.round(playerHomeGoals * 10.0 / (matchesPlayed - 1)) / 10.0));
            avgGoalsScoredAway.setText(oneDecimal.format(Math.round(playerAwayGoals * 10.0 / (matchesPlayed - 1)) / 10.0));

            // Conceded averages use the same divisor. For example, 3 conceded in week 4 gives 3 *
            // 10.0 / 3 = 10.0, which rounds to 10 and prints as "1.0".
            avgGoalsConcededHome.setText(oneDecimal.format(Math.round(compHomeGoals * 10.0 / (matchesPlayed - 1)) / 10.0));
            avgGoalsConcededAway.setText(oneDecimal.format(Math.round(compAwayGoals * 10.0 / (matchesPlayed - 1)) / 10.0));

        } else {

            // These literals do not go through oneDecimal, so they always use a dot, whatever
            // separator the locale uses for the computed averages.
            avgGoalsScoredHome.setText("0.0");
            avgGoalsScoredAway.setText("0.0");

            avgGoalsConcededHome.setText("0.0");
            avgGoalsConcededAway.setText("0.0");
        }


        //Recent Form Boxes: draw = sub, win = dark green, loss = red
        if (homeMatches.size() != 0) {

            // With one result, it goes to box 1. Each result is tested in this order. Equal goals
            // is a draw and gets the sub background. More away goals is a win only if this Match's
            // home team was the away side in that result. More home goals is a win only if it was
            // the home side. Anything else gets red. For example, a stored 1-2 whose away id
            // equals getId_home() is dark green.
            if (homeMatches.size() == 1) {
                if (homeMatches.get(0).getGoalsAway() == homeMatches.get(0).getGoalsHome()) {
                    // A draw is decided by the score alone, before any id is checked, so it gets
                    // the sub colour even if neither stored id matches this team.
                    homeGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
                } else if ((homeMatches.get(0).getGoalsAway() > homeMatches.get(0).getGoalsHome()) &&
                        (homeMatches.get(0).getId_away() == cupLogic.getId_home())) {
                    homeGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else if ((homeMatches.get(0).getGoalsAway() < homeMatches.get(0).getGoalsHome()) &&
                        (homeMatches.get(0).getId_home() == cupLogic.getId_home())) {
                    homeGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else {
                    // Red covers every non-draw that neither win test accepts, including a result
                    // where this team's id appears on neither side.
                    homeGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }
            } else if (homeMatches.size() == 2) {
                // With two results, index 0 (the older week) fills box 2 and index 1 (the newer
                // week) fills box 1. Every size branch repeats the same four-way test, so a change
                // to the colouring rule has to be made in each copy for both teams.
                if (homeMatches.get(0).getGoalsAway() == homeMatches.get(0).getGoalsHome()) {
                    homeGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
                } else if ((homeMatches.get(0).getGoalsAway() > homeMatches.get(0).getGoalsHome()) &&
                        (homeMatches.get(0).getId_away() == cupLogic.getId_home())) {
                    homeGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else if ((homeMatches.get(0).getGoalsAway() < homeMatches.get(0).getGoalsHome()) &&
                        (homeMatches.get(0).getId_home() == cupLogic.getId_home())) {
                    homeGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else {
                    homeGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }

                // Index 1 is the last entry of a two-element list, which is the most recent week,
                // so it goes into box 1.
                if (homeMatches.get(1).getGoalsAway() == homeMatches.get(1).getGoalsHome()) {
                    homeGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
                } else if ((homeMatches.get(1).getGoalsAway() > homeMatches.get(1).getGoalsHome()) &&
                        (homeMatches.get(1).getId_away() == cupLogic.getId_home())) {
                    homeGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else if ((homeMatches.get(1).getGoalsAway() < homeMatches.get(1).getGoalsHome()) &&
                        (homeMatches.get(1).getId_home() == cupLogic.getId_home())) {
                    homeGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else {
                    homeGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }
            } else if (homeMatches.size() == 3) {
                // With three results, indices 0, 1 and 2 map to boxes 3, 2 and 1. For example,
                // results from weeks 4, 6 and 7 put week 4 in box 3 and week 7 in box 1.
                if (homeMatches.get(0).getGoalsAway() == homeMatches.get(0).getGoalsHome()) {
                    homeGame3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
                } else if ((homeMatches.get(0).getGoalsAway() > homeMatches.get(0).getGoalsHome()) &&
                        (homeMatches.get(0).getId_away() == cupLogic.getId_home())) {
                    homeGame3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else if ((homeMatches.get(0).getGoalsAway() < homeMatches.get(0).getGoalsHome()) &&
                        (homeMatches.get(0).getId_home() == cupLogic.getId_home())) {
                    homeGame3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else {
                    homeGame3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }

                if (homeMatches.get(1).getGoalsAway() == homeMatches.get(1).getGoalsHome()) {
                    homeGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
                } else if ((homeMatches.get(1).getGoalsAway() > homeMatches.get(1).getGoalsHome()) &&
                        (homeMatches.get(1).getId_away() == cupLogic.getId_home())) {
                    homeGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else if ((homeMatches.get(1).getGoalsAway() < homeMatches.get(1).getGoalsHome()) &&
                        (homeMatches.get(1).getId_home() == cupLogic.getId_home())) {
                    homeGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else {
                    homeGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }

                // The last index holds the highest week after sorting, so box 1 shows the match
                // played closest to this one.
                if (homeMatches.get(2).getGoalsAway() == homeMatches.get(2).getGoalsHome()) {
                    homeGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
                } else if ((homeMatches.get(2).getGoalsAway() > homeMatches.get(2).getGoalsHome()) &&
                        (homeMatches.get(2).getId_away() == cupLogic.getId_home())) {
                    homeGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else if ((homeMatches.get(2).getGoalsAway() < homeMatches.get(2).getGoalsHome()) &&
                        (homeMatches.get(2).getId_home() == cupLogic.getId_home())) {
                    homeGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else {
                    homeGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }
            } else if (homeMatches.size() == 4) {
                // With four results, each result at index i goes to box 4 minus i, and box 5 keeps
                // its layout background.
                if (homeMatches.get(0).getGoalsAway() == homeMatches.get(0).getGoalsHome()) {
                    homeGame4.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
                } else if ((homeMatches.get(0).getGoalsAway() > homeMatches.get(0).getGoalsHome()) &&
                        (homeMatches.get(0).getId_away() == cupLogic.getId_home())) {
                    homeGame4.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else if ((homeMatches.get(0).getGoalsAway() < homeMatches.get(0).getGoalsHome()) &&
                        (homeMatches.get(0).getId_home() == cupLogic.getId_home())) {
                    homeGame4.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else {
                    homeGame4.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }

                if (homeMatches.get(1).getGoalsAway() == homeMatches.get(1).getGoalsHome()) {
                    homeGame3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
                } else if ((homeMatches.get(1).getGoalsAway() > homeMatches.get(1).getGoalsHome()) &&
                        (homeMatches.get(1).getId_away() == cupLogic.getId_home())) {
                    homeGame3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else if ((homeMatches.get(1).getGoalsAway() < homeMatches.get(1).getGoalsHome()) &&
                        (homeMatches.get(1).getId_home() == cupLogic.getId_home())) {
                    homeGame3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else {
                    homeGame3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }

                if (homeMatches.get(2).getGoalsAway() == homeMatches.get(2).getGoalsHome()) {
                    homeGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
                } else if ((homeMatches.get(2).getGoalsAway() > homeMatches.get(2).getGoalsHome()) &&
                        (homeMatches.get(2).getId_away() == cupLogic.getId_home())) {
                    homeGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else if ((homeMatches.get(2).getGoalsAway() < homeMatches.get(2).getGoalsHome()) &&
                        (homeMatches.get(2).getId_home() == cupLogic.getId_home())) {
                    homeGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else {
                    homeGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }

                // Index 3 is the newest of four results and goes into box 1.
                if (homeMatches.get(3).getGoalsAway() == homeMatches.get(3).getGoalsHome()) {
                    homeGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
                } else if ((homeMatches.get(3).getGoalsAway() > homeMatches.get(3).getGoalsHome()) &&
                        (homeMatches.get(3).getId_away() == cupLogic.getId_home())) {
                    homeGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else if ((homeMatches.get(3).getGoalsAway() < homeMatches.get(3).getGoalsHome()) &&
                        (homeMatches.get(3).getId_home() == cupLogic.getId_home())) {
                    homeGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else {
                    homeGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }
            } else if (homeMatches.size() == 5) {
                // With five results, the most loadRecentMatches leaves, index i goes to box 5
                // minus i and every home box is repainted. A list longer than five would match no
                // branch and leave all circles untouched, so the trimming in loadRecentMatches is
                // what makes them show.
                if (homeMatches.get(0).getGoalsAway() == homeMatches.get(0).getGoalsHome()) {
                    homeGame5.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
                } else if ((homeMatches.get(0).getGoalsAway() > homeMatches.get(0).getGoalsHome()) &&
                        (homeMatches.get(0).getId_away() == cupLogic.getId_home())) {
                    homeGame5.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else if ((homeMatches.get(0).getGoalsAway() < homeMatches.get(0).getGoalsHome()) &&
                        (homeMatches.get(0).getId_home() == cupLogic.getId_home())) {
                    homeGame5.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else {
                    homeGame5.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }

                if (homeMatches.get(1).getGoalsAway() == homeMatches.get(1).getGoalsHome()) {
                    homeGame4.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
                } else if ((homeMatches.get(1).getGoalsAway() > homeMatches.get(1).getGoalsHome()) &&
                        (homeMatches.get(1).getId_away() == cupLogic.getId_home())) {
                    homeGame4.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else if ((homeMatches.get(1).getGoalsAway() < homeMatches.get(1).getGoalsHome()) &&
                        (homeMatches.get(1).getId_home() == cupLogic.getId_home())) {
                    homeGame4.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else {
                    homeGame4.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }

                if (homeMatches.get(2).getGoalsAway() == homeMatches.get(2).getGoalsHome()) {
                    homeGame3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
                } else if ((homeMatches.get(2).getGoalsAway() > homeMatches.get(2).getGoalsHome()) &&
                        (homeMatches.get(2).getId_away() == cupLogic.getId_home())) {
                    homeGame3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else if ((homeMatches.get(2).getGoalsAway() < homeMatches.get(2).getGoalsHome()) &&
                        (homeMatches.get(2).getId_home() == cupLogic.getId_home())) {
                    homeGame3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else {
                    homeGame3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }

                if (homeMatches.get(3).getGoalsAway() == homeMatches.get(3).getGoalsHome()) {
                    homeGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
                } else if ((homeMatches.get(3).getGoalsAway() > homeMatches.get(3).getGoalsHome()) &&
                        (homeMatches.get(3).getId_away() == cupLogic.getId_home())) {
                    homeGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else if ((homeMatches.get(3).getGoalsAway() < homeMatches.get(3).getGoalsHome()) &&
                        (homeMatches.get(3).getId_home() == cupLogic.getId_home())) {
                    homeGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else {
                    homeGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }

                // Index 4 is the newest of five results and goes into box 1.
                if (homeMatches.get(4).getGoalsAway() == homeMatches.get(4).getGoalsHome()) {
                    homeGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
                } else if ((homeMatches.get(4).getGoalsAway() > homeMatches.get(4).getGoalsHome()) &&
                        (homeMatches.get(4).getId_away() == cupLogic.getId_home())) {
                    homeGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else if ((homeMatches.get(4).getGoalsAway() < homeMatches.get(4).getGoalsHome()) &&
                        (homeMatches.get(4).getId_home() == cupLogic.getId_home())) {
                    homeGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else {
                    homeGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }
            }
        }

        // Repeats the home-side logic for the away team, with the id checks made against
        // cupLogic.getId_away(). The home-win test comes before the away-win test here. Both tests
        // require a strict score difference in opposite directions, so they can never both be
        // true, and the order does not change the colour.
        if (awayMatches.size() != 0) {

            if (awayMatches.size() == 1) {
                // A draw is again decided by the score alone, before any id comparison.
                if (awayMatches.get(0).getGoalsHome() == awayMatches.get(0).getGoalsAway()) {
                    awayGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
                } else if ((awayMatches.get(0).getGoalsHome() > awayMatches.get(0).getGoalsAway()) &&
                        (awayMatches.get(0).getId_home() == cupLogic.getId_away())) {
                    // Reached when the home side of the stored result scored more and that side is
                    // this Match's away team. For example, a stored 3-1 whose home id equals
                    // getId_away() is dark green.
                    awayGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else if ((awayMatches.get(0).getGoalsAway() > awayMatches.get(0).getGoalsHome()) &&
                        (awayMatches.get(0).getId_away() == cupLogic.getId_away())) {
                    // Reached when the away side scored more and that side is this Match's away
                    // team, which counts as a win played away.
                    awayGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else {
                    // Red covers a loss, and also any result where this team's id is on neither
                    // side, because both win tests then fail.
                    awayGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }
            } else if (awayMatches.size() == 2) {
                // With two results, the older index 0 fills box 2 and the newer index 1 fills box
                // 1, as on the home side.
                if (awayMatches.get(0).getGoalsHome() == awayMatches.get(0).getGoalsAway()) {
                    awayGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
                } else if ((awayMatches.get(0).getGoalsHome() > awayMatches.get(0).getGoalsAway()) &&
                        (awayMatches.get(0).getId_home() == cupLogic.getId_away())) {
                    awayGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else if ((awayMatches.get(0).getGoalsAway() > awayMatches.get(0).getGoalsHome()) &&
                        (awayMatches.get(0).getId_away() == cupLogic.getId_away())) {
                    awayGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else {
                    awayGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }

                if (awayMatches.get(1).getGoalsHome() == awayMatches.get(1).getGoalsAway()) {
                    awayGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
                } else if ((awayMatches.get(1).getGoalsHome() > awayMatches.get(1).getGoalsAway()) &&
                        (awayMatches.get(1).getId_home() == cupLogic.getId_away())) {
                    awayGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else if ((awayMatches.get(1).getGoalsAway() > awayMatches.get(1).getGoalsHome()) &&
                        (awayMatches.get(1).getId_away() == cupLogic.getId_away())) {
                    awayGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else {
                    awayGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }
            } else if (awayMatches.size() == 3) {
                // With three results, indices 0, 1 and 2 map to boxes 3, 2 and 1.
                if (awayMatches.get(0).getGoalsHome() == awayMatches.get(0).getGoalsAway()) {
                    awayGame3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
                } else if ((awayMatches.get(0).getGoalsHome() > awayMatches.get(0).getGoalsAway()) &&
                        (awayMatches.get(0).getId_home() == cupLogic.getId_away())) {
                    awayGame3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else if ((awayMatches.get(0).getGoalsAway() > awayMatches.get(0).getGoalsHome()) &&
                        (awayMatches.get(0).getId_away() == cupLogic.getId_away())) {
                    awayGame3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else {
                    awayGame3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }

                if (awayMatches.get(1).getGoalsHome() == awayMatches.get(1).getGoalsAway()) {
                    awayGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
                } else if ((awayMatches.get(1).getGoalsHome() > awayMatches.get(1).getGoalsAway()) &&
                        (awayMatches.get(1).getId_home() == cupLogic.getId_away())) {
                    awayGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else if ((awayMatches.get(1).getGoalsAway() > awayMatches.get(1).getGoalsHome()) &&
                        (awayMatches.get(1).getId_away() == cupLogic.getId_away())) {
                    awayGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else {
                    awayGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }

                if (awayMatches.get(2).getGoalsHome() == awayMatches.get(2).getGoalsAway()) {
                    awayGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
                } else if ((awayMatches.get(2).getGoalsHome() > awayMatches.get(2).getGoalsAway()) &&
                        (awayMatches.get(2).getId_home() == cupLogic.getId_away())) {
                    awayGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else if ((awayMatches.get(2).getGoalsAway() > awayMatches.get(2).getGoalsHome()) &&
                        (awayMatches.get(2).getId_away() == cupLogic.getId_away())) {
                    awayGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else {
                    awayGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }
            } else if (awayMatches.size() == 4) {
                // With four results, each result at index i goes to box 4 minus i, and box 5 keeps
                // its layout background.
                if (awayMatches.get(0).getGoalsHome() == awayMatches.get(0).getGoalsAway()) {
                    awayGame4.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
                } else if ((awayMatches.get(0).getGoalsHome() > awayMatches.get(0).getGoalsAway()) &&
                        (awayMatches.get(0).getId_home() == cupLogic.getId_away())) {
                    awayGame4.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else if ((awayMatches.get(0).getGoalsAway() > awayMatches.get(0).getGoalsHome()) &&
                        (awayMatches.get(0).getId_away() == cupLogic.getId_away())) {
                    awayGame4.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else {
                    awayGame4.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }

                if (awayMatches.get(1).getGoalsHome() == awayMatches.get(1).getGoalsAway()) {
                    awayGame3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
                } else if ((awayMatches.get(1).getGoalsHome() > awayMatches.get(1).getGoalsAway()) &&
                        (awayMatches.get(1).getId_home() == cupLogic.getId_away())) {
                    awayGame3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else if ((awayMatches.get(1).getGoalsAway() > awayMatches.get(1).getGoalsHome()) &&
                        (awayMatches.get(1).getId_away() == cupLogic.getId_away())) {
                    awayGame3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else {
                    awayGame3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }

                if (awayMatches.get(2).getGoalsHome() == awayMatches.get(2).getGoalsAway()) {
                    awayGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
                } else if ((awayMatches.get(2).getGoalsHome() > awayMatches.get(2).getGoalsAway()) &&
                        (awayMatches.get(2).getId_home() == cupLogic.getId_away())) {
                    awayGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else if ((awayMatches.get(2).getGoalsAway() > awayMatches.get(2).getGoalsHome()) &&
                        (awayMatches.get(2).getId_away() == cupLogic.getId_away())) {
                    awayGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else {
                    awayGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }

                if (awayMatches.get(3).getGoalsHome() == awayMatches.get(3).getGoalsAway()) {
                    awayGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
                } else if ((awayMatches.get(3).getGoalsHome() > awayMatches.get(3).getGoalsAway()) &&
                        (awayMatches.get(3).getId_home() == cupLogic.getId_away())) {
                    awayGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else if ((awayMatches.get(3).getGoalsAway() > awayMatches.get(3).getGoalsHome()) &&
                        (awayMatches.get(3).getId_away() == cupLogic.getId_away())) {
                    awayGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else {
                    awayGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }
            } else if (awayMatches.size() == 5) {
                // With five results, index i goes to box 5 minus i, so all five away circles are
                // repainted.
                if (awayMatches.get(0).getGoalsHome() == awayMatches.get(0).getGoalsAway()) {
                    awayGame5.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
                } else if ((awayMatches.get(0).getGoalsHome() > awayMatches.get(0).getGoalsAway()) &&
                        (awayMatches.get(0).getId_home() == cupLogic.getId_away())) {
                    awayGame5.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else if ((awayMatches.get(0).getGoalsAway() > awayMatches.get(0).getGoalsHome()) &&
                        (awayMatches.get(0).getId_away() == cupLogic.getId_away())) {
                    awayGame5.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else {
                    awayGame5.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }

                if (awayMatches.get(1).getGoalsHome() == awayMatches.get(1).getGoalsAway()) {
                    awayGame4.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
                } else if ((awayMatches.get(1).getGoalsHome() > awayMatches.get(1).getGoalsAway()) &&
                        (awayMatches.get(1).getId_home() == cupLogic.getId_away())) {
                    awayGame4.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else if ((awayMatches.get(1).getGoalsAway() > awayMatches.get(1).getGoalsHome()) &&
                        (awayMatches.get(1).getId_away() == cupLogic.getId_away())) {
                    awayGame4.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else {
                    awayGame4.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }

                if (awayMatches.get(2).getGoalsHome() == awayMatches.get(2).getGoalsAway()) {
                    awayGame3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
                } else if ((awayMatches.get(2).getGoalsHome() > awayMatches.get(2).getGoalsAway()) &&
                        (awayMatches.get(2).getId_home() == cupLogic.getId_away())) {
                    awayGame3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else if ((awayMatches.get(2).getGoalsAway() > awayMatches.get(2).getGoalsHome()) &&
                        (awayMatches.get(2).getId_away() == cupLogic.getId_away())) {
                    awayGame3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else {
                    awayGame3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }

                if (awayMatches.get(3).getGoalsHome() == awayMatches.get(3).getGoalsAway()) {
                    awayGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
                } else if ((awayMatches.get(3).getGoalsHome() > awayMatches.get(3).getGoalsAway()) &&
                        (awayMatches.get(3).getId_home() == cupLogic.getId_away())) {
                    awayGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else if ((awayMatches.get(3).getGoalsAway() > awayMatches.get(3).getGoalsHome()) &&
                        (awayMatches.get(3).getId_away() == cupLogic.getId_away())) {
                    awayGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else {
                    awayGame2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }

                // Index 4 is the highest week and goes into box 1, the same newest-first slot used
                // on the home side.
                if (awayMatches.get(4).getGoalsHome() == awayMatches.get(4).getGoalsAway()) {
                    awayGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
                } else if ((awayMatches.get(4).getGoalsHome() > awayMatches.get(4).getGoalsAway()) &&
                        (awayMatches.get(4).getId_home() == cupLogic.getId_away())) {
                    awayGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else if ((awayMatches.get(4).getGoalsAway() > awayMatches.get(4).getGoalsHome()) &&
                        (awayMatches.get(4).getId_away() == cupLogic.getId_away())) {
                    awayGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else {
                    awayGame1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }
            }
        }


        // The layout was inflated with attachToRoot set to false, so the returned view is not yet
        // attached to the container; the fragment machinery adds it.
        return view;


    }//end of onCreateView method


    //Load both teams' recent matches to fill the 5 Recent Form boxes
    private void loadRecentMatches(Match cupLogic) {
        //Connect to the matches database
        ResultDatabase mDbHelper = new ResultDatabase(getActivity());

        //Get Matches from the tables
        homeMatches = mDbHelper.getPlayedResultsForTeam(cupLogic.getId_home());
        // Both lists come from getPlayedResultsForTeam, keyed by this Match's home and away ids.
        // The helper is closed right after both reads, because the sorting and trimming below work
        // only on the in-memory lists.
        awayMatches = mDbHelper.getPlayedResultsForTeam(cupLogic.getId_away());
        mDbHelper.close();

        //Sort Matches by week, oldest first
        Comparator<SeasonStanding> compareByDate = (SeasonStanding p1, SeasonStanding p2) -> p1.getWeek() - p2.getWeek();

        // The comparator subtracts week numbers, so lower weeks sort first. Collections.sort is
        // stable, so results from the same week keep the order the database returned them in.
        // After sorting, index 0 is the oldest week, which the trimming below and the box mapping
        // in onCreateView both rely on.
        Collections.sort(homeMatches, compareByDate);
        Collections.sort(awayMatches, compareByDate);

        //extract last 5 most recent matches
        if (homeMatches.size() > 5) {
            // Removing from the front drops the oldest results until five remain. For example,
            // results from weeks 1 to 8 lose weeks 1, 2 and 3, leaving weeks 4 to 8. Lists with
            // five or fewer entries pass through unchanged, and an empty list stays empty, so that
            // team's form circles are skipped.
            while (homeMatches.size() > 5) {
                homeMatches.remove(0);
            }
        }
        // The same trimming is applied to the away list, so each team keeps at most its five most
        // recent weeks, independently of how many results the other team has.
        if (awayMatches.size() > 5) {
            while (awayMatches.size() > 5) {
                awayMatches.remove(0);
            }
        }
    }


}//end of PreMatchStatsFragment class
