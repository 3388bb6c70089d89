/*
 * Wraps a short and compares and prints it as an unsigned value from 0 to 65535 by masking with
 * 65535.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class UnsignedShort implements Comparable {
    public final short value;

    public UnsignedShort(short s) {
        this.value = s;
    }

    @Override
    public final int compareTo(Object obj) {
        // Masking makes negative shorts rank high: (short) -1 becomes 65535 and sorts after 1.
        return Intrinsics.compare(this.value & 65535, ((UnsignedShort) obj).value & 65535);
    }

    @Override
    public final boolean equals(Object other) {
        // Compares the raw bits, which agrees with compareTo because masking maps each short to a
        // distinct value.
        return (other instanceof UnsignedShort) && this.value == ((UnsignedShort) other).value;
    }

    @Override
    public final int hashCode() {
        // Hashes the signed value, so equal objects still hash equally.
        return Short.hashCode(this.value);
    }

    @Override
    public final String toString() {
        // For example, (short) -1 prints as "65535".
        return String.valueOf(this.value & 65535);
    }
}
