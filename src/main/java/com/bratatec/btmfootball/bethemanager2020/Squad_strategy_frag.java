/*
 * Builds a pre-match tactics screen for the user's team, which is read from the "team_id"
 * argument. It keeps the team's saved tactics in step with four seek bars, two switches and a
 * set-piece taker spinner, and writes each change back through SQLHandler_tactics. It also shows
 * the next opponent's name, table place and manager rating, the home side's stadium, and coloured
 * markers for the opponent's last five finished games. Whether that next match comes from the cup
 * fixtures or from the league results depends on the current week. onCreateView and onResume run
 * the same loading sequence, and that sequence has a fixed order, because later steps read fields
 * that earlier steps set.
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

/**
 * Registered as the spinner's selection listener, so picking a player in the spinner goes to
 * onItemSelected and is saved as the set-piece taker.
 */
public class Squad_strategy_frag extends Fragment implements AdapterView.OnItemSelectedListener{

    /**
     * Spinner holding playerNames; the set-piece taker is chosen here by matching on display
     * names, not ids.
     */
    protected NiceSpinner spinner;

    private SeekBar playingBar, passingBar, pressureBar, shootingBar;
    /**
     * These defaults hold only until loadTactics replaces them with stored values; the seek bars
     * are then set from these fields.
     */
    private int passingStyle=0, playingStyle=0, pressure=0, shooting=50;
    /**
     * Flags stored as 0 or 1, where any value other than 0 turns the matching switch on.
     */
    private int exploreFlanks=0, offsideTrap=0;

    /**
     * Form markers for the opponent's recent games: ball1 always shows the most recent game and
     * higher numbers show older ones.
     */
    private TextView ball1, ball2, ball3, ball4, ball5;
    private TextView rivalName_TxtV, rivalPlace_TxtV, bt_manager;
    private TextView rivalManagerName_TxtV, rivalManagerStars_TxtV, bt_stadium;
    private TextView stadName, stadCity;

    private LinearLayout stad_linearlayout, manager_linearlayout;

    /**
     * Cached text for the next match, filled by loadStadium, loadRival and loadRivaManagerl.
     */
    private String stadiumName, stadiumCity, managerName, rivalName;
    private int rivalPlace, managerstars;

    /**
     * Display names shown in the spinner; a spinner position indexes this list, and the name is
     * then matched against playersUserTeam to find a player id.
     */
    private ArrayList<String> playerNames;
    /**
     * Field players of the user's team; defineSetPiece and onItemSelected search it to convert
     * between player ids and names.
     */
    private ArrayList<Player> playersUserTeam;
    /**
     * Finished results of the opponent, sorted oldest first by week and cut to at most five by
     * loadResult.
     */
    private ArrayList<Result> resultsTeam;
    /**
     * Fixture for the current week, set by loadResult; loadStadium, loadHomeDiv and the stadium
     * click handler all read its home side.
     */
    private Result nextMatch;

    private Switch switch_exploreFlanks, switch_offsideTrap;

    private int id_team;
    /**
     * id_rival is whichever side of nextMatch is not id_team; week is read from SQLHandler_info
     * when the view is created.
     */
    private int id_rival, week;
    /**
     * Player id of the saved set-piece taker; 0 stays in place when loadTactics has not run yet.
     */
    private int setPieceTaker = 0;

    /**
     * True only when checkCupWeek finds a cup week whose cup fixture is still pending; loadResult
     * then also checks isPlayerInCup.
     */
    private boolean isCup=false;

    public Squad_strategy_frag() {
    }

    /**
     * Leaves the arguments unset, but onCreateView reads "team_id" from them, so the caller has to
     * attach a Bundle before the fragment is shown.
     */
    public static Squad_strategy_frag newInstance() {
        Squad_strategy_frag fragment = new Squad_strategy_frag();
        return fragment;
    }

    /**
     * Loads data in a set order: the week and players first, then the cup check before loadResult,
     * and loadResult before the stadium, rival and manager loaders, which read nextMatch and
     * id_rival. The widgets are filled from saved values before any change listener is attached.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // getArguments() must not be null here and should contain "team_id"; otherwise getInt
        // returns 0.
        id_team = getArguments().getInt("team_id");

        // week must be known before checkCupWeek and loadResult, because both look up data by
        // week.
        SQLHandler_info ifDB = new SQLHandler_info(getActivity());
        week = ifDB.getWeek();
        ifDB.close();

        View view = inflater.inflate(R.layout.fragment_squad_strategy_frag, container, false);

        playingBar = view.findViewById(R.id.seekBar_playingstyle);
        passingBar = view.findViewById(R.id.seekBar_passingstyle);
        pressureBar = view.findViewById(R.id.seekBar_pressure);
        shootingBar = view.findViewById(R.id.seekBar_shooting);

        switch_exploreFlanks =  view.findViewById(R.id.switch_flanks);
        switch_offsideTrap =  view.findViewById(R.id.switch_offside);

        spinner = (NiceSpinner) view.findViewById(R.id.setpiece_spinner);

        stadName = view.findViewById(R.id.strategy_stadiumname);
        stadCity = view.findViewById(R.id.strategy_stadiumcity);

        bt_stadium = view.findViewById(R.id.bt_strategy_stadium_);
        stad_linearlayout = view.findViewById(R.id.strategy_LL_stadium);

        rivalName_TxtV = view.findViewById(R.id.strategy_opponentname);
        rivalPlace_TxtV = view.findViewById(R.id.strategy_opponentplace);

        rivalManagerName_TxtV = view.findViewById(R.id.strategy_managername);
        rivalManagerStars_TxtV = view.findViewById(R.id.strategy_managerstars);

        bt_manager = view.findViewById(R.id.bt_strategy_manager);
        manager_linearlayout = view.findViewById(R.id.strategy_LL_manager);

        ball1 = view.findViewById(R.id.strategy_game1);
        ball2 = view.findViewById(R.id.strategy_game2);
        ball3 = view.findViewById(R.id.strategy_game3);
        ball4 = view.findViewById(R.id.strategy_game4);
        ball5 = view.findViewById(R.id.strategy_game5);

        // Both player lists are needed before defineSetPiece and onItemSelected, which map names
        // to ids through them.
        SQLHandler_player ifDB_player = new SQLHandler_player(getActivity());
        playerNames = ifDB_player.getPlayerNamesString_FP(id_team);
        playersUserTeam = ifDB_player.getFieldPlayers(id_team);
        ifDB_player.close();

        // checkCupWeek sets isCup before loadResult uses it, and loadTactics sets setPieceTaker
        // before defineSetPiece reads it.
        checkCupWeek();
        loadTactics();
        loadResult();
        loadStadium();
        loadRival();
        loadRivaManagerl();

        spinner.setOnItemSelectedListener(this);
        spinner.setBackgroundColor(getResources().getColor(R.color.darker_label));
        spinner.setPadding(10,0,10,0);
        // The data source must be attached before defineSetPiece, because setSelectedIndex uses
        // indexes into this same list.
        spinner.attachDataSource(playerNames);
        spinner.setArrowDrawable(R.drawable.dropdownarrow_brown);

        defineSetPiece();
        // These values are set while no seek bar listener exists yet, so restoring them does not
        // write anything back to the tactics store.
        playingBar.setProgress(playingStyle);
        passingBar.setProgress(passingStyle);
        pressureBar.setProgress(pressure);
        shootingBar.setProgress(shooting);

        // The switches are also restored before their listeners are attached, so setting them here
        // does not trigger a database write.
        if(offsideTrap==0){
            switch_offsideTrap.setChecked(false);
        }else{
            switch_offsideTrap.setChecked(true);
        }

        if(exploreFlanks==0){
            switch_exploreFlanks.setChecked(false);
        }else{
            switch_exploreFlanks.setChecked(true);
        }

        // Opens the stadium screen for the home side of the next match, which can be either the
        // user's team or the opponent.
        stad_linearlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), Stadiums.class);
                intent.putExtra("id_user",nextMatch.getId_home());
                // The division is looked up at click time from the home team id, not cached.
                int user_div = loadHomeDiv();
                intent.putExtra("div_user",user_div);
                startActivity(intent);
            }
        });

        // Opens the manager screen for the opponent, using the id_rival set by loadResult.
        manager_linearlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), userManager.class);
                intent.putExtra("id_user",id_rival);
                startActivity(intent);
            }
        });


        // Each seek bar listener keeps its own progress copy, which starts from the loaded value.
        // onProgressChanged only updates that copy; the value is saved once, when the user lets go
        // of the bar, so dragging does not write on every step.
        playingBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            // Captured when the listener is created, after loadTactics, so it already holds the
            // restored value.
            int progress = playingStyle;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                progress = progresValue;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Saves on release: the field and the stored playing style both get the last progress
            // seen. For example, dragging from 20 through 35 to 40 and releasing stores only 40.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                SQLHandler_tactics ifDB_tactics = new SQLHandler_tactics(getActivity());
                playingStyle=progress;
                ifDB_tactics.setPlayingStyle(progress);
                ifDB_tactics.close();
            }
        });

        // Same release-to-save pattern as the playing style bar, applied to the passing style.
        passingBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            int progress = passingStyle;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                progress = progresValue;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                SQLHandler_tactics ifDB_tactics = new SQLHandler_tactics(getActivity());
                passingStyle=progress;
                ifDB_tactics.setPassingStyle(progress);
                ifDB_tactics.close();
            }
        });

        // Same release-to-save pattern, applied to the pressure value.
        pressureBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            int progress = pressure;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                progress = progresValue;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                SQLHandler_tactics ifDB_tactics = new SQLHandler_tactics(getActivity());
                pressure=progress;
                ifDB_tactics.setPressure(progress);
                ifDB_tactics.close();
            }
        });

        // Same release-to-save pattern, applied to shooting, whose field default is 50 rather than
        // 0.
        shootingBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            int progress = shooting;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                progress = progresValue;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                SQLHandler_tactics ifDB_tactics = new SQLHandler_tactics(getActivity());
                shooting=progress;
                ifDB_tactics.setShooting(progress);
                ifDB_tactics.close();
            }
        });

        // Converts the switch state to 1 or 0 and saves it every time the state changes.
        switch_exploreFlanks.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(switch_exploreFlanks.isChecked()){
                    exploreFlanks=1;
                }else{
                    exploreFlanks=0;
                }
                SQLHandler_tactics ifDB_tactics = new SQLHandler_tactics(getActivity());
                ifDB_tactics.setExploreFlanks(exploreFlanks);
                ifDB_tactics.close();
            }
        });

        // Same 1/0 conversion and immediate save for the offside trap switch.
        switch_offsideTrap.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(switch_offsideTrap.isChecked()){
                    offsideTrap=1;
                }else{
                    offsideTrap=0;
                }
                SQLHandler_tactics ifDB_tactics = new SQLHandler_tactics(getActivity());
                ifDB_tactics.setOffsideTrap(offsideTrap);
                ifDB_tactics.close();
            }
        });

        return view;
    }

    /**
     * Shows the stadium of the home side of nextMatch, so it has to run after loadResult. The
     * arrow glyph is drawn with the Font Awesome font from assets.
     */
    private void loadStadium(){
        SQLHandler_stadium ifDB = new SQLHandler_stadium(getActivity());
        stadiumName = ifDB.getStadiumNameByID(nextMatch.getId_home());
        stadiumCity = ifDB.getStadiumCityByID(nextMatch.getId_home());
        ifDB.close();

        stadName.setText(stadiumName);
        stadCity.setText(stadiumCity);

        final String fontawesome_nextArrow = getActivity().getString(R.string.font_awesome_rightarrow_icon);
        Typeface fontawesomeFont = Typeface.createFromAsset(getActivity().getAssets(), "fontawesome-webfont.ttf");
        bt_stadium.setTypeface(fontawesomeFont);
        bt_stadium.setText(fontawesome_nextArrow);
    }

    /**
     * Loads the opponent's name and table place. Places 1, 2 and 3 use their own string resources,
     * and any other place is shown as the number followed by the places_th string; for example,
     * place 7 gives "7" followed by that string.
     */
    private void loadRival(){
        SQLHandler_team ifDB = new SQLHandler_team(getActivity());
        rivalName = ifDB.getTeamNameByID(id_rival);
        rivalPlace = ifDB.getTeamPlaceByID(id_rival);
        ifDB.close();

        rivalName_TxtV.setText(rivalName);
        // For places 1 to 3, the text is only the resource string, without the number being added
        // in code.
        if (rivalPlace == 1) {
            rivalPlace_TxtV.setText(getResources().getString(R.string.places_st));
        } else if (rivalPlace == 2) {
            rivalPlace_TxtV.setText(getResources().getString(R.string.places_nd));
        } else if (rivalPlace == 3) {
            rivalPlace_TxtV.setText(getResources().getString(R.string.places_rd));
        } else {
            rivalPlace_TxtV.setText(Integer.toString(rivalPlace) + getResources().getString(R.string.places_th));
        }
    }

    /**
     * Colours each marker from the opponent's point of view: a draw gets the sub drawable, an
     * opponent win (home with more goals, or away with more goals) gets dark green, and anything
     * else gets red. The list is sorted oldest first, so with n results index 0 goes to ball n and
     * index n-1 to ball1. With zero results, or more than five, no marker changes.
     */
    private void setBallsUI(){
        // With one result, only ball1 is coloured; ball2 to ball5 keep their previous background.
        if(resultsTeam.size()==1){
            // A draw is tested first, so a 1-1 game is never read as a win or a loss.
            if(resultsTeam.get(0).getGoalsHome()==resultsTeam.get(0).getGoalsAway()){
                ball1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
            }else if(resultsTeam.get(0).getGoalsHome()>resultsTeam.get(0).getGoalsAway() && resultsTeam.get(0).getId_home() == id_rival){
                ball1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }else if(resultsTeam.get(0).getGoalsHome()<resultsTeam.get(0).getGoalsAway() && resultsTeam.get(0).getId_away() == id_rival){
                ball1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }else{
                ball1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
            }

        }else if(resultsTeam.size()==2){
            // With two results, index 0 (the older game) goes to ball2 and index 1 (the newer one)
            // to ball1.
            if(resultsTeam.get(0).getGoalsHome()==resultsTeam.get(0).getGoalsAway()){
                ball2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
            }else if(resultsTeam.get(0).getGoalsHome()>resultsTeam.get(0).getGoalsAway() && resultsTeam.get(0).getId_home() == id_rival){
                ball2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }else if(resultsTeam.get(0).getGoalsHome()<resultsTeam.get(0).getGoalsAway() && resultsTeam.get(0).getId_away() == id_rival){
                ball2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }else{
                ball2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
            }
            if(resultsTeam.get(1).getGoalsHome()==resultsTeam.get(1).getGoalsAway()){
                ball1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
            }else if(resultsTeam.get(1).getGoalsHome()>resultsTeam.get(1).getGoalsAway() && resultsTeam.get(1).getId_home() == id_rival){
                ball1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }else if(resultsTeam.get(1).getGoalsHome()<resultsTeam.get(1).getGoalsAway() && resultsTeam.get(1).getId_away() == id_rival){
                ball1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }else{
                ball1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
            }

        }else if(resultsTeam.size()==3){
            // With three results the order shifts again: index 0 goes to ball3 and index 2, the
            // latest, to ball1.
            if(resultsTeam.get(0).getGoalsHome()==resultsTeam.get(0).getGoalsAway()){
                ball3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
            }else if(resultsTeam.get(0).getGoalsHome()>resultsTeam.get(0).getGoalsAway() && resultsTeam.get(0).getId_home() == id_rival){
                ball3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }else if(resultsTeam.get(0).getGoalsHome()<resultsTeam.get(0).getGoalsAway() && resultsTeam.get(0).getId_away() == id_rival){
                ball3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }else{
                ball3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
            }
            if(resultsTeam.get(1).getGoalsHome()==resultsTeam.get(1).getGoalsAway()){
                ball2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
            }else if(resultsTeam.get(1).getGoalsHome()>resultsTeam.get(1).getGoalsAway() && resultsTeam.get(1).getId_home() == id_rival){
                ball2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }else if(resultsTeam.get(1).getGoalsHome()<resultsTeam.get(1).getGoalsAway() && resultsTeam.get(1).getId_away() == id_rival){
                ball2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }else{
                ball2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
            }
            if(resultsTeam.get(2).getGoalsHome()==resultsTeam.get(2).getGoalsAway()){
                ball1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
            }else if(resultsTeam.get(2).getGoalsHome()>resultsTeam.get(2).getGoalsAway() && resultsTeam.get(2).getId_home() == id_rival){
                ball1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }else if(resultsTeam.get(2).getGoalsHome()<resultsTeam.get(2).getGoalsAway() && resultsTeam.get(2).getId_away() == id_rival){
                ball1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }else{
                ball1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
            }

        }else if(resultsTeam.size()==4){
            // With four results, index 0 goes to ball4 and index 3 to ball1.
            if(resultsTeam.get(0).getGoalsHome()==resultsTeam.get(0).getGoalsAway()){
                ball4.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
            }else if(resultsTeam.get(0).getGoalsHome()>resultsTeam.get(0).getGoalsAway() && resultsTeam.get(0).getId_home() == id_rival){
                ball4.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }else if(resultsTeam.get(0).getGoalsHome()<resultsTeam.get(0).getGoalsAway() && resultsTeam.get(0).getId_away() == id_rival){
                ball4.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }else{
                ball4.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
            }
            if(resultsTeam.get(1).getGoalsHome()==resultsTeam.get(1).getGoalsAway()){
                ball3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
            }else if(resultsTeam.get(1).getGoalsHome()>resultsTeam.get(1).getGoalsAway() && resultsTeam.get(1).getId_home() == id_rival){
                ball3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }else if(resultsTeam.get(1).getGoalsHome()<resultsTeam.get(1).getGoalsAway() && resultsTeam.get(1).getId_away() == id_rival){
                ball3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }else{
                ball3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
            }
            if(resultsTeam.get(2).getGoalsHome()==resultsTeam.get(2).getGoalsAway()){
                ball2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
            }else if(resultsTeam.get(2).getGoalsHome()>resultsTeam.get(2).getGoalsAway() && resultsTeam.get(2).getId_home() == id_rival){
                ball2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }else if(resultsTeam.get(2).getGoalsHome()<resultsTeam.get(2).getGoalsAway() && resultsTeam.get(2).getId_away() == id_rival){
                ball2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }else{
                ball2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
            }
            if(resultsTeam.get(3).getGoalsHome()==resultsTeam.get(3).getGoalsAway()){
                ball1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
            }else if(resultsTeam.get(3).getGoalsHome()>resultsTeam.get(3).getGoalsAway() && resultsTeam.get(3).getId_home() == id_rival){
                ball1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }else if(resultsTeam.get(3).getGoalsHome()<resultsTeam.get(3).getGoalsAway() && resultsTeam.get(3).getId_away() == id_rival){
                ball1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }else{
                ball1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
            }

        }else if(resultsTeam.size()==5){
            // With five results every marker is used: the oldest game is on ball5 and the newest
            // on ball1.
            if(resultsTeam.get(0).getGoalsHome()==resultsTeam.get(0).getGoalsAway()){
                ball5.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
            }else if(resultsTeam.get(0).getGoalsHome()>resultsTeam.get(0).getGoalsAway() && resultsTeam.get(0).getId_home() == id_rival){
                ball5.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }else if(resultsTeam.get(0).getGoalsHome()<resultsTeam.get(0).getGoalsAway() && resultsTeam.get(0).getId_away() == id_rival){
                ball5.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }else{
                ball5.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
            }
            if(resultsTeam.get(1).getGoalsHome()==resultsTeam.get(1).getGoalsAway()){
                ball4.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
            }else if(resultsTeam.get(1).getGoalsHome()>resultsTeam.get(1).getGoalsAway() && resultsTeam.get(1).getId_home() == id_rival){
                ball4.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }else if(resultsTeam.get(1).getGoalsHome()<resultsTeam.get(1).getGoalsAway() && resultsTeam.get(1).getId_away() == id_rival){
                ball4.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }else{
                ball4.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
            }
            if(resultsTeam.get(2).getGoalsHome()==resultsTeam.get(2).getGoalsAway()){
                ball3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
            }else if(resultsTeam.get(2).getGoalsHome()>resultsTeam.get(2).getGoalsAway() && resultsTeam.get(2).getId_home() == id_rival){
                ball3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }else if(resultsTeam.get(2).getGoalsHome()<resultsTeam.get(2).getGoalsAway() && resultsTeam.get(2).getId_away() == id_rival){
                ball3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }else{
                ball3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
            }
            if(resultsTeam.get(3).getGoalsHome()==resultsTeam.get(3).getGoalsAway()){
                ball2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
            }else if(resultsTeam.get(3).getGoalsHome()>resultsTeam.get(3).getGoalsAway() && resultsTeam.get(3).getId_home() == id_rival){
                ball2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }else if(resultsTeam.get(3).getGoalsHome()<resultsTeam.get(3).getGoalsAway() && resultsTeam.get(3).getId_away() == id_rival){
                ball2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }else{
                ball2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
            }
            // Index 4 is the most recent week kept after sorting and trimming, so it always goes
            // to ball1.
            if(resultsTeam.get(4).getGoalsHome()==resultsTeam.get(4).getGoalsAway()){
                ball1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_sub));
            }else if(resultsTeam.get(4).getGoalsHome()>resultsTeam.get(4).getGoalsAway() && resultsTeam.get(4).getId_home() == id_rival){
                ball1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }else if(resultsTeam.get(4).getGoalsHome()<resultsTeam.get(4).getGoalsAway() && resultsTeam.get(4).getId_away() == id_rival){
                ball1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
            }else{
                ball1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
            }
        }
    }

    /**
     * Loads the opponent manager's name and star rating and draws the rating as five Font Awesome
     * star glyphs.
     */
    private void loadRivaManagerl(){
        SQLHandler_manager ifDB = new SQLHandler_manager(getActivity());
        managerName = ifDB.getManagerNameByID(id_rival);
        managerstars = ifDB.getManagerStarsByID(id_rival);
        ifDB.close();

        rivalManagerName_TxtV.setText(managerName);

        // The star glyphs only show as stars because rivalManagerStars_TxtV is switched to the
        // Font Awesome typeface below.
        String fontawesome_emptyStarIcon = getString(R.string.font_awesome_empty_stars_icon);
        String fontawesome_fullStarIcon = getString(R.string.font_awesome_full_stars_icon);

        final String fontawesome_nextArrow = getActivity().getString(R.string.font_awesome_rightarrow_icon);
        Typeface fontawesomeFont = Typeface.createFromAsset(getActivity().getAssets(), "fontawesome-webfont.ttf");
        rivalManagerStars_TxtV.setTypeface(fontawesomeFont);
        bt_manager.setTypeface(fontawesomeFont);
        bt_manager.setText(fontawesome_nextArrow);

        // Ratings 1 to 4 give that many full stars, with empty stars filling the rest; for
        // example, 3 gives three full and two empty.
        if(managerstars==1){
            rivalManagerStars_TxtV.setText(fontawesome_fullStarIcon + fontawesome_emptyStarIcon +
                    fontawesome_emptyStarIcon + fontawesome_emptyStarIcon +
                    fontawesome_emptyStarIcon);
        }else if(managerstars==2){
            rivalManagerStars_TxtV.setText(fontawesome_fullStarIcon + fontawesome_fullStarIcon +
                    fontawesome_emptyStarIcon + fontawesome_emptyStarIcon +
                    fontawesome_emptyStarIcon);
        }else if(managerstars==3){
            rivalManagerStars_TxtV.setText(fontawesome_fullStarIcon + fontawesome_fullStarIcon +
                    fontawesome_fullStarIcon + fontawesome_emptyStarIcon +
                    fontawesome_emptyStarIcon);
        }else if(managerstars==4){
            rivalManagerStars_TxtV.setText(fontawesome_fullStarIcon + fontawesome_fullStarIcon +
                    fontawesome_fullStarIcon + fontawesome_fullStarIcon +
                    fontawesome_emptyStarIcon);
        }else{
            // Any other rating, including 0, 5 or a negative value, gives five full stars.
            rivalManagerStars_TxtV.setText(fontawesome_fullStarIcon + fontawesome_fullStarIcon +
                    fontawesome_fullStarIcon + fontawesome_fullStarIcon +
                    fontawesome_fullStarIcon);
        }
    }

    /**
     * Finds the name of the saved set-piece taker and selects it in the spinner. If the saved id
     * is not among the field players, it picks the player with the highest skill + attacking +
     * passing and saves that choice.
     */
    private void defineSetPiece(){
        String pieceTakerName = "";
        boolean ifFound = false;

        // Scans the whole list without stopping at the first match, so if an id appears twice the
        // later entry's name is used.
        for(int i=0; i<playersUserTeam.size(); i++){
            if(setPieceTaker==playersUserTeam.get(i).getId_jog()){
                pieceTakerName=playersUserTeam.get(i).getName();
                ifFound=true;
            }
        }
        // No saved taker in the squad: pick the best by skill + attacking + passing
        if(!ifFound){
            // id starts at 0, and the best total starts at 0 as well; if no player's total is
            // above 0, id 0 is saved and the name stays empty, so no spinner item gets selected.
            int id=0;
            int valueID;
            int valueBefID=0;

            for(int i=0; i<playersUserTeam.size(); i++){
                valueID = playersUserTeam.get(i).getSkill_now()+playersUserTeam.get(i).getAttacking_now()+
                        playersUserTeam.get(i).getPassing_now() ;
                // The strict comparison keeps the first player when totals are equal. For totals
                // 150, 170 and 170, the second player wins.
                if(valueID>valueBefID){
                    id=playersUserTeam.get(i).getId_jog();
                    pieceTakerName=playersUserTeam.get(i).getName();
                    valueBefID=valueID;
                }
            }
                // The automatic pick is saved at once, so the next load finds it through the first
                // loop.
                SQLHandler_tactics ifDB = new SQLHandler_tactics(getActivity());
                ifDB.setPieceTaker(id);
                ifDB.close();
        }

        // Selection goes by display name, so two players with the same name resolve to the later
        // index.
        for(int i=0; i<playerNames.size(); i++){
            if(playerNames.get(i).equals(pieceTakerName)){
                spinner.setSelectedIndex(i);
            }
        }
    }

    /**
     * Returns the division of the home side of nextMatch; it needs loadResult to have set
     * nextMatch first.
     */
    private int loadHomeDiv(){
        int user_div=0;

        SQLHandler_team ifDB_1 = new SQLHandler_team(getActivity());
        user_div = ifDB_1.getDivByID(nextMatch.getId_home());
        ifDB_1.close();

        return user_div;
    }

    /**
     * Chooses the fixture source for the current week, finds the opponent, then loads the
     * opponent's finished results and keeps the five most recent for the form markers.
     */
    private void loadResult(){

        // The cup store is used only when the week counts as a pending cup week and the team is
        // still in the cup; otherwise the league results are used.
        if(isCup && isPlayerInCup()){
            FixtureDatabase ifDB = new FixtureDatabase(getActivity());
            nextMatch=ifDB.getResult(week,id_team);
            ifDB.close();
        }else{
            SQLHandler_result ifDB = new SQLHandler_result(getActivity());
            nextMatch=ifDB.getResult(week,id_team);
            ifDB.close();
        }

        // The opponent is the side that is not the user's team; getResult has to return a match
        // here, because nextMatch is read straight away.
        if(nextMatch.getId_home()==id_team){
            id_rival=nextMatch.getId_away();
        }else{
            id_rival=nextMatch.getId_home();
        }

        // Form always comes from the league results store, even when the next match is a cup game.
        SQLHandler_result ifDB1 = new SQLHandler_result(getActivity());
        resultsTeam= ifDB1.getAllisDoneResultsByID(id_rival);
        ifDB1.close();

        // Sorts by ascending week; subtracting the weeks gives the right order as long as week
        // numbers stay small.
        Comparator<Result> comparator = new Comparator<Result>() {
            public int compare(Result p1, Result p2) {
                return p1.getWeek() - p2.getWeek();
            }
        };
        Collections.sort(resultsTeam,comparator);

        // Keep only the last five games
        if (resultsTeam.size() > 5) {
            // After the ascending sort, removing index 0 repeatedly drops the oldest games; for
            // example, 8 results lose weeks at indexes 0 to 2 and keep the last five.
            while(resultsTeam.size()>5){
                resultsTeam.remove(0);
            }
        }

        // setBallsUI relies on the list being sorted oldest first and holding at most five
        // entries.
        setBallsUI();
    }

    /**
     * Sets isCup from the week number and two completion checks; it resets isCup to false first,
     * so a repeated call from onResume starts from a clean state.
     */
    private void checkCupWeek(){

        boolean isCupWeek=false;
        isCup=false;

        // Only weeks 4, 8, 10, 14, 18 and 22 can count as cup weeks; in any other week isCupWeek
        // stays false and isCup ends up false.
        if(week==4 || week==8 || week==10 || week==14 || week==18 || week==22) {
            SQLHandler_result ifDB = new SQLHandler_result(getActivity());
            isCupWeek = ifDB.isDone(week, id_team);
            ifDB.close();
        }

        boolean isDone;

        // The fixture store check runs in every week, but it only matters together with isCupWeek.
        FixtureDatabase ifDB1 = new FixtureDatabase(getActivity());
        isDone=ifDB1.isDone(week,id_team);
        ifDB1.close();

        // A cup week requires the league store to report done and the fixture store to report not
        // done, both for this week and team.
        if(isCupWeek && !isDone){
            isCup=true;
        }
    }

    /**
     * Reports the team as still in the cup when the fixture store counts at least one unfinished
     * cup entry for it. In week 4, a rank below 5 makes it false anyway.
     */
    private boolean isPlayerInCup(){
        boolean isInCup=false;

        int rank=0;
        int resultLeft=0;

        SQLHandler_team ifDB = new SQLHandler_team(getActivity());
        rank=ifDB.getTeamRankByID(id_team);
        ifDB.close();

        FixtureDatabase ifDB1 = new FixtureDatabase(getActivity());
        resultLeft = ifDB1.getCupCountisNotDone(id_team);
        ifDB1.close();

        // For example, 2 unfinished entries give true, and 0 give false.
        if(resultLeft>0){
            isInCup=true;
        }

        // The rank check applies only in week 4: rank 3 in week 4 returns false even with
        // unfinished entries, while rank 6 keeps the result from the count.
        if(week==4){
            if(rank<5){
                isInCup=false;
            }
        }

        return isInCup;
    }

    /**
     * Reads all stored tactics into the fields; onCreateView uses them to restore widgets, and
     * defineSetPiece uses setPieceTaker.
     */
    private void loadTactics(){
        SQLHandler_tactics ifDB_1 = new SQLHandler_tactics(getActivity());
        playingStyle=ifDB_1.getPlayingStyle();
        passingStyle=ifDB_1.getPassingStyle();
        pressure=ifDB_1.getPressure();
        shooting=ifDB_1.getShooting();
        offsideTrap=ifDB_1.getOffsideTrap();
        exploreFlanks=ifDB_1.getExploreFlanks();
        setPieceTaker=ifDB_1.getSetPieces();
        ifDB_1.close();
    }

    /**
     * Runs the same loading sequence as onCreateView, so team data, the opponent and the set-piece
     * taker are refreshed each time the fragment resumes. The seek bars and switches are not set
     * again here.
     */
    @Override
    public void onResume() {
        super.onResume();

        // The player lists are reloaded before the spinner data and defineSetPiece, which depend
        // on them.
        SQLHandler_player ifDB_player = new SQLHandler_player(getActivity());
        playerNames = ifDB_player.getPlayerNamesString_FP(id_team);
        playersUserTeam = ifDB_player.getFieldPlayers(id_team);
        ifDB_player.close();

        checkCupWeek();
        loadTactics();
        loadResult();
        loadStadium();
        loadRival();
        loadRivaManagerl();

        // The spinner gets the freshly loaded list before defineSetPiece selects an index in it.
        spinner.attachDataSource(playerNames);

        defineSetPiece();
    }

    /**
     * Converts the chosen spinner position to a player id through the name and saves it as the
     * set-piece taker.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position indexes playerNames, the same list the spinner was given through
        // attachDataSource.
        String itemName = playerNames.get(position);
        int itemID = 0;

        // If no field player has the chosen name, itemID stays 0 and 0 is saved; if two share it,
        // the later id wins.
        for (int i = 0; i < playersUserTeam.size(); i++) {
            if (playersUserTeam.get(i).getName().equals(itemName)) {
                itemID = playersUserTeam.get(i).getId_jog();
            }
        }

        SQLHandler_tactics ifDB = new SQLHandler_tactics(getActivity());
        ifDB.setPieceTaker(itemID);
        ifDB.close();
    }

    /**
     * Clearing the selection changes nothing, so the last saved taker stays in place.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
