/*
 * Cuts the URL at a decoded marker, fetches that page and parses it into the parser's playlist
 * state, then filters items by the query. The result is always posted back through the parser's
 * main handler.
 */
package unnamed;

import org.jsoup.Jsoup;

import java.util.ArrayList;

/**
 * Searches a playlist link: reads its page and hands the items that match the query to the parser's callback.
 */
public final class ListRequestTask implements Runnable {
    public final ListParser parser;
    public final String url;
    public final String query;
    public final int kind;

    public ListRequestTask(ListParser parser, String url, String query, int kind) {
        this.parser = parser;
        this.url = url;
        this.query = query;
        this.kind = kind;
    }

    @Override
    public void run() {
        ArrayList found = new ArrayList();
        try {
            String page = url;
            int index = page.indexOf(StringDecoder.decode(""));
            // Only the part before the first marker is fetched; without a marker, the whole url is
            // used.
            if (index != -1) page = page.substring(0, index);
            parser.baseUrl = page;
            // The page is parsed against the URL without its query, so the absUrl calls in collect
            // turn relative links into absolute ones.
            parser.playlistPage = Jsoup.parse(SharedStateHolder.fetchPageText(page, AppUtils.buildDefaultParams(page)), AppUtils.stripQuery(page));
            found = parser.itemsForQuery(query);
        } catch (Exception ignored) {
        }
        // This is posted even after a failure, carrying whatever was found or an empty list, so
        // the callback always hears back; code 11 goes to CompletionTask as given.
        parser.handler.post(new CompletionTask(parser, 11, found));
    }
}
