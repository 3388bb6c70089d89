/*
 * Resolves the item list for a page URL by parsing the URL's parameters, cutting the URL at a
 * marker, fetching and parsing the page into the ListParser held in first, then refilling that
 * parser's own items list as default, all, category or query items chosen from the parameters. The
 * tag field is stored but never read by resolve.
 */
package unnamed;

import java.util.ArrayList;

import org.jsoup.Jsoup;

public final class DispatchingCallback implements ItemResolver {
    public final Object first;
    public final Object second;
    public final int tag;

    public DispatchingCallback(int tag, Object first, Object second) {
        this.tag = tag;
        this.first = first;
        this.second = second;
    }

    @Override
    public ArrayList resolve() {
        // A first that is not a ListParser or a second that is not a String throws here, outside
        // the try.
        ListParser resolver = (ListParser) this.first;
        String url = (String) this.second;
        // The returned list is the parser's own list, so every call overwrites results that
        // earlier callers still hold.
        ArrayList items = resolver.items;
        try {
            resolver.params = ListParser.parseParams(url);
            int index = url.indexOf(StringDecoder.decode(""));
            if (index != -1) {
                url = url.substring(0, index);
            }
            resolver.baseUrl = url;
            resolver.playlistPage = Jsoup.parse(SharedStateHolder.fetchPageText(url, AppUtils.buildDefaultParams(url)).trim(), AppUtils.stripQuery(resolver.baseUrl));
            // If an exception occurs before this clear, the old contents are returned unchanged.
            items.clear();
            resolver.message = "";
            if (resolver.params.isEmpty()) {
                items.addAll(resolver.defaultItems());
                return items;
            }
            // Parameters that lack the mode key leave the cleared list empty.
            if (resolver.params.containsKey(StringDecoder.decode(""))) {
                String mode = AppUtils.getStringOrDefaultCast(resolver.params, StringDecoder.decode(""), ResolveMode.DEFAULT);
                if (mode.equals(ResolveMode.ALL)) {
                    items.addAll(resolver.allItems());
                    return items;
                }
                if (mode.equals(ResolveMode.CATEGORY)) {
                    items.addAll(resolver.itemsForCategory(AppUtils.getStringOrDefaultCast(resolver.params, StringDecoder.decode(""), "")));
                    return items;
                }
                // Any mode other than ALL or CATEGORY, including the DEFAULT fallback, is treated
                // as a query.
                items.addAll(resolver.itemsForQuery(AppUtils.getStringOrDefaultCast(resolver.params, StringDecoder.decode(""), "")));
            }
        } catch (Throwable e) {
            // on failure the items collected so far are returned
        }
        return items;
    }
}
