// Stand-in for play-services-games' AchievementsClient (com.google.android.gms.games); see Games.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.tasks.Task;

public class AchievementsClient {
    private final GoogleSignInAccount account;

    AchievementsClient(GoogleSignInAccount account) {
        this.account = account;
    }

    public Task<AnnotatedData<AchievementBuffer>> load(boolean forceReload) {
        return Games.unreachable(account);
    }

    /** Fire-and-forget in the SDK too; with no service nothing is recorded. */
    public void unlock(String id) {
    }

    public Task<Intent> getAchievementsIntent() {
        return Games.unreachable(account);
    }
}
