package com.fenrotia.mobapad

import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import cloud.CloudStandIn
import com.fenrotia.mobapad.newPro.bean.BeanAppVersionInfo
import com.fenrotia.mobapad.newPro.compose.bean.FileDownloadState
import com.fenrotia.mobapad.newPro.compose.manager.ManagerDownload
import com.fenrotia.mobapad.newPro.compose.manager.UpdateManager
import com.fenrotia.mobapad.newPro.file.FileAssistUtils
import com.fenrotia.mobapad.newPro.view.dialog.DialogAppUpdateGoogle
import com.fenrotia.mobapad.ui.main.MainActivity
import com.fenrotia.mobapad.ui.settings.SettingActivity
import com.fenrotia.mobapad.utils.MultiLanguageUtil
import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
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
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The earlier version's update job: its main screen checks the server as it opens, through XUpdate
 * with the app's own service, parser and prompter, and offers the newer version; a person who ticks
 * "ignore this version" and closes the prompt is not asked about that version again. Its settings
 * screen checks the same way as it opens and marks that a newer version is there. An optional
 * update in DialogAppUpdateGoogle closes by back; the update manager's download stops when it is
 * cancelled.
 */
@RunWith(RobolectricTestRunner::class)
class AppUpdateJobTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun startCloud() {
        // On the phone OkHttp and Retrofit see the Dalvik VM.
        System.setProperty("java.vm.name", "Dalvik")
        CloudStandIn.start()
    }

    @Test
    fun theOldMainScreenOffersTheServedVersionUntilAPersonIgnoresIt() {
        // The stand-in serves version code 2, named 1.1.0; the app is version code 1.
        val prompt = app.getString(R.string.upgrade_info_title, "1.1.0")
        val first = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        await { prompt in Screens.texts() }
        Screens.show(first.get(), "-update")

        Screens.tap(Screens.viewWithText(app.getString(R.string.ignore_this_version)))
        Screens.tap(Screens.viewWithText(app.getString(R.string.cancel)))
        assertFalse(prompt in Screens.texts())
        first.pause().stop().destroy()

        // Opened again, the screen asks the server again and hears of 1.1.0 again, but prompts no more.
        val checked = answers()
        Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        await { answers() > checked }
        repeat(5) { Screens.idle() }
        assertFalse(prompt in Screens.texts())
    }

    @Test
    fun theOldSettingsScreenMarksTheServedVersionAsNew() {
        // As the earlier version's splash does before its main screen leads here.
        MultiLanguageUtil.init(app)
        val settings = Robolectric.buildActivity(SettingActivity::class.java, Intent(app, SettingActivity::class.java)).setup().get()
        val mark = settings.findViewById<View>(R.id.iv_has_new)
        await { mark.isShown && mark.width > 0 }
    }

    @Test
    fun anOptionalUpdateDialogClosedByBackLeavesItsHost() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        DialogAppUpdateGoogle.newInstance(Gson().toJson(BeanAppVersionInfo(VersionName = "1.1.0")), true)
            .show(host.supportFragmentManager, "update")
        Screens.idle()
        (host.supportFragmentManager.findFragmentByTag("update") as DialogAppUpdateGoogle).dialog!!.onBackPressed()
        Screens.idle()
        assertNull(host.supportFragmentManager.findFragmentByTag("update"))
    }

    @Test
    fun aCancelledUpdateDownloadStopsWritingThePackage() {
        // A package of 200 KB that the server sends slowly, 2 KB each 20 ms.
        val sent = CountDownLatch(1)
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/app.apk") { exchange ->
            try {
                exchange.sendResponseHeaders(200, 200_000)
                exchange.responseBody.use { out -> repeat(100) { out.write(ByteArray(2000)); out.flush(); Thread.sleep(20) } }
            } finally {
                sent.countDown()
            }
        }
        server.start()
        val file = File(FileAssistUtils.getInstance().externalCacheFileDownload, "app").apply { delete() }
        // As the home screen's view model starts and cancels it.
        val update = UpdateManager(ManagerDownload(app), CoroutineScope(Dispatchers.Main))
        update.startDownload("http://127.0.0.1:${server.address.port}/app.apk")
        await { file.length() > 0 }
        update.cancelDownload()
        Screens.idle()
        sent.await(10, TimeUnit.SECONDS)
        Thread.sleep(500)
        server.stop(0)
        assertTrue("${file.length()} bytes written after the cancel", file.length() < 200_000)
    }

    @Test
    fun anUpdateDownloadStartedOfflineEndsInsteadOfWaiting() {
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val update = UpdateManager(ManagerDownload(app), CoroutineScope(Dispatchers.Main))
        update.startDownload("http://127.0.0.1:1/app.apk")
        Screens.idle()
        assertTrue("${update.downloadState.value}", update.downloadState.value is FileDownloadState.Error)
    }

    /** The answers of the update server that the app's update service has logged. */
    private fun answers() = ShadowLog.getLogsForTag("OkHttpAppUpdateService").count { it.msg.startsWith("asyncGet.onResponse") }

    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }
}
