/*
 * Lets the user buy a subscription through a billing connection. onCreate builds that connection
 * with a pending-purchase config and SubscriptionsCallback as its listener, starts it, wires the
 * subscribe button and posts AppLoader. Each onResume queries existing purchases;
 * acknowledgePurchase sends a purchase token back to billing, and handleBillingResult, on code 0,
 * marks the subscription active in prefs and returns to Main.
 */
package com.calneza.player.UI.Activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.Purchase;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.calneza.player.R;

import java.util.ArrayList;

import unnamed.AcknowledgeParams;
import unnamed.AppLoader;
import unnamed.AppPrefs;
import unnamed.BillingConnection;
import unnamed.BillingConnectionBuilder;
import unnamed.BillingOutcome;
import unnamed.PolymorphicHolder;
import unnamed.ProductAdapter;
import unnamed.PendingPurchasesConfig;
import unnamed.PurchaseUpdateListener;
import unnamed.PurchasesQuery;
import unnamed.StringDecoder;
import unnamed.SubscriptionsCallback;
import unnamed.ViewClickDispatcher;

public class Subscriptions extends BaseActivity implements PurchaseUpdateListener {
    public static final int DEFAULT_CODE = 0;
    public RecyclerView productsList;
    public ProductAdapter productAdapter;
    public BillingConnection billingClient;
    public PendingPurchasesConfig billingConfig;
    public ArrayList productList;
    public Handler handler;
    public ProgressBar loadingBar;
    public ExtendedFloatingActionButton subscribeFab;
    public AppPrefs preferences;
    public Subscriptions activity;
    public AlertDialog alertDialog;

    public final void acknowledgePurchase(Purchase purchase) {
        // A token is required; without one the method throws before anything is sent to billing.
        String purchaseToken = purchase.b();
        if (purchaseToken == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }
        AcknowledgeParams params = new AcknowledgeParams();
        params.purchaseToken = purchaseToken;
        billingClient.acknowledge(params, new SubscriptionsCallback(this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subscriptions);
        productList = new ArrayList();
        productsList = findViewById(R.attr.recyclerview);
        subscribeFab = findViewById(R.attr.fab);
        loadingBar = findViewById(R.attr.loadProducts);
        // The no-argument Handler binds to the calling thread's looper, which is the main thread
        // here because onCreate runs on it.
        handler = new Handler();
        activity = this;
        preferences = new AppPrefs(this);
        alertDialog = new AlertDialog.Builder(this).create();
        billingConfig = new PendingPurchasesConfig(true, 3);
        BillingConnectionBuilder builder = new BillingConnectionBuilder(this);
        builder.pendingConfig = billingConfig;
        builder.listener = new SubscriptionsCallback(this);
        billingClient = builder.build();
        // Starts the connection; the PolymorphicHolder with code 10 receives its setup result.
        billingClient.startConnection(new PolymorphicHolder(10, this, billingClient));

        // The subscribe button is routed through ViewClickDispatcher with code 17.
        subscribeFab.setOnClickListener(new ViewClickDispatcher(this, 17));

        Handler handler = this.handler;
        AppLoader appLoader = new AppLoader();
        appLoader.setup(this, handler, new SubscriptionsCallback(this));
        handler.post(appLoader);
    }

    @Override
    public final void onResume() {
        super.onResume();

        BillingConnection billingClient = this.billingClient;
        PurchasesQuery queryParams = new PurchasesQuery();
        // Purchases are queried on every resume, so a purchase finished while the screen was away
        // is picked up when it returns.
        queryParams.productType = StringDecoder.decode("");
        SubscriptionsCallback listener;
        billingClient.queryPurchases(queryParams.build(), listener = new SubscriptionsCallback(this));
    }

    public static void handleBillingResult(Subscriptions activity, BillingOutcome responseCode) {
        // Only response code 0 stores the subscription flag and moves to Main; any other code
        // leaves this screen as it is.
        if (responseCode.code == 0) {
            Toast.makeText(activity, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
            activity.preferences.setSubscription(1);
            activity.startActivity(new Intent(activity, Main.class));
            activity.finish();
        }
    }
}
