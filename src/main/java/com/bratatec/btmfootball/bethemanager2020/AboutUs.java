/*
 * Shows a fixed, portrait-only about screen: it inflates its layout, finds six text views and
 * fills each one from a string resource, with no data loaded and no state kept.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class AboutUs extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Orientation is fixed before the layout is set, so this screen is only laid out in
        // portrait.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_about_us);

        // Each lookup needs the id to exist in activity_about_us; otherwise findViewById returns
        // null and the matching setText below throws.
        TextView tv_about_us = (TextView) findViewById(R.id.AboutUs);
        TextView tv_bratatec = (TextView) findViewById(R.id.Bratatec);
        TextView tv_bratatec_desc = (TextView) findViewById(R.id.Bratatec_description);
        TextView tv_ack = (TextView) findViewById(R.id.Acknowledgements);
        TextView tv_ack_desc = (TextView) findViewById(R.id.Acknowledgements_description);
        TextView tv_icons = (TextView) findViewById(R.id.IconsMade);

        tv_about_us.setText(getString(R.string.AboutUs));
        tv_bratatec.setText(getString(R.string.Bratatec));
        tv_bratatec_desc.setText(getString(R.string.Bratatec_description));
        tv_ack.setText(getString(R.string.Acknowledgements));
        tv_ack_desc.setText(getString(R.string.Acknowledgements_description2020));
        tv_icons.setText(getString(R.string.IconsMade));
    }
}
