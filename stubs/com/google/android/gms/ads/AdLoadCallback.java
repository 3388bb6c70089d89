// Stand-in for the Google Mobile Ads SDK (AdLoadCallback): loads no ad; a load reports "no fill" to the callback the code registers.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
