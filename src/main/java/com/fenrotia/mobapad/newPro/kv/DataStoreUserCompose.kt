/*
 * Keeps the signed-in user's profile and token in a Preferences DataStore named "datastore_user".
 * The profile is stored as Gson JSON under "USER_INFO_", and an empty string there means no user,
 * which every reader maps to null. The token is stored under "USER_TOKEN", and its write time in
 * epoch milliseconds under "USER_TOKEN_Time". Writes do not suspend, while clearing suspends and
 * returns false on any error.
 */
package com.fenrotia.mobapad.newPro.kv

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

import com.fenrotia.mobapad.base.CommonApplication
import com.fenrotia.mobapad.newPro.bean.BeanRegisterUserInfo
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils
import com.fenrotia.mobapad.newPro.utils.UtilsDate

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

object DataStoreUserCompose {
    /**
     * The delegate builds the store lazily and keeps one instance per application object for this
     * file name.
     */
    val CommonApplication.userDataStore by preferencesDataStore(name = "datastore_user")

    @JvmField
    val dataStore: DataStore<Preferences> = CommonApplication.instance.userDataStore

    suspend fun clearUserInfoSuspendSafe(): Boolean {
        var success = true
        try {
            // Clearing writes an empty string rather than removing the key, and the readers below
            // treat that as no user.
            dataStore.putDataSuspend("USER_INFO_", "")
        } catch (e: Throwable) {
            success = false
        }
        KLog2.i("DataStoreUserCompose-clearUserInfoSuspendSafe: 清空用户信息结果 -> $success")
        return success
    }

    fun getUserInfoFlowSafe(): Flow<BeanRegisterUserInfo?> {
        return dataStore.getDataFlowSafe("USER_INFO_", "")
            .map {
                // An empty string, as left by clearUserInfoSuspendSafe, yields null instead of a
                // Gson parse.
                if (it.isEmpty()) {
                    null
                } else {
                    MyGsonUtils.getInstance().fromJson(it, BeanRegisterUserInfo::class.java)
                }
            }
    }


    suspend fun getUserInfoSuspendSafe(): BeanRegisterUserInfo? {
        val result = dataStore.getDataSuspendSafe("USER_INFO_", "")
        KLog2.i("DataStoreUserCompose-getUserInfoSuspendSafe: 取出数据 -> $result")
        return if (result.isEmpty()) {
            null
        } else {
            MyGsonUtils.getInstance().fromJson(result, BeanRegisterUserInfo::class.java)
        }
    }

    fun getUserTokenFlowSafe(): Flow<String> {
        return dataStore.getDataFlowSafe("USER_TOKEN", "")
    }

    suspend fun getUserTokenSuspendSafe(): String {
        val result = dataStore.getDataSuspendSafe("USER_TOKEN", "")
        // Only whether the token is empty is logged, not the token itself.
        KLog2.i("DataStoreUserCompose-getUserTokenSuspendSafe: 取出的token非空 -> ${result.isNotEmpty()}")
        return result
    }

    fun putUserInfoAsync(userInfo: BeanRegisterUserInfo) {
        val json = MyGsonUtils.getInstance().toJson(userInfo)
        dataStore.putDataAsyncSafe("USER_INFO_", json)
        KLog2.i("DataStoreUserCompose-putUserInfoAsync: 用户信息已异步存入")
    }

    fun putUserTokenAsync(token: String?) {
        // A null token writes nothing, so any earlier token and its time stay stored.
        token?.let {
            KLog2.i("DataStoreUserCompose-putUserTokenAsync: 存入新token")
            KLog2.i("DataStoreUserCompose-putUserTokenAsync: 存入时间 -> ${UtilsDate.getFormatedDateTime("yyyy.MM.dd HH:mm:ss", System.currentTimeMillis())}")
            dataStore.putDataAsyncSafe("USER_TOKEN", token)
            dataStore.putDataAsyncSafe("USER_TOKEN_Time", System.currentTimeMillis())
        }

    }

}
