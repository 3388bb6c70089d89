/*
 * Looks a view up by id beneath a layout's root, returning null when the root has no children or
 * nothing matches.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** Finds a view by id among the children of a layout's root (as a view binding does). */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static View findChild(int id, View root) {
        if (!(root instanceof ViewGroup)) {
            // A plain View has no children to search.
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        // findViewById checks each child and that child's descendants, so the root's own id is
        // never matched; the first child in order that holds a match wins.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i).findViewById(id);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    public static View find(int id, View root) {
        // Same lookup as findChild.
        return findChild(id, root);
    }
}
