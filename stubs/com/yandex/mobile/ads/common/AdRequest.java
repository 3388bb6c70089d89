// Stand-in for the Yandex Mobile Ads SDK (AdRequest): loads no ad; a load reports "no fill" to the listener the code registers.
package com.yandex.mobile.ads.common;

public final class AdRequest {
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
