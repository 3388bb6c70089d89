/*
 * Continuation for SharedStateHolder.clearAll: invokeSuspend stores the resumed result, sets the
 * sign bit of label and calls clearAll again with itself so the suspended call can resume.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClearContinuation extends ContinuationImpl {

    public PendingQueue queue;
    public final SharedStateHolder owner;

    public Object result;
    public int label;

    public ClearContinuation(SharedStateHolder sharedStateHolder, Continuation continuation) {
        super(continuation);
        this.owner = sharedStateHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        this.label = Integer.MIN_VALUE | this.label;
        return this.owner.clearAll(this);
    }
}
