/*
 * Logs HTTP traffic, including full bodies, as verbose messages through ZenvovelLog.
 */
package com.zenvovel.ads.network.http

import com.zenvovel.ads.ZenvovelLog
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

// Logging interceptor

internal val loggingInterceptor: Interceptor = HttpLoggingInterceptor {
    logInternal(it)
}.apply {
    // BODY level logs request and response headers and bodies.
    level = HttpLoggingInterceptor.Level.BODY
}

// Logic

private fun logInternal(message: String) {
    ZenvovelLog.v(message)
}
