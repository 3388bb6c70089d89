/*
 * Handles an interstitial load result in one of two modes, chosen by whether a DialogStateListener
 * was passed. Without one, a loaded ad goes into the static InterstitialHelper.ad slot, and a
 * failed load clears that slot. With one, the ad is shown at once on the provider's activity and
 * the listener is told to hide its dialog.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/** AdMob interstitial load: kept for later (no listener) or shown at once (AdManager.show). */
public final class AdMobLoadCallback extends InterstitialAdLoadCallback {
    public final InterstitialHelper provider;
    public final DialogStateListener listener;

    public AdMobLoadCallback(InterstitialHelper provider, DialogStateListener listener) {
        this.provider = provider;
        this.listener = listener;
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        if (listener == null) {
            InterstitialHelper.ad = interstitialAd;
            return;
        }
        interstitialAd.show(provider.activity);
        listener.onDialogVisibility(false);
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError error) {
        if (listener == null) {
            InterstitialHelper.ad = null;
            return;
        }
        // The listener is told on failure too, so a waiting screen is not left blocked when no ad
        // arrives.
        listener.onDialogVisibility(false);
    }
}
