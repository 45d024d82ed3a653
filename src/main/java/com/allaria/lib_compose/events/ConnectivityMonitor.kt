package com.allaria.lib_compose.events

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.util.Log

import com.allaria.main.UtilsBaseCommon

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * ConnectivityMonitor
 *
 * - Registers a system callback for network changes.
 * - Immediately checks current connectivity via UtilsBaseCommon.isNetworkAvailable().
 * - Exposes StateFlow<Boolean> isOnline.
 */
class ConnectivityMonitor(private val context: Context) {

    /**
     * Uses the application context so the system service never holds on to an Activity passed in
     * as context.
     */
    private val connectivityManager: ConnectivityManager =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    // initial value via helper
    private val _isOnline = MutableStateFlow(UtilsBaseCommon.isNetworkAvailable(context))
    val isOnline: StateFlow<Boolean> = _isOnline.asStateFlow()

    /**
     * Callbacks arrive on a system thread; StateFlow value writes are thread-safe, so no
     * dispatching is needed here.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            _isOnline.value = true
        }

        // Losing a network sets offline only if no other active network with internet remains.
        override fun onLost(network: Network) {
            val active = connectivityManager.activeNetwork
            _isOnline.value = active != null && active != network &&
                    connectivityManager.getNetworkCapabilities(active)
                        ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        }

        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ) {
            // Use capabilities to determine connectivity:
            // - require NET_CAPABILITY_INTERNET
            // - ensure at least one transport that provides actual internet-like connectivity
            val hasInternetCapability =
                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            // Requires a real transport so networks that declare INTERNET without Wi-Fi, cellular,
            // Ethernet or VPN count as offline.
            val hasActiveTransport =
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)

            val availableNow = hasInternetCapability && hasActiveTransport

            // Overrides the true set by onAvailable when capabilities show no usable internet.
            _isOnline.value = availableNow
        }
    }

    /**
     * Start listening. Wrapped in try/catch so a failing registration is only logged.
     */
    fun start() {
        try {
            // Only networks declaring INTERNET capability trigger callbacks.
            val request = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()
            // Registering again with the same callback object can throw; that failure is caught
            // and only logged.
            connectivityManager.registerNetworkCallback(request, networkCallback)
            // also seed the value
            _isOnline.value = UtilsBaseCommon.isNetworkAvailable(context)
        } catch (e: Exception) {
            // On failure isOnline keeps its constructor value and never updates.
            Log.e("ConnectivityMonitor", "start failed", e)
        }
    }

    /**
     * Convenience method for current state (use helper to double-check).
     */
    fun isCurrentlyOnline(): Boolean = UtilsBaseCommon.isNetworkAvailable(context)
}
