/*
 * Runs one of two jobs off the main thread, chosen by kind, and always hands the outcome back
 * through a post to the main thread. Kind 5 filters AllLists' buffer against a query and replaces
 * the visible list. Any other kind runs a ListLoadTask or ItemResolver and gives its list to a
 * CompletionTask. first and second carry the job's inputs, and their types depend on kind.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.calneza.player.UI.Activities.AllLists;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

public final class BackgroundTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public BackgroundTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5: {
                // Local search: keep the loaded items whose title holds the query, then show them.
                AllLists allLists = (AllLists) first;
                // Trimmed and lower-cased with Locale.ROOT, like the titles below, so matching
                // ignores case the same way on every device locale. For example, " News " matches
                // "BBC NEWS" because "bbc news" contains "news". An empty query matches every
                // item.
                String query = AppUtils.toJsonString(second).trim().toLowerCase(Locale.ROOT);
                ArrayList found = new ArrayList();
                // Loops over a copy, so later changes to the buffer do not disturb the scan.
                for (Object item : new ArrayList(allLists.buffer)) {
                    if (AppUtils.getStringOrDefault((Map) item, StringDecoder.decode(""), "").toLowerCase(Locale.ROOT).contains(query)) {
                        found.add(item);
                    }
                }
                // The visible list is cleared and refilled only on the main thread, where the
                // adapter reads it.
                allLists.mainHandler.post(() -> {
                    allLists.lists.clear();
                    allLists.lists.addAll(found);
                    new ListUpdateTask(allLists, 1).run();
                });
                return;
            }
            default: {
                // 27: run the loader off the main thread, then hand its list to the completion on the main thread.
                ArrayList result = first instanceof ListLoadTask ? ((ListLoadTask) first).load() : ((ItemResolver) first).resolve();
                CompletionTask completion = (CompletionTask) second;
                completion.result = result;
                new Handler(Looper.getMainLooper()).post(completion);
            }
        }
    }
}
