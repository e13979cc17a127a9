/*
 * Shows an untitled dialog with the team's final league position as an ordinal and its prize money
 * as a whole number. Both values are given to the constructor and written into the layout when
 * onCreate runs.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import java.text.NumberFormat;

public class EndOfSeason_FinancesDialog extends Dialog{

    public Dialog d;
    public Activity c;
    public int pos;
    private int prize;




    EndOfSeason_FinancesDialog(Activity c, int pos, int prize) {

        super(c);
        this.c=c;
        this.pos=pos;
        this.prize=prize;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.prize_balance_dialog);

        TextView dialogPos = (TextView) findViewById(R.id.dialog_pos);
        TextView dialogPrize = (TextView) findViewById(R.id.dialog_prize);


        NumberFormat nf = NumberFormat.getInstance();
        // The prize is shown with no decimals and with locale grouping.
        nf.setMaximumFractionDigits(0);
        nf.setMinimumFractionDigits(0);


        // Positions 1–3 use their own suffix strings; any other value, including zero or a
        // negative one, becomes the number plus the generic suffix, so 4 shows as "4" followed by
        // places_th_CAPS.
        if (pos == 1) {
            dialogPos.setText(c.getApplicationContext().getResources().getString(R.string.places_st_CAPS));
        } else if (pos == 2) {
            dialogPos.setText(c.getApplicationContext().getResources().getString(R.string.places_nd_CAPS));
        } else if (pos == 3) {
            dialogPos.setText(c.getApplicationContext().getResources().getString(R.string.places_rd_CAPS));
        } else {
            dialogPos.setText(Integer.toString(pos) + c.getApplicationContext().getResources().getString(R.string.places_th_CAPS));
        }

        dialogPrize.setText(nf.format(prize));


    }

}
