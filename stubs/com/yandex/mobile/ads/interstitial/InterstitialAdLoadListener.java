// Stand-in for the Yandex Mobile Ads SDK (InterstitialAdLoadListener): loads no ad; a load reports "no fill" to the listener the code registers.
package com.yandex.mobile.ads.interstitial;

import com.yandex.mobile.ads.common.AdRequestError;

public interface InterstitialAdLoadListener {
    void onAdLoaded(InterstitialAd interstitialAd);

    void onAdFailedToLoad(AdRequestError error);
}
