/*
 * ViewHolder for a carousel home row that looks up its title and image views once, when the holder
 * is created, and keeps its adapter.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calneza.player.R;

/** A home_viw_item row of HomeAdapter (mode 0). */
public final class HomeViewItemHolder extends RecyclerView.ViewHolder {
    public final HomeAdapter adapter;
    public final View root;
    public final TextView title;
    public final ImageView image;

    /**
     * Lookups run on the row view only, so ids must exist in the home_viw_item layout.
     */
    public HomeViewItemHolder(HomeAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.root = view;
        this.title = view.findViewById(R.attr.item_title);
        this.image = view.findViewById(R.attr.item_image);
    }
}
