/*
 * Routes a row click to one of two HomeAdapter checks, chosen by kind, passing along the row's
 * holder and its item map.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

/** Click on a HomeAdapter row: kind 2 for home_viw_item rows, 3 for home_item rows. */
public final class ItemClickAction implements View.OnClickListener {
    public final HomeAdapter adapter;
    public final HashMap map;
    public final RecyclerView.ViewHolder holder;
    public final int kind;

    public ItemClickAction(HomeAdapter adapter, HashMap map, RecyclerView.ViewHolder holder, int kind) {
        this.adapter = adapter;
        this.map = map;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The cast follows kind: with kind 2 the holder must be a HomeViewItemHolder, with any
        // other kind a HomeItemHolder, or onClick throws ClassCastException.
        if (kind == 2) {
            adapter.checkAndOpen((HomeViewItemHolder) holder, map);
        } else {
            adapter.checkAndOpenSecond((HomeItemHolder) holder, map);
        }
    }
}
