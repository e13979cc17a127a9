/*
 * Lists the five sponsor slots of one team. onCreateView inflates the layout and reads team_id
 * from the arguments. onResume looks up the sponsor ids and the current season and binds a fresh
 * SponsorsAdapter each time the screen returns.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

public class SponsorsFragment extends Fragment {

    ListView sponsorsListView;
    int teamId;

    /**
     * Sets no arguments, yet onCreateView reads team_id from getArguments, so the caller must
     * attach a Bundle with that key before the fragment is shown.
     */
    public static SponsorsFragment newInstance() {
        return new SponsorsFragment();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The databases are opened and closed on each resume, so sponsor changes made elsewhere
        // show when the screen returns.
        TeamDatabase teamDb = new TeamDatabase(getActivity());
        int tvRightsSponsor = teamDb.getTvRightsId(teamId);
        int stadiumSponsor = teamDb.getStadiumSponsorId(teamId);
        int kitSponsor = teamDb.getShirtSponsorId(teamId);
        int otherSponsor1 = teamDb.getSponsorOther1Id(teamId);
        int otherSponsor2 = teamDb.getSponsorOther2Id(teamId);
        teamDb.close();

        InfoDatabaseHelper info_db = new InfoDatabaseHelper(getActivity());
        int currentSeason = info_db.getSeason();
        info_db.close();

        SponsorsAdapter adapter = new SponsorsAdapter(getActivity(), tvRightsSponsor, stadiumSponsor, kitSponsor, otherSponsor1, otherSponsor2, currentSeason);
        sponsorsListView.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        View view = inflater.inflate(R.layout.fragment_finances_sponsors, container, false);
        teamId = getArguments().getInt("team_id");
        sponsorsListView = (ListView) view.findViewById(R.id.finances_sponsors_listview);

        return view;
    }
}
