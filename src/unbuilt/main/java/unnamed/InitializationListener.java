/*
 * Callback pair for an initialization that either succeeds or reports an AdError.
 */
package unnamed;

import com.google.android.gms.ads.AdError;

public interface InitializationListener {
    void onInitializeSuccess();

    void onInitializeError(AdError error);
}
