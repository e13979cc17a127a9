/*
 * Shows a dialog without a title that gives a final position and its prize amount; both come from
 * the constructor and are written once in onCreate.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import java.text.NumberFormat;

public class PrizeBalanceDialog extends Dialog {

    public Activity activity;
    public int position;
    private int prize;

    PrizeBalanceDialog(Activity activity, int position, int prize) {
        super(activity);
        this.activity = activity;
        this.position = position;
        this.prize = prize;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.prize_balance_dialog);
        TextView posText = findViewById(R.id.dialog_pos);
        TextView prizeText = findViewById(R.id.dialog_prize);

        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);

        // Positions 1 to 3 show only their own localized string, without the number. Any other
        // value is the number followed by the generic suffix, so 4 gives "4" plus places_th_CAPS,
        // and 21 gives "21" plus the same suffix.
        if (position == 1) {
            posText.setText(activity.getApplicationContext().getResources().getString(R.string.places_st_CAPS));
        } else if (position == 2) {
            posText.setText(activity.getApplicationContext().getResources().getString(R.string.places_nd_CAPS));
        } else if (position == 3) {
            posText.setText(activity.getApplicationContext().getResources().getString(R.string.places_rd_CAPS));
        } else {
            posText.setText(Integer.toString(position) + activity.getApplicationContext().getResources().getString(R.string.places_th_CAPS));
        }

        // Whole units grouped by the default locale, for example 250000 shown as "250,000" in
        // English.
        prizeText.setText(formatter.format(prize));
    }
}
