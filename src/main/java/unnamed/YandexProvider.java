/*
 * Reads the interstitial and banner unit ids from prefs into static fields shared by every
 * instance, then preloads an interstitial through YandexLoadListener with no dialog listener. Each
 * new provider overwrites the statics with the current prefs values.
 */
package unnamed;

import android.app.Activity;

import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

/** The Yandex network: its unit ids and the preloaded interstitial. */
public final class YandexProvider {
    public static String interstitialUnitId = "";
    public static String bannerUnitId = "";
    /**
     * Shared, preloaded ad; YandexLoadListener sets it and YandexAdListener clears it after use.
     */
    public static InterstitialAd interstitialAd;
    public final Activity activity;

    public YandexProvider(Activity activity) {
        this.activity = activity;
        AppPrefs prefs = new AppPrefs(activity);
        interstitialUnitId = prefs.getString(StringDecoder.decode(""), "");
        bannerUnitId = prefs.getString(StringDecoder.decode(""), "");
    }

    public final void loadAd() {
        // With no unit id configured nothing is requested and the stored ad is left as it is.
        if (interstitialUnitId.isEmpty()) return;
        InterstitialAdLoader loader = new InterstitialAdLoader(activity);
        // A null dialog listener makes the load a preload into the static field.
        loader.setAdLoadListener(new YandexLoadListener(this, null));
        loader.loadAd(new AdRequestConfiguration.Builder(interstitialUnitId).build());
    }
}
