/*
 * Shows the squad formation layout as a full-screen activity; it does nothing beyond inflating
 * that layout.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Test_formation extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_squad_formation_frag);
    }
}
