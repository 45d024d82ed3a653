package com.allaria.lib_compose.events

import android.content.Context
import android.util.Log

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * NetworkStateManager (singleton)
 *
 * - Call NetworkStateManager.initialize(applicationContext) once
 * - Exposes isOnline StateFlow
 */
object NetworkStateManager {
    /**
     * Stays true until initialize runs, so callers see online before any check.
     */
    private val _isOnline = MutableStateFlow(true) // default true
    val isOnline: StateFlow<Boolean> = _isOnline.asStateFlow()

    private var connectivityMonitor: ConnectivityMonitor? = null
    /**
     * Main.immediate applies updates inline when already on the main thread; SupervisorJob keeps
     * one failed collector from cancelling the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * Not synchronized; calls from several threads at once could create two monitors.
     */
    fun initialize(context: Context) {
        // create monitor once
        if (connectivityMonitor == null) {
            val appContext = context.applicationContext
            // start() runs before seeding so callbacks are registered while the first value is
            // read.
            connectivityMonitor = ConnectivityMonitor(appContext).also { it.start() }

            // Seed initial state, and keep in sync
            _isOnline.value = connectivityMonitor?.isCurrentlyOnline() ?: true

            // Collect monitor's flow to keep container in sync (safe to collect)
            connectivityMonitor?.let { monitor ->
                scope.launch {
                    // The collector runs for the process lifetime; nothing cancels scope.
                    try {
                        monitor.isOnline.collect { isOnline ->
                            // update, but avoid unnecessary writes
                            if (_isOnline.value != isOnline) _isOnline.value = isOnline
                        }
                    } catch (t: Throwable) {
                        Log.e("NetworkStateManager", "failed collecting monitor.isOnline", t)
                    }
                }
            }
        }
    }

    /**
     * Returns the last known connectivity state.
     */
    fun isNetworkAvailable(): Boolean = _isOnline.value
}
