// Stand-in for the Google Mobile Ads SDK (RewardItem): loads no ad; a load reports "no fill" to the callback the code registers.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}
