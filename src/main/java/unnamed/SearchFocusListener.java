/*
 * Collapses the AllLists search once the search box loses the focus with no text typed; a box left
 * holding text stays open.
 */
package unnamed;

import android.view.View;

import com.calneza.player.UI.Activities.AllLists;

/** Collapses AllLists' search when the search box loses the focus while empty. */
public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final AllLists allLists;
    public final int kind;

    public SearchFocusListener(AllLists allLists, int kind) {
        this.allLists = allLists;
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Both tests are needed: gaining the focus, or leaving it with a query typed, keeps the
        // search expanded.
        if (!hasFocus && allLists.searchView.getQuery().length() == 0) {
            allLists.collapseSearch();
        }
    }
}
