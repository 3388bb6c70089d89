// Stand-in for the User Messaging Platform SDK's internal component holder (consent_sdk.zza, as the app calls it:
// zza.zza(context).zzb() = UserMessagingPlatform.getConsentInformation(context)).
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

public final class zza {
    private static final zzj CONSENT_INFORMATION = new zzj();

    public static zza zza(Context context) {
        return new zza();
    }

    public zzj zzb() {
        return CONSENT_INFORMATION;
    }
}
