/*
 * Plays video inside a fragment, from either a list of servers or a single URL taken from the
 * hosting activity's intent. readIntent fills the servers list or the shared static url, sources
 * and title, then calls loadServers, which builds one selector button per server and calls
 * selectServerButton or loadSource. loadSource parses sources into requestParams and then either
 * shows the WebView player, hands the URL to a background resolver task, or calls startPlayback.
 * startPlayback reuses a player held in PlayerCache or builds a new ExoPlayer with buildPlayer,
 * and attachPlayer binds it to the view and seeks. savePlayerState, onPause and
 * onSaveInstanceState keep mediaItemIndex, positionMs, savedPositionSec and trackParams so a
 * rebuilt player can resume where the last one stopped.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.analytics.PlaybackStats;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;
import androidx.media3.exoplayer.util.EventLogger;
import androidx.media3.ui.PlayerView;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAd;
import com.zenvovel.ads.fullscreen.FullscreenAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;

@SuppressWarnings("deprecation")
public class PlayerFragment extends Fragment {
    public static final String TAG = PlayerFragment.class.getSimpleName();
    /**
     * Bundle keys that onSaveInstanceState writes and onViewCreated reads back. KEY_POSITION is
     * also passed to readIntent's sort as the field to sort servers by.
     */
    public static final String KEY_TRACK_SELECTION_PARAMETERS = StringDecoder.decode("");
    public static final String KEY_ITEM_INDEX = StringDecoder.decode("");
    public static final String KEY_POSITION = StringDecoder.decode("");
    public static final String KEY_AUTO_PLAY = StringDecoder.decode("");
    public Dialog dialog;
    public Dialog loadingDialog;
    public PlayerView playerView;
    public LinearLayout serverList;
    public AlertDialog alertDialog;
    /**
     * Holds one button per server once loadServers has built more than one. Each button's tag and
     * id equal its index in servers, so a tag can be cast straight back to a server index.
     */
    public TextView[] serverButtons = new TextView[0];
    /**
     * Static, so url, sources and title are shared by every instance of the fragment and outlive
     * any single instance. Resolver tasks and startPlayback read them after loadSource has set
     * them.
     */
    public static String url = "";
    /**
     * Comes from splitting one field of the current server or from the intent's string-array
     * extra. RequestParamsParser turns it into the requestParams map.
     */
    public static String[] sources = new String[0];
    public String licenseUrl = "";
    public String mimeType = "";
    public String referer = "";
    public String logoUrl = "";
    public static String title = "";
    /**
     * Holds the raw value of player.getCurrentPosition(), which ExoPlayer reports in milliseconds,
     * cast to int. attachPlayer passes it unchanged to seekTo, so it is used as milliseconds.
     */
    public int savedPositionSec = 0;
    public int serverIndex = 0;
    /**
     * -1 means no pending choice. startPlayback sets it from the cached server index, and
     * selectServerButton uses it once and then resets it to -1.
     */
    public int pendingServerIndex = -1;
    /**
     * Starts as C.INDEX_UNSET and C.TIME_UNSET when there is no saved state. savePlayerState
     * overwrites both from the live player.
     */
    public int mediaItemIndex = 0;
    public long positionMs = 0;
    public boolean isEncrypted = false;
    public boolean isReleased = false;
    public ProgressBar progressBar;
    /**
     * When true, onStop keeps the player alive instead of releasing it. Each call to startPlayback
     * sets it back to false.
     */
    public boolean keepPlaying = false;
    public WebView webView;
    /**
     * Built from sources. loadSource and startPlayback remove control keys from it, and in
     * startPlayback whatever entries are left become the HTTP request properties.
     */
    public HashMap requestParams = new HashMap();
    public HashMap currentServer = new HashMap();
    /**
     * Each entry is cast to HashMap and read through AppUtils.getStringOrDefault, so every element
     * must be a map.
     */
    public ArrayList servers = new ArrayList();
    public ExoPlayer player;
    public DefaultTrackSelector trackSelector;
    public TrackSelectionParameters trackParams;
    public PlaybackStats playbackStats;
    public PlayerViewBinding viewHolder;
    public AppUtils helper;
    public CastHelper castHelper;
    public ImageButton settingsButton;
    public ImageButton ratioButton;
    public ImageButton pipButton;
    public ImageButton fullscreenButton;
    public ImageButton castButton;
    public ImageView
            /** @noinspection FieldCanBeLocal*/
            backIcon;
    public ImageView logoView;
    public AppPrefs prefs;
    public SessionManager sessionManager;
    public PlaybackLogger logger;
    public AdManager adManager;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final PlayerTask retryTask = new PlayerTask(this, 1);

    /**
     * Switches playback to the server behind the given button. It releases the current player,
     * restyles all buttons, copies the chosen server's fields into the shared url, sources,
     * licenseUrl, mimeType and referer, then calls loadSource. It does nothing unless the fragment
     * is attached and its view binding exists.
     */
    public final void selectServerButton(TextView textView) {
        if (!(getActivity() != null && viewHolder != null && !isDetached())) {
            return;
        }

        // The loader is shown and the old player released before the new source loads, so two
        // players never render into playerView at the same time.
        progressBar.setVisibility(View.VISIBLE); // Show loader while loading
        releasePlayer();
        // Unselect all buttons:
        if (serverButtons != null) {
            // Every button is first reset to the unselected white-stroke style, so only the button
            // chosen below ends up highlighted.
            for (TextView button : serverButtons) {
                if (button != null)
                    AppUtils.setRoundedStrokedBackground(button, 360, 3, Color.WHITE, 0xd5aaaaaa);
            }
        }

        // Select new one:
        if (textView != null) {
            TextView selectedButton = textView;
            // A pending index from the player cache overrides the clicked button. For example,
            // with buttons tagged 0 to 3 and pendingServerIndex 2, the button tagged 2 is
            // highlighted whatever was passed in. The index is then cleared, so later clicks are
            // not overridden.
            if (pendingServerIndex > -1) {
                if (serverButtons != null) {
                    for (final TextView serverButton : serverButtons) {
                        if (serverButton == null || serverButton.getTag() == null) {
                            continue;
                        }

                        if ((int) serverButton.getTag() == pendingServerIndex) {
                            selectedButton = serverButton;
                        }
                    }
                }

                pendingServerIndex = -1;
            }

            AppUtils.setRoundedStrokedBackground(selectedButton, 360, 3, 0xff9ed7f4, 0xff9ed7f4);
            // The tag set in loadServers is the server's index in the list. A button without a tag
            // would fail this cast.
            serverIndex = (int) selectedButton.getTag();
            playerView.clearFocus();
            selectedButton.requestFocus();

            // Update variables
            title = "";
            // If the index is past the end of servers, the fields keep their previous values and
            // loadSource still runs with them.
            if (serverIndex < servers.size()) {
                currentServer = (HashMap) servers.get(serverIndex);
                url = AppUtils.getStringOrDefault(currentServer, StringDecoder.decode(""), "");
                sources = AppUtils.getStringOrDefault(currentServer, StringDecoder.decode(""), "").split(StringDecoder.decode(""));
                licenseUrl = AppUtils.getStringOrDefault(currentServer, StringDecoder.decode(""), "");
                mimeType = AppUtils.getStringOrDefault(currentServer, StringDecoder.decode(""), "");
                referer = AppUtils.getStringOrDefault(currentServer, StringDecoder.decode(""), "");
            }

            loadSource();
        }
    }

    /**
     * Hides the status and navigation bars in immersive mode. On API 28 and above it also lets the
     * window draw into the display cutout along the short edges. Any exception from the window
     * calls is swallowed.
     */
    public final void enterFullscreen() {
        try {
            if (getActivity() != null) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                    android.view.WindowManager.LayoutParams lp =
                            requireActivity().getWindow().getAttributes();
                    lp.layoutInDisplayCutoutMode =
                            android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                }
                requireActivity().getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_IMMERSIVE
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                );
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Applies only the short-edge cutout mode, without changing the system bar flags. onStart and
     * onResume call it after enterFullscreen whenever playerView exists.
     */
    public final void applyShortEdges() {
        try {
            if (getActivity() != null && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                android.view.WindowManager.LayoutParams lp =
                        requireActivity().getWindow().getAttributes();
                lp.layoutInDisplayCutoutMode =
                        android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns true only when the fragment is attached and the app may already draw overlays.
     * Otherwise it opens a settings screen addressed to this package and returns false at once,
     * without waiting for the user to grant anything.
     */
    public final boolean checkOverlayPermission() {
        if (getActivity() != null) {
            if (!Settings.canDrawOverlays(requireContext())) {
                try {
                    Intent intent = new Intent(StringDecoder.decode(""), Uri.parse(StringDecoder.decode("") + requireActivity().getPackageName()));
                    startActivity(intent);
                } catch (Exception ignore) {
                }

                return false;
            }

            return true;
        }

        return false;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Helpers are created here, before any view exists. They are built from the activity, so
        // the fragment must already be attached.
        prefs = new AppPrefs(requireContext());
        sessionManager = new SessionManager(requireActivity());
        helper = new AppUtils(requireActivity());
        adManager = new AdManager(requireActivity(), true);
        alertDialog = null;
        dialog = null;

        // Back press dispatcher
        PlayerBackCallback dispatcher = new PlayerBackCallback(this, 2);
        // The callback is registered with the fragment as its lifecycle owner, so the dispatcher
        // drops it when the fragment is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, dispatcher);
    }

    /**
     * @noinspection NullableProblems
     */
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                                   @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        // Inflates with no parent. The root must be a RelativeLayout, because that is the view
        // returned once all four child views are found.
        View rootView = inflater.inflate(com.calneza.player.R.layout.player_view, null, false);
        int id = com.calneza.player.R.attr.app_logo;
        // Checks the four required views in order. If any is missing, id ends up as the first
        // missing view's id, and its resource name goes into the NullPointerException thrown
        // below.
        View findChildViewById = rootView.findViewById(id);
        if (findChildViewById != null) {
            RelativeLayout relativeLayout = (RelativeLayout) rootView;
            int id2 = com.calneza.player.R.attr.player_view;
            View findChildViewById2 = rootView.findViewById(id2);
            if (findChildViewById2 != null) {
                int id3 = com.calneza.player.R.attr.progress_bar;
                View findChildViewById3 = rootView.findViewById(id3);
                if (findChildViewById3 != null) {
                    int id4 = com.calneza.player.R.attr.web_player;
                    View findChildViewById4 = rootView.findViewById(id4);
                    if (findChildViewById4 != null) {
                        PlayerViewBinding binding = new PlayerViewBinding();
                        binding.appLogo = (ImageView) findChildViewById;
                        binding.playerView = (PlayerView) findChildViewById2;
                        binding.progressBar = (ProgressBar) findChildViewById3;
                        binding.webPlayer = (WebView) findChildViewById4;
                        this.viewHolder = binding;
                        return relativeLayout;
                    }
                    // Records the missing view's id so the error message names it.
                    id = id4;
                } else {
                    id = id3;
                }
            } else {
                id = id2;
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("")
                .concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Any failure while tearing down the logger is swallowed, so the fragment still finishes
        // destroying.
        try {
            if (logger != null) {
                logger.destroy();
            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Stores the position so that attachPlayer can seek back to it when a player is rebuilt
        // after the pause.
        savedPositionSec = (player != null) ? (int) player.getCurrentPosition() : 0;
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Takes the live track selection before saving. The bundle write below needs trackParams
        // to be non-null, and onViewCreated or releasePlayer sets it beforehand.
        if (player != null) trackParams = player.getTrackSelectionParameters();
        // Refreshes mediaItemIndex and positionMs from the player, if one exists, before they are
        // written to the bundle.
        savePlayerState();
        outState.putInt(KEY_ITEM_INDEX, mediaItemIndex);
        outState.putLong(KEY_POSITION, positionMs);
        outState.putBundle(KEY_TRACK_SELECTION_PARAMETERS, trackParams.toBundle());
    }

    @Override
    public final void onResume() {
        if (getActivity() != null) {
            WindowUtils.applyFlags(requireActivity());

            // Rebuilds only when there is no player. onStart runs first and may already have built
            // one, in which case this block is skipped.
            if (player == null) {
                readIntent();

                // A GLSurfaceView has to be resumed explicitly for its render thread to start
                // drawing again.
                if (playerView != null && playerView.getVideoSurfaceView() instanceof GLSurfaceView) {
                    ((GLSurfaceView) playerView.getVideoSurfaceView()).onResume();
                }

                enterFullscreen();
                if (playerView != null) applyShortEdges();
            }
        }
        super.onResume();
    }

    @Override
    public final void onStart() {
        if (getActivity() != null) {
            // Reads the intent again on every start. This restarts the flow through loadServers
            // and can build a new player.
            readIntent();

            if (playerView != null && playerView.getVideoSurfaceView() instanceof GLSurfaceView) {
                ((GLSurfaceView) playerView.getVideoSurfaceView()).onResume();
            }

            enterFullscreen();
            if (playerView != null) applyShortEdges();
        }
        // Reports that playback is not stopped whenever the fragment starts.
        reportPlayback(false);
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // The position is saved before release, and the player is kept when keepPlaying is set.
        if (player != null && !keepPlaying) {
            savedPositionSec = (int) player.getCurrentPosition();
            releasePlayer();
        }
        // Reports that playback stopped, even when keepPlaying kept the player alive.
        reportPlayback(true);
    }

    @Override
    public final void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Init view objects
        playerView = (PlayerView) viewHolder.playerView;
        webView = (WebView) viewHolder.webPlayer;
        progressBar = (ProgressBar) viewHolder.progressBar;

        final LinearLayout basicControls = playerView.findViewById(com.calneza.player.R.attr.exo_basic_controls);
        fullscreenButton = basicControls.findViewById(com.calneza.player.R.attr.player_controller_fullscreen);
        LinearLayout topBar = playerView.findViewById(com.calneza.player.R.attr.player_view_top_bar);
        serverList = playerView.findViewById(com.calneza.player.R.attr.player_servers);
        backIcon = playerView.findViewById(com.calneza.player.R.attr.player_back);
        ratioButton = basicControls.findViewById(com.calneza.player.R.attr.player_controller_ratio);
        pipButton = basicControls.findViewById(com.calneza.player.R.attr.player_controller_pip);
        settingsButton = basicControls.findViewById(com.calneza.player.R.attr.player_controller_settings);
        castButton = basicControls.findViewById(com.calneza.player.R.attr.player_controller_catser2);
        logoView = (ImageView) viewHolder.appLogo;

        // The controller stays hidden until the user touches the view, instead of appearing
        // whenever playback state changes.
        playerView.setControllerAutoShow(false);

        if (getActivity() != null && viewHolder != null && !isDetached() && getActivity() != null) {
            // If there's a saved state, restore it
            if (savedInstanceState != null) {
                // On restore, a missing track-parameters bundle makes requireNonNull throw, so a
                // saved state must always carry that key.
                Bundle paramsBundle = savedInstanceState.getBundle(KEY_TRACK_SELECTION_PARAMETERS);
                Objects.requireNonNull(paramsBundle);
                trackParams = TrackSelectionParameters.fromBundle(paramsBundle);
                savedInstanceState.getBoolean(KEY_AUTO_PLAY);
                mediaItemIndex = savedInstanceState.getInt(KEY_ITEM_INDEX);
                positionMs = savedInstanceState.getLong(KEY_POSITION);
            } else {
                // Fresh defaults. INDEX_UNSET makes attachPlayer skip its restore seek, and
                // TIME_UNSET marks that no position is stored.
                trackParams = new TrackSelectionParameters.Builder().build();
                mediaItemIndex = C.INDEX_UNSET;
                positionMs = C.TIME_UNSET;
            }

            // Then set on click listeners to buttons
            for (ImageButton button : new ImageButton[]{settingsButton, ratioButton, fullscreenButton, pipButton, castButton}) {
                button.setOnClickListener(new ViewClickDispatcher(this, 20));
            }
            backIcon.setOnClickListener(new ViewClickDispatcher(this, 20));

            playerView.setControllerVisibilityListener(new WebFragmentListener(this, 0));

            // Touches on the player go through TouchGestureListener, which wraps a
            // WebFragmentListener with code 1.
            playerView.setOnTouchListener(new TouchGestureListener(new WebFragmentListener(this, 1), 1));
        }

        // Only users without an active subscription get PlayerTask with code 0, posted 100 ms
        // later on the main thread.
        if (getActivity() != null && !isDetached() && !AppUtils.isSubscriptionActive(prefs)) {
            mainHandler.postDelayed(new PlayerTask(this, 0), 100);
        }

        // The detector is attached with a callback and then posted, so its first run happens on
        // the main thread after this method returns.
        DisplayWatcher detector = new DisplayWatcher();
        detector.attach(requireActivity(), mainHandler, new WebFragmentListener(this, 4));
        mainHandler.post(detector);
    }

    /**
     * Releases the player and finishes the activity, then, for users without a subscription, shows
     * or loads an interstitial from one ad network. The network comes from a stored preference
     * that defaults to the first entry of ads.secondList. Afterwards the next network in that list
     * is stored, so successive closes rotate through the networks.
     */
    public final void closeAndShowAd() {
        if (getActivity() != null) {
            releasePlayer();
            requireActivity().finish();
            if (!AppUtils.isSubscriptionActive(prefs)) {
                AdManager ads = adManager;
                if (ads != null) {
                    ArrayList networks = ads.secondList;
                    AppPrefs adPrefs = ads.prefs;
                    // The subscription is checked again, this time through the ad manager's own
                    // prefs, and an empty network list skips ads entirely.
                    if (!AppUtils.isSubscriptionActive(adPrefs) && !networks.isEmpty()) {
                        int network = adPrefs.getInt(StringDecoder.decode(""), (Integer) networks.get(0));
                        InterstitialHelper admob;
                        // Network 0 shows the ad if one is loaded and then attaches a content
                        // callback. If no ad is loaded it only starts a load for next time.
                        if (network == 0 && (admob = ads.admob) != null) {
                            InterstitialAd interstitialAd = InterstitialHelper.ad;
                            if (interstitialAd != null) {
                                interstitialAd.show(admob.activity);
                                InterstitialHelper.ad.setFullScreenContentCallback(new AdContentCallback(admob, 0));
                            } else {
                                admob.load();
                            }
                        } else {
                            LevelPlayProvider levelPlay;
                            if (network == 1 && (levelPlay = ads.levelPlay) != null) {
                                LevelPlayInterstitialAd levelPlayAd = levelPlay.interstitialAd;
                                // Network 1 shows its ad only when it is ready, but loadAd is
                                // always called so another ad is prepared for the next close.
                                if (levelPlayAd != null && levelPlayAd.isAdReady()) {
                                    LevelPlayInterstitialAd readyAd = levelPlay.interstitialAd;
                                    Activity adActivity = levelPlay.activity;
                                    readyAd.showAd(adActivity);
                                }
                                levelPlay.loadAd();
                            } else {
                                ZenvovelProvider zenvovel;
                                if (network == 2 && (zenvovel = ads.zenvovel) != null) {
                                    // Any failure from network 2's calls is swallowed, so closing
                                    // still finishes normally.
                                    try {
                                        FullscreenAd zenvovelAd = ZenvovelProvider.interstitialAd;
                                        if (zenvovelAd != null && zenvovelAd.isAvailable()) {
                                            com.zenvovel.ads.interstitial.InterstitialAd readyAd = ZenvovelProvider.interstitialAd;
                                            Activity adActivity = zenvovel.activity;
                                            ZenvovelProvider.interstitialAd.setListener(new ZenvovelAdListener(zenvovel));
                                            readyAd.show(adActivity);
                                        } else {
                                            zenvovel.loadAd();
                                        }
                                    } catch (Throwable ignored) {
                                    }
                                } else if (network == 3) {
                                    YandexProvider yandex = ads.yandex;
                                    if (yandex != null) {
                                        com.yandex.mobile.ads.interstitial.InterstitialAd yandexAd = YandexProvider.interstitialAd;
                                        if (yandexAd != null) {
                                            yandexAd.show(yandex.activity);
                                            YandexProvider.interstitialAd.setAdEventListener(new YandexAdListener(yandex, 0));
                                        } else {
                                            yandex.loadAd();
                                        }
                                    }
                                }
                            }
                        }
                        // Store the network that follows the one just used
                        int next = -1;
                        // Finds the next network in list order, wrapping around at the end. For
                        // example, with networks [0, 2, 3], a stored 2 gives 3 and a stored 3
                        // gives 0. A stored value that is not in the list leaves next at -1.
                        for (int index = 0; index < networks.size(); index++) {
                            if ((Integer) networks.get(index) == network) {
                                next = networks.size() > index + 1 ? (Integer) networks.get(index + 1) : (Integer) networks.get(0);
                                break;
                            }
                        }
                        // Stores the next network, or the list's first entry when next is -1.
                        // AppPrefs.putInt takes the value first and the key second here.
                        adPrefs.putInt(next == -1 ? (!networks.isEmpty() ? (Integer) networks.get(0) : -1) : next,
                                StringDecoder.decode(""));
                    }
                }
            }
            // Pauses the web player as well, since only the native player was released above.
            if (webView != null) {
                webView.onPause();
                webView.loadUrl("");
            }
        }
    }

    /**
     * Does nothing when there is no player. Otherwise it saves track parameters and position,
     * releases the player and detaches it from the view. It uses logoView and playerView, so it
     * must run after onViewCreated.
     */
    public final void releasePlayer() {
        if (player != null) {
            if (getActivity() != null && viewHolder != null && !isDetached()) {
                // Track parameters are copied only while the fragment is attached, but the index
                // and position below are saved in every case.
                if (player != null) trackParams = player.getTrackSelectionParameters();
            }
            savePlayerState();
            player.release();
            player = null;
            logoUrl = "";
            logoView.setVisibility(View.GONE);
            playerView.setPlayer(null);
            reportPlayback(true);
        }
    }

    /**
     * Acts on the number of servers. With none it plays whatever url and sources are already set,
     * with one it copies that server's fields and plays it without buttons, and with more it
     * builds a selector button per server. selectedIndex is used only when there are several
     * servers.
     */
    public final void loadServers(final int selectedIndex) {
        if (getActivity() != null && viewHolder != null && !isDetached()) {
            progressBar.setVisibility(View.VISIBLE); // Show loader while loading
            serverList.removeAllViews();
            // A null list is replaced before size() is called, so a null list behaves like an
            // empty one.
            if (servers == null) servers = new ArrayList<>();
            if (servers.isEmpty()) {
                // An empty map means loadSource reads an empty title and keeps the url and sources
                // set from the intent.
                currentServer = new HashMap();
                loadSource();
            } else if (servers.size() == 1) {
                currentServer = (HashMap) servers.get(0);
                url = AppUtils.getStringOrDefault(currentServer, StringDecoder.decode(""), "");
                sources = AppUtils.getStringOrDefault(currentServer, StringDecoder.decode(""), "").split(StringDecoder.decode(""));
                licenseUrl = AppUtils.getStringOrDefault(currentServer, StringDecoder.decode(""), "");
                mimeType = AppUtils.getStringOrDefault(currentServer, StringDecoder.decode(""), "");
                referer = AppUtils.getStringOrDefault(currentServer, StringDecoder.decode(""), "");
                serverIndex = 0;
                loadSource();
            } else {
                // The array is sized to the list, so each button's index below matches its
                // server's position.
                serverButtons = new TextView[servers.size()];
                serverIndex = selectedIndex;
                int index = 0;
                // Add multiple servers to screen
                for (Object item : servers) {
                    HashMap server = (HashMap) item;
                    // Create server button
                    View rootView = getLayoutInflater().inflate(com.calneza.player.R.layout.player_servers, null);
                    TextView serverButton = rootView.findViewById(com.calneza.player.R.attr.server_btn);
                    serverButton.setText(AppUtils.getStringOrDefault(server, StringDecoder.decode(""), ""));
                    AppUtils.setRoundedBackground(rootView, 360, 0);
                    // Focus and touch both highlight the button's container in the same light blue
                    // that selectServerButton uses for the selected button.
                    serverButton.setOnFocusChangeListener(new FocusHighlighter(rootView, 0xff9ed7f4));
                    serverButton.setOnTouchListener(new TouchHighlighter(rootView, 0xff9ed7f4));
                    serverButton.setTextColor(Color.BLACK);
                    serverButton.setTag(index);
                    // The button id equals the index, and the container id is the index plus 1000,
                    // so the two views never share an id.
                    serverButton.setId(index);
                    rootView.setId(index + 1000);
                    serverButtons[index] = serverButton;
                    // Listen for button clicks
                    serverButton.setOnClickListener(new ServerClickListener(9, this, serverButton));
                    serverList.addView(rootView);

                    index++;
                }
                // An out-of-range index falls back to 0 and is written back to serverIndex. For
                // example, with 3 servers and selectedIndex 5, serverIndex becomes 0 and the first
                // button is selected.
                selectServerButton(
                        serverButtons[serverIndex < serverButtons.length && serverIndex > -1 ? serverIndex : (serverIndex = 0)]
                );
            }
        }
    }

    /**
     * Picks how the current source is played. It parses sources into requestParams, takes the logo
     * URL and title, and then chooses the web player, one of several background resolvers, or
     * direct playback. Marker keys are removed from the map before it is passed on, so a resolver
     * receives only the remaining entries.
     */
    public final void loadSource() {
        if (getActivity() != null && viewHolder != null && !isDetached()) {
            requestParams = RequestParamsParser.getInstance().parse(sources);
            logoUrl = AppUtils.getStringOrDefaultCast(requestParams, StringDecoder.decode(""), "");
            // The logo entry is removed once read, so it is not passed on with the other
            // parameters.
            requestParams.remove(StringDecoder.decode(""));
            title = AppUtils.getStringOrDefault(currentServer, StringDecoder.decode(""), "");
            // A parameter that matches a fixed value, ignoring case, switches to the WebView
            // player and hides the native player.
            if (requestParams != null && AppUtils.getStringOrDefaultCast(requestParams, StringDecoder.decode(""), "").equalsIgnoreCase(StringDecoder.decode(""))) {
                requestParams.remove(StringDecoder.decode(""));
                // Hide player
                playerView.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);

                // Load Web player
                if (getActivity() != null)
                    WebPlayerLoader.load(requireContext(), new WebFragmentListener(this, 2));
            } else {
                playerView.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
                // Set logo url
                AppUtils.loadImage(requireActivity(), StringDecoder.decode(""), logoView);
                if (!logoUrl.isEmpty()) AppUtils.loadImage(requireActivity(), logoUrl, logoView);
                if (requestParams.containsKey(StringDecoder.decode(""))) {
                    requestParams.remove(StringDecoder.decode(""));
                    // Resolution runs on a new thread. Its result comes back through a
                    // WebFragmentListener with code 5, which is not on the main thread unless that
                    // listener posts it there.
                    new Thread(new StreamResolveTask(url, requestParams, title, new WebFragmentListener(this, 5), 2)).start();
                } else {
                    if (requestParams.containsKey(StringDecoder.decode(""))) {
                        String paramValue = AppUtils.getStringOrDefaultCast(requestParams, StringDecoder.decode(""), "");
                        requestParams.remove(StringDecoder.decode(""));
                        // Hands url, referer, the extracted parameter value, title and serverIndex
                        // to SnippetBuilder, which reports back through a WebFragmentListener with
                        // code 6.
                        new SnippetBuilder().resolve(url, referer, paramValue, title, requestParams, serverIndex, new WebFragmentListener(this, 6));
                    } else {
                        // Either a marker substring in the url or a marker parameter sends the
                        // link through an EncryptedLinkRequest on its own thread.
                        if (url.contains(StringDecoder.decode("")) || requestParams.containsKey(StringDecoder.decode(""))) {
                            requestParams.remove(StringDecoder.decode(""));

                            EncryptedLinkRequest request = new EncryptedLinkRequest(url, requestParams);
                            new Thread(new RequestRunner(request, new WebFragmentListener(this, 7), 0)).start();
                        } else if (requestParams.containsKey(StringDecoder.decode(""))) {
                            new Thread(new PlayerTask(this, 2)).start();
                        } else if (url.startsWith(StringDecoder.decode(""))) {
                            // The prefix is stripped into a local copy and the shared url is
                            // cleared before the background task starts.
                            final String link = url.replace(StringDecoder.decode(""), "");
                            url = "";
                            new Thread(new LinkResolveTask(0, this, link)).start();
                        } else {
                            // The default path: any existing player is released, then a new one is
                            // built for url.
                            releasePlayer();
                            startPlayback();
                        }
                    }
                }
            }
        }
    }

    /**
     * Creates or reuses an ExoPlayer for the current url and starts it. A player handed over
     * through PlayerCache takes priority; otherwise a new one is built with a data source chosen
     * from requestParams. The whole body sits in a catch-all, so a failure here leaves the
     * fragment without a player and raises no error.
     */
    public final void startPlayback() {
        try {
            if (getActivity() != null && viewHolder != null && !isDetached() && getActivity() != null) {
                keepPlaying = false;

                AppUtils.trustAllCertificates();

                // Detach the cached player view if it is still attached
                if (PlayerCache.getInstance().parentView != null && PlayerCache.getInstance().tempView != null) {
                    PlayerCache.getInstance().parentView.removeView(PlayerCache.getInstance().tempView);
                    PlayerCache.getInstance().parentView = null;
                    PlayerCache.getInstance().tempView = null;
                }

                requestParams = RequestParamsParser.getInstance().parse(sources);
                // Checked before any keys are stripped below, because later removals change the
                // map.
                boolean castEnabled = requestParams.containsKey(StringDecoder.decode(""));

                // Reuse the cached player if there is one:
                if (PlayerCache.getInstance().player != null) {
                    // Get cached values
                    sources = PlayerCache.getInstance().sources;
                    title = PlayerCache.getInstance().title;
                    trackSelector = PlayerCache.getInstance().trackSelector;
                    trackParams = PlayerCache.getInstance().trackParams;
                    // Copies the cached servers into a new list, so clearing the cache's list a
                    // few lines below does not empty this one.
                    servers = new ArrayList(PlayerCache.getInstance().servers);
                    if (servers == null || servers.isEmpty()) url = PlayerCache.getInstance().url;
                    // Both indexes are set to the cached server, so the reuse path reselects the
                    // server the cached player was playing.
                    pendingServerIndex = PlayerCache.getInstance().serverIndex;
                    player = PlayerCache.getInstance().player;
                    serverIndex = pendingServerIndex; // because it is cached one

                    // Release cache
                    PlayerCache.getInstance().player = null;
                    PlayerCache.getInstance().servers.clear();
                    PlayerCache.getInstance().serverIndex = 0;
                    PlayerCache.getInstance().trackParams = null;
                    PlayerCache.getInstance().trackSelector = null;
                    PlayerCache.getInstance().tempView = null;
                    PlayerCache.getInstance().parentView = null;

                    // Load servers
                    loadServers(serverIndex);
                    attachPlayer();
                } else {
                    // Create new player:
                    trackSelector = new DefaultTrackSelector(requireContext());
                    String agentName;
                    // The title comes from the parameters when present. The user agent is the
                    // title, or a stored preference when the title is empty.
                    title = AppUtils.getStringOrDefaultCast(requestParams, StringDecoder.decode(""), title);
                    if (title.isEmpty())
                        agentName = prefs.getString(StringDecoder.decode(""), StringDecoder.decode(""));
                    else
                        agentName = title;
                    requestParams.remove(StringDecoder.decode(""));
                    // Strips the control keys so they are not sent as request properties.
                    clearTempParams();
                    HttpDataSource.Factory data;
                    // A marker key selects CustomSourceFactory, which gets two value lists split
                    // from preferences plus the remaining parameters. Otherwise the platform HTTP
                    // factory is used with cross-protocol redirects and the parameters as default
                    // request properties.
                    if (requestParams.containsKey(StringDecoder.decode(""))) {
                        requestParams.remove(StringDecoder.decode(""));
                        CustomSourceFactory customFactory = new CustomSourceFactory();
                        data = customFactory;
                        customFactory.userAgent = agentName;
                        customFactory.primaryValues = prefs.getString(StringDecoder.decode(""), "").split(StringDecoder.decode(""));
                        customFactory.fallbackValues = prefs.getString(StringDecoder.decode(""), "").split(StringDecoder.decode(""));
                        customFactory.allowRedirects = true;
                        customFactory.requestProperties.clearAndSet(requestParams);
                    } else {
                        DefaultHttpDataSource.Factory httpFactory = new DefaultHttpDataSource.Factory();
                        data = httpFactory;
                        httpFactory.setUserAgent(agentName);
                        httpFactory.setAllowCrossProtocolRedirects(true);
                        httpFactory.setDefaultRequestProperties(requestParams);
                    }
                    // Create the data source factory
                    final DefaultDataSource.Factory httpDataSourceFactory = new DefaultDataSource.Factory(
                            requireContext(),
                            data);

                    // Create player
                    ExoPlayer.Builder builder = new ExoPlayer.Builder(requireContext());
                    // A DASH source factory with a DRM provider is used only when mimeType is a
                    // known value and a license URL is present. Otherwise the default media source
                    // factory is used.
                    if (AppUtils.isKnownValue(mimeType) && !licenseUrl.isEmpty()) {
                        // Add drm for DASH sources
                        DashMediaSource.Factory dashMediaSource = new DashMediaSource.Factory(httpDataSourceFactory);
                        dashMediaSource.setLoadErrorHandlingPolicy(new DefaultLoadErrorHandlingPolicy());
                        dashMediaSource.setDrmSessionManagerProvider(new DrmProviderFactory(this, httpDataSourceFactory, 0));
                        builder.setMediaSourceFactory(dashMediaSource);
                    } else {
                        // Add media source other than DASH
                        DefaultMediaSourceFactory mediaSource = new DefaultMediaSourceFactory(httpDataSourceFactory);
                        // Drm
                        if (AppUtils.isKnownValue(mimeType) && !licenseUrl.isEmpty()) {
                            mediaSource.setDrmSessionManagerProvider(new DrmProviderFactory(this, httpDataSourceFactory, 1));
                        }
                        builder.setMediaSourceFactory(mediaSource);
                    }

                    try {
                        // With cast enabled, the builder goes to CastHelper through a
                        // DispatchingCallback with code 24 instead of being built here. Any
                        // earlier helper is released first, so only one exists at a time.
                        if (castEnabled) {
                            if (castHelper != null) {
                                castHelper.release();
                                castHelper = null;
                            }

                            castHelper = new CastHelper(
                                    requireActivity(),
                                    player,
                                    new DispatchingCallback(24, this, builder)
                            );
                        } else {
                            buildPlayer(builder);
                            // Build the media item.
                            MediaItem mediaItem = MediaItem.fromUri(url);
                            // Add drm info to MediaItem
                            if (isEncrypted) {
                                MediaItem.Builder mediaBuilder = mediaItem.buildUpon();
                                // When isEncrypted is set, a Widevine DRM configuration is added
                                // with url as the license URI.
                                mediaBuilder.setDrmConfiguration(new MediaItem.DrmConfiguration.Builder(C.WIDEVINE_UUID).setLicenseUri(url).build());
                                mediaItem = mediaBuilder.build();
                            }
                            // Set the media item to be played.
                            player.setMediaItem(mediaItem);

                            attachPlayer();
                        }
                    } catch (Throwable ignored) {
                        buildPlayer(builder);
                        // Build the media item.
                        MediaItem mediaItem = MediaItem.fromUri(url);
                        // Add drm info to MediaItem
                        if (isEncrypted) {
                            MediaItem.Builder mediaBuilder = mediaItem.buildUpon();
                            mediaBuilder.setDrmConfiguration(new MediaItem.DrmConfiguration.Builder(C.WIDEVINE_UUID).setLicenseUri(url).build());
                            mediaItem = mediaBuilder.build();
                        }
                        // Set the media item to be played.
                        player.setMediaItem(mediaItem);

                        attachPlayer();
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Needs player to be non-null. It wires the player to the view, restores any saved position,
     * updates the controls and prepares playback, in that order.
     */
    public final void attachPlayer() {
        // Passing true lets the player manage audio focus itself, pausing when another app takes
        // focus.
        player.setAudioAttributes(AudioAttributes.DEFAULT, true);
        player.setTrackSelectionParameters(trackParams);
        player.addListener(new PlayerListener(this, 1));
        player.addAnalyticsListener(new EventLogger());
        playerView.setPlayer(player);
        playerView.setKeepScreenOn(true);
        // Playback starts on its own as soon as prepare() has buffered enough media.
        player.setPlayWhenReady(true);

        savePlayerState();

        // Restore saved playback position
        if (mediaItemIndex != C.INDEX_UNSET) {
            player.seekTo(mediaItemIndex, positionMs);
        }
        // A position saved in onPause or onStop wins over the item index restored above. It is
        // passed as milliseconds to the current item.
        if (savedPositionSec > 0) {
            // get index of current item
            int id = player.getCurrentMediaItemIndex();
            // seek to previous position
            player.seekTo(id, savedPositionSec);
        }

        // Controls are updated before prepare, so the settings button reflects whether the player
        // and track selector exist now.
        updateControls();
        player.prepare();
        // Seek to the default position of the current item unless a position was restored
        if (savedPositionSec <= 0 && positionMs <= 0) player.seekTo(player.getCurrentMediaItemIndex(), C.TIME_UNSET);
        // Release cache
        PlayerCache.getInstance().player = null;
    }

    /**
     * Builds the player from a builder that already has its media source factory. Extension
     * decoders are preferred over platform codecs, seeks step by 10 seconds, release waits up to
     * 15 seconds, and the result is stored in the player field.
     */
    public final void buildPlayer(ExoPlayer.Builder builder) {
        DefaultRenderersFactory render = new DefaultRenderersFactory(
                requireContext().getApplicationContext());
        render.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);
        render.forceEnableMediaCodecAsynchronousQueueing();
        builder.setRenderersFactory(render);
        builder.setSeekBackIncrementMs(10000);
        builder.setSeekForwardIncrementMs(10000);
        builder.setReleaseTimeoutMs(15000);
        // Initial bitrate estimates per network type
        builder.setBandwidthMeter(new DefaultBandwidthMeter.Builder(requireContext().getApplicationContext()).build());
        player = builder.build();
    }

    public final void updateControls() {
        if (getActivity() != null && viewHolder != null && !isDetached()) {
            // Check if settings supported by the player
            boolean supported = (player != null && trackSelector != null && TrackSelectionDialog.hasSupportedTrack(player));
            settingsButton.setEnabled(supported); // disable options button
            logoView.setVisibility(!supported ? View.GONE : View.VISIBLE);
            if (settingsButton.isEnabled()) {
                settingsButton.clearColorFilter();
            } else {
                settingsButton.setColorFilter(Color.GRAY);
            }
        }
    }

    /**
     * Removes five fixed control keys from requestParams. startPlayback calls it after reading the
     * title and before the map becomes request properties.
     */
    public final void clearTempParams() {
        requestParams.remove(StringDecoder.decode(""));
        requestParams.remove(StringDecoder.decode(""));
        requestParams.remove(StringDecoder.decode(""));
        requestParams.remove(StringDecoder.decode(""));
        requestParams.remove(StringDecoder.decode(""));
    }

    /**
     * Reloads the source from the activity's intent. A servers extra replaces the server list and
     * keeps the current serverIndex. Without it, the data string becomes url, the index resets to
     * 0, and the optional sources and title extras are read. Either way it ends by calling
     * loadServers.
     */
    public final void readIntent() {
        if (getActivity() != null && viewHolder != null && !isDetached()) {
            if (getActivity() == null) return;
            Intent intent = requireActivity().getIntent();
            if (intent != null) {
                // Serialized string for servers
                if (intent.hasExtra(StringDecoder.decode(""))) {
                    // The list is cleared before the new records are added, so servers from an
                    // earlier intent do not build up.
                    servers.clear();
                    servers.addAll(AppUtils.toRecordList(AppUtils.toJsonString(intent.getStringExtra(StringDecoder.decode("")))));
                    // Sorted by the field named by KEY_POSITION with the flag set to true, so
                    // button order follows that field rather than intent order.
                    AppUtils.sortByField(
                            KEY_POSITION,
                            servers,
                            true);
                } else {
                    // Reset saved server index for new urls
                    serverIndex = 0;
                    url = AppUtils.toJsonString(intent.getDataString());
                    if (intent.hasExtra(StringDecoder.decode(""))) {
                        sources = intent.getStringArrayExtra(StringDecoder.decode(""));
                        requestParams = RequestParamsParser.getInstance().parse(sources);
                    }

                    if (intent.hasExtra(StringDecoder.decode(""))) {
                        title = intent.getStringExtra(StringDecoder.decode(""));
                    }
                }

                // In the servers case serverIndex keeps its old value. For example, if the third
                // server was last selected, loadServers(2) selects it again.
                loadServers(serverIndex);
            }
        }
    }

    /**
     * Sends one message to the logger carrying the stopped flag, if a logger exists. Any failure
     * is swallowed, so lifecycle callbacks never fail because of reporting.
     */
    public final void reportPlayback(boolean stopped) {
        try {
            if (logger != null) {
                logger.send(StringDecoder.decode("") + stopped + StringDecoder.decode(""));
            }
        } catch (Throwable ignored) {
        }
    }

    public final void savePlayerState() {
        if (player != null) {
            mediaItemIndex = player.getCurrentMediaItemIndex();
            // Uses the content position, clamped to zero so a negative value is never stored. For
            // example, -5 is stored as 0.
            positionMs = Math.max(0L, player.getContentPosition());
        }
    }
}
