/*
 * Robolectric tests that drive AllLists end to end. Each test writes a collection file into a
 * temporary folder and reaches AllLists the way the app does: through Main's search button, a home
 * item or a bare intent. It then runs the main looper and reads what the list, the empty-state
 * view, dialogs and ad container show. The helpers build the JSON, advance the looper, wait for
 * work on other threads and lay out the RecyclerView so its rows exist to be read. System
 * properties set here are cleared after each test, so one test's folder or proxy does not leak
 * into the next.
 */
package com.calneza.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calneza.player.UI.Activities.AllLists;
import com.calneza.player.UI.Activities.Main;
import com.calneza.player.UI.Activities.details;
import com.google.android.gms.ads.AdView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppPrefs;
import unnamed.AppUtils;
import unnamed.PendingLists;

/**
 * AllLists loads a Firestore collection (the stand-in reads the folder that "firestore.dir" names),
 * shows, searches, refreshes and opens its items. Every hidden key is "": Main's and Home's intents carry the
 * extra "", so AllLists reads the collection "" (file ".json"); an item is {"": title}.
 */
@RunWith(RobolectricTestRunner.class)
public class AllListsTest {
    /**
     * A fresh empty folder for each test, deleted afterwards, so collection files never carry over
     * between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        // Points the collection reader at this test's folder; must happen before any activity is
        // built, since AllLists reads the files when it loads.
        System.setProperty("firestore.dir", folder.getRoot().getPath());
        // PendingLists keeps its groups in static lists that outlive one test; starting from empty
        // lists keeps an earlier test's items off the screen.
        PendingLists.firstGroupItems = new ArrayList();
        PendingLists.secondGroupItems = new ArrayList();
        PendingLists.thirdGroupItems = new ArrayList();
    }

    @After
    public void tearDown() {
        // Cleared even in tests that never set a proxy, so the proxy test cannot switch on the
        // proxy check for later tests.
        System.clearProperty("firestore.dir");
        System.clearProperty("http.proxyHost");
    }

    /**
     * Writes the collection file as a JSON array with one document, whose array field holds one
     * single-field object per title: ("Alpha", "Beta") gives two objects, () gives an empty array.
     * Titles go in without escaping, so they must not contain quotes or backslashes.
     */
    private void collection(String... titles) throws Exception {
        StringBuilder items = new StringBuilder();
        for (String title : titles) {
            // The separator depends on whether anything was appended yet: the first title gets
            // none, each later one a comma.
            items.append(items.length() == 0 ? "" : ",").append("{\"\":\"").append(title).append("\"}");
        }
        // Overwrites any earlier file; pullToRefreshReadsTheCollectionAgain relies on this to
        // change the data between reads.
        Files.write(new File(folder.getRoot(), ".json").toPath(),
                ("[{\"\":[" + items + "]}]").getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Runs every main-looper task due within one simulated second; work on background threads
     * still needs real time, which waitFor gives.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Up to 300 rounds, each advancing the looper 100 ms and sleeping 10 ms of real time so
     * background threads such as the HTTP client can progress. On timeout it returns quietly and
     * leaves the following assertion to report the failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /** The intent Main's search button builds. */
    private static Intent fromMainSearch() {
        // The saved code and Main's extra must match: LinkGateTest shows that Main sends the user
        // to AddLink when they differ.
        new AppPrefs(RuntimeEnvironment.getApplication()).putString("", "http://127.0.0.1:9/code");
        Main main = Robolectric.buildActivity(Main.class, new Intent().putExtra("", "http://127.0.0.1:9/code")).setup().get();
        idle();
        // The click only records the started intent; AllLists is built later by open, so a test
        // can change prefs or properties in between, as the proxy and banner tests do.
        main.searchButton.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AllLists.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Takes the activity through create, start and resume, then runs a second of looper time so
     * its posted load results are applied before the caller looks.
     */
    private static AllLists open(Intent intent) {
        AllLists allLists = Robolectric.buildActivity(AllLists.class, intent).setup().get();
        idle();
        return allLists;
    }

    /**
     * Returns the titles of the rows currently laid out, or an empty list when the list is not
     * VISIBLE (the empty state). Only rows that fit in the 1080 by 1920 pass are returned, so a
     * long collection would come back cut short.
     */
    private static ArrayList<String> shown(AllLists allLists) {
        ArrayList<String> titles = new ArrayList<>();
        RecyclerView list = allLists.findViewById(R.attr.all_lists_list);
        if (list.getVisibility() != View.VISIBLE) return titles;
        // Robolectric performs no layout on its own; without this measure and layout pass the
        // RecyclerView has no child rows to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.attr.channel_item_title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void aHomeItemOpensAllListsWithTheFirestoreItems() throws Exception {
        collection("Alpha", "Beta");
        // Port 0 lets the system pick a free port. Every path gets the same one-group JSON, so
        // Main's home list shows exactly one item.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = "{\"\":[{\"group\":\"Movies\"}]}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        try {
            String link = "http://127.0.0.1:" + server.getAddress().getPort() + "/home";
            new AppPrefs(RuntimeEnvironment.getApplication()).putString("", link);
            Main main = Robolectric.buildActivity(Main.class, new Intent().putExtra("", link)).setup().get();
            RecyclerView home = main.findViewById(R.attr.home_list);
            // Main's home request runs off the main thread, so the test waits until the adapter
            // exists and holds that one item before clicking it.
            waitFor(() -> home.getAdapter() != null && home.getAdapter().getItemCount() == 1);
            home.findViewHolderForAdapterPosition(0).itemView.performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(AllLists.class.getName(), next.getComponent().getClassName());
            // The group's titles come from the collection file, not from the HTTP answer.
            assertEquals(Arrays.asList("Alpha", "Beta"), shown(open(next)));
        } finally {
            // Stopped in finally so a failing assertion still frees the port and the server
            // thread.
            server.stop(0);
        }
    }

    @Test
    public void mainSearchShowsTheFirestoreItems() throws Exception {
        collection("Alpha", "Beta");
        AllLists allLists = open(fromMainSearch());
        assertEquals(Arrays.asList("Alpha", "Beta"), shown(allLists));
        // With items present the empty-state view stays hidden.
        assertEquals(View.GONE, allLists.findViewById(R.attr.no_items).getVisibility());
    }

    @Test
    public void theItemsOfEachDocumentAreShownOnce() throws Exception {
        // Two documents with one item each: both titles must appear once each, in document order.
        Files.write(new File(folder.getRoot(), ".json").toPath(),
                "[{\"\":[{\"\":\"Alpha\"}]},{\"\":[{\"\":\"Beta\"}]}]".getBytes(StandardCharsets.UTF_8));
        AllLists allLists = open(fromMainSearch());
        assertEquals(Arrays.asList("Alpha", "Beta"), shown(allLists));
        // A rotation shows the screen's whole list again.
        allLists.onConfigurationChanged(allLists.getResources().getConfiguration());
        // Still exactly two titles: showing the list again after the configuration change must not
        // append the items a second time.
        assertEquals(Arrays.asList("Alpha", "Beta"), shown(allLists));
    }

    @Test
    public void typingInTheSearchNarrowsTheItems() throws Exception {
        collection("Alpha", "Beta", "Alphabet");
        AllLists allLists = open(fromMainSearch());
        // The search view stays hidden until the search button is pressed.
        allLists.findViewById(R.attr.search_button).performClick();
        SearchView search = allLists.findViewById(R.attr.all_lists_search);
        assertEquals(View.VISIBLE, search.getVisibility());
        // The lower-case query matches both titles that begin with Alpha and leaves out Beta, so
        // the filter ignores case; false sets the text without submitting it.
        search.setQuery("alp", false);
        // Filtering may land on a later looper pass, so wait until the list has shrunk to two
        // rows.
        waitFor(() -> shown(allLists).size() == 2);
        assertEquals(Arrays.asList("Alpha", "Alphabet"), shown(allLists));
    }

    @Test
    public void pullToRefreshReadsTheCollectionAgain() throws Exception {
        collection("Alpha");
        AllLists allLists = open(fromMainSearch());
        assertEquals(Arrays.asList("Alpha"), shown(allLists));
        // The file is rewritten after the first read, so only a refresh that reads it again can
        // show Gamma.
        collection("Alpha", "Gamma");
        SwipeRefreshLayout refresh = allLists.findViewById(R.attr.refresh_all_lists_data);
        // SwipeRefreshLayout keeps its listener in the private field mListener; reading it by
        // reflection lets the test fire a refresh without simulating a pull gesture. If the
        // library renames the field, this throws NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        idle();
        assertEquals(Arrays.asList("Alpha", "Gamma"), shown(allLists));
    }

    @Test
    public void aNamedGroupKeepsItsFirestoreItemsWhenItsFollowUpFetchFails() throws Exception {
        collection("Alpha", "Beta");
        // The file is renamed after the group, so the collection is looked up under the name the
        // extra carries.
        Files.move(new File(folder.getRoot(), ".json").toPath(), new File(folder.getRoot(), "Sports.json").toPath());
        AllLists allLists = open(new Intent().putExtra("", "Sports"));
        // Real time for the follow-up fetch on its background thread to end before the looper
        // applies its result; the items read from the file must survive that failure.
        Thread.sleep(300);
        idle();
        assertEquals(Arrays.asList("Alpha", "Beta"), shown(allLists));
    }

    @Test
    public void anEmptyCollectionShowsNoItems() throws Exception {
        // No titles: the one document holds an empty array.
        collection();
        AllLists allLists = open(fromMainSearch());
        // With nothing to show, the empty-state view appears and the list is GONE, which also
        // makes shown return nothing.
        assertEquals(View.VISIBLE, allLists.findViewById(R.attr.no_items).getVisibility());
        assertEquals(View.GONE, allLists.findViewById(R.attr.all_lists_list).getVisibility());
    }

    @Test
    public void aLinkWithoutTheExtraRunsTheGroupParserAndShowsNoItems() throws Exception {
        // An intent with no extra at all takes the group-link path.
        AllLists allLists = open(new Intent());
        // The group parser answers asynchronously, so wait for the empty state before checking the
        // flag.
        waitFor(() -> allLists.findViewById(R.attr.no_items).getVisibility() == View.VISIBLE);
        assertTrue(allLists.isGroupLink);
        assertEquals(View.VISIBLE, allLists.findViewById(R.attr.no_items).getVisibility());
    }

    @Test
    public void clickingAnItemOpensItsDetails() throws Exception {
        collection("Alpha", "Beta");
        AllLists allLists = open(fromMainSearch());
        // Called only for its layout pass, so that the list has child rows to click.
        shown(allLists);
        RecyclerView list = allLists.findViewById(R.attr.all_lists_list);
        // Clicks the second row, Beta.
        list.getChildAt(1).performClick();
        Intent next = shadowOf(allLists).getNextStartedActivity();
        assertEquals(details.class.getName(), next.getComponent().getClassName());
        // AllLists finishes itself after starting the details screen.
        assertTrue(allLists.isFinishing());
    }

    @Test
    public void thePeriodicCheckShowsItsDialogWhenAProxyCarriesTheTraffic() throws Exception {
        collection("Alpha");
        Intent intent = fromMainSearch();
        // Set after Main has run but before AllLists opens, so only AllLists' check sees the
        // proxy; tearDown clears it.
        System.setProperty("http.proxyHost", "127.0.0.1");
        AllLists allLists = open(intent);
        // The newest dialog must be open and carry the proxy message.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals(allLists.getString(R.string.check_proxy),
                ((TextView) dialog.findViewById(R.attr.dialog_message)).getText().toString());
    }

    @Test
    public void theBannerOfTheFirstNetworkIsShownAndTheNextNetworkStored() throws Exception {
        collection("Alpha");
        Intent intent = fromMainSearch();
        AppPrefs prefs = new AppPrefs(RuntimeEnvironment.getApplication());
        // The unit id is saved before AllLists opens, since the banner is set up while the screen
        // is created.
        prefs.putString("", "unit");
        AllLists allLists = open(intent);
        LinearLayout adView = allLists.findViewById(R.attr.all_lists_ad_view);
        assertEquals(View.VISIBLE, adView.getVisibility());
        // The container's first child must be an AdView, the banner of the first network.
        assertTrue(adView.getChildAt(0) instanceof AdView);
        assertEquals(1, prefs.getInt("", -1));
        // The default prefs hold no active subscription.
        assertFalse(AppUtils.isSubscriptionActive(prefs));
    }
}
