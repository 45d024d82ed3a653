package com.fenrotia.mobapad

import android.app.Activity
import android.widget.EditText
import android.widget.RadioButton
import com.fenrotia.mobapad.device.FakeGamepad
import com.fenrotia.mobapad.device.M9HdFirmware
import com.fenrotia.mobapad.newPro.view.CustomBackgroundView
import com.fenrotia.mobapad.ui.config.OneClickMacroActivity
import com.fenrotia.mobapad.ui.test.GamePadTestActivityM9HD

/**
 * A person's path through the config of an M9-HD family pad (keys named by the family's codes: 1 = A,
 * 2 = B, 3 = X): shared by the start command and the family's test.
 */
object M9HdPath {
    const val A = 1
    const val B = 2
    const val X = 3

    /** On the Mapping tab, taps the button of [from], presses [to] on the pad while the dialog listens, and confirms. */
    fun remap(editor: Activity, pad: FakeGamepad, from: Int, to: Int) {
        Screens.tap(Screens.viewWithText(editor.getString(R.string.mapping)))
        Screens.tap(Screens.view(BUTTONS.getValue(from)))
        pressOnPad(pad, to)
        Screens.show(editor, "-remap")
        Screens.tap(Screens.view(R.id.btn_dlg_positive))
    }

    /** The key the Mapping tab shows on the button of [key]. */
    fun shownMapping(editor: Activity, key: Int): String? {
        Screens.tap(Screens.viewWithText(editor.getString(R.string.mapping)))
        return (Screens.view(BUTTONS.getValue(key)) as CustomBackgroundView).keyword
    }

    /** M1 → Macro on the Mapping tab, [keys] pressed one after the other on the pad, Save. */
    fun recordMacroM1(editor: Activity, pad: FakeGamepad, vararg keys: Int) {
        Screens.tap(Screens.viewWithText(editor.getString(R.string.mapping)))
        Screens.tap(Screens.view(R.id.btn_mapping_btn_m1))
        Screens.tap(Screens.view(R.id.btnMacro))
        val macro = Screens.next(editor, OneClickMacroActivity::class.java)
        keys.forEach { pressOnPad(pad, it) }
        Screens.show(macro, "-recorded")
        Screens.tap(Screens.view(R.id.llRight))
        Screens.back(macro, editor)
    }

    /** The keys the Mapping tab shows in the M1 macro slot. */
    fun shownMacroM1(editor: Activity): List<String> {
        Screens.tap(Screens.viewWithText(editor.getString(R.string.mapping)))
        return listOf(R.id.tv_m1_1, R.id.tv_m1_2, R.id.tv_m1_3).map { editor.findViewById<CustomBackgroundView>(it) }.filter { it.isShown }
            .mapNotNull { it.keyword?.trim() }
    }

    /** The strongest left vibration on the Other tab. */
    fun strongestLeftVibration(editor: Activity) {
        Screens.tap(Screens.viewWithText(editor.getString(R.string.other)))
        Screens.tap(Screens.view(R.id.rb_vibration_left_upscale))
    }

    fun shownStrongestLeftVibration(editor: Activity): Boolean {
        Screens.tap(Screens.viewWithText(editor.getString(R.string.other)))
        return (Screens.view(R.id.rb_vibration_left_upscale) as RadioButton).isChecked
    }

    /** Save → "save and apply" → a name → OK; waits until the editor closes, which it does once the app has written it. */
    fun saveAndApply(editor: Activity, name: String) {
        Screens.tap(Screens.view(R.id.tvRight))
        Screens.tap(Screens.view(R.id.tvSaveApply))
        (Screens.view(R.id.edt_dlg_content) as EditText).setText(name)
        Screens.tap(Screens.view(R.id.btn_dlg_positive))
        for (step in 0 until 100) if (!editor.isFinishing) Screens.idle()
        Screens.show(editor, "-applied")
    }

    /** The left motor strength the pad holds (the first value of its motor setting). */
    fun heldLeftMotor(pad: FakeGamepad): Int = pad.written(M9HdFirmware.MOTOR_WRITE)!![0].toInt() and 0xFF

    /** The key changes the pad holds, one for each of its keys (0: unchanged). */
    fun heldKeyChanges(pad: FakeGamepad): List<Int> = pad.written(M9HdFirmware.KEYS_WRITE)!!.map { it.toInt() and 0xFF }

    /**
     * How many steps of macro [index] that the pad holds press a key: after the cycle time, each
     * step is 3 bytes of key states (the first of them the sticks) and 2 of time.
     */
    fun heldMacroKeySteps(pad: FakeGamepad, index: Int): Int =
        pad.written(M9HdFirmware.MACRO_WRITE, index)!!.drop(2).chunked(5).count { it[1].toInt() != 0 || it[2].toInt() != 0 }

    /** Button test on the connected-device screen, [key] pressed on the pad: whether its button on the test screen lights; then back. */
    fun keyTestShows(detail: Activity, pad: FakeGamepad, key: Int): Boolean {
        Screens.click(detail.getString(R.string.str_device_connected_item3))
        val test = Screens.next(detail, GamePadTestActivityM9HD::class.java)
        pad.press(key)
        repeat(3) { Screens.idle() }
        Screens.show(test, "-pressed")
        val lit = Screens.view(TEST_BUTTONS.getValue(key)).isSelected
        pad.release(key)
        @Suppress("DEPRECATION") test.onBackPressed()
        Screens.back(test, detail)
        return lit
    }

    /** Holds [key] on the pad a moment, then lets go. */
    fun pressOnPad(pad: FakeGamepad, key: Int) {
        pad.press(key)
        repeat(3) { Screens.idle() }
        pad.release(key)
        repeat(3) { Screens.idle() }
    }

    private val BUTTONS = mapOf(A to R.id.btn_mapping_btn_a, B to R.id.btn_mapping_btn_b, X to R.id.btn_mapping_btn_x)
    private val TEST_BUTTONS = mapOf(A to R.id.tv_A, B to R.id.tv_B, X to R.id.tv_X)
}
