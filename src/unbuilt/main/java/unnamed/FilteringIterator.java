/*
 * Lazily yields the elements of an iterator that pass a test. Mode 0 keeps the items an
 * ItemPredicate accepts. Mode 1 walks the view's first collection and keeps the items that its
 * second collection also contains. When the input runs out, computeNext sets the inherited state
 * to 3 and returns null.
 */
package unnamed;

import java.util.Iterator;

public final class FilteringIterator extends ComputingIterator {
    public final int mode;
    public final Iterator iterator;
    public final Object source;

    public FilteringIterator(Iterator iterator, ItemPredicate predicate) {
        this.mode = 0;
        this.iterator = iterator;
        this.source = predicate;
    }

    public FilteringIterator(IntersectionView view) {
        this.mode = 1;
        this.source = view;
        // The iterator is taken from the first collection here, at construction, and not when
        // iteration begins.
        this.iterator = view.first.iterator();
    }

    @Override
    public final Object computeNext() {
        Object obj;
        switch (this.mode) {
            case 0:
                // Rejected items are skipped in a loop: over [1, 2, 3] with an even-number
                // predicate, the first call returns 2 and the next sets state 3.
                do {
                    if (!this.iterator.hasNext()) {
                        state = 3;
                        return null;
                    }
                    obj = this.iterator.next();
                } while (!((ItemPredicate) source).apply(obj));
                return obj;
            default:
                // Each element of the first collection is kept only if the second collection
                // contains it, so the result keeps the first collection's order.
                do {
                    if (!this.iterator.hasNext()) {
                        state = 3;
                        return null;
                    }
                    obj = this.iterator.next();
                } while (!((IntersectionView) source).second.contains(obj));
                return obj;
        }
    }
}
