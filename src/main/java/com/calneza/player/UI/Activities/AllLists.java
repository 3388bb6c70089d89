/*
 * Shows a grid of list entries for one group, filled from the in-memory PendingLists, from a
 * Firestore collection or from a URL loaded on one of several background paths, and may show one
 * banner ad from a rotating sequence of ad networks. onCreate reads the intent extras into the
 * title, group and list keys, picks the data source, then wires the search view, swipe refresh and
 * adapter listeners. openUrl chooses among a RequestBuilder load, three parser pipelines run on
 * AppExecutors.executor, a hand-off to mLists, or a LoaderRunnable thread, each given a
 * ListResultCallback bound to this activity. The back button's tag records whether search is open,
 * and onBackPressed reads it before finishing.
 */
package com.calneza.player.UI.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;
import com.calneza.player.R;
import com.unity3d.mediation.LevelPlayAdSize;
import com.unity3d.mediation.banner.LevelPlayBannerAdView;
import com.zenvovel.ads.banner.BannerAd;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;

import java.util.ArrayList;
import java.util.List;

import unnamed.TransitionHelper;
import unnamed.AppInit;
import unnamed.AdManager;
import unnamed.InterstitialHelper;
import unnamed.AllListsListener;
import unnamed.AppExecutors;
import unnamed.AppPrefs;
import unnamed.AppUtils;
import unnamed.BackgroundTask;
import unnamed.ChannelAdapter;
import unnamed.ChannelLoadCallback;
import unnamed.CompletionTask;
import unnamed.AppLoader;
import unnamed.DispatchingCallback;
import unnamed.LevelPlayProvider;
import unnamed.ListParser;
import unnamed.ListResultCallback;
import unnamed.LoaderRunnable;
import unnamed.StringDecoder;
import unnamed.PendingLists;
import unnamed.RequestBuilder;
import unnamed.ResponseParser;
import unnamed.SearchFocusListener;
import unnamed.SharedStateHolder;
import unnamed.TaskCallbackHandler;
import unnamed.ZenvovelProvider;
import unnamed.YandexProvider;
import unnamed.YandexBannerListener;

public class AllLists extends BaseActivity {
    public RecyclerView recyclerView;
    public TextView title;
    public String title_text = "";
    public String group_key = "";
    public String list_key = "";
    public AppPrefs prefs;
    public LinearLayout noItems;
    public ProgressBar progressBar;
    public String url = "";
    /**
     * Read by openUrl: while false a new load shows the full-screen shimmer and hides the grid;
     * while true the grid stays and only the progress bar appears.
     */
    public boolean loading = false ;
    /**
     * Taken from an intent int extra, defaulting to 0, and passed to adapter.setItems on every
     * rebind.
     */
    public int view_type = 0 ;
    public SwipeRefreshLayout swipeRefresh;
    public SearchView searchView ;
    public ShimmerFrameLayout shimmerLayout;

    public ChannelAdapter adapter ;

    public ImageView back ;
    public ImageView search ;

    /**
     * buffer and lists are filled together from the same source; lists is what showItems receives,
     * including again after a configuration change.
     */
    public final ArrayList buffer = new ArrayList<>();
    public final ArrayList lists = new ArrayList<>();

    /**
     * Bound to the main looper, so the AppLoader posted in onCreate runs on the UI thread only
     * after onCreate has returned.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Not used on this screen except to be forwarded unchanged to the details screen by
     * openDetails.
     */
    public String url_extra_data = "" ;
    public static final int DEFAULT_SORT = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppInit.run();
        setContentView(R.layout.all_lists);
        AppUtils utils = new AppUtils(this) ;
        prefs = new AppPrefs(this);
        Dialog loadingDialog = new Dialog(this);
        final AdManager adHelper = new AdManager(this , false) ;
        adapter = new ChannelAdapter(this, adHelper);
        recyclerView = findViewById(R.attr.all_lists_list);
        shimmerLayout = findViewById(R.attr.content_shimmer);
        progressBar = findViewById(R.attr.all_list_progress_bar);
        back = findViewById(R.attr.all_lists_back);
        search = findViewById(R.attr.search_button);
        title = findViewById(R.attr.all_lists_group_name);
        LinearLayout ad_view = findViewById(R.attr.all_lists_ad_view);
        searchView = findViewById(R.attr.all_lists_search);
        swipeRefresh = findViewById(R.attr.refresh_all_lists_data);
        back.setOnClickListener(v -> onBackPressed());
        noItems = findViewById(R.attr.no_items);
        view_type = getIntent().hasExtra(StringDecoder.decode("")) ? getIntent().getIntExtra(StringDecoder.decode(""), 0) : 0 ;
        // Falls back to the app name when the extra is absent; a supplied title is uppercased
        // before display.
        title_text = AppUtils.toJsonString( getIntent().hasExtra(StringDecoder.decode("")) ? AppUtils.toJsonString(getIntent().getStringExtra(StringDecoder.decode(""))).toUpperCase() : getString(R.string.app_name));
        url_extra_data = AppUtils.toJsonString( getIntent().hasExtra(StringDecoder.decode("")) ? getIntent().getStringExtra(StringDecoder.decode("")) : "");
        title.setText(title_text);
        group_key = AppUtils.toJsonString( getIntent().hasExtra(StringDecoder.decode("")) ? getIntent().getStringExtra(StringDecoder.decode("")) : "");
        list_key = AppUtils.toJsonString( getIntent().hasExtra(StringDecoder.decode("")) ? getIntent().getStringExtra(StringDecoder.decode("")) : "");
        // With this extra present, group_key is matched against the cached groups or used as a
        // Firestore collection name; without it, group_key is treated as a URL and handed to
        // openUrl.
        if (getIntent().hasExtra(StringDecoder.decode(""))){
            // The three cached groups are tried in order and the first whose key matches and whose
            // list is non-empty wins; a matching key with an empty cache falls through to the
            // Firestore fetch.
            if (group_key.equalsIgnoreCase(StringDecoder.decode("")) && !PendingLists.firstGroupItems.isEmpty()) {
                shimmerLayout.setVisibility(View.VISIBLE);
                shimmerLayout.startShimmer();
                buffer.clear();
                lists.clear();
                buffer.addAll(PendingLists.firstGroupItems);
                // The items are copied into this activity's own ArrayLists, so clearing buffer or
                // lists later leaves the shared PendingLists collections intact.
                lists.addAll(buffer);
                // The shimmer started just above is hidden again at once by showItems; refresh
                // true forces a full adapter rebind.
                showItems(lists, true);
            } else if (group_key.equalsIgnoreCase(StringDecoder.decode("")) && !PendingLists.secondGroupItems.isEmpty()) {
                shimmerLayout.setVisibility(View.VISIBLE);
                shimmerLayout.startShimmer();
                buffer.clear();
                lists.clear();
                buffer.addAll(PendingLists.secondGroupItems);
                lists.addAll(buffer);
                showItems(lists, true);
            } else if (group_key.equalsIgnoreCase(StringDecoder.decode("")) && !PendingLists.thirdGroupItems.isEmpty()) {
                shimmerLayout.setVisibility(View.VISIBLE);
                shimmerLayout.startShimmer();
                buffer.clear();
                lists.clear();
                buffer.addAll(PendingLists.thirdGroupItems);
                lists.addAll(buffer);
                showItems(lists, true);
            } else {
                shimmerLayout.setVisibility(View.VISIBLE);
                shimmerLayout.startShimmer();
                // The grid stays hidden until the Firestore completion handler receives the result
                // together with group_key.
                recyclerView.setVisibility(View.GONE);
                FirebaseFirestore.getInstance().collection(group_key).get().addOnCompleteListener(new TaskCallbackHandler(1, this, group_key));
            }
        } else openUrl(group_key, true);
        AppLoader appLoader = new AppLoader();
        appLoader.setup(this , mainHandler , new TaskCallbackHandler(2, this, loadingDialog));
        // Posting instead of running directly defers AppLoader until the current main-thread work,
        // including the rest of onCreate, has finished.
        mainHandler.post(appLoader);

        searchView.setVisibility(View.GONE);
        // search_src_text is the AppCompat SearchView's internal text field; the hint and text
        // colours are set directly as ARGB values.
        EditText searchEditText = searchView.findViewById(R.id.search_src_text);
        searchEditText.setHintTextColor(0xFFDCDCDC);  // Light grey
        searchEditText.setTextColor(0xFFFFFFFF);      // White
        utils.applyTypefaceRecursively(searchEditText);

        searchView.setOnQueryTextListener(new ChannelLoadCallback(this));

        AppPrefs adPrefs = adHelper.prefs;
        // Banners are considered only without an active subscription; seq is the rotation order of
        // network codes, where 0 is AdMob, 1 LevelPlay, 2 Zenvovel and 3 Yandex.
        if (!AppUtils.isSubscriptionActive(adPrefs)) {
            List<Integer> seq = adHelper.thirdList;
            if (!seq.isEmpty()) {
                // With no stored preference, the first network in seq is used.
                int preferredAd = adPrefs.getInt(StringDecoder.decode(""), seq.get(0));
                // Each branch also needs its provider object; if it is null, no banner is shown
                // but the rotation below still advances.
                if (preferredAd == 0 && adHelper.admob != null) {
                    if (!InterstitialHelper.bannerUnitId.isEmpty()) {
                        ad_view.setVisibility(View.VISIBLE);

                        AdView adView = new AdView(adHelper.admob.context);
                        adView.setAdSize(AdSize.BANNER);
                        adView.setAdUnitId(InterstitialHelper.bannerUnitId);
                        ad_view.addView(adView);

                        adView.loadAd(new AdRequest.Builder().build());
                    }
                } else if (preferredAd == 1 && adHelper.levelPlay != null) {
                    LevelPlayProvider levelPlay = adHelper.levelPlay ;
                    String unitId = levelPlay.bannerUnitId ;
                    String appKey = levelPlay.appKey;
                    // LevelPlay needs both an app key and a banner unit id; the container is
                    // emptied before the new banner is added.
                    if (appKey != null && !appKey.isEmpty() && unitId != null && !unitId.isEmpty()) {
                        ad_view.removeAllViews();
                        LevelPlayAdSize adSize = LevelPlayAdSize.BANNER;
                        LevelPlayBannerAdView.Config config = new LevelPlayBannerAdView.Config.Builder()
                                .setAdSize(adSize)
                                .build();
                        LevelPlayBannerAdView banner = new LevelPlayBannerAdView(levelPlay.activity, unitId, config);
                        ad_view.addView(banner);
                        banner.loadAd();
                    }
                } else if (preferredAd == 2 && adHelper.zenvovel != null) {
                    // Any Throwable from this block, including from the ad SDK, is swallowed and
                    // leaves the screen without a banner; the static ZenvovelProvider.bannerAd
                    // instance is reused rather than created here.
                    try {
                        if (!ZenvovelProvider.appKey.isEmpty() && !ZenvovelProvider.bannerUnitId.isEmpty() && ZenvovelProvider.bannerAd != null) {
                            ad_view.setVisibility(View.VISIBLE);

                            BannerAd adView = ZenvovelProvider.bannerAd;

                            adView.setAdSize(com.zenvovel.ads.AdSize.HEIGHT_50);
                            adView.setAdUnitId(ZenvovelProvider.bannerUnitId);
                            ad_view.addView(adView);
                        }
                    } catch (Throwable ignored) {}
                } else if (preferredAd == 3 && adHelper.yandex != null) {
                    if (!YandexProvider.bannerUnitId.isEmpty()) {
                        BannerAdView adView = new BannerAdView(adHelper.yandex.activity);
                        adView.setAdUnitId(YandexProvider.bannerUnitId);

                        // The sticky banner size is derived from the display width taken from the
                        // activity's resources.
                        BannerAdSize adSize = BannerAdSize.stickySize(adHelper.yandex.activity,
                                adHelper.yandex.activity.getResources().getDisplayMetrics().widthPixels);
                        adView.setAdSize(adSize);

                        adView.loadAd(new com.yandex.mobile.ads.common.AdRequest.Builder().build());

                        ad_view.removeAllViews();
                        ad_view.addView(adView);
                        adView.setBannerAdEventListener(new YandexBannerListener(ad_view));
                    }
                }

                // Store the next ad network of the rotation
                int nextAd = -1;

                // Example with seq [0, 2, 3]: a preferred 2 yields next 3, and a preferred 3 wraps
                // to 0; a preferred value absent from seq leaves nextAd at -1 for the fallback
                // below.
                for (int i = 0; i < seq.size(); ++i) {
                    if (seq.get(i) != preferredAd) continue;
                    nextAd = seq.size() > i + 1 ? seq.get(i + 1) : seq.get(0);
                    break;
                }

                // seq is known to be non-empty here, so this fallback always resolves to
                // seq.get(0).
                if (nextAd == -1) nextAd = !seq.isEmpty() ? seq.get(0) : -1;
                // putInt takes the value first and the key second.
                adPrefs.putInt(nextAd, StringDecoder.decode(""));
            }
        }

        // Closing the search, pulling to refresh and item clicks are each handled by a separate
        // AllListsListener instance bound to this activity.
        searchView.setOnCloseListener(new AllListsListener(this));

        search.setOnClickListener(v -> expandSearch());

        swipeRefresh.setOnRefreshListener(new AllListsListener(this));

        searchView.setOnQueryTextFocusChangeListener(new SearchFocusListener(this, 0));

        adapter.itemListener = new AllListsListener(this);
    }

    /**
     * Tagging the back button marks search as open, so the next back press collapses search
     * instead of leaving the screen.
     */
    public final void expandSearch() {
        searchView.onActionViewExpanded();
        search.setVisibility(View.GONE);
        searchView.setVisibility(View.VISIBLE);
        back.setTag(StringDecoder.decode(""));
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        showItems(lists, true);
    }

    @Override
    public final void onBackPressed() {
        // A null tag, or one equal to the first compared value after AppUtils.toJsonString,
        // finishes the activity; a tag equal to the second value collapses search; any other tag
        // makes back do nothing.
        if (back.getTag() != null && !AppUtils.toJsonString(back.getTag()).equals(StringDecoder.decode("")) ){
            if (back.getTag().equals(StringDecoder.decode(""))) collapseSearch();
        } else finish();
    }
    public final void collapseSearch() {
        searchView.onActionViewCollapsed();
        search.setVisibility(View.VISIBLE);
        searchView.setVisibility(View.GONE);
        // Resetting the tag makes the next back press take the finish path again.
        back.setTag(StringDecoder.decode(""));
    }

    /**
     * Overwritten on every openUrl call from substrings of that URL, so they describe only the
     * most recent load.
     */
    public boolean isGroupLink = false;
    public boolean isPlaylistLink = false;
    public boolean isChannelLink = false;

    public final void openUrl(String url, final boolean refresh) {
        if (!loading) {
            shimmerLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        } else progressBar.setVisibility(View.VISIBLE);
        shimmerLayout.startShimmer();
        isGroupLink = url.contains(StringDecoder.decode(""));
        isPlaylistLink = url.contains(StringDecoder.decode(""));
        isChannelLink = url.contains(StringDecoder.decode(""));
        // URLs without the prefix go straight to RequestBuilder; prefixed URLs are checked for the
        // group, playlist and channel markers in that order, so a URL containing several markers
        // takes the first matching branch.
        if (!url.startsWith(StringDecoder.decode(""))) {
            ChannelAdapter.loadedFromThread = false;
            new RequestBuilder(this).load(url, new ListResultCallback(this, refresh, 0), true);
        } else if (isGroupLink) {
            // replace removes every occurrence of the marker, not only the leading one, before the
            // rest is parsed in the background.
            String catUrl = url.replace(StringDecoder.decode(""), "");
            ResponseParser parser = new ResponseParser();
            parser.listener = new ListResultCallback(this, refresh, 0);
            // The last ListResultCallback argument differs per branch: 0 for group links and both
            // fallback loaders, 1 for playlists and 2 for channels; the task and completion
            // numbers come in pairs, 5 and 5, 13 and 11, 3 and 4.
            TaskCallbackHandler task = new TaskCallbackHandler(5, parser, catUrl);
            CompletionTask completion = new CompletionTask(parser, 5);
            AppExecutors.executor.execute(new BackgroundTask(27, task, completion));
        } else if (isPlaylistLink) {
            String catUrl = url.replace(StringDecoder.decode(""), "");
            ListParser parser = new ListParser(1);
            parser.callback = new ListResultCallback(this, refresh, 1);
            DispatchingCallback task = new DispatchingCallback(13, parser, catUrl);
            CompletionTask completion = new CompletionTask(parser, 11);
            AppExecutors.executor.execute(new BackgroundTask(27, task, completion));
        } else if (isChannelLink) {
            String catUrl = url.replace(StringDecoder.decode(""), "");
            ListParser parser = new ListParser(0);
            parser.callback = new ListResultCallback(this, refresh, 2);
            TaskCallbackHandler task = new TaskCallbackHandler(3, parser, catUrl);
            CompletionTask completion = new CompletionTask(parser, 4);
            AppExecutors.executor.execute(new BackgroundTask(27, task, completion));
        } else {
            // A prefixed URL without any marker is handed off: depending on list_key, it either
            // opens mLists with the URL as intent data or loads on a dedicated thread here.
            if (list_key.equalsIgnoreCase(StringDecoder.decode(""))){
                ChannelAdapter.loadedFromThread = false;
                Intent intent = new Intent(this, mLists.class).setData(Uri.parse(url)).putExtra(StringDecoder.decode(""), title_text).putExtra(StringDecoder.decode(""), "").putExtra(StringDecoder.decode(""), "");
                AppUtils.startActivityWithTransition(intent, this, title);
                // Finishing right after the hand-off keeps this screen off the back stack, and the
                // overridden finish plays the exit transition.
                finish();
            } else {
                // Unlike the other paths, this load runs on a plain new Thread rather than
                // AppExecutors.executor, and it sets ChannelAdapter.loadedFromThread to true.
                ChannelAdapter.loadedFromThread = true;
                SharedStateHolder state = new SharedStateHolder(this);
                state.third = new ListResultCallback(this, refresh, 0);
                new Thread(new LoaderRunnable(state, url, refresh, 4)).start();
            }
        }
    }


    public final void showItems(final List items, final boolean refresh) {
        // Any exception inside is swallowed, leaving the views in whatever state they had reached.
        try {
            noItems.setVisibility(View.GONE);
            shimmerLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            swipeRefresh.setRefreshing(false);

            // Without refresh and with an adapter already attached, only the change notification
            // below runs, and the layout manager is kept.
            if (refresh || recyclerView.getAdapter() == null) {
                // An empty list shows the no-items view, but the adapter and layout manager are
                // still set so a later refresh starts from a bound state.
                if (items.isEmpty()) {
                    noItems.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }

                boolean singleColumn = prefs.getBoolean(StringDecoder.decode(""), false);
                adapter.setItems(view_type, items, singleColumn);
                // The computed count is clamped to at least 1, because GridLayoutManager rejects a
                // span count below 1; for example a computed 0 becomes 1 column.
                int column = singleColumn ? 1 : Math.max(AppUtils.calculateColumnCount(getResources()), 1);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this, column);
                recyclerView.setLayoutManager(gridLayoutManager);

                if (refresh || recyclerView.getAdapter() == null) recyclerView.setAdapter(adapter);
            }
            AppUtils.notifyAdapterChanged(recyclerView);
        } catch (Exception ignored) {}
    }
    /**
     * items must be non-empty: only items.get(0) is serialised with Gson, and an empty list throws
     * IndexOutOfBoundsException.
     */
    public final void openDetails(List items) {
            Intent intent = new Intent(this, details.class).putExtra(StringDecoder.decode(""), new Gson().toJson(items.get(0))).putExtra(StringDecoder.decode(""), url_extra_data).putExtra(StringDecoder.decode(""), title_text) ;
            AppUtils.startActivityWithTransition(intent, this, title);
            swipeRefresh.setRefreshing(false);
            progressBar.setVisibility(View.GONE);
            shimmerLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // This screen is finished after the details screen starts, so back from details does
            // not return here.
            finish();
    }

    @Override
    public final void finish() {
        super.finish();
        // The transition is applied after super.finish so it replaces the default exit animation.
        TransitionHelper.apply(this , StringDecoder.decode(""));
    }
}
