/*
 * Holds the user token in a volatile in-memory field so callers can read it synchronously, and
 * persists it through DataStoreUserCompose. init must run first: it blocks once to load the stored
 * token, then collects the token flow in the given scope. Writes change memory at once and hand
 * the store write off without waiting for it.
 */
package com.fenrotia.mobapad.newPro.kv

import com.fenrotia.mobapad.newPro.utils.KLog2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Token 内存缓存（同步访问，异步写入）。
 * 读：直接内存读。写：先设置内存，再异步写 DataStore；Flow 收集兜底。
 */
object DataStoreTokenHolder {

    /** 同步读取（直接读内存） */
    @JvmStatic
    @Volatile
    var token: String = ""
    lateinit var appScope: CoroutineScope

    fun init(scope: CoroutineScope) {
        appScope = scope

        // 同步预热
        try {
            // runBlocking holds the calling thread until the stored token is read; if that throws,
            // token keeps its prior value (empty by default), and the collector below is still
            // started.
            token = runBlocking { DataStoreUserCompose.getUserTokenSuspendSafe() }
            KLog2.i("DataStoreTokenHolder-init: " + "预热 token 完成")
        } catch (e: Throwable) {
            KLog2.i("DataStoreTokenHolder-init: 预热失败 -> ${e.message}")
        }

        // 持续收集，内存兜底
        scope.launch {
            // Each emitted value overwrites token for as long as scope stays active.
            DataStoreUserCompose.getUserTokenFlowSafe().collect { t ->
                token = t
                KLog2.i("DataStoreTokenHolder: token 更新")
            }
        }
    }

    // —— 公共快捷方法 ——

    /**
     * 同步更新内存，并异步写入 DataStore
     */
    @JvmStatic
    fun updateAsync(t: String?) {
        // A null argument becomes an empty string in memory, but the raw value is what goes to the
        // store write.
        token = t.orEmpty()
        DataStoreUserCompose.putUserTokenAsync(t)
        KLog2.i("DataStoreTokenHolder-updateAsync: " + "token 已更新")
    }

    /** 清空 token（内存先清，再异步清 DataStore） */
    @JvmStatic
    fun clear() {
        token = ""
        DataStoreUserCompose.putUserTokenAsync("")
        KLog2.i("DataStoreTokenHolder-clear: token 已清空")
    }
}
