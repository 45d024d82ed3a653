package com.fenrotia.mobapad

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Looper
import android.os.SystemClock
import android.view.InputDevice
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import cloud.CloudStandIn
import com.clj.fastble.BleManager
import com.clj.fastble.data.BleDevice
import com.clj.fastble.scan.BleScanRuleConfig
import com.fenrotia.mobapad.config.*
import com.fenrotia.mobapad.device.FakeGamepad
import com.fenrotia.mobapad.device.GamepadModel
import com.fenrotia.mobapad.http.HttpApi
import com.fenrotia.mobapad.http.entity.DevConfig
import com.fenrotia.mobapad.http.entity.DevConfigInfo
import com.fenrotia.mobapad.newPro.bean.BeanRegisterUserInfo
import com.fenrotia.mobapad.newPro.compose.utils.config.DeviceBleManager
import com.fenrotia.mobapad.newPro.ui.activity.*
import com.fenrotia.mobapad.newPro.utils.UtilsAppAcFg
import com.fenrotia.mobapad.newPro.view.custom.PianoKeyboardView
import com.fenrotia.mobapad.newPro.view.custom.PianoKeyboardViewTest
import com.fenrotia.mobapad.ui.SplashActivity
import com.fenrotia.mobapad.ui.config.*
import com.fenrotia.mobapad.ui.custom.ArcScaleBar
import com.fenrotia.mobapad.ui.custom.SingleSidedSeekBarStage
import com.fenrotia.mobapad.ui.firmware.FirmwareUpgradeActivity
import com.fenrotia.mobapad.ui.main.MainActivity
import com.fenrotia.mobapad.ui.settings.SettingActivity
import com.fenrotia.mobapad.ui.test.*
import com.fenrotia.mobapad.ui.web.WebViewActivity
import com.google.gson.Gson
import com.quavetro.platform.controller.FenroTiaController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import java.time.Duration
import java.util.Locale

/**
 * Every view-based (layout and data binding) screen is declared, opens from the intent its caller
 * builds, inflates its layout and shows it: the current version's screens and the earlier
 * version's. The cloud stand-in runs and the gamepad stand-in is connected; a screen of a model
 * gets that model's name and factory default, as the app sets them once it has read the pad.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ViewScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    private val ML35 = "MOBAPAD ML35"

    /** A screen, the gamepad its caller has connected (null: none needed) and what its caller sets and puts in the intent. */
    private class Screen(val type: Class<out Activity>, val pad: String? = null, val caller: Intent.() -> Unit = {})

    /** As EditConfigViewModel does before it opens a macro screen: the button whose macro is edited. */
    private val m1: Intent.() -> Unit = { DevConfigUtils.INSTANCE.mCurMappingBtn = "M1" }

    private val screens = listOf(
        Screen(AtyAccountLogin::class.java) { putExtra("param1", 1) },                   // AtyIndex, AtySetting
        Screen(AtyAccountRegister::class.java) { putExtra("param1", "") },               // AtyAccountLogin
        Screen(AtyCommonContainerFg::class.java, ML35),                                   // shows FgOtherML35
        Screen(AtyDemo::class.java),
        Screen(AtyDeviceChooseMain::class.java),                                         // AtyIndex, AtySetting
        Screen(AtyDeviceConfigShareEdit::class.java, ML35) {                             // MyConfigFragment
            putExtra("param1", Gson().toJson(DevConfigInfo("Race setup", ML35DefConfig()).fixToShare()))
        },
        Screen(AtyDeviceConfigShareList::class.java) { putExtra("param1", "") },        // AtySettingCompose
        Screen(AtyIndex::class.java),
        Screen(AtyNickNameChange::class.java) { putExtra("param1", "Pat") },            // AtyPersonalCenter
        Screen(AtyPersonalCenter::class.java) {                                          // AtySetting
            putExtra("param1", Gson().toJson(BeanRegisterUserInfo(email = "pat@example.org", nickname = "Pat", password_set = 1)))
        },
        Screen(AtyPwdChange::class.java) { putExtra("param1", "") },                    // AtyPersonalCenter
        Screen(AtySetting::class.java) { putExtra(AtySetting.EXTRA_PARAM1, true) },     // AtyIndex
        Screen(AtySoundEffectsSetMainNew::class.java, "MOBAPAD N1-HD") {                // FgSoundEffects
            putExtra("param1", 1).putExtra("param2", "[]").putExtra("param3", "[]")
        },
        Screen(AtyVipMain::class.java) { putExtra("param1", "") },                      // SettingViewModel
        Screen(SplashActivity::class.java),
        Screen(ConfigActivity::class.java, ML35),                                        // AtyDeviceConnectedDetail
        Screen(EditConfigActivity::class.java, ML35),                                    // StartEditConfig*
        Screen(OneClickMacroActivity::class.java, "MOBAPAD M9s", m1),                        // EditConfigViewModel
        Screen(OneClickMacroActivityML35::class.java, ML35, m1),
        Screen(OneClickMacroActivityPro2HD::class.java, "MOBAPAD Pro2-HD", m1),
        Screen(OneClickMacroActivitySzx3HD::class.java, "MOBAPAD M12-HD-L", m1),
        Screen(OneClickMacroActivitySzx3s::class.java, "MOBAPAD M12-S-L", m1),
        Screen(FirmwareUpgradeActivity::class.java, ML35) {                              // AtyDeviceConnectedDetail
            putExtra(FirmwareUpgradeActivity.EXTRA_ENTRY_SOURCE, "HOME")
        },
        Screen(MainActivity::class.java),
        Screen(SettingActivity::class.java),
        Screen(GamePadTestActivity::class.java, "MOBAPAD M9s"),
        Screen(GamePadTestActivityC2lite::class.java, "MOBAPAD C2-lite"),                // config/devfunc/*DevFunc
        Screen(GamePadTestActivityM6HD::class.java, "MOBAPAD M6-Joy-L"),
        Screen(GamePadTestActivityM9HD::class.java, "MOBAPAD M9-HD"),
        Screen(GamePadTestActivityM9s::class.java, "MOBAPAD M9s"),
        Screen(GamePadTestActivityML35::class.java, ML35),
        Screen(GamePadTestActivityN1HD::class.java, "MOBAPAD N1-HD"),
        Screen(GamePadTestActivityN1s::class.java, "MOBAPAD N1s"),
        Screen(GamePadTestActivityPro2HD::class.java, "MOBAPAD Pro2-HD"),
        Screen(GamePadTestActivityPro2S::class.java, "MOBAPAD Pro2-HD LSR"),
        Screen(GamePadTestActivityProHD::class.java, "MOBAPAD Pro-HD"),
        Screen(GamePadTestActivityS1::class.java, "MOBAPAD S1-Joy-L"),
        Screen(GamePadTestActivitySZX3HD::class.java, "MOBAPAD M12-HD-L"),
        Screen(GamePadTestActivitySZX3S::class.java, "MOBAPAD M12-S-L"),
        Screen(TestUIActivity::class.java),
        Screen(WebViewActivity::class.java) {                                            // SettingViewModel
            putExtra("title", app.getString(R.string.privacy_policy)).putExtra("url", HttpApi.getPrivacyPolicyUrl())
        },
    )

    /** The factory default the app backs up once it has read the named pad. */
    private fun defaultOf(pad: String): DevConfig = when (pad) {
        ML35 -> ML35DefConfig()
        "MOBAPAD N1-HD" -> M024HDDefConfig()
        "MOBAPAD N1s" -> M024sDefConfig()
        "MOBAPAD M9s" -> M9sDefConfig()
        "MOBAPAD M9-HD" -> M9HDDefConfig()
        "MOBAPAD Pro-HD" -> ProHDDefConfig()
        "MOBAPAD Pro2-HD" -> CHITU2HDDefConfig()
        "MOBAPAD Pro2-HD LSR" -> CHITU2SDefConfig()
        "MOBAPAD C2-lite" -> CHITU2C2liteDefConfig()
        "MOBAPAD M6-Joy-L" -> M6HDLeftDefConfig()
        "MOBAPAD S1-Joy-L" -> M6SVS1LeftDefConfig()
        "MOBAPAD M12-HD-L" -> SZX3HDLeftDefConfig()
        else -> SZX3SLeftDefConfig()
    }

    @Test
    fun everyViewScreenOpensAndShowsItsLayout() {
        System.setProperty("java.vm.name", "Dalvik")
        CloudStandIn.start()
        val pad = FakeGamepad.install(app, GamepadModel.ML35)
        shadowOf(app).grantPermissions(*GamepadPath.BLE_PERMISSIONS)
        // As the splash does once the policy is agreed: the phone's id that shares are signed with.
        UtilsAppAcFg.getInstance().putSpAndroidId(app)
        // As the home screen connects (see GamepadJobsTest): FastBle set up, then the device card's scan key.
        BleManager.getInstance().init(app)
        BleManager.getInstance().initScanRule(BleScanRuleConfig.Builder().setServiceUuids(null).setDeviceMac("")
            .setAutoConnect(false).setScanTimeOut(15000).build())
        val manager = DeviceBleManager(app, CoroutineScope(Dispatchers.Main))
        manager.onCreate()
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        manager.showRequestPermiss(home.get(), pad.model.advertisedName)
        idle(3000)
        home.pause().stop().destroy()
        val failures = mutableListOf<String>()
        for (screen in screens) {
            val name = screen.type.simpleName
            try {
                screen.pad?.let {
                    // As the app does once connected: the pad's name, its default, a config to edit.
                    DeviceManagement.setDeviceName(app, it)
                    DevConfigUtils.INSTANCE.backupDefConfig(defaultOf(it))
                    DevConfigUtils.INSTANCE.createNewConfig()
                }
                // Declared in the manifest, as a start from the app needs (throws NameNotFoundException if not).
                app.packageManager.getActivityInfo(ComponentName(app, screen.type), 0)
                val controller = Robolectric.buildActivity(screen.type, Intent(app, screen.type).apply(screen.caller))
                // Step by step with the clock advanced: some screens run endless animations.
                controller.create().start().postCreate(null).resume()
                idle(500)
                controller.visible()
                idle(500)
                val activity = controller.get()
                val content = activity.findViewById<ViewGroup>(android.R.id.content)
                val inflated = content.childCount > 0 && content.getChildAt(0).visibility == View.VISIBLE
                if (activity.isFinishing) failures += "$name closed itself"
                if (!inflated || countVisible(content) < 3 && Screens.texts().isEmpty()) failures += "$name shows no layout"
                Screens.show(activity)
                // The sound editor sets its own density (one pixel per dp); every other screen, those after it too, has the phone's.
                if (activity !is AtySoundEffectsSetMainNew && activity.resources.displayMetrics.density != 3f) failures += "$name at density ${activity.resources.displayMetrics.density}"
                if (activity is AtySoundEffectsSetMainNew && activity.getString(R.string.str_sound_power_on) !in activity.title) failures += "$name: its title \"${activity.title}\" names not the power-on sound"
                if (activity is AtySoundEffectsSetMainNew) {                                 // its Set row opens the default note times
                    Screens.tap(Screens.viewWithText(activity.getString(R.string.str_music_set_time)))
                    Screens.show(activity, "-set")
                    Screens.tap(Screens.view(R.id.btn_dlg_negative))                     // closed; then the title bar's arrow leaves it
                    Screens.tap(Screens.view(R.id.llLeft))
                    if (!activity.isFinishing) failures += "$name: its arrow does not leave it"
                }
                if (activity is AtyCommonContainerFg) {                                      // back leaves it at once
                    activity.onBackPressedDispatcher.onBackPressed()
                    idle(100)
                    if (!activity.isFinishing) failures += "$name: back does not leave it"
                }
                controller.pause().stop().destroy()
                idle(100)
            } catch (e: Throwable) {
                failures += "$name: $e @ ${e.stackTrace.take(4).joinToString(" < ")}"
                e.printStackTrace()
            }
        }
        failures.forEach { println("FAIL " + it) }
        assertEquals(emptyList<String>(), failures)
    }

    @Test
    fun theGamepadTestScreenShowsTheTriggerAndTheDpadWithTheStickCentredInACommaLocale() {
        val locale = Locale.getDefault()
        Locale.setDefault(Locale.GERMANY)
        try {
            DeviceManagement.setDeviceName(app, "MOBAPAD M9s")
            val activity = Robolectric.buildActivity(GamePadTestActivity::class.java, Intent(app, GamePadTestActivity::class.java)).setup().get()
            // The sticks centred and L2 half pulled, as a controller reports them as motion axes.
            val coords = MotionEvent.PointerCoords().apply { setAxisValue(MotionEvent.AXIS_LTRIGGER, 0.5f) }
            val properties = MotionEvent.PointerProperties().apply { toolType = MotionEvent.TOOL_TYPE_UNKNOWN }
            val now = SystemClock.uptimeMillis()
            activity.dispatchGenericMotionEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 1, arrayOf(properties),
                arrayOf(coords), 0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_JOYSTICK, 0))
            assertEquals(50f, activity.findViewById<ArcScaleBar>(R.id.sliderL2).curMaxValue, 0.01f)
            val dpadLeft = activity.findViewById<View>(R.id.dpadLeft)
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT))
            assertEquals(View.VISIBLE, dpadLeft.visibility)
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT))
            assertEquals(View.GONE, dpadLeft.visibility)
        } finally {
            Locale.setDefault(locale)
        }
    }

    @Test
    fun aPianoKeyTouchedWithNoGamepadConnectedDoesNotCrashTheView() {
        BleManager.getInstance().disconnectAllDevice()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val piano = PianoKeyboardViewTest(activity, null)
        activity.setContentView(FrameLayout(activity).apply { addView(piano, 900, 279) })
        idle(100)
        // The lower half of C, the first white key, pressed and released.
        val now = SystemClock.uptimeMillis()
        piano.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50f, 250f, 0))
        piano.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 50f, 250f, 0))
    }

    @Test
    fun aStageSeekBarShowingItsValueAndANoControlZoneDrawsTheZoneLabelsInsideItsHeight() {
        for (onTop in listOf(false, true)) {
            val bar = SingleSidedSeekBarStage(app).apply { isShowText = true; isTextOnTop = onTop; unCtrlMin = 30f; unCtrlMax = 60f }
            bar.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            bar.layout(0, 0, bar.measuredWidth, bar.measuredHeight)
            val baselines = mutableMapOf<String, Float>()
            bar.draw(object : Canvas(Bitmap.createBitmap(bar.measuredWidth, bar.measuredHeight, Bitmap.Config.ARGB_8888)) {
                override fun drawText(text: String, x: Float, y: Float, paint: Paint) { baselines[text] = y }
            })
            val y = baselines.getValue("30")
            assertTrue("value text on top $onTop: zone label at $y in ${bar.measuredHeight}", y - bar.unCtrlTextSize >= 0 && y <= bar.measuredHeight)
        }
    }

    @Test
    fun aPianoTouchOnTheColumnTwoWhiteKeysShareStopsEveryNoteItStarts() {
        for (piano in connectedPianos()) {
            ShadowLog.clear()
            // Keys are 100 px wide, so x = 100 is the pixel column of both C and D; y = 250 is below the black keys.
            tap(piano, 100f, 250f)
            assertEquals(piano.javaClass.simpleName, listOf("01", "02"), sentFlags())
        }
    }

    @Test
    fun aPianoTouchBesideTheDrawnLastBlackKeyPlaysOneKey() {
        for (piano in connectedPianos()) {
            ShadowLog.clear()
            // At density 3 the last black key is drawn over x = 850.5..898.25 in the one piano, 858..899.5 in the other (y = 100 on it):
            // just inside the first's left edge, then just right of both on D2.
            tap(piano, 851f, 100f)
            tap(piano, 899.75f, 100f)
            assertEquals(piano.javaClass.simpleName, listOf("01", "02", "01", "02"), sentFlags())
        }
    }

    @Test
    fun aPianoRedrawnKeepsOnlyItsTwoKeyIcons() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val piano = PianoKeyboardViewTest(activity, null)
        activity.setContentView(FrameLayout(activity).apply { addView(piano, 900, 279) })
        idle(100)
        val canvas = Canvas(Bitmap.createBitmap(900, 279, Bitmap.Config.ARGB_8888))
        repeat(3) { piano.draw(canvas) }
        assertEquals(2, piano.bitmapList.size)
    }

    /** Both pianos, PianoKeyboardViewTest and PianoKeyboardView (the sound editor's), each 900 x 279 px on screen, with a gamepad connected to send their notes to. */
    private fun connectedPianos(): List<View> {
        val pad = FakeGamepad.install(app, GamepadModel.ML35)
        BleManager.getInstance().init(app)
        FenroTiaController.getInstance().connect(BleDevice(pad.device))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val pianos = listOf(PianoKeyboardViewTest(activity, null), PianoKeyboardView(activity, null))
        activity.setContentView(FrameLayout(activity).apply { pianos.forEach { addView(it, 900, 279) } })
        idle(500)
        return pianos
    }

    /** A short press: PianoKeyboardView sends its note from a posted repeat and its stop 40 ms after a release that soon. */
    private fun tap(piano: View, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        piano.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        idle(0)
        piano.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
        idle(50)
    }

    /** The start (01) and stop (02) flags of the note messages sent to the gamepad, in order. */
    private fun sentFlags(): List<String> =
        ShadowLog.getLogsForTag("WriteConfigUtil").map { it.msg }.filter { it.startsWith("07 90") }.map { it.substring(6, 8) }

    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun countVisible(view: View): Int =
        if (view.visibility != View.VISIBLE) 0
        else 1 + if (view is ViewGroup) (0 until view.childCount).sumOf { countVisible(view.getChildAt(it)) } else 0
}
