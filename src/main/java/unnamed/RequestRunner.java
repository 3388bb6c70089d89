/*
 * Calls request.resolve on whatever thread runs this. It then posts the address and the request's
 * params to the listener through AppUtils.mainHandler, so the listener is never called from the
 * resolving thread.
 */
package unnamed;

/** Resolves an EncryptedLinkRequest off the main thread and plays the result with the same headers. */
public final class RequestRunner implements Runnable {
    public final EncryptedLinkRequest request;
    public final LoadUrlListener listener;
    public final int kind;

    public RequestRunner(EncryptedLinkRequest request, LoadUrlListener listener, int kind) {
        this.request = request;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        String address = request.resolve();
        AppUtils.mainHandler.post(() -> listener.onLoadUrl(address, request.params));
    }
}
