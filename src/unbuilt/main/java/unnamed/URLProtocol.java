/*
 * Value type pairing a lowercase URL scheme name with its default port, plus a static map from
 * name to each of five predefined protocols. The constructor rejects any name containing a
 * character that changes under lowercasing. Equality and hash code use both name and port.
 */
package unnamed;

import java.io.Serializable;
import java.util.LinkedHashMap;

public final class URLProtocol implements Serializable {

    /**
     * Keyed by scheme name. LinkedHashMap keeps the declaration order http, https, ws, wss, socks.
     */
    public static final LinkedHashMap DEFAULT_PORTS;

    static {
        URLProtocol[] elements = new URLProtocol[5];
        elements[0] = new URLProtocol("http", 80);
        elements[1] = new URLProtocol("https", 443);
        elements[2] = new URLProtocol("ws", 80);
        elements[3] = new URLProtocol("wss", 443);
        elements[4] = new URLProtocol("socks", 1080);

        Iterable asList = (Iterable) ArrayHelpers.toList(elements);
        // Capacity is derived from the element count and is never below 16.
        int capacity = MapHelpers.mapCapacity(IterableHelpers.collectionSizeOrDefault(asList, 10));
        LinkedHashMap destination = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (Object element : asList) {
            URLProtocol it = (URLProtocol) element;
            destination.put(it.name, element);
        }
        DEFAULT_PORTS = destination;
    }

    public final String name;
    public final int port;

    public URLProtocol(String name, int port) {
        NullChecks.checkParameter(name, "name");
        this.name = name;
        this.port = port;
        int length = this.name.length();
        for (int i = 0; i < length; i++) {
            char charAt = this.name.charAt(i);
            // A name such as HTTP fails on its first character. Digits and symbols such as + pass,
            // because lowercasing leaves them unchanged.
            if (Character.toLowerCase(charAt) != charAt) {
                throw new IllegalArgumentException("All characters should be lower case");
            }
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof URLProtocol)) {
            return false;
        }
        URLProtocol other = (URLProtocol) obj;
        String str = this.name;
        String str2 = other.name;
        return NullChecks.areEqual(str, str2) && this.port == other.port;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.name.hashCode() * 31;
        return Integer.hashCode(this.port) + hashCode;
    }

    @Override
    public final String toString() {
        return CommonHelpers.appendAndBuild(new StringBuilder("URLProtocol(name=").append(this.name).append(", defaultPort="), this.port, ')');
    }
}
