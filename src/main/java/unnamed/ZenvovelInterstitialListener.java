/*
 * Closes the loading dialog both when the ad loads and when it fails, so the dialog is never left
 * open waiting on this ad; this listener does not show the ad.
 */
package unnamed;

import com.zenvovel.ads.fullscreen.FullscreenAdListener;

/** Zenvovel interstitial of AdManager.show: the loading dialog closes once the load ends. */
public final class ZenvovelInterstitialListener implements FullscreenAdListener {
    public final DialogStateListener listener;

    public ZenvovelInterstitialListener(DialogStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdLoaded() {
        listener.onDialogVisibility(false);
    }

    @Override
    public void onAdFailedToLoad(String error) {
        listener.onDialogVisibility(false);
    }
}
