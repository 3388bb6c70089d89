/*
 * Routes three kinds of events from AllLists back into it. Refreshes and link clicks set
 * allLists.loading before the source request starts. The refresh path is chosen on each call from
 * the intent: a screen opened for a Firestore group queries that collection again through
 * TaskCallbackHandler, and any other screen reopens group_key as a URL.
 */
package unnamed;

import androidx.appcompat.widget.SearchView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calneza.player.UI.Activities.AllLists;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Collections;
import java.util.HashMap;

/**
 * AllLists' listener: closing the search collapses it, pull-to-refresh loads the source again (the Firestore
 * group when the intent named one, else the URL), and an item with details opens them, any other item opens
 * its link.
 */
public final class AllListsListener implements SearchView.OnCloseListener, SwipeRefreshLayout.OnRefreshListener, ChannelAdapter.ItemListener {
    public final AllLists allLists;

    public AllListsListener(AllLists allLists) {
        this.allLists = allLists;
    }

    @Override
    public boolean onClose() {
        allLists.collapseSearch();
        // Returning false keeps the SearchView's own close handling in effect after the collapse.
        return false;
    }

    @Override
    public void onRefresh() {
        allLists.loading = true;
        if (allLists.getIntent().hasExtra(StringDecoder.decode(""))) {
            // group_key is the collection path in this branch and the URL in the other one.
            FirebaseFirestore.getInstance().collection(allLists.group_key).get().addOnCompleteListener(new TaskCallbackHandler(1, allLists, allLists.group_key));
        } else {
            allLists.openUrl(allLists.group_key, true);
        }
    }

    @Override
    public void onItemClick(HashMap item) {
        if (item.containsKey(StringDecoder.decode(""))) {
            allLists.openDetails(Collections.singletonList(item));
        } else {
            allLists.loading = true;
            // A missing link value falls back to an empty string, which is passed to openUrl as it
            // is.
            allLists.openUrl(AppUtils.getStringOrDefault(item, StringDecoder.decode(""), ""), true);
        }
    }
}
