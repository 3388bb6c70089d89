/*
 * Clears the shared interstitial slot in InterstitialHelper once a shown ad is closed or fails to
 * show, then asks the helper to load a replacement. This way the slot never keeps an ad that has
 * already been used.
 */
package unnamed;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/** A shown AdMob interstitial is used up: drop it and load the next one. */
public final class AdContentCallback extends FullScreenContentCallback {
    public final InterstitialHelper helper;
    public final int kind;

    public AdContentCallback(InterstitialHelper helper, int kind) {
        this.helper = helper;
        this.kind = kind;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Cleared before load is called, so the used ad cannot be shown again while the new one is
        // still on its way.
        InterstitialHelper.ad = null;
        helper.load();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        InterstitialHelper.ad = null;
        helper.load();
    }
}
