/*
 * Keeps app-wide settings in one Preferences DataStore file named "app_info", reached through a
 * delegate on CommonApplication. Each setting has a private key constant, a put method that passes
 * the value to putDataAsyncSafe, and a suspend getter that calls getDataSuspendSafe with a fixed
 * default used when nothing is stored. A few getters wrap that suspend read in runBlocking for
 * callers outside coroutines.
 */
package com.fenrotia.mobapad.newPro.kv

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import com.fenrotia.mobapad.base.CommonApplication
import kotlinx.coroutines.runBlocking

object DataStoreApp {
    /**
     * Delegate instance of [DataStore] for App tools
     */
    val CommonApplication.appDataStore: DataStore<Preferences> by preferencesDataStore("app_info")
    /**
     * Evaluated once, when the object is first touched, so CommonApplication.instance must already
     * be available at that point.
     */
    val dataStore = CommonApplication.instance.appDataStore

    /**
     * Backs the show-log flag read and written below.
     */
    private const val KEY_IS_FINISH_GUIDE = "is_show_log"
    private const val KEY_SAVING_LANGUAGE_SETTING = "save_language"
    private const val KEY_SAVING_LANGUAGE_SETTING_FIRST = "save_language_first"
    fun putLanguageInt(language:Int) {
        dataStore.putDataAsyncSafe(KEY_SAVING_LANGUAGE_SETTING, language)
    }

    /**
     * Read language for the app.
     */
    suspend fun getLanguageIntSuspendSafe(): Int= dataStore.getDataSuspendSafe(KEY_SAVING_LANGUAGE_SETTING, 2)
    suspend fun getLanguageBooleanFirstSuspendSafe(): Boolean= dataStore.getDataSuspendSafe(KEY_SAVING_LANGUAGE_SETTING_FIRST, false)
    /**
     * Whether to show the log
     */
    suspend fun getBooleanIsShowLogSuspendSafe(): Boolean = dataStore.getDataSuspendSafe(KEY_IS_FINISH_GUIDE, false)
    /**
     * Blocks the calling thread until the suspend read returns.
     */
    fun getBooleanIsShowLog(): Boolean = runBlocking { getBooleanIsShowLogSuspendSafe() }
    fun putBooleanIsShowLog(show: Boolean) {
        dataStore.putDataAsyncSafe(KEY_IS_FINISH_GUIDE, show)
    }

    private const val KEY_IS_TEST_USER = "is_test_user"

    /**
     * is Test user
     */
    suspend fun getIsTestUserSuspendSafe(): Boolean = dataStore.getDataSuspendSafe(KEY_IS_TEST_USER, false)
    fun putBooleanIsTest(test: Boolean) {
        dataStore.putDataAsyncSafe(KEY_IS_TEST_USER, test)
    }

    /**
     * The caller chooses the key, so it shares the namespace with the fixed keys here and could
     * overwrite one of them.
     */
    fun putAppUpdateIgnore(key:String,value:Boolean) {
        dataStore.putDataAsyncSafe(key,value)
    }
    fun getAppUpdateIgnore(key:String): Boolean = runBlocking{
        dataStore.getDataSuspendSafe(key, false)
    }

    private const val KEY_SAVE_UPDATE_VERSION_IGNORE="datastore_update_v_ignore"
    fun putUpdateIgnoreVersionName(value:String) {
        dataStore.putDataAsyncSafe(KEY_SAVE_UPDATE_VERSION_IGNORE,value)
    }
    /**
     * Returns "1" when no ignored version has been saved.
     */
    suspend fun getUpdateIgnoreVersionNameSuspendSafe(): String = dataStore.getDataSuspendSafe(KEY_SAVE_UPDATE_VERSION_IGNORE,"1")

    private const val KEY_TYPE_LOGIN_TYPE="type_login_language_type"
    fun putLoginType(type:Int) {
        dataStore.putDataAsyncSafe(KEY_TYPE_LOGIN_TYPE,type)
    }

    /**
     * Returns 0 when no login type has been saved.
     */
    suspend fun getLoginTypeSuspendSafe(): Int = dataStore.getDataSuspendSafe(KEY_TYPE_LOGIN_TYPE, 0)

}
