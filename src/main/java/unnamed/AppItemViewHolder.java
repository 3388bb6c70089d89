/*
 * Caches the views of one row so that binding does not search the layout again. It keeps the whole
 * row as the click target, its title, its image and the frame around the image, plus a reference
 * back to the owning adapter.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calneza.player.R;

/** A simple_item row of AppListAdapter. */
public final class AppItemViewHolder extends RecyclerView.ViewHolder {
    public final AppListAdapter adapter;
    public final View container;
    public final TextView title;
    public final ImageView icon;
    public final View iconFrame;

    public AppItemViewHolder(AppListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.container = view;
        // findViewById returns null for an id the inflated layout lacks, so these fields rely on
        // the row layout declaring all three ids.
        this.title = view.findViewById(R.attr.item_title);
        this.icon = view.findViewById(R.attr.item_image);
        this.iconFrame = view.findViewById(R.attr.item_frame);
    }
}
