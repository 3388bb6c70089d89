/*
 * Holds parser settings: four fixed final values plus a mutable mode and charset. The constructor
 * sets these to TextMode.base and TextCharsets.defaultCharset. clone copies the fields, then looks
 * up charset and mode again by their names.
 */
package unnamed;

import java.nio.charset.Charset;

public final class ParserOptions implements Cloneable {
    public final boolean strict = true;
    public final int maxDepth = 1;
    public final int bufferSize = 30;
    public final int threadCount = 1;
    /**
     * Which mode to use (defaults to base).
     */
    public TextMode mode;
    /**
     * Which character encoding to use.
     */
    public Charset charset;

    public ParserOptions() {
        this.mode = TextMode.base;
        this.charset = TextCharsets.defaultCharset;
    }

    @Override
    public ParserOptions clone() {
        try {
            var clone = (ParserOptions) super.clone();
            // clone requires charset and mode to be non-null; a null here throws
            // NullPointerException.
            var charsetName = charset.name();
            clone.charset = Charset.forName(charsetName);
            clone.mode = TextMode.valueOf(mode.name());
            return clone;

        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so this is wrapped unchecked only to satisfy the
            // compiler.
            throw new RuntimeException(e);
        }
    }
}
