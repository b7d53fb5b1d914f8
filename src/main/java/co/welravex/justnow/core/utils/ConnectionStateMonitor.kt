/*
 * Wraps one ConnectivityManager network callback and forwards its availability events to the
 * lambda given at construction. enable registers the callback and disable removes that same
 * object.
 */
package co.welravex.justnow.core.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build

/**
 * Reports the default network coming (true) and going (false) to callback while enabled. enable
 * and disable must be called in pairs.
 */
class ConnectionStateMonitor(private val callback: (Network, Boolean) -> Unit) {

    /**
     * There is one instance per monitor, so disable can unregister exactly the object that enable
     * registered.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            callback(network, true)
        }

        override fun onLost(network: Network) {
            callback(network, false)
        }
    }

    fun enable(context: Context) {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.registerDefaultNetworkCallback(networkCallback)
        } else {
            // Before API 24, this listens to every network with internet capability rather than
            // only the default one, so callback can fire for several networks.
            val request = NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build()
            connectivityManager.registerNetworkCallback(request, networkCallback)
        }
    }

    fun disable(context: Context) {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }
}
