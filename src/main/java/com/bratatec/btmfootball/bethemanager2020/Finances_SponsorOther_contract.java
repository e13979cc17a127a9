/*
 * Shows one sponsor contract's per-match, per-victory and per-goal payments and how many seasons
 * it runs. The contract id and season count come from the launching Intent, and the contract is
 * loaded once from SponsorContractDatabase, which is closed straight after. Each stored amount is
 * multiplied by 1000 and formatted as a whole number before it goes into its TextView.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.text.NumberFormat;

public class Finances_SponsorOther_contract extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_finances__sponsor_other_contract);

        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(0);
        nf.setMinimumFractionDigits(0);

        Intent myIntent = getIntent();
        // A missing id extra falls back to contract 1; a missing season count falls back to 0,
        // which shows the single-season text.
        int id_this_contract = myIntent.getIntExtra("id_contract", 1);
        int saved_seasons = myIntent.getIntExtra("num_seasons", 0);

        final TextView matchPayment_txt = (TextView)findViewById(R.id.match_payment);
        final TextView victoryPayment_txt = (TextView)findViewById(R.id.victory_payment);
        final TextView goalPayment_txt = (TextView)findViewById(R.id.goal_payment);
        TextView seasons_tv = (TextView)findViewById(R.id.tv_contract_seasons_txt);

        SponsorContractDatabase scipDB3 = new SponsorContractDatabase(Finances_SponsorOther_contract.this);

        PlayerAttributes mycontract3 = scipDB3.loadContractById(id_this_contract);

        scipDB3.close();

        // The three payments are read from getShooting, getStamina and getPace, in that order.
        // Amounts are stored in thousands, so a stored 12 shows as 12,000 in a locale that groups
        // by thousands.
        int matchPayment = mycontract3.getShooting();
        matchPayment = matchPayment * 1000;

        int victoryPayment = mycontract3.getStamina();
        victoryPayment = victoryPayment * 1000;

        int goalPayment = mycontract3.getPace();
        goalPayment = goalPayment * 1000;


        matchPayment_txt.setText(nf.format(matchPayment));
        victoryPayment_txt.setText(nf.format(victoryPayment));
        goalPayment_txt.setText(nf.format(goalPayment));

        // Only counts above 1 use the sentence built from two strings around the number; 0 and 1
        // both get Contract_valid_3.
        if (saved_seasons > 1) {
            seasons_tv.setText(getResources().getString(R.string.Contract_valid_2) + nf.format(saved_seasons) + getResources().getString(R.string.Contract_valid_1));
        }else{
            seasons_tv.setText(getResources().getString(R.string.Contract_valid_3));
        }
    }
}
