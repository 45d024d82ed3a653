/*
 * Starts CloudStandIn first, then installs a fake M12-Pro-L and connects it from the home screen.
 * The test then drives M12ProPath over the current-config editor. The side handle from
 * M12ProPath.side carries the button and target code that the mapping, vibration, macro and
 * key-test helpers act on. After save and apply, the values held by the fake pad are checked. A
 * newly opened editor then shows them back, the key test on the detail screen reports the remapped
 * key, and the firmware screen flashes and connects again.
 */
package com.fenrotia.mobapad.device

import cloud.CloudStandIn
import com.fenrotia.mobapad.GamepadPath
import com.fenrotia.mobapad.M12ProPath
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/**
 * The M12-Pro's own path from the home screen: its config is read from the pad, a mapping, the
 * vibration and a recorded macro are applied to it and read back, the key test shows the mapped key,
 * and the cloud's firmware is flashed and then reported by the pad.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ConnectM12ProTest {

    @Test
    fun anM12ProIsConfiguredTestedAndUpgradedThroughItsScreens() {
        CloudStandIn.start()
        val pad = FakeGamepad.install(RuntimeEnvironment.getApplication(), GamepadModel.M12_PRO_L)
        val side = M12ProPath.side(pad)
        val detail = GamepadPath.connect(Screens.launch())
        assertTrue("MOBAPAD M12-Pro-L" in Screens.texts())
        val config = GamepadPath.openConfig(detail)
        var editor = M12ProPath.editCurrent(config)
        // Before any change, the shown mapping for the side's button is L1 to L.
        assertEquals(listOf("L1", "L"), M12ProPath.shownMapping(side))

        assertTrue(M12ProPath.changeMapping(editor, side))
        M12ProPath.changeVibration(editor, side)
        M12ProPath.recordMacro(editor, pad, side)
        // The held values below are read from the fake pad only after saveAndApply.
        M12ProPath.saveAndApply(editor)
        assertEquals(side.targetCode, M12ProPath.heldMapping(pad, side))
        assertEquals(3, M12ProPath.heldVibration(pad))
        // L1, a pause with no key, then Up: bits 7 and 3 of the left side's macro bitmap.
        assertEquals(listOf(0x80, 0, 0x08), M12ProPath.heldMacro(pad))

        Screens.back(editor, config)
        // A new editor is opened instead of reusing the old one, so its values come from a new
        // read.
        editor = M12ProPath.editCurrent(config)
        assertEquals(listOf("L1", "ZL"), M12ProPath.shownMapping(side))
        assertEquals(3, M12ProPath.shownVibration(editor, side))
        M12ProPath.back(editor, config)
        M12ProPath.back(config, detail)
        assertTrue("ZL" in M12ProPath.keyTest(detail, pad, side.button))

        // upgrade returns the screen the app shows after the flash. That screen is connected again
        // to give the detail screen on which the version message is checked.
        val again = GamepadPath.connect(M12ProPath.upgrade(M12ProPath.firmware(detail)))
        M12ProPath.firmware(again)
        assertTrue(again.getString(R.string.is_the_latest_version) in Screens.texts())
    }
}
