/*
 * Chooses the next screen from a saved preference string once the splash animation ends.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;

import com.calneza.player.UI.Activities.AddLink;
import com.calneza.player.UI.Activities.Main;

/**
 * When the splash animation ends: opens Main with the saved link/code, or AddLink when none is saved, and
 * finishes the splash.
 */
public final class SplashAnimatorListener extends AnimatorListenerAdapter {
    public final Activity activity;
    public final int kind;

    public SplashAnimatorListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        String saved = new AppPrefs(activity).getString(StringDecoder.decode(""), "");
        Intent intent;
        // An empty saved value sends the user to AddLink; otherwise Main receives the saved value
        // as an extra.
        if (saved.isEmpty()) {
            intent = new Intent(activity, AddLink.class);
        } else {
            intent = new Intent(activity, Main.class).putExtra(StringDecoder.decode(""), saved);
        }
        activity.startActivity(intent);
        // The splash finishes so that Back from the next screen does not return to it.
        activity.finish();
    }
}
