/*
 * Adds its connectivity listener to the registry for the application context when the owner
 * starts, and removes it when the owner stops. When the last listener leaves, the registry
 * unregisters its network callback and clears its registered flag. Both steps lock the registry,
 * which all owners with the same context share.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;

import java.util.HashSet;

public final class NetworkStateListener implements LifecycleCallbacks {
    public final Context appContext;
    public final ConnectivityListener listener;

    public NetworkStateListener(Context context, ConnectivityListener listener) {
        this.appContext = context.getApplicationContext();
        this.listener = listener;
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void onStart() {
        ConnectivityRegistry registry = ConnectivityRegistry.get(this.appContext);
        ConnectivityListener connectivityListener = this.listener;
        synchronized (registry) {
            ((HashSet) registry.listeners).add(connectivityListener);
            // Adding to a HashSet ignores duplicates, so repeated starts keep a single entry and
            // one stop removes it.
            registry.registerIfNeeded();
        }
    }

    @Override
    public final void onStop() {
        ConnectivityRegistry registry = ConnectivityRegistry.get(this.appContext);
        ConnectivityListener connectivityListener = this.listener;
        synchronized (registry) {
            ((HashSet) registry.listeners).remove(connectivityListener);
            // Unregistering only while registered and empty prevents a second unregister and keeps
            // the callback alive for the other listeners.
            if (registry.registered && ((HashSet) registry.listeners).isEmpty()) {
                PageFetcher pageFetcher = (PageFetcher) registry.monitor;
                ((ConnectivityManager) ((LazySupplier) pageFetcher.connectivityManagerSupplier).get()).unregisterNetworkCallback((NetworkCallbackAdapter) pageFetcher.networkCallback);
                registry.registered = false;
            }
        }
    }
}
