/*
 * Logger interface with two calls: send passes one message, destroy ends the logger.
 */
package unnamed;

/** A playback log PlayerFragment reports to when one is set (none is). */
public interface PlaybackLogger {
    void destroy();

    void send(String message);
}
