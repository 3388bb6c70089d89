/*
 * Runnable that performs one static call selected by the type given to its constructor.
 */
package unnamed;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.inmobi.media.J5;
import com.inmobi.media.Ne;
import com.inmobi.media.Q2;
import com.inmobi.media.R3;
import com.inmobi.media.Se;
import com.inmobi.media.Wb;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.unifiedId.InMobiUnifiedIdService;
import com.vungle.ads.AnalyticsClient;

public final class DispatchRunnable implements Runnable {
    public final int type;

    public DispatchRunnable(int i) {
        this.type = i;
    }

    /**
     * The two objects are ignored; only the type is kept.
     */
    public DispatchRunnable(int i, Object obj, Object obj2) {
        this.type = i;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // Types 0 and 1 throw NullPointerException when run.
                throw null;
            case 1:
                throw null;
            case 2:
                {
                    // Only reads a static field into a local; there is no other effect.
                    int i = AlarmManagerSchedulerBroadcastReceiver.a;
                    return;
                }
            case 3:
                AnalyticsClient.b();
                return;
            case 4:
                InMobiSdk.b();
                return;
            case 5:
                InMobiUnifiedIdService.a();
                return;
            case 6:
                J5.c();
                return;
            case 7:
                Ne.b();
                return;
            case 8:
                // The stop flag is set before the log call, so it is already true when the message
                // is written.
                FocusHandler.stopped = true;
                com.onesignal.y.a(6, "OSFocusHandler setting stop state: true", null);
                return;
            case 9:
                // Type 9 does nothing; type 10 breaks after its call, and both reach the end of
                // the method.
                break;
            case 10:
                Q2.a();
                break;
            case 11:
                R3.c0();
                return;
            case 12:
                R3.e0();
                return;
            case 13:
                R3.Y();
                return;
            case 14:
                R3.d();
                return;
            case 15:
                R3.a0();
                return;
            case 16:
                Se.f();
                return;
            case 17:
                Wb.c();
                return;
            case 18:
                Wb.a();
                return;
            case 19:
                yads.nf0.m();
                return;
            case 20:
                io.appmetrica.analytics.impl.q0.e();
                return;
            case 21:
                com.inmobi.media.s.e();
                return;
            case 22:
                com.inmobi.media.s.d();
                return;
            case 23:
                com.inmobi.media.z2.a();
                return;
            // Any type outside 0 to 23 runs this call.
            default:
                com.ironsource.ze.g();
                return;
        }
    }

    private final void doNothing() {
    }
}
