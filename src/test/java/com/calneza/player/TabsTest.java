/*
 * Tests Main's tabs under Robolectric against a local HttpServer that replies with the mutable
 * body field, so each test chooses the list answer before Main fetches it. startMain saves the
 * server URL in AppPrefs, passes it in the launch intent and empties the start queue. Tests then
 * select a tab, poll with waitFor until a RecyclerView is filled, and click rows to see which
 * activity is started. The Channels tab is fed directly through ChannelLoadCallback, and
 * pull-to-refresh is fired by calling the layout's listener.
 */
package com.calneza.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calneza.player.UI.Activities.AllLists;
import com.calneza.player.UI.Activities.Frags;
import com.calneza.player.UI.Activities.Main;
import com.calneza.player.UI.Activities.details;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppPrefs;
import unnamed.ChannelListFragment;
import unnamed.ChannelLoadCallback;

/**
 * Main's tabs, started past the link gate. Hidden keys are "": the saved link/code (preference "") is the
 * URL that Home, Matches, Movies and Series fetch (its answer, an object, holds the item list under ""), and an
 * item's title, PIN and type are all its "" value.
 */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {
    /**
     * A new server is bound for every test; port 0 lets the system choose a free port, and url
     * reads that port back.
     */
    private HttpServer server;
    /**
     * The server's handler thread reads body while the test thread replaces it between fetches, as
     * the Matches test does, so the field is volatile.
     */
    private volatile String body = "{}";

    @Before
    public void startServer() throws Exception {
        // channelList is static, so it is emptied first to keep an earlier test's channels out of
        // this one.
        ChannelListFragment.channelList.clear();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path gets status 200 with the current body, and the exact byte length is sent so
        // the response has a fixed length.
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        // A delay of zero closes the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    private String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/list";
    }

    private Main startMain(String items) {
        body = items;
        new AppPrefs(RuntimeEnvironment.getApplication()).putString("", url());
        Main main = Robolectric.buildActivity(Main.class, new Intent().putExtra("", url())).setup().get();
        // Intents that Main starts during setup are dropped, so started() only returns intents
        // caused by the test's own clicks.
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    /**
     * Polls up to 200 times, sleeping 20 ms and idling the main looper each round, which is about
     * 4 s of real time. The real sleep lets other threads, such as the server's, make progress,
     * and the idle delivers whatever they posted. The final assert turns a timeout into a failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Clicking the tab's view works the way a user tap does, and the idle then runs the tab switch
     * and whatever loading it posts.
     */
    private static void selectTab(Main main, int position) {
        main.tabLayout.getTabAt(position).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String titleAt(RecyclerView list, int position, int titleId) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(titleId)).getText().toString();
    }

    private static Intent started(Main main) {
        return shadowOf(main).getNextStartedActivity();
    }

    private static void enterPin(String pin) {
        // Takes the most recent dialog as the PIN prompt, types the PIN into the first EditText in
        // its window, presses the positive button and idles so the result is handled.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        findEditText(dialog.getWindow().getDecorView()).setText(pin);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A depth-first search in child order that returns the first EditText it finds, or null when
     * the tree has none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        // SwipeRefreshLayout has no public way to fire its listener, so the private mListener
        // field is read by reflection and onRefresh is called directly. This depends on the
        // library keeping that field name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    @Test
    public void homeShowsTheFetchedItemsAndTheRightPinOpensThePlayer() throws Exception {
        // One item, Alpha, fills both the list and the carousel, and Alpha is also the PIN that
        // opens Frags.
        Main main = startMain("{\"\":[{\"\":\"Alpha\"}]}");
        RecyclerView list = main.findViewById(R.attr.home_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        RecyclerView carousel = main.findViewById(R.attr.home_carousel);
        assertEquals(1, carousel.getAdapter().getItemCount());
        assertEquals("Alpha", titleAt(list, 0, R.attr.item_title));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        enterPin("Alpha");
        assertEquals(Frags.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void aWrongPinOpensNothingAndAsksAgain() throws Exception {
        Main main = startMain("{\"\":[{\"\":\"Alpha\"}]}");
        RecyclerView list = main.findViewById(R.attr.home_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The wrong PIN Beta starts nothing, and a second click on the row shows a prompt again.
        enterPin("Beta");
        assertNull(started(main));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void channelsShowsNoChannelsWhenItsSourceGivesNothing() throws Exception {
        // An empty item list leaves the Channels tab on its empty view, which shows the
        // no_channels text.
        Main main = startMain("{\"\":[]}");
        selectTab(main, 1);
        View empty = main.findViewById(R.attr.no_items);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(main.getString(R.string.no_channels), ((TextView) main.findViewById(R.attr.no_item_text)).getText().toString());
    }

    @Test
    public void channelsShowsTheListItsCallbackGetsInOneColumnAndOpensAChannel() throws Exception {
        Main main = startMain("{\"\":[]}");
        // The boolean preference is set before the tab is selected, and the fragment still settles
        // on its empty layout until the callback delivers data.
        new AppPrefs(main).putBoolean("", true);
        selectTab(main, 1);
        ChannelListFragment channels = (ChannelListFragment) main.getSupportFragmentManager().findFragmentById(R.attr.fragment_placeholder);
        waitFor(() -> channels.emptyLayout.getVisibility() == View.VISIBLE);

        // Two channels passed straight to a callback bound to the fragment give two rows in a
        // single-span grid and hide the empty layout. Clicking the second row opens Frags.
        new ChannelLoadCallback(channels).onSuccess("[{\"\":\"News\"},{\"\":\"Sport\"}]");
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = channels.recyclerView;
        assertEquals(View.GONE, channels.emptyLayout.getVisibility());
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(1, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals("News", titleAt(grid, 0, R.attr.channel_item_title));

        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(Frags.class.getName(), started(main).getComponent().getClassName());

        // Pull-to-refresh keeps the two channels already shown, and the empty layout stays hidden.
        pullToRefresh(channels.refreshLayout);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, channels.emptyLayout.getVisibility());

        // The refresh control replaces the fragment, so the new instance is looked up again; it
        // ends empty, and the static channelList is cleared.
        main.findViewById(R.attr.refresh).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ChannelListFragment reloaded = (ChannelListFragment) main.getSupportFragmentManager().findFragmentById(R.attr.fragment_placeholder);
        waitFor(() -> reloaded.emptyLayout.getVisibility() == View.VISIBLE);
        assertTrue(ChannelListFragment.channelList.isEmpty());
    }

    @Test
    public void withTheHomeTabOffTheFirstTabShowsChannels() {
        // With the boolean preference false, Main has four tabs and opens on ChannelListFragment.
        new AppPrefs(RuntimeEnvironment.getApplication()).putBoolean("", false);
        Main main = Robolectric.buildActivity(Main.class, new Intent().putExtra("", url())).setup().get();
        assertEquals(4, main.tabLayout.getTabCount());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.attr.fragment_placeholder) instanceof ChannelListFragment);
    }

    @Test
    public void matchesShowsEmptyTextThenReloadsOnPullToRefresh() throws Exception {
        // An answer with no item list leaves Matches on its empty view, which shows the no_matches
        // text.
        Main main = startMain("{}");
        selectTab(main, 2);
        View empty = main.findViewById(R.attr.no_items);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(main.getString(R.string.no_matches), ((TextView) main.findViewById(R.attr.no_item_text)).getText().toString());

        // The body is replaced before the pull, so the refetch returns two items. The second item,
        // keyed by team, still counts as a row and opens Frags.
        body = "{\"\":[{\"\":\"Alpha\"},{\"team\":\"Beta\"}]}";
        pullToRefresh(main.findViewById(R.attr.refresh_main_data));
        RecyclerView grid = main.findViewById(R.attr.content_list_item);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals("Alpha", titleAt(grid, 0, R.attr.item_title));

        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Frags.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void moviesOpensACategoryInAllLists() throws Exception {
        // An item carrying a url opens AllLists when clicked.
        Main main = startMain("{\"\":[{\"url\":\"http://127.0.0.1:9/x\"}]}");
        selectTab(main, 3);
        RecyclerView grid = main.findViewById(R.attr.content_list_item);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 1);

        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(AllLists.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void seriesOpensAnItemOfTheDetailsTypeInDetails() throws Exception {
        // The single item on the Series tab opens details when clicked.
        Main main = startMain("{\"\":[{\"\":\"\"}]}");
        selectTab(main, 4);
        RecyclerView grid = main.findViewById(R.attr.content_list_item);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 1);

        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(details.class.getName(), started(main).getComponent().getClassName());
    }
}
