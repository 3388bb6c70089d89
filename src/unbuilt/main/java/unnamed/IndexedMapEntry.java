/*
 * A read-only map-entry view of the header at one index: the key is the header name and the value
 * is a one-element list.
 */
package unnamed;

import java.util.Map;

public final class IndexedMapEntry implements Map.Entry, MappedMarker {
    public final HeadersView source;
    public final int index;

    public IndexedMapEntry(HeadersView source, int i) {
        this.source = source;
        this.index = i;
    }

    @Override // java.util.Map.Entry
    public final Object getKey() {
        return this.source.headers.nameAt(this.index).toString();
    }

    @Override // java.util.Map.Entry
    public final Object getValue() {
        // Returns a new single-item list on each call, holding the value string at this index.
        return ScopeBase.listOf(this.source.headers.valueAt(this.index).toString());
    }

    @Override // java.util.Map.Entry
    public final Object setValue(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
