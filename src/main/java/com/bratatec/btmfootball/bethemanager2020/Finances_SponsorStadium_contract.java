/*
 * Shows one stadium sponsor contract: a payment for each of five divisions, a fixed per-match
 * amount, a win bonus, a goal bonus and the contract length. The id and season count come from the
 * launching Intent. The contract is read once from SponsorStadiumContractDb, and the database is
 * closed before any view is filled. Every amount is stored in thousands, so each is multiplied by
 * 1000 and shown with no fraction digits.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.text.NumberFormat;

public class Finances_SponsorStadium_contract extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_finances__sponsor_contract);

        // Zero fraction digits both ways, so the whole-number amounts never show a decimal part;
        // digit grouping follows the device locale.
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(0);
        nf.setMinimumFractionDigits(0);

        Intent myIntent = getIntent();
        // Without the extras, contract 1 is shown and the season count is 0.
        int id_this_contract = myIntent.getIntExtra("id_contract", 1);
        int saved_seasons = myIntent.getIntExtra("num_seasons", 0);

        final TextView div1Payment_txt = (TextView)findViewById(R.id.div1_payment);
        final TextView div2Payment_txt = (TextView)findViewById(R.id.div2_payment);
        final TextView div3Payment_txt = (TextView)findViewById(R.id.div3_payment);
        final TextView div4Payment_txt = (TextView)findViewById(R.id.div4_payment);
        final TextView div5Payment_txt = (TextView)findViewById(R.id.div5_payment);
        final TextView matchPayment_txt = (TextView)findViewById(R.id.match_payment);
        final TextView victoryPayment_txt = (TextView)findViewById(R.id.victory_payment);
        final TextView goalPayment_txt = (TextView)findViewById(R.id.goal_payment);
        TextView seasons_tv = (TextView)findViewById(R.id.tv_contract_seasons_txt);

        SponsorStadiumContractDb scidDB = new SponsorStadiumContractDb(Finances_SponsorStadium_contract.this);

        // The whole contract is fetched before close(), so the getters below only read the
        // returned object.
        TeamStanding mycontract2 = scidDB.getContractById(id_this_contract);

        scidDB.close();



        // Division 1 to 5 amounts go to the div1 to div5 views in order. For example, a stored 250
        // for the fourth division shows as 250,000 with English grouping.
        int div1Payment = mycontract2.getFirstDivisionAmount();
        div1Payment = div1Payment * 1000;

        int div2Payment = mycontract2.getSecondDivisionAmount();
        div2Payment = div2Payment * 1000;

        int div3Payment = mycontract2.getThirdDivisionAmount();
        div3Payment = div3Payment * 1000;

        int div4Payment = mycontract2.getFourthDivisionAmount();
        div4Payment = div4Payment * 1000;

        int div5Payment = mycontract2.getFifthDivisionAmount();
        div5Payment = div5Payment * 1000;

        // The fixed amount fills the match_payment view, next to the win and goal bonuses.
        int matchPayment = mycontract2.getFixedAmount();
        matchPayment = matchPayment * 1000;

        int victoryPayment = mycontract2.getWinBonus();
        victoryPayment = victoryPayment * 1000;

        int goalPayment = mycontract2.getGoalBonus();
        goalPayment = goalPayment * 1000;



        div1Payment_txt.setText(nf.format(div1Payment));
        div2Payment_txt.setText(nf.format(div2Payment));
        div3Payment_txt.setText(nf.format(div3Payment));
        div4Payment_txt.setText(nf.format(div4Payment));
        div5Payment_txt.setText(nf.format(div5Payment));
        matchPayment_txt.setText(nf.format(matchPayment));
        victoryPayment_txt.setText(nf.format(victoryPayment));
        goalPayment_txt.setText(nf.format(goalPayment));

        // Above 1 season, the count sits between Contract_valid_2 and Contract_valid_1; 0 or 1
        // seasons show Contract_valid_3 alone.
        if (saved_seasons > 1) {
            seasons_tv.setText(getResources().getString(R.string.Contract_valid_2) + nf.format(saved_seasons) + getResources().getString(R.string.Contract_valid_1));
        }else{
            seasons_tv.setText(getResources().getString(R.string.Contract_valid_3));
        }
    }
}
