/*
 * Shows a coin count in a dialog with no title bar. The constructor keeps the activity and the
 * count, and onCreate inflates coins_dialog and writes the count into coins_txt as a whole number
 * grouped for the default locale.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import java.text.NumberFormat;

public class CoinsDialog extends Dialog {
    public Activity activity;
    private Button closeButton, adsButton;
    private int coins;

    protected TextView coinsText;

    public CoinsDialog(Activity activity, int coins){
        super(activity);
        this.activity = activity;
        this.coins = coins;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, because Android throws if a window feature is
        // requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.coins_dialog);

        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(0);
        nf.setMinimumFractionDigits(0);

        closeButton = (Button) findViewById(R.id.bt_close_coins);
        adsButton = (Button) findViewById(R.id.bt_show_ads);

        coinsText = (TextView) findViewById(R.id.coins_txt);
        coinsText.setText(nf.format(coins));

    }
}
