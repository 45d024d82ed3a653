/*
 * Checks that naming the connected gamepad through DeviceManagement.setDeviceName selects its
 * function set class, config mode and protocol flag. An empty name gives no function set and mode
 * -1. A second test gives BleScanManager observers that record when they are told the link is
 * busy. While one owner holds a pause for connection, another owner's subscription is turned away.
 */
package com.fenrotia.mobapad.config

import android.os.Looper
import com.clj.fastble.data.BleDevice
import com.fenrotia.mobapad.newPro.compose.utils.config.BleScanManager
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.fenrotia.mobapad.config.devfunc.CHITU2SDevFunc
import com.fenrotia.mobapad.config.devfunc.M6SVS1LeftDevFunc
import com.fenrotia.mobapad.config.devfunc.M9sDevFunc
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The connected model decides the function set, the config mode and the protocol. */
@RunWith(RobolectricTestRunner::class)
class DeviceManagementTest {

    @Test
    fun connectedModelPicksItsFunctionSetAndMode() {
        val context = RuntimeEnvironment.getApplication()
        // name, function set, mode, new protocol
        val models = listOf(
            arrayOf("Mobapad-S1-Joy-L", M6SVS1LeftDevFunc::class.java, 1, true),
            arrayOf("Mobapad-Pro2-HD LSR", CHITU2SDevFunc::class.java, 4, false),
            arrayOf("MOBAPAD M9s", M9sDevFunc::class.java, 2, false),
        )
        // Kotlin arrays destructure through component1 to component4, so each row unpacks into
        // four values typed Any, hence the cast of the name.
        for ((name, devFunc, mode, newProtocol) in models) {
            DeviceManagement.setDeviceName(context, name as String)
            // The model name is the assertion message, so a failure names the row that broke.
            assertEquals(name, devFunc, DeviceManagement.getDevFunc()?.javaClass)
            assertEquals(name, mode, DeviceManagement.returnDeviceTypeMode())
            assertEquals(name, newProtocol, DeviceManagement.isNewProtocolDevices())
        }

        DeviceManagement.setDeviceName(context, "")
        assertNull(DeviceManagement.getDevFunc())
        assertEquals(-1, DeviceManagement.returnDeviceTypeMode())
    }

    @Test
    fun aConnectionBeingMadeKeepsTheScannerFromAnotherOwner() {
        val busy = mutableListOf<String>()
        // Builds an observer for one owner that ignores scan events and appends that owner to busy
        // when told the connection is busy.
        val observer = { owner: String ->
            object : BleScanManager.Observer {
                override fun onScanReady() = Unit
                override fun onScanStartFailed() = Unit
                override fun onDevice(device: BleDevice) = Unit
                override fun onScanWindowFinished() = Unit
                override fun onConnectionBusy() { busy += owner }
            }
        }
        // The home screen's scan found its gamepad and takes the link to connect; none is connected yet.
        BleScanManager.subscribe("home", observer = observer("home"))
        // true means home now holds the pause, so the next subscriber from another owner is
        // answered with onConnectionBusy.
        assertTrue(BleScanManager.pauseForConnection("home"))
        BleScanManager.subscribe("config", observer = observer("config"))
        assertEquals(listOf("config"), busy)
        // A lock left after its owner closed its session still gives way.
        BleScanManager.closeSession("home")
        BleScanManager.subscribe("config", observer = observer("config"))
        // busy keeps its single entry: the second config subscription was not told the link is
        // busy.
        assertEquals(listOf("config"), busy)
        BleScanManager.closeSession("config")
        // Runs the tasks still queued on the main looper before the test ends.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
