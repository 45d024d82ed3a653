/*
 * Cancels config.checkConditionRunnable on config.handler when the activity given at construction
 * is destroyed; the other lifecycle callbacks are empty.
 */
package com.fenrotia.mobapad.newPro.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ReadNewDevConfigInfoSomethingCallbacks(private val targetActivity: Activity?, config: UtilsDevConfig) : Application.ActivityLifecycleCallbacks {
    private val config: UtilsDevConfig
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Only the matching activity triggers the cancel, and targetActivity is a constructor
        // property, so it needs no assignment in init.
        if (activity == targetActivity) {
            val checkConditionRunnable = config.checkConditionRunnable
            if (checkConditionRunnable != null) {
                config.handler?.removeCallbacks(checkConditionRunnable)
            }
        }
    }

    /**
     * config is a plain constructor parameter, so this assignment is the only place the field gets
     * its value.
     */
    init {
        this.config = config
    }
}
