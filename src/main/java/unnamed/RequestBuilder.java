/*
 * Each load call starts a new thread that does a blocking GET through PageFetcher. It then calls
 * exactly one of onSuccess or onFailure, either on the worker thread or posted to
 * AppUtils.mainHandler. request and sendRequest do nothing but call load.
 */
package unnamed;

import android.content.Context;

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
                text = PageFetcher.create(url, null, false).fetch();
            } catch (Exception e) {
                error = e;
            }
            // text and error are reassigned above, and lambdas capture only effectively final
            // variables, so final copies are taken for the delivery lambda.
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
                // Without onMainThread the listener runs on the worker thread itself.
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
}
