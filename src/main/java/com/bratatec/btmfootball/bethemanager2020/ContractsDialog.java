/*
 * Shows a confirmation dialog without a title bar that asks the player to confirm a given wage and
 * sponsor amount. The constructor keeps both amounts, and onCreate builds one question from four
 * string resources with each amount shown as a whole number in the default locale.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import java.text.NumberFormat;

public class ContractsDialog extends Dialog {
    public Activity activity;
    private int wage, sponsorAmount;

    ContractsDialog(Activity activity, int wage, int sponsor) {
        super(activity);
        this.activity = activity;
        this.wage = wage;
        this.sponsorAmount = sponsor;
    }

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The no-title request has to come before setContentView, because Android rejects window
        // features requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.contracts_tv_dialog);

        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(0);
        nf.setMinimumFractionDigits(0);
        TextView tvLabel =  findViewById(R.id.contracts_tv_confirmation);
        tvLabel.setText(activity.getResources().getString(R.string.Confirmation_0) + nf.format(wage) + activity.getResources().getString(R.string.Confirmation_1) + activity.getResources().getString(R.string.sponsor) + nf.format(sponsorAmount) + "?");
    }
}
