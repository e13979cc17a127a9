/*
 * Shows a dialog whose body is a tab strip above a container that holds one child fragment at a
 * time. Selecting the first tab puts MarketSearchFragment in the container, and any other tab puts
 * MarketSearchFragment2 there, each by replacing whatever was there before. The first fragment is
 * also placed directly when the view is built, so the dialog opens with it.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gigamole.navigationtabstrip.NavigationTabStrip;

public class MarketSearchFragment3  extends androidx.fragment.app.DialogFragment {

    private androidx.fragment.app.FragmentManager fragmentManager;

    public static MarketSearchFragment3 newInstance() {
        MarketSearchFragment3 fragment = new MarketSearchFragment3();
        return fragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {

        final View v = inflater.inflate(R.layout.fragment_market_search_frag, container, false);

        // The child manager makes the tab fragments belong to this dialog; it is stored in the
        // field the tab listener reads later.
        fragmentManager = getChildFragmentManager();

        final NavigationTabStrip tabStrip = (NavigationTabStrip) v.findViewById(R.id.market_search_tabstrip);
        tabStrip.setOnTabStripSelectedIndexListener(new NavigationTabStrip.OnTabStripSelectedIndexListener() {
            @Override
            public void onStartTabSelected(String s, int position) {
                if (position == 0) {
                    androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    // replace removes the current fragment in container_SEARCHmarket, so switching
                    // tabs never stacks fragments there; commit is carried out later, not at once.
                    fragmentTransaction.replace(R.id.container_SEARCHmarket, MarketSearchFragment.newInstance());
                    fragmentTransaction.commit();
                } else {
                    androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.container_SEARCHmarket, MarketSearchFragment2.newInstance());
                    fragmentTransaction.commit();
                }
            }

            @Override
            public void onEndTabSelected(String s, int i) {
            }
        });
        tabStrip.setTabIndex(0, true);

        // This runs whatever setTabIndex triggers, so the first tab's fragment is in place when
        // the view is returned.
        androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.container_SEARCHmarket, MarketSearchFragment.newInstance());
        fragmentTransaction.commit();

        return v;
    }

}
