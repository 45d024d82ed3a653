/*
 * Switches to the main dispatcher and posts the reconnect value 0 there through
 * notifyReconnectML35, suspending the caller until it finishes.
 */
package com.fenrotia.mobapad.newPro.ui.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun VmDeviceUiMain.postReConnectOnMainML35() {
            withContext(Dispatchers.Main) {
                notifyReconnectML35()
            }
        }
