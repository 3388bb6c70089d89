// Stand-in for Google Play Billing (com.android.billingclient:billing, not served): its internal immutable list
// (zzj = copy of a list), under the minified name the code calls.
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class zzbw {
    public static List zzj(Collection items) {
        return Collections.unmodifiableList(new ArrayList(items));
    }
}
