// Stand-in for play-services-games (com.google.android.gms.games), which no registry serves here.
// Not the real SDK: there is no Play Games service behind it, so every call that asks the service
// answers with a failed Task, as the real clients do when they cannot reach it: ApiException with
// SIGN_IN_REQUIRED when there is no signed-in account, API_NOT_CONNECTED otherwise.
package com.google.android.gms.games;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class Games {

    public static AchievementsClient getAchievementsClient(Context context, GoogleSignInAccount account) {
        return new AchievementsClient(account);
    }

    public static LeaderboardsClient getLeaderboardsClient(Context context, GoogleSignInAccount account) {
        return new LeaderboardsClient(account);
    }

    public static PlayersClient getPlayersClient(Context context, GoogleSignInAccount account) {
        return new PlayersClient(account);
    }

    public static GamesClient getGamesClient(Context context, GoogleSignInAccount account) {
        return new GamesClient(account);
    }

    static <T> Task<T> unreachable(GoogleSignInAccount account) {
        return Tasks.forException(new ApiException(new Status(account == null
                ? CommonStatusCodes.SIGN_IN_REQUIRED : CommonStatusCodes.API_NOT_CONNECTED)));
    }
}
