/*
 * Shows a confirmation dialog without a title that asks the player to accept a TV contract. The
 * contract amount and TV revenue come from the constructor, and the text is built once in
 * onCreate.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import java.text.NumberFormat;

public class ContractsTvDialog extends Dialog {

    public Activity activity;
    private int tvRevenue;
    private int contractAmount;

    ContractsTvDialog(Activity activity, int contractAmount, int tvRevenue) {
        super(activity);
        this.activity = activity;
        this.contractAmount = contractAmount;
        this.tvRevenue = tvRevenue;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.contracts_tv_dialog);

        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);

        TextView text = (TextView)findViewById(R.id.contracts_tv_confirmation);
        // Joins the two localized fragments, the network label and both amounts into one question.
        // Amounts use the default locale's grouping with no decimals, so 1500000 becomes
        // "1,500,000" in an English locale.
        text.setText(activity.getResources().getString(R.string.Confirmation_0) + formatter.format(contractAmount) + activity.getResources().getString(R.string.Confirmation_1) +
                activity.getResources().getString(R.string.tvnetwork) + formatter.format(tvRevenue) + "?");
    }
}
