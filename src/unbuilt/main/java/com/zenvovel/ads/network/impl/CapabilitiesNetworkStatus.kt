/*
 * Reports connectivity for the active network through the ConnectivityManager capabilities API on
 * Android M and later. Each lazy value is computed once on first use and then kept, so an instance
 * describes the network as it was at its first query rather than following later changes. The
 * capabilities lookup reads the cached network first, so both values build on the same network.
 * Any exception from a query becomes null, so callers get null instead of an error.
 */
package com.zenvovel.ads.network.impl

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import androidx.annotation.RequiresApi
import com.zenvovel.ads.network.models.NetworkType

@RequiresApi(Build.VERSION_CODES.M)
internal class CapabilitiesNetworkStatus(context: Context) : ConnectionMonitor {

    // region Variables
    private val connectivityManager by lazy {
        systemConnectivityManager(context)
    }

    private val network by lazy {
        queryActiveNetwork()
    }

    private val capabilities by lazy {
        queryCapabilities()
    }
    // endregion

    // region Network inspection
    override fun isConnected(): Boolean? =
        network != null

    /**
     * The first matching transport wins, so a network that reports both Bluetooth and Wi-Fi maps
     * to BLUETOOTH. An unlisted transport or missing capabilities gives null.
     */
    override fun getType(): NetworkType? = capabilities?.run {
        when {
            hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> NetworkType.BLUETOOTH
            hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkType.CELLULAR
            hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkType.ETHERNET
            hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE) -> NetworkType.WIFI
            else -> null
        }
    }

    override fun isVpn(): Boolean? =
        capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
    // endregion

    // region Helpers
    private fun queryActiveNetwork(): Network? = runCatching {
        connectivityManager?.activeNetwork
    }.getOrNull()

    private fun queryCapabilities(): NetworkCapabilities? = runCatching {
        network?.let { connectivityManager?.getNetworkCapabilities(it) }
    }.getOrNull()
    // endregion

    private companion object {
        private fun systemConnectivityManager(context: Context): ConnectivityManager? =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    }

}
