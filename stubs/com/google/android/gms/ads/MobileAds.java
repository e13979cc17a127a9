// Stand-in for play-services-ads (com.google.android.gms.ads), which no registry serves here. Not
// the real SDK: no network; its ads load at once and, when shown, complete and reward.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
