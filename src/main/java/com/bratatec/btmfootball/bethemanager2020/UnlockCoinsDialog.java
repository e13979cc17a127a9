/*
 * Shows a dialog without a title bar that displays the given coin count, formatted for the device
 * locale with no fractional digits.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import java.text.NumberFormat;

public class UnlockCoinsDialog extends Dialog {
    public Activity activity;
    private int coins = 0;

    public UnlockCoinsDialog(Activity a, int coins){
        super(a);
        activity = a;
        this.coins=coins;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.unlock_dialog);

        NumberFormat numberFinal = NumberFormat.getInstance();
        numberFinal.setMaximumFractionDigits(0);
        numberFinal.setMinimumFractionDigits(0);

        TextView coinsText = (TextView) findViewById(R.id.coins_txt);
        coinsText.setText(numberFinal.format(coins));
    }

}
