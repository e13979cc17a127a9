/*
 * Runs the new-game setup screen, where the player picks a manager name, a nationality, one of
 * three data sets and a team, then starts the game. onCreate loads data set 0 into a
 * GameDataLoader wrapped by a GameManager and writes its managers to ManagerDatabase2. Changing
 * the data set reloads through gameManager and rewrites the managers, players and stadiums tables.
 * Choosing a team rewrites the teams, stadiums and players tables, then opens Choose_team, whose
 * reply sets teamName and teamId. Done is enabled only once name, nationality and team are set,
 * and runs SetupTask, which rewrites the game tables in the background, stores the chosen team and
 * opens newSavegame.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;

public class InsertName extends AppCompatActivity implements View.OnClickListener {

    protected TextView managerNameView;
    protected TextView nationView;
    protected TextView teamNameView;
    protected TextView dbNameView;

    protected Button changeNameButton;
    protected Button nationButton;
    protected Button chooseTeamButton;
    protected Button doneButton;
    protected Button chooseDbButton;

    protected LinearLayout progressLayout;

    /**
     * Loader created in onCreate for data set 0. The Done handler only builds a new one when this
     * is null, and SetupTask writes the manager name into its first manager.
     */
    private GameDataLoader database = null;
    private GameManager gameManager = null;

    private String managerName = "";
    private String nationName = "";
    private String teamName = "";
    private ProfileNameDialog nameDialog;
    private NationalityDialog nationDialog;
    private String septemberLabel = "";
    private String februaryLabel = "";
    private String february2020Label = "";

    /**
     * Written as the manager's stars. SetupTask replaces the 2.0 default with a value chosen from
     * the team id before saveSeasonSettings uses it.
     */
    private double payFactor = 2.0;
    /**
     * 0 means no team is chosen; updateDoneButton needs a value above 0.
     */
    private int teamId;
    /**
     * Selected data set, cycling 0, 1, 2: 0 shows the February2020 label, 1 September and 2
     * February.
     */
    private int dbIndex = 0;



    /**
     * Done becomes clickable only with a nationality of at least 2 characters, a name of at least
     * 1 and teamId above 0; a null name or nationality keeps it disabled. For example, a set name,
     * nationality "" and teamId 12 still leave it disabled.
     */
    private void updateDoneButton() {
        String player = managerName;
        String country = nationName;
        if(country != null && this.teamId > 0 && player != null){
            if(country.length() > 1 && player.length() > 0){
                doneButton.setClickable(true);
                doneButton.setBackground(getResources().getDrawable(R.drawable.bt_brown));
            }else{
                doneButton.setClickable(false);
                doneButton.setBackground(getResources().getDrawable(R.drawable.bt_disabled));
            }
        }else{
            doneButton.setClickable(false);
            doneButton.setBackground(getResources().getDrawable(R.drawable.bt_disabled));
        }

    }

    /**
     * Rewrites the players table from the current data set before Choose_team starts; request code
     * 1 is what onActivityResult checks.
     */
    private void openTeamChooser() {
        saveFixtures();
        Intent intent = new Intent(InsertName.this, Choose_team.class);
        startActivityForResult(intent,1);
    }


    /**
     * Empties the teams table, then reads the loader's teams with get(i) for i from 1 up to their
     * count and inserts each one as a one-element list.
     */
    public void savePlayers(){
        TeamDatabase teamDB = new TeamDatabase(InsertName.this);

        teamDB.deleteAllTeams();
        for(int i = 1; i <= gameManager.dataLoader.getTeams().size(); i++){
            teamDB.insertTeams(new ArrayList<>(Collections.singletonList(gameManager.dataLoader.getTeams().get(i))));
        }
        teamDB.close();
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // When teamID comes back as 0, the id is looked up by name in the team table that
        // savePlayers filled before the chooser opened. An empty name means the chooser was left
        // with no new pick, so the earlier pick stays.
        if (requestCode == 1 && !data.getStringExtra("teamName").isEmpty()) {
            teamName = data.getStringExtra("teamName");
            teamId = data.getIntExtra("teamID", 0);

            if(teamId == 0) {
                findTeamId(teamName);
            }
            teamNameView.setText(teamName);

            updateDoneButton();
        }
    }


    /**
     * Each check compares the tapped view by identity, so only the branch for that button runs.
     */
    @Override
    public void onClick(View v) {
        if (v == changeNameButton) {
            // The dialog opens with the current name. The value is copied back only when its close
            // button is tapped, and setCancelable(false) leaves that button as the way out.
            nameDialog = new ProfileNameDialog(InsertName.this, managerName);
            nameDialog.getWindow().getAttributes().windowAnimations
                    = R.style.PauseDialogAnimation;
            nameDialog.show();
            nameDialog.setCancelable(false);

            Button btClose = (Button) nameDialog.findViewById(R.id.bt_close);
            btClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    managerName = nameDialog.name;
                    managerNameView.setText(managerName);
                    updateDoneButton();
                    nameDialog.dismiss();
                }
            });
        }

        if (v == nationButton) {
            // Same pattern as the name dialog: selectedNation is copied when the close button is
            // tapped, then Done is re-checked.
            nationDialog = new NationalityDialog(InsertName.this, nationName);
            nationDialog.getWindow().getAttributes().windowAnimations
                    = R.style.PauseDialogAnimation;
            nationDialog.show();
            nationDialog.setCancelable(false);

            Button btClose = (Button) nationDialog.findViewById(R.id.bt_close);
            btClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nationName = nationDialog.selectedNation;
                    nationView.setText(nationName);
                    updateDoneButton();
                    nationDialog.dismiss();
                }
            });
        }


        if (v == chooseTeamButton) {

            // Teams and stadiums are rewritten from the current data set, and openTeamChooser also
            // rewrites players, so Choose_team and findTeamId read tables that match it.
            savePlayers();
            saveTransfers();

            openTeamChooser();


        }

        if (v == chooseDbButton) {

            // Cycles 0 → 1 → 2 → 0; e.g. from 2 the increment gives 3, which resets to 0.
            dbIndex = dbIndex + 1;

            if (dbIndex > 2){
                dbIndex = 0;
            }

            if(dbIndex == 0){
                dbNameView.setText(february2020Label);

                // A failed load is only printed; the label has already changed and the saves below
                // still run.
                try {
                    gameManager.loadFebruary2020Data(this);
                } catch (IOException e) {
                    // Log exception details
                    e.printStackTrace();
                }
            }else if(dbIndex == 1) {

                dbNameView.setText(septemberLabel);

                try {
                    gameManager.loadSeptemberData(this);
                } catch (IOException e) {
                    // Log exception details
                    e.printStackTrace();
                }


            }else{
                dbNameView.setText(februaryLabel);

                try {
                    gameManager.loadFebruaryData(this);
                } catch (IOException e) {
                    // Log exception details
                    e.printStackTrace();
                }
            }

            // The managers, players and stadiums tables are refreshed from the newly loaded set.
            saveLeague();
            saveFixtures();
            saveTransfers();

            // A team picked under the previous set is dropped, leaving Done disabled until a team
            // is chosen again.
            if(teamId > 0) {
                teamId = 0;
                teamNameView.setText("");
            }
            updateDoneButton();
        }


            if(v == doneButton){
                // onCreate has already set both fields, so these branches only create objects if
                // they are still null; dbIndex is used only in that case.
                if(database == null){
                    database = new GameDataLoader(this, dbIndex);
                }
                if(gameManager == null){
                    gameManager = new GameManager(database);
                }

                // SetupTask holds the activity only weakly and does its table writes off the UI
                // thread.
                new SetupTask(InsertName.this).execute();
            }
        }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_insert_name);

        // The name starts from a resource string, so at first only nationality and team are
        // missing for Done.
        managerName = getResources().getString(R.string.insertmanager_thenewmister);
        septemberLabel = getResources().getString(R.string.September);
        februaryLabel = getResources().getString(R.string.February);
        february2020Label = getResources().getString(R.string.February2020);

        progressLayout = (LinearLayout) findViewById(R.id.linlaHeaderProgress);
        progressLayout.setVisibility(View.GONE);

        changeNameButton = (Button) findViewById(R.id.bt_change_name);
        changeNameButton.setOnClickListener(this);

        nationButton = (Button) findViewById(R.id.bt_nationality);
        nationButton.setOnClickListener(this);

        chooseDbButton = (Button) findViewById(R.id.bt_choose_db);
        chooseDbButton.setOnClickListener(this);

        chooseTeamButton=(Button) findViewById(R.id.bt_choose_team);
        chooseTeamButton.setOnClickListener(this);

        managerNameView = (TextView) findViewById(R.id.managerName);
        managerNameView.setText(managerName);

        nationView = (TextView) findViewById(R.id.nation_name);
        nationView.setText((nationName));

        teamNameView = (TextView) findViewById(R.id.team_name);
        teamNameView.setText((teamName));


        dbNameView = (TextView) findViewById(R.id.db_name);

        doneButton = (Button) findViewById(R.id.bt_done);
        doneButton.setOnClickListener(this);
        // Done starts disabled; onResume and each pick call updateDoneButton to re-enable it.
        doneButton.setClickable(false);
        doneButton.setBackground(getResources().getDrawable(R.drawable.bt_disabled));

        // Data set 0 is loaded first, matching dbIndex 0 and the February2020 label set next.
        GameDataLoader initialLoader = new GameDataLoader(this, 0);
        database = initialLoader;

        dbNameView.setText(february2020Label);
        gameManager = new GameManager(database);

        // Managers are written at start so the table matches data set 0 before any pick.
        saveLeague();
    }

    @Override
    protected void onResume(){
        super.onResume();

        // Re-checks Done each time the screen returns to the foreground.
        updateDoneButton();
    }


    /**
     * Empties the transfer centre and transfer history tables; nothing is inserted.
     */
    public void saveStaff() {

        TransferCentreDbHelper tranDB3 = new TransferCentreDbHelper(InsertName.this);
        TransferHistoryDatabase tranDB4 = new TransferHistoryDatabase(InsertName.this);
        tranDB3.clearTransfers();
        tranDB4.clearTransfers();
        tranDB3.close();
        tranDB4.close();
    }


    /**
     * Replaces the TV, stadium sponsor and other sponsor contract tables with the loaded set's
     * contracts, closing each helper after its own write.
     */
    public void saveFinances(){

        ContractsDatabaseHelper tvDB = new ContractsDatabaseHelper(InsertName.this);

        tvDB.clearContracts();
        tvDB.saveContracts(gameManager.dataLoader.getTvContracts());
        tvDB.close();

        SponsorStadiumContractDb stadiumSponsorDb = new SponsorStadiumContractDb(InsertName.this);
        stadiumSponsorDb.clearContracts();
        stadiumSponsorDb.insertContracts(gameManager.dataLoader.getStadiumSponsorContracts());

        stadiumSponsorDb.close();

        SponsorContractDatabase sponsorDb3 = new SponsorContractDatabase(InsertName.this);
        sponsorDb3.clearContracts();
        sponsorDb3.saveContracts(gameManager.dataLoader.getOtherSponsorContracts());
        sponsorDb3.close();
    }




    /**
     * Leaves the info table holding only insertInfo(0, 0). saveAndStartNewGame updates it
     * afterwards, so this must run first.
     */
    public void saveSettings(){
        InfoDatabaseHelper infoDB = new InfoDatabaseHelper(InsertName.this);

        infoDB.clearInfo();
        infoDB.insertInfo(0, 0);
        infoDB.close();
    }


    public void saveStats(){
        // The lineup table is emptied and reseeded with one empty lineup.
        LineupDatabaseHelper lineupDB = new LineupDatabaseHelper(InsertName.this);

        lineupDB.clearLineup();
        lineupDB.insertEmptyLineup();
        lineupDB.close();

        // The tactics table starts with its one default row; its setters only update that row.
        TacticsDbHelper tacticsDB = new TacticsDbHelper(InsertName.this);
        tacticsDB.clearTactics();
        tacticsDB.insertDefaultRow();
        tacticsDB.close();
    }

    /**
     * Replaces the managers table with the loaded set's managers. SetupTask does not call it, so
     * the last write comes from onCreate or a data set change.
     */
    public void saveLeague(){
        ManagerDatabase2 mDB3 = new ManagerDatabase2(InsertName.this);

        mDB3.deleteAll();
        mDB3.insertMap(gameManager.dataLoader.getManagers());
        mDB3.close();
    }


    /**
     * Seeds the player history table with every loaded player.
     */
    public void saveTeams(){
        PlayerHistoryDatabase h_db = new PlayerHistoryDatabase(InsertName.this);

        h_db.clearHistory();
        h_db.insertInitialPlayers(gameManager.dataLoader.getPlayers()); // Save to History all Players
        h_db.close();
    }


    /**
     * Replaces the players table with the loaded set's players. SetupTask does not call this, so
     * the game starts with the players written by openTeamChooser or the last data set change.
     */
    public void saveFixtures(){
        PlayerDatabase pDB3 = new PlayerDatabase(InsertName.this);

        pDB3.clearPlayers();
        pDB3.insertPlayersFromMap(gameManager.dataLoader.getPlayers());
        pDB3.close();
    }


    public void saveCalendar(){
        FixtureDatabase fDB3 = new FixtureDatabase(InsertName.this);

        // Empties the cup fixtures; newSavegame draws the first round when the game is saved.
        fDB3.deleteAll();
        fDB3.close();
    }


    /**
     * Replaces the results table with what gameManager.getAll() returns.
     */
    public void saveSponsors(){
        ResultDatabase resultDB3 = new ResultDatabase(InsertName.this);

        resultDB3.clearResults();
        resultDB3.saveResults(gameManager.getAll());
        resultDB3.close();
    }

    /**
     * Replaces the stadiums table with the loaded set's stadiums.
     */
    public void saveTransfers(){
        StadiumDatabase2 stadiumDB = new StadiumDatabase2(InsertName.this);

        stadiumDB.clearStadiums();
        stadiumDB.saveStadiumsMap(gameManager.dataLoader.getStadiums());
        stadiumDB.close();
    }


    public void saveMessages(){
        // Empties the finances history table without inserting anything.
        CompetitionRepository csDB = new CompetitionRepository(InsertName.this);
        csDB.clearFinancesHistory();
        csDB.close();
    }

    /**
     * Stores the chosen team id in the info table, starts newSavegame and finishes this screen, so
     * back does not return to it.
     */
    private void saveAndStartNewGame(int j){

        InfoDatabaseHelper infoDB2 = new InfoDatabaseHelper(InsertName.this);
        infoDB2.updatePlayerIdDirect(j);
        infoDB2.close();

        Intent loadActivity = new Intent(InsertName.this, newSavegame.class);
        startActivity(loadActivity);
        finish();
    }


    /**
     * Runs swapTeams(j, 0) first, then writes teams count 1.0, the manager name, payFactor as
     * stars and the nationality for j. payFactor must already be set from the team id.
     */
    private void saveSeasonSettings(int j){

        ManagerDatabase2 mDB2 = new ManagerDatabase2(InsertName.this);
        mDB2.swapTeams(j, 0);
        mDB2.setTeamsCount(1.0, j);
        mDB2. setName(managerName, j);
        mDB2.setStars(payFactor, j);
        mDB2.setNationality(nationName, j);
        mDB2.close();
    }

    /**
     * Sets the teamId field from the teams table that savePlayers filled; it returns nothing.
     */
    private void findTeamId(String chosenTeam2){
        TeamDatabase teamDB3 = new TeamDatabase(InsertName.this);
        teamId = teamDB3.getTeamIdByName(chosenTeam2);
        teamDB3.close();

    }


    /**
     * The weak reference lets a destroyed activity be collected, and each callback checks for null
     * or finishing before touching it.
     */
    private static class SetupTask extends AsyncTask<Void, Void, Void> {
        private WeakReference<InsertName> activityRef;

        SetupTask(InsertName activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            InsertName activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return null;
            }

            // Name and nationality go to the first manager of the activity's own loader.
            activity.database.getManagers().get(0).setName(activity.managerName);
            activity.database.getManagers().get(0).setNationality(activity.nationName);

            // Pay factor bands by team id: below 25 gives 2.5, 25–42 gives 2, 43–56 gives 1.5, and
            // 57 and up gives 1. For example, team 30 gets 2.0.
            if (activity.teamId < 25) {
                activity.payFactor = 2.5d;
            } else if (activity.teamId < 43) {
                activity.payFactor = 2d;
            } else if (activity.teamId < 57) {
                activity.payFactor = 1.5d;
            } else {
                activity.payFactor = 1d;
            }

            // Order matters: saveSettings resets the info table before saveAndStartNewGame writes
            // the team id to it, and saveSeasonSettings runs after payFactor is set. The players
            // and managers tables are not rewritten here.
            activity.saveTransfers();
            activity.savePlayers();
            activity.saveSponsors();
            activity.saveMessages();
            activity.saveCalendar();
            activity.saveFinances();
            activity.saveSettings();
            activity.saveStats();
            activity.saveStaff();
            activity.saveTeams();
            activity.saveSeasonSettings(activity.teamId);
            activity.saveAndStartNewGame(activity.teamId);

            // Records the chosen team id as a Crashlytics key after the new game activity has been
            // started.
            com.crashlytics.android.Crashlytics.setInt("KEY_INSERTNAME_ASYNCTASK", activity.teamId);
            return null;
        }

        @Override
        protected void onPreExecute() {
            InsertName activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                // The four pick buttons and Done are locked while the tables are rewritten.
                activity.progressLayout.setVisibility(View.VISIBLE);
                activity.chooseDbButton.setClickable(false);
                activity.changeNameButton.setClickable(false);
                activity.nationButton.setClickable(false);
                activity.chooseTeamButton.setClickable(false);
                activity.doneButton.setClickable(false);
            }
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // After a full run, finish() has already been called, so isFinishing() is true and
            // this restore is skipped.
            InsertName activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                activity.chooseDbButton.setClickable(true);
                activity.changeNameButton.setClickable(true);
                activity.nationButton.setClickable(true);
                activity.chooseTeamButton.setClickable(true);
                activity.doneButton.setClickable(true);
                activity.progressLayout.setVisibility(View.GONE);
            }
        }
    }
}
