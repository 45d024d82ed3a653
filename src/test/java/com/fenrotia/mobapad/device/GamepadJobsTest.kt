/*
 * Drives KR gamepad jobs end to end through FenroTiaController against the pad that
 * FakeGamepad.install sets up for the ML35 model, with FastBle configured as in setUp. The jobs
 * covered are macro vibration, test-mode key reports, the key test page's mode switches, firmware
 * flashing and config round trips through the ML35 write and read engines. Every test first calls
 * connect, then advances the main looper with idle so that queued BLE callbacks and
 * Main-dispatcher coroutines run. Controller, BleManager, DeviceManagement and DevConfigUtils are
 * singletons, so state set in one step is seen by the next.
 */
package com.fenrotia.mobapad.device

import android.app.Application
import android.os.Looper
import com.clj.fastble.BleManager
import com.clj.fastble.data.BleDevice
import com.clj.fastble.scan.BleScanRuleConfig
import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.config.ML35DefConfig
import com.fenrotia.mobapad.newPro.utils.UtilsDeviceConfigReadML35
import com.fenrotia.mobapad.newPro.enumType.EnumConnectStatus
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsDevConfig
import com.fenrotia.mobapad.newPro.utils.UtilsDeviceConfigWriteML35
import com.fenrotia.mobapad.ui.test.GamePadTestActivityML35
import com.fenrotia.mobapad.utils.FirmwareUpdateUtils
import com.quavetro.platform.controller.FenroTiaController
import com.quavetro.platform.kr.response.MacroHandleInfoRsp
import com.quavetro.platform.listener.UpgradeCallBack
import com.quavetro.platform.util.LatestManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The device jobs of the KR gamepads that the app's config screens reach through the protocol layer's
 * FenroTiaController, down to the gamepad stand-in, the ML35 config write and read engines above it, and the
 * key test page's switch into and out of test mode.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GamepadJobsTest {
    private lateinit var pad: FakeGamepad

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        // The pad is installed before BleManager is initialised, so the connect in each test finds
        // it.
        pad = FakeGamepad.install(app, GamepadModel.ML35)
        // As AtyDeviceChooseMainNew.initBLE / initBleConfig set FastBle up.
        BleManager.getInstance().init(app)
        // One reconnect try after 3000 ms, FastBle writes split into 20-byte pieces, and 15000 ms
        // limits for connecting and for each operation.
        BleManager.getInstance().setReConnectCount(1, 3000).setSplitWriteNum(20).setConnectOverTime(15000).setOperateTimeout(15000)
        BleManager.getInstance().initScanRule(BleScanRuleConfig.Builder().setServiceUuids(null).setDeviceMac("")
            .setAutoConnect(false).setScanTimeOut(15000).build())
    }

    @Test
    fun theKeyDefaultsReadInPacketsCarryTheWrittenVibration() {
        connect()
        // -100 is a sentinel: if the callback never runs, the assertion fails instead of passing
        // on a default 0.
        var written = -100
        FenroTiaController.getInstance().setMacroVibration(30, 70) { status, _ -> written = status }
        idle()
        assertEquals(0, written)

        var code = -100
        var info: MacroHandleInfoRsp? = null
        FenroTiaController.getInstance().queryMacroHandleInfo { status, rsp ->
            code = status
            info = rsp
        }
        // 500 ms lets every packet of the read arrive before the reply is checked.
        idle(500)
        assertEquals(0, code)
        // The left and right values written above (30, 70) must come back unchanged in the read
        // reply.
        assertEquals(30, info!!.macroVibrate.vibrationLeft)
        assertEquals(70, info!!.macroVibrate.vibrationRight)
    }

    @Test
    fun testModeReportsThePressedButtons() {
        connect()
        val keys = mutableListOf<List<Int>>()
        FenroTiaController.getInstance().registerTestModeListener { rsp -> keys += rsp.keys.toList() }
        // Mode 16 is 0x10, the test mode that the key test page also writes.
        FenroTiaController.getInstance().switchHandleMode(16) { _, _ -> }
        idle()
        pad.press(160, 168)
        idle()
        // The latest report must hold both pressed keys, 160 and 168.
        assertTrue(keys.last().containsAll(listOf(160, 168)))
        FenroTiaController.getInstance().switchHandleMode(4) { _, _ -> }
        pad.release(160, 168)
        idle()
        // Counted after the release has been processed; the further 500 ms must add no report, so
        // leaving test mode stops the reports.
        val reports = keys.size
        idle(500)
        assertEquals(reports, keys.size)
    }

    @Test
    fun leavingTheKeyTestPageSwitchesTheTestModeOff() {
        connect()
        // As DeviceBleManager marks a connected pad.
        LiveDataUtilsDevConfig.getInstance().statusDeviceDisconnected.value = EnumConnectStatus.Connecting
        // setup runs create, start and resume, which is where the page switches the pad into test
        // mode.
        val page = Robolectric.buildActivity(GamePadTestActivityML35::class.java).setup()
        idle()
        // The last mode the pad was switched to (command 0x01): test mode, then back to normal mode 4.
        assertEquals(0x10, pad.written(0x01)!![0].toInt())
        page.pause().stop().destroy()
        idle()
        // Tearing the page down writes mode 4 as the newest value of command 0x01.
        assertEquals(4, pad.written(0x01)!![0].toInt())
    }

    @Test
    fun aFirmwareImageIsSentInChunksAndCompletesAndThePadReportsItsVersionOnReconnect() {
        connect()
        val events = mutableListOf<String>()
        FenroTiaController.getInstance().modifyService { events += "ota service" }
        FenroTiaController.getInstance().registerUpgradeListener(object : UpgradeCallBack {
            override fun upgradeFail(errorCode: Int) {
                events += "fail $errorCode"
            }

            override fun upgradeProgress(sendSuccessLength: Int, sendTotalLength: Int) = Unit

            override fun upgradeSuccess() {
                events += "success"
            }
        })
        // Lets the service change finish, which records "ota service" before the upgrade starts.
        idle()
        // The image names its version in its head, as the cloud's firmware files do.
        FenroTiaController.getInstance().otaUpgrade("SOFTWARE_VERSION=1.1.0\n".toByteArray() + ByteArray(500) { (it * 7).toByte() })
        // 2000 ms covers sending all chunks of the 523-byte image and the completion reply.
        idle(2000)
        // The order matters: the service callback first, then success, and no fail entry.
        assertEquals(listOf("ota service", "success"), events)

        // As the firmware screen does after a flash: the link drops, and the pad comes back running the new image.
        BleManager.getInstance().disconnectAllDevice()
        // The link must be down before connect runs again, so the pad answers with its new
        // version.
        idle()
        connect()
        var firmware: String? = null
        FenroTiaController.getInstance().queryDeviceInfo { _, rsp -> firmware = rsp?.firmwareVersion }
        idle()
        // 1.1.0 is 110 by the app's rule (FirmwareUpdateUtils.versionName2Code), which it reads back from "xx01yy10".
        assertEquals("00010010", firmware)
    }

    @Test
    fun anM12HdLeftIsNotFlashedWithTheRightSidesFirmware() {
        connect()
        // Marks the connected pad as the left side of the M12-HD.
        DeviceManagement.setDeviceName(RuntimeEnvironment.getApplication(), "MOBAPAD M12-HD-L")
        val events = mutableListOf<String>()
        FenroTiaController.getInstance().modifyService { events += "ota service" }
        FenroTiaController.getInstance().registerUpgradeListener(object : UpgradeCallBack {
            override fun upgradeFail(errorCode: Int) = Unit
            override fun upgradeProgress(sendSuccessLength: Int, sendTotalLength: Int) = Unit
            override fun upgradeSuccess() {
                events += "success"
            }
        })
        idle()
        // The right side's image; its name has an "l" only in "release".
        val file = java.io.File(RuntimeEnvironment.getApplication().cacheDir, "MOBAPAD-M12-HD-R_V1.2.0_release.bin")
        file.writeBytes("SOFTWARE_VERSION=1.2.0\n".toByteArray() + ByteArray(500))
        // Hands the right side's file to the app's firmware path instead of calling otaUpgrade
        // directly.
        FirmwareUpdateUtils.get().writeFirmwareFile(RuntimeEnvironment.getApplication(), file.path)
        idle(2000)
        // Only the service entry is recorded and success never arrives, so the right side's image
        // was not flashed to the left pad.
        assertEquals(listOf("ota service"), events)
    }

    @Test
    fun aConfigValueWrittenByTheWriteEngineIsReadBackByTheReadEngine() {
        connect()
        DeviceManagement.setDeviceName(RuntimeEnvironment.getApplication(), "MOBAPAD ML35")
        // As the app does once it has read the pad's config: that is the default a new config starts from.
        DevConfigUtils.INSTANCE.backupDefConfig(ML35DefConfig())
        DevConfigUtils.INSTANCE.createNewConfig()
        val config = DevConfigUtils.INSTANCE.curConfig
        config.sixAxisAndVibration.autoShutdownTime = 25
        // Main-dispatcher coroutines run on the main looper, so idle drives them; written stays
        // null if the coroutine never finishes.
        val scope = CoroutineScope(Dispatchers.Main)
        var written: Boolean? = null
        scope.launch { written = UtilsDeviceConfigWriteML35.getInstance().writeOther("test", scope) }
        idle(500)
        assertEquals(true, written)

        // Cleared locally, so the 25 checked below can only have come from the pad through
        // queryOther.
        config.sixAxisAndVibration.autoShutdownTime = 0
        var read: Boolean? = null
        scope.launch { read = UtilsDeviceConfigReadML35.getInstance().queryOther("test", scope) }
        idle(500)
        assertEquals(true, read)
        assertEquals(25, DevConfigUtils.INSTANCE.curConfig.sixAxisAndVibration.autoShutdownTime)

        // A config kept from before multi-key mappings holds its A/B swap in the button remap only.
        config.multiMapping.multiKeyMapping = ArrayList()
        // Swaps the first two targets of the button remap, which this test reads as the A/B swap.
        java.util.Collections.swap(config.buttonRemap.afterList, 0, 1)
        var mapped: Boolean? = null
        scope.launch { mapped = UtilsDeviceConfigWriteML35.getInstance().writeMultiKeyMapping("test", scope) }
        idle(2000)
        assertEquals(true, mapped)
        var held: List<Int>? = null
        // single fails unless key A holds exactly one mapping; that mapping must point to B,
        // carried over from the remap.
        FenroTiaController.getInstance().queryMultiMappingByKey(LatestManager.KEY_A) { _, data -> held = data.multiKeyMapping.list.single().mappingKey }
        idle()
        assertEquals(listOf(LatestManager.KEY_B), held)
    }

    private fun connect() {
        // The listener overwrites state on each report, so the assertion sees the last one; 2 is
        // the state a finished connection reports.
        var state = 0
        FenroTiaController.getInstance().registerConnectStateListener { _, s -> state = s }
        FenroTiaController.getInstance().connect(BleDevice(pad.device))
        idle(500)
        // A GATT kept by BleManager for the pad shows that FastBle completed the connection.
        assertNotNull(BleManager.getInstance().getBluetoothGatt(BleDevice(pad.device)))
        assertEquals(2, state)
    }

    private fun idle(millis: Long = 200) {
        // Moves the main looper clock forward by millis and runs every task that falls due on the
        // way; the default is 200 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }
}
