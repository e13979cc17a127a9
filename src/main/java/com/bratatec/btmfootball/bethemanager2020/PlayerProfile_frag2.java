/*
 * Builds a player's statistics screen. It reads the player id from the fragment arguments and
 * loads the player record. It then queries the history handler for per-season rows and two sets of
 * totals: one limited to the player's current team and one across the whole career. A separate
 * id-to-name team map is passed with the season rows to PlayerProfile_frag2Adapter for the list.
 * Goals per match is derived here from goals and appearances, and every figure is formatted with
 * default-locale NumberFormat instances before being written to its text view.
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

public class PlayerProfile_frag2 extends Fragment {


    public PlayerProfile_frag2() {
        // Required empty public constructor
    }

    public static PlayerProfile_frag2 newInstance() {
        PlayerProfile_frag2 fragment = new PlayerProfile_frag2();

        return fragment;
    }

    /**
     * Read from the arguments in onCreateView and used by getPlayer, so it must be set before that
     * call.
     */
    private int id_player;
    /**
     * Filled by getPlayer; its team id scopes the by-team totals queried in onCreateView.
     */
    private Player player;

    protected ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            // Inflate the layout for this fragment
        View fragment =  inflater.inflate(R.layout.fragment_player_profile_frag2, container, false);

        // Whole numbers for counts, using the default locale's digits and separators.
        NumberFormat numberFormat_0 = NumberFormat.getInstance();
        numberFormat_0.setMaximumFractionDigits(0);
        numberFormat_0.setMinimumFractionDigits(0);

        // Exactly two decimals, used only for goals per match, so 0.4 shows as 0.40 and 1 shows as
        // 1.00.
        NumberFormat numberFormat_2 = NumberFormat.getInstance();
        numberFormat_2.setMaximumFractionDigits(2);
        numberFormat_2.setMinimumFractionDigits(2);

        // The fragment must be created with an arguments Bundle holding "id_player", because the
        // next line reads it without a null check.
        Bundle bundle_id = this.getArguments();

        id_player = bundle_id.getInt("id_player");

        // Must run before the by-team queries below, which read the player's current team from
        // this record.
        getPlayer();

        TextView seasons_byTeam = fragment.findViewById(R.id.profile_stats_seasons);
        TextView appearences_byTeam = fragment.findViewById(R.id.profile_stats_apps);
        TextView goals_byTeam = fragment.findViewById(R.id.profile_stats_goals);
        TextView gpm_byTeam = fragment.findViewById(R.id.profile_stats_gpm);
        TextView assists_byTeam = fragment.findViewById(R.id.profile_stats_assists);

        TextView seasons_career = fragment.findViewById(R.id.profile_stats_seasons_1);
        TextView appearences_career = fragment.findViewById(R.id.profile_stats_apps_1);
        TextView goals_career = fragment.findViewById(R.id.profile_stats_goals_1);
        TextView gpm_career = fragment.findViewById(R.id.profile_stats_gpm_1);
        TextView assists_career = fragment.findViewById(R.id.profile_stats_assists_1);


        // The handler is closed as soon as the map is built; only the map is handed on to the
        // adapter.
        SQLHandler_team sqlHandler_team = new SQLHandler_team(getActivity());
        HashMap<Integer,String> teams = sqlHandler_team.getTeamNamesHashMap();
        sqlHandler_team.close();

        SQLHandler_player_history sqlHandler_player_history = new SQLHandler_player_history(getActivity());
        // One entry per season row, shown in the list; the totals below come from separate queries
        // on the same handler.
        ArrayList<PlayerAttributes2> player_history_list = sqlHandler_player_history.getPlayerHistory_bySeasonTeam(id_player);
        // These four totals are limited to the player's current team, while the Career calls below
        // cover every team.
        int p_seasons = sqlHandler_player_history.getPlayerSeasons_byTeam(id_player,player.getId_team());
        int p_appearences = sqlHandler_player_history.getPlayerAppearences_byTeam(id_player,player.getId_team());
        int p_goals = sqlHandler_player_history.getPlayerGoals_byTeam(id_player,player.getId_team());
        int p_assists = sqlHandler_player_history.getPlayerAssists_byTeam(id_player,player.getId_team());

        int p_seasons_career = sqlHandler_player_history.getPlayerTeamsCareer(id_player);
        int p_appearences_career = sqlHandler_player_history.getPlayerAppearencesCareer(id_player);
        int p_goals_career = sqlHandler_player_history.getPlayerGoalsCareer(id_player);
        int p_assists_career = sqlHandler_player_history.getPlayerAssistsCareer(id_player);
        // Closed only after all nine queries, so every call above runs on the same open handler.
        sqlHandler_player_history.close();

        // Left at 0 when there are no appearances, so the screen shows 0.00 instead of dividing by
        // zero.
        double p_gpm_byTeam = 0;
        double p_gpm_career = 0;

        // Casting to double keeps the fraction: 12 goals in 30 appearances gives 0.4, where
        // integer division would give 0.
        if (p_appearences > 0)
            p_gpm_byTeam = p_goals / (double) p_appearences;
        if (p_appearences_career > 0)
            p_gpm_career = p_goals_career / (double) p_appearences_career;

        listView = fragment.findViewById(R.id.listview_profile_stats);
        // The adapter draws one row per history entry and looks up each row's team name in the
        // map.
        PlayerProfile_frag2Adapter adapter = new PlayerProfile_frag2Adapter(getActivity(), player_history_list, teams);
        listView.setAdapter(adapter);



        // Team-scoped figures go to the first set of views, and career figures go to the views
        // whose ids end in _1.
        seasons_byTeam.setText(numberFormat_0.format(p_seasons));
        appearences_byTeam.setText(numberFormat_0.format(p_appearences));
        goals_byTeam.setText(numberFormat_0.format(p_goals));
        gpm_byTeam.setText(numberFormat_2.format(p_gpm_byTeam));
        assists_byTeam.setText(numberFormat_0.format(p_assists));

        seasons_career.setText(numberFormat_0.format(p_seasons_career));
        appearences_career.setText(numberFormat_0.format(p_appearences_career));
        goals_career.setText(numberFormat_0.format(p_goals_career));
        assists_career.setText(numberFormat_0.format(p_assists_career));
        gpm_career.setText(numberFormat_2.format(p_gpm_career));


        return fragment;
    }

    /**
     * Opens a player handler, loads the row for id_player into player and closes the handler
     * again.
     */
    private void getPlayer() {
        SQLHandler_player sqlHandler_player = new SQLHandler_player(getActivity());
        player = sqlHandler_player.getPlayerByID(id_player);
        sqlHandler_player.close();
    }
}
