/*
 * Wraps a call into the mediation SDK with a fixed adapter, name and list, so the call can run
 * later as a Runnable. Mode 0 picks one static SDK method and any other mode picks a second one.
 */
package unnamed;

import com.ironsource.mediationsdk.AbstractAdapter;

import java.util.List;

public final class AdapterRunnable implements Runnable {
    public final int mode;
    public final AbstractAdapter adapter;
    public final String name;

    public final List list;

    public AdapterRunnable(AbstractAdapter adapter, String name, List list, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.name = name;
        this.list = list;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The three stored values are passed through as given; no checks are added here.
        switch (mode) {
            case 0:
                com.ironsource.mediationsdk.c.c(this.adapter, this.name, this.list);
                return;
            default:
                com.ironsource.mediationsdk.c.f(this.adapter, this.name, this.list);
                return;
        }
    }
}
