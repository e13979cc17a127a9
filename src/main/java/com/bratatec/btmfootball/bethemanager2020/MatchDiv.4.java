package com.bratatec.btmfootball.bethemanager2020;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MatchDiv extends AppCompatActivity implements View.OnClickListener {
    static final int LINE_UP_REQUEST = 1;  // The request code

    private boolean soundEnabled;
    int speedMode;
    private int userTeamId;

    protected TextView infoLabel;
    protected TextView eventLog;

    protected Button soundButton;
    protected Button changeButton;
    protected Button simulateButton;
    protected Button fastButton;
    protected Button startButton;

    MatchState matchState = new MatchState();
    boolean autoPlay = false;
    boolean animationIdle = true;
    int minute = 0;              // start of the game =0

    /**
     * Holds the activity only weakly, so a running simulation does not keep a closed screen in
     * memory. Each callback gives up if the activity is gone or finishing.
     */
    static class SimulateTask extends AsyncTask<Void, Void, Void> {
        private WeakReference<MatchDiv> activity;

        SimulateTask(MatchDiv context) {
            activity = new WeakReference<>(context);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            final MatchDiv activity = this.activity.get();
            if (activity != null && !activity.isFinishing()) {
                activity.simulateMatch();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            final MatchDiv activity = this.activity.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            activity.simulateButton.setClickable(false);
            activity.eventLayout.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(Void result) {
            final MatchDiv activity = this.activity.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            activity.eventLayout.setVisibility(View.GONE);
            activity.openPosFixtures();
        }
    }

    @SuppressLint("UseSparseArrays")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String event;
        HashMap TroopsHome;
        HashMap TroopsAway;
        ArrayList<String> subsInName;
        ArrayList<String> subsOutName;
        boolean changeHasBeenMade;

        // Read before the result is applied. It picks which lineup map from the change screen
        // replaces the user's starting players.
        boolean isHomePlayerAction = (matchState.getCurrentTeamId() == userTeamId);

        // Any result other than RESULT_OK leaves the match state untouched. Missing int extras
        // fall back to 0.
        if (resultCode == RESULT_OK) {
            TroopsHome = (HashMap) data.getSerializableExtra("LineUpHomeID");
            TroopsAway = (HashMap) data.getSerializableExtra("LineUpAwayID");

            matchState.setHomePassingStyle(data.getIntExtra("passingStyle_home", 0));
            matchState.setAwayPassingStyle(data.getIntExtra("passingStyle_away", 0));
            matchState.setHomePlayingStyle(data.getIntExtra("playingStyle_home", 0));
            matchState.setAwayPlayingStyle(data.getIntExtra("playingStyle_away", 0));
            matchState.setHomePressure(data.getIntExtra("pressure_home", 0));
            matchState.setAwayPressure(data.getIntExtra("pressure_away", 0));
            matchState.setHomeShooting(data.getIntExtra("shooting_home", 0));
            matchState.setAwayShooting(data.getIntExtra("shooting_away", 0));
            matchState.setHomeSetPieceTaker(data.getIntExtra("setPieceTaker_home", 0));
            matchState.setAwaySetPieceTaker(data.getIntExtra("setPieceTaker_away", 0));
            matchState.setHomeFormation(data.getIntExtra("formation_chosed_home", 0));
            matchState.setAwayFormation(data.getIntExtra("formation_chosed_away", 0));
            changeHasBeenMade = data.getBooleanExtra("changeHasBeenMade", false);

            int exploreFlanksHome = data.getIntExtra("exploreFlanks_home", 0);
            int exploreFlanksAway = data.getIntExtra("exploreFlanks_away", 0);

            int offsideTrapHome = data.getIntExtra("offsideTrap_home", 0);
            int offsideTrapAway = data.getIntExtra("offsideTrap_away", 0);

            subsInName = ((ArrayList<String>) data.getSerializableExtra("nameSubsIn"));
            subsOutName = ((ArrayList<String>) data.getSerializableExtra("nameSubsOut"));

            // IF CHANGES HAVE BEEN MADE
            if (changeHasBeenMade) {

                event = eventLog.getText().toString();
                // the log is rebuilt here; it stays empty unless substitutions were listed
                String newLog = "";
                String subs = getString(R.string.font_awesome_subs);

                // Substitutions pair up by index: the i-th name in comes with the i-th name out.
                // If the lists differ in length, no line is written.
                if (subsInName.size() == subsOutName.size()) {
                    for (int i = 0; i < subsInName.size(); i++) {

                        if (matchState.getCurrentTeamId() == userTeamId) {
                            // Adds one line per substitution, e.g. at minute 63: "63' - <subs
                            // icon> A is in. B is out".
                            newLog = event + minute + "\' - " + subs + " " + subsInName.get(i) + " is in. " + subsOutName.get(i) + " is out\n";
                        } else {
                            newLog = event + minute + "\' - " + subs + " " + subsInName.get(i) + " is in. " + subsOutName.get(i) + " is out\n";
                        }
                        event = newLog;
                    }
                }
                eventLog.setText(newLog);
            }

            // The change screen sends these flags as ints, so any nonzero value turns the option
            // on.
            if (exploreFlanksHome == 0) {
                matchState.setHomeExploreFlanks(false);
            } else {
                matchState.setHomeExploreFlanks(true);
            }
            if (exploreFlanksAway == 0) {
                matchState.setAwayExploreFlanks(false);
            } else {
                matchState.setAwayExploreFlanks(true);
            }
            if (offsideTrapHome == 0) {
                matchState.setHomeOffsideTrap(false);
            } else {
                matchState.setHomeOffsideTrap(true);
            }
            if (offsideTrapAway == 0) {
                matchState.setAwayOffsideTrap(false);
            } else {
                matchState.setAwayOffsideTrap(true);
            }

            // Rereads the team names and substitution counts stored before the change screen
            // opened. They must be set before loadSubstitutions runs.
            MatchSubsHelper mydbSubs = new MatchSubsHelper(this);

            matchState.setHomeName (mydbSubs.getHomeName());
            matchState.setAwayName (mydbSubs.getAwayName());
            matchState.setHomeNumSubs(mydbSubs.getHomeNumSubs());
            matchState.setAwayNumSubs(mydbSubs.getAwayNumSubs());
            mydbSubs.close();

            matchState.loadSubstitutions();
            PlayerDatabase db = new PlayerDatabase(this);
            HashMap<Integer, Player> newLineup;

            // Loads the home map when the current team is the user's team, otherwise the away map.
            if(isHomePlayerAction==true){
                newLineup = db.getPlayersBySlot (TroopsHome);
            }else{
                newLineup = db.getPlayersBySlot (TroopsAway);
            }
            db.close();

            matchState.setStartingPlayers(userTeamId, newLineup);
            // The scoreboard and timers are refreshed only after the new starting players are in
            // place.
            matchState.refreshScoreboard();
            matchState.resetMatchTimers();
        }
    }

    @Override
    public void onBackPressed() {
        Toast.makeText(getApplicationContext(), getString (R.string.backpressed), Toast.LENGTH_SHORT).show();
    }

    @SuppressLint("UseSparseArrays")
    @Override
    public void onClick(View v) {
        // Each tap starts a new background simulation. onPreExecute then makes the button
        // unclickable.
        if(v== simulateButton){
            new SimulateTask(this).execute();

        }
        // Ignored while animationIdle is false. Opening the change screen also stops auto play,
        // and the start button goes back to its start icon.
        if (v == changeButton && animationIdle ==true) {
            autoPlay = false;

            startButton.setText(R.string.font_awesome_start);
            HashMap IdLineUpHome = new HashMap();
            HashMap IdLineUpAway = new HashMap();
            ArrayList<Integer> IdSubs1 = new ArrayList<Integer>();
            ArrayList<Integer> IdSubs2 = new ArrayList<Integer>();
            // Maps each lineup slot key to that player's squad number, which is what the change
            // screen receives.
            Iterator iterator = matchState.getHomeLineup().entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry mapElement = (Map.Entry)iterator.next();
                IdLineUpHome.put (mapElement.getKey(),((Player) mapElement.getValue()).getSquadNumber());
            }
            iterator = matchState.getAwayLineup().entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry mapElement = (Map.Entry)iterator.next();
                IdLineUpAway.put (mapElement.getKey(),((Player) mapElement.getValue()).getSquadNumber());
            }

            for (int i=0; i<matchState.getHomeSubs().size(); i++)
            {
                IdSubs1.add(((Player) matchState.getHomeSubs().get(i)).getSquadNumber());
            }

            for (int i=0; i<matchState.getAwaySubs().size(); i++)
            {
                IdSubs2.add(((Player) matchState.getAwaySubs().get(i)).getSquadNumber());
            }

            // Both lineups are written to the database before the change screen opens.
            PlayerDatabase db = new PlayerDatabase(this);
            db.savePlayers (matchState.getHomeLineup ());
            db.savePlayers (matchState.getAwayLineup ());
            db.close();

            Intent intentChanges = new Intent(MatchDiv.this, Match_Changes.class);
            MatchSubsHelper dbSubs = new MatchSubsHelper(this);
            // Clears stored substitution data before saving the current names and counts.
            // onActivityResult reads them back through MatchSubsHelper.
            dbSubs.clearSubs();
            dbSubs.saveSubs(
                    matchState.getHomeTeamName (), matchState.getAwayTeamName (),
                    matchState.getHomeSubsCount (), matchState.getAwaySubsCount ());
            dbSubs.close();

            intentChanges.putExtra("indexLineUpChosenHome", IdLineUpHome);
            intentChanges.putExtra("indexLineUpChosenAway", IdLineUpAway);
            intentChanges.putIntegerArrayListExtra("indexSubsChosenHome", IdSubs1);
            intentChanges.putIntegerArrayListExtra("indexSubsChosenAway", IdSubs2);

            boolean isHomePlayerAction = (matchState.getCurrentTeamId() == userTeamId);
            intentChanges.putExtra("minutes", minute);
            intentChanges.putExtra("goalsH", matchState.getHomeGoals());
            intentChanges.putExtra("goalsA", matchState.getAwayGoals());
            intentChanges.putExtra("idPlayer", userTeamId);
            intentChanges.putExtra("isHome", isHomePlayerAction);
            intentChanges.putExtra("formation_now_home", matchState.getHomeFormation());
            intentChanges.putExtra("formation_now_away", matchState.getAwayFormation());
            intentChanges.putExtra("passingStyle_home", matchState.getHomePassingStyle());
            intentChanges.putExtra("passingStyle_away", matchState.getAwayPassingStyle());
            intentChanges.putExtra("playingStyle_home", matchState.getHomePlayingStyle());
            intentChanges.putExtra("playingStyle_away", matchState.getAwayPlayingStyle());
            intentChanges.putExtra("pressure_home", matchState.getHomePressure());
            intentChanges.putExtra("pressure_away", matchState.getAwayPressure());
            intentChanges.putExtra("shooting_home", matchState.getHomeShooting());
            intentChanges.putExtra("shooting_away", matchState.getAwayShooting());
            // Booleans are sent as 0 or 1, matching how onActivityResult reads them back.
            if(matchState.isHomeExploreFlanks() ==false){
                intentChanges.putExtra("exploreFlanks_home", 0);
            }else{
                intentChanges.putExtra("exploreFlanks_home", 1);
            }

            if(matchState.isAwayExploreFlanks() ==false){
                intentChanges.putExtra("exploreFlanks_away", 0);
            }else{
                intentChanges.putExtra("exploreFlanks_away", 1);
            }

            if(matchState.isHomeOffsideTrap() ==false){
                intentChanges.putExtra("offsideTrap_home", 0);
            }else{
                intentChanges.putExtra("offsideTrap_home", 1);
            }

            if(matchState.isAwayOffsideTrap() ==false){
                intentChanges.putExtra("offsideTrap_away", 0);
            }else{
                intentChanges.putExtra("offsideTrap_away", 1);
            }

            intentChanges.putExtra("setPieceTaker_home", matchState.getHomeSetPieceTaker());
            intentChanges.putExtra("setPieceTaker_away", matchState.getAwaySetPieceTaker());

            // The result comes back in onActivityResult with LINE_UP_REQUEST as the request code.
            startActivityForResult(intentChanges, LINE_UP_REQUEST);
        }

        if (v == soundButton) {
            soundEnabled =!soundEnabled;

            if (soundEnabled == true) {
                soundButton.setText(R.string.font_awesome_nosound);
            } else {
                soundButton.setText(R.string.font_awesome_sound);
            }
        }

        if (v ==fastButton) {
            // Cycles the speed through 0, 1, 2 and back to 0. Any value outside 0 and 1 resets it
            // to 0.
            if (speedMode == 1) {
                speedMode = 2;
                // Speed mode 2 shows the fast icon twice.
                String text = getString(R.string.font_awesome_fast) + getString(R.string.font_awesome_fast);
                fastButton.setText(text);
            } else if (speedMode == 0) {
                speedMode = 1;
                fastButton.setText(R.string.font_awesome_fast);
            } else {
                speedMode = 0;
                fastButton.setText(R.string.font_awesome_slower);
            }
        }
        if (v == startButton && animationIdle ==true) {
            // Pausing sets animationIdle to false, so start and change taps are ignored until it
            // is true again. Resuming calls advanceMinute straight away.
            autoPlay=!autoPlay;

            if (autoPlay == false) {
                animationIdle = false;
                startButton.setText(R.string.font_awesome_start);
            }
            if (autoPlay == true) {
                startButton.setText(R.string.font_awesome_pause);
                advanceMinute();
            }
        }
    }
}
