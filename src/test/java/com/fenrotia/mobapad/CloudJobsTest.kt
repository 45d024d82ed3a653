/*
 * Runs cloud-backed user flows through the app's own view models, activities and HTTP layer
 * against the cloud that CloudStandIn.start() brings up, asserting on stored session state, screen
 * texts, toasts and server log lines. Each test waits with await, which advances the main looper
 * and real time together, because replies arrive on background threads and are posted back.
 * One-time codes come from loggedOneTimeCodes, which scans the server log, and register() uses
 * them for every account a test needs. The gamepad test installs a fake pad and reads its state
 * back through the protocol layer.
 */
package com.fenrotia.mobapad

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import cloud.CloudStandIn
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.config.M9sDefConfig
import com.fenrotia.mobapad.device.FakeGamepad
import com.fenrotia.mobapad.http.HttpApi
import com.fenrotia.mobapad.http.entity.DevConfigInfo
import com.fenrotia.mobapad.http.entity.RespBody
import com.fenrotia.mobapad.newPro.bean.BeanSingleRecommendConfigList
import com.fenrotia.mobapad.newPro.compose.bean.UiActionLogin
import com.fenrotia.mobapad.newPro.compose.bean.UiActionRegister
import com.fenrotia.mobapad.newPro.compose.ui.AtyAccountLoginCompose
import com.fenrotia.mobapad.newPro.compose.ui.AtyIndexCompose
import com.fenrotia.mobapad.newPro.compose.ui.AtyPersonalCenterCompose
import com.fenrotia.mobapad.newPro.compose.ui.viewmodel.ViewModelLogin
import com.fenrotia.mobapad.newPro.compose.ui.viewmodel.ViewModelRegister
import com.fenrotia.mobapad.newPro.filter.ApiDeviceConfigListFilter
import com.fenrotia.mobapad.newPro.filter.ApiUserInfoDetailFilter
import com.fenrotia.mobapad.newPro.kv.DataStoreTokenHolder
import com.fenrotia.mobapad.newPro.kv.DataStoreUserInfoHolder
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.ui.activity.AtyDeviceConfigShareEdit
import com.fenrotia.mobapad.newPro.ui.viewmodel.VmUserLogOff
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils
import com.fenrotia.mobapad.newPro.utils.UtilsAppAcFg
import com.fenrotia.mobapad.newPro.utils.UtilsApiSignOld
import com.fenrotia.mobapad.newPro.utils.UtilsHttpApi
import com.fenrotia.mobapad.ui.config.RecommendedConfigViewModel
import com.fenrotia.mobapad.ui.dialog.ImportConfigCodeDialog
import com.fenrotia.mobapad.utils.FirmwareUpdateUtils
import com.google.gson.JsonParser
import com.quavetro.platform.controller.FenroTiaController
import com.quavetro.platform.util.LatestManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.logging.Handler
import java.util.logging.LogRecord

/**
 * The cloud jobs through the app's own code against the stand-in of stubs/cloud: an account
 * registered, logged in and shown in the personal centre, a config shared from the share screen and
 * imported by its code, a game the share screen's search lacks submitted, the firmware list, the
 * home screen's update prompt, and a session the server no longer knows; and on a connected
 * gamepad, a recommended config of the cloud listed and applied.
 */
@RunWith(RobolectricTestRunner::class)
class CloudJobsTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Filled by the log handler installed in startCloud, so codes.size grows as the server sends
     * codes; tests note the size before a request and wait for it to grow.
     */
    private lateinit var codes: List<String>

    @Before
    fun startCloud() {
        // On the phone Retrofit sees the Dalvik VM and hands its callbacks to the main thread.
        System.setProperty("java.vm.name", "Dalvik")
        CloudStandIn.start()
        // Installed before any test step, so every code sent during the test is captured.
        codes = loggedOneTimeCodes()
        Screens.online()
    }

    @Test
    fun aPersonRegistersLogsInAndSeesThePersonalCentre() {
        // register returns the token issued at registration; the login below must produce a
        // different one.
        val registered = register("amy@example.org", "secret1")

        val login = ViewModelLogin(SavedStateHandle())
        login.onEvent(UiActionLogin.FieldChanged(UiActionLogin.Field.ACCOUNT, "amy@example.org"))
        login.onEvent(UiActionLogin.FieldChanged(UiActionLogin.Field.PASSWORD, "secret1"))
        // CheckedChanged(true) ticks the form's checkbox before the login is submitted.
        login.onEvent(UiActionLogin.CheckedChanged(true))
        login.onEvent(UiActionLogin.SubmitLogin)
        // Waiting for a non-empty token that differs from the registration token shows that the
        // login reply, not the registration, set it.
        await { DataStoreTokenHolder.token.let { it.isNotEmpty() && it != registered } }
        // The token in memory and the token in the stored user info must agree.
        assertEquals(DataStoreTokenHolder.token, DataStoreUserInfoHolder.userInfo!!.token)
        // The app starts anew, with nothing in memory: it reads the session back from its store.
        val token = DataStoreTokenHolder.token
        DataStoreTokenHolder.token = ""
        DataStoreUserInfoHolder.userInfo = null
        // With both holders cleared, only the persisted copy can put the token and the email back.
        app.onCreate()
        assertEquals(token, DataStoreTokenHolder.token)
        assertEquals("amy@example.org", DataStoreUserInfoHolder.userInfo!!.email)

        // As the settings screen opens it for a person logged in.
        val intent = Intent(app, AtyPersonalCenterCompose::class.java)
            .putExtra("param1", MyGsonUtils.getInstance().toJson(DataStoreUserInfoHolder.userInfo))
        val centre = Robolectric.buildActivity(AtyPersonalCenterCompose::class.java, intent).setup().get()
        // Passes once any visible text contains the email, showing that the centre rendered the
        // user info it was passed.
        await { Screens.texts().any { "amy@example.org" in it } }

        // Amy logs out while the centre still fetches her details: their late reply leaves her logged out.
        centre.viewModel.requestUserInfoRefresh()
        centre.viewModel.confirmLogout()
        // Fifty passes of 20 ms of looper and real time, about a second, let the late reply land
        // first; nothing observable marks its arrival, so await cannot be used here.
        repeat(50) { idleFor(20); Thread.sleep(20) }
        // Both the token and the user info stay cleared after that late reply.
        assertEquals("", DataStoreTokenHolder.token)
        assertNull(DataStoreUserInfoHolder.userInfo)
    }

    @Test
    fun screensOpenedAfterARegistrationOrADeletedAccountStayOpen() {
        // As the settings screen opens it for the person logged in.
        fun openPersonalCentre() = Robolectric.buildActivity(AtyPersonalCenterCompose::class.java, Intent(app, AtyPersonalCenterCompose::class.java)
            .putExtra("param1", MyGsonUtils.getInstance().toJson(DataStoreUserInfoHolder.userInfo)))
        // register also leaves the new account logged in, and openPersonalCentre reads it from
        // DataStoreUserInfoHolder.
        register("kim@example.org", "secret1")
        // Kim's personal centre fetches Kim's details.
        val kimsCentre = openPersonalCentre().setup()
        // Waits on the shared live data rather than on screen text, so the details fetch itself is
        // confirmed.
        await { LiveDataUtilsAppConfig.getInstance().liveHttpUserInfo.value?.email == "kim@example.org" }
        // Kim deletes the account on the delete screen's view model, with the code the stand-in logged.
        val delete = VmUserLogOff(app)
        delete.initialize(false)
        delete.onIdentifierChanged("kim@example.org")
        // The count is taken first, so the wait below catches only the code this request triggers,
        // and codes.last() is that code.
        val sent = codes.size
        delete.requestVerificationCode()
        await { codes.size > sent }
        delete.onCodeChanged(codes.last())
        delete.submit()
        // An empty token shows that deleting the account also logged it out.
        await { DataStoreTokenHolder.token.isEmpty() }
        // Kim's personal centre closes, and is gone as on a phone.
        await { kimsCentre.get().isFinishing }
        // The rest of the lifecycle is run out, so the finished screen is destroyed before the
        // next screens open.
        kimsCentre.pause().stop().destroy()
        // "Log in / Register" is not closed by the earlier registration, nor the next account's
        // personal centre by the deleted account.
        val login = Robolectric.buildActivity(AtyAccountLoginCompose::class.java).setup().get()
        // A second of looper time gives any late close a chance to happen; the login screen must
        // still be open afterwards.
        idleFor(1000)
        assertFalse(login.isFinishing)
        register("lee@example.org", "secret1")
        // Lee's personal centre starts with Lee's details, not the deleted account's.
        val centre = openPersonalCentre().create().start()
        assertEquals("lee@example.org", DataStoreUserInfoHolder.userInfo!!.email)
        centre.postCreate(null).resume().visible()
        idleFor(1000)
        // Still open after a second: the earlier account's deletion does not close the new
        // account's centre.
        assertFalse(centre.get().isFinishing)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aConfigSharedFromTheShareScreenIsImportedByItsCode() {
        DeviceManagement.setDeviceName(app, "MOBAPAD M9s")
        register("sam@example.org", "secret1")
        // The id the app keeps from its first start.
        UtilsAppAcFg.getInstance().putSpAndroidId(app)
        // The config starts from M9sDefConfig with its first two remapped keys swapped, so an
        // untouched default could not pass the final comparison.
        val shared = DevConfigInfo("Race setup", M9sDefConfig().apply {
            // The person's own mapping: the first two buttons swapped.
            java.util.Collections.swap(buttonRemap.afterList, 0, 1)
        })
        // The screen receives the config as JSON in param1.
        val intent = Intent(app, AtyDeviceConfigShareEdit::class.java).putExtra("param1", MyGsonUtils.getInstance().toJson(shared))
        val screen = Robolectric.buildActivity(AtyDeviceConfigShareEdit::class.java, intent).setup().get()
        screen.findViewById<EditText>(R.id.edtDescription).setText("For racing")
        screen.findViewById<View>(R.id.llRight).performClick()
        // The screen finishing is taken as the end of the upload.
        await { screen.isFinishing }

        // The code and the config as the person's own share list shows them.
        @Suppress("UNCHECKED_CAST")
        val mine = HttpApi.getInstance().getAllConfigSingleList(ApiDeviceConfigListFilter().apply {
            data = ApiDeviceConfigListFilter.Bean().apply {
                type = 3
                group_mode = 0
                user_id = DataStoreUserInfoHolder.userInfo!!.user_id.toString()
            }
            sign = UtilsApiSignOld.generateSign(UtilsApiSignOld.toFieldMap(data), timestamp)
        }).execute().body() as RespBody<BeanSingleRecommendConfigList>
        // single() also asserts that exactly one config was shared.
        val listed = mine.data.list.single()
        // Typed as shown into "Import by code", the field the Mine tab opens, with its listener.
        var imported: DevConfigInfo? = null
        // A bare FragmentActivity hosts the dialog, so the dialog can be shown without the Mine
        // tab around it.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The dialog's listener asks RecommendedConfigViewModel for the shared config by code and
        // stores the result in imported, which the await below watches.
        val dialog = ImportConfigCodeDialog { code ->
            RecommendedConfigViewModel(app).getShareConfig(code, { imported = it })
            true
        }
        dialog.show(host.supportFragmentManager, "import")
        idleFor(500)
        // Appends the code one character at a time, as typing would, rather than setting the whole
        // text at once.
        listed.share_code.forEach { dialog.mEdt.append(it.toString()) }
        assertEquals(listed.share_code, dialog.mEdt.text.toString())
        // The positive button must be laid out with a size before it is tapped.
        assertTrue(dialog.requireView().findViewById<View>(R.id.btn_dlg_positive).run { width > 0 && height > 0 })
        Screens.show(host, "-import")
        // Typing takes a person a moment; the app drops a tap that comes within half a second of the last (DoubleUtils).
        Thread.sleep(500)
        dialog.requireView().findViewById<View>(R.id.btn_dlg_positive).performClick()
        await { imported != null }
        // The subject and the description come back as sent: the name given to DevConfigInfo and
        // the text typed on the share screen.
        assertEquals("Race setup", imported!!.subject)
        assertEquals("For racing", imported!!.description)
        // The shared form holds key codes unsigned; the pad reads bytes.
        assertEquals(shared.devConfig.buttonRemap.afterList.map { it.toByte() }, imported!!.devConfig.buttonRemap.afterList.map { it.toByte() })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aGameTheSearchLacksIsSubmittedFromTheShareScreen() {
        val requests = mutableListOf<String>()
        // A handler of its own catches the server's "game request" log lines and keeps the JSON
        // after ": ".
        CloudStandIn.LOG.addHandler(object : Handler() {
            override fun publish(record: LogRecord) {
                // substringAfter(": ") keeps everything after the first ": ", so "game request:
                // {...}" yields the JSON body.
                if (record.message.startsWith("game request")) requests += record.message.substringAfter(": ")
            }

            override fun flush() {}
            override fun close() {}
        })
        DeviceManagement.setDeviceName(app, "MOBAPAD M9s")
        register("ann@example.org", "secret1")
        val intent = Intent(app, AtyDeviceConfigShareEdit::class.java)
            .putExtra("param1", MyGsonUtils.getInstance().toJson(DevConfigInfo("Race setup", M9sDefConfig())))
        val screen = Robolectric.buildActivity(AtyDeviceConfigShareEdit::class.java, intent).setup().get()
        // A second of looper time lets the screen load before it is captured.
        idleFor(1000)
        Screens.show(screen, "-form")
        // The search lists the cloud's games; a game it lacks is submitted from its popup.
        Screens.tap(screen.findViewById(R.id.edtGameSeach))
        await { "Block Quest" in Screens.texts() }
        Screens.show(screen, "-games")
        // A name the list lacks; the submit link then carries it into the popup's form.
        screen.findViewById<EditText>(R.id.edtGameSeach).setText("Moon Kart")
        Screens.tap(Screens.view(R.id.tvSumbitInfo))
        val name = Screens.view(R.id.edtName) as EditText
        // The popup's name field arrives filled with the search text.
        assertEquals("Moon Kart", name.text.toString())
        name.setText("")
        Screens.show(screen, "-sheet")
        // Submitting with an empty name only shows the validation toast; requests.single() at the
        // end also proves that nothing was sent.
        Screens.tap(Screens.view(R.id.btnSubmit))
        assertEquals(app.getString(R.string.str_config_share_submit_item3), ShadowToast.getTextOfLatestToast())
        name.setText("Moon Kart")
        Screens.tap(Screens.view(R.id.clChoosePlatform))
        // The platform chooser loads its options; waiting for one of them shows they arrived
        // before one is tapped.
        await { "Switch" in Screens.texts() }
        Screens.show(screen, "-platforms")
        Screens.tap(Screens.viewWithText("Switch"))
        (Screens.view(R.id.edtAddress) as EditText).setText("https://example.org/moon-kart")
        Screens.show(screen, "-submit")
        Screens.tap(Screens.view(R.id.btnSubmit))
        // Waits for both the server's log line and the success view llMain2 to be shown in some
        // window.
        await { requests.isNotEmpty() && Screens.rootViews().any { it.findViewById<View>(R.id.llMain2)?.isShown == true } }
        Screens.show(screen, "-submitted")
        val received = JsonParser.parseString(requests.single()).asJsonObject
        // The chosen platform reaches the server as game_os "3", and the address arrives exactly
        // as typed.
        assertEquals(listOf("Moon Kart", "3", "https://example.org/moon-kart"),
            listOf("game_name", "game_os", "game_url").map { received[it].asString })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theLoginSwitchNamesTheFormItSwitchesTo() {
        Robolectric.buildActivity(AtyAccountLoginCompose::class.java).setup()
        idleFor(500)
        assertTrue(app.getString(R.string.str_login_account_item2) in Screens.texts())
        // Clicks by visible text to switch the form from password to code login.
        Screens.click("Log in with code")
        assertTrue(app.getString(R.string.str_register_item2) in Screens.texts())
        assertTrue("Log in with password" in Screens.texts())
        // The code form is titled and submits under "Log in", not the other form's name.
        assertEquals(listOf("Log in", "Log in"), Screens.texts().filter { it == "Log in" || it == "Password login" })
    }

    @Test
    fun firmwareListOfTheConnectedModel() {
        DeviceManagement.setDeviceName(app, "MOBAPAD M9s")
        var listed = false
        FirmwareUpdateUtils.get().setListener(object : FirmwareUpdateUtils.FirmwareListListener {
            override fun onSuccessful() {
                listed = true
            }

            // Any failure fails the test at once instead of waiting for the timeout.
            override fun onFailure(code: Int, msg: String?, e: Exception?) {
                throw AssertionError("firmware list failed: $msg")
            }
        })
        FirmwareUpdateUtils.get().getFirmwareListFormUrl(app, false, true)
        await { listed }
        val newest = FirmwareUpdateUtils.get().newVersionInfo
        // The newest entry the list gives is version 1.2.0, as the server serves it.
        assertEquals("1.2.0", newest.version)
        // The listed file is there to download, with the listed checksum.
        val bytes = HttpApi.getInstance().client.newCall(okhttp3.Request.Builder().url(newest.path).build()).execute().body!!.bytes()
        // The MD5 is rendered as two-digit lower-case hex per byte, so byte -1 becomes "ff", to
        // match the listed string.
        assertEquals(newest.md5, java.security.MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) })
    }

    @Test
    fun theHomeScreenPromptsAnUpdateOnlyWhenTheServedVersionIsNewer() {
        val prompt = app.getString(R.string.upgrade_info_title, "1.1.0")
        // Edits the installed package's versionCode in place, so the home screen reads 2 and then
        // 1 as the installed version.
        val installed = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
        for (versionCode in listOf(2, 1)) {
            installed.versionCode = versionCode
            // The live data's value before the screen opens; the await checks identity with !==,
            // so even an equal answer counts as new.
            val checked = LiveDataUtilsAppConfig.getInstance().versionUpdateInfo.value
            val home = Robolectric.buildActivity(AtyIndexCompose::class.java).setup()
            await { LiveDataUtilsAppConfig.getInstance().versionUpdateInfo.value !== checked }
            // A second of looper time lets a prompt appear before its presence is checked.
            idleFor(1000)
            // The stand-in serves version code 2: a prompt for version 1 only.
            assertEquals("installed $versionCode", versionCode < 2, prompt in Screens.texts())
            // Destroyed before the next round, so the two screens' checks do not mix.
            home.pause().stop().destroy()
        }
    }

    @Test
    fun aSessionTheServerNoLongerKnowsLeadsToLogin() {
        // A screen on top, as when a person is in the app (AppManager tracks it).
        Robolectric.buildActivity(ComponentActivity::class.java).setup()
        // The token is set in both the store and the HTTP layer, so the request below carries it.
        DataStoreTokenHolder.updateAsync("stale-token")
        HttpApi.getInstance().setToken(app, "stale-token")
        UtilsHttpApi.getInstance().getUserInfo(app, ApiUserInfoDetailFilter().apply {
            data = ApiUserInfoDetailFilter.Bean()
            sign = UtilsApiSignOld.generateSign(UtilsApiSignOld.toFieldMap(data), timestamp)
        })
        // Any started activity marks the app's reaction to the rejected session.
        await { shadowOf(app).peekNextStartedActivity() != null }
        // The token is cleared; the store's copy of the stale one may reach memory once more before the cleared one does.
        await { DataStoreTokenHolder.token == "" }
        // nextStartedActivity takes the intent that was peeked above, and it must be the login
        // screen.
        assertEquals(AtyAccountLoginCompose::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aRecommendedConfigOfTheCloudIsListedAndAppliedToTheGamepad() {
        // The pad is kept so its held report rate can be read after the configs are applied.
        val pad = FakeGamepad.install(app)
        val config = GamepadPath.openConfig(GamepadPath.connect(Screens.launch()))
        Screens.tap(Screens.viewWithText(app.getString(R.string.official_recommendation)))
        // The cloud's official configs (stubs/cloud/official_configs.json) by class: Shooter holds "Precise aim".
        await { "Shooter" in Screens.texts() }
        // The page's search, typed in lower case, still finds the class.
        var page = Screens.viewWithText("Shooter")
        // Climbs from the text view through its parents until one holds the page's search field.
        while (page.findViewById<View>(R.id.edtGameSeach) == null) page = page.parent as View
        page.findViewById<EditText>(R.id.edtGameSeach).setText("shooter")
        idleFor(500)
        assertTrue("Shooter" in Screens.texts())
        Screens.tap(Screens.viewWithText("Shooter"))
        await { "Precise aim" in Screens.texts() }
        Screens.show(config, "-recommended")
        // Taps the item's apply control, confirms the dialog, and expects a new toast with the
        // success text; counting toasts first tells a new toast from an older one.
        fun apply(name: String) {
            val toasts = ShadowToast.shownToastCount()
            var item = Screens.viewWithText(name)
            // Walks up from the title until a parent contains llApply, the item's own apply
            // control.
            while (item.findViewById<View>(R.id.llApply) == null) item = item.parent as View
            Screens.tap(item.findViewById(R.id.llApply))
            await { Screens.rootViews().any { it.findViewById<View>(R.id.btn_dlg_positive)?.isShown == true } }
            Screens.show(config, "-apply")
            Screens.tap(Screens.view(R.id.btn_dlg_positive))
            await { ShadowToast.shownToastCount() > toasts }
            assertEquals(app.getString(R.string.str_config_apply_success), ShadowToast.getTextOfLatestToast())
        }
        apply("Precise aim")
        // "Precise aim" sets a wired report rate of 500, which the pad holds once the config is written.
        assertEquals(500, GamepadPath.heldWiredRate(pad))
        // "Deep Sea Shooter" swaps A and B: the pad then sends B for A and A for B.
        apply("Deep Sea Shooter")
        // Each key maps to exactly one other key after the swap, so the config was written in both
        // directions.
        assertEquals(listOf(LatestManager.KEY_B), heldMapping(LatestManager.KEY_A))
        assertEquals(listOf(LatestManager.KEY_A), heldMapping(LatestManager.KEY_B))
    }

    /** The keys the connected pad sends for [key], as the app's protocol layer asks the pad. */
    private fun heldMapping(key: Int): List<Int> {
        var held: List<Int>? = null
        // The callback runs later, so await polls until held is set; single() asserts the reply
        // holds exactly one mapping entry.
        FenroTiaController.getInstance().queryMultiMappingByKey(key) { _, data -> held = data.multiKeyMapping.list.single().mappingKey }
        await { held != null }
        return held!!
    }

    /** Registers on the register screen's view model with the code the stand-in logged; returns the token. */
    private fun register(email: String, password: String): String {
        val register = ViewModelRegister(SavedStateHandle())
        register.onEvent(UiActionRegister.FieldChanged(UiActionRegister.Field.ACCOUNT, email))
        // Counting first makes sure that codes.last() below is the code sent for this request.
        val sent = codes.size
        register.onEvent(UiActionRegister.RequestCode)
        await { codes.size > sent }
        register.onEvent(UiActionRegister.FieldChanged(UiActionRegister.Field.CODE, codes.last()))
        register.onEvent(UiActionRegister.FieldChanged(UiActionRegister.Field.PASSWORD, password))
        register.onEvent(UiActionRegister.FieldChanged(UiActionRegister.Field.PASSWORD2, password))
        register.onEvent(UiActionRegister.CheckedChanged(true))
        register.onEvent(UiActionRegister.SubmitRegister(""))
        // Registration is done once the live user info carries this email; its token must then
        // match the stored one.
        await { LiveDataUtilsAppConfig.getInstance().liveRegisterUserInfo.value?.email == email }
        assertEquals(DataStoreTokenHolder.token, LiveDataUtilsAppConfig.getInstance().liveRegisterUserInfo.value!!.token)
        return DataStoreTokenHolder.token
    }

    /**
     * Advances 20 ms of looper time and sleeps 20 ms of real time on each pass, so main-thread
     * posts and background HTTP both make progress; it fails after ten seconds of wall time, at
     * most about 500 passes.
     */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            idleFor(20)
            Thread.sleep(20)
        }
    }

    /** Runs the main thread's clock forward: screens with endless animations never go idle. */
    private fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
}

/** The one-time codes the cloud stand-in logs from now on; a person reads them there, the tests here. */
fun loggedOneTimeCodes(): List<String> {
    // Returned live: the handler keeps adding to this same list, so callers see new codes without
    // calling again.
    val codes = mutableListOf<String>()
    CloudStandIn.LOG.addHandler(object : Handler() {
        override fun publish(record: LogRecord) {
            // Matches only ": " followed by six digits at the very end, so "sent: 123456" yields
            // "123456"; seven digits or trailing text add nothing.
            Regex(": (\\d{6})$").find(record.message)?.let { codes += it.groupValues[1] }
        }

        override fun flush() {}
        override fun close() {}
    })
    return codes
}
