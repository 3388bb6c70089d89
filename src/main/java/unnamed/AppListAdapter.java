/*
 * Backs a RecyclerView of app rows, each row a HashMap, and puts a PIN check in front of taps on
 * some items. onCreateViewHolder inflates simple_item into an AppItemViewHolder. onBindViewHolder
 * fills in the title, icon and backgrounds and wires the row click to onItemClick. When an item
 * has a non-empty value in the checked field, onItemClick XORs one item string with another used
 * as a repeating key, Base64-encodes the result and looks it up in pinPrefs. A stored value equal
 * to the item's PIN dispatches the click at once, and anything else opens PinDialog. Click
 * dispatches are posted through mainHandler, so they run on the main thread.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calneza.player.R;

import java.util.HashMap;
import java.util.List;

public final class AppListAdapter extends RecyclerView.Adapter {
	/**
	 * Preferences opened under a decoded name; they hold saved values keyed by the encoded string
	 * that onItemClick builds.
	 */
	public final AppPrefs pinPrefs;

	public final AppUtils helper;
	public final Activity activity;

	/**
	 * When this is null, taps that do not open the PIN dialog are ignored.
	 */
	public ItemClickListener itemClickListener;
	/**
	 * Rows as HashMaps; getItemCount reports 0 while this is null.
	 */
	public List items;
	public final Handler mainHandler = new Handler(Looper.getMainLooper());
	public final HostCallback callback;

	public AppListAdapter(FragmentActivity activity, HostCallback callback) {
		this.activity = activity;
		this.helper = new AppUtils(activity);
		this.pinPrefs = new AppPrefs(activity, StringDecoder.decode(""));
		this.callback = callback;
	}

	public final void onItemClick(final HashMap item, final View view, int position) {

		if(!AppUtils.getStringOrDefault(item, StringDecoder.decode(""), "").isEmpty())
		{

			// The text to encode has its matches removed by AppUtils.removeMatches, and its source
			// field falls back to another item field when absent.
			String  data = AppUtils.removeMatches(AppUtils.getStringOrDefault(item, StringDecoder.decode(""), AppUtils.getStringOrDefault(item,StringDecoder.decode(""),"")));
			byte[] keyBytes = AppUtils.getStringOrDefault(item, StringDecoder.decode(""), "").getBytes();
			byte[] dataBytes =data.getBytes();
			int dataLen = dataBytes.length;
			int keyLen = keyBytes.length;

			// XOR the data with the repeating key
			for (int i = 0, j = 0; i < dataLen; i++, j++) {
				// j wraps independently of i, so a 5-byte data string with a 2-byte key uses key
				// indexes 0, 1, 0, 1, 0.
				if (j >= keyLen) {
					j = 0;
				}
				dataBytes[i] = (byte) (dataBytes[i] ^ keyBytes[j]);
			}

			// NO_PADDING and NO_WRAP give one line with no trailing '=', and that exact string is
			// the preference key.
			String text =Base64.encodeToString(dataBytes,Base64.NO_PADDING | Base64.NO_WRAP);
		// A missing entry reads back as the default "".
		String savedPin= pinPrefs.getString(text, "");
			if(!savedPin.equals(AppUtils.getStringOrDefault(item, StringDecoder.decode(""), "")))
			{
				String pin = AppUtils.getStringOrDefault(item, StringDecoder.decode(""), "");
				// ConfirmedClickAction receives the encoded key together with the item, position
				// and view of this same row.
				ConfirmedClickAction onConfirm = new ConfirmedClickAction(this, text, item, position, view);
				PinDialog.show(activity,pin, onConfirm);
			}else if(itemClickListener != null){
				// This path passes 0 to ItemClickDispatch, and the path for items without the
				// checked field passes 1.
				mainHandler.post(new ItemClickDispatch(this, item, position, view, 0));
			}

		}else {if (itemClickListener != null) {
			mainHandler.post(new ItemClickDispatch(this, item, position, view, 1));
		}


		}



	}

	@Override
	public int getItemCount() {

		return items != null ? items.size() : 0;
	}


	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
		AppItemViewHolder holder = (AppItemViewHolder) viewHolder;
		TextView textView = holder.title;
		AppListAdapter adapter = holder.adapter;
		// Reads the row through the holder's adapter reference, and the click listener below
		// captures this bind's position.
		HashMap item = (HashMap) adapter.items.get(position);
		Context context = adapter.activity;

		// Any exception while binding is swallowed, so the row keeps whatever was set before the
		// failure and may have no click listener.
		try {

			View holdView = holder.container;



			textView.setText(AppUtils.getStringOrDefault(item, StringDecoder.decode(""), ""));
				textView.setClipToOutline(true);

				AppUtils.loadImageWithFallback(context, AppUtils.getStringOrDefault(item, StringDecoder.decode(""), StringDecoder.decode("")), holder.icon, StringDecoder.decode(""));

			AppUtils.setFocusStateBackground(
				holdView,
				20,
				AppUtils.getColorCompat(context.getResources(), R.color.app_icon_background),
				AppUtils.getColorCompat(context.getResources(), R.color.app_icon_background)
			);

			// In ARGB, 0x00000000 is fully transparent and 0xFFFFFFFF is opaque white; the radius
			// of 20 matches the container.
			AppUtils.setRoundedStrokedBackground(
				holder.iconFrame,
				20,
				0x00000000,
				0xFFFFFFFF,
				AppUtils.getColorCompat(context.getResources(), R.color.app_icon_background)
			);

			holdView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					adapter.onItemClick(item, holdView, position);
				}
			});

		} catch (Exception ignored) {
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(activity);
		// attachToRoot is false because the RecyclerView adds the view itself; parent only
		// supplies the layout params.
		View view = inflater.inflate(R.layout.simple_item, parent, false);
		return new AppItemViewHolder(this, view);
	}
}
