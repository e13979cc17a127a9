/*
 * Shows a fixed layout with no arguments, state or listeners. newInstance only builds a new
 * fragment, and onCreateView inflates the layout without attaching it to the container.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class SquadStrategyFragment2 extends Fragment {

    public static SquadStrategyFragment2 newInstance() {return new SquadStrategyFragment2();}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_squad_strategy_frag2, container, false);

        return view;
    }
}
