// Stand-in for the Google Mobile Ads SDK (RewardedAdLoadCallback): loads no ad; a load reports "no fill" to the callback the code registers.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {
}
