package com.fenrotia.mobapad.device

import android.os.Looper
import com.clj.fastble.BleManager
import com.clj.fastble.data.BleDevice
import com.clj.fastble.scan.BleScanRuleConfig
import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.config.ML35DefConfig
import com.fenrotia.mobapad.newPro.utils.UtilsDeviceConfigReadML35
import com.fenrotia.mobapad.newPro.utils.UtilsDeviceConfigWriteML35
import com.quavetro.platform.controller.FenroTiaController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The app's own config jobs, under the app's Application, down to the gamepad stand-in:
 * the ML35 config write and read engines.
 */
@RunWith(RobolectricTestRunner::class)
class AppGamepadJobsTest {
    private lateinit var pad: FakeGamepad

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        pad = FakeGamepad.install(app, GamepadModel.ML35)
        // As AtyDeviceChooseMainNew.initBLE / initBleConfig set FastBle up.
        BleManager.getInstance().init(app)
        BleManager.getInstance().setReConnectCount(1, 3000).setSplitWriteNum(20).setConnectOverTime(15000).setOperateTimeout(15000)
        BleManager.getInstance().initScanRule(BleScanRuleConfig.Builder().setServiceUuids(null).setDeviceMac("")
            .setAutoConnect(false).setScanTimeOut(15000).build())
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
        val scope = CoroutineScope(Dispatchers.Main)
        var written: Boolean? = null
        scope.launch { written = UtilsDeviceConfigWriteML35.getInstance().writeOther("test", scope) }
        idle(500)
        assertEquals(true, written)

        config.sixAxisAndVibration.autoShutdownTime = 0
        var read: Boolean? = null
        scope.launch { read = UtilsDeviceConfigReadML35.getInstance().queryOther("test", scope) }
        idle(500)
        assertEquals(true, read)
        assertEquals(25, DevConfigUtils.INSTANCE.curConfig.sixAxisAndVibration.autoShutdownTime)
    }

    private fun connect() {
        var state = 0
        FenroTiaController.getInstance().registerConnectStateListener { _, s -> state = s }
        FenroTiaController.getInstance().connect(BleDevice(pad.device))
        idle(500)
        assertEquals(2, state)
    }

    private fun idle(millis: Long = 200) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }
}
