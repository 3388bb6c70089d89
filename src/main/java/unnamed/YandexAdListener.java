/*
 * Keeps one preloaded interstitial ready. When showing fails or the ad is dismissed, it clears
 * YandexProvider's shared static ad and asks the provider to load a replacement.
 */
package unnamed;

import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;

/** A shown Yandex interstitial is used up: drop it and load the next one. */
public final class YandexAdListener implements InterstitialAdEventListener {
    public final YandexProvider provider;
    public final int kind;

    public YandexAdListener(YandexProvider provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public void onAdShown() {
    }

    @Override
    public void onAdFailedToShow(AdError error) {
        // Cleared before reloading so the used ad cannot be shown again; the new ad reaches the
        // static only when its load succeeds.
        YandexProvider.interstitialAd = null;
        provider.loadAd();
    }

    @Override
    public void onAdDismissed() {
        YandexProvider.interstitialAd = null;
        provider.loadAd();
    }
}
