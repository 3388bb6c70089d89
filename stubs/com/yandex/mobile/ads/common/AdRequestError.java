// Stand-in for the Yandex Mobile Ads SDK (AdRequestError): loads no ad; a load reports "no fill" to the listener the code registers.
package com.yandex.mobile.ads.common;

public class AdRequestError {
    /** The SDK's "no fill" code. */
    public static final int NO_FILL = 4;

    private final int code;
    private final String description;

    public AdRequestError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public static AdRequestError noFill() {
        return new AdRequestError(NO_FILL, "Ad request completed successfully, but there are no ads available.");
    }
}
