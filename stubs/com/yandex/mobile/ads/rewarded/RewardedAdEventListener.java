// Stand-in for the Yandex Mobile Ads SDK (RewardedAdEventListener): loads no ad; a load reports "no fill" to the listener the code registers.
package com.yandex.mobile.ads.rewarded;

import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.ImpressionData;

public interface RewardedAdEventListener {
    void onAdShown();

    void onAdFailedToShow(AdError error);

    void onAdDismissed();

    void onRewarded(Reward reward);

    default void onAdClicked() {
    }

    default void onAdImpression(ImpressionData impressionData) {
    }
}
