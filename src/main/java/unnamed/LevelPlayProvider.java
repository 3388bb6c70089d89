/*
 * Reads the LevelPlay app key and unit ids from the preferences when created. loadAd then starts
 * an interstitial load only when both the key and the interstitial id are present.
 */
package unnamed;

import android.app.Activity;

import com.unity3d.mediation.interstitial.LevelPlayInterstitialAd;

/** The LevelPlay network: its app key, unit ids and the preloaded interstitial. */
public final class LevelPlayProvider {
    public final Activity activity;
    public String appKey;
    public String interstitialUnitId;
    public String bannerUnitId;
    public LevelPlayInterstitialAd interstitialAd;

    public LevelPlayProvider(Activity activity) {
        this.activity = activity;
        AppPrefs prefs = new AppPrefs(activity);
        appKey = prefs.getString(StringDecoder.decode(""), "");
        interstitialUnitId = prefs.getString(StringDecoder.decode(""), "");
        bannerUnitId = prefs.getString(StringDecoder.decode(""), "");
    }

    public final void loadAd() {
        // If either string is empty nothing is loaded, and interstitialAd keeps its previous
        // value.
        if (appKey.isEmpty() || interstitialUnitId.isEmpty()) return;
        // Each call replaces interstitialAd with a new instance, so any earlier ad object is no
        // longer referenced here.
        interstitialAd = new LevelPlayInterstitialAd(interstitialUnitId);
        interstitialAd.loadAd();
    }
}
