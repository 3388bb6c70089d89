/*
 * Reports connectivity from the deprecated NetworkInfo of the active network, using the older
 * ConnectivityManager API. The active NetworkInfo is fetched lazily once and cached, so every
 * answer reflects the state at first access. A failed or absent lookup makes every method return
 * null.
 */
package com.zenvovel.ads.network.impl

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.zenvovel.ads.network.models.NetworkType

@Suppress("DEPRECATION")
internal class LegacyNetworkStatus(context: Context) : ConnectionMonitor {

    // region Variables
    private val connectivityManager by lazy {
        systemConnectivityManager(context)
    }

    private val networkInfo by lazy {
        queryActiveNetworkInfo()
    }
    // endregion

    // region Network inspection
    override fun isConnected(): Boolean? =
        networkInfo?.isConnected

    /**
     * All five mobile subtypes collapse to CELLULAR. Any other type, including TYPE_VPN, or
     * missing network info gives null.
     */
    override fun getType(): NetworkType? = when(networkInfo?.type) {
        ConnectivityManager.TYPE_BLUETOOTH -> NetworkType.BLUETOOTH
        ConnectivityManager.TYPE_ETHERNET -> NetworkType.ETHERNET
        ConnectivityManager.TYPE_WIFI -> NetworkType.WIFI
        ConnectivityManager.TYPE_MOBILE,
        ConnectivityManager.TYPE_MOBILE_DUN,
        ConnectivityManager.TYPE_MOBILE_HIPRI,
        ConnectivityManager.TYPE_MOBILE_MMS,
        ConnectivityManager.TYPE_MOBILE_SUPL -> NetworkType.CELLULAR
        else -> null
    }

    /**
     * Null when no network info is available, so callers can tell unknown apart from false.
     */
    override fun isVpn(): Boolean? =
        networkInfo?.let { it.type == ConnectivityManager.TYPE_VPN }
    // endregion

    // region Helpers
    private fun queryActiveNetworkInfo(): NetworkInfo? = runCatching {
        connectivityManager?.activeNetworkInfo
    }.getOrNull()
    // endregion

    private companion object {
        private fun systemConnectivityManager(context: Context): ConnectivityManager? =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    }

}
