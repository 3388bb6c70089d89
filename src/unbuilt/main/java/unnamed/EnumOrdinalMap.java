/*
 * Maps EntryKind ordinals 0, 1 and 2 to 1, 2 and 3; every other ordinal stays 0.
 */
package unnamed;

public abstract class EnumOrdinalMap {

    public static final int[] values;

    static {
        int[] mapping = new int[EntryKind.values().length];
        mapping[0] = 1;
        mapping[1] = 2;
        mapping[2] = 3;
        values = mapping;
    }
}
