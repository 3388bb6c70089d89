/*
 * Holds two parse states, one for channel pages and one for playlist pages, each with its own
 * base, parsed document and text. Tasks such as ListRequestTask fetch a page and store the parsed
 * Document in channelPage or playlistPage. They then call one of the collectors, and every
 * collector runs the same selector-driven collect over that stored document.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Reads the items of a channel link (mode 0) or a playlist link (mode 1) from its page, and searches them.
 * The result goes to callback (a SummaryListener) through CompletionTask.
 */
public final class ListParser {
    public final int mode;
    /**
     * Bound to the main looper, so tasks running elsewhere can post their results back to the UI
     * thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Object callback;
    public String pageUrl = "";
    public HashMap params = new HashMap();
    // channel link
    public final ArrayList results = new ArrayList();
    public String base = "";
    public Document channelPage;
    public String summary = "";
    // playlist link
    public final ArrayList items = new ArrayList();
    public String baseUrl = "";
    public Document playlistPage;
    public String message = "";

    public ListParser(int mode) {
        this.mode = mode;
    }

    /**
     * Splits the url into key-value pairs through ResponseParser, using a decoded separator.
     */
    public static HashMap parseParams(String url) {
        return ResponseParser.parseKeyValues(url, StringDecoder.decode(""));
    }

    /**
     * Each collector only picks a selector and a query. All of them read the last stored document,
     * so they return an empty list until a page has been parsed into it.
     */
    public ArrayList collectAll() {
        return collect(channelPage, StringDecoder.decode(""), "");
    }

    public ArrayList collectDefault() {
        return collect(channelPage, StringDecoder.decode(""), "");
    }

    public ArrayList collectFor(String query) {
        return collect(channelPage, StringDecoder.decode(""), query);
    }

    public ArrayList defaultItems() {
        return collect(playlistPage, StringDecoder.decode(""), "");
    }

    public ArrayList allItems() {
        return collect(playlistPage, StringDecoder.decode(""), "");
    }

    public ArrayList itemsForCategory(String category) {
        // The category is appended to the decoded selector text; if the result is not a valid
        // selector, collect's catch returns an empty list.
        return collect(playlistPage, StringDecoder.decode("") + category, "");
    }

    public ArrayList itemsForQuery(String query) {
        return collect(playlistPage, StringDecoder.decode(""), query);
    }

    // One item per selected node: its name, its link and its image, kept when the name holds the query.
    private static ArrayList collect(Document page, String selector, String query) {
        ArrayList list = new ArrayList();
        // A null page means nothing has been parsed yet.
        if (page == null) return list;
        try {
            for (Element node : page.select(selector)) {
                String name = node.text().trim();
                // Both sides are lower-cased with Locale.ROOT, so the match does not depend on the
                // device language.
                if (!name.toLowerCase(Locale.ROOT).contains(AppUtils.toJsonString(query).toLowerCase(Locale.ROOT))) continue;
                Element image = node.selectFirst(StringDecoder.decode(""));
                HashMap item = new HashMap();
                item.put(StringDecoder.decode(""), name);
                item.put(StringDecoder.decode(""), node.absUrl(StringDecoder.decode("")));
                // A node with no matching image child gets an empty string, so every item carries
                // all three keys.
                item.put(StringDecoder.decode(""), image != null ? image.absUrl(StringDecoder.decode("")) : "");
                list.add(item);
            }
        } catch (Exception ignored) {
        }
        return list;
    }
}
