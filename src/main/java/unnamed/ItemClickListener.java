/*
 * Callback that takes the clicked item map, its adapter position and the clicked view.
 */
package unnamed;

import android.view.View;

import java.util.HashMap;

/** Receives the clicks on AppListAdapter's items once the PIN gate let them through. */
public interface ItemClickListener {
    void onItemClick(HashMap item, int position, View view);
}
