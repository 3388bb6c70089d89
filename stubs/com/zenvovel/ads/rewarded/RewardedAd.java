// Stand-in for the Zenvovel ads SDK (RewardedAd): loads no ad; a load reports "no fill" to the listener the code registers.
package com.zenvovel.ads.rewarded;

import android.content.Context;

import com.zenvovel.ads.fullscreen.FullscreenAd;

public class RewardedAd extends FullscreenAd {
    public RewardedAd(Context context, String adUnitId) {
        super(context, adUnitId);
    }
}
