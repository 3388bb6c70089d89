/*
 * Listener for one LevelPlay interstitial load. On success it shows the ad over the provider's
 * activity. On success or failure it tells the dialog listener to hide the dialog.
 */
package unnamed;

import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAd;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener;

/** LevelPlay interstitial of AdManager.show: shown once loaded; the loading dialog closes either way. */
public final class LevelPlayInterstitialListener implements LevelPlayInterstitialAdListener {
    public final LevelPlayProvider provider;
    public final LevelPlayInterstitialAd ad;
    public final DialogStateListener listener;

    public LevelPlayInterstitialListener(LevelPlayProvider provider, LevelPlayInterstitialAd ad, DialogStateListener listener) {
        this.provider = provider;
        this.ad = ad;
        this.listener = listener;
    }

    @Override
    public void onAdLoaded(LevelPlayAdInfo adInfo) {
        ad.showAd(provider.activity);
        listener.onDialogVisibility(false);
    }

    @Override
    public void onAdLoadFailed(LevelPlayAdError error) {
        // Without this call, the dialog would stay up after a failed load.
        listener.onDialogVisibility(false);
    }

    /**
     * Nothing further happens once the ad is on screen.
     */
    @Override
    public void onAdDisplayed(LevelPlayAdInfo adInfo) {
    }
}
