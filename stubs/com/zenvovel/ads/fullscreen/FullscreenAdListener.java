// Stand-in for the Zenvovel ads SDK (the full-screen ad listener): loads no ad; a load reports "no fill" to the listener the code registers.
package com.zenvovel.ads.fullscreen;

public interface FullscreenAdListener {
    void onAdLoaded();

    void onAdFailedToLoad(String error);

    default void onAdShown() {
    }

    default void onAdDismissed() {
    }
}
