/*
 * Keeps app-wide preferences in volatile in-memory fields so they can be read without suspending,
 * fills them once from DataStoreApp, and writes changes through to it. init blocks its caller with
 * runBlocking until all six suspend reads return. Before init runs, the fields hold their declared
 * defaults. Each update method sets the field first and then passes the value to DataStoreApp, so
 * readers see the new value at once.
 */
package com.fenrotia.mobapad.newPro.kv

import com.fenrotia.mobapad.newPro.utils.KLog2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

/**
 * App 级偏好内存缓存（写穿透）。
 *
 * 缓存字段使用 `@Volatile var`，并沿用原字段名 + 创建位注释 `//init - `。
 *
 * [init] 中使用 `runBlocking` 预读。
 */
object DataStoreAppHolder {

    //init - 当前应用 UI 语言等级 (默认2)
    @JvmStatic
    @Volatile
    var languageInt: Int = 2

    //init - 是否第一次设置过UI语言(false-未设置, true-已设置)
    @Volatile
    var languageFirst: Boolean = false

    //init - 是否测试用户 (默认否)
    @Volatile
    var isTestUser: Boolean = false

    //init - 是否展示调试log(默认否)
    @Volatile
    var isShowLog: Boolean = false

    //init - 记录登陆类型 (默认0)
    @JvmStatic
    @Volatile
    var loginType: Int = 0

    // 版本升级用
    /**
     * 忽略更新的versionName. 默认1
     */
    @JvmStatic
    @Volatile
    var updateIgnoreVersionName: String = "1"

    /**
     * init - 启动预热，各字段通过 suspend 路径读取
     */
    fun init(scope: CoroutineScope) {
        try {
            // The reads run in sequence. If one throws, the fields assigned before it keep their
            // loaded values and the rest stay at their defaults.
            runBlocking {
                languageInt = DataStoreApp.getLanguageIntSuspendSafe()
                languageFirst = DataStoreApp.getLanguageBooleanFirstSuspendSafe()
                isTestUser = DataStoreApp.getIsTestUserSuspendSafe()
                isShowLog = DataStoreApp.getBooleanIsShowLogSuspendSafe()
                loginType = DataStoreApp.getLoginTypeSuspendSafe()
                updateIgnoreVersionName = DataStoreApp.getUpdateIgnoreVersionNameSuspendSafe()
            }
            KLog2.i("DataStoreAppHolder-init: 预热完成 language=$languageInt loginType=$loginType isTestUser=$isTestUser")
        } catch (t: Throwable) {
            // A failure is only logged, so startup continues with whatever values the fields hold
            // at that point.
            KLog2.i("DataStoreAppHolder-init: 预热失败 -> ${t.message}")
        }
    }

    /**
     * 写穿透：内存写 + 后台 DataStore 写
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun updateLanguageIntAsync(languageInt: Int) {
        this.languageInt = languageInt
        DataStoreApp.putLanguageInt(languageInt)
        KLog2.i("DataStoreAppHolder-updateLanguageIntAsync: $languageInt")
    }

    @JvmStatic
    fun updateLoginTypeAsync(loginType: Int) {
        this.loginType = loginType
        DataStoreApp.putLoginType(loginType)
    }

    @JvmStatic
    fun updateIgnoreVersionNameAsync(value: String) {
        updateIgnoreVersionName = value
        DataStoreApp.putUpdateIgnoreVersionName(value)
    }
}
