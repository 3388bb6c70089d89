/*
 * Pairs a StoredValue with a long timestamp in two final fields.
 */
package unnamed;

public final class ValueWithTimestamp {
    public final StoredValue value;
    public final long timestamp;

    public ValueWithTimestamp(StoredValue value, long timestamp) {
        this.value = value;
        this.timestamp = timestamp;
    }
}
