/*
 * ListTabFragment for Main's matches tab. It supplies an AppListAdapter that reports clicks back
 * to this fragment. It replaces the adapter's items whenever the base class hands over a list, and
 * it names the empty-state text. A clicked item goes straight to ChannelAdapter.open with the
 * current activity.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calneza.player.R;

import java.util.HashMap;
import java.util.List;

/** Main's Matches tab: AppListAdapter's icon-and-title grid; a click (past the PIN gate) opens the match as a channel. */
public class MatchesFragment extends ListTabFragment implements HostCallback, ItemClickListener {

    @Override
    public RecyclerView.Adapter createAdapter() {
        AppListAdapter appListAdapter = new AppListAdapter(requireActivity(), this);
        appListAdapter.itemClickListener = this;
        return appListAdapter;
    }

    @Override
    public void setAdapterItems(List list) {
        ((AppListAdapter) adapter).items = list;
    }

    @Override
    public int emptyTextId() {
        return R.string.no_matches;
    }

    @Override
    public void onItemClick(HashMap item, int position, View view) {
        ChannelAdapter.open(requireActivity(), item);
    }
}
