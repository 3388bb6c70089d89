/*
 * Holds three shared strings, each produced by StringDecoder once, when the class is first
 * initialised.
 */
package unnamed;

public final class Tokens {
    public static final String snippet = StringDecoder.decode("");
    public static final String summary = StringDecoder.decode("");
    public static final String fallback = StringDecoder.decode("");
}
