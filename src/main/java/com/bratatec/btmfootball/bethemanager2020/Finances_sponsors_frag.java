/*
 * Lists the team's TV and sponsor contracts. onCreateView inflates the layout, stores the team id
 * and finds the ListView, and onResume then reads the five contract ids and the current season and
 * installs a fresh adapter. Because the loading happens in onResume, the list is rebuilt each time
 * the fragment returns to the foreground.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

public class Finances_sponsors_frag extends Fragment {
    ListView listview;

    int team_id;

    public static Finances_sponsors_frag newInstance() {
        return new Finances_sponsors_frag();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_finances_sponsors, container, false);

        // Requires an arguments Bundle holding "team_id"; the id is kept in a field because
        // onResume needs it on every resume.
        team_id = getArguments().getInt("team_id");
        listview = (ListView) rootView.findViewById(R.id.finances_sponsors_listview);


        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        SQLHandler_team db_team = new SQLHandler_team(getActivity());
        int id_tv_contr = db_team.getId_tvcontract(team_id);
        int id_stadium_contr = db_team.getId_sponsorstadiumcontract(team_id);
        int id_shirt_contr = db_team.getId_sponsorshirtcontract(team_id);
        int id_other1_contr = db_team.getId_sponsorother1contract(team_id);
        int id_other2_contr = db_team.getId_sponsorother2contract(team_id);

        db_team.close();


        //Get season
        SQLHandler_info db = new SQLHandler_info(getActivity());
        int season = db.getSeason();

        db.close();

        //Fill in the listview with the team's TV and sponsor contracts
        Finances_sponsors_fragAdapter adapter = new Finances_sponsors_fragAdapter(getActivity(), id_tv_contr, id_stadium_contr, id_shirt_contr, id_other1_contr, id_other2_contr, season);
        // Each resume replaces the previous adapter with a new one built from freshly read ids.
        listview.setAdapter(adapter);
    }

}
