/*
 * An okio sink that discards written data by clearing the source buffer. Close, flush and timeout
 * do nothing.
 */
package com.zenvovel.ads.okio

import okio.Buffer
import okio.Sink
import okio.Timeout

internal class DiscardingSink : Sink {

    override fun close() {
    }

    override fun flush() {
    }

    override fun timeout() = Timeout.NONE

    override fun write(source: Buffer, byteCount: Long) {
        source.clear()
    }

}
