/*
 * Shows a grid of channels from a static list that every instance of this fragment shares.
 * onViewCreated binds the views and calls reload. reload either redraws from the cached list or
 * clears it, starts the shimmer placeholder and sends a request with a ChannelLoadCallback bound
 * to this fragment. showChannels hides the placeholders and chooses between the empty message and
 * the grid; it rebuilds the adapter and grid layout only when asked to or when none is attached. A
 * configuration change only refreshes the adapter that is already attached.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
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

import com.facebook.shimmer.ShimmerFrameLayout;
import com.calneza.player.R;

import java.util.ArrayList;

public class ChannelListFragment extends BaseFragment {
	/**
	 * Static, so the loaded channels outlive any one fragment instance, and reload treats a
	 * non-empty list as a cache that needs no request.
	 */
	public static final ArrayList channelList = new ArrayList<>();
	public RecyclerView recyclerView;
	public ChannelAdapter channelAdapter;
	public AppPrefs prefs;
	public ProgressBar progressBar;
	public LinearLayout emptyLayout;
	public TextView emptyText;
	public SwipeRefreshLayout refreshLayout;
	public ShimmerFrameLayout shimmerLayout;

	@Override
	public final void onConfigurationChanged(Configuration configuration) {
		super.onConfigurationChanged(configuration);
		// With false and an adapter already attached, only notifyAdapterChanged runs, so the
		// column count is not recomputed for the new configuration.
		showChannels(false);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Built once per fragment and reattached each time showChannels rebuilds the grid.
		channelAdapter = new ChannelAdapter(getActivity(), new AdManager(requireActivity(), false));
		prefs = new AppPrefs(requireActivity());
		channelAdapter.listener = null;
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

		progressBar.setVisibility(View.GONE);

		refreshLayout = view.findViewById(R.attr.refresh_main_data);
		// Pull to refresh passes false, so when the list already holds channels it only redraws
		// and sends no new request.
		refreshLayout.setOnRefreshListener(
			() -> reload(false));

		// First display: a cached list appears at once, and an empty list starts a load.
		reload(false);
	}

	public final void reload(boolean forceReload) {
		Activity activity = getActivity();
		// Without an activity the fragment is detached, and the request and view work below need
		// one.
		if (activity == null) {
			return;
		}
		// Example: with 10 cached channels and forceReload false, showChannels(true) rebuilds the
		// grid from the cache; with forceReload true or an empty list, the list is emptied and
		// requested again.
		if (!channelList.isEmpty() && !forceReload) {
			showChannels(true);
		} else {
			shimmerLayout.setVisibility(View.VISIBLE);
			shimmerLayout.startShimmer();
			// The list is emptied before the grid is notified, so the grid shows no stale rows
			// under the shimmer while the request runs.
			channelList.clear();
			AppUtils.notifyAdapterChanged(recyclerView);
			new RequestBuilder(getActivity()).request(StringDecoder.decode(""), new ChannelLoadCallback(this), true);
		}
	}

	public final void showChannels(boolean changed) {
		try {
			Activity activity = getActivity();
			if (activity == null) {
				return;
			}
			emptyLayout.setVisibility(View.GONE);
			recyclerView.setVisibility(View.VISIBLE);

			shimmerLayout.stopShimmer();
			shimmerLayout.setVisibility(View.GONE);

			// The adapter and layout manager are rebuilt only on request or on first display;
			// otherwise the block is skipped and only the final notify runs.
			if (changed || recyclerView.getAdapter() == null) {

				boolean fullInfo = prefs.getBoolean(StringDecoder.decode(""), false);
				// An empty list swaps the grid for the no-channels message, but the adapter is
				// still bound below so a later notify works.
				if (channelList.isEmpty()) {
					emptyLayout.setVisibility(View.VISIBLE);
					recyclerView.setVisibility(View.GONE);
					emptyText.setText(R.string.no_channels);
				}

				// The activity is checked again before the progress bar, refresh state and
				// resources are touched.
				activity = getActivity();
				if (activity == null) {
					return;
				}
				progressBar.setVisibility(View.GONE);
				// Ends the pull-to-refresh spinner that the refresh listener started.
				refreshLayout.setRefreshing(false);
				channelAdapter.setData(0, channelList, fullInfo);

				int spanCount = 1;
				// Full-info mode uses a single column; otherwise the count comes from resources
				// and is held to at least 1, because GridLayoutManager rejects a span count below
				// 1. For example, a computed 0 becomes 1.
				if (!fullInfo) {
					spanCount = Math.max(AppUtils.calculateColumnCount(getResources()), 1);
				}
				GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), spanCount);
				recyclerView.setLayoutManager(layoutManager);
				recyclerView.setAdapter(channelAdapter);
			}

			AppUtils.notifyAdapterChanged(recyclerView);
		} catch (Exception ignored) {
		}
	}

}
