/*
 * Reports whether the active network offers internet capability; a missing service, no active
 * network or no capabilities each give false.
 */
package com.allaria.main

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object UtilsBaseCommon {

    /**
     * 当前活动网络是否可上网
     */
    fun isNetworkAvailable(context: Context): Boolean {
        val cm = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        val capabilities = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
