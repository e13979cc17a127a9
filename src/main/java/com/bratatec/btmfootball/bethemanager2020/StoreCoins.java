/*
 * Runs the coin store screen, where the player buys one of six coin packs through in-app billing
 * or watches a rewarded video ad for coins. onCreate loads the balance, user id, savegame id, team
 * name and manager name from the local database, and shows every pack button as inactive. Once the
 * billing processor reports it is ready, onBillingInitialized asks for the product listings and
 * turns on the buttons of products that came back, showing their price. A completed purchase adds
 * coins in memory and consumes the product, then MyAsyncTask writes the coins and copies the
 * current game tables into the save tables for the current savegame id. A rewarded ad credits 100
 * coins directly in the coins table.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StoreCoins extends AppCompatActivity implements View.OnClickListener, BillingProcessor.IBillingHandler, RewardedVideoAdListener {

    /**
     * Shows the balance with no fraction digits and default-locale grouping, refreshed by
     * updateTextViews and onRewarded.
     */
    protected TextView coins_txt;
    protected Button bt_180, bt_380, bt_570, bt_900, bt_2000, bt_4000,bt_ad;
    protected LinearLayout linlaHeaderProgress;
    private BillingProcessor bp;
    /**
     * coins is the in-memory balance, changed by purchases and rewards and written by saveCoinsDB;
     * id_user looks up the team and manager names; id_savegame is the key every save method
     * deletes and inserts under.
     */
    private int id_user, coins, id_savegame;
    /**
     * Listing details from the last billing query; null means the query returned nothing and all
     * pack buttons are reset to inactive.
     */
    private List<SkuDetails> list;
    private RewardedVideoAd mRewardedVideoAd;
    private String teamName, managerName;
    /**
     * Each button gets its own Drawable instance rather than sharing one, because a Drawable keeps
     * a single callback and its own bounds and state, so one instance should not back several
     * views.
     */
    Drawable greenButton1, greenButton2, greenButton3, greenButton4, greenButton5, greenButton6;
    Drawable disableButton1, disableButton2, disableButton3, disableButton4, disableButton5, disableButton6;


    private static final String AD_UNIT_ID = "YOUR_ADMOB_AD_UNIT_ID";
    private static final String APP_ID = "YOUR_ADMOB_APP_ID";

    /**
     * onClick maps each button to one of these ids, and onProductPurchased maps each id to the
     * coins it credits: 1800, 3800, 5700, 9000, 15000 and 40000 in order.
     */
    private static final String PRODUCT_ID_180 = "btm20.inapp.1800coins";
    private static final String PRODUCT_ID_380 = "btm20.inapp.3600coins";
    private static final String PRODUCT_ID_570 = "btm20.inapp.5400coins";
    private static final String PRODUCT_ID_900 = "btm20.inapp.7200coins";
    private static final String PRODUCT_ID_2000 = "btm20.inapp.18000coins";
    private static final String PRODUCT_ID_4000 = "btm20.inapp.36000coins";

    private static final String LICENSE_KEY = "YOUR_PLAY_LICENSE_KEY";
    private static final String MERCHANT_ID = "YOUR_MERCHANT_ID";




        @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Orientation is locked to portrait on every API level except Android 8.0 (O).
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_store_coins);

        greenButton1 = ContextCompat.getDrawable(this, R.drawable.bt_green);
        greenButton2 = ContextCompat.getDrawable(this, R.drawable.bt_green);
        greenButton3 = ContextCompat.getDrawable(this, R.drawable.bt_green);
        greenButton4 = ContextCompat.getDrawable(this, R.drawable.bt_green);
        greenButton5 = ContextCompat.getDrawable(this, R.drawable.bt_green);
        greenButton6 = ContextCompat.getDrawable(this, R.drawable.bt_green);
        disableButton1 = ContextCompat.getDrawable(this, R.drawable.bt_disabled);
        disableButton2 = ContextCompat.getDrawable(this, R.drawable.bt_disabled);
        disableButton3 = ContextCompat.getDrawable(this, R.drawable.bt_disabled);
        disableButton4 = ContextCompat.getDrawable(this, R.drawable.bt_disabled);
        disableButton5 = ContextCompat.getDrawable(this, R.drawable.bt_disabled);
        disableButton6 = ContextCompat.getDrawable(this, R.drawable.bt_disabled);

        // The ads SDK is initialised before the rewarded video instance is requested from it.
        MobileAds.initialize(getApplicationContext(), APP_ID);

        // Use an activity context to get the rewarded video instance.

        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        // The listener is registered before the first load so the loaded or failed callbacks reach
        // this activity.
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        // Zero fraction digits, so a balance of 12345 shows as "12,345" in an English locale.
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);

        NumberFormat formatter2 = NumberFormat.getInstance();
        formatter2.setMaximumFractionDigits(2);
        formatter2.setMinimumFractionDigits(2);

        coins_txt = findViewById(R.id.storeCoins_coins);
        bt_180 = findViewById(R.id.storeCoins_180);
        bt_380 = findViewById(R.id.storeCoins_380);
        bt_570 = findViewById(R.id.storeCoins_570);
        bt_900 = findViewById(R.id.storeCoins_900);
        bt_2000 = findViewById(R.id.storeCoins_2000);
        bt_4000 = findViewById(R.id.storeCoins_4000);
        bt_ad = findViewById(R.id.bt_ad);

        linlaHeaderProgress = findViewById(R.id.linlaHeaderProgress);


        bt_180.setOnClickListener(this);
        bt_380.setOnClickListener(this);
        bt_570.setOnClickListener(this);
        bt_900.setOnClickListener(this);
        bt_2000.setOnClickListener(this);
        bt_4000.setOnClickListener(this);
        bt_ad.setOnClickListener(this);

        // The progress header stays hidden until a save task runs.
        linlaHeaderProgress.setVisibility(View.GONE);

        // The ad button starts disabled with loading text; onRewardedVideoAdLoaded is what enables
        // it.
        bt_ad.setText(getResources().getString(R.string.store_loadingad));
        bt_ad.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_disabled));
        bt_ad.setClickable(false);

        // Starting balance read from the coins table; purchases add to this value in memory before
        // it is saved.
        SQLHandler_coins sql_coins = new SQLHandler_coins(this);
        coins = sql_coins.getCoins();
        sql_coins.close();

        //Get Team Name
        SQLHandler_info sql_info = new SQLHandler_info(this);
        // id_savegame chooses which save slot the background save overwrites after a purchase.
        id_user = sql_info.getPlayerId();
        id_savegame = sql_info.getIdSavegame();
        sql_info.close();

        SQLHandler_team sql_team = new SQLHandler_team(this);
        // Team and manager names are kept so saveInfoAndFileDB can write them into the savegame
        // file entry.
        teamName = sql_team.getTeamNameByID(id_user);
        sql_team.close();

        SQLHandler_manager sql_manager = new SQLHandler_manager(this);
        managerName = sql_manager.getManagerNameByID(id_user);
        sql_manager.close();

        coins_txt.setText(formatter.format(coins));

        // All six pack buttons start disabled and inactive; only onBillingInitialized replaces
        // this with prices, so if billing is unavailable they stay this way and bp stays null.
        bt_180.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_disabled));
        bt_380.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_disabled));
        bt_570.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_disabled));
        bt_900.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_disabled));
        bt_2000.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_disabled));
        bt_4000.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_disabled));

        String inactive = getResources().getString(R.string.INACTIVE);

        bt_180.setText(inactive);
        bt_380.setText(inactive);
        bt_570.setText(inactive);
        bt_900.setText(inactive);
        bt_2000.setText(inactive);
        bt_4000.setText(inactive);

        // This comes after setOnClickListener because attaching a listener makes a view clickable;
        // clearing it afterwards keeps the buttons off until billing is ready.
        bt_180.setClickable(false);
        bt_380.setClickable(false);
        bt_570.setClickable(false);
        bt_900.setClickable(false);
        bt_2000.setClickable(false);
        bt_4000.setClickable(false);

        // Check if In-app billing is available on your device
        if (!BillingProcessor.isIabServiceAvailable(this)) {
            //BILLING NOT SUPPORTED
            showToast("In-app billing service is unavailable, please upgrade Android Marketplace_buy/Play to version >= 3.9.16");
        } else {
            //BILLING SUPPORTED
            bp = BillingProcessor.newBillingProcessor(this, LICENSE_KEY, MERCHANT_ID, this);
            // Initialisation finishes asynchronously and reports back through onBillingInitialized
            // or onBillingError.
            bp.initialize();
        }

    }

    //OnClick Listener
    @Override
    public void onClick(View v) {

        // Pack buttons start the billing purchase flow; the result comes back through
        // onActivityResult, which passes it to bp and leads to onProductPurchased. The println
        // calls only log a label.
        switch (v.getId()) {

            case R.id.storeCoins_180:
                bp.purchase(this, PRODUCT_ID_180);
                System.out.println(180);
                break;

            case R.id.storeCoins_380:
                bp.purchase(this, PRODUCT_ID_380);
                System.out.println(380);
                break;

            case R.id.storeCoins_570:
                bp.purchase(this, PRODUCT_ID_570);
                System.out.println(580);
                break;

            case R.id.storeCoins_900:
                bp.purchase(this, PRODUCT_ID_900);
                System.out.println(900);
                break;

            case R.id.storeCoins_2000:
                bp.purchase(this, PRODUCT_ID_2000);
                System.out.println(2000);
                break;

            case R.id.storeCoins_4000:
                bp.purchase(this, PRODUCT_ID_4000);
                System.out.println(4000);
                break;

            // The ad is shown only if one is loaded, but the button goes back to the loading state
            // either way; a later onRewardedVideoAdLoaded turns it on again.
            case R.id.bt_ad:
                showRewardedVideo();
                bt_ad.setText(getResources().getString(R.string.store_loadingad));
                bt_ad.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_disabled));
                bt_ad.setClickable(false);
                break;

        }



    }

    @Override
    public void onProductPurchased(final String productId, TransactionDetails details) {

        if (productId.equals(PRODUCT_ID_180)) {
            coins = coins + 1800;
            updateTextViews();
            bp.consumePurchase(productId); //!!!! una volta consumiti non si ricevono + all'acquisto!!!
        // The new balance reaches the database only through this task, together with a full
        // snapshot of the savegame.
        new MyAsyncTask().execute();
        }
        if (productId.equals(PRODUCT_ID_380)) {
            coins = coins + 3800;
            updateTextViews();
            bp.consumePurchase(productId); //!!!! una volta consumiti non si ricevono + all'acquisto!!!
            new MyAsyncTask().execute();

        }
        if (productId.equals(PRODUCT_ID_570)) {
            coins = coins + 5700;
            updateTextViews();
            bp.consumePurchase(productId); //!!!! una volta consumiti non si ricevono + all'acquisto!!!
            new MyAsyncTask().execute();
        }
        if (productId.equals(PRODUCT_ID_900)) {
            coins = coins + 9000;

            bp.consumePurchase(productId); //!!!! una volta consumiti non si ricevono + all'acquisto!!!
            updateTextViews();
            new MyAsyncTask().execute();
        }
        if (productId.equals(PRODUCT_ID_2000)) {
            coins = coins + 15000;
            updateTextViews();
            bp.consumePurchase(productId); //!!!! una volta consumiti non si ricevono + all'acquisto!!!
            new MyAsyncTask().execute();

        }
        if (productId.equals(PRODUCT_ID_4000)) {
            coins = coins + 40000;
            updateTextViews();
            bp.consumePurchase(productId); //!!!! una volta consumiti non si ricevono + all'acquisto!!!
            new MyAsyncTask().execute();
        }

    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing processor gets the result first; the superclass handles it only when bp
        // reports it was not a billing result.
        if (!bp.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
    }

    @Override
    public void onBillingInitialized() {
        /*
         * Called when BillingProcessor was initialized and it's ready to purchase
         */
        bt_180.setClickable(true);
        bt_380.setClickable(true);
        bt_570.setClickable(true);
        bt_900.setClickable(true);
        bt_2000.setClickable(true);
        bt_4000.setClickable(true);

        // The listing query and all view changes run as one task posted to the main looper, the
        // thread views must be changed on.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run(){
                Log.d("UI thread", "I am the UI thread");

        ArrayList<String> ids = new ArrayList<>();
        ids.add(PRODUCT_ID_180);
        ids.add(PRODUCT_ID_380);
        ids.add(PRODUCT_ID_570);
        ids.add(PRODUCT_ID_900);
        ids.add(PRODUCT_ID_2000);
        ids.add(PRODUCT_ID_4000);
        // Returns details only for ids it finds; a null result leads to the offline branch below.
        list = bp.getPurchaseListingDetails(ids);

        // Each label defaults to the inactive text and is replaced only when its product appears
        // in the listing.
        String p180 = getResources().getString(R.string.INACTIVE);
        String p380 = getResources().getString(R.string.INACTIVE);
        String p570 = getResources().getString(R.string.INACTIVE);
        String p900 = getResources().getString(R.string.INACTIVE);
        String p2000 = getResources().getString(R.string.INACTIVE);
        String p4000 = getResources().getString(R.string.INACTIVE);

        if (list != null) {
            // Each returned item is compared with all six ids; a product missing from the list
            // keeps the inactive text and the disabled background from onCreate.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).productId.equals(PRODUCT_ID_180)) {
                    p180 = list.get(i).priceText;
                    bt_180.setBackground(greenButton1);
                    bt_180.setClickable(true);
                }
                if (list.get(i).productId.equals(PRODUCT_ID_380)) {
                    p380 = list.get(i).priceText;
                    bt_380.setBackground(greenButton2);
                    bt_380.setClickable(true);
                }
                if (list.get(i).productId.equals(PRODUCT_ID_570)) {
                    p570 = list.get(i).priceText;
                    bt_570.setBackground(greenButton3);
                    bt_570.setClickable(true);
                }
                if (list.get(i).productId.equals(PRODUCT_ID_900)) {
                    p900 = list.get(i).priceText;
                    bt_900.setBackground(greenButton4);
                    bt_900.setClickable(true);
                }
                if (list.get(i).productId.equals(PRODUCT_ID_2000)) {
                    p2000 = list.get(i).priceText;
                    bt_2000.setBackground(greenButton5);
                    bt_2000.setClickable(true);
                }
                if (list.get(i).productId.equals(PRODUCT_ID_4000)) {
                    p4000 = list.get(i).priceText;
                    bt_4000.setBackground(greenButton6);
                    bt_4000.setClickable(true);
                }

            }
        }
        else {
            // With no listing, a connection hint is shown and every pack button goes back to
            // disabled, inactive and not clickable.
            showToast(getResources().getString(R.string.store_checkinternet));
            bt_180.setBackground(disableButton1);
            bt_380.setBackground(disableButton2);
            bt_570.setBackground(disableButton3);
            bt_900.setBackground(disableButton4);
            bt_2000.setBackground(disableButton5);
            bt_4000.setBackground(disableButton6);
            String inactive = getResources().getString(R.string.INACTIVE);
            bt_180.setText(inactive);
            bt_380.setText(inactive);
            bt_570.setText(inactive);
            bt_900.setText(inactive);
            bt_2000.setText(inactive);
            bt_4000.setText(inactive);
            bt_180.setClickable(false);
            bt_380.setClickable(false);
            bt_570.setClickable(false);
            bt_900.setClickable(false);
            bt_2000.setClickable(false);
            bt_4000.setClickable(false);
        }

        // Labels are applied after the branch, so in the null case they are set to the inactive
        // text a second time.
        bt_180.setText(p180);
        bt_380.setText(p380);
        bt_570.setText(p570);
        bt_900.setText(p900);
        bt_2000.setText(p2000);
        bt_4000.setText(p4000);
    }
        });
    }

    @Override
    public void onDestroy() {
        // bp is null when billing was unavailable in onCreate.
        if (bp != null) {
            bp.release();
        }
        // Releases the rewarded ad instance bound to this activity before the activity is torn
        // down.
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    //===================== TOAST ========================
    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    //Function to update Views
    private void updateTextViews() {

        // Same whole-number formatting as in onCreate, so the label looks the same after each
        // purchase.
        NumberFormat formatter = NumberFormat.getInstance();

        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);

        coins_txt.setText(formatter.format(coins));
    }

    /**
     * Reads the current week, season and day, writes them into the save info row for this user and
     * savegame, and then updates the savegame file entry with the team and manager names loaded in
     * onCreate.
     */
    private void saveInfoAndFileDB(){

        SQLHandler_info sql_info = new SQLHandler_info(this);
        int week = sql_info.getWeek();
        int season = sql_info.getSeason();

        int day = sql_info.getDay();

        sql_info.close();

        SQLHandler_save_info sql_save_info = new SQLHandler_save_info(this);
        sql_save_info.updateInfo(id_user, week, season, id_savegame, 0, day);
        sql_save_info.close();

        // save Savegame File
        SQLHandler_savegamesInfo sql_fileInfo = new SQLHandler_savegamesInfo(this);
        sql_fileInfo.updateSavegameFile(id_savegame, teamName, managerName, week, season);
        sql_fileInfo.close();
    }

    /**
     * Each save method below follows the same order: read every row from the live table, close it,
     * delete the rows saved under id_savegame, then insert the fresh rows. Deleting first leaves
     * the slot holding only the current snapshot, with no duplicates.
     */
    private void savePlayerDB(){
        // Load Players from the database
        SQLHandler_player sql_player = new SQLHandler_player(this);
        ArrayList<Player> players = sql_player.getPlayers();
        sql_player.close();

        // Save table with actual Data
        SQLHandler_save_players sql_save = new SQLHandler_save_players(this);
        sql_save.deleteSave(id_savegame);
        sql_save.addPlayer(players, id_savegame);
        sql_save.close();


    }

    /**
     * Team rows are written through PlayerWriter, clearing the slot with deletePlayerRatings
     * before addTeams inserts them.
     */
    private void saveTeamsDB(){

        SQLHandler_team sql_team = new SQLHandler_team(this);
        ArrayList<Team> teams = sql_team.getAllTeamData();
        sql_team.close();

        PlayerWriter sql_team_save = new PlayerWriter(this);
        sql_team_save.deletePlayerRatings(id_savegame);
        sql_team_save.addTeams(teams, id_savegame);
        sql_team_save.close();

    }

    private void saveManagersDB(){

        SQLHandler_manager sql_manager = new SQLHandler_manager(this);
        ArrayList<Manager> managers = sql_manager.getAllManagerData();
        sql_manager.close();

        SQLHandler_save_managers sql_manager_save = new SQLHandler_save_managers(this);
        sql_manager_save.deleteSave(id_savegame);
        sql_manager_save.addManagers(managers, id_savegame);
        sql_manager_save.close();

    }

    private void saveStadiumsDB(){

        SQLHandler_stadium sql_stadium = new SQLHandler_stadium(this);
        ArrayList<Stadium> stadiums = sql_stadium.getAllStadiumData();
        sql_stadium.close();

        SQLHandler_save_stadiums sql_stadium_save = new SQLHandler_save_stadiums(this);
        sql_stadium_save.deleteSave(id_savegame);
        sql_stadium_save.addStadiums(stadiums, id_savegame);
        sql_stadium_save.close();

    }

    private void saveResultsDB() {

        SQLHandler_result sql_result = new SQLHandler_result(this);
        ArrayList<Result> results = sql_result.getAllResultsData();
        sql_result.close();

        SQLHandler_save_results sql_resultSave = new SQLHandler_save_results(this);
        sql_resultSave.deleteSave(id_savegame);
        sql_resultSave.addResults(results, id_savegame);
        sql_resultSave.close();

    }

    /**
     * Cup results come from FixtureDatabase and go into the cup results save table.
     */
    private void saveResultsCupDB() {

        FixtureDatabase sql_resultCup = new FixtureDatabase(this);
        ArrayList<Result> resultsCup = sql_resultCup.getAllResultsCupData();
        sql_resultCup.close();

        SQLHandler_save_resultsCup sql_resultSaveCup = new SQLHandler_save_resultsCup(this);
        sql_resultSaveCup.deleteSave(id_savegame);
        sql_resultSaveCup.addResultsCup(resultsCup, id_savegame);
        sql_resultSaveCup.close();

    }


    /**
     * Open transfer offers are copied into the savegame's transfer centre table.
     */
    private void saveTransfersDB() {

        SQLHandler_transferCentre sql_transfer = new SQLHandler_transferCentre(this);
        ArrayList<TransferOffer> transfers = sql_transfer.getAllTransfers();
        sql_transfer.close();

        SQLHandler_save_transferCentre save_transfer = new SQLHandler_save_transferCentre(this);
        save_transfer.deleteSave(id_savegame);
        save_transfer.add(transfers, id_savegame);
        save_transfer.close();

    }

    /**
     * Completed transfers are copied into the savegame's transfer history table.
     */
    private void saveTransferHistoryDB() {

        SQLHandler_transferHistory sql_transfer = new SQLHandler_transferHistory(this);
        ArrayList<TransferRecord> transfers = sql_transfer.getAllTransfers();
        sql_transfer.close();

        //save in save_TransferDB
        SQLHandler_save_transferHistory save_transfer = new SQLHandler_save_transferHistory(this);
        save_transfer.deleteSave(id_savegame);
        save_transfer.add(transfers, id_savegame);
        save_transfer.close();


    }

    /**
     * Writes the in-memory balance; doInBackground calls this first, so the coins are stored
     * before the longer table copies.
     */
    private void saveCoinsDB(){
        SQLHandler_coins sql_coinsHandler = new SQLHandler_coins(this);
        sql_coinsHandler.setCoins(coins);
        sql_coinsHandler.close();
    }


    /**
     * Copies the lineup map, read from the lineup table, into the saved lineup table for this
     * savegame.
     */
    public void saveLineup() {
        SQLHandler_lineup sql = new SQLHandler_lineup(this);
        HashMap<Integer, Integer> lineup = sql.getLineup();    //load lineup table
        sql.close();

        SQLHandler_save_lineup sql_save_lineup = new SQLHandler_save_lineup(this);
        sql_save_lineup.deleteSave(id_savegame);
        sql_save_lineup.addLineup(lineup,id_savegame);               //save lineup in saved_lineup table
        sql_save_lineup.close();


    }

    /**
     * Player history rows are replaced in full for this savegame.
     */
    private void savePlayerHistoryDB() {
        //Get History
        SQLHandler_player_history sql = new SQLHandler_player_history(this);
        ArrayList<PlayerAttributes2> playerHistory = sql.getPlayersHistory();        // load from db
        sql.close();
        //Save History
        SQLHandler_save_players_history sql_save = new SQLHandler_save_players_history(this);
        sql_save.deleteSave(id_savegame);
        sql_save.addPlayersHistory(playerHistory, id_savegame);
        sql_save.close();

    }

    /**
     * Finances history is read from CompetitionRepository and replaced in full for this savegame.
     */
    private void saveFinancesHistoryDB() {

        //Get History
        CompetitionRepository sql = new CompetitionRepository(this);
        ArrayList<Finances_History> financesHistory = sql.getFinancesHistory();        // load from db
        sql.close();
        //Save History
        SQLHandler_save_finances_history sql_save = new SQLHandler_save_finances_history(this);
        sql_save.deleteSave(id_savegame);
        sql_save.addFinances(financesHistory, id_savegame);
        sql_save.close();
    }


    /**
     * Each tactics value is read from the open SQLHandler_tactics inside the insert call, which is
     * why that handler is closed only after the insert.
     */
    public void saveTactics ()  {
        SQLHandler_tactics sql = new SQLHandler_tactics(this);

        FinanceSaveRepository sql_tactics_save = new FinanceSaveRepository(this);
        sql_tactics_save.deleteFinances(id_savegame);
        sql_tactics_save.insertFinances(sql.getPlayingStyle(),sql.getPassingStyle(),sql.getPressure(),sql.getShooting(),
                sql.getExploreFlanks(),sql.getOffsideTrap(),sql.getSetPieces(),sql.getFormation(),id_savegame);

        sql_tactics_save.close();

        sql.close();
    }



    /**
     * Runs the save after a purchase: the pre and post steps run on the UI thread and the database
     * work on a background thread. Every button, including the ad button, is off while it runs, so
     * no new purchase or reward can start in the middle of a save.
     */
    private class MyAsyncTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute(){
            linlaHeaderProgress.setVisibility(View.VISIBLE);

            bt_180.setClickable(false);
            bt_380.setClickable(false);
            bt_570.setClickable(false);
            bt_900.setClickable(false);
            bt_2000.setClickable(false);
            bt_4000.setClickable(false);
            bt_ad.setClickable(false);

        }


        @Override
        protected Void doInBackground(Void... params){

            // Coins go first, then the info and file entry, then each game table.
            saveCoinsDB();
            saveInfoAndFileDB();
            savePlayerDB();
            saveTeamsDB();
            saveManagersDB();
            saveStadiumsDB();
            saveResultsDB();
            saveResultsCupDB();
            saveTransfersDB();
            saveTransferHistoryDB();
            saveLineup();
            saveTactics();

            savePlayerHistoryDB();
            saveFinancesHistoryDB();

            return null;
        }

        @Override
        protected void onPostExecute(Void result){
            // Hides the progress header and turns all seven buttons back on, whatever their
            // earlier state.
            linlaHeaderProgress.setVisibility(View.GONE);
            bt_180.setClickable(true);
            bt_380.setClickable(true);
            bt_570.setClickable(true);
            bt_900.setClickable(true);
            bt_2000.setClickable(true);
            bt_4000.setClickable(true);
            bt_ad.setClickable(true);
        }



}

    @Override
    public void onRewardedVideoAdLoaded() {
        bt_ad.setText(getResources().getString(R.string.store_bt_showad));
        bt_ad.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_brown));
        bt_ad.setClickable(true);
    }
    @Override
    public void onRewardedVideoAdOpened() {

    }
    @Override
    public void onRewardedVideoStarted() {

    }
    @Override
    public void onRewardedVideoAdClosed() {

        // Requests the next ad as soon as the current one closes, so the button can come back.
        loadRewardedVideoAd();
    }
    @Override
    public void onRewardedVideoAdLeftApplication() {

    }
    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

        // After a failed load the button keeps its disabled loading state.
        Toast.makeText(this, "Failed to load Ad", Toast.LENGTH_SHORT).show();
    }
    @Override
    public void onRewardedVideoCompleted() {

    }

    @Override
    public void onRewarded(RewardItem rewardItem) {

        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);

        int gainedCoins = 100;
        SQLHandler_coins sql_coins = new SQLHandler_coins(this);
        int currentCoins = sql_coins.getCoins();
        currentCoins = currentCoins + gainedCoins;
        sql_coins.setCoins(currentCoins);
        sql_coins.close();
        coins = currentCoins;

        coins_txt.setText(formatter.format(currentCoins));

        Toast.makeText(this, getResources().getString(R.string.store_reward), Toast.LENGTH_SHORT).show();

    }

    private void loadRewardedVideoAd() {
        // Builds an ad request.
        new AdRequest.Builder().build();
    }

    private void showRewardedVideo() {
        // Does nothing when no ad is loaded.
        if (mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        }
    }

    /**
     * Returns true only when an active network exists and reports it is connected; a null active
     * network gives false.
     */
    public static boolean isNetworkAvailable(Context context) {

        ConnectivityManager connectivityManager = (ConnectivityManager) (context.getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onResume() {
        // Passes resume and pause to the rewarded ad so it follows the activity lifecycle.
        mRewardedVideoAd.resume(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
    }

    @Override
    public void onBackPressed(){
        // Closes this screen on back, finishing it after the default back handling.
        super.onBackPressed();
        this.finish();
    }
}
