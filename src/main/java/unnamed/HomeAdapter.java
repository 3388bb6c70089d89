/*
 * Feeds a RecyclerView of home rows, each a HashMap, with one of two row layouts picked once by
 * mode, and opens the tapped item. Binding fills the title from fallback keys, loads the image and
 * attaches a click action. Opening may first pass a check: one map value is XORed with a key taken
 * from the same map, then Base64-encoded, and that result names a preference whose stored value
 * must equal the map's expected value. When they differ, PinDialog is shown with a DeferredAction
 * carrying that encoded name. Opening then picks the details screen, ChannelAdapter.open, a Frags
 * screen or AllLists, depending on which keys the map holds.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.calneza.player.R;
import com.calneza.player.UI.Activities.AllLists;
import com.calneza.player.UI.Activities.Frags;
import com.calneza.player.UI.Activities.details;

import java.util.HashMap;
import java.util.List;

public final class HomeAdapter extends RecyclerView.Adapter {

    /**
     * Rows to show, each cast to HashMap on bind. It may be null, and getItemCount then reports 0.
     * It is public and replaced from outside, and RecyclerView only redraws after a notify call.
     */
    public List items;

    // 0 binds home_viw_item rows, any other value binds home_item rows
    public final int mode;

    /**
     * Serves as the Context for intents, inflation and image loading, and as the launching
     * activity for the screens opened here.
     */
    public final Activity activity;

    public final AppUtils helper;

    /**
     * Read by checkAndOpen and checkAndOpenSecond, which use the XOR-and-Base64 result as the
     * preference key.
     */
    public final AppPrefs prefs;

    public final HomeListener listener;

    /**
     * The activity arrives as a FragmentActivity but is stored as an Activity. mode is fixed here,
     * so onCreateViewHolder and onBindViewHolder always agree on which holder class they create
     * and cast.
     */
    public HomeAdapter(FragmentActivity activity, HomeListener listener, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.helper = new AppUtils(activity);
        this.prefs = new AppPrefs(activity, StringDecoder.decode(""));
        this.listener = listener;
    }

    /**
     * Routes a tapped mode-0 item. If the map has the first decoded key, the trimmed value of that
     * key, compared without case, chooses between two targets. A match opens the details screen
     * with the whole map as Gson JSON plus two looked-up values; otherwise ChannelAdapter.open
     * handles it. A map with the second key goes to Frags, and any other map goes to AllLists. Any
     * failure while building or starting the intent is swallowed, so a bad map simply opens
     * nothing.
     */
    public void openFromViewHolder(HomeViewItemHolder holder, HashMap map) {
        try {
            if (map.containsKey(StringDecoder.decode(""))) {
                if (AppUtils.getStringOrDefault(map, StringDecoder.decode(""), "").trim().equalsIgnoreCase(StringDecoder.decode(""))) {
                    AppUtils.startActivityWithTransition(new Intent(this.activity, details.class).putExtra(StringDecoder.decode(""), new Gson().toJson(map)).putExtra(StringDecoder.decode(""), AppUtils.getStringOrDefault(map, StringDecoder.decode(""), AppUtils.getStringOrDefault(map, StringDecoder.decode(""), ""))).putExtra(StringDecoder.decode(""), AppUtils.getStringOrDefault(map, StringDecoder.decode(""), "")), this.activity, holder.title);
                } else {
                    ChannelAdapter.open(this.activity, map);
                }
            } else if (map.containsKey(StringDecoder.decode(""))) {
                Intent intent = new Intent(this.activity, Frags.class);
                intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
                intent.putExtra(StringDecoder.decode(""), AppUtils.getStringOrDefault(map, StringDecoder.decode(""), ""));
                intent.putExtra(StringDecoder.decode(""), AppUtils.getStringOrDefault(map, StringDecoder.decode(""), ""));
                // Stored in shared static state before the screen is started, so the value is
                // already in place when Frags begins.
                SharedState.selectedJson = AppUtils.toJsonString(map);
                AppUtils.startActivityWithTransition(intent, this.activity, holder.title);
            } else {
                Intent intent = new Intent(this.activity, AllLists.class).putExtra(StringDecoder.decode(""), AppUtils.getStringOrDefault(map, StringDecoder.decode(""), AppUtils.getStringOrDefault(map, StringDecoder.decode(""), ""))).putExtra(StringDecoder.decode(""), AppUtils.getStringValue(StringDecoder.decode(""), map));
                String numberKey = StringDecoder.decode("");
                String numberValue = AppUtils.getStringValue(StringDecoder.decode(""), map);
                // Stays 0 when the value is not an integer. "42" gives 42, while "4x" or null
                // makes parseInt throw and leaves 0.
                int number = 0;
                try {
                    number = Integer.parseInt(numberValue);
                } catch (Exception ignored) {
                }
                AppUtils.startActivityWithTransition(intent.putExtra(numberKey, number).putExtra(StringDecoder.decode(""), AppUtils.getStringValue(StringDecoder.decode(""), map)).putExtra(StringDecoder.decode(""), AppUtils.getStringValue(StringDecoder.decode(""), map)), this.activity, holder.title);
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Same routing as openFromViewHolder for the other row kind, but with no Frags branch. A map
     * without the first key always goes to AllLists.
     */
    public void openFromHolder(HomeItemHolder holder, HashMap map) {
        try {
            if (map.containsKey(StringDecoder.decode(""))) {
                if (AppUtils.getStringOrDefault(map, StringDecoder.decode(""), "").trim().equalsIgnoreCase(StringDecoder.decode(""))) {
                    AppUtils.startActivityWithTransition(new Intent(this.activity, details.class).putExtra(StringDecoder.decode(""), new Gson().toJson(map)).putExtra(StringDecoder.decode(""), AppUtils.getStringOrDefault(map, StringDecoder.decode(""), AppUtils.getStringOrDefault(map, StringDecoder.decode(""), ""))).putExtra(StringDecoder.decode(""), AppUtils.getStringOrDefault(map, StringDecoder.decode(""), "")), this.activity, holder.title);
                } else {
                    ChannelAdapter.open(this.activity, map);
                }
            } else {
                Intent intent = new Intent(this.activity, AllLists.class).putExtra(StringDecoder.decode(""), AppUtils.getStringOrDefault(map, StringDecoder.decode(""), AppUtils.getStringOrDefault(map, StringDecoder.decode(""), ""))).putExtra(StringDecoder.decode(""), AppUtils.getStringValue(StringDecoder.decode(""), map));
                String numberKey = StringDecoder.decode("");
                String numberValue = AppUtils.getStringValue(StringDecoder.decode(""), map);
                int number = 0;
                try {
                    number = Integer.parseInt(numberValue);
                } catch (Exception ignored) {
                }
                AppUtils.startActivityWithTransition(intent.putExtra(numberKey, number).putExtra(StringDecoder.decode(""), AppUtils.getStringValue(StringDecoder.decode(""), map)).putExtra(StringDecoder.decode(""), AppUtils.getStringValue(StringDecoder.decode(""), map)), this.activity, holder.title);
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Runs before a mode-0 row opens. An empty or missing value under the first decoded key skips
     * the check and opens at once. Otherwise that value's bytes act as a repeating XOR key over
     * the bytes of another map value, after removeMatches has run on it. The result is
     * Base64-encoded without padding or line breaks and looked up in prefs.
     */
    public void checkAndOpen(HomeViewItemHolder holder, HashMap map) {
        String key = StringDecoder.decode("");
        if (!AppUtils.getStringOrDefault(map, key, "").isEmpty()) {
            String cleaned = AppUtils.removeMatches(AppUtils.getStringOrDefault(map, StringDecoder.decode(""), AppUtils.getStringOrDefault(map, StringDecoder.decode(""), "")));
            byte[] keyBytes = AppUtils.getStringOrDefault(map, key, "").getBytes();
            byte[] dataBytes = cleaned.getBytes();
            int dataLen = dataBytes.length;
            int keyLen = keyBytes.length;
            int keyIdx = 0;
            // The key index wraps to 0 at the end of the key, so key "ab" over five data bytes
            // uses a, b, a, b, a. The key cannot be empty here, because an empty key takes the
            // else branch. getBytes uses the platform default charset, which is UTF-8 on Android.
            for (int i = 0; i < dataLen; i++) {
                if (keyIdx >= keyLen) keyIdx = 0;
                dataBytes[i] = (byte) (keyBytes[keyIdx] ^ dataBytes[i]);
                keyIdx++;
            }
            String encoded = Base64.encodeToString(dataBytes, Base64.NO_PADDING | Base64.NO_WRAP);
            // The comparison is exact and case-sensitive, unlike the trimmed, case-insensitive
            // tests in the open methods. A match opens the row directly.
            if (this.prefs.getString(encoded, "").equals(AppUtils.getStringOrDefault(map, StringDecoder.decode(""), ""))) {
                openFromViewHolder(holder, map);
            } else {
                // The DeferredAction receives the adapter, the encoded name, the map, the holder
                // and the code 4. The mode-1 path passes 7 instead.
                PinDialog.show(this.activity, AppUtils.getStringOrDefault(map, StringDecoder.decode(""), ""), new DeferredAction(this, encoded, map, holder, 4));
            }
        } else {
            openFromViewHolder(holder, map);
        }
    }

    /**
     * Mirror of checkAndOpen for mode-1 rows, with the same key handling and comparison, but it
     * opens through openFromHolder.
     */
    public void checkAndOpenSecond(HomeItemHolder holder, HashMap map) {
        String key = StringDecoder.decode("");
        if (!AppUtils.getStringOrDefault(map, key, "").isEmpty()) {
            String cleaned = AppUtils.removeMatches(AppUtils.getStringOrDefault(map, StringDecoder.decode(""), AppUtils.getStringOrDefault(map, StringDecoder.decode(""), "")));
            byte[] keyBytes = AppUtils.getStringOrDefault(map, key, "").getBytes();
            byte[] dataBytes = cleaned.getBytes();
            int dataLen = dataBytes.length;
            int keyLen = keyBytes.length;
            int keyIdx = 0;
            for (int i = 0; i < dataLen; i++) {
                if (keyIdx >= keyLen) keyIdx = 0;
                dataBytes[i] = (byte) (keyBytes[keyIdx] ^ dataBytes[i]);
                keyIdx++;
            }
            String encoded = Base64.encodeToString(dataBytes, Base64.NO_PADDING | Base64.NO_WRAP);
            if (this.prefs.getString(encoded, "").equals(AppUtils.getStringOrDefault(map, StringDecoder.decode(""), ""))) {
                openFromHolder(holder, map);
            } else {
                PinDialog.show(this.activity, AppUtils.getStringOrDefault(map, StringDecoder.decode(""), ""), new DeferredAction(this, encoded, map, holder, 7));
            }
        } else {
            openFromHolder(holder, map);
        }
    }

    @Override
    public final int getItemCount() {
        List list = this.items;
        return list != null ? list.size() : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The holder cast in each branch relies on onCreateViewHolder having used the same mode.
        switch (this.mode) {
            case 0: {
                HomeViewItemHolder holder = (HomeViewItemHolder) viewHolder;
                TextView textView = holder.title;
                HomeAdapter adapter = holder.adapter;
                HashMap item = (HashMap) adapter.items.get(i);

                // If any step throws, the remaining steps are skipped, including setting the click
                // listener.
                try {
                    // The title falls back through two keys. If neither is present, it shows two
                    // further values joined by a decoded separator, so values "A" and "B" appear
                    // as A, then the separator, then B.
                    textView.setText(AppUtils.getStringOrDefault(item, StringDecoder.decode(""), AppUtils.getStringOrDefault(item, StringDecoder.decode(""), AppUtils.getStringOrDefault(item, StringDecoder.decode(""), "") + StringDecoder.decode("") + AppUtils.getStringOrDefault(item, StringDecoder.decode(""), ""))));
                    textView.setClipToOutline(true);
                    AppUtils.loadImage(adapter.activity, AppUtils.getStringOrDefault(item, StringDecoder.decode(""), AppUtils.getStringOrDefault(item, StringDecoder.decode(""), "")), holder.image);
                    // The click action receives the adapter, the item, the holder and the code 2.
                    // Mode-1 rows pass 3.
                    holder.root.setOnClickListener(new ItemClickAction(adapter, item, holder, 2));
                } catch (Exception unused) {
                }
                return;
            }
            default: {
                HomeItemHolder holder = (HomeItemHolder) viewHolder;
                TextView textView = holder.title;
                HomeAdapter adapter = holder.adapter;
                HashMap item = (HashMap) adapter.items.get(i);

                try {
                    View view = holder.root;
                    ImageView imageView = holder.image;
                    textView.setText(AppUtils.getStringOrDefault(item, StringDecoder.decode(""), AppUtils.getStringOrDefault(item, StringDecoder.decode(""), "")));
                    AppUtils.loadImage(adapter.activity, AppUtils.getStringOrDefault(item, StringDecoder.decode(""), ""), imageView);
                    imageView.setClipToOutline(true);
                    textView.setClipToOutline(true);
                    AppUtils.setFocusStateBackground(view, 0, 0, 0);

                    view.setOnClickListener(new ItemClickAction(adapter, item, holder, 3));
                } catch (Exception unused) {
                }
                return;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        switch (this.mode) {
            case 0: {
                String serviceName = StringDecoder.decode("");
                LayoutInflater inflater = LayoutInflater.from(this.activity);
                return new HomeViewItemHolder(this, inflater.inflate(R.layout.home_viw_item, parent, false));
            }
            default: {
                String serviceName = StringDecoder.decode("");
                LayoutInflater inflater = LayoutInflater.from(this.activity);
                return new HomeItemHolder(this, inflater.inflate(R.layout.home_item, parent, false));
            }
        }
    }
}
