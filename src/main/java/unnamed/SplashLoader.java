/*
 * Shares the context, an AppPrefs made from it, and the ready step. readyStep starts null and must
 * be set before the check answers, or the splash will not continue.
 */
package unnamed;

import android.content.Context;

/**
 * Holds what the splash start-up shares: the app's preferences and the step that follows the check.
 */
public final class SplashLoader {
    public final Context context;
    public final Object preferences;
    public Object readyStep;

    public SplashLoader(Context context) {
        this.context = context;
        this.preferences = new AppPrefs(context);
    }
}
