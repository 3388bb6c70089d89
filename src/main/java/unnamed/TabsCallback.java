/*
 * Fills mLists' shared tab list from a fetch answer and rebuilds the tab strip from it; a failed
 * fetch clears the list and rebuilds the strip empty.
 */
package unnamed;

import com.calneza.player.UI.Activities.mLists;

/** Receives the tabs of an mLists page: a JSON list of tabs, each holding its sub-list. */
public final class TabsCallback implements SuccessListener {
    public final Object target;

    public TabsCallback(Object target) {
        this.target = target;
    }

    @Override
    public void onSuccess(String result) {
        mLists lists = (mLists) target;
        // The list is cleared in place rather than replaced, because setupTabs receives this same
        // list.
        lists.tabs.clear();
        lists.tabs.addAll(AppUtils.toList(result));
        lists.setupTabs(lists.tabs);
    }

    @Override
    public void onFailure(Exception error) {
        mLists lists = (mLists) target;
        lists.tabs.clear();
        lists.setupTabs(lists.tabs);
    }
}
