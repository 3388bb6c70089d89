/*
 * Robolectric tests that start mLists against a local HTTP server serving tab JSON, and start
 * details with an item JSON, then drive clicks, dialogs and activity results and check the
 * resulting views and started intents. Before each test a loopback server starts, and its handler
 * returns whatever the volatile body field holds at request time. startLists sets body before
 * building the activity, then waits for the progress bar to hide, because the page loads off the
 * main thread. After each test the server stops and the proxy property that one test sets is
 * cleared. waitFor alternates short sleeps with draining the main looper so results posted back
 * from background work get delivered.
 */
package com.calneza.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calneza.player.UI.Activities.Frags;
import com.calneza.player.UI.Activities.details;
import com.calneza.player.UI.Activities.mLists;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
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
import org.robolectric.shadows.ShadowToast;

import unnamed.AppPrefs;

/**
 * mLists started with the intent AllLists builds (data URL, then the title and two "" extras: with
 * hidden keys AllLists reaches mLists only in a branch that is never taken), and details started with the item
 * JSON as its "" extra (the one extra that survives when all keys are ""). Item titles and fields are "" values.
 */
@RunWith(RobolectricTestRunner.class)
public class ListsAndDetailsTest {
    /**
     * Two tab objects, each holding under "" a string that is itself a JSON array of items: the
     * first tab has Alpha and Beta, the second Gamma, which is why tests expect 2 tabs, 2 rows
     * first and 1 row after switching.
     */
    private static final String TABS = "[{\"\":\"[{\\\"\\\":\\\"Alpha\\\"},{\\\"\\\":\\\"Beta\\\"}]\"},"
            + "{\"\":\"[{\\\"\\\":\\\"Gamma\\\"}]\"}]";

    private HttpServer server;
    /**
     * Volatile because the server's handler thread reads it while the test thread assigns it
     * before each load.
     */
    private volatile String body = "";

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which url() reads back; a backlog of 0 means
        // the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path gets status 200 and the current body, so the "/page" path in url() is never
        // checked.
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The length is the exact byte count; an empty body gives 0, which this server treats
            // as chunked output with nothing written.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
        // System properties are shared by the whole JVM, so leaving the proxy host set would make
        // every later mLists start show the proxy dialog.
        System.clearProperty("http.proxyHost");
    }

    private String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/page";
    }

    private mLists startLists(String tabs) throws Exception {
        body = tabs;
        // Every extra uses the key "", so each putExtra replaces the previous one and the intent
        // ends up carrying only the last "" value besides its data URL.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), mLists.class).setData(Uri.parse(url()))
                .putExtra("", "PAGE").putExtra("", "").putExtra("", "");
        // setup() runs the activity through create, start, resume and first layout, which starts
        // its page load.
        mLists lists = Robolectric.buildActivity(mLists.class, intent).setup().get();
        // The progress bar hiding is the one sign the load finished, on success and on failure
        // alike (the failure test relies on this too).
        waitFor(() -> lists.progressBar.getVisibility() == View.GONE);
        return lists;
    }

    private details startDetails(String item) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), details.class).putExtra("", item);
        // No wait here: the tests read details' views right after setup, since nothing in its
        // start is fetched.
        return Robolectric.buildActivity(details.class, intent).setup().get();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 20 ms, roughly four seconds, before the final assertion decides.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            // Running the paused main looper delivers anything the background load posted to the
            // UI thread; without it the condition would never change.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A timeout shows up as a plain assertion failure on the condition itself.
        assertTrue(done.getAsBoolean());
    }

    private static String titleAt(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for rows not laid out, so this works only
        // for positions already bound on screen.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.attr.channel_item_title)).getText().toString();
    }

    /**
     * Depth-first search that returns the first EditText found, used to reach the search dialog's
     * input field without an id.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void mListsShowsTheTabStripAndTheFirstTabsSubList() throws Exception {
        mLists lists = startLists(TABS);
        assertEquals(View.VISIBLE, lists.tabList.getVisibility());
        // Tab adapter count 2 matches TABS; the sub-list shows the first tab's two items before
        // any tab is clicked.
        assertEquals(2, lists.tabList.getAdapter().getItemCount());
        assertEquals(2, lists.subList.getAdapter().getItemCount());
        assertEquals("Alpha", titleAt(lists.subList, 0));
    }

    @Test
    public void theListOptionShowsOneColumnRows() throws Exception {
        // Writes true under "" before the activity exists, so mLists reads the list option at
        // creation and builds one-column horizontal rows.
        new AppPrefs(RuntimeEnvironment.getApplication()).putBoolean("", true);
        mLists lists = startLists(TABS);
        assertEquals(1, ((GridLayoutManager) lists.subList.getLayoutManager()).getSpanCount());
        View row = lists.subList.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) row).getOrientation());
        assertEquals("Alpha", titleAt(lists.subList, 0));
    }

    @Test
    public void oneTabHidesTheStripAndAFailedLoadShowsNothing() throws Exception {
        // Only one tab, so the strip is hidden and the sub-list shows that tab's single item.
        mLists lists = startLists("[{\"\":\"[{\\\"\\\":\\\"Alpha\\\"}]\"}]");
        assertEquals(View.GONE, lists.tabList.getVisibility());
        assertEquals(1, lists.subList.getAdapter().getItemCount());

        // With the server stopped, the second mLists' request fails; its intent carries only the
        // data URL.
        server.stop(0);
        mLists failed = Robolectric.buildActivity(mLists.class, new Intent().setData(Uri.parse(url()))).setup().get();
        waitFor(() -> failed.progressBar.getVisibility() == View.GONE);
        assertEquals(View.GONE, failed.tabList.getVisibility());
        // A failed load leaves the sub-list without any adapter rather than with an empty one.
        assertNull(failed.subList.getAdapter());
    }

    @Test
    public void clickingATabShowsItsSubListAndAnItemOpensThePlayer() throws Exception {
        mLists lists = startLists(TABS);
        // Tab index 1 is the Gamma tab; idling lets the sub-list rebind before its count is read.
        lists.tabList.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, lists.subList.getAdapter().getItemCount());
        assertEquals("Gamma", titleAt(lists.subList, 0));

        lists.subList.findViewHolderForAdapterPosition(0).itemView.performClick();
        // getNextStartedActivity returns the intent the item click started; only its target class
        // is checked.
        assertEquals(Frags.class.getName(), shadowOf(lists).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchShowsTheItemsOfAllTabsThatHoldTheText() throws Exception {
        mLists lists = startLists(TABS);
        // The search button opens an AlertDialog; the lowercase query "gam" is expected to find
        // "Gamma" from the second tab, so matching spans all tabs and ignores case.
        lists.findViewById(R.attr.m_content_search_view).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        findEditText(dialog.getWindow().getDecorView()).setText("gam");
        // The positive button applies the filter; idling lets the sub-list rebind with the match.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, lists.subList.getAdapter().getItemCount());
        assertEquals("Gamma", titleAt(lists.subList, 0));
    }

    @Test
    public void backClosesMLists() throws Exception {
        mLists lists = startLists(TABS);
        lists.findViewById(R.attr.back).performClick();
        assertTrue(lists.isFinishing());
    }

    @Test
    public void thePeriodicCheckShowsItsDialogWhenAProxyIsSet() throws Exception {
        // Set before the activity starts so its periodic check, run on the main looper, finds a
        // proxy and shows the check_proxy message.
        System.setProperty("http.proxyHost", "127.0.0.1");
        mLists lists = startLists(TABS);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lists.dialog.isShowing());
        assertEquals(lists.getString(R.string.check_proxy),
                ((TextView) lists.dialog.findViewById(R.attr.dialog_message)).getText().toString());
    }

    @Test
    public void detailsShowsTheTitleAndTheStory() {
        // With every key "", the title view is expected to show the whole extra string and the
        // story view the text form of the parsed server list.
        String item = "{\"\":[{\"\":\"http://127.0.0.1:9/a\"}]}";
        details page = startDetails(item);
        assertEquals(item, page.titleView.getText().toString());
        assertEquals(page.serverList.toString(), page.storyView.getText().toString());
        assertEquals(1, page.serverList.size());
    }

    @Test
    public void watchListsTheServersAndAPickedOneOpensThePlayer() {
        // Two servers give two rows in the dialog; row 1 shows the second link and clicking it
        // closes the dialog and starts Frags.
        details page = startDetails("{\"\":[{\"\":\"http://127.0.0.1:9/a\"},{\"\":\"http://127.0.0.1:9/b\"}]}");
        page.watcherButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ListView servers = dialog.findViewById(R.attr.list);
        assertEquals(2, servers.getAdapter().getCount());
        // getView with a null convertView builds the row straight from the adapter, without
        // needing the ListView to lay it out.
        View row = servers.getAdapter().getView(1, null, servers);
        assertEquals("http://127.0.0.1:9/b", ((TextView) row.findViewById(R.attr.server_name)).getText().toString());

        row.performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Frags.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSingleServerGivenAsAnObjectIsListedWithItsLink() {
        // A single server object instead of an array is still treated as a one-row list.
        details page = startDetails("{\"\":{\"\":\"http://127.0.0.1:9/a\"}}");
        page.watcherButton.performClick();
        ListView servers = ShadowDialog.getLatestDialog().findViewById(R.attr.list);
        assertEquals(1, servers.getAdapter().getCount());
        View row = servers.getAdapter().getView(0, null, servers);
        assertEquals("http://127.0.0.1:9/a", ((TextView) row.findViewById(R.attr.server_name)).getText().toString());
    }

    @Test
    public void anItemWithNoServersShowsNoDialog() {
        // An empty server array makes both buttons do nothing: no dialog and no file-picker
        // request.
        details page = startDetails("{\"\":[]}");
        page.watcherButton.performClick();
        // Robolectric resets the latest dialog between tests, so null here means this click showed
        // none.
        assertNull(ShadowDialog.getLatestDialog());
        page.downloaderButton.performClick();
        assertNull(shadowOf(page).getNextStartedActivityForResult());
    }

    @Test
    public void downloadWritesTheFirstServerIntoTheChosenFile() throws Exception {
        // The server returns this text for the first server link, so it becomes the saved file's
        // contents.
        body = "video-bytes";
        details page = startDetails("{\"\":[{\"\":\"" + url() + "\"}]}");
        page.downloaderButton.performClick();
        // The download button asks for a file through ACTION_CREATE_DOCUMENT with
        // startActivityForResult; the test then acts as the picker.
        Intent request = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.getAction());

        Uri file = Uri.parse("content://docs/saved");
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // Makes openOutputStream for this content URI write into the in-memory stream the test
        // reads back.
        shadowOf(page.getContentResolver()).registerOutputStream(file, saved);
        // Delivering RESULT_OK with the chosen URI starts the copy and shows the progress dialog
        // right away.
        shadowOf(page).receiveResult(request, Activity.RESULT_OK, new Intent().setData(file));
        assertTrue(page.progressDialog.isShowing());
        // isLoading turns false when the copy ends; only then are the bytes, the hidden dialog and
        // the done toast checked.
        waitFor(() -> !page.isLoading);
        assertEquals("video-bytes", saved.toString(StandardCharsets.UTF_8.name()));
        assertFalse(page.progressDialog.isShowing());
        assertEquals(page.getString(R.string.download_done), ShadowToast.getTextOfLatestToast());
    }
}
