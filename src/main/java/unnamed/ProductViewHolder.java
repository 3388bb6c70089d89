/*
 * Holds one product row's title view, found once at construction, together with the adapter that
 * created the row.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calneza.player.R;

/**
 * A product row of the Subscriptions list.
 */
public final class ProductViewHolder extends RecyclerView.ViewHolder {
    public final ProductAdapter adapter;
    public final TextView title;

    public ProductViewHolder(View itemView, ProductAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
        this.title = itemView.findViewById(R.attr.product_title);
    }
}
