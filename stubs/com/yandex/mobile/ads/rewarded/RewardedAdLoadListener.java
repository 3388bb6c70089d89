// Stand-in for the Yandex Mobile Ads SDK (RewardedAdLoadListener): loads no ad; a load reports "no fill" to the listener the code registers.
package com.yandex.mobile.ads.rewarded;

import com.yandex.mobile.ads.common.AdRequestError;

public interface RewardedAdLoadListener {
    void onAdLoaded(RewardedAd rewardedAd);

    void onAdFailedToLoad(AdRequestError error);
}
