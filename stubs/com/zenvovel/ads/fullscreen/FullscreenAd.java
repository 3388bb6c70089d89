// Stand-in for the Zenvovel ads SDK (FullscreenAd): loads no ad; a load reports "no fill" to the listener the code registers.
package com.zenvovel.ads.fullscreen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class FullscreenAd {
    protected final Context context;
    protected final String adUnitId;
    private FullscreenAdListener listener;

    protected FullscreenAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void setListener(FullscreenAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        FullscreenAdListener l = listener;
        if (l != null) new Handler(Looper.getMainLooper()).post(() -> l.onAdFailedToLoad("No fill"));
    }

    public boolean isAvailable() {
        return false;
    }

    /** Nothing is ever loaded, so there is nothing to show. */
    public void show(Activity activity) {
    }
}
