// Stand-in for play-services-games' AchievementBuffer (com.google.android.gms.games.achievement);
// see com.google.android.gms.games.Games. The app only iterates it.
package com.google.android.gms.games.achievement;

public abstract class AchievementBuffer implements Iterable<Achievement> {
}
