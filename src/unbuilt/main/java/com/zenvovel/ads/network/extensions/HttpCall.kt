/*
 * Wraps HttpRequests GET calls in Deferred handles, one handle per URL.
 */
package com.zenvovel.ads.network.extensions

import com.zenvovel.ads.network.http.HttpRequests
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * coroutineScope waits for this child to finish, so the Deferred is already completed when it is
 * returned.
 */
internal suspend fun HttpRequests.getAsync(url: String): Deferred<Unit> = coroutineScope {
    async { get(url) }
}

internal suspend fun HttpRequests.getAllAsync(urls: List<String>): List<Deferred<Unit>> =
    urls.map { getAsync(it) }
