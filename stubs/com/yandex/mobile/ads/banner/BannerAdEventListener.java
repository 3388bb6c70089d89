// Stand-in for the Yandex Mobile Ads SDK (BannerAdEventListener): loads no ad; a load reports "no fill" to the listener the code registers.
package com.yandex.mobile.ads.banner;

import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

public interface BannerAdEventListener {
    void onAdLoaded();

    void onAdFailedToLoad(AdRequestError error);

    default void onAdClicked() {
    }

    default void onLeftApplication() {
    }

    default void onReturnedToApplication() {
    }

    default void onImpression(ImpressionData impressionData) {
    }
}
