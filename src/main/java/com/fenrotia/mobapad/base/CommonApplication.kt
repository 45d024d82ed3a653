/*
 * Does the process-wide setup in onCreate in a fixed order: the static instance first, then the
 * portrait screen size, the preference and store holders, toasts, network state and the BLE
 * library with its timeouts. The rest are accessors: the portrait size getters, a language switch
 * and the analytics start, which a caller triggers once consent exists.
 */
package com.fenrotia.mobapad.base

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.allaria.lib_compose.events.NetworkStateManager
import com.clj.fastble.BleManager
import com.fenrotia.mobapad.newPro.kv.DataStoreAppHolder
import com.fenrotia.mobapad.newPro.kv.DataStoreConfigHolder
import com.fenrotia.mobapad.newPro.kv.DataStoreConfigListHolder
import com.fenrotia.mobapad.newPro.kv.DataStoreTestHolder
import com.fenrotia.mobapad.newPro.kv.DataStoreTokenHolder
import com.fenrotia.mobapad.newPro.kv.DataStoreUserInfoHolder
import com.fenrotia.mobapad.utils.CommonUtils
import com.fenrotia.mobapad.utils.SharedPreferencesUtil
import com.hjq.toast.Toaster
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import me.goldze.mvvmhabit.base.BaseApplication
import kotlin.math.max
import kotlin.math.min

/**
 * The application: sets up what the screens rely on from the first one on (settings, toasts,
 * network state, Bluetooth) and keeps the portrait screen size that AutoSize is reset to.
 * Analytics start only after the privacy policy is agreed ([umConfig2]).
 */
class CommonApplication : BaseApplication() {

    /**
     * Scope for work that outlives any screen, such as settings writes.
     */
    val appScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Portrait sizes, set once in onCreate and not updated on rotation by anything here.
     */
    private var portraitWidth = 0
    private var portraitHeight = 0

    override fun onCreate() {
        super.onCreate()
        // Set before anything else, so code run by the later inits can call getInstance; until
        // then the lateinit throws.
        instance = this
        val metrics = resources.displayMetrics
        // min and max make the values independent of the orientation at launch: a 2400 by 1080
        // landscape display still gives width 1080 and height 2400.
        portraitWidth = min(metrics.widthPixels, metrics.heightPixels)
        portraitHeight = max(metrics.widthPixels, metrics.heightPixels)

        SharedPreferencesUtil.initConfig(this)
        // The stored settings, session and user info are read into memory once and then follow
        // their stores.
        DataStoreAppHolder.init(appScope)
        // These holders share appScope, whose SupervisorJob keeps one failing holder from
        // cancelling the others; DataStoreTestHolder takes no scope.
        DataStoreTokenHolder.init(appScope)
        DataStoreUserInfoHolder.init(appScope)
        DataStoreConfigHolder.init(appScope)
        DataStoreConfigListHolder.init(appScope)
        DataStoreTestHolder.init()
        Toaster.init(this)
        NetworkStateManager.initialize(this)
        // The chained settings configure the same FastBle singleton set up here: one reconnect try
        // after 3000 ms, writes split into 20-byte packets, and 15000 ms timeouts for connecting
        // and for each operation.
        BleManager.getInstance().init(this)
        BleManager.getInstance()
            .enableLog(false)
            .setReConnectCount(1, 3000)
            .setSplitWriteNum(20)
            .setConnectOverTime(15000)
            .setOperateTimeout(15000)
    }

    /**
     * Screen width in pixels held in portrait (the shorter side).
     */
    fun getSysWidth(): Int = portraitWidth

    /**
     * Screen height in pixels held in portrait (the longer side).
     */
    fun getSysHeight(): Int = portraitHeight

    /**
     * Renamed getter, because a property getter named getSysWidth would clash on the JVM with the
     * function of that name above.
     */
    @get:JvmName("sysWidthValue")
    val sysWidth: Int
        get() = portraitWidth

    /**
     * 友盟统计初始化（同意隐私政策后，仅主进程）
     */
    fun umConfig2() {
        // Any process of the app may call this, but only the process whose name equals the package
        // name starts analytics.
        if (packageName == CommonUtils.getProcessName(this)) {
            UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "")
            UMConfigure.setLogEnabled(false)
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        }
    }

    /**
     * Switches the app's language, e.g. "zh" or "en"; the activities are recreated in it.
     */
    fun switchAppLanguage(languageTag: String) {
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(languageTag))
    }

    companion object {
        /**
         * Renamed getter, because the property's default getInstance getter would clash on the JVM
         * with the function below.
         */
        @get:JvmName("instanceValue")
        lateinit var instance: CommonApplication

        @JvmStatic
        fun getInstance(): CommonApplication = instance
    }
}
