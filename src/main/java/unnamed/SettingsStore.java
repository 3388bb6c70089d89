/*
 * Keeps one process-wide instance holding the application context, plus a static input text that
 * output's toString hands back.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * The app's decoder for the settings payloads it receives: set input, read output. Like the hidden-string
 * decoder, it hands its input back unchanged.
 */
public final class SettingsStore {
    public static SettingsStore instance;
    public static String input = "";
    /**
     * toString reads input at the moment it is called, so output always reflects the latest input.
     */
    public static final Object output = new Object() {
        @Override
        public String toString() {
            return input;
        }
    };
    public final Context context;

    private SettingsStore(Context context) {
        this.context = context;
    }

    public static SettingsStore getInstance(Context context) {
        if (instance == null) {
            // The application context is stored instead of the caller's context, so an activity
            // passed in is not kept alive by the singleton.
            instance = new SettingsStore(context.getApplicationContext());
        }
        return instance;
    }

    public static void applyTo(Activity activity) {
        // Only makes sure that the singleton exists.
        getInstance(activity);
    }
}
