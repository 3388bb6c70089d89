package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The app's HTTP text fetch: GETs the URL on a worker thread and hands the body (or the error) to the listener,
 * on the main thread when onMainThread is set.
 */
public final class RequestBuilder {
    public final Context context;

    public RequestBuilder(Context context) {
        this.context = context;
    }

    public final void load(String url, SuccessListener listener, boolean onMainThread) {
        new Thread(() -> {
            String text = null;
            Exception error = null;
            try {
                text = readText(url);
            } catch (Exception e) {
                error = e;
            }
            String result = text;
            Exception failure = error;
            Runnable deliver = () -> {
                if (failure == null) {
                    listener.onSuccess(result);
                } else {
                    listener.onFailure(failure);
                }
            };
            if (onMainThread) {
                AppUtils.mainHandler.post(deliver);
            } else {
                deliver.run();
            }
        }).start();
    }

    public final void request(String url, SuccessListener listener, boolean onMainThread) {
        load(url, listener, onMainThread);
    }

    public final void sendRequest(String url, SuccessListener listener, boolean onMainThread) {
        load(url, listener, onMainThread);
    }

    public final void fetch(String url, SuccessListener listener, boolean onMainThread) {
        load(url, listener, onMainThread);
    }

    private static String readText(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return out.toString(StandardCharsets.UTF_8.name());
            }
        } finally {
            connection.disconnect();
        }
    }
}
