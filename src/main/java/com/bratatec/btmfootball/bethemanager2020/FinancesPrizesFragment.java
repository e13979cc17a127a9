/*
 * Inflates the finances prizes layout without attaching it to the parent; the fragment keeps no
 * state and reads no arguments, so newInstance only calls the constructor.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class FinancesPrizesFragment extends Fragment {

    public static FinancesPrizesFragment newInstance() {
        return new FinancesPrizesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.fragment_finances_prizes, container, false);

        return view;
    }
}
