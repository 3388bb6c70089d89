/*
 * Receives connectivity callbacks and turns each one into a StateNotifier of kind 0 or 1, posted
 * to the host's handler so the work runs on that handler's thread. The initialized and
 * internetCapable fields hold the last validated state seen in onCapabilitiesChanged, so a
 * repeated report can be told apart from a change.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    public final ConnectivityHost host;
    public boolean initialized;
    public boolean internetCapable;

    public NetworkStateCallback(ConnectivityHost host) {
        this.host = host;
    }

    @Override
    public final void onAvailable(Network network) {
        ((Handler) host.handler).post(new StateNotifier(this, 0));
    }

    @Override
    public final void onBlockedStatusChanged(Network network, boolean blocked) {
        // An unblocked network posts kind 1; becoming blocked posts nothing.
        if (!blocked) {
            ((Handler) host.handler).post(new StateNotifier(this, 1));
        }
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
        boolean hasCapability = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // The first report, or a change in validation, posts kind 0 and records the new state.
        // An unchanged true value posts kind 1, and an unchanged false one posts nothing.
        if (!this.initialized || this.internetCapable != hasCapability) {
            this.initialized = true;
            this.internetCapable = hasCapability;
            ((Handler) host.handler).post(new StateNotifier(this, 0));
        } else if (hasCapability) {
            ((Handler) host.handler).post(new StateNotifier(this, 1));
        }
    }

    /**
     * Losing a network posts kind 0, the same kind as onAvailable.
     */
    @Override
    public final void onLost(Network network) {
        ((Handler) host.handler).post(new StateNotifier(this, 0));
    }
}
