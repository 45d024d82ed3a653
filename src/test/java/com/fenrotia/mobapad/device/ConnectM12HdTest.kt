package com.fenrotia.mobapad.device

import com.fenrotia.mobapad.GamepadPath
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.Screens
import com.fenrotia.mobapad.ui.config.EditConfigActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** The M12-HD connect branch from the home screen: it records its name, and its current config opens for editing from its built-in default. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ConnectM12HdTest {

    @Test
    fun anM12HdConnectsAndItsCurrentConfigOpensForEditing() {
        FakeGamepad.install(RuntimeEnvironment.getApplication(), GamepadModel.M12_HD_L)
        val detail = GamepadPath.connect(Screens.launch())
        assertTrue("MOBAPAD M12-HD-L" in Screens.texts())
        val config = GamepadPath.openConfig(detail)
        Screens.tap(Screens.view(R.id.btnMyConfigCurEdit))
        assertTrue(Screens.next(config, EditConfigActivity::class.java) is EditConfigActivity)
    }
}
