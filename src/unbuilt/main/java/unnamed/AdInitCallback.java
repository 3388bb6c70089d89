/*
 * Bridges the ad SDK's initialization result to one of four ad loaders, chosen by type. On failure
 * it logs the error under the Pangle mediation tag and passes it to that loader's load callback.
 * On success it builds the matching PAG request, sets the ad string and applies the loader's ad
 * configuration through AdRequestHelper. It then loads the ad for placementId with a type-specific
 * load listener built from this callback. owner must be the loader class that matches type, or the
 * cast throws ClassCastException.
 */
package unnamed;

import android.util.Log;

import com.bytedance.sdk.openadsdk.api.PAGRequest;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeRequest;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenRequest;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest;
import com.google.ads.mediation.pangle.PangleMediationAdapter;
import com.google.android.gms.ads.AdError;

/**
 * Universal initialization listener. Use 'type' to reassign based on initialization type:
 * type = 0 (appOpenAd), 1 (interstitialAd), 2 (nativeAd), any other value (rewarded)
 */
public final class AdInitCallback implements SdkInitListener {

    // Holds the ad loader that matches 'type'
    public final Object owner;
    /**
     * Selects the loader class and the request kind. Any value other than 0, 1 or 2 takes the
     * rewarded path, so 5 behaves like a rewarded load.
     */
    public final int type;
    /**
     * Passed to both setAdString and applyAdConfiguration for every request kind.
     */
    public final String adString;
    public final String placementId;

    public AdInitCallback(final String adString, final String placementId, final int
            type, final Object obj) {
        this.type = type;
        this.owner = obj;
        this.adString = adString;
        this.placementId = placementId;
    }


    @Override
    public final void onInitializeError(final AdError error) {
        // Each branch logs before reporting the failure, so the log entry is written even if the
        // loader's callback throws.
        switch(this.type) {
            case 0:
                Log.w(PangleMediationAdapter.TAG, error.toString());
                ((AppOpenAdLoader) this.owner).loadCallback.onFailure(error);
                return;
            case 1:
                Log.w(PangleMediationAdapter.TAG, error.toString());
                ((InterstitialAdLoader) this.owner).loadCallback.onFailure(error);
                return;
            case 2:
                Log.w(PangleMediationAdapter.TAG, error.toString());
                ((NativeAdLoader) this.owner).loadCallback.onFailure(error);
                return;
            default:
                Log.w(PangleMediationAdapter.TAG, error.toString());
                ((RewardedAdLoader) this.owner).loadCallback.onFailure(error);
        }
    }

    @Override
    public final void onInitializeSuccess() {
        final PAGRequest request;
        // Arrow cases do not fall through, so each call builds and loads exactly one request.
        switch (this.type) {
            case 0 -> {
                final AppOpenAdLoader loader = (AppOpenAdLoader) this.owner;
                // getClass() here only dereferences requestFactory, throwing NullPointerException
                // if it is null before any request is built. sdkWrapper is checked the same way
                // further down.
                loader.requestFactory.getClass();
                request = new PAGAppOpenRequest();
                request.setAdString(adString);
                AdRequestHelper.applyAdConfiguration(request, adString, loader.adConfiguration);
                final AdSdkBridge sdkWrapper = loader.sdkWrapper;
                final AppOpenLoadListener listener = new AppOpenLoadListener(this);
                sdkWrapper.getClass();
                final String placement = this.placementId;
                // loadAd is called statically on the SDK class, with the placement and the
                // listener that wraps this callback.
                PAGAppOpenAd.loadAd(placement, (PAGAppOpenRequest) request, listener);
            }
            case 1 -> {
                final InterstitialAdLoader loader = (InterstitialAdLoader) this.owner;
                loader.requestFactory.getClass();
                request = new PAGInterstitialRequest();
                request.setAdString(
                        adString);
                AdRequestHelper.applyAdConfiguration(request, adString, loader.adConfiguration);
                final AdSdkBridge sdkWrapper = loader.sdkWrapper;
                final InterstitialLoadListener listener = new InterstitialLoadListener(this);
                sdkWrapper.getClass();
                final String placement = this.placementId;
                PAGInterstitialAd.loadAd(placement, (PAGInterstitialRequest) request, listener);
            }
            case 2 -> {
                final NativeAdLoader loader = (NativeAdLoader) this.owner;
                loader.requestFactory.getClass();
                request = new PAGNativeRequest();
                request.setAdString(
                        adString);
                AdRequestHelper.applyAdConfiguration(request, adString, loader.adConfiguration);
                final AdSdkBridge sdkWrapper = loader.sdkWrapper;
                final NativeLoadListener listener = new NativeLoadListener(this);
                sdkWrapper.getClass();
                final String placement = this.placementId;
                PAGNativeAd.loadAd(placement, (PAGNativeRequest) request, listener);
            }
            default -> {
                final RewardedAdLoader loader = (RewardedAdLoader) this.owner;
                loader.requestFactory.getClass();
                request = new PAGRewardedRequest();
                request.setAdString(
                        adString);
                AdRequestHelper.applyAdConfiguration(request, adString, loader.adConfiguration);
                final AdSdkBridge sdkWrapper = loader.sdkWrapper;
                final RewardedLoadListener listener = new RewardedLoadListener(this);
                sdkWrapper.getClass();
                final String placement = this.placementId;
                PAGRewardedAd.loadAd(placement, (PAGRewardedRequest) request, listener);
            }
        }
    }
}
