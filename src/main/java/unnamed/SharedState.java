/*
 * A static, process-wide holder of the JSON text for the item a Frags screen opens; the last
 * writer wins.
 */
package unnamed;

/** The item that a Frags screen is opened for (JSON). */
public final class SharedState {
    public static String selectedJson = "";
}
