package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** Fetches a source that lists servers (JSON) and hands the new server list to the player, on the main thread. */
public final class StreamResolveTask implements Runnable {
    public final String url;
    public final HashMap params;
    public final String userAgent;
    public final ItemsListener listener;
    public final int kind;

    public StreamResolveTask(String url, HashMap params, String userAgent, ItemsListener listener, int kind) {
        this.url = url;
        this.params = params;
        this.userAgent = userAgent;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        ArrayList servers = new ArrayList();
        try {
            HashMap headers = new HashMap(params);
            if (userAgent != null && !userAgent.isEmpty()) headers.put("User-Agent", userAgent);
            servers.addAll(AppUtils.toRecordList(fetch(url, headers)));
        } catch (Exception ignored) {
        }
        AppUtils.mainHandler.post(() -> listener.onItemsChanged(servers));
    }

    /** GET of a text page with the given request headers. */
    public static String fetch(String url, Map headers) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            for (Object key : headers.keySet()) {
                connection.setRequestProperty(String.valueOf(key), String.valueOf(headers.get(key)));
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                return out.toString(StandardCharsets.UTF_8.name());
            }
        } finally {
            connection.disconnect();
        }
    }
}
