/*
 * Deferred click hand-off: run forwards the saved item, position and view to the adapter's click
 * listener.
 */
package unnamed;

import android.view.View;

import java.util.HashMap;

/** Hands an AppListAdapter click to the host's listener (kind 0: after the PIN gate, 1: no PIN). */
public final class ItemClickDispatch implements Runnable {
    public final AppListAdapter adapter;
    public final HashMap item;
    public final int position;
    public final View view;
    public final int kind;

    public ItemClickDispatch(AppListAdapter adapter, HashMap item, int position, View view, int kind) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The listener is read when run executes, not when the task is built, so a listener
        // replaced in between receives the click.
        adapter.itemClickListener.onItemClick(item, position, view);
    }
}
