/*
 * Binds each tab map's title into a tab row and reports clicks, by adapter position, to the
 * listener set on the adapter.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calneza.player.R;
import com.calneza.player.UI.Activities.mLists;

import java.util.ArrayList;
import java.util.Map;

/** mLists' tab strip; a click goes to the listener. */
public final class TabsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final mLists lists;
    public final ArrayList items;
    /**
     * May be null or set after binding, because it is read only at click time.
     */
    public ListsCallback listener;

    public TabsAdapter(mLists lists, ArrayList items) {
        this.lists = lists;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(lists).inflate(R.layout.tab_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Map tab = (Map) items.get(position);
        ((TextView) holder.itemView.findViewById(R.attr.tab_title)).setText(AppUtils.getStringOrDefault(tab, StringDecoder.decode(""), ""));
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read at click time, so it stays correct after items move. A row
                // that is no longer bound gives RecyclerView.NO_POSITION, which is passed on as it
                // is.
                listener.onTabClick(holder.getBindingAdapterPosition());
            }
        });
    }
}
