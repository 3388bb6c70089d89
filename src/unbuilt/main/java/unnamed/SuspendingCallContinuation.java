/*
 * Holds the saved state of a suspended SuspendingCall.call invocation. When the coroutine
 * machinery resumes it through invokeSuspend, the stored result and the flagged stateIndex are
 * handed back to call(this), which continues from the saved label.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation that holds the resumption state of a suspended
 * {@link SuspendingCall#call} invocation.
 */
public final class SuspendingCallContinuation extends ContinuationImpl {

    /** The label of the suspended invocation; the sign bit marks a resumption. */
    public int stateIndex;

    /** The {@code result} of the current suspension or resumption. */
    public Object result;

    /** Reference to the object whose suspend function this continuation belongs to. */
    public final SuspendingCall stateMachine;

    /**
     * @param stateMachine the object whose suspend function is resumed
     * @param completion   the parent continuation to resume after completion
     */
    public SuspendingCallContinuation(SuspendingCall stateMachine, Continuation completion) {
        super(completion);
        this.stateMachine = stateMachine;
    }

    /**
     * Resumes the suspended computation.
     *
     * @param result the result value or exception returned from the suspension point
     * @return result of {@code SuspendingCall#call(SuspendingCallContinuation)}
     */
    @Override
    public final Object invokeSuspend(Object result) {
        // Stored before call runs, so the resumed code can read the value or exception delivered
        // from the suspension point.
        this.result = result;
        // OR-ing sets only the top bit and keeps the low 31 bits of the label. For example, label
        // 2 becomes 0x80000002, which is negative.
        this.stateIndex |= 0x80000000; // sets the resumption flag
        // Re-enters call with this same continuation, and whatever call returns goes back to the
        // ContinuationImpl caller unchanged.
        return this.stateMachine.call(this);
    }
}
