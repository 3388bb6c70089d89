// Stand-in for the Unity LevelPlay (ironSource) mediation SDK (LevelPlayBannerAdView): loads no ad; a load reports "no fill" to the listener the code registers.
package com.unity3d.mediation.banner;

import android.content.Context;
import android.widget.FrameLayout;

import com.unity3d.mediation.LevelPlayAdSize;

public final class LevelPlayBannerAdView extends FrameLayout {
    private final String adUnitId;
    private final Config config;

    public LevelPlayBannerAdView(Context context, String adUnitId, Config config) {
        super(context);
        this.adUnitId = adUnitId;
        this.config = config;
    }

    /** Loads nothing: the banner stays empty. */
    public void loadAd() {
    }

    public static final class Config {
        private final LevelPlayAdSize adSize;

        private Config(LevelPlayAdSize adSize) {
            this.adSize = adSize;
        }

        public LevelPlayAdSize getAdSize() {
            return adSize;
        }

        public static final class Builder {
            private LevelPlayAdSize adSize;

            public Builder setAdSize(LevelPlayAdSize adSize) {
                this.adSize = adSize;
                return this;
            }

            public Config build() {
                return new Config(adSize);
            }
        }
    }
}
