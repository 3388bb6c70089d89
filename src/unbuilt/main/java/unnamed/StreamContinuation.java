/*
 * Holds the saved state of a suspended StreamFunctions.process call: the last resumed value, a
 * state word, and the elapsed, startTime, source and flow values kept between suspensions.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StreamContinuation extends ContinuationImpl {
	public Object result;
	public int state;

	public long elapsed;

	public long startTime;

	public SourceBuffer source;

	public DataFlow flow;

	@Override
	public final Object invokeSuspend(Object result) {
		// The resumed value is stored before process is called again, so process can reach it
		// through this continuation.
		this.result = result;
		this.state |= 0x80000000;
		return StreamFunctions.process((DataFlow)null, 0L, this);
	}

	public StreamContinuation(Continuation completion) {
		super(completion);
	}

}
