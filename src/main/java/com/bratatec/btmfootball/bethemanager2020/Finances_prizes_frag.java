/*
 * Shows the static prizes layout; it reads no arguments, queries no database and holds no state of
 * its own.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class Finances_prizes_frag extends Fragment {

    public static Finances_prizes_frag newInstance() {
        return new Finances_prizes_frag();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_finances_prizes, container, false);
    }
}
