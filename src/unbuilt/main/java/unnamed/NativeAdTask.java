/*
 * Carries a native ad and its AdInfo into a Runnable, so a static LevelPlayNativeAd call can run
 * later. Mode 0 selects one call and any other mode selects the other, each given the same two
 * values.
 */
package unnamed;

import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

public final class NativeAdTask implements Runnable {
    public final LevelPlayNativeAd ad;
    public final AdInfo info;
    public final int mode;

    public NativeAdTask(LevelPlayNativeAd levelPlayNative, AdInfo adInfo, int mode) {
        this.mode = mode;
        this.ad = levelPlayNative;
        this.info = adInfo;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                LevelPlayNativeAd.d(this.ad, this.info);
                return;
            default:
                LevelPlayNativeAd.f(this.ad, this.info);
                return;
        }

    }
}
