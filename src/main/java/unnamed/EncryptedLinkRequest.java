/*
 * Fetches the url with the given params and returns the trimmed response as the resolved address.
 */
package unnamed;

import java.util.HashMap;

/** A link whose page gives the stream's address: fetched with the source's headers. */
public final class EncryptedLinkRequest {
    public final String url;
    public final HashMap params;

    public EncryptedLinkRequest(String url, HashMap params) {
        this.url = url;
        this.params = params;
    }

    public final String resolve() {
        try {
            String address = StreamResolveTask.fetch(url, params).trim();
            if (!address.isEmpty()) return address;
        } catch (Exception ignored) {
        }
        // Any exception or blank answer falls back to the original url.
        return url;
    }
}
