// Stand-in for the Zenvovel ads SDK (InterstitialAd): loads no ad; a load reports "no fill" to the listener the code registers.
package com.zenvovel.ads.interstitial;

import android.content.Context;

import com.zenvovel.ads.fullscreen.FullscreenAd;

public class InterstitialAd extends FullscreenAd {
    public InterstitialAd(Context context, String adUnitId) {
        super(context, adUnitId);
    }
}
