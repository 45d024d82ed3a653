package com.fenrotia.mobapad

import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.device.FakeGamepad
import com.fenrotia.mobapad.device.GamepadModel
import com.fenrotia.mobapad.device.M9HdFirmware
import com.fenrotia.mobapad.newPro.bean.BeanCommonKey
import com.fenrotia.mobapad.newPro.compose.ui.AtyIndexCompose
import com.fenrotia.mobapad.newPro.ui.activity.AtyDeviceConnectedDetail
import com.fenrotia.mobapad.newPro.view.CustomBackgroundView
import com.fenrotia.mobapad.ui.config.EditConfigActivity
import com.fenrotia.mobapad.ui.config.OneClickMacroActivity
import com.fenrotia.mobapad.ui.config.OneClickMacroActivitySzx3s
import com.fenrotia.mobapad.ui.dialog.MacroEditListAdapterSzx3s
import com.fenrotia.mobapad.ui.firmware.FirmwareUpgradeActivity
import com.fenrotia.mobapad.utils.FirmwareUpdateUtils
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * A person's path through the screens of an M9-HD family pad (M9-HD, the M6 and S1 halves, the
 * M12-S halves), keys named by the family's codes (1 = A, 2 = B, 5 = L1, 7 = L2): shared by the
 * start command and the family's test.
 */
object M9HdPath {
    const val A = 1
    const val B = 2
    const val X = 3
    const val L1 = 5
    const val R1 = 6
    const val L2 = 7
    const val R2 = 8
    const val DOWN = 13
    const val MINUS = 93

    /** The start command's tour for a pad of this family (picked with -Dgamepad.model): each step printed. */
    fun tour(pad: FakeGamepad) {
        twinOf(pad.model)?.let { FakeGamepad.install(RuntimeEnvironment.getApplication(), it) }
        val home = Screens.launch()
        println("Reached " + home.javaClass.simpleName)
        var detail = connect(home, pad)
        println("Reached " + detail.javaClass.simpleName + " with " + DeviceManagement.getCurDeviceName() +
            ", firmware " + FirmwareUpdateUtils.get().curVersionCodeStr)
        val (from, to) = remapPair(pad.model)
        println("Button test: ${label(from)} pressed on the gamepad lights on screen: " + keyTestShows(detail, pad, from))
        detail = flashAndReconnect(home, detail, pad)
        println("Firmware update flashed; the reconnected gamepad reports " + FirmwareUpdateUtils.get().curVersionCodeStr)
        val config = GamepadPath.openConfig(detail)
        val editor = editCurrent(config)
        println("Config read from the gamepad: key ${label(from)} sends ${shownMapping(editor, from)}")
        remap(editor, pad, from, to)
        if (hasM1Macro(pad.model)) recordMacro(editor, pad, *macroKeys(pad.model), stick = stickDiagonal(pad.model))
        val vibration = changeVibration(editor)
        saveAndApply(editor, "Start")
        println("Saved and applied; the gamepad holds key changes ${heldKeyChanges(pad)}, " +
            (if (isRightHalf(pad.model)) "right motor ${heldRightMotor(pad)}" else "left motor ${heldLeftMotor(pad)}") +
            (if (vibration) "" else " (its editor offers no vibration)") +
            (if (hasM1Macro(pad.model)) ", a macro of ${heldMacroKeySteps(pad)} key steps" else ""))
        Screens.back(editor, config)
        val again = editCurrent(config)
        println("Config read again from the gamepad: key ${label(from)} sends ${shownMapping(again, from)}" +
            (if (vibration) ", vibration changed " + shownVibrationChanged(again) else "") +
            (if (hasM1Macro(pad.model)) ", macro key shows ${shownMacro(again)}" else ""))
        if (pad.model == GamepadModel.M12_S_L || pad.model == GamepadModel.M12_S_R)
            println("Turbo tab: each key's name stands above its own choices: " + turboNamesLeadTheirRows(again))
        GamepadPath.showTabs(again)
        // An M12-S half's Mapping tab runs on below the screen in a plain ScrollView, which showTabs leaves: its end too.
        Screens.tap(Screens.viewWithText(again.getString(R.string.mapping)))
        generateSequence(shown(R.id.btnMappingBtnM2)) { it.parent as? View }.filterIsInstance<android.widget.ScrollView>().firstOrNull()
            ?.let { it.fullScroll(View.FOCUS_DOWN); Screens.idle(); Screens.show(again, "-mapping-end") }
    }

    /** The other half of a twin pad that the stand-in plays, put in range with it so that the app asks which side. */
    fun twinOf(model: GamepadModel): GamepadModel? = when (model) {
        GamepadModel.M6_HD_L -> GamepadModel.M6_HD_R
        GamepadModel.M6_HD_R -> GamepadModel.M6_HD_L
        GamepadModel.S1_L -> GamepadModel.S1_R
        GamepadModel.S1_R -> GamepadModel.S1_L
        GamepadModel.M12_S_L -> GamepadModel.M12_S_R
        GamepadModel.M12_S_R -> GamepadModel.M12_S_L
        else -> null
    }

    /** Whether the model is the right half of a twin pad, which keeps its vibration in motor 2. */
    fun isRightHalf(model: GamepadModel) = model == GamepadModel.M6_HD_R || model == GamepadModel.S1_R || model == GamepadModel.M12_S_R

    /** Connect on the home screen; with both halves of a twin in range, the app's chooser asks for a side and [pad]'s is picked. */
    fun connect(home: Activity, pad: FakeGamepad): Activity {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*GamepadPath.BLE_PERMISSIONS)
        if (home.getString(R.string.no_upgrade) in Screens.texts()) Screens.click(home.getString(R.string.no_upgrade))
        Screens.click(home.getString(R.string.str_oneclick_connect))
        val side = "MOBAPAD " + pad.model.advertisedName.removePrefix("Mobapad-")
        for (step in 0 until 30) {
            if (shadowOf(home).peekNextStartedActivity() != null) break
            if (side in Screens.texts()) {
                Screens.show(home, "-side")
                Screens.tap(Screens.viewWithText(side))
                break
            }
            Screens.idle()
        }
        return Screens.next(home, AtyDeviceConnectedDetail::class.java)
    }

    /** "Edit" of the current config: the app reads the config from the pad and opens the editor. */
    fun editCurrent(config: Activity): Activity {
        Screens.tap(Screens.view(R.id.btnMyConfigCurEdit))
        return Screens.next(config, EditConfigActivity::class.java)
    }

    /** On the Mapping tab, taps the button of [from], presses [to] on the pad while the dialog listens, and confirms. */
    fun remap(editor: Activity, pad: FakeGamepad, from: Int, to: Int) {
        Screens.tap(Screens.viewWithText(editor.getString(R.string.mapping)))
        Screens.tap(Screens.view(BUTTONS.getValue(from)))
        pressOnPad(pad, to)
        Screens.show(editor, "-remap")
        Screens.tap(shown(R.id.btn_dlg_positive) ?: Screens.view(R.id.btnOK))
    }

    /** The key the Mapping tab shows on the button of [key]. */
    fun shownMapping(editor: Activity, key: Int): String? {
        Screens.tap(Screens.viewWithText(editor.getString(R.string.mapping)))
        return (Screens.view(BUTTONS.getValue(key)) as CustomBackgroundView).keyword
    }

    /** The key a model remaps in the tour: the first of A, L1, R1 it has, to B, L2, R2. */
    fun remapPair(model: GamepadModel): Pair<Int, Int> =
        listOf(A to B, L1 to L2, R1 to R2).first { it.first in model.buttons }

    /** Two keys of the pad to record in a macro. */
    fun macroKeys(model: GamepadModel): IntArray = when (model) {
        GamepadModel.M9_HD -> intArrayOf(A, B)
        GamepadModel.M12_S_R -> intArrayOf(X, R1)
        else -> intArrayOf(DOWN, MINUS)
    }

    /** Whether the editor offers a one-click macro for the pad's macro key: M9-HD and the M12-S halves. */
    fun hasM1Macro(model: GamepadModel) = model == GamepadModel.M9_HD || macroIndex(model) != 0

    /** The macro a pad holds for its macro key: 6 on an M12-S left half, 7 on a right one, else M1, 0. */
    fun macroIndex(model: GamepadModel) = when (model) {
        GamepadModel.M12_S_L -> 6
        GamepadModel.M12_S_R -> 7
        else -> 0
    }

    /** An M12-S half's stick pushed up and right, as its macro key picker names it; null for other models. */
    fun stickDiagonal(model: GamepadModel): String? = when (model) {
        GamepadModel.M12_S_L -> "L↗"
        GamepadModel.M12_S_R -> "R↗"
        else -> null
    }

    /**
     * The macro key's menu on the Mapping tab → Macro, [keys] pressed one after the other on the pad,
     * on an M12-S half a step of [stick] added through the key picker ([pickStickStep]), Save.
     */
    fun recordMacro(editor: Activity, pad: FakeGamepad, vararg keys: Int, stick: String? = null): Boolean {
        Screens.tap(Screens.viewWithText(editor.getString(R.string.mapping)))
        val szx3s = shown(R.id.btnMappingBtnM2) != null || shown(R.id.btnMappingBtnM1) != null
        Screens.tap(shown(R.id.btn_mapping_btn_m1) ?: shown(R.id.btnMappingBtnM1) ?: Screens.view(R.id.btnMappingBtnM2))
        Screens.tap(Screens.view(R.id.btnMacro))
        val macro = Screens.next(editor, if (szx3s) OneClickMacroActivitySzx3s::class.java else OneClickMacroActivity::class.java)
        keys.forEach { pressOnPad(pad, it) }
        Screens.show(macro, "-recorded")
        val picked = stick != null && szx3s && pickStickStep(macro, stick)
        Screens.tap(Screens.view(R.id.tvRight))
        Screens.back(macro, editor)
        return picked
    }

    /**
     * On an M12-S half's macro screen: the last step's add button, then the new empty step's key,
     * which opens the key picker (pictured, -picker); there [stick] is tapped, then OK. Whether
     * every key of the picker stood on screen with a size to tap.
     */
    fun pickStickStep(macro: Activity, stick: String): Boolean {
        val steps = Screens.view(R.id.recyclerMacroUnified) as RecyclerView
        Screens.tap(steps.getChildAt(steps.childCount - 1).findViewById(R.id.ivAdd))
        Screens.tap(steps.children.first { it.findViewById<View>(R.id.tvTips).isShown }.findViewById(R.id.tvKeyDown))
        val picker = Screens.view(R.id.mRecyclerView) as RecyclerView
        Screens.show(macro, "-picker")
        val adapter = picker.adapter as MacroEditListAdapterSzx3s
        val cells = (0 until adapter.itemCount).map { picker.findViewHolderForAdapterPosition(it)?.itemView }
        val tappable = cells.all { it != null && it.isShown && it.getGlobalVisibleRect(Rect()) && it.width > 0 && it.height > 0 }
        Screens.tap(cells[(0 until adapter.itemCount).first { (adapter.getItem(it) as BeanCommonKey).keyCodeInStr == stick }]!!)
        Screens.tap(Screens.view(R.id.btnOK))
        return tappable
    }

    /** What the Mapping tab shows for the macro key: its keys (M9-HD), or the macro mark (M12-S). */
    fun shownMacro(editor: Activity): List<String> {
        Screens.tap(Screens.viewWithText(editor.getString(R.string.mapping)))
        return listOf(R.id.tv_m1_1, R.id.tv_m1_2, R.id.tv_m1_3, R.id.tvM21, R.id.tvM11).mapNotNull { shown(it) as CustomBackgroundView? }
            .mapNotNull { it.keyword?.trim() }
    }

    /** The macro key's menu on an M12-S half's Mapping tab → Macro: how many steps its macro screen lists, each with its add and delete buttons shown; then back. */
    fun shownMacroSteps(editor: Activity): Int {
        Screens.tap(Screens.viewWithText(editor.getString(R.string.mapping)))
        Screens.tap(Screens.view(R.id.btnMappingBtnM2))
        Screens.tap(Screens.view(R.id.btnMacro))
        val macro = Screens.next(editor, OneClickMacroActivitySzx3s::class.java)
        Screens.show(macro, "-reopened")
        val rows = (shown(R.id.recyclerMacroUnified) as RecyclerView?)?.children ?: emptySequence()
        val steps = rows.count { row -> listOf(R.id.ivAdd, R.id.rlDel).all { row.findViewById<View>(it).run { width > 0 && height > 0 } } }
        Screens.tap(Screens.view(R.id.llBack))
        Screens.back(macro, editor)
        return steps
    }

    /**
     * Vibration: the strongest left level on the Other tab, or off on an M12-S half's Vibration tab;
     * false where the editor has neither (an M6 half below firmware 1.23 shows only Joystick and Mapping).
     */
    fun changeVibration(editor: Activity): Boolean {
        val tab = listOf(R.string.other, R.string.vibration).map(editor::getString).firstOrNull { it in Screens.texts() } ?: return false
        Screens.tap(Screens.viewWithText(tab))
        Screens.tap(shown(R.id.rb_vibration_left_upscale) ?: Screens.view(R.id.rbVibrationClose))
        return true
    }

    fun shownVibrationChanged(editor: Activity): Boolean {
        Screens.tap(Screens.viewWithText(listOf(R.string.other, R.string.vibration).map(editor::getString).first { it in Screens.texts() }))
        return ((shown(R.id.rb_vibration_left_upscale) ?: Screens.view(R.id.rbVibrationClose)) as RadioButton).isChecked
    }

    /** An M12-S half's Turbo tab: whether each row's key name (its word or its mark) stands above that row's choices. */
    fun turboNamesLeadTheirRows(editor: Activity): Boolean {
        Screens.tap(Screens.viewWithText(editor.getString(R.string.str_combo_attack_tablayout_title)))
        val rows = (shown(R.id.rgMode)?.parent?.parent as RecyclerView?)?.children?.toList().orEmpty()
        return rows.isNotEmpty() && rows.all { row ->
            val name = listOf(R.id.tvKeycode, R.id.ivKeyCodeTitle).map { row.findViewById<View>(it) }.first { it.visibility == View.VISIBLE }
            name.bottom <= row.findViewById<View>(R.id.rgMode).top
        }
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

    /** The right motor strength the pad holds (the second value of its motor setting): a right half's. */
    fun heldRightMotor(pad: FakeGamepad): Int = pad.written(M9HdFirmware.MOTOR_WRITE)!![1].toInt() and 0xFF

    /** The key changes the pad holds, one for each of its keys (0: unchanged); empty when none is changed. */
    fun heldKeyChanges(pad: FakeGamepad): List<Int> = pad.written(M9HdFirmware.KEYS_WRITE)!!.map { it.toInt() and 0xFF }

    /**
     * How many steps of the macro that the pad holds for its macro key (6 on an M12-S left half,
     * 7 on a right one, else M1, 0) press a key: after the cycle time, each step is 3 bytes of key states (the first
     * 4 bits of each stick, two on an M9-HD, one on an M12-S half) and 2 of time.
     */
    fun heldMacroKeySteps(pad: FakeGamepad): Int {
        val macro = pad.written(M9HdFirmware.MACRO_WRITE, macroIndex(pad.model))!!
        val sticks = if (macroIndex(pad.model) != 0) 0x0F else 0xFF
        return macro.drop(2).chunked(5).count { (it[0].toInt() and sticks.inv() and 0xFF) != 0 || it[1].toInt() != 0 || it[2].toInt() != 0 }
    }

    /**
     * The stick direction of each step of the macro that an M12-S half holds for its macro key, as the
     * app names them (1 up, 2 up-right ... 8 up-left, 0 none): the step's first 4 bits hold the
     * direction less one, or 8 for none.
     */
    fun heldMacroSticks(pad: FakeGamepad): List<Int> =
        pad.written(M9HdFirmware.MACRO_WRITE, macroIndex(pad.model))!!.drop(2).chunked(5)
            .map { (it[0].toInt() and 0x0F).let { field -> if (field >= 8) 0 else field + 1 } }

    /** Button test on the connected-device screen, [key] pressed on the pad: whether its button on the test screen lights; then back. */
    fun keyTestShows(detail: Activity, pad: FakeGamepad, key: Int): Boolean {
        Screens.click(detail.getString(R.string.str_device_connected_item3))
        val test = Screens.next(detail, DeviceManagement.getDevFunc()!!.gamePadTestClass as Class<out Activity>)
        repeat(10) { Screens.idle() } // some test screens listen only a second after they open
        val name = label(key)
        val view = listOf("tv_$name", "tv$name").map { test.resources.getIdentifier(it, "id", test.packageName) }
            .firstNotNullOf { id -> test.findViewById<View>(id).takeIf { id != 0 } }
        val shownBefore = view.isShown
        pad.press(key)
        repeat(3) { Screens.idle() }
        Screens.show(test, "-pressed")
        // A test screen marks a pressed key as selected, or shows it.
        val lit = view.isSelected || view.isShown && !shownBefore
        pad.release(key)
        @Suppress("DEPRECATION") test.onBackPressed()
        Screens.back(test, detail)
        return lit
    }

    /**
     * Firmware update → the start button: the app downloads the cloud's image and sends it in its
     * OTA steps, then drops the link and goes home (a CLEAR_TOP start, which finishes the screens
     * above home, as Android does). Connect once more; the app reads the pad's version anew.
     */
    fun flashAndReconnect(home: Activity, detail: Activity, pad: FakeGamepad): Activity {
        Screens.click(detail.getString(R.string.str_device_connected_item2))
        val firmware = Screens.next(detail, FirmwareUpgradeActivity::class.java)
        Screens.tap(Screens.view(R.id.btnFirmwareUpgradeStart))
        // The transfer runs on the OTA transfer's own threads against wall-clock timeouts: the main
        // looper keeps pace with the clock.
        for (step in 0 until 3000) {
            if (shadowOf(firmware).peekNextStartedActivity()?.component?.className == AtyIndexCompose::class.java.name) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
        Screens.show(firmware, "-flashed")
        shadowOf(firmware).nextStartedActivity
        firmware.finish()
        Screens.back(firmware, detail)
        detail.finish()
        Screens.back(detail, home)
        return connect(home, pad)
    }

    /** Holds [key] on the pad a moment, then lets go. */
    fun pressOnPad(pad: FakeGamepad, key: Int) {
        pad.press(key)
        repeat(3) { Screens.idle() }
        pad.release(key)
        repeat(3) { Screens.idle() }
    }

    private fun label(key: Int) = mapOf(A to "A", B to "B", X to "X", L1 to "L1", R1 to "R1", L2 to "L2", R2 to "R2").getValue(key)

    /** The view with this id in the newest window that shows it, or null. */
    private fun shown(id: Int): View? = Screens.rootViews().reversed().firstNotNullOfOrNull { it.findViewById<View>(id)?.takeIf(View::isShown) }

    private val BUTTONS = mapOf(A to R.id.btn_mapping_btn_a, B to R.id.btn_mapping_btn_b, X to R.id.btn_mapping_btn_x,
        L1 to R.id.btn_mapping_btn_l1, R1 to R.id.btn_mapping_btn_r1)
}
