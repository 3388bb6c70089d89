/*
 * Resumption state for SuspendingWorker's step: invokeSuspend stores the result, sets the sign bit
 * of state and re-runs SuspendingWorker.runStep with the owner, a null second argument and this
 * continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingWorkerContinuation
extends ContinuationImpl {
    public SuspendingWorker savedWorker;
    public Object result;
    public int state;
    public final SuspendingWorker owner;

    public SuspendingWorkerContinuation(final SuspendingWorker owner, final Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return SuspendingWorker.runStep(this.owner, null, this);
    }
}
