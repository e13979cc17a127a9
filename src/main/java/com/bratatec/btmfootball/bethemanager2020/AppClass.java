package com.bratatec.btmfootball.bethemanager2020;

import android.app.Application;
import android.content.Context;

import org.solovyev.android.checkout.Billing;

/**
 * The application class (named in the manifest). It holds the one Billing that every coin-shop
 * screen's Checkout runs on, so the connection to the store outlives each screen.
 */
public class AppClass extends Application {

    private final Billing billing = new Billing(this, new Billing.DefaultConfiguration() {
        @Override
        public String getPublicKey() {
            // The store's licence key is not part of the project; Billing refuses an empty one. With
            // this placeholder (as in StoreCoins) no purchase signature verifies, so none is paid.
            return "YOUR_PLAY_LICENSE_KEY";
        }
    });

    public static AppClass get(Context context) {
        return (AppClass) context.getApplicationContext();
    }

    public Billing getBilling() {
        return billing;
    }
}
