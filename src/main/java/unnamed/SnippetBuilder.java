/*
 * Turns JSON text into playable entry maps. Through resolve, it first fetches that text on a
 * worker thread and then hands the entries back on the main thread.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Builds the playable entries of a page's JSON data: one entry per object that carries a link,
 * named after the name given and numbered from index.
 */
public final class SnippetBuilder {
    public List build(String text, String name, String url, String kind, int index, HashMap headers) {
        ArrayList entries = new ArrayList();
        try {
            // nextValue accepts an array or a single value; a single value is wrapped in a
            // one-element array so that both take the same loop.
            Object json = new JSONTokener(text).nextValue();
            JSONArray array = json instanceof JSONArray ? (JSONArray) json : new JSONArray().put(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                // Elements that are not objects, and objects without a link, are skipped.
                if (object == null) continue;
                String link = object.optString(StringDecoder.decode(""), "");
                if (link.isEmpty()) continue;
                HashMap entry = new HashMap();
                // Numbering counts only the entries kept: with name "Server ", index 2 and links
                // only in elements 0 and 2, the names are "Server 3" and "Server 4".
                entry.put(StringDecoder.decode(""), name + (index + entries.size() + 1));
                entry.put(StringDecoder.decode(""), link);
                entry.put(StringDecoder.decode(""), kind);
                entry.put(StringDecoder.decode(""), url);
                // The headers map passed in is stored by reference in every entry.
                entry.put(StringDecoder.decode(""), headers);
                entries.add(entry);
            }
        } catch (Exception ignored) {
        }
        // A parse failure is swallowed, and the entries built before it are returned, often none.
        return entries;
    }

    /** PlayerFragment: fetches the page of a server (off the main thread) and hands its entries to the listener. */
    public void resolve(String url, String referer, String name, String userAgent, HashMap params, int index, ItemsListener listener) {
        new Thread(() -> {
            ArrayList entries = new ArrayList();
            try {
                // params is copied so the Referer and User-Agent additions leave the caller's map
                // unchanged; only the copy is sent, while the entries store params itself.
                HashMap headers = new HashMap(params);
                if (!referer.isEmpty()) headers.put("Referer", referer);
                if (!userAgent.isEmpty()) headers.put("User-Agent", userAgent);
                entries.addAll(build(StreamResolveTask.fetch(url, headers), name, url, StringDecoder.decode(""), index, params));
            } catch (Exception ignored) {
            }
            // Posted on success and on failure alike, so the listener hears back once per call,
            // with an empty list when nothing was found.
            AppUtils.mainHandler.post(() -> listener.onItemsChanged(entries));
        }).start();
    }
}
