/*
 * Runs the main screen of the app. It inflates the home layout, checks the launch intent against a
 * stored string and sends the user to AddLink on a mismatch, then fills the drawer toggles, news
 * ticker, announcement dialog and tab bar from AppPrefs. Tabs are built as MainTab records and
 * handed to FragmentSwitcher, which shows the fragment at selectedTab; later tab changes go
 * through TabSelectionListener, and drawer actions go through MainClickListener using numeric
 * codes. recreateActivity restarts the screen with the selected tab and drawer state stored in
 * intent extras, and onCreate reads them back.
 */
package com.calneza.player.UI.Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import com.onesignal.OneSignal;
import com.calneza.player.R;

import java.util.ArrayList;
import java.util.Objects;

import unnamed.AdContentCallback;
import unnamed.AppInit;
import unnamed.AppLoader;
import unnamed.AppPrefs;
import unnamed.AppUtils;
import unnamed.ChannelListFragment;
import unnamed.ConfigHelper;
import unnamed.ConsentFailureListener;
import unnamed.DialogUtils;
import unnamed.DrawerStateListener;
import unnamed.FragmentSwitcher;
import unnamed.HomeBinding;
import unnamed.HomeFragment;
import unnamed.InterstitialHelper;
import unnamed.ItemsAdapter;
import unnamed.LinkClickListener;
import unnamed.MainClickListener;
import unnamed.MainConsentListener;
import unnamed.MainTab;
import unnamed.MatchesFragment;
import unnamed.MoviesFragment;
import unnamed.SeriesFragment;
import unnamed.StringDecoder;
import unnamed.SubscriptionTimer;
import unnamed.TabSelectionListener;
import unnamed.TopicContinuation;
import unnamed.ViewFinder;

public class Main extends BaseActivity {

    /**
     * Tab position used when the intent carries no tab extra; it is a position in tabLayout, not a
     * MainTab id.
     */
    public static final int DEFAULT_TAB = 0;
    /**
     * Bound to the main looper, so the AppLoader posted here runs only after onCreate has
     * returned.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Position in the tab bar, not MainTab.id. When the home tab is hidden, position 0 holds the
     * channels tab (id 1), so the two numbers differ by one.
     */
    public int selectedTab = DEFAULT_TAB;
    /**
     * Stays true until a resume finds an interstitial ready, so resumes before that keep trying to
     * load or show one.
     */
    public boolean firstResume = true;
    /**
     * Drawer toggles whose checked state mirrors the stored language, list-or-grid layout and
     * player count; MainClickListener handles their clicks.
     */
    public CheckedTextView arabicOption, englishOption, frenchOption, twoPlayersOption,
            threePlayersOption, fourPlayersOption, onePlayerOption, gridViewOption, listViewOption;
    public DrawerLayout drawerLayout;
    public ImageView searchButton;
    public TabLayout tabLayout;
    public AppPrefs preferences;
    public CardView subscribeCard;
    public TextView subscribeText;
    public Dialog dialog;
    /**
     * Runnable whose pending posts on AppUtils.mainHandler are removed in onPause and onResume.
     */
    public SubscriptionTimer leftTimeBanner;
    public HomeBinding binding;
    /**
     * Filled in onCreate just before the consent update request; read by the consent listeners.
     */
    public ConsentInformation consentInformation;
    /**
     * Created in onCreate and used in onResume to show or load the interstitial.
     */
    public InterstitialHelper interstitialHelper;

    /**
     * Opens AllLists with the search query and the channel id to focus, using searchButton as the
     * shared transition anchor. Any exception is swallowed, so a failed start leaves the user on
     * this screen.
     */
    public final void openMovies(int focusChannelId, String searchQuery) {
        try {
            AppUtils.startActivityWithTransition(
                    new Intent(this, AllLists.class)
                            .putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
                            .putExtra(StringDecoder.decode(""), searchQuery)
                            .putExtra(StringDecoder.decode(""), focusChannelId)
                            .putExtra(StringDecoder.decode(""), true)
                            .putExtra(StringDecoder.decode(""), ""),
                    this, searchButton);
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onBackPressed() {
        // Back closes an open drawer first, then returns to the first tab, and only then finishes.
        // For example, with the drawer closed on tab 3, the first back selects tab 0 and the
        // second back closes the activity.
        if (drawerLayout.isOpen()) {
            drawerLayout.close();
        } else if (tabLayout.getSelectedTabPosition() > 0) {
            tabLayout.selectTab(tabLayout.getTabAt(0), true);
        } else {
            finish();
        }
    }

    // Inflates the home layout and binds its views, failing on the first missing one.
    private static HomeBinding inflateBinding(LayoutInflater inflater) {
        // Inflated without a parent; the root itself must be the DrawerLayout, because it is cast
        // to one below.
        View root = inflater.inflate(R.layout.home, null, false);
        // Each check sets missingId before it looks up the view, so a break out of the labelled
        // block carries the id of the missing view to the exception at its end.
        int missingId;
        missingView:
        {
            missingId = R.attr.app_name;
            if (ViewFinder.findChild(R.attr.app_name, root) == null) {
                break missingView;
            }
            missingId = R.attr.fragment_placeholder;
            if (ViewFinder.findChild(R.attr.fragment_placeholder, root) == null) {
                break missingView;
            }
            missingId = R.attr.main_drawer;
            LinearLayout mainDrawer = (LinearLayout) ViewFinder.findChild(R.attr.main_drawer, root);
            if (mainDrawer == null) {
                break missingView;
            }
            missingId = R.attr.main_open_drawer;
            ImageView openDrawerButton = (ImageView) ViewFinder.findChild(R.attr.main_open_drawer, root);
            if (openDrawerButton == null) {
                break missingView;
            }
            missingId = R.attr.main_pager;
            if (ViewFinder.findChild(R.attr.main_pager, root) == null) {
                break missingView;
            }
            // The cast happens only after the earlier children are found; a root of another type
            // throws ClassCastException here instead of the NullPointerException below.
            DrawerLayout drawer = (DrawerLayout) root;
            missingId = R.attr.main_search;
            ImageView search = (ImageView) ViewFinder.findChild(R.attr.main_search, root);
            if (search == null) {
                break missingView;
            }
            missingId = R.attr.main_tab;
            TabLayout tabs = (TabLayout) ViewFinder.findChild(R.attr.main_tab, root);
            if (tabs == null) {
                break missingView;
            }
            missingId = R.attr.news;
            if (ViewFinder.findChild(R.attr.news, root) == null) {
                break missingView;
            }
            missingId = R.attr.refresh;
            ImageView refreshButton = (ImageView) ViewFinder.findChild(R.attr.refresh, root);
            if (refreshButton == null) {
                break missingView;
            }
            missingId = R.attr.toolBar;
            if (ViewFinder.findChild(R.attr.toolBar, root) == null) {
                break missingView;
            }
            // The root is passed twice because it is both the binding's root view and its drawer
            // layout.
            return new HomeBinding(drawer, mainDrawer, openDrawerButton, drawer, search, tabs, refreshButton);
        }
        // Turns the missing id into its resource name so the exception names the absent view.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException(StringDecoder.decode("").concat(resourceName));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout is inflated, so any setup it does is in place before the views
        // are bound.
        AppInit.run();
        binding = inflateBinding(getLayoutInflater());
        setContentView(binding.drawerLayout);
        preferences = new AppPrefs(this);
        dialog = new Dialog(this);
        drawerLayout = binding.drawerLayout;
        ImageView openDrawerButton = binding.openDrawerButton;
        searchButton = binding.searchButton;
        tabLayout = binding.tabLayout;
        LinearLayout mainDrawer = binding.mainDrawer;
        RecyclerView drawerList = mainDrawer.findViewById(R.attr.drawer_list);

        arabicOption = mainDrawer.findViewById(R.attr.ar);
        englishOption = mainDrawer.findViewById(R.attr.en);
        frenchOption = mainDrawer.findViewById(R.attr.fr);
        listViewOption = mainDrawer.findViewById(R.attr.view_as_list);
        gridViewOption = mainDrawer.findViewById(R.attr.view_as_grid);
        onePlayerOption = mainDrawer.findViewById(R.attr.one_player);
        twoPlayersOption = mainDrawer.findViewById(R.attr.two_players);
        threePlayersOption = mainDrawer.findViewById(R.attr.three_players);
        fourPlayersOption = mainDrawer.findViewById(R.attr.four_players);
        subscribeCard = mainDrawer.findViewById(R.attr.subscribe);
        subscribeText = mainDrawer.findViewById(R.attr.subscribe_text);
        LinearLayout leftTimeParent = mainDrawer.findViewById(R.attr.left_parent);
        TextView leftTimeText = mainDrawer.findViewById(R.attr.left_time);

        // The activity-level lookup works only because setContentView has already run.
        TextView news = findViewById(R.attr.news);
        ConfigHelper configHelper = new ConfigHelper(this);
        interstitialHelper = new InterstitialHelper(this);
        // Link
        if (!getIntent().hasExtra(StringDecoder.decode("")) || !preferences.getString(StringDecoder.decode(""), "")
                .equals(getIntent().getStringExtra(StringDecoder.decode("")))) {
            // Reached when the intent lacks the extra or its value differs from the stored string;
            // either case opens AddLink and finishes this activity.
            startActivity(new Intent(this, AddLink.class));
            finish();
        }

        // Subscription
        leftTimeBanner = new SubscriptionTimer(leftTimeParent, leftTimeText, subscribeText, preferences);
        // Intent
        if (getIntent().hasExtra(StringDecoder.decode("")) &&
                getIntent().getBooleanExtra(StringDecoder.decode(""), false)) {
            // Reopens the drawer when the boolean extra is set; recreateActivity writes
            // drawerLayout.isOpen() into an extra.
            drawerLayout.open();
        }
        if (getIntent().hasExtra(StringDecoder.decode(""))) {
            // Restores the tab position that recreateActivity passes from
            // getSelectedTabPosition().
            selectedTab = getIntent().getIntExtra(StringDecoder.decode(""), DEFAULT_TAB);
        }

        drawerList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        drawerList.setAdapter(new ItemsAdapter(this));

        // UI
        configHelper.applyConfig(preferences.getString(StringDecoder.decode(""), ""),
                preferences.getString(StringDecoder.decode(""), ""),
                preferences.getString(StringDecoder.decode(""), ""),
                preferences.getBoolean(StringDecoder.decode(""), true));

        // The ticker text comes from prefs; whether the ticker is shown is decided further down
        // from this text.
        news.setText(preferences.getString(StringDecoder.decode(""), ""));

        // The announcement appears only when the checked extra is absent and both a stored title
        // and a stored message are non-empty.
        if (!getIntent().hasExtra(StringDecoder.decode(""))) {
            String title = preferences.getString(StringDecoder.decode(""), "");
            String message = preferences.getString(StringDecoder.decode(""), "");
            String link = preferences.getString(StringDecoder.decode(""), "");

            if (!title.isEmpty() && !message.isEmpty()) {
                boolean infinite = preferences.getBoolean(StringDecoder.decode(""), false);
                // The stored flag chooses a persistent dialog from DialogUtils over the
                // dismissible one built here.
                if (infinite) {
                    DialogUtils.showPersistentDialog(this, title, message, link);
                } else {
                    Dialog d = new Dialog(this);
                    View dialogView = LayoutInflater.from(this).inflate(R.layout.simple_dialog, null);
                    TextView dialogTitle = dialogView.findViewById(R.attr.dialog_title);
                    TextView dialogMessage = dialogView.findViewById(R.attr.dialog_message);
                    Button positive = dialogView.findViewById(R.attr.dialog_button_ok);
                    Button negative = dialogView.findViewById(R.attr.dialog_button_cancel);

                    positive.setText(android.R.string.ok);
                    negative.setVisibility(View.VISIBLE);

                    dialogTitle.setText(preferences.getString(StringDecoder.decode(""), ""));
                    dialogMessage.setText(preferences.getString(StringDecoder.decode(""), ""));

                    try {
                        // A window feature must be requested before setContentView, so this comes
                        // first; a failure is ignored and the dialog still shows.
                        Objects.requireNonNull(d.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
                    } catch (Exception ignored) {
                    }

                    // Fixed width of 500 pixels; the height wraps the content.
                    d.setContentView(dialogView, new ViewGroup.LayoutParams(500, ViewGroup.LayoutParams.WRAP_CONTENT));
                    d.show();
                    negative.setOnClickListener(w -> d.dismiss());
                    // Cancel only dismisses the dialog; OK hands the stored link and the dialog to
                    // LinkClickListener.
                    positive.setOnClickListener(new LinkClickListener(link, d, this, 1));
                }
            }
        }
        // An empty ticker is hidden so it takes no space in the layout.
        if (news.getText().toString().isEmpty()) {
            news.setVisibility(View.GONE);
        } else {
            news.setVisibility(View.VISIBLE);
        }
        // A marquee scrolls only while the view is selected and single-line, so all of these
        // settings are needed; the repeat limit keeps the scroll going for a long time.
        news.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        news.setHorizontallyScrolling(true);
        news.setMarqueeRepeatLimit(1000000);
        news.setFocusable(true);
        news.setSelected(true);
        news.setSingleLine(true);
        // Tabs; the home tab is added only when its preference is enabled
        ArrayList<MainTab> tabs = new ArrayList<>();
        Context context = (Context) preferences.context;
        // The home tab is optional. When it is off, the tabs list starts with channels, so every
        // position shifts down by one.
        if (preferences.getBoolean(StringDecoder.decode(""), true)) {
            MainTab homeTab = new MainTab();
            StringDecoder.decode("");
            homeTab.id = 0;
            new HomeFragment();
            homeTab.title = context.getString(R.string.title_home);
            tabs.add(homeTab);
        }
        MainTab channelsTab = new MainTab();
        StringDecoder.decode("");
        channelsTab.id = 1;
        new ChannelListFragment();
        channelsTab.title = context.getString(R.string.channels);
        tabs.add(channelsTab);
        MainTab matchesTab = new MainTab();
        StringDecoder.decode("");
        matchesTab.id = 2;
        new MatchesFragment();
        matchesTab.title = context.getString(R.string.matches);
        tabs.add(matchesTab);
        MainTab moviesTab = new MainTab();
        StringDecoder.decode("");
        moviesTab.id = 3;
        new MoviesFragment();
        moviesTab.title = context.getString(R.string.movies);
        tabs.add(moviesTab);
        MainTab seriesTab = new MainTab();
        StringDecoder.decode("");
        seriesTab.id = 4;
        new SeriesFragment();
        seriesTab.title = context.getString(R.string.series);
        tabs.add(seriesTab);
        // FragmentSwitcher reads this list, so it must be set before show is called below.
        FragmentSwitcher.tabs = tabs;
        // Clears any existing tabs so the loop does not add duplicates.
        tabLayout.removeAllTabs();
        for (MainTab tab : tabs) {
            TabLayout.Tab pagerTab = tabLayout.newTab();
            pagerTab.setId(tab.id);
            pagerTab.setText(tab.title);
            // Only the first tab added is marked selected, because the tab count is 0 only for
            // that call.
            tabLayout.addTab(pagerTab, tabLayout.getTabCount() == 0);
        }
        // The tab is selected before the listener is attached, so the first selection does not
        // reach TabSelectionListener; the matching fragment is shown directly instead.
        tabLayout.selectTab(tabLayout.getTabAt(selectedTab), true);
        FragmentSwitcher.show(selectedTab, getSupportFragmentManager());
        tabLayout.addOnTabSelectedListener(new TabSelectionListener(this, 1));
        // Toggles
        int linksCountInPlayer = preferences.getInt(StringDecoder.decode(""), 1);
        boolean isListView = preferences.getBoolean(StringDecoder.decode(""), false);
        // Language values: 1 checks Arabic, 2 (the default) checks English, 3 checks French.
        englishOption.setChecked(preferences.getInt(StringDecoder.decode(""), 2) == 2);
        arabicOption.setChecked(preferences.getInt(StringDecoder.decode(""), 2) == 1);
        frenchOption.setChecked(preferences.getInt(StringDecoder.decode(""), 2) == 3);
        gridViewOption.setChecked(!isListView);
        listViewOption.setChecked(isListView);
        onePlayerOption.setChecked(linksCountInPlayer == 1);
        twoPlayersOption.setChecked(linksCountInPlayer == 2);
        threePlayersOption.setChecked(linksCountInPlayer == 3);
        fourPlayersOption.setChecked(linksCountInPlayer == 4);
        // Click codes map to actions: 0 to 8 for the drawer toggles (English 0, French 1, Arabic
        // 2, list 3, grid 4, players 5 to 8), 9 to open the drawer, 10 to refresh, 11 to subscribe
        // and 12 to search.
        englishOption.setOnClickListener(new MainClickListener(this, 0));
        frenchOption.setOnClickListener(new MainClickListener(this, 1));
        arabicOption.setOnClickListener(new MainClickListener(this, 2));
        listViewOption.setOnClickListener(new MainClickListener(this, 3));
        gridViewOption.setOnClickListener(new MainClickListener(this, 4));
        onePlayerOption.setOnClickListener(new MainClickListener(this, 5));
        twoPlayersOption.setOnClickListener(new MainClickListener(this, 6));
        threePlayersOption.setOnClickListener(new MainClickListener(this, 7));
        fourPlayersOption.setOnClickListener(new MainClickListener(this, 8));
        subscribeCard.setOnClickListener(new MainClickListener(this, 11));
        searchButton.setOnClickListener(new MainClickListener(this, 12));
        drawerLayout.addDrawerListener(new DrawerStateListener(this, 1));
        binding.refreshButton.setOnClickListener(new MainClickListener(this, 10));
        AppLoader appLoader = new AppLoader();
        appLoader.setup(this, mainHandler, new MainConsentListener(this));
        // The loader is posted rather than run, so it starts after this setup finishes on the main
        // thread.
        mainHandler.post(appLoader);
        openDrawerButton.setOnClickListener(new MainClickListener(this, 9));
        String key = preferences.getString(StringDecoder.decode(""), "");
        try {
            // OneSignal is set up only when a key is stored; any Throwable is swallowed so a push
            // setup failure does not stop the screen.
            if (!key.isEmpty()) {
                OneSignal.initWithContext(this);
                OneSignal.setAppId(key);
            }
        } catch (Throwable ignored) {
        }
        // On Android 13 and later the permission is requested at runtime with request code 1, and
        // only if it is not already granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                ContextCompat.checkSelfPermission(this, StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{StringDecoder.decode("")}, 1);
        }
        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        String topic = StringDecoder.decode("");
        // The topic subscription runs only after the messaging subscriber task succeeds.
        messaging.topicsSubscriberTask.onSuccessTask(new TopicContinuation(topic, 3));
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        // Asks UMP for fresh consent info; success goes to MainConsentListener and failure goes to
        // ConsentFailureListener.
        consentInformation.requestConsentInfoUpdate(this, params,
                new MainConsentListener(this), new ConsentFailureListener(8));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        firstResume = true;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Stops pending banner updates while the screen is not visible.
        AppUtils.mainHandler.removeCallbacks(leftTimeBanner);
    }

    @Override
    public final void onResume() {
        Toast.makeText(this, "", Toast.LENGTH_LONG).show();
        super.onResume();
        if (firstResume) {
            // Once an ad is ready, firstResume becomes false and later resumes skip this block;
            // without one it stays true and the next resume tries again.
            firstResume = InterstitialHelper.ad == null;
            InterstitialHelper helper = interstitialHelper;
            // Users with an active subscription get no interstitial at all.
            if (!AppUtils.isSubscriptionActive(new AppPrefs(helper.context))) {
                if (InterstitialHelper.ad != null) {
                    // The content callback is attached before show so it receives the ad's
                    // full-screen events.
                    AdContentCallback callback = new AdContentCallback(helper, 2);
                    InterstitialHelper.ad.setFullScreenContentCallback(callback);
                    InterstitialHelper.ad.show(helper.activity);
                } else {
                    // Nothing is cached, so a load starts, and the next resume can show the
                    // result.
                    helper.load();
                }
            }
        }
        AppUtils.mainHandler.removeCallbacks(leftTimeBanner);
    }

    public final void recreateActivity() {
        try {
            // Starts a fresh copy of this screen without animation, carrying a string extra from
            // the current intent, the selected tab position and the drawer state. finish is in the
            // same try, so it runs only if the start succeeded.
            startActivity(new Intent(this, Main.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    .putExtra(StringDecoder.decode(""),
                            getIntent().getStringExtra(StringDecoder.decode("")))
                    .putExtra(StringDecoder.decode(""),
                            tabLayout.getSelectedTabPosition())
                    .putExtra(StringDecoder.decode(""), drawerLayout.isOpen()));
            finish();
        } catch (Throwable ignored) {
        }
    }
}
