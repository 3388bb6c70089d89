/*
 * Returns the active network's type name, or an empty string when there is no manager, no active
 * network or an exception is thrown.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** The network type the app sends as a request header. */
public final class ConnectionInfo {
    public static String describe(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            // The older NetworkInfo API gives type names such as "WIFI" or "MOBILE".
            return info == null ? "" : info.getTypeName();
        } catch (Exception e) {
            return "";
        }
    }
}
