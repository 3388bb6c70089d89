/*
 * The listener decides at construction what a finished load does. With no dialog listener the load
 * was a preload. With one, the ad is shown at once and the loading dialog is closed.
 */
package unnamed;

import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;

/** Yandex interstitial load: kept for later (no listener) or shown at once (AdManager.show). */
public final class YandexLoadListener implements InterstitialAdLoadListener {
    public final YandexProvider provider;
    public final DialogStateListener listener;

    public YandexLoadListener(YandexProvider provider, DialogStateListener listener) {
        this.provider = provider;
        this.listener = listener;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        if (listener == null) {
            // A preload only stores the ad in the shared static for a later show; the dialog is
            // not touched.
            YandexProvider.interstitialAd = interstitialAd;
            return;
        }
        // Shown on the provider's activity, then the dialog is told to hide.
        interstitialAd.show(provider.activity);
        listener.onDialogVisibility(false);
    }

    @Override
    public void onAdFailedToLoad(AdRequestError error) {
        // On failure only a waiting dialog is closed; a failed preload leaves the static ad
        // unchanged.
        if (listener != null) listener.onDialogVisibility(false);
    }
}
