/*
 * Tests PlayerFragment hosted in Frags against a local server that serves clip.mp4 with byte-range
 * support and records every request. They cover playback readiness, the track dialog, resume
 * position, saved state, server switching, picture-in-picture, and ad steps that get no fill.
 * hostPlayer commits the fragment into the placeholder and runs the looper for a fixed stretch;
 * playClip then hands the clip URL to WebFragmentListener.onLoadUrl and waits for STATE_READY.
 * idleUntil advances the looper clock in 20 ms steps with a short real sleep so the player's
 * loader threads can deliver between steps.
 */
package com.calneza.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.media3.common.Player;

import com.calneza.player.UI.Activities.Frags;
import com.google.android.material.tabs.TabLayout;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import unnamed.AppPrefs;
import unnamed.PlayerFragment;
import unnamed.TrackSelectionDialog;
import unnamed.WebFragmentListener;
import unnamed.YandexProvider;

/**
 * Frags hosting PlayerFragment. Every hidden key is "": the intent ChannelAdapter.open builds carries
 * one extra "" (its last value, the servers JSON), so Frags' type checks choose no fragment; the test hosts
 * PlayerFragment the way Frags' transaction does (same intent, same placeholder). A server is {"": url}; its
 * source parameters parse empty, so loadSource takes the web-player branch; the ExoPlayer is reached through
 * WebFragmentListener.onLoadUrl (a resolved link). clip.mp4: 0.2 s of PCM audio and a video track.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    private HttpServer server;
    /**
     * Thread-safe list because the server thread appends while the test thread reads.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private String base;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
            // Read on every request from a path relative to the working directory, so tests must
            // run from the module root.
            byte[] body = Files.readAllBytes(Paths.get("src/test/resources/player/clip.mp4"));
            exchange.getResponseHeaders().add("Content-Type", "video/mp4");
            String range = exchange.getRequestHeaders().getFirst("Range");
            int from = 0;
            int to = body.length - 1;
            if (range != null && range.startsWith("bytes=")) {
                // Example: "bytes=100-199" gives from 100 and to min(last byte, 199); for
                // "bytes=100-" the -1 limit keeps the empty end, so to stays the last byte.
                String[] bounds = range.substring(6).split("-", -1);
                from = Integer.parseInt(bounds[0]);
                if (!bounds[1].isEmpty()) to = Math.min(to, Integer.parseInt(bounds[1]));
                // Content-Range reads like "bytes 100-199/N", where N is the file length, which
                // the player needs to read ranges correctly.
                exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
            }
            // 206 for range requests and 200 otherwise; the length is the inclusive span to - from
            // + 1.
            exchange.sendResponseHeaders(range == null ? 200 : 206, to - from + 1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body, from, to - from + 1);
            }
        });
        server.start();
        // Prefix for every server link the tests build.
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** The intent ChannelAdapter.open builds: type, title, servers JSON, all under the hidden key "". */
    private static Intent fragsIntent(String serversJson) {
        Context context = RuntimeEnvironment.getApplication();
        // All three extras share the key "", so only the servers JSON stays in the intent.
        return new Intent(context, Frags.class)
                .putExtra("", "")
                .putExtra("", "Channel")
                .putExtra("", serversJson);
    }

    private static PlayerFragment hostPlayer(ActivityController<Frags> controller) {
        PlayerFragment fragment = new PlayerFragment();
        // Tag "" is how the recreation test finds the fragment again after restore.
        controller.get().getSupportFragmentManager().beginTransaction()
                .replace(R.attr.fragment_placeholder, fragment, "")
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .commitNow();
        // The always-false condition makes it run all 300 steps: 6 s of looper time plus about 1.5
        // s of real sleep.
        idleUntil(() -> false, 300);
        return fragment;
    }

    private static boolean idleUntil(BooleanSupplier done, int steps) {
        // Returns the condition's final value so callers can assert on it.
        for (int i = 0; i < steps && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // Rethrown unchecked because BooleanSupplier and the callers declare no checked
                // exceptions.
                throw new RuntimeException(e);
            }
        }
        return done.getAsBoolean();
    }

    private PlayerFragment playClip(ActivityController<Frags> controller) {
        PlayerFragment fragment = hostPlayer(controller);
        // Hands the clip link to the fragment as a resolved link with an empty header map; after
        // this fragment.player is set.
        new WebFragmentListener(fragment, 7).onLoadUrl(base + "/clip.mp4", new HashMap());
        List<Integer> states = new CopyOnWriteArrayList<>();
        // The listener is added after loading starts; states arrive later through the looper, so
        // READY is still seen.
        fragment.player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                states.add(state);
            }
        });
        // Up to 1500 steps; the failure message lists the states reached.
        assertTrue("player READY " + states, idleUntil(() -> states.contains(Player.STATE_READY), 1500));
        return fragment;
    }

    @Test
    public void playsTheStreamOfTheLocalServer() {
        ActivityController<Frags> controller = Robolectric.buildActivity(Frags.class,
                fragsIntent("[{\"\":\"" + base + "/clip.mp4\"}]")).setup();
        PlayerFragment fragment = playClip(controller);

        assertTrue(requests.toString(), requests.contains("GET /clip.mp4"));
        // Readiness leaves the player attached to playerView and the progress bar hidden.
        assertEquals(fragment.player, fragment.playerView.getPlayer());
        assertEquals(View.GONE, fragment.progressBar.getVisibility());
    }

    @Test
    public void settingsButtonOpensTheVideoTrackDialog() {
        ActivityController<Frags> controller = Robolectric.buildActivity(Frags.class,
                fragsIntent("[{\"\":\"" + base + "/clip.mp4\"}]")).setup();
        PlayerFragment fragment = playClip(controller);
        // The settings button is enabled once the clip's tracks are known.
        assertTrue(fragment.settingsButton.isEnabled());

        fragment.settingsButton.performClick();
        idleUntil(() -> false, 20);

        TrackSelectionDialog trackDialog = null;
        // The track dialog is a DialogFragment added to the parent manager, so it is found by
        // scanning that manager's fragments.
        for (Fragment f : fragment.getParentFragmentManager().getFragments()) {
            if (f instanceof TrackSelectionDialog) trackDialog = (TrackSelectionDialog) f;
        }
        assertNotNull("track dialog", trackDialog);
        assertTrue(trackDialog.getDialog().isShowing());
        TabLayout tabs = trackDialog.getDialog().findViewById(R.attr.track_selection_dialog_tab_layout);
        assertEquals("Video", tabs.getTabAt(0).getText().toString());

        // "None" in the video tab, then OK: the choice reaches the player.
        findText(trackDialog.getDialog().getWindow().getDecorView(), "None").performClick();
        trackDialog.getDialog().findViewById(R.attr.track_selection_dialog_ok_button).performClick();
        idleUntil(() -> false, 20);
        assertFalse(fragment.isReleased);
        // Track type 2 is media3's video type, so choosing None for video disables it while the
        // player stays live.
        assertTrue(fragment.player.getTrackSelectionParameters().disabledTrackTypes.contains(2));
    }

    private static View findText(View view, String text) {
        // Only CheckedTextView rows match, compared with contentEquals because getText returns a
        // CharSequence.
        if (view instanceof CheckedTextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aNewStreamResumesAtThePausedPosition() {
        ActivityController<Frags> controller = Robolectric.buildActivity(Frags.class,
                fragsIntent("[{\"\":\"" + base + "/clip.mp4\"}]")).setup();
        PlayerFragment fragment = playClip(controller);
        fragment.player.pause();
        fragment.player.seekTo(100);
        // Pause at 100 ms and pause the activity, then load the same link again: the new stream
        // starts at the saved position.
        controller.pause();

        new WebFragmentListener(fragment, 7).onLoadUrl(base + "/clip.mp4", new HashMap());

        assertEquals(100, fragment.player.getCurrentPosition());
    }

    @Test
    public void theStateSavedOnRecreationRestoresThePlayer() {
        ActivityController<Frags> controller = Robolectric.buildActivity(Frags.class,
                fragsIntent("[{\"\":\"" + base + "/clip.mp4\"}]")).setup();
        playClip(controller);

        // Destroys and rebuilds the activity; the fragment comes back by tag with its track
        // parameters restored from saved state.
        controller.recreate();

        PlayerFragment restored = (PlayerFragment) controller.get().getSupportFragmentManager().findFragmentByTag("");
        assertNotNull(restored.trackParams);
    }

    @Test
    public void aResolvedServerReplacesTheSelectedOne() {
        ActivityController<Frags> controller = Robolectric.buildActivity(Frags.class,
                fragsIntent("[{\"\":\"" + base + "/one\"},{\"\":\"" + base + "/two\"}]")).setup();
        PlayerFragment fragment = hostPlayer(controller);
        // Selects server 1 first, so the resolved list replaces that entry.
        fragment.serverButtons[1].performClick();
        idleUntil(() -> false, 20);

        HashMap resolved = new HashMap();
        resolved.put("", base + "/three");
        new WebFragmentListener(fragment, 5).onItemsChanged(new ArrayList(List.of(resolved)));

        // A one-item resolved list replaces the selected entry in place: the count stays 2 and
        // index 1 becomes /three.
        assertEquals(2, fragment.servers.size());
        assertEquals(base + "/three", ((HashMap) fragment.servers.get(1)).get(""));
    }

    @Test
    public void thePictureInPicturePlayerIsTakenBackWithItsServers() {
        String servers = "[{\"\":\"" + base + "/one\"},{\"\":\"" + base + "/two\"}]";
        ActivityController<Frags> first = Robolectric.buildActivity(Frags.class, fragsIntent(servers)).setup();
        PlayerFragment fragment = hostPlayer(first);
        new WebFragmentListener(fragment, 7).onLoadUrl(base + "/clip.mp4", new HashMap());
        // Granting overlay permission lets the picture-in-picture button hand playback off and
        // finish the first activity.
        ShadowSettings.setCanDrawOverlays(true);
        fragment.pipButton.performClick();
        assertTrue(first.get().isFinishing());

        ActivityController<Frags> second = Robolectric.buildActivity(Frags.class, fragsIntent(servers)).setup();
        PlayerFragment next = hostPlayer(second);
        new WebFragmentListener(next, 7).onLoadUrl(base + "/clip.mp4", new HashMap());

        // The second Frags, given the same servers, still has both entries and two server buttons
        // after taking the player back.
        assertEquals(2, next.servers.size());
        assertEquals(2, next.serverList.getChildCount());
    }

    @Test
    public void aServerButtonSwitchesTheWebPlayerToThatServer() {
        ActivityController<Frags> controller = Robolectric.buildActivity(Frags.class,
                fragsIntent("[{\"\":\"" + base + "/one\"},{\"\":\"" + base + "/two\"}]")).setup();
        PlayerFragment fragment = hostPlayer(controller);

        assertEquals(2, fragment.serverList.getChildCount());
        // The web player is visible and loads the first server's link at start.
        assertEquals(View.VISIBLE, fragment.webView.getVisibility());
        assertEquals(base + "/one", shadowOf(fragment.webView).getLastLoadedUrl());

        TextView second = fragment.serverButtons[1];
        assertEquals(base + "/two", second.getText().toString());
        second.performClick();
        idleUntil(() -> false, 20);

        assertEquals(base + "/two", shadowOf(fragment.webView).getLastLoadedUrl());
        // A click loads the second link and records index 1.
        assertEquals(1, fragment.serverIndex);
    }

    @Test
    public void backLeavesThroughTheExitAdThatHasNoFill() {
        // Ad networks configured (every hidden ad key reads this value): the exit interstitial is asked for.
        RuntimeEnvironment.getApplication().getSharedPreferences(RuntimeEnvironment.getApplication().getPackageName(),
                Context.MODE_PRIVATE).edit().putString("", "unit").commit();
        ActivityController<Frags> controller = Robolectric.buildActivity(Frags.class,
                fragsIntent("[{\"\":\"" + base + "/clip.mp4\"}]")).setup();
        PlayerFragment fragment = hostPlayer(controller);

        // Back goes through the exit ad, which gets no fill, so the activity finishes and the
        // player is released to null.
        controller.get().getOnBackPressedDispatcher().onBackPressed();
        idleUntil(() -> false, 20);

        assertTrue(controller.get().isFinishing());
        assertNull(fragment.player);
    }

    @Test
    public void theAdBeforePlaybackClosesItsLoadingDialogWhenThereIsNoFill() {
        RuntimeEnvironment.getApplication().getSharedPreferences(RuntimeEnvironment.getApplication().getPackageName(),
                Context.MODE_PRIVATE).edit().putString("", "unit").commit();
        ActivityController<Frags> controller = Robolectric.buildActivity(Frags.class,
                fragsIntent("[{\"\":\"" + base + "/clip.mp4\"}]")).setup();
        PlayerFragment fragment = hostPlayer(controller);

        // The ad step shows its loading dialog before playback and closes it when no ad fills; the
        // activity stays open.
        Dialog loading = fragment.loadingDialog;
        assertNotNull("the ad step showed its loading dialog", loading);
        assertEquals(loading, ShadowDialog.getLatestDialog());
        assertFalse(loading.isShowing());
        assertFalse(controller.get().isFinishing());
    }

    @Test
    public void theYandexAdBeforePlaybackIsLoadedAndClosesItsDialogWhenThereIsNoFill() {
        // putInt takes the value first; this stores 3 under "" as the network choice.
        new AppPrefs(RuntimeEnvironment.getApplication()).putInt(3, "");
        ActivityController<Frags> controller = Robolectric.buildActivity(Frags.class,
                fragsIntent("[{\"\":\"" + base + "/clip.mp4\"}]")).setup();
        PlayerFragment fragment = new PlayerFragment();
        controller.get().getSupportFragmentManager().beginTransaction()
                .replace(R.attr.fragment_placeholder, fragment, "").commitNow();
        // The unit id shares the hidden key with the network choice: set as the provider would read it.
        YandexProvider.interstitialUnitId = "unit";
        // Waits up to 50 steps for the loading dialog to exist and be dismissed after the no-fill
        // result.
        idleUntil(() -> fragment.loadingDialog != null && !fragment.loadingDialog.isShowing(), 50);

        assertNotNull(fragment.loadingDialog);
        assertFalse(fragment.loadingDialog.isShowing());
    }
}
