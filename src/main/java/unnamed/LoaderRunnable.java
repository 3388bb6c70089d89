/*
 * Runs on whatever thread executes it. It reads the URL's text through the shared holder, parses
 * it into a list and refills the holder's result list in place. It then posts that same list to
 * the holder's callback through the holder's handler.
 */
package unnamed;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a list URL with the app's request headers (SharedStateHolder kind 7) on its own thread and hands the
 * list to the holder's callback (third) on the main thread (second).
 */
public final class LoaderRunnable implements Runnable {
    public final SharedStateHolder state;
    public final String url;
    public final boolean refresh;
    public final int kind;

    public LoaderRunnable(SharedStateHolder state, String url, boolean refresh, int kind) {
        this.state = state;
        this.url = url;
        this.refresh = refresh;
        this.kind = kind;
    }

    @Override
    public void run() {
        List list = AppUtils.toList(state.readUrlText(url));
        // The list in first is reused, not replaced, so anyone already holding that reference sees
        // the new items; clear and addAll run on the worker thread.
        ArrayList results = (ArrayList) state.first;
        results.clear();
        results.addAll(list);
        ((Handler) state.second).post(() -> ((SummaryListener) state.third).onItems(results));
    }
}
