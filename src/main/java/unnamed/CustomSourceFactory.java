/*
 * An HttpDataSource.Factory whose settings live in mutable public fields. Each createDataSource
 * call builds a fresh DefaultHttpDataSource from the values at that moment. Changes to userAgent,
 * allowRedirects or the request properties therefore affect only sources created afterwards.
 */
package unnamed;

import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.HttpDataSource;

import java.util.Map;

/** The player's own HTTP source factory: user agent, redirects across protocols and the source's headers. */
public final class CustomSourceFactory implements HttpDataSource.Factory {
    public String userAgent;
    public String[] primaryValues;
    public String[] fallbackValues;
    public boolean allowRedirects;
    public final HttpDataSource.RequestProperties requestProperties = new HttpDataSource.RequestProperties();

    @Override
    public HttpDataSource createDataSource() {
        return new DefaultHttpDataSource.Factory()
                .setUserAgent(userAgent)
                .setAllowCrossProtocolRedirects(allowRedirects)
                .setDefaultRequestProperties(requestProperties.getSnapshot())
                .createDataSource();
    }

    @Override
    public HttpDataSource.Factory setDefaultRequestProperties(Map<String, String> defaultRequestProperties) {
        // clearAndSet drops every earlier header instead of merging the new ones in.
        requestProperties.clearAndSet(defaultRequestProperties);
        return this;
    }
}
