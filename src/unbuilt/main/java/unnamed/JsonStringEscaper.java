/*
 * Writes a string as a double-quoted JSON literal, copying runs of plain characters unchanged and
 * replacing each character that has an entry in escapes with that escape sequence.
 */
package unnamed;

public abstract class JsonStringEscaper {
    public static final String[] escapes;
    public static final byte[] escapeFlags;

    public static final void appendQuoted(StringBuilder builder, String string) {
        NullChecks.checkNotNullParameter(string, "value");
        builder.append('\"');
        int i = 0;
        int start = 0;
        for (int length = string.length(); i < length; ++i) {
            final char chr = string.charAt(i);
            // Characters at or beyond the table size of 93 are never escaped; start marks the
            // first character not yet copied.
            if (chr < JsonStringEscaper.escapes.length && JsonStringEscaper.escapes[chr] != null) {
                builder.append(string, start, i);
                builder.append(JsonStringEscaper.escapes[chr]);
                start = i + 1;
            }
        }
        // start stays 0 only when nothing was escaped, so the whole string is appended at once.
        if (start != 0) {
            builder.append(string, start, string.length());
        }
        else {
            builder.append(string);
        }
        builder.append('\"');
    }

    public static final char hexDigit(int i) {
        i &= 0xF;
        // Lowercase hex: 0 to 9 become '0' to '9' (48+i), 10 to 15 become 'a' to 'f' (87+10 = 97).
        return (char)((i < 10) ? (48 + i) : (87 + i));
    }

    static {
        final String[] table = new String[93];
        for (int i = 0; i < 32; ++i) {
            table[i] = "\\u" + hexDigit(i >> 12) + hexDigit(i >> 8) + hexDigit(i >> 4) + hexDigit(i);
        }
        table['\"'] = "\\\"";
        table['\\'] = "\\\\";
        table['\t'] = "\\t";
        table['\b'] = "\\b";
        table['\n'] = "\\n";
        table['\r'] = "\\r";
        table['\f'] = "\\f";
        escapes = table;
        final byte[] flags = new byte[93];
        for (int j = 0; j < 32; ++j) {
            flags[j] = 1;
        }
        flags['\"'] = 34;
        flags['\\'] = 92;
        flags['\t'] = 116;
        flags['\b'] = 98;
        flags['\n'] = 110;
        flags['\r'] = 114;
        flags['\f'] = 102;
        escapeFlags = flags;
    }
}
