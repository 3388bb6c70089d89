/*
 * A lazily created singleton bound to the application context, so holding it does not keep an
 * activity alive. formatted and encode are static and return the static text and input fields as
 * they are. Both fields start out empty, and getInstance is not needed before reading them.
 */
package unnamed;

import android.content.Context;

/**
 * The app's encoder for the values it sends (the typed link/code, request headers). Like the hidden-string
 * decoder, it hands its input back unchanged.
 */
public final class ClientInfo {
    public static ClientInfo instance;
    public static String text = "";
    public static String input = "";
    public final Context context;

    private ClientInfo(Context context) {
        this.context = context;
    }

    public static ClientInfo getInstance(Context context) {
        if (instance == null) {
            instance = new ClientInfo(context.getApplicationContext());
        }
        return instance;
    }

    public static String formatted() {
        return text;
    }

    public static String encode() {
        return input;
    }
}
