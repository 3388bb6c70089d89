/*
 * Receives the lifecycle of a LoadTask: start with its retry count, cancel, completion, and
 * errors. On error, the returned RetryDecision tells the caller how to proceed after the given
 * error count. onStart does nothing by default.
 */
package unnamed;

import java.io.IOException;

public interface DownloadCallback {
    void onCancel(LoadTask loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released);

    RetryDecision onError(LoadTask loadable, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount);

    void onComplete(LoadTask loadable, long elapsedRealtimeMs, long loadDurationMs);

    default void onStart(LoadTask loadable, long elapsedRealtimeMs, long loadDurationMs, int retryCount) {
    }
}
