// Stand-in for the Yandex Mobile Ads SDK (AdError): loads no ad; a load reports "no fill" to the listener the code registers.
package com.yandex.mobile.ads.common;

public class AdError {
    private final String description;

    public AdError(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
