/*
 * Runs a coin store screen that shows the player's stored coin balance, sells seven coin packs as
 * in-app products through the Checkout billing library, and grants 100 coins for watching a
 * rewarded video ad. onCreate reads the balance from CoinsDatabase, shows every pack button as
 * inactive, starts Checkout and requests the inventory. InventoryListener then attaches click
 * handling and fills the buttons with store prices. onClick starts a purchase flow whose
 * PurchaseListener consumes the purchase, adds coins by SKU and saves them, and each consume
 * result reloads the inventory. The coins, purchase and lastResultCode fields are shared across
 * these asynchronous callbacks, while the ad callbacks switch the ad button between its loading
 * and ready states.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Serves as the click listener for the ad button and all seven pack buttons, and as the
 * rewarded-ad listener, so every UI event and ad callback arrives on this one instance.
 */
public class StoreCoins_Test2
        extends androidx.appcompat.app.AppCompatActivity implements View.OnClickListener,com.google.android.gms.ads.reward.RewardedVideoAdListener {

    /**
     * Bound to this activity in onCreate, started there and stopped in onDestroy. It must also
     * receive onActivityResult, or purchase flows cannot deliver their result to PurchaseListener.
     */
    private org.solovyev.android.checkout.ActivityCheckout checkout;
    private InventoryListener inventoryListener;
    /**
     * Most recent known purchase. InventoryListener sets it to the pending 1800-coin purchase or
     * to null, PurchaseListener sets it after a successful buy, and ConsumeListener clears it.
     * onClick starts a new purchase flow only while it is null; otherwise a tap consumes this
     * purchase's token instead.
     */
    private org.solovyev.android.checkout.Purchase purchase;

    /**
     * Result code of the latest onActivityResult, -1 until one arrives. When it is 0
     * (Activity.RESULT_CANCELED), pack clicks destroy the previous purchase flow before starting
     * another.
     */
    private int lastResultCode=-1;

    /**
     * Product IDs that loadInventory asks the store about. InventoryListener, PurchaseListener and
     * onClick match the same literal IDs, so adding or renaming a pack means changing those places
     * too.
     */
    final List<String> skus = new ArrayList<>(Arrays.asList("btm20.inapp.1800coins",
            "btm20.inapp.3600coins",
            "btm20.inapp.5400coins",
            "btm20.inapp.7200coins",
            "btm20.inapp.18000coins",
            "btm20.inapp.36000coins",
            "btm20.inapp.100000coins"));

    protected TextView coinsLabel;
    /**
     * Button names do not match the coin amounts their SKUs grant. For example, coins180Button
     * buys btm20.inapp.1800coins, which PurchaseListener credits as 1800 coins.
     */
    protected Button coins180Button,coins380Button,coins570Button,coins900Button,coins2000Button,coins4000Button,
    coins10000Button, adButton;

    /**
     * Green backgrounds, loaded in onCreate and applied by InventoryListener once prices are
     * known. Each button gets its own Drawable instance.
     */
    Drawable button180Background;
    Drawable button380Background;
    Drawable button570Background;
    Drawable button900Background;
    Drawable button2000Background;
    Drawable button4000Background;
    Drawable button10000Background;


    private com.google.android.gms.ads.reward.RewardedVideoAd rewardedAd;

    /**
     * In-memory balance mirrored to CoinsDatabase. It is loaded in onCreate and raised by
     * PurchaseListener before saveCoins writes it. onRewarded replaces it with the stored value
     * plus 100.
     */
    private int coins;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Locks portrait orientation on every API level except Android 8.0 (O), where no
        // orientation is requested.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O){
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_store_coins);

        // Whole-number formatter for the balance label, using the default locale's grouping. For
        // example, 12500 shows as 12,500 in an English locale.
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(0);
        nf.setMinimumFractionDigits(0);

        NumberFormat nfGBP = NumberFormat.getInstance();
        nfGBP.setMaximumFractionDigits(2);
        nfGBP.setMinimumFractionDigits(2);

        // The balance is read once and the database is closed immediately. Later writes open a
        // fresh CoinsDatabase each time.
        CoinsDatabase db = new CoinsDatabase(this);

        coins = db.loadCoins();

        db.close();

        String inactiveButtonText = getResources().getString(R.string.INACTIVE);

        button180Background =androidx.core.content.ContextCompat.getDrawable(this, R.drawable.bt_green);
        button380Background =androidx.core.content.ContextCompat.getDrawable(this, R.drawable.bt_green);
        button570Background =androidx.core.content.ContextCompat.getDrawable(this, R.drawable.bt_green);
        button900Background =androidx.core.content.ContextCompat.getDrawable(this, R.drawable.bt_green);
        button2000Background =androidx.core.content.ContextCompat.getDrawable(this, R.drawable.bt_green);
        button4000Background =androidx.core.content.ContextCompat.getDrawable(this, R.drawable.bt_green);
        button10000Background =androidx.core.content.ContextCompat.getDrawable(this, R.drawable.bt_green);

        androidx.core.content.ContextCompat.getDrawable(this, R.drawable.bt_disabled);
        androidx.core.content.ContextCompat.getDrawable(this, R.drawable.bt_disabled);
        androidx.core.content.ContextCompat.getDrawable(this, R.drawable.bt_disabled);
        androidx.core.content.ContextCompat.getDrawable(this, R.drawable.bt_disabled);
        androidx.core.content.ContextCompat.getDrawable(this, R.drawable.bt_disabled);
        androidx.core.content.ContextCompat.getDrawable(this, R.drawable.bt_disabled);
        androidx.core.content.ContextCompat.getDrawable(this, R.drawable.bt_disabled);


        //REWARDED ADS

        com.google.android.gms.ads.MobileAds.initialize(this.getApplicationContext(), "YOUR_ADMOB_APP_ID");
        // Registers this activity for ad events and starts the first ad load. The ad button stays
        // disabled until onRewardedVideoAdLoaded fires.
        this.rewardedAd = com.google.android.gms.ads.MobileAds.getRewardedVideoAdInstance(this);
        this.rewardedAd.setRewardedVideoAdListener(this);
        loadAd();

        this.coinsLabel = (TextView) findViewById(R.id.storeCoins_coins);
        this.coins180Button = (Button) findViewById(R.id.storeCoins_180);
        this.coins380Button = (Button) findViewById(R.id.storeCoins_380);
        this.coins570Button = (Button) findViewById(R.id.storeCoins_570);
        this.coins900Button = (Button) findViewById(R.id.storeCoins_900);
        this.coins2000Button = (Button) findViewById(R.id.storeCoins_2000);
        this.coins4000Button = (Button) findViewById(R.id.storeCoins_4000);
        this.coins10000Button = (Button) findViewById(R.id.storeCoins_10000);
        adButton = (Button) findViewById(R.id.bt_ad); //LOADING att 1st




        // The ad button starts in a grey, unclickable loading state.
        adButton.setText(getResources().getString(R.string.store_loadingad));
        adButton.setBackground(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.bt_disabled));
        adButton.setClickable(false);

        // Every pack button starts grey, labelled inactive and unclickable, with no click listener
        // yet. InventoryListener.onLoaded later attaches the listener and swaps in prices.
        coins180Button.setBackground(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.bt_disabled));
        coins380Button.setBackground(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.bt_disabled));
        coins570Button.setBackground(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.bt_disabled));
        coins900Button.setBackground(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.bt_disabled));
        coins2000Button.setBackground(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.bt_disabled));
        coins4000Button.setBackground(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.bt_disabled));
        coins10000Button.setBackground(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.bt_disabled));

        coins180Button.setText(inactiveButtonText);
        coins380Button.setText(inactiveButtonText);
        coins570Button.setText(inactiveButtonText);
        coins900Button.setText(inactiveButtonText);
        coins2000Button.setText(inactiveButtonText);
        coins4000Button.setText(inactiveButtonText);
        coins10000Button.setText(inactiveButtonText);

        coins180Button.setClickable(false);
        coins380Button.setClickable(false);
        coins570Button.setClickable(false);
        coins900Button.setClickable(false);
        coins2000Button.setClickable(false);
        coins4000Button.setClickable(false);
        coins10000Button.setClickable(false);

        // Only the ad button gets its listener here. Pack buttons receive theirs in
        // InventoryListener.onLoaded.
        adButton.setOnClickListener(this);

        inventoryListener = new StoreCoins_Test2.InventoryListener();
        // Checkout is built from the application's shared Billing object and is started before
        // loadInventory queues its first request.
        checkout = org.solovyev.android.checkout.Checkout.forActivity(this, AppClass.get(this).getBilling());
        checkout.start();
        loadInventory();


        // Shows the balance loaded from the database, formatted without decimals.
        this.coinsLabel.setText(nf.format(this.coins));




    }
    /**
     * Overwrites the stored balance with the in-memory value. Called after PurchaseListener
     * credits a pack.
     */
    private void saveCoins() {

        CoinsDatabase db = new CoinsDatabase(this);
        db.saveCoins(this.coins);
        db.close();
    }

    /**
     * Receives the result of every loadInventory call: once at startup and again after each
     * consume made through createConsumeListener.
     */
    private class InventoryListener implements org.solovyev.android.checkout.Inventory.Callback {
        @Override
        public void onLoaded(org.solovyev.android.checkout.Inventory.Products inventory) {


            // setOnClickListener also makes each view clickable, so the pack buttons respond from
            // this point even if the product check below returns early.
            coins180Button.setOnClickListener(StoreCoins_Test2.this);
            coins380Button.setOnClickListener(StoreCoins_Test2.this);
            coins570Button.setOnClickListener(StoreCoins_Test2.this);
            coins900Button.setOnClickListener(StoreCoins_Test2.this);
            coins2000Button.setOnClickListener(StoreCoins_Test2.this);
            coins4000Button.setOnClickListener(StoreCoins_Test2.this);
            coins10000Button.setOnClickListener(StoreCoins_Test2.this);

            final org.solovyev.android.checkout.Inventory.Product products = inventory.get("inapp");
            // Stops when the store reports in-app products unsupported. The buttons then keep
            // their inactive labels and grey backgrounds, and the purchase field is left
            // unchanged.
            if (!products.supported) {
                return;
            }

            // A pending 1800-coin purchase is consumed right away
            final org.solovyev.android.checkout.Purchase purchase = products.getPurchaseInState("btm20.inapp.1800coins", org.solovyev.android.checkout.Purchase.State.PURCHASED);
            // Stores null when no such purchase exists, which lets onClick start new purchase
            // flows.
            StoreCoins_Test2.this.purchase = purchase;

            if (purchase != null) {
                consumePurchase(purchase);
            }

            // Prices and green backgrounds are applied only when at least one SKU detail came
            // back. Each label is the store's localized price string for that SKU.
            if (products.getSkus().size() > 0) {

                coins180Button.setText(products.getSku("btm20.inapp.1800coins").price);
                coins380Button.setText(products.getSku("btm20.inapp.3600coins").price);
                coins570Button.setText(products.getSku("btm20.inapp.5400coins").price);
                coins900Button.setText(products.getSku("btm20.inapp.7200coins").price);
                coins2000Button.setText(products.getSku("btm20.inapp.18000coins").price);
                coins4000Button.setText(products.getSku("btm20.inapp.36000coins").price);
                coins10000Button.setText(products.getSku("btm20.inapp.100000coins").price);

                coins180Button.setBackground(button180Background);
                coins380Button.setBackground(button380Background);
                coins570Button.setBackground(button570Background);
                coins900Button.setBackground(button900Background);
                coins2000Button.setBackground(button2000Background);
                coins4000Button.setBackground(button4000Background);
                coins10000Button.setBackground(button10000Background);

            }
        }

    }

    /**
     * Builds the listener for consumes started by consumePurchase. Success and failure both reload
     * the inventory, so the buttons and the purchase field are refreshed either way.
     */
    private <T> org.solovyev.android.checkout.RequestListener<T> createConsumeListener() {
        return new org.solovyev.android.checkout.RequestListener<T>() {
            @Override
            public void onSuccess(T purchase) {
                // consume operation is completed
                System.out.println("success consume");
                loadInventory();
            }

            @Override
            public void onError(int response, Exception e) {
                System.out.println("error consume");
                loadInventory();
            }
        };
    }

    /**
     * Handles consumes started from onClick when a purchase is still held. On success it clears
     * the purchase field so the next tap starts a purchase flow. onError is not overridden here.
     */
    private class ConsumeListener extends org.solovyev.android.checkout.EmptyRequestListener<Object> {
        @Override
        public void onSuccess(Object data) {
            purchase=null;
            System.out.println("--------------- onSUCESS -------------------");


        }
    }

    /**
     * Receives the outcome of a purchase flow started in onClick. Both outcomes make the pack
     * buttons clickable again after onClick disabled them.
     */
    private class PurchaseListener extends org.solovyev.android.checkout.EmptyRequestListener<org.solovyev.android.checkout.Purchase> {

        @Override
        public void onSuccess(org.solovyev.android.checkout.Purchase purchase) {
            coins180Button.setClickable(true);
            coins380Button.setClickable(true);
            coins570Button.setClickable(true);
            coins900Button.setClickable(true);
            coins2000Button.setClickable(true);
            coins4000Button.setClickable(true);
            coins10000Button.setClickable(true);
            // Holds the new purchase until ConsumeListener clears it or the next inventory load
            // replaces it.
            StoreCoins_Test2.this.purchase=purchase;

            NumberFormat nf = NumberFormat.getInstance();
            nf.setMaximumFractionDigits(0);
            nf.setMinimumFractionDigits(0);

            // The consume runs asynchronously, and its callback reloads the inventory. The coin
            // credit below does not wait for the consume result.
            consumePurchase(purchase);

            // Each SKU adds a fixed amount. For example, a balance of 500 plus
            // btm20.inapp.3600coins becomes 4100, and the label shows 4,100. An unmatched SKU adds
            // nothing, but saveCoins still runs.
            if (purchase.sku.equals("btm20.inapp.1800coins")) {
                StoreCoins_Test2.this.coins=StoreCoins_Test2.this.coins+1800;
                StoreCoins_Test2.this.coinsLabel.setText(nf.format(StoreCoins_Test2.this.coins));
            }

            if (purchase.sku.equals("btm20.inapp.3600coins")) {
                StoreCoins_Test2.this.coins=StoreCoins_Test2.this.coins+3600;
                StoreCoins_Test2.this.coinsLabel.setText(nf.format(StoreCoins_Test2.this.coins));
            }
            if (purchase.sku.equals("btm20.inapp.5400coins")) {
                StoreCoins_Test2.this.coins=StoreCoins_Test2.this.coins+5400;
                StoreCoins_Test2.this.coinsLabel.setText(nf.format(StoreCoins_Test2.this.coins));
            }
            if (purchase.sku.equals("btm20.inapp.7200coins")) {
                StoreCoins_Test2.this.coins=StoreCoins_Test2.this.coins+7200;
                StoreCoins_Test2.this.coinsLabel.setText(nf.format(StoreCoins_Test2.this.coins));
            }
            if (purchase.sku.equals("btm20.inapp.18000coins")) {
                StoreCoins_Test2.this.coins=StoreCoins_Test2.this.coins+18000;
                StoreCoins_Test2.this.coinsLabel.setText(nf.format(StoreCoins_Test2.this.coins));
            }
            if (purchase.sku.equals("btm20.inapp.36000coins")) {
                StoreCoins_Test2.this.coins=StoreCoins_Test2.this.coins+36000;
                StoreCoins_Test2.this.coinsLabel.setText(nf.format(StoreCoins_Test2.this.coins));
            }
            if (purchase.sku.equals("btm20.inapp.100000coins")) {
                StoreCoins_Test2.this.coins=StoreCoins_Test2.this.coins+100000;
                StoreCoins_Test2.this.coinsLabel.setText(nf.format(StoreCoins_Test2.this.coins));
            }
            // Persists the new balance so it survives the activity being destroyed.
            saveCoins();


        }

        @Override
        public void onError(int response, Exception e) {
            // Logs the response code and re-enables the buttons. No coins are added and the
            // purchase field is not changed.
            System.out.println("response "+response);
            coins180Button.setClickable(true);
            coins380Button.setClickable(true);
            coins570Button.setClickable(true);
            coins900Button.setClickable(true);
            coins2000Button.setClickable(true);
            coins4000Button.setClickable(true);
            coins10000Button.setClickable(true);
        }
    }
    /**
     * Each pack button follows the same pattern. With no held purchase, it disables all pack
     * buttons and starts a purchase flow for its own SKU. With a purchase held, it consumes that
     * token through ConsumeListener and buys nothing. The checks are separate ifs, but a view
     * matches at most one button.
     */
    @Override
    public void onClick(final View v) {
        if (v == coins180Button) {
            // Copied into a final local so the anonymous onReady callback can use it even if the
            // field changes before billing is ready.
            final org.solovyev.android.checkout.Purchase purchase = this.purchase;
            if (purchase == null) {
                // launch purchase flow
                coins180Button.setClickable(false);
                coins380Button.setClickable(false);
                coins570Button.setClickable(false);
                coins900Button.setClickable(false);
                coins2000Button.setClickable(false);
                coins4000Button.setClickable(false);
                coins10000Button.setClickable(false);

                // If the last activity result was 0 (RESULT_CANCELED), the earlier purchase flow
                // is torn down before a new one starts.
                if(lastResultCode==0){
                checkout.destroyPurchaseFlow();}


                // The result returns through onActivityResult, which passes it to checkout, and
                // from there to PurchaseListener.
                checkout.startPurchaseFlow("inapp", "btm20.inapp.1800coins", null, new PurchaseListener());
            } else {
                // consume the existing purchase

                checkout.whenReady(new org.solovyev.android.checkout.Checkout.EmptyListener() {
                    @Override
                    public void onReady(org.solovyev.android.checkout.BillingRequests requests) {
                        requests.consume(purchase.token, new ConsumeListener());
                    }
                });
            }
        }
        if (v == coins380Button) {
            final org.solovyev.android.checkout.Purchase purchase = this.purchase;
            if (purchase == null) {
                // launch purchase flow
                coins180Button.setClickable(false);
                coins380Button.setClickable(false);
                coins570Button.setClickable(false);
                coins900Button.setClickable(false);
                coins2000Button.setClickable(false);
                coins4000Button.setClickable(false);
                coins10000Button.setClickable(false);

                if(lastResultCode==0){
                    checkout.destroyPurchaseFlow();}

                checkout.startPurchaseFlow("inapp", "btm20.inapp.3600coins", null, new PurchaseListener());
            } else {
                // consume the existing purchase

                checkout.whenReady(new org.solovyev.android.checkout.Checkout.EmptyListener() {
                    @Override
                    public void onReady(org.solovyev.android.checkout.BillingRequests requests) {
                        requests.consume(purchase.token, new ConsumeListener());
                    }
                });
            }
        }
        if (v == coins570Button) {
            final org.solovyev.android.checkout.Purchase purchase = this.purchase;
            if (purchase == null) {
                // launch purchase flow
                coins180Button.setClickable(false);
                coins380Button.setClickable(false);
                coins570Button.setClickable(false);
                coins900Button.setClickable(false);
                coins2000Button.setClickable(false);
                coins4000Button.setClickable(false);
                coins10000Button.setClickable(false);

                if(lastResultCode==0){
                    checkout.destroyPurchaseFlow();}

                checkout.startPurchaseFlow("inapp", "btm20.inapp.5400coins", null, new PurchaseListener());
            } else {
                // consume the existing purchase

                checkout.whenReady(new org.solovyev.android.checkout.Checkout.EmptyListener() {
                    @Override
                    public void onReady(org.solovyev.android.checkout.BillingRequests requests) {
                        requests.consume(purchase.token, new ConsumeListener());
                    }
                });
            }
        }
        if (v == coins900Button) {
            final org.solovyev.android.checkout.Purchase purchase = this.purchase;
            if (purchase == null) {
                // launch purchase flow
                coins180Button.setClickable(false);
                coins380Button.setClickable(false);
                coins570Button.setClickable(false);
                coins900Button.setClickable(false);
                coins2000Button.setClickable(false);
                coins4000Button.setClickable(false);
                coins10000Button.setClickable(false);

                checkout.startPurchaseFlow("inapp", "btm20.inapp.7200coins", null, new PurchaseListener());
            } else {
                // consume the existing purchase
                if(lastResultCode==0){
                    checkout.destroyPurchaseFlow();}

                checkout.whenReady(new org.solovyev.android.checkout.Checkout.EmptyListener() {
                    @Override
                    public void onReady(org.solovyev.android.checkout.BillingRequests requests) {
                        requests.consume(purchase.token, new ConsumeListener());
                    }
                });
            }
        }
        if (v == coins2000Button) {
            final org.solovyev.android.checkout.Purchase purchase = this.purchase;
            if (purchase == null) {
                // launch purchase flow
                coins180Button.setClickable(false);
                coins380Button.setClickable(false);
                coins570Button.setClickable(false);
                coins900Button.setClickable(false);
                coins2000Button.setClickable(false);
                coins4000Button.setClickable(false);
                coins10000Button.setClickable(false);

                if(lastResultCode==0){
                    checkout.destroyPurchaseFlow();}

                checkout.startPurchaseFlow("inapp", "btm20.inapp.18000coins", null, new PurchaseListener());
            } else {
                // consume the existing purchase

                checkout.whenReady(new org.solovyev.android.checkout.Checkout.EmptyListener() {
                    @Override
                    public void onReady(org.solovyev.android.checkout.BillingRequests requests) {
                        requests.consume(purchase.token, new ConsumeListener());
                    }
                });
            }
        }
        if (v == coins4000Button) {
            final org.solovyev.android.checkout.Purchase purchase = this.purchase;
            if (purchase == null) {
                // launch purchase flow
                coins180Button.setClickable(false);
                coins380Button.setClickable(false);
                coins570Button.setClickable(false);
                coins900Button.setClickable(false);
                coins2000Button.setClickable(false);
                coins4000Button.setClickable(false);
                coins10000Button.setClickable(false);

                if(lastResultCode==0){
                    checkout.destroyPurchaseFlow();}

                checkout.startPurchaseFlow("inapp", "btm20.inapp.36000coins", null, new PurchaseListener());
            } else {
                // consume the existing purchase

                checkout.whenReady(new org.solovyev.android.checkout.Checkout.EmptyListener() {
                    @Override
                    public void onReady(org.solovyev.android.checkout.BillingRequests requests) {
                        requests.consume(purchase.token, new ConsumeListener());
                    }
                });
            }
        }
        if (v == coins10000Button) {
            final org.solovyev.android.checkout.Purchase purchase = this.purchase;
            if (purchase == null) {
                // launch purchase flow
                coins180Button.setClickable(false);
                coins380Button.setClickable(false);
                coins570Button.setClickable(false);
                coins900Button.setClickable(false);
                coins2000Button.setClickable(false);
                coins4000Button.setClickable(false);
                coins10000Button.setClickable(false);

                if(lastResultCode==0){
                    checkout.destroyPurchaseFlow();}

                checkout.startPurchaseFlow("inapp", "btm20.inapp.100000coins", null, new PurchaseListener());
            } else {
                // consume the existing purchase

                checkout.whenReady(new org.solovyev.android.checkout.Checkout.EmptyListener() {
                    @Override
                    public void onReady(org.solovyev.android.checkout.BillingRequests requests) {
                        requests.consume(purchase.token, new ConsumeListener());
                    }
                });
            }
        }
        // The button returns to its loading state right after the show request.
        // onRewardedVideoAdLoaded re-enables it once the next ad, requested in
        // onRewardedVideoAdClosed, is ready.
        if (v == adButton) {
            showAd();
            adButton.setText(getResources().getString(R.string.store_loadingad));
            adButton.setBackground(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.bt_disabled));
            adButton.setClickable(false);
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Forwarding to checkout lets the Checkout library finish the pending purchase flow and
        // call its PurchaseListener.
        this.checkout.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

        // Remembered so the next pack click can decide whether to destroy the old purchase flow.
        lastResultCode=resultCode;
        System.out.println(requestCode);
        System.out.println(resultCode);
        System.out.println(".....");

        // Shows a toast for OK or canceled results only. Any other code shows nothing.
        switch (resultCode) {
            case Activity.RESULT_OK:
                // handle a successful purchase
                Toast.makeText(this, "Purchase successful", Toast.LENGTH_LONG).show();
                break;
            case Activity.RESULT_CANCELED:
                // handle a canceled purchase
                Toast.makeText(this, "Purchase cancelled", Toast.LENGTH_LONG).show();
                break;
            default: // handle some other state
        }

    }

    @Override
    protected void onDestroy() {
        // Stops billing and releases the ad object, undoing what onCreate started.
        checkout.stop();
        this.rewardedAd.destroy(this);
        super.onDestroy();
    }


    /**
     * Requests all purchases plus details for the seven SKUs. The result reaches inventoryListener
     * asynchronously.
     */
    private void loadInventory() {//InventoryListener callback
        final org.solovyev.android.checkout.Inventory.Request request = org.solovyev.android.checkout.Inventory.Request.create();
        request.loadAllPurchases();
        request.loadSkus("inapp", skus);
        checkout.loadInventory(request, inventoryListener);
    }

    // Consumes the purchase so the item can be bought again
    private void consumePurchase(final org.solovyev.android.checkout.Purchase purchase) {
        // whenReady defers the request until billing is connected. The purchase token identifies
        // which purchase to consume.
        checkout.whenReady(new org.solovyev.android.checkout.Checkout.EmptyListener() {
            @Override
            public void onReady(org.solovyev.android.checkout.BillingRequests r) {
                r.consume(purchase.token, createConsumeListener());
            }
        });
    }

    /////////ADS REWARDED

    private void loadAd() {
        // The outcome arrives in onRewardedVideoAdLoaded or onRewardedVideoAdFailedToLoad.
        this.rewardedAd.loadAd("YOUR_REWARDED_AD_UNIT_ID",new com.google.android.gms.ads.AdRequest.Builder().build());
    }

    private void showAd() {
        // Does nothing when no ad has finished loading.
        if (this.rewardedAd.isLoaded()) {
            this.rewardedAd.show();
        }
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Loads the next ad as soon as one is closed, so the button can become ready again.
        loadAd();
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // Switches the ad button to its brown, clickable ready state.
        adButton.setText(getResources().getString(R.string.store_bt_showad));
        adButton.setBackground(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.bt_brown));
        adButton.setClickable(true);
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        // Only shows a toast. The button stays in its loading state, and no new load is requested
        // here.
        Toast.makeText(this, "Failed to load Ad", Toast.LENGTH_SHORT).show();
    }

    /**
     * Grants a fixed 100 coins and does not read rewardItem. The stored balance is read instead of
     * the field: for example, a stored 2500 becomes 2600, is saved, and is then copied into coins
     * and the label.
     */
    @Override
    public void onRewarded(com.google.android.gms.ads.reward.RewardItem rewardItem) {

        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(0);
        nf.setMinimumFractionDigits(0);

        CoinsDatabase db = new CoinsDatabase(this);
        int coinsGet = db.loadCoins();

        int newCoins = coinsGet+100;

        db.saveCoins(newCoins);
        db.close();
        this.coins = newCoins;

        this.coinsLabel.setText(nf.format(newCoins));
        Toast.makeText(this, getResources().getString(R.string.store_reward), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onResume() {
        // Forwards lifecycle events to the rewarded ad before the superclass call.
        this.rewardedAd.resume((Context) this);
        super.onResume();
    }

    @Override
    public void onPause() {
        // Pauses the rewarded ad while the activity is not in the foreground.
        this.rewardedAd.pause(this);
        super.onPause();
    }




}
