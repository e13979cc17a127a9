/*
 * Shows one TV contract: an amount for each of five divisions, an amount for each league place
 * from 1 to 14, and how many seasons the contract lasts. It reads the contract id and season count
 * from the launching Intent and loads the contract once through ContractsDatabaseHelper, then
 * closes it. Each stored amount is scaled by 1000 and written as a whole number into its view.
 * Unlike the two sponsor screens, it does not lock the screen to portrait.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.text.NumberFormat;

public class Finances_TV_contract extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finances_tv_contract);

        // Fraction digits are pinned to 0 so the scaled amounts print as whole numbers with locale
        // grouping, e.g. a stored 3 becomes 3000 and prints as "3,000" in English.
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(0);
        nf.setMinimumFractionDigits(0);

        Intent myIntent = getIntent();
        // The id defaults to 1 when the extra is absent; the season count defaults to 0.
        int id_this_contract = myIntent.getIntExtra("id_contract", 1);
        int saved_seasons = myIntent.getIntExtra("num_seasons", 0);

        // The five division views and fourteen place views are looked up by fixed ids. The layout
        // must hold all of them, since each is written below without a null check.
        final TextView div1Payment_txt = (TextView)findViewById(R.id.div1_payment);
        final TextView div2Payment_txt = (TextView)findViewById(R.id.div2_payment);
        final TextView div3Payment_txt = (TextView)findViewById(R.id.div3_payment);
        final TextView div4Payment_txt = (TextView)findViewById(R.id.div4_payment);
        final TextView div5Payment_txt = (TextView)findViewById(R.id.div5_payment);
        final TextView pos1Payment_txt = (TextView)findViewById(R.id.pos1_payment);
        final TextView pos2Payment_txt = (TextView)findViewById(R.id.pos2_payment);
        final TextView pos3Payment_txt = (TextView)findViewById(R.id.pos3_payment);
        final TextView pos4Payment_txt = (TextView)findViewById(R.id.pos4_payment);
        final TextView pos5Payment_txt = (TextView)findViewById(R.id.pos5_payment);
        final TextView pos6Payment_txt = (TextView)findViewById(R.id.pos6_payment);
        final TextView pos7Payment_txt = (TextView)findViewById(R.id.pos7_payment);
        final TextView pos8Payment_txt = (TextView)findViewById(R.id.pos8_payment);
        final TextView pos9Payment_txt = (TextView)findViewById(R.id.pos9_payment);
        final TextView pos10Payment_txt = (TextView)findViewById(R.id.pos10_payment);
        final TextView pos11Payment_txt = (TextView)findViewById(R.id.pos11_payment);
        final TextView pos12Payment_txt = (TextView)findViewById(R.id.pos12_payment);
        final TextView pos13Payment_txt = (TextView)findViewById(R.id.pos13_payment);
        final TextView pos14Payment_txt = (TextView)findViewById(R.id.pos14_payment);
        TextView seasons_tv = (TextView)findViewById(R.id.tv_contract_seasons_txt);

        // The helper is opened only for this one lookup and closed before the values are read off
        // the returned TvContract.
        ContractsDatabaseHelper scidDB = new ContractsDatabaseHelper(Finances_TV_contract.this);

        TvContract myContract = scidDB.getContractById(id_this_contract);

        scidDB.close();

        // Division amounts are stored in thousands: a stored 800 for division 1 becomes 800000 and
        // shows as 800,000.
        int div1Payment = myContract.getDivision1();
        div1Payment = div1Payment * 1000;

        int div2Payment = myContract.getDivision2();
        div2Payment = div2Payment * 1000;

        int div3Payment = myContract.getDivision3();
        div3Payment = div3Payment * 1000;

        int div4Payment = myContract.getDivision4();
        div4Payment = div4Payment * 1000;

        int div5Payment = myContract.getDivision5();
        div5Payment = div5Payment * 1000;

        // Place 1 to 14 amounts use the same scale, and each getPlace_n goes to the posN view with
        // the same n.
        int pos1Payment = myContract.getPlace_1();
        pos1Payment = pos1Payment * 1000;

        int pos2Payment = myContract.getPlace_2();
        pos2Payment = pos2Payment * 1000;

        int pos3Payment = myContract.getPlace_3();
        pos3Payment = pos3Payment * 1000;

        int pos4Payment = myContract.getPlace_4();
        pos4Payment = pos4Payment * 1000;

        int pos5Payment = myContract.getPlace_5();
        pos5Payment = pos5Payment * 1000;

        int pos6Payment = myContract.getPlace_6();
        pos6Payment = pos6Payment * 1000;

        int pos7Payment = myContract.getPlace_7();
        pos7Payment = pos7Payment * 1000;

        int pos8Payment = myContract.getPlace_8();
        pos8Payment = pos8Payment * 1000;

        int pos9Payment = myContract.getPlace_9();
        pos9Payment = pos9Payment * 1000;

        int pos10Payment = myContract.getPlace_10();
        pos10Payment =pos10Payment  * 1000;

        int pos11Payment = myContract.getPlace_11();
        pos11Payment = pos11Payment * 1000;

        int pos12Payment = myContract.getPlace_12();
        pos12Payment = pos12Payment * 1000;

        int pos13Payment = myContract.getPlace_13();
        pos13Payment = pos13Payment * 1000;

        int pos14Payment = myContract.getPlace_14();
        pos14Payment = pos14Payment * 1000;



        // Views are filled only after every amount is scaled, in the same order as the getters.
        div1Payment_txt.setText(nf.format(div1Payment));
        div2Payment_txt.setText(nf.format(div2Payment));
        div3Payment_txt.setText(nf.format(div3Payment));
        div4Payment_txt.setText(nf.format(div4Payment));
        div5Payment_txt.setText(nf.format(div5Payment));
        pos1Payment_txt.setText(nf.format(pos1Payment));
        pos2Payment_txt.setText(nf.format(pos2Payment));
        pos3Payment_txt.setText(nf.format(pos3Payment));
        pos4Payment_txt.setText(nf.format(pos4Payment));
        pos5Payment_txt.setText(nf.format(pos5Payment));
        pos6Payment_txt.setText(nf.format(pos6Payment));
        pos7Payment_txt.setText(nf.format(pos7Payment));
        pos8Payment_txt.setText(nf.format(pos8Payment));
        pos9Payment_txt.setText(nf.format(pos9Payment));
        pos10Payment_txt.setText(nf.format(pos10Payment));
        pos11Payment_txt.setText(nf.format(pos11Payment));
        pos12Payment_txt.setText(nf.format(pos12Payment));
        pos13Payment_txt.setText(nf.format(pos13Payment));
        pos14Payment_txt.setText(nf.format(pos14Payment));


        // More than one season builds Contract_valid_2, the count and Contract_valid_1; e.g. 3
        // puts "3" between the two strings. 0 or 1 shows only Contract_valid_3.
        if (saved_seasons > 1) {
            seasons_tv.setText(getResources().getString(R.string.Contract_valid_2) + nf.format(saved_seasons) + getResources().getString(R.string.Contract_valid_1));
        }else{
            seasons_tv.setText(getResources().getString(R.string.Contract_valid_3));
        }
    }
}
