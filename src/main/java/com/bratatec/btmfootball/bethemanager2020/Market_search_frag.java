/*
 * Hosts a two-tab dialog in which a NavigationTabStrip swaps one of two child fragments into a
 * single container through the child fragment manager. Tab index 0 shows MarketSearchFragment and
 * every other index shows Market_search_childfrag2. When the view is created, the first tab is
 * marked selected and its fragment is placed in the container.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.gigamole.navigationtabstrip.NavigationTabStrip;

public class Market_search_frag extends DialogFragment {

    /**
     * Set in onCreateView and read later by the tab listener, so the nested fragments are tied to
     * this dialog's own child fragment manager.
     */
    private FragmentManager fragmentManager;

    public static Market_search_frag newInstance() {

        Market_search_frag fragment = new Market_search_frag();

        return fragment;
    }

    public Market_search_frag() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_market_search_frag, container, false);

        fragmentManager = getChildFragmentManager();

        NavigationTabStrip strip = view.findViewById(R.id.market_search_tabstrip);

        // Swapping happens only in onStartTabSelected, and onEndTabSelected is empty, so each
        // selection performs exactly one replace transaction.
        strip.setOnTabStripSelectedIndexListener(new NavigationTabStrip.OnTabStripSelectedIndexListener() {
            @Override
            public void onStartTabSelected(String title, int index) {

                // Only index 0 maps to MarketSearchFragment; any other index, for example 1, takes
                // the else branch.
                if(index==0){
                    fragmentManager.beginTransaction()
                            .replace(R.id.container_SEARCHmarket, MarketSearchFragment.newInstance())
                            .commit();
                }
                else{
                    fragmentManager.beginTransaction()
                            .replace(R.id.container_SEARCHmarket, Market_search_childfrag2.newInstance())
                            .commit();
                }
            }

            @Override
            public void onEndTabSelected(String title, int index) {

            }
        });

        // Marks tab 0 as chosen in the strip, and the replace below loads that tab's fragment
        // directly, so the container is filled as soon as the view is built.
        strip.setTabIndex(0,true);

        fragmentManager.beginTransaction()
                .replace(R.id.container_SEARCHmarket, MarketSearchFragment.newInstance())
                .commit();

        return view;
    }


}
