/*
 * Sends fire-and-forget GET requests and JSON POST requests through its own lazily built
 * OkHttpClient, which adds HttpRequestsInterceptor and does not follow redirects. Each request is
 * built by HttpClient.getRequest, forced to skip the cache, and then given the caller's changes,
 * such as a JSON body. Responses are fetched but not returned to the caller.
 */
package com.zenvovel.ads.network.http

import com.zenvovel.ads.okhttp.OkHttpClientFactory
import com.zenvovel.ads.utils.JsonUtils
import com.zenvovel.ads.okhttp.extensions.fetch
import okhttp3.CacheControl
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.MediaType.Companion.toMediaType

internal object HttpRequests {

    // Media type

    private val jsonMediaType: MediaType by lazy { createMediaType() }

    // Client

    private val client by lazy { createClient() }

    // Setup

    /**
     * Sets the required configuration.
     */
    private fun OkHttpClient.Builder.configure() {
        addInterceptor(HttpRequestsInterceptor)
        // Redirect responses come back as they are instead of being followed, including switches
        // between HTTP and HTTPS.
        followRedirects(false)
        followSslRedirects(false)
    }

    // Builders

    private fun createClient() = OkHttpClientFactory.create {
        configure()
    }

    private fun createMediaType() =
        "application/json; charset=utf-8".toMediaType()

    // Logic

    private fun createBody(body: Any): RequestBody =
        jsonMediaType.let {
            RequestBody.create(it, JsonUtils.toJson(body))
        }

    private fun configureBody(body: Any, builder: Request.Builder) {
        builder.post(createBody(body))
    }

    private fun configureRequest(
        builder: Request.Builder,
        block: (Request.Builder.() -> Unit)?
    ) {
        // This is set before the caller's block runs, so the block can still override cache
        // control.
        builder.cacheControl(CacheControl.FORCE_NETWORK)
        block?.invoke(builder)
    }

    private fun getRequest(
        url: String,
        block: (Request.Builder.() -> Unit)? = null
    ): Request? = HttpClient.getRequest(url) {
        configureRequest(this, block)
    }

    suspend fun execute(request: Request) {
        client.fetch(request)
    }

    // Helpers

    suspend fun get(url: String) {
        // A null result, from an empty or malformed URL, means nothing is sent.
        getRequest(url)?.let { execute(it) }
    }

    suspend fun postAsync(url: String, body: Any) {
        getRequest(url) { configureBody(body, this) }?.let { execute(it) }
    }

}
