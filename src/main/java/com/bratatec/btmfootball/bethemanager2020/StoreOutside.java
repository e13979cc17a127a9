/*
 * Sells division unlocks for in-game coins and links to the coin shop. refreshButtons reads the
 * coin balance from CoinsDatabase and the two unlock flags from UnlocksHelper, shows the balance,
 * and sets each button's clickable state and background. A click compares the cached balance with
 * the price, then opens either a Yes/No confirmation or an insufficient-funds dialog whose Yes
 * leads to the coin shop. Confirming calls purchase, which deducts the price, saves the balance,
 * records the unlock and then refreshes the screen from storage.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.text.NumberFormat;

public class StoreOutside extends AppCompatActivity implements View.OnClickListener {

    protected Button unlockDiv1Button, unlockDiv2Button, unlockDiv12Button, getCoinsButton;
    protected TextView coinsLabel;
    /**
     * Cached balance, loaded by refreshButtons and compared with prices in onClick, so it must be
     * loaded before any click is handled.
     */
    private int coins;
    /**
     * Unlock flags as read from UnlocksHelper; 1 disables a tier's button, any other value leaves
     * it clickable, but the combined button is re-enabled only when both read exactly 0.
     */
    int div1Unlocked = 0, div2Unlocked = 0;

    /**
     * Tier 1 sets the first key, tier 2 the second, and any other tier (3 comes from the combined
     * button) sets both; each branch opens and closes its own UnlocksHelper.
     */
    private void recordUnlock(int tier) {
        if (tier == 1) {
            UnlocksHelper uh = new UnlocksHelper(this);
            uh.setKeyDiv1(1);
            uh.close();
        } else if (tier == 2) {
            UnlocksHelper uh = new UnlocksHelper(this);
            uh.setKeyDiv2(1);
            uh.close();
        } else {
            UnlocksHelper uh = new UnlocksHelper(this);
            uh.setKeyDiv1(1);
            uh.setKeyDiv2(1);
            uh.close();
        }
    }

    /**
     * Tiers 1 and 2 cost 32000 and any other tier 5000, the same prices onClick checks. The order
     * matters: the balance is saved and the unlock recorded before refreshButtons reloads both
     * from storage; e.g. 40000 coins and tier 1 leaves 8000 saved and shown.
     */
    private void purchase(int tier) {
        if (tier == 1) {
            coins = (coins - 32000);
        } else if (tier == 2) {
            coins = (coins - 32000);
        } else {
            coins = (coins - 5000);
        }
        saveCoins();
        recordUnlock(tier);
        refreshButtons();
    }

    /**
     * Reached from the get-coins button and from Yes in the insufficient-funds dialog.
     */
    private void openCoinShop() {
        Intent openStoreCoins = new Intent(this, StoreCoins_Test2.class);
        startActivity(openStoreCoins);
    }

    /**
     * Called by purchase before refreshButtons reloads the balance, so without this write the
     * deduction would be lost on reload.
     */
    private void saveCoins() {
        CoinsDatabase cd = new CoinsDatabase(this);
        cd.saveCoins(coins);
        cd.close();
    }

    /**
     * Not cancelable, so the dialog closes only through No, which cancels it, or Yes, which opens
     * the coin shop.
     */
    private void showInsufficientFunds() {
        final NumberFormat GBP2 = NumberFormat.getInstance();
        GBP2.setMaximumFractionDigits(0);
        GBP2.setMinimumFractionDigits(0);
        AlertDialog.Builder competitionDialog = new AlertDialog.Builder(StoreOutside.this);
        competitionDialog.setTitle(getResources().getString(R.string.Info));
        competitionDialog.setMessage(getResources().getString(R.string.store_popup_8));
        competitionDialog.setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
            // we are holding an instance to the alert dialog and dismiss it here.
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        competitionDialog.setCancelable(false);
        competitionDialog.setPositiveButton(getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() {
            // User has acknowledged
            @Override
            public void onClick(DialogInterface dialog, int id) {
                openCoinShop();
            }
        });
        // Show the popup
        competitionDialog.create().show();
    }

    /**
     * Reloads the balance and both flags from storage on every call, so it also picks up coins
     * bought in the coin shop. Either per-tier block disables the combined button once that tier
     * is unlocked, and the last block re-enables all three when neither is; e.g. div1=1, div2=0
     * leaves tier 2 clickable and tier 1 and the combined button disabled.
     */
    private void refreshButtons() {
        NumberFormat GBP2 = NumberFormat.getInstance();
        GBP2.setMaximumFractionDigits(0);
        GBP2.setMinimumFractionDigits(0);
        CoinsDatabase cd = new CoinsDatabase(this);
        coins = cd.loadCoins();
        cd.close();
        UnlocksHelper uh = new UnlocksHelper(this);
        div1Unlocked = uh.getKeyDiv1();
        div2Unlocked = uh.getKeyDiv2();
        uh.close();
        // Formatted with the default locale's grouping and no decimals, e.g. 32000 shows as 32,000
        // in an English locale.
        coinsLabel.setText(GBP2.format(coins));

        // Update buttons from unlock status
        if (div1Unlocked == 1) {
            unlockDiv1Button.setClickable(false);
            unlockDiv1Button.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_disabled));
            unlockDiv12Button.setClickable(false);
            unlockDiv12Button.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_disabled));
        } else {
            unlockDiv1Button.setClickable(true);
            unlockDiv1Button.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_brown));
        }
        if (div2Unlocked == 1) {
            unlockDiv2Button.setClickable(false);
            unlockDiv2Button.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_disabled));
            unlockDiv12Button.setClickable(false);
            unlockDiv12Button.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_disabled));
        } else {
            unlockDiv2Button.setClickable(true);
            unlockDiv2Button.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_brown));
        }

        if (div1Unlocked == 0 && div2Unlocked == 0) {
            unlockDiv2Button.setClickable(true);
            unlockDiv2Button.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_brown));
            unlockDiv1Button.setClickable(true);
            unlockDiv1Button.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_brown));
            unlockDiv12Button.setClickable(true);
            unlockDiv12Button.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_brown));
        }
    }

    @Override
    public void onClick(View click) {
        if (click == unlockDiv1Button) {
            if (coins >= 32000) {
                confirmPurchase(32000, 1);
            } else {
                showInsufficientFunds();
            }
        }
        if (click == unlockDiv2Button) {
            if (coins >= 32000) {
                confirmPurchase(32000, 2);
            } else {
                showInsufficientFunds();
            }
        }
        if (click == unlockDiv12Button) {
            if (coins >= 5000) {
                confirmPurchase(5000, 3);
            } else {
                showInsufficientFunds();
            }
        }
        if (click == getCoinsButton) {
            openCoinShop();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_store__outside);
        NumberFormat GBP2 = NumberFormat.getInstance();
        GBP2.setMaximumFractionDigits(0);
        GBP2.setMinimumFractionDigits(0);
        coinsLabel = (TextView) findViewById(R.id.outsideCoins);
        unlockDiv1Button = (Button) findViewById(R.id.bt_unlock_div1);
        unlockDiv2Button = (Button) findViewById(R.id.bt_unlock_div2);
        unlockDiv12Button = (Button) findViewById(R.id.bt_unlock_div12);
        getCoinsButton = (Button) findViewById(R.id.bt_get_coins);
        unlockDiv1Button.setOnClickListener(this);
        unlockDiv2Button.setOnClickListener(this);
        unlockDiv12Button.setOnClickListener(this);
        getCoinsButton.setOnClickListener(this);
        refreshButtons();
    }

    @Override
    public void onResume() {
        super.onResume();
        UnlocksHelper uh = new UnlocksHelper(this);
        div1Unlocked = uh.getKeyDiv1();
        div2Unlocked = uh.getKeyDiv2();
        uh.close();
        refreshButtons();
    }

    /**
     * tier picks the item name appended to the message; itemCost is only displayed, and the amount
     * actually deducted is chosen again in purchase from tier alone.
     */
    private void confirmPurchase(int itemCost, int tier) {
        final NumberFormat GBP2 = NumberFormat.getInstance();
        GBP2.setMaximumFractionDigits(0);
        GBP2.setMinimumFractionDigits(0);
        AlertDialog.Builder competitionDialog = new AlertDialog.Builder(StoreOutside.this);
        String thing = "";
        if (tier == 1) {
            thing = getResources().getString(R.string.store_popup_9);
        } else if (tier == 2) {
            thing = getResources().getString(R.string.store_popup_10);
        } else {
            thing = getResources().getString(R.string.store_popup_11);
        }
        competitionDialog.setTitle(getResources().getString(R.string.Info));
        competitionDialog.setMessage(getResources().getString(R.string.store_areyousure_0) + GBP2.format(itemCost) + getResources().getString(R.string.store_areyousure_1) + thing);
        competitionDialog.setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
            // we are holding an instance to the alert dialog and dismiss it here.
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Dismiss the popup
                dialog.cancel();
            }
        });

        // The user has to answer Yes or No; Yes cancels the dialog, then purchases using the
        // captured tier.
        competitionDialog.setCancelable(false);
        competitionDialog.setPositiveButton(getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() {
            // User has acknowledged
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Cancel the dialog and perform the purchase
                dialog.cancel();
                purchase(tier);
            }
        });
        // Show the popup
        competitionDialog.create().show();
    }
}
