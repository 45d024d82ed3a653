/*
 * Base ViewModel that hands subclasses the activity AppManager reports as current and the network
 * state from NetworkStateManager, both looked up again on every read instead of being cached.
 */
package com.fenrotia.mobapad.base

import android.app.Activity
import android.app.Application

import com.allaria.lib_compose.events.NetworkStateManager

import me.goldze.mvvmhabit.base.AppManager
import me.goldze.mvvmhabit.base.BaseViewModel

/**
 * Description: ViewModel基类
 */
open class CommonViewModel(application: Application) :
    BaseViewModel(application) {
val vmActivity: Activity
    get() {
        return AppManager.getAppManager().currentActivity()
    }


    val currentActivityOrNull: Activity?
        get() {
            // Gives null unless the activity exists and is neither finishing nor destroyed, so
            // callers never get a dying screen.
            val activity: Activity? = AppManager.getAppManager().currentActivity()
            return if (activity != null && !activity.isFinishing && !activity.isDestroyed) activity else null
        }

    /**
     * 是否联网
     */
    val isNetworkAvailable: Boolean
        get() = NetworkStateManager.isNetworkAvailable()

}
