// Stand-in for play-services-games' Achievement (com.google.android.gms.games.achievement); see
// com.google.android.gms.games.Games.
package com.google.android.gms.games.achievement;

public interface Achievement {
    /** 0 when unlocked, as in the SDK. */
    int getState();

    String getAchievementId();
}
