/*
 * Lets the user change one side's match strategy during a match and reports every change to the
 * host activity. onCreate copies both sides' settings, the lineups, the minute and the controlled
 * side from the arguments, and onAttach requires the host to implement OnChangeLineupListener.
 * onCreateView loads that side's lineup and sets the spinner, seek bars and switches from the
 * stored values before it attaches listeners. Each handler updates only the controlled side's
 * field and then passes all fourteen values for both sides to onLineupChanged. getStrategyComment
 * picks a status text from the opposing side's settings once more than five minutes have passed.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.angmarch.views.NiceSpinner;

/**
 * The lineup id maps are HashMap<Integer, Integer>, which lint would otherwise flag as a candidate
 * for a SparseArray.
 */
@SuppressLint("UseSparseArrays")
public class MatchChangesStrategyFragment extends Fragment implements AdapterView.OnItemSelectedListener {

    /**
     * Set in onAttach from the host activity and cleared in onDetach. Every handler calls it to
     * hand the full strategy state back.
     */
    private OnChangeLineupListener listener;

    private int teamId, minutes;
    /**
     * Both sides' values are kept even though only one side is edited, because onLineupChanged
     * always receives both. The switch handlers set the flank and offside values to 0 or 1, and
     * onItemSelected sets the set piece takers to squad numbers.
     */
    private int playingStyleHome, passingStyleHome, pressureHome, shootingHome, exploreFlanksHome, offsideTrapHome,
            setPieceTakerHome, playingStyleAway, passingStyleAway, pressureAway, shootingAway, exploreFlanksAway,
            offsideTrapAway, setPieceTakerAway;
    /**
     * True when the user controls the home side. It decides which fields the widgets read and
     * write, and getStrategyComment reads the other side.
     */
    private boolean isHome;
    private HashMap<Integer, Integer> lineUpHomeIds = new HashMap<>();
    private HashMap<Integer, Integer> lineUpAwayIds = new HashMap<>();
    private Switch exploreFlanksSwitch, offsideTrapSwitch;
    /**
     * These widgets are looked up in onCreateView and read by the listeners, so they are null
     * before the view exists.
     */
    private SeekBar playingStyleSeekBar, passingStyleSeekBar, pressureSeekBar, shootingSeekBar;
    private NiceSpinner setPieceSpinner;
    /**
     * playerNames feeds the spinner, and lineupPlayers maps a chosen name back to a squad number,
     * so both are loaded from the same lineup map.
     */
    private ArrayList<String> playerNames;
    private ArrayList<Player> lineupPlayers;
    /**
     * Shows the text from getStrategyComment, which is set once when the view is created.
     */
    protected TextView matchStatusText;

    // Container Activity must implement this interface
    public interface OnChangeLineupListener {
        /**
         * Home and away values come in pairs, in this order: passing, playing, pressure, shooting,
         * flanks, offside trap, set piece taker. Every call in this class passes them in that
         * order.
         */
        public void onLineupChanged(int passingHome, int passingAway, int playingHome, int playingAway, int pressureHome,
                                    int pressureAway, int shootingHome, int shootingAway, int flanksHome,
                                    int flanksAway, int traphome, int trapAway, int piecetakerHome, int piecetakerAway);
    }

    /**
     * Returns a fragment with no arguments set. Unless setArguments is called before onCreate,
     * every strategy value stays at its default.
     */
    public static MatchChangesStrategyFragment newInstance() {
        return new MatchChangesStrategyFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments every value keeps its field default: 0 for the ints, false for isHome,
        // and empty lineup maps.
        if (getArguments() != null) {
            teamId = getArguments().getInt("team_id", 0);
            minutes = getArguments().getInt("minutes", 0);
            // When arguments exist but the isHome key is missing, the user is taken to control the
            // home side.
            isHome = getArguments().getBoolean("isHome", true);
            // The lineups arrive as serialized maps and are cast back to HashMap, replacing the
            // empty maps the fields start with.
            lineUpHomeIds = (HashMap)getArguments().getSerializable("LineUpHomeID");
            lineUpAwayIds = (HashMap)getArguments().getSerializable("LineUpAwayID");
            passingStyleHome = getArguments().getInt("passingStyle_home", 0);
            passingStyleAway = getArguments().getInt("passingStyle_away", 0);
            playingStyleHome = getArguments().getInt("playingStyle_home", 0);
            playingStyleAway = getArguments().getInt("playingStyle_away", 0);
            pressureHome = getArguments().getInt("pressure_home", 0);
            pressureAway = getArguments().getInt("pressure_away", 0);
            shootingHome = getArguments().getInt("shooting_home", 0);
            shootingAway = getArguments().getInt("shooting_away", 0);
            exploreFlanksHome = getArguments().getInt("exploreFlanks_home", 0);
            exploreFlanksAway = getArguments().getInt("exploreFlanks_away", 0);
            offsideTrapHome = getArguments().getInt("offsideTrap_home", 0);
            offsideTrapAway = getArguments().getInt("offsideTrap_away", 0);
            setPieceTakerHome = getArguments().getInt("setPieceTaker_home", 0);
            setPieceTakerAway = getArguments().getInt("setPieceTaker_away", 0);
        }
    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);
        // A host that does not implement OnChangeLineupListener makes attachment throw, since
        // every handler below reports through listener.
        if (context instanceof OnChangeLineupListener) {
            listener = (OnChangeLineupListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnChangeLineupListener");
        }
    }

    @Override
    public void onDetach() {
        // Clearing listener drops the reference to the host once the fragment leaves it.
        super.onDetach();
        listener = null;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // The position indexes playerNames, the list attached to the spinner, and the name is then
        // matched against lineupPlayers to find the squad number. If two players share a name the
        // last match wins, and if none matches the taker becomes 0.
        String name = playerNames.get(position);
        int playerId = 0;
        for (int i = 0; i< lineupPlayers.size(); i++){
            if (lineupPlayers.get(i).getName().equals(name)){
                playerId = lineupPlayers.get(i).getSquadNumber();
            }
        }
        // Only the controlled side's taker changes; the other side's value is passed through as it
        // was received.
        if (isHome){
            setPieceTakerHome = playerId;
        }else {
            setPieceTakerAway = playerId;
        }

        // Pass values to activity
        listener.onLineupChanged(passingStyleHome, passingStyleAway, playingStyleHome, playingStyleAway, pressureHome, pressureAway,
                shootingHome, shootingAway, exploreFlanksHome, exploreFlanksAway, offsideTrapHome, offsideTrapAway, setPieceTakerHome, setPieceTakerAway);

    }

    /**
     * Clearing the selection leaves the stored taker as it was.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        NumberFormat formatter=NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);

        View myFragmentView = inflater.inflate(R.layout.fragment_match_changes_strategy_frag, container, false);

        // Link widgets to xml
        playingStyleSeekBar = (SeekBar) myFragmentView.findViewById(R.id.seekBar_playingstyle);
        passingStyleSeekBar = (SeekBar) myFragmentView.findViewById(R.id.seekBar_passingstyle);
        pressureSeekBar = (SeekBar) myFragmentView.findViewById(R.id.seekBar_pressure);
        shootingSeekBar = (SeekBar) myFragmentView.findViewById(R.id.seekBar_shooting);
        exploreFlanksSwitch = (Switch) myFragmentView.findViewById(R.id.switch_flanks);
        offsideTrapSwitch = (Switch) myFragmentView.findViewById(R.id.switch_offside);
        setPieceSpinner = (NiceSpinner) myFragmentView.findViewById(R.id.setpiece_spinner);
        matchStatusText = (TextView) myFragmentView.findViewById(R.id.match_status);

        // Load team and players
        TeamDatabase tdb = new TeamDatabase(getActivity());
        tdb.getName(teamId);
        tdb.close();
        getResources();

        // Both the names and the Player objects come from the controlled side's lineup map,
        // filtered by teamId.
        PlayerDatabase pdb = new PlayerDatabase(getActivity());
        if (isHome){
            playerNames = pdb.getPlayerNamesByValueInTeam(lineUpHomeIds, teamId);
            lineupPlayers = pdb.getPlayersByValueInTeam(lineUpHomeIds, teamId);
        }else {
            playerNames = pdb.getPlayerNamesByValueInTeam(lineUpAwayIds, teamId);
            lineupPlayers = pdb.getPlayersByValueInTeam(lineUpAwayIds, teamId);
        }
        pdb.close();

        // Spinner Set piece taker
        setPieceSpinner.setOnItemSelectedListener(this);
        setPieceSpinner.setBackgroundColor(getResources().getColor(R.color.darker_label));
        setPieceSpinner.setPadding(10, 0, 10, 0);
        // The names are attached as the spinner's data, so spinner positions equal playerNames
        // indices, which onItemSelected relies on.
        setPieceSpinner.attachDataSource(playerNames);
        setPieceSpinner.setArrowDrawable(R.drawable.dropdownarrow_brown);

        // Get selected Set piece taker name
        String setPieceName = "";
        // Walks lineupPlayers by position up to playerNames.size(), so both lists are expected to
        // have the same length. This turns the stored taker's squad number into a name.
        for (int i = 0; i< playerNames.size(); i++){
            if (lineupPlayers.get(i).getSquadNumber() == (isHome ? setPieceTakerHome : setPieceTakerAway)){
                setPieceName = lineupPlayers.get(i).getName();
            }
        }
        // Find selected Set piece taker name in list
        for (int i = 0; i< playerNames.size(); i++){
            if (playerNames.get(i).equals(setPieceName)){
                setPieceSpinner.setSelectedIndex(i);
            }
        }

        // Get values for Home control info
        if (isHome) {

            // Link values to seekbars and switches
            playingStyleSeekBar.setProgress(playingStyleHome);
            // These setProgress and setChecked calls run before the listeners are attached further
            // down, so loading the stored values does not call onLineupChanged.
            passingStyleSeekBar.setProgress(passingStyleHome);
            pressureSeekBar.setProgress(pressureHome);
            shootingSeekBar.setProgress(shootingHome);
            // Switch values are stored as ints: 0 shows the switch off, and any other value shows
            // it on.
            if (offsideTrapHome == 0) {
                offsideTrapSwitch.setChecked(false);
            } else {
                offsideTrapSwitch.setChecked(true);
            }
            if (exploreFlanksHome == 0) {
                exploreFlanksSwitch.setChecked(false);
            } else {
                exploreFlanksSwitch.setChecked(true);
            }

        // Get values for Away control info
        } else {

            // Link values to seekbars and switches
            playingStyleSeekBar.setProgress(playingStyleAway);
            // The away branch mirrors the home one but reads the away fields.
            passingStyleSeekBar.setProgress(passingStyleAway);
            pressureSeekBar.setProgress(pressureAway);
            shootingSeekBar.setProgress(shootingAway);
            if (offsideTrapAway == 0) {
                offsideTrapSwitch.setChecked(false);
            } else {
                offsideTrapSwitch.setChecked(true);
            }
            if (exploreFlanksAway == 0) {
                exploreFlanksSwitch.setChecked(false);
            } else {
                exploreFlanksSwitch.setChecked(true);
            }

        }

        // Get Current strategy comment
        matchStatusText.setText(getStrategyComment());

        // Strategy Seekbar listeners
        playingStyleSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Starts at the progress set above, so ending a touch without moving the bar commits
            // the unchanged value.
            int progress = playingStyleSeekBar.getProgress();

            public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                // Each step is only cached here; the value is stored and reported once, when the
                // touch ends.
                progress = progresValue;
            }

            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            public void onStopTrackingTouch(SeekBar seekBar) {

                // Writes only the controlled side's playing style, then sends all fourteen values.
                if (isHome){
                    playingStyleHome = progress;
                }else {
                    playingStyleAway = progress;
                }

                // Pass values to activity
                listener.onLineupChanged(passingStyleHome, passingStyleAway, playingStyleHome,
                        playingStyleAway, pressureHome, pressureAway, shootingHome, shootingAway, exploreFlanksHome,
                        exploreFlanksAway, offsideTrapHome, offsideTrapAway, setPieceTakerHome, setPieceTakerAway);

            }
        });
        passingStyleSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Same pattern as the playing style bar: cache on every change, then commit and report
            // when the touch ends.
            int progress = passingStyleSeekBar.getProgress();

            public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                progress = progresValue;
            }

            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            public void onStopTrackingTouch(SeekBar seekBar) {

                if (isHome){
                    passingStyleHome = progress;
                }else {
                    passingStyleAway = progress;
                }

                // Pass values to activity
                listener.onLineupChanged(passingStyleHome, passingStyleAway, playingStyleHome,
                        playingStyleAway, pressureHome, pressureAway, shootingHome, shootingAway, exploreFlanksHome,
                        exploreFlanksAway, offsideTrapHome, offsideTrapAway, setPieceTakerHome, setPieceTakerAway);

            }
        });
        pressureSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Pressure follows the same cache-then-commit pattern.
            int progress = pressureSeekBar.getProgress();

            public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                progress = progresValue;
            }

            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            public void onStopTrackingTouch(SeekBar seekBar) {

                if (isHome){
                    pressureHome = progress;
                }else {
                    pressureAway = progress;
                }

                // Pass values to activity
                listener.onLineupChanged(passingStyleHome, passingStyleAway, playingStyleHome,
                        playingStyleAway, pressureHome, pressureAway, shootingHome, shootingAway, exploreFlanksHome,
                        exploreFlanksAway, offsideTrapHome, offsideTrapAway, setPieceTakerHome, setPieceTakerAway);

            }
        });
        shootingSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // The shooting bar also commits only when the touch is released.
            int progress = shootingSeekBar.getProgress();

            public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                progress = progresValue;
            }

            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            public void onStopTrackingTouch(SeekBar seekBar) {

                if (isHome){
                    shootingHome = progress;
                }else {
                    shootingAway = progress;
                }

                // Pass values to activity
                listener.onLineupChanged(passingStyleHome, passingStyleAway, playingStyleHome,
                        playingStyleAway, pressureHome, pressureAway, shootingHome, shootingAway, exploreFlanksHome,
                        exploreFlanksAway, offsideTrapHome, offsideTrapAway, setPieceTakerHome, setPieceTakerAway);

            }
        });
        exploreFlanksSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

                if (isHome){
                    // The checked state is turned into 1 or 0 to match the int fields passed to
                    // onLineupChanged. Unlike the seek bars, a switch reports on every toggle.
                    if (exploreFlanksSwitch.isChecked()) {
                        exploreFlanksHome = 1;
                    } else {
                        exploreFlanksHome = 0;
                    }
                }else {
                    if (exploreFlanksSwitch.isChecked()) {
                        exploreFlanksAway = 1;
                    } else {
                        exploreFlanksAway = 0;
                    }
                }

                // Pass values to activity
                listener.onLineupChanged(passingStyleHome, passingStyleAway, playingStyleHome,
                        playingStyleAway, pressureHome, pressureAway, shootingHome, shootingAway, exploreFlanksHome,
                        exploreFlanksAway, offsideTrapHome, offsideTrapAway, setPieceTakerHome, setPieceTakerAway);

            }
        });
        offsideTrapSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

                // The offside trap mirrors the flanks switch and stores 1 or 0 for the controlled
                // side only.
                if (isHome){
                    if (offsideTrapSwitch.isChecked()) {
                        offsideTrapHome = 1;
                    } else {
                        offsideTrapHome = 0;
                    }
                }else {
                    if (offsideTrapSwitch.isChecked()) {
                        offsideTrapAway = 1;
                    } else {
                        offsideTrapAway = 0;
                    }
                }

                // Pass values to activity
                listener.onLineupChanged(passingStyleHome, passingStyleAway, playingStyleHome,
                        playingStyleAway, pressureHome, pressureAway, shootingHome, shootingAway, exploreFlanksHome,
                        exploreFlanksAway, offsideTrapHome, offsideTrapAway, setPieceTakerHome, setPieceTakerAway);

            }
        });

        return myFragmentView;
    }

    /**
     * Builds the status text from the opposing side's strategy: the away values when the user
     * controls home, and the home values otherwise. Up to minute 5 it returns strategy_cooment_0.
     * Later it checks playing style first (above 70, below 30, or between), then pressure (above
     * 70, above 30, or neither), then whether passing style is below 50, which gives 3 × 3 × 2 =
     * 18 outcomes, mapped to strategy_cooment_1 to strategy_cooment_18.
     */
    private String getStrategyComment() {

        String comment = getResources().getString(R.string.strategy_cooment_0);
        String comment1 = getResources().getString(R.string.strategy_cooment_1);
        String comment2 = getResources().getString(R.string.strategy_cooment_2);
        String comment3 = getResources().getString(R.string.strategy_cooment_3);
        String comment4 = getResources().getString(R.string.strategy_cooment_4);
        String comment5 = getResources().getString(R.string.strategy_cooment_5);
        String comment6 = getResources().getString(R.string.strategy_cooment_6);
        String comment7 = getResources().getString(R.string.strategy_cooment_7);
        String comment8 = getResources().getString(R.string.strategy_cooment_8);
        String comment9 = getResources().getString(R.string.strategy_cooment_9);
        String comment10 = getResources().getString(R.string.strategy_cooment_10);
        String comment11 = getResources().getString(R.string.strategy_cooment_11);
        String comment12 = getResources().getString(R.string.strategy_cooment_12);
        String comment13 = getResources().getString(R.string.strategy_cooment_13);
        String comment14 = getResources().getString(R.string.strategy_cooment_14);
        String comment15 = getResources().getString(R.string.strategy_cooment_15);
        String comment16 = getResources().getString(R.string.strategy_cooment_16);
        String comment17 = getResources().getString(R.string.strategy_cooment_17);
        String comment18 = getResources().getString(R.string.strategy_cooment_18);

        // A minute count of exactly 5 or less keeps the default comment.
        if (minutes > 5){
            if (isHome) {
                // Example: at minute 20 with away playing style 80, pressure 50 and passing 60,
                // the first three tests fail (pressure is not above 70 and passing is not below
                // 50), and the fourth matches, giving comment4. The bounds are strict, so 70 and
                // 30 count as middle values.
                if (playingStyleAway > 70 && pressureAway > 70 && passingStyleAway < 50) {
                    comment = comment1;
                } else if (playingStyleAway > 70 && pressureAway > 70) {
                    comment = comment2;
                } else if (playingStyleAway > 70 && pressureAway > 30 && passingStyleAway < 50) {
                    comment = comment3;
                } else if (playingStyleAway > 70 && pressureAway > 30) {
                    comment = comment4;
                } else if (playingStyleAway > 70 && passingStyleAway < 50) {
                    comment = comment5;
                } else if (playingStyleAway > 70) {
                    comment = comment6;
                } else if (playingStyleAway < 30 && pressureAway > 70 && passingStyleAway < 50) {
                    comment = comment7;
                } else if (playingStyleAway < 30 && pressureAway > 70) {
                    comment = comment8;
                } else if (playingStyleAway < 30 && pressureAway > 30 && passingStyleAway < 50) {
                    comment = comment9;
                } else if (playingStyleAway < 30 && pressureAway > 30) {
                    comment = comment10;
                } else if (playingStyleAway < 30 && passingStyleAway < 50) {
                    comment = comment11;
                } else if (playingStyleAway < 30) {
                    // A playing style from 30 to 70 falls through to the pressure-only tests
                    // below.
                    comment = comment12;
                } else if (pressureAway > 70 && passingStyleAway < 50) {
                    comment = comment13;
                } else if (pressureAway > 70) {
                    comment = comment14;
                } else if (pressureAway > 30 && passingStyleAway < 50) {
                    comment = comment15;
                } else if (pressureAway > 30) {
                    comment = comment16;
                } else if (passingStyleAway < 50) {
                    // A pressure of 30 or below leaves only the passing test: below 50 gives
                    // comment17, otherwise comment18.
                    comment = comment17;
                } else {
                    comment = comment18;
                }
            }else {
                // The same ladder as above, read from the home values when the user controls the
                // away side.
                if (playingStyleHome > 70 && pressureHome > 70 && passingStyleHome < 50) {
                    comment = comment1;
                } else if (playingStyleHome > 70 && pressureHome > 70) {
                    comment = comment2;
                } else if (playingStyleHome > 70 && pressureHome > 30 && passingStyleHome < 50) {
                    comment = comment3;
                } else if (playingStyleHome > 70 && pressureHome > 30) {
                    comment = comment4;
                } else if (playingStyleHome > 70 && passingStyleHome < 50) {
                    comment = comment5;
                } else if (playingStyleHome > 70) {
                    comment = comment6;
                } else if (playingStyleHome < 30 && pressureHome > 70 && passingStyleHome < 50) {
                    comment = comment7;
                } else if (playingStyleHome < 30 && pressureHome > 70) {
                    comment = comment8;
                } else if (playingStyleHome < 30 && pressureHome > 30 && passingStyleHome < 50) {
                    comment = comment9;
                } else if (playingStyleHome < 30 && pressureHome > 30) {
                    comment = comment10;
                } else if (playingStyleHome < 30 && passingStyleHome < 50) {
                    comment = comment11;
                } else if (playingStyleHome < 30) {
                    comment = comment12;
                } else if (pressureHome > 70 && passingStyleHome < 50) {
                    comment = comment13;
                } else if (pressureHome > 70) {
                    comment = comment14;
                } else if (pressureHome > 30 && passingStyleHome < 50) {
                    comment = comment15;
                } else if (pressureHome > 30) {
                    comment = comment16;
                } else if (passingStyleHome < 50) {
                    comment = comment17;
                } else {
                    comment = comment18;
                }
            }
        }

        // All nineteen strings are loaded on each call, and only the chosen one is returned.
        return comment;
    }
}
