/*
 * Refreshes the drawer's subscription views on each run. It reschedules itself every second while
 * the subscription is active and a remaining time can be shown.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The subscription's time left in Main's drawer, counted down every second while it runs. */
public final class SubscriptionTimer implements Runnable {
    public final LinearLayout leftParent;
    public final TextView leftTime;
    public final TextView subscribeText;
    public final AppPrefs prefs;

    public SubscriptionTimer(LinearLayout leftParent, TextView leftTime, TextView subscribeText, AppPrefs prefs) {
        this.leftParent = leftParent;
        this.leftTime = leftTime;
        this.subscribeText = subscribeText;
        this.prefs = prefs;
    }

    @Override
    public void run() {
        boolean active = AppUtils.isSubscriptionActive(prefs);
        String left = AppUtils.formatRemainingTime(prefs.getString(StringDecoder.decode(""), ""));
        // The subscribe prompt is shown exactly when the subscription is inactive.
        subscribeText.setVisibility(active ? View.GONE : View.VISIBLE);
        if (active && !left.isEmpty()) {
            leftParent.setVisibility(View.VISIBLE);
            leftTime.setText(left);
            // Each run posts itself once more, so the countdown ends on its own when the time runs
            // out or the subscription ends. Starting it again while it runs adds a second chain.
            AppUtils.mainHandler.postDelayed(this, 1000);
        } else {
            // The views are hidden and the task is not posted again, which ends the countdown.
            leftParent.setVisibility(View.GONE);
        }
    }
}
