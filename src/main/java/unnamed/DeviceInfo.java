/*
 * Joins the maker, model and Android release with spaces; for example, maker M, model X and
 * release 14 give "M X 14".
 */
package unnamed;

import android.content.Context;
import android.os.Build;

/** The device description the app sends as a request header. */
public final class DeviceInfo {
    public static String describe(Context context) {
        return Build.MANUFACTURER + " " + Build.MODEL + " " + Build.VERSION.RELEASE;
    }
}
