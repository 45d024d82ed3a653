/*
 * Holds the app's chosen language as a number in two StateFlows, saves it asynchronously, and
 * switches the app locale. setLanguageInt updates both flows at once and then persists the value
 * on an IO coroutine. updateLanguage compares the requested language with the AppCompat
 * application locales and does one of two things: it only records the value, or it switches the
 * locale, drops the current device connection and clears the stored device name. getLanguageType
 * reads the saved value back from DataStoreAppHolder rather than from the flows. The single
 * instance comes from instance or getInstance, guarded by a flag checked in the constructor.
 */
package com.fenrotia.mobapad.newPro.utils

import android.content.Context

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.ConfigurationCompat
import androidx.core.os.LocaleListCompat

import com.quavetro.platform.manager.BLERxManager
import com.fenrotia.mobapad.base.CommonApplication
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.newPro.kv.DataStoreAppHolder
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsDevConfig
import com.fenrotia.mobapad.newPro.padUtils.UtilsBleManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class UtilsLanguages {
    private var externalScope: CoroutineScope? = null
    private val _isZh = MutableStateFlow(false)
    val isZhStateFlow = _isZh.asStateFlow()

    private val _languageInt = MutableStateFlow(2)
    val languageInt = _languageInt.asStateFlow()

    fun setLanguageInt(language: Int) {
        _languageInt.value = language
        // Both 2 and 21 count as Chinese, so 21 sets isZh to true while 3 sets it to false.
        _isZh.value = language == 2 || language == 21
        // The flows are updated before the save starts, so readers see the new value even if
        // saving fails.
        val scope = externalScope ?: CoroutineScope(Dispatchers.IO)
        scope.launch(Dispatchers.IO) {
            try {
                // 异步保存到本地
                DataStoreAppHolder.updateLanguageIntAsync(language)
            } catch (e: Throwable) {
                KLog2.i("保存失败-putLanguageInt：" + e.message)
            }
        }
    }

    fun isZh(): Boolean {
        return _isZh.value
    }

    /**
     * 统一语言切换入口。
     * @param context Activity 优先，用于当前 Configuration 判断。
     * @param language 语言类型：2=中文，其余=英文。
     * @return true 表示需要重启应用；false 表示当前语言未变化，无需重启。
     */
    fun updateLanguage(context: Context?, language: Int): Boolean {
        // Only 2 maps to zh; every other value, 21 included, targets en.
        val targetTag = if (language == 2) "zh" else "en"
        // This is true only when the context's first configured locale starts with the target tag,
        // e.g. zh-CN for zh; a null context gives false.
        val isCurrentLocaleTarget = context?.resources?.configuration
            ?.let { ConfigurationCompat.getLocales(it).get(0)?.language }
            ?.startsWith(targetTag, ignoreCase = true) == true
        val currentLocales = AppCompatDelegate.getApplicationLocales()
        val targetLocales = LocaleListCompat.forLanguageTags(targetTag)
        // LocaleListCompat equality compares the locales themselves, so an app set to zh-CN does
        // not equal a target of plain zh and takes the switching branch.
        if (currentLocales == targetLocales) {
            // 无需切换语言
            setLanguageInt(language)
            // If the app locales are already zh but the activity still shows en resources, this
            // returns true so the caller restarts; if the activity is already zh, it returns
            // false.
            return !isCurrentLocaleTarget
        } else {
            // 设置当前APP语言
            CommonApplication.getInstance().switchAppLanguage(targetTag)
            // 断开 BLE 连接
            KLog2.i("updateLanguage-断开手柄-固件-连接！！！")

            // The current connection's disconnect UI is suppressed, so the disconnect does not
            // take the user off the page (only a toast tells of it); this runs only when
            // checkHasDeviceConnecting is false.
            if (!UtilsConfig.getInstance().checkHasDeviceConnecting()) {
                // Language switch under single-connection management: disconnect only, user stays on current page.
                DeviceDisconnectCoordinator.suppressDisconnectUiForCurrentConnection(
                    source = "language_change",
                    showDisconnectToast = true
                )
                // The suppression above is registered before this disconnect, so the disconnect
                // does not take the user off the page; mode 3, 4 or 5 goes through BLERxManager
                // and any other mode through UtilsBleManager.
                when (DeviceManagement.returnDeviceTypeMode()) {
                    3, 4, 5 -> {
                        BLERxManager.getInstance().disconnect()
                    }

                    else -> {
                        UtilsBleManager.getInstance().disconnectionBle()
                    }
                }
            }

            // 清空上一次设备名称
            LiveDataUtilsDevConfig.getInstance().deviceName.postValue("")
            // A locale switch always returns true here, meaning the caller must restart.
            return true
        }
    }

    /**
     * Reads the saved value directly from DataStoreAppHolder; every value, inside or outside 0..7,
     * is returned unchanged.
     */
    fun getLanguageType(): Int {
        val language = DataStoreAppHolder.languageInt
        val finalLanguage = when (language) {
            in 0..7 -> language
            else -> language
        }
        return finalLanguage
    }

    private object CommonSingletonHolder {
        val holder = UtilsLanguages()
    }

    companion object {
        //提供了反射保护机制,防止反射调用构造方法时多次实例化对象
        @JvmField
        var flag = false

        @JvmField
        val TAG = "" + UtilsLanguages.javaClass.simpleName

        @JvmStatic
        val instance: UtilsLanguages
            get() = CommonSingletonHolder.holder

        // Kotlin callers use the Java accessor form too.
        @JvmName("instanceForKotlin")
        fun getInstance(): UtilsLanguages = instance
    }

    /**
     * The first construction, made by the holder on first access to instance, sets flag, and any
     * later one throws.
     */
    init {
        //提供了反射保护机制,防止反射调用构造方法时多次实例化对象
        if (flag) {
            throw Throwable("SingleTon is being attacked.")
        } else {
            flag = true
        }
    }
}
