// Stand-in for the OneSignal SDK 4.x entry point (com.onesignal.OneSignal, minified as y):
// x(Context) = initWithContext, K(String) = setAppId. It accepts the calls and sends nothing.
package com.onesignal;

import android.content.Context;

public final class y {
    private y() {
    }

    public static void x(Context context) {
    }

    public static void K(String appId) {
    }
}
