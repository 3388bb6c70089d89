/*
 * Runs a DelayedRunner's deadline in two steps. A kind 1 task, fired by the scheduler, hands a
 * kind 0 task to the serial executor. Kind 0 checks the deadline against the clock. It then either
 * reschedules itself for the remaining nanoseconds or clears the pending future and runs the
 * deferred task.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class ScheduledTask implements Runnable {
    public final int kind;
    public final DelayedRunner owner;

    public ScheduledTask(DelayedRunner owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                DelayedRunner runner = this.owner;
                if (!runner.enabled) {
                    runner.pendingFuture = null;
                    return;
                }
                NanoClock clock = (NanoClock) runner.clock;
                TimeUnit timeUnit = TimeUnit.NANOSECONDS;
                long now = clock.read();
                // Example: deadline 5000 and now 3000 give a delay of 2000, so it reschedules. A
                // delay of 0 or less means the deadline has passed.
                long delay = runner.deadlineNanos - now;
                if (delay > 0) {
                    runner.pendingFuture = ((ScheduledExecutorService) runner.scheduler).schedule(new ScheduledTask(runner, 1), delay, timeUnit);
                    return;
                }
                runner.enabled = false;
                runner.pendingFuture = null;
                ((DeferredTask) runner.task).run();
                return;
            default:
                DelayedRunner dispatchRunner = this.owner;
                ((SerialExecutor) dispatchRunner.executor).execute(new ScheduledTask(dispatchRunner, 0));
                return;
        }
    }
}
