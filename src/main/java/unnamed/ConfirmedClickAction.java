/*
 * Stores the item's value under the given key in the adapter's PIN preferences. Then, only if the
 * adapter has a click listener, it posts an ItemClickDispatch for the same item, position and view
 * to the adapter's main handler.
 */
package unnamed;

import android.view.View;

import java.util.HashMap;

/** Runs once the right PIN was entered for an AppListAdapter item: keeps the PIN, then hands the click on. */
public final class ConfirmedClickAction implements Runnable {
    public final AppListAdapter adapter;
    public final String key;
    public final HashMap item;
    public final int position;
    public final View view;

    public ConfirmedClickAction(AppListAdapter adapter, String key, HashMap item, int position, View view) {
        this.adapter = adapter;
        this.key = key;
        this.item = item;
        this.position = position;
        this.view = view;
    }

    @Override
    public void run() {
        adapter.pinPrefs.putString(key, AppUtils.getStringOrDefault(item, StringDecoder.decode(""), ""));
        if (adapter.itemClickListener != null) {
            // Posted rather than called, so the click runs on the handler's thread after the
            // current work, whichever thread runs this.
            adapter.mainHandler.post(new ItemClickDispatch(adapter, item, position, view, 0));
        }
    }
}
