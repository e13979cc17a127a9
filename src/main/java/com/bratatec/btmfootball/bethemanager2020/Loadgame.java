/*
 * Lists saved games and restores a chosen one by copying each stored table for that slot into the
 * live game tables, then opens the main menu. onCreate fills a ListView with slot summaries. A tap
 * opens a confirmation dialog that stores the zero-based position in selectedSlot, and a Yes
 * starts LoadGameTask. The task blocks further taps and shows a progress header, then runs the
 * per-slot copies on a background thread. Back on the main thread it rebuilds three contract
 * tables from bundled text assets, hides the header and leaves. Most per-slot copies follow one
 * order: clear the live table, read the save store at slot + 1, insert, close both.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class Loadgame extends AppCompatActivity {

    /**
     * Slot summaries read once in onCreate; the adapter is built on this list, so a row position
     * indexes into it.
     */
    private ArrayList<SavegameInfo> savedGames;
    SaveGameAdapter slotAdapter = null;
    ListView listView = null;
    /**
     * Zero-based list position of the confirmed slot; LoadGameTask reads it, and each load method
     * adds one to reach the slot number the save stores use, so the first row (0) loads slot 1.
     */
    int selectedSlot = 0;
    /**
     * Shown by LoadGameTask before loading starts and hidden again just before leaving for the
     * main menu.
     */
    protected LinearLayout progressHeader;

    // -----------RELOAD DATA-----------

    private void loadClubData(int selectedSlot) {

        // Copies the slot's transfer history; the live TransferHistoryDatabase is emptied first so
        // records from a previously loaded game do not remain beside the restored ones.
        TransferHistoryDatabase transferHistoryDb = new TransferHistoryDatabase(this);
        transferHistoryDb.clearTransfers();
        SaveTransferHistoryDatabase saveTransferHistoryDatabase = new SaveTransferHistoryDatabase(this);
        // Save stores are keyed by slot + 1, so list position 2 reads slot 3.
        ArrayList<TransferRecord> transfersHistoryArrayList = saveTransferHistoryDatabase.loadTransferHistory(selectedSlot + 1);
        transferHistoryDb.insertTransferRecords(transfersHistoryArrayList);

        saveTransferHistoryDatabase.close();
        transferHistoryDb.close();

    }

    private void loadSavedGames() {
        // Reads every slot summary and closes the helper right away; onCreate calls this before
        // creating the adapter, which is handed this list.
        SavegameInfoDb savegameInfoDb = new SavegameInfoDb(this);
        savedGames = savegameInfoDb.getAllSavegames();
        savegameInfoDb.close();
    }


    private void showLoadConfirmation(int slot) {
        // The position is stored before the dialog is built because LoadGameTask reads
        // selectedSlot later instead of receiving the slot as a parameter.
        selectedSlot = slot;

        AlertDialog.Builder gameAvailabilityAlert = new AlertDialog.Builder(this);
        gameAvailabilityAlert.setTitle(getResources().getString(R.string.Info));
        // The message places slot + 1 between two string resources, so a tap on position 0 asks
        // about slot 1.
        String alertgame = getResources().getString(R.string.loadgame_alert) + (selectedSlot + 1) + getResources().getString(R.string.loadgame_alert2);
        gameAvailabilityAlert.setMessage(alertgame);
        gameAvailabilityAlert.setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        // Not cancelable, so the dialog closes only through Yes or No, and a load begins only on
        // an explicit Yes.
        gameAvailabilityAlert.setCancelable(false);
        gameAvailabilityAlert.setPositiveButton(getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Runs the restore off the main thread; the task keeps only a weak reference to
                // this activity.
                new LoadGameTask(Loadgame.this).execute();

            }
        });
        gameAvailabilityAlert.create().show();
    }

    /**
     * Holds the activity through a WeakReference so a pending task does not keep a destroyed
     * activity alive. Each phase checks that the activity still exists and is not finishing before
     * touching it.
     */
    private static class LoadGameTask extends AsyncTask<Void, Void, Void> {
        private WeakReference<Loadgame> activityRef;

        LoadGameTask(Loadgame loadgame) {
            activityRef = new WeakReference<>(loadgame);
        }

        /**
         * Runs the per-slot copies in this fixed order. Each copy clears its live table before
         * inserting, so if one throws, that table is already empty and the later copies do not
         * run.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            Loadgame activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                activity.loadTeamRecord(activity.selectedSlot);
                activity.loadFinances(activity.selectedSlot);
                activity.loadSettings(activity.selectedSlot);
                activity.loadStaff(activity.selectedSlot);
                activity.loadTactics(activity.selectedSlot);
                activity.loadSeasons(activity.selectedSlot);
                activity.loadMatches(activity.selectedSlot);
                activity.loadTransfers(activity.selectedSlot);
                activity.loadClubData(activity.selectedSlot);
                activity.loadPlayers(activity.selectedSlot);
                activity.loadStats(activity.selectedSlot);
                activity.loadFacilities(activity.selectedSlot);
                activity.loadSchedule(activity.selectedSlot);

            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            Loadgame activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                // Removing the item listener stops a second tap from queuing another load while
                // this one runs.
                activity.listView.setOnItemClickListener(null);
                activity.progressHeader.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Runs on the main thread after all slot copies. The contract tables are rebuilt from
         * assets, not from the save slot, so every load resets them to the bundled data.
         */
        @Override
        protected void onPostExecute(Void result) {
            // Track the start time

            long startTime = System.nanoTime();

            Loadgame activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                try {
                    // The three loaders share one try block. An IOException in one skips the
                    // loaders after it; the trace is printed, and the header is still hidden and
                    // the menu still opened.
                    activity.loadTvContracts();
                    activity.loadStadiumContracts();
                    activity.loadSponsorContracts();

                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Track the end time
                long endTime = System.nanoTime();

                // Calculate the elapsed time in nanoseconds
                long elapsedTime = endTime - startTime;

                // Print the elapsed time in hundredths of a second
                System.out.println("------------");
                System.out.println("------------");
                // Nanoseconds divided by 10,000,000: a run of 2,350,000,000 ns prints 235.
                System.out.println(elapsedTime/10000000);

                activity.progressHeader.setVisibility(View.GONE);
                // Only reached while the activity is alive; returnToMainMenu also finishes this
                // activity.
                activity.returnToMainMenu();
            }
        }
    }

    /**
     * Each asset line holds six pipe-separated integers that become one PlayerAttributes. The
     * whole file is parsed before the database is cleared, so a parse error leaves the existing
     * sponsor table as it was.
     */
    private void loadSponsorContracts() throws IOException {
        AssetManager assetManager = getAssets();
        // ISO-8859-1 maps each byte to one character, so the asset is read as single-byte text.
        BufferedReader reader = new BufferedReader(new InputStreamReader(assetManager.open("contracts_sponsor_other.txt"), "ISO-8859-1"));
        String line;
        ArrayList<PlayerAttributes> contractList = new ArrayList<>();

        while ((line = reader.readLine()) != null) {
            // split takes a regex, so the pipe is escaped. A line like 1|2|3|4|5|6 yields six
            // fields; a shorter line throws on the missing index, and an empty field fails
            // parseInt.
            String[] data = line.split("\\|");
            PlayerAttributes contract = new PlayerAttributes(
                    Integer.parseInt(data[0]),
                    Integer.parseInt(data[1]),
                    Integer.parseInt(data[2]),
                    Integer.parseInt(data[3]),
                    Integer.parseInt(data[4]),
                    Integer.parseInt(data[5])

            );
            contractList.add(contract);

        }

        reader.close();
        SponsorContractDatabase sponsorContractDatabase = new SponsorContractDatabase(this);
        sponsorContractDatabase.clearContracts();
        sponsorContractDatabase.saveContracts(contractList);

        sponsorContractDatabase.close();
    }

    /**
     * Same read-then-replace order as loadSponsorContracts, with ten integer fields per line
     * (indexes 0 to 9) stored as TeamStanding records in SponsorStadiumContractDb.
     */
    private void loadStadiumContracts() throws IOException {
        AssetManager assetManager = getAssets();
        BufferedReader reader = new BufferedReader(new InputStreamReader(assetManager.open("contracts_sponsor_stadium.txt"), "ISO-8859-1"));
        String line;
        ArrayList<TeamStanding> contractList = new ArrayList<>();

        while ((line = reader.readLine()) != null) {
            String[] data = line.split("\\|");
            TeamStanding teamStanding = new TeamStanding(
                    Integer.parseInt(data[0]),
                    Integer.parseInt(data[1]),
                    Integer.parseInt(data[2]),
                    Integer.parseInt(data[3]),
                    Integer.parseInt(data[4]),
                    Integer.parseInt(data[5]),
                    Integer.parseInt(data[6]),
                    Integer.parseInt(data[7]),
                    Integer.parseInt(data[8]),
                    Integer.parseInt(data[9])
            );
            contractList.add(teamStanding);
        }

        reader.close();
        SponsorStadiumContractDb sponsorStadiumContractDb = new SponsorStadiumContractDb(this);
        sponsorStadiumContractDb.clearContracts();
        sponsorStadiumContractDb.insertContracts(contractList);
        sponsorStadiumContractDb.close();

    }

    /**
     * Same read-then-replace order, with 21 integer fields per line (indexes 0 to 20) building
     * TvContract records for ContractsDatabaseHelper.
     */
    private void loadTvContracts() throws IOException {
        AssetManager assetManager = getAssets();
        BufferedReader reader = new BufferedReader(new InputStreamReader(assetManager.open("contracts_tv.txt"), "ISO-8859-1"));
        String line;
        ArrayList<TvContract> contractList = new ArrayList<>();

        while ((line = reader.readLine()) != null) {
            String[] data = line.split("\\|");
            TvContract contract = new TvContract(
                    Integer.parseInt(data[0]),
                    Integer.parseInt(data[1]),
                    Integer.parseInt(data[2]),
                    Integer.parseInt(data[3]),
                    Integer.parseInt(data[4]),
                    Integer.parseInt(data[5]),
                    Integer.parseInt(data[6]),
                    Integer.parseInt(data[7]),
                    Integer.parseInt(data[8]),
                    Integer.parseInt(data[9]),
                    Integer.parseInt(data[10]),
                    Integer.parseInt(data[11]),
                    Integer.parseInt(data[12]),
                    Integer.parseInt(data[13]),
                    Integer.parseInt(data[14]),
                    Integer.parseInt(data[15]),
                    Integer.parseInt(data[16]),
                    Integer.parseInt(data[17]),
                    Integer.parseInt(data[18]),
                    Integer.parseInt(data[19]),
                    Integer.parseInt(data[20])
            );
            contractList.add(contract);
        }

        reader.close();
        ContractsDatabaseHelper contractsDatabase = new ContractsDatabaseHelper(this);
        contractsDatabase.clearContracts();
        contractsDatabase.saveContracts(contractList);
        contractsDatabase.close();
    }

    /**
     * Slots are read before the adapter is made, and the progress header starts hidden until a
     * load is confirmed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_loadgame);

        loadSavedGames();

        // Progress header shown while a save is loading
        progressHeader = findViewById(R.id.linlaHeaderProgress);
        progressHeader.setVisibility(View.GONE);
        slotAdapter = new SaveGameAdapter(this, savedGames);

        listView = findViewById(R.id.loadgame_listview);
        // The adapter and the list share the savedGames list read just above, so row positions and
        // slot summaries stay aligned.
        listView.setAdapter(slotAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The raw row position is passed on; the slot shown in the dialog and read from
                // the stores is position + 1.
                showLoadConfirmation(position);
            }
        });
    }


    /**
     * Rebuilds the live info record from the save's player id, week, season and day. The parameter
     * is incremented once, and that value is used both for the reads and as the slot written into
     * the info record.
     */
    private void loadTeamRecord(int selectedSlot) {

        selectedSlot++;
        InfoDatabaseHelper infoDatabaseHelper = new InfoDatabaseHelper(this);
        infoDatabaseHelper.clearInfo();

        SaveInfoDatabase saveGameDatabase = new SaveInfoDatabase(this);
        int playerId = saveGameDatabase.getPlayerId(selectedSlot);
        int week = saveGameDatabase.getWeek(selectedSlot);
        int season = saveGameDatabase.getSeason(selectedSlot);
        int date = saveGameDatabase.getDay(selectedSlot);
        // Written as 0 instead of being read from the save.
        int freeAgent = 0;


        infoDatabaseHelper.insertInfo(playerId, week, season, selectedSlot,
                freeAgent, date);

        infoDatabaseHelper.close();
        saveGameDatabase.close();
    }


    /**
     * Copies the slot's lineup map, Integer to Integer, from LineupDbHelper into
     * LineupDatabaseHelper after clearing the live lineup.
     */
    private void loadPlayers(int selectedSlot) {
        LineupDatabaseHelper lineupDatabaseHelper = new LineupDatabaseHelper(this);

        lineupDatabaseHelper.clearLineup();
        LineupDbHelper lordLineupDbHelper = new LineupDbHelper(this);

        // The read uses slot + 1 like every other copy; the map is handed to saveLineup as
        // returned.
        HashMap<Integer, Integer> players = lordLineupDbHelper.loadLineup(selectedSlot + 1);
        lineupDatabaseHelper.saveLineup(players);

        lordLineupDbHelper.close();
        lineupDatabaseHelper.close();

    }

    /**
     * Copies the slot's ManagerInfo records from ManagerDatabase into ManagerDatabase2 after
     * deleting all rows there.
     */
    private void loadStaff(int selectedSlot) {

        ManagerDatabase2 managerDatabase2 = new ManagerDatabase2(this);
        managerDatabase2.deleteAll();

        ManagerDatabase lord_managerDatabase = new ManagerDatabase(this);
        ArrayList<ManagerInfo> staff = lord_managerDatabase.loadManagers(selectedSlot + 1);

        managerDatabase2.insertAll(staff);

        lord_managerDatabase.close();
        managerDatabase2.close();
    }



    /**
     * Copies the slot's Player records from PlayerSaveDatabase into PlayerDatabase after clearing
     * it.
     */
    private void loadFinances(int selectedSlot) {
        PlayerDatabase playerDatabase = new PlayerDatabase(this);
        playerDatabase.clearPlayers();

        PlayerSaveDatabase saveDatabase = new PlayerSaveDatabase(this);
        ArrayList<Player> players = saveDatabase.loadPlayers(selectedSlot + 1);
        playerDatabase.insertPlayers(players);
        playerDatabase.close();
        saveDatabase.close();
    }

    /**
     * Copies the slot's PlayerAttributes2 history records from PlayerHistoryDbHelper into
     * PlayerHistoryDatabase after clearing it.
     */
    private void loadFacilities(int selectedSlot) {

        PlayerHistoryDatabase playerHistoryDatabase = new PlayerHistoryDatabase(this);
        playerHistoryDatabase.clearHistory();

        PlayerHistoryDbHelper historyDbHelper = new PlayerHistoryDbHelper(this);
        ArrayList<PlayerAttributes2> playerHistoryList = historyDbHelper.loadHistory(selectedSlot + 1);

        playerHistoryDatabase.insertHistoryRecords(playerHistoryList);

        playerHistoryDatabase.close();
        historyDbHelper.close();
    }

    /**
     * Reads the slot's SeasonStanding records from ResultCupDbHelper and inserts them into
     * FixtureDatabase after deleting all fixtures.
     */
    private void loadMatches(int selectedSlot) {

        FixtureDatabase fixtureDatabase = new FixtureDatabase(this);
        fixtureDatabase.deleteAll();

        ResultCupDbHelper resultCupDbHelper = new ResultCupDbHelper(this);

        ArrayList<SeasonStanding> resultRecords = resultCupDbHelper.loadResults(selectedSlot + 1);

        fixtureDatabase.insertFixtures(resultRecords);

        fixtureDatabase.close();
        resultCupDbHelper.close();


    }

    /**
     * Copies the slot's SeasonStanding records from ResultSaveDatabaseHelper into ResultDatabase
     * after clearing it.
     */
    private void loadSeasons(int selectedSlot) {

        ResultDatabase resultDatabase = new ResultDatabase(this);
        resultDatabase.clearResults();

        ResultSaveDatabaseHelper databaseHelper = new ResultSaveDatabaseHelper(this);
        ArrayList<SeasonStanding> records = databaseHelper.loadResults(selectedSlot + 1);

        resultDatabase.saveResults(records);

        resultDatabase.close();
        databaseHelper.close();
    }


    /**
     * Copies the slot's ManagerProfile records from StadiumSaveHelper into StadiumDatabase2 after
     * clearing it.
     */
    private void loadTactics(int selectedSlot) {
        StadiumDatabase2 stadiumDatabaseHelper = new StadiumDatabase2(this);
        stadiumDatabaseHelper.clearStadiums();

        StadiumSaveHelper stadiumSaveHelper = new StadiumSaveHelper(this);
        ArrayList<ManagerProfile> stadiumRecords = stadiumSaveHelper.loadStadiums(selectedSlot + 1);

        stadiumDatabaseHelper.saveStadiums(stadiumRecords);

        stadiumSaveHelper.close();
        stadiumDatabaseHelper.close();
    }

    /**
     * Reads eight tactic values for the slot from FinanceSaveRepository, one getter each, and
     * writes them in a single insertTactics call after clearing TacticsDbHelper. The slot is
     * incremented once at the start, so all eight reads use slot + 1.
     */
    private void loadStats(int selectedSlot) {
        selectedSlot = selectedSlot + 1;

        TacticsDbHelper tacticsDbHelper = new TacticsDbHelper(this);
        tacticsDbHelper.clearTactics();

        FinanceSaveRepository saveRepo = new FinanceSaveRepository(this);
        int tactic1 = saveRepo.getTactic1(selectedSlot);
        int tactic2 = saveRepo.getTactic2(selectedSlot);
        int tactic3 = saveRepo.getTactic3(selectedSlot);
        int tactic4 = saveRepo.getTactic4(selectedSlot);
        int tactic5 = saveRepo.getTactic5(selectedSlot);
        int tactic6 = saveRepo.getTactic6(selectedSlot);
        int tactic7 = saveRepo.getTactic7(selectedSlot);
        int tactic8 = saveRepo.getTactic8(selectedSlot);


        tacticsDbHelper.insertTactics(tactic1, tactic2, tactic3, tactic4, tactic5, tactic6, tactic7, tactic8);

        saveRepo.close();
        tacticsDbHelper.close();
    }


    /**
     * Copies the slot's Team list from PlayerWriter into TeamDatabase after deleting all teams.
     */
    private void loadSettings(int selectedSlot) {

        TeamDatabase teamDatabase = new TeamDatabase(this);
        teamDatabase.deleteAllTeams();
        PlayerWriter teamSaveHelper = new PlayerWriter(this);
        ArrayList<Team> teams = teamSaveHelper.loadTeams(selectedSlot + 1);
        teamDatabase.insertTeams(teams);

        teamSaveHelper.close();
        teamDatabase.close();

    }

    /**
     * Copies the slot's Finances_History records from FinancesHistoryDatabase into
     * CompetitionRepository after clearing its finances history.
     */
    private void loadSchedule(int selectedSlot) {

        CompetitionRepository competitionRepository = new CompetitionRepository(this);
        competitionRepository.clearFinancesHistory();

        FinancesHistoryDatabase financesHistoryDatabase = new FinancesHistoryDatabase(this);

        ArrayList<Finances_History> financesHistories = financesHistoryDatabase.loadHistory(selectedSlot + 1);

        competitionRepository.insertFinancesHistory(financesHistories);

        competitionRepository.close();
        financesHistoryDatabase.close();


    }


    /**
     * Copies the slot's TransferOffer records from SaveTransferCentreDatabase into
     * TransferCentreDbHelper after clearing it.
     */
    private void loadTransfers(int selectedSlot) {

        TransferCentreDbHelper transferDbHelper = new TransferCentreDbHelper(this);
        transferDbHelper.clearTransfers();

        SaveTransferCentreDatabase saveTransferCentreDatabase = new SaveTransferCentreDatabase(this);

        ArrayList<TransferOffer> transferRecords = saveTransferCentreDatabase.loadTransfers(selectedSlot + 1);

        transferDbHelper.insertTransfers(transferRecords);

        saveTransferCentreDatabase.close();
        transferDbHelper.close();


    }


    private void returnToMainMenu() {
        Intent intent = new Intent(Loadgame.this, MainMenu.class);
        startActivity(intent);
        // finish() removes this screen from the back stack, so Back from the main menu does not
        // return to the slot list.
        finish();
    }

}
