/*
 * Loads the home items, shows a shimmer while waiting, then gives the same list to both adapters.
 * reload is the single entry point and runs on view creation and on pull-to-refresh. The
 * RequestBuilder answer arrives through onSuccess or onFailure, and both end in showItems.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calneza.player.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.jackandphantom.carouselrecyclerview.CarouselRecyclerview;

import java.util.ArrayList;
import java.util.List;

/** Main's Home tab: a carousel (HomeAdapter mode 0) over a list (mode 1) of the items fetched from the URL kept in the preferences. */
public class HomeFragment extends BaseFragment implements HomeListener, SuccessListener {
    /**
     * Views are read back by casting its fields: source is the carousel, first the list, second
     * the scroll view, third the shimmer and fourth the swipe layout.
     */
    public SharedStateHolder binding;
    public HomeAdapter carouselAdapter;
    public HomeAdapter listAdapter;
    public AppPrefs prefs;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapters are made once per fragment, so they outlive view recreation and are
        // attached again to the new views.
        carouselAdapter = new HomeAdapter(requireActivity(), this, 0);
        listAdapter = new HomeAdapter(requireActivity(), this, 1);
        prefs = new AppPrefs(requireActivity());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.home_content, container, false);
        CarouselRecyclerview carousel = root.findViewById(R.attr.home_carousel);
        RecyclerView list = root.findViewById(R.attr.home_list);
        NestedScrollView scroll = root.findViewById(R.attr.home_scroll);
        ShimmerFrameLayout shimmer = root.findViewById(R.attr.home_shimmer);
        SwipeRefreshLayout refresh = root.findViewById(R.attr.home_swipe);
        binding = new SharedStateHolder(root, carousel, list, scroll, shimmer, refresh);
        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ((CarouselRecyclerview) binding.source).setAdapter(carouselAdapter);
        ((SwipeRefreshLayout) binding.fourth).setOnRefreshListener(this::reload);
        // Fetches at once; the scroll content stays hidden until an answer comes back.
        reload();
    }

    public final void reload() {
        ShimmerFrameLayout shimmer = (ShimmerFrameLayout) binding.third;
        shimmer.setVisibility(View.VISIBLE);
        shimmer.startShimmer();
        ((NestedScrollView) binding.second).setVisibility(View.GONE);
        // The URL is read from the preferences on every reload, so a changed setting takes effect
        // on the next refresh.
        new RequestBuilder(getActivity()).request(prefs.getString(StringDecoder.decode(""), ""), this, true);
    }

    @Override
    public final void onSuccess(String result) {
        showItems(ListTabFragment.itemsOf(result));
    }

    @Override
    public final void onFailure(Exception error) {
        // A failure shows an empty home instead of leaving the shimmer running.
        showItems(new ArrayList());
    }

    public final void showItems(List items) {
        // The answer can arrive after the view is gone, when the bound views no longer belong to a
        // live screen, so it is dropped.
        if (getActivity() == null || getView() == null) {
            return;
        }
        ShimmerFrameLayout shimmer = (ShimmerFrameLayout) binding.third;
        shimmer.stopShimmer();
        shimmer.setVisibility(View.GONE);
        ((NestedScrollView) binding.second).setVisibility(View.VISIBLE);
        ((SwipeRefreshLayout) binding.fourth).setRefreshing(false);

        // Both adapters share one list object, so a change to it reaches both.
        carouselAdapter.items = items;
        listAdapter.items = items;

        boolean listMode = prefs.getBoolean(StringDecoder.decode(""), false);
        // List mode gives one column; otherwise the computed column count is used, floored at 1
        // because GridLayoutManager rejects a span count below one.
        int spanCount = listMode ? 1 : Math.max(AppUtils.calculateColumnCount(getResources()), 1);
        RecyclerView list = (RecyclerView) binding.first;
        // A new layout manager on each answer lets a changed list preference apply at the next
        // refresh.
        list.setLayoutManager(new GridLayoutManager(getActivity(), spanCount));
        list.setAdapter(listAdapter);
        // The carousel's adapter was attached in onViewCreated, so here it only needs a change
        // notice.
        AppUtils.notifyAdapterChanged((RecyclerView) binding.source);
        AppUtils.notifyAdapterChanged(list);
    }
}
