/*
 * The end-of-season finances screen. On first creation it credits the player's team with the
 * TV-rights prize for its league place, then shows that place and amount in a PrizeBalanceDialog
 * and lists the team's season income and expenses. category and amount are saved with the instance
 * state, so a recreated activity shows the same dialog without crediting the prize again. Continue
 * runs FinancesUpdateTask, which credits every other team in the background, then opens
 * EndOfSeason_Summary and finishes this screen. Back is blocked.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.ArrayList;

public class EndOfSeason_Finances extends AppCompatActivity
        implements  View.OnClickListener {

    private PrizeBalanceDialog pb;
    protected LinearLayout progressLayout;
    protected Button continueButton;
    private int playerid;
    /**
     * League place of the player's team, taken from the team database.
     */
    private int category;
    /**
     * Prize in whole money units: the contract's per-place value times 1000.
     */
    private int amount;

    /**
     * The task is static and holds the activity through a WeakReference so that it does not keep a
     * closed activity alive; each callback stops if the activity is gone or finishing.
     * onPreExecute and onPostExecute run on the UI thread and doInBackground on a worker thread.
     */
    private static class FinancesUpdateTask extends AsyncTask<Void, Void, Void> {
        private WeakReference<EndOfSeason_Finances> activityRef;

        FinancesUpdateTask(EndOfSeason_Finances context) {
            activityRef = new WeakReference<>(context);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            EndOfSeason_Finances activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return null;
            }
            // Credits all teams except the player's, whose prize was already added by
            // applyCategoryAmount in onCreate.
            activity.applyBalanceChanges(activity.playerid);
            return null;
        }

        @Override
        protected void onPreExecute() {
            EndOfSeason_Finances activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            activity.progressLayout.setVisibility(View.VISIBLE);
            // Blocks further taps while the update runs, so that a second task cannot credit the
            // other teams twice.
            activity.continueButton.setClickable(false);

        }

        @Override
        protected void onPostExecute(Void result) {
            EndOfSeason_Finances activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            activity.continueButton.setClickable(true);
            activity.progressLayout.setVisibility(View.GONE);
            // Navigation happens only after the database rewrite has finished.
            activity.openSummary();
        }
    }

    /**
     * Loads every team and TV contract. For each team other than the player's, it finds the
     * contract whose id equals the team's TV-rights id and takes that contract's value for the
     * team's place times 1000, adds it to cash and records it as the year's TV prize. For example,
     * place 3 with place_3 = 500 adds 500,000. A team with no matching contract gets 0. Places
     * outside 1 to 13 use the place_14 column.
     */
    private void applyBalanceChanges(int playerid){
        int pos = 0;
        long finance = 0;
        TeamDatabase pdb = new TeamDatabase(this);
        ArrayList<Team> teamList = pdb.getAllTeams();

        ContractsDatabaseHelper tvdb = new ContractsDatabaseHelper(this);
        ArrayList<TvContract> tvcl = tvdb.getAllContracts();
        tvdb.close();

        for(int i = 0; i<teamList.size(); i++) {
            if(teamList.get(i).getId() != playerid) { //skip the player managed team
                pos = teamList.get(i).getPlace();
                // Reset per team so that a value from the previous team cannot carry over when no
                // contract matches.
                finance = 0;
                for(int j=0; j<tvcl.size(); j++) {
                    if(teamList.get(i).getId_tvRights() == tvcl.get(j).getId_contract()) {
                        if (pos == 1) finance = tvcl.get(j).getPlace_1() * 1000;
                        else if (pos == 2) finance = tvcl.get(j).getPlace_2() * 1000;
                        else if (pos == 3) finance = tvcl.get(j).getPlace_3() * 1000;
                        else if (pos == 4) finance = tvcl.get(j).getPlace_4() * 1000;
                        else if (pos == 5) finance = tvcl.get(j).getPlace_5() * 1000;
                        else if (pos == 6) finance = tvcl.get(j).getPlace_6() * 1000;
                        else if (pos == 7) finance = tvcl.get(j).getPlace_7() * 1000;
                        else if (pos == 8) finance = tvcl.get(j).getPlace_8() * 1000;
                        else if (pos == 9) finance = tvcl.get(j).getPlace_9() * 1000;
                        else if (pos == 10) finance = tvcl.get(j).getPlace_10() * 1000;
                        else if (pos == 11) finance = tvcl.get(j).getPlace_11() * 1000;
                        else if (pos == 12) finance = tvcl.get(j).getPlace_12() * 1000;
                        else if (pos == 13) finance = tvcl.get(j).getPlace_13() * 1000;
                        else finance = tvcl.get(j).getPlace_14() * 1000;
                    }
                }
                teamList.get(i).setCash(teamList.get(i).getCash() + finance);
                teamList.get(i).setTvRightsYear_prizes((int) finance);
            }
        }
        // Replaces the whole team table with the updated list; the player's team is written back
        // unchanged as it was loaded.
        pdb.deleteAllTeams();
        pdb.insertTeams(teamList);
        pdb.close();
    }

    /**
     * Works out the player's own prize the same way applyBalanceChanges does for the other teams,
     * but through per-team database calls. A TV-rights id of 0 is reset in the database, and
     * contract 20 is used instead. The result is stored in category and amount for the dialog and
     * for saved state.
     */
    private void applyCategoryAmount(final int playerid) {
        //BEGIN -----/// Expected TV Rights
        TeamDatabase pdb = new TeamDatabase(this);
        int tvcas = pdb.getTvRightsId(playerid);
        category = pdb.getPlace(playerid);
        if(tvcas == 0) { //reset the tvRights in case there's no TV contract
            pdb.resetTvRights(playerid);
            tvcas = 20;
        }

        ArrayList<TvContract> tvContContractsList;
        ContractsDatabaseHelper tvdb = new ContractsDatabaseHelper(this);

        TvContract mTvContract = tvdb.getContractById(tvcas);
        tvContContractsList = tvdb.getAllContracts();

        tvdb.close();

        if (category == 1)  amount = mTvContract.getPlace_1() * 1000;
        else if (category == 2)  amount = mTvContract.getPlace_2() * 1000;
        else if (category == 3)  amount = mTvContract.getPlace_3() * 1000;
        else if (category == 4)  amount = mTvContract.getPlace_4() * 1000;
        else if (category == 5)  amount = mTvContract.getPlace_5() * 1000;
        else if (category == 6)  amount = mTvContract.getPlace_6() * 1000;
        else if (category == 7)  amount = mTvContract.getPlace_7() * 1000;
        else if (category == 8)  amount = mTvContract.getPlace_8() * 1000;
        else if (category == 9)  amount = mTvContract.getPlace_9() * 1000;
        else if (category == 10)  amount = mTvContract.getPlace_10() * 1000;
        else if (category == 11) amount = mTvContract.getPlace_11() * 1000;
        else if (category == 12) amount= mTvContract.getPlace_12() * 1000;
        else if (category == 13) amount = mTvContract.getPlace_13() * 1000;
        else amount = mTvContract.getPlace_14() * 1000;
        // Cash is read only after the amount is known. For example, cash of 2,000,000 with an
        // amount of 750,000 is stored as 2,750,000.
        long tempMoney = pdb.getCash(playerid);

        pdb.setTvPrizesYear(amount, playerid);
        pdb.setCash(tempMoney + amount, playerid);
        pdb.close();
        //END -----/// Expected TV Rights
    }

    private void openSummary() {
        Intent intent = new Intent(this, EndOfSeason_Summary.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back only shows the toast and the user has to leave through
        // continue.
        Toast.makeText(getApplicationContext(), getString(R.string.backpressed), Toast.LENGTH_SHORT).show();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving these lets onCreate skip applyCategoryAmount when the activity is recreated;
        // running it again would add the prize to cash a second time.
        outState.putInt("category", category);
        outState.putInt("amount", amount);
    }

    @Override
    public void onClick(View v) {
        if(v == continueButton) {
            // A fresh task is created on each click, because an AsyncTask instance can only be
            // executed once.
            new EndOfSeason_Finances.FinancesUpdateTask(this).execute();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_end_of_season_finances);

        continueButton = findViewById(R.id.bt_continue);
        continueButton.setOnClickListener(this);

        progressLayout = findViewById(R.id.linlaHeaderProgress);
        progressLayout.setVisibility(View.GONE);

        InfoDatabaseHelper sdb = new InfoDatabaseHelper(this);
        playerid = sdb.getPlayerId();
        sdb.close();

        // The prize is credited only on first creation; on recreation the saved values are
        // restored instead.
        if (savedInstanceState == null) {
            applyCategoryAmount(playerid);
        } else {
            category = savedInstanceState.getInt("category");
            amount = savedInstanceState.getInt("amount");
        }

        // Created after category and amount are set, because the dialog is built from them.
        pb = new PrizeBalanceDialog(this, category, amount);
        pb.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        pb.show();

        // Not cancelable, so the dialog closes only through its close button.
        pb.setCancelable(false);

        Button closeDialog = pb.findViewById(R.id.bt_close);
        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pb.dismiss();
            }
        });

        // Despite its name, this formatter shows three decimals. Values are divided by 1,000,000
        // and suffixed with M, so 2,345,678 appears as 2.346M (with the locale's decimal
        // separator).
        NumberFormat oneDecimalPlace = NumberFormat.getInstance();
        oneDecimalPlace.setMaximumFractionDigits(3);
        oneDecimalPlace.setMinimumFractionDigits(3);

        NumberFormat noDecimalPlace = NumberFormat.getInstance();
        noDecimalPlace.setMaximumFractionDigits(0);
        noDecimalPlace.setMinimumFractionDigits(0);

        // Read after applyCategoryAmount has run, so on first creation the cash and TV prize
        // figures shown already include this season's credit.
        TeamDatabase db = new TeamDatabase(this);
        Team myTeam = db.getTeam(playerid);
        db.close();

        StadiumDatabase2 sdb2 = new StadiumDatabase2(this);
        ManagerProfile clubInfo = sdb2.getStadium(playerid);
        sdb2.close();

        TextView season_TV = findViewById(R.id.finances_tv_season);
        TextView season_TVrights_1 = findViewById(R.id.finances_tv_season_1);
        TextView season_Sponsor = findViewById(R.id.finances_sponsor_season);
        TextView season_Sponsor_1 = findViewById(R.id.finances_sponsor_season_1);
        TextView season_Merchan = findViewById(R.id.finances_mercha_season);
        TextView season_Tickets = findViewById(R.id.finances_tickets_season);
        TextView season_PlayersSold = findViewById(R.id.finances_playerssold_season);
        TextView season_Injection = findViewById(R.id.finances_injection_season);
        TextView season_Prizes = findViewById(R.id.finances_prizes_season);
        TextView season_IncomeTotal = findViewById(R.id.finances_incometotal_seson);
        TextView season_SeniorWages = findViewById(R.id.finances_wages_season);
        TextView season_Maintenance = findViewById(R.id.finances_maintenance_season);
        TextView season_PlayersBought = findViewById(R.id.finances_playerbought_season);
        TextView season_ExpenditureTotal = findViewById(R.id.finances_expendituretotal_season);
        TextView season_Upgrades = findViewById(R.id.finances_upgrades_season);
        TextView season_CashAvailable = findViewById(R.id.finances_CashAvailable);
        TextView season_AnnualBalance = findViewById(R.id.finances_annualbalance);

        season_Merchan.setText(oneDecimalPlace.format((double) myTeam.getMerchadisingYear() / 1000000) + "M");
        season_TV.setText(oneDecimalPlace.format((double) myTeam.getTvRightsYear() / 1000000) + "M");
        season_TVrights_1.setText(oneDecimalPlace.format((double) myTeam.getTvRightsYear_prizes() / 1000000) + "M");
        season_Sponsor.setText(oneDecimalPlace.format((double) myTeam.getSponsorYear() / 1000000) + "M");
        season_Sponsor_1.setText(oneDecimalPlace.format((double) myTeam.getSponsorYear_performance() / 1000000) + "M");
        season_Tickets.setText(oneDecimalPlace.format((double) myTeam.getBilheteiraYear() / 1000000) + "M");
        season_PlayersSold.setText(oneDecimalPlace.format((double) myTeam.getTransfersOut() / 1000000) + "M");
        season_Injection.setText(oneDecimalPlace.format((double) myTeam.getInjectionYear() / 1000000) + "M");
        season_Prizes.setText(oneDecimalPlace.format((double) myTeam.getPrizesYear() / 1000000) + "M");
        season_SeniorWages.setText(oneDecimalPlace.format((double) myTeam.getSalariesYear() / 1000000) + "M");
        season_PlayersBought.setText(oneDecimalPlace.format((double) myTeam.getTransfersIn() / 1000000) + "M");
        season_Maintenance.setText(oneDecimalPlace.format((double) clubInfo.getMaintenanceSeason() / 1000000) + "M");
        season_Upgrades.setText(oneDecimalPlace.format((double) myTeam.getUpgradesYear() / 1000000) + "M");

        // Total income is taken from the stored season total. Expenditure is the sum of
        // maintenance, salaries, transfers in and upgrades. For example, 10M income against 12M
        // expenditure gives a balance of -2M, which is shown in red.
        double totalIncome = myTeam.getIncomeSeason();
        double totalExpediture = clubInfo.getMaintenanceSeason() + myTeam.getSalariesYear() + myTeam.getTransfersIn() + myTeam.getUpgradesYear();
        double totalStatus = (totalIncome - totalExpediture);

        season_ExpenditureTotal.setText(oneDecimalPlace.format(totalExpediture / 1000000) + "M");
        season_IncomeTotal.setText(oneDecimalPlace.format(totalIncome / 1000000) + "M");

        // Only the red colour is set here; non-negative values keep the colour from the layout.
        if(totalStatus<0)season_AnnualBalance.setTextColor(getResources().getColor(R.color.ball_red));
        if(myTeam.getCash()<0)season_CashAvailable.setTextColor(getResources().getColor(R.color.ball_red));
        // Cash and balance are shown as whole numbers with no M scaling.
        season_CashAvailable.setText(noDecimalPlace.format(myTeam.getCash()));
        season_AnnualBalance.setText(noDecimalPlace.format(totalStatus));
         }
}
