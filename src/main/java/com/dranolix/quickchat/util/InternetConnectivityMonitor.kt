package com.dranolix.quickchat.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import android.os.Looper

/**
 * Reports on the main thread whenever the device's default network comes (true) or goes (false).
 * With no network when monitoring starts, false is reported at once.
 */
class InternetConnectivityMonitor(context: Context) {
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val handler = Handler(Looper.getMainLooper())

    fun startMonitoring(onChange: (isConnected: Boolean) -> Unit) {
        connectivityManager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = onChange(true)

            override fun onLost(network: Network) = onChange(false)
        }, handler)
        if (connectivityManager.activeNetwork == null) handler.post { onChange(false) }
    }
}
