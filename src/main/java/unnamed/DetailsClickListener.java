/*
 * Routes a button click by kind. The download path is blocked while a download runs or when no
 * server exists.
 */
package unnamed;

import android.view.View;

import com.calneza.player.UI.Activities.details;

/** details' buttons: kind 0 watch (the server list), 1 download (asks where to save, then DetailsCallback downloads). */
public final class DetailsClickListener implements View.OnClickListener {
    public final details activity;
    public final int kind;

    public DetailsClickListener(details activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.showServerList();
        } else if (!activity.isLoading && !activity.serverList.isEmpty()) {
            // The current title is the launcher's input, and the launcher's result reaches
            // DetailsCallback.
            activity.resultLauncher.launch(activity.titleView.getText().toString());
        }
    }
}
