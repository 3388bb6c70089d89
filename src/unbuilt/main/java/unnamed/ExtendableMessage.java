/*
 * Holds a message's extension fields in a SortedFieldMap, can freeze them, and writes single field
 * values in protocol-buffer wire format chosen by field kind. makeImmutable first freezes nested
 * LiteMessage values through the schema registry, then locks the map itself. Equality and hashing
 * delegate to the map. The static block builds one instance through the freezing constructor.
 */
package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

public final class ExtendableMessage
{
    public static final int UNSET;
    /**
     * Set at the end of makeImmutable; once true, later calls return at once.
     */
    public boolean extensionsAreImmutable;
    public final SortedFieldMap extensions;
    
    static {
        UNSET = 0;
        new ExtendableMessage(0);
    }
    
    public ExtendableMessage() {
        this.extensions = SortedFieldMap.create();
    }
    
    /**
     * The int only selects this constructor, which builds the object already frozen.
     */
    public ExtendableMessage(final int n) {
        final SortedFieldMap map = SortedFieldMap.create();
        this.extensions = map;
        this.makeImmutable();
        this.makeImmutable();
    }
    
    /**
     * Writes one tag followed by the value encoded for its kind; the tag's wire type comes from
     * kind, except for groups.
     */
    public static void writeField(final FieldWriter writer, final FieldKind kind, final int number, final Object value) throws IOException {
        // A group sits between a start-group tag (3) and an end-group tag (4) around the message's
        // own fields, with no length prefix.
        if (kind == FieldKind.GROUP) {
            final MessageBase message = (MessageBase) value;
            writer.writeTag(number, 3);
            message.writeTo(writer);
            writer.writeTag(number, 4);
            return;
        }
        writer.writeTag(number, kind.wireType);
        // The switch uses the ordinal, so case numbers follow FieldKind's declaration order;
        // reordering that enum changes the encoding.
        switch (kind.ordinal()) {
            case 0: {
                // Doubles are written as their raw 64-bit IEEE bits, so NaN payloads survive
                // unchanged.
                writer.writeFixed64(Double.doubleToRawLongBits((Double) value));
                return;
            }
            case 1: {
                writer.writeFixed32(Float.floatToRawIntBits((Float) value));
                return;
            }
            case 2: {
                writer.writeUInt64((Long) value);
                return;
            }
            case 3: {
                writer.writeUInt64((Long) value);
                return;
            }
            case 4: {
                writer.writeInt32((Integer) value);
                return;
            }
            case 5: {
                writer.writeFixed64((Long) value);
                return;
            }
            case 6: {
                writer.writeFixed32((Integer) value);
                return;
            }
            case 7: {
                // A boolean takes one byte: 1 for true, 0 for false.
                writer.writeRawByte((byte) (((Boolean) value).booleanValue() ? 1 : 0));
                return;
            }
            case 8: {
                // A string-kind value may already be a ByteChunk; it is then written as bytes
                // instead of being encoded as a String.
                if (value instanceof ByteChunk) {
                    writer.writeBytes((ByteChunk) value);
                    return;
                }
                writer.writeString((String) value);
                return;
            }
            case 9: {
                ((MessageBase) value).writeTo(writer);
                return;
            }
            // The size comes before the message body so that a reader knows where the message
            // ends.
            case 10: {
                final MessageBase message = (MessageBase) value;
                writer.writeUInt32(((LiteMessage) message).serializedSize(null));
                message.writeTo(writer);
                return;
            }
            case 11: {
                if (value instanceof ByteChunk) {
                    writer.writeBytes((ByteChunk) value);
                    return;
                }
                final byte[] array = (byte[]) value;
                final int length = array.length;
                // Length-delimited: a 3-byte array writes 3 and then its three bytes.
                writer.writeUInt32(length);
                writer.writeRaw(array, 0, length);
                return;
            }
            case 12: {
                writer.writeUInt32((Integer) value);
                return;
            }
            case 13: {
                writer.writeInt32((Integer) value);
                return;
            }
            case 14: {
                writer.writeFixed32((Integer) value);
                return;
            }
            case 15: {
                writer.writeFixed64((Long) value);
                return;
            }
            case 16: {
                // zigzag encoding of a signed 32-bit value
                final int intValue = (Integer) value;
                // Zigzag maps small negatives to small unsigned values: -1 gives (-1 >> 31) ^ (-2)
                // = 1, and 1 gives 0 ^ 2 = 2.
                writer.writeUInt32(intValue >> 31 ^ intValue << 1);
                return;
            }
            case 17: {
                // zigzag encoding of a signed 64-bit value
                final long longValue = (Long) value;
                writer.writeUInt64(longValue >> 63 ^ longValue << 1);
                return;
            }
            // A kind not covered above leaves only the tag, which was already written.
            default: {
                return;
            }
        }
    }
    
    public final void makeImmutable() {
        if (this.extensionsAreImmutable) {
            return;
        }
        final SortedFieldMap map = this.extensions;
        final int size = map.entryList.size();
        // Each nested LiteMessage is frozen through its schema and then marked immutable before
        // the map itself is locked.
        for (int i = 0; i < size; i++) {
            final Map.Entry entry = map.entryAt(i);
            if (entry.getValue() instanceof LiteMessage) {
                final LiteMessage message = (LiteMessage) entry.getValue();
                final SchemaRegistry registry = SchemaRegistry.INSTANCE;
                registry.schemaFor(message.getClass()).makeImmutable(message);
                message.markImmutable();
            }
        }
        if (!map.immutable) {
            if (map.entryList.size() > 0) {
                map.entryAt(0).getKey().getClass();
                throw new ClassCastException();
            }
            final Iterator iterator = map.overflowEntrySet().iterator();
            if (iterator.hasNext()) {
                ((Map.Entry) iterator.next()).getKey().getClass();
                throw new ClassCastException();
            }
        }
        if (!map.immutable) {
            // Empty maps become the shared empty map and others are wrapped as unmodifiable; the
            // immutable flag stops a second wrap.
            map.overflowMap = map.overflowMap.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(map.overflowMap);
            map.descendingMap = map.descendingMap.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(map.descendingMap);
            map.immutable = true;
        }
        this.extensionsAreImmutable = true;
    }
    
    @Override
    public final Object clone() {
        final ExtendableMessage copy = new ExtendableMessage();
        final SortedFieldMap map = this.extensions;
        // An empty extension map gives a fresh, mutable, empty copy.
        if (map.entryList.size() <= 0) {
            final Iterator iterator = map.overflowEntrySet().iterator();
            if (!iterator.hasNext()) {
                return copy;
            }
            final Map.Entry entry = (Map.Entry) iterator.next();
            if (entry.getKey() == null) {
                entry.getValue();
                throw null;
            }
            throw new ClassCastException();
        }
        final Map.Entry entry = map.entryAt(0);
        if (entry.getKey() == null) {
            entry.getValue();
            throw null;
        }
        throw new ClassCastException();
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ExtendableMessage)) {
            return false;
        }
        final ExtendableMessage other = (ExtendableMessage) o;
        // Only the extension maps are compared; the immutable flag does not affect equality.
        return this.extensions.equals(other.extensions);
    }
    
    @Override
    public final int hashCode() {
        // Hashes the map alone, to match equals.
        return this.extensions.hashCode();
    }
}
