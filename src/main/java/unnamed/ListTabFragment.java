/*
 * Template for a list tab: subclasses supply the adapter, how items reach it and the empty-state
 * text, while this class owns loading and display. reload shows the shimmer and requests the URL.
 * onSuccess refills items and onFailure empties them, and showItems then redraws. onCreate must
 * run before onViewCreated, because reload reads prefs and showItems uses the adapter.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calneza.player.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab of Main in the form of ChannelListFragment (layout content): loads its items with RequestBuilder from the
 * URL kept in the preferences (as LoadTask reads its URL), shows them in a grid (one column when the list
 * preference is on) or the empty text, reloads on pull-to-refresh.
 */
public abstract class ListTabFragment extends BaseFragment implements SuccessListener {
    /**
     * Owned here and refilled in place; subclasses receive this same list through setAdapterItems.
     */
    public final ArrayList items = new ArrayList();
    public RecyclerView.Adapter adapter;
    public AppPrefs prefs;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public LinearLayout emptyLayout;
    public TextView emptyText;
    public SwipeRefreshLayout refreshLayout;
    public ShimmerFrameLayout shimmerLayout;

    /**
     * Called once per fragment instance from onCreate; the adapter it returns is reattached on
     * every showItems.
     */
    public abstract RecyclerView.Adapter createAdapter();

    /**
     * Receives the shared items list each time new data is shown.
     */
    public abstract void setAdapterItems(List list);

    /**
     * A string resource id, written into the empty text on every show.
     */
    public abstract int emptyTextId();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = new AppPrefs(requireActivity());
        adapter = createAdapter();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.content, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.attr.content_list_item);
        progressBar = view.findViewById(R.attr.progress_bar);
        emptyLayout = view.findViewById(R.attr.no_items);
        emptyText = view.findViewById(R.attr.no_item_text);
        shimmerLayout = view.findViewById(R.attr.content_shimmer);
        refreshLayout = view.findViewById(R.attr.refresh_main_data);
        // The progress bar stays hidden; the shimmer is the only loading sign.
        progressBar.setVisibility(View.GONE);
        refreshLayout.setOnRefreshListener(this::reload);
        reload();
    }

    public final void reload() {
        emptyLayout.setVisibility(View.GONE);
        shimmerLayout.setVisibility(View.VISIBLE);
        shimmerLayout.startShimmer();
        // The URL is read from the preferences on each reload, so a changed setting applies on the
        // next pull.
        new RequestBuilder(getActivity()).request(prefs.getString(StringDecoder.decode(""), ""), this, true);
    }

    @Override
    public final void onSuccess(String result) {
        // Clearing and refilling keeps the same list object, which adapters may hold.
        items.clear();
        items.addAll(itemsOf(result));
        showItems();
    }

    @Override
    public final void onFailure(Exception error) {
        // A failure empties the list, so the empty view shows.
        items.clear();
        showItems();
    }

    /** The item list of an answer: the list under its key (an object is also what the link check accepts). */
    public static List itemsOf(String result) {
        // Takes the value under the decoded key, turns it back into JSON text and parses that as a
        // list; when toList returns null, an empty list is used instead.
        List list = AppUtils.toList(AppUtils.toJsonString(AppUtils.toMap(result).get(StringDecoder.decode(""))));
        return list != null ? list : new ArrayList();
    }

    public final void showItems() {
        // Skips the update when the answer arrives after the view was destroyed.
        if (getActivity() == null || getView() == null) {
            return;
        }
        shimmerLayout.stopShimmer();
        shimmerLayout.setVisibility(View.GONE);
        refreshLayout.setRefreshing(false);
        // An empty list shows the empty view and hides the grid; a non-empty one does the reverse.
        emptyLayout.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        emptyText.setText(emptyTextId());

        setAdapterItems(items);
        boolean listMode = prefs.getBoolean(StringDecoder.decode(""), false);
        // A computed count of 0 becomes 1, since GridLayoutManager needs at least one span.
        int spanCount = listMode ? 1 : Math.max(AppUtils.calculateColumnCount(getResources()), 1);
        // A new layout manager each time lets a changed list preference apply on refresh.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), spanCount));
        recyclerView.setAdapter(adapter);
        // The change notice is sent only after the adapter and layout manager are in place.
        AppUtils.notifyAdapterChanged(recyclerView);
    }
}
