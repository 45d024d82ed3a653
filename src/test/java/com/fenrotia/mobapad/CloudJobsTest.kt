package com.fenrotia.mobapad

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.SavedStateHandle
import org.robolectric.RuntimeEnvironment
import cloud.CloudStandIn
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.config.M9sDefConfig
import com.fenrotia.mobapad.http.HttpApi
import com.fenrotia.mobapad.http.entity.DevConfigInfo
import com.fenrotia.mobapad.http.entity.RespBody
import com.fenrotia.mobapad.newPro.bean.BeanRegisterUserInfo
import com.fenrotia.mobapad.newPro.compose.bean.UiActionLogin
import com.fenrotia.mobapad.newPro.compose.ui.AtyAccountLoginCompose
import com.fenrotia.mobapad.newPro.compose.utils.UtilsApiSign
import com.fenrotia.mobapad.newPro.enumType.HttpFilterType
import com.fenrotia.mobapad.newPro.filter.ApiOneDisposablePwd
import com.fenrotia.mobapad.newPro.filter.ApiShareConfig
import com.fenrotia.mobapad.newPro.filter.ApiUserInfoDetailFilter
import com.fenrotia.mobapad.newPro.filter.ApiUserRegister
import com.fenrotia.mobapad.newPro.kv.DataStoreTokenHolder
import com.fenrotia.mobapad.newPro.utils.UtilsHttpApi
import com.fenrotia.mobapad.ui.config.RecommendedConfigViewModel
import com.fenrotia.mobapad.utils.FirmwareUpdateUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.logging.Handler
import java.util.logging.LogRecord

/**
 * The cloud jobs through the app's own code against the stand-in of stubs/cloud: login, a config
 * shared and imported by its code, the firmware list, and a session the server no longer knows.
 */
@RunWith(RobolectricTestRunner::class)
class CloudJobsTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    /** The stand-in logs each one-time code; a person reads it there, the tests here. */
    private val codes = mutableListOf<String>()

    @Before
    fun startCloud() {
        // On the phone Retrofit sees the Dalvik VM and hands its callbacks to the main thread.
        System.setProperty("java.vm.name", "Dalvik")
        CloudStandIn.start()
        CloudStandIn.LOG.addHandler(object : Handler() {
            override fun publish(record: LogRecord) {
                Regex(": (\\d{6})$").find(record.message)?.let { codes += it.groupValues[1] }
            }

            override fun flush() {}
            override fun close() {}
        })
    }

    @Test
    fun aSharedConfigIsImportedByItsCode() {
        DeviceManagement.setDeviceName(app, "MOBAPAD M9s")
        logIn(register("share@example.org", "secret1"))
        val shared = DevConfigInfo("Race setup", M9sDefConfig())
        val share = HttpApi.getInstance().shareConfigNew(ApiShareConfig().apply {
            data = ApiShareConfig.Bean().apply {
                device = shared.device
                subject = shared.subject
                subject_en = shared.subject_en
                params = com.google.gson.Gson().toJson(shared.devConfig)
                client_id = "test-phone"
            }
            sign = UtilsApiSign.generateSign(data, timestamp)
        }).execute().body() as RespBody<com.fenrotia.mobapad.http.entity.ShareConfigResult>
        assertEquals(1, share.status)

        var imported: DevConfigInfo? = null
        RecommendedConfigViewModel(app).getShareConfig(share.data.share_code, { imported = it })
        await { imported != null }
        assertEquals("Race setup", imported!!.subject)
        assertEquals(com.google.gson.Gson().toJson(shared.devConfig), imported!!.params)
    }

    @Test
    fun firmwareListOfTheConnectedModel() {
        DeviceManagement.setDeviceName(app, "MOBAPAD M9s")
        var listed = false
        FirmwareUpdateUtils.get().setListener(object : FirmwareUpdateUtils.FirmwareListListener {
            override fun onSuccessful() {
                listed = true
            }

            override fun onFailure(code: Int, msg: String?, e: Exception?) {
                throw AssertionError("firmware list failed: $msg")
            }
        })
        FirmwareUpdateUtils.get().getFirmwareListFormUrl(app, false, true)
        await { listed }
        val newest = FirmwareUpdateUtils.get().newVersionInfo
        assertEquals("1.0.1", newest.version)
        // The listed file is there to download, with the listed checksum.
        val bytes = HttpApi.getInstance().client.newCall(okhttp3.Request.Builder().url(newest.path).build()).execute().body!!.bytes()
        assertEquals(newest.md5, java.security.MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) })
    }

    @Test
    fun aSessionTheServerNoLongerKnowsLeadsToLogin() {
        // A screen on top, as when a person is in the app (AppManager tracks it).
        Robolectric.buildActivity(ComponentActivity::class.java).setup()
        DataStoreTokenHolder.updateAsync("stale-token")
        HttpApi.getInstance().setToken(app, "stale-token")
        UtilsHttpApi.getInstance().getUserInfo(app, ApiUserInfoDetailFilter().apply {
            data = ApiUserInfoDetailFilter.Bean()
            sign = UtilsApiSign.generateSign(data, timestamp)
        })
        await { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals("", DataStoreTokenHolder.token)
        assertEquals(AtyAccountLoginCompose::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    /** Registers through the app's request classes with the code the stand-in logged; returns the token. */
    private fun register(email: String, password: String): String {
        HttpApi.getInstance().postRegisterOpt(ApiOneDisposablePwd().apply {
            data = ApiOneDisposablePwd.Bean().apply {
                this.email = email
                type = HttpFilterType.register.value
            }
            sign = UtilsApiSign.generateSign(data, timestamp)
        }).execute()
        val reply = HttpApi.getInstance().postRegister(ApiUserRegister().apply {
            data = ApiUserRegister.Bean().apply {
                this.email = email
                this.password = password
                otp = codes.last()
            }
            sign = UtilsApiSign.generateSign(data, timestamp)
        }).execute().body() as RespBody<BeanRegisterUserInfo>
        assertEquals(1, reply.status)
        return reply.data.token
    }

    private fun logIn(token: String) {
        DataStoreTokenHolder.updateAsync(token)
        HttpApi.getInstance().setToken(app, token)
    }

    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
