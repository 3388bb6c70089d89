/*
 * Shows a list of HashMap items as a grid of cells or, in single-column mode, as rows, binding
 * each item's title and image. setItems and setData replace the list and the layout mode but do
 * not notify the RecyclerView. Clicks read the static loadedFromThread flag when they happen, so
 * the flag acts across every instance. open builds the player intent from an item, and
 * DetailsCallback also uses it.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calneza.player.R;
import com.calneza.player.UI.Activities.Frags;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The grid (or one-column list) of items of AllLists and of the Channels tab; it shows the list it is given. A click goes to itemListener when
 * one is set and the items were not loaded by the thread loader; otherwise the item is opened in the player.
 */
public final class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ItemHolder> {
    public interface ItemListener {
        void onItemClick(HashMap item);
    }

    /**
     * Static and read at click time, not at bind time, so changing it redirects clicks on rows
     * already on screen.
     */
    public static boolean loadedFromThread = false;
    public static boolean remoteSearch = false;

    public final Activity activity;
    public final AdManager adManager;
    public ItemListener itemListener;
    public ItemListener listener;
    /**
     * Holds the caller's list itself, so changes the caller makes show up on the next bind or
     * notify.
     */
    public List<HashMap> items = new ArrayList<>();
    public int viewType = 0;
    public boolean singleColumn = false;

    public ChannelAdapter(Activity activity, AdManager adManager) {
        this.activity = activity;
        this.adManager = adManager;
    }

    public void setItems(int viewType, List list, boolean singleColumn) {
        this.viewType = viewType;
        this.singleColumn = singleColumn;
        // No notify call here, so the caller must refresh the adapter after swapping the list.
        items = list;
    }

    public void setData(int viewType, List list, boolean singleColumn) {
        setItems(viewType, list, singleColumn);
    }

    public static void open(Activity activity, HashMap item) {
        Intent intent = new Intent(activity, Frags.class)
                .putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
                .putExtra(StringDecoder.decode(""), AppUtils.getStringOrDefault(item, StringDecoder.decode(""), ""))
                .putExtra(StringDecoder.decode(""), AppUtils.toJsonString(item.get(StringDecoder.decode(""))));
        activity.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(singleColumn ? R.layout.channel_row : R.layout.channel_item, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        HashMap item = items.get(position);
        holder.title.setText(AppUtils.getStringOrDefault(item, StringDecoder.decode(""), ""));
        AppUtils.loadImage(activity, AppUtils.getStringOrDefault(item, StringDecoder.decode(""), ""), holder.image);
        // A new listener is set on every bind and captures this position's item, so a recycled row
        // never opens the item it showed before.
        holder.itemView.setOnClickListener(v -> {
            if (itemListener != null && !loadedFromThread) {
                itemListener.onItemClick(item);
            } else {
                // Reached when no itemListener is set or when loadedFromThread is true.
                open(activity, item);
            }
        });
    }

    public static final class ItemHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView title;

        public ItemHolder(View view) {
            super(view);
            image = view.findViewById(R.attr.channel_item_image);
            title = view.findViewById(R.attr.channel_item_title);
        }
    }
}
