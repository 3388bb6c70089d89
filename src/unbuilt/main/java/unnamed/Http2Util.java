/*
 * Holds HTTP/2 framing helpers: the client connection preface, a reader for the 24-bit frame
 * length, a padding check, and a way to raise IOException without declaring it.
 * computePaddingLength reports bad padding through throwProtocolError, which relies on
 * sneakyThrow.
 */
package unnamed;

import java.io.IOException;
import java.util.Locale;
import java.util.logging.Logger;

public final class Http2Util {
    public static final Logger LOGGER = Logger.getLogger(Http2.class.getName());
    public static final ByteString CONNECTION_PREFACE;

    static {
        CONNECTION_PREFACE = ByteStrings.encodeUtf8("PRI * HTTP/2.0\r\n\r\nSM\r\n\r\n");
    }

    public static int readFrameLength(BufferedSource source) {
        // Three bytes, most significant first: 0x00, 0x40, 0x00 give 16384.
        return (source.readByte() & 0xff) << 16 | (source.readByte() & 0xff) << 8 | (source.readByte() & 0xff);
    }

    public static int computePaddingLength(int length, byte flags, short padding) {
        // a padded frame spends one byte of its length on the pad length
        if ((flags & 8) != 0) {
            length--;
        }
        if (padding > length) {
            throwProtocolError("PROTOCOL_ERROR padding %s > remaining length %s", padding, length);
        }
        // With length 100, the padded flag set and padding 10, one byte goes to the pad length and
        // 89 is returned.
        return (short) (length - padding);
    }

    public static void throwProtocolError(String format, Object... args) {
        try {
            throw new IOException(String.format(Locale.US, format, args));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Generics erase the cast to T, so the checked exception is rethrown unchanged while the
     * compiler sees no checked throw; the RuntimeException return type lets callers write throw
     * before the call.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
