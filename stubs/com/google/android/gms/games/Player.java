// Stand-in for play-services-games' Player (com.google.android.gms.games); see Games. The app uses
// only the type.
package com.google.android.gms.games;

public interface Player {
}
