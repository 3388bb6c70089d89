package com.zenvovel.ads.okhttp.extensions

import com.zenvovel.ads.okio.DiscardingSink
import okhttp3.ResponseBody

/**
 * Reads all bytes from the response body without storing them in memory.
 *
 * @return The number of bytes read.
 */
internal fun ResponseBody.consume() = source().readAll(DiscardingSink())
