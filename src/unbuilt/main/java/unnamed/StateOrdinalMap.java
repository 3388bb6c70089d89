/*
 * Static table sized by the length of JsonTemplates.ordinals(15), with index 0 set to 1 and every
 * other entry left at 0.
 */
package unnamed;

public abstract class StateOrdinalMap {
    public static final int[] map;

    static {
        int[] iArr = new int[JsonTemplates.ordinals(15).length];
        map = iArr;
        try {
            iArr[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
    }
}
