/*
 * Runs one link search off the main thread and reports back through the target's handler. Opcode 1
 * reads a JSON answer into result maps for a ListParser, and opcode 2 parses an HTML page and lets
 * a ResponseParser collect its summaries. Both derive the site's base from the link, fetch a
 * search address built from it, and post a CompletionTask with code 4 or 5 carrying the results,
 * or one without results on any failure. Nothing is posted when the target has no callback or
 * listener set.
 */
package unnamed;

import android.net.Uri;
import android.os.Handler;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.internal.StringUtil;

/**
 * AllLists' search of a link, on its own thread: opcode 1 a channel link (the JSON answer of its search address),
 * opcode 2 a group link (the summaries of its search page). The results go to the parser's listener.
 */
public final class SearchTask implements Runnable {
    public final Object firstArg;
    public final Object secondArg;
    /**
     * Cast by opcode: a ListParser for 1 and a ResponseParser for 2; firstArg is the link and
     * secondArg the query in both.
     */
    public final Object target;
    public final int opcode;

    public SearchTask(Object target, Object firstArg, Object secondArg, int opcode) {
        this.opcode = opcode;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override  // java.lang.Runnable
    public final void run() {
        // Any other opcode does nothing and posts nothing.
        switch (this.opcode) {
            case 1: {
                ListParser parser = (ListParser) this.target;
                String url = (String) this.firstArg;
                String query = (String) this.secondArg;
                Handler handler = parser.handler;
                try {
                    // The base is the link up to the first of two markers, tried in order, and a
                    // link holding neither gives an empty base; a link with the first marker at
                    // index 20 keeps its first 20 characters.
                    int index = url.indexOf(StringDecoder.decode(""));
                    String base;
                    if (index != -1) {
                        base = url.substring(0, index);
                    } else {
                        int altIndex = url.indexOf(StringDecoder.decode(""));
                        base = altIndex != -1 ? url.substring(0, altIndex) : "";
                    }
                    // The query is URI-encoded and placed into the search address by
                    // String.format, and Locale.ENGLISH keeps that formatting independent of the
                    // device language. The parser's page address goes into the default request
                    // parameters, and the body is trimmed before parsing.
                    String body = SharedStateHolder.fetchUrlContent(String.format(Locale.ENGLISH,
                            AppUtils.getSchemeAndAuthority(base) + StringDecoder.decode(""), Uri.encode(query)),
                            AppUtils.buildDefaultParams(parser.pageUrl)).trim();
                    // A body that is not a JSON object throws here and takes the failure path.
                    JSONObject response = new JSONObject(body);
                    ArrayList results = new ArrayList<>();
                    // Without the top-level data object the search still succeeds, with an empty
                    // result list.
                    if (response.has(StringDecoder.decode(""))) {
                        JSONObject data = response.getJSONObject(StringDecoder.decode(""));
                        JSONArray entries = new JSONArray();
                        // Two arrays of the data object are merged, the first's items before the
                        // second's, so the results keep that order; either array may be absent.
                        if (data.has(StringDecoder.decode(""))) {
                            JSONArray items = data.getJSONArray(StringDecoder.decode(""));
                            for (int i = 0; i < items.length(); i++) {
                                entries.put(items.getJSONObject(i));
                            }
                        }
                        if (data.has(StringDecoder.decode(""))) {
                            JSONArray items = data.getJSONArray(StringDecoder.decode(""));
                            for (int i = 0; i < items.length(); i++) {
                                entries.put(items.getJSONObject(i));
                            }
                        }
                        for (int i = 0; i < entries.length(); i++) {
                            JSONObject entry = entries.getJSONObject(i);
                            HashMap item = new HashMap<>();
                            String kind = entry.optString(StringDecoder.decode(""), "");
                            String value = entry.optString(StringDecoder.decode(""), "");
                            // The entry's kind chooses between two link templates wrapped around
                            // its value, and the link is resolved against the searched link so
                            // that relative paths become absolute.
                            String link = StringUtil.resolve(url,
                                    kind.equalsIgnoreCase(StringDecoder.decode(""))
                                    ? StringDecoder.decode("") + value + StringDecoder.decode("")
                                    : StringDecoder.decode("") + value + StringDecoder.decode(""));
                            // A second field, also resolved against the searched link, is used
                            // both inside the combined value and as an entry of its own.
                            String resolved = StringUtil.resolve(url, entry.optString(StringDecoder.decode(""), ""));
                            item.put(StringDecoder.decode(""), entry.optString(StringDecoder.decode(""), ""));
                            // The combined value joins the link, the resolved field and
                            // AppDefaults.requestSuffix, in that order, with separators between
                            // them.
                            item.put(StringDecoder.decode(""),
                                    link + StringDecoder.decode("") + resolved
                                    + StringDecoder.decode("") + AppDefaults.requestSuffix);
                            item.put(StringDecoder.decode(""), resolved);
                            results.add(item);
                        }
                    }
                    // The handler belongs to the parser, so the CompletionTask runs on that
                    // handler's thread and not on this worker thread.
                    if (parser.callback != null) {
                        handler.post(new CompletionTask(parser, 4, results));
                    }
                } catch (Exception e) {
                    // On any failure, network and JSON errors included, the completion is posted
                    // without a result list.
                    if (parser.callback != null) {
                        handler.post(new CompletionTask(parser, 4));
                    }
                }
                return;
            }
            case 2: {
                ResponseParser summarySource = (ResponseParser) this.target;
                String url = (String) this.firstArg;
                String query = (String) this.secondArg;
                // mainHandler is held as an Object and is cast here.
                Handler handler = (Handler) summarySource.mainHandler;
                try {
                    int index = url.indexOf(StringDecoder.decode(""));
                    String base;
                    if (index != -1) {
                        base = url.substring(0, index);
                    } else {
                        int altIndex = url.indexOf(StringDecoder.decode(""));
                        base = altIndex != -1 ? url.substring(0, altIndex) : "";
                    }
                    // The parsed document is stored on the ResponseParser before collectSummaries
                    // runs, because that method reads it from there. Here the query goes into the
                    // address as given, without URI encoding.
                    summarySource.source = Jsoup.parse(SharedStateHolder.fetchUrlContent(String.format(Locale.ENGLISH,
                            AppUtils.getSchemeAndAuthority(base) + StringDecoder.decode(""), query),
                            AppUtils.buildDefaultParams((String) summarySource.pageUrl)).trim(), "");
                    ArrayList summaries = summarySource.collectSummaries();
                    if (summarySource.listener != null) {
                        handler.post(new CompletionTask(summarySource, 5, summaries));
                    }
                } catch (Exception e) {
                    if (summarySource.listener != null) {
                        handler.post(new CompletionTask(summarySource, 5));
                    }
                }
                return;
            }
        }
    }
}
