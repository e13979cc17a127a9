// Stand-in for play-services-games' LeaderboardsClient (com.google.android.gms.games); see Games.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;

public class LeaderboardsClient {
    private final GoogleSignInAccount account;

    LeaderboardsClient(GoogleSignInAccount account) {
        this.account = account;
    }

    public Task<Intent> getAllLeaderboardsIntent() {
        return Games.unreachable(account);
    }

    /** Fire-and-forget in the SDK too; with no service nothing is recorded. */
    public void submitScore(String leaderboardId, long score) {
    }
}
