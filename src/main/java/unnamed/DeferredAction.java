/*
 * Runs after the PIN step: it records the item's value under key in HomeAdapter's prefs, then
 * opens the item through the method that matches the holder type, which kind selects.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

/** Runs once the right PIN was entered for a HomeAdapter item: keeps the PIN, then opens the item (kind 4: home_viw_item, 7: home_item). */
public final class DeferredAction implements Runnable {
    public final HomeAdapter adapter;
    public final String key;
    public final HashMap map;
    public final RecyclerView.ViewHolder holder;
    public final int kind;

    public DeferredAction(HomeAdapter adapter, String key, HashMap map, RecyclerView.ViewHolder holder, int kind) {
        this.adapter = adapter;
        this.key = key;
        this.map = map;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void run() {
        adapter.prefs.putString(key, AppUtils.getStringOrDefault(map, StringDecoder.decode(""), ""));
        if (kind == 4) {
            // The cast relies on kind matching the holder that was passed; any kind other than 4
            // takes the HomeItemHolder path.
            adapter.openFromViewHolder((HomeViewItemHolder) holder, map);
        } else {
            adapter.openFromHolder((HomeItemHolder) holder, map);
        }
    }
}
