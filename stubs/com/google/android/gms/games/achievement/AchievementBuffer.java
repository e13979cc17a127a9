// Stand-in for play-services-games' AchievementBuffer (com.google.android.gms.games.achievement);
// see com.google.android.gms.games.Games. The app iterates it, then releases it.
package com.google.android.gms.games.achievement;

public abstract class AchievementBuffer implements Iterable<Achievement> {
    public void release() {
    }
}
