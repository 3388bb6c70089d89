/*
 * Tests the Subscriptions screen under Robolectric against BillingConnection, whose static
 * products, purchases and lastFlow fields each test fills before opening the screen and reads
 * afterwards. A test seeds those lists, builds the activity and runs the main looper so the
 * product query and the purchase check can finish. It then checks the row count, the
 * acknowledgement flag on the Purchase, the stored subscription state read through AppUtils, and
 * whether Main was started.
 */
package com.calneza.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.Purchase;
import com.calneza.player.UI.Activities.Main;
import com.calneza.player.UI.Activities.Splash;
import com.calneza.player.UI.Activities.Subscriptions;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppPrefs;
import unnamed.AppUtils;
import unnamed.BillingConnection;
import unnamed.BillingProduct;
import unnamed.ProductParams;

/**
 * Subscriptions on the billing stand-in, which answers unpaid unless the test gives it a product and a
 * purchase.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionsTest {
    private static final String PRODUCT =
            "{\"productId\":\"month\",\"title\":\"One month\",\"subscriptionOfferDetails\":[{\"offerToken\":\"offer-1\"}]}";

    /**
     * The billing lists and lastFlow are static and outlive the test instance, so they are emptied
     * after every test; otherwise one test's products or purchases would show up in the next
     * test's query.
     */
    @After
    public void clearStandIn() {
        BillingConnection.products.clear();
        BillingConnection.purchases.clear();
        BillingConnection.lastFlow = null;
    }

    /**
     * setup runs create, start and resume, and then 500 ms of main looper time is run so the work
     * those callbacks post in that window has finished before the caller inspects the screen.
     */
    private static Subscriptions open() {
        Subscriptions subscriptions = Robolectric.buildActivity(Subscriptions.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return subscriptions;
    }

    /**
     * A fresh AppPrefs on the application context reads whatever was last stored, so the result is
     * the same whichever activity wrote it.
     */
    private static boolean subscribed() {
        return AppUtils.isSubscriptionActive(new AppPrefs(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void mainsSubscribeCardOpensSubscriptionsWithNoProductOnTheStandIn() {
        // Main is given the same code both as a saved preference and in its launch intent before
        // it is built.
        String code = "http://127.0.0.1:9/code";
        new AppPrefs(RuntimeEnvironment.getApplication()).putString("", code);
        Main main = Robolectric.buildActivity(Main.class, new Intent().putExtra("", code)).setup().get();
        main.findViewById(R.attr.subscribe).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(Subscriptions.class.getName(), opened.getComponent().getClassName());
        // The loop body is empty on purpose: the loop only consumes the intents Main queued after
        // the Subscriptions one, so none are left over.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // Main's notification permission request
        }

        // The captured intent is reused, so Subscriptions opens with exactly what Main sent.
        Subscriptions subscriptions = Robolectric.buildActivity(Subscriptions.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        RecyclerView list = subscriptions.findViewById(R.attr.recyclerview);
        // With no product in BillingConnection the adapter has zero rows, the loading view ends
        // INVISIBLE, no subscription is stored and nothing is started.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.INVISIBLE, subscriptions.findViewById(R.attr.loadProducts).getVisibility());
        assertFalse(subscribed());
        assertNull(shadowOf(subscriptions).getNextStartedActivity());
    }

    @Test
    public void boughtProductIsAcknowledgedStoredAndOpensMain() throws Exception {
        // The product has one offer, with token "offer-1", and that token must reach the flow
        // parameters below.
        BillingConnection.products.add(new BillingProduct(PRODUCT));
        Subscriptions subscriptions = open();
        RecyclerView list = subscriptions.findViewById(R.attr.recyclerview);
        assertEquals(1, list.getAdapter().getItemCount());

        // The purchase is added only after open, so the check on opening finds nothing and any
        // grant has to come from the row click.
        Purchase purchase = new Purchase("{\"purchaseToken\":\"token-1\",\"purchaseState\":1}", "");
        BillingConnection.purchases.add(purchase);
        // The click launches the billing flow, which BillingConnection records in lastFlow; idle
        // lets the callbacks that follow the purchase run.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // assertSame requires the very BillingProduct instance from the list, not an equal copy,
        // together with its first offer's token.
        ProductParams params = (ProductParams) BillingConnection.lastFlow.productParamsList.get(0);
        assertSame(BillingConnection.products.get(0), params.product);
        assertEquals("offer-1", params.offerToken);
        assertTrue(purchase.isAcknowledged());
        assertTrue(subscribed());
        // A completed purchase ends with Main started and Subscriptions finishing.
        Intent main = shadowOf(subscriptions).getNextStartedActivity();
        assertEquals(Main.class.getName(), main.getComponent().getClassName());
        assertTrue(subscriptions.isFinishing());
    }

    @Test
    public void rowWithoutPurchaseStartsTheFlowButGrantsNothing() throws Exception {
        BillingConnection.products.add(new BillingProduct(PRODUCT));
        Subscriptions subscriptions = open();
        RecyclerView list = subscriptions.findViewById(R.attr.recyclerview);
        // With the purchases list empty the flow is still launched, as lastFlow shows, but nothing
        // is granted and no activity starts.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(BillingConnection.lastFlow);
        assertFalse(subscribed());
        assertNull(shadowOf(subscriptions).getNextStartedActivity());
    }

    @Test
    public void unacknowledgedPurchaseFoundOnResumeIsAcknowledged() throws Exception {
        // This purchase is in place before the screen opens, so the check run during open
        // acknowledges it and grants access without any row click.
        Purchase purchase = new Purchase("{\"purchaseToken\":\"token-2\",\"purchaseState\":1}", "");
        BillingConnection.purchases.add(purchase);
        Subscriptions subscriptions = open();
        assertTrue(purchase.isAcknowledged());
        assertTrue(subscribed());
        assertEquals(Main.class.getName(), shadowOf(subscriptions).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pendingPurchaseIsNotAcknowledged() throws Exception {
        // A purchaseState of 2 is not treated as complete: the purchase stays unacknowledged,
        // nothing is stored and Main is not opened.
        Purchase purchase = new Purchase("{\"purchaseToken\":\"token-3\",\"purchaseState\":2}", "");
        BillingConnection.purchases.add(purchase);
        Subscriptions subscriptions = open();
        assertFalse(purchase.isAcknowledged());
        assertFalse(subscribed());
        assertNull(shadowOf(subscriptions).getNextStartedActivity());
    }

    @Test
    public void onlyAPurchasePassesTheCheckAndAStartWithoutOneTakesItAway() throws Exception {
        String code = "http://127.0.0.1:9/code";
        new AppPrefs(RuntimeEnvironment.getApplication()).putString("", code);
        Main main = Robolectric.buildActivity(Main.class, new Intent().putExtra("", code)).setup().get();
        // Clicking one_player and then fr in Main must not grant a subscription on its own.
        main.findViewById(R.attr.one_player).performClick();
        main.findViewById(R.attr.fr).performClick();
        assertFalse(subscribed());

        BillingConnection.products.add(new BillingProduct(PRODUCT));
        Subscriptions subscriptions = open();
        // The fab click comes before any purchase exists, and the later row click still completes
        // the grant.
        subscriptions.findViewById(R.attr.fab).performClick();
        Purchase purchase = new Purchase("{\"purchaseToken\":\"token-4\",\"purchaseState\":1}", "");
        BillingConnection.purchases.add(purchase);
        RecyclerView list = subscriptions.findViewById(R.attr.recyclerview);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(purchase.isAcknowledged());
        assertTrue(subscribed());

        // Once purchases are cleared, starting Splash checks again and turns the stored state off,
        // so that state follows the billing answer rather than staying on once granted.
        BillingConnection.purchases.clear();
        Robolectric.buildActivity(Splash.class).setup();
        assertFalse(subscribed());
    }
}
