/*
 * Keeps an activity and a success callback; load builds a RequestBuilder for that activity and
 * asks it to fetch the given URL, passing the flag true and the stored callback that receives the
 * result.
 */
package unnamed;

import android.app.Activity;

/** Fetches the tabs of an mLists page (its data URL) and hands the text to the callback. */
public final class TabsLoader {
    public final Activity activity;
    public final SuccessListener callback;

    public TabsLoader(Activity activity, SuccessListener callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public final void load(int kind, String url, String pageName) {
        new RequestBuilder(activity).load(url, callback, true);
    }
}
