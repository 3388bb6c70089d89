/*
 * Reads the AdMob unit ids from the preferences into static fields when constructed. load requests
 * an interstitial for the stored interstitial id and hands the answer to AdMobLoadCallback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/** The AdMob network: its unit ids, the preloaded interstitial and its load. */
public final class InterstitialHelper {
    public static InterstitialAd ad;
    public static String interstitialUnitId = "";
    public static String bannerUnitId = "";
    public final Activity activity;
    public final Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public InterstitialHelper(Activity activity) {
        this.activity = activity;
        this.context = activity;
        AppPrefs prefs = new AppPrefs(activity);
        // These fields are static, so the most recently constructed helper sets the ids for every
        // user of this class.
        interstitialUnitId = prefs.getString(StringDecoder.decode(""), "");
        bannerUnitId = prefs.getString(StringDecoder.decode(""), "");
    }

    public final void load() {
        // With no stored interstitial id, nothing is requested.
        if (interstitialUnitId.isEmpty()) return;
        InterstitialAd.load(context, interstitialUnitId, new AdRequest.Builder().build(), new AdMobLoadCallback(this, null));
    }
}
