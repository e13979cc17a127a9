/*
 * Shows one team's header (badge, colors, name) and a list of its results and fixtures, for the
 * team id passed in the fragment arguments under "team_id". onCreateView finds the views first,
 * because applyTeamBadge writes into them. It then loads the fixture list and the team name map
 * from the databases and hands both to TeamFixturesAdapter. The fixture list is built from stored
 * results plus fixtures, then sorted by season and by week.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class FixturesTeamFragment extends Fragment {

    /**
     * loadFixtures assigns a new list to this field rather than filling it, so the adapter must be
     * built after that call to see the loaded data.
     */
    private ArrayList<SeasonStanding> fixtures = new ArrayList<>();
    /**
     * Maps team ids to names for the adapter; like fixtures, loadTeamNames replaces it with a new
     * object.
     */
    @SuppressLint("UseSparseArrays")
    private HashMap<Integer, String> teamNames = new HashMap<>();
    /**
     * These three views are only set in onCreateView, so applyTeamBadge must run after they are
     * found.
     */
    private TextView teamNameView;
    private ImageView teamBadgeView;
    private CustomCircleView secondaryColorView;

    /**
     * Reads the badge index, both colors and the name in one TeamDatabase session, which is closed
     * before any view work. Badge shapes 0 and 2 tint the image with the secondary color and fill
     * the circle with the primary. Shape 1, and every other index (these fall through to type 3),
     * swap the two. Color.parseColor throws IllegalArgumentException if a stored color string
     * cannot be parsed.
     */
    private void applyTeamBadge(Context context, int teamIdentifier) {
        TeamDatabase teamDatabase = new TeamDatabase(context);
        int badgeIndex = teamDatabase.getBadge(teamIdentifier);
        String primaryColor = teamDatabase.getColorPrincipal(teamIdentifier);
        String secondaryColor = teamDatabase.getColorSecondary(teamIdentifier);
        String teamName = teamDatabase.getName(teamIdentifier);
        teamDatabase.close();

        if (badgeIndex == 0) {
            Drawable drawable = getResources().getDrawable(R.drawable.badge100_type0);
            // mutate gives this drawable its own state, so the color filter does not carry over to
            // other uses of the same badge resource.
            drawable.mutate().setColorFilter(Color.parseColor(secondaryColor), PorterDuff.Mode.MULTIPLY);
            teamBadgeView.setImageDrawable(drawable);
            secondaryColorView.setCircleColor(Color.parseColor(primaryColor));
        } else if (badgeIndex == 1) {
            Drawable drawable = getResources().getDrawable(R.drawable.badge100_type1);
            drawable.mutate().setColorFilter(Color.parseColor(primaryColor), PorterDuff.Mode.MULTIPLY);
            teamBadgeView.setImageDrawable(drawable);
            secondaryColorView.setCircleColor(Color.parseColor(secondaryColor));
        } else if (badgeIndex == 2) {
            Drawable drawable = getResources().getDrawable(R.drawable.badge100_type2);
            drawable.mutate().setColorFilter(Color.parseColor(secondaryColor), PorterDuff.Mode.MULTIPLY);
            teamBadgeView.setImageDrawable(drawable);
            secondaryColorView.setCircleColor(Color.parseColor(primaryColor));
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.badge100_type3);
            drawable.mutate().setColorFilter(Color.parseColor(primaryColor), PorterDuff.Mode.MULTIPLY);
            teamBadgeView.setImageDrawable(drawable);
            secondaryColorView.setCircleColor(Color.parseColor(secondaryColor));
        }

        teamNameView.setText(teamName);
    }

    public static FixturesTeamFragment newInstance() { return new FixturesTeamFragment(); }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments bundle must be set before the view is created, since it is read without a
        // null check; getInt gives 0 when "team_id" is absent.
        Bundle bundle = this.getArguments();
        int teamId = bundle.getInt("team_id");

        View rootView = inflater.inflate(R.layout.fragment_fixtures_team_frag, container, false);

        teamNameView = rootView.findViewById(R.id.fixtures_TeamName);
        teamBadgeView = rootView.findViewById(R.id.fix_teamBadge);
        secondaryColorView = rootView.findViewById(R.id.badgesecondcolor);
        ListView listView = rootView.findViewById(R.id.listview_fixtures);

        applyTeamBadge(getContext(), teamId);

        // Both loads must come before the adapter is built, since they assign new objects to the
        // fields the adapter receives.
        loadFixtures(getContext(), teamId);
        loadTeamNames(getContext());

        TeamFixturesAdapter adapter = new TeamFixturesAdapter(getContext(), fixtures, teamNames, teamId);
        listView.setAdapter(adapter);

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Starts from the team's stored results, then passes the same list and team id to
     * FixtureDatabase.fillFixtures, and finally orders the list by season, then by week.
     */
    private void loadFixtures(Context context, int teamIdentifier) {
        ResultDatabase resultDatabase = new ResultDatabase(context);
        fixtures = resultDatabase.getResultsForTeam(teamIdentifier);
        resultDatabase.close();
        FixtureDatabase fixtureDatabase = new FixtureDatabase(context);
        fixtureDatabase.fillFixtures(fixtures, teamIdentifier);
        fixtureDatabase.close();
        Comparator<SeasonStanding> comparatorOne = new Comparator<SeasonStanding>() {
            @Override
            public int compare(SeasonStanding first, SeasonStanding second) {
                // Season 3 against season 5 gives -2, so season 3 sorts first.
                return first.getSeason() - second.getSeason();
            }
        };
        Comparator<SeasonStanding> comparatorTwo = new Comparator<SeasonStanding>() {
            @Override
            public int compare(SeasonStanding first, SeasonStanding second) {
                if(first.getSeason() == second.getSeason()) {
                    // Weeks 4 and 2 in the same season give 2, so week 2 comes first.
                    return first.getWeek() - second.getWeek();
                }
                return 0;
            }
        };
        // Collections.sort is stable. The second pass reorders by getWeek only among entries
        // with equal getSeason and treats all other pairs as equal.
        Collections.sort(fixtures, comparatorOne);
        Collections.sort(fixtures, comparatorTwo);
    }

    /**
     * Loads the id-to-name map that is handed to the adapter along with the fixtures.
     */
    private void loadTeamNames(Context context) {
        TeamDatabase teamDatabase = new TeamDatabase(context);
        teamNames = teamDatabase.getTeamNames();
        teamDatabase.close();
    }
}
