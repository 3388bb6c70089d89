/*
 * Shows the mLists items in a RecyclerView. items is replaced from outside, and each row opens its
 * item through ChannelAdapter.open.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calneza.player.R;
import com.calneza.player.UI.Activities.mLists;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The sub-list of the selected mLists tab, in one-column rows when isListView is set; a click opens the item in the player. */
public final class SubListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final mLists lists;
    /**
     * Holds HashMaps and starts out empty.
     */
    public List items = new ArrayList();
    public boolean isListView;

    public SubListAdapter(mLists lists) {
        this.lists = lists;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // isListView is read only when a holder is created, so holders already built keep their
        // old layout after it changes.
        return new RecyclerView.ViewHolder(LayoutInflater.from(lists).inflate(isListView ? R.layout.channel_row : R.layout.channel_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HashMap item = (HashMap) items.get(position);
        View view = holder.itemView;
        ((TextView) view.findViewById(R.attr.channel_item_title)).setText(AppUtils.getStringOrDefault(item, StringDecoder.decode(""), ""));
        AppUtils.loadImage(lists, AppUtils.getStringOrDefault(item, StringDecoder.decode(""), ""), (ImageView) view.findViewById(R.attr.channel_item_image));
        // The click captures this binding's map, and rebinding replaces the listener, so a
        // recycled row opens the item it now shows.
        view.setOnClickListener(v -> ChannelAdapter.open(lists, item));
    }
}
