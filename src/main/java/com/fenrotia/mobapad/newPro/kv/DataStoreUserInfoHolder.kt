/*
 * Applies the token holder's pattern to the registered user info, with a nullable volatile field
 * instead of a string. init blocks once to load the stored info, then collects the info flow in
 * the given scope to keep memory current. updateAsync and clear change memory first. clear also
 * posts null to the shared cloud user-info LiveData, and removes the stored value only if init has
 * already set appScope.
 */
package com.fenrotia.mobapad.newPro.kv

import com.fenrotia.mobapad.newPro.bean.BeanRegisterUserInfo
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.utils.KLog2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * userInfo 内存缓存（同步访问，异步写入）。
 * 读：直接内存读。写：先 set 内存，再异步写 DataStore；Flow 收集兜底。
 */
object DataStoreUserInfoHolder {

    /** 同步读取（直接读内存） */
    @JvmStatic
    @Volatile
    var userInfo: BeanRegisterUserInfo? = null
    lateinit var appScope: CoroutineScope

    fun init(scope: CoroutineScope) {
        appScope = scope

        // 同步预热
        try {
            // If the blocking read throws, the failure is only logged and userInfo keeps its prior
            // value, null by default.
            userInfo = runBlocking { DataStoreUserCompose.getUserInfoSuspendSafe() }
            KLog2.i("DataStoreUserInfoHolder-init: " + "预热 userInfo 完成 -> $userInfo")
        } catch (e: Throwable) {
            KLog2.i("DataStoreUserInfoHolder-init: 预热失败 -> ${e.message}")
        }

        // 持续收集，内存兜底
        scope.launch {
            DataStoreUserCompose.getUserInfoFlowSafe().collect { info ->
                userInfo = info
                KLog2.i("DataStoreUserInfoHolder: userInfo 更新 -> $info")
            }
        }
    }

    /**
     * 同步更新内存，并异步写入 DataStore
     */
    @JvmStatic
    fun updateAsync(info: BeanRegisterUserInfo) {
        userInfo = info
        DataStoreUserCompose.putUserInfoAsync(info)
        KLog2.i("DataStoreUserInfoHolder-updateAsync: " + "userInfo 已更新")
    }

    /** 清空 userInfo（内存先清，再异步清 DataStore） */
    @JvmStatic
    fun clear() {
        userInfo = null
        // The info last fetched from the cloud goes too, so no screen opened for the next account
        // shows or saves it.
        LiveDataUtilsAppConfig.getInstance().liveHttpUserInfo.postValue(null)
        // clear can run before init; reading an unset lateinit appScope would throw
        // UninitializedPropertyAccessException, so in that case only memory and the LiveData are
        // cleared and the stored value stays.
        if (this::appScope.isInitialized) {
            appScope.launch { DataStoreUserCompose.clearUserInfoSuspendSafe() }
        }
        KLog2.i("DataStoreUserInfoHolder-clear: " + "userInfo 已清空")
    }
}
