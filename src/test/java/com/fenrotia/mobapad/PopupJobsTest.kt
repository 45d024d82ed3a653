package com.fenrotia.mobapad

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cloud.CloudStandIn
import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.config.ML35DefConfig
import com.fenrotia.mobapad.http.HttpApi
import com.fenrotia.mobapad.newPro.bean.BeanConfigGameWithClassName
import com.fenrotia.mobapad.newPro.ui.activity.AtyCommonContainerFg
import com.fenrotia.mobapad.newPro.ui.activity.AtyNickNameChange
import com.fenrotia.mobapad.newPro.view.CustomConfigListAttachPopup
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Screens' jobs that speak through a toast (Toaster) and through a popup (XPopup). */
@RunWith(RobolectricTestRunner::class)
class PopupJobsTest {

    @Test
    fun savingATooShortNicknameIsRefusedWithAToast() {
        val intent = Intent(RuntimeEnvironment.getApplication(), AtyNickNameChange::class.java).putExtra("param1", "Pat")
        val screen = Robolectric.buildActivity(AtyNickNameChange::class.java, intent).setup().get()
        // A one-letter name: the save tapped below should be refused.
        screen.findViewById<EditText>(R.id.edtNickName).setText("P")
        Screens.tap(screen.findViewById(R.id.llRight))
        idle()
        // Only the latest toast is compared, so an earlier toast cannot satisfy this check.
        assertEquals(screen.getString(R.string.str_nickname_length_tip), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theShutdownTimeIsChosenInThePopupOfTheOtherPage() {
        val app = RuntimeEnvironment.getApplication()
        // The device name, backed-up default and fresh config are set before the screen is built,
        // so it opens on an ML35 config.
        DeviceManagement.setDeviceName(app, "MOBAPAD ML35")
        DevConfigUtils.INSTANCE.backupDefConfig(ML35DefConfig())
        DevConfigUtils.INSTANCE.createNewConfig()
        val screen = Robolectric.buildActivity(AtyCommonContainerFg::class.java).setup().get()
        idle()
        // The popup opens as a window of its own, so the root-view count before the tap is the
        // baseline for both open and closed.
        val windows = Screens.rootViews().size
        Screens.tap(screen.findViewById(R.id.clShutdownChoose))
        idle()
        assertEquals(windows + 1, Screens.rootViews().size)
        val twenty = Screens.rootViews().last().findViewById<View>(R.id.clitem4)
        assertNotNull(twenty)
        // Being found in the window is not enough: a row must have a laid-out size to be tapped.
        assertTrue("the 20-minute row is shown", twenty.isShown && twenty.width > 0 && twenty.height > 0)
        Screens.tap(twenty)
        idle()
        // Back to the baseline count: choosing a row closes the popup.
        assertEquals(windows, Screens.rootViews().size)
        assertEquals(20, DevConfigUtils.INSTANCE.curConfig.sixAxisAndVibration.autoShutdownTime)
        assertEquals(screen.getString(R.string.str_shutdown_time_unit, 20), screen.findViewById<TextView>(R.id.tvShutdownTime).text.toString())
    }

    @Test
    fun theLastPageOfAClassStaysLastWhenARefreshFindsNoNetwork() {
        System.setProperty("java.vm.name", "Dalvik")
        CloudStandIn.start()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The cloud's official shooter configs fit on one page.
        val popup = CustomConfigListAttachPopup(host, 1, BeanConfigGameWithClassName("射击", "Shooter"), null)
        XPopup.Builder(host).isViewMode(true).asCustom(popup).show()
        // The no-more-data flag is private to SmartRefreshLayout, so it is read by reflection on
        // each check.
        val noMoreData = SmartRefreshLayout::class.java.getDeclaredField("mFooterNoMoreData").apply { isAccessible = true }
        val end = System.currentTimeMillis() + 10_000
        // Polls until the first load marks the last page; past ten seconds the assert inside fails
        // the test.
        while (!(noMoreData.get(popup.binding!!.refreshLayout) as Boolean)) {
            assertTrue("the last page is not marked", System.currentTimeMillis() < end)
            idle()
        }
        // With no active network, the refresh below must leave the last-page mark as it was.
        shadowOf(host.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        popup.binding!!.refreshLayout.autoRefresh()
        idle()
        assertTrue(noMoreData.get(popup.binding!!.refreshLayout) as Boolean)
    }

    @Test
    fun aRefreshOfAClassThatCannotReachTheCloudStopsItsSpinner() {
        System.setProperty("java.vm.name", "Dalvik")
        val cloud = CloudStandIn.start()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val popup = CustomConfigListAttachPopup(host, 1, BeanConfigGameWithClassName("射击", "Shooter"), null)
        XPopup.Builder(host).isViewMode(true).asCustom(popup).show()
        val end = System.currentTimeMillis() + 10_000
        // Waits for the first load to fill the list, but unlike the test above it goes on once the
        // deadline passes.
        while (popup.listData.isEmpty() && System.currentTimeMillis() < end) idle()
        // Nothing listens on port 1: the refresh's request fails.
        System.setProperty(CloudStandIn.SERVER_PROPERTY, "http://127.0.0.1:1/")
        HttpApi.getInstance().mService = null
        try {
            popup.binding!!.refreshLayout.autoRefresh()
            // The error view is in the popup's state view; its ?. allows for it not being there
            // yet.
            while (popup.binding!!.state.findViewById<View>(R.id.tvError)?.isShown != true && System.currentTimeMillis() < end) idle()
        } finally {
            System.setProperty(CloudStandIn.SERVER_PROPERTY, cloud)
            HttpApi.getInstance().mService = null
        }
        idle()
        assertEquals(RefreshState.None, popup.binding!!.refreshLayout.state)
    }

    private fun idle() {
        // Runs tasks due in the next 500 ms of the main looper's clock, including posted and
        // delayed ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }
}
