/*
 * Robolectric tests of the start-up gate. Splash, AddLink and Main choose between one another
 * based on the saved code and the answer of a local HTTP server. Each test sets the server's
 * status and body, drives the screens through their text field and buttons, then checks which
 * activity was started, whether the screen is finishing and what prefs hold. The server's request
 * count shows whether a check was skipped or repeated.
 */
package com.calneza.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.calneza.player.UI.Activities.AddLink;
import com.calneza.player.UI.Activities.Main;
import com.calneza.player.UI.Activities.Splash;
import com.google.android.material.textfield.TextInputEditText;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppPrefs;

/**
 * Splash, the link gate and AddLink. The link/code check is answered by a local server: a JSON object
 * accepts the code, anything else refuses it. Hidden keys are "" (the saved code and Main's extra).
 */
@RunWith(RobolectricTestRunner.class)
public class LinkGateTest {
    private HttpServer server;
    /**
     * Atomic because the handler increments it on the server's thread while the test reads it on
     * its own thread.
     */
    private final AtomicInteger hits = new AtomicInteger();
    /**
     * Status and body are volatile because a test sets them on its own thread before the server
     * thread reads them; the defaults answer 200 with a JSON object, which accepts the code.
     */
    private volatile int status = 200;
    private volatile String body = "{\"\":\"1\"}";

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port for each test; the context for / answers every
        // path with the current status and body.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            hits.incrementAndGet();
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        // Stopped with no delay after every test, so the port and its thread are released.
        server.stop(0);
    }

    /**
     * The port is known only after the server starts, so the link is built on each call.
     */
    private String link() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/code";
    }

    /**
     * Up to 500 rounds of 100 ms looper time plus 10 ms of real sleep, giving the server and HTTP
     * threads time to answer; on timeout it returns without failing.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    private static Intent nextStarted(Activity activity) throws InterruptedException {
        // Peeking does not consume the intent, so the wait leaves it in place for the get below;
        // the result is null if nothing was started in time.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static AppPrefs prefs() {
        return new AppPrefs(RuntimeEnvironment.getApplication());
    }

    @Test
    public void freshInstallGoesFromSplashToAddLink() throws Exception {
        // With nothing saved, Splash goes straight to AddLink.
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        Intent next = nextStarted(splash);
        assertEquals(AddLink.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Zero requests: no saved code means no check.
        assertEquals(0, hits.get());
    }

    @Test
    public void acceptedCodeInAddLinkOpensMainAndStartsThereNextTime() throws Exception {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // AddLink is built from the exact intent Splash started.
        AddLink addLink = Robolectric.buildActivity(AddLink.class, nextStarted(splash)).setup().get();
        ((TextInputEditText) addLink.findViewById(R.attr.link_input)).setText(link());
        addLink.findViewById(R.attr.link_submit).performClick();

        // An accepted code starts Main with the code as its extra and saves the same value, and
        // AddLink finishes.
        Intent main = nextStarted(addLink);
        assertEquals(Main.class.getName(), main.getComponent().getClassName());
        assertEquals(link(), main.getStringExtra(""));
        assertEquals(link(), prefs().getString("", ""));
        assertTrue(addLink.isFinishing());

        // A second Splash finds the saved code and checks it again before opening Main, hence two
        // requests in all: one from AddLink and one from this Splash.
        Splash second = Robolectric.buildActivity(Splash.class).setup().get();
        Intent again = nextStarted(second);
        assertEquals(Main.class.getName(), again.getComponent().getClassName());
        assertEquals(link(), again.getStringExtra(""));
        assertEquals(2, hits.get());
    }

    @Test
    public void refusedCodeStaysInAddLinkWithItsMessage() throws Exception {
        // A 403 answer with a non-JSON body refuses the code.
        status = 403;
        body = "no";
        AddLink addLink = Robolectric.buildActivity(AddLink.class).setup().get();
        TextView message = addLink.findViewById(R.attr.link_message);
        ((TextInputEditText) addLink.findViewById(R.attr.link_input)).setText(link());
        addLink.findViewById(R.attr.link_submit).performClick();

        // The message is set after the request returns, so wait for any text before comparing it.
        waitFor(() -> message.getText().length() > 0);
        assertEquals(addLink.getString(R.string.link_refused), message.getText().toString());
        assertNull(shadowOf(addLink).getNextStartedActivity());
        assertFalse(addLink.isFinishing());
        // Nothing was saved, so the lookup returns its default.
        assertEquals("", prefs().getString("", ""));
    }

    @Test
    public void answerThatIsNotAnObjectRefusesTheCode() throws Exception {
        // Status 200 but a JSON array: the check needs an object, so a success status alone does
        // not accept the code.
        body = "[]";
        AddLink addLink = Robolectric.buildActivity(AddLink.class).setup().get();
        TextView message = addLink.findViewById(R.attr.link_message);
        ((TextInputEditText) addLink.findViewById(R.attr.link_input)).setText(link());
        addLink.findViewById(R.attr.link_submit).performClick();

        waitFor(() -> message.getText().length() > 0);
        assertEquals(addLink.getString(R.string.link_refused), message.getText().toString());
        assertNull(shadowOf(addLink).getNextStartedActivity());
    }

    @Test
    public void emptyFieldSendsNothing() throws Exception {
        AddLink addLink = Robolectric.buildActivity(AddLink.class).setup().get();
        // Submits with the field left empty.
        addLink.findViewById(R.attr.link_submit).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Real time in which a request, had one been sent, would reach the server; zero requests
        // shows none was sent.
        Thread.sleep(200);
        assertEquals(0, hits.get());
        assertNull(shadowOf(addLink).getNextStartedActivity());
        assertFalse(addLink.isFinishing());
    }

    @Test
    public void savedCodeThatIsNoLongerAcceptedIsResetAndLeadsToAddLink() throws Exception {
        // A code saved earlier that the server now answers with 404.
        prefs().putString("", link());
        status = 404;
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        Intent next = nextStarted(splash);
        assertEquals(AddLink.class.getName(), next.getComponent().getClassName());
        // One check is made, the saved code is cleared and AddLink opens.
        assertEquals(1, hits.get());
        assertEquals("", prefs().getString("", ""));
    }

    @Test
    public void mainWithoutTheSavedCodeSendsToAddLink() throws Exception {
        prefs().putString("", link());
        // The extra differs from the saved code.
        Main main = Robolectric.buildActivity(Main.class, new Intent().putExtra("", "other")).setup().get();
        boolean addLinkStarted = false;
        // Main may start several activities, so every started intent is drained and any one naming
        // AddLink counts.
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            addLinkStarted |= next.getComponent() != null && next.getComponent().getClassName().equals(AddLink.class.getName());
        }
        assertTrue(addLinkStarted);
        assertTrue(main.isFinishing());
    }
}
