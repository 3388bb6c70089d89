/*
 * Singleton that turns separator-joined entries into a map of trimmed names and values.
 */
package unnamed;

import java.util.HashMap;

/** Parses a source's "name<separator>value" strings into the request parameters (headers and options). */
public final class RequestParamsParser {
    private static final RequestParamsParser INSTANCE = new RequestParamsParser();

    public static RequestParamsParser getInstance() {
        return INSTANCE;
    }

    public HashMap parse(String[] entries) {
        HashMap params = new HashMap();
        // A null array gives an empty map.
        if (entries == null) return params;
        for (String entry : entries) {
            // The limit of 2 splits only at the first separator, so a value may itself contain it.
            // Entries without a separator are dropped, and a repeated name keeps its last value.
            String[] pair = entry.split(StringDecoder.decode(""), 2);
            if (pair.length == 2) {
                params.put(pair[0].trim(), pair[1].trim());
            }
        }
        return params;
    }
}
