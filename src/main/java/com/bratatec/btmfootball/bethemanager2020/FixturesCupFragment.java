/*
 * Shows the cup fixtures for one cup round at a time, with back and next arrows to step between
 * rounds. When the view is created it reads the saved week, builds a lookup of teams by id, snaps
 * the week onto one of the seven cup weeks (2, 4, 8, 12, 16, 20 or 26) and shows that week's
 * fixtures through a CupFixturesAdapter. The round field is the shared state. Each arrow moves it
 * one cup week, then updates the round label, reloads the fixtures, builds a new adapter and
 * blanks the arrow at either end of the range.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("UseSparseArrays")
public class FixturesCupFragment extends Fragment {

    protected Button backButton;
    protected Button nextButton;
    private TextView roundLabel;
    private ListView fixturesList;
    /**
     * Current cup week. Before loadFixtures it holds the raw saved week; after loadFixtures it is
     * one of 2, 4, 8, 12, 16, 20 or 26, and the arrow handlers and labels only expect those
     * values.
     */
    private int round;
    /**
     * Teams keyed by id, filled once in onCreateView and handed with the fixtures to every adapter
     * built here.
     */
    private HashMap<Integer, Team> teamsById = new HashMap<Integer, Team>();
    /**
     * Fixtures for the week in round; loadFixtures replaces this reference instead of refilling
     * the existing list.
     */
    private ArrayList<SeasonStanding> fixtures = new ArrayList<SeasonStanding>();
    private CupFixturesAdapter adapter = null;


    /**
     * Snaps round to a cup week and loads that week's fixtures. For example, a saved week of 10
     * fails the tests against 2, 5 and 9 and becomes 12, week 1 becomes 2, and any week above 20
     * becomes 26. Values that are already snapped map to themselves, so calling this again from
     * the arrow handlers leaves round unchanged.
     */
    private void loadFixtures(Context context) {

        // snap the current round to the cup round that is played at or after it
        if (round <= 2){
            round = 2;
        }else if (round < 5){
            round = 4;
        }else if(round < 9){
            round = 8;
        }else if(round < 13){
            round = 12;
        }else if(round < 17){
            round = 16;
        }else if(round < 21){
            round = 20;
        }else{
            round = 26;
        }

        fixtures.clear();
        FixtureDatabase fixtureBase = new FixtureDatabase(context);
        // fixtures now refers to whatever list the query returns, so an adapter made before this
        // call does not see it; callers build a new adapter afterwards.
        fixtures = fixtureBase.getFixturesForWeek(round);
        fixtureBase.close();
    }


    private void loadTeams(Context context) {
        TeamDatabase ldb = new TeamDatabase(context);
        ArrayList<Team> teams = ldb.getAllTeams();
        ldb.close();
        // If two teams share an id, the later one overwrites the earlier one in the map.
        for (int i = 0; i < teams.size(); i++) {
            teamsById.put(teams.get(i).getId(), teams.get(i));
        }
    }


    private void loadSavedRound(Context context) {
        InfoDatabaseHelper db = new InfoDatabaseHelper(context);
        round = db.getWeek();
        db.close();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Order matters: the saved week must be read before loadFixtures snaps it, and the teams
        // must be loaded before any adapter is built with teamsById.
        loadSavedRound(getActivity());
        loadTeams(getActivity());
        loadFixtures(getActivity());

        View view = inflater.inflate(R.layout.fragment_fixtures_cup_frag, container, false);

        backButton = (Button) view.findViewById(R.id.bt_fix_round_back);
        nextButton = (Button) view.findViewById(R.id.bt_fix_round_next);
        // The arrow labels are icon strings, so both buttons use the bundled icon font to draw
        // them.
        Typeface typeFace2 = Typeface.createFromAsset(getActivity().getAssets(), "fontawesome-webfont.ttf");
        backButton.setTypeface(typeFace2);
        nextButton.setTypeface(typeFace2);

        roundLabel = (TextView) view.findViewById(R.id.fix_championship_round_textview);

        // Any value other than the six listed weeks falls through to the final label; after
        // snapping, only 26 reaches it.
        if (round == 2){
            roundLabel.setText(R.string.round1);
        }else if (round == 4){
            roundLabel.setText(R.string.round2);
        }else if (round == 8){
            roundLabel.setText(R.string.round3);
        }else if (round == 12){
            roundLabel.setText(R.string.round4);
        }else if (round == 16){
            roundLabel.setText(R.string.qfinal);
        }else if (round == 20){
            roundLabel.setText(R.string.sfinal);
        }else{
            roundLabel.setText(R.string.cupfinal);
        }


        // At the first cup week the back arrow is blanked and made unclickable; the next arrow
        // gets the same treatment at week 26.
        if (round == 2){
            backButton.setText("");
            backButton.setClickable(false);
        }else{
            backButton.setText(R.string.font_awesome_backarrow_icon);
            backButton.setClickable(true);
        }

        if (round == 26){
            nextButton.setText("");
            nextButton.setClickable(false);
        }else{
            nextButton.setText(R.string.font_awesome_nextarrow_icon);
            nextButton.setClickable(true);
        }

        backButton.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {

                // Steps back one cup week. At week 2 no branch matches, so round stays 2.
                if (round == 4){
                    round = 2;
                }else if (round == 8){
                    round = 4;
                }else if (round == 12){
                    round = 8;
                }else if (round == 16){
                    round = 12;
                }else if (round == 20){
                    round = 16;
                }else if (round == 26){
                    round = 20;
                }

                if (round == 2){
                    roundLabel.setText(R.string.round1);
                }else if (round == 4){
                    roundLabel.setText(R.string.round2);
                }else if (round == 8){
                    roundLabel.setText(R.string.round3);
                }else if (round == 12){
                    roundLabel.setText(R.string.round4);
                }else if (round == 16){
                    roundLabel.setText(R.string.qfinal);
                }else if (round == 20){
                    roundLabel.setText(R.string.sfinal);
                }else{
                    roundLabel.setText(R.string.cupfinal);
                }

                // loadFixtures swaps the fixtures reference, so a new adapter is created around
                // the current list instead of reusing the old one.
                loadFixtures(getActivity());
                adapter = new CupFixturesAdapter(getActivity(), fixtures, teamsById);
                fixturesList.setAdapter(adapter);
                adapter.notifyDataSetChanged();

                // Both button states are recomputed after every step, so an arrow reappears when
                // the view leaves an end week.
                if (round == 2){
                    backButton.setText("");
                    backButton.setClickable(false);
                }else{
                    backButton.setText(R.string.font_awesome_backarrow_icon);
                    backButton.setClickable(true);
                }

                if (round == 26){
                    nextButton.setText("");
                    nextButton.setClickable(false);
                }else{
                    nextButton.setText(R.string.font_awesome_nextarrow_icon);
                    nextButton.setClickable(true);
                }

            }
        });

        nextButton.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {

                // At week 26 round is left as it is, and the handler only reloads the final's
                // fixtures.
                if (round != 26){
                    if (round == 2){
                        round = 4;
                    }else if (round == 4){
                        round = 8;
                    }else if (round == 8){
                        round = 12;
                    }else if (round == 12){
                        round = 16;
                    }else if (round == 16){
                        round = 20;
                    }else if (round == 20){
                        round = 26;
                    }
                }

                if (round == 2){
                    roundLabel.setText(R.string.round1);
                }else if (round == 4){
                    roundLabel.setText(R.string.round2);
                }else if (round == 8){
                    roundLabel.setText(R.string.round3);
                }else if (round == 12){
                    roundLabel.setText(R.string.round4);
                }else if (round == 16){
                    roundLabel.setText(R.string.qfinal);
                }else if (round == 20){
                    roundLabel.setText(R.string.sfinal);
                }else{
                    roundLabel.setText(R.string.cupfinal);
                }

                loadFixtures(getActivity());
                adapter = new CupFixturesAdapter(getActivity(), fixtures, teamsById);
                fixturesList.setAdapter(adapter);
                adapter.notifyDataSetChanged();

                if (round == 2){
                    backButton.setText("");
                    backButton.setClickable(false);
                }else{
                    backButton.setText(R.string.font_awesome_backarrow_icon);
                    backButton.setClickable(true);
                }

                if (round == 26){
                    nextButton.setText("");
                    nextButton.setClickable(false);
                }else{
                    nextButton.setText(R.string.font_awesome_nextarrow_icon);
                    nextButton.setClickable(true);
                }

            }
        });

        // The list view is looked up after the listeners are attached. This works because the
        // handlers touch fixturesList only when clicked, which happens after onCreateView has
        // returned.
        fixturesList = (ListView) view.findViewById(R.id.listview_fixtures_cup);
        adapter = new CupFixturesAdapter(getActivity(), fixtures, teamsById);
        fixturesList.setAdapter(adapter);

        return view;
    }

}
