// Stand-in for the Google Mobile Ads SDK (LoadAdError): loads no ad; a load reports "no fill" to the callback the code registers.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The SDK's "no fill" answer (AdRequest.ERROR_CODE_NO_FILL = 3). */
    public static LoadAdError noFill() {
        return new LoadAdError(3, "No fill.", "com.google.android.gms.ads");
    }
}
