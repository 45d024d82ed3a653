/*
 * Shows and cancels toasts through the Toaster library, using one instance built lazily by
 * getInstance. The constructor is private, and the init block sets the companion flag so a second
 * construction throws.
 */
package com.fenrotia.mobapad.newPro.utils

import android.content.Context
import com.hjq.toast.Toaster
import com.fenrotia.mobapad.R

/**
 *  Toast 提示工具
 */
class UtilsToast private constructor() {

    private object CommonSingletonHolder {
        val holder = UtilsToast()
    }


    /**
     *  保证只被初始化一次
     */
    init {
        try {
            if (flag) {
                //1、【防反射攻击措施】
                throw Throwable("SingleTon is being attacked.")
            } else {
                flag = true
            }
        } catch (e: Throwable) {
            throw e
        }
    }

    /**
     *  所有使用此单例的位置，都调用这个
     *  返回全局唯一对象
     */
    companion object {

        @JvmField
        var flag = false

        /**
         *  获取实例
         */
        @JvmStatic
        fun getInstance(): UtilsToast {
            return CommonSingletonHolder.holder
        }
    }

    fun showNoNetWork(context: Context) {
        // The message comes from a string resource, so it follows the resources of the given
        // context.
        Toaster.show(context.getString(R.string.str_not_network_tip))
    }

    fun hideToast() {
        // Cancels whatever toast Toaster is showing.
        Toaster.cancel()
    }

}
