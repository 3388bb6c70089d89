/*
 * Posted to a handler: running it tells the stored listener that the dialog is now hidden, so the
 * listener decides what closing the loading step means.
 */
package unnamed;

/** Posted when a network has no unit id: the ad step ends and the loading dialog closes. */
public final class ListenerTask implements Runnable {
    public final DialogStateListener listener;
    public final int kind;

    public ListenerTask(DialogStateListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        listener.onDialogVisibility(false);
    }
}
