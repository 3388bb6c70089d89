/*
 * Builds the link screen and wires its submit button. The button's listener receives the input
 * field, the message view and a dialog that holds only a progress spinner, so it can read the
 * typed text, report a result and block the screen while a check runs.
 */
package com.calneza.player.UI.Activities;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.calneza.player.R;

import unnamed.MultiActionClickListener;

/**
 * The link gate's screen: the user types the link/code and submits it for checking.
 */
public class AddLink extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_link);
        TextInputEditText linkInput = findViewById(R.attr.link_input);
        TextView linkMessage = findViewById(R.attr.link_message);
        Dialog dialog = new Dialog(this);
        dialog.setContentView(new ProgressBar(this));
        // Not cancellable, so back or a touch outside cannot remove the spinner while a check is
        // pending.
        dialog.setCancelable(false);
        findViewById(R.attr.link_submit).setOnClickListener(new MultiActionClickListener(linkInput, this, linkMessage, dialog, 1));
    }
}
