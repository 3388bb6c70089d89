/*
 * Robolectric tests for Main: its tab fragments and back handling, the drawer, language,
 * player-count and list-view options, navigation buttons, news text, the announcement dialog and
 * the VPN check. startMain stores CODE in the preferences and passes the same value as the
 * intent's "" extra, which keeps Main open instead of leaving for AddLink. idle advances the
 * paused clock in 100 ms steps and draws the window each step so animations move forward. Because
 * every preference uses the key "", each write replaces the last one, and tests read back that
 * single value.
 */
package com.calneza.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calneza.player.UI.Activities.AddLink;
import com.calneza.player.UI.Activities.AllLists;
import com.calneza.player.UI.Activities.Main;
import com.calneza.player.UI.Activities.Subscriptions;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import unnamed.AppPrefs;
import unnamed.HomeFragment;
import unnamed.MoviesFragment;

/**
 * Main's jobs, started past the link gate (the saved code in the preferences and in Main's intent).
 * Hidden keys are "": every preference Main reads and writes is the one value under "".
 */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
    /**
     * Stored as the code and passed in the intent; the news view and the announcement both show or
     * open this same value, since they share its key.
     */
    private static final String CODE = "http://127.0.0.1:9/code";

    private static AppPrefs prefs() {
        // A new AppPrefs over the application context each call, so reads see what Main wrote.
        return new AppPrefs(RuntimeEnvironment.getApplication());
    }

    // Runs the looper for a second, drawing each step so that the drawer's slide animation advances.
    private static void idle(Main main) {
        // An off-screen bitmap gives the view tree something to draw into; ten 100 ms steps
        // advance the clock by one second.
        Bitmap frame = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            main.getWindow().getDecorView().draw(new Canvas(frame));
        }
    }

    private static Main startMain() {
        prefs().putString("", CODE);
        // The extra matches the stored code, which is the pairing that lets Main stay open.
        Main main = Robolectric.buildActivity(Main.class, new Intent().putExtra("", CODE)).setup().get();
        idle(main);
        return main;
    }

    // The screen the activity started last, passing over the notification permission request.
    private static String nextScreen(Main main) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Implicit intents have no component and are skipped; the loop ends at the first explicit
        // intent or when the queue is empty.
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(main).getNextStartedActivity();
        }
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static Fragment shown(Main main) {
        // Whatever fragment currently sits in the placeholder, so tests can check which tab's
        // fragment is shown.
        return main.getSupportFragmentManager().findFragmentById(R.attr.fragment_placeholder);
    }

    @Test
    public void tabsShowTheirFragmentAndBackGoesToTheFirstTabThenCloses() {
        Main main = startMain();
        assertFalse(main.isFinishing());
        // Five tabs, Home first and Series last, matching the five drawer rows.
        assertEquals(5, main.tabLayout.getTabCount());
        assertEquals("Home", main.tabLayout.getTabAt(0).getText().toString());
        assertEquals("Series", main.tabLayout.getTabAt(4).getText().toString());
        assertTrue(shown(main) instanceof HomeFragment);

        // Tab index 3 shows MoviesFragment; idling lets the fragment transaction and animation
        // finish.
        main.tabLayout.getTabAt(3).view.performClick();
        idle(main);
        assertTrue(shown(main) instanceof MoviesFragment);

        // The first back from a later tab returns to tab 0 and its HomeFragment; only a back on
        // tab 0 finishes.
        main.onBackPressed();
        idle(main);
        assertEquals(0, main.tabLayout.getSelectedTabPosition());
        assertTrue(shown(main) instanceof HomeFragment);
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void menuOpensTheDrawerWithOneRowPerTabAndBackClosesIt() {
        Main main = startMain();
        // The drawer has one row per tab; clicking row 2 selects tab 2 and closes the drawer.
        main.findViewById(R.attr.main_open_drawer).performClick();
        idle(main);
        assertTrue(main.drawerLayout.isOpen());
        RecyclerView rows = main.findViewById(R.attr.drawer_list);
        assertEquals(5, rows.getAdapter().getItemCount());

        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle(main);
        assertEquals(2, main.tabLayout.getSelectedTabPosition());
        assertFalse(main.drawerLayout.isOpen());

        main.drawerLayout.open();
        idle(main);
        // With the drawer open, back only closes it and the activity stays.
        main.onBackPressed();
        idle(main);
        assertFalse(main.drawerLayout.isOpen());
        assertFalse(main.isFinishing());
    }

    @Test
    public void languageIsStoredAndMainStartsAgain() {
        Main main = startMain();
        // The language button stores 3 under "", restarts Main with only the no-animation flag and
        // finishes this instance.
        main.findViewById(R.attr.fr).performClick();
        assertEquals(3, prefs().getInt("", 0));
        Intent again = shadowOf(main).getNextStartedActivity();
        assertEquals(Main.class.getName(), again.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NO_ANIMATION, again.getFlags());
        assertTrue(main.isFinishing());

        // Started again, it checks the stored language (its intent no longer carries the code, so it also leaves
        // for AddLink: the restart's extras share the hidden key "").
        Main next = Robolectric.buildActivity(Main.class, again).setup().get();
        // The restarted Main reads the stored language and checks fr alone.
        assertTrue(((CheckedTextView) next.findViewById(R.attr.fr)).isChecked());
        assertFalse(((CheckedTextView) next.findViewById(R.attr.en)).isChecked());
        assertEquals(AddLink.class.getName(), nextScreen(next));
    }

    @Test
    public void playersPerScreenAndListViewAreStoredAndChecked() {
        Main main = startMain();
        // Clears intents queued during start so the null check sees only what the option click
        // starts.
        shadowOf(main).clearNextStartedActivities();
        // Stores 3 and checks the matching option without restarting, unlike the language button.
        main.findViewById(R.attr.three_players).performClick();
        assertEquals(3, prefs().getInt("", 0));
        assertTrue(main.threePlayersOption.isChecked());
        assertFalse(main.onePlayerOption.isChecked());
        assertNull(shadowOf(main).getNextStartedActivity());

        // Stores true under the same "" key, replacing the 3 written above.
        main.findViewById(R.attr.view_as_list).performClick();
        assertTrue(prefs().getBoolean("", false));
        assertTrue(main.listViewOption.isChecked());
        assertFalse(main.gridViewOption.isChecked());
    }

    @Test
    public void searchOpensAllListsSubscribeOpensSubscriptionsRefreshReloadsTheTab() {
        Main main = startMain();
        main.findViewById(R.attr.main_search).performClick();
        // nextScreen skips implicit intents, so each click's target screen can be read in turn.
        assertEquals(AllLists.class.getName(), nextScreen(main));

        main.findViewById(R.attr.subscribe).performClick();
        assertEquals(Subscriptions.class.getName(), nextScreen(main));

        Fragment before = shown(main);
        main.findViewById(R.attr.refresh).performClick();
        idle(main);
        assertTrue(shown(main) instanceof HomeFragment);
        // Refresh puts a new HomeFragment instance in place; assertNotSame proves the fragment was
        // rebuilt, not kept.
        assertNotSame(before, shown(main));
    }

    @Test
    public void newsShowsTheStoredTextAndHidesWithoutIt() {
        TextView news = startMain().findViewById(R.attr.news);
        // The news view shows the stored string, which here is CODE because news and code share
        // the key.
        assertEquals(View.VISIBLE, news.getVisibility());
        assertEquals(CODE, news.getText().toString());

        // A stored number instead of text (here the players option) also passes the gate with an empty code.
        prefs().putInt(1, "");
        // putInt takes the value first and the key second; the intent's "" extra is "", and Main
        // stays open with news hidden.
        Main main = Robolectric.buildActivity(Main.class, new Intent().putExtra("", "")).setup().get();
        assertFalse(main.isFinishing());
        assertEquals(View.GONE, main.findViewById(R.attr.news).getVisibility());
    }

    @Test
    public void announcementShowsWhenMainOpensWithoutTheCodeAndOkOpensItsLink() {
        prefs().putString("", CODE);
        // The intent has no extra, so Main opens the announcement dialog titled with the stored
        // value.
        Main main = Robolectric.buildActivity(Main.class, new Intent()).setup().get();
        Dialog announcement = ShadowDialog.getLatestDialog();
        assertTrue(announcement.isShowing());
        assertEquals(CODE, ((TextView) announcement.findViewById(R.attr.dialog_title)).getText().toString());
        announcement.findViewById(R.attr.dialog_button_ok).performClick();
        assertFalse(announcement.isShowing());
        Intent opened = shadowOf(main).getNextStartedActivity();
        // Skips other started intents until the ACTION_VIEW one the OK button fires; its data is
        // the stored value.
        while (opened != null && !Intent.ACTION_VIEW.equals(opened.getAction())) {
            opened = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(CODE, opened.getDataString());
    }

    @Test
    public void periodicCheckShowsItsDialogWhileAVpnIsOn() {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        Main quiet = startMain();
        // Without a VPN the periodic check leaves its dialog hidden.
        assertFalse(quiet.dialog.isShowing());

        NetworkCapabilities vpn = ShadowNetworkCapabilities.newInstance();
        // Adds the VPN transport to otherwise empty capabilities and gives them to the active
        // network, so the next Main's check finds a VPN.
        shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), vpn);
        Main main = startMain();
        assertTrue(main.dialog.isShowing());
        assertEquals(main.getString(R.string.check_vpn),
                ((TextView) main.dialog.findViewById(R.attr.dialog_message)).getText().toString());
        // The dialog's OK finishes Main.
        main.dialog.findViewById(R.attr.dialog_button_ok).performClick();
        assertTrue(main.isFinishing());
    }
}
