/*
 * Holds the suspended state of FlowSource.collect, its resume result and label, and re-enters
 * collect on resumption to continue.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public ValueCollector collector;
    public Object result;
    public int label;
    public final FlowSource this$0;

    public SuspendContinuation(FlowSource flowSource, Continuation continuation) {
        super(continuation);
        this.this$0 = flowSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit flags this object as resumed so collect reuses it.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.collect(null, this);
    }
}
