// Stand-in for the OneSignal SDK 4.x entry point (com.onesignal.OneSignal): it accepts the calls and sends nothing.
package com.onesignal;

import android.content.Context;

public final class OneSignal {
    private OneSignal() {
    }

    public static void initWithContext(Context context) {
    }

    public static void setAppId(String appId) {
    }
}
