/*
 * decode is the identity function: it returns its argument unchanged, so every key and pattern
 * passed through it is used as written.
 */
package unnamed;

/**
 * The app's hidden-string decoder. The hidden strings stay hidden here: decode hands back its argument
 * unchanged (see README, "Hidden strings").
 */
public final class StringDecoder {
    public static String decode(String s) {
        return s;
    }
}
