/*
 * Holds one shared string suffix, decoded once when the class first loads.
 */
package unnamed;

public final class AppDefaults {
    public static final String requestSuffix = StringDecoder.decode("");
}
