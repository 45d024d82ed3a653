/*
 * Shows the verification popup through XPopup from a single shared instance. showVerifyDialog
 * forwards to showLoadingTextDialog with no listener. That method builds a PopupVerify from the
 * type and web string and shows it over a dimmed background without a navigation bar; Back closes
 * it, but touching outside does not.
 */
package com.fenrotia.mobapad.newPro.utils

import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.lxj.xpopup.XPopup
import com.fenrotia.mobapad.newPro.inter.OnCallBackListener
import com.fenrotia.mobapad.newPro.view.popwindow.PopupVerify

class UtilsDialog {

    object CommonSingletonHolder {
        val holder = UtilsDialog()
    }

    companion object {
        @JvmField
        var flag = false


        val instance: UtilsDialog
            get() = CommonSingletonHolder.holder
    }

    fun showVerifyDialog(activity: FragmentActivity, strType: String, url: String) {
        this.showLoadingTextDialog(activity, strType, url, null)
    }

    fun showLoadingTextDialog(
        context: Context,
        type: String,
        webStr: String,
        listener: OnCallBackListener<String>?
    ) {
        KLog2.i("showLoadingTextDialog显示showLoadingTextDialog")
        val pv = PopupVerify(context, type, webStr, listener)
        XPopup.Builder(context)
            .hasShadowBg(true)
            .isCenterHorizontal(true)
            .hasNavigationBar(false)
            .dismissOnBackPressed(true)
            .dismissOnTouchOutside(false)
            .asCustom(pv)
            .show()
    }

    /**
     * A second construction throws, so only CommonSingletonHolder builds this class, reached
     * through instance.
     */
    init {
        if (flag) {
            throw Throwable("SingleTon is being attacked.")
        } else {
            flag = true
        }
    }
}
