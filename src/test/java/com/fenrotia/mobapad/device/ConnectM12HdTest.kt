/*
 * Installs a fake M12-HD-L before the home screen launches and connects it through the shared
 * path, checking that its name is shown. It then walks from the detail screen to the config list,
 * the current-config editor and the M2 macro screen. Each screen handle is obtained from the one
 * before it. The test ends by closing the macro screen back onto the editor.
 */
package com.fenrotia.mobapad.device

import androidx.recyclerview.widget.RecyclerView
import com.fenrotia.mobapad.GamepadPath
import com.fenrotia.mobapad.M9HdPath
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.Screens
import com.fenrotia.mobapad.ui.config.EditConfigActivity
import com.fenrotia.mobapad.ui.config.OneClickMacroActivitySzx3HD
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** The M12-HD connect branch from the home screen: it records its name, and its current config opens for editing from its built-in default, where a step inserted in the macro asks for its key. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ConnectM12HdTest {

    @Test
    fun anM12HdConnectsAndItsCurrentConfigOpensForEditing() {
        val pad = FakeGamepad.install(RuntimeEnvironment.getApplication(), GamepadModel.M12_HD_L)
        val detail = GamepadPath.connect(Screens.launch())
        assertTrue("MOBAPAD M12-HD-L" in Screens.texts())
        // openConfig takes the detail screen returned by connect, and its result is the screen
        // whose edit button is tapped.
        val config = GamepadPath.openConfig(detail)
        Screens.tap(Screens.view(R.id.btnMyConfigCurEdit))
        val editor = Screens.next(config, EditConfigActivity::class.java)
        assertTrue(editor is EditConfigActivity)
        // The macro key's macro: A and B pressed on the pad, a step inserted after A; the new step has no key and says so. Left unsaved.
        val macro = GamepadPath.openMacro(editor, R.id.btnMappingBtnM2, OneClickMacroActivitySzx3HD::class.java)
        // The two codes are pressed one after the other while the macro screen is open, so the
        // first row of the list is the first step.
        intArrayOf(160, 161).forEach { M9HdPath.pressOnPad(pad, it) }
        // getChildAt(0) is the first laid-out row of the step list, and its ivAdd control inserts
        // a step after that row.
        Screens.tap((Screens.view(R.id.recyclerMacroUnified) as RecyclerView).getChildAt(0).findViewById(R.id.ivAdd))
        assertTrue(Screens.viewWithText(editor.getString(R.string.has_null_macro_key)).isShown)
        // llBack leaves the macro screen. Screens.back is then given that screen and the editor it
        // should land on.
        Screens.tap(Screens.view(R.id.llBack))
        Screens.back(macro, editor)
    }
}
