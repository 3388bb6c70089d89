/*
 * Runnable that, when run, passes target to yads.pv2.a for type 0, or to yads.rv2.b for any other
 * type.
 */
package unnamed;

public final class RunTask implements Runnable {

    public final int type;
    public final yads.rv2 target;

    public RunTask(final yads.rv2 target, final int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                yads.pv2.a(this.target);
                break;
            }
            default: {
                yads.rv2.b(this.target);
                break;
            }
        }
    }
}
