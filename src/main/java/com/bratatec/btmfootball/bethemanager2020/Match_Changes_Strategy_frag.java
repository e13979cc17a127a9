/*
 * Shows and edits the user team's match tactics: four sliders, two switches and a set-piece taker
 * picker, plus a read-only line describing the rival's current approach. Starting values arrive in
 * the argument bundle in onCreate, and the lineup map for the user's side is used to load player
 * names and player objects from the database. Each edit writes into the home or away copy of a
 * setting, chosen by isHome, and then sends the full set of fourteen values to the host through
 * OnChangeStrategyListener. The host must implement that interface, since onAttach throws
 * otherwise and every change handler calls mListener.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.angmarch.views.NiceSpinner;

/**
 * Holds the tactics for both sides but only ever changes the user's side, so the rival's values
 * pass through unchanged in every callback.
 */
public class Match_Changes_Strategy_frag extends Fragment implements AdapterView.OnItemSelectedListener {

    /**
     * Chooses which half of each home/away field pair the controls read and write; also chooses
     * which lineup map is used and whose tactics are described in the status text.
     */
    private boolean isHome;
    private int minutes;

    /**
     * Lineup maps for each side, replaced in onCreate from the bundle; only the one matching
     * isHome is passed to the player queries.
     */
    private HashMap<Integer, Integer> LineUpHomeID = new HashMap<>();
    private HashMap<Integer, Integer> LineUpAwayID = new HashMap<>();

    private SeekBar playingBar, passingBar, pressureBar, shootingBar;
    private Switch switch_exploreFlanks,switch_offsideTrap;
    protected NiceSpinner spinner;
    protected TextView name,status;
    protected ImageView badge;

    /**
     * Slider values for each side. They go straight into SeekBar.setProgress and come back from
     * the bar's progress, so they live on the bar's scale; the rival comment treats 30, 50 and 70
     * as its bands.
     */
    private int passingStyle_home, passingStyle_away, playingStyle_home, playingStyle_away, pressure_home, pressure_away,
            shooting_home, shooting_away;
    /**
     * On/off flags stored as ints: the switch handlers only write 0 or 1, and any non-zero value
     * shows as checked.
     */
    private int exploreFlanks_home, exploreFlanks_away;
    private int offsideTrap_home, offsideTrap_away;
    /**
     * Player id (getId_jog) of the chosen set-piece taker for each side, with 0 when no player is
     * matched.
     */
    private int setPieceTaker_home, setPieceTaker_away;

    private int id_user;
    /**
     * Player objects and display names for the user's lineup; the name list feeds the spinner, and
     * the object list maps a chosen name back to a player id.
     */
    private ArrayList<Player> playersUserTeam;
    private ArrayList<String> playerNames;

    /**
     * Creates the fragment without arguments, so callers set the bundle themselves before it is
     * attached, or onCreate keeps the field defaults.
     */
    public static Match_Changes_Strategy_frag newInstance() {
        Match_Changes_Strategy_frag fragment = new Match_Changes_Strategy_frag();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a bundle all tactic fields stay 0, the lineup maps stay empty and isHome stays
        // false, unlike the bundle default of true used when the key is missing.
        if (getArguments() != null) {
            id_user = getArguments().getInt("team_id", 0);
            minutes = getArguments().getInt("minutes", 0);
            isHome = getArguments().getBoolean("isHome", true);
            // Bundle.getSerializable returns null for a missing key, so a bundle without these
            // entries replaces the empty maps with null.
            LineUpHomeID = (HashMap<Integer, Integer>) getArguments().getSerializable("LineUpHomeID");
            LineUpAwayID = (HashMap<Integer, Integer>) getArguments().getSerializable("LineUpAwayID");

            passingStyle_home = getArguments().getInt("passingStyle_home", 0);
            passingStyle_away = getArguments().getInt("passingStyle_away", 0);

            playingStyle_home = getArguments().getInt("playingStyle_home", 0);
            playingStyle_away = getArguments().getInt("playingStyle_away", 0);

            pressure_home = getArguments().getInt("pressure_home", 0);
            pressure_away = getArguments().getInt("pressure_away", 0);

            shooting_home = getArguments().getInt("shooting_home", 0);
            shooting_away = getArguments().getInt("shooting_away", 0);

            exploreFlanks_home = getArguments().getInt("exploreFlanks_home", 0);
            exploreFlanks_away = getArguments().getInt("exploreFlanks_away", 0);

            offsideTrap_home = getArguments().getInt("offsideTrap_home", 0);
            offsideTrap_away = getArguments().getInt("offsideTrap_away", 0);

            setPieceTaker_home = getArguments().getInt("setPieceTaker_home", 0);
            setPieceTaker_away = getArguments().getInt("setPieceTaker_away", 0);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(0);
        nf.setMinimumFractionDigits(0);

        View rootView = inflater.inflate(R.layout.fragment_match_changes_strategy_frag, container, false);

        playingBar = (SeekBar) rootView.findViewById(R.id.seekBar_playingstyle);
        passingBar = (SeekBar) rootView.findViewById(R.id.seekBar_passingstyle);
        pressureBar = (SeekBar) rootView.findViewById(R.id.seekBar_pressure);
        shootingBar = (SeekBar) rootView.findViewById(R.id.seekBar_shooting);
        switch_exploreFlanks = (Switch) rootView.findViewById(R.id.switch_flanks);
        switch_offsideTrap = (Switch) rootView.findViewById(R.id.switch_offside);
        spinner = (NiceSpinner) rootView.findViewById(R.id.setpiece_spinner);
        name = (TextView) rootView.findViewById(R.id.changeStrat_TeamName);
        badge = (ImageView) rootView.findViewById(R.id.changeStrat_teamBadge);
        status = (TextView)rootView.findViewById(R.id.match_status);

        // The team name comes from the database by the user's team id, and the handler is closed
        // straight after the single lookup.
        SQLHandler_team baseSQL = new SQLHandler_team(getActivity());
        String TeamName = baseSQL.getTeamNameByID(id_user);
        baseSQL.close();

        Resources mResources = getResources();
        name.setText(TeamName);

        SQLHandler_player baseSQL2 = new SQLHandler_player(getActivity());

        // Names and player objects are loaded from the same lineup map and team id, giving the two
        // lists that the set-piece lookups below pair up.
        if (isHome) {
            playerNames = baseSQL2.getPlayerNamesString_Lineup(LineUpHomeID, id_user);
            playersUserTeam = baseSQL2.getFieldPlayers_Lineup(LineUpHomeID, id_user);
        } else {
            playerNames = baseSQL2.getPlayerNamesString_Lineup(LineUpAwayID, id_user);
            playersUserTeam = baseSQL2.getFieldPlayers_Lineup(LineUpAwayID, id_user);
        }
        baseSQL2.close();

        // The listener is registered before the data source and the initial selection are set.
        spinner.setOnItemSelectedListener(this);
        spinner.setBackgroundColor(getResources().getColor(R.color.darker_label));
        spinner.setPadding(10, 0, 10, 0);
        spinner.attachDataSource(playerNames);
        spinner.setArrowDrawable(R.drawable.dropdownarrow_brown);

        // Looks for a lineup player whose id equals either side's set-piece taker and keeps the
        // last such name. If none matches, the name stays empty and no index is selected. This
        // loop reads playersUserTeam by positions taken from playerNames, so the two lists are
        // expected to be the same length and in the same order.
        String setPieceTakerName = "";
        for (int i = 0; i < playerNames.size(); i++) {
            if (playersUserTeam.get(i).getId_jog() == setPieceTaker_home || playersUserTeam.get(i).getId_jog() == setPieceTaker_away) {
                setPieceTakerName = playersUserTeam.get(i).getName();
            }
        }
        // Selects the spinner row by name rather than by index; with duplicate names the last
        // matching row wins.
        for (int i = 0; i < playerNames.size(); i++) {
            if (playerNames.get(i).equals(setPieceTakerName)) {
                spinner.setSelectedIndex(i);
            }
        }

        // Initial control state is set before any change listener is attached below, so loading
        // these values does not trigger OnChangeMade.
        if (isHome) {
            playingBar.setProgress(playingStyle_home);
            passingBar.setProgress(passingStyle_home);
            pressureBar.setProgress(pressure_home);
            shootingBar.setProgress(shooting_home);

            // Any non-zero stored flag shows as a checked switch; for example a value of 2 would
            // display as on and be written back as 1 after a toggle.
            if (offsideTrap_home == 0) {
                switch_offsideTrap.setChecked(false);
            } else {
                switch_offsideTrap.setChecked(true);
            }

            if (exploreFlanks_home == 0) {
                switch_exploreFlanks.setChecked(false);
            } else {
                switch_exploreFlanks.setChecked(true);
            }
        } else {

            playingBar.setProgress(playingStyle_away);
            passingBar.setProgress(passingStyle_away);
            pressureBar.setProgress(pressure_away);
            shootingBar.setProgress(shooting_away);

            if (offsideTrap_away == 0) {
                switch_offsideTrap.setChecked(false);
            } else {
                switch_offsideTrap.setChecked(true);
            }

            if (exploreFlanks_away == 0) {
                switch_exploreFlanks.setChecked(false);
            } else {
                switch_exploreFlanks.setChecked(true);
            }
        }

        // The rival description is worked out once here from the starting values; later edits only
        // touch the user's side, so it is not recomputed.
        status.setText(getCommentRivalTactic());

        // All four slider listeners share one shape: keep the latest progress while dragging and
        // commit it only when the touch ends, so the host gets one callback per drag instead of
        // one per step.
        playingBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            // This field initializer runs when the listener is created, after setProgress above,
            // so it starts at the loaded value rather than 0.
            int progress = playingBar.getProgress();

            @Override
            public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {

                progress = progresValue;

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // The buffered progress goes into the user's side of the pair, and then the whole
            // current state is reported.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                if (isHome) {
                    playingStyle_home = progress;
                } else {
                    playingStyle_away = progress;
                }

                // Every callback passes all fourteen values in the interface's order (passing,
                // playing, pressure, shooting, flanks, offside, set-piece, each home then away),
                // so the host always receives a full snapshot rather than a single change.
                mListener.OnChangeMade(passingStyle_home, passingStyle_away, playingStyle_home, playingStyle_away, pressure_home, pressure_away,
                        shooting_home, shooting_away, exploreFlanks_home, exploreFlanks_away, offsideTrap_home, offsideTrap_away,
                        setPieceTaker_home, setPieceTaker_away);

            }
        });

        passingBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            int progress = passingBar.getProgress();

            @Override
            public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {

                progress = progresValue;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                if (isHome) {
                    passingStyle_home = progress;
                } else {
                    passingStyle_away = progress;
                }

                mListener.OnChangeMade(passingStyle_home, passingStyle_away, playingStyle_home, playingStyle_away, pressure_home, pressure_away,
                        shooting_home, shooting_away, exploreFlanks_home, exploreFlanks_away, offsideTrap_home, offsideTrap_away,
                        setPieceTaker_home, setPieceTaker_away);

            }
        });

        pressureBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            int progress = pressureBar.getProgress();

            @Override
            public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {

                progress = progresValue;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                if (isHome) {
                    pressure_home = progress;
                } else {
                    pressure_away = progress;
                }
                mListener.OnChangeMade(passingStyle_home, passingStyle_away, playingStyle_home, playingStyle_away, pressure_home, pressure_away,
                        shooting_home, shooting_away, exploreFlanks_home, exploreFlanks_away, offsideTrap_home, offsideTrap_away,
                        setPieceTaker_home, setPieceTaker_away);
            }
        });

        shootingBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            int progress = shootingBar.getProgress();

            @Override
            public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {

                progress = progresValue;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                if (isHome) {
                    shooting_home = progress;
                } else {
                    shooting_away = progress;
                }

                mListener.OnChangeMade(passingStyle_home, passingStyle_away, playingStyle_home, playingStyle_away, pressure_home, pressure_away,
                        shooting_home, shooting_away, exploreFlanks_home, exploreFlanks_away, offsideTrap_home, offsideTrap_away,
                        setPieceTaker_home, setPieceTaker_away);

            }
        });

        // Unlike the sliders, each switch flip reports at once; the flag is read back from the
        // switch itself and stored as 1 or 0.
        switch_exploreFlanks.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // The rival's flag is never changed here; only the user's half of the pair follows
                // the switch.
                if (isHome) {
                    if (switch_exploreFlanks.isChecked()) {
                        exploreFlanks_home = 1;
                    } else {
                        exploreFlanks_home = 0;
                    }
                } else {
                    if (switch_exploreFlanks.isChecked()) {
                        exploreFlanks_away = 1;
                    } else {
                        exploreFlanks_away = 0;
                    }
                }

                mListener.OnChangeMade(passingStyle_home, passingStyle_away, playingStyle_home, playingStyle_away, pressure_home, pressure_away,
                        shooting_home, shooting_away, exploreFlanks_home, exploreFlanks_away, offsideTrap_home, offsideTrap_away,
                        setPieceTaker_home, setPieceTaker_away);

            }
        });


        switch_offsideTrap.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isHome) {
                    if (switch_offsideTrap.isChecked()) {
                        offsideTrap_home = 1;
                    } else {
                        offsideTrap_home = 0;
                    }
                } else {
                    if (switch_offsideTrap.isChecked()) {
                        offsideTrap_away = 1;
                    } else {
                        offsideTrap_away = 0;
                    }
                }

                mListener.OnChangeMade(passingStyle_home, passingStyle_away, playingStyle_home, playingStyle_away, pressure_home, pressure_away,
                        shooting_home, shooting_away, exploreFlanks_home, exploreFlanks_away, offsideTrap_home, offsideTrap_away,
                        setPieceTaker_home, setPieceTaker_away);
            }
        });

        return rootView;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {


    }

    /**
     * Maps the chosen row back to a player id by matching names in playersUserTeam, stores it as
     * the user's set-piece taker and reports the full state.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int selectedItemPosition, long selectedId) {

        // On selecting a spinner item
        String item = playerNames.get(selectedItemPosition);

        // Stays 0 when no player name matches the chosen row, and 0 is then stored and reported as
        // the taker.
        int playerID = 0;

        // The scan runs through the whole list with no early exit, so if two players share a name
        // the id of the later one is kept.
        for (int i = 0; i < playersUserTeam.size(); i++) {

            if (playersUserTeam.get(i).getName().equals(item)) {
                playerID = playersUserTeam.get(i).getId_jog();
            }
        }

        if (isHome) {
            setPieceTaker_home = playerID;
        } else {
            setPieceTaker_away = playerID;
        }

        // Same full fourteen-value snapshot as the slider and switch handlers, so the host can
        // apply every change in the same way.
        mListener.OnChangeMade(passingStyle_home, passingStyle_away, playingStyle_home, playingStyle_away, pressure_home, pressure_away,
                shooting_home, shooting_away, exploreFlanks_home, exploreFlanks_away, offsideTrap_home, offsideTrap_away,
                setPieceTaker_home, setPieceTaker_away);

    }

    /**
     * Builds a description of the rival's tactics from their playing style, pressure and passing
     * values. Playing style falls in one of three bands (above 70, below 30, or in between),
     * pressure in one of three (above 70, above 30, or up to 30), and passing in one of two (below
     * 50 or not). That gives 18 cases matching comments 1 to 18. Until the match is past minute 5,
     * the default string strategy_cooment_0 is returned instead.
     */
    private String getCommentRivalTactic() {

        Resources res = getResources();

        String status = res.getString(R.string.strategy_cooment_0);
        String comment1 = res.getString(R.string.strategy_cooment_1);
        String comment2 = res.getString(R.string.strategy_cooment_2);
        String comment3 = res.getString(R.string.strategy_cooment_3);
        String comment4 = res.getString(R.string.strategy_cooment_4);
        String comment5 = res.getString(R.string.strategy_cooment_5);
        String comment6 = res.getString(R.string.strategy_cooment_6);
        String comment7 = res.getString(R.string.strategy_cooment_7);
        String comment8 = res.getString(R.string.strategy_cooment_8);
        String comment9 = res.getString(R.string.strategy_cooment_9);
        String comment10 = res.getString(R.string.strategy_cooment_10);
        String comment11 = res.getString(R.string.strategy_cooment_11);
        String comment12 = res.getString(R.string.strategy_cooment_12);
        String comment13 = res.getString(R.string.strategy_cooment_13);
        String comment14 = res.getString(R.string.strategy_cooment_14);
        String comment15 = res.getString(R.string.strategy_cooment_15);
        String comment16 = res.getString(R.string.strategy_cooment_16);
        String comment17 = res.getString(R.string.strategy_cooment_17);
        String comment18 = res.getString(R.string.strategy_cooment_18);

        // At minute 5 or earlier the branch is skipped and the default text is kept. At minute 6 a
        // rival with playing 50, pressure 20 and passing 60 misses every test and falls through to
        // comment18.
        if (minutes > 5) {
            if (isHome) {
                // Order matters: the tests run from most specific to least, so the first match
                // wins. For example, playing 80, pressure 50 and passing 40 fails the first two
                // tests (pressure is not above 70) and lands on comment3. Values of exactly 70 or
                // 30 count as the middle band, and a passing value of 50 counts as not low.
                if (playingStyle_away > 70 && pressure_away > 70 && passingStyle_away < 50) {
                    status = comment1;
                } else if (playingStyle_away > 70 && pressure_away > 70) {
                    status = comment2;
                } else if (playingStyle_away > 70 && pressure_away > 30 && passingStyle_away < 50) {
                    status = comment3;
                } else if (playingStyle_away > 70 && pressure_away > 30) {
                    status = comment4;
                } else if (playingStyle_away > 70 && passingStyle_away < 50) {
                    status = comment5;
                } else if (playingStyle_away > 70) {
                    status = comment6;
                } else if (playingStyle_away < 30 && pressure_away > 70 && passingStyle_away < 50) {
                    status = comment7;
                } else if (playingStyle_away < 30 && pressure_away > 70) {
                    status = comment8;
                } else if (playingStyle_away < 30 && pressure_away > 30 && passingStyle_away < 50) {
                    status = comment9;
                } else if (playingStyle_away < 30 && pressure_away > 30) {
                    status = comment10;
                } else if (playingStyle_away < 30 && passingStyle_away < 50) {
                    status = comment11;
                } else if (playingStyle_away < 30) {
                    status = comment12;
                } else if (pressure_away > 70 && passingStyle_away < 50) {
                    status = comment13;
                } else if (pressure_away > 70) {
                    status = comment14;
                } else if (pressure_away > 30 && passingStyle_away < 50) {
                    status = comment15;
                } else if (pressure_away > 30) {
                    status = comment16;
                } else if (passingStyle_away < 50) {
                    status = comment17;
                } else {
                    status = comment18;
                }
            } else {
                if (playingStyle_home > 70 && pressure_home > 70 && passingStyle_home < 50) {
                    status = comment1;
                } else if (playingStyle_home > 70 && pressure_home > 70) {
                    status = comment2;
                } else if (playingStyle_home > 70 && pressure_home > 30 && passingStyle_home < 50) {
                    status = comment3;
                } else if (playingStyle_home > 70 && pressure_home > 30) {
                    status = comment4;
                } else if (playingStyle_home > 70 && passingStyle_home < 50) {
                    status = comment5;
                } else if (playingStyle_home > 70) {
                    status = comment6;
                } else if (playingStyle_home < 30 && pressure_home > 70 && passingStyle_home < 50) {
                    status = comment7;
                } else if (playingStyle_home < 30 && pressure_home > 70) {
                    status = comment8;
                } else if (playingStyle_home < 30 && pressure_home > 30 && passingStyle_home < 50) {
                    status = comment9;
                } else if (playingStyle_home < 30 && pressure_home > 30) {
                    status = comment10;
                } else if (playingStyle_home < 30 && passingStyle_home < 50) {
                    status = comment11;
                } else if (playingStyle_home < 30) {
                    status = comment12;
                } else if (pressure_home > 70 && passingStyle_home < 50) {
                    status = comment13;
                } else if (pressure_home > 70) {
                    status = comment14;
                } else if (pressure_home > 30 && passingStyle_home < 50) {
                    status = comment15;
                } else if (pressure_home > 30) {
                    status = comment16;
                } else if (passingStyle_home < 50) {
                    status = comment17;
                } else {
                    status = comment18;
                }
            }
        }

        return status;

    }

    /**
     * The host activity must implement OnChangeStrategyListener, because every handler calls
     * mListener without a null check; any other context makes attachment fail with a
     * RuntimeException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof OnChangeStrategyListener) {
            mListener = (OnChangeStrategyListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnChangeLineupListener");
        }
    }

    /**
     * Clearing the reference drops the link to the activity once detached, so change handlers must
     * not run after this point.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Callback for the host: the parameter order matches the call sites, with each tactic given as
     * home then away, ending with the set-piece taker ids.
     */
    public interface OnChangeStrategyListener {

        void OnChangeMade(int passingTempo_home, int passingTempo_away, int playingStyle_home, int playingStyle_away, int pressure_home, int pressure_away,
                          int shooting_home, int shooting_away, int flanks_home, int flanks_away, int offsideTrap_home, int offsideTrap_away,
                          int setPieceTaker_home, int setPieceTaker_away);
    }

    /**
     * Set in onAttach and cleared in onDetach; all change handlers depend on it being non-null
     * while the views are live.
     */
    private OnChangeStrategyListener mListener;
}
