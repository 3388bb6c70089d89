/*
 * Shows a tabbed list page for the title, page name and data URI carried by the launching Intent.
 * onCreate builds the helpers and views, shows the progress bar, starts TabsLoader with dataUrl
 * and pageName, and posts an AppLoader to the main-thread handler. setupTabs fills a horizontal
 * tab strip and opens the first tab. loadTab turns one Map from the shared tabs list into the
 * items of subList, laid out as a grid or a single column according to a stored preference.
 */
package com.calneza.player.UI.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calneza.player.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AdManager;
import unnamed.AppPrefs;
import unnamed.AppInit;
import unnamed.AppUtils;
import unnamed.ListsCallback;
import unnamed.SearchClickHandler;
import unnamed.StringDecoder;
import unnamed.AppLoader;
import unnamed.SubListAdapter;
import unnamed.TabsAdapter;
import unnamed.TabsCallback;
import unnamed.TabsLoader;
import unnamed.TransitionHelper;
import unnamed.ViewClickDispatcher;

public class mLists extends BaseActivity {

    public static final int DEFAULT_CODE = 0;
    public RecyclerView tabList;
    public ProgressBar progressBar;
    public TextView titleView;
    public String title = "";
    public AppUtils helper;
    public SubListAdapter subAdapter;
    public AppPrefs preferences;
    public Dialog dialog;
    public ImageView backButton;
    public String dataUrl = "";
    public String pageName = "";
    public final ArrayList items = new ArrayList();
    public final ArrayList tabs = new ArrayList();
    /**
     * Bound to the main looper, so tasks posted to it run on the UI thread after the current
     * callback, such as onCreate, returns.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public RecyclerView subList;

    // Runs the base class back handling for the given activity.
    public static void onBackButtonClick(mLists lists) {
        lists.superOnBackPressed();
    }

    public final void setupTabs(ArrayList items) {
        progressBar.setVisibility(View.GONE);
        // The tab strip appears only with two or more tabs; with one tab it is hidden and only
        // that tab's items show.
        tabList.setVisibility(items.size() > 1 ?  View.VISIBLE : View.GONE);
        // loadTab reads the tabs field rather than this argument, so the first tab's items appear
        // only if tabs already holds entries.
        loadTab(0);
        TabsAdapter adapter = new TabsAdapter(this, items);
        adapter.listener = new ListsCallback(this);
        tabList.setAdapter(adapter);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        tabList.setLayoutManager(layoutManager);
        AppUtils.notifyAdapterChanged(tabList);
    }

    @Override
    public final void finish() {
        super.finish();
        TransitionHelper.apply(this, StringDecoder.decode(""));
    }
    public final void loadTab(int itemIndex) {
        // An index at or past the end does nothing; a negative index throws inside the try and is
        // swallowed.
        if (this.tabs != null && !this.tabs.isEmpty()) {
            try {
                if (itemIndex < tabs.size()) {
                    Map tab = (Map) tabs.get(itemIndex);
                    List subTabItems = AppUtils.toList(AppUtils.getStringOrDefault(tab, StringDecoder.decode(""), StringDecoder.decode("")));
                    // subList is hidden first and shown again only when the tab has at least one
                    // item, so an empty tab shows nothing.
                    subList.setVisibility(View.GONE);
                    boolean isListView = preferences.getBoolean(StringDecoder.decode(""), false);
                    if (!subTabItems.isEmpty()) {
                        subList.setVisibility(View.VISIBLE);
                    }
                    progressBar.setVisibility(View.GONE);
                    subAdapter.items = subTabItems;
                    subAdapter.isListView = isListView;
                    // Grid mode uses the helper's column count clamped to at least 1, e.g. 3 gives
                    // three columns and 0 gives one; list mode uses a single column.
                    GridLayoutManager grid = new GridLayoutManager(this, !isListView? Math.max(helper.getColumnCount(), 1) : 1);
                    subList.setLayoutManager(grid);
                    subList.setAdapter(subAdapter);
                    AppUtils.notifyAdapterChanged(subList);
                }
            } catch (Throwable ignore) {

            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppInit.run();
        setContentView(R.layout.m_content);

        helper = new AppUtils(this);
        subAdapter = new SubListAdapter(this);
        preferences = new AppPrefs(this);
        dialog = new Dialog(this);

        LinearLayout parentLayout = findViewById(R.attr.m_content_parent);
        progressBar = findViewById(R.attr.m_content_progress);
        ImageView search = findViewById(R.attr.m_content_search_view);
        backButton = findViewById(R.attr.back);
        titleView = findViewById(R.attr.title_bar);
        tabList = findViewById(R.attr.m_content_tab);
        subList = findViewById(R.attr.sub_list);

        helper.applyTypefaceRecursively(parentLayout);

        AdManager adsHandler = new AdManager(this, false);

        search.setOnClickListener(new SearchClickHandler(11, this, adsHandler));

        Intent intent = getIntent();
        if (intent.hasExtra(StringDecoder.decode(""))) {
            title = intent.getStringExtra(StringDecoder.decode(""));
        }
        if (intent.hasExtra(StringDecoder.decode("")))
            pageName = intent.getStringExtra(StringDecoder.decode(""));
        // The Intent's data URI, when present, becomes the string handed to TabsLoader; otherwise
        // dataUrl keeps its initial value.
        if (intent.getData() != null)
            dataUrl = intent.getData().toString();
        setTitle(title);
        titleView.setText(title);

        TabsCallback callback = new TabsCallback(this);

        progressBar.setVisibility(View.VISIBLE);
        TabsLoader tabsLoader = new TabsLoader(this, callback);

        tabsLoader.load(0, dataUrl, pageName);
        backButton.setOnClickListener(new ViewClickDispatcher(this, 22));
        AppLoader task = new AppLoader();
        task.setup(this, handler, new ListsCallback(this));
        // Posting rather than calling run() defers AppLoader until onCreate has returned, still on
        // the main thread.
        handler.post(task);
    }

    /**
     * Lets the static onBackButtonClick reach the base class onBackPressed, which a static method
     * cannot call through super.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
