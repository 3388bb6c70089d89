package com.calneza.player.UI.Activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;

import unnamed.AppUtils;

public class BaseActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.applyLocale(this);

        FirebaseApp.initializeApp(this);
        FirebaseAnalytics.getInstance(this);
        // The locale is applied a second time after the other setup calls.
        AppUtils.applyLocale(this);
    }
}
