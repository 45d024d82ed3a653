/*
 * A lifecycle observer that cancels config.checkConditionRunnable on config.handler when one given
 * activity is destroyed; all other callbacks do nothing.
 */
package com.fenrotia.mobapad.newPro.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ReadCurrentDeviceInfoNewCallbacks(targetActivity: Activity?, config: UtilsDevConfig) :
    Application.ActivityLifecycleCallbacks {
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
        // Compared by equality with the activity passed in; a null targetActivity never matches,
        // since activity is non-null.
        if (activity == targetActivity) {
            val checkConditionRunnable = config.checkConditionRunnable
            if (checkConditionRunnable != null) {
                config.handler?.removeCallbacks(checkConditionRunnable)
            }
        }
    }

    /**
     * This null initializer runs before the init block below, because both run in declaration
     * order, so the constructor value is the one kept.
     */
    private var targetActivity: Activity? = null

    init {
        this.targetActivity = targetActivity
        this.config = config
    }


}
