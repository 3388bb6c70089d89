/*
 * Shows the splash layout and prepares app-wide state. It runs AppInit, applies stored settings
 * and the locale, sets fade window transitions, creates an InterstitialHelper, and hands the
 * splash icon to AppHelper.loadSplashAd; finally it subscribes to a push topic once the subscriber
 * task succeeds.
 */
package com.calneza.player.UI.Activities;

import android.os.Bundle;
import android.transition.Fade;
import android.transition.Transition;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.messaging.FirebaseMessaging;
import com.calneza.player.R;

import unnamed.AppHelper;
import unnamed.AppInit;
import unnamed.AppUtils;
import unnamed.InterstitialHelper;
import unnamed.SettingsStore;
import unnamed.StringDecoder;
import unnamed.TopicContinuation;

public class Splash extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppInit.run();
        setContentView(R.layout.splash);
        ImageView splashIcon = findViewById(R.attr.splash_icon);
        SettingsStore.applyTo(this);
        try {
            Transition transition = new Fade();
            // The system bar backgrounds are left out of the fade so they stay steady while the
            // content changes.
            transition.excludeTarget(android.R.id.statusBarBackground, true);
            transition.excludeTarget(android.R.id.navigationBarBackground, true);
            // If setting the transitions throws, the error is swallowed and the splash still loads
            // without them.
            getWindow().setEnterTransition(transition);
            getWindow().setExitTransition(transition);
        } catch (Throwable ignored) {
        }
        AppUtils.applyLocale(this);
        new InterstitialHelper(this);
        AppHelper.loadSplashAd(this, splashIcon);
        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        String topic = StringDecoder.decode("");
        messaging.topicsSubscriberTask.onSuccessTask(new TopicContinuation(topic, 3));
    }
}
