/*
 * Listens to a full-screen ad and reacts only to its dismissal: it clears the provider's shared
 * interstitial and starts loading the next one. Load results are not acted on here.
 */
package unnamed;

import com.zenvovel.ads.fullscreen.FullscreenAdListener;

/** A shown Zenvovel interstitial is used up: drop it and load the next one. */
public final class ZenvovelAdListener implements FullscreenAdListener {
    public final ZenvovelProvider provider;

    public ZenvovelAdListener(ZenvovelProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailedToLoad(String error) {
    }

    @Override
    public void onAdDismissed() {
        ZenvovelProvider.interstitialAd = null;
        provider.loadAd();
    }
}
