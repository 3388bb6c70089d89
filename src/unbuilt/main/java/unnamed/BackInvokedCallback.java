/*
 * Routes a system back gesture to one of several receivers: the kind code chosen at construction
 * decides how the stored target is cast and which of its methods runs.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

import com.inmobi.ads.rendering.InMobiAdActivity;

public final class BackInvokedCallback implements OnBackInvokedCallback {
    /**
     * Must match the target's type; a mismatch throws ClassCastException only when back is
     * invoked. Codes above 4 use the default branch.
     */
    public final int kind;

    public final Object target;

    public BackInvokedCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void onBackInvoked() {
        switch (this.kind) {
            case 0:
                ((BackTarget) this.target).handleBack();
                return;
            case 1:
                InMobiAdActivity.a((InMobiAdActivity) this.target);
                return;
            case 2:
                ((Dismissible) this.target).dismiss();
                return;
            case 3:
                VoidAction voidAction = (VoidAction) this.target;
                voidAction.invoke();
                return;
            case 4:
                ((Runnable) this.target).run();
                return;
            default:
                yads.ia2.a((yads.ia2) this.target);
        }
    }
}
