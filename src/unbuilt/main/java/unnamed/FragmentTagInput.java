/*
 * FragmentTagBase subtype that passes its fragment and tag straight to the superclass.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class FragmentTagInput extends FragmentTagBase {
    public FragmentTagInput(Fragment fragment, String tag) {
        super(fragment, tag);
    }
}
