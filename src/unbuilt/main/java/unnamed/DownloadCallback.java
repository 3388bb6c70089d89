package unnamed;

import java.io.IOException;

public interface DownloadCallback {
    void onCancel(LoadTask b, long totalLength, long currentPosition, boolean canceledOrError);

    RetryDecision onError(LoadTask b, long totalLength, long currentPosition, IOException cause, int id);

    void onComplete(LoadTask b, long totalLength, long currentPosition);

    default void onStart(LoadTask b, long id, long length, int format) {
    }
}
