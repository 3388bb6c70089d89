/*
 * ViewHolder for a plain home row that looks up its title and image views once, when the holder is
 * created, and keeps a link back to its adapter.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calneza.player.R;

/** A home_item row of HomeAdapter (any mode but 0). */
public final class HomeItemHolder extends RecyclerView.ViewHolder {
    public final HomeAdapter adapter;
    public final View root;
    public final TextView title;
    public final ImageView image;

    /**
     * Views are found by id inside this row; a layout that lacks them leaves the fields null.
     */
    public HomeItemHolder(HomeAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.root = view;
        this.title = view.findViewById(R.attr.item_title);
        this.image = view.findViewById(R.attr.item_image);
    }
}
