/*
 * Runnable that refreshes an AllLists screen. Mode 0 shows the recycler view, or the empty-state
 * view when lists.lists is empty; any other mode calls showItems with the current lists.
 */
package unnamed;

import android.view.View;

import com.calneza.player.UI.Activities.AllLists;

public final class ListUpdateTask implements Runnable {
    public final int mode;
    public final AllLists lists;

    public ListUpdateTask(AllLists lists, int mode) {
        this.mode = mode;
        this.lists = lists;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                {
                    // Both views are reset first, so a non-empty list always ends with the
                    // recycler visible and the empty view hidden.
                    lists.noItems.setVisibility(View.GONE);
                    lists.recyclerView.setVisibility(View.VISIBLE);
                    if (lists.lists.isEmpty()) {
                        lists.noItems.setVisibility(View.VISIBLE);
                        lists.recyclerView.setVisibility(View.GONE);
                    }
                    return;
                }
            default:
                {
                    lists.showItems(lists.lists, true);
                    return;
                }
        }
    }
}
