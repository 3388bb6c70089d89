// Stand-in for the Google Mobile Ads SDK (AdRequest): loads no ad; a load reports "no fill" to the callback the code registers.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
