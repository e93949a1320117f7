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
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    fun startMonitoring(onChange: (isConnected: Boolean) -> Unit) {
        stopMonitoring()
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = onChange(true)

            override fun onLost(network: Network) = onChange(false)
        }
        networkCallback = callback
        connectivityManager.registerDefaultNetworkCallback(callback, handler)
        if (connectivityManager.activeNetwork == null) handler.post { onChange(false) }
    }

    fun stopMonitoring() {
        networkCallback?.let { connectivityManager.unregisterNetworkCallback(it) }
        networkCallback = null
        handler.removeCallbacksAndMessages(null)
    }
}
