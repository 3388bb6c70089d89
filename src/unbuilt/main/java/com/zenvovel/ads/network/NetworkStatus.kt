/*
 * Reports network connectivity through a new capabilities-based monitor, which is created on every
 * call.
 */
package com.zenvovel.ads.network

import android.content.Context
import com.zenvovel.ads.network.impl.CapabilitiesNetworkStatus
import com.zenvovel.ads.network.impl.ConnectionMonitor

internal object NetworkStatus {

    fun getConnectionMonitor(context: Context): ConnectionMonitor {
        return CapabilitiesNetworkStatus(context)
    }

    fun isConnected(context: Context): Boolean {
        // A null answer from the monitor counts as connected, so an unknown state is treated as
        // online.
        return getConnectionMonitor(context).isConnected() ?: true
    }

}
