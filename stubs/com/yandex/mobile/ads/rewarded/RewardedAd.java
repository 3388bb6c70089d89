// Stand-in for the Yandex Mobile Ads SDK (RewardedAd): loads no ad; a load reports "no fill" to the listener the code registers.
package com.yandex.mobile.ads.rewarded;

import android.app.Activity;

public interface RewardedAd {
    void setAdEventListener(RewardedAdEventListener listener);

    void show(Activity activity);
}
