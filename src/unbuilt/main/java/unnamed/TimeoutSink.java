/*
 * Adds deadlines to byte writes, flushes and closes, in one of two modes picked by kind. With kind
 * 0, target is an AsyncIoTimeout and other is an inner TimeoutSink, and each operation runs
 * between timeout.enter() and timeout.exit(). If exit() reports true, the outcome becomes a
 * timeout exception. With any other kind, target is an OutputStream and other an IoTimeout that is
 * polled between segment copies, while copied bytes are removed from the source Buffer2. Every
 * checked exception leaves through sneakyThrow, so no method declares one.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Two sinks in one class. Kind 0 wraps another sink in an async timeout. Any other kind writes to
 * an OutputStream and checks an IoTimeout before each segment.
 */
public final class TimeoutSink implements ByteSink {
    /**
     * Selects the mode in every method: 0 for the timeout wrapper, any other value for the stream
     * writer.
     */
    public final int kind;
    /**
     * An AsyncIoTimeout for kind 0, otherwise an OutputStream; it is cast at each use, so a
     * mismatched object fails only when a method first runs.
     */
    public final Object target;
    /**
     * The wrapped TimeoutSink for kind 0, otherwise the IoTimeout that is polled during writes.
     */
    public final Object other;

    /**
     * Stores the arguments without checks; nothing is validated until a method casts them.
     */
    public TimeoutSink(int kind, Object target, Object other) {
        this.kind = kind;
        this.target = target;
        this.other = other;
    }

    /**
     * Consumes exactly byteCount bytes from the front of source, failing first if byteCount
     * exceeds source.size.
     */
    @Override
    public final void write(Buffer2 source, long byteCount) {
        try {
            switch (this.kind) {
                case 0:
                    NullChecks.checkNotNullParameter(source, "source");
                    // byteCount is checked against the buffer size before anything is written.
                    Logger2.checkOffsetAndCount(source.size, 0L, byteCount);
                    while (true) {
                        long toWrite = 0L;
                        // A byteCount of zero returns without entering the timeout or touching
                        // source.
                        if (byteCount <= 0L) {
                            return;
                        }
                        // Each pass restarts at source.head, because the inner write removes the
                        // bytes it wrote from source.
                        BufferSegment segment = source.head;
                        NullChecks.checkNotNull(segment);
                        // Gathers segments up to 64 KiB so each timed write stays bounded.
                        while (true) {
                            // Whole segments are added until the total reaches 65536 or byteCount.
                            // It is clamped so it never exceeds byteCount. With 8192-byte segments
                            // and byteCount 100000, the first write is 65536 and 34464 remain.
                            if (toWrite < 65536L) {
                                toWrite += segment.limit - segment.pos;
                                if (toWrite < byteCount) {
                                    segment = segment.next;
                                    NullChecks.checkNotNull(segment);
                                    continue;
                                }
                                toWrite = byteCount;
                            }
                            AsyncIoTimeout timeout = (AsyncIoTimeout) this.target;
                            TimeoutSink sink = (TimeoutSink) this.other;
                            // Every path past this point calls exit(), so the timeout is never
                            // left entered.
                            timeout.enter();
                            try {
                                try {
                                    if (false) {
                                        throw (IOException) null;
                                    }
                                    sink.write(source, toWrite);
                                } catch (IOException e) {
                                    // An IOException becomes a timeout exception with e as cause
                                    // only if the deadline fired; otherwise e itself is rethrown.
                                    throw timeout.exit() ? timeout.newTimeoutException(e) : e;
                                }
                            } catch (Throwable e) {
                                timeout.exit();
                                throw e;
                            }
                            // Even when the inner write succeeds, a timeout that fired meanwhile
                            // still raises a timeout exception.
                            if (timeout.exit()) {
                                throw timeout.newTimeoutException(null);
                            }
                            // Continuing the example, the second pass gathers five 8192-byte
                            // segments (40960), clamps to the remaining 34464, and the next pass
                            // returns on zero.
                            byteCount -= toWrite;
                            break;
                        }
                    }
                // Case 0 leaves only by return or throw, so it never falls into this branch.
                default:
                    NullChecks.checkNotNullParameter(source, "source");
                    Logger2.checkOffsetAndCount(source.size, 0L, byteCount);
                    while (byteCount > 0L) {
                        ((IoTimeout) this.other).throwIfReached();
                        final BufferSegment head = source.head;
                        NullChecks.checkNotNull(head);
                        // The copy is bounded by both the remaining count and the head's readable
                        // bytes. With byteCount 10000 and 8192-byte segments, 8192 bytes come from
                        // the first head and 1808 from the next, which keeps its pos advanced by
                        // 1808.
                        final int toCopy = (int) Math.min(byteCount, head.limit - head.pos);
                        ((OutputStream) this.target).write(head.data, head.pos, toCopy);
                        final int pos = head.pos += toCopy;
                        final long copied = toCopy;
                        byteCount -= copied;
                        // source.size falls in step with the copied bytes, so it stays equal to
                        // the bytes left in its segments.
                        source.size -= copied;
                        // A fully consumed head segment is unlinked and recycled. A partly
                        // consumed one stays with its pos advanced.
                        if (pos == head.limit) {
                            source.head = head.pop();
                            BufferSegmentPool.recycle(head);
                        }
                    }
                    return;
            }
        } catch (Throwable thrown) {
            // Rethrows checked exceptions such as IOException without declaring them.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Flushes under the same enter/exit rules as write for kind 0; for other kinds, the stream's
     * flush runs without consulting the IoTimeout.
     */
    @Override
    public final void flush() {
        try {
            switch (this.kind) {
                case 0:
                    {
                        AsyncIoTimeout timeout = (AsyncIoTimeout) this.target;
                        TimeoutSink sink = (TimeoutSink) this.other;
                        timeout.enter();
                        try {
                            try {
                                if (false) {
                                    throw (IOException) null;
                                }
                                sink.flush();
                            } catch (IOException e) {
                                throw timeout.exit() ? timeout.newTimeoutException(e) : e;
                            }
                        } catch (Throwable e) {
                            timeout.exit();
                            throw e;
                        }
                        // A flush that completes after the deadline still reports a timeout.
                        if (timeout.exit()) {
                            throw timeout.newTimeoutException(null);
                        }
                        return;
                    }
                default:
                    ((OutputStream) this.target).flush();
                    return;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Closes the inner sink under the timeout for kind 0, or closes the stream directly for other
     * kinds, with no deadline check.
     */
    @Override
    public final void close() {
        try {
            switch (this.kind) {
                case 0:
                    {
                        AsyncIoTimeout timeout = (AsyncIoTimeout) this.target;
                        TimeoutSink sink = (TimeoutSink) this.other;
                        timeout.enter();
                        try {
                            try {
                                if (false) {
                                    throw (IOException) null;
                                }
                                sink.close();
                            } catch (IOException e) {
                                throw timeout.exit() ? timeout.newTimeoutException(e) : e;
                            }
                        } catch (Throwable e) {
                            timeout.exit();
                            throw e;
                        }
                        if (timeout.exit()) {
                            throw timeout.newTimeoutException(null);
                        }
                        return;
                    }
                default:
                    ((OutputStream) this.target).close();
                    return;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns whichever field holds the timeout for this mode: target for kind 0, other otherwise.
     */
    @Override
    public final IoTimeout timeout() {
        switch (this.kind) {
            case 0:
                return (AsyncIoTimeout)this.target;
            default:
                return (IoTimeout)this.other;
        }
    }

    /**
     * Describes the wrapped object: the inner sink for kind 0, the OutputStream otherwise.
     */
    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                return "AsyncTimeout.sink(" + this.other + ")";
            default:
                return "sink(" + this.target + ")";
        }
    }

    /**
     * The cast to T is unchecked, so the original throwable is rethrown unchanged. The
     * RuntimeException return type lets callers write throw sneakyThrow(...), which ends the
     * method for Java's flow rules.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
