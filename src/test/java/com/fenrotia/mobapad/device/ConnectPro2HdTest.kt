package com.fenrotia.mobapad.device

import com.fenrotia.mobapad.GamepadPath
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.Screens
import com.fenrotia.mobapad.ui.config.EditConfigActivity
import com.fenrotia.mobapad.utils.FirmwareUpdateUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** The Pro2 connect branch from the home screen: it records the Pro2-HD name and reads its firmware. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ConnectPro2HdTest {

    @Test
    fun aPro2HdConnectsUnderItsOwnName() {
        FakeGamepad.install(RuntimeEnvironment.getApplication(), GamepadModel.PRO2_HD)
        GamepadPath.connect(Screens.launch())
        assertTrue("MOBAPAD Pro2-HD" in Screens.texts())
        assertEquals("1.03", FirmwareUpdateUtils.get().curVersionCodeStr)
    }
}
