// Stand-in for the Yandex Mobile Ads SDK (InterstitialAd): loads no ad; a load reports "no fill" to the listener the code registers.
package com.yandex.mobile.ads.interstitial;

import android.app.Activity;

public interface InterstitialAd {
    void setAdEventListener(InterstitialAdEventListener listener);

    void show(Activity activity);
}
