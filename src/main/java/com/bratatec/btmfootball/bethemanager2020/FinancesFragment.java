/*
 * Shows one team's income and expenditure for the season being viewed, plus a fixed cash summary.
 * onCreateView reads the team id from the arguments and the latest season number. It then loads
 * the team, stadium record, transfer spending and wage sum, opening and closing each database
 * helper in turn. refreshSeasonView chooses the layout: it calls showTeamFinances for the newest
 * season and showPastFinances for earlier ones. The back and next listeners change currentSeason
 * and call refreshSeasonView again. team and sponsorship must be loaded before the first refresh,
 * because both display methods read them.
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

/**
 * Finance screen for one team. The newest season shows live figures from Team and the stadium
 * record. Earlier seasons show the stored Finances_History for that season.
 */
public class FinancesFragment extends Fragment {


    /**
     * Both buttons show font-icon arrows; refreshSeasonView disables one by clearing its text and
     * making it unclickable.
     */
    protected Button backButton, nextButton;
    private TextView seasonTextView, tvWeek, tvSeason, tvSeasonAlt, sponsorWeek, sponsorSeason, sponsorWeekAlt, sponsorSeasonAlt, merchandiseWeek, merchandiseSeason,
            ticketsWeek, ticketsSeason, playersSoldSeason, injectionWeek, injectionSeason, prizesSeason, incomeTotalWeek, incomeTotalSeason,
            wagesWeek, wagesSeason, maintenanceWeek, maintenanceSeason, playersBoughtSeason, expenditureTotalWeek, expenditureTotalSeason,
            upgradesWeek, upgradesSeason;
    /**
     * currentSeason is the season on screen and moves with the arrows. seasonCount is the newest
     * season, fixed when the view is created.
     */
    private int currentSeason, seasonCount;
    private Team team;
    /**
     * Holds the stadium record for this team; only its maintenance figures are read here.
     */
    private ManagerProfile sponsorship;

    /**
     * Each amount is divided by 1,000,000 and shown with exactly three decimals plus "M". For
     * example, 2,345,678 becomes 2.345678 and displays as "2.346M" (separators follow the device
     * locale).
     */
    private void showTeamFinances() {

        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(3);
        formatter.setMinimumFractionDigits(3);

        merchandiseWeek.setText(formatter.format((double) team.getMerchadisingWeek() / 1000000) + "M");
        merchandiseSeason.setText(formatter.format((double) team.getMerchadisingYear() / 1000000) + "M");
        tvWeek.setText(formatter.format((double) team.getTvRightsWeek() / 1000000) + "M");
        tvSeason.setText(formatter.format((double) team.getTvRightsYear() / 1000000) + "M");
        tvSeasonAlt.setText(formatter.format((double) team.getTvRightsYear_prizes() / 1000000) + "M");
        sponsorWeek.setText(formatter.format((double) team.getSponsorWeek() / 1000000) + "M");
        sponsorSeason.setText(formatter.format((double) team.getSponsorYear() / 1000000) + "M");
        sponsorWeekAlt.setText(formatter.format((double) team.getSponsorWeek_performance() / 1000000) + "M");
        sponsorSeasonAlt.setText(formatter.format((double) team.getSponsorYear_performance() / 1000000) + "M");
        ticketsWeek.setText(formatter.format((double) team.getBilheteiraWeek() / 1000000) + "M");
        ticketsSeason.setText(formatter.format((double) team.getBilheteiraYear() / 1000000) + "M");
        playersSoldSeason.setText(formatter.format((double) team.getTransfersOut() / 1000000) + "M");
        injectionWeek.setText(formatter.format((double) team.getInjectionWeek() / 1000000) + "M");
        injectionSeason.setText(formatter.format((double) team.getInjectionYear() / 1000000) + "M");
        prizesSeason.setText(formatter.format((double) team.getPrizesYear() / 1000000) + "M");
        wagesWeek.setText(formatter.format((double) team.getSalariesWeek() / 1000000) + "M");
        wagesSeason.setText(formatter.format((double) team.getSalariesYear() / 1000000) + "M");
        playersBoughtSeason.setText(formatter.format((double) team.getTransfersIn() / 1000000) + "M");
        maintenanceWeek.setText(formatter.format((double) sponsorship.getMaintenanceWeek() / 1000000) + "M");
        maintenanceSeason.setText(formatter.format((double) sponsorship.getMaintenanceSeason() / 1000000) + "M");
        upgradesWeek.setText(formatter.format((double) team.getUpgradesWeek() / 1000000) + "M");
        upgradesSeason.setText(formatter.format((double) team.getUpgradesYear() / 1000000) + "M");

        /** Sum expenditures **/
        long expenditureSeasonTotal = team.getSalariesWeek() + sponsorship.getMaintenanceWeek() + team.getUpgradesWeek();
        long expenditureWeek = team.getSalariesYear() + team.getTransfersIn() + sponsorship.getMaintenanceSeason() + team.getUpgradesYear();
        // The week total adds weekly salaries, maintenance and upgrades. For example, 500,000 +
        // 100,000 + 50,000 = 650,000, shown as "0.650M". The season total uses the season figures
        // and also adds transfersIn.
        expenditureTotalWeek.setText(formatter.format((double) expenditureSeasonTotal / 1000000) + "M");
        expenditureTotalSeason.setText(formatter.format((double) expenditureWeek / 1000000) + "M");

        /** Income totals **/
        long incomeWeek = team.getIncomeWeek();
        long incomeSeason = team.getIncomeSeason();
        // Income totals are taken as stored on Team, not summed from the rows above.
        incomeTotalWeek.setText(formatter.format((double) incomeWeek / 1000000) + "M");
        incomeTotalSeason.setText(formatter.format((double) incomeSeason / 1000000) + "M");

    }

    private void refreshSeasonView() {
        // The season number is appended directly after the label string.
        String string_season = getResources().getString(R.string.seasonCAPS) + currentSeason;
        seasonTextView.setText(string_season);

        // This is the oldest of several seasons: there is no back arrow, next is enabled, and the
        // stored history is shown.
        if (currentSeason == 1 && seasonCount > 1) {

            backButton.setText("");
            backButton.setClickable(false);
            nextButton.setText(getResources().getString(R.string.font_awesome_nextarrow_icon));
            nextButton.setClickable(true);

            showPastFinances();

        } else if (currentSeason == 1 && seasonCount == 1) {

            // Only one season exists, so both arrows are blanked and live figures are shown.
            backButton.setText("");
            backButton.setClickable(false);
            nextButton.setText("");
            nextButton.setClickable(false);

            showTeamFinances();

        } else if (currentSeason == seasonCount) {

            // This is the newest of several seasons: only back is enabled, and live figures are
            // shown.
            backButton.setText(getResources().getString(R.string.font_awesome_backarrow_icon));
            backButton.setClickable(true);
            nextButton.setText("");
            nextButton.setClickable(false);
            showTeamFinances();

        } else {

            // This is a middle season, so both arrows work and the stored history is shown.
            backButton.setText(getResources().getString(R.string.font_awesome_backarrow_icon));
            backButton.setClickable(true);
            nextButton.setText(getResources().getString(R.string.font_awesome_nextarrow_icon));
            nextButton.setClickable(true);

            showPastFinances();
        }

    }

    /**
     * No arguments are set here. The caller must supply a Bundle with "team_id", because
     * onCreateView reads it from getArguments().
     */
    public static FinancesFragment newInstance() {

        return new FinancesFragment();
    }

    private void showPastFinances() {

        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(3);
        formatter.setMinimumFractionDigits(3);

        // A repository is opened for each call and closed as soon as the season record has been
        // read.
        CompetitionRepository repository = new CompetitionRepository(getActivity());
        Finances_History finances = repository.getSeasonFinances(team.getId(), currentSeason);
        repository.close();

        // History records keep season totals only, so every weekly column shows "-".
        merchandiseWeek.setText("-");
        merchandiseSeason.setText(formatter.format((double) finances.getMerchadising() / 1000000) + "M");
        tvWeek.setText("-");
        tvSeason.setText(formatter.format((double) finances.getTvrights() / 1000000) + "M");
        tvSeasonAlt.setText(formatter.format((double) finances.getTvprizes() / 1000000) + "M");
        sponsorWeek.setText("-");
        sponsorSeason.setText(formatter.format((double) finances.getSponsor() / 1000000) + "M");
        sponsorWeekAlt.setText("-");
        sponsorSeasonAlt.setText(formatter.format((double) finances.getSponsorperformance() / 1000000) + "M");
        ticketsWeek.setText("-");
        ticketsSeason.setText(formatter.format((double) finances.getBilheteira() / 1000000) + "M");
        playersSoldSeason.setText(formatter.format((double) finances.getTransferout() / 1000000) + "M");
        injectionWeek.setText("-");
        injectionSeason.setText(formatter.format((double) finances.getInjection() / 1000000) + "M");
        prizesSeason.setText(formatter.format((double) finances.getPrizes() / 1000000) + "M");
        wagesWeek.setText("-");
        wagesSeason.setText(formatter.format((double) finances.getSalaries() / 1000000) + "M");
        playersBoughtSeason.setText(formatter.format((double) finances.getTransferin() / 1000000) + "M");
        maintenanceWeek.setText("-");
        maintenanceSeason.setText(formatter.format((double) finances.getMaintenance() / 1000000) + "M");
        upgradesWeek.setText("-");
        upgradesSeason.setText(formatter.format((double) finances.getUpgrade() / 1000000) + "M");

        /** Sum expenditures **/
        long expenditureSeasonTotal = finances.getSalaries() + finances.getTransferin() + finances.getMaintenance() + finances.getUpgrade();
        // Season expenditure is salaries + transferin + maintenance + upgrade. For example, 20M +
        // 5M + 1M + 0.5M gives "26.500M".
        expenditureTotalWeek.setText("-");
        expenditureTotalSeason.setText(formatter.format((double) expenditureSeasonTotal / 1000000) + "M");

        /** Sum incomes **/
        long incomeSeasonTotal = finances.getMerchadising() + finances.getTvrights() + finances.getTvprizes() + finances.getSponsor() + finances.getSponsorperformance() +
                finances.getBilheteira() + finances.getTransferout() + finances.getInjection() + finances.getPrizes();
        // Season income is the sum of the nine income fields in the history record, so it always
        // matches the rows shown above.
        incomeTotalWeek.setText("-");
        incomeTotalSeason.setText(formatter.format((double) incomeSeasonTotal / 1000000) + "M");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        /** Team id **/
        Bundle bundle = getArguments();
        // Reads the team id that the caller placed in the arguments.
        int team_id = bundle.getInt("team_id");

        /** Get season **/
        InfoDatabaseHelper info_db = new InfoDatabaseHelper(getActivity());
        currentSeason = info_db.getSeason();
        // Starting equal means the view opens on the newest season, and next can never move past
        // it.
        seasonCount = currentSeason;
        info_db.close();

        /** Get team info **/
        TeamDatabase teamDatabase = new TeamDatabase(getActivity());
        team = teamDatabase.getTeam(team_id);
        teamDatabase.close();

        /** Stadium info **/
        StadiumDatabase2 stadiumDatabase2 = new StadiumDatabase2(getActivity());
        sponsorship = stadiumDatabase2.getStadium(team_id);
        stadiumDatabase2.close();

        /** Get money spent on TM **/
        TransferCentreDbHelper transferCentreDatabase = new TransferCentreDbHelper(getActivity());
        // The total this team has spent buying players on the transfer market.
        int moneySpentInTM = transferCentreDatabase.getBuyerMoneySpent(team_id);
        transferCentreDatabase.close();

        /** Get current wages spent **/
        PlayerDatabase myDbHelper = new PlayerDatabase(getActivity());
        // The sum of the current salaries of the team's players.
        int currentWages = myDbHelper.sumSalaryByTeam(team_id);
        myDbHelper.close();

        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(3);
        formatter.setMinimumFractionDigits(3);

        // Whole-number formatter for the summary figures, which are shown in full rather than in
        // millions.
        NumberFormat formatterInt = NumberFormat.getInstance();
        formatterInt.setMaximumFractionDigits(0);
        formatterInt.setMinimumFractionDigits(0);

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_finances_finances_frag, container, false);

        /** Back & Next buttons **/
        backButton = (Button) view.findViewById(R.id.bt_back);
        nextButton = (Button) view.findViewById(R.id.bt_next);
        seasonTextView = (TextView) view.findViewById(R.id.season_textview);
        // The arrow glyphs in the button text need this icon font to render.
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fontawesome-webfont.ttf");
        backButton.setTypeface(font);
        nextButton.setTypeface(font);
        // When currentSeason is 1, seasonCount is also 1, so there is nowhere to navigate and both
        // arrows are hidden.
        if (currentSeason == 1) {
            backButton.setVisibility(View.INVISIBLE);
            nextButton.setVisibility(View.INVISIBLE);
        }

        /** Finance TextViews **/
        tvWeek = (TextView) view.findViewById(R.id.finances_tv_week);
        tvSeason = (TextView) view.findViewById(R.id.finances_tv_season);
        tvSeasonAlt = (TextView) view.findViewById(R.id.finances_tv_season_1);
        sponsorWeek = (TextView) view.findViewById(R.id.finances_sponsor_week);
        sponsorSeason = (TextView) view.findViewById(R.id.finances_sponsor_season);
        sponsorWeekAlt = (TextView) view.findViewById(R.id.finances_sponsor_week_1);
        sponsorSeasonAlt = (TextView) view.findViewById(R.id.finances_sponsor_season_1);
        merchandiseWeek = (TextView) view.findViewById(R.id.finances_mercha_week);
        merchandiseSeason = (TextView) view.findViewById(R.id.finances_mercha_season);
        ticketsWeek = (TextView) view.findViewById(R.id.finances_tickets_week);
        ticketsSeason = (TextView) view.findViewById(R.id.finances_tickets_season);
        playersSoldSeason = (TextView) view.findViewById(R.id.finances_playerssold_season);
        injectionWeek = (TextView) view.findViewById(R.id.finances_injection_week);
        injectionSeason = (TextView) view.findViewById(R.id.finances_injection_season);
        prizesSeason = (TextView) view.findViewById(R.id.finances_prizes_season);
        incomeTotalWeek = (TextView) view.findViewById(R.id.finances_incometotal_week);
        incomeTotalSeason = (TextView) view.findViewById(R.id.finances_incometotal_seson);
        wagesWeek = (TextView) view.findViewById(R.id.finances_wages_week);
        wagesSeason = (TextView) view.findViewById(R.id.finances_wages_season);
        maintenanceWeek = (TextView) view.findViewById(R.id.finances_maintenance_week);
        maintenanceSeason = (TextView) view.findViewById(R.id.finances_maintenance_season);
        playersBoughtSeason = (TextView) view.findViewById(R.id.finances_playerbought_season);
        expenditureTotalWeek = (TextView) view.findViewById(R.id.finances_expendituretotal_week);
        expenditureTotalSeason = (TextView) view.findViewById(R.id.finances_expendituretotal_season);
        upgradesWeek = (TextView) view.findViewById(R.id.finances_upgrades_week);
        upgradesSeason = (TextView) view.findViewById(R.id.finances_upgrades_season);


        /** Summary of finances TextViews **/
        TextView CashAvailableTextView = (TextView) view.findViewById(R.id.finances_CashAvailable);
        TextView CashTransfersTextView = (TextView) view.findViewById(R.id.finances_CashTransferMarket);
        TextView CurrentWagesTextView = (TextView) view.findViewById(R.id.finances_Curretwages);

        // These summary figures are filled once and do not change when the season is switched.
        CashAvailableTextView.setText(formatterInt.format(team.getCash()));
        CashTransfersTextView.setText(formatterInt.format(moneySpentInTM));
        CurrentWagesTextView.setText(formatterInt.format(currentWages));

        /** Back button action **/

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back button is unclickable at season 1, so this cannot go below 1.
                currentSeason--;
                refreshSeasonView();
            }
        });

        /** Next button action **/

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The next button is unclickable at seasonCount, so this cannot go past the newest
                // season.
                currentSeason++;
                refreshSeasonView();

            }
        });


        // This runs after the listeners are attached. Attaching a click listener makes a view
        // clickable, so refreshing afterwards lets setClickable(false) take effect.
        refreshSeasonView();

        return view;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
