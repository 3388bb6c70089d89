/*
 * Callback with no-argument hooks for an error and for completion.
 */
package unnamed;

public interface VoidCallback {
    void onError();

    void onComplete();
}
