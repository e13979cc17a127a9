/*
 * Shows a team's income and expenditure for one season at a time, and lets the user step between
 * the current season and earlier ones. onCreateView reads the team id from the arguments and loads
 * the current season, the team, its stadium, its transfer-market spending and its total wages from
 * their database handlers. It then fills three fixed summary fields and wires the back and next
 * buttons. Both buttons change the shared season field and call changeSeasonLayouts, which sets
 * the title and button states. It then uses actualSeasonLayout for the latest season (live weekly
 * and season values) or otherSeasonsLayout for earlier ones (stored season totals only).
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.text.NumberFormat;
import java.util.ArrayList;

public class Finances_finances_frag extends Fragment {

    /**
     * Move the shown season back or forward; their text is an arrow glyph from the Font Awesome
     * typeface, or empty when that direction is disabled.
     */
    protected Button bt_back, bt_next;
    /**
     * Value cells of the finances table, rewritten on every season change; most categories pair a
     * _week cell with a _season or _total cell, while TV prizes, players sold, prizes and players
     * bought have only a season cell.
     */
    private TextView tvrights_week, tvrights_season, tvprizes_season, sponsor_week, sponsor_season, sponsorPerformance_week, sponsorPerformance_season, mercha_week, mercha_season, tickesSold_week, tickesSold_season, playersSold_season, boardInjection_week, boardInjection_season, prizes_season, incomeTotal_week, incomeTotal_season, playerWages_week, playerWages_total, infra_week, infra_total, playersBought_season, expenditureTotal_week, expenditureTotal_season, upgrades_week, upgrades_season;
    private TextView seasonTxt;
    /**
     * season is the season on screen, moved by the buttons; season_max is the current season read
     * at view creation and is the upper bound for navigation.
     */
    private int season, season_max;
    private Team team;
    private Stadium stadium;
    private ArrayList<Finances_History> financesOfTeam;

    /**
     * Returns a fragment with no arguments; the caller must attach a Bundle holding "team_id"
     * before the view is created, because onCreateView reads it.
     */
    public static Finances_finances_frag newInstance() {
        return new Finances_finances_frag();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The same id is used to look up both the team and its stadium below.
        int team_id = getArguments().getInt("team_id");

        SQLHandler_info db_actualseason = new SQLHandler_info(getActivity());
        // The view opens on the current season, which is also remembered in season_max as the
        // newest season that can be shown.
        season = db_actualseason.getSeason();
        season_max = season;

        // Each handler is closed right after its single read; the loaded team and stadium objects
        // are kept in fields for actualSeasonLayout.
        db_actualseason.close();

        SQLHandler_team team_db = new SQLHandler_team(getActivity());
        team = team_db.getTeamByID(team_id);
        team_db.close();

        SQLHandler_stadium db_stadium = new SQLHandler_stadium(getActivity());
        stadium = db_stadium.getStadiumByID(team_id);
        db_stadium.close();

        SQLHandler_transferCentre db_tcentre = new SQLHandler_transferCentre(getActivity());
        int investedTransfers = db_tcentre.getMoneyInvestedOnMarketById(team_id);
        db_tcentre.close();

        SQLHandler_player db_player = new SQLHandler_player(getActivity());
        int playerWagesTotal = db_player.getTotalWages(team_id);
        db_player.close();

        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(3);
        formatter.setMinimumFractionDigits(3);

        // Whole-number format for the three summary fields; for example, 1234567 becomes
        // "1,234,567" in an English locale.
        NumberFormat formatterWhole = NumberFormat.getInstance();
        formatterWhole.setMaximumFractionDigits(0);
        formatterWhole.setMinimumFractionDigits(0);


        View rootView = inflater.inflate(R.layout.fragment_finances_finances_frag, container, false);

        this.bt_back = (Button) rootView.findViewById(R.id.bt_back);
        this.bt_next = (Button) rootView.findViewById(R.id.bt_next);

        seasonTxt = (TextView) rootView.findViewById(R.id.season_textview);

        //Define Font Awesome
        Typeface fontAwesomeFont = Typeface.createFromAsset(getActivity().getAssets(), "fontawesome-webfont.ttf");
        bt_back.setTypeface(fontAwesomeFont);
        bt_next.setTypeface(fontAwesomeFont);

        // With only one season there is nowhere to navigate, so both buttons are hidden outright;
        // changeSeasonLayouts also blanks them and makes them unclickable.
        if(season == 1) {
            bt_back.setVisibility(View.INVISIBLE);
            bt_next.setVisibility(View.INVISIBLE);
        }

        // Define the different texts
        tvrights_week= (TextView) rootView.findViewById(R.id.finances_tv_week);
        tvrights_season= (TextView) rootView.findViewById(R.id.finances_tv_season);
        tvprizes_season= (TextView) rootView.findViewById(R.id.finances_tv_season_1);

        sponsor_week= (TextView) rootView.findViewById(R.id.finances_sponsor_week);
        sponsor_season= (TextView) rootView.findViewById(R.id.finances_sponsor_season);

        sponsorPerformance_week= (TextView) rootView.findViewById(R.id.finances_sponsor_week_1);
        sponsorPerformance_season= (TextView) rootView.findViewById(R.id.finances_sponsor_season_1);

        mercha_week= (TextView) rootView.findViewById(R.id.finances_mercha_week);
        mercha_season= (TextView) rootView.findViewById(R.id.finances_mercha_season);

        tickesSold_week= (TextView) rootView.findViewById(R.id.finances_tickets_week);
        tickesSold_season= (TextView) rootView.findViewById(R.id.finances_tickets_season);

        playersSold_season= (TextView) rootView.findViewById(R.id.finances_playerssold_season);

        boardInjection_week= (TextView) rootView.findViewById(R.id.finances_injection_week);
        boardInjection_season= (TextView) rootView.findViewById(R.id.finances_injection_season);

        prizes_season= (TextView) rootView.findViewById(R.id.finances_prizes_season);

        incomeTotal_week= (TextView) rootView.findViewById(R.id.finances_incometotal_week);
        incomeTotal_season= (TextView) rootView.findViewById(R.id.finances_incometotal_seson);

        playerWages_week = (TextView) rootView.findViewById(R.id.finances_wages_week);
        playerWages_total = (TextView) rootView.findViewById(R.id.finances_wages_season);

        infra_week= (TextView) rootView.findViewById(R.id.finances_maintenance_week);
        infra_total= (TextView) rootView.findViewById(R.id.finances_maintenance_season);

        playersBought_season= (TextView) rootView.findViewById(R.id.finances_playerbought_season);

        expenditureTotal_week= (TextView) rootView.findViewById(R.id.finances_expendituretotal_week);
        expenditureTotal_season= (TextView) rootView.findViewById(R.id.finances_expendituretotal_season);

        upgrades_week= (TextView) rootView.findViewById(R.id.finances_upgrades_week);
        upgrades_season = (TextView) rootView.findViewById(R.id.finances_upgrades_season);

        // Cash, transfer-market spending and current wages do not depend on the selected season,
        // so they are set once here and not in changeSeasonLayouts.
        TextView cash = (TextView) rootView.findViewById(R.id.finances_CashAvailable);
        TextView tMarket = (TextView) rootView.findViewById(R.id.finances_CashTransferMarket);
        TextView wages = (TextView) rootView.findViewById(R.id.finances_Curretwages);

        cash.setText(formatterWhole.format(team.getCash()));
        tMarket.setText(formatterWhole.format(investedTransfers));
        wages.setText(formatterWhole.format(playerWagesTotal));

        // The back button is clickable only when season is above 1, so decrementing keeps season
        // at 1 or more; the layout is refreshed right after the change.
        bt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                season--;

                changeSeasonLayouts();

            }
        });

        // The next button is clickable only below season_max, so incrementing never passes the
        // newest season.
        bt_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                season++;

                changeSeasonLayouts();

            }
        });


        // Initial fill for the current season; it must run after all cells are looked up, because
        // the layout methods write to every one of them.
        changeSeasonLayouts();


        return rootView;
    }

    private void changeSeasonLayouts() {
        /**
         * Update the season title, the navigation buttons and the finance values for the selected season.
         */

        String seasonTextViewTxt = getResources().getString(R.string.seasonCAPS) + season;
        // The title is the localized season string followed directly by the number; for example,
        // season 3 gives that string plus "3".
        seasonTxt.setText(seasonTextViewTxt);

        //Change buttons back/next according to the actual season.
        if(season == 1 && season_max > 1) {
            // First season while later ones exist: only forward navigation is possible, and
            // because season 1 is then a past season, stored totals are shown.
            this.bt_back.setText("");
            this.bt_back.setClickable(false);
            this.bt_next.setText(getResources().getString(R.string.font_awesome_nextarrow_icon));
            this.bt_next.setClickable(true);

            otherSeasonsLayout();

        } else if(season == 1 && season_max == 1) {
            // Only one season so far: no navigation, and live values are shown. This case must be
            // tested before season == season_max, which is also true here but would enable the
            // back button.
            this.bt_back.setText("");
            this.bt_back.setClickable(false);
            this.bt_next.setText("");
            this.bt_next.setClickable(false);

            actualSeasonLayout();

        } else if(season == season_max) {
            // Newest season with earlier ones before it: only back is enabled, and live team and
            // stadium values are shown.
            this.bt_back.setText(getResources().getString(R.string.font_awesome_backarrow_icon));
            this.bt_back.setClickable(true);
            this.bt_next.setText("");
            this.bt_next.setClickable(false);

            actualSeasonLayout();

        } else {
            // Any season strictly between 1 and season_max: both directions are enabled, and
            // stored totals are shown.
            this.bt_back.setText(getResources().getString(R.string.font_awesome_backarrow_icon));
            this.bt_back.setClickable(true);
            this.bt_next.setText(getResources().getString(R.string.font_awesome_nextarrow_icon));
            this.bt_next.setClickable(true);

            otherSeasonsLayout();

        }


    }

    /**
     * Loads the stored totals for the selected team and season on every call. Each amount is
     * divided by 1,000,000 and shown with exactly three decimals plus "M"; for example, 2,500,000
     * is shown as "2.500M" in an English locale.
     */
    private void otherSeasonsLayout() {

        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(3);
        formatter.setMinimumFractionDigits(3);

        CompetitionRepository db_fh = new CompetitionRepository(getActivity());
        Finances_History fh = db_fh.getSeasonFinances(team.getId(), season);
        db_fh.close();

        // Past seasons only have season totals, so weekly values show "-"

        mercha_week.setText("-");
        mercha_season.setText(formatter.format((double)fh.getMerchadising()/1000000)+"M");

        tvrights_week.setText("-");
        tvrights_season.setText(formatter.format((double)fh.getTvrights()/1000000)+"M");

        tvprizes_season.setText(formatter.format((double)fh.getTvprizes()/1000000)+"M");

        sponsor_week.setText("-");
        sponsor_season.setText(formatter.format((double)fh.getSponsor()/1000000)+"M");

        sponsorPerformance_week.setText("-");
        sponsorPerformance_season.setText(formatter.format((double)fh.getSponsorperformance()/1000000)+"M");

        tickesSold_week.setText("-");
        tickesSold_season.setText(formatter.format((double)fh.getBilheteira()/1000000)+"M");

        playersSold_season.setText(formatter.format((double)fh.getTransferout()/1000000)+"M");

        boardInjection_week.setText("-");
        boardInjection_season.setText(formatter.format((double)fh.getInjection()/1000000)+"M");

        prizes_season.setText(formatter.format((double)fh.getPrizes()/1000000)+"M");

        playerWages_week.setText("-");
        playerWages_total.setText(formatter.format((double)fh.getSalaries()/1000000)+"M");

        playersBought_season.setText(formatter.format((double)fh.getTransferin()/1000000)+"M");

       infra_week.setText("-");
        infra_total.setText(formatter.format((double)fh.getMaintenance()/1000000)+"M");

        upgrades_week.setText("-");
        upgrades_season.setText(formatter.format((double)fh.getUpgrade()/1000000)+"M");


        // Season expenditure is the sum of four stored items: salaries, players bought,
        // maintenance and upgrades; for example, 3,000,000 + 1,500,000 + 200,000 + 300,000 =
        // 5,000,000, which is shown as "5.000M".
        long expenditure = fh.getSalaries() +  fh.getTransferin() + fh.getMaintenance() + fh.getUpgrade();

        expenditureTotal_week.setText("-");
        expenditureTotal_season.setText(formatter.format((double)expenditure/1000000)+"M");

        // Income sums all nine stored income items, including TV prizes, players sold and prizes,
        // which have only season cells.
        long income = fh.getMerchadising() + fh.getTvrights() + fh.getTvprizes() + fh.getSponsor() + fh.getBilheteira() + fh.getTransferout() + fh.getInjection() + fh.getPrizes() + fh.getSponsorperformance();

        incomeTotal_week.setText("-");
        incomeTotal_season.setText(formatter.format((double)income/1000000)+"M");


    }

    /**
     * Shows live figures for the newest season from the team and stadium objects loaded in
     * onCreateView; they are not re-read here, so values reflect the moment the view was created.
     * Maintenance comes from the stadium and everything else from the team.
     */
    private void actualSeasonLayout() {

        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(3);
        formatter.setMinimumFractionDigits(3);

        mercha_week.setText(formatter.format((double)team.getMerchadisingWeek()/1000000)+"M");
        mercha_season.setText(formatter.format((double)team.getMerchadisingYear()/1000000)+"M");

        tvrights_week.setText(formatter.format((double)team.getTvRightsWeek()/1000000)+"M");
        tvrights_season.setText(formatter.format((double)team.getTvRightsYear()/1000000)+"M");

        tvprizes_season.setText(formatter.format((double)team.getTvRightsYear_prizes()/1000000)+"M");

        sponsor_week.setText(formatter.format((double)team.getSponsorWeek()/1000000)+"M");
        sponsor_season.setText(formatter.format((double)team.getSponsorYear()/1000000)+"M");

        sponsorPerformance_week.setText(formatter.format((double)team.getSponsorWeek_performance()/1000000)+"M");
        sponsorPerformance_season.setText(formatter.format((double)team.getSponsorYear_performance()/1000000)+"M");

        tickesSold_week.setText(formatter.format((double)team.getBilheteiraWeek()/1000000)+"M");
        tickesSold_season.setText(formatter.format((double)team.getBilheteiraYear()/1000000)+"M");

        playersSold_season.setText(formatter.format((double)team.getTransfersOut()/1000000)+"M");

        boardInjection_week.setText(formatter.format((double)team.getInjectionWeek()/1000000)+"M");
        boardInjection_season.setText(formatter.format((double)team.getInjectionYear()/1000000)+"M");

        prizes_season.setText(formatter.format((double)team.getPrizesYear()/1000000)+"M");

        playerWages_week.setText(formatter.format((double)team.getSalariesWeek()/1000000)+"M");
        playerWages_total.setText(formatter.format((double)team.getSalariesYear()/1000000)+"M");

        playersBought_season.setText(formatter.format((double)team.getTransfersIn()/1000000)+"M");

        infra_week.setText(formatter.format((double)stadium.getManutencao_week()/1000000)+"M");
        infra_total.setText(formatter.format((double)stadium.getManutencao_year()/1000000)+"M");


        upgrades_week.setText(formatter.format((double)team.getUpgradesWeek()/1000000)+"M");
        upgrades_season.setText(formatter.format((double)team.getUpgradesYear()/1000000)+"M");



        // Weekly expenditure leaves out players bought because that category has no weekly figure,
        // while the season total includes it.
        long expenditureWeek = team.getSalariesWeek() +  stadium.getManutencao_week() + team.getUpgradesWeek();
        long expenditureSeason = team.getSalariesYear() +  team.getTransfersIn() + stadium.getManutencao_year() + team.getUpgradesYear();

        expenditureTotal_week.setText(formatter.format((double)expenditureWeek/1000000)+"M");
        expenditureTotal_season.setText(formatter.format((double)expenditureSeason/1000000)+"M");

        // Income totals are taken directly from the team's own week and season totals instead of
        // being summed from the rows above, as expenditure is.
        long incomeWeek = team.getIncomeWeek();
        long incomeSeason = team.getIncomeSeason();

        incomeTotal_week.setText(formatter.format((double)incomeWeek/1000000)+"M");
        incomeTotal_season.setText(formatter.format((double)incomeSeason/1000000)+"M");


    }
}
