// Stand-in for the Google Mobile Ads SDK (OnUserEarnedRewardListener): loads no ad; a load reports "no fill" to the callback the code registers.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
