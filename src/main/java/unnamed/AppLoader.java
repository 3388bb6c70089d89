/*
 * A Runnable that reschedules itself. setup must be called first to supply the activity, handler
 * and callback. Each run scans every network for a VPN transport, reads the http.proxyHost system
 * property, reports the result and posts itself again after PERIOD_MS. The loop ends on its own
 * once the activity is finishing or destroyed, because that check returns before the repost.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;

/**
 * The periodic check every screen runs: every few seconds it tells its callback whether a VPN (code 0) or an
 * HTTP proxy (code 1) carries the traffic, which the callback then shows in a dialog.
 */
public final class AppLoader implements Runnable {
    public static final long PERIOD_MS = 5000;
    public Activity activity;
    public Handler handler;
    public ResultCallback callback;

    public void setup(Activity activity, Handler handler, ResultCallback callback) {
        this.activity = activity;
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        boolean vpn = false;
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            for (Network network : manager.getAllNetworks()) {
                NetworkCapabilities capabilities = manager.getNetworkCapabilities(network);
                if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    vpn = true;
                }
            }
        }
        String proxyHost = System.getProperty("http.proxyHost");
        boolean proxy = proxyHost != null && !proxyHost.isEmpty();
        // The code is 0 when a VPN was found and 1 otherwise, even when nothing is present; the
        // boolean says whether either was detected. For example, a proxy alone gives (1, true) and
        // nothing gives (1, false).
        callback.onResult(vpn ? 0 : 1, vpn || proxy);
        // Posts this same instance, so posting it again from outside while it is queued would run
        // two checks per period.
        handler.postDelayed(this, PERIOD_MS);
    }
}
