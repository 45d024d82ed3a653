package com.fenrotia.mobapad

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cloud.CloudStandIn
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.device.FakeGamepad
import com.fenrotia.mobapad.newPro.compose.ui.AtyComposeDeviceChooseMainNew
import com.fenrotia.mobapad.newPro.compose.ui.AtyIndexCompose
import com.fenrotia.mobapad.newPro.ui.activity.AtyDeviceConnectedDetail
import com.fenrotia.mobapad.ui.config.OneClickMacroActivityML35
import com.fenrotia.mobapad.utils.FirmwareUpdateUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The start job: launcher, privacy consent, home screen; and from there the gamepad's connect, config and firmware, and the model chooser. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {

    @Test
    fun launcherLeadsThroughConsentToHome() {
        val home = Screens.launch()
        assertTrue(home is AtyIndexCompose)
        // A home screen with no text at all would mean its content never showed, even when the
        // activity type is right.
        assertTrue(Screens.texts().isNotEmpty())
    }

    @Test
    fun connectFromHomeThenConfigIsReadFromThePadAnAppliedChangeIsWhatItHoldsAndAPickedFirmwareIsFlashed() {
        // Started before anything launches, so the server calls made along the way, firmware
        // lookups included, have something to answer them.
        CloudStandIn.start()
        val pad = FakeGamepad.install(RuntimeEnvironment.getApplication())
        val detail = GamepadPath.connect(Screens.launch())
        assertTrue(detail is AtyDeviceConnectedDetail)
        // readML35Firmware shows characters 2-3 and 6-7 of the firmware as the version.
        assertEquals("1.05", FirmwareUpdateUtils.get().curVersionCodeStr)
        val config = GamepadPath.openConfig(detail)
        val editor = GamepadPath.editCurrent(config)
        // Compares what the pad holds with what the editor shows, so the editor's first display is
        // checked against the pad rather than against a default.
        assertEquals(GamepadPath.heldWiredRate(pad), GamepadPath.shownWiredRate(editor))
        // Mapping tab, A's row: its sheet; Up and Plus, and on the keyboard keys' page Q as a whole key and Caps on one line, show before any pick; B picked stands beside A, Clear empties the choice, Close shuts the sheet (both worded and sized).
        Screens.tap(Screens.viewWithText(editor.getString(R.string.mapping)))
        // The root view count before the sheet opens. The check after Close compares with it to
        // show that the sheet's window is gone again.
        val windows = Screens.rootViews().size
        Screens.tap(Screens.view(R.id.llMappingBtnA))
        // A nonzero laid-out size shows the views are on screen, not only inflated.
        assertTrue(listOf(R.id.ivAction41, R.id.ivAction3).all { Screens.view(it).run { width > 0 && height > 0 } })
        Screens.tap(Screens.viewWithText(editor.getString(R.string.str_dialog_btn_mapping_tablayout_title3)))
        // The 40 dp minimum is converted to pixels with the display density: at density 3 the key
        // must be at least 120 px tall.
        assertTrue(Screens.view(R.id.llKeyQ).run { background != null && height >= 40 * resources.displayMetrics.density } && (Screens.view(R.id.tvVieCaps) as TextView).lineCount == 1)
        Screens.tap(Screens.viewWithText(editor.getString(R.string.str_dialog_btn_mapping_tablayout_title1)))
        val chosen = Screens.view(R.id.recyclerView) as RecyclerView
        Screens.tap(Screens.view(R.id.tvKeyB))
        // A snapshot of the chosen row after B is tapped. A is already in it from opening A's row.
        val keys = (0 until chosen.childCount).map(chosen::getChildAt)
        assertEquals(listOf("A", "B"), keys.map { it.findViewById<TextView>(R.id.tvKeyCode).text.toString() })
        // right <= chosen.width checks that no key chip runs past the list's edge.
        assertTrue(keys.all { it.width > 0 && it.height > 0 && it.right <= chosen.width })
        val (clear, close) = listOf(R.string.clear, R.string.close).map { Screens.viewWithText(editor.getString(it)) }
        assertTrue(listOf(clear, close).all { it.width > 0 && it.height > 0 })
        Screens.tap(clear)
        // Zero children means Clear removed every pick, A included.
        assertEquals(0, chosen.childCount)
        // Keyboard keys' page: "," picked is labelled ","; then its A, and the Mouse page's scroll down is taken beside that key.
        Screens.tap(Screens.viewWithText(editor.getString(R.string.str_dialog_btn_mapping_tablayout_title3)))
        Screens.tap(Screens.view(R.id.llView31))
        Screens.tap(Screens.view(R.id.llKeyA))
        Screens.tap(Screens.viewWithText(editor.getString(R.string.str_dialog_btn_mapping_tablayout_title2)))
        Screens.tap(Screens.view(R.id.llMouseScrollDown))
        // There are three children but only two shown labels in the next check, so one pick's
        // label is not shown, and the isShown filter there drops it.
        assertEquals(3, chosen.childCount)
        assertEquals(listOf(",", "A"), (0 until chosen.childCount).map { chosen.getChildAt(it).findViewById<TextView>(R.id.tvKeyCode) }.filter { it.isShown }.map { it.text.toString() })
        Screens.tap(clear)
        Screens.tap(close)
        // Equal counts mean Close dismissed the sheet's window.
        assertEquals(windows, Screens.rootViews().size)
        // M1's macro: A, B, X pressed on the pad; a step inserted after A (Y pressed for its key) and B deleted, each by its own control.
        var macro = GamepadPath.openMacro(editor, R.id.btnMappingBtnM1, OneClickMacroActivityML35::class.java)
        assertTrue(editor.getString(R.string.one_click_macro_tips) in Screens.texts())
        intArrayOf(160, 161, 162).forEach { M9HdPath.pressOnPad(pad, it) }
        // after and delete are step indexes. Inserting after index 0 puts the new step second and
        // pushes B to index 2, which is then deleted, leaving A, Y, X.
        GamepadPath.insertAndDeleteStep(macro, pad, after = 0, key = 163, delete = 2)
        assertEquals(listOf("A", "Y", "X"), GamepadPath.macroSteps(macro))
        Screens.tap(Screens.view(R.id.tvRight))
        Screens.back(macro, editor)
        Screens.tap(Screens.viewWithText(editor.getString(R.string.other)))
        // Save-and-apply sends 250 to the pad. The assert reads the pad's own copy, not the
        // screen.
        GamepadPath.saveAndApplyWiredRate(editor, 250)
        assertEquals(250, GamepadPath.heldWiredRate(pad))
        // Edit again: the config screen shows what it reads from the pad, now the applied value.
        Screens.back(editor, config)
        val again = GamepadPath.editCurrent(config)
        // The new editor reads 250 back, so it shows what the pad now holds and not the value from
        // before.
        assertEquals(250, GamepadPath.shownWiredRate(again))
        macro = GamepadPath.openMacro(again, R.id.btnMappingBtnM1, OneClickMacroActivityML35::class.java)
        // The inserted and deleted steps outlast leaving the editor and opening it again.
        assertEquals(listOf("A", "Y", "X"), GamepadPath.macroSteps(macro))
        Screens.tap(Screens.view(R.id.llBack))
        Screens.back(macro, again)
        Screens.tap(Screens.viewWithText(again.getString(R.string.other)))
        // "Save configuration" saves on the phone only: the pad keeps 250.
        GamepadPath.saveOnlyWiredRate(again, 500)
        // Still 250, not 500: this path must not write to the pad.
        assertEquals(250, GamepadPath.heldWiredRate(pad))
        // The firmware list opens from its button, and the version picked there is flashed.
        Screens.back(again, config)
        Screens.pressBack(config, detail)
        val firmware = GamepadPath.openFirmware(detail)
        GamepadPath.pickFirmware(firmware, "1.2.0")
        // Read while the pad is still the current device, so the newer release below is published
        // for the same model.
        val device = DeviceManagement.getCurDeviceName()
        val home = GamepadPath.upgradeFirmware(firmware)
        // The maker then releases a newer version: the next visit offers it, whatever was picked before.
        CloudStandIn.publishFirmware(device, "1.3.0")
        GamepadPath.openFirmware(GamepadPath.connect(home))
        // The later release replaces the earlier pick: the screen offers 1.3.0, and its button
        // reads upgrade-now.
        assertEquals("1.3.0", Screens.text(R.id.tvNewVersion))
        assertEquals(home.getString(R.string.str_upgrade_now), Screens.text(R.id.btnFirmwareUpgradeStart))
    }

    @Test
    fun aModelNotInRangeEndsInTheChoosersFailureTips() {
        FakeGamepad.install(RuntimeEnvironment.getApplication())
        val home = Screens.launch()
        // Granted after launch but before the chooser opens, so the scan can start without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*GamepadPath.BLE_PERMISSIONS)
        // The update prompt shows only sometimes at launch. Dismissing it when present keeps it
        // from covering the model button.
        if (home.getString(R.string.no_upgrade) in Screens.texts()) Screens.click(home.getString(R.string.no_upgrade))
        Screens.click(home.getString(R.string.str_home_select_controller_model))
        val chooser = Screens.next(home, AtyComposeDeviceChooseMainNew::class.java)
        // The gamepad in range is an ML35, no N1-HD: the scan ends without it and the sheet turns to the failure tips.
        Screens.click("N1-HD")
        val tips = home.getString(R.string.str_device_connect_ui_tips5)
        // Idles at most 150 times and stops idling once the tips text appears. The assert below
        // fails if it never did.
        for (step in 0 until 150) if (tips !in Screens.texts()) Screens.idle()
        Screens.show(chooser, "-failure")
        assertTrue(tips in Screens.texts())
        assertTrue(Screens.view(R.id.rlClose).run { width > 0 && height > 0 })
        // The failure title is a format string, filled here with the chosen model's full name.
        assertTrue(home.getString(R.string.str_device_connect_ui_connect_failure_title, "MOBAPAD N1-HD") in Screens.texts())
    }
}
