/*
 * Builds and shows every concrete Fragment found in the source tree, one at a time, on a fresh
 * host. For each class it opens the default config of the pad padOf picks, makes the fragment from
 * made or byItsFactory, then adds it or shows it, and runs per-type checks. Those checks include
 * rebuilding the host, tapping rows and reading back config values. DeviceManagement's device name
 * and DevConfigUtils.INSTANCE's current config are global state that openConfigOf sets, and every
 * fragment and check here reads them, so openConfigOf always runs first. The smaller tests each
 * fix one behaviour: confirming a key mapping, a trigger dialog after it closes, the Pro-HD reset,
 * the ML35 motion refresh, and mapping rows reused in the five Mix adapters.
 */
package com.fenrotia.mobapad

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bluetooth.DeviceStateParser
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.clj.fastble.BleManager
import com.clj.fastble.data.BleDevice
import com.fenrotia.mobapad.config.CHITU2C2liteDefConfig
import com.fenrotia.mobapad.config.CHITU2HDDefConfig
import com.fenrotia.mobapad.config.CHITU2SDefConfig
import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.config.M024HDDefConfig
import com.fenrotia.mobapad.config.M12ProLeftDefConfig
import com.fenrotia.mobapad.config.M12ProRightDefConfig
import com.fenrotia.mobapad.config.M6HDLeftDefConfig
import com.fenrotia.mobapad.config.M6SVS1LeftDefConfig
import com.fenrotia.mobapad.config.M6SVS1RightDefConfig
import com.fenrotia.mobapad.config.M9HDDefConfig
import com.fenrotia.mobapad.config.ML35DefConfig
import com.fenrotia.mobapad.config.ProHDDefConfig
import com.fenrotia.mobapad.config.SZX3HDLeftDefConfig
import com.fenrotia.mobapad.config.SZX3HDRightDefConfig
import com.fenrotia.mobapad.config.SZX3SLeftDefConfig
import com.fenrotia.mobapad.config.SZX3SRightDefConfig
import com.fenrotia.mobapad.device.FakeGamepad
import com.fenrotia.mobapad.device.GamepadModel
import com.fenrotia.mobapad.http.entity.ChannelData
import com.fenrotia.mobapad.http.entity.DevConfigInfo
import com.fenrotia.mobapad.newPro.adapter.AdapterButtonMappingDialogMix
import com.fenrotia.mobapad.newPro.adapter.AdapterButtonMappingDialogMixC2lite
import com.fenrotia.mobapad.newPro.adapter.AdapterButtonMappingDialogMixM12Pro
import com.fenrotia.mobapad.newPro.adapter.AdapterButtonMappingDialogMixPro2HD
import com.fenrotia.mobapad.newPro.adapter.AdapterButtonMappingDialogMixSZX3HD
import com.fenrotia.mobapad.newPro.bean.BeanAppVersionInfo
import com.fenrotia.mobapad.newPro.bean.BeanButtonMappingDialog
import com.fenrotia.mobapad.newPro.bean.BeanCommonKey
import com.fenrotia.mobapad.newPro.bean.BeanKeyMapping
import com.fenrotia.mobapad.newPro.bean.BeanWriteConfigType
import com.fenrotia.mobapad.newPro.enumType.EnumConnectStatus
import com.fenrotia.mobapad.newPro.enumType.EnumEditFgType
import com.fenrotia.mobapad.newPro.inter.BtnMappingListener
import com.fenrotia.mobapad.newPro.inter.OnCallBackListener
import com.fenrotia.mobapad.newPro.inter.OnDialogClickListener
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsDevConfig
import com.fenrotia.mobapad.newPro.observebean.BeanObserveBleStatus
import com.fenrotia.mobapad.newPro.ui.activity.AtySoundEffectsSetMainNew
import com.fenrotia.mobapad.newPro.ui.fragment.FgSoundEffects
import com.fenrotia.mobapad.newPro.ui.fragment.ml35.FgLightingML35
import com.fenrotia.mobapad.newPro.ui.fragment.ml35.FgMotionControlml35
import com.fenrotia.mobapad.newPro.view.dialog.DialogAppUpdate
import com.fenrotia.mobapad.newPro.view.dialog.DialogAppUpdateGoogle
import com.fenrotia.mobapad.newPro.view.dialog.DialogBottomCommonTip
import com.fenrotia.mobapad.newPro.view.dialog.DialogBottomConfigEditShare
import com.fenrotia.mobapad.newPro.view.dialog.DialogBottomConnectStatus
import com.fenrotia.mobapad.newPro.view.dialog.DialogBottomConnectStatusNew
import com.fenrotia.mobapad.newPro.view.dialog.DialogBottomGameInfoSubmit
import com.fenrotia.mobapad.newPro.view.dialog.DialogBottomMappingML35
import com.fenrotia.mobapad.newPro.view.dialog.DialogBottomMappingPro2HD
import com.fenrotia.mobapad.newPro.view.dialog.DialogBottomMappingSZX3HD
import com.fenrotia.mobapad.newPro.view.dialog.DialogBtnMappingMotionSZX3HD
import com.fenrotia.mobapad.newPro.view.dialog.DialogBtnMappingSzx3s
import com.fenrotia.mobapad.newPro.view.dialog.DialogCommon
import com.fenrotia.mobapad.newPro.view.dialog.DialogCommonLeft
import com.fenrotia.mobapad.newPro.view.dialog.DialogCommonLinearLayout
import com.fenrotia.mobapad.newPro.view.dialog.DialogEditConfigSaveTip
import com.fenrotia.mobapad.newPro.view.dialog.DialogFirmwareList
import com.fenrotia.mobapad.newPro.view.dialog.DialogMusic
import com.fenrotia.mobapad.newPro.view.dialog.DialogMusicDefaultTime
import com.fenrotia.mobapad.newPro.view.dialog.MacroEditListDialogSZX3HD
import com.fenrotia.mobapad.newPro.view.dialog.MacroEditListDialogSzx3s
import com.fenrotia.mobapad.newPro.view.dialog.m12pro.DialogBottomMappingM12Pro
import com.fenrotia.mobapad.ui.config.OtherFragment
import com.fenrotia.mobapad.ui.config.WriteM9HDConfigUtil
import com.fenrotia.mobapad.ui.custom.DoubleSidedSeekBar
import com.fenrotia.mobapad.ui.dialog.ButtonMappingDialog
import com.fenrotia.mobapad.ui.dialog.ConfigEditDialog
import com.fenrotia.mobapad.ui.dialog.ConfigShareDialog
import com.fenrotia.mobapad.ui.dialog.DialogTipsConfig
import com.fenrotia.mobapad.ui.dialog.DialogTipsConfigUse
import com.fenrotia.mobapad.ui.dialog.DialogTriggerKeyListenerML35
import com.fenrotia.mobapad.ui.dialog.DialogTriggerKeyListenerPro2HD
import com.fenrotia.mobapad.ui.dialog.ImportConfigCodeDialog
import com.fenrotia.mobapad.ui.dialog.M6ChooseDialog
import com.fenrotia.mobapad.ui.dialog.M6SVS1ChooseDialog
import com.fenrotia.mobapad.ui.dialog.MacroEditDialog
import com.fenrotia.mobapad.ui.dialog.MacroEditDialogPro2HD
import com.fenrotia.mobapad.ui.dialog.MacroEditDialogml35
import com.fenrotia.mobapad.ui.dialog.MacroEditListDialog
import com.fenrotia.mobapad.ui.firmware.FirmwareUpgradeViewModel
import com.fenrotia.mobapad.utils.AppUpdate.AppUpdateDialog
import com.fenrotia.mobapad.utils.AppUpdate.AppUpdateFailDialog
import com.google.gson.Gson
import com.quavetro.platform.controller.FenroTiaController
import com.xuexiang.xupdate.entity.UpdateEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.lang.reflect.Modifier
import java.time.Duration

/**
 * Every Fragment and DialogFragment of the build, made as its host makes it (the table below, or
 * its newInstance/no-argument constructor), with the gamepad its screen belongs to connected and
 * its config open, is added to (or shown from) a running activity and inflates its view; each dialog
 * is pictured over its host (target/screens/AppCompatActivity-<dialog>.png).
 */
@RunWith(RobolectricTestRunner::class)
class FragmentsTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun everyFragmentInflatesItsView() {
        // Failures are kept as lines of text so that one broken fragment does not stop the others
        // from being tried.
        val failures = mutableListOf<String>()
        val types = fragmentsOfTheBuild()
        // The scan resolves src/main/java against the working directory. Run from anywhere but the
        // module root it finds nothing, and this check stops the test from passing on an empty
        // list.
        assertTrue("no fragments found", types.size > 1)
        for (type in types) {
            try {
                // The config is opened before the fragment is made, because several factories in
                // made read DevConfigUtils.INSTANCE when they are called, for example
                // ButtonMappingDialog's mCurMappingBtnStr and DialogTipsConfig's curConfig.
                openConfigOf(padOf(type))
                // The music dialogs open over the sound editor, which lays out at one pixel per dp.
                val music = type.simpleName.startsWith("DialogMusic")
                // host is kept as a controller rather than an activity so that recreate can
                // rebuild it for the turn checks below. The sound editor gets param1 = 1, as its
                // callers pass it.
                val host = if (!music) Robolectric.buildActivity(AppCompatActivity::class.java)
                else Robolectric.buildActivity(AtySoundEffectsSetMainNew::class.java,
                    Intent(RuntimeEnvironment.getApplication(), AtySoundEffectsSetMainNew::class.java).putExtra("param1", 1))
                val activity = host.setup().get()
                // The table in made wins; byItsFactory covers classes whose hosts pass only an int
                // or nothing.
                val fragment = made[type]?.invoke(activity) ?: byItsFactory(type)
                // B pressed on the M9-HD as its mapping dialog is made, before the dialog is shown.
                if (type == ButtonMappingDialog::class.java) DeviceStateParser.getInstance().buttonStatusListener.receiveCKDeviceIssuedKey(arrayListOf(1, 2))
                val manager = activity.supportFragmentManager
                when {
                    // Plain fragments are added with commitNow so their view exists as soon as the
                    // call returns.
                    fragment !is DialogFragment -> manager.beginTransaction().add(android.R.id.content, fragment).commitNow()
                    // A dialog class that has its own showDialog(FragmentManager, String) is
                    // opened through it by reflection, since that is how its hosts open it. The
                    // rest use show.
                    type.methods.any { it.name == "showDialog" } ->
                        type.getMethod("showDialog", FragmentManager::class.java, String::class.java).invoke(fragment, manager, "t")
                    else -> fragment.show(manager, "t")
                }
                // Half a second of looper time runs the layout and show work that was posted.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
                // content comes from the dialog's window and is null for plain fragments.
                val content = (fragment as? DialogFragment)?.dialog?.findViewById<ViewGroup>(android.R.id.content)
                if (fragment is DialogFragment) Screens.show(activity, "-" + type.simpleName)
                // A dialog that builds its UI in its Dialog instead of a fragment view passes when
                // its window content has at least one child.
                if (fragment.view == null && (content?.childCount ?: 0) == 0) failures += "${type.name}: no view"
                if (type == ButtonMappingDialog::class.java && DevConfigUtils.INSTANCE.mCurPressedBtn != "B") failures += "${type.name}: B pressed as it opened not taken"
                // Turned while shown, a dialog comes back as the system makes it anew: the share code and the game's name
                // shown again, the trigger key's OK closing it; the config-name, ML35 key-mapping and update dialogs, whose
                // listener or key list is lost, closed.
                val trigger = type.simpleName.startsWith("DialogTriggerKeyListener")
                val closes = type == ConfigEditDialog::class.java || type == DialogBottomMappingML35::class.java || type == DialogAppUpdate::class.java || type == DialogAppUpdateGoogle::class.java
                if (trigger || closes || type == ConfigShareDialog::class.java || type == DialogBottomGameInfoSubmit::class.java) {
                    // recreate destroys the activity and builds a new one. Its fragment manager
                    // restores the dialog tagged "t" the way the system would, so only state the
                    // dialog saves itself survives.
                    host.recreate()
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
                    // The restored dialog is looked up in the new activity's manager; the old
                    // activity is used only to format strings.
                    val again = host.get().supportFragmentManager.findFragmentByTag("t")
                    // "AB12CD" is the code ConfigShareDialog got in made, so the restored dialog
                    // must show the same formatted text.
                    if (again is ConfigShareDialog && again.mCodeTv.text != activity.getString(R.string.config_code, "AB12CD")) failures += "${type.name}: code not shown after a turn"
                    // "Game" is the name DialogBottomGameInfoSubmit got in made; a missing binding
                    // or a null view also counts as not shown.
                    if (type == DialogBottomGameInfoSubmit::class.java && (again as? DialogBottomGameInfoSubmit)?.binding?.edtName?.text?.toString() != "Game") failures += "${type.name}: name not shown after a turn"
                    // OK is tapped on the restored trigger dialog, which must then have no dialog
                    // left.
                    if (trigger) Screens.tap((again as DialogFragment).requireView().findViewById(R.id.btn_dlg_positive))
                    if (trigger && (again as DialogFragment).dialog != null) failures += "${type.name}: OK after a turn did not close it"
                    // The dialogs listed in closes must not be restored at all.
                    if (closes && again != null) failures += "${type.name}: still open after a turn"
                }
                // The macro step dialogs' OK stands beside Cancel on their panel, not squeezed to nothing.
                val ok = content?.findViewById<View>(R.id.btn_dlg_positive)
                // A zero width or height means the OK button was laid out but squeezed to nothing,
                // and a missing button fails the same way.
                if (type.simpleName.startsWith("MacroEditDialog") && (ok == null || ok.width == 0 || ok.height == 0)) failures += "${type.name}: OK not shown"
                // The Other page's view made anew (as its pager drops and re-adds the page): a vibration level tapped then is kept in the config.
                if (type == OtherFragment::class.java) {
                    // detach then attach destroys and rebuilds only the fragment's view, keeping
                    // the fragment and its fields, as a pager does.
                    manager.beginTransaction().detach(fragment).commitNow()
                    manager.beginTransaction().attach(fragment).commitNow()
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
                    Screens.tap(fragment.requireView().findViewById(R.id.rb_vibration_left_upscale))
                    // Tapping the strongest left vibration option must leave motor1 at 255 in the
                    // shared current config.
                    if (DevConfigUtils.INSTANCE.curConfig.sixAxisAndVibration.motor1 != 255) failures += "${type.name}: strongest vibration not kept after the view was made anew"
                }
                // A move of the ML35 charging dock light's speed bar is reported as a drag reports it.
                if (type == FgLightingML35::class.java) fragment.requireView().findViewById<DoubleSidedSeekBar>(R.id.seekbarSpeedPedestal).updateRange()
                // An ML35 config that holds no lamp entry opens its Lighting tab as well.
                if (type == FgLightingML35::class.java) {
                    // With an empty lampLights list, a second FgLightingML35 is added to the same
                    // container. Any exception it throws is caught below as a failure.
                    DevConfigUtils.INSTANCE.curConfig.lampLights = ArrayList()
                    manager.beginTransaction().add(android.R.id.content, FgLightingML35.newInstance(1)).commitNow()
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
                }
                // Each sound's row on the Sound tab opens the editor for that sound (param1: 1 power-on, 2 power-off).
                if (type == FgSoundEffects::class.java) {
                    // The picture is taken before the taps below change the tab.
                    Screens.show(activity, "-FgSoundEffects")
                    for ((row, sound) in listOf(R.string.str_sound_edit_on to 1, R.string.str_sound_edit_off to 2)) {
                        Screens.tap(Screens.viewWithText(activity.getString(row)))
                        // Each tap should start the editor. nextStartedActivity is null if nothing
                        // was started, and the failure text then reads null.
                        val editor = shadowOf(activity).nextStartedActivity
                        // param1 must match the sound on the row: 1 for the power-on row and 2 for
                        // the power-off row.
                        if (editor?.getIntExtra("param1", 0) != sound) failures += "${type.name}: \"${activity.getString(row)}\" opened $editor"
                    }
                    // Off hides that sound's play row, On shows it again.
                    for ((off, on, play) in listOf(Triple(R.id.tvOpenOff, R.id.tvOpenOn, R.id.clPlayOpen), Triple(R.id.tvCloseOff, R.id.tvCloseOn, R.id.clPlayClose))) {
                        // Each Triple names the Off button, the On button and the play row of one
                        // sound; Off must hide the play row and On must show it again.
                        Screens.tap(activity.findViewById(off))
                        if (activity.findViewById<View>(play).isShown) failures += "${type.name}: play row shown after Off"
                        Screens.tap(activity.findViewById(on))
                        if (!activity.findViewById<View>(play).isShown) failures += "${type.name}: play row hidden after On"
                    }
                    // The N1-HD is an old-protocol pad: Play writes the sound through WriteConfigUtil. Editing the pad's
                    // own config, its write finds no pad here and refuses, and the tab says the sound could not play.
                    DevConfigUtils.INSTANCE.setCurConfig(-1)
                    Screens.tap(fragment.requireView().findViewById(R.id.tvOpenOn))
                    Screens.tap(fragment.requireView().findViewById(R.id.clPlayOpen))
                    // Only the latest toast is compared, so an earlier toast from these taps does
                    // not matter.
                    if (ShadowToast.getTextOfLatestToast() != activity.getString(R.string.str_music_play_error)) failures += "${type.name}: Play did not reach the old-protocol write"
                    // Played again, the sound the pad never got is written again, and the tab says again it could not play.
                    val toasts = ShadowToast.shownToastCount()
                    Screens.tap(fragment.requireView().findViewById(R.id.clPlayOpen))
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
                    // An unchanged count means the second Play did not try the write again.
                    if (ShadowToast.shownToastCount() == toasts) failures += "${type.name}: Play after a failed write did not write again"
                }
                // Only the sound editor host is taken through pause, stop and destroy before the
                // next type.
                if (music) host.pause().stop().destroy()
            } catch (e: Throwable) {
                // The cause chain is followed to its root, since calls made by reflection wrap the
                // real error in an InvocationTargetException.
                val cause = generateSequence(e) { it.cause }.last()
                // The first stack frame from a class whose name contains "fenrotia" points at the
                // app's own code; if there is none, null is printed.
                failures += "${type.name}: $cause @ ${cause.stackTrace.firstOrNull { "fenrotia" in it.className }}"
            }
        }
        // Joining with newlines against an expected empty string prints every failure in the
        // assertion message.
        assertEquals("", failures.joinToString("\n"))
    }

    /** On an S1, A set to B, then L1 (shown as "L") opened and confirmed with no key pressed: L1 stays L1. */
    @Test
    fun confirmingTheKeyAlreadySetKeepsIt() {
        // The S1 config opened here is the one both mappings below edit.
        openConfigOf("MOBAPAD S1-Joy-L")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Each call sets the button being mapped, shows a new ButtonMappingDialog for it,
        // optionally feeds a key press, lets it settle for 500 ms, and taps OK.
        fun map(btn: String, vararg press: Int) {
            DevConfigUtils.INSTANCE.mCurMappingBtn = btn
            val dialog = ButtonMappingDialog(btn, null)
            dialog.show(activity.supportFragmentManager, "t")
            // With no press given, OK is tapped while the dialog still holds the key it opened
            // with.
            if (press.isNotEmpty()) DeviceStateParser.getInstance().buttonStatusListener.receiveCKDeviceIssuedKey(arrayListOf(*press.toTypedArray()))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Screens.tap(dialog.requireView().findViewById(R.id.btn_dlg_positive))
        }
        // The press (1, 2) is the one this test maps A to; the KDoc names it B.
        map("A", 1, 2)
        map("L1")
        val remap = DevConfigUtils.INSTANCE.curConfig.buttonRemap
        // findModifiedValue reads the remap entry at index 5 from the before and after lists, and
        // conversionProtocolBtn turns it back into a key name, which must still be "L1".
        assertEquals("L1", WriteM9HDConfigUtil.conversionProtocolBtn(WriteM9HDConfigUtil.findModifiedValue(remap.beforeList, remap.afterList, 5)))
    }

    /** A Pro2-HD's trigger key dialog takes a key pressed on the pad while open, and none once Cancel closed it. */
    @Test
    fun closedTriggerKeyDialogTakesNoMoreKeys() {
        val app = RuntimeEnvironment.getApplication()
        // A Pro2-HD FakeGamepad is connected, so pad.press below reaches the app the way a real
        // key report would.
        val pad = FakeGamepad.install(app, GamepadModel.PRO2_HD)
        FenroTiaController.getInstance().connect(BleDevice(pad.device))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val status = LiveDataUtilsDevConfig.getInstance().statusDeviceDisconnected
        // The shared connection status is saved here and put back at the end, so that later tests
        // see it as it was.
        val before = status.value
        status.value = EnumConnectStatus.Connecting
        openConfigOf("MOBAPAD Pro2-HD")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // listener<Any>() gives the dialog no-op callbacks, so only mAfterKeyMapper records what
        // it took.
        val dialog = DialogTriggerKeyListenerPro2HD("Left", 0, 1, listener<Any>())
        dialog.show(activity.supportFragmentManager, "t")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        pad.press(161)
        pad.release(161)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // The key pressed while the dialog is open is read before Cancel.
        val taken = dialog.mAfterKeyMapper
        Screens.tap(dialog.requireView().findViewById(R.id.btn_dlg_negative))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // A different key pressed after Cancel must not reach the closed dialog.
        pad.press(162)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val afterClose = dialog.mAfterKeyMapper
        status.value = before
        // The BLE manager is torn down and the looper drained before the assertion, so the
        // connection does not outlive this test even when the assertion fails.
        BleManager.getInstance().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        // Both readings are compared in one list, so a failure shows the key taken while open and
        // the value after close together.
        assertEquals(listOf(161, 161), listOf(taken, afterClose))
    }

    /** A new Pro-HD config starts with the triggers' full travel, and a reset of its trigger tab leaves its light as it is. */
    @Test
    fun proHdTriggerTabResetsTheTriggers() {
        val config = ProHDDefConfig()
        // The four dead zones are read in the order left min, left max, right min, right max.
        assertEquals(listOf(0, 100, 0, 100), config.triggerData.run { listOf(leftTriggerMinDeadZone, leftTriggerMaxDeadZone, rightTriggerMinDeadZone, rightTriggerMaxDeadZone) })
        // A light value is changed before the reset so the check can see whether the reset touched
        // the light.
        config.lampLights[0].R = 1
        config.resetTab3(config)
        assertEquals(1, config.lampLights[0].R)
    }

    /** The ML35 Motion tab refreshed with a config whose trigger is closed checks Close in place of the Press shown before and hides the mode panel. */
    @Test
    fun motionTabRefreshedWithTheTriggerClosedShowsItClosed() {
        openConfigOf("MOBAPAD ML35")
        val kinect = DevConfigUtils.INSTANCE.curConfig.macroKinect
        // The switch and mode are set before the fragment is added, so its first view shows mode
        // 1.
        kinect.motionSwitch = 1
        kinect.motionTriggerMode = 1
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = FgMotionControlml35.newInstance(1)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The mode changes only in the config. The fragment sees it only after the refresh signal
        // below, and idle runs that observer before the view is read.
        kinect.motionTriggerMode = 3
        LiveDataUtilsAppConfig.getInstance().liveDataRefreshEditFragment.value = EnumEditFgType.MotionControl
        shadowOf(Looper.getMainLooper()).idle()
        val view = fragment.requireView()
        // Both results are compared as one list: Close checked, and the mode panel GONE.
        assertEquals(listOf(true, View.GONE), listOf(view.findViewById<RadioButton>(R.id.rbClose).isChecked, view.findViewById<View>(R.id.llModeCloseUi).visibility))
    }

    /** A mapping row that showed a pad key's icon and is reused for a mouse key drops that icon, in each Mix adapter. */
    @Test
    fun mappingRowReusedForAMouseKeyDropsTheKeyIcon() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Both rows share one list across the five adapters; the first row's last argument is 170
        // and the second row's is 1.
        val rows = mutableListOf(BeanButtonMappingDialog(0L, 0, 0, 170), BeanButtonMappingDialog(1L, 0, 1, 1))
        for (adapter in listOf<BaseQuickAdapter<BeanButtonMappingDialog, QuickViewHolder>>(AdapterButtonMappingDialogMix(rows), AdapterButtonMappingDialogMixC2lite(rows),
                AdapterButtonMappingDialogMixM12Pro(rows), AdapterButtonMappingDialogMixPro2HD(rows), AdapterButtonMappingDialogMixSZX3HD(rows))) {
            // Each adapter gets its own RecyclerView, because onCreateViewHolder needs a parent to
            // inflate against.
            val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
            val holder = adapter.onCreateViewHolder(list, 0)
            // The same holder is bound to row 0 and then to row 1, which is what happens when a
            // recycled row is reused.
            adapter.onBindViewHolder(holder, 0)
            adapter.onBindViewHolder(holder, 1)
            // The adapter's class name is the assertion message, so a failure names which adapter
            // kept the old background.
            assertEquals(adapter.javaClass.simpleName, null, holder.itemView.findViewById<ImageView>(R.id.ivKeyCode).background)
        }
    }

    /**
     * Top-level classes of src/main/java that are Fragments (files out of the build don't load),
     * less the base classes that the others extend.
     */
    private fun fragmentsOfTheBuild(): List<Class<*>> {
        val root = File("src/main/java")
        // Only .kt and .java files whose text mentions Fragment are read, which keeps the number
        // of names to load small.
        val fragments = root.walk().filter { (it.extension == "kt" || it.extension == "java") && "Fragment" in it.readText() }
            .mapNotNull {
                // The class name is taken from the path under the root, so a file contributes only
                // a top-level class named like the file.
                val name = it.relativeTo(root).path.substringBeforeLast('.').replace(File.separatorChar, '.')
                // initialize = false loads the class without running its static initializers. A
                // name with no class behind it gives null and is dropped.
                runCatching { Class.forName(name, false, javaClass.classLoader) }.getOrNull()
            }
            .filter { Fragment::class.java.isAssignableFrom(it) }.toList()
        // Any found class that another found class extends counts as a base. For example, with FgA
        // extends FgBase, only FgA is kept.
        val bases = fragments.map { it.superclass }.toSet()
        // Abstract classes cannot be built and are dropped. Sorting by name keeps the order of
        // runs the same.
        return fragments.filter { it !in bases && !Modifier.isAbstract(it.modifiers) }.sortedBy { it.name }
    }

    /** The int the callers pass to newInstance: 0 for the combo pages and the first home page, else 1. */
    private fun byItsFactory(type: Class<*>): Fragment {
        // For example, FgComboAttack1 and FgIndex get 0, and every other class gets 1.
        val arg = if ("ComboAttack" in type.simpleName || type.simpleName == "FgIndex") 0 else 1
        // The first form tried is a static newInstance(int) on the class itself, as a Java static
        // or a @JvmStatic function has.
        type.methods.firstOrNull { it.name == "newInstance" && Modifier.isStatic(it.modifiers) && it.parameterTypes.contentEquals(arrayOf(Int::class.java)) }
            ?.let { return it.invoke(null, arg) as Fragment }
        // Next comes a Kotlin companion's newInstance(int), called on the companion object read
        // from its static Companion field.
        val companion = type.declaredFields.firstOrNull { it.name == "Companion" }?.get(null)
        companion?.javaClass?.methods?.firstOrNull { it.name == "newInstance" && it.parameterTypes.contentEquals(arrayOf(Int::class.java)) }
            ?.let { return it.invoke(companion, arg) as Fragment }
        // Last is the public no-argument constructor. getConstructor throws when there is none,
        // and the loop records that as the class's failure.
        return type.getConstructor().newInstance() as Fragment
    }

    /** The gamepad whose config screens use the fragment, by the model in its package or name. */
    private fun padOf(type: Class<*>): String {
        val name = type.name
        // Any class whose name contains Right gets the right-hand pad, and every other class the
        // left. M12ProRight... gives M12-Pro-R.
        val side = if ("Right" in name) "R" else "L"
        // The first branch that matches wins, so the order matters. For example,
        // M6SVS1ChooseDialog contains both M6 and SVS1, and reaches the S1 branch before the M6
        // one. A class that matches nothing gets the ML35.
        return when {
            "ml35" in name.lowercase() -> "MOBAPAD ML35"
            ".pro2s." in name -> "MOBAPAD Pro2-HD LSR"
            ".c2lite." in name -> "MOBAPAD C2-lite"
            "Pro2HD" in name || ".pro2hd." in name -> "MOBAPAD Pro2-HD"
            "M12Pro" in name || ".m12pro." in name -> "MOBAPAD M12-Pro-$side"
            "SZX3HD" in name || ".szx3hd." in name -> "MOBAPAD M12-HD-$side"
            "Szx3s" in name || ".sxz3s." in name -> "MOBAPAD M12-S-$side"
            "S1Left" in name || "S1Right" in name || "SVS1" in name -> "MOBAPAD S1-Joy-$side"
            "N1HD" in name || "SoundEffects" in name || "DialogMusic" in name -> "MOBAPAD N1-HD"
            "M6" in name || type == MacroEditListDialog::class.java -> "MOBAPAD M6-Joy-L"
            ".ui.config." in name || ".ui.dialog." in name || "FgComboAttack" in name -> "MOBAPAD M9-HD"
            else -> "MOBAPAD ML35"
        }
    }

    /** As the app does once a pad is connected and its config screen opens a new config. */
    private fun openConfigOf(pad: String) {
        // The device name is set first, because the config calls that follow use it to pick the
        // device.
        DeviceManagement.setDeviceName(RuntimeEnvironment.getApplication(), pad)
        // The default config is picked by the first key, in the map's insertion order, that the
        // pad name ends with. A name with no matching key makes first throw, and the loop records
        // that.
        DevConfigUtils.INSTANCE.backupDefConfig(defaults.entries.first { pad.endsWith(it.key) }.value())
        // createNewConfig makes the current config from the backed-up defaults, which the
        // fragments then edit.
        DevConfigUtils.INSTANCE.createNewConfig()
    }

    /**
     * Each value is a lambda, so every openConfigOf gets a fresh default config and no test sees
     * another's edits.
     */
    private val defaults = linkedMapOf(
        "ML35" to { ML35DefConfig() }, "LSR" to { CHITU2SDefConfig() }, "C2-lite" to { CHITU2C2liteDefConfig() },
        "Pro2-HD" to { CHITU2HDDefConfig() }, "M12-Pro-L" to { M12ProLeftDefConfig() }, "M12-Pro-R" to { M12ProRightDefConfig() },
        "M12-HD-L" to { SZX3HDLeftDefConfig() }, "M12-HD-R" to { SZX3HDRightDefConfig() }, "M12-S-L" to { SZX3SLeftDefConfig() },
        "M12-S-R" to { SZX3SRightDefConfig() }, "S1-Joy-L" to { M6SVS1LeftDefConfig() }, "S1-Joy-R" to { M6SVS1RightDefConfig() },
        "N1-HD" to { M024HDDefConfig() }, "M6-Joy-L" to { M6HDLeftDefConfig() }, "M9-HD" to { M9HDDefConfig() },
    )

    /**
     * One JSON form for the beans that factories take as strings.
     */
    private fun json(bean: Any) = Gson().toJson(bean)

    /**
     * A callback that ignores both answers, for dialogs that only need a listener to open.
     */
    private fun <T> listener() = object : OnCallBackListener<T> {
        override fun onNo() {}
        override fun onCallBack(data: T) {}
    }

    /**
     * A fresh list on each call, so dialogs that edit their mapping list do not share it.
     */
    private fun mappings() = mutableListOf(BeanButtonMappingDialog(0L, 160, 161, 0, "A"), BeanButtonMappingDialog(1L, 161, 160, 0, "B"))

    /** Fragments whose hosts hand them arguments, made as those hosts make them. */
    private val made: Map<Class<*>, (AppCompatActivity) -> Fragment> = mapOf(
        DialogAppUpdate::class.java to { DialogAppUpdate.newInstance(json(BeanAppVersionInfo(VersionName = "2.0.0")), false) },
        DialogAppUpdateGoogle::class.java to { DialogAppUpdateGoogle.newInstance(json(BeanAppVersionInfo(VersionName = "2.0.0")), false) },
        DialogBottomCommonTip::class.java to { DialogBottomCommonTip.newInstance(true, "Tip", listOf("One", "Two"), listener<Boolean>()) },
        DialogBottomConfigEditShare::class.java to { DialogBottomConfigEditShare(listener()) },
        DialogBottomConnectStatus::class.java to { DialogBottomConnectStatus.newInstance(json(BeanObserveBleStatus())) },
        DialogBottomConnectStatusNew::class.java to {
            // The title is passed by name, as this dialog's callers pass it.
            DialogBottomConnectStatusNew.newInstance(json(BeanObserveBleStatus()), titleResId = R.string.str_config_reconnect_dialog_title)
        },
        DialogBottomGameInfoSubmit::class.java to { DialogBottomGameInfoSubmit("Game") },
        DialogBottomMappingML35::class.java to { DialogBottomMappingML35(160, mappings()) },
        DialogBottomMappingPro2HD::class.java to { DialogBottomMappingPro2HD(160, mappings()) },
        DialogBottomMappingSZX3HD::class.java to { DialogBottomMappingSZX3HD(160, mappings()) },
        DialogBottomMappingM12Pro::class.java to { DialogBottomMappingM12Pro(160, mappings()) },
        DialogBtnMappingMotionSZX3HD::class.java to { DialogBtnMappingMotionSZX3HD.newInstance(json(BeanKeyMapping(0, false, 0, 0, "A", 160, "A", 0, ""))) },
        DialogBtnMappingSzx3s::class.java to { DialogBtnMappingSzx3s.newInstance(json(BeanKeyMapping(0, false, 0, 0, "A", 160, "A", 0, ""))) },
        DialogCommon::class.java to { DialogCommon.newInstance("Title", "Content", "OK", "Cancel") },
        DialogCommonLeft::class.java to {
            // Clicks are ignored; only building and showing the dialog is checked.
            DialogCommonLeft("Title", "Content", "OK", "Cancel", object : OnDialogClickListener {
                override fun ok() {}
                override fun cancel() {}
            })
        },
        DialogCommonLinearLayout::class.java to { DialogCommonLinearLayout(0) },
        DialogEditConfigSaveTip::class.java to { DialogEditConfigSaveTip { _, _ -> } },
        DialogFirmwareList::class.java to { DialogFirmwareList(FirmwareUpgradeViewModel(it.application)) },
        DialogMusic::class.java to { DialogMusic(false, 0, 2000, 1, ChannelData(100, 200, 0), "", "", object : DialogMusic.DialogEditCallBack {
                // The edit callback ignores its four values; the dialog only needs one to open.
                override fun content(p0: Int, p1: Int, p2: Int, p3: Int) {}
            })
        },
        DialogMusicDefaultTime::class.java to {
            // One channel is passed for each of the two lists, with the last ChannelData argument
            // 0 in the first list and 1 in the second.
            DialogMusicDefaultTime(1, listOf(ChannelData(100, 200, 0)), listOf(ChannelData(100, 200, 1)), false, "", "",
                object : DialogMusicDefaultTime.DialogEditCallBack {
                    override fun content(p0: Int, p1: Boolean, p2: Boolean, p3: Int, p4: Int) {}
                })
        },
        MacroEditListDialogSZX3HD::class.java to { MacroEditListDialogSZX3HD.newInstance(json(BeanCommonKey().apply { keyCodeInStr = "A" })) },
        MacroEditListDialogSzx3s::class.java to { MacroEditListDialogSzx3s.newInstance(json(BeanCommonKey().apply { keyCodeInStr = "A" })) },
        ButtonMappingDialog::class.java to {
            // mCurMappingBtnStr is read when this lambda runs, after openConfigOf, so the dialog
            // gets the button of the config just opened.
            ButtonMappingDialog(DevConfigUtils.INSTANCE.mCurMappingBtnStr, object : BtnMappingListener {
                override fun onRefreshUI() {}
                override fun onRefreshM1M2() {}
            })
        },
        ConfigEditDialog::class.java to {
            // The listener reports success for rename and local save, so the dialog's own success
            // paths run if they are triggered.
            ConfigEditDialog(7, object : ConfigEditDialog.OnDialogClickListener {
                override fun toRename(name: String) = true
                override fun toSaveConfigAddNew(name: String, type: BeanWriteConfigType) {}
                override fun toSaveConfigLocal(name: String, type: BeanWriteConfigType) = true
                override fun toSaveLocalDontFinish(name: String, type: BeanWriteConfigType) {}
                override fun toSaveConfigCurrent(name: String, type: BeanWriteConfigType) {}
            }, BeanWriteConfigType())
        },
        ConfigShareDialog::class.java to { ConfigShareDialog("AB12CD", "") },
        DialogTipsConfig::class.java to { DialogTipsConfig.newInstance(3, json(DevConfigInfo("Mine", DevConfigUtils.INSTANCE.curConfig))) },
        DialogTipsConfigUse::class.java to { DialogTipsConfigUse.newInstance(5) },
        DialogTriggerKeyListenerML35::class.java to { DialogTriggerKeyListenerML35("Left", 0, 1, listener<Any>()) },
        DialogTriggerKeyListenerPro2HD::class.java to { DialogTriggerKeyListenerPro2HD("Left", 0, 1, listener<Any>()) },
        ImportConfigCodeDialog::class.java to { ImportConfigCodeDialog { true } },
        M6ChooseDialog::class.java to { M6ChooseDialog(it) },
        M6SVS1ChooseDialog::class.java to { M6SVS1ChooseDialog(it) },
        MacroEditDialog::class.java to { MacroEditDialog.newInstance(3, 0, 100L, -1L) },
        MacroEditDialogPro2HD::class.java to { MacroEditDialogPro2HD.newInstance(3, 0, 100L, -1L) },
        MacroEditDialogml35::class.java to { MacroEditDialogml35.newInstance(3, 0, 100L, -1L) },
        MacroEditListDialog::class.java to { MacroEditListDialog(1, 0, 100L) },
        AppUpdateDialog::class.java to { AppUpdateDialog(it, UpdateEntity().setVersionName("2.0.0").setUpdateContent("Fixes"), true) },
        AppUpdateFailDialog::class.java to { AppUpdateFailDialog(2000) },
    )
}
