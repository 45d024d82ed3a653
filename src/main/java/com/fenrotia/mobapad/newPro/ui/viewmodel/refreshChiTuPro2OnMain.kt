/*
 * Runs updateChiTuPro2DeviceName on the main dispatcher and suspends the caller until the name
 * update and its firmware read call return.
 */
package com.fenrotia.mobapad.newPro.ui.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun VmDeviceUiMain.refreshChiTuPro2OnMain() {
                    withContext(Dispatchers.Main) {
                        updateChiTuPro2DeviceName()
            }
        }
