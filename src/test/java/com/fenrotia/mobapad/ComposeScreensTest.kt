/*
 * Drives every Compose screen along the path the app uses to start it. One test logs a user in
 * through HttpApi and connects a FakeGamepad through FenroTiaController. It then runs each caller
 * lambda against a host activity, takes the intent that call started, and builds that activity
 * from the same intent. It lets the screen run, pictures it through Screens.show, and records
 * problems as text instead of stopping at the first. Two more tests check VmComposeDeviceUiMain's
 * one-click connect timing and RightDeviceList's item keys. All waiting goes through idle, which
 * advances the paused main looper, so the times here are looper time and not wall time.
 */
package com.fenrotia.mobapad

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import cloud.CloudStandIn
import com.clj.fastble.data.BleDevice
import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.config.M12ProLeftDefConfig
import com.fenrotia.mobapad.device.FakeGamepad
import com.fenrotia.mobapad.device.GamepadModel
import com.fenrotia.mobapad.http.HttpApi
import com.fenrotia.mobapad.http.entity.RespBody
import com.fenrotia.mobapad.newPro.bean.BeanDeviceMeta
import com.fenrotia.mobapad.newPro.bean.BeanRegisterUserInfo
import com.fenrotia.mobapad.newPro.compose.demo.AtyDemoComposeCustomStructure
import com.fenrotia.mobapad.newPro.compose.demo.AtyDemoComposeNoTitle
import com.fenrotia.mobapad.newPro.compose.demo.AtyDemoComposeNoTitleWithBigBackground
import com.fenrotia.mobapad.newPro.compose.demo.AtyDemoComposeUnified
import com.fenrotia.mobapad.newPro.compose.test.TestScanActivity
import com.fenrotia.mobapad.newPro.compose.ui.AtyAccountLoginCompose
import com.fenrotia.mobapad.newPro.compose.ui.AtyAccountRegisterCompose
import com.fenrotia.mobapad.newPro.compose.ui.AtyIndexCompose
import com.fenrotia.mobapad.newPro.compose.ui.AtyM12ProMacro
import com.fenrotia.mobapad.newPro.compose.ui.AtyNickNameChangeCompose
import com.fenrotia.mobapad.newPro.compose.ui.AtyPersonalCenterCompose
import com.fenrotia.mobapad.newPro.compose.ui.AtySettingCompose
import com.fenrotia.mobapad.newPro.compose.ui.AtyTestCenterCompose
import com.fenrotia.mobapad.newPro.compose.ui.AtyVipMainCompose
import com.fenrotia.mobapad.newPro.compose.ui.TestCompose
import com.fenrotia.mobapad.newPro.compose.ui.AtyComposeDeviceChooseMainNew
import com.fenrotia.mobapad.newPro.compose.ui.RightDeviceList
import com.fenrotia.mobapad.newPro.compose.ui.viewmodel.DeviceSection
import com.fenrotia.mobapad.newPro.compose.ui.viewmodel.NavType
import com.fenrotia.mobapad.newPro.compose.ui.viewmodel.OneClickConnectPhase
import com.fenrotia.mobapad.newPro.compose.ui.viewmodel.OneClickConnectUiState
import com.fenrotia.mobapad.newPro.compose.ui.viewmodel.VmComposeDeviceUiMain
import com.fenrotia.mobapad.newPro.compose.utils.UtilsApiSign
import com.fenrotia.mobapad.newPro.bean.DeviceDetailEntrySource
import com.fenrotia.mobapad.newPro.enumType.HttpFilterType
import com.fenrotia.mobapad.newPro.filter.ApiOneDisposablePwd
import com.fenrotia.mobapad.newPro.filter.ApiUserEmailChange
import com.fenrotia.mobapad.newPro.filter.ApiUserPwdForget
import com.fenrotia.mobapad.newPro.filter.ApiUserRegister
import com.fenrotia.mobapad.newPro.kv.DataStoreTokenHolder
import com.fenrotia.mobapad.newPro.kv.DataStoreUserInfoHolder
import com.fenrotia.mobapad.newPro.ui.activity.AtyAccountInfo
import com.fenrotia.mobapad.newPro.ui.activity.AtyDeviceConnectedDetail
import com.fenrotia.mobapad.newPro.ui.activity.AtyPwdChangeCompose
import com.fenrotia.mobapad.newPro.ui.activity.AtyPwdForget
import com.fenrotia.mobapad.newPro.ui.activity.AtyPwdForgetPhoneVerify
import com.fenrotia.mobapad.newPro.ui.activity.AtyPwdSetCompose
import com.fenrotia.mobapad.newPro.ui.activity.AtyUserLogOff
import com.fenrotia.mobapad.newPro.ui.activity.AtyUserLogOff2
import com.fenrotia.mobapad.newPro.ui.activity.AtyUserPhoneChange
import com.fenrotia.mobapad.newPro.ui.activity.AtyUserPhoneChange2
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils
import com.quavetro.platform.controller.FenroTiaController
import org.junit.Assert.assertEquals
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import sh.calvin.reorderable.rememberReorderableLazyListState
import java.time.Duration

/**
 * Opens every Compose activity of the manifest from the intent its caller builds, with a user
 * logged in at the cloud stand-in and the gamepad stand-in connected, lets it run for a while,
 * and checks that it draws content; each screen's PNG goes to target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ComposeScreensTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun everyComposeScreenOpensFromItsCallerAndDrawsContent() {
        // Set before CloudStandIn.start and before the first HttpApi call, so that OkHttp and
        // Retrofit take their Android paths when they first look at the VM name.
        System.setProperty("java.vm.name", "Dalvik")
        CloudStandIn.start()
        // The login comes before any screen opens, so DataStoreUserInfoHolder already holds the
        // user that the nickname and personal-center callers below read.
        val user = logIn("screens@example.org", "secret1")
        val pad = FakeGamepad.install(app, GamepadModel.ML35)
        FenroTiaController.getInstance().connect(BleDevice(pad.device))
        // Gives the connection callbacks that FenroTiaController posted to the main looper five
        // 100 ms steps to run.
        idle(500)
        // DeviceManagement's device name is global. The M12-Pro caller near the end changes it,
        // and the last caller's getDevFunc reads whatever name is set at that point, so the order
        // of the list matters.
        DeviceManagement.setDeviceName(app, "MOBAPAD ML35")
        // This host only receives startActivity calls. Robolectric records each started intent
        // without launching it, and shadowOf(host).nextStartedActivity takes the intents back one
        // at a time.
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Each caller as the app starts the screen; screens nothing starts open by their plain intent.
        val callers: List<(Activity) -> Unit> = listOf(
            { it.startActivity(app.packageManager.getLaunchIntentForPackage(app.packageName)) },
            { AtyIndexCompose.startAty(it, 0) },
            { AtyAccountLoginCompose.startAty(it) },
            { AtyAccountRegisterCompose.startAty(it) },
            { AtyNickNameChangeCompose.startAty(it, user.nickname) },
            { AtyPersonalCenterCompose.startActivity(it, MyGsonUtils.getInstance().toJson(DataStoreUserInfoHolder.userInfo)) },
            { AtySettingCompose.startAty(it, false) },
            { AtyTestCenterCompose.startAty(it) },
            { TestScanActivity.startAty(it) },
            { AtyVipMainCompose.startAty(it) },
            { it.startActivity(Intent(it, AtyComposeDeviceChooseMainNew::class.java)) },
            { AtyDeviceConnectedDetail.startAty(it, 1, DeviceDetailEntrySource.HOME) },
            { AtyPwdChangeCompose.startAty(it, user.mobile) },
            { AtyPwdSetCompose.startAty(it, user.mobile) },
            { AtyPwdForgetPhoneVerify.startAty(it, 1, "") },
            { AtyPwdForget.startAty(it, 1, MyGsonUtils.getInstance().toJson(ApiUserPwdForget().apply {
                // The reset screen gets its request as JSON from MyGsonUtils, carrying the
                // logged-in user's email.
                data = ApiUserPwdForget.Bean().apply { email = user.email; otp = "123456" } })) },
            { AtyUserPhoneChange.startAty(it, 0) },
            { AtyUserPhoneChange2.startAty(it, 2, MyGsonUtils.getInstance().toJson(ApiUserEmailChange().apply {
                // The same JSON form, with ApiUserEmailChange, goes to the second phone-change
                // step with the argument 2.
                data = ApiUserEmailChange.Bean().apply { email = user.email; otp = "123456" } })) },
            { AtyUserLogOff.startAty(it, "") },
            { AtyUserLogOff2.startAty(it, "") },
            { it.startActivity(Intent(it, AtyAccountInfo::class.java)) },
            { it.startActivity(Intent(it, TestCompose::class.java)) },
            { it.startActivity(Intent(it, AtyDemoComposeCustomStructure::class.java)) },
            { it.startActivity(Intent(it, AtyDemoComposeNoTitle::class.java)) },
            { it.startActivity(Intent(it, AtyDemoComposeNoTitleWithBigBackground::class.java)) },
            { it.startActivity(Intent(it, AtyDemoComposeUnified::class.java)) },
            // An M12-Pro in an editing session: its macro page and the key test of its function set.
            {
                // The editing session is set up in the order the app uses: name the pad, back up
                // its default config, create a new config from it, then open the macro page. This
                // also leaves DeviceManagement on M12-Pro-L for the next caller.
                DeviceManagement.setDeviceName(app, "Mobapad M12-Pro-L")
                DevConfigUtils.INSTANCE.backupDefConfig(M12ProLeftDefConfig())
                DevConfigUtils.INSTANCE.createNewConfig()
                AtyM12ProMacro.start(it, 2)
            },
            { it.startActivity(Intent(it, DeviceManagement.getDevFunc()!!.gamePadTestClass)) },
        )
        // Failures are gathered so that one broken screen does not hide the rest; the final
        // assertEquals prints the whole list.
        val failures = mutableListOf<String>()
        for (caller in callers) {
            caller(host)
            val intent = shadowOf(host).nextStartedActivity
            // The short class name is used only to label failures.
            val name = intent.component!!.className.substringAfterLast('.')
            @Suppress("UNCHECKED_CAST")
            val controller = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
            try {
                // Taking the activity through postCreate, resume and visible attaches its window,
                // so its Compose content is composed and laid out before the checks.
                controller.create().start().postCreate(null).resume().visible()
                // Thirty 100 ms looper steps, so delayed work the screen posts within its first
                // three seconds runs before the picture is taken.
                idle(3000)
                Screens.show(controller.get())
                // A screen that calls finish() while starting, for example on an argument it
                // rejects, still shows up here as isFinishing.
                if (controller.get().isFinishing) failures += "$name closed itself"
                // An empty list of Compose nodes means the activity composed nothing on screen.
                if (Screens.composeNodes().isEmpty()) failures += "$name draws no content"
                if (controller.get() is AtyVipMainCompose) {
                    // The selected membership tab is drawn larger than its text is laid out: room is left for it before the next tab.
                    val (benefits, features) = listOf(R.string.str_vip_main_item3, R.string.str_vip_main_item4).map { id ->
                        Screens.composeNodes(merged = false).first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString("") == app.getString(id) }.boundsInRoot
                    }
                    // The tabs overlap when the first tab's right edge reaches the second tab's
                    // left edge. For example, right 180 against left 176 is a failure.
                    if (benefits.right >= features.left) failures += "$name: its tabs overlap"
                }
            } catch (e: Throwable) {
                // The exception is listed under the screen's name and its stack is printed, and
                // then the loop moves on to the next caller.
                failures += "$name: $e"
                e.printStackTrace()
            } finally {
                // runCatching lets a screen that already failed during create still be torn down.
                // The 100 ms idle runs the work that destroy posts before the next screen starts.
                runCatching { controller.pause().stop().destroy() }
                idle(100)
            }
        }
        // Comparing with an empty list makes a failure print every collected message at once.
        assertEquals(emptyList<String>(), failures)
    }

    @Test
    fun oneClickConnectOnTheDevicePageHintsAtThreeSecondsAndFailsAtFifteen() {
        // No gamepad in range: the search finds nothing.
        Robolectric.buildActivity(ComponentActivity::class.java).setup()
        // The view model is built directly on the application, with no screen around it, so its
        // state can be read straight after each idle.
        val vm = VmComposeDeviceUiMain(app)
        vm.onOneClickConnectClicked()
        // 3100 ms is 31 looper steps, just past the three-second mark, when the search is still
        // running but shows its hint.
        idle(3100)
        assertEquals(OneClickConnectUiState(OneClickConnectPhase.Searching, showSearchHint = true), vm.oneClickConnectState.value)
        // 12000 ms more brings the total to 15100 ms, past fifteen seconds. By then the phase must
        // be Failure and isConnectionInProgress must be false again.
        idle(12000)
        assertEquals(OneClickConnectPhase.Failure, vm.oneClickConnectState.value.phase)
        assertEquals(false, vm.isConnectionInProgress.value)
    }

    @Test
    fun aFavoriteRowKeepsItsListKeyWhenItIsMoved() {
        // Builds a pad whose list key comes from its id, so each row can be told apart by the keys
        // of the pads it holds.
        val pad = { id: Int -> BeanDeviceMeta(id, listOf("pad$id"), R.string.dev_name_m12hd, R.drawable.ic_main_dev_list_szx3hd, 1, id) }
        val (first, second) = listOf(listOf(pad(1), pad(2)), listOf(pad(3), pad(4)))
        // rows is Compose state, so assigning it below recomposes RightDeviceList with the new
        // order.
        var rows by mutableStateOf(listOf(first, second))
        // The LazyListState is made outside the composition so the test can read its layoutInfo.
        val listState = LazyListState()
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            RightDeviceList(listOf(DeviceSection(NavType.FAVORITE, 0, R.string.str_nav_favorite, rows)), emptyList(), listState,
                rememberReorderableLazyListState(listState) { _, _ -> }, {}, {}, {}, { _, _ -> })
        }
        idle(500)
        // The visible items are the section's first item and then the two rows, so before has
        // three keys.
        val before = listState.layoutInfo.visibleItemsInfo.map { it.key }
        // As VmDeviceUiMainNew.reorderFavoriteRows leaves it after the second row is dragged up.
        rows = listOf(second, first)
        idle(500)
        // The first key stays and the two row keys trade places. Keys that followed positions
        // instead of rows would leave the list equal to before, and this check would fail.
        assertEquals(listOf(before[0], before[2], before[1]), listState.layoutInfo.visibleItemsInfo.map { it.key })
    }

    /** Registers and logs in through the app's request classes with the code the stand-in logged. */
    private fun logIn(email: String, password: String): BeanRegisterUserInfo {
        val codes = loggedOneTimeCodes()
        // The first request asks for a register code for the email; the code comes back through
        // the log that loggedOneTimeCodes reads.
        HttpApi.getInstance().postRegisterOpt(ApiOneDisposablePwd().apply {
            data = ApiOneDisposablePwd.Bean().apply {
                this.email = email
                type = HttpFilterType.register.value
            }
            // The sign is computed from the finished data bean and the request's timestamp, so it
            // has to come after data is filled in.
            sign = UtilsApiSign.generateSign(data, timestamp)
        }).execute()
        @Suppress("UNCHECKED_CAST")
        val reply = HttpApi.getInstance().postRegister(ApiUserRegister().apply {
            data = ApiUserRegister.Bean().apply {
                this.email = email
                this.password = password
                // The newest logged code is the one from the request just sent.
                otp = codes.last()
            }
            sign = UtilsApiSign.generateSign(data, timestamp)
        }).execute().body() as RespBody<BeanRegisterUserInfo>
        // The token and user are stored where the screens read them, and the token is set on
        // HttpApi so later requests from the screens carry it.
        DataStoreTokenHolder.updateAsync(reply.data.token)
        DataStoreUserInfoHolder.updateAsync(reply.data)
        HttpApi.getInstance().setToken(app, reply.data.token)
        return reply.data
    }

    private fun idle(millis: Long) {
        // The wait runs in 100 ms steps and drops any remainder: idle(150) advances the looper by
        // 100 ms and idle(50) not at all.
        for (step in 0 until millis / 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The short real sleep gives background threads, such as network callbacks, time to
            // post their results before the next step.
            Thread.sleep(5)
        }
    }
}
