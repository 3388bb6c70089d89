/*
 * Shows one item's detail screen from values carried by the launching Intent: a title, an image
 * loaded into both the large and small poster, and a data string parsed into infoMap, which
 * supplies the story text and the entries of serverList. The watcher and downloader cards pass
 * clicks to DetailsClickListener with codes 0 and 1. showServerList presents serverList in a
 * dialog, and resultLauncher opens a document-creation picker whose result goes to
 * DetailsCallback. serverList and progressDialog are set up in onCreate, so it must run before
 * showServerList or any use of the dialog.
 */
package com.calneza.player.UI.Activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.cardview.widget.CardView;

import com.calneza.player.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import unnamed.AppInit;
import unnamed.AppUtils;
import unnamed.DetailsCallback;
import unnamed.DetailsClickListener;
import unnamed.StringDecoder;
import unnamed.ServerListAdapter;
import unnamed.TaskCallbackHandler;
import unnamed.TransitionHelper;

public class details extends BaseActivity {

    public static final int DEFAULT_CODE = 0;
    public TextView titleView;
    public TextView storyView;
    public ImageView bigPoster;
    public ImageView poster;
    public CardView downloaderButton;
    public CardView watcherButton;
    public List serverList = new ArrayList();
    public HashMap infoMap = new HashMap();
    public boolean isLoading = false;
    public String[] tags = new String[]{};
    public ProgressDialog progressDialog;

    public final ActivityResultLauncher<String> resultLauncher = registerForActivityResult(
            new ActivityResultContracts.CreateDocument("*/*"),
            new DetailsCallback(this));

    @Override
    public final void finish() {
        super.finish();
        TransitionHelper.apply(this, StringDecoder.decode(""));
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppInit.run();
        setContentView(R.layout.details);

        titleView = findViewById(R.attr.title);
        storyView = findViewById(R.attr.story);
        bigPoster = findViewById(R.attr.big_poster);
        poster = findViewById(R.attr.poster);
        downloaderButton = findViewById(R.attr.downloader);
        watcherButton = findViewById(R.attr.watcher);

        Intent intent = getIntent();
        String title = "";
        String image = "";
        // Each extra is read only when present, so a missing one keeps the default assigned just
        // above.
        if (intent.hasExtra(StringDecoder.decode(""))) {
            image = intent.getStringExtra(StringDecoder.decode(""));
        }
        if (intent.hasExtra(StringDecoder.decode(""))) {
            title = intent.getStringExtra(StringDecoder.decode(""));
        }

        titleView.setText(title);

        String data = StringDecoder.decode("");
        if (intent.hasExtra(StringDecoder.decode(""))) {
            data = intent.getStringExtra(StringDecoder.decode(""));
        }

        infoMap = AppUtils.toMap(data);
        // When infoMap lacks the server key, the decoded fallback string is converted instead, so
        // a missing entry does not reach toList.
        serverList = AppUtils.toList(infoMap.containsKey(StringDecoder.decode("")) ? infoMap.get(StringDecoder.decode("")) : StringDecoder.decode(""));

        AppUtils.loadImage(this, image, bigPoster);
        AppUtils.loadImage(this, image, poster);
        storyView.setText(AppUtils.getStringOrDefault(infoMap, StringDecoder.decode(""), ""));

        // Clips the poster's drawing to its view outline, so the image follows the shape of the
        // view's background.
        poster.setClipToOutline(true);

        watcherButton.setOnClickListener(new DetailsClickListener(this, 0));

        downloaderButton.setOnClickListener(new DetailsClickListener(this, 1));

        // Configured here but not displayed yet: a determinate horizontal bar from 0 to 100 that
        // the user can dismiss with back.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(StringDecoder.decode(""));
        progressDialog.setIndeterminate(false);
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(true);
    }

    public final void showServerList() {
        // With an empty serverList nothing happens and no dialog appears.
        if (!serverList.isEmpty()) {
            DetailsCallback callback = new DetailsCallback(this);
            try {
                Dialog dialog = new Dialog(this);
                View view = View.inflate(this, R.layout.servers_list, null);
                ListView listView = view.findViewById(R.attr.list);
                try {
                    Window window = dialog.getWindow();
                    Objects.requireNonNull(window);
                    // requestFeature has to come before setContentView below, and a color of 0 is
                    // fully transparent so only the inflated layout is visible; if this fails, the
                    // dialog still opens with its default window decoration.
                    window.requestFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().getDecorView().setBackgroundColor(0);
                } catch (Exception ignored) {

                }
                listView.setAdapter(new ServerListAdapter(this, serverList,
                        new TaskCallbackHandler(22, callback, dialog)));
                dialog.setContentView(view);
                dialog.show();
            } catch (Exception ignored) {

            }
        }
    }
}
