/*
 * Turns a loader result into AllLists' buffer and lists, which end each call with the same items
 * added, then redraws with the refresh flag given at construction.
 */
package unnamed;

import com.calneza.player.UI.Activities.AllLists;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a list that a loader of AllLists produced (kind 0 group, 1 playlist, 2 channel link, search, fetched or
 * thread-loaded list text); kind 3 (a group's follow-up lists) adds the list to the one shown. A failed fetch adds
 * no items.
 */
public final class ListResultCallback implements SummaryListener, SuccessListener {
    public final AllLists allLists;
    public final boolean refresh;
    public final int kind;

    public ListResultCallback(AllLists allLists, boolean refresh, int kind) {
        this.allLists = allLists;
        this.refresh = refresh;
        this.kind = kind;
    }

    @Override
    public void onItems(List items) {
        // Every kind except 3 replaces the contents; kind 3 appends, so a group of 5 followed by a
        // kind 3 batch of 3 shows 8.
        if (kind != 3) {
            allLists.buffer.clear();
            allLists.lists.clear();
        }
        allLists.buffer.addAll(items);
        allLists.lists.addAll(items);
        allLists.showItems(allLists.lists, refresh);
    }

    @Override
    public void onSuccess(String result) {
        // Fetched text is parsed into a list and then takes the same path as loader results.
        onItems(AppUtils.toList(result));
    }

    @Override
    public void onFailure(Exception error) {
        onItems(new ArrayList());
    }
}
