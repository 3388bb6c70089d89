/*
 * Posts the listener's onResume to the main handler, so it runs on a later looper pass even when
 * load is already called on the main thread.
 */
package unnamed;

import android.content.Context;

/** Starts the web player on the main thread. */
public final class WebPlayerLoader {
    private WebPlayerLoader() {
    }

    public static void load(Context context, PageReadyListener listener) {
        AppUtils.mainHandler.post(listener::onResume);
    }
}
