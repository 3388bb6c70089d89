/*
 * Builds OkHttp clients that start with the user-agent and logging interceptors, in that order,
 * before the optional builder block runs, so interceptors the block adds come after them.
 */
package com.zenvovel.ads.okhttp

import com.zenvovel.ads.network.http.loggingInterceptor
import com.zenvovel.ads.network.http.UserAgentInterceptor
import okhttp3.OkHttpClient

internal object OkHttpClientFactory {

    fun create(block: (OkHttpClient.Builder.() -> Unit)? = null): OkHttpClient {
        val baseClientBuilder = OkHttpClient.Builder()
            .addInterceptor(UserAgentInterceptor)
            .addInterceptor(loggingInterceptor)
        return block?.let { baseClientBuilder.apply(it).build() } ?: baseClientBuilder.build()
    }

}
