/*
 * Receives the document URI picked for a download and copies the first server's URL into it on a
 * background thread. It marks details as loading and moves its progress dialog from 0 upward
 * through posts to the main thread. Any failure ends the copy without an error and shows the
 * failure toast. openServer is a separate entry point that opens one server entry in the player
 * through ChannelAdapter.open.
 */
package unnamed;

import android.net.Uri;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import com.calneza.player.R;
import com.calneza.player.UI.Activities.details;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * details' results: a server picked in the server list opens in the player; the file chosen for a download
 * receives the first server's stream, with the progress in details' progress dialog.
 */
public final class DetailsCallback implements ActivityResultCallback<Uri> {
    public final details activity;

    public DetailsCallback(details activity) {
        this.activity = activity;
    }

    public void openServer(HashMap server) {
        ChannelAdapter.open(activity, server);
    }

    @Override
    public void onActivityResult(Uri uri) {
        // A cancelled picker gives a null URI, and with no servers there is nothing to fetch, so
        // in both cases nothing changes.
        if (uri == null || activity.serverList.isEmpty()) {
            return;
        }
        String url = AppUtils.getStringOrDefault((Map) activity.serverList.get(0), StringDecoder.decode(""), "");
        activity.isLoading = true;
        activity.progressDialog.setProgress(0);
        activity.progressDialog.show();
        new Thread(() -> {
            boolean done = false;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // This is -1 when the server sends no length; the percent updates are then skipped
                // and the bar stays at 0 until the dialog closes.
                long length = connection.getContentLengthLong();
                try (InputStream in = connection.getInputStream();
                     OutputStream out = activity.getContentResolver().openOutputStream(uri)) {
                    byte[] buffer = new byte[8192];
                    long total = 0;
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        total += n;
                        if (length > 0) {
                            // For example, 4,000 of 16,000 bytes gives 4,000 * 100 / 16,000 = 25.
                            // Multiplying before dividing keeps integer precision, and long
                            // arithmetic avoids overflow on large files.
                            int percent = (int) (total * 100 / length);
                            // An update can be posted after every read, so a fast download queues
                            // many progress posts.
                            AppUtils.mainHandler.post(() -> activity.progressDialog.setProgress(percent));
                        }
                    }
                }
                connection.disconnect();
                done = true;
            } catch (Exception ignored) {
            }
            // Copied into an effectively final local, because the lambda cannot capture done,
            // which is reassigned.
            boolean success = done;
            AppUtils.mainHandler.post(() -> {
                // isLoading is reset on the main thread together with the dismiss, so a new
                // download click is accepted only once the dialog is gone.
                activity.isLoading = false;
                activity.progressDialog.dismiss();
                Toast.makeText(activity, success ? R.string.download_done : R.string.download_failed, Toast.LENGTH_SHORT).show();
            });
        }).start();
    }
}
