package com.bratatec.btmfootball.bethemanager2020;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gigamole.navigationtabstrip.NavigationTabStrip;

/**
 * Hosts a tab strip that swaps R.id.container_SEARCHmarket between MarketSearchFragment and
 * MarketSearchFragment2.
 */
public class MarketSearchFragment3  extends androidx.fragment.app.c_2 {

    private androidx.fragment.app.i_2 fragmentManager;

    public static MarketSearchFragment3 newInstance() {
        MarketSearchFragment3 fragment = new MarketSearchFragment3();
        return fragment;

    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {

        final View v = inflater.inflate(R.layout.fragment_market_search_frag, container, false);

        // Assigned before the listener is registered, because the listener reads this field.
        fragmentManager = m();

        final NavigationTabStrip tabStrip = (NavigationTabStrip) v.findViewById(R.id.market_search_tabstrip);
        tabStrip.setOnTabStripSelectedIndexListener(new NavigationTabStrip.f_2() {
            @Override
            public void a(String s, int position) {
                // Only index 0 shows MarketSearchFragment; every other index shows
                // MarketSearchFragment2.
                if (position == 0) {
                    androidx.fragment.app.n fragmentTransaction = fragmentManager.a();
                    fragmentTransaction.a(R.id.container_SEARCHmarket, MarketSearchFragment.newInstance());
                    fragmentTransaction.a();
                } else {
                    androidx.fragment.app.n fragmentTransaction = fragmentManager.a();
                    fragmentTransaction.a(R.id.container_SEARCHmarket, MarketSearchFragment2.newInstance());
                    fragmentTransaction.a();
                }
            }

            @Override
            public void b(String s, int i) {
            }
        });
        tabStrip.a(0, true);

        // The first tab's content is placed when the view is built, so the container is filled
        // before any tab is picked.
        androidx.fragment.app.n fragmentTransaction = fragmentManager.a();
        fragmentTransaction.a(R.id.container_SEARCHmarket, MarketSearchFragment.newInstance());
        fragmentTransaction.a();

        return v;
    }

}
