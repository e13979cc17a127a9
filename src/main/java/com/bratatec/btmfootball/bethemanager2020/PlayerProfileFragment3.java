/*
 * Shows a player's statistics as a list of history rows plus two summary blocks, one for figures
 * tied to a team and one for the whole career. onCreateView reads the player id from the fragment
 * arguments and loads the player. It then gathers team names, the history rows and the counts from
 * PlayerHistoryDatabase, works out goals per match, and fills the views.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class PlayerProfileFragment3 extends Fragment {

    private int playerId;
    private Player playerData;
    protected ListView statsList;

    private void loadPlayer() {
        PlayerDatabase p2db = new PlayerDatabase(getActivity());
        playerData = p2db.getPlayerById(playerId);
        p2db.close();
    }

    /**
     * Returns a fragment with no arguments. The caller must set a Bundle holding an int under
     * id_player before the view is created, because onCreateView reads the arguments without a
     * null check.
     */
    public static PlayerProfileFragment3 newInstance() {
        PlayerProfileFragment3 profileFragment2 = new PlayerProfileFragment3();
        return profileFragment2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View stats = inflater.inflate(R.layout.fragment_player_profile_frag2, container, false);

        // Whole-number format for the counts, grouped by the device locale; for example, 1234
        // shows as 1,234 in English locales.
        NumberFormat format1 = NumberFormat.getInstance();
        format1.setMaximumFractionDigits(0);
        format1.setMinimumFractionDigits(0);

        // Two-decimal format for goals per match: 7 goals in 20 appearances shows as 0.35, and 3
        // in 3 shows as 1.00.
        NumberFormat format2 = NumberFormat.getInstance();
        format2.setMaximumFractionDigits(2);
        format2.setMinimumFractionDigits(2);

        Bundle bundle2 = getArguments();
        // getInt returns 0 when the key is absent.
        playerId = bundle2.getInt("id_player");
        // playerData must be loaded here because the team-specific queries below read its id.
        loadPlayer();

        TextView tvSeasonTeam = (TextView) stats.findViewById(R.id.profile_stats_seasons);
        TextView tvApTeam = (TextView) stats.findViewById(R.id.profile_stats_apps);
        TextView tvGoalTeam = (TextView) stats.findViewById(R.id.profile_stats_goals);
        TextView tvGoalMedTeam = (TextView) stats.findViewById(R.id.profile_stats_gpm);
        TextView tvAssistTeam = (TextView) stats.findViewById(R.id.profile_stats_assists);

        TextView tvSeasonTotal = (TextView) stats.findViewById(R.id.profile_stats_seasons_1);
        TextView tvApTotal = (TextView) stats.findViewById(R.id.profile_stats_apps_1);
        TextView tvGoalTotal = (TextView) stats.findViewById(R.id.profile_stats_goals_1);
        TextView tvGoalMedTotal = (TextView) stats.findViewById(R.id.profile_stats_gpm_1);
        TextView tvAssistTotal = (TextView) stats.findViewById(R.id.profile_stats_assists_1);

        TeamDatabase teamDb1 = new TeamDatabase(getActivity());
        HashMap<Integer, String> mTeamNames = teamDb1.getTeamNames();
        teamDb1.close();

        PlayerHistoryDatabase phdb = new PlayerHistoryDatabase(getActivity());
        // The history database stays open for all eight count queries below and is closed once,
        // after them.
        ArrayList<PlayerAttributes2> mHistory =  phdb.getPlayerHistory(playerId);

        int seasonsTeam = phdb.countPlayerSeasonsForTeam(playerId, playerData.getId());
        int appsTeam = phdb.getAppearancesForPlayerTeam(playerId, playerData.getId());
        int goalsTeam = phdb.getGoalsForPlayerTeam(playerId, playerData.getId());
        int assistsTeam = phdb.getAssistsForPlayerTeam(playerId, playerData.getId());

        int seasonsTotal = phdb.countPlayerTeams(playerId);
        int appsTotal = phdb.getAppearancesForPlayer(playerId);
        int goalsTotal = phdb.getGoalsForPlayer(playerId);
        int assistsTotal = phdb.getAssistsForPlayer(playerId);

        phdb.close();

        double goalMedTeam = 0;
        double goalMedTotal = 0;

        // Each average stays 0 when there are no appearances, which avoids dividing by zero.
        if (appsTeam > 0) {
            goalMedTeam = (double) goalsTeam / appsTeam;
        }

        if (appsTotal > 0) {
            goalMedTotal = (double) goalsTotal / appsTotal;
        }

        statsList = (ListView) stats.findViewById(R.id.listview_profile_stats);
        // Team names are passed along with the history so the adapter can turn the team ids in
        // each row into names.
        PlayerHistoryAdapter adapter = new PlayerHistoryAdapter(getActivity(), mHistory, mTeamNames);
        statsList.setAdapter(adapter);

        tvSeasonTeam.setText(format1.format(seasonsTeam));
        tvApTeam.setText(format1.format(appsTeam));
        tvGoalTeam.setText(format1.format(goalsTeam));
        tvGoalMedTeam.setText(format2.format(goalMedTeam));
        tvAssistTeam.setText(format1.format(assistsTeam));

        tvSeasonTotal.setText(format1.format(seasonsTotal));
        tvApTotal.setText(format1.format(appsTotal));
        tvGoalTotal.setText(format1.format(goalsTotal));
        tvAssistTotal.setText(format1.format(assistsTotal));
        tvGoalMedTotal.setText(format2.format(goalMedTotal));

        return stats;
    }


}
