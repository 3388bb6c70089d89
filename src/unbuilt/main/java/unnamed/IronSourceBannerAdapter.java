/*
 * Bridges an ironSource banner into Google Mobile Ads mediation. The constructor copies the
 * instance id, bid response, watermark, context and size from the mediation configuration, and the
 * ironSource loader then calls back through the listener methods. On a successful load the banner
 * joins container, and the callback returned by onSuccess is kept so later shown and clicked
 * events become impression, open and click reports. A failed load becomes an AdError carrying the
 * ironSource domain string.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.unity3d.ironsourceads.banner.BannerAdLoaderListener;
import com.unity3d.ironsourceads.banner.BannerAdView;
import com.unity3d.ironsourceads.banner.BannerAdViewListener;

public final class IronSourceBannerAdapter
    implements MediationBannerAd,
        BannerAdLoaderListener,
        BannerAdViewListener {

  public final String instanceId;
  public final String bidResponse;
  public final String watermark;
  public final Context context;
  public final AdSize adSize;
  public final MediationAdLoadCallback loadCallback;

  public MediationBannerAdCallback callback;
  public FrameLayout container;

  /** Construct IronSourceBannerAdapter for load banner ad process. */
  public IronSourceBannerAdapter(
      MediationBannerAdConfiguration config,
      MediationAdLoadCallback mediationAdLoadCallback) {

    Bundle serverParameters = config.getServerParameters();
    // A missing instanceId becomes an empty string, not null.
    instanceId = serverParameters.getString("instanceId", "");
    context = config.getContext();
    adSize = config.getAdSize();
    loadCallback = mediationAdLoadCallback;
    watermark = config.getWatermark();
    bidResponse = config.getBidResponse();
  }

  @Override
  public View getView() {
    return container;
  }

  @Override
  public void onBannerAdLoaded(BannerAdView bannerAdView) {
    // container is not assigned by the constructor, so it must be set before the load result
    // arrives; otherwise the result is ignored.
    if (container != null && loadCallback != null) {
      bannerAdView.setListener(this);
      container.addView(bannerAdView);
      callback = (MediationBannerAdCallback) loadCallback.onSuccess(this);
    }
  }

  @Override
  public void onBannerAdLoadFailed(IronSourceError ironSourceError) {
    if (loadCallback == null) {
      return;
    }

    AdError adError = new AdError(ironSourceError.getErrorCode(),
        ironSourceError.getErrorMessage(),
        "com.ironsource.mediationsdk");

    loadCallback.onFailure(adError);
  }

  @Override
  public void onBannerAdShown(BannerAdView bannerAdView) {
    if (callback != null) {
      callback.reportAdImpression();
    }
  }

  @Override
  public void onBannerAdClicked(BannerAdView bannerAdView) {
    // Clicks that arrive before a successful load have no callback and are ignored.
    if (callback == null) {
      return;
    }
    callback.onAdOpened();
    callback.reportAdClicked();
  }
}
