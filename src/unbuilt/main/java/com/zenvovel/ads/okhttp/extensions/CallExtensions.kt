package com.zenvovel.ads.okhttp.extensions

import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Response

/**
 * Awaits for the response to be available, with support for coroutine cancellation.
 */
internal suspend fun Call.await(): Response = suspendCancellableCoroutine { continuation ->
    enqueue(ContinuationCallback(continuation))
    // Cancelling the coroutine also cancels the HTTP call.
    continuation.invokeOnCancellation { cancelQuietly() }
}

/**
 * Cancels the call, ignoring any [Throwable].
 */
internal fun Call.cancelQuietly() = runCatching {
    // True if cancel() completed, false if it threw.
    cancel()
    true
}.getOrElse { false }
