/*
 * Shows a centered tip dialog built with the XPopup library, through one lazily built instance
 * whose init block sets the companion flag so a second construction throws. Both overloads build a
 * fresh PopupCenterCommonTip with Gravity.CENTER and pass it to XPopup.Builder with no shadow
 * background and destroy-on-dismiss. They differ only in how the dialog may be dismissed.
 */
package com.fenrotia.mobapad.newPro.utils

import android.content.Context
import android.view.Gravity
import com.lxj.xpopup.XPopup
import com.fenrotia.mobapad.newPro.inter.OnDialogClickListener
import com.fenrotia.mobapad.newPro.view.popwindow.PopupCenterCommonTip

class UtilsPopupWindow {

    private object CommonSingletonHolder {
        val holder = UtilsPopupWindow()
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
        fun getInstance(): UtilsPopupWindow {
            return CommonSingletonHolder.holder
        }
    }


    /**
     *  弹出中等提示框  默认弹出中间
     */
    fun showCommonTipCenterType(context: Context, title: String?, content: String?,
                                leftBtnText: String?, rightBtnText: String?, onDialogClickListener: OnDialogClickListener?) {
        // The builder destroys the popup on dismiss, so each call builds a new one instead of
        // reusing it.
        val commonCenterPopup = PopupCenterCommonTip(context, Gravity.CENTER, title, content, leftBtnText, rightBtnText, onDialogClickListener)
        XPopup.Builder(context)
            .hasShadowBg(false)
            .isCenterHorizontal(true)
            .isDestroyOnDismiss(true)
            .isLightStatusBar(true)
            .hasNavigationBar(false)
            .dismissOnBackPressed(true)
            .dismissOnTouchOutside(false)
            .asCustom(commonCenterPopup)
            .show()
    }


    /**
     *  弹出中等提示框  默认弹出中间
     */
    fun showCommonTipCenterType(context: Context, title: String?, content: String?,
                                leftBtnText: String?, rightBtnText: String?, dismiss: Boolean?, onDialogClickListener: OnDialogClickListener?) {
        val commonCenterPopup = PopupCenterCommonTip(context, Gravity.CENTER, title, content, leftBtnText, rightBtnText, onDialogClickListener)
        XPopup.Builder(context)
            .hasShadowBg(false)
            .isLightStatusBar(true)
            .isCenterHorizontal(true)
            .isDestroyOnDismiss(true)
            .hasNavigationBar(false)
            .dismissOnBackPressed(dismiss)
            .dismissOnTouchOutside(dismiss)
            .asCustom(commonCenterPopup)
            .show()
    }
}
