/*
 * Walks an M12-Pro through the app's screens against a FakeGamepad and prints what each screen
 * shows beside what the pad was sent, without asserting anything. side() picks the buttons for the
 * pad's model. start() then chains the steps in a fixed order: the editor edits, saves and
 * applies, then reopens to re-read the config; next come the key test and a firmware flash with a
 * reconnect. Each helper takes the Activity it starts from and returns the one it lands on. The
 * caller passes that on, so the calls only work in this order.
 */
package com.fenrotia.mobapad

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import com.fenrotia.mobapad.device.FakeGamepad
import com.fenrotia.mobapad.device.GamepadModel
import com.fenrotia.mobapad.newPro.compose.ui.AtyIndexCompose
import com.fenrotia.mobapad.newPro.compose.ui.AtyM12ProMacro
import com.fenrotia.mobapad.ui.config.EditConfigActivity
import com.fenrotia.mobapad.ui.firmware.FirmwareUpgradeActivity
import com.fenrotia.mobapad.ui.test.GamePadTestActivityM12Pro
import com.fenrotia.mobapad.utils.FirmwareUpdateUtils

/**
 * A person's path through an M12-Pro's own screens, for the start command and ConnectM12ProTest:
 * one button's mapping and the vibration changed, a macro recorded from the pad's keys, the lighting
 * set to Breathe, the screen-on charging level to 5% and each tab of the editor pictured, the config
 * saved and applied, the key test, and the cloud's firmware flashed.
 */
object M12ProPath {
    /** What a person touches on one side: the mapped button's row, the key it then gives, the vibration choice, the M key and two keys for a macro. */
    class Side(val mappingRow: Int, val button: Int, val target: String, val targetCode: Int, val strongVibration: Int,
               val mButton: Int, val macroKeys: List<Int>)

    /**
     * Only M12_PRO_L gets the left-hand values; every other model, including any unknown one,
     * falls to the right-hand Side.
     */
    fun side(pad: FakeGamepad): Side = if (pad.model == GamepadModel.M12_PRO_L) {
        Side(R.id.llMappingBtnL1, 0xA4, "ZL", 0xA5, R.id.rbLeftHeigh, R.id.btnMappingBtnM2, listOf(0xA4, 0xD3))
    } else {
        Side(R.id.llMappingBtnR1, 0xA7, "ZR", 0xA8, R.id.rbRightHeigh, R.id.btnMappingBtnM1, listOf(0xA0, 0xA1))
    }

    /** The start command's way on from the connected-device screen of an M12-Pro. */
    fun start(pad: FakeGamepad, detail: Activity) {
        // Each step below starts from the screen the step before it left, so reordering them
        // breaks the screen chain.
        val side = side(pad)
        val config = GamepadPath.openConfig(detail)
        var editor = editCurrent(config)
        // The held value is the byte at the button's index in SLOTS; for example, the left side's
        // 0xA4 is index 4 and the right side's 0xA7 is index 14.
        println("Config read from the gamepad: mapping of 0x%02X shown as %s (the gamepad holds 0x%02X)"
            .format(side.button, shownMapping(side), heldMapping(pad, side)))
        changeMapping(editor, side)
        changeVibration(editor, side)
        // The macro is recorded before showTabs, so the editor is back on its own screen when the
        // tabs are pictured.
        println("Macro screen recorded: " + recordMacro(editor, pad, side))
        showTabs(editor)
        saveAndApply(editor)
        // The pad's state is read only after saveAndApply has waited for the editor to close,
        // because that is when the app has written it.
        println("Saved and applied; the gamepad now holds mapping 0x%02X, vibration level %d, macro actions %s"
            .format(heldMapping(pad, side), heldVibration(pad), heldMacro(pad).map { "0x%04X".format(it) }))
        // The editor is already closing after the save, so no back key is sent here, unlike
        // back(); the code only switches to the config screen.
        Screens.back(editor, config)
        // A fresh editor reads the config from the pad again, so the printed values show what the
        // pad really kept rather than the old editor's state.
        editor = editCurrent(config)
        println("Config read again from the gamepad: mapping shown as " + shownMapping(side) +
            ", vibration level " + shownVibration(editor, side))
        back(editor, config)
        back(config, detail)
        println("Key test with 0x%02X held: %s".format(side.button, keyTest(detail, pad, side.button)))
        val screen = firmware(detail)
        println("Firmware screen: " + Screens.texts())
        // upgrade() lands on the home screen, and connect() returns the device screen of the new
        // link, which is used from here on.
        val again = GamepadPath.connect(upgrade(screen))
        println("Reconnected: the gamepad reports firmware " + FirmwareUpdateUtils.get().curVersionCodeStr)
        // The firmware screen is opened a second time, on the new link, to show the versions after
        // the flash.
        firmware(again)
        println("Firmware screen: " + Screens.texts())
    }

    /** The mapping table's slot of each key (M12ProConfigValues' order). */
    private val SLOTS = listOf(0xA0, 0xA1, 0xA2, 0xA3, 0xA4, 0xA5, 0xA6, 0xAA, 0xAC, 0x11, 0xD1, 0xD2, 0xD3, 0xD4,
        0xA7, 0xA8, 0xA9, 0xAB, 0xAD, 0xAE, 0x12, 0x01, 0x02, 0x13, 0x14, 0x15, 0x16)

    /** "Edit" of the current config: the app reads it from the pad and opens the editor on its Mapping tab. */
    fun editCurrent(config: Activity): Activity {
        Screens.tap(Screens.view(R.id.btnMyConfigCurEdit))
        // Screens.next hands back the EditConfigActivity instance that the tap opened.
        return Screens.next(config, EditConfigActivity::class.java)
    }

    /** The key names that the button's row on the Mapping tab shows. */
    fun shownMapping(side: Side): List<String> = texts(Screens.view(side.mappingRow))

    /** The key that the pad's mapping table gives for the button. */
    fun heldMapping(pad: FakeGamepad, side: Side): Int = pad.written(0x01)!![SLOTS.indexOf(side.button)].toInt() and 0xFF

    /** The pad's vibration level (0..3). */
    fun heldVibration(pad: FakeGamepad): Int = pad.written(0x05)!![0].toInt()

    /** The key bitmaps of the macro that the pad holds, one per action. */
    fun heldMacro(pad: FakeGamepad): List<Int> {
        // If nothing was written under 0x0D, the macro is an empty list.
        val args = pad.written(0x0D) ?: return emptyList()
        // Byte 2 holds the action count, and action i starts at byte 4+4i with its low byte first.
        // For example, a count of 2 reads bytes 4–5 and 8–9, and bytes 0x34, 0x12 give 0x1234.
        return (0 until (args[2].toInt() and 0xFF)).map { (args[4 + it * 4].toInt() and 0xFF) or (args[5 + it * 4].toInt() and 0xFF shl 8) }
    }

    /** Taps the button's row, picks the side's other key in the dialog and confirms; true if the dialog's OK, Clean and Close were shown with a size. */
    fun changeMapping(editor: Activity, side: Side): Boolean {
        Screens.tap(Screens.view(side.mappingRow))
        Screens.show(editor, "-mapping")
        Screens.tap(Screens.viewWithText(side.target))
        // The sizes are checked before OK is tapped, while the dialog is still up.
        val shown = listOf(R.id.btnOk, R.id.rlClean, R.id.rlClose).map(Screens::view).all { it.width > 0 && it.height > 0 }
        Screens.tap(Screens.view(R.id.btnOk))
        return shown
    }

    /** The Vibration tab, strongest level. */
    fun changeVibration(editor: Activity, side: Side) {
        Screens.tap(Screens.viewWithText(editor.getString(R.string.vibration)))
        // The strongest level is a RadioButton whose id depends on the side.
        Screens.tap(Screens.view(side.strongVibration))
        Screens.show(editor, "-vibration")
    }

    /**
     * Picks Breathe on the Lighting tab (which shows the brightness and speed bars) and 5% on the
     * Other tab, then pictures each tab of the editor (EditConfigActivity-tab<n>.png, a long tab
     * scrolled on to its end).
     */
    fun showTabs(editor: Activity) {
        // The Other and Lighting choices are made before GamepadPath.showTabs, so its pictures
        // show them picked.
        Screens.tap(Screens.viewWithText(editor.getString(R.string.other)))
        Screens.tap(Screens.viewWithText(editor.getString(R.string.str_m12pro_screen_on_5)))
        Screens.tap(Screens.viewWithText(editor.getString(R.string.lighting)))
        Screens.tap(Screens.viewWithText(editor.getString(R.string.str_light_breathe)))
        GamepadPath.showTabs(editor)
    }

    /** The level (0..3) that the Vibration tab shows checked. */
    fun shownVibration(editor: Activity, side: Side): Int {
        Screens.tap(Screens.viewWithText(editor.getString(R.string.vibration)))
        Screens.show(editor, "-vibration")
        // The side's strongest button is only used to find the RadioGroup that holds the levels.
        val group = Screens.view(side.strongVibration).parent as RadioGroup
        // The level is the checked button's position among the group's children. If no button is
        // checked, first throws NoSuchElementException.
        return (0 until group.childCount).first { (group.getChildAt(it) as RadioButton).isChecked }
    }

    /** The M key's macro: the macro screen records two keys pressed on the pad, one after the other, and saves. */
    fun recordMacro(editor: Activity, pad: FakeGamepad, side: Side): List<String> {
        // The M key sits on the Mapping tab, so that tab is selected first in case another tab was
        // left open.
        Screens.tap(Screens.viewWithText(editor.getString(R.string.mapping)))
        Screens.tap(Screens.view(side.mButton))
        Screens.tap(Screens.view(R.id.btnMacro))
        val macro = Screens.next(editor, AtyM12ProMacro::class.java)
        // Each key is pressed and released with idle passes in between, so the pad gives the keys
        // one after the other and never together.
        for (key in side.macroKeys) {
            pad.press(key)
            Screens.idle()
            pad.release(key)
            repeat(2) { Screens.idle() }
        }
        Screens.show(macro, "-recorded")
        // The texts are read before Save, while the macro screen still shows what it recorded.
        val recorded = Screens.texts()
        Screens.click(macro.getString(R.string.save))
        // No back key is sent here; the code only moves on to the editor.
        Screens.back(macro, editor)
        return recorded
    }

    /** Save → "save and apply" → a name → OK; waits until the editor closes, which it does once the app has written it. */
    fun saveAndApply(editor: Activity) {
        Screens.tap(Screens.view(R.id.tvRight))
        Screens.tap(Screens.view(R.id.tvSaveApply))
        (Screens.view(R.id.edt_dlg_content) as EditText).setText("M12-Pro")
        Screens.tap(Screens.view(R.id.btn_dlg_positive))
        // The loop idles at most 100 times and stops idling once the editor is finishing.
        for (step in 0 until 100) if (!editor.isFinishing) Screens.idle()
        Screens.show(editor, "-applied")
    }

    /** The key test: returns what it shows while [key] is held on the pad. */
    fun keyTest(detail: Activity, pad: FakeGamepad, key: Int): List<String> {
        Screens.click(detail.getString(R.string.str_device_connected_item3))
        val test = Screens.next(detail, GamePadTestActivityM12Pro::class.java)
        // The key is held across three idle passes, so the test screen has drawn the press before
        // it is pictured.
        pad.press(key)
        repeat(3) { Screens.idle() }
        Screens.show(test, "-pressed")
        val shown = Screens.texts()
        // The key is released only after the texts are read, so the returned list reflects the
        // held key.
        pad.release(key)
        back(test, detail)
        return shown
    }

    /** Firmware update: the screen, with the versions that it got from the cloud. */
    fun firmware(detail: Activity): Activity {
        Screens.click(detail.getString(R.string.str_device_connected_item2))
        return Screens.next(detail, FirmwareUpgradeActivity::class.java)
    }

    /** "Upgrade now": the app downloads the package and flashes the pad, then drops the link and returns to the home screen. */
    fun upgrade(screen: Activity): Activity {
        Screens.tap(Screens.view(R.id.btnFirmwareUpgradeStart))
        // The flash drops the link, which is why the next screen expected is the home screen and
        // not the firmware screen.
        return Screens.next(screen, AtyIndexCompose::class.java)
    }

    /** Closes [top] with the back key and shows [under] again. */
    fun back(top: Activity, under: Activity) {
        (top as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        // Screens.back is only the switch to under; the back press just above is what closes top.
        Screens.back(top, under)
    }

    /**
     * Hidden views are skipped together with everything inside them. TextViews, EditTexts and
     * Buttons give their text, and groups give their children's texts in child order.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
