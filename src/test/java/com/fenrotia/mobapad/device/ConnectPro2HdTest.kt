/*
 * Connects a fake Pro2-HD and checks its name and firmware string. It then opens the Joystick tab
 * of the current-config editor and drags the left chart's middle node. The drag starts where the
 * chart draws the node, read from its private fields by reflection, and moves up by an eighth of
 * the chart height, since screen y grows downward. After saving, the pad's write for that curve is
 * turned into unsigned bytes and compared with the chart's own value.
 */
package com.fenrotia.mobapad.device

import com.fenrotia.mobapad.GamepadPath
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.Screens
import com.fenrotia.mobapad.newPro.view.JoystickLineChartViewThree
import com.fenrotia.mobapad.utils.FirmwareUpdateUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/**
 * The Pro2 connect branch from the home screen: it records the Pro2-HD name and reads its firmware;
 * a node of the response curve dragged on the Joystick tab is what the pad holds once saved and applied.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ConnectPro2HdTest {

    @Test
    fun aPro2HdConnectsUnderItsOwnNameAndHoldsTheCurveDraggedOnItsJoystickTab() {
        val pad = FakeGamepad.install(RuntimeEnvironment.getApplication(), GamepadModel.PRO2_HD)
        val detail = GamepadPath.connect(Screens.launch())
        assertTrue("MOBAPAD Pro2-HD" in Screens.texts())
        assertEquals("1.03", FirmwareUpdateUtils.get().curVersionCodeStr)
        val config = GamepadPath.openConfig(detail)
        val editor = GamepadPath.editCurrent(config)
        Screens.tap(Screens.viewWithText(editor.getString(R.string.joystick)))
        Screens.show(editor, "-joystick")
        // The left curve's middle node, where the chart draws it, dragged up an eighth of the chart.
        val chart = Screens.view(R.id.lcJoystickL) as JoystickLineChartViewThree
        // The lambda reads a private Float field by name. getDeclaredField throws
        // NoSuchFieldException if no field has that name.
        val drawn = { name: String -> JoystickLineChartViewThree::class.java.getDeclaredField(name).apply { isAccessible = true }.getFloat(chart) }
        // A negative y offset moves the finger up; for a chart 400 pixels high the drag is 50
        // pixels.
        Screens.drag(chart, drawn("mMidNodeX"), drawn("mMidNodeY"), 0f, -chart.height / 8f)
        Screens.show(editor, "-joystick-dragged")
        GamepadPath.save(editor, null, R.id.tvSaveApply, "Curve", "-name-curve", "-applied-curve")
        // The pad's left curve (count, n, x/y of each point): the middle point raised from 50 to what the chart showed.
        val held = pad.written(0x3F, 0x0D)!!.map { it.toInt() and 0xFF }
        assertTrue(held[5] > 50)
        // Element 4 stays 50, while element 5 equals the node's y value times 100, rounded; 0.63
        // gives 63. Math.round on a Float returns an Int, matching the list's type.
        assertEquals(listOf(50, Math.round(chart.midNodeYValue * 100)), held.slice(4..5))
    }
}
