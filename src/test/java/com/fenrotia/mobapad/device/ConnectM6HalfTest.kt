/*
 * Installs both M6 halves and connects the left one. In the current-config editor it remaps L1 to
 * L2 and saves. The left pad's held key changes are indexed by L1's position in the model's button
 * list, while the right pad's must stay empty. A fresh editor then shows L2 on L1.
 */
package com.fenrotia.mobapad.device

import com.fenrotia.mobapad.GamepadPath
import com.fenrotia.mobapad.M9HdPath
import com.fenrotia.mobapad.M9HdPath.L1
import com.fenrotia.mobapad.M9HdPath.L2
import com.fenrotia.mobapad.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** Both halves of an M6 in range: the side picked in the app's chooser is the one connected, configured and changed. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ConnectM6HalfTest {

    @Test
    fun withBothM6HalvesInRangeTheSidePickedInTheChooserIsConnectedAndConfigured() {
        val left = FakeGamepad.install(RuntimeEnvironment.getApplication(), GamepadModel.M6_HD_L)
        val right = FakeGamepad.install(RuntimeEnvironment.getApplication(), GamepadModel.M6_HD_R)
        val detail = M9HdPath.connect(Screens.launch(), left)
        assertTrue("MOBAPAD M6-Joy-L" in Screens.texts())
        val config = GamepadPath.openConfig(detail)
        val editor = M9HdPath.editCurrent(config)
        M9HdPath.remap(editor, left, L1, L2)
        M9HdPath.saveAndApply(editor, "M6")
        // The held changes are read at L1's position in the model's buttons, so the slot follows
        // that list's order.
        assertEquals(L2, M9HdPath.heldKeyChanges(left)[GamepadModel.M6_HD_L.buttons.indexOf(L1)])
        // An empty list on the right half shows the save reached the left one only.
        assertTrue(M9HdPath.heldKeyChanges(right).isEmpty())
        Screens.back(editor, config)
        assertEquals("L2", M9HdPath.shownMapping(M9HdPath.editCurrent(config), L1))
    }
}
