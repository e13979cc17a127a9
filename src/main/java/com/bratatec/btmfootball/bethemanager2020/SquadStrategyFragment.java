/*
 * Shows the tactics screen for one team: four seek bars, two switches and a set piece taker
 * spinner, next to a panel about the current match (stadium, opponent, the opponent's manager and
 * the opponent's last five results). seasonPopulate reads each tactic from TacticsDbHelper, and
 * each listener writes its tactic back as soon as the user changes it, so the database holds the
 * lasting state rather than the fragment. The match panel is built in a fixed order. cupCheck
 * decides whether a cup game is pending, showLastGames uses that to set currentMatch and
 * opponentTeamId, and the stadium, opponent and manager steps then read those two fields.
 * onCreateView runs the whole chain while wiring the views, and onResume reruns the data part on
 * every return.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.angmarch.views.NiceSpinner;

// Squad strategy fragment
public class SquadStrategyFragment extends Fragment implements AdapterView.OnItemSelectedListener {

    // Declaring all objects and variables
    private LinearLayout stadiumLayout;
    private TextView stadiumNameText;
    private TextView stadiumCityText;
    private TextView stadiumArrowText;
    private TextView opponentNameText;
    private TextView opponentPlaceText;
    private LinearLayout managerLayout;
    private TextView managerNameText;
    private TextView managerStarsText;
    private TextView managerArrowText;
    private TextView gameView1;
    private TextView gameView2;
    private TextView gameView3;
    private TextView gameView4;
    private TextView gameView5;
    /**
     * Active players of the team, used to turn a spinner name into a squad number and to rank set
     * piece candidates. squadNames feeds the spinner, and the two lists are matched only by equal
     * name strings.
     */
    private ArrayList<Player> teamRecords;
    private ArrayList<String> squadNames;
    private int teamId;
    /**
     * Week read from InfoDatabaseHelper; every fixture and result lookup here is keyed by it
     * together with teamId.
     */
    private int userLevel;
    /**
     * Team on the other side of currentMatch; set in showLastGames and read by the opponent,
     * manager and last-results views and by the manager tap.
     */
    private int opponentTeamId;
    private String stadiumName;
    private String stadiumCity;
    private String opponentName;
    private int opponentPlace;
    private String managerName;
    private int managerStars;
    private ArrayList<SeasonStanding> recentMatches;
    /**
     * Match shown in the panel, either the week's fixture or the week's result; its home team
     * decides the stadium shown and the division passed on tap.
     */
    private SeasonStanding currentMatch;
    private SeekBar playingStyleBar;
    private SeekBar passingStyleBar;
    private SeekBar pressureBar;
    private SeekBar shootingBar;
    private Switch flanksSwitch;
    private Switch offsideSwitch;
    protected NiceSpinner setPieceSpinner;
    /**
     * Mirrors of the stored tactics; seasonPopulate overwrites these starting numbers before any
     * bar or switch reads them, so the 50 for shooting only holds until the first load.
     */
    private int passingValue = 0;
    private int playingValue = 0;
    private int pressureValue = 0;
    private int shootingValue = 50;
    private int flanksValue = 0;
    private int offsideValue = 0;
    /**
     * Squad number of the stored set piece taker, loaded from getSetPieceTaker; setPieceSpinner
     * compares it with each player's squad number.
     */
    private int managerId = 0;
    /**
     * Set by cupCheck and read by showLastGames to decide whether the fixture table is consulted
     * for the current match.
     */
    private boolean cupPending = false;

    // fragment on resume
    @Override
    public void onResume(){
        // Runs after onCreateView on first display and again on every return, reloading the
        // players, the tactic fields and the match panel; the seek bars and switches are
        // positioned only in onCreateView, so they are not reapplied here.
        super.onResume();

        // initialise player database
        PlayerDatabase pDb = new PlayerDatabase(getActivity());

        // get Players
        squadNames = pDb.getPlayerNames(teamId);  // for set piece spinner names
        // Both lists must be loaded before setPieceSpinner runs, since it reads teamRecords and
        // squadNames.
        teamRecords = pDb.getActivePlayersByTeam(teamId);
        pDb.close();

        // set up showing fixture
        cupCheck(); // are we waiting on a cup game ?
        // Refreshes managerId, which setPieceSpinner reads below, together with the other tactic
        // fields.
        seasonPopulate(); // get the tactics loaded up
        // Must follow cupCheck, because showLastGames chooses currentMatch from cupPending.
        displayCurrentTeam(); // stadium, opponent, manager and last 5 games updated

        // set up set piece spinner
        setPieceSpinner.attachDataSource(squadNames);
        // The spinner gets the fresh names before the stored taker is looked up in them, so
        // setSelectedIndex indexes the current list.
        setPieceSpinner();
    }

    /**
     * Creates the fragment with no arguments; onCreateView reads team_id from the arguments
     * bundle, so a caller must attach one before the view is built.
     */
    public static SquadStrategyFragment newInstance() {
        return new SquadStrategyFragment();
    }

    // create the fragment view
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        // get bundle
        Bundle bundle = this.getArguments();
        // The bundle must be non-null; getInt returns 0 when team_id is absent.
        teamId = bundle.getInt("team_id");

        // get InfoDatabase
        InfoDatabaseHelper infoDb = new InfoDatabaseHelper(getActivity());
        // The week number acts as the round for the cup checks and for every fixture and result
        // lookup.
        userLevel = infoDb.getWeek(); // get user level for checking via leagues and cups
        infoDb.close();

        // attachToRoot is false because the fragment's container adds the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_squad_strategy_frag, container, false);

        // initialise objects
        playingStyleBar = (SeekBar) rootView.findViewById(R.id.seekBar_playingstyle);
        passingStyleBar = (SeekBar) rootView.findViewById(R.id.seekBar_passingstyle);
        pressureBar = (SeekBar) rootView.findViewById(R.id.seekBar_pressure);
        shootingBar = (SeekBar) rootView.findViewById(R.id.seekBar_shooting);
        flanksSwitch = (Switch) rootView.findViewById(R.id.switch_flanks);
        offsideSwitch = (Switch) rootView.findViewById(R.id.switch_offside);
        setPieceSpinner = (NiceSpinner) rootView.findViewById(R.id.setpiece_spinner);
        stadiumNameText = (TextView) rootView.findViewById(R.id.strategy_stadiumname);
        stadiumCityText = (TextView) rootView.findViewById(R.id.strategy_stadiumcity);
        stadiumArrowText = (TextView) rootView.findViewById(R.id.bt_strategy_stadium_);
        stadiumLayout = (LinearLayout) rootView.findViewById(R.id.strategy_LL_stadium);
        opponentNameText = (TextView) rootView.findViewById(R.id.strategy_opponentname);
        opponentPlaceText = (TextView) rootView.findViewById(R.id.strategy_opponentplace);
        managerNameText = (TextView) rootView.findViewById(R.id.strategy_managername);
        managerStarsText = (TextView) rootView.findViewById(R.id.strategy_managerstars);
        managerArrowText = (TextView) rootView.findViewById(R.id.bt_strategy_manager);
        managerLayout = (LinearLayout) rootView.findViewById(R.id.strategy_LL_manager);
        gameView1 = (TextView) rootView.findViewById(R.id.strategy_game1);
        gameView2 = (TextView) rootView.findViewById(R.id.strategy_game2);
        gameView3 = (TextView) rootView.findViewById(R.id.strategy_game3);
        gameView4 = (TextView) rootView.findViewById(R.id.strategy_game4);
        gameView5 = (TextView) rootView.findViewById(R.id.strategy_game5);

        // initialise player database
        PlayerDatabase pDb = new PlayerDatabase(getActivity());

        // get Players
        squadNames = pDb.getPlayerNames(teamId); // for set piece spinner names
        // Same loading steps as onResume; they are repeated here because the spinner and seek bars
        // set up below need the lists and tactic values before the view is returned.
        teamRecords = pDb.getActivePlayersByTeam(teamId);
        pDb.close();

        // set up showing fixture
        cupCheck(); // are we waiting on a cup game ?
        seasonPopulate(); // get the tactics loaded up
        displayCurrentTeam(); // stadium, opponent, manager and last 5 games updated

        // set up set piece spinner
        setPieceSpinner.setOnItemSelectedListener(this);
        // Styling and the selection listener are set once here; onResume only reattaches the names
        // and reselects the taker.
        setPieceSpinner.setBackgroundColor(getResources().getColor(R.color.darker_label));
        setPieceSpinner.setPadding(10,0,10,0);
        // Names are attached before setPieceSpinner so that it can find and select the stored
        // taker's index.
        setPieceSpinner.attachDataSource(squadNames);
        setPieceSpinner.setArrowDrawable(R.drawable.dropdownarrow_brown);
        setPieceSpinner();

        // initial set up
        playingStyleBar.setProgress(playingValue);
        // Bars take the values just loaded by seasonPopulate; their change listeners are not
        // attached yet, so these calls do not reach them.
        passingStyleBar.setProgress(passingValue);
        pressureBar.setProgress(pressureValue);
        shootingBar.setProgress(shootingValue);

        // switches
        if (offsideValue==0){
            // Any nonzero stored value counts as on.
            offsideSwitch.setChecked(false);
        }
        else{
            offsideSwitch.setChecked(true);
        }

        // Both switches are set before their listeners exist, so syncing them from the database
        // writes nothing back.
        if (flanksValue==0){
            flanksSwitch.setChecked(false);
        }
        else{
            flanksSwitch.setChecked(true);
        }

        // OnClickListeners for displaying fixture details on tap
        stadiumLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // code for going to stadium statistics page
                Intent intent = new Intent(getActivity(), Stadiums.class);
                // currentMatch is read at tap time, so the latest reload in onResume decides which
                // home team is sent.
                intent.putExtra("id_user", currentMatch.getId_home());
                // getDivision looks up the division of the same home team passed just above.
                intent.putExtra("div_user", getDivision());
                startActivity(intent);
            }
        });

        managerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // code for going to manager statistics page
                Intent intent = new Intent(getActivity(), userManager.class);
                // Passes the opponent's team id under id_user; no manager id is sent.
                intent.putExtra("id_user", opponentTeamId );
                startActivity(intent);
            }
        });

        // adjust tactics
        playingStyleBar.setOnSeekBarChangeListener( new SeekBar.OnSeekBarChangeListener() {
            // Each bar listener keeps its own copy of the value, seeded when the listener is
            // created, which is after seasonPopulate. onProgressChanged records every change, and
            // only the end of a touch stores it, so one drag gives one database write.
            int value = playingValue;
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
                value = i;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                TacticsDbHelper tDb = new TacticsDbHelper(getActivity());
                // Field and database are updated together so that later reads of playingValue
                // match what was saved.
                playingValue = value;
                tDb.setPlayingStyle(value);
                tDb.close();
            }
        });

        passingStyleBar.setOnSeekBarChangeListener( new SeekBar.OnSeekBarChangeListener() {
            // Same pattern as the playing style bar: the last progress value is saved when the
            // touch ends.
            int value = passingValue;
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
                value = i;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                TacticsDbHelper tDb = new TacticsDbHelper(getActivity());
                passingValue = value;
                tDb.setPassingStyle(value);
                tDb.close();
            }
        });

        pressureBar.setOnSeekBarChangeListener( new SeekBar.OnSeekBarChangeListener() {
            // Same pattern again, saving to setPressure when the touch ends.
            int value = pressureValue;
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
                value = i;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                TacticsDbHelper tDb = new TacticsDbHelper(getActivity());
                pressureValue = value;
                tDb.setPressure(value);
                tDb.close();
            }
        });

        shootingBar.setOnSeekBarChangeListener( new SeekBar.OnSeekBarChangeListener() {
            // Seeded from shootingValue as loaded, not from its 50 default, because seasonPopulate
            // ran earlier in onCreateView.
            int value = shootingValue;
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
                value = i;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                TacticsDbHelper tDb = new TacticsDbHelper(getActivity());
                shootingValue = value;
                tDb.setShooting(value);
                tDb.close();
            }
        });

        flanksSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Maps the switch state to 1 for on and 0 for off, the form that setExploreFlanks
                // stores.
                if(flanksSwitch.isChecked()==true){
                    flanksValue = 1;
                }
                else{
                    flanksValue = 0;
                }

                // Every change writes straight to the database, whether it comes from a tap or
                // from a setChecked call made after this listener is attached.
                TacticsDbHelper tDb = new TacticsDbHelper(getActivity());
                tDb.setExploreFlanks(flanksValue);
                tDb.close();
            }
        });

        offsideSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Same 1 or 0 mapping as the flanks switch, stored through setOffsideTrap.
                if(offsideSwitch.isChecked()==true){
                    offsideValue = 1;
                }
                else{
                    offsideValue = 0;
                }

                TacticsDbHelper tDb = new TacticsDbHelper(getActivity());
                tDb.setOffsideTrap(offsideValue);
                tDb.close();
            }
        });

        return rootView;
    }

    /**
     * Resets cupPending, then sets it only when both checks agree. First, the week must be one of
     * the listed rounds and the team must have a result recorded for it. Second, the fixture
     * lookup for that week and team must report not done. Example: at week 8, with a recorded
     * result and isDone false, cupPending becomes true. At week 9 it stays false whatever the
     * tables hold.
     */
    private void cupCheck(){
        // decide whether a cup game is pending for display
        cupPending = false;
        boolean cupUp = false;

        // only these rounds can be followed by a cup game
        if (userLevel == 4 || userLevel == 8 || userLevel == 10 || userLevel == 14 || userLevel == 18 || userLevel == 22) {

            ResultDatabase rDb = new ResultDatabase(getActivity());
            boolean cupPlayed = rDb.hasPlayedInWeekForTeam(userLevel, teamId);
            rDb.close();
            if (cupPlayed) {
                cupUp = true;
            }
        }

        // This lookup runs for every week, including weeks outside the list, but its answer only
        // matters when cupUp is true.
        FixtureDatabase fDb = new FixtureDatabase(getActivity());
        boolean cupDue = fDb.isDone(userLevel, teamId);
        fDb.close();

        if (cupUp==true){
            if (cupDue == false){
                cupPending = true;
            }
        }
    }

    // method to do nothing except is necessary for Spinner
    @Override
    public void onNothingSelected(AdapterView<?> parent){

    }

    // method for when an item is selected from the drop down menu set pieces
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // position indexes squadNames, the list attached to the spinner; the name is then matched
        // against teamRecords to recover a squad number.
        String newName = squadNames.get(position);
        // Stays 0 when no active player has the chosen name, and 0 is then stored as the taker;
        // with duplicate names the last matching player wins.
        int squadId = 0;

        // need number not name
        for (int r = 0; r < teamRecords.size(); r++) {
            String playerName = teamRecords.get(r).getName();

            if (playerName.equals(newName)) {
                squadId =  teamRecords.get(r).getSquadNumber();
            }
        }

        // update tactics database
        TacticsDbHelper tDb = new TacticsDbHelper(getActivity());
        // Saves the squad number at once; managerId is not touched here and is reloaded from the
        // database on the next seasonPopulate.
        tDb.setSetPieceTaker(squadId);
        tDb.close();
    }

    /**
     * Division of currentMatch's home team, needed by the stadium page; currentMatch must already
     * be set by showLastGames.
     */
    private int getDivision(){

        // whose stadium are we attending get division
        TeamDatabase tDb = new TeamDatabase(getActivity());
        int userDivision = tDb.getDivision(currentMatch.getId_home());
        tDb.close();
        return userDivision;
    }

    /**
     * Order matters: showLastGames must come first because it sets currentMatch and
     * opponentTeamId, which the stadium, opponent and manager steps read.
     */
    private void displayCurrentTeam(){

        // find last 5 games and get results
        showLastGames();

        // stadium info
        showStadiumData();

        // set opponent data
        opponentData();

        // set manager info
        managerData();

    }

    /**
     * Chooses the match to show. When a cup game is pending and the team is cup eligible, the
     * week's fixture is used; otherwise the week's result is used. It then loads the opponent's
     * played results, keeps the last five by week and colours their circles.
     */
    private void showLastGames(){
        if (cupPending ) {
            if(isCupEligible()){
                FixtureDatabase fDb = new FixtureDatabase(getActivity());
                currentMatch = fDb.getFixtureForWeekAndTeam(userLevel, teamId );
                fDb.close();
            }
            else {
                ResultDatabase rDb = new ResultDatabase(getActivity());
                currentMatch = rDb.getResultForWeekAndTeam(userLevel, teamId);
                rDb.close();
            }
        }
        else{
            ResultDatabase rDb = new ResultDatabase(getActivity());
            currentMatch = rDb.getResultForWeekAndTeam(userLevel, teamId);
            rDb.close();
        }

        // get opponent team id
        if (currentMatch.getId_home() == teamId){
            // Whichever side is not teamId is the opponent; for example home 12, away 7 with
            // teamId 7 gives opponentTeamId 12.
            opponentTeamId = currentMatch.getId_away();
        }
        else{
            opponentTeamId = currentMatch.getId_home();
        }

        ResultDatabase rDb = new ResultDatabase(getActivity());
        // These are the opponent's results, not the user's team's, so the form circles describe
        // the opponent.
        recentMatches = rDb.getPlayedResultsForTeam(opponentTeamId);
        rDb.close();

        // sort results by round, oldest first
        Comparator c = new Comparator() {
            // Orders by week ascending, so the newest result ends up last in the list.
            @Override
            public int compare(Object arg0, Object arg1) {
                SeasonStanding st1 = (SeasonStanding) arg0;
                SeasonStanding st2 = (SeasonStanding) arg1;
                return st1.getWeek() - st2.getWeek();
            }
        };

        Collections.sort(recentMatches, c);

        // only display last 5 matches
        if (recentMatches.size() > 5){
            // Drops from the front, where the oldest weeks are: with results for weeks 1 to 7 it
            // removes weeks 1 and 2 and keeps 3 to 7.
            while (recentMatches.size() > 5){
                recentMatches.remove(0);
            }
        }

        // set background colours for the game views in fragment
        updateGameBackgrounds();
    }

    /**
     * Looks up the opponent manager by opponentTeamId, shows the name, and draws the star rating
     * as five icon font glyphs.
     */
    private void managerData(){

        ManagerDatabase2 mDb = new ManagerDatabase2(getActivity());
        managerName = mDb.getName(opponentTeamId);
        managerStars = mDb.getStars(opponentTeamId);
        mDb.close();

        managerNameText.setText(managerName);

        // full and empty star icons
        String emptyStar = getString(R.string.font_awesome_empty_stars_icon);
        String fullStar = getString(R.string.font_awesome_full_stars_icon);

        String rightArrowIcon = getActivity().getString(R.string.font_awesome_rightarrow_icon);

        // set font to star font
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fontawesome-webfont.ttf");
        // The star and arrow strings are glyph codes in the icon font, so they render as icons
        // only once this typeface is set.
        managerStarsText.setTypeface(font);
        managerArrowText.setTypeface(font);

        managerArrowText.setText(rightArrowIcon);

        // Stars 1 to 4 give that many full stars followed by empty ones, for example 3 gives three
        // full and two empty; any other value, including 0 or anything above 4, falls through to
        // the last branch and shows five full stars.
        if (managerStars==1){
            managerStarsText.setText(fullStar+emptyStar+emptyStar+emptyStar+emptyStar);
        }
        else if (managerStars==2){
            managerStarsText.setText(fullStar+fullStar+emptyStar+emptyStar+emptyStar);
        }
        else if (managerStars==3){
            managerStarsText.setText(fullStar+fullStar+fullStar+emptyStar+emptyStar);
        }
        else if (managerStars==4){
            managerStarsText.setText(fullStar+fullStar+fullStar+fullStar+emptyStar);
        }
        else {
            managerStarsText.setText(fullStar+fullStar+fullStar+fullStar+fullStar);
        }
    }

    /**
     * Colours one circle per kept result, with the newest result (the last in the list) mapped to
     * gameView1 and older ones to higher views. For example, with 3 results index 2 goes to
     * gameView1 and index 0 to gameView3. With no results nothing changes, and views beyond the
     * count keep whatever background they already had.
     */
    private void updateGameBackgrounds(){

        // Each result is shown as a draw (sub drawable) when goals are equal, dark green when the
        // side with more goals is the opponent, and red in every other case, which covers the
        // opponent's losses.
        if (recentMatches.size() == 1){

            // check opponent game results
            if (recentMatches.get(0).getGoalsHome() == recentMatches.get(0).getGoalsAway()) {
                gameView1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
            } else if (recentMatches.get(0).getGoalsHome() > recentMatches.get(0).getGoalsAway() && recentMatches.get(0).getId_home() == opponentTeamId) {
                gameView1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            } else if (recentMatches.get(0).getGoalsHome() < recentMatches.get(0).getGoalsAway() && recentMatches.get(0).getId_away() == opponentTeamId) {
                gameView1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            } else {
                gameView1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
            }
        }

        else if (recentMatches.size() == 2){

            // check opponent game results
            if (recentMatches.get(0).getGoalsHome() == recentMatches.get(0).getGoalsAway()) {
                // Index 0 is the older of the two results, so it goes to gameView2.
                gameView2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
            } else if (recentMatches.get(0).getGoalsHome() > recentMatches.get(0).getGoalsAway() && recentMatches.get(0).getId_home() == opponentTeamId) {
                gameView2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            } else if (recentMatches.get(0).getGoalsHome() < recentMatches.get(0).getGoalsAway() && recentMatches.get(0).getId_away() == opponentTeamId) {
                gameView2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            } else {
                gameView2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
            }

            // check opponent game results
            if (recentMatches.get(1).getGoalsHome() == recentMatches.get(1).getGoalsAway()) {
                gameView1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
            } else if (recentMatches.get(1).getGoalsHome() > recentMatches.get(1).getGoalsAway() && recentMatches.get(1).getId_home() == opponentTeamId) {
                gameView1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            } else if (recentMatches.get(1).getGoalsHome() < recentMatches.get(1).getGoalsAway() && recentMatches.get(1).getId_away() == opponentTeamId) {
                gameView1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            } else {
                gameView1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
            }
        }

        else if (recentMatches.size() == 3){

            // check opponent game results
            if (recentMatches.get(0).getGoalsHome() == recentMatches.get(0).getGoalsAway()) {
                // Index 0 is the oldest of three, so it goes to gameView3, and index 2, the
                // newest, ends in gameView1.
                gameView3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
            } else if (recentMatches.get(0).getGoalsHome() > recentMatches.get(0).getGoalsAway() && recentMatches.get(0).getId_home() == opponentTeamId) {
                gameView3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            } else if (recentMatches.get(0).getGoalsHome() < recentMatches.get(0).getGoalsAway() && recentMatches.get(0).getId_away() == opponentTeamId) {
                gameView3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            } else {
                gameView3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
            }

            // check opponent game results
            if (recentMatches.get(1).getGoalsHome() == recentMatches.get(1).getGoalsAway()) {
                gameView2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
            } else if (recentMatches.get(1).getGoalsHome() > recentMatches.get(1).getGoalsAway() && recentMatches.get(1).getId_home() == opponentTeamId) {
                gameView2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            } else if (recentMatches.get(1).getGoalsHome() < recentMatches.get(1).getGoalsAway() && recentMatches.get(1).getId_away() == opponentTeamId) {
                gameView2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            } else {
                gameView2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
            }

            // check opponent game results
            if (recentMatches.get(2).getGoalsHome() == recentMatches.get(2).getGoalsAway()) {
                gameView1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
            } else if (recentMatches.get(2).getGoalsHome() > recentMatches.get(2).getGoalsAway() && recentMatches.get(2).getId_home() == opponentTeamId) {
                gameView1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            } else if (recentMatches.get(2).getGoalsHome() < recentMatches.get(2).getGoalsAway() && recentMatches.get(2).getId_away() == opponentTeamId) {
                gameView1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            } else {
                gameView1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
            }
        }

        else if (recentMatches.size() == 4){

            // check opponent game results
            if (recentMatches.get(0).getGoalsHome() == recentMatches.get(0).getGoalsAway()) {
                // With four results the oldest fills gameView4, leaving gameView5 unchanged.
                gameView4.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
            } else if (recentMatches.get(0).getGoalsHome() > recentMatches.get(0).getGoalsAway() && recentMatches.get(0).getId_home() == opponentTeamId) {
                gameView4.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            } else if (recentMatches.get(0).getGoalsHome() < recentMatches.get(0).getGoalsAway() && recentMatches.get(0).getId_away() == opponentTeamId) {
                gameView4.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            } else {
                gameView4.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
            }

            // check opponent game results
            if (recentMatches.get(1).getGoalsHome() == recentMatches.get(1).getGoalsAway()) {
                gameView3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
            } else if (recentMatches.get(1).getGoalsHome() > recentMatches.get(1).getGoalsAway() && recentMatches.get(1).getId_home() == opponentTeamId) {
                gameView3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            } else if (recentMatches.get(1).getGoalsHome() < recentMatches.get(1).getGoalsAway() && recentMatches.get(1).getId_away() == opponentTeamId) {
                gameView3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            } else {
                gameView3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
            }

            // check opponent game results
            if (recentMatches.get(2).getGoalsHome() == recentMatches.get(2).getGoalsAway()) {
                gameView2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
            } else if (recentMatches.get(2).getGoalsHome() > recentMatches.get(2).getGoalsAway() && recentMatches.get(2).getId_home() == opponentTeamId) {
                gameView2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            } else if (recentMatches.get(2).getGoalsHome() < recentMatches.get(2).getGoalsAway() && recentMatches.get(2).getId_away() == opponentTeamId) {
                gameView2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            } else {
                gameView2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
            }

            // check opponent game results
            if (recentMatches.get(3).getGoalsHome() == recentMatches.get(3).getGoalsAway()) {
                gameView1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
            } else if (recentMatches.get(3).getGoalsHome() > recentMatches.get(3).getGoalsAway() && recentMatches.get(3).getId_home() == opponentTeamId) {
                gameView1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            } else if (recentMatches.get(3).getGoalsHome() < recentMatches.get(3).getGoalsAway() && recentMatches.get(3).getId_away() == opponentTeamId) {
                gameView1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            } else {
                gameView1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
            }
        }

        else if (recentMatches.size() == 5){

            // check opponent game results
            if (recentMatches.get(0).getGoalsHome() == recentMatches.get(0).getGoalsAway()) {
                // With five results, index 0 (the oldest kept match) fills gameView5 and index 4
                // (the newest) fills gameView1.
                gameView5.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
            } else if (recentMatches.get(0).getGoalsHome() > recentMatches.get(0).getGoalsAway() && recentMatches.get(0).getId_home() == opponentTeamId) {
                gameView5.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            } else if (recentMatches.get(0).getGoalsHome() < recentMatches.get(0).getGoalsAway() && recentMatches.get(0).getId_away() == opponentTeamId) {
                gameView5.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            } else {
                gameView5.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
            }

            // check opponent game results
            if (recentMatches.get(1).getGoalsHome() == recentMatches.get(1).getGoalsAway()) {
                gameView4.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
            } else if (recentMatches.get(1).getGoalsHome() > recentMatches.get(1).getGoalsAway() && recentMatches.get(1).getId_home() == opponentTeamId) {
                gameView4.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            } else if (recentMatches.get(1).getGoalsHome() < recentMatches.get(1).getGoalsAway() && recentMatches.get(1).getId_away() == opponentTeamId) {
                gameView4.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            } else {
                gameView4.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
            }

            // check opponent game results
            if (recentMatches.get(2).getGoalsHome() == recentMatches.get(2).getGoalsAway()) {
                gameView3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
            } else if (recentMatches.get(2).getGoalsHome() > recentMatches.get(2).getGoalsAway() && recentMatches.get(2).getId_home() == opponentTeamId) {
                gameView3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            } else if (recentMatches.get(2).getGoalsHome() < recentMatches.get(2).getGoalsAway() && recentMatches.get(2).getId_away() == opponentTeamId) {
                gameView3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            } else {
                gameView3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
            }

            // check opponent game results
            if (recentMatches.get(3).getGoalsHome() == recentMatches.get(3).getGoalsAway()) {
                gameView2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
            } else if (recentMatches.get(3).getGoalsHome() > recentMatches.get(3).getGoalsAway() && recentMatches.get(3).getId_home() == opponentTeamId) {
                gameView2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            } else if (recentMatches.get(3).getGoalsHome() < recentMatches.get(3).getGoalsAway() && recentMatches.get(3).getId_away() == opponentTeamId) {
                gameView2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            } else {
                gameView2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
            }

            // check opponent game results
            if (recentMatches.get(4).getGoalsHome() == recentMatches.get(4).getGoalsAway()) {
                gameView1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
            } else if (recentMatches.get(4).getGoalsHome() > recentMatches.get(4).getGoalsAway() && recentMatches.get(4).getId_home() == opponentTeamId) {
                gameView1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            } else if (recentMatches.get(4).getGoalsHome() < recentMatches.get(4).getGoalsAway() && recentMatches.get(4).getId_away() == opponentTeamId) {
                gameView1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            } else {
                gameView1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
            }
        }

    }

    /**
     * Shows the opponent's name and league place. Places 1 to 3 use their own resource string on
     * its own, and any other place has the number prepended to the places_th string; for example 7
     * gives "7" followed by places_th.
     */
    private void opponentData(){

        // show opponent info
        TeamDatabase tDb = new TeamDatabase(getActivity());
        opponentName = tDb.getName(opponentTeamId);
        opponentPlace = tDb.getPlace(opponentTeamId);
        tDb.close();

        opponentNameText.setText(opponentName);
        if (opponentPlace == 1){
            opponentPlaceText.setText(getResources().getString(R.string.places_st));
        }
        else if (opponentPlace == 2){
            opponentPlaceText.setText(getResources().getString(R.string.places_nd));
        }
        else if (opponentPlace == 3){
            opponentPlaceText.setText(getResources().getString(R.string.places_rd));
        }
        else{
            String numberString = Integer.toString(opponentPlace);
            numberString = numberString + getResources().getString(R.string.places_th);
            opponentPlaceText.setText(numberString);
        }
    }

    /**
     * Shows the stadium and city of currentMatch's home team, which is the venue whether the
     * user's team plays at home or away.
     */
    private void showStadiumData(){

        // stadium info
        StadiumDatabase2 sDb = new StadiumDatabase2(getActivity());
        stadiumName = sDb.getName(currentMatch.getId_home()); // stadium of the home team
        stadiumCity = sDb.getCity(currentMatch.getId_home()); // city of the home team
        sDb.close();

        stadiumNameText.setText(stadiumName);
        stadiumCityText.setText(stadiumCity);

        String rightArrowIcon = getActivity().getString(R.string.font_awesome_rightarrow_icon);

        // set font to icon font
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fontawesome-webfont.ttf");
        // The arrow string is an icon font glyph and needs this typeface to appear as an arrow.
        stadiumArrowText.setTypeface(font);

        stadiumArrowText.setText(rightArrowIcon);
    }

    /**
     * Copies the stored tactics into the fields; it must run before setPieceSpinner, which reads
     * managerId, and before onCreateView applies the values to the bars and switches.
     */
    private void seasonPopulate(){

        // get tactics from database
        TacticsDbHelper tDb = new TacticsDbHelper(getActivity());
        playingValue = tDb.getPlayingStyle();
        passingValue = tDb.getPassingStyle();
        pressureValue = tDb.getPressure();
        shootingValue = tDb.getShooting();
        offsideValue = tDb.getOffsideTrap();
        flanksValue = tDb.getExploreFlanks();
        managerId = tDb.getSetPieceTaker();
        tDb.close();

    }

    // select the set piece taker in the spinner, picking the best one if none is stored
    private void setPieceSpinner(){
        // Selects the stored set piece taker in the spinner. If managerId matches no active
        // player's squad number, the player with the highest heading plus strength plus speed is
        // chosen and saved instead.
        String playerName = "";
        int match = 0;

        for (int i = 0; i < teamRecords.size(); i++) {

            // If two players share the squad number, the later one's name is used.
            if (managerId == teamRecords.get(i).getSquadNumber()) {
                playerName = teamRecords.get(i).getName();
                match=1;
            }
        }

        if (match==0){
            int set_piece_taker=0;
            int ability=0;

            for (int i = 0; i < teamRecords.size(); i++) {
                // Strict greater-than keeps the first player on a tie, so totals 150, 180, 180
                // pick the second player. If the list is empty or every total is 0, the taker
                // stays 0, the name stays empty, and 0 is saved.
                int total = teamRecords.get(i).getHeading()+teamRecords.get(i).getStrength()+teamRecords.get(i).getSpeed();

                if (total > ability) {
                    ability = total;
                    set_piece_taker = teamRecords.get(i).getSquadNumber();
                    playerName = teamRecords.get(i).getName();
                }
            }

            // update tactics database
            TacticsDbHelper tDb = new TacticsDbHelper(getActivity());
            tDb.setSetPieceTaker(set_piece_taker);
            tDb.close();
        }


        // Finds the name in the spinner's list; if the name is empty or absent no index is set,
        // and if it appears twice the later index is selected.
        for (int i = 0; i < squadNames.size(); i++) {
            if (squadNames.get(i).equals(playerName)) {
                setPieceSpinner.setSelectedIndex(i);
            }
        }

    }

    /**
     * Returns true when getCupCountisNotDone reports at least one fixture for the team, except at
     * week 4, where a rank below 5 gives false. Examples: week 4 with rank 3 returns false; week 4
     * with rank 6 and a count of 1 returns true; week 8 with rank 2 and a count of 0 returns
     * false.
     */
    private boolean isCupEligible(){

        TeamDatabase tDb = new TeamDatabase(getActivity());
        int ranking = tDb.getRank(teamId);
        tDb.close();

        boolean allowedFixture = false;

        FixtureDatabase fDb = new FixtureDatabase(getActivity());
        int fixture = fDb.getCupCountisNotDone(teamId);
        fDb.close();

        if (fixture > 0) {
            allowedFixture = true;
        }

        // at level 4 a ranking below 5 allows no cup fixture
        if (userLevel == 4 && ranking < 5) {
            // Both lookups above still run when this branch returns; the fixture count is then
            // ignored.
            return false;
        }
        return allowedFixture;
    }

}
