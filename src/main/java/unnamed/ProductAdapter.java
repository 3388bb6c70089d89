/*
 * RecyclerView adapter over BillingProduct items. Each row is inflated from product_item, shows
 * its product's title and gets a kind-15 ViewClickDispatcher as its click handler. items is
 * assigned from outside and must be set before the list is laid out, since getItemCount reads its
 * size.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calneza.player.R;

import java.util.List;

/**
 * The Subscriptions product list: one row per product with its title; a row's click starts its purchase flow.
 */
public final class ProductAdapter extends RecyclerView.Adapter<ProductViewHolder> {
    public List items;
    public Context context;
    public Object host;

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_item, parent, false);
        return new ProductViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        BillingProduct product = (BillingProduct) items.get(position);
        holder.title.setText(product.getTitle());
        holder.itemView.setOnClickListener(new ViewClickDispatcher(holder, 15));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
