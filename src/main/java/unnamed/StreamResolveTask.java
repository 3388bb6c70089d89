/*
 * Run on a worker thread, fetches a server list with the given headers and posts the parsed
 * records to the listener on the main thread. Its static fetch is also the request helper used by
 * SnippetBuilder.
 */
package unnamed;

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
            // Copied so that the User-Agent addition never touches the caller's params.
            HashMap headers = new HashMap(params);
            if (userAgent != null && !userAgent.isEmpty()) headers.put("User-Agent", userAgent);
            servers.addAll(AppUtils.toRecordList(fetch(url, headers)));
        } catch (Exception ignored) {
        }
        // Posted even after a failure, with an empty list, so the listener always gets exactly one
        // answer.
        AppUtils.mainHandler.post(() -> listener.onItemsChanged(servers));
    }

    /** GET of a text page with the given request headers. */
    public static String fetch(String url, Map headers) throws Exception {
        // Exceptions reach the caller; run and SnippetBuilder.resolve both catch them.
        PageFetcher fetcher = PageFetcher.create(url, null, false);
        fetcher.headers = headers;
        return fetcher.fetch();
    }
}
