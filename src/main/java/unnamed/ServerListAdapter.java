/*
 * Adapts a list of server maps to list rows. Each row shows one field of its server and, when
 * clicked, hands that server to the listener's onItemSelected.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calneza.player.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The rows of details' server list; a click hands the server to the listener. */
public final class ServerListAdapter extends BaseAdapter {
    public final Context context;
    public final List servers;
    public final TaskCallbackHandler listener;

    public ServerListAdapter(Context context, List servers, TaskCallbackHandler listener) {
        this.context = context;
        this.servers = servers;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return servers.size();
    }

    @Override
    public Object getItem(int position) {
        return servers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; only a missing row is inflated.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.server_item, parent, false);
        // Each binding copies the server map, so the listener receives a shallow copy rather than
        // the list's own map.
        HashMap server = new HashMap((Map) servers.get(position));
        ((TextView) view.findViewById(R.attr.server_name)).setText(AppUtils.getStringOrDefault(server, StringDecoder.decode(""), ""));
        // The click listener is set again on every binding, so a recycled row reports the server
        // it now shows, not the one it showed before.
        view.setOnClickListener(v -> listener.onItemSelected(server));
        return view;
    }
}
