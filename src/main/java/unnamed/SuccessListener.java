/*
 * Callback pair for a text fetch; implementers need only onSuccess, because onFailure ignores the
 * error by default.
 */
package unnamed;

/**
 * Receives the text that RequestBuilder fetched, or the error that stopped the fetch.
 */
public interface SuccessListener {
    void onSuccess(String result);

    default void onFailure(Exception error) {
    }
}
