package com.zenvovel.ads.okhttp.extensions

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * Callback that resumes the provided continuation.
 */
internal class ContinuationCallback(
    private val continuation: CancellableContinuation<Response>
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        // Ignore the exception if the continuation has been cancelled
        if (continuation.isCancelled) return
        // Otherwise the awaiting caller receives the IOException.
        continuation.resumeWithException(e)
    }

    /**
     * Every HTTP status, error codes included, resumes normally; the caller must check the code.
     */
    override fun onResponse(call: Call, response: Response) {
        continuation.resume(response)
    }

}
