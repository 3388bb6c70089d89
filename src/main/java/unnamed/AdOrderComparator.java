/*
 * Sorts rotation entries by their integer value in ascending order, e.g. 3, 1, 2 becomes 1, 2, 3.
 */
package unnamed;

import java.util.Comparator;

/** Orders the ad networks of a rotation by their number. */
public final class AdOrderComparator implements Comparator<Integer> {
    public final int kind;

    public AdOrderComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Integer a, Integer b) {
        // Integer.compare avoids the overflow that subtracting a from b could give near
        // Integer.MIN_VALUE or MAX_VALUE.
        return Integer.compare(a, b);
    }
}
