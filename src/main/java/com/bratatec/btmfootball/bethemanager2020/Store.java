/*
 * Runs an in-game store where the player spends coins on cash packs or a stadium upgrade, then
 * writes the game state into the current save slot. onCreate reads the coin balance, save ids,
 * team name, manager name, cash and stadium capacity from several databases, then wires every
 * button to onClick. onClick compares the balance with a fixed price and either opens a confirm
 * dialog or offers the coin store. A confirmed purchase goes through applyCoinPurchase, which
 * changes the fields and database rows, refreshes the labels and starts LoadDataTask. That task
 * copies each working table into save tables keyed by savegameId, mostly by reading all rows,
 * closing the reader, deleting the slot's old rows and writing the new list.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as the click listener for all of its own buttons; onClick tells them apart by comparing the
 * clicked view against the button fields.
 */
public class Store extends AppCompatActivity implements View.OnClickListener {

	/**
	 * onClick maps the six coin-pack buttons to packs 1 to 6 and the two stadium buttons to packs
	 * 7 and 8.
	 */
	protected Button getCoinsButton;
	protected Button coins180Button;
	protected Button coins380Button;
	protected Button coins570Button;
	protected Button coins900Button;
	protected Button coins1800Button;
	protected Button coins3600Button;
	protected Button stadium105000Button;
	protected Button stadium120000Button;
	/**
	 * All three labels are filled only by updateLabels.
	 */
	protected TextView coinsLabel;
	protected TextView cashLabel;
	protected TextView capacityLabel;
	/**
	 * Hidden in onCreate and shown only while LoadDataTask runs.
	 */
	protected LinearLayout progressLayout;

	/**
	 * In-memory coin balance; loaded in onCreate and again in onResume, lowered by
	 * applyCoinPurchase and persisted by saveCoins inside the background task.
	 */
	private int coins;
	/**
	 * Read from getPlayerId and used as the key for every team, manager and stadium lookup or
	 * write in this class.
	 */
	private int teamId;
	/**
	 * Save slot key that every save helper deletes and rewrites rows under.
	 */
	private int savegameId;
	private String teamName;
	private String managerName;
	/**
	 * Held as a long, and packs add long literals to it, so totals are computed in 64-bit
	 * arithmetic.
	 */
	private long cash;
	private int capacity;

	/**
	 * Copies every stadium row into the save store; the slot's old rows are deleted before the new
	 * list is written.
	 */
	private void saveStadiums() {
		StadiumDatabase2 stadiumDbHelper = new StadiumDatabase2(this);
		ArrayList<ManagerProfile> stadiums = stadiumDbHelper.getAllStadiums();
		// The reader is closed before the save helper is opened, so only one of the two is open at
		// a time.
		stadiumDbHelper.close();
		StadiumSaveHelper saveDbHelper = new StadiumSaveHelper(this);
		saveDbHelper.deleteStadiums(savegameId);
		saveDbHelper.saveStadiums(stadiums, savegameId);
		saveDbHelper.close();
	}

	/**
	 * Copies all teams into the save slot through PlayerWriter, deleting the slot's ratings before
	 * writing the new list.
	 */
	private void saveTeams() {
		TeamDatabase teamDatabase = new TeamDatabase(this);
		ArrayList<Team> teams = teamDatabase.getAllTeams();
		teamDatabase.close();
		PlayerWriter teamSaveDatabase = new PlayerWriter(this);
		teamSaveDatabase.deletePlayerRatings(savegameId);
		teamSaveDatabase.writePlayerRatings(teams, savegameId);
		teamSaveDatabase.close();
	}

	/**
	 * Copies the full transfer history into the slot, deleting first and then saving, as the other
	 * save helpers do.
	 */
	private void saveTransferHistory() {
		TransferHistoryDatabase transferHistoryDatabase = new TransferHistoryDatabase(this);
		ArrayList<TransferRecord> transfers = transferHistoryDatabase.getAllTransfers();
		transferHistoryDatabase.close();
		SaveTransferHistoryDatabase saveTransferHistoryDatabase = new SaveTransferHistoryDatabase(this);
		saveTransferHistoryDatabase.deleteTransferHistory(savegameId);
		saveTransferHistoryDatabase.saveTransferHistory(transfers, savegameId);
		saveTransferHistoryDatabase.close();

	}

	/**
	 * Copies the current transfer offers from TransferCentreDbHelper into the slot with the same
	 * delete-then-save order.
	 */
	private void saveTransfers() {
		TransferCentreDbHelper transferCentreDbHelper = new TransferCentreDbHelper(this);
		ArrayList<TransferOffer> transfers = transferCentreDbHelper.getAllTransfers();
		transferCentreDbHelper.close();
		SaveTransferCentreDatabase saveTransferCentreDatabase = new SaveTransferCentreDatabase(this);
		saveTransferCentreDatabase.deleteTransfers(savegameId);
		saveTransferCentreDatabase.saveTransfers(transfers, savegameId);
		saveTransferCentreDatabase.close();

	}

	/**
	 * Offered when the balance is below a price; Yes opens the coin store and No only closes the
	 * dialog.
	 */
	private void showNotEnoughCoinsDialog() {
		NumberFormat formatter = NumberFormat.getInstance();
		formatter.setMaximumFractionDigits(0);
		formatter.setMinimumFractionDigits(0);
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle("Info");
		alert.setMessage(getResources().getString(R.string.store_popup_8));
		alert.setNegativeButton(getResources().getString(R.string.No), new android.content.DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		// With cancelable off, the back key and taps outside do not dismiss it, so the player has
		// to pick Yes or No.
		alert.setCancelable(false);
		alert.setPositiveButton(getResources().getString(R.string.Yes), new android.content.DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				openCoinsStore();
			}
		});
		AlertDialog dialog = alert.create();
		dialog.show();
	}

	/**
	 * Formats with no fraction digits and the default locale's grouping; for example, with a US
	 * locale a cash value of 15000000 shows as 15,000,000.
	 */
	private void updateLabels() {
		NumberFormat formatter = NumberFormat.getInstance();
		formatter.setMaximumFractionDigits(0);
		formatter.setMinimumFractionDigits(0);
		coinsLabel.setText(formatter.format(coins));
		cashLabel.setText(formatter.format(cash));
		capacityLabel.setText(formatter.format(capacity));
	}

	/**
	 * When the player comes back from this screen, onResume reloads the coin balance.
	 */
	private void openCoinsStore() {
		Intent storeIntent = new Intent(this, StoreCoins_Test2.class);
		startActivity(storeIntent);
	}

	/**
	 * Writes the in-memory balance, so it must run after applyCoinPurchase has lowered coins.
	 */
	private void saveCoins() {
		CoinsDatabase coinsDatabase = new CoinsDatabase(this);
		coinsDatabase.saveCoins(coins);
		coinsDatabase.close();
	}

	/**
	 * Copies the finances history from CompetitionRepository into the slot, deleting the slot's
	 * old history first.
	 */
	private void saveFinancesHistory() {
		CompetitionRepository financesDatabase = new CompetitionRepository(this);
		ArrayList<Finances_History> finances = financesDatabase.getFinancesHistory();
		financesDatabase.close();
		FinancesHistoryDatabase finances_history = new FinancesHistoryDatabase(this);
		finances_history.deleteHistory(savegameId);
		finances_history.saveHistory(finances, savegameId);
		finances_history.close();
	}

	/**
	 * Reads week, season and day from the info database, then updates both the save info row and
	 * the savegame list entry, which also stores the team and manager names loaded in onCreate.
	 */
	private void saveSavegame() {
		InfoDatabaseHelper infoDatabaseHandler = new InfoDatabaseHelper(this);
		int week = infoDatabaseHandler.getWeek();
		int season = infoDatabaseHandler.getSeason();
		// ttt holds the value from getDay and is passed as the last argument to updateSaveInfo.
		int ttt = infoDatabaseHandler.getDay();
		infoDatabaseHandler.close();
		SaveInfoDatabase savedatabase = new SaveInfoDatabase(this);
		savedatabase.updateSaveInfo(teamId, week, season, savegameId, 0, ttt);
		savedatabase.close();
		SavegameInfoDb savegameDatabaseHelper = new SavegameInfoDb(this);
		savegameDatabaseHelper.updateSavegame(savegameId, teamName, managerName, week, season);
		savegameDatabaseHelper.close();
	}

	/**
	 * Copies every manager into the slot, deleting the slot's managers before saving the new list.
	 */
	private void saveManagers() {
		ManagerDatabase2 managerDatabaseHelper = new ManagerDatabase2(this);
		ArrayList<ManagerInfo> managers = managerDatabaseHelper.getAll();
		managerDatabaseHelper.close();
		ManagerDatabase saveManagerDatabaseHelper = new ManagerDatabase(this);
		saveManagerDatabaseHelper.deleteManagers(savegameId);
		saveManagerDatabaseHelper.saveManagers(managers, savegameId);
		saveManagerDatabaseHelper.close();

	}

	/**
	 * Unlike most helpers, the slot is updated with one replacePlayers call instead of a separate
	 * delete and save.
	 */
	private void savePlayers() {
		PlayerDatabase playerDatabase = new PlayerDatabase(this);
		ArrayList<Player> players = playerDatabase.getAllPlayers();
		playerDatabase.close();
		PlayerSaveDatabase playerSaveDatabase;
		try {
			playerSaveDatabase = new PlayerSaveDatabase(this);
			playerSaveDatabase.replacePlayers(savegameId, players);
			playerSaveDatabase.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Replaces the slot's player history in one replaceRecords call; a failure is printed and does
	 * not stop the task.
	 */
	private void savePlayerHistory() {
		PlayerHistoryDatabase playerHistoryDatabase = new PlayerHistoryDatabase(this);
		ArrayList<PlayerAttributes2> players = playerHistoryDatabase.getAllHistory();
		playerHistoryDatabase.close();
		PlayerHistoryDbHelper playerHistoryDbHelper;
		try {
			playerHistoryDbHelper = new PlayerHistoryDbHelper(this);
			playerHistoryDbHelper.replaceRecords(savegameId, players);
			playerHistoryDbHelper.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Cup results come from FixtureDatabase.getAllFixtures and are written to the slot after its
	 * old cup results are deleted.
	 */
	private void saveCupResults() {
		FixtureDatabase fixtureDatabase = new FixtureDatabase(this);
		ArrayList<SeasonStanding> results = fixtureDatabase.getAllFixtures();
		fixtureDatabase.close();
		ResultCupDbHelper resultCupDbHelper = new ResultCupDbHelper(this);
		resultCupDbHelper.deleteResults(savegameId);
		resultCupDbHelper.saveResults(results, savegameId);
		resultCupDbHelper.close();

	}

	/**
	 * League results are copied the same way, from ResultDatabase into ResultSaveDatabaseHelper.
	 */
	private void saveLeagueResults() {
		ResultDatabase resultDatabase = new ResultDatabase(this);
		ArrayList<SeasonStanding> results = resultDatabase.getAllResults();
		resultDatabase.close();
		ResultSaveDatabaseHelper resultSaveDatabaseHelper = new ResultSaveDatabaseHelper(this);
		resultSaveDatabaseHelper.deleteResults(savegameId);
		resultSaveDatabaseHelper.saveResults(results, savegameId);
		resultSaveDatabaseHelper.close();
	}

	/**
	 * Each branch checks the balance with >=, so an exact balance is enough; for example, 1800
	 * coins on coins180Button calls showPurchaseConfirm(1800, 1), while 1799 shows the not-enough
	 * dialog.
	 */
	@Override
	public void onClick(View v) {
		// Opens the coin store directly, with no dialog and no balance check.
		if (v == getCoinsButton) {
			Intent storeIntent = new Intent(this, StoreCoins_Test2.class);
			startActivity(storeIntent);
		}
		if (v == coins180Button) {
			if (coins >= 1800) {
				showPurchaseConfirm(1800, 1);
			} else {
				showNotEnoughCoinsDialog();
			}
		}
		if (v == coins380Button) {
			if (coins >= 3800) {
				showPurchaseConfirm(3800, 2);
			} else {
				showNotEnoughCoinsDialog();
			}
		}
		if (v == coins570Button) {
			if (coins >= 5700) {
				showPurchaseConfirm(5700, 3);
			} else {
				showNotEnoughCoinsDialog();
			}
		}
		if (v == coins900Button) {
			if (coins >= 9000) {
				showPurchaseConfirm(9000, 4);
			} else {
				showNotEnoughCoinsDialog();
			}
		}
		if (v == coins1800Button) {
			if (coins >= 18000) {
				showPurchaseConfirm(18000, 5);
			} else {
				showNotEnoughCoinsDialog();
			}
		}
		if (v == coins3600Button) {
			if (coins >= 36000) {
				showPurchaseConfirm(36000, 6);
			} else {
				showNotEnoughCoinsDialog();
			}
		}
		// The two stadium packs cost 1800 and 3800 coins, the same prices as packs 1 and 2.
		if (v == stadium105000Button) {
			if (coins >= 1800) {
				showPurchaseConfirm(1800, 7);
			} else {
				showNotEnoughCoinsDialog();
			}
		}
		if (v == stadium120000Button) {
			if (coins >= 3800) {
				showPurchaseConfirm(3800, 8);
			} else {
				showNotEnoughCoinsDialog();
			}
		}
	}

	/**
	 * Locks the screen to portrait, loads all state before looking up views, and fills the labels
	 * at the end.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_store);

		NumberFormat formatter = NumberFormat.getInstance();
		formatter.setMaximumFractionDigits(0);
		formatter.setMinimumFractionDigits(0);
		CoinsDatabase coinsDatabase = new CoinsDatabase(this);
		coins = coinsDatabase.loadCoins();
		coinsDatabase.close();
		// teamId has to be loaded here before the name, manager, cash and capacity lookups below,
		// because each of them uses it as its key.
		InfoDatabaseHelper infoDatabaseHelper = new InfoDatabaseHelper(this);
		teamId = infoDatabaseHelper.getPlayerId();
		savegameId = infoDatabaseHelper.getSavegameId();
		infoDatabaseHelper.close();
		TeamDatabase teamDatabase = new TeamDatabase(this);
		teamName = teamDatabase.getName(teamId);
		teamDatabase.close();
		ManagerDatabase2 managerDatabase = new ManagerDatabase2(this);
		managerName = managerDatabase.getName(teamId);
		managerDatabase.close();
		TeamDatabase teamDatabase2 = new TeamDatabase(this);
		cash = teamDatabase2.getCash(teamId);
		teamDatabase2.close();
		StadiumDatabase2 stadiumDatabase2 = new StadiumDatabase2(this);
		capacity = stadiumDatabase2.getCapacity(teamId);
		stadiumDatabase2.close();
		coinsLabel = (TextView) findViewById(R.id.storeCoins);
		cashLabel = (TextView) findViewById(R.id.storeCash);
		capacityLabel = (TextView) findViewById(R.id.storeCap);
		coins180Button = (Button) findViewById(R.id.bt_180);
		coins380Button = (Button) findViewById(R.id.bt_380);
		coins570Button = (Button) findViewById(R.id.bt_570);
		coins900Button = (Button) findViewById(R.id.bt_900);
		coins1800Button = (Button) findViewById(R.id.bt_1800);
		coins3600Button = (Button) findViewById(R.id.bt_3600);
		stadium105000Button = (Button) findViewById(R.id.bt_stad105000);
		stadium120000Button = (Button) findViewById(R.id.bt_stad120000);
		getCoinsButton = (Button) findViewById(R.id.bt_get_coins);
		progressLayout = (LinearLayout) findViewById(R.id.linlaHeaderProgress);

		// All nine buttons share this activity as their listener.
		coins180Button.setOnClickListener(this);
		coins380Button.setOnClickListener(this);
		coins570Button.setOnClickListener(this);
		coins900Button.setOnClickListener(this);
		coins1800Button.setOnClickListener(this);
		coins3600Button.setOnClickListener(this);
		stadium105000Button.setOnClickListener(this);
		stadium120000Button.setOnClickListener(this);
		getCoinsButton.setOnClickListener(this);
		// Stays hidden until a purchase starts the save task.
		progressLayout.setVisibility(View.GONE);
		updateLabels();
	}

	/**
	 * Reloads only the coin balance, since that is the value the coin store can change while this
	 * screen is in the background; cash and capacity are not read again.
	 */
	@Override
	public void onResume() {
		super.onResume();
		CoinsDatabase coinsDatabase = new CoinsDatabase(this);
		coins = coinsDatabase.loadCoins();
		coinsDatabase.close();
		updateLabels();
	}

	/**
	 * Copies the lineup map into the slot, deleting the slot's lineup before saving.
	 */
	public void saveLineup() {
		LineupDatabaseHelper lineupDatabaseHelper = new LineupDatabaseHelper(this);
		HashMap<Integer, Integer> hashmap = lineupDatabaseHelper.loadLineup();
		lineupDatabaseHelper.close();
		LineupDbHelper lineupDbHelper = new LineupDbHelper(this);
		lineupDbHelper.deleteLineup(savegameId);
		lineupDbHelper.saveLineup(hashmap, savegameId);
		lineupDbHelper.close();
	}

	/**
	 * Reads eight tactic values from TacticsDbHelper and inserts them through
	 * FinanceSaveRepository after deleting the slot's row. The tactics helper stays open until
	 * after the insert, because its getters are called inside the argument list.
	 */
	public void saveTactics() {
		TacticsDbHelper tacticsDbHelper = new TacticsDbHelper(this);
		FinanceSaveRepository tacticsSaveDatabase = new FinanceSaveRepository(this);
		tacticsSaveDatabase.deleteFinances(savegameId);
		tacticsSaveDatabase.insertFinances(tacticsDbHelper.getPlayingStyle(), tacticsDbHelper.getPassingStyle(), tacticsDbHelper.getPressure(), tacticsDbHelper.getShooting(), tacticsDbHelper.getExploreFlanks(), tacticsDbHelper.getOffsideTrap(), tacticsDbHelper.getSetPieceTaker(), tacticsDbHelper.getFormation(), savegameId);
		tacticsSaveDatabase.close();
		tacticsDbHelper.close();
	}

	/**
	 * Runs the fourteen save steps in order on a background thread, while onPreExecute and
	 * onPostExecute run on the UI thread and switch the progress bar and purchase buttons on and
	 * off.
	 */
	private class LoadDataTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			// Saves the balance first so the spent coins are stored before the longer table
			// copies.
			saveCoins();
			saveSavegame();
			savePlayers();
			saveTeams();
			saveManagers();
			saveStadiums();
			saveLeagueResults();
			saveCupResults();
			saveTransfers();
			saveTransferHistory();
			saveLineup();
			saveTactics();
			savePlayerHistory();
			saveFinancesHistory();
			return null;
		}

		@Override
		protected void onPreExecute() {// before the operation
			// Turns off the eight purchase buttons so no other purchase can start while the save
			// runs; getCoinsButton stays clickable.
			progressLayout.setVisibility(View.VISIBLE);
			coins180Button.setClickable(false);
			coins380Button.setClickable(false);
			coins570Button.setClickable(false);
			coins900Button.setClickable(false);
			coins1800Button.setClickable(false);
			coins3600Button.setClickable(false);
			stadium105000Button.setClickable(false);
			stadium120000Button.setClickable(false);
		}

		@Override
		protected void onPostExecute(Void result) {// after the operation
			// Hides the progress bar and turns the purchase buttons back on once all the save
			// steps have returned.
			progressLayout.setVisibility(View.GONE);
			coins180Button.setClickable(true);
			coins380Button.setClickable(true);
			coins570Button.setClickable(true);
			coins900Button.setClickable(true);
			coins1800Button.setClickable(true);
			coins3600Button.setClickable(true);
			stadium105000Button.setClickable(true);
			stadium120000Button.setClickable(true);
		}
	}

	/**
	 * Packs 1 to 6 swap coins for cash, and the rest set the stadium to a fixed capacity with
	 * level 10. For example, pack 3 with 6000 coins and cash 2,000,000 leaves 300 coins and
	 * 62,000,000 cash, and it raises both values returned by getInjectionWeek and getInjectionYear
	 * by 60,000,000.
	 */
	private void applyCoinPurchase(int pack) {
		if (pack == 1) {
			coins = coins - 1800;
			cash = cash + 15000000L;
			TeamDatabase td = new TeamDatabase(this);
			// The cash total is written right away on the UI thread, before the background save
			// starts.
			td.setCash(cash, teamId);
			// Reads the current values and stores each one increased by the same amount that was
			// added to cash.
			int tempWeek = td.getInjectionWeek(teamId);
			int tempYear = td.getInjectionYear(teamId);
			td.setInjectionWeek(tempWeek + 15000000, teamId);
			td.setInjectionYear(tempYear + 15000000, teamId);
			td.close();
		} else if (pack == 2) {
			coins = coins - 3800;
			cash = cash + 35000000L;
			TeamDatabase td = new TeamDatabase(this);
			td.setCash(cash, teamId);
			int tempWeek = td.getInjectionWeek(teamId);
			int tempYear = td.getInjectionYear(teamId);
			td.setInjectionWeek(tempWeek + 35000000, teamId);
			td.setInjectionYear(tempYear + 35000000, teamId);
			td.close();
		} else if (pack == 3) {
			coins = coins - 5700;
			cash = cash + 60000000L;
			TeamDatabase td = new TeamDatabase(this);
			td.setCash(cash, teamId);
			int tempWeek = td.getInjectionWeek(teamId);
			int tempYear = td.getInjectionYear(teamId);
			td.setInjectionWeek(tempWeek + 60000000, teamId);
			td.setInjectionYear(tempYear + 60000000, teamId);
			td.close();
		} else if (pack == 4) {
			coins = coins - 9000;
			cash = cash + 110000000L;
			TeamDatabase td = new TeamDatabase(this);
			td.setCash(cash, teamId);
			int tempWeek = td.getInjectionWeek(teamId);
			int tempYear = td.getInjectionYear(teamId);
			td.setInjectionWeek(tempWeek + 110000000, teamId);
			td.setInjectionYear(tempYear + 110000000, teamId);
			td.close();
		} else if (pack == 5) {
			coins = coins - 18000;
			cash = cash + 235000000L;
			TeamDatabase td = new TeamDatabase(this);
			td.setCash(cash, teamId);
			int tempWeek = td.getInjectionWeek(teamId);
			int tempYear = td.getInjectionYear(teamId);
			td.setInjectionWeek(tempWeek + 235000000, teamId);
			td.setInjectionYear(tempYear + 235000000, teamId);
			td.close();
		} else if (pack == 6) {
			coins = coins - 36000;
			cash = cash + 500000000L;
			TeamDatabase td = new TeamDatabase(this);
			td.setCash(cash, teamId);
			int tempWeek = td.getInjectionWeek(teamId);
			int tempYear = td.getInjectionYear(teamId);
			td.setInjectionWeek(tempWeek + 500000000, teamId);
			td.setInjectionYear(tempYear + 500000000, teamId);
			td.close();
		} else if (pack == 7) {
			coins = coins - 1800;
			// Capacity is set to an absolute 105000 rather than added to, and the level to 10;
			// only the database row changes here.
			StadiumDatabase2 sd = new StadiumDatabase2(this);
			sd.setCapacity(105000, teamId);
			sd.setLevel(10, teamId);
			sd.close();
		} else {
			coins = coins - 3800;
			StadiumDatabase2 sd = new StadiumDatabase2(this);
			sd.setCapacity(120000, teamId);
			sd.setLevel(10, teamId);
			sd.close();
		}

		// Labels are refreshed before the save task starts, so the new balance shows at once.
		updateLabels();
		// A new task object is made for each purchase, because an AsyncTask instance can only be
		// executed once.
		LoadDataTask loadTransferDataTask = new LoadDataTask();
		loadTransferDataTask.execute();// start the task
	}

	/**
	 * Builds the message from a prefix, the formatted price, a middle string and the pack
	 * description. For pack 7 the description is store_popup_6 + "105,000" + store_popup_7, shown
	 * here as a US locale would format it.
	 */
	private void showPurchaseConfirm(final int targetCoins, final int pack) {
		NumberFormat formatter = NumberFormat.getInstance();
		formatter.setMaximumFractionDigits(0);
		formatter.setMinimumFractionDigits(0);
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		String buying = "";
		if (pack == 1) {
			buying = getResources().getString(R.string.store_popup_0);
		} else if (pack == 2) {
			buying = getResources().getString(R.string.store_popup_1);
		} else if (pack == 3) {
			buying = getResources().getString(R.string.store_popup_2);
		} else if (pack == 4) {
			buying = getResources().getString(R.string.store_popup_3);
		} else if (pack == 5) {
			buying = getResources().getString(R.string.store_popup_4);
		} else if (pack == 6) {
			buying = getResources().getString(R.string.store_popup_5);
		} else if (pack == 7) {
			buying = getResources().getString(R.string.store_popup_6) + formatter.format(105000L) + getResources().getString(R.string.store_popup_7);
		} else {
			buying = getResources().getString(R.string.store_popup_6) + formatter.format(120000L) + getResources().getString(R.string.store_popup_7);
		}
		alert.setTitle(getResources().getString(R.string.Info));
		alert.setMessage(getResources().getString(R.string.store_areyousure_0) + formatter.format(targetCoins) + getResources().getString(R.string.store_areyousure_1) + buying);
		alert.setNegativeButton(getResources().getString(R.string.No), new android.content.DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		alert.setCancelable(false);
		// Yes closes the dialog and then runs applyCoinPurchase with the pack captured when the
		// dialog was built.
		alert.setPositiveButton(getResources().getString(R.string.Yes), new android.content.DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
				applyCoinPurchase(pack);
			}
		});
		AlertDialog dialog = alert.create();
		dialog.show();
	}
}
