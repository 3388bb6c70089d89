// Stand-in for Google Play Billing (com.android.billingclient:billing, not served): its internal precondition check
// (zzc = check not null), under the minified name the code calls.
package com.google.android.gms.internal.play_billing;

public final class zzbj {
    public static Object zzc(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
