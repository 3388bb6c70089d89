/*
 * Makes one blocking HTTP request to the stored URL and returns the body as a UTF-8 string.
 * Callers set headers first. open builds the connection with those headers. fetch and
 * fetchFallback then read a GET response, while send writes a form-encoded POST body before
 * reading. read drains and closes whichever stream it is given.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Fetches a page with the given request headers: GET (fetch, or fetchFallback which also reads an error body)
 * or POST of a form (send).
 */
public final class PageFetcher {
    public final String url;
    /**
     * When applied, keys that print as empty are skipped; values go through String.valueOf, so a
     * null value is sent as the text null.
     */
    public Map headers = new HashMap();

    public PageFetcher(String url, Map query, boolean encode) {
        this.url = url;
    }

    public static PageFetcher create(String url, Map query, boolean encode) {
        return new PageFetcher(url, query, encode);
    }

    public String fetch() throws IOException {
        HttpURLConnection connection = open("GET");
        // getInputStream throws an IOException for an error status, so HTTP errors reach the
        // caller as exceptions, not as a body.
        return read(connection.getInputStream());
    }

    public String fetchFallback() throws IOException {
        HttpURLConnection connection = open("GET");
        // For status 400 and above the error body is returned as if it were the page, e.g. a 404
        // response's page text instead of an exception.
        return read(connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream());
    }

    public String send(Map form) throws IOException {
        StringBuilder body = new StringBuilder();
        if (form != null) {
            for (Object key : form.keySet()) {
                // Pairs are joined with ampersands and encoded, e.g. {a=1, b=x y} becomes
                // a=1&b=x+y in the map's iteration order; a null form sends an empty body.
                if (body.length() > 0) body.append('&');
                body.append(URLEncoder.encode(String.valueOf(key), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(form.get(key)), "UTF-8"));
            }
        }
        HttpURLConnection connection = open("POST");
        // Output must be enabled before getOutputStream is called, or the connection refuses to
        // write a body.
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        return read(connection.getInputStream());
    }

    private HttpURLConnection open(String method) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        // Only a 30-second connect timeout is set; no read timeout is set here.
        connection.setConnectTimeout(30_000);
        for (Object key : headers.keySet()) {
            if (!String.valueOf(key).isEmpty()) connection.setRequestProperty(String.valueOf(key), String.valueOf(headers.get(key)));
        }
        return connection;
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Copies in 8 KB chunks until read returns -1 at end of stream.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = stream.read(buffer)) != -1) out.write(buffer, 0, n);
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }
}
