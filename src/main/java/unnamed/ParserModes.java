/*
 * Three mode strings, decoded once when the class loads, named fallback, default and snippet.
 */
package unnamed;

public final class ParserModes {
    public static final String fallbackMode = StringDecoder.decode("");
    public static final String defaultMode = StringDecoder.decode("");
    public static final String snippetMode = StringDecoder.decode("");
}
