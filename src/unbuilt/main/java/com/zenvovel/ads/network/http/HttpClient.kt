/*
 * Builds and keeps one OkHttpClient backed by a disk cache, then runs requests through it and maps
 * response bodies to bytes, streams or nothing. The client is created on first use from the
 * application context. Every fetch turns a thrown error into null.
 */
package com.zenvovel.ads.network.http

import android.content.Context
import com.zenvovel.ads.cache.utils.CacheUtils
import com.zenvovel.ads.okhttp.OkHttpClientFactory
import com.zenvovel.ads.okhttp.extensions.consume
import com.zenvovel.ads.okhttp.extensions.fetch
import java.io.InputStream
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody

internal object HttpClient {

    // Cached client

    private var cachedClient: OkHttpClient? = null

    // Cache

    private fun createCacheConfig(context: Context) = with(context) {
        val cacheDirectory = CacheUtils.cacheDir(this)
        val cacheSize = CacheUtils.cacheSize(cacheDirectory)
        Cache(cacheDirectory, cacheSize)
    }

    // Client

    private fun createClient(context: Context): OkHttpClient {
        val cache = createCacheConfig(context)
        return OkHttpClientFactory.create {
            cache(cache)
        }
    }

    /**
     * Synchronized so that threads racing on first use create only one client and one cache.
     */
    @Synchronized
    private fun getClient(context: Context): OkHttpClient {
        var localClient = cachedClient
        if (localClient == null) {
            // The client outlives any caller, so only the application context is kept.
            localClient = createClient(context.applicationContext)
            cachedClient = localClient
        }
        return localClient
    }

    // Logic

    private suspend fun <T> fetch(
        context: Context,
        request: Request,
        block: (ResponseBody) -> T
    ): T? = runCatching {
        val client = getClient(context)
        // Any exception, whether from building the client, from the call or from the block, ends
        // as null.
        client.fetch(request, block = block)
    }.getOrNull()

    // Helpers

    fun getRequest(
        url: String?,
        block: (Request.Builder.() -> Unit)? = null
    ): Request? = runCatching {
        // A null or empty URL returns null directly. A malformed URL throws in url() and also ends
        // as null.
        if (url.isNullOrEmpty()) return null
        Request.Builder()
            .url(url)
            .apply { block?.invoke(this) }
            .build()
    }.getOrNull()

    suspend fun fetchBytes(context: Context, request: Request): ByteArray? =
        fetch(context, request) { it.bytes() }

    suspend fun fetchStream(context: Context, request: Request): InputStream? =
        fetch(context, request) { it.byteStream() }

    suspend fun cache(context: Context, url: String): Boolean {
        val request = getRequest(url) ?: return false
        // The body is read only to pass it through the cache. A null from fetch, as on any error,
        // reports false.
        return fetch(context, request, ResponseBody::consume) != null
    }

}
