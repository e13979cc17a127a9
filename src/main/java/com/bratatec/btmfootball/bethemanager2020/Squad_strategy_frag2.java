/*
 * A fragment that only inflates the strategy layout into its container, leaving attachment to the
 * fragment manager, and holds no state; newInstance builds it without arguments.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class Squad_strategy_frag2 extends Fragment {

     public static Squad_strategy_frag2 newInstance() {
         return new Squad_strategy_frag2();
     }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_squad_strategy_frag2, container, false);

        return rootView;
    }


}
