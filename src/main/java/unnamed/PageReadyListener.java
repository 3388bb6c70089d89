/*
 * Single-method callback through which the implementer is told to resume.
 */
package unnamed;

public interface PageReadyListener {
    void onResume();
}
