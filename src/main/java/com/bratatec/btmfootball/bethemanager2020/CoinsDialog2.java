package com.bratatec.btmfootball.bethemanager2020;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import java.text.NumberFormat;

/**
 * The resign dialog of EndOfSeason_Jobs: shows the coins the user holds; the caller wires its
 * close, continue (choose any club) and store buttons.
 */
public class CoinsDialog2 extends Dialog {
    public Activity activity;
    private int coins;

    public CoinsDialog2(Activity activity, int coins) {
        super(activity);
        this.activity = activity;
        this.coins = coins;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.coins_dialog2);

        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(0);
        nf.setMinimumFractionDigits(0);

        TextView coinsText = (TextView) findViewById(R.id.coins_txt);
        coinsText.setText(nf.format(coins));
    }
}
