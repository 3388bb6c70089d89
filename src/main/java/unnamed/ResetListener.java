/*
 * Callback given a request code and whether a reset happened.
 */
package unnamed;

public interface ResetListener {
    void onReset(int requestCode, boolean reset);
}
