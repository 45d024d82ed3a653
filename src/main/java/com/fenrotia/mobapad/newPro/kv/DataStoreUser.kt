/*
 * Forwards legacy user-data calls to DataStoreUserCompose. Writes go through its async methods,
 * and the string overload of putUserInfo only launches a clear on APP_IO_SCOPE. Reads block the
 * calling thread with runBlocking until the suspend getter returns. The useAccount argument is
 * ignored everywhere.
 */
package com.fenrotia.mobapad.newPro.kv

import com.fenrotia.mobapad.newPro.bean.BeanRegisterUserInfo
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.UtilsDate
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

object DataStoreUser {

    fun putUserInfo(
        useAccount: String,
        userInfo: BeanRegisterUserInfo
    ) {
        KLog2.i("DataStoreUser-putUserInfo(已废弃)=====转发到 DataStoreUserCompose.putUserInfoAsync")
        DataStoreUserCompose.putUserInfoAsync(userInfo)
    }

    /**
     * Whatever strings are passed, this only clears stored user info, and the clear runs in the
     * background, so it may not have finished when this returns.
     */
    fun putUserInfo(
        useAccount: String = "",
        strUserInfo: String = ""
    ) {
        KLog2.i("DataStoreUser-putUserInfo(已废弃)=====转发到 DataStoreUserCompose 清空逻辑")
        // 无论传入什么内容，都只清空用户数据
        APP_IO_SCOPE.launch { DataStoreUserCompose.clearUserInfoSuspendSafe() }
    }

    fun getUserInfo(useAccount: String): BeanRegisterUserInfo? {
        // runBlocking holds the caller's thread until the read finishes; calling it from the main
        // thread blocks the UI for that time.
        return runBlocking {
            DataStoreUserCompose.getUserInfoSuspendSafe()
        }
    }

    fun putUserToken(token: String) {
        KLog2.i("存入新token==putUserToken(已废弃)")
        KLog2.i("存入新token==putUserToken时间:${UtilsDate.getFormatedDateTime("yyyy.MM.dd HH:mm:ss", System.currentTimeMillis())}")
        DataStoreUserCompose.putUserTokenAsync(token)
    }


    fun getUserToken(): String {
        return runBlocking {
            DataStoreUserCompose.getUserTokenSuspendSafe()
        }
    }
}
