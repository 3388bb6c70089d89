/*
 * Puts a User-Agent header on each outgoing request. It uses the device's agent string when
 * DeviceInfo has one, and otherwise a lazily built string with the SDK version and Android API
 * level.
 */
package com.zenvovel.ads.network.http

import android.os.Build
import com.zenvovel.ads.ZenvovelSdk
import com.zenvovel.ads.device.DeviceInfo
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal object UserAgentInterceptor : Interceptor {

    // Lazy values

    private val defaultUserAgent by lazy { buildDefaultUserAgent() }

    // Extensions

    private fun Request.withUserAgent(): Request =
        newBuilder()
            .header("User-Agent", DeviceInfo.getUserAgent() ?: defaultUserAgent)
            .build()

    // Logic

    private fun buildDefaultUserAgent() =
        "Zenvovel/${ZenvovelSdk.getVersion()} Android/${Build.VERSION.SDK_INT}"

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().withUserAgent()
        return chain.proceed(request)
    }

}
