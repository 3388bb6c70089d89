// Stand-in for the Yandex Mobile Ads SDK (InterstitialAdEventListener): loads no ad; a load reports "no fill" to the listener the code registers.
package com.yandex.mobile.ads.interstitial;

import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.ImpressionData;

public interface InterstitialAdEventListener {
    void onAdShown();

    void onAdFailedToShow(AdError error);

    void onAdDismissed();

    default void onAdClicked() {
    }

    default void onAdImpression(ImpressionData impressionData) {
    }
}
