/*
 * Toggles the banner container's visibility from the banner's load result, so the screen keeps no
 * empty space when no banner arrives.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.common.AdRequestError;

/** Shows AllLists' banner container when the Yandex banner loads, hides it when none comes. */
public final class YandexBannerListener implements BannerAdEventListener {
    public final LinearLayout adContainer;

    public YandexBannerListener(LinearLayout adContainer) {
        this.adContainer = adContainer;
    }

    @Override
    public void onAdLoaded() {
        adContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(AdRequestError error) {
        // GONE rather than INVISIBLE, so the layout reclaims the space.
        adContainer.setVisibility(View.GONE);
    }
}
