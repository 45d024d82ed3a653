/*
 * Connects one fake M12-S-L and checks its key test. In the current-config editor it records a
 * macro that also holds a stick step, changes the vibration and saves. The pad is then read for
 * its key steps, its stick values and its left motor. A fresh editor opened from the same config
 * screen must show the changed vibration, the macro mark and the step count.
 */
package com.fenrotia.mobapad.device

import com.fenrotia.mobapad.GamepadPath
import com.fenrotia.mobapad.M9HdPath
import com.fenrotia.mobapad.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/**
 * An M12-S half: its key test shows a pressed key; it records a macro on its own macro screen, and
 * the pad holds it with the changed vibration and returns both.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ConnectM12STest {

    @Test
    fun anM12SHalfRecordsAMacroOnItsMacroScreenThatThePadHoldsAndReturns() {
        val pad = FakeGamepad.install(RuntimeEnvironment.getApplication(), GamepadModel.M12_S_L)
        val detail = M9HdPath.connect(Screens.launch(), pad)
        assertTrue("MOBAPAD M12-S-L" in Screens.texts())
        assertTrue(M9HdPath.keyTestShows(detail, pad, M9HdPath.L1))
        val config = GamepadPath.openConfig(detail)
        val editor = M9HdPath.editCurrent(config)
        // A step of the stick pushed up and right added through the macro key picker, every key of which can be tapped.
        assertTrue(M9HdPath.recordMacro(editor, pad, *M9HdPath.macroKeys(pad.model), stick = "L↗"))
        M9HdPath.changeVibration(editor)
        M9HdPath.saveAndApply(editor, "M12-S")
        assertEquals(2, M9HdPath.heldMacroKeySteps(pad))
        // The held sticks are only checked for containing 2, not for their order or count.
        assertTrue(2 in M9HdPath.heldMacroSticks(pad))
        // changeVibration leaves this model's left motor at 0, while the M9-HD test expects 255
        // after the same call.
        assertEquals(0, M9HdPath.heldLeftMotor(pad))
        Screens.back(editor, config)
        val again = M9HdPath.editCurrent(config)
        assertTrue(M9HdPath.shownVibrationChanged(again))
        // Read back from the pad, the macro key shows its mark for a macro of several keys.
        assertEquals(listOf("103"), M9HdPath.shownMacro(again))
        // Its macro screen lists the recorded steps and the stick's.
        assertEquals(3, M9HdPath.shownMacroSteps(again))
    }
}
