/*
 * Holds the network's keys, banner and interstitial in static fields shared by all instances.
 * loadAd needs both an app key and an interstitial unit id and returns early without either.
 * Otherwise it replaces the shared ad with a new one and starts its load. The activity field must
 * be set before loadAd is called.
 */
package unnamed;

import android.app.Activity;

import com.zenvovel.ads.banner.BannerAd;
import com.zenvovel.ads.interstitial.InterstitialAd;

/** The Zenvovel network: its keys (set by AdManager), the banner and the preloaded interstitial. */
public final class ZenvovelProvider {
    public static String appKey = "";
    public static String bannerUnitId = "";
    public static String interstitialUnitId = "";
    public static String extraUnitId = "";
    public static BannerAd bannerAd;
    public static InterstitialAd interstitialAd;
    public Activity activity;

    public final void loadAd() {
        if (appKey.isEmpty() || interstitialUnitId.isEmpty()) return;
        interstitialAd = new InterstitialAd(activity, interstitialUnitId);
        interstitialAd.load();
    }
}
