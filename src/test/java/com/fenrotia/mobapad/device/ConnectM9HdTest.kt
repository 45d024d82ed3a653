/*
 * Two tests share the fake M9-HD. The first drives the app's screens end to end; the second calls
 * OtaUpgrade.connect directly. In the first, one home screen is kept because flashAndReconnect
 * builds the next detail screen from it. Each later check reopens the editor from the same config
 * screen, so it sees what the pad returned. The second test runs the blocking connect on a worker
 * thread and pumps the main looper by hand, because the pad's answers are delivered there.
 */
package com.fenrotia.mobapad.device

import android.graphics.Color
import android.os.Looper
import android.view.MotionEvent
import cloud.CloudStandIn
import com.fenrotia.mobapad.GamepadPath
import com.fenrotia.mobapad.M9HdPath
import com.fenrotia.mobapad.M9HdPath.A
import com.fenrotia.mobapad.M9HdPath.B
import com.fenrotia.mobapad.M9HdPath.X
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.Screens
import com.fenrotia.mobapad.newPro.prohdotasdk.Constants
import com.fenrotia.mobapad.newPro.prohdotasdk.OtaUpgrade
import com.fenrotia.mobapad.ui.config.OneClickMacroActivity
import com.fenrotia.mobapad.utils.FirmwareUpdateUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * An M9-HD from the home screen, through the app's link (BleManager2) and its screens: its keys are
 * tested, its firmware flashed and reported anew, its config read, changed (a key, the vibration, an
 * M1 macro recorded from the pad), applied, held by the pad and read back.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ConnectM9HdTest {

    @Test
    fun anM9HdIsConfiguredTestedAndFlashedFromItsScreens() {
        CloudStandIn.start()
        val pad = FakeGamepad.install(RuntimeEnvironment.getApplication(), GamepadModel.M9_HD)
        val home = Screens.launch()
        // detail is a var because flashAndReconnect replaces it with the screen from after the
        // reconnect.
        var detail = M9HdPath.connect(home, pad)
        assertTrue("MOBAPAD M9-HD" in Screens.texts())
        assertTrue(M9HdPath.keyTestShows(detail, pad, X))
        detail = M9HdPath.flashAndReconnect(home, detail, pad)
        // The cloud's image names 1.2.0; the pad reports it as major and two digits.
        assertEquals("1.20", FirmwareUpdateUtils.get().curVersionCodeStr)

        val config = GamepadPath.openConfig(detail)
        val editor = M9HdPath.editCurrent(config)
        // Before the remap, A shows as mapped to itself.
        assertEquals("A", M9HdPath.shownMapping(editor, A))
        M9HdPath.remap(editor, pad, A, B)
        M9HdPath.recordMacro(editor, pad, A, B)
        M9HdPath.changeVibration(editor)
        M9HdPath.saveAndApply(editor, "M9")
        // The first held key change is B, the key A was remapped to.
        assertEquals(B, M9HdPath.heldKeyChanges(pad)[0])
        assertEquals(255, M9HdPath.heldLeftMotor(pad))
        assertEquals(2, M9HdPath.heldMacroKeySteps(pad))

        Screens.back(editor, config)
        val again = M9HdPath.editCurrent(config)
        assertEquals("B", M9HdPath.shownMapping(again, A))
        assertTrue(M9HdPath.shownVibrationChanged(again))
        // The macro reads back as its two steps, named in the order they were pressed.
        assertEquals(listOf("A", "B"), M9HdPath.shownMacro(again))

        // M1's macro screen: a step inserted after A (X pressed for its key), then A deleted, each by its own control; B is kept.
        val macro = GamepadPath.openMacro(again, R.id.btn_mapping_btn_m1, OneClickMacroActivity::class.java)
        // after and delete both name index 0. X is inserted after A at index 1, then A, still at
        // 0, is deleted, so X moves to 0 ahead of B.
        GamepadPath.insertAndDeleteStep(macro, pad, after = 0, key = X, delete = 0)
        assertEquals(listOf("X", "B"), GamepadPath.macroSteps(macro))
        // tvRight is tapped before going back. The pad then holds two key steps, and a new editor
        // shows X then B, so the edited list is what was saved.
        Screens.tap(Screens.view(R.id.tvRight))
        Screens.back(macro, again)
        M9HdPath.saveAndApply(again, "M9 steps")
        assertEquals(2, M9HdPath.heldMacroKeySteps(pad))
        Screens.back(again, config)
        val last = M9HdPath.editCurrent(config)
        assertEquals(listOf("X", "B"), M9HdPath.shownMacro(last))

        // Lighting: a finger on the third preset (orange; the presets take touches, not clicks, so Screens.tap
        // would climb to a parent), saved and applied: the pad holds that preset's own colour.
        Screens.tap(Screens.viewWithText(last.getString(R.string.lighting)))
        val orange = Screens.view(R.id.crb_rgb_lighting_3)
        // getLocationInWindow fills the two-slot array with the view's window x and y. Adding half
        // its width and height gives its centre.
        val at = IntArray(2).also(orange::getLocationInWindow)
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            // Both events go to the root view at window coordinates, so they reach whichever view
            // is under that point, as a real finger would.
            orange.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + orange.width / 2f, at[1] + orange.height / 2f, 0))
        M9HdPath.saveAndApply(last, "M9 light")
        // Each written byte is masked with 0xFF so values above 127 are not negative; a byte of -1
        // becomes 255. The first three give red, green and blue.
        val rgb = pad.written(M9HdFirmware.LIGHT_WRITE)!!.map { it.toInt() and 0xFF }
        // Color.rgb sets alpha to 255, so this matches only an opaque preset colour.
        assertEquals(last.getColor(R.color.lighting_color_preset_2), Color.rgb(rgb[0], rgb[1], rgb[2]))
    }

    @Test
    fun theOtaTransferConnectsOnceThePadIsInRangeAfterAFailedAttempt() {
        val app = RuntimeEnvironment.getApplication()
        // OtaUpgrade is built with the model's address before any fake pad exists, which is why
        // the first connect fails.
        val ota = OtaUpgrade(app, GamepadModel.M9_HD.address)
        // No pad answers yet, so the first attempt times out.
        assertEquals(Constants.ERROR_CONNECT_GATT_FAILED, ota.connect())
        FakeGamepad.install(app, GamepadModel.M9_HD)
        // The transfer blocks on its own thread while the main looper delivers the pad's answers.
        val result = Executors.newSingleThreadExecutor().submit(Callable { ota.connect() })
        // At most 3000 rounds, each with 10 ms of looper time and a 10 ms real sleep. That is at
        // least 30 seconds of wall time before the loop gives up.
        for (step in 0 until 3000) {
            if (result.isDone) break
            // idleFor advances the paused main looper's clock and runs what falls due, which is
            // how the pad's answers reach the blocked transfer. The sleep gives the worker thread
            // time to react.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
        // get with a one-second timeout throws instead of hanging if the loop ended without a
        // result. A return of 0 together with isConnected is the expected outcome.
        assertEquals(0, result.get(1, TimeUnit.SECONDS))
        assertTrue(ota.isConnected)
    }
}
