// Stand-in for the Google Mobile Ads SDK (InterstitialAdLoadCallback): loads no ad; a load reports "no fill" to the callback the code registers.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
