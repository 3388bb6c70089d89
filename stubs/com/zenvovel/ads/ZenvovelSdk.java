// Stand-in for the Zenvovel ads SDK (ZenvovelSdk): loads no ad; a load reports "no fill" to the listener the code registers.
package com.zenvovel.ads;

import android.content.Context;

public final class ZenvovelSdk {
    private ZenvovelSdk() {
    }

    /** Accepts the app key; nothing is contacted. */
    public static void initialize(Context context, String appKey) {
    }
}
