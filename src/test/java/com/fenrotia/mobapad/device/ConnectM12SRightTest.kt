/*
 * Installs both fake halves and connects only the right one through M9HdPath.connect. The test
 * checks its key test, then records a macro from the right model's macro keys and saves it. Both
 * pads are inspected: the right one holds two key steps and the left one has no macro write. The
 * editor is then reopened to show the macro read back.
 */
package com.fenrotia.mobapad.device

import com.fenrotia.mobapad.GamepadPath
import com.fenrotia.mobapad.M9HdPath
import com.fenrotia.mobapad.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/**
 * Both halves of an M12-S in range, the right one picked in the app's chooser: its key test shows a
 * pressed key; a macro recorded on its macro screen is held as the right half's own (7) and read
 * back. A class of its own, as the app connects once per JVM (see ConnectM12STest for the left).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ConnectM12SRightTest {

    @Test
    fun theRightHalfOfAnM12SHoldsAMacroRecordedOnItsMacroScreenAsItsOwnAndReturnsIt() {
        val left = FakeGamepad.install(RuntimeEnvironment.getApplication(), GamepadModel.M12_S_L)
        val right = FakeGamepad.install(RuntimeEnvironment.getApplication(), GamepadModel.M12_S_R)
        val detail = M9HdPath.connect(Screens.launch(), right)
        assertTrue("MOBAPAD M12-S-R" in Screens.texts())
        assertTrue(M9HdPath.keyTestShows(detail, right, M9HdPath.A))
        val config = GamepadPath.openConfig(detail)
        val editor = M9HdPath.editCurrent(config)
        // The spread operator passes the model's macro keys as separate varargs, so which keys are
        // recorded depends on right.model.
        M9HdPath.recordMacro(editor, right, *M9HdPath.macroKeys(right.model))
        M9HdPath.saveAndApply(editor, "M12-S-R")
        assertEquals(2, M9HdPath.heldMacroKeySteps(right))
        // A null from the left pad's log of this write shows the save did not reach the left half.
        assertNull(left.written(M9HdFirmware.MACRO_WRITE, 6))
        Screens.back(editor, config)
        // Read back from the pad, the right half's macro key shows its mark for a macro of several keys.
        assertEquals(listOf("104"), M9HdPath.shownMacro(M9HdPath.editCurrent(config)))
    }
}
