// Stand-in for play-services-games' PlayersClient (com.google.android.gms.games); see Games.
package com.google.android.gms.games;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;

/**
 * getCurrentPlayer always fails, unlike the signed-in SDK.
 */
public class PlayersClient {
    private final GoogleSignInAccount account;

    PlayersClient(GoogleSignInAccount account) {
        this.account = account;
    }

    public Task<Player> getCurrentPlayer() {
        return Games.unreachable(account);
    }
}
