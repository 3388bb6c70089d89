/*
 * Reports a dialog's visibility change; false asks the host to hide it.
 */
package unnamed;

public interface DialogStateListener {
    void onDialogVisibility(boolean visible);
}
