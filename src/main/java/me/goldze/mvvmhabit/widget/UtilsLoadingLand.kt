/*
 * Keeps one app-wide helper that shows, updates and dismisses the landscape CustomLoadingPopupLand
 * through XPopup. Every show method that takes a Context dismisses the held popup and builds a new
 * one, so dialog never refers to more than one. The message-only showLoadingTextDialog changes the
 * text of whatever popup is held. hideLoadingDialog dismisses the popup but keeps the reference,
 * so that message-only call still reaches it, while destroyLoadingDialog also clears it.
 */
package me.goldze.mvvmhabit.widget

import android.content.Context
import androidx.core.content.ContextCompat
import com.lxj.xpopup.XPopup
import me.goldze.mvvmhabit.R

class UtilsLoadingLand {

    object CommonSingletonHolder {
        /**
         * This object is initialized on first access, so the helper is created lazily and only
         * once.
         */
        val holder = UtilsLoadingLand()
    }

    init {
        // The first construction sets flag, and any further direct construction throws.
        if (flag) {
            throw Throwable("SingleTon is being attacked.")
        } else {
            flag = true
        }
    }

    companion object {
        private var flag = false
        @JvmStatic
        val instance: UtilsLoadingLand
            get() = CommonSingletonHolder.holder
    }


    /**
     * Refers to the popup created most recently; an older popup is dismissed before it is
     * replaced.
     */
    private var dialog: CustomLoadingPopupLand? = null


    /**
     * 显示上下带文字的圆圈
     */
    fun showLoadingTextDialog(context: Context, message: String) {
        // Unlike the portrait helper, a held popup is replaced here even when only the text would
        // change.
        dialog?.dismiss()
        dialog = CustomLoadingPopupLand(context).setContent(message)
        dialog?.let {
            it.setStyle(CustomLoadingPopupLand.Style.TextProgressBar)
        }
        dialog?.let {
            XPopup.Builder(context)
                .isViewMode(true)
                .hasShadowBg(false)
                .dismissOnBackPressed(false) //按返回键是否关闭弹窗，默认为true
                .dismissOnTouchOutside(false) //触摸窗口以外是否关闭弹窗，默认为true
                .hasNavigationBar(false)
                .navigationBarColor(ContextCompat.getColor(context,R.color.colorTransparent))
                .asCustom(it)
                .show()

        }
    }

    /**
     * 显示上下带文字的圆圈
     */
    fun showLoadingTextDialog(message: String) {
        // This does nothing when dialog is null, which is the case before any show call and after
        // destroyLoadingDialog.
        dialog?.setContent(message)
    }

    /**
     * 显示上下带文字的圆圈
     */
    fun showLoadingTextDialog(context: Context, message: String,cancelAble:Boolean) {
        dialog?.dismiss()
        dialog = CustomLoadingPopupLand(context).setContent(message)
        dialog?.let {
            it.setStyle(CustomLoadingPopupLand.Style.TextProgressBar)
        }

        dialog?.let {
            XPopup.Builder(context)
                .isViewMode(true)
                .dismissOnBackPressed(cancelAble) //按返回键是否关闭弹窗，默认为true
                .dismissOnTouchOutside(cancelAble) //触摸窗口以外是否关闭弹窗，默认为true
                .asCustom(it)
                .show()
        }
    }

    /**
     * 创建dialog（圆圈）
     */
    fun showLoadingDialog(context: Context) {
        dialog?.dismiss()
        // Only the spinner is shown, and neither the back key nor an outside touch closes it.
        dialog = CustomLoadingPopupLand(context).setStyle(CustomLoadingPopupLand.Style.ProgressBar)

        dialog?.let {
            XPopup.Builder(context)
                .isViewMode(true)
                .dismissOnBackPressed(false) //按返回键是否关闭弹窗，默认为true
                .dismissOnTouchOutside(false) //触摸窗口以外是否关闭弹窗，默认为true
                .asCustom(it)
                .show()
        }
    }




    /**
     * 创建dialog（圆圈）
     */
    fun showLoadingDialog(context: Context,cancelAble:Boolean) {
        dialog?.dismiss()
        dialog = CustomLoadingPopupLand(context).setStyle(CustomLoadingPopupLand.Style.ProgressBar)
        dialog?.let {
            XPopup.Builder(context)
                .isViewMode(true)
                .dismissOnBackPressed(cancelAble) //按返回键是否关闭弹窗，默认为true
                .dismissOnTouchOutside(cancelAble) //触摸窗口以外是否关闭弹窗，默认为true
                .asCustom(it)
                .show()
        }
    }

    /**
     * 关闭dialog
     */
    fun hideLoadingDialog() {
        // The reference is kept, so a later message-only showLoadingTextDialog call still updates
        // this dismissed popup.
        dialog?.dismiss()
    }

    /**
     * 关闭dialog
     */
    fun destroyLoadingDialog() {
        dialog?.dismiss()
        dialog = null
    }
}
