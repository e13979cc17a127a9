// Stand-in for play-services-games' GamesClient (com.google.android.gms.games); see Games.
package com.google.android.gms.games;

import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;

/**
 * setViewForPopups always fails, unlike the signed-in SDK.
 */
public class GamesClient {
    private final GoogleSignInAccount account;

    GamesClient(GoogleSignInAccount account) {
        this.account = account;
    }

    public Task<Void> setViewForPopups(View popupView) {
        return Games.unreachable(account);
    }
}
