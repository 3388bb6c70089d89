// Stand-in for the Yandex Mobile Ads SDK (Reward): loads no ad; a load reports "no fill" to the listener the code registers.
package com.yandex.mobile.ads.rewarded;

public interface Reward {
    int getAmount();

    String getType();
}
