// Stand-in for play-services-ads' RewardItem (com.google.android.gms.ads.reward), which no registry
// serves here. Not the real SDK: the app reads nothing from it.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
