package com.zenvovel.ads.okhttp.extensions

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody

/**
 * Executes the request and applies [block] to the response body, returning null on any failure.
 */
internal suspend inline fun <T> OkHttpClient.fetch(
    request: Request,
    block: (ResponseBody.() -> T)? = null
): T? =
    runCatching {
        val response = newCall(request).await()
        if (block == null) response.close()
        val body = response.body
        // Null when there is no body or no block; any exception, from block included, also gives
        // null.
        body?.let { block?.invoke(it) }
    }.getOrNull()
