/*
 * Routes tab-strip clicks and check results to the mLists screen. A click asks mLists to load that
 * tab. A result is shown in mLists' own dialog, but only when its show flag is set.
 */
package unnamed;

import com.calneza.player.UI.Activities.mLists;

/** mLists' callbacks: a tab clicked in the tab strip, and what the periodic check (AppLoader) found. */
public final class ListsCallback implements ResultCallback {
    public final mLists lists;

    public ListsCallback(mLists lists) {
        this.lists = lists;
    }

    public void onTabClick(int position) {
        lists.loadTab(position);
    }

    @Override
    public void onResult(int code, boolean show) {
        // A false flag means there is nothing to report, so no dialog opens.
        if (show) {
            ResultDispatcher.dispatch(lists, code, lists.dialog);
        }
    }
}
