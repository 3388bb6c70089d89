/*
 * Starts the splash icon animation through AppHelper when the start-up check calls proceed; the
 * animation's end listener then opens the next screen.
 */
package unnamed;

import android.widget.ImageView;

import com.calneza.player.UI.Activities.Splash;

/**
 * The step after the start-up check: animates the splash icon, whose end opens the next screen.
 */
public final class SplashStep {
    public final int kind;
    public final Splash splash;
    public final ImageView preview;

    public SplashStep(int kind, Splash splash, ImageView preview) {
        this.kind = kind;
        this.splash = splash;
        this.preview = preview;
    }

    public final void proceed() {
        AppHelper.startSplashAnimation(splash, preview);
    }
}
